package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The song as the program plays it, from the README's two commands with sound.line.file set: after login
 * the session starts it (OP_30), the client loads and decodes it (VoiceChannel.loadSound, VorbisDecoder)
 * into its ring, and the mixer's pass (SoundMixer2) writes it to the line it opened, the stand-in line
 * that keeps what it is given in a WAV file.
 */
class SongDecodeTest {

	@Test
	void theSongReachesTheSoundLineAsItsTone() throws Exception {
		try (StandInRun run = new StandInRun()) {
			run.typeOnLoginScreen("player\tpassword\n");
			assertTrue(run.waitFor("game entered", 60), "logged in: " + run.seen);
			// The line at 22050 Hz (16-bit stereo, after the file's 44-byte header): its second second, once written.
			Path file = run.dir.resolve("sound-22050.wav");
			int rate = 22050, end = 44 + 2 * rate * 4;
			for (int wait = 0; wait < 300 && (!Files.exists(file) || Files.size(file) < end); wait++)
				Thread.sleep(100);
			byte[] wav = Files.readAllBytes(file);
			assertTrue(wav.length >= end, wav.length + " bytes reached the line: " + run.clientLog());
			int crossings = 0;
			for (int k = 44 + rate * 4; k + 4 < end; k += 4)
				if ((wav[k + 1] < 0) != (wav[k + 5] < 0))
					crossings++;
			// A 440 Hz tone crosses zero 880 times a second.
			assertTrue(Math.abs(crossings - 880) <= 4, crossings + " zero crossings in a second");
		}
	}
}
