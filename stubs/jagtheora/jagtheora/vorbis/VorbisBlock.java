// Stand-in for the maker's native Vorbis binding (package jagtheora.vorbis): one audio packet
// being decoded. Only the members the project calls; the work is done by JOrbis's
// (com.jcraft.jorbis) Block.
package jagtheora.vorbis;

import com.jcraft.jorbis.Block;

import jagtheora.ogg.OggPacket;

public class VorbisBlock {
    final Block block;
    /**
     * The granule position of the last packet given to synthesis, -1 when it carried none.
     */
    long granulePos = -1L;

    public VorbisBlock(DSPState state) {
        this.block = new Block(state.dsp);
    }

    /**
     * Decodes the packet into this block: 0 on success, negative when it is no audio packet.
     */
    public int synthesis(OggPacket packet) {
        this.granulePos = packet.packet.granulepos;
        return this.block.synthesis(packet.packet);
    }

    public void f() {
        this.block.clear();
    }
}
