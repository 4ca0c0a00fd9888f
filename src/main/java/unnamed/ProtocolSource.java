package unnamed;

/**
 * What a protocol is chosen from (ScriptOpHandler.selectProtocol): its kind.
 */
public class ProtocolSource {
	final ProtocolKind kind;

	ProtocolSource(ProtocolKind kind) {
		this.kind = kind;
	}
}
