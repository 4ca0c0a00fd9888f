/*
 * Each InputMode instance carries two flags, a menu flag and a target flag, read through several
 * equivalent getters. The static constants cover three combinations: neither flag, menu only, and
 * both. The class also hosts static helpers: script operations that push values onto a
 * ScriptState's int stack, a cache reset, and a reader for span definitions. Its largest helper,
 * processClick, reorders the right-click menu entries each time it runs. With a menu open, it acts
 * on the click or hover position inside that menu; with none open, it chooses between opening the
 * menu and running one of its default entries.
 */
package unnamed;

public class InputMode {

	/**
	 * Whether this mode involves a menu. It is set in the constructor and returned by
	 * isMenuActive, isMenu and menuEnabled.
	 */
	boolean hasMenu;
	/**
	 * Whether this mode also has a target; returned by hasTargetAt, isDynamic and isTarget.
	 */
	boolean hasTarget;
	public static final InputMode noneBase;
	public static final InputMode rightClickMenu;
	public static final InputMode noneDefault;
	public static final InputMode leftClickMenu;
	public static final InputMode noneIdle;
	static final InputMode hoverMenu;
	static final InputMode fullSelect;
	static final InputMode menuAndTarget;
	/** Tags of the server messages queued after login: lobby entry and game entry (see JobQueue). */
	public static final InputMode lobby = new InputMode(false, false);
	public static final InputMode game = new InputMode(false, false);

	static {
		// No constant has a target without a menu. Five constants have neither flag (noneBase,
		// noneDefault, noneIdle, lobby, game), three have only the menu flag, and fullSelect and
		// menuAndTarget have both.
		noneBase = new InputMode(false, false);
		rightClickMenu = new InputMode(true, false);
		noneDefault = new InputMode(false, false);
		leftClickMenu = new InputMode(true, false);
		noneIdle = new InputMode(false, false);
		hoverMenu = new InputMode(true, false);
		fullSelect = new InputMode(true, true);
		menuAndTarget = new InputMode(true, true);
	}

