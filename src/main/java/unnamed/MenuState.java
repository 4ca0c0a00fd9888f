package unnamed;

/**
 * Left edge of the open menu; read as menuX * -1325080681.
 */
public class MenuState {
    public static int menuX;
}
