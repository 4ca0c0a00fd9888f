/*
 * Gives AbstractRenderer a subclass whose construction depends on loadNativeLibrary and whose
 * overrides refuse to run. Both constructors pass the definition loader through requireNative as
 * an argument of super, so the native load is tried before AbstractRenderer's constructor and
 * before any field initializer here runs. A link failure reaches the caller as a RuntimeException.
 * Apart from the constructors, requireNative, unavailable and createArrayBuffer (which forwards to
 * createVertexBuffer), each method body throws a new UnsupportedOperationException from
 * unavailable. The public fields hold capability flags, the alpha reference and four matrices, and
 * nothing in this class writes them after construction.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in for the native hardware renderer behind the OpenGL (Context) and Direct3D (BufferPool)
 * back ends. The renderer itself is not part of this build: its native library does not load, so
 * no instance is ever made (the constructor fails before a context slot is taken) and the program
 * falls back to the software renderer. The members below are the ones the project's code calls.
 */
public class RenderContext extends AbstractRenderer {
    /** Textures must have power-of-two sizes. */
    public boolean forcePowerOfTwo;
    /** Rectangle textures are available for sizes that are not powers of two. */
    public boolean hasRectangleTextures;
    /** The device reads multi-byte values least significant byte first. */
    public boolean littleEndian;
    /** The device reads multi-byte values most significant byte first (vertex floats are written so). */
    public boolean bigEndian;
    /** The alpha test reference the last setAlphaRef gave. */
    public float alphaRef = 1.0F;
    /** The camera, the modelview of the current pass (null before a scene), the camera turned to face
     * sprites, and scratch for one sprite's axes. */
    public final GlMatrix cameraMatrix = new GlMatrix();
    /**
     * This is the only matrix field that is neither final nor initialised, so a new instance
     * starts with null here and the reference can be replaced as a whole. Nothing in this class
     * assigns it, so a reader must check for null.
     */
    public GlMatrix viewMatrix;
    /**
     * Final and allocated once per instance, so callers change the contents of this matrix rather
     * than swapping it. Field initializers run only after super returns, so a constructor that
     * fails in requireNative allocates none of these matrices.
     */
    public final GlMatrix billboardMatrix = new GlMatrix();
    public final GlMatrix spriteMatrix = new GlMatrix();

    /** Same as createVertexBuffer: a GL array buffer of stride-byte vertices. */
    public BufferObject createArrayBuffer(int stride, byte[] data, int size, boolean dynamic) {
        // Passes stride, data, size and dynamic on unchanged, so it fails exactly as
        // createVertexBuffer does. The exception is built in unavailable, and its stack trace
        // shows both this method and createVertexBuffer.
        return createVertexBuffer(stride, data, size, dynamic);
    }

    /**
     * Like the other stubs, it reads none of its arguments before throwing, so no state changes
     * first. A call with count 0 still throws; it is not treated as an empty draw.
     */
    public void drawArrays(int mode, int first, int count) {
        throw unavailable();
    }

    /** Puts the fixed-function state back to what the sprite and model passes expect. */
    public void prepareState() {
        // A pass that calls this to restore state before drawing sprites or models gets the
        // exception before any draw call is made.
        throw unavailable();
    }

    /**
     * Throws whether enabled is true or false. No flag is recorded, so there is no lighting state
     * to read back.
     */
    public void setLighting(boolean enabled) {
        throw unavailable();
    }

    /** Binds the texture of material id, or none for -1. */
    public void setTexture(int id) {
        // This overload is chosen by Java for an int argument, so both -1 and a real material id
        // land here. A PacketUtil argument goes to setTexture(PacketUtil) further down instead,
        // and that overload also throws.
        throw unavailable();
    }

    /**
     * Throws before alphaRef is touched, so the field keeps its initial 1.0F unless other code
     * writes the public field directly. The ref value is not range-checked.
     */
    public void setAlphaRef(float ref) {
        throw unavailable();
    }

