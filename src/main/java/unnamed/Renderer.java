/*
 * Holds a host and port and opens sockets to them; create returns a PlainDescriptor set to the
 * given address, and subclasses supply openSocket and openSocketOnPort. The class also keeps
 * shared archive and definition loader statics. Its static handlers read operands from a
 * ScriptState or build the menu options for an NpcEntity. Each handler rewraps any
 * RuntimeException through ExceptionWrapper.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class Renderer {
	/** The archive of the enum definitions, opened by the loader. */
	public static Archive sharedConfig;

	public static DefinitionLoader3 definitionLoader;
	/** The enum definitions, built by the loader. */
	public static DefinitionLoader3 sharedHelper;

	public abstract Socket openSocket() throws IOException;

	int port;

	String host;

	public static Archive shared;

	Socket openSocketRaw() throws IOException {
		// Blocks until the connection succeeds or fails; both IOException and RuntimeException
		// pass out unwrapped.
		return new Socket(host, port * -475009897);
	}

	Socket openSocketChecked(int unused) throws IOException {
		try {
			// An IOException reaches the caller unchanged; only RuntimeException, such as the
			// IllegalArgumentException Socket throws for a port outside 0 to 65535, is rewrapped.
			return new Socket(host, port * -475009897);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xl.d(" + ')');
		}
	}

	public abstract Socket openSocketOnPort(int i) throws IOException;

	public static Renderer create(String host, int port) {
		// Always a PlainDescriptor, whatever the host.
		Renderer renderer = new PlainDescriptor();
		renderer.host = host;
		renderer.port = -1758309593 * port;
		return renderer;
	}

	Renderer() {
		try {
			return;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xl.<init>(" + ')');
		}
	}

	static final void requestLogout(ScriptState state, int unused) {
		try {
			// An inactive status throws a bare RuntimeException that the catch rewraps, so nothing
			// is appended and logoutRequested is left as it was.
			if (!ScriptOps.sharedCache.getStatus(-1591312752).isActive(2077751482)) {
				throw new RuntimeException();
			} else {
				((AnimationTrack) ScriptOps.sharedCache.current((byte) 0)).appendSegmentTagged(MapRegionLoader.clientRef, -1, 0.0F, (byte) -40);
				// Set only after the segment has been appended to the current track.
				client.logoutRequested = true;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xl.akr(" + ')');
		}
	}

	static final void readStringOperand(EntityState entity, ScriptContext context, ScriptState state, int unused) {
		try {
			// Pops the top object; a non-String there throws ClassCastException.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			int[] operands = SurfaceCache.readIntArrayOperand(text, state, -240972675);
			// Only the null test matters here; the parsed array itself is not kept.
			if (null != operands) {
				// drop the trailing type marker
				text = text.substring(0, text.length() - 1);
			}

			entity.ambientParams = HandlerFactory.buildArgs(text, state, (byte) 3);
			// Set even when buildArgs returns null.
			entity.isLoaded = true;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xl.pb(" + ')');
		}
	}

	static void drawEntityLabel(NpcEntity entity, boolean inactive, byte unused) {
		try {
			// Once entryCount reaches 401, nothing more is added for this entity.
			if (ClientState.entryCount * -508810389 >= 401) {
				return;
			}

			// The entity that is GameEngine.pool never reaches the label code below. At most it
			// gets one self option, added when an action is pending and bit 16 of lastTick is set.
			if (GameEngine.pool == entity) {
				if (client.actionPending && 0 != (SlotType.lastTick * 1969205847 & 16)) {
					ConsoleCommands.sendRequest(client.selectionAction,
							client.selectionName + " " + MarkupTags.arrowSeparator + " " + ScriptOps7.colorTag(16777215, (byte) -113)
									+ LocalizationTable.selfLabel.translate(ScriptConstants.language, 956780113),
							Bitmap.pendingCount * 1190335577, 16, -1, 0L, 0, 0, true, false, entity.index * 1539038021, false,
							-145420192);
				}

				return;
			}

			String label;
			// A graphicId of 0 shows the name with a coloured level and -1 the name alone. Any
			// other value shows the name, the rank label and that value.
			if (entity.graphicId * 1646834017 == 0) {
				// A range byte (attackSpeed) of -1 on either side skips the test and leaves withinRange true.
				// Otherwise the smaller range bounds the level gap. Ranges 10 and 15 with
				// levels 50 and 62 give a gap of 12, which is over 10, so the plain colour
				// replaces the difference colour.
				boolean withinRange = true;
				if (-1 != -652808789 * GameEngine.pool.attackSpeed
						&& -1 != entity.attackSpeed * -652808789) {
					int range;
					if (GameEngine.pool.attackSpeed * -652808789 < entity.attackSpeed * -652808789) {
						range = -652808789 * GameEngine.pool.attackSpeed;
					} else {
						range = -652808789 * entity.attackSpeed;
					}

					int levelDifference = 2030528227 * GameEngine.pool.combatLevel - entity.combatLevel * 2030528227;
					if (levelDifference < 0) {
						levelDifference = -levelDifference;
					}

					if (levelDifference > range) {
						withinRange = false;
					}
				}

				String levelText;
				if (ClientMode.alternate == client.gameType) {
					levelText = LocalizationTable.alternateLevelLabel.translate(ScriptConstants.language, 1736597129);
				} else {
					levelText = LocalizationTable.levelLabel.translate(ScriptConstants.language, -226659801);
				}

				// Below healthValue the label also shows the gap: level 90 with scale 100 reads
				// "90+10".
				if (entity.combatLevel * 2030528227 >= entity.healthValue * -314503265) {
					label = entity.composeNameSafe(true, (byte) 8)
							+ (withinRange
									? SlotTable.getDiffColorTag(entity.combatLevel * 2030528227,
											2030528227 * GameEngine.pool.combatLevel, (short) 565)
									: ScriptOps7.colorTag(16777215, (byte) 7))
							+ MarkupTags.openParenSeparator + levelText + (entity.combatLevel * 2030528227 + MarkupTags.closeParenSeparator);
				} else {
					label = entity.composeNameSafe(true, (byte) 8)
							+ (withinRange
									? SlotTable.getDiffColorTag(entity.combatLevel * 2030528227,
											GameEngine.pool.combatLevel * 2030528227, (short) 565)
									: ScriptOps7.colorTag(16777215, (byte) 78))
							+ MarkupTags.openParenSeparator + levelText + (2030528227 * entity.combatLevel) + "+"
							+ (-314503265 * entity.healthValue - entity.combatLevel * 2030528227) + MarkupTags.closeParenSeparator;
				}
			} else if (-1 == entity.graphicId * 1646834017) {
				label = entity.composeNameSafe(true, (byte) 8);
			} else {
				label = entity.composeNameSafe(true, (byte) 8) + MarkupTags.openParenSeparator
						+ LocalizationTable.rankLabel.translate(ScriptConstants.language, -1729087148) + 1646834017 * entity.graphicId
						+ MarkupTags.closeParenSeparator;
			}

			boolean overridden = false;
			// When the looked-up definition has randomAnimation set, its name replaces the label
			// and overridden is set. A non-zero widthScale then adds a level suffix coloured
			// against the pool's level.
			if (-1 != entity.def.animationId * 1307068965) {
				SceneObjectDefinition2 definition = XpTable.xpService.lookup(entity.def.animationId * 1307068965, 1745710312);
				if (definition.randomAnimation) {
					overridden = true;
					label = XpTable.xpService.lookup(entity.def.animationId * 1307068965, 1681722955).name;
					if (definition.widthScale * 252221459 != 0) {
						String overrideLevelText;
						if (client.gameType == ClientMode.alternate) {
							overrideLevelText = LocalizationTable.alternateLevelLabel.translate(ScriptConstants.language, 218584857);
						} else {
							overrideLevelText = LocalizationTable.levelLabel.translate(ScriptConstants.language, 162117681);
						}

						label = label + SlotTable.getDiffColorTag(252221459 * definition.widthScale, GameEngine.pool.combatLevel * 2030528227, (short) 565)
								+ MarkupTags.openParenSeparator + overrideLevelText + definition.widthScale * 252221459 + MarkupTags.closeParenSeparator;
					}
				}
			}

			// Bit 8 of lastTick allows the use-on option for other entities, as bit 16 does for
			// the self option above.
			if (client.actionPending && !inactive && (SlotType.lastTick * 1969205847 & 8) != 0) {
				ConsoleCommands.sendRequest(client.selectionAction, client.selectionName + " " + MarkupTags.arrowSeparator + " "
						+ ScriptOps7.colorTag(16777215, (byte) 21) + label, Bitmap.pendingCount * 1190335577, 15, -1, entity.index * 1539038021, 0, 0, true,
						false, entity.index * 1539038021, false, -1467741433);
			}

			if (!inactive) {
				// Slots run from 7 down to 0, and each non-null action name adds one option
				// showing the label.
				for (int slot = 7; slot >= 0; --slot) {
					if (client.actionNames[slot] != null) {
						// 2000 pushes the action below the regular options
						int priority = 0;
						if (ClientMode.standard == client.gameType && client.actionNames[slot].equalsIgnoreCase(LocalizationTable.priorityActionLabel.translate(ScriptConstants.language, -1107455481))) {
							if (client.deprioritizeHigherLevel && entity.combatLevel * 2030528227 > GameEngine.pool.combatLevel * 2030528227) {
								priority = 2000;
							}

							// When both sides have a non-zero interactionDelta, equal values force
							// 2000 and unequal ones force 0, overriding the level test above;
							// otherwise skipUpdate alone can set 2000.
							if (-513121143 * GameEngine.pool.interactionDelta != 0 && -513121143 * entity.interactionDelta != 0) {
								if (entity.interactionDelta * -513121143 == -513121143 * GameEngine.pool.interactionDelta) {
									priority = 2000;
								} else {
									priority = 0;
								}
							} else if (entity.skipUpdate) {
								priority = 2000;
							}
						} else if (client.deprioritizedActions[slot]) {
							priority = 2000;
						}

						// Base opcode plus 0 or 2000, cast to short; base 9 becomes 2009 when the
						// option is pushed down.
						short opcode = (short) (priority + client.actionOpcodes[slot]);
						int cursor;
						// -1 in actionCursors means the client's default cursor is used.
						if (client.actionCursors[slot] != -1) {
							cursor = client.actionCursors[slot];
						} else {
							cursor = client.defaultCursor * 1951509695;
						}

						// Overridden labels get a different colour from plain ones.
						int color = !overridden ? 16777215 : 16776960;
						ConsoleCommands.sendRequest(client.actionNames[slot], ScriptOps7.colorTag(color, (byte) -21) + label, cursor, opcode, -1, entity.index * 1539038021, 0, 0, true,
								false, entity.index * 1539038021, false, -1344704233);
					}
				}
			} else if (!overridden) {
				// An inactive entity gets this single option, shown in its own colour, and gets
				// none when its label is overridden.
				ConsoleCommands.sendRequest(ScriptOps7.colorTag(13421772, (byte) -36) + label, "", -1, -1, 0, 0L, 0, 0, false, true,
						entity.index * 1539038021, false, -1168997326);
			}

			if (!inactive && !overridden) {
				// Rewrites the detail of the first menu entry with opcode 23 to this label, then
				// returns, so at most one entry changes.
				for (FriendUpdate entry = (FriendUpdate) ClientState.menuEntries.nextNodeO(1562712764); null != entry; entry = (FriendUpdate) ClientState.menuEntries
						.pollCursorJ((byte) 24)) {
					if (-1269690691 * entry.opcode == 23) {
						entry.detail = ScriptOps7.colorTag(16777215, (byte) 27) + label;
						return;
					}
				}

			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xl.be(" + ')');
		}
	}

	static final void invokeNamedAction(ScriptState state, byte unused) {
		try {
			String name = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			// Pops one string off the object stack and hands it to sendStringPacket.
			RenderSettings.sendStringPacket(name, -2059259993);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xl.alv(" + ')');
		}
	}
}
