/*
 * Holds a list of labelled entries decoded from a byte stream, after a header of flags, key,
 * timestamp, name, page size and refill threshold. The constructor decodes the whole record at
 * once. Entries sit in crc, whose first count slots are used. Add, remove and resize keep those
 * entries packed at the front, and add and remove clear lookupCache so the sorted-index methods
 * rebuild against the current entries. pushVarp is a static script operation that works on a
 * ScriptState and not on the table's fields.
 */
package unnamed;

import java.util.BitSet;

public class DefinitionTable extends LinkedNode {
   /**
    * Entry indices ordered by label. The getSortedIndices forms build it on first use, and every
    * add or removal sets it back to null so the next call rebuilds it.
    */
   int[] lookupCache;
   String name;
   /**
    * Entry storage. Only the first count slots hold entries and the rest is spare capacity from
    * grow. It is null until the first entry arrives and again after the last one is removed.
    */
   public ScriptOpcodes3[] crc;
   // stored multiplied by 81961257; multiply by 1075153689 to read the real count
   public int count;
   /**
    * Set by header flag bit 0. Each entry is then preceded by a long that decoding reads and
    * discards.
    */
   boolean unkBit1;
   /**
    * Set by header flag bit 1, or by the constructor before decoding. Each entry then carries a
    * label string; without it labels stay null.
    */
   boolean unkBit2;
   /**
    * Read from the header and stored scaled by a fixed multiplier, like key.
    */
   long timestamp;
   public byte pagesize;
   public byte refillThreshold;

   static {
      new BitSet(65536);
   }

