/*
 * Keeps a grid of environment frames indexed by map tile and blends the frame in effect
 * (playerTile) toward the frame at the current position over a timed transition. findTile picks
 * the grid cell from the local path position or from camera values, moveToTile starts a blend by
 * snapshotting playerTile into shadowTile and storing the target in focusTile, and updateMovement
 * advances the blend by monotonic-clock time and interpolates between them. The draw and light
 * methods then push playerTile's values, or the override values, into the GfxContext, so per-frame
 * callers run pick, start, step and draw in that order, as enterScene does. Three ObjectCache
 * instances hold models, sprite groups and textures, each built on a miss. The static methods are
 * script handlers that pop from and push to a ScriptState's int and object stacks.
 */
package unnamed;

public class Scene {

    /**
     * Frames indexed [x][y] by the tile coordinates findTile computes, sized by the constructor's
     * width and height; a null cell is read as emptyTile.
     */
    final AnimationFrame2[][] tiles;
    /**
     * Archive that getTexture loads texture frames from.
     */
    final Archive spriteStore;
    /**
     * When non-null, the chosen tile frame is copied into transitionTile and adjusted through
     * applyUpdate before a blend starts, and its getRevision result gives the blend duration.
     */
    EntityState2 linkedEntity;
    /**
     * Its product with the multiplier used in the pick-and-blend methods is the blend duration
     * when no entity is linked.
     */
    static int defaultPlane = 1997488173;
    /**
     * Remaining time of the running blend, written and read only through fixed multipliers; a
     * negative read value means no blend is running, and the constructor and updateMovement store
     * the same idle value.
     */
    int delayTicks;
    /**
     * Position given to setTransform6 by the drawPlayer methods, each coordinate shifted left by
     * two, so the initial -50 becomes -200; removeTile replaces it with a tile's offset.
     */
    final Coordinate cameraOrigin;
    final GfxContext renderer;
    static Helpers fallbackModel;
    /**
     * Clock reading taken when a blend starts and after each step; updateMovement subtracts it
     * from the current reading to get the elapsed time.
     */
    long lastTime;
    /**
     * Makes the next moveToTile or setTileWithTime use a zero duration, so the next change of
     * target takes effect without a gradual blend; it is cleared by that call whether or not the
     * target changed.
     */
    boolean resetPending;
    /**
     * Frame returned by findTile for a null grid cell and written into every cell by the
     * resetTiles methods.
     */
    final AnimationFrame2 emptyTile;
    public static int fallbackModelId = -1972312129;
    /**
     * Snapshot of playerTile taken when a blend starts; it is the starting value of the
     * interpolation.
     */
    final AnimationFrame2 shadowTile;
    /**
     * Target of the running blend; moveToTile also compares new targets against it to decide
     * whether a new blend begins.
     */
    final AnimationFrame2 focusTile;
    float lightOffsetA;
    /**
     * Scratch copy of the tile frame that applyUpdate adjusts for linkedEntity; the attach methods
     * create it on demand and set it to null when the entity is cleared.
     */
    AnimationFrame2 transitionTile;
    /**
     * Total duration of the running blend, the denominator of the interpolation fraction in
     * updateMovement.
     */
    int moveStep;
    final ObjectCache modelCache;
    final ObjectCache objectCache;
    final ObjectCache textureCache;
    static SpriteGroup sceneryObject;
    /**
     * When true, drawOverrides uses overrideIds and overrideLight instead of playerTile's boneIds
     * and weights.
     */
    boolean overrideActive;
    /**
     * Frame in effect, the one all draw and light methods read; updateMovement rewrites it each
     * step of a blend.
     */
    final AnimationFrame2 playerTile;
    /**
     * Weights paired index by index with overrideIds and passed to drawTriangle.
     */
    float[] overrideLight;
    /**
     * When true, the light methods pass the lightScale and lightOffset fields to drawEllipse
     * instead of playerTile's values.
     */
    boolean useOverride;
    float lightScaleA;
    float lightScaleB;
    /**
     * Three texture ids for drawOverrides; -1 marks an empty slot whose texture is passed as null.
     */
    int[] overrideIds;
    float lightOffsetB;
    float lightScaleC;
    public static Archive sharedSpriteStore;

    /**
     * Restores the override light to scales of 1 and offsets of 0 and switches it off, so the
     * light methods go back to playerTile's values.
     */
    void resetLightDefaults() {
        useOverride = false;
        lightScaleA = 1.0f;
        lightOffsetA = 0.0f;
        lightScaleB = 1.0f;
        lightOffsetB = 0.0f;
        lightScaleC = 1.0f;
    }

    /**
     * Relies on transitionTile having been created by an attach method whenever linkedEntity is
     * non-null, since this path only copies into it.
     */
    public void enterScene(MapRegionLoader mapLoader, int entityId) {
        try {
            // Picks the target frame for the current position; a null grid cell comes back as
            // emptyTile.
            AnimationFrame2 tile = this.findTile(mapLoader, (byte) -95);
            if (null != this.linkedEntity) {
                // The entity adjustment is made on transitionTile, the copy, so the grid's frame
                // is left as stored.
                this.transitionTile.copyFrom(tile);
                this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 22367);
                this.moveToTile(this.transitionTile, this.linkedEntity.getRevision(1717210547), (byte) 0);
            } else {
                // With no entity linked, the duration is the static default instead of the
                // entity's revision value.
                this.moveToTile(tile, Scene.defaultPlane * -2093894383, (byte) 0);
            }
            // Stepping after moveToTile lets a zero-duration change settle in this same call, and
            // the draw calls after it read the updated playerTile.
            this.updateMovement((byte) -93);
            this.drawPlayer(-982377478);
            this.drawShadow(-1590287520);
        } catch (RuntimeException e) {
            // Rethrows any RuntimeException through ExceptionWrapper with a tag naming this
            // method, a pattern repeated in every wrapped method here.
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.m(").append(')').toString());
        }
    }

