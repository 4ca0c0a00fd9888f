package unnamed;

import java.nio.ByteBuffer;

/**
 * Base of the hardware back ends, the ones that draw through a native library (OpenGL through
 * jaggl, Direct3D through jagdx): texture and buffer creation, the fixed-function texture stages,
 * and the capability flags the loaders check before choosing a path.
 */
public abstract class AbstractRenderer extends GfxContext {
    /** Native memory access for vertex data written straight into mapped buffers. */
    public sun.misc.Unsafe memory;
    /** Scratch buffer for uploads, in native byte order. */
    public ByteBuffer scratchBuffer;
    /** Native address of scratchBuffer. */
    public long scratchData;
    /** Staging buffer for vertex data. */
    public ByteBuffer vertexBuffer;
    /** 0 when texel bytes are packed blue first (the colour's low byte, as LutTexture writes them), else red first. */
    public int channelOrder;
    /** 0 when vertex colours are stored red, green, blue, else blue, green, red. */
    public int colorOrder;
    public boolean hasVolumeTextures;
    public boolean volumeTexturesAllowed;
    public boolean supports3d;
    /** The definitions the renderer reads overlay colours from; the context's own definitionLoader. */
    public DefinitionLoader locDefinitions;
    /** Direction and colour of the sun light, three floats each. */
    public final float[] lightDirection = new float[3];
    public final float[] lightColor = new float[3];

    /** Keeps the sun light for applyLighting: the colour scaled by its strength, the unit direction. */
    @Override
    public void setSunLight(int color, float diffuse, float backDiffuse, float x, float y, float z) {
        this.lightColor[0] = (color >> 16 & 255) / 255.0F * diffuse;
        this.lightColor[1] = (color >> 8 & 255) / 255.0F * diffuse;
        this.lightColor[2] = (color & 255) / 255.0F * diffuse;
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        if (length > 0.0F) {
            this.lightDirection[0] = x / length;
            this.lightDirection[1] = y / length;
            this.lightDirection[2] = z / length;
        }
    }

    AbstractRenderer(DefinitionLoader definitionLoader, ModelSource modelSource) {
        super(definitionLoader, modelSource);
        this.locDefinitions = definitionLoader;
    }

    /**
     * Loads the native library behind the hardware back ends. The native libraries are not part of
     * this build (jaggl and jagdx are plain stand-ins), so this fails and the caller falls back to
     * the software renderer.
     */
    static void loadNativeLibrary() {
        throw new UnsatisfiedLinkError("no native renderer library in this build");
    }

    public abstract boolean supportsShaders();

    public abstract boolean supportsCubeMaps();

    public abstract boolean supportsFloatTextures();

    public abstract boolean hasCapability(Pen format, BrushStyle type);

    public abstract boolean supportsTextureFormat(Pen format, BrushStyle type);

    public abstract boolean supportsVolumeFormat(Pen format, BrushStyle type);

    public abstract SceneView create2d(int width, int height, boolean mipmap, int[] pixels);

    public abstract VolumeTexture create3d(Pen format, int width, int height, int depth, boolean mipmap, byte[] data);

    public abstract VolumeTexture createVolumeTexture(Pen format, int width, int height, int depth, boolean mipmap, byte[] data);

    public abstract PcmMixer createTexture(Pen format, int width, int height, boolean mipmap, byte[] data);

    public abstract PcmMixer createByteTexture(Pen format, int width, int height, boolean mipmap, byte[] data);

    public abstract PcmMixer createIntTexture(int width, int height, boolean mipmap, int[] pixels);

    public abstract Camera createIndexBuffer(boolean dynamic);

    public abstract void bindIndexBuffer(Camera buffer);

    public abstract Interactable obtainInteractable(boolean dynamic);

    public abstract WidgetLayer findBatch(String name);

    public abstract void selectTextureUnit(int unit);

    public abstract void setColorOperation(int unit, CombineOperation operation);

    public abstract void setAlphaOperation(int unit, CombineOperation operation);

    public abstract void setSources(CombineSource first, CombineSource second);

    public abstract void setTextureMode(TextureMode mode);

    public abstract Matrix4 getTextureMatrix();

    public abstract void bindOverlay(SceneView overlay);

    public abstract void drawOverlay();

    public abstract void drawIndexed(PrimitiveMode mode, int firstVertex, int vertexCount, int firstIndex, int primitiveCount);

    public abstract void applyLighting(Matrix4 matrix, float[] direction, float[] color);

    /** Whether the player's settings let the post effects use shaders (they also need supportsShaders). */
    public boolean shadersEnabled;

    /**
     * The surface the frame is drawn to when no layer is pushed; post effects size their source
     * from it.
     */
    public CanvasSurface getBackBuffer(int dummy) {
        return currentSurface;
    }

    /** Offset in pixels between texel and pixel centres of this back end. */
    public abstract float getPixelOffset();

    public abstract void setViewport(int x, int y, int width, int height);

    public abstract void setClipRect(int x, int y, int width, int height);

    /** Loads the compiled effect of that name, or null where the back end has none. */
    public abstract ShaderEffect loadEffect(String name);
}
