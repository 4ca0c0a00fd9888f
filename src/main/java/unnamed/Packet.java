/*
 * Packet pairs a time key with one int array and two short arrays, all set once by the
 * constructor. Most of the file is static script-opcode handlers. They pop arguments from
 * ScriptState's int or object stack, call other client code and push any result back. Several only
 * forward the state to another handler, and two always fail. runScript lends an ItemQueue to a
 * stack frame for one execution.
 */
package unnamed;

public class Packet {
	
	long timeKey;
	
	
	/**
	 * The constructor stores these arrays as passed, without copying, so the caller's later
	 * changes show through.
	 */
	int[] intData;
	
	short[] shortDataA;
	
	short[] shortDataB;
	
	static final void dispatchRepaint(ScriptState state, int offset) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			// Forwards the chosen widget, with the constant 0xff000000, to
			// ScriptOpcodes2.setStringField.
			ScriptOpcodes2.setStringField(ref.entity, ref.context, state, 0xff000000);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.js(" + ')');
		}
	}
	
	static final void pushLinkedTarget(ScriptState state, int extra) {
		try {
			FriendUpdate friend = Flags.getSharedInstance(-967473514);
			// Only when the object type is 4 and the node table has an entry for its key is the
			// actor stored and 1 pushed. Every other case pushes 0 and leaves target
			// unchanged.
			if ((CollisionMap.getObjectType(friend, -1363926766)) == 4) {
				// The actor is looked up by the friend entry's key; a node that is not a
				// ReferenceNode, or a value that is not an Actor2, fails the casts.
				ReferenceNode node = (ReferenceNode) client.nodeTable.findKeyed(friend.getKey(-1918300845));
				if (node != null) {
					Actor2 actor = (Actor2) node.value;
					state.target = actor;
					state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
					return;
				}
			}
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.wj(" + ')');
		}
	}
	
	static final void moveToTile(ScriptState state, int extra)
    {
        try
        {
            state.intStackSize -= 1378149940;
            // Four arguments, in order: packed coordinate, height, speed and acceleration.
            int packedCoord = state.intStack[-1503809211 * state.intStackSize];
            int height = state.intStack[(1 + (-1503809211 * state.intStackSize))];
            int speed = state.intStack[(2 + (-1503809211 * state.intStackSize))];
            int acceleration = state.intStack[(3 + (-1503809211 * state.intStackSize))];
            Coordinate2 base = client.mapRegion.getBase(1877690028);
            // The packed coordinate holds x in bits 14 to 27 and y in bits 0 to 13, each made
            // local by subtracting the region base; height is multiplied by 4. For example, x 3200
            // and y 3300 against a base of 3136, 3264 give local 64, 36.
            SceneLayer.setCameraFocus((packedCoord >> 14 & 16383) - (base).tileX * -474761043, ((packedCoord & 16383) - (base).tileY * -1616002341), (height << 2), speed, acceleration, -647741222);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "so.ais(" + ')');
        }
    }


	static final void opFlushPending(ScriptState state, int opcode) {
		try {
			DisplaySettings.flushPending(-1632131676);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.amq(" + ')');
		}
	}

	static final void pushMappedValue(ScriptState state, int extra) {
		try {
			state.intStackSize -= 1418279309;
			int key = state.intStack[-1503809211 * state.intStackSize];
			// Pops the key and pushes what weatherState.lookup returns for it.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(key, 1909632978);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.auw(" + ')');
		}
	}


	static final void refreshBuild(ScriptState state, int opcode) {
		try {
			// Sets the camera zoom back to CollisionCache.defaultZoom; the script state is not
			// read.
			SessionState.setCameraZoom(380795491 * CollisionCache.defaultZoom, 1935542798);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.awi(" + ')');
		}
	}

	static final void opCompareStrings(ScriptState state, int opcode) {
		try {
			state.objectStackSize -= 313506602;
			// The first string sits below the second on the object stack; a non-String entry
			// throws ClassCastException, which is wrapped like other failures.
			String first = (String) state.objectStack[state.objectStackSize * -1254652483];
			String second = (String) state.objectStack[(1 + (-1254652483 * state.objectStackSize))];
			// Pushes the int that Opcode.editDistance returns for the two strings.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Opcode.editDistance(first, second, -665063571);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.acy(" + ')');
		}
	}

	public Packet(long timeKey, int[] intData, short[] shortDataA, short[] shortDataB) {
		try {
			this.timeKey = -1511890108097237997L * timeKey;
			this.intData = intData;
			this.shortDataA = shortDataA;
			this.shortDataB = shortDataB;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.<init>(" + ')');
		}
	}

	public static void runScript(GraphicsMode mode, int first, int second, ItemQueue queue, int extra) {
		try {
			// The queue is attached only while execute runs and is set back to null afterwards, so
			// after a normal return the frame no longer refers to it.
			ScriptState script = ScriptOps7.obtainStackFrame((byte) -95);
			script.itemQueue = queue;
			MenuHandler3.execute(mode, first, second, script, 1563215174);
			script.itemQueue = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "so.o(" + ')');
		}
	}
	public static Archive configStore;

    static void numKeysHashmap(ScriptState state, int guard) {
        try {
            // Forwards to CollisionMap.pushPlaneIndex, passing 0 instead of guard.
            CollisionMap.pushPlaneIndex(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Packet.numKeysHashmap(" + ')');
        }
    }

    static void setOpconParam(ScriptState state, int guard) {
        try {
            DefinitionParser.opPushWorldCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packet.c109(" + ')');
        }
    }

    static void runOpcode248(ScriptState state, int guard) {
        try {
            Widget2.substringOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packet.c248(" + ')');
        }
    }

    static void runOpcode300(ScriptState state, int guard) {
        try {
            ComponentDef.pushParamValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packet.c300(" + ')');
        }
    }

    static void runOpcode505(ScriptState state, int guard) {
        try {
            SystemInfo.resetClientState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packet.c505(" + ')');
        }
    }

    static void runOpcode955(ScriptState state, int guard) {
        try {
            // Always fails: the RuntimeException is caught at once and rethrown wrapped with this
            // handler's label; runOpcode1036 does the same.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packet.c955(" + ')');
        }
    }

    static void runOpcode1036(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packet.c1036(" + ')');
        }
    }
}
