/*
 * Gathers static client helpers: script operations that pop int arguments from a ScriptState's
 * intStack and push results back, a session reset, a two-value outgoing message, per-frame
 * connection keep-alives, colour tags, HSL palette building and end-of-frame widget and cursor
 * state. The stack operations share one pattern: the stored intStackSize is changed by a fixed
 * step and multiplied by a fixed constant to give the index, so a pop reads at the lowered size
 * and a push writes one below the raised size. Runtime errors inside the wrapped methods are
 * rethrown through ExceptionWrapper with a short tag.
 */
package unnamed;

import java.awt.Canvas;
import java.io.IOException;

public class ClientOps {
	public static GfxContext create(Canvas target, DefinitionLoader defLoader, ModelSource modelSource, int width, int height) {
		return new GraphicsContext(target, defLoader, modelSource, width, height);
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ClientOps() throws Throwable {
		throw new Error();
	}
	
	static final void updateSlot(ScriptState scriptState, int dummy) {
		try {
			// Pops one int; any non-zero value sets the option to 1 and zero sets it to 0, and
			// commit runs only after the option is set.
			int flag = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
			ObjectDefinition.options.setOption(ObjectDefinition.options.arenaState, flag != 0 ? 1 : 0, (byte) -71);
			FlagSettings.commit(1563757242);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.anl(" + ')');
		}
	}
	
	static final void clearSlot(ScriptState scriptState, int dummy) {
		try {
			WidgetRef widgetId = (scriptState.useSecondary ? scriptState.secondaryRef : scriptState.primaryRef);
			// The slot cannot be cleared when the child index is -1, so this fails before the
			// parent's children array is touched.
			if (-1 == widgetId.entity.childIndex * -1110741519) throw new RuntimeException((scriptState.useSecondary ? "" : ""));
			EntityState iface = widgetId.getParent(787645427);
			iface.children[widgetId.entity.childIndex * -1110741519] = null;
			ItemWarning.markRegionLoaded(iface, (byte) 107);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.br(" + ')');
		}
	}
	
	static final void execute(ScriptState scriptState, int dummy) {
		try {
			// Pops a key, resolves it with lookupEntry and hands the entry with the same script
			// state to storeArrayElement.
			int key = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
			ScriptOpHandler.storeArrayElement(ParamUtil.lookupEntry(key, 1947783588), scriptState, -1729306165);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.rd(" + ')');
		}
	}

	public static void reset(byte dummy) {
		try {
			// Copies username and password into the loader fields before logout runs, then drops
			// the stages and cache and moves the client to state 13.
			GameLoader.savePending = true;
			GameLoader.savePath = LoginFlow.username;
			CacheLocation.subdir = LoginFlow.password;
			Opcodes.logout(false, (byte) 59);
			ScriptOpcode.resetCounters((byte) 33);
			GameLoader.stages = null;
			CacheHolder.cache = null;
			MapIndex.setClientState(13, (byte) -105);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.m(" + ')');
		}
	}
	
	public static void sendMessage(int type, int value, byte dummy) {
		try {
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.twoValueMessage, (client.connection.cipher), (byte) - 10);
			// Write order fixes the packet layout: value first, then type.
			packet.buffer.putValue(value, (short) 622);
			packet.buffer.putType(type, 1098535352);
			client.connection.send(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.kf(" + ')');
		}
	}

	public static FrameTimer musicCache;

	public static void processPendingRequests(boolean force) {
		WidgetRenderer.widgetTree.processEvents((byte) 12);
		if (!RecordDefinition.isSpecialType(client.gameState * 462140083, 1548377627)) {
			return;
		}
		PacketWriter[] writers = client.connections;
		for (int index = 0; index < writers.length; index++) {
			PacketWriter writer = writers[index];
			writer.flushOffset -= 895916655;
			// The counter is adjusted on every call; until its read value reaches 50 the whole
			// method returns, skipping later writers and the closing event pass, unless force is
			// set.
			if (writer.flushOffset * -1041892495 < 50 && !force) {
				return;
			}
			writer.flushOffset = 0;
			// A keep-alive is queued and flushed only for a writer not yet marked enabled that has
			// a current target; an IOException on flush sets enabled, which stops further
			// keep-alives for that writer.
			if (!writer.enabled && writer.getCurrentTarget(-1351622679) != null) {
				writer.enqueue(Mode2.createScriptBuffer(PacketType.keepAlive, writer.listener, (byte) -33), 514902777);
				try {
					writer.flushPackets(940479024);
				} catch (IOException ex) {
					writer.enabled = true;
				}
			}
		}
		WidgetRenderer.widgetTree.processEvents((byte) 12);
	}

	static final void invokeItemCall(ScriptState state, byte dummy) {
		try {
			// Pops an id, resolves it through lookupEntry and applies the result to the script
			// state.
			CanvasSurface.applyComponent(ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -692682434), state, 902991316);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.ky(" + ')');
		}
	}

	/**
	 * Reads the entity of the active ref when useSecondary is set, otherwise that of the default
	 * ref.
	 */
	static final void pushObjectCount(ScriptState state, int dummy) {
		try {
			EntityState entity;
			if (state.useSecondary) {
				entity = state.secondaryRef.entity;
			} else {
				entity = state.primaryRef.entity;
			}
			// Pushes the entity's transparency, read through its multiplier.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1629924679 * entity.transparency;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.qq(" + ')');
		}
	}

	static final void compareStackValues(ScriptState state, int dummy) {
		try {
			// Lowers the size by two steps at once (-1458408678 is 2 × 1418279309 in 32-bit int
			// arithmetic), so first is the deeper value and second the former top; the result is
			// pushed in their place.
			state.intStackSize -= -1458408678;
			int first = state.intStack[-1503809211 * state.intStackSize];
			int second = state.intStack[state.intStackSize * -1503809211 + 1];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = SceneRegion.getMapFlags(first, second, false, -1547233435);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.ux(" + ')');
		}
	}

	static final void pushWidgetSlot(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			TextDefinition definition = TileGrid.sharedSprite.lookup(id, -1989992459);
			int slot;
			// Extra models win over interactivity: such a definition pushes its ambientScale,
			// otherwise an interactive one pushes the root loader's width and any other its
			// height.
			if (definition.hasExtraModels) {
				slot = definition.ambientScale * 181722913;
			} else if (definition.isInteractive) {
				slot = SpriteCache.rootLoader.width * 1790092381;
			} else {
				slot = SpriteCache.rootLoader.height * -585998023;
			}
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = slot;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.adg(" + ')');
		}
	}

	/**
	 * The login reply's world switch: the active world entry (when one is set) becomes the world
	 * to connect to, as flushPendingFrame does it (same class, same signature, no other caller).
	 */
	public static void reloadWorld(byte dummy) {
		flushPendingFrame(dummy);
	}

	public static void flushPendingFrame(byte dummy) {
		try {
			// Does nothing while the active request id reads -1.
			if (EntryRegistry.activeRequest.id * -1799374575 != -1) {
				AreaRefreshOp.setRequestData(-1799374575 * EntryRegistry.activeRequest.id, EntryRegistry.activeRequest.name, -1999006748);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.x(" + ')');
		}
	}

	static String colorTag(int color, byte dummy) {
		try {
			// Integer.toHexString gives lowercase digits without padding, so 0xFF0000 gives
			// <col=ff0000> but 0x00FF00 gives <col=ff00>.
			return "<col=" + Integer.toHexString(color) + ">";
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.s(" + ')');
		}
	}

	// Builds the HSL-to-RGB lookup tables with a slightly randomized gamma.
	static void initColorTables(int dummy) {
		try {
			// Tables are built once; later calls keep the first randomized gamma, which falls
			// between 0.685 and 0.715.
			if (ColorUtil.rgbPalette != null) {
				return;
			}
			ColorUtil.rgbPalette = new int[65536];
			GraphicsDevice.bgrPalette = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;
			// 512 hue-saturation pairs times 128 lightness levels fill all 65536 entries, so an
			// entry's index is hueSat * 128 + light.
			for (int hueSat = 0; hueSat < 512; hueSat++) {
				// The upper six bits of hueSat pick one of 64 hues, offset by 1/128; the low three
				// bits pick a saturation from 0.0625 to 0.9375.
				double hue = (double) (hueSat >> 3) / 64.0 + 0.0078125;
				double saturation = 0.0625 + (double) (hueSat & 7) / 8.0;
				for (int light = 0; light < 128; light++) {
					double lightness = (double) light / 128.0;
					double red = lightness;
					double green = lightness;
					double blue = lightness;
					if (saturation != 0.0) {
						double q;
						if (lightness < 0.5) {
							q = (saturation + 1.0) * lightness;
						} else {
							q = lightness + saturation - lightness * saturation;
						}
						// Standard HSL to RGB: p and q bound each channel, and the red and blue
						// hues are shifted by a third and wrapped into 0..1.
						double p = 2.0 * lightness - q;
						double redHue = hue + 0.3333333333333333;
						if (redHue > 1.0) {
							redHue -= 1.0;
						}
						double greenHue = hue;
						double blueHue = hue - 0.3333333333333333;
						if (blueHue < 0.0) {
							blueHue += 1.0;
						}
						if (6.0 * redHue < 1.0) {
							red = p + (q - p) * 6.0 * redHue;
						} else if (redHue * 2.0 < 1.0) {
							red = q;
						} else if (redHue * 3.0 < 2.0) {
							red = p + 6.0 * ((0.6666666666666666 - redHue) * (q - p));
						} else {
							red = p;
						}
						if (6.0 * greenHue < 1.0) {
							green = p + (q - p) * 6.0 * greenHue;
						} else if (greenHue * 2.0 < 1.0) {
							green = q;
						} else if (greenHue * 3.0 < 2.0) {
							green = p + 6.0 * ((0.6666666666666666 - greenHue) * (q - p));
						} else {
							green = p;
						}
						if (6.0 * blueHue < 1.0) {
							blue = p + (q - p) * 6.0 * blueHue;
						} else if (blueHue * 2.0 < 1.0) {
							blue = q;
						} else if (blueHue * 3.0 < 2.0) {
							blue = p + (0.6666666666666666 - blueHue) * (q - p) * 6.0;
						} else {
							blue = p;
						}
					}
					double redPow = Math.pow(red, gamma);
					double greenPow = Math.pow(green, gamma);
					double bluePow = Math.pow(blue, gamma);
					// Lightness and saturation both stay below 1, so each channel and its gamma
					// power stay below 1 and each byte is at most 255.
					int redByte = (int) (redPow * 256.0);
					int greenByte = (int) (greenPow * 256.0);
					int blueByte = (int) (bluePow * 256.0);
					// rgbPalette packs red, green and blue from high byte to low; bgrPalette holds
					// the same bytes in reverse order.
					int rgb = blueByte + (greenByte << 8) + (redByte << 16);
					ColorUtil.rgbPalette[index] = rgb & 0xFFFFFF;
					GraphicsDevice.bgrPalette[index] = redByte + (greenByte << 8) + (blueByte << 16);
					index++;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.k(" + ')');
		}
	}

	static final void resetFrameState(int dummy) {
		try {
			// Per-frame order: clear pending actions, refresh the root widget, copy each dirty
			// flag into previousDirtyRects before clearing it, finish the frame, then choose the
			// cursor.
			ActionTextResolver.clearPendingActions(Category.chatLoader, client.cycleTick);
			if (-1 != client.rootInterface * -2038649781) {
				SessionUtil.refreshWidget(-2038649781 * client.rootInterface, (byte) -57);
			}
			for (int index = 0; index < client.dirtyRectCount * -479917047; index++) {
				client.previousDirtyRects[index] = client.dirtyRects[index];
				client.dirtyRects[index] = false;
			}
			client.drawCycle = client.cycleTick * -3827333;
			if (-1 != -2038649781 * client.rootInterface) {
				client.dirtyRectCount = 0;
				CharUtil2.resetDirtyRects(1918058161);
			}
			Category.chatLoader.finishFrame();
			PlayerSyncHandler.dispatchEvent(Category.chatLoader, -1019469623);
			int cursor = ServerTime.getCursorOverride(1417472155);
			// Cursor fallback: an override wins, then defaultType, then argumentX, each tried only
			// while the value is still -1.
			if (cursor == -1) {
				cursor = 1606509295 * client.defaultType;
			}
			if (-1 == cursor) {
				cursor = -1789533067 * client.argumentX;
			}
			MapRegionLoader.setCursor(cursor, (byte) -47);
			client.hoverTimer = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.hp(" + ')');
		}
	}
}
