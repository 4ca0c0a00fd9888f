package unnamed;

/**
 * Display state. Whether the display may be switched to fullscreen is
 * ArchiveHelper.fullscreenAvailable: MonotonicClock.resizeGameView tested it under the name
 * DisplayState.enabled, in the same form (flag and fullscreen frame) as DimensionFlag.getSpeedFlag.
 */
public final class DisplayState {

	DisplayState() {
	}

	/**
	 * The first step after a renderer switch (ToggleState4.reconnectSession, whose comment lists the
	 * steps: the scene rebuilt, the environment reset, queued redraws cleared and a redraw forced): marks
	 * every interface row dirty, so the whole interface is drawn again on the new back end.
	 */
	static void refresh(int guard) {
		try {
			SceneUtil.markAllRowsDirty(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DisplayState.refresh(" + ')');
		}
	}
}
