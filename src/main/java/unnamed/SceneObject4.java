/*
 * Places one location object in the scene. The constructor builds a model fitted to the height
 * maps through buildRenderable, tints a private copy when the type asks for it, and keeps any
 * codec that came back with the model. The drawing methods place that model using the entity
 * transform plus the width and height offsets, then draw either the model or the type's hit shape
 * into slots[0]. The hit tests use the type's hit shape first and fall back to a model built on
 * demand. Several queue-style methods hand the pending codec, or a newly built one for dynamic
 * objects, to the scene's column or layer drawing.
 */
package unnamed;

public class SceneObject4 extends SceneEntity implements ItemQueue {

    /**
     * Store that turns the scaled id into a LocType; the type is not kept, so every hit shape and
     * model comes from a new lookup.
     */
    TextureStore scene;
    /**
     * When true, buildRenderable reads the alternate height maps, and the constructor forces both
     * animated and dynamic to false.
     */
    final boolean flipped;
    /**
     * Passed to LocType.createSprite by each drawing method; the constructor sets it only when the
     * interact product is nonzero and the object is not flipped.
     */
    boolean animated;
    /**
     * Read by hasIndex, isClosed and isEmpty, and decides whether the queue methods build a fresh
     * model with a sequence once no pending codec is left.
     */
    boolean dynamic;
    /**
     * Holds type.id times 79624391; every reader multiplies it by 1526428909 before a lookup or a
     * return, so the writer and the readers must keep their constants in step.
     */
    final int locId;
    /**
     * A byte field, so sizes above 127 wrap: a sizeX of 200 is stored as -56. That value is then
     * returned by mapValue, capacity and size, and passed to createModel.
     */
    final byte sizeX;
    /**
     * Same byte wrapping as sizeX; countOf and nextIndex return this value.
     */
    final byte sizeY;

    /**
     * Assigned only in the constructor and null when buildRenderable found nothing. When it is
     * null, drawing returns null, heights are 0, and the selection checks report true.
     */
    Model renderable;
    /**
     * Filled by whichever of getRenderable, getSprite or buildModel runs first, and never cleared
     * here. Later position or model changes do not reach it.
     */
    Model2 cachedModel;

    /**
     * Codec from the constructor's build. The first queue-style method to run takes it and sets
     * the field to null, so it is drawn at most once.
     */
    AbstractBaseCodec pendingSequence;

