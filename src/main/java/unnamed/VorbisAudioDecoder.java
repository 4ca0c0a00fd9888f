/*
 * Decodes a Vorbis audio stream from Ogg packets and hands the samples to a ConsoleCommands sink,
 * resampled to the rate in ConstantsHolder.sharedValue. The first three packets go through
 * VorbisInfo.headerIn, and the third also creates the DSP state, the block, the resampler and the
 * sink that every later packet depends on. Each later packet is synthesized, and its PCM output is
 * pulled, converted to shorts, resampled per channel and offered to the sink with a timestamp. The
 * six lifecycle overrides run the same sequence, and the count getters report 0 until a sink
 * exists.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.vorbis.DSPState;
import jagtheora.vorbis.VorbisBlock;
import jagtheora.vorbis.VorbisComment;
import jagtheora.vorbis.VorbisInfo;

public class VorbisAudioDecoder extends OggPacketProcessor {

	ConsoleCommands sink;

	final VorbisComment comment;

	DSPState dspState;

	VorbisBlock block;

	int sampleCount;

	AudioResampler resampler;

	double time;

	final VorbisInfo info;

	@Override
	void finish() {
		// block, dspState and sink are only created by the third header, so they are null-checked
		// here, while comment and info always exist.
		if (null != block)
			block.f();

		if (dspState != null)
			dspState.f();

		comment.f();
		info.f();
		if (null != sink)
			sink.stop((byte) 11);

	}

	@Override
	void submitPacket(OggPacket packet, int dummy) {
		try {
			// The first three packets are Vorbis headers
			if (packetCount * 546164603 < 3) {
				// A negative result from headerIn marks the packet as an invalid header, and that
				// result becomes the exception message.
				int headerResult = info.headerIn(comment, packet);
				if (headerResult < 0) {
					throw new IllegalStateException("" + headerResult);
				}

				if (2 == 546164603 * packetCount) {
					// Only one or two channels are accepted, and anything else stops here before
					// any decoding objects are created.
					if (info.channels > 2 || info.channels < 1)
						throw new RuntimeException("" + info.channels);

					dspState = new DSPState(info);
					block = new VorbisBlock(dspState);
					// The resampler converts from the stream's own rate to sharedValue, so all
					// output sent to the sink uses one rate.
					resampler = new AudioResampler(info.rate, ConstantsHolder.sharedValue);

					sink = new ConsoleCommands(info.channels);
				}
			} else {
				// The block is passed on only when synthesis returns 0, but pcmOut is still called
				// either way.
				if (block.synthesis(packet) == 0)
					dspState.blockIn(block);

				float[][] pcm = dspState.pcmOut(info.channels);
				time = dspState.granuleTime();
				// When the granule time is -1, the time is rebuilt from the samples decoded so
				// far: 44100 samples at a rate of 22050 give 2.0.
				if (-1.0 == time)
					time = (double) ((float) (-1342700925 * sampleCount) / (float) info.rate);

				// read is told that the full length of the first channel's output was consumed,
				// and the same length is added to sampleCount in its scaled form.
				dspState.read(pcm[0].length);
				sampleCount += pcm[0].length * -1327113173;
				ScaledShortGrid page = sink.obtainGrid(pcm[0].length, time);
				Layout.scaleToShorts(pcm, page.grid, -1794358111);

				for (int channel = 0; channel < info.channels; channel++) {
					// Each channel's array in the page is replaced with the resampler's result
					// before the page is offered.
					page.grid[channel] = resampler.resampleChecked(page.grid[channel], 303645574);
				}

				sink.offer(page, -1057796805);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amg.f(" + ')');
		}
	}

	/**
	 * Scales float samples by 16383 into shorts, truncating toward zero, so 0.5 becomes 8191 and
	 * -1.0 becomes -16383. The loop covers samples.length channels but uses output's row lengths,
	 * so output needs at least that many rows and each samples row must be at least as long as the
	 * matching output row. output is filled in place and returned.
	 */
	static short[][] convertToShort(float[][] samples, short[][] output) {
		for (int channel = 0; channel < samples.length; channel++) {
			for (int index = 0; index < output[channel].length; index++) {
				output[channel][index] = (short) (int) (samples[channel][index] * 16383.0F);
			}
		}

		return output;
	}

	VorbisAudioDecoder(OggStreamState state) {
		super(state);
		try {
			// info and comment are created here, which is why the lifecycle overrides call f on
			// them without null checks.
			info = new VorbisInfo();
			comment = new VorbisComment();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amg.<init>(" + ')');
		}
	}

	double getPlaybackTime(byte dummy) {
		try {
			double playbackTime = time;
			if (sink != null) {
				// The sink's progress is preferred, and a negative value falls back to the last
				// decoded time.
				playbackTime = sink.getProgress(-1102520381);
				if (playbackTime < 0.0)
					playbackTime = time;
			}

			// 256 divided by sharedValue is subtracted from whichever time was chosen; with a
			// sharedValue of 25600 that takes off 0.01.
			return playbackTime - (double) (256.0F / ConstantsHolder.sharedValue);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amg.s(" + ')');
		}
	}

	int getBufferedCount(int dummy) {
		try {
			// Returns 0 before the third header has created the sink; getReadyCount and
			// getPendingCount behave the same way.
			return sink == null ? 0 : sink.count(1898761015);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amg.z(" + ')');
		}
	}

	@Override
	void decodeHeader(OggPacket packet) {
		if (packetCount * 546164603 < 3) {
			int headerResult = info.headerIn(comment, packet);
			if (headerResult < 0) {
				throw new IllegalStateException("" + headerResult);
			}

			if (2 == 546164603 * packetCount) {
				if (info.channels > 2 || info.channels < 1)
					throw new RuntimeException("" + info.channels);

				dspState = new DSPState(info);
				block = new VorbisBlock(dspState);
				resampler = new AudioResampler(info.rate, ConstantsHolder.sharedValue);

				sink = new ConsoleCommands(info.channels);
			}
		} else {
			if (block.synthesis(packet) == 0)
				dspState.blockIn(block);

			float[][] pcm = dspState.pcmOut(info.channels);
			time = dspState.granuleTime();
			if (-1.0 == time)
				time = (double) ((float) (-1342700925 * sampleCount) / (float) info.rate);

			dspState.read(pcm[0].length);
			sampleCount += pcm[0].length * -1327113173;
			ScaledShortGrid page = sink.obtainGrid(pcm[0].length, time);
			Layout.scaleToShorts(pcm, page.grid, -1190658007);

			for (int channel = 0; channel < info.channels; channel++) {
				page.grid[channel] = resampler.resampleChecked(page.grid[channel], -906254355);
			}

			sink.offer(page, -651788121);
		}
	}

	public ConsoleCommands getSink(byte dummy) {
		try {
			return sink;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amg.p(" + ')');
		}
	}

	@Override
	void skipGranule(short dummy) {
		try {
			if (null != block)
				block.f();

			if (dspState != null)
				dspState.f();

			comment.f();
			info.f();
			if (null != sink)
				sink.stop((byte) -21);

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amg.d(" + ')');
		}
	}

	@Override
	void initialize() {
		if (null != block)
			block.f();

		if (dspState != null)
			dspState.f();

		comment.f();
		info.f();
		if (null != sink)
			sink.stop((byte) -45);

	}

	@Override
	void reset() {
		if (null != block)
			block.f();

		if (dspState != null)
			dspState.f();

		comment.f();
		info.f();
		if (null != sink)
			sink.stop((byte) -4);

	}

	@Override
	void flush() {
		if (null != block)
			block.f();

		if (dspState != null)
			dspState.f();

		comment.f();
		info.f();
		if (null != sink)
			sink.stop((byte) 42);

	}

	@Override
	void close() {
		if (null != block)
			block.f();

		if (dspState != null)
			dspState.f();

		comment.f();
		info.f();
		if (null != sink)
			sink.stop((byte) 32);

	}

	public ConsoleCommands getSinkField() {
		return sink;
	}

	public ConsoleCommands getSinkRef() {
		return sink;
	}

	public ConsoleCommands getSinkHandle() {
		return sink;
	}

	public ConsoleCommands getSinkInstance() {
		return sink;
	}

	int getReadyCount() {
		return sink == null ? 0 : sink.count(-1315227453);
	}

	int getPendingCount() {
		return sink == null ? 0 : sink.count(113339904);
	}

}
