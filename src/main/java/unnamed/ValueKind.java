package unnamed;

/**
 * A piece of text shown to the player, held once per language and indexed by the language id
 * (0 English, 1 Spanish, 2 French). A language with no text of its own gets the English one.
 * The callers read it under several method names; all of them return the same text.
 */
public class ValueKind {

	/** Inventory options given to derived items: the first slot and the last one, by kind. */
	static final ValueKind PRIMARY = new ValueKind("Use", "Usar", "Utiliser");
	static final ValueKind SECONDARY = new ValueKind("Discard", "Descartar", "Jeter");
	static final ValueKind TERTIARY = new ValueKind("Destroy", "Destruir", "D\u00e9truire");
	static final ValueKind QUATERNARY = new ValueKind("Return", "Devolver", "Rendre");

	/** Titles of the loading stages: the first run over the application, then the game data. */
	static final ValueKind primary = new ValueKind("Loading application", "Cargando aplicaci\u00f3n", "Chargement de l'application");
	static final ValueKind secondary = new ValueKind("Loading game data", "Cargando datos del juego", "Chargement des donn\u00e9es du jeu");

	/** Suffixes of shortened counts: thousands and millions. */
	static final ValueKind kiloSuffix = new ValueKind("K");
	static final ValueKind THOUSAND_SUFFIX = kiloSuffix;
	static final ValueKind thousandSuffix = kiloSuffix;
	static final ValueKind megaSuffix = new ValueKind("M");
	static final ValueKind MILLION_SUFFIX = megaSuffix;
	static final ValueKind millionSuffix = megaSuffix;

	/** Friend and ignore list messages. */
	static final ValueKind listFull = new ValueKind("Your friend list is full. Max of 200.", "Tu lista de amigos est\u00e1 llena. M\u00e1ximo 200.", "Votre liste d'amis est pleine. 200 maximum.");
	static final ValueKind listFullExtended = new ValueKind("Your friend list is full. Max of 400.", "Tu lista de amigos est\u00e1 llena. M\u00e1ximo 400.", "Votre liste d'amis est pleine. 400 maximum.");
	static final ValueKind alreadyListed = new ValueKind(" is already on your friend list.", " ya est\u00e1 en tu lista de amigos.", " est d\u00e9j\u00e0 dans votre liste d'amis.");
	static final ValueKind ignoredPrefix = new ValueKind("Please remove ", "Elimina primero a ", "Veuillez d'abord retirer ");
	static final ValueKind ignoredSuffix = new ValueKind(" from your ignore list first.", " de tu lista de ignorados.", " de votre liste noire.");
	static final ValueKind selfAddMessage = new ValueKind("You can't add yourself to your own friend list.", "No puedes a\u00f1adirte a ti mismo.", "Vous ne pouvez pas vous ajouter vous-m\u00eame.");
	/** Put between the parts of a friend's status: name, detail, extra. */
	static final ValueKind textTable = new ValueKind(" - ");
	/** Followed by the name that nothing matched. */
	static final ValueKind notFoundText = new ValueKind("Unable to find ", "No se encuentra a ", "Impossible de trouver ");

	/** Menu texts. */
	static final ValueKind menuTitle = new ValueKind("Choose Option", "Elige una opci\u00f3n", "Choisir une option");
	static final ValueKind defaultKind = new ValueKind("Walk here", "Caminar aqu\u00ed", "Marcher ici");
	static final ValueKind continueText = new ValueKind("Continue", "Continuar", "Continuer");

	/** Console messages; the unknown-command text is followed by the command. */
	static final ValueKind commandFailed = new ValueKind("Command failed.", "El comando ha fallado.", "La commande a \u00e9chou\u00e9.");
	static final ValueKind unknownCommand = new ValueKind("Unknown command: ", "Comando desconocido: ", "Commande inconnue : ");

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
