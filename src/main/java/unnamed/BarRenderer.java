package unnamed;

public class BarRenderer extends LoadingBar
{
	BarRenderer(Archive textureArchive, Archive layoutArchive, ArgFormatter barStyle)
	{
		super(textureArchive, layoutArchive, barStyle);
	}

	@Override
	void drawFilledBar(boolean flag, int i, int j, int n)
	{
		try
		{
			// Progress is scaled by 10000, so a progress of 2500 on a width of 200 fills 50
			// pixels; the rest of the bar is filled with colour 0.
			int l = getProgress(-1840560043) * (style.width * -1740993303) / 10000;
			// Fills start 2 pixels down and are 2 pixels shorter than the style height, leaving
			// room inside the border.
			ArrayFormatter.toolkit.fillRectangle(i, 2 + j, l, style.height * 1369872141 - 2, ((ArgFormatter) style).fillColor
					* -1090357419, 0);
			ArrayFormatter.toolkit.fillRectangle(l + i, j + 2, -1740993303 * style.width - l, style.height * 1369872141 - 2, 0, 0);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("adb.i(").append(')')
					.toString());
		}
	}

	@Override
	void drawBorder(boolean flag, int i, int j)
	{
		// The outer rectangle sits 2 pixels outside the bar on each side and the inner one 1 pixel
		// outside, forming a two-pixel frame.
		ArrayFormatter.toolkit.drawRectangle(i - 2, j, style.width * -1740993303 + 4, 2 + style.height * 1369872141,
				((ArgFormatter) style).borderColor * -330673041, 0);
		ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * style.width + 2, style.height * 1369872141, 0, 0);
	}

	@Override
	void drawBorderLit(boolean flag, int i, int j, byte b)
	{
		try
		{
			ArrayFormatter.toolkit.drawRectangle(i - 2, j, style.width * -1740993303 + 4, 2 + style.height * 1369872141,
					((ArgFormatter) style).borderColor * -330673041, 0);
			ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * style.width + 2, style.height * 1369872141, 0, 0);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("adb.j(").append(')')
					.toString());
		}
	}

	@Override
	void drawProgress(boolean flag, int i, int j)
	{
		int filled = getProgress(-258178515) * (style.width * -1740993303) / 10000;
		ArrayFormatter.toolkit.fillRectangle(i, 2 + j, filled, style.height * 1369872141 - 2,
				((ArgFormatter) style).fillColor * -1090357419, 0);
		ArrayFormatter.toolkit.fillRectangle(filled + i, j + 2, -1740993303 * style.width - filled, style.height * 1369872141 - 2, 0, 0);
	}

	@Override
	void drawFrame(boolean flag, int i, int j)
	{
		ArrayFormatter.toolkit.drawRectangle(i - 2, j, style.width * -1740993303 + 4, 2 + style.height * 1369872141,
				((ArgFormatter) style).borderColor * -330673041, 0);
		ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * style.width + 2, style.height * 1369872141, 0, 0);
	}

	@Override
	void drawHighlight(boolean flag, int i, int j)
	{
		ArrayFormatter.toolkit.drawRectangle(i - 2, j, style.width * -1740993303 + 4, 2 + style.height * 1369872141,
				((ArgFormatter) style).borderColor * -330673041, 0);
		ArrayFormatter.toolkit.drawRectangle(i - 1, j + 1, -1740993303 * style.width + 2, style.height * 1369872141, 0, 0);
	}

	@Override
	void drawProgressFill(boolean flag, int i, int j)
	{
		int filled = getProgress(-1662056453) * (style.width * -1740993303) / 10000;
		ArrayFormatter.toolkit.fillRectangle(i, 2 + j, filled, style.height * 1369872141 - 2,
				((ArgFormatter) style).fillColor * -1090357419, 0);
		ArrayFormatter.toolkit.fillRectangle(filled + i, j + 2, -1740993303 * style.width - filled, style.height * 1369872141 - 2, 0, 0);
	}

	static int	instanceCount;
}
