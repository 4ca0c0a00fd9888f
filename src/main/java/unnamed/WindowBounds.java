package unnamed;

/**
 * Size of the frame or container the game canvas sits in, inside its insets. Both are stored
 * encoded: frameWidth is read as frameWidth * 798273183 and frameHeight as frameHeight * -1791644063.
 * Written through -6886049 and 2120971681 (798273183 * -6886049 = 1 and -1791644063 * 2120971681 = 1
 * mod 2^32); ClientTasks.reportClientStats clamps the reported view size to them.
 */
public class WindowBounds {
    public static int frameWidth;
    public static int frameHeight;

    WindowBounds() throws Throwable {
        throw new Error();
    }
}
