package unnamed;

/**
 * The client's view of the loaded world: the scene region, its base tile, its size in tiles, the tile flags,
 * the collision map, the loc types and map elements used to draw it, and the current input mode.
 */
public class WorldView {
	/**
	 * The client's world view: every WorldView static of client starts out pointing at it. The job
	 * queue loads regions into a loader of its own (JobQueue.sink), which hands each to it (MapRegionLoader.handOver).
	 */
	static final MapRegionLoader instance = new MapRegionLoader(true);

	SceneRegion scene;
	/** While no region is in hand, an empty one at tile 0, which the login's player list places the local player against. */
	Coordinate2 base = new Coordinate2(0, 0, 0);
	int sizeX;
	int sizeY;
	byte[][][] tileFlags;
	CollisionMap collisionMap = new CollisionMap(4, 0, 0);
	TextureStore locTypes;
	LocationList mapElements;
	InputMode mode;
	int pitch;
	int yaw;
	boolean active;
	/** Time of the last requested update, stored multiplied (written as {@code time * -7733257643376088639L}). */
	public long lastUpdateTime;
	public boolean updatePending;

	public SceneRegion getScene(int guard) {
		return this.scene;
	}

	public SceneRegion getRegion(int guard) {
		return this.scene;
	}

	public SceneRegion getSceneRegion(int guard) {
		return this.scene;
	}

	public SceneRegion getSceneData(int guard) {
		return this.scene;
	}

	public SceneRegion getPlayerContext(int guard) {
		return this.scene;
	}

	public SceneRegion getNpcDefinition(int guard) {
		return this.scene;
	}

	public SceneRegion getLevel(int guard) {
		return this.scene;
	}

	public SceneRegion getPlane(int guard) {
		return this.scene;
	}

	public SceneRegion current(int guard) {
		return this.scene;
	}

	public SceneRegion getState(int guard) {
		return this.scene;
	}

	/** Whether the view is active (SceneState.ACTIVE) or not (SceneState.INACTIVE); see setActive. */
	public SceneState getState(short guard) {
		return this.active ? SceneState.ACTIVE : SceneState.INACTIVE;
	}

	/** The scene under the names the map drawing, scenery and scene-node code use (guard -1892289862, as getScene). */
	public SceneRegion getWidget(int guard) {
		return this.scene;
	}

	public SceneRegion getMap(int guard) {
		return this.scene;
	}

	public SceneRegion getRenderer(int guard) {
		return this.scene;
	}

	/** The scene under the name the loader stages hand to SceneRenderer2.initLoadersB (as getActive). */
	public SceneRegion getResources(int guard) {
		return this.scene;
	}

	public SceneRegion getActive(int guard) {
		return this.scene;
	}

	/** The scene as the animated objects and the moving entities are placed in it (SceneRegion.placeTileEntity). */
	public SceneRegion active(int guard) {
		return this.scene;
	}

	public SceneRegion getEntityLayer(int guard) {
		return this.scene;
	}

	/** The loaded region, as getScene (the game tick reads it under this name, same guard). */
	public SceneRegion getFocus(int guard) {
		return this.scene;
	}

	public Coordinate2 getBase(int guard) {
		return this.base;
	}

	public Coordinate2 getBaseCoordinate(int guard) {
		return this.base;
	}

	public Coordinate2 getBaseCoord(int guard) {
		return this.base;
	}

	public Coordinate2 getBaseTile(int guard) {
		return this.base;
	}

	public Coordinate2 getLocalCoords(int guard) {
		return this.base;
	}

	public Coordinate2 getOrigin(int guard) {
		return this.base;
	}

	public Coordinate2 getCoordinate(int guard) {
		return this.base;
	}

	public Coordinate2 getCoordinate2(int guard) {
		return this.base;
	}

	public Coordinate2 getMapBase(int guard) {
		return this.base;
	}

	public Coordinate2 getWorldBounds(int guard) {
		return this.base;
	}

	public Coordinate2 getTile(int guard) {
		return this.base;
	}

	public int getSizeX(int guard) {
		return this.sizeX;
	}

	public int getWidth(int guard) {
		return this.sizeX;
	}

	public int width(int guard) {
		return this.sizeX;
	}

	public int getSizeY(int guard) {
		return this.sizeY;
	}

	public int getSizeZ(int guard) {
		return this.sizeY;
	}

	public int getHeight(int guard) {
		return this.sizeY;
	}

	public int height(int guard) {
		return this.sizeY;
	}

	public int getLength(int guard) {
		return this.sizeY;
	}

	/** The collision map, whose flags tell bridges (isBridge) apart; getTileData is the draw's own per-tile marker array. */
	public CollisionMap getTileFlags(int guard) {
		return this.collisionMap;
	}

	public byte[][][] getTileData(int guard) {
		return this.tileFlags;
	}

	public void setTileFlags(byte[][][] flags, byte guard) {
		this.tileFlags = flags;
	}

