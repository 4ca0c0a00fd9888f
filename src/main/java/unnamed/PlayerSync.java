/*
 * Decodes the bit-packed per-tick update for up to 2048 entity slots held in client.players, then
 * the byte-aligned mask blocks that follow it in the same PacketBuffer. At login a
 * createLocalPlayer method seeds the shared lists: the local player gets a full 30-bit position,
 * and each slot from 1 to 2047 except the local one gets a coarse region record in pendingSpawns.
 * Each tick an end*Sync method zeroes pendingCount and runs a four-pass list decoder over
 * activeIndices and idleIndices, which moves, removes or adds entities through readPlayerUpdate
 * and readPlayerDelta and queues every slot that carries masks in pendingIndices. readExtendedInfo
 * then decodes those masks through applyExtendedInfo, and the final buffer offset is checked
 * against the expected one. All state is static and shared: flags carries a skip bit from one tick
 * to the next, and appearanceBlocks and extendedBlocks keep each slot's last blocks so a re-added
 * entity can replay them.
 */
package unnamed;

public class PlayerSync {
   // The counters below are stored scaled and are always read through their matching multiplier.
   static int otherIndexCount = 0;
   static final int UPDATE_FLAG = 1;
   /**
    * Per-slot bits: bit 0 decides which passes of a sync handle the slot this tick, bit 1 is set
    * when the slot is skipped or newly added, and the shift at the end of each sync turns bit 1
    * into the next tick's bit 0.
    */
   static byte[] flags = new byte[2048];
   /**
    * Per-slot movement type passed to teleportTo and copied into pathMovementTypes when an entity
    * is re-added; the clear methods reset it to Shared.defaultMovement.id and the type 3 updates
    * set it to the sent code minus one.
    */
   static byte[] appearanceIds = new byte[2048];
   /**
    * Slots whose update carried the mask bit, in the order they were read; filled during the bit
    * passes and consumed by readExtendedInfo, with pendingCount as its length.
    */
   static int[] pendingIndices;
   /**
    * Last appearance block (mask 64) received for each slot; it survives removal of the entity so
    * readPlayerDelta and the createLocalPlayer methods can replay it on a fresh entity.
    */
   static ByteReader[] appearanceBlocks = new ByteReader[2048];
   /**
    * Slots that currently hold a live entity, rebuilt in ascending slot order at the end of each
    * sync; activeCount is its length.
    */
   static int[] activeIndices;
   /**
    * Coarse record for each slot without a live entity: plane plus 64-tile region packed into one
    * int, facing, target and two flags, used to rebuild the entity when readPlayerDelta adds it
    * back.
    */
   static NpcSpawnInfo[] pendingSpawns;
   public static int activeCount = 0;
   /**
    * Slots with no live entity, with otherIndexCount as the length; walked by the last two passes
    * of each sync.
    */
   static int[] idleIndices;
   /**
    * Last block received through mask 1024 for each slot, kept for replay in the same way as
    * appearanceBlocks.
    */
   static ByteReader[] extendedBlocks = new ByteReader[2048];
   /**
    * Number of entries in pendingIndices for the current tick; zeroed at the start of every
    * end*Sync call.
    */
   static int pendingCount = 0;
   static final int MODE_TWO = 2;
   /**
    * True when assertions are disabled for this class, so the movement type range checks in
    * readPlayerDelta only run with assertions on.
    */
   static final boolean assertionsOff = !PlayerSync.class.desiredAssertionStatus();
   static final boolean assertionsDisabled = assertionsOff;
   public static int syncCounter;
   static int tickGroup;
   
   static {
      // Every per-slot array has 2048 entries, the same bound used by all slot loops in this
      // class.
      activeIndices = new int[2048];
      idleIndices = new int[2048];
      pendingSpawns = new NpcSpawnInfo[2048];
      pendingIndices = new int[2048];
   }
   
   /**
    * Runs one full tick of decoding: list passes first, then mask blocks, then the offset check;
    * the bit passes must finish before any mask block is read because the blocks start at the byte
    * where bit access ended.
    */
   static final void endPlayerSync(PacketBuffer buffer, int expectedOffset) {
      // Must be zeroed first because readPlayerUpdate and readPlayerDelta append to pendingIndices
      // through this count; without it last tick's slots would be decoded again and read the wrong
      // bytes.
      pendingCount = 0;
      syncPlayerList(buffer);
      // Called after syncPlayerList has closed bit access, so the mask blocks are read byte by
      // byte from where the bit data ended.
      readExtendedInfo(buffer);
      // buffer.position is stored scaled, so 1474630517 * offset is the real read position. The
      // exception message carries both values for comparison.
      if(1474630517 * buffer.position != expectedOffset) {
         throw new RuntimeException(1474630517 * buffer.position + " " + expectedOffset);
      }
   }
   
   /**
    * Drops cached blocks and spawn records for all 2048 slots, resets each movement type and
    * zeroes activeCount; flags, idleIndices and client.players are left untouched, so a
    * createLocalPlayer call is needed before the next sync.
    */
   static void clearPlayerSlots() {
      activeCount = 0;
      
      for(int slot = 0; slot < 2048; ++slot) {
         appearanceBlocks[slot] = null;
         extendedBlocks[slot] = null;
         appearanceIds[slot] = Shared.defaultMovement.id;
         pendingSpawns[slot] = null;
      }
   }
   
   /**
    * Builds the local player from a full position and seeds the lists for every other slot; must
    * run before the first sync because the sync passes only walk activeIndices and idleIndices
    * filled here.
    */
   static final void createLocalPlayer(PacketBuffer buffer) {
      buffer.startBitAccess((short) -19930);
      // The local slot index comes from client.localPlayerIndex; the new entity is stored there
      // and also published as GameEngine.pool and client.localPlayer, which later chat handling
      // compares against.
      int localIndex = client.localPlayerIndex * 740005913;
      NpcEntity self = client.players[localIndex] = new NpcEntity(client.world.getPlayerContext(-1892289862));
      GameEngine.pool = self;
      client.localPlayer = self;
      self.index = localIndex * 1145929613;
      // Thirty bits: plane in bits 28-29, absolute x in bits 14-27 and absolute y in bits 0-13,
      // each coordinate masked to 14 bits with 16383.
      int packed = buffer.readBits(30, -895022398);
      byte plane = (byte)(packed >> 28);
      int x = packed >> 14 & 16383;
      int y = packed & 16383;
      Coordinate2 base = client.world.getBase(1877690028);
      // Path coordinates are relative to the current base tile; for example absolute x 3222 with a
      // base tileX of 3200 gives pathX 22.
      self.pathX[0] = x - -474761043 * base.tileX;
      self.pathY[0] = y - -1616002341 * base.tileY;
      // World units are 512 per tile and size << 8 adds half the footprint, so pathX 22 with size
      // 1 gives 22 * 512 + 256 = 11520, the centre of the tile; the height argument reuses the
      // current transform state.
      self.setWorldPosition((self.pathX[0] << 9) + (self.getSize((byte) 80) << 8),
            self.getTransform().state.x, (self.pathY[0] << 9) + (self.getSize((byte) -41) << 8));
      self.plane = self.subLevel = plane;
      RegionData.frameCounter = plane * -1655769771;
      // On a bridge tile the entity is raised one sub level while plane keeps the real level.
      if(client.world.getTileFlags(-1614663954).isBridge(self.pathX[0], self.pathY[0], (short) 827)) {
         ++self.subLevel;
      }
      
      // Replays the appearance block cached for this slot from earlier updates, if one exists, so
      // the new entity looks as it did before.
      if(appearanceBlocks[localIndex] != null) {
         self.readMovementUpdateSafe(appearanceBlocks[localIndex], (byte) -30);
      }
      
      if(null != extendedBlocks[localIndex]) {
         self.readHeadIconData(extendedBlocks[localIndex], -742413617);
      }
      
      // The active list is restarted holding only the local player; the indexed store appends
      // localIndex and steps the count to one entry.
      activeCount = 0;
      activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = localIndex;
      // Flag bits are cleared so the local player is handled in the first pass of the next sync.
      flags[localIndex] = 0;
      otherIndexCount = 0;
      
      int slot;
      // Slot 0 is never listed; every other slot except the local one reads an 18-bit region
      // record, strictly in ascending slot order, so the stream must send exactly one record per
      // such slot.
      for(slot = 1; slot < 2048; ++slot) {
         if(slot != localIndex) {
            // Eighteen bits: plane in bits 16-17, region x in bits 8-15, region y in bits 0-7; for
            // example 0x1327A gives plane 1, region x 50 and region y 122.
            int region = buffer.readBits(18, 1270093616);
            int regionPlane = region >> 16 & 3;
            int regionX = region >> 8 & 255;
            int regionY = region & 255;
            NpcSpawnInfo state = pendingSpawns[slot] = new NpcSpawnInfo();
            // plane in bits 28-29, region x from bit 14, region y in the low bits
            state.packedLocation = ((regionPlane << 28) + (regionX << 14) + regionY) * 1023776937;
            // Default spawn state for a slot never seen before: facing 0, the default target value
            // and both flags false.
            state.direction = 0;
            state.targetIndex = -552633431;
            state.active = false;
            state.flagged = false;
            // Appends the slot to the idle list so the third and fourth passes can add it later
            // through readPlayerDelta.
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
            flags[slot] = 0;
         }
      }
      
      // Bit access must end here, before the byte-level cache calls and before any later byte
      // reads from this buffer.
      buffer.endBitAccess(1912133505);
      // When the primary cache mode is CacheMode.first its object is cast to SceneCamera and
      // reset; the secondary check below refreshes a WidgetModel in the same way.
      if(ScriptOps.sharedCache.getPrimaryMode(64125472) == CacheMode.first) {
         ((SceneCamera) ScriptOps.sharedCache.getPrimary((byte) 0)).reset((byte) -66);
      }
      
      if(ScriptOps.sharedCache.getSecondaryMode(-1362325192) == CharUtil2.secondaryMode) {
         ((WidgetModel) ScriptOps.sharedCache.getSecondary((byte) 12)).refresh((short) -32768);
      }
   }
   
