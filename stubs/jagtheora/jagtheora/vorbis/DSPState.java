// Stand-in for the maker's native Vorbis binding (package jagtheora.vorbis): the synthesis
// state that turns decoded blocks into PCM. Only the members the project calls; the work is done
// by JOrbis's (com.jcraft.jorbis) DspState, and the granule position is followed here.
package jagtheora.vorbis;

import com.jcraft.jorbis.DspState;

public class DSPState {
    final DspState dsp = new DspState();
    final int rate;
    final int channels;
    /**
     * Position in samples of the end of the PCM produced so far, -1 until a packet has told it.
     */
    long granulePos = -1L;

    public DSPState(VorbisInfo info) {
        this.dsp.synthesis_init(info.info);
        this.rate = info.rate;
        this.channels = info.channels;
    }

    public void blockIn(VorbisBlock block) {
        int before = this.pending();
        this.dsp.synthesis_blockin(block.block);
        int after = this.pending();
        if (block.granulePos != -1L) {
            this.granulePos = block.granulePos;
        } else if (this.granulePos != -1L) {
            this.granulePos += after - before;
        }
    }

    int pending() {
        return this.dsp.synthesis_pcmout(new float[1][][], new int[this.channels]);
    }

    /**
     * A copy of the PCM not yet marked read, one row per channel.
     */
    public float[][] pcmOut(int channels) {
        float[][][] pcm = new float[1][][];
        int[] index = new int[this.channels];
        int samples = this.dsp.synthesis_pcmout(pcm, index);
        if (samples <= 0) {
            return new float[channels][0];
        }
        float[][] output = new float[channels][samples];
        for (int channel = 0; channel < channels && channel < this.channels; channel++) {
            System.arraycopy(pcm[0][channel], index[channel], output[channel], 0, samples);
        }
        return output;
    }

    /**
     * Marks samples PCM values of each channel as read.
     */
    public void read(int samples) {
        this.dsp.synthesis_read(samples);
    }

    /**
     * Seconds at the granule position, or -1 when it is not known yet.
     */
    public double granuleTime() {
        if (this.granulePos == -1L || this.rate <= 0) {
            return -1.0;
        }
        return (double) this.granulePos / (double) this.rate;
    }

    public void f() {
        this.dsp.clear();
    }
}