	InputMode(boolean m, boolean t) {
		try {
			hasMenu = m;
			hasTarget = t;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.<init>(").append(')').toString());
		}
	}

	/**
	 * The argument is ignored; the result is the menu flag alone.
	 */
	boolean isMenuActive(int i) {
		try {
			return hasMenu;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.m(").append(')').toString());
		}
	}

	public boolean hasTargetAt(int i) {
		try {
			return hasTarget;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.f(").append(')').toString());
		}
	}

	/** Same as hasTargetAt: the second flag, under which zone updates may place things outside the scene's bounds. */
	public boolean isDynamic(int i) {
		return hasTargetAt(i);
	}

	public boolean isTarget() {
		return hasTarget;
	}

	boolean isMenu() {
		return hasMenu;
	}

	boolean menuEnabled() {
		return hasMenu;
	}

	static final void pushVarpValue(ScriptState state, int i) {
		try {
			// Pops an id, looks up its EntityState and pushes its scaled altSoundId into the freed
			// slot, leaving the depth unchanged.
			EntityState entitystate = ParamUtil.lookup(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 1951310284);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1428089601 * entitystate.altSoundId;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.ss(").append(')').toString());
		}
	}

	static final void pushWorldIndex(ScriptState state, int i) {
		try {
			// Pushes the pool's scaled combatLevel without popping anything, so the stack grows by
			// one entry.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 2030528227 * GameEngine.pool.combatLevel;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.vb(").append(')').toString());
		}
	}

	/**
	 * Pops an id and pushes 1 if the lookup table holds an entry for it, else 0. A null table
	 * counts as "absent" rather than failing.
	 * The table is the world map's element table (CollisionCache.spriteCache, named under the class's
	 * other name PlayerModelCache here): ItemWarning.syncCachedWidget sets it, as EntryRegistry's op
	 * sets modelCache and LinkedListIterator.pushComponentExists reads that one.
	 */
	static final void pushWidgetExists(ScriptState state, int i) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (CollisionCache.spriteCache != null) {
				LinkedNode linkednode = CollisionCache.spriteCache.get(id);
				// Both branches push into the slot the pop freed, so the depth is unchanged
				// whether or not the table exists.
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = linkednode != null ? 1 : 0;
			} else
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.ahh(").append(')').toString());
		}
	}

	public static void flushQueue(int i) {
		try {
			// Holding the cache's own monitor keeps resetChecked from running alongside any other
			// code that synchronizes on the same cache.
			synchronized (ModelFactory.modelCache) {
				ModelFactory.modelCache.resetChecked(1275949640);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.k(").append(')').toString());
		}
	}

	static void processClick(byte byte0) {
		try {
			// While a cutscene id of zero or above is set, the menu is neither reordered nor acted
			// on.
			if (1540053317 * client.cutsceneId >= 0)
				return;
			TextMeasurer textmeasurer = FontProvider.menuFont(-69556460);
			// The collapse choice is recomputed only while no sub-menu is open, so it stays fixed
			// while one is shown. Example in fixed-font mode: padding 22, row height 15 and 10
			// entries give 22 + 150 = 172, so a view height of 160 collapses the menu even with no
			// entry limit set.
			if (!ClientState.subMenuOpen) {
				int padding = (ClientState.useFontMetrics ? 26 : 22);
				// collapse when the entry limit is reached or the menu would be too tall
				if (ClientState.collapseThreshold * -1575072325 != -1
						&& -508810389 * ClientState.entryCount >= -1575072325 * ClientState.collapseThreshold
						|| (padding + ((-1452673443 * ClientState.rowHeight)
								* (ClientState.entryCount * -508810389)) > ClientState.viewHeight * 1638701253))
					ClientState.collapsed = true;
				else
					ClientState.collapsed = false;
			}
			// Both staging lists are emptied first so that nodes left from an earlier pass are not
			// appended again.
			ClientState.normalEntries.drainNodes((byte) 76);
			ClientState.deferredEntries.drainNodes((byte) 32);
			FriendUpdate friendupdate = (FriendUpdate) ClientState.menuEntries.nextNodeO(1562712764);
			for (; friendupdate != null; friendupdate = (FriendUpdate) ClientState.menuEntries.pollCursorJ((byte) 24)) {
				int type = friendupdate.opcode * -1269690691;
				// Only entries whose type is below 1000 are unlinked and restaged; other entries
				// stay in menuEntries untouched.
				if (type < 1000) {
					friendupdate.unlinkGuarded(65280);
					// these entry types are moved behind all others
					if (type == 59 || 2 == type || type == 8 || type == 17 || 15 == type || 16 == type
							|| type == 58) {
						ClientState.deferredEntries.linkLast(friendupdate, (byte) 3);
					} else
						ClientState.normalEntries.linkLast(friendupdate, (byte) 3);
				}
			}
			// Staged normal entries are re-added to menuEntries before the deferred ones.
			ClientState.normalEntries.appendTo(ClientState.menuEntries, 350386988);
			ClientState.deferredEntries.appendTo(ClientState.menuEntries, -2042859407);
			// With one entry or none, no primary, top or secondary entry is kept, so a plain click
			// runs no entry.
			if (-508810389 * ClientState.entryCount > 1) {
				// The primary entry is the list's last (the top row; entries are added least important
				// first). With swapping on and more than two entries, it is the one before the last.
				if ((MenuSettings.isSwapEnabled(891269147) && (ClientState.entryCount * -508810389 > 2)))
					MessageHolder.primaryEntry = (FriendUpdate) ClientState.menuEntries.head.previous.previous;
				else
					MessageHolder.primaryEntry = (FriendUpdate) ClientState.menuEntries.head.previous;
				// The top entry is the last node, whether or not swapping moved the primary
				// choice.
				LobbyController.topEntry = (FriendUpdate) ClientState.menuEntries.head.previous;
				// The secondary entry is the node just below the top and exists only with three or
				// more entries.
				if (ClientState.entryCount * -508810389 > 2)
					MenuShortcuts.secondaryEntry = (FriendUpdate) (((LinkedNode) LobbyController.topEntry).previous);
				else
					MenuShortcuts.secondaryEntry = null;
			} else {
				MessageHolder.primaryEntry = null;
				LobbyController.topEntry = null;
				MenuShortcuts.secondaryEntry = null;
			}
			// A queued click takes precedence. Without one, the current pointer position is used,
			// so the same code handles both clicks and hovering.
			Tile click = (Tile) client.clickQueue.nextFromHead(1562712764);
			int mouseX;
			int mouseY;
			if (click != null) {
				mouseX = click.getX(-1162325428);
				mouseY = click.getY(3613003);
			} else {
				mouseX = ScreenMetrics.input.getX(2030528227);
				mouseY = ScreenMetrics.input.getY((byte) -52);
			}
			if (ClientState.subMenuOpen) {
				// When the overlay check passes for this click, the code selects a row; otherwise
				// it only tracks hovering and closing.
				if (DefinitionLoader.canInteract(SpriteCache.rootLoader.overlays, click, -1438607423)) {
					if ((null != ClientState.subMenu && mouseX >= 542471075 * NodeIterator.submenuX
							&& mouseX <= -981413277 * LinkedListIterator.counter + NodeIterator.submenuX * 542471075
							&& mouseY >= -507919641 * SystemInfo.lastCounter
							&& mouseY <= -507919641 * SystemInfo.lastCounter + 1048190529 * ItemKey.sessionCounter)) {
						int hovered = -1;
						// Finds the row under the pointer. The loop does not stop on a match, so a
						// later matching row wins. Fixed-font example: sub-menu top 100, row
						// height 15 and row 2 give rowY 161 and a hit band strictly between 148
						// and 163.
						for (int row = 0; row < ClientState.subMenu.size * 623671231; row++) {
							if (ClientState.useFontMetrics) {
								int rowY = (1 + ((ClientState.rowHeight * -1452673443 * row) + 20
										+ -507919641 * SystemInfo.lastCounter + 1680598583 * textmeasurer.ascent));
								if (mouseY > rowY - 1680598583 * textmeasurer.ascent - 1
										&& mouseY < rowY + 1205895535 * textmeasurer.descent)
									hovered = row;
							} else {
								int rowY = (row * (ClientState.rowHeight * -1452673443)
										+ ((-507919641 * SystemInfo.lastCounter) + 31));
								if (mouseY > rowY - 13 && mouseY < rowY + 3)
									hovered = row;
							}
						}
						if (hovered != -1) {
							// Walks the sub-menu's entries to the hovered position and runs that
							// entry.
							int index = 0;
							CircularListIterator circularlistiterator = new CircularListIterator(ClientState.subMenu.entries);
							FriendUpdate entry = (FriendUpdate) circularlistiterator.first((byte) 31);
							for (; entry != null; entry = (FriendUpdate) circularlistiterator
									.next()) {
								if (index == hovered) {
									ScriptOpcodes5.handleMenuAction(entry, mouseX, mouseY, 2077693491);
									break;
								}
								index++;
							}
						}
						// The menu closes after any click inside the sub-menu box, whether or not
						// a row was hit.
						FrameTimer.reset((byte) 49);
					} else if (mouseX >= -1325080681 * MenuState.menuX
							&& mouseX <= EntryRegistry.counter * -728050777 + MenuState.menuX * -1325080681
							&& mouseY >= ObjectRegistry2.pendingCount * -814605395
							&& mouseY <= MenuSize.menuHeight * 757565797 + ObjectRegistry2.pendingCount * -814605395) {
						// In collapsed mode each row is a group from friendList, and choosing a
						// row runs the group's first entry. Here the menu closes only when a row
						// matched.
						if (ClientState.collapsed) {
							int hovered = -1;
							for (int row = 0; row < ClientState.groupCount * 1045064177; row++) {
								if (ClientState.useFontMetrics) {
									int rowY = (1 + ((ObjectRegistry2.pendingCount * -814605395) + 20 + 1680598583 * textmeasurer.ascent)
											+ (row * (-1452673443 * ClientState.rowHeight)));
									if (mouseY > rowY - 1680598583 * textmeasurer.ascent - 1
											&& mouseY < rowY + 1205895535 * textmeasurer.descent) {
										hovered = row;
										break;
									}
								} else {
									int rowY = (31
											+ (ObjectRegistry2.pendingCount * -814605395 + row * (-1452673443 * ClientState.rowHeight)));
									if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
										hovered = row;
										break;
									}
								}
							}
							if (-1 != hovered) {
								int index = 0;
								CircularListIterator circularlistiterator = new CircularListIterator(
										ClientState.friendList);
								Friend friend = (Friend) circularlistiterator.first((byte) -38);
								for (/**/; null != friend; friend = ((Friend) circularlistiterator.next())) {
									if (hovered == index) {
										ScriptOpcodes5.handleMenuAction((FriendUpdate) (friend.entries.sentinel.next), mouseX, mouseY,
												2077693491);
										FrameTimer.reset((byte) -84);
										break;
									}
									index++;
								}
							}
						} else {
							int hovered = -1;
							// Rows count from the bottom: entry r is drawn at slot entryCount - 1
							// - r. With 4 entries, the first list entry (r = 0) sits in the lowest
							// slot, 3, which is why the list's last node is the top row.
							for (int row = 0; row < -508810389 * ClientState.entryCount; row++) {
								if (ClientState.useFontMetrics) {
									int rowY = (ObjectRegistry2.pendingCount * -814605395 + 20) + 1680598583 * textmeasurer.ascent + 1
											+ (ClientState.rowHeight * -1452673443)
													* (-508810389 * ClientState.entryCount - 1 - row);
									if (mouseY > rowY - 1680598583 * textmeasurer.ascent - 1
											&& mouseY < textmeasurer.descent * 1205895535 + rowY)
										hovered = row;
								} else {
									int rowY = (31 + ObjectRegistry2.pendingCount * -814605395 + ((-508810389 * ClientState.entryCount - 1
											- row) * (-1452673443 * ClientState.rowHeight)));
									if (mouseY > rowY - 13 && mouseY < 3 + rowY)
										hovered = row;
								}
							}
							if (hovered != -1) {
								int index = 0;
								NodeIterator iterator = new NodeIterator(ClientState.menuEntries);
								FriendUpdate entry = ((FriendUpdate) iterator.first((497328297)));
								for (/**/; entry != null; entry = (FriendUpdate) iterator.next()) {
									if (index == hovered) {
										ScriptOpcodes5.handleMenuAction(entry, mouseX, mouseY, 2077693491);
										break;
									}
									index++;
								}
							}
							// Unlike the collapsed branch, this one closes the menu after any
							// click inside its box.
							FrameTimer.reset((byte) 78);
						}
					}
				} else {
					boolean bool = false;
					// Without the overlay check, the sub-menu stays open while the pointer is
					// within 10 pixels of its box and is released once the pointer leaves that
					// margin.
					if (null != ClientState.subMenu) {
						if (mouseX >= 542471075 * NodeIterator.submenuX - 10
								&& mouseX <= (NodeIterator.submenuX * 542471075 + -981413277 * LinkedListIterator.counter + 10)
								&& mouseY >= -507919641 * SystemInfo.lastCounter - 10
								&& mouseY <= (10 + (-507919641 * SystemInfo.lastCounter + 1048190529 * ItemKey.sessionCounter)))
							bool = true;
						else
							BinaryFlagState.releaseInterface((byte) 69);
					}
					if (false == bool) {
						// The main menu uses the same 10-pixel margin; moving beyond it closes the
						// whole menu through reset.
						if (mouseX >= -1325080681 * MenuState.menuX - 10
								&& mouseX <= (10 + (-728050777 * EntryRegistry.counter + MenuState.menuX * -1325080681))
								&& mouseY >= -814605395 * ObjectRegistry2.pendingCount - 10
								&& mouseY <= (757565797 * MenuSize.menuHeight + -814605395 * ObjectRegistry2.pendingCount + 10)) {
							// Hovering a collapsed group with more than one entry lays out its
							// sub-menu at the hovered row's top edge; in fixed-font mode, rowY 161
							// gives a top of 148.
							if (ClientState.collapsed) {
								int hovered = -1;
								int hoveredTop = -1;
								for (int row = 0; row < 1045064177 * ClientState.groupCount; row++) {
									if (ClientState.useFontMetrics) {
										int rowY = (1
												+ ((ObjectRegistry2.pendingCount * -814605395 + 20) + 1680598583 * textmeasurer.ascent)
												+ (ClientState.rowHeight * -1452673443) * row);
										if (mouseY > rowY - 1680598583 * textmeasurer.ascent - 1
												&& mouseY < rowY + 1205895535 * textmeasurer.descent) {
											hovered = row;
											hoveredTop = rowY - 1680598583 * textmeasurer.ascent - 1;
											break;
										}
									} else {
										int rowY = (31 + -814605395 * ObjectRegistry2.pendingCount
												+ (ClientState.rowHeight * -1452673443) * row);
										if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
											hovered = row;
											hoveredTop = rowY - 13;
											break;
										}
									}
								}
								if (-1 != hovered) {
									int index = 0;
									CircularListIterator circularlistiterator = new CircularListIterator(
											ClientState.friendList);
									Friend friend = ((Friend) circularlistiterator.first((byte) -44));
									for (/**/; null != friend; friend = (Friend) circularlistiterator.next()) {
										if (hovered == index) {
											if (623671231 * friend.size > 1)
												SettingsMap.layoutTooltip(friend, hoveredTop, 1737917765);
											break;
										}
										index++;
									}
								}
							}
						} else
							FrameTimer.reset((byte) -73);
					}
				}
			} else {
				// With no menu open, three checks of the click against different sprite sets
				// decide between the primary entry, the secondary entry and opening the menu.
				boolean primaryAction = DefinitionLoader.canInteract(SpriteCache.rootLoader.backgrounds, click, 1135987912);
				boolean secondaryAction = DefinitionLoader.canInteract(SpriteCache.rootLoader.icons, click, 118014275);
				boolean menuAction = DefinitionLoader.canInteract(SpriteCache.rootLoader.cursors, click, -845202671);
				// A primary or secondary click is promoted to opening the menu in two cases: click
				// mode is 1 with more than two entries, or checkAuthStatus returns true.
				if ((primaryAction || secondaryAction)
						&& (client.clickMode * -789023509 == 1 && ClientState.entryCount * -508810389 > 2
								|| Coordinate2.checkAuthStatus(1418279309)))
					menuAction = true;
				if (menuAction && ClientState.entryCount * -508810389 > 0) {
					// The menu opens at once only when nothing is being dragged and the drag tick
					// count is zero; otherwise clickState records the request.
					if ((null == client.draggedComponent && 0 == client.dragTicks * 1005978289))
						ParticleRenderer.openContextMenu(mouseX, mouseY, (short) -366);
					else
						ClientState.clickState = 1000689046;
				} else if (secondaryAction) {
					if (null != MenuShortcuts.secondaryEntry)
						ScriptOpcodes5.handleMenuAction(MenuShortcuts.secondaryEntry, mouseX, mouseY, 2077693491);
				} else if (primaryAction) {
					// During a drag, the primary entry is parked in DragTarget.entry with a click
					// state instead of being run. With no primary entry at all, the click cancels
					// the pending action only when cancelOnEmptyClick is set.
					if (null != MessageHolder.primaryEntry) {
						if (null != client.draggedComponent || client.dragTicks * 1005978289 > 0) {
							ClientState.clickState = 500344523;
							DragTarget.entry = MessageHolder.primaryEntry;
						} else {
							ScriptOpcodes5.handleMenuAction(MessageHolder.primaryEntry, mouseX, mouseY, 2077693491);
						}
					} else if (client.cancelOnEmptyClick)
						ClientTasks.cancelPendingAction((byte) -1);
				}
				// Once no drag is in progress, the parked click state and entry are cleared, so
				// they persist only while dragging.
				if (null == client.draggedComponent && 0 == 1005978289 * client.dragTicks) {
					ClientState.clickState = 0;
					DragTarget.entry = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.n(").append(')').toString());
		}
	}

	static SpanDefinition readSpan(ByteReader reader, int i) {
		try {
			// Reads start, end and a count, then that many ints. After the two leading ints the
			// layout matches readIntArray's, and a negative count throws inside the wrapper.
			int start = reader.readIntSigned((byte) 78);
			int end = reader.readIntSigned((byte) -63);
			int count = reader.readIntSigned((byte) 51);
			int[] is = new int[count];
			for (int index = 0; index < count; index++)
				is[index] = reader.readIntSigned((byte) 9);
			return new SpanDefinition(start, end, is);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("oz.x(").append(')').toString());
		}
	}
}
