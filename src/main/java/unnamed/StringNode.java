package unnamed;

/**
 * Table node holding a string, as ObjectNode holds an int.
 */
public class StringNode extends LinkedNode {

	public String value;

	public StringNode(String value) {
		this.value = value;
	}
}
