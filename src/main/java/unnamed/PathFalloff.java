package unnamed;

/**
 * Falloff model of the sounds placed with PositionMode.m.
 */
public class PathFalloff extends FalloffModel {
	PathFalloff(EffectManager manager) {
		super(manager);
	}
}
