/*
 * Draws one line of loading-status text for an element of the loading screen, and reports whether
 * the two archives it needs are ready. The same class also holds static script-op handlers that
 * read and write the script state's int and object stacks. A Placement supplies the position,
 * colour, display mode and archive group id. loadModel or reloadModel builds textRenderer from
 * that group in both archives, and the four draw methods then use it. The draw methods share
 * lastRefresh and cachedCount, which record when loading progress last changed, so that a stalled
 * load can show its current task id.
 */
package unnamed;

public class OverlayRenderer implements PlayerController {

	/** The strings of objects[start..start+count) joined (ScriptOpcode2.concat), for the script op that joins strings. */
	static String join(Object[] objects, int start, int count, int guard) {
		return ScriptOpcode2.concat(objects, start, count, guard);
	}
	/** The green channel an overlay fade starts from (ClientStateCopyOp, WidgetRenderer); read through -517233927. */
	static int fadeStartGreen;

	/**
	 * Supplies the frame set for group settings.archiveId, and every readiness method also
	 * requires this group to be ready here.
	 */
	final Archive primaryGate;
	/**
	 * Supplies the TextMeasurer data for the same group id that primaryGate is asked about.
	 */
	final Archive secondaryGate;
	final Placement settings;
	/**
	 * Last progress value seen by a draw method, stored scaled and read back through -1464288373;
	 * a reading that differs from the current progress restarts the stall timer.
	 */
	int cachedCount;
	/**
	 * Assigned only by loadModel and reloadModel, so one of them must run before any draw method.
	 */
	RenderPass textRenderer;
	/**
	 * Monotonic time at which progress last changed, stored scaled and read back through
	 * 242745394260063073L; the draw methods subtract it from the current time to measure how long
	 * progress has stood still.
	 */
	long lastRefresh = -5311964393407393953L;
	static long lastUpdate;

