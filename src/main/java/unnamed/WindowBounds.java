package unnamed;

/**
 * Size of the frame or container the game canvas sits in, inside its insets. Both are stored
 * encoded: frameWidth is read as frameWidth * 798273183 and frameHeight as frameHeight * -1791644063.
 */
public class WindowBounds {
    public static int frameWidth;
    public static int frameHeight;

    WindowBounds() throws Throwable {
        throw new Error();
    }
}
