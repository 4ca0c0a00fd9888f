/*
 * Represents a tile position as a plane, an x and a y. Each field is stored scaled and read back
 * through a fixed multiplier, so only the products have meaning. A position can be built from
 * explicit values, from a packed int, or from a ScreenPoint whose fine coordinates are shifted
 * down by 9. pack joins the three fields as plane<<28 | x<<14 | y. hashCode uses this packed form,
 * which fits equals, since both depend on all three fields. The text methods split each of x and y
 * into a quotient and a remainder by 64. The file also holds small script ops and a
 * character-replacement helper.
 */
package unnamed;

public class Coordinate2 {
	public int plane;
	public int tileX;
	public int tileY;

	/**
	 * Compares the three decoded fields one by one and stops at the first difference.
	 * equalsCoords, matchesCoords, sameLocation and coincides perform the same check.
	 */
	boolean is(Coordinate2 other) {
		if (-1196594419 * this.plane != -1196594419 * other.plane) {
			return false;
		}

		if (this.tileX * -474761043 != other.tileX * -474761043) {
			return false;
		}

		if (this.tileY * -1616002341 != other.tileY * -1616002341) {
			return false;
		}

		return true;
	}

	public Coordinate2(int plane, int tileX, int tileY) {
		try {
			// Each argument is stored scaled by its field's multiplier, the same form the packed
			// constructor and setFromPosition write.
			this.plane = plane * 2008767429;
			this.tileX = tileX * 1760455461;
			this.tileY = -1701156525 * tileY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.<init>(").append(')').toString());
		}
	}

	// Unpacks plane (2 bits), x (14 bits) and y (14 bits); -1 means no position.
	public Coordinate2(int packed) {
		try {
			if (-1 == packed) {
				// Stores a plane of -1 in scaled form, the multiplier times -1. tileX and tileY
				// keep their default of 0, which matches the no-argument constructor.
				this.plane = -2008767429;
			}
			else {
				// Plane comes from bits 28–29, x from bits 14–27 and y from bits 0–13. For
				// example, 0x10004005 gives plane 1, x 1 and y 5.
				this.plane = (packed >> 28 & 3) * 2008767429;
				this.tileX = (packed >> 14 & 16383) * 1760455461;
				this.tileY = (packed & 16383) * -1701156525;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.<init>(").append(')').toString());
		}
	}

	public void setFromPosition(ScreenPoint position, int unused) {
		try {
			this.plane = 1551906837 * position.plane;
			// Shifting right by 9 turns fine units into tiles, dividing by 512 and rounding down.
			// For example, a fine x of 1536 gives tile 3 and 1535 gives tile 2. copyFromPosition
			// performs the same conversion.
			this.tileX = (position.x * 1375873019 >> 9) * 1760455461;
			this.tileY = -1701156525 * (20693755 * position.z >> 9);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.m(").append(')').toString());
		}
	}

	/**
	 * Returns the same value as pack and hashCode. packedCode, packedHash and packedBits return it
	 * too.
	 */
	public int packedValue() {
		return this.pack(-1537878188);
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (this == other) {
				return true;
			}
			if (!(other instanceof Coordinate2)) {
				return false;
			}
			// After the identity and type checks, equality rests only on plane, x and y.
			// equalsTile, equalsKey, equalsOther and equalsAny follow the same steps.
			return this.equalsCoords((Coordinate2) other, -609609448);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.equals(").append(')').toString());
		}
	}

	boolean equalsCoords(Coordinate2 other, int unused) {
		try {
			if (-1196594419 * this.plane != -1196594419 * other.plane) {
				return false;
			}
			if (this.tileX * -474761043 != other.tileX * -474761043) {
				return false;
			}
			if (this.tileY * -1616002341 != other.tileY * -1616002341) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.d(").append(')').toString());
		}
	}

	@Override
	public int hashCode() {
		try {
			return this.pack(966754651);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.hashCode(").append(')').toString());
		}
	}

	@Override
	public String toString() {
		try {
			// Prints plane, x/64, y/64, x%64 and y%64, separated by commas. For example, plane 0
			// with x 200 and y 70 gives "0,3,1,8,6". formatCoords, describe, toLabel and
			// toReadable build the same string.
			return this.plane * -1196594419 + "," + (-474761043 * this.tileX >> 6) + "," + (-1616002341 * this.tileY >> 6) + ","
					+ (-474761043 * this.tileX & 0x3f) + "," + (-1616002341 * this.tileY & 0x3f);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.toString(").append(')').toString());
		}
	}

	public int packedCode() {
		return this.pack(717016650);
	}

	public boolean equalsTile(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Coordinate2)) {
			return false;
		}
		return this.equalsCoords((Coordinate2) other, 126989338);
	}

	public String formatCoords() {
		return this.plane * -1196594419 + "," + (-474761043 * this.tileX >> 6) + "," + (-1616002341 * this.tileY >> 6) + ","
				+ (-474761043 * this.tileX & 0x3f) + "," + (-1616002341 * this.tileY & 0x3f);
	}

	public boolean equalsKey(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof Coordinate2)) {
			return false;
		}

		return this.equalsCoords((Coordinate2) other, -1942864255);
	}

	public String describe() {
		return this.plane * -1196594419 + "," + (-474761043 * this.tileX >> 6) + "," + (-1616002341 * this.tileY >> 6) + ","
				+ (-474761043 * this.tileX & 0x3f) + "," + (-1616002341 * this.tileY & 0x3f);
	}

	public String toLabel() {
		return this.plane * -1196594419 + "," + (-474761043 * this.tileX >> 6) + "," + (-1616002341 * this.tileY >> 6) + ","
				+ (-474761043 * this.tileX & 0x3f) + "," + (-1616002341 * this.tileY & 0x3f);
	}

	public boolean equalsOther(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Coordinate2)) {
			return false;
		}
		return this.equalsCoords((Coordinate2) other, -391240307);
	}

	// Packs plane, x and y into one int.
	public int pack(int unused) {
		try {
			// x and y must fit in 14 bits and plane in 2 bits for the packed constructor to split
			// the result back apart. For example, plane 1, x 1 and y 5 give 0x10004005.
			return -1196594419 * this.plane << 28 | this.tileX * -474761043 << 14 | -1616002341 * this.tileY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.f(").append(')').toString());
		}
	}

	public boolean equalsAny(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Coordinate2)) {
			return false;
		}
		return this.equalsCoords((Coordinate2) other, -299059071);
	}

