package unnamed;

/**
 * Holds the shared componentId.
 */
public final class ActionState {
	public static int componentId;

	ActionState() {
	}
}
