/*
 * Parses a binary record whose footer sits at the end of the byte array and whose typed slots fill
 * the body. The constructor first calls parseHeaderChecked, which reads the footer fields and
 * group tables, creates the types array, rewinds to read the name, and returns where slot data
 * ends. The constructor then alternates readTypeRef and readSlot until the reader reaches that
 * offset. Each readSlot fills one index of types and, depending on the type, intValues and/or
 * objectValues. lookupIndexed is a separate script helper that works on a ScriptState stack.
 */
package unnamed;

public class ScriptLoader extends BaseResource {

   /**
    * One table per footer group, mapping each int key to an ObjectNode holding an int value; stays
    * null when the footer's group count is zero.
    */
   public NodeHashTable[] groups;
   public int baseOffset;
   /**
    * Sized from the footer's count; readSlot stores the type it finally used, which for coded int
    * and long slots differs from the type read from the stream.
    */
   public Frame[] types;
   /**
    * Turns the short ids read in readSlot into objects for objectValues; fixed at construction.
    */
   final StoreLookup loader;
   /**
    * Created lazily with the same length as types, so it stays null if no slot stores an int.
    */
   public int[] intValues;
   public int length;
   public int stride;
   public GraphicsMode cache;
   public String name;
   public int limit;
   /**
    * Created lazily like intValues; holds interned strings, longs or objects returned by loader.
    */
   public Object[] objectValues;
   public int flags;
   public int rowCount;

