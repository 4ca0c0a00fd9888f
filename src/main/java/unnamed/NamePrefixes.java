package unnamed;

/**
 * The icon tags a name may start with in a script string, "<img=0>" and "<img=1>" (seven
 * characters each).
 */
public final class NamePrefixes {

	NamePrefixes() {
	}

	/** The image tag of icon index. */
	public static String get(int index, byte guard) {
		return Applet3.imgTag(index, guard);
	}
}
