/*
 * Abstract base for the drawing contexts the client draws through. A static, class-locked factory
 * picks a back end by kind number. The constructor claims one of eight global slots, which the
 * release methods and finalize give back. Each context maps every AWT Canvas it serves to a
 * CanvasSurface and keeps a stack of at most four pushed layers above the current surface;
 * pushLayer and popLayer rebind strictly last-in first-out, and attachCanvas changes surface only
 * while no layer is pushed. Most concrete methods fix a blend mode or drop a trailing guard
 * argument before calling an abstract back-end method, and many rethrow a RuntimeException through
 * ExceptionWrapper with a fixed tag. Helpers copy int, float and byte pixel blocks into a larger
 * grid by repeating the last column and row.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class GfxContext {
    /**
     * The pushed layers, bottom first; the entry at the current real depth is the bound one. It
     * has four entries because pushLayer refuses a push once the depth has reached 3.
     */
    final BindableBase[] layerStack;
    protected static final int MAX_LAYERS = 16;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int FLAG_NONE = 0;
    // stored encoded; the slot is slotIndex * 1436236157
    public final int slotIndex;
    /**
     * Holds one CanvasSurface per Canvas. Entries are added by ensureCanvas through registerState
     * and removed by removeCanvas; the release methods destroy every value but leave the entries
     * in place.
     */
    protected Hashtable surfaces;
    protected static final int FLAG_GRAD = 1;
    public final ModelSource modelSource;
    public final DefinitionLoader definitionLoader;
    public static final int KIND_NONE = 0;
    public static final int KIND_SOFT = 1;
    public static final int KIND_HARD = 2;
    public static final int KIND_ACCEL = 5;
    protected static final int FLAG_SHIFT = 2;
    protected static final int FLAG_CLIP = 4;
    protected static final int FLAG_FILL = 8;
    /**
     * Equals the length of slotsInUse, the number of contexts that can hold a slot at the same
     * time.
     */
    static final int MAX_CONTEXTS = 8;
    protected static final int FLAG_TEXT = 32;
    /**
     * Equals the length of layerStack.
     */
    static final int MAX_STACK = 4;
    // stored encoded; the real depth is layerDepth * 1461927177, -1 when no layer is pushed
    int layerDepth;
    /**
     * Where drawing goes now: the top pushed layer, or currentSurface while the stack is empty.
     * pushLayer, popLayer and attachCanvas keep that relation.
     */
    protected ScriptRunner currentTarget;
    /**
     * The surface last attached. popLayer binds it when the last layer comes off, so it must be
     * non-null by then, and pushLayer unbinds it when the first layer goes on.
     */
    protected CanvasSurface currentSurface;
    public static final int FLAG_ROUND = 1;
    /**
     * Shared by every context, where true marks a claimed slot. The constructor sets the lowest
     * free index, and restoreState and the release methods clear the index they get back from
     * slotIndex.
     */
    static boolean[] slotsInUse = new boolean[8];

    // Set once the slot and surfaces of this context have been given back.
    private volatile boolean released;

    /**
     * Also reachable as isReadable and isReady(int), which only forward here.
     */
    public abstract boolean isReady();

    /** Bytes of off-heap (native) memory now held, as the debug overlay shows them. */
    public int getOffheapSize() {
        // The value is clamped before the cast, so a count over Integer.MAX_VALUE reports
        // 2147483647 rather than wrapping. For 3 GiB the plain cast would give -1073741824.
        return (int) Math.min(Integer.MAX_VALUE, jaclib.memory.heap.NativeHeap.allocatedBytes());
    }

    // Settings-preset spellings: the three preset writers test and flush the context at the same
    // step, as isReady/isBlank and flush.
    public boolean isReadable() {
	return isReady();
    }

    public boolean isActive() {
	return isBlank();
    }

    public boolean hasPending() {
	return isBlank();
    }

    public void deactivate() {
	flush();
    }

    public void commitPending() {
	flush();
    }

    /** Ends the frame (the two copies of the frame reset call it after the dirty flags move). */
    public void finishFrame() {
	endFrame();
    }

    public void update() {
	endFrame();
    }

    /**
     * The device record (vendor key, name, version, device, driver date) of this context: the
     * backend's own record, or one naming the backend when it keeps none.
     */
    public CacheRequest getRequest() {
	// A back end that keeps no record of its own returns null from getTransform. The fallback then
	// fills only the two text fields, with describe and describeAlt, and sets zeros and false
	// everywhere else.
	CacheRequest request = getTransform();
	return request != null ? request : new CacheRequest(0, describe(), 0, describeAlt(), 0L, false);
    }

    public CacheRequest getRendererInfo() {
	return getRequest();
    }

    public CacheRequest query() {
	return getRequest();
    }

    /** Text the "renderer" console command prints after the device record; empty when the backend gives no more than its name. */
    public String getExtraInfo() {
	String extra = describeB();
	// Null, or text equal to describe, gives an empty string, so the console never prints the back
	// end's name twice.
	return extra == null || extra.equals(describe()) ? "" : extra;
    }

    // Scene settings the renderer switch applies to the new context; this build keeps none of them.
    public void setCapacity(int capacity) {
    }

    public void setBatchSize(int size) {
    }

    public void setDepthRange(float near, float far) {
    }

    /** A new projection matrix to fill and pass to setProjection (the item icon renderer makes its own). */
    public Matrix4 createProjection() {
	return new Matrix4();
    }

    /** Strength of the ambient light the next models are drawn with; 1 is full. This build does not keep it. */
    public void setAmbientIntensity(float intensity) {
    }

    /** Same as setAmbientIntensity (the 3D view sets full ambient light before the sky). */
    public void setColor(float intensity) {
	setAmbientIntensity(intensity);
    }

    /** Same as setSunLight. */
    public void setLight(int color, float diffuse, float backDiffuse, float x, float y, float z) {
	setSunLight(color, diffuse, backDiffuse, x, y, z);
    }

    /**
     * Same as setColor(int, int, int): the item icon renderer calls it where the 3D view calls that
     * one, third in the same light set-up (ambient, sun, then colour with -1 and 0).
     */
    public void setDepthTest(int color, int depth, int mode) {
	setColor(color, depth, mode);
    }

    /**
     * The sun light of the next models: RGB colour, its strength on the lit side and on the far side,
     * and the direction it shines from. The software back end lights its models when they are built;
     * the hardware back ends keep it (AbstractRenderer).
     */
    public void setSunLight(int color, float diffuse, float backDiffuse, float x, float y, float z) {
    }

    /** Whether the backend can apply the display option (anti-aliasing); software contexts cannot. */
    public boolean hasCapability() {
	// Depends only on the software flag, the same test isQuiet makes.
	return !isSoftware();
    }

    public abstract void fillRegion(int x, int y, int width, int height, int color, int mode);

    /**
     * Null here makes getRequest build a record that names the back end.
     */
    public abstract CacheRequest getTransform();

    public final void flushBuffered(byte dummy) throws RenderException {
	try {
	    // Commits with both range ends at 0, as commit and commitAlt do. A RuntimeException from
	    // the back end comes back wrapped with this method's fixed tag.
	    commitRange(0, 0);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.c(").append(')').toString());
	}
    }

    /**
     * flushBuffered, commit and commitAlt are the callers shown, and each passes (0, 0).
     */
    abstract void commitRange(int start, int end) throws RenderException;

    public abstract int[] readPixels(int x, int y, int width, int height);

    public abstract Helpers blendVec(Helpers from, Helpers to, float amount, Helpers result);

    /**
     * Last step of restoreState and of every release method. By the time it runs, each registered
     * surface has already been destroyed.
     */
    abstract void releaseResources();

    public abstract void setAntialias(boolean enabled);

    public abstract void bindTexture(PacketUtil texture);

    @Override
    protected void finalize() {
	// Runs on the JVM's finalizer thread. Because released is volatile, a release made earlier on
	// another thread is seen here, and the slot and surfaces are not handed back a second time.
	try {
	    // Frees this context's slot and destroys its surfaces when the object is collected, unless
	    // that was already done. The int argument is ignored by restoreState.
	    if (!released)
		restoreState(128554842);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.finalize(").append(')').toString());
	}
    }

    /**
     * Kind 0 builds the canvas renderer at the given width and height, and only that branch uses
     * the size. Kinds 1, 5 and 3 go to their factories with option, and kinds 5 and 3 also get the
     * archive. Every other kind, 2 included, ends in IllegalArgumentException. Because the method
     * is static synchronized, it and createBackendAt hold the class lock, so no two back ends are
     * built at the same time through them.
     */
    static synchronized GfxContext createBackend(int kind, Canvas canvas, DefinitionLoader definitionloader,
						 ModelSource modelsource, Archive archive, int option,
						 int width, int height) {
	if (kind == 0)
	    return ShadedDrawHelper.createCanvasRenderer(canvas, definitionloader, modelsource, width, height,
							 1490317458);
	if (kind == 1)
	    return RendererFactory.createRenderer(canvas, definitionloader, modelsource, option);
	if (kind == 5)
	    return GlContextFactory.createGlCanvasContext(canvas, definitionloader, modelsource, archive, option);
	if (3 == kind)
	    return GraphicsDeviceFactory.createDevice(canvas, definitionloader, modelsource, archive, option);
	throw new IllegalArgumentException("");
    }

    /** Finishes the draw calls queued so far before the state changes. */
    public abstract void flush();

    /** Clears the buffers mask selects to colour, as clear does (the minimap builders' name for it). */
    public abstract void setRenderState(int mask, int colour);

    /** Limits drawing to the rectangle from (x0, y0) up to but not including (x1, y1). */
    public abstract void setClip(int x0, int y0, int x1, int y1);

    /** Lets drawing reach the whole surface again. */
    public abstract void resetClip();

    /** Readies the surface for the view's letterbox bars (SliderLayout), which lie outside the view: resetClip. */
    public void prepareFill() {
        this.resetClip();
    }

    /** Writes the clip into clip: left, top, right and bottom (as setClip takes them). */
    public abstract void saveClip(int[] clip);

    /** A line from (x1, y1) to (x2, y2), width pixels wide, in colour (blend mode as fillRect). */
    public abstract void drawThickLine(int x1, int y1, int x2, int y2, int colour, int width, int mode);

    /** Blends colour (by its alpha) over the width x height area at (x, y). */
    public abstract void fillOverlay(int x, int y, int width, int height, int colour, byte guard);

    /** The area of the surface 3D drawing maps to, from (x0, y0) up to (x1, y1). */
    public abstract void setViewport(int x0, int y0, int x1, int y1);

    /** Whether post-processing effects are on; resolvePostProcessing applies them. */
    public abstract boolean isPostProcessing();

    public abstract void resolvePostProcessing();

    /**
     * Same as isPostProcessing: the 3D view goes to an off-screen target first, so the world render
     * leaves the scene overlays to the viewport container (CircularList, HitSplatRenderer).
     */
    public boolean isOffscreen() {
	return isPostProcessing();
    }

    /** Whether 3D drawing writes depth, and whether it tests against the depth buffer. */
    public abstract void setDepthWrite(boolean enabled);

    public abstract void setDepthBuffer(boolean enabled);

    /** Sets the primitive mode 3D drawing uses. */
    public abstract void setDrawMode(int mode, int flags);

    /** Whether the next frame must be drawn whole: WidgetRegistry passes it to the scene's update, whose static elements draw only then. */
    public abstract boolean needsRedraw();

    /** Limits drawing to the part of the current clip inside (x0, y0) up to (x1, y1). */
    /** Same as narrowClip (SpriteCache.renderSprite's name for it). */
    public void drawAt(int x0, int y0, int x1, int y1) {
        narrowClip(x0, y0, x1, y1);
    }

    /**
     * Also reached through drawAt.
     */
    public abstract void narrowClip(int x0, int y0, int x1, int y1);

    /** Clears the buffers selected by mask (1 colour, 2 depth) to colour. */
    public abstract void clear(int mask, int colour);

    public abstract void setDepthTest(boolean enabled);

    /** A new transform matrix of this back end, set to the identity. */
    public abstract Matrix createMatrix();

    /** The lighting detail the back end draws with; 0 means flat lighting. */
    public abstract int getLightDetail();

    /**
     * A line from (x1, y1) to (x2, y2) drawn in dashes of dashLength with gapLength between them,
     * the pattern starting offset into its period.
     */
    public abstract void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int width, int dashLength, int gapLength, int offset);

    /** drawDashedLine, only where mask (placed at maskX, maskY) lets it through. */
    public abstract void drawDashedLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY, int dashLength, int gapLength, int offset);

    /** A solid line width pixels wide, only where mask (placed at maskX, maskY) lets it through. */
    public abstract void drawWideLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY);

    /** Fills the area that mask (placed at x, y) covers with colour. */
    public abstract void fillMask(int colour, Bitmap mask, int x, int y);

    public abstract boolean isPaintable();

    public abstract boolean isVisible();

    public final void attachCanvas(Canvas canvas) {
	// The canvas must have been registered by ensureCanvas or ensureCanvasAlt first; an unknown
	// canvas throws before any state changes.
	CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	if (null == canvasstate)
	    throw new RuntimeException();
	// The switch is refused while a layer sits above depth 0, or while the target is not the
	// surface itself. Otherwise popLayer's fallback would later bind a different surface from the
	// one those layers were pushed over.
	if (layerDepth * 1461927177 > 0 || currentTarget != currentSurface)
	    throw new RuntimeException();
	if (currentTarget != null)
	    currentTarget.unbind();
	// With no layer pushed (real depth -1), the new surface also becomes the target. At depth 0
	// the target is left as it is.
	if (layerDepth * 1461927177 < 0)
	    currentTarget = canvasstate;
	currentSurface = canvasstate;
	// The old target is unbound before the new surface is bound, so only one of them is bound at
	// any time.
	canvasstate.bind();
    }

    /**
     * hasCapability and isQuiet both return its negation.
     */
    public abstract boolean isSoftware();

    /** Same as isValid: whether locs may be animated (dynamic), as the other loc kinds ask it. */
    public boolean isAdvanced() {
	return isValid();
    }

    /**
     * Whether this context draws 3D models (SpriteGroup loads its background model only then and
     * otherwise falls back to the 2D tile strip). The software back end draws no 3D models.
     */
    public boolean isQuiet() {
        return !isSoftware();
    }

    public abstract int[] readRegion(int x, int y, int width, int height);

    public abstract void addListener(RenderListener renderlistener);

    public abstract boolean isDirty();

    public abstract boolean isOpen();

    public abstract void drawGlyphs(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				    int offsetX, int offsetY, int sourceX, int sourceY, int flags);

    /**
     * Gives the name for getRequest's fallback record and the text getExtraInfo compares against.
     */
    public abstract String describe();

    public void getViewport(int[] size) {
	try {
	    // size needs at least two entries. It receives the current surface's width then height, or
	    // 0 and 0 before any canvas is attached. fillSize does the same without wrapping
	    // exceptions.
	    if (null != currentSurface) {
		size[0] = currentSurface.getWidth();
		size[1] = currentSurface.getHeight();
	    } else {
		int[] target = size;
		size[1] = 0;
		target[0] = 0;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.u(").append(')').toString());
	}
    }

    public final ScriptRunner getLayer(int dummy) {
	try {
	    // The same reference getCurrentTarget returns: the top layer, or the surface when no layer
	    // is pushed.
	    return currentTarget;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.y(").append(')').toString());
	}
    }

    public abstract void drawTriangle(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight,
				      ImageUtil third, float thirdWeight);

    public final void ensureCanvas(Canvas canvas, int width, int height, byte dummy) {
	try {
	    // The surface is created only for a canvas not yet in the map, which keeps one surface per
	    // canvas. Repaint is switched off on the canvas before the back end builds its state.
	    if (!surfaces.containsKey(canvas)) {
		RenderSettings.disableRepaint(canvas, -2146012844);
		// registerState throws if createCanvasState gives null, so a null surface is never stored.
		registerState(canvas, createCanvasState(canvas, width, height), 1625832470);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.af(").append(')').toString());
	}
    }

    public abstract ImageUtil makeColor(int[] values);

    public abstract void clipRect(int x, int y, int width, int height);

    public void onResume() {
    }

    public abstract boolean isFocused();

    public final void pushLayer(BindableBase layer, int dummy) {
	try {
	    // Depth 3 already uses the fourth and last entry of layerStack, so a fifth push without a
	    // pop throws.
	    if (layerDepth * 1461927177 >= 3)
		throw new RuntimeException();
	    // Whatever is bound is unbound first: the current top layer, or the surface when the stack
	    // is empty. In that case a canvas must already be attached.
	    if (1461927177 * layerDepth >= 0)
		layerStack[layerDepth * 1461927177].unbind();
	    else
		currentSurface.unbind();
	    // Subtracting 1349557959 from the stored depth raises the real depth by one. From the
	    // constructor's value it gives 0, since 1349557959 - 1349557959 = 0, so the first layer
	    // lands in layerStack[0].
	    layerStack[(layerDepth -= 1349557959) * 1461927177] = layer;
	    // The layer becomes the target before bind runs, so getLayer already reports it during the
	    // bind.
	    currentTarget = layer;
	    layer.bind();
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ab(").append(')').toString());
	}
    }

    public void translateBy(float x, float y, float z) {
	// Passes 0, 1 and 1 for the remaining three arguments, the same values translateTo passes.
	translateRaw(x, y, z, 0.0F, 1.0F, 1.0F);
    }

    /**
     * ensureCanvas and ensureCanvasAlt call this once for each new canvas. A null result makes
     * registerState throw.
     */
    abstract CanvasSurface createCanvasState(Canvas canvas, int width, int height);

    public abstract BindableBase getTopLayer();

    public abstract Brush createPen(int width, int height, Pen pen, BrushStyle style, int flags);

    public abstract void beginFrame();

    public abstract void setQuality(int quality);

    public abstract int[] sampleArea(int x, int y, int width, int height);

    /**
     * finishFrame and update both forward here.
     */
    public abstract void endFrame();

    abstract void applyMatrix(float x, float y, float z, float angle, float scaleX, float scaleY);

    public abstract Brush createPenAlt(int width, int height, Pen pen, BrushStyle style, int flags);

    public abstract void moveOrigin(float x, float y);

    public abstract void reset();

    /** Clips to (x0, y0) up to (x1, y1), edges as setClip; reset puts the whole buffer back. */
    public abstract void fillRect(int x0, int y0, int x1, int y1);

    public abstract void strokeRect(int x, int y, int width, int height);

    public void setDebug(boolean enabled) {
	try {
	    /* empty */
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ae(").append(')').toString());
	}
    }

    public abstract void setPalette(int[] palette);

    public abstract void setSize(int width, int height);

    /** A vertical line of length pixels down from (x, y) (the console's text cursor). */
    public final void drawVerticalLine(int x, int y, int length, int color, int guard) {
	// The end point is y + length - 1. With y 10 and length 3, for example, the line runs from row
	// 10 to row 12.
	drawLine(x, y, x, y + length - 1, color, 0);
    }

    public final void drawLine(int x1, int y1, int x2, int y2, int color, int flags) {
	try {
	    // Forwards with the mode fixed at 1. A RuntimeException comes back wrapped.
	    drawLineRaw(x1, y1, x2, y2, color, 1);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ao(").append(')').toString());
	}
    }

    public Sprite2 getBuffer(int width, int height, boolean alpha) {
	// Passes mipmap as false. getBufferFor, getBufferDefault and getBufferB to getBufferD do the
	// same.
	return getBufferImpl(width, height, alpha, false);
    }

    public final void drawArc(int x, int y, int width, int height, int flags) {
	try {
	    // Passes the four values unchanged with mode 1. fillCircle(int, int, int, int, int)
	    // reaches the back end through this method.
	    drawRect(x, y, width, height, 1);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bt(").append(')').toString());
	}
    }

    public abstract void drawPoint(int x, int y, int width, int height);

    public abstract int getDepth();

    public final void drawOval(int x, int y, int width, int height, int color, byte dummy) {
	try {
	    // drawLayerA and drawLayerB make the same call with mode 1 without wrapping.
	    drawLayer(x, y, width, height, color, 1);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bx(").append(')').toString());
	}
    }

    public abstract boolean hasClip();

    /**
     * The fill path that fillRectangle, both fillRect overloads, fillRectBlend, drawHLine and
     * drawPolygonAlt all reach. fillRect(byte), drawHLine and drawPolygonAlt fix the mode at 1.
     */
    public abstract void drawPolygon(int x, int y, int width, int height, int color, int mode);

    public abstract void drawPath(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3,
				  int color1, int color2, int color3, int mode);

    /**
     * format and createRenderPass forward here unchanged.
     */
    public abstract RenderPass createPass(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag);

    public abstract boolean isInitialized();

    /**
     * drawBatchA to drawBatchD all call this with mode 1.
     */
    abstract void drawBatch(int x, int y, int width, int height, int mode);

    public abstract Sprite2 getPixelBuffer(int width, int height, boolean alpha, boolean mipmap);

    public abstract void drawImage(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				   int offsetX, int offsetY);

    public abstract void drawTile(int x, int y, int width, int height, int color, int mode, int sourceX,
				  int sourceY, int flags);

    public abstract void drawSprite(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				    int offsetX, int offsetY, int sourceX, int sourceY, int flags);

    GfxContext(DefinitionLoader definitionloader, ModelSource modelsource) {
	try {
	    // Starts with no layer pushed, the stored form of real depth -1, and an empty surface map.
	    // The fields are set before the slot search, which may still throw.
	    layerDepth = 1349557959;
	    surfaces = new Hashtable();
	    layerStack = new BindableBase[4];
	    definitionLoader = definitionloader;
	    modelSource = modelsource;
	    int slot = -1;
	    // Claims the lowest free of the eight shared slots. With slots 0 and 1 taken, for example,
	    // the next context gets slot 2.
	    for (int index = 0; index < 8; index++) {
		if (!slotsInUse[index]) {
		    slotsInUse[index] = true;
		    slot = index;
		    break;
		}
	    }
	    // When all eight slots are taken, construction fails with IllegalStateException (wrapped
	    // by the catch below) and no slot is marked.
	    if (slot == -1)
		throw new IllegalStateException("");
	    slotIndex = slot * 1293797333;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.<init>(").append(')').toString());
	}
    }

    public abstract int hashPixels(int x, int y, int width, int height, int color, int mode);

    /** Same as tryRender, for a hit shape placed by a node's transform. */
    public boolean attachmentContains(int x, int y, Entity transform, Bounds2 bounds, int dummy) {
	// Builds a fresh Matrix on every call from the entity's transform, then makes the same test
	// tryRender makes.
	Matrix matrix = new Matrix();
	matrix.fromTransform(transform);
	return tryRender(x, y, matrix, bounds, dummy);
    }

    /** Same as clipTo: draws a loc's hit shape into the node's draw target. */
    public void renderAttachment(Matrix matrix, ClipShape shape, Bounds2 bounds) {
	clipTo(matrix, shape, bounds);
    }

    /** Same as clipTo. */
    public void drawBounds(Matrix matrix, ClipShape shape, Bounds2 bounds) {
	clipTo(matrix, shape, bounds);
    }

    /** Sets the camera (view) transform; the same slot as setGeometry. */
    public void setCamera(Matrix camera) {
	setGeometry(camera);
    }

    /** Sets the camera from a 4x4 transform (column-major, M * v): its rotation and translation. */
    public void setCamera(Matrix4 camera) {
	setGeometry(MatrixUtil.toMatrix(camera));
    }

    /** The projection in use; the same slot as getMatrix. */
    public Matrix4 getProjection() {
	return getMatrix();
    }

    /** Sets the projection; the same slot as setMatrix. */
    public void setProjection(Matrix4 projection) {
	setMatrix(projection);
    }

    public boolean tryRender(int x, int y, Matrix matrix, Bounds2 bounds, int dummy) {
	try {
	    // Both offsets are fixed at 0.
	    return tryPaint(x, y, 0, 0, matrix, bounds);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bz(").append(')').toString());
	}
    }

    public abstract Model openCursor(ModelBuilder builder, int x, int y, int width, int height);

    public abstract void finish();

    public abstract PacketUtil getTexture(int id);

    public abstract void releaseTexture(PacketUtil texture);

    public Sprite2 getBufferFor(int width, int height, boolean alpha, short dummy) {
	try {
	    return getBufferImpl(width, height, alpha, false);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bk(").append(')').toString());
	}
    }

    /**
     * createRenderSprite passes mipmap through. The other buffer shortcuts in this class pass
     * false.
     */
    public abstract Sprite2 getBufferImpl(int width, int height, boolean alpha, boolean mipmap);

    /**
     * getBufferBatch, getBufferBatchAlt and getPixelBuffer(int[], ...) all pass alpha as true.
     */
    public abstract Sprite2 getBufferFromArray(int[] pixels, int offset, int stride, int width, int height,
					       boolean alpha);

    /**
     * createDepthBuffer passes width and height as start and end.
     */
    public abstract Lifecycle getSpan(int start, int end);

    public abstract Bitmap getColorRef(int width, int height, int[] pixels, int[] palette);

    public abstract Sprite2 getRegionBuffer(int x, int y, int width, int height, boolean alpha);

    public abstract void setVisible(boolean visible);

    /**
     * tryRender's back end, always called with offsets 0 and 0.
     */
    abstract boolean tryPaint(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds);

    public abstract Sprite2 getOffscreen(int width, int height, boolean alpha, boolean mipmap);

    public abstract Bitmap getColorRefArray(int width, int height, int[] pixels, int[] palette);

    /** Same as setColorRef: fills the mask's area at (x, y) with colour (SpriteCache.renderSprite). */
    public void fillRectAt(int colour, Bitmap mask, int x, int y) {
        setColorRef(colour, mask, x, y);
    }

    /**
     * fillRectAt forwards here with its arguments unchanged.
     */
    public abstract void setColorRef(int index, Bitmap bitmap, int x, int y);

    public abstract boolean isLocked();

    public abstract void unlock();

    public abstract Matrix getGeometry();

    public abstract void setStyle(int style);

    public abstract void drawEllipse(float x, float y, float width, float height, float angle);

    public abstract int getCellWidth(int column, int row);

    public abstract int getCellHeight(int column, int row);

    public abstract SampledGrid createRaster(int width, int height, int[][] values, int[][] masks, int x, int y,
					     int z);

    public boolean isEnabled(int dummy) {
	try {
	    // Every context reports true unless a back end overrides this method.
	    return true;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.cv(").append(')').toString());
	}
    }

    /**
     * submit, addParticles, renderOverlay and registerEffect all forward here unchanged.
     */
    public abstract void removeListener(RenderListener renderlistener);

    /** Hands a particle draw list to the renderer after a model is drawn (as removeListener after SceneObject6's draws). */
    public final void submit(RenderListener drawList) {
	removeListener(drawList);
    }

    /** Same as submit: the particles an actor drew. */
    public final void addParticles(RenderListener drawList) {
	removeListener(drawList);
    }

    /** Same as submit: the particles of a model widget's model (WidgetRenderer). */
    public final void renderOverlay(RenderListener drawList) {
	removeListener(drawList);
    }

    /** Same as submit: the particles of a loc model the scene objects drew. */
    public final void registerEffect(RenderListener drawList) {
	removeListener(drawList);
    }

    public void onPause() {
	try {
	    /* empty */
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.cl(").append(')').toString());
	}
    }

    public abstract int hitTest(int x, int y, int width, int height, int offsetX, int offsetY);

    public abstract boolean isEmpty();

    /**
     * setProjection forwards here.
     */
    public abstract void setMatrix(Matrix4 matrix4x4);

    /**
     * getProjection returns what this returns.
     */
    public abstract Matrix4 getMatrix();

    public abstract void setAlpha(float alpha);

    public abstract void setTransform6(int index, float x, float y, float z, float w, float scale);

    public abstract void setBlendMode(int mode);

    /**
     * setDepthTest(int, int, int) forwards here.
     */
    public abstract void setColor(int red, int green, int blue);

    public abstract int getFlags();

    public Bounds newSegment(int x, int y, int width, int height, int color, float weight) {
	try {
	    // Returns a new Bounds on every call. newGradient and newGradientAlt build the same object
	    // without wrapping.
	    return new Bounds(x, y, width, height, color, weight);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.db(").append(')').toString());
	}
    }

    public abstract int getState();

    public abstract Helpers getGlyph(int index);

    public abstract void drawTextured(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
				      float z3, int color1, int color2, int color3, int mode);

    public abstract void setVertex(Helpers helpers);

    public abstract void readColors(int[] colors);

    public abstract void drawGradient(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				      int offsetX, int offsetY, int sourceX, int sourceY, int flags);

    public abstract boolean isDone();

    public abstract boolean isRunning();

    /**
     * Ends the effect pass that isRunning reports (options reset, QualityLevelC.initSettings).
     * Only a toolkit that runs one overrides this; the software toolkit never runs one, so here
     * there is nothing to end.
     */
    public void stop() {
    }

    public abstract void setLineWidth(int width, int height, int mode);

    public abstract ImageUtil fromColors(int[] colors);

    public abstract boolean isFilled();

    void reinit() {
	restoreState(401412504);
    }

    /**
     * Both isActive and hasPending return this.
     */
    public abstract boolean isBlank();

    public abstract void clearState();

    public abstract boolean isBuffered();

    public void translateTo(float x, float y, float z, byte dummy) {
	try {
	    translateRaw(x, y, z, 0.0F, 1.0F, 1.0F);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.dj(").append(')').toString());
	}
    }

    /**
     * translateBy and translateTo call it with 0, 1 and 1 as the last three arguments.
     */
    abstract void translateRaw(float x, float y, float z, float angle, float scaleX, float scaleY);

    public abstract void addCallback(int index, ItemKey key);

    public abstract void removeCallback(int index, ItemKey key);

    public abstract void resetTransform();

    public abstract void transformPoint(float x, float y, float z, float[] out);

    public abstract void inverseTransform(float x, float y, float z, float[] out);

    /**
     * Copies a width x height block from pixels into a new newWidth x newHeight array, repeating
     * each row's last pixel to the right and the last copied row downward. Stride 0 means the rows
     * are packed width apart. Example: the 2 x 2 block a b / c d grown to 4 x 3 gives a b b b / c
     * d d d / c d d d. The method expects newWidth of at least width, and width and height of at
     * least 1.
     */
    public int[] tileInts(int width, int height, int newWidth, int newHeight, int[] pixels, int offset,
			  int stride, int dummy) {
	try {
	    int[] result = new int[newHeight * newWidth];
	    if (stride == 0)
		stride = width;
	    for (int row = 0; row < newHeight; row++) {
		// Source row: copy width pixels from the row's start, then fill the rest of the row with
		// the last one.
		if (row < height) {
		    int start = offset + row * stride;
		    for (int col = 0; col < width; col++)
			result[newWidth * row + col] = pixels[col + start];
		    int edge = pixels[start + (width - 1)];
		    for (int col = width; col < newWidth; col++)
			result[newWidth * row + col] = edge;
		} else {
		    // Rows past the source copy result row height - 1. Rows are filled top to bottom, so
		    // that row is already complete when it is read.
		    int lastRow = newWidth * (height - 1);
		    for (int col = 0; col < newWidth; col++)
			result[row * newWidth + col] = result[col + lastRow];
		}
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.dh(").append(')').toString());
	}
    }

    /**
     * Same padding as tileInts, for interleaved pixels of channels floats each. Stride 0 means
     * rows are width * channels apart. Example: channels 2, a 1 x 1 source r g, and newWidth 3
     * give the row r g r g r g.
     */
    public float[] tileFloats(int width, int height, int newWidth, int newHeight, float[] values, int offset,
			      int stride, int channels, byte dummy) {
	try {
	    float[] result = new float[channels * (newHeight * newWidth)];
	    if (0 == stride)
		stride = width * channels;
	    for (int row = 0; row < newHeight; row++) {
		if (row < height) {
		    int start = stride * row + offset;
		    for (int col = 0; col < width; col++) {
			for (int channel = 0; channel < channels; channel++)
			    result[channel + (channels * col + newWidth * row * channels)]
				= values[channel + (col * channels + start)];
		    }
		    // The last pixel's channels are read once per row into edge, then repeated across the
		    // padding columns.
		    float[] edge = new float[channels];
		    for (int channel = 0; channel < channels; channel++)
			edge[channel] = values[channels * (width - 1) + start + channel];
		    for (int col = width; col < newWidth; col++) {
			for (int channel = 0; channel < channels; channel++)
			    result[channels * (newWidth * row) + channels * col + channel] = edge[channel];
		    }
		} else {
		    // lastRow is the float index where result row height - 1 starts. Each channel of every
		    // column is copied from there.
		    int lastRow = channels * (newWidth * (height - 1));
		    for (int col = 0; col < newWidth; col++) {
			for (int channel = 0; channel < channels; channel++)
			    result[channel + (channels * col + row * newWidth * channels)]
				= result[lastRow + channels * col + channel];
		    }
		}
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.dt(").append(')').toString());
	}
    }

    public abstract boolean isAttached();

    public abstract void setReversed(boolean reversed);

    public abstract boolean isReversed();

    public abstract void setScissor(int x, int y, int width, int height);

    public abstract CacheRequest getClip();

    public abstract CacheRequest getBounds();

    abstract void moveTo(int x, int y) throws RenderException;

    abstract void lineTo(int x, int y) throws RenderException;

    public abstract void clipTo(Matrix matrix, ClipShape shape, Bounds2 bounds);

    abstract void closePath();

    abstract void strokePath();

    public abstract void setJoin(int join);

    public abstract void setGeometry(Matrix matrix);

    public abstract void setCap(int cap);

    public abstract int getLineCount();

    public abstract Model openCursorA(ModelBuilder builder, int x, int y, int width, int height);

    public abstract int getOpacity();

    abstract void seekTo(int x, int y) throws RenderException;

    /**
     * Same result as tileFloats, with no exception wrapping.
     */
    public float[] tileFloatsAlt(int width, int height, int newWidth, int newHeight, float[] values, int offset,
				 int stride, int channels) {
	float[] result = new float[channels * (newHeight * newWidth)];
	if (0 == stride)
	    stride = width * channels;
	for (int row = 0; row < newHeight; row++) {
	    if (row < height) {
		int start = stride * row + offset;
		for (int col = 0; col < width; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channel + (channels * col + newWidth * row * channels)]
			    = values[channel + (col * channels + start)];
		}
		// Copies the row's last pixel, all channels, to repeat across the padding.
		float[] edge = new float[channels];
		for (int channel = 0; channel < channels; channel++)
		    edge[channel] = values[channels * (width - 1) + start + channel];
		for (int col = width; col < newWidth; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channels * (newWidth * row) + channels * col + channel] = edge[channel];
		}
	    } else {
		// Later rows repeat the last source row already written into result.
		int lastRow = channels * (newWidth * (height - 1));
		for (int col = 0; col < newWidth; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channel + (channels * col + row * newWidth * channels)]
			    = result[lastRow + channels * col + channel];
		}
	    }
	}
	return result;
    }

    public abstract boolean isMapped();

    /**
     * Destroys the surface before dropping its entry. A canvas not in the map is ignored.
     * currentSurface and currentTarget are not changed here.
     */
    public final void removeCanvas(Canvas canvas) {
	if (surfaces.containsKey(canvas)) {
	    ((CanvasSurface) surfaces.get(canvas)).destroy();
	    surfaces.remove(canvas);
	}
    }

    public abstract void writeColors(int[] colors);

    public abstract boolean isExclusive();

    public abstract Lifecycle getSpanAt(int start, int end);

    public abstract boolean isStopped();

    public abstract boolean isOverlapping();

    public abstract boolean isCompact();

    public final void drawBox(int x, int y, int width, int height, int flags) {
	try {
	    // drawBatchBox makes the same call with mode 1 without wrapping.
	    drawBatchRaw(x, y, width, height, 1);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bc(").append(')').toString());
	}
    }

    /**
     * isAdvanced returns this.
     */
    public abstract boolean isValid();

    public abstract boolean isSelected();

    public abstract boolean isHovered();

    /**
     * drawOval, drawLayerA and drawLayerB call it with mode 1.
     */
    public abstract void drawLayer(int x, int y, int width, int height, int color, int mode);

    public abstract void setLayer(int layer);

    public abstract boolean isDrawable();

    public abstract boolean isPending();

    public abstract void applyMatrix4(Matrix4 matrix4x4);

    /**
     * Pads a byte block the same way tileBytes does: each row's last pixel is repeated to the
     * right and the last source row downward, with stride 0 meaning width * channels. Example:
     * channels 1, source 1 2 / 3 4 grown to 3 x 3 gives 1 2 2 / 3 4 4 / 3 4 4.
     */
    public byte[] mirrorBytes(int width, int height, int newWidth, int newHeight, byte[] bytes, int offset,
			      int stride, int channels) {
	byte[] result = new byte[channels * (newWidth * newHeight)];
	if (0 == stride)
	    stride = width * channels;
	for (int row = 0; row < newHeight; row++) {
	    if (row < height) {
		int start = offset + stride * row;
		for (int col = 0; col < width; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channels * (newWidth * row) + channels * col + channel]
			    = bytes[start + channels * col + channel];
		}
		// Copies the last pixel's channels once per source row.
		byte[] edge = new byte[channels];
		for (int channel = 0; channel < channels; channel++)
		    edge[channel] = bytes[(width - 1) * channels + start + channel];
		for (int col = width; col < newWidth; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channel + (newWidth * row * channels + col * channels)] = edge[channel];
		}
	    } else {
		// Byte index where result row height - 1 starts, read for every row past the source.
		int lastRow = (height - 1) * newWidth * channels;
		for (int col = 0; col < newWidth; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channel + (channels * (newWidth * row) + channels * col)]
			    = result[channel + (lastRow + channels * col)];
		}
	    }
	}
	return result;
    }

    public static GfxContext createDefault(int kind, Canvas canvas, DefinitionLoader definitionloader,
					   ModelSource modelsource, Archive archive, int option) {
	// A null canvas gives 0 x 0. Otherwise the canvas's current AWT size is passed along, and only
	// kind 0 uses it.
	int width = 0;
	int height = 0;
	if (null != canvas) {
	    Dimension dimension = canvas.getSize();
	    width = dimension.width;
	    height = dimension.height;
	}
	return createBackendAt(kind, canvas, definitionloader, modelsource, archive, option, width, height,
			       1813888935);
    }

    final void registerState(Canvas canvas, CanvasSurface canvasstate, int dummy) {
	try {
	    // put replaces any earlier surface for the same canvas without destroying it. ensureCanvas
	    // and ensureCanvasAlt only call this for a canvas not yet present.
	    if (canvasstate == null)
		throw new RuntimeException("");
	    surfaces.put(canvas, canvasstate);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.aa(").append(')').toString());
	}
    }

    public abstract void setFlipped(boolean flipped);

    abstract CanvasSurface getStateFor(Canvas canvas, int width, int height);

    public abstract Lifecycle getSpanAt2(int start, int end, int step);

    abstract CanvasSurface getStateAlt(Canvas canvas, int width, int height);

    abstract CanvasSurface getStateAlt2(Canvas canvas, int width, int height);

    public abstract void finishPass();

    public Sprite2 getBufferBatch(int[] pixels, int offset, int stride, int width, int height, int dummy) {
	try {
	    // Fixes alpha to true. getBufferBatchAlt does the same without wrapping.
	    return getBufferFromArray(pixels, offset, stride, width, height, true);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bo(").append(')').toString());
	}
    }

    public abstract void flushFrame();

    public void fillSize(int[] size) {
	// size needs two entries. It gets the attached surface's width and height, or 0 and 0 when
	// nothing is attached.
	if (null != currentSurface) {
	    size[0] = currentSurface.getWidth();
	    size[1] = currentSurface.getHeight();
	} else {
	    int[] target = size;
	    size[1] = 0;
	    target[0] = 0;
	}
    }

    public final void drawBoxB(int x, int y, int width, int height) {
	// Same call as drawArc, without wrapping.
	drawRect(x, y, width, height, 1);
    }

    public void onStart() {
	try {
	    /* empty */
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ce(").append(')').toString());
	}
    }

    public abstract void drawTriangleAlt(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight,
					 ImageUtil third, float thirdWeight);

    public abstract void dispose();

    public abstract void drawPixels(int x, int y, int width, int height);

    public abstract void drawRegion(int x, int y, int width, int height);

    public abstract void drawCircle(int x, int y, int radius, int color);

    public abstract void translateWorld(float x, float y);

    public abstract Matrix getImageBuffer();

    /**
     * swapBuffers(byte) forwards here.
     */
    public abstract void swapBuffers();

    public abstract void fillCircle(int x, int y, int radius, int color);

    public abstract void strokeCircle(int x, int y, int radius, int color);

    public abstract void fillArc(int x, int y, int radius, int color);

    public abstract void uploadInts(int[] values);

    public abstract void clipGeometry(Matrix matrix, ClipShape shape, Bounds2 bounds);

    /**
     * createFramebuffer and createFrameBuffer both return what this gives.
     */
    public abstract BindableBase getRootLayer();

    public abstract void moveCursor(int x, int y);

    public abstract void scrollBy(int dx, int dy);

    public abstract void fillPolygon(int x, int y, int width, int height, int color, int mode);

    /**
     * The outline path that drawRectangle, drawRect, drawRectBlend and drawRectOutline reach;
     * drawRectOutline fixes the mode at 1.
     */
    public abstract void strokePolygon(int x, int y, int width, int height, int color, int mode);

    /** Fills the rectangle with color; mode 0 writes the colour as is, 1 blends it. */
    public final void fillRectangle(int x, int y, int width, int height, int color, int mode) {
	drawPolygon(x, y, width, height, color, mode);
    }

    /** Outlines the rectangle with color; mode as for fillRectangle. */
    public final void drawRectangle(int x, int y, int width, int height, int color, int mode) {
	strokePolygon(x, y, width, height, color, mode);
    }

    public abstract void fillRound(int x, int y, int width, int height, int color, int mode);

    public abstract void setSmooth(boolean smooth);

    public abstract void fillBevel(int x, int y, int width, int height, int color, int mode);

    public abstract boolean isBusy();

    public abstract void strokeBevel(int x, int y, int width, int height, int color, int mode);

    public abstract void fillGradient(int x, int y, int width, int height, int color, int mode);

    public abstract void setOpacity(int opacity);

    abstract void drawOutline(int x, int y, int width, int height, int mode);

    abstract void drawFrame(int x, int y, int width, int height, int mode);

    abstract void drawGrid(int x, int y, int width, int height, int mode);

    abstract void drawRuler(int x, int y, int width, int height, int mode);

    abstract void drawMarker(int x, int y, int width, int height, int mode);

    public abstract void fillTile(int x, int y, int width, int height, int color, int mode);

    public abstract void drawNine(int x, int y, int width, int height, int color, int mode, int sourceX,
				  int sourceY, int flags);

    public abstract void drawSlice(int x, int y, int width, int height, int color, int mode, int sourceX,
				   int sourceY, int flags);

    public abstract void drawMasked(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				    int offsetX, int offsetY);

    public abstract Sprite2 getLightBuffer(BitBuffer2 buffer, boolean alpha);

    public abstract void drawShadow(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				    int offsetX, int offsetY);

    public abstract boolean isEnabled2();

    public abstract void drawHighlight(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				       int offsetX, int offsetY);

    public abstract void drawOverlay(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				     int offsetX, int offsetY);

    public abstract void drawBlend(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				   int offsetX, int offsetY, int sourceX, int sourceY, int flags);

    public abstract boolean isSynced();

    /**
     * Pads a byte block of channels bytes per pixel to newWidth x newHeight, repeating the last
     * pixel of each row and then the last row. Stride 0 means width * channels. Example: channels
     * 2 and the 1 x 1 source x y grown to 2 x 2 give x y x y / x y x y.
     */
    public byte[] tileBytes(int width, int height, int newWidth, int newHeight, byte[] bytes, int offset,
			    int stride, int channels, short dummy) {
	try {
	    byte[] result = new byte[channels * (newWidth * newHeight)];
	    if (0 == stride)
		stride = width * channels;
	    for (int row = 0; row < newHeight; row++) {
		if (row < height) {
		    int start = offset + stride * row;
		    for (int col = 0; col < width; col++) {
			for (int channel = 0; channel < channels; channel++)
			    result[channels * (newWidth * row) + channels * col + channel]
				= bytes[start + channels * col + channel];
		    }
		    // Copied once per source row so the padding loop reads a fixed edge.
		    byte[] edge = new byte[channels];
		    for (int channel = 0; channel < channels; channel++)
			edge[channel] = bytes[(width - 1) * channels + start + channel];
		    for (int col = width; col < newWidth; col++) {
			for (int channel = 0; channel < channels; channel++)
			    result[channel + (newWidth * row * channels + col * channels)] = edge[channel];
		    }
		} else {
		    // Start of result row height - 1. height must be at least 1 whenever newHeight is
		    // larger.
		    int lastRow = (height - 1) * newWidth * channels;
		    for (int col = 0; col < newWidth; col++) {
			for (int channel = 0; channel < channels; channel++)
			    result[channel + (channels * (newWidth * row) + channels * col)]
				= result[channel + (lastRow + channels * col)];
		    }
		}
	    }
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.dk(").append(')').toString());
	}
    }

    public abstract void drawCross(int x, int y, int width, int height, int color, int mode, int flags);

    public abstract void drawArrow(int x, int y, int width, int height, int color, int mode, int flags);

    public abstract void drawStar(int x, int y, int width, int height, int color, int mode, int flags);

    static synchronized GfxContext createBackendAt(int kind, Canvas canvas, DefinitionLoader definitionloader,
						   ModelSource modelsource, Archive archive, int option,
						   int width, int height, int dummy) {
	try {
	    // Dispatches exactly as createBackend does, and under the same class lock. Any
	    // RuntimeException, including the IllegalArgumentException for an unknown kind, comes back
	    // wrapped.
	    if (kind == 0)
		return ShadedDrawHelper.createCanvasRenderer(canvas, definitionloader, modelsource, width, height,
							     1370094650);
	    if (kind == 1)
		return RendererFactory.createRenderer(canvas, definitionloader, modelsource, option);
	    if (kind == 5)
		return GlContextFactory.createGlCanvasContext(canvas, definitionloader, modelsource, archive,
							      option);
	    if (3 == kind)
		return GraphicsDeviceFactory.createDevice(canvas, definitionloader, modelsource, archive, option);
	    throw new IllegalArgumentException("");
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.f(").append(')').toString());
	}
    }

    public abstract int hashRegion(int x, int y, int width, int height, int color, int mode);

    abstract boolean tryPaintAt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds);

    abstract boolean tryRenderAt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds);

    public abstract BindableBase getLayerAlt();

    public abstract void clipGeometryAlt(Matrix matrix, ClipShape shape, Bounds2 bounds);

    public abstract boolean isRendering();

    public abstract PacketUtil getTextureAt(int id);

    public final void drawHLine(int x, int y, int width, int height, int color, byte dummy) {
	try {
	    drawPolygon(x, y, width, height, color, 1);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ac(").append(')').toString());
	}
    }

    public abstract void setTexture(PacketUtil texture);

    public abstract ImageUtil readUnits(int[] values);

    public abstract Helpers getVertex(int index);

    public abstract Sprite2 getBufferAlt(int width, int height, boolean alpha, boolean mipmap);

    public abstract Sprite2 getBufferFromArrayAlt(int[] pixels, int offset, int stride, int width, int height,
						  boolean alpha);

    public abstract Sprite2 getLightBufferAlt(BitBuffer2 buffer, boolean alpha);

    public abstract Sprite2 getLightBufferB(BitBuffer2 buffer, boolean alpha);

    public abstract Sprite2 getRegionBufferAlt(int x, int y, int width, int height, boolean alpha);

    public abstract void setPaletteRef(int index, Bitmap bitmap, int x, int y);

    public abstract void setPaletteRefAlt(int index, Bitmap bitmap, int x, int y);

    public abstract RenderPass createPassA(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag);

    public abstract RenderPass createPassB(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag);

    public abstract RenderPass createPassC(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag);

    public abstract void setFilter(int filter);

    /**
     * drawBox and drawBatchBox call it with mode 1.
     */
    abstract void drawBatchRaw(int x, int y, int width, int height, int mode);

    public abstract void setMode(int mode);

    public abstract int getCapacity();

    public abstract Model openCursorB(ModelBuilder builder, int x, int y, int width, int height);

    public abstract Model openCursorC(ModelBuilder builder, int x, int y, int width, int height);

    public abstract int indexOf(int x, int y);

    public abstract int lookupIndex(int x, int y);

    public abstract SampledGrid createRasterA(int width, int height, int[][] values, int[][] masks, int x, int y,
					      int z);

    public abstract SampledGrid createRasterB(int width, int height, int[][] values, int[][] masks, int x, int y,
					      int z);

    public abstract Matrix4 getMatrixAlt();

    public abstract Matrix getGeometryAlt();

    public abstract Matrix getGeometryB();

    public abstract int getWidth();

    public abstract int getHeight();

    public Bounds newGradient(int x, int y, int width, int height, int color, float weight) {
	return new Bounds(x, y, width, height, color, weight);
    }

    public Bounds newGradientAlt(int x, int y, int width, int height, int color, float weight) {
	return new Bounds(x, y, width, height, color, weight);
    }

    public abstract void setGradients(int count, Bounds[] bounds);

    public abstract void setGeometryAlt(Matrix matrix);

    public abstract void setGeometryB(Matrix matrix);

    public abstract Matrix getGeometryC();

    public abstract void drawQuad(int x, int y, int width, int height, int color, int mode, int flags);

    public abstract void setMatrixAlt(Matrix4 matrix4x4);

    public abstract void setMatrixB(Matrix4 matrix4x4);

    public abstract Matrix4 getMatrixB();

    public abstract Matrix4 getMatrixC();

    public abstract void setScale(float scale);

    public abstract void setRotation(float rotation);

    public abstract void setTransformRaw(int index, float x, float y, float z, float w, float scale);

    abstract CanvasSurface getStateAlt3(Canvas canvas, int width, int height);

    public abstract boolean isAttached2();

    public final void attachCanvasAlt(Canvas canvas) {
	// Same checks, order and outcome as attachCanvas: the canvas must be registered, no layer may
	// be pushed above depth 0, and the old target is unbound before the new surface is bound.
	CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	if (null == canvasstate)
	    throw new RuntimeException();
	if (layerDepth * 1461927177 > 0 || currentTarget != currentSurface)
	    throw new RuntimeException();
	if (currentTarget != null)
	    currentTarget.unbind();
	if (layerDepth * 1461927177 < 0)
	    currentTarget = canvasstate;
	currentSurface = canvasstate;
	canvasstate.bind();
    }

    public abstract Helpers getVertexAlt(int index);

    public abstract void drawPalette(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				     int offsetX, int offsetY);

    /**
     * Frees this context's slot and surfaces. close, reinit, reinitAlt and reinitB all come here.
     */
    public void restoreState(int dummy) {
	try {
	    // Set first, so a later finalize does not hand back the slot a second time.
	    released = true;
	    // slotIndex is stored encoded; multiplying by 1436236157 recovers the slot
	    slotsInUse[slotIndex * 1436236157] = false;
	    // Every registered surface is destroyed, but the map keeps its entries. releaseResources
	    // runs only after all of them are destroyed.
	    Enumeration enumeration = surfaces.keys();
	    while (enumeration.hasMoreElements()) {
		Canvas canvas = (Canvas) enumeration.nextElement();
		((CanvasSurface) surfaces.get(canvas)).destroy();
	    }
	    releaseResources();
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.w(").append(')').toString());
	}
    }

    public abstract void drawMirror(int x, int y, int width, int height, int color, int mode, Bitmap bitmap,
				    int offsetX, int offsetY);

    public abstract void setVertexAlt(Helpers helpers);

    public abstract void setGradientsAlt(int count, Bounds[] bounds);

    public abstract Helpers blendVecAlt(Helpers from, Helpers to, float amount, Helpers result);

    public abstract void setFlags(int flags);

    public abstract void clipRectAlt(int x, int y, int width, int height);

    public abstract void setAlphaMode(int mode);

    public abstract void beginPass();

    public abstract void endPass();

    public abstract Lifecycle getSpanB(int start, int end, int step);

    void reinitAlt() {
	restoreState(933104588);
    }

    public abstract boolean isLinear();

    public abstract boolean isAntialiased();

    public abstract void flushPending();

    public abstract void fillPoly(int x, int y, int width, int height, int color, int mode);

    public abstract void setColorf(float red, float green, float blue, float alpha, float intensity);

    public abstract void setVertexB(Helpers helpers);

    public abstract void transformBatch(float x, float y, float z, float[] out);

    public abstract ImageUtil readUnitsAlt(int[] values);

    public abstract void setTransformAlt(int index, float x, float y, float z, float w, float scale);

    public abstract void drawTriangleC(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight,
				       ImageUtil third, float thirdWeight);

    public abstract void drawColored(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight,
				     ImageUtil third, float thirdWeight);

    public abstract void drawTriangleD(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight,
				       ImageUtil third, float thirdWeight);

    abstract boolean tryRenderAlt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds);

    /**
     * Same (0, 0) commit as flushBuffered, without wrapping.
     */
    public final void commit() throws RenderException {
	commitRange(0, 0);
    }

    public abstract boolean isFrozen();

    public Sprite2 getBufferDefault(int width, int height, boolean alpha) {
	return getBufferImpl(width, height, alpha, false);
    }

    public abstract boolean isLoaded();

    public abstract void addCallbackB(int index, ItemKey key);

    public abstract void removeCallbackB(int index, ItemKey key);

    abstract void applyMatrixAlt(float x, float y, float z, float angle, float scaleX, float scaleY);

    public abstract void resetAll();

    public static boolean isBasicType(int kind) {
	// True only for kinds 0 and 2.
	return kind == 0 || 2 == kind;
    }

    public abstract void drawTexturedB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
				       float z3, int color1, int color2, int color3, int mode);

    public abstract void fillPolyAlt(int x, int y, int width, int height, int color, int mode);

    public abstract int measure(int x, int y);

    public abstract void transformPointAlt(float x, float y, float z, float[] out);

    public abstract void inverseTransformAlt(float x, float y, float z, float[] out);

    public abstract boolean isCached();

    /**
     * The same field getCurrentSurface returns; null until a canvas is attached.
     */
    public final CanvasSurface getSurface(int dummy) {
	try {
	    return currentSurface;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ay(").append(')').toString());
	}
    }

    public abstract Brush createPenB(int width, int height, Pen pen, BrushStyle style, int flags);

    public abstract int[] readPixelsAlt(int x, int y, int width, int height);

    public abstract Lifecycle getSpanD(int start, int end);

    public abstract Lifecycle getSpanE(int start, int end);

    public abstract void flushAll();

    public abstract Lifecycle getSpanC(int start, int end, int step);

    public abstract boolean isQueued();

    /**
     * Gives the second text field of getRequest's fallback record.
     */
    public abstract String describeAlt();

    void reinitB() {
	restoreState(-35102036);
    }

    /**
     * drawLine and drawLineAlt call it with mode 1; drawVerticalLine reaches it through drawLine.
     */
    public abstract void drawLineRaw(int x1, int y1, int x2, int y2, int color, int mode);

    /**
     * Gives the extra text getExtraInfo prints, unless it is null or equal to describe.
     */
    public abstract String describeB();

    abstract void drawBoxAlt(int x, int y, int width, int height, int mode);

    /**
     * The canvas must already be registered, or this throws before anything changes. The surface's
     * own resize does the work.
     */
    public final void resizeCanvas(Canvas canvas, int width, int height) {
	CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	if (canvasstate == null)
	    throw new RuntimeException("");
	canvasstate.resize(width, height);
    }

    public abstract Bitmap getColorRefB2(int width, int height, int[] pixels, int[] palette);

    public abstract int indexOfAlt(int x, int y);

    public abstract int lookupIndexAlt(int x, int y);

    public abstract int indexOfB(int x, int y);

    abstract void drawBoxRaw(int x, int y, int width, int height, int mode);

    public abstract void setColorAlt(int red, int green, int blue);

    public abstract void setFlippedAlt(boolean flipped);

    public abstract boolean isLocal();

    public abstract void swap();

    public abstract String describeC();

    public abstract boolean isLocal2();

    public void onStop() {
	try {
	    /* empty */
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.cd(").append(')').toString());
	}
    }

    /**
     * Same as resizeCanvas, with a RuntimeException coming back wrapped.
     */
    public final void resizeCanvasChecked(Canvas canvas, int width, int height, short dummy) {
	try {
	    CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	    if (canvasstate == null)
		throw new RuntimeException("");
	    canvasstate.resize(width, height);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.as(").append(')').toString());
	}
    }

    /**
     * Same steps and order as restoreState (mark released, free the slot, destroy each surface,
     * then releaseResources), without wrapping exceptions.
     */
    public void release() {
	released = true;
	slotsInUse[slotIndex * 1436236157] = false;
	Enumeration enumeration = surfaces.keys();
	while (enumeration.hasMoreElements()) {
	    Canvas canvas = (Canvas) enumeration.nextElement();
	    ((CanvasSurface) surfaces.get(canvas)).destroy();
	}
	releaseResources();
    }

    public final void attachCanvasChecked(Canvas canvas, byte dummy) {
	try {
	    // Same rules as attachCanvas, with any failure, the refusals included, coming back
	    // wrapped.
	    CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	    if (null == canvasstate)
		throw new RuntimeException();
	    if (layerDepth * 1461927177 > 0 || currentTarget != currentSurface)
		throw new RuntimeException();
	    if (currentTarget != null)
		currentTarget.unbind();
	    if (layerDepth * 1461927177 < 0)
		currentTarget = canvasstate;
	    currentSurface = canvasstate;
	    canvasstate.bind();
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.aj(").append(')').toString());
	}
    }

    /**
     * Same steps as release.
     */
    public void releaseAlt() {
	released = true;
	slotsInUse[slotIndex * 1436236157] = false;
	Enumeration enumeration = surfaces.keys();
	while (enumeration.hasMoreElements()) {
	    Canvas canvas = (Canvas) enumeration.nextElement();
	    ((CanvasSurface) surfaces.get(canvas)).destroy();
	}
	releaseResources();
    }

    /**
     * Calls Canvas.setIgnoreRepaint(true) by reflection. Any exception, such as a missing method,
     * is swallowed, and the canvas then keeps its default repaint behaviour.
     */
    public static void disableRepaint(Canvas canvas) {
	try {
	    Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(canvas, Boolean.TRUE);
	} catch (Exception exception) {
	    // ignored when the method is unavailable
	}
    }

    /**
     * Same reflective call and silent failure as disableRepaint.
     */
    public static void disableRepaintAlt(Canvas canvas) {
	try {
	    Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(canvas, Boolean.TRUE);
	} catch (Exception exception) {
	    // ignored when the method is unavailable
	}
    }

    public final ScriptRunner getCurrentTarget() {
	return currentTarget;
    }

    public final CanvasSurface getCurrentSurface() {
	return currentSurface;
    }

    public final CanvasSurface getCurrentSurfaceAlt() {
	return currentSurface;
    }

    /**
     * Same rule as ensureCanvas: the surface is made only for a new canvas, repaint is turned off
     * first, and a null state throws.
     */
    public final void ensureCanvasAlt(Canvas canvas, int width, int height) {
	if (!surfaces.containsKey(canvas)) {
	    RenderSettings.disableRepaint(canvas, -2146012844);
	    registerState(canvas, createCanvasState(canvas, width, height), 1052142567);
	}
    }

    public final void popLayer(BindableBase layer) {
	// Only the top layer may be popped. Popping any other layer, or popping with the stack empty,
	// throws and leaves the state unchanged.
	if (1461927177 * layerDepth >= 0 && layerStack[1461927177 * layerDepth] == layer) {
	    // Adding 1349557959 lowers the real depth by one. The entry one above the new depth, the
	    // old top, is then cleared, so the stack keeps no stale reference. Example: push A and
	    // push B leave A at 0 and B at 1; popping B clears entry 1 and binds A again.
	    layerStack[(layerDepth -= -1349557959) * 1461927177 + 1] = null;
	    // The popped layer is unbound before anything below it is bound.
	    layer.unbind();
	    // If a layer is still below, it becomes the target again. At depth -1 the surface does,
	    // and it must then be non-null.
	    if (1461927177 * layerDepth >= 0) {
		currentTarget = layerStack[1461927177 * layerDepth];
		layerStack[layerDepth * 1461927177].bind();
	    } else {
		currentTarget = currentSurface;
		currentSurface.bind();
	    }
	    return;
	}
	throw new RuntimeException();
    }

    public abstract boolean isPaused();

    public final void attachCanvasB(Canvas canvas) {
	// Same rules as attachCanvas.
	CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	if (null == canvasstate)
	    throw new RuntimeException();
	if (layerDepth * 1461927177 > 0 || currentTarget != currentSurface)
	    throw new RuntimeException();
	if (currentTarget != null)
	    currentTarget.unbind();
	if (layerDepth * 1461927177 < 0)
	    currentTarget = canvasstate;
	currentSurface = canvasstate;
	canvasstate.bind();
    }

    public final void attachCanvasC(Canvas canvas) {
	// Same rules as attachCanvas.
	CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	if (null == canvasstate)
	    throw new RuntimeException();
	if (layerDepth * 1461927177 > 0 || currentTarget != currentSurface)
	    throw new RuntimeException();
	if (currentTarget != null)
	    currentTarget.unbind();
	if (layerDepth * 1461927177 < 0)
	    currentTarget = canvasstate;
	currentSurface = canvasstate;
	canvasstate.bind();
    }

    public abstract boolean isOpaque();

    public abstract CacheRequest getClipAlt();

    public abstract boolean isBlocking();

    /**
     * Same as resizeCanvas: an unknown canvas throws.
     */
    public final void resizeCanvasAlt(Canvas canvas, int width, int height) {
	CanvasSurface canvasstate = (CanvasSurface) surfaces.get(canvas);
	if (canvasstate == null)
	    throw new RuntimeException("");
	canvasstate.resize(width, height);
    }

    /**
     * Same as pushLayer without wrapping: at most four layers, and the old target is unbound
     * before the new layer is bound.
     */
    public final void pushLayerAlt(BindableBase layer) {
	if (layerDepth * 1461927177 >= 3)
	    throw new RuntimeException();
	if (1461927177 * layerDepth >= 0)
	    layerStack[layerDepth * 1461927177].unbind();
	else
	    currentSurface.unbind();
	// The stored depth goes up by one real step before it is used as the index, so the new layer
	// sits one above the old top.
	layerStack[(layerDepth -= 1349557959) * 1461927177] = layer;
	currentTarget = layer;
	layer.bind();
    }

    /**
     * Same steps as release.
     */
    public void releaseB() {
	released = true;
	slotsInUse[slotIndex * 1436236157] = false;
	Enumeration enumeration = surfaces.keys();
	while (enumeration.hasMoreElements()) {
	    Canvas canvas = (Canvas) enumeration.nextElement();
	    ((CanvasSurface) surfaces.get(canvas)).destroy();
	}
	releaseResources();
    }

    public final void popLayerAlt(BindableBase layer) {
	// Same rules as popLayer: only the top layer may come off.
	if (1461927177 * layerDepth >= 0 && layerStack[1461927177 * layerDepth] == layer) {
	    // Clears the old top entry after the depth drops by one.
	    layerStack[(layerDepth -= -1349557959) * 1461927177 + 1] = null;
	    layer.unbind();
	    if (1461927177 * layerDepth >= 0) {
		currentTarget = layerStack[1461927177 * layerDepth];
		layerStack[layerDepth * 1461927177].bind();
	    } else {
		currentTarget = currentSurface;
		currentSurface.bind();
	    }
	    return;
	}
	throw new RuntimeException();
    }

    public final void drawLineAlt(int x1, int y1, int x2, int y2, int color) {
	drawLineRaw(x1, y1, x2, y2, color, 1);
    }

    public final void drawPolygonAlt(int x, int y, int width, int height, int color) {
	drawPolygon(x, y, width, height, color, 1);
    }

    public abstract Matrix4 getMatrixD();

    public final void drawBatchBox(int x, int y, int width, int height) {
	drawBatchRaw(x, y, width, height, 1);
    }

    abstract void drawRect(int x, int y, int width, int height, int mode);

    public final void drawBatchA(int x, int y, int width, int height) {
	drawBatch(x, y, width, height, 1);
    }

    public final void drawBatchB(int x, int y, int width, int height) {
	drawBatch(x, y, width, height, 1);
    }

    public final void drawLayerA(int x, int y, int width, int height, int color) {
	drawLayer(x, y, width, height, color, 1);
    }

    public final void drawLayerB(int x, int y, int width, int height, int color) {
	drawLayer(x, y, width, height, color, 1);
    }

    public Sprite2 getBufferB(int width, int height, boolean alpha) {
	return getBufferImpl(width, height, alpha, false);
    }

    public Sprite2 getBufferC(int width, int height, boolean alpha) {
	return getBufferImpl(width, height, alpha, false);
    }

    final void registerStateAlt(Canvas canvas, CanvasSurface canvasstate) {
	if (canvasstate == null)
	    throw new RuntimeException("");
	surfaces.put(canvas, canvasstate);
    }

    public abstract void drawTexturedAlt(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
					 float z3, int color1, int color2, int color3, int mode);

    public final void drawBatchC(int x, int y, int width, int height) {
	drawBatch(x, y, width, height, 1);
    }

    public Sprite2 getBufferBatchAlt(int[] pixels, int offset, int stride, int width, int height) {
	return getBufferFromArray(pixels, offset, stride, width, height, true);
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onRefresh() {
    }

    public abstract Helpers blendVecB(Helpers from, Helpers to, float amount, Helpers result);

    public void onIdle() {
    }

    public boolean isAvailable() {
	return true;
    }

    public final void drawBatchD(int x, int y, int width, int height, int flags) {
	try {
	    drawBatch(x, y, width, height, 1);
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.bd(").append(')').toString());
	}
    }

    public abstract void notifyListener(RenderListener renderlistener);

    public final void commitAlt() throws RenderException {
	commitRange(0, 0);
    }

    public abstract void clearRegion(int x, int y, int width, int height);

    public Sprite2 getBufferD(int width, int height, boolean alpha) {
	return getBufferImpl(width, height, alpha, false);
    }

    /**
     * Same padding as tileInts, without wrapping. Example: the 1 x 2 column 7 / 9 grown to 3 x 3
     * gives 7 7 7 / 9 9 9 / 9 9 9.
     */
    public int[] tileIntsAlt(int width, int height, int newWidth, int newHeight, int[] pixels, int offset,
			     int stride) {
	int[] result = new int[newHeight * newWidth];
	if (stride == 0)
	    stride = width;
	for (int row = 0; row < newHeight; row++) {
	    if (row < height) {
		int start = offset + row * stride;
		for (int col = 0; col < width; col++)
		    result[newWidth * row + col] = pixels[col + start];
		// The row's last pixel, repeated across the padding columns.
		int edge = pixels[start + (width - 1)];
		for (int col = width; col < newWidth; col++)
		    result[newWidth * row + col] = edge;
	    } else {
		// Later rows copy result row height - 1, which is already filled.
		int lastRow = newWidth * (height - 1);
		for (int col = 0; col < newWidth; col++)
		    result[row * newWidth + col] = result[col + lastRow];
	    }
	}
	return result;
    }

    public final void popLayerChecked(BindableBase layer, int dummy) {
	try {
	    // Same rule and steps as popLayer, with a RuntimeException coming back wrapped.
	    if (1461927177 * layerDepth >= 0 && layerStack[1461927177 * layerDepth] == layer) {
		// Lowers the depth by one and clears the entry just vacated.
		layerStack[(layerDepth -= -1349557959) * 1461927177 + 1] = null;
		layer.unbind();
		if (1461927177 * layerDepth >= 0) {
		    currentTarget = layerStack[1461927177 * layerDepth];
		    layerStack[layerDepth * 1461927177].bind();
		} else {
		    currentTarget = currentSurface;
		    currentSurface.bind();
		}
		return;
	    }
	    throw new RuntimeException();
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ax(").append(')').toString());
	}
    }

    /**
     * Same as removeCanvas, with any RuntimeException from destroy coming back wrapped.
     */
    public final void removeCanvasChecked(Canvas canvas, int dummy) {
	try {
	    if (surfaces.containsKey(canvas)) {
		((CanvasSurface) surfaces.get(canvas)).destroy();
		surfaces.remove(canvas);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.ah(").append(')').toString());
	}
    }

    /**
     * Same padding as mirrorBytes and tileBytes, for bytes with channels per pixel.
     */
    public byte[] mirrorBytesAlt(int width, int height, int newWidth, int newHeight, byte[] bytes, int offset,
				 int stride, int channels) {
	byte[] result = new byte[channels * (newWidth * newHeight)];
	if (0 == stride)
	    stride = width * channels;
	for (int row = 0; row < newHeight; row++) {
	    if (row < height) {
		int start = offset + stride * row;
		for (int col = 0; col < width; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channels * (newWidth * row) + channels * col + channel]
			    = bytes[start + channels * col + channel];
		}
		// The row's last pixel, copied once per row.
		byte[] edge = new byte[channels];
		for (int channel = 0; channel < channels; channel++)
		    edge[channel] = bytes[(width - 1) * channels + start + channel];
		for (int col = width; col < newWidth; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channel + (newWidth * row * channels + col * channels)] = edge[channel];
		}
	    } else {
		// Rows past the source copy the already-filled last source row.
		int lastRow = (height - 1) * newWidth * channels;
		for (int col = 0; col < newWidth; col++) {
		    for (int channel = 0; channel < channels; channel++)
			result[channel + (channels * (newWidth * row) + channels * col)]
			    = result[channel + (lastRow + channels * col)];
		}
	    }
	}
	return result;
    }

    public void setCompatMode(boolean enabled) {
    }

    public void setCompatModeAlt(boolean enabled) {
    }

    public abstract void beginScene();

    public abstract void endScene();

    public static void clearPools(byte dummy) {
	try {
	    // Each shared queue is cleared while holding that queue's own monitor. The two are locked
	    // one after the other, never together.
	    synchronized (SharedQueues.primary) {
		SharedQueues.primary.clear(1275949640);
	    }
	    synchronized (SharedQueues.secondary) {
		SharedQueues.secondary.clear(1275949640);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.j(").append(')').toString());
	}
    }

    static final void pushCurrentId(ScriptState state, int dummy) {
	try {
	    // The stored stack size is advanced first and the write goes to the new size minus one, so
	    // the value lands in the slot just added. activeScript must be set, since the value comes
	    // from its lowestMark.
	    state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.activeScript.lowestMark * 1082508819;
	} catch (RuntimeException runtimeexception) {
	    throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("dj.zw(").append(')').toString());
	}
    }

    /*
     * The calls the program makes with a trailing guard argument or a colour and blend mode, each
     * passed on to the back end's own method (see fillRectangle and drawRectangle): mode 1 blends
     * by the colour's alpha, 2 adds, 0 replaces.
     */
    public final void fillRect(int x, int y, int width, int height, int colour, byte guard) {
	// Mode is fixed at 1, so the colour is blended by its alpha whatever the byte argument holds.
	drawPolygon(x, y, width, height, colour, 1);
    }

    /**
     * The caller's mode reaches drawPolygon unchanged.
     */
    public final void fillRect(int x, int y, int width, int height, int colour, int mode) {
	drawPolygon(x, y, width, height, colour, mode);
    }

    public final void fillRectBlend(int x, int y, int width, int height, int colour, int mode) {
	drawPolygon(x, y, width, height, colour, mode);
    }

    /**
     * This six-argument overload outlines through strokePolygon. The abstract five-argument
     * drawRect is a separate back-end method.
     */
    public final void drawRect(int x, int y, int width, int height, int colour, int mode) {
	strokePolygon(x, y, width, height, colour, mode);
    }

    public final void drawRectBlend(int x, int y, int width, int height, int colour, int mode) {
	strokePolygon(x, y, width, height, colour, mode);
    }

    /** Same as drawArc (CollisionCache's calls pass its guard, 418946286): blended by the colour's alpha. */
    public final void fillCircle(int x, int y, int radius, int colour, int guard) {
	drawArc(x, y, radius, colour, guard);
    }

    /**
     * Forwards to isReady().
     */
    public final boolean isReady(int guard) {
	return isReady();
    }

    /**
     * Forwards to swapBuffers().
     */
    public final void swapBuffers(byte guard) throws RenderException {
	swapBuffers();
    }

    /** A sprite of width x height from pixels (rows stride apart, from offset), with alpha. */
    public final Sprite2 getPixelBuffer(int[] pixels, int offset, int stride, int width, int height, int guard) {
	return getBufferFromArray(pixels, offset, stride, width, height, true);
    }

    /** A new framebuffer of this back end, to draw into while it is bound (bindFramebuffer). */
    public final BindableBase createFramebuffer() {
	return getRootLayer();
    }

    public final BindableBase createFrameBuffer() {
	return getRootLayer();
    }

    /** A new depth buffer of width x height, to attach to a framebuffer. */
    public final Lifecycle createDepthBuffer(int width, int height) {
	return getSpan(width, height);
    }

    /** Makes drawing go to framebuffer until unbindFramebuffer. */
    public final void bindFramebuffer(BindableBase framebuffer, int guard) {
	// Obeys the same depth limit as pushLayer, so a fifth binding without an unbind throws.
	pushLayer(framebuffer, guard);
    }

    public final void bindFrameBuffer(BindableBase framebuffer, int guard) {
	pushLayer(framebuffer, guard);
    }

    public final void unbindFramebuffer(BindableBase framebuffer, int guard) {
	// Must be given the framebuffer bound most recently. popLayer throws for any other.
	popLayer(framebuffer);
    }

    public final void unbindFrameBuffer(BindableBase framebuffer, int guard) {
	popLayer(framebuffer);
    }

    public final void drawRectOutline(int x, int y, int width, int height, int colour, int guard) {
	// Mode is fixed at 1.
	strokePolygon(x, y, width, height, colour, 1);
    }

    /** Same as drawWideLineMasked. */
    public final void drawLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY) {
	drawWideLineMasked(x1, y1, x2, y2, colour, width, mask, maskX, maskY);
    }

    /** Same as createPass: a font from its metrics and the frames of its sprite file. */
    public final RenderPass format(TextMeasurer metrics, BitBuffer2[] frames, boolean flag) {
	return createPass(metrics, frames, flag);
    }

    /** Same as createPass: a font from its metrics and glyph frames. */
    public final RenderPass createRenderPass(TextMeasurer metrics, BitBuffer2[] frames, boolean flag) {
	return createPass(metrics, frames, flag);
    }

    /** Same as getBufferImpl: a blank sprite to draw into. */
    public final Sprite2 createRenderSprite(int width, int height, boolean alpha, boolean mipmap) {
	return getBufferImpl(width, height, alpha, mipmap);
    }

    /** Clears the buffers selected by mask to colour (see clear). */
    public final void drawEmpty(int mask, int colour) {
	clear(mask, colour);
    }

    /** Clears the colour buffer (mask 1) to black, as a switch of the client state does. */
    public final void clear() {
	clear(1, 0);
    }

    public final void resizeCanvas(Canvas canvas, int width, int height, short guard) {
	resizeCanvas(canvas, width, height);
    }

    public final void resize(Canvas canvas, int width, int height, short guard) {
	resizeCanvas(canvas, width, height);
    }

    /** The flags of want that have lacks: 0 when a model made with have serves a call for want. */
    public final int getMissingFlags(int have, int want) {
	// Example: have 5 (0101) and want 6 (0110) give 2 (0010). With want 4, have 5 gives 0.
	return want & ~have;
    }

    /** Same as getMissingFlags. */
    public final int compareFlags(int have, int want) {
	// Same result as getMissingFlags. With have 3 and want 7, for example, it returns 4.
	return want & ~have;
    }

    /** Both sets of model flags together. */
    public final int combineFlags(int first, int second) {
	// Example: 1 and 4 give 5, and any flag set in both appears once.
	return first | second;
    }

    /** Same as restoreState: frees the slot and the surfaces; the context is not used again. */
    public final void close(int guard) {
	restoreState(guard);
    }

    /**
     * Clipping on or off around the 3D view (CircularList.renderWorld, after setClip to the view's
     * rectangle and after the scene). On is the clip setClip has just set; off clears it to the
     * whole surface (resetClip). The caller of the world view sets its parent clip again after it.
     */
    public void setClipping(boolean enabled) {
	// Passing true changes nothing here and keeps the clip setClip last set.
	if (!enabled)
	    resetClip();
    }

    /**
     * Ends the state a 3D draw started (the sky model in CircularList.renderWorld): onStop, the
     * closing step of onStart.
     */
    public void popState() {
	onStop();
    }

    /**
     * Same as popState, under the name WidgetRenderer calls after a widget model is drawn (not
     * restoreState(int), which frees the context).
     */
    public void restoreState() {
	popState();
    }
}
