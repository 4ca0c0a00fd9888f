package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * A logical stream of a codec that is not played. Its pages still go to its stream state, and its
 * packets are taken and dropped.
 */
public class OtherStream extends OggPacketProcessor {

	OtherStream(OggStreamState streamState) {
		super(streamState);
	}

	@Override
	void finish() {
	}

	@Override
	void skipGranule(short granule) {
	}

	@Override
	void reset() {
	}

	@Override
	void initialize() {
	}

	@Override
	void close() {
	}

	@Override
	void flush() {
	}

	@Override
	void submitPacket(OggPacket packet, int arg) {
	}

	@Override
	void decodeHeader(OggPacket packet) {
	}
}
