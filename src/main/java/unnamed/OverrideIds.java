package unnamed;

/**
 * Numbers the model overrides that spawned locs carry, one after another; read as
 * nextId * 7658976127232581919L and advanced by one after each use.
 */
public class OverrideIds {

	static long nextId;

	OverrideIds() {
	}
}
