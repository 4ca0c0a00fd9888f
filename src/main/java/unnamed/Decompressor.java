package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks the bzip2 blocks of archive containers (compression type 1 in LocTable.decompressBlock).
 */
public class Decompressor {
	/** The magic a bzip2 stream starts with; level 9 admits blocks of any size. */
	static final byte[] HEADER = { 'B', 'Z', 'h', '9' };

	Decompressor() {
	}

	/**
	 * Decompresses compressedLength bytes of data from offset into the first length bytes of out.
	 * A stream stored without its magic gets one put in front. A stream that ends before length
	 * bytes, or is not valid bzip2, throws RuntimeException.
	 */
	static void decompressInto(byte[] out, int length, byte[] data, int compressedLength, int offset) {
		try {
			InputStream source = new ByteArrayInputStream(data, offset, compressedLength);
			if (compressedLength < 3 || data[offset] != 'B' || data[offset + 1] != 'Z' || data[offset + 2] != 'h') {
				source = new SequenceInputStream(new ByteArrayInputStream(HEADER), source);
			}

			try (BZip2CompressorInputStream input = new BZip2CompressorInputStream(source)) {
				int done = 0;
				while (done < length) {
					int count = input.read(out, done, length - done);
					if (count < 0) {
						throw new RuntimeException("bzip2 stream ended after " + done + " of " + length + " bytes");
					}

					done += count;
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
