package unnamed;

/**
 * A piece of text shown to the player, held once per language and indexed by the language id
 * (0 English). A language with no text of its own gets the English one.
 * The callers read it under several method names; all of them return the same text.
 */
public class ValueKind {

	/**
	 * The by-id form (GraphicsBackend.runIfBlockFromStack, tag jb.if) of the op whose active-component
	 * form is StreamBuffer2.invokeCallback (nj.ig): PingQueue.resetComponentState (uc.in). Paired by
	 * their neighbouring tags; that worker had no by-id op.
	 */
	static final void applyToComponent(EntityState component, ScriptContext context, ScriptState state, int guard) {
		PingQueue.resetComponentState(component, context, state, guard);
	}

	/** Inventory options given to derived items: the first slot and the last one, by kind. */
	static final ValueKind PRIMARY = new ValueKind("Use");
	static final ValueKind SECONDARY = new ValueKind("Discard");
	static final ValueKind TERTIARY = new ValueKind("Destroy");
	static final ValueKind QUATERNARY = new ValueKind("Return");

	/** Titles of the loading stages: the first run over the application, then the game data. */
	static final ValueKind primary = new ValueKind("Starting the application");
	static final ValueKind secondary = new ValueKind("Fetching the game data");

	/** Suffixes of shortened counts: thousands and millions. */
	static final ValueKind kiloSuffix = new ValueKind("K");
	static final ValueKind THOUSAND_SUFFIX = kiloSuffix;
	static final ValueKind thousandSuffix = kiloSuffix;
	static final ValueKind megaSuffix = new ValueKind("M");
	static final ValueKind MILLION_SUFFIX = megaSuffix;
	static final ValueKind millionSuffix = megaSuffix;

	/** Friend and ignore list messages. */
	static final ValueKind listFull = new ValueKind("No room for more friends (200 at most).");
	static final ValueKind listFullExtended = new ValueKind("No room for more friends (400 at most).");
	static final ValueKind alreadyListed = new ValueKind(" is a friend already.");
	static final ValueKind ignoredPrefix = new ValueKind("Take ");
	static final ValueKind ignoredSuffix = new ValueKind(" off the ignored names first.");
	static final ValueKind selfAddMessage = new ValueKind("A player cannot be a friend of their own.");
	/** Put between the parts of a friend's status: name, detail, extra. */
	static final ValueKind textTable = new ValueKind(" - ");
	/** Followed by the name that nothing matched. */
	static final ValueKind notFoundText = new ValueKind("No player named ");

	/** Menu texts. */
	static final ValueKind menuTitle = new ValueKind("Actions");
	static final ValueKind defaultKind = new ValueKind("Move to this tile");
	static final ValueKind continueText = new ValueKind("Continue");

	/** Console messages; the unknown-command text is followed by the command. */
	static final ValueKind commandFailed = new ValueKind("The command did not run.");
	static final ValueKind unknownCommand = new ValueKind("No such command: ");

	/** The text of each language, by language id; entry 0 is English. */
	final String[] texts;

	ValueKind(String... texts) {
		this.texts = texts;
	}

	/**
	 * The text for language, or the English one where language is null or has none.
	 */
	String forLanguage(LoginState2 language, int dummy) {
		try {
			if (language != null) {
				int id = language.getVariant((byte) 0);
				if (id >= 0 && id < texts.length && texts[id] != null) {
					return texts[id];
				}
			}
			return texts[0];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ValueKind.forLanguage(" + ')');
		}
	}

	String translate(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String text(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String get(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String getText(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String resolve(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String lookup(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String format(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}

	String localize(LoginState2 language, int dummy) {
		return forLanguage(language, dummy);
	}
}
