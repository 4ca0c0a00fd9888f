package unnamed;

/**
 * What the client knows of the machine it runs on. Int fields are kept multiplied by constants.
 */
public class HostProfile {
    /** Largest heap the virtual machine may use, in megabytes; 0 when it gives no limit. */
    public int maxMemory;

    public HostProfile(boolean measure) {
        try {
            long limit = measure ? Runtime.getRuntime().maxMemory() : Long.MAX_VALUE;
            int megabytes = limit == Long.MAX_VALUE ? 0 : (int) (limit / 1048576L);
            this.maxMemory = megabytes * -1831089237;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "HostProfile.<init>(" + ')');
        }
    }

    /** Bytes encode writes: a format byte, maxMemory as an int and the processor count as a byte. */
    public int encodedSize(int guard) {
        return 6;
    }

    /** Writes the profile for the login block (own layout; see encodedSize). */
    public void encode(ByteReader out, int guard) {
        out.writeByte(1, (byte) 0);
        out.writeInt(this.maxMemory * -1373579517, guard);
        out.writeByte(Math.min(255, Runtime.getRuntime().availableProcessors()), (byte) 0);
    }

    /** The profile in a buffer of its own (the client-info packet PacketQueue.sendClientState sends once). */
    public ByteReader encode(short guard) {
        ByteReader out = new ByteReader(this.encodedSize(guard));
        this.encode(out, guard);
        return out;
    }
}
