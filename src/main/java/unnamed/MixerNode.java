package unnamed;

import java.util.Iterator;

/**
 * One node of the mixer tree: a volume scale under a parent node. The gain of a sound on a
 * channel is the product of the scales from the channel's node up to the root.
 */
public class MixerNode {
	final int id;
	final MixerNode parent;
	float scale;
	final Listener listener;

	MixerNode(int id, MixerNode parent, float scale, Listener listener) {
		this.id = id;
		this.parent = parent;
		this.scale = scale;
		this.listener = listener;
	}

	/**
	 * Sets the scale and tells the node's listener.
	 */
	void c(float scale, int sentinel) {
		try {
			this.scale = scale;
			if (null != this.listener) {
				this.listener.scaleChanged(this);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "MixerNode.c(" + ')');
		}
	}

	float x(byte sentinel) {
		return this.scale;
	}

	MixerNode n(int sentinel) {
		return this.parent;
	}

	/**
	 * Told when the scale of a group node changes: works out the gain of the manager's sounds
	 * under that node again at once, rather than on the next tick.
	 */
	abstract static class Listener {
		final EffectManager manager;

		Listener(EffectManager manager) {
			this.manager = manager;
		}

		void scaleChanged(MixerNode node) {
			Iterator iterator = this.manager.pool.iterator();
			while (iterator.hasNext()) {
				SoundInstance entity = (SoundInstance) iterator.next();
				if (entity.i((byte) 0) == this.manager && CategoryFilter.n(entity.a(0), node.id, (short) 0)) {
					entity.v(0);
				}
			}
		}
	}
}
