package unnamed;

/**
 * How a stat is shown: STANDARD caps a members skill at the level its definition allows, ALTERNATE
 * shows the level as it is. client.alternateStats picks one.
 */
public class StatMode {

	public static final StatMode STANDARD = new StatMode();
	public static final StatMode ALTERNATE = new StatMode();

	StatMode() {
	}
}
