/*
 * Draws a horizontal progress bar for a widget through ArrayFormatter.toolkit, taking its sizes
 * from the inherited type and its colours from that type cast to ModelDecoder. The fill methods
 * split the inner area in two: a filled part in the style's first colour, sized by computeProgress
 * out of 10000, and an empty part in colour 0. The outline methods draw two nested rectangles, the
 * outer one in the style's second colour and the inner one in colour 0.
 */
package unnamed;

public class BarRenderer extends Widget2
{
	BarRenderer(Archive textureArchive, Archive layoutArchive, ModelDecoder barStyle)
	{
		super(textureArchive, layoutArchive, barStyle);
	}

	@Override
	void drawFrame(boolean flag, int i, int j, int n)
	{
		try
		{
			// computeProgress counts in parts of 10000, so the filled width is progress times bar
			// width divided by 10000. For example, 2500 on a 200-pixel bar gives 50. Multiplying
			// before dividing keeps small progress values from rounding to zero.
			int l = computeProgress(-1840560043) * (type.depth * -1740993303) / 10000;
			ArrayFormatter.toolkit.fillRectangle(i, 2 + j, l, type.sizeY * 1369872141 - 2, ((ModelDecoder) type).first * -1090357419, 0);
			// The empty part starts where the fill ends, so l plus the remainder always equals the
			// full width. At progress 10000 the empty part is 0 wide.
			ArrayFormatter.toolkit.fillRectangle(l + i, j + 2, -1740993303 * type.depth - l, type.sizeY * 1369872141 - 2, 0, 0);
		}
		catch (RuntimeException runtimeexception)
		{
			// A runtime failure is rethrown wrapped with a tag naming this method, as in the other
			// wrapped methods here.
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("adb.i(").append(')')
					.toString());
		}
	}

	@Override
	void drawMarker(boolean flag, int i, int j)
	{
		// The outer rectangle starts 2 pixels left and is 4 wider and 2 taller than the bar, so it
		// frames the fill, which is drawn 2 pixels down. The inner rectangle sits 1 pixel inside
		// it.
		ArrayFormatter.toolkit.drawRectangle(i - 2, j, type.depth * -1740993303 + 4, 2 + type.sizeY * 1369872141,
				((ModelDecoder) type).second * -330673041, 0);
		ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * type.depth + 2, type.sizeY * 1369872141, 0, 0);
	}

	@Override
	void drawBar(boolean flag, int i, int j, byte b)
	{
		try
		{
			// This is the same two-rectangle outline as drawMarker, drawPointer and drawShadow.
			ArrayFormatter.toolkit.drawRectangle(i - 2, j, type.depth * -1740993303 + 4, 2 + type.sizeY * 1369872141,
					((ModelDecoder) type).second * -330673041, 0);
			ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * type.depth + 2, type.sizeY * 1369872141, 0, 0);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("adb.j(").append(')')
					.toString());
		}
	}

	@Override
	void drawFill(boolean flag, int i, int j)
	{
		// This is the same filled and empty split as drawFrame and drawGlow.
		int filled = computeProgress(-258178515) * (type.depth * -1740993303) / 10000;
		ArrayFormatter.toolkit.fillRectangle(i, 2 + j, filled, type.sizeY * 1369872141 - 2,
				((ModelDecoder) type).first * -1090357419, 0);
		ArrayFormatter.toolkit.fillRectangle(filled + i, j + 2, -1740993303 * type.depth - filled, type.sizeY * 1369872141 - 2, 0, 0);
	}

	@Override
	void drawPointer(boolean flag, int i, int j)
	{
		ArrayFormatter.toolkit.drawRectangle(i - 2, j, type.depth * -1740993303 + 4, 2 + type.sizeY * 1369872141,
				((ModelDecoder) type).second * -330673041, 0);
		ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * type.depth + 2, type.sizeY * 1369872141, 0, 0);
	}

	@Override
	void drawShadow(boolean flag, int i, int j)
	{
		ArrayFormatter.toolkit.drawRectangle(i - 2, j, type.depth * -1740993303 + 4, 2 + type.sizeY * 1369872141,
				((ModelDecoder) type).second * -330673041, 0);
		ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * type.depth + 2, type.sizeY * 1369872141, 0, 0);
	}

	@Override
	void drawGlow(boolean flag, int i, int j)
	{
		int filled = computeProgress(-1662056453) * (type.depth * -1740993303) / 10000;
		ArrayFormatter.toolkit.fillRectangle(i, 2 + j, filled, type.sizeY * 1369872141 - 2,
				((ModelDecoder) type).first * -1090357419, 0);
		ArrayFormatter.toolkit.fillRectangle(filled + i, j + 2, -1740993303 * type.depth - filled, type.sizeY * 1369872141 - 2, 0, 0);
	}

	static int	instanceCount;
}
