package unnamed;

/**
 * The sound category of the area sounds the zone update packets place on a tile (BufferedFile):
 * positioned sounds, heard within a range of the local player, as EffectManager starts its own
 * area sounds.
 */
public final class EmitterType {
	static final SoundCategory POSITIONAL = SoundCategory.n;

	EmitterType() {
	}
}
