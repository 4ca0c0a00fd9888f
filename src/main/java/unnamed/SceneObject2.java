/*
 * Tracks scene entries that are each bound to a location definition, an npc or a player. Each
 * entry keeps a model id, a footprint box in fine units (512 per tile), timing and range values,
 * and any renderable it holds from WidgetRenderer.widgetTree. addLoc builds an entry and files it
 * in one of three static registries: objLocs for definitions, npcLocs for npcs, and playerLocs
 * keyed by player index. reloadState and its two copies re-read an entry's source when transforms
 * or child definitions may have changed. updateAllLocs is run with a bounding box: it reclassifies
 * each actor as idle, walking, running or other, swaps its model after a delay, moves its box and
 * passes every entry to RasterizerFactory.updateSceneObject. The remove and clear methods stop and
 * release held renderables before unlinking an entry.
 */
package unnamed;

public class SceneObject2 extends LinkedNode {

	/**
	 * Player entries keyed by the player's index; addLoc puts with the same index expression that
	 * the remove, spawn and ensure methods use for get, so the two must stay in step.
	 */
	static NodeHashTable playerLocs = new NodeHashTable(16);
	/**
	 * Entries built from a location definition; these are the only entries whose overlay the
	 * removal methods stop and release.
	 */
	static NodeList objLocs = new NodeList();
	/**
	 * Entries built from an npc; updateAllLocs dereferences obj.npc on each one, so every entry
	 * here needs a non-null npc.
	 */
	static NodeList npcLocs = new NodeList();
	/**
	 * Bound from the source scaled by << 9, so a bound of 2 becomes 1024 fine units; set to zero
	 * when no definition resolves.
	 */
	int boundX;

	int plane;
	/**
	 * Random start chosen by addLoc between the range bounds; set only when the definition
	 * supplies frames.
	 */
	int randomOffset;
	/**
	 * Lower y edge of the footprint box in fine units; for actors updateAllLocs fills it from the
	 * z component of the actor's position.
	 */
	int yFine;
	/**
	 * Upper x edge of the box: (tileX + width) << 9 for locations, and the actor centre plus size
	 * << 8 for npcs and players.
	 */
	int endX;
	int endY;
	Coordinate scratchVec = new Coordinate(0.0F, 0.0F, 0.0F);
	Coordinate prevVec = new Coordinate(0.0F, 0.0F, 0.0F);
	/**
	 * Matches the << 9 that every tile-to-fine conversion in this class uses.
	 */
	static final int TILE_SIZE = 512;
	/**
	 * Holds the same array as the definition, because assignment does not copy it; preloadAll is
	 * passed this same array.
	 */
	int[] frames;
	/**
	 * For actors this counts down in updateAllLocs before a held renderable is swapped, and it is
	 * reset from the source after each swap or kind change.
	 */
	int delay;

	/**
	 * addLoc sets at most one of locDef, npc and player, and the reload methods test them in that
	 * order.
	 */
	LocType locDef;
	Npc npc;
	NpcEntity player;

	static final int MODE_NONE = 0;
	static final int MODE_ONE = 1;
	static final int MODE_TWO = 2;
	static final int MODE_THREE = 3;
	/**
	 * Last movement kind recorded by updateAllLocs (0 idle, 1 other, 2 walk group, 3 run group);
	 * it starts at 0.
	 */
	int state = 0;
	/**
	 * Set when the definition has transforms or the npc definition has childIds; refreshDirty and
	 * refreshDirtyAll revisit only these entries.
	 */
	boolean dynamic;
	int rotation;
	int tint;


	/**
	 * Only definition entries release this field; the npc and player paths never read or clear it.
	 */
	MoveController overlay;
	/**
	 * Whenever this is dropped, the code calls stop and then release on the widget tree, in that
	 * order, and then nulls the field.
	 */
	MoveController renderable;

	/**
	 * Height << 9 for npcs and locations, and always 0 for players.
	 */
	int heightFine;
	int rangeMin;
	int rangeMax;
	int modelId;
	int xFine;

	/**
	 * Picks one of the player's four stat ids from its current animation. It returns stat1 when
	 * there is no current animation (-1) or requireCondition is set, and stat4 when the id matches
	 * any of the four walk directions. It returns stat2 for any of the four run directions and
	 * stat3 for anything else; for example, a current id equal to runLeft gives stat2.
	 * choosePlayerAnim and choosePlayerSlot compute the same result.
	 */
	static int pickPlayerAnim(NpcEntity player) {
		int result = player.stat3 * 703799893;
		AnimationSet anim = player.getAnimationSet((short) 719);
		int key = player.renderer.currentId(46053388);
		if (key != -1 && !player.renderer.requireCondition) {
			if (key == -1695215951 * anim.walkForward || key == anim.walkBackward * 1890187753
					|| (1651720049 * anim.walkLeft == key) || key == anim.walkRight * -120909917) {
				result = player.stat4 * 947320327;
			} else if (key == anim.runForward * -2096879667 || -896178035 * anim.runBackward == key
					|| -579486283 * anim.runLeft == key || anim.runRight * -915024123 == key) {
				result = player.stat2 * -1793770143;
			}
		} else {
			result = -1777812283 * player.stat1;
		}
		return result;
	}

