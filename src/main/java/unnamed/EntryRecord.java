package unnamed;

/**
 * A record of EntryArray: a table of parameters, each an int or a string under an int key.
 */
public class EntryRecord {

	NodeHashTable params;

	public EntryRecord() {
	}

	/**
	 * Reads opcodes until opcode 0. Opcode 249 carries the parameters: a count byte, then for each
	 * a type byte (1 for a string, otherwise an int), a 3-byte key and the value, as the other
	 * definitions store theirs.
	 */
	void decode(ByteReader buffer, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 0);
				if (opcode == 0)
					return;
				if (opcode != 249)
					throw new IllegalStateException("" + opcode);
				int count = buffer.readUnsignedByte((byte) 0);
				if (this.params == null)
					this.params = new NodeHashTable(Flags.nextPowerOfTwo(count, (byte) 0));
				for (int index = 0; index < count; index++) {
					boolean isString = buffer.readUnsignedByte((byte) 0) == 1;
					int key = buffer.readMediumBE(0);
					LinkedNode node;
					if (isString)
						node = new StringNode(buffer.readString(-26601221));
					else
						node = new ObjectNode(buffer.readIntSigned((byte) 0));
					this.params.put(node, key);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EntryRecord.decode(" + ')');
		}
	}

	public int getIntParam(int key, int defaultValue, int unused) {
		if (this.params == null)
			return defaultValue;
		ObjectNode node = (ObjectNode) this.params.findKeyed(key);
		return node == null ? defaultValue : node.value * -298834345;
	}

	public String getStringParam(int key, String defaultValue, int unused) {
		if (this.params == null)
			return defaultValue;
		StringNode node = (StringNode) this.params.findKeyed(key);
		return node == null ? defaultValue : node.value;
	}
}
