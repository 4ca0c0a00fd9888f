// Stand-in for the maker's native Theora binding (package jagtheora.theora): reads the three
// Theora header packets. Only the members the project calls; the identification header is
// parsed into TheoraInfo, and all three are kept for the decoder (DecoderContext).
package jagtheora.theora;

import jagtheora.ogg.OggPacket;

public class SetupInfo {
    static final int BAD_HEADER = -20;
    static final int NOT_FORMAT = -21;
    static final int BAD_VERSION = -22;
    int headersSeen;
    /**
     * Copies of the three header packets, in order, for the decoder (DecoderContext).
     */
    final byte[][] headers = new byte[3][];

    /**
     * A positive value for a header taken, 0 once the last of the three headers is taken (the
     * caller then builds its decoder and hands it every data packet, the first one included),
     * negative for a packet that does not fit.
     */
    public int decodeHeader(TheoraInfo info, TheoraComment comment, OggPacket packet) {
        byte[] data = packet.getData();
        if (data.length == 0) {
            return BAD_HEADER;
        }
        int type = data[0] & 0xff;
        if ((type & 0x80) == 0) {
            return this.headersSeen == 3 ? 0 : BAD_HEADER;
        }
        if (!packet.isTheora()) {
            return NOT_FORMAT;
        }
        if (type == 0x80) {
            if (data.length < 42) {
                return BAD_HEADER;
            }
            info.versionMajor = data[7] & 0xff;
            info.versionMinor = data[8] & 0xff;
            info.versionRevision = data[9] & 0xff;
            if (info.versionMajor != 3 || info.versionMinor > 2) {
                return BAD_VERSION;
            }
            info.frameWidth = readBits(data, 80, 16) << 4;
            info.frameHeight = readBits(data, 96, 16) << 4;
            info.fpsNumerator = readBits(data, 176, 32);
            info.fpsDenominator = readBits(data, 208, 32);
            info.keyframeGranuleShift = readBits(data, 326, 5);
            info.released = false;
            this.headers[0] = data;
            this.headersSeen = 1;
            return 1;
        }
        if (type == 0x81) {
            if (this.headersSeen != 1) {
                return BAD_HEADER;
            }
            this.headers[1] = data;
            this.headersSeen = 2;
            return 2;
        }
        if (type == 0x82) {
            if (this.headersSeen != 2) {
                return BAD_HEADER;
            }
            this.headers[2] = data;
            this.headersSeen = 3;
            return 0;
        }
        return BAD_HEADER;
    }

    /**
     * count bits starting at bit offset, most significant first.
     */
    static int readBits(byte[] data, int offset, int count) {
        int value = 0;
        for (int bit = offset; bit < offset + count; bit++) {
            value = value << 1 | (data[bit >> 3] >> 7 - (bit & 7) & 1);
        }
        return value;
    }

    public void f() {
        this.headersSeen = 0;
    }
}
