// Stand-in for the maker's native Direct3D binding (package jagdx). Only the members the project calls.
// No native library stands behind it: creating a device object yields 0 (no object) and a call
// on a handle reports failure, so the program keeps to the software renderer.
package jagdx;

public class IDirect3DVertexBuffer {
    /** Locks a range for writing; returns its address, 0 when nothing could be locked. */
    public static long Lock(long buffer, int offset, int size, int flags) {
        return 0L;
    }

    public static int Unlock(long buffer) {
        return IDirect3DDevice.E_FAIL;
    }

    public static int Upload(long buffer, int offset, int size, int flags, long data) {
        return IDirect3DDevice.E_FAIL;
    }
}
