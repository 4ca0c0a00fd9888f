package unnamed;

/**
 * The kind of a cutscene action, the unsigned byte its record starts with (Actor.decode,
 * ScaledViewport.decodeEffect pick the action class by it). Own numbering: the kinds are known
 * only by their ids, 0 to 30, one shared instance each. The id is stored scaled and read as
 * code * 96951771.
 */
public final class EffectHeader {
	static final EffectHeader[] KINDS = new EffectHeader[31];

	static {
		for (int id = 0; id < KINDS.length; ++id) {
			KINDS[id] = new EffectHeader(id);
		}
	}

	final int code;

	EffectHeader(int id) {
		this.code = id * 621762131;
	}

	/** The kind with the given id, or null for an id outside 0..30. */
	static EffectHeader forId(int id) {
		return id >= 0 && id < KINDS.length ? KINDS[id] : null;
	}
}
