/*
 * Shows a world map. It loads a map area in stages spread over repeated calls
 * (updateLoadingStage), decodes the area's 64 x 64-tile squares into colours, and draws them
 * zoomed in the main view and, fitted whole, in an overview that outlines the main view. Targets
 * built from the area's static elements are placed on screen each frame. Each is drawn with its
 * shape, icon and label, or as an arrow pinned to the view edge when it falls outside. Each
 * frame's hit regions are then tested against the pointer by the per-frame update
 * (snapCameraXAltB). All state is static and shared: currentLoc and loadingStage drive the load,
 * Widget2.count and ViewState.originY hold the camera centre, zoom eases toward lodScale, and
 * targetX/targetY hold a pan goal; selectArea resets the load so the next update starts over.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fields and methods used here without a declaration, such as cameraX, mapWidth, zoom, screenLeft,
 * worldMinX and setViewport, come from SceneRenderer2 or its supertypes. Every member is static,
 * and the constructor throws, so no instance is ever made.
 */
public class CollisionCache extends SceneRenderer2 {
	/**
	 * Returns the area being shown, or null before one is selected or after a reset has dropped
	 * it.
	 */
	public static ModelGroup getActiveScene() {
		return currentLoc;
	}

	/**
	 * Forgets the shown area and the active group and empties both hide tables that
	 * isObjectVisible consults. It also clears the 3 x 5 tile font grid, so the last loading step
	 * has to load every cell again.
	 */
	static void resetScene() {
		SceneHelper.resetWorldState(-1219608499);
		currentLoc = null;
		PingQueue.activeGroup = null;
		spriteCache.clear();
		modelCache.clear();

		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				tileSprites[row][col] = null;
				tileModels[row][col] = null;
			}
		}

	}

	/**
	 * Does the same as resetScene.
	 */
	static void resetSceneAlt() {
		SceneHelper.resetWorldState(-1219608499);
		currentLoc = null;
		PingQueue.activeGroup = null;
		spriteCache.clear();
		modelCache.clear();

		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				tileSprites[row][col] = null;
				tileModels[row][col] = null;
			}
		}

	}

	// Advances the map loading state by one step per call.
	static final void updateLoadingStage(GfxContext scene, RenderPass fontSet) {
		// The stage is compared, after a fixed multiplier, against 100 (done), below 10 (waiting
		// for the area group), 10 (layout), 20 (squares), 60 (static elements) and 70 or more
		// (tile fonts). At 100, or with no area selected, a call does nothing at all.
		if (loadingStage * 617980751 == 100) {
			return;
		}

		if (currentLoc == null) {
			return;
		}

		MonotonicClock.nextMonotonicTime((byte)-96);
		MonotonicClock.nextMonotonicTime((byte)8);
		// Each call made while waiting requests the 15 tile groups again from both stores, so
		// those downloads run while the area group itself is still arriving.
		if (loadingStage * 617980751 < 10) {
			for (int row = 0; row < tileSprites.length; ++row) {
				for (int col = 0; col < tileSprites[row].length; ++col) {
					SpriteFactory.sharedCache.requestGroup(Constants.tileGroupNames[row][col], 356824872);
					Variable.sharedStore.requestGroup(Constants.tileGroupNames[row][col], 2008916911);
				}
			}

			// Until the area's group is ready, the stage is set from the group's load percent
			// divided by 10 and the call ends. The progress bar therefore follows the download,
			// and the next call checks again.
			if (!archive.isGroupReadyByName(currentLoc.label, (byte)-31)) {
				loadingStage = archive.getLoadPercentOf(currentLoc.label, -407729298) / 10 * 1747030959;
				return;
			}

			// The layout test below is a separate if, not an else-if, so it is checked in this
			// same call right after this assignment.
			loadingStage = 290440406;
		}

		if (10 == 617980751 * loadingStage) {
			// The origin and the far bounds are rounded down to a multiple of 64 tiles, and the
			// width and height add 64 so the last square is covered. With an origin x of 3210 and
			// a far x of 3300, cameraX is 3200 and mapWidth is 3264 - 3200 + 64 = 128, which is
			// two squares.
			cameraX = currentLoc.maxPriority * 856049485 >> 6 << 6;
			cameraY = currentLoc.minHeight * -61463781 >> 6 << 6;
			mapWidth = (currentLoc.maxExtent * 1682808453 >> 6 << 6) - cameraX + 64;
			mapHeight = (-521488865 * currentLoc.minExtent >> 6 << 6) - cameraY + 64;
			int[] coords = new int[3];
			int x = -1;
			int y = -1;
			Coordinate pos = GameEngine.pool.getTransform().state;
			Coordinate2 bounds = client.mapOrigin.getTile(1877690028);
			// Position x and z (depth) are shifted right by 9 (divided by 512, rounding down) before the
			// tile origin is added. coords[1] and coords[2] are used only when applyWithOffset
			// returns true; otherwise x and y stay -1, which fails the in-map test below.
			if (currentLoc.applyWithOffset(GameEngine.pool.plane, ((int)pos.x >> 9) + bounds.tileX * -474761043, ((int)pos.z >> 9) + bounds.tileY * -1616002341, coords, -1915553158)) {
				x = coords[1] - cameraX;
				y = coords[2] - cameraY;
			}

			// The start position is chosen in order. First is the player's position, jittered,
			// when it lies inside the area and no move is pending. Next is the pending move
			// target, when both its coordinates are set. Otherwise the area's base position is
			// used.
			if (!pendingMoveFlag && x >= 0 && x < mapWidth && y >= 0 && y < mapHeight) {
				// (int)(Math.random() * 10) yields 0 to 9, so each axis is offset by -5 to +4.
				int jx = x + ((int)(Math.random() * 10.0D) - 5);
				int jy = y + ((int)(Math.random() * 10.0D) - 5);
				Widget2.count = jx * -1122671475;
				ViewState.originY = jy * 1394398829;
			}
			else if (-1 != pendingMoveX * 1379188241 && -713760997 * pendingMoveY != -1) {
				currentLoc.applyCheck(1379188241 * pendingMoveX, -713760997 * pendingMoveY, coords, 124089306);
				if (null != coords) {
					Widget2.count = (coords[1] - cameraX) * -1122671475;
					ViewState.originY = (coords[2] - cameraY) * 1394398829;
				}

				// The pending move is used only once. It is reset to the values the static block
				// starts with, so later loads fall through to the other cases.
				pendingMoveY = 421240045;
				pendingMoveX = 320998671;
				pendingMoveFlag = false;
			}
			else {
				// baseX holds both coordinates: the bits from 14 up give x and the low 14 bits
				// give y, each masked to 0 to 16383.
				currentLoc.applyCheck(757790899 * currentLoc.baseX >> 14 & 16383, 16383 & 757790899 * currentLoc.baseX, coords, 1466759857);
				Widget2.count = (coords[1] - cameraX) * -1122671475;
				ViewState.originY = (coords[2] - cameraY) * 1394398829;
			}

			// The area's flagCount picks the starting scale from the same table as
			// setScaleFromLevel: 25, 37, 50, 75, 100 and 200 give 2, 3, 4, 6, 8 and 16, and any
			// other value gives 8. zoom and lodScale are set together, so no easing follows.
			if (currentLoc.flagCount * 152910339 == 25) {
				zoom = 2.0F;
				lodScale = 2.0F;
			}
			else if (37 == 152910339 * currentLoc.flagCount) {
				zoom = lodScale = 3.0F;
			}
			else if (currentLoc.flagCount * 152910339 == 50) {
				lodScale = 4.0F;
				zoom = 4.0F;
			}
			else if (75 == currentLoc.flagCount * 152910339) {
				lodScale = 6.0F;
				zoom = 6.0F;
			}
			else if (100 == currentLoc.flagCount * 152910339) {
				zoom = lodScale = 8.0F;
			}
			else if (200 == 152910339 * currentLoc.flagCount) {
				lodScale = zoom = 16.0F;
			}
			else {
				lodScale = 8.0F;
				zoom = 8.0F;
			}

			// shadowAlpha is the pixel size of one tile in the main view; a zoom of 8 gives 4.
			shadowAlpha = (int)zoom >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-40);
			// The order matters. The camera is clamped to the new bounds first. The targets are
			// emptied before the static elements step refills them. The hit regions get a fresh
			// list, which drawMarkers drains each frame.
			clampCameraPosition();
			initStaticElements();
			ControlBase.hitRegions = new NodeList();
			// jitterX moves by -2 to +2 per load and is held within -8 to 8; jitterY moves the
			// same way within -16 to 16. drawSceneView receives jitterX >> 2 << 10 as the hue
			// offset and jitterY >> 1 as the lightness offset. So jitterX 5 gives 1024, jitterX -8
			// gives -2048, and jitterY -16 gives -8.
			jitterX += (int)(Math.random() * 5.0D) - 2;
			if (jitterX < -8) {
				jitterX = -8;
			}

			if (jitterX > 8) {
				jitterX = 8;
			}

			CollisionCache.jitterY += (int)(Math.random() * 5.0D) - 2;
			if (CollisionCache.jitterY < -16) {
				CollisionCache.jitterY = -16;
			}

			if (CollisionCache.jitterY > 16) {
				CollisionCache.jitterY = 16;
			}

			drawSceneView(fontSet, jitterX >> 2 << 10, CollisionCache.jitterY >> 1);
			// The caches are enlarged here for the shown map, and resetWorldState shrinks them
			// again.
			kitLoader.initCaches(1024, 256, (byte)83);
			modelLoader.setCacheSizes(256, 256, -267391760);
			CollisionCache.objLoader.setCacheSize(4096, -1763175931);
			TextureState.cache.setCacheSize(256, 348978780);
			loadingStage = 580880812;
		}
		else if (617980751 * loadingStage == 20) {
			// ready is set by refreshActiveScene and cleared by showArea. With ready set,
			// tryLoadScene decodes a few squares per call, and the stage moves on only once it
			// returns true. Without it, every square is decoded in this call and the stage moves
			// on regardless; ObjectDefinition.pingConnections is called before and after, and
			// Flag.resetState after.
			if (ready) {
				if (tryLoadScene(scene, jitterX, CollisionCache.jitterY, ready)) {
					loadingStage = 1742642436;
				}
			}
			else {
				ObjectDefinition.pingConnections(true, -1740246526);
				tryLoadScene(scene, jitterX, CollisionCache.jitterY, ready);
				loadingStage = 1742642436;
				ObjectDefinition.pingConnections(true, -1706009329);
				Flag.resetState(850309230);
			}
		}
		else if (loadingStage * 617980751 == 60) {
			// If the archive does not know the '_staticelements' group, the element list is empty.
			// If it knows the group but the group is still downloading, the call ends and this
			// step repeats until the group arrives.
			if (archive.isGroupKnown(currentLoc.label + "_staticelements")) {
				if (!archive.isGroupReadyByName(currentLoc.label + "_staticelements", (byte)-109)) {
					return;
				}

				pendingSpawns = ShapeSolver.loadNamedGroup(archive, currentLoc.label + "_staticelements", client.fullDetail, (byte)-90);
			}
			else {
				pendingSpawns = new LocationList(0);
			}

			// loadStaticElements needs both pendingSpawns and the area origin set by the layout
			// step.
			loadStaticElements();
			loadingStage = 2033082842;
			ObjectDefinition.pingConnections(true, -1768694173);
			Flag.resetState(53813813);
		}
		else if (617980751 * loadingStage >= 70) {
			// Cells already filled are skipped, so after an early return the next call resumes at
			// the first missing cell. Each newly loaded cell advances the stage, which moves the
			// progress bar.
			for (int row = 0; row < 3; ++row) {
				for (int col = 0; col < 5; ++col) {
					if (tileSprites[row][col] == null || null == tileModels[row][col]) {
						tileSprites[row][col] = (RenderPass)FontKeys.sharedCache.loadFont(client.fontArchive, Constants.tileGroupNames[row][col], true, true, -2024798176);
						tileModels[row][col] = SpriteCache2.loadMetrics(Variable.sharedStore, Constants.tileGroupNames[row][col], -703549924);
						// If a font or its metrics is not yet available, the call ends. Only the
						// cells already loaded in this or earlier calls have advanced the stage.
						if (tileSprites[row][col] == null || tileModels[row][col] == null) {
							return;
						}

						loadingStage += -800905378;
					}
				}
			}

			// All 15 cells are present, so the stage is set one last time and a garbage collection
			// is requested after the large load.
			loadingStage = -1390563236;
			System.gc();
		}

	}

	/**
	 * Runs the same stages in the same order as updateLoadingStage.
	 */
	static final void updateLoadingStageB(GfxContext scene, RenderPass fontSet) {
		if (loadingStage * 617980751 == 100) {
			return;
		}

		if (currentLoc == null) {
			return;
		}

		MonotonicClock.nextMonotonicTime((byte)-1);
		MonotonicClock.nextMonotonicTime((byte)-75);
		if (loadingStage * 617980751 < 10) {
			for (int row = 0; row < tileSprites.length; ++row) {
				for (int col = 0; col < tileSprites[row].length; ++col) {
					SpriteFactory.sharedCache.requestGroup(Constants.tileGroupNames[row][col], -278248363);
					Variable.sharedStore.requestGroup(Constants.tileGroupNames[row][col], 94626328);
				}
			}

			if (!archive.isGroupReadyByName(currentLoc.label, (byte)-123)) {
				loadingStage = archive.getLoadPercentOf(currentLoc.label, -407729298) / 10 * 1747030959;
				return;
			}

			loadingStage = 290440406;
		}

		if (10 == 617980751 * loadingStage) {
			cameraX = currentLoc.maxPriority * 856049485 >> 6 << 6;
			cameraY = currentLoc.minHeight * -61463781 >> 6 << 6;
			mapWidth = (currentLoc.maxExtent * 1682808453 >> 6 << 6) - cameraX + 64;
			mapHeight = (-521488865 * currentLoc.minExtent >> 6 << 6) - cameraY + 64;
			int[] coords = new int[3];
			int x = -1;
			int y = -1;
			Coordinate pos = GameEngine.pool.getTransform().state;
			Coordinate2 bounds = client.mapOrigin.getTile(1877690028);
			if (currentLoc.applyWithOffset(GameEngine.pool.plane, ((int)pos.x >> 9) + bounds.tileX * -474761043, ((int)pos.z >> 9) + bounds.tileY * -1616002341, coords, -2133389373)) {
				x = coords[1] - cameraX;
				y = coords[2] - cameraY;
			}

			if (!pendingMoveFlag && x >= 0 && x < mapWidth && y >= 0 && y < mapHeight) {
				int jx = x + ((int)(Math.random() * 10.0D) - 5);
				int jy = y + ((int)(Math.random() * 10.0D) - 5);
				Widget2.count = jx * -1122671475;
				ViewState.originY = jy * 1394398829;
			}
			else if (-1 != pendingMoveX * 1379188241 && -713760997 * pendingMoveY != -1) {
				currentLoc.applyCheck(1379188241 * pendingMoveX, -713760997 * pendingMoveY, coords, -356005734);
				if (null != coords) {
					Widget2.count = (coords[1] - cameraX) * -1122671475;
					ViewState.originY = (coords[2] - cameraY) * 1394398829;
				}

				pendingMoveY = 421240045;
				pendingMoveX = 320998671;
				pendingMoveFlag = false;
			}
			else {
				currentLoc.applyCheck(757790899 * currentLoc.baseX >> 14 & 16383, 16383 & 757790899 * currentLoc.baseX, coords, 92125849);
				Widget2.count = (coords[1] - cameraX) * -1122671475;
				ViewState.originY = (coords[2] - cameraY) * 1394398829;
			}

			if (currentLoc.flagCount * 152910339 == 25) {
				zoom = 2.0F;
				lodScale = 2.0F;
			}
			else if (37 == 152910339 * currentLoc.flagCount) {
				zoom = lodScale = 3.0F;
			}
			else if (currentLoc.flagCount * 152910339 == 50) {
				lodScale = 4.0F;
				zoom = 4.0F;
			}
			else if (75 == currentLoc.flagCount * 152910339) {
				lodScale = 6.0F;
				zoom = 6.0F;
			}
			else if (100 == currentLoc.flagCount * 152910339) {
				zoom = lodScale = 8.0F;
			}
			else if (200 == 152910339 * currentLoc.flagCount) {
				lodScale = zoom = 16.0F;
			}
			else {
				lodScale = 8.0F;
				zoom = 8.0F;
			}

			shadowAlpha = (int)zoom >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-80);
			clampCameraPosition();
			initStaticElements();
			ControlBase.hitRegions = new NodeList();
			jitterX += (int)(Math.random() * 5.0D) - 2;
			if (jitterX < -8) {
				jitterX = -8;
			}

			if (jitterX > 8) {
				jitterX = 8;
			}

			CollisionCache.jitterY += (int)(Math.random() * 5.0D) - 2;
			if (CollisionCache.jitterY < -16) {
				CollisionCache.jitterY = -16;
			}

			if (CollisionCache.jitterY > 16) {
				CollisionCache.jitterY = 16;
			}

			drawSceneView(fontSet, jitterX >> 2 << 10, CollisionCache.jitterY >> 1);
			kitLoader.initCaches(1024, 256, (byte)65);
			modelLoader.setCacheSizes(256, 256, 376078879);
			CollisionCache.objLoader.setCacheSize(4096, -1763175931);
			TextureState.cache.setCacheSize(256, 299711232);
			loadingStage = 580880812;
		}
		else if (617980751 * loadingStage == 20) {
			if (ready) {
				if (tryLoadScene(scene, jitterX, CollisionCache.jitterY, ready)) {
					loadingStage = 1742642436;
				}
			}
			else {
				ObjectDefinition.pingConnections(true, 1109893399);
				tryLoadScene(scene, jitterX, CollisionCache.jitterY, ready);
				loadingStage = 1742642436;
				ObjectDefinition.pingConnections(true, -811135788);
				Flag.resetState(235527063);
			}
		}
		else if (loadingStage * 617980751 == 60) {
			if (archive.isGroupKnown(currentLoc.label + "_staticelements")) {
				if (!archive.isGroupReadyByName(currentLoc.label + "_staticelements", (byte)-56)) {
					return;
				}

				pendingSpawns = ShapeSolver.loadNamedGroup(archive, currentLoc.label + "_staticelements", client.fullDetail, (byte)-4);
			}
			else {
				pendingSpawns = new LocationList(0);
			}

			loadStaticElements();
			loadingStage = 2033082842;
			ObjectDefinition.pingConnections(true, 411959546);
			Flag.resetState(1530253110);
		}
		else if (617980751 * loadingStage >= 70) {
			for (int row = 0; row < 3; ++row) {
				for (int col = 0; col < 5; ++col) {
					if (tileSprites[row][col] == null || null == tileModels[row][col]) {
						tileSprites[row][col] = (RenderPass)FontKeys.sharedCache.loadFont(client.fontArchive, Constants.tileGroupNames[row][col], true, true, -2069279370);
						tileModels[row][col] = SpriteCache2.loadMetrics(Variable.sharedStore, Constants.tileGroupNames[row][col], -1051694346);
						if (tileSprites[row][col] == null || tileModels[row][col] == null) {
							return;
						}

						loadingStage += -800905378;
					}
				}
			}

			loadingStage = -1390563236;
			System.gc();
		}

	}

	/**
	 * Returns the map to its unloaded state. The stage goes to 0, so the next update starts again
	 * with the downloads. The decoded squares, targets, pending elements, both rendered layers and
	 * the overview image are dropped. The pan target is set to the idle value that a finished pan
	 * writes.
	 */
	static void resetWorldState() {
		ControlBase.hitRegions = null;
		loadingStage = 0;
		loadedCount = 0;
		GraphicsDevice.cachedFrame = null;
		clearSceneState();
		targets.drainNodes((byte)71);
		pendingSpawns = null;
		detailLayer.reset(1275949640);
		overviewLayer.reset(1275949640);
		SceneState.minimapImage = null;
		targetX = 48961727;
		targetY = -367259825;
		// The loaders may not exist yet. When they do, their caches are cut back to the small
		// sizes used while no map is shown; updateLoadingStage raises them again for a load.
		if (null != kitLoader) {
			kitLoader.clearCaches(-211259539);
			kitLoader.initCaches(128, 64, (byte)126);
		}

		if (modelLoader != null) {
			modelLoader.setCacheSizes(64, 64, 1364067451);
		}

		if (objLoader != null) {
			objLoader.setCacheSize(256, -1763175931);
		}

		TextureState.cache.setCacheSize(64, 1872285435);
	}

	/**
	 * Keeps the camera centre within 0 to mapWidth and 0 to mapHeight, both ends included. Any
	 * correction also drops the pan target, so a pan aimed outside the area stops at the edge.
	 * With mapWidth 128, a centre x of 140 becomes 128.
	 */
	static void clampCameraPosition() {
		if (-78053819 * Widget2.count < 0) {
			Widget2.count = 0;
			targetX = 48961727;
			targetY = -367259825;
		}

		if (-78053819 * Widget2.count > mapWidth) {
			Widget2.count = mapWidth * -1122671475;
			targetX = 48961727;
			targetY = -367259825;
		}

		if (ViewState.originY * -294083739 < 0) {
			ViewState.originY = 0;
			targetX = 48961727;
			targetY = -367259825;
		}

		if (ViewState.originY * -294083739 > mapHeight) {
			ViewState.originY = mapHeight * 1394398829;
			targetX = 48961727;
			targetY = -367259825;
		}

	}

	/**
	 * Does the same as clampCameraPosition.
	 */
	static void clampCameraPositionAlt() {
		if (-78053819 * Widget2.count < 0) {
			Widget2.count = 0;
			targetX = 48961727;
			targetY = -367259825;
		}

		if (-78053819 * Widget2.count > mapWidth) {
			Widget2.count = mapWidth * -1122671475;
			targetX = 48961727;
			targetY = -367259825;
		}

		if (ViewState.originY * -294083739 < 0) {
			ViewState.originY = 0;
			targetX = 48961727;
			targetY = -367259825;
		}

		if (ViewState.originY * -294083739 > mapHeight) {
			ViewState.originY = mapHeight * 1394398829;
			targetX = 48961727;
			targetY = -367259825;
		}

	}

	/**
	 * Draws the whole area scaled to fit the box and letterboxed on the filled background, then
	 * the main view's outline and the marker dots. Only the background appears until loading
	 * reaches 100.
	 */
	static final void drawMinimap(GfxContext scene, int x, int y, int width, int height) {
		scene.setClip(x, y, width + x, y + height);
		scene.fillRect(x, y, width, height, -16777216, (byte)-36);
		if (617980751 * loadingStage >= 100) {
			// The map keeps its aspect ratio. For a 640 x 320 map in a 200 x 200 box, aspect is
			// 0.5, the drawn size is 200 x 100, and the image starts 50 pixels down.
			float aspect = (float)mapHeight / (float)mapWidth;
			int drawWidth = width;
			int drawHeight = height;
			if (aspect < 1.0F) {
				drawHeight = (int)((float)width * aspect);
			}
			else {
				drawWidth = (int)((float)height / aspect);
			}

			int left = x + (width - drawWidth) / 2;
			int top = y + (height - drawHeight) / 2;
			// The overview image is rendered only when there is none or the box size has changed.
			// It is drawn from overviewLayer into the scene, flushed, and captured as an image
			// that later frames just copy.
			if (null == SceneState.minimapImage || SceneState.minimapImage.getWidth() != drawWidth || SceneState.minimapImage.getHeight() != drawHeight) {
				activeLayer = overviewLayer;
				setViewport(cameraX, cameraY + mapHeight, cameraX + mapWidth, cameraY, left, top, left + drawWidth, top + drawHeight);
				applyRenderFlags(scene, false, false, client.fullDetail, true);
				scene.flush();
				SceneState.minimapImage = scene.getRegionBuffer(left, top, drawWidth, drawHeight, true);
			}

			SceneState.minimapImage.draw(left, top);
			// The outline uses the left, bottom, width and height that drawLoadingScreen stored on
			// its last frame, scaled by drawn size over map size. Its y is flipped because map y
			// grows upward while screen y grows downward.
			int boxWidth = RenderUtil.sharedCount * 2001238963 * drawWidth / mapWidth;
			int boxHeight = drawHeight * (ViewState.viewportHeight * 1559325653) / mapHeight;
			int boxX = left + SearchMatches.idCounter * -806037761 * drawWidth / mapWidth;
			int boxY = top + drawHeight - drawHeight * (1692490055 * CameraMode.frameCounter) / mapHeight - boxHeight;
			int boxColor = -1996554240;
			// The outline colour changes while the client's map mode is FOCUSED.
			if (client.mapMode == MapMode.FOCUSED) {
				boxColor = -1996488705;
			}

			scene.fillRectBlend(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
			scene.drawRectBlend(boxX, boxY, boxWidth, boxHeight, boxColor, 0);

			// Each visible target that has an entity or object marker gets a 4 x 4 dot at its map
			// position, centred by the -2 offsets.
			for (TextureSettings target = (TextureSettings)targets.nextFirst(); target != null; target = (TextureSettings)targets.pollCursorForward()) {
				ObjectDefinition session = kitLoader.get(target.key2 * -1388990731, (byte)-4);
				if (AlphaSourceA.isVisible(session, 1710463336)) {
					TimedEntry entry = (TimedEntry)entityMarkers.get(target.key2 * -1388990731);
					if (entry == null) {
						entry = (TimedEntry)objectMarkers.get(session.ambientSoundRadius * -159649201);
					}

					if (entry != null) {
						// Marker alpha rises over the first half of the period and falls over the second.
						int alpha;
						if (entry.ticks * -1424266641 > 1464558055 * viewDistance / 2) {
							alpha = (-199850727 * viewDistance - entry.ticks * 1884226705) / (1464558055 * viewDistance);
						}
						else {
							alpha = entry.ticks * 1884226705 / (viewDistance * 1464558055);
						}

						scene.fillRect(left + drawWidth * (target.offsetX * -875307353) / mapWidth - 2, top + drawHeight * (mapHeight - target.rotation * -1591757657) / mapHeight - 2, 4, 4, (alpha << 24) + 16776960, (byte)-95);
					}
				}
			}

			overviewLayer.compact(5, (short)160);

		}
	}

	/**
	 * Reads the area's group id before clearing anything. After the world state, the tile fonts
	 * and the area are dropped, SceneObjectDefinition.setCameraState is called with that id;
	 * nothing is called when no area was shown.
	 */
	static void clearLoadedTiles() {
		int areaId = -1;
		if (null != currentLoc) {
			areaId = -1728279 * currentLoc.groupId;
		}

		SceneHelper.resetWorldState(-1219608499);

		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				tileSprites[row][col] = null;
				tileModels[row][col] = null;
			}
		}

		currentLoc = null;
		if (-1 != areaId) {
			SceneObjectDefinition.setCameraState(areaId, -1, -1, false, (short)530);
		}

	}

	/**
	 * Moves the camera centre at once to a map position given in world tiles, converted by
	 * subtracting the area origin. The pan target is dropped and the result clamped.
	 */
	public static void setTargetOffset(int x, int y) {
		Widget2.count = (x - cameraX) * -1122671475;
		ViewState.originY = 1394398829 * (y - cameraY);
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Does the same as clearLoadedTiles.
	 */
	static void clearLoadedTilesAlt() {
		int areaId = -1;
		if (null != currentLoc) {
			areaId = -1728279 * currentLoc.groupId;
		}

		SceneHelper.resetWorldState(-1219608499);

		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				tileSprites[row][col] = null;
				tileModels[row][col] = null;
			}
		}

		currentLoc = null;
		if (-1 != areaId) {
			SceneObjectDefinition.setCameraState(areaId, -1, -1, false, (short)530);
		}

	}

	/**
	 * Draws a label's background, border and text. The width parameter receives the label height
	 * and height receives the label width, in the order drawEntityOverlay passes them. The box
	 * starts 5 left of x and 2 below y; it is the label width plus 10 wide and the label height
	 * minus 1 tall.
	 */
	static void drawEntityLabel(GfxContext scene, TextureSettings target, ObjectDefinition session, int x, int y, int width, int height) {
		int boxX = x - 5;
		int boxY = 2 + y;
		// A background or border colour of zero means that part is not drawn.
		if (session.animationFrame * -1469189671 != 0) {
			scene.fillRect(boxX, boxY, height + 10, 1 + (y + width - boxY), -1469189671 * session.animationFrame, (byte)-45);
		}

		if (0 != -1019469623 * session.contouredHeight) {
			scene.drawRectOutline(boxX, boxY, height + 10, width + y - boxY + 1, -1019469623 * session.contouredHeight, -20567335);
		}

		int color = session.sizeX * -14993677;
		// While the pointer is over the target (flipped, set by the per-frame update), the
		// alternate text colour is used if the element has one; -1 means it has none.
		if (target.flipped && -1 != session.modelCount * -70373343) {
			color = -70373343 * session.modelCount;
		}

		// The text colour is forced opaque by or-ing in a full alpha byte.
		LocShape.labelFont.drawText(session.name, x, y, height, width, 0xFF000000 | color, -317344079 * SceneRenderer2.settings.opacity, 1, 0, 0, null, null, null, 0, 0, 1490640023);
	}

	/**
	 * Until loading completes, this draws the progress screen. Afterwards it draws the main zoomed
	 * view and its targets and, when enabled, the frame rate and memory figures.
	 */
	static void drawLoadingScreen(GfxContext scene, int x, int y, int width, int height) {
		scene.setClip(x, y, x + width, y + height);
		if (617980751 * loadingStage < 100) {
			// The bar is centred horizontally, with its top 38 pixels above the box's middle. It
			// has a 304 x 34 border and a 30-pixel-high fill whose width comes from loadingStage,
			// and the caption sits 20 pixels below the bar's top.
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = y + height / 2 - 18 - textOffset;
			scene.fillRectBlend(x, y, width, height, -16777216, 0);
			scene.drawRectBlend(centerX - 152, barY, 304, 34, client.loadingBorderColors[client.colorScheme * 1124177613].getRGB(), 0);
			scene.fillRectBlend(centerX - 150, barY + 2, 1853942253 * loadingStage, 30, client.loadingFillColors[client.colorScheme * 1124177613].getRGB(), 0);
			Fonts.large.drawCentered(LocalizationTable.loadingMapText.get(ScriptConstants.language, -634083337), centerX, barY + textOffset, client.loadingTextColors[client.colorScheme * 1124177613].getRGB(), -1, 956273468);
		}
		else {
			// The view spans width / zoom map tiles on either side of the camera centre, so one
			// tile is zoom / 2 pixels wide, matching shadowAlpha. At zoom 8, an 800-pixel-wide
			// view covers 200 tiles at 4 pixels each.
			int viewMinX = -78053819 * Widget2.count - (int)((float)width / zoom);
			int viewMaxY = (int)((float)height / zoom) + ViewState.originY * -294083739;
			int viewMaxX = (int)((float)width / zoom) + -78053819 * Widget2.count;
			int viewMinY = ViewState.originY * -294083739 - (int)((float)height / zoom);
			// The view's left, bottom, width and height are stored in shared fields so that
			// drawMinimap can outline this view.
			SearchMatches.idCounter = (-78053819 * Widget2.count - (int)((float)width / zoom)) * -595973889;
			CameraMode.frameCounter = 1787068535 * (-294083739 * ViewState.originY - (int)((float)height / zoom));
			RenderUtil.sharedCount = (int)((float)(2 * width) / zoom) * -297489541;
			ViewState.viewportHeight = (int)((float)(2 * height) / zoom) * -511806083;
			activeLayer = detailLayer;
			// The viewport is given in world tiles with the area origin added, top before bottom
			// because map y grows upward. The screen rectangle is one pixel taller than the box.
			setViewport(viewMinX + cameraX, cameraY + viewMaxY, cameraX + viewMaxX, cameraY + viewMinY, x, y, x + width, y + height + 1);
			// flagB and flagC are passed inverted, so the tile grid is drawn while flagCEnabled is
			// off.
			applyRenderFlags(scene, !flagBEnabled, !flagCEnabled, client.fullDetail, false);
			// computeFrameSize places the targets for this viewport before drawMarkers draws them.
			drawMarkers(scene, computeFrameSize(scene), 0, 0);
			if (client.showDebugInfo) {
				int textX = x + width - 5;
				int textY = y + height - 8;
				SmallFont.painter.drawRightAligned("Fps: " + client.fps * -2121045417 + " (" + 1270136477 * client.frameTime + " ms)", textX, textY, 16776960, -1, 1843393175);
				textY -= 15;
				Runtime runtime = Runtime.getRuntime();
				// Used heap in KB; above 65536 KB (64 MB) the line is drawn in a second colour.
				int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				int memColor = 16776960;
				if (usedKb > 65536) {
					memColor = 16711680;
				}

				SmallFont.painter.drawRightAligned("Mem:" + usedKb + "k", textX, textY, memColor, -1, 1278802651);
				textY -= 15;
			}

			detailLayer.compact(5, (short)160);

		}
	}

	/**
	 * Does the same as drawLoadingScreen.
	 */
	static void drawLoadingScreenAlt(GfxContext scene, int x, int y, int width, int height) {
		scene.setClip(x, y, x + width, y + height);
		if (617980751 * loadingStage < 100) {
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = y + height / 2 - 18 - textOffset;
			scene.fillRectBlend(x, y, width, height, -16777216, 0);
			scene.drawRectBlend(centerX - 152, barY, 304, 34, client.loadingBorderColors[client.colorScheme * 1124177613].getRGB(), 0);
			scene.fillRectBlend(centerX - 150, barY + 2, 1853942253 * loadingStage, 30, client.loadingFillColors[client.colorScheme * 1124177613].getRGB(), 0);
			Fonts.large.drawCentered(LocalizationTable.loadingMapText.get(ScriptConstants.language, -346317410), centerX, barY + textOffset, client.loadingTextColors[client.colorScheme * 1124177613].getRGB(), -1, 956273468);
		}
		else {
			int viewMinX = -78053819 * Widget2.count - (int)((float)width / zoom);
			int viewMaxY = (int)((float)height / zoom) + ViewState.originY * -294083739;
			int viewMaxX = (int)((float)width / zoom) + -78053819 * Widget2.count;
			int viewMinY = ViewState.originY * -294083739 - (int)((float)height / zoom);
			SearchMatches.idCounter = (-78053819 * Widget2.count - (int)((float)width / zoom)) * -595973889;
			CameraMode.frameCounter = 1787068535 * (-294083739 * ViewState.originY - (int)((float)height / zoom));
			RenderUtil.sharedCount = (int)((float)(2 * width) / zoom) * -297489541;
			ViewState.viewportHeight = (int)((float)(2 * height) / zoom) * -511806083;
			activeLayer = detailLayer;
			setViewport(viewMinX + cameraX, cameraY + viewMaxY, cameraX + viewMaxX, cameraY + viewMinY, x, y, x + width, y + height + 1);
			applyRenderFlags(scene, !flagBEnabled, !flagCEnabled, client.fullDetail, false);
			drawMarkers(scene, computeFrameSize(scene), 0, 0);
			if (client.showDebugInfo) {
				int textX = x + width - 5;
				int textY = y + height - 8;
				SmallFont.painter.drawRightAligned("Fps: " + client.fps * -2121045417 + " (" + 1270136477 * client.frameTime + " ms)", textX, textY, 16776960, -1, 1600441670);
				textY -= 15;
				Runtime runtime = Runtime.getRuntime();
				int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				int memColor = 16776960;
				if (usedKb > 65536) {
					memColor = 16711680;
				}

				SmallFont.painter.drawRightAligned("Mem:" + usedKb + "k", textX, textY, memColor, -1, -618534052);
				textY -= 15;
			}

			detailLayer.compact(5, (short)160);

		}
	}

	/**
	 * Rebuilds this frame's hit regions. The list is drained first, so it holds only targets drawn
	 * in this call. Each visible target is then drawn in the view or, failing that, as an edge
	 * arrow. suppressEntityDraw skips the targets but still clears the regions.
	 */
	static void drawMarkers(GfxContext scene, NodeList markers, int x, int y) {
		ControlBase.hitRegions.drainNodes((byte)112);
		if (!suppressEntityDraw) {
			for (TextureSettings target = (TextureSettings)markers.nextNodeO(1562712764); target != null; target = (TextureSettings)markers.pollCursorJ((byte)24)) {
				ObjectDefinition session = kitLoader.get(target.key2 * -1388990731, (byte)-54);
				// A true result from drawEntityOverlay sends the target to the off-screen drawing path.
				if (AlphaSourceA.isVisible(session, -1098135709) && drawEntityOverlay(scene, target, session, x, y)) {
					layoutEntityLabel(scene, target, session);
				}
			}

		}
	}

	/**
	 * Hides, in order: null, not visible, not enabled, an entry in spriteCache under the element
	 * id, an entry in modelCache under the category id. The per-ambientLevel hide flags then apply
	 * only to labelled sessions.
	 */
	static boolean isObjectVisible(ObjectDefinition session) {
		if (null == session) {
			return false;
		}
		else if (!session.clipping) {
			return false;
		}
		else if (!session.isVisible(textureLoader, seqLoader, -819566094)) {
			return false;
		}
		else if (spriteCache.get(-1497124979 * session.id) != null) {
			return false;
		}
		else if (modelCache.get(-159649201 * session.ambientSoundRadius) != null) {
			return false;
		}
		else {
			if (null != session.name) {
				if (-276041637 * session.ambientLevel == 0 && hideTypeZeroObjects) {
					return false;
				}

				if (1 == -276041637 * session.ambientLevel && hideTypeOneObjects) {
					return false;
				}

				if (-276041637 * session.ambientLevel == 2 && hideTypeTwoObjects) {
					return false;
				}
			}

			return true;
		}
	}

	// Returns the packed position (x << 14 | y) of the nearest target of the given type, or -2.
	public static int findNearestEntityKey(int key, int x, int y) {
		// Returns -2 until loading is complete.
		if (617980751 * loadingStage < 100) {
			return -2;
		}
		else {
			int bestKey = -2;
			int bestDistance = 2147483647;
			int relX = x - cameraX;
			int relY = y - cameraY;

			// Distances are squared and measured in area-relative tiles. The first match is always
			// taken and later ones only when strictly closer, so ties keep the earlier target.
			// With cameraX 3200, cameraY 3136 and a target at (10, 20), the result is 3210 << 14 |
			// 3156 = 52595796.
			for (TextureSettings target = (TextureSettings)targets.nextFirst(); null != target; target = (TextureSettings)targets.pollCursorForward()) {
				if (key == -1388990731 * target.key2) {
					int worldX = target.offsetX * -875307353;
					int worldY = target.rotation * -1591757657;
					int packed = (cameraX + worldX << 14) | cameraY + worldY;
					int distance = (relY - worldY) * (relY - worldY) + (relX - worldX) * (relX - worldX);
					if (bestKey < 0 || distance < bestDistance) {
						bestKey = packed;
						bestDistance = distance;
					}
				}
			}

			return bestKey;
		}
	}

	// Returns true when the target's icon and label lie outside the view bounds.
	static boolean drawEntityOverlay(GfxContext scene, TextureSettings target, ObjectDefinition session, int x, int y) {
		// With limitToExplored set and fullDetail off, a target on a tile outside the decoded
		// floor is neither drawn nor registered, and it reports false, so no arrow is drawn for it
		// either.
		if (!limitToExplored || client.fullDetail || isTileAllowed(target.offsetX * -875307353, -1591757657 * target.rotation)) {
			// The bounds start inverted so that the first shape, icon or label replaces them. If
			// none applies they stay inverted, right stays below screenLeft, and the target takes
			// the off-screen path.
			int left = 2147483647;
			int right = -2147483648;
			int top = 2147483647;
			int bottom = -2147483648;
			if (session.keys != null) {
				// Region-to-screen mapping: screen = screenLeft + (world - worldMinX) * viewWidth /
				// regionWidth. y is measured down from screenBottom, so a larger world y sits higher on
				// screen.
				left = screenLeft + (target.offsetX * -875307353 + session.minX * 1719024335 - worldMinX) * (screenRight - screenLeft) / (worldMaxX - worldMinX);
				right = screenLeft + (session.maxX * 193703669 + target.offsetX * -875307353 - worldMinX) * (screenRight - screenLeft) / (worldMaxX - worldMinX);
				bottom = screenBottom - (target.rotation * -1591757657 + session.minY * -1131234031 - worldMinY) * (screenBottom - screenTop) / (worldMaxY - worldMinY);
				top = screenBottom - (target.rotation * -1591757657 + 607113357 * session.maxY - worldMinY) * (screenBottom - screenTop) / (worldMaxY - worldMinY);
			}

			Sprite2 sprite = null;
			int iconLeft = 0;
			int iconRight = 0;
			int iconTop = 0;
			int iconBottom = 0;
			// The icon sits with its bottom centre on the target's screen point, and the hover
			// variant is used when the element has one. A 15-pixel-wide icon spans 8 pixels on
			// either side.
			if (-1924280499 * session.modelIds != -1) {
				if (target.flipped && 1638616021 * session.modelColour != -1) {
					sprite = session.getModelWithSelector(scene, true, 2123298465);
				}
				else {
					sprite = session.getModelWithSelector(scene, false, 2015922626);
				}

				if (sprite != null) {
					iconLeft = 219453315 * target.scale - (sprite.getWidth() + 1 >> 1);
					if (iconLeft < left) {
						left = iconLeft;
					}

					iconRight = 219453315 * target.scale + (sprite.getWidth() + 1 >> 1);
					if (iconRight > right) {
						right = iconRight;
					}

					iconTop = 2002983203 * target.modelFlag - sprite.getHeight();
					if (iconTop < top) {
						top = iconTop;
					}

					iconBottom = 2002983203 * target.modelFlag;
					if (iconBottom > bottom) {
						bottom = iconBottom;
					}
				}
			}

			Sprite2 sprite2 = null;
			// This map icon sprite is drawn later, tinted, and only over a marked icon.
			if (-1 != session.mapIconId * -398503421) {
				sprite2 = session.getModelWithIndex(scene, -439424293);
			}

			int labelX = 0;
			int labelY = 0;
			int labelWidth = 0;
			int labelLeft = 0;
			int labelRight = 0;
			int labelTop = 0;
			int labelBottom = 0;
			int labelHeight = 0;
			if (null != session.name) {
				// Selects the label font for the element's ambientLevel before measuring, so the
				// size used matches the font used later.
				DeltaEncoder.selectRenderMode(session.ambientLevel * -276041637, (byte)0);
				if (null != LocShape.labelFont) {
					labelHeight = TextMetrics.labelMetrics.measureHeight(session.name, 1924549259 * UiConstants.viewWidth, 0, null, (short)-19832);
					labelWidth = TextMetrics.labelMetrics.measureWidth(session.name, 1924549259 * UiConstants.viewWidth, null, 1044893056);
					// The label is centred on the target and shifted by the element's offsetX and
					// offsetY, scaled from tiles to pixels. Without an icon it is centred on the
					// point; with one it sits above the icon's middle.
					labelX = session.offsetX * 1522518789 * (screenRight - screenLeft) / (worldMaxX - worldMinX) + (219453315 * target.scale - labelWidth / 2);
					int labelBaseY = 2002983203 * target.modelFlag - session.offsetY * 460005407 * (screenBottom - screenTop) / (worldMaxY - worldMinY);
					if (null == sprite) {
						labelY = labelBaseY - labelHeight / 2;
					}
					else {
						labelY = labelBaseY - ((sprite.getHeight() >> 1) + labelHeight);
					}

					// x and y (both 0 from drawMarkers) shift only the label's extent used for
					// culling and hit testing, not where the label is drawn.
					labelLeft = labelX + x;
					if (labelLeft < left) {
						left = labelLeft;
					}

					labelRight = x + (labelX + labelWidth);
					if (labelRight > right) {
						right = labelRight;
					}

					labelTop = labelY + y;
					if (labelTop < top) {
						top = labelTop;
					}

					labelBottom = y + (labelY + labelHeight);
					if (labelBottom > bottom) {
						bottom = labelBottom;
					}
				}
			}

			// Anything lying wholly outside the viewport reports true, so drawMarkers gives it an
			// edge arrow instead.
			if (right < screenLeft || left > screenRight || bottom < screenTop || top > screenBottom) {
				return true;
			}
			else {
				// The draw order is shape, halo, icon, tinted map icon, then label.
				drawTargetIcon(scene, target, session);
				if (null != sprite) {
					TimedEntry entry = (TimedEntry)entityMarkers.get(target.key2 * -1388990731);
					if (null == entry) {
						entry = (TimedEntry)objectMarkers.get(-159649201 * session.ambientSoundRadius);
					}

					// A marked icon without a map icon gets a halo. The software renderer fills
					// five nested squares sized from the icon width, w + 14 down to w; other
					// renderers fill five circles of radius w/2 + 7 down to w/2. All share the
					// same translucent colour.
					if (entry != null && -1 == session.mapIconId * -398503421) {
						int alpha;
						if (entry.ticks * -1424266641 > 1464558055 * viewDistance / 2) {
							alpha = (viewDistance * -199850727 - entry.ticks * 1884226705) / (viewDistance * 1464558055);
						}
						else {
							alpha = entry.ticks * 1884226705 / (viewDistance * 1464558055);
						}

						int color = (alpha << 24) + 16776960;
						if (scene instanceof SoftwareRenderer) {
							scene.fillRect(target.scale * 219453315 - sprite.getWidth() / 2 - 7, target.modelFlag * 2002983203 - sprite.getWidth() - 7, sprite.getWidth() + 14, sprite.getWidth() + 14, color, (byte)-50);
							scene.fillRect(219453315 * target.scale - sprite.getWidth() / 2 - 5, 2002983203 * target.modelFlag - sprite.getWidth() - 5, sprite.getWidth() + 10, sprite.getWidth() + 10, color, (byte)-85);
							scene.fillRect(219453315 * target.scale - sprite.getWidth() / 2 - 3, target.modelFlag * 2002983203 - sprite.getWidth() - 3, sprite.getWidth() + 6, sprite.getWidth() + 6, color, (byte)-8);
							scene.fillRect(target.scale * 219453315 - sprite.getWidth() / 2 - 1, 2002983203 * target.modelFlag - sprite.getWidth() - 1, sprite.getWidth() + 2, sprite.getWidth() + 2, color, (byte)-52);
							scene.fillRect(target.scale * 219453315 - sprite.getWidth() / 2, target.modelFlag * 2002983203 - sprite.getWidth(), sprite.getWidth(), sprite.getWidth(), color, (byte)-53);
						}
						else {
							scene.fillCircle(target.scale * 219453315, target.modelFlag * 2002983203 - (sprite.getWidth() + 1) / 2, sprite.getWidth() / 2 + 7, color, 418946286);
							scene.fillCircle(target.scale * 219453315, target.modelFlag * 2002983203 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 5, color, 418946286);
							scene.fillCircle(219453315 * target.scale, target.modelFlag * 2002983203 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 3, color, 418946286);
							scene.fillCircle(target.scale * 219453315, target.modelFlag * 2002983203 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 1, color, 418946286);
							scene.fillCircle(219453315 * target.scale, target.modelFlag * 2002983203 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2, color, 418946286);
						}
					}

					sprite.draw(target.scale * 219453315 - (sprite.getWidth() >> 1), 2002983203 * target.modelFlag - sprite.getHeight());
					if (null != entry && null != sprite2) {
						int alpha;
						if (-1424266641 * entry.ticks > 1464558055 * viewDistance / 2) {
							alpha = (viewDistance * -199850727 - 1884226705 * entry.ticks) / (viewDistance * 1464558055);
						}
						else {
							alpha = 1884226705 * entry.ticks / (1464558055 * viewDistance);
						}

						sprite2.drawTinted(219453315 * target.scale - (sprite2.getWidth() >> 1), target.modelFlag * 2002983203 - (sprite2.getHeight() + sprite.getHeight()) / 2, 0, (alpha << 24) + 16776960, 1);
					}
				}

				if (session.name != null && LocShape.labelFont != null) {
					drawEntityLabel(scene, target, session, labelX, labelY, labelHeight, labelWidth);
				}

				// Only elements with an icon or a name get a hit region. The primary rectangle is
				// the icon, all zeros when no icon sprite was found, and the secondary rectangle
				// is the label.
				if (-1 != session.modelIds * -1924280499 || session.name != null) {
					InteractiveRegion region = new InteractiveRegion(target);
					region.primaryLeft = iconLeft * -1323843773;
					region.primaryRight = 16973011 * iconRight;
					region.primaryTop = iconTop * 641811567;
					region.primaryBottom = 92715619 * iconBottom;
					region.secondaryLeft = 373651673 * labelLeft;
					region.secondaryRight = -469271629 * labelRight;
					region.secondaryTop = 1584605993 * labelTop;
					region.secondaryBottom = 1600000149 * labelBottom;
					ControlBase.hitRegions.linkLast(region, (byte)3);
				}

				return false;
			}
		}
		else {
			return false;
		}
	}

	// Draws a target that lies off-screen as an arrow at the view edge, with its label beside it.
	static void layoutEntityLabel(GfxContext scene, TextureSettings target, ObjectDefinition session) {
		// Without an alternate-form sprite, nothing is drawn or registered for this target.
		Sprite2 sprite = session.getModelAltForm(scene, -703815566);
		if (sprite != null) {
			int iconSize = sprite.getWidth();
			if (sprite.getHeight() > iconSize) {
				iconSize = sprite.getHeight();
			}

			int margin = 10;
			int iconX = target.scale * 219453315;
			int iconY = target.modelFlag * 2002983203;
			int labelWidth = 0;
			int labelHeight = 0;
			if (session.name != null) {
				labelHeight = TextMetrics.labelMetrics.measureHeight(session.name, 1924549259 * UiConstants.viewWidth, 0, null, (short)-24248);
				labelWidth = TextMetrics.labelMetrics.measureWidth(session.name, UiConstants.viewWidth * 1924549259, null, 1194085234);
			}

			int labelX = target.scale * 219453315 + iconSize / 2;
			int labelY = target.modelFlag * 2002983203;
			// An icon closer to an edge than its own size is pinned to that edge, and the label is
			// placed on the inner side. x and y are handled separately, so a target off a corner
			// is pinned on both axes.
			if (iconX < screenLeft + iconSize) {
				iconX = screenLeft;
				labelX = screenLeft + (iconSize / 2 + margin) + labelWidth / 2 + 5;
			}
			else if (iconX > screenRight - iconSize) {
				iconX = screenRight - iconSize;
				labelX = screenRight - iconSize / 2 - margin - labelWidth / 2 - 5;
			}

			if (iconY < screenTop + iconSize) {
				iconY = screenTop;
				labelY = screenTop + margin + iconSize / 2;
			}
			else if (iconY > screenBottom - iconSize) {
				iconY = screenBottom - iconSize;
				labelY = screenBottom - iconSize / 2 - margin - labelHeight;
			}

			// The arrow points from its pinned spot back toward the true position. atan2 of that
			// offset divided by pi maps -pi..pi to -32767..32767, masked to 16 bits. A target
			// level with the view and off its right edge gives atan2(negative, 0) = -pi/2, so
			// -16383 & 0xffff = 49153.
			sprite.drawRotated((float)iconX + (float)iconSize / 2.0F, (float)iconY + (float)iconSize / 2.0F, 4096, (int)(Math.atan2((double)(iconX - 219453315 * target.scale), (double)(iconY - target.modelFlag * 2002983203)) / 3.141592653589793D * 32767.0D) & '\uffff');
			int labelLeft = -2;
			int labelTop = -2;
			int labelRight = -2;
			int labelBottom = -2;
			if (null != session.name) {
				// labelX is the label box's centre; the box extends 5 pixels beyond the text on
				// each side and 3 below it. Without a name, the label bounds stay -2.
				labelLeft = labelX - labelWidth / 2 - 5;
				labelTop = labelY;
				labelRight = labelWidth + labelLeft + 10;
				labelBottom = 3 + labelY + labelHeight;
				if (-1469189671 * session.animationFrame != 0) {
					scene.fillRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, session.animationFrame * -1469189671, (byte)-114);
				}

				if (-1019469623 * session.contouredHeight != 0) {
					scene.drawRectOutline(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, session.contouredHeight * -1019469623, 915564227);
				}

				LocShape.labelFont.drawText(session.name, labelLeft + 5, labelY, labelWidth, labelHeight, 0xFF000000 | -14993677 * session.sizeX, SceneRenderer2.settings.opacity * -317344079, 1, 0, 0, null, null, null, 0, 0, 2080149806);
			}

			if (-1924280499 * session.modelIds != -1 || null != session.name) {
				InteractiveRegion region = new InteractiveRegion(target);
				region.primaryLeft = iconX * -1323843773;
				region.primaryRight = (iconX + iconSize) * 16973011;
				region.primaryTop = iconY * 641811567;
				region.primaryBottom = (iconY + iconSize) * 92715619;
				region.secondaryLeft = labelLeft * 373651673;
				region.secondaryRight = labelRight * -469271629;
				region.secondaryTop = labelTop * 1584605993;
				region.secondaryBottom = labelBottom * 1600000149;
				ControlBase.hitRegions.linkLast(region, (byte)3);
			}
		}

	}

	public static void refreshUi() {
		HttpRequestQueue.updateRegion(true, -1398545846);
	}

	/**
	 * Turns a point in the overview box into a camera centre. The letterbox offset is removed, the
	 * point is scaled by map size over drawn size, and y is flipped. For a 640 x 320 map in a 200
	 * x 200 box, a click at (100, 100) gives x 320 and y 320 - 50 * 320 / 100 = 160, the middle of
	 * the map.
	 */
	static void centerCameraOnAlt(int x, int y, int width, int height) {
		float aspect = (float)mapHeight / (float)mapWidth;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int)((float)width * aspect);
		}
		else {
			drawWidth = (int)((float)height / aspect);
		}

		int relX = x - (width - drawWidth) / 2;
		int relY = y - (height - drawHeight) / 2;
		Widget2.count = relX * mapWidth / drawWidth * -1122671475;
		ViewState.originY = (mapHeight - relY * mapHeight / drawHeight) * 1394398829;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Sets the camera centre x directly, drops the pan target and clamps.
	 */
	static void snapCameraX(int x) {
		Widget2.count = x * -1122671475;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	// Eases the zoom and camera toward their targets, ages marker highlights and updates hover state.
	static final void snapCameraXAltB(int x, int y) {
		// Each call moves zoom by 1/30 of its own value, so it eases multiplicatively and stops
		// exactly at lodScale; going from 4 to 8 takes 22 calls. Tile size and shade table follow
		// lodScale, the goal, rather than the current zoom.
		if (zoom < lodScale) {
			zoom = (float)((double)zoom + (double)zoom / 30.0D);
			if (zoom > lodScale) {
				zoom = lodScale;
			}

			clampCameraPosition();
			shadowAlpha = (int)lodScale >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-12);
		}
		else if (zoom > lodScale) {
			zoom = (float)((double)zoom - (double)zoom / 30.0D);
			if (zoom < lodScale) {
				zoom = lodScale;
			}

			clampCameraPosition();
			shadowAlpha = (int)lodScale >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-90);
		}

		// Panning runs only while both target coordinates are set. Each axis steps by its
		// remaining distance divided by min(limit, distance): a distance at or above the limit
		// moves by distance / limit, a shorter one by 1. With a limit of 10, 95 to go moves 9 and
		// 7 to go moves 1.
		if (-1 != targetX * -809785151 && -1 != targetY * -1553704879) {
			int stepX = targetX * -809785151 - Widget2.count * -78053819;
			if (0 != stepX) {
				stepX /= Math.min(1639841041 * panStepLimit, Math.abs(stepX));
			}

			int stepY = -1553704879 * targetY - -294083739 * ViewState.originY;
			if (0 != stepY) {
				stepY /= Math.min(panStepLimit * 1639841041, Math.abs(stepY));
			}

			Widget2.count = (Widget2.count * -78053819 + stepX) * -1122671475;
			ViewState.originY = (stepY + ViewState.originY * -294083739) * 1394398829;
			// Arriving on both axes writes the idle target, which ends the pan.
			if (0 == stepX && 0 == stepY) {
				targetX = 48961727;
				targetY = -367259825;
			}

			clampCameraPosition();
		}

		// When an entry's ticks reach zero, it is removed after its last repeat unless keepMarkers
		// is set. Otherwise it uses up one repeat and its ticks restart from viewDistance. Entity
		// and object markers age the same way.
		Iterator iterator = entityMarkers.entrySet().iterator();

		Map.Entry entry;
		while (iterator.hasNext()) {
			entry = (Map.Entry)iterator.next();
			TimedEntry value = (TimedEntry)entry.getValue();
			value.ticks -= 1132409999;
			if (0 == -1424266641 * value.ticks) {
				if (value.repeats * 381155461 <= 1 && !keepMarkers) {
					iterator.remove();
				}
				else {
					value.repeats -= -1523236787;
					value.ticks = 429366281 * viewDistance;
				}
			}
		}

		iterator = objectMarkers.entrySet().iterator();

		while (iterator.hasNext()) {
			entry = (Map.Entry)iterator.next();
			TimedEntry value = (TimedEntry)entry.getValue();
			value.ticks -= 1132409999;
			if (0 == -1424266641 * value.ticks) {
				if (value.repeats * 381155461 <= 1 && !keepMarkers) {
					iterator.remove();
				}
				else {
					value.repeats -= -1523236787;
					value.ticks = 429366281 * viewDistance;
				}
			}
		}

		// Hover pass over the regions registered by the last draw. While the point is inside, each
		// non-null action 4 down to 0 is sent on every call with id 1012 down to 1008, the ids
		// that queueSoundEffect maps to the fifth through first options. mouseEnter fires once on
		// entry, mouseOver on every call inside, and mouseLeave once when the point leaves.
		if (markersVisible && ControlBase.hitRegions != null) {
			for (InteractiveRegion region = (InteractiveRegion)ControlBase.hitRegions.nextNodeO(1562712764); null != region; region = (InteractiveRegion)ControlBase.hitRegions.pollCursorJ((byte)24)) {
				ObjectDefinition session = kitLoader.get(region.ownerWidget.key2 * -1388990731, (byte)-3);
				if (region.containsPointInRegions(x, y, -1544550566)) {
					if (session.actions != null) {
						if (null != session.actions[4]) {
							ConsoleCommands.sendRequest(session.actions[4], session.category, -1, 1012, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -617792367);
						}

						if (null != session.actions[3]) {
							ConsoleCommands.sendRequest(session.actions[3], session.category, -1, 1011, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -212761261);
						}

						if (null != session.actions[2]) {
							ConsoleCommands.sendRequest(session.actions[2], session.category, -1, 1010, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -1269008210);
						}

						if (null != session.actions[1]) {
							ConsoleCommands.sendRequest(session.actions[1], session.category, -1, 1009, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -999129362);
						}

						if (null != session.actions[0]) {
							ConsoleCommands.sendRequest(session.actions[0], session.category, -1, 1008, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -1527824983);
						}
					}

					if (!region.ownerWidget.flipped) {
						region.ownerWidget.flipped = true;
						ConsoleCommands.drawSprite(LayerKind.mouseEnter, region.ownerWidget.key2 * -1388990731, -159649201 * session.ambientSoundRadius, 257466481);
					}

					if (region.ownerWidget.flipped) {
						ConsoleCommands.drawSprite(LayerKind.mouseOver, -1388990731 * region.ownerWidget.key2, -159649201 * session.ambientSoundRadius, 1277912654);
					}
				}
				else if (region.ownerWidget.flipped) {
					region.ownerWidget.flipped = false;
					ConsoleCommands.drawSprite(LayerKind.mouseLeave, -1388990731 * region.ownerWidget.key2, -159649201 * session.ambientSoundRadius, 1258060089);
				}
			}

		}
	}

	/**
	 * Runs the same per-frame update as snapCameraXAltB(int, int).
	 */
	static final void snapCameraXAlt(int x, int y) {
		if (zoom < lodScale) {
			zoom = (float)((double)zoom + (double)zoom / 30.0D);
			if (zoom > lodScale) {
				zoom = lodScale;
			}

			clampCameraPosition();
			shadowAlpha = (int)lodScale >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-52);
		}
		else if (zoom > lodScale) {
			zoom = (float)((double)zoom - (double)zoom / 30.0D);
			if (zoom < lodScale) {
				zoom = lodScale;
			}

			clampCameraPosition();
			shadowAlpha = (int)lodScale >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-127);
		}

		if (-1 != targetX * -809785151 && -1 != targetY * -1553704879) {
			int stepX = targetX * -809785151 - Widget2.count * -78053819;
			if (0 != stepX) {
				stepX /= Math.min(1639841041 * panStepLimit, Math.abs(stepX));
			}

			int stepY = -1553704879 * targetY - -294083739 * ViewState.originY;
			if (0 != stepY) {
				stepY /= Math.min(panStepLimit * 1639841041, Math.abs(stepY));
			}

			Widget2.count = (Widget2.count * -78053819 + stepX) * -1122671475;
			ViewState.originY = (stepY + ViewState.originY * -294083739) * 1394398829;
			if (0 == stepX && 0 == stepY) {
				targetX = 48961727;
				targetY = -367259825;
			}

			clampCameraPosition();
		}

		Iterator iterator = entityMarkers.entrySet().iterator();

		Map.Entry entry;
		while (iterator.hasNext()) {
			entry = (Map.Entry)iterator.next();
			TimedEntry value = (TimedEntry)entry.getValue();
			value.ticks -= 1132409999;
			if (0 == -1424266641 * value.ticks) {
				if (value.repeats * 381155461 <= 1 && !keepMarkers) {
					iterator.remove();
				}
				else {
					value.repeats -= -1523236787;
					value.ticks = 429366281 * viewDistance;
				}
			}
		}

		iterator = objectMarkers.entrySet().iterator();

		while (iterator.hasNext()) {
			entry = (Map.Entry)iterator.next();
			TimedEntry value = (TimedEntry)entry.getValue();
			value.ticks -= 1132409999;
			if (0 == -1424266641 * value.ticks) {
				if (value.repeats * 381155461 <= 1 && !keepMarkers) {
					iterator.remove();
				}
				else {
					value.repeats -= -1523236787;
					value.ticks = 429366281 * viewDistance;
				}
			}
		}

		if (markersVisible && ControlBase.hitRegions != null) {
			for (InteractiveRegion region = (InteractiveRegion)ControlBase.hitRegions.nextNodeO(1562712764); null != region; region = (InteractiveRegion)ControlBase.hitRegions.pollCursorJ((byte)24)) {
				ObjectDefinition session = kitLoader.get(region.ownerWidget.key2 * -1388990731, (byte)-114);
				if (region.containsPointInRegions(x, y, -1544550566)) {
					if (session.actions != null) {
						if (null != session.actions[4]) {
							ConsoleCommands.sendRequest(session.actions[4], session.category, -1, 1012, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, 8954758);
						}

						if (null != session.actions[3]) {
							ConsoleCommands.sendRequest(session.actions[3], session.category, -1, 1011, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, 171763161);
						}

						if (null != session.actions[2]) {
							ConsoleCommands.sendRequest(session.actions[2], session.category, -1, 1010, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -1265462196);
						}

						if (null != session.actions[1]) {
							ConsoleCommands.sendRequest(session.actions[1], session.category, -1, 1009, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -1105122180);
						}

						if (null != session.actions[0]) {
							ConsoleCommands.sendRequest(session.actions[0], session.category, -1, 1008, -1, region.ownerWidget.key2 * -1388990731, session.ambientSoundRadius * -159649201, 0, true, false, region.ownerWidget.key2 * -1388990731, false, -1411751721);
						}
					}

					if (!region.ownerWidget.flipped) {
						region.ownerWidget.flipped = true;
						ConsoleCommands.drawSprite(LayerKind.mouseEnter, region.ownerWidget.key2 * -1388990731, -159649201 * session.ambientSoundRadius, -1920217480);
					}

					if (region.ownerWidget.flipped) {
						ConsoleCommands.drawSprite(LayerKind.mouseOver, -1388990731 * region.ownerWidget.key2, -159649201 * session.ambientSoundRadius, 2094235499);
					}
				}
				else if (region.ownerWidget.flipped) {
					region.ownerWidget.flipped = false;
					ConsoleCommands.drawSprite(LayerKind.mouseLeave, -1388990731 * region.ownerWidget.key2, -159649201 * session.ambientSoundRadius, 1820682531);
				}
			}

		}
	}

	/**
	 * Maps option ids 1008 to 1012 to the first through fifth option events at (x, y); any other
	 * id does nothing.
	 */
	static void queueSoundEffect(int id, int x, int y) {
		if (1008 == id) {
			ConsoleCommands.drawSprite(LayerKind.firstOption, x, y, 1841146821);
		}
		else if (1009 == id) {
			ConsoleCommands.drawSprite(LayerKind.secondOption, x, y, -391997112);
		}
		else if (1010 == id) {
			ConsoleCommands.drawSprite(LayerKind.thirdOption, x, y, 692141118);
		}
		else if (1011 == id) {
			ConsoleCommands.drawSprite(LayerKind.fourthOption, x, y, -541827011);
		}
		else if (id == 1012) {
			ConsoleCommands.drawSprite(LayerKind.fifthOption, x, y, 1080766098);
		}

	}

	/**
	 * Picks the area covering the player's tile, or the fallback for the settings flags when none
	 * does. On a change, or when forced, that area becomes the active group. ready is set and the
	 * world state reset only when selectArea actually switched areas, so a forced call on the area
	 * already shown does neither.
	 */
	static void refreshActiveScene(boolean force) {
		Coordinate2 bounds = GameEngine.pool.getTileOrigin((byte)0);
		ModelGroup group = getGroupAt(bounds.tileX * -474761043, -1616002341 * bounds.tileY);
		if (null == group) {
			group = getGroupFallback(SceneRenderer2.settings.flags * -99086987);
		}

		if (PingQueue.activeGroup != group || force) {
			PingQueue.activeGroup = group;
			if (isGroupReady(group)) {
				ready = true;
				SceneHelper.resetWorldState(-1219608499);
			}
		}

	}

	/**
	 * Does the same as queueSoundEffect.
	 */
	static void queueSoundEffectAlt(int id, int x, int y) {
		if (1008 == id) {
			ConsoleCommands.drawSprite(LayerKind.firstOption, x, y, 1991131851);
		}
		else if (1009 == id) {
			ConsoleCommands.drawSprite(LayerKind.secondOption, x, y, -1997351975);
		}
		else if (1010 == id) {
			ConsoleCommands.drawSprite(LayerKind.thirdOption, x, y, 2030137150);
		}
		else if (1011 == id) {
			ConsoleCommands.drawSprite(LayerKind.fourthOption, x, y, 1327041812);
		}
		else if (id == 1012) {
			ConsoleCommands.drawSprite(LayerKind.fifthOption, x, y, 2072654959);
		}

	}

	/**
	 * Does the same as snapCameraX.
	 */
	static void snapCameraXAltC(int x) {
		Widget2.count = x * -1122671475;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Does the same as snapCameraX.
	 */
	static void snapCameraXAltB(int x) {
		Widget2.count = x * -1122671475;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Does the same as setTargetOffset.
	 */
	public static void moveCameraToAlt(int x, int y) {
		Widget2.count = (x - cameraX) * -1122671475;
		ViewState.originY = 1394398829 * (y - cameraY);
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Does the same as snapCameraX.
	 */
	static void snapCameraXRaw(int x) {
		Widget2.count = x * -1122671475;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Sets viewDistance, the number of ticks in one marker cycle; levels below 1 restore the
	 * default.
	 */
	public static void setViewDistanceE(int level) {
		if (level < 1) {
			viewDistance = defaultViewDistance * -1060929263;
		}
		else {
			viewDistance = -1457643049 * level;
		}

	}

	/**
	 * Does the same as setViewDistanceE.
	 */
	public static void setViewDistanceF(int level) {
		if (level < 1) {
			viewDistance = defaultViewDistance * -1060929263;
		}
		else {
			viewDistance = -1457643049 * level;
		}

	}

	/**
	 * Sets the camera centre y directly, stops the pan and clamps.
	 */
	static void snapCameraY(int y) {
		ViewState.originY = y * 1394398829;
		targetY = -367259825;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Does the same as setViewDistanceE.
	 */
	public static void setViewDistanceC(int level) {
		if (level < 1) {
			viewDistance = defaultViewDistance * -1060929263;
		}
		else {
			viewDistance = -1457643049 * level;
		}

	}

	/**
	 * Does the same as setViewDistanceE.
	 */
	public static void applyViewDistance(int level) {
		if (level < 1) {
			viewDistance = defaultViewDistance * -1060929263;
		}
		else {
			viewDistance = -1457643049 * level;
		}

	}

	/**
	 * Sets only the goal scale, so snapCameraXAltB then eases zoom toward it. A level outside the
	 * table leaves lodScale unchanged. Writing the idle targetY also stops any pan, since the pan
	 * needs both targets set.
	 */
	public static void setScaleFromLevel(int level) {
		if (level == 25) {
			lodScale = 2.0F;
		}
		else if (37 == level) {
			lodScale = 3.0F;
		}
		else if (level == 50) {
			lodScale = 4.0F;
		}
		else if (75 == level) {
			lodScale = 6.0F;
		}
		else if (100 == level) {
			lodScale = 8.0F;
		}
		else if (200 == level) {
			lodScale = 16.0F;
		}

		targetY = -367259825;
		targetY = -367259825;
	}

	/**
	 * Inverse of setScaleFromLevel; a scale of 16, or any scale not in the table, reports 200.
	 */
	public static int getZoomPercent() {
		if (2.0 == lodScale) {
			return 25;
		}

		if (lodScale == 3.0) {
			return 37;
		}

		if (lodScale == 4.0) {
			return 50;
		}

		if (6.0 == lodScale) {
			return 75;
		}

		if (lodScale == 8.0) {
			return 100;
		}

		return 200;
	}

	/**
	 * Does the same as getZoomPercent.
	 */
	public static int getZoomPercentAlt() {
		if (2.0 == lodScale) {
			return 25;
		}

		if (lodScale == 3.0) {
			return 37;
		}

		if (lodScale == 4.0) {
			return 50;
		}

		if (6.0 == lodScale) {
			return 75;
		}

		if (lodScale == 8.0) {
			return 100;
		}

		return 200;
	}

	/**
	 * Does the same as centerCameraOnAlt.
	 */
	static void centerCameraOn(int x, int y, int width, int height) {
		float aspect = (float)mapHeight / (float)mapWidth;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int)((float)width * aspect);
		}
		else {
			drawWidth = (int)((float)height / aspect);
		}

		int relX = x - (width - drawWidth) / 2;
		int relY = y - (height - drawHeight) / 2;
		Widget2.count = relX * mapWidth / drawWidth * -1122671475;
		ViewState.originY = (mapHeight - relY * mapHeight / drawHeight) * 1394398829;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Restarts the shared iteration over targets and returns the first one whose element exists,
	 * has hasShadow set and is visible, continuing through nextVisibleTarget past any that fail.
	 * It returns null when the list or iterator is missing or no target qualifies.
	 */
	public static TextureSettings firstVisibleTarget() {
		if (targets != null && targetIterator != null) {
			targetIterator.setSource(targets, -2143113015);
			TextureSettings target = (TextureSettings)targetIterator.first(-1346492199);
			if (target == null) {
				return null;
			}

			ObjectDefinition session = kitLoader.get(target.key2 * -1388990731, (byte)-3);
			if (session != null && session.hasShadow && session.isVisible(textureLoader, seqLoader, -819566094)) {
				return target;
			}

			return nextVisibleTarget();
		}

		return null;
	}

	/**
	 * Continues the iteration begun by firstVisibleTarget with the same test, returning null once
	 * the targets run out.
	 */
	public static TextureSettings nextVisibleTarget() {
		if (null != targets && targetIterator != null) {
			for (TextureSettings target = (TextureSettings)targetIterator.next(); target != null; target = (TextureSettings)targetIterator.next()) {
				ObjectDefinition session = kitLoader.get(-1388990731 * target.key2, (byte)-24);
				if (session != null && session.hasShadow && session.isVisible(textureLoader, seqLoader, -819566094)) {
					return target;
				}
			}

			return null;
		}

		return null;
	}

	/**
	 * Sets a pan goal given in world tiles and stored relative to the area origin; snapCameraXAltB
	 * then moves the camera there over later calls.
	 */
	public static void setTargetOffsetA(int x, int y) {
		targetX = (x - cameraX) * -48961727;
		targetY = (y - cameraY) * 367259825;
	}

	/**
	 * Does the same as setTargetOffsetA.
	 */
	public static void setTargetOffsetB(int x, int y) {
		targetX = (x - cameraX) * -48961727;
		targetY = (y - cameraY) * 367259825;
	}

	/**
	 * Does the same as setTargetOffsetA.
	 */
	public static void setTargetOffsetC(int x, int y) {
		targetX = (x - cameraX) * -48961727;
		targetY = (y - cameraY) * 367259825;
	}

	/**
	 * Does the same as centerCameraOnAlt.
	 */
	static void moveCameraTo(int x, int y, int width, int height) {
		float aspect = (float)mapHeight / (float)mapWidth;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int)((float)width * aspect);
		}
		else {
			drawWidth = (int)((float)height / aspect);
		}

		int relX = x - (width - drawWidth) / 2;
		int relY = y - (height - drawHeight) / 2;
		Widget2.count = relX * mapWidth / drawWidth * -1122671475;
		ViewState.originY = (mapHeight - relY * mapHeight / drawHeight) * 1394398829;
		targetX = 48961727;
		targetY = -367259825;
		clampCameraPosition();
	}

	/**
	 * Does the same as setViewDistanceE.
	 */
	public static void setViewDistanceD(int level) {
		if (level < 1) {
			viewDistance = defaultViewDistance * -1060929263;
		}
		else {
			viewDistance = -1457643049 * level;
		}

	}

	/**
	 * Sets the flag whose key matches, testing A, then B, then C, so with equal keys the first
	 * wins; an unknown key returns false and changes nothing.
	 */
	public static boolean setFlagByKeyB(int key, boolean value) {
		if (keyA * 1370807905 == key) {
			flagAEnabled = value;
			return true;
		}
		else if (keyB * -473037655 == key) {
			flagBEnabled = value;
			return true;
		}
		else if (key == keyC * -235949355) {
			flagCEnabled = value;
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Does the same as setFlagByKeyB.
	 */
	public static boolean setFlagByKey(int key, boolean value) {
		if (keyA * 1370807905 == key) {
			flagAEnabled = value;
			return true;
		}
		else if (keyB * -473037655 == key) {
			flagBEnabled = value;
			return true;
		}
		else if (key == keyC * -235949355) {
			flagCEnabled = value;
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Does the same as setFlagByKeyB.
	 */
	public static boolean setFlagByKeyD(int key, boolean value) {
		if (keyA * 1370807905 == key) {
			flagAEnabled = value;
			return true;
		}
		else if (keyB * -473037655 == key) {
			flagBEnabled = value;
			return true;
		}
		else if (key == keyC * -235949355) {
			flagCEnabled = value;
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Does the same as setFlagByKeyB.
	 */
	public static boolean setFlagByKeyC(int key, boolean value) {
		if (keyA * 1370807905 == key) {
			flagAEnabled = value;
			return true;
		}
		else if (keyB * -473037655 == key) {
			flagBEnabled = value;
			return true;
		}
		else if (key == keyC * -235949355) {
			flagCEnabled = value;
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns the matching flag as 1 or 0, or -1 when no key matches.
	 */
	public static int getFlagByKey(int key) {
		if (key == 1370807905 * keyA) {
			return flagAEnabled ? 1 : 0;
		}
		else if (key == -473037655 * keyB) {
			return flagBEnabled ? 1 : 0;
		}
		else {
			return -235949355 * keyC == key ? (flagCEnabled ? 1 : 0) : -1;
		}
	}

	/**
	 * Does the same as drawEntityLabel, with the same swapped width and height parameters.
	 */
	static void drawEntityIconAlt(GfxContext scene, TextureSettings target, ObjectDefinition session, int x, int y, int width, int height) {
		int boxX = x - 5;
		int boxY = 2 + y;
		if (session.animationFrame * -1469189671 != 0) {
			scene.fillRect(boxX, boxY, height + 10, 1 + (y + width - boxY), -1469189671 * session.animationFrame, (byte)-10);
		}

		if (0 != -1019469623 * session.contouredHeight) {
			scene.drawRectOutline(boxX, boxY, height + 10, width + y - boxY + 1, -1019469623 * session.contouredHeight, 1349010600);
		}

		int color = session.sizeX * -14993677;
		if (target.flipped && -1 != session.modelCount * -70373343) {
			color = -70373343 * session.modelCount;
		}

		LocShape.labelFont.drawText(session.name, x, y, height, width, 0xFF000000 | color, -317344079 * SceneRenderer2.settings.opacity, 1, 0, 0, null, null, null, 0, 0, 1984678018);
	}

	/**
	 * Does the same as findNearestEntityKey.
	 */
	public static int findNearestEntityKeyAlt(int key, int x, int y) {
		if (617980751 * loadingStage < 100) {
			return -2;
		}
		else {
			int bestKey = -2;
			int bestDistance = 2147483647;
			int relX = x - cameraX;
			int relY = y - cameraY;

			for (TextureSettings target = (TextureSettings)targets.nextFirst(); null != target; target = (TextureSettings)targets.pollCursorForward()) {
				if (key == -1388990731 * target.key2) {
					int worldX = target.offsetX * -875307353;
					int worldY = target.rotation * -1591757657;
					int packed = (cameraX + worldX << 14) | cameraY + worldY;
					int distance = (relY - worldY) * (relY - worldY) + (relX - worldX) * (relX - worldX);
					if (bestKey < 0 || distance < bestDistance) {
						bestKey = packed;
						bestDistance = distance;
					}
				}
			}

			return bestKey;
		}
	}

	/**
	 * Works like layoutEntityLabel, except that the text is drawn starting at labelX and the
	 * icon's hit rectangle is centred on iconX and ends at iconY.
	 */
	static void layoutEntityLabelAlt(GfxContext scene, TextureSettings target, ObjectDefinition session) {
		Sprite2 sprite = session.getModelAltForm(scene, -1850511139);
		if (sprite != null) {
			int iconSize = sprite.getWidth();
			if (sprite.getHeight() > iconSize) {
				iconSize = sprite.getHeight();
			}

			int margin = 10;
			int iconX = target.scale * 219453315;
			int iconY = target.modelFlag * 2002983203;
			int labelWidth = 0;
			int labelHeight = 0;
			if (session.name != null) {
				labelHeight = TextMetrics.labelMetrics.measureHeight(session.name, 1924549259 * UiConstants.viewWidth, 0, null, (short)-14966);
				labelWidth = TextMetrics.labelMetrics.measureWidth(session.name, UiConstants.viewWidth * 1924549259, null, 1354394372);
			}

			int labelX = target.scale * 219453315 + iconSize / 2;
			int labelY = target.modelFlag * 2002983203;
			if (iconX < screenLeft + iconSize) {
				iconX = screenLeft;
				labelX = screenLeft + (iconSize / 2 + margin) + labelWidth / 2 + 5;
			}
			else if (iconX > screenRight - iconSize) {
				iconX = screenRight - iconSize;
				labelX = screenRight - iconSize / 2 - margin - labelWidth / 2 - 5;
			}

			if (iconY < screenTop + iconSize) {
				iconY = screenTop;
				labelY = screenTop + margin + iconSize / 2;
			}
			else if (iconY > screenBottom - iconSize) {
				iconY = screenBottom - iconSize;
				labelY = screenBottom - iconSize / 2 - margin - labelHeight;
			}

			sprite.drawRotated((float)iconX + (float)iconSize / 2.0F, (float)iconY + (float)iconSize / 2.0F, 4096, (int)(Math.atan2((double)(iconX - 219453315 * target.scale), (double)(iconY - target.modelFlag * 2002983203)) / 3.141592653589793D * 32767.0D) & '\uffff');
			int labelLeft = -2;
			int labelTop = -2;
			int labelRight = -2;
			int labelBottom = -2;
			if (null != session.name) {
				labelLeft = labelX - labelWidth / 2 - 5;
				labelTop = labelY;
				labelRight = labelWidth + labelLeft + 10;
				labelBottom = 3 + labelY + labelHeight;
				if (-1469189671 * session.animationFrame != 0) {
					scene.fillRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, session.animationFrame * -1469189671, (byte)-14);
				}

				if (-1019469623 * session.contouredHeight != 0) {
					scene.drawRectOutline(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, session.contouredHeight * -1019469623, -998778137);
				}

				LocShape.labelFont.drawText(session.name, labelX, labelY, labelWidth, labelHeight, 0xFF000000 | -14993677 * session.sizeX, SceneRenderer2.settings.opacity * -317344079, 1, 0, 0, null, null, null, 0, 0, 1581228547);
			}

			if (-1924280499 * session.modelIds != -1 || null != session.name) {
				InteractiveRegion region = new InteractiveRegion(target);
				region.primaryLeft = (iconX - iconSize / 2) * -1323843773;
				region.primaryRight = (iconSize / 2 + iconX) * 16973011;
				region.primaryTop = (iconY - iconSize) * 641811567;
				region.primaryBottom = iconY * 92715619;
				region.secondaryLeft = labelLeft * 373651673;
				region.secondaryRight = labelRight * -469271629;
				region.secondaryTop = labelTop * 1584605993;
				region.secondaryBottom = labelBottom * 1600000149;
				ControlBase.hitRegions.linkLast(region, (byte)3);
			}
		}

	}

	/**
	 * Does the same as isObjectVisible.
	 */
	static boolean isObjectVisibleAlt(ObjectDefinition session) {
		if (null == session) {
			return false;
		}
		else if (!session.clipping) {
			return false;
		}
		else if (!session.isVisible(textureLoader, seqLoader, -819566094)) {
			return false;
		}
		else if (spriteCache.get(-1497124979 * session.id) != null) {
			return false;
		}
		else if (modelCache.get(-159649201 * session.ambientSoundRadius) != null) {
			return false;
		}
		else {
			if (null != session.name) {
				if (-276041637 * session.ambientLevel == 0 && hideTypeZeroObjects) {
					return false;
				}

				if (1 == -276041637 * session.ambientLevel && hideTypeOneObjects) {
					return false;
				}

				if (-276041637 * session.ambientLevel == 2 && hideTypeTwoObjects) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Starts or restarts a marker for an entity key, reusing any existing entry. Its repeat count
	 * comes from zoomLevel and its ticks from viewDistance. Drawing looks a target up here before
	 * checking the object markers.
	 */
	public static void markEntity(int key) {
		TimedEntry entry = (TimedEntry)entityMarkers.get(key);
		if (entry == null) {
			entry = new TimedEntry();
		}

		entry.repeats = 275522739 * zoomLevel;
		entry.ticks = viewDistance * 429366281;
		entityMarkers.put(key, entry);
	}

	/**
	 * Does the same as markEntity.
	 */
	public static void markEntityAlt(int key) {
		TimedEntry entry = (TimedEntry)entityMarkers.get(key);
		if (entry == null) {
			entry = new TimedEntry();
		}

		entry.repeats = 275522739 * zoomLevel;
		entry.ticks = viewDistance * 429366281;
		entityMarkers.put(key, entry);
	}

	/**
	 * Starts or restarts a marker for an object key, which drawing derives from the element's
	 * ambientSoundRadius.
	 */
	public static void markObject(int key) {
		TimedEntry entry = (TimedEntry)objectMarkers.get(key);
		if (null == entry) {
			entry = new TimedEntry();
		}

		entry.repeats = 275522739 * zoomLevel;
		entry.ticks = viewDistance * 429366281;
		objectMarkers.put(key, entry);
	}

	/**
	 * Does the same as markObject.
	 */
	public static void markObjectAlt(int key) {
		TimedEntry entry = (TimedEntry)objectMarkers.get(key);
		if (null == entry) {
			entry = new TimedEntry();
		}

		entry.repeats = 275522739 * zoomLevel;
		entry.ticks = viewDistance * 429366281;
		objectMarkers.put(key, entry);
	}

	/**
	 * With keepMarkers set, expired markers restart their cycle instead of being removed.
	 */
	public static void setKeepMarkers(boolean keepMarkers) {
		CollisionCache.keepMarkers = keepMarkers;
	}

	/**
	 * Removes all entity and object markers at once, including ones kept by keepMarkers.
	 */
	public static void clearMarkers() {
		entityMarkers.clear();
		objectMarkers.clear();
	}

	/**
	 * zoomLevel is the repeat count that markEntity and markObject give new markers; levels below
	 * 1 restore the default.
	 */
	public static void setZoomLevel(int level) {
		if (level < 1) {
			zoomLevel = -888227171 * defaultZoom;
		}
		else {
			zoomLevel = level * 1646102271;
		}

	}

	/**
	 * Does the same as setZoomLevel.
	 */
	public static void setZoomTarget(int level) {
		if (level < 1) {
			zoomLevel = -888227171 * defaultZoom;
		}
		else {
			zoomLevel = level * 1646102271;
		}

	}

	/**
	 * Does the same as setZoomLevel.
	 */
	public static void applyZoomLevel(int level) {
		if (level < 1) {
			zoomLevel = -888227171 * defaultZoom;
		}
		else {
			zoomLevel = level * 1646102271;
		}

	}

	/**
	 * Switches to an area by id and queues a camera target, in world tiles, for the layout step.
	 * ready is cleared, so the squares step decodes everything in one call.
	 * SceneHelper.resetWorldState runs only when the area actually changed.
	 */
	public static void showArea(int areaId, int moveX, int moveY, boolean pendingMove) {
		ModelGroup previous = currentLoc;
		loadArea(areaId);
		ready = false;
		if (previous != currentLoc) {
			SceneHelper.resetWorldState(-1219608499);
		}

		pendingMoveX = -320998671 * moveX;
		pendingMoveY = moveY * -421240045;
		pendingMoveFlag = pendingMove;
	}

	/**
	 * Runs the same stages in the same order as updateLoadingStage.
	 */
	static final void updateLoadingStageTwo(GfxContext scene, RenderPass fontSet) {
		if (loadingStage * 617980751 == 100) {
			return;
		}

		if (currentLoc == null) {
			return;
		}

		MonotonicClock.nextMonotonicTime((byte)-36);
		MonotonicClock.nextMonotonicTime((byte)-114);
		if (loadingStage * 617980751 < 10) {
			for (int row = 0; row < tileSprites.length; ++row) {
				for (int col = 0; col < tileSprites[row].length; ++col) {
					SpriteFactory.sharedCache.requestGroup(Constants.tileGroupNames[row][col], -872825394);
					Variable.sharedStore.requestGroup(Constants.tileGroupNames[row][col], -950772474);
				}
			}

			if (!archive.isGroupReadyByName(currentLoc.label, (byte)-39)) {
				loadingStage = archive.getLoadPercentOf(currentLoc.label, -407729298) / 10 * 1747030959;
				return;
			}

			loadingStage = 290440406;
		}

		if (10 == 617980751 * loadingStage) {
			cameraX = currentLoc.maxPriority * 856049485 >> 6 << 6;
			cameraY = currentLoc.minHeight * -61463781 >> 6 << 6;
			mapWidth = (currentLoc.maxExtent * 1682808453 >> 6 << 6) - cameraX + 64;
			mapHeight = (-521488865 * currentLoc.minExtent >> 6 << 6) - cameraY + 64;
			int[] coords = new int[3];
			int x = -1;
			int y = -1;
			Coordinate pos = GameEngine.pool.getTransform().state;
			Coordinate2 bounds = client.mapOrigin.getTile(1877690028);
			if (currentLoc.applyWithOffset(GameEngine.pool.plane, ((int)pos.x >> 9) + bounds.tileX * -474761043, ((int)pos.z >> 9) + bounds.tileY * -1616002341, coords, -2104811975)) {
				x = coords[1] - cameraX;
				y = coords[2] - cameraY;
			}

			if (!pendingMoveFlag && x >= 0 && x < mapWidth && y >= 0 && y < mapHeight) {
				int jx = x + ((int)(Math.random() * 10.0D) - 5);
				int jy = y + ((int)(Math.random() * 10.0D) - 5);
				Widget2.count = jx * -1122671475;
				ViewState.originY = jy * 1394398829;
			}
			else if (-1 != pendingMoveX * 1379188241 && -713760997 * pendingMoveY != -1) {
				currentLoc.applyCheck(1379188241 * pendingMoveX, -713760997 * pendingMoveY, coords, -1968031984);
				if (null != coords) {
					Widget2.count = (coords[1] - cameraX) * -1122671475;
					ViewState.originY = (coords[2] - cameraY) * 1394398829;
				}

				pendingMoveY = 421240045;
				pendingMoveX = 320998671;
				pendingMoveFlag = false;
			}
			else {
				currentLoc.applyCheck(757790899 * currentLoc.baseX >> 14 & 16383, 16383 & 757790899 * currentLoc.baseX, coords, -1933016801);
				Widget2.count = (coords[1] - cameraX) * -1122671475;
				ViewState.originY = (coords[2] - cameraY) * 1394398829;
			}

			if (currentLoc.flagCount * 152910339 == 25) {
				zoom = 2.0F;
				lodScale = 2.0F;
			}
			else if (37 == 152910339 * currentLoc.flagCount) {
				zoom = lodScale = 3.0F;
			}
			else if (currentLoc.flagCount * 152910339 == 50) {
				lodScale = 4.0F;
				zoom = 4.0F;
			}
			else if (75 == currentLoc.flagCount * 152910339) {
				lodScale = 6.0F;
				zoom = 6.0F;
			}
			else if (100 == currentLoc.flagCount * 152910339) {
				zoom = lodScale = 8.0F;
			}
			else if (200 == 152910339 * currentLoc.flagCount) {
				lodScale = zoom = 16.0F;
			}
			else {
				lodScale = 8.0F;
				zoom = 8.0F;
			}

			shadowAlpha = (int)zoom >> 1;
			shadeTable = Mapper.buildShadeTable(shadowAlpha, (byte)-108);
			clampCameraPosition();
			initStaticElements();
			ControlBase.hitRegions = new NodeList();
			jitterX += (int)(Math.random() * 5.0D) - 2;
			if (jitterX < -8) {
				jitterX = -8;
			}

			if (jitterX > 8) {
				jitterX = 8;
			}

			CollisionCache.jitterY += (int)(Math.random() * 5.0D) - 2;
			if (CollisionCache.jitterY < -16) {
				CollisionCache.jitterY = -16;
			}

			if (CollisionCache.jitterY > 16) {
				CollisionCache.jitterY = 16;
			}

			drawSceneView(fontSet, jitterX >> 2 << 10, CollisionCache.jitterY >> 1);
			kitLoader.initCaches(1024, 256, (byte)85);
			modelLoader.setCacheSizes(256, 256, 1447972556);
			CollisionCache.objLoader.setCacheSize(4096, -1763175931);
			TextureState.cache.setCacheSize(256, -544761898);
			loadingStage = 580880812;
		}
		else if (617980751 * loadingStage == 20) {
			if (ready) {
				if (tryLoadScene(scene, jitterX, CollisionCache.jitterY, ready)) {
					loadingStage = 1742642436;
				}
			}
			else {
				ObjectDefinition.pingConnections(true, -1058844093);
				tryLoadScene(scene, jitterX, CollisionCache.jitterY, ready);
				loadingStage = 1742642436;
				ObjectDefinition.pingConnections(true, -1458393410);
				Flag.resetState(576507752);
			}
		}
		else if (loadingStage * 617980751 == 60) {
			if (archive.isGroupKnown(currentLoc.label + "_staticelements")) {
				if (!archive.isGroupReadyByName(currentLoc.label + "_staticelements", (byte)-120)) {
					return;
				}

				pendingSpawns = ShapeSolver.loadNamedGroup(archive, currentLoc.label + "_staticelements", client.fullDetail, (byte)-40);
			}
			else {
				pendingSpawns = new LocationList(0);
			}

			loadStaticElements();
			loadingStage = 2033082842;
			ObjectDefinition.pingConnections(true, 1269824144);
			Flag.resetState(2136861284);
		}
		else if (617980751 * loadingStage >= 70) {
			for (int row = 0; row < 3; ++row) {
				for (int col = 0; col < 5; ++col) {
					if (tileSprites[row][col] == null || null == tileModels[row][col]) {
						tileSprites[row][col] = (RenderPass)FontKeys.sharedCache.loadFont(client.fontArchive, Constants.tileGroupNames[row][col], true, true, -2009593559);
						tileModels[row][col] = SpriteCache2.loadMetrics(Variable.sharedStore, Constants.tileGroupNames[row][col], 1827809812);
						if (tileSprites[row][col] == null || tileModels[row][col] == null) {
							return;
						}

						loadingStage += -800905378;
					}
				}
			}

			loadingStage = -1390563236;
			System.gc();
		}

	}

	/**
	 * Does the same drawing as drawMinimap.
	 */
	static final void drawLoadingScreenB(GfxContext scene, int x, int y, int width, int height) {
		scene.setClip(x, y, x + width, y + height);
		scene.fillRect(x, y, width, height, -16777216, (byte)-6);
		if (617980751 * loadingStage < 100) {
			return;
		}

		float aspect = (float)mapHeight / (float)mapWidth;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int)((float)width * aspect);
		}
		else {
			drawWidth = (int)((float)height / aspect);
		}

		int left = x + (width - drawWidth) / 2;
		int top = y + (height - drawHeight) / 2;
		if (null == SceneState.minimapImage || SceneState.minimapImage.getWidth() != drawWidth || SceneState.minimapImage.getHeight() != drawHeight) {
			activeLayer = overviewLayer;
			setViewport(cameraX, cameraY + mapHeight, cameraX + mapWidth, cameraY, left, top, left + drawWidth, top + drawHeight);
			applyRenderFlags(scene, false, false, client.fullDetail, true);
			scene.flush();
			SceneState.minimapImage = scene.getRegionBuffer(left, top, drawWidth, drawHeight, true);
		}

		SceneState.minimapImage.draw(left, top);
		int boxWidth = RenderUtil.sharedCount * 2001238963 * drawWidth / mapWidth;
		int boxHeight = drawHeight * (ViewState.viewportHeight * 1559325653) / mapHeight;
		int boxX = left + SearchMatches.idCounter * -806037761 * drawWidth / mapWidth;
		int boxY = top + drawHeight - drawHeight * (1692490055 * CameraMode.frameCounter) / mapHeight - boxHeight;
		int boxColor = -1996554240;
		if (client.mapMode == MapMode.FOCUSED) {
			boxColor = -1996488705;
		}

		scene.fillRectBlend(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
		scene.drawRectBlend(boxX, boxY, boxWidth, boxHeight, boxColor, 0);

		for (TextureSettings target = (TextureSettings)targets.nextFirst(); target != null; target = (TextureSettings)targets.pollCursorForward()) {
			ObjectDefinition session = kitLoader.get(target.key2 * -1388990731, (byte)-116);
			if (AlphaSourceA.isVisible(session, -761722525)) {
				TimedEntry entry = (TimedEntry)entityMarkers.get(target.key2 * -1388990731);
				if (entry == null) {
					entry = (TimedEntry)objectMarkers.get(session.ambientSoundRadius * -159649201);
				}

				if (entry != null) {
					int alpha;
					if (entry.ticks * -1424266641 > 1464558055 * viewDistance / 2) {
						alpha = (-199850727 * viewDistance - entry.ticks * 1884226705) / (1464558055 * viewDistance);
					}
					else {
						alpha = entry.ticks * 1884226705 / (viewDistance * 1464558055);
					}

					scene.fillRect(left + drawWidth * (target.offsetX * -875307353) / mapWidth - 2, top + drawHeight * (mapHeight - target.rotation * -1591757657) / mapHeight - 2, 4, 4, (alpha << 24) + 16776960, (byte)-114);
				}
			}
		}

		overviewLayer.compact(5, (short)160);

	}

	/**
	 * A flagged lookup sets the top bit of the key, so flagged and plain entries with the same low
	 * bits use different keys; a key that already has its top bit set reads the flagged entry
	 * either way.
	 */
	static Spans lookupCachedEntry(int key, boolean flagged, byte token) {
		try {
			return (Spans)Spans.configCache.findKeyed(key | (flagged ? Integer.MIN_VALUE : 0));
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahr.n(").append(')').toString());
		}
	}

	public static void sendBoundaryEvent(int x, int y) {
		try {
			// Builds MessageBuilder message 3 for x and cancels it straight away.
			MessageBuilder.create(3, (long)x).cancel(-1012391463);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahr.c(").append(')').toString());
		}
	}

	/**
	 * Takes three ints from the script's int stack: the size is lowered first, then the values are
	 * read upward from the new top. It passes action 5 with the first two packed as first << 16 |
	 * second, the third value, and an empty string.
	 */
	static final void handleMessageOpcode5(ScriptState stack, int token) {
		try {
			stack.intStackSize -= -40129369;
			SceneBuilder.handleObjectAction(5, (stack.intStack[-1503809211 * stack.intStackSize] << 16) | stack.intStack[1 + stack.intStackSize * -1503809211], stack.intStack[2 + -1503809211 * stack.intStackSize], "", -547128567);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahr.arn(").append(')').toString());
		}
	}

	/**
	 * Colours (RGB, 0 where a tile has no floor) of the loaded area's map squares, 64 x 64 tiles
	 * each with x running fastest and rows from the south, indexed by column + row * squareColumns
	 * counted from the area origin (cameraX, cameraY); null where the area has no square.
	 */
	static int[][] squareColours;
	/**
	 * Squares across and down the area, computed as (size + 63) >> 6; a 128-tile width gives 2.
	 */
	static int squareColumns;
	static int squareRows;
	/** Hue (in the hue bits of a packed HSL colour) and lightness drift of this load. */
	static int hueOffset;
	static int lightnessOffset;
	/** Rendered squares of the main view and of the overview, keyed by square, tile size and grid. */
	static ObjectCache detailLayer = new ObjectCache(64);
	static ObjectCache overviewLayer = new ObjectCache(64);
	/** The layer the next applyRenderFlags draws from. */
	static ObjectCache activeLayer;
	/** Brightness across one tile (Mapper.buildShadeTable), rebuilt whenever the zoom changes. */
	static int[] shadeTable;
	/** The sprite caches and the floor types, resized while a map is shown. */
	static ModelCache2 modelLoader;
	static DefinitionCache objLoader;

	/** Drops the decoded squares of the area. */
	static void clearSceneState() {
		// loadedCount goes back to 0 so that tryLoadScene restarts from the first square file.
		squareColours = null;
		squareColumns = 0;
		squareRows = 0;
		loadedCount = 0;
	}

	/**
	 * First layout step of a load: empties the element targets before loadStaticElements fills
	 * them again.
	 */
	static void initStaticElements() {
		targets.drainNodes((byte)71);
	}

	/**
	 * Places the area's static elements (pendingSpawns: a packed level << 28 | x << 14 | y world
	 * position and an element id each) as targets at their map positions; elements outside the
	 * area are left out.
	 */
	static void loadStaticElements() {
		if (pendingSpawns == null || currentLoc == null) {
			return;
		}

		int[] coords = new int[3];
		// Each element's packed position holds the level in bits 28-29, x in bits 14-27 and y in
		// bits 0-13. When applyWithOffset accepts it, coords[1] and coords[2] give the map
		// position, which is stored relative to the area origin.
		for (int index = 0; index < pendingSpawns.count * 1198548791; ++index) {
			int packed = pendingSpawns.packedCoords[index];
			if (currentLoc.applyWithOffset(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, coords, -1915553158)) {
				TextureSettings target = new TextureSettings(pendingSpawns.ids[index]);
				target.offsetX = (coords[1] - cameraX) * 1447553303;
				target.rotation = (coords[2] - cameraY) * -885345513;
				targets.linkLast(target, (byte)3);
			}
		}

	}

	/**
	 * Starts the square data of a load: keeps the colour drift of this load and makes room for the
	 * area's squares. The font is the painter the load was started with; the labels use the sized
	 * label fonts loaded in the last step.
	 */
	static void drawSceneView(RenderPass font, int hue, int lightness) {
		hueOffset = hue;
		lightnessOffset = lightness;
		// Allocates one colour array slot per square for tryLoadScene to fill. Both layers are
		// reset because their cached sprites were built from the previous colours.
		squareColumns = mapWidth + 63 >> 6;
		squareRows = mapHeight + 63 >> 6;
		squareColours = new int[squareColumns * squareRows][];
		loadedCount = 0;
		detailLayer.reset(1275949640);
		overviewLayer.reset(1275949640);
	}

	/**
	 * Decodes the map squares of the area group, from the first not yet decoded. With ready set,
	 * at most eight squares are decoded per call so the load spreads over frames; otherwise all of
	 * them. Returns true once every square is in. A square file holds its square x and y (world
	 * tile / 64, one byte each) and then 64 x 64 floor ids plus one (two bytes each, 0 for no
	 * floor), x fastest and rows from the south: this layout is the project's own.
	 */
	static boolean tryLoadScene(GfxContext scene, int hueJitter, int lightnessJitter, boolean ready) {
		// With no area or square table, or no group for the area, it reports done so the load
		// moves on with an empty map.
		if (currentLoc == null || squareColours == null) {
			return true;
		}

		int groupId = archive.getGroupIdByName(currentLoc.label, 0);
		int[] fileIds = groupId == -1 ? null : archive.getFileIdsCopy(groupId, 0);
		if (fileIds == null) {
			return true;
		}

		// With ready set, 20 files are decoded as 8, 8 and 4 over three calls.
		int limit = ready ? Math.min(fileIds.length, loadedCount + 8) : fileIds.length;
		while (loadedCount < limit) {
			byte[] data = archive.getFileData(groupId, fileIds[loadedCount], 0);
			// The counter moves before the null check, so a missing file is passed over and never
			// retried.
			++loadedCount;
			if (data == null) {
				continue;
			}

			ByteReader reader = new ByteReader(data);
			// Square coordinates become columns and rows relative to the area origin; square byte
			// 50 is tile 3200, which is column 0 when cameraX is 3200. Squares outside the area
			// are skipped.
			int column = (reader.readUnsignedByte(0) << 6) - cameraX >> 6;
			int row = (reader.readUnsignedByte(0) << 6) - cameraY >> 6;
			if (column < 0 || column >= squareColumns || row < 0 || row >= squareRows) {
				continue;
			}

			int[] colours = new int[4096];
			for (int tile = 0; tile < 4096; ++tile) {
				int floor = reader.readShort(0);
				colours[tile] = floor == 0 ? 0 : floorColour(floor - 1);
			}

			squareColours[column + row * squareColumns] = colours;
		}

		return loadedCount >= fileIds.length;
	}

	/**
	 * RGB colour of a floor type with this load's drift added to hue and lightness, or 0 for a
	 * floor without colour.
	 */
	static int floorColour(int floorId) {
		// With no floor loader, or a floor that is unknown or has a negative colour, the result is
		// 0, the no-floor value.
		if (objLoader == null) {
			return 0;
		}

		EntityDefinition3 floor = objLoader.loadDefinition(floorId, (byte)0);
		int hsl = floor == null ? -1 : floor.modelIndex * -905683843;
		if (hsl < 0) {
			return 0;
		}

		// Lightness is clamped to 0..127, and the hue is added within its own bits and wraps
		// around: hsl 100 with an offset of -2048 gives -1948 & 64512 = 63488. The bits under mask
		// 896 are kept unchanged.
		int lightness = (hsl & 127) + lightnessOffset;
		if (lightness < 0) {
			lightness = 0;
		}

		if (lightness > 127) {
			lightness = 127;
		}

		hsl = (hsl + hueOffset & 64512) | (hsl & 896) | lightness;
		// Setting the alpha byte means a real floor colour can never equal 0, the no-floor value;
		// a missing palette also gives 0.
		return ColorUtil.rgbPalette == null ? 0 : ColorUtil.rgbPalette[hsl] | 0xFF000000;
	}

	/** Screen x of map x (relative to the area origin) in the current viewport (setViewport). */
	static int screenXOf(int worldX) {
		// With a screen span of 100 to 300 for tiles 0 to 400, tile 200 lands at x 200.
		return screenLeft + (worldX - worldMinX) * (screenRight - screenLeft) / (worldMaxX - worldMinX);
	}

	/** Screen y of map y (relative to the area origin), measured up from screenBottom. */
	static int screenYOf(int worldY) {
		return screenBottom - (worldY - worldMinY) * (screenBottom - screenTop) / (worldMaxY - worldMinY);
	}

	/**
	 * Draws the squares of the area that meet the viewport from activeLayer, rendering a square
	 * into the layer when it is not there: one pixel per tile in the overview, otherwise half the
	 * zoom (the full zoom with fullDetail) per tile, with the tile edges shaded when drawGrid is
	 * set. flagB (the main view's !flagBEnabled, false for the overview, whose image is captured
	 * from what this draws) does not stop the draw.
	 */
	static void applyRenderFlags(GfxContext scene, boolean flagB, boolean drawGrid, boolean fullDetail, boolean overview) {
		// A zero-width or zero-height viewport would divide by zero in screenXOf and screenYOf, so
		// nothing is drawn.
		if (squareColours == null || worldMaxX == worldMinX || worldMaxY == worldMinY) {
			return;
		}

		ObjectCache layer = activeLayer == null ? detailLayer : activeLayer;
		// Pixels per tile are 1 for the overview, otherwise shadowAlpha, doubled with fullDetail,
		// and never below 1. The grid also needs more than one pixel per tile and a shade table.
		int tileSize = overview ? 1 : Math.max(1, fullDetail ? shadowAlpha << 1 : shadowAlpha);
		boolean grid = drawGrid && tileSize > 1 && shadeTable != null;
		// setViewport receives the top before the bottom, so the bounds are put in order before
		// culling.
		int minX = Math.min(worldMinX, worldMaxX);
		int maxX = Math.max(worldMinX, worldMaxX);
		int minY = Math.min(worldMinY, worldMaxY);
		int maxY = Math.max(worldMinY, worldMaxY);
		for (int row = 0; row < squareRows; ++row) {
			int baseY = row << 6;
			// Rows and columns are culled by their 64-tile extent against the view, and squares
			// without data are skipped.
			if (baseY + 64 <= minY || baseY >= maxY) {
				continue;
			}

			for (int column = 0; column < squareColumns; ++column) {
				int baseX = column << 6;
				int[] colours = squareColours[column + row * squareColumns];
				if (colours == null || baseX + 64 <= minX || baseX >= maxX) {
					continue;
				}

				// The cache key is the square index << 16, or-ed with twice the tile size and a
				// grid bit, so each size and grid setting keeps its own sprite. Square 5 at size 4
				// with the grid gives 327680 | 8 | 1 = 327689.
				long key = (long)(column + row * squareColumns) << 16 | (long)(tileSize << 1) | (grid ? 1L : 0L);
				Sprite2 sprite = (Sprite2)layer.get(key);
				if (sprite == null) {
					sprite = renderSquare(scene, colours, tileSize, grid);
					layer.putSingle(sprite, key);
				}

				int left = screenXOf(baseX);
				// The square is stretched over its screen extent, with its top edge at map y + 64
				// because map y grows upward.
				int top = screenYOf(baseY + 64);
				sprite.drawScaled(left, top, screenXOf(baseX + 64) - left, screenYOf(baseY) - top);
			}
		}

	}

	/** One square as a sprite of tileSize pixels per tile, north on top. */
	static Sprite2 renderSquare(GfxContext scene, int[] colours, int tileSize, boolean grid) {
		int size = tileSize << 6;
		int[] pixels = new int[size * size];
		for (int tileY = 0; tileY < 64; ++tileY) {
			for (int tileX = 0; tileX < 64; ++tileX) {
				// A colour of 0 (no floor) leaves that tile's pixels at 0.
				int colour = colours[tileX + (tileY << 6)];
				if (colour == 0) {
					continue;
				}

				for (int py = 0; py < tileSize; ++py) {
					// Tile row 0 is the southern row, so it is written at the bottom of the sprite
					// via 63 - tileY.
					int offset = ((63 - tileY) * tileSize + py) * size + tileX * tileSize;
					for (int px = 0; px < tileSize; ++px) {
						int pixel = colour;
						if (grid) {
							// Grid shading multiplies the shade for the pixel's column by the
							// shade for its row counted from the tile's bottom, >> 8, then scales
							// each channel by that / 256. Shades of 256 and 128 give 128, turning
							// a red of 200 into 100.
							int shade = shadeTable[px * shadeTable.length / tileSize] * shadeTable[(tileSize - 1 - py) * shadeTable.length / tileSize] >> 8;
							pixel = 0xFF000000 | ((colour >> 16 & 255) * shade >> 8) << 16 | ((colour >> 8 & 255) * shade >> 8) << 8 | (colour & 255) * shade >> 8;
						}

						pixels[offset + px] = pixel;
					}
				}
			}
		}

		return scene.getBufferBatch(pixels, 0, size, size, size, 0);
	}

	/**
	 * Places every target on screen for the current viewport (screen x in scale, screen y in
	 * modelFlag) and returns them for the marker pass.
	 */
	static NodeList computeFrameSize(GfxContext scene) {
		// For a degenerate viewport this is skipped, and targets keep their positions from the
		// last frame.
		if (worldMaxX != worldMinX && worldMaxY != worldMinY) {
			for (TextureSettings target = (TextureSettings)targets.nextFirst(); target != null; target = (TextureSettings)targets.pollCursorForward()) {
				target.scale = screenXOf(target.offsetX * -875307353) * -995578069;
				target.modelFlag = screenYOf(target.rotation * -1591757657) * -338174325;
			}
		}

		return targets;
	}

	/**
	 * True when map tile (x, y), relative to the area origin, lies in a decoded square and has a
	 * floor.
	 */
	static boolean isTileAllowed(int x, int y) {
		// Tile (70, 5) lies in square (1, 0), at index 6 + (5 << 6) = 326 of that square's
		// colours.
		if (squareColours == null || x < 0 || y < 0 || x >> 6 >= squareColumns || y >> 6 >= squareRows) {
			return false;
		}

		int[] colours = squareColours[(x >> 6) + (y >> 6) * squareColumns];
		return colours != null && colours[(x & 63) + ((y & 63) << 6)] != 0;
	}

	/**
	 * Fills the element's shape (its keys: x, y tile offsets from the target) in its fill colour
	 * and draws its outline.
	 */
	static void drawTargetIcon(GfxContext scene, TextureSettings target, ObjectDefinition session) {
		// A shape needs at least three points; a degenerate viewport is also skipped.
		if (session.keys == null || session.keys.length < 6 || worldMaxX == worldMinX || worldMaxY == worldMinY) {
			return;
		}

		int[] points = new int[session.keys.length];
		for (int index = 0; index + 1 < points.length; index += 2) {
			points[index] = screenXOf(target.offsetX * -875307353 + session.keys[index]);
			points[index + 1] = screenYOf(target.rotation * -1591757657 + session.keys[index + 1]);
		}

		// One span per clip row, each with start 0 and length equal to the clip width, is handed
		// to PolygonFiller along with the fill colour.
		int[] clip = new int[4];
		scene.saveClip(clip);
		int rows = Math.max(0, clip[3] - clip[1]);
		int[] starts = new int[rows];
		int[] lengths = new int[rows];
		java.util.Arrays.fill(lengths, clip[2] - clip[0]);
		PolygonFiller.fillPolygon(scene, points, session.ambientTint * 1574145747, starts, lengths);
		// The outline, edge i in frames[values[i]] (the closing edge takes the last), dashed when
		// ambientTextureA is set, as the minimap draws the same shape (MapRenderer, ModelDrawer).
		int count = points.length / 2;
		for (int index = 0; index < count; ++index) {
			int x1 = points[2 * index];
			int y1 = points[2 * index + 1];
			// The last edge wraps back to the first point through the modulo.
			int x2 = points[(2 * index + 2) % points.length];
			int y2 = points[(2 * index + 3) % points.length];
			int colour = session.frames[session.values[index] & 0xff];
			if (-96759133 * session.ambientTextureA > 0) {
				// Dashed edges are drawn with x1 <= x2, and with y1 <= y2 when vertical, so an
				// edge gives the same call whichever direction it is listed in.
				if (x2 < x1 || x1 == x2 && y2 < y1) {
					int swap = x1;
					x1 = x2;
					x2 = swap;
					swap = y1;
					y1 = y2;
					y2 = swap;
				}
				scene.drawDashedLine(x1, y1, x2, y2, colour, 1, -96759133 * session.ambientTextureA, -125496705 * session.ambientTextureB, 1776783639 * session.ambientTextureC);
			} else {
				scene.drawLine(x1, y1, x2, y2, colour, 1);
			}
		}
	}

	/**
	 * Makes area the one shown; returns true when it differs from the current area, whose loaded
	 * state is then dropped so the next loading call starts over.
	 */
	static boolean selectArea(ModelGroup area) {
		if (area == null || area == currentLoc) {
			return false;
		}

		currentLoc = area;
		resetWorldState();
		return true;
	}

	/** Same as selectArea: true when group became the area shown. */
	static boolean isGroupReady(ModelGroup group) {
		return selectArea(group);
	}

	/** Same as isTileAllowed. */
	static boolean isPointVisible(int x, int y) {
		return isTileAllowed(x, y);
	}

	/** Same as drawTargetIcon. */
	static void drawLocation(GfxContext scene, TextureSettings target, ObjectDefinition session) {
		drawTargetIcon(scene, target, session);
	}

	/** Same as lookupCachedEntry. */
	static Spans get(int key, boolean flagged, byte token) {
		return lookupCachedEntry(key, flagged, token);
	}

	/** Shows the area with this id, when there is one. */
	static void loadArea(int areaId) {
		selectArea(getGroupFallback(areaId));
	}

	/**
	 * Throws on any attempt to create an instance.
	 */
	CollisionCache() throws Throwable {
		throw new Error();
	}

	/**
	 * Fonts and metrics for the 3 x 5 tile groups named in Constants.tileGroupNames; the last
	 * loading step fills them and the resets clear them.
	 */
	static RenderPass[][] tileSprites;
	static TextMeasurer[][] tileModels;
	/**
	 * Marker entries, keyed by target key and by the id derived from the element's
	 * ambientSoundRadius; snapCameraXAltB ages both maps.
	 */
	static HashMap entityMarkers;
	static HashMap objectMarkers;
	/**
	 * Ticks in one marker cycle, set by the setViewDistance methods.
	 */
	static int viewDistance;
	static boolean keepMarkers;
	public static boolean suppressEntityDraw;
	/**
	 * Hide tables: an element is hidden when spriteCache holds its id or modelCache holds its
	 * ambientSoundRadius-derived id.
	 */
	public static NodeHashTable spriteCache;
	public static NodeHashTable modelCache;
	static boolean flagBEnabled;
	static boolean flagCEnabled;
	static boolean flagAEnabled;
	public static boolean hideTypeZeroObjects;
	public static boolean hideTypeOneObjects;
	public static boolean hideTypeTwoObjects;
	public static int defaultZoom;
	public static int defaultViewDistance;
	static int zoomLevel;
	/**
	 * Loading progress, read through a fixed multiplier by every check; 0 means not started.
	 */
	public static int loadingStage;
	/**
	 * The pan goal relative to the area origin, or the idle value when there is no pan.
	 */
	static int targetX;
	static int targetY;
	static boolean markersVisible;
	/**
	 * Camera target for the next layout step, set by showArea and reset once it has been used.
	 */
	static int pendingMoveX;
	static int pendingMoveY;
	static boolean pendingMoveFlag;
	/**
	 * The cap on the divisor in each pan step.
	 */
	static int panStepLimit;
	/**
	 * Keys that setFlagByKey and getFlagByKey match against the three flags.
	 */
	static int keyA = 0;
	static int keyB = -682565735;
	static int keyC;
	/**
	 * Iterator shared by firstVisibleTarget and nextVisibleTarget; firstVisibleTarget resets its
	 * source to targets.
	 */
	static NodeIterator targetIterator;
	/** Archive of the map areas, its groups named by area label. */
	static Archive archive;
	/** Map targets (icons and labels) of the loaded area. */
	static NodeList targets = new NodeList();

	static {
		// Starting state: nothing loaded, no pan, no pending move, empty marker and hide tables,
		// and every flag off.
		keyC = -1470894854;
		panStepLimit = -1264279672;
		defaultZoom = -447773215;
		defaultViewDistance = -1960723426;
		loadingStage = 0;
		targetX = 48961727;
		targetY = -367259825;
		markersVisible = false;
		pendingMoveX = 320998671;
		pendingMoveY = 421240045;
		pendingMoveFlag = false;
		tileSprites = new RenderPass[3][5];
		tileModels = new TextMeasurer[3][5];
		entityMarkers = new HashMap();
		objectMarkers = new HashMap();
		zoomLevel = defaultZoom * -888227171;
		viewDistance = defaultViewDistance * -1060929263;
		keepMarkers = false;
		suppressEntityDraw = false;
		spriteCache = new NodeHashTable(8);
		modelCache = new NodeHashTable(8);
		targetIterator = new NodeIterator(new NodeList());
		hideTypeZeroObjects = false;
		hideTypeOneObjects = false;
		hideTypeTwoObjects = false;
		flagBEnabled = false;
		flagCEnabled = false;
		flagAEnabled = false;
	}

}
