package unnamed;

import java.util.ArrayDeque;

/**
 * A screen area over an icon drawn for an actor (StringUtil2.drawInventoryItem queues one in
 * client.iconAreas): the actor and the box minX..maxX, minY..maxY, read as minX * 1972480759,
 * minY * -1410784233, maxX * -1159947893 and maxY * -603158081. Areas are handed out by
 * ScriptOpcodes3.obtainPooledBuffer and given back through Level.returnToPool; given-back areas
 * wait in pool, at most 20 of them, for the next request; poolSize counts them, read as
 * poolSize * -1395723383.
 */
public class PlayerConstants extends LinkedNode {

	static final Pool pool = new Pool();
	static int poolSize;

	/** The actor the icon was drawn for. */
	Actor2 actor;
	int minX;
	int minY;
	int maxX;
	int maxY;

	/** What the area is attached to while in use; cleared when it is given back. */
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
