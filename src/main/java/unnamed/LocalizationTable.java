package unnamed;

/**
 * The texts the menus, labels and messages show, each held once per language like every
 * ValueKind (entry 0 English; a language with no text of its own gets the English one).
 * The wording is our own, English only. Action names (priorityActionLabel, specialAction,
 * secondaryAction) are compared with the actions the server sends, so they must match them.
 */
public class LocalizationTable extends ValueKind {

	/** Hover line in target mode: between the selected verb and the selected item or spell's name ("Use Bread ->"). */
	static final LocalizationTable targetText = new LocalizationTable(" ");
	/** Menu: the entry that closes it. */
	static final LocalizationTable cancelText = new LocalizationTable("Cancel");
	/** Menu: after the count of options the top line does not show. */
	static final LocalizationTable moreOptionsText = new LocalizationTable(" more options");
	/** Menu title drawn above the entries. */
	static final LocalizationTable active = new LocalizationTable("Actions");
	/** Menu: the selection entry offered on the player's own figure. */
	static final LocalizationTable selfLabel = new LocalizationTable("Self");
	/** Menu: ground entry added while the helpers are on. */
	static final LocalizationTable current = new LocalizationTable("Face here");

	/** Level shown after an NPC's name: first connection mode, then the others. */
	static final LocalizationTable firstModeLabel = new LocalizationTable("level: ");
	static final LocalizationTable otherModeLabel = new LocalizationTable("rating: ");
	/** Level shown after a player's name: standard mode, then the alternate one. */
	static final LocalizationTable levelLabel = new LocalizationTable("level: ");
	static final LocalizationTable alternateLevelLabel = new LocalizationTable("rating: ");
	/** Put before a player's skill total where that is shown instead of the level. */
	static final LocalizationTable rankLabel = new LocalizationTable("skill: ");

	/** The fighting action: pushed down the menu against stronger players, drawn in its own colour on NPCs. */
	static final LocalizationTable priorityActionLabel = new LocalizationTable("Attack");
	static final LocalizationTable specialAction = priorityActionLabel;
	/** The other NPC action that the second pass adds where the NPC's action mode asks for it. */
	static final LocalizationTable secondaryAction = new LocalizationTable("Challenge");

	/** Default options of ground objects (slots 2 and 5) and of carried ones (slot 4). */
	static final LocalizationTable nameKey = new LocalizationTable("Pick up");
	static final LocalizationTable descKey = new LocalizationTable("Look at");
	static final LocalizationTable titleKey = new LocalizationTable("Drop");

	/** Loading dialog and loading bar. */
	static final LocalizationTable loadingText = new LocalizationTable("Loading, one moment");
	static final LocalizationTable loadingMapText = new LocalizationTable("Loading the area");
	/** Shown on an input component while it waits for the server. */
	static final LocalizationTable inputHintText = new LocalizationTable("One moment...");
	/** Passed on with a change of the window layout. */
	static final LocalizationTable instance = new LocalizationTable("Changing the display mode");

	/** Chat: after a friend's name. */
	static final LocalizationTable friendOnline = new LocalizationTable(" is now online.");
	static final LocalizationTable friendOffline = new LocalizationTable(" is now offline.");
	/** Console: a command threw. */
	static final LocalizationTable errorText = new LocalizationTable("That command failed.");

	LocalizationTable(String... texts) {
		super(texts);
	}

    static void runOpcode112(ScriptState state, int guard) {
        try {
            StateNode.opGetItemCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "localizationtable.c112(" + ')');
        }
    }

    static void runOpcode418(ScriptState state, int guard) {
        try {
            CodedEnum.resetSession(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "localizationtable.c418(" + ')');
        }
    }

    static void runOpcode748(ScriptState state, int guard) throws SpriteDrawException {
        try {
            ScriptOps12.applyFlagMode(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "localizationtable.c748(" + ')');
        }
    }

    static void runOpcode1095(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "localizationtable.c1095(" + ')');
        }
    }

    static void runOpcode1108(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "localizationtable.c1108(" + ')');
        }
    }
}
