package unnamed;

/**
 * The session the script op ModelFactory.processCommand (case 96) runs a numbered command through:
 * its command handler, when one is set, runs the command.
 */
public class GameSession {

	static final GameSession current = new GameSession();

	/** The debug command holder; nothing in the code sets one, so the op does nothing. */
	DebugCommandHandler commandHandler;

	GameSession() {
	}
}
