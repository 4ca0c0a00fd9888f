/*
 * Abstract base for handlers bound to one OggStreamState. Subclasses supply submitPacket and the
 * lifecycle hooks. The four concrete submit methods each forward a packet to submitPacket with
 * their own fixed argument, then advance packetCount by a fixed step.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public abstract class OggPacketProcessor extends LinkedNode {

	int packetCount;
	final OggStreamState streamState;

	OggPacketProcessor(OggStreamState streamState) {
		this.streamState = streamState;
	}

	abstract void finish();

	abstract void skipGranule(short granule);

	abstract void reset();

	abstract void initialize();

	abstract void close();

	abstract void flush();

	/**
	 * packetCount moves only after submitPacket returns. A RuntimeException skips the count and is
	 * rethrown wrapped.
	 */
	void submitPacketSafe(OggPacket packet, byte arg) {
		try {
			submitPacket(packet, 1723222381);
			this.packetCount += 1717942195;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agy.m(" + ')');
		}
	}

	abstract void submitPacket(OggPacket packet, int arg);

	void submitHeaderPacket(OggPacket packet) {
		submitPacket(packet, 398881969);
		this.packetCount += 1717942195;
	}

	abstract void decodeHeader(OggPacket packet);

	void submitDataPacket(OggPacket packet) {
		submitPacket(packet, 408738153);
		this.packetCount += 1717942195;
	}

	void processPacket(OggPacket packet) {
		submitPacket(packet, 241541201);
		this.packetCount += 1717942195;
	}
}
