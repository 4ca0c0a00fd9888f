/*
 * Gathers rendering and script helpers around the client's settings. As a FloatSource it reports
 * the level of ObjectDefinition.options.cookStateCopy scaled by 1/255. The static methods turn
 * repainting off through reflection, parse integers in any radix from 2 to 36, and build and send
 * a string packet. Others save window sizes into the session or run script operations that pop
 * arguments from an interpreter's encoded stacks, then write entity fields or push lookup results.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

class RenderSettings implements FloatSource {

	/** Model detail level, stored multiplied (written as {@code level * -267615651}, read through 990536181). */
	static int modelDetail;

	/**
	 * Looks setIgnoreRepaint up by reflection on java.awt.Canvas and calls it with true; a failing
	 * call is swallowed by the same inner catch as a failing lookup.
	 */
	public static void disableRepaint(Canvas canvas, int dummy) {
		try {
			try {
				Class canvasClass = Class.forName("java.awt.Canvas");
				Method setIgnoreRepaint = canvasClass.getMethod("setIgnoreRepaint", Boolean.TYPE);
				setIgnoreRepaint.invoke(canvas, true);
			} catch (Exception ignored) {
				// the method may be missing; repainting then stays as it is
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.z(" + ')');
		}
	}

	@Override
	public float getValue() {
		// Dividing by 255 maps a level of 255 to 1.0 and 0 to 0.0; sample computes the same value.
		return (float) ObjectDefinition.options.cookStateCopy.readLevel((byte) 111) / 255.0F;
	}

	@Override
	public float sample(int dummy) {
		try {
			return (float) ObjectDefinition.options.cookStateCopy.readLevel((byte) 30) / 255.0F;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.m(" + ')');
		}
	}

	static final void applyLocation(EntityState entity, ScriptContext context, boolean rotated, int time, ScriptState state, short dummy) {
		try {
			// Pops two slots at once, since 2 × 1418279309 wraps to -1458408678; the definition id
			// sits at the new top index and pivotY one above it.
			state.intStackSize -= -1458408678;
			int definitionId = state.intStack[state.intStackSize * -1503809211 * 1];
			int pivotY = state.intStack[1 + state.intStackSize * -1503809211];
			// The item, model angle and origin changes (kinds 9, 8, 10) still queued are dropped
			// before any field changes, and only when
			// childIndex is -1 and the context is not dirty.
			if(entity.childIndex * -1110741519 == -1 && !context.isDirty) {
				ConfigDecoder.queueSignal(entity.id * -1261100363, (byte) 1);
				MouseInputHandler.sendCommand(entity.id * -1261100363, 343825016);
				Placement.scheduleTask(entity.id * -1261100363, (byte) 69);
			}

			// resourceId is reset in both branches, before the definition id is checked.
			entity.resourceId = -693836515;
			if(definitionId == -1) {
				// With id -1 the item is cleared; itemId gets -1852477337, which is what
				// definitionId * 1852477337 yields for -1, so it holds -1 in encoded form.
				entity.modelType = 1401081917;
				entity.animIndex = 818026315;
				entity.itemId = -1852477337;
			} else {
				entity.itemId = definitionId * 1852477337;
				entity.itemQuantity = -87532663 * pivotY;
				entity.isRotated = rotated;
				// The definition's rotation, offset and map icon fields feed the entity's model
				// angles, origin and zoom, each re-encoded with its own multiplier.
				TextDefinition definition = TileGrid.sharedSprite.lookupDefinition(definitionId, -2138268474);
				entity.modelAngleX = -445479805 * definition.rotationY;
				entity.modelAngleY = 33689787 * definition.rotationAngle;
				entity.modelAngleZ = 637682299 * definition.offsetX;
				entity.originX = -1253751519 * definition.offsetY;
				entity.originY = -1084321849 * definition.offsetZ;
				entity.modelZoom = -1198376291 * definition.mapIconId;
				entity.timeSinceUse = -79506405 * time;
				// Each divisor is used only when it is positive, which rules out division by zero.
				// modelWidth takes precedence over baseWidth, and with neither positive modelZoom
				// keeps the value from mapIconId.
				if(entity.modelWidth * 979227943 > 0) {
					entity.modelZoom = entity.modelZoom * -41917152 / (entity.modelWidth * 979227943) * -884651751;
				} else if(entity.baseWidth * -722097569 > 0) {
					entity.modelZoom = entity.modelZoom * -41917152 / (entity.baseWidth * -722097569) * -884651751;
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.hw(" + ')');
		}
	}

	static final void pushVarResult(ScriptState state, int dummy) {
		try {
			// Pops two integers: the owner id from the lower slot and the variable id from the one
			// above it.
			state.intStackSize -= -1458408678;
			int ownerId = state.intStack[state.intStackSize * -1503809211 * 1];
			int varId = state.intStack[1 + state.intStackSize * -1503809211];
			ParamType descriptor = Classes.modelCache.loadModel(varId, -1468069191);
			// The descriptor decides the result type: when isEnabled holds, a string resolved
			// against its default string goes on the object stack, otherwise an integer resolved
			// against its decoded default integer goes on the int stack.
			if(descriptor.isEnabled((byte) 113)) {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 * 1 - 1] = client.resolver.get(1509609849).lookup(ownerId, (byte) 15).resolveText(varId, descriptor.defaultString, 1133917105);
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 * 1 - 1] = client.resolver.get(1509609849).lookup(ownerId, (byte) 29).resolveValue(varId, -1977650893 * descriptor.defaultInt, 328608418);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.adw(" + ')');
		}
	}

	static final void dispatchAction(ScriptState state, int dummy) {
		try {
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211 * 1];
			// Pops one integer and passes it along with -1, -1 and false.
			SceneObjectDefinition.setCameraState(value, -1, -1, false, (short) 530);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.agq(" + ')');
		}
	}

	static int parseRadixInt(CharSequence text, int radix, boolean allowPlus, short dummy) {
		try {
			// A radix outside 2..36 raises IllegalArgumentException carrying the radix as text; it
			// and every NumberFormatException below leave wrapped by the outer catch.
			if(radix >= 2 && radix <= 36) {
				boolean negative = false;
				boolean hasDigits = false;
				int result = 0;
				int length = text.length();

				for(int index = 0; index < length; ++index) {
					int digit = text.charAt(index);
					// Only the first character may be a sign: '-' marks a negative result, '+' is
					// skipped only when allowPlus is set, and a sign at any later position fails
					// as a non-digit.
					if(index == 0) {
						if(digit == 45) {
							negative = true;
							continue;
						}

						if(digit == 43 && allowPlus) {
							continue;
						}
					}

					// Digits 0 to 9 map to 0..9 and letters of either case to 10..35, so "F" and
					// "f" both give 15.
					if(digit >= 48 && digit <= 57) {
						digit = digit - 48;
					} else if(digit >= 65 && digit <= 90) {
						digit = digit - 65 + 10;
					} else {
						if(digit < 97 || digit > 122) {
							throw new NumberFormatException();
						}

						digit = digit - 97 + 10;
					}

					if(digit >= radix) {
						throw new NumberFormatException();
					}

					// Negative numbers accumulate downward, so "-1f" in radix 16 runs -1, then 16
					// × -1 - 15 = -31.
					if(negative) {
						digit = -digit;
					}

					int next = radix * result + digit;
					// overflow check
					if(next / radix != result) {
						throw new NumberFormatException();
					}

					result = next;
					hasDigits = true;
				}

				// An empty text, or a lone sign, yields no digits and throws.
				if(!hasDigits) {
					throw new NumberFormatException();
				} else {
					return result;
				}
			} else {
				throw new IllegalArgumentException("" + radix);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.n(" + ')');
		}
	}

	public static void sendStringPacket(String text, int dummy) {
		try {
			// Sends nothing unless gameState decodes to zero.
			if(client.gameState * 462140083 != 0) {
				return;
			}

			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.stringPacket, client.connection.serverSlot, (byte) -108);
			// A zero short goes first, and start then marks where the text begins.
			packet.buffer.putShortLE(0, 1574376987);
			int start = packet.buffer.position * 1474630517;
			packet.buffer.putCString(text, (byte) 0);
			packet.buffer.position += 1897153035;
			// xteaDecryptSized runs over the span from start to the current position, keyed by
			// Dispatcher.pixelSizes, and putShortAt then receives the length of that span.
			packet.buffer.xteaDecryptSized(Dispatcher.pixelSizes, start, packet.buffer.position * 1474630517, -1221118151);
			packet.buffer.putShortAt(1474630517 * packet.buffer.position - start, 455186403);
			client.connection.send(packet, 514902777);
			KeyedNode.sharedIndex = Direction.NONE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.k(" + ')');
		}
	}

	static final void storeActiveSetting(ScriptState state, int dummy) {
		try {
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211 * 1];
			// Pops one integer, stores it as the weatherState option and then sends a request.
			ObjectDefinition.options.setValue(ObjectDefinition.options.weatherState, value, (byte) -24);
			FlagSettings.sendRequest(1885157631);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.any(" + ')');
		}
	}

	final EffectManager effectManager;

	RenderSettings(EffectManager effectManager) {
		this.effectManager = effectManager;
	}

	public static void syncClientSettings(byte dummy) {
		try {
			// The current canvas and window sizes and the target widget are saved into session
			// fields, with restoreOnReset flagged, before anything is overwritten.
			ItemKey.lastOpcode = client.presetCanvasWidth;
			ClientPreset.presetValue = client.presetCanvasHeight;
			NamedModule.sleepTime = client.windowWidth;
			SessionState.savedSetting = client.windowHeight;
			SessionState.restoreOnReset = true;
			SessionState.activeWidget = WidgetRenderer.widgetTree.getTargetIdChecked((byte) 78) * -692442715;
			// Both region values must be nonzero, which keeps the division below from dividing by
			// zero; only then is the window fixed at 334 by 334 and both canvas dimensions set to
			// the same ratio, truncated to a short.
			if(SessionState.regionY * 174156229 != 0 && 0 != -1270387013 * SessionState.regionX) {
				client.windowWidth = 334;
				client.windowHeight = 334;
				client.presetCanvasHeight = client.presetCanvasWidth = (short)(-1026323968 * SessionState.regionY / (-1270387013 * SessionState.regionX));
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "er.k(" + ')');
		}
	}
}
