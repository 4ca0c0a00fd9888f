/*
 * Lighting listener that refreshes one widget through WidgetRenderer.widgetTree when a frame is
 * entered or a sequence changes, and holds two script handlers. With requireCondition false, the
 * default, every event updates the widget. When it is true, an update happens only if the widget's
 * lighting is inactive or forced. resetScene clears client state and sends a request;
 * executeWidgetScript resolves a packed id taken from the int stack.
 */
package unnamed;

public class WidgetRenderer2 extends Lighting {
    Actor2 widget;

    public boolean requireCondition;

    WidgetRenderer2(Actor2 widget, boolean attribute) {
        super(attribute);
        this.requireCondition = false;
        this.widget = widget;
    }

    @Override
    void onFrameEnter(ConfigDefinition3 config, int i, int i1) {
        try {
            // The update is skipped only when requireCondition is set, the lighting is active and
            // the lighting is not forced.
            if (!this.requireCondition || !this.widget.lighting.isActive(788842771) || this.widget.lighting.isForced(-1447142566)) {
                WidgetRenderer.widgetTree.updateWidget(config, i, this.widget, -1205802934);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajo.y(").append(')').toString());
        }
    }

    @Override
    void onSequenceChange(ConfigDefinition3 config, int i) {
        // Same condition as onFrameEnter, so both events follow the same rule.
        if (!this.requireCondition || !this.widget.lighting.isActive(884066828) || this.widget.lighting.isForced(-1552332514)) {
            WidgetRenderer.widgetTree.updateWidget(config, i, this.widget, -1540295739);
        }
    }

    static final void resetScene(ScriptState state, byte b) {
        try {
            HandlerFactory.resetClientState(-1259722117);
            InputMode.flushQueue(-1551344532);
            client.sceneState.syncFromClient(30376274);
            FlagSettings.sendRequest(-854722046);
            // Cleared only after every earlier step has returned; an exception in any of them
            // leaves sceneRequested unchanged.
            client.sceneRequested = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajo.asb(").append(')').toString());
        }
    }

    static final void executeWidgetScript(ScriptState state, byte b) {
        try {
            // Lowers intStackSize and reads the entry at the new top as the packed id.
            int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];

            // The high 16 bits of the packed id select the group.
            SpriteDecoder.opSetBq(ParamUtil.lookupEntry(packed, -2146259757), ParamTypes.groups[packed >> 16], state, 1821863817);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajo.cu(").append(')').toString());
        }
    }
}
