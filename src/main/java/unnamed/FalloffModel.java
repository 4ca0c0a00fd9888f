package unnamed;

/**
 * How the volume of a positioned sound falls off with distance; each EffectManager builds one of
 * each kind and hands it to the instances of the matching PositionMode.
 */
public abstract class FalloffModel {
	final EffectManager manager;

	FalloffModel(EffectManager manager) {
		this.manager = manager;
	}
}
