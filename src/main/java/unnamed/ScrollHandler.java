package unnamed;

/**
 * A step of the game tick (ConfigDefinition.processGameTick) after the audio and region steps.
 */
public class ScrollHandler {

	ScrollHandler() {
	}

	/**
	 * No line of the code says what it does with the values and the input it is given
	 * (ArrayFormatter.values and InputBuffer.current, which nothing sets), so it does nothing.
	 */
	static void process(int[] values, InputBuffer input, int guard) {
	}
}
