package unnamed;

/**
 * Holder of the protocol last selected (ScriptOpHandler.selectProtocol): a ProtocolOne or a
 * ProtocolTwo.
 */
public final class ProtocolHolder {
	static Object protocol;

	ProtocolHolder() {
	}
}