   /**
    * Because the constructor sets unkBit2 before decoding and the flag byte can only set it,
    * labels are read for every entry on this path. A record with zero entries leaves crc null and
    * count zero.
    */
   public DefinitionTable(ByteReader stream) {
      try {
         this.unkBit2 = true;
         this.count = 0;
         this.name = null;
         this.decodeDefinition(stream, (short)5000);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.<init>(").append(')').toString());
      }
   }

   /**
    * On first call, copies each entry's label into names beside an identity index array 0..n-1,
    * and sortStringsByKey reorders the indices by those labels. Later calls return the same shared
    * array until a change clears it, so a caller that edits it alters what every later call sees.
    */
   public int[] getSortedIndices() {
      if(this.lookupCache == null) {
         String[] names = new String[this.count * 1075153689];
         this.lookupCache = new int[this.count * 1075153689];

         for(int i = 0; i < this.count * 1075153689; ++i) {
            names[i] = this.crc[i].label;
            this.lookupCache[i] = i;
         }

         CameraUtil.sortStringsByKey(names, this.lookupCache, -2112005786);
      }

      return this.lookupCache;
   }

   /**
    * Same lazy build as getSortedIndices and fills the same cache, so whichever form runs first
    * decides the array the others return. Only the integer passed to the sort differs.
    */
   public int[] sortedIndices() {
      if(this.lookupCache == null) {
         String[] names = new String[this.count * 1075153689];
         this.lookupCache = new int[this.count * 1075153689];

         for(int i = 0; i < this.count * 1075153689; ++i) {
            names[i] = this.crc[i].label;
            this.lookupCache[i] = i;
         }

         CameraUtil.sortStringsByKey(names, this.lookupCache, -41003078);
      }

      return this.lookupCache;
   }

   /**
    * Same lazy build again, but any runtime failure while building is rethrown through
    * ExceptionWrapper with a tag naming this method.
    */
   public int[] getSortedIndices(byte dummy) {
      try {
         if(this.lookupCache == null) {
            String[] names = new String[this.count * 1075153689];
            this.lookupCache = new int[this.count * 1075153689];

            for(int i = 0; i < this.count * 1075153689; ++i) {
               names[i] = this.crc[i].label;
               this.lookupCache[i] = i;
            }

            CameraUtil.sortStringsByKey(names, this.lookupCache, -296606957);
         }

         return this.lookupCache;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.f(").append(')').toString());
      }
   }

   /**
    * Scans in storage order rather than through lookupCache, comparing labels without regard to
    * case. The first match wins, so of two labels that differ only in case the lower index is
    * returned. It returns -1 on no match, including when count is zero. Example: labels [Alpha,
    * beta] and key BETA give 1.
    */
   public int lookupIndex(String key) {
      for(int i = 0; i < this.count * 1075153689; ++i) {
         if(this.crc[i].label.equalsIgnoreCase(key)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Same case-insensitive first-match scan as lookupIndex.
    */
   public int findIndex(String key) {
      for(int i = 0; i < this.count * 1075153689; ++i) {
         if(this.crc[i].label.equalsIgnoreCase(key)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Same scan as lookupIndex, with runtime failures wrapped and tagged.
    */
   public int indexOf(String key, byte dummy) {
      try {
         for(int i = 0; i < this.count * 1075153689; ++i) {
            if(this.crc[i].label.equalsIgnoreCase(key)) {
               return i;
            }
         }

         return -1;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.x(").append(')').toString());
      }
   }

   /**
    * Drops the entry at index by shifting later entries one slot left. With n entries before
    * removal, n-1-index entries move; for example, 4 entries and index 1 move entries 2 and 3 into
    * slots 1 and 2. When the count reaches zero the array is dropped, so the next add allocates
    * afresh.
    */
   void removeAt(int index, byte dummy) {
      try {
         // Subtracting the multiplier lowers the decoded count by exactly one.
         this.count -= 81961257;
         if(0 == this.count * 1075153689) {
            this.crc = null;
         } else {
            System.arraycopy(this.crc, index + 1, this.crc, index, this.count * 1075153689 - index);
         }

         this.lookupCache = null;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.k(").append(')').toString());
      }
   }

   /**
    * Appends after the last used slot. When the array is absent or full it grows to count+5; for
    * example, 5 entries in a 5-slot array become a 10-slot array and the new entry lands at index
    * 5.
    */
   void add(ScriptOpcodes3 entry, int dummy) {
      try {
         if(null == this.crc || this.count * 1075153689 >= this.crc.length) {
            this.grow(5 + this.count * 1075153689, -650641829);
         }

         // The count is raised before indexing, so the slot written is the new decoded count minus
         // one.
         this.crc[(this.count += 81961257) * 1075153689 - 1] = entry;
         this.lookupCache = null;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.d(").append(')').toString());
      }
   }

   /**
    * Copies the used prefix into a new array of the given size, or allocates one when none exists.
    * The size must be at least count or the copy throws.
    */
   void grow(int size, int dummy) {
      try {
         if(this.crc != null) {
            ScriptOpcodes3[] resized = new ScriptOpcodes3[size];
            System.arraycopy(this.crc, 0, resized, 0, this.count * 1075153689);
            this.crc = resized;
         } else {
            this.crc = new ScriptOpcodes3[size];
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.m(").append(')').toString());
      }
   }

   /**
    * Same removal as removeAt, without the exception wrapper.
    */
   void removeEntry(int index) {
      this.count -= 81961257;
      if(0 == this.count * 1075153689) {
         this.crc = null;
      } else {
         System.arraycopy(this.crc, index + 1, this.crc, index, this.count * 1075153689 - index);
      }

      this.lookupCache = null;
   }

   /**
    * Same resize as grow, without the exception wrapper.
    */
   void resizeEntries(int size) {
      if(this.crc != null) {
         ScriptOpcodes3[] resized = new ScriptOpcodes3[size];
         System.arraycopy(this.crc, 0, resized, 0, this.count * 1075153689);
         this.crc = resized;
      } else {
         this.crc = new ScriptOpcodes3[size];
      }

   }

   /**
    * Same resize as grow, without the exception wrapper.
    */
   void reallocEntries(int size) {
      if(this.crc != null) {
         ScriptOpcodes3[] resized = new ScriptOpcodes3[size];
         System.arraycopy(this.crc, 0, resized, 0, this.count * 1075153689);
         this.crc = resized;
      } else {
         this.crc = new ScriptOpcodes3[size];
      }

   }

   /**
    * Reads the same layout as decodeDefinition, without the exception wrapper.
    */
   void decodeDefinitionV3(ByteReader stream) {
      int flags = stream.readUnsignedByte((byte)9);
      // Flag bits can only set the booleans, never clear them, so a value already true stays true.
      if((flags & 1) != 0 ) {
         this.unkBit1 = true;
      }

      if((flags & 2) != 0) {
         this.unkBit2 = true;
      }

      int version = 2;
      if((flags & 4) != 0) {
         version = stream.readUnsignedByte((byte)-40);
      }

      this.key = stream.readLongAlt(406237179) * 867963722776355343L;
      this.timestamp = stream.readLongAlt(1353794276) * 2451342834383370379L;
      this.name = stream.readString(-26601221);
      stream.readUnsignedByte((byte)0);
      this.pagesize = stream.readSignedByte(-823743611);
      this.refillThreshold = stream.readSignedByte(-1028385234);
      this.count = stream.readShortUnsigned(1526736070) * 81961257;
      // With a count of zero, crc keeps its previous value.
      if(this.count * 1075153689 > 0) {
         this.crc = new ScriptOpcodes3[this.count * 1075153689];

         for(int i = 0; i < this.count * 1075153689; ++i) {
            ScriptOpcodes3 entry = new ScriptOpcodes3();
            if(this.unkBit1) {
               stream.readLongAlt(-381572252);
            }

            if(this.unkBit2) {
               entry.label = stream.readString(-26601221);
            }

            entry.flags = stream.readSignedByte(-102595279);
            entry.count = stream.readShortUnsigned(38164501) * 1715493883;
            if(version >= 3) {
               stream.readUnsignedByte((byte)-9);
            }

            this.crc[i] = entry;
         }
      }

   }

   /**
    * Reads the same layout as decodeDefinition, without the exception wrapper.
    */
   void decodeDefinitionV2(ByteReader stream) {
      int flags = stream.readUnsignedByte((byte)16);
      if((flags & 1) != 0) {
         this.unkBit1 = true;
      }

      if((flags & 2) != 0) {
         this.unkBit2 = true;
      }

      int version = 2;
      if((flags & 4) != 0) {
         version = stream.readUnsignedByte((byte)-121);
      }

      this.key = stream.readLongAlt(1370876265) * 867963722776355343L;
      this.timestamp = stream.readLongAlt(-1833454315) * 2451342834383370379L;
      this.name = stream.readString(-26601221);
      stream.readUnsignedByte((byte)47);
      this.pagesize = stream.readSignedByte(-568622926);
      this.refillThreshold = stream.readSignedByte(100463908);
      this.count = stream.readShortUnsigned(693910333) * 81961257;
      if(this.count * 1075153689 > 0) {
         this.crc = new ScriptOpcodes3[this.count * 1075153689];

         for(int i = 0; i < this.count * 1075153689; ++i) {
            ScriptOpcodes3 entry = new ScriptOpcodes3();
            if(this.unkBit1) {
               stream.readLongAlt(-1853211304);
            }

            if(this.unkBit2) {
               entry.label = stream.readString(-26601221);
            }

            entry.flags = stream.readSignedByte(-1870662808);
            entry.count = stream.readShortUnsigned(375251293) * 1715493883;
            if(version >= 3) {
               stream.readUnsignedByte((byte)-14);
            }

            this.crc[i] = entry;
         }
      }

   }

   /**
    * The read order is fixed by the stream format. It is a flag byte, an optional version byte
    * (default 2), the key and timestamp longs, the name, one skipped byte, pagesize,
    * refillThreshold and an unsigned short count. Each entry then has an optional skipped long, an
    * optional label, a flags byte, an unsigned short count and, from version 3, one more skipped
    * byte.
    */
   void decodeDefinition(ByteReader stream, short dummy) {
      try {
         int flags = stream.readUnsignedByte((byte) 8);
         if((flags & 1) != 0 ) {
            this.unkBit1 = true;
         }

         if((flags & 2) != 0) {
            this.unkBit2 = true;
         }

         // Without flag bit 2 no version byte is present, and the default 2 means the per-entry
         // trailing byte is not read.
         int version = 2;
         if((flags & 4) != 0) {
            version = stream.readUnsignedByte((byte)88);
         }

         this.key = stream.readLongAlt(723207060) * 867963722776355343L;
         this.timestamp = stream.readLongAlt(1641655725) * 2451342834383370379L;
         this.name = stream.readString(-26601221);
         stream.readUnsignedByte((byte)56);
         this.pagesize = stream.readSignedByte(1409397211);
         this.refillThreshold = stream.readSignedByte(1064234067);
         this.count = stream.readShortUnsigned(1505028155) * 81961257;
         if(this.count * 1075153689 > 0) {
            this.crc = new ScriptOpcodes3[this.count * 1075153689];

            for(int i = 0; i < this.count * 1075153689; ++i) {
               ScriptOpcodes3 entry = new ScriptOpcodes3();
               if(this.unkBit1) {
                  stream.readLongAlt(749283747);
               }

               if(this.unkBit2) {
                  entry.label = stream.readString(-26601221);
               }

               entry.flags = stream.readSignedByte(-1178051382);
               // The entry count is stored scaled by its own multiplier, like the table's count.
               entry.count = stream.readShortUnsigned(1719817527) * 1715493883;
               if(version >= 3) {
                  stream.readUnsignedByte((byte)84);
               }

               this.crc[i] = entry;
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.c(").append(')').toString());
      }

   }

   /**
    * Reads the same layout as decodeDefinition, without the exception wrapper.
    */
   void decodeDefinitionLegacy(ByteReader stream) {
      int flags = stream.readUnsignedByte((byte)-76);
      if((flags & 1) != 0) {
         this.unkBit1 = true;
      }

      if((flags & 2) != 0) {
         this.unkBit2 = true;
      }

      int version = 2;
      if((flags & 4) != 0) {
         version = stream.readUnsignedByte((byte)-5);
      }

      this.key = stream.readLongAlt(-1001418990) * 867963722776355343L;
      this.timestamp = stream.readLongAlt(-335182153) * 2451342834383370379L;
      this.name = stream.readString(-26601221);
      stream.readUnsignedByte((byte)21);
      this.pagesize = stream.readSignedByte(-1685750923);
      this.refillThreshold = stream.readSignedByte(-1588722141);
      this.count = stream.readShortUnsigned(-351224587) * 81961257;
      if(this.count * 1075153689 > 0) {
         this.crc = new ScriptOpcodes3[this.count * 1075153689];

         for(int i = 0; i < this.count * 1075153689; ++i) {
            ScriptOpcodes3 entry = new ScriptOpcodes3();
            if(this.unkBit1) {
               stream.readLongAlt(1136907023);
            }

            if(this.unkBit2) {
               entry.label = stream.readString(-26601221);
            }

            entry.flags = stream.readSignedByte(2082554259);
            entry.count = stream.readShortUnsigned(270301770) * 1715493883;
            if(version >= 3) {
               stream.readUnsignedByte((byte)-98);
            }

            this.crc[i] = entry;
         }
      }

   }

   /**
    * Pops an index from the script int stack and pushes back the decoded value of the sprite at
    * that index. It pushes 0 when there is no session or the index is not below the decoded
    * instance count. The depth drops by one and rises by one, so the result replaces the argument.
    */
   static final void pushVarp(ScriptState state, int dummy) {
      try {
         // Lowering the size before indexing makes the read hit the top slot.
         int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         if(client.session != null && index < -1576949683 * SceneObject5.instanceCount) {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -931572705 * ScriptOpHandler4.sprites[index].value;
         } else {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ago.ye(").append(')').toString());
      }

   }
}
