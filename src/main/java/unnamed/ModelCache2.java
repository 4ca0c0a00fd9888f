package unnamed;

/**
 * Static entry points for queued script commands and the model store.
 */
public final class ModelCache2 {

	public static Archive sharedStore;

	ModelCache2() {
	}

	static TypedKey getInterned(int type, long key) {
		return MessageBuilder.getInterned(type, key);
	}

	static TypedKey request(int type, long key) {
		return MessageBuilder.getInterned(type, key);
	}

	static final void resetGameState(int dummy) {
		MessageBuilder.resetGameState(dummy);
	}
}
