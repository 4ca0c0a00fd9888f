package unnamed;

/**
 * The component the last click landed on; MessageBuilder.resetGameState drops it with the rest of
 * the interface state.
 */
public class ClickState {

	static EntityState clickedComponent;
}