	public int packedHash() {
		return this.pack(-1421451677);
	}

	public String toReadable() {
		return this.plane * -1196594419 + "," + (-474761043 * this.tileX >> 6) + "," + (-1616002341 * this.tileY >> 6) + ","
				+ (-474761043 * this.tileX & 0x3f) + "," + (-1616002341 * this.tileY & 0x3f);
	}

	public void copyFromPosition(ScreenPoint position) {
		this.plane = 1551906837 * position.plane;
		this.tileX = (position.x * 1375873019 >> 9) * 1760455461;
		this.tileY = -1701156525 * (20693755 * position.z >> 9);
	}

	public int packedBits() {
		return -1196594419 * this.plane << 28 | this.tileX * -474761043 << 14 | -1616002341 * this.tileY;
	}

	boolean matchesCoords(Coordinate2 other) {
		if (-1196594419 * this.plane != -1196594419 * other.plane) {
			return false;
		}
		if (this.tileX * -474761043 != other.tileX * -474761043) {
			return false;
		}
		if (this.tileY * -1616002341 != other.tileY * -1616002341) {
			return false;
		}
		return true;
	}

	boolean sameLocation(Coordinate2 other) {
		if (-1196594419 * this.plane != -1196594419 * other.plane) {
			return false;
		}
		if (this.tileX * -474761043 != other.tileX * -474761043) {
			return false;
		}
		if (this.tileY * -1616002341 != other.tileY * -1616002341) {
			return false;
		}
		return true;
	}

