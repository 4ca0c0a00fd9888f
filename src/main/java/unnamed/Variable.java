package unnamed;

/**
 * Holds the archive of font metrics the world map reads its label metrics from (SpriteCache2.loadMetrics);
 * it is the metrics archive of the shared font cache, set with FontKeys.setCache.
 */
public class Variable {
	static Archive sharedStore;

	Variable() {
	}
}
