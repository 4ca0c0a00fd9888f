/*
 * Keeps the state of one entity of the type held in client.players: its name parts, level and
 * status numbers, eight head-icon slots, a ModelBuilder2 in def, and a short tile path in the
 * inherited posArrX, posArrY and pathDir arrays. Each update reader rewinds a ByteReader to
 * position 0 and decodes one block in a fixed field order. The appearance section goes to
 * readAppearance, which fills def and re-centres the entity when the transform id changes.
 * Rendering and hit tests call prepareRender to build parts[0] from def and fit it to the
 * footprint, then draw or test the parts and set every entry of parts to null, so later calls
 * rebuild them; drawEntity and drawEntityPlain skip the build when clipped is set. Position
 * methods either prepend a tile to the path, or clear the path and place the entity at a tile's
 * centre. Extra work, such as the environment reset and the hint-arrow markers, runs only when
 * this object is GameEngine.pool.
 */
package unnamed;

/**
 * Extends Actor2. The fields used here but not declared here are inherited through it: parts,
 * posArrX, posArrY, pathDir, pathLength, moveCounter, moveFlag, lighting, widgetRenderer, random,
 * overlay, iconCache, index, ownerId, posX/posY/posZ and the tint fields. Many methods below
 * repeat another method's body and differ only in a try block that wraps RuntimeException with a
 * label, or in the constant passed as a guard argument.
 */
public class NpcEntity extends Actor2 {

   /**
    * Model builder that readAppearance creates on the first appearance block. While it is null,
    * every render path returns null or does nothing, every hit test returns false, hasModel and
    * hasDefinition return false, and the size getters fall back to Actor2's default size.
    */
   public ModelBuilder2 def;
   /**
    * Both constructors and every teleport method set this to the same constant. Nothing in this
    * class reads it back.
    */
   public int idleTimer;
   /**
    * Eight slots, one for each bit of the head-icon mask byte. A value of -1 marks an empty slot:
    * the constructors start every slot at -1, and each head-icon reader writes -1 into every slot
    * whose mask bit is clear.
    */
   public int[] headIconIds;
   /**
    * Paired by index with headIconIds. Slot i holds the short read right after slot i's type byte,
    * or -1 when slot i is empty.
    */
   public int[] headIconValues;
   /**
    * Set from the argument of readAppearance. The update readers pass flags bit 0 there, so it is
    * 0 or 1 on those paths. def.setModelData receives true exactly when it is 1.
    */
   public byte renderMode;
   /** The byte the lobby login reply (mode 139) gives the local player (ObjectDefinition4); the browser callback op (PanelListener.invokeCallbackFlag) passes whether it is 1. */
   public byte typeId;

   /**
    * Every update sets it to the same string as displayName. The name methods return it when their
    * flag is false. The getAnimator family checks it against the friend list in public chat mode
    * 1.
    */
   public String baseName;
   /**
    * Read as a checked C string only when flags bit 64 is set, and null otherwise. The composeName
    * methods put it in front of the name only when it is not null.
    */
   String namePrefix;
   /**
    * Same as namePrefix but controlled by flags bit 128. When present it is appended after the
    * name.
    */
   String nameSuffix;
   /**
    * The string read right after the appearance section. When this object is GameEngine.pool, it
    * is also copied into client.playerName and client.authToken.
    */
   public String displayName;

   /**
    * Unsigned byte from the update block. Like most int fields here, it is stored multiplied by a
    * constant, and read sites multiply by a partner constant to get the value back. When flags bit
    * 4 is set, healthValue is derived from this field instead of being read.
    */
   public int combatLevel;
   /**
    * Read as its own unsigned byte only when flags bit 4 is clear. When the bit is set, it is
    * computed from combatLevel's stored form.
    */
   public int healthValue;
   /** Status byte read with the four animation ids; SceneObject2 holds an animation this many ticks before switching. */
   public int delay;

   /** Written through 1151640835 (255 and the bit-2 case give -1), read through -652808789 (product 1 mod 2^32),
    * also by Renderer.drawEntityLabel as the level range of the two players (first-commit name there: healthValue). */
   public int attackSpeed;
   /**
    * True exactly when the signed byte after the name parts equals 1. The build-mode and rights
    * check in the update readers can force it back to false.
    */
   public boolean isSelectable;
   /**
    * Only the constructors write this field in this class, and they set it to false.
    */
   public boolean skipUpdate;

   /**
    * Read as a short only when flags bit 4 is set, and 0 otherwise. A raw 65535 is never kept: it
    * is swapped for a fixed constant.
    */
   public int graphicId;
   /**
    * readAppearance resets it to 0 on every call. It is then set from the byte after the slot-0
    * marker 65535, or from any slot definition with a nonzero shadowLevel, and a later slot
    * overwrites an earlier one.
    */
   public int interactionDelta;
   /**
    * Status byte read after the level fields. Zero sends this entity to
    * ItemWarning.unloadComponent and reads nothing more. Nonzero is followed by four shorts and a
    * byte.
    */
   public int flagsWord;
   /**
    * stat1 to stat4 are read in that order, only when flagsWord is nonzero. Their previous values,
    * together with flagsWord and delay, decide whether SceneObject2.spawnPlayerLoc is told about
    * the update.
    */
   public int stat1;
   public int stat2;
   public int stat3;
   public int stat4;
   /**
    * Only the constructors write this field in this class, and they set it to false.
    */
   public boolean isTargeted;
   /**
    * When true, prepareRender passes no widget renderer to def.buildCachedModel and skips
    * drawParts. The body model is still built and fitted.
    */
   public boolean hideModel;

   /**
    * Stores the values an update block sends for the player's own variables (PlayerSync, mask
    * 65536): ids[i] gets values[i] in bulk, over the defaults behind it; other ids keep theirs.
    */
   public void setOverrides(int[] ids, int[] values, int guard) {
      // values must hold at least ids.length entries. A shorter values array makes values[i] throw
      // ArrayIndexOutOfBoundsException, which the catch below wraps. A duplicate id takes the
      // value from the later index.
      try {
         for (int i = 0; i < ids.length; i++) {
            this.bulk.setInt(ids[i], values[i]);
         }
      } catch (RuntimeException e) {
         // Any RuntimeException leaves as the wrapper returned by ExceptionWrapper.wrapException,
         // labelled with this method's name, so callers never see the bare exception.
         throw ExceptionWrapper.wrapException(e, "NpcEntity.setOverrides(" + ')');
      }
   }

   /**
    * Starts an entity with zeroed names and levels, the status fields at fixed constants and every
    * head-icon slot empty. SceneObjectDefinition2.sharedCache goes to Actor2.
    */
   public NpcEntity(SceneRegion sceneRegion) {
      super(sceneRegion, SceneObjectDefinition2.sharedCache);
      renderMode = 0;
      // The arrays must be allocated before resetHeadIconSlots runs at the end, or its loops would
      // hit null.
      headIconIds = new int[8];
      headIconValues = new int[8];
      combatLevel = 0;
      healthValue = 0;
      // The same constant readMovementUpdate writes when the range byte is 255 or flags bit 4 is
      // set. A new entity therefore reads the same as one whose update carried no range.
      attackSpeed = -1151640835;
      graphicId = 0;
      idleTimer = -1087854217;
      hideModel = false;
      interactionDelta = 0;
      // These four starting constants are what the first status update compares its fresh shorts
      // against. If the read values equal these starting values, that comparison alone does not
      // trigger spawnPlayerLoc.
      stat1 = -785342989;
      stat2 = -1535649441;
      stat3 = 887043331;
      stat4 = -325621687;
      flagsWord = 0;
      // Starting stored value of delay. The first status block compares its new delay byte against
      // it.
      delay = -707093241;
      isTargeted = false;
      isSelectable = false;
      skipUpdate = false;
      // Marks all eight icon slots empty, as the head-icon readers do for slots whose mask bit is
      // clear.
      resetHeadIconSlots((byte) 57);
   }

   /**
    * Same initial state as the other constructor, except that index is passed on to Actor2. getId,
    * getUid, getIndex and getSeed return that index read back through its multiplier.
    */
   public NpcEntity(SceneRegion sceneRegion, int index) {
      super(sceneRegion, index, SceneObjectDefinition2.sharedCache);
      renderMode = 0;
      headIconIds = new int[8];
      headIconValues = new int[8];
      combatLevel = 0;
      healthValue = 0;
      attackSpeed = -1151640835;
      graphicId = 0;
      idleTimer = -1087854217;
      hideModel = false;
      interactionDelta = 0;
      stat1 = -785342989;
      stat2 = -1535649441;
      stat3 = 887043331;
      stat4 = -325621687;
      flagsWord = 0;
      delay = -707093241;
      isTargeted = false;
      isSelectable = false;
      skipUpdate = false;
      // Uses a different guard byte from the other constructor, but resetHeadIconSlots clears the
      // slots the same way.
      resetHeadIconSlots((byte) 32);
   }

