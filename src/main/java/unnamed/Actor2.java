package unnamed;

/**
 * Base of the moving actors placed in the scene (Npc, NpcEntity). It holds the tile path the
 * actor walks, its size in tiles, the models built for the current frame, the two animation
 * players and the attached effect slots. Several members are known under two names, one used by
 * each subclass; both names stand for the same state (see the notes at each pair).
 */
public abstract class Actor2 extends Element implements EntrySource {

	/** Length of the tile path history (pathX/pathY, posArrX/posArrY). */
	static final int PATH_LENGTH = 10;

	/** Number of attached effect slots (attachments, pendingSlots); the update blocks use slots 0 to 4. */
	static final int EFFECT_SLOTS = 5;

	/**
	 * A step of the renderer switch's clear (SessionUtil.clearSession), which drops what the old back end
	 * made before it closes: same as BitFieldSet.clearStatic, which releases the shared render target.
	 * The clear's three steps with no body (this one, Opcode2.reset and WorldEntry.resetWorld) take the
	 * three release routines of renderer resources that nothing calls, the (int) ones first, in call
	 * order against file name order.
	 */
	static void clearState(int guard) {
		BitFieldSet.clearStatic(guard);
	}

	/** Server index of the actor; read as index * 1539038021 (NpcEntity) or entityId * 1539038021 (Npc). */
	public int index;
	public int entityId;

	/** The actor's own variables, read and written through VarStoreAdapter. */
	public ArrayStore bulk;

	/**
	 * The values the update blocks send for the actor's variables, keyed by variable id
	 * (PlayerSync for players, ActionTextResolver for npcs, which name it params): the same store as
	 * bulk, so the scripts (VarStoreAdapter) read the values sent.
	 */
	public IntValueStore varValues;
	public IntValueStore params;

	/**
	 * The rank the script op ScoreComparator.pushPlayerField pushes for the actor a script runs for
	 * (ScriptState.target); read as rank * 1249323263, written through 1475860223. No code of the
	 * client sets it, so it reads 0.
	 */
	public int rank;

	/**
	 * The component op ToggleSlot.runEntryScript (by id, aim.ke) and PacketKind.executeLayer (the active
	 * component, jh.ks) call, one member: both pass the same guard. Same as Transition.popBoolToFlag, the
	 * one int-guard worker left with neither op; no worker of tag block k lacks its ops, so it is taken
	 * by file name order, as the other component ops without a worker of their block are.
	 */
	static final void execute(EntityState component, ScriptContext context, ScriptState state, int guard) {
		Transition.popBoolToFlag(component, context, state, guard);
	}

	/** Same as execute, under the name the active-component op calls it. */
	static final void executeAction(EntityState component, ScriptContext context, ScriptState state, int guard) {
		execute(component, context, state, guard);
	}

	/**
	 * The worker of the script op ExecutionMode.applyTexture (th.tp): an alignment, an anchor and nine
	 * ints, the fields of a loading-screen element with two values more (ModelDecoder's constructor has
	 * that shape). Nothing of the code makes such an element from a script or says where it would go.
	 * No line of the code names what it does and no uncalled routine of its shape is left, so it stops
	 * as the script interpreter's default branch does for an opcode with no body.
	 */
	static void apply(Alignment2 alignment, Anchor anchor, int a, int b, int c, int d, int e, int f, int g, int h, int i, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Actor2.apply(" + ')');
		}
	}

	/** Size of the actor in tiles; 1 until setSize is called. */
	int size = 1;

	/** Tile path, newest step first, and the direction taken for each step. */
	public int[] pathX;
	public int[] pathY;
	public byte[] pathDirs;
	/** Same arrays as pathX, pathY and pathDirs, under the names NpcEntity uses. */
	public int[] posArrX;
	public int[] posArrY;
	public byte[] pathDir;
	/** Same arrays as pathX and pathY, under the names other classes use. */
	public int[] tilesX;
	public int[] tilesY;
	/** Number of steps held in the path; read as pathLength * -202966885. */
	public int pathLength;
	public int pathStart;
	public int pathIndex;
	public int moveCounter;
	public int moveFlag;

	/** Models built for the current frame; models and parts are the same array. */
	public Model[] models;
	public Model[] parts;
	boolean modelsBuilt;
	/** Set while a built model animates or a shadow was drawn this frame. */
	boolean animated;
	boolean clipped;
	/** Clip slots, the same array as SceneNodeBase.slots under the names the subclasses use. */
	ClipShape[] transforms;
	ClipShape[] iconCache;

	/** Size of the last built model; boundsW/lastModelW read * -1027212315 inverse. */
	int boundsW;
	int boundsH;
	int lastModelW;
	int lastModelH;

	/** Height offset eased toward the tile below; read as elevation * 1454146499. */
	public int elevation;
	public int lerpY;

	/** Tilt and lift of the model; read as rotateX * 412357233, rotateY * -1088372327, rotateZ * 1215126257. */
	public int rotateX;
	public int rotateY;
	public int rotateZ;
	public int posX;
	public int posY;
	public int posZ;

	/** Turn angle of the actor, smoothed toward its target. */
	public CameraAngle random;
	/**
	 * Heading, pitch and roll of the whole actor, which the per-tick step (Flags.refreshScene)
	 * turns into the actor's transform rotation (applyMatrix). The heading is the turn angle (the
	 * same object as random): the player models are built unturned (ModelBuilder2 takes the turn angle
	 * only to make slot headings relative) and the draw turns them by the transform. Nothing in
	 * the tree sets the pitch and roll, so they stay 0.
	 */
	public CameraAngle angleX;
	public final CameraAngle angleY = new CameraAngle();
	public final CameraAngle angleZ = new CameraAngle();

	/** Primary animation and the secondary (movement) animation of the actor. */
	public Lighting lighting;
	public WidgetRenderer2 widgetRenderer;

	/** Attached effect slots; attachments and pendingSlots are the same array. */
	public PixelRenderer[] attachments;
	public PixelRenderer[] pendingSlots;
	/** Same array again, under the names other classes use. */
	public PixelRenderer[] waypoints;
	public PixelRenderer[] targets;

	/** Tint applied while client.cycle lies in [spawnWindowStart, spawnWindowEnd). */
	public int spawnWindowStart;
	public int spawnWindowEnd;
	public int tintStartCycle;
	public int tintEndCycle;
	public int spawnFlags;
	public int tintAmount;
	public int tintOffsetA;
	public int tintOffsetB;
	public int tintOffsetC;
	public int lightX;
	public int lightY;
	public int lightZ;

	/** Fade-out of the model; read as fadeTimer * 1324039423 and fadeStart * 1653502611. */
	public int fadeTimer;
	public int fadeStart;

	/** Particle system fed by the emitters of the drawn models; movementHandler and overlay are the same. */
	TimedCache movementHandler;
	TimedCache overlay;

