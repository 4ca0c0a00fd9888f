package unnamed;

/**
 * Turns the bytes of a file into the object they describe, measured with the given text metrics.
 */
public interface ByteDecoder {

	Object decodeBytes(byte[] bytes, TextMeasurer measurer, boolean wave);

	Object decodeBytesChecked(byte[] bytes, TextMeasurer measurer, boolean wave, int unused);

	Object decodeBytesLenient(byte[] bytes, TextMeasurer measurer, boolean wave);

	Object decodeBytesStrict(byte[] bytes, TextMeasurer measurer, boolean wave);
}
