/*
 * Static script operations on a ScriptState. One reads twelve saved ints from the int stack into
 * client-wide statics, checks that the referenced groups are loaded and drops cached references.
 * Two others push a single value, and one dispatches through ParamTypes. The class cannot be
 * instantiated.
 */
package unnamed;

public class ScriptOps8 {
    static final int MAX_CHAR = 62;
    static final int MAX_LIMIT = 63;
    static final int SIZE_TWO = 2;
    static final int SIZE_SIXTEEN = 16;
    static final int SIZE_EIGHT = 8;
    static final int SIZE_ONE = 1;

    /**
     * Error is not a RuntimeException, so it passes the catch unwrapped and every construction
     * attempt fails.
     */
    ScriptOps8() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qh.<init>(" + ')');
        }
    }

    /**
     * Moves intStackSize down and then reads the twelve slots at offsets 0 to 11 from the new position,
     * in order, into statics.
     */
    static final void restoreScriptLocals(ScriptState state, int i) {
        try {
            // One subtraction moves the size down over all twelve slots, and the reads then go
            // upward from the new position.
            state.intStackSize -= -160517476;
            // FrameTimer.reset and WidgetLookup.clearLookup run after the size has moved but
            // before any slot is read.
            FrameTimer.reset((byte)87);
            WidgetLookup.clearLookup(152783328);
            Alignment2.pendingIndex = 800612945 * state.intStack[-1503809211 * state.intStackSize];
            AbstractCollider.animationTick = state.intStack[1 + -1503809211 * state.intStackSize] * 498773459;
            MonotonicClock.cameraScale = -1209834839 * state.intStack[2 + -1503809211 * state.intStackSize];
            MapRegionLoader.clientCount = state.intStack[state.intStackSize * -1503809211 + 3] * -1606614903;
            GameMode.counter = -1275237963 * state.intStack[state.intStackSize * -1503809211 + 4];
            LoginHandler.instanceCount = -1612991243 * state.intStack[5 + -1503809211 * state.intStackSize];
            RectBounds.instanceCount = 521576877 * state.intStack[-1503809211 * state.intStackSize + 6];
            PlayerSync.syncCounter = state.intStack[7 + state.intStackSize * -1503809211] * 1707904773;
            MovingEntity2.sequence = -2077074785 * state.intStack[8 + state.intStackSize * -1503809211];
            ScriptOpcode.sequenceCounter = 136116113 * state.intStack[state.intStackSize * -1503809211 + 9];
            ClientState.highlightColor = state.intStack[-1503809211 * state.intStackSize + 10] * 310752757;
            FontIds.menuFont = state.intStack[state.intStackSize * -1503809211 + 11] * 1039221977;
            // These checks read statics assigned just above, so they must stay after the
            // assignments. Their boolean results are discarded, and menuFont is checked in both
            // WidgetMenu.sharedCache and KeyedEntry.sharedStore.
            WidgetMenu.sharedCache.isGroupLoaded(1483275421 * GameMode.counter, 630443565);
            WidgetMenu.sharedCache.isGroupLoaded(LoginHandler.instanceCount * 166745949, 180687546);
            WidgetMenu.sharedCache.isGroupLoaded(1091398181 * RectBounds.instanceCount, -1079545470);
            WidgetMenu.sharedCache.isGroupLoaded(-237312563 * PlayerSync.syncCounter, 1954322570);
            WidgetMenu.sharedCache.isGroupLoaded(MovingEntity2.sequence * -1024310945, 1578691091);
            WidgetMenu.sharedCache.isGroupLoaded(FontIds.menuFont * 932903785, -405295528);
            KeyedEntry.sharedStore.isGroupLoaded(932903785 * FontIds.menuFont, 1077249971);
            // Clears eight cached references, then sets refreshPending as the last step.
            WidgetLayer.currentTarget = null;
            ModuleArray.pendingHandler = null;
            SceneRenderer.sharedConfig = null;
            MarkerType.bufferRef = null;
            AudioResampler.sharedHandle = null;
            ModelSpawn.sharedCache = null;
            CommandResolver.cachedBridge = null;
            DateFormats.clockSource = null;
            ClientState.refreshPending = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qh.aio(" + ')');
        }
    }

    /**
     * intStackSize is advanced first, and the slot just below the new position receives the value.
     */
    static final void pushPlayerField(ScriptState state, int i) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ScriptConstants.current.weatherState.getValue(899585494);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qh.apo(" + ')');
        }
    }

    static final void pushHealthValue(ScriptState state, int i) {
        try {
            // Pushes the sharedStore count multiplied out of its stored form. No argument is read.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.sharedStore.count * 1075153689;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qh.aag(" + ')');
        }
    }

    static final void dispatchCommand(ScriptState state, int i) {
        try {
            // Neither reads nor writes the stacks here. The key from Defaults.dispatchKey and the
            // state go to ParamTypes.dispatch.
            ParamTypes.dispatch(Defaults.dispatchKey((byte)5), state, (short)29355);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qh.we(" + ')');
        }
    }
}
