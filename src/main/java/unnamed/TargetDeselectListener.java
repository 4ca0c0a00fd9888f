package unnamed;

/**
 * Listener of one group node of EffectManager's mixer tree.
 */
public class TargetDeselectListener extends MixerNode.Listener {
	TargetDeselectListener(EffectManager manager) {
		super(manager);
	}
}
