package unnamed;

import java.util.EnumSet;

/**
 * Records start-up events once each, so they can be looked up later.
 */
public final class Telemetry {

	static final EnumSet<TelemetryEvent> recorded = EnumSet.noneOf(TelemetryEvent.class);

	Telemetry() {
	}

	/** Records an event; recording it again changes nothing. */
	public static synchronized void record(TelemetryEvent event, short guard) {
		recorded.add(event);
	}

}
