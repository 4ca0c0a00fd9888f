package unnamed;

import java.util.HashMap;
import java.util.PriorityQueue;

/**
 * Loads the glyph metrics of fonts from their archives, and keeps a small cache of values by key.
 * A full cache drops one entry before it takes a new one: with Flag.ENABLED the one used least
 * recently (DistanceComparator orders by time of use), otherwise the one with the fewest uses.
 */
public class SpriteCache2 {

	/** Source of the times of use. */
	static long clock;

	final int capacity;
	final Flag mode;
	final HashMap<Object, KeyedNode> entries;
	final PriorityQueue<KeyedNode> order;

	SpriteCache2(int capacity, Flag mode) {
		try {
			this.capacity = capacity;
			this.mode = mode;
			this.entries = new HashMap<Object, KeyedNode>(capacity);
			this.order = mode == Flag.ENABLED ? new PriorityQueue<KeyedNode>(capacity, new DistanceComparator(this)) : new PriorityQueue<KeyedNode>(capacity);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpriteCache2.<init>(" + ')');
		}
	}

	/** The value kept under key, or null; a hit counts as a use. */
	public synchronized Object get(Object key, int guard) {
		try {
			KeyedNode node = entries.get(key);
			if (node == null)
				return null;
			order.remove(node);
			touch(node);
			order.add(node);
			return node.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpriteCache2.get(" + ')');
		}
	}

	/** Keeps value under key, replacing what was there. */
	public synchronized void put(Object key, Object value, int guard) {
		try {
			KeyedNode node = entries.remove(key);
			if (node != null)
				order.remove(node);
			else if (entries.size() >= capacity) {
				KeyedNode dropped = order.poll();
				if (dropped != null)
					entries.remove(dropped.key);
			}
			node = new KeyedNode(value, key);
			touch(node);
			entries.put(key, node);
			order.add(node);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpriteCache2.put(" + ')');
		}
	}

	/** Drops the value kept under key, if any. */
	public synchronized void remove(Object key, int guard) {
		try {
			KeyedNode node = entries.remove(key);
			if (node != null)
				order.remove(node);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpriteCache2.remove(" + ')');
		}
	}

	/** Stamps the time of use (stored for reads through 1162630458170788871L) and counts the use (read through -8362401334596799493L). */
	void touch(KeyedNode node) {
		node.timestamp = ++clock * -1948180302721195593L;
		node.priority = (node.priority * -8362401334596799493L + 1) * 7124855819637759795L;
	}

	/** The metrics of the font in file fileId of a font archive, or null while it is missing. */
	public static TextMeasurer loadStream(Archive archive, int fileId, int guard) {
		try {
			byte[] data = archive.getFileBytesSingle(fileId, 0);
			return data == null ? null : new TextMeasurer(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpriteCache2.loadStream(" + ')');
		}
	}

	/** Same as loadStream; the progress bars load the font of their status line by it. */
	public static TextMeasurer load(Archive archive, int fileId, int guard) {
		return loadStream(archive, fileId, guard);
	}

	public static TextMeasurer loadDataStream(Archive archive, int fileId, int guard) {
		return loadStream(archive, fileId, guard);
	}

	public static TextMeasurer loadData(Archive archive, int fileId, int guard) {
		return loadStream(archive, fileId, guard);
	}

	/** The metrics of the font kept under a group name, or null while it is missing. */
	public static TextMeasurer loadMetrics(Archive archive, String name, int guard) {
		try {
			byte[] data = archive.getFileByName(name, "", guard);
			return data == null ? null : new TextMeasurer(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpriteCache2.loadMetrics(" + ')');
		}
	}
}
