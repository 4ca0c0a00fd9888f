/*
 * Reads one listing record from a ByteReader and turns it into a ScriptOpcodes3 entry added to a
 * DefinitionTable. The four reading overrides share one format: a leading byte checked against
 * 255, a nullable name, a short count, a signed flags byte and then one trailing long read. The
 * three writing overrides build identical entries from the stored fields, so a read has to come
 * first, or the entry gets a null label and zero count and flags.
 */
package unnamed;

/**
 * Reads a name, a count and a flag byte, then writes them into a DefinitionTable as a
 * ScriptOpcodes3 entry (label, count, flags).
 */
public class ListingRecord extends AbstractCollider {

	byte flags;

	int count;

	String name;

	final ScriptNodeList owner;

	@Override
	void handleCollision(ByteReader reader) {
		// A leading 255 marks a present name; otherwise the byte is pushed back
		if (reader.readUnsignedByte((byte) -49) != 255) {
			reader.position -= -956111651;
			reader.readLongAlt(1641976764);
		}

		name = reader.readNullableString((byte) 20);
		// count is kept in a scaled form, and every writer multiplies it back with the paired
		// constant, so any new read or write of count must use the same two constants.
		count = reader.readShort(-1977685102) * 635063927;
		flags = reader.readSignedByte(1444604736);
		// The trailing long is read and discarded, which leaves the reader positioned after the
		// whole record.
		reader.readLongAlt(-1810428080);
	}

	@Override
	void processStep(ByteReader reader, int dummy) {
		try {
			if (reader.readUnsignedByte((byte) -108) != 255) {
				reader.position -= -956111651;
				reader.readLongAlt(-1142814760);
			}

			name = reader.readNullableString((byte) -47);
			count = reader.readShort(1384096458) * 635063927;
			flags = reader.readSignedByte(1524221469);
			reader.readLongAlt(1184869287);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ame.m(" + ')');
		}
	}

	/**
	 * owner is fixed here for the life of the record, and name stays null until one of the read
	 * overrides runs.
	 */
	ListingRecord(ScriptNodeList owner) {
		try {
			this.owner = owner;
			name = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ame.<init>(" + ')');
		}
	}

	@Override
	void applyForce(DefinitionTable table) {
		ScriptOpcodes3 entry = new ScriptOpcodes3();
		entry.label = name;
		entry.count = count * -1272845411;
		entry.flags = flags;
		table.add(entry, 915042054);
	}

	@Override
	void integrate(DefinitionTable table) {
		ScriptOpcodes3 entry = new ScriptOpcodes3();
		entry.label = name;
		entry.count = count * -1272845411;
		entry.flags = flags;
		table.add(entry, 1298933600);
	}

	@Override
	void applyTorque(DefinitionTable table, int dummy) {
		try {
			ScriptOpcodes3 entry = new ScriptOpcodes3();
			entry.label = name;
			entry.count = count * -1272845411;
			entry.flags = flags;
			table.add(entry, 561597471);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ame.f(" + ')');
		}
	}

	@Override
	void resolveContact(ByteReader reader) {
		if (reader.readUnsignedByte((byte) -15) != 255) {
			reader.position -= -956111651;
			reader.readLongAlt(-1071012481);
		}

		name = reader.readNullableString((byte) -30);
		count = reader.readShort(-428374896) * 635063927;
		flags = reader.readSignedByte(859104084);
		reader.readLongAlt(-1932886402);
	}
}