   /**
    * Performs the same steps in the same order as createLocalPlayer: full 30-bit position for the
    * local player, replay of its cached blocks, an 18-bit region record for each other slot from 1
    * to 2047, then the camera and widget refresh.
    */
   static final void createLocalPlayerAlt(PacketBuffer buffer) {
      buffer.startBitAccess((short) -563);
      int localIndex = client.localPlayerIndex * 740005913;
      NpcEntity self = client.players[localIndex] = new NpcEntity(client.world.getPlayerContext(-1892289862));
      GameEngine.pool = self;
      client.localPlayer = self;
      self.index = localIndex * 1145929613;
      int packed = buffer.readBits(30, 1399228405);
      byte plane = (byte)(packed >> 28);
      int x = packed >> 14 & 16383;
      int y = packed & 16383;
      Coordinate2 base = client.world.getBase(1877690028);
      self.pathX[0] = x - -474761043 * base.tileX;
      self.pathY[0] = y - -1616002341 * base.tileY;
      self.setWorldPosition((self.pathX[0] << 9) + (self.getSize((byte) -10) << 8), self.getTransform().state.x, (self.pathY[0] << 9) + (self.getSize((byte) 43) << 8));
      self.plane = self.subLevel = plane;
      RegionData.frameCounter = plane * -1655769771;
      if(client.world.getTileFlags(699503137).isBridge(self.pathX[0], self.pathY[0], (short) 827)) {
         ++self.subLevel;
      }
      
      if(appearanceBlocks[localIndex] != null) {
         self.readMovementUpdateSafe(appearanceBlocks[localIndex], (byte) -18);
      }
      
      if(null != extendedBlocks[localIndex]) {
         self.readHeadIconData(extendedBlocks[localIndex], 892939299);
      }
      
      activeCount = 0;
      activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = localIndex;
      flags[localIndex] = 0;
      otherIndexCount = 0;
      
      int slot;
      for(slot = 1; slot < 2048; ++slot) {
         if(slot != localIndex) {
            int region = buffer.readBits(18, -1937548897);
            int regionPlane = region >> 16 & 3;
            int regionX = region >> 8 & 255;
            int regionY = region & 255;
            NpcSpawnInfo state = pendingSpawns[slot] = new NpcSpawnInfo();
            state.packedLocation = ((regionPlane << 28) + (regionX << 14) + regionY) * 1023776937;
            state.direction = 0;
            state.targetIndex = -552633431;
            state.active = false;
            state.flagged = false;
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
            flags[slot] = 0;
         }
      }
      
      buffer.endBitAccess(509434205);
      if(ScriptOps.sharedCache.getPrimaryMode(72856870) == CacheMode.first) {
         ((SceneCamera)ScriptOps.sharedCache.getPrimary((byte) 0)).reset((byte)-25);
      }

      if(ScriptOps.sharedCache.getSecondaryMode(-884215526) == CharUtil2.secondaryMode) {
         ((WidgetModel)ScriptOps.sharedCache.getSecondary((byte)126)).refresh((short)-32768);
      }

   }
   
   /**
    * Same sequence as createLocalPlayer; the buffer layout it expects is identical, so any change
    * to one of these methods has to be matched in the others for the stream to stay in step.
    */
   static final void createLocalPlayerRetry(PacketBuffer buffer) {
      buffer.startBitAccess((short) -25344);
      int localIndex = client.localPlayerIndex * 740005913;
      NpcEntity self = client.players[localIndex] = new NpcEntity(client.world.getPlayerContext(-1892289862));
      GameEngine.pool = self;
      client.localPlayer = self;
      self.index = localIndex * 1145929613;
      int packed = buffer.readBits(30, 1092545807);
      byte plane = (byte)(packed >> 28);
      int x = packed >> 14 & 16383;
      int y = packed & 16383;
      Coordinate2 base = client.world.getBase(1877690028);
      self.pathX[0] = x - -474761043 * base.tileX;
      self.pathY[0] = y - -1616002341 * base.tileY;
      self.setWorldPosition((self.pathX[0] << 9) + (self.getSize((byte) 44) << 8), self.getTransform().state.x, (self.pathY[0] << 9) + (self.getSize((byte) 38) << 8));
      self.plane = self.subLevel = plane;
      RegionData.frameCounter = plane * -1655769771;
      if(client.world.getTileFlags(-737055997).isBridge(self.pathX[0], self.pathY[0], (short) 827)) {
         ++self.subLevel;
      }
      
      if(appearanceBlocks[localIndex] != null) {
         self.readMovementUpdateSafe(appearanceBlocks[localIndex], (byte) -101);
      }
      
      if(null != extendedBlocks[localIndex]) {
         self.readHeadIconData(extendedBlocks[localIndex], -1566434933);
      }
      
      activeCount = 0;
      activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = localIndex;
      flags[localIndex] = 0;
      otherIndexCount = 0;
      
      int slot;
      for(slot = 1; slot < 2048; ++slot) {
         if(slot != localIndex) {
            int region = buffer.readBits(18, 435712809);
            int regionPlane = region >> 16 & 3;
            int regionX = region >> 8 & 255;
            int regionY = region & 255;
            NpcSpawnInfo state = pendingSpawns[slot] = new NpcSpawnInfo();
            state.packedLocation = ((regionPlane << 28) + (regionX << 14) + regionY) * 1023776937;
            state.direction = 0;
            state.targetIndex = -552633431;
            state.active = false;
            state.flagged = false;
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
            flags[slot] = 0;
         }
      }
      
      buffer.endBitAccess(1844020176);
      if(ScriptOps.sharedCache.getPrimaryMode(-195310868) == CacheMode.first) {
         ((SceneCamera) ScriptOps.sharedCache.getPrimary((byte) 0)).reset((byte) -20);
      }
      
      if(ScriptOps.sharedCache.getSecondaryMode(-1118450494) == CharUtil2.secondaryMode) {
         ((WidgetModel) ScriptOps.sharedCache.getSecondary((byte) 31)).refresh((short) -32768);
      }
   }
   
