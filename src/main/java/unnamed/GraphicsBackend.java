/*
 * Declares an abstract graphics backend and a set of static helpers that act on shared client
 * state. The abstract methods create texture-like Object targets (createTexture, allocateObject,
 * createSizedTexture), write bytes into them, set and read their slots, size them, mark, unpin and
 * release them, and wrap draw handles as VoiceChannel. The static helpers share no instance state:
 * one decodes a table into SectionLoader, several read from a ScriptState stack, one builds a
 * friend-add request and one clears a model cache. Every helper rethrows any RuntimeException
 * through ExceptionWrapper with a short tag.
 */
package unnamed;

public abstract class GraphicsBackend {
   public static int activeCount = 0;

   public abstract Object createSizedTexture(int width, int height, DimensionFlag dimension, PacketSender sender, int format, float scale, int flags);

   /**
    * Package-private, so only classes in this package can extend the backend. The empty try only
    * gives any RuntimeException the same wrapping the helpers use.
    */
   GraphicsBackend() {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.<init>(" + ')');
      }
   }

   public abstract void writeBytes(Object target, byte[] data, int offset, int length);

   public abstract void setSlot(Object target, int slot);

   public abstract void writeBytesOffset(Object target, byte[] data, int offset, int length, int position);

   public abstract int readSlot(Object target, int slot);

   public abstract void setMode(int mode);

   public abstract VoiceChannel wrapHandle(LevelDraw draw, int flags);

   abstract Object resolveKey(Transition transition);

   public abstract void setLimit(int limit);

   public abstract void flushPending();

   public abstract void markDirty(Object target);

   public abstract void release(Object target);

   abstract Object resolveKeyAt(Transition transition, int index);

   public abstract void unpin(Object target);

   public abstract VoiceChannel openHandle(LevelDraw draw);

   abstract Object lookupKey(Transition transition);

   public abstract ObjectRegistry getBufferSlot(int slot);

   /** The registry of volume nodes, under the names ScriptUtils and RasterizerFactory call. */
   public ObjectRegistry getRegistry(int guard) {
      return this.getBufferSlot(guard);
   }

   /**
    * Uses the same lookup as getRegistry: guard goes straight through to getBufferSlot as the slot
    * number.
    */
   public ObjectRegistry getSink(int guard) {
      return this.getBufferSlot(guard);
   }

   public abstract ObjectRegistry getPrimaryTarget();

   public abstract ObjectRegistry getSecondaryTarget();

   public abstract void invalidate();

   public abstract void discard();

   public abstract Object createTexture(int width, int height, DimensionFlag dimension, PacketSender sender, int format, float scale);

   public abstract Object allocateObject(int width, int height, DimensionFlag dimension, PacketSender sender, int format, float scale);

   public abstract int sizeOf(Object target);

   /**
    * The reads follow a fixed order. First an entry count, then a count and a C-string name for
    * each entry. Then startIndex, endIndex and slotCount, then slotCount slot records, then a
    * trailing int. The dummy argument is not read.
    */
   static void decodeTables(ByteReader buffer, int dummy) {
      try {
         int entryCount = buffer.readSmartUnsigned(-351331511);
         // Replaces the previous entries array at once. If a later read fails, SectionLoader keeps
         // the new, partly filled arrays.
         SectionLoader.entries = new NameCount[entryCount];

         for(int index = 0; index < entryCount; ++index) {
            SectionLoader.entries[index] = new NameCount();
            SectionLoader.entries[index].count = buffer.readSmartUnsigned(-351331511) * 2015234513;
            SectionLoader.entries[index].name = buffer.readCStringChecked(-1350468790);
         }

         SectionLoader.startIndex = buffer.readSmartUnsigned(-351331511) * 111806615;
         SectionLoader.endIndex = buffer.readSmartUnsigned(-351331511) * 283148079;
         SectionLoader.slotCount = buffer.readSmartUnsigned(-351331511) * -2001263727;
         // Sized from the decoded end and start indices plus one. Each slot number read below must
         // fall inside this range, or the store throws and the exception is wrapped.
         SectionLoader.slots = new LabeledSpriteEntry[1 + (SectionLoader.endIndex * 1815553999 - SectionLoader.startIndex * -209062105)];

         for(int index = 0; index < SectionLoader.slotCount * -1856766607; ++index) {
            int slot = buffer.readSmartUnsigned(-351331511);
            LabeledSpriteEntry entry = SectionLoader.slots[slot] = new LabeledSpriteEntry();
            entry.pending = buffer.readUnsignedByte((byte)28) * 166040189;
            entry.flags = buffer.readIntSigned((byte)0) * -185850267;
            entry.flagBits = buffer.readSmartUnsigned(-351331511) * 1768862149;
            // The fallback string is present in the stream only when flagBits is nonzero.
            // Otherwise the next string read is displayName.
            if(0 != entry.flagBits * 124364045) {
               entry.fallbackText = buffer.readCStringChecked(-1350468790);
            }

            // Revision is not read from the stream. It is derived from the slot number and
            // startIndex.
            entry.revision = (slot + SectionLoader.startIndex * -209062105) * -277330859;
            entry.displayName = buffer.readCStringChecked(-1350468790);
            entry.description = buffer.readCStringChecked(-1350468790);
         }

         SectionLoader.extraValue = buffer.readIntSigned((byte)0) * 2003556507;
         // Set only after every read has succeeded, so a failed decode leaves loaded as it was.
         SectionLoader.loaded = true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.d(" + ')');
      }
   }

   /**
    * The group passed on is the id's upper half. For example, componentId 0x00050003 looks up
    * ParamTypes.groups[5].
    */
   static final void runIfBlockFromStack(ScriptState state, int dummy) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         EntityState entry = ParamUtil.lookupEntry(componentId, -1633196700);
         ValueKind.applyToComponent(entry, ParamTypes.groups[componentId >> 16], state, 240206979);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.if(" + ')');
      }
   }

