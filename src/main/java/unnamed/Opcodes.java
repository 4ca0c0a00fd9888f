/*
 * Runs scripts and holds a set of script instruction handlers, plus a few client-wide actions.
 * executeScript resets a ScriptState, fills its bindings, then fetches instructions one by one and
 * passes each to UiState.dispatchOpcode. The static handlers take that same ScriptState and pop
 * from or push to its int and object stacks. Instances carry a plane and region pair that three
 * identical predicates compare. logout tears down connections and scene state, and sendTeleport
 * builds a console command from absolute coordinates.
 */
package unnamed;

import java.io.IOException;

public class Opcodes {
	int x0;
	int y0;
	int z0;
	int x1;
	int y1;
	int z1;
	int x2;
	int y2;
	int z2;
	/**
	 * Only plane, regionX and regionY take part in the position comparisons below.
	 */
	int plane;
	int regionX;
	int regionY;

	/**
	 * Both sides of each field are multiplied by the same odd constant, and int multiplication by
	 * an odd number is one-to-one, so this matches comparing the raw fields directly.
	 */
	boolean matchesPosition(Opcodes other, int unused) {
		try {
			return plane * 1195709027 == other.plane * 1195709027 && other.regionX * 307781825 == 307781825 * regionX
					&& other.regionY * -1067807297 == -1067807297 * regionY;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.m(" + ')');
		}
	}

	Opcodes() {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.<init>(" + ')');
		}
	}

	/**
	 * Same test as matchesPosition, without the exception wrapping.
	 */
	boolean isSamePosition(Opcodes other) {
		return plane * 1195709027 == other.plane * 1195709027 && other.regionX * 307781825 == 307781825 * regionX
				&& other.regionY * -1067807297 == -1067807297 * regionY;
	}

	boolean samePosition(Opcodes other) {
		return plane * 1195709027 == other.plane * 1195709027 && other.regionX * 307781825 == 307781825 * regionX
				&& other.regionY * -1067807297 == -1067807297 * regionY;
	}

	/**
	 * Resets the stacks and bindings, then interprets the script one instruction at a time until
	 * the outermost RETURN. The state goes back to the pool (SceneHelper2.decrementCounter) always:
	 * on success, on a logged failure, and on any Throwable, which is rethrown.
	 */
	static void executeScript(ScriptLoader script, int maxOps, ScriptState state, int unused) {
		try {
			// Clearing the stack sizes drops values left by a previous run of this pooled state.
			state.intStackSize = 0;
			state.objectStackSize = 0;
			state.longStackSize = 0;
			state.programCounter = 2102998949;
			state.script = script;
			state.instructions = state.script.types;
			state.intOperands = state.script.intValues;
			Frame instruction = null;
			state.frameDepth = 0;
			// Bindings are cleared and rebuilt on every run so entries from a previous script do
			// not carry over; the three global entries are always put.
			state.bindings.clear();
			state.bindings.put(WidgetBase.ACTOR, Defaults.slotTable.resolver);
			state.bindings.put(WidgetBase.SESSION, ClientGlobals.stateSync);
			state.bindings.put(WidgetBase.WORLD, WorldData.active);
			// SOURCE is bound only when an active script is present, so that key is absent
			// otherwise.
			if (state.activeScript != null) {
				state.bindings.put(WidgetBase.SOURCE, RenderFlags.resolve(state.activeScript, -1582132263));
			}

			// The target's type decides where it goes: an Npc is bound as TARGET in the primary
			// bindings, an NpcEntity as ACTOR in the secondary bindings.
			if (state.target instanceof Npc) {
				state.bindings.put(WidgetBase.TARGET, new VarStoreAdapter(state.target));
			}

			if (state.target instanceof NpcEntity) {
				state.secondaryBindings.put(WidgetBase.ACTOR, new VarStoreAdapter(state.target));
			}

			boolean failed = false;
			try {
				try {
					// opCount is a static counter, reset here so the budget applies to this run
					// alone.
					ScriptSettings.opCount = 0;

					// runs until the top-level return; passing the op limit is logged as a failure
					while (true) {
						ScriptSettings.opCount -= 1912287201;
						// Passing maxOps throws, which the catch below turns into a logged failure
						// rather than an endless loop.
						if (ScriptSettings.opCount * 1274457055 > maxOps) {
							throw new RuntimeException("");
						}

						instruction = state.instructions[(state.programCounter -= 2102998949) * -1351014445];
						// With debug on, every instruction is printed when no filter is set, or
						// only for scripts whose name contains the filter.
						if (ScriptSettings.debug && (null == ScriptSettings.debugFilter
								|| null != state.script.name && state.script.name.indexOf(ScriptSettings.debugFilter) != -1)) {
							System.out.println(state.script.name + ": " + instruction);
						}

						// Chooses the target per instruction from its byte operand (1 selects the secondary), indexed
						// by the already advanced pc.
						if (1 == state.intOperands[-1351014445 * state.programCounter]) {
							state.useSecondary = true;
						} else {
							state.useSecondary = false;
						}

						// A RETURN inside a called frame (depth above 0) goes to the dispatcher
						// like any other instruction; only the outermost one ends the loop.
						if (instruction == Frame.RETURN && 0 == -1587701443 * state.frameDepth) {
							break;
						}

						UiState.dispatchOpcode(instruction, state, -2025715264);
					}
				} catch (Exception failure) {
					// The log message lists the failing script's key, then each frame's source key
					// from the innermost to the outermost, then the opcode of the last fetched
					// instruction.
					StringBuilder message = new StringBuilder(30);
					message.append("").append(4901443210606152943L * state.script.key).append(" ");

					int frameIndex;
					for (frameIndex = -1587701443 * state.frameDepth - 1; frameIndex >= 0; --frameIndex) {
						message.append("").append(state.frames[frameIndex].source.key * 4901443210606152943L).append(" ");
					}

					message.append("").append(Integer.valueOf(instruction.opcode * -521941971));
					ErrorReporter.logError(message.toString(), failure, -436277650);
					failed = true;
				}
			} catch (Throwable error) {
				SceneHelper2.decrementCounter((byte) -24);
				throw error;
			}

			if (failed) {
				SceneHelper2.decrementCounter((byte) -70);
			} else {
				SceneHelper2.decrementCounter((byte) -116);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.i(" + ')');
		}
	}

	static final void dispatchOp(ScriptState state, int unused) {
		try {
			// Pops a widget id. Its upper 16 bits select the group, so 0x00050003 uses
			// ParamTypes.groups[5].
			int widgetId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			OverlayRenderer.executeSetText(ParamUtil.lookupEntry(widgetId, -1090402660), ParamTypes.groups[widgetId >> 16], state, 1211731717);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.nw(" + ')');
		}
	}

	static final void resetOp(ScriptState state, int unused) {
		try {
			// The script state is not read; the opcode only resets session state.
			ScriptUtil.resetSessionState((short) 10338);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.ajb(" + ')');
		}
	}

	static final void pushDistance(ScriptState state, byte unused) {
		try {
			// The camera must be in SCENE_CAMERA mode with the first move kind; anything else
			// throws, and executeScript logs it as a script failure.
			if (ScriptOps.sharedCache.getModelKindAt(-224934733) != CacheMode.SCENE_CAMERA || ScriptOps.sharedCache.getMoveKind(-1484154142) != CharUtil2.first) {
				throw new RuntimeException();
			}

			Coordinate target = ((WidgetModel) ScriptOps.sharedCache.getRenderer((byte) 0)).getOffset(935323361);
			Coordinate origin = ((SceneCamera) ScriptOps.sharedCache.getModel((byte) 7)).getPosition(1091945962);
			Coordinate delta = Coordinate.copy(target);
			// delta is target minus origin, and its x and z parts give the heading.
			delta.subtract(origin);
			float angle = MathUtil.atan2(delta.x, delta.z, -427911641);
			// radians to 1/16384 turns
			int encoded = (int) (2607.5945876176133 * (double) angle) & 16383;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = encoded;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.akl(" + ')');
		}
	}

	static final void drawWidget(ScriptState state, int unused) {
		try {
			// The four values are read from consecutive slots starting at the lowered size, so x
			// is the earliest pushed and width the last.
			state.intStackSize -= 1378149940;
			int x = state.intStack[-1503809211 * state.intStackSize];
			int y = state.intStack[1 + state.intStackSize * -1503809211];
			int value = state.intStack[2 + state.intStackSize * -1503809211];
			int width = state.intStack[state.intStackSize * -1503809211 + 3];
			WidgetRenderer.widgetTree.emitCore(SoundCategory.v, x, y, width, SceneLayer.typeOne.withFlag(531047761), PriorityLevel.NONE,
					0.0F, 0.0F, null, 0, 256, value, -996151690);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.tu(" + ')');
		}
	}

	static final void pushPlayerName(ScriptState state, byte unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// Two strings are always written: the friend's name and previous name (empty when
			// there is none) for a valid index while the list state matches, or two empty strings
			// otherwise.
			if (2 == -532278969 * client.listState && index < -1988782395 * client.friendCount) {
				Friend friend = client.friends[index];
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = friend.name;
				if (null != friend.previousName) {
					state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = friend.previousName;
				} else {
					state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				}
			} else {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.xt(" + ')');
		}
	}

	static IdEnum[] getTypes(int unused) {
		try {
			// A new array is built on each call, so callers may change it without affecting
			// others.
			return (new IdEnum[] {IdEnum.ZERO, IdEnum.ONE, IdEnum.TWO});
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.m(" + ')');
		}
	}

	static final void pushWorldId(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 140741573 * SlotType.count;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.arq(" + ')');
		}
	}

	public static final void logout(boolean reconnect, byte unused) {
		try {
			PacketWriter[] writers = client.connections;

			// Each connection is flushed, and an IOException is ignored so that one failed flush
			// does not stop the others from being cleared.
			for (int index = 0; index < writers.length; ++index) {
				PacketWriter writer = writers[index];

				try {
					writer.flushPackets(1146608938);
				} catch (IOException ignored) {
				}

				writer.clearTarget(992656919);
			}

			SlotTable2.flushPendingUpdates(-1834098904);
			SoundPlayer.setEnabled(false, -1394193605);
			client.scene.reset(1488247217);
			client.scene.clear(-134634665);
			client.scene.release((byte) 48);
			SceneHelper.resetWorldState(-1219608499);
			Mode2.resetCaches(662453322);
			RenderBase.clearPendingNodes(true, -827183212);
			ModelDrawer.resetNpcSlots(-161927899);
			ModelCache2.resetGameState(-2087686805);
			client.localPlayerIndex = -308167721;
			// A reconnect moves to state 12 and skips the page notification. A full logout moves
			// to state 10 and calls the applet's loggedout hook, ignoring any failure from it.
			if (reconnect) {
				MapIndex.setClientState(12, (byte) -10);
			} else {
				MapIndex.setClientState(10, (byte) -45);

				try {
					ScriptBridge.call(Applet3.applet, "loggedout", (byte) 0);
				} catch (Throwable ignored) {
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.gw(" + ')');
		}
	}

	static final void sendTeleport(int plane, int x, int y, int unused) {
		try {
			// Each coordinate is split into a 64-unit block and an offset within it. For example,
			// x = 3222 gives block 50 and offset 22, so the command holds plane, both blocks, then
			// both offsets.
			String command = "tele " + plane + StringConstants.SEPARATOR + (x >> 6) + StringConstants.SEPARATOR + (y >> 6)
					+ StringConstants.SEPARATOR + (x & 63) + StringConstants.SEPARATOR + (y & 63);
			System.out.println(command);
			ConsoleCommands.addTrivialCommands(command, true, false, (byte) -9);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "to.gf(" + ')');
		}
	}

}
