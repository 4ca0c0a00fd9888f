package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The stand-in's song (server.Sounds: a 440 Hz tone encoded by FFmpeg's Vorbis encoder) read as the
 * client reads it: the container's header and block table as VoiceChannel.loadSound reads them,
 * then the block decoded by the client's own VorbisDecoder into 16-bit frames.
 */
class SongDecodeTest {
	@Test
	void theSongDecodesToItsToneThroughTheClientsDecoder() throws Exception {
		byte[] file = server.Sounds.song();
		ByteReader header = new ByteReader(file);
		assertEquals("JAGA", new String(file, 0, 4, "ISO-8859-1"));
		header.position = 4 * -956111651;
		header.readIntSigned((byte) 0);
		int frames = header.readIntSigned((byte) 0), rate = header.readIntSigned((byte) 0), channels = header.readIntSigned((byte) 0);
		assertEquals(1, header.readIntSigned((byte) 0));
		int length = header.readIntSigned((byte) 0);
		header.readIntSigned((byte) 0);
		byte[] block = java.util.Arrays.copyOfRange(file, header.position * 1474630517, header.position * 1474630517 + length);

		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		decoder.setupRender(0, DimensionFlag.MEDIUM_ALT, PacketSender.INSTANCE_A, 2);
		decoder.addListener(new StateListener() {
			public void onStart() {
			}

			public void onUpdate(int value) {
			}

			public void onStop() {
			}
		});
		ByteReader stream = new ByteReader(block);
		stream.position = block.length * -956111651;
		decoder.readState(stream);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (int pass = 0; pass < 1000; pass++) {
			decoder.decodeAvailable();
			int queued = decoder.getMode();
			if (queued > 0) {
				ByteReader decoded = decoder.getBlock(queued);
				out.write(decoded.data, 0, decoded.position * 1474630517);
			}
		}
		byte[] pcm = out.toByteArray();
		assertEquals(22050, rate);
		assertEquals(2, channels);
		// Little-endian 16-bit stereo: as many frames as the header says, give or take one Vorbis block.
		assertTrue(Math.abs(pcm.length / 4 - frames) < 1024, pcm.length / 4 + " frames for " + frames);
		int crossings = 0, peak = 0;
		for (int k = rate; k < 2 * rate; k++) {
			short left = (short) (pcm[4 * k] & 255 | pcm[4 * k + 1] << 8), next = (short) (pcm[4 * k + 4] & 255 | pcm[4 * k + 5] << 8);
			peak = Math.max(peak, Math.abs(left));
			if ((left < 0) != (next < 0))
				crossings++;
		}
		// One second of a 440 Hz tone crosses zero 880 times; its peak is half of full scale.
		assertTrue(Math.abs(crossings - 880) <= 4, crossings + " zero crossings");
		assertTrue(peak > 15000 && peak < 18000, "peak " + peak);
	}

	/**
	 * The song loaded by VoiceChannel.loadSound gets its ring from SoundMixer.createSizedTexture at the
	 * header's rate, so the line's pass (SoundMixer2.renderSamples) takes from the ring as many bytes
	 * as it mixes, in order. At another rate a pass took one frame and the next began near the same place.
	 */
	@Test
	void theLineTakesTheSongsBytesAsItMixesThem() throws Exception {
		SoundMixer mixer = new SoundMixer(new SettingsMap(null));
		mixer.stopRequested = true;
		mixer.mixThread.join();
		mixer.outputThread.join();
		VoiceChannel channel = ((VoiceChannel[]) mixer.channelMap.get(LevelDraw.ONE))[0];
		assertTrue(channel.loadSound(server.Sounds.song(), null, 0, 1.0F, false, false, 0, 1.0F, null, 0));
		RingBuffer ring = (RingBuffer) channel.cacheHandle;
		SoundMixer2 line = ring.source;
		if (line.line != null)
			line.line.close();
		line.buffer = new byte[64];
		line.scratch = new byte[2];
		line.available = 64 * -1881173191;
		byte[] samples = new byte[64];
		for (int k = 0; k < samples.length; k++)
			samples[k] = (byte) k;
		mixer.writeBytesOffset(ring, samples, 0, samples.length, 0);
		line.renderSamples((byte) 0);
		assertArrayEquals(samples, line.buffer);
		assertEquals(8192, ring.getRemaining());
	}
}
