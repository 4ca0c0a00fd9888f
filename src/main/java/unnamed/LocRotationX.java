package unnamed;

/**
 * X side of turning a loc's tile offset inside an 8 x 8 chunk; the Z side is
 * PlayerSyncHandler.rotateTileIndex. Bit 0 of flags swaps width and height first.
 */
public class LocRotationX {
	public static int rotate(int x, int z, int rotation, int width, int height, int flags, int guard) {
		try {
			if ((flags & 1) == 1) {
				int tmp = width;
				width = height;
				height = tmp;
			}
			int turn = rotation & 3;
			if (turn == 0) {
				return x;
			} else if (turn == 1) {
				return z;
			} else if (turn == 2) {
				return 7 - x - (width - 1);
			} else {
				return 7 - z - (height - 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocRotationX.rotate(" + ')');
		}
	}
}
