package unnamed;

/**
 * Listener of one group node of EffectManager's mixer tree.
 */
public class TickListener extends MixerNode.Listener {
	TickListener(EffectManager manager) {
		super(manager);
	}
}
