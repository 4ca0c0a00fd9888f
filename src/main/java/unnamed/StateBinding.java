package unnamed;

/**
 * Mirrors the selected BoundTarget into the owning BufferPool. While active, the owner's primary
 * and secondary handles and its activeTarget always follow current.
 */
public final class StateBinding extends BatchedSpriteHandle {
    BoundTarget current;
    boolean active;
    final BufferPool owner;

    @Override
    public void release() {
        // Clears the owner's handles and target, then unbinds unit 1 before unit 0, so unit 0 is
        // the last one selected. release, reset, disable and deactivate are identical and must
        // stay in step.
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeTarget = null;
        owner.selectUnit(1);
        owner.bindUnit(null);
        owner.selectUnit(0);
        owner.bindUnit(null);
    }

    @Override
    UniformBase newUniform(ComponentDefinition def) {
        return new BindingUniform(this, def);
    }

    @Override
    AbstractRenderer2 spawnRenderer(RenderContext context, Fallback fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    public boolean attach(AbstractRenderer2 renderer) {
        // Reselecting the current renderer returns true without touching the owner, even while
        // active.
        if (current == renderer) {
            return true;
        }
        // An invalid renderer returns false and leaves current unchanged. A renderer that is not a
        // BoundTarget throws ClassCastException at the cast below.
        if (!renderer.isValid()) {
            return false;
        }
        current = (BoundTarget) renderer;
        activeIndex = this.indexOfChildChecked(renderer, -2110524097) * 1066896241;
        // current has already been replaced when this throws, so the selection changes even though
        // the call fails.
        if ((activeIndex * 32888209) == -1) {
            throw new IllegalArgumentException();
        }
        // The owner's handles follow the new target only while active.
        if (active) {
            owner.setPrimaryHandle(current.primaryHandle);
            owner.setSecondaryHandle(current.secondaryHandle);
            owner.activeTarget = current;
        }
        return true;
    }

    @Override
    public void activate() {
        // Activating with nothing selected throws SilentException and leaves active false.
        if (current == null) {
            throw new SilentException();
        }
        owner.setPrimaryHandle(current.primaryHandle);
        owner.setSecondaryHandle(current.secondaryHandle);
        owner.activeTarget = current;
        active = true;
    }

    @Override
    AbstractRenderer2 createRenderer(RenderContext context, Fallback fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    public boolean isCurrent() {
        // Also true when both are null, before anything has been selected.
        return owner.activeTarget == current;
    }

    /**
     * A new binding starts inactive, so selections made before activate() or enable() do not reach
     * the owner.
     */
    StateBinding(BufferPool bufferPool, HandleDefinition def) {
        super(bufferPool, def);
        owner = bufferPool;
        active = false;
    }

    @Override
    AbstractRenderer2 makeRenderer(RenderContext context, Fallback fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    AbstractRenderer2 newRenderer(RenderContext context, Fallback fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    UniformBase buildUniform(ComponentDefinition def) {
        return new BindingUniform(this, def);
    }

    @Override
    public boolean select(AbstractRenderer2 renderer) {
        if (current == renderer) {
            return true;
        }
        if (!renderer.isValid()) {
            return false;
        }
        current = (BoundTarget) renderer;
        activeIndex = this.indexOfChildChecked(renderer, -1827946167) * 1066896241;
        if ((activeIndex * 32888209) == -1) {
            throw new IllegalArgumentException();
        }
        if (active) {
            owner.setPrimaryHandle(current.primaryHandle);
            owner.setSecondaryHandle(current.secondaryHandle);
            owner.activeTarget = current;
        }
        return true;
    }

    @Override
    public void reset() {
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeTarget = null;
        owner.selectUnit(1);
        owner.bindUnit(null);
        owner.selectUnit(0);
        owner.bindUnit(null);
    }

    @Override
    AbstractRenderer2 buildRenderer(RenderContext context, Fallback fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    public boolean bind(AbstractRenderer2 renderer) {
        if (current == renderer) {
            return true;
        }
        if (!renderer.isValid()) {
            return false;
        }
        current = (BoundTarget) renderer;
        activeIndex = this.indexOfChildChecked(renderer, -2114120954) * 1066896241;
        if ((activeIndex * 32888209) == -1) {
            throw new IllegalArgumentException();
        }
        if (active) {
            owner.setPrimaryHandle(current.primaryHandle);
            owner.setSecondaryHandle(current.secondaryHandle);
            owner.activeTarget = current;
        }
        return true;
    }

    @Override
    UniformBase createUniform(ComponentDefinition def) {
        return new BindingUniform(this, def);
    }

    @Override
    public void enable() {
        if (current == null) {
            throw new SilentException();
        }
        owner.setPrimaryHandle(current.primaryHandle);
        owner.setSecondaryHandle(current.secondaryHandle);
        owner.activeTarget = current;
        active = true;
    }

    @Override
    public void disable() {
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeTarget = null;
        owner.selectUnit(1);
        owner.bindUnit(null);
        owner.selectUnit(0);
        owner.bindUnit(null);
    }

    @Override
    public void deactivate() {
        owner.setPrimaryHandle(0L);
        owner.setSecondaryHandle(0L);
        active = false;
        owner.activeTarget = null;
        owner.selectUnit(1);
        owner.bindUnit(null);
        owner.selectUnit(0);
        owner.bindUnit(null);
    }

    @Override
    public boolean isBound() {
        return owner.activeTarget == current;
    }
}