   /**
    * Decodes one update for a slot that has a live entity: an optional mask marker, then a two-bit
    * type that removes, walks, runs or repositions the entity.
    */
   static void readPlayerUpdate(PacketBuffer buffer, int index) {
      Coordinate2 base = client.world.getBase(1877690028);
      // When this bit is set the slot is queued for readExtendedInfo, whatever the type below is.
      boolean hasMasks = 1 == buffer.readBits(1, 1893488835);
      if(hasMasks) {
         pendingIndices[-1730659491 * (pendingCount -= 662114059) - 1] = index;
      }
      
      // Type 0 removes the entity, 1 walks one tile with an optional extra step, 2 moves two
      // tiles, 3 repositions by a local delta or an absolute offset.
      int type = buffer.readBits(2, 1485044735);
      NpcEntity player = client.players[index];
      if(type == 0) {
         // A type 0 entry that also carries masks keeps the entity and reads nothing more for this
         // slot.
         if(hasMasks) {
            return;
         }
         
         // The local player can never be removed this way; such an update aborts decoding of the
         // whole tick.
         if(client.localPlayerIndex * 740005913 == index) {
            throw new RuntimeException();
         }
         
         // A fresh spawn record saves what is needed to rebuild the entity if readPlayerDelta
         // later adds it back.
         NpcSpawnInfo state = pendingSpawns[index] = new NpcSpawnInfo();
         NodeCache.valuesArray((byte) 19);
         // Packs plane into bits 28-29 and the 64-tile region of the absolute position, x at bit
         // 14 and y in the low bits; for example absolute x 3222 gives region x 3222 >> 6 = 50.
         state.packedLocation = ((player.plane << 28) + (player.pathY[0] + -1616002341 * base.tileY >> 6) + ((player.pathX[0] + -474761043 * base.tileX >> 6) << 14)) * 1023776937;
         // A pending idle-turn value takes precedence over the current facing angle as the saved
         // direction.
         if(-1 != 800128953 * player.idleTimer) {
            state.direction = player.idleTimer * 1393009263;
         } else {
            state.direction = player.facing.getAngle((byte) 16) * 719337319;
         }
         
         state.targetIndex = player.targetIndex * 485797997;
         state.active = player.isTargeted;
         state.flagged = player.skipUpdate;
         // A positive flagsWord makes the entity's component unload before the slot is cleared.
         if(player.flagsWord * 691948441 > 0) {
            ItemWarning.unloadComponent(player, -331999569);
         }
         
         client.players[index] = null;
         // One more bit lets the same update carry a region change for the now-empty slot, decoded
         // at once by readPlayerDelta on the record just stored.
         if(1 == buffer.readBits(1, 432987177)) {
            readPlayerDelta(buffer, index);
         }
         return;
      }

      if(type == 1) {
         int direction = buffer.readBits(3, -1378720588);
         int hasStep = buffer.readBits(1, -833233974);
         // x and y are captured before the optional step, so the main direction below is applied
         // from the starting tile and not from the stepped one.
         int x = player.pathX[0];
         int y = player.pathY[0];
         if(1 == hasStep) {
            int stepDirection = buffer.readBits(2, -1595642444);
            // Step codes: 0 is y + 1, 1 is x - 1, 2 is x + 1, 3 is y - 1.
            switch(stepDirection) {
            case 0:
               player.teleportTo(x, y + 1, appearanceIds[index], (byte) -36);
               break;
            case 1:
               player.teleportTo(x - 1, y, appearanceIds[index], (byte) 44);
               break;
            case 2:
               player.teleportTo(x + 1, y, appearanceIds[index], (byte) -114);
               break;
            case 3:
               player.teleportTo(x, y - 1, appearanceIds[index], (byte) -86);
            }
         }

         // The eight codes cover the neighbours: 0 to 2 are row y - 1 from x - 1 to x + 1, 3 and 4
         // are x - 1 and x + 1 on the same row, 5 to 7 are row y + 1; for example 5 gives (x - 1,
         // y + 1).
         if(0 == direction) {
            x += -1;
            y += -1;
         } else if(direction == 1) {
            y += -1;
         } else if(2 == direction) {
            x += 1;
            y += -1;
         } else if(3 == direction) {
            x += -1;
         } else if(direction == 4) {
            x += 1;
         } else if(5 == direction) {
            x += -1;
            y += 1;
         } else if(6 == direction) {
            y += 1;
         } else if(7 == direction) {
            x += 1;
            y += 1;
         }

         // The slot's stored movement type is passed with every move, so a type set earlier by a
         // type 3 update still applies.
         player.teleportTo(x, y, appearanceIds[index], (byte) 11);
      } else if(2 == type) {
         // Four bits pick one of the 16 tiles on the ring two tiles out: 0 to 4 are row y - 2 from
         // x - 2 to x + 2, pairs 5/6, 7/8 and 9/10 are the left and right ends of rows y - 1, y
         // and y + 1, and 11 to 15 are row y + 2; for example 12 gives (x - 1, y + 2).
         int direction = buffer.readBits(4, -300557599);
         int x = player.pathX[0];
         int y = player.pathY[0];
         if(0 == direction) {
            x += -2;
            y += -2;
         } else if(1 == direction) {
            x += -1;
            y += -2;
         } else if(direction == 2) {
            y += -2;
         } else if(direction == 3) {
            x += 1;
            y += -2;
         } else if(direction == 4) {
            x += 2;
            y += -2;
         } else if(direction == 5) {
            x += -2;
            y += -1;
         } else if(direction == 6) {
            x += 2;
            y += -1;
         } else if(7 == direction) {
            x += -2;
         } else if(8 == direction) {
            x += 2;
         } else if(direction == 9) {
            x += -2;
            y += 1;
         } else if(direction == 10) {
            x += 2;
            y += 1;
         } else if(11 == direction) {
            x += -2;
            y += 2;
         } else if(12 == direction) {
            x += -1;
            y += 2;
         } else if(direction == 13) {
            y += 2;
         } else if(14 == direction) {
            x += 1;
            y += 2;
         } else if(direction == 15) {
            x += 2;
            y += 2;
         }

         player.teleportTo(x, y, appearanceIds[index], (byte) 2);
      } else if(0 == buffer.readBits(1, 1260012350)) {
         // Bits 12-14 movement type, bits 10-11 plane delta, bits 5-9 and 0-4 the x and y deltas
         // as signed 5-bit values.
         int data = buffer.readBits(15, 158440029);
         int movementType = data >> 12 & 7;
         int rotation = (byte)(data >> 10) & 3;
         int deltaX = data >> 5 & 31;
         // Values above 15 are negative in 5-bit two's complement, so 30 becomes -2 and the range
         // is -16 to 15.
         if(deltaX > 15) {
            deltaX += -32;
         }

         int deltaY = data & 31;
         if(deltaY > 15) {
            deltaY += -32;
         }

         int x = player.pathX[0] + deltaX;
         int y = deltaY + player.pathY[0];
         // The teleport movement code places the entity directly; any other code stores code - 1
         // as the slot's movement type and moves the entity with it.
         if(movementType == 1569767107 * Shared.teleportMovement.code) {
            player.setPositionImmediate(x, y, -1278708603);
         } else {
            appearanceIds[index] = (byte)(movementType + -1);
            player.teleportTo(x, y, appearanceIds[index], (byte) -38);
         }

         // The plane delta is added modulo 4, so plane 3 with delta 2 gives 5 & 3 = 1; subLevel
         // restarts at the plane before the bridge test.
         player.plane = player.subLevel = (byte)(rotation + player.plane & 3);
         if(client.world.getTileFlags(-1232626074).isBridge(x, y, (short) 827)) {
            player.subLevel++;
         }

         // For the local player RegionData.frameCounter is rewritten only when the plane actually
         // changed.
         if(740005913 * client.localPlayerIndex == index && player.plane != RegionData.frameCounter * 741957629) {
            RegionData.frameCounter = player.plane * -1655769771;
         }
      } else {
         int movementType = buffer.readBits(3, -928757454);
         // Bits 28-29 plane delta, bits 14-27 and 0-13 the x and y offsets added to the absolute
         // position.
         int packed = buffer.readBits(30, 1740546795);
         int rotation = packed >> 28 & 3;
         int offsetX = packed >> 14 & 16383;
         int offsetY = packed & 16383;
         // The sum wraps at 14 bits before the base is subtracted again: absolute x 16380 plus
         // offset 10 gives 16390 & 16383 = 6.
         int x = (offsetX + (player.pathX[0] + -474761043 * base.tileX) & 16383) - -474761043 * base.tileX;
         int y = (offsetY + (player.pathY[0] + -1616002341 * base.tileY) & 16383) - -1616002341 * base.tileY;
         if(movementType == 1569767107 * Shared.teleportMovement.code) {
            player.setPositionImmediate(x, y, 2089336465);
         } else {
            appearanceIds[index] = (byte)(movementType - 1);
            player.teleportTo(x, y, appearanceIds[index], (byte) -35);
         }

         player.plane = player.subLevel = (byte)(rotation + player.plane & 3);
         if(client.world.getTileFlags(690724496).isBridge(x, y, (short) 827)) {
            ++player.subLevel;
         }
         
         // Unlike the local form, this branch always rewrites RegionData.frameCounter for the
         // local player.
         if(index == client.localPlayerIndex * 740005913) {
            RegionData.frameCounter = -1655769771 * player.plane;
         }
      }
   }
   
   /**
    * Same order as endPlayerSync: zero pendingCount, run the list passes, decode mask blocks, then
    * compare the final buffer offset with expectedOffset.
    */
   static final void endPlayerSyncAlt(PacketBuffer buffer, int expectedOffset) {
      pendingCount = 0;
      syncPlayerList(buffer);
      readExtendedInfo(buffer);
      if(1474630517 * buffer.position != expectedOffset) {
         throw new RuntimeException(1474630517 * buffer.position + " " + expectedOffset);
      }
   }
   
