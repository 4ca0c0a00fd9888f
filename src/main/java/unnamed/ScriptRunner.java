package unnamed;

import java.awt.Font;

public abstract class ScriptRunner {

    abstract boolean isEnabled();

    public abstract int getWidth();

    public abstract int getY();

    public abstract void reset();

    ScriptRunner() {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dc.<init>(" + ')');
        }
    }

    abstract boolean isHidden();

    public abstract int getIndex();

    public abstract int getHeight();

    public abstract int getDepth();

    public abstract int getWeight();

    abstract boolean isLocked();

    abstract boolean isFocused();

    public abstract void update();

    public abstract void unbind();

    abstract boolean isActive();

    abstract boolean isSelected();

    /**
     * Empties every shared cache (SceneRenderer.initializeHandlers), so that what they held can be
     * collected; the debug memory commands call it before measuring.
     */
    static void releaseMemory(byte guard) {
        try {
            SceneRenderer.initializeHandlers(guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ScriptRunner.releaseMemory(" + ')');
        }
    }

    /**
     * Runs the script the event names (args[0]), with the event's arguments, and the same op limit
     * as NpcCache.runScript.
     */
    static void run(ScriptEvent event, byte guard) {
        try {
            Helpers.buildScriptState(event, 200000, guard);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dc.run(" + ')');
        }
    }

    /**
     * Reads four ints upward from the lowered stack pointer, in the order they were pushed, into
     * the entity. markRegionLoaded runs only after all four fields are set.
     */
    static final void loadWidgetBounds(EntityState entity, ScriptContext context, ScriptState stack, int unused) {
        try {
            stack.intStackSize -= 1378149940;
            entity.footprintId = stack.intStack[-1503809211 * stack.intStackSize] * -353832547;
            entity.footprintSize = stack.intStack[-1503809211 * stack.intStackSize + 1] * 139698725;
            entity.footprintAngle = -1188606195 * stack.intStack[2 + stack.intStackSize * -1503809211];
            entity.footprintShade = stack.intStack[stack.intStackSize * -1503809211 + 3] * -558464465;
            ItemWarning.markRegionLoaded(entity, (byte) 79);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dc.it(" + ')');
        }
    }

    /**
     * Pops one string, which must be a String or the cast throws, and passes it to sendCommand.
     */
    static final void sendMessageFromStack(ScriptState stack, byte unused) {
        try {
            String text = (String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
            BatchedSpriteRenderer.sendCommand(text, -1775166768);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dc.yk(" + ')');
        }
    }

    static Font fontCache;

    /**
     * The top int is consumed before the lookup. A negative lookup result throws, and nothing is
     * pushed back.
     * The lookup is the number of chat messages held for the popped message type (NodeCache.lookupValue,
     * joined by its shape: the only static int(int, short) method of the code, which nothing else calls).
     */
    static final void applyIntFunction(ScriptState stack, int unused) {
        try {
            int value = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
            int result = NodeCache.lookupValue(value, (short) -2126);
            if (result < 0)
                throw new RuntimeException();
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = result;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dc.ahk(" + ')');
        }
    }

    /**
     * Pushes 1 when the shared loader's state reports ready, otherwise 0.
     */
    static final void pushMembershipFlag(ScriptState stack, int unused) {
        try {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (ObjectDefinition.options.weatherState.isReady(-1986461607) ? 1 : 0);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dc.atx(" + ')');
        }
    }

    /**
     * The worker ScriptOpcodes.runScript (an active-component op without a context, tag ed.be)
     * calls. Of the workers of this shape with a by-id op and no active one, DefinitionParser.opCallTv
     * goes to the op of its tag block (GameUtils.invokeHook) and ScriptOpcodes5.dispatchOp to the
     * first of the others by file name (WidgetOps.runWidgetOp), and no worker of tag block b lacks its
     * active op; so the op has no body and throws as the opcode switch's default branch does.
     */
    static final void run(EntityState component, ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ScriptRunner.run(" + ')');
        }
    }

    static void getCs2Stack(ScriptState state, int guard) {
        try {
            RenderBenchmark.resetAnimation(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptrunner.c361(" + ')');
        }
    }

    static void runOpcode678(ScriptState state, int guard) {
        try {
            Packet.opCompareStrings(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptrunner.c678(" + ')');
        }
    }
}
