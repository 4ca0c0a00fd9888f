package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * The garbage collector whose collection time the performance report samples; looked up again
 * when it is missing or no longer valid.
 */
public class GcMonitor {

	public static GarbageCollectorMXBean collectorBean;

	GcMonitor() {
	}
}