	/**
	 * The render tick (client.tick) of the last frame that drew the actor, written as client.tick *
	 * 2027799501 and read as lastRenderTime * -1837284455 (their product is client.tick's read
	 * constant): the overhead pass of RecordStore skips actors not drawn in the current frame.
	 */
	int lastRenderTime;

	/**
	 * The id a player's appearance block gives (NpcEntity.readAppearance writes readShort *
	 * -746982777; its animation getters read ownerId * -1583074505). Held here because the
	 * overhead pass (RecordStore.drawEntities) compares an actor's with the local player's; npcs
	 * never write it, so theirs stays 0.
	 */
	int ownerId;

	/** Overhead text or icon shown above the actor, null when none. */
	public SpriteInfo spriteInfo;

	/**
	 * Forced movement: a slide from the start tile to the end tile between the start and end
	 * cycles, facing forceMoveDirection. Read as forceMoveStartX * 1852792803, forceMoveStartY *
	 * 118251701, forceMoveEndX * 1095822983, forceMoveEndY * -1721532239, forceMoveStartCycle *
	 * 507415403, forceMoveEndCycle * 2053764061 and forceMoveDirection * 206658029.
	 */
	public int forceMoveStartX;
	public int forceMoveStartY;
	public int forceMoveEndX;
	public int forceMoveEndY;
	public int forceMoveStartCycle;
	public int forceMoveEndCycle;
	public int forceMoveDirection;
	/** Menu tick of the last pass that gave the actor menu entries, read as lastMenuTick * 308513165. */
	public int lastMenuTick;
	/** Index of the step reached in the current move; restarts at 0 with every forced move. */
	public int moveIndex;
	/** The actor's main animation (the same player as lighting). */
	public ComponentDecoder movement;

	/**
	 * The actor this one turns to face, read as targetIndex * -1773398309: below 32768 an npc
	 * key, from 32768 up a player index plus 32768, -1 for none. Written through 1743779155 (product with
	 * -1773398309 is 1 mod 2^32); EntityList.applyMoveStep's turn test reads it too (first-commit name there: pathIndex).
	 */
	public int targetIndex = -1743779155;
	/** Largest turn per tick in angle units (16384 a turn), read as turnSpeed * 1716549615. */
	public int turnSpeed;
	/** Angle (0..16383) the actor turns toward, read as facingRaw * 389642601. */
	public int facingRaw;

	/**
	 * Number of hit mark slots: the world settings' count (ObjectDefinition5.slotCount, 4 unless
	 * its opcode 3 sets another), the count the overhead pass (RecordStore.drawEntities) walks with
	 * that many per-slot offsets.
	 */
	final int HITMARK_SLOTS = World.settings.slotCount * 94868061;
	/** Per hit mark slot: the cycle it expires at (-1 for none), the two mark types and their values. */
	public int[] expireTimes = new int[HITMARK_SLOTS];
	public int[] primaryIds = new int[HITMARK_SLOTS];
	public int[] secondaryIds = new int[HITMARK_SLOTS];
	public int[] primaryLabelIds = new int[HITMARK_SLOTS];
	public int[] secondaryLabelIds = new int[HITMARK_SLOTS];
	/** Health bars shown over the actor (SpatialIndex nodes), drawn in list order. */
	public LinkedQueue effects = new LinkedQueue();
	/** When set, neither health bars nor hit marks are drawn over the actor. */
	public boolean skipDraw;
	/** Whether the actor takes menu entries when it stands on a picked actor's tiles (WidgetMenu); every actor does unless something clears it. */
	public boolean visible = true;
	/** Spot animations shown on the actor, one per slot. */
	public FilterNode[] filters = new FilterNode[EFFECT_SLOTS];
	/** Times the actor was drawn in an ordered pass, read as drawCounter * -1440676523. */
	public int drawCounter;

	{
		for (int i = 0; i < HITMARK_SLOTS; i++) {
			expireTimes[i] = -1;
			primaryIds[i] = -1;
			secondaryIds[i] = -1;
		}
	}

