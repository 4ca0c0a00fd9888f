/*
 * Holds two rectangles tied to a TextureSettings owner and tests whether a point falls in either
 * one; the class also carries two static menu helpers. The three instance tests share one
 * expression: they return true inside the primary rectangle, or else inside the secondary one,
 * with all edges counted as inside. drawEntityMarkers draws a titled menu in two passes,
 * highlights under the mouse first and row texts second. It draws either a flat list of entries or
 * grouped rows with an optional submenu. On the frame when its font finishes loading, it only
 * places the menu and returns.
 */
package unnamed;

public class InteractiveRegion extends LinkedNode {
	/**
	 * These are the bounds of the primary and secondary rectangles. Every side is inclusive,
	 * because the tests compare with >= and <=, so a point on an edge is a hit.
	 */
	int primaryTop;
	int primaryLeft;
	int secondaryTop;
	int primaryBottom;
	int primaryRight;
	int secondaryRight;
	int secondaryLeft;
	int secondaryBottom;
	TextureSettings ownerWidget;

	/**
	 * The secondary rectangle is tried only when the primary test fails. A region that still holds
	 * its constructor bounds matches no point, because its left side lies past its right side.
	 */
	boolean containsPointInRegions(int x, int y, int dummy) {
		try {
			return x >= 839009643 * this.primaryLeft && x <= -461980837 * this.primaryRight && y >= 2007014031 * this.primaryTop && y <= -2143447221 * this.primaryBottom?true:(x >= 211781481 * this.secondaryLeft && x <= 480095099 * this.secondaryRight && y >= -1019436775 * this.secondaryTop && y <= 966539965 * this.secondaryBottom?true:false);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.m(" + ')');
		}
	}

	/**
	 * Gives the same result as containsPointInRegions, but without wrapping runtime exceptions.
	 */
	boolean isInsideBounds(int x, int y) {
		return x >= 839009643 * this.primaryLeft && x <= -461980837 * this.primaryRight && y >= 2007014031 * this.primaryTop && y <= -2143447221 * this.primaryBottom?true:(x >= 211781481 * this.secondaryLeft && x <= 480095099 * this.secondaryRight && y >= -1019436775 * this.secondaryTop && y <= 966539965 * this.secondaryBottom?true:false);
	}

	/**
	 * Gives the same result as containsPointInRegions and isInsideBounds; a change to the hit rule
	 * has to be made in all three.
	 */
	boolean hitTest(int x, int y) {
		return x >= 839009643 * this.primaryLeft && x <= -461980837 * this.primaryRight && y >= 2007014031 * this.primaryTop && y <= -2143447221 * this.primaryBottom?true:(x >= 211781481 * this.secondaryLeft && x <= 480095099 * this.secondaryRight && y >= -1019436775 * this.secondaryTop && y <= 966539965 * this.secondaryBottom?true:false);
	}

	InteractiveRegion(TextureSettings ownerWidget) {
		try {
			// Right and bottom hold Integer.MIN_VALUE, and multiplying it by an odd constant
			// leaves it unchanged; left and top read as Integer.MAX_VALUE, so a new region matches
			// no point.
			this.primaryLeft = -823639875;
			this.primaryRight = -2147483648;
			this.primaryTop = 1505672081;
			this.primaryBottom = -2147483648;
			this.secondaryLeft = 1773831975;
			this.secondaryRight = -2147483648;
			this.secondaryTop = 562877655;
			this.secondaryBottom = -2147483648;
			this.ownerWidget = ownerWidget;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.<init>(" + ')');
		}
	}

	/**
	 * Passes the root loader's borders to InterfaceLayoutChecker.isActive and returns its answer
	 * unchanged.
	 */
	static boolean isOverlayEnabled(int dummy) {
		try {
			return InterfaceLayoutChecker.isActive(SpriteCache.rootLoader.borders, (byte)11);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.m(" + ')');
		}
	}

	static void drawEntityMarkers(GfxContext gfx, int dummy) {
		try {
			// These locals copy the main menu's left, top and width. innerHeight is the menu
			// height less 3 and is passed only to the row-text calls in flat mode.
			int menuX = -1325080681 * MenuState.menuX;
			int menuY = -814605395 * ObjectRegistry2.pendingCount;
			int menuWidth = -728050777 * EntryRegistry.counter;
			int innerHeight = 757565797 * MenuSize.menuHeight - 3;
			// Title-bar height in pixels. The frame, the highlight rows and the text rows all
			// offset by it, so a change here moves all three together.
			int titleHeight = 20;
			// If either cache is empty, the menu font counts as not loaded, and both caches are
			// reloaded together.
			if(EntityList.sharedCache == null || null == ItemKey.cachedStream) {
				EntityList.sharedCache = (RenderPass)StorageAdapter.sharedCache.loadFont(client.fontArchive, 932903785 * FontIds.menuFont, true, true, -2129097108);
				ItemKey.cachedStream = StorageAdapter.sharedCache.loadStream(client.fontArchive, 932903785 * FontIds.menuFont, (byte)48);
				// Only when both loads succeed does this frame place the menu and return without
				// drawing. If either is still null, the code falls through and draws with the
				// fallback font.
				if(null != EntityList.sharedCache && null != ItemKey.cachedStream) {
					FrameTimer.reset((byte) -17);
					// x is the menu's centre, which the opener takes. Example: menuX 100, width 200,
					// viewWidth 250 gives x = 200. Since 300 > 250, x becomes 150 (the menu spans 50 to 250).
					int x = menuX + menuWidth / 2;
					if(x + menuWidth / 2 > 1924549259 * UiConstants.viewWidth) {
						x = 1924549259 * UiConstants.viewWidth - menuWidth / 2;
					}

					if(x < 0) {
						x = 0;
					}

					ParticleRenderer.setPosition(x, -814605395 * ObjectRegistry2.pendingCount, (short)16657);
					return;
				}
			}

			// Uses the loaded menu font when both parts are present; otherwise it uses
			// Utf8Codec.helper.
			RenderPass font;
			if(EntityList.sharedCache != null && null != ItemKey.cachedStream) {
				font = EntityList.sharedCache;
			} else {
				font = Utf8Codec.helper;
			}

			TextMeasurer metrics = FontProvider.menuFont(970611677);
			Flag.drawBarFrame(gfx, -1325080681 * MenuState.menuX, -814605395 * ObjectRegistry2.pendingCount, EntryRegistry.counter * -728050777, 757565797 * MenuSize.menuHeight, titleHeight, font, metrics, ValueKind.menuTitle.translate(ScriptConstants.language, -886921173), 369322281);
			// Highlight opacity starts at 255 and drops by two scaled counters. Example: terms of
			// 200 and 100 give 255 - 300 = -45, which clamps to 0, a fully transparent highlight.
			// The clamp keeps a negative value out of the top byte after the shift by 24.
			int alpha = 255 - 1514960313 * MapRegionLoader.clientCount - 1710322489 * ClientState.fadeOffset;
			if(alpha < 0) {
				alpha = 0;
			}

			int mouseX = FlagSettings.extra.getX(2030528227);
			int mouseY = FlagSettings.extra.getMouseY((byte)39);
			int index;
			int offset;
			int rowY;
			int lineY;
			Friend friend;
			FriendUpdate update;
			// Row highlights under the mouse.
			if(!ClientState.collapsed) {
				index = 0;
				for(update = (FriendUpdate)ClientState.menuEntries.nextNodeO(1562712764); null != update; update = (FriendUpdate)ClientState.menuEntries.pollCursorJ((byte)24)) {
					offset = (ClientState.entryCount * -508810389 - 1 - index) * (-1452673443 * ClientState.rowHeight);
					rowY = menuY + titleHeight + 1 + 1680598583 * metrics.ascent;
					lineY = rowY + offset;
					// A row lights up only when the pointer is strictly inside the menu's width
					// and between the row's ascent and descent lines, and the entry is selectable.
					if(mouseX > -1325080681 * MenuState.menuX && mouseX < -728050777 * EntryRegistry.counter + MenuState.menuX * -1325080681 && mouseY > lineY - metrics.ascent * 1680598583 - 1 && mouseY < lineY + metrics.descent * 1205895535 && update.selectable) {
						gfx.drawPolygon(-1325080681 * MenuState.menuX, lineY - 1680598583 * metrics.ascent, EntryRegistry.counter * -728050777, ClientState.rowHeight * -1452673443, alpha << 24 | MonotonicClock.cameraScale * -1778884199, 1);
					}

					++index;
				}
			} else {
				// Collapsed mode draws one row per Friend group, top-down. A group can be
				// highlighted when it holds more than one entry, or when its single first entry is
				// selectable.
				index = 0;
				for(friend = (Friend)ClientState.friendList.first((short) 12283); null != friend; friend = (Friend)ClientState.friendList.nextNode(2060632030)) {
					offset = index * (-1452673443 * ClientState.rowHeight);
					rowY = offset + (1 + (menuY + titleHeight + 1680598583 * metrics.ascent));
					if(mouseX > -1325080681 * MenuState.menuX && mouseX < MenuState.menuX * -1325080681 + EntryRegistry.counter * -728050777 && mouseY > rowY - metrics.ascent * 1680598583 - 1 && mouseY < rowY + metrics.descent * 1205895535 && (friend.size * 623671231 > 1 || ((FriendUpdate)friend.entries.sentinel.next).selectable)) {
						gfx.drawPolygon(MenuState.menuX * -1325080681, rowY - metrics.ascent * 1680598583, -728050777 * EntryRegistry.counter, -1452673443 * ClientState.rowHeight, alpha << 24 | -1778884199 * MonotonicClock.cameraScale, 1);
					}

					++index;
				}

				// An open submenu gets its own title frame, row highlights and border. It is
				// positioned from its own globals, not from the main menu's locals.
				if(ClientState.subMenu != null) {
					Flag.drawBarFrame(gfx, NodeIterator.submenuX * 542471075, -507919641 * SystemInfo.lastCounter, LinkedListIterator.counter * -981413277, ItemKey.sessionCounter * 1048190529, titleHeight, font, metrics, ClientState.subMenu.name, 369322281);
					int optionIndex = 0;

					FriendUpdate option;
					for(option = (FriendUpdate)ClientState.subMenu.entries.first((short) 1133); option != null; option = (FriendUpdate)ClientState.subMenu.entries.nextNode(-741882229)) {
						rowY = SystemInfo.lastCounter * -507919641 + titleHeight + 1680598583 * metrics.ascent + 1 + -1452673443 * ClientState.rowHeight * optionIndex;
						if(mouseX > 542471075 * NodeIterator.submenuX && mouseX < LinkedListIterator.counter * -981413277 + 542471075 * NodeIterator.submenuX && mouseY > rowY - metrics.ascent * 1680598583 - 1 && mouseY < rowY + metrics.descent * 1205895535 && option.selectable) {
							gfx.drawPolygon(NodeIterator.submenuX * 542471075, rowY - metrics.ascent * 1680598583, LinkedListIterator.counter * -981413277, -1452673443 * ClientState.rowHeight, alpha << 24 | -1778884199 * MonotonicClock.cameraScale, 1);
						}
						++optionIndex;
					}
					LoginWidget.drawFrame(gfx, NodeIterator.submenuX * 542471075, SystemInfo.lastCounter * -507919641, LinkedListIterator.counter * -981413277, ItemKey.sessionCounter * 1048190529, titleHeight, (short)-19532);
				}
			}

			// The main menu border is drawn after every highlight and before any text, so the row
			// texts land over both.
			LoginWidget.drawFrame(gfx, -1325080681 * MenuState.menuX, -814605395 * ObjectRegistry2.pendingCount, -728050777 * EntryRegistry.counter, MenuSize.menuHeight * 757565797, titleHeight, (short)-4559);
			// Row texts.
			if(!ClientState.collapsed) {
				index = 0;
				for(update = (FriendUpdate)ClientState.menuEntries.nextNodeO(1562712764); null != update; update = (FriendUpdate)ClientState.menuEntries.pollCursorJ((byte)24)) {
					offset = menuY + titleHeight + 1680598583 * metrics.ascent;
					rowY = 1 + offset + -1452673443 * ClientState.rowHeight * (-508810389 * ClientState.entryCount - 1 - index);
					// The text colour and the highlight colour are made opaque by OR-ing in a full
					// alpha byte.
					MenuRenderer.drawEntry(mouseX, mouseY, menuX, menuY, menuWidth, innerHeight, rowY, update, font, metrics, ScriptOpcode.sequenceCounter * 2068359537 | -16777216, 304320093 * ClientState.highlightColor | -16777216, (byte)12);
					++index;
				}
			} else {
				index = 0;
				for(friend = (Friend)ClientState.friendList.first((short) -9083); null != friend; friend = (Friend)ClientState.friendList.nextNode(-633708153)) {
					offset = metrics.ascent * 1680598583 + (-814605395 * ObjectRegistry2.pendingCount + titleHeight) + 1 + -1452673443 * ClientState.rowHeight * index;
					// A group of one draws its only entry directly. Larger groups go to
					// BufferReader.drawHighlight, which receives the whole Friend.
					if(1 == friend.size * 623671231) {
						MenuRenderer.drawEntry(mouseX, mouseY, -1325080681 * MenuState.menuX, -814605395 * ObjectRegistry2.pendingCount, -728050777 * EntryRegistry.counter, MenuSize.menuHeight * 757565797, offset, (FriendUpdate)friend.entries.sentinel.next, font, metrics, ScriptOpcode.sequenceCounter * 2068359537 | -16777216, ClientState.highlightColor * 304320093 | -16777216, (byte)12);
					} else {
						BufferReader.drawHighlight(mouseX, mouseY, -1325080681 * MenuState.menuX, -814605395 * ObjectRegistry2.pendingCount, -728050777 * EntryRegistry.counter, MenuSize.menuHeight * 757565797, offset, friend, font, metrics, ScriptOpcode.sequenceCounter * 2068359537 | -16777216, ClientState.highlightColor * 304320093 | -16777216, (byte)0);
					}
					++index;
				}
				// Submenu texts are placed top-down with the same row formula as the submenu
				// highlights above.
				if(ClientState.subMenu != null) {
					int optionIndex = 0;
					for(FriendUpdate option = (FriendUpdate)ClientState.subMenu.entries.first((short) -831); null != option; option = (FriendUpdate)ClientState.subMenu.entries.nextNode(-1852645433)) {
						int optionY = 1680598583 * metrics.ascent + (titleHeight + SystemInfo.lastCounter * -507919641) + 1 + optionIndex * (ClientState.rowHeight * -1452673443);
						MenuRenderer.drawEntry(mouseX, mouseY, NodeIterator.submenuX * 542471075, -507919641 * SystemInfo.lastCounter, -981413277 * LinkedListIterator.counter, ItemKey.sessionCounter * 1048190529, optionY, option, font, metrics, ScriptOpcode.sequenceCounter * 2068359537 | -16777216, ClientState.highlightColor * 304320093 | -16777216, (byte)12);
						++optionIndex;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afw.bc(" + ')');
		}
	}
}
