package unnamed;

/**
 * Holds the shared widgetTree.
 */
public final class ActionDispatcher {
	public static WidgetTree widgetTree;

	ActionDispatcher() {
	}
}
