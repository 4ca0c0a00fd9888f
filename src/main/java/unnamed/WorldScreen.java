package unnamed;

/**
 * The screen of game state 15 as the renderer switch (PacketWriter.applyLayout) shows it again.
 */
public class WorldScreen {

	WorldScreen() {
	}

	/** As LoginScreen.reset: no screen number goes with state 15, so the kept number goes back to -1; the flag is not read. */
	static void open(boolean flag, int guard) {
		LoginScreen.reset((byte) guard);
	}
}
