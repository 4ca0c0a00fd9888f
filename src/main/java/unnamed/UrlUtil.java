/*
 * Converts between Java strings and URL form encoding. Letters, digits and . - * _ pass through, a
 * space becomes a plus sign, and any other character becomes a percent sign followed by two hex
 * digits of one byte. Encoding gets that byte from SortOrder.charToCp1252, and decoding passes it
 * to CharDecoder.decodeChar. Two static helpers sit alongside: one picks an id from an Npc's
 * definition by its current animation, and one dispatches a script op on an id taken from the
 * script stack.
 */
package unnamed;

public class UrlUtil {

	public static int outputVersion;

	static int cursor;

	UrlUtil() throws Throwable {
		try {
			// Error is not a RuntimeException, so it passes the catch below and every construction
			// fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zg.<init>(" + ')');
		}
	}

	public static String urlDecode(String text) {
		StringBuilder builder = new StringBuilder();
		int length = text.length();

		int index;
		int value;
		for (index = 0; index < length; ++index) {
			char current = text.charAt(index);
			// A percent sign needs two chars after it: in "ab%4" the '%' is at index 2, and length
			// 4 is not greater than 2 + 2, so '%' and '4' stay literal.
			if (current == 37 && length > index + 2) {
				char digit = text.charAt(1 + index);
				value = 0;
				int high;
				if (digit >= 48 && digit <= 57) {
					high = digit - 48;
				} else if (digit >= 97 && digit <= 102) {
					high = 10 + digit - 97;
				} else {
					if (digit < 65 || digit > 70) {
						builder.append('%');
						continue;
					}

					high = digit + 10 - 65;
				}

				// "%41" gives 4 * 16 + 1 = 65, and "%4a" and "%4A" both give 74.
				value = high * 16;
				digit = text.charAt(2 + index);
				if (digit >= 48 && digit <= 57) {
					value += digit - 48;
				} else if (digit >= 97 && digit <= 102) {
					value += digit + 10 - 97;
				} else {
					// A bad second digit appends '%' without skipping the pair, so the following
					// passes copy both chars and "%4G" stays "%4G".
					if (digit < 65 || digit > 70) {
						builder.append('%');
						continue;
					}

					value += 10 + digit - 65;
				}

				// A decoded 0, or a byte that CharUtil2.isValidChar rejects, is dropped, yet index
				// still skips both hex digits.
				if (value != 0 && CharUtil2.isValidChar((byte) value, 65535)) {
					builder.append(CharDecoder.decodeChar((byte) value, -540604593));
				}

				index += 2;
			} else if (current == 43) {
				builder.append(' ');
			} else {
				builder.append(current);
			}
		}

		return builder.toString();
	}

