package unnamed;

/**
 * Runs a console command a script gives (SceneBuilder.runStringOp).
 */
public class StringCommandHandler {

	StringCommandHandler() {
	}

	/**
	 * The command runs as the console runs a typed line (ConsoleCommands.addTrivialCommands), with
	 * the flags of the one other command the client issues itself (Opcodes.sendTeleport).
	 */
	static void execute(String command, int guard) {
		try {
			ConsoleCommands.addTrivialCommands(command, true, false, (byte) -9);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "StringCommandHandler.execute(" + ')');
		}
	}
}
