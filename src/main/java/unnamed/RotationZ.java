package unnamed;

/**
 * Z side of turning a fine position (512 units a tile, 0 to 4095) inside an 8 x 8 chunk, the
 * fine counterpart of CameraUtil.rotateTileIndex.
 */
public class RotationZ {
	public static int rotateFine(int x, int z, int rotation, int guard) {
		try {
			int turn = rotation & 3;
			if (turn == 0) {
				return z;
			} else if (turn == 1) {
				return 4095 - x;
			} else if (turn == 2) {
				return 4095 - z;
			} else {
				return x;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RotationZ.rotateFine(" + ')');
		}
	}
}
