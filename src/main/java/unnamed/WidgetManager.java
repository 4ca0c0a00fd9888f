package unnamed;

/**
 * The step the settings script op SlotTable.pushSettings runs after it has pushed the option and the
 * detected value, before the view update and the save.
 */
public class WidgetManager {

	WidgetManager() {
	}

	/** No line of the code says what it applies, so it does nothing. */
	static void apply(int guard) {
	}
}
