package unnamed;

/**
 * Holds the Huffman table chat text is packed with; the loader sets it from the binary archive's
 * "huffman" file.
 */
public final class ChatCompression {
	public static Huffman huffman;

	ChatCompression() {
	}

	public static void setHuffman(Huffman table, int guard) {
		try {
			huffman = table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ChatCompression.setHuffman(" + ')');
		}
	}
}
