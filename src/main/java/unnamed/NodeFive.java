package unnamed;

/**
 * Node type 5 of a ScriptNodeList stream. The code holds no body for it: decoding one fails as an
 * unknown type does (readFrom, decodeNodes), and it never runs.
 */
public class NodeFive extends AbstractCollider {

	final ScriptNodeList owner;

	NodeFive(ScriptNodeList owner) {
		this.owner = owner;
	}

	@Override
	void handleCollision(ByteReader reader) {
		throw new RuntimeException("");
	}

	@Override
	void processStep(ByteReader reader, int guard) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NodeFive.processStep(" + ')');
		}
	}

	@Override
	void applyForce(DefinitionTable table) {
		throw new RuntimeException("");
	}

	@Override
	void applyTorque(DefinitionTable table, int guard) {
		throw new RuntimeException("");
	}

	@Override
	void resolveContact(ByteReader reader) {
		throw new RuntimeException("");
	}

	@Override
	void integrate(DefinitionTable table) {
		throw new RuntimeException("");
	}
}
