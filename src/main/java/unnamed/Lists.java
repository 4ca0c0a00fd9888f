package unnamed;

/**
 * Base of the id-indexed stores: how many ids they hold (count, multiplied; read as
 * count * -1242638575). Also links Container2 chains.
 */
public class Lists {

	int count;

	Lists(ConnectionConfig config, LoginState2 language, int count) {
		try {
			this.count = count * -344393231;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Lists.<init>(" + ')');
		}
	}

	/** Links node into after's chain right behind after, taking it out of any chain first. */
	static void insertAfter(Container2 node, Container2 after, int dummy) {
		try {
			if (node.previous != null) {
				node.unlink();
			}
			node.previous = after;
			node.next = after.next;
			node.next.previous = node;
			after.next = node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Lists.insertAfter(" + ')');
		}
	}
}
