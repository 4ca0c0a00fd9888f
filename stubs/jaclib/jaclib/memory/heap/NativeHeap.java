/*
 * Stand-in for the maker's native jaclib library (package jaclib.memory.heap): "native" memory
 * done with Java arrays. Every block gets an address of its own in one address space, so copies
 * between addresses find their arrays again.
 */
package jaclib.memory.heap;

import java.util.Map;
import java.util.TreeMap;

public final class NativeHeap {

	/** Blocks by start address. */
	private static final TreeMap<Long, byte[]> blocks = new TreeMap<Long, byte[]>();
	/** Addresses start above 0 so that 0 can stand for "no memory". */
	private static long nextAddress = 0x10000L;

	/** Allocates a zeroed block and returns its address. */
	public static synchronized long allocate(int size) {
		long address = nextAddress;
		blocks.put(address, new byte[size]);
		nextAddress += (size + 15L) & ~15L;
		if (size == 0)
			nextAddress += 16L;
		return address;
	}

	/** Bytes held by all blocks now allocated. */
	public static synchronized long allocatedBytes() {
		long total = 0;
		for (byte[] block : blocks.values())
			total += block.length;
		return total;
	}

	private static Map.Entry<Long, byte[]> blockAt(long address, int size) {
		Map.Entry<Long, byte[]> block = blocks.floorEntry(address);
		if (block == null || address - block.getKey() + size > block.getValue().length)
			throw new IllegalArgumentException("no memory at " + address);
		return block;
	}

	/** Copies size bytes from the source address to the destination address. */
	public synchronized void copy(long destination, long source, int size) {
		Map.Entry<Long, byte[]> to = blockAt(destination, size);
		Map.Entry<Long, byte[]> from = blockAt(source, size);
		System.arraycopy(from.getValue(), (int) (source - from.getKey()), to.getValue(), (int) (destination - to.getKey()), size);
	}

	/** Copies bytes from a Java array into memory. */
	public synchronized void put(long destination, byte[] data, int offset, int size) {
		Map.Entry<Long, byte[]> to = blockAt(destination, size);
		System.arraycopy(data, offset, to.getValue(), (int) (destination - to.getKey()), size);
	}
}
