package unnamed;

/**
 * The input the game tick hands ScrollHandler.process (ConfigDefinition.processGameTick). Nothing in
 * the code makes one, so current stays null.
 */
public class InputBuffer {

	static InputBuffer current;

	InputBuffer() {
	}
}
