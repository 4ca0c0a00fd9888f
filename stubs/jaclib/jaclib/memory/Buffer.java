/*
 * Stand-in for the maker's native jaclib library (package jaclib.memory): a block of memory known
 * by its address. In this Java version the memory is a Java array (see jaclib.memory.heap).
 */
package jaclib.memory;

public interface Buffer {

	/** The address of the first byte. */
	long getAddress();

	/** The size in bytes. */
	int getSize();
}