	public static String urlEncode(CharSequence text) {
		int length = text.length();
		StringBuilder builder = new StringBuilder(length);

		for (int index = 0; index < length; ++index) {
			char current = text.charAt(index);
			if (current >= 97 && current <= 122 || current >= 65 && current <= 90 || current >= 48 && current <= 57 || current == 46 || 45 == current || current == 42 || current == 95) {
				builder.append(current);
			} else if (' ' == current) {
				builder.append('+');
			} else {
				byte encoded = SortOrder.charToCp1252(current, 2071325053);
				builder.append('%');
				// The mask removes the byte's sign extension, so byte -128 gives nibbles 8 and 0
				// and the text "%80".
				int nibble = encoded >> 4 & 15;
				if (nibble >= 10) {
					// Adding 55 maps nibbles 10 to 15 onto 'A' to 'F', so escapes are uppercase.
					builder.append((char) (nibble + 55));
				} else {
					builder.append((char) (nibble + 48));
				}

				nibble = encoded & 15;
				if (nibble >= 10) {
					builder.append((char) (nibble + 55));
				} else {
					builder.append((char) (nibble + 48));
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Same decoding as urlDecode; only the trailing argument to decodeChar differs.
	 */
	public static String urlDecodeAlt(String text) {
		StringBuilder builder = new StringBuilder();
		int length = text.length();

		int index;
		int value;
		for (index = 0; index < length; ++index) {
			char current = text.charAt(index);
			if (current == 37 && length > index + 2) {
				char digit = text.charAt(1 + index);
				value = 0;
				int high;
				if (digit >= 48 && digit <= 57) {
					high = digit - 48;
				} else if (digit >= 97 && digit <= 102) {
					high = 10 + digit - 97;
				} else {
					if (digit < 65 || digit > 70) {
						builder.append('%');
						continue;
					}

					high = digit + 10 - 65;
				}

				value = high * 16;
				digit = text.charAt(2 + index);
				if (digit >= 48 && digit <= 57) {
					value += digit - 48;
				} else if (digit >= 97 && digit <= 102) {
					value += digit + 10 - 97;
				} else {
					if (digit < 65 || digit > 70) {
						builder.append('%');
						continue;
					}

					value += 10 + digit - 65;
				}

				if (value != 0 && CharUtil2.isValidChar((byte) value, 65535)) {
					builder.append(CharDecoder.decodeChar((byte) value, -1675202873));
				}

				index += 2;
			} else if (current == 43) {
				builder.append(' ');
			} else {
				builder.append(current);
			}
		}

		return builder.toString();
	}

	/**
	 * Same encoding as urlEncode, apart from the trailing argument to charToCp1252.
	 */
	public static String urlEncodeAlt(CharSequence text) {
		int length = text.length();
		StringBuilder builder = new StringBuilder(length);

		for (int index = 0; index < length; ++index) {
			char current = text.charAt(index);
			if (current >= 97 && current <= 122 || current >= 65 && current <= 90 || current >= 48 && current <= 57 || current == 46 || 45 == current || current == 42 || current == 95) {
				builder.append(current);
			} else if (' ' == current) {
				builder.append('+');
			} else {
				byte encoded = SortOrder.charToCp1252(current, 1559600655);
				builder.append('%');
				int nibble = encoded >> 4 & 15;
				if (nibble >= 10) {
					builder.append((char) (nibble + 55));
				} else {
					builder.append((char) (nibble + 48));
				}

				nibble = encoded & 15;
				if (nibble >= 10) {
					builder.append((char) (nibble + 55));
				} else {
					builder.append((char) (nibble + 48));
				}
			}
		}

		return builder.toString();
	}

	static int resolveSlot(Npc actor, int dummy) {
		try {
			SceneObjectDefinition2 state = actor.definition;
			// A state with child ids is first resolved to a variant; if none is found, the result
			// is -1.
			if (null != state.childIds) {
				state = state.resolveChild(Defaults.slotTable, Defaults.slotTable, 1824136540);
				if (state == null) {
					return -1;
				}
			}

			int level = state.baseId * 1611532691;
			AnimationSet slots = actor.getAnimationSet((short) 719);
			int selected = actor.renderer.currentId(-1212138977);
			// With a selection that is not locked, ids matching the first four slots give walkId
			// and ids matching the next four give runId; any other id keeps baseLevel.
			if (selected != -1 && !actor.renderer.requireCondition) {
				// Walk slots are tested before run slots, so an id found in both groups gives
				// walkId.
				if (slots.walkForward * -1695215951 == selected || selected == 1890187753 * slots.walkBackward || 1651720049 * slots.walkLeft == selected || slots.walkRight * -120909917 == selected) {
					level = state.walkId * 1723246555;
				} else if (-2096879667 * slots.runForward == selected || selected == slots.runBackward * -896178035 || selected == slots.runLeft * -579486283 || selected == slots.runRight * -915024123) {
					level = state.runId * -1642976233;
				}
			} else {
				// With no selection, or when input is locked, idleId is used.
				level = state.idleId * -2047415399;
			}

			return level;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zg.w(" + ')');
		}
	}

	static final void runScript(ScriptState script, int dummy) {
		try {
			// Takes one int off the script's int stack. Its upper 16 bits select the group (id
			// 196613 gives 196613 >> 16 = 3), and the whole id selects the entry.
			int id = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			Scripts.dispatch(ParamUtil.lookupEntry(id, 226785853), ParamTypes.groups[id >> 16], script, 1610780948);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zg.jx(" + ')');
		}
	}

}
