/*
 * Places one location model in the scene and answers rendering, hit-test and effect queries for
 * it. The constructor looks up a LocType through sceneCache and cacheKey, then loads the model and
 * an optional effect codec with loadModelEntry. It copies and tints the model when the tile is
 * active or tinted. The four sprite methods draw the model into slots[0], clipping to the
 * definition's hitShape when there is one. The hit tests use that hitShape, or else a model with
 * flags 131072. Each effect method hands out pendingEffect once and afterwards reloads an effect
 * only when the tile is interactive.
 */
package unnamed;

public class ModelTile extends MultiModelEntity implements ItemQueue {

    /**
     * The definition store. Every lookup passes cacheKey times -1875925143, here and in peek and
     * decodeByte.
     */
    TextureStore sceneCache;
    Model model;
    /**
     * Stored as the definition id times 1467323907 and read back only through the -1875925143
     * multiplier.
     */
    final int cacheKey;
    /**
     * Built lazily by buildModel, getRenderable or getSprite. No method here sets it back to null,
     * so the first record built is returned from then on.
     */
    Model2 cachedRender;
    /**
     * The constructor's orientation argument narrowed to a byte. It is passed to loadModel and
     * returned by countOf and nextIndex.
     */
    final byte drawLevel;
    /**
     * The effect codec from the constructor's model load. Effect methods take it once and null it.
     */
    AbstractBaseCodec pendingEffect;
    /**
     * Copied from the constructor's interactive parameter. When true, altKeys grids are used and
     * both hasOverlay and the interactive field are forced to false.
     */
    final boolean useAltLayers;
    boolean hasOverlay;
    /**
     * Returned by isOccluded and isTall. clearLocs and clearAll reset it together with model flag
     * bit 65536.
     */
    boolean active;
    /**
     * Computed in the constructor. While true, effect methods reload an effect once pendingEffect
     * has been used.
     */
    boolean interactive;

