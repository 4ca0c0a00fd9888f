/*
 * Base for a loading-screen progress display. It places a bar, a frame and a centered status line
 * using the ObjectType's anchors and the canvas size, and subclasses do the actual bar and frame
 * drawing. The text renderer is built from two archives by loadModel or reloadModel, and the
 * availability checks report whether both archives hold the type's group. computeProgress and its
 * copies turn the worker's counts into hundredths and keep lastPercent and startTime current; the
 * draw methods read startTime for the stall notice. Static helpers run script operations on a
 * ScriptState's stacks.
 */
package unnamed;

public abstract class Widget2 implements PlayerController {
	/** A value of the login reply, kept for a script op; stored scaled, read as opCount * -742015537. */
	public static int opCount;

	/**
	 * In this class only reloadModel and loadModel assign this field, so one of them has to run
	 * before any draw method uses it.
	 */
	RenderPass textRenderer;
	final ObjectType type;
	/**
	 * Clock reading, stored scaled, taken when the worker's count last changed; the stall notice
	 * and the progress interpolation both measure time from it.
	 */
	long startTime;
	final Archive dataArchive;
	/**
	 * Last count returned by getPlayerCount, stored scaled; when the count differs from it,
	 * computeProgress restarts the timing.
	 */
	int lastPercent;
	final Archive indexArchive;

	public static int count = 0;
	static DefinitionLoader cachedTable;
	public static int total;

