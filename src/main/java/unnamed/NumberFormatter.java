package unnamed;

/**
 * Writes numbers for display.
 */
public class NumberFormatter {
    NumberFormatter() throws Throwable {
        throw new Error();
    }

    // Script ops 218 and 651 (dispatch cases); their handlers are in Widget4.
    static final void runOpcode218(ScriptState state, short guard) {
        Widget4.executeTrigger(state, guard);
    }

    static final void runOpcode651(ScriptState state, byte guard) {
        Widget4.pushDayOfYear(state, guard);
    }

    /**
     * value in the given radix; when grouped, the digits are split into groups of three by commas,
     * counted from the right (1234567 gives "1,234,567"). A minus sign stays in front.
     */
    public static String format(int value, int radix, boolean grouped, int guard) {
        try {
            String digits = Integer.toString(value, radix);
            if (!grouped) {
                return digits;
            }
            boolean negative = digits.startsWith("-");
            if (negative) {
                digits = digits.substring(1);
            }
            StringBuilder text = new StringBuilder(digits.length() + digits.length() / 3 + 1);
            int lead = digits.length() % 3;
            if (lead == 0) {
                lead = 3;
            }
            text.append(digits, 0, lead);
            for (int i = lead; i < digits.length(); i += 3) {
                text.append(',').append(digits, i, i + 3);
            }
            return negative ? "-" + text : text.toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "NumberFormatter.format(" + ')');
        }
    }

    /**
     * value in decimal, grouped by threes.
     */
    public static String format(int value, byte guard) {
        return format(value, 10, true, guard);
    }

    /** Script op: pops a string and pushes it in lower case. */
    static final void toLower(ScriptState state, int guard) {
        try {
            String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = text.toLowerCase();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "NumberFormatter.toLower(" + ')');
        }
    }

    static void runOpcode726(ScriptState state, int guard) {
        try {
            Scene.pushArrayLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "numberformatter.c726(" + ')');
        }
    }

    static void runOpcode819(ScriptState state, int guard) {
        try {
            DefinitionTable2.pushCounter(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "numberformatter.c819(" + ')');
        }
    }

    static void runOpcode1009(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "numberformatter.c1009(" + ')');
        }
    }
}
