package unnamed;

/**
 * A point light of a map square, read from the landscape stream (see LandscapeDecoder). Own
 * layout: level (byte), x, y and z in fine units relative to the square (shorts, y signed),
 * radius (short), then type (byte). Type 31 means the colour follows as an index into the light
 * colour table, which the decoder reads and passes to setColour; other lights stay white.
 * type is read as type * 992846137, level as level * -791101981.
 */
public class PointLight {
	int type;
	int level;
	public LightPosition position;
	int radius;
	int red = 255;
	int green = 255;
	int blue = 255;
	int alpha = 255;

	/**
	 * tileShift is the scene's tile size as a shift (LandscapeDecoder passes SceneRegion.tileShift, the
	 * field read through -1755287871); this layout already holds fine units, so it needs no scaling.
	 */
	public PointLight(GfxContext gfx, int tileShift, ByteReader buffer, int guard) {
		try {
			int level = buffer.readUnsignedByte((byte) 0);
			this.level = level * 1489268683;
			int x = buffer.readShort(0);
			int y = buffer.readShortSigned(0);
			int z = buffer.readShort(0);
			this.position = new LightPosition(x, y, z);
			this.radius = buffer.readShort(0);
			this.type = buffer.readUnsignedByte((byte) 0) * 999357705;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PointLight.<init>(" + ')');
		}
	}

	public void setColour(int red, int green, int blue, int alpha, byte guard) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
