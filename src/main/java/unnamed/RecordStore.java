/*
 * Holds a list of entries stored as parallel arrays: optional long and string keys, a marker byte,
 * a packed int of bit fields, an extra int and a deleted flag. Alongside it are a second list that
 * holds only keys and a small hash table of int, long and string values addressed by int keys. The
 * constructor fills everything from a versioned byte stream, and many near-identical methods then
 * add, remove or edit entries, grow arrays, read and write bit ranges, and get or set typed
 * values. Each add or remove clears the cached sort order, and removals and marker changes rerun a
 * marker scan that picks the entry with the largest marker and rewrites that marker to 126. Two
 * static routines follow: one combines the top two values of a script int stack, and one draws
 * overhead bars, icons, timed labels and names for actors.
 */
package unnamed;

public class RecordStore {
   static final int DEFAULT_CAPACITY = 6;
   /**
    * Marker byte values. The marker scan records an entry holding 125 in lowestMark and writes 126
    * onto the entry with the largest marker. The set-mark methods refuse 126 and 127 from callers.
    * A new entry gets 126 when no entry holds the top role, otherwise 0.
    */
   static final byte LIMIT_MARK = 125;
   static final byte SEEN_MARK = 126;
   static final byte ORDER_MARK = 127;
   public static final byte NONE_MARK = -1;
   static final byte ZERO_MARK = 0;
   /**
    * Entry count. Wherever it bounds a loop or indexes an array it is read as count * 922454011,
    * which is both the number of live entries and the slot the next add writes. Adds and removals
    * change it by adding or subtracting 2060086067, and the stream loaders assign it from a short.
    */
   public int count;
   public byte typeCode;
   public byte levelCode;
   /**
    * hasLongKeys and hasStringKeys are set from bits 1 and 2 of the stream's flag byte, and the
    * loaders never clear them once set. They decide which key arrays exist and which key each add
    * must supply: a positive long key only when hasLongKeys is set, and a non-empty name only when
    * hasStringKeys is set.
    */
   boolean hasLongKeys;
   public byte subCode;
   /**
    * Key arrays of the second list, which has no markers, flags or extra values. Its length is
    * read as secondaryCount * 322262337, and each array exists only while the matching key flag is
    * set.
    */
   public String[] secondaryKeys;
   /**
    * Long keys of the main entries. Slot i of longKeys, keys, markers, packedFlags, extraInts and
    * deleted all belong to entry i. Capacity can exceed the entry count, and slots past the count
    * hold stale data after a removal.
    */
   long[] longKeys;
   public byte groupCode;
   public int[] extraInts;
   public String title;
   public String[] keys;
   /**
    * Per-entry flag. The set-flag methods report the index only when the value actually changes,
    * and streams older than format 6 load it as false.
    */
   public boolean[] deleted;
   public boolean ready;
   long[] secondaryLongs;
   public int secondaryCount;
   long keyMark;
   int mode;
   /**
    * Index of an entry whose marker is 125 but which was not chosen as the top entry by the marker
    * scan. It is read as 1082508819 * lowestMark, and -1 is tested as none found. setMark uses it
    * to decide whether the top entry's marker may be changed.
    */
   public int lowestMark;
   /**
    * Index of the top-marked entry, read as freeHead * 164643127, with -1 tested as none. An add
    * that finds none makes the new entry the top one and gives it marker 126.
    */
   public int freeHead;
   /**
    * Cached result of sortedIndex: an index array passed through CameraUtil.sortStringsByKey
    * together with lower-cased keys. Each add and remove sets it to null, so the next call
    * rebuilds it.
    */
   int[] sortOrder;
   int version;
   /**
    * One int per entry holding bit fields. readBits and the setBits family address a field by its
    * lowest and highest bit positions, both inclusive.
    */
   public int[] packedFlags;
   boolean hasStringKeys;
   /**
    * One signed byte per entry, ranked by the marker scan. The largest value wins, and ties keep
    * the lowest index.
    */
   public byte[] markers;
   /**
    * Typed values keyed by int: ObjectNode for ints, LongNode for longs and ReferenceNode for
    * strings. The first setter that finds the table null creates it with size 4; a stream read
    * sizes it from the node count. Getters return null while the table is null.
    */
   NodeHashTable nodes;

   /**
    * Appends one entry at the end of the main list. The key kinds must match the store's flags,
    * and either mismatch throws. The new entry gets packed flags 0, the given extra value and
    * deleted false.
    */
   void addLongKey(long key, String name, int extra) {
      // Turning an empty name into null before the checks makes a store with string keys reject an
      // empty name exactly as it rejects a missing one.
      if(null != name && name.length() == 0) {
         name = null;
      }

      // The test is key > 0, so zero and negative keys count as no long key: a store with long
      // keys needs a positive key for every entry.
      if(key > 0L != this.hasLongKeys) {
         throw new RuntimeException("");
      } else if(this.hasStringKeys != (name != null)) {
         throw new RuntimeException("");
      } else {
         // Grows only when a key array the entry needs is absent or full, to five slots past the
         // current count. For example, a count of 10 with arrays of length 10 grows them all to
         // 15. grow resizes every parallel array, so markers, flags, extras and deleted gain room
         // at the same time.
         if(key > 0L && (this.longKeys == null || 922454011 * this.count >= this.longKeys.length) || name != null && (this.keys == null || this.count * 922454011 >= this.keys.length)) {
            this.grow(5 + this.count * 922454011, -2145052417);
         }

         // Null checks rather than the flags decide which key arrays get written; after grow, each
         // flagged key array exists.
         if(null != this.longKeys) {
            this.longKeys[this.count * 922454011] = key;
         }

         if(null != this.keys) {
            this.keys[922454011 * this.count] = name;
         }

         // With no top entry recorded, the new entry takes that role and marker 126. Otherwise it
         // starts at marker 0, so it does not outrank any entry with a positive marker in the next
         // scan.
         if(this.freeHead * 164643127 == -1) {
            this.freeHead = -162373283 * this.count;
            this.markers[922454011 * this.count] = 126;
         } else {
            this.markers[922454011 * this.count] = 0;
         }

         this.packedFlags[922454011 * this.count] = 0;
         this.extraInts[this.count * 922454011] = extra;
         this.deleted[922454011 * this.count] = false;
         // The count bump and the sort-order reset come after all writes, and the key checks throw
         // before any write, so a rejected key leaves the store unchanged.
         this.count += 2060086067;
         this.sortOrder = null;
      }
   }

