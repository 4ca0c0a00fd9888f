/*
 * Keeps one map object (a loc) in the scene: it looks up the object's definition in
 * definitionStore by definitionId and resolves a variant when the definition has transforms. It
 * steps an animation player, pathWalker, by the cycles elapsed since lastUpdateTick, with a queued
 * player, movement, that takes over once it stops pending. The load methods advance that animation
 * first, then build either an animated model through pathWalker or a static one kept in
 * cachedModel. When registration is allowed, they hand the model to the current scene region with
 * renderColumn, and the remove methods take it out with drawLayers, with cacheKey and modelFlags
 * recording what is registered. The class also holds static script-stack ops, the perspective and
 * screen-projection helpers, object-action packet sending and tile-object bookkeeping.
 */
package unnamed;

public class SceneBuilder {
	/** The title of the start-up stage being loaded. */
	static String stageTitle;

	// --- Fields ---

	ComponentDecoder movement;
	/**
	 * Plane index into region.activeHeightMaps, also passed to every renderColumn and drawLayers
	 * call; planes below 3 also take the next plane's grid as the secondary grid.
	 */
	byte plane;
	/**
	 * Stored multiplied in the constructor and multiplied back by each reader, so any new write
	 * must use the same factor as the constructor or the load methods read a wrong width.
	 */
	int widthSpan;

	/**
	 * When true, the load methods take region.heightMaps[0] as the secondary grid instead of the
	 * plane above, and the constructor leaves enabled false.
	 */
	boolean useSecondary = false;

	/**
	 * Cycle of the last animation step; updatePath advances the players by client.cycle minus this
	 * value, so a call three cycles later steps three cycles.
	 */
	int lastUpdateTick;
	TextureStore definitionStore;
	/**
	 * Handed to getModel and getAnimatedModel; both setters drop cachedModel so the next static
	 * load rebuilds with the new value.
	 */
	Packet callback;

	/**
	 * Four flags passed with the animated model's key to renderColumn and drawLayers; created on
	 * the first animated registration, and null for static models.
	 */
	boolean[] modelFlags;

	/**
	 * Its transform state gives the x and z used for height lookups and region calls; new
	 * animation players are also built on it.
	 */
	SceneNodeBase scene;
	/**
	 * Frame of the last built model, or 0 after a failed build; read back through getFrame.
	 */
	int frameIndex = 0;
	/**
	 * Definition id seen by the last load, compared with the resolved id to detect a variant
	 * change; the load methods reset it to this same starting value when the definition resolves
	 * to null.
	 */
	int lastDefinitionKey = 1689344927;

	int definitionId;

	/**
	 * Obtained from TimedCache the first time a drawn model carries animations or state nodes, and
	 * again once the old one is closing.
	 */
	TimedCache modelRenderer;
	/**
	 * Current animation player; updatePath replaces it with movement once the queued player stops
	 * pending.
	 */
	ComponentDecoder pathWalker;

	/**
	 * Set once a model is registered with the region; while set, the load methods clear
	 * allowUpdate. It is cleared by a new animation start, by a definition change, and by an
	 * animation step while prayerState reads 2.
	 */
	boolean rendered = false;
	/**
	 * Marks an explicitly requested animation; while set, a definition change seen at load does
	 * not restart the animation from the definition.
	 */
	boolean pathPending = false;
	int depthSpan;

	/**
	 * Fixed in the constructor, and nothing in the class writes it afterwards; it gates region
	 * registration in the load methods.
	 */
	boolean enabled;

	/**
	 * Handle registered with the region; non-null means something must be removed with drawLayers
	 * before it is dropped.
	 */
	AbstractBaseCodec cacheKey;
	/**
	 * Last static model, reused while its flags cover the request and the definition id is
	 * unchanged; dropped whenever an animated model is built.
	 */
	Model cachedModel;

	// --- Methods ---

	LocType getRunDefinition() {
		// Returns the base definition; unlike the load methods, it does not resolve transforms to
		// a variant.
		return definitionStore.getLocType(definitionId * 1446684467, (byte) 8);
	}

