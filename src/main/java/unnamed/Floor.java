/*
 * Decodes and applies a Vorbis type 1 floor, a piecewise linear spectral envelope. read parses the
 * setup header once per floor and builds the neighbour and sort tables. For each channel of each
 * packet, decodeChannel reads the coded point values, prepareCurve turns them into final
 * amplitudes, and applyCurve then renders the curve and scales the channel's samples by it. The
 * per-channel arrays are sized in read for the channel count it is given, so channel indices must
 * stay below that count.
 */
package unnamed;

/**
 * A type 1 floor of the setup header: a piecewise linear spectral envelope. decodeChannel reads a
 * channel's points from the packet, prepareCurve turns them into final amplitudes, and applyCurve
 * multiplies the channel's residue by the rendered curve.
 */
public class Floor {
   /**
    * Amplitude range for each multiplier of 1 to 4, indexed by multiplier - 1.
    */
   static final int[] RANGES = {256, 128, 86, 64};
   /**
    * Shared by every floor and built by the first read; it maps an amplitude of 0 to 255 to a
    * linear gain.
    */
   static float[] inverseDbTable;
   VorbisDecoder decoder;
   int[] partitionClasses;
   int[] classDimensions;
   int[] classSubclasses;
   int[] classMasterbooks;
   int[][] subclassBooks;
   int multiplier;
   int[] xList;
   int valueCount;
   int[] lowNeighbors;
   int[] highNeighbors;
   int[] sortedOrder;
   int[][] channelValues;
   int[][] finalValues;
   boolean[][] stepFlags;
   int[] curve;

   void read(VorbisDecoder source, int channels) {
      this.decoder = source;
      int type = source.readBits(16);
      // Only floor type 1 is supported; any other type aborts the header parse.
      if (type != 1) {
         throw new RuntimeException("");
      }
      int partitions = source.readBits(5);
      this.partitionClasses = new int[partitions];
      int maxClass = -1;
      for (int index = 0; index < partitions; index++) {
         this.partitionClasses[index] = source.readBits(4);
         if (this.partitionClasses[index] > maxClass) {
            maxClass = this.partitionClasses[index];
         }
      }
      // The class tables are sized by the highest class number a partition uses, not by the
      // partition count.
      this.classDimensions = new int[maxClass + 1];
      this.classSubclasses = new int[maxClass + 1];
      this.classMasterbooks = new int[maxClass + 1];
      this.subclassBooks = new int[maxClass + 1][];
      for (int index = 0; index <= maxClass; index++) {
         this.classDimensions[index] = source.readBits(3) + 1;
         this.classSubclasses[index] = source.readBits(2);
         if (this.classSubclasses[index] != 0) {
            this.classMasterbooks[index] = source.readBits(8);
         }
         // Each class has 2^subclasses books, stored minus one, so -1 marks a subclass with no
         // book.
         this.subclassBooks[index] = new int[1 << this.classSubclasses[index]];
         for (int subclass = 0; subclass < this.subclassBooks[index].length; subclass++) {
            this.subclassBooks[index][subclass] = source.readBits(8) - 1;
         }
      }
      this.multiplier = source.readBits(2) + 1;
      int rangeBits = source.readBits(4);
      // Two, for the fixed end points at x 0 and x 2^rangeBits, plus one for each dimension of
      // each partition's class.
      int count = 2;
      for (int index = 0; index < partitions; index++) {
         count += this.classDimensions[this.partitionClasses[index]];
      }
      this.xList = new int[count];
      this.xList[0] = 0;
      this.xList[1] = 1 << rangeBits;
      this.valueCount = 2;
      for (int index = 0; index < partitions; index++) {
         int dimensions = this.classDimensions[this.partitionClasses[index]];
         for (int dimension = 0; dimension < dimensions; dimension++) {
            this.xList[this.valueCount++] = source.readBits(rangeBits);
         }
      }
      this.lowNeighbors = new int[this.valueCount];
      this.highNeighbors = new int[this.valueCount];
      // For each point, the nearest x below and above it among the points read before it;
      // prepareCurve predicts the point from these two.
      for (int index = 2; index < this.valueCount; index++) {
         int low = 0;
         int high = 1;
         int lowX = -1;
         int highX = Integer.MAX_VALUE;
         for (int other = 0; other < index; other++) {
            int x = this.xList[other];
            if (x > lowX && x < this.xList[index]) {
               low = other;
               lowX = x;
            }
            if (x < highX && x > this.xList[index]) {
               high = other;
               highX = x;
            }
         }
         this.lowNeighbors[index] = low;
         this.highNeighbors[index] = high;
      }
      this.sortedOrder = new int[this.valueCount];
      for (int index = 0; index < this.valueCount; index++) {
         this.sortedOrder[index] = index;
      }
      // Insertion sort of point indices by x; applyCurve walks the points in this order.
      for (int index = 1; index < this.valueCount; index++) {
         int value = this.sortedOrder[index];
         int position = index - 1;
         while (position >= 0 && this.xList[this.sortedOrder[position]] > this.xList[value]) {
            this.sortedOrder[position + 1] = this.sortedOrder[position];
            position--;
         }
         this.sortedOrder[position + 1] = value;
      }
      this.channelValues = new int[channels][this.valueCount];
      this.finalValues = new int[channels][this.valueCount];
      this.stepFlags = new boolean[channels][this.valueCount];
      if (inverseDbTable == null) {
         float[] table = new float[256];
         for (int index = 0; index < 256; index++) {
            // Index 255 gives exp(0) = 1, and each step down lowers the gain by a fixed factor.
            table[index] = (float) Math.exp(0.11512925 * 0.546875 * (index - 255));
         }
         inverseDbTable = table;
      }
   }

