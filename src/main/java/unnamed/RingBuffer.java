/*
 * Keeps a fixed byte array that is filled two bytes at a time as a ring, together with a remaining
 * counter. The counter starts from the array length and is lowered on each pair written. The three
 * write methods share one loop body and differ only in how a RuntimeException is handled. The
 * constructor fixes the array size, a mask array, a ratio and two capacities, and starts the
 * write, read and marker positions at zero. A static helper applies a layer to the widget
 * reference that a script state selects.
 */
package unnamed;

public class RingBuffer {
   int remaining;
   byte[] data;
   byte[] mask;
   SoundMixer2 source;
   int writeIndex;
   int readIndex;
   final SoundMixer mixer;
   final float ratio;
   int marker;
   final int capacity;
   final int bitCapacity;

   /**
    * getRemainingAt and getRemainingCount return the same value as this method.
    */
   int getRemaining() {
      return this.remaining * -1477294499;
   }

   void writeInterleaved(byte[] samples, int offset, int length, byte unused) {
      try {
         // Copies two bytes per step, wrapping around the end of the buffer
         for(int position = offset; position < offset + length; position += 2) {
            // samples[position + 1] is read on every step, so length is consumed in byte pairs,
            // and data receives the pair at writeIndex and writeIndex + 1.
            this.data[this.writeIndex * 484170671] = samples[position];
            this.data[1 + this.writeIndex * 484170671] = samples[position + 1];
            this.writeIndex += 669038238;
            // Taking writeIndex modulo data.length sends writes that pass the end back to the
            // start of the array.
            this.writeIndex = this.writeIndex * 484170671 % this.data.length * 334519119;
            this.remaining -= 1642167274;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qr.m(").append(')').toString());
      }
   }

   int getRemainingAt(int unused) {
      try {
         return this.remaining * -1477294499;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qr.f(").append(')').toString());
      }
   }

   /**
    * Same pair copy as writeInterleaved, but without the exception wrapping.
    */
   void writeSamples(byte[] samples, int offset, int length) {
      for(int position = offset; position < offset + length; position += 2) {
         this.data[this.writeIndex * 484170671] = samples[position];
         this.data[1 + this.writeIndex * 484170671] = samples[position + 1];
         this.writeIndex += 669038238;
         this.writeIndex = this.writeIndex * 484170671 % this.data.length * 334519119;
         this.remaining -= 1642167274;
      }

   }

   /**
    * Same loop as writeSamples.
    */
   void writeSamplesAlt(byte[] samples, int offset, int length) {
      for(int position = offset; position < offset + length; position += 2) {
         this.data[this.writeIndex * 484170671] = samples[position];
         this.data[1 + this.writeIndex * 484170671] = samples[position + 1];
         this.writeIndex += 669038238;
         this.writeIndex = this.writeIndex * 484170671 % this.data.length * 334519119;
         this.remaining -= 1642167274;
      }

   }

   /**
    * size sets the byte array length and so the point where writes wrap. The mask gets bitCount /
    * 8 bytes, rounded down, so 20 gives 2 bytes and anything below 8 gives an empty mask.
    */
   RingBuffer(SoundMixer mixer, SoundMixer2 source, int size, float ratio, int bitCount, int capacity, boolean firstFlag, boolean secondFlag) {
      try {
         this.mixer = mixer;
         this.source = source;
         this.data = new byte[size];
         this.mask = new byte[bitCount / 8];
         this.remaining = this.data.length * 821083637;
         this.ratio = ratio;
         this.bitCapacity = bitCount * 1823592033;
         this.capacity = capacity * -653140565;
         this.writeIndex = 0;
         this.marker = 0;
         this.readIndex = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qr.<init>(").append(')').toString());
      }
   }

   int getRemainingCount() {
      return this.remaining * -1477294499;
   }

   static final void updateLayer(ScriptState stack, byte unused) {
      try {
         // Uses secondaryRef when useSecondary is set, otherwise primaryRef, and passes that
         // reference's entity and context to RasterizerFactory.applyLayer along with the stack.
         WidgetRef ref = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
         RasterizerFactory.applyLayer(ref.entity, ref.context, stack, 232531577);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qr.lz(").append(')').toString());
      }
   }
}
