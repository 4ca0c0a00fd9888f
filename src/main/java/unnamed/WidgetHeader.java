/*
 * Reads widget headers as a short id resolved against AppletUtil.hostCache, and also holds several
 * static client helpers. pushMouseX and filterByNameAndPush are script ops on ScriptState's
 * stacks, and hashCoords is a pure coordinate hash. updateCameraAndMarkers is a per-call update
 * over shared CollisionCache state. It eases zoom towards lodScale and rebuilds the shade table,
 * then pans the view counters towards a target. It also ages entity and object markers and fires
 * hover requests and enter, hover and exit sprites for hit regions under the mouse.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class WidgetHeader {

	public int id;
	public Widget widget;
	public int[] indices;
	public static boolean enabled;

	public static WidgetHeader read(ByteReader bb) {
		WidgetHeader wh = new WidgetHeader();

		// The widget is looked up as soon as the id is read, so it reflects hostCache at read
		// time; readAlt and readAlt2 repeat this with only a different readShort argument.
		wh.id = bb.readShort(134348366) * 1994418803;
		wh.widget = AppletUtil.hostCache.getEntry(1128221371 * wh.id, -1893075003);
		return wh;
	}

	public static WidgetHeader readAlt(ByteReader bb) {
		WidgetHeader wh = new WidgetHeader();
		wh.id = bb.readShort(1339848945) * 1994418803;
		wh.widget = AppletUtil.hostCache.getEntry(1128221371 * wh.id, -1893075003);
		return wh;
	}

	public static WidgetHeader readAlt2(ByteReader bb) {
		WidgetHeader wh = new WidgetHeader();
		wh.id = bb.readShort(42338741) * 1994418803;
		wh.widget = AppletUtil.hostCache.getEntry(1128221371 * wh.id, -1893075003);
		return wh;
	}

	/**
	 * Pushes one int, the mouse x as of the last swap (FlagSettings.extra). A full intStack surfaces as an
	 * index exception wrapped by ErrorTrace.
	 */
	static final void pushMouseX(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = FlagSettings.extra.getX(2030528227);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kw.wi(").append(')').toString());
		}
	}

	// Integer noise hash of the two coordinates, reduced to 0..255
	static final int hashCoords(int x, int y, short dummy) {
		try {
			// Worked example: x 0 and y 0 leave h at 0, so the result is (1376312589 & 0x7fffffff)
			// >> 19 = 2625, and 2625 & 255 = 65. The products wrap in int arithmetic, and the
			// 31-bit mask keeps the shifted value non-negative.
			int h = x + y * 57;
			h = h ^ ((h << 13));
			return 255 & ((((h * (h * h * 15731 + 789221)) + 1376312589) & 2147483647) >> 19);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kw.y(").append(')').toString());
		}
	}

	static final void filterByNameAndPush(ScriptState state, byte dummy) {
		try {
			// Pops the string first and then an int, passing true only for exactly 1.
			// sharedCounter is read after filterByName returns and pushed, so the int stack depth
			// is unchanged while the object stack shrinks by one.
			ObjectCache.filterByName((String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483], state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1, -181885944);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -587605173 * SurfaceCache.sharedCounter;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kw.afe(").append(')').toString());
		}
	}

	static final void updateCameraAndMarkers(int mouseX, int mouseY, byte dummy) {
		try {
			int step;
			// Ease the zoom towards its target by a thirtieth per call
			if (CollisionCache.zoom < CollisionCache.lodScale) {
				// Growth is geometric: zoom 3 towards lodScale 4 becomes 3.1, then about 3.203,
				// and the clamp lands exactly on lodScale instead of overshooting.
				CollisionCache.zoom = (float) (CollisionCache.zoom + CollisionCache.zoom / 30.0);
				if (CollisionCache.zoom > CollisionCache.lodScale) {
					CollisionCache.zoom = CollisionCache.lodScale;
				}
				SceneLocation.clampSceneCounters(-1464214923);
				// shadowAlpha follows the target, not the eased zoom, so it stays fixed for the whole
				// transition.
				CollisionCache.shadowAlpha = (int) CollisionCache.lodScale >> 1;
				CollisionCache.shadeTable = Mapper.buildShadeTable(CollisionCache.shadowAlpha, (byte) -46);
			} else if (CollisionCache.zoom > CollisionCache.lodScale) {
				CollisionCache.zoom = (float) (CollisionCache.zoom - CollisionCache.zoom / 30.0);
				if (CollisionCache.zoom < CollisionCache.lodScale) {
					CollisionCache.zoom = CollisionCache.lodScale;
				}
				SceneLocation.clampSceneCounters(-1776780107);
				CollisionCache.shadowAlpha = (int) CollisionCache.lodScale >> 1;
				CollisionCache.shadeTable = Mapper.buildShadeTable(CollisionCache.shadowAlpha, (byte) -25);
			}

			// Panning runs only while both targets are set. Each axis moves by delta /
			// min(panStepLimit, |delta|), so with a limit of 8 a delta of 40 moves 5, 20 moves 2
			// and 3 moves 1, keeping at least one unit per call until the delta is zero.
			if (-1 != CollisionCache.targetX * -809785151 && -1 != CollisionCache.targetY * -1553704879) {
				step = CollisionCache.targetX * -809785151 - Widget2.count * -78053819;
				if (0 != step) {
					step /= Math.min(1639841041 * CollisionCache.panStepLimit, Math.abs(step));
				}

				int a = CollisionCache.targetY * -1553704879 - -294083739 * ViewState.originY;
				if (0 != a) {
					a /= Math.min(CollisionCache.panStepLimit * 1639841041, Math.abs(a));
				}

				Widget2.count = -1122671475 * (Widget2.count * -78053819 + step);
				ViewState.originY = 1394398829 * (ViewState.originY * -294083739 + a);
				// Once neither axis moves, targetX and targetY are overwritten so later calls skip
				// the pan.
				if (0 == step && 0 == a) {
					CollisionCache.targetX = 48961727;
					CollisionCache.targetY = -367259825;
				}
				SceneLocation.clampSceneCounters(-221496322);
			}

			Iterator iterator = CollisionCache.entityMarkers.entrySet().iterator();

			Map.Entry entry;
			TimedEntry timedEntry;
			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();
				timedEntry = (TimedEntry) entry.getValue();
				// Ticks count down on each call. At zero a marker is removed when on its last
				// repeat and CollisionCache.keepMarkers, set by KindValue.setFlag, is false;
				// otherwise repeats drops and ticks reload from viewDistance. Removing through the
				// iterator avoids a ConcurrentModificationException.
				timedEntry.ticks -= 1132409999;
				if (0 == -1424266641 * timedEntry.ticks) {
					if (timedEntry.repeats * 381155461 <= 1 && !CollisionCache.keepMarkers) {
						iterator.remove();
						continue;
					}

					timedEntry.repeats -= -1523236787;
					timedEntry.ticks = 429366281 * CollisionCache.viewDistance;
				}
			}

			// objectMarkers age by the same rules as entityMarkers.
			iterator = CollisionCache.objectMarkers.entrySet().iterator();

			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();
				timedEntry = (TimedEntry) entry.getValue();
				timedEntry.ticks -= 1132409999;
				if (0 == -1424266641 * timedEntry.ticks) {
					if (timedEntry.repeats * 381155461 <= 1 && !CollisionCache.keepMarkers) {
						iterator.remove();
						continue;
					}

					timedEntry.repeats -= -1523236787;
					timedEntry.ticks = 429366281 * CollisionCache.viewDistance;
				}
			}

			if (CollisionCache.markersVisible) {
				if (ControlBase.hitRegions != null) {
					InteractiveRegion interaction;
					// Each hit region's definition comes from kitLoader by its owner widget's
					// key2, and the point test uses the mouse position passed in.
					for (interaction = (InteractiveRegion) ControlBase.hitRegions.nextNodeO(1562712764); null != interaction; interaction = (InteractiveRegion) ControlBase.hitRegions.pollCursorJ((byte) 24)) {
						ObjectDefinition objectType = SceneRenderer2.kitLoader.get(-1388990731 * interaction.ownerWidget.key2, (byte) -113);
						if (interaction.containsPointInRegions(mouseX, mouseY, -1544550566)) {
							if (objectType.actions != null) {
								// Actions are sent from index 4 down to 0, paired with codes 1012
								// down to 1008.
								if (null != objectType.actions[4]) {
									ConsoleCommands.sendRequest(objectType.actions[4], objectType.category, -1, 1012, -1, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, 0, true, false, -1388990731 * interaction.ownerWidget.key2, false, -1551927758);
								}

								if (null != objectType.actions[3]) {
									ConsoleCommands.sendRequest(objectType.actions[3], objectType.category, -1, 1011, -1, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, 0, true, false, -1388990731 * interaction.ownerWidget.key2, false, -1315183754);
								}

								if (null != objectType.actions[2]) {
									ConsoleCommands.sendRequest(objectType.actions[2], objectType.category, -1, 1010, -1, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, 0, true, false, -1388990731 * interaction.ownerWidget.key2, false, -502192692);
								}

								if (null != objectType.actions[1]) {
									ConsoleCommands.sendRequest(objectType.actions[1], objectType.category, -1, 1009, -1, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, 0, true, false, -1388990731 * interaction.ownerWidget.key2, false, -2029952151);
								}

								if (null != objectType.actions[0]) {
									ConsoleCommands.sendRequest(objectType.actions[0], objectType.category, -1, 1008, -1, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, 0, true, false, -1388990731 * interaction.ownerWidget.key2, false, -1026115440);
								}
							}

							// On the first call inside, flipped is set and LAYER_ENTER is drawn;
							// LAYER_HOVER then follows on that same call and on each later call
							// while the point stays inside.
							if (!interaction.ownerWidget.flipped) {
								interaction.ownerWidget.flipped = true;
								ConsoleCommands.drawSprite(LayerKind.LAYER_ENTER, interaction.ownerWidget.key2 * -1388990731, -159649201 * objectType.ambientSoundRadius, 623374357);
							}

							if (interaction.ownerWidget.flipped) {
								ConsoleCommands.drawSprite(LayerKind.LAYER_HOVER, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, -373660887);
							}
						} else if (interaction.ownerWidget.flipped) {
							interaction.ownerWidget.flipped = false;
							ConsoleCommands.drawSprite(LayerKind.LAYER_EXIT, -1388990731 * interaction.ownerWidget.key2, -159649201 * objectType.ambientSoundRadius, -1150555191);
						}
					}
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("kw.dn(").append(')').toString());
		}
	}

}