	/**
	 * Shows a hit mark: the primary type and value, an optional secondary type (-1 for none) and
	 * value, from cycle + delay for the primary type's display time (of the variant it resolves to,
	 * as the overhead pass reads it). It takes the first slot that is free or has expired, else the
	 * slot that expires first.
	 */
	public void addHitsplat(int type, int value, int secondaryType, int secondaryValue, int cycle, int delay, int guard) {
		try {
			int slot = 0;
			for (int i = 0; i < HITMARK_SLOTS; i++) {
				if (expireTimes[i] < cycle) {
					slot = i;
					break;
				}
				if (expireTimes[i] < expireTimes[slot]) {
					slot = i;
				}
			}
			int duration = 0;
			if (type >= 0) {
				EntityDefinition def = CacheEntry.entityDefs.lookup(type, (byte) 47);
				if (def != null && def.modelIds != null) {
					def = def.resolveSubmodelAt(Defaults.slotTable, Defaults.slotTable, 393236577);
				}
				if (def != null) {
					duration = def.ambient * 143850631;
				}
			}
			primaryIds[slot] = type;
			primaryLabelIds[slot] = value;
			secondaryIds[slot] = secondaryType;
			secondaryLabelIds[slot] = secondaryValue;
			expireTimes[slot] = cycle + delay + duration;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.addHitsplat(" + ')');
		}
	}

	/** Same as addHitsplat, under the name the npc update uses. */
	public void addHitmarkAt(int type, int value, int secondaryType, int secondaryValue, int cycle, int delay, int guard) {
		this.addHitsplat(type, value, secondaryType, secondaryValue, cycle, delay, guard);
	}

	/**
	 * Adds a step to the health bar of definition barId (ShadowBuffer.spriteCache): from
	 * cycle + delay the bar goes from start to end (0 to 255) over duration ticks. A bar not yet
	 * shown over the actor is added after the others.
	 */
	public void addHealthBar(int barId, int cycle, int duration, int delay, int start, int end, int guard) {
		try {
			SpatialIndex bar = this.findHealthBar(barId);
			if (bar == null) {
				bar = new SpatialIndex(ShadowBuffer.spriteCache.fetchSprite(barId));
				bar.definitionId = barId;
				this.effects.addLast(bar);
			}
			bar.insertSpan(cycle + delay, start, end, duration, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.addHealthBar(" + ')');
		}
	}

	/** Same as addHealthBar, under the name the npc update uses. */
	public void addSplat(int barId, int cycle, int duration, int delay, int start, int end, int guard) {
		this.addHealthBar(barId, cycle, duration, delay, start, end, guard);
	}

	/** Takes the health bar of definition barId off the actor. */
	public void removeHealthBar(int barId, int guard) {
		try {
			SpatialIndex bar = this.findHealthBar(barId);
			if (bar != null) {
				bar.unlink();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.removeHealthBar(" + ')');
		}
	}

	/** Same as removeHealthBar, under the name the npc update uses. */
	public void removeHitmark(int barId, int guard) {
		this.removeHealthBar(barId, guard);
	}

	/** The health bar shown with definition barId, or null. */
	SpatialIndex findHealthBar(int barId) {
		for (SpatialIndex bar = (SpatialIndex) this.effects.first(1511106151); bar != null; bar = (SpatialIndex) this.effects.next(1682400016)) {
			if (bar.definitionId == barId) {
				return bar;
			}
		}
		return null;
	}

	/** Moves the actor to the given world position (512 units a tile). */
	public void setPosition(float x, float y, float z) {
		this.setLocation(new Coordinate(x, y, z));
	}

	/** Marks what was built from the transform out of date (BaseNode.dirty), as after a snap to a tile. */
	public void markDirty(int guard) {
		this.dirty = true;
	}

	/** Makes rotation the actor's transform rotation, replacing the last one (angleX, angleY and angleZ are whole angles). */
	public void applyMatrix(Quaternion rotation) {
		this.getTransform().data.set(rotation);
		this.dirty = true;
	}

	/** The movement animation player; the same object as widgetRenderer. */
	public WidgetRenderer2 renderer;
	/** The main animation player; the same object as lighting. */
	public Lighting animation;
	public Lighting pathHolder;
	/** The main animation player as the movement code reads it (EntityDefinition2); the same object as lighting. */
	public Lighting configs;
	/** Walking speed in 1/512 world units a step (moveTowardTarget moves moveSpeed >> 9), read as moveSpeed * -1054842585. */
	public int moveSpeed;
	/**
	 * Path steps queued when the main animation last started or changed its track, read as
	 * pendingSteps * -624399005; set from pathLength as -1035867799 * pathLength, and
	 * -202966885 (pathLength's read) * 1310537433 (inverse of -1035867799) = -624399005.
	 */
	public int pendingSteps;

	/** Same as setOrientation: faces angle, at once when instant is set. */
	public void setFacing(int angle, boolean instant, byte guard) {
		this.setOrientation(angle, instant, guard);
	}

	/** Turns toward angle (0 to 16383) over the following ticks. */
	public void turnTo(int angle, int guard) {
		this.setOrientation(angle, guard);
	}

	/** Same as setOrientation. */
	public void setFacing(int angle, int guard) {
		this.setOrientation(angle, guard);
	}

	/** Same as getSizeOffset: the size in tiles, for tile * 512 + size * 256 placement. */
	public int getTileOffset(byte guard) {
		return this.getSizeOffset(guard);
	}

	/** Movement and render profile of the actor (see getDefinitionRecord). */
	ObjectDefinition4 getMoveDefinition(short guard) {
		return this.getDefinitionRecord(guard);
	}

	ObjectDefinition4 getMovementConfig(short guard) {
		return this.getDefinitionRecord(guard);
	}

	ObjectDefinition4 getDefinition(short guard) {
		return this.getDefinitionRecord(guard);
	}

	/** The walk and run sequence ids of the actor's movement definition. */
	AnimationSet getAnimationSet(short guard) {
		return new AnimationSet(this.getDefinition(guard));
	}

	/** Id of the model slot holding the actor (read as slotId * 1486679881) and the client tick it was made on (read as clientTick * -1429372651). */
	public int slotId;
	public int clientTick;
	/** Creation order of the actor's model slot (ModelHolder2 numbers them from 1; 0 for an actor without one, nothing stores -1), read as timer * 432688505. */
	public int timer;

	/** Ticks the actor has not moved along its path, read as stallTicks * -312788035. */
	public int stallTicks;
	/**
	 * The idle count EntityList.applyMoveStep reads (idleFrames * 442981977 <= 25 lets the idle
	 * sequence play while the actor is not turning); no code here counts it, so it stays 0.
	 */
	public int idleFrames;

	/**
	 * Sets the angle (0..16383) the actor faces: at once when instant is set, otherwise the actor
	 * turns toward it (see updateRotation).
	 */
	public void setOrientation(int angle, boolean instant, byte guard) {
		this.facingRaw = (angle & 16383) * -547445031;
		if (instant) {
			this.random.setAngleImmediate(angle & 16383, guard);
		}
	}

	/** The movement type of each path step (the same array as pathDirs), as the player sync names it. */
	public byte[] pathMovementTypes;
	/** The path arrays again, under the names the movement code uses. */
	public int[] targetX;
	public int[] targetY;
	public byte[] moveDirs;

	/** Same as setPosition(Coordinate). */
	public void setPositionCoords(Coordinate position) {
		this.setPosition(position);
	}

	/**
	 * What the running sequence was started for; dropped (Npc: targetRef, NpcEntity:
	 * pendingRequest) when a move interrupts a sequence of restart mode 1.
	 */
	Object targetRef;
	Object pendingRequest;
	/** The turn angle (the same object as random). */
	public CameraAngle facing;
	public CameraAngle direction;
	/**
	 * Heading of each effect slot where it differs from the actor's (-1 for the actor's own);
	 * null while no slot has one.
	 */
	public int[] slotDirections;
	/**
	 * The main animation's sequence for each movement type (indexed by CameraMode.getIndex, -1 for
	 * none), or null when none is set: Transform.updateTargetPath sets them, the track player plays
	 * the one of the current movement (VoiceChannel.syncTrackIndex), and what stops the main
	 * animation drops them, or the next tick would start it again.
	 */
	public int[] sequenceIds;
	/** The main animation player under the name VoiceChannel.syncTrackIndex uses; the same object as lighting. */
	public Lighting track;
	public CameraAngle cameraState;
	/** The turn angle under the name a script op reads it by (the same object as random). */
	public CameraAngle background;
	public CameraAngle pathBuffer;

	/** Same as setOrientation. */
	public void moveTo(int angle, boolean instant, byte guard) {
		this.setOrientation(angle, instant, guard);
	}

	/** Same as setOrientation; the model holders and the cutscene actors face their angle with it. */
	public void moveStep(int angle, boolean instant, byte guard) {
		this.setOrientation(angle, instant, guard);
	}

	public void initPosition(int angle, boolean instant, byte guard) {
		this.setOrientation(angle, instant, guard);
	}

	/** Moves the actor to (x, height, z) in world units. */
	public void relocate(int x, float height, int z) {
		this.setPosition(x, (int) height, z);
	}

	/** Same as setOrientation; a cutscene step turns its actor to the stored angle at once. */
	public void setFlag(int angle, boolean instant, byte guard) {
		this.setOrientation(angle, instant, guard);
	}

	/** Same as setOrientation; the end of a forced move turns the actor to its direction. */
	public void playAnimation(int angle, boolean instant, byte guard) {
		this.setOrientation(angle, instant, guard);
	}

	/** Sets the angle (0..16383) the actor turns toward; updateRotation does the turning. */
	public void setOrientation(int angle, int guard) {
		this.facingRaw = (angle & 16383) * -547445031;
	}

	/**
	 * Turns the actor toward its target angle the short way round, by at most turnSpeed. Returns
	 * the signed step taken: negative for a turn one way, positive for the other, 0 when facing.
	 */
	public int updateRotation(int guard) {
		try {
			int current = this.random.angle * -1613273029 & 16383;
			int diff = this.facingRaw * 389642601 - current & 16383;
			if (diff > 8192) {
				diff -= 16384;
			}
			int speed = this.turnSpeed * 1716549615;
			if (diff == 0 || speed <= 0) {
				return 0;
			}
			int step = diff > 0 ? Math.min(diff, speed) : Math.max(diff, -speed);
			this.random.angle = (current + step & 16383) * -433639181;
			return step;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "act2.ur(" + ')');
		}
	}

	/**
	 * The frame's placement (client.addActorsToScene, SceneRegion.placeTileEntity) covers the tiles under
	 * the actor: size tiles from the first one's centre, as the menu's pick (WidgetMenu) reads them.
	 * The actor stands on the ground there (Applet3.resolveSceneEntity, with its own tile deciding
	 * on a tile edge).
	 */
	@Override
	void syncTile(byte dummy) {
		Coordinate c = getTransform().state;
		int size = this.getSize((byte) 0);
		this.maxX = (short) ((this.minX = (short) ((int) c.x - (size - 1 << 8) >> 9)) + size - 1);
		this.maxY = (short) ((this.minY = (short) ((int) c.z - (size - 1 << 8) >> 9)) + size - 1);
		this.setPosition(c.x, Applet3.resolveSceneEntity((int) c.x, (int) c.z, this.pathX[0], this.pathY[0], this.plane, (byte) 0), c.z);
	}

	/** The structural operations of a placed node do not apply to an actor (as ActorBase). */
	@Override
	final void pushTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) { throw new IllegalStateException(); }
	@Override
	final void linkTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) { throw new IllegalStateException(); }
	@Override
	final void moveTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) { throw new IllegalStateException(); }
	@Override
	final void attachTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag, byte dummy) { throw new IllegalStateException(); }
	@Override
	final void clearAll() { throw new IllegalStateException(); }
	@Override
	final void clearLocs(byte dummy) { throw new IllegalStateException(); }
	@Override
	final boolean isOccluded() { return false; }
	@Override
	final boolean isTall(int dummy) { return false; }

