package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * On a machine with no sound device, the client's mixer (SoundMixer2) opens the stand-in sound line
 * (stubs/soundline) when sound.line.file names a file, and what its pass mixes reaches that file.
 */
class SoundLineTest {
	@Test
	void theMixersLineWritesItsSamplesToTheNamedFile() throws Exception {
		Path dir = Files.createTempDirectory("line");
		System.setProperty("sound.line.file", dir.resolve("sound.wav").toString());
		SoundMixer2 mixer = null;
		try {
			mixer = new SoundMixer2(null, 22050.0F, 4096);
			assertTrue(mixer.open && mixer.line.getClass().getName().startsWith("soundline."), "the stand-in line opened");
			RingBuffer stream = new RingBuffer(null, mixer, 64, 22050.0F, 16, 2, true, false);
			byte[] samples = { 0x10, 0x27, (byte) 0xf0, (byte) 0xd8, 0x34, 0x12, 0, 0 };
			stream.writeInterleaved(samples, 0, samples.length, (byte) 0);
			mixer.appendSource(stream, 0);
			mixer.refreshAvailable((byte) 0);
			mixer.flushBuffer(0);
			mixer.line.close();
			byte[] wav = Files.readAllBytes(dir.resolve("sound-22050.wav"));
			assertArrayEquals("RIFF".getBytes(), java.util.Arrays.copyOf(wav, 4));
			// 10000, -10000, 4660 and 0, little-endian, after the 44-byte header.
			assertArrayEquals(samples, java.util.Arrays.copyOfRange(wav, 44, wav.length));
		} finally {
			System.clearProperty("sound.line.file");
		}
	}
}
