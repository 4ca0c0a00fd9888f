/*
 * Reads a string from a ByteReader into label and copies it into RecordStore.title. Both read
 * hooks skip the signed int that follows the string. toRadixString is a static helper that formats
 * an int in a radix from 2 to 36. It can prefix non-negative values with '+'.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 12) holding a label string. The int after it in the stream is read and discarded.
 */
public class RadixFormat extends AbstractSprite {

    final ConfigDecoder owner;
    String label;
    static ObjectCache tableCache;

    RadixFormat(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "aln.<init>(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        label = reader.readString(-26601221);
        // The result is discarded, but this read must stay so the next record starts at the right
        // byte.
        reader.readIntSigned((byte) 0);
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            store.title = label;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "aln.f(" + ')');
        }
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            label = reader.readString(-26601221);
            reader.readIntSigned((byte) 0);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "aln.m(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.title = label;
    }

    static String toRadixString(int value, int radix, boolean forceSign, int unusedFlags) {
        try {
            // Any other radix throws below, and the catch then wraps that exception like any
            // other.
            if (radix >= 2 && radix <= 36) {
                if (forceSign && value >= 0) {
                    // One slot for the leading '+' plus one per digit
                    int digits = 2;
                    // Counts digits by repeated division. Example: 255 in radix 16 gives copy 15,
                    // one more pass gives 0, so digits is 3 and the result is "+ff". Value 0 gives
                    // "+0".
                    int copy = value / radix;

                    while (copy != 0) {
                        copy /= radix;
                        digits++;
                    }

                    char[] chars = new char[digits];
                    chars[0] = '+';

                    // Digits are filled right to left, stopping before the slot that holds the
                    // '+'.
                    for (int idx = digits - 1; idx > 0; idx--) {
                        int lastValue = value;
                        value /= radix;
                        int digit = lastValue - value * radix;
                        if (digit >= 10) {
                            // 87+10 is 'a', so digits 10..35 become lowercase 'a'..'z'. Smaller
                            // digits use 48, which is '0'.
                            chars[idx] = (char) (87 + digit);
                        } else {
                            chars[idx] = (char) (digit + 48);
                        }
                    }

                    return new String(chars);
                }

                // Negative values, or calls without forceSign, use the library form, which prints
                // a '-' but no '+'.
                return Integer.toString(value, radix);
            }
            throw new IllegalArgumentException("" + radix);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "aln.w(" + ')');
        }
    }
}
