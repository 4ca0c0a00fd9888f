package unnamed;

import java.util.HashMap;

/**
 * The nodes of the mixer tree by id.
 */
public class MixerRegistry {
	static final HashMap nodes = new HashMap();

	/**
	 * Registers node id under the node parentId (-1 for none) with the given scale and volume source (null for none). A parent that
	 * is not registered yet is added at scale 1.0 with no parent, as a root.
	 */
	static void x(int id, int parentId, float scale, FloatSource source, byte sentinel) {
		try {
			MixerNode parent = null;
			if (-1 != parentId) {
				parent = (MixerNode) nodes.get(Integer.valueOf(parentId));
				if (null == parent) {
					parent = new MixerNode(parentId, null, 1.0F, null);
					nodes.put(Integer.valueOf(parentId), parent);
				}
			}

			nodes.put(Integer.valueOf(id), new MixerNode(id, parent, scale, source));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "MixerRegistry.x(" + ')');
		}
	}
}
