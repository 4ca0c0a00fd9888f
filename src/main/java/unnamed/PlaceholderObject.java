/*
 * Places a single-tile scene element whose drawing is handed entirely to the model held by its
 * LocationRegion owner. The four sprite overrides share one path. Each copies the element's own
 * transform into the context's geometry matrix, lifts it by the size class of the texture set on
 * the tile under the entity, renders the owner's model there, and returns null. Height and
 * background queries report that model's frame, or 0 while the owner has no model. Placement,
 * linking, clearing and movement queries are no-ops or fixed answers, so the element supplies no
 * model of its own.
 */
package unnamed;

/**
 * Scene entry that renders the model held by its LocationRegion.
 */
public class PlaceholderObject extends Element {

    /**
     * Set once by the constructor; every render and height query reads owner.model and treats null
     * as nothing to draw.
     */
    LocationRegion owner;

    @Override
    boolean isSelectable() {
        return true;
    }

    @Override
    boolean isFree(GfxContext context, int x, int y, byte dummy)
    {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fk(" + ')');
        }
    }

    @Override
    boolean isOccupied(int dummy)
    {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.bl(" + ')');
        }
    }

    @Override
    boolean isBlocked() {
        return false;
    }

    @Override
    boolean isOccluded() {
        return false;
    }

    @Override
    void clearAll() {
        /* No Operation */
    }

    @Override
    boolean isTall(int dummy)
    {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fu(" + ')');
        }
    }

    /**
     * Empty body, so attaching does nothing for this element and the empty try cannot reach its
     * catch.
     */
    @Override
    void attachTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag, byte dummy)
    {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fe(" + ')');
        }
    }

    @Override
    void pushTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
        /* No Operation */
    }

    @Override
    void moveTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
        /* No Operation */
    }

    @Override
    void linkTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
        /* No Operation */
    }

    @Override
    void clearLocs(byte dummy)
    {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fz(" + ')');
        }
    }

    /**
     * Returns no model of its own; drawing goes through the sprite methods below, which render
     * owner.model directly.
     */
    @Override
    public Model2 buildModel(GfxContext ctx, int dummy)
    {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fn(" + ')');
        }
    }

    @Override
    public Model2 getRenderable(GfxContext context) {
        return null;
    }

    @Override
    public Model2 getSprite(GfxContext context) {
        return null;
    }

    @Override
    boolean canMoveTo(GfxContext context, int x, int y) {
        return false;
    }

    @Override
    boolean canStand(GfxContext context, int x, int y) {
        return false;
    }

    @Override
    boolean canReach(GfxContext context, int x, int y) {
        return false;
    }

    @Override
    boolean canFall(GfxContext context, int x, int y) {
        return false;
    }

    @Override
    void removeFrom(GfxContext ctx) {
        /* No Operation */
    }

    @Override
    void applyHeight(GfxContext ctx, int dummy)
    {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fj(" + ')');
        }
    }

    /**
     * Draws as a side effect on the context's geometry and always returns null. Example: an entity
     * at x=1600, z=2560 maps to tile column 1600>>9=3 and row 2560>>9=5 on this element's plane.
     */
    @Override
    Sprite getObjectAt(GfxContext context, short dummy)
    {
        try {
            // Nothing to draw until the owner has a model; returning early also skips the tile
            // lookup.
            if (this.owner.model == null) {
                return null;
            } else {
                Matrix geometry = context.getGeometry();
                Matrix transform = this.buildMatrix();
                Entity entity = this.getEntity();
                // Overwrites the context's geometry matrix with this element's transform before
                // any offset, so earlier contents of that matrix do not carry into the draw.
                geometry.copyFrom(transform);
                // The tile is chosen from the entity's current position, not the construction
                // coordinates, so the offset follows the entity when it moves.
                ScriptFrame2 frame = ShadedDrawHelper.tiles[this.plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
                if (null != frame && null != frame.textureSet) {
                    // Negative y translation by the texture set's size class; a tile with no frame
                    // or no texture set draws the model unshifted.
                    geometry.translate(0.0F, -frame.textureSet.sizeClass, 0.0F);
                }

                this.owner.model.render(geometry, null, 0);
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.fy(" + ')');
        }
    }

    /**
     * Same draw path as getObjectAt, without the exception wrapping; getObject and getTile repeat
     * it.
     */
    @Override
    Sprite getActor(GfxContext context)
    {
        if (this.owner.model == null) {
            return null;
        } else {
            Matrix geometry = context.getGeometry();
            Matrix transform = this.buildMatrix();
            Entity entity = this.getEntity();
            geometry.copyFrom(transform);
            ScriptFrame2 frame = ShadedDrawHelper.tiles[this.plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
            if (null != frame && null != frame.textureSet) {
                geometry.translate(0.0F, -frame.textureSet.sizeClass, 0.0F);
            }

            this.owner.model.render(geometry, null, 0);
            return null;
        }
    }

    @Override
    Sprite getObject(GfxContext context)
    {
        if (this.owner.model == null) {
            return null;
        } else {
            Matrix geometry = context.getGeometry();
            Matrix transform = this.buildMatrix();
            Entity entity = this.getEntity();
            geometry.copyFrom(transform);
            ScriptFrame2 frame = ShadedDrawHelper.tiles[this.plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
            if (null != frame && null != frame.textureSet) {
                geometry.translate(0.0F, -frame.textureSet.sizeClass, 0.0F);
            }

            this.owner.model.render(geometry, null, 0);
            return null;
        }
    }

    @Override
    Sprite getTile(GfxContext context)
    {
        if (this.owner.model == null) {
            return null;
        } else {
            Matrix geometry = context.getGeometry();
            Matrix transform = this.buildMatrix();
            Entity entity = this.getEntity();
            geometry.copyFrom(transform);
            ScriptFrame2 frame = ShadedDrawHelper.tiles[this.plane][(int) entity.state.x >> 9][(int) entity.state.z >> 9];
            if (null != frame && null != frame.textureSet) {
                geometry.translate(0.0F, -frame.textureSet.sizeClass, 0.0F);
            }

            this.owner.model.render(geometry, null, 0);
            return null;
        }
    }

    /**
     * Returns 0 while the owner has no model, so callers get a height before the model arrives.
     */
    @Override
    public int getHeight() {
        return this.owner.model == null ? 0 : this.owner.model.getFrame();
    }

    @Override
    public int getBg(byte dummy)
    {
        try {
            return this.owner.model == null ? 0 : this.owner.model.getFrame();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.bg(" + ')');
        }
    }

    @Override
    boolean isTransparent(byte dummy)
    {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.bf(" + ')');
        }
    }

    /**
     * Passes worldX>>9 as both x tile bounds and worldZ>>9 as both z tile bounds, so the element
     * covers exactly one tile; worldY plays no part in the bounds. Example: worldX=1024,
     * worldZ=1535 gives tile (2, 2).
     */
    PlaceholderObject(SceneRegion region, LocationRegion owner, int plane, int subLevel, int worldX, int worldY, int worldZ) {
        super(region, plane, subLevel, worldX, worldY, worldZ, worldX >> 9, worldX >> 9, worldZ >> 9, worldZ >> 9, false, (byte) 0);

        try {
            this.owner = owner;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aoy.<init>(" + ')');
        }
    }
}
