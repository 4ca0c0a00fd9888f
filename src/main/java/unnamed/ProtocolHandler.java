package unnamed;

/**
 * The protocol source EffectManager's setup hands to ScriptOpHandler.selectProtocol: of the kind
 * its ProtocolType names.
 */
public class ProtocolHandler extends ProtocolSource {
	final ProtocolType type;

	ProtocolHandler(ProtocolType type) {
		super(type.kind);
		this.type = type;
	}
}
