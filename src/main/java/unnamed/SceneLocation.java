/*
 * Represents one placed location object in a scene: the constructor looks up its LocType, loads a
 * model with render flags chosen from the clipped and tinted settings, and keeps the model and any
 * returned effect codec. Drawing, hit-testing and blending methods all work on that stored
 * renderModel and return early or report a default when it is null. Hit tests prefer the loc
 * type's hitShape and otherwise resolve a model with flag 131072. The effect methods hand out the
 * stored pendingEffect once, then reload a codec on later calls only while animated is set, and
 * queue it at the transform's x and z through ShadedDrawHelper. cachedModel is built lazily on the
 * first request and then shared by every later caller.
 */
package unnamed;

public class SceneLocation extends Decal implements ItemQueue {
    /**
     * Set only in the constructor, from the load result and possibly replaced by a flagged copy;
     * it stays null when loading returned null, and every method that uses it checks for null
     * first.
     */
    Model renderModel;
    /**
     * Stored as locType.id * -1301240309; every lookup passes key * 1276530833 to getLocType and
     * to the id-returning accessors.
     */
    final int key;
    boolean animated;
    /**
     * Built on the first call to buildModel, getRenderable or getSprite from the transform
     * position at that moment, then returned unchanged to all three.
     */
    Model2 cachedModel;
    TextureStore locStore;
    /**
     * Starts as the constructor's bridgeMode; clearAll and clearLocs reset it together with the
     * model's 65536 flag bit, and isTall and isOccluded report it.
     */
    boolean clipped;
    /**
     * Narrowed from sizeX to a byte, so a size above 127 wraps to a negative value that size,
     * capacity and mapValue then return.
     */
    final byte width;
    /**
     * The effect codec from the constructor's load; the first effect-queueing call takes it and
     * sets this field to null, so it is queued at most once.
     */
    AbstractBaseCodec pendingEffect;
    /**
     * Selects the mirrored grid set in every model load and turns off both castsShadow and
     * animated in the constructor.
     */
    final boolean mirrored;
    /**
     * Entries picked by getOrientationMask for the two high shapes, indexed by rotation & 3.
     */
    static final int[] flagValues;
    /**
     * Entries picked by getOrientationMask for all other shapes, indexed by rotation & 3.
     */
    static final int[] orientMasks;
    boolean castsShadow;
    final byte height;

    @Override
    Sprite getActor(GfxContext gfxContext) {
        if (renderModel == null) {
            return null;
        }
        Matrix matrix = getMatrix();
        Sprite sprite = LocType.createSprite(castsShadow, (byte) -63);
        Bounds2 entry = locStore.getLocType(key * 1276530833, (byte) 6).hitShape;
        if (null != entry) {
            renderModel.render(matrix, null, 0);
            gfxContext.clipTo(matrix, slots[0], entry);
        } else {
            renderModel.render(matrix, slots[0], 0);
        }
        return sprite;
    }

