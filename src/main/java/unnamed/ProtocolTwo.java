package unnamed;

/**
 * The protocol selected for a source of kind KIND_B (ScriptOpHandler.selectProtocol); keeps the
 * source it was made from.
 */
public class ProtocolTwo {
	final ProtocolSource source;

	ProtocolTwo(ProtocolSource source) {
		this.source = source;
	}
}
