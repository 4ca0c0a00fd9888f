package unnamed;

/**
 * The protocol selected for a source of kind KIND_A (ScriptOpHandler.selectProtocol); keeps the
 * source it was made from.
 */
public class ProtocolOne {
	final ProtocolSource source;

	ProtocolOne(ProtocolSource source) {
		this.source = source;
	}
}