   /**
    * Construction always ends in the thrown Error, which the RuntimeException handler does not
    * catch, so no instance of this class can be created.
    */
   PlayerSync() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("af.<init>(").append(')').toString());
      }
   }
   
   /**
    * Decodes the list part of a tick in four bit-access blocks: active slots with flag bit 0
    * clear, active slots with it set, idle slots with it set, then idle slots with it clear; the
    * server must send the slots in exactly this order.
    */
   static final void syncPlayerList(PacketBuffer buffer) {
      // One skip counter serves all four passes, but it must be back to zero at the end of each
      // pass.
      int skipCount = 0;
      int slot;
      int index;
      
      buffer.startBitAccess((short) 239);
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) == 0) {
            // While a skip run is in progress each slot uses up one from the count and is marked
            // with bit 1 instead of reading a bit.
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, 521635907) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               // A 1 bit means this active slot has an update, decoded in place by
               // readPlayerUpdate.
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      // A skip run may not carry into the next pass; a count left over here means the stream and
      // the lists disagree, and decoding stops with an exception.
      buffer.endBitAccess(1112946902);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -32683);
      
      // Second pass: active slots whose bit 0 is set, which are those skipped or added during the
      // previous tick.
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, 759196954)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(1315405977);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -29480);
      
      // Third pass over idle slots with bit 0 set; a slot read by readPlayerDelta gets bit 1 only
      // when it returns true, which happens only when an entity was added.
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, -1027337000)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(1477112973);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -28030);
      
      // Fourth pass: idle slots with bit 0 clear, using the same skip and add rules as the third.
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, -1460670233) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(1783464034);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      // Both lists are rebuilt from client.players so entities added or removed during the passes
      // end up in the right list for the next tick.
      activeCount = 0;
      otherIndexCount = 0;
      
      for(slot = 1; slot < 2048; ++slot) {
         // The shift drops this tick's bit 0 and moves bit 1 down: a slot skipped now (flags 2)
         // becomes 1, so next tick it is read in the second or third pass instead of the first or
         // fourth.
         flags[slot] = (byte)(flags[slot] >> 1);
         if(client.players[slot] != null) {
            activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = slot;
         } else {
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
         }
      }
   }
   
   /**
    * Decodes the same four passes in the same order as syncPlayerList, with the same skip rules,
    * error checks and list rebuild at the end.
    */
   static final void syncPlayerListAlt(PacketBuffer buffer) {
      int skipCount = 0;
      buffer.startBitAccess((short) -22713);
      
      int slot;
      int index;
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, -109995771) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(923088242);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -16309);
      
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, 1588286142)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(1413926469);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -29449);
      
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, 672852122)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(1893307561);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -14353);
      
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, 1054839699) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(1174799726);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      activeCount = 0;
      otherIndexCount = 0;
      
      for(slot = 1; slot < 2048; ++slot) {
         flags[slot] = (byte)(flags[slot] >> 1);
         if(client.players[slot] != null) {
            activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = slot;
         } else {
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
         }
      }
      
   }
   
   /**
    * Runs the same four passes as syncPlayerList over the same lists, through readPlayerUpdate and
    * readPlayerDelta on client.players, and rebuilds activeIndices and idleIndices the same way.
    */
   static final void syncNpcList(PacketBuffer buffer) {
      int skipCount = 0;
      buffer.startBitAccess((short) -7483);
      
      int slot;
      int index;
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, 1049387883) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(672172617);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -5001);
      
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, 252292296)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(1756117987);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -514);
      
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, 1233607302)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(979303325);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -28439);
      
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, 1820612257) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(1420741520);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      activeCount = 0;
      otherIndexCount = 0;
      
      for(slot = 1; slot < 2048; ++slot) {
         flags[slot] = (byte)(flags[slot] >> 1);
         if(client.players[slot] != null) {
            activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = slot;
         } else {
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
         }
      }
   }
   
   /**
    * Same sequence as endPlayerSync, calling syncPlayerList and readExtendedInfo and then checking
    * the final buffer offset against expectedOffset.
    */
   static final void endNpcSync(PacketBuffer buffer, int expectedOffset) {
      pendingCount = 0;
      syncPlayerList(buffer);
      readExtendedInfo(buffer);
      if(1474630517 * buffer.position != expectedOffset) {
         throw new RuntimeException(1474630517 * buffer.position + " " + expectedOffset);
      }
   }
   
   /**
    * Reads a skip count with a two-bit width prefix: 0 means no further slots, 1 reads 5 bits (up
    * to 31), 2 reads 8 bits (up to 255) and 3 reads 11 bits (up to 2047, enough for all slots).
    */
   static int readVarCount(PacketBuffer buffer) {
      int sizeType = buffer.readBits(2, -1311361928);
      int count;
      if(0 == sizeType) {
         count = 0;
      } else if(1 == sizeType) {
         count = buffer.readBits(5, 75617601);
      } else if(2 == sizeType) {
         count = buffer.readBits(8, 1265860007);
      } else {
         count = buffer.readBits(11, -70796506);
      }

      return count;
   }
   
   /**
    * Reads the same two-bit width prefix and the same 0, 5, 8 or 11 bit count as readVarCount.
    */
   static int readVarCountAlt(PacketBuffer buffer) {
      int sizeType = buffer.readBits(2, 1729571020);
      int count;
      if(0 == sizeType) {
         count = 0;
      } else if(1 == sizeType) {
         count = buffer.readBits(5, 1495907331);
      } else if(2 == sizeType) {
         count = buffer.readBits(8, 602997500);
      } else {
         count = buffer.readBits(11, -1718884519);
      }
      
      return count;
   }
   
   /**
    * Resets the same per-slot caches as clearPlayerSlots and zeroes activeCount, leaving flags and
    * the idle list alone.
    */
   static void clearAllSlots() {
      activeCount = 0;
      for(int slot = 0; slot < 2048; ++slot) {
         appearanceBlocks[slot] = null;
         extendedBlocks[slot] = null;
         appearanceIds[slot] = Shared.defaultMovement.id;
         pendingSpawns[slot] = null;
      }
   }
   
   /**
    * Decodes an update for a slot without a live entity; type 0 adds the entity and returns true,
    * the other types only change its stored region and return false.
    */
   static boolean readPlayerDelta(PacketBuffer buffer, int index) {
      int type = buffer.readBits(2, 1467243410);
      if(type == 0) {
         // An optional nested delta is decoded first, so the stored region can change before the
         // local tile is applied to it.
         if(1 == buffer.readBits(1, -1698799606)) {
            readPlayerDelta(buffer, index);
         }

         // Six bits each give the tile inside the 64-tile region, 0 to 63.
         int localX = buffer.readBits(6, -185038820);
         int localY = buffer.readBits(6, 1366547482);
         boolean hasMasks = 1 == buffer.readBits(1, -149040938);
         if(hasMasks) {
            pendingIndices[-1730659491 * (pendingCount -= 662114059) - 1] = index;
         }
         
         // Adding into a slot that already holds an entity aborts decoding of the tick.
         if(client.players[index] != null) {
            throw new RuntimeException();
         }

         // The spawn record for this slot must exist; it is set by the createLocalPlayer methods
         // or by a type 0 removal in readPlayerUpdate.
         NpcSpawnInfo state = pendingSpawns[index];
         NpcEntity player = client.players[index] = new NpcEntity(client.world.getPlayerContext(-1892289862));
         player.index = index * 1145929613;
         // Cached appearance and extended blocks are replayed so the re-added entity matches its
         // last known state.
         if(appearanceBlocks[index] != null) {
            player.readMovementUpdateSafe(appearanceBlocks[index], (byte) -4);
         }

         if(null != PlayerSync.extendedBlocks[index]) {
            player.readHeadIconData(PlayerSync.extendedBlocks[index], -2129165336);
         }

         player.setFacing(-357960617 * state.direction, true, (byte) 97);
         player.targetIndex = state.targetIndex * -481109659;
         int packed = -1775989863 * state.packedLocation;
         byte plane = (byte)(packed >> 28);
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         Coordinate2 base = client.world.getBase(1877690028);
         // Absolute tile is region * 64 plus the local offset, then made base-relative: region x
         // 50 with local x 22 gives 3222, and with base tileX 3200 the result is 22.
         int x = localX + (regionX << 6) - -474761043 * base.tileX;
         int y = (regionY << 6) + localY - -1616002341 * base.tileY;
         player.isTargeted = state.active;
         player.skipUpdate = state.flagged;
         // The first path entry takes the slot's stored movement type.
         player.pathMovementTypes[0] = appearanceIds[index];
         player.plane = player.subLevel = plane;
         // Bridge tiles raise subLevel by one, as in the other position paths.
         if(client.world.getTileFlags(-744703662).isBridge(x, y, (short) 827)) {
            ++player.subLevel;
         }

         player.setPositionImmediate(x, y, 2133580679);
         // The spawn record is dropped once the entity exists; a later removal creates a new one.
         pendingSpawns[index] = null;
         return true;
      } else if(1 == type) {
         // Type 1 changes only the plane of the stored region.
         int planeDelta = buffer.readBits(2, 1809788268);
         int packed = pendingSpawns[index].packedLocation * -1775989863;
         // Keeps the low 28 bits, which hold region x and y, and replaces the plane with (old +
         // delta) & 3.
         pendingSpawns[index].packedLocation = 1023776937 * (((planeDelta + (packed >> 28) & 3) << 28) + (packed & 268435455));
         return false;
      } else if(2 == type) {
         // Type 2: bits 3-4 plane delta and bits 0-2 a direction that moves the region by one.
         int data = buffer.readBits(5, -1670215776);
         int planeDelta = data >> 3 & 3;
         int direction = data & 7;
         int packed = pendingSpawns[index].packedLocation * -1775989863;
         if(!assertionsOff && (appearanceIds[index] < 0 || appearanceIds[index] > 3)) {
            throw new AssertionError();
         }

         int plane = planeDelta + (packed >> 28) & 3;
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         // Uses the same eight neighbour codes as the walk in readPlayerUpdate, applied to
         // regions: 0 is (-1, -1), 4 is (+1, 0), 7 is (+1, +1); only one of these tests can match.
         if(direction == 0) {
            --regionX;
            --regionY;
         }

         if(direction == 1) {
            --regionY;
         }

         if(2 == direction) {
            ++regionX;
            --regionY;
         }

         if(direction == 3) {
            --regionX;
         }

         if(4 == direction) {
            ++regionX;
         }

         if(5 == direction) {
            --regionX;
            ++regionY;
         }

         if(6 == direction) {
            ++regionY;
         }

         if(7 == direction) {
            ++regionX;
            ++regionY;
         }
         
         Dispatcher.findByKey(NodeCache.valuesArray((byte) -19), appearanceIds[index], -23291486);
         pendingSpawns[index].packedLocation = (regionY + ((regionX << 14) + (plane << 28))) * 1023776937;
         return false;
      } else {
         // Type 3 uses twenty bits: movement type in bits 18-19, plane delta in 16-17, region x
         // delta in 8-15 and region y delta in 0-7.
         int data = buffer.readBits(20, 111715411);
         int movementType = data >> 18 & 3;
         int planeDelta = data >> 16 & 3;
         int deltaX = data >> 8 & 255;
         int deltaY = data & 255;
         int packed = -1775989863 * pendingSpawns[index].packedLocation;
         appearanceIds[index] = (byte)(movementType - 1);
         if(!assertionsOff && (appearanceIds[index] < 0 || appearanceIds[index] > 3)) {
            throw new AssertionError();
         } else {
            int plane = (packed >> 28) + planeDelta & 3;
            // Each region coordinate adds its delta modulo 256: region x 250 with delta 10 gives
            // 260 & 255 = 4.
            int regionX = (packed >> 14) + deltaX & 255;
            int regionY = deltaY + packed & 255;
            Dispatcher.findByKey(NodeCache.valuesArray((byte) -19), movementType - 1, -1537251986);
            pendingSpawns[index].packedLocation = 1023776937 * ((plane << 28) + (regionX << 14) + regionY);
            return false;
         }
      }
   }
   
   /**
    * Decodes mask blocks for each queued slot in the order they were queued during the bit passes,
    * so the byte data must list them in the same order.
    */
   static final void readExtendedInfo(PacketBuffer buffer) {
      for(int slot = 0; slot < -1730659491 * pendingCount; ++slot) {
         // An unsigned short is read and discarded before each slot's mask.
         buffer.readUnsignedShort(-524085328);
         int index = pendingIndices[slot];
         NpcEntity player = client.players[index];
         int mask = buffer.readUnsignedByte((byte) -111);
         // Bit 32 of the first byte means a second mask byte follows in bits 8-15; bit 16384 lies
         // in that second byte and means a third byte follows in bits 16-23. Bytes 0x24, 0x40,
         // 0x01 give 0x24 + 0x4000 + 0x10000 = 0x14024.
         if(0 != (mask & 32)) {
            mask += buffer.readUnsignedByte((byte) -48) << 8;
         }

         if(0 != (mask & 16384)) {
            mask += buffer.readUnsignedByte((byte) 43) << 16;
         }

         // The slot's entity is looked up once and passed in, so every block in the mask applies
         // to the same entity.
         applyExtendedInfo(buffer, index, player, mask);
      }

   }
   
   /**
    * Reads the same discarded short and the same one-to-three byte mask as readExtendedInfo for
    * each queued slot, then hands it to applyExtendedInfo.
    */
   static final void readExtendedInfoAlt(PacketBuffer buffer) {
      for(int slot = 0; slot < -1730659491 * pendingCount; ++slot) {
         buffer.readUnsignedShort(2110343930);
         int index = pendingIndices[slot];
         NpcEntity player = client.players[index];
         int mask = buffer.readUnsignedByte((byte) -102);
         if(0 != (mask & 32)) {
            mask += buffer.readUnsignedByte((byte) 18) << 8;
         }

         if(0 != (mask & 16384)) {
            mask += buffer.readUnsignedByte((byte) 14) << 16;
         }

         applyExtendedInfo(buffer, index, player, mask);
      }
   }
   
   /**
    * Same per-slot loop as readExtendedInfo: discarded short, extended mask, then
    * applyExtendedInfo in queue order.
    */
   static final void readExtendedInfoAlt2(PacketBuffer buffer) {
      for(int slot = 0; slot < -1730659491 * pendingCount; ++slot) {
         buffer.readUnsignedShort(-873971315);
         int index = pendingIndices[slot];
         NpcEntity player = client.players[index];
         int mask = buffer.readUnsignedByte((byte) -54);
         if(0 != (mask & 32)) {
            mask += buffer.readUnsignedByte((byte) -59) << 8;
         }

         if(0 != (mask & 16384)) {
            mask += buffer.readUnsignedByte((byte) -89) << 16;
         }

         applyExtendedInfo(buffer, index, player, mask);
      }

   }
   
   // Decodes the update blocks selected by mask for one player.
   static final void applyExtendedInfo(PacketBuffer buffer, int index, NpcEntity player, int mask) {
      // Blocks are read strictly in this fixed order, not in bit order, and each uses its own byte
      // transforms; reordering a block or changing one read shifts every block after it.
      if(0 != (mask & 1)) {
         int spotId = buffer.readUnsignedShortLE(65280);
         int spotInfo = buffer.readIntBEAlt(280816848);
         // 65535 is the none marker and becomes -1.
         if(spotId == 65535) {
            spotId = -1;
         }

         // Settings byte: bits 0-2 height, bits 3-6 rotation with 15 meaning -1, bit 7 a boolean;
         // for example 251 gives height 3, rotation 15 turned into -1, and true.
         int settings = buffer.readUnsignedByte((byte) 76);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(rotation == 15) {
            rotation = -1;
         }

         // The sixth argument is the spot animation slot: this block fills slot 0, and masks
         // 32768, 512, 4194304 and 262144 fill slots 1 to 4.
         player.setSpotAnimation(spotId, spotInfo, height, rotation, 1 == (settings >> 7 & 1), 0, (byte) 118);
      }

      if((mask & 1048576) != 0) {
         // Three signed light values and a tint amount, followed by start and end cycles sent as
         // offsets.
         player.lightX = buffer.readByteAdd(1392406050);
         player.lightY = buffer.readByteNeg(-1005250602);
         player.lightZ = buffer.readByteSub(2076304272);
         player.tintAmount = (byte) buffer.readUnsignedByteAdd((byte) 121);
         // Offsets are added to the current client.cycle, so cycle 1000 with offset 30 gives a
         // start at 1030.
         player.tintStartCycle = (client.cycle + buffer.readUnsignedShortLE(65280)) * -1055458937;
         player.tintEndCycle = (client.cycle + buffer.readUnsignedShort(245849515)) * 560680929;
      }

      if((mask & 2097152) != 0) {
         String message = buffer.readString(-26601221);
         int chatFlags = buffer.readUnsignedByteSub(973881692);
         // Bit 0 of chatFlags opens the link dialog with the player's names and the message; the
         // overhead text below is shown in every case.
         if((chatFlags & 1) != 0) {
            SoundTone.openLinkDialog(2, chatFlags, player.composeNameSafe(true, (byte) 8), player.selectName(false, 1965957945), player.displayName, message, -614527986);
         }

         player.showOverheadTextAt(message, 0, 0, -850426561);
      }

      if(0 != (mask & 128)) {
         player.idleTimer = buffer.readUnsignedShort(704857686) * 1087854217;
         // An entity with no queued path turns at once and its idleTimer goes back to -1 under its
         // scaling; a moving entity keeps the value for later.
         if(-202966885 * player.pathLength == 0) {
            player.turnTo(player.idleTimer * 800128953, -66811319);
            player.idleTimer = -1087854217;
         }
      }

      if((mask & 512) != 0) {
         int spotId = buffer.readUnsignedShort(-1296085464);
         int spotInfo = buffer.readIntBEAlt(280816848);
         if(spotId == 65535) {
            spotId = -1;
         }

         int settings = buffer.readUnsignedByteAdd((byte) 120);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }

         player.setSpotAnimation(spotId, spotInfo, height, rotation, (settings >> 7 & 1) == 1, 2, (byte) 29);
      }

      if((mask & 64) != 0) {
         // Appearance block: a length byte and that many bytes, wrapped in a ByteReader.
         int length = buffer.readUnsignedByteNeg((byte) 88);
         byte[] bytes = new byte[length];
         ByteReader block = new ByteReader(bytes);
         buffer.readBytes(bytes, 0, length, -437873836);
         // Cached for the slot so a later re-add through readPlayerDelta can replay the same
         // appearance.
         appearanceBlocks[index] = block;
         player.readMovementUpdateSafe(block, (byte) -121);
      }

      if(0 != (mask & 131072)) {
         // This block replaces all var values: the map is cleared before the new entries are read.
         player.varValues.clear((byte) 0);
         // inline: skips two bytes, then reads the entry count as one unsigned byte
         buffer.position -= 1912223302;
         int count = buffer.data[(buffer.position -= 956111651) * 1474630517 - 1] & 255;

         for(int entry = 0; entry < count; ++entry) {
            // Each entry is a key byte selecting a ValueType, followed by a value read in that
            // type's format by readTypedValue.
            int key = buffer.readUnsignedByteNeg((byte) 49);
            ValueType valueType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), key, -498675753);
            KeyedEntry value = SceneObjectDefinition2.sharedCache.readTypedValue(buffer, valueType, -573424587);
            player.varValues.put(value.key * -1163415457, value.value, -2145856541);
         }
      }

      if((mask & 4194304) != 0) {
         int spotId = buffer.readUnsignedShortLE(65280);
         int spotInfo = buffer.readIntLE(-936913423);
         if(spotId == 65535) {
            spotId = -1;
         }

         int settings = buffer.readUnsignedByteNeg((byte) -20);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }

         player.setSpotAnimation(spotId, spotInfo, height, rotation, (settings >> 7 & 1) == 1, 3, (byte) 113);
      }

      if(0 != (mask & 2)) {
         // Four unsigned shorts with 65535 turned into -1, followed by one byte, all passed to
         // updateTargetPath.
         int[] values = new int[4];

         for(int entry = 0; entry < 4; ++entry) {
            values[entry] = buffer.readUnsignedShortLEAdd(-17910689);
            // 65535 is the "none" marker and becomes -1, as in the spot animation blocks.
            if(values[entry] == 65535) {
               values[entry] = -1;
            }
         }

         Transform.updateTargetPath(player, values, buffer.readUnsignedByteNeg((byte) -117), false, 647382680);
      }

      if(0 != (mask & 262144)) {
         int spotId = buffer.readUnsignedShortAdd(404499081);
         int spotInfo = buffer.readIntMixedAlt((byte) 0);
         if(spotId == 65535) {
            spotId = -1;
         }

         int settings = buffer.readUnsignedByteAdd((byte) 100);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }

         player.setSpotAnimation(spotId, spotInfo, height, rotation, (settings >> 7 & 1) == 1, 4, (byte) 43);
      }

      if(0 != (mask & 256)) {
         // The flag is true only when the byte equals exactly 1.
         player.isTargeted = buffer.readUnsignedByteAdd((byte) 83) == 1;
      }

      if((mask & 8) != 0) {
         // A target slot, with 65535 meaning no target and stored as -1.
         int target = buffer.readUnsignedShortLE(65280);
         if(target == 65535) {
            target = -1;
         }

         player.targetIndex = 1743779155 * target;
      }

      if(0 != (mask & 4)) {
         // Hitsplat block: a count of hitsplats, then a count of health bars, each count possibly
         // zero.
         int hitsplatCount = buffer.readUnsignedByteAdd((byte) 20);
         if(hitsplatCount > 0) {
            for(int hit = 0; hit < hitsplatCount; ++hit) {
               int secondaryType = -1;
               int extraValue = -1;
               int secondaryDamage = -1;
               int hitType = buffer.readShortSmart(-351331511);
               int damage;
               // Type 32767 marks the double form, followed by the real type, damage, secondary
               // type and secondary damage; 32766 marks type -1 with a one-byte damage; any other
               // value is the type and is followed by one damage smart.
               if(32767 == hitType) {
                  hitType = buffer.readShortSmart(-351331511);
                  damage = buffer.readShortSmart(-351331511);
                  secondaryType = buffer.readShortSmart(-351331511);
                  secondaryDamage = buffer.readShortSmart(-351331511);
               } else if(32766 != hitType) {
                  damage = buffer.readShortSmart(-351331511);
               } else {
                  hitType = -1;
                  damage = buffer.readUnsignedByte((byte) -40);
               }

               int delay = buffer.readShortSmart(-351331511);
               // Each hitsplat starts at the current client.cycle, with the sent delay.
               player.addHitsplat(hitType, damage, secondaryType, secondaryDamage, client.cycle, delay, 1124522797);
            }
         }

         int barCount = buffer.readUnsignedByte((byte) 9);
         if(barCount > 0) {
            for(int bar = 0; bar < barCount; ++bar) {
               int barId = buffer.readShortSmart(-351331511);
               int duration = buffer.readShortSmart(-351331511);
               // Duration 32767 removes the bar; otherwise a delay and start value follow, and an
               // end value is sent only when the duration is positive, so a zero duration keeps
               // end equal to start.
               if(32767 != duration) {
                  int delay = buffer.readShortSmart(-351331511);
                  int start = buffer.readUnsignedByteAdd((byte) 36);
                  int end = duration > 0 ? buffer.readUnsignedByteSub(973881692) : start;
                  player.addHealthBar(barId, client.cycle, duration, delay, start, end, 1070058937);
               } else {
                  player.removeHealthBar(barId, 1840944043);
               }
            }
         }
      }

      if(0 != (mask & 8388608)) {
         // Unlike mask 131072 this block adds entries to the existing var values without clearing
         // them first, and reads keys with the sub transform.
         buffer.position -= 1912223302;
         int count = buffer.data[(buffer.position -= 956111651) * 1474630517 - 1] & 255;

         for(int entry = 0; entry < count; ++entry) {
            int key = buffer.readUnsignedByteSub(973881692);
            ValueType valueType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1919812662), key, -1266778014);
            KeyedEntry value = SceneObjectDefinition2.sharedCache.readTypedValue(buffer, valueType, -573424587);
            player.varValues.put(-1163415457 * value.key, value.value, -2145273342);
         }
      }

      if((mask & 4096) != 0) {
         // Each effect sends an id short with 65535 meaning -1, a value byte and a delay short;
         // the three arrays are filled in step and passed together.
         int effectCount = buffer.readUnsignedByteAdd((byte) 19);
         int[] effectIds = new int[effectCount];
         int[] effectValues = new int[effectCount];
         int[] effectDelays = new int[effectCount];

         for(int effect = 0; effect < effectCount; ++effect) {
            effectIds[effect] = buffer.readUnsignedShortLEAdd(-1032508147);
            if(effectIds[effect] == 65535) {
               effectIds[effect] = -1;
            }
            effectValues[effect] = buffer.readUnsignedByteSub(973881692);
            effectDelays[effect] = buffer.readUnsignedShort(-1728243938);
         }

         Layout.updateEffects(player, effectIds, effectValues, effectDelays, (byte) 6);
      }

      if((mask & 8192) != 0) {
         String message = buffer.readString(-26601221);
         // The dialog opens only for the entity stored in GameEngine.pool, which the
         // createLocalPlayer methods set to the local player; every entity still shows the
         // overhead text.
         if(player == GameEngine.pool) {
            SoundTone.openLinkDialog(2, 0, player.composeNameSafe(true, (byte) 8), player.formatTitle(false, 2033512814), player.displayName, message, -549895821);
         }

         player.showOverheadTextAt(message, 0, 0, -640076330);
      }

      if(0 != (mask & 1024)) {
         // The block bytes are read in reverse order, cached in extendedBlocks for replay and
         // applied at once.
         int length = buffer.readUnsignedByteAdd((byte) 73);
         byte[] bytes = new byte[length];
         ByteReader block = new ByteReader(bytes);
         buffer.readBytesReversed(bytes, 0, length, (short) 285);
         extendedBlocks[index] = block;
         player.readHeadIconData(block, 541816328);
      }

      if(0 != (mask & 65536)) {
         int overrideCount = buffer.readUnsignedByteNeg((byte) 67);
         int[] overrideIds = new int[overrideCount];
         int[] overrideValues = new int[overrideCount];

         for(int entry = 0; entry < overrideCount; ++entry) {
            int id = buffer.readUnsignedShortAdd(1687081628);
            // An id with both top bits set (49152) is widened with a second short into a 32-bit
            // id: 0xC001 followed by 0x0002 gives 0xC0010002.
            if(49152 == (id & 49152)) {
               overrideIds[entry] = id << 16 | buffer.readUnsignedShortLE(65280);
            } else {
               overrideIds[entry] = id;
            }

            overrideValues[entry] = buffer.readUnsignedShort(1132772988);
         }

         player.setOverrides(overrideIds, overrideValues, -422756638);
      }

      if((mask & 16) != 0) {
         // Forced movement: four signed byte offsets, two cycle offsets and a direction.
         player.forceMoveStartX = buffer.readByteAdd(-333350015) * 1291378123;
         player.forceMoveStartY = buffer.readByteNeg(-1290931304) * 1672580509;
         player.forceMoveEndX = buffer.readByteNeg(346374155) * 1952741175;
         player.forceMoveEndY = buffer.readByte((byte) 34) * 2031798353;
         // Both cycles are sent relative to the current client.cycle.
         player.forceMoveStartCycle = (buffer.readUnsignedShortAdd(1270229504) + client.cycle) * -1751103165;
         player.forceMoveEndCycle = (buffer.readUnsignedShort(-532307747) + client.cycle) * 1514077301;
         player.forceMoveDirection = buffer.readUnsignedShortLE(65280) * 916909029;
         // The offsets become path coordinates by adding the entity's current first path tile, so
         // a start offset of 2 at pathX 22 starts the move at 24.
         player.forceMoveStartX += 1291378123 * player.pathX[0];
         player.forceMoveStartY += 1672580509 * player.pathY[0];
         player.forceMoveEndX += 1952741175 * player.pathX[0];
         player.forceMoveEndY += 2031798353 * player.pathY[0];
         // Path state is reset and moveIndex restarts at 0 so the forced move takes over from any
         // queued walk.
         player.pathLength = 650390931;
         player.moveIndex = 0;
      }

      if(0 != (mask & 32768)) {
         int spotId = buffer.readUnsignedShort(1652528032);
         int spotInfo = buffer.readIntMixedAlt((byte) 0);
         if(65535 == spotId) {
            spotId = -1;
         }

         int settings = buffer.readUnsignedByteSub(973881692);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }

         player.setSpotAnimation(spotId, spotInfo, height, rotation, 1 == (settings >> 7 & 1), 1, (byte) 30);
      }

      if((mask & 524288) != 0) {
         // As with mask 256, only a byte equal to 1 gives true.
         player.skipUpdate = buffer.readUnsignedByteNeg((byte) 35) == 1;
      }

   }
   
   /**
    * Decodes the same mask blocks in the same order and wire formats as applyExtendedInfo; in the
    * mask 2 and mask 4096 blocks this version keeps 65535 values as read rather than turning them
    * into -1, and its chat block uses formatTitle for the second name.
    */
   static final void applyExtendedInfoAlt(PacketBuffer buffer, int index, NpcEntity player, int mask) {
      if(0 != (mask & 1)) {
         int spotId = buffer.readUnsignedShortLE(65280);
         int spotInfo = buffer.readIntBEAlt(280816848);
         if(spotId == 65535) {
            spotId = -1;
         }
         
         int settings = buffer.readUnsignedByte((byte) 10);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(rotation == 15) {
            rotation = -1;
         }
         
         player.setSpotAnimation(spotId, spotInfo, height, rotation, 1 == (settings >> 7 & 1), 0, (byte) 107);
      }
      
      if((mask & 1048576) != 0) {
         player.lightX = buffer.readByteAdd(819329296);
         player.lightY = buffer.readByteNeg(-1501053025);
         player.lightZ = buffer.readByteSub(-391611303);
         player.tintAmount = (byte) buffer.readUnsignedByteAdd((byte) 19);
         player.tintStartCycle = (client.cycle + buffer.readUnsignedShortLE(65280)) * -1055458937;
         player.tintEndCycle = (client.cycle + buffer.readUnsignedShort(1595508161)) * 560680929;
      }
      
      if((mask & 2097152) != 0) {
         String message = buffer.readString(-26601221);
         int chatFlags = buffer.readUnsignedByteSub(973881692);
         if((chatFlags & 1) != 0) {
            SoundTone.openLinkDialog(2, chatFlags, player.composeNameSafe(true, (byte) 8), player.formatTitle(false, 2142140666), player.displayName, message, 454415668);
         }
         
         player.showOverheadTextAt(message, 0, 0, 616572573);
      }
      
      if(0 != (mask & 128)) {
         player.idleTimer = buffer.readUnsignedShort(723654475) * 1087854217;
         if(-202966885 * player.pathLength == 0) {
            player.turnTo(player.idleTimer * 800128953, -66811319);
            player.idleTimer = -1087854217;
         }
      }
      
      if((mask & 512) != 0) {
         int spotId = buffer.readUnsignedShort(1218976635);
         int spotInfo = buffer.readIntBEAlt(280816848);
         if(spotId == 65535) {
            spotId = -1;
         }
         
         int settings = buffer.readUnsignedByteAdd((byte) 126);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }
         
         player.setSpotAnimation(spotId, spotInfo, height, rotation, (settings >> 7 & 1) == 1, 2, (byte) 43);
      }
      
      if((mask & 64) != 0) {
         int length = buffer.readUnsignedByteNeg((byte) -84);
         byte[] bytes = new byte[length];
         ByteReader block = new ByteReader(bytes);
         buffer.readBytes(bytes, 0, length, 1770075914);
         appearanceBlocks[index] = block;
         player.readMovementUpdateSafe(block, (byte) -127);
      }
      
      // Clears the var values and reads the same key and typed-value entries as the matching block
      // in applyExtendedInfo.
      if(0 != (mask & 131072)) {
         player.varValues.clear((byte) 0);
         buffer.position -= 1912223302;
         int count = buffer.data[(buffer.position -= 956111651) * 1474630517 - 1] & 255;
         
         for(int entry = 0; entry < count; ++entry) {
            int key = buffer.readUnsignedByteNeg((byte) 60);
            ValueType valueType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), key, -1467553818);
            KeyedEntry value = SceneObjectDefinition2.sharedCache.readTypedValue(buffer, valueType, -573424587);
            player.varValues.put(value.key * -1163415457, value.value, -2146281921);
         }
      }
      
      if((mask & 4194304) != 0) {
         int spotId = buffer.readUnsignedShortLE(65280);
         int spotInfo = buffer.readIntLE(1988257775);
         if(spotId == 65535) {
            spotId = -1;
         }
         
         int settings = buffer.readUnsignedByteNeg((byte) 48);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }

         player.setSpotAnimation(spotId, spotInfo, height, rotation, (settings >> 7 & 1) == 1, 3, (byte) 75);
      }
      
      if(0 != (mask & 2)) {
         int[] values = new int[4];
         
         for(int entry = 0; entry < 4; ++entry) {
            values[entry] = buffer.readUnsignedShortLEAdd(-1552047773);
         }
         
         Transform.updateTargetPath(player, values, buffer.readUnsignedByteNeg((byte) -36), false, -1800876395);
      }
      
      if(0 != (mask & 262144)) {
         int spotId = buffer.readUnsignedShortAdd(1230098953);
         int spotInfo = buffer.readIntMixedAlt((byte) 0);
         if(spotId == 65535) {
            spotId = -1;
         }
         
         int settings = buffer.readUnsignedByteAdd((byte) 8);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }
         
         player.setSpotAnimation(spotId, spotInfo, height, rotation, (settings >> 7 & 1) == 1, 4, (byte) 30);
      }
      
      if(0 != (mask & 256)) {
         player.isTargeted = buffer.readUnsignedByteAdd((byte) 26) == 1;
      }
      
      if((mask & 8) != 0) {
         int target = buffer.readUnsignedShortLE(65280);
         if(target == 65535) {
            target = -1;
         }
         
         player.targetIndex = 1743779155 * target;
      }
      
      if(0 != (mask & 4)) {
         int hitsplatCount = buffer.readUnsignedByteAdd((byte) 100);
         if(hitsplatCount > 0) {
            for(int hit = 0; hit < hitsplatCount; ++hit) {
               int secondaryType = -1;
               int extraValue = -1;
               int secondaryDamage = -1;
               int hitType = buffer.readShortSmart(-351331511);
               int damage;
               if(32767 == hitType) {
                  hitType = buffer.readShortSmart(-351331511);
                  damage = buffer.readShortSmart(-351331511);
                  secondaryType = buffer.readShortSmart(-351331511);
                  secondaryDamage = buffer.readShortSmart(-351331511);
               } else if(32766 != hitType) {
                  damage = buffer.readShortSmart(-351331511);
               } else {
                  hitType = -1;
                  damage = buffer.readUnsignedByte((byte) -23);
               }
               
               int delay = buffer.readShortSmart(-351331511);
               player.addHitsplat(hitType, damage, secondaryType, secondaryDamage, client.cycle, delay, 1124522797);
            }
         }
         
         int barCount = buffer.readUnsignedByte((byte) 20);
         if(barCount > 0) {
            for(int bar = 0; bar < barCount; ++bar) {
               int barId = buffer.readShortSmart(-351331511);
               int duration = buffer.readShortSmart(-351331511);
               if(32767 != duration) {
                  int delay = buffer.readShortSmart(-351331511);
                  int start = buffer.readUnsignedByteAdd((byte) 41);
                  int end = duration > 0 ? buffer.readUnsignedByteSub(973881692) : start;
                  player.addHealthBar(barId, client.cycle, duration, delay, start, end, -524076680);
               } else {
                  player.removeHealthBar(barId, 1310456979);
               }
            }
         }
      }
      
      if(0 != (mask & 8388608)) {
         buffer.position -= 1912223302;
         int count = buffer.data[(buffer.position -= 956111651) * 1474630517 - 1] & 255;
         
         for(int entry = 0; entry < count; ++entry) {
            int key = buffer.readUnsignedByteSub(973881692);
            ValueType valueType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), key, -888915410);
            KeyedEntry value = SceneObjectDefinition2.sharedCache.readTypedValue(buffer, valueType, -573424587);
            player.varValues.put(-1163415457 * value.key, value.value, -2140575868);
         }
      }
      
      if((mask & 4096) != 0) {
         int effectCount = buffer.readUnsignedByteAdd((byte) 6);
         int[] effectIds = new int[effectCount];
         int[] effectValues = new int[effectCount];
         int[] effectDelays = new int[effectCount];
         
         for(int effect = 0; effect < effectCount; ++effect) {
            effectIds[effect] = buffer.readUnsignedShortLEAdd(-1284649428);
            effectValues[effect] = buffer.readUnsignedByteSub(973881692);
            effectDelays[effect] = buffer.readUnsignedShort(-129145154);
         }
         
         Layout.updateEffects(player, effectIds, effectValues, effectDelays, (byte) -30);
      }
      
      if((mask & 8192) != 0) {
         String message = buffer.readString(-26601221);
         if(player == GameEngine.pool) {
            SoundTone.openLinkDialog(2, 0, player.composeNameSafe(true, (byte) 8), player.formatTitle(false, 2100789455), player.displayName, message, -309232996);
         }
         
         player.showOverheadTextAt(message, 0, 0, 1401764564);
      }
      
      // The reversed bytes are cached in extendedBlocks so a re-added entity can replay them.
      if(0 != (mask & 1024)) {
         int length = buffer.readUnsignedByteAdd((byte) 104);
         byte[] bytes = new byte[length];
         ByteReader block = new ByteReader(bytes);
         buffer.readBytesReversed(bytes, 0, length, (short) 285);
         extendedBlocks[index] = block;
         player.readHeadIconData(block, 878979615);
      }
      
      if(0 != (mask & 65536)) {
         int overrideCount = buffer.readUnsignedByteNeg((byte) 73);
         int[] overrideIds = new int[overrideCount];
         int[] overrideValues = new int[overrideCount];
         
         for(int entry = 0; entry < overrideCount; ++entry) {
            int id = buffer.readUnsignedShortAdd(1941818145);
            if(49152 == (id & 49152)) {
               overrideIds[entry] = id << 16 | buffer.readUnsignedShortLE(65280);
            } else {
               overrideIds[entry] = id;
            }
            
            overrideValues[entry] = buffer.readUnsignedShort(-1581711724);
         }
         
         player.setOverrides(overrideIds, overrideValues, 29996428);
      }
      
      // Forced movement offsets are made relative to the current first path tile and path state is
      // reset, as in applyExtendedInfo.
      if((mask & 16) != 0) {
         player.forceMoveStartX = buffer.readByteAdd(1959977277) * 1291378123;
         player.forceMoveStartY = buffer.readByteNeg(-1016901450) * 1672580509;
         player.forceMoveEndX = buffer.readByteNeg(-1486367067) * 1952741175;
         player.forceMoveEndY = buffer.readByte((byte) -12) * 2031798353;
         player.forceMoveStartCycle = (buffer.readUnsignedShortAdd(1492947301) + client.cycle) * -1751103165;
         player.forceMoveEndCycle = (buffer.readUnsignedShort(1660681882) + client.cycle) * 1514077301;
         player.forceMoveDirection = buffer.readUnsignedShortLE(65280) * 916909029;
         player.forceMoveStartX += 1291378123 * player.pathX[0];
         player.forceMoveStartY += 1672580509 * player.pathY[0];
         player.forceMoveEndX += 1952741175 * player.pathX[0];
         player.forceMoveEndY += 2031798353 * player.pathY[0];
         player.pathLength = 650390931;
         player.moveIndex = 0;
      }
      
      if(0 != (mask & 32768)) {
         int spotId = buffer.readUnsignedShort(202738359);
         int spotInfo = buffer.readIntMixedAlt((byte) 0);
         if(65535 == spotId) {
            spotId = -1;
         }
         
         int settings = buffer.readUnsignedByteSub(973881692);
         int height = settings & 7;
         int rotation = settings >> 3 & 15;
         if(15 == rotation) {
            rotation = -1;
         }
         
         player.setSpotAnimation(spotId, spotInfo, height, rotation, 1 == (settings >> 7 & 1), 1, (byte) 88);
      }
      
      if((mask & 524288) != 0) {
         player.skipUpdate = buffer.readUnsignedByteNeg((byte) -17) == 1;
      }
      
   }
   
   /**
    * Runs the same four passes and the same list rebuild as syncPlayerList, so it expects the same
    * slot order in the stream.
    */
   static final void syncPlayerListFull(PacketBuffer buffer) {
      int skipCount = 0;
      int slot;
      int index;
      
      buffer.startBitAccess((short) -13707);
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, -415954343) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(400467536);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -30099);
      
      for(slot = 0; slot < -1715388939 * activeCount; ++slot) {
         index = activeIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, -1418329289)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else {
               readPlayerUpdate(buffer, index);
            }
         }
      }
      
      buffer.endBitAccess(511706687);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -27680);
      
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) != 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(0 == buffer.readBits(1, 1537594883)) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(487185727);
      if(skipCount != 0) {
         throw new RuntimeException();
      }
      
      buffer.startBitAccess((short) -4475);
      
      for(slot = 0; slot < -759720149 * otherIndexCount; ++slot) {
         index = idleIndices[slot];
         if((flags[index] & 1) == 0) {
            if(skipCount > 0) {
               --skipCount;
               flags[index] = (byte)(flags[index] | 2);
            } else if(buffer.readBits(1, 489141475) == 0) {
               skipCount = readVarCount(buffer);
               flags[index] = (byte)(flags[index] | 2);
            } else if(readPlayerDelta(buffer, index)) {
               flags[index] = (byte)(flags[index] | 2);
            }
         }
      }
      
      buffer.endBitAccess(1342828328);
      if(0 != skipCount) {
         throw new RuntimeException();
      }
      
      activeCount = 0;
      otherIndexCount = 0;
      
      for(slot = 1; slot < 2048; ++slot) {
         flags[slot] = (byte)(flags[slot] >> 1);
         if(client.players[slot] != null) {
            activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = slot;
         } else {
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
         }
      }
      
   }
   
   /**
    * Resets the same per-slot caches as clearPlayerSlots and zeroes activeCount.
    */
   static void resetPlayerSlots() {
      activeCount = 0;
      for(int slot = 0; slot < 2048; ++slot) {
         appearanceBlocks[slot] = null;
         extendedBlocks[slot] = null;
         appearanceIds[slot] = Shared.defaultMovement.id;
         pendingSpawns[slot] = null;
      }
   }
   
   /**
    * Same login sequence as createLocalPlayer: local position from 30 bits, cached block replay,
    * one 18-bit region record for each other slot from 1 to 2047, then the camera and widget
    * refresh.
    */
   static final void createLocalPlayerInit(PacketBuffer buffer) {
      buffer.startBitAccess((short) -10266);
      int localIndex = 740005913 * client.localPlayerIndex;
      NpcEntity self = client.players[localIndex] = new NpcEntity(client.world.getPlayerContext(-1892289862));
      GameEngine.pool = self;
      client.localPlayer = self;
      self.index = localIndex * 1145929613;
      int packed = buffer.readBits(30, -121932458);
      byte plane = (byte)(packed >> 28);
      int x = packed >> 14 & 16383;
      int y = packed & 16383;
      Coordinate2 base = client.world.getBase(1877690028);
      self.pathX[0] = x - -474761043 * base.tileX;
      self.pathY[0] = y - -1616002341 * base.tileY;
      self.setWorldPosition((self.pathX[0] << 9) + (self.getSize((byte) 15) << 8), self.getTransform().state.x, (self.pathY[0] << 9) + (self.getSize((byte) -57) << 8));
      self.plane = self.subLevel = plane;
      RegionData.frameCounter = plane * -1655769771;
      if(client.world.getTileFlags(1407908017).isBridge(self.pathX[0], self.pathY[0], (short) 827)) {
         ++self.subLevel;
      }
      
      if(appearanceBlocks[localIndex] != null) {
         self.readMovementUpdateSafe(appearanceBlocks[localIndex], (byte) -50);
      }
      
      if(null != extendedBlocks[localIndex]) {
         self.readHeadIconData(extendedBlocks[localIndex], -1002942422);
      }
      
      activeCount = 0;
      activeIndices[-1715388939 * (activeCount -= 1916942755) - 1] = localIndex;
      flags[localIndex] = 0;
      otherIndexCount = 0;
      
      int slot;
      for(slot = 1; slot < 2048; ++slot) {
         if(slot != localIndex) {
            int region = buffer.readBits(18, -798504535);
            int regionPlane = region >> 16 & 3;
            int regionX = region >> 8 & 255;
            int regionY = region & 255;
            NpcSpawnInfo state = pendingSpawns[slot] = new NpcSpawnInfo();
            state.packedLocation = ((regionPlane << 28) + (regionX << 14) + regionY) * 1023776937;
            state.direction = 0;
            state.targetIndex = -552633431;
            state.active = false;
            state.flagged = false;
            idleIndices[-759720149 * (otherIndexCount -= 746164349) - 1] = slot;
            flags[slot] = 0;
         }
      }
      
      buffer.endBitAccess(2003994203);
      if(ScriptOps.sharedCache.getPrimaryMode(-1747184870) == CacheMode.first) {
         ((SceneCamera) ScriptOps.sharedCache.getPrimary((byte) 0)).reset((byte) -70);
      }
      
      if(ScriptOps.sharedCache.getSecondaryMode(-839570389) == CharUtil2.secondaryMode) {
         ((WidgetModel) ScriptOps.sharedCache.getSecondary((byte) 59)).refresh((short) -32768);
      }
   }
   
   /**
    * Dispatches OPCODE_12 through dispatchGuarded only when client.flushEnabled is set; a runtime
    * exception is rethrown wrapped with this method's tag.
    */
   static final void flushIfEnabled(ScriptState stack, int arg) {
      try {
         if(client.flushEnabled) {
            Opcode.OPCODE_12.dispatchGuarded((byte) 22);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("af.asa(").append(')').toString());
      }
   }
   
   /**
    * Walks TileObject.primaryList and then TileObject.secondaryList with their cursors, passing
    * each node to TileObject.updateTile with false for the primary list and true for the secondary
    * one.
    */
   static final void flushRequests(int arg) {
      try {
         for(TileObject object = (TileObject) TileObject.primaryList.nextNodeO(1562712764); null != object; object = (TileObject) TileObject.primaryList.pollCursorJ((byte) 24)) {
            TileObject.updateTile(object, false);
         }

         for(TileObject object = (TileObject) TileObject.secondaryList.nextNodeO(1562712764); object != null; object = (TileObject) TileObject.secondaryList.pollCursorJ((byte) 24)) {
            TileObject.updateTile(object, true);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("af.x(").append(')').toString());
      }
   }
}
