/*
 * Hosts static script handlers that read their arguments from and write their results to
 * ScriptState.intStack. It also holds a region-update routine that first makes sure a group is
 * loaded. That routine then either refreshes the nested widgets of a disabled widget or forwards
 * the group's active widgets and eight integers to client.processRegionUpdate.
 */
package unnamed;

public class ClientOps2 {
    static final int GROUP_COUNT = 3;
    static Sprite2[] handlers;

    /**
     * new Error() is not a RuntimeException, so the handler never catches it and constructing this
     * class always throws.
     */
    ClientOps2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yw.<init>(" + ')');
        }
    }

    static final void processRegion(WidgetBase widget, int groupId, int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int i) {
        try {
            if(!EntityState.ensureLoaded(groupId, null))
                return;
            // A null widget takes the second branch, and so does an enabled one.
            if(null != widget && !widget.isEnabledAt(369373952)) {
                UiConstants.updateNestedWidgets(widget, true, false, -1212418697);
            } else {
                ScriptContext context = ParamTypes.groups[groupId];
                client.processRegionUpdate(context, context.getActiveWidgets(1604873947), -1, first, second, third, fourth, fifth, sixth, seventh, eighth);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yw.ka(" + ')');
        }
    }

    static final void pushItemCount(ScriptState state, int i) {
        try {
            // The id taken from the stack selects the entity, and the entity's spriteAngle, passed
            // through the multiplication shown, is written back as the result.
            EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 82275719);
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.spriteAngle * -50461607;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yw.sr(" + ')');
        }
    }

    static final void pushSkillLevel(ScriptState state, byte b) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.friendState.getLevel((byte)54);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yw.aod(" + ')');
        }
    }
}
