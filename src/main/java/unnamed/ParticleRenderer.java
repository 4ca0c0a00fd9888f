package unnamed;

/**
 * Opens the option menu: sizes it to the widest of its title and the rows it shows in the menu font
 * (each entry's text, or in a collapsed menu one row a group, as Shader.drawOverlays draws them),
 * centres it on x with its top at y inside the game view, and marks it open (ClientState.subMenuOpen,
 * which InputMode and the menu drawing read). InteractiveRegion calls it again under setPosition
 * once the menu font has loaded, so the size is measured with the real font; a click that comes
 * during a drag calls it later under applyAt.
 */
public class ParticleRenderer {

	static void openContextMenu(int x, int y, short guard) {
		try {
			TextMeasurer metrics = ItemKey.cachedStream;
			// A collapsed menu shows one row a group (InputMode.processClick and the menu drawing).
			int count = ClientState.collapsed ? ClientState.groupCount * 1045064177 : ClientState.entryCount * -508810389;
			// A row is as tall as the band a click on it hits (InputMode.processClick: above the baseline
			// by ascent, below it by descent; without metrics 12 and 3), so the rows touch.
			int rowHeight = metrics != null ? metrics.ascent * 1680598583 + metrics.descent * 1205895535 : 15;
			// Texts are measured in the font the rows are drawn in.
			TextMeasurer font = FontProvider.menuFont(-69556460);
			int width = measure(font, ValueKind.menuTitle.translate(ScriptConstants.language, -886921173));
			if (ClientState.collapsed) {
				// A collapsed menu's rows, as Shader.drawOverlays draws them: a one-entry group as its
				// entry, a larger one as its group row (ShapeSolver.describeNode).
				for (Friend group = (Friend) ClientState.friendList.first((short) 8095); group != null; group = (Friend) ClientState.friendList.next(753346446)) {
					String row = group.size * 623671231 == 1 ? MenuRenderer.rowText((FriendUpdate) group.entries.sentinel.next) : ShapeSolver.describeNode(group, 865339631);
					width = Math.max(width, measure(font, row));
				}
			} else {
				NodeIterator iterator = new NodeIterator(ClientState.menuEntries);
				for (FriendUpdate entry = (FriendUpdate) iterator.first(497328297); entry != null; entry = (FriendUpdate) iterator.next()) {
					width = Math.max(width, measure(font, MenuRenderer.rowText(entry)));
				}
			}
			width += 8;
			int height = (metrics != null ? 26 : 22) + count * rowHeight;
			int viewWidth = UiConstants.viewWidth * 1924549259;
			int viewHeight = ClientState.viewHeight * 1638701253;
			int left = x - width / 2;
			if (left + width > viewWidth) {
				left = viewWidth - width;
			}
			if (left < 0) {
				left = 0;
			}
			int top = y;
			if (top + height > viewHeight) {
				top = viewHeight - height;
			}
			if (top < 0) {
				top = 0;
			}
			MenuState.menuX = left * -1458859993;
			ObjectRegistry2.pendingCount = top * -1496711131;
			EntryRegistry.counter = width * 1702929431;
			MenuSize.menuHeight = height * -1609006995;
			ClientState.rowHeight = rowHeight * 169774581;
			ClientState.useFontMetrics = metrics != null;
			ClientState.subMenuOpen = true;
			Widget.markOverlappingRects(left, top, width, height, -337857261);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ParticleRenderer.openContextMenu(" + ')');
		}
	}

	/** Same as openContextMenu (InteractiveRegion, once the menu font is loaded). */
	static void setPosition(int x, int y, short guard) {
		openContextMenu(x, y, guard);
	}

	/** Same as openContextMenu (ScriptOps2, for a menu press that came during a drag). */
	static void applyAt(int x, int y, short guard) {
		openContextMenu(x, y, guard);
	}

	/** Width of text in the menu font; about 6 pixels a character until the font is loaded. */
	static int measure(TextMeasurer metrics, String text) {
		if (text == null) {
			return 0;
		}
		return metrics != null ? metrics.measure(text, ObjectCache.sharedBlocks, 1676286855) : text.length() * 6;
	}

	/**
	 * The world-map view of an interface component of content type 1400 (WidgetRenderer): the
	 * map's own draw, CollisionCache.drawLoadingScreen, which also stores the view box that the
	 * overview component (content type 1401, ResourceLoader.drawMinimap) outlines. Each draw first
	 * takes one step of the map's load (CollisionCache.updateLoadingStage, which nothing else
	 * calls), so the loading bar moves on and the map is drawn once the stage reaches 100.
	 */
	static void draw(GfxContext gfx, int x, int y, int width, int height, int guard) {
		CollisionCache.updateLoadingStage(gfx, Fonts.large);
		CollisionCache.drawLoadingScreen(gfx, x, y, width, height);
	}

    static void playerNameLogin(ScriptState state, int guard) {
        try {
            ItemKey.runWidgetScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "particlerenderer.c132(" + ')');
        }
    }
}
