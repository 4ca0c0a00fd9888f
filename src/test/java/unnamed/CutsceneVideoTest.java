package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The game screen's video (group 1 of the stand-in's streams archive: Theora, a 660 Hz Vorbis tone,
 * Kate) played as the program plays it: an entry of the video table stepped by the client's
 * per-cycle pass (LocType2.processQueue), its sound through the sink into the client's mixer
 * (AudioSystem.open), whose line is the stand-in sound line's file.
 */
class CutsceneVideoTest {
	@Test
	void theVideoPlaysItsPictureAndToneThroughTheMixerAndEnds() throws Exception {
		Path dir = Files.createTempDirectory("video");
		System.setProperty("sound.line.file", dir.resolve("sound.wav").toString());
		AudioSystem.close();
		AudioSystem.open();
		// The native-library hook the loader sets (GameLoader): every library's stand-in is on the class path.
		if (Platform.platform == null)
			Flag.setHandler(new SoundLoader(null), 0);
		// The video's end runs the script event it reports (ObjectRegistry2.sendSelection) from the scripts archive.
		StandInArchive.Globals saved = new StandInArchive.Globals();
		PacketCodec.sharedSession = StandInArchive.served(15);
		SceneHost video = new SceneHost(4096, StandInArchive.served(1), 1);
		ObjectRegistry2.objects.put(new ChecksumReader(1, video, 255, false), 1);
		double pictureTime = 0;
		long end = System.currentTimeMillis() + 15000;
		try {
			while (ObjectRegistry2.objects.findKeyed(1) != null && System.currentTimeMillis() < end) {
				LocType2.processQueue(0);
				if (video.getTheoraStream((byte) 0) != null)
					pictureTime = Math.max(pictureTime, video.getTheoraStream((byte) 0).getPosition());
				Thread.sleep(20);
			}
		} finally {
			AudioSystem.close();
			saved.restore();
			System.clearProperty("sound.line.file");
		}
		assertTrue(ObjectRegistry2.objects.findKeyed(1) == null, "the video ended");
		assertTrue(pictureTime > 2.5, "the picture stepped to " + pictureTime + " s");
		byte[] wav = Files.readAllBytes(dir.resolve("sound-22050.wav"));
		int crossings = 0, frames = (wav.length - 44) / 4;
		for (int k = 1; k < frames; k++) {
			short before = (short) (wav[40 + 4 * k] & 255 | wav[41 + 4 * k] << 8), now = (short) (wav[44 + 4 * k] & 255 | wav[45 + 4 * k] << 8);
			if (before < 0 && now >= 0)
				crossings++;
		}
		// About 3 s of the 660 Hz tone: 660 upward zero crossings a second.
		assertTrue(frames > 2.5 * 22050 && Math.abs(crossings - 660.0 * frames / 22050) < 10, crossings + " crossings in " + frames + " frames");
	}
}
