package unnamed;

/**
 * The hash of a name as the client compares them: each character's Windows-1252 value folded in
 * as hash * 31 + value (TaskHandle.hashString).
 */
public class HashCodec {

	HashCodec() {
	}

	public static int hash(CharSequence text, int guard) {
		return TaskHandle.hashString(text, guard);
	}

	/** Same as hash. */
	public static int hashString(CharSequence text, int guard) {
		return TaskHandle.hashString(text, guard);
	}
}
