package unnamed;

/**
 * Holds the shared cursor, text.
 */
public final class InputField {
	public static int cursor;
	public static String text;

	InputField() {
	}
}
