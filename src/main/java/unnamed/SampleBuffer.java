package unnamed;

/**
 * One pooled block of float samples for VorbisDecoder. samples may be longer than length when a
 * larger free block was reused; only the first length values count. inUse and key are kept by the
 * decoder's buffer cache.
 */
public class SampleBuffer {
   float[] samples;
   int length;
   boolean inUse;
   int key;

   SampleBuffer(VorbisDecoder owner) {
   }
}
