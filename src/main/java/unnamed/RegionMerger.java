package unnamed;

/**
 * Applies two animation states to one model together, as RegionData's drawLinked methods do: the
 * current frames of both are blended, and nothing is applied unless both frames are ready.
 */
public class RegionMerger {

   RegionMerger() throws Throwable {
      throw new Error();
   }

   public static void applyBoth(Model model, RegionData primary, RegionData secondary, int guard) {
      try {
         RegionData.drawLinkedFirst(model, primary, secondary);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "RegionMerger.applyBoth(" + ')');
      }
   }
}
