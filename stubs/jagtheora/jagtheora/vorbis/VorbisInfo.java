// Stand-in for the maker's native Vorbis binding (package jagtheora.vorbis): the stream's
// identification and setup data. Only the members the project calls; the headers are read by
// JOrbis's (com.jcraft.jorbis) Info.
package jagtheora.vorbis;

import com.jcraft.jorbis.Info;

import jagtheora.ogg.OggPacket;

public class VorbisInfo {
    final Info info = new Info();
    public int channels;
    public int rate;

    public VorbisInfo() {
        this.info.init();
    }

    /**
     * Reads one of the three header packets: 0 when taken, negative when the packet is no valid
     * Vorbis header.
     */
    public int headerIn(VorbisComment comment, OggPacket packet) {
        int result = this.info.synthesis_headerin(comment.comment, packet.packet);
        this.channels = this.info.channels;
        this.rate = this.info.rate;
        return result;
    }

    public void f() {
        this.info.clear();
        this.info.init();
        this.channels = 0;
        this.rate = 0;
    }
}
