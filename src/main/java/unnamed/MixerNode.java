package unnamed;

/**
 * One node of the mixer tree: a volume scale under a parent node. The gain of a sound on a
 * channel is the product of the scales from the channel's node up to the root. A node with a
 * source (a volume setting) has its scale multiplied by the source's value.
 */
public class MixerNode {
	final int id;
	final MixerNode parent;
	float scale;
	final FloatSource source;

	MixerNode(int id, MixerNode parent, float scale, FloatSource source) {
		this.id = id;
		this.parent = parent;
		this.scale = scale;
		this.source = source;
	}

	/**
	 * Sets the scale; the sounds under the node take it up with their next gain pass.
	 */
	void c(float scale, int sentinel) {
		try {
			this.scale = scale;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "MixerNode.c(" + ')');
		}
	}

	float x(byte sentinel) {
		return null == this.source ? this.scale : this.scale * this.source.sample(0);
	}

	MixerNode n(int sentinel) {
		return this.parent;
	}
}
