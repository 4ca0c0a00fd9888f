package unnamed;

/**
 * A selection a client script asked for, kept until it is acted on. selectedX reads as
 * selectedX * -1555672687 and selectedY as selectedY * 779089863.
 */
public class CurrentSelection {

	public static boolean pending;
	public static int selectedX;
	public static int selectedY;
}
