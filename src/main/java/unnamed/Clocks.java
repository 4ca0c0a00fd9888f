package unnamed;

/**
 * Holds the shared clock.
 */
public final class Clocks {
	public static FrameTimer clock;

	Clocks() {
	}
}
