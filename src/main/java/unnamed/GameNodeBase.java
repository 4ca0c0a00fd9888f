package unnamed;

/**
 * The fields of a window state report (see DebugCommandHandler): the window and its index, the
 * protocol and game versions, a data id, part and value, and two mode flags. Int fields are kept
 * multiplied by constants.
 */
public abstract class GameNodeBase {
    int windowId;
    /** The window index, sent last. */
    int trailingValue;
    int protocolVersion;
    int gameVersion;
    int dataId;
    int dataPart;
    int dataValue;
    boolean mode0;
    boolean mode1;

    GameNodeBase(int windowId, int windowIndex, int protocolVersion, int gameVersion, int dataId, int dataPart, boolean mode0, boolean mode1, int dataValue) {
        this.windowId = windowId * -13019751;
        this.trailingValue = windowIndex * -273926945;
        this.protocolVersion = protocolVersion * 1299355403;
        this.gameVersion = gameVersion * -637657373;
        this.dataId = dataId * 34716411;
        this.dataPart = dataPart * -527387809;
        this.dataValue = dataValue * -1538150717;
        this.mode0 = mode0;
        this.mode1 = mode1;
    }

    /** Writes the report and queues it; the argument is ignored. */
    public abstract void onResult(int code);

    /** Writes the report and queues it. */
    public abstract void run();
}
