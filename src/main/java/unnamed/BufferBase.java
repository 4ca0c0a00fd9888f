package unnamed;

import jaclib.memory.Buffer;
import jaclib.memory.heap.NativeHeap;
import jaclib.memory.heap.NativeHeapBuffer;

/**
 * Data of a render context kept in native memory: either a block the caller already has, or a
 * new block filled from a byte array.
 */
public abstract class BufferBase {
	final RenderContext context;
	/** The native memory holding the data. */
	Buffer memory;

	BufferBase(RenderContext context, Buffer memory) {
		this.context = context;
		this.memory = memory;
	}

	/** Allocates a block for the bytes of data from offset on and copies them in. */
	BufferBase(RenderContext context, byte[] data, int offset) {
		this.context = context;
		this.memory = new NativeHeapBuffer(new NativeHeap(), data.length - offset);
		this.upload(data, offset);
	}

	/** Copies the bytes of data from offset on into the block, as many as it holds. */
	void upload(byte[] data, int offset) {
		NativeHeap heap = this.memory instanceof NativeHeapBuffer ? ((NativeHeapBuffer) this.memory).f : new NativeHeap();
		int count = Math.min(this.memory.getSize(), data.length - offset);
		if (count > 0) {
			heap.put(this.memory.getAddress(), data, offset, count);
		}
	}
}
