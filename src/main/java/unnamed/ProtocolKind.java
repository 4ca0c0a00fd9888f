package unnamed;

/**
 * The two protocol kinds ScriptOpHandler.selectProtocol accepts (KIND_A gives a ProtocolOne,
 * KIND_B a ProtocolTwo). The numbering is this build's own: the code holds no other.
 */
public final class ProtocolKind {
	static final ProtocolKind KIND_A = new ProtocolKind(0);
	static final ProtocolKind KIND_B = new ProtocolKind(1);

	final int id;

	ProtocolKind(int id) {
		this.id = id;
	}
}
