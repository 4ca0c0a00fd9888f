package unnamed;

/**
 * Start-up events worth recording.
 */
public enum TelemetryEvent {
	SAFE_MODE_ARGUMENT,
	SAFE_MODE_ENABLED,
	RENDERER_OFF
}
