/*
 * Defines ten SceneLayer constants with ids 0 through 9, each holding its id in encoded form.
 * Alongside them sit static helpers: script operations on an interpreter's encoded stacks, camera
 * focusing that can snap yaw and pitch toward a tile, sprite drawing chosen by opcode, view
 * distance selection and a per-id flag toggle.
 */
package unnamed;

public class SceneLayer {

	static final SceneLayer typeFour;
	public static final SceneLayer typeOne = new SceneLayer(1);
	static final SceneLayer typeSix;
	public static final SceneLayer typeTwo;
	static final SceneLayer typeZero;
	static final SceneLayer typeEight;
	static final SceneLayer typeNine;
	static final SceneLayer typeThree;
	final int value;
	static final SceneLayer typeFive;
	static final SceneLayer typeSeven;

	SceneLayer(int id) {
		try {
			// Stores the id encoded; withFlag decodes it again.
			this.value = id * -32227155;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.<init>(" + ')');
		}
	}

	public int withFlag(int dummy) {
		try {
			// Returns the decoded id with bit 25 set, so id 3 becomes 0x2000003.
			return this.value * -477682907 | 0x2000000;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.m(" + ')');
		}
	}

	static final void updateName(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
		try {
			int varId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211 * 1];
			String text = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			// When the text equals the variable's default string, the attribute is removed instead
			// of stored; a null text never equals it and so is stored.
			if (!Classes.modelCache.loadModel(varId, -339588998).defaultString.equals(text)) {
				entity.setStringAttr(varId, text, 775571129);
			} else {
				entity.removeAttr(varId, (byte) 15);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.fh(" + ')');
		}
	}

	static final void pushSceneCount(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 * 1 - 1] = GraphicsBackend.activeCount * -213993731;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.asc(" + ')');
		}
	}

	public static final void setCameraFocus(int tileX, int tileY, int heightOffset, int speed, int acceleration, int dummy) {
		try {
			// The five arguments are stored encoded in shared statics first, so the update below
			// and later frames read them from there.
			ObjectType.counter = tileX * 1485446651;
			ScriptOpcodes.tickCounter = -1473926463 * tileY;
			ObjectCache2.lastTick = heightOffset * -1336580239;
			SpriteGroup.instanceCount = speed * -993976135;
			ScriptOpHandler3.tickCount = 1526376293 * acceleration;
			// Camera mode 6 is refreshed from the player before any snap is computed.
			if (6 == 1782512291 * WorldConfig.cameraMode) {
				ConditionList.updateCameraFromPlayer((byte) -20);
			}

			// Only an acceleration of 100 or more snaps the angles at once; below that, only the
			// stored targets change.
			if (ScriptOpHandler3.tickCount * -1888406931 >= 100) {
				int localX = 256 + -255171072 * ObjectType.counter;
				int localY = ScriptOpcodes.tickCounter * -473267712 + 256;
				// Target height is what SceneHelper.collidesAt returns at the local point, minus
				// the height offset, and all three deltas are taken from the current camera
				// position.
				int targetHeight = SceneHelper.collidesAt(localX, localY, RegionData.frameCounter * 741957629, -1588274979) - ObjectCache2.lastTick * -1753450095;
				int deltaX = localX - Transition.cycleCounter * 246591225;
				int deltaY = targetHeight - -1064554853 * CameraPosY.cameraY;
				int deltaZ = localY - 1495718205 * CameraPosZ.cameraZ;
				int horizontal = (int) Math.sqrt((double) (deltaX * deltaX + deltaZ * deltaZ));
				// angles in units of 1/16384 of a full turn
				LinkedNode.nodeCount = ((int) (Math.atan2((double) deltaY, (double) horizontal) * 2607.5945876176133D) & 16383) * -1063411227;
				CameraYaw.cameraYaw = ((int) (Math.atan2((double) deltaX, (double) deltaZ) * -2607.5945876176133D) & 16383) * 323994097;
				PacketCodec.sessionCounter = 0;
				// Pitches below 1024 or above 3072 are replaced by fixed encoded values; a small
				// downward angle wraps to near 16383 through the mask and so meets the upper
				// check.
				if (1485222893 * LinkedNode.nodeCount < 1024) {
					LinkedNode.nodeCount = 1988596736;
				}

				if (LinkedNode.nodeCount * 1485222893 > 3072) {
					LinkedNode.nodeCount = 1670822912;
				}
			}

			// The camera mode and two other shared fields are set to fixed encoded values whether
			// or not a snap happened.
			WorldConfig.cameraMode = -1744261833;
			SliderLayout.sharedTypeId = 552533587;
			BackgroundTask.counter = -491430933;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.hj(" + ')');
		}
	}

	static final void pushLongValue(ScriptState state, short dummy) {
		try {
			// Reads the current instruction's operand from the script's object values as a Long
			// and pushes it; for the long stack, a push is -= 1618788217.
			state.longStack[(state.longStackSize -= 1618788217) * -1740536521 * 1 - 1] = (Long)state.script.objectValues[state.programCounter * -1351014445];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.am(" + ')');
		}
	}

	static void dispatchSlot(int opcode, int x, int y, int dummy) {
		try {
			// Opcodes 1008 to 1012 each pick one of five graphics modes; any other opcode draws
			// nothing.
			if(1008 == opcode) {
				ConsoleCommands.drawSprite(GraphicsMode.DEFAULT, x, y, 1257035920);
			} else if(1009 == opcode) {
				ConsoleCommands.drawSprite(GraphicsMode.OVERLAY, x, y, 1129922032);
			} else if(1010 == opcode) {
				ConsoleCommands.drawSprite(GraphicsMode.SHADOW, x, y, -525229530);
			} else if(1011 == opcode) {
				ConsoleCommands.drawSprite(GraphicsMode.HIGHLIGHT, x, y, -33468414);
			} else if(opcode == 1012) {
				ConsoleCommands.drawSprite(GraphicsMode.OUTLINE, x, y, 1539422207);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.dm(" + ')');
		}
	}

	public static void setCurrentChannel(int value, byte dummy) {
		try {
			// A value below 1, such as 0 or -3, falls back to the default view distance, while 5
			// is used as is.
			if(value < 1) {
				CollisionCache.viewDistance = CollisionCache.defaultViewDistance * -1060929263;
			} else {
				CollisionCache.viewDistance = -1457643049 * value;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.ev(" + ')');
		}
	}

	static {
		typeSix = new SceneLayer(6);
		typeTwo = new SceneLayer(2);
		typeZero = new SceneLayer(0);
		typeFive = new SceneLayer(5);
		typeFour = new SceneLayer(4);
		typeNine = new SceneLayer(9);
		typeEight = new SceneLayer(8);
		typeThree = new SceneLayer(3);
		typeSeven = new SceneLayer(7);
	}

	public static void toggleFlag(int id, int dummy) {
		try {
			// An id with no entry is ignored; otherwise loaded is flipped and the new state is
			// passed to the owner.
			ChecksumReader reader = (ChecksumReader)ObjectRegistry2.objects.findKeyed(id);
			if(reader != null) {
				reader.loaded = !reader.loaded;
				reader.owner.setFlag(reader.loaded, -1042647750);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eu.f(" + ')');
		}
	}
}
