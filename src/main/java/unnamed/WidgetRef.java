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
}
