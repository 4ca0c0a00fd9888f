// Stand-in for the maker's native Direct3D binding (package jagdx). Only the members the project calls.
// No native library stands behind it: creating a device object yields 0 (no object) and a call
// on a handle reports failure, so the program keeps to the software renderer.
package jagdx;

public class IDirect3DDevice {
    /** Failure code returned where no device exists. */
    static final int E_FAIL = -2147467259;

    public static long CreateCubeTexture(long device, int size, int levels, int usage, int format, int pool) {
        return 0L;
    }

    public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multisample, int quality, boolean discard) {
        return 0L;
    }

    public static long CreateIndexBuffer(long device, int size, int usage, int format, int pool) {
        return 0L;
    }

    public static long CreateRenderTarget(long device, int width, int height, int format, int multisample, int quality, boolean lockable) {
        return 0L;
    }

    public static long CreateVertexBuffer(long device, int size, int usage, int fvf, int pool) {
        return 0L;
    }
}
