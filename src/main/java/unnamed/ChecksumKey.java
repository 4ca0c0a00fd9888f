/*
 * ChecksumKey is a seven-field key that implements Span. getStart and getEnd both hash the same
 * fields into one 64-bit table-driven CRC value. isOverlapping, containsOther and precedes are one
 * field-by-field equality test, so keys that compare equal always give equal hash values. Any
 * other Span type never matches. handleSlot is a separate script step that hands the active widget
 * reference to Layout.setStringField.
 */
package unnamed;

public class ChecksumKey implements Span {
	@Override
	public long getStart() {
		// Fourteen bytes feed the CRC in order: the low byte of keyA, two bytes of keyB (high,
		// then low), four bytes of keyC (most significant first), the low byte of keyD, four bytes
		// of keyE, the low byte of keyF, then 1 or 0 for flag. Each step is l = l >>> 8 ^ table[(l
		// ^ b) & 0xFF], seeded with -1 and with no final xor.
		try {
			long[] v = ByteReader.crc64Table;
			long l = -1L;
			// keyA holds the context slot (0..7), so its low byte is all of it.
			l = l >>> 8 ^ v[(int) ((l ^ (long) (keyA * 174686981)) & 0xFFL)];
			// Only bits 0 to 15 of keyB reach the hash, yet the equality tests compare all of
			// keyB, so keys that differ only in higher bits share a hash without being equal.
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyB * -1967556827) >> 8)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) (keyB * -1967556827)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyC * -1856097281) >> 24)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyC * -1856097281) >> 16)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyC * -1856097281) >> 8)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) (keyC * -1856097281)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) (keyD * -1175435111)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyE * -1118499977) >> 24)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyE * -1118499977) >> 16)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyE * -1118499977) >> 8)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) (keyE * -1118499977)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) (keyF * 119102839)) & 0xFFL)];
			l = l >>> 8 ^ v[(int) ((l ^ (long) (flag ? 1 : 0)) & 0xFFL)];
			return l;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yo.m(" + ')');
		}
	}

	@Override
	public boolean isOverlapping(Span in) {
		if (!(in instanceof ChecksumKey))
			return false;
		ChecksumKey k = (ChecksumKey) in;
		if (keyA * 174686981 != 174686981 * k.keyA)
		 	return false;
		if (-1967556827 * k.keyB != keyB * -1967556827)
			return false;
		if (-1856097281 * k.keyC != keyC * -1856097281)
			return false;
		if (-1175435111 * keyD != -1175435111 * k.keyD)
			return false;
		if (-1118499977 * k.keyE != -1118499977 * keyE)
			return false;
		if (119102839 * k.keyF != keyF * 119102839)
			return false;
		if (flag != k.flag)
			return false;
		return true;
	}
	@Override
	public boolean containsOther(Span in) {
		try {
			if (!(in instanceof ChecksumKey))
				return false;
			ChecksumKey k = (ChecksumKey) in;
			if (keyA * 174686981 != 174686981 * k.keyA)
			 	return false;
			if (-1967556827 * k.keyB != keyB * -1967556827)
				return false;
			if (-1856097281 * k.keyC != keyC * -1856097281)
				return false;
			if (-1175435111 * keyD != -1175435111 * k.keyD)
				return false;
			if (-1118499977 * k.keyE != -1118499977 * keyE)
				return false;
			if (119102839 * k.keyF != keyF * 119102839)
				return false;
			if (flag != k.flag)
				return false;
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yo.f(" + ')');
		}
	}
	ChecksumKey(){}
	int keyD;
	public static int instanceCount = 0;
	boolean flag;
	int keyA;
	int keyB;
	int keyC;
	int keyF;
	int keyE;
	
	/**
	 * Despite its name this is plain equality; it is symmetric, so the order of the two keys never
	 * matters.
	 */
	@Override
	public boolean precedes(Span span) {
		if (!(span instanceof ChecksumKey)) {
			return false;
		} else {
			ChecksumKey span2 = (ChecksumKey) span;
			if (span2.keyA * 174686981 != keyA * 174686981) {
				return false;
			} else if (span2.keyB * -1967556827 != keyB * -1967556827) {
				return false;
			} else if (span2.keyC * -1856097281 != keyC * -1856097281) {
				return false;
			} else if (keyD * -1175435111 != span2.keyD * -1175435111) {
				return false;
			} else if (span2.keyE * -1118499977 != -1118499977 * keyE) {
				return false;
			} else if (span2.keyF * 119102839 != keyF * 119102839) {
				return false;
			} else if (flag != span2.flag) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	@Override
	public long getEnd() {
		// Identical to getStart, so for any key the start and end values are the same number.
		long[] v = ByteReader.crc64Table;
		long l = -1L;
		l = l >>> 8 ^ v[(int) ((l ^ (long) (keyA * 174686981)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyB * -1967556827) >> 8)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) (keyB * -1967556827)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyC * -1856097281) >> 24)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyC * -1856097281) >> 16)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyC * -1856097281) >> 8)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) (keyC * -1856097281)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) (keyD * -1175435111)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyE * -1118499977) >> 24)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyE * -1118499977) >> 16)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) ((keyE * -1118499977) >> 8)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) (keyE * -1118499977)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) (keyF * 119102839)) & 0xFFL)];
		l = l >>> 8 ^ v[(int) ((l ^ (long) (flag ? 1 : 0)) & 0xFFL)];
		return l;
	}


	static final void handleSlot(ScriptState state, int ignored) {
		try {
			// useSecondary chooses which of the two refs the string field is set on.
			WidgetRef widget = state.useSecondary ? state.secondaryRef : state.primaryRef;
			Layout.setStringField(widget.entity, widget.context, state, (byte) -17);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yo.ma(" + ')');
		}
	}

}
