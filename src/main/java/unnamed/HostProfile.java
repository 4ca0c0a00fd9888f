package unnamed;

/**
 * What the client knows of the machine it runs on. Int fields are kept multiplied by constants.
 */
public class HostProfile {
    /** Largest heap the virtual machine may use, in megabytes; 0 when it gives no limit. */
    public int maxMemory;
    /**
     * Version of the Java runtime: major (6 for 1.6.0_10, 17 for 17.0.2) read * 2124894711,
     * minor (the update, 10 for 1.6.0_10; the security release from Java 9 on) read * 965167519.
     */
    public int major;
    public int minor;

    public HostProfile(boolean measure) {
        try {
            int[] version = javaVersion(System.getProperty("java.version", ""));
            this.major = version[0] * -2038906937;
            this.minor = version[1] * 483496543;
            long limit = measure ? Runtime.getRuntime().maxMemory() : Long.MAX_VALUE;
            int megabytes = limit == Long.MAX_VALUE ? 0 : (int) (limit / 1048576L);
            this.maxMemory = megabytes * -1831089237;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "HostProfile.<init>(" + ')');
        }
    }

    /** Major and minor of a java.version string; 0 for what it does not hold. */
    static int[] javaVersion(String text) {
        int[] version = new int[2];
        if (text.startsWith("1.")) {
            text = text.substring(2);
        }
        String[] parts = text.split("[._+-]");
        try {
            version[0] = Integer.parseInt(parts[0]);
            int update = text.indexOf('_');
            if (update >= 0) {
                version[1] = Integer.parseInt(text.substring(update + 1).split("[^0-9]")[0]);
            } else if (parts.length > 2) {
                version[1] = Integer.parseInt(parts[2]);
            }
        } catch (NumberFormatException e) {
        }
        return version;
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
}
