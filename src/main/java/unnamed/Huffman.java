package unnamed;

/**
 * A Huffman table given as a file of code lengths, one byte per symbol (0 = symbol not coded).
 * Built by the loader for ChatCompression.
 */
public class Huffman {

	final byte[] lengths;

	public Huffman(byte[] lengths) {
		try {
			this.lengths = lengths;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Huffman.<init>(" + ')');
		}
	}
}
