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

			Transition target = ScriptUtils.lookupTransition(nodeId, (byte) 0);
			for (Transition node = ScriptUtils.lookupTransition(channel, (byte) 0); null != node && null != target; node = node.getParent(0)) {
				if (node == target) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "CategoryFilter.n(" + ')');
		}
	}
}
