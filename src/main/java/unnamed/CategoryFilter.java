package unnamed;

/**
 * Tests a channel against a node of the mixer tree.
 */
public class CategoryFilter {
	/**
	 * True when the channel is the node nodeId or hangs below it.
	 */
	static boolean n(int channel, int nodeId, short sentinel) {
		try {
			if (channel == nodeId) {
				return true;
			}

			for (MixerNode node = ScriptUtils.c(channel, (byte) 0); null != node; node = node.n(0)) {
				if (node.id == nodeId) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "CategoryFilter.n(" + ')');
		}
	}
}
