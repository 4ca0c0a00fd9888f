/*
 * Adapts an ArrayStore to ValueAccessor, keying every value by a DefinitionParser's hash times a
 * fixed constant. Ints go through indexOf and copyRange, longs through readLongPair and writeLong,
 * and objects through getObject and setObject. Many interface methods are alternate names for one
 * of these calls. Bit fields are handled as a read-modify-write of the int stored for a
 * BitFieldSet's target: read it, merge the new bits with setBits, then write it back. The file
 * also has static script helpers for a ScriptState int stack, the lobby state and a cached-entry
 * unlink.
 */
package unnamed;

public class StorageAdapter implements ValueAccessor {
   /**
    * Every accessor reads and writes through this store; it is set once, in the constructor.
    */
   public final ArrayStore storage;
   public static int nextId;
   public static SurfaceCache sharedCache;

   /**
    * Builds a fresh IntValueStore from the factory and delegates to the two-argument constructor.
    */
   public StorageAdapter(ModelFactory2 factory) {
      this(factory, new IntValueStore(factory));
   }

   @Override
   public void setLongValue(DefinitionParser definition, long value) {
      // Every accessor derives its key the same way, so a value written by one method is read by
      // any other under the same definition.
      this.storage.writeLong(definition.hash * -763804767, value);
   }

   @Override
   public int readInt(DefinitionParser definition, int dummy) {
      try {
         // readIntAlt, readIntBuffered, readIntRaw and readIntSigned make this same indexOf call.
         return this.storage.indexOf(definition.hash * -763804767, -940422548);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.o(" + ')');
      }
   }

   @Override
   public void putInt(DefinitionParser definition, int value, int dummy) {
      try {
         this.storage.copyRange(definition.hash * -763804767, value, -975730521);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.m(" + ')');
      }
   }

   StorageAdapter(ModelFactory2 factory, IntValueStore store) {
      try {
         this.storage = store;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.<init>(" + ')');
      }
   }

   @Override
   public void writeLong(DefinitionParser definition, long value) {
      try {
         this.storage.writeLong(definition.hash * -763804767, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.d(" + ')');
      }
   }

   @Override
   public Object getObject(DefinitionParser definition, byte dummy) {
      try {
         return this.storage.getObject(definition.hash * -763804767, -1354187190);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.k(" + ')');
      }
   }

   @Override
   public void putObject(DefinitionParser definition, Object value, int dummy) {
      try {
         this.storage.setObject(definition.hash * -763804767, value, -2144735328);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.x(" + ')');
      }
   }

   @Override
   public void fillBuffer(BitFieldSet bits, int value, int dummy) throws ProtocolException {
      try {
         // Reads the target's current int, lets setBits merge value into it, and writes the merged
         // int back; skipRecords and skipBytes run the same three steps.
         this.putInt(bits.target, bits.setBits(this.readInt(bits.target, -607989040), value, 1828010350), -149622909);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.c(" + ')');
      }
   }

   @Override
   public void skipRecords(BitFieldSet bits, int value) throws ProtocolException {
      this.putInt(bits.target, bits.setBits(this.readInt(bits.target, -607989040), value, 273769954), -1351096052);
   }

   @Override
   public int readIntAlt(DefinitionParser definition) {
      return this.storage.indexOf(definition.hash * -763804767, -940422548);
   }

      public int readIntBuffered(DefinitionParser definition) {
      return this.storage.indexOf(definition.hash * -763804767, -940422548);
   }

      public int readIntRaw(DefinitionParser definition) {
      return this.storage.indexOf(definition.hash * -763804767, -940422548);
   }

      public int readIntSigned(DefinitionParser definition) {
      return this.storage.indexOf(definition.hash * -763804767, -940422548);
   }

      public int readArrayLength(BitFieldSet bits) {
      // readArrayIndex and readValue extract bits from the stored int in the same way, through
      // getBits on the target's value.
      return bits.getBits(this.readInt(bits.target, -607989040), -1429900899);
   }

      public int readArrayIndex(BitFieldSet bits) {
      return bits.getBits(this.readInt(bits.target, -607989040), -1716454302);
   }

   @Override
   public int readValue(BitFieldSet bits, short dummy) {
      try {
         return bits.getBits(this.readInt(bits.target, -607989040), -785970728);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.w(" + ')');
      }
   }

   @Override
   public long readLong(DefinitionParser definition) {
      // readLongField, getLong and getLongField return this same pair read; setLongValue,
      // writeLong and setLong store through writeLong.
      return this.storage.readLongPair(definition.hash * -763804767, -105534815);
   }

   @Override
   public void setObject(DefinitionParser definition, Object value) {
      this.storage.setObject(definition.hash * -763804767, value, -2141152882);
   }

   @Override
   public long readLongField(DefinitionParser definition) {
      return this.storage.readLongPair(definition.hash * -763804767, -105534815);
   }

   @Override
   public void setLong(DefinitionParser definition, long value) {
      this.storage.writeLong(definition.hash * -763804767, value);
   }

   @Override
   public void setInt(DefinitionParser definition, int value) {
      this.storage.copyRange(definition.hash * -763804767, value, -1330303545);
   }

   @Override
   public Object getObjectValue(DefinitionParser definition) {
      // getPrimary, getSecondary and getObject all read through getObject with the same key.
      return this.storage.getObject(definition.hash * -763804767, -2077045335);
   }

   @Override
   public Object getPrimary(DefinitionParser definition) {
      return this.storage.getObject(definition.hash * -763804767, -251204172);
   }

   @Override
   public Object getSecondary(DefinitionParser definition) {
      return this.storage.getObject(definition.hash * -763804767, -777083392);
   }

   @Override
   public long getLong(DefinitionParser definition, int dummy) {
      try {
         return this.storage.readLongPair(definition.hash * -763804767, -105534815);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.f(" + ')');
      }
   }

   @Override
   public void skipBytes(BitFieldSet bits, int value) throws ProtocolException {
      this.putInt(bits.target, bits.setBits(this.readInt(bits.target, -607989040), value, 366913351), -1493149313);
   }

   @Override
   public long getLongField(DefinitionParser definition) {
      return this.storage.readLongPair(definition.hash * -763804767, -105534815);
   }

   static final void resetState(ScriptState stack, short dummy) {
      try {
         // Leaves the script stack as it is and only resets the Definition counter.
         Definition.resetCounter(1887448020);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.alr(" + ')');
      }
   }

   static final void pushFormattedValue(ScriptState stack, int dummy) {
      try {
         // Pop the argument, then push the formatted result in its place
         int value = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         // The pop and push add and subtract the same step, so the stack depth after this handler
         // equals its depth before.
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = SceneSession.sharedState.weatherState.format(value, 1274131674);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.aul(" + ')');
      }
   }

   public static LobbyState currentTarget(int dummy) {
      try {
         // A null controller state is reported as UNKNOWN instead of being returned.
         return null == LobbyController.state?LobbyState.UNKNOWN:LobbyController.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.j(" + ')');
      }
   }

   static void dispatchEvent(int id, boolean flag, int dummy) {
      try {
         // With no cached entry for this id and flag the call returns quietly; otherwise the entry
         // is unlinked.
         Spans entry = CollisionCache.lookupCachedEntry(id, flag, (byte)-100);
         if(entry == null) {
            return;
         }

         entry.unlinkGuarded(65280);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cv.v(" + ')');
      }
   }
}
