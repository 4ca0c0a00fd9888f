package unnamed;

/**
 * The machine the settings were made for: its memory limit and display height, whether it is an
 * ARM machine and whether it runs Windows. Settings defaults are chosen from it.
 */
public class WindowHost {
	public final int memoryLimit;
	public final int displayHeight;
	public final boolean arm;
	public final boolean windows;

	public WindowHost(int memoryLimit, int displayHeight, boolean arm, boolean windows) {
		this.memoryLimit = memoryLimit;
		this.displayHeight = displayHeight;
		this.arm = arm;
		this.windows = windows;
	}
}
