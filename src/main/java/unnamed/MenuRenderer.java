package unnamed;

/**
 * Draws the rows of the right-click menu (Shader.drawOverlays): one entry per row, the same way
 * BufferReader.drawHighlight draws a group row, with the entry's option text.
 */
public class MenuRenderer {

	/**
	 * Draws entry's row text (rowText) 3 right of x at baseline y, in hoverColor while
	 * the mouse is inside the row (strictly inside, as drawHighlight tests), else in color.
	 */
	static void drawEntry(int mouseX, int mouseY, int x, int menuY, int width, int menuHeight, int y, FriendUpdate entry, RenderPass renderer, TextMeasurer font, int color, int hoverColor, byte guard) {
		try {
			if (mouseX > x && mouseX < x + width && mouseY > y - 1680598583 * font.ascent - 1 && mouseY < y + font.descent * 1205895535) {
				color = hoverColor;
			}

			renderer.drawText(rowText(entry), 3 + x, y, color, 0, client.menuTextOptions, AssetLoader.totalUpdates, ObjectCache.sharedBlocks, Pen.sprites, 1191607392);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MenuRenderer.drawEntry(" + ')');
		}
	}

	/**
	 * An entry's row text: its name (DefinitionCache.buildName) and the icon tags of its target
	 * (ModelDecoder.resolveIconIds), as PipeBuffer.measureLabelSize measures a row and the hover
	 * text (SoundEffects) shows the entry.
	 */
	static String rowText(FriendUpdate entry) {
		String text = DefinitionCache.buildName(entry, 0);
		int[] iconIds = ModelDecoder.resolveIconIds(entry, 0);
		return iconIds != null ? text + Category.buildIconTags(iconIds, 0) : text;
	}
}
