package unnamed;

/**
 * The machine the settings were made for: its memory limit, its processor count (held as
 * DisplaySettings.displayHeight, GameShell.run), whether it is an ARM machine and whether it runs
 * Windows. Settings defaults are chosen from it.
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

	/** The memory limit in megabytes. */
	public int getLevel(int guard) {
		return memoryLimit;
	}

	/** The memory limit in megabytes. */
	public int getValue(int guard) {
		return memoryLimit;
	}

	/** The second machine figure (displayHeight): the processor count. */
	public int getSize(int guard) {
		return displayHeight;
	}

	/**
	 * Whether it is an ARM machine: the window mode (RangeSlot) defaults to 3, full screen, only
	 * then. hasFeature reads the Windows flag; the arm flag the settings compute is read here.
	 */
	public boolean isExtended(byte guard) {
		return arm;
	}

	/**
	 * Whether it runs Windows: the toolkit setting (ToggleState3) defaults to 3, the Direct3D back
	 * end (jagdx, optional and not probed off Windows), only then.
	 */
	public boolean hasFeature(int guard) {
		return windows;
	}
}
