package unnamed;

/**
 * A key made of a type (top byte) and a value, shared through a table so that equal keys are one
 * object (see MessageBuilder.getInterned). The hash is kept multiplied by a constant.
 */
public class TypedKey extends Message {
    /** Keys handed out so far, by hash. */
    static NodeHashTable cache = new NodeHashTable(64);
    /** Whether the last lookup had to create its key. */
    static boolean lastCreated;

    final int type;
    final long value;
    long hash;

    TypedKey(int type, long value) {
        this.type = type;
        this.value = value;
        this.hash = (value | (long) type << 56) * 867963722776355343L;
    }

    public int getOpcode(byte dummy) {
        return this.type;
    }

    public long getTarget(int dummy) {
        return this.value;
    }
}
