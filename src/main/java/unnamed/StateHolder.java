package unnamed;

/** A tile's ground-item pile in client.groundItems, which the minimap (MapRenderer) walks as GroundItemNode. */
public class StateHolder extends GroundItemNode {

	public NodeList state;

	/**
	 * state is set here and is never null after construction; each holder gets its own list.
	 */
	StateHolder() {
		try {
			state = new NodeList();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afc.<init>(" + ')');
		}
	}
}
