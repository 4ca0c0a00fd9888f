package unnamed;

import jaggl.OpenGL;

/**
 * States of the login connection, and the texture binding the OpenGL textures go through.
 */
public class ConnectionState {
    public static final ConnectionState INITIAL = new ConnectionState(0);
    public static final ConnectionState HANDSHAKE = new ConnectionState(1);
    public static final ConnectionState AWAITING_RESPONSE = new ConnectionState(2);
    public static final ConnectionState RETRY = new ConnectionState(3);
    /** GL_UNSIGNED_INT_8_8_8_8_REV: one int per pixel, read with GL_BGRA as 0xAARRGGBB. */
    public static final int intPixelType = 33639;

    public final int id;

    ConnectionState(int id) {
        this.id = id;
    }

    /** Binds texture to its target, so GL calls on that target act on it. */
    static void bindTexture(Texture texture) {
        OpenGL.glBindTexture(texture.target, texture.textureId);
    }

    static void runOpcode238(ScriptState state, int guard) {
        try {
            OverlayRenderer.setMapRegions(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "connectionstate.c238(" + ')');
        }
    }

    static void runOpcode867(ScriptState state, byte guard) {
        try {
            TwoStateSlot.pushItemCountStatic(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "connectionstate.c867(" + ')');
        }
    }
}
