/*
 * Holds one entry as a LinkedNode. Its id, owning SceneHost, size and compressed flag are fixed at
 * construction, with id and size stored multiplied by a constant. The dirty, ready and loaded
 * flags stay mutable, and checksum delegates to Spans.computeCrc32 starting at index 0.
 */
package unnamed;

public class ChecksumReader extends LinkedNode {

	final int id;

	final SceneHost owner;

	final int size;

	final boolean compressed;

	boolean dirty;

	boolean ready;
	
	boolean loaded;

	ChecksumReader(int id, SceneHost owner, int size, boolean compressed) {
		try {
			this.id = id * -1497660805;
			this.owner = owner;
			this.size = size * -778623207;
			this.compressed = compressed;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ahq.<init>(" + ')');
		}
	}

	public static int checksum(byte[] data, int p, int offset) {
		try {
			return Spans.computeCrc32(data, 0, p, (byte) 115);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ahq.f(" + ')');
		}
	}
}
