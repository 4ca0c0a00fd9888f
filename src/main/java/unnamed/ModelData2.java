package unnamed;

/**
 * The float side of a software frame: one depth value per pixel, row after row. A BindableWidget
 * binds it as its model and copies from it; key is the width and variant the height.
 */
public class ModelData2 implements Lifecycle {
	/** The object-definition archive, set by ScriptFrame.setCurrentSession and read by GameMode.loadDefinition. */
	static Archive archive;
	/** The width, read as key * 14132495. */
	int key;
	/** The height, read as variant * 1327099997. */
	int variant;
	float[] floatData;

	ModelData2(int width, int height) {
		try {
			key = width * 1441442287;
			variant = height * 1435329525;
			floatData = new float[width * height];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ModelData2.<init>(" + ')');
		}
	}

	/** Starts the lobby login of game states 11 and 12, as PacketType.isReady starts the game login of 4 and 7. */
	static boolean isLoaded(int guard) {
		try {
			if (null != client.sessionToken) return ReadUtils.checkLoginState(1596319012);
			if (-1 != 426824509 * LoginFlow.worldId) return ClientTasks.resetSession((byte) 0);
			return SpriteCache.login(LoginFlow.username, LoginFlow.password, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ModelData2.isLoaded(" + ')');
		}
	}

	/** A plain array holds no device state, so there is nothing to update. */
	@Override
	public void tick() {
	}

	@Override
	public void render() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * The lobby's counterpart of the login screen's interface reset (ObjectDefinition.reloadScene,
	 * which MapIndex.setClientState runs on a switch to state 10 with the game root, modelWidth):
	 * on a switch to state 14, when reset is set, the open root and sub-interfaces are closed and
	 * the settings file's lobby root (World.settings.modelHeight, read through -462076523) is
	 * opened; -1 opens none.
	 */
	static void setMode(boolean reset, byte guard) {
		try {
			if (reset) {
				ObjectDefinition.resetInterfaces(518187423 * World.settings.modelHeight, guard);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ModelData2.setMode(" + ')');
		}
	}
}
