/*
 * Script operations that take int arguments from a ScriptState's stack, apply them to a widget or
 * game state, and sometimes push a result. It also holds small helpers: a colour tag builder, a
 * type check, a region redraw, session login startup and a stack frame pool. Arguments are read
 * from consecutive slots after the size counter is adjusted, and pushes write to the slot just
 * below the advanced counter.
 */
package unnamed;

public class ScriptOps7 {

	static int scriptCounter = 0;

	public static final ScriptOps7 INSTANCE = new ScriptOps7();

	static final ScriptOps7 ALT_INSTANCE = new ScriptOps7();

	public static String statusMessage;

	static final ScriptOps7 THIRD_INSTANCE = new ScriptOps7();

	ScriptOps7() {
	}

	static final void runApplyFlagOp(ScriptState state, int dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			LoginState2.applyFlag(ref.entity, ref.context, state, (byte) 70);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.ey(" + ')');
		}
	}

	/**
	 * Takes three ints: a slot and two values cast to short. A slot outside 0..4 is ignored, but
	 * its arguments are still consumed.
	 */
	static final void setWidgetSlot(EntityState component, ScriptContext context, ScriptState state, byte dummy) {
		try {
			state.intStackSize -= -40129369;
			int slot = state.intStack[-1503809211 * state.intStackSize];
			short positionX = (short) state.intStack[-1503809211 * state.intStackSize + 1];
			short positionY = (short) state.intStack[-1503809211 * state.intStackSize + 2];
			if (slot >= 0 && slot < 5) {
				component.setRecolorDstChecked(slot, positionX, positionY, (byte) -16);
				ItemWarning.markRegionLoaded(component, (byte) 21);
				// A message is queued only when the scaled childIndex equals -1 and the context is
				// not dirty.
				if (-1110741519 * component.childIndex == -1 && !context.isDirty) {
					WidgetRenderer.queueMessage(-1261100363 * component.id, slot, (byte) 120);
				}

			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.gz(" + ')');
		}
	}

	static final void lookupArrayValue(ScriptState state, int dummy) {
		try {
			// Pops a holder id and an index, then pushes values[index] of that cache entry; a bad
			// index throws ArrayIndexOutOfBoundsException, which is wrapped.
			state.intStackSize -= -1458408678;
			int holderId = state.intStack[-1503809211 * state.intStackSize];
			int valueIndex = state.intStack[state.intStackSize * -1503809211 + 1];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = AppletUtil.hostCache
					.getEntry(holderId, (byte) -63).values[valueIndex];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.aed(" + ')');
		}
	}

	static final void pushCounterValue(ScriptState state, int dummy) {
		try {
			// Counts every open sub-interface and adds one when a root interface is set.
			int count = client.subInterfaces.countAll(1039075716);
			if (client.rootInterface * -2038649781 != -1) {
				++count;
			}

			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = count;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.aqj(" + ')');
		}
	}

	static void setStatusText(String text, int dummy) {
		try {
			// Sets the status state and the shared message text together.
			CameraUtil.cameraStateB = UiState.TWO;
			MessageHolder.text = text;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.h(" + ')');
		}
	}

	public static String colorTag(int color, byte dummy) {
		try {
			// Uses hex digits without padding: 0xFF0000 gives <col=ff0000> and 255 gives <col=ff>.
			return "<col=" + Integer.toHexString(color) + ">";
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.f(" + ')');
		}
	}

	public static boolean isSupportedType(int type, int dummy) {
		try {
			// Accepts exactly the types 1, 3, 7 and 14.
			return type == 14 ? true
					: (3 == type ? true
							: (7 == type ? true : 1 == type));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.et(" + ')');
		}
	}

	static final void refreshRegion(int x, int y, int width, int height, int dummy) {
		try {
			// Draws in this order: projectiles, entities, markers, then the overlay, all over the
			// same rectangle, with 256 and 256 passed to the first three.
			DrawSetup.begin(Category.chatLoader, (short) 829);
			ConfigDefinition3.drawProjectiles(x, y, width, height, 256, 256, (byte) -34);
			RecordStore.drawEntities(x, y, width, height, 256, 256, -1718527366);
			PacketQueue.drawEntityMarkers(x, y, width, height, 256, 256, 823754422);
			client.drawRegionOverlay(x, y, width, height, (byte) 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.iy(" + ')');
		}
	}

	static final void setWidgetBounds(EntityState component, ScriptContext context, ScriptState state, int dummy) {
		try {
			state.intStackSize -= 1378149940;
			component.baseX = -1388982577 * state.intStack[state.intStackSize * -1503809211];
			component.baseY = 426806981 * state.intStack[1 + -1503809211 * state.intStackSize];
			int rawShadowA = state.intStack[-1503809211 * state.intStackSize + 2];
			int shadowA;

			// Both mode values are clamped to 0..5 (9 becomes 5, -2 becomes 0) before being stored
			// as bytes.
			if (rawShadowA < 0) {
				shadowA = 0;
			} else if (rawShadowA > 5) {
				shadowA = 5;
			} else {
				shadowA = rawShadowA;
			}

			int rawShadowB = state.intStack[-1503809211 * state.intStackSize + 3];
			int shadowB;

			if (rawShadowB < 0) {
				shadowB = 0;
			} else if (rawShadowB > 5) {
				shadowB = 5;
			} else {
				shadowB = rawShadowB;
			}

			component.xPositionMode = (byte) shadowA;
			component.yPositionMode = (byte) shadowB;

			ItemWarning.markRegionLoaded(component, (byte) 29);

			ConfigReader.refreshTile(context, component, -77501348);
			// Only type 0 components also update their scene object.
			if (0 == 1175734171 * component.type) {
				NodeCache.updateSceneObject(context, component, false, (byte) -93);

			}

			// Uses the same condition as setWidgetSlot, scaled childIndex -1 and a context that is
			// not dirty, before queueing.
			if (-1110741519 * component.childIndex == -1 && !context.isDirty) {
				BrightnessSource.queueMessage(component.id * -1261100363, -403666766);

			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.bs(" + ')');
		}
	}

	static boolean tryLoadConfig(int dummy) {
		try {
			ResourceModule.instanceCount = -1745386569;
			Dispatcher.renderer = client.serverConnection;
			// Session data, when present, replaces the stored token and account id with two longs
			// read from it.
			if (null != client.sessionData) {
				Object reader = new ByteReader(client.sessionData);
				LoginFlow.sessionToken = ((ByteReader) reader).readLongAlt(-2017624604) * 1217288701035833133L;
				LoginFlow.accountId = ((ByteReader) reader).readLongAlt(-1773036847) * 8641552319763846803L;
			}

			// A negative token applies state value 35 and returns false; otherwise login starts
			// with two empty strings and the token.
			if (LoginFlow.sessionToken * -5229256490350706523L < 0L) {
				EntityState.applyStateValue(35, -955112126);
				return false;
			} else {
				return LocShape.initLogin(false, true, "", "", LoginFlow.sessionToken * -5229256490350706523L);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.t(" + ')');
		}
	}

	static final ScriptState obtainStackFrame(byte dummy) {
		try {
			// A frame is allocated only when the index has reached the pool size; otherwise an
			// existing frame is reused. The pool only grows here, and the index is then moved by a
			// constant.
			if (ArrayHolder2.poolIndex * 621237199 == ArrayHolder2.framePool.size()) {
				ArrayHolder2.framePool.add(new ScriptState());
			}

			ScriptState frame = (ScriptState) ArrayHolder2.framePool.get(621237199 * ArrayHolder2.poolIndex);
			ArrayHolder2.poolIndex -= 1641229521;
			return frame;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "pz.m(" + ')');
		}
	}
}
