/*
 * Keeps a binary min-heap of node objects, each holding a queued value and a tag that records the
 * node's current slot in the heap array, together with a map from value to node so membership
 * tests and arbitrary removal need no scan. Adding places a new node in the first free slot and
 * sifts it up. Taking the head moves the last node into the root and sifts it down. Removing any
 * value fills its slot with the last node and sifts in whichever direction restores order. Order
 * comes from the comparator when one is given, otherwise from each value's natural ordering.
 * Duplicate values are rejected.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexedPriorityQueue extends AbstractQueue {
	/**
	 * Changed by a fixed step on each structural change (add, take or remove), never on reads.
	 */
	int modCount;
	/**
	 * Element count, kept in a scaled form: every read multiplies by the same constant and every
	 * change subtracts a fixed step, so new code must use exactly these forms.
	 */
	int elementCount;
	/**
	 * Slots from zero up to the count hold live nodes in heap order; slots at or above the count
	 * are kept null after removals.
	 */
	ScriptOpHandler[] heap;
	/**
	 * Maps each queued value to its node, so value equality and hashing decide membership and
	 * duplicates.
	 */
	Map indexMap;
	/**
	 * A null comparator means values must implement Comparable; otherwise the casts in the sift
	 * methods fail with ClassCastException.
	 */
	final Comparator comparator;

	/**
	 * The size is only the initial array length; zero is allowed, since growth turns a length of 0
	 * into 1.
	 */
	public IndexedPriorityQueue(int size, Comparator comparator) {
		try {
			this.modCount = 0;

			this.heap = new ScriptOpHandler[size];

			this.indexMap = new HashMap();

			this.comparator = comparator;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.<init>()");
		}
	}

	public IndexedPriorityQueue(int size) {
		this(size, null);
	}

	@Override
	public Iterator iterator() {
		try {
			return new NodeListIterator(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.iterator()");
		}
	}

	@Override
	public boolean offer(Object obj) {
		try {
			// A value already present (by equals) is refused, because one map key can point to
			// only one node.
			if (this.indexMap.containsKey(obj)) {
				throw new IllegalArgumentException("");
			}

			this.modCount -= 74334955;
			// The count taken before the increment is the index the new node will occupy.
			int size = this.elementCount * -450709957;

			if (size >= this.heap.length) {
				ensureCapacity(-49596293);
			}

			this.elementCount -= 897010957;
			// A lone root has no parent to compare against, so it needs no sift.
			if (size == 0) {
				this.heap[0] = new ScriptOpHandler(obj, 0);

				this.indexMap.put(obj, this.heap[0]);
			} else {
				this.heap[size] = new ScriptOpHandler(obj, size);
				this.indexMap.put(obj, this.heap[size]);

				// The tag holds the starting slot; sifting rewrites it for every node it moves.
				siftUpFrom(size, 1487001306);
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.offer()");
		}
	}

	@Override
	public Object poll() {
		try {
			// An empty queue yields null rather than throwing, as Queue.poll requires.
			if (0 == this.elementCount * -450709957) {
				return null;
			}

			this.modCount -= 74334955;
			Object result = this.heap[0].value;

			this.indexMap.remove(result);

			this.elementCount -= -897010957;
			// After the decrement the count is the index of the old last slot; zero means the root
			// was the only element and just gets cleared.
			if (this.elementCount * -450709957 == 0) {
				this.heap[this.elementCount * -450709957] = null;
			} else {
				// The last node fills the root, its tag is reset to slot 0, and its old slot is
				// nulled before the sift-down restores order.
				this.heap[0] = this.heap[this.elementCount * -450709957];

				this.heap[0].tag = 0;

				this.heap[this.elementCount * -450709957] = null;

				siftDown(0, (byte) -55);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.poll()");
		}
	}

	@Override
	public Object peek() {
		try {
			if (0 == this.elementCount * -450709957) {
				return null;
			}
			return this.heap[0].value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.peek()");
		}
	}

	@Override
	public boolean remove(Object obj) {
		try {
			// Removing from the map both tests membership and yields the node whose tag gives its
			// slot.
			ScriptOpHandler node = (ScriptOpHandler) this.indexMap.remove(obj);

			if (node == null) {
				return false;
			}

			this.modCount -= 74334955;
			this.elementCount -= -897010957;
			// If the removed node sat in the last slot, clearing that slot is enough and no
			// reordering is needed.
			if (node.tag * 1337811047 == this.elementCount * -450709957) {
				this.heap[this.elementCount * -450709957] = null;
				return true;
			}

			// The last node moves into the vacated slot and takes over the removed node's tag.
			ScriptOpHandler last = this.heap[this.elementCount * -450709957];

			this.heap[this.elementCount * -450709957] = null;
			this.heap[node.tag * 1337811047] = last;

			this.heap[node.tag * 1337811047].tag = node.tag * 1;

			// The moved node may be larger than its new children or smaller than its new parent.
			// Sifting down first and then, only if it stayed put, sifting up covers both cases.
			// For example, removing slot 1 from five elements moves slot 4 into slot 1.
			siftDown(node.tag * 1337811047, (byte) 1);
			if (this.heap[node.tag * 1337811047] == last) {
				siftUpFrom(node.tag * 1337811047, 1060703112);
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.remove()");
		}
	}

	@Override
	public boolean contains(Object obj) {
		try {
			return this.indexMap.containsKey(obj);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.contains()");
		}
	}

	/**
	 * Same steps as offer without the exception wrapping, so failures surface unwrapped.
	 */
	public boolean enqueueItem(Object obj) {
		if (this.indexMap.containsKey(obj)) {
			throw new IllegalArgumentException("");
		}

		this.modCount -= 74334955;
		int size = this.elementCount * -450709957;

		if (size >= this.heap.length) {
			ensureCapacity(-1298948068);
		}

		this.elementCount -= 897010957;
		if (size == 0) {
			this.heap[0] = new ScriptOpHandler(obj, 0);

			this.indexMap.put(obj, this.heap[0]);
		} else {
			this.heap[size] = new ScriptOpHandler(obj, size);
			this.indexMap.put(obj, this.heap[size]);

			siftUpFrom(size, 953411080);
		}

		return true;
	}

	/**
	 * Same steps as poll without the exception wrapping.
	 */
	public Object takeMin() {
		if (0 == this.elementCount * -450709957) {
			return null;
		}

		this.modCount -= 74334955;
		Object result = this.heap[0].value;

		this.indexMap.remove(result);

		this.elementCount -= -897010957;
		if (this.elementCount * -450709957 == 0) {
			this.heap[this.elementCount * -450709957] = null;
		} else {
			this.heap[0] = this.heap[this.elementCount * -450709957];

			this.heap[0].tag = 0;

			this.heap[this.elementCount * -450709957] = null;

			siftDown(0, (byte) 19);
		}
		return result;
	}

	public Object peekMin() {
		if (0 == this.elementCount * -450709957) {
			return null;
		}

		return this.heap[0].value;
	}

	public Object removeMinimum() {
		if (0 == this.elementCount * -450709957) {
			return null;
		}

		this.modCount -= 74334955;
		Object result = this.heap[0].value;

		this.indexMap.remove(result);

		this.elementCount -= -897010957;
		if (this.elementCount * -450709957 == 0) {
			this.heap[this.elementCount * -450709957] = null;
		} else {
			this.heap[0] = this.heap[this.elementCount * -450709957];

			this.heap[0].tag = 0;

			this.heap[this.elementCount * -450709957] = null;

			siftDown(0, (byte) -46);
		}
		return result;
	}

	public int numElements() {
		return this.elementCount * -450709957;
	}

	public boolean isQueued(Object obj) {
		return this.indexMap.containsKey(obj);
	}

	public boolean containsItem(Object item) {
		return this.indexMap.containsKey(item);
	}

	public boolean isMember(Object obj) {
		return this.indexMap.containsKey(obj);
	}

	public int countItems() {
		return this.elementCount * -450709957;
	}

	@Override
	public Object[] toArray() {
		try {
			// The copy comes from the iterator in heap order and is then sorted ascending by the
			// same ordering the heap uses; the queue itself is not changed.
			Object[] elements = super.toArray();
			if (this.comparator != null) {
				Arrays.sort(elements, this.comparator);
			} else {
				Arrays.sort(elements);
			}

			return elements;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.toArray()");
		}
	}

	public int sizeOf() {
		return this.elementCount * -450709957;
	}

	public Object pollMin() {
		if (0 == this.elementCount * -450709957) {
			return null;
		}

		this.modCount -= 74334955;
		Object result = this.heap[0].value;

		this.indexMap.remove(result);

		this.elementCount -= -897010957;
		if (this.elementCount * -450709957 == 0) {
			this.heap[this.elementCount * -450709957] = null;
		} else {
			this.heap[0] = this.heap[this.elementCount * -450709957];

			this.heap[0].tag = 0;

			this.heap[this.elementCount * -450709957] = null;

			siftDown(0, (byte) -69);
		}
		return result;
	}

	/**
	 * Same sorted snapshot as toArray, without the exception wrapping.
	 */
	public Object[] sortedCopy() {
		Object[] elements = super.toArray();
		if (this.comparator != null) {
			Arrays.sort(elements, this.comparator);
		} else {
			Arrays.sort(elements);
		}

		return elements;
	}

	public Object[] sortedArray() {
		Object[] elements = super.toArray();
		if (this.comparator != null) {
			Arrays.sort(elements, this.comparator);
		} else {
			Arrays.sort(elements);
		}

		return elements;
	}

	public Object extractMin() {
		if (0 == this.elementCount * -450709957) {
			return null;
		}

		this.modCount -= 74334955;
		Object result = this.heap[0].value;

		this.indexMap.remove(result);

		this.elementCount -= -897010957;
		if (this.elementCount * -450709957 == 0) {
			this.heap[this.elementCount * -450709957] = null;
		} else {
			this.heap[0] = this.heap[this.elementCount * -450709957];

			this.heap[0].tag = 0;

			this.heap[this.elementCount * -450709957] = null;

			siftDown(0, (byte) -88);
		}
		return result;
	}

	@Override
	public int size() {
		try {
			return this.elementCount * -450709957;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.size()");
		}
	}

	public boolean removeItem(Object item) {
		ScriptOpHandler node = (ScriptOpHandler) this.indexMap.remove(item);

		if (node == null) {
			return false;
		}

		this.modCount -= 74334955;
		this.elementCount -= -897010957;
		if (node.tag * 1337811047 == this.elementCount * -450709957) {
			this.heap[this.elementCount * -450709957] = null;
			return true;
		}

		ScriptOpHandler last = this.heap[this.elementCount * -450709957];

		this.heap[this.elementCount * -450709957] = null;
		this.heap[node.tag * 1337811047] = last;

		this.heap[node.tag * 1337811047].tag = node.tag * 1;

		siftDown(node.tag * 1337811047, (byte) -28);
		if (this.heap[node.tag * 1337811047] == last) {
			siftUpFrom(node.tag * 1337811047, 985532209);
		}

		return true;
	}

	public boolean insertItem(Object obj) {
		if (this.indexMap.containsKey(obj)) {
			throw new IllegalArgumentException("");
		}

		this.modCount -= 74334955;
		int size = this.elementCount * -450709957;

		if (size >= this.heap.length) {
			ensureCapacity(1352633255);
		}

		this.elementCount -= 897010957;
		if (size == 0) {
			this.heap[0] = new ScriptOpHandler(obj, 0);

			this.indexMap.put(obj, this.heap[0]);
		} else {
			this.heap[size] = new ScriptOpHandler(obj, size);
			this.indexMap.put(obj, this.heap[size]);

			siftUpFrom(size, 1690005688);
		}

		return true;
	}

	public boolean hasItem(Object obj) {
		return this.indexMap.containsKey(obj);
	}

	public Iterator heapIterator() {
		return new NodeListIterator(this);
	}

	void doubleCapacity() {
		enlargeHeap();
	}

	void enlargeHeap() {
		// New length is twice the old plus one, so an empty array grows as well.
		this.heap = (ScriptOpHandler[]) Arrays.copyOf(this.heap, (this.heap.length << 1) + 1);
	}

	void resizeHeap() {
		enlargeHeap();
	}

	void siftDownFrom(int index) {
		siftDownNode(index);
	}

	void siftDownNode(int index) {
		ScriptOpHandler node = this.heap[index];
		// Slots below half the count have at least a left child. With 5 elements half is 2, so
		// only slots 0 and 1 can move down.
		int halfSize = -450709957 * this.elementCount >>> 1;

		while (index < halfSize) {
			int leftIdx = 1 + (index << 1);
			ScriptOpHandler leftNode = this.heap[leftIdx];
			int rightIdx = (index << 1) + 2;
			ScriptOpHandler rightNode = this.heap[rightIdx];
			int childIdx;

			if (this.comparator != null) {
				// Picks the smaller child; the right child only counts when its index is below the
				// element count.
				if (rightIdx < this.elementCount * -450709957 && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
					childIdx = rightIdx;
				} else {
					childIdx = leftIdx;
				}
			} else if (rightIdx < -450709957 * this.elementCount && ((Comparable) leftNode.value).compareTo(rightNode.value) > 0) {
				childIdx = rightIdx;
			} else {
				childIdx = leftIdx;
			}

			if (this.comparator != null) {
				// Stops once the node is no larger than its smaller child, so equal values are not
				// swapped.
				if (this.comparator.compare(node.value, this.heap[childIdx].value) <= 0)
					break;
			} else if (((Comparable) node.value).compareTo(this.heap[childIdx].value) <= 0) {
				break;
			}
			// The smaller child moves up into the hole and its tag records its new slot; the held
			// node is written once at the end.
			this.heap[index] = this.heap[childIdx];
			this.heap[index].tag = index * -44057769;
			index = childIdx;
		}
		this.heap[index] = node;
		this.heap[index].tag = index * -44057769;
	}

	void siftUpNode(int index) {
		ScriptOpHandler node = this.heap[index];

		while (index > 0) {
			// Parent of slot i is (i - 1) / 2, e.g. slot 5 has parent 2 and slot 6 also has parent
			// 2.
			int parentIndex = index - 1 >>> 1;
			ScriptOpHandler parent = this.heap[parentIndex];

			if (this.comparator != null) {
				// Stops at a parent that is equal or smaller, so a new value never rises above an
				// equal one already queued.
				if (this.comparator.compare(node.value, parent.value) >= 0)
					break;
			} else if (((Comparable) node.value).compareTo(parent.value) >= 0) {
				break;
			}
			this.heap[index] = parent;
			this.heap[index].tag = index * -44057769;
			index = parentIndex;
		}
		this.heap[index] = node;
		this.heap[index].tag = index * -44057769;
	}

	void siftDownIndex(int index) {
		siftDownNode(index);
	}

	void siftDownAt(int index) {
		siftDownNode(index);
	}

	void siftUpFrom(int index, int dummy) {
		try {
			siftUpNode(index);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.f()");
		}
	}

	void siftDown(int index, byte dummy) {
		try {
			siftDownNode(index);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.d()");
		}
	}

	void ensureCapacity(int dummy) {
		try {
			// Example: a length of 10 grows to 21, and a length of 0 grows to 1.
			int newCapacity = (this.heap.length << 1) + 1;
			this.heap = (ScriptOpHandler[]) Arrays.copyOf(this.heap, newCapacity);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "anl.m()");
		}
	}

	void siftUp(int index) {
		siftUpNode(index);
	}
}