	@Override
	public boolean isAvailableAt(int dummy) {
		try {
			boolean result = true;
			if (!indexArchive.isFileLoadedInGroup(1473381401 * type.height, -412897527))
				result = false;
			if (!dataArchive.isFileLoadedInGroup(1473381401 * type.height, -934402480))
				result = false;
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.d(" + ')');
		}
	}

	@Override
	public void applyState(boolean isPrimary, int dummy) {
		try {
			int localLeftX = type.shape.measure(type.depth * -1740993303, 2114981537 * client.canvasWidth, 1474710045) + 194591425 * type.widthAnchor;
			int localTopY = type.anchor.measure(type.sizeY * 1369872141, client.canvasHeight * 1024892161, 1170162275) + type.sizeX * -576711223;

			// BAR
			this.drawBar(isPrimary, localLeftX, localTopY, (byte) 1);

			// FRAME
			this.drawFrame(isPrimary, localLeftX, localTopY, -1620697978);

			// status text
			String msg = LoadingScreen.worker.getStatus(-2013525581);


			// startTime is only reset when the count changes or is zero. So once progress has
			// stalled for more than 10000 clock units, the current task's id is appended to the
			// status.
			if (MonotonicClock.nextMonotonicTime((byte) -59) - this.startTime * -7798375856674768517L > 10000L) {
				// Only the local player's id is appended, so a status of "Loading" becomes
				// "Loading (42)" for id 42.
				msg += " (" + LoadingScreen.worker.getLocalPlayer(-1357198651).id * -1228652955 + ")";
			}


			// SECOND LINE -> top offset center
			textRenderer.drawCentered(msg, localLeftX + type.depth * -1740993303 / 2, localTopY + type.sizeY * 1369872141 / 2 + 4 + type.padding * 237194085, type.seed * -774441667, -1, 956273468);

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.f(" + ')');
		}

	}

	@Override
	public void reloadModel() {
		// Text metrics come from dataArchive and glyph frames from indexArchive, both from the
		// type's group; loadModel does the same inside the exception wrapper.
		TextMeasurer metrics = SpriteCache2.load(this.dataArchive, 1473381401 * this.type.height, -875428841);
		this.textRenderer = Category.chatLoader.createRenderPass(metrics, SpriteDecoder2.loadFrameSet(this.indexArchive, 1473381401 * this.type.height), true);
	}


	abstract void drawBar(boolean isPrimary, int left, int top, byte dummy);

	abstract void drawFill(boolean isPrimary, int left, int top);

	abstract void drawFrame(boolean isPrimary, int left, int top, int dummy);

	/**
	 * The result is in hundredths of the worker's count, so a count of 3 with no timing yet
	 * returns 300. While the count stays the same and nonzero, the result grows from count*100
	 * toward max*100 over the estimated time. Otherwise it stores the new count and restarts
	 * startTime.
	 */
	int computeProgress(int dummy) {
		try {
			int currentWorldId = LoadingScreen.worker.getPlayerCount(-1908420924);
			int defaultResult = currentWorldId * 100;

			// Requiring a nonzero count keeps the later division by currentWorldId from dividing
			// by zero.
			if (-141064275 * lastPercent == currentWorldId && currentWorldId != 0) {

				int maxWorldId = LoadingScreen.worker.getMaxPlayers((short) 256);

				if (maxWorldId > currentWorldId) {
					long diff = -7798375856674768517L * this.startTime - LoadingScreen.worker.getElapsedMillis(1609796791);

					if (diff > 0L) {
						// Estimated span for the items still to come: the time per item multiplied
						// by the number left, scaled by 10000 to match now.
						long ms = diff * 10000L / currentWorldId * (maxWorldId - currentWorldId);
						long now = (MonotonicClock.nextMonotonicTime((byte) -121) - -7798375856674768517L * this.startTime) * 10000L;

						// Linear interpolation: with count 2, max 5 and now at half of ms, the
						// result is 200 + 100*3/2 = 350. Once now reaches ms the result is capped
						// at 500.
						if (now < ms) {
							defaultResult = (int) (currentWorldId * 100 + 100L * ((maxWorldId - currentWorldId) * now) / ms);
						} else {
							defaultResult = 100 * maxWorldId;
						}
					}
				}
				return defaultResult;
			}

			this.lastPercent = -2080672731 * currentWorldId;
			this.startTime = MonotonicClock.nextMonotonicTime((byte) -24) * -4186079111743013453L;
			return defaultResult;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.p(" + ')');
		}
	}

	@Override
	public void sendSecondary(boolean isPrimary) {
		int localLeftX = type.shape.measure(type.depth * -1740993303, 2114981537 * client.canvasWidth, -464042811) + 194591425 * type.widthAnchor;
		int localTopY = type.anchor.measure(type.sizeY * 1369872141, client.canvasHeight * 1024892161, -786115372) + type.sizeX * -576711223;

		// BAR
		this.drawBar(isPrimary, localLeftX, localTopY, (byte) 1);

		// FRAME
		this.drawFrame(isPrimary, localLeftX, localTopY, -1640335101);

		// status text
		String msg = LoadingScreen.worker.getStatus(-2130793587);


		if (MonotonicClock.nextMonotonicTime((byte) 1) - this.startTime * -7798375856674768517L > 10000L) {
			msg += " (" + LoadingScreen.worker.getLocalPlayer(1190877649).id * -1228652955 + ")";
		}

		// The text is centered horizontally at left plus half the width. Its vertical position is
		// 4 plus padding below the middle, so top 100, height 30 and padding 2 put it at y 121.
		textRenderer.drawCentered(msg, localLeftX + type.depth * -1740993303 / 2, localTopY + type.sizeY * 1369872141 / 2 + 4 + type.padding * 237194085, type.seed * -774441667, -1, 956273468);
	}

	@Override
	public void sendPrimary(boolean isPrimary) {
		int localLeftX = type.shape.measure(type.depth * -1740993303, 2114981537 * client.canvasWidth, -1208964964) + 194591425 * type.widthAnchor;
		int localTopY = type.anchor.measure(type.sizeY * 1369872141, client.canvasHeight * 1024892161, 238330255) + type.sizeX * -576711223;

		// BAR
		this.drawBar(isPrimary, localLeftX, localTopY, (byte) 1);

		// FRAME
		this.drawFrame(isPrimary, localLeftX, localTopY, 588923502);

		// status text
		String msg = LoadingScreen.worker.getStatus(-1964628604);


		if (MonotonicClock.nextMonotonicTime((byte) 0) - this.startTime * -7798375856674768517L > 10000L) {
			msg += " (" + LoadingScreen.worker.getLocalPlayer(-973869780).id * -1228652955 + ")";
		}

		textRenderer.drawCentered(msg, localLeftX + type.depth * -1740993303 / 2, localTopY + type.sizeY * 1369872141 / 2 + 4 + type.padding * 237194085, type.seed * -774441667, -1, 956273468);
	}

	@Override
	public void sendTertiary(boolean isPrimary) {
		int localLeftX = type.shape.measure(type.depth * -1740993303, 2114981537 * client.canvasWidth, -584294562) + 194591425 * type.widthAnchor;
		int localTopY = type.anchor.measure(type.sizeY * 1369872141, client.canvasHeight * 1024892161, -105825659) + type.sizeX * -576711223;

		// BAR
		this.drawBar(isPrimary, localLeftX, localTopY, (byte) 1);

		// FRAME
		this.drawFrame(isPrimary, localLeftX, localTopY, -1191640604);

		// status text
		String msg = LoadingScreen.worker.getStatus(-2069013670);


		if (MonotonicClock.nextMonotonicTime((byte) 0) - this.startTime * -7798375856674768517L > 10000L) {
			msg += " (" + LoadingScreen.worker.getLocalPlayer(944073856).id * -1228652955 + ")";
		}

		textRenderer.drawCentered(msg, localLeftX + type.depth * -1740993303 / 2, localTopY + type.sizeY * 1369872141 / 2 + 4 + type.padding * 237194085, type.seed * -774441667, -1, 956273468);
	}

	/**
	 * Same computation and state updates as computeProgress without the exception wrapping;
	 * computeProgressB is another copy.
	 */
	int computeProgressAlt() {
		int currentWorldId = LoadingScreen.worker.getPlayerCount(-909952347);
		int defaultResult = currentWorldId * 100;

		if (-141064275 * lastPercent == currentWorldId && currentWorldId != 0) {

			int maxWorldId = LoadingScreen.worker.getMaxPlayers((short) 256);

			if (maxWorldId > currentWorldId) {
				long diff = -7798375856674768517L * this.startTime - LoadingScreen.worker.getElapsedMillis(1609796791);

				if (diff > 0L) {
					long ms = diff * 10000L / currentWorldId * (maxWorldId - currentWorldId);
					long now = (MonotonicClock.nextMonotonicTime((byte) -74) - -7798375856674768517L * this.startTime) * 10000L;

					if (now < ms) {
						defaultResult = (int) (currentWorldId * 100 + 100L * ((maxWorldId - currentWorldId) * now) / ms);
					} else {
						defaultResult = 100 * maxWorldId;
					}
				}
			}
			return defaultResult;
		}

		this.lastPercent = -2080672731 * currentWorldId;
		this.startTime = MonotonicClock.nextMonotonicTime((byte) 15) * -4186079111743013453L;
		return defaultResult;
	}

	@Override
	public boolean isLoaded() {
		boolean exists = true;
		if (!indexArchive.isFileLoadedInGroup(1473381401 * type.height, -203704513))
			exists = false;
		if (!dataArchive.isFileLoadedInGroup(1473381401 * type.height, 1882656376))
			exists = false;
		return exists;
	}

	@Override
	public boolean isPending() {
		boolean exists = true;
		if (!indexArchive.isFileLoadedInGroup(1473381401 * type.height, 154488952))
			exists = false;
		if (!dataArchive.isFileLoadedInGroup(1473381401 * type.height, 1006187729))
			exists = false;
		return exists;
	}

	@Override
	public boolean isSyncing() {
		boolean exists = true;
		if (!indexArchive.isFileLoadedInGroup(1473381401 * type.height, 647117574))
			exists = false;
		if (!dataArchive.isFileLoadedInGroup(1473381401 * type.height, -362469079))
			exists = false;
		return exists;
	}

	@Override
	public boolean isAvailable() {
		boolean exists = true;
		if (!indexArchive.isFileLoadedInGroup(1473381401 * type.height, 1269322492))
			exists = false;
		if (!dataArchive.isFileLoadedInGroup(1473381401 * type.height, 455054895))
			exists = false;
		return exists;
	}


	abstract void drawMarker(boolean isPrimary, int left, int top);

	/**
	 * Stores only the archives and the type; textRenderer stays unset until loadModel or
	 * reloadModel runs.
	 */
	Widget2(Archive indexArchive, Archive dataArchive, ObjectType type) {
		try {
			this.indexArchive = indexArchive;
			this.dataArchive = dataArchive;
			this.type = type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.<init>(" + ')');
		}

	}


	abstract void drawPointer(boolean isPrimary, int left, int top);

	abstract void drawShadow(boolean isPrimary, int left, int top);

	abstract void drawGlow(boolean isPrimary, int left, int top);

	@Override
	public void loadModel(int dummy) {
		try {
			TextMeasurer metrics = SpriteCache2.load(this.dataArchive, 1473381401 * this.type.height, 797709452);
			this.textRenderer = Category.chatLoader.createRenderPass(metrics, SpriteDecoder2.loadFrameSet(this.indexArchive, 1473381401 * this.type.height), true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.m(" + ')');
		}
	}

	int computeProgressB() {
		int currentWorldId = LoadingScreen.worker.getPlayerCount(733421867);
		int defaultResult = currentWorldId * 100;

		if (-141064275 * lastPercent == currentWorldId && currentWorldId != 0) {

			int maxWorldId = LoadingScreen.worker.getMaxPlayers((short) 256);

			if (maxWorldId > currentWorldId) {
				long diff = -7798375856674768517L * this.startTime - LoadingScreen.worker.getElapsedMillis(1609796791);

				if (diff > 0L) {
					long ms = diff * 10000L / currentWorldId * (maxWorldId - currentWorldId);
					long now = (MonotonicClock.nextMonotonicTime((byte) -43) - -7798375856674768517L * this.startTime) * 10000L;

					if (now < ms) {
						defaultResult = (int) (currentWorldId * 100 + 100L * ((maxWorldId - currentWorldId) * now) / ms);
					} else {
						defaultResult = 100 * maxWorldId;
					}
				}
			}
			return defaultResult;
		}

		this.lastPercent = -2080672731 * currentWorldId;
		this.startTime = MonotonicClock.nextMonotonicTime((byte) -29) * -4186079111743013453L;
		return defaultResult;
	}

	/**
	 * Returns the shared FieldComparator.instance; the byte argument is not read.
	 */
	public static FriendUpdate getSpriteSet(byte dummy) {
		try {
			return FieldComparator.instance;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.au(" + ')');
		}
	}

	/**
	 * Takes four ints from the script's int stack: width, height, width mode and height mode. Each
	 * mode is clamped to 0..4, so -2 becomes 0 and 9 becomes 4. The model size is zeroed, then the
	 * region and tile refreshes run, and the scene object update runs only for type 0.
	 */
	static final void layoutWidget(EntityState entity, ScriptContext context, ScriptState state, short dummy) {
		try {
			state.intStackSize -= 1378149940;
			entity.baseWidth = state.intStack[-1503809211 * state.intStackSize] * -1970196065;
			entity.baseHeight = -210369173 * state.intStack[-1503809211 * state.intStackSize + 1];
			entity.modelWidth = 0;
			entity.modelHeight = 0;
			int cullFlag = state.intStack[-1503809211 * state.intStackSize + 2];

			if (cullFlag < 0) {
				cullFlag = 0;
			} else if (cullFlag > 4) {
				cullFlag = 4;
			}

			int lightingFlag = state.intStack[3 + state.intStackSize * -1503809211];

			if (lightingFlag < 0) {
				lightingFlag = 0;
			} else if (lightingFlag > 4) {
				lightingFlag = 4;
			}

			entity.widthMode = (byte) cullFlag;
			entity.heightMode = (byte) lightingFlag;
			ItemWarning.markRegionLoaded(entity, (byte) 111);
			ConfigReader.refreshTile(context, entity, -504899329);

			if (0 == entity.type * 1175734171) {
				NodeCache.updateSceneObject(context, entity, false, (byte) -43);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.bv(" + ')');
		}

	}

	/**
	 * Selects the primary or secondary widget reference and passes its entity and context, along
	 * with the script state, to HandlerFactory.setWidgetBounds. runGetScript, runMoveScript and
	 * runInputScript follow the same pattern with a different handler.
	 */
	static final void runEventScript(ScriptState state, int dummy) {
		try {
			// useSecondary picks which widget reference the operation acts on.
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			HandlerFactory.setWidgetBounds(ref.entity, ref.context, state, -172049826);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.es(" + ')');
		}

	}

	static final void runGetScript(ScriptState state, int dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			RingBufferWriter.applyWidgetAction(ref.entity, ref.context, state, 2069554951);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.gw(" + ')');
		}

	}

	static final void runMoveScript(ScriptState state, byte dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ResourceLoader3.setTextFromStack(ref.entity, ref.context, state, 1520122818);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.mb(" + ')');
		}
	}

	/**
	 * Takes a string from the object stack and a start and end index from the int stack, then
	 * pushes the substring back. Out-of-range indexes raise StringIndexOutOfBoundsException, which
	 * is wrapped like any other RuntimeException.
	 */
	static final void substringOp(ScriptState state, int dummy) {
		try {
			String subAlt = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			int i3 = state.intStack[(state.intStackSize -= -1458408678) * -1503809211];
			int i4 = state.intStack[-1503809211 * state.intStackSize + 1];
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = subAlt.substring(i3, i4);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.acs(" + ')');
		}

	}

	static final void runInputScript(ScriptState state, byte dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ScriptRunner.loadWidgetBounds(ref.entity, ref.context, state, 1635047292);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.ix(" + ')');
		}

	}

	/**
	 * Allocates one flag per 8x8 block of the scene region, all false, so a 104 by 104 region
	 * gives a 13 by 13 array. The shift rounds down, so a partial block at an edge gets no flag.
	 */
	public static void resetVisibility(int dummy) {
		try {
			Flags.regionFlags = new boolean[client.sceneRegion.getWidth(1511038400) >> 3][client.sceneRegion.getHeight(530304519) >> 3];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.x(" + ')');
		}

	}

	/**
	 * The widget id holds its group in the high 16 bits, so 0x00050003 selects
	 * ParamTypes.groups[5], while the entity is looked up from the full id. popIntoFields then
	 * takes two more values off the same stack.
	 */
	static final void runJumpScript(ScriptState state, byte dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			EntityState entity = ParamUtil.lookupEntry(id, 1470154336);
			ScriptContext context = ParamTypes.groups[id >> 16];
			IndexCache.popIntoFields(entity, context, state, -1999996472);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.ju(" + ')');
		}
	}

	/**
	 * String.indexOf(int, int) treats the first int as a character code and the second as the
	 * start position, so 97 and 2 search for 'a' from index 2. When the character is not found, -1
	 * is pushed.
	 */
	static final void indexOfOp(ScriptState state, int dummy) {
		try {
			String subAlt = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			int i3 = state.intStack[(state.intStackSize -= -1458408678) * -1503809211];
			int i4 = state.intStack[-1503809211 * state.intStackSize + 1];
			int index = subAlt.indexOf(i3, i4);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hi.acc(" + ')');
		}
	}
}
