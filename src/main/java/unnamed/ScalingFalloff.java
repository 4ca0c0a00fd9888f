package unnamed;

/**
 * Falloff model of the sounds placed with PositionMode.d.
 */
public class ScalingFalloff extends FalloffModel {
	ScalingFalloff(EffectManager manager) {
		super(manager);
	}
}
