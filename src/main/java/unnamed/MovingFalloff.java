package unnamed;

/**
 * Falloff model of the sounds placed with PositionMode.f.
 */
public class MovingFalloff extends FalloffModel {
	MovingFalloff(EffectManager manager) {
		super(manager);
	}
}
