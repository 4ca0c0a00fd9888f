package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The calendar the date formatting code shares (set to a time, then read field by field; in GMT,
 * as the day numbers of PacketQueue.dayToMillis and the " UTC" times of InputState.pushUtcTime
 * count; Gregorian years whatever the machine's locale), and the short month names each date
 * format writes, one row per format.
 */
public class CalendarHolder {
    /** The int the login reply carries for the scripts (read as cachedValue * -2078498529). */
    static int cachedValue;
    static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.ENGLISH);
    static String[][] monthNames = buildMonthNames(new Locale[] { Locale.ENGLISH, new Locale("es"), Locale.FRENCH });

    /** Three-letter month names for each locale, January first; row = the language's id (LoginState2.format). */
    static String[][] buildMonthNames(Locale[] locales) {
        String[][] names = new String[locales.length][];
        for (int i = 0; i < locales.length; i++) {
            String[] months = new DateFormatSymbols(locales[i]).getShortMonths();
            names[i] = new String[12];
            for (int month = 0; month < 12; month++) {
                String name = months[month].replace(".", "");
                if (name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
                names[i][month] = name.length() > 3 ? name.substring(0, 3) : name;
            }
        }
        return names;
    }
}
