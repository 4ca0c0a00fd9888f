// Stand-in for the maker's native Direct3D binding (package jagdx). Only the members the project calls.
// No native library stands behind it: creating a device object yields 0 (no object) and a call
// on a handle reports failure, so the program keeps to the software renderer.
package jagdx;

public class IDirect3DTexture {
    /** The surface of one mip level; 0 when there is none. */
    public static long GetSurfaceLevel(long texture, int level) {
        return 0L;
    }
}
