package unnamed;

/**
 * The pending load ClientLoader.pendingTask holds: MapIndex.setClientState releases it and drops it
 * on any switch except to state 2. No code makes one, so release is the only member.
 */
public abstract class LoaderTask {

	LoaderTask() {
	}

	public abstract void release(byte guard);
}
