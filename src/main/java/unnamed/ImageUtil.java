/*
 * An abstract base with an empty constructor and two static helpers. One publishes a Direction
 * through the shared KeyedNode.sharedIndex; the other renders a WaveSynthesizer's partials into a
 * new int array.
 */
package unnamed;

public abstract class ImageUtil
   {
   ImageUtil()
      {
      try
         {
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cn.<init>(" + ')');
         }
      }

   static void setActiveWorld(Direction world, byte dummy)
      {
      try
         {
         // Shared static state: the last call wins for every reader of sharedIndex.
         KeyedNode.sharedIndex = world;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cn.t(" + ')');
         }
      }

   public static int[] createSmoothedArray(int length, int waveOffset, int pitch,
         int stepLimit, int partialCount, float decay, boolean interpolate, int dummy)
      {
      try
         {
         // A negative length throws at allocation, rethrown wrapped as cn.x.
         int[] values = new int[length];
         WaveSynthesizer synthesizer = new WaveSynthesizer();
         synthesizer.waveOffset = -1918547125 * waveOffset;
         synthesizer.interpolate = interpolate;
         synthesizer.pitch = pitch * 38904931;
         synthesizer.stepLimit = stepLimit * 1708282651;
         synthesizer.partialCount = partialCount * 272998795;
         // decay becomes fixed point at 4096 per 1.0, so 0.5 gives 2048 before scaling.
         synthesizer.decayRatio = (int) (4096.0F * decay) * 1533064595;
         synthesizer.prepareWaveTable(81628571);
         // Runs with the same length after the wave table is prepared and before the partials are
         // rendered into values from index 0.
         ShuffleTables.initReciprocalTables(length, 1, (short) -16408);
         synthesizer.renderPartials(0, values, -907082330);
         return values;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cn.x(" + ')');
         }
      }
   }
