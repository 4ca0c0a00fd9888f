package unnamed;

/**
 * The codebooks read for one stream setup, kept so a later stream with the same channels, sample
 * rate and bitrates can reuse them instead of building them again.
 */
public class MappingCacheEntry {
   final int channels;
   final int sampleRate;
   final int bitrateMaximum;
   final int bitrateMinimum;
   final int bitrateNominal;
   final Submap[] submaps;

   MappingCacheEntry(int channels, int sampleRate, int bitrateMaximum, int bitrateMinimum, int bitrateNominal, Submap[] submaps) {
      this.channels = channels;
      this.sampleRate = sampleRate;
      this.bitrateMaximum = bitrateMaximum;
      this.bitrateMinimum = bitrateMinimum;
      this.bitrateNominal = bitrateNominal;
      this.submaps = submaps;
   }
}
