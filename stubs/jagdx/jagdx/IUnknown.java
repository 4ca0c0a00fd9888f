// Stand-in for the maker's native Direct3D binding (package jagdx). Only the members the project calls.
// No native library stands behind it: creating a device object yields 0 (no object) and a call
// on a handle reports failure, so the program keeps to the software renderer.
package jagdx;

public class IUnknown {
    /** Releases a COM object; returns the remaining reference count (0: none held here). */
    public static int Release(long object) {
        return 0;
    }
}
