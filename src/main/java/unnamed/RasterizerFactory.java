/*
 * Defines six fixed RasterizerFactory constants, each with an id, a priority and alpha and depth
 * flags; IntSource exposes the id and all() lists them. create measures an AWT canvas and hands
 * the size to GfxContext.createBackendAt. Most other static methods are script ops that pop
 * operands from ScriptState's int or object stack. They then branch by moving programCounter, push
 * a result, or pass values to renderer, timer or widget code. updateSceneObject keeps an object's
 * looping effect and randomly timed overlay placed at its bounds, and the last helpers queue
 * messages or forward audio values to the world sink.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class RasterizerFactory implements IntSource {
	static final RasterizerFactory SECOND;
	static final RasterizerFactory FIRST;
	/**
	 * DEFAULT is built in its field initializer before the static block builds FIRST to FIFTH; ids
	 * run 0 to 5 with priorities -1, 0, 1, 8, 9 and 10 in that order.
	 */
	static final RasterizerFactory DEFAULT = new RasterizerFactory(0, -1, true, false, true);
	final int id;
	static final RasterizerFactory FOURTH;
	public final boolean useAlpha;
	static final RasterizerFactory THIRD;
	public final int priority;
	static final RasterizerFactory FIFTH;
	public final boolean useDepth;

	static {
		FIRST = new RasterizerFactory(1, 0, true, true, true);
		SECOND = new RasterizerFactory(2, 1, true, true, false);
		THIRD = new RasterizerFactory(3, 8, false, true, true);
		FOURTH = new RasterizerFactory(4, 9, false, false, true);
		FIFTH = new RasterizerFactory(5, 10, false, true, true);
	}

	/**
	 * All three IntSource getters return the same product of id and a constant, so callers get one
	 * value whichever they use.
	 */
	@Override
	public int getValue() {
		return id * 1020426193;
	}

	@Override
	public int getValue(byte is) {
		try {
			return id * 1020426193;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.f(").append(')').toString());
		}
	}

	@Override
	public int getValueAlt() {
		return id * 1020426193;
	}

	/**
	 * useAlpha and useDepth come from the fourth and fifth arguments as given, while id and
	 * priority are kept multiplied by constants.
	 */
	RasterizerFactory(int id, int priority, boolean flag, boolean alpha, boolean depth) {
		try {
			this.id = 341524785 * id;
			this.priority = 2030421825 * priority;
			this.useAlpha = alpha;
			this.useDepth = depth;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns a new array on each call, ordered SECOND, FOURTH, DEFAULT, THIRD, FIFTH, FIRST
	 * rather than by id, so indexing it by id picks the wrong instance.
	 */
	public static RasterizerFactory[] all() {
		return new RasterizerFactory[] { SECOND, FOURTH, DEFAULT, THIRD, FIFTH, FIRST };
	}

	public static GfxContext create(int backend, Canvas canvas, DefinitionLoader loader, ModelSource modelSource, Archive archive, int loadSettings, int maxParticles) {
		try {
			int width = 0;
			int height = 0;
			// A null canvas passes width and height 0 to createBackendAt instead of throwing;
			// otherwise the canvas size is read once here.
			if (null != canvas) {
				Dimension size = canvas.getSize();
				width = size.width;
				height = size.height;
			}

			return GfxContext.createBackendAt(backend, canvas, loader, modelSource, archive, loadSettings, width, height, -1292035639);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.m(").append(')').toString());
		}
	}

	static final void branchIfZero(ScriptState state, int dummy) {
		try {
			// Pops one int either way; only a zero adds the current instruction's jump operand to
			// programCounter, any other value falls through.
			if (state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 0) {
				state.programCounter += -2102998949 * state.intOperands[-1351014445 * state.programCounter];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.ba(").append(')').toString());
		}

	}

	/** The active-component op of setStringParam. */
	static final void applyLayer(EntityState component, ScriptContext context, ScriptState state, int count) {
		setStringParam(component, context, state, count);
	}

	static final void setStringParam(EntityState component, ScriptContext dummy, ScriptState state, int count) {
		try {
			// Pops one string. When SurfaceCache.readIntArrayOperand returns non-null for it, the
			// last character is dropped before parsing, and on that path an empty string makes
			// substring throw, which is wrapped below.
			String string = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(string, state, 1183566795) != null) {
				string = string.substring(0, string.length() - 1);
			}

			// isLoaded is raised only after buildArgs has produced paramObjects.
			component.paramObjects = HandlerFactory.buildArgs(string, state, (byte) 3);
			component.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.la(").append(')').toString());
		}
	}

	static final void recordTimer(ScriptState state, int dummy) {
		try {
			// Pops two ints: the first-pushed slot is fillValues' first value and the
			// second-pushed slot its second, both applied to GameEngine.pool.
			state.intStackSize -= -1458408678;
			FrameTimer.fillValues(GameEngine.pool, state.intStack[state.intStackSize * -1503809211], state.intStack[1 + -1503809211 * state.intStackSize], -1486738712);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.tq(").append(')').toString());
		}
	}

	static final void pushClientId(ScriptState state, int count) {
		try {
			// Pops an index and pushes that slot's height field. An index out of range throws and is
			// wrapped.
			int cursorIndex = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 142898667 * client.locSlots[cursorIndex].height;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.aav(").append(')').toString());
		}
	}

	// Stack values are angles in 1/16384 turns, converted to radians
	static final void setRotation(ScriptState state, int dummy) throws ScriptException, SpriteDrawException {
		try {
			state.intStackSize -= -1458408678;
			int rx = state.intStack[state.intStackSize * -1503809211];
			int ry = state.intStack[-1503809211 * state.intStackSize + 1];
			// Worked example: rx 4096 gives 4096 * 2π / 16384 = π/2, about 1.5708, and 16384 gives
			// a full turn of 2π.
			ScriptOps.sharedCache.setRotation((float) (3.141592653589793 * rx * 2.0 / 16384.0), (float) (3.141592653589793 * ry * 2.0 / 16384.0), (byte) 48);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.ajm(").append(')').toString());
		}
	}

	static final void drawWidgetAt(ScriptState state, byte dummy) {
		try {
			// Pops four ints pushed as x, y, width, height. drawWidget takes height as its fourth
			// argument and width near the end, so the reads must stay mapped this way.
			state.intStackSize -= 1378149940;
			int x = state.intStack[state.intStackSize * -1503809211];
			int y = state.intStack[1 + state.intStackSize * -1503809211];
			int width = state.intStack[state.intStackSize * -1503809211 + 2];
			int height = state.intStack[state.intStackSize * -1503809211 + 3];
			WidgetRenderer.widgetTree.drawWidget(EffectLayer.TOP, x, y, height, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0.0F, 0.0F, null, 0, 256, width, -96780131);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.te(").append(')').toString());
		}
	}

	static final void branchIfLess(ScriptState state, int dummy) {
		try {
			// Pops two ints and jumps only when the first-pushed is strictly less than the second:
			// 3 then 5 jumps, 5 then 3 or 5 then 5 falls through.
			state.intStackSize -= -1458408678;
			if (state.intStack[-1503809211 * state.intStackSize] < state.intStack[-1503809211 * state.intStackSize + 1]) {
				state.programCounter += -2102998949 * state.intOperands[-1351014445 * state.programCounter];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.ay(").append(')').toString());
		}

	}

	static void updateSceneObject(SceneObject2 obj, int stage, int dummy, int dummy1, int deltaMs, int dummy2) {
		try {
			if (-1 != 1089438027 * obj.modelId || null != obj.frames) {
				int volume = -569231901 * obj.delay;
				// Effects run only when boundX is non-zero, the cookStateCopy option is non-zero
				// and stage equals the object's plane; otherwise the else branch fades out and
				// releases renderable.
				if (0 != -1190650359 * obj.boundX && ObjectDefinition.options.cookStateCopy.current((byte) -81) != 0 && stage == 1682622403 * obj.plane) {
					// A renderable in state SEVEN or SIX is released and cleared so the block
					// below can start a fresh one in the same call.
					if (null != obj.renderable && (obj.renderable.getState((byte) -92) == Mode.SEVEN || obj.renderable.getState((byte) 17) == Mode.SIX)) {
						WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
						obj.renderable = null;
					}

					int palette;
					// Both effects are positioned at the centre of the object's bounds
					if (null == obj.renderable) {
						if (obj.modelId * 1089438027 >= 0) {
							palette = 256;
							// Worked example: xFine 100 and endX 300 give (300 - 100) * 0.5 + 100
							// = 200.
							int scx = (int) ((-27401583 * obj.endX - obj.xFine * 684522317) * 0.5F + 684522317 * obj.xFine);
							int scy = (int) (-1433488477 * obj.yFine + 0.5F * (928861001 * obj.endY - obj.yFine * -1433488477));
							obj.scratchVec.x = scx;
							obj.scratchVec.z = scy;
							obj.renderable = WidgetRenderer.widgetTree.play(EffectLayer.BASE, obj, 1089438027 * obj.modelId, -1, 0, SceneLayer.typeSeven.withFlag(531047761), MarkerType.DEFAULT, obj.heightFine * 40261685, -1190650359 * obj.boundX, obj.scratchVec, 0, palette, false, (byte) 62);
							if (null != obj.renderable) {
								// Volume is delay / 255, so delay 255 fades to 1.0 with 150 before
								// the effect starts.
								obj.renderable.fadeVolume(volume / 255.0F, 150, -19092098);
								obj.renderable.start((byte) 42);
							}
						}
					} else {
						int scx = (int) (obj.xFine * 684522317 + (-27401583 * obj.endX - obj.xFine * 684522317) * 0.5F);
						int scy = (int) ((928861001 * obj.endY - -1433488477 * obj.yFine) * 0.5F + obj.yFine * -1433488477);
						obj.scratchVec.x = scx;
						obj.scratchVec.z = scy;
					}

					if (null == obj.overlay) {
						// randomOffset counts down by deltaMs only when frames is set, since the
						// && skips the decrement otherwise; a new overlay plays once it reaches
						// zero or below.
						if (null != obj.frames && (obj.randomOffset -= -1914437827 * deltaMs) * 658329621 <= 0) {
							// palette is 256 only when tint and rotation both equal 256; otherwise
							// it is random from rotation up to but not including tint, e.g.
							// rotation 200 and tint 300 give 200 to 299.
							palette = (obj.tint * -1539537627 != 256 || 1029944263 * obj.rotation != 256) ? (int) (Math.random() * (-1539537627 * obj.tint - 1029944263 * obj.rotation)) + 1029944263 * obj.rotation : 256;
							int select = (int) (Math.random() * obj.frames.length);
							int scx = (int) ((-27401583 * obj.endX - obj.xFine * 684522317) * 0.5F + 684522317 * obj.xFine);
							int scy = (int) (0.5F * (928861001 * obj.endY - -1433488477 * obj.yFine) + -1433488477 * obj.yFine);
							obj.prevVec.x = scx;
							obj.prevVec.z = scy;
							obj.overlay = WidgetRenderer.widgetTree.play(EffectLayer.DECAL, obj, obj.frames[select], 0, volume, SceneLayer.typeThree.withFlag(531047761), MarkerType.DEFAULT, obj.heightFine * 40261685, obj.heightFine * 40261685 + -1190650359 * obj.boundX, obj.prevVec, 0, palette, false, (byte) 117);
							if (null != obj.overlay) {
								obj.overlay.start((byte) 25);
							}

							// The countdown restarts at a random value from rangeMin up to
							// rangeMax, so that much deltaMs passes before the next overlay.
							obj.randomOffset = -1914437827 * (obj.rangeMin * 232242661 + (int) (Math.random() * (obj.rangeMax * 600357775 - 232242661 * obj.rangeMin)));
						}
					} else {
						int scx = (int) (684522317 * obj.xFine + (-27401583 * obj.endX - obj.xFine * 684522317) * 0.5F);
						int scy = (int) (0.5F * (928861001 * obj.endY - -1433488477 * obj.yFine) + obj.yFine * -1433488477);
						obj.prevVec.x = scx;
						obj.prevVec.z = scy;
						// A finished overlay is released and cleared, letting the countdown branch
						// play another on a later call.
						if (obj.overlay.getState((byte) -79) == Mode.SEVEN || obj.overlay.getState((byte) -119) == Mode.SIX) {
							WidgetRenderer.widgetTree.release(obj.overlay, 1076403427);
							obj.overlay = null;
						}
					}

				} else {
					if (null != obj.renderable) {
						obj.renderable.fadeOut(100, (byte) -90);
						WidgetRenderer.widgetTree.release(obj.renderable, 1076403427);
						obj.renderable = null;
					}

				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.j(").append(')').toString());
		}
	}

	static void queueMessageAt(int slot, boolean alternate, byte dummy) {
		try {
			Message message = MessageBuilder.getInterned(23, slot);
			message.clear(-2048500249);
			// clear only queues the message (markDirty); nothing is cleared. alternate is stored as
			// 1 or 0.
			message.intArg1 = -345466831 * (alternate ? 1 : 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.ap(").append(')').toString());
		}
	}

	static void queueMessageAlt(int slot, int recipient, int dummy) {
		try {
			// Same pattern as queueMessageAt, but with message kind 13, storing recipient as given
			// rather than a 1 or 0 flag.
			Message message = MessageBuilder.getInterned(13, slot);
			message.clear(-1939395404);
			message.intArg1 = -345466831 * recipient;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.aq(").append(')').toString());
		}
	}

	public static void sendToSink(int priority, int engineVolume, float effectsVolume, FloatSource listener, byte dummy) {
		try {
			// Without a WorldContext instance the call does nothing; otherwise all four values go
			// unchanged to the sink's send.
			if (WorldContext.instance != null) {
				WorldContext.instance.getSink(970616091).send(priority, engineVolume, effectsVolume, listener, -247958541);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ky.x(").append(')').toString());
		}

	}
}
