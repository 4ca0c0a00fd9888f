/*
 * Parses a table of records from a byte array and wraps runtime failures with a context tag. The
 * constructor reads a record count and then each field as its own block: one type byte per record,
 * then one flag byte per record, one short per record, one length per record, and finally every
 * record's values. wrapException is the shared helper that ModelTile and this constructor use to
 * add a location tag before rethrowing.
 */
package unnamed;

public class ExceptionWrapper extends LinkedNode {

    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    /**
     * Holds the origin argument times a fixed factor, not the raw origin.
     */
    int sizeOrigin;
    public static final int KIND_FIVE = 5;
    static final int KIND_SIX = 6;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_EIGHT = 8;
    boolean[] flags;
    public static final int KIND_TEN = 10;
    public static final int KIND_NINE = 9;
    /**
     * Every use multiplies this by 1842659901, so all four arrays and all loops share the same
     * scaled length.
     */
    int count;
    int[] types;
    int[][] values;
    public static final int KIND_THREE = 3;
    int[] extras;

    /**
     * The data must be laid out field by field, not record by record: a reader that interleaves
     * fields per record would get misaligned values.
     */
    ExceptionWrapper(int origin, byte[] data) {
        try {
            this.sizeOrigin = -1725212439 * origin;
            ByteReader reader = new ByteReader(data);
            this.count = reader.readShort(-1317817527) * 1630692629;
            this.types = new int[count * 1842659901];
            this.values = new int[1842659901 * count][];
            this.flags = new boolean[1842659901 * count];
            this.extras = new int[1842659901 * count];

            int i;
            for (i = 0; i < 1842659901 * count; i++) {
                this.types[i] = reader.readUnsignedByte((byte) -22);
                // Type 6 is folded into type 2, so no stored type is ever 6.
                if (6 == this.types[i]) {
                    this.types[i] = 2;
                }
            }

            for (i = 0; i < count * 1842659901; i++) {
                // Only a byte exactly equal to 1 gives true; 0, 2 or 255 all give false.
                this.flags[i] = reader.readUnsignedByte((byte) -19) == 1;
            }

            for (i = 0; i < count * 1842659901; i++) {
                this.extras[i] = reader.readShort(-1298155890);
            }

            for (i = 0; i < count * 1842659901; i++) {
                // All lengths come before any values, so this loop must finish before the next one
                // starts reading.
                this.values[i] = new int[reader.readSmartUnsigned(-351331511)];
            }

            for (i = 0; i < 1842659901 * count; ++i) {
                for (int j = 0; j < this.values[i].length; ++j) {
                    this.values[i][j] = reader
                        .readSmartUnsigned(-351331511);
                }
            }

        } catch (RuntimeException e) {
            throw wrapException(e, "aff.<init>(" + ')');
        }
    }

    /**
     * An existing ContextException is reused and its context extended with a space, so tags "a"
     * then "b" become "a b". Any other Throwable is wrapped in a new one. The result is returned,
     * and the caller throws it.
     */
    public static ContextException wrapException(Throwable error, String context) {
        try {
            ContextException wrapped;
            if (error instanceof ContextException) {
                wrapped = (ContextException) error;
                wrapped.context = wrapped.context + ' ' + context;
            } else {
                wrapped = new ContextException(error, context);
            }

            return wrapped;
        } catch (RuntimeException e) {
            throw wrapException(e, "aff.f(" + ')');
        }
    }
}
