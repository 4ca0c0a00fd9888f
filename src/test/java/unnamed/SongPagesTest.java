package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The song's decoder (VorbisDecoder) over an Ogg stream whose packet goes on from one page to the
 * next (its last lacing value 255, the next page flagged as continued), as Ogg allows anywhere: it
 * decodes as the same stream with the packet whole. The stream is the stand-in's own tone
 * (server.Sounds, package-private, reached by reflection).
 */
class SongPagesTest {

	static byte[] decode(byte[] ogg) {
		VorbisDecoder decoder = new VorbisDecoder(100.0F);
		decoder.setupRender(0, DimensionFlag.MEDIUM_ALT, PacketSender.INSTANCE_A, 2);
		ByteReader chunk = new ByteReader(ogg);
		chunk.position = ogg.length * -956111651;
		decoder.readState(chunk);
		decoder.advance();
		ByteReader out = decoder.getBlock(decoder.queuedFrameCount());
		return Arrays.copyOf(out.data, out.position * 1474630517);
	}

	/** The stream with its second page (the comment and setup headers) cut in two inside the setup header. */
	static byte[] splitSecondPage(byte[] ogg) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int p = 0, n = 0; p < ogg.length; n++) {
			int segments = ogg[p + 26] & 0xff, length = 0;
			for (int i = 0; i < segments; i++)
				length += ogg[p + 27 + i] & 0xff;
			if (n == 1) {
				// The first page ends after the first 255 lacing value, inside a packet.
				int cut = 0, firstLength = 0;
				while ((ogg[p + 27 + cut] & 0xff) < 255)
					cut++;
				cut++;
				for (int i = 0; i < cut; i++)
					firstLength += ogg[p + 27 + i] & 0xff;
				page(out, ogg, p, 0, p + 27, cut, p + 27 + segments, firstLength);
				page(out, ogg, p, 1, p + 27 + cut, segments - cut, p + 27 + segments + firstLength, length - firstLength);
			} else
				out.write(ogg, p, 27 + segments + length);
			p += 27 + segments + length;
		}
		return out.toByteArray();
	}

	/** A page with the given page's header, the header type flags and the given lacing values and body. */
	static void page(ByteArrayOutputStream out, byte[] ogg, int header, int flags, int table, int segments, int body, int length) {
		byte[] fixed = Arrays.copyOfRange(ogg, header, header + 27);
		fixed[5] = (byte) flags;
		fixed[26] = (byte) segments;
		out.write(fixed, 0, 27);
		out.write(ogg, table, segments);
		out.write(ogg, body, length);
	}

	@Test
	void aPacketGoingOnOnTheNextPageDecodesAsWhole() throws Exception {
		Class<?> sounds = Class.forName("server.Sounds");
		Method vorbis = sounds.getDeclaredMethod("vorbis", float[].class), tone = sounds.getDeclaredMethod("tone", double.class, double.class);
		vorbis.setAccessible(true);
		tone.setAccessible(true);
		byte[] ogg = (byte[]) vorbis.invoke(null, tone.invoke(null, 440.0, 1.0));
		byte[] whole = decode(ogg);
		assertTrue(whole.length > 0, "the stream as made decodes");
		assertArrayEquals(whole, decode(splitSecondPage(ogg)));
	}
}
