package unnamed;

/**
 * A Huffman table given as a file of code lengths, one byte per symbol (0 = symbol not coded).
 * Built by the loader (ReadUtils.setStore), which makes it the store the string readers
 * (ReadUtils.fileStore) unpack text with. The codes are taken as canonical: shorter codes first and,
 * within one length, in symbol order; bits are read most significant first (own format: the code
 * assignment is not in this program).
 */
public class Huffman {

	final byte[] lengths;
	/** How many symbols have a code of each length (index 1 to 32). */
	final int[] counts = new int[33];
	/** The coded symbols by code length, then by symbol. */
	final int[] symbols;

	public Huffman(byte[] lengths) {
		try {
			this.lengths = lengths;
			int coded = 0;
			for (int symbol = 0; symbol < lengths.length; ++symbol) {
				int length = lengths[symbol] & 255;
				if (length != 0) {
					++this.counts[length];
					++coded;
				}
			}
			this.symbols = new int[coded];
			int[] offsets = new int[34];
			for (int length = 1; length <= 32; ++length) {
				offsets[length + 1] = offsets[length] + this.counts[length];
			}
			for (int symbol = 0; symbol < lengths.length; ++symbol) {
				int length = lengths[symbol] & 255;
				if (length != 0) {
					this.symbols[offsets[length]++] = symbol;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Huffman.<init>(" + ')');
		}
	}

	/**
	 * Unpacks count symbols from the bits of src starting at byte srcOffset into dst from
	 * dstOffset; returns how many bytes of src were read (a last byte read in part counts).
	 */
	public int decode(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count, int guard) {
		try {
			if (count == 0) {
				return 0;
			}
			int bit = 0;
			for (int written = 0; written < count; ++written) {
				int code = 0;
				int first = 0;
				int index = 0;
				int length = 1;
				while (true) {
					if (length > 32) {
						throw new IllegalStateException();
					}
					code |= src[srcOffset + (bit >> 3)] >> 7 - (bit & 7) & 1;
					++bit;
					int inLength = this.counts[length];
					if (code - first < inLength) {
						dst[dstOffset + written] = (byte) this.symbols[index + code - first];
						break;
					}
					index += inLength;
					first = first + inLength << 1;
					code <<= 1;
					++length;
				}
			}
			return (bit + 7) >> 3;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Huffman.decode(" + ')');
		}
	}

	/**
	 * Packs count symbols of src from srcOffset into the bits of dst from byte dstOffset, with the
	 * same canonical codes decode reads; returns how many bytes of dst were written (a last byte
	 * written in part counts). A symbol without a code throws.
	 */
	public int encode(byte[] src, int srcOffset, int count, byte[] dst, int dstOffset, int guard) {
		try {
			int[] codes = new int[this.lengths.length];
			int first = 0;
			int index = 0;
			for (int length = 1; length <= 32; ++length) {
				for (int rank = 0; rank < this.counts[length]; ++rank) {
					codes[this.symbols[index + rank]] = first + rank;
				}
				index += this.counts[length];
				first = first + this.counts[length] << 1;
			}
			int bit = 0;
			for (int i = 0; i < count; ++i) {
				int symbol = src[srcOffset + i] & 255;
				int length = this.lengths[symbol] & 255;
				if (length == 0) {
					throw new IllegalStateException();
				}
				for (int shift = length - 1; shift >= 0; --shift) {
					if ((bit & 7) == 0) {
						dst[dstOffset + (bit >> 3)] = 0;
					}
					if ((codes[symbol] >> shift & 1) != 0) {
						dst[dstOffset + (bit >> 3)] |= (byte) (128 >> (bit & 7));
					}
					++bit;
				}
			}
			return (bit + 7) >> 3;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Huffman.encode(" + ')');
		}
	}

	/** Same as decode. */
	public int read(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count, int guard) {
		return this.decode(src, srcOffset, dst, dstOffset, count, guard);
	}
}
