/*
 * Groups an offset with count, value and timestamp arrays and a ScriptLoader reference, and
 * supplies the START, MIDDLE and END anchors.
 */
package unnamed;

public class ArrayHolder {
    int offset;
    int[] counts;
    ScriptLoader source;
    Object[] values;
    long[] timestamps;
    public static int loadedCount;
    ArrayHolder() {
		try {
		    this.offset = -837883925;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uh.<init>(" + ')');
		}
    }
    public static Anchor[] getKinds(byte i) {
		try {
		    // A new array is built on each call, holding the anchors in this order.
		    return new Anchor[] {
			Anchor.START, Anchor.MIDDLE, Anchor.END
		    };
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uh.m(" + ')');
		}
    }
}