   /**
    * Every call ends in IllegalStateException, wrapped with this method's label before it leaves.
    * This type never fills a render effect through this path.
    */
   @Override
   final void fillRenderEffect(GfxContext gfx, SceneNodeBase node, int arg2, int entityId, int arg4, boolean arg5, byte arg6) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fe(" + ')');
      }
   }

   /**
    * Throws IllegalStateException directly, with no wrapping, on every call.
    */
   @Override
   final void clearRenderState() {
      throw new IllegalStateException();
   }

   /**
    * Like fillRenderEffect, but the IllegalStateException leaves unwrapped.
    */
   @Override
   final void fillRenderEffectAlt(GfxContext gfx, SceneNodeBase node, int arg2, int arg3, int arg4, boolean arg5) {
      throw new IllegalStateException();
   }

   /**
    * Every call throws IllegalStateException, and the catch wraps it, so the caller receives the
    * wrapper.
    */
   @Override
   final void clearHitSplats(byte arg0) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fz(" + ')');
      }
   }

   /**
    * Every call throws IllegalStateException, unwrapped. No hit mark is ever added through this
    * type.
    */
   @Override
   final void addHitMark(GfxContext gfx, SceneNodeBase node, int arg2, int entityId, int arg4, boolean arg5) {
      throw new IllegalStateException();
   }

   /**
    * Every call throws IllegalStateException, unwrapped, like addHitMark.
    */
   @Override
   final void addHitBlock(GfxContext gfx, SceneNodeBase node, int arg2, int arg3, int arg4, boolean arg5) {
      throw new IllegalStateException();
   }

   /**
    * Decodes one whole appearance and status block. The reader is rewound to 0, so it must hold
    * just this block. Field order: flags byte; optional prefix and suffix; selectable byte;
    * appearance section; name; level byte; then either a graphic short or two bytes; then the
    * status byte, followed by four shorts and a byte when it is nonzero. Reading any field out of
    * order shifts every later one.
    */
   public final void readMovementUpdate(ByteReader arg0) {
      arg0.position = 0;

      // Bits of flags used below: bit 0 goes to readAppearance, bit 2 picks the graphic form, bits
      // 3 to 5 hold the size minus one, bit 6 means a prefix follows and bit 7 means a suffix
      // follows.
      int flags = arg0.readUnsignedByte((byte) -66);
      byte needsReset = (byte) (flags & 1);
      int extHitCount = (flags & 4) != 0 ? 1 : 0;

      // This size is read before setSize so that the difference can shift the stored position
      // below.
      // The footprint size (getDefaultSize) is read on both sides, as in readMovementUpdateSafe.
      int baseSize = getDefaultSize((byte) -3);
      // The size is 1 to 8. Example: flags 0x18 gives (0x18 >> 3) & 7 = 3, so the size is 4.
      setSize(1 + (flags >> 3 & 7), -217436999);

      int hasPrefix = (flags & 64) != 0 ? 1 : 0;
      int hasSuffix = (flags & 128) != 0 ? 1 : 0;

      // The copy keeps y and is shifted by (new size - old size) << 8 on x and z. That matches the
      // tile * 512 + size * 256 centring used by setPositionNoCheck. Example: growing from size 1
      // to 3 adds 512 to both x and z.
      Coordinate coord = Coordinate.copy(getEntity().state);
      coord.x += (float) (getDefaultSize((byte) -23) - baseSize << 8);
      coord.z += (float) (getDefaultSize((byte) -47) - baseSize << 8);
      setPosition(coord);
      // The copy goes back through release once setPosition has taken its values, so coord must
      // not be used after this line.
      coord.release();

      // A missing prefix is stored as null, not an empty string, so composeName adds nothing for
      // it.
      if (hasPrefix != 0) {
         namePrefix = arg0.readCStringChecked(-1350468790);
      } else {
         namePrefix = null;
      }

      if (hasSuffix != 0) {
         nameSuffix = arg0.readCStringChecked(-1350468790);
      } else {
         nameSuffix = null;
      }

      // Any byte other than 1, including negative values, leaves the entity not selectable.
      isSelectable = arg0.readSignedByte(2108306137) == 1;
      // When ClientSettings.buildMode equals ThreadUtil.defaultMode, a viewer whose client.rights
      // reads back as 2 or more always gets false here, whatever byte was sent.
      if (ClientSettings.buildMode == ThreadUtil.defaultMode && (client.rights * 617399681) >= 2) {
         isSelectable = false;
      }

      // Consumes the appearance section from the same reader, at the current position. needsReset
      // is flags bit 0 and becomes the renderMode field.
      readAppearance(arg0, needsReset, -1358464322);
      // The name must be read after the appearance section, because the appearance section's
      // length depends on its own contents.
      displayName = arg0.readString(-26601221);
      baseName = displayName;

      // The name is copied into client.playerName only when this entity is GameEngine.pool.
      if (GameEngine.pool == this) {
         client.playerName = displayName;
         // LoginController sends this name as its optional token, where its twin LoginWidget sends client.playerName.
         client.authToken = displayName;
      }

      combatLevel = arg0.readUnsignedByte((byte) -34) * -1991569717;
      // With flags bit 4 set, a graphic short follows and no health or range bytes are read. With
      // it clear, there is no graphic, and two unsigned bytes give healthValue and attackSpeed.
      if (extHitCount != 0) {
         graphicId = arg0.readShort(-535946772) * -621563231;
         // The 65535 check runs on the read-back value, so the raw short is compared before the
         // field keeps it.
         if (graphicId * 1646834017 == 65535) {
            graphicId = 621563231;
         }

         // healthValue is built from combatLevel's stored form, so it tracks the level just read
         // in this branch.
         healthValue = 765628989 * combatLevel;
         attackSpeed = -1151640835;
      } else {
         // graphicId is cleared explicitly so that a graphic from an earlier block with bit 4 set
         // does not persist.
         graphicId = 0;
         healthValue = arg0.readUnsignedByte((byte) -91) * -1865921441;
         attackSpeed = arg0.readUnsignedByte((byte) 5) * 1151640835;
         if (255 == -652808789 * attackSpeed) {
            attackSpeed = -1151640835;
         }

      }

      // The previous status byte, read back before the field is overwritten. A change of status
      // byte alone still triggers spawnPlayerLoc even when the five values repeat.
      int flagsWordA = 691948441 * flagsWord;
      flagsWord = arg0.readUnsignedByte((byte) 2) * 489674921;

      // Only a nonzero status byte brings the four shorts and the delay byte. A zero byte ends the
      // block.
      if (0 != 691948441 * flagsWord) {
         // Old values must be taken before the reads below replace the fields. ActorStatusTracker
         // (SceneObject2.spawnPlayerLoc) is notified only when the status byte or one of the five values differs, so repeated
         // identical updates do not reach it.
         int oldStat1 = -1777812283 * stat1;
         int oldStat2 = stat2 * -1793770143;
         int oldStat3 = 703799893 * stat3;
         int oldStat4 = stat4 * 947320327;
         int oldHealthRatio = delay * -210209207;

         stat1 = arg0.readShort(1867528694) * 785342989;
         stat2 = arg0.readShort(2081152125) * 1535649441;
         stat3 = arg0.readShort(618434126) * -887043331;
         stat4 = arg0.readShort(59898517) * 325621687;
         delay = arg0.readUnsignedByte((byte) 117) * -1417585671;

         // Example: the same status byte and the same five values as last time skip
         // spawnPlayerLoc, while a change in any single one of them, for instance stat3 alone,
         // calls it.
         if (flagsWordA != flagsWord * 691948441
                 || oldStat1 != stat1 * -1777812283
                 || oldStat2 != -1793770143 * stat2
                 || oldStat3 != stat3 * 703799893
                 || oldStat4 != stat4 * 947320327
                 || oldHealthRatio != delay * -210209207) {
            SceneObject2.spawnPlayerLoc(this);
         }
      } else {
         // A zero status byte hands this entity to ItemWarning.unloadComponent on every such
         // update, whether or not the previous byte was also zero.
         ItemWarning.unloadComponent(this, -331999569);
      }
   }

   /** Same as readMovementUpdateSafe. */
   public final void readFullUpdate(ByteReader arg0, byte arg1) {
      this.readMovementUpdateSafe(arg0, arg1);
   }

   /**
    * Same decoding steps and field order as readMovementUpdate. The whole body sits in a try, so
    * any RuntimeException raised while reading or applying the block leaves wrapped with this
    * method's label.
    */
   public final void readMovementUpdateSafe(ByteReader arg0, byte arg1) {
      try {
         arg0.position = 0;

         // Same flags layout as readMovementUpdate: bit 0 reset, bit 2 graphic form, bits 3 to 5
         // size minus one, bits 6 and 7 prefix and suffix.
         int flags = arg0.readUnsignedByte((byte) 21);
         byte needsReset = (byte) (flags & 1);
         int extHitCount = (flags & 4) != 0 ? 1 : 0;

         // The footprint size (a transformed player's is its npc's), as the shift below and
         // setPositionImmediate read it, so a repeated block does not move the player.
         int baseSize = getDefaultSize((byte) -73);
         // Example: flags 0x38 gives (0x38 >> 3) & 7 = 7, so the size is 8, the largest this byte
         // can give.
         setSize(1 + (flags >> 3 & 7), 1463541559);

         int hasPrefix = (flags & 64) != 0 ? 1 : 0;
         int hasSuffix = (flags & 128) != 0 ? 1 : 0;

         // Shifting by the size difference keeps the footprint's corner tile fixed when the size
         // changes, without touching y.
         Coordinate coord = Coordinate.copy(getEntity().state);
         coord.x += (float) (getDefaultSize((byte) -20) - baseSize << 8);
         coord.z += (float) (getDefaultSize((byte) 74) - baseSize << 8);
         setPosition(coord);
         coord.release();

         // Absent parts become null so that the composeName methods leave them out.
         if (hasPrefix != 0) {
            namePrefix = arg0.readCStringChecked(-1350468790);
         } else {
            namePrefix = null;
         }

         if (hasSuffix != 0) {
            nameSuffix = arg0.readCStringChecked(-1350468790);
         } else {
            nameSuffix = null;
         }

         // Selectable only when the byte equals 1. The next check can still override it for
         // privileged viewers in the default build mode.
         isSelectable = arg0.readSignedByte(338598239) == 1;
         if (ClientSettings.buildMode == ThreadUtil.defaultMode && (client.rights * 617399681) >= 2) {
            isSelectable = false;
         }

         // The appearance section follows the selectable byte directly, and it must be consumed
         // before the name can be read.
         readAppearance(arg0, needsReset, -1192954931);
         displayName = arg0.readString(-26601221);
         baseName = displayName;

         if (GameEngine.pool == this) {
            client.playerName = displayName;
            // LoginController sends this name as its optional token, where its twin LoginWidget sends client.playerName.
            client.authToken = displayName;
         }

         // The level byte is read before the branch because both forms use it: bit 4 derives
         // healthValue from it.
         combatLevel = arg0.readUnsignedByte((byte) -21) * -1991569717;
         if (extHitCount != 0) {
            // A 65535 graphic is replaced just after being read, exactly as in readMovementUpdate.
            graphicId = arg0.readShort(-1264728376) * -621563231;
            if (graphicId * 1646834017 == 65535) {
               graphicId = 621563231;
            }

            healthValue = 765628989 * combatLevel;
            attackSpeed = -1151640835;
         } else {
            graphicId = 0;
            healthValue = arg0.readUnsignedByte((byte) -65) * -1865921441;
            // A range byte of 255 is replaced with the same constant the constructors start with.
            attackSpeed = arg0.readUnsignedByte((byte) -5) * 1151640835;
            if (255 == -652808789 * attackSpeed) {
               attackSpeed = -1151640835;
            }

         }

         // Keep the old status byte before overwriting it, so a change of this byte alone still
         // counts as an update.
         int flagsWordA = 691948441 * flagsWord;
         flagsWord = arg0.readUnsignedByte((byte) 62) * 489674921;

         if (0 != 691948441 * flagsWord) {
            // Old values must be captured before the reads below replace the fields, or the
            // comparison would always see equal values.
            int oldStat1 = -1777812283 * stat1;
            int oldStat2 = stat2 * -1793770143;
            int oldStat3 = 703799893 * stat3;
            int oldStat4 = stat4 * 947320327;
            int oldHealthRatio = delay * -210209207;

            stat1 = arg0.readShort(-1655830519) * 785342989;
            stat2 = arg0.readShort(-1366907988) * 1535649441;
            stat3 = arg0.readShort(-134485628) * -887043331;
            stat4 = arg0.readShort(-1273791871) * 325621687;
            delay = arg0.readUnsignedByte((byte) 59) * -1417585671;

            if (flagsWordA != flagsWord * 691948441
                    || oldStat1 != stat1 * -1777812283
                    || oldStat2 != -1793770143 * stat2
                    || oldStat3 != stat3 * 703799893
                    || oldStat4 != stat4 * 947320327
                    || oldHealthRatio != delay * -210209207) {
               SceneObject2.spawnPlayerLoc(this);
            }
         } else {
            // A zero status byte reads no values and goes straight to ItemWarning.unloadComponent.
            ItemWarning.unloadComponent(this, -331999569);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hn(" + ')');
      }
   }

   /**
    * Decodes the head-icon block from position 0. It reads one mask byte, then, for each set bit
    * from slot 0 upward, an unsigned byte type and a short value. Example: mask 0b101 reads two
    * pairs, into slots 0 and 2, and slots 1 and 3 to 7 become -1.
    */
   public void readHeadIconsB(ByteReader arg0) {
      arg0.position = 0;

      // each set bit marks a slot whose icon follows in the stream
      int flags = arg0.readUnsignedByte((byte) 10);
      // The loop stops at headIconIds.length, eight, so only bits 0 to 7 of the mask are looked
      // at.
      for (int slot = 0; slot < headIconIds.length; slot++) {
         if (0 != (flags & 1 << slot)) {
            int type = arg0.readUnsignedByte((byte) -41);
            int value = arg0.readShort(1412013309);
            headIconIds[slot] = type;
            headIconValues[slot] = value;
         } else {
            headIconIds[slot] = -1;
            headIconValues[slot] = -1;
         }
      }

   }

   /**
    * Same decoding as readHeadIconsB: one mask byte, then a type byte and a value short per set
    * bit, with -1 in both arrays for every clear bit.
    */
   public void readHeadIconsC(ByteReader arg0) {
      arg0.position = 0;

      int flags = arg0.readUnsignedByte((byte) -50);
      // Every slot is rewritten on each call, so icons from an earlier block never survive into
      // slots whose bit is now clear.
      for (int slot = 0; slot < headIconIds.length; slot++) {
         if (0 != (flags & 1 << slot)) {
            int type = arg0.readUnsignedByte((byte) 47);
            int value = arg0.readShort(-1637958496);
            headIconIds[slot] = type;
            headIconValues[slot] = value;
         } else {
            headIconIds[slot] = -1;
            headIconValues[slot] = -1;
         }
      }

   }

   /**
    * Same decoding as readHeadIconsB. A mask of 0 reads nothing more and clears all eight slots.
    */
   public void readHeadIconsD(ByteReader arg0) {
      arg0.position = 0;

      int flags = arg0.readUnsignedByte((byte) -109);
      for (int slot = 0; slot < headIconIds.length; slot++) {
         if (0 != (flags & 1 << slot)) {
            int type = arg0.readUnsignedByte((byte) 78);
            int value = arg0.readShort(-1590345540);
            headIconIds[slot] = type;
            headIconValues[slot] = value;
         } else {
            headIconIds[slot] = -1;
            headIconValues[slot] = -1;
         }
      }

   }

   /**
    * Same decoding as readHeadIconsB, inside a try that wraps any RuntimeException with this
    * method's label.
    */
   public void readHeadIconData(ByteReader arg0, int arg1) {
      try {
         arg0.position = 0;

         // Example: mask 0x80 reads one pair into slot 7 and empties slots 0 to 6.
         int flags = arg0.readUnsignedByte((byte) 11);
         for (int slot = 0; slot < headIconIds.length; slot++) {
            if (0 != (flags & 1 << slot)) {
               int type = arg0.readUnsignedByte((byte) 8);
               int value = arg0.readShort(439784907);
               headIconIds[slot] = type;
               headIconValues[slot] = value;
            } else {
               headIconIds[slot] = -1;
               headIconValues[slot] = -1;
            }
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hs(" + ')');
      }
   }

   /**
    * Joins prefix, chosen name and suffix, skipping whichever of prefix and suffix is null. true
    * picks displayName and false picks baseName. Example: prefix null, displayName "A", suffix "
    * B" gives "A B". If the chosen name is null, Java string concatenation appends the text
    * "null".
    */
   public String composeName(boolean arg0) {
      String result = "";

      if (null != namePrefix) {
         result = namePrefix;
      }

      if (arg0) {
         result += displayName;
      } else {
         result += baseName;
      }

      if (nameSuffix != null) {
         result += nameSuffix;
      }

      return result;
   }

   /**
    * Clears the path (pathLength, moveCounter and moveFlag all become 0) and puts the entity at
    * the centre of its footprint on the given tile, keeping the current y. Example: tile (10, 20)
    * with size 1 gives x = 10 * 512 + 256 = 5376 and z = 20 * 512 + 256 = 10496. With size 2 it
    * gives 5632 and 10752.
    */
   public void setPositionNoCheck(int tileX, int tileY) {
      pathLength = 0;
      moveCounter = 0;
      moveFlag = 0;
      posArrX[0] = tileX;
      posArrY[0] = tileY;

      // The size comes from getDefaultSize, so a def with an animationId uses that entry's size
      // rather than the size set from the flags.
      int baseSize = getDefaultSize((byte) 91);
      Coordinate coord = Coordinate.copy(getEntity().state);
      coord.x = posArrX[0] * 512 + baseSize * 256;
      coord.z = posArrY[0] * 512 + baseSize * 256;
      setPosition(coord);
      coord.release();

      // Only the local player's placement makes the view's environment land at once (Scene.requestReset).
      if (GameEngine.pool == this) {
         client.scene.getLighting((byte) 80).requestReset(-932986977);
      }

      // The overlay is marked stale because the entity has jumped rather than walked.
      if (overlay != null) {
         overlay.invalidate();
      }

   }

   /**
    * Turns the entity's scene position into a screen point. x and z are offset by the scene base's
    * tileX and tileY, each scaled through its constant, and y is negated before
    * ServerMessage.obtainPoint receives them.
    */
   @Override
   public ScreenPoint getRenderCoordinates() {
      Coordinate2 cam = client.scene.getBase(1877690028);
      return ServerMessage.obtainPoint(plane, (int) getEntity().state.x + cam.tileX * 1735481856, -(int) getEntity().state.y, (int) getEntity().state.z + 1535489536 * cam.tileY, 1000168736);
   }

   /** Same as selectName (true takes displayName, false baseName, no title), the int-guarded name formatTitle also calls. */
   public String getDisplayName(boolean arg0, int arg1) {
      return selectName(arg0, arg1);
   }

   /**
    * Same result as composeName, inside a try that wraps any RuntimeException with this method's
    * label.
    */
   public String composeNameSafe(boolean arg0, byte arg1) {
      try {
         String result = "";

         if (null != namePrefix) {
            result = namePrefix;
         }

         if (arg0) {
            result += displayName;
         } else {
            result += baseName;
         }

         if (nameSuffix != null) {
            result += nameSuffix;
         }

         return result;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hr(" + ')');
      }
   }

   /**
    * Same placement as setPositionNoCheck, wrapped. The teleport methods call it when either the
    * target or the current first path tile lies outside the scene.
    */
   public void setPositionImmediate(int tileX, int tileY, int arg2) {
      try {
         pathLength = 0;
         moveCounter = 0;
         moveFlag = 0;
         posArrX[0] = tileX;
         posArrY[0] = tileY;

         int baseSize = getDefaultSize((byte) -21);
         Coordinate coord = Coordinate.copy(getEntity().state);
         coord.x = posArrX[0] * 512 + baseSize * 256;
         coord.z = posArrY[0] * 512 + baseSize * 256;
         setPosition(coord);
         coord.release();

         // Only when this is GameEngine.pool is the scene lighting asked to reset.
         if (GameEngine.pool == this) {
            client.scene.getLighting((byte) 72).requestReset(-932986977);
         }

         if (overlay != null) {
            overlay.invalidate();
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hz(" + ')');
      }
   }

   /** Same as selectName (the name the player sync uses). */
   public String formatTitle(boolean arg0, int arg1) {
      return selectName(arg0, arg1);
   }

   /**
    * true returns displayName and false returns baseName. No prefix or suffix is added, unlike
    * composeName.
    */
   public String selectName(boolean arg0, int arg1) {
      try {
         if (arg0) {
            return displayName;
         } else {
            return baseName;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hy(" + ')');
      }
   }

   /**
    * Always false for this type.
    */
   @Override
   final boolean isFlying() {
      return false;
   }

   /**
    * Fills both arrays with -1. There is one loop for each array, so each is cleared over its own
    * length.
    */
   void resetHeadIconSlots(byte arg0) {
      try {
         for (int slot = 0; slot < headIconIds.length; slot++) {
            headIconIds[slot] = -1;
         }

         for (int slot = 0; slot < headIconValues.length; slot++) {
            headIconValues[slot] = -1;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hm(" + ')');
      }
   }

   /**
    * Returns spriteInfo only when it exists, its label is not null, and the public chat mode
    * allows it. Modes 0 and 3 always allow it; mode 1 allows it only when baseName is on the
    * friend list. Example: mode 1 with a name that is not a friend, or mode 2, returns null.
    */
   @Override
   public SpriteInfo getAnimator(byte arg0) {
      try {
         if (spriteInfo != null) {
            if (null == spriteInfo.label) {
               return null;
            }

            // && binds tighter than ||, so the friend-list test applies only to mode 1.
            if (client.publicChatMode * 1777942391 == 0 || 3 == client.publicChatMode * 1777942391 || client.publicChatMode * 1777942391 == 1 && Widget.isInFriendList(baseName, -1372861798)) {
               return spriteInfo;
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.bj(" + ')');
      }
   }

   /**
    * Hit test: prepareRender with flag 131072 builds the model, then each non-null part is asked
    * whether point (arg2, arg3) hits it under getMatrix. The first hit ends the search. Every part
    * is then set to null whether or not anything was hit, and a false prepareRender or a null def
    * gives false.
    */
   @Override
   boolean isTall(GfxContext gfx, int arg2, int arg3, byte arg4) {
      try {
         if (def != null && prepareRender(gfx, 131072, -676887640)) {
            Matrix transform = getMatrix();
            boolean result = false;

            for (int partIdx = 0; partIdx < parts.length; partIdx++) {
               if (null != parts[partIdx] && parts[partIdx].hitTest(arg2, arg3, transform, true, 0)) {
                  result = true;
                  break;
               }
            }

            for (int partIdx = 0; partIdx < parts.length; partIdx++) {
               parts[partIdx] = null;
            }

            return result;
         } else {
            return false;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fk(" + ')');
      }
   }

   /**
    * Always -1, from inside a try that wraps any RuntimeException.
    */
   @Override
   public int getHitHeight(short arg0) {
      try {
         return -1;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.bv(" + ')');
      }
   }

   /**
    * Returns the same world-wide WorldState.current.enabled flag for every instance.
    */
   @Override
   public boolean isDeadFlag() {
      return WorldState.current.enabled;
   }

   /**
    * Always ToggleType.ON, whatever arg0 is.
    */
   @Override
   public ToggleType getAppearanceType(int arg0) {
      try {
         return ToggleType.ON;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.m(" + ')');
      }
   }

   /**
    * Always ToggleType.ON, like getAppearanceType.
    */
   @Override
   public ToggleType getDefaultAppearanceType() {
      return ToggleType.ON;
   }

   /**
    * The index read back through its multiplier, the same value getId and getUid return.
    */
   @Override
   public int getSeed(int arg0) {
      try {
         return index * 1539038021;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.f(" + ')');
      }
   }

   /**
    * Same clearing as resetHeadIconSlots, without the try block.
    */
   void clearHeadIconSlots() {
      for (int slot = 0; slot < headIconIds.length; slot++) {
         headIconIds[slot] = -1;
      }

      for (int slot = 0; slot < headIconValues.length; slot++) {
         headIconValues[slot] = -1;
      }

   }

   /**
    * Draws shadow, hint markers and body for one frame. It returns null without a definition or
    * when prepareRender fails; otherwise the returned sprite comes from
    * LocType.createSprite.
    */
   @Override
   Sprite buildRenderStateEx(GfxContext gfx) {
      // prepareRender with 2048 fills parts[0]. Without a def, or when the build gives no model,
      // nothing is drawn and null comes back.
      if (null != def && prepareRender(gfx, 2048, -474635441)) {
         Matrix fullTransform = gfx.createMatrix();
         Matrix baseTransform = getMatrix();

         Entity entity = getEntity();
         // The entity's yaw is passed to both shadow builders so the shadow turns with the body.
         int index = random.getYaw((byte) 87);

         // ease the vertical offset towards the height of whatever stands on the tile
         ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
         if (tile != null && null != tile.textureSet) {
            // Each frame removes a tenth of the gap between lerpY and the tile's sizeClass,
            // truncated to int. Example: lerpY 100 with sizeClass 0 gives 90, then 81, then 72;
            // without a tile or texture set it eases towards 0 the same way.
            int offset = 1454146499 * lerpY - tile.textureSet.sizeClass;
            lerpY = (int) (lerpY * 1454146499 - (float) offset / 10.0F) * 1457259755;
         } else {
            lerpY = (int) (1454146499 * lerpY - (float) (1454146499 * lerpY) / 10.0F) * 1457259755;
         }

         fullTransform.copyFrom(baseTransform);
         // Shadow and markers use this transform, moved on y by -20 - lerpY. The body gets -5 -
         // lerpY later.
         fullTransform.translate(0.0F, -20 - 1454146499 * lerpY, 0.0F);

         Sprite renderSprite = null;
         // animated is recomputed every frame: it is set when a shadow is drawn and then or-ed with
         // every part's hasAnimation.
         animated = false;

         // A shadow needs all three: the textureQuality option set to 1, a visible render profile,
         // and either no animationId on def or an entry for it with hasShadow set.
         if (ObjectDefinition.options.textureQuality.getValue(-1595366339) == 1 && getRenderProfile((short) 719).visible && (def.animationId * 1307068965 == -1 || XpTable.xpService.lookup(def.animationId * 1307068965, 1764626311).hasShadow)) {
            // Lighting counts here only when it is active and blocking, which is the opposite of
            // the blocking test in prepareRender.
            Lighting renderLight = lighting.isActive(1362070569) && lighting.isBlocking(-1882074109) ? lighting : null;
            // When both are available, the widget renderer is preferred over lighting in the
            // ternaries below. One with requireCondition set is dropped whenever lighting was
            // chosen.
            WidgetRenderer2 widgetRenderer2 = widgetRenderer.isActive(1977031735) && (!widgetRenderer.requireCondition || null == renderLight) ? widgetRenderer : null;

            // The world defaults for mask index and type are overridden by the animation entry's
            // shadowModelId and shadowScale when def has an animationId.
            short maskIndex = WorldState.current.maskIndex;
            byte maskType = WorldState.current.maskType;

            if (-1 != def.animationId * 1307068965) {
               maskIndex = XpTable.xpService.lookup(def.animationId * 1307068965, 1307611687).shadowModelId;
               maskType = XpTable.xpService.lookup(1307068965 * def.animationId, 1978584439).shadowScale;
            }

            Model shadowModel = null;
            // A mask index above -1 with weatherState set to 1 uses Transform.createModel.
            // Anything else falls back to CharUtil.buildShadow with the fixed values 160 and 240.
            if (maskIndex > -1 && ObjectDefinition.options.weatherState.getValue(-1914700706) == 1) {
               shadowModel = Transform.createModel(gfx, index, posX * 412357233, posY * -1088372327, posZ * 1215126257, parts[0], maskIndex, maskType, widgetRenderer2 != null ? widgetRenderer2 : renderLight, (byte) 0);
            } else {
               shadowModel = CharUtil.buildShadow(gfx, index, posX * 412357233, -1088372327 * posY, 1215126257 * posZ, 1, parts[0], 0, 0, 160, 240, null != widgetRenderer2 ? widgetRenderer2 : renderLight, -1103014618);
            }

            if (null != shadowModel) {
               // The shadow takes the extra icon slot past the parts, index parts.length, hence
               // the room for parts.length + 1.
               if (iconCache == null || iconCache.length < parts.length + 1) {
                  allocateIcons(1 + parts.length, (byte) -19);
               }

               renderSprite = LocType.createSprite(true, (byte) -49);
               animated = true;
               // The shadow is drawn with depth testing off, and depth testing is turned back on
               // before the markers and body.
               gfx.setDepthTest(false);
               shadowModel.render(fullTransform, iconCache[parts.length], 0);
               gfx.setDepthTest(true);
            }
         }

         // Hint-arrow markers are drawn only around GameEngine.pool, walking client.hintArrows
         // from the last entry to the first.
         if (GameEngine.pool == this) {
            for (int i = client.hintArrows.length - 1; i >= 0; --i) {
               FileStore loc = client.hintArrows[i];
               if (loc != null && -1 != -1067178515 * loc.iconId) {
                  // Type 1 targets an npc by its table key. The x and z of Coordinate.subtract are
                  // passed as the two offsets, whatever the local names say.
                  if (1 == 1938700591 * loc.type) {
                     ReferenceNode npc = (ReferenceNode) client.npcTable.get(310273481 * loc.targetIndex);
                     if (null != npc) {
                        Coordinate coord = Coordinate.subtract(((Npc) npc.value).getEntity().state, GameEngine.pool.getEntity().state);
                        int locHeight = (int) coord.x;
                        int distSq = (int) coord.z;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                     }
                  }

                  // Type 2 aims at a fixed point: targetX and targetZ minus this entity's
                  // position. Its distance cap is the radius shifted into 512-unit tiles, then
                  // squared. Example: radius 3 gives 1536, so the cap is 2359296.
                  if (2 == 1938700591 * loc.type) {
                     Coordinate coord = GameEngine.pool.getEntity().state;
                     long locHeight = loc.targetX * 1758757959 - (int) coord.x;
                     long distSq = loc.targetZ * 1154173309 - (int) coord.z;
                     long radius = loc.radius * -452556443 << 9;
                     drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, -1067178515 * loc.iconId, radius * radius);
                  }

                  // Type 10 looks up client.players by targetIndex, only after checking that the
                  // index lies inside the array.
                  if (1938700591 * loc.type == 10 && loc.targetIndex * 310273481 >= 0 && 310273481 * loc.targetIndex < client.players.length) {
                     NpcEntity otherNpc = client.players[loc.targetIndex * 310273481];
                     if (otherNpc != null) {
                        Coordinate coord = Coordinate.subtract(otherNpc.getEntity().state, GameEngine.pool.getEntity().state);
                        int locHeight = (int) coord.x;
                        int distSq = (int) coord.z;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                     }
                  }
               }
            }
         }

         fullTransform.copyFrom(baseTransform);
         // The body transform starts again from the base matrix, so the shadow's -20 offset is not
         // added twice.
         fullTransform.translate(0.0F, -5 - lerpY * 1454146499, 0.0F);

         // The cache is grown to at least one icon per part even when no shadow asked for the
         // extra slot.
         if (iconCache == null || iconCache.length < parts.length) {
            allocateIcons(parts.length, (byte) -31);
         }

         // A sprite is created even when no shadow was drawn, so a successful build never returns
         // null.
         if (null == renderSprite) {
            renderSprite = LocType.createSprite(true, (byte) -100);
         }

         renderParts(gfx, parts, fullTransform, false, -1503809211);

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx]) {
               // The last argument is 1 for GameEngine.pool and 0 for any other entity.
               parts[partIdx].render(fullTransform, iconCache[partIdx], this == GameEngine.pool ? 1 : 0);
            } else {
               // A missing part leaves its icon marked inactive for this frame.
               iconCache[partIdx].active = false;
            }
         }

         if (overlay != null) {
            gfx.removeListener(overlay.getBounds());
         }

         // animated ends up true when a shadow was drawn or any part reports an animation. All
         // parts are then cleared for the next build.
         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx]) {
               animated |= parts[partIdx].hasAnimation();
            }

            parts[partIdx] = null;
         }

         // Records this frame's client.tick, stored through its multiplier.
         lastRenderTime = 2027799501 * client.tick;
         return renderSprite;
      } else {
         return null;
      }
   }

   /**
    * Same steps as buildRenderStateEx (shadow, hint-arrow markers for GameEngine.pool, body,
    * clearing of parts), inside a try that wraps any RuntimeException with this method's label.
    */
   @Override
   Sprite buildRenderStateChecked(GfxContext gfx, short arg1) {
      try {
         if (null != def && prepareRender(gfx, 2048, -252726686)) {
            Matrix fullTransform = gfx.createMatrix();
            Matrix baseTransform = getMatrix();

            Entity entity = getEntity();
            int index = random.getYaw((byte) 108);

            ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
            // lerpY eases a tenth of the way towards the tile's sizeClass, or towards 0 when there
            // is no tile or texture set.
            if (tile != null && null != tile.textureSet) {
               int offset = 1454146499 * lerpY - tile.textureSet.sizeClass;
               lerpY = (int) (lerpY * 1454146499 - (float) offset / 10.0F) * 1457259755;
            } else {
               lerpY = (int) (1454146499 * lerpY - (float) (1454146499 * lerpY) / 10.0F) * 1457259755;
            }

            fullTransform.copyFrom(baseTransform);
            fullTransform.translate(0.0F, -20 - 1454146499 * lerpY, 0.0F);

            Sprite renderSprite = null;
            animated = false;

            // The shadow is skipped unless textureQuality is 1, the profile is visible and the
            // animation entry, if any, allows a shadow.
            if (ObjectDefinition.options.textureQuality.getValue(885325615) == 1 && getRenderProfile((short) 719).visible && (def.animationId * 1307068965 == -1 || XpTable.xpService.lookup(def.animationId * 1307068965, 1068487831).hasShadow)) {
               Lighting renderLight = lighting.isActive(399364647) && lighting.isBlocking(-2001461311) ? lighting : null;
               WidgetRenderer2 widgetRenderer2 = widgetRenderer.isActive(1683222184) && (!widgetRenderer.requireCondition || null == renderLight) ? widgetRenderer : null;

               short maskIndex = WorldState.current.maskIndex;
               byte maskType = WorldState.current.maskType;

               if (-1 != def.animationId * 1307068965) {
                  maskIndex = XpTable.xpService.lookup(def.animationId * 1307068965, 956160122).shadowModelId;
                  maskType = XpTable.xpService.lookup(1307068965 * def.animationId, 1235334326).shadowScale;
               }

               Model shadowModel = null;
               if (maskIndex > -1 && ObjectDefinition.options.weatherState.getValue(-2134534992) == 1) {
                  shadowModel = Transform.createModel(gfx, index, posX * 412357233, posY * -1088372327, posZ * 1215126257, parts[0], maskIndex, maskType, widgetRenderer2 != null ? widgetRenderer2 : renderLight, (byte) 0);
               } else {
                  shadowModel = CharUtil.buildShadow(gfx, index, posX * 412357233, -1088372327 * posY, 1215126257 * posZ, 1, parts[0], 0, 0, 160, 240, null != widgetRenderer2 ? widgetRenderer2 : renderLight, 467929289);
               }

               if (null != shadowModel) {
                  // One icon slot beyond the parts is reserved for the shadow.
                  if (iconCache == null || iconCache.length < parts.length + 1) {
                     allocateIcons(1 + parts.length, (byte) -105);
                  }

                  renderSprite = LocType.createSprite(true, (byte) -128);
                  animated = true;
                  gfx.setDepthTest(false);
                  shadowModel.render(fullTransform, iconCache[parts.length], 0);
                  gfx.setDepthTest(true);
               }
            }

            // Markers around hint-arrow targets are drawn only for GameEngine.pool. Entries with
            // iconId -1 are skipped.
            if (GameEngine.pool == this) {
               for (int i = client.hintArrows.length - 1; i >= 0; --i) {
                  FileStore loc = client.hintArrows[i];
                  if (loc != null && -1 != -1067178515 * loc.iconId) {
                     if (1 == 1938700591 * loc.type) {
                        ReferenceNode npc = (ReferenceNode) client.npcTable.get(310273481 * loc.targetIndex);
                        if (null != npc) {
                           Coordinate coord = Coordinate.subtract(((Npc) npc.value).getEntity().state, GameEngine.pool.getEntity().state);
                           int locHeight = (int) coord.x;
                           int distSq = (int) coord.z;
                           drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                        }
                     }

                     if (2 == 1938700591 * loc.type) {
                        Coordinate coord = GameEngine.pool.getEntity().state;
                        long locHeight = loc.targetX * 1758757959 - (int) coord.x;
                        long distSq = loc.targetZ * 1154173309 - (int) coord.z;
                        // Example: a radius of 2 becomes 1024 units, and the cap passed on is
                        // 1048576.
                        long radius = loc.radius * -452556443 << 9;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, -1067178515 * loc.iconId, radius * radius);
                     }

                     if (1938700591 * loc.type == 10 && loc.targetIndex * 310273481 >= 0 && 310273481 * loc.targetIndex < client.players.length) {
                        NpcEntity otherNpc = client.players[loc.targetIndex * 310273481];
                        if (otherNpc != null) {
                           Coordinate coord = Coordinate.subtract(otherNpc.getEntity().state, GameEngine.pool.getEntity().state);
                           int locHeight = (int) coord.x;
                           int distSq = (int) coord.z;
                           drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                        }
                     }
                  }
               }
            }

            fullTransform.copyFrom(baseTransform);
            fullTransform.translate(0.0F, -5 - lerpY * 1454146499, 0.0F);

            if (iconCache == null || iconCache.length < parts.length) {
               allocateIcons(parts.length, (byte) -82);
            }

            if (null == renderSprite) {
               renderSprite = LocType.createSprite(true, (byte) -119);
            }

            renderParts(gfx, parts, fullTransform, false, -1503809211);

            // Each present part renders into its own icon slot. Missing parts mark that slot
            // inactive.
            for (int partIdx = 0; partIdx < parts.length; partIdx++) {
               if (null != parts[partIdx]) {
                  parts[partIdx].render(fullTransform, iconCache[partIdx], this == GameEngine.pool ? 1 : 0);
               } else {
                  iconCache[partIdx].active = false;
               }
            }

            if (overlay != null) {
               gfx.removeListener(overlay.getBounds());
            }

            for (int partIdx = 0; partIdx < parts.length; partIdx++) {
               if (null != parts[partIdx]) {
                  animated |= parts[partIdx].hasAnimation();
               }

               parts[partIdx] = null;
            }

            lastRenderTime = 2027799501 * client.tick;
            return renderSprite;
         } else {
            return null;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fy(" + ')');
      }
   }

   /**
    * Prepends a tile to the path. pathLength grows by one until it reaches posArrX.length - 1,
    * then stays there, each entry moves back one slot and the last one drops off. Example: with
    * arrays of length 10 and pathLength 9, the length stays 9 and the old entry 9 is replaced by
    * entry 8. posArrY and pathDir must be at least as long as posArrX.
    */
   final void pushPosition(int tileX, int tileY, byte arg2, int arg3) {
      try {
         if (-202966885 * pathLength < posArrX.length - 1) {
            pathLength += 650390931;
         }

         // The shift runs from the back so no entry is overwritten before it is copied.
         for (int i = pathLength * -202966885; i > 0; i--) {
            posArrX[i] = posArrX[i - 1];
            posArrY[i] = posArrY[i - 1];
            pathDir[i] = pathDir[i - 1];
         }

         posArrX[0] = tileX;
         posArrY[0] = tileY;
         pathDir[0] = arg2;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hd(" + ')');
      }
   }

   /**
    * With a def whose animationId is set, the size comes from that XpTable entry. Otherwise it is
    * Actor2's default size.
    */
   @Override
   public int getBaseSize() {
      if (def != null && def.animationId * 1307068965 != -1) {
         return XpTable.xpService.lookup(1307068965 * def.animationId, 1127796108).size * 378896463;
      } else {
         return super.getDefaultSize((byte) 22);
      }
   }

   /**
    * Returns a new Coordinate from Coordinate.create on every call and does not use this entity's
    * state.
    */
   @Override
   public Coordinate getPosition(int arg0) {
      try {
         return Coordinate.create();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.x(" + ')');
      }
   }

   /**
    * Same choice as getBaseSize, wrapped. The update readers and the placement code all use this
    * size, so a transformed entity is placed by its entry's size.
    */
   @Override
   public int getDefaultSize(byte arg0) {
      try {
         if (def != null && def.animationId * 1307068965 != -1) {
            return XpTable.xpService.lookup(1307068965 * def.animationId, 1647401708).size * 378896463;
         } else {
            return super.getDefaultSize((byte) -1);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.bh(" + ')');
      }
   }

   /**
    * Same hit test as isTall, without the try block.
    */
   @Override
   boolean isFlyingTile(GfxContext gfx, int arg2, int arg3) {
      if (def != null && prepareRender(gfx, 131072, -588508580)) {
         Matrix transform = getMatrix();
         boolean result = false;

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx] && parts[partIdx].hitTest(arg2, arg3, transform, true, 0)) {
               result = true;
               break;
            }
         }

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            parts[partIdx] = null;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * All five animation getters here return ownerId read back, the short stored by readAppearance.
    */
   @Override
   int getStandAnimation(int arg0) {
      try {
         return -1583074505 * ownerId;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.bk(" + ')');
      }
   }

   /**
    * Same value as getStandAnimation.
    */
   @Override
   int getWalkAnimation() {
      return -1583074505 * ownerId;
   }

   /**
    * Draws a direction marker for a target at offset (dx, dy) when the squared distance lies
    * between 262144 (512 squared, one tile) and maxDistSq, both ends included. A target within one
    * tile, or beyond the cap, gets no marker.
    */
   void drawAreaMarker(GfxContext gfx, Matrix modelMatrix, Model sourceModel, long dx, long dy, int sprite, long maxDistSq) {
      try {
         long dSq = dx * dx + dy * dy;
         if (dSq >= 262144L && dSq <= maxDistSq) {
            // atan2 is scaled so that a full turn is 16384 steps, matching the 0x3fff mask, and
            // then made relative to the entity's yaw. Example: dx 0 with dy positive gives 0, so
            // with a yaw of 4096 the angle is 12288.
            int angle = (int) (Math.atan2(dx, dy) * 2607.5945876176133 - random.getYaw((byte) 112)) & 0x3fff;
            Model cube = TextureSettings.loadConfigured(gfx, angle, posX * 412357233, -1088372327 * posY, 1215126257 * posZ, sprite, (byte) 127);
            if (null != cube) {
               // The marker is drawn without depth testing, and depth testing is turned back on
               // afterwards.
               gfx.setDepthTest(false);
               cube.render(modelMatrix, null, 0);
               gfx.setDepthTest(true);
            }

         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hu(" + ')');
      }
   }

   /**
    * Same value as the other animation getters.
    */
   @Override
   int getStandTurnAnimation() {
      return -1583074505 * ownerId;
   }

   /**
    * Same value as the other animation getters.
    */
   @Override
   int getTurnAnimation() {
      return -1583074505 * ownerId;
   }

   /**
    * Same value as the other animation getters.
    */
   @Override
   int getRunAnimation() {
      return -1583074505 * ownerId;
   }

   /**
    * Same frame steps as buildRenderStateEx, without a try block: ease lerpY, draw the optional
    * shadow, draw markers for GameEngine.pool, draw the body, then clear parts and record the
    * tick.
    */
   @Override
   Sprite buildRenderState(GfxContext gfx) {
      if (null != def && prepareRender(gfx, 2048, 643339470)) {
         Matrix fullTransform = gfx.createMatrix();
         Matrix baseTransform = getMatrix();

         Entity entity = getEntity();
         int index = random.getYaw((byte) 27);

         ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
         if (tile != null && null != tile.textureSet) {
            int offset = 1454146499 * lerpY - tile.textureSet.sizeClass;
            // Example: lerpY 40 with sizeClass 60 gives 40 - (-20 / 10) = 42, moving up towards
            // the tile height.
            lerpY = (int) (lerpY * 1454146499 - (float) offset / 10.0F) * 1457259755;
         } else {
            lerpY = (int) (1454146499 * lerpY - (float) (1454146499 * lerpY) / 10.0F) * 1457259755;
         }

         fullTransform.copyFrom(baseTransform);
         fullTransform.translate(0.0F, -20 - 1454146499 * lerpY, 0.0F);

         Sprite renderSprite = null;
         animated = false;

         // Shadow gate: the textureQuality option set to 1, a visible profile, and no animation
         // entry or one with hasShadow.
         if (ObjectDefinition.options.textureQuality.getValue(1566352597) == 1 && getRenderProfile((short) 719).visible && (def.animationId * 1307068965 == -1 || XpTable.xpService.lookup(def.animationId * 1307068965, 1790701281).hasShadow)) {
            Lighting renderLight = lighting.isActive(1370801750) && lighting.isBlocking(-2047647071) ? lighting : null;
            WidgetRenderer2 widgetRenderer2 = widgetRenderer.isActive(1000073130) && (!widgetRenderer.requireCondition || null == renderLight) ? widgetRenderer : null;

            short maskIndex = WorldState.current.maskIndex;
            byte maskType = WorldState.current.maskType;

            if (-1 != def.animationId * 1307068965) {
               maskIndex = XpTable.xpService.lookup(def.animationId * 1307068965, 1246479483).shadowModelId;
               maskType = XpTable.xpService.lookup(1307068965 * def.animationId, 1330875277).shadowScale;
            }

            Model shadowModel = null;
            if (maskIndex > -1 && ObjectDefinition.options.weatherState.getValue(-1866620613) == 1) {
               shadowModel = Transform.createModel(gfx, index, posX * 412357233, posY * -1088372327, posZ * 1215126257, parts[0], maskIndex, maskType, widgetRenderer2 != null ? widgetRenderer2 : renderLight, (byte) 0);
            } else {
               shadowModel = CharUtil.buildShadow(gfx, index, posX * 412357233, -1088372327 * posY, 1215126257 * posZ, 1, parts[0], 0, 0, 160, 240, null != widgetRenderer2 ? widgetRenderer2 : renderLight, -252004637);
            }

            if (null != shadowModel) {
               if (iconCache == null || iconCache.length < parts.length + 1) {
                  allocateIcons(1 + parts.length, (byte) -65);
               }

               renderSprite = LocType.createSprite(true, (byte) -34);
               animated = true;
               gfx.setDepthTest(false);
               shadowModel.render(fullTransform, iconCache[parts.length], 0);
               gfx.setDepthTest(true);
            }
         }

         // Only GameEngine.pool draws the hint-arrow markers. Types 1, 2 and 10 each test their
         // own target.
         if (GameEngine.pool == this) {
            for (int i = client.hintArrows.length - 1; i >= 0; --i) {
               FileStore loc = client.hintArrows[i];
               if (loc != null && -1 != -1067178515 * loc.iconId) {
                  if (1 == 1938700591 * loc.type) {
                     ReferenceNode npc = (ReferenceNode) client.npcTable.get(310273481 * loc.targetIndex);
                     if (null != npc) {
                        Coordinate coord = Coordinate.subtract(((Npc) npc.value).getEntity().state, GameEngine.pool.getEntity().state);
                        int locHeight = (int) coord.x;
                        int distSq = (int) coord.z;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                     }
                  }

                  if (2 == 1938700591 * loc.type) {
                     Coordinate coord = GameEngine.pool.getEntity().state;
                     long locHeight = loc.targetX * 1758757959 - (int) coord.x;
                     long distSq = loc.targetZ * 1154173309 - (int) coord.z;
                     long radius = loc.radius * -452556443 << 9;
                     drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, -1067178515 * loc.iconId, radius * radius);
                  }

                  if (1938700591 * loc.type == 10 && loc.targetIndex * 310273481 >= 0 && 310273481 * loc.targetIndex < client.players.length) {
                     NpcEntity otherNpc = client.players[loc.targetIndex * 310273481];
                     if (otherNpc != null) {
                        Coordinate coord = Coordinate.subtract(otherNpc.getEntity().state, GameEngine.pool.getEntity().state);
                        int locHeight = (int) coord.x;
                        int distSq = (int) coord.z;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                     }
                  }
               }
            }
         }

         fullTransform.copyFrom(baseTransform);
         fullTransform.translate(0.0F, -5 - lerpY * 1454146499, 0.0F);

         if (iconCache == null || iconCache.length < parts.length) {
            allocateIcons(parts.length, (byte) -87);
         }

         // Without a shadow, the sprite is created here instead, so the caller always gets one
         // after a successful build.
         if (null == renderSprite) {
            renderSprite = LocType.createSprite(true, (byte) -83);
         }

         renderParts(gfx, parts, fullTransform, false, -1503809211);

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx]) {
               parts[partIdx].render(fullTransform, iconCache[partIdx], this == GameEngine.pool ? 1 : 0);
            } else {
               iconCache[partIdx].active = false;
            }
         }

         if (overlay != null) {
            gfx.removeListener(overlay.getBounds());
         }

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx]) {
               animated |= parts[partIdx].hasAnimation();
            }

            parts[partIdx] = null;
         }

         lastRenderTime = 2027799501 * client.tick;
         return renderSprite;
      } else {
         return null;
      }
   }

   /**
    * Same frame steps as buildRenderState. Callers get null only when def is null or prepareRender
    * fails.
    */
   @Override
   Sprite buildRenderStateAlt(GfxContext gfx) {
      if (null != def && prepareRender(gfx, 2048, -123303174)) {
         Matrix fullTransform = gfx.createMatrix();
         Matrix baseTransform = getMatrix();

         Entity entity = getEntity();
         int index = random.getYaw((byte) 36);

         ScriptFrame2 tile = ShadedDrawHelper.tiles[plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
         // A tile with a texture set draws lerpY towards its sizeClass. Anywhere else lerpY decays
         // towards 0 by a tenth a frame.
         if (tile != null && null != tile.textureSet) {
            int offset = 1454146499 * lerpY - tile.textureSet.sizeClass;
            lerpY = (int) (lerpY * 1454146499 - (float) offset / 10.0F) * 1457259755;
         } else {
            lerpY = (int) (1454146499 * lerpY - (float) (1454146499 * lerpY) / 10.0F) * 1457259755;
         }

         fullTransform.copyFrom(baseTransform);
         fullTransform.translate(0.0F, -20 - 1454146499 * lerpY, 0.0F);

         Sprite renderSprite = null;
         animated = false;

         if (ObjectDefinition.options.textureQuality.getValue(1792325276) == 1 && getRenderProfile((short) 719).visible && (def.animationId * 1307068965 == -1 || XpTable.xpService.lookup(def.animationId * 1307068965, 1991513392).hasShadow)) {
            Lighting renderLight = lighting.isActive(-1492749541) && lighting.isBlocking(-1631495586) ? lighting : null;
            WidgetRenderer2 widgetRenderer2 = widgetRenderer.isActive(1589539439) && (!widgetRenderer.requireCondition || null == renderLight) ? widgetRenderer : null;

            short maskIndex = WorldState.current.maskIndex;
            byte maskType = WorldState.current.maskType;

            if (-1 != def.animationId * 1307068965) {
               maskIndex = XpTable.xpService.lookup(def.animationId * 1307068965, 1502977980).shadowModelId;
               maskType = XpTable.xpService.lookup(1307068965 * def.animationId, 1184380709).shadowScale;
            }

            Model shadowModel = null;
            if (maskIndex > -1 && ObjectDefinition.options.weatherState.getValue(-1956904834) == 1) {
               shadowModel = Transform.createModel(gfx, index, posX * 412357233, posY * -1088372327, posZ * 1215126257, parts[0], maskIndex, maskType, widgetRenderer2 != null ? widgetRenderer2 : renderLight, (byte) 0);
            } else {
               shadowModel = CharUtil.buildShadow(gfx, index, posX * 412357233, -1088372327 * posY, 1215126257 * posZ, 1, parts[0], 0, 0, 160, 240, null != widgetRenderer2 ? widgetRenderer2 : renderLight, 357455310);
            }

            if (null != shadowModel) {
               // The shadow's icon sits at index parts.length, one past the body parts.
               if (iconCache == null || iconCache.length < parts.length + 1) {
                  allocateIcons(1 + parts.length, (byte) -103);
               }

               renderSprite = LocType.createSprite(true, (byte) -32);
               animated = true;
               gfx.setDepthTest(false);
               shadowModel.render(fullTransform, iconCache[parts.length], 0);
               gfx.setDepthTest(true);
            }
         }

         if (GameEngine.pool == this) {
            for (int i = client.hintArrows.length - 1; i >= 0; --i) {
               FileStore loc = client.hintArrows[i];
               if (loc != null && -1 != -1067178515 * loc.iconId) {
                  if (1 == 1938700591 * loc.type) {
                     ReferenceNode npc = (ReferenceNode) client.npcTable.get(310273481 * loc.targetIndex);
                     if (null != npc) {
                        Coordinate coord = Coordinate.subtract(((Npc) npc.value).getEntity().state, GameEngine.pool.getEntity().state);
                        int locHeight = (int) coord.x;
                        int distSq = (int) coord.z;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                     }
                  }

                  if (2 == 1938700591 * loc.type) {
                     Coordinate coord = GameEngine.pool.getEntity().state;
                     long locHeight = loc.targetX * 1758757959 - (int) coord.x;
                     long distSq = loc.targetZ * 1154173309 - (int) coord.z;
                     long radius = loc.radius * -452556443 << 9;
                     drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, -1067178515 * loc.iconId, radius * radius);
                  }

                  if (1938700591 * loc.type == 10 && loc.targetIndex * 310273481 >= 0 && 310273481 * loc.targetIndex < client.players.length) {
                     NpcEntity otherNpc = client.players[loc.targetIndex * 310273481];
                     if (otherNpc != null) {
                        Coordinate coord = Coordinate.subtract(otherNpc.getEntity().state, GameEngine.pool.getEntity().state);
                        int locHeight = (int) coord.x;
                        int distSq = (int) coord.z;
                        drawAreaMarker(gfx, fullTransform, parts[0], locHeight, distSq, loc.iconId * -1067178515, 92160000L);
                     }
                  }
               }
            }
         }

         fullTransform.copyFrom(baseTransform);
         fullTransform.translate(0.0F, -5 - lerpY * 1454146499, 0.0F);

         if (iconCache == null || iconCache.length < parts.length) {
            allocateIcons(parts.length, (byte) -101);
         }

         if (null == renderSprite) {
            renderSprite = LocType.createSprite(true, (byte) -10);
         }

         renderParts(gfx, parts, fullTransform, false, -1503809211);

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx]) {
               parts[partIdx].render(fullTransform, iconCache[partIdx], this == GameEngine.pool ? 1 : 0);
            } else {
               iconCache[partIdx].active = false;
            }
         }

         if (overlay != null) {
            gfx.removeListener(overlay.getBounds());
         }

         // Clearing every part after use means the next frame's prepareRender must build them
         // again.
         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx]) {
               animated |= parts[partIdx].hasAnimation();
            }

            parts[partIdx] = null;
         }

         lastRenderTime = 2027799501 * client.tick;
         return renderSprite;
      } else {
         return null;
      }
   }

   /**
    * Builds parts[0] from def for this frame and fits it to the footprint. flags gains 7 when the
    * profile has a footprint, width offset or animation speed, and 524288 while a tint is active.
    * realFlags keeps the caller's value for drawParts. It returns false, after the memory steps,
    * when def builds no model.
    */
   boolean prepareRender(GfxContext gfx, int flags, int arg2) {
      try {
         int realFlags = flags;
         ObjectDefinition4 profile = getRenderProfile((short) 719);

         // Lighting is passed to the build only when it is active and not blocking.
         Lighting renderLight = lighting.isActive(-517860946) && !lighting.isBlocking(-2013232420) ? lighting : null;
         WidgetRenderer2 widgetRenderer2 = widgetRenderer.isActive(486796621) && !hideModel && (!widgetRenderer.requireCondition || null == renderLight) ? widgetRenderer : null;

         int xFootprint = profile.sizeX * -1503004809;
         int zFootprint = profile.sizeY * 161578605;
         // Any of the four profile values being nonzero adds flag bits 1, 2 and 4 to the build.
         if (0 != xFootprint || 0 != zFootprint || 0 != profile.widthOffset * 62431613 || 189308915 * profile.animationSpeed != 0) {
            flags |= 7;
         }

         int angle = random.getYaw((byte) 58);
         int areaId = 0;

         // the tint only applies between its start and end cycle
         if (tintAmount != 0
                 && client.cycle >= tintStartCycle * 66419767
                 && client.cycle < tintEndCycle * 1997616161) {
            // Example: with tint cycles read back as 100 and 150, cycles 100 to 149 apply the tint
            // and cycle 150 does not, because the end is exclusive.
            areaId = 1;
         }

         if (areaId != 0) {
            flags |= 524288;
         }

         parts[0] = def.buildCachedModel(gfx, flags, SpriteCache.defaultRenderer, TileEffect.cachedFrame, XpTable.xpService, FontRegistry.definitions, Defaults.slotTable, Defaults.slotTable, renderLight, widgetRenderer2, filters, slotDirections, angle, true, DefinitionRefs.entityDefinitions, -662377042);
         // This local renderMode holds the memory level and hides the field of the same name for
         // the rest of the method.
         int renderMode = RenderMode.getMemoryLevel((byte) -113);
         // When memoryLimit reads back below 96 and the level is above 50, the scene caches are
         // trimmed on every call.
         if (DisplaySettings.memoryLimit * -1314606577 < 96 && renderMode > 50) {
            Scene.trimCaches(-2061720443);
         }

         // keep the reserved buffer pool sized to the memory level
         if (ClientSettings.buildMode != ThreadUtil.defaultMode && renderMode < 50) {
            // Example: level 45 gives amount 5. The first loop allocates 102400-byte buffers until
            // 5 are held, and the second frees buffers down to 5.
            int amount = 50 - renderMode;
            while (amount > -188077195 * client.reservedBlocks) {
               MathSolver.buffers[-188077195 * client.reservedBlocks] = new byte[102400];
               client.reservedBlocks -= 1697444643;
            }

            while (amount < client.reservedBlocks * -188077195) {
               client.reservedBlocks -= -1697444643;
               MathSolver.buffers[client.reservedBlocks * -188077195] = null;
            }
         } else if (ThreadUtil.defaultMode != ClientSettings.buildMode) {
            MathSolver.buffers = new byte[50][];
            client.reservedBlocks = 0;
         }

         if (parts[0] == null) {
            return false;
         } else {
            // The model's width and height are stored, through their multipliers, before any
            // bounds are applied.
            lastModelW = parts[0].getModelWidth() * -1027212315;
            lastModelH = parts[0].getHeight() * -908130583;
            Model model = parts[0];
            model.updateBounds();

            attachModel(parts[0], -2080122625);

            // With no profile footprint, the bounds are a square of the default size in 512-unit
            // tiles. Example: size 2 gives 1024 by 1024 with no offset.
            if (0 == xFootprint && 0 == zFootprint) {
               applyBounds(angle, getDefaultSize((byte) -110) << 9, getDefaultSize((byte) 29) << 9, 0, 0, (short) -12842);
            } else {
               // With a profile footprint, its sizes and offsets are used, and the model is tilted
               // by posX and posY and shifted on y by posZ when each is nonzero.
               applyBounds(angle, xFootprint, zFootprint, profile.offsetX * -1183377265, profile.offsetY * -1973804025, (short) 17855);
               if (412357233 * posX != 0) {
                  model.applyTiltX(posX * 412357233);
               }

               if (0 != -1088372327 * posY) {
                  model.applyTiltZ(-1088372327 * posY);
               }

               if (0 != posZ * 1215126257) {
                  model.translate(0, posZ * 1215126257, 0);
               }
            }

            if (areaId != 0) {
               // Only the low 8 bits of tintAmount reach setTints.
               model.setTints(lightX, lightY, lightZ, tintAmount & 255);
            }

            if (!hideModel) {
               // drawParts gets the caller's flags, without the bits added above.
               drawParts(gfx, profile, realFlags, xFootprint, zFootprint, angle, -247019748);
            }

            return true;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hh(" + ')');
      }
   }

   /**
    * Same steps as prepareRender, without the try block. It also returns false when def builds no
    * model.
    */
   boolean prepareRenderDirect(GfxContext gfx, int flags) {
      int realFlags = flags;
      ObjectDefinition4 profile = getRenderProfile((short) 719);

      Lighting renderLight = lighting.isActive(-1894313420) && !lighting.isBlocking(-1965573849) ? lighting : null;
      WidgetRenderer2 widgetRenderer2 = widgetRenderer.isActive(1403075791) && !hideModel && (!widgetRenderer.requireCondition || null == renderLight) ? widgetRenderer : null;

      int xFootprint = profile.sizeX * -1503004809;
      int zFootprint = profile.sizeY * 161578605;
      if (0 != xFootprint || 0 != zFootprint || 0 != profile.widthOffset * 62431613 || 189308915 * profile.animationSpeed != 0) {
         flags |= 7;
      }

      int angle = random.getYaw((byte) 112);
      int areaId = 0;

      // The tint window starts at tintStartCycle inclusive and ends at tintEndCycle exclusive,
      // both read through their multipliers.
      if (tintAmount != 0
              && client.cycle >= tintStartCycle * 66419767
              && client.cycle < tintEndCycle * 1997616161) {
         areaId = 1;
      }

      if (areaId != 0) {
         flags |= 524288;
      }

      parts[0] = def.buildCachedModel(gfx, flags, SpriteCache.defaultRenderer, TileEffect.cachedFrame, XpTable.xpService, FontRegistry.definitions, Defaults.slotTable, Defaults.slotTable, renderLight, widgetRenderer2, filters, slotDirections, angle, true, DefinitionRefs.entityDefinitions, -291688429);
      int renderMode = RenderMode.getMemoryLevel((byte) -3);
      if (DisplaySettings.memoryLimit * -1314606577 < 96 && renderMode > 50) {
         Scene.trimCaches(-1824820635);
      }

      // The reserved buffer pool is resized towards 50 minus the memory level outside the default
      // build mode.
      if (ClientSettings.buildMode != ThreadUtil.defaultMode && renderMode < 50) {
         int amount = 50 - renderMode;
         while (amount > -188077195 * client.reservedBlocks) {
            MathSolver.buffers[-188077195 * client.reservedBlocks] = new byte[102400];
            client.reservedBlocks -= 1697444643;
         }

         while (amount < client.reservedBlocks * -188077195) {
            client.reservedBlocks -= -1697444643;
            MathSolver.buffers[client.reservedBlocks * -188077195] = null;
         }
      } else if (ThreadUtil.defaultMode != ClientSettings.buildMode) {
         MathSolver.buffers = new byte[50][];
         client.reservedBlocks = 0;
      }

      if (parts[0] == null) {
         return false;
      } else {
         lastModelW = parts[0].getModelWidth() * -1027212315;
         lastModelH = parts[0].getHeight() * -908130583;
         Model model = parts[0];
         model.updateBounds();

         attachModel(parts[0], -2016570840);

         // Zero footprint sizes fall back to a square footprint of getDefaultSize tiles.
         if (0 == xFootprint && 0 == zFootprint) {
            applyBounds(angle, getDefaultSize((byte) 55) << 9, getDefaultSize((byte) -43) << 9, 0, 0, (short) -5662);
         } else {
            applyBounds(angle, xFootprint, zFootprint, profile.offsetX * -1183377265, profile.offsetY * -1973804025, (short) 11559);
            if (412357233 * posX != 0) {
               model.applyTiltX(posX * 412357233);
            }

            if (0 != -1088372327 * posY) {
               model.applyTiltZ(-1088372327 * posY);
            }

            if (0 != posZ * 1215126257) {
               model.translate(0, posZ * 1215126257, 0);
            }
         }

         if (areaId != 0) {
            model.setTints(lightX, lightY, lightZ, tintAmount & 255);
         }

         if (!hideModel) {
            drawParts(gfx, profile, realFlags, xFootprint, zFootprint, angle, -786335031);
         }

         return true;
      }
   }

   /**
    * Always -1 for this type.
    */
   @Override
   public int getFootprintRadius() {
      return -1;
   }

   /**
    * The stored index read back through its multiplier.
    */
   @Override
   public int getId() {
      return index * 1539038021;
   }

   /**
    * Always false, inside a try block.
    */
   @Override
   final boolean isSwimming(int arg0) {
      try {
         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fu(" + ')');
      }
   }

   /**
    * Returns the shared WorldState.current.enabled flag, like isDeadFlag and isEnabled.
    */
   @Override
   public boolean isTradeEnabledFlag() {
      return WorldState.current.enabled;
   }

   /**
    * Same world flag, wrapped. arg0 does not change the result.
    */
   @Override
   public boolean isEnabled(int arg0) {
      try {
         return WorldState.current.enabled;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.bo(" + ')');
      }
   }

   /**
    * Same path prepend as pushPosition, without the try block.
    */
   final void pushPositionAlt(int tileX, int tileY, byte arg2) {
      if (-202966885 * pathLength < posArrX.length - 1) {
         pathLength += 650390931;
      }

      // Entries move from the back towards the front, so each is copied before it is overwritten.
      for (int i = pathLength * -202966885; i > 0; i--) {
         posArrX[i] = posArrX[i - 1];
         posArrY[i] = posArrY[i - 1];
         pathDir[i] = pathDir[i - 1];
      }

      posArrX[0] = tileX;
      posArrY[0] = tileY;
      pathDir[0] = arg2;
   }

   /**
    * Same path prepend as pushPosition. The newest tile always lands at index 0.
    */
   final void pushPositionAlt2(int tileX, int tileY, byte arg2) {
      if (-202966885 * pathLength < posArrX.length - 1) {
         pathLength += 650390931;
      }

      for (int i = pathLength * -202966885; i > 0; i--) {
         posArrX[i] = posArrX[i - 1];
         posArrY[i] = posArrY[i - 1];
         pathDir[i] = pathDir[i - 1];
      }

      posArrX[0] = tileX;
      posArrY[0] = tileY;
      pathDir[0] = arg2;
   }

   /**
    * Same path prepend as pushPosition. Once the path is full, the oldest entry is lost on each
    * call.
    */
   final void pushPositionAlt3(int tileX, int tileY, byte arg2) {
      if (-202966885 * pathLength < posArrX.length - 1) {
         pathLength += 650390931;
      }

      for (int i = pathLength * -202966885; i > 0; i--) {
         posArrX[i] = posArrX[i - 1];
         posArrY[i] = posArrY[i - 1];
         pathDir[i] = pathDir[i - 1];
      }

      posArrX[0] = tileX;
      posArrY[0] = tileY;
      pathDir[0] = arg2;
   }

   /**
    * Always null for this type, inside a try block.
    */
   @Override
   public Model2 buildModelAt(GfxContext gfx, int arg1) {
      try {
         return null;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fn(" + ')');
      }
   }

   /**
    * Same index value as getId and getUid.
    */
   @Override
   public int getIndex() {
      return index * 1539038021;
   }

   /**
    * Draws the body only. With clipped set, prepareRender is skipped and clipped is passed on to
    * renderParts. Otherwise prepareRender with flags 0 must succeed. The transform comes from the
    * entity, moved -5 on y, and every part is cleared afterwards.
    */
   @Override
   void drawEntityPlain(GfxContext gfx) {
      if (null != def) {
         if (clipped || prepareRender(gfx, 0, -1074164777)) {
            Matrix transform = gfx.createMatrix();
            transform.fromTransform(getEntity());
            transform.translate(0.0F, -5.0F, 0.0F);

            renderParts(gfx, parts, transform, clipped, -1503809211);

            for (int partIdx = 0; partIdx < parts.length; partIdx++) {
               parts[partIdx] = null;
            }
         }
      }
   }

   /**
    * Same as drawEntityPlain, with early returns and a wrapping try block. A null def or a failed
    * build draws nothing.
    */
   @Override
   void drawEntity(GfxContext gfx, int arg1) {
      try {
         if (null == def) {
            return;
         }

         if (!clipped && !prepareRender(gfx, 0, -1624149986)) {
            return;
         }

         Matrix transform = gfx.createMatrix();
         transform.fromTransform(getEntity());
         transform.translate(0.0F, -5.0F, 0.0F);

         renderParts(gfx, parts, transform, clipped, -1503809211);

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            parts[partIdx] = null;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.fj(" + ')');
      }
   }

   /**
    * Same visibility rule as getAnimator: label present and chat mode 0 or 3, or mode 1 with
    * baseName a friend.
    */
   @Override
   public SpriteInfo getAnimatorA() {
      if (spriteInfo != null) {
         if (null == spriteInfo.label) {
            return null;
         }

         if (client.publicChatMode * 1777942391 == 0 || 3 == client.publicChatMode * 1777942391 || client.publicChatMode * 1777942391 == 1 && Widget.isInFriendList(baseName, -1684641668)) {
            return spriteInfo;
         }
      }

      return null;
   }

   /**
    * Same rule as getAnimator. A spriteInfo with a null label always gives null.
    */
   @Override
   public SpriteInfo getAnimatorB() {
      if (spriteInfo != null) {
         if (null == spriteInfo.label) {
            return null;
         }

         if (client.publicChatMode * 1777942391 == 0 || 3 == client.publicChatMode * 1777942391 || client.publicChatMode * 1777942391 == 1 && Widget.isInFriendList(baseName, -1987169409)) {
            return spriteInfo;
         }
      }

      return null;
   }

   /**
    * Same rule as getAnimator, without a try block.
    */
   @Override
   public SpriteInfo getAnimatorD() {
      if (spriteInfo != null) {
         if (null == spriteInfo.label) {
            return null;
         }

         if (client.publicChatMode * 1777942391 == 0 || 3 == client.publicChatMode * 1777942391 || client.publicChatMode * 1777942391 == 1 && Widget.isInFriendList(baseName, -1674138857)) {
            return spriteInfo;
         }
      }

      return null;
   }

   /**
    * Same rule as getAnimator. Chat modes other than 0, 1 and 3 always give null.
    */
   @Override
   public SpriteInfo getAnimatorC() {
      if (spriteInfo != null) {
         if (null == spriteInfo.label) {
            return null;
         }

         if (client.publicChatMode * 1777942391 == 0 || 3 == client.publicChatMode * 1777942391 || client.publicChatMode * 1777942391 == 1 && Widget.isInFriendList(baseName, -1043950794)) {
            return spriteInfo;
         }
      }

      return null;
   }

   /**
    * The bubble lasts the world text duration in seconds times the ticks a second (TimerCommand.nanosPerTick); arg3 is unused.
    */
   public void showOverheadTextAt(String arg0, int arg1, int arg2, int arg3) {
      try {
         // The duration is a plain int product. Example: a textDuration read back as 3 with
         // nanosPerTick returning 50 passes 150.
         showTextBubble(arg0, arg1, arg2, TimerCommand.nanosPerTick(-1210683043) * (-1140952081 * WorldState.current.textDuration), (byte) -70);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hb(" + ')');
      }
   }

   /**
    * Returns the shared world flag, the same for every instance.
    */
   @Override
   public boolean isVisibleFlag() {
      return WorldState.current.enabled;
   }

   /**
    * Returns the shared world flag, the same for every instance.
    */
   @Override
   public boolean isShownFlag() {
      return WorldState.current.enabled;
   }

   /**
    * Always null for this type.
    */
   @Override
   public Model2 createShadow(GfxContext gfx) {
      return null;
   }

   /**
    * Always null for this type.
    */
   @Override
   public Model2 createHealthBar(GfxContext gfx) {
      return null;
   }

   /**
    * Returns a new Coordinate on every call and does not use this entity's state.
    */
   @Override
   public Coordinate createTransform() {
      return Coordinate.create();
   }

   /**
    * Same as createTransform.
    */
   @Override
   public Coordinate createTransformAlt() {
      return Coordinate.create();
   }

   /**
    * Maps index i to -i - 1, so index 0 gives -1 and index 5 gives -6. For indexes of 0 or more,
    * these ids never clash with the index itself.
    */
   @Override
   public int getNextId() {
      return -(index * 1539038021) - 1;
   }

   /**
    * Same -index - 1 mapping as getNextId, inside a try block.
    */
   @Override
   public int getNextUid(short arg0) {
      try {
         return -(index * 1539038021) - 1;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.cq(" + ')');
      }
   }

   /**
    * Same -index - 1 mapping as getNextId.
    */
   @Override
   public int getNextIndex() {
      return -(index * 1539038021) - 1;
   }

   /** Same as relocate. */
   public void setWorldPosition(int x, float y, int z) {
      this.relocate(x, y, z);
   }

   /**
    * The stored index read back through its multiplier.
    */
   @Override
   public int getUid() {
      return index * 1539038021;
   }

   /**
    * Rotation about the vertical axis by the turn angle only (the heading is setRotation's first angle).
    */
   @Override
   public Quaternion getTransformA() {
      // A new Quaternion is built on every call, so callers may change it without affecting the
      // entity.
      Quaternion transform = Quaternion.create();
      transform.rotate(TrigTable.angleToRadiansExact(-1613273029 * random.angle), 0.0F, 0.0F);
      return transform;
   }

   /**
    * Same rotation as getTransformA, inside a try block.
    */
   @Override
   public Quaternion getTransformB(int arg0) {
      try {
         Quaternion transform = Quaternion.create();
         transform.rotate(TrigTable.angleToRadiansExact(-1613273029 * random.angle), 0.0F, 0.0F);
         return transform;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.k(" + ')');
      }
   }

   /**
    * Same rotation as getTransformA.
    */
   @Override
   public Quaternion getTransformC() {
      Quaternion transform = Quaternion.create();
      transform.rotate(TrigTable.angleToRadiansExact(-1613273029 * random.angle), 0.0F, 0.0F);
      return transform;
   }

   /**
    * Same computation as getRenderCoordinates. Only the guard passed to obtainPoint differs.
    */
   @Override
   public ScreenPoint getRenderCoordinatesOffset() {
      Coordinate2 cam = client.scene.getBase(1877690028);
      return ServerMessage.obtainPoint(plane, (int) getEntity().state.x + cam.tileX * 1735481856, -(int) getEntity().state.y, (int) getEntity().state.z + 1535489536 * cam.tileY, 994126548);
   }

   /**
    * Same head-icon decoding as readHeadIconsB. Despite the name, it fills headIconIds and
    * headIconValues, not def.
    */
   public void readAppearanceFromReader(ByteReader arg0) {
      arg0.position = 0;

      int flags = arg0.readUnsignedByte((byte) -112);
      for (int slot = 0; slot < headIconIds.length; slot++) {
         if (0 != (flags & 1 << slot)) {
            int type = arg0.readUnsignedByte((byte) -19);
            int value = arg0.readShort(-630577827);
            headIconIds[slot] = type;
            headIconValues[slot] = value;
         } else {
            headIconIds[slot] = -1;
            headIconValues[slot] = -1;
         }
      }

   }

   /**
    * Same screen-point computation as getRenderCoordinates, inside a try block.
    */
   @Override
   public ScreenPoint getRenderCoordinatesSized(int arg0) {
      try {
         Coordinate2 cam = client.scene.getBase(1877690028);
         return ServerMessage.obtainPoint(plane, (int) getEntity().state.x + cam.tileX * 1735481856, -(int) getEntity().state.y, (int) getEntity().state.z + 1535489536 * cam.tileY, 1339566951);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.d(" + ')');
      }
   }

   /**
    * Same marker drawing as drawAreaMarker, without the try block: nothing within one tile or
    * beyond maxDistSq.
    */
   void drawAreaMarkerAlt(GfxContext gfx, Matrix modelMatrix, Model sourceModel, long dx, long dy, int sprite, long maxDistSq) {
      long dSq = dx * dx + dy * dy;
      // 262144 is one 512-unit tile squared, so targets closer than one tile draw no marker.
      if (dSq >= 262144L && dSq <= maxDistSq) {
         int angle = (int) (Math.atan2(dx, dy) * 2607.5945876176133 - random.getYaw((byte) 75)) & 0x3fff;
         Model cube = TextureSettings.loadConfigured(gfx, angle, posX * 412357233, -1088372327 * posY, 1215126257 * posZ, sprite, (byte) 69);
         if (null != cube) {
            gfx.setDepthTest(false);
            cube.render(modelMatrix, null, 0);
            gfx.setDepthTest(true);
         }

      }
   }

   /**
    * Same hit test as isTall. The parts are cleared after testing whether or not a hit was found.
    */
   @Override
   boolean hitTestPlane(GfxContext gfx, int arg2, int arg3) {
      if (def != null && prepareRender(gfx, 131072, -1082314283)) {
         Matrix transform = getMatrix();
         boolean result = false;

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx] && parts[partIdx].hitTest(arg2, arg3, transform, true, 0)) {
               result = true;
               break;
            }
         }

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            parts[partIdx] = null;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Same hit test as isTall, without the try block.
    */
   @Override
   boolean hitTestOverlay(GfxContext gfx, int arg2, int arg3) {
      if (def != null && prepareRender(gfx, 131072, -1016149480)) {
         Matrix transform = getMatrix();
         boolean result = false;

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx] && parts[partIdx].hitTest(arg2, arg3, transform, true, 0)) {
               result = true;
               break;
            }
         }

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            parts[partIdx] = null;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Same hit test as isTall, without the try block.
    */
   @Override
   boolean hitTestRay(GfxContext gfx, int arg2, int arg3) {
      if (def != null && prepareRender(gfx, 131072, -480284184)) {
         Matrix transform = getMatrix();
         boolean result = false;

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            if (null != parts[partIdx] && parts[partIdx].hitTest(arg2, arg3, transform, true, 0)) {
               result = true;
               break;
            }
         }

         for (int partIdx = 0; partIdx < parts.length; partIdx++) {
            parts[partIdx] = null;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Same concatenation as composeName.
    */
   public String composeNameAlt(boolean arg0) {
      String result = "";

      if (null != namePrefix) {
         result = namePrefix;
      }

      if (arg0) {
         result += displayName;
      } else {
         result += baseName;
      }

      if (nameSuffix != null) {
         result += nameSuffix;
      }

      return result;
   }

   /**
    * Same concatenation as composeName. A null chosen name is appended as the text "null".
    */
   public String composeNameAlt2(boolean arg0) {
      String result = "";

      if (null != namePrefix) {
         result = namePrefix;
      }

      if (arg0) {
         result += displayName;
      } else {
         result += baseName;
      }

      if (nameSuffix != null) {
         result += nameSuffix;
      }

      return result;
   }

   /**
    * Same bubble as showOverheadTextAt, with no try block and no extra argument.
    */
   public void showOverheadText(String arg0, int arg1, int arg2) {
      showTextBubble(arg0, arg1, arg2, TimerCommand.nanosPerTick(-1965933761) * (-1140952081 * WorldState.current.textDuration), (byte) -15);
   }

   /**
    * Same choice as selectName, without the try block.
    */
   public String selectNameAlt(boolean arg0) {
      if (arg0) {
         return displayName;
      } else {
         return baseName;
      }
   }

   /**
    * Same choice as selectName, without the try block.
    */
   public String selectNameAlt2(boolean arg0) {
      if (arg0) {
         return displayName;
      } else {
         return baseName;
      }
   }

   /**
    * Decodes the appearance section at the reader's current position into def. It reads one entry
    * for each slot of entityDefinitions.headIds that is not 1, then an optional texture section,
    * then ten extra values, then a short for ownerId. The byte argument becomes renderMode. def is
    * created on the first call.
    */
   public void readAppearance(ByteReader arg0, byte arg1, int arg2) {
      try {
         renderMode = arg1;
         int combat = -1;
         interactionDelta = 0;

         int[] colours = new int[DefinitionRefs.entityDefinitions.headIds.length];
         ModelData5[] textures = new ModelData5[DefinitionRefs.entityDefinitions.headIds.length];
         TextDefinition[] texts = new TextDefinition[DefinitionRefs.entityDefinitions.headIds.length];

         // Each slot starts with a byte. 0 leaves the slot empty with colour 0. Otherwise a second
         // byte completes a 16-bit value, high byte first, which is at least 256.
         for (int slot = 0; slot < DefinitionRefs.entityDefinitions.headIds.length; slot++) {
            if (DefinitionRefs.entityDefinitions.headIds[slot] != 1) {
               int value = arg0.readUnsignedByte((byte) -13);
               if (value == 0) {
                  colours[slot] = 0;
               } else {
                  int lowerValue = arg0.readUnsignedByte((byte) 4) + (value << 8);
                  // Slot 0 carrying 65535 switches to a single transform. A nullable smart value
                  // is read into combat, which is compared with def.animationId below, and a byte
                  // is read into interactionDelta. The loop then stops and the other slots keep
                  // colour 0.
                  if (0 == slot && 65535 == lowerValue) {
                     combat = arg0.readSmartNullable(628396689);
                     interactionDelta = arg0.readUnsignedByte((byte) -9) * -698461767;
                     break;
                  }

                  // Values of 16384 and up name a TileGrid.sharedSprite definition: 16384 is
                  // subtracted and bit 30 is set. Example: 16500 gives 116, stored as 116 |
                  // 0x40000000.
                  if (lowerValue >= 16384) {
                     lowerValue -= 16384;
                     colours[slot] = lowerValue | 1073741824;
                     texts[slot] = TileGrid.sharedSprite.getDefinition(lowerValue, -2078765764);

                     int combatValue = -1291427747 * texts[slot].shadowLevel;
                     if (0 != combatValue) {
                        interactionDelta = combatValue * -698461767;
                     }
                  } else {
                     // Lower values become value - 256 with bit 31 set. Example: 300 becomes 44 |
                     // 0x80000000. Because the value is at least 256, the difference is never
                     // negative.
                     colours[slot] = lowerValue - 256 | -2147483648;
                  }
               }
            }
         }

         // The texture section appears only without a transform. A short mask has one bit for each
         // slot whose headIds entry is 0, counted in slot order. Example: with headIds {0, 1, 0},
         // bit 0 belongs to slot 0 and bit 1 to slot 2.
         if (combat == -1) {
            int flags = arg0.readShort(783960420);
            int bitIndex = 0;

            for (int slot = 0; slot < DefinitionRefs.entityDefinitions.headIds.length; slot++) {
               if (0 == DefinitionRefs.entityDefinitions.headIds[slot]) {
                  if (0 != (flags & 1 << bitIndex)) {
                     textures[slot] = Layout.decodeSprite(texts[slot], arg0, 2029728699);
                  }

                  bitIndex++;
               }
            }
         }

         int[] extraColours = new int[10];
         // Ten bytes are always read, even in transform mode. A value outside the column count of
         // SlotTable.regionData[slot][0], or an empty regionData, is stored as 0.
         for (int slot = 0; slot < 10; slot++) {
            int value = arg0.readUnsignedByte((byte) -57);
            if (SlotTable.regionData.length < 1 || value < 0 || value >= SlotTable.regionData[slot][0].length) {
               value = 0;
            }

            extraColours[slot] = value;
         }

         // ownerId is what every animation getter in this class returns.
         ownerId = arg0.readShort(291056576) * -746982777;
         if (null == def) {
            def = new ModelBuilder2();
         }

         // The old animationId and slot values are captured before setModelData replaces them,
         // because both comparisons below need them.
         int oldDefIndex = 1307068965 * def.animationId;
         int[] oldColours = def.slotValues;
         def.setModelData(getStandAnimation(-494070063), colours, textures, extraColours, this.renderMode == 1, combat, -95179395);
         // A changed transform id can change the footprint size, so the entity is re-centred on
         // its first path tile. Example: tile 10 with the new size 2 gives (10 << 9) + (2 << 8) =
         // 5632.
         if (combat != oldDefIndex) {
            Coordinate coord = Coordinate.copy(getEntity().state);
            coord.x = (posArrX[0] << 9) + (getDefaultSize((byte) -39) << 8);
            coord.z = (posArrY[0] << 9) + (getDefaultSize((byte) -3) << 8);
            setPosition(coord);
            coord.release();
         }

         // For the local player only, any change among the ten extra values clears the
         // item sprite cache of TileGrid.sharedSprite once.
         if (index * 1539038021 == client.localPlayerIndex * 740005913 && null != oldColours) {
            for (int slot = 0; slot < extraColours.length; slot++) {
               if (oldColours[slot] != extraColours[slot]) {
                  TileGrid.sharedSprite.clearCache((byte) -66);
                  break;
               }
            }
         }

         // The overlay is marked stale after every appearance change.
         if (overlay != null) {
            overlay.invalidate();
         }

         // A widget renderer that requires a condition is reset and has that requirement cleared
         // when the new render profile does not support its animation.
         if (widgetRenderer.isActive(660296272) && widgetRenderer.requireCondition && !getRenderProfile((short) 719).supportsAnimation(widgetRenderer.getAnimationId(516527137), -1693281816)) {
            widgetRenderer.reset(-1, -162566570);
            widgetRenderer.requireCondition = false;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hj(" + ')');
      }
   }

   /**
    * Moves to a tile after cancelling effects tied to the old spot. Lighting whose definition has
    * resizeX 1 is reset, with its pending request and sequence ids cleared. Each pending slot
    * whose solid definition links to a record with resizeX 1 is reset, and its effectId is set to
    * a fixed constant. If both the target and the current first path tile lie inside the scene,
    * pushPosition prepends the tile; otherwise the entity is placed there at once.
    */
   public final void teleportToChecked(int tileX, int tileY, byte arg2) {
      if (lighting.isActive(-1737765937) && lighting.getDefinition(-1189344427).resizeX * 849800015 == 1) {
         pendingRequest = null;
         lighting.reset(-1, 2055626287);
         sequenceIds = null;
      }

      // Slots whose effectId reads back as -1 are skipped without any lookup.
      for (int slot = 0; slot < pendingSlots.length; slot++) {
         if (-1 != 585349485 * pendingSlots[slot].effectId) {
            SceneObjectDefinition obj = client.configCache.getDefinition(585349485 * pendingSlots[slot].effectId, -1708815548);
            if (obj.isSolid && -1638392729 * obj.scaleX != -1) {
               if (ScriptOpcodes5.cacheHolder.getRecord(obj.scaleX * -1638392729, (byte) 16).resizeX * 849800015 == 1) {
                  pendingSlots[slot].renderer.reset(-1, 2047274545);
                  pendingSlots[slot].effectId = 1292355483;
               }
            }
         }
      }

      idleTimer = -1087854217;

      // Example: a target of (-1, 5), or a current tile outside the scene, goes to
      // setPositionImmediate and clears the path instead of extending it.
      if (tileX >= 0 && tileX < client.scene.getSizeX(1966789248) && tileY >= 0 && tileY < client.scene.getSizeZ(530304519)) {
         if (posArrX[0] >= 0 && posArrX[0] < client.scene.getSizeX(-774986623) && posArrY[0] >= 0 && posArrY[0] < client.scene.getSizeZ(530304519)) {
            pushPosition(tileX, tileY, arg2, -1279842934);
         } else {
            setPositionImmediate(tileX, tileY, 2141553593);
         }
      } else {
         setPositionImmediate(tileX, tileY, 1083867953);
      }

   }

   /**
    * Same effect cancelling and tile choice as teleportToChecked.
    */
   public final void teleportToChecked2(int tileX, int tileY, byte arg2) {
      if (lighting.isActive(761023190) && lighting.getDefinition(2103059897).resizeX * 849800015 == 1) {
         pendingRequest = null;
         lighting.reset(-1, 644258244);
         sequenceIds = null;
      }

      for (int slot = 0; slot < pendingSlots.length; slot++) {
         if (-1 != 585349485 * pendingSlots[slot].effectId) {
            SceneObjectDefinition obj = client.configCache.getDefinition(585349485 * pendingSlots[slot].effectId, -1698578960);
            if (obj.isSolid && -1638392729 * obj.scaleX != -1) {
               if (ScriptOpcodes5.cacheHolder.getRecord(obj.scaleX * -1638392729, (byte) 16).resizeX * 849800015 == 1) {
                  pendingSlots[slot].renderer.reset(-1, 1689704007);
                  pendingSlots[slot].effectId = 1292355483;
               }
            }
         }
      }

      // The idle timer is reset before the move, whichever placement is chosen below.
      idleTimer = -1087854217;

      if (tileX >= 0 && tileX < client.scene.getSizeX(-747819938) && tileY >= 0 && tileY < client.scene.getSizeZ(530304519)) {
         if (posArrX[0] >= 0 && posArrX[0] < client.scene.getSizeX(-818764358) && posArrY[0] >= 0 && posArrY[0] < client.scene.getSizeZ(530304519)) {
            pushPosition(tileX, tileY, arg2, -2101208321);
         } else {
            setPositionImmediate(tileX, tileY, 1828860800);
         }
      } else {
         setPositionImmediate(tileX, tileY, 1309142925);
      }

   }

   /**
    * Same effect cancelling and tile choice as teleportToChecked.
    */
   public final void teleportToChecked3(int tileX, int tileY, byte arg2) {
      if (lighting.isActive(-1269485803) && lighting.getDefinition(-1481334417).resizeX * 849800015 == 1) {
         pendingRequest = null;
         lighting.reset(-1, 291025924);
         sequenceIds = null;
      }

      for (int slot = 0; slot < pendingSlots.length; slot++) {
         if (-1 != 585349485 * pendingSlots[slot].effectId) {
            SceneObjectDefinition obj = client.configCache.getDefinition(585349485 * pendingSlots[slot].effectId, -2066526108);
            if (obj.isSolid && -1638392729 * obj.scaleX != -1) {
               if (ScriptOpcodes5.cacheHolder.getRecord(obj.scaleX * -1638392729, (byte) 16).resizeX * 849800015 == 1) {
                  pendingSlots[slot].renderer.reset(-1, 1851269990);
                  pendingSlots[slot].effectId = 1292355483;
               }
            }
         }
      }

      idleTimer = -1087854217;

      // Only a target and a current tile that both lie inside the scene bounds extend the path.
      // Any other case places the entity directly.
      if (tileX >= 0 && tileX < client.scene.getSizeX(1970832693) && tileY >= 0 && tileY < client.scene.getSizeZ(530304519)) {
         if (posArrX[0] >= 0 && posArrX[0] < client.scene.getSizeX(-129393718) && posArrY[0] >= 0 && posArrY[0] < client.scene.getSizeZ(530304519)) {
            pushPosition(tileX, tileY, arg2, -1319609425);
         } else {
            setPositionImmediate(tileX, tileY, -1123591362);
         }
      } else {
         setPositionImmediate(tileX, tileY, 1266738382);
      }

   }

   /**
    * True once readAppearance has created def.
    */
   public final boolean hasModel(int arg0) {
      try {
         if (null == def) {
            return false;
         }

         return true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.hi(" + ')');
      }
   }

   /**
    * Same test as hasModel, without the try block.
    */
   public final boolean hasDefinition() {
      if (null == def) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Same steps as teleportToChecked inside a wrapping try block. The three nested conditions for
    * a pending slot are joined into one test here.
    */
   public final void teleportTo(int tileX, int tileY, byte arg2, byte arg3) {
      try {
         if (lighting.isActive(-233174935) && lighting.getDefinition(-1015806088).resizeX * 849800015 == 1) {
            pendingRequest = null;
            lighting.reset(-1, -238836225);
            sequenceIds = null;
         }

         for (int i2 = 0; i2 < pendingSlots.length; i2++) {
            if (-1 != 585349485 * pendingSlots[i2].effectId) {
               SceneObjectDefinition linked = client.configCache.getDefinition(585349485 * pendingSlots[i2].effectId, -1676402010);
               if (linked.isSolid && -1638392729 * linked.scaleX != -1 && ScriptOpcodes5.cacheHolder.getRecord(-1638392729 * linked.scaleX, (byte) 16).resizeX * 849800015 == 1) {
                  pendingSlots[i2].renderer.reset(-1, 654711175);
                  pendingSlots[i2].effectId = 1292355483;
               }
            }
         }

         idleTimer = -1087854217;

         if (tileX >= 0 && tileX < client.scene.getSizeX(830591845) && tileY >= 0 && tileY < client.scene.getSizeZ(530304519)) {
            if (posArrX[0] >= 0 && posArrX[0] < client.scene.getSizeX(-951008247) && posArrY[0] >= 0 && posArrY[0] < client.scene.getSizeZ(530304519)) {
               pushPosition(tileX, tileY, arg2, -1801462986);
            } else {
               setPositionImmediate(tileX, tileY, -773284556);
            }
         } else {
            setPositionImmediate(tileX, tileY, 284626908);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "aku.ho(" + ')');
      }
   }

   /**
    * Same placement as setPositionNoCheck: the path is cleared and the entity is centred on the
    * tile by its footprint size.
    */
   public void setPositionAlt(int tileX, int tileY) {
      pathLength = 0;
      moveCounter = 0;
      moveFlag = 0;
      posArrX[0] = tileX;
      posArrY[0] = tileY;

      int baseSize = getDefaultSize((byte) -1);
      Coordinate coord = Coordinate.copy(getEntity().state);
      coord.x = posArrX[0] * 512 + baseSize * 256;
      coord.z = posArrY[0] * 512 + baseSize * 256;
      setPosition(coord);
      coord.release();

      if (GameEngine.pool == this) {
         client.scene.getLighting((byte) 65).requestReset(-932986977);
      }

      if (overlay != null) {
         overlay.invalidate();
      }

   }

   /**
    * Same decoding and side effects as readAppearance, without the try block. It must start
    * exactly at the appearance section of the reader.
    */
   public void readAppearanceAlt(ByteReader arg0, byte arg1) {
      renderMode = arg1;
      int combat = -1;
      interactionDelta = 0;

      int[] colours = new int[DefinitionRefs.entityDefinitions.headIds.length];
      ModelData5[] textures = new ModelData5[DefinitionRefs.entityDefinitions.headIds.length];
      TextDefinition[] texts = new TextDefinition[DefinitionRefs.entityDefinitions.headIds.length];

      for (int slot = 0; slot < DefinitionRefs.entityDefinitions.headIds.length; slot++) {
         if (DefinitionRefs.entityDefinitions.headIds[slot] != 1) {
            int value = arg0.readUnsignedByte((byte) 15);
            if (value == 0) {
               colours[slot] = 0;
            } else {
               int lowerValue = arg0.readUnsignedByte((byte) 22) + (value << 8);
               // The 65535 marker is honoured only in slot 0. In any other slot that value is
               // decoded as a sprite definition.
               if (0 == slot && 65535 == lowerValue) {
                  combat = arg0.readSmartNullable(-2067799043);
                  interactionDelta = arg0.readUnsignedByte((byte) -101) * -698461767;
                  break;
               }

               if (lowerValue >= 16384) {
                  lowerValue -= 16384;
                  colours[slot] = lowerValue | 1073741824;
                  texts[slot] = TileGrid.sharedSprite.getDefinition(lowerValue, -2097324603);

                  int combatValue = -1291427747 * texts[slot].shadowLevel;
                  if (0 != combatValue) {
                     interactionDelta = combatValue * -698461767;
                  }
               } else {
                  colours[slot] = lowerValue - 256 | -2147483648;
               }
            }
         }
      }

      // The texture mask short is present only when no transform id was read.
      if (combat == -1) {
         int flags = arg0.readShort(1506171262);
         int bitIndex = 0;

         for (int slot = 0; slot < DefinitionRefs.entityDefinitions.headIds.length; slot++) {
            if (0 == DefinitionRefs.entityDefinitions.headIds[slot]) {
               if (0 != (flags & 1 << bitIndex)) {
                  textures[slot] = Layout.decodeSprite(texts[slot], arg0, 2029728699);
               }

               bitIndex++;
            }
         }
      }

      int[] extraColours = new int[10];
      for (int slot = 0; slot < 10; slot++) {
         int value = arg0.readUnsignedByte((byte) 82);
         if (SlotTable.regionData.length < 1 || value < 0 || value >= SlotTable.regionData[slot][0].length) {
            value = 0;
         }

         extraColours[slot] = value;
      }

      ownerId = arg0.readShort(-2038300603) * -746982777;
      if (null == def) {
         def = new ModelBuilder2();
      }

      int oldDefIndex = 1307068965 * def.animationId;
      int[] oldColours = def.slotValues;
      def.setModelData(getStandAnimation(-1575691268), colours, textures, extraColours, this.renderMode == 1, combat, 525043335);
      if (combat != oldDefIndex) {
         Coordinate coord = Coordinate.copy(getEntity().state);
         coord.x = (posArrX[0] << 9) + (getDefaultSize((byte) -31) << 8);
         coord.z = (posArrY[0] << 9) + (getDefaultSize((byte) 34) << 8);
         setPosition(coord);
         coord.release();
      }

      // The local-player check compares this entity's index with client.localPlayerIndex, each
      // read through its own multiplier.
      if (index * 1539038021 == client.localPlayerIndex * 740005913 && null != oldColours) {
         for (int slot = 0; slot < extraColours.length; slot++) {
            if (oldColours[slot] != extraColours[slot]) {
               TileGrid.sharedSprite.clearCache((byte) -51);
               break;
            }
         }
      }

      if (overlay != null) {
         overlay.invalidate();
      }

      if (widgetRenderer.isActive(687531223) && widgetRenderer.requireCondition && !getRenderProfile((short) 719).supportsAnimation(widgetRenderer.getAnimationId(1409087302), -1716190859)) {
         widgetRenderer.reset(-1, -161144884);
         widgetRenderer.requireCondition = false;
      }

   }

   /**
    * Same clearing as resetHeadIconSlots, without the try block.
    */
   void clearHeadIconSlots2() {
      for (int i = 0; i < headIconIds.length; i++) {
         headIconIds[i] = -1;
      }

      for (int i = 0; i < headIconValues.length; i++) {
         headIconValues[i] = -1;
      }

   }

   /**
    * Same clearing as resetHeadIconSlots. Both arrays end with -1 in every slot.
    */
   void clearHeadIconSlots3() {
      for (int i = 0; i < headIconIds.length; i++) {
         headIconIds[i] = -1;
      }

      for (int i = 0; i < headIconValues.length; i++) {
         headIconValues[i] = -1;
      }

   }

}
