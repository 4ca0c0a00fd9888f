package unnamed;

import java.util.Iterator;

/**
 * Walks a NodeList from the first node to the last with a cursor of its own, so it does not
 * disturb the list's own cursor. next returns null once the sentinel comes round again.
 */
public class NodeIterator implements Iterator {

	/** Left edge of the open submenu; read as submenuX * 542471075. */
	static int submenuX;

	NodeList list;
	/** Node next returns; the list's sentinel once the walk is done. */
	LinkedNode current;
	/** Node last returned, for remove. */
	LinkedNode last;

	public NodeIterator(NodeList list) {
		this.setSource(list, 0);
	}

	/**
	 * Points the iterator at list and restarts it from the first node.
	 */
	public void setSource(NodeList list, int unused) {
		this.list = list;
		this.current = list.head.next;
		this.last = null;
	}

	/**
	 * Restarts the walk and returns the first node, or null for an empty list.
	 */
	public LinkedNode first(int unused) {
		this.current = this.list.head.next;
		this.last = null;
		return (LinkedNode) this.next();
	}

	@Override
	public boolean hasNext() {
		return this.current != this.list.head;
	}

	@Override
	public Object next() {
		LinkedNode node = this.current;
		if (node == this.list.head)
			return null;
		this.current = node.next;
		this.last = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.last == null)
			throw new IllegalStateException();
		this.last.unlinkGuarded(65280);
		this.last = null;
	}
}
