package unnamed;

/**
 * A block of data in native memory: where it starts, where its data starts inside it, how many
 * bytes it holds, and replacing its contents. The several names of each query answer the same.
 */
public interface Sized {
	long address();

	long baseAddress();

	long dataAddress();

	long pointer();

	int offset();

	int baseOffset();

	int dataOffset();

	int start();

	int size();

	int byteCount();

	/** Copies data from offset into the block, which then holds length bytes. */
	void replaceData(int length, byte[] data, int offset);

	void replaceDataAt(int length, byte[] data, int offset);
}
