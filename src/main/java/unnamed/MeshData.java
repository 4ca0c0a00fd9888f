/*
 * Plain holder for three short index arrays and a byte array of colors. The constructor sets none
 * of them, so all four start null.
 */
package unnamed;

public class MeshData {
	short[] vertexIndices;

	short[] normalIndices;

	short[] texIndices;

	byte[] colorBytes;

	MeshData() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jw.<init>(" + ')');
		}
	}
}