	Actor2(SceneRegion region, CacheStore canvas) {
		super(region, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
		try {
			this.pathX = this.posArrX = this.tilesX = this.targetX = new int[PATH_LENGTH];
			this.pathY = this.posArrY = this.tilesY = this.targetY = new int[PATH_LENGTH];
			this.pathDirs = this.pathDir = this.moveDirs = this.pathMovementTypes = new byte[PATH_LENGTH];
			this.models = this.parts = new Model[1];
			this.random = this.angleX = this.cameraState = this.pathBuffer = this.facing = this.direction = this.background = new CameraAngle();
			this.track = this.configs = this.lighting = this.animation = this.pathHolder = this.movement = new ComponentDecoder(this, false);
			this.widgetRenderer = this.renderer = new WidgetRenderer2(this, false);
			this.widgetRenderer.requireCondition = true;
			this.attachments = this.pendingSlots = this.waypoints = this.targets = new PixelRenderer[EFFECT_SLOTS];
			for (int i = 0; i < EFFECT_SLOTS; i++) {
				this.attachments[i] = new PixelRenderer(this);
			}
			this.allocateSlots(1, (byte) 0);
			// The actor's own variables, with the defaults of its domain's store behind them.
			this.bulk = this.varValues = this.params = new IntValueStore(canvas);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "act2.<init>(" + ')');
		}
	}

	Actor2(SceneRegion region, int index, CacheStore canvas) {
		this(region, canvas);
		this.index = this.entityId = index * 1145929613;
	}

	/**
	 * The actor's tile in world coordinates: the scene base tile (client.mapOrigin) plus its
	 * position over 512, on its plane.
	 */
	public Coordinate2 getTileOrigin(byte guard) {
		Coordinate position = this.getTransform().state;
		Coordinate2 base = client.mapOrigin.getTile(1877690028);
		return new Coordinate2(this.plane, ((int)position.x >> 9) + base.tileX * -474761043, ((int)position.z >> 9) + base.tileY * -1616002341);
	}

	/** Same as getTransform. */
	public Entity transform() {
		return this.getTransform();
	}

	/** The transform (rotation and position) of the actor. */
	public Entity getEntity() {
		return this.getTransform();
	}

	public void setPosition(Coordinate position) {
		this.setLocation(position);
	}

	public void applyPosition(Coordinate position) {
		this.setLocation(position);
	}

	/** Size in tiles of the actor; subclasses take it from their definition where they have one. */
	public int getDefaultSize(byte guard) {
		return this.size;
	}

	int getTileCoord(byte guard) {
		return this.getDefaultSize(guard);
	}

	/** Size in tiles, as the callers placing the actor by tile (tile * 512 + size * 256) read it. */
	public int getSize(byte guard) {
		return this.getDefaultSize(guard);
	}

	public int getSizeOffset(byte guard) {
		return this.getDefaultSize(guard);
	}

	public int offsetAt(byte guard) {
		return this.getDefaultSize(guard);
	}

	/** The actor's transform (see getTransform), under the names the camera and script code use. */
	public Entity getPath() {
		return this.getTransform();
	}

	public Entity getFocus() {
		return this.getTransform();
	}

	public Entity getPathState() {
		return this.getTransform();
	}

	public Entity onSegmentAdvance() {
		return this.getTransform();
	}

	/** Same as getSize, under the names the model holders and the minimap marker check use. */
	public int getLevelOffset(byte guard) {
		return this.getDefaultSize(guard);
	}

	public int getMoveType(byte guard) {
		return this.getDefaultSize(guard);
	}

	public int getTileSize(byte guard) {
		return this.getDefaultSize(guard);
	}

	public int getRegionCoord(byte guard) {
		return this.getDefaultSize(guard);
	}

	/**
	 * Sets the size in tiles. The actor keeps its tile path; only the footprint changes.
	 */
	void setSize(int tiles, int guard) {
		this.size = tiles;
	}

	/**
	 * Same as setSize, under the name the npc update's type change uses; the position moves half a
	 * tile per size step, so the footprint stays centred (tile * 512 + size * 256), as a player's
	 * size change in its appearance block moves it (NpcEntity).
	 */
	void setFootprint(int tiles, int guard) {
		int baseSize = this.getDefaultSize((byte) 0);
		this.setSize(tiles, guard);
		Coordinate coord = Coordinate.copy(this.getEntity().state);
		coord.x += (float) (tiles - baseSize << 8);
		coord.z += (float) (tiles - baseSize << 8);
		this.setPosition(coord);
		coord.release();
	}

	@Override
	void allocateSlots(int count, byte b) {
		super.allocateSlots(count, b);
		this.transforms = this.iconCache = this.slots;
	}

	void allocateIcons(int count, byte b) {
		this.allocateSlots(count, b);
	}

