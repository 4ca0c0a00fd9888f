package unnamed;

/**
 * The component a script instruction acts on (ScriptState.primaryRef / secondaryRef): the
 * component itself and the interface it belongs to.
 */
public class WidgetRef {
    public EntityState entity;
    public ScriptContext context;

    /** The component that holds this one in its children, looked up through its parent id. */
    public EntityState getParent(int guard) {
        try {
            return this.context.getWidgetChecked(this.entity.parentId * -1865964795, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "WidgetRef.getParent(" + ')');
        }
    }

    /**
     * Points this reference at component uid, or for a childSlot other than -1 at that child of
     * it, together with the interface it belongs to (the find ops of ScriptOpcodes and
     * ClientConstants). False, leaving the reference as it was, when there is no such component.
     */
    public boolean contains(int uid, int childSlot, int guard) {
        try {
            EntityState component = EntityState.getComponent(uid, childSlot);
            if (component == null) {
                return false;
            }
            this.entity = component;
            this.context = ParamTypes.groups[uid >> 16];
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "WidgetRef.contains(" + ')');
        }
    }
}
