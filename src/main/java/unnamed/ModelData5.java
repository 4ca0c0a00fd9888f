/*
 * ModelData5 is a per-kit set of model ids and colour overrides. The constructor seeds every slot
 * from the TextDefinition defaults and copies its recolor and retexture arrays. decode then reads
 * a flags byte and replaces only the slots that the flags and the kit allow, in a fixed read order
 * that must match the byte stream. toEpochMillis and act are unrelated helpers that use a shared
 * calendar and a script stack.
 */
package unnamed;

public class ModelData5 {

	public int[] altBodyModels;
	static final int FLAG_COLORS = (1 << 1);
	public int[] headModels;
	static final int FLAG_TEXTURE_OVERRIDES = (1 << 3);
	public int[] bodyModels;
	static final int FLAG_COLOR_OVERRIDES = (1 << 2);
	static final int FLAG_OFFSETS = (1 << 0);
	public int[] altHeadModels; 
	public short[] recolors;
	public short[] retextures;

	ModelData5(TextDefinition kit) {
		try {
			// Body arrays hold three slots and head arrays two; decode writes at most these
			// indices.
			bodyModels = new int[3];
			altBodyModels = new int[3];
			headModels = new int[2];
			altHeadModels = new int[2];
			bodyModels[0] = -2134195669 * kit.animSetXA;
			bodyModels[1] = kit.animSetXB * -1953341313;
			bodyModels[2] = -438065135 * kit.animSetZC;
			altBodyModels[0] = 768403285 * kit.animSetZA;
			altBodyModels[1] = 242312645 * kit.animSetZB;
			altBodyModels[2] = -868387135 * kit.animSetZD;
			headModels[0] = kit.walkFlagX * 296640389;
			headModels[1] = 174074633 * kit.walkFlagY;
			altHeadModels[0] = kit.defaultMainId * -843005989;
			altHeadModels[1] = kit.animSetY * 1026335457;
			// Copies are made so that overrides in decode change only this instance, not the kit's
			// arrays; with a null source the field stays null.
			if (kit.modelColorsAlt != null) {
				recolors = new short[kit.modelColorsAlt.length];
				System.arraycopy(kit.modelColorsAlt, 0, recolors, 0,
						recolors.length);
			}
			if (kit.modelRetextureTo != null) {
				retextures = new short[kit.modelRetextureTo.length];
				System.arraycopy(kit.modelRetextureTo, 0, retextures, 0,
						retextures.length);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yr.<init>(" + ')');
		}
	}

	public static ModelData5 decode(TextDefinition kit, ByteReader buffer) {
		ModelData5 retData = new ModelData5(kit);
		int flags = buffer.readUnsignedByte((byte) -27);
		// Bit 0 gates body models, bit 1 head models, bit 2 recolors and bit 3 retextures.
		boolean offsets = (0 != (flags & FLAG_OFFSETS));
		boolean modelIds = (0 != (flags & FLAG_COLORS));
		boolean colorAlts = (0 != (flags & FLAG_COLOR_OVERRIDES));
		boolean retextureTo = (0 != (flags & FLAG_TEXTURE_OVERRIDES));
		int c;
		if (offsets) {
			retData.bodyModels[0] = buffer.readSmartNullable(-13770832);
			retData.altBodyModels[0] = buffer.readSmartNullable(-1795656050);
			// Slots 1 and 2 are read only when the kit's default for either id in that slot is not
			// -1; otherwise no bytes are consumed and the constructor values stay.
			if (-1 != (-1953341313 * kit.animSetXB)
					|| -1 != (242312645 * kit.animSetZB)) {
				retData.bodyModels[1] = buffer.readSmartNullable(1594717213);
				retData.altBodyModels[1] = buffer.readSmartNullable(1423658028);
			}

			if (-1 != -438065135 * kit.animSetZC
					|| -1 != -868387135 * kit.animSetZD) {
				retData.bodyModels[2] = buffer.readSmartNullable(1162420199);
				retData.altBodyModels[2] = buffer.readSmartNullable(-633567160);
			}
		}

		if (modelIds) {
			retData.headModels[0] = buffer.readSmartNullable(497235147);
			retData.altHeadModels[0] = buffer.readSmartNullable(-1188659460);
			if (-1 != (174074633 * kit.walkFlagY)
					|| -1 != 1026335457 * kit.animSetY) {
				retData.headModels[1] = buffer.readSmartNullable(292839596);
				retData.altHeadModels[1] = buffer.readSmartNullable(1680736209);
			}
		}

		int index;
		if (colorAlts) {
			// four 4-bit slot numbers, 15 marks an unused slot
			c = buffer.readShort(-283856563);
			int[] slots = new int[4];
			slots[0] = 15 & c;
			slots[1] = c >> 4 & 15;
			slots[2] = c >> 8 & 15;
			slots[3] = c >> 12 & 15;

			for (index = 0; index < 4; ++index) {
				if (slots[index] != 15) {
					retData.recolors[slots[index]] = (short) buffer
							.readShort(-46715345);
				}
			}
		}

		if (retextureTo) {
			// Same scheme with one byte and two nibbles: 0xF0 gives slot 0 and then 15, so one
			// short is read into retextures[0].
			c = buffer.readUnsignedByte((byte) 46);
			int[] slots = new int[2];
			slots[0] = 15 & c;
			slots[1] = c >> 4 & 15;

			for (index = 0; index < 2; ++index) {
				if (slots[index] != 15) {
					retData.retextures[slots[index]] = (short) buffer
							.readShort(1071475798);
				}
			}
		}

		return retData;
	}

	/**
	 * Clears the shared CalendarHolder.calendar before setting it, so fields left from earlier use
	 * cannot leak in. month goes straight to Calendar.set and so counts from 0, and the result
	 * uses that calendar's time zone.
	 */
	public static long toEpochMillis(int second, int minute, int hour, int day,
			int month, int year, byte ignored) {
		try {
			CalendarHolder.calendar.clear();
			CalendarHolder.calendar.set(year, month, day, hour, minute, second);
			return CalendarHolder.calendar.getTime().getTime();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yr.w(" + ')');
		}
	}

	static final void act(ScriptState state, int ignored) {
		try {
			// Pops a string and then an int. -1 is rejected; any other int is appended as a char,
			// and the result goes back into the string's own slot, so "ab" with 99 becomes "abc".
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347)
					* -1254652483];
			int ch = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (ch == -1) {
				throw new RuntimeException("");
			} else {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = text
						+ (char) ch;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yr.act(" + ')');
		}
	}
}
