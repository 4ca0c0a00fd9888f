package unnamed;

import java.awt.Canvas;
import java.nio.ByteBuffer;

/**
 * The Direct3D back end, drawing through jagdx on a device made for a canvas. It keeps the
 * device's resources registered so they can be released and recreated when the device is lost.
 * Like every hardware back end it cannot be made in this build (see RenderContext); the members are
 * the ones the Direct3D buffers, textures and surfaces use.
 */
public class BufferPool extends RenderContext {
    /** The IDirect3DDevice; 0 while there is none. */
    long device;
    /** Textures may be placed in the managed pool, which survives a lost device. */
    boolean poolingSupported;
    /** Buffer in native memory that texture uploads go through. */
    ByteBuffer uploadBuffer;
    /** The render target bound at present, null for the canvas surface. */
    BoundTarget activeTarget;

    BufferPool(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
        super(definitionLoader, modelSource);
    }

    static GfxContext createContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, Archive archive, int options) {
        return new BufferPool(canvas, definitionLoader, modelSource, archive, options);
    }

    /** The D3DFORMAT of a depth buffer with components of the given type. */
    static int toNativeFormat(BrushStyle type) {
        throw unavailable();
    }

    /** The D3DFORMAT of a colour surface in the given pixel format and component type. */
    static int toNativeFormat(Pen format, BrushStyle type) {
        throw unavailable();
    }

    void selectUnit(int unit) {
        throw unavailable();
    }

    void bindUnit(PacketUtil texture) {
        throw unavailable();
    }

    void setPrimaryHandle(long handle) {
        throw unavailable();
    }

    void setSecondaryHandle(long handle) {
        throw unavailable();
    }

    /** Releases a native object once the device is done with it. */
    void queueRelease(long object) {
        throw unavailable();
    }

    void releaseLater(long object) {
        throw unavailable();
    }

    void releaseNative(long object) {
        throw unavailable();
    }

    void register(D3DIndexBuffer buffer) {
        throw unavailable();
    }

    void register(RenderResource resource) {
        throw unavailable();
    }

    void register(RenderTarget2 target) {
        throw unavailable();
    }

    void registerBuffer(DynamicVertexBuffer buffer) {
        throw unavailable();
    }

    /** Keeps a texture level's surface registered so it is released when the device is lost. */
    void addResource(SurfaceHandle surface) {
        throw unavailable();
    }

    void removeResource(SurfaceHandle surface) {
        throw unavailable();
    }

    /** Releases a surface fetched from a texture level. */
    void releaseSurface(long surface) {
        throw unavailable();
    }

    void registerResource(DepthStencilSurface surface) {
        throw unavailable();
    }

    void unregister(D3DIndexBuffer buffer) {
        throw unavailable();
    }

    void unregister(RenderResource resource) {
        throw unavailable();
    }

    void unregister(RenderTarget2 target) {
        throw unavailable();
    }

    void unregisterResource(DepthStencilSurface surface) {
        throw unavailable();
    }

    void returnBuffer(DynamicVertexBuffer buffer) {
        throw unavailable();
    }

    void releaseTexture(CubeTexture texture) {
        throw unavailable();
    }
}
