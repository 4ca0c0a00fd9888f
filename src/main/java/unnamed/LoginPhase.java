/*
 * Fixed login phase objects with ids 0 to 22, plus script opcode handlers that rethrow any
 * RuntimeException wrapped with a label naming this class and the opcode. A phase is told apart by
 * its object or by its id; nothing here changes either after construction.
 */
package unnamed;

/**
 * The phases a login attempt goes through. Instances are only made here, so callers compare them
 * by identity.
 */
public class LoginPhase {

	/**
	 * The nineteen unnamed phases take ids 0 to 18 in declaration order, and the named phases
	 * below continue from 19 to 22.
	 */
	public static final LoginPhase FIRST = new LoginPhase(0);
	public static final LoginPhase SECOND = new LoginPhase(1);
	public static final LoginPhase THIRD = new LoginPhase(2);
	public static final LoginPhase FOURTH = new LoginPhase(3);
	public static final LoginPhase FIFTH = new LoginPhase(4);
	public static final LoginPhase SIXTH = new LoginPhase(5);
	public static final LoginPhase SEVENTH = new LoginPhase(6);
	public static final LoginPhase EIGHTH = new LoginPhase(7);
	public static final LoginPhase NINTH = new LoginPhase(8);
	public static final LoginPhase TENTH = new LoginPhase(9);
	public static final LoginPhase ELEVENTH = new LoginPhase(10);
	public static final LoginPhase TWELFTH = new LoginPhase(11);
	public static final LoginPhase THIRTEENTH = new LoginPhase(12);
	public static final LoginPhase FOURTEENTH = new LoginPhase(13);
	public static final LoginPhase FIFTEENTH = new LoginPhase(14);
	public static final LoginPhase SIXTEENTH = new LoginPhase(15);
	public static final LoginPhase SEVENTEENTH = new LoginPhase(16);
	public static final LoginPhase EIGHTEENTH = new LoginPhase(17);
	public static final LoginPhase NINETEENTH = new LoginPhase(18);

	/** No login is in progress. */
	public static final LoginPhase IDLE = new LoginPhase(19);
	/** The state a fresh login starts from. */
	public static final LoginPhase INITIAL = new LoginPhase(20);
	/** The credentials were sent. */
	public static final LoginPhase SUBMITTED = new LoginPhase(21);
	/** Waiting for the server's answer. */
	public static final LoginPhase WAITING = new LoginPhase(22);

	/**
	 * Each constant declared here has a distinct id; the field is package-private, so only code in
	 * this package can read it.
	 */
	final int id;

	LoginPhase(int id) {
		this.id = id;
	}

    /**
     * Delegates to ActionTextResolver.opPutSpriteFlag; a RuntimeException from it comes back
     * wrapped with the label loginphase.c334, so a stack trace names the opcode.
     */
    static void runOpcode334(ScriptState state, byte guard) {
        try {
            ActionTextResolver.opPutSpriteFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loginphase.c334(" + ')');
        }
    }

    static void runOpcode1106(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loginphase.c1106(" + ')');
        }
    }
}
