package unnamed;

/**
 * A framebuffer: a render target that a GfxContext pushes on its layer stack (pushLayer binds it,
 * popLayer unbinds it). A colour buffer (an int side, Brush) and a depth buffer (a float side,
 * Lifecycle) are attached to it; both must be of the same size, and width and height follow the
 * one attached last. BindableWidget is the software one.
 *
 * The surface methods of ScriptRunner are answered here through the framebuffer's own methods.
 */
public abstract class BindableBase extends ScriptRunner {

    BindableBase() {
    }

    /** Attaches the depth buffer (null detaches it). */
    public abstract void bindModel(Lifecycle entry);

    public abstract void bindModelChecked(Lifecycle entry);

    public abstract void bindModelAlt(Lifecycle entry);

    /** Attaches the colour buffer at the given slot (null detaches it). */
    public abstract void setOwner(int slot, Brush brush);

    public abstract void setOwnerChecked(int slot, Brush brush);

    /** Width of the attached buffers. */
    public abstract int getPositionX();

    /** Height of the attached buffers. */
    public abstract int getPositionY();

    public abstract int getOriginX();

    public abstract int getAnchorX();

    public abstract int getStartX();

    public abstract int getOffsetY();

    public abstract void onRelease();

    public abstract void onCreate();

    /** Copies a block of the attached buffers into the context's buffers. */
    public abstract void drawRegion(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats);

    public abstract void drawRegionChecked(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats);

    public abstract void drawRegionAlt(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats);

    public abstract void drawRegionAlt2(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats);

    public abstract boolean isOpaque();

    public abstract boolean isClickable();

    public abstract boolean isReady();

    public abstract boolean canMove();

    /** Makes the context draw into the attached buffers. */
    abstract boolean flushRegion();

    abstract boolean flushPending();

    abstract boolean commitRegion();

    abstract boolean applyRegion();

    /** Attaches a colour buffer. */
    public void attachColor(int slot, Brush colour) {
        setOwner(slot, colour);
    }

    /** Attaches the depth buffer. */
    public void attachDepth(Lifecycle depth) {
        bindModel(depth);
    }

    /** Called by GfxContext when the framebuffer becomes the top of the layer stack. */
    public void bind() {
        flushRegion();
    }

    @Override
    public void unbind() {
        onRelease();
    }

    @Override
    public int getWidth() {
        return getPositionX();
    }

    @Override
    public int getHeight() {
        return getPositionY();
    }

    @Override
    public int getY() {
        return getOffsetY();
    }

    @Override
    public int getIndex() {
        return getOriginX();
    }

    @Override
    public int getDepth() {
        return getAnchorX();
    }

    @Override
    public int getWeight() {
        return getStartX();
    }

    @Override
    public void reset() {
        onCreate();
    }

    @Override
    public void update() {
        flushRegion();
    }

    @Override
    boolean isHidden() {
        return flushPending();
    }

    @Override
    boolean isLocked() {
        return commitRegion();
    }

    @Override
    boolean isFocused() {
        return applyRegion();
    }

    @Override
    boolean isSelected() {
        return flushRegion();
    }
}
