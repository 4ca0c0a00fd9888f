package unnamed;

/**
 * Methods come in int, long and Object groups that read from or write to a ValueContainer, plus
 * methods that decode from a DataBuffer.
 */
public interface ValueAccessor extends IntValueAccessor {

	void putInt(ValueContainer expression, int value, int slot);

	@Override
	int readInt(ValueContainer expression);

	@Override
	int getInt(ValueContainer expression, int index);

	void writeLong(ValueContainer expression, long l);

	Object getObject(ValueContainer expression, byte b);

	/**
	 * fillBuffer, skipBytes and skipRecords may throw DecodeException on malformed buffer data.
	 * Callers must handle it.
	 */
	void fillBuffer(DataBuffer buffer, int offset, int length) throws DecodeException;

	@Override
	int decodeInt(DataBuffer buffer, short s);

	void setInt(ValueContainer expression, int value);

	@Override
	int decodeIntValue(DataBuffer buffer);

	@Override
	int getIntField(ValueContainer expression);

	void putObject(ValueContainer expression, Object object, int index);

	@Override
	int readIntField(ValueContainer expression);

	@Override
	int decodeIntField(DataBuffer buffer);

	@Override
	int getIntValue(ValueContainer expression);

	long getLong(ValueContainer expression, int index);

	long readLong(ValueContainer expression);

	long getLongField(ValueContainer expression);

	long readLongField(ValueContainer expression);

	void setLong(ValueContainer expression, long l);

	void setLongValue(ValueContainer expression, long l);

	Object getObjectValue(ValueContainer expression);

	Object getPrimary(ValueContainer expression);

	Object getSecondary(ValueContainer expression);

	void setObject(ValueContainer expression, Object object);

	void skipBytes(DataBuffer buffer, int count) throws DecodeException;

	/**
	 * skipRecords takes a count of records, whereas skipBytes takes a count of bytes.
	 */
	void skipRecords(DataBuffer buffer, int count) throws DecodeException;
}