	/** Movement and render profile of the actor, looked up by its stand animation id. */
	ObjectDefinition4 getDefinitionRecord(short guard) {
		int id = this.getStandAnimation(-839933155);
		return id == -1 ? NpcCache.defaultNpc : SpriteCache.defaultRenderer.loadNpc(id, guard);
	}

	/** The slot offsets of the actor's render profile. */
	public Appearance getAppearance(short guard) {
		return new Appearance(this.getDefinitionRecord(guard));
	}

	ObjectDefinition4 getRenderProfile(short guard) {
		return this.getDefinitionRecord(guard);
	}

	/**
	 * Height of the actor above its position: the height of the last model built for it
	 * (boundsH in Npc, lastModelH in NpcEntity, each written * -908130583; a subclass writes only
	 * its own one, the other stays 0).
	 */
	public int getRenderHeight(int guard) {
		return (this.boundsH != 0 ? this.boundsH : this.lastModelH) * 1770271065;
	}

	/**
	 * The virtual method of tag code bv (Npc.getFootprintSize, NpcEntity.getHitHeight): the id the npc
	 * definition gives, its child's first; -1 when the actor has none (a player never has one).
	 */
	public int getFootprintSize(short guard) {
		return -1;
	}

	public int getHitHeight(short guard) {
		return this.getFootprintSize(guard);
	}

	/**
	 * getFootprintSize under the name StringUtil2.drawInventoryItem calls: the only method of the actor
	 * classes besides the uid (cq) that takes a short, and the one with -1 for none, which that caller
	 * tests before loading the sprite group of the id.
	 */
	public int getIconId(short guard) {
		return this.getFootprintSize(guard);
	}

	public int getBaseSize() {
		return this.getDefaultSize((byte) 0);
	}

