// Stand-in for the maker's native Direct3D binding (package jagdx). Only the members the project calls.
// No native library stands behind it: creating a device object yields 0 (no object) and a call
// on a handle reports failure, so the program keeps to the software renderer.
package jagdx;

import java.nio.ByteBuffer;

public class IDirect3DCubeTexture {
    public static int Upload(long texture, int face, int level, int x, int y, int width, int height, int pitch, int format, ByteBuffer data) {
        return IDirect3DDevice.E_FAIL;
    }
}
