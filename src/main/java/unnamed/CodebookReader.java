/*
 * Parses one setup record from a VorbisDecoder bit stream into reusable arrays: a count, optional
 * value pairs whose width follows the channel count, a per-channel order table, and two 8-bit
 * values per counted entry. An array whose length already matches is zeroed and reused; otherwise
 * a new one is allocated, so one reader can take record after record. readSetupAgain repeats
 * readSetup step for step, and the bitLength and clearArray variants share identical bodies.
 */
package unnamed;

public class CodebookReader {

   /**
    * Stays null until a record has channelCount above 1; a later record with a count of 1 leaves
    * the previous table in place.
    */
   int[] channelOrder = null;
   int pairCount;
   int channelCount;
   int[] firstParams;
   int[] secondParams;
   VorbisDecoder bitSource;
   int[] rangeEnds;
   int[] rangeStarts;


   /**
    * Bit order: 16 ignored bits, a flag with an optional 4-bit count, a flag with an optional
    * 8-bit pair count and the pairs, 2 ignored bits, the order table, then three 8-bit values per
    * counted entry, the first of which is skipped.
    */
   void readSetup(VorbisDecoder source) {
      this.bitSource = source;
      int channels = this.bitSource.getChannels();
      this.bitSource.readBits(16);
      // Stored counts are one more than the bits read, so a 4-bit field of 0 gives 1 and 15 gives
      // 16; with the flag clear the count is 1.
      this.channelCount = this.bitSource.readBit() != 0 ? this.bitSource.readBits(4) + 1 : 1;
      int i;
      if (this.bitSource.readBit() != 0) {
         this.pairCount = this.bitSource.readBits(8) + 1;
         // With the flag clear, only pairCount drops to 0 and the pair arrays keep the previous
         // record's contents, so readers must bound loops by pairCount rather than by array
         // length.
         if (this.rangeStarts != null && this.rangeStarts.length == this.pairCount) {
            this.clearArray(this.rangeStarts);
         } else {
            this.rangeStarts = new int[this.pairCount];
         }

         if (this.rangeEnds != null && this.rangeEnds.length == this.pairCount) {
            this.clearArray(this.rangeEnds);
         } else {
            this.rangeEnds = new int[this.pairCount];
         }

         for (i = 0; i < this.pairCount; ++i) {
            // Each value is as wide as the bits needed for channels - 1: two channels give 1-bit
            // values, six channels give 3 bits.
            this.rangeStarts[i] = this.bitSource.readBits(this.bitLength(channels - 1));
            this.rangeEnds[i] = this.bitSource.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      this.bitSource.readBits(2);
      // The order table gets one 4-bit entry per channel, not per counted entry.
      if (this.channelCount > 1) {
         this.channelOrder = new int[channels];

         for (i = 0; i < channels; ++i) {
            this.channelOrder[i] = this.bitSource.readBits(4);
         }
      }

      if (this.firstParams != null && this.firstParams.length == this.channelCount) {
         this.clearArray(this.firstParams);
      } else {
         this.firstParams = new int[this.channelCount];
      }

      if (this.secondParams != null && this.secondParams.length == this.channelCount) {
         this.clearArray(this.secondParams);
      } else {
         this.secondParams = new int[this.channelCount];
      }

      for (i = 0; i < this.channelCount; ++i) {
         this.bitSource.readBits(8);
         this.firstParams[i] = this.bitSource.readBits(8);
         this.secondParams[i] = this.bitSource.readBits(8);
      }

   }

   /**
    * Returns at once on null; the callers here pass an array only after checking it is non-null.
    */
   void clearArray(int[] array) {
      if (array == null) {
         return;
      }

      for (int i = 0; i < array.length; ++i) {
         array[i] = 0;
      }
   }

   int bitLengthV(int value) {
      int bits;
      for (bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   CodebookReader() {
   }

   /**
    * Counts right shifts until the value reaches zero: 0 gives 0, 1 gives 1, 5 gives 3, 8 gives 4,
    * and any negative input gives 0.
    */
   int bitLength(int value) {
      int bits;
      for (bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   void clearArrayCopy(int[] array) {
      if (array == null) {
         return;
      }

      for (int i = 0; i < array.length; ++i) {
         array[i] = 0;
      }

   }

   void readSetupAgain(VorbisDecoder source) {
      this.bitSource = source;
      int channels = this.bitSource.getChannels();
      this.bitSource.readBits(16);
      this.channelCount = this.bitSource.readBit() != 0 ? this.bitSource.readBits(4) + 1 : 1;
      int i;
      if (this.bitSource.readBit() != 0) {
         this.pairCount = this.bitSource.readBits(8) + 1;
         if (this.rangeStarts != null && this.rangeStarts.length == this.pairCount) {
            this.clearArray(this.rangeStarts);
         } else {
            this.rangeStarts = new int[this.pairCount];
         }

         if (this.rangeEnds != null && this.rangeEnds.length == this.pairCount) {
            this.clearArray(this.rangeEnds);
         } else {
            this.rangeEnds = new int[this.pairCount];
         }

         for (i = 0; i < this.pairCount; ++i) {
            this.rangeStarts[i] = this.bitSource.readBits(this.bitLength(channels - 1));
            this.rangeEnds[i] = this.bitSource.readBits(this.bitLength(channels - 1));
         }
      } else {
         this.pairCount = 0;
      }

      this.bitSource.readBits(2);
      if (this.channelCount > 1) {
         this.channelOrder = new int[channels];

         for (i = 0; i < channels; ++i) {
            this.channelOrder[i] = this.bitSource.readBits(4);
         }
      }

      if (this.firstParams != null && this.firstParams.length == this.channelCount) {
         this.clearArray(this.firstParams);
      } else {
         this.firstParams = new int[this.channelCount];
      }

      if (this.secondParams != null && this.secondParams.length == this.channelCount) {
         this.clearArray(this.secondParams);
      } else {
         this.secondParams = new int[this.channelCount];
      }

      for (i = 0; i < this.channelCount; ++i) {
         this.bitSource.readBits(8);
         this.firstParams[i] = this.bitSource.readBits(8);
         this.secondParams[i] = this.bitSource.readBits(8);
      }

   }

   int bitLengthN(int value) {
      int bits;
      for (bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   int bitLengthO(int value) {
      int bits;
      for (bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   int bitLengthW(int value) {
      int bits;
      for (bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   void clearArrayOther(int[] array) {
      if (array == null) {
         return;
      }

      for (int i = 0; i < array.length; ++i) {
         array[i] = 0;
      }

   }

   int bitLengthR(int value) {
      int bits;
      for (bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }
}