    @Override
    boolean isOccupied(int i) {
        // When no model is loaded this reports true; otherwise it reports the opposite of the
        // model's idle state.
        try {
            if (renderModel != null) {
                return !renderModel.isIdle();
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure is rethrown through ExceptionWrapper with a fixed tag string
            // appended; the other wrapped methods follow the same pattern.
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.bl(").append(')').toString());
        }
    }

    @Override
    boolean isTransparent(byte b) {
        // Reports false when no model is loaded, else the model's readiness.
        try {
            if (null != renderModel) {
                return renderModel.isReady();
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.bf(").append(')').toString());
        }
    }

    @Override
    public int nextIndex() {
        // height is a byte, so the int returned is sign-extended.
        return height;
    }

    @Override
    public void close() {
        // Releases the model but keeps the reference, so later calls still see a non-null
        // renderModel; flushBuffer, reset, encodeByte, pop and open do the same.
        if (renderModel != null) {
            renderModel.release();
        }
    }

    /**
     * Fetches the loc type and loads its model with the chosen grids and position; the last
     * parameter is not read. The result can be null, and callers check for that. Here i carries
     * the render flags and bool is passed through to loadModel.
     */
    ModelLoadResult loadModelData(GfxContext gfxContext, int i, boolean bool, int dummy) {
        try {
            LocType locType = locStore.getLocType(key * 1276530833, (byte) 21);
            SampledGrid primaryGrid;
            SampledGrid secondaryGrid;
            // Grid choice, traced: unmirrored at subLevel 1 gives grids[1] and grids[2]; at
            // subLevel 3 the secondary grid is null; mirrored at subLevel 1 gives mirroredGrids[1]
            // and grids[0]. subLevel must lie inside the arrays' bounds.
            if (mirrored) {
                primaryGrid = ShadedDrawHelper.mirroredGrids[subLevel];
                secondaryGrid = ShadedDrawHelper.grids[0];
            } else {
                primaryGrid = ShadedDrawHelper.grids[subLevel];
                if (subLevel < 3) {
                    secondaryGrid = ShadedDrawHelper.grids[1 + subLevel];
                } else {
                    secondaryGrid = null;
                }
            }
            // The transform coordinates are truncated to int before they go to loadModel.
            Coordinate coordinate = getTransform().state;
            return (locType.loadModel(gfxContext, i, width, height, primaryGrid, secondaryGrid, (int) coordinate.x, (int) coordinate.y, (int) coordinate.z, bool, null, -1942096220));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.bh(").append(')').toString());
        }
    }

    @Override
    public boolean hasIndex(int i) {
        try {
            // Reports the animated flag computed in the constructor.
            return animated;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.x(").append(')').toString());
        }
    }

    static {
        orientMasks = new int[]{1, 2, 4, 8};
        flagValues = new int[]{16, 32, 64, 128};
    }

    @Override
    Sprite getObjectAt(GfxContext gfxContext, short i) {
        try {
            if (renderModel == null) {
                return null;
            }
            Matrix matrix = getMatrix();
            Sprite sprite = LocType.createSprite(castsShadow, (byte) -56);
            Bounds2 entry = locStore.getLocType(key * 1276530833, (byte) 54).hitShape;
            if (null != entry) {
                renderModel.render(matrix, null, 0);
                gfxContext.clipTo(matrix, slots[0], entry);
            } else {
                renderModel.render(matrix, slots[0], 0);
            }
            return sprite;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fy(").append(')').toString());
        }
    }

    @Override
    void applyHeight(GfxContext gfxContext, int i) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fj(").append(')').toString());
        }
    }

    @Override
    boolean isFree(GfxContext gfxContext, int i, int j, byte b) {
        try {
            Bounds2 bounds = locStore.getLocType(key * 1276530833, (byte) 70).hitShape;
            if (null != bounds) {
                return gfxContext.tryRender(i, j, getMatrix(), bounds,
                                            -2072835613);
            }
            // This may load a new model that is not kept, so each call without a hitShape can
            // trigger a fresh load.
            Model model = resolveModel(gfxContext, 131072, 1029562220);
            if (model != null) {
                return model.hitTest(i, j, getMatrix(), false, 0);
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fk(").append(')').toString());
        }
    }

    @Override
    boolean isTall(int i) {
        try {
            // Reports the clipped flag.
            return clipped;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fu(").append(')').toString());
        }
    }

    @Override
    void attachTo(GfxContext gfxContext, SceneNodeBase node, int i, int j, int k, boolean bool, byte b) {
        try {
            if (node instanceof SceneLocation) {
                SceneLocation otherLoc = (SceneLocation) node;
                if (null != renderModel && otherLoc.renderModel != null) {
                    renderModel.blend(otherLoc.renderModel, i, j, k, bool);
                }
            } else if (node instanceof SceneObject5) {
                SceneObject5 otherObject = (SceneObject5) node;
                if (renderModel != null && null != otherObject.model) {
                    renderModel.blend(otherObject.model, i, j, k, bool);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fe(").append(')').toString());
        }
    }

    @Override
    public int size() {
        // Returns width, sign-extended from its byte.
        return width;
    }

    @Override
    public int decodeByte(byte b) {
        try {
            // Returns the loc type id that all getLocType lookups use.
            return key * 1276530833;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.m(").append(')').toString());
        }
    }

    @Override
    public int mapValue(int i) {
        try {
            // Returns width, as size and capacity also do.
            return width;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.f(").append(')').toString());
        }
    }

    @Override
    public int countOf(byte b) {
        try {
            // Returns height, as nextIndex also does.
            return height;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.d(").append(')').toString());
        }
    }

    @Override
    public void contains(GfxContext gfxContext) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (pendingEffect == null && animated) {
            ModelLoadResult loadResult = loadModelData(gfxContext, 262144, true, 245904172);
            effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
        } else {
            effect = pendingEffect;
            pendingEffect = null;
        }
        // Only x and z reach the effect queue; the y coordinate is read but not used here.
        Coordinate coordinate = getTransform().state;
        if (effect != null) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (byte) -41);
        }
    }

    @Override
    public boolean isFull(int i) {
        try {
            // Reports true unconditionally.
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.c(").append(')').toString());
        }
    }

    @Override
    public Model2 buildModel(GfxContext gfxContext, int i) {
        try {
            Coordinate coordinate = getTransform().state;
            if (cachedModel == null) {
                cachedModel = ModelFactory2.createRecord((int) coordinate.x, (int) coordinate.y, (int) coordinate.z, resolveModel(gfxContext, 0, 1597709614), -581231980);
            }
            return cachedModel;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fn(").append(')').toString());
        }
    }

    @Override
    public void insertAt(GfxContext gfxContext, int i) {
        try {
            Object unused = null;
            AbstractBaseCodec effect;
            if (pendingEffect == null && animated) {
                ModelLoadResult loadResult = loadModelData(gfxContext,
                                                           262144, true,
                                                           1012931160);
                effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
            } else {
                effect = pendingEffect;
                pendingEffect = null;
            }
            Coordinate coordinate = getTransform().state;
            if (effect != null) {
                ShadedDrawHelper.queueEffect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (byte) -92);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.n(").append(')').toString());
        }
    }

    @Override
    public void attach(GfxContext gfxContext) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (pendingEffect == null && animated) {
            ModelLoadResult loadResult = loadModelData(gfxContext, 262144, true,
                                                       1220723651);
            effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
        } else {
            effect = pendingEffect;
            pendingEffect = null;
        }
        Coordinate coordinate = getTransform().state;
        if (effect != null) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (byte) -77);
        }
    }

    @Override
    public int peek() {
        // Returns the same loc type id as decodeByte.
        return key * 1276530833;
    }

    /**
     * Reuses renderModel when gfxContext.getCellWidth reports 0 for its current flags and the
     * requested i; otherwise loads a fresh, non-animated model and returns it without storing it.
     * Returns null when there is no model and the load gives nothing.
     */
    Model resolveModel(GfxContext gfxContext, int i, int dummy) {
        try {
            if (renderModel != null && gfxContext.getCellWidth(renderModel.getFlags(), i) == 0) {
                return renderModel;
            }
            ModelLoadResult loadResult = loadModelData(gfxContext, i, false, 883829763);
            if (null != loadResult) {
                return (Model) loadResult.model;
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.by(").append(')').toString());
        }
    }

    @Override
    public int capacity() {
        // Returns width.
        return width;
    }

    /**
     * Same grid selection and load as loadModelData, without the exception wrapping.
     */
    ModelLoadResult buildModelA(GfxContext gfxContext, int i, boolean bool) {
        LocType locType = locStore.getLocType(key * 1276530833, (byte) 39);
        SampledGrid primaryGrid;
        SampledGrid secondaryGrid;
        if (mirrored) {
            primaryGrid = ShadedDrawHelper.mirroredGrids[subLevel];
            secondaryGrid = ShadedDrawHelper.grids[0];
        } else {
            primaryGrid = ShadedDrawHelper.grids[subLevel];
            if (subLevel < 3) {
                secondaryGrid = ShadedDrawHelper.grids[1 + subLevel];
            } else {
                secondaryGrid = null;
            }
        }
        Coordinate coordinate = getTransform().state;
        return (locType.loadModel(gfxContext, i, width, height, primaryGrid, secondaryGrid, (int) coordinate.x, (int) coordinate.y, (int) coordinate.z, bool, null, -600356638));
    }

    @Override
    public void flushBuffer() {
        if (renderModel != null) {
            renderModel.release();
        }
    }

    @Override
    public void reset() {
        if (renderModel != null) {
            renderModel.release();
        }
    }

    @Override
    public void encodeByte(byte b) {
        try {
            if (renderModel != null) {
                renderModel.release();
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.k(").append(')').toString());
        }
    }

    @Override
    Sprite getObject(GfxContext gfxContext) {
        if (renderModel == null) {
            return null;
        }
        Matrix matrix = getMatrix();
        Sprite sprite = LocType.createSprite(castsShadow, (byte) -50);
        Bounds2 entry = locStore.getLocType(key * 1276530833, (byte) 119).hitShape;
        if (null != entry) {
            renderModel.render(matrix, null, 0);
            gfxContext.clipTo(matrix, slots[0], entry);
        } else {
            renderModel.render(matrix, slots[0], 0);
        }
        return sprite;
    }

    @Override
    void pushTo(GfxContext gfxContext, SceneNodeBase node, int i, int j, int k, boolean bool) {
        if (node instanceof SceneLocation) {
            SceneLocation otherLoc = (SceneLocation) node;
            if (null != renderModel && otherLoc.renderModel != null) {
                renderModel.blend(otherLoc.renderModel, i, j, k, bool);
            }
        } else if (node instanceof SceneObject5) {
            SceneObject5 otherObject = (SceneObject5) node;
            if (renderModel != null && null != otherObject.model) {
                renderModel.blend(otherObject.model, i, j, k, bool);
            }
        }
    }

    /**
     * Same grid selection and load as loadModelData, without wrapping.
     */
    ModelLoadResult buildModelB(GfxContext gfxContext, int i, boolean bool) {
        LocType locType = locStore.getLocType(key * 1276530833, (byte) 107);
        SampledGrid primaryGrid;
        SampledGrid secondaryGrid;
        if (mirrored) {
            primaryGrid = ShadedDrawHelper.mirroredGrids[subLevel];
            secondaryGrid = ShadedDrawHelper.grids[0];
        } else {
            primaryGrid = ShadedDrawHelper.grids[subLevel];
            if (subLevel < 3) {
                secondaryGrid = ShadedDrawHelper.grids[1 + subLevel];
            } else {
                secondaryGrid = null;
            }
        }
        Coordinate coordinate = getTransform().state;
        return (locType.loadModel(gfxContext, i, width, height, primaryGrid, secondaryGrid, (int) coordinate.x, (int) coordinate.y, (int) coordinate.z, bool, null, -1686374821));
    }

    @Override
    public boolean isReady() {
        // Reports animated, as hasIndex and isClosed do.
        return animated;
    }

    @Override
    public boolean isEmpty() {
        // Reports true unconditionally.
        return true;
    }

    @Override
    public void pop() {
        if (renderModel != null) {
            renderModel.release();
        }
    }

    @Override
    public void remove(GfxContext gfxContext) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (pendingEffect == null && animated) {
            ModelLoadResult loadResult = loadModelData(gfxContext, 262144, true, 288464023);
            effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
        } else {
            effect = pendingEffect;
            pendingEffect = null;
        }
        Coordinate coordinate = getTransform().state;
        if (effect != null) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (byte) -84);
        }
    }

    @Override
    public void appendTo(GfxContext gfxContext, byte b) {
        try {
            Object unused = null;
            AbstractBaseCodec effect;
            if (null == pendingEffect && animated) {
                ModelLoadResult loadResult = loadModelData(gfxContext, 262144, true, 1705189235);
                effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
            } else {
                effect = pendingEffect;
                pendingEffect = null;
            }
            Coordinate coordinate = getTransform().state;
            if (effect != null) {
                ShadedDrawHelper.queueEffectDirect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (short) 21655);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.o(").append(')').toString());
        }
    }

    @Override
    public void replace(GfxContext gfxContext) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (pendingEffect == null && animated) {
            ModelLoadResult loadResult = loadModelData(gfxContext, 262144, true, 508798525);
            effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
        } else {
            effect = pendingEffect;
            pendingEffect = null;
        }
        Coordinate coordinate = getTransform().state;
        if (effect != null) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (byte) -42);
        }
    }

    @Override
    public void push(GfxContext gfxContext) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (null == pendingEffect && animated) {
            ModelLoadResult loadResult = loadModelData(gfxContext, 262144, true, 1417915284);
            effect = (AbstractBaseCodec) (null != loadResult ? loadResult.codec : null);
        } else {
            effect = pendingEffect;
            pendingEffect = null;
        }
        Coordinate coordinate = getTransform().state;
        if (effect != null) {
            ShadedDrawHelper.queueEffectDirect(effect, subLevel, (int) coordinate.x, (int) coordinate.z, (Coord) null, (short) -8902);
        }
    }

    @Override
    boolean isSelectable() {
        if (renderModel != null) {
            return !renderModel.isIdle();
        }
        return true;
    }

    @Override
    public int getBg(byte b) {
        try {
            return null != renderModel ? renderModel.getLinkCount() : 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.bg(").append(')').toString());
        }
    }

    @Override
    public int getHeight() {
        return null != renderModel ? renderModel.getLinkCount() : 0;
    }

    @Override
    public Model2 getRenderable(GfxContext gfxContext) {
        Coordinate coordinate = getTransform().state;
        if (cachedModel == null) {
            cachedModel = ModelFactory2.createRecord((int) coordinate.x, (int) coordinate.y, (int) coordinate.z, resolveModel(gfxContext, 0, 1683953370), -261415591);
        }
        return cachedModel;
    }

    @Override
    public Model2 getSprite(GfxContext gfxContext) {
        Coordinate coordinate = getTransform().state;
        if (cachedModel == null) {
            cachedModel = ModelFactory2.createRecord((int) coordinate.x, (int) coordinate.y, (int) coordinate.z, resolveModel(gfxContext, 0, 729666450), -139963085);
        }
        return cachedModel;
    }

    @Override
    void removeFrom(GfxContext gfxContext) {
    }

    @Override
    public boolean isClosed() {
        return animated;
    }

    @Override
    Sprite getTile(GfxContext gfxContext) {
        if (renderModel == null) {
            return null;
        }
        Matrix matrix = getMatrix();
        Sprite sprite = LocType.createSprite(castsShadow, (byte) -124);
        Bounds2 entry = locStore.getLocType(key * 1276530833, (byte) 11).hitShape;
        if (null != entry) {
            renderModel.render(matrix, null, 0);
            gfxContext.clipTo(matrix, slots[0], entry);
        } else {
            renderModel.render(matrix, slots[0], 0);
        }
        return sprite;
    }

    @Override
    boolean isBlocked() {
        if (null != renderModel) {
            return renderModel.isReady();
        }
        return false;
    }

    @Override
    boolean isOccluded() {
        // Reports clipped, as isTall does.
        return clipped;
    }

    @Override
    void moveTo(GfxContext gfxContext, SceneNodeBase node, int i, int j, int k, boolean bool) {
        if (node instanceof SceneLocation) {
            SceneLocation otherLoc = (SceneLocation) node;
            if (null != renderModel && otherLoc.renderModel != null) {
                renderModel.blend(otherLoc.renderModel, i, j, k, bool);
            }
        } else if (node instanceof SceneObject5) {
            SceneObject5 otherObject = (SceneObject5) node;
            if (renderModel != null && null != otherObject.model) {
                renderModel.blend(otherObject.model, i, j, k, bool);
            }
        }
    }

    @Override
    void linkTo(GfxContext gfxContext, SceneNodeBase node, int i,
                     int j, int k, boolean bool) {
        if (node instanceof SceneLocation) {
            SceneLocation otherLoc = (SceneLocation) node;
            if (null != renderModel && otherLoc.renderModel != null) {
                renderModel.blend(otherLoc.renderModel, i, j, k, bool);
            }
        } else if (node instanceof SceneObject5) {
            SceneObject5 otherObject = (SceneObject5) node;
            if (renderModel != null && null != otherObject.model) {
                renderModel.blend(otherObject.model, i, j, k, bool);
            }
        }
    }

    /**
     * The fields are set before loadModelData runs because the load reads key, mirrored, width,
     * height and locStore. sizeX and sizeY also choose the table passed to the superclass.
     */
    public SceneLocation(SceneRegion scene, GfxContext gfxContext, TextureStore textureStore,
                         LocType locType, int xDiv512, int zDiv512, int subLevel,
                         int x, int z, boolean multiLoc, int sizeX, int sizeY,
                         boolean bridgeMode) {
        super(scene, subLevel, x, z, xDiv512, zDiv512, EntityState2.selectTable(sizeX, sizeY, -2030846224));
        try {
            locStore = textureStore;
            // The id is stored multiplied here and multiplied back on every lookup.
            key = locType.id * -1301240309;
            mirrored = multiLoc;
            width = (byte) sizeX;
            height = (byte) sizeY;
            // Mirrored locs never cast shadows, whatever the type's interactType.
            this.castsShadow = (locType.interactType * 1804667035 != 0) && (!mirrored);
            // bridgeMode becomes clipped, which adds flag 65536 below.
            clipped = bridgeMode;
            // Animation needs all four conditions: a valid context, an animated type, an
            // unmirrored loc and a non-zero stored value from the options' prayerState.
            this.animated = gfxContext.isValid() && locType.hasAnimation && (!mirrored) && ObjectDefinition.options.prayerState.getStoredValue(2119902052) != 0;
            // Flags, traced: clipped and tinted together give 2048 | 65536 | 524288 = 591872; with
            // neither, only 2048 remains.
            int renderFlags = 2048;
            if (clipped) {
                renderFlags |= 65536;
            }
            if (locType.tinted) {
                renderFlags |= 524288;
            }
            // The animated flag is passed through, so only animated locs ask the load for that
            // mode.
            ModelLoadResult loadResult = loadModelData(gfxContext, renderFlags, this.animated, 657875637);
            if (null != loadResult) {
                renderModel = (Model) loadResult.model;
                // The codec is kept for the first effect-queueing call to consume.
                pendingEffect = (AbstractBaseCodec) loadResult.codec;
                // Clipped or tinted models get their own copy so the flags can be changed
                if (clipped || locType.tinted) {
                    // The copy is made with the same renderFlags; tinting is then applied to the
                    // copy.
                    renderModel = renderModel.copy((byte) 0,
                                                            renderFlags, false);
                    if (locType.tinted) {
                        // Hue, saturation, lightness and amount from the client's tint area are
                        // each multiplied by a fixed constant before they reach tint.
                        Mapper rect = client.tintArea.getTint(2136959662);
                        renderModel.tint(rect.hue * 559143115, rect.saturation * 1468372773,
                                              rect.lightness * -1420771365, rect.amount * 167623749);
                    }
                }
            }
            // Reserves one tile slot for this node through the superclass.
            allocateTiles(1, (byte) -29);
        } catch (RuntimeException runtimeexception) {
            throw (ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.<init>(").append(')')
                                                      .toString()));
        }
    }

    @Override
    void clearAll() {
        clipped = false;
        if (renderModel != null) {
            renderModel.setFlags(renderModel.getFlags() & -65537);
        }
    }

    @Override
    boolean canMoveTo(GfxContext gfxContext, int i, int j) {
        Bounds2 bounds = locStore.getLocType(key * 1276530833, (byte) 69).hitShape;
        if (null != bounds) {
            return gfxContext.tryRender(i, j, getMatrix(), bounds,
                                        -2138439394);
        }
        Model model = resolveModel(gfxContext, 131072, 1933336928);
        if (model != null) {
            return model.hitTest(i, j, getMatrix(), false, 0);
        }
        return false;
    }

    @Override
    boolean canReach(GfxContext gfxContext, int i, int j) {
        Bounds2 bounds = locStore.getLocType(key * 1276530833, (byte) 22).hitShape;
        if (null != bounds) {
            return gfxContext.tryRender(i, j, getMatrix(), bounds,
                                        -991588531);
        }
        Model model = resolveModel(gfxContext, 131072, 1115352040);
        if (model != null) {
            return model.hitTest(i, j, getMatrix(), false, 0);
        }
        return false;
    }

    @Override
    boolean canStand(GfxContext gfxContext, int i, int j) {
        Bounds2 bounds = locStore.getLocType(key * 1276530833, (byte) 57).hitShape;
        if (null != bounds) {
            return gfxContext.tryRender(i, j, getMatrix(), bounds,
                                        -1921355010);
        }
        Model model = resolveModel(gfxContext, 131072, 1919745663);
        if (model != null) {
            return model.hitTest(i, j, getMatrix(), false, 0);
        }
        return false;
    }

    @Override
    boolean canFall(GfxContext gfxContext, int i, int j) {
        Bounds2 bounds = locStore.getLocType(key * 1276530833, (byte) 18).hitShape;
        if (null != bounds) {
            return gfxContext.tryRender(i, j, getMatrix(), bounds,
                                        -1182245091);
        }
        Model model = resolveModel(gfxContext, 131072, 2023769759);
        if (model != null) {
            return model.hitTest(i, j, getMatrix(), false, 0);
        }
        return false;
    }

    @Override
    public void open() {
        if (renderModel != null) {
            renderModel.release();
        }
    }

    Model buildModelC(GfxContext gfxContext, int i) {
        // Same reuse-or-load rule as resolveModel, without wrapping.
        if (renderModel != null && gfxContext.getCellWidth(renderModel.getFlags(), i) == 0) {
            return renderModel;
        }
        ModelLoadResult loadResult = loadModelData(gfxContext, i, false, 666506806);
        if (null != loadResult) {
            return (Model) loadResult.model;
        }
        return null;
    }

    // Two shapes use the upper mask set; all others use the lower one
    static int getOrientationMask(int i, int rotation) {
        // Only rotation & 3 is used, so any rotation maps to 0..3. Traced: rotation 5 gives index
        // 1, which yields 32 for either high shape and 2 for any other shape; rotation -1 gives
        // index 3.
        if (LocShape.firstHighShape.id * -155525869 == i || (-155525869
                                                             * LocShape.secondHighShape.id) == i) {
            return SceneLocation.flagValues[rotation & 3];
        }
        return SceneLocation.orientMasks[rotation & 3];
    }

    Model resolveModelQuick(GfxContext gfxContext, int i) {
        // Same reuse-or-load rule as resolveModel.
        if (renderModel != null && gfxContext.getCellWidth(renderModel.getFlags(), i) == 0) {
            return renderModel;
        }
        ModelLoadResult loadResult = loadModelData(gfxContext, i, false, 1913892785);
        if (null != loadResult) {
            return (Model) loadResult.model;
        }
        return null;
    }

    Model resolveModelLookup(GfxContext gfxContext, int i) {
        // Same reuse-or-load rule as resolveModel.
        if (renderModel != null && gfxContext.getCellWidth(renderModel.getFlags(), i) == 0) {
            return renderModel;
        }
        ModelLoadResult loadResult = loadModelData(gfxContext, i, false, 907111190);
        if (null != loadResult) {
            return (Model) loadResult.model;
        }
        return null;
    }

    ModelLoadResult buildModelD(GfxContext gfxContext, int i, boolean bool) {
        // Same grid selection and load as loadModelData, without wrapping.
        LocType locType = locStore.getLocType(key * 1276530833, (byte) 66);
        SampledGrid primaryGrid;
        SampledGrid secondaryGrid;
        if (mirrored) {
            primaryGrid = ShadedDrawHelper.mirroredGrids[subLevel];
            secondaryGrid = ShadedDrawHelper.grids[0];
        } else {
            primaryGrid = ShadedDrawHelper.grids[subLevel];
            if (subLevel < 3) {
                secondaryGrid = ShadedDrawHelper.grids[1 + subLevel];
            } else {
                secondaryGrid = null;
            }
        }
        Coordinate coordinate = getTransform().state;
        return (locType.loadModel(gfxContext, i, width, height, primaryGrid, secondaryGrid, (int) coordinate.x, (int) coordinate.y, (int) coordinate.z, bool, null, -1407192886));
    }

    ModelLoadResult buildModelE(GfxContext gfxContext, int i, boolean bool) {
        // Same grid selection and load as loadModelData, without wrapping.
        LocType locType = locStore.getLocType(key * 1276530833, (byte) 16);
        SampledGrid primaryGrid;
        SampledGrid secondaryGrid;
        if (mirrored) {
            primaryGrid = ShadedDrawHelper.mirroredGrids[subLevel];
            secondaryGrid = ShadedDrawHelper.grids[0];
        } else {
            primaryGrid = ShadedDrawHelper.grids[subLevel];
            if (subLevel < 3) {
                secondaryGrid = ShadedDrawHelper.grids[1 + subLevel];
            } else {
                secondaryGrid = null;
            }
        }
        Coordinate coordinate = getTransform().state;
        return (locType.loadModel(gfxContext, i, width, height, primaryGrid, secondaryGrid, (int) coordinate.x, (int) coordinate.y, (int) coordinate.z, bool, null, -1817374793));
    }

    @Override
    void clearLocs(byte b) {
        try {
            // Must stay in step with clearAll. The field and the model's 65536 bit are
            // cleared together.
            clipped = false;
            // AND with -65537 clears only the 65536 bit and keeps the rest.
            if (renderModel != null) {
                renderModel.setFlags(renderModel.getFlags() & -65537);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.fz(").append(')').toString());
        }
    }

    /**
     * Keeps Widget2.count within 0..mapWidth and ViewState.originY within 0..mapHeight,
     * each compared through its read multiplier. Any clamp also resets both targets to the same
     * fixed values. Count is checked before offset, and both may clamp in one call.
     */
    static void clampSceneCounters(int i) {
        try {
            // A negative count resets to 0. The check above it can then still fire if mapWidth is
            // itself negative, because 0 is greater than it.
            if (-78053819 * Widget2.count < 0) {
                Widget2.count = 0;
                // Every clamp branch writes these same two values, so any clamp leaves both
                // targets identical.
                CollisionCache.targetX = 48961727;
                CollisionCache.targetY = -367259825;
            }
            if (-78053819 * Widget2.count > CollisionCache.mapWidth) {
                // The limit is written back through the store multiplier, so the next read yields
                // mapWidth itself.
                Widget2.count = CollisionCache.mapWidth * -1122671475;
                CollisionCache.targetX = 48961727;
                CollisionCache.targetY = -367259825;
            }
            // originY is checked only after both count checks, so one call can clamp both values.
            if (ViewState.originY * -294083739 < 0) {
                ViewState.originY = 0;
                CollisionCache.targetX = 48961727;
                CollisionCache.targetY = -367259825;
            }
            if (ViewState.originY * -294083739 > CollisionCache.mapHeight) {
                // Written back through the store multiplier, so the next read yields mapHeight.
                ViewState.originY = CollisionCache.mapHeight * 1394398829;
                CollisionCache.targetX = 48961727;
                CollisionCache.targetY = -367259825;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.dd(").append(')').toString());
        }
    }

    static final void validateAndReport(ScriptState scriptState, int i) {
        try {
            // The login state is reset only when PacketUtil.isNotState5 returns false; otherwise
            // nothing happens. scriptState and i are not read.
            if (!PacketUtil.isNotState5(-1035328799)) {
                RenderBase.resetLoginState(-1916717362);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("afd.ala(").append(')').toString());
        }
    }
}
