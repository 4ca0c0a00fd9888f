/*
 * Links a byte array and an int offsets array, kept as passed, into a list node.
 */
package unnamed;

public class IndexedDataNode extends LinkedNode {
	IndexedDataNode(int[] offsets, byte[] data) {
		this.offsets = offsets;
		this.bytes = data;
	}

	byte[] bytes;
	int[] offsets;
}
