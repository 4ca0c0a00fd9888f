package unnamed;

/**
 * Six levels 0 to 5, only LEVEL_1 and LEVEL_2 public; code carries the number.
 */
public class Priority {
	public static final Priority LEVEL_2 = new Priority(2);

	public static final Priority LEVEL_1 = new Priority(1);

	static final Priority LEVEL_0 = new Priority(0);

	static final Priority LEVEL_3 = new Priority(3);

	static final Priority LEVEL_4 = new Priority(4);

	static final Priority LEVEL_5 = new Priority(5);

	public final int code;

	Priority(int code) {
		try {
			this.code = code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "js.<init>(" + ')');
		}
	}
}
