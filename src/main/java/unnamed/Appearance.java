package unnamed;

/**
 * The per-slot offsets of an actor's render profile, as the things attached to an actor read
 * them: offsets are the slots' model transforms and extraOffsets their further shifts, each
 * entry holding x at 0 and z at 2 and null for a slot without one.
 */
public class Appearance {
	public final int[][] offsets;
	public final int[][] extraOffsets;

	public Appearance(ObjectDefinition4 profile) {
		this.offsets = profile == null ? null : profile.modelTriplets;
		this.extraOffsets = profile == null ? null : profile.colorTable;
	}
}