	void disposeModel(GfxContext gfx) {
		// Removes the registered model at the node's current position, the same position the load
		// methods register at, then forgets key and flags so a second call does nothing.
		if (null != cacheKey) {
			Coordinate position = scene.getTransform().state;
			client.sceneManager.getRegion(-1892289862).drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) 195);
			modelFlags = null;
			cacheKey = null;
		}
	}

	public void queueMove(int target, int steps) {
		movement = null;
		// A positive step count queues target in a fresh player that updatePath advances until it
		// stops pending; otherwise target starts on pathWalker at once, marked pending.
		if (steps > 0) {
			movement = new SceneComponentDecoder(scene, false);
			movement.start(target, steps, 1, false, (byte) 87);
		} else {
			pathPending = true;
			requestPath(false, target, 1, 0, (byte) 32);
		}
	}

	LocType getRestDefinition() {
		return definitionStore.getLocType(definitionId * 1446684467, (byte) 38);
	}

	/**
	 * Follows the same steps as requestPath without the exception wrapping; with target -1 it
	 * picks the animation from the definition, and otherwise it starts target directly.
	 */
	void applyPath(boolean forceReset, int target, int steps, int mode) {
		int resolvedTarget = target;
		boolean reverse = false;
		if (resolvedTarget == -1) {
			LocType def = definitionStore.getLocType(1446684467 * definitionId, (byte) 7);
			LocType previous = def;
			if (null != def.transforms) {
				def = def.resolveVariant(Defaults.slotTable, client.cutsceneState * 1449471343 == 1 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 8);
			}
			if (def == null) {
				return;
			}
			if (previous == def) {
				previous = null;
			}
			if (def.isAnimated(-998318420)) {
				if (!def.requiresAnimationSetting || ObjectDefinition.options.weatherState.getValue(1817524824) == 1) {
					if (forceReset && pathWalker.isActive(1410456760) && def.hasAnimation(pathWalker.getAnimationId(-1002859652), 517220929)) {
						return;
					}
					// A definition id different from the one at the last load lets the
					// definition's reverse flag apply to this start.
					if (lastDefinitionKey * -795934815 != def.id * -828146629) {
						reverse = def.reverseAnimation;
					}
					resolvedTarget = def.pickAnimationId((byte) 8);
					if (def.resetsAnimation(-132760907)) {
						steps = 0;
					} else {
						steps = 1;
					}
				}
			} else if (null != previous && previous.isAnimated(295141487) && (!previous.requiresAnimationSetting || ObjectDefinition.options.weatherState.getValue(-250247555) == 1)) {
				if (forceReset && pathWalker.isActive(1890859991) && previous.hasAnimation(pathWalker.getAnimationId(624015832), 102251757)) {
					return;
				}
				if (-828146629 * def.id != lastDefinitionKey * -795934815) {
					reverse = previous.reverseAnimation;
				}
				resolvedTarget = previous.pickAnimationId((byte) 8);
				if (previous.resetsAnimation(-147315202)) {
					steps = 0;
				} else {
					steps = 1;
				}
			}
		}
		if (-1 == resolvedTarget) {
			pathWalker.stop(-1, false, 1119088742);
			return;
		}
		pathWalker.start(resolvedTarget, mode, steps, reverse, (byte) 110);
		lastUpdateTick = 147120511 * client.cycle;
		rendered = false;
		cachedModel = null;
	}

	/**
	 * The constructor stores the definition id and spans, derives enabled, and starts the first
	 * animation; pathWalker has to exist before requestPath runs, since requestPath reads it.
	 */
	SceneBuilder(GfxContext gfx, TextureStore definitionStore, LocType locDef, int width, int depth, int planeIndex, SceneNodeBase scene, boolean useSecondary, int pathTarget, int pathExtra) {
		try {
			this.definitionStore = definitionStore;
			definitionId = locDef.id * 2109552345;
			widthSpan = -598453697 * width;
			depthSpan = depth * -1042999793;
			this.scene = scene;
			// An explicit pathTarget marks the animation pending and uses pathExtra as its mode;
			// with -1, requestPath picks from the definition and the mode is 0.
			pathPending = -1 != pathTarget;
			plane = (byte) planeIndex;
			this.useSecondary = useSecondary;
			enabled = gfx.isValid() && locDef.hasShadow && !this.useSecondary;
			pathWalker = new SceneComponentDecoder(scene, false);
			requestPath(false, pathTarget, 1, pathPending ? pathExtra : 0, (byte) -10);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ExceptionWrapper with a short tag naming the
			// method; the other wrapped methods do the same.
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.<init>(").append(')').toString());
		}
	}

	/**
	 * Same steps as queueMove: steps greater than 0 queue target in movement, while 0 or less
	 * starts it on pathWalker at once.
	 */
	public void queueWalk(int target, int steps) {
		movement = null;
		if (steps > 0) {
			movement = new SceneComponentDecoder(scene, false);
			movement.start(target, steps, 1, false, (byte) 38);
		} else {
			pathPending = true;
			requestPath(false, target, 1, 0, (byte) -7);
		}
	}

	void clearCachedModel(GfxContext gfx) {
		// Unregisters the model from the region like releaseModel; cachedModel itself is left in
		// place.
		if (null != cacheKey) {
			Coordinate position = scene.getTransform().state;
			client.sceneManager.getRegion(-1892289862).drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) 11149);
			modelFlags = null;
			cacheKey = null;
		}
	}

	/**
	 * Returns the enabled flag, as isLoaded, isEnabled, isReadyToDraw, isEnabledFlag and
	 * hasEnabled also do.
	 */
	boolean isActive() {
		return enabled;
	}

	/**
	 * Reads back the frame stored by the last load, the same value as getFrame.
	 */
	int getFrameIndex() {
		return frameIndex * -701099369;
	}

	/**
	 * Clearing cachedModel makes the next static load call getModel again with the new callback
	 * instead of reusing the old model.
	 */
	void assignCallback(Packet callback, int unused) {
		try {
			this.callback = callback;
			cachedModel = null;
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrapException(e1, new StringBuilder().append("pd.d(").append(')').toString());
		}
	}

	boolean isLoaded() {
		return enabled;
	}

	boolean isEnabled() {
		return enabled;
	}

	boolean isReadyToDraw() {
		return enabled;
	}

	boolean isEnabledFlag() {
		return enabled;
	}

	/**
	 * Starts an animation on pathWalker. A target other than -1 starts directly; -1 picks the
	 * animation from the definition, and if nothing applies, pathWalker is stopped. The mode is
	 * passed into start's second slot, so requestPath(false, target, 1, 0) becomes start(target,
	 * 0, 1, false).
	 */
	void requestPath(boolean forceReset, int target, int steps, int mode, byte unused) {
		try {
			int resolvedTarget = target;
			boolean reverse = false;
			if (resolvedTarget == -1) {
				// Resolve the current variant; a null variant returns without touching pathWalker,
				// so any running animation keeps playing.
				LocType def = definitionStore.getLocType(1446684467 * definitionId, (byte) 123);
				LocType previous = def;
				if (null != def.transforms) {
					def = def.resolveVariant(Defaults.slotTable, client.cutsceneState * 1449471343 == 1 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 57);
				}
				if (def == null) {
					return;
				}
				// previous is kept only when the variant differs from the base, so the fallback
				// branch below never re-tests the same definition.
				if (previous == def) {
					previous = null;
				}
				if (def.isAnimated(-400761224)) {
					// When the animated variant needs the weather setting and it does not read 1,
					// the base fallback is skipped too, resolvedTarget stays -1, and the walker is
					// stopped.
					if (!def.requiresAnimationSetting || ObjectDefinition.options.weatherState.getValue(218419394) == 1) {
						// With forceReset, an active walker already playing one of this
						// definition's animations is left alone, so a variant change does not
						// restart a shared animation.
						if (forceReset && pathWalker.isActive(-1176506282) && def.hasAnimation(pathWalker.getAnimationId(-1314441712), -2015090611)) {
							return;
						}
						if (lastDefinitionKey * -795934815 != def.id * -828146629) {
							reverse = def.reverseAnimation;
						}
						resolvedTarget = def.pickAnimationId((byte) 8);
						// A definition that resets the animation passes 0 as the step count to
						// start, and any other passes 1.
						if (def.resetsAnimation(421802406)) {
							steps = 0;
						} else {
							steps = 1;
						}
					}
				} else if (null != previous && previous.isAnimated(-1567133766) && (!previous.requiresAnimationSetting || ObjectDefinition.options.weatherState.getValue(-1436558955) == 1)) {
					if (forceReset && pathWalker.isActive(118693026) && previous.hasAnimation(pathWalker.getAnimationId(-1611492878), -450921123)) {
						return;
					}
					if (-828146629 * def.id != lastDefinitionKey * -795934815) {
						reverse = previous.reverseAnimation;
					}
					resolvedTarget = previous.pickAnimationId((byte) 8);
					if (previous.resetsAnimation(172534592)) {
						steps = 0;
					} else {
						steps = 1;
					}
				}
			}
			// Reached with -1 when no definition offered an animation; the walker is stopped with
			// frame -1.
			if (-1 == resolvedTarget) {
				pathWalker.stop(-1, false, 1694946991);
				return;
			}
			pathWalker.start(resolvedTarget, mode, steps, reverse, (byte) 14);
			// The tick is reset so the next advance counts from this start, and rendered and
			// cachedModel are cleared so the next load rebuilds and re-registers.
			lastUpdateTick = 147120511 * client.cycle;
			rendered = false;
			cachedModel = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.j(").append(')').toString());
		}
	}

	void loadDefaultModel(GfxContext gfx, int unused) {
		try {
			// With requireReady and allowUpdate both true, loadModel returns null unless the model
			// can also be registered (enabled, not yet rendered, prayerState non-zero).
			loadModel(gfx, 262144, true, true, -1209325942);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.w(").append(')').toString());
		}
	}

	int getFrameOffset(int unused) {
		try {
			// Negated frame: a frame of 12 gives -12.
			return -getFrame((byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.k(").append(')').toString());
		}
	}

	/**
	 * Same steps as updatePath without the wrapper; run once per load so animation time follows
	 * client.cycle.
	 */
	void updateMovement(SceneNodeBase node) {
		if (null != movement && movement.isActive(946739405)) {
			movement.advance(client.cycle - lastUpdateTick * -382148993, -327194498);
			if (!movement.isPending(-1990931766)) {
				pathWalker = movement;
				movement = null;
				pathPending = true;
				lastUpdateTick = client.cycle * 147120511;
				return;
			}
		}
		if (pathWalker.isActive(-2085833932)) {
			// Only when advance returns true does the code reset rendered or check for the end.
			if (pathWalker.advance(client.cycle - -382148993 * lastUpdateTick, -532971871)) {
				// Clearing rendered lets the next load with allowUpdate register the new frame;
				// with other prayerState values the registered model is not refreshed.
				if (ObjectDefinition.options.prayerState.getStoredValue(2139540007) == 2) {
					rendered = false;
				}
				// A finished animation resets the frame to -1, drops pending, and lets requestPath
				// pick the definition's own animation again or stop.
				if (pathWalker.isFinished((byte) 3)) {
					pathWalker.setFrame(-1, 1086920187);
					pathPending = false;
					requestPath(false, -1, 0, 0, (byte) -50);
				}
			}
		} else {
			// An inactive walker re-checks the definition each call, so an animated variant that
			// appears later starts playing.
			requestPath(false, -1, 0, 0, (byte) 15);
		}
		lastUpdateTick = client.cycle * 147120511;
	}

	/**
	 * The renderer is opened lazily, only for a model with animations or state nodes whose
	 * definition resolves; without a renderer the call does nothing, not even set the matrix.
	 */
	void drawModel(GfxContext gfx, Model model, Matrix matrix, int stepA, int stepB, int stepC, int stepD, boolean update, short extra) {
		try {
			Animation[] animations = model.getAnimations();
			StateNode[] stateNodes = model.getStateNodes();
			if ((null == modelRenderer || modelRenderer.closing) && (null != animations || null != stateNodes)) {
				LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 9);
				if (null != def.transforms) {
					def = def.resolveVariant(Defaults.slotTable, 1449471343 * client.cutsceneState == 1 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 95);
				}
				if (null != def) {
					modelRenderer = TimedCache.obtain(client.cycle, true);
				}
			}
			if (null != modelRenderer) {
				model.setMatrix(matrix);
				// update feeds the model's animations and state nodes at the current cycle, while
				// otherwise only the base time moves to client.cycle.
				if (update) {
					modelRenderer.update(gfx, client.cycle, animations, stateNodes, false);
				} else {
					modelRenderer.setBaseTime(client.cycle);
				}
				modelRenderer.setStep(plane, stepA, stepB, stepC, stepD);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.n(").append(')').toString());
		}
	}

	/**
	 * Base definition without variant resolution; callers needing the displayed variant must
	 * resolve transforms themselves.
	 */
	LocType getDefinition(int unused) {
		try {
			return definitionStore.getLocType(definitionId * 1446684467, (byte) 80);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.x(").append(')').toString());
		}
	}

	void updateModel(GfxContext gfx) {
		// Same call as loadDefaultModel, without the exception wrapping.
		loadModel(gfx, 262144, true, true, 1490103632);
	}

	void updatePath(SceneNodeBase node, int unused) {
		try {
			// A queued movement is advanced first. Once it is no longer pending it replaces
			// pathWalker (leaving the queue slot empty, so later calls step it, and end it, as
			// pathWalker) and marks the path pending, and this call returns without advancing the
			// old walker.
			if (null != movement && movement.isActive(1805501790)) {
				movement.advance(client.cycle - lastUpdateTick * -382148993, -1172710735);
				if (!movement.isPending(-2064534234)) {
					pathWalker = movement;
					movement = null;
					pathPending = true;
					lastUpdateTick = client.cycle * 147120511;
					return;
				}
			}
			// The walker advances by the cycles since lastUpdateTick, which is reset at the end so
			// each call steps only the new interval.
			if (pathWalker.isActive(-1750081994)) {
				if (pathWalker.advance(client.cycle - -382148993 * lastUpdateTick, -299680642)) {
					if (ObjectDefinition.options.prayerState.getStoredValue(2083882316) == 2) {
						rendered = false;
					}
					if (pathWalker.isFinished((byte) 3)) {
						pathWalker.setFrame(-1, 1976133442);
						pathPending = false;
						requestPath(false, -1, 0, 0, (byte) -30);
					}
				}
			} else {
				// No active animation: re-pick from the definition, which may start one or stop
				// the walker again.
				requestPath(false, -1, 0, 0, (byte) 59);
			}
			lastUpdateTick = client.cycle * 147120511;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.r(").append(')').toString());
		}
	}

	/**
	 * Builds the loc's current model. It resolves the variant, restarts animation on a definition
	 * change, advances animation, decides whether to register, then builds an animated model while
	 * pathWalker is active or reuses or builds a static one. Returns null when the variant is
	 * null, when requireReady is set and registration is not allowed, or when the builder fails.
	 */
	final Model loadModel(GfxContext gfx, int flags, boolean requireReady, boolean allowUpdate, int seed) {
		try {
			LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 121);
			if (null != def.transforms) {
				def = def.resolveVariant(Defaults.slotTable, 1 == client.cutsceneState * 1449471343 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 39);
			}
			// A vanished variant unregisters any model and resets the remembered id, so a later
			// variant counts as a change.
			if (def == null) {
				releaseModel(gfx, 1900827889);
				lastDefinitionKey = 1689344927;
				return null;
			}
			// A definition change with no explicit animation pending re-picks the animation
			// (forceReset keeps a shared one running) and forces a rebuild.
			if (!pathPending && lastDefinitionKey * -795934815 != def.id * -828146629) {
				requestPath(true, -1, 0, 0, (byte) -13);
				rendered = false;
				cachedModel = null;
			}
			updatePath(scene, 2012979364);
			if (allowUpdate) {
				// Narrow allowUpdate: for example, enabled true but rendered true leaves it false,
				// so a model already registered is not registered twice.
				allowUpdate &= enabled & !rendered & ObjectDefinition.options.prayerState.getStoredValue(2095743857) != 0;
			}
			// The id is still recorded on this early return, so the next call does not see the
			// same definition as a change.
			if (requireReady && !allowUpdate) {
				lastDefinitionKey = -1702764965 * def.id;
				return null;
			}
			Coordinate position = scene.getTransform().state;
			SceneRegion region = client.sceneManager.getRegion(-1892289862);
			if (allowUpdate) {
				// Take the previous registration out before building, so the new one below does
				// not stack on it.
				region.drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) -12095);
				rendered = false;
			}
			SampledGrid primaryGrid = region.activeHeightMaps[this.plane];
			SampledGrid secondaryGrid;
			if (useSecondary) {
				secondaryGrid = region.heightMaps[0];
			} else {
				// The secondary grid is the plane above: plane 1 gives activeHeightMaps[2], and
				// plane 3 has none and gets null.
				secondaryGrid = this.plane < 3 ? region.activeHeightMaps[1 + this.plane] : null;
			}
			Model model = null;
			if (pathWalker.isActive(-1407549659)) {
				if (allowUpdate) {
					// Registering animated models adds this flag bit to the build request.
					flags |= 0x40000;
				}
				// A stored width of 11 is passed as 10 with 4 added to depth, so width 11 and
				// depth 2 give 10 and 6; width 3 and depth 2 pass unchanged. The height is the
				// primary grid's at the node's x and z.
				model = def.getAnimatedModel(gfx, flags, 11 != widthSpan * -472212033 ? -472212033 * widthSpan : 10, 11 == widthSpan * -472212033 ? -686745361 * depthSpan + 4 : depthSpan * -686745361, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, 1859420965), (int) position.z, pathWalker, this.callback, 13728098);
				if (model != null) {
					if (allowUpdate) {
						if (modelFlags == null) {
							modelFlags = new boolean[4];
						}
						// The previous key is handed to buildCacheKey and replaced by what it
						// returns; modelFlags travels with it to renderColumn.
						cacheKey = model.buildCacheKey(cacheKey);
						region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (byte) -9);
						rendered = true;
					}
					this.frameIndex = model.getFrame() * -1788179161;
					model.finish();
				} else {
					modelFlags = null;
					cacheKey = null;
					this.frameIndex = 0;
				}
				// An animated build drops the static copy, so once the animation ends the next
				// load builds afresh.
				cachedModel = null;
			} else if (null != cachedModel && (cachedModel.getFlags() & flags) == flags && def.id * -828146629 == -795934815 * lastDefinitionKey) {
				model = cachedModel;
			} else {
				if (null != cachedModel) {
					// The rebuild asks for the union, so 0x3 and 0x4 build with 0x7 and the new
					// model serves both requests later.
					flags |= cachedModel.getFlags();
				}
				ModelLoadResult result = def.getModel(gfx, flags, 11 != widthSpan * -472212033 ? widthSpan * -472212033 : 10, 11 == widthSpan * -472212033 ? 4 + -686745361 * depthSpan : -686745361 * depthSpan, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, 146688037), (int) position.z, allowUpdate, this.callback, -1731833666);
				if (result != null) {
					cachedModel = model = (Model) result.model;
					if (allowUpdate) {
						// Static registrations use the codec returned with the model and no flag
						// array.
						cacheKey = (AbstractBaseCodec) result.codec;
						modelFlags = null;
						region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, null, (byte) -60);
						rendered = true;
					}
					this.frameIndex = model.getFrame() * -1788179161;
					model.finish();
				} else {
					// A failed build leaves nothing registered or cached and the frame at 0.
					modelFlags = null;
					cacheKey = null;
					cachedModel = null;
					this.frameIndex = 0;
				}
			}
			// Remember which definition this model came from, for the change checks on the next
			// load.
			lastDefinitionKey = -1702764965 * def.id;
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.c(").append(')').toString());
		}
	}

	/** Same as getFrame, under the name SceneObject reads its height by. */
	int computeOrientation(byte unused) {
		return this.getFrame(unused);
	}

	/**
	 * Stored frame of the last built model; 0 before any build or after a failed one.
	 */
	int getFrame(byte unused) {
		try {
			return frameIndex * -701099369;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.f(").append(')').toString());
		}
	}

	void releaseModel(GfxContext gfx, int unused) {
		try {
			// Same removal as the other unregister methods; wrapped, and safe to call again since
			// the key is then null.
			if (null != cacheKey) {
				Coordinate position = scene.getTransform().state;
				client.sceneManager.getRegion(-1892289862).drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) -2807);
				modelFlags = null;
				cacheKey = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.v(").append(')').toString());
		}
	}

	boolean hasEnabled(byte unused) {
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.o(").append(')').toString());
		}
	}

	/**
	 * Same as assignCallback without the wrapper; it drops the static model so the new callback
	 * takes effect.
	 */
	void setListener(Packet callback) {
		this.callback = callback;
		cachedModel = null;
	}

	/**
	 * Base definition, not the resolved variant.
	 */
	LocType getWalkDefinition() {
		return definitionStore.getLocType(definitionId * 1446684467, (byte) 45);
	}

	void freeModel(GfxContext gfx) {
		// Unregisters the model at the node's current position and forgets key and flags.
		if (null != cacheKey) {
			Coordinate position = scene.getTransform().state;
			client.sceneManager.getRegion(-1892289862).drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) 13822);
			modelFlags = null;
			cacheKey = null;
		}
	}

	/**
	 * Follows the same steps as loadModel, without the exception wrapping: variant, change check,
	 * updatePath, registration gate, then an animated, cached or freshly built static model.
	 */
	final Model loadWalkModel(GfxContext gfx, int flags, boolean requireReady, boolean allowUpdate) {
		LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 4);
		if (null != def.transforms) {
			def = def.resolveVariant(Defaults.slotTable, 1 == client.cutsceneState * 1449471343 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 4);
		}
		if (def == null) {
			releaseModel(gfx, 1330601877);
			lastDefinitionKey = 1689344927;
			return null;
		}
		// A definition change without pending animation re-picks the animation and drops rendered
		// and the cache.
		if (!pathPending && lastDefinitionKey * -795934815 != def.id * -828146629) {
			requestPath(true, -1, 0, 0, (byte) -50);
			rendered = false;
			cachedModel = null;
		}
		updatePath(scene, 980570810);
		if (allowUpdate) {
			allowUpdate &= enabled & !rendered & ObjectDefinition.options.prayerState.getStoredValue(2096456703) != 0;
		}
		if (requireReady && !allowUpdate) {
			lastDefinitionKey = -1702764965 * def.id;
			return null;
		}
		Coordinate position = scene.getTransform().state;
		SceneRegion region = client.sceneManager.getRegion(-1892289862);
		if (allowUpdate) {
			region.drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) -19989);
			rendered = false;
		}
		SampledGrid primaryGrid = region.activeHeightMaps[this.plane];
		SampledGrid secondaryGrid;
		if (useSecondary) {
			secondaryGrid = region.heightMaps[0];
		} else {
			// Plane 3 has no plane above, so the secondary grid is null there.
			secondaryGrid = this.plane < 3 ? region.activeHeightMaps[1 + this.plane] : null;
		}
		Model model = null;
		if (pathWalker.isActive(964602091)) {
			if (allowUpdate) {
				flags |= 0x40000;
			}
			model = def.getAnimatedModel(gfx, flags, 11 != widthSpan * -472212033 ? -472212033 * widthSpan : 10, 11 == widthSpan * -472212033 ? -686745361 * depthSpan + 4 : depthSpan * -686745361, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, -248772619), (int) position.z, pathWalker, callback, 5737129);
			if (model != null) {
				if (allowUpdate) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					cacheKey = model.buildCacheKey(cacheKey);
					region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (byte) -67);
					rendered = true;
				}
				this.frameIndex = model.getFrame() * -1788179161;
				model.finish();
			} else {
				modelFlags = null;
				cacheKey = null;
				this.frameIndex = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel && (cachedModel.getFlags() & flags) == flags && def.id * -828146629 == -795934815 * lastDefinitionKey) {
			model = cachedModel;
		} else {
			if (null != cachedModel) {
				flags |= cachedModel.getFlags();
			}
			ModelLoadResult result = def.getModel(gfx, flags, 11 != widthSpan * -472212033 ? widthSpan * -472212033 : 10, 11 == widthSpan * -472212033 ? 4 + -686745361 * depthSpan : -686745361 * depthSpan, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, 965775021), (int) position.z, allowUpdate, callback, -1333450374);
			if (result != null) {
				cachedModel = model = (Model) result.model;
				if (allowUpdate) {
					cacheKey = (AbstractBaseCodec) result.codec;
					modelFlags = null;
					region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, null, (byte) -58);
					rendered = true;
				}
				this.frameIndex = model.getFrame() * -1788179161;
				model.finish();
			} else {
				modelFlags = null;
				cacheKey = null;
				cachedModel = null;
				this.frameIndex = 0;
			}
		}
		lastDefinitionKey = -1702764965 * def.id;
		return model;
	}

	/**
	 * Follows the same steps as loadModel without the exception wrapping; it returns null under
	 * the same conditions.
	 */
	final Model loadIdleModel(GfxContext gfx, int flags, boolean requireReady, boolean allowUpdate) {
		LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 26);
		if (null != def.transforms) {
			def = def.resolveVariant(Defaults.slotTable, 1 == client.cutsceneState * 1449471343 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 6);
		}
		if (def == null) {
			releaseModel(gfx, 1774851901);
			lastDefinitionKey = 1689344927;
			return null;
		}
		if (!pathPending && lastDefinitionKey * -795934815 != def.id * -828146629) {
			requestPath(true, -1, 0, 0, (byte) 25);
			rendered = false;
			cachedModel = null;
		}
		updatePath(scene, 197345379);
		if (allowUpdate) {
			// Registration needs enabled, not already rendered, and prayerState non-zero.
			allowUpdate &= enabled & !rendered & ObjectDefinition.options.prayerState.getStoredValue(2133289239) != 0;
		}
		if (requireReady && !allowUpdate) {
			lastDefinitionKey = -1702764965 * def.id;
			return null;
		}
		Coordinate position = scene.getTransform().state;
		SceneRegion region = client.sceneManager.getRegion(-1892289862);
		if (allowUpdate) {
			region.drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) -16921);
			rendered = false;
		}
		SampledGrid primaryGrid = region.activeHeightMaps[this.plane];
		SampledGrid secondaryGrid;
		if (useSecondary) {
			secondaryGrid = region.heightMaps[0];
		} else {
			secondaryGrid = this.plane < 3 ? region.activeHeightMaps[1 + this.plane] : null;
		}
		Model model = null;
		if (pathWalker.isActive(-832700626)) {
			if (allowUpdate) {
				flags |= 0x40000;
			}
			// A stored width of 11 becomes 10 and the depth grows by 4; other widths pass
			// unchanged.
			model = def.getAnimatedModel(gfx, flags, 11 != widthSpan * -472212033 ? -472212033 * widthSpan : 10, 11 == widthSpan * -472212033 ? -686745361 * depthSpan + 4 : depthSpan * -686745361, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, -2135614842), (int) position.z, pathWalker, callback, -640566427);
			if (model != null) {
				if (allowUpdate) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					cacheKey = model.buildCacheKey(cacheKey);
					region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (byte) -31);
					rendered = true;
				}
				this.frameIndex = model.getFrame() * -1788179161;
				model.finish();
			} else {
				modelFlags = null;
				cacheKey = null;
				this.frameIndex = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel && (cachedModel.getFlags() & flags) == flags && def.id * -828146629 == -795934815 * lastDefinitionKey) {
			model = cachedModel;
		} else {
			if (null != cachedModel) {
				flags |= cachedModel.getFlags();
			}
			ModelLoadResult result = def.getModel(gfx, flags, 11 != widthSpan * -472212033 ? widthSpan * -472212033 : 10, 11 == widthSpan * -472212033 ? 4 + -686745361 * depthSpan : -686745361 * depthSpan, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, -441757849), (int) position.z, allowUpdate, callback, -764194302);
			if (result != null) {
				cachedModel = model = (Model) result.model;
				if (allowUpdate) {
					cacheKey = (AbstractBaseCodec) result.codec;
					modelFlags = null;
					region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, null, (byte) -101);
					rendered = true;
				}
				this.frameIndex = model.getFrame() * -1788179161;
				model.finish();
			} else {
				modelFlags = null;
				cacheKey = null;
				cachedModel = null;
				this.frameIndex = 0;
			}
		}
		lastDefinitionKey = -1702764965 * def.id;
		return model;
	}

	/**
	 * Follows the same steps as loadModel without the exception wrapping.
	 */
	final Model loadRunModel(GfxContext gfx, int flags, boolean requireReady, boolean allowUpdate) {
		LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 121);
		if (null != def.transforms) {
			def = def.resolveVariant(Defaults.slotTable, 1 == client.cutsceneState * 1449471343 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 86);
		}
		if (def == null) {
			releaseModel(gfx, 1432258253);
			lastDefinitionKey = 1689344927;
			return null;
		}
		if (!pathPending && lastDefinitionKey * -795934815 != def.id * -828146629) {
			requestPath(true, -1, 0, 0, (byte) 95);
			rendered = false;
			cachedModel = null;
		}
		updatePath(scene, 1902949801);
		if (allowUpdate) {
			allowUpdate &= enabled & !rendered & ObjectDefinition.options.prayerState.getStoredValue(2087095868) != 0;
		}
		if (requireReady && !allowUpdate) {
			lastDefinitionKey = -1702764965 * def.id;
			return null;
		}
		Coordinate position = scene.getTransform().state;
		SceneRegion region = client.sceneManager.getRegion(-1892289862);
		// The old registration is removed before building, so only the new model stays registered.
		if (allowUpdate) {
			region.drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) 6734);
			rendered = false;
		}
		SampledGrid primaryGrid = region.activeHeightMaps[this.plane];
		SampledGrid secondaryGrid;
		if (useSecondary) {
			secondaryGrid = region.heightMaps[0];
		} else {
			secondaryGrid = this.plane < 3 ? region.activeHeightMaps[1 + this.plane] : null;
		}
		Model model = null;
		if (pathWalker.isActive(-1887351767)) {
			if (allowUpdate) {
				flags |= 0x40000;
			}
			model = def.getAnimatedModel(gfx, flags, 11 != widthSpan * -472212033 ? -472212033 * widthSpan : 10, 11 == widthSpan * -472212033 ? -686745361 * depthSpan + 4 : depthSpan * -686745361, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, -893576302), (int) position.z, pathWalker, callback, -545060408);
			if (model != null) {
				if (allowUpdate) {
					if (modelFlags == null) {
						modelFlags = new boolean[4];
					}
					cacheKey = model.buildCacheKey(cacheKey);
					region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (byte) -99);
					rendered = true;
				}
				this.frameIndex = model.getFrame() * -1788179161;
				model.finish();
			} else {
				modelFlags = null;
				cacheKey = null;
				this.frameIndex = 0;
			}
			cachedModel = null;
		} else if (null != cachedModel && (cachedModel.getFlags() & flags) == flags && def.id * -828146629 == -795934815 * lastDefinitionKey) {
			model = cachedModel;
		} else {
			if (null != cachedModel) {
				flags |= cachedModel.getFlags();
			}
			ModelLoadResult result = def.getModel(gfx, flags, 11 != widthSpan * -472212033 ? widthSpan * -472212033 : 10, 11 == widthSpan * -472212033 ? 4 + -686745361 * depthSpan : -686745361 * depthSpan, primaryGrid, secondaryGrid, (int) position.x, primaryGrid.getHeight((int) position.x, (int) position.z, -697265488), (int) position.z, allowUpdate, callback, -1889289150);
			if (result != null) {
				cachedModel = model = (Model) result.model;
				if (allowUpdate) {
					cacheKey = (AbstractBaseCodec) result.codec;
					modelFlags = null;
					region.renderColumn(cacheKey, this.plane, (int) position.x, (int) position.z, null, (byte) -102);
					rendered = true;
				}
				this.frameIndex = model.getFrame() * -1788179161;
				model.finish();
			} else {
				modelFlags = null;
				cacheKey = null;
				cachedModel = null;
				this.frameIndex = 0;
			}
		}
		lastDefinitionKey = -1702764965 * def.id;
		return model;
	}

	/**
	 * Same steps as drawModel without the exception wrapping: open a renderer lazily, then set the
	 * matrix, timing and step values.
	 */
	void drawModelPlain(GfxContext gfx, Model model, Matrix matrix, int stepA, int stepB, int stepC, int stepD, boolean update) {
		Animation[] animations = model.getAnimations();
		StateNode[] stateNodes = model.getStateNodes();
		if ((null == modelRenderer || modelRenderer.closing) && (null != animations || null != stateNodes)) {
			LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 100);
			if (null != def.transforms) {
				def = def.resolveVariant(Defaults.slotTable, 1449471343 * client.cutsceneState == 1 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 87);
			}
			if (null != def) {
				modelRenderer = TimedCache.obtain(client.cycle, true);
			}
		}
		if (null != modelRenderer) {
			model.setMatrix(matrix);
			if (update) {
				modelRenderer.update(gfx, client.cycle, animations, stateNodes, false);
			} else {
				modelRenderer.setBaseTime(client.cycle);
			}
			modelRenderer.setStep(plane, stepA, stepB, stepC, stepD);
		}
	}

	/**
	 * Same steps as drawModelPlain; nothing happens until a drawn model carries animations or
	 * state nodes.
	 */
	void drawModelAlt(GfxContext gfx, Model model, Matrix matrix, int stepA, int stepB, int stepC, int stepD, boolean update) {
		Animation[] animations = model.getAnimations();
		StateNode[] stateNodes = model.getStateNodes();
		if ((null == modelRenderer || modelRenderer.closing) && (null != animations || null != stateNodes)) {
			LocType def = definitionStore.getLocType(definitionId * 1446684467, (byte) 67);
			if (null != def.transforms) {
				def = def.resolveVariant(Defaults.slotTable, 1449471343 * client.cutsceneState == 1 ? SessionState.defaultHandler : Defaults.slotTable, (byte) 69);
			}
			if (null != def) {
				modelRenderer = TimedCache.obtain(client.cycle, true);
			}
		}
		if (null != modelRenderer) {
			model.setMatrix(matrix);
			if (update) {
				modelRenderer.update(gfx, client.cycle, animations, stateNodes, false);
			} else {
				modelRenderer.setBaseTime(client.cycle);
			}
			modelRenderer.setStep(plane, stepA, stepB, stepC, stepD);
		}
	}

	void unloadModel(GfxContext gfx) {
		// Removes the model registered under cacheKey from the current region; no-op when nothing
		// is registered.
		if (null != cacheKey) {
			Coordinate position = scene.getTransform().state;
			client.sceneManager.getRegion(-1892289862).drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) -1399);
			modelFlags = null;
			cacheKey = null;
		}
	}

	/**
	 * Pops a string from the script stack and hands it to the string command handler.
	 */
	static final void runStringOp(ScriptState gfx, int unused) {
		try {
			// The stack size is lowered first, and the slot at the new size, the former top, is
			// the string read.
			StringCommandHandler.execute((String) gfx.objectStack[(gfx.objectStackSize -= -1990730347) * -1254652483], -1614279709);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.tt(").append(')').toString());
		}
	}

	static final void runPackedTileOp(ScriptState state, int unused) {
		try {
			// The int stack is popped the same way, with the value at the lowered size read.
			int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// two 14-bit values packed into one int
			CoordinateHandler.handleTile(packed >> 14 & 0x3fff, packed & 0x3fff, (byte) -57);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.agp(").append(')').toString());
		}
	}

	/**
	 * Same as walkTo: a loc change on the map plays animation target on this loc, after steps
	 * (see SlotTable; a static loc gets the change queued through UiController.addOverlay instead).
	 */
	public void applyOverlay(int target, int steps, int guard) {
		// Delegates unchanged; the third argument is not read by walkTo.
		this.walkTo(target, steps, guard);
	}

	public void walkTo(int target, int steps, int unused) {
		try {
			// Any queued player is discarded first, so a new request replaces rather than chains.
			movement = null;
			if (steps > 0) {
				movement = new SceneComponentDecoder(scene, false);
				movement.start(target, steps, 1, false, (byte) 108);
			} else {
				pathPending = true;
				requestPath(false, target, 1, 0, (byte) 21);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.m(").append(')').toString());
		}
	}

	/**
	 * Base definition without variant resolution.
	 */
	LocType getIdleDefinition() {
		return definitionStore.getLocType(definitionId * 1446684467, (byte) 74);
	}

	void detachModel(GfxContext gfx) {
		// Same removal as releaseModel, without the exception wrapping.
		if (null != cacheKey) {
			Coordinate position = scene.getTransform().state;
			client.sceneManager.getRegion(-1892289862).drawLayers(cacheKey, this.plane, (int) position.x, (int) position.z, modelFlags, (short) -8693);
			modelFlags = null;
			cacheKey = null;
		}
	}

	/**
	 * Opens the screen for the current label, or for the registry's default label when none is set.
	 */
	public static final void openMainInterface(int unused) {
		try {
			ScreenBuffer.open(NodeCache.label != null ? NodeCache.label : ScriptRegistry.getDefaultLabel((byte) 1), false, client.frame, 543010142);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.eg(").append(')').toString());
		}
	}

	/**
	 * Sets projection to the 3D view's perspective (CircularList: once for the scene pass centred in the view's own
	 * target, once centred on the view's place on screen): a view-space point (x, y, z) lands on pixel
	 * centerX + x * scaleX / z, centerY + y * scaleY / z of a width x height view. Depth runs from 50 (the near plane
	 * of the code's other perspective, TextDefinition) to the loaded map's extent, (sizeX + sizeY) tiles, which no
	 * point of the map lies beyond from a camera over it. The flag is not read.
	 */
	static void buildView(Matrix4 projection, boolean sceneOrigin, float centerX, float centerY, float scaleX, float scaleY, int width, int height, int guard) {
		try {
			// + binds before <<, so the sum is shifted by 9 (times 512): a 104 by 104 map gives
			// 208 << 9 = 106496, and an empty map falls back to 512.
			int far = Math.max(client.sceneManager.getSizeX(-1956040213) + client.sceneManager.getSizeY(530304519) << 9, 512);
			projection.setPerspective(centerX, centerY, scaleX, scaleY, 50.0F, (float) far, width, height);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.fp(").append(')').toString());
		}
	}

	/** Scratch of projectToScreen: the last scene pass's projection times its view, and one carried point. */
	static final Matrix4 viewProjection = new Matrix4();
	static final float[] clipPoint = new float[4];

	/**
	 * Projects a point of the scene into client.cursorPos with the camera of the last scene pass (the view and
	 * projection MatrixUtil.apply kept, the projection centred in the view): x and z are fine scene coordinates, the
	 * point stands height units (plus heightOffset / 256) above the ground of plane there (SceneHelper.collidesAt;
	 * up is -y). cursorPos gets the pixel relative to the view's top-left corner, which callers add; it gets
	 * -1, -1 when no scene was drawn yet or the point lies behind the near plane or outside the view. No caller
	 * sets either flag; they are not read.
	 */
	static final void projectToScreen(int plane, int x, int z, int heightOffset, int height, boolean flagA, boolean flagB, int guard) {
		try {
			float[] out = client.cursorPos;
			// Set the not-on-screen result first, so every early return leaves -1, -1.
			out[0] = -1.0F;
			out[1] = -1.0F;
			if (ClientState.viewMatrix == null || ClientState.projectionMatrix == null) {
				return;
			}
			int width = -2140977165 * ClientState.viewportWidth;
			int viewHeight = 1831628193 * ClientState.viewportHeight;
			int y = SceneHelper.collidesAt(x, z, plane, guard) - height - (heightOffset >> 8);
			// Projection times view, so the view transform is applied to the point first.
			viewProjection.multiply(ClientState.projectionMatrix, ClientState.viewMatrix);
			viewProjection.unproject((float) x, (float) y, (float) z, clipPoint);
			float w = clipPoint[3];
			// Clip space: in front of the near plane is z >= -w.
			if (w <= 0.0F || clipPoint[2] < -w) {
				return;
			}
			// Divide by w and map the -1..1 range onto pixels: with width 512, a value of 0.5
			// gives (1.5) * 512 / 2 = 384.
			float screenX = (clipPoint[0] / w + 1.0F) * (float) width / 2.0F;
			float screenY = (clipPoint[1] / w + 1.0F) * (float) viewHeight / 2.0F;
			// The right and bottom edges count as outside: screenX equal to width is rejected.
			if (screenX < 0.0F || screenY < 0.0F || screenX >= (float) width || screenY >= (float) viewHeight) {
				return;
			}
			out[0] = screenX;
			out[1] = screenY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SceneBuilder.projectToScreen(" + ')');
		}
	}

	/**
	 * Handles an action selected on a component and queues the matching packet.
	 *
	 * @param action 1-based slot index of the selected action
	 * @param sceneX first component coordinate
	 * @param sceneY second component coordinate
	 * @param option display text of the selected option
	 */
	public static void handleObjectAction(int action, int sceneX, int sceneY, String option, int unused) {
		try {
			EntityState entity = ScriptHelper.getComponent(sceneX, sceneY, 1213022862);
			// No component at those coordinates: nothing is run or sent.
			if (entity == null) {
				return;
			}
			// The component's op script runs before the settings check, so it fires even when no
			// packet goes out.
			if (entity.onOp != null) {
				ScriptEvent event = new ScriptEvent();
				event.source = entity;
				event.opIndex = action * -1995785847;
				event.opBase = option;
				event.args = entity.onOp;
				LoginHandler.flush(event, (byte) -63);
			}
			// action is 1-based, so the settings bit tested is action - 1: action 1 tests bit 0.
			if (!client.getComponentSettings(entity).isOffsetBitSet(action - 1, (byte) 69)) {
				return;
			}
			PacketWriter writer = SceneRegion.getClientSettings(-969760356);
			// Sends only while the game state reads 0, 14 or 19; other states drop the action
			// after the script ran.
			if (462140083 * client.gameState != 14 && 462140083 * client.gameState != 19 && 0 != 462140083 * client.gameState) {
				return;
			}
			if (entity.parentName == null) {
				ActionType2.sendActionPacket(writer, entity, action, sceneX, sceneY, 380301417);
			} else {
				SpriteBatch spriteBatch = Mode2.createScriptBuffer(PacketType.componentAction, writer.listener, (byte) -19);
				// The size byte covers the body: 4 bytes of int, 2 of short and 1 of action give
				// 7, plus the encoded name length.
				spriteBatch.buffer.putByte(7 + StringHelper.getEncodedLength(entity.parentName, (byte) 89), (byte) -34);
				spriteBatch.buffer.putInt(sceneX, 976993780);
				spriteBatch.buffer.putShortAlt(sceneY, -481299099);
				spriteBatch.buffer.putByte(action, -816933204);
				spriteBatch.buffer.putString(entity.parentName, (byte) 0);
				writer.enqueue(spriteBatch, 514902777);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.kx(").append(')').toString());
		}
	}

	/**
	 * Pops three strings and two integers from the script stacks and sends them as a request;
	 * the second integer is passed on as a flag.
	 */
	static final void runTwoStringOp(ScriptState gfx, byte unused) {
		try {
			// Both stack sizes are lowered before reading, so the popped values are read from
			// offsets above the new sizes.
			gfx.objectStackSize -= -1677223745;
			gfx.intStackSize -= -1458408678;
			// Arguments are the first and second popped strings, the first int, whether the second
			// int equals 1, and the third popped string, in that order.
			BufferedFile.sendRequest((String) gfx.objectStack[gfx.objectStackSize * -1254652483], (String) gfx.objectStack[gfx.objectStackSize * -1254652483 + 1], gfx.intStack[-1503809211 * gfx.intStackSize], gfx.intStack[gfx.intStackSize * -1503809211 + 1] == 1, (String) gfx.objectStack[gfx.objectStackSize * -1254652483 + 2], 956190937);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.aln(").append(')').toString());
		}
	}

	/**
	 * Returns the ToggleType whose id matches the given code.
	 *
	 * @param code the integer code to resolve
	 * @return the matching ToggleType, or null if no match
	 */
	public static ToggleType resolveEnumByCode(int code, short unused) {
		try {
			// Only the two known toggles match; any other code returns null.
			if (code == -494329783 * ToggleType.ON.id) {
				return ToggleType.ON;
			} else if (ToggleType.OFF.id * -494329783 == code) {
				return ToggleType.OFF;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.m(").append(')').toString());
		}
	}

	/**
	 * Finds the pending tile object matching the four keys, or creates and registers one,
	 * then updates its state.
	 */
	static void findOrCreateEntry(int keyA, int keyB, int keyC, int keyD, int stateA, int stateB, Packet packet, int unused) {
		try {
			TileObject entry = null;
			// Linear scan of the pending list; the first entry matching all four keys is reused.
			for (TileObject cursor = (TileObject) TileObject.secondaryList.nextNodeO(1562712764); cursor != null; cursor = (TileObject) TileObject.secondaryList.pollCursorJ((byte) 24)) {
				if (343170921 * cursor.plane == keyA && keyB == -1521281391 * cursor.x && keyC == cursor.y * -1859108339 && keyD == 1780788253 * cursor.type) {
					entry = cursor;
					break;
				}
			}
			// No match: a new entry with the four keys is appended at the end of the list.
			if (null == entry) {
				entry = new TileObject();
				entry.plane = keyA * -1304551207;
				entry.type = keyD * 820999733;
				entry.x = 449538673 * keyB;
				entry.y = 755162309 * keyC;
				TileObject.secondaryList.linkLast(entry, (byte) 3);
			}
			// Found or new, the entry takes the new target, variant and packet; dirty is set and
			// removed is cleared, so an entry marked removed is revived.
			entry.targetId = stateA * -321765173;
			entry.targetVariant = -1544340231 * stateB;
			entry.packet = packet;
			entry.dirty = true;
			entry.removed = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pd.f(").append(')').toString());
		}
	}

    /**
     * Passes the script state and guard on to ComponentDefinition.openInterface, wrapping any
     * runtime failure with this method's tag.
     */
    static void setSelectedLoc(ScriptState state, int guard) {
        try {
            ComponentDefinition.openInterface(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenebuilder.c208(" + ')');
        }
    }

    static void runOpcode1098(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenebuilder.c1098(" + ')');
        }
    }
}