   /**
    * Reads the channel's floor points. False means the floor is unused, so the channel is silent
    * in this packet.
    */
   boolean decodeChannel(int channel) {
      VorbisDecoder source = this.decoder;
      if (source.readBit() == 0) {
         return false;
      }
      int[] values = this.channelValues[channel];
      int rangeBits = IntMath.bitLength(RANGES[this.multiplier - 1] - 1);
      values[0] = source.readBits(rangeBits);
      values[1] = source.readBits(rangeBits);
      int offset = 2;
      for (int index = 0; index < this.partitionClasses.length; index++) {
         int classNumber = this.partitionClasses[index];
         int dimensions = this.classDimensions[classNumber];
         int bits = this.classSubclasses[classNumber];
         int mask = (1 << bits) - 1;
         int classValue = 0;
         if (bits > 0) {
            // The master book packs one subclass index per dimension into classValue; a negative
            // read counts as a failed decode.
            classValue = source.submaps[this.classMasterbooks[classNumber]].readEntry(source);
            if (classValue < 0) {
               return false;
            }
         }
         for (int dimension = 0; dimension < dimensions; dimension++) {
            // The low bits choose the book for this dimension, and the shift exposes the next
            // dimension's bits.
            int book = this.subclassBooks[classNumber][classValue & mask];
            classValue >>>= bits;
            if (book >= 0) {
               int value = source.submaps[book].readEntry(source);
               // A failed entry read is stored as 0, that is, no correction.
               values[offset + dimension] = value < 0 ? 0 : value;
            } else {
               values[offset + dimension] = 0;
            }
         }
         offset += dimensions;
      }
      return true;
   }

