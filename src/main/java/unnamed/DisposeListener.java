package unnamed;

/**
 * Listener of one group node of EffectManager's mixer tree.
 */
public class DisposeListener extends MixerNode.Listener {
	DisposeListener(EffectManager manager) {
		super(manager);
	}
}
