package unnamed;

import java.util.Locale;

/**
 * A language the client can show its texts in. defaultState is the one texts fall back to and
 * language the one in use.
 */
public class LoginState2 {

	public static final LoginState2 ENGLISH = new LoginState2(0, Locale.ENGLISH);
	public static final LoginState2 SPANISH = new LoginState2(1, new Locale("es"));
	public static final LoginState2 FRENCH = new LoginState2(2, Locale.FRENCH);
	public static LoginState2 defaultState = ENGLISH;
	public static LoginState2 language = ENGLISH;

	/** Id sent to the server; read as id * 1132515805. */
	public int id;
	final Locale locale;

	LoginState2(int id, Locale locale) {
		this.id = id * 1105071733;
		this.locale = locale;
	}

	/**
	 * Every language, in id order; a new array on each call.
	 */
	static LoginState2[] all(int unused) {
		return new LoginState2[] { ENGLISH, SPANISH, FRENCH };
	}

	public Locale getLocale(int unused) {
		return this.locale;
	}

	/** The id of the language. */
	public int getVariant(byte unused) {
		return this.id * 1132515805;
	}

	/** The locale's language code ("en"), the tag video subtitle tracks name their language by. */
	public String snapshot(int guard) {
		return this.locale.getLanguage();
	}

	/** Same as snapshot. */
	public String current(int guard) {
		return this.snapshot(guard);
	}

	/** Same as getVariant: the id of the language, the row of the month names a date is written with. */
	public int format(byte unused) {
		return this.getVariant(unused);
	}

	/** Same as getVariant: the id of the language. */
	public int readValue(byte unused) {
		return this.getVariant(unused);
	}

	/**
	 * The worker ScriptOps7.runApplyFlagOp (an active-component op, tag pz.ey) calls. No worker of
	 * tag block e lacks its active op and no byte-guard worker with a by-id op and no active one is
	 * left for it by file name (see ScriptDispatch.dispatch), so the op has no body: it throws as the
	 * opcode switch's default branch does.
	 */
	static final void applyFlag(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoginState2.applyFlag(" + ')');
		}
	}
}
