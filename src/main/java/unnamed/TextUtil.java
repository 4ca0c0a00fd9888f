/*
 * Character codes and display strings for scripts and the UI. encodeChar packs a lowercased char
 * and an upper-case bit into one int. formatTimestamp loads a time into the shared calendar and
 * prints it zero-padded. pushBoolean pushes an option state as 1 or 0 onto a script stack.
 */
package unnamed;

import java.util.Calendar;

public class TextUtil {

	static final TextUtil INSTANCE_ONE = new TextUtil();
	static final TextUtil INSTANCE_TWO = new TextUtil();
	static final TextUtil INSTANCE_THREE = new TextUtil();
	static final TextUtil INSTANCE_FOUR = new TextUtil();
	TextUtil() {

	}

	static int encodeChar(char c, LoginState2 language, int ignored) {
		try {
			// Code is char times 16 plus 1 for upper or title case: 'a' gives 1552 and 'A' gives
			// 97*16+1 = 1553.
			int code = c << 4;
			if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
				c = Character.toLowerCase(c);
				code = (c << 4) + 1;
			}

			// '\u00f1' gets a fixed code in this language
			if (c == 241 && language == LoginState2.SPANISH) {
				code = 1762;
			}

			return code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yp.k(" + ')');
		}
	}

	static String formatTimestamp(long millis, int ignored, boolean useFirstCalendar, int ignored2) {
		try {
			Calendar calendar;
			if (useFirstCalendar) {
				MiscUtil.setDate(millis);
				calendar = CalendarHolder.calendar;
			} else {
				WidgetRegistry.syncClock(millis);
				calendar = CalendarHolder.calendar;
			}

			// Integer.toString starts the expression as a String, so the digits are joined, not
			// added. Each field is printed as tens and units digits, giving dd/MM/yy HH:mm; day 5
			// prints as "05", and month adds 1 to Calendar's zero-based value.
			int day = calendar.get(5);
			int month = 1 + calendar.get(2);
			int year = calendar.get(1);
			int hour = calendar.get(11);
			int minute = calendar.get(12);
			return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10 + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yp.d(" + ')');
		}
	}

	static final void pushBoolean(ScriptState state, int ignored) {
		try {
			// Raises intStackSize first and writes at the new top minus one, which pushes 1 when
			// the arena state is enabled and 0 otherwise.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.arenaState.isEnabled((byte) -63) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yp.atj(" + ')');
		}
	}
}
