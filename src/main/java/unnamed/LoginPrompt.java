package unnamed;

/**
 * The choice of how the next login starts. PacketType.isReady tries a pending token login
 * first, then a world redirect (LoginFlow.worldId other than -1), and only then the stored
 * username and password; DateFormats.storeLogin resets this choice so its credentials are used.
 */
public final class LoginPrompt {

	LoginPrompt() {
	}

	/** Drops the pending token login and the world redirect (worldId back to -1). */
	static void reset(int guard) {
		try {
			client.pendingLogin = null;
			LoginFlow.worldId = 143385579;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoginPrompt.reset(" + ')');
		}
	}
}
