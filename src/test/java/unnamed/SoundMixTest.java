package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The software mixer's pass (SoundMixer2.renderSamples, run by the mixer thread's flushBuffer):
 * the streams a sound's channel writes (RingBuffer, as SoundMixer.createSizedTexture makes them:
 * 16-bit stereo) are summed into the line's buffer. No device is needed: the line's buffer and
 * room are set here as an opened line sets them.
 */
class SoundMixTest {
	SoundMixer2 line;

	@BeforeEach
	void openLine() {
		line = new SoundMixer2(null, 44100.0F, 32);
		if (line.line != null)
			line.line.close(); // a machine with a sound device: nothing is written to it
		line.buffer = new byte[32];
		line.scratch = new byte[2];
	}

	/** A stream at rate into the line, holding the given 16-bit samples (little-endian, left and right in turn). */
	RingBuffer stream(float rate, int... samples) {
		RingBuffer stream = new RingBuffer(null, line, 64, rate, 16, 2, true, false);
		byte[] bytes = new byte[samples.length * 2];
		for (int k = 0; k < samples.length; k++) {
			bytes[2 * k] = (byte) samples[k];
			bytes[2 * k + 1] = (byte) (samples[k] >> 8);
		}
		stream.writeInterleaved(bytes, 0, bytes.length, (byte) 0);
		line.appendSource(stream, 0);
		return stream;
	}

	short[] mixed(int count) {
		short[] out = new short[count];
		for (int k = 0; k < count; k++)
			out[k] = (short) (line.buffer[2 * k] & 0xff | line.buffer[2 * k + 1] << 8);
		return out;
	}

	@Test
	void streamsAreSummedAndClampedIntoTheLine() {
		line.available = 32 * -1881173191;
		RingBuffer first = stream(44100.0F, 1000, 30000, -20000, 5);
		RingBuffer second = stream(44100.0F, -3000, 10000, -20000, 7, 99, 99);
		line.renderSamples((byte) 0);
		// The pass covers what every stream holds (4 samples); the longer one keeps its last 2.
		assertArrayEquals(new short[] { -2000, Short.MAX_VALUE, Short.MIN_VALUE, 12, 0 }, mixed(5));
		assertEquals(64, first.getRemaining());
		assertEquals(64 - 4, second.getRemaining());
	}

	@Test
	void aHalfRateStreamIsInterpolatedUpToTheLineRate() {
		// Room for 4 stereo frames; the 22050 stream's 2 frames in them, and the next frame
		// (1500, -5000) the last one leans on.
		line.available = 16 * -1881173191;
		RingBuffer half = stream(22050.0F, 1000, -1000, 2000, -3000, 1500, -5000);
		line.renderSamples((byte) 0);
		assertArrayEquals(new short[] { 1000, -1000, 1500, -2000, 2000, -3000, 1750, -4000, 0 }, mixed(9));
		assertEquals(64 - 4, half.getRemaining());
	}
}
