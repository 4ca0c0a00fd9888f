package unnamed;

/**
 * Listener of one group node of EffectManager's mixer tree.
 */
public class OutOfRangeListener extends MixerNode.Listener {
	OutOfRangeListener(EffectManager manager) {
		super(manager);
	}
}
