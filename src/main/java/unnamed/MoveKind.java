package unnamed;

/**
 * The sound category the cutscene sound actions (EffectWidget, LocEntity) start their sounds
 * under: an unpositioned effect, neither music nor jingle.
 */
public final class MoveKind {
	static final SoundCategory DEFAULT = SoundCategory.v;

	MoveKind() {
	}
}
