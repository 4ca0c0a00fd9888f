package unnamed;

/**
 * The type byte that opens a connection of the session: the connect step writes it before the
 * length of the packet. The session connects with the same command the login panel sends first.
 */
public class LoginType {
	public static LoginType current = new LoginType(ScriptCommand.OPCODE_28);

	/** Stored like the command's opcode; read as id * 1562623313. */
	public final int id;

	LoginType(ScriptCommand command) {
		this.id = command.opcodeId;
	}
}
