/*
 * Reads a Vorbis residue setup and decodes packet residue from it. read parses the range,
 * partition size, classification count, classbook and, per class, a cascade bitmap of up to eight
 * pass books, and keeps the decoder for later. read must run before decode. decode zeroes the
 * vectors and clamps the range. On pass 0 it reads the classification codewords, then on each pass
 * adds partition vectors via decodePartition. Type 2 decodes all channels as one interleaved
 * vector.
 */
package unnamed;

/**
 * A residue of the setup header (type 0, 1 or 2): how the spectral fine structure of the channels
 * is split into partitions and coded with the classification and cascade codebooks.
 */
public class Residue {
   VorbisDecoder decoder;
   int type;
   int begin;
   int end;
   int partitionSize;
   int classificationCount;
   int classbook;
   int[][] books;

   void read(VorbisDecoder source) {
      this.decoder = source;
      this.type = source.readBits(16);
      if (this.type > 2) {
         throw new RuntimeException("");
      }
      this.begin = source.readBits(24);
      this.end = source.readBits(24);
      // Stored plus one, so it is never zero for the divisions in decode and decodePartition.
      this.partitionSize = source.readBits(24) + 1;
      this.classificationCount = source.readBits(6) + 1;
      this.classbook = source.readBits(8);
      int[] cascade = new int[this.classificationCount];
      for (int index = 0; index < this.classificationCount; index++) {
         int low = source.readBits(3);
         int high = source.readBit() != 0 ? source.readBits(5) : 0;
         // Three low bits plus five optional high bits: low 5, high 2 gives 2 << 3 | 5 = 21, so
         // passes 0, 2 and 4 have books.
         cascade[index] = high << 3 | low;
      }
      this.books = new int[this.classificationCount][8];
      for (int index = 0; index < this.classificationCount; index++) {
         for (int pass = 0; pass < 8; pass++) {
            // -1 marks a pass with no book for this class, which decode skips.
            this.books[index][pass] = (cascade[index] & 1 << pass) != 0 ? source.readBits(8) : -1;
         }
      }
   }

   /**
    * Decodes the residue vectors of one packet into vectors, each n values long (type 2 decodes
    * one interleaved vector of n values for every channel). Vectors flagged in doNotDecode are
    * left at zero. The vectors are filled in place and returned.
    */
   SampleBuffer[] decode(SampleBuffer[] vectors, int n, boolean[] doNotDecode) {
      VorbisDecoder source = this.decoder;
      int vectorCount = vectors.length;
      int size = n;
      boolean[] skip = doNotDecode;
      if (this.type == 2) {
         int channels = source.getChannels();
         size = n * channels;
         boolean all = true;
         for (int channel = 0; channel < channels; channel++) {
            if (!doNotDecode[channel]) {
               all = false;
            }
         }
         // Type 2 skips its single vector only when every channel is flagged.
         skip = new boolean[] {all};
         vectorCount = 1;
      }
      for (int vector = 0; vector < vectorCount; vector++) {
         float[] samples = vectors[vector].samples;
         for (int index = 0; index < size && index < samples.length; index++) {
            samples[index] = 0.0F;
         }
      }
      // begin and end are clamped to the vector size: begin 0, end 300 and size 256 give toRead
      // 256.
      int limitBegin = this.begin < size ? this.begin : size;
      int limitEnd = this.end < size ? this.end : size;
      int toRead = limitEnd - limitBegin;
      if (toRead <= 0) {
         return vectors;
      }
      Submap classes = source.submaps[this.classbook];
      int perCodeword = classes.dimensions;
      // Truncating division: with toRead 256 and partitionSize 32 there are 8 partitions, and any
      // tail is not decoded.
      int partitions = toRead / this.partitionSize;
      // Spare perCodeword slots are needed because the last codeword can write classifications
      // past the final partition.
      int[][] classifications = new int[vectorCount][partitions + perCodeword];
      for (int pass = 0; pass < 8; pass++) {
         int partition = 0;
         while (partition < partitions) {
            if (pass == 0) {
               for (int vector = 0; vector < vectorCount; vector++) {
                  if (skip[vector]) {
                     continue;
                  }
                  int value = classes.readEntry(source);
                  if (value < 0) {
                     // A failed codeword stops decoding, leaving the vectors as filled so far.
                     return vectors;
                  }
                  // The codeword holds perCodeword base-classificationCount digits, most
                  // significant first: value 5 with 2 classes and 3 digits gives 1, 0, 1.
                  for (int index = perCodeword - 1; index >= 0; index--) {
                     classifications[vector][index + partition] = value % this.classificationCount;
                     value /= this.classificationCount;
                  }
               }
            }
            for (int index = 0; index < perCodeword && partition < partitions; index++) {
               for (int vector = 0; vector < vectorCount; vector++) {
                  if (skip[vector]) {
                     continue;
                  }
                  int book = this.books[classifications[vector][partition]][pass];
                  if (book >= 0) {
                     int offset = limitBegin + partition * this.partitionSize;
                     if (!this.decodePartition(source.submaps[book], vectors[vector].samples, offset)) {
                        return vectors;
                     }
                  }
               }
               partition++;
            }
         }
      }
      return vectors;
   }

   /**
    * Adds one partition of VQ vectors into samples at offset; false when the packet's bits match
    * no entry.
    */
   boolean decodePartition(Submap book, float[] samples, int offset) {
      VorbisDecoder source = this.decoder;
      int dimensions = book.dimensions;
      if (this.type == 0) {
         // Type 0 interleaves each vector across the partition: with partitionSize 8 and 2
         // dimensions, step is 4, so vector i adds at offset + i and offset + i + 4.
         int step = this.partitionSize / dimensions;
         for (int index = 0; index < step; index++) {
            float[] values = book.readVector(source);
            if (values == null) {
               return false;
            }
            for (int dimension = 0; dimension < dimensions; dimension++) {
               samples[offset + index + dimension * step] += values[dimension];
            }
         }
      } else {
         int index = 0;
         while (index < this.partitionSize) {
            float[] values = book.readVector(source);
            if (values == null) {
               return false;
            }
            // Types 1 and 2 add values consecutively, and the last vector is cut off at
            // partitionSize.
            for (int dimension = 0; dimension < dimensions && index < this.partitionSize; dimension++) {
               samples[offset + index++] += values[dimension];
            }
         }
      }
      return true;
   }
}
