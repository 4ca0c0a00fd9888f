/*
 * Three identity-compared instances, NONE, HALF and FULL, act as an alignment enum: computeOffset
 * and both measure overloads turn an item size and a container width into a left offset. The class
 * also holds unrelated static helpers. These cover mode-number checks, timestamp formatting, two
 * script operations on a ScriptState int stack, a lazily built and cached list of screen modes,
 * and a conversion of byte arrays or buffers to byte[].
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Calendar;

public class Alignment2 {
	static final Alignment2 NONE = new Alignment2();
	static final Alignment2 HALF = new Alignment2();
	static final Alignment2 FULL = new Alignment2();
	public static int pendingIndex;
	public static client gameClient;
	/**
	 * The reference width is the larger of the view width and containerWidth. If that width is 765
	 * and size is 100, FULL gives 665 and HALF gives 332 (integer division drops the half pixel).
	 * NONE gives 0.
	 */
	public int computeOffset(int size, int containerWidth, int dummy) {
		try {
			int viewWidth = UiConstants.viewWidth * 1924549259 > containerWidth ? UiConstants.viewWidth * 1924549259 : containerWidth;
			if (this == NONE) {
				return 0;
			} else if (FULL == this) {
				return viewWidth - size;
			} else if (HALF == this) {
				return (viewWidth - size) / 2;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.f(" + ')');
		}
	}
	/**
	 * Returns the same result as computeOffset, but without the exception wrapping.
	 */
	public int measure(int size, int containerWidth) {
		int viewWidth = UiConstants.viewWidth * 1924549259 > containerWidth ? UiConstants.viewWidth * 1924549259 : containerWidth;
		if (this == NONE) {
			return 0;
		} else if (FULL == this) {
			return viewWidth - size;
		} else if (HALF == this) {
			return (viewWidth - size) / 2;
		} else {
			return 0;
		}
	}

	Alignment2() {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.<init>(" + ')');
		}
	}

	/**
	 * Each call builds a new array in the order NONE, HALF, FULL, so a caller may change it
	 * without affecting other callers.
	 */
	public static Alignment2[] values() {
		return new Alignment2[]{NONE, HALF, FULL};
	}

	public static Alignment2[] listValues() {
		return new Alignment2[]{NONE, HALF, FULL};
	}

	/**
	 * Accepts 8 through 13 and 1003; for example, 7 and 14 give false.
	 */
	static boolean isValidMode(int mode, int dummy) {
		try {
			if (mode != 9 && 10 != mode && 11 != mode && mode != 12 && mode != 13 && mode != 1003) {
				return mode == 8;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.bg(" + ')');
		}
	}
	/**
	 * usePrimary only chooses which helper is called with time. Both branches then read the shared
	 * CalendarHolder.calendar.
	 */
	public static String formatTimestamp(long time, int format, boolean usePrimary, int dummy) {
		try {
			Calendar calendar;
			if (usePrimary) {
				MiscUtil.setDate(time);
				calendar = CalendarHolder.calendar;
			} else {
				WidgetRegistry.syncClock(time);
				calendar = CalendarHolder.calendar;
			}
			// Calendar field numbers: 5 is the day of month, 2 the zero-based month (it indexes
			// monthNames directly), 1 the year, 11 the 24-hour hour and 12 the minute.
			int day = calendar.get(5);
			int month = calendar.get(2);
			int year = calendar.get(1);
			int hour = calendar.get(11);
			int minute = calendar.get(12);
			if (format == 3) {
				return TextUtil.formatTimestamp(time, format, usePrimary, -1148386700);
			} else {
				// Integer.toString makes the expression string concatenation from the start;
				// without it, day / 10 + day % 10 would be added as numbers. Day 5, hour 9, minute
				// 7 yield "05-<month>-<year> 09:07".
				return Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[format][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.f(" + ')');
		}
	}
	static void execTest(ScriptState state, byte dummy) {
		try {
			// Treats the second-from-top int as a descriptor id and the top int as the position to
			// test. It writes 1 or 0 over the id's slot and then lowers the stack size.
			state.intStack[state.intStackSize * -1503809211 - 2] = WidgetRegistry.descriptorTable.lookup(state.intStack[-1503809211 * state.intStackSize - 2], -100699553).matchesAt(Defaults.slotTable, state.intStack[state.intStackSize * -1503809211 - 1], 335128026) ? 1 : 0;
			state.intStackSize -= 1418279309;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.b(" + ')');
		}
	}
	/**
	 * Builds the list once and caches it in RequestState.pendingWidgets. Later calls return that
	 * array even if the display mode option has changed since.
	 */
	public static WorldEntry[] getDisplayModes(byte dummy) {
		try {
			if (null == RequestState.pendingWidgets) {
				WorldEntry[] modes = ObjectDefinition2.decodeRegions(DataEntry.sharedCache, -1414083083);
				WorldEntry[] filtered = new WorldEntry[modes.length];
				int count = 0;
				int displayMode = ObjectDefinition.options.arenaState.getDisplayMode(-1532997491);
				for (int i = 0; i < modes.length; i++) {
					WorldEntry mode = modes[i];
					// A mode is kept if its depth is at most 0 or at least 24 and it is at least
					// 800x600. Display mode 2 also caps it at 800x600, and mode 1 at 1024x768. So
					// 1024x768 at depth 16 is rejected, and 1280x1024 is rejected under mode 1.
					if ((mode.depth * -1138165241 <= 0 || mode.depth * -1138165241 >= 24) && 956593953 * mode.width >= 800 && mode.height * 787645427 >= 600 && (displayMode != 2 || mode.width * 956593953 <= 800 && mode.height * 787645427 <= 600) && (displayMode != 1 || 956593953 * mode.width <= 1024 && mode.height * 787645427 <= 768)) {
						int j;
						// The loop body is empty; it only searches for an earlier entry with the
						// same width and height. j == count means there is none.
						for (j = 0; j < count && (956593953 * mode.width != (filtered[j]).width * 956593953 || mode.height * 787645427 != 787645427 * (filtered[j]).height); j++) {

						}
						if (j == count) {
							filtered[count++] = mode;
						} else if (mode.depth * -1138165241 > -1138165241 * (filtered[j]).depth) {
							filtered[j] = mode;
						}
					}
				}
				RequestState.pendingWidgets = new WorldEntry[count];
				System.arraycopy(filtered, 0, RequestState.pendingWidgets, 0, count);
				int[] areas = new int[RequestState.pendingWidgets.length];
				for (int i = 0; i < RequestState.pendingWidgets.length; i++) {
					WorldEntry entry = RequestState.pendingWidgets[i];
					areas[i] = entry.height * 787645427 * (956593953 * entry.width);
				}
				// The areas array and the mode array are passed together, so the modes are
				// reordered by width times height.
				ScriptCommand.sortPairs(areas, RequestState.pendingWidgets, -1810402379);
			}
			return RequestState.pendingWidgets;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.gs(" + ')');
		}
	}
	/**
	 * Null gives null. A byte[] is copied only when copy is true; otherwise the caller shares the
	 * same array.
	 */
	public static byte[] toByteArray(Object value, boolean copy, int dummy) {
		try {
			if (null == value) {
				return null;
			} else if (value instanceof byte[]) {
				byte[] bytes = (byte[]) (byte[]) value;
				if (copy) {
					return java.util.Arrays.copyOf(bytes, bytes.length);
				} else {
					return bytes;
				}
			} else if (value instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer) value;
				byte[] result = new byte[buffer.capacity()];
				// Reads the whole capacity from position 0 and leaves the position moved. If the
				// limit is below the capacity, get throws, and that error is wrapped.
				buffer.position(0);
				buffer.get(result);
				return result;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.f(" + ')');
		}
	}
	static final void execInteract(ScriptState state, int dummy) {
		try {
			int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ModelGroup group = ScriptOps.getDefaultMode(-199337265);
			// Packed layout: bits 28-29, bits 14-27 and bits 0-13. For example,
			// (1<<28)|(3200<<14)|3200 passes 1, 3200, 3200. TempBuffers.scratch entries 1 and 2
			// are used only when applyWithOffset returns true.
			if (null != group && group.applyWithOffset(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, TempBuffers.scratch, -1919875259)) {
				ConfigDefinition.setScrollOffset(TempBuffers.scratch[1], TempBuffers.scratch[2], -2124974930);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kt.aga(" + ')');
		}
	}

	/** Same as computeOffset. */
	public int resolve(int size, int containerWidth, int guard) {
		return computeOffset(size, containerWidth, guard);
	}

	/** Same as computeOffset. */
	public int measure(int size, int containerWidth, int guard) {
		return computeOffset(size, containerWidth, guard);
	}
}
