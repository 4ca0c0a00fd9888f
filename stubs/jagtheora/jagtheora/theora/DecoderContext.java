// Stand-in for the maker's native Theora binding (package jagtheora.theora): the video decoder.
// Only the members the project calls. Frame timing and key frames are followed here; the pictures
// are decoded by FFmpeg's Theora decoder (org.bytedeco:ffmpeg, from Maven Central) and turned into
// ARGB by its swscale, with no post-processing.
package jagtheora.theora;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avutil.*;
import static org.bytedeco.ffmpeg.global.swscale.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;

import org.bytedeco.ffmpeg.avcodec.AVCodec;
import org.bytedeco.ffmpeg.avcodec.AVCodecContext;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avutil.AVDictionary;
import org.bytedeco.ffmpeg.avutil.AVFrame;
import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.swscale;
import org.bytedeco.ffmpeg.swscale.SwsContext;
import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.DoublePointer;
import org.bytedeco.javacpp.IntPointer;
import org.bytedeco.javacpp.Loader;
import org.bytedeco.javacpp.PointerPointer;

import jagtheora.ogg.OggPacket;

public class DecoderContext {
    static final int BAD_PACKET = -24;
    static final int DUPLICATE_FRAME = 1;
    /**
     * Whether FFmpeg's native libraries load here (the pom brings them for linux-x86_64 and
     * linux-arm64); where they do not, pictures are not decoded and the frame keeps its pixels.
     */
    static final boolean DECODES = loads();
    final int shift;
    final int granuleOffset;
    final int fpsNumerator;
    final int fpsDenominator;
    long frameIndex = -1L;
    long keyframeIndex = -1L;
    /** FFmpeg's Theora decoder, opened on the three headers. */
    final AVCodecContext codec;
    final AVPacket avPacket = DECODES ? av_packet_alloc() : null;
    /** The last picture decoded; decodeFrame converts it. */
    final AVFrame picture = DECODES ? av_frame_alloc() : null;
    final AVFrame received = DECODES ? av_frame_alloc() : null;
    boolean hasPicture;
    SwsContext scaler;

    public DecoderContext(TheoraInfo info, SetupInfo setup) {
        this.shift = info.keyframeGranuleShift;
        this.granuleOffset = info.granuleOffset();
        this.fpsNumerator = info.fpsNumerator;
        this.fpsDenominator = info.fpsDenominator;
        if (!DECODES) {
            this.codec = null;
            return;
        }
        av_log_set_level(AV_LOG_ERROR);
        AVCodec theora = avcodec_find_decoder(AV_CODEC_ID_THEORA);
        this.codec = avcodec_alloc_context3(theora);
        // The headers as FFmpeg's extradata, Xiph-laced (a comment header may pass 65535 bytes): 2,
        // the lengths of the first two as 255s and a last byte below 255, then the three headers.
        ByteArrayOutputStream laced = new ByteArrayOutputStream();
        laced.write(2);
        for (int i = 0; i < 2; i++) {
            int size = setup.headers[i].length;
            for (; size >= 255; size -= 255) {
                laced.write(255);
            }
            laced.write(size);
        }
        for (byte[] header : setup.headers) {
            laced.writeBytes(header);
        }
        byte[] bytes = laced.toByteArray();
        BytePointer extradata = new BytePointer(av_mallocz(bytes.length + AV_INPUT_BUFFER_PADDING_SIZE));
        extradata.put(bytes);
        this.codec.extradata(extradata);
        this.codec.extradata_size(bytes.length);
        // The whole coded frame, as TheoraInfo gives its size, not only the picture inside it.
        this.codec.apply_cropping(0);
        if (avcodec_open2(this.codec, theora, (AVDictionary) null) < 0) {
            throw new IllegalStateException("theora headers");
        }
    }

    static boolean loads() {
        try {
            Loader.load(avcodec.class);
            Loader.load(swscale.class);
            return true;
        } catch (LinkageError e) {
            return false;
        }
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
     * new frame, 1 for an empty packet that repeats the last frame, negative (BAD_PACKET) for a
     * header packet or one FFmpeg's decoder refuses.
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
        if (packet.packet.bytes == 0) {
            return DUPLICATE_FRAME;
        }
        if (!DECODES) {
            return 0;
        }
        byte[] data = packet.getData();
        BytePointer buffer = new BytePointer(av_malloc(data.length + AV_INPUT_BUFFER_PADDING_SIZE));
        buffer.put(data);
        av_packet_from_data(this.avPacket, buffer, data.length);
        if (avcodec_send_packet(this.codec, this.avPacket) < 0) {
            av_packet_unref(this.avPacket);
            return BAD_PACKET;
        }
        av_packet_unref(this.avPacket);
        while (avcodec_receive_frame(this.codec, this.received) == 0) {
            av_frame_unref(this.picture);
            av_frame_move_ref(this.picture, this.received);
            this.hasPicture = true;
        }
        return 0;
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
     * Writes the last picture decoded into frame's ARGB pixels (0 means done); before the first
     * picture the frame keeps its pixels.
     */
    public int decodeFrame(Frame frame) {
        if (!this.hasPicture) {
            return 0;
        }
        int width = frame.m * -969623205;
        int height = frame.f * 201664501;
        this.scaler = sws_getCachedContext(this.scaler, this.picture.width(), this.picture.height(), this.picture.format(),
                width, height, AV_PIX_FMT_BGRA, SWS_BICUBIC, null, null, (DoublePointer) null);
        BytePointer argb = new BytePointer((long) width * height * 4);
        sws_scale(this.scaler, this.picture.data(), this.picture.linesize(), 0, this.picture.height(),
                new PointerPointer<BytePointer>(argb, null, null, null), new IntPointer(new int[] { width * 4, 0, 0, 0 }));
        argb.asByteBuffer().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(frame.pixels);
        argb.close();
        return 0;
    }

    /**
     * Releases the decoder; the client drops this context afterwards.
     */
    public void f() {
        this.frameIndex = -1L;
        this.keyframeIndex = -1L;
        this.hasPicture = false;
        if (!DECODES) {
            return;
        }
        avcodec_free_context(this.codec);
        av_frame_free(this.picture);
        av_frame_free(this.received);
        av_packet_free(this.avPacket);
        sws_freeContext(this.scaler);
        this.scaler = null;
    }
}
