package unnamed;

/**
 * The map-scene loader as the game builds it (ConfigDefinition2.spriteHelper); everything is
 * MessageBuilder's, including the static entry points for queued script commands.
 */
public class ModelCache2 extends MessageBuilder {

	public ModelCache2(ConnectionConfig config, LoginState2 language, Archive primary, Archive fallback) {
		super(config, language, primary, fallback);
	}

	/** Same as MessageBuilder.getInterned. */
	static TypedKey request(int type, long key) {
		return MessageBuilder.getInterned(type, key);
	}

	/** Same as loadModel. */
	public ClientSettings get(int id, byte dummy) {
		return this.loadModel(id, dummy);
	}

	/** Same as resetCaches. */
	public void resetAll(short dummy) {
		this.resetCaches();
	}

	/** Same as request. */
	static TypedKey find(int type, long key) {
		return MessageBuilder.getInterned(type, key);
	}
}
