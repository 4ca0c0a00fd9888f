/*
 * Reads bytes from a source by index, either as a sized range or as a whole chunk or block.
 */
package unnamed;

public interface ByteSource2 {

	byte[] getRange(int index, int size);

	byte[] getChunk(int index);

	byte[] getBlock(int index);
}