	/** The level's block heights of the map squares' opcode 129 (LandscapeDecoder's tileShading), or null where none came. */
	public byte[][] getHeightMap(int level, byte guard) {
		try {
			if (this.mapData == null || this.mapData.tileShading == null || level < 0 || level >= this.mapData.tileShading.length) {
				return null;
			}
			return this.mapData.tileShading[level];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WorldView.getHeightMap(" + ')');
		}
	}

	/** Same as getCollisionMap: the map that tells which tiles lie inside a bridge. */
	public CollisionMap isInside(int guard) {
		return this.collisionMap;
	}

	public CollisionMap getCollisionMap(int guard) {
		return this.collisionMap;
	}

	public CollisionMap getCollision(int guard) {
		return this.collisionMap;
	}

	/** Same as getLocTypes (the shared cache reset of SceneRenderer). */
	public TextureStore getLoader(int guard) {
		return this.locTypes;
	}

	/** Same as getLocTypes (the loc-type params op of RenderSettings). */
	public TextureStore get(int guard) {
		return this.locTypes;
	}

	public TextureStore getLocTypes(int guard) {
		return this.locTypes;
	}

	/** Same as getLocTypes. */
	public TextureStore locTypes(int guard) {
		return this.locTypes;
	}

	/** Same as getLocTypes (same guard; the zone update OP_CONFIG_UPDATE of BufferedFile looks a loc type up through it). */
	public TextureStore getEntities(int guard) {
		return this.locTypes;
	}

	public LocationList getMapElements(int guard) {
		return this.mapElements;
	}

	public LocationList getLocations(int guard) {
		return this.mapElements;
	}

	public InputMode getMode(short guard) {
		return this.mode;
	}

	/** Takes a message's mode without a region (the cutscene's); the region in hand stays. */
	public void perform(ServerMessage message, byte guard) {
		try {
			this.mode = message.type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WorldView.perform(" + ')');
		}
	}

	public int getPitch(int guard) {
		return this.pitch;
	}

	public int getYaw(byte guard) {
		return this.yaw;
	}

	public void setActive(boolean active, int guard) {
		this.active = active;
	}

	/** The decoder that fills the region's scene, heights and flags from map squares (see loadRegion). */
	LandscapeDecoder mapData;

	public MapLoader getMapData(int guard) {
		return this.mapData;
	}

	/** As getMapData: the decoder whose tile heights a scripted camera rests on (EntityDefinition2). */
	public MapLoader getCameraState(int guard) {
		return this.mapData;
	}

	/** As getTileFlags: the collision map a scripted camera is given with the heights (EntityDefinition2). */
	public CollisionMap getSceneParam(int guard) {
		return this.collisionMap;
	}

	/** The region's landscape decoder, which also places and removes single locs. */
	public LandscapeDecoder getSceneLink(int guard) {
		return this.mapData;
	}

	/** The loc type store the loader stage hands over (see CodeKey); regions are decoded with it. */
	TextureStore textureStore;

	public void setTextureStore(TextureStore store, int guard) {
		this.textureStore = store;
		// The same store under the name the map drawing and the settings read it by (getLocTypes).
		this.locTypes = store;
	}

	/**
	 * The tint the tinted locs of the region take (SceneObject4, SceneObject5, ModelTile). No
	 * code of the client sets one, so it stays the empty tint (amount 0), which leaves a model as
	 * it is.
	 */
	final Mapper tint = new Mapper();

	public Mapper getTint(int guard) {
		return this.tint;
	}

	public TextureStore getTextureStore(int guard) {
		return this.textureStore;
	}

	/**
	 * Sets up an empty region of sizeX by sizeY tiles from base on four planes: a scene region of
	 * 512-unit tiles (shift 9) drawn border tiles around the camera, a collision map, the tile
	 * markers of its own that the roof pass writes (EntryTable) and the draw compares with its frame
	 * mode, the landscape decoder (all planes, high detail) and a ground per plane over its tile
	 * heights.
	 * Whatever was loaded before is dropped first.
	 */
	public void loadRegion(GfxContext gfx, Coordinate2 base, int sizeX, int sizeY, int border, int guard) {
		try {
			this.clear(guard);
			// The last region's loc sound sources go before this one's are placed; the npc and player ones stay with their actors.
			RenderBase.clearPendingNodes(false, -827183212);
			this.base = base;
			this.sizeX = sizeX;
			this.sizeY = sizeY;
			this.scene = new SceneRegion(gfx, 9, 4, sizeX, sizeY, border, true, true);
			this.collisionMap = new CollisionMap(4, sizeX, sizeY);
			this.tileFlags = new byte[4][sizeX][sizeY];
			// A region's environments start in a Scene of their own (the last region's, handed on or not, keeps its chunks).
			this.lighting = null;
			this.mapData = new LandscapeDecoder(this.scene, this.textureStore, sizeX, sizeY, 4, true, this.collisionMap, this.getLighting((byte) 0));
			for (int plane = 0; plane < 4; plane++) {
				this.scene.setHeightMap(plane, gfx.createRaster(sizeX, sizeY, this.mapData.tileHeights[plane], null, 893842917 * this.scene.blockSize, 0, 0), guard);
			}
			// The alternate set's one plane, which the culling passes take as the lowest ground: plane 0's heights (nothing gives it others).
			this.scene.altHeightMaps[0] = gfx.createRaster(sizeX, sizeY, this.mapData.tileHeights[0], null, 893842917 * this.scene.blockSize, 0, 0);
			// The actors and scene objects reach the tiles and heights of the loaded region here.
			ShadedDrawHelper.tiles = this.scene.tiles;
			ShadedDrawHelper.grids = this.scene.heightMaps;
			ShadedDrawHelper.mirroredGrids = ShadedDrawHelper.altKeys = this.scene.altHeightMaps;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WorldView.loadRegion(" + ')');
		}
	}

	/** Drops the loaded region: scene, tile flags, collision (the empty map again), map elements and decoder. */
	public void clear(int guard) {
		this.scene = null;
		this.tileFlags = null;
		this.collisionMap = new CollisionMap(4, 0, 0);
		this.mapElements = null;
		this.mapData = null;
	}

	/** The view's environment light (Scene), one grid cell per 8x8 tiles; see getLighting. */
	Scene lighting;

	/**
	 * The view's environment light. It is built on first use and again when the toolkit or the
	 * region size changed, since it draws through the toolkit and its grid covers the region.
	 */
	public Scene getLighting(byte guard) {
		int cellsX = Math.max(1, this.sizeX >> 3);
		int cellsY = Math.max(1, this.sizeY >> 3);
		if (this.lighting == null || this.lighting.renderer != ArrayFormatter.toolkit || this.lighting.tiles.length != cellsX || this.lighting.tiles[0].length != cellsY) {
			this.lighting = new Scene(ArrayFormatter.toolkit, Scene.sharedSpriteStore, cellsX, cellsY);
		}
		return this.lighting;
	}

	/**
	 * Added to the brightness factor the view's environment light draws with (Scene: 0.7 +
	 * brightness level * 0.1 + this offset). Own: nothing in the code sets a view's offset, so it
	 * stays 0 and the brightness setting alone decides.
	 */
	float lightOffset;

	public float getLightOffset(int guard) {
		return this.lightOffset;
	}

	/** The light the minimap is drawn under (MapRenderer), as getLighting. */
	public Scene getMapFunctions(byte guard) {
		return this.getLighting(guard);
	}

	/** The environment the game tick steps (ConfigDefinition's tick: process), as getLighting. */
	public Scene getController(byte guard) {
		return this.getLighting(guard);
	}

	/** The environment the 3D view is drawn under (CircularList's scene pass), as getLighting. */
	public Scene getEnvironment(byte guard) {
		return this.getLighting(guard);
	}

	/** Resets the view's state: inactive, no pending update (the mode stays with the region, which a reconnect keeps). */
	public void reset(int guard) {
		this.active = false;
		this.updatePending = false;
	}

	/** Clears the region and goes back to the empty one at tile 0 (the loc types stay: only the loader stage hands them). */
	public void release(byte guard) {
		this.clear(guard);
		this.base = new Coordinate2(0, 0, 0);
		this.sizeX = 0;
		this.sizeY = 0;
	}

	/** Clears a pending update request. */
	public void resetState(byte guard) {
		this.updatePending = false;
		this.lastUpdateTime = 0L;
	}

	/** Requests an update of the view, stamped with the current time. */
	public void refresh(int guard) {
		this.lastUpdateTime = MonotonicClock.nextMonotonicTime((byte) -48) * -7733257643376088639L;
		this.updatePending = true;
	}

	/**
	 * After a toolkit switch (ToggleState4.reconnectSession), whose SessionUtil.clearSession dropped the region: the
	 * job queue's resync (MapRegionLoader.syncFromClient) sets it up again for the new toolkit and the client's tick
	 * hands it over, as at login; with no region in hand, the empty one at tile 0 comes back.
	 */
	public void rebuild(int guard) {
		this.refresh(guard);
		if (this.sizeX == 0) {
			this.release((byte) 0);
		} else {
			Category2.cache.enqueue(new ServerMessage(InputMode.noneIdle, null), (short) -11348);
			client.regionPending = true;
		}
	}

	public void applyMode(int guard) {
		this.refresh(guard);
	}

	public void syncFromClient(int guard) {
		this.refresh(guard);
	}

	// Other names for the view and for its update request.
	public WorldView getState(byte guard) {
		return this;
	}

	public WorldView current(byte guard) {
		return this;
	}

	public WorldView get(byte guard) {
		return this;
	}

	public WorldView getRenderer(byte guard) {
		return this;
	}

	public void apply(int guard) {
		this.refresh(guard);
	}

	public void flush(int guard) {
		this.refresh(guard);
	}

	public void invalidate(int guard) {
		this.refresh(guard);
	}
}
