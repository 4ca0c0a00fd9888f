package unnamed;

/**
 * Methods come in int, long and Object groups that read from or write to a DefinitionParser, plus
 * methods that decode from a BitFieldSet.
 */
public interface ValueAccessor {

	void putInt(DefinitionParser expression, int value, int slot);

	int readInt(DefinitionParser expression, int index);

	void writeLong(DefinitionParser expression, long l);

	Object getObject(DefinitionParser expression, byte b);

	/**
	 * fillBuffer, skipBytes and skipRecords may throw ProtocolException on malformed buffer data.
	 * Callers must handle it.
	 */
	void fillBuffer(BitFieldSet buffer, int offset, int length) throws ProtocolException;

	int readValue(BitFieldSet buffer, short s);

	void setInt(DefinitionParser expression, int value);

	void putObject(DefinitionParser expression, Object object, int index);

	int readIntAlt(DefinitionParser expression);

	long getLong(DefinitionParser expression, int index);

	long readLong(DefinitionParser expression);

	long getLongField(DefinitionParser expression);

	long readLongField(DefinitionParser expression);

	void setLong(DefinitionParser expression, long l);

	void setLongValue(DefinitionParser expression, long l);

	Object getObjectValue(DefinitionParser expression);

	Object getPrimary(DefinitionParser expression);

	Object getSecondary(DefinitionParser expression);

	void setObject(DefinitionParser expression, Object object);

	void skipBytes(BitFieldSet buffer, int count) throws ProtocolException;

	/**
	 * skipRecords takes a count of records, whereas skipBytes takes a count of bytes.
	 */
	void skipRecords(BitFieldSet buffer, int count) throws ProtocolException;
}
