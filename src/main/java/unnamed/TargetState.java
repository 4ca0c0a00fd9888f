package unnamed;

/**
 * The component a selected spell or item is being used on; MessageBuilder.resetGameState drops it
 * with the rest of the interface state.
 */
public class TargetState {

	static EntityState targetComponent;
}
