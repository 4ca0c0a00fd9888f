package unnamed;

/**
 * Position of a point light in fine units (512 per tile). The decoders read it relative to the
 * map square and move it into region space with setPosition.
 */
public class LightPosition {
	int x;
	int y;
	int z;

	public LightPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX(byte guard) {
		return this.x;
	}

	public int getY(int guard) {
		return this.y;
	}

	public int getZ(int guard) {
		return this.z;
	}

	public void setPosition(int x, int y, int z, int guard) {
		try {
			this.x = x;
			this.y = y;
			this.z = z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LightPosition.setPosition(" + ')');
		}
	}
}
