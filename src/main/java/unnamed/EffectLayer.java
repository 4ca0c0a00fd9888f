package unnamed;

/**
 * The sound categories the scene-object sounds and the interface sound op start their sounds
 * under (RasterizerFactory): BASE the looping sound of an ambient object and DECAL its randomly
 * chosen extra sound, both positioned area sounds; TOP an unpositioned interface sound, the
 * category Opcodes' matching four-int op passes to emitCore.
 */
public final class EffectLayer {
	static final SoundCategory BASE = SoundCategory.n;
	static final SoundCategory DECAL = SoundCategory.n;
	static final SoundCategory TOP = SoundCategory.v;

	EffectLayer() {
	}
}
