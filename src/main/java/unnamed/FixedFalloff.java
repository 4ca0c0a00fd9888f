package unnamed;

/**
 * Falloff model of the sounds placed with PositionMode.k. Also finds the mixer node registered
 * under an id.
 */
public class FixedFalloff extends FalloffModel {
	FixedFalloff(EffectManager manager) {
		super(manager);
	}

	/**
	 * The mixer node of id, or null when none is registered.
	 */
	static MixerNode c(int id, byte sentinel) {
		try {
			return (MixerNode) MixerRegistry.nodes.get(Integer.valueOf(id));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "FixedFalloff.c(" + ')');
		}
	}
}
