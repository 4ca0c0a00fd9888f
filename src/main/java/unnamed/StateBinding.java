/*
 * Tracks one BoundTarget child as current and mirrors its two handles into the owning BufferPool.
 * Selecting a ready child makes it current and, only while active, pushes its handles and sets it
 * as the owner's active target; bind and update push them regardless and set active. The four
 * teardown methods zero both handles, clear the owner's target and unbind units 1 and 0. isReady
 * and isLoaded stay true only while the owner's active target is this binding's current child, so
 * another binding taking the owner turns them false.
 */
package unnamed;

public final class StateBinding extends WidgetLayer {
    /**
     * Last selected child, null until a ready child is selected; bind and update refuse to run
     * while it is null.
     */
    BoundTarget current;
    boolean active;
    /**
     * The BufferPool given to the superclass as well; this binding writes its handles, active
     * target and units.
     */
    final BufferPool owner;

    @Override
    public void unbind() {
        // Clears the owner's handles and target, then unbinds unit 1 before unit 0, so unit 0 is
        // the last one selected. unbind, layout, clearChildren and dispose are identical and must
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
    UniformBase makeUniform(ComponentDefinition def) {
        // makeUniform, buildUniform and createUniform all return a BindingUniform bound to this
        // binding.
        return new BindingUniform(this, def);
    }

    @Override
    AbstractRenderer2 newStaticChild(AbstractRenderer context, WidgetLookup fallback) {
        // Each of the five child factories casts the context to BufferPool, so any other context
        // type throws ClassCastException.
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    public boolean containsChild(AbstractRenderer2 renderer) {
        // Reselecting the current child succeeds at once, even if that child is no longer ready.
        if (current == renderer) {
            return true;
        }
        if (!renderer.isReady()) {
            return false;
        }
        // A renderer that is not a BoundTarget fails this cast. current is assigned before the
        // index check, so it has already changed when IllegalArgumentException is thrown for an
        // index of -1.
        current = (BoundTarget) renderer;
        activeIndex = this.indexOfChildChecked(renderer, -2110524097) * 1066896241;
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
    public void bind() {
        if (current == null) {
            // No child has been selected yet, so there are no handles to push.
            throw new SilentException();
        }
        owner.setPrimaryHandle(current.primaryHandle);
        owner.setSecondaryHandle(current.secondaryHandle);
        owner.activeTarget = current;
        active = true;
    }

    @Override
    AbstractRenderer2 createChild(AbstractRenderer context, WidgetLookup fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    public boolean isReady() {
        // Identity comparison, so it is also true when no child was ever selected and the owner
        // has no target.
        return owner.activeTarget == current;
    }

    /**
     * A new binding starts inactive, so selections made before bind() or update() do not reach
     * the owner.
     */
    StateBinding(BufferPool bufferPool, LayerDefinition def) {
        super(bufferPool, def);
        owner = bufferPool;
        active = false;
    }

    @Override
    AbstractRenderer2 makeChild(AbstractRenderer context, WidgetLookup fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    AbstractRenderer2 newChild(AbstractRenderer context, WidgetLookup fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    UniformBase buildUniform(ComponentDefinition def) {
        return new BindingUniform(this, def);
    }

    @Override
    public boolean supportsChild(AbstractRenderer2 renderer) {
        // Same selection steps as containsChild; containsChild, supportsChild and acceptsChild
        // must stay identical.
        if (current == renderer) {
            return true;
        }
        if (!renderer.isReady()) {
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
    public void layout() {
        // Same teardown as unbind.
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
    AbstractRenderer2 buildChild(AbstractRenderer context, WidgetLookup fallback) {
        return new BoundTarget((BufferPool) context, this,
                fallback);
    }

    @Override
    public boolean acceptsChild(AbstractRenderer2 renderer) {
        // A third copy of the selection logic.
        if (current == renderer) {
            return true;
        }
        if (!renderer.isReady()) {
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
    public void update() {
        if (current == null) {
            throw new SilentException();
        }
        // update behaves exactly like bind.
        owner.setPrimaryHandle(current.primaryHandle);
        owner.setSecondaryHandle(current.secondaryHandle);
        owner.activeTarget = current;
        active = true;
    }

    @Override
    public void clearChildren() {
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
    public void dispose() {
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
    public boolean isLoaded() {
        // Same identity test as isReady.
        return owner.activeTarget == current;
    }
}
