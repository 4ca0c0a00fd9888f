/*
 * Holds a nullable key name with two signed byte settings, decoded from a ByteReader and copied
 * into a DefinitionTable. The three decode methods read the same layout: a nullable string and,
 * only when it is present, one unsigned byte that is discarded and then flagA and flagB. The three
 * apply methods all copy these values in the same crossed way.
 */
package unnamed;

public class KeyedSetting extends AbstractCollider {
	String keyName;
	final ScriptNodeList outer;
	byte flagA;
	byte flagB;

	@Override
	void resolveContact(ByteReader reader) {
		// When the name is null nothing more is read, so flagA and flagB keep their old values and
		// the reader stops right after the string.
		this.keyName = reader.readNullableString((byte)13);
		if(null != this.keyName) {
			reader.readUnsignedByte((byte)30);
			this.flagA = reader.readSignedByte(1242961620);
			this.flagB = reader.readSignedByte( - 610429971);
		}

	}

	@Override
	void applyTorque(DefinitionTable table, int guard) {
		try {
			// The name is always copied, so a null clears the table's name and leaves its flags
			// unchanged. The flags are crossed: flagA goes to refillThreshold and flagB to pagesize.
			table.name = this.keyName;
			if(null != this.keyName) {
				table.refillThreshold = this.flagA;
				table.pagesize = this.flagB;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ams.f(" + ')');
		}
	}

	KeyedSetting(ScriptNodeList outer) {
		try {
			this.outer = outer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ams.<init>(" + ')');
		}
	}

	@Override
	void handleCollision(ByteReader reader) {
		this.keyName = reader.readNullableString((byte)-62);
		if(null != this.keyName) {
			reader.readUnsignedByte((byte)-78);
			this.flagA = reader.readSignedByte( - 2062230801);
			this.flagB = reader.readSignedByte(1318175538);
		}

	}

	@Override
	void processStep(ByteReader reader, int guard) {
		try {
			this.keyName = reader.readNullableString((byte)-70);
			if(null != this.keyName) {
				reader.readUnsignedByte((byte)-84);
				this.flagA = reader.readSignedByte( - 1498071650);
				this.flagB = reader.readSignedByte( - 267768241);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ams.m(" + ')');
		}
	}

	@Override
	void integrate(DefinitionTable table) {
		// Same crossed copy as applyTorque, with no exception wrapping.
		table.name = this.keyName;
		if(null != this.keyName) {
			table.refillThreshold = this.flagA;
			table.pagesize = this.flagB;
		}

	}

	@Override
	void applyForce(DefinitionTable table) {
		table.name = this.keyName;
		if(null != this.keyName) {
			table.refillThreshold = this.flagA;
			table.pagesize = this.flagB;
		}

	}
}