    /**
     * Same pick, blend and step as enterScene, but the draw pass is translateTo, the ellipse light
     * and the triangle textures rather than drawPlayer and drawShadow.
     */
    public void refreshScene(MapRegionLoader mapLoader, int entityId) {
        try {
            AnimationFrame2 tile = this.findTile(mapLoader, (byte) 15);
            if (linkedEntity != null) {
                this.transitionTile.copyFrom(tile);
                this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 27119);
                this.moveToTile(this.transitionTile, this.linkedEntity.getRevision(1717210547), (byte) 0);
            } else {
                this.moveToTile(tile, Scene.defaultPlane * -2093894383, (byte) 0);
            }
            this.updateMovement((byte) -13);
            // Order of the three draw calls matches prepareScene and showScene: animation values,
            // then light, then textures.
            this.drawAnimation(1164448573);
            this.applyPlayerLight(-1870862553);
            this.drawOverrides((byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.f(").append(')').toString());
        }
    }

    /**
     * Links an entity, or unlinks it when given null, and restarts the blend toward the current
     * tile with the caller's duration rather than the entity's revision.
     */
    public void attachEntity(MapRegionLoader mapLoader, EntityState2 entity, int duration, short pad) {
        try {
            this.linkedEntity = entity;
            AnimationFrame2 tile = this.findTile(mapLoader, (byte) -70);
            if (this.linkedEntity != null) {
                // Created only once and then reused, so later copyFrom calls overwrite it.
                if (null == this.transitionTile) {
                    this.transitionTile = new AnimationFrame2();
                }
                this.transitionTile.copyFrom(tile);
                this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 9129);
                this.moveToTile(this.transitionTile, duration, (byte) 0);
            } else {
                this.moveToTile(tile, duration, (byte) 0);
                // Dropped so a later relink allocates it again.
                this.transitionTile = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.d(").append(')').toString());
        }
    }

    public EntityState2 getLinkedEntity(short pad) {
        try {
            return this.linkedEntity;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.k(").append(')').toString());
        }
    }

    public AnimationFrame2 getPlayerTile(int pad) {
        try {
            return this.playerTile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.x(").append(')').toString());
        }
    }

    public void drawShadow(int pad) {
        try {
            // Adds 256 to playerTile's delay read value and shifts left by two; a read value of 0
            // gives 1024.
            int shadowAlpha = (256 + this.playerTile.delay * 458570479) << 2;
            shadowAlpha += 0;
            // The computed value is used only when emoteState reads 1; otherwise -1 is passed to
            // setColor.
            int shadowColor = ObjectDefinition.options.emoteState.getValue(-1561732512) == 1 ? shadowAlpha : -1;
            this.renderer.setColor(this.playerTile.colour * -1017085989, shadowColor, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.e(").append(')').toString());
        }
    }

    /**
     * Copies only the blend state (the three frames and the timing fields), so an in-progress
     * blend continues from the other scene; the grid, linked entity, overrides and caches stay as
     * they are.
     */
    public void copyFrom(Scene other, byte pad) {
        try {
            this.playerTile.copyFrom(other.playerTile);
            this.shadowTile.copyFrom(other.shadowTile);
            this.focusTile.copyFrom(other.focusTile);
            this.lastTime = other.lastTime * 1;
            this.moveStep = other.moveStep * 1;
            this.delayTicks = other.delayTicks * 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.c(").append(')').toString());
        }
    }

    /**
     * Takes the tile from the camera values in the states the two checks accept, otherwise from
     * the first path step.
     */
    AnimationFrame2 findTile(MapRegionLoader mapLoader, byte direction) {
        try {
            Object placeholder = null;
            int tileX = -1;
            int tileY = -1;
            // Either check matching switches to the camera branch.
            boolean useCameraPosition = CacheEntry2.matchesState(client.gameState * 462140083, (byte) -1) || ScriptOps7.isSupportedType(client.gameState * 462140083, -1320572414);
            if (!useCameraPosition) {
                if (GameEngine.pool != null) {
                    // Shifting the first path entry right by three groups positions eight to a
                    // cell, so 100 maps to cell 12.
                    tileX = GameEngine.pool.pathX[0] >> 3;
                    tileY = GameEngine.pool.pathY[0] >> 3;
                }
                // A null pool leaves both at -1, which fails this test and so also takes the
                // fallback below.
                if (tileX >= 0 && tileX < mapLoader.getSizeXValue(1250790290) >> 3 && tileY >= 0 && tileY < mapLoader.getSizeYValue(530304519) >> 3) {
                    // tile is inside the map
                } else {
                    // Fallback is the map centre: size shifted right by four is half of the cell
                    // count, so a size of 104 gives 13 cells and centre 6.
                    tileX = mapLoader.getSizeXValue(1258531023) >> 4;
                    tileY = mapLoader.getSizeYValue(530304519) >> 4;
                }
            } else {
                // Camera values are shifted right by twelve, so a read value of 8192 gives 2; this
                // branch has no bounds test, so the values must fall inside the grid.
                tileX = Transition.cycleCounter * 246591225 >> 12;
                tileY = CameraPosZ.cameraZ * 1495718205 >> 12;
            }
            AnimationFrame2 tile = this.tiles[tileX][tileY];
            if (tile == null) {
                tile = this.emptyTile;
            }
            return tile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.p(").append(')').toString());
        }
    }

    /**
     * Returns the sprite group for level and the three values a, b and c, building it through
     * SampledGrid.sharedCache and storing it on a miss.
     */
    SpriteGroup getObjectCached(int level, int a, int b, int c, byte pad) {
        try {
            // pack the four 16-bit values into one cache key
            long key = ((long) a & 65535L) << 48 | ((long) b & 65535L) << 32 | ((long) c & 65535L) << 16 | (long) level & 65535L;
            SpriteGroup group = (SpriteGroup) this.objectCache.getAndRemoveByKey(key);
            if (null == group) {
                group = SampledGrid.sharedCache.create(level, a, b, c, OpcodeTable.sharedResource, (byte) -62);
                this.objectCache.putSingle(group, key);
            }
            return group;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.w(").append(')').toString());
        }
    }

    public void drawObject(float alpha, float transform1, float transform2, int transform3, int x, int y, int z, int modelId) {
        // Brightness factor is 0.7 plus a tenth of the skillState value plus the light offset; a
        // state of 2 with offset 0 gives 0.9, which scales the caller's alpha.
        this.renderer.setAlpha(alpha * (0.7f + ObjectDefinition.options.skillState.getState((byte) 109) * 0.1f + client.options.getLightOffset(288187944)));
        // Positions are multiplied by four through the left shifts before the transform is set.
        this.renderer.setTransform6(transform3, transform1, transform2, x << 2, y << 2, z << 2);
        // The model comes through modelCache, loaded from the renderer on a miss.
        this.renderer.setVertex(this.getModelCached(modelId, 449720320));
    }

    public void clearCaches(byte pad) {
        try {
            // All three caches are reset together, so models, sprite groups and textures are all
            // rebuilt on their next use.
            this.modelCache.resetChecked(1275949640);
            this.objectCache.resetChecked(1275949640);
            this.textureCache.resetChecked(1275949640);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.n(").append(')').toString());
        }
    }

    public void resetTiles(byte pad) {
        try {
            // Fills every cell with emptyTile rather than null; findTile returns emptyTile in both
            // cases.
            for (int x = 0; x < this.tiles.length; ++x) {
                for (int y = 0; y < this.tiles[x].length; ++y) {
                    this.tiles[x][y] = this.emptyTile;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.j(").append(')').toString());
        }
    }

    /**
     * Does nothing while the renderer reports it is not running; otherwise it passes the override
     * values or playerTile's five light values to drawEllipse.
     */
    void applyLight() {
        if (!this.renderer.isRunning()) {
            return;
        }
        if (this.useOverride) {
            this.renderer.drawEllipse(this.lightScaleA, this.lightOffsetA, this.lightScaleB, this.lightOffsetB, this.lightScaleC);
        } else {
            this.renderer.drawEllipse(this.playerTile.opacity, this.playerTile.shift, this.playerTile.tintScale, this.playerTile.bias, this.playerTile.gamma);
        }
    }

    /**
     * Same logic as moveToTile, without the exception wrapping.
     */
    void setTileWithTime(AnimationFrame2 tile, int delay) {
        if (this.resetPending) {
            this.resetPending = false;
            delay = 0;
        }
        if (!this.focusTile.sameAs(tile, (byte) -60)) {
            this.focusTile.copyFrom(tile);
            this.lastTime = MonotonicClock.nextMonotonicTime((byte) -12) * 6379235181795535309L;
            this.delayTicks = delay * 1075436859;
            this.moveStep = this.delayTicks * 592207293;
            if (0 != this.moveStep * -671548561) {
                this.shadowTile.copyFrom(this.playerTile);
                if (this.playerTile.particle != null) {
                    // A sky still blending hands over to its target, which blends back from where
                    // the blend stands (SpriteGroup.attachTo takes 255 - the other's alpha); it is
                    // stored in both playerTile and shadowTile.
                    if (this.playerTile.particle.isShared(-1813590341)) {
                        this.playerTile.particle = this.shadowTile.particle = this.playerTile.particle.duplicate(1487444665);
                    }
                    if (this.playerTile.particle != null && this.focusTile.particle != this.playerTile.particle) {
                        this.playerTile.particle.setTarget(this.focusTile.particle, 486441953);
                    }
                }
            }
        }
    }

    /**
     * Starts a blend from the frame in effect toward tile over duration; updateMovement then
     * carries it forward.
     */
    void moveToTile(AnimationFrame2 tile, int duration, byte pad) {
        try {
            if (this.resetPending) {
                this.resetPending = false;
                duration = 0;
            }
            // An equal target leaves the running blend untouched, so calling this every frame with
            // the same tile does not restart progress.
            if (!this.focusTile.sameAs(tile, (byte) -34)) {
                this.focusTile.copyFrom(tile);
                // Timestamp the blend start so the first updateMovement measures elapsed time from
                // here.
                this.lastTime = MonotonicClock.nextMonotonicTime((byte) -120) * 6379235181795535309L;
                // Remaining and total time both start at the duration.
                this.delayTicks = duration * 1075436859;
                this.moveStep = this.delayTicks * 592207293;
                // A zero duration skips the snapshot; the next updateMovement finds no time left
                // and copies focusTile straight into playerTile.
                if (0 != this.moveStep * -671548561) {
                    // Snapshot the current frame, which may be mid-blend, so the new blend starts
                    // from where the old one stands.
                    this.shadowTile.copyFrom(this.playerTile);
                    if (this.playerTile.particle != null) {
                        // A shared particle is duplicated and the copy stored in both playerTile
                        // and shadowTile, so retargeting it below leaves other holders unchanged.
                        if (this.playerTile.particle.isShared(438134743)) {
                            this.playerTile.particle = this.shadowTile.particle = this.playerTile.particle.duplicate(859636314);
                        }
                        // Retargets only when the target frame carries a different particle
                        // object.
                        if (this.playerTile.particle != null && this.focusTile.particle != this.playerTile.particle) {
                            this.playerTile.particle.setTarget(this.focusTile.particle, 127522714);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.s(").append(')').toString());
        }
    }

    /**
     * Same steps as attachEntity, without the exception wrapping.
     */
    public void attachLinked(MapRegionLoader mapLoader, EntityState2 entity, int duration) {
        this.linkedEntity = entity;
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) 2);
        if (this.linkedEntity != null) {
            if (null == this.transitionTile) {
                this.transitionTile = new AnimationFrame2();
            }
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 28912);
            this.moveToTile(this.transitionTile, duration, (byte) 0);
        } else {
            this.moveToTile(tile, duration, (byte) 0);
            this.transitionTile = null;
        }
    }

    public void requestReset(int pad) {
        try {
            // Only sets the flag; the change takes effect in the next moveToTile.
            this.resetPending = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.t(").append(')').toString());
        }
    }

    void drawPlayer(int pad) {
        try {
            // Alpha is playerTile's depth times the brightness factor used by drawObject.
            this.renderer.setAlpha(this.playerTile.depth * (0.7f + ObjectDefinition.options.skillState.getState((byte) 53) * 0.1f + client.options.getLightOffset(276877430)));
            // Uses the rotation read value and size from playerTile with cameraOrigin multiplied
            // by four.
            this.renderer.setTransform6(this.playerTile.rotation * -2136921233, this.playerTile.width, this.playerTile.height, (int) this.cameraOrigin.x << 2, (int) this.cameraOrigin.y << 2, (int) this.cameraOrigin.z << 2);
            this.renderer.setVertex(this.playerTile.effectType);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.q(").append(')').toString());
        }
    }

    /**
     * Checks modelCache first and, on a miss, gets the model from the renderer's getGlyph and
     * stores it under modelId.
     */
    Helpers getModel(int modelId) {
        Helpers cached = (Helpers) this.modelCache.getAndRemoveByKey(modelId);
        if (cached != null) {
            return cached;
        }
        Helpers created = this.renderer.getGlyph(modelId);
        this.modelCache.putSingle(created, modelId);
        return created;
    }

    /**
     * Same copy as copyFrom, without the exception wrapping.
     */
    public void copyState(Scene other) {
        this.playerTile.copyFrom(other.playerTile);
        this.shadowTile.copyFrom(other.shadowTile);
        this.focusTile.copyFrom(other.focusTile);
        this.lastTime = other.lastTime * 1;
        this.moveStep = other.moveStep * 1;
        this.delayTicks = other.delayTicks * 1;
    }

    void drawAnimation(int pad) {
        try {
            // Passes playerTile's decay, intensity and spread to the renderer.
            this.renderer.translateTo(this.playerTile.decay, this.playerTile.intensity, this.playerTile.spread, (byte) 32);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.b(").append(')').toString());
        }
    }

    /**
     * Same as applyLight.
     */
    void refreshLight() {
        if (!this.renderer.isRunning()) {
            return;
        }
        if (this.useOverride) {
            this.renderer.drawEllipse(this.lightScaleA, this.lightOffsetA, this.lightScaleB, this.lightOffsetB, this.lightScaleC);
        } else {
            this.renderer.drawEllipse(this.playerTile.opacity, this.playerTile.shift, this.playerTile.tintScale, this.playerTile.bias, this.playerTile.gamma);
        }
    }

    public AnimationFrame2 getActiveTile() {
        return this.playerTile;
    }

    /**
     * Sends three textures and their weights to drawTriangle, from the override slots when
     * overrideActive is set, else from playerTile's boneIds and weights.
     */
    void drawOverrides(byte pad) {
        try {
            // Does nothing unless the renderer reports isFilled.
            if (!this.renderer.isFilled()) {
                return;
            }
            ImageUtil a = null;
            ImageUtil b = null;
            ImageUtil c = null;
            if (this.overrideActive) {
                // A slot whose id is -1 or lower stays null, while its weight is still passed.
                if (this.overrideIds[0] > -1) {
                    a = this.getTexture(this.overrideIds[0], 1551050283);
                }
                if (this.overrideIds[1] > -1) {
                    b = this.getTexture(this.overrideIds[1], 621834419);
                }
                if (this.overrideIds[2] > -1) {
                    c = this.getTexture(this.overrideIds[2], -1425266911);
                }
                this.renderer.drawTriangle(a, this.overrideLight[0], b, this.overrideLight[1], c, this.overrideLight[2]);
            } else {
                if (this.playerTile.boneIds[0] > -1) {
                    a = this.getTexture(this.playerTile.boneIds[0], 993841302);
                }
                if (this.playerTile.boneIds[1] > -1) {
                    b = this.getTexture(this.playerTile.boneIds[1], 731506751);
                }
                if (this.playerTile.boneIds[2] > -1) {
                    c = this.getTexture(this.playerTile.boneIds[2], -1639618400);
                }
                this.renderer.drawTriangle(a, this.playerTile.weights[0], b, this.playerTile.weights[1], c, this.playerTile.weights[2]);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.z(").append(')').toString());
        }
    }

    /**
     * Empties all three override slots (ids -1, weights 0) and switches the override off, which is
     * the state the constructor sets up.
     */
    void clearOverride(byte pad) {
        try {
            this.overrideActive = false;
            this.overrideIds[0] = this.overrideIds[1] = this.overrideIds[2] = -1;
            this.overrideLight[0] = this.overrideLight[1] = this.overrideLight[2] = 0.0f;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.u(").append(')').toString());
        }
    }

    /**
     * Same light choice as applyLight, with exception wrapping; refreshScene, showScene and
     * prepareScene use this one.
     */
    void applyPlayerLight(int pad) {
        try {
            if (!this.renderer.isRunning()) {
                return;
            }
            if (this.useOverride) {
                this.renderer.drawEllipse(this.lightScaleA, this.lightOffsetA, this.lightScaleB, this.lightOffsetB, this.lightScaleC);
            } else {
                this.renderer.drawEllipse(this.playerTile.opacity, this.playerTile.shift, this.playerTile.tintScale, this.playerTile.bias, this.playerTile.gamma);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.l(").append(')').toString());
        }
    }

    /**
     * Same as enterScene without the exception wrapping.
     */
    public void reloadScene(MapRegionLoader mapLoader) {
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) 13);
        if (null != this.linkedEntity) {
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 23767);
            this.moveToTile(this.transitionTile, this.linkedEntity.getRevision(1717210547), (byte) 0);
        } else {
            this.moveToTile(tile, Scene.defaultPlane * -2093894383, (byte) 0);
        }
        this.updateMovement((byte) -65);
        this.drawPlayer(-35345172);
        this.drawShadow(-1541712218);
    }

    /**
     * Same as enterScene without the exception wrapping.
     */
    public void loadScene(MapRegionLoader mapLoader) {
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) -124);
        if (null != this.linkedEntity) {
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 18196);
            this.moveToTile(this.transitionTile, this.linkedEntity.getRevision(1717210547), (byte) 0);
        } else {
            this.moveToTile(tile, Scene.defaultPlane * -2093894383, (byte) 0);
        }
        this.updateMovement((byte) 2);
        this.drawPlayer(-758768569);
        this.drawShadow(-814110749);
    }

    /**
     * Same as refreshScene without the exception wrapping.
     */
    public void showScene(MapRegionLoader mapLoader) {
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) -67);
        if (linkedEntity != null) {
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 14604);
            this.moveToTile(this.transitionTile, this.linkedEntity.getRevision(1717210547), (byte) 0);
        } else {
            this.moveToTile(tile, Scene.defaultPlane * -2093894383, (byte) 0);
        }
        this.updateMovement((byte) -72);
        this.drawAnimation(1037198526);
        this.applyPlayerLight(-1922357971);
        this.drawOverrides((byte) 1);
    }

    /**
     * Same as refreshScene without the exception wrapping.
     */
    public void prepareScene(MapRegionLoader mapLoader) {
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) -115);
        if (linkedEntity != null) {
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 28183);
            this.moveToTile(this.transitionTile, this.linkedEntity.getRevision(1717210547), (byte) 0);
        } else {
            this.moveToTile(tile, Scene.defaultPlane * -2093894383, (byte) 0);
        }
        this.updateMovement((byte) 2);
        this.drawAnimation(1826562305);
        this.applyPlayerLight(-2094696038);
        this.drawOverrides((byte) 1);
    }

    /**
     * Same steps as attachEntity, without the exception wrapping.
     */
    public void linkEntity(MapRegionLoader mapLoader, EntityState2 entity, int duration) {
        this.linkedEntity = entity;
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) 30);
        if (this.linkedEntity != null) {
            if (null == this.transitionTile) {
                this.transitionTile = new AnimationFrame2();
            }
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 23896);
            this.moveToTile(this.transitionTile, duration, (byte) 0);
        } else {
            this.moveToTile(tile, duration, (byte) 0);
            this.transitionTile = null;
        }
    }

    /**
     * Leaves the grid unchanged: it moves cameraOrigin to the tile's offset when the cell is
     * non-null, then redraws the player at that origin.
     */
    public void removeTile(int x, int y, byte pad) {
        try {
            AnimationFrame2 tile = this.tiles[x][y];
            // An empty cell keeps the previous origin, but the redraw still happens.
            if (tile != null) {
                this.cameraOrigin.set(tile.offset);
            }
            this.drawPlayer(-564228530);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.i(").append(')').toString());
        }
    }

    /**
     * Same steps as attachEntity, without the exception wrapping.
     */
    public void attachTo(MapRegionLoader mapLoader, EntityState2 entity, int duration) {
        this.linkedEntity = entity;
        AnimationFrame2 tile = this.findTile(mapLoader, (byte) -13);
        if (this.linkedEntity != null) {
            if (null == this.transitionTile) {
                this.transitionTile = new AnimationFrame2();
            }
            this.transitionTile.copyFrom(tile);
            this.transitionTile.applyUpdate(this, this.linkedEntity, (short) 12852);
            this.moveToTile(this.transitionTile, duration, (byte) 0);
        } else {
            this.moveToTile(tile, duration, (byte) 0);
            this.transitionTile = null;
        }
    }

    /**
     * Same reset as clearOverride, without the exception wrapping.
     */
    void clearOverrides() {
        this.overrideActive = false;
        this.overrideIds[0] = this.overrideIds[1] = this.overrideIds[2] = -1;
        this.overrideLight[0] = this.overrideLight[1] = this.overrideLight[2] = 0.0f;
    }

    /**
     * Stores the frame as given, null included; indices outside the grid throw and are wrapped.
     */
    public void setTileAt(int x, int y, AnimationFrame2 tile, byte pad) {
        try {
            this.tiles[x][y] = tile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.r(").append(')').toString());
        }
    }

    /**
     * Sets up the caches and grid, loads the static fallback model if an id is configured, then
     * puts the blend, override and light state in their starting form.
     */
    public Scene(GfxContext renderer, Archive spriteStore, int width, int height) {
        try {
            this.moveStep = 0;
            // Same idle value updateMovement stores when a blend ends, so no blend runs until
            // moveToTile starts one.
            this.delayTicks = -1075436859;
            this.lastTime = 0L;
            this.resetPending = false;
            this.cameraOrigin = new Coordinate(-50.0f, -60.0f, -50.0f);
            // The caches must exist before getModelCached is called below.
            this.modelCache = new ObjectCache(8);
            this.objectCache = new ObjectCache(9);
            this.textureCache = new ObjectCache(9);
            this.overrideActive = false;
            this.overrideIds = new int[]{-1, -1, -1};
            this.overrideLight = new float[]{0.0f, 0.0f, 0.0f};
            this.useOverride = false;
            this.renderer = renderer;
            this.spriteStore = spriteStore;
            this.tiles = new AnimationFrame2[width][height];
            // Every new Scene reloads the static fallbackModel through its own modelCache when the
            // id's read value is not -1, replacing the model loaded by an earlier Scene.
            if (Scene.fallbackModelId * -524748863 != -1) {
                Scene.fallbackModel = this.getModelCached(Scene.fallbackModelId * -524748863, 449720320);
            }
            Scene.sceneryObject = null;
            this.emptyTile = new AnimationFrame2();
            this.playerTile = new AnimationFrame2();
            this.shadowTile = new AnimationFrame2();
            this.focusTile = new AnimationFrame2();
            // Makes the first target change immediate rather than blended from a default frame.
            this.requestReset(-932986977);
            // Needs overrideIds and overrideLight allocated above.
            this.clearOverride((byte) 6);
            this.resetLight((byte) -20);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.<init>(").append(')').toString());
        }
    }

    public AnimationFrame2 getPlayerTileAlt() {
        return this.playerTile;
    }

    /**
     * Same lookup as getObjectCached, cache included, despite its name.
     */
    SpriteGroup getObjectUncached(int level, int a, int b, int c) {
        long key = ((long) a & 65535L) << 48 | ((long) b & 65535L) << 32 | ((long) c & 65535L) << 16 | (long) level & 65535L;
        SpriteGroup group = (SpriteGroup) this.objectCache.getAndRemoveByKey(key);
        if (null == group) {
            group = SampledGrid.sharedCache.create(level, a, b, c, OpcodeTable.sharedResource, (byte) -100);
            this.objectCache.putSingle(group, key);
        }
        return group;
    }

    /**
     * Same reset as clearCaches, without the exception wrapping.
     */
    public void resetCaches() {
        this.modelCache.resetChecked(1275949640);
        this.objectCache.resetChecked(1275949640);
        this.textureCache.resetChecked(1275949640);
    }

    public void flushCaches() {
        this.modelCache.resetChecked(1275949640);
        this.objectCache.resetChecked(1275949640);
        this.textureCache.resetChecked(1275949640);
    }

    public void purgeCaches() {
        this.modelCache.resetChecked(1275949640);
        this.objectCache.resetChecked(1275949640);
        this.textureCache.resetChecked(1275949640);
    }

    /**
     * Same lookup as getModel.
     */
    Helpers getModelUncached(int modelId) {
        Helpers cached = (Helpers) this.modelCache.getAndRemoveByKey(modelId);
        if (cached != null) {
            return cached;
        }
        Helpers created = this.renderer.getGlyph(modelId);
        this.modelCache.putSingle(created, modelId);
        return created;
    }

    /**
     * Same tile choice as findTile, without the exception wrapping.
     */
    AnimationFrame2 findTileAlt(MapRegionLoader mapLoader) {
        Object placeholder = null;
        int tileX = -1;
        int tileY = -1;
        boolean useCameraPosition = CacheEntry2.matchesState(client.gameState * 462140083, (byte) 16) || ScriptOps7.isSupportedType(client.gameState * 462140083, -1681192339);
        if (!useCameraPosition) {
            if (GameEngine.pool != null) {
                tileX = GameEngine.pool.pathX[0] >> 3;
                tileY = GameEngine.pool.pathY[0] >> 3;
            }
            if (tileX >= 0 && tileX < mapLoader.getSizeXValue(-562272120) >> 3 && tileY >= 0 && tileY < mapLoader.getSizeYValue(530304519) >> 3) {
                // tile is inside the map
            } else {
                tileX = mapLoader.getSizeXValue(2051970457) >> 4;
                tileY = mapLoader.getSizeYValue(530304519) >> 4;
            }
        } else {
            tileX = Transition.cycleCounter * 246591225 >> 12;
            tileY = CameraPosZ.cameraZ * 1495718205 >> 12;
        }
        AnimationFrame2 tile = this.tiles[tileX][tileY];
        if (tile == null) {
            tile = this.emptyTile;
        }
        return tile;
    }

    /**
     * Same cached lookup as getObjectCached.
     */
    SpriteGroup loadObject(int level, int a, int b, int c) {
        long key = ((long) a & 65535L) << 48 | ((long) b & 65535L) << 32 | ((long) c & 65535L) << 16 | (long) level & 65535L;
        SpriteGroup group = (SpriteGroup) this.objectCache.getAndRemoveByKey(key);
        if (null == group) {
            group = SampledGrid.sharedCache.create(level, a, b, c, OpcodeTable.sharedResource, (byte) -61);
            this.objectCache.putSingle(group, key);
        }
        return group;
    }

    SpriteGroup loadObjectAlt(int level, int a, int b, int c) {
        long key = ((long) a & 65535L) << 48 | ((long) b & 65535L) << 32 | ((long) c & 65535L) << 16 | (long) level & 65535L;
        SpriteGroup group = (SpriteGroup) this.objectCache.getAndRemoveByKey(key);
        if (null == group) {
            group = SampledGrid.sharedCache.create(level, a, b, c, OpcodeTable.sharedResource, (byte) -126);
            this.objectCache.putSingle(group, key);
        }
        return group;
    }

    SpriteGroup loadObjectAltTwo(int level, int a, int b, int c) {
        long key = ((long) a & 65535L) << 48 | ((long) b & 65535L) << 32 | ((long) c & 65535L) << 16 | (long) level & 65535L;
        SpriteGroup group = (SpriteGroup) this.objectCache.getAndRemoveByKey(key);
        if (null == group) {
            group = SampledGrid.sharedCache.create(level, a, b, c, OpcodeTable.sharedResource, (byte) -44);
            this.objectCache.putSingle(group, key);
        }
        return group;
    }

    /**
     * Returns the texture for textureId from textureCache, otherwise decodes it from spriteStore
     * and caches it; returns null when the frame is missing or fails the header check.
     */
    ImageUtil getTexture(int textureId, int pad) {
        try {
            ImageUtil image = (ImageUtil) this.textureCache.getAndRemoveByKey(textureId);
            if (image != null) {
                return image;
            }
            BitBuffer2 buf = SpriteDecoder2.loadFrame(this.spriteStore, textureId);
            // Both checks must pass before the pixels are read; a failure returns null without
            // caching, so the next call tries the archive again.
            if (buf != null && buf.readInt() == 256 && buf.getCapacity() == 16) {
                int[] pixels = buf.readArray(false);
                image = this.renderer.fromColors(pixels);
                if (image != null) {
                    // Only a non-null image is cached.
                    this.textureCache.putSingle(image, textureId);
                }
            }
            return image;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.v(").append(')').toString());
        }
    }

    /**
     * Same as getTexture, without the exception wrapping.
     */
    ImageUtil getTextureCached(int textureId) {
        ImageUtil image = (ImageUtil) this.textureCache.getAndRemoveByKey(textureId);
        if (image != null) {
            return image;
        }
        BitBuffer2 buf = SpriteDecoder2.loadFrame(this.spriteStore, textureId);
        if (buf != null && buf.readInt() == 256 && buf.getCapacity() == 16) {
            int[] pixels = buf.readArray(false);
            image = this.renderer.fromColors(pixels);
            if (image != null) {
                this.textureCache.putSingle(image, textureId);
            }
        }
        return image;
    }

    /**
     * Same defaults as resetLightDefaults, with exception wrapping; the constructor calls this
     * one.
     */
    void resetLight(byte pad) {
        try {
            this.useOverride = false;
            this.lightScaleA = 1.0f;
            this.lightOffsetA = 0.0f;
            this.lightScaleB = 1.0f;
            this.lightOffsetB = 0.0f;
            this.lightScaleC = 1.0f;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.g(").append(')').toString());
        }
    }

    /**
     * Same as setTileAt, without the exception wrapping.
     */
    public void placeTile(int x, int y, AnimationFrame2 tile) {
        this.tiles[x][y] = tile;
    }

    public void drawSky(int pad) {
        try {
            // The usual brightness factor multiplied by 1.1523438, so a factor of 0.9 gives about
            // 1.037.
            float skyScale = (0.7f + ObjectDefinition.options.skillState.getState((byte) 73) * 0.1f + client.options.getLightOffset(-299276029)) * 1.1523438f;
            this.renderer.setAlpha(skyScale);
            // The transform and the colour below are fixed values and do not depend on playerTile.
            this.renderer.setTransform6(16777215, 0.69921875f, 1.2f, -200.0f, -240.0f, -200.0f);
            this.renderer.setColor(13156520, -1, 0);
            // Draws the static fallbackModel that the constructor loaded.
            this.renderer.setVertex(Scene.fallbackModel);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.y(").append(')').toString());
        }
    }

    /**
     * Same fill as resetTiles.
     */
    public void resetAllTiles() {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int y = 0; y < this.tiles[x].length; ++y) {
                this.tiles[x][y] = this.emptyTile;
            }
        }
    }

    public EntityState2 getLinkedEntityAlt() {
        return this.linkedEntity;
    }

    /**
     * Same as removeTile without the exception wrapping; the grid is not changed.
     */
    public void removeAndRedraw(int x, int y) {
        AnimationFrame2 tile = this.tiles[x][y];
        if (tile != null) {
            this.cameraOrigin.set(tile.offset);
        }
        this.drawPlayer(1746301013);
    }

    /**
     * Same drawing as drawObject, with exception wrapping; setLight calls this one.
     */
    public void drawModel(float alpha, float transform1, float transform2, int transform3, int x, int y, int z, int modelId, byte pad) {
        try {
            this.renderer.setAlpha(alpha * (0.7f + ObjectDefinition.options.skillState.getState((byte) 35) * 0.1f + client.options.getLightOffset(1074705954)));
            this.renderer.setTransform6(transform3, transform1, transform2, x << 2, y << 2, z << 2);
            this.renderer.setVertex(this.getModelCached(modelId, 449720320));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.h(").append(')').toString());
        }
    }

    /** The names the interface and map drawing use (WorldView.getLighting): enterScene for the view's scene light. */
    public void apply(WorldView view, int pad) {
        // Views of any other type are ignored; pad is passed on as enterScene's second argument.
        if (view instanceof MapRegionLoader) {
            this.enterScene((MapRegionLoader) view, pad);
        }
    }

    /** The fixed default light (drawSky), under which the minimap is drawn. */
    public void apply(int pad) {
        this.drawSky(pad);
    }

    /** Back to the fixed default light (drawSky) for models drawn without a light of their own. */
    public void reset(int pad) {
        this.drawSky(pad);
    }

    /** A model's own light (drawModel), as the interface model widgets give it. */
    public void setLight(float alpha, float transform1, float transform2, int transform3, int x, int y, int z, int modelId, byte pad) {
        this.drawModel(alpha, transform1, transform2, transform3, x, y, z, modelId, pad);
    }

    /**
     * Same fill as resetTiles.
     */
    public void resetAllTilesAlt() {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int y = 0; y < this.tiles[x].length; ++y) {
                this.tiles[x][y] = this.emptyTile;
            }
        }
    }

    /**
     * Same step as updateMovement, without the exception wrapping.
     */
    void updateTimer() {
        if (this.delayTicks * -1206062093 >= 0) {
            long now = MonotonicClock.nextMonotonicTime((byte) -101);
            long elapsed = now - this.lastTime * 872431697054280453L;
            this.delayTicks = (int) ((long) this.delayTicks - elapsed * 1075436859L);
            if (this.delayTicks * -1206062093 > 0) {
                float t = (float) (this.moveStep * -671548561 - this.delayTicks * -1206062093) / (float) (this.moveStep * -671548561);
                this.playerTile.interpolate(this.renderer, this.shadowTile, this.focusTile, t, (byte) 0);
            } else {
                this.playerTile.copyFrom(this.focusTile);
                if (this.playerTile.particle != null) {
                    this.playerTile.particle.detach(933764888);
                }
                this.delayTicks = -1075436859;
            }
            this.lastTime = now * 6379235181795535309L;
        }
    }

    /**
     * Same as requestReset.
     */
    public void requestResetAlt() {
        this.resetPending = true;
    }

    /**
     * Same drawing as drawPlayer.
     */
    void drawPlayerA() {
        this.renderer.setAlpha(this.playerTile.depth * (0.7f + ObjectDefinition.options.skillState.getState((byte) 63) * 0.1f + client.options.getLightOffset(1090048590)));
        this.renderer.setTransform6(this.playerTile.rotation * -2136921233, this.playerTile.width, this.playerTile.height, (int) this.cameraOrigin.x << 2, (int) this.cameraOrigin.y << 2, (int) this.cameraOrigin.z << 2);
        this.renderer.setVertex(this.playerTile.effectType);
    }

    /**
     * Same drawing as drawPlayer.
     */
    void drawPlayerB() {
        this.renderer.setAlpha(this.playerTile.depth * (0.7f + ObjectDefinition.options.skillState.getState((byte) 110) * 0.1f + client.options.getLightOffset(-1806144145)));
        this.renderer.setTransform6(this.playerTile.rotation * -2136921233, this.playerTile.width, this.playerTile.height, (int) this.cameraOrigin.x << 2, (int) this.cameraOrigin.y << 2, (int) this.cameraOrigin.z << 2);
        this.renderer.setVertex(this.playerTile.effectType);
    }

    /**
     * Same drawing as drawPlayer.
     */
    void drawPlayerC() {
        this.renderer.setAlpha(this.playerTile.depth * (0.7f + ObjectDefinition.options.skillState.getState((byte) 29) * 0.1f + client.options.getLightOffset(-1387343249)));
        this.renderer.setTransform6(this.playerTile.rotation * -2136921233, this.playerTile.width, this.playerTile.height, (int) this.cameraOrigin.x << 2, (int) this.cameraOrigin.y << 2, (int) this.cameraOrigin.z << 2);
        this.renderer.setVertex(this.playerTile.effectType);
    }

    /**
     * Advances the running blend by the clock time elapsed since lastTime and writes the result
     * into playerTile; it does nothing while delayTicks holds the idle value.
     */
    void updateMovement(byte pad) {
        try {
            if (this.delayTicks * -1206062093 >= 0) {
                long now = MonotonicClock.nextMonotonicTime((byte) -29);
                long elapsed = now - this.lastTime * 872431697054280453L;
                // Remaining time shrinks by the elapsed time, so time between calls counts even
                // when frames are skipped.
                this.delayTicks = (int) ((long) this.delayTicks - elapsed * 1075436859L);
                if (this.delayTicks * -1206062093 > 0) {
                    // Fraction done is (total - remaining) / total: a total of 100 with 40 left
                    // gives 0.6, blending shadowTile toward focusTile.
                    float t = (float) (this.moveStep * -671548561 - this.delayTicks * -1206062093) / (float) (this.moveStep * -671548561);
                    this.playerTile.interpolate(this.renderer, this.shadowTile, this.focusTile, t, (byte) 0);
                } else {
                    // On expiry the target is copied exactly, so rounding in the interpolation
                    // does not build up.
                    this.playerTile.copyFrom(this.focusTile);
                    if (this.playerTile.particle != null) {
                        // The particle's blend is detached once the transition is complete.
                        this.playerTile.particle.detach(933764888);
                    }
                    // Back to the idle value, so later calls skip the step until moveToTile starts
                    // a new blend.
                    this.delayTicks = -1075436859;
                }
                // Stored on both branches so the next elapsed time is measured from this call.
                this.lastTime = now * 6379235181795535309L;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.a(").append(')').toString());
        }
    }

    /**
     * Same drawing as drawObject.
     */
    public void drawObjectA(float alpha, float transform1, float transform2, int transform3, int x, int y, int z, int modelId) {
        this.renderer.setAlpha(alpha * (0.7f + ObjectDefinition.options.skillState.getState((byte) 96) * 0.1f + client.options.getLightOffset(-845031819)));
        this.renderer.setTransform6(transform3, transform1, transform2, x << 2, y << 2, z << 2);
        this.renderer.setVertex(this.getModelCached(modelId, 449720320));
    }

    /**
     * Same drawing as drawObject.
     */
    public void drawObjectB(float alpha, float transform1, float transform2, int transform3, int x, int y, int z, int modelId) {
        this.renderer.setAlpha(alpha * (0.7f + ObjectDefinition.options.skillState.getState((byte) 11) * 0.1f + client.options.getLightOffset(292275571)));
        this.renderer.setTransform6(transform3, transform1, transform2, x << 2, y << 2, z << 2);
        this.renderer.setVertex(this.getModelCached(modelId, 449720320));
    }

    /**
     * Same colour choice as drawShadow, without the exception wrapping.
     */
    public void drawShadowAt() {
        int shadowAlpha = (256 + this.playerTile.delay * 458570479) << 2;
        shadowAlpha += 0;
        int shadowColor = ObjectDefinition.options.emoteState.getValue(-1561732512) == 1 ? shadowAlpha : -1;
        this.renderer.setColor(this.playerTile.colour * -1017085989, shadowColor, 0);
    }

    /**
     * Same as drawAnimation, without the exception wrapping.
     */
    void drawAnimationAlt() {
        this.renderer.translateTo(this.playerTile.decay, this.playerTile.intensity, this.playerTile.spread, (byte) 32);
    }

    /**
     * Same lookup as getModel, with exception wrapping; drawObject, drawModel and the constructor
     * use this one.
     */
    Helpers getModelCached(int modelId, int pad) {
        try {
            Helpers cached = (Helpers) this.modelCache.getAndRemoveByKey(modelId);
            if (cached != null) {
                return cached;
            }
            Helpers created = this.renderer.getGlyph(modelId);
            this.modelCache.putSingle(created, modelId);
            return created;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.o(").append(')').toString());
        }
    }

    /**
     * Same reset as clearOverride.
     */
    void clearOverridesAlt() {
        this.overrideActive = false;
        this.overrideIds[0] = this.overrideIds[1] = this.overrideIds[2] = -1;
        this.overrideLight[0] = this.overrideLight[1] = this.overrideLight[2] = 0.0f;
    }

    /**
     * Same as applyLight.
     */
    void refreshLightAlt() {
        if (!this.renderer.isRunning()) {
            return;
        }
        if (this.useOverride) {
            this.renderer.drawEllipse(this.lightScaleA, this.lightOffsetA, this.lightScaleB, this.lightOffsetB, this.lightScaleC);
        } else {
            this.renderer.drawEllipse(this.playerTile.opacity, this.playerTile.shift, this.playerTile.tintScale, this.playerTile.bias, this.playerTile.gamma);
        }
    }

    /**
     * Same defaults as resetLightDefaults.
     */
    void resetLightAlt() {
        this.useOverride = false;
        this.lightScaleA = 1.0f;
        this.lightOffsetA = 0.0f;
        this.lightScaleB = 1.0f;
        this.lightOffsetB = 0.0f;
        this.lightScaleC = 1.0f;
    }

    /**
     * Same fill as resetTiles.
     */
    public void resetAllTilesAltTwo() {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int y = 0; y < this.tiles[x].length; ++y) {
                this.tiles[x][y] = this.emptyTile;
            }
        }
    }

    /**
     * Same as setTileAt, without the exception wrapping.
     */
    public void placeTileAlt(int x, int y, AnimationFrame2 tile) {
        this.tiles[x][y] = tile;
    }

    public EntityState2 getLinkedEntityAltTwo() {
        return this.linkedEntity;
    }

    /**
     * Same reset as clearOverride.
     */
    void clearOverridesAltTwo() {
        this.overrideActive = false;
        this.overrideIds[0] = this.overrideIds[1] = this.overrideIds[2] = -1;
        this.overrideLight[0] = this.overrideLight[1] = this.overrideLight[2] = 0.0f;
    }

    /**
     * Same as drawSky without the exception wrapping.
     */
    public void drawSkyA() {
        float skyScale = (0.7f + ObjectDefinition.options.skillState.getState((byte) 96) * 0.1f + client.options.getLightOffset(2042661875)) * 1.1523438f;
        this.renderer.setAlpha(skyScale);
        this.renderer.setTransform6(16777215, 0.69921875f, 1.2f, -200.0f, -240.0f, -200.0f);
        this.renderer.setColor(13156520, -1, 0);
        this.renderer.setVertex(Scene.fallbackModel);
    }

    /**
     * Same as drawSky without the exception wrapping.
     */
    public void drawSkyB() {
        float skyScale = (0.7f + ObjectDefinition.options.skillState.getState((byte) 59) * 0.1f + client.options.getLightOffset(-1954641849)) * 1.1523438f;
        this.renderer.setAlpha(skyScale);
        this.renderer.setTransform6(16777215, 0.69921875f, 1.2f, -200.0f, -240.0f, -200.0f);
        this.renderer.setColor(13156520, -1, 0);
        this.renderer.setVertex(Scene.fallbackModel);
    }

    /**
     * Same as drawSky without the exception wrapping.
     */
    public void drawSkyC() {
        float skyScale = (0.7f + ObjectDefinition.options.skillState.getState((byte) 29) * 0.1f + client.options.getLightOffset(-277068939)) * 1.1523438f;
        this.renderer.setAlpha(skyScale);
        this.renderer.setTransform6(16777215, 0.69921875f, 1.2f, -200.0f, -240.0f, -200.0f);
        this.renderer.setColor(13156520, -1, 0);
        this.renderer.setVertex(Scene.fallbackModel);
    }

    /**
     * Same as drawSky without the exception wrapping.
     */
    public void drawSkyD() {
        float skyScale = (0.7f + ObjectDefinition.options.skillState.getState((byte) 64) * 0.1f + client.options.getLightOffset(-954002413)) * 1.1523438f;
        this.renderer.setAlpha(skyScale);
        this.renderer.setTransform6(16777215, 0.69921875f, 1.2f, -200.0f, -240.0f, -200.0f);
        this.renderer.setColor(13156520, -1, 0);
        this.renderer.setVertex(Scene.fallbackModel);
    }

    /**
     * Script handler that reads no operands and pushes one int.
     */
    static final void pushSceneState(ScriptState state, byte pad) {
        try {
            // Reserves a slot by advancing intStackSize and writes at the new size minus one. It
            // pushes 1 when WorldConfig.cameraMode reads 6, else 0.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = WorldConfig.cameraMode * 1782512291 == 6 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.alo(").append(')').toString());
        }
    }

    static final void invokeStringMethod(ScriptState state, byte pad) {
        try {
            // Lowering objectStackSize first makes the two reads below address the popped entries.
            state.objectStackSize -= 313506602;
            // The slot at the lowered size was pushed first and holds the method name; the slot
            // above it was pushed second and holds the object name.
            String methodName = (String) state.objectStack[state.objectStackSize * -1254652483];
            String objectName = (String) state.objectStack[1 + state.objectStackSize * -1254652483];
            ScriptState.runCommand(methodName, objectName, -1215713577);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.amm(").append(')').toString());
        }
    }

    static final void pushConstants(ScriptState state, int pad) {
        try {
            // Three pushes in this order: the PlayerInfo.size read value twice, then the constant
            // 1, so the script pops 1 first.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = PlayerInfo.size * -2121045417;
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -2121045417 * PlayerInfo.size;
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.avm(").append(')').toString());
        }
    }

    /**
     * Run when memory runs low (NpcEntity): drops the cached sprites, models, masks and footprints
     * that are only kept for reuse (EntityState.trimCaches); they are rebuilt when asked for again.
     */
    static void trimCaches(int pad) {
        try {
            EntityState.trimCaches();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Scene.trimCaches(" + ')');
        }
    }

    /**
     * Integer power by repeated squaring: each set bit of the exponent multiplies result by the
     * current square.
     */
    public static int powerInt(int base, int exponent, int pad) {
        try {
            int result = 1;
            // For base 3 and exponent 5: result becomes 3, exponent 2, base 9; then exponent 1,
            // base 81, and the final step returns 81 * 3 = 243.
            while (exponent > 1) {
                if ((exponent & 1) != 0) {
                    result *= base;
                }
                exponent >>= 1;
                base *= base;
            }
            // Exponents of 0 or below skip the loop and return 1; products that exceed int range
            // wrap silently.
            if (exponent == 1) {
                return base * result;
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.m(").append(')').toString());
        }
    }

    static final void popInt(ScriptState state, byte pad) {
        try {
            // Discards entries by lowering intStackSize, without reading them.
            state.intStackSize -= -1458408678;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.aif(").append(')').toString());
        }
    }

    /**
     * Releases the resources' base tiles, and the alternate planes when present, at most once per
     * set of the initialized flag.
     */
    public static void loadInterfaceSprites(int pad) {
        try {
            // Once the flag is set, later calls return at once.
            if (SceneHelper2.initialized) {
                return;
            }
            AnimationTrack.releaseNodes(client.options.getResources(-1892289862).baseTiles, -1747737721);
            if (client.options.getResources(-1892289862).alternatePlanes != null) {
                AnimationTrack.releaseNodes(client.options.getResources(-1892289862).alternatePlanes, -1747737721);
            }
            // Set only after both releases, so an exception leaves it false and the next call
            // tries again.
            SceneHelper2.initialized = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.m(").append(')').toString());
        }
    }

    static final void pushArrayLength(ScriptState state, int pad) {
        try {
            // Pops the component id and looks up its widget in the host cache.
            int componentId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            Widget widget = AppletUtil.hostCache.getEntry(componentId);
            // A widget without an items array pushes 0, the same as an empty one.
            if (null == widget.items) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = widget.items.length;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.aeu(").append(')').toString());
        }
    }

    static final void pushClientCounter(ScriptState state, byte pad) {
        try {
            // Pushes the rights read value only when it is 2 or more, so values of 0 and 1 both
            // push 0.
            if (client.rights * 617399681 >= 2) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.rights * 617399681;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tu.vg(").append(')').toString());
        }
    }

    /** The environment now in effect (the blended playerTile), whose sky and colour the view draws. */
    public AnimationFrame2 getActive(int pad) {
        return this.getPlayerTile(pad);
    }

    /** The game tick's step of the environment (WorldView.getController): the same as update. */
    public void process(WorldView view, int pad) {
        this.update(view, pad);
    }

    /** Moves the environment on toward the one at the view's position, as apply(WorldView). */
    public void update(WorldView view, int pad) {
        this.apply(view, pad);
    }
}
