package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The fonts as ScriptOpcodes.loadMedia loads them: painter and metrics of one id from the glyph
 * sprite archive and the metrics archive (SurfaceCache with the font decoder), then measured and
 * drawn into the software renderer's buffer.
 */
class FontLoadTest {
	static final int BLUE = 0xff0000ff, RED = 0xffff0000, YELLOW = 0xffffff00, BLACK = 0xff000000;

	GfxContext gfx;
	GfxContext savedToolkit;
	SurfaceCache fonts;
	ResourceDecoder decoder = new FontPassDecoder();

	@BeforeEach
	void loadFont() throws IOException {
		gfx = GfxContext.createBackend(0, null, null, null, null, 0, 8, 8);
		gfx.clear(1, BLUE);
		savedToolkit = ArrayFormatter.toolkit;
		ArrayFormatter.toolkit = gfx;
		// Glyphs in cells of 4 x 5, blank but for 'A' (a bar 1 x 4 at (1, 0)) and 'B' (a bar 2 x 1 at (0, 3)).
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int[][] boxes = new int[67][];
		for (int c = 0; c < 67; c++) {
			boxes[c] = c == 'A' ? new int[] { 1, 0, 1, 4 } : c == 'B' ? new int[] { 0, 3, 2, 1 } : new int[] { 0, 0, 1, 1 };
			out.writeByte(0);
			for (int p = 0; p < boxes[c][2] * boxes[c][3]; p++)
				out.writeByte(c == 'A' || c == 'B' ? 1 : 0);
		}
		out.write(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff });
		out.writeShort(4);
		out.writeShort(5);
		out.writeByte(1);
		for (int field = 0; field < 4; field++)
			for (int[] box : boxes)
				out.writeShort(box[field]);
		out.writeShort(67);
		byte[] metrics = new byte[258];
		metrics[' '] = 2;
		metrics['A'] = 3;
		metrics['B'] = 4;
		metrics[256] = 4;
		metrics[257] = 1;
		fonts = new SurfaceCache(StandInArchive.of(5, new Object[] { 0, 0, bytes.toByteArray() }),
				StandInArchive.of(3, new Object[] { 0, 0, metrics }), null);
	}

	@AfterEach
	void restore() {
		ArrayFormatter.toolkit = savedToolkit;
		gfx.restoreState(0);
	}

	@Test
	void aLoadedFontMeasuresAndDrawsColouredShadowedText() {
		RenderPass painter = (RenderPass) fonts.loadFont(decoder, 0, true, true, 0);
		TextMeasurer metrics = fonts.loadFontData(decoder, 0, (byte) 0);
		assertEquals(4, metrics.ascent * 1680598583);
		assertEquals(1, metrics.descent * 1205895535);
		String text = "<col=ff0000>A</col>B";
		assertEquals(7, metrics.measureText(text, 0));

		// Baseline 6 at x 2: the cells' top is row 2; the black shadow is one pixel down and right.
		painter.drawText(text, 2, 6, 0xffff00, 0, 0);
		assertArrayEquals(new int[] { BLUE, BLUE, BLUE, RED, BLUE, BLUE, BLUE, BLUE }, gfx.readPixels(0, 2, 8, 1));
		assertArrayEquals(new int[] { BLUE, BLUE, BLUE, RED, BLACK, YELLOW, YELLOW, BLUE }, gfx.readPixels(0, 5, 8, 1));
		assertArrayEquals(new int[] { BLUE, BLUE, BLUE, BLUE, BLACK, BLUE, BLACK, BLACK }, gfx.readPixels(0, 6, 8, 1));
	}

	@Test
	void wrappedTextIsMeasuredByLinesAndAMissingFontIsNull() {
		TextMeasurer metrics = fonts.loadFontData(decoder, 0, (byte) 0);
		// "AB AB" is 16 wide: at 8 it breaks into two lines of 7.
		assertEquals(7, metrics.measureWidth("AB AB", 8, null, 0));
		assertEquals(16, metrics.measureWidth("AB AB", 0, null, 0));
		assertEquals(4 + 4 + 1, metrics.measureHeight("AB AB", 8, 0, null, (short) 0));
		assertEquals(10 + 10 + 4 + 1, metrics.measureHeight("A<br>B<br>A", 0, 10, null, (short) 0));

		assertNull(fonts.loadFont(decoder, 1, true, true, 0));
	}
}
