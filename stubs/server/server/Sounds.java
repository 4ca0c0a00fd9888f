/*
 * Stand-in for the game's servers, not a rebuild: a song and a sound effect made at start, each a
 * plain tone encoded with FFmpeg's own Vorbis encoder (org.bytedeco:ffmpeg; no audio file is kept)
 * into an Ogg stream, in the container VoiceChannel.loadSound reads: "JAGA", then five ints (loop
 * start, the frame count, sample rate, channels, block count), a length and a group id per block,
 * then the blocks. The song is group SONG of the streams archive (1), read through AssetLoader,
 * whose group holds the header and the first block (the whole stream here); the sound effect is
 * group EFFECT of the sounds archive (29), read whole through StreamBuffer.
 */
package server;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bytedeco.ffmpeg.avcodec.AVCodec;
import org.bytedeco.ffmpeg.avcodec.AVCodecContext;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVIOContext;
import org.bytedeco.ffmpeg.avformat.AVStream;
import org.bytedeco.ffmpeg.avutil.AVFrame;
import org.bytedeco.javacpp.FloatPointer;
import org.bytedeco.javacpp.PointerPointer;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avformat.*;
import static org.bytedeco.ffmpeg.global.avutil.*;

final class Sounds {
	static final int STREAMS = 1, SOUNDS = 29;
	/** The song OP_30 starts after login, and the sound effect of the game screen's sound button. */
	static final int SONG = 0, EFFECT = 0;
	static final int RATE = 22050;

	private Sounds() {
	}

	/** Puts the song and the sound effect into the cache; where FFmpeg does not load, neither is made. */
	static void build(Cache cache) {
		try {
			cache.put(STREAMS, SONG, song());
			cache.put(SOUNDS, EFFECT, jaga(tone(880, 0.5), EFFECT));
		} catch (Throwable e) {
			Servers.log("no song or sound effect: " + e);
		}
	}

	/** The song's file: 8 seconds of a 440 Hz tone. */
	static byte[] song() throws Exception {
		return jaga(tone(440, 8.0), SONG);
	}

	/** A sine tone at RATE, its ends faded over 10 ms (the same on both channels when encoded). */
	static float[] tone(double hertz, double seconds) {
		float[] samples = new float[(int) (RATE * seconds)];
		int fade = RATE / 100;
		for (int k = 0; k < samples.length; k++) {
			double edge = Math.min(1.0, Math.min(k, samples.length - 1 - k) / (double) fade);
			samples[k] = (float) (0.5 * edge * Math.sin(2 * Math.PI * hertz * k / RATE));
		}
		return samples;
	}

	/** The container around the samples' Ogg stream: one block, in the group itself. */
	static byte[] jaga(float[] samples, int group) throws Exception {
		byte[] stream = vorbis(samples);
		Buf b = new Buf().bytes("JAGA".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
		// The third int reaches the ring (SoundMixer.createSizedTexture) as its rate, the fourth as its
		// channels, whatever loadSound's field names (channelCount, loopBlock) say.
		b.i(0).i(samples.length).i(RATE).i(2).i(1);
		b.i(stream.length).i(group);
		return b.bytes(stream).array();
	}

	/**
	 * The samples encoded by FFmpeg's native Vorbis encoder (experimental, so allowed with strict -2)
	 * and muxed by its Ogg muxer into a file deleted again; returns the Ogg bytes.
	 */
	static byte[] vorbis(float[] samples) throws Exception {
		Path file = Files.createTempFile("song", ".ogg");
		AVFormatContext format = new AVFormatContext(null);
		AVCodecContext context = null;
		AVFrame frame = null;
		AVPacket packet = null;
		try {
			check(avformat_alloc_output_context2(format, null, "ogg", file.toString()), "muxer");
			AVCodec codec = avcodec_find_encoder_by_name("vorbis");
			if (codec == null)
				throw new IllegalStateException("FFmpeg has no vorbis encoder");
			AVStream stream = avformat_new_stream(format, null);
			context = avcodec_alloc_context3(codec);
			context.sample_fmt(AV_SAMPLE_FMT_FLTP);
			context.sample_rate(RATE);
			av_channel_layout_default(context.ch_layout(), 2);
			context.time_base().num(1).den(RATE);
			context.strict_std_compliance(FF_COMPLIANCE_EXPERIMENTAL);
			if ((format.oformat().flags() & AVFMT_GLOBALHEADER) != 0)
				context.flags(context.flags() | AV_CODEC_FLAG_GLOBAL_HEADER);
			check(avcodec_open2(context, codec, (PointerPointer) null), "encoder");
			check(avcodec_parameters_from_context(stream.codecpar(), context), "parameters");
			stream.time_base().num(1).den(RATE);
			AVIOContext io = new AVIOContext(null);
			check(avio_open(io, file.toString(), AVIO_FLAG_WRITE), "file");
			format.pb(io);
			check(avformat_write_header(format, (PointerPointer) null), "header");
			packet = av_packet_alloc();
			frame = av_frame_alloc();
			int size = context.frame_size() > 0 ? context.frame_size() : 1024;
			for (int start = 0; start < samples.length; start += size) {
				int n = Math.min(size, samples.length - start);
				av_frame_unref(frame);
				frame.nb_samples(n);
				frame.format(AV_SAMPLE_FMT_FLTP);
				frame.sample_rate(RATE);
				check(av_channel_layout_copy(frame.ch_layout(), context.ch_layout()), "layout");
				check(av_frame_get_buffer(frame, 0), "frame");
				// The same tone on both channels (the encoder takes stereo only).
				new FloatPointer(frame.data(0)).put(samples, start, n);
				new FloatPointer(frame.data(1)).put(samples, start, n);
				frame.pts(start);
				write(format, context, stream, frame, packet);
			}
			write(format, context, stream, null, packet);
			check(av_write_trailer(format), "trailer");
			avio_closep(format.pb());
			return Files.readAllBytes(file);
		} finally {
			if (frame != null)
				av_frame_free(frame);
			if (packet != null)
				av_packet_free(packet);
			if (context != null)
				avcodec_free_context(context);
			avformat_free_context(format);
			Files.deleteIfExists(file);
		}
	}

	/** Sends a frame (null: the end) and writes every packet the encoder has ready. */
	private static void write(AVFormatContext format, AVCodecContext context, AVStream stream, AVFrame frame, AVPacket packet) {
		check(avcodec_send_frame(context, frame), "send");
		while (true) {
			int result = avcodec_receive_packet(context, packet);
			if (result == AVERROR_EAGAIN() || result == AVERROR_EOF)
				return;
			check(result, "receive");
			av_packet_rescale_ts(packet, context.time_base(), stream.time_base());
			packet.stream_index(stream.index());
			check(av_interleaved_write_frame(format, packet), "write");
		}
	}

	private static void check(int result, String step) {
		if (result < 0)
			throw new IllegalStateException("FFmpeg " + step + " failed: " + result);
	}
}
