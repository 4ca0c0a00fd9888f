/*
 * Adds to PcmMixer two lookups that each map an int id to a Brush.
 */
package unnamed;

/**
 * Extends PcmMixer with primary and secondary Brush lookups by int id.
 */
public interface TileProvider extends PcmMixer {
	Brush findPrimary(int id);

	Brush findSecondary(int id);
}