   /**
    * Resizes the parallel arrays to the given capacity, copying the first count entries into each
    * new array; an absent array is created at that size. Key arrays are touched only when their
    * flag is set. Capacity must be at least the entry count, or System.arraycopy throws, and the
    * failure is rethrown through ExceptionWrapper.wrapException with a tag string.
    */
   void grow(int capacity, int unused) {
      try {
         if(this.hasLongKeys) {
            if(null != this.longKeys) {
               long[] grownLongs = new long[capacity];
               System.arraycopy(this.longKeys, 0, grownLongs, 0, this.count * 922454011);
               this.longKeys = grownLongs;
            } else {
               this.longKeys = new long[capacity];
            }
         }

         if(this.hasStringKeys) {
            if(null != this.keys) {
               String[] grownKeys = new String[capacity];
               System.arraycopy(this.keys, 0, grownKeys, 0, this.count * 922454011);
               this.keys = grownKeys;
            } else {
               this.keys = new String[capacity];
            }
         }

         if(null != this.markers) {
            byte[] grownMarkers = new byte[capacity];
            System.arraycopy(this.markers, 0, grownMarkers, 0, 922454011 * this.count);
            this.markers = grownMarkers;
         } else {
            this.markers = new byte[capacity];
         }

         if(this.packedFlags != null) {
            int[] grownFlags = new int[capacity];
            System.arraycopy(this.packedFlags, 0, grownFlags, 0, 922454011 * this.count);
            this.packedFlags = grownFlags;
         } else {
            this.packedFlags = new int[capacity];
         }

         if(this.extraInts != null) {
            int[] grownExtras = new int[capacity];
            System.arraycopy(this.extraInts, 0, grownExtras, 0, this.count * 922454011);
            this.extraInts = grownExtras;
         } else {
            this.extraInts = new int[capacity];
         }

         if(this.deleted != null) {
            boolean[] grownDeleted = new boolean[capacity];
            System.arraycopy(this.deleted, 0, grownDeleted, 0, this.count * 922454011);
            this.deleted = grownDeleted;
         } else {
            this.deleted = new boolean[capacity];
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.m(" + ')');
      }
   }

   /**
    * Same resize as grow, applied to the second list's two key arrays. It copies secondaryCount *
    * 322262337 keys into each array, and the byte argument is not read.
    */
   void growSecondary(int capacity, byte unused) {
      try {
         if(this.hasLongKeys) {
            if(null != this.secondaryLongs) {
               long[] grownLongs = new long[capacity];
               System.arraycopy(this.secondaryLongs, 0, grownLongs, 0, 322262337 * this.secondaryCount);
               this.secondaryLongs = grownLongs;
            } else {
               this.secondaryLongs = new long[capacity];
            }
         }

         if(this.hasStringKeys) {
            if(this.secondaryKeys != null) {
               String[] grownKeys = new String[capacity];
               System.arraycopy(this.secondaryKeys, 0, grownKeys, 0, this.secondaryCount * 322262337);
               this.secondaryKeys = grownKeys;
            } else {
               this.secondaryKeys = new String[capacity];
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.f(" + ')');
      }
   }

   /**
    * Linear search of keys for an exact, case-sensitive match; returns the first matching index or
    * -1. A null or empty target returns -1 at once, which fits the adds, since they never store an
    * empty name. keys must exist whenever the count is above zero.
    */
   public int indexOfKey(String target, int unused) {
      try {
         if(null != target && target.length() != 0) {
            for(int index = 0; index < 922454011 * this.count; ++index) {
               if(this.keys[index].equals(target)) {
                  return index;
               }
            }

            return -1;
         } else {
            return -1;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.d(" + ')');
      }
   }

   /**
    * Reads the field of packedFlags[index] from lowBit to highBit inclusive, shifted down to bit
    * 0. Bits above highBit are masked off, and bits below lowBit fall off in the unsigned shift.
    * Example: value 0xABCD with lowBit 4 and highBit 7 gives mask 0xFF, then 0xCD, then 0xC, which
    * is 12.
    */
   public int readBits(int index, int lowBit, int highBit, int unused) {
      try {
         int mask;
         // highBit 31 needs its own case because Java uses only the low five bits of a shift
         // count. 1 << 32 is therefore 1, and the general formula would give a mask of 0 instead
         // of all ones.
         if(highBit == 31) {
            mask = -1;
         } else {
            mask = (1 << highBit + 1) - 1;
         }

         return (this.packedFlags[index] & mask) >>> lowBit;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.k(" + ')');
      }
   }

   /**
    * Returns the int stored under key as a new Integer. It returns null when the table is absent,
    * no node is found or the node holds another type. The node field is read as value *
    * -298834345, the same form putInt and storeInt compare against.
    */
   public Integer getInt(int key, int unused) {
      try {
         if(this.nodes == null) {
            return null;
         } else {
            LinkedNode node = this.nodes.removeKeyed(key);
            return null != node && node instanceof ObjectNode?new Integer(((ObjectNode)node).value * -298834345):null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.x(" + ')');
      }
   }

   /**
    * Long counterpart of getInt: it returns null unless the node found for the key is a LongNode,
    * whose field is read as value * -4769786498357769275L.
    */
   public Long getLong(int key, byte unused) {
      try {
         if(null == this.nodes) {
            return null;
         } else {
            LinkedNode node = this.nodes.removeKeyed(key);
            return null != node && node instanceof LongNode?new Long(-4769786498357769275L * ((LongNode)node).value):null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.c(" + ')');
      }
   }

   /**
    * Sets a long value under key and returns whether anything changed. An existing LongNode is
    * updated in place, and the method returns false when it already holds the value. A node of
    * another type is unlinked and replaced. With no table, one of size 4 is created first.
    */
   boolean putLong(int key, long value) {
      if(this.nodes != null) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(node != null) {
            if(node instanceof LongNode) {
               LongNode longNode = (LongNode)node;
               if(longNode.value * -4769786498357769275L == value) {
                  return false;
               }

               // Writes use 2298629928677866253L and reads use -4769786498357769275L; storeLong
               // and each long getter here use the same pair.
               longNode.value = 2298629928677866253L * value;
               return true;
            }

            // Each setter here calls unlinkGuarded with 65280 to drop a node of the wrong type
            // before putting a new node under the same key.
            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new LongNode(value), key);
      return true;
   }

   /**
    * Returns entry indices for the lower-cased keys, built once and cached in sortOrder until an
    * add or remove clears it. The array returned is the cached array itself, so a caller that
    * changes it changes the cache. Null keys stay null in the copy passed to the sort.
    */
   public int[] sortedIndex(byte unused) {
      try {
         if(null == this.sortOrder) {
            String[] lowered = new String[922454011 * this.count];
            this.sortOrder = new int[this.count * 922454011];

            int index;
            for(index = 0; index < 922454011 * this.count; ++index) {
               lowered[index] = this.keys[index];
               if(lowered[index] != null) {
                  lowered[index] = lowered[index].toLowerCase();
               }

               this.sortOrder[index] = index;
            }

            // CameraUtil.sortStringsByKey receives the lowered keys and the identity index array
            // together. The index array left after that call is the one cached and returned.
            CameraUtil.sortStringsByKey(lowered, this.sortOrder, -754444538);
         }

         return this.sortOrder;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.o(" + ')');
      }
   }

   /**
    * Rescans markers to choose the top entry, which is the first index holding the largest value.
    * It also records in lowestMark an index whose marker is 125 other than the chosen one, then
    * writes 126 onto the chosen entry. Any caller that changes markers or removes entries runs
    * this so that freeHead stays current.
    */
   void updateMarks(int unused) {
      try {
         if(0 == 922454011 * this.count) {
            this.freeHead = 1501739897;
            this.lowestMark = -1975448603;
         } else {
            this.freeHead = 1501739897;
            this.lowestMark = -1975448603;
            int best = 0;
            byte bestMark = this.markers[0];

            // Worked example with markers 125, 0, 125: index 1 neither beats 125 nor equals it.
            // Index 2 ties 125, so it does not replace best but is recorded in lowestMark. Index 0
            // stays best and its marker becomes 126. With markers 125, 127 instead, index 1 beats
            // 125, so index 0 goes into lowestMark before best becomes 1.
            for(int index = 1; index < this.count * 922454011; ++index) {
               if(this.markers[index] > bestMark) {
                  // When the entry losing the lead holds 125, it becomes the lowestMark candidate
                  // and may overwrite one recorded earlier.
                  if(125 == bestMark) {
                     this.lowestMark = best * 1975448603;
                  }

                  best = index;
                  bestMark = this.markers[index];
               } else if(-1 == 1082508819 * this.lowestMark && this.markers[index] == 125) {
                  this.lowestMark = 1975448603 * index;
               }
            }

            this.freeHead = best * -1501739897;
            // Writing 126 here gives the chosen entry the top-entry mark. In later scans it still
            // outranks every marker of 125 or less.
            if(-1 != 164643127 * this.freeHead) {
               this.markers[this.freeHead * 164643127] = 126;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.r(" + ')');
      }
   }

   /** Same as putInt, under the name the delta entries (IntPair) use. */
   boolean putIntKeyed(int key, int value, int unused) {
      // Returns false only when an int node under the key already holds value; the third argument
      // is dropped.
      return this.putInt(key, value);
   }

   /** Same as storeBits, under the name the delta entries (QuadShort) use. */
   boolean setBitsField(int key, int bits, int lowBit, int highBit, byte unused) {
      return this.storeBits(key, bits, lowBit, highBit, unused);
   }

   /**
    * Int counterpart of putLong. It updates an ObjectNode in place, replaces a node of another
    * type and creates the table on first use. It returns false only when the stored int already
    * equals value. storeInt, putIntB, setIntValue and assignInt repeat these steps.
    */
   boolean putInt(int key, int value) {
      if(this.nodes != null) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(null != node) {
            if(node instanceof ObjectNode) {
               ObjectNode intNode = (ObjectNode)node;
               // Compares against the read form value * -298834345 and writes with -1982192281;
               // getInt and findInt read through the same form.
               if(value == -298834345 * intNode.value) {
                  return false;
               }

               intNode.value = value * -1982192281;
               return true;
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new ObjectNode(value), key);
      return true;
   }

   /**
    * Same resize as growSecondary without the exception wrapper; resizeSecondaryOnly and
    * resizeSecondaryB repeat it.
    */
   void resizeSecondary(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.secondaryLongs) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.secondaryLongs, 0, grownLongs, 0, 322262337 * this.secondaryCount);
            this.secondaryLongs = grownLongs;
         } else {
            this.secondaryLongs = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(this.secondaryKeys != null) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.secondaryKeys, 0, grownKeys, 0, this.secondaryCount * 322262337);
            this.secondaryKeys = grownKeys;
         } else {
            this.secondaryKeys = new String[capacity];
         }
      }

   }

   /**
    * Same lookup as getLong without the exception wrapper; fetchLong, peekLong and lookupLong
    * repeat it.
    */
   public Long findLong(int key) {
      if(null == this.nodes) {
         return null;
      } else {
         LinkedNode node = this.nodes.removeKeyed(key);
         return null != node && node instanceof LongNode?new Long(-4769786498357769275L * ((LongNode)node).value):null;
      }
   }

   /**
    * Removes entry index from the second list by shifting later keys down one place. index must be
    * below the current count, since this method does not check it. When the list becomes empty
    * both arrays are dropped, and the next append recreates them through growSecondary.
    */
   void removeSecondary(int index, short unused) {
      try {
         // The count is lowered first, so secondaryCount * 322262337 - index is the number of keys
         // after the removed one. Example: with three keys, removing index 0 lowers the count to
         // 2, and the two keys in slots 1 and 2 move to slots 0 and 1.
         this.secondaryCount -= -1359332671;
         if(0 == this.secondaryCount * 322262337) {
            this.secondaryLongs = null;
            this.secondaryKeys = null;
         } else {
            if(null != this.secondaryLongs) {
               System.arraycopy(this.secondaryLongs, index + 1, this.secondaryLongs, index, this.secondaryCount * 322262337 - index);
            }

            if(this.secondaryKeys != null) {
               System.arraycopy(this.secondaryKeys, index + 1, this.secondaryKeys, index, 322262337 * this.secondaryCount - index);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.i(" + ')');
      }
   }

   /**
    * Sets the marker of one entry and returns index, or -1 when nothing changed. Callers cannot
    * set 126 or 127. The top entry is also refused unless lowestMark points at an entry whose
    * marker is still 125 or more. After a change the marker scan reruns, which may move the top
    * role to another entry.
    */
   int setMarkByte(int index, byte mark, int unused) {
      try {
         if(mark != 126 && mark != 127) {
            if(164643127 * this.freeHead == index && (this.lowestMark * 1082508819 == -1 || this.markers[1082508819 * this.lowestMark] < 125)) {
               return -1;
            }

            // Returning -1 for an unchanged marker lets callers tell from the result whether a
            // change happened, as with the other setters here.
            if(mark == this.markers[index]) {
               return -1;
            }

            this.markers[index] = mark;
            this.updateMarks(590796921);
            return index;
         } else {
            return -1;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.p(" + ')');
      }
   }

   /**
    * Sets deleted[index] and returns index when the value changed, or -1 when it already matched.
    * An index outside the array throws, and the exception is rethrown through ExceptionWrapper.
    */
   int setDeletedFlag(int index, boolean flag, int unused) {
      try {
         if(this.deleted[index] == flag) {
            return -1;
         }

         this.deleted[index] = flag;
         return index;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.s(" + ')');
      }
   }

   /**
    * Writes bits into packedFlags[index] between lowBit and highBit inclusive, leaving other bits
    * alone, and returns index, or -1 when the field already held that value. Argument bits that do
    * not fit the field are cut off by the mask. Example: lowBit 4 and highBit 7 give mask 0xF0, so
    * bits 5 becomes 0x50, and bits 0x15 also becomes 0x50.
    */
   int setBits(int index, int bits, int lowBit, int highBit, int unused) {
      try {
         int mask;
         if(highBit == 31) {
            mask = -1;
         } else {
            mask = (1 << 1 + highBit) - 1;
         }

         // XOR with (1 << lowBit) - 1 clears the bits below lowBit from the mask; with lowBit 0
         // that term is 0 and the mask stays whole.
         mask ^= (1 << lowBit) - 1;
         int shifted = bits << lowBit & mask;
         int current = this.packedFlags[index];
         if(shifted == (current & mask)) {
            return -1;
         } else {
            // current & ~mask keeps every bit outside the field, and the shifted value then fills
            // the field.
            this.packedFlags[index] = current & ~mask | shifted;
            return index;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.a(" + ')');
      }
   }

   /**
    * Same steps as putInt, but a RuntimeException is rethrown through
    * ExceptionWrapper.wrapException.
    */
   boolean storeInt(int key, int value, int unused) {
      try {
         if(this.nodes != null) {
            LinkedNode node = this.nodes.removeKeyed(key);
            if(null != node) {
               if(node instanceof ObjectNode) {
                  ObjectNode intNode = (ObjectNode)node;
                  if(value == -298834345 * intNode.value) {
                     return false;
                  }

                  intNode.value = value * -1982192281;
                  return true;
               }

               node.unlinkGuarded(65280);
            }
         } else {
            this.nodes = new NodeHashTable(4);
         }

         this.nodes.put(new ObjectNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.t(" + ')');
      }
   }

   /**
    * Bit-field counterpart of storeInt on the node table: writes bits into the int stored under
    * key between lowBit and highBit. If the key holds an int node, only that field changes.
    * Otherwise a new int node is created that holds just the field, with every other bit 0.
    * Returns false only when the field already matched.
    */
   boolean storeBits(int key, int bits, int lowBit, int highBit, byte unused) {
      try {
         int mask = (highBit == 31 ? -1 : (1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
         int shifted = bits << lowBit & mask;
         if(null != this.nodes) {
            LinkedNode node = this.nodes.removeKeyed(key);
            if(node != null) {
               if(node instanceof ObjectNode) {
                  ObjectNode intNode = (ObjectNode)node;
                  if(shifted == (intNode.value * -298834345 & mask)) {
                     return false;
                  }

                  // The two writes first clear the field and then OR in the new bits, each going
                  // through the node's read and write multipliers. Both must run, because the
                  // first alone leaves the field zeroed.
                  intNode.value = (intNode.value * -298834345 & ~mask) * -1982192281;
                  intNode.value = (intNode.value * -298834345 | shifted) * -1982192281;
                  return true;
               }

               node.unlinkGuarded(65280);
            }
         } else {
            this.nodes = new NodeHashTable(4);
         }

         this.nodes.put(new ObjectNode(shifted), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.q(" + ')');
      }
   }

   /**
    * Same steps as grow without the exception wrapper; ensureCapacity, reallocateAllD and
    * reallocateAllC repeat them.
    */
   void resizeAll(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.longKeys) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.longKeys, 0, grownLongs, 0, this.count * 922454011);
            this.longKeys = grownLongs;
         } else {
            this.longKeys = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(null != this.keys) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.keys, 0, grownKeys, 0, this.count * 922454011);
            this.keys = grownKeys;
         } else {
            this.keys = new String[capacity];
         }
      }

      if(null != this.markers) {
         byte[] grownMarkers = new byte[capacity];
         System.arraycopy(this.markers, 0, grownMarkers, 0, 922454011 * this.count);
         this.markers = grownMarkers;
      } else {
         this.markers = new byte[capacity];
      }

      if(this.packedFlags != null) {
         int[] grownFlags = new int[capacity];
         System.arraycopy(this.packedFlags, 0, grownFlags, 0, 922454011 * this.count);
         this.packedFlags = grownFlags;
      } else {
         this.packedFlags = new int[capacity];
      }

      if(this.extraInts != null) {
         int[] grownExtras = new int[capacity];
         System.arraycopy(this.extraInts, 0, grownExtras, 0, this.count * 922454011);
         this.extraInts = grownExtras;
      } else {
         this.extraInts = new int[capacity];
      }

      if(this.deleted != null) {
         boolean[] grownDeleted = new boolean[capacity];
         System.arraycopy(this.deleted, 0, grownDeleted, 0, this.count * 922454011);
         this.deleted = grownDeleted;
      } else {
         this.deleted = new boolean[capacity];
      }

   }

   /**
    * Stores text under key as a ReferenceNode. Null becomes an empty string, and text longer than
    * 80 characters is cut to its first 80, so a 100-character text is compared and stored as its
    * first 80 characters. Returns false when an equal string is already stored.
    */
   boolean putString(int key, String text, int unused) {
      try {
         if(null == text) {
            text = "";
         } else if(text.length() > 80) {
            text = text.substring(0, 80);
         }

         if(null != this.nodes) {
            LinkedNode node = this.nodes.removeKeyed(key);
            if(node != null) {
               if(node instanceof ReferenceNode) {
                  ReferenceNode wrapper = (ReferenceNode)node;
                  if(wrapper.value instanceof String) {
                     if(text.equals(wrapper.value)) {
                        return false;
                     }

                     // A changed string is not written into the existing node. That node is
                     // unlinked, and a new ReferenceNode is put under the key read from the old
                     // node's key field times 4901443210606152943L.
                     wrapper.unlinkGuarded(65280);
                     this.nodes.put(new ReferenceNode(text), 4901443210606152943L * wrapper.key);
                     return true;
                  }
               }

               // Reached for a node of another type, or for a ReferenceNode whose value is not a
               // String; either is unlinked and replaced by a new string node under key.
               node.unlinkGuarded(65280);
            }
         } else {
            this.nodes = new NodeHashTable(4);
         }

         this.nodes.put(new ReferenceNode(text), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.e(" + ')');
      }
   }

   /**
    * Returns the string stored under key, or null when the table is absent, the key has no node or
    * the node is not a ReferenceNode. The cast assumes that a ReferenceNode found here holds a
    * String.
    */
   public String getString(int key, byte unused) {
      try {
         if(null == this.nodes) {
            return null;
         } else {
            LinkedNode node = this.nodes.removeKeyed(key);
            return null != node && node instanceof ReferenceNode?(String)((ReferenceNode)node).value:null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.n(" + ')');
      }
   }

   /**
    * Same steps as putString without the exception wrapper.
    */
   boolean storeString(int key, String text) {
      if(null == text) {
         text = "";
      } else if(text.length() > 80) {
         text = text.substring(0, 80);
      }

      if(null != this.nodes) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(node != null) {
            if(node instanceof ReferenceNode) {
               ReferenceNode wrapper = (ReferenceNode)node;
               if(wrapper.value instanceof String) {
                  if(text.equals(wrapper.value)) {
                     return false;
                  }

                  wrapper.unlinkGuarded(65280);
                  this.nodes.put(new ReferenceNode(text), 4901443210606152943L * wrapper.key);
                  return true;
               }
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new ReferenceNode(text), key);
      return true;
   }

   /**
    * Same resize as grow without the exception wrapper. It reallocates each array at the given
    * capacity whatever the current length, so capacity must be at least the entry count.
    */
   void ensureCapacity(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.longKeys) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.longKeys, 0, grownLongs, 0, this.count * 922454011);
            this.longKeys = grownLongs;
         } else {
            this.longKeys = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(null != this.keys) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.keys, 0, grownKeys, 0, this.count * 922454011);
            this.keys = grownKeys;
         } else {
            this.keys = new String[capacity];
         }
      }

      if(null != this.markers) {
         byte[] grownMarkers = new byte[capacity];
         System.arraycopy(this.markers, 0, grownMarkers, 0, 922454011 * this.count);
         this.markers = grownMarkers;
      } else {
         this.markers = new byte[capacity];
      }

      if(this.packedFlags != null) {
         int[] grownFlags = new int[capacity];
         System.arraycopy(this.packedFlags, 0, grownFlags, 0, 922454011 * this.count);
         this.packedFlags = grownFlags;
      } else {
         this.packedFlags = new int[capacity];
      }

      if(this.extraInts != null) {
         int[] grownExtras = new int[capacity];
         System.arraycopy(this.extraInts, 0, grownExtras, 0, this.count * 922454011);
         this.extraInts = grownExtras;
      } else {
         this.extraInts = new int[capacity];
      }

      if(this.deleted != null) {
         boolean[] grownDeleted = new boolean[capacity];
         System.arraycopy(this.deleted, 0, grownDeleted, 0, this.count * 922454011);
         this.deleted = grownDeleted;
      } else {
         this.deleted = new boolean[capacity];
      }

   }

   /**
    * Builds the store from a byte stream. The mode, title and version fields and both marker
    * indices are reset first, then readFromStream fills everything else. A bad format version or a
    * read failure reaches the caller as the exception ExceptionWrapper.wrapException returns.
    */
   public RecordStore(ByteReader cursor) {
      try {
         this.mode = 0;
         this.title = null;
         this.version = 0;
         // These writes put freeHead and lowestMark into the same reset state that removals of the
         // last entry use, before the stream loads any entries.
         this.freeHead = 1501739897;
         this.lowestMark = -1975448603;
         this.readFromStream(cursor, (short)101);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.<init>(" + ')');
      }
   }

   /**
    * Removes entry index from the main list by shifting every later slot of each parallel array
    * down one place, then reruns the marker scan. An index outside 0 to count - 1 throws. The
    * second list and the node table are left as they are.
    */
   void removeEntry(int index) {
      if(index >= 0 && index < this.count * 922454011) {
         // Lowering the count first makes count * 922454011 - index the number of entries after
         // the removed one. For a count of 4 and index 1 that is 3 - 1 = 2, so slots 2 and 3 move
         // to slots 1 and 2, and the old last slot keeps a stale copy.
         this.count -= 2060086067;
         this.sortOrder = null;
         // Removing the only entry drops every array and resets both marker indices instead of
         // scanning an empty list; the next add rebuilds the arrays through grow.
         if(0 == this.count * 922454011) {
            this.longKeys = null;
            this.keys = null;
            this.markers = null;
            this.packedFlags = null;
            this.extraInts = null;
            this.deleted = null;
            this.freeHead = 1501739897;
            this.lowestMark = -1975448603;
         } else {
            // System.arraycopy treats overlapping source and destination ranges as if it copied
            // through a temporary array, so shifting left within one array keeps every moved value
            // intact.
            System.arraycopy(this.markers, 1 + index, this.markers, index, this.count * 922454011 - index);
            System.arraycopy(this.packedFlags, 1 + index, this.packedFlags, index, 922454011 * this.count - index);
            System.arraycopy(this.extraInts, 1 + index, this.extraInts, index, 922454011 * this.count - index);
            System.arraycopy(this.deleted, 1 + index, this.deleted, index, this.count * 922454011 - index);
            if(this.longKeys != null) {
               System.arraycopy(this.longKeys, 1 + index, this.longKeys, index, this.count * 922454011 - index);
            }

            if(this.keys != null) {
               System.arraycopy(this.keys, 1 + index, this.keys, index, 922454011 * this.count - index);
            }

            // The scan must rerun because the removed entry may have been the top entry or the
            // lowestMark entry, and every later index moved down by one.
            this.updateMarks(590796921);
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Same removal as removeEntry.
    */
   void removeEntryB(int index) {
      if(index >= 0 && index < this.count * 922454011) {
         this.count -= 2060086067;
         this.sortOrder = null;
         if(0 == this.count * 922454011) {
            this.longKeys = null;
            this.keys = null;
            this.markers = null;
            this.packedFlags = null;
            this.extraInts = null;
            this.deleted = null;
            this.freeHead = 1501739897;
            this.lowestMark = -1975448603;
         } else {
            System.arraycopy(this.markers, 1 + index, this.markers, index, this.count * 922454011 - index);
            System.arraycopy(this.packedFlags, 1 + index, this.packedFlags, index, 922454011 * this.count - index);
            System.arraycopy(this.extraInts, 1 + index, this.extraInts, index, 922454011 * this.count - index);
            System.arraycopy(this.deleted, 1 + index, this.deleted, index, this.count * 922454011 - index);
            if(this.longKeys != null) {
               System.arraycopy(this.longKeys, 1 + index, this.longKeys, index, this.count * 922454011 - index);
            }

            if(this.keys != null) {
               System.arraycopy(this.keys, 1 + index, this.keys, index, 922454011 * this.count - index);
            }

            this.updateMarks(590796921);
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Same steps as putInt; the parameter named index is used as the table key.
    */
   boolean putIntB(int index, int value) {
      if(this.nodes != null) {
         LinkedNode node = this.nodes.removeKeyed(index);
         if(null != node) {
            if(node instanceof ObjectNode) {
               ObjectNode intNode = (ObjectNode)node;
               if(value == -298834345 * intNode.value) {
                  return false;
               }

               intNode.value = value * -1982192281;
               return true;
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new ObjectNode(value), index);
      return true;
   }

   /**
    * Same steps as storeBits without the exception wrapper; putBitsInNode repeats them with the
    * mask built in one expression.
    */
   boolean setBitsInNode(int key, int bits, int lowBit, int highBit) {
      int mask;
      if(highBit == 31) {
         mask = -1;
      } else {
         mask = (1 << highBit + 1) - 1;
      }

      mask ^= (1 << lowBit) - 1;
      int shifted = bits << lowBit & mask;
      if(null != this.nodes) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(node != null) {
            if(node instanceof ObjectNode) {
               ObjectNode intNode = (ObjectNode)node;
               if(shifted == (intNode.value * -298834345 & mask)) {
                  return false;
               }

               intNode.value = (intNode.value * -298834345 & ~mask) * -1982192281;
               intNode.value = (intNode.value * -298834345 | shifted) * -1982192281;
               return true;
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      ObjectNode created = new ObjectNode(shifted);
      this.nodes.put(created, key);
      return true;
   }

   boolean putBitsInNode(int key, int bits, int lowBit, int highBit) {
      int mask = (highBit == 31 ? -1 : (1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int shifted = bits << lowBit & mask;
      if(null != this.nodes) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(node != null) {
            if(node instanceof ObjectNode) {
               ObjectNode intNode = (ObjectNode)node;
               if(shifted == (intNode.value * -298834345 & mask)) {
                  return false;
               }

               intNode.value = (intNode.value * -298834345 & ~mask) * -1982192281;
               intNode.value = (intNode.value * -298834345 | shifted) * -1982192281;
               return true;
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new ObjectNode(shifted), key);
      return true;
   }

   public Long fetchLong(int key) {
      if(null == this.nodes) {
         return null;
      } else {
         LinkedNode node = this.nodes.removeKeyed(key);
         return null != node && node instanceof LongNode?new Long(-4769786498357769275L * ((LongNode)node).value):null;
      }
   }

   public Long peekLong(int key) {
      if(null == this.nodes) {
         return null;
      } else {
         LinkedNode node = this.nodes.removeKeyed(key);
         return null != node && node instanceof LongNode?new Long(-4769786498357769275L * ((LongNode)node).value):null;
      }
   }

   public Long lookupLong(int key) {
      if(null == this.nodes) {
         return null;
      } else {
         LinkedNode node = this.nodes.removeKeyed(key);
         return null != node && node instanceof LongNode?new Long(-4769786498357769275L * ((LongNode)node).value):null;
      }
   }

   /**
    * Same lookup as getString without the exception wrapper; the parameter named index is the
    * table key.
    */
   public String getStringOrNull(int index) {
      if(null == this.nodes) {
         return null;
      } else {
         LinkedNode node = this.nodes.removeKeyed(index);
         return null != node && node instanceof ReferenceNode?(String)((ReferenceNode)node).value:null;
      }
   }

   /**
    * Loads the whole store from buffer in the same layout as readFromStream, but without the
    * exception wrapper; loadState repeats it. The flags only ever turn key kinds on, and arrays
    * that are already long enough are reused rather than reallocated.
    */
   void readState(ByteReader buffer) {
      int version = buffer.readUnsignedByte((byte) 34);
      // Formats 1 to 6 are accepted; any other version byte throws with the version number as the
      // message.
      if (version < 1 || version > 6) {
         throw new RuntimeException("" + version);
      }

      int flags = buffer.readUnsignedByte((byte) -59);
      if ((flags & 1) != 0) {
         this.hasLongKeys = true;
      }
      if ((flags & 2) != 0) {
         this.hasStringKeys = true;
      }
      // Dropping the key arrays whose flag is off keeps the adds' null checks in step with the
      // flags.
      if (!this.hasLongKeys) {
         this.longKeys = null;
         this.secondaryLongs = null;
      }
      if (!this.hasStringKeys) {
         this.keys = null;
         this.secondaryKeys = null;
      }

      // Header after the flag byte: mode int, version int, entry count as a short, second-list
      // count as an unsigned byte, title string, one skipped int from format 4 on, a ready byte
      // where 1 means true, then four signed bytes for groupCode, subCode, levelCode and typeCode.
      this.mode = buffer.readIntSigned((byte) 0) * -745938839;
      this.version = buffer.readIntSigned((byte) 0) * 623761469;
      // For formats up to 3, a nonzero stored version is shifted by a fixed amount after it is
      // read; a zero value is left as it is.
      if (version <= 3 && 0 != this.version * -515670251) {
         this.version += 897397536;
      }

      this.count = buffer.readShort(362103984) * 2060086067;
      this.secondaryCount = buffer.readUnsignedByte((byte) 52) * -1359332671;
      this.title = buffer.readString(-26601221);
      // Formats 4 and later carry one extra int here, which is read and discarded so the following
      // fields line up.
      if (version >= 4) {
         buffer.readIntSigned((byte) 0);
      }

      this.ready = buffer.readUnsignedByte((byte) 38) == 1;
      this.groupCode = buffer.readSignedByte(-21743374);
      this.subCode = buffer.readSignedByte(2018466612);
      this.levelCode = buffer.readSignedByte(1456981607);
      this.typeCode = buffer.readSignedByte(298848584);

      int index;
      byte nodeType;
      int header;
      // Each array is replaced only when absent or shorter than the count. A longer array left
      // from earlier use is reused, and its slots past the count keep their old contents.
      if(this.count * 922454011 > 0) {
         if(this.hasLongKeys && (null == this.longKeys || this.longKeys.length < this.count * 922454011)) {
            this.longKeys = new long[this.count * 922454011];
         }

         if(this.hasStringKeys && (this.keys == null || this.keys.length < 922454011 * this.count)) {
            this.keys = new String[922454011 * this.count];
         }

         if(null == this.markers || this.markers.length < this.count * 922454011) {
            this.markers = new byte[922454011 * this.count];
         }

         if(null == this.packedFlags || this.packedFlags.length < this.count * 922454011) {
            this.packedFlags = new int[this.count * 922454011];
         }

         if(this.extraInts == null || this.extraInts.length < this.count * 922454011) {
            this.extraInts = new int[this.count * 922454011];
         }

         if(null == this.deleted || this.deleted.length < 922454011 * this.count) {
            this.deleted = new boolean[this.count * 922454011];
         }

         // Per-entry layout: long key if flagged, nullable string key if flagged, marker byte,
         // then by format an int of packed flags (format 2 and later), a short extra value (5 and
         // later) and a deleted byte (6 and later). Older formats set extra to 0 and deleted to
         // false.
         for(index = 0; index < this.count * 922454011; ++index) {
            if(this.hasLongKeys) {
               this.longKeys[index] = buffer.readLongAlt(541113900);
            }

            if(this.hasStringKeys) {
               this.keys[index] = buffer.readNullableString((byte) -85);
            }

            this.markers[index] = buffer.readSignedByte(-686733838);
            if(version >= 2) {
               this.packedFlags[index] = buffer.readIntSigned((byte) 0);
            }

            if(version >= 5) {
               this.extraInts[index] = buffer.readShort(-473184629);
            } else {
               this.extraInts[index] = 0;
            }

            if(version >= 6) {
               this.deleted[index] = buffer.readUnsignedByte((byte) -53) == 1;
            } else {
               this.deleted[index] = false;
            }
         }

         // The marker scan runs once, after every marker is read, to give the top entry marker 126
         // and set freeHead and lowestMark.
         this.updateMarks(590796921);
      }

      // The second list stores only keys per entry, in the same long-then-string order as the main
      // entries.
      if(this.secondaryCount * 322262337 > 0) {
         if(this.hasLongKeys && (null == this.secondaryLongs || this.secondaryLongs.length < 322262337 * this.secondaryCount)) {
            this.secondaryLongs = new long[322262337 * this.secondaryCount];
         }

         if(this.hasStringKeys && (this.secondaryKeys == null || this.secondaryKeys.length < this.secondaryCount * 322262337)) {
            this.secondaryKeys = new String[322262337 * this.secondaryCount];
         }

         for(index = 0; index < this.secondaryCount * 322262337; ++index) {
            if(this.hasLongKeys) {
               this.secondaryLongs[index] = buffer.readLongAlt(-1238277590);
            }

            if(this.hasStringKeys) {
               this.secondaryKeys[index] = buffer.readNullableString((byte) 96);
            }
         }
      }

      // The node table is present from format 3: a short count, then for each node an int header
      // and a payload. The table is sized by Flags.nextPowerOfTwo(nodeCount) below 16 nodes and at
      // 16 otherwise.
      if(version >= 3) {
         int nodeCount = buffer.readShort(-1906067314);
         // A zero or negative count creates no table and leaves any existing nodes as they were.
         if(nodeCount > 0) {
            this.nodes = new NodeHashTable(nodeCount < 16?Flags.nextPowerOfTwo(nodeCount, (byte)0):16);

            while(nodeCount-- > 0) {
               // top two bits hold the value type, the rest the key
               header = buffer.readIntSigned((byte) 0);
               // Mask 0xC0000000 tests the two type bits. >>> 30 then gives 0 to 3, and mask
               // 0x3FFFFFFF takes the key from the low 30 bits. Example: header 0x40000005 is a
               // long value under key 5.
               boolean hasType = (header & -1073741824) != 0;
               nodeType = 0;
               if(hasType) {
                  nodeType = (byte)(header >>> 30);
               }

               int nodeKey = header & 1073741823;
               Object node;
               // A type 0 payload is an int, type 1 a long and type 2 a string; a type 3 header
               // puts no node and reads no payload.
               if(0 == nodeType) {
                  Integer intValue = Integer.valueOf(buffer.readIntSigned((byte) 0));
                  node = new ObjectNode(intValue.intValue());
                  this.nodes.put((LinkedNode)node, nodeKey);
               } else if(nodeType == 1) {
                  Long longValue = Long.valueOf(buffer.readLongAlt(782391435));
                  node = new LongNode(longValue.longValue());
                  this.nodes.put((LinkedNode)node, nodeKey);
               } else if(nodeType == 2) {
                  String text = buffer.readString(-26601221);
                  node = new ReferenceNode(text);
                  this.nodes.put((LinkedNode)node, nodeKey);
               }
            }
         }
      }

   }

   /**
    * Same layout and steps as readState. It derives the node type with header >>> 30 alone, which
    * gives the same 0 to 3 as the masked test in readState.
    */
   void loadState(ByteReader buffer) {
      int version = buffer.readUnsignedByte((byte) 29);
      if (version < 1 || version > 6) {
         throw new RuntimeException("" + version);
      }

      int flags = buffer.readUnsignedByte((byte) 27);
      if ((flags & 1) != 0) {
         this.hasLongKeys = true;
      }
      if ((flags & 2) != 0) {
         this.hasStringKeys = true;
      }
      if (!this.hasLongKeys) {
         this.longKeys = null;
         this.secondaryLongs = null;
      }
      if (!this.hasStringKeys) {
         this.keys = null;
         this.secondaryKeys = null;
      }

      this.mode = buffer.readIntSigned((byte) 0) * -745938839;
      this.version = buffer.readIntSigned((byte) 0) * 623761469;
      if (version <= 3 && 0 != this.version * -515670251) {
         this.version += 897397536;
      }

      this.count = buffer.readShort(-1461674948) * 2060086067;
      this.secondaryCount = buffer.readUnsignedByte((byte) 47) * -1359332671;
      this.title = buffer.readString(-26601221);
      if (version >= 4) {
         buffer.readIntSigned((byte) 0);
      }

      this.ready = buffer.readUnsignedByte((byte) 64) == 1;
      this.groupCode = buffer.readSignedByte(1586566876);
      this.subCode = buffer.readSignedByte(-1607566759);
      this.levelCode = buffer.readSignedByte(1731343692);
      this.typeCode = buffer.readSignedByte(-694470900);

      int index;
      if(this.count * 922454011 > 0) {
         if(this.hasLongKeys && (null == this.longKeys || this.longKeys.length < this.count * 922454011)) {
            this.longKeys = new long[this.count * 922454011];
         }

         if(this.hasStringKeys && (this.keys == null || this.keys.length < 922454011 * this.count)) {
            this.keys = new String[922454011 * this.count];
         }

         if(null == this.markers || this.markers.length < this.count * 922454011) {
            this.markers = new byte[922454011 * this.count];
         }

         if(null == this.packedFlags || this.packedFlags.length < this.count * 922454011) {
            this.packedFlags = new int[this.count * 922454011];
         }

         if(this.extraInts == null || this.extraInts.length < this.count * 922454011) {
            this.extraInts = new int[this.count * 922454011];
         }

         if(null == this.deleted || this.deleted.length < 922454011 * this.count) {
            this.deleted = new boolean[this.count * 922454011];
         }

         for(index = 0; index < this.count * 922454011; ++index) {
            if(this.hasLongKeys) {
               this.longKeys[index] = buffer.readLongAlt(-124040665);
            }

            if(this.hasStringKeys) {
               this.keys[index] = buffer.readNullableString((byte) 46);
            }

            this.markers[index] = buffer.readSignedByte(-1759845989);
            if(version >= 2) {
               this.packedFlags[index] = buffer.readIntSigned((byte) 0);
            }

            if(version >= 5) {
               this.extraInts[index] = buffer.readShort(698806041);
            } else {
               this.extraInts[index] = 0;
            }

            if(version >= 6) {
               this.deleted[index] = buffer.readUnsignedByte((byte) 26) == 1;
            } else {
               this.deleted[index] = false;
            }
         }

         this.updateMarks(590796921);
      }

      if(this.secondaryCount * 322262337 > 0) {
         if(this.hasLongKeys && (null == this.secondaryLongs || this.secondaryLongs.length < 322262337 * this.secondaryCount)) {
            this.secondaryLongs = new long[322262337 * this.secondaryCount];
         }

         if(this.hasStringKeys && (this.secondaryKeys == null || this.secondaryKeys.length < this.secondaryCount * 322262337)) {
            this.secondaryKeys = new String[322262337 * this.secondaryCount];
         }

         for(index = 0; index < this.secondaryCount * 322262337; ++index) {
            if(this.hasLongKeys) {
               this.secondaryLongs[index] = buffer.readLongAlt(-504269666);
            }

            if(this.hasStringKeys) {
               this.secondaryKeys[index] = buffer.readNullableString((byte) -76);
            }
         }
      }

      if(version >= 3) {
         int nodeCount = buffer.readShort(-284176121);
         if(nodeCount > 0) {
            this.nodes = new NodeHashTable(nodeCount < 16?Flags.nextPowerOfTwo(nodeCount, (byte)0):16);

            while(nodeCount-- > 0) {
               // top two bits hold the value type, the rest the key
               int header = buffer.readIntSigned((byte) 0);
               int nodeKey = header & 1073741823;
               // An unsigned shift by 30 leaves only the two top bits, so the type is 0 to 3 with
               // no sign extension.
               int nodeType = header >>> 30;
               if(0 == nodeType) {
                  int intValue = buffer.readIntSigned((byte) 0);
                  this.nodes.put(new ObjectNode(intValue), nodeKey);
               } else if(nodeType == 1) {
                  long longValue = buffer.readLongAlt(763034909);
                  this.nodes.put(new LongNode(longValue), nodeKey);
               } else if(nodeType == 2) {
                  String text = buffer.readString(-26601221);
                  this.nodes.put(new ReferenceNode(text), nodeKey);
               }
            }
         }
      }

   }

   /**
    * Appends a key pair to the second list with the same key-kind checks as addLongKey: a positive
    * key exactly when hasLongKeys is set, and a non-empty name exactly when hasStringKeys is set.
    * The second list stores no marker, flags or extra value. appendSecondary, appendSecondaryB,
    * appendSecondaryC and appendSecondaryD repeat these steps without the wrapper.
    */
   void appendLongKey(long key, String name, int unused) {
      try {
         if(null != name && name.length() == 0) {
            name = null;
         }

         if(this.hasLongKeys != key > 0L) {
            throw new RuntimeException("");
         } else if(null != name != this.hasStringKeys) {
            throw new RuntimeException("");
         } else {
            // Grows both key arrays to five past the current count once the needed one is absent
            // or full; for example, 5 keys in arrays of length 5 grow them to 10.
            if(key > 0L && (null == this.secondaryLongs || 322262337 * this.secondaryCount >= this.secondaryLongs.length) || name != null && (null == this.secondaryKeys || 322262337 * this.secondaryCount >= this.secondaryKeys.length)) {
               this.growSecondary(this.secondaryCount * 322262337 + 5, (byte)33);
            }

            if(null != this.secondaryLongs) {
               this.secondaryLongs[this.secondaryCount * 322262337] = key;
            }

            if(this.secondaryKeys != null) {
               this.secondaryKeys[this.secondaryCount * 322262337] = name;
            }

            // The count changes last, after both keys are written, so the new pair is counted only
            // once it is complete.
            this.secondaryCount -= 1359332671;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.j(" + ')');
      }
   }

   void resizeSecondaryOnly(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.secondaryLongs) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.secondaryLongs, 0, grownLongs, 0, 322262337 * this.secondaryCount);
            this.secondaryLongs = grownLongs;
         } else {
            this.secondaryLongs = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(this.secondaryKeys != null) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.secondaryKeys, 0, grownKeys, 0, this.secondaryCount * 322262337);
            this.secondaryKeys = grownKeys;
         } else {
            this.secondaryKeys = new String[capacity];
         }
      }

   }

   /**
    * Same steps as appendLongKey without the exception wrapper.
    */
   void appendSecondary(long key, String name) {
      if(null != name && name.length() == 0) {
         name = null;
      }

      if(this.hasLongKeys != key > 0L) {
         throw new RuntimeException("");
      } else if(null != name != this.hasStringKeys) {
         throw new RuntimeException("");
      } else {
         if(key > 0L && (null == this.secondaryLongs || 322262337 * this.secondaryCount >= this.secondaryLongs.length) || name != null && (null == this.secondaryKeys || 322262337 * this.secondaryCount >= this.secondaryKeys.length)) {
            this.growSecondary(this.secondaryCount * 322262337 + 5, (byte)49);
         }

         if(null != this.secondaryLongs) {
            this.secondaryLongs[this.secondaryCount * 322262337] = key;
         }

         if(this.secondaryKeys != null) {
            this.secondaryKeys[this.secondaryCount * 322262337] = name;
         }

         this.secondaryCount -= 1359332671;
      }
   }

   void resizeSecondaryB(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.secondaryLongs) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.secondaryLongs, 0, grownLongs, 0, 322262337 * this.secondaryCount);
            this.secondaryLongs = grownLongs;
         } else {
            this.secondaryLongs = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(this.secondaryKeys != null) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.secondaryKeys, 0, grownKeys, 0, this.secondaryCount * 322262337);
            this.secondaryKeys = grownKeys;
         } else {
            this.secondaryKeys = new String[capacity];
         }
      }

   }

   /**
    * Same search as indexOfKey without the exception wrapper.
    */
   public int findIndex(String target) {
      if(null != target && target.length() != 0) {
         for(int i = 0; i < 922454011 * this.count; ++i) {
            if(this.keys[i].equals(target)) {
               return i;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Same lookup as getInt without the exception wrapper.
    */
   public Integer findInt(int key) {
      if(this.nodes == null) {
         return null;
      } else {
         LinkedNode node = this.nodes.removeKeyed(key);
         return null != node && node instanceof ObjectNode?new Integer(((ObjectNode)node).value * -298834345):null;
      }
   }

   void appendSecondaryB(long key, String name) {
      if(null != name && name.length() == 0) {
         name = null;
      }

      if(this.hasLongKeys != key > 0L) {
         throw new RuntimeException("");
      } else if(null != name != this.hasStringKeys) {
         throw new RuntimeException("");
      } else {
         if(key > 0L && (null == this.secondaryLongs || 322262337 * this.secondaryCount >= this.secondaryLongs.length) || name != null && (null == this.secondaryKeys || 322262337 * this.secondaryCount >= this.secondaryKeys.length)) {
            this.growSecondary(this.secondaryCount * 322262337 + 5, (byte)113);
         }

         if(null != this.secondaryLongs) {
            this.secondaryLongs[this.secondaryCount * 322262337] = key;
         }

         if(this.secondaryKeys != null) {
            this.secondaryKeys[this.secondaryCount * 322262337] = name;
         }

         this.secondaryCount -= 1359332671;
      }
   }

   void reallocateAllD(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.longKeys) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.longKeys, 0, grownLongs, 0, this.count * 922454011);
            this.longKeys = grownLongs;
         } else {
            this.longKeys = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(null != this.keys) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.keys, 0, grownKeys, 0, this.count * 922454011);
            this.keys = grownKeys;
         } else {
            this.keys = new String[capacity];
         }
      }

      if(null != this.markers) {
         byte[] grownMarkers = new byte[capacity];
         System.arraycopy(this.markers, 0, grownMarkers, 0, 922454011 * this.count);
         this.markers = grownMarkers;
      } else {
         this.markers = new byte[capacity];
      }

      if(this.packedFlags != null) {
         int[] grownFlags = new int[capacity];
         System.arraycopy(this.packedFlags, 0, grownFlags, 0, 922454011 * this.count);
         this.packedFlags = grownFlags;
      } else {
         this.packedFlags = new int[capacity];
      }

      if(this.extraInts != null) {
         int[] grownExtras = new int[capacity];
         System.arraycopy(this.extraInts, 0, grownExtras, 0, this.count * 922454011);
         this.extraInts = grownExtras;
      } else {
         this.extraInts = new int[capacity];
      }

      if(this.deleted != null) {
         boolean[] grownDeleted = new boolean[capacity];
         System.arraycopy(this.deleted, 0, grownDeleted, 0, this.count * 922454011);
         this.deleted = grownDeleted;
      } else {
         this.deleted = new boolean[capacity];
      }

   }

   void reallocateAllC(int capacity) {
      if(this.hasLongKeys) {
         if(null != this.longKeys) {
            long[] grownLongs = new long[capacity];
            System.arraycopy(this.longKeys, 0, grownLongs, 0, this.count * 922454011);
            this.longKeys = grownLongs;
         } else {
            this.longKeys = new long[capacity];
         }
      }

      if(this.hasStringKeys) {
         if(null != this.keys) {
            String[] grownKeys = new String[capacity];
            System.arraycopy(this.keys, 0, grownKeys, 0, this.count * 922454011);
            this.keys = grownKeys;
         } else {
            this.keys = new String[capacity];
         }
      }

      if(null != this.markers) {
         byte[] grownMarkers = new byte[capacity];
         System.arraycopy(this.markers, 0, grownMarkers, 0, 922454011 * this.count);
         this.markers = grownMarkers;
      } else {
         this.markers = new byte[capacity];
      }

      if(this.packedFlags != null) {
         int[] grownFlags = new int[capacity];
         System.arraycopy(this.packedFlags, 0, grownFlags, 0, 922454011 * this.count);
         this.packedFlags = grownFlags;
      } else {
         this.packedFlags = new int[capacity];
      }

      if(this.extraInts != null) {
         int[] grownExtras = new int[capacity];
         System.arraycopy(this.extraInts, 0, grownExtras, 0, this.count * 922454011);
         this.extraInts = grownExtras;
      } else {
         this.extraInts = new int[capacity];
      }

      if(this.deleted != null) {
         boolean[] grownDeleted = new boolean[capacity];
         System.arraycopy(this.deleted, 0, grownDeleted, 0, this.count * 922454011);
         this.deleted = grownDeleted;
      } else {
         this.deleted = new boolean[capacity];
      }

   }

   /**
    * Same append as addLongKey, with any key mismatch or array failure rethrown through
    * ExceptionWrapper. appendPrimary and insertPrimary repeat it without the wrapper.
    */
   void addPrimaryKey(long key, String name, int extra, int unused) {
      try {
         if(null != name && name.length() == 0) {
            name = null;
         }

         if(key > 0L != this.hasLongKeys) {
            throw new RuntimeException("");
         } else if(this.hasStringKeys != (name != null)) {
            throw new RuntimeException("");
         } else {
            if(key > 0L && (this.longKeys == null || 922454011 * this.count >= this.longKeys.length) || name != null && (this.keys == null || this.count * 922454011 >= this.keys.length)) {
               this.grow(5 + this.count * 922454011, -2145232910);
            }

            if(null != this.longKeys) {
               this.longKeys[this.count * 922454011] = key;
            }

            if(null != this.keys) {
               this.keys[922454011 * this.count] = name;
            }

            if(this.freeHead * 164643127 == -1) {
               this.freeHead = -162373283 * this.count;
               this.markers[922454011 * this.count] = 126;
            } else {
               this.markers[922454011 * this.count] = 0;
            }

            this.packedFlags[922454011 * this.count] = 0;
            this.extraInts[this.count * 922454011] = extra;
            this.deleted[922454011 * this.count] = false;
            this.count += 2060086067;
            this.sortOrder = null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.w(" + ')');
      }
   }

   /**
    * Same removal as removeEntry, with failures, including the out-of-range throw, rethrown
    * through ExceptionWrapper.
    */
   void removeEntryC(int index, byte unused) {
      try {
         if(index >= 0 && index < this.count * 922454011) {
            this.count -= 2060086067;
            this.sortOrder = null;
            if(0 == this.count * 922454011) {
               this.longKeys = null;
               this.keys = null;
               this.markers = null;
               this.packedFlags = null;
               this.extraInts = null;
               this.deleted = null;
               this.freeHead = 1501739897;
               this.lowestMark = -1975448603;
            } else {
               System.arraycopy(this.markers, 1 + index, this.markers, index, this.count * 922454011 - index);
               System.arraycopy(this.packedFlags, 1 + index, this.packedFlags, index, 922454011 * this.count - index);
               System.arraycopy(this.extraInts, 1 + index, this.extraInts, index, 922454011 * this.count - index);
               System.arraycopy(this.deleted, 1 + index, this.deleted, index, this.count * 922454011 - index);
               if(this.longKeys != null) {
                  System.arraycopy(this.longKeys, 1 + index, this.longKeys, index, this.count * 922454011 - index);
               }

               if(this.keys != null) {
                  System.arraycopy(this.keys, 1 + index, this.keys, index, 922454011 * this.count - index);
               }

               this.updateMarks(590796921);
            }

         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.v(" + ')');
      }
   }

   /**
    * Same marker scan as updateMarks without the exception wrapper.
    */
   void recomputeMarks() {
      if(0 == 922454011 * this.count) {
         this.freeHead = 1501739897;
         this.lowestMark = -1975448603;
      } else {
         this.freeHead = 1501739897;
         this.lowestMark = -1975448603;
         int best = 0;
         byte bestMark = this.markers[0];

         for(int index = 1; index < this.count * 922454011; ++index) {
            if(this.markers[index] > bestMark) {
               if(125 == bestMark) {
                  this.lowestMark = best * 1975448603;
               }

               best = index;
               bestMark = this.markers[index];
            } else if(-1 == 1082508819 * this.lowestMark && this.markers[index] == 125) {
               this.lowestMark = 1975448603 * index;
            }
         }

         this.freeHead = best * -1501739897;
         if(-1 != 164643127 * this.freeHead) {
            this.markers[this.freeHead * 164643127] = 126;
         }
      }

   }

   /**
    * Stream loader called by the constructor, using the layout described at readState. Here the
    * version test wraps the whole body, so a version outside 1 to 6 falls through to the throw at
    * the end. Any failure is rethrown through ExceptionWrapper.
    */
   void readFromStream(ByteReader cursor, short unused) {
      try {
         int version = cursor.readUnsignedByte((byte) -86);
         // Every later read depends on this version byte: it decides whether packed flags, extra
         // values, deleted bytes, the skipped int and the node table are present.
         if(version >= 1 && version <= 6) {
            int flags = cursor.readUnsignedByte((byte)0);
            if((flags & 1) != 0) {
               this.hasLongKeys = true;
            }

            if((flags & 2) != 0) {
               this.hasStringKeys = true;
            }

            if(!this.hasLongKeys) {
               this.longKeys = null;
               this.secondaryLongs = null;
            }

            if(!this.hasStringKeys) {
               this.keys = null;
               this.secondaryKeys = null;
            }

            this.mode = cursor.readIntSigned((byte)0) * -745938839;
            this.version = cursor.readIntSigned((byte)0) * 623761469;
            if(version <= 3 && 0 != -515670251 * this.version) {
               this.version += 897397536;
            }

            this.count = 2060086067 * cursor.readShort(-1150023842);
            this.secondaryCount = -1359332671 * cursor.readUnsignedByte((byte) -71);
            this.title = cursor.readString(-26601221);
            if(version >= 4) {
               cursor.readIntSigned((byte)0);
            }

            this.ready = cursor.readUnsignedByte((byte) 61) == 1;
            this.groupCode = cursor.readSignedByte(-1098380926);
            this.subCode = cursor.readSignedByte(706001227);
            this.levelCode = cursor.readSignedByte(30915986);
            this.typeCode = cursor.readSignedByte(1504996495);
            // Entry arrays are allocated only when the count is positive; with a count of 0,
            // existing arrays and marker indices are left untouched.
            if(922454011 * this.count > 0) {
               if(this.hasLongKeys && (null == this.longKeys || this.longKeys.length < this.count * 922454011)) {
                  this.longKeys = new long[this.count * 922454011];
               }

               if(this.hasStringKeys && (this.keys == null || this.keys.length < 922454011 * this.count)) {
                  this.keys = new String[922454011 * this.count];
               }

               if(null == this.markers || this.markers.length < this.count * 922454011) {
                  this.markers = new byte[922454011 * this.count];
               }

               if(null == this.packedFlags || this.packedFlags.length < this.count * 922454011) {
                  this.packedFlags = new int[this.count * 922454011];
               }

               if(this.extraInts == null || this.extraInts.length < this.count * 922454011) {
                  this.extraInts = new int[this.count * 922454011];
               }

               if(null == this.deleted || this.deleted.length < 922454011 * this.count) {
                  this.deleted = new boolean[this.count * 922454011];
               }

               // Reads each entry's fields in stream order; a format below 2 leaves packedFlags as
               // they were, while extra and deleted get defaults.
               for(int index = 0; index < this.count * 922454011; ++index) {
                  if(this.hasLongKeys) {
                     this.longKeys[index] = cursor.readLongAlt(1729537127);
                  }

                  if(this.hasStringKeys) {
                     this.keys[index] = cursor.readNullableString((byte) 86);
                  }

                  this.markers[index] = cursor.readSignedByte(-907994086);
                  if(version >= 2) {
                     this.packedFlags[index] = cursor.readIntSigned((byte)0);
                  }

                  if(version >= 5) {
                     this.extraInts[index] = cursor.readShort(788938591);
                  } else {
                     this.extraInts[index] = 0;
                  }

                  if(version >= 6) {
                     this.deleted[index] = cursor.readUnsignedByte((byte) 33) == 1;
                  } else {
                     this.deleted[index] = false;
                  }
               }

               this.updateMarks(590796921);
            }

            if(this.secondaryCount * 322262337 > 0) {
               if(this.hasLongKeys && (null == this.secondaryLongs || this.secondaryLongs.length < 322262337 * this.secondaryCount)) {
                  this.secondaryLongs = new long[322262337 * this.secondaryCount];
               }

               if(this.hasStringKeys && (this.secondaryKeys == null || this.secondaryKeys.length < this.secondaryCount * 322262337)) {
                  this.secondaryKeys = new String[322262337 * this.secondaryCount];
               }

               for(int index = 0; index < this.secondaryCount * 322262337; ++index) {
                  if(this.hasLongKeys) {
                     this.secondaryLongs[index] = cursor.readLongAlt(-1058135253);
                  }

                  if(this.hasStringKeys) {
                     this.secondaryKeys[index] = cursor.readNullableString((byte) 65);
                  }
               }
            }

            if(version >= 3) {
               int nodeCount = cursor.readShort(1182029228);
               // A zero or negative node count returns here and leaves any existing nodes table as
               // it was.
               if(nodeCount <= 0) {
                  return;
               }

               this.nodes = new NodeHashTable(nodeCount < 16?Flags.nextPowerOfTwo(nodeCount, (byte)0):16);

               while(nodeCount-- > 0) {
                  // top two bits hold the value type, the rest the key
                  int header = cursor.readIntSigned((byte)0);
                  boolean hasType = (header & -1073741824) != 0;
                  byte nodeType = 0;
                  if(hasType) {
                     nodeType = (byte)(header >>> 30);
                  }

                  int nodeKey = header & 1073741823;
                  Object node;
                  if(0 == nodeType) {
                     Integer intValue = Integer.valueOf(cursor.readIntSigned((byte)0));
                     node = new ObjectNode(intValue.intValue());
                     this.nodes.put((LinkedNode)node, nodeKey);
                  } else if(nodeType == 1) {
                     Long longValue = Long.valueOf(cursor.readLongAlt(-960645288));
                     node = new LongNode(longValue.longValue());
                     this.nodes.put((LinkedNode)node, nodeKey);
                  } else if(nodeType == 2) {
                     String text = cursor.readString(-26601221);
                     node = new ReferenceNode(text);
                     this.nodes.put((LinkedNode)node, nodeKey);
                  }
               }

               return;
            }

            return;
         }

         // Reached only for a version outside 1 to 6; the message is the version number.
         throw new RuntimeException("" + version);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.b(" + ')');
      }
   }

   /**
    * Same steps as appendLongKey without the exception wrapper.
    */
   void appendSecondaryC(long key, String name) {
      if(null != name && name.length() == 0) {
         name = null;
      }

      if(this.hasLongKeys != key > 0L) {
         throw new RuntimeException("");
      } else if(null != name != this.hasStringKeys) {
         throw new RuntimeException("");
      } else {
         if(key > 0L && (null == this.secondaryLongs || 322262337 * this.secondaryCount >= this.secondaryLongs.length) || name != null && (null == this.secondaryKeys || 322262337 * this.secondaryCount >= this.secondaryKeys.length)) {
            this.growSecondary(this.secondaryCount * 322262337 + 5, (byte)81);
         }

         if(null != this.secondaryLongs) {
            this.secondaryLongs[this.secondaryCount * 322262337] = key;
         }

         if(this.secondaryKeys != null) {
            this.secondaryKeys[this.secondaryCount * 322262337] = name;
         }

         this.secondaryCount -= 1359332671;
      }
   }

   /**
    * Same steps as appendLongKey without the exception wrapper.
    */
   void appendSecondaryD(long key, String name) {
      if(null != name && name.length() == 0) {
         name = null;
      }

      if(this.hasLongKeys != key > 0L) {
         throw new RuntimeException("");
      } else if(null != name != this.hasStringKeys) {
         throw new RuntimeException("");
      } else {
         if(key > 0L && (null == this.secondaryLongs || 322262337 * this.secondaryCount >= this.secondaryLongs.length) || name != null && (null == this.secondaryKeys || 322262337 * this.secondaryCount >= this.secondaryKeys.length)) {
            this.growSecondary(this.secondaryCount * 322262337 + 5, (byte)96);
         }

         if(null != this.secondaryLongs) {
            this.secondaryLongs[this.secondaryCount * 322262337] = key;
         }

         if(this.secondaryKeys != null) {
            this.secondaryKeys[this.secondaryCount * 322262337] = name;
         }

         this.secondaryCount -= 1359332671;
      }
   }

   /**
    * Same rules as setMarkByte without the exception wrapper: 126 and 127 are refused, an
    * unchanged value returns -1, and a change reruns the scan.
    */
   int setMark(int index, byte value) {
      if(value != 126 && value != 127) {
         if(164643127 * this.freeHead == index && (this.lowestMark * 1082508819 == -1 || this.markers[1082508819 * this.lowestMark] < 125)) {
            return -1;
         }

         if(value == this.markers[index]) {
            return -1;
         }

         this.markers[index] = value;
         this.updateMarks(590796921);
         return index;
      } else {
         return -1;
      }
   }

   /**
    * Same steps as addLongKey without the exception wrapper.
    */
   void appendPrimary(long key, String keyStr, int extraValue) {
      if(null != keyStr && keyStr.length() == 0) {
         keyStr = null;
      }

      if(key > 0L != this.hasLongKeys) {
         throw new RuntimeException("");
      } else if(this.hasStringKeys != (keyStr != null)) {
         throw new RuntimeException("");
      } else {
         if(key > 0L && (this.longKeys == null || 922454011 * this.count >= this.longKeys.length) || keyStr != null && (this.keys == null || this.count * 922454011 >= this.keys.length)) {
            this.grow(5 + this.count * 922454011, -2147311753);
         }

         if(null != this.longKeys) {
            this.longKeys[this.count * 922454011] = key;
         }

         if(null != this.keys) {
            this.keys[922454011 * this.count] = keyStr;
         }

         if(this.freeHead * 164643127 == -1) {
            this.freeHead = -162373283 * this.count;
            this.markers[922454011 * this.count] = 126;
         } else {
            this.markers[922454011 * this.count] = 0;
         }

         this.packedFlags[922454011 * this.count] = 0;
         this.extraInts[this.count * 922454011] = extraValue;
         this.deleted[922454011 * this.count] = false;
         this.count += 2060086067;
         this.sortOrder = null;
      }
   }

   /**
    * Same steps as addLongKey: the entry goes at the end of the list, not at a chosen position.
    */
   void insertPrimary(long key, String keyStr, int extraValue) {
      if(null != keyStr && keyStr.length() == 0) {
         keyStr = null;
      }

      if(key > 0L != this.hasLongKeys) {
         throw new RuntimeException("");
      } else if(this.hasStringKeys != (keyStr != null)) {
         throw new RuntimeException("");
      } else {
         if(key > 0L && (this.longKeys == null || 922454011 * this.count >= this.longKeys.length) || keyStr != null && (this.keys == null || this.count * 922454011 >= this.keys.length)) {
            this.grow(5 + this.count * 922454011, -2147099252);
         }

         if(null != this.longKeys) {
            this.longKeys[this.count * 922454011] = key;
         }

         if(null != this.keys) {
            this.keys[922454011 * this.count] = keyStr;
         }

         if(this.freeHead * 164643127 == -1) {
            this.freeHead = -162373283 * this.count;
            this.markers[922454011 * this.count] = 126;
         } else {
            this.markers[922454011 * this.count] = 0;
         }

         this.packedFlags[922454011 * this.count] = 0;
         this.extraInts[this.count * 922454011] = extraValue;
         this.deleted[922454011 * this.count] = false;
         this.count += 2060086067;
         this.sortOrder = null;
      }
   }

   /**
    * Same as setDeletedFlag without the exception wrapper; setFlagB is identical.
    */
   int setFlag(int index, boolean flag) {
      if(this.deleted[index] == flag) {
         return -1;
      }

      this.deleted[index] = flag;
      return index;
   }

   int setFlagB(int index, boolean flag) {
      if(this.deleted[index] == flag) {
         return -1;
      }

      this.deleted[index] = flag;
      return index;
   }

   /**
    * Same as setBits without the exception wrapper, and it still returns -1 when the field already
    * matches. assignBits repeats it with the mask built in one expression.
    */
   int setBitsNoCheck(int index, int bits, int lowBit, int highBit) {
      int mask;
      if(highBit == 31) {
         mask = -1;
      } else {
         mask = (1 << 1 + highBit) - 1;
      }

      mask ^= (1 << lowBit) - 1;
      int shifted = bits << lowBit & mask;
      int current = this.packedFlags[index];
      if(shifted == (current & mask)) {
         return -1;
      } else {
         this.packedFlags[index] = current & ~mask | shifted;
         return index;
      }
   }

   int assignBits(int index, int bits, int lowBit, int highBit) {
      int mask = (highBit == 31 ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
      int shifted = bits << lowBit & mask;
      int current = this.packedFlags[index];
      if(shifted == (current & mask)) {
         return -1;
      } else {
         this.packedFlags[index] = current & ~mask | shifted;
         return index;
      }
   }

   /**
    * Same as putLong, with failures rethrown through ExceptionWrapper.
    */
   boolean storeLong(int key, long value) {
      try {
         if(this.nodes != null) {
            LinkedNode node = this.nodes.removeKeyed(key);
            if(node != null) {
               if(node instanceof LongNode) {
                  LongNode longNode = (LongNode)node;
                  if(longNode.value * -4769786498357769275L == value) {
                     return false;
                  }

                  longNode.value = 2298629928677866253L * value;
                  return true;
               }

               node.unlinkGuarded(65280);
            }
         } else {
            this.nodes = new NodeHashTable(4);
         }

         this.nodes.put(new LongNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.h(" + ')');
      }
   }

   /**
    * Same as putInt; assignInt is identical.
    */
   boolean setIntValue(int key, int value) {
      if(this.nodes != null) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(null != node) {
            if(node instanceof ObjectNode) {
               ObjectNode intNode = (ObjectNode)node;
               if(value == -298834345 * intNode.value) {
                  return false;
               }

               intNode.value = value * -1982192281;
               return true;
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new ObjectNode(value), key);
      return true;
   }

   boolean assignInt(int key, int value) {
      if(this.nodes != null) {
         LinkedNode node = this.nodes.removeKeyed(key);
         if(null != node) {
            if(node instanceof ObjectNode) {
               ObjectNode intNode = (ObjectNode)node;
               if(value == -298834345 * intNode.value) {
                  return false;
               }

               intNode.value = value * -1982192281;
               return true;
            }

            node.unlinkGuarded(65280);
         }
      } else {
         this.nodes = new NodeHashTable(4);
      }

      this.nodes.put(new ObjectNode(value), key);
      return true;
   }

   /**
    * Script operation on state.intStack: it takes two adjacent ints, passes them to
    * MathSolver.countMatchingParts with false and stores the result back on the stack.
    */
   static final void runStackCall(ScriptState state, int unused) {
      try {
         // The size is lowered first, and the two slots starting at that size are read, first then
         // second. The size is then raised again, and the result goes into the slot just below the
         // new top.
         state.intStackSize -= -1458408678;
         int first = state.intStack[state.intStackSize * -1503809211];
         int second = state.intStack[state.intStackSize * -1503809211 + 1];
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = MathSolver.countMatchingParts(first, second, false, (byte)-28);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.uj(" + ')');
      }
   }

   /**
    * Draws overhead graphics for every visible actor in one frame, then draws queued actor pairs,
    * and finally draws the collected name labels. For each actor it stacks bars, head icons and
    * hint markers upward from drawY, draws timed labels in each slot, and queues a name label. The
    * last pass moves names apart before drawing them. All positions are relative to basex and
    * basey, and the clip is reset to the base rectangle after each clipped draw.
    */
   static final void drawEntities(int basex, int basey, int baseWidth, int baseHeight, int clipx, int clipy, int clip) {
      try {
         int playerCount = PlayerSync.activeCount * -1715388939;
         int[] playerIndices = PlayerSync.activeIndices;
         // Reset each frame. The actor loop fills the name arrays from slot 0, and the final loop
         // draws only that many names.
         client.visibleNameCount = 0;
         int total;
         // In cutscene state 1 the loop runs over every cached entry. Otherwise the first
         // playerCount indices are players taken through playerIndices, and the rest are npcs,
         // which later code reaches with entityIndex - playerCount.
         if(1 == 1449471343 * client.cutsceneState) {
            total = SessionState.cacheEntries.length;
         } else {
            total = playerCount + client.npcCount * -54196387;
         }

         for(int entityIndex = 0; entityIndex < total; ++entityIndex) {
            SceneObjectDefinition2 definition = null;
            Actor2 actor;
            if(1 == 1449471343 * client.cutsceneState) {
               ModelHolder2 slot = SessionState.cacheEntries[entityIndex];
               // A cached entry is drawn only when it is initialized and its actor's
               // lastRenderTime matches the current tick. A non-negative variant marks an npc
               // whose definition may redirect through childIds, and a redirect to null skips it.
               if(!slot.initialized) {
                  continue;
               }

               actor = slot.getModel(489558355);
               if(-1837284455 * actor.lastRenderTime != client.tick * -874402683) {
                  continue;
               }

               if(slot.variant * -306268629 >= 0) {
                  definition = ((Npc)actor).definition;
                  if(definition.childIds != null) {
                     definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1402270971);
                     if(null == definition) {
                        continue;
                     }
                  }
               }
            } else {
               if(entityIndex < playerCount) {
                  actor = client.npcs[playerIndices[entityIndex]];
               } else {
                  // Npc entries are looked up in npcNodes by the id stored in npcIndices, and the
                  // node's value is used as the actor; a definition with childIds is resolved as
                  // in cutscene mode.
                  actor = (Actor2)((ReferenceNode)client.npcNodes.removeKeyed(client.npcIndices[entityIndex - playerCount])).value;
                  definition = ((Npc)actor).definition;
                  if(definition.childIds != null) {
                     definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 793592507);
                     if(null == definition) {
                        continue;
                     }
                  }
               }

               // Skipped when timer is negative. Also skipped when the id does not match this
               // tick, unless the ownerId equals that of GameEngine.pool.
               if(actor.timer * 432688505 < 0 || client.tick * -874402683 != -1837284455 * actor.lastRenderTime && GameEngine.pool.ownerId != actor.ownerId) {
                  continue;
               }
            }

            // sendWidgetState is given the actor and its render height. The following steps use
            // client.cursorPos as the anchor, and an x below 0 skips the actor.
            ValueSetOp.sendWidgetState(actor, actor.getRenderHeight(169948013), false, (byte)-122);
            if(client.cursorPos[0] < 0.0F) {
               continue;
            }

            if(actor.isEnabled(-2030289132)) {
               SpriteInfo label = actor.getAnimator((byte)1);
               // A name label is queued only while fewer than nameSlots are in use. nameWidths
               // stores half the measured width, which the overlap test later uses as the label's
               // half extent.
               if(null != label && 1611385733 * client.visibleNameCount < client.nameSlots * 2056556743) {
                  client.nameWidths[1611385733 * client.visibleNameCount] = Fonts.measurer.measure(label.getLabelAt((byte)-32), -2068085445) / 2;
                  client.nameX[1611385733 * client.visibleNameCount] = (int)client.cursorPos[0];
                  client.nameY[1611385733 * client.visibleNameCount] = (int)client.cursorPos[1];
                  client.nameLabels[1611385733 * client.visibleNameCount] = label;
                  client.visibleNameCount -= 1448053427;
               }
            }

            // drawY starts one font ascent above the anchor and moves up with each bar, icon and
            // gap, so later pieces stack above earlier ones.
            int drawY = (int)(client.cursorPos[1] + (float)basey) - Fonts.measurer.ascent * 1680598583;
            boolean drewBar = false;
            // Bars are skipped for actors with skipDraw set or with no effects.
            if(!actor.skipDraw && !actor.effects.isEmpty((byte)93)) {
               for(SpatialIndex effect = (SpatialIndex)actor.effects.first(1511106151); null != effect; effect = (SpatialIndex)actor.effects.next(1682400016)) {
                  SpatialEntry span = effect.findSpan(client.cycle, -1772141414);
                  if(null != span) {
                     TileGrid grid = effect.tileGrid;
                     NpcEntity owner = actor instanceof NpcEntity ? (NpcEntity)actor : null;
                     Sprite2 frontSprite;
                     Sprite2 backSprite;
                     // A targeted NpcEntity takes a different sprite pair from the tile grid than
                     // other actors do.
                     if(owner != null && owner.isTargeted) {
                        frontSprite = grid.resolveQuaternary(Category.chatLoader, 747388912);
                        backSprite = grid.resolveSecondary(Category.chatLoader, (byte)-18);
                     } else {
                        frontSprite = grid.resolveSecondaryChecked(Category.chatLoader, 935705754);
                        backSprite = grid.resolvePrimaryOrFail(Category.chatLoader, 1418279309);
                     }

                     if(null != frontSprite && null != backSprite) {
                        int alpha = 255;
                        int tint = -1;
                        // While running, elapsed is rounded down to a multiple of cost and the
                        // width is scaled between the start and end widths. Example: a back sprite
                        // 30 px wide, endX 255, startY 0, endY 100, cost 10 and elapsed 45 give a
                        // full width of 30, a minimum of 0, a step of 40 and a width of 40 * 30 /
                        // 100 = 12.
                        int elapsed = client.cycle - span.startX * 818911157;
                        int fullWidth = backSprite.getWidth() * (span.endX * -529480143) / 255;
                        int barWidth;
                        if(span.endY * 351176411 > elapsed) {
                           // A cost of 0 avoids the division and keeps the bar at its minimum
                           // width until the duration ends.
                           int step = 2054397425 * grid.cost == 0?0:2054397425 * grid.cost * (elapsed / (grid.cost * 2054397425));
                           int minWidth = backSprite.getWidth() * (span.startY * -154364513) / 255;
                           barWidth = step * (fullWidth - minWidth) / (351176411 * span.endY) + minWidth;
                        } else {
                           barWidth = fullWidth;
                           // After the duration the bar is full and fades. Example: modelId (the
                           // fade time) 20, actionId 10, remaining 5 gives alpha 1280 / 10 = 128.
                           int remaining = grid.modelId * 1032483269 + span.endY * 351176411 - elapsed;
                           // A negative actionId leaves alpha at 255, so the full bar then draws
                           // opaque instead of fading.
                           if(-1976136753 * grid.actionId >= 0) {
                              alpha = (remaining << 8) / (grid.modelId * 1032483269 - -1976136753 * grid.actionId);
                           }
                        }

                        // A bar with a nonzero end width is never narrower than 2 px, so a bar
                        // that has just started is still visible.
                        if(span.endX * -529480143 > 0 && barWidth < 2) {
                           barWidth = 2;
                        }

                        int barHeight = frontSprite.getHeight();
                        int barX = (int)(client.cursorPos[0] + (float)basex - (float)(frontSprite.getWidth() >> 1));
                        drawY -= barHeight;
                        // Alpha from 0 to 254 draws both sprites tinted; 255 or any value outside
                        // that range draws them plain. The clip limits the back sprite, drawn
                        // second, to barWidth over the front one.
                        if(alpha >= 0 && alpha < 255) {
                           int tintColor = alpha << 24 | 16777215;
                           frontSprite.drawTinted(barX, drawY, 0, tintColor, 1);
                           Category.chatLoader.setClip(barX, drawY, barWidth + barX, barHeight + drawY);
                           backSprite.drawTinted(barX, drawY, 0, tintColor, 1);
                        } else {
                           frontSprite.draw(barX, drawY);
                           Category.chatLoader.setClip(barX, drawY, barWidth + barX, barHeight + drawY);
                           backSprite.draw(barX, drawY);
                        }

                        // Restoring the full base clip after each bar keeps later icons and labels
                        // from being cut to the bar.
                        Category.chatLoader.setClip(basex, basey, basex + baseWidth, baseHeight + basey);
                        drawY -= 2;
                        drewBar = true;
                     }
                  } else if(effect.isLocked((byte)44)) {
                     effect.release((byte)34);
                  }
               }
            }

            if(!drewBar) {
               // Without a bar, drawY moves up by World.settings.threshold plus 2 instead.
               drawY -= World.settings.threshold * 1040427631 + 2;
            }

            if(!actor.skipDraw) {
               // A null definition here means the actor is cast to NpcEntity and uses its own
               // headIconIds and headIconValues. Npcs use their active sequence's arrays, or their
               // definition's arrays when no sequence is active.
               if(definition == null) {
                  NpcEntity npcEntity = (NpcEntity)actor;

                  for(int iconIndex = 0; iconIndex < npcEntity.headIconIds.length; ++iconIndex) {
                     if(npcEntity.headIconIds[iconIndex] >= 0) {
                        Object unusedRef = null;
                        int iconId = npcEntity.headIconIds[iconIndex];
                        int archiveId = npcEntity.headIconValues[iconIndex];
                        // The cache key puts the archive id above the low 8 bits and the icon id
                        // in them; archive 3 with icon 2 gives 3 << 8 | 2 = 770. A cache miss
                        // decodes the archive's frames and stores the built sprite, and a missing
                        // archive skips that icon for this frame.
                        long cacheKey = (long)(archiveId << 8) | (long)iconId;
                        Sprite2 iconSprite = (Sprite2)client.spriteCache.getNode(cacheKey);
                        if(iconSprite == null) {
                           BitBuffer2[] frames = SpriteDecoder2.loadFrames(WidgetMenu.sharedCache, archiveId, 0);
                           if(frames == null) {
                              continue;
                           }

                           iconSprite = Category.chatLoader.getLightBuffer(frames[iconId], true);
                           client.spriteCache.storeNode(iconSprite, cacheKey);
                        }

                        if(null != iconSprite) {
                           drawY -= iconSprite.getHeight();
                           // NpcEntity icons are placed 12 px left of the anchor, while npc icons
                           // below are centered on their own width.
                           iconSprite.draw((int)((float)basex + client.cursorPos[0] - 12.0F), drawY);
                           drawY -= 2;
                        }
                     }
                  }
               } else {
                  Npc npc = (Npc)actor;
                  int[] archiveIds = null != npc.activeSequence?npc.activeSequence.seqIndices:npc.definition.headIconGroups;
                  short[] frameIds = npc.activeSequence != null?npc.activeSequence.seqTextures:npc.definition.headIconFrames;
                  if(null != frameIds && null != archiveIds) {
                     for(int slotIndex = 0; slotIndex < frameIds.length; ++slotIndex) {
                        if(frameIds[slotIndex] >= 0 && archiveIds[slotIndex] >= 0) {
                           Object unusedRef = null;
                           long cacheKey = (long)(archiveIds[slotIndex] << 8) | (long)frameIds[slotIndex];
                           Sprite2 iconSprite = (Sprite2)client.spriteCache.getNode(cacheKey);
                           if(null == iconSprite) {
                              BitBuffer2[] frames = SpriteDecoder2.loadFrames(WidgetMenu.sharedCache, archiveIds[slotIndex], 0);
                              if(null == frames) {
                                 continue;
                              }

                              iconSprite = Category.chatLoader.getLightBuffer(frames[frameIds[slotIndex]], true);
                              client.spriteCache.storeNode(iconSprite, cacheKey);
                           }

                           if(null != iconSprite) {
                              drawY -= iconSprite.getHeight();
                              iconSprite.draw((int)(client.cursorPos[0] + (float)basex - (float)(iconSprite.getWidth() >> 1)), drawY);
                              drawY -= 2;
                           }
                        }
                     }
                  }
               }
            }

            // Hint markers: for an NpcEntity, type 10 markers whose target equals the player
            // index; for other actors, type 1 markers whose target equals the npc id. Each match
            // draws just above drawY, and the tallest height is tracked.
            if(actor instanceof NpcEntity) {
               if(entityIndex >= 0) {
                  int maxHeight = 0;
                  FileStore[] hintMarkers = client.hintArrows;

                  for(int markerIndex = 0; markerIndex < hintMarkers.length; ++markerIndex) {
                     FileStore marker = hintMarkers[markerIndex];
                     if(null != marker && 10 == marker.type * 1938700591 && playerIndices[entityIndex] == 310273481 * marker.targetIndex) {
                        Sprite2 markerSprite = ClientOps2.handlers[marker.iconIndex * 1817218907];
                        if(markerSprite.getHeight() > maxHeight) {
                           maxHeight = markerSprite.getHeight();
                        }

                        markerSprite.draw((int)((float)basex + client.cursorPos[0] - 12.0F), drawY - markerSprite.getHeight());
                     }
                  }

                  if(maxHeight > 0) {
                     int markerTop = drawY - (2 + maxHeight);
                  }
               }
            } else {
               int maxHeight = 0;
               FileStore[] hintMarkers = client.hintArrows;

               for(int markerIndex = 0; markerIndex < hintMarkers.length; ++markerIndex) {
                  FileStore marker = hintMarkers[markerIndex];
                  if(null != marker && 1 == marker.type * 1938700591 && marker.targetIndex * 310273481 == client.npcIndices[entityIndex - playerCount]) {
                     Sprite2 markerSprite = ClientOps2.handlers[1817218907 * marker.iconIndex];
                     if(markerSprite.getHeight() > maxHeight) {
                        maxHeight = markerSprite.getHeight();
                     }

                     // markers with a delay blink on and off
                     boolean visible;
                     // Example: if nanosPerTick returned 20 and the delay value were 10, the half
                     // period is 20 * 1000 / 10 / 2 = 1000, so the marker shows while cycle % 2000
                     // is below 1000.
                     if(marker.delay * 2106102081 == 0) {
                        visible = true;
                     } else {
                        int halfPeriod = TimerCommand.nanosPerTick(-1212071737) * 1000 / (2106102081 * marker.delay) / 2;
                        visible = client.cycle % (halfPeriod * 2) < halfPeriod;
                     }

                     if(visible) {
                        markerSprite.draw((int)(client.cursorPos[0] + (float)basex - 12.0F), drawY - markerSprite.getHeight());
                     }
                  }
               }

               if(maxHeight > 0) {
                  int markerTop = drawY - (maxHeight + 2);
               }
            }

            // Timed label slots. A slot with a primary id is skipped once expired, and its expiry
            // becomes -1 when its definition resolves to null. A slot without a primary id draws
            // nothing and has its expiry set to -1 once that time passes.
            for(int slot = 0; slot < 94868061 * World.settings.slotCount; ++slot) {
               int expireTime = actor.expireTimes[slot];
               int primaryId = actor.primaryIds[slot];
               EntityDefinition primaryDef = null;
               int ambient = 0;
               if(primaryId >= 0) {
                  if(expireTime <= client.cycle) {
                     continue;
                  }

                  primaryDef = CacheEntry.entityDefs.lookup(actor.primaryIds[slot], (byte)47);
                  if(null != primaryDef && null != primaryDef.modelIds) {
                     primaryDef = primaryDef.resolveSubmodelAt(Defaults.slotTable, Defaults.slotTable, 393236577);
                     if(primaryDef == null) {
                        actor.expireTimes[slot] = -1;
                        continue;
                     }
                  }

                  ambient = primaryDef.ambient * 143850631;
               } else if(expireTime < 0) {
                  continue;
               }

               int secondaryId = actor.secondaryIds[slot];
               EntityDefinition secondaryDef = null;
               if(secondaryId >= 0) {
                  secondaryDef = CacheEntry.entityDefs.lookup(secondaryId, (byte)13);
                  // The secondary definition is optional; when it is absent or resolves to null,
                  // the label draws without its second group.
                  if(null != secondaryDef && secondaryDef.modelIds != null) {
                     secondaryDef = secondaryDef.resolveSubmodelAt(Defaults.slotTable, Defaults.slotTable, 393236577);
                  }
               }

               // Drawing happens only in the last ambient cycles before expiry: expiry 500 with
               // ambient 100 draws from cycle 400 through 499.
               if(expireTime - ambient <= client.cycle) {
                  if(primaryDef == null) {
                     actor.expireTimes[slot] = -1;
                     continue;
                  }

                  // The anchor here is taken at half the render height, then moved by the slot's
                  // values from World.settings.
                  ValueSetOp.sendWidgetState(actor, actor.getRenderHeight(169948013) / 2, false, (byte)-127);
                  if(client.cursorPos[0] > -1.0F) {
                     client.cursorPos[0] += (float)World.settings.slotValues[slot];
                     client.cursorPos[1] += (float)World.settings.slotOffsets[slot];
                     Object pendingLeft = null;
                     Object pendingMid = null;
                     Object pendingCap = null;
                     Object pendingRight = null;
                     int midWidth = 0;
                     int secLeftWidth = 0;
                     int capWidth = 0;
                     int leftOffset = 0;
                     int secMidWidth = 0;
                     int capOffset = 0;
                     int midOffset = 0;
                     int leftWidth = 0;
                     Sprite2 secLeft = null;
                     Sprite2 secMid = null;
                     Sprite2 secCap = null;
                     Sprite2 secRight = null;
                     int secCapWidth = 0;
                     int rightWidth = 0;
                     int secRightWidth = 0;
                     int secMidOffset = 0;
                     int secCapOffset = 0;
                     int rightOffset = 0;
                     int secLeftOffset = 0;
                     int secRightOffset = 0;
                     // Each definition supplies up to four sprites: left, mid, cap and right.
                     // measureInto writes into client.textWidths, and its first value becomes the
                     // offset subtracted from that sprite's x.
                     Sprite2 left = primaryDef.getModelAWithCache(Category.chatLoader, 1762076735);
                     if(null != left) {
                        leftWidth = left.getWidth();
                        left.measureInto(client.textWidths);
                        leftOffset = client.textWidths[0];
                     }

                     Sprite2 mid = primaryDef.getModelBWithCache(Category.chatLoader, -1683755068);
                     if(mid != null) {
                        midWidth = mid.getWidth();
                        mid.measureInto(client.textWidths);
                        midOffset = client.textWidths[0];
                     }

                     Sprite2 cap = primaryDef.getModelCAt(Category.chatLoader, 883020979);
                     if(cap != null) {
                        capWidth = cap.getWidth();
                        cap.measureInto(client.textWidths);
                        capOffset = client.textWidths[0];
                     }

                     Sprite2 right = primaryDef.getModelDAt(Category.chatLoader, 847084252);
                     if(right != null) {
                        rightWidth = right.getWidth();
                        right.measureInto(client.textWidths);
                        rightOffset = client.textWidths[0];
                     }

                     if(secondaryDef != null) {
                        secLeft = secondaryDef.getModelAWithCache(Category.chatLoader, -2036354305);
                        if(null != secLeft) {
                           secLeftWidth = secLeft.getWidth();
                           secLeft.measureInto(client.textWidths);
                           secLeftOffset = client.textWidths[0];
                        }

                        secMid = secondaryDef.getModelBWithCache(Category.chatLoader, -1683755068);
                        if(null != secMid) {
                           secMidWidth = secMid.getWidth();
                           secMid.measureInto(client.textWidths);
                           secMidOffset = client.textWidths[0];
                        }

                        secCap = secondaryDef.getModelCAt(Category.chatLoader, 1105052133);
                        if(secCap != null) {
                           secCapWidth = secCap.getWidth();
                           secCap.measureInto(client.textWidths);
                           secCapOffset = client.textWidths[0];
                        }

                        secRight = secondaryDef.getModelDAt(Category.chatLoader, 2073587979);
                        if(secRight != null) {
                           secRightWidth = secRight.getWidth();
                           secRight.measureInto(client.textWidths);
                           secRightOffset = client.textWidths[0];
                        }
                     }

                     // The default font and metrics are replaced only when the definition's
                     // widthScale value is 0 or more and both the font and its metrics load.
                     RenderPass primaryFont = PrimaryFont.painter;
                     RenderPass secondaryFont = PrimaryFont.painter;
                     TextMeasurer primaryMetrics = Fonts.metrics;
                     TextMeasurer secondaryMetrics = Fonts.metrics;
                     int fontId = 1972651403 * primaryDef.widthScale;
                     if(fontId >= 0) {
                        RenderPass loadedFont = (RenderPass)StorageAdapter.sharedCache.getFontCached(client.fontSeed, fontId, true, primaryDef.hasExtra, -2041930689);
                        TextMeasurer loadedMetrics = StorageAdapter.sharedCache.getFontAlt(client.fontSeed, fontId, (byte)-49);
                        if(null != loadedFont && null != loadedMetrics) {
                           primaryFont = loadedFont;
                           primaryMetrics = loadedMetrics;
                        }
                     }

                     if(secondaryDef != null) {
                        int secondaryFontId = secondaryDef.widthScale * 1972651403;
                        if(secondaryFontId >= 0) {
                           RenderPass loadedFont = (RenderPass)StorageAdapter.sharedCache.getFontCached(client.fontSeed, secondaryFontId, true, secondaryDef.hasExtra, -2105613524);
                           TextMeasurer loadedMetrics = StorageAdapter.sharedCache.getFontAlt(client.fontSeed, secondaryFontId, (byte)-18);
                           if(null != loadedFont && loadedMetrics != null) {
                              secondaryFont = loadedFont;
                              secondaryMetrics = loadedMetrics;
                           }
                        }
                     }

                     Object pendingText = null;
                     String secondaryText = null;
                     int spareWidth = 0;
                     int secondaryTextWidth = 0;
                     // The label text comes from formatName with the slot's label id, and its
                     // measured width drives the repeats and layout below.
                     String primaryText = primaryDef.formatName(actor.primaryLabelIds[slot], 1717184388);
                     int primaryTextWidth = primaryMetrics.measureText(primaryText, -1858787543);
                     if(secondaryDef != null) {
                        secondaryText = secondaryDef.formatName(actor.secondaryLabelIds[slot], 2113578749);
                        secondaryTextWidth = secondaryMetrics.measureText(secondaryText, 742969209);
                     }

                     int primaryRepeats = 0;
                     int secondaryRepeats = 0;
                     if(midWidth > 0) {
                        // The mid sprite repeats often enough to cover the text: text 25 px wide
                        // and a mid sprite 10 px wide give 25 / 10 + 1 = 3 repeats, a span of 30
                        // and text centered 2 px in.
                        primaryRepeats = primaryTextWidth / midWidth + 1;
                     }

                     if(null != secondaryDef && secMidWidth > 0) {
                        secondaryRepeats = 1 + secondaryTextWidth / secMidWidth;
                     }

                     // lay out the pieces from left to right
                     int cursor = 0;
                     // The primary group runs left, 2 px gap, cap, then the mid span or bare text,
                     // then right. The secondary group follows after another 2 px gap in the same
                     // order. The final cursor is the total width used to center both groups.
                     int leftX = cursor;
                     if(leftWidth > 0) {
                        cursor += leftWidth;
                     }

                     cursor += 2;
                     int capX = cursor;
                     if(capWidth > 0) {
                        cursor += capWidth;
                     }

                     int midX = cursor;
                     int textX = cursor;
                     if(midWidth > 0) {
                        int spanWidth = primaryRepeats * midWidth;
                        cursor += spanWidth;
                        textX += (spanWidth - primaryTextWidth) / 2;
                     } else {
                        cursor += primaryTextWidth;
                     }

                     int rightX = cursor;
                     if(rightWidth > 0) {
                        cursor += rightWidth;
                     }

                     int secLeftX = 0;
                     int secMidX = 0;
                     int secCapX = 0;
                     int secRightX = 0;
                     int secTextX = 0;
                     if(null != secondaryDef) {
                        cursor += 2;
                        secLeftX = cursor;
                        if(secLeftWidth > 0) {
                           cursor += secLeftWidth;
                        }

                        cursor += 2;
                        secCapX = cursor;
                        if(secCapWidth > 0) {
                           cursor += secCapWidth;
                        }

                        secMidX = cursor;
                        secTextX = cursor;
                        if(secMidWidth > 0) {
                           int secSpan = secMidWidth * secondaryRepeats;
                           cursor += secSpan;
                           secTextX += (secSpan - secondaryTextWidth) / 2;
                        } else {
                           cursor += secondaryTextWidth;
                        }

                        secRightX = cursor;
                        if(secRightWidth > 0) {
                           cursor += secRightWidth;
                        }
                     }

                     int remaining = actor.expireTimes[slot] - client.cycle;
                     // As remaining falls from ambient to 0, offsetX moves from 0 to sizeA and
                     // offsetY from 0 to -contrast. Example: sizeA 20, contrast 20, ambient 100
                     // and remaining 75 give offsetX 20 - 15 = 5 and offsetY 15 - 20 = -5.
                     int offsetX = -161944227 * primaryDef.sizeA - remaining * (-161944227 * primaryDef.sizeA) / (143850631 * primaryDef.ambient);
                     int offsetY = -1854220849 * primaryDef.contrast * remaining / (primaryDef.ambient * 143850631) + -(primaryDef.contrast * -1854220849);
                     // Subtracting half the total width centers the groups on the anchor; text
                     // sits 15 px plus sizeC below the top.
                     int baseX = (int)(client.cursorPos[0] + (float)basex - (float)(cursor >> 1) + (float)offsetX);
                     int baseY = (int)(client.cursorPos[1] + (float)basey - 12.0F + (float)offsetY);
                     int textY = baseY + 15 + 1280133531 * primaryDef.sizeC;
                     int secTextY = 0;
                     if(secondaryDef != null) {
                        secTextY = baseY + 15 + secondaryDef.sizeC * 1280133531;
                     }

                     int fade = 255;
                     if(primaryDef.sizeB * 1307465639 >= 0) {
                        // Fade alpha is remaining * 256 / (ambient - sizeB). With ambient 100,
                        // sizeB 50 and remaining 25 that is 6400 / 50 = 128, a tinted draw. Early
                        // in the label's life the value reaches 255 or more, and it draws opaque.
                        fade = (remaining << 8) / (143850631 * primaryDef.ambient - primaryDef.sizeB * 1307465639);
                     }

                     if(fade >= 0 && fade < 255) {
                        int alphaBits = fade << 24;
                        int tintColor = alphaBits | 16777215;
                        if(null != left) {
                           left.drawTinted(leftX + baseX - leftOffset, baseY, 0, tintColor, 1);
                        }

                        if(cap != null) {
                           // Cap, mid and right pieces are shifted by the definition's primaryId
                           // and secondaryId values; left pieces are not.
                           cap.drawTinted(primaryDef.primaryId * -1536964519 + (baseX + capX - capOffset), baseY + primaryDef.secondaryId * 532796883, 0, tintColor, 1);
                        }

                        int repeat;
                        if(mid != null) {
                           for(repeat = 0; repeat < primaryRepeats; ++repeat) {
                              mid.drawTinted(primaryDef.primaryId * -1536964519 + (repeat * midWidth + (midX + baseX - midOffset)), 532796883 * primaryDef.secondaryId + baseY, 0, tintColor, 1);
                           }
                        }

                        if(null != right) {
                           right.drawTinted(primaryDef.primaryId * -1536964519 + (baseX + rightX - rightOffset), 532796883 * primaryDef.secondaryId + baseY, 0, tintColor, 1);
                        }

                        // In this branch the text color takes the fade in its top byte; the opaque
                        // branch ORs in -16777216, which sets the whole top byte.
                        primaryFont.drawString(primaryText, textX + baseX, textY, primaryDef.textColor * 1432124329 | alphaBits, 0, 171050672);
                        if(secondaryDef != null) {
                           if(secLeft != null) {
                              secLeft.drawTinted(baseX + secLeftX - secLeftOffset, baseY, 0, tintColor, 1);
                           }

                           if(null != secCap) {
                              secCap.drawTinted(-1536964519 * secondaryDef.primaryId + (secCapX + baseX - secCapOffset), 532796883 * secondaryDef.secondaryId + baseY, 0, tintColor, 1);
                           }

                           if(secMid != null) {
                              for(repeat = 0; repeat < secondaryRepeats; ++repeat) {
                                 secMid.drawTinted(secMidWidth * repeat + (baseX + secMidX - secMidOffset) + secondaryDef.primaryId * -1536964519, baseY + secondaryDef.secondaryId * 532796883, 0, tintColor, 1);
                              }
                           }

                           if(secRight != null) {
                              secRight.drawTinted(baseX + secRightX - secRightOffset + secondaryDef.primaryId * -1536964519, baseY + secondaryDef.secondaryId * 532796883, 0, tintColor, 1);
                           }

                           secondaryFont.drawString(secondaryText, secTextX + baseX, secTextY, secondaryDef.textColor * 1432124329 | alphaBits, 0, 317178139);
                        }
                     } else {
                        if(null != left) {
                           left.draw(leftX + baseX - leftOffset, baseY);
                        }

                        if(null != cap) {
                           cap.draw(capX + baseX - capOffset + primaryDef.primaryId * -1536964519, baseY + 532796883 * primaryDef.secondaryId);
                        }

                        int repeat;
                        if(null != mid) {
                           for(repeat = 0; repeat < primaryRepeats; ++repeat) {
                              mid.draw(-1536964519 * primaryDef.primaryId + (midX + baseX - midOffset + repeat * midWidth), baseY + primaryDef.secondaryId * 532796883);
                           }
                        }

                        if(right != null) {
                           right.draw(baseX + rightX - rightOffset + -1536964519 * primaryDef.primaryId, baseY + primaryDef.secondaryId * 532796883);
                        }

                        primaryFont.drawString(primaryText, baseX + textX, textY, primaryDef.textColor * 1432124329 | -16777216, 0, 201842994);
                        if(secondaryDef != null) {
                           if(secLeft != null) {
                              secLeft.draw(secLeftX + baseX - secLeftOffset, baseY);
                           }

                           if(secCap != null) {
                              secCap.draw(secCapX + baseX - secCapOffset + secondaryDef.primaryId * -1536964519, 532796883 * secondaryDef.secondaryId + baseY);
                           }

                           if(null != secMid) {
                              for(repeat = 0; repeat < secondaryRepeats; ++repeat) {
                                 secMid.draw(secMidX + baseX - secMidOffset + repeat * secMidWidth + secondaryDef.primaryId * -1536964519, baseY + 532796883 * secondaryDef.secondaryId);
                              }
                           }

                           if(secRight != null) {
                              secRight.draw(secondaryDef.primaryId * -1536964519 + (baseX + secRightX - secRightOffset), 532796883 * secondaryDef.secondaryId + baseY);
                           }

                           secondaryFont.drawString(secondaryText, secTextX + baseX, secTextY, secondaryDef.textColor * 1432124329 | -16777216, 0, -1828065191);
                        }
                     }
                  }
               }
            }
         }

         // Pair pass: each of rendererCount entries names a source actor and a target actor.
         // Indices below 2048 come from client.npcs, and the rest come from npcNodes after
         // subtracting 2048. The source's drawCounter is updated before
         // StringUtil2.drawInventoryItem draws the pair.
         for(int orderIndex = 0; orderIndex < client.rendererCount * 1288405561; ++orderIndex) {
            int actorIndex = client.drawOrderA[orderIndex];
            Actor2 source;
            if(actorIndex < 2048) {
               source = client.npcs[actorIndex];
            } else {
               source = (Actor2)((ReferenceNode)client.npcNodes.removeKeyed(actorIndex - 2048)).value;
            }

            actorIndex = client.drawOrderB[orderIndex];
            Actor2 target;
            if(actorIndex < 2048) {
               target = client.npcs[actorIndex];
            } else {
               target = (Actor2)((ReferenceNode)client.npcNodes.removeKeyed(actorIndex - 2048)).value;
            }

            source.drawCounter -= -506015747;
            StringUtil2.drawInventoryItem(source, target, -1440676523 * source.drawCounter, basex, basey, baseWidth, baseHeight, clipx, clipy, -1890125010);
         }

         // lineGap is one text line plus 2 px. Two names closer than that vertically and
         // overlapping horizontally count as colliding.
         int lineGap = 1680598583 * Fonts.measurer.ascent + 1205895535 * Fonts.measurer.descent + 2;
         for(int nameIndex = 0; nameIndex < 1611385733 * client.visibleNameCount; ++nameIndex) {
            int nameX = client.nameX[nameIndex];
            int nameY = client.nameY[nameIndex];
            int halfWidth = client.nameWidths[nameIndex];
            boolean moved = true;

            // push the name up until it no longer overlaps an earlier one
            while(moved) {
               moved = false;

               for(int other = 0; other < nameIndex; ++other) {
                  // A name only ever moves upward, to one lineGap above an earlier name it
                  // collides with. The outer loop repeats until a full pass moves nothing, and the
                  // settled y is written back for later names to test against.
                  if(nameY + 2 > client.nameY[other] - lineGap && nameY - lineGap < 2 + client.nameY[other] && nameX - halfWidth < client.nameX[other] + client.nameWidths[other] && nameX + halfWidth > client.nameX[other] - client.nameWidths[other] && client.nameY[other] - lineGap < nameY) {
                     nameY = client.nameY[other] - lineGap;
                     moved = true;
                  }
               }
            }

            client.nameY[nameIndex] = nameY;
            String text = client.nameLabels[nameIndex].getLabelAt((byte)-16);
            // nameMode 0 applies colors and effects; any other mode draws every name centered with
            // color -256 and no effect.
            if(client.nameMode * -1336249071 == 0) {
               int color = 16776960;
               int colorIndex = client.nameLabels[nameIndex].getIndexAt(-430143038);
               // Color indexes below 6 come from nameColors. Indexes 6 to 8 flash between two
               // colors, switching every 10 ticks of a 20-tick cycle.
               if(colorIndex < 6) {
                  color = client.nameColors[colorIndex];
               }

               if(colorIndex == 6) {
                  color = client.tick * -874402683 % 20 < 10?16711680:16776960;
               }

               if(7 == colorIndex) {
                  color = -874402683 * client.tick % 20 < 10?255:65535;
               }

               if(8 == colorIndex) {
                  color = -874402683 * client.tick % 20 < 10?45056:8454016;
               }

               int progress;
               if(colorIndex == 9) {
                  // Indexes 9 to 11 fade through three stages by progress = 150 - count * 150 /
                  // level, which goes from 0 toward 150 as count falls from level to 0. Example
                  // for index 9: a count of half the level gives progress 75, the second stage,
                  // and color 16776960 - 327680 * 25.
                  progress = 150 - client.nameLabels[nameIndex].getCountAt(-1804338430) * 150 / client.nameLabels[nameIndex].getLevel((byte)6);
                  if(progress < 50) {
                     color = 16711680 + 1280 * progress;
                  } else if(progress < 100) {
                     color = 16776960 - 327680 * (progress - 50);
                  } else if(progress < 150) {
                     color = 65280 + (progress - 100) * 5;
                  }
               }

               if(10 == colorIndex) {
                  progress = 150 - client.nameLabels[nameIndex].getCountAt(73796258) * 150 / client.nameLabels[nameIndex].getLevel((byte)58);
                  if(progress < 50) {
                     color = 16711680 + 5 * progress;
                  } else if(progress < 100) {
                     color = 16711935 - (progress - 50) * 327680;
                  } else if(progress < 150) {
                     color = 255 + 327680 * (progress - 100) - 5 * (progress - 100);
                  }
               }

               if(colorIndex == 11) {
                  progress = 150 - client.nameLabels[nameIndex].getCountAt(33584629) * 150 / client.nameLabels[nameIndex].getLevel((byte)60);
                  if(progress < 50) {
                     color = 16777215 - progress * 327685;
                  } else if(progress < 100) {
                     color = 65280 + 327685 * (progress - 50);
                  } else if(progress < 150) {
                     color = 16777215 - (progress - 100) * 327680;
                  }
               }

               color |= -16777216;
               // The label's getWidth value picks the effect: 0 draws centered, 1 and 2 use
               // drawTextCentered and drawTextRight with the tick, 3 a wave driven by progress, 4
               // a scroll and 5 a slide.
               int effect = client.nameLabels[nameIndex].getWidth((byte)-103);
               if(0 == effect) {
                  Utf8Codec.helper.drawCentered(text, nameX + basex, nameY + basey, color, -16777216, 956273468);
               }

               if(effect == 1) {
                  Utf8Codec.helper.drawTextCentered(text, nameX + basex, basey + nameY, color, -16777216, client.tick * -874402683, 534733201);
               }

               if(effect == 2) {
                  Utf8Codec.helper.drawTextRight(text, nameX + basex, nameY + basey, color, -16777216, client.tick * -874402683, -1103224757);
               }

               if(effect == 3) {
                  int waveProgress = 150 - client.nameLabels[nameIndex].getCountAt(-1396186316) * 150 / client.nameLabels[nameIndex].getLevel((byte)48);
                  Utf8Codec.helper.drawTextWave(text, basex + nameX, nameY + basey, color, -16777216, -874402683 * client.tick, waveProgress, (byte) -111);
               }

               if(4 == effect) {
                  // Scroll: the text moves left through a 100 px window centered on the name as
                  // progress grows. Example: progress 75 and text 50 px wide give scroll 75 * 150
                  // / 150 = 75, so the text starts at nameX + 50 - 75, which is 25 px left of
                  // nameX.
                  int scroll = (150 - client.nameLabels[nameIndex].getCountAt(-1404705086) * 150 / client.nameLabels[nameIndex].getLevel((byte)43)) * (Fonts.measurer.measure(text, 1138749880) + 100) / 150;
                  Category.chatLoader.setClip(nameX + basex - 50, basey, nameX + basex + 50, basey + baseHeight);
                  Utf8Codec.helper.drawTextShadow(text, 50 + (basex + nameX) - scroll, nameY + basey, color, -16777216, -1957782564);
                  Category.chatLoader.setClip(basex, basey, baseWidth + basex, baseHeight + basey);
               }

               if(5 == effect) {
                  int slideProgress = 150 - client.nameLabels[nameIndex].getCountAt(941230043) * 150 / client.nameLabels[nameIndex].getLevel((byte)119);
                  int slideOffset = 0;
                  // Slide: the offset runs from -25 up toward 0 over the first 25 progress, stays
                  // 0 until 125, then grows toward 25. The clip to the text line hides the part
                  // that slides outside it.
                  if(slideProgress < 25) {
                     slideOffset = slideProgress - 25;
                  } else if(slideProgress > 125) {
                     slideOffset = slideProgress - 125;
                  }

                  int textHeight = Fonts.measurer.descent * 1205895535 + 1680598583 * Fonts.measurer.ascent;
                  Category.chatLoader.setClip(basex, nameY + basey - textHeight - 1, basex + baseWidth, nameY + basey + 5);
                  Utf8Codec.helper.drawCentered(text, nameX + basex, slideOffset + (basey + nameY), color, -16777216, 956273468);
                  Category.chatLoader.setClip(basex, basey, basex + baseWidth, baseHeight + basey);
               }
            } else {
               Utf8Codec.helper.drawCentered(text, nameX + basex, nameY + basey, -256, -16777216, 956273468);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jn.if(" + ')');
      }
   }
}
