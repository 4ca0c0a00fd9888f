package unnamed;

/**
 * Height of the open menu; read as menuHeight * 757565797.
 */
public class MenuSize {
    public static int menuHeight;
}
