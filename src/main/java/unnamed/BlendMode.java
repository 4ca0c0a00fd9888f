package unnamed;

/**
 * Six ranks 0 to 5. SIZE_5 and SIZE_0 are built first, then the static block builds the rest.
 */
public class BlendMode {
	public static final BlendMode SIZE_1;

	public static final BlendMode SIZE_5 = new BlendMode(5);

	static final BlendMode SIZE_2;

	public static final BlendMode SIZE_3;

	public static final BlendMode SIZE_0 = new BlendMode(0);

	public static final BlendMode SIZE_4;

	public final int rank;

	BlendMode(int rank) {
		try {
			this.rank = rank;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jq.<init>(" + ')');
		}
	}

	static {
		SIZE_2 = new BlendMode(2);
		SIZE_3 = new BlendMode(3);
		SIZE_1 = new BlendMode(1);
		SIZE_4 = new BlendMode(4);
	}

	/**
	 * Whether a texture drawn with blend mode code mode needs its alpha channel: every mode but 0,
	 * which draws opaque.
	 */
	static boolean hasAlpha(int mode, byte guard) {
		return mode != 0;
	}
}
