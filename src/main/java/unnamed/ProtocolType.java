package unnamed;

/**
 * The protocol types a ProtocolHandler is made for; EffectManager's setup picks f. Each type
 * names the kind of protocol it selects. Own numbering: the code holds no other.
 */
public final class ProtocolType {
	static final ProtocolType f = new ProtocolType(ProtocolKind.KIND_A);

	final ProtocolKind kind;

	ProtocolType(ProtocolKind kind) {
		this.kind = kind;
	}
}
