/*
 * Adapts a store's bulk value table to ValueAccessor, with every int, long or object keyed by the
 * definition's hash. Bit-field methods read the target definition's whole int, then change or
 * extract only the field's bits through the BitFieldSet. Three script operations read an entity
 * field, decode a value, or always fail.
 */
package unnamed;

public class VarStoreAdapter implements ValueAccessor {
   /**
    * Every accessor reads and writes store.bulk, so the store must be set before any call.
    */
   Actor2 store;

   @Override
   public void skipRecords(BitFieldSet fieldSet, int value) throws ProtocolException {
      // A read-modify-write: setBits merges the value into the current int, so other bit fields
      // sharing that int keep their bits.
      int current = this.readInt(fieldSet.target, -607989040);
      current = fieldSet.setBits(current, value, 165154154);
      this.putInt(fieldSet.target, current, 96050683);
   }

   @Override
   public int readInt(DefinitionParser definition, int unused) {
      try {
         return this.store.bulk.getInt(-763804767 * definition.hash, -940422548);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.o(" + ')');
      }
   }

   @Override
   public long getLong(DefinitionParser definition, int unused) {
      try {
         return this.store.bulk.getLong(definition.hash * -763804767, -105534815);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.f(" + ')');
      }
   }

   @Override
   public Object getPrimary(DefinitionParser definition) {
      return this.store.bulk.getObject(definition.hash * -763804767, -36482746);
   }

   @Override
   public int readValue(BitFieldSet fieldSet, short unused) {
      try {
         int current = this.readInt(fieldSet.target, -607989040);
         // Reads the whole int of the field's target, then getBits extracts just this field.
         return fieldSet.getBits(current, -716444545);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.w(" + ')');
      }
   }

   @Override
   public void putInt(DefinitionParser definition, int value, int unused) {
      try {
         this.store.bulk.setInt(definition.hash * -763804767, value, -1924009612);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.m(" + ')');
      }
   }

   @Override
   public void writeLong(DefinitionParser definition, long value) {
      try {
         this.store.bulk.setLong(-763804767 * definition.hash, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.d(" + ')');
      }
   }

   @Override
   public void putObject(DefinitionParser definition, Object value, int unused) {
      try {
         this.store.bulk.setObject(-763804767 * definition.hash, value, -2141553027);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.x(" + ')');
      }
   }

   @Override
   public void fillBuffer(BitFieldSet fieldSet, int value, int unused) throws ProtocolException {
      try {
         int current = this.readInt(fieldSet.target, -607989040);
         current = fieldSet.setBits(current, value, 1531943019);
         this.putInt(fieldSet.target, current, 757500190);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.c(" + ')');
      }
   }

      public int readIntDefault(DefinitionParser definition) {
      return this.store.bulk.getInt(-763804767 * definition.hash, -940422548);
   }

   @Override
   public int readIntAlt(DefinitionParser definition) {
      return this.store.bulk.getInt(-763804767 * definition.hash, -940422548);
   }

      public int readIntTwo(DefinitionParser definition) {
      return this.store.bulk.getInt(-763804767 * definition.hash, -940422548);
   }

   @Override
   public Object getObject(DefinitionParser definition, byte unused) {
      try {
         return this.store.bulk.getObject(definition.hash * -763804767, -1350073770);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.k(" + ')');
      }
   }

   @Override
   public void setLong(DefinitionParser definition, long value) {
      this.store.bulk.setLong(-763804767 * definition.hash, value);
   }

      public int readIndexedInt(BitFieldSet fieldSet) {
      int current = this.readInt(fieldSet.target, -607989040);
      return fieldSet.getBits(current, 315975782);
   }

      public int readIntThird(DefinitionParser definition) {
      return this.store.bulk.getInt(-763804767 * definition.hash, -940422548);
   }

   @Override
   public long getLongField(DefinitionParser definition) {
      return this.store.bulk.getLong(definition.hash * -763804767, -105534815);
   }

      public int readIndexedAlt(BitFieldSet fieldSet) {
      int current = this.readInt(fieldSet.target, -607989040);
      return fieldSet.getBits(current, -440639637);
   }

   @Override
   public void setInt(DefinitionParser definition, int value) {
      this.store.bulk.setInt(definition.hash * -763804767, value, -2097439881);
   }

   VarStoreAdapter(Actor2 store) {
      try {
         this.store = store;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.<init>(" + ')');
      }
   }

   @Override
   public void setLongValue(DefinitionParser definition, long value) {
      this.store.bulk.setLong(-763804767 * definition.hash, value);
   }

   @Override
   public Object getSecondary(DefinitionParser definition) {
      return this.store.bulk.getObject(definition.hash * -763804767, -1828311631);
   }

   @Override
   public Object getObjectValue(DefinitionParser definition) {
      return this.store.bulk.getObject(definition.hash * -763804767, -223407140);
   }

   @Override
   public long readLong(DefinitionParser definition) {
      return this.store.bulk.getLong(definition.hash * -763804767, -105534815);
   }

   @Override
   public void setObject(DefinitionParser definition, Object value) {
      this.store.bulk.setObject(-763804767 * definition.hash, value, -2140270145);
   }

   @Override
   public void skipBytes(BitFieldSet fieldSet, int value) throws ProtocolException {
      int current = this.readInt(fieldSet.target, -607989040);
      current = fieldSet.setBits(current, value, 290946196);
      this.putInt(fieldSet.target, current, -1857051066);
   }

   @Override
   public long readLongField(DefinitionParser definition) {
      return this.store.bulk.getLong(definition.hash * -763804767, -105534815);
   }

   static final void pushFrameWidth(ScriptState stack, byte unused) {
      try {
         // When useSecondary is set the value comes from second, otherwise from first. Exactly one
         // int is pushed.
         WidgetRef actor = stack.useSecondary?stack.secondaryRef:stack.primaryRef;

         EntityState state = actor.entity;
         // the stack pointer is kept scrambled; the multiplier decodes it
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = state.altSoundId * -1428089601;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.qu(" + ')');
      }
   }

   static final void pushDecodedValue(ScriptState stack, int unused) {
      try {
         int value = stack.intStack[stack.intStackSize * -1503809211 - 1];
         // Replaces the top int with its decoded form in place, so the stack size is unchanged.
         stack.intStack[stack.intStackSize * -1503809211 - 1] = Defaults.context.decode(value, (short) 2594);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.uq(" + ')');
      }
   }

   /**
    * Always fails, rethrowing through ExceptionWrapper with its tag.
    */
   static final void panicOp(ScriptState stack, int unused) {
      try {
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pi.afk(" + ')');
      }
   }
}
