/*
 * Actor that, when constructed, reads a target index, two offsets and a size, and attaches a
 * MoveController to WidgetRenderer.widgetTree, keeping it in handle. The draw, start, stop, reset
 * and advance hooks put the controller into its paused state. The onInit, onTick, onEnd and
 * onReset hooks call advanceState with 50, detach it from the tree and clear handle, and after
 * that the other hooks do nothing. Two static script handlers sit beside it: one calls
 * SettingsSync.tryNotify, and one takes an int from the script stack and sets a boolean config
 * entry from it.
 */
package unnamed;

public class EffectWidget extends Actor {
    final int sizeX;
    final int offsetX;
    final int offsetY;
    final int targetIndex;
    /**
     * Null until attach returns a controller, and null again after any detaching hook. Every hook
     * checks it first, so a second detaching call does nothing.
     */
    MoveController handle;

    @Override
    void onEnd() {
        if (null != handle) {
            handle.advanceState(50, (byte) -82);
            WidgetRenderer.widgetTree.detach(handle, 1076403427);
            handle = null;
        }
    }

    EffectWidget(ByteReader reader) {
        super(reader);

        try {
            targetIndex = reader.readShort(2126460383) * -776865523;
            offsetX = reader.readUnsignedByte((byte) 102) * -436125117;
            offsetY = reader.readUnsignedByte((byte) -9) * -1120714405;
            sizeX = reader.readUnsignedByte((byte) -22) * -875810449;
            // attach may return null, and then no hook ever acts on a controller. A non-null
            // controller is settled idle straight away.
            handle = WidgetRenderer.widgetTree.attach(MoveKind.DEFAULT, this, targetIndex * -315589179, -1777447537 * sizeX, -56649109 * offsetX, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0.0F, 0.0F, null, 0, 100337363 * offsetY, false, (byte) 29);
            if (null != handle) {
                handle.settleIdle(-2072481607);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acb.<init>(" + ')');
        }
    }

    @Override
    void onTick(int guard) {
        try {
            if (handle != null) {
                handle.advanceState(50, (byte) -84);
                WidgetRenderer.widgetTree.detach(handle, 1076403427);
                handle = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acb.d(" + ')');
        }
    }

    @Override
    public void reset() {
        if (null != handle) {
            handle.enterPaused((byte) 12);
        }
    }

    @Override
    public void stop() {
        if (null != handle) {
            handle.enterPaused((byte) 116);
        }
    }

    @Override
    void onInit() {
        if (null != handle) {
            handle.advanceState(50, (byte) 29);
            WidgetRenderer.widgetTree.detach(handle, 1076403427);
            handle = null;
        }
    }

    @Override
    public void draw() {
        if (null != handle) {
            handle.enterPaused((byte) 22);
        }
    }

    @Override
    public void start() {
        if (null != handle) {
            handle.enterPaused((byte) 79);
        }
    }

    @Override
    void onReset() {
        if (null != handle) {
            handle.advanceState(50, (byte) 32);
            WidgetRenderer.widgetTree.detach(handle, 1076403427);
            handle = null;
        }
    }

    @Override
    public void advance(int guard) {
        try {
            if (handle != null) {
                handle.enterPaused((byte) 26);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acb.f(" + ')');
        }
    }

    static final void stopMusic(ScriptState script, int guard) {
        try {
            SettingsSync.tryNotify(-1541620860);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acb.amy(" + ')');
        }
    }

    static final void dispatchMessage(ScriptState script, byte guard) {
        try {
            // The int is read from the slot named after intStackSize is adjusted. Its upper 16
            // bits pick the ParamTypes group, while the full value is looked up as the entry. For
            // example, 0x30005 uses group 3.
            int value = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
            ConfigCache.setBooleanFromStack(ParamUtil.lookupEntry(value, 33465453), ParamTypes.groups[value >> 16], script, 652150726);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acb.dj(" + ')');
        }
    }
}
