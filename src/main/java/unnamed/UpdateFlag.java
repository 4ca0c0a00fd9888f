package unnamed;

/**
 * The bits of the 16-bit flag word of a masked state update (see EntityStateReader.readState).
 * Each names one optional block; the blocks are numbered in the order the reader takes them.
 * The bit position is kept multiplied by a constant.
 */
public class UpdateFlag {
    static final UpdateFlag FIRST_PART = new UpdateFlag(0);
    static final UpdateFlag SECOND_PART = new UpdateFlag(1);
    static final UpdateFlag THIRD_PART = new UpdateFlag(2);
    static final UpdateFlag FOURTH_PART = new UpdateFlag(3);
    static final UpdateFlag OFFSET = new UpdateFlag(4);
    static final UpdateFlag SCALE = new UpdateFlag(5);
    static final UpdateFlag CATEGORY = new UpdateFlag(6);
    static final UpdateFlag TINT = new UpdateFlag(7);
    static final UpdateFlag FLAGS = new UpdateFlag(8);
    static final UpdateFlag ENTRIES = new UpdateFlag(9);
    static final UpdateFlag ROTATION = new UpdateFlag(10);
    static final UpdateFlag SHAPE = new UpdateFlag(11);
    static final UpdateFlag PATH = new UpdateFlag(12);
    static final UpdateFlag LEGACY_VALUE = new UpdateFlag(13);
    static final UpdateFlag DEPTH = new UpdateFlag(14);

    final int bit;

    UpdateFlag(int bit) {
        this.bit = bit * -1530465609;
    }
}
