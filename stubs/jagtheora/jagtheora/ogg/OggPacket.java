// Stand-in for the maker's native Ogg binding (package jagtheora.ogg): one Ogg packet. Only the
// members the project calls; the packet itself is a JOrbis (com.jcraft.jogg) Packet.
package jagtheora.ogg;

import com.jcraft.jogg.Packet;

public class OggPacket {
    public final Packet packet = new Packet();

    /**
     * A copy of the packet's bytes.
     */
    public byte[] getData() {
        byte[] data = new byte[this.packet.bytes];
        if (this.packet.packet_base != null) {
            System.arraycopy(this.packet.packet_base, this.packet.packet, data, 0, data.length);
        }
        return data;
    }

    /**
     * True for a Theora header packet: a type byte with the top bit set, then "theora".
     */
    public boolean isTheora() {
        return this.startsWith("theora") && (this.byteAt(0) & 0x80) != 0;
    }

    /**
     * True for a Vorbis header packet: an odd type byte, then "vorbis".
     */
    public boolean isVorbis() {
        return this.startsWith("vorbis") && (this.byteAt(0) & 0x01) != 0;
    }

    /**
     * For a Theora packet: 1 for an intra (key) frame, 0 for an inter frame, -1 for a header
     * packet. An empty packet repeats the last frame and is no key frame.
     */
    public int isKeyFrame() {
        if (this.packet.bytes <= 0) {
            return 0;
        }
        int first = this.byteAt(0);
        if ((first & 0x80) != 0) {
            return -1;
        }
        return (first & 0x40) == 0 ? 1 : 0;
    }

    public void f() {
        this.packet.packet_base = null;
        this.packet.packet = 0;
        this.packet.bytes = 0;
    }

    int byteAt(int index) {
        return this.packet.packet_base[this.packet.packet + index] & 0xff;
    }

    boolean startsWith(String codec) {
        if (this.packet.bytes < codec.length() + 1) {
            return false;
        }
        for (int index = 0; index < codec.length(); index++) {
            if (this.byteAt(index + 1) != codec.charAt(index)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes this packet an owned copy of source, so it stays valid when the stream's buffer moves.
     */
    void copyFrom(Packet source) {
        byte[] data = new byte[source.bytes];
        System.arraycopy(source.packet_base, source.packet, data, 0, data.length);
        this.packet.packet_base = data;
        this.packet.packet = 0;
        this.packet.bytes = data.length;
        this.packet.b_o_s = source.b_o_s;
        this.packet.e_o_s = source.e_o_s;
        this.packet.granulepos = source.granulepos;
        this.packet.packetno = source.packetno;
    }
}
