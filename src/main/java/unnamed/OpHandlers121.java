package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers121 {
    static void getCurrentDateYYYYMMDD(ScriptState state, int guard) {
        try {
            // The shared GMT calendar (CalendarHolder), set to now; pushes the date as yyyymmdd.
            WidgetRegistry.syncClock(MonotonicClock.nextMonotonicTime((byte) 0));
            int year = CalendarHolder.calendar.get(java.util.Calendar.YEAR);
            int month = CalendarHolder.calendar.get(java.util.Calendar.MONTH) + 1;
            int day = CalendarHolder.calendar.get(java.util.Calendar.DAY_OF_MONTH);
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = year * 10000 + month * 100 + day;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers121.getCurrentDateYYYYMMDD(" + ')');
        }
    }
}