   /**
    * Turns the channel's decoded points into final amplitudes, each predicted from its two
    * neighbours and corrected by the coded value.
    */
   void prepareCurve(int channel) {
      int range = RANGES[this.multiplier - 1];
      int[] values = this.channelValues[channel];
      int[] finals = this.finalValues[channel];
      boolean[] flags = this.stepFlags[channel];
      finals[0] = values[0];
      finals[1] = values[1];
      flags[0] = true;
      flags[1] = true;
      for (int index = 2; index < this.valueCount; index++) {
         int low = this.lowNeighbors[index];
         int high = this.highNeighbors[index];
         int predicted = this.renderPoint(this.xList[low], finals[low], this.xList[high], finals[high], this.xList[index]);
         int value = values[index];
         int highRoom = range - predicted;
         int lowRoom = predicted;
         // Twice the distance from the prediction to the nearer edge of the range.
         int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
         if (value != 0) {
            flags[low] = true;
            flags[high] = true;
            flags[index] = true;
            // Beyond the symmetric band, the value counts only toward the side with more room.
            // With a range of 256 and a prediction of 200, highRoom is 56 and room is 112: a value
            // of 120 gives 200 - 120 + 56 - 1 = 135.
            if (value >= room) {
               if (highRoom > lowRoom) {
                  finals[index] = value - lowRoom + predicted;
               } else {
                  finals[index] = predicted - value + highRoom - 1;
               }
            } else if ((value & 1) != 0) {
               finals[index] = predicted - (value + 1 >> 1);
            } else {
               finals[index] = predicted + (value >> 1);
            }
         } else {
            // An uncorrected point is left unflagged, so the curve passes straight over it unless
            // a later point flags it as a neighbour.
            flags[index] = false;
            finals[index] = predicted;
         }
      }
   }

   int renderPoint(int x0, int y0, int x1, int y1, int x) {
      int dy = y1 - y0;
      int adx = x1 - x0;
      int ady = dy < 0 ? -dy : dy;
      // Integer interpolation truncated toward y0: from (0, 10) to (8, 30), x 3 gives 10 + 60 / 8
      // = 17.
      int offset = ady * (x - x0) / adx;
      return dy < 0 ? y0 - offset : y0 + offset;
   }

   /**
    * Renders the channel's curve over the first n samples and multiplies them by it.
    */
   void applyCurve(SampleBuffer buffer, int n, int channel) {
      // The curve buffer is reused across calls and only grows.
      if (this.curve == null || this.curve.length < n) {
         this.curve = new int[n];
      }
      int[] finals = this.finalValues[channel];
      boolean[] flags = this.stepFlags[channel];
      int lowX = 0;
      int lowY = finals[this.sortedOrder[0]] * this.multiplier;
      int highX = 0;
      int highY = lowY;
      for (int index = 1; index < this.valueCount; index++) {
         int point = this.sortedOrder[index];
         // Unflagged points are skipped, so each line joins the last flagged point to the next.
         if (flags[point]) {
            highY = finals[point] * this.multiplier;
            highX = this.xList[point];
            this.renderLine(lowX, lowY, highX, highY, n);
            lowX = highX;
            lowY = highY;
         }
      }
      // Past the last flagged point, the curve stays flat at its amplitude.
      for (int x = highX; x < n; x++) {
         this.curve[x] = highY;
      }
      for (int x = 0; x < n; x++) {
         int value = this.curve[x];
         // Clamps the amplitude into the table's 0 to 255 range before the lookup.
         if (value < 0) {
            value = 0;
         } else if (value > 255) {
            value = 255;
         }
         buffer.samples[x] *= inverseDbTable[value];
      }
   }

   void renderLine(int x0, int y0, int x1, int y1, int n) {
      int dy = y1 - y0;
      int adx = x1 - x0;
      // A segment with no width draws nothing.
      if (adx <= 0) {
         return;
      }
      int ady = dy < 0 ? -dy : dy;
      // Bresenham-style drawing: y moves by the integer slope each step, plus one more unit in the
      // slope's direction whenever the accumulated remainder reaches adx. For dy 6 over adx 4,
      // base is 1 and the remainder is 2, so x 1 to 3 get 1, 3 and 4.
      int base = dy / adx;
      int step = dy < 0 ? base - 1 : base + 1;
      ady -= (base < 0 ? -base : base) * adx;
      int y = y0;
      int error = 0;
      // Writes stop at n, so points beyond the block never index past the curve buffer; x1 itself
      // is written by the next segment or the tail fill.
      if (x0 < n) {
         this.curve[x0] = y;
      }
      for (int x = x0 + 1; x < x1 && x < n; x++) {
         error += ady;
         if (error >= adx) {
            error -= adx;
            y += step;
         } else {
            y += base;
         }
         this.curve[x] = y;
      }
   }
}
