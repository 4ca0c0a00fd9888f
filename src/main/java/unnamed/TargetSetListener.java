package unnamed;

/**
 * Listener of one group node of EffectManager's mixer tree.
 */
public class TargetSetListener extends MixerNode.Listener {
	TargetSetListener(EffectManager manager) {
		super(manager);
	}
}