    /**
     * The canvas and options arguments are not used. Only the definition loader, after it passes
     * through requireNative, and the model source reach the base constructor.
     */
    public RenderContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, int options) {
        // requireNative is an argument expression of super(...), so Java evaluates it before
        // AbstractRenderer's constructor body and before this class's field initializers. If it
        // throws, construction stops with no base state and no matrices created.
        super(requireNative(definitionLoader), modelSource);
    }

    /**
     * Package-private constructor with no canvas. It runs the same requireNative check as the
     * public one, so both ways of building an instance are gated the same way.
     */
    RenderContext(DefinitionLoader definitionLoader, ModelSource modelSource) {
        super(requireNative(definitionLoader), modelSource);
    }

    /**
     * Runs before the base constructor so that a renderer that cannot load takes no context slot.
     */
    static DefinitionLoader requireNative(DefinitionLoader definitionLoader) {
        // Only UnsatisfiedLinkError is caught here. Any other throwable from loadNativeLibrary,
        // such as a different Error or a RuntimeException, propagates unchanged. The new
        // RuntimeException carries only the link error's message, which is null if the error had
        // none.
        try {
            loadNativeLibrary();
        } catch (UnsatisfiedLinkError e) {
            // Reported like the other factories report a renderer that cannot start, so the
            // caller can fall back to another one.
            throw new RuntimeException(e.getMessage());
        }
        // Returns the loader unchanged so this check can sit inside the super(...) argument list.
        // The loader is not inspected, so null passes through to the base constructor as it is.
        return definitionLoader;
    }

    /**
     * Returns the exception instead of throwing it, so each caller can write throw unavailable().
     * That lets non-void methods compile without a return statement. A fresh exception is built
     * per call, so its stack trace is filled here and the frame below this one names the member
     * that was invoked. The message text is the same for every member.
     */
    static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("native renderer not available");
    }

    /** The GL internal format for a pixel format and data type. */
    static int internalFormat(Pen format, BrushStyle type) {
        // Static, so it throws even without an instance. Code that wants a format mapping before
        // it has chosen a renderer gets the exception instead of a GL constant, for every Pen and
        // BrushStyle pair including null.
        throw unavailable();
    }

    /** The GL pixel format of client data in the given pixel format. */
    static int externalFormat(Pen format) {
        // No default format is returned for any Pen value. A caller must catch the exception; it
        // cannot test the result against zero.
        throw unavailable();
    }

    /**
     * The index type and the dynamic flag are not checked before the throw. An invalid type
     * therefore gives the same UnsupportedOperationException as a valid one, and the data array is
     * neither read nor kept.
     */
    public ReadWriteBuffer createIndexBuffer(int type, byte[] data, int size, boolean dynamic) {
        throw unavailable();
    }

    /**
     * createArrayBuffer ends up here, so both names for creating a vertex buffer fail at this
     * point. No BufferObject is built, not even for an empty array or size 0.
     */
    public BufferObject createVertexBuffer(int stride, byte[] data, int size, boolean dynamic) {
        throw unavailable();
    }

    /**
     * Null attributes and real ones reach the throw alike. None of the four arguments is validated
     * or stored, so there is no current attribute layout to query afterwards.
     */
    public void setVertexAttributes(VertexAttribute position, VertexAttribute normal, VertexAttribute color, VertexAttribute texCoord) {
        throw unavailable();
    }

    /**
     * This overload takes a ReadWriteBuffer. drawIndexed(PrimitiveMode, ...) near the end of the
     * class is a separate method that Java picks by argument types, and both throw.
     */
    public void drawIndexed(ReadWriteBuffer indices, int mode, int first, int count) {
        throw unavailable();
    }

    /**
     * The argb value is neither unpacked into channels nor stored, so a later query cannot recover
     * it.
     */
    public void setConstantColor(int argb) {
        throw unavailable();
    }

    /**
     * Nothing is queued. A caller that frees GPU memory through this method gets the exception
     * instead of a deferred delete, and the byteSize total is not tracked.
     */
    public void queueRenderbufferDelete(int id, int byteSize) {
        throw unavailable();
    }

    public void queueTextureDelete(int id, int byteSize) {
        throw unavailable();
    }

    /**
     * Throws for any slot number, negative values included. No current slot is remembered for
     * setSlotInput or setSlotMode to use.
     */
    public void setCurrentSlot(int slot) {
        throw unavailable();
    }

    /**
     * The PcmMixer passed in is not kept, so this method creates no link between the display and
     * this renderer.
     */
    public void setDisplay(PcmMixer display) {
        throw unavailable();
    }

    /**
     * None of the three ModelBatch arguments is recorded, so later model passes have no batch
     * modes to read.
     */
    public void setBatchModes(ModelBatch first, ModelBatch second, ModelBatch third) {
        throw unavailable();
    }

    public void setSlotInput(int slot, LocalAxis axis) {
        throw unavailable();
    }

    public void setSlotMode(int slot, LocalAxis axis) {
        throw unavailable();
    }

    public void setBlendModes4(TextureFlag color, TextureFlag alpha) {
        throw unavailable();
    }

    /**
     * Throws instead of returning false, so a caller cannot use it to test whether this renderer
     * is usable. It must either catch the exception or not call the method. The same holds for
     * each boolean query in this class.
     */
    @Override
    public boolean isReady() {
        throw unavailable();
    }

    /**
     * Throws for any rectangle, zero or negative width and height included. Nothing is clamped to
     * the target before the throw.
     */
    @Override
    public void fillRegion(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public CacheRequest getTransform() {
        throw unavailable();
    }

    /**
     * Declares RenderException but throws UnsupportedOperationException, which is unchecked. A
     * catch block for RenderException around this call does not catch the failure. moveTo, lineTo
     * and seekTo behave the same way.
     */
    @Override
    void commitRange(int start, int end) throws RenderException {
        throw unavailable();
    }

    /**
     * Returns no array at all, not even an empty one. Callers that read pixels back get the
     * exception and must not index the result.
     */
    @Override
    public int[] readPixels(int x, int y, int width, int height) {
        throw unavailable();
    }

    /**
     * The result argument is not written. A caller that reuses that object and catches the
     * exception still sees the object's previous values.
     */
    @Override
    public Helpers blendVec(Helpers from, Helpers to, float amount, Helpers result) {
        throw unavailable();
    }

    /**
     * If this is called from a finally block, Java lets the new exception replace any exception
     * that is already propagating. The original failure is then lost unless the caller wraps this
     * call in its own try.
     */
    @Override
    void releaseResources() {
        throw unavailable();
    }

    @Override
    public void setAntialias(boolean enabled) {
        throw unavailable();
    }

    /**
     * Works on a PacketUtil texture, unlike setTexture(int). Neither method changes any binding,
     * so no texture is current after either call.
     */
    @Override
    public void bindTexture(PacketUtil texture) {
        throw unavailable();
    }

    @Override
    public boolean isPaintable() {
        throw unavailable();
    }

    @Override
    public boolean isVisible() {
        throw unavailable();
    }

    @Override
    public boolean isSoftware() {
        throw unavailable();
    }

    @Override
    public int[] readRegion(int x, int y, int width, int height) {
        throw unavailable();
    }

    /**
     * The listener is not recorded, so it is never told about any event. removeListener and
     * notifyListener throw the same way.
     */
    @Override
    public void addListener(RenderListener renderlistener) {
        throw unavailable();
    }

    @Override
    public boolean isDirty() {
        throw unavailable();
    }

    @Override
    public boolean isOpen() {
        throw unavailable();
    }

    /**
     * Neither the bitmap nor the source and offset coordinates are read before the throw, so a
     * null bitmap does not change the outcome.
     */
    @Override
    public void drawGlyphs(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public String describe() {
        throw unavailable();
    }

    @Override
    public void drawTriangle(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
        throw unavailable();
    }

    @Override
    public ImageUtil makeColor(int[] values) {
        throw unavailable();
    }

    @Override
    public void clipRect(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public boolean isFocused() {
        throw unavailable();
    }

    /**
     * Package-private override, so only code in package unnamed can call it. It throws for any
     * canvas, null included, and for any width and height, so no CanvasSurface is created.
     */
    @Override
    CanvasSurface createCanvasState(Canvas canvas, int width, int height) {
        throw unavailable();
    }

    @Override
    public BindableBase getTopLayer() {
        throw unavailable();
    }

    @Override
    public Brush createPen(int width, int height, Pen pen, BrushStyle style, int flags) {
        throw unavailable();
    }

    /**
     * A caller that pairs beginFrame and endFrame in try/finally gets one exception from
     * beginFrame and a second from endFrame in the finally. Per Java, the second replaces the
     * first.
     */
    @Override
    public void beginFrame() {
        throw unavailable();
    }

    @Override
    public void setQuality(int quality) {
        throw unavailable();
    }

    @Override
    public int[] sampleArea(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void endFrame() {
        throw unavailable();
    }

    /**
     * Package-private like translateRaw and applyMatrixAlt. The six floats are not applied to
     * cameraMatrix or to any other matrix field.
     */
    @Override
    void applyMatrix(float x, float y, float z, float angle, float scaleX, float scaleY) {
        throw unavailable();
    }

    @Override
    public Brush createPenAlt(int width, int height, Pen pen, BrushStyle style, int flags) {
        throw unavailable();
    }

    @Override
    public void moveOrigin(float x, float y) {
        throw unavailable();
    }

    /**
     * Resets nothing. The public fields keep whatever values they already hold, and alphaRef stays
     * as it was.
     */
    @Override
    public void reset() {
        throw unavailable();
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void strokeRect(int x, int y, int width, int height) {
        throw unavailable();
    }

    /**
     * The palette array is not read or copied, so later changes to it by the caller have no effect
     * either way.
     */
    @Override
    public void setPalette(int[] palette) {
        throw unavailable();
    }

    @Override
    public void setSize(int width, int height) {
        throw unavailable();
    }

    @Override
    public void drawPoint(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public int getDepth() {
        throw unavailable();
    }

    @Override
    public boolean hasClip() {
        throw unavailable();
    }

    @Override
    public void drawPolygon(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void drawPath(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
        throw unavailable();
    }

    @Override
    public RenderPass createPass(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        throw unavailable();
    }

    @Override
    public boolean isInitialized() {
        throw unavailable();
    }

    @Override
    void drawBatch(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public Sprite2 getPixelBuffer(int width, int height, boolean alpha, boolean mipmap) {
        throw unavailable();
    }

    @Override
    public void drawImage(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public void drawTile(int x, int y, int width, int height, int color, int mode, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public void drawSprite(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public int hashPixels(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    /**
     * The ModelBuilder is not consulted, so no Model comes back for any area. openCursorA,
     * openCursorB and openCursorC act the same way.
     */
    @Override
    public Model openCursor(ModelBuilder builder, int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void finish() {
        throw unavailable();
    }

    /**
     * Throws for any id, including ids that would be invalid. The renderer does not keep a texture
     * table that could be searched.
     */
    @Override
    public PacketUtil getTexture(int id) {
        throw unavailable();
    }

    /**
     * The texture passed in is not released or tracked, so calling this on a texture that
     * getTexture never returned throws the same exception.
     */
    @Override
    public void releaseTexture(PacketUtil texture) {
        throw unavailable();
    }

    @Override
    public Sprite2 getBufferImpl(int width, int height, boolean alpha, boolean mipmap) {
        throw unavailable();
    }

    @Override
    public Sprite2 getBufferFromArray(int[] pixels, int offset, int stride, int width, int height, boolean alpha) {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpan(int start, int end) {
        throw unavailable();
    }

    @Override
    public Bitmap getColorRef(int width, int height, int[] pixels, int[] palette) {
        throw unavailable();
    }

    @Override
    public Sprite2 getRegionBuffer(int x, int y, int width, int height, boolean alpha) {
        throw unavailable();
    }

    @Override
    public void setVisible(boolean visible) {
        throw unavailable();
    }

    @Override
    boolean tryPaint(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    public Sprite2 getOffscreen(int width, int height, boolean alpha, boolean mipmap) {
        throw unavailable();
    }

    @Override
    public Bitmap getColorRefArray(int width, int height, int[] pixels, int[] palette) {
        throw unavailable();
    }

    @Override
    public void setColorRef(int index, Bitmap bitmap, int x, int y) {
        throw unavailable();
    }

    @Override
    public boolean isLocked() {
        throw unavailable();
    }

    @Override
    public void unlock() {
        throw unavailable();
    }

    @Override
    public Matrix getGeometry() {
        throw unavailable();
    }

    @Override
    public void setStyle(int style) {
        throw unavailable();
    }

    @Override
    public void drawEllipse(float x, float y, float width, float height, float angle) {
        throw unavailable();
    }

    @Override
    public int getCellWidth(int column, int row) {
        throw unavailable();
    }

    @Override
    public int getCellHeight(int column, int row) {
        throw unavailable();
    }

    @Override
    public SampledGrid createRaster(int width, int height, int[][] values, int[][] masks, int x, int y, int z) {
        throw unavailable();
    }

    @Override
    public void removeListener(RenderListener renderlistener) {
        throw unavailable();
    }

    @Override
    public int hitTest(int x, int y, int width, int height, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public boolean isEmpty() {
        throw unavailable();
    }

    /**
     * This Matrix4 is not linked to cameraMatrix or the other GlMatrix fields. Setting it does not
     * change them, and getMatrix returns nothing from them.
     */
    @Override
    public void setMatrix(Matrix4 matrix4x4) {
        throw unavailable();
    }

    @Override
    public Matrix4 getMatrix() {
        throw unavailable();
    }

    /**
     * setAlpha does not update alphaRef. The two belong to different methods, and both throw
     * without writing any field.
     */
    @Override
    public void setAlpha(float alpha) {
        throw unavailable();
    }

    @Override
    public void setTransform6(int index, float x, float y, float z, float w, float scale) {
        throw unavailable();
    }

    @Override
    public void setBlendMode(int mode) {
        throw unavailable();
    }

    @Override
    public void setColor(int red, int green, int blue) {
        throw unavailable();
    }

    @Override
    public int getFlags() {
        throw unavailable();
    }

    @Override
    public int getState() {
        throw unavailable();
    }

    @Override
    public Helpers getGlyph(int index) {
        throw unavailable();
    }

    @Override
    public void drawTextured(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
        throw unavailable();
    }

    @Override
    public void setVertex(Helpers helpers) {
        throw unavailable();
    }

    @Override
    public void readColors(int[] colors) {
        throw unavailable();
    }

    @Override
    public void drawGradient(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public boolean isDone() {
        throw unavailable();
    }

    @Override
    public boolean isRunning() {
        throw unavailable();
    }

    @Override
    public void setLineWidth(int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public ImageUtil fromColors(int[] colors) {
        throw unavailable();
    }

    @Override
    public boolean isFilled() {
        throw unavailable();
    }

    @Override
    public boolean isBlank() {
        throw unavailable();
    }

    @Override
    public void clearState() {
        throw unavailable();
    }

    @Override
    public boolean isBuffered() {
        throw unavailable();
    }

    @Override
    void translateRaw(float x, float y, float z, float angle, float scaleX, float scaleY) {
        throw unavailable();
    }

    @Override
    public void addCallback(int index, ItemKey key) {
        throw unavailable();
    }

    @Override
    public void removeCallback(int index, ItemKey key) {
        throw unavailable();
    }

    @Override
    public void resetTransform() {
        throw unavailable();
    }

    /**
     * The out array is not written. A caller that catches the exception finds the previous
     * contents still in it.
     */
    @Override
    public void transformPoint(float x, float y, float z, float[] out) {
        throw unavailable();
    }

    @Override
    public void inverseTransform(float x, float y, float z, float[] out) {
        throw unavailable();
    }

    @Override
    public boolean isAttached() {
        throw unavailable();
    }

    @Override
    public void setReversed(boolean reversed) {
        throw unavailable();
    }

    @Override
    public boolean isReversed() {
        throw unavailable();
    }

    /**
     * The scissor rectangle is not stored, so getClip and getBounds have nothing to report, and
     * they throw as well.
     */
    @Override
    public void setScissor(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public CacheRequest getClip() {
        throw unavailable();
    }

    @Override
    public CacheRequest getBounds() {
        throw unavailable();
    }

    @Override
    void moveTo(int x, int y) throws RenderException {
        throw unavailable();
    }

    @Override
    void lineTo(int x, int y) throws RenderException {
        throw unavailable();
    }

    @Override
    public void clipTo(Matrix matrix, ClipShape shape, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    void closePath() {
        throw unavailable();
    }

    @Override
    void strokePath() {
        throw unavailable();
    }

    @Override
    public void setJoin(int join) {
        throw unavailable();
    }

    @Override
    public void setGeometry(Matrix matrix) {
        throw unavailable();
    }

    @Override
    public void setCap(int cap) {
        throw unavailable();
    }

    @Override
    public int getLineCount() {
        throw unavailable();
    }

    @Override
    public Model openCursorA(ModelBuilder builder, int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public int getOpacity() {
        throw unavailable();
    }

    @Override
    void seekTo(int x, int y) throws RenderException {
        throw unavailable();
    }

    @Override
    public boolean isMapped() {
        throw unavailable();
    }

    @Override
    public void writeColors(int[] colors) {
        throw unavailable();
    }

    @Override
    public boolean isExclusive() {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpanAt(int start, int end) {
        throw unavailable();
    }

    @Override
    public boolean isStopped() {
        throw unavailable();
    }

    @Override
    public boolean isOverlapping() {
        throw unavailable();
    }

    @Override
    public boolean isCompact() {
        throw unavailable();
    }

    @Override
    public boolean isValid() {
        throw unavailable();
    }

    @Override
    public boolean isSelected() {
        throw unavailable();
    }

    @Override
    public boolean isHovered() {
        throw unavailable();
    }

    @Override
    public void drawLayer(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void setLayer(int layer) {
        throw unavailable();
    }

    @Override
    public boolean isDrawable() {
        throw unavailable();
    }

    @Override
    public boolean isPending() {
        throw unavailable();
    }

    @Override
    public void applyMatrix4(Matrix4 matrix4x4) {
        throw unavailable();
    }

    @Override
    public void setFlipped(boolean flipped) {
        throw unavailable();
    }

    @Override
    CanvasSurface getStateFor(Canvas canvas, int width, int height) {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpanAt2(int start, int end, int step) {
        throw unavailable();
    }

    @Override
    CanvasSurface getStateAlt(Canvas canvas, int width, int height) {
        throw unavailable();
    }

    @Override
    CanvasSurface getStateAlt2(Canvas canvas, int width, int height) {
        throw unavailable();
    }

    @Override
    public void finishPass() {
        throw unavailable();
    }

    @Override
    public void flushFrame() {
        throw unavailable();
    }

    @Override
    public void drawTriangleAlt(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
        throw unavailable();
    }

    /**
     * Throws like releaseResources. A cleanup loop over several renderers that calls dispose
     * without a catch stops at this one.
     */
    @Override
    public void dispose() {
        throw unavailable();
    }

    @Override
    public void drawPixels(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void drawRegion(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void drawCircle(int x, int y, int radius, int color) {
        throw unavailable();
    }

    @Override
    public void translateWorld(float x, float y) {
        throw unavailable();
    }

    @Override
    public Matrix getImageBuffer() {
        throw unavailable();
    }

    @Override
    public void swapBuffers() {
        throw unavailable();
    }

    @Override
    public void fillCircle(int x, int y, int radius, int color) {
        throw unavailable();
    }

    @Override
    public void strokeCircle(int x, int y, int radius, int color) {
        throw unavailable();
    }

    @Override
    public void fillArc(int x, int y, int radius, int color) {
        throw unavailable();
    }

    @Override
    public void uploadInts(int[] values) {
        throw unavailable();
    }

    @Override
    public void clipGeometry(Matrix matrix, ClipShape shape, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    public BindableBase getRootLayer() {
        throw unavailable();
    }

    @Override
    public void moveCursor(int x, int y) {
        throw unavailable();
    }

    @Override
    public void scrollBy(int dx, int dy) {
        throw unavailable();
    }

    @Override
    public void fillPolygon(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void strokePolygon(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void fillRound(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void setSmooth(boolean smooth) {
        throw unavailable();
    }

    @Override
    public void fillBevel(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public boolean isBusy() {
        throw unavailable();
    }

    @Override
    public void strokeBevel(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void fillGradient(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void setOpacity(int opacity) {
        throw unavailable();
    }

    @Override
    void drawOutline(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    void drawFrame(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    void drawGrid(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    void drawRuler(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    void drawMarker(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public void fillTile(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void drawNine(int x, int y, int width, int height, int color, int mode, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public void drawSlice(int x, int y, int width, int height, int color, int mode, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public void drawMasked(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public Sprite2 getLightBuffer(BitBuffer2 buffer, boolean alpha) {
        throw unavailable();
    }

    @Override
    public void drawShadow(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public boolean isEnabled2() {
        throw unavailable();
    }

    @Override
    public void drawHighlight(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public void drawOverlay(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public void drawBlend(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
        throw unavailable();
    }

    @Override
    public boolean isSynced() {
        throw unavailable();
    }

    @Override
    public void drawCross(int x, int y, int width, int height, int color, int mode, int flags) {
        throw unavailable();
    }

    @Override
    public void drawArrow(int x, int y, int width, int height, int color, int mode, int flags) {
        throw unavailable();
    }

    @Override
    public void drawStar(int x, int y, int width, int height, int color, int mode, int flags) {
        throw unavailable();
    }

    @Override
    public int hashRegion(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    boolean tryPaintAt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    boolean tryRenderAt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    public BindableBase getLayerAlt() {
        throw unavailable();
    }

    @Override
    public void clipGeometryAlt(Matrix matrix, ClipShape shape, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    public boolean isRendering() {
        throw unavailable();
    }

    @Override
    public PacketUtil getTextureAt(int id) {
        throw unavailable();
    }

    @Override
    public void setTexture(PacketUtil texture) {
        throw unavailable();
    }

    @Override
    public ImageUtil readUnits(int[] values) {
        throw unavailable();
    }

    @Override
    public Helpers getVertex(int index) {
        throw unavailable();
    }

    @Override
    public Sprite2 getBufferAlt(int width, int height, boolean alpha, boolean mipmap) {
        throw unavailable();
    }

    @Override
    public Sprite2 getBufferFromArrayAlt(int[] pixels, int offset, int stride, int width, int height, boolean alpha) {
        throw unavailable();
    }

    @Override
    public Sprite2 getLightBufferAlt(BitBuffer2 buffer, boolean alpha) {
        throw unavailable();
    }

    @Override
    public Sprite2 getLightBufferB(BitBuffer2 buffer, boolean alpha) {
        throw unavailable();
    }

    @Override
    public Sprite2 getRegionBufferAlt(int x, int y, int width, int height, boolean alpha) {
        throw unavailable();
    }

    @Override
    public void setPaletteRef(int index, Bitmap bitmap, int x, int y) {
        throw unavailable();
    }

    @Override
    public void setPaletteRefAlt(int index, Bitmap bitmap, int x, int y) {
        throw unavailable();
    }

    @Override
    public RenderPass createPassA(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        throw unavailable();
    }

    @Override
    public RenderPass createPassB(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        throw unavailable();
    }

    @Override
    public RenderPass createPassC(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        throw unavailable();
    }

    @Override
    public void setFilter(int filter) {
        throw unavailable();
    }

    @Override
    void drawBatchRaw(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public void setMode(int mode) {
        throw unavailable();
    }

    @Override
    public int getCapacity() {
        throw unavailable();
    }

    @Override
    public Model openCursorB(ModelBuilder builder, int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public Model openCursorC(ModelBuilder builder, int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public int indexOf(int x, int y) {
        throw unavailable();
    }

    @Override
    public int lookupIndex(int x, int y) {
        throw unavailable();
    }

    @Override
    public SampledGrid createRasterA(int width, int height, int[][] values, int[][] masks, int x, int y, int z) {
        throw unavailable();
    }

    @Override
    public SampledGrid createRasterB(int width, int height, int[][] values, int[][] masks, int x, int y, int z) {
        throw unavailable();
    }

    @Override
    public Matrix4 getMatrixAlt() {
        throw unavailable();
    }

    @Override
    public Matrix getGeometryAlt() {
        throw unavailable();
    }

    @Override
    public Matrix getGeometryB() {
        throw unavailable();
    }

    /**
     * There is no fallback of zero. Layout code that divides by or allocates with the width must
     * not call this, and getHeight behaves the same way.
     */
    @Override
    public int getWidth() {
        throw unavailable();
    }

    @Override
    public int getHeight() {
        throw unavailable();
    }

    @Override
    public void setGradients(int count, Bounds[] bounds) {
        throw unavailable();
    }

    @Override
    public void setGeometryAlt(Matrix matrix) {
        throw unavailable();
    }

    @Override
    public void setGeometryB(Matrix matrix) {
        throw unavailable();
    }

    @Override
    public Matrix getGeometryC() {
        throw unavailable();
    }

    @Override
    public void drawQuad(int x, int y, int width, int height, int color, int mode, int flags) {
        throw unavailable();
    }

    @Override
    public void setMatrixAlt(Matrix4 matrix4x4) {
        throw unavailable();
    }

    @Override
    public void setMatrixB(Matrix4 matrix4x4) {
        throw unavailable();
    }

    @Override
    public Matrix4 getMatrixB() {
        throw unavailable();
    }

    @Override
    public Matrix4 getMatrixC() {
        throw unavailable();
    }

    @Override
    public void setScale(float scale) {
        throw unavailable();
    }

    @Override
    public void setRotation(float rotation) {
        throw unavailable();
    }

    @Override
    public void setTransformRaw(int index, float x, float y, float z, float w, float scale) {
        throw unavailable();
    }

    @Override
    CanvasSurface getStateAlt3(Canvas canvas, int width, int height) {
        throw unavailable();
    }

    @Override
    public boolean isAttached2() {
        throw unavailable();
    }

    @Override
    public Helpers getVertexAlt(int index) {
        throw unavailable();
    }

    @Override
    public void drawPalette(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public void drawMirror(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
        throw unavailable();
    }

    @Override
    public void setVertexAlt(Helpers helpers) {
        throw unavailable();
    }

    @Override
    public void setGradientsAlt(int count, Bounds[] bounds) {
        throw unavailable();
    }

    @Override
    public Helpers blendVecAlt(Helpers from, Helpers to, float amount, Helpers result) {
        throw unavailable();
    }

    @Override
    public void setFlags(int flags) {
        throw unavailable();
    }

    @Override
    public void clipRectAlt(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void setAlphaMode(int mode) {
        throw unavailable();
    }

    @Override
    public void beginPass() {
        throw unavailable();
    }

    @Override
    public void endPass() {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpanB(int start, int end, int step) {
        throw unavailable();
    }

    @Override
    public boolean isLinear() {
        throw unavailable();
    }

    @Override
    public boolean isAntialiased() {
        throw unavailable();
    }

    @Override
    public void flushPending() {
        throw unavailable();
    }

    @Override
    public void fillPoly(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public void setColorf(float red, float green, float blue, float alpha, float intensity) {
        throw unavailable();
    }

    @Override
    public void setVertexB(Helpers helpers) {
        throw unavailable();
    }

    @Override
    public void transformBatch(float x, float y, float z, float[] out) {
        throw unavailable();
    }

    @Override
    public ImageUtil readUnitsAlt(int[] values) {
        throw unavailable();
    }

    @Override
    public void setTransformAlt(int index, float x, float y, float z, float w, float scale) {
        throw unavailable();
    }

    @Override
    public void drawTriangleC(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
        throw unavailable();
    }

    @Override
    public void drawColored(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
        throw unavailable();
    }

    @Override
    public void drawTriangleD(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
        throw unavailable();
    }

    @Override
    boolean tryRenderAlt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        throw unavailable();
    }

    @Override
    public boolean isFrozen() {
        throw unavailable();
    }

    @Override
    public boolean isLoaded() {
        throw unavailable();
    }

    @Override
    public void addCallbackB(int index, ItemKey key) {
        throw unavailable();
    }

    @Override
    public void removeCallbackB(int index, ItemKey key) {
        throw unavailable();
    }

    @Override
    void applyMatrixAlt(float x, float y, float z, float angle, float scaleX, float scaleY) {
        throw unavailable();
    }

    @Override
    public void resetAll() {
        throw unavailable();
    }

    @Override
    public void drawTexturedB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
        throw unavailable();
    }

    @Override
    public void fillPolyAlt(int x, int y, int width, int height, int color, int mode) {
        throw unavailable();
    }

    @Override
    public int measure(int x, int y) {
        throw unavailable();
    }

    @Override
    public void transformPointAlt(float x, float y, float z, float[] out) {
        throw unavailable();
    }

    @Override
    public void inverseTransformAlt(float x, float y, float z, float[] out) {
        throw unavailable();
    }

    @Override
    public boolean isCached() {
        throw unavailable();
    }

    @Override
    public Brush createPenB(int width, int height, Pen pen, BrushStyle style, int flags) {
        throw unavailable();
    }

    @Override
    public int[] readPixelsAlt(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpanD(int start, int end) {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpanE(int start, int end) {
        throw unavailable();
    }

    @Override
    public void flushAll() {
        throw unavailable();
    }

    @Override
    public Lifecycle getSpanC(int start, int end, int step) {
        throw unavailable();
    }

    @Override
    public boolean isQueued() {
        throw unavailable();
    }

    @Override
    public String describeAlt() {
        throw unavailable();
    }

    @Override
    public void drawLineRaw(int x1, int y1, int x2, int y2, int color, int mode) {
        throw unavailable();
    }

    @Override
    public String describeB() {
        throw unavailable();
    }

    @Override
    void drawBoxAlt(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public Bitmap getColorRefB2(int width, int height, int[] pixels, int[] palette) {
        throw unavailable();
    }

    @Override
    public int indexOfAlt(int x, int y) {
        throw unavailable();
    }

    @Override
    public int lookupIndexAlt(int x, int y) {
        throw unavailable();
    }

    @Override
    public int indexOfB(int x, int y) {
        throw unavailable();
    }

    @Override
    void drawBoxRaw(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public void setColorAlt(int red, int green, int blue) {
        throw unavailable();
    }

    @Override
    public void setFlippedAlt(boolean flipped) {
        throw unavailable();
    }

    @Override
    public boolean isLocal() {
        throw unavailable();
    }

    @Override
    public void swap() {
        throw unavailable();
    }

    @Override
    public String describeC() {
        throw unavailable();
    }

    @Override
    public boolean isLocal2() {
        throw unavailable();
    }

    @Override
    public boolean isPaused() {
        throw unavailable();
    }

    @Override
    public boolean isOpaque() {
        throw unavailable();
    }

    @Override
    public CacheRequest getClipAlt() {
        throw unavailable();
    }

    @Override
    public boolean isBlocking() {
        throw unavailable();
    }

    @Override
    public Matrix4 getMatrixD() {
        throw unavailable();
    }

    @Override
    void drawRect(int x, int y, int width, int height, int mode) {
        throw unavailable();
    }

    @Override
    public void drawTexturedAlt(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
        throw unavailable();
    }

    @Override
    public Helpers blendVecB(Helpers from, Helpers to, float amount, Helpers result) {
        throw unavailable();
    }

    @Override
    public void notifyListener(RenderListener renderlistener) {
        throw unavailable();
    }

    @Override
    public void clearRegion(int x, int y, int width, int height) {
        throw unavailable();
    }

    @Override
    public void beginScene() {
        throw unavailable();
    }

    @Override
    public void endScene() {
        throw unavailable();
    }

    /**
     * Unlike the public capability fields, which read false on a new instance, the supports
     * queries throw. Feature detection has to use the fields or catch the exception.
     */
    @Override
    public boolean supportsShaders() {
        throw unavailable();
    }

    @Override
    public boolean supportsCubeMaps() {
        throw unavailable();
    }

    @Override
    public boolean supportsFloatTextures() {
        throw unavailable();
    }

    /**
     * Takes the same Pen and BrushStyle pair that internalFormat maps. Both throw, so neither can
     * be used to pick a texture format.
     */
    @Override
    public boolean hasCapability(Pen format, BrushStyle type) {
        throw unavailable();
    }

    @Override
    public boolean supportsTextureFormat(Pen format, BrushStyle type) {
        throw unavailable();
    }

    @Override
    public boolean supportsVolumeFormat(Pen format, BrushStyle type) {
        throw unavailable();
    }

    /**
     * The pixels array is not read and no size check is made. A SceneView is never returned,
     * whatever the mipmap flag is.
     */
    @Override
    public SceneView create2d(int width, int height, boolean mipmap, int[] pixels) {
        throw unavailable();
    }

    /**
     * create3d and createVolumeTexture take the same arguments, and both throw before reading the
     * data array.
     */
    @Override
    public VolumeTexture create3d(Pen format, int width, int height, int depth, boolean mipmap, byte[] data) {
        throw unavailable();
    }

    @Override
    public VolumeTexture createVolumeTexture(Pen format, int width, int height, int depth, boolean mipmap, byte[] data) {
        throw unavailable();
    }

    @Override
    public PcmMixer createTexture(Pen format, int width, int height, boolean mipmap, byte[] data) {
        throw unavailable();
    }

    @Override
    public PcmMixer createByteTexture(Pen format, int width, int height, boolean mipmap, byte[] data) {
        throw unavailable();
    }

    @Override
    public PcmMixer createIntTexture(int width, int height, boolean mipmap, int[] pixels) {
        throw unavailable();
    }

    /**
     * A separate overload of createIndexBuffer that takes a single boolean, which Java
     * distinguishes from the four-argument form by parameter types. It returns a Camera type
     * rather than a ReadWriteBuffer.
     */
    @Override
    public Camera createIndexBuffer(boolean dynamic) {
        throw unavailable();
    }

    @Override
    public void bindIndexBuffer(Camera buffer) {
        throw unavailable();
    }

    @Override
    public Interactable obtainInteractable(boolean dynamic) {
        throw unavailable();
    }

    /**
     * The name is not looked up. A null or unknown name gives the same exception as a known one.
     */
    @Override
    public WidgetLayer findBatch(String name) {
        throw unavailable();
    }

    @Override
    public void selectTextureUnit(int unit) {
        throw unavailable();
    }

    /**
     * The unit index is not checked against any limit, and the CombineOperation is not stored for
     * that unit.
     */
    @Override
    public void setColorOperation(int unit, CombineOperation operation) {
        throw unavailable();
    }

    @Override
    public void setAlphaOperation(int unit, CombineOperation operation) {
        throw unavailable();
    }

    @Override
    public void setSources(CombineSource first, CombineSource second) {
        throw unavailable();
    }

    @Override
    public void setTextureMode(TextureMode mode) {
        throw unavailable();
    }

    @Override
    public Matrix4 getTextureMatrix() {
        throw unavailable();
    }

    @Override
    public void bindOverlay(SceneView overlay) {
        throw unavailable();
    }

    /**
     * The no-argument overload is separate from drawOverlay with bitmap arguments, and it does not
     * draw the SceneView given to bindOverlay.
     */
    @Override
    public void drawOverlay() {
        throw unavailable();
    }

    /**
     * Picked for a PrimitiveMode first argument. No bounds check ties firstIndex and
     * primitiveCount to any bound index buffer.
     */
    @Override
    public void drawIndexed(PrimitiveMode mode, int firstVertex, int vertexCount, int firstIndex, int primitiveCount) {
        throw unavailable();
    }

    /**
     * The direction and color arrays are not read, so arrays of any length, null included, give
     * the same exception.
     */
    @Override
    public void applyLighting(Matrix4 matrix, float[] direction, float[] color) {
        throw unavailable();
    }

    /**
     * Nothing is pending, since no earlier call queued any work, and flush throws rather than
     * returning.
     */
    @Override
    public void flush() {
        throw unavailable();
    }

    @Override
    public void setRenderState(int slot, int value) {
        throw unavailable();
    }

    /**
     * Its parameters are named as two corners (x0, y0, x1, y1), while setClipRect takes an origin
     * and a size. Both throw before any clip is stored.
     */
    @Override
    public void setClip(int x0, int y0, int x1, int y1) {
        throw unavailable();
    }

    /**
     * The clip array is not filled. A caller that saves and later restores from it would restore
     * whatever the array held before.
     */
    @Override
    public void saveClip(int[] clip) {
        throw unavailable();
    }

    @Override
    public void drawThickLine(int x1, int y1, int x2, int y2, int colour, int width, int mode) {
        throw unavailable();
    }

    /**
     * The trailing byte parameter is not read. The call throws for every value.
     */
    @Override
    public void fillOverlay(int x, int y, int width, int height, int colour, byte guard) {
        throw unavailable();
    }

    @Override
    public boolean isPostProcessing() {
        throw unavailable();
    }

    @Override
    public void resolvePostProcessing() {
        throw unavailable();
    }

    @Override
    public void setDepthWrite(boolean enabled) {
        throw unavailable();
    }

    @Override
    public void setDepthBuffer(boolean enabled) {
        throw unavailable();
    }

    @Override
    public void setDrawMode(int mode, int flags) {
        throw unavailable();
    }

    @Override
    public boolean needsRedraw() {
        throw unavailable();
    }

    @Override
    public void resetClip() {
        throw unavailable();
    }

    @Override
    public void narrowClip(int x0, int y0, int x1, int y1) {
        throw unavailable();
    }

    /**
     * The mask bits are not inspected, so no buffer is cleared for any combination, zero included.
     */
    @Override
    public void clear(int mask, int colour) {
        throw unavailable();
    }

    @Override
    public void setDepthTest(boolean enabled) {
        throw unavailable();
    }

    /**
     * Returns no Matrix. The only matrices this class holds are the public GlMatrix fields.
     */
    @Override
    public Matrix createMatrix() {
        throw unavailable();
    }

    @Override
    public int getLightDetail() {
        throw unavailable();
    }

    /**
     * Dash and gap lengths are not checked, so zero or negative values reach the throw like valid
     * ones.
     */
    @Override
    public void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int width, int dashLength, int gapLength, int offset) {
        throw unavailable();
    }

    @Override
    public void drawDashedLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY, int dashLength, int gapLength, int offset) {
        throw unavailable();
    }

    @Override
    public void drawWideLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY) {
        throw unavailable();
    }

    /**
     * The mask bitmap and its x and y offsets are not read, so a null mask does not change the
     * outcome.
     */
    @Override
    public void fillMask(int colour, Bitmap mask, int x, int y) {
        throw unavailable();
    }

    /**
     * Declared here, not overridden. Its float result is never produced, so callers cannot fall
     * back on a zero offset.
     */
    public float getPixelOffset() {
        throw unavailable();
    }

    /**
     * Unlike setScissor, which overrides the base, this method is declared in this class. The
     * viewport size is not recorded anywhere.
     */
    public void setViewport(int x, int y, int width, int height) {
        throw unavailable();
    }

    /**
     * Declared in this class alongside setClip. It takes an origin and a size, and no clip
     * rectangle is kept.
     */
    public void setClipRect(int x, int y, int width, int height) {
        throw unavailable();
    }

    /**
     * The effect name is not looked up, so no ShaderEffect is created for any name, null included.
     */
    public ShaderEffect loadEffect(String name) {
        throw unavailable();
    }
}
