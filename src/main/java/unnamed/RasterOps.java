package unnamed;

/**
 * Block copies between software frame buffers.
 */
public class RasterOps {

	/**
	 * BindableWidget.copyRegion with the trailing guard of its callers: copies a width x height
	 * block at (srcX, srcY) of the source buffers to (destX, destY) of the destination ones.
	 */
	static void copyRegion(int srcStride, int destStride, int[] srcInts, int[] destInts, float[] srcFloats, float[] destFloats, int srcX, int srcY, int destX, int destY, int width, int height, byte dummy) {
		try {
			BindableWidget.copyRegion(srcStride, destStride, srcInts, destInts, srcFloats, destFloats, srcX, srcY, destX, destY, width, height);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RasterOps.copyRegion(" + ')');
		}
	}
}
