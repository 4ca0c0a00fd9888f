/*
 * Unpacks gzip-framed bytes into a new array sized from the four bytes at the end of the input.
 * Each unpack method reads that size, rewinds the reader and passes the reader and the output
 * array to inflateInto. inflateInto checks the magic bytes, inflates the body with one Inflater
 * kept on the instance, and resets it before returning.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecoder {

	Inflater inflater;

	public void inflateInto(ByteReader buffer, byte[] output, byte dummy) {
		try {
			// Only input whose first two bytes are 31 and -117, the gzip magic, is inflated;
			// anything else throws and is rethrown wrapped.
			if (31 == buffer.data[buffer.position * 1474630517] && buffer.data[1 + 1474630517 * buffer.position] == -117) {
				// The Inflater is created on first use and reused by later calls; true selects raw
				// deflate, because the gzip header and trailer are skipped by offset instead.
				if (inflater == null) {
					inflater = new Inflater(true);
				}

				try {
					// skip the 10-byte gzip header and leave out the 8-byte trailer
					inflater.setInput(buffer.data, 10 + buffer.position * 1474630517, buffer.data.length - (buffer.position * 1474630517 + 10 + 8));
					inflater.inflate(output);
				} catch (Exception e) {
					// Resetting before the rethrow keeps a failed stream from carrying into the
					// next call.
					inflater.reset();
					throw new RuntimeException("");
				}

				inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zf.f(" + ')');
		}
	}

	GzipDecoder(int first, int second, int third) {
		setup(first, second, third);
	}

	public byte[] unpack(byte[] compressed, int dummy) {
		try {
			ByteReader buffer = new ByteReader(compressed);
			// the last four bytes hold the uncompressed size
			buffer.position = -956111651 * (compressed.length - 4);
			byte[] output = new byte[buffer.readIntOffsetAlt((byte) 31)];
			// Rewinding is needed because inflateInto checks the magic bytes at the reader
			// position.
			buffer.position = 0;
			inflateInto(buffer, output, (byte) 63);
			return output;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zf.m(" + ')');
		}
	}

	public byte[] unpackSimple(byte[] compressed) {
		ByteReader buffer = new ByteReader(compressed);
		buffer.position = -956111651 * (compressed.length - 4);
		byte[] output = new byte[buffer.readIntOffsetAlt((byte) -54)];
		buffer.position = 0;
		inflateInto(buffer, output, (byte) 65);
		return output;
	}

	public GzipDecoder() {
		setupDefaults();
	}

	public byte[] unpackAlt(byte[] compressed) {
		ByteReader buffer = new ByteReader(compressed);
		buffer.position = -956111651 * (compressed.length - 4);
		byte[] output = new byte[buffer.readIntOffsetAlt((byte) -45)];
		buffer.position = 0;
		inflateInto(buffer, output, (byte) 55);
		return output;
	}

	private void setup(int first, int second, int third) {
		try {} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zf.<init>(" + ')');
		}
	}

	private void setupDefaults() {
		try {
			setup(-1, 1000000, 1000000);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zf.<init>(" + ')');
		}
	}

}
