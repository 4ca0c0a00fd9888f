/*
 * Actor built from a ByteReader that reads two shorts, an index into SessionState.cacheEntries and
 * a flag index. Its draw, start, stop, reset and advance hooks all call setFlag with that flag
 * index and true on the chosen entry's model, differing only in the byte argument passed. A static
 * helper hands a script to WidgetEvents.dispatchWidget with one of the script's two widget
 * references.
 */
package unnamed;

/**
 * Every hook turns the actor of cutscene entry tabIndex to face angle childId at once, so
 * repeated calls have the same effect.
 */
public class CallbackWidget extends Actor {
    final int childId;
    final int tabIndex;
    static int counter;

    @Override
    public void draw() {
        SessionState.cacheEntries[tabIndex * -76170033].getModel(489558355).setFlag(-939910549 * childId, true, (byte) 125);
    }

    CallbackWidget(ByteReader reader) {
        super(reader);

        try {
            // The two shorts are read in this fixed order, tabIndex then childId, so the stream
            // layout must match. Each value is kept as a product and multiplied again at every use
            // before it serves as the array index or the flag index.
            tabIndex = reader.readShort(-901038877) * 183093807;
            childId = reader.readShort(-842517847) * 1376961091;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.<init>(" + ')');
        }
    }

    @Override
    public void start() {
        SessionState.cacheEntries[tabIndex * -76170033].getModel(489558355).setFlag(-939910549 * childId, true, (byte) 89);
    }

    @Override
    public void stop() {
        SessionState.cacheEntries[tabIndex * -76170033].getModel(489558355).setFlag(-939910549 * childId, true, (byte) 119);
    }

    @Override
    public void reset() {
        SessionState.cacheEntries[tabIndex * -76170033].getModel(489558355).setFlag(-939910549 * childId, true, (byte) 84);
    }

    @Override
    public void advance(int guard) {
        try {
            SessionState.cacheEntries[tabIndex * -76170033].getModel(489558355).setFlag(-939910549 * childId, true, (byte) 89);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.f(" + ')');
        }
    }

    static final void executeScript(ScriptState script, int guard) {
        try {
            // useSecondary chooses which widget reference the script acts on; the chosen reference
            // must be non-null.
            WidgetRef ref = script.useSecondary ? script.secondaryRef : script.primaryRef;
            WidgetEvents.dispatchWidget(ref.entity, ref.context, script, (byte) -37);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "abz.dv(" + ')');
        }
    }
}
