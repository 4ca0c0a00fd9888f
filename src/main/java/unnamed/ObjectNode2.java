package unnamed;

/**
 * One link of a tile's list of objects. Released links go onto a free list and are handed out
 * again by ScriptOpcodes4.allocateNode.
 */
public class ObjectNode2 {
	static final int POOL_LIMIT = 2048;

	/** Head of the free list. */
	public static ObjectNode2 freeList;
	/** Number of links on the free list, read as poolSize * -94643531. */
	public static int poolSize;
	/** Read as allocCount * -1492199765. */
	public static int allocCount;

	/** The next link, in a tile's list or in the free list. */
	public ObjectNode2 nextFree;
	public Element payload;

	/** Drops the payload and puts the link on the free list unless the list is full. */
	public void release(byte unused) {
		try {
			this.payload = null;
			if (poolSize * -94643531 < POOL_LIMIT) {
				this.nextFree = freeList;
				freeList = this;
				poolSize += -894975075;
			}
			else {
				this.nextFree = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ObjectNode2.release(" + ')');
		}
	}
}