	/**
	 * Re-reads the entry's source and copies its current values, then drops the held renderable if
	 * the model id changed so a stale model is not kept. The dummy argument is unused, and
	 * updateState and refreshModel repeat this body.
	 */
	void reloadState(int dummy) {
		try {
			// Snapshot taken before any branch writes modelId; the check at the end compares the
			// new id against it.
			int oldModelId = modelId * 1089438027;
			if (locDef != null) {
				// Locations can resolve through the alternate variable provider when
				// client.cutsceneState is 1. Otherwise, and for NPCs always, the active provider is
				// used.
				LocType def = locDef.transform(Defaults.slotTable,
						1 == 1449471343 * client.cutsceneState ? SessionState.defaultHandler : Defaults.slotTable, (byte) 112);
				// A null transform result resets the entry to default model, tint and rotation,
				// with no frames and zeroed bound, delay, range and height, so a renderable
				// showing the old model is released below.
				if (def != null) {
					modelId = 27836075 * def.modelId;
					boundX = -520433607 * (def.bound * -1273330001 << 9);
					delay = 1091011909 * def.delay;
					rangeMin = -860793389 * def.rangeMin;
					rangeMax = def.rangeMax * -1629737551;
					frames = def.frames;
					tint = def.tint * 1966401867;
					rotation = def.rotation * -1937061947;
				} else {
					modelId = 293404573;
					boundX = 0;
					delay = 0;
					rangeMin = 0;
					rangeMax = 0;
					frames = null;
					tint = -368136960;
					rotation = 270399232;
					heightFine = 0;
				}
			} else if (npc != null) {
				// The npc branch rewrites its fields only when the chosen id differs from the
				// snapshot, while the location and player branches rewrite every time.
				int newId = selectPlayerSlot(npc);
				if (oldModelId != newId) {
					modelId = -293404573 * newId;
					SceneObjectDefinition2 npcDef = npc.definition;
					// A definition with childIds is replaced by the child it resolves to; a null
					// child leads to the zeroed branch below.
					if (npcDef.childIds != null) {
						npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, 1670178123);
					}
					if (null != npcDef) {
						boundX = -520433607 * (npcDef.bound * 213147277 << 9);
						heightFine = 641481245 * (789238785 * npcDef.height << 9);
						delay = npcDef.delay * -555846807;
						tint = npcDef.tint * 1169995155;
						rotation = npcDef.rotation * -1362647409;
					} else {
						heightFine = 0;
						boundX = 0;
						delay = 0;
						tint = -368136960;
						rotation = 270399232;
					}
				}
			} else if (player != null) {
				modelId = pickPlayerAnim(player) * -293404573;
				// flagsWord is scaled like a tile count, by << 9, to give the bound in fine units.
				boundX = (691948441 * player.flagsWord << 9) * -520433607;
				heightFine = 0;
				delay = 1123154659 * player.delay;
				tint = -368136960;
				rotation = 270399232;
			}

			// Only a changed model drops the renderable; reloading an unchanged entry keeps its
			// handle.
			if (oldModelId != modelId * 1089438027 && null != renderable && renderable != null) {
				renderable.stop(100, (byte) 52);
				WidgetRenderer.widgetTree.release(renderable, 1076403427);
				renderable = null;
			}
		} catch (RuntimeException ex) {
			// Failures are rethrown wrapped, with a tag that names this method.
			throw ExceptionWrapper.wrapException(ex, "agn.d(" + ')');
		}
	}

	/**
	 * Same selection as pickPlayerAnim; only the argument passed to currentId differs.
	 */
	static int choosePlayerAnim(NpcEntity player) {
		int result = player.stat3 * 703799893;
		AnimationSet anim = player.getAnimationSet((short) 719);
		int key = player.renderer.currentId(-1387553998);
		if (key != -1 && !player.renderer.requireCondition) {
			if (key == -1695215951 * anim.walkForward || key == anim.walkBackward * 1890187753
					|| (1651720049 * anim.walkLeft == key) || key == anim.walkRight * -120909917) {
				result = player.stat4 * 947320327;
			} else if (key == anim.runForward * -2096879667 || -896178035 * anim.runBackward == key
					|| -579486283 * anim.runLeft == key || anim.runRight * -915024123 == key) {
				result = player.stat2 * -1793770143;
			}
		} else {
			result = -1777812283 * player.stat1;
		}
		return result;
	}

	/**
	 * Empties the definition list, and with people set also the npc list and the player table,
	 * stopping each renderable with 150 before it is released. flushAllLocs and resetAllLocs do
	 * the same, and only definition entries have an overlay released.
	 */
	public static void removeAllLocs(boolean people) {
        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) objLocs
                .pollCursorJ((byte) 24)) {
            if (obj.renderable != null) {
                obj.renderable.stop(150, (byte) -14);
                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                obj.renderable = null;
            }

            if (null != obj.overlay) {
                obj.overlay.stop(150, (byte) 30);
                WidgetRenderer.widgetTree.release(obj.overlay, 1076403427);
                obj.overlay = null;
            }
            // Unlinking comes after the releases, so if stop or release throws, the entry is still
            // linked.
            obj.unlinkGuarded(65280);
        }

        // With people false, npc and player entries keep their renderables and stay registered.
        if (people) {
            for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
                    .pollCursorJ((byte) 24)) {
                if (obj.renderable != null) {
                    obj.renderable.stop(150, (byte) 20);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
            }
            for (SceneObject2 obj = (SceneObject2) playerLocs.getFirstNode((byte) -45); obj != null; obj = (SceneObject2) playerLocs
                    .nextFromBuckets(-1366468379)) {
                if (obj.renderable != null) {
                    obj.renderable.stop(150, (byte) -22);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
            }
        }

	}

	/**
	 * Same pass as removeAllLocs: the three registries are emptied in the same order with stop
	 * value 150.
	 */
	public static void flushAllLocs(boolean people) {
        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) objLocs
                .pollCursorJ((byte) 24)) {
            if (obj.renderable != null) {
                obj.renderable.stop(150, (byte) -29);
                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                obj.renderable = null;
            }

            if (null != obj.overlay) {
                obj.overlay.stop(150, (byte) 30);
                WidgetRenderer.widgetTree.release(obj.overlay, 1076403427);
                obj.overlay = null;
            }
            obj.unlinkGuarded(65280);
        }

        if (people) {
            for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
                    .pollCursorJ((byte) 24)) {
                if (obj.renderable != null) {
                    obj.renderable.stop(150, (byte) 34);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
            }
            for (SceneObject2 obj = (SceneObject2) playerLocs.getFirstNode((byte) -123); obj != null; obj = (SceneObject2) playerLocs
                    .nextFromBuckets(-1278885291)) {
                if (obj.renderable != null) {
                    obj.renderable.stop(150, (byte) -73);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
            }
        }

    }

    /**
     * Same pass as removeAllLocs and flushAllLocs; only the byte arguments to stop differ.
     */
    public static void resetAllLocs(boolean people) {
        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) objLocs
                .pollCursorJ((byte) 24)) {
            if (obj.renderable != null) {
                obj.renderable.stop(150, (byte) 13);
                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                obj.renderable = null;
            }

            if (null != obj.overlay) {
                obj.overlay.stop(150, (byte) 17);
                WidgetRenderer.widgetTree.release(obj.overlay, 1076403427);
                obj.overlay = null;
            }
            obj.unlinkGuarded(65280);
        }

        if (people) {
            for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
                    .pollCursorJ((byte) 24)) {
                if (obj.renderable != null) {
                    obj.renderable.stop(150, (byte) 18);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
            }
            for (SceneObject2 obj = (SceneObject2) playerLocs.getFirstNode((byte) 4); obj != null; obj = (SceneObject2) playerLocs
                    .nextFromBuckets(-1706980366)) {
                if (obj.renderable != null) {
                    obj.renderable.stop(150, (byte) 29);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
            }
        }

	}

	/**
	 * Reloads every dynamic entry in the definition and npc lists. Player entries are not visited
	 * here, even though their animation can change.
	 */
	public static void refreshDirty() {
		for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) objLocs
				.pollCursorJ((byte) 24)) {
			// Entries without transforms or childIds got fixed values in addLoc, so reloading them
			// would change nothing and they are skipped.
			if (obj.dynamic) {
				obj.reloadState(-142810013);
			}
		}
		for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); null != obj; obj = (SceneObject2) npcLocs
				.pollCursorJ((byte) 24)) {
			if (obj.dynamic) {
				obj.reloadState(-424791908);
			}
		}

	}

    /**
     * Same pass as refreshDirty, over the same two lists.
     */
    public static void refreshDirtyAll() {
        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) objLocs
                .pollCursorJ((byte) 24)) {
            if (obj.dynamic) {
                obj.reloadState(1211636882);
            }
        }
        for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); null != obj; obj = (SceneObject2) npcLocs
                .pollCursorJ((byte) 24)) {
            if (obj.dynamic) {
                obj.reloadState(1279901936);
            }
        }

    }

	/**
	 * Same reload as reloadState without the surrounding try block, so a RuntimeException escapes
	 * unwrapped.
	 */
	void updateState() {
		int oldModelId = modelId * 1089438027;
		if (locDef != null) {
			LocType def = locDef.transform(Defaults.slotTable,
					1 == 1449471343 * client.cutsceneState ? SessionState.defaultHandler : Defaults.slotTable, (byte) 93);
			if (def != null) {
				modelId = 27836075 * def.modelId;
				boundX = -520433607 * (def.bound * -1273330001 << 9);
				delay = 1091011909 * def.delay;
				rangeMin = -860793389 * def.rangeMin;
				rangeMax = def.rangeMax * -1629737551;
				frames = def.frames;
				tint = def.tint * 1966401867;
				rotation = def.rotation * -1937061947;
			} else {
				modelId = 293404573;
				boundX = 0;
				delay = 0;
				rangeMin = 0;
				rangeMax = 0;
				frames = null;
				tint = -368136960;
				rotation = 270399232;
				heightFine = 0;
			}
		} else if (npc != null) {
			int newId = selectPlayerSlot(npc);
			if (oldModelId != newId) {
				modelId = -293404573 * newId;
				SceneObjectDefinition2 npcDef = npc.definition;
				if (npcDef.childIds != null) {
					npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, -1235992661);
				}
				if (null != npcDef) {
					boundX = -520433607 * (npcDef.bound * 213147277 << 9);
					heightFine = 641481245 * (789238785 * npcDef.height << 9);
					delay = npcDef.delay * -555846807;
					tint = npcDef.tint * 1169995155;
					rotation = npcDef.rotation * -1362647409;
				} else {
					heightFine = 0;
					boundX = 0;
					delay = 0;
					tint = -368136960;
					rotation = 270399232;
				}
			}
		} else if (player != null) {
			modelId = pickPlayerAnim(player) * -293404573;
			boundX = (691948441 * player.flagsWord << 9) * -520433607;
			heightFine = 0;
			delay = 1123154659 * player.delay;
			tint = -368136960;
			rotation = 270399232;
		}

		// As in reloadState, a changed model id stops the renderable with 100 and releases it.
		if (oldModelId != modelId * 1089438027 && null != renderable && renderable != null) {
			renderable.stop(100, (byte) 20);
			WidgetRenderer.widgetTree.release(renderable, 1076403427);
			renderable = null;
		}

	}

	/**
	 * A third copy of the reload body; it differs from updateState only in the byte passed to
	 * transform and stop.
	 */
	void refreshModel() {
		int oldModelId = modelId * 1089438027;
		if (locDef != null) {
			LocType def = locDef.transform(Defaults.slotTable,
					1 == 1449471343 * client.cutsceneState ? SessionState.defaultHandler : Defaults.slotTable, (byte) 104);
			if (def != null) {
				modelId = 27836075 * def.modelId;
				boundX = -520433607 * (def.bound * -1273330001 << 9);
				delay = 1091011909 * def.delay;
				rangeMin = -860793389 * def.rangeMin;
				rangeMax = def.rangeMax * -1629737551;
				frames = def.frames;
				tint = def.tint * 1966401867;
				rotation = def.rotation * -1937061947;
			} else {
				modelId = 293404573;
				boundX = 0;
				delay = 0;
				rangeMin = 0;
				rangeMax = 0;
				frames = null;
				tint = -368136960;
				rotation = 270399232;
				heightFine = 0;
			}
		} else if (npc != null) {
			int newId = selectPlayerSlot(npc);
			if (oldModelId != newId) {
				modelId = -293404573 * newId;
				SceneObjectDefinition2 npcDef = npc.definition;
				if (npcDef.childIds != null) {
					npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, -1268568926);
				}
				if (null != npcDef) {
					boundX = -520433607 * (npcDef.bound * 213147277 << 9);
					heightFine = 641481245 * (789238785 * npcDef.height << 9);
					delay = npcDef.delay * -555846807;
					tint = npcDef.tint * 1169995155;
					rotation = npcDef.rotation * -1362647409;
				} else {
					heightFine = 0;
					boundX = 0;
					delay = 0;
					tint = -368136960;
					rotation = 270399232;
				}
			}
		} else if (player != null) {
			modelId = pickPlayerAnim(player) * -293404573;
			boundX = (691948441 * player.flagsWord << 9) * -520433607;
			heightFine = 0;
			delay = 1123154659 * player.delay;
			tint = -368136960;
			rotation = 270399232;
		}

		if (oldModelId != modelId * 1089438027 && null != renderable && renderable != null) {
			renderable.stop(100, (byte) 24);
			WidgetRenderer.widgetTree.release(renderable, 1076403427);
			renderable = null;
		}

	}

	/**
	 * Builds one entry from the first non-null of def, npc and player and files it in the matching
	 * registry. With all three null, the new entry is not stored anywhere.
	 */
	public static void addLoc(int plane, int tileX, int tileY, int rotation, LocType def, Npc npc,
			NpcEntity player) {
		SceneObject2 obj = new SceneObject2();
		// Plane and the tile corner are stored before the branch for every kind; tile 3 gives a
		// corner of 3 << 9 = 1536.
		obj.plane = plane * 70312171;
		obj.xFine = (tileX << 9) * 757380485;
		obj.yFine = (tileY << 9) * -515041269;
		if (null != def) {
			obj.locDef = def;
			int sizeX = 83282381 * def.sizeX;
			int sizeY = def.sizeY * -1977136591;
			// Rotated by a quarter turn: footprint dimensions swap
			if (rotation == 1 || rotation == 3) {
				sizeX = -1977136591 * def.sizeY;
				sizeY = def.sizeX * 83282381;
			}
			// End edges use the possibly swapped size: at tile 3 with a 2 by 1 footprint turned
			// once, sizeX becomes 1 and endX is (3 + 1) << 9 = 2048.
			obj.endX = ((sizeX + tileX << 9) * 1960975985);
			obj.endY = (1845335801 * (tileY + sizeY << 9));
			obj.modelId = def.modelId * 27836075;
			obj.boundX = (-520433607 * (def.bound * -1273330001 << 9));
			obj.delay = def.delay * 1091011909;
			obj.rangeMin = def.rangeMin * -860793389;
			obj.rangeMax = def.rangeMax * -1629737551;
			obj.frames = def.frames;
			obj.tint = def.tint * 1966401867;
			obj.rotation = def.rotation * -1937061947;
			// Location height comes from def.heightFine, scaled by << 9 like the bound.
			obj.heightFine = (def.heightFine * -1773955105 << 9) * 641481245;
			// With transforms present, reloadState overwrites the static values just copied with
			// those of the definition returned by transform.
			if (null != def.transforms) {
				obj.dynamic = true;
				obj.reloadState(-79529766);
			}
			// The offset is the lower bound plus a truncated random fraction of the span, so
			// bounds 10 and 20 give 10 to 19 and equal bounds give the lower bound.
			if (obj.frames != null) {
				obj.randomOffset = (obj.rangeMin * 232242661 + (int) (Math.random()
						* (obj.rangeMax * 600357775 - obj.rangeMin * 232242661))) * -1914437827;
			}
			// The entry is linked before the preloads, so it stays registered even if a preload
			// throws.
			objLocs.linkLast(obj, (byte) 3);
			// Preloads the model id held at this point, which for dynamic entries is the one
			// reloadState set.
			WidgetRenderer.widgetTree.preload(obj.modelId * 1089438027, 1262339270);
			WidgetRenderer.widgetTree.preloadAll(obj.frames, (byte) 13);
		} else if (null != npc ) {
			obj.npc = npc;
			SceneObjectDefinition2 npcDef = npc.definition;
			// childIds marks the entry dynamic even when the child then resolves to null.
			if (null != npcDef.childIds) {
				obj.dynamic = true;
				npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, 555461209);
			}
			// With no resolvable child, the box, model and timing fields keep their defaults, but
			// the entry is still linked into npcLocs below.
			if (npcDef != null) {
				// The npc footprint is square, with size tiles on both axes from the same corner.
				obj.endX = ((tileX + 378896463 * npcDef.size << 9) * 1960975985);
				obj.endY = (1845335801 * (tileY + 378896463 * npcDef.size << 9));
				obj.modelId = selectPlayerSlot(npc) * -293404573;
				obj.boundX = (-520433607 * (npcDef.bound * 213147277 << 9));
				obj.delay = npcDef.delay * -555846807;
				obj.tint = npcDef.tint * 1169995155;
				obj.rotation = npcDef.rotation * -1362647409;
				obj.heightFine = (789238785 * npcDef.height << 9) * 641481245;

				// Warms the four definition ids that selectPlayerSlot can return for this npc.
				WidgetRenderer.widgetTree.preload(-2047415399 * npcDef.idleId, 736212994);
				WidgetRenderer.widgetTree.preload(-1642976233 * npcDef.runId, -430237810);
				WidgetRenderer.widgetTree.preload(1611532691 * npcDef.baseId, 434255992);
				WidgetRenderer.widgetTree.preload(1723246555 * npcDef.walkId, 1372801592);
			}
			npcLocs.linkLast(obj, (byte) 3);

		} else if (null != player) {
			obj.player = player;
			// getSize is called once per axis, so the player box is square as well.
			obj.endX = (tileX + player.getSize((byte) -56) << 9) * 1960975985;
			obj.endY = (tileY + player.getSize((byte) -94) << 9) * 1845335801;
			obj.modelId = pickPlayerAnim(player) * -293404573;
			obj.boundX = (691948441 * player.flagsWord << 9) * -520433607;
			obj.delay = 1123154659 * player.delay;
			obj.tint = -368136960;
			obj.rotation = 270399232;
			obj.heightFine = 0;
			// Filed under the player index; the remove, spawn and ensure methods look it up with
			// the same key.
			playerLocs.put(obj, player.index * 1539038021);
			// Warms the four stat ids that pickPlayerAnim can return for this player.
			WidgetRenderer.widgetTree.preload(player.stat1 * -1777812283, -1220197523);
			WidgetRenderer.widgetTree.preload(player.stat2 * -1793770143, 1281371780);
			WidgetRenderer.widgetTree.preload(player.stat3 * 703799893, -1401857669);
			WidgetRenderer.widgetTree.preload(player.stat4 * 947320327, -532647723);
		}

	}

	/**
	 * Removes the first location whose plane, tile and definition id match, then stops searching.
	 * The overlay is released on this path too. def must be non-null, and each entry checked must
	 * have a locDef.
	 */
	public static void removeLoc(int plane, int tileX, int tileY, LocType def) {
        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) objLocs
                .pollCursorJ((byte) 24)) {
            // The stored corner is compared against tile << 9, so an entry matches only at the
            // exact corner addLoc gave it, on the same plane and with the same definition id.
            if (1682622403 * obj.plane == plane && tileX << 9 == obj.xFine * 684522317
                    && -1433488477 * obj.yFine == tileY << 9 && -828146629 * def.id == -828146629 * obj.locDef.id) {
                if (obj.renderable != null) {
                    obj.renderable.stop(100, (byte) -10);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                if (null != obj.overlay) {
                    obj.overlay.stop(100, (byte) -10);
                    WidgetRenderer.widgetTree.release(obj.overlay, 1076403427);
                    obj.overlay = null;
                }
                obj.unlinkGuarded(65280);
                return;
            }
        }

	}

	/**
	 * Removes the first npc entry that holds this exact npc object, compared by reference,
	 * stopping its renderable with 100. removeNpcLocAt does the same.
	 */
	public static void removeNpcLoc(Npc npc) {
        for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
                .pollCursorJ((byte) 24)) {
            if (obj.npc == npc ) {
                if (obj.renderable != null) {
                    obj.renderable.stop(100, (byte) 27);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
                return;
            }
        }
	}

	/**
	 * Same search and removal as removeNpcLoc.
	 */
	public static void removeNpcLocAt(Npc npc) {
        for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
                .pollCursorJ((byte) 24)) {
            if (obj.npc == npc) {
                if (obj.renderable != null) {
                    obj.renderable.stop(100, (byte) 15);
                    WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                    obj.renderable = null;
                }
                obj.unlinkGuarded(65280);
                return;
            }
        }
	}

	/**
	 * Looks up the player's entry by index and, if one is found, releases its renderable and
	 * unlinks it. Only the index is checked, so an entry filed under that index for another player
	 * object is removed too. removePlayerLoc and clearPlayerLoc do the same.
	 */
	public static void removePlayerLocs(NpcEntity player) {
        SceneObject2 obj = (SceneObject2) playerLocs.get(player.index * 1539038021);
        if (null != obj) {
            if (obj.renderable != null) {
                obj.renderable.stop(100, (byte) -4);
                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                obj.renderable = null;
            }

            obj.unlinkGuarded(65280);
        }
	}

	/**
	 * Picks the npc's model id from its current animation. It returns -1 when a child definition
	 * cannot be resolved, idleId when there is no current animation or requireCondition is set,
	 * walkId for any walk direction, runId for any run direction, and baseId otherwise.
	 * selectPlayerSlot gives the same result.
	 */
	static int computeNpcModel(Npc npc) {
		SceneObjectDefinition2 npcDef = npc.definition;
		if (null != npcDef.childIds) {
			npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, -114696139);
			if (npcDef == null) {
				return -1;
			}
		}
		// baseId is the fallback for a current animation outside both direction groups.
		int model = npcDef.baseId * 1611532691;
		AnimationSet anim = npc.getAnimationSet((short) 719);
		int key = npc.renderer.currentId(-1648582297);
		if (key != -1 && !npc.renderer.requireCondition) {
			if (-1695215951 * anim.walkForward == key || key == anim.walkBackward * 1890187753
					|| 1651720049 * anim.walkLeft == key || anim.walkRight * -120909917 == key) {
				model = npcDef.walkId * 1723246555;
			} else if (-2096879667 * anim.runForward == key || key == anim.runBackward * -896178035
					|| key == anim.runLeft * -579486283 || key == anim.runRight * -915024123) {
				model = npcDef.runId * -1642976233;
			}
		} else {
			model = npcDef.idleId * -2047415399;
		}
		return model;
	}

	/**
	 * Same lookup and removal as removePlayerLocs.
	 */
	public static void removePlayerLoc(NpcEntity player) {
        SceneObject2 obj = (SceneObject2) playerLocs.get(player.index * 1539038021);
        if (null != obj) {
            if (obj.renderable != null) {
                obj.renderable.stop(100, (byte) -36);
                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                obj.renderable = null;
            }

            obj.unlinkGuarded(65280);
        }
	}

	/**
	 * When no entry is stored, creates the player's entry through ObjectCache2.addSpawn at its
	 * plane and first path point with rotation 0; otherwise it reloads the existing entry.
	 * ensurePlayerLoc does the same.
	 */
	public static void spawnPlayerLoc(NpcEntity player) {
        SceneObject2 obj = (SceneObject2) playerLocs.get(player.index * 1539038021);
        if (obj == null) {
            // pathX[0] and pathY[0] supply the tile, so both arrays need at least one element.
            ObjectCache2.addSpawn(player.plane, player.pathX[0], player.pathY[0], 0, null, null, player, (byte) -70);
        } else {
            obj.reloadState(-452045350);
        }
	}

	/**
	 * Same create-or-reload step as spawnPlayerLoc.
	 */
	public static void ensurePlayerLoc(NpcEntity player) {
        SceneObject2 obj = (SceneObject2) playerLocs.get(player.index * 1539038021);
        if (obj == null) {
            ObjectCache2.addSpawn(player.plane, player.pathX[0], player.pathY[0], 0, null, null, player, (byte) -89);
        } else {
            obj.reloadState(1007391483);
        }
	}

	/**
	 * Refreshes all three registries and passes the given bounds through to
	 * RasterizerFactory.updateSceneObject; definition entries are forwarded unchanged. For each
	 * npc and player, the current animation is classified, and when the kind differs from state,
	 * the model is swapped. The swap happens at once if no renderable is held, and otherwise only
	 * after delay has counted down to zero or below. Until then state keeps its old kind, so the
	 * countdown resumes on each call in between, and afterwards the box is recentred on the actor.
	 */
	public static void updateAllLocs(int minX, int minY, int maxX, int maxY) {
        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); null != obj; obj = (SceneObject2) objLocs
                .pollCursorJ((byte) 24)) {
            RasterizerFactory.updateSceneObject(obj, minX, minY, maxX, maxY, 1559405895);
        }
        for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
                .pollCursorJ((byte) 24)) {
            // 0: idle, 2: first movement group, 3: second movement group, 1: anything else
            int kind = 1;
            AnimationSet anim = obj.npc.getAnimationSet((short) 719);
            int key = obj.npc.renderer.currentId(202092622);
            if (key != -1 && !obj.npc.renderer.requireCondition) {
                if (key == -1695215951 * anim.walkForward || key == anim.walkBackward * 1890187753
                        || (1651720049 * anim.walkLeft == key) || -120909917 * anim.walkRight == key) {
                    kind = 2;
                } else if ((-2096879667 * anim.runForward == key) || key == anim.runBackward * -896178035
                        || -579486283 * anim.runLeft == key || key == anim.runRight * -915024123) {
                    kind = 3;
                }
            } else {
                kind = 0;
            }
            // The kind is compared with state, not with modelId, so a kind change whose new id
            // equals the current model only records the kind and resets delay.
            if (kind != obj.state * 336427421) {
                int newId = selectPlayerSlot(obj.npc);
                SceneObjectDefinition2 npcDef = obj.npc.definition;
                if (npcDef.childIds != null) {
                    npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, 1256065621);
                }
                // A null child definition or a -1 id resets the model to its default and records
                // the kind, skipping the countdown.
                if (npcDef != null && -1 != newId) {
                    if (1089438027 * obj.modelId != newId) {
                        int reset = 0;
                        if (null != obj.renderable) {
                            // Delay drops only on calls where the kind still differs and a
                            // renderable is held.
                            obj.delay -= -579889664;
                            if (-569231901 * obj.delay <= 0) {
                                obj.renderable.stop(100, (byte) 28);
                                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                                obj.renderable = null;
                                reset = 1;
                            }
                        } else {
                            reset = 1;
                        }

                        if (reset != 0) {
                            obj.delay = npcDef.delay * -555846807;
                            obj.modelId = -293404573 * newId;
                            obj.state = kind * -2099260235;
                        }
                    } else {
                        obj.state = kind * -2099260235;
                        obj.delay = npcDef.delay * -555846807;
                    }
                } else {
                    obj.modelId = 293404573;
                    obj.state = kind * -2099260235;
                }
            }
            // pos.x and pos.z span the ground plane and size << 8 is half the width, so an npc at
            // x 1000 with size 2 spans 488 to 1512, and size 1 gives a 512-wide box.
            Coordinate pos = obj.npc.getTransform().state;
            obj.xFine = ((int) pos.x - (obj.npc.getSize((byte) 43) << 8)) * 757380485;
            obj.endX = (((int) pos.x + (obj.npc.getSize((byte) 43) << 8)) * 1960975985);
            obj.yFine = ((int) pos.z - (obj.npc.getSize((byte) -30) << 8)) * -515041269;
            obj.endY = (((int) pos.z + (obj.npc.getSize((byte) -30) << 8)) * 1845335801);
            // Plane follows the npc, so a level change moves the entry as well.
            obj.plane = 70312171 * obj.npc.plane;
            RasterizerFactory.updateSceneObject(obj, minX, minY, maxX, maxY, 2073734835);
        }
        for (SceneObject2 obj = (SceneObject2) playerLocs.getFirstNode((byte) -48); obj != null; obj = (SceneObject2) playerLocs
                .nextFromBuckets(-984979808)) {
            // Same classification for players; there is no definition to resolve, so the new id
            // always comes from pickPlayerAnim and is never -1 by that path.
            int kind = 1;
            AnimationSet anim = obj.player.getAnimationSet((short) 719);
            int key = obj.player.renderer.currentId(488767622);
            if (-1 != key && !obj.player.renderer.requireCondition) {
                if (-1695215951 * anim.walkForward == key || key == anim.walkBackward * 1890187753
                        || (anim.walkLeft * 1651720049 == key) || -120909917 * anim.walkRight == key) {
                    kind = 2;
                } else if (-2096879667 * anim.runForward == key || anim.runBackward * -896178035 == key
                        || anim.runLeft * -579486283 == key || key == -915024123 * anim.runRight) {
                    kind = 3;
                }

            } else {
                kind = 0;
            }

            if (kind != obj.state * 336427421) {
                int newId = pickPlayerAnim(obj.player);
                if (newId != 1089438027 * obj.modelId) {
                    int reset = 0;
                    if (obj.renderable != null) {
                        obj.delay -= -579889664;
                        if (obj.delay * -569231901 <= 0) {
                            obj.renderable.stop(100, (byte) -3);
                            WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                            obj.renderable = null;
                            reset = 1;
                        }
                    } else {
                        reset = 1;
                    }

                    if (reset != 0) {
                        obj.delay = obj.player.delay * 1123154659;
                        obj.modelId = -293404573 * newId;
                        obj.state = kind * -2099260235;
                    }
                } else {
                    obj.delay = obj.player.delay * 1123154659;
                    obj.state = kind * -2099260235;
                }
            }
            // Same centred box as for npcs, using the player's size on each axis.
            Coordinate pos = obj.player.getTransform().state;
            obj.xFine = ((int) pos.x - (obj.player.getSize((byte) -12) << 8)) * 757380485;
            obj.endX = (((int) pos.x + (obj.player.getSize((byte) -12) << 8)) * 1960975985);
            obj.yFine = ((int) pos.z - (obj.player.getSize((byte) -75) << 8)) * -515041269;
            obj.endY = (((int) pos.z + (obj.player.getSize((byte) -75) << 8)) * 1845335801);
            obj.plane = 70312171 * obj.player.plane;
            RasterizerFactory.updateSceneObject(obj, minX, minY, maxX, maxY, 2106087340);
        }

	}

	/**
	 * Same selection as computeNpcModel, written as one if-else chain; each npc path in this class
	 * that needs a model id calls this one.
	 */
	static int selectPlayerSlot(Npc npc) {
		SceneObjectDefinition2 npcDef = npc.definition;
		if (null != npcDef.childIds) {
			npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, 954442376);
			// -1 marks an unresolvable child; updateAllLocs handles it like a missing definition
			// and resets the model.
			if (npcDef == null) {
				return -1;
			}
		}
		int model = npcDef.baseId * 1611532691;
		AnimationSet anim = npc.getAnimationSet((short) 719);
		int key = npc.renderer.currentId(1734254597);
		if (key == -1 || npc.renderer.requireCondition) {
			model = npcDef.idleId * -2047415399;
		} else if (-1695215951 * anim.walkForward == key || key == anim.walkBackward * 1890187753
				|| (1651720049 * anim.walkLeft == key) || anim.walkRight * -120909917 == key) {
			model = npcDef.walkId * 1723246555;
		} else if (-2096879667 * anim.runForward == key || key == anim.runBackward * -896178035
				|| key == anim.runLeft * -579486283 || key == anim.runRight * -915024123) {
			model = npcDef.runId * -1642976233;
		}
		return model;
	}

	/**
	 * Same selection as pickPlayerAnim and choosePlayerAnim.
	 */
	static int choosePlayerSlot(NpcEntity player) {
		int result = player.stat3 * 703799893;
		AnimationSet anim = player.getAnimationSet((short) 719);
		int key = player.renderer.currentId(434187100);
		if (key != -1 && !player.renderer.requireCondition) {
			if (key == -1695215951 * anim.walkForward || key == anim.walkBackward * 1890187753
					|| (1651720049 * anim.walkLeft == key) || key == anim.walkRight * -120909917) {
				result = player.stat4 * 947320327;
			} else if (key == anim.runForward * -2096879667 || -896178035 * anim.runBackward == key
					|| -579486283 * anim.runLeft == key || anim.runRight * -915024123 == key) {
				result = player.stat2 * -1793770143;
			}
		} else {
			result = -1777812283 * player.stat1;
		}
		return result;
	}

	/**
	 * Fields start at their defaults, so state begins at 0 and no renderable or overlay is held
	 * until something sets one.
	 */
	SceneObject2() {
	}

	/**
	 * Same lookup and removal as removePlayerLocs.
	 */
	public static void clearPlayerLoc(NpcEntity player) {
        SceneObject2 obj = (SceneObject2) playerLocs.get(player.index * 1539038021);
        if (null != obj) {
            if (obj.renderable != null) {
                obj.renderable.stop(100, (byte) -2);
                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
                obj.renderable = null;
            }

            obj.unlinkGuarded(65280);
        }
	}

		// Uncalled twin of updateAllLocs; its npc and player boxes still start at the actor's centre
		// (pos) where updateAllLocs starts them at the corner (pos - size << 8).
		public static void redrawAllLocs(int minX, int minY, int maxX, int maxY) {
	        for (SceneObject2 obj = (SceneObject2) objLocs.nextNodeO(1562712764); null != obj; obj = (SceneObject2) objLocs
	                .pollCursorJ((byte) 24)) {
	            RasterizerFactory.updateSceneObject(obj, minX, minY, maxX, maxY, 2123779120);
	        }
	        // The model swap and countdown here follow updateAllLocs step for step; only the box
	        // differs.
	        for (SceneObject2 obj = (SceneObject2) npcLocs.nextNodeO(1562712764); obj != null; obj = (SceneObject2) npcLocs
	                .pollCursorJ((byte) 24)) {
	            int kind = 1;
	            AnimationSet anim = obj.npc.getAnimationSet((short) 719);
	            int key = obj.npc.renderer.currentId(-1920414754);
	            if (key != -1 && !obj.npc.renderer.requireCondition) {
	                if (key == -1695215951 * anim.walkForward || key == anim.walkBackward * 1890187753
	                        || (1651720049 * anim.walkLeft == key) || -120909917 * anim.walkRight == key) {
	                    kind = 2;
	                } else if ((-2096879667 * anim.runForward == key) || key == anim.runBackward * -896178035
	                        || -579486283 * anim.runLeft == key || key == anim.runRight * -915024123) {
	                    kind = 3;
	                }
	            } else {
	                kind = 0;
	            }
	            if (kind != obj.state * 336427421) {
	                int newId = selectPlayerSlot(obj.npc);
	                SceneObjectDefinition2 npcDef = obj.npc.definition;
	                if (npcDef.childIds != null) {
	                    npcDef = npcDef.resolveChild(Defaults.slotTable, Defaults.slotTable, 346432363);
	                }
	                if (npcDef != null && -1 != newId) {
	                    if (1089438027 * obj.modelId != newId) {
	                        int reset = 0;
	                        if (null != obj.renderable) {
	                            obj.delay -= -579889664;
	                            if (-569231901 * obj.delay <= 0) {
	                                obj.renderable.stop(100, (byte) 5);
	                                WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
	                                obj.renderable = null;
	                                reset = 1;
	                            }
	                        } else {
	                            reset = 1;
	                        }

	                        if (reset != 0) {
	                            obj.delay = npcDef.delay * -555846807;
	                            obj.modelId = -293404573 * newId;
	                            obj.state = kind * -2099260235;
	                        }
	                    } else {
	                        obj.state = kind * -2099260235;
	                        obj.delay = npcDef.delay * -555846807;
	                    }
	                } else {
	                    obj.modelId = 293404573;
	                    obj.state = kind * -2099260235;
	                }
	            }
	            Coordinate pos = obj.npc.getTransform().state;
	            obj.xFine = (int) pos.x * 757380485;
	            // The end edge is pos + size << 8, so this box is half as wide as in
	            // updateAllLocs: size 2 at x 1000 spans 1000 to 1512.
	            obj.endX = (((int) pos.x + (obj.npc.getSize((byte) 30) << 8)) * 1960975985);
	            obj.yFine = (int) pos.z * -515041269;
	            obj.endY = (((int) pos.z + (obj.npc.getSize((byte) -56) << 8)) * 1845335801);
	            obj.plane = 70312171 * obj.npc.plane;
	            RasterizerFactory.updateSceneObject(obj, minX, minY, maxX, maxY, 1458471652);
	        }
	        for (SceneObject2 obj = (SceneObject2) playerLocs.getFirstNode(
	                (byte) -108); obj != null; obj = (SceneObject2) playerLocs.nextFromBuckets(-1450480750)) {
	            int kind = 1;
	            AnimationSet anim = obj.player.getAnimationSet((short) 719);
	            int key = obj.player.renderer.currentId(665216905);
	            if (-1 != key && !obj.player.renderer.requireCondition) {
	                if (-1695215951 * anim.walkForward == key || key == anim.walkBackward * 1890187753
	                        || (anim.walkLeft * 1651720049 == key) || -120909917 * anim.walkRight == key) {
	                    kind = 2;
	                } else if (-2096879667 * anim.runForward == key || anim.runBackward * -896178035 == key
	                        || anim.runLeft * -579486283 == key || key == -915024123 * anim.runRight) {
	                    kind = 3;
	                }

	            } else {
	                kind = 0;
	            }

	            if (kind != obj.state * 336427421) {
	                int newId = pickPlayerAnim(obj.player);
	                if (newId != 1089438027 * obj.modelId) {
	                    int reset = 0;
	                    if (obj.renderable != null) {
	                        obj.delay -= -579889664;
	                        if (obj.delay * -569231901 <= 0) {
	                            obj.renderable.stop(100, (byte) 86);
	                            WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
	                            obj.renderable = null;
	                            reset = 1;
	                        }
	                    } else {
	                        reset = 1;
	                    }

	                    if (reset != 0) {
	                        obj.delay = obj.player.delay * 1123154659;
	                        obj.modelId = -293404573 * newId;
	                        obj.state = kind * -2099260235;
	                    }
	                } else {
	                    obj.delay = obj.player.delay * 1123154659;
	                    obj.state = kind * -2099260235;
	                }
	            }
	            Coordinate pos = obj.player.getTransform().state;
	            obj.xFine = (int) pos.x * 757380485;
	            obj.endX = (((int) pos.x + (obj.player.getSize((byte) -98) << 8)) * 1960975985);
	            obj.yFine = (int) pos.z * -515041269;
	            obj.endY = (((int) pos.z + (obj.player.getSize((byte) -31) << 8)) * 1845335801);
	            obj.plane = 70312171 * obj.player.plane;
	            RasterizerFactory.updateSceneObject(obj, minX, minY, maxX, maxY, 1967272334);
	        }

		}

	/**
	 * Empties the three caches in CacheRegistry, the primary one by clear and the other two by
	 * reset; dummy is unused, and failures are rethrown wrapped with a tag.
	 */
	static void clearCaches(int dummy) {
		try {
			CacheRegistry.primaryCache.clear(-1296737681);
			CacheRegistry.secondaryCache.reset((byte) 2);
			CacheRegistry.extraCache.reset((byte) 2);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "agn.f(" + ')');
		}
	}

	/**
	 * Writes -1 into the top int stack slot. The size is lowered and then raised by the same
	 * amount, so it ends unchanged, and the slot written is size - 1, which replaces the current
	 * top value. With an empty stack the index is -1, and the resulting exception is rethrown
	 * wrapped.
	 */
	static final void pushSentinel(ScriptState stackContext, int dummy) {
		try {
			stackContext.intStackSize -= 1418279309;
			stackContext.intStack[(stackContext.intStackSize += 1418279309) * -1503809211 - 1] = -1;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "agn.afz(" + ')');
		}
	}
}
