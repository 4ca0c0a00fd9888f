// Stand-in for the maker's native Direct3D binding (package jagdx). Only the members the project calls.
// No native library stands behind it: creating a device object yields 0 (no object) and a call
// on a handle reports failure, so the program keeps to the software renderer.
package jagdx;

/** Result codes of the native calls. */
public class m {
    /** True when the result code tells of success (not negative, as HRESULTs go). */
    public static boolean f(int result) {
        return result >= 0;
    }
}
