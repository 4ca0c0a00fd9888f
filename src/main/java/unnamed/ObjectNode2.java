package unnamed;

/**
 * One link of a tile's list of objects. Released links go onto a free list and are handed out
 * again by ScriptOpcodes4.allocateNode.
 */
public class ObjectNode2 {
	/**
	 * The game connection is lost (or dropped by the clientdrop command): the stream is closed and
	 * the login state machine starts its reconnect (LoginFlow.reconnecting: the reconnect handshake
	 * and login block from state 18; reply 15 ends it at state 208, back in game state 19), in game
	 * state 15 until the login replies.
	 */
	static void scriptReconnect(int guard) {
		try {
			client.connection.clearTarget(guard);
			LoginFlow.reconnecting = true;
			LoginFlow.state = 1153036786;
			// A fresh attempt: full timeout window and retries.
			LoginFlow.idleTimer = 0;
			LoginFlow.retryCount = 0;
			MapIndex.setClientState(15, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ObjectNode2.scriptReconnect(" + ')');
		}
	}

	/**
	 * The linear motion (NameTag.resolveCollision) with the speed limits and accelerations taken
	 * along the axes of rotation: goal and velocity are turned into rotation's frame, stepped there
	 * and turned back.
	 */
	static void updateOriented(float delta, Coordinate position, Quaternion rotation, Coordinate goal, Coordinate velocity, Coordinate acceleration, Coordinate maxSpeed, int frame, float speedFactor, float snapDistance, float tolerance, int guard) {
		try {
			Quaternion inverse = Quaternion.copy(rotation);
			inverse.invert();
			Coordinate localPosition = Coordinate.copy(position);
			Coordinate localGoal = Coordinate.copy(goal);
			localPosition.transform(inverse);
			localGoal.transform(inverse);
			velocity.transform(inverse);
			NameTag.resolveCollision(delta, localPosition, localGoal, velocity, acceleration, maxSpeed, frame, speedFactor, snapDistance, tolerance, guard);
			velocity.transform(rotation);
			localPosition.transform(rotation);
			position.set(localPosition);
			localPosition.release();
			localGoal.release();
			inverse.release();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ObjectNode2.updateOriented(" + ')');
		}
	}

	static final int POOL_LIMIT = 2048;

	/** Head of the free list. */
	public static ObjectNode2 freeList;
	/** Number of links on the free list, read as poolSize * -94643531. */
	public static int poolSize;
	/** Read as allocCount * -1492199765. */
	public static int allocCount;

	/** The next link, in a tile's list or in the free list. */
	public ObjectNode2 nextFree;
	public Element payload;

	/** Drops the payload and puts the link on the free list unless the list is full. */
	public void release(byte unused) {
		try {
			this.payload = null;
			if (poolSize * -94643531 < POOL_LIMIT) {
				this.nextFree = freeList;
				freeList = this;
				poolSize += -894975075;
			}
			else {
				this.nextFree = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ObjectNode2.release(" + ')');
		}
	}
}
