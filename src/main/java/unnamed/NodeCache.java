/*
 * Keeps a bounded set of BaseResource nodes, each found by a long key through a hash table and
 * ordered by use in a circular list whose head is evicted first. Lookups append a hit at the
 * list's tail; inserts spend a free slot or, once none remain, evict the head node before keying
 * and appending the new one. The free-slot count, capacity and sentinel node are shared by every
 * method, and init, clear and reset empty both structures and restore the free-slot count from the
 * stored capacity. The static methods alongside are independent helpers, mostly script operations
 * on an interpreter's encoded stacks.
 */
package unnamed;

public final class NodeCache {

	/**
	 * Free slots left, kept encoded: set from the capacity and lowered by one encoded step per
	 * insert until it decodes to zero, after which every insert evicts.
	 */
	int ticks;
	/**
	 * Capacity in encoded form, from which init, clear and reset recompute ticks.
	 */
	int size;
	/**
	 * Use order: inserts and hits append at the tail, so the head holds the least recently touched
	 * node.
	 */
	CircularList pool;
	NodeHashTable table;
	/**
	 * Node skipped during eviction: if the first node removed is this one, the next head is
	 * removed as well.
	 */
	BaseResource last;
	static String label;

	public BaseResource getNode(long key) {
		try {
			// A miss returns null and leaves the list untouched.
			BaseResource node = (BaseResource) this.table.removeKeyed(key);
			if(null != node) {
				this.pool.addAtTail(node, -2121229071);
			}

			return node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.m(" + ')');
		}
	}

	public void refreshNode(BaseResource node, long key) {
		try {
			// when no room is left, the oldest node is evicted first
			if(0 == this.ticks * -1853801319) {
				// removeFirst takes the head, the least recently used node, which is detached
				// through both unlink calls before the new node goes in.
				BaseResource evicted = this.pool.removeFirst(-1526589204);
				evicted.unlinkGuarded(65280);
				evicted.unlink(-1608802136);
				if(evicted == this.last) {
					evicted = this.pool.removeFirst(-1526589204);
					evicted.unlinkGuarded(65280);
					evicted.unlink(-1669994969);
				}
			} else {
				// Subtracting the encoded step lowers the decoded free-slot count by one.
				this.ticks -= -701540439;
			}

			// The node is keyed in the table first and then appended at the tail, making it the
			// most recently used.
			this.table.put(node, key);
			this.pool.addAtTail(node, -2147359263);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.f(" + ')');
		}
	}

	/**
	 * Same eviction and insertion as refreshNode, without the exception wrapper.
	 */
	public void storeNode(BaseResource node, long key) {
		if(0 == this.ticks * -1853801319) {
			BaseResource evicted = this.pool.removeFirst(-1526589204);
			evicted.unlinkGuarded(65280);
			evicted.unlink(-1918343546);
			if(evicted == this.last) {
				evicted = this.pool.removeFirst(-1526589204);
				evicted.unlinkGuarded(65280);
				evicted.unlink(-1773328703);
			}
		} else {
			this.ticks -= -701540439;
		}

		this.table.put(node, key);
		this.pool.addAtTail(node, -2109492741);
	}

	/**
	 * Empties the list and table, installs a fresh sentinel and restores the free-slot count;
	 * clear and reset do the same.
	 */
	public void init(int dummy) {
		try {
			this.pool.drain((byte) 2);
			this.table.clearAll(-2017431843);
			this.last = new BaseResource();
			this.ticks = this.size * -1987952629;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.d(" + ')');
		}
	}

	public void clear() {
		this.pool.drain((byte) 2);
		this.table.clearAll(-1159122697);
		this.last = new BaseResource();
		this.ticks = this.size * -1987952629;
	}

	/**
	 * Same eviction and insertion as storeNode.
	 */
	public void insertNode(BaseResource node, long key) {
		if(0 == this.ticks * -1853801319) {
			BaseResource evicted = this.pool.removeFirst(-1526589204);
			evicted.unlinkGuarded(65280);
			evicted.unlink(-1438530007);
			if(evicted == this.last) {
				evicted = this.pool.removeFirst(-1526589204);
				evicted.unlinkGuarded(65280);
				evicted.unlink(-1544948856);
			}
		} else {
			this.ticks -= -701540439;
		}

		this.table.put(node, key);
		this.pool.addAtTail(node, -2096933776);
	}

	public NodeCache(int capacity) {
		try {
			this.last = new BaseResource();
			this.pool = new CircularList();
			this.size = -351448165 * capacity;
			this.ticks = capacity * -701540439;
			int buckets = 1;

			// largest power of two below the capacity
			while(buckets + buckets < capacity) {
				buckets += buckets;
			}

			this.table = new NodeHashTable(buckets);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.<init>(" + ')');
		}
	}

	/** reset with the trailing guard of its callers. */
	public void reset(int guard) {
		this.reset();
	}

	public void reset() {
		this.pool.drain((byte) 2);
		this.table.clearAll(-1750055993);
		this.last = new BaseResource();
		this.ticks = this.size * -1987952629;
	}

	/**
	 * Same eviction and insertion as storeNode.
	 */
	public void touchNode(BaseResource node, long key) {
		if(0 == this.ticks * -1853801319) {
			BaseResource evicted = this.pool.removeFirst(-1526589204);
			evicted.unlinkGuarded(65280);
			evicted.unlink(-1932201831);
			if(evicted == this.last) {
				evicted = this.pool.removeFirst(-1526589204);
				evicted.unlinkGuarded(65280);
				evicted.unlink(-1429038315);
			}
		} else {
			this.ticks -= -701540439;
		}

		this.table.put(node, key);
		this.pool.addAtTail(node, -2116512921);
	}

	static final void pushStatusString(ScriptState state, byte dummy) {
		try {
			// A null status text is pushed as an empty string, so this never pushes null.
			if(null != client.statusText) {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 * 1 - 1] = client.statusText;
			} else {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 * 1 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.yb(" + ')');
		}
	}

	static final void handleFlag(ScriptState state, int dummy) {
		try {
			// Pops one integer and passes it on as the zoom level.
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211 * 1];
			ObjectCache.setZoomLevel(value, (byte) -25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.afv(" + ')');
		}
	}

	public static void updateSceneObject(ScriptContext context, EntityState entity, boolean flag, byte dummy) {
		try {
			MessageHolder.updateEntity(context.widgets, entity, flag, 286530578);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.kw(" + ')');
		}
	}

	public static int lookupValue(int id, short dummy) {
		try {
			Applet2 entry = (Applet2) Applet2.byType.get(id);
			// An id with no entry yields 0 rather than failing.
			return entry == null ? 0 : entry.getCount(1035394136);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "es.o(" + ')');
		}
	}

	public static CameraMode[] valuesArray(byte check) {
		try {
			// Each call builds a new five-element array.
			return new CameraMode[]{CameraMode.FIRST, CameraMode.SECOND, CameraMode.THIRD, CameraMode.FOURTH, CameraMode.FIFTH};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "xa.m(" + ')');
		}
	}

	static final void runScriptOp(ScriptState stack, short check) {
		try {
			// Pops a string and then an integer, treating the integer as true only when it equals
			// 1; after the search, the decoded SurfaceCache.sharedCounter is pushed.
			SceneObject5.searchEntries((String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483],
					stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] == 1, (byte) 124);
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -587605173 * SurfaceCache.sharedCounter;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "xa.adm(" + ')');
		}
	}

	/** Same as valuesArray: the movement types, in the order CameraMode.getIndex counts them. */
	public static CameraMode[] getDefault(byte check) {
		return valuesArray(check);
	}
}
