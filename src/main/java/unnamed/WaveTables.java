package unnamed;

/**
 * Shared wave tables of the synthesiser.
 */
public class WaveTables {
   /**
    * Smoothed noise, 2048 values, for the noise wave shape; built once before the first tone is
    * rendered.
    */
   static int[] noise;
}
