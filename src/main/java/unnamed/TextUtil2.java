package unnamed;

/**
 * Player names in the form they are compared in: lower case, every run of gap characters made one
 * underscore, no gap at either end; a name starting with '#' stays as given.
 */
public final class TextUtil2 {

	TextUtil2() {
	}

	/**
	 * The compare form of name, where gaps are the characters listed in gaps (all Unicode spaces
	 * when gaps is null). Null when name is null, has nothing but gaps, or holds a character that
	 * is neither a letter, a digit nor a gap. A name starting with '#' comes back as given, as
	 * MarkupTags.matchesOption compares such names unchanged.
	 */
	public static String normalizeName(String name, char[] gaps, int guard) {
		try {
			if (name == null) {
				return null;
			}
			if (name.startsWith("#")) {
				return name;
			}
			StringBuilder builder = new StringBuilder(name.length());
			boolean pendingGap = false;
			for (int index = 0; index < name.length(); index++) {
				char c = name.charAt(index);
				if (isGap(c, gaps)) {
					pendingGap = builder.length() > 0;
					continue;
				}
				if (!Character.isLetterOrDigit(c)) {
					return null;
				}
				if (pendingGap) {
					builder.append('_');
					pendingGap = false;
				}
				builder.append(Character.toLowerCase(c));
			}
			return builder.length() == 0 ? null : builder.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextUtil2.normalizeName(" + ')');
		}
	}

	static boolean isGap(char c, char[] gaps) {
		if (gaps == null) {
			return Character.isSpaceChar(c) || c == '_';
		}
		for (char gap : gaps) {
			if (gap == c) {
				return true;
			}
		}
		return false;
	}
}
