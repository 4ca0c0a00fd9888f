package unnamed;

/**
 * Node that can sit in a NodeHashTable through the links it inherits from LinkedNode and, at the
 * same time, in a CircularList through its own second pair of links, next and previous here. An
 * expression typed BaseResource (or a subclass) reaches the second pair; one typed LinkedNode
 * reaches the table links. unlink(int) is the second pair's on every BaseResource, whatever the
 * type it is called through; the tables take their nodes out with unlinkGuarded.
 */
public class BaseResource extends LinkedNode {

	/** Same as NodeList.buildLabels: the five option texts prefixed with their index (the npc menu of ScoreComparator2 under client.filterActions). */
	static final String[] filter(String[] texts, byte status) {
		return NodeList.buildLabels(texts, status);
	}

	public BaseResource next;
	public BaseResource previous;
	/**
	 * Stored scaled: the real count is accessCounter * 4780084710067102829L, one step is
	 * 1177849030074975589L.
	 */
	public long accessCounter;

	public BaseResource() {
	}

	/**
	 * Takes the node out of the CircularList it is in; the table links are left alone. A node that
	 * is in no list is left as it is.
	 */
	public void unlink(int unused) {
		try {
			if (this.previous == null)
				return;
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "BaseResource.unlink(" + ')');
		}
	}
}
