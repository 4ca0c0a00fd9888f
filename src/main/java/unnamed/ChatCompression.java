package unnamed;

/**
 * Sets the Huffman table text is packed with (the binary archive's "huffman" file, at load time) as
 * the store the string readers unpack with (ReadUtils.fileStore).
 */
public final class ChatCompression {

	ChatCompression() {
	}

	public static void setHuffman(Huffman table, int guard) {
		try {
			ReadUtils.setStore(table);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ChatCompression.setHuffman(" + ')');
		}
	}
}
