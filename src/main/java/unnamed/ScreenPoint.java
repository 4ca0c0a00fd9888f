package unnamed;

/**
 * A point in the world as whole units: the plane and the x, y (height) and z coordinates. The
 * fields are stored encoded and read as field * K.
 */
public class ScreenPoint {
	/** Points handed out again by the obtain methods; LoginFlow.activeIndex counts the free ones. */
	public static ScreenPoint[] pool = new ScreenPoint[8];

	/** Read as plane * 1210359825. */
	public int plane;
	/** Read as x * 1375873019. */
	public int x;
	/** Read as y * -756087705. */
	public int y;
	/** Read as z * 20693755. */
	public int z;

	public ScreenPoint(int plane, int x, int y, int z) {
		this.set(plane, x, y, z, (byte) 0);
	}

	public ScreenPoint(ScreenPoint source) {
		this.assign(source, 0);
	}

	/**
	 * A point from a packed tile position: plane in bits 28-29, tile x in bits 14-27 and tile z in
	 * bits 0-13. With centred set the point lies in the middle of its tile instead of its corner.
	 */
	public ScreenPoint(int packed, boolean centred) {
		this.reinit(packed, centred, (byte) 0);
	}

	public void set(int plane, int x, int y, int z, byte unused) {
		try {
			this.plane = plane * -343912207;
			this.x = x * -1623536845;
			this.y = y * 1198905175;
			this.z = z * 915404851;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScreenPoint.set(" + ')');
		}
	}

	public void assign(ScreenPoint source, int unused) {
		try {
			this.plane = source.plane;
			this.x = source.x;
			this.y = source.y;
			this.z = source.z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScreenPoint.assign(" + ')');
		}
	}

	public void reinit(int packed, boolean centred, byte unused) {
		try {
			int offset = centred ? 256 : 0;
			this.set(packed >> 28 & 3, ((packed >> 14 & 16383) << 9) + offset, 0, ((packed & 16383) << 9) + offset, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScreenPoint.reinit(" + ')');
		}
	}
	/** The point as a new pooled Coordinate (x, y, z); the caller releases it. */
	public Coordinate toCoordinate(int unused) {
		try {
			return Coordinate.create((float) (this.x * 1375873019), (float) (this.y * -756087705), (float) (this.z * 20693755));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScreenPoint.toCoordinate(" + ')');
		}
	}
}