	OverlayRenderer(Archive primaryGate, Archive secondaryGate, Placement settings) {
		try {
			this.primaryGate = primaryGate;
			this.secondaryGate = secondaryGate;
			this.settings = settings;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.<init>(").append(')').toString());
		}
	}

	/**
	 * applyState, sendPrimary, sendSecondary and sendTertiary carry the same drawing logic. A change to one
	 * has to be repeated in the other three.
	 */
	@Override
	public void applyState(boolean flag, int token) {
		try {
			// Horizontal anchor: unitRef resolves a position for an element of size 0 against the
			// canvas width, then the placement's own offset is added; y does the same against the
			// canvas height with typeRef.
			int x = this.settings.unitRef.resolve(0, client.canvasWidth * 2114981537, 1512183704) + this.settings.offsetX * 1369153131;
			int y = this.settings.typeRef.resolve(0, client.canvasHeight * 1024892161, 219267581) + -1870655919 * this.settings.offsetY;
			String text;
			// Mode 0 shows the status text, mode 1 the progress as a percentage such as "42%", and
			// mode 2 the status message; any other mode starts from an empty string.
			switch(this.settings.displayMode * -1350329449) {
			case 0:
				text = LoadingScreen.worker.getStatusText((byte)-4);
				break;
			case 1:
				text = "" + LoadingScreen.worker.getProgress(-131047709) + "%";
				break;
			case 2:
				text = LoadingScreen.worker.getStatusMessage(-1990636043);
				break;
			default:
				text = "";
			}

			int progress = LoadingScreen.worker.getProgress(-2008501452);
			// The timer restarts when the stored time reads back negative, when progress is 0, or
			// when progress differs from the cached value, so a stall is only counted while
			// progress holds one nonzero value.
			if(lastRefresh * 242745394260063073L < 0L || 0 == progress || cachedCount * -1464288373 != progress) {
				lastRefresh = MonotonicClock.nextMonotonicTime((byte) 18) * 5311964393407393953L;
				cachedCount = progress * 423007267;
			}

			// show the current task once progress has not changed for ten seconds
			if(this.settings.displayMode * -1350329449 != 1 && MonotonicClock.nextMonotonicTime((byte) -7) - 242745394260063073L * lastRefresh > 10000L) {
				text = text + " (" + LoadingScreen.worker.getCurrentTask(-405507146).id * -1228652955 + ")";
			}

			this.textRenderer.drawCentered(text, x, y, this.settings.color * -862576579, -1, 956273468);
		} catch (RuntimeException e) {
			// Each catch in this class rethrows the RuntimeException wrapped by ExceptionWrapper
			// with a short tag string for the method, so a failure keeps a marker of where it
			// arose.
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.f(").append(')').toString());
		}
	}

	@Override
	public boolean isAvailableAt(int token) {
		try {
			// Both gates are asked about the same group, and the second is asked even when the
			// first has already said no; the result is true only when both are ready. isPending,
			// isLoaded, isSyncing and isAvailable run the same two checks.
			boolean ready = true;
			if(!this.primaryGate.isGroupReady(-837304465 * this.settings.archiveId, 125223387)) {
				ready = false;
			}

			if(!this.secondaryGate.isGroupReady(-837304465 * this.settings.archiveId, -335556967)) {
				ready = false;
			}

			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.d(").append(')').toString());
		}
	}

	@Override
	public boolean isPending() {
		boolean ready = true;
		if(!this.primaryGate.isGroupReady(-837304465 * this.settings.archiveId, -186807181)) {
			ready = false;
		}

		if(!this.secondaryGate.isGroupReady(-837304465 * this.settings.archiveId, 1625854889)) {
			ready = false;
		}

		return ready;
	}

	@Override
	public void loadModel(int token) {
		try {
			// Builds the renderer from two parts of one group: the measurer data from
			// secondaryGate and the frame set from primaryGate, which are exactly the groups the
			// readiness methods check.
			TextMeasurer data = SpriteCache2.loadData(this.secondaryGate, this.settings.archiveId * -837304465, 1167853663);
			// Replaces any earlier textRenderer; reloadModel performs the same two steps without
			// the exception wrapper.
			this.textRenderer = Category.chatLoader.createRenderPass(data, SpriteDecoder2.loadFrameSet(this.primaryGate, this.settings.archiveId * -837304465), true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.m(").append(')').toString());
		}
	}

	@Override
	public void sendPrimary(boolean flag) {
		int x = this.settings.unitRef.resolve(0, client.canvasWidth * 2114981537, -277094045) + this.settings.offsetX * 1369153131;
		int y = this.settings.typeRef.resolve(0, client.canvasHeight * 1024892161, 2072305436) + -1870655919 * this.settings.offsetY;
		String text;
		switch(this.settings.displayMode * -1350329449) {
		case 0:
			text = LoadingScreen.worker.getStatusText((byte)-51);
			break;
		case 1:
			text = "" + LoadingScreen.worker.getProgress(-1477780565) + "%";
			break;
		case 2:
			text = LoadingScreen.worker.getStatusMessage(-2032128790);
			break;
		default:
			text = "";
		}

		int progress = LoadingScreen.worker.getProgress(1501389123);
		// lastRefresh and cachedCount are instance fields shared with the other draw methods, so
		// whichever draw method runs, this renderer keeps a single stall timer.
		if(lastRefresh * 242745394260063073L < 0L || 0 == progress || cachedCount * -1464288373 != progress) {
			lastRefresh = MonotonicClock.nextMonotonicTime((byte) -18) * 5311964393407393953L;
			cachedCount = progress * 423007267;
		}

		// show the current task once progress has not changed for ten seconds
		if(this.settings.displayMode * -1350329449 != 1 && MonotonicClock.nextMonotonicTime((byte) -98) - lastRefresh * 242745394260063073L > 10000L) {
			text = text + " (" + LoadingScreen.worker.getCurrentTask(-1807504324).id * -1228652955 + ")";
		}

		this.textRenderer.drawCentered(text, x, y, this.settings.color * -862576579, -1, 956273468);
	}

	@Override
	public void sendSecondary(boolean flag) {
		int x = this.settings.unitRef.resolve(0, client.canvasWidth * 2114981537, -633155396) + this.settings.offsetX * 1369153131;
		int y = this.settings.typeRef.resolve(0, 1024892161 * client.canvasHeight, 1765867629) + this.settings.offsetY * -1870655919;
		String text;
		switch(this.settings.displayMode * -1350329449) {
		case 0:
			text = LoadingScreen.worker.getStatusText((byte)-18);
			break;
		case 1:
			text = "" + LoadingScreen.worker.getProgress(-1492298869) + "%";
			break;
		case 2:
			text = LoadingScreen.worker.getStatusMessage(-2136336711);
			break;
		default:
			text = "";
		}

		int progress = LoadingScreen.worker.getProgress(-1240906726);
		if(lastRefresh * 242745394260063073L < 0L || 0 == progress || cachedCount * -1464288373 != progress) {
			lastRefresh = MonotonicClock.nextMonotonicTime((byte) -21) * 5311964393407393953L;
			cachedCount = progress * 423007267;
		}

		// show the current task once progress has not changed for ten seconds
		if(this.settings.displayMode * -1350329449 != 1 && MonotonicClock.nextMonotonicTime((byte) -119) - lastRefresh * 242745394260063073L > 10000L) {
			text = text + " (" + LoadingScreen.worker.getCurrentTask(-757317581).id * -1228652955 + ")";
		}

		this.textRenderer.drawCentered(text, x, y, this.settings.color * -862576579, -1, 956273468);
	}

	@Override
	public void reloadModel() {
		TextMeasurer data = SpriteCache2.loadData(this.secondaryGate, this.settings.archiveId * -837304465, -145572515);
		this.textRenderer = Category.chatLoader.createRenderPass(data, SpriteDecoder2.loadFrameSet(this.primaryGate, this.settings.archiveId * -837304465), true);
	}

	@Override
	public boolean isLoaded() {
		boolean ready = true;
		if(!this.primaryGate.isGroupReady(this.settings.archiveId * -837304465, 1704559794)) {
			ready = false;
		}

		if(!this.secondaryGate.isGroupReady(this.settings.archiveId * -837304465, -1211048908)) {
			ready = false;
		}

		return ready;
	}

	@Override
	public void sendTertiary(boolean flag) {
		int x = this.settings.unitRef.resolve(0, 2114981537 * client.canvasWidth, -1412984366) + this.settings.offsetX * 1369153131;
		int y = this.settings.typeRef.resolve(0, client.canvasHeight * 1024892161, 196024787) + -1870655919 * this.settings.offsetY;
		String text;
		switch(this.settings.displayMode * -1350329449) {
		case 0:
			text = LoadingScreen.worker.getStatusText((byte)-17);
			break;
		case 1:
			text = "" + LoadingScreen.worker.getProgress(1570956067) + "%";
			break;
		case 2:
			text = LoadingScreen.worker.getStatusMessage(-2010639347);
			break;
		default:
			text = "";
		}

		int progress = LoadingScreen.worker.getProgress(-870088756);
		if(lastRefresh * 242745394260063073L < 0L || 0 == progress || cachedCount * -1464288373 != progress) {
			lastRefresh = MonotonicClock.nextMonotonicTime((byte) -59) * 5311964393407393953L;
			cachedCount = progress * 423007267;
		}

		// show the current task once progress has not changed for ten seconds
		if(this.settings.displayMode * -1350329449 != 1 && MonotonicClock.nextMonotonicTime((byte) -38) - lastRefresh * 242745394260063073L > 10000L) {
			text = text + " (" + LoadingScreen.worker.getCurrentTask(-1430404167).id * -1228652955 + ")";
		}

		this.textRenderer.drawCentered(text, x, y, this.settings.color * -862576579, -1, 956273468);
	}

	@Override
	public boolean isSyncing() {
		boolean ready = true;
		if(!this.primaryGate.isGroupReady(-837304465 * this.settings.archiveId, 118056250)) {
			ready = false;
		}

		if(!this.secondaryGate.isGroupReady(-837304465 * this.settings.archiveId, 143047464)) {
			ready = false;
		}

		return ready;
	}

	@Override
	public boolean isAvailable() {
		boolean ready = true;
		if(!this.primaryGate.isGroupReady(-837304465 * this.settings.archiveId, -739630958)) {
			ready = false;
		}

		if(!this.secondaryGate.isGroupReady(-837304465 * this.settings.archiveId, -1054786599)) {
			ready = false;
		}

		return ready;
	}

	/**
	 * Returns a new three-element array on every call, in the order NONE, TWO, ONE, so a caller
	 * that changes it does not affect later calls.
	 */
	static ScriptOps[] defaultModes(int token) {
		try {
			return new ScriptOps[]{ScriptOps.NONE, ScriptOps.TWO, ScriptOps.ONE};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.m(").append(')').toString());
		}
	}

	static final void executeSetText(EntityState entity, ScriptContext context, ScriptState state, int token) {
		try {
			// Pops the top of the object stack and casts it to String; a value of any other type
			// there makes the cast fail.
			String text = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			// When readIntArrayOperand returns non-null for this text, the last character is
			// dropped before the arguments are built; for example, a five-character text keeps
			// only its first four.
			if(SurfaceCache.readIntArrayOperand(text, state, -1199383199) != null) {
				text = text.substring(0, text.length() - 1);
			}

			// The built arguments are stored first and isLoaded is set only after that, so the
			// flag never precedes the arguments.
			entity.extraObjectsC = HandlerFactory.buildArgs(text, state, (byte)3);
			entity.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.ns(").append(')').toString());
		}
	}

	static final void executeInvoke(ScriptState state, int token) {
		try {
			// Pops three ints in one step. They are then read from the new stack size upward, in
			// the order componentId, first, second.
			state.intStackSize -= -40129369;
			int componentId = state.intStack[state.intStackSize * -1503809211];
			int first = state.intStack[-1503809211 * state.intStackSize + 1];
			int second = state.intStack[2 + -1503809211 * state.intStackSize];
			ParamUtil.lookupEntry(componentId, 999493723);
			// componentId packs a group in its top 16 bits and a child index in its low 16 bits;
			// for 0x00050003 the node goes into groups[5] at child 3.
			VarValueReader.addChildNode(ParamTypes.groups[componentId >>> 16], 65535 & componentId, first, second, state.useSecondary, state, 1989726555);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.bi(").append(')').toString());
		}
	}

	static final void executeDispatch(ScriptState state, int token) {
		try {
			// Pops one int, the packed component id; lookupEntry finds the component, and the top
			// 16 bits select its group in ParamTypes.groups.
			int componentId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ValueAccessorHolder.apply(ParamUtil.lookupEntry(componentId, 1492570446), ParamTypes.groups[componentId >> 16], state, 1874840639);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.gk(").append(')').toString());
		}
	}

	static final void pushClientValue(ScriptState state, int token) {
		try {
			// Grows the stack by one and writes client.scriptValue into the new top slot.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 637078649 * client.scriptValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.vp(").append(')').toString());
		}
	}

	static final void setMapRegions(ScriptState state, int token) {
		try {
			// Pops seven ints in one step and reads them from the new stack size upward, with set
			// at offset 0 and extra at offset 6.
			state.intStackSize -= 1338020571;
			int set = state.intStack[state.intStackSize * -1503809211];
			// The operand is doubled because each region takes two consecutive entries; an operand
			// of 3 writes entries 6 and 7.
			int slot = state.intStack[state.intStackSize * -1503809211 + 1] << 1;
			int startCoord = state.intStack[state.intStackSize * -1503809211 + 2];
			int startHeight = state.intStack[3 + state.intStackSize * -1503809211];
			int endCoord = state.intStack[4 + -1503809211 * state.intStackSize];
			int endHeight = state.intStack[5 + -1503809211 * state.intStackSize];
			int extra = state.intStack[6 + -1503809211 * state.intStackSize];
			// Only sets 0 and 1 are accepted, and only when that set's array exists; anything else
			// leaves the regions unchanged, though the seven values stay popped.
			if(set >= 0 && set < 2 && null != client.mapRegions[set]) {
				if(slot >= 0 && slot < client.mapRegions[set].length) {
					// two consecutive entries: the start point and the end point, each packed as two 14-bit coordinates
					client.mapRegions[set][slot] = new int[]{(startCoord >> 14 & 16383) * 512, startHeight << 2, (startCoord & 16383) * 512, extra};
					// Example: startCoord (3 << 14) | 5 gives 1536 for the first value and 2560
					// for the third, and a startHeight of 2 becomes 8; only the start entry
					// carries extra as a fourth value.
					client.mapRegions[set][slot + 1] = new int[]{(endCoord >> 14 & 16383) * 512, endHeight << 2, (endCoord & 16383) * 512};
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("he.ahb(").append(')').toString());
		}
	}

    static void releaseScript(ScriptState state, byte guard) {
        try {
            // Delegates entirely to PacketUtil.dispatchPanelEvent, passing the same state and
            // guard.
            PacketUtil.dispatchPanelEvent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "overlayrenderer.c14(" + ')');
        }
    }

    static void pushAddZ(ScriptState state, int guard) {
        try {
            // Delegates entirely to MultiModelEntity.releaseSlot, passing the same state and
            // guard.
            MultiModelEntity.releaseSlot(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "overlayrenderer.c89(" + ')');
        }
    }

    static void runOpcode915(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "overlayrenderer.c915(" + ')');
        }
    }

    static void runOpcode947(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "overlayrenderer.c947(" + ')');
        }
    }

    static void runOpcode986(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "overlayrenderer.c986(" + ')');
        }
    }
}
