// Stand-in for jaggl.OpenGL, the maker's native OpenGL binding. Only the members the project calls.
// No native library is loaded here: init reports failure (0), so the program falls back to the
// software renderer; the gl* calls have no context to act on and do nothing.
package jaggl;

import java.awt.Canvas;

public class OpenGL {
    public OpenGL() {
    }

    /** Creates a context on the canvas; 0 means none (always, without the native library). */
    public long init(Canvas canvas, int red, int green, int blue, int depth, int stencil, int samples) {
        return 0L;
    }

    public long prepareSurface(Canvas canvas) {
        return 0L;
    }

    public void releaseSurface(Canvas canvas, long surface) {
    }

    public boolean setSurface(long surface) {
        return false;
    }

    public void surfaceResized(long surface) {
    }

    public void swapBuffers(long surface) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glNormal3f(float x, float y, float z) {
    }

    public static void glPixelStorei(int name, int value) {
    }

    /**
     * Leaves values untouched, unlike OpenGL, which writes the queried state there; callers read
     * back whatever the array already held.
     */
    public static void glGetFloatv(int name, float[] values, int offset) {
    }

    public static void glUseProgram(int program) {
    }

    public static int glGetUniformLocation(int program, String name) {
        return -1;
    }

    public static void glBindBufferARB(int target, int buffer) {
    }

    /**
     * Writes no names into names, unlike OpenGL, which stores count new buffer names from offset.
     */
    public static void glGenBuffersARB(int count, int[] names, int offset) {
    }

    public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
    }

    public static void glBufferSubDataARBa(int target, int offset, int size, long pointer) {
    }

    public static long glMapBufferARB(int target, int access) {
        return 0L;
    }

    public static boolean glUnmapBufferARB(int target) {
        return false;
    }

    /**
     * Likewise writes no renderbuffer names, where OpenGL would store count of them.
     */
    public static void glGenRenderbuffersEXT(int count, int[] names, int offset) {
    }

    public static void glDeleteRenderbuffersEXT(int count, int[] names, int offset) {
    }

    public static void glBindRenderbufferEXT(int target, int buffer) {
    }

    public static void glRenderbufferStorageEXT(int target, int format, int width, int height) {
    }

    public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int format, int width, int height) {
    }

    public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
    }

    public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
    }

    public static void glTexParameteri(int target, int name, int value) {
    }

    public static void glTexImage1Dub(int target, int level, int internalFormat, int width, int border, int format, int type, byte[] data, int offset) {
    }

    public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] data, int offset) {
    }

    public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type, int[] data, int offset) {
    }

    public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, byte[] data, int offset) {
    }

    public static void glBindTexture(int target, int texture) {
    }
}
