/*
 * Creates four shared LoadState instances and holds static helpers for script opcodes and for
 * setting up players. The script helpers pop their arguments from the ScriptState int stack and
 * push a result onto the int or object stack. readLocalPlayers decodes a player list from a bit
 * buffer. It first places the local player from a packed 30-bit position. It then reads an 18-bit
 * location for every other index below 2048 and queues each one as idle.
 */
package unnamed;

public class LoadState {

   public static final LoadState EMPTY = new LoadState();
   public static final LoadState FIRST;
   static boolean initialised;
   public static final LoadState SECOND;
   public static final LoadState THIRD;


   static {
      FIRST = new LoadState();
      THIRD = new LoadState();
      SECOND = new LoadState();
   }

   public static LoginResult getDefaultHandler(short guard) {
      try {
         // Falls back to LoginResult.DEFAULT for as long as ObjectNode.cache is null.
         return null == ObjectNode.cache?LoginResult.DEFAULT:ObjectNode.cache;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yl.w(" + ')');
      }
   }

   /**
    * Pops an index and pushes a name. Pushes an empty string when the member list status is zero
    * or the index is not below entryCount.
    */
   static final void pushPlayerName(ScriptState state, int guard) {
      try {
         int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         if(0 != client.listState * -532278969 && index < client.entryCount * -1199824493) {
            state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = client.ignores[index].label;
         } else {
            state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yl.yq(" + ')');
      }
   }

   LoadState() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yl.<init>(" + ')');
      }
   }

   static final void addStackTop(ScriptState state, int guard) {
      try {
         // Pops two ints and pushes their sum. The addition is plain int arithmetic, so it wraps
         // on overflow.
         state.intStackSize -= -1458408678;
         int first = state.intStack[-1503809211 * state.intStackSize];
         int second = state.intStack[1 + -1503809211 * state.intStackSize];
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = second + first;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yl.aao(" + ')');
      }
   }

   /** Same as readLocalPlayers: the player list the game login reply starts with. */
   static final void readInitial(BitBuffer buffer, byte guard) {
      readLocalPlayers(buffer, guard);
   }

   static final void readLocalPlayers(BitBuffer buffer, byte guard) {
      try {
         // All the readBits calls below sit between this call and alignChecked, so these two calls
         // must stay around them.
         buffer.markPositionChecked((short) -37);
         int localIndex = 740005913 * client.localPlayerIndex;
         NpcEntity[] entities = client.entityList;
         // A new local player object is created on each call. The same object is then published to
         // entityList, GameEngine.pool and client.localPlayer.
         NpcEntity local = new NpcEntity(client.scene.getRegion(-1892289862));
         entities[localIndex] = local;
         GameEngine.pool = local;
         client.localPlayer = local;
         local.index = localIndex * 1145929613;
         int packed = buffer.readBits(30, -2038812251);
         // The plane sits in the top two of the 30 bits, and each tile coordinate takes 14 bits.
         // Example: (1 << 28) + (3200 << 14) + 3200 gives plane 1, tileX 3200 and tileY 3200.
         byte plane = (byte)(packed >> 28);
         int tileX = packed >> 14 & 16383;
         int tileY = packed & 16383;
         Coordinate2 base = client.scene.getBaseCoordinate(1877690028);
         // Subtracting the scene's base tile makes the coordinates local to the scene.
         local.pathX[0] = tileX - -474761043 * base.tileX;
         local.pathY[0] = tileY - base.tileY * -1616002341;
         // Each tile is 512 units wide, and half the entity size in tiles is added to centre it.
         // Example: pathX 10 and size 1 give 5120 + 256 = 5376. The height is kept from the
         // current transform.
         local.setPosition((local.pathX[0] << 9) + (local.getSize((byte) -35) << 8), local.getTransform().state.y, (local.pathY[0] << 9) + (local.getSize((byte) -12) << 8));
         local.subLevel = plane;
         local.plane = plane;
         RegionData.frameCounter = plane * -1655769771;
         // The zone updates place things on the local player's plane (as the player update sets it).
         GameEngine.plane = plane * -2077891559;
         // On an elevated tile subLevel goes one above plane, while plane itself is left
         // unchanged.
         if(client.scene.getCollisionMap(1483753705).isElevated(local.pathX[0], local.pathY[0], (short) 827)) {
            ++local.subLevel;
         }

         // Any appearance or extended block cached for this index is applied again to the new
         // object.
         if(PlayerSync.appearanceBlocks[localIndex] != null) {
            local.readMovementUpdateSafe(PlayerSync.appearanceBlocks[localIndex], (byte) -76);
         }

         if(null != PlayerSync.extendedBlocks[localIndex]) {
            local.readHeadIconData(PlayerSync.extendedBlocks[localIndex], -16354846);
         }

         // The active list starts again with only the local player in it.
         PlayerSync.activeCount = 0;
         PlayerSync.activeIndices[(PlayerSync.activeCount -= 1916942755) * -1715388939 - 1] = localIndex;
         PlayerSync.flags[localIndex] = 0;
         PlayerSync.otherIndexCount = 0;

         for(int other = 1; other < 2048; ++other) {
            if(other != localIndex) {
               // Each location uses 2 bits for level, 8 for region x and 8 for region y. Example:
               // 0x10203 gives level 1, regionX 2 and regionY 3.
               int location = buffer.readBits(18, 798331713);
               int level = location >> 16 & 3;
               int regionX = location >> 8 & 255;
               int regionY = location & 255;
               NpcSpawnInfo spawn = PlayerSync.pendingSpawns[other] = new NpcSpawnInfo();
               // The value is repacked with the same 28/14 bit layout as the local position, but
               // it holds region coordinates.
               spawn.packedLocation = 1023776937 * ((level << 28) + (regionX << 14) + regionY);
               spawn.direction = 0;
               spawn.targetIndex = -552633431;
               spawn.active = false;
               spawn.flagged = false;
               PlayerSync.idleIndices[(PlayerSync.otherIndexCount -= 746164349) * -759720149 - 1] = other;
               PlayerSync.flags[other] = 0;
            }
         }

         buffer.alignChecked(1108191654);
         // After the list is loaded, the shared cache resets its scene or its model, but only when
         // the matching controller mode is active.
         if(ScriptOps.sharedCache.getPrimaryMode(-1868146130) == CacheMode.first) {
            ((SceneCamera)ScriptOps.sharedCache.getPrimaryController((byte) 0)).clearScene((byte) -80);
         }

         if(ScriptOps.sharedCache.getSecondaryMode(-187299860) == CharUtil2.first) {
            ((WidgetModel)ScriptOps.sharedCache.getSecondaryController((byte) 40)).reloadModelFlagged((short) -32768);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yl.m(" + ')');
      }
   }

    static void getVarcBitInt(ScriptState state, int guard) {
        try {
            // Hands all the work to SurfaceCache.pushStringValue.
            SurfaceCache.pushStringValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loadstate.c390(" + ')');
        }
    }

    static void runOpcode1091(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loadstate.c1091(" + ')');
        }
    }
}
