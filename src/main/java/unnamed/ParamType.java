package unnamed;

/**
 * A param's type, one file of the config archive, kept by ModelCache. type is the char of the
 * param's values ('s' for text); defaultInt and defaultString are what a holder that does not set
 * the param yields; loaded marks a param that a members-only holder drops on a free world (see
 * ObjectDefinitionLoader).
 */
public class ParamType {

	char type;

	/** Stored scaled; read as defaultInt * -1977650893. */
	public int defaultInt;

	public String defaultString = "null";

	public boolean loaded;

	/** Reads opcodes until 0; an empty file leaves the defaults. */
	void decode(ByteReader buffer, int dummy) {
		try {
			for (int opcode = buffer.readUnsignedByte((byte) -39); opcode != 0; opcode = buffer.readUnsignedByte((byte) -39)) {
				this.decodeField(buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ParamType.decode(" + ')');
		}
	}

	void decodeField(ByteReader buffer, int opcode) {
		if (opcode == 1) {
			this.type = CharDecoder.decodeChar(buffer.readSignedByte(1552539903), -1021559676);
		} else if (opcode == 2) {
			this.defaultInt = buffer.readIntSigned((byte) 0) * -1510346245;
		} else if (opcode == 3) {
			this.defaultString = buffer.readString(-26601221);
		} else if (opcode == 4) {
			this.loaded = true;
		}
	}

	/** Same as isString (the param ops of RenderSettings). */
	public boolean isEnabled(byte dummy) {
		return this.type == 's';
	}

	public boolean isString(byte dummy) {
		return this.type == 's';
	}
}