    @Override
    Sprite getObjectAt(GfxContext scene, short zoom) {
        try {
            if (null == this.model) {
                return null;
            } else {
                Matrix location = this.getMatrix();
                // The returned sprite depends only on hasOverlay, not on the render that follows.
                Sprite ref = LocType.createSprite(this.hasOverlay, (byte) -29);
                Bounds2 tileState = this.sceneCache.getDefinition(
                    cacheKey * -1875925143, (byte) 68).hitShape;
                if (tileState != null) {
                    this.model.render(location, null, 0);
                    scene.clipTo(location, this.slots[0], tileState);
                } else {
                    this.model.render(location, this.slots[0], 0);
                }

                return ref;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fy(" + ')');
        }
    }

    @Override
    public void open() {
        // open, pop, encodeByte, flushBuffer, reset and close all just invalidate the model, and
        // do nothing when it is null.
        if (null != this.model) {
            this.model.invalidate();
        }

    }

    @Override
    boolean isTransparent(byte mode) {
        try {
            // A tile without a model counts as not translucent. isBlocked gives the same answer.
            return this.model != null ? this.model.isTranslucent() : false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.bf(" + ')');
        }
    }

    @Override
    public int getBg(byte guard) {
        try {
            // Height 0 when there is no model, matching getHeight.
            return null != this.model ? this.model.getHeight() : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.bg(" + ')');
        }
    }

    /**
     * Reuses the current model when scene.getCellWidth of its flags and the requested flags is 0.
     * Otherwise it loads a separate model without an effect; this.model is not replaced, and a
     * null load result gives null. getModelZ and getModelH behave the same.
     */
    Model getModelAt(GfxContext scene, int flags, int guard) {
        try {
            if (this.model != null
                && scene.getCellWidth(this.model.getFlags(), flags) == 0) {
                return this.model;
            } else {
                ModelLoadResult result = this.loadModelEntry(
                    scene, flags, false, -1197370674);
                return null != result ? (Model) result.model : null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.bp(" + ')');
        }
    }

    /**
     * Chooses two sampled grids from subLevel and asks the definition for a model at the transform
     * position, truncated to ints. With loadEffect true the result can also carry an effect codec.
     */
    ModelLoadResult loadModelEntry(GfxContext scene, int modelFlags,
                                   boolean loadEffect, int guard) {
        try {
            LocType definition = this.sceneCache.getDefinition(
                cacheKey * -1875925143, (byte) 110);
            SampledGrid keysA;
            SampledGrid keysB;
            // Alternate layers pair altKeys[subLevel] with grids[0], whatever the level.
            if (this.useAltLayers) {
                keysA = ShadedDrawHelper.altKeys[subLevel];
                keysB = ShadedDrawHelper.grids[0];
            } else {
                keysA = ShadedDrawHelper.grids[subLevel];
                // The grid one level up is used only for levels below 3. For example, subLevel 3
                // passes a null keysB instead of reading grids[4].
                if (subLevel < 3) {
                    keysB = ShadedDrawHelper.grids[1 + subLevel];
                } else {
                    keysB = null;
                }
            }

            Coordinate pos = this.getTransform().state;
            return definition.loadModel(scene, modelFlags,
                -155525869 * ComponentType.TYPE_TWENTY_TWO.id, this.drawLevel,
                keysA, keysB, (int) pos.x, (int) pos.y, (int) pos.z,
                loadEffect, null, -873768277);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.by(" + ')');
        }
    }

    @Override
    Sprite getTile(GfxContext scene) {
        if (null == this.model) {
            return null;
        } else {
            Matrix location = this.getMatrix();
            Sprite ref = LocType.createSprite(this.hasOverlay, (byte) -93);
            Bounds2 tileState = this.sceneCache.getDefinition(
                cacheKey * -1875925143, (byte) 74).hitShape;
            if (tileState != null) {
                this.model.render(location, null, 0);
                scene.clipTo(location, this.slots[0], tileState);
            } else {
                this.model.render(location, this.slots[0], 0);
            }

            return ref;
        }
    }

    @Override
    Sprite getActor(GfxContext scene) {
        if (null == this.model) {
            return null;
        } else {
            Matrix location = this.getMatrix();
            Sprite ref = LocType.createSprite(this.hasOverlay, (byte) -88);
            Bounds2 tileState = this.sceneCache.getDefinition(
                cacheKey * -1875925143, (byte) 4).hitShape;
            if (tileState != null) {
                this.model.render(location, null, 0);
                scene.clipTo(location, this.slots[0], tileState);
            } else {
                this.model.render(location, this.slots[0], 0);
            }

            return ref;
        }
    }

    @Override
    void applyHeight(GfxContext scene, int y) {
        // The body is empty, so height changes do nothing for this tile.
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fj(" + ')');
        }
    }

    @Override
    boolean isFree(GfxContext scene, int x, int y, byte guard) {
        try {
            Bounds2 tileState = this.sceneCache.getDefinition(
                -1875925143 * cacheKey, (byte) 33).hitShape;
            if (null != tileState) {
                return scene.tryRender(x, y, this.getMatrix(), tileState, -957377168);
            } else {
                Model hitModel = this.getModelAt(scene, 131072, -396197285);
                return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0)
                    : false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fk(" + ')');
        }
    }

    @Override
    boolean isOccluded() {
        return this.active;
    }

    @Override
    void attachTo(
        GfxContext scene, SceneNodeBase other, int x, int y, int z,
        boolean flag, byte guard) {
        try {
            // Blends only when the other node is also a ModelTile and both have models; in every
            // other case nothing happens. moveTo, linkTo and pushTo are identical.
            if (other instanceof ModelTile && this.model != null) {
                ModelTile otherTile = (ModelTile) other;
                if (otherTile.model != null) {
                    this.model.blend(otherTile.model, x, y, z, flag);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fe(" + ')');
        }
    }

    @Override
    void clearLocs(byte guard) {
        try {
            this.active = false;
            if (null != this.model) {
                // Masking with -65537 clears bit 65536, the flag the constructor adds when active,
                // so the model stays in step with active being false.
                this.model.setFlags(this.model.getFlags() & -65537);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fz(" + ')');
        }
    }

    @Override
    public void pop() {
        if (null != this.model) {
            this.model.invalidate();
        }
    }

    @Override
    public int mapValue(int guard) {
        // Returns the same scaled TYPE_TWENTY_TWO id that loadModelEntry passes to loadModel, as
        // capacity and size do.
        try {
            return ComponentType.TYPE_TWENTY_TWO.id * -155525869;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.f(" + ')');
        }
    }

    @Override
    public int countOf(byte guard) {
        try {
            return this.drawLevel;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.d(" + ')');
        }
    }

    @Override
    public void encodeByte(byte guard) {
        try {
            if (null != this.model) {
                this.model.invalidate();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.k(" + ')');
        }
    }

    @Override
    public boolean isFull(int guard) {
        try {
            // Always true, for every tile.
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.c(" + ')');
        }
    }

    @Override
    public boolean hasIndex(int guard) {
        try {
            return this.interactive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.x(" + ')');
        }
    }

    /**
     * The first call uses pendingEffect and clears it. Later calls load a new effect with flags
     * 262144 only if the tile is interactive, and queue nothing otherwise. The effect goes at the
     * x and z of the position on subLevel. attach, contains, remove and push queue the same way;
     * appendTo and replace submit instead.
     */
    @Override
    public void insertAt(GfxContext scene, int guard) {
        try {
            Object unused = null;
            AbstractBaseCodec effect;
            if (this.pendingEffect == null && this.interactive) {
                ModelLoadResult result = this.loadModelEntry(
                    scene, 262144, true, -1197370674);
                effect = null != result ? (AbstractBaseCodec) result.codec : null;
            } else {
                effect = this.pendingEffect;
                this.pendingEffect = null;
            }

            Coordinate pos = this.getTransform().state;
            if (null != effect) {
                ShadedDrawHelper.queueEffect(effect, subLevel, (int) pos.x,
                    (int) pos.z, null, (byte) -65);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.n(" + ')');
        }
    }

    /**
     * Same effect choice as insertAt, but hands the effect to submitEffect rather than
     * queueEffect.
     */
    @Override
    public void appendTo(GfxContext scene, byte guard) {
        try {
            Object unused = null;
            AbstractBaseCodec effect;
            if (this.pendingEffect == null && this.interactive) {
                ModelLoadResult result = this.loadModelEntry(
                    scene, 262144, true, -1197370674);
                effect = result != null ? (AbstractBaseCodec) result.codec : null;
            } else {
                effect = this.pendingEffect;
                this.pendingEffect = null;
            }

            Coordinate pos = this.getTransform().state;
            if (null != effect) {
                ShadedDrawHelper.submitEffect(effect, subLevel, (int) pos.x,
                    (int) pos.z, null, (short) -6573);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.o(" + ')');
        }
    }

    @Override
    public int peek() {
        return cacheKey * -1875925143;
    }

    @Override
    public int capacity() {
        return ComponentType.TYPE_TWENTY_TWO.id * -155525869;
    }

    @Override
    boolean isOccupied(int guard) {
        try {
            // A tile without a model counts as occupied, and one whose model is hidden does not.
            // isSelectable agrees.
            return this.model != null ? !this.model.isHidden() : true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.bl(" + ')');
        }
    }

    /**
     * The position is read on every call but used only when the record is first built, so later
     * moves do not change the returned record.
     */
    @Override
    public Model2 buildModel(GfxContext scene, int x) {
        try {
            Coordinate pos = this.getTransform().state;
            if (null == this.cachedRender) {
                this.cachedRender = ModelFactory2.createRecord(
                    (int) pos.x, (int) pos.y, (int) pos.z,
                    this.getModelAt(scene, 0, -2078293842), -944799749);
            }

            return this.cachedRender;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fn(" + ')');
        }
    }

    @Override
    public void flushBuffer() {
        if (null != this.model) {
            this.model.invalidate();
        }
    }

    @Override
    public void reset() {
        if (null != this.model) {
            this.model.invalidate();
        }
    }

    @Override
    public int decodeByte(byte guard) {
        try {
            return cacheKey * -1875925143;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.m(" + ')');
        }
    }

    @Override
    public int nextIndex() {
        return this.drawLevel;
    }

    /**
     * The order matters: useAltLayers, drawLevel and interactive are all read by loadModelEntry,
     * so they must be set before the load below.
     */
    public ModelTile(
        SceneRegion sceneData, GfxContext scene, TextureStore sceneCache,
        LocType locDef, int modelX, int modelY, int modelHeight,
        int x, int y, boolean interactive, int orientation, boolean active) {
        super(sceneData, modelHeight, x, y, modelX,
            modelY, locDef.footprint * -1628843335);
        try {
            this.sceneCache = sceneCache;
            this.cacheKey = locDef.id * 1467323907;
            this.useAltLayers = interactive;
            this.drawLevel = (byte) orientation;
            // An overlay is only possible without alternate layers. An interactType of zero also
            // disables it.
            this.hasOverlay = 1804667035 * locDef.interactType != 0 && !this.useAltLayers;
            this.active = active;
            // All four conditions must hold. An alternate-layer tile is never interactive, even
            // when its definition is.
            this.interactive = scene.isValid() && locDef.interactive
                && !this.useAltLayers
                && ObjectDefinition.options.prayerState.getStoredValue(2137484763) != 0;
            // Base flags 2048, plus 65536 when active and 524288 when tinted. An active, tinted
            // tile asks for 2048 + 65536 + 524288 = 591872.
            int modelFlags = 2048;
            if (this.active) {
                modelFlags |= 65536;
            }

            if (locDef.tinted) {
                modelFlags |= 524288;
            }

            // The interactive value decides whether an effect codec is requested along with the
            // model.
            ModelLoadResult result = this.loadModelEntry(
                scene, modelFlags, this.interactive, -1197370674);
            // A null result leaves model and pendingEffect null, so every render method returns
            // null and every hit test falls back to the other checks.
            if (result != null) {
                this.model = (Model) result.model;
                this.pendingEffect = (AbstractBaseCodec) result.codec;
                if (this.active || locDef.tinted) {
                    // The loaded model is swapped for the result of copy with the same flags, and
                    // that result is what gets tinted.
                    this.model = this.model.copy((byte) 0, modelFlags, false);
                    if (locDef.tinted) {
                        Mapper tint = client.recolorConfig.getTint(2147267072);
                        // Each tint component is scaled by its own multiplier before it reaches
                        // applyTint.
                        this.model.applyTint(559143115 * tint.hue,
                            1468372773 * tint.saturation, -1420771365 * tint.lightness,
                            167623749 * tint.amount);
                    }
                }
            }

            // Runs last, after the model and effect fields have been set.
            this.allocateTiles(1, (byte) -126);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.<init>("
                + ')');
        }
    }

    @Override
    public boolean isClosed() {
        return this.interactive;
    }

    @Override
    public boolean isEmpty() {
        return this.interactive;
    }

    @Override
    public boolean isReady() {
        // Always true, whatever the tile's state.
        return true;
    }

    @Override
    public void attach(GfxContext scene) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (this.pendingEffect == null && this.interactive) {
            ModelLoadResult result = this.loadModelEntry(
                scene, 262144, true, -1197370674);
            effect = null != result ? (AbstractBaseCodec) result.codec : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Coordinate pos = this.getTransform().state;
        if (null != effect) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) pos.x, (int) pos.z,
                null, (byte) -26);
        }
    }

    @Override
    public void close() {
        if (null != this.model) {
            this.model.invalidate();
        }
    }

    @Override
    public void contains(GfxContext scene) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (this.pendingEffect == null && this.interactive) {
            ModelLoadResult result = this.loadModelEntry(
                scene, 262144, true, -1197370674);
            effect = null != result ? (AbstractBaseCodec) result.codec : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Coordinate pos = this.getTransform().state;
        if (null != effect) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) pos.x, (int) pos.z,
                null, (byte) -37);
        }
    }

    @Override
    public void remove(GfxContext scene) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (this.pendingEffect == null && this.interactive) {
            ModelLoadResult result = this.loadModelEntry(
                scene, 262144, true, -1197370674);
            effect = null != result ? (AbstractBaseCodec) result.codec : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Coordinate pos = this.getTransform().state;
        if (null != effect) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) pos.x, (int) pos.z,
                null, (byte) -58);
        }
    }

    @Override
    public void replace(GfxContext scene) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (this.pendingEffect == null && this.interactive) {
            ModelLoadResult result = this.loadModelEntry(
                scene, 262144, true, -1197370674);
            effect = result != null ? (AbstractBaseCodec) result.codec : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Coordinate pos = this.getTransform().state;
        if (null != effect) {
            // Submits through the same path as appendTo, with a different trailing argument.
            ShadedDrawHelper.submitEffect(effect, subLevel, (int) pos.x, (int) pos.z,
                null, (short) 16768);
        }

    }

    @Override
    boolean isSelectable() {
        return this.model != null ? !this.model.isHidden() : true;
    }

    @Override
    boolean isBlocked() {
        return this.model != null ? this.model.isTranslucent() : false;
    }

    @Override
    public int size() {
        return ComponentType.TYPE_TWENTY_TWO.id * -155525869;
    }

    /**
     * Same lazy build as buildModel. Whichever of buildModel, getRenderable or getSprite runs
     * first fixes the shared record.
     */
    @Override
    public Model2 getRenderable(GfxContext scene) {
        Coordinate pos = this.getTransform().state;
        if (null == this.cachedRender) {
            this.cachedRender = ModelFactory2.createRecord(
                (int) pos.x, (int) pos.y, (int) pos.z,
                this.getModelAt(scene, 0, 242982577), -2019326457);
        }

        return this.cachedRender;
    }

    @Override
    public Model2 getSprite(GfxContext scene) {
        Coordinate pos = this.getTransform().state;
        if (null == this.cachedRender) {
            this.cachedRender = ModelFactory2.createRecord(
                (int) pos.x, (int) pos.y, (int) pos.z,
                this.getModelAt(scene, 0, 1107821288), -418857590);
        }

        return this.cachedRender;
    }

    @Override
    Sprite getObject(GfxContext scene) {
        if (null == this.model) {
            return null;
        } else {
            Matrix location = this.getMatrix();
            Sprite ref = LocType.createSprite(this.hasOverlay, (byte) -19);
            Bounds2 tileState = this.sceneCache.getDefinition(
                cacheKey * -1875925143, (byte) 61).hitShape;
            if (tileState != null) {
                this.model.render(location, null, 0);
                scene.clipTo(location, this.slots[0], tileState);
            } else {
                this.model.render(location, this.slots[0], 0);
            }

            return ref;
        }
    }

    @Override
    public int getHeight() {
        return null != this.model ? this.model.getHeight() : 0;
    }

    @Override
    void moveTo(GfxContext scene, SceneNodeBase other, int x, int y, int z,
                boolean flag) {
        if (other instanceof ModelTile && this.model != null) {
            ModelTile otherTile = (ModelTile) other;
            if (otherTile.model != null) {
                this.model.blend(otherTile.model, x, y, z, flag);
            }
        }

    }

    /**
     * The body is empty, so removal leaves model, effect and cached record unchanged.
     */
    @Override
    void removeFrom(GfxContext scene) {
    }

    @Override
    boolean canMoveTo(GfxContext scene, int x, int y) {
        Bounds2 tileState = this.sceneCache.getDefinition(
            cacheKey * -1875925143, (byte) 8).hitShape;
        if (null != tileState) {
            return scene.tryRender(x, y, this.getMatrix(), tileState, -2133301056);
        } else {
            Model hitModel = this.getModelAt(scene, 131072, -716057031);
            return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0)
                : false;
        }
    }

    @Override
    void linkTo(GfxContext scene, SceneNodeBase other, int x, int y, int z,
                boolean flag) {
        if (other instanceof ModelTile && this.model != null) {
            ModelTile otherTile = (ModelTile) other;
            if (otherTile.model != null) {
                this.model.blend(otherTile.model, x, y, z, flag);
            }
        }

    }

    @Override
    void pushTo(GfxContext scene, SceneNodeBase other, int x, int y, int z,
                boolean flag) {
        if (other instanceof ModelTile && this.model != null) {
            ModelTile otherTile = (ModelTile) other;
            if (otherTile.model != null) {
                this.model.blend(otherTile.model, x, y, z, flag);
            }
        }

    }

    /**
     * Same reuse-or-load rule as getModelAt, without its exception wrapping.
     */
    Model getModelZ(GfxContext scene, int flags) {
        if (this.model != null
            && scene.getCellWidth(this.model.getFlags(), flags) == 0) {
            return this.model;
        } else {
            ModelLoadResult result = this.loadModelEntry(
                scene, flags, false, -1197370674);
            return null != result ? (Model) result.model : null;
        }
    }

    @Override
    void clearAll() {
        // Same reset as clearLocs: active goes false and model flag bit 65536 is cleared.
        this.active = false;
        if (null != this.model) {
            this.model.setFlags(this.model.getFlags() & -65537);
        }

    }

    @Override
    boolean isTall(int scene) {
        try {
            // Reports active, as isOccluded does.
            return this.active;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.fu(" + ')');
        }
    }

    @Override
    boolean canReach(GfxContext scene, int x, int y) {
        Bounds2 tileState = this.sceneCache.getDefinition(
            -1875925143 * cacheKey, (byte) 9).hitShape;
        if (null != tileState) {
            return scene.tryRender(x, y, this.getMatrix(), tileState, -1587106366);
        } else {
            Model hitModel = this.getModelAt(scene, 131072, -1073595401);
            return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0) : false;
        }
    }

    @Override
    boolean canStand(GfxContext scene, int x, int y) {
        Bounds2 tileState = this.sceneCache.getDefinition(
            -1875925143 * cacheKey, (byte) 35).hitShape;
        if (null != tileState) {
            return scene.tryRender(x, y, this.getMatrix(), tileState, -1084693829);
        } else {
            Model hitModel = this.getModelAt(scene, 131072, -649151748);
            return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0) : false;
        }
    }

    @Override
    boolean canFall(GfxContext scene, int x, int y) {
        Bounds2 tileState = this.sceneCache.getDefinition(
            -1875925143 * cacheKey, (byte) 31).hitShape;
        if (null != tileState) {
            return scene.tryRender(x, y, this.getMatrix(), tileState, -2036303629);
        } else {
            Model hitModel = this.getModelAt(scene, 131072, -1143817096);
            return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0) : false;
        }
    }

    /**
     * Another copy of the getModelAt rule.
     */
    Model getModelH(GfxContext scene, int flags) {
        if (this.model != null
            && scene.getCellWidth(this.model.getFlags(), flags) == 0) {
            return this.model;
        } else {
            ModelLoadResult result = this.loadModelEntry(
                scene, flags, false, -1197370674);
            return null != result ? (Model) result.model : null;
        }
    }

    @Override
    public void push(GfxContext scene) {
        Object unused = null;
        AbstractBaseCodec effect;
        if (this.pendingEffect == null && this.interactive) {
            ModelLoadResult result = this.loadModelEntry(
                scene, 262144, true, -1197370674);
            effect = null != result ? (AbstractBaseCodec) result.codec : null;
        } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
        }

        Coordinate pos = this.getTransform().state;
        if (null != effect) {
            ShadedDrawHelper.queueEffect(effect, subLevel, (int) pos.x, (int) pos.z,
                null, (byte) -93);
        }
    }

    /**
     * Same grid selection and load as loadModelEntry, but the caller's orientation value is passed
     * where loadModelEntry passes model flags.
     */
    ModelLoadResult loadModelEntryB(
        GfxContext scene, int orientation, boolean loadEffect) {
        LocType definition = sceneCache.getDefinition(
            cacheKey * -1875925143, (byte) 59);
        SampledGrid keysA;
        SampledGrid keysB;
        if (useAltLayers) {
            keysA = ShadedDrawHelper.altKeys[subLevel];
            keysB = ShadedDrawHelper.grids[0];
        } else {
            keysA = ShadedDrawHelper.grids[subLevel];
            if (subLevel < 3) {
                keysB = ShadedDrawHelper.grids[1 + subLevel];
            } else {
                keysB = null;
            }
        }

        Coordinate pos = getTransform().state;
        return definition.loadModel(
            scene, orientation,
            -155525869 * ComponentType.TYPE_TWENTY_TWO.id, drawLevel,
            keysA, keysB, (int) pos.x, (int) pos.y, (int) pos.z,
            loadEffect, null, -1684266806);
    }

    // Pushes 1 or 0 onto the script's int stack.
    static final void pushQueueFlag(ScriptState stack, int guard) {
        try {
            // Tests whether sharedQueue contains 82 and pushes 1 if it does, 0 if not.
            if (GameConstants.sharedQueue.contains(82, 1661916458)) {
                // intStackSize is bumped first, and the value is written at the scaled new size
                // minus one, the top slot after the bump.
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 1;
            } else {
                stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "afe.afs(" + ')');
        }
    }
}
