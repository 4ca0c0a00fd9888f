/*
 * Stores a label and a delay from the stream, and every lifecycle hook hands them to
 * NpcCache.runScript with the client's cutscene id, unless that id equals -1. Its static helpers
 * act on the ScriptState's chosen widget, reset client state through SpawnQueueRenderer and
 * measure a friend's description with a TextMeasurer.
 */
package unnamed;

public class LabelCommand extends Slot {
    final String label;
    final int delay;

    @Override
    public void execute(int i) {
        try {
            // When client.cutsceneId as read here equals -1 the hook does nothing; otherwise the
            // same script call runs, so each of the five hooks repeats it with identical
            // arguments.
            if (-1 != client.cutsceneId * 1540053317) {
                NpcCache.runScript(1540053317 * client.cutsceneId, label
                        , delay * -1328725977, -1907723131);
            }
        } catch (RuntimeException runtimeexception) {
            // Only execute wraps failures; start, stop, init and render let a runtime exception
            // from runScript propagate as is.
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acq.f(" + ')');
        }
    }

    @Override
    public void start() {
        if (-1 != client.cutsceneId * 1540053317) {
            NpcCache.runScript(1540053317 * client.cutsceneId, label
                    , delay * -1328725977, -1907723131);
        }
    }

    @Override
    public void stop() {
        if (-1 != client.cutsceneId * 1540053317) {
            NpcCache.runScript(1540053317 * client.cutsceneId, label
                    , delay * -1328725977, -1907723131);
        }
    }

    LabelCommand(ByteReader byteBuffer) {
        super(byteBuffer);
        try {
            // The label string comes first and the delay short second; this read order must match
            // the record layout in the stream.
            label = byteBuffer.readString(-26601221);
            delay = byteBuffer.readShort(264687778) * 664285079;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acq.<init>(" + ')');
        }
    }

    @Override
    public void init() {
        if (-1 != client.cutsceneId * 1540053317) {
            NpcCache.runScript(1540053317 * client.cutsceneId, label
                    , delay * -1328725977, -1907723131);
        }
    }

    @Override
    public void render() {
        if (-1 != client.cutsceneId * 1540053317) {
            NpcCache.runScript(1540053317 * client.cutsceneId, label
                    , delay * -1328725977, -1907723131);
        }
    }

    static final void processSound(ScriptState stack, int i) {
        try {
            // useSecondary picks the alternate component reference. The text value is then set on
            // that widget and its container.
            WidgetRef ref = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
            TaskQueue.setTextValue(ref.entity, ref.context, stack, (short) 9122);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acq.pk(" + ')');
        }
    }

    /**
     * The reset at the end of a lobby login, done by resetSoundSystem (same class and signature,
     * no other caller; it hands on to SpawnQueueRenderer.resetClientState as
     * Layout.resetClientState does).
     */
    static void resetState(int guard) {
        resetSoundSystem(guard);
    }

    static void resetSoundSystem(int i) {
        try {
            // Failures inside the reset are rethrown tagged with this method, so resetState's
            // callers see them wrapped.
            SpawnQueueRenderer.resetClientState(1864147286);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acq.aa(" + ')');
        }
    }

    static int lookupValue(Friend friend, TextMeasurer measurer, int i) {
        try {
            // The friend is first turned into text by ShapeSolver.describeNode, then measured
            // against ObjectCache.sharedBlocks; the method returns the measure result unchanged.
            return measurer.measure(
                    ShapeSolver.describeNode(friend, 865339631),
                    ObjectCache.sharedBlocks,
                    1676286855
            );
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acq.ba(" + ')');
        }
    }

}
