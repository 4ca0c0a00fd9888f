package unnamed;

/**
 * Base of the moving actors placed in the scene (Npc, NpcEntity). It holds the tile path the
 * actor walks, its size in tiles, the models built for the current frame, the two animation
 * players and the attached effect slots. Several members are known under two names, one used by
 * each subclass; both names stand for the same state (see the notes at each pair).
 */
public abstract class Actor2 extends SceneNodeBase {

	/** Length of the tile path history (pathX/pathY, posArrX/posArrY). */
	static final int PATH_LENGTH = 10;

	/** Number of attached effect slots (attachments, pendingSlots). */
	static final int EFFECT_SLOTS = 4;

	/** Server index of the actor; read as index * 1539038021 (NpcEntity) or entityId * 1539038021 (Npc). */
	public int index;
	public int entityId;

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
	/** Number of steps held in the path; read as pathLength * -202966885. */
	public int pathLength;
	public int pathCount;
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

	/** Primary animation and the secondary (movement) animation of the actor. */
	public Lighting lighting;
	public WidgetRenderer2 widgetRenderer;

	/** Attached effect slots; attachments and pendingSlots are the same array. */
	public PixelRenderer[] attachments;
	public PixelRenderer[] pendingSlots;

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

	Actor2(SceneRegion region, GameCanvas canvas) {
		super(region);
		try {
			this.pathX = this.posArrX = new int[PATH_LENGTH];
			this.pathY = this.posArrY = new int[PATH_LENGTH];
			this.pathDirs = this.pathDir = new byte[PATH_LENGTH];
			this.models = this.parts = new Model[1];
			this.random = new CameraAngle();
			this.lighting = new ComponentDecoder(this, false);
			this.widgetRenderer = new WidgetRenderer2(this, false);
			this.widgetRenderer.requireCondition = true;
			this.attachments = this.pendingSlots = new PixelRenderer[EFFECT_SLOTS];
			for (int i = 0; i < EFFECT_SLOTS; i++) {
				this.attachments[i] = new PixelRenderer(this);
			}
			this.allocateSlots(1, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "act2.<init>(" + ')');
		}
	}

	Actor2(SceneRegion region, int index, GameCanvas canvas) {
		this(region, canvas);
		this.index = this.entityId = index * 1145929613;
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

	public int getFootprintSize(short guard) {
		return this.getDefaultSize((byte) 0);
	}

	int getTileCoord(byte guard) {
		return this.getFootprintSize((short) 0);
	}

	/**
	 * Sets the size in tiles. The actor keeps its tile path; only the footprint changes.
	 */
	void setSize(int tiles, int guard) {
		this.size = tiles;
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

	ObjectDefinition4 getRenderProfile(short guard) {
		return this.getDefinitionRecord(guard);
	}

	abstract int getStandAnimation(int guard);
}
