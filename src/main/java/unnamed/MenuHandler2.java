package unnamed;

/**
 * The menu the debug commands 2 and 8 show and hide (DebugCommandHandler.runDebugCommand). Nothing
 * in the code opens one, so current stays null and those commands report the error text.
 */
public class MenuHandler2 {

	/** The menu the debug commands act on; null, as nothing opens one. */
	static MenuHandler2 current;

	/** Whether the menu is shown. */
	boolean shown;

	MenuHandler2() {
	}

	void show(byte guard) {
		this.shown = true;
	}

	void hide(int guard) {
		this.shown = false;
	}
}
