// Stand-in for the maker's native Theora binding (package jagtheora.theora): the video decoder.
// Only the members the project calls. No Java package served decodes the three-header form the
// streams carry (see README) and a video codec is not rebuilt here: packets are taken and frame
// timing and key frames are kept exactly, but decodeFrame leaves the picture as it is (black),
// with no post-processing.
package jagtheora.theora;

import jagtheora.ogg.OggPacket;

public class DecoderContext {
    static final int BAD_PACKET = -24;
    static final int DUPLICATE_FRAME = 1;
    final int shift;
    final int granuleOffset;
    final int fpsNumerator;
    final int fpsDenominator;
    long frameIndex = -1L;
    long keyframeIndex = -1L;

    public DecoderContext(TheoraInfo info, SetupInfo setup) {
        this.shift = info.keyframeGranuleShift;
        this.granuleOffset = info.granuleOffset();
        this.fpsNumerator = info.fpsNumerator;
        this.fpsDenominator = info.fpsDenominator;
    }

    /**
     * No post-processing is done, so the highest level is 0.
     */
    public int getMaxPostProcessingLevel() {
        return 0;
    }

    public void setPostProcessingLevel(int level) {
    }

    /**
     * Takes one video data packet and sets position to its frame's granule position: 0 for a
     * new frame, 1 for an empty packet that repeats the last frame, negative for a header packet.
     */
    public int decodePacketIn(OggPacket packet, GranulePos position) {
        int keyFrame = packet.isKeyFrame();
        if (keyFrame < 0) {
            return BAD_PACKET;
        }
        long granule = packet.packet.granulepos;
        if (granule >= 0L) {
            long keyframe = granule >> this.shift;
            long delta = granule - (keyframe << this.shift);
            this.keyframeIndex = keyframe - this.granuleOffset;
            this.frameIndex = this.keyframeIndex + delta;
        } else {
            this.frameIndex++;
            if (keyFrame == 1 && packet.packet.bytes > 0 || this.keyframeIndex < 0L) {
                this.keyframeIndex = this.frameIndex;
            }
        }
        position.value = this.keyframeIndex + this.granuleOffset << this.shift | this.frameIndex - this.keyframeIndex;
        return packet.packet.bytes == 0 ? DUPLICATE_FRAME : 0;
    }

    /**
     * The frame index, from 0, of a granule position; -1 when it is unknown.
     */
    public long granuleFrame(GranulePos position) {
        if (position.value < 0L) {
            return -1L;
        }
        long keyframe = position.value >> this.shift;
        long delta = position.value - (keyframe << this.shift);
        return keyframe + delta - this.granuleOffset;
    }

    /**
     * Seconds at the end of the frame of a granule position; -1 when it is unknown.
     */
    public double granuleTime(GranulePos position) {
        long frame = this.granuleFrame(position);
        if (frame < 0L || this.fpsNumerator == 0) {
            return -1.0;
        }
        return (double) (frame + 1L) * this.fpsDenominator / this.fpsNumerator;
    }

    /**
     * Pictures are not decoded: the frame keeps its pixels. 0 means done.
     */
    public int decodeFrame(Frame frame) {
        return 0;
    }

    public void f() {
        this.frameIndex = -1L;
        this.keyframeIndex = -1L;
    }
}
