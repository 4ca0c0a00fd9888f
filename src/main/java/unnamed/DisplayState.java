package unnamed;

/**
 * Display state. Whether the display may be switched to fullscreen is
 * ArchiveHelper.fullscreenAvailable: MonotonicClock.resizeGameView tested it under the name
 * DisplayState.enabled, in the same form (flag and fullscreen frame) as DimensionFlag.getSpeedFlag.
 */
public final class DisplayState {

	DisplayState() {
	}
}
