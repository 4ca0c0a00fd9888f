/*
 * Static helpers for characters and strings: ASCII and printable-character tests, hashes that fold
 * each char into the running value times 31, splitting on a single char and replacing it, integer
 * validation and radix formatting, Levenshtein distance and null-tolerant concatenation. Many
 * helpers are exact copies of one another under different names. The int hashes differ only in
 * whether each char first passes through SortOrder.charToCp1252 and in the constant passed to it.
 * A few client routines sit alongside them: drawing an actor's icon into an 18-pixel grid and
 * recording its hit area, adding menu entries for a selected actor, and queueing an event under a
 * 64-bit key.
 */
package unnamed;

public final class StringUtil2 {

	/**
	 * Throws Error on every call; Error is not a RuntimeException, so the catch never runs and the
	 * Error itself reaches the caller.
	 */
	StringUtil2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "vl.<init>(" + ')');
		}
	}

	/**
	 * ASCII only: accented letters and non-ASCII digits return false.
	 */
	public static boolean isAlphanumeric(char c) {
		return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
	}

	/**
	 * (hash << 5) - hash equals hash * 31, and overflow wraps silently; each char first passes
	 * through SortOrder.charToCp1252 with a fixed constant.
	 */
	public static int hashChars(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + SortOrder.charToCp1252(charSequence.charAt(i), 210694065);
		}

		return hash;
	}

	/**
	 * Only a nonnegative value with unsigned set goes through RadixFormat; negative values, and
	 * all values when unsigned is false, use String.valueOf.
	 */
	public static String toDecimalString(int value, boolean unsigned) {
		if(unsigned && value >= 0) {
			return RadixFormat.toRadixString(value, 10, unsigned, -2000382125);
		} else {
			return String.valueOf(value);
		}
	}

	/**
	 * With countChar giving the number of delimiters, there is one slot per delimiter plus one,
	 * and empty pieces are kept: "a,,b" on ',' gives ["a", "", "b"], a trailing delimiter adds a
	 * trailing "", and input without the delimiter gives a one-element array. splitByChar,
	 * splitOnChar and splitAt are copies.
	 */
	public static String[] split(String input, char delimiter) {
		int count = ScriptFlags.countChar(input, delimiter, (byte)30);
		String[] result = new String[count + 1];
		int idx = 0;
		int start = 0;

		for(int n = 0; n < count; ++n) {
			int end;
			// The scan has no end-of-string check, so it relies on countChar returning exactly the
			// number of delimiters in input.
			for(end = start; input.charAt(end) != delimiter; ++end) {
				;
			}

			result[idx++] = input.substring(start, end);
			start = end + 1;
		}

		result[count] = input.substring(start);
		return result;
	}

	/**
	 * The first pass sizes the builder exactly and is skipped when the replacement is one
	 * character long. An empty replacement deletes every match. For example, "a.b.c" with '.'→"--"
	 * gives 5 + 2*1 = 7 characters, "a--b--c".
	 */
	public static String replaceChar(String input, char find, String replace) {
		int count = input.length();
		// each replacement grows the result by the replacement's length minus the removed char
		int growth = replace.length() - 1;
		int start = 0;

		while(0 != growth && (start = input.indexOf(find, start)) >= 0) {
			// Moving start one past the match stops the next indexOf from finding the same
			// position again.
			++start;
			count += growth;
		}

		StringBuilder translation = new StringBuilder(count);
		start = 0;

		// Copies the text up to each match and then the replacement; start = end + 1 skips the
		// matched char, and once indexOf finds no more matches the tail is appended.
		while(true) {
			int end = input.indexOf(find, start);
			if(end < 0) {
				translation.append(input.substring(start));
				return translation.toString();
			}

			translation.append(input.substring(start, end));
			translation.append(replace);
			start = end + 1;
		}
	}

	/**
	 * Checks whether the text would parse as an int without returning the value. A leading '-' is
	 * accepted whether or not signed is set, and a leading '+' only when signed is; a lone sign or
	 * an empty sequence returns false because notEmpty stays false. A radix outside 2..36 throws.
	 */
	static boolean isValidInteger(CharSequence charSequence, int radix, boolean signed) {
		if(radix >= 2 && radix <= 36) {
			boolean negative = false;
			boolean notEmpty = false;
			int value = 0;
			int len = charSequence.length();

			for(int i = 0; i < len; ++i) {
				int digit = charSequence.charAt(i);
				if(i == 0) {
					if(45 == digit) {
						negative = true;
						continue;
					}

					if(43 == digit && signed) {
						continue;
					}
				}

				// Letters of either case map to 10..35 ('A' - 55 and 'a' - 87 both give 10), and a
				// digit that is not below radix rejects the text.
				if(digit >= 48 && digit <= 57) {
					digit -= 48;
				} else if(digit >= 65 && digit <= 90) {
					digit -= 55;
				} else {
					if(digit < 97 || digit > 122) {
						return false;
					}

					digit -= 87;
				}

				if(digit >= radix) {
					return false;
				}

				// Negative input is accumulated downward, which lets the extra negative value of
				// the int range pass: "-2147483648" is valid in radix 10.
				if(negative) {
					digit = -digit;
				}

				int newVal = value * radix + digit;
				// Dividing back must give the previous value. For "2147483648", 214748364 * 10 + 8
				// wraps to -2147483648, and -2147483648 / 10 = -214748364 differs from 214748364,
				// so the method returns false.
				if(newVal / radix != value) {
					return false;
				}

				value = newVal;
				notEmpty = true;
			}

			return notEmpty;
		} else {
			throw new IllegalArgumentException("" + radix);
		}
	}

	/**
	 * Same formula as hashChars; only the constant passed to SortOrder.charToCp1252 differs, as in
	 * hashCharsAlt, hashCharsSalted and hashCharsSeeded2.
	 */
	public static int hashCharsSeeded(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + SortOrder.charToCp1252(charSequence.charAt(i), 1759685695);
		}

		return hash;
	}

	public static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Accepts ASCII space through '~', U+00A0..U+00FF and five more chars: the euro sign, Œ, œ, Ÿ
	 * and the em dash. Controls such as '\t' and anything else, e.g. U+0080, return false.
	 * isPrintableChar and isPrintableCharAlt are copies.
	 */
	public static boolean isPrintable(char c) {
		if(c < ' ' || c > '~') {
			if(c >= '\u00a0' && c <= '\u00ff') {
				return true;
			} else if(c != '\u20ac' && c != '\u0152' && c != '\u2014' && '\u0153' != c && '\u0178' != c) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	public static int hashCharsAlt(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + SortOrder.charToCp1252(charSequence.charAt(i), 495611542);
		}

		return hash;
	}

	public static int hashCharsSalted(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + SortOrder.charToCp1252(charSequence.charAt(i), 502016510);
		}

		return hash;
	}

	/**
	 * Hashes the raw chars with the same formula as String.hashCode, so a String gives the same
	 * value it gives there; "ab" gives 97 * 31 + 98 = 3105. hashCharsUnseeded is identical.
	 */
	public static int hashCharsPlain(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + charSequence.charAt(i);
		}

		return hash;
	}

	public static int hashCharsUnseeded(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + charSequence.charAt(i);
		}

		return hash;
	}

	/**
	 * Passes signed = true; parseIntDefault makes the same call with a different last constant.
	 */
	public static int parseInt(CharSequence charSequence, int radix) {
		return RenderSettings.parseRadixInt(charSequence, radix, true, (short)-3813);
	}

	/**
	 * Same two-pass algorithm as replaceChar and substituteChar.
	 */
	public static String replaceAllChars(String str, char find, String replacement) {
		int count = str.length();
		int len = replacement.length() - 1;
		int start = 0;

		while(0 != len && (start = str.indexOf(find, start)) >= 0) {
			++start;
			count += len;
		}

		StringBuilder newStr = new StringBuilder(count);
		start = 0;

		while(true) {
			int end = str.indexOf(find, start);
			if(end < 0) {
				newStr.append(str.substring(start));
				return newStr.toString();
			}

			newStr.append(str.substring(start, end));
			newStr.append(replacement);
			start = end + 1;
		}
	}

	/**
	 * ASCII letters only; isAsciiLetter is identical.
	 */
	public static boolean isLetter(char c) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	public static boolean isAsciiLetter(char c) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	/**
	 * Calls ScriptUtils.isValidInteger with radix 10 and signed true; isIntegerString makes the
	 * same call.
	 */
	public static boolean isNumericString(CharSequence charSequence) {
		return ScriptUtils.isValidInteger(charSequence, 10, true, (byte)-90);
	}

	/**
	 * 64-bit version of the raw-char hash, so it wraps only on longer inputs; "ab" still gives
	 * 3105. hashCharsLongAlt and hashCharsLongC are identical.
	 */
	public static long hashCharsLong(CharSequence charSequence) {
		long hash = 0L;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + (long)charSequence.charAt(i);
		}

		return hash;
	}

	public static long hashCharsLongAlt(CharSequence charSequence) {
		long hash = 0L;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + (long)charSequence.charAt(i);
		}

		return hash;
	}

	public static boolean isDecimalDigit(char c) {
		return c >= '0' && c <= '9';
	}

	public static int parseIntDefault(CharSequence charSequence, int radix) {
		return RenderSettings.parseRadixInt(charSequence, radix, true, (short)-23793);
	}

	/**
	 * Computes edit distance, with insert, delete and substitute each costing 1, and keeps only
	 * two rows of aLen + 1 ints. Chars are compared exactly, so case matters: "kitten" vs
	 * "sitting" gives 3. If either side is empty, the other's length is returned without
	 * allocating. levenshteinDistanceCs and levenshteinDistanceStr are copies.
	 */
	public static int levenshteinDistance(CharSequence a, CharSequence b) {
		int aLen = a.length();
		int bLen = b.length();
		if(aLen == 0) {
			return bLen;
		} else if(0 == bLen) {
			return aLen;
		} else {
			int[] previousRow = new int[aLen + 1];
			int[] currentRow = new int[1 + aLen];

			int i;
			for(i = 0; i <= aLen; ++i) {
				previousRow[i] = i;
			}

			for(i = 1; i <= bLen; ++i) {
				currentRow[0] = i;
				char bChar = b.charAt(i - 1);

				for(int j = 1; j <= aLen; ++j) {
					// Takes the cheaper of an insertion (left cell + 1) and a deletion (cell above
					// + 1); the diagonal adds 0 on a match or 1 for a substitution.
					int cost = Math.min(currentRow[j - 1] + 1, previousRow[j] + 1);
					int subCost = previousRow[j - 1] + (a.charAt(j - 1) == bChar ? 0 : 1);
					currentRow[j] = Math.min(cost, subCost);
				}

				// After the swap, previousRow holds the row just filled, which is why the answer
				// is read from previousRow.
				int[] temp = previousRow;
				previousRow = currentRow;
				currentRow = temp;
			}

			return previousRow[aLen];
		}
	}

	public static int levenshteinDistanceCs(CharSequence a, CharSequence b) {
		int aLen = a.length();
		int bLen = b.length();
		if(aLen == 0) {
			return bLen;
		} else if(0 == bLen) {
			return aLen;
		} else {
			int[] previousRow = new int[aLen + 1];
			int[] currentRow = new int[1 + aLen];

			int i;
			for(i = 0; i <= aLen; ++i) {
				previousRow[i] = i;
			}

			for(i = 1; i <= bLen; ++i) {
				currentRow[0] = i;
				char bChar = b.charAt(i - 1);

				for(int j = 1; j <= aLen; ++j) {
					int cost = Math.min(currentRow[j - 1] + 1, previousRow[j] + 1);
					int subCost = previousRow[j - 1] + (a.charAt(j - 1) == bChar ? 0 : 1);
					currentRow[j] = Math.min(cost, subCost);
				}

				int[] temp = previousRow;
				previousRow = currentRow;
				currentRow = temp;
			}

			return previousRow[aLen];
		}
	}

	public static int levenshteinDistanceStr(CharSequence a, CharSequence b) {
		int aLen = a.length();
		int bLen = b.length();
		if(aLen == 0) {
			return bLen;
		} else if(0 == bLen) {
			return aLen;
		} else {
			int[] previousRow = new int[aLen + 1];
			int[] currentRow = new int[1 + aLen];

			int i;
			for(i = 0; i <= aLen; ++i) {
				previousRow[i] = i;
			}

			for(i = 1; i <= bLen; ++i) {
				currentRow[0] = i;
				char bChar = b.charAt(i - 1);

				for(int j = 1; j <= aLen; ++j) {
					int cost = Math.min(currentRow[j - 1] + 1, previousRow[j] + 1);
					int subCost = previousRow[j - 1] + (a.charAt(j - 1) == bChar ? 0 : 1);
					currentRow[j] = Math.min(cost, subCost);
				}

				int[] temp = previousRow;
				previousRow = currentRow;
				currentRow = temp;
			}

			return previousRow[aLen];
		}
	}

	/**
	 * With forceSign and a nonnegative value, builds "+" and lowercase digits by hand; otherwise
	 * it uses Integer.toString, which adds '-' for negatives and no sign for other values. A radix
	 * outside 2..36 throws.
	 */
	static String toRadixString(int value, int radix, boolean forceSign) {
		if(radix >= 2 && radix <= 36) {
			if(forceSign && value >= 0) {
				// The length starts at 2, for the sign and the lowest digit, and gains one per
				// further division. For 255 in radix 16, 255/16 = 15 and 15/16 = 0, so len = 3,
				// and digits fill from the right as 'f', 'f', giving "+ff"; 0 gives "+0".
				int len = 2;
				int tmp = value / radix;

				while(tmp != 0) {
					tmp /= radix;
					++len;
				}

				char[] chars = new char[len];
				chars[0] = 43;
				int mod = len - 1;

				while(mod > 0) {
					tmp = value;
					value /= radix;
					int digit = tmp - radix * value;
					if(digit >= 10) {
						chars[mod] = (char)(87 + digit);
					} else {
						chars[mod] = (char)('0' + digit);
					}

					--mod;
				}

				return new String(chars);
			} else {
				return Integer.toString(value, radix);
			}
		} else {
			throw new IllegalArgumentException("" + radix);
		}
	}

	public static boolean isPrintableChar(char c) {
		if(c < ' ' || c > '~') {
			if(c >= '\u00a0' && c <= '\u00ff') {
				return true;
			} else if(c != '\u20ac' && c != '\u0152' && c != '\u2014' && '\u0153' != c && '\u0178' != c) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	public static long hashCharsLongC(CharSequence charSequence) {
		long hash = 0L;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + (long)charSequence.charAt(i);
		}

		return hash;
	}

	public static int hashCharsSeeded2(CharSequence charSequence) {
		int hash = 0;
		int len = charSequence.length();

		for(int i = 0; i < len; ++i) {
			hash = (hash << 5) - hash + SortOrder.charToCp1252(charSequence.charAt(i), 1790034468);
		}

		return hash;
	}

	public static String[] splitByChar(String string, char delimiter) {
		int count = ScriptFlags.countChar(string, delimiter, (byte)41);
		String[] result = new String[count + 1];
		int resultIdx = 0;
		int strIdx = 0;

		for(int i = 0; i < count; ++i) {
			int startIdx;
			for(startIdx = strIdx; string.charAt(startIdx) != delimiter; ++startIdx) {
				;
			}

			result[resultIdx++] = string.substring(strIdx, startIdx);
			strIdx = startIdx + 1;
		}

		result[count] = string.substring(strIdx);
		return result;
	}

	public static boolean isIntegerString(CharSequence charSequence) {
		return ScriptUtils.isValidInteger(charSequence, 10, true, (byte)-93);
	}

	/**
	 * Elements must be CharSequence or null, or a ClassCastException is thrown; null is written as
	 * "null" and counted as 4 chars in the sizing pass, so the builder is sized exactly. A length
	 * of 0 returns "" without touching the array, and a single element returns its own toString.
	 */
	public static String concatObjects(Object[] array, int offset, int length) {
		if(length == 0) {
			return "";
		} else if(1 == length) {
			CharSequence first = (CharSequence)array[offset];
			if(first == null) {
				return "null";
			} else {
				return first.toString();
			}
		} else {
			int totalLen = length + offset;
			int totalSize = 0;

			int capacity;
			for(capacity = offset; capacity < totalLen; ++capacity) {
				CharSequence str = (CharSequence)array[capacity];
				if(str == null) {
					totalSize += 4;
				} else {
					totalSize += str.length();
				}
			}

			StringBuilder builder = new StringBuilder(totalSize);

			for(capacity = offset; capacity < totalLen; ++capacity) {
				CharSequence str = (CharSequence)array[capacity];
				if(str == null) {
					builder.append("null");
				} else {
					builder.append(str);
				}
			}

			return builder.toString();
		}
	}

	public static String[] splitOnChar(String string, char delimiter) {
		int count = ScriptFlags.countChar(string, delimiter, (byte)-61);
		String[] result = new String[count + 1];
		int resultIdx = 0;
		int strIdx = 0;

		for(int i = 0; i < count; ++i) {
			int startIdx;
			for(startIdx = strIdx; string.charAt(startIdx) != delimiter; ++startIdx) {
				;
			}

			result[resultIdx++] = string.substring(strIdx, startIdx);
			strIdx = startIdx + 1;
		}

		result[count] = string.substring(strIdx);
		return result;
	}

	public static String[] splitAt(String string, char delimiter) {
		int count = ScriptFlags.countChar(string, delimiter, (byte)17);
		String[] result = new String[count + 1];
		int resultIdx = 0;
		int strIdx = 0;

		for(int i = 0; i < count; ++i) {
			int startIdx;
			for(startIdx = strIdx; string.charAt(startIdx) != delimiter; ++startIdx) {
				;
			}

			result[resultIdx++] = string.substring(strIdx, startIdx);
			strIdx = startIdx + 1;
		}

		result[count] = string.substring(strIdx);
		return result;
	}

	public static String substituteChar(String input, char find, String replace) {
		int count = input.length();
		int growth = replace.length() - 1;
		int start = 0;

		while(0 != growth && (start = input.indexOf(find, start)) >= 0) {
			++start;
			count += growth;
		}

		StringBuilder translation = new StringBuilder(count);
		start = 0;

		while(true) {
			int end = input.indexOf(find, start);
			if(end < 0) {
				translation.append(input.substring(start));
				return translation.toString();
			}

			translation.append(input.substring(start, end));
			translation.append(replace);
			start = end + 1;
		}
	}

	public static boolean isPrintableCharAlt(char c) {
		if(c < ' ' || c > '~') {
			if(c >= '\u00a0' && c <= '\u00ff') {
				return true;
			} else if(c != '\u20ac' && c != '\u0152' && c != '\u2014' && '\u0153' != c && '\u0178' != c) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Builds a new array of the 15 constants on each call.
	 */
	static WidgetType[] getAllCodes(byte b) {
		try {
			return new WidgetType[]{WidgetType.TYPE_SHELL, WidgetType.TYPE_ROOF, WidgetType.TYPE_FLOOR, WidgetType.TYPE_DECOR, WidgetType.TYPE_NAV, WidgetType.TYPE_WALL, WidgetType.TYPE_CORNER, WidgetType.TYPE_MENU, WidgetType.TYPE_ROOM, WidgetType.TYPE_EXTRA, WidgetType.TYPE_VIEW, WidgetType.TYPE_INNER, WidgetType.TYPE_PORTAL, WidgetType.TYPE_JOIN, WidgetType.TYPE_TOOL};
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "vl.m(" + ')');
		}
	}

	/**
	 * Draws an actor's icon in a grid cell near a projected screen point and records a 16-by-16
	 * hit area for it. An icon id of -1, or no frames for that id, draws and records nothing.
	 * Decoded sprites are kept in client.iconCache under their icon id, so later draws reuse a
	 * sprite while it stays cached.
	 */
	static final void drawInventoryItem(Actor2 viewerActor, Actor2 actor, int lastItem, int startX, int startY, int reservedFirst, int reservedSecond, int clickX, int clickY, int itemId) {
		try {
			int spriteId = actor.getIconId((short)1076);
			if(-1 == spriteId) {
				return;
			}

			Sprite2 sprite = null;
			sprite = (Sprite2)client.iconCache.getNode(spriteId);
			if(sprite == null) {
				BitBuffer2[] frames = SpriteDecoder2.loadFrames(WidgetMenu.sharedCache, spriteId, 0);
				if(frames == null) {
					return;
				}

				sprite = Category.chatLoader.getLightBuffer(frames[0], true);
				client.iconCache.storeNode(sprite, spriteId);
			}

			Coordinate pos = viewerActor.getTransform().position;
			SceneBuilder.projectToScreen(viewerActor.plane, (int)pos.x, (int)pos.z, viewerActor.getHeight((byte)32) * 256, 0, false, false, 1567241722);
			int drawX = (int)(client.cursorPos[0] + (float)startX - 18.0F);
			int drawY = (int)(client.cursorPos[1] + (float)startY - 16.0F - 54.0F);
			// 4 rows per column, 18px cells
			drawX += lastItem / 4 * 18;
			drawY += lastItem % 4 * 18;
			sprite.drawAt(drawX, drawY);
			if(viewerActor == actor) {
				int color = -256;
				// An 18-pixel square starting one pixel up and left of the icon, drawn only when
				// the viewer is the actor itself.
				Category.chatLoader.drawRectOutline(drawX - 1, drawY - 1, 18, 18, color, 2087242365);
			}

			PlayerConstants overlayPos = ScriptOpcodes3.obtainPooledBuffer((byte)16);
			overlayPos.actor = actor;
			overlayPos.minX = 1793865415 * drawX;
			overlayPos.minY = drawY * 20599719;
			overlayPos.maxX = (drawX + 16) * -2098117085;
			overlayPos.maxY = (drawY + 16) * -671586753;
			client.iconAreas.addLast(overlayPos, 2147207096);
		} catch (RuntimeException var16) {
			throw ExceptionWrapper.wrapException(var16, "vl.jv(" + ')');
		}
	}

	/**
	 * Npc is tested before NpcEntity, so an object matching both takes the menu-entry branch; an
	 * Npc without a definition, and any other actor type, does nothing. In both branches the flag
	 * is true when the actor's plane differs from the plane of GameEngine.pool.
	 */
	static void refreshSelection(Actor2 actor, int unused) {
		try {
			if(actor instanceof Npc) {
				Npc clicked = (Npc)actor;
				if(null != clicked.definition) {
					boolean leftClickTriggered = clicked.plane != ((NpcEntity)GameEngine.pool).plane;
					ScoreComparator2.addMenuEntries(clicked, leftClickTriggered, 995357176);
				}
			} else if(actor instanceof NpcEntity) {
				NpcEntity clicked = (NpcEntity)actor;
				boolean leftClickTriggered = ((NpcEntity)GameEngine.pool).plane != clicked.plane;
				Renderer.drawEntityLabel(clicked, leftClickTriggered, (byte)1);
			}

		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "vl.h(" + ')');
		}
	}

	static void queueEvent(int keyPart1, int keyPart2, int firstValue, int secondValue, int dummy) {
		try {
			// keyPart2 fills the high 32 bits and keyPart1 the low 32 bits; keyPart1 = 5 and
			// keyPart2 = 2 give 8589934597.
			long key = ((long)keyPart2 << 32) | (long)keyPart1;
			Message message = ModelCache2.getInterned(17, key);
			message.refresh(-2093146388);
			message.intArg1 = -345466831 * firstValue;
			message.intArg2 = 1286073267 * secondValue;
		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrapException(var8, "vl.bd(" + ')');
		}
	}
}
