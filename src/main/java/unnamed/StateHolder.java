package unnamed;

public class StateHolder extends LinkedNode {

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
