/*
 * Pooled holders for an outgoing packet, each carrying a BitBuffer, the PacketType it was built
 * for and that type's size. Instances come from CameraUtil.obtainBatch. They are given back by
 * release, returnToPool or recycle into a static 300-slot array whose count is kept scaled in
 * poolSize. When the pool is full, a returned instance is dropped.
 */
package unnamed;

public class SpriteBatch extends LinkedNode {

	static SpriteBatch[] pool = new SpriteBatch[300];
	public int state;
	static int poolSize = 0;
	public BitBuffer buffer;
	PacketType location;
	int size;

	/**
	 * Generic holder with a BitBuffer of capacity 5000, no packet type and size 0.
	 */
	public static SpriteBatch obtain() {
		SpriteBatch buffer = CameraUtil.obtainBatch(-1694562477);
		buffer.location = null;
		buffer.size = 0;
		buffer.buffer = new BitBuffer(5000);
		return buffer;
	}

	/**
	 * Updates the stored count, then writes this into the slot at the new count minus one. The
	 * call does nothing when the count is already at the array length.
	 */
	public void release() {
		if (poolSize * -804944915 >= pool.length) {
		} else {
			poolSize -= 381726235;
			pool[poolSize * -804944915 - 1] = this;
		}
	}

	/**
	 * Buffer capacity follows the packet size: -1 gives 260, -2 gives 10000, up to 18 gives 20, up
	 * to 98 gives 100, and anything larger gives 260. For example, size 40 falls to the 100
	 * branch. The key stream is attached before the packet id is written as the first byte.
	 */
	public static SpriteBatch createForLocation(PacketType location, KeyStream keys) {
		SpriteBatch buffer = CameraUtil.obtainBatch(-1694562477);

		buffer.location = location;
		buffer.size = location.packetSize * 378509939;
		if(buffer.size * -739149653 == -1) {
			buffer.buffer = new BitBuffer(260);
		} else if(-2 == buffer.size * -739149653) {
			buffer.buffer = new BitBuffer(10000);
		} else if(buffer.size * -739149653 <= 18) {
			buffer.buffer = new BitBuffer(20);
		} else if(buffer.size * -739149653 <= 98) {
			buffer.buffer = new BitBuffer(100);
		} else {
			buffer.buffer = new BitBuffer(260);
		}

		buffer.buffer.setInput(keys, 1128771562);
		buffer.buffer.writeByte(location.packetId * -1579985825, (byte) 5);
		buffer.state = 0;
		return buffer;
	}

	/**
	 * An empty pool yields a new instance. Otherwise the count is updated and the entry at the new
	 * count is returned; the array slot still holds it.
	 */
	static SpriteBatch takeFromPool() {
		if (poolSize * -804944915 == 0) {
			return new SpriteBatch();
		} else {
			poolSize -= -381726235;
			return pool[poolSize * -804944915];
		}
	}

	static SpriteBatch takeFromPoolAlt() {
		if (poolSize * -804944915 == 0) {
			return new SpriteBatch();
		} else {
			poolSize -= -381726235;
			return pool[poolSize * -804944915];
		}
	}

	public static SpriteBatch createForLocationAlt(PacketType location, KeyStream keys) {
		SpriteBatch buffer = CameraUtil.obtainBatch(-1694562477);

		buffer.location = location;
		buffer.size = location.packetSize * 378509939;
		if(buffer.size * -739149653 == -1) {
			buffer.buffer = new BitBuffer(260);
		} else if(-2 == buffer.size * -739149653) {
			buffer.buffer = new BitBuffer(10000);
		} else if(buffer.size * -739149653 <= 18) {
			buffer.buffer = new BitBuffer(20);
		} else if(buffer.size * -739149653 <= 98) {
			buffer.buffer = new BitBuffer(100);
		} else {
			buffer.buffer = new BitBuffer(260);
		}
		buffer.buffer.setInput(keys, -80503262);
		buffer.buffer.writeByte(location.packetId * -1579985825, (byte) 81);
		buffer.state = 0;
		return buffer;
	}

	SpriteBatch() {
	}

	public void returnToPool() {
		if (poolSize * -804944915 >= pool.length) {
		} else {
			poolSize -= 381726235;
			pool[poolSize * -804944915 - 1] = this;
		}
	}

	public void recycle(int arg) {
		try {
			if (poolSize * -804944915 >= pool.length) {
			} else {
				poolSize -= 381726235;
				pool[poolSize * -804944915 - 1] = this;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.k(" + ')');
		}
	}

	/**
	 * Pushes onto the script int stack: -1 when the shared cache has no entry, otherwise that
	 * entry's id times a fixed multiplier.
	 */
	static final void appendSpriteIndex(ScriptState scriptState, byte arg) {
		try {
			scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = ScriptOps.sharedCache.get(-282484562) == null ? -1 : ScriptOps.sharedCache.get(-1783158016).id * 667995145;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.aks(" + ')');
		}
	}

	static void resetCounters(byte arg) {
		try {
			MapRenderer.renderState = 0;
			MapRenderer.markerX = 1001091935;
			MapRenderer.markerY = 1213438795;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.f(" + ')');
		}
	}

}
