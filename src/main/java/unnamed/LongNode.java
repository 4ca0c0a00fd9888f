/*
 * List node carrying one long, stored multiplied by a fixed constant.
 */
package unnamed;

public class LongNode extends LinkedNode {
	public LongNode(long l) {
		value = l * 2298629928677866253L;
	}
	
	public long value;
}
