/*
 * Keeps a list of MoveController objects for one EffectManager and offers several interchangeable
 * ways to add, remove, test and fetch them; every instance method reads or changes the same items
 * list. Methods taking a flag wrap RuntimeExceptions with a tag, while the others let exceptions
 * pass. The static helpers act on script state: they pop and push values on the int and long
 * stacks, pick an animation sequence for an actor from its movement config, and set texture
 * offsets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntityList {

	/**
	 * Set once in the constructor; none of the list methods read it.
	 */
	final EffectManager effectManager;
	/**
	 * Created as an ArrayList, so it keeps insertion order, allows duplicates and accepts null.
	 */
	List items;
	static RenderPass sharedCache;

	/**
	 * Membership uses equals through List.contains, so in the worst case it scans the whole list.
	 */
	boolean hasItem(MoveController controller) {
		return items.contains(controller);
	}

	void addItem(MoveController controller, int flag) {
		try {
			// ArrayList.add does not check for an existing entry, so adding the same controller
			// twice stores it twice.
			items.add(controller);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.m(" + ')');
		}
	}

	void removeItem(MoveController controller, byte flag) {
		try {
			// List.remove(Object) removes only the first matching entry and leaves the list
			// unchanged if none matches.
			items.remove(controller);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.f(" + ')');
		}
	}

	List getItems(int flag) {
		try {
			// Returns the live list itself, so callers that modify it change this EntityList.
			return items;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.d(" + ')');
		}
	}

	EntityList(EffectManager manager) {
		try {
			this.effectManager = manager;
			// Creating the list here means no method sees a null items field.
			this.items = new ArrayList();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.<init>(" + ')');
		}
	}

	/**
	 * Same effect as addItem without the exception wrapping; insertItem is identical.
	 */
	void appendItem(MoveController controller) {
		this.items.add(controller);
	}

	void insertItem(MoveController controller) {
		this.items.add(controller);
	}

	void discardItem(MoveController controller) {
		this.items.remove(controller);
	}

	/**
	 * Returns the same object as getItems and getItemList.
	 */
	List getItemsView() {
		return this.items;
	}

	List getItemList() {
		return this.items;
	}

	boolean hasEntry(MoveController controller) {
		return this.items.contains(controller);
	}

	boolean containsEntry(MoveController controller) {
		return this.items.contains(controller);
	}

	boolean isTracked(MoveController controller) {
		return this.items.contains(controller);
	}

	/**
	 * Same result as hasItem; the flag is not used.
	 */
	boolean containsWithFlag(MoveController controller, int flag) {
		try {
			return this.items.contains(controller);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.k(" + ')');
		}
	}

	static final void pushNameMatch(ScriptState script, byte flag) {
		try {
			// If there is no active list or the index is not below the instance count, 0 is pushed and
			// the list is not read. The comparison with the local player's name ignores case.
			int index = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			if (null != client.activeList && index < -1576949683 * SceneObject5.instanceCount && ScriptOpHandler4.sprites[index].name.equalsIgnoreCase(GameEngine.pool.displayName)) {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 1;
			} else {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.yr(" + ')');
		}
	}

	/**
	 * Chooses the animation sequence an actor plays while moving, from its movement config and how
	 * its facing compares with the camera angle. mode selects the case, headingIndex picks an
	 * entry of client.headingTable, and the sign of turnDirection picks between the two turn
	 * sequences. Config fields equal to -1 mean no sequence and fall through to the next choice.
	 */
	static void applyMoveStep(Actor2 actor, int mode, int headingIndex, int turnDirection, byte flag) {
		try {
			ObjectDefinition4 config = actor.getMovementConfig((short) 719);
			WidgetRenderer2 renderer = actor.renderer;
			// Subtracting the camera angle and masking with 16383 keeps the result in 0..16383
			// even when the difference is negative; a difference of -100 becomes 16284.
			int relativeFacing = 389642601 * actor.facingRaw - -1613273029 * actor.cameraState.angle & 16383;
			int pathHeading;
			// First mode: while facing matches the camera angle and idleFrames is low, the id from
			// getRandomId plays; otherwise the turn sequences are tried before falling back to
			// another getRandomId id.
			if (mode == Shared.modeFirst.id) {
				if (relativeFacing == 0 && actor.idleFrames * 442981977 <= 25) {
					// A new id is chosen only if requireCondition is off or the current sequence
					// is not one of the config's ids, so a running sequence is not restarted on
					// each call.
					if (!renderer.requireCondition || !config.hasIdChecked(renderer.getSequenceValue(2097793324), -1872956806)) {
						renderer.setSequence(config.getRandomId((byte) -5), false, true, (byte) 1);
						// Stores whether the renderer's state check passes, which decides whether
						// the next call may keep the current sequence.
						renderer.requireCondition = renderer.checkState(1563185864);
					}
				} else if (turnDirection < 0 && config.ambientBright * -1016900287 != -1) {
					renderer.setSequence(config.ambientBright * -1016900287, false, true, (byte) 1);
					renderer.requireCondition = false;
				} else if (turnDirection > 0 && config.contrast * -1418718429 != -1) {
					renderer.setSequence(config.contrast * -1418718429, false, true, (byte) 1);
					renderer.requireCondition = false;
				} else if (!renderer.requireCondition || !config.hasIdChecked(renderer.getSequenceValue(6233398), -1504522222)) {
					renderer.setSequence(config.getRandomId((byte) -58), false, true, (byte) 1);
					renderer.requireCondition = actor.renderer.checkState(580158697);
				}
			} else if (-1773398309 * actor.targetIndex != -1 && (relativeFacing >= 10240 || relativeFacing <= 2048)) {
				// pathHeading is the table heading relative to the camera, masked into the same
				// 0..16383 range.
				pathHeading = client.headingTable[headingIndex] - -1613273029 * actor.cameraState.angle & 16383;
				if (Shared.modeSecond.id == mode && -1 != -1695215951 * config.minimapId) {
					// The bands (2048, 6144], [10240, 14336) and (6144, 10240) each span 4096
					// units; a heading of 4000 falls in the first, while 1000 or 15000 falls
					// outside all three and uses the mode's default sequence.
					if (pathHeading > 2048 && pathHeading <= 6144 && -1 != config.shadow * 1651720049) {
						renderer.setSequence(1651720049 * config.shadow, false, true, (byte) 1);
					} else if (pathHeading >= 10240 && pathHeading < 14336 && -1 != config.textureId * -120909917) {
						renderer.setSequence(config.textureId * -120909917, false, true, (byte) 1);
					} else if (pathHeading > 6144 && pathHeading < 10240 && 1890187753 * config.mapIconId != -1) {
						renderer.setSequence(config.mapIconId * 1890187753, false, true, (byte) 1);
					} else {
						renderer.setSequence(-1695215951 * config.minimapId, false, true, (byte) 1);
					}
				} else if (mode == Shared.modeThird.id && -1 != -2096879667 * config.overlayId) {
					if (pathHeading > 2048 && pathHeading <= 6144 && -579486283 * config.cursorId != -1) {
						renderer.setSequence(config.cursorId * -579486283, false, true, (byte) 1);
					} else if (pathHeading >= 10240 && pathHeading < 14336 && -1 != config.rotation * -915024123) {
						renderer.setSequence(-915024123 * config.rotation, false, true, (byte) 1);
					} else if (pathHeading > 6144 && pathHeading < 10240 && -1 != config.roofId * -896178035) {
						renderer.setSequence(-896178035 * config.roofId, false, true, (byte) 1);
					} else {
						renderer.setSequence(-2096879667 * config.overlayId, false, true, (byte) 1);
					}
				} else if (pathHeading > 2048 && pathHeading <= 6144 && 1459074585 * config.hue != -1) {
					renderer.setSequence(config.hue * 1459074585, false, true, (byte) 1);
				} else if (pathHeading >= 10240 && pathHeading < 14336 && -1 != -1123920017 * config.resizeX) {
					renderer.setSequence(config.resizeX * -1123920017, false, true, (byte) 1);
				} else if (pathHeading > 6144 && pathHeading < 10240 && -2085472503 * config.ambientShade != -1) {
					renderer.setSequence(-2085472503 * config.ambientShade, false, true, (byte) 1);
				} else {
					renderer.setSequence(config.recolorFlags * -377053391, false, true, (byte) 1);
				}

				// Every branch outside the first mode clears requireCondition, so a later
				// first-mode call picks a fresh id.
				renderer.requireCondition = false;
			} else if (relativeFacing == 0 && 442981977 * actor.idleFrames <= 25) {
				if (mode == Shared.modeSecond.id && config.minimapId * -1695215951 != -1) {
					renderer.setSequence(-1695215951 * config.minimapId, false, true, (byte) 1);
				} else if (mode == Shared.modeThird.id && -2096879667 * config.overlayId != -1) {
					renderer.setSequence(config.overlayId * -2096879667, false, true, (byte) 1);
				} else {
					renderer.setSequence(config.recolorFlags * -377053391, false, true, (byte) 1);
				}

				renderer.requireCondition = false;
			} else {
				// Remaining case: the turn sequence for the current mode is chosen by the sign of
				// turnDirection, falling back to the mode's default and then to the recolorFlags
				// sequence.
				if (Shared.modeSecond.id == mode && -1 != config.minimapId * -1695215951) {
					if (turnDirection < 0 && config.ambientSpecular * -1742179551 != -1) {
						renderer.setSequence(-1742179551 * config.ambientSpecular, false, true, (byte) 1);
					} else if (turnDirection > 0 && -1 != config.lightRed * 1312307975) {
						renderer.setSequence(config.lightRed * 1312307975, false, true, (byte) 1);
					} else {
						renderer.setSequence(config.minimapId * -1695215951, false, true, (byte) 1);
					}
				} else if (Shared.modeThird.id == mode && -2096879667 * config.overlayId != -1) {
					if (turnDirection < 0 && config.mapTint * 1500964197 != -1) {
						renderer.setSequence(1500964197 * config.mapTint, false, true, (byte) 1);
					} else if (turnDirection > 0 && -1551705553 * config.wallStyle != -1) {
						renderer.setSequence(-1551705553 * config.wallStyle, false, true, (byte) 1);
					} else {
						renderer.setSequence(config.overlayId * -2096879667, false, true, (byte) 1);
					}
				} else if (turnDirection < 0 && -1 != config.lightGreen * -46052373) {
					renderer.setSequence(config.lightGreen * -46052373, false, true, (byte) 1);
				} else if (turnDirection > 0 && config.lightBlue * 570765579 != -1) {
					renderer.setSequence(config.lightBlue * 570765579, false, true, (byte) 1);
				} else {
					renderer.setSequence(-377053391 * config.recolorFlags, false, true, (byte) 1);
				}

				renderer.requireCondition = false;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.hc(" + ')');
		}
	}

	static final void popFrame(ScriptState script, byte flag) {
		try {
			// Only the size changes; no value is read from the long stack.
			script.longStackSize -= -1618788217;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.al(" + ')');
		}
	}

	static final void setPosition(EntityState state, ScriptContext context, ScriptState script, byte flag) {
		try {
			// Both reads follow the single intStackSize adjustment: the first value goes to textureOffsetX and
			// the next to textureOffsetY. markRegionLoaded runs only after both fields are set.
			script.intStackSize -= -1458408678;
			state.textureOffsetX = -1886820657 * script.intStack[script.intStackSize * -1503809211];
			state.textureOffsetY = script.intStack[script.intStackSize * -1503809211 + 1] * 1381423981;
			ItemWarning.markRegionLoaded(state, (byte) 78);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ek.iz(" + ')');
		}
	}

	// EffectManager calls these under their short names (the tags above).
	List d(int flag) { return this.getItems(flag); }
	boolean k(MoveController controller, int flag) { return this.containsWithFlag(controller, flag); }
	void m(MoveController controller, int flag) { this.addItem(controller, flag); }
	void f(MoveController controller, byte flag) { this.removeItem(controller, flag); }
}
