/*
 * Reads one record from a ByteReader in a fixed order: first a signed int that packs a level and
 * two coordinates, then six unsigned bytes, one for each remaining unit field. Any
 * RuntimeException from the reads is rethrown, wrapped with a context string.
 */
package unnamed;

public class GameConstants extends LinkedNode {
	public final int level;
	public final int chunkX;
	public final int chunkY;
	public final int unitA;
	public final int unitB;
	public final int unitC;
	public static InputHandler sharedQueue;
	/** The same keyboard handler as sharedQueue, under the name the menu code uses. */
	public static InputHandler keyboard;
	public final int unitD;
	public final int unitE;
	public final int unitF;

	GameConstants(ByteReader reader) {
		try {
			// Packed as level (4 bits), x (14 bits), y (14 bits).
			int packed = reader.readIntSigned((byte)0);
			// The unsigned shift keeps the top four bits as 0 to 15 even when the packed int is
			// negative. Example: packed 0x30004005 gives a raw level of 3, x of 1 and y of 5,
			// before each is multiplied.
			this.level = (packed >>> 28) * -229079019;
			this.chunkX = (packed >>> 14 & 16383) * -1179541695;
			this.chunkY = (packed & 16383) * -378950999;
			this.unitA = reader.readUnsignedByte((byte)4) * 1889086427;
			this.unitB = reader.readUnsignedByte((byte)-116) * 316979929;
			this.unitC = reader.readUnsignedByte((byte)78) * 608969361;
			this.unitD = reader.readUnsignedByte((byte)37) * -462111123;
			this.unitE = reader.readUnsignedByte((byte)18) * 1890092653;
			this.unitF = reader.readUnsignedByte((byte)100) * 212989101;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afv.<init>(" + ')');
		}
	}
}
