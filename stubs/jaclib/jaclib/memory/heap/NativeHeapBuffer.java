/*
 * Stand-in for the maker's native jaclib library (package jaclib.memory.heap): a block of the
 * Java-array heap. f is the heap it lives in and f() its address.
 */
package jaclib.memory.heap;

import jaclib.memory.Buffer;

public final class NativeHeapBuffer implements Buffer {

	/** The heap the block belongs to. */
	public final NativeHeap f;
	private final long address;
	private final int size;

	public NativeHeapBuffer(NativeHeap heap, int size) {
		this.f = heap;
		this.size = size;
		this.address = NativeHeap.allocate(size);
	}

	/** The block's address. */
	public long f() {
		return address;
	}

	public long getAddress() {
		return address;
	}

	public int getSize() {
		return size;
	}
}
