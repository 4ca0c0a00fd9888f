/*
 * Holds one byte array and three short arrays, all null until assigned from outside.
 */
package unnamed;

public class ByteShortBuffers {

	byte[] byteValues;
	short[] shortValues;
	short[] shortIndices;
	short[] shortOffsets;

	ByteShortBuffers() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"" + "cg.<init>(" + ')');
		}
	}
}
