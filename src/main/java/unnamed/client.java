package unnamed;

/**
 * The hub of the program's shared statics, and its start.
 */
public final class client extends GameShell {
	public static boolean accountFlag;
	/** The eight player menu options (Renderer): cursor, text and opcode per slot; the login's client reset (Layout.resetClientState, run by Layout.enterGame; not the logout) clears them. */
	public static int[] actionCursors = new int[8];
	public static String[] actionNames = new String[8];
	public static int[] actionOpcodes = new int[8];
	public static boolean actionPending;
	public static WorldView activeInterface = WorldView.instance;
	public static int activeItem;
	public static Object activeList;
	public static Object activeMenu;
	public static WorldView activeScene = WorldView.instance;
	public static Object activeSession;
	public static int activeSlot;
	public static boolean advertsEnabled;
	/** Read as affiliateId * -629779961 and sent in the login packet; PanelListener.markReady counts its calls in it (the first commit writes it there as readyCount, through the inverse constant). */
	public static int affiliateId;
	public static boolean allPlanes;
	public static boolean alternateStats;
	public static boolean altMode;
	public static int angleTimer;
	public static boolean archivesReady;
	public static int argCount;
	public static String config;
	public static int argumentX;
	public static boolean assetsReady;
	public static String authToken;
	public static boolean awaitingResponse;
	public static boolean booleanSetting;
	/** Set from the login reply (the byte after the rights), written through -1003647625; scripts read it as brightnessSetting * 829512775. */
	public static int brightnessSetting;
	/** Sent as a string in the login blocks; no launch parameter gives it here, so it is empty (null would fail the write). */
	public static String buildVersion = "";
	public static int byteHigh;
	public static int byteLow;
	public static int byteMidHigh;
	public static int byteMidLow;
	public static CacheLocation cacheConfig;
	/** Only the login reset (Layout.resetClientState) names it, and nothing fills it. */
	public static Object[] cachedEntries = {};
	public static CacheLocation cacheInfo;
	public static CacheManager cacheUtil;
	public static java.util.Calendar calendar = CalendarHolder.calendar;
	public static boolean callbacksEnabled;
	public static int camBlend;
	public static Matrix camera = new Matrix();
	public static float[] cameraAngles;
	public static int cameraBaseX;
	public static int cameraBaseY;
	/**
	 * Spline row of the cutscene camera's look-at path (UrlOpener.updateCamera reads cameraClipY * 679386954 =
	 * 2 * 339693477 * cameraClipY); ClientResetAction writes clipY * -434065883, and the product of clipY's
	 * store constant -887531671, -434065883 and 339693477 is 1.
	 */
	public static int cameraClipY;
	public static boolean cameraDirty;
	public static int cameraHeight;
	public static Matrix4 cameraMatrix = new Matrix4();
	public static boolean cameraMoved;
	/** The camera's pitch and yaw (14-bit angles) as floats: each frame turns them by the momentum times the frame
	 * time (CodedEnum.updateCameraSmooth, NodeListIterator), often a fraction of a unit; the readers cast them to int. */
	public static float cameraPitch;
	/** The five camera shake channels (CircularList applies them): on/off, amplitude, random range, speed and time; the camera code
	 * reads the first two also as trembleEnabled/trembleAmp. */
	public static int[] cameraShakeAmount = new int[5];
	public static boolean[] cameraShakeEnabled = new boolean[5];
	public static SceneConfig cameraSource;
	// The projection of the scene pass (CircularList: SceneBuilder.buildView fills it, the toolkit takes it).
	public static Matrix4 cameraState = new Matrix4();
	public static Object cameraTarget;
	/** Loop cycle the camera transition began (ScriptUtil stores client.cycle through 497837043; ScriptContext reads it
	 * through 1418718523, product 1 mod 2^32, and ends the transition 100 cycles later). */
	public static int cameraTransitionStart;
	/**
	 * The cutscene camera's spline state that ClientResetAction sets from its record and UrlOpener.updateCamera
	 * reads: cameraViewZ and cameraViewW are the speeds at the previous and next keyframe (read through -1640696879 and
	 * -1670271463), cameraViewX the position path's row (read as cameraViewX * 15715338 = 2 * 7857669 *
	 * cameraViewX). Each product of store, write and read constants is 1: -446185869 * 1251730879 * 7857669,
	 * 1780868277 * 1742997517 * -1640696879, -1248781401 * 1366802863 * -1670271463.
	 */
	public static int cameraViewW;
	public static int cameraViewX;
	public static int cameraViewZ;
	public static float cameraYaw;
	public static boolean camFlag;
	public static int camKeyA;
	public static int camKeyB;
	/** The cutscene camera's two keyframe tables ([key][row][x, y, z, extra]; LocTable.bind publishes slot 0, the
	 * position path, and slot 1, the look-at path, also under the name locTables). */
	public static int[][][] camKeyframes = new int[2][][];
	public static int camOffsetY;
	public static boolean camWasAtEnd;
	public static boolean cancelOnEmptyClick;
	public static boolean canShowDocument;
	/**
	 * Fixed-mode canvas size, read as canvasWidth * 2114981537 and canvasHeight * 1024892161; 765 x 503
	 * until the loading stage sets it from the client settings file (opcode 12) as offsetX *
	 * -1017768125 (offsetX's read -56997085 * inverse of -1017768125 = 2114981537) and offsetY *
	 * -1798894295 (-1906363863 * inverse of -1798894295 = 1024892161). The fixed-mode switch reads it
	 * as canvasWidth * 244346115 into viewWidth (244346115 * 1924549259 = 2114981537).
	 */
	public static int canvasHeight = 503 * 1513251585;
	public static int canvasWidth = 765 * -2018552479;
	/** The viewport's scale limits (presetCanvasWidth the least, presetCanvasHeight the most) and zoom limits
	 * (windowWidth, windowHeight), which the cutscene start sets (RenderSettings.syncClientSettings); by default none. */
	public static short presetCanvasHeight = 32767;
	public static short presetCanvasWidth = 1;
	public static int ch;
	public static int changedVarpCount;
	public static int[] changedVarps = new int[32];
	public static boolean chatEnabled;
	public static String chatText;
	public static int chatUpdateCycle;
	/** The entries whose renderer data the renderer switch drops (SessionUtil.clearSession); nothing fills the list. */
	public static CacheEntry[] chunks = new CacheEntry[0];
	public static boolean clampLayout;
	public static int clickMode;
	/** This tick's clicks, oldest first (filled by logicTick); the menu, the viewport, the game tick and the click packet (SelectionTracker) read the first. */
	public static NodeList clickQueue = new NodeList();
	/** The click cross: clickType (read through 1522625817; 0 is none) and its timer clickState (read through 127946709,
	 * 20 a tick up to 400), set where a click is sent and advanced by the game tick. */
	public static int clickState;
	public static int clickType;
	public static int clickX;
	public static int clickY;
	public static boolean clientInfoSent;
	public static int clientVersion;
	public static boolean clipWidgets;
	public static long clock;
	public static String codeBase;
	public static int colorScheme;
	public static int[] columnFive;
	public static int[] columnFour;
	public static int[] columnOne;
	public static int[] columnThree;
	public static int[] columnTwo;
	public static ConfigCache configCache;
	public static PacketWriter connection;
	public static PacketWriter[] connections;
	public static WorldView currentMap = WorldView.instance;
	public static int currentValue;
	public static short cursorMaxX;
	public static short cursorMaxY;
	public static short cursorMinX;
	public static short cursorMinY;
	/** Where SceneBuilder.projectToScreen puts a projected point: pixel x, y in the 3D view, -1 when not on it. */
	public static float[] cursorPos = new float[2];
	/** No cutscene at the start: cutsceneId -1 and cutsceneState 4, the values WidgetLayer.resetClientState stores. */
	public static int cutsceneId = -1078808973;
	public static int cutsceneIndex;
	public static boolean cutsceneSkipped;
	public static int cutsceneStart;
	public static int cutsceneState = -1552726468;
	public static int cycle;
	public static int cycleTick;
	public static int cycleValue;
	public static BufferedFile dataFile;
	public static boolean debugEnabled;
	public static boolean debugMode;
	public static int defaultCursor;
	public static PacketWriter defaultSession;
	/** The cursor of menu entries that name none while no target mode is on: none (-1) at the start, as the target mode's end resets it. */
	public static int defaultType = -1031277583;
	public static WorldView definitionStore = WorldView.instance;
	public static boolean[] deprioritizedActions = new boolean[8];
	public static boolean deprioritizeHigherLevel;
	public static boolean dialogOpen;
	/** The 113 interface rectangles to draw again this frame (one set under all these names; the layout code flags all 113 at once). */
	public static boolean[] dirtyFlags = new boolean[113];
	public static int dirtyRectCount;
	public static boolean[] dirtyRects = dirtyFlags;
	public static boolean[] dirtyRegions = dirtyFlags;
	public static boolean displayFps;
	public static int displayHeight;
	public static int displayMode;
	/** Mode the debug commands 11, 1 and 13 set (0, 1, 2, stored for a read through -1820599931), kept apart from displayMode, whose encoding differs; nothing reads it. */
	public static int debugDisplayMode;
	public static String displayTarget;
	public static int displayWidth;
	/**
	 * Bounds a dragged component is kept in (ReadUtils sets them to the whole view). The width is
	 * read through 737196985 and written as viewWidth * 1375224419; viewWidth's read constant
	 * 1924549259 = 1375224419 * 737196985. The height is read through -1488313545 and written as
	 * viewHeight * 1543051747; 1638701253 = 1543051747 * -1488313545.
	 */
	public static int dragAreaHeight;
	public static int dragAreaWidth;
	public static int dragBoundsX;
	public static int dragBoundsY;
	public static EntityState dragContainer;
	public static int dragCount;
	public static EntityState draggedComponent;
	public static boolean dragInProgress;
	public static boolean dragMoved;
	public static int dragOffsetX;
	public static int dragOffsetY;
	public static boolean dragSourceActive;
	public static int dragStartX;
	public static int dragStartY;
	public static EntityState dragTarget;
	public static int dragTicks;
	public static int drawCycle;
	public static int[] drawOrderA;
	public static int[] drawOrderB;
	public static NodeList effectList = new NodeList();
	/** The player table, 2048 slots by player index (MessageBuilder.resetGameState clears 2048); the player update code reads it under all of these names. */
	public static NpcEntity[] entities = new NpcEntity[2048];
	/** The player table again: EntityResolver and AsyncLoader index it by PlayerSync.activeIndices, as ComponentDef does client.npcEntities. */
	public static Actor2[] actors = entities;
	public static NpcEntity[] entityList = entities;
	public static int entryCount;
	/** Sent as a string in the login blocks; no launch parameter gives it here, so it is empty (null would fail the write). */
	public static String environmentInfo = "";
	public static int eventCount;
	public static NodeList eventQueue = new NodeList();
	public static Reader[] events;
	public static boolean extendedLimits;
	public static boolean fadeDirty;
	public static int fadeStartBlue;
	public static PacketWriter fallbackSession;
	public static boolean featureFlag;
	public static PingQueue fileLoader;
	public static boolean filterActions;
	public static int filterRevision;
	public static boolean[] flags = dirtyFlags;
	public static boolean flushEnabled;
	public static Object focusedNode;
	public static ResourceDecoder fontArchive = new FontPassDecoder();
	public static ResourceDecoder fontSeed = fontArchive;
	public static boolean forceRestriction;
	public static int fps;
	public static int frameCounter;
	public static int frameCounter2;
	public static int frameCounter3;
	public static int frameEnd;
	public static int frameStart;
	public static int frameTime;
	public static int freeCameraX;
	public static int freeCameraZ;
	public static int friendCount;
	public static int friendListChangeCycle;
	public static LinkedQueue friendNotices = new LinkedQueue();
	/** The friends list, friendCount long: room for GraphicsBackend.addFriend's larger limit (400 with extendedLimits, else 200). */
	public static Friend[] friends = new Friend[400];
	public static boolean fullDetail;
	public static boolean fullRedraw;
	public static PacketWriter gameConnection;
	public static ConnectionConfig gameContext;
	public static int gameCycle;
	public static int gameCycle2;
	public static WorldView gameData = WorldView.instance;
	public static int gameState;
	public static ConnectionConfig gameType;
	public static Object glyphBuffer;
	/** The graphic objects on tiles (SceneObjectNode by tile key x << 16 | y): spawned by the tile graphic packet and the
	 * cutscene's TileActionSender, registered with the region by UpdateLoop; also read as tileEffects. */
	public static NodeHashTable graphicsObjects = new NodeHashTable(16);
	/** Ground item piles (StateHolder lists of FriendSync items) keyed plane << 28 | worldY << 14 | worldX; filled by TextureStore.addGroundItem. */
	public static NodeHashTable groundItems = new NodeHashTable(64);
	public static boolean hasPending;
	/** The facing of a step by its direction bits (MovementState.moveFlags: 1 +z, 2 -z, 4 +x, 8 -x), as the walk step sets it. */
	public static int[] headingTable = {0, 8192, 0, 0, 12288, 10240, 14336, 0, 4096, 6144, 2048};
	public static boolean[] hiddenFlags = dirtyFlags;
	/** The hint arrow slots (null when unused); the code holds no slot count, 8 is our own choice. */
	public static FileStore[] hintArrows = new FileStore[8];
	public static int hintCount;
	public static float horizontalMomentum;
	public static boolean hoverChanged;
	public static Object hoverTarget;
	public static int hoverTimer;
	public static NodeList iconAreas = new NodeList();
	public static NodeCache iconCache = new NodeCache(64);
	/** The five camera shake channels' tick counts: the game tick adds one to each, the shake (CircularList) reads them as trembleTime. */
	public static int[] idleCounters = new int[5];
	public static boolean ignoreFilter;
	public static ScriptUtil[] ignores;
	public static PacketWriter in;
	public static BufferedFile[] indexFiles;
	public static boolean inputPending;
	public static int intChangeCount;
	public static int[] intChanges = new int[32];
	/** The scene search filter that takes locs (ItemQueue objects whose isFull holds; no other filter class
	 * does, and every reader casts the result to ItemQueue); the scene code reads it under all the EntityFilter names below. */
	public static EntityFilter interactiveKey = new TextInputHandler();
	public static boolean interfaceActive;
	public static WorldView interfaceManager = WorldView.instance;
	public static boolean isDevMode;
	public static boolean isMember;
	public static boolean isProtected;
	public static boolean isVerified;
	public static boolean javaEnabled;
	public static boolean keepHorizontalMomentum;
	public static boolean keepVerticalMomentum;
	/** The npcs in view (ReferenceNode of Npc) by npc index, created here as the first of its names: npcTable (the npc
	 * update fills it), npcNodes, npcRefs, nodeTable and keyedActors are the one table (every reader looks npcs up by index). */
	public static NodeHashTable keyedActors = new NodeHashTable(64);
	public static LinkedQueue keyEventQueue = new LinkedQueue();
	public static Reader[] keyEvents;
	public static LoginState2 language;
	public static boolean lastFilterExact;
	public static int lastFilterRevision;
	public static long lastGcCollectionTime;
	public static long lastGcSampleTime;
	public static int lastReconnectTick;
	public static boolean lastSearchFilter;
	public static CacheLocation launchConfig;
	/** The cutscene camera's keyframe tables again: the script op HandlerFactory.allocLayerBuffer puts a zero-filled [size * 2][4] table in slot 0 or 1 here. */
	public static int[][][] layerBuffers = camKeyframes;
	public static EntityState layoutComponent;
	public static boolean layoutDirty;
	public static Object layoutTarget;
	public static int levelStart;
	public static int listState;
	public static boolean loaded;
	/** The scene whose loc types the shared cache reset of SceneRenderer drops. */
	public static WorldView loaderProvider = WorldView.instance;
	// The loading bar's colours, one per colour scheme (client.colorScheme); the code holds none, so
	// there is one scheme of own colours.
	public static java.awt.Color[] loadingBorderColors = { new java.awt.Color(200, 200, 200) };
	public static java.awt.Color[] loadingFillColors = { new java.awt.Color(60, 110, 160) };
	public static java.awt.Color[] loadingTextColors = { java.awt.Color.WHITE };
	public static PacketWriter lobbyConnection;
	public static NpcEntity localPlayer;
	public static int localPlayerIndex;
	public static WorldView localTile = WorldView.instance;
	public static int localX;
	public static int localY;
	public static boolean lockedMode;
	/** The six records that Layout.resetClientState resets; the script ops read them by slot index (also as slots). */
	public static LocDefinition2[] locSlots = new LocDefinition2[6];
	public static int[][][] locTables = camKeyframes;
	public static boolean loginBusy;
	public static PacketWriter loginConnection;
	public static PacketWriter loginPanel;
	public static boolean loginSent;
	/** LoginController's first string of the login block, where its twin LoginWidget writes buildVersion. */
	public static String loginToken = buildVersion;
	public static boolean logoutRequested;
	public static int loopCycle2;
	public static long machineId;
	public static WorldView manager = WorldView.instance;
	public static WorldView mapArea = WorldView.instance;
	public static Object mapMode;
	public static WorldView mapOrigin = WorldView.instance;
	public static WorldView mapRegion = WorldView.instance;
	/** The cutscene camera's keyframe tables again: the script op OverlayRenderer.setMapRegions writes a start and an end point into a table here. */
	public static int[][][] mapRegions = camKeyframes;
	public static WorldView mapView = WorldView.instance;
	public static boolean markersEnabled;
	public static boolean markersForced;
	// The loading bar's colours as LoadingScreen passes them to Hud.drawMarker: fill, border, text.
	public static java.awt.Color[] markerSize = loadingTextColors;
	public static java.awt.Color[] markerX = loadingFillColors;
	public static java.awt.Color[] markerY = loadingBorderColors;
	public static EntityState matchedEntity;
	public static boolean membersWorld;
	public static boolean menuChanged;
	public static int menuTarget;
	public static Object menuTextOptions;
	public static int menuTick;
	public static int minimapAngleOffset;
	public static int minimapZoom;
	public static boolean minSizeEnabled;
	public static boolean mode;
	public static Matrix modelTransform = new Matrix();
	public static LinkedQueue mouseEventQueue = new LinkedQueue();
	public static int mouseEvents;
	/** Set when the frame empties the menu, cleared after the next interface input walk has added the components' entries. */
	static boolean componentOptionsDue;
	/** The components the mouse was over at the last interface input walk (processRegionUpdate), for onMouseOver and onMouseLeave. */
	static final java.util.Set mouseOverComponents = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap());
	public static float[] mouseState;
	public static int[] nameColors = { 16776960, 16711680, 65280, 65535, 16711935, 16777215 };
	public static SpriteInfo[] nameLabels = new SpriteInfo[50];
	public static int nameMode;
	/** The overhead texts one frame draws (50, read as nameSlots * 2056556743). */
	public static int nameSlots = -775712706;
	public static boolean nameTyped;
	public static int[] nameWidths = new int[50];
	public static int[] nameX = new int[50];
	public static int[] nameY = new int[50];
	public static boolean needsLayout;
	public static boolean needsRedraw;
	public static boolean netFlag;
	public static NodeHashTable nodeTable = keyedActors;
	public static boolean noFlagState;
	public static int npcCount;
	public static NpcEntity[] npcEntities = entities;
	/** The npc update lists by npc index (15 bits, so at most 32768 each): the npcs tracked in update order (npcCount),
	 * those with an update block this packet (updatedNpcCount) and those removed (removedNpcCount). */
	public static int[] npcIndices = new int[32768];
	/** The npcs in view in update order (ReferenceNode of Npc), npcListCount of them; an npc index has 15 bits, so at most 32768. */
	public static ReferenceNode[] npcList = new ReferenceNode[32768];
	public static int npcListCount;
	public static NodeHashTable npcNodes = keyedActors;
	public static NodeHashTable npcRefs = keyedActors;
	public static NpcEntity[] npcs = entities;
	/** The npcs in view (ReferenceNode of Npc), by npc index. */
	public static NodeHashTable npcTable = keyedActors;
	public static boolean obFlag;
	public static EntityFilter objectFilter = interactiveKey;
	public static EntityFilter objectLayer = interactiveKey;
	/** The projectiles and moving spot effects in flight (ObjectHolder of MovingEntity); NamedModule.updateSprites advances them. */
	public static NodeList objectList = new NodeList();
	/** The cutscene's projectiles (SceneObjectCommand) go into the same list. */
	public static NodeList entityQueue = objectList;
	public static boolean offlineMode;
	public static int offsetAngle;
	public static int offsetTimer;
	public static int offsetX;
	/** The idle camera wander's steps (ConfigDefinition.processGameTick), which it only flips at its limits; each starts at the value its lower limit sets, +2, +2, +1, +2 and +1 decoded. */
	public static int offsetXStep = -1900520394;
	public static int offsetY;
	public static int offsetYStep = -650783838;
	public static int offsetZ;
	public static int offsetZStep = 1681891967;
	public static String optionalToken;
	public static boolean optionBlocked;
	public static boolean optionChanged;
	public static boolean optionEnabled;
	/** The world view under the name the scene's light and tile release read it by (as sceneLoader). */
	public static WorldView options = WorldView.instance;
	public static WorldView optionsHandler = WorldView.instance;
	public static PacketWriter outgoing;
	public static PacketWriter outgoingAlt;
	public static PacketWriter outgoingQueue;
	// Paths of locations placed in the scene as their models load (CircularList's scene pass);
	// no code in this program fills it, so it stays empty.
	public static LocationRegion[] overlays = new LocationRegion[0];
	public static PacketWriter packetWriter;
	public static WorldView pageManager = WorldView.instance;
	public static boolean pending;
	/** Game ticks since the last frame end (read as pendingCount * -1349712851): the game tick and the login screen's and lobby's tick (processInterfaceTick) add one, the frame end hands it to the animations (the game's also to the area sounds) and clears it. */
	public static int pendingCount;
	public static Object pendingData;
	public static EntityState pendingEntity;
	public static Object pendingEntry;
	/** Remote component images requested and not yet in remoteImages, by image id (WidgetRenderer). */
	public static java.util.HashMap pendingImages = new java.util.HashMap();
	public static Object pendingLogin;
	public static boolean pendingLogout;
	public static NodeList pendingQueue = new NodeList();
	public static boolean pendingRefresh;
	public static boolean pendingReset;
	public static int pitchOffsetStep = 1306305649;
	public static int planeOffset;
	/** The game the client runs as, as the login and news requests name it (the same as gameType). */
	public static ConnectionConfig platform;
	public static ConnectionConfig currentGame;
	public static WorldView playerController = WorldView.instance;
	public static NpcEntity[] playerEntities = entities;
	public static int playerIndex;
	public static NpcEntity[] playerInfos = entities;
	public static String playerName;
	public static NpcEntity[] players = entities;
	public static WorldView playerState = WorldView.instance;
	public static float[] positionBuffer;
	public static Preferences preferences;
	public static boolean preferencesSaved;
	/** The rectangles flagged in the frame before (ClientOps.resetFrameState / ModelHolder copy them over). */
	public static boolean[] prevFlags = new boolean[113];
	public static boolean[] previousDirtyRects = prevFlags;
	public static int processedCount;
	public static NodeList projectiles = objectList;
	public static int publicChatMode;
	public static LinkedQueue queuedRequests = new LinkedQueue();
	public static boolean quitRequested;
	public static int[] rangeBase = new int[2];
	public static int[] rangeLimit = new int[2];
	public static int[] rangeMax = new int[2];
	public static int[] rangeMin = new int[2];
	public static int[] rangeOffset = new int[2];
	public static int rawCounter;
	public static boolean ready;
	public static WorldView recolorConfig = WorldView.instance;
	public static int reconnectDelay;
	public static boolean[] rectangleDirty = dirtyFlags;
	/** The bounds of the 113 interface rectangles (set in place as the interface is laid out). */
	public static java.awt.Rectangle[] rectangles = new java.awt.Rectangle[113];
	static {
		for (int i = 0; i < rectangles.length; i++)
			rectangles[i] = new java.awt.Rectangle();
	}
	public static int redrawMode;
	public static boolean redrawRequired;
	public static boolean refreshPending;
	public static boolean refreshRequested;
	/** Whether the job queue's worker still has a region to build (logicTick; the game tick and the world draw wait). */
	static boolean regionPending;
	public static WorldView region = WorldView.instance;
	/** Only the game reset (MessageBuilder.resetGameState) names these two, and nothing fills them. */
	public static Object[] regionEntities = {};
	public static WorldView regionLoader = WorldView.instance;
	public static Object[] regionObjects = {};
	public static WorldView regionView = WorldView.instance;
	/** Remote component images in hand, by image id (WidgetRenderer draws them from here). */
	public static NodeHashTable remoteImages = new NodeHashTable(16);
	public static int removedNpcCount;
	public static int[] removedNpcIndices = new int[32768];
	public static PacketWriter renderer;
	public static boolean rendererChanging;
	public static int rendererCount;
	public static WorldView renderState = WorldView.instance;
	public static PingQueue requestFactory;
	public static int reservedBlocks;
	public static boolean resizeFlag;
	/** The scene the loc-type params op of RenderSettings reads its loc types from. */
	public static WorldView resolver = WorldView.instance;
	public static boolean restricted;
	public static boolean restrictionLifted;
	public static int rights;
	public static boolean[] rootDirty = dirtyFlags;
	public static int rootInterface = 1912423069;
	public static Object rootInterfaceId;
	public static boolean[] rowDirty = dirtyFlags;
	public static boolean safeMode;
	public static boolean safeModeArg;
	public static boolean safeModeKeyHeld;
	public static WorldView scene = WorldView.instance;
	public static WorldView sceneBase = WorldView.instance;
	public static int[] sceneDepth;
	public static boolean sceneDirty;
	public static int[] sceneFilter;
	public static int[] sceneFlags;
	public static WorldView sceneGrid = WorldView.instance;
	public static int[] sceneLayers;
	public static WorldView sceneLoader = WorldView.instance;
	public static WorldView sceneManager = WorldView.instance;
	public static int[] sceneMask;
	public static EntityFilter sceneObjectType = interactiveKey;
	public static EntityFilter sceneOption = interactiveKey;
	public static WorldView sceneRegion = WorldView.instance;
	public static boolean sceneRequested;
	public static EntityFilter sceneryLayer = interactiveKey;
	public static WorldView sceneSession = WorldView.instance;
	public static WorldView sceneState = WorldView.instance;
	public static boolean sceneVisible;
	public static WorldView screen = WorldView.instance;
	public static boolean scriptEnabled;
	/** Widget script events (onResize queued by the layout; onTimer and the change hooks by the interface input
	 * walk); the game tick runs them after the mouse and key events, reading the queue as timerEvents. */
	public static LinkedQueue scriptEventQueue = new LinkedQueue();
	public static boolean scriptHooksEnabled;
	public static boolean scriptTargetSet;
	public static int scriptValue;
	public static String selectedAction;
	public static EntityState selectedEntry;
	public static String selectedName;
	public static String selectionAction;
	public static String selectionName;
	public static PacketWriter serverConnection;
	public static PacketWriter session;
	public static boolean sessionActive;
	public static byte[] sessionData;
	public static long sessionId;
	public static Object sessionMode;
	/** Sent as a string in the login blocks; no launch parameter gives it here, so it is empty (null would fail the write). */
	public static String sessionString = "";
	public static byte[] sessionToken;
	public static ModeSetting settings;
	public static boolean settingsChanged;
	public static boolean settingsDirty;
	public static boolean settingsFlag;
	public static int settingsFrame;
	public static WorldView settingsManager = WorldView.instance;
	public static boolean settingsPending;
	public static boolean showDebugInfo;
	public static boolean showDebugOverlay;
	public static boolean showDialog;
	public static boolean showHiddenOptions;
	public static int siteId;
	public static LocDefinition2[] slots = locSlots;
	public static WorldView slotTable = WorldView.instance;
	public static Object spriteArchive;
	public static NodeCache spriteCache = new NodeCache(64);
	public static PingQueue stampLookup;
	public static boolean stateChanged;
	public static int stateCounter;
	public static int stateIndex;
	public static WorldView stateManager = WorldView.instance;
	/** The fps and memory lines the debug command 19 toggles. */
	public static StatsOverlay statsOverlay = new StatsOverlay();
	public static boolean statusFlag;
	public static String statusText;
	public static int storedValue;
	public static int stringChangeCount;
	public static int[] stringChanges = new int[32];
	/** The open sub-interfaces (WidgetBase) by component id; replaced by an empty table when the root interface is reset. */
	public static NodeHashTable subInterfaces = new NodeHashTable(8);
	/** The same sub-interface table (WidgetBase by component id), as the widget drawing reads it. */
	public static NodeHashTable spells = subInterfaces;
	public static String targetAction;
	public static String targetName;
	/** Selected targets (input events) waiting for SelectionTracker to send them, oldest first. */
	public static NodeList targets = clickQueue;
	public static String targetVerb;
	/** The box the hover text covered (x, y, width, height), written by the draw (SoundEffects.drawHoverText). */
	public static int[] textBounds = new int[4];
	public static Object textOffsetsX;
	/** The box the rich text of a text component covered, when set (RenderPass.drawRich writes it like textBounds). */
	public static int[] textOffsetsY;
	public static int textureDelay;
	public static int[] textWidths = new int[4];
	public static int tick;
	public static int tickCount;
	public static int tickCount2;
	public static int tickCount3;
	public static int tickCount4;
	public static int tickOffset;
	public static NodeHashTable tileEffects = graphicsObjects;
	public static NodeList tileList = clickQueue;
	public static int tileOriginX;
	public static int tileOriginY;
	public static int timeBase;
	public static boolean timerEnabled;
	public static LinkedQueue timerEvents = scriptEventQueue;
	public static WorldView tintArea = WorldView.instance;
	public static WorldView tintSettings = WorldView.instance;
	public static int trackedCount;
	public static NodeList trackedQueue = new NodeList();
	public static int[] trembleAmp = cameraShakeAmount;
	public static boolean[] trembleEnabled = cameraShakeEnabled;
	public static int[] trembleRange = new int[5];
	public static int[] trembleSpeed = new int[5];
	public static int[] trembleTime = idleCounters;
	/** The scene layer of each loc shape (ComponentType's groups: walls, wall decorations, scenery, ground decoration). */
	public static int[] typeToLayer = {0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
	public static int updatedNpcCount;
	public static int[] updatedNpcIndices = new int[32768];
	public static NodeList updateQueue = new NodeList();
	public static boolean useBrowser;
	public static String useLabel;
	public static String useTargetText;
	public static ConnectionConfig varScope;
	public static float verticalMomentum;
	public static int viewHeight;
	public static EntityFilter viewIndex = interactiveKey;
	public static int viewLimit;
	public static EntityState viewport;
	public static EntityState viewportComponent;
	public static int viewportWidth;
	public static int viewportZoom;
	public static int viewX;
	public static int viewY;
	public static int visibleNameCount;
	public static int walkCursor;
	public static java.awt.Rectangle[] widgetBounds = rectangles;
	public static boolean[] widgetDirty = dirtyFlags;
	/** The flags saved at the frame end before the interface draw (ModelHolder), which the draw tests; new requests go to dirtyFlags. */
	public static boolean[] widgetNeedsRedraw = prevFlags;
	public static short windowHeight = 32767;
	public static int windowWidth = 1;
	public static WorldView world = WorldView.instance;
	public static boolean worldDirty;
	public static int worldId;
	public static WorldView worldMap = WorldView.instance;
	public static int worldPositionSecondary;
	public static WorldView worldView = WorldView.instance;
	public static int yawOffsetStep = 1028627498;
	public static boolean zapRequired;
	public static boolean zoomChanged;
	/** The viewport's base zoom and the orbit camera's distance scale (256 = 1) for the smallest and largest view
	 * heights (SliderLayout.adjustViewport, AbstractRenderer2.computeCameraOffset); the script op's fallbacks for a
	 * value of 0 or less are the defaults (LocationRegion.readCameraSettings). */
	public static short zoomHeight = 256;
	public static short zoomWidth = 205;

	/**
	 * Starts the program in its own window. Arguments are name=value parameters; "address" names
	 * the login and game server and defaults to this machine.
	 */
	public static void main(String[] args) {
		try {
			for (int i = 0; i < args.length; i++) {
				int eq = args[i].indexOf('=');
				if (eq > 0)
					parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
			}
			if (!parameters.containsKey("address"))
				parameters.put("address", "localhost");
			client game = new client();
			Alignment2.gameClient = game;
			game.startApplication(765, 503, "client");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.main(" + ')');
		}
	}

	public client() {
		enabled = true;
	}

	/**
	 * The start's other parameters, taken as address and port are: values the code reads that nothing
	 * else assigns. A build type is given by its code (Base64Util), a language by its id (LoginState2).
	 */
	void readStartParameters() {
		// The loading screen's '|' layout (LoadingScreen); none: the screen draws its failure marker.
		config = getParameter("config");
		// The build type: the console's gate and the actor code compare it with TYPE_0, the live build.
		WorldConfig.settings = ClientSettings.buildMode = buildType(getParameter("buildMode"), Base64Util.TYPE_0);
		ClientSettings.windowMode = buildType(getParameter("windowMode"), null);
		String value = getParameter("language");
		language = LoginState2.language;
		for (LoginState2 each : LoginState2.all(0))
			if (value != null && Integer.parseInt(value) == each.getVariant((byte) 0))
				language = each;
		// The values the login block and the position reports carry.
		worldId = Integer.parseInt(parameter("worldId", "0")) * -1492984113;
		siteId = Integer.parseInt(parameter("siteId", "0")) * -813785825;
		machineId = Long.parseLong(parameter("machineId", "0")) * 6244014066999485193L;
		optionalToken = getParameter("optionalToken");
		javaEnabled = Boolean.parseBoolean(getParameter("javaEnabled"));
		useBrowser = Boolean.parseBoolean(getParameter("useBrowser"));
	}

	String parameter(String name, String otherwise) {
		String value = getParameter(name);
		return value == null ? otherwise : value;
	}

	/** The build type of the given code; otherwise when none is given. */
	static Base64Util buildType(String code, Base64Util otherwise) {
		if (code != null)
			for (Base64Util each : Base64Util.values())
				if (each.getCode() == Integer.parseInt(code))
					return each;
		return otherwise;
	}

	/** Ticks until the next attempt to open the file server connection. */
	static int fileServerRetry;
	/** The file server's failure count (multiplied, as MenuHandler3 keeps it) at the last tick it had nothing waiting. */
	static int fileServerFailures;

	/** Read by the loaders: whether the client may load in the background. */
	public boolean asyncLoading = true;
	/** Cleared on shutdown, so the registries stop their work. */
	public volatile boolean enabled;

	/**
	 * Runs once on the shell's thread before the first tick: the server address is taken from the
	 * parameters and the start-up stages are begun.
	 */
	protected void startup() {
		try {
			Alignment2.gameClient = this;
			// The page opener needs the os name (and the hosting applet, none in a window of its own) before any link opens.
			AppletUtil.setApplet(frame == null ? Applet3.applet : null, SystemInfo.osName, (byte) 0);
			String address = getParameter("address");
			ServerTarget.current = ServerTarget.fromParameters(address, getParameter("port"));
			codeBase = "http://" + ServerTarget.current.host;
			UrlBuilder.servicesHost = ServerTarget.current.host;
			readStartParameters();
			// The world the game and lobby logins open (a world hop replaces gameServer): the address and ports given; the news (NewsLoader) comes from it too.
			EntryPool.gameServer = EntryPool.lobbyServer = new PendingRequest();
			ResourceLoader.defaultWorld = ModelCache.sharedInstance = EntryPool.gameServer;
			EntryPool.gameServer.name = ServerTarget.current.host;
			EntryPool.gameServer.key = ServerTarget.current.ports[0] * -1799066301;
			EntryPool.gameServer.tag = ServerTarget.current.ports[ServerTarget.current.ports.length - 1] * 1553387073;
			currentGame = platform = gameContext = gameType = varScope = ConnectionConfig.DEFAULT;
			// Where the game's store files lie: the settings file (ClientConfig opens gameContext.storeName) and the "2" state file.
			cacheConfig = cacheInfo = launchConfig = new CacheLocation();
			cacheConfig.path = cacheConfig.location = cacheConfig.directoryName = gameContext.storeName;
			// The disk cache in the cache directory: one sector data file, an index file per archive
			// (DateFormats.createLoader builds each archive's SectorStore over them) and the master
			// index 255 the archives' tables are kept in. Where it cannot be opened the archives load
			// from the server alone (dataFile stays null).
			try {
				CacheDirectory.init();
				BufferedFile data = new BufferedFile(new CacheFile(ReadUtils.getCacheFile("cache.dat", 0), "rw", -1L), 5000, 0);
				BufferedFile[] indexes = new BufferedFile[ArchiveId.count];
				for (int i = 0; i < indexes.length; i++)
					indexes[i] = new BufferedFile(new CacheFile(ReadUtils.getCacheFile("cache.idx" + i, 0), "rw", -1L), 6000, 0);
				SceneNode.sectorStore = new SectorStore(255, data, new BufferedFile(new CacheFile(ReadUtils.getCacheFile("cache.idx255", 0), "rw", -1L), 6000, 0), 2000000);
				indexFiles = indexes;
				dataFile = data;
			} catch (Exception e) {
				SceneNode.sectorStore = null;
			}
			// The language in use, under the names the loaders and scripts read it by.
			ScriptConstants.language = language;
			// The settings, read from their store file (defaults when there is none).
			ObjectDefinition.options = SceneSession.options = SceneSession.sharedState = SceneSession.sharedLoader = SceneSession.instance = LoaderHolder.sharedLoader = ClientConfig.loadConfigA();
			ScriptConstants.current = ObjectDefinition.options;
			StaticValueHolder.current = FeatureRegistry.instance = LoaderRegistry.sharedLoader = ObjectDefinition.options;
			// One connection serves login and game; the callers know it under many names.
			connection = new PacketWriter();
			serverConnection = in = gameConnection = loginConnection = loginPanel = outgoing = outgoingAlt = outgoingQueue = packetWriter = session = renderer = connection;
			Dispatcher.renderer = connection;
			lobbyConnection = new PacketWriter();
			// Both connections, for the keep-alive, logout and breakcon loops.
			connections = new PacketWriter[] { connection, lobbyConnection };
			// The writer SceneRegion.getClientSettings hands out (lobby states, other states): both are
			// the one connection above.
			defaultSession = fallbackSession = connection;
			// The worker that pings the world hosts; the world list and the game tick read it under these names.
			fileLoader = requestFactory = stampLookup = new PingQueue();
			// Saves the settings when an option changes.
			preferences = new Preferences();
			// The canvas the toolkit draws on (ToggleState4.reconnectSession builds the toolkit over it).
			ActionTextResolver.canvas = canvas;
			// The system clipboard, for pasting into text input; left null where it cannot be had.
			try {
				ClipboardHelper.clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
			} catch (Exception e) {
			}
			// Mouse input comes from the canvas.
			FlagSettings.extra = InputState.forComponent(canvas, true);
			ScreenMetrics.input = ScreenMetrics.extra = ScreenMetrics.pointer = ScreenMetrics.mouse = Preferences.mouse = SyncCounters.mouseRecorder = FlagSettings.extra;
			// Key input too.
			GameConstants.sharedQueue = GameConstants.keyboard = SyncCounters.keyRecorder = InputHandler.create(canvas);
			keyEvents = new Reader[128];
			// The file server connection the cache loads through, and its HTTP fallback on the same host.
			CacheUpdater.menuHandler = new ProtocolSession();
			ToggleState.nodeCache = new HttpRequestQueue(ServerTarget.current.host, ServerTarget.current.ports[0], worldId * -1711577041);
			// The worker that builds the lobby/game scene from the queued server messages (login, cutscene end).
			ItemPreviews.providers = Category2.cache = new JobQueue();
			Thread sceneWorker = new Thread(Category2.cache, "");
			sceneWorker.setDaemon(true);
			sceneWorker.start();
			gameState = 0;
			GameLoader.stepLoadStage();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.startup(" + ')');
		}
	}

	/**
	 * The console's share of the tick's key events: the back-quote key (client key code 28) closes it, or
	 * opens it where GameMode.clearState does (a game connection); while open it takes the events instead of the components.
	 */
	static void consoleKeys(int count) {
		for (int i = 0; i < count; i++)
			if (keyEvents[i].readIntAt(-837356942) == 28) {
				if (ChatHistory.needsRedraw) {
					// The closing key is the console's too: it does not reach the components.
					ChatHistory.needsRedraw = false;
					eventCount = argCount = 0;
				} else
					GameMode.clearState((byte) 0);
			}
		if (ChatHistory.needsRedraw) {
			TextInputHandler.processInputQueue((byte) 0);
			eventCount = 0;
		}
	}

	/**
	 * One logic tick: the start-up stages until they are done, then the login exchange, then the
	 * game itself.
	 */
	protected void logicTick() {
		try {
			// The loop cycle; the forced-movement and hit-mark code reads it as gameCycle and timeBase, the
			// widget drawing as gameCycle2, cycleTick and frameCounter2 (they are compared with one
			// another), the cutscene timing as loopCycle2, the actor step's forced-movement test (Flags.refreshScene) as
			// viewLimit, the message entries (SpawnEntry) as clientVersion, the chat's change (Archive.registerWidget) as frameCounter3, a script op as cycleValue and the particle
			// systems of projectiles, tile graphics and actors as clock (all read raw).
			clock = timeBase = gameCycle = gameCycle2 = cycleTick = frameCounter2 = frameCounter3 = loopCycle2 = viewLimit = clientVersion = cycleValue = ++cycle;
			// The input of the last tick is published: mouse state, then the queued key events.
			FlagSettings.extra.swapBuffers((byte) 0);
			// This tick's clicks (event types 0 to 2 are button presses; moves, releases and wheel
			// turns are not clicks), oldest first, and the sum of its wheel turns (type 6, the
			// rotation in the event's index), which the console scroll and the plane change read.
			clickQueue.clear();
			int wheel = 0;
			for (Tile event; (event = FlagSettings.extra.getActiveTile()) != null; ) {
				int type = event.getIndex((byte) 0);
				if (type >= 0 && type <= 2)
					clickQueue.addLast(event, 0);
				else if (type == 6)
					wheel += event.getHeight();
			}
			planeOffset = wheel * -1058644963;
			GameConstants.keyboard.update();
			int count = 0;
			for (Reader event; count < keyEvents.length && (event = GameConstants.keyboard.pollEvent()) != null; )
				keyEvents[count++] = event;
			argCount = count * -1946240089;
			// The same events under the names the input-event sender and the key bindings read (count through 1450987735).
			events = keyEvents;
			eventCount = count * -1773296921;
			consoleKeys(count);
			int state = 462140083 * gameState;
			// The file server: queued requests go out and replies come in. While requests wait
			// without a connection, one is opened (a failed attempt is tried again 50 ticks later on the list's next port;
			// so is a reconnect after a connection lost with replies owed, while one dropped idle keeps its port);
			// the mode flag is the one MapIndex.setClientState sends when the state changes.
			boolean settled = CacheUpdater.menuHandler.processIncoming();
			if (settled)
				fileServerFailures = CacheUpdater.menuHandler.failures;
			if (!settled && --fileServerRetry <= 0) {
				fileServerRetry = 50;
				// Sent requests wait in pendingQueue and activeQueue until their reply, or until attach sends them again;
				// a connection that failed while requests waited owes them too (one reset at once fails the first
				// request's send, before it is counted as sent), where an idle one's timeout comes with nothing waiting.
				boolean owed = CacheUpdater.menuHandler.pendingQueue.size(0) + CacheUpdater.menuHandler.activeQueue.size(0) > 0
						|| CacheUpdater.menuHandler.failures != fileServerFailures;
				if (owed)
					ServerTarget.current.next((byte) 0);
				try {
					boolean mode = state == 6 || CacheEntry2.matchesState(state, (byte) 0) || ScriptOps7.isSupportedType(state, 0);
					CacheUpdater.menuHandler.attach(PacketCodec.openStream(ServerTarget.current.address(0), 15000, 0), !mode, (byte) 0);
				} catch (java.io.IOException e) {
					// Once a port per attempt: a failed attempt with replies owed has moved on already.
					if (!owed)
						ServerTarget.current.next((byte) 0);
				}
			}
			// Each archive's idle requests, disk check and download step (ObjectCache2 is made at the loader's index stage).
			if (CacheHolder.cache != null)
				CacheHolder.cache.refreshEntries((byte) 0);
			// The reports queued for the server (PacketQueue: values, errors, positions) go out on the connection; it sends only in states 15 and 19.
			PacketQueue.drainMessages();
			// The world list's pings, while the script op of the lobby has switched them on (EntryRegistry.ready).
			PacketWriter.processPendingLoads((byte) 0);
			// The video requests (ObjectRegistry2.objects): each stepped and decoded once a tick, a finished one released.
			LocType2.processQueue(0);
			// A region the job queue's worker has built into its own view (JobQueue.getSink) is handed to the view the
			// game draws once the worker is idle.
			synchronized (Category2.cache.queue) {
				MapRegionLoader built = Category2.cache.getSink(0);
				// While a region is with the worker, the game tick and the world draw wait for it (the login's player list
				// was placed against the view's last base, and the packets after it read the new one). Read once: the
				// worker clears running outside this lock.
				regionPending = Category2.cache.isRunning(0) || !Category2.cache.queue.isEmpty();
				if (built.squaresDone != null && !regionPending) {
					// The loc changes the zone updates queue stand at tiles of the view's base: they follow the change of base, as
					// the actors do. A view with no region (released by a reconnect, which keeps the lists) has no base to move from.
					int dx = worldView.base.tileX * -474761043 - built.base.tileX * -474761043;
					int dz = worldView.base.tileY * -1616002341 - built.base.tileY * -1616002341;
					if (worldView.scene != null)
						for (NodeList list : new NodeList[] { TileObject.primaryList, TileObject.secondaryList })
							for (TileObject change = (TileObject) list.nextNodeO(1562712764); change != null; change = (TileObject) list.pollCursorJ((byte) 24)) {
								change.x += 449538673 * dx;
								change.y += 755162309 * dz;
							}
					// Projectiles and tile graphics in flight stand in the old scene's units, so they end here, as their own steps end them
					// (a region built again at the same base, as a toolkit switch's resync, keeps them).
					if (dx != 0 || dz != 0) {
						for (ObjectHolder holder = (ObjectHolder) objectList.nextNodeO(1562712764); holder != null; holder = (ObjectHolder) objectList.pollCursorJ((byte) 24)) {
							holder.unlinkGuarded(65280);
							holder.source.resetModel(-32996500);
						}
						for (SceneObjectNode node : (Iterable<SceneObjectNode>) graphicsObjects) {
							node.sceneObject.clearModel(-1503809211);
							node.unlink(65280);
						}
					}
					built.handOver(worldView);
					// The menu's tiles stand at the old base (the click adds the view's): it is closed and emptied, as the logout does
					// (at the same base, as a toolkit switch's resync, they stand).
					if (dx != 0 || dz != 0) {
						FrameTimer.reset((byte) 0);
						SlotTable2.flushPendingUpdates(0);
					}
					// The ground-item piles (keyed by absolute tile) go into the new scene as the zone updates place them.
					for (StateHolder pile = (StateHolder) groundItems.getFirstNode((byte) -34); pile != null; pile = (StateHolder) groundItems.nextFromBuckets(-1459746972)) {
						long key = pile.key * 4901443210606152943L;
						SceneCamera.updateSceneTile((int) (key >> 28 & 3L), (int) (key & 16383L) - worldView.base.tileX * -474761043, (int) (key >> 14 & 16383L) - worldView.base.tileY * -1616002341, 893842917);
					}
				}
			}
			// State 0 is also the state a successful login sets (LoginController): past the last stage it is not loading.
			if (state == 0 && StageState.current != ScriptOpcodes2.SEVENTEENTH || state == 5 || state == 6 || state == 13) {
				GameLoader.stepLoadStage();
			} else if (LoginStepHolder.current != null) {
				LoginController.processLoginResponse();
			} else if (PacketUtil.isNotState5(0)) {
				// The login the login screen and the lobby start (LocShape.initLogin: LoginFlow.state 18) steps until it
				// is back at 5; it owns the connection meanwhile, so the game tick does not read or send on it.
				ObjectDefinition4.handleClientState(0);
			} else if (connection != null && connection.getCurrentTarget(0) != null && state != 10 && !regionPending) {
				ConfigDefinition.processGameTick(-1490106213);
				// The lobby's requests (the world list) go out here: the game tick flushes only in 19.
				if (state == 14)
					try {
						connection.flush(447416981);
					} catch (java.io.IOException e) {
						Opcodes.logout(false, (byte) 0);
					}
			}
			// The login screen and the lobby are root interfaces: their hooks and change records run as in the game tick,
			// which returns outside 19.
			if (onInterfaceScreen(462140083 * gameState))
				processInterfaceTick();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.logicTick(" + ')');
		}
	}

	/**
	 * One draw tick. The loading screen draws on its own thread (WidgetRegistry, until the sixteenth stage); the login
	 * screen (states 10 and 4) and the lobby (14 and 7) are root interfaces, drawn by the frame end
	 * ClientOps.resetFrameState; in the game the
	 * world is drawn by the root interface's world-view component (WidgetRenderer, in the frame
	 * end's interface pass), or over the whole canvas while no root interface is open.
	 */
	protected void drawTick(boolean full) {
		try {
			if (full)
				for (int i = 0; i < dirtyFlags.length; i++)
					dirtyFlags[i] = true;
			int state = 462140083 * gameState;
			// The world is drawn once there is a local player, not in the lobby, which keeps the connection open and still
			// has one (reloadScene's stand-in at the login screen, or the last session's).
			if (connection != null && connection.getCurrentTarget(0) != null && LoginStepHolder.current == null && !PacketUtil.isNotState5(0) && GameEngine.pool != null && !regionPending && state != 0 && state != 5 && state != 6 && !onInterfaceScreen(state) && state != 13) {
				fitWindow();
				// The menu is built afresh each frame while it is closed (an open menu keeps the entries it shows and the
				// click handler picks from): emptied, then filled by the world view's picking, which needs the camera the
				// scene pass stores (MatrixUtil.apply; inside a root interface that is the last frame's), at the mouse as of
				// the last swap.
				if (!ClientState.subMenuOpen) {
					ObjectDefinition3.resetState((byte) 0);
					componentOptionsDue = true;
				}
				// The world-view component draws the scene only while this is set (nothing else sets it).
				sceneVisible = true;
				if (-1 == -2038649781 * rootInterface)
					CircularList.renderWorld(0, 0, canvas.getWidth(), canvas.getHeight(), false, 1491582836);
				// Only a mouse over the view the scene pass drew picks the world (buildMenu takes a negative position as
				// 'nothing'; outside the view the ray would still meet the ground). A corner of -1, -1 is the frame end's reset:
				// no scene pass since, so no view.
				int mouseX = ScreenMetrics.input.getX(2030528227), mouseY = ScreenMetrics.input.getY((byte) -52);
				int viewX = mouseX - -327500295 * ClientState.viewportX, viewY = mouseY - 2139726479 * ClientState.viewportY;
				boolean overView = (-327500295 * ClientState.viewportX != -1 || 2139726479 * ClientState.viewportY != -1) && viewX >= 0 && viewY >= 0 && viewX < -2140977165 * ClientState.viewportWidth && viewY < 1831628193 * ClientState.viewportHeight;
				if (!ClientState.subMenuOpen)
					WidgetMenu.buildMenu(ArrayFormatter.toolkit, overView ? mouseX : -1, overView ? mouseY : -1, 0);
				// The minimap picture of the local player's plane, built again when the plane changes or a
				// reset clears MapRenderer.lastRegionId (nothing else builds it; the minimap draws it).
				PipeBuffer.syncSelectedPage(ArrayFormatter.toolkit, 0);
				// The frame's end: camera easing over the frame time, dirty flags saved, the root interface
				// drawn (CharUtil2.resetFlags), cursor, area sounds.
				ModelHolder.updateCameraSmoothing((long) (1270136477 * frameTime));
				showFrame();
			} else if (onInterfaceScreen(state)) {
				// The menu emptied for the components' entries the next walk adds, as in the game (no world to pick); then
				// the frame end of these screens (oo.hp, the game's without camera, view reset and area sounds): the root
				// interface drawn, the menu or hover text, the cursor; then shown. The ticks it hands the interface
				// animations are cleared as the game's frame end clears them.
				fitWindow();
				if (!ClientState.subMenuOpen) {
					ObjectDefinition3.resetState((byte) 0);
					componentOptionsDue = true;
				}
				ClientOps.resetFrameState(0);
				pendingCount = 0;
				showFrame();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.drawTick(" + ')');
		}
	}

	/**
	 * Both frame ends' last step: the open console over the interfaces, then the finished frame shown, as the
	 * loading screen's loop shows its own (WidgetRegistry).
	 */
	static void showFrame() {
		if (ChatHistory.needsRedraw)
			LoginHandler.drawChatOverlay(ArrayFormatter.toolkit, 0);
		try {
			Category.chatLoader.swapBuffers((byte) 40);
		} catch (RenderException renderError) {
			ErrorReporter.logError(renderError.getMessage() + Category.chatLoader.describe(), renderError, -553303720);
			LetterboxRenderer.sendWidgetState(0, true, -1802603992);
		}
	}

	/**
	 * Closes the connections, stops the loaders and saves the changed kept values when the shell shuts down.
	 */
	protected void cleanUp() {
		try {
			enabled = false;
			GameLoader.joinWorkerThreads();
			if (connection != null)
				connection.clearTarget(992656919);
			if (loginConnection != null)
				loginConnection.clearTarget(992656919);
			// The file server connection, the HTTP fallback's two pool threads and the sound back end's two
			// threads would outlive a host's destroy (the own window ends them only through System.exit).
			if (CacheUpdater.menuHandler != null)
				CacheUpdater.menuHandler.flushIfOpen((byte) 0);
			AudioOutput.close((byte) 0);
			// The full-screen frame and its display mode would outlive a host's destroy too, so full screen is exited as resizeGameView exits it.
			if (FullscreenHolder.fullscreen != null) {
				FullscreenManager.exitFullscreen(DataEntry.sharedCache, FullscreenHolder.fullscreen, -288281979);
				FullscreenHolder.fullscreen = null;
			}
			// The game tick saves them at most once a minute and the exit op before System.exit, neither at a window close.
			if (ClientGlobals.stateSync != null && ClientGlobals.stateSync.dirty)
				MiscUtil.showDialog(1504293039);
			// Last, as an applet's sandbox refuses a pool's shutdown (RuntimePermission modifyThread) with a throw.
			if (ToggleState.nodeCache != null)
				ToggleState.nodeCache.shutdownExecutor((short) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.cleanUp(" + ')');
		}
	}

	/**
	 * The settings that apply to a component: the flags its definition gave it.
	 */
	static ModeFlags getWidgetSettings(EntityState component) {
		return component.settings == null ? ModeFlags.EMPTY : component.settings;
	}

	static ModeFlags getComponentSettings(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getEntityFlags(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getModeFlags(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getAccessFlags(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getTargetInfo(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getLayoutInfo(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getWidgetConfig(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getEntityData(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags getInfo(EntityState component) {
		return getWidgetSettings(component);
	}

	static ModeFlags resolveWidget(EntityState component) {
		return getWidgetSettings(component);
	}

	/**
	 * The component a drag is bounded by: its settings give how many levels up it sits (0 for
	 * none), and the parents are followed that far.
	 */
	static EntityState resolveEntity(EntityState component) {
		int depth = getWidgetSettings(component).getLevelBits((byte) 0);
		if (depth == 0)
			return null;
		for (int i = 0; i < depth; i++) {
			component = NamedModule.resolveChild(ParamTypes.groups[component.id * -1261100363 >> 16], component, -2086287525);
			if (component == null)
				return null;
		}
		return component;
	}

	static EntityState findParent(EntityState component) {
		return resolveEntity(component);
	}

	/**
	 * Whether a component is hidden from drawing and input.
	 */
	static boolean isHidden(EntityState component) {
		return component.hidden;
	}

	static boolean isComponentHidden(EntityState component) {
		return isHidden(component);
	}

	/**
	 * The interface input walk, the counterpart of the draw (WidgetRenderer.drawWidgetTree, with the same
	 * positions, clips, scroll offsets and sub-interfaces): for each shown component under parent it queues
	 * the hook scripts the game tick runs (ConfigDefinition.processGameTick): onMouseOver when the mouse comes
	 * inside its clip, onMouseRepeat each tick it is inside, onMouseLeave when it goes out, onClick for a press
	 * of this tick (client.clickQueue; the caller moved the mouse to it) and onScrollWheel for a wheel turn (planeOffset) inside, on mouseEventQueue;
	 * onKey once per key event of the tick (keyCode, keyChar), on keyEventQueue; onTimer each tick, and the varp,
	 * client int and client string hooks on a change their triggers name (queueTransmitHook), on timerEvents (the
	 * inventory and stat hooks have no change record to test). It also records what the drag
	 * step (LandscapeDecoder.handleWalkInput) and the draw read: the dragged component's container bounds
	 * (dragInProgress; the whole view for the root container), the dragged component still shown and its
	 * position (dragSourceActive, dragStartX/Y), and the component under the mouse while it may be dropped
	 * on others (dragTarget). The caller clears those three each tick. No reader fixes the positions of a
	 * mouse event or the wheel amount's field, so they are not set.
	 */
	static final void processRegionUpdate(ScriptContext context, EntityState[] components, int parent, int clipLeft, int clipTop, int clipRight, int clipBottom, int baseX, int baseY, int mouseX, int mouseY) {
		try {
			for (int index = 0; index < components.length; index++) {
				EntityState entity = components[index];
				if (entity == null || -1865964795 * entity.parentId != parent || isHidden(entity))
					continue;
				int x = baseX + entity.x * 615508011;
				int y = baseY + entity.y * -650732191;
				if (entity == draggedComponent) {
					dragSourceActive = true;
					// Its position as the drag step measures it: on the canvas for the root container, else inside the
					// container's scrolled area (the container comes before it in the walk).
					int startX = x;
					int startY = y;
					if (ScriptState.rootComponent == dragContainer) {
						dragInProgress = true;
						dragBoundsX = 0;
						dragBoundsY = 0;
						dragAreaWidth = UiConstants.viewWidth * 1375224419;
						dragAreaHeight = ClientState.viewHeight * 1543051747;
					} else {
						startX += 446963101 * dragContainer.scrollX - 2093746897 * dragBoundsX;
						startY += 123182669 * dragContainer.scrollY - -2034179901 * dragBoundsY;
					}
					if (!dragMoved) {
						dragStartX = startX * -241890741;
						dragStartY = startY * 1553029761;
					}
				}
				if (entity == dragContainer) {
					dragInProgress = true;
					dragBoundsX = x * -128807375;
					dragBoundsY = y * 415027179;
					dragAreaWidth = entity.width * -235687061;
					dragAreaHeight = entity.height * -1095974497;
				}
				for (int i = 0; i < -2096219113 * argCount && entity.onKey != null; i++) {
					ScriptEvent event = new ScriptEvent();
					event.source = entity;
					event.args = entity.onKey;
					event.keyCode = keyEvents[i].readIntAt(-837356942) * 1400430555;
					event.keyChar = keyEvents[i].readCharAt(1343827936) * 144497175;
					keyEventQueue.addLast(event);
				}
				entity.varTransmitCount = queueTransmitHook(entity, entity.onVarTransmit, entity.varTransmitTriggers, entity.varTransmitCount, changedVarps, changedVarpCount * 1071779551);
				entity.varcTransmitCount = queueTransmitHook(entity, entity.onVarcTransmit, entity.varcTransmitTriggers, entity.varcTransmitCount, intChanges, intChangeCount * 67933871);
				entity.varcstrTransmitCount = queueTransmitHook(entity, entity.onVarcstrTransmit, entity.varcstrTransmitTriggers, entity.varcstrTransmitCount, stringChanges, stringChangeCount * -1415276687);
				queueHook(entity, entity.onTimer, timerEvents);
				// The chat hook, when a chat line has come in (Archive.registerWidget's chatUpdateCycle) since the component last
				// looked; the friend-list hook (onFriendTransmit) is read by no decoder and is left unfired.
				if (entity.onChatTransmit != null && entity.updateCycle != chatUpdateCycle)
					queueHook(entity, entity.onChatTransmit, timerEvents);
				entity.updateCycle = chatUpdateCycle;
				int clipX0 = clipLeft;
				int clipY0 = clipTop;
				int clipX1 = clipRight;
				int clipY1 = clipBottom;
				// As the draw: type 2 takes the parent's clip, any other its own rectangle within it (lines one more).
				if (2 != entity.type * 1175734171) {
					int x1 = x + 175886675 * entity.width;
					int y1 = y + entity.height * 1183602217;
					if (1175734171 * entity.type == 9) {
						x1++;
						y1++;
					}
					clipX0 = x > clipLeft ? x : clipLeft;
					clipY0 = y > clipTop ? y : clipTop;
					clipX1 = x1 < clipRight ? x1 : clipRight;
					clipY1 = y1 < clipBottom ? y1 : clipBottom;
				}
				boolean inside = mouseX >= clipX0 && mouseY >= clipY0 && mouseX < clipX1 && mouseY < clipY1;
				// A component that takes the mouse (noClickThrough, as decoded) keeps what lies under it, the ground's walk
				// among them, off the menu: the entries added so far go (the menu emptied as the frame empties it).
				if (inside && componentOptionsDue && entity.noClickThrough)
					ObjectDefinition3.resetState((byte) 0);
				// The component's own menu entries (Definition.addMenuOptions), once on each menu the frame empties.
				if (inside && componentOptionsDue)
					Definition.addMenuOptions(entity, mouseX, mouseY, 0);
				// On the minimap, the walk to the tile under the mouse.
				if (inside && componentOptionsDue && EntityState.contentContainer * -1786826013 == entity.contentType * -1915572913)
					Container2.addMinimapWalk(entity, x, y, mouseX, mouseY, 0);
				// On the world map's overview (1401), once it is drawn, a held button centres the map's view on the point under it.
				if (inside && ScreenMetrics.mouse.isPressed(0) && CollisionCache.loadingStage * 617980751 >= 100 && EntityState.contentMinimap * 827901239 == entity.contentType * -1915572913)
					Base64Util.recomputeCamera(mouseX - x, mouseY - y, 175886675 * entity.width, 1183602217 * entity.height, 0);
				Object[] hook = null;
				if (inside ? mouseOverComponents.add(entity) : mouseOverComponents.remove(entity))
					hook = inside ? entity.onMouseOver : entity.onMouseLeave;
				queueHook(entity, hook, mouseEventQueue);
				if (inside)
					queueHook(entity, entity.onMouseRepeat, mouseEventQueue);
				if (inside && !clickQueue.isEmptyFast())
					queueHook(entity, entity.onClick, mouseEventQueue);
				if (inside && 0 != planeOffset * 1869301301)
					queueHook(entity, entity.onScrollWheel, mouseEventQueue);
				if (inside && draggedComponent != null && entity != draggedComponent && getWidgetSettings(draggedComponent).canDrag(0))
					dragTarget = entity;
				// Only a container's children are walked, and not under an empty clip, as the draw does.
				if (clipX0 >= clipX1 || clipY0 >= clipY1 || 0 != entity.type * 1175734171)
					continue;
				int innerX = x - 446963101 * entity.scrollX;
				int innerY = y - entity.scrollY * 123182669;
				processRegionUpdate(context, components, -1261100363 * entity.id, clipX0, clipY0, clipX1, clipY1, innerX, innerY, mouseX, mouseY);
				if (entity.children != null)
					processRegionUpdate(context, entity.children, -1261100363 * entity.id, clipX0, clipY0, clipX1, clipY1, innerX, innerY, mouseX, mouseY);
				WidgetBase sub = (WidgetBase) spells.findKeyed(entity.id * -1261100363);
				if (sub != null)
					ClientOps2.processRegion(sub, -902148069 * sub.width, clipX0, clipY0, clipX1, clipY1, innerX, innerY, mouseX, mouseY, 1474630517);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.processRegionUpdate(" + ')');
		}
	}

	/**
	 * Queues a component's change hook, when it has one, on timerEvents: the changes from seen (the component's
	 * count) to count are the ring's (PacketQueue.runScriptCommands), and one among its triggers fires it (any
	 * with none; so does a gap above the ring's 32 slots).
	 * Returns the count the component has now seen.
	 */
	static int queueTransmitHook(EntityState entity, Object[] hook, int[] triggers, int seen, int[] changes, int count) {
		if (hook == null || seen >= count)
			return seen;
		boolean fire = triggers == null || count - seen > 32;
		for (int i = seen; !fire && i < count; i++)
			for (int j = 0; j < triggers.length && !fire; j++)
				fire = triggers[j] == changes[i & 31];
		if (fire)
			queueHook(entity, hook, timerEvents);
		return count;
	}

	/** The login screen (10, and 4 while its login runs) and the lobby (14, and 7 while its game login runs). */
	static boolean onInterfaceScreen(int state) {
		return state == 10 || state == 4 || state == 14 || state == 7;
	}

	/**
	 * A resized window is fitted again (ResourceLoader.resizeClient, which only the loading loop calls, each frame;
	 * the frame's resize listener, GameShell.startApplication, only places the canvas again): when the window's inside
	 * is no longer the size last fitted (WindowBounds, which the clamp there keeps at 1 or more), and the new surface is
	 * drawn whole.
	 */
	void fitWindow() {
		java.awt.Container container = getContainer((byte) 0);
		java.awt.Insets insets = container == frame ? frame.getInsets() : new java.awt.Insets(0, 0, 0, 0);
		if (FullscreenHolder.fullscreen == null && (Math.max(1, container.getWidth() - insets.left - insets.right) != 798273183 * WindowBounds.frameWidth || Math.max(1, container.getHeight() - insets.top - insets.bottom) != -1791644063 * WindowBounds.frameHeight)) {
			ResourceLoader.resizeClient(0);
			java.util.Arrays.fill(dirtyFlags, true);
		}
	}

	/**
	 * The interface part of the game tick (ConfigDefinition.processGameTick), in its order, for the login screen and
	 * the lobby: the sound steps, the change records, the animation tick, the per-tick clears, the input walk, the
	 * three hook queues with the same stale component test, the drag step and the menu click (a component op runs its
	 * onOp hook and sends nothing outside states 0, 14 and 19: SceneBuilder.handleObjectAction). The packets, the
	 * world, the actors and the layout packet are the game's.
	 */
	static void processInterfaceTick() {
		AudioSystem.update((byte) 107);
		MusicPlayer.update((byte) 5);
		PacketQueue.runScriptCommands(1855254335);
		AudioSystem.tick(1265149208);
		pendingCount -= 1111233627;
		hoverTarget = null;
		hoverChanged = false;
		menuChanged = false;
		MouseState.draggedComponent = null;
		Tooltip.set(null, -1, -1, -240394286);
		if (!ClientState.subMenuOpen)
			menuTarget = -1031277583;
		ReadUtils.updateViewport(-1935632307);
		for (LinkedQueue queue : new LinkedQueue[] { mouseEventQueue, keyEventQueue, timerEvents })
			for (ScriptEvent event; (event = (ScriptEvent) queue.removeHead(1344981339)) != null; ) {
				EntityState component = event.source;
				if (-1110741519 * component.childIndex >= 0) {
					EntityState parent = ParamUtil.lookupEntry(-1865964795 * component.parentId, -1222270043);
					if (null == parent || parent.children == null || -1110741519 * component.childIndex >= parent.children.length || parent.children[-1110741519 * component.childIndex] != component)
						continue;
				}
				ScriptRunner.run(event, (byte) 0);
			}
		if (null == MouseState.draggedComponent)
			dragCount = 0;
		if (null != draggedComponent)
			LandscapeDecoder.handleWalkInput(1852483353);
		InputMode.processClick((byte) 21);
	}

	/** Queues a component's hook, when it has one, on queue for the game tick. */
	static void queueHook(EntityState entity, Object[] hook, LinkedQueue queue) {
		if (hook == null)
			return;
		ScriptEvent event = new ScriptEvent();
		event.source = entity;
		event.args = hook;
		queue.addLast(event);
	}

	/**
	 * Clips to the given region of the world view and places the location paths (overlays) whose
	 * models load, as the scene pass does; a path already placed there is skipped. Then draws the click cross.
	 */
	static void drawRegionOverlay(int x, int y, int width, int height, byte guard) {
		try {
			if (overlays == null)
				return;
			ArrayFormatter.toolkit.setClip(x, y, x + width, y + height);
			for (int i = 0; i < overlays.length; ++i) {
				if (null != overlays[i] && !overlays[i].isLoaded(865422696) && overlays[i].loadModelChecked(ArrayFormatter.toolkit, -2055360783))
					overlays[i].loadIntoScene(scene.getMap(-1892289862), (byte) 81);
			}
			// The click cross (clickType 1 a tile target, 2 an entity target) centred on the click, its frame
			// by its timer (0 to 400): the "cross" group's frames, the first half for a tile, the second for an entity.
			if (0 != 1522625817 * clickType) {
				int half = ActionType.handlers.length / 2;
				Sprite2 cross = ActionType.handlers[(1522625817 * clickType - 1) * half + 127946709 * clickState * half / 400];
				cross.drawAt(1214338323 * clickX - cross.width() / 2, -69775163 * clickY - cross.height() / 2);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.drawRegionOverlay(" + ')');
		}
	}

	/**
	 * The world view's step before it draws the scene (CircularList.renderWorld): the players and npcs
	 * in view go into the scene as dynamic entities at their tiles (entityList, 5025 slots), which
	 * SceneRegion.commitFrame takes off again once the scene is drawn.
	 */
	static void addActorsToScene() {
		try {
			SceneRegion region = scene.getEntityLayer(-1892289862);
			for (int i = 0; i < PlayerSync.activeCount * -1715388939; i++) {
				NpcEntity player = players[PlayerSync.activeIndices[i]];
				if (player != null && player.visible)
					region.add(player, true, 16711935);
			}
			for (int i = 0; i < -54196387 * npcCount; i++) {
				ReferenceNode npc = (ReferenceNode) npcTable.findKeyed(npcIndices[i]);
				if (npc != null && ((Actor2) npc.value).visible)
					region.add((Actor2) npc.value, true, 16711935);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "client.addActorsToScene(" + ')');
		}
	}

    static void runOpcode1146(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "client.c1146(" + ')');
        }
    }
}