   /**
    * Requires types to exist already, since every lazily created array takes its length; an index
    * at or past that length throws and is wrapped as "aml.d()".
    */
   void readSlot(ByteReader reader, int index, Frame type, byte priority) {
      try {
         int length = this.types.length;
         if (Frame.NAMED_ONE != type && Frame.NAMED_TWO != type) {
            if (type == Frame.CODED) {
               // A coded slot reads a one-byte key, looks up its ValueType, and the scaled id
               // picks a string, int or long payload.
               ValueType signature = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1582616491),
                       reader.readUnsignedByte((byte) -19), 1292908523);
               switch (signature.id * 607873309) {
                  case 2: {
                     if (this.objectValues == null) {
                        this.objectValues = new Object[length];
                     }
                     this.objectValues[index] = reader.readString(-26601221).intern();
                     break;
                  }
                  case 3: {
                     if (null == this.intValues) {
                        this.intValues = new int[length];
                     }
                     // The slot is recorded as ZERO_LIMIT rather than CODED, so readers of types
                     // see the concrete kind.
                     type = Frame.ZERO_LIMIT;
                     this.intValues[index] = reader.readIntSigned((byte) 0);
                     break;
                  }
                  case 0: {
                     if (null == this.objectValues) {
                        this.objectValues = new Object[length];
                     }
                     // Likewise a long payload is recorded as NAMED_FOUR and boxed into
                     // objectValues.
                     type = Frame.NAMED_FOUR;
                     this.objectValues[index] = reader.readLongAlt(1383579638);
                     break;
                  }
                  default: {
                     // An unrecognised kind aborts before types[index] is written, leaving that
                     // slot empty.
                     throw new RuntimeException();
                  }
               }
            } else if (type == Frame.MAPPED || Frame.NAMED_THREE == type) {
               // Mapped slots resolve a short id through loader, then take one trailing unsigned
               // byte as the int value.
               int value = reader.readShort(-781669042);
               if (null == this.objectValues) {
                  this.objectValues = new Object[length];
               }
               this.objectValues[index] = this.loader.getPart(value, (byte) 16);
               if (null == this.intValues) {
                  this.intValues = new int[length];
               }
               this.intValues[index] = reader.readUnsignedByte((byte) 17);
            } else {
               if (this.intValues == null) {
                  this.intValues = new int[length];
               }
               // A type with ignoreResponse reads a four-byte signed int; any other type,
               // including null, reads one unsigned byte.
               if (null != type && type.ignoreResponse) {
                  this.intValues[index] = reader.readIntSigned((byte) 0);
               } else {
                  this.intValues[index] = reader.readUnsignedByte((byte) 6);
               }
            }
         } else {
            // NAMED_ONE and NAMED_TWO read a byte key for an ActionType and a short id, store the
            // loader's record or its default, then one unsigned byte as the int value.
            ActionType signature = (ActionType) Dispatcher.findByKey(ActionType.valuesFor(474614769),
                    reader.readUnsignedByte((byte) -113), 1775598012);
            int value = reader.readShort(-1105951549);
            if (null == this.objectValues) {
               this.objectValues = new Object[length];
            }
            this.objectValues[index] = this.loader.findRecordOrDefault(signature, value, (byte) 23);
            if (this.intValues == null) {
               this.intValues = new int[length];
            }
            this.intValues[index] = reader.readUnsignedByte((byte) -12);
         }
         this.types[index] = type;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aml.d(")
                 .append(')').toString());
      }
   }

   Frame readTypeRef(ByteReader reader, Frame[] types, int b) {
      try {
         int index = reader.readShort(-1618988963);
         // Bounds check against the caller's frame table, so a bad index fails here instead of
         // returning a wrong frame.
         if (index < 0 || index >= types.length) {
            throw new RuntimeException("");
         }
         return types[index];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aml.m(")
                 .append(')').toString());
      }
   }

   public ScriptLoader(ByteReader reader, StoreLookup loader) {
      try {
         this.loader = loader;
         // Must run first: it creates this.types and leaves the reader just after the name, where
         // slot data begins.
         int footerOffset = this.parseHeaderChecked(reader, 1075153689);
         int index = 0;
         Frame[] types = Frame.getFrames(1811407873);
         // The stored position is multiplied by a constant factor before comparing, and the loop
         // stops at footerOffset so footer bytes are never read as slots.
         while (reader.position * 1474630517 < footerOffset) {
            Frame frame = this.readTypeRef(reader, types, 1418279309);
            this.readSlot(reader, index, frame, (byte) 12);
            // Slots are numbered in stream order; more slots than the footer's type count make
            // readSlot throw.
            index += 1;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aml.<init>(")
                 .append(')').toString());
      }
   }

   /**
    * Returns the offset where slot data ends; the constructor uses parseHeaderChecked, which reads
    * the same layout.
    */
   int parseHeader(ByteReader reader) {
      // The footer size is stored in the last two bytes; the footer ends 16 bytes before it.
      reader.position = -956111651 * (reader.data.length - 2);
      int footerSize = reader.readShort(822990047);
      // For example, a 100-byte array with a footer size of 20 gives 100 - 2 - 20 - 16 = 62.
      int footerOffset = reader.data.length - 2 - footerSize - 16;
      reader.position = -956111651 * footerOffset;
      // Number of slots, used at the end to size this.types.
      int types = reader.readIntSigned((byte) 0);
      // Each field is stored multiplied by its own constant factor.
      this.rowCount = 186091697 * reader.readShort(1783771446);
      this.length = -1270150851 * reader.readShort(-2067742883);
      this.limit = -2010696531 * reader.readShort(-702260886);
      this.stride = 2049532371 * reader.readShort(-1053426626);
      this.baseOffset = -629040067 * reader.readShort(-1148911697);
      this.flags = -504974333 * reader.readShort(-2087220606);
      // One unsigned byte, so at most 255 groups; each group is a short count followed by that
      // many signed key/value int pairs.
      int groupCount = reader.readUnsignedByte((byte) 54);
      if (groupCount > 0) {
         this.groups = new NodeHashTable[groupCount];
         for (int i = 0; i < groupCount; i++) {
            int count = reader.readShort(-806234033);
            // Capacity comes from Flags.nextPowerOfTwo of the entry count, and each value is
            // wrapped in an ObjectNode stored under its key.
            NodeHashTable table = new NodeHashTable(Flags.nextPowerOfTwo(count, (byte) 0));
            this.groups[i] = table;
            while (count-- > 0) {
               int key = reader.readIntSigned((byte) 0);
               int val = reader.readIntSigned((byte) 0);
               table.put(new ObjectNode(val), key);
            }
         }
      }
      // The name is at the start of the data, so reading it leaves the reader where the first slot
      // begins.
      reader.position = 0;
      this.name = reader.readNullableString((byte) -26);
      this.types = new Frame[types];
      return footerOffset;
   }

   Frame readTypeAt(ByteReader reader, Frame[] types) {
      int index = reader.readShort(1777800611);
      if (index < 0 || index >= types.length) {
         throw new RuntimeException("");
      }
      return types[index];
   }

   /**
    * Reads the same layout as parseHeader, but any RuntimeException from a short or malformed
    * footer is rethrown wrapped as "aml.f()"; the flags argument is distinct from this.flags.
    */
   int parseHeaderChecked(ByteReader reader, int flags) {
      try {
         // The footer size is stored in the last two bytes; the footer ends 16 bytes before it.
         reader.position = -956111651 * (reader.data.length - 2);
         int footerSize = reader.readShort(-240210072);
         int footerOffset = reader.data.length - 2 - footerSize - 16;
         reader.position = -956111651 * footerOffset;
         int types = reader.readIntSigned((byte) 0);
         this.rowCount = 186091697 * reader.readShort(-372415022);
         this.length = -1270150851 * reader.readShort(-1437860275);
         this.limit = -2010696531 * reader.readShort(-1046795590);
         this.stride = 2049532371 * reader.readShort(426604577);
         this.baseOffset = -629040067 * reader.readShort(105237240);
         this.flags = -504974333 * reader.readShort(-822923810);
         int groupCount = reader.readUnsignedByte((byte) 10);
         if (groupCount > 0) {
            this.groups = new NodeHashTable[groupCount];
            for (int i = 0; i < groupCount; i++) {
               int count = reader.readShort(622590447);
               NodeHashTable table = new NodeHashTable(Flags.nextPowerOfTwo(count, (byte) 0));
               this.groups[i] = table;
               while (count-- > 0) {
                  int key = reader.readIntSigned((byte) 0);
                  int val = reader.readIntSigned((byte) 0);
                  table.put(new ObjectNode(val), key);
               }
            }
         }
         reader.position = 0;
         this.name = reader.readNullableString((byte) -28);
         this.types = new Frame[types];
         return footerOffset;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aml.f(")
                 .append(')').toString());
      }
   }

   /**
    * Reads the same footer layout and rewinds to the name in the same order, without wrapping
    * exceptions.
    */
   int parseHeaderAlt(ByteReader reader) {
      // The footer size is stored in the last two bytes; the footer ends 16 bytes before it.
      reader.position = -956111651 * (reader.data.length - 2);
      int footerSize = reader.readShort(-461560692);
      int footerOffset = reader.data.length - 2 - footerSize - 16;
      reader.position = -956111651 * footerOffset;
      int types = reader.readIntSigned((byte) 0);
      this.rowCount = 186091697 * reader.readShort(1495012023);
      this.length = -1270150851 * reader.readShort(1447786726);
      this.limit = -2010696531 * reader.readShort(-1473329468);
      this.stride = 2049532371 * reader.readShort(861675549);
      this.baseOffset = -629040067 * reader.readShort(1707927329);
      this.flags = -504974333 * reader.readShort(-224583803);
      int groupCount = reader.readUnsignedByte((byte) 32);
      if (groupCount > 0) {
         this.groups = new NodeHashTable[groupCount];
         for (int i = 0; i < groupCount; i++) {
            int count = reader.readShort(-1332082553);
            NodeHashTable table = new NodeHashTable(Flags.nextPowerOfTwo(count, (byte) 0));
            this.groups[i] = table;
            while (count-- > 0) {
               int key = reader.readIntSigned((byte) 0);
               int val = reader.readIntSigned((byte) 0);
               table.put(new ObjectNode(val), key);
            }
         }
      }
      reader.position = 0;
      this.name = reader.readNullableString((byte) -5);
      this.types = new Frame[types];
      return footerOffset;
   }

   /**
    * Replaces the top of the int stack with the store's entry index at that sorted position
    * (RecordStore.sortedIndex), and the stack size does not change. An empty stack or an
    * out-of-range index throws.
    */
   static final void lookupIndexed(ScriptState state, int flags) {
      try {
         // The top value is read as an index and overwritten in the same slot, so the stack size
         // does not change.
         state.intStack[-1503809211 * state.intStackSize - 1] = state.activeScript.sortedIndex((byte) -48)[state.intStack[state.intStackSize * -1503809211 - 1]];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aml.zs(")
                 .append(')').toString());
      }
   }
}
