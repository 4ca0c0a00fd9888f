package unnamed;

/**
 * One codebook of the setup header: the Huffman code lengths of its entries and, when it has a
 * lookup table, the vector each entry stands for. Floors and residues decode entries through it;
 * the decoder is passed on each call because a cached codebook is shared between decoders.
 */
public class Submap {
   int dimensions;
   /**
    * Decoding tree: two slots per node, 0 for no child, a positive value for the next node and
    * ~entry for a leaf.
    */
   int[] tree;
   int singleEntry;
   float[][] vectors;

   void read(VorbisDecoder source) {
      this.parse(source, true);
   }

   /**
    * Reads past a codebook already known from the cache, so the following fields stay aligned.
    */
   void skip(VorbisDecoder source) {
      this.parse(source, false);
   }

   void parse(VorbisDecoder source, boolean keep) {
      if (source.readBits(24) != 0x564342) {
         throw new RuntimeException("");
      }
      int dimensions = source.readBits(16);
      int entries = source.readBits(24);
      int[] lengths = new int[entries];
      if (source.readBit() == 0) {
         boolean sparse = source.readBit() != 0;
         for (int entry = 0; entry < entries; entry++) {
            if (sparse && source.readBit() == 0) {
               lengths[entry] = 0;
            } else {
               lengths[entry] = source.readBits(5) + 1;
            }
         }
      } else {
         int length = source.readBits(5) + 1;
         int entry = 0;
         while (entry < entries) {
            int count = source.readBits(IntMath.bitLength(entries - entry));
            for (int index = 0; index < count && entry < entries; index++) {
               lengths[entry++] = length;
            }
            length++;
         }
      }
      int lookupType = source.readBits(4);
      float minimum = 0.0F;
      float delta = 0.0F;
      int[] multiplicands = null;
      boolean sequence = false;
      int lookupValues = 0;
      if (lookupType == 1 || lookupType == 2) {
         minimum = this.unpackFloat(source.readBits(32));
         delta = this.unpackFloat(source.readBits(32));
         int valueBits = source.readBits(4) + 1;
         sequence = source.readBit() != 0;
         lookupValues = lookupType == 1 ? this.lookup1Values(entries, dimensions) : entries * dimensions;
         multiplicands = new int[lookupValues];
         for (int index = 0; index < lookupValues; index++) {
            multiplicands[index] = source.readBits(valueBits);
         }
      } else if (lookupType != 0) {
         throw new RuntimeException("");
      }
      if (!keep) {
         return;
      }
      this.dimensions = dimensions;
      this.buildTree(lengths);
      this.vectors = null;
      if (lookupType != 0) {
         this.vectors = new float[entries][dimensions];
         for (int entry = 0; entry < entries; entry++) {
            float last = 0.0F;
            int divisor = 1;
            for (int dimension = 0; dimension < dimensions; dimension++) {
               int offset = lookupType == 1 ? entry / divisor % lookupValues : entry * dimensions + dimension;
               float value = multiplicands[offset] * delta + minimum + last;
               if (sequence) {
                  last = value;
               }
               this.vectors[entry][dimension] = value;
               divisor *= lookupValues;
            }
         }
      }
   }

   /**
    * The largest value whose dimensions-th power does not exceed entries.
    */
   int lookup1Values(int entries, int dimensions) {
      int value = (int) Math.floor(Math.pow(entries, 1.0 / dimensions));
      for (;;) {
         long power = 1L;
         long next = 1L;
         for (int index = 0; index < dimensions; index++) {
            power *= value;
            next *= value + 1;
         }
         if (power > entries) {
            value--;
         } else if (next <= entries) {
            value++;
         } else {
            return value;
         }
      }
   }

   /**
    * 21-bit mantissa, 10-bit exponent biased by 788, sign in the top bit.
    */
   float unpackFloat(int bits) {
      int mantissa = bits & 0x1fffff;
      int exponent = (bits & 0x7fe00000) >>> 21;
      if (bits < 0) {
         mantissa = -mantissa;
      }
      return (float) (mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Gives each used entry, in entry order, the lowest free code word of its length, then links
    * the words into the decoding tree.
    */
   void buildTree(int[] lengths) {
      long[] marker = new long[33];
      long[] codes = new long[lengths.length];
      int used = 0;
      this.singleEntry = -1;
      for (int entry = 0; entry < lengths.length; entry++) {
         int length = lengths[entry];
         if (length <= 0) {
            continue;
         }
         used++;
         this.singleEntry = entry;
         long code = marker[length];
         if (length < 32 && code >>> length != 0) {
            throw new RuntimeException("");
         }
         codes[entry] = code;
         for (int bit = length; bit > 0; bit--) {
            if ((marker[bit] & 1L) != 0) {
               if (bit == 1) {
                  marker[1]++;
               } else {
                  marker[bit] = marker[bit - 1] << 1;
               }
               break;
            }
            marker[bit]++;
         }
         for (int bit = length + 1; bit < 33; bit++) {
            if (marker[bit] >>> 1 != code) {
               break;
            }
            code = marker[bit];
            marker[bit] = marker[bit - 1] << 1;
         }
      }
      if (used != 1) {
         this.singleEntry = -1;
      }
      int[] tree = new int[Math.max(2, used * 2) * 2];
      int nodes = 1;
      for (int entry = 0; entry < lengths.length; entry++) {
         int length = lengths[entry];
         if (length <= 0) {
            continue;
         }
         int node = 0;
         for (int bit = length - 1; bit >= 0; bit--) {
            int slot = node * 2 + (int) (codes[entry] >>> bit & 1L);
            if (bit == 0) {
               tree[slot] = ~entry;
            } else {
               if (tree[slot] <= 0) {
                  if (nodes * 2 + 2 > tree.length) {
                     int[] grown = new int[tree.length * 2];
                     System.arraycopy(tree, 0, grown, 0, tree.length);
                     tree = grown;
                  }
                  tree[slot] = nodes++;
               }
               node = tree[slot];
            }
         }
      }
      this.tree = tree;
   }

   /**
    * Reads one Huffman code word and returns its entry, or -1 when the bits match no entry.
    */
   int readEntry(VorbisDecoder source) {
      int node = 0;
      for (;;) {
         int next = this.tree[node * 2 + source.readBit()];
         if (next < 0) {
            return ~next;
         }
         if (next == 0) {
            // a codebook with one used entry takes any word
            return this.singleEntry;
         }
         node = next;
      }
   }

   /**
    * The vector of the next entry, or null when the bits match no entry.
    */
   float[] readVector(VorbisDecoder source) {
      int entry = this.readEntry(source);
      if (entry < 0) {
         return null;
      }
      return this.vectors[entry];
   }
}