	public Coordinate2() {
		try {
			// A new position reads as plane -1 with x and y at 0, the same state the packed
			// constructor gives for -1.
			this.plane = -2008767429;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.<init>(").append(')').toString());
		}
	}

	boolean coincides(Coordinate2 other) {
		if (-1196594419 * this.plane != -1196594419 * other.plane) {
			return false;
		}
		if (this.tileX * -474761043 != other.tileX * -474761043) {
			return false;
		}
		if (this.tileY * -1616002341 != other.tileY * -1616002341) {
			return false;
		}
		return true;
	}

	static final void discardTop(ScriptState stack, byte unused) {
		try {
			// Pops one int and ignores its value.
			stack.intStackSize -= 1418279309;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.vs(").append(')').toString());
		}
	}

	static final void printScriptString(ScriptState stack, int unused) {
		try {
			// Pops the top object and prints it. A value that is not a String fails the cast, and
			// the handler wraps the failure.
			ConsoleOutput.print((String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483], true, -272585670);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.ym(").append(')').toString());
		}
	}

	static final void noOp(ScriptState stack, byte unused) {
		try {
			// Leaves both stacks unchanged.
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.avb(").append(')').toString());
		}
	}

	public static String replaceCharWith(String text, char target, String replacement, int unused) {
		try {
			int textLength = text.length();
			int replacementLength = replacement.length();
			int capacity = textLength;
			// Each replaced character adds replacement length minus 1 to the final length. With a
			// one-character replacement, growth is 0, the counting pass is skipped and the
			// capacity stays at the text length.
			int growth = replacementLength - 1;
			// Pre-size the builder for every replaced character.
			if (0 != growth) {
				int position = 0;
				while (true) {
					// Counts occurrences only, to pre-size the builder. For "a.b.c" with "--", two
					// matches give a capacity of 5 + 2 = 7. With an empty replacement, growth is
					// -1 and the capacity shrinks; it cannot drop below 0, because there are never
					// more matches than characters.
					position = text.indexOf(target, position);
					if (position < 0) {
						break;
					}
					position++;
					capacity += growth;
				}
			}

			StringBuilder builder = new StringBuilder(capacity);
			int start = 0;
			while (true) {
				// Copies the text between matches, then the replacement, and resumes just past the
				// matched character. For example, "a.b.c" becomes "a--b--c". Text without the
				// target comes back as an equal copy.
				int found = text.indexOf(target, start);
				if (found < 0) {
					builder.append(text.substring(start));
					return builder.toString();
				}

				builder.append(text.substring(start, found));
				builder.append(replacement);
				start = found + 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.t(").append(')').toString());
		}
	}

	static final void openSelectedInterface(ScriptState stack, int unused) {
		try {
			// Uses the secondary reference when useSecondary is set and the primary one otherwise.
			// Its entity and context are passed on with the stack.
			WidgetRef ref = stack.useSecondary
					? stack.secondaryRef
					: stack.primaryRef;
			ScriptOps11.setStringArgTrimmed(ref.entity, ref.context, stack,
					1559390009);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.nr(").append(')').toString());
		}
	}

	static final void pushSkillValue(ScriptState stack, int unused) {
		try {
			// Pushes the int value of the texture quality option without popping anything first,
			// so the stack grows by one.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.textureQuality
					.intValue((byte) -61);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.aow(").append(')').toString());
		}
	}

	public static final int scaleAlphaValue(int alphaInput, int percent, int ignored) {
		try {
			// An input of -1 is not scaled; the fixed value 12345678 is returned for it.
			if (-1 == alphaInput) {
				return 12345678;
			}

			// Only the low 7 bits are scaled by percent/128 and clamped to 2..126; the upper bits
			// in mask 0xff80 are kept. For example, input 0x0140 with percent 64 gives a low part
			// of 32 and returns 0x0120.
			int scaled = percent * (alphaInput & 127) >> 7;
			if (scaled < 2) {
				scaled = 2;
			} else if (scaled > 126) {
				scaled = 126;
			}

			return (alphaInput & '\uff80') + scaled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.r(").append(')').toString());
		}
	}

	static boolean checkAuthStatus(int ignored) {
		try {
			// With no top menu entry, the answer is false and nothing is changed.
			if (null == LobbyController.topEntry) {
				return false;
			}

			// A top menu entry's action opcode of 2000 or more is lowered by 2000 before the check,
			// so such an opcode can still equal 1007 afterward.
			if (-1269690691 * LobbyController.topEntry.opcode >= 2000) {
				// The lowering is written into the entry itself, not into a local copy, so the
				// entry keeps the reduced opcode for any later reader.
				LobbyController.topEntry.opcode -= 602622992;
			}

			if (-1269690691 * LobbyController.topEntry.opcode == 1007) {
				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.w(").append(')').toString());
		}
	}
}
