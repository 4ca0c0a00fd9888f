package unnamed;

/**
 * A vertex id kept in a chunk's vertex cache under its packed world position, so vertices on tile
 * edges are shared.
 */
public class CachedIndex extends LinkedNode {

	final short index;

	CachedIndex(short index) {
		this.index = index;
	}
}
