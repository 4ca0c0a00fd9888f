package unnamed;

import java.util.ArrayDeque;

/**
 * An object handed out by ScriptOpcodes3.obtainPooledBuffer and given back through
 * Level.returnToPool. Given-back objects wait in pool, at most 20 of them, for the next request;
 * poolSize counts them, read as poolSize * -1395723383.
 */
public class PlayerConstants {

	static final Pool pool = new Pool();
	static int poolSize;

	/** What the object is attached to while in use; cleared when it is given back. */
	Object link;

	/** The objects given back, handed out again newest first. */
	static final class Pool {
		final ArrayDeque<Object> free = new ArrayDeque<Object>();

		/** A given-back object, or null when none waits. */
		synchronized Object acquire(int guard) {
			return free.pollFirst();
		}

		synchronized void release(Object value, int guard) {
			free.addFirst(value);
		}
	}
}
