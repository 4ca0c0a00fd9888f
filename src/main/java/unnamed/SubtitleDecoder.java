/*
 * Decodes a subtitle stream carried in Ogg packets and keeps the latest cue's start time, end time
 * and text for callers to read. decodeHeader and submitPacket apply the same rules. The first
 * packet supplies the time base, the time scale, a language and a category, and that category
 * decides whether any later packet is parsed. Packets counted up to 8 take the header path, and
 * later packets of type 0 carry a cue. The other lifecycle overrides do nothing, and the getters
 * return the last parsed values.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class SubtitleDecoder extends OggPacketProcessor {

	static final int ZERO = 0;

	String category;

	int timeBase;

	float startTime;

	String language;

	static final int HEADER_FLAG = 128;

	int timeScale;

	float endTime;

	String text;

	public float getEndTime(int dummy) {
		try {
			return endTime;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.s(" + ')');
		}
	}

	@Override
	void submitPacket(OggPacket packet, int dummy) {
		try {
			// After the first packet, only streams whose category is "SUB" are parsed
			if (!(0 < packetCount * 546164603) || "SUB".equals(category)) {
				// A fresh reader is built over each packet's data, so every packet is read from
				// its own first byte.
				ByteReader reader = new ByteReader(packet.getData());
				int packetType = reader.readUnsignedByte((byte) 6);
				// Packets counted 0 through 8 take this header branch, but only count 0 reads any
				// fields here.
				if (packetCount * 546164603 <= 8) {
					if ((packetType | 128) == 0) {
						throw new IllegalStateException();
					}

					if (0 == packetCount * 546164603) {
						reader.position -= 515731493;
						timeBase = reader.readIntOffsetAlt((byte) -18) * 825060193;
						timeScale = reader.readIntOffsetAlt((byte) -20) * -1834737515;
						// A zero time base is the divisor of every cue time below, and a zero
						// scale would make all cue times zero, so either value rejects the header.
						if (0 == 140146849 * timeBase || -1322407235 * timeScale == 0) {
							throw new IllegalStateException();
						}

						// Language and category are fixed 16-byte fields
						ByteReader fieldBuffer = new ByteReader(16);
						reader.readBytesInto(fieldBuffer.data, 0, 16, 395826315);
						language = fieldBuffer.readString(-26601221);
						// Resetting the position lets the same 16-byte buffer be refilled for the
						// category; without it the second readString would start past the language
						// bytes.
						fieldBuffer.position = 0;
						reader.readBytesInto(fieldBuffer.data, 0, 16, 1760174773);
						category = fieldBuffer.readString(-26601221);
					}
				} else {
					if (0 == packetType) {
						long startGranule = reader.readLongSwapped(15752317);
						long durationGranule = reader.readLongSwapped(15752317);
						long referenceGranule = reader.readLongSwapped(15752317);
						// The reference granule may equal the start granule but may not be later
						// than it.
						if (startGranule < 0L || durationGranule < 0L || referenceGranule < 0L || referenceGranule > startGranule) {
							throw new IllegalStateException();
						}

						// Times are granule times scale divided by base, using the scaled-back
						// field values. For example, with scale 1, base 1000, start granule 2500
						// and duration 1500, startTime is 2.5 and endTime is 4.0.
						startTime = (float) (timeScale * -1322407235 * startGranule) / (float) (timeBase * 140146849);
						endTime = (float) ((startGranule + durationGranule) * (long) (timeScale * -1322407235))
								/ (float) (timeBase * 140146849);
						int textLength = reader.readIntOffsetAlt((byte) -43);
						// The length must fit in the bytes left after the current position, so a
						// corrupt length fails here and is never used to read past the array.
						if (textLength < 0 || textLength > reader.data.length - 1474630517 * reader.position)
							throw new IllegalStateException();

						// The text is decoded as UTF-8 straight from the packet array, starting at
						// the current position.
						text = Utf8Codec.decodeUtf8(reader.data, 1474630517 * reader.position, textLength);
					}

					if ((packetType | 128) != 0)
						return;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.f(" + ')');
		}
	}

	String getLanguage(int dummy) {
		try {
			return language;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.i(" + ')');
		}
	}

	public float getStartTime(int dummy) {
		try {
			return startTime;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.p(" + ')');
		}
	}

	@Override
	void finish() {
	}

	/**
	 * The stream state only goes to the superclass; the fields stay null or zero until the first
	 * packet is parsed.
	 */
	SubtitleDecoder(OggStreamState state) {
		super(state);
	}

	@Override
	void skipGranule(short dummy) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.d(" + ')');
		}
	}

	@Override
	void decodeHeader(OggPacket packet) {
		if (!(0 < packetCount * 546164603) || "SUB".equals(category)) {
			ByteReader reader = new ByteReader(packet.getData());
			int packetType = reader.readUnsignedByte((byte) 50);
			if (packetCount * 546164603 <= 8) {
				if ((packetType | 128) == 0) {
					throw new IllegalStateException();
				}

				if (0 == packetCount * 546164603) {
					reader.position -= 515731493;
					timeBase = reader.readIntOffsetAlt((byte) -9) * 825060193;
					timeScale = reader.readIntOffsetAlt((byte) 44) * -1834737515;
					if (0 == 140146849 * timeBase || -1322407235 * timeScale == 0) {
						throw new IllegalStateException();
					}

					ByteReader fieldBuffer = new ByteReader(16);
					reader.readBytesInto(fieldBuffer.data, 0, 16, -803148367);
					language = fieldBuffer.readString(-26601221);
					fieldBuffer.position = 0;
					reader.readBytesInto(fieldBuffer.data, 0, 16, -1224938618);
					category = fieldBuffer.readString(-26601221);
				}
			} else {
				if (0 == packetType) {
					long startGranule = reader.readLongSwapped(15752317);
					long durationGranule = reader.readLongSwapped(15752317);
					long referenceGranule = reader.readLongSwapped(15752317);
					if (startGranule < 0L || durationGranule < 0L || referenceGranule < 0L || referenceGranule > startGranule) {
						throw new IllegalStateException();
					}

					startTime = (float) (timeScale * -1322407235 * startGranule) / (float) (timeBase * 140146849);
					endTime = (float) ((startGranule + durationGranule) * (long) (timeScale * -1322407235))
							/ (float) (timeBase * 140146849);
					int textLength = reader.readIntOffsetAlt((byte) -18);
					if (textLength < 0 || textLength > reader.data.length - 1474630517 * reader.position)
						throw new IllegalStateException();

					text = Utf8Codec.decodeUtf8(reader.data, 1474630517 * reader.position, textLength);
				}

				if ((packetType | 128) != 0)
					return;
			}
		}
	}

	@Override
	void flush() {
	}

	public String getText(int dummy) {
		try {
			return text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.z(" + ')');
		}
	}

	@Override
	void initialize() {
	}

	@Override
	void close() {
	}

	@Override
	void reset() {
	}

	/**
	 * getLanguageTag, getLanguageCode and getLanguageLabel return the language field, like
	 * getLanguage does, and the end-time and text getters below are aliases in the same way.
	 */
	String getLanguageTag() {
		return language;
	}

	String getLanguageCode() {
		return language;
	}

	String getLanguageLabel() {
		return language;
	}

	public float getEndTimeSeconds() {
		return endTime;
	}

	public float getEndTimeValue() {
		return endTime;
	}

	public String getTextContent() {
		return text;
	}

	public String getTextValue() {
		return text;
	}

	/**
	 * True once ClientState.current has been set; the result does not depend on any decoder
	 * instance.
	 */
	static boolean isReady(byte dummy) {
		try {
			return null != ClientState.current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amb.d(" + ')');
		}
	}
}
