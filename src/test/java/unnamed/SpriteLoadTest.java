/*
 * Builds sprite-group bytes by hand, serves them as group 7 of archive 5 through StandInArchive,
 * and decodes them with SpriteDecoder2.loadFrames. Each frame becomes a Sprite2 through
 * getLightBuffer and is drawn into an 8 x 8 renderer that was cleared to BLUE, and rows are read
 * back to check the pixels. One test covers indexed frames with and without alpha; the other
 * covers a direct-colour frame and a group the archive lacks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The loader's sprite path: a sprite group's frames (SpriteDecoder2) made into software sprites and drawn into the int[] buffer. */
class SpriteLoadTest {
	/**
	 * RED has no alpha byte, so the expected pixels OR in 0xff000000; BLUE already carries full
	 * alpha.
	 */
	static final int RED = 0xff0000, BLUE = 0xff0000ff;

	GfxContext gfx;

	@BeforeEach
	void openRenderer() {
		gfx = GfxContext.createBackend(0, null, null, null, null, 0, 8, 8);
		// Every pixel starts BLUE, so any pixel a sprite leaves transparent or does not cover
		// reads back as BLUE.
		gfx.clear(1, BLUE);
	}

	@AfterEach
	void closeRenderer() {
		gfx.restoreState(0);
	}

	@Test
	void framesOfASpriteGroupAreDrawnAtTheirOffsets() throws IOException {
		// Canvas 4 x 4, palette red and black. Frame 0: 2 x 1 at (1, 2), rows; frame 1: 2 x 2 at (0, 0),
		// columns with alpha (red, red at half alpha, transparent, black).
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { 0, 2, 1 });
		out.write(new byte[] { 3, 1, 1, 0, 2, (byte) 0xff, (byte) 0x80, (byte) 0xff, (byte) 0xff });
		out.write(new byte[] { (byte) 0xff, 0, 0, 0, 0, 0 });
		out.writeShort(4);
		out.writeShort(4);
		out.writeByte(2);
		// Frame fields, one value per frame: x offsets 1, 0; y offsets 2, 0; widths 2, 2; heights
		// 1, 2.
		for (int value : new int[] { 1, 0, 2, 0, 2, 2, 1, 2 })
			out.writeShort(value);
		out.writeShort(2);
		Archive sprites = StandInArchive.of(5, new Object[] { 7, 0, bytes.toByteArray() });

		BitBuffer2[] frames = SpriteDecoder2.loadFrames(sprites, 7, 0);
		assertEquals(2, frames.length);
		Sprite2 first = gfx.getLightBuffer(frames[0], true);
		Sprite2 second = gfx.getLightBuffer(frames[1], true);
		// The sprite takes the 4 x 4 canvas size, not its frame's 2 x 1.
		assertEquals(4, first.width());
		assertEquals(4, first.height());
		// Frame 0's offset (1, 2) plus the draw point (2, 3) puts its two pixels, palette entries
		// 2 then 1, at x 3 and 4 of row 5.
		first.draw(2, 3);
		second.draw(0, 0);

		int black = 0xff000001; // black is kept apart from the transparent 0
		// Red at alpha 0x80 over BLUE: red 255 * 128 >> 8 = 127 and blue 255 * 127 >> 8 = 126.
		int halfRed = 0xff000000 | (255 * 0x80 >> 8) << 16 | 255 * 0x7f >> 8;
		int[] row0 = { 0xff000000 | RED, BLUE, BLUE, BLUE, BLUE, BLUE, BLUE, BLUE };
		int[] row1 = { halfRed, black, BLUE, BLUE, BLUE, BLUE, BLUE, BLUE };
		int[] row5 = { BLUE, BLUE, BLUE, black, 0xff000000 | RED, BLUE, BLUE, BLUE };
		assertArrayEquals(row0, gfx.readPixels(0, 0, 8, 1));
		assertArrayEquals(row1, gfx.readPixels(0, 1, 8, 1));
		assertArrayEquals(row5, gfx.readPixels(0, 5, 8, 1));
		// Row 4 lies between frame 1's rows 0 to 1 and frame 0's row 5, so it stays BLUE.
		assertArrayEquals(new int[] { BLUE, BLUE, BLUE, BLUE, BLUE, BLUE, BLUE, BLUE }, gfx.readPixels(0, 4, 8, 1));
	}

	@Test
	void directColourFramesAndMissingGroups() throws IOException {
		// Trailer bit 15 set: one 2 x 1 frame of RGB, the magenta pixel transparent.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { 0, 0, 0, 2, 0, 1, (byte) 0xff, 0, (byte) 0xff, 0, (byte) 0xff, 0 });
		out.writeShort(0x8000 | 1);
		Archive sprites = StandInArchive.of(5, new Object[] { 7, 0, bytes.toByteArray() });

		BitBuffer2[] frames = SpriteDecoder2.loadFrames(sprites, 7, 0);
		assertTrue(frames[0] instanceof FrameImage);
		gfx.getLightBuffer(frames[0], false).draw(3, 3);
		assertArrayEquals(new int[] { BLUE, 0xff00ff00 }, gfx.readPixels(3, 3, 2, 1));

		// The archive holds only group 7, so group 8 yields null rather than an empty array.
		assertNull(SpriteDecoder2.loadFrames(sprites, 8, 0));
	}
}
