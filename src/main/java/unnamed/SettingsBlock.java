/*
 * A linked node of public setting fields with two shift and mask constants. None of its members
 * are read here.
 */
package unnamed;

public class SettingsBlock extends LinkedNode {

    public static final int SHIFT = 12;
    public static final int MASK = 8191;
    public int flags;
    public int offset;
    public int width;
    public boolean enabled;
    public int radius;
    public int jitter;
    public short level;
    public int count;

    SettingsBlock() {
    }
}