   static final void pushObjectFromStack(ScriptState state, int dummy) {
      try {
         // useSecondary picks which widget reference supplies the entity whose text is stored.
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         EntityState entity = ref.entity;
         // The object stack's size is adjusted first, and the derived slot then receives
         // entity.text.
         state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = entity.text;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.pp(" + ')');
      }
   }

   /**
    * Runs its checks in order: null name, full list, failed normalisation, already a friend, on
    * the ignore list, then the player's own name. A failed check shows a type-4 message (the null
    * and normalisation cases show nothing) and returns without sending anything. The friend list
    * itself is not changed here; only a friendAdd packet is queued.
    */
   public static final void addFriend(String name, int dummy) {
      try {
         // The list limit is 400 with extended limits and 200 otherwise.
         int limit = client.extendedLimits?400:200;
         if(name == null) {
            return;
         }

         if(-1988782395 * client.friendCount >= limit) {
            NpcSpawnInfo.showMessage(4, client.extendedLimits?ValueKind.listFullExtended.text(ScriptConstants.language, 1884812821):ValueKind.listFull.text(ScriptConstants.language, 1456305008), 1159887438);
            return;
         }

         String normalized = TextUtil2.normalizeName(name, ModelHolder.nameFormat, -259426966);
         if(null == normalized) {
            return;
         }

         // Names are compared after normalising both sides with the same nameFormat, so names that
         // normalise alike count as duplicates.
         for(int index = 0; index < client.friendCount * -1988782395; ++index) {
            Friend friend = client.friends[index];
            String friendName = TextUtil2.normalizeName(friend.name, ModelHolder.nameFormat, 357615440);
            if(null != friendName && friendName.equals(normalized)) {
               NpcSpawnInfo.showMessage(4, name + ValueKind.alreadyListed.text(ScriptConstants.language, -637773427), -1540724503);
               return;
            }

            // A friend's previous name also counts as a match, so a renamed friend cannot be added
            // again under the old name.
            if(friend.previousName != null) {
               String previousName = TextUtil2.normalizeName(friend.previousName, ModelHolder.nameFormat, -1697033395);
               if(previousName != null && previousName.equals(normalized)) {
                  NpcSpawnInfo.showMessage(4, name + ValueKind.alreadyListed.text(ScriptConstants.language, -154804894), 525431231);
                  return;
               }
            }
         }

         for(int index = 0; index < client.entryCount * -1199824493; ++index) {
            ScriptUtil ignored = client.ignores[index];
            String ignoredName = TextUtil2.normalizeName(ignored.label, ModelHolder.nameFormat, -96758651);
            if(null != ignoredName && ignoredName.equals(normalized)) {
               NpcSpawnInfo.showMessage(4, ValueKind.ignoredPrefix.text(ScriptConstants.language, -1058264647) + name + ValueKind.ignoredSuffix.text(ScriptConstants.language, -490320722), 1497266318);
               return;
            }

            // The ignore entry's source is compared the same way as a friend's previous name.
            if(ignored.source != null) {
               String previousName = TextUtil2.normalizeName(ignored.source, ModelHolder.nameFormat, 1830691811);
               if(previousName != null && previousName.equals(normalized)) {
                  NpcSpawnInfo.showMessage(4, ValueKind.ignoredPrefix.text(ScriptConstants.language, 2068057740) + name + ValueKind.ignoredSuffix.text(ScriptConstants.language, 324345202), 1617913819);
                  return;
               }
            }
         }

         if(TextUtil2.normalizeName(GameEngine.pool.displayName, ModelHolder.nameFormat, 793364752).equals(normalized)) {
            NpcSpawnInfo.showMessage(4, ValueKind.selfAddMessage.text(ScriptConstants.language, 836694674), -74756692);
            return;
         }

         PacketWriter writer = SceneRegion.getClientSettings(-1744919594);
         SpriteBatch packet = Mode2.createScriptBuffer(PacketType.friendAdd, writer.listener, (byte)-119);
         // A size prefix, taken from StringHelper.sizeOf, goes ahead of the string bytes.
         packet.buffer.writeByte(StringHelper.sizeOf(name, (byte)-59), (byte)-82);
         packet.buffer.writeString(name, (byte)0);
         writer.enqueue(packet, 514902777);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.mg(" + ')');
      }
   }

   /**
    * Reads one int from the stack. Only when it differs from the current weatherState does it
    * store the value, send the request, clear settingsFlag and save preferences. An equal value
    * causes no request and no save.
    */
   static final void changeActiveWorld(ScriptState state, int dummy) {
      try {
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         if(value != ObjectDefinition.options.weatherState.getValue(1207111174)) {
            ObjectDefinition.options.setValue(ObjectDefinition.options.weatherState, value, (byte)-124);
            FlagSettings.sendRequest(1968445966);
            client.settingsFlag = false;
            client.preferences.save(30376274);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.aoo(" + ')');
      }
   }

   /**
    * Empties ModelCacheStore.cache; the argument is not read.
    */
   static void resetSharedState(int dummy) {
      try {
         ModelCacheStore.cache.clear(1275949640);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jb.d(" + ')');
      }
   }
}
