package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable, bucket by bucket, with a cursor of its own, so it does not
 * disturb the table's own getFirst/nextNode walk. next returns null once every bucket is done.
 */
public class NodeHashIterator implements Iterator {

	NodeHashTable table;
	/** Bucket the walk is in. */
	int bucket;
	/** Node next returns, or null when the walk has to look in the following buckets. */
	LinkedNode nextNode;
	/** Node last returned, for remove. */
	LinkedNode lastReturned;

	public NodeHashIterator(NodeHashTable table) {
		this.table = table;
		this.reset();
	}

	void reset() {
		this.bucket = 0;
		this.nextNode = null;
		this.lastReturned = null;
		this.advance();
	}

	/**
	 * Makes nextNode the next node of the current bucket, or the first node of the next non-empty
	 * bucket, or null when there is none.
	 */
	void advance() {
		LinkedNode[] buckets = this.table.buckets;
		while (this.bucket < buckets.length) {
			LinkedNode head = buckets[this.bucket];
			LinkedNode node = this.nextNode == null ? head.next : this.nextNode;
			if (node != head) {
				this.nextNode = node;
				return;
			}
			this.bucket++;
			this.nextNode = null;
		}
		this.nextNode = null;
	}

	/**
	 * Restarts the walk and returns the first node, or null for an empty table.
	 */
	public LinkedNode first(byte unused) {
		this.reset();
		return (LinkedNode) this.next();
	}

	@Override
	public boolean hasNext() {
		return this.nextNode != null;
	}

	@Override
	public Object next() {
		LinkedNode node = this.nextNode;
		if (node == null)
			return null;
		this.lastReturned = node;
		LinkedNode head = this.table.buckets[this.bucket];
		if (node.next != head) {
			this.nextNode = node.next;
		} else {
			this.bucket++;
			this.nextNode = null;
			this.advance();
		}
		return node;
	}

	@Override
	public void remove() {
		if (this.lastReturned == null)
			throw new IllegalStateException();
		this.lastReturned.unlinkGuarded(65280);
		this.lastReturned = null;
	}
}
