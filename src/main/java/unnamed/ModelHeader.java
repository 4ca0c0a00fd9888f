/*
 * Holds final model header values that are set once in the constructor. tileShort, flagsShort and
 * tileShort2 arrive as int and are cast to short, so 40000 is stored as -25536.
 */
package unnamed;

public class ModelHeader {
	final int minX;

	final short flagsShort;

	final int depth;

	final int originX;

	final short tileShort;

	final short tileShort2;

	final boolean mirrored;

	final int baseY;

	final int spanZ;

	ModelHeader(int originX, int minX, int baseY, int depth, int tileShort, int flagsShort, int tileShort2, int reserved1,
			int reserved2, boolean reservedFlag, boolean mirrored, int spanZ) {
		this.originX = originX;
		this.minX = minX;
		this.baseY = baseY;
		this.depth = depth;
		this.tileShort = (short) tileShort;
		this.flagsShort = (short) flagsShort;
		this.tileShort2 = (short) tileShort2;
		this.mirrored = mirrored;
		this.spanZ = spanZ;
	}
}
