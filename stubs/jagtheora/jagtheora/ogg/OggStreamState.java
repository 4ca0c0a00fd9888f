// Stand-in for the maker's native Ogg binding (package jagtheora.ogg): reassembles the packets
// of one logical stream from its pages. Only the members the project calls; the work is done by
// JOrbis's (com.jcraft.jogg) StreamState, with a one-packet look-ahead for packetPeek.
package jagtheora.ogg;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.StreamState;

public class OggStreamState {
    final StreamState stream = new StreamState();
    /**
     * The packet packetPeek took from the stream, handed out by the next packetOut.
     */
    OggPacket peeked;
    /**
     * The packet the callers hand to packetOut and packetPeek (the demuxer's one shared packet).
     */
    OggPacket target;

    public OggStreamState(int serialNumber) {
        this.stream.init(serialNumber);
    }

    /**
     * False when the page belongs to another stream or is damaged.
     */
    public boolean pageIn(OggPage page) {
        return this.stream.pagein(page.page) == 0;
    }

    /**
     * 1 with the next packet in packet, 0 when the pages so far hold no whole packet, -1 for a gap
     * in the stream.
     */
    public int packetOut(OggPacket packet) {
        this.target = packet;
        if (this.peeked != null) {
            packet.copyFrom(this.peeked.packet);
            this.peeked = null;
            return 1;
        }
        return this.stream.packetout(packet.packet);
    }

    /**
     * The next packet into the packet last given to packetOut or packetPeek, which the callers then
     * submit; the result is as for packetOut.
     */
    public int packetOut() {
        if (this.target != null) {
            return this.packetOut(this.target);
        }
        if (this.peeked != null) {
            this.peeked = null;
            return 1;
        }
        return this.stream.packetout(new Packet());
    }

    /**
     * Like packetOut, but the packet stays in the stream for the next packetOut.
     */
    public int packetPeek(OggPacket packet) {
        this.target = packet;
        if (this.peeked == null) {
            OggPacket next = new OggPacket();
            int result = this.stream.packetout(next.packet);
            if (result != 1) {
                return result;
            }
            this.peeked = new OggPacket();
            this.peeked.copyFrom(next.packet);
        }
        packet.copyFrom(this.peeked.packet);
        return 1;
    }

    public void f() {
        this.peeked = null;
        this.stream.clear();
    }
}