	/**
	 * Feeds the emitters of the drawn models to the actor's particle system. Each model gets the
	 * draw matrix first; a particle system is obtained only when some model has emitters and
	 * there is none yet (or the old one is closing).
	 */
	void drawModels(GfxContext gfx, Model[] drawn, Matrix matrix, boolean keepExtra, int guard) {
		try {
			Animation[] animations = null;
			StateNode[] states = null;
			for (int i = 0; i < drawn.length; i++) {
				if (drawn[i] == null) {
					continue;
				}
				drawn[i].applyTransform(matrix);
				animations = concat(animations, drawn[i].getAnimations());
				states = concat(states, drawn[i].getStateNodes());
			}
			if ((this.movementHandler == null || this.movementHandler.closing) && (animations != null || states != null)) {
				this.movementHandler = this.overlay = TimedCache.obtain((int) client.clock, true);
			}
			if (this.movementHandler != null) {
				this.movementHandler.update(gfx, client.clock, animations, states, keepExtra);
				this.movementHandler.setStep(this.plane, 0, 0, 0, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "act2.dm(" + ')');
		}
	}

	/**
	 * Takes the model just built as the actor's main model (models[0]) and makes sure there is a
	 * clip slot for every model plus one for the shadow (the draw code uses transforms[models.length]).
	 */
	void attachModel(Model model, int guard) {
		try {
			this.models[0] = model;
			if (this.slots == null || this.slots.length < this.models.length + 1) {
				this.allocateSlots(this.models.length + 1, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.attachModel(" + ')');
		}
	}

	/**
	 * Builds the models of the spot animations in the effect slots into models[1..], after the
	 * main model: each from its definition (client.configCache), animated by the slot's player,
	 * unturned (the draw turns them by the actor's transform, as the main model), lifted by the
	 * slot's height offset and, with a footprint, tilted like the main model. A slot whose
	 * sequence is not loaded or is still in its start delay gives no model (as the main sequence
	 * in NpcEntity.prepareRender: isActive and not isBlocking).
	 * The models array grows to fit, and the clip slots with it.
	 */
	void drawParts(GfxContext gfx, ObjectDefinition4 profile, int flags, int footX, int footZ, int angle, int guard) {
		try {
			int count = 1;
			for (int i = 0; i < this.attachments.length; i++) {
				if (this.attachments[i].effectId * 585349485 != -1) {
					count++;
				}
			}
			if (this.models.length < count) {
				Model[] grown = new Model[count];
				grown[0] = this.models[0];
				this.models = this.parts = grown;
			}
			for (int i = 1; i < this.models.length; i++) {
				this.models[i] = null;
			}
			int next = 1;
			for (int i = 0; i < this.attachments.length; i++) {
				PixelRenderer effect = this.attachments[i];
				int effectId = effect.effectId * 585349485;
				if (effectId == -1) {
					continue;
				}
				SceneObjectDefinition definition = client.configCache.getDefinition(effectId, -1717590142);
				if (definition == null || definition.scaleX * -1638392729 != -1 && (!effect.renderer.isActive(-517860946) || effect.renderer.isBlocking(-2013232420))) {
					continue;
				}
				int tiltX = footX == 0 && footZ == 0 ? 0 : this.rotateX * 412357233;
				int tiltZ = footX == 0 && footZ == 0 ? 0 : this.rotateY * -1088372327;
				Model model = definition.getPlacedModel(gfx, flags, 0, tiltX, tiltZ, -effect.primaryValue, effect.renderer, (byte) 1, 0);
				if (model != null) {
					if (definition.shapeType != 3 && effect.primaryValue != 0) {
						model.translate(0, -effect.primaryValue, 0);
					}
					this.models[next++] = model;
				}
			}
			if (this.slots == null || this.slots.length < this.models.length + 1) {
				this.allocateSlots(this.models.length + 1, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.drawParts(" + ')');
		}
	}

	/** Same as drawParts (the name Npc uses). */
	void drawSubModels(GfxContext gfx, ObjectDefinition4 profile, int flags, int footX, int footZ, int angle, int guard) {
		this.drawParts(gfx, profile, flags, footX, footZ, angle, guard);
	}

	void renderParts(GfxContext gfx, Model[] drawn, Matrix matrix, boolean keepExtra, int guard) {
		this.drawModels(gfx, drawn, matrix, keepExtra, guard);
	}

	private static Animation[] concat(Animation[] a, Animation[] b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		Animation[] all = new Animation[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	private static StateNode[] concat(StateNode[] a, StateNode[] b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		StateNode[] all = new StateNode[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/**
	 * Tilts and lifts the model to the ground under its footprint. The footprint is footX by
	 * footZ world units around the actor's position shifted by (anchorX, anchorZ), turned by
	 * angle (16384 units a turn). The ground height is sampled at its four corners: the pitch
	 * comes from front against back, the roll from right against left, and the lift from the
	 * lowest corner against the centre. They are stored in rotateX/posX, rotateY/posY and
	 * rotateZ/posZ (read * 412357233, * -1088372327, * 1215126257).
	 */
	void applyBounds(int angle, int footX, int footZ, int anchorX, int anchorZ, short guard) {
		try {
			int pitch = 0;
			int roll = 0;
			int lift = 0;
			SampledGrid grid = ShadedDrawHelper.grids == null || this.subLevel < 0 || this.subLevel >= ShadedDrawHelper.grids.length ? null : ShadedDrawHelper.grids[this.subLevel];
			if (grid != null && footX > 0 && footZ > 0) {
				Coordinate position = this.getTransform().state;
				double radians = angle * (Math.PI * 2.0D / 16384.0D);
				double sin = Math.sin(radians);
				double cos = Math.cos(radians);
				int halfX = footX / 2;
				int halfZ = footZ / 2;
				int[] heights = new int[4];
				int[] cornerX = {-halfX, halfX, halfX, -halfX};
				int[] cornerZ = {halfZ, halfZ, -halfZ, -halfZ};
				for (int i = 0; i < 4; i++) {
					int ox = cornerX[i] + anchorX;
					int oz = cornerZ[i] + anchorZ;
					int x = (int) position.x + (int) (ox * cos + oz * sin);
					int z = (int) position.z + (int) (oz * cos - ox * sin);
					heights[i] = grid.sampleAtPoint(x, z);
				}
				int centre = grid.sampleAtPoint((int) position.x, (int) position.z);
				int front = (heights[0] + heights[1]) / 2;
				int back = (heights[2] + heights[3]) / 2;
				int right = (heights[1] + heights[2]) / 2;
				int left = (heights[0] + heights[3]) / 2;
				pitch = (int) (Math.atan2(front - back, footZ) * (16384.0D / (Math.PI * 2.0D))) & 0x3fff;
				roll = (int) (Math.atan2(right - left, footX) * (16384.0D / (Math.PI * 2.0D))) & 0x3fff;
				int lowest = Math.min(Math.min(heights[0], heights[1]), Math.min(heights[2], heights[3]));
				lift = lowest - centre;
			}
			this.rotateX = this.posX = pitch * -1744474479;
			this.rotateY = this.posY = roll * 82117289;
			this.rotateZ = this.posZ = lift * -684698095;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "act2.ab(" + ')');
		}
	}

	void applyPlacement(int angle, int footX, int footZ, int anchorX, int anchorZ, short guard) {
		this.applyBounds(angle, footX, footZ, anchorX, anchorZ, guard);
	}

	/*
	 * The subclasses override the same operations under different names. Each name below falls
	 * back on the one the other subclass overrides, and the SceneNodeBase operations go through
	 * them, so every name reaches the subclass's own implementation. Relinking is refused by
	 * Actor2 itself (pushTo, linkTo, ...), as by each subclass under its own names.
	 */

	public Model2 buildModel(GfxContext gfx, int delta) {
		return this.createModel(gfx, delta);
	}

	/** No model of its own: built by the subclass. */
	public Model2 createModel(GfxContext gfx, int delta) {
		return null;
	}

	/** The same again, under the names NpcEntity overrides. */
	public Model2 buildModelAt(GfxContext gfx, int delta) {
		return null;
	}

	public Model2 createShadow(GfxContext gfx) {
		return null;
	}

	public Model2 createHealthBar(GfxContext gfx) {
		return null;
	}

	public Model2 getRenderable(GfxContext gfx) {
		return this.buildModelStub(gfx);
	}

	public Model2 buildModelStub(GfxContext gfx) {
		return null;
	}

	public Model2 getSprite(GfxContext gfx) {
		return this.createModelAlt(gfx);
	}

	public Model2 createModelAlt(GfxContext gfx) {
		return null;
	}

	Sprite getObjectAt(GfxContext gfx, short layer) {
		return this.drawEntityModel(gfx, layer);
	}

	Sprite drawEntityModel(GfxContext gfx, short layer) {
		return this.buildRenderStateChecked(gfx, layer);
	}

	Sprite buildRenderStateChecked(GfxContext gfx, short layer) {
		return this.buildRenderState(gfx);
	}

	Sprite buildRenderStateAlt(GfxContext gfx) {
		return this.buildRenderStateEx(gfx);
	}

	void drawEntityPlainInner(GfxContext gfx) {
		this.drawEntityPlain(gfx);
	}

	void drawEntityPlain(GfxContext gfx) {
		this.drawEntity(gfx, 0);
	}

	void applyHeight(GfxContext gfx, int delta) {
		this.drawEntity(gfx, delta);
	}

	boolean canMoveTo(GfxContext gfx, int x, int y) {
		return this.containsPoint(gfx, x, y);
	}

	boolean containsPoint(GfxContext gfx, int x, int y) {
		return this.hitTestOverlay(gfx, x, y);
	}

	/** Without models there is nothing to hit. */
	boolean hitTestOverlay(GfxContext gfx, int x, int y) {
		return false;
	}

	boolean canStand(GfxContext gfx, int x, int y) {
		return this.intersects(gfx, x, y);
	}

	boolean intersects(GfxContext gfx, int x, int y) {
		return this.hitTestPlane(gfx, x, y);
	}

	/** Without models there is nothing to hit. */
	boolean hitTestPlane(GfxContext gfx, int x, int y) {
		return false;
	}

	boolean canReach(GfxContext gfx, int x, int y) {
		return this.isHit(gfx, x, y);
	}

	boolean isHit(GfxContext gfx, int x, int y) {
		return this.hitTestRay(gfx, x, y);
	}

	/** Without models there is nothing to hit. */
	boolean hitTestRay(GfxContext gfx, int x, int y) {
		return false;
	}

	boolean canFall(GfxContext gfx, int x, int y) {
		return this.testHit(gfx, x, y);
	}

	boolean testHit(GfxContext gfx, int x, int y) {
		return this.isFlyingTile(gfx, x, y);
	}

	/** Without models there is nothing to hit. */
	boolean isFlyingTile(GfxContext gfx, int x, int y) {
		return false;
	}

	boolean isFree(GfxContext gfx, int x, int y, byte mode) {
		return this.hitTestModel(gfx, x, y, mode);
	}

	boolean hitTestModel(GfxContext gfx, int x, int y, byte mode) {
		return this.isTall(gfx, x, y, mode);
	}

	boolean isTall(GfxContext gfx, int x, int y, byte mode) {
		return false;
	}

	void addHitFlash(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag) {
		this.addHitMark(gfx, node, x, y, z, flag);
	}

	/** An actor is not relinked this way. */
	void addHitMark(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	void addHitMarker(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag) {
		this.fillRenderEffectAlt(gfx, node, x, y, z, flag);
	}

	/** An actor is not relinked this way. */
	void fillRenderEffectAlt(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	void addHitSplat(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag, byte mode) {
		this.fillRenderEffect(gfx, node, x, y, z, flag, mode);
	}

	void fillRenderEffect(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag, byte mode) {
		throw new IllegalStateException();
	}

	/** Actors neither fly nor swim unless a subclass says so. */
	boolean isFlying(int guard) {
		return this.isFlying();
	}

	boolean isFlying() {
		return false;
	}

	boolean isSwimming() {
		return this.isSwimming(0);
	}

	boolean isSwimming(int guard) {
		return false;
	}

	int getIdleAnimation() {
		return this.getStandAnimation(0);
	}

	int getReadyAnimation() {
		return this.getStandAnimation(0);
	}

	int getBaseStandAnimation() {
		return this.getStandAnimation(0);
	}

	int getWalkAnimation() {
		return this.getStandAnimation(0);
	}

	int getRunAnimation() {
		return this.getStandAnimation(0);
	}

	int getStandTurnAnimation() {
		return this.getStandAnimation(0);
	}

	/** Priority of the actor's animations against others; 0 when it has none of its own. */
	int getAnimationPriority(int guard) {
		return 0;
	}

	int getMovePriorityAlt() {
		return this.getAnimationPriority(0);
	}

	int getPickPriority() {
		return this.getAnimationPriority(0);
	}

	public int getDisplayHeight() {
		return this.getRenderHeight(0);
	}

	public int getOverheadHeight() {
		return this.getRenderHeight(0);
	}

	public int getFootprint() {
		return this.getFootprintSize((short) 0);
	}

	public int getFootprintRadius() {
		return this.getFootprintSize((short) 0);
	}

	public int getIndex() {
		return this.index * 1539038021;
	}

	public int getServerIndex() {
		return this.getIndex();
	}

	public Coordinate createTransform() {
		return this.createTransformAlt();
	}

	public Coordinate createTransformChecked(int guard) {
		return this.createTransformAlt();
	}

	public Coordinate getRenderCoordinatesOffsetBase() {
		return this.createTransformAlt();
	}

	/**
	 * Puts the spot animation effectId (-1 for none) into effect slot slot: info holds the start
	 * delay in its low 16 bits and the height offset above; height and rotation are the settings
	 * bits of the update block. The slot's player starts the effect's sequence after the delay,
	 * from a random frame when randomStart is set.
	 */
	public void setSpotAnimation(int effectId, int info, int height, int rotation, boolean randomStart, int slot, byte guard) {
		try {
			PixelRenderer effect = this.attachments[slot];
			effect.effectId = effectId * -1292355483;
			effect.primaryValue = info >> 16;
			effect.secondaryValue = height;
			effect.tertiaryValue = rotation;
			int sequence = -1;
			// The sequence loops only for a definition with the loop flag, as SceneObject6 starts it on a tile.
			int mode = 0;
			if (effectId != -1) {
				SceneObjectDefinition definition = client.configCache.getDefinition(effectId, -1717590142);
				if (definition != null) {
					sequence = definition.scaleX * -1638392729;
					mode = definition.isSolid ? 0 : 2;
				}
			}
			// The slot's sequence sent again: start keeps a playing sequence as it is (RegionData.changeSequence), so
			// its restart mode decides, as for the main animation (Transform.updateTargetPath): 1 starts it over after
			// the new delay, 2 lets it play its repeats again.
			Lighting animation = effect.renderer;
			if (sequence != -1 && sequence == animation.getSequenceIdChecked(0)) {
				int restartMode = animation.getSequence(0).colourD * 72710675;
				if (restartMode == 1) {
					animation.restart(info & 65535, -1742108471);
				}
				if (restartMode == 2) {
					animation.stop(-1139699103);
				}
			}
			animation.start(sequence, info & 65535, mode, randomStart, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.setSpotAnimation(" + ')');
		}
	}

	/** Same as setSpotAnimation (the name the npc update uses). */
	public void setEffect(int effectId, int info, int height, int rotation, boolean randomStart, int slot, byte guard) {
		this.setSpotAnimation(effectId, info, height, rotation, randomStart, slot, guard);
	}

	/**
	 * Shows text over the actor for duration ticks, in colour and with effect as the overhead text
	 * drawing reads them; count holds the ticks left and level the whole duration.
	 */
	public void addChatMessage(String text, int colour, int effect, int duration, byte guard) {
		try {
			SpriteInfo info = new SpriteInfo();
			info.label = text;
			info.index = colour * 1348186717;
			info.width = effect * -429345011;
			info.level = duration * -729397051;
			info.count = duration * -93248135;
			this.spriteInfo = info;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.addChatMessage(" + ')');
		}
	}

	/**
	 * Per game tick (TileEffect.updateEntities): counts down the overhead text set by
	 * addChatMessage and drops it once its ticks have run out.
	 */
	public void update(byte guard) {
		try {
			SpriteInfo info = this.spriteInfo;
			if (info != null) {
				info.count -= -93248135;
				if (info.count * 1001731273 <= 0) {
					this.spriteInfo = null;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.update(" + ')');
		}
	}

	/** Same as addChatMessage (the name NpcEntity uses). */
	public void showTextBubble(String text, int colour, int effect, int duration, byte guard) {
		this.addChatMessage(text, colour, effect, duration, guard);
	}

	/** Same as addChatMessage (the name the cutscene text step uses: text, colour, effect 0, duration). */
	public void applyText(String text, int colour, int effect, int duration, byte guard) {
		this.addChatMessage(text, colour, effect, duration, guard);
	}

	/** Where a camera following the actor looks: the actor's render coordinates. */
	public ScreenPoint getTargetFrame(int guard) {
		return this.getRenderCoordinates();
	}

	/** The kind a camera registry looks the actor up by (players ON, npcs OFF). */
	public ToggleType getDefinition(int guard) {
		return this.getAppearanceType(0);
	}

	public int getId(int guard) {
		return this.getId();
	}

	/**
	 * The actor's horizontal movement: from its position to the centre of the path step it walks
	 * to (the oldest step held). Zero when the path is empty. The caller may release it.
	 */
	public Coordinate getMovement(int guard) {
		try {
			Coordinate movement = Coordinate.create();
			int steps = this.pathLength * -202966885;
			if (steps > 0 && this.pathX != null && steps <= this.pathX.length) {
				Coordinate position = this.getEntity().state;
				movement.x = (float) ((this.pathX[steps - 1] << 9) + (this.getSize((byte) 0) << 8)) - position.x;
				movement.z = (float) ((this.pathY[steps - 1] << 9) + (this.getSize((byte) 0) << 8)) - position.z;
			}
			return movement;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Actor2.getMovement(" + ')');
		}
	}

	// EntrySource: the followed-entity view of the actor (cameras and EntityResolver). The
	// accessors come in pairs, one taking a guard argument and one taking none.

	/**
	 * The actor's transform with its position in the cameras' world units (base added, height up),
	 * as getTargetFrame gives it.
	 */
	public Entity getEntity(int guard) {
		Entity entity = new Entity(this.getTransform());
		Coordinate world = this.getTargetFrame(guard).toCoordinate(guard);
		entity.state.set(world);
		world.release();
		return entity;
	}

	public Quaternion getFirst(int guard) {
		return this.getOrientation(guard);
	}

	public Quaternion getFirstMatrix() {
		return this.getTransformA();
	}

	public Quaternion getMatrixAll() {
		return this.getTransformA();
	}

	/** The actor's index (see getIndex), by which CameraSystem.resolve finds it again. */
	public int getCount(int guard) {
		return this.getIndex();
	}

	public int size() {
		return this.getIndex();
	}

	public int capacity() {
		return this.getIndex();
	}

	public int usedCount() {
		return this.getIndex();
	}

	public ScreenPoint getScreenPoint(int guard) {
		return this.getRenderCoordinatesSized(guard);
	}

	public ScreenPoint getScreenPointAll() {
		return this.getRenderCoordinates();
	}

	public ScreenPoint getScreenPointAlt() {
		return this.getRenderCoordinates();
	}

	public Coordinate getCoordinate(int guard) {
		return this.getPosition(guard);
	}

	public Coordinate getCoordinateAll() {
		return this.createTransformAlt();
	}

	public Coordinate getCoordinateAlt() {
		return this.createTransformAlt();
	}

	/** ON for a player, OFF for an npc (see getAppearanceType). */
	public ToggleType getToggleType(int guard) {
		return this.getAppearanceType(guard);
	}

	public ToggleType getToggleTypeAll() {
		return this.getAppearanceType(0);
	}

	/** The actor's turn about the vertical axis. */
	public Quaternion getOrientation(int guard) {
		return this.getTransformA();
	}

	public Coordinate getPosition(int guard) {
		return this.createTransformAlt();
	}

	/** Rotation of the actor about the vertical axis by its current turn angle. */
	public Quaternion getTransformA() {
		Quaternion transform = Quaternion.create();
		transform.rotate(TrigTable.angleToRadiansExact(this.random.angle * -1613273029), 0.0F, 0.0F);
		return transform;
	}

	public Quaternion getTransformB(int guard) {
		return this.getTransformA();
	}

	public Quaternion getTransformC() {
		return this.getTransformA();
	}

	public Quaternion createPitchTransform() {
		return this.getTransformA();
	}

	public Quaternion createRollTransform() {
		return this.getTransformA();
	}

	public Quaternion createYawTransformAlt(int guard) {
		return this.getTransformA();
	}

	public ScreenPoint getRenderCoordinatesAlt() {
		return this.getRenderCoordinates();
	}

	public ScreenPoint getRenderCoordinatesOffset() {
		return this.getRenderCoordinates();
	}

	public ToggleType getAppearanceType() {
		return this.getAppearanceType(0);
	}

	public ToggleType getDefaultAppearanceType() {
		return this.getAppearanceType(0);
	}

	public boolean isEnabled() {
		return this.isEnabled(0);
	}

	public boolean isFeatureEnabled() {
		return this.isEnabled(0);
	}

	public boolean isOptionEnabled() {
		return this.isEnabled(0);
	}

	public boolean isSettingEnabled() {
		return this.isEnabled(0);
	}

	public boolean isDeadFlag() {
		return this.isEnabled(0);
	}

	public boolean isShownFlag() {
		return this.isEnabled(0);
	}

	public boolean isTradeEnabledFlag() {
		return this.isEnabled(0);
	}

	public boolean isVisibleFlag() {
		return this.isEnabled(0);
	}

	/** An actor without a definition variant counts as resolved. */
	public boolean hasValidVariant() {
		return true;
	}

	public boolean hasResolvedVariant() {
		return this.hasValidVariant();
	}

	public boolean isVariantResolved() {
		return this.hasValidVariant();
	}

	public boolean hasValidVariantAlt(int guard) {
		return this.hasValidVariant();
	}

	public SpriteInfo getActiveAnimator() {
		return this.getAnimator((byte) 0);
	}

	public SpriteInfo getCurrentAnimator() {
		return this.getAnimator((byte) 0);
	}

	public SpriteInfo getAnimatorC() {
		return this.getAnimator((byte) 0);
	}

	public SpriteInfo getAnimatorD() {
		return this.getAnimator((byte) 0);
	}

	/** Actors animate and move, so the scene keeps them with the animated nodes. */
	boolean isOccupied(int guard) {
		return true;
	}

	/** Drawn after the ground (SceneRegion.updateVisibility) when its last draw set animated (a shadow or an animating part). */
	boolean isTransparent(byte guard) {
		return this.animated;
	}

	/** The height the script ops read through SceneNodeBase (ahp.be): the actor's render height (Npc's ake.be). */
	@Override
	public int getInverseBg(int guard) {
		return this.getRenderHeight(guard);
	}

	/** Set while the last built models animate or the actor moved since it was last drawn. */
	boolean isBlocked() {
		return this.animated || this.dirty;
	}

	boolean isSelectable() {
		return true;
	}

	/** Height the actor stands above its position. */
	public int getBg(byte guard) {
		return this.getRenderHeight(0);
	}

	public int getHeight() {
		return this.getRenderHeight(0);
	}

	public int getHeight(byte guard) {
		return this.getHeight();
	}

	/** Builds the models and feeds their emitters without drawing them to the screen. */
	void removeFrom(GfxContext gfx) {
		this.drawEntityPlainInner(gfx);
	}

	abstract int getStandAnimation(int guard);

	abstract int getTurnAnimation();

	abstract void drawEntity(GfxContext gfx, int flags);

	abstract Sprite buildRenderState(GfxContext gfx);

	abstract Sprite buildRenderStateEx(GfxContext gfx);

	abstract void clearHitSplats(byte guard);

	abstract void clearRenderState();

	abstract void addHitBlock(GfxContext gfx, SceneNodeBase node, int x, int y, int z, boolean flag);

	public abstract Coordinate createTransformAlt();

	public abstract ScreenPoint getRenderCoordinates();

	public abstract ScreenPoint getRenderCoordinatesSized(int guard);

	public abstract ToggleType getAppearanceType(int guard);

	public abstract int getId();

	public abstract int getUid();

	public abstract int getNextId();

	public abstract int getNextIndex();

	public abstract int getNextUid(short guard);

	public abstract int getSeed(int guard);

	public abstract SpriteInfo getAnimator(byte guard);

	public abstract SpriteInfo getAnimatorA();

	public abstract SpriteInfo getAnimatorB();

	/**
	 * The per-actor step of the pass after the scene (AsyncLoader.dispatchEntityUpdate, run by
	 * SceneState.drawScene in cutscene state 4) with the world component's index, clip rectangle and
	 * draw origin. No routine of the code takes an actor with those values, so the step has no
	 * work of its own.
	 */
	void renderMode(int index, int clipLeft, int clipTop, int clipRight, int clipBottom, int drawX, int drawY, int guard) {
	}

	/**
	 * The per-actor step MessageHolder.updateEntityRender takes when the camera's target component is
	 * resized, with its new width and height and the flip flag. No routine of the code takes an actor with
	 * those values, so the step has no work of its own (as renderMode).
	 */
	void applyRenderOffset(int width, int height, boolean flip, int guard) {
	}
}
