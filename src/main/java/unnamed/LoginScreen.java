package unnamed;

/**
 * The login screen as the renderer switch (PacketWriter.applyLayout) shows it again in game states 5
 * and 6.
 */
public class LoginScreen {

	LoginScreen() {
	}

	/** No screen number goes with these states: the kept number (LoadingScreen.shownScreen) goes back to -1. */
	static void reset(byte guard) {
		try {
			LoadingScreen.shownScreen = -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoginScreen.reset(" + ')');
		}
	}
}