    public SceneObject4(SceneRegion region, GfxContext context, TextureStore store, 
                        LocType type, int level, int plane, int x, 
                        int y, int z, boolean flipped, int widthOffset, 
                        int heightOffset, int sizeX, int sizeY) {
        super(region, x, y, z, level, plane, widthOffset, heightOffset);
        try {
            this.scene = store;
            this.locId = type.id * 79624391;
            this.flipped = flipped;
            this.sizeY = (byte) sizeY;
            this.sizeX = (byte) sizeX;
            // The interact type is scaled by a constant and only compared with zero; a flipped
            // object is never animated, whatever its type.
            this.animated = type.interactType * 1804667035 != 0 && !flipped;
            // All four conditions must hold: an advanced context, a dynamic type, not flipped, and
            // a nonzero stored option value.
            this.dynamic = context.isAdvanced() && type.dynamic && !this.flipped && ObjectDefinition.options.prayerState.getStoredValue(2137856992) != 0;
            // Base flag set for the build; a tinted type adds 0x80000, which gives 0x80800.
            int flags = 0x800;
            if (type.tinted) {
                flags |= 0x80000;
            }

            // The dynamic flag is passed as withSequence. A null result leaves both renderable and
            // pendingSequence null.
            ModelLoadResult result = this.buildRenderable(context, flags, this.dynamic, (byte) 113);
            if (result != null) {
                this.renderable = (Model) result.model;
                this.pendingSequence = (AbstractBaseCodec) result.codec;
                if (type.tinted) {
                    // tinted locs get their own copy of the model before the tint is applied
                    this.renderable = this.renderable.copy((byte) 0, flags,
                            false);

                    if (type.tinted) {
                        // Each tint component from the shared tint area is multiplied by its own
                        // constant before being passed to tint.
                        Mapper area = client.tintArea.getTint(2138555526);
                        this.renderable.tint(area.hue * 559143115, 1468372773 * area.saturation,
                                area.lightness * -1420771365, area.amount * 167623749);
                    }
                }
            }

            // Runs after the model work, so the renderable is already set or null when tiles are
            // allocated.
            this.allocateTiles(1, (byte) -19);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.<init>(" + ')');
        }
    }

    /**
     * Builds a model and codec for this object's type at its current transform position, using the
     * given flags and sequence request. It does not store the result; callers decide whether to
     * keep it.
     */
    ModelLoadResult buildRenderable(GfxContext ctx, int flags, boolean withSequence, byte dummy) {
        try {
            LocType type = this.scene.lookup(1526428909 * this.locId, (byte) 45);

            // flipped locs use the alternate height map of their level and the base ground below
            SampledGrid heightMap;
            // The map above the object's level. For an unflipped object on subLevel 1 these are
            // heightMaps[1] and heightMaps[2].
            SampledGrid upperMap;
            if (this.flipped) {
                heightMap = this.sceneData.altHeightMaps[this.subLevel];
                upperMap = this.sceneData.heightMaps[0];
            } else {
                heightMap = this.sceneData.heightMaps[this.subLevel];
                // Level 3 has no map above it, so createModel receives null there.
                if (this.subLevel < 3) {
                    upperMap = this.sceneData.heightMaps[1 + this.subLevel];
                } else {
                    upperMap = null;
                }
            }

            // Reads the transform state rather than the location coord that the model getters use.
            Coordinate coord = getTransform().state;
            return type.createModel(ctx, flags, this.sizeX, this.sizeY, heightMap, upperMap,
                    (int) coord.x, (int) coord.y, (int) coord.z,
                    withSequence, null, -1481882439);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.by(" + ')');
        }
    }

    @Override
    public int mapValue(int dummy) {
        try {
            return (int) this.sizeX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.f(" + ')');
        }
    }

    @Override
    public int countOf(byte dummy) {
        try {
            return (int) this.sizeY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.d(" + ')');
        }
    }

    @Override
    public int nextIndex() {
        return (int) this.sizeY;
    }

    @Override
    public boolean isFull(int dummy) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.c(" + ')');
        }
    }

    @Override
    public Model2 getRenderable(GfxContext ctx) {
        Coordinate coord = this.getLocation().coord;
        if (this.cachedModel == null) {
            this.cachedModel = ModelFactory2.createRecord((int) coord.x, (int) coord.y, (int) coord.z, resolveModel(ctx, 0, 501525901), -1722016893);
        }
        return this.cachedModel;
    }

    @Override
    public Model2 getSprite(GfxContext ctx) {
        Coordinate coord = this.getLocation().coord;
        if (this.cachedModel == null) {
            this.cachedModel = ModelFactory2.createRecord((int) coord.x, (int) coord.y, (int) coord.z, resolveModel(ctx, 0, 170295966), -1908001903);
        }
        return this.cachedModel;
    }

    @Override
    public Model2 buildModel(GfxContext ctx, int dummy) {
        try {
            Coordinate coord = this.getLocation().coord;
            if (this.cachedModel == null) {
                this.cachedModel = ModelFactory2.createRecord((int) coord.x, (int) coord.y, (int) coord.z, resolveModel(ctx, 0, 1263298612), 368568840);
            }
            return this.cachedModel;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.fn(" + ')');
        }
    }

    /**
     * Reuses renderable when getCellWidth reports 0 for its flags against the requested flags.
     * Otherwise it builds a model without a sequence, which is returned but not stored, so each
     * call with mismatched flags builds again.
     */
    Model getCachedRenderable(GfxContext ctx, int flags) {
        if (this.renderable != null && ctx.getCellWidth(this.renderable.getFlags(), flags) == 0) {
            return this.renderable;
        } else {
            ModelLoadResult result = this.buildRenderable(ctx, flags, false, (byte) 44);
            if (null != result) {
                return (Model) result.model;
            } else {
                return null;
            }
        }
    }

    /**
     * Same reuse-or-build rule as getCachedRenderable. The hit tests call it with flags 131072, so
     * a renderable whose flags do not fit causes a fresh build on each test.
     */
    Model resolveModel(GfxContext ctx, int flags, int dummy) {
        try {
            if (this.renderable != null && ctx.getCellWidth(this.renderable.getFlags(), flags) == 0) {
                return this.renderable;
            } else {
                ModelLoadResult result = this.buildRenderable(ctx, flags, false, (byte) 35);
                if (null != result) {
                    return (Model) result.model;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.bp(" + ')');
        }
    }

    @Override
    public int getHeight() {
        return this.renderable != null ? this.renderable.getHeight()
                : 0;
    }

    @Override
    public int getBg(byte dummy) {
        try {
            return this.renderable != null ? this.renderable.getHeight() : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.bg(" + ')');
        }
    }

    @Override
    public boolean hasIndex(int dummy) {
        try {
            return this.dynamic;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.x(" + ')');
        }
    }

    @Override
    Sprite getObject(GfxContext ctx) {
        if (this.renderable == null) {
            return null;
        } else {
            Matrix matrix = ctx.getGeometry();
            matrix.fromTransform(this.getTransform());
            matrix.translate(this.widthOffset, 0.0F, this.heightOffset);
            Sprite sprite = LocType.createSprite(this.animated, (byte) -45);
            Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 120).hitShape;
            // With type bounds, the model draws with no target and the bounds go to slots[0].
            // Without them, the model draws straight into slots[0].
            if (null != bounds) {
                this.renderable.render(matrix, null, 0);
                ctx.drawBounds(matrix, this.slots[0], bounds);
            } else {
                this.renderable.draw(matrix, this.slots[0], 0);
            }
            return sprite;
        }
    }

    @Override
    Sprite getActor(GfxContext ctx) {
        if (this.renderable == null) {
            return null;
        } else {
            Matrix matrix = ctx.getGeometry();
            matrix.fromTransform(this.getTransform());
            matrix.translate(this.widthOffset, 0.0F, this.heightOffset);
            Sprite sprite = LocType.createSprite(this.animated, (byte) -2);
            Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 77).hitShape;
            if (null != bounds) {
                this.renderable.render(matrix, null, 0);
                ctx.drawBounds(matrix, this.slots[0], bounds);
            } else {
                this.renderable.draw(matrix, this.slots[0], 0);
            }
            return sprite;
        }
    }

    @Override
    Sprite getTile(GfxContext ctx) {
        if (this.renderable == null) {
            return null;
        } else {
            Matrix matrix = ctx.getGeometry();
            matrix.fromTransform(this.getTransform());
            matrix.translate(this.widthOffset, 0.0F, this.heightOffset);
            Sprite sprite = LocType.createSprite(this.animated, (byte) -122);
            Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 63).hitShape;
            if (null != bounds) {
                this.renderable.render(matrix, null, 0);
                ctx.drawBounds(matrix, this.slots[0], bounds);
            } else {
                this.renderable.draw(matrix, this.slots[0], 0);
            }
            return sprite;
        }
    }

    @Override
    public void pop() {
        if (null != this.renderable) {
            this.renderable.reset();
        }
    }

    @Override
    boolean canReach(GfxContext ctx, int x, int y) {
        Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 82).hitShape;
        if (null != bounds) {
            return ctx.tryRender(x, y, this.getMatrix(), bounds, -1860746801);
        } else {
            Model model = this.resolveModel(ctx, 131072, 655465189);
            if (null != model) {
                return model.hitTest(x, y, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    boolean canMoveTo(GfxContext ctx, int x, int y) {
        Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 95).hitShape;
        if (null != bounds) {
            return ctx.tryRender(x, y, this.getMatrix(), bounds, -1465706017);
        } else {
            Model model = this.resolveModel(ctx, 131072, 955949988);
            if (null != model) {
                return model.hitTest(x, y, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    boolean canFall(GfxContext ctx, int x, int y) {
        Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 65).hitShape;
        if (null != bounds) {
            return ctx.tryRender(x, y, this.getMatrix(), bounds, -1682948696);
        } else {
            Model model = this.resolveModel(ctx, 131072, 1281576919);
            if (null != model) {
                return model.hitTest(x, y, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    Sprite getObjectAt(GfxContext ctx, short dummy) {
        try {
            if (this.renderable == null) {
                return null;
            } else {
                Matrix matrix = ctx.getGeometry();
                matrix.fromTransform(this.getTransform());
                matrix.translate(this.widthOffset, 0.0F, this.heightOffset);
                Sprite sprite = LocType.createSprite(this.animated, (byte) -93);
                Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 94).hitShape;
                if (null != bounds) {
                    this.renderable.render(matrix, null, 0);
                    ctx.drawBounds(matrix, this.slots[0], bounds);
                } else {
                    this.renderable.draw(matrix, this.slots[0], 0);
                }
                return sprite;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.fy(" + ')');
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void insertAt(GfxContext ctx, int dummy) {
        try {
            AbstractBaseCodec sequence = null;
            if (null == this.pendingSequence && this.dynamic) {
                ModelLoadResult result = this.buildRenderable(ctx, 262144, true, (byte) 18);
                sequence = (AbstractBaseCodec) (result != null ? result.codec : null);
            } else {
                sequence = this.pendingSequence;
                this.pendingSequence = null;
            }

            Coordinate coord = this.getLocation().coord;
            // Draws the codec in the column at subLevel, using the x and z of the location coord.
            if (sequence != null) {
                this.sceneData.renderColumn(sequence, this.subLevel, (int) coord.x,
                        (int) coord.z, null, (byte) -124);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.n(" + ')');
        }
    }

    @Override
    public void open() {
        if (null != this.renderable) {
            this.renderable.reset();
        }
    }

    @Override
    public boolean isClosed() {
        return this.dynamic;
    }

    @Override
    public int capacity() {
        return (int) this.sizeX;
    }

    @Override
    public int size() {
        return (int) this.sizeX;
    }

    @Override
    public void push(GfxContext ctx) {
        AbstractBaseCodec sequence = null;
        if (null == this.pendingSequence && this.dynamic) {
            ModelLoadResult result = this.buildRenderable(ctx, 262144, true, (byte) 60);
            sequence = (AbstractBaseCodec) (result != null ? result.codec : null);
        } else {
            sequence = this.pendingSequence;
            this.pendingSequence = null;
        }

        Coordinate coord = this.getLocation().coord;
        if (sequence != null) {
            this.sceneData.renderColumn(sequence, this.subLevel, (int) coord.x,
                    (int) coord.z, null, (byte) -124);
        }
    }

    @Override
    public void reset() {
        if (null != this.renderable) {
            this.renderable.reset();
        }
    }

    @Override
    public void close() {
        if (null != this.renderable) {
            this.renderable.reset();
        }
    }

    @Override
    public void flushBuffer() {
        if (null != this.renderable) {
            this.renderable.reset();
        }
    }

    @Override
    void removeFrom(GfxContext ctx) {
    }

    @Override
    public void remove(GfxContext ctx) {
        AbstractBaseCodec sequence = null;
        if (null == this.pendingSequence && this.dynamic) {
            ModelLoadResult result = this.buildRenderable(ctx, 262144, true, (byte) 50);
            sequence = (AbstractBaseCodec) (result != null ? result.codec : null);
        } else {
            sequence = this.pendingSequence;
            this.pendingSequence = null;
        }

        Coordinate coord = this.getLocation().coord;
        if (sequence != null) {
            this.sceneData.renderColumn(sequence, this.subLevel, (int) coord.x,
                    (int) coord.z, null, (byte) -105);
        }
    }

    @Override
    public void contains(GfxContext ctx) {
        AbstractBaseCodec sequence = null;
        if (null == this.pendingSequence && this.dynamic) {
            ModelLoadResult result = this.buildRenderable(ctx, 262144, true, (byte) 51);
            sequence = (AbstractBaseCodec) (result != null ? result.codec : null);
        } else {
            sequence = this.pendingSequence;
            this.pendingSequence = null;
        }

        Coordinate coord = this.getLocation().coord;
        if (sequence != null) {
            this.sceneData.renderColumn(sequence, this.subLevel, (int) coord.x,
                    (int) coord.z, null, (byte) -31);
        }
    }

    @Override
    public int decodeByte(byte dummy) {
        try {
            return 1526428909 * this.locId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.m(" + ')');
        }
    }

    @Override
    public void appendTo(GfxContext ctx, byte dummy) {
        try {
            AbstractBaseCodec sequence = null;
            if (this.pendingSequence == null && this.dynamic) {
                ModelLoadResult result = this.buildRenderable(ctx, 262144,
                        true, (byte) 44);
                sequence = (AbstractBaseCodec) (null != result ? result.codec : null);
            } else {
                sequence = this.pendingSequence;
                this.pendingSequence = null;
            }

            Coordinate coord = this.getLocation().coord;
            if (null != sequence) {
                this.sceneData.drawLayers(sequence, this.subLevel, (int) coord.x,
                        (int) coord.z, null, (short) 17337);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.o(" + ')');
        }
    }

    @Override
    public void encodeByte(byte dummy) {
        try {
            if (null != this.renderable) {
                this.renderable.reset();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.k(" + ')');
        }
    }

    @Override
    public int peek() {
        return 1526428909 * this.locId;
    }

    @Override
    public void attach(GfxContext ctx) {
        AbstractBaseCodec sequence = null;
        if (null == this.pendingSequence && this.dynamic) {
            ModelLoadResult result = this.buildRenderable(ctx, 262144, true, (byte) 89);
            sequence = (AbstractBaseCodec) (result != null ? result.codec : null);
        } else {
            sequence = this.pendingSequence;
            this.pendingSequence = null;
        }

        Coordinate coord = this.getLocation().coord;
        if (sequence != null) {
            this.sceneData.renderColumn(sequence, this.subLevel, (int) coord.x,
                    (int) coord.z, null, (byte) -80);
        }
    }

    @Override
    public void replace(GfxContext ctx) {
        AbstractBaseCodec sequence = null;
        if (null == this.pendingSequence && this.dynamic) {
            ModelLoadResult result = this.buildRenderable(ctx, 262144, true, (byte) 96);
            sequence = (AbstractBaseCodec) (result != null ? result.codec : null);
        } else {
            sequence = this.pendingSequence;
            this.pendingSequence = null;
        }

        Coordinate coord = this.getLocation().coord;
        if (sequence != null) {
            this.sceneData.drawLayers(sequence, this.subLevel, (int) coord.x,
                    (int) coord.z, null, (short) 15135);
        }
    }

    @Override
    boolean isOccupied(int dummy) {
        try {
            if (null != this.renderable) {
                return !this.renderable.isHidden();
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.bl(" + ')');
        }
    }

    @Override
    boolean isTransparent(byte dummy) {
        try {
            if (null != this.renderable) {
                return this.renderable.isTranslucent();
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.bf(" + ')');
        }
    }

    @Override
    public boolean isEmpty() {
        return this.dynamic;
    }

    @Override
    boolean isSelectable() {
        if (null != this.renderable) {
            return !this.renderable.isHidden();
        } else {
            return true;
        }
    }

    @Override
    boolean isFree(GfxContext ctx, int x, int y, byte dummy) {
        try {
            Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 53).hitShape;
            if (null != bounds) {
                return ctx.tryRender(x, y, this.getMatrix(), bounds, -1214198713);
            } else {
                Model model = this.resolveModel(ctx, 131072, 1659681272);
                if (null != model) {
                    return model.hitTest(x, y, this.getMatrix(), false, 0);
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afb.fk(" + ')');
        }
    }

    @Override
    void applyHeight(GfxContext ctx, int dummy) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    "afb.fj(" + ')');
        }
    }

    @Override
    boolean canStand(GfxContext ctx, int x, int y) {
        Bounds2 bounds = this.scene.lookup(this.locId * 1526428909, (byte) 17).hitShape;
        if (null != bounds) {
            return ctx.tryRender(x, y, this.getMatrix(), bounds, -1697440946);
        } else {
            Model model = this.resolveModel(ctx, 131072, 2084812043);
            if (null != model) {
                return model.hitTest(x, y, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    boolean isBlocked() {
        if (null != this.renderable) {
            return this.renderable.isTranslucent();
        } else {
            return false;
        }
    }
}
