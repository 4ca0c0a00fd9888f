/*
 * Decodes a path of tile points and a model id, then turns the path into placeholder objects in a
 * scene region. The constructor reads a point count, a base x and y, and one offset pair per
 * point, then tries to load the model from DefinitionLoader.archive. A build step (buildLocations
 * or one of the collect variants) walks from each point to the next and makes a fresh list of
 * PlaceholderObjects, keeping only steps inside the region. loadIntoScene and its copies place
 * that list and set loaded; clearModel and its copies drop the model and reset the flag. Static
 * helpers at the end act on script state and camera fields.
 */
package unnamed;

import java.util.LinkedList;

public class LocationRegion {
	/**
	 * Absolute tile x of each path point, the base x plus that point's offset. It is parallel by
	 * index to tileYOffsets.
	 */
	final int[] tileXOffsets;
	final int modelFileId;
	public Model model;
	final int tileCount;
	final int[] tileYOffsets;
	/**
	 * Shared static value read by every model load; setModelVersion stores it in multiplied form.
	 */
	static int modelVersion = 0;
	/**
	 * Placeholder objects from the latest build. It is null until a build runs, and each build
	 * replaces the list rather than appending to it.
	 */
	LinkedList locations;
	/**
	 * Set after a placement pass and cleared by clearModel, resetModel and discardModel.
	 */
	boolean loaded;

	/**
	 * Returns null when ModelBuilder.loadFromArchive has nothing for modelFileId, so tryLoadModel
	 * reports false and can be called again. Builders below version 13 are converted with
	 * convert(2) before GfxContext.openCursor builds the model. buildModel, fetchModel,
	 * decodeModel and createModel repeat these steps without the exception wrapper.
	 */
	Model loadModel(GfxContext context, int archive) {
		try {
			ModelBuilder builder = ModelBuilder.loadFromArchive(DefinitionLoader.archive, -1343480617 * this.modelFileId, 0);
			if(builder == null) {
				return null;
			} else {
				if(builder.version < 13) {
					builder.convert(2);
				}

				return context.openCursor(builder, 2048, -1704630175 * modelVersion, 64, 768);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.m(" + ')');
		}
	}

	/**
	 * Asks the region to take the object matching each stored location at its minX, minY and
	 * plane. A null region, or a list not yet built, makes this a no-op.
	 */
	public void addLocsToScene(SceneRegion region, int id) {
		try {
			if(null != region && null != this.locations) {
				for (PlaceholderObject location : (LinkedList<PlaceholderObject>) this.locations) {
					region.takeMatchingObject(location.minX, location.minY, location.plane, new NodeMatcher(location), (byte) 77);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.d(" + ')');
		}
	}

	/**
	 * Needs a positive count because the build reads point 0 unconditionally. It rebuilds the
	 * list, places every object in the region, then marks loaded. refreshScene, reloadScene and
	 * showScene do the same.
	 */
	public void loadIntoScene(SceneRegion region, byte idx) {
		try {
			if(null != region && this.tileCount * 1627101617 > 0) {
				this.buildLocations(region, 801753063);

				for (PlaceholderObject location : (LinkedList<PlaceholderObject>) this.locations) {
					region.placeTileEntity(location, false, 16711935);
				}

				this.loaded = true;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.f(" + ')');
		}
	}

	/**
	 * Points are stored as absolute values: base 3200 with offsets -2 and 5 gives x 3198 and 3205.
	 * The model load runs last and may leave model null.
	 */
	public LocationRegion(GfxContext context, ByteReader buffer, int fileId) {
		try {
			this.modelFileId = fileId * 1372886759;
			this.tileCount = buffer.readSmartSigned(-1379525597) * 508759889;
			this.tileXOffsets = new int[this.tileCount * 1627101617];
			this.tileYOffsets = new int[this.tileCount * 1627101617];
			int baseX = buffer.readShort(1036464711);
			int baseY = buffer.readShort(-2082749753);

			for(int i = 0; i < this.tileCount * 1627101617; ++i) {
				this.tileXOffsets[i] = buffer.readSignedByte(-1438283508) + baseX;
				this.tileYOffsets[i] = buffer.readSignedByte(-602810869) + baseY;
			}

			this.model = this.loadModel(context, 1930821172);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.<init>(" + ')');
		}
	}

	/**
	 * The first point only seeds the walk. For each later point, the inner loop moves current
	 * towards it and adds a location after every move, so the starting point itself never gets
	 * one.
	 */
	void buildLocations(SceneRegion region, int unused) {
		try {

			this.locations = new LinkedList();
			// The collision map and scene base are fetched once per build; the base turns absolute
			// tiles into region-local tx and ty.
			CollisionMap map = client.worldMap.getCollisionMap(-928164746);
			Coordinate2 scene = client.worldMap.getBaseCoordinate(1877690028);
			Coordinate2 current = new Coordinate2(RegionData.frameCounter * 741957629, tileXOffsets[0], tileYOffsets[0]);

			for (int i = 1; i < 1627101617 * this.tileCount; ++i) {
				Coordinate2 target = new Coordinate2(RegionData.frameCounter * 741957629, this.tileXOffsets[i], this.tileYOffsets[i]);

				// step tile by tile from the previous point towards the next one
				while (current.tileX * -474761043 != target.tileX * -474761043 || -1616002341 * current.tileY != target.tileY * -1616002341) {
					if (current.tileX * -474761043 < target.tileX * -474761043) {
						current.tileX += 1760455461;
					} else if (current.tileX * -474761043 > target.tileX * -474761043) {
						current.tileX -= 1760455461;
					}

					if (current.tileY * -1616002341 < target.tileY * -1616002341) {
						current.tileY -= 1701156525;
					} else if (current.tileY * -1616002341 > target.tileY * -1616002341) {
						current.tileY -= -1701156525;
					}

					// Height starts from the same value passed as the plane and gains one where
					// the collision map reports a road at this tile.
					int height = RegionData.frameCounter * 741957629;
					int tx = -474761043 * current.tileX - -474761043 * scene.tileX;
					int ty = -1616002341 * current.tileY - -1616002341 * scene.tileY;

					// Skipping a step outside the region drops only that location. current has
					// already moved, so the walk still reaches the target.
					if (tx < 0 || tx >= 1366322087 * region.sizeX || ty < 0 || ty >= region.sizeY * -1694562477) {
						continue;
					}

					// Converts tile to scene units, where a tile spans 512 and 256 is its centre:
					// tx 3 gives x 1536 + 256 = 1792.
					int x = (tx << 9) + 256;
					int z = (ty << 9) + 256;

					if (map.isRoadAt(tx, ty, (short) 827)) {
						++height;
					}

					this.locations.add(new PlaceholderObject(region, this, RegionData.frameCounter * 741957629, height, x, SceneHelper.collidesAt(x, z, RegionData.frameCounter * 741957629, 337134831), z));
				}

				// Jumping to target makes the next segment start exactly at this point, even when
				// the inner loop did not run.
				current = target;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.k(" + ')');
		}
	}

	/**
	 * Drops the model and clears loaded. The locations list is kept, so addLocsToScene can still
	 * use it.
	 */
	public void resetModel(int idx) {
		try {
			this.loaded = false;
			this.model = null;

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.c(" + ')');
		}
	}

	/**
	 * Retries the model load; the return value tells whether a model is now held.
	 */
	public boolean tryLoadModel(GfxContext context) {
		this.model = this.loadModel(context, -1315948156);
		return this.model != null;
	}

	Model buildModel(GfxContext context) {
		ModelBuilder builder = ModelBuilder.loadFromArchive(DefinitionLoader.archive, -1343480617 * this.modelFileId, 0);
		if(builder == null) {
			return null;
		}
		if(builder.version < 13) {
			builder.convert(2);
		}
		return context.openCursor(builder, 2048, -1704630175 * modelVersion, 64, 768);
	}

	Model fetchModel(GfxContext context) {
		ModelBuilder builder = ModelBuilder.loadFromArchive(DefinitionLoader.archive, -1343480617 * this.modelFileId, 0);
		if(builder == null) {
			return null;
		}
		if(builder.version < 13) {
			builder.convert(2);
		}
		return context.openCursor(builder, 2048, -1704630175 * modelVersion, 64, 768);
	}

	Model decodeModel(GfxContext context) {
		ModelBuilder builder = ModelBuilder.loadFromArchive(DefinitionLoader.archive, -1343480617 * this.modelFileId, 0);
		if(builder == null) {
			return null;
		}
		if(builder.version < 13) {
			builder.convert(2);
		}
		return context.openCursor(builder, 2048, -1704630175 * modelVersion, 64, 768);
	}

	Model createModel(GfxContext context) {
		ModelBuilder builder = ModelBuilder.loadFromArchive(DefinitionLoader.archive, -1343480617 * this.modelFileId, 0);
		if(builder == null) {
			return null;
		}
		if(builder.version < 13) {
			builder.convert(2);
		}
		return context.openCursor(builder, 2048, -1704630175 * modelVersion, 64, 768);
	}

	public boolean loadModelChecked(GfxContext context, int idx) {
		try {
			this.model = this.loadModel(context, -1494696775);
			return this.model != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.o(" + ')');
		}
	}

	public void refreshScene(SceneRegion region) {
		if(null != region && this.tileCount * 1627101617 > 0) {
			this.buildLocations(region, 2105390837);

			for (PlaceholderObject location : (LinkedList<PlaceholderObject>) this.locations) {
				region.placeTileEntity(location, false, 16711935);
			}

			this.loaded = true;
		}

	}

	public void reloadScene(SceneRegion region) {
		if(null != region && this.tileCount * 1627101617 > 0) {
			this.buildLocations(region, 2000412988);

			for (PlaceholderObject location : (LinkedList<PlaceholderObject>) this.locations) {
				region.placeTileEntity(location, false, 16711935);
			}

			this.loaded = true;
		}

	}

	public void showScene(SceneRegion region) {
		if(null != region && this.tileCount * 1627101617 > 0) {
			this.buildLocations(region, 1123778653);

			for (PlaceholderObject location : (LinkedList<PlaceholderObject>) this.locations) {
				region.placeTileEntity(location, false, 16711935);
			}

			this.loaded = true;
		}

	}

	public boolean isLoaded(int idx) {
		try {
			return this.loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.n(" + ')');
		}
	}

	/**
	 * Same walk as buildLocations without the exception wrapper. collectLocationsWithOffset and
	 * collectLocationsPlain repeat it too, differing only in the last argument to
	 * SceneHelper.collidesAt.
	 */
	void collectLocations(SceneRegion region) {
		locations = new LinkedList<>();
		CollisionMap map = client.worldMap.getCollisionMap(957260445);
		Coordinate2 scene = client.worldMap.getBaseCoordinate(1877690028);
		Coordinate2 current = new Coordinate2(RegionData.frameCounter * 741957629, tileXOffsets[0], tileYOffsets[0]);

		for (int i = 1; i < 1627101617 * this.tileCount; ++i) {
			Coordinate2 target = new Coordinate2(RegionData.frameCounter * 741957629, this.tileXOffsets[i], this.tileYOffsets[i]);

			while (current.tileX * -474761043 != target.tileX * -474761043 || -1616002341 * current.tileY != target.tileY * -1616002341) {
				if (current.tileX * -474761043 < target.tileX * -474761043) {
					current.tileX += 1760455461;
				} else if (current.tileX * -474761043 > target.tileX * -474761043) {
					current.tileX -= 1760455461;
				}

				if (current.tileY * -1616002341 < target.tileY * -1616002341) {
					current.tileY -= 1701156525;
				} else if (current.tileY * -1616002341 > target.tileY * -1616002341) {
					current.tileY -= -1701156525;
				}

				int height = RegionData.frameCounter * 741957629;
				int tx = -474761043 * current.tileX - -474761043 * scene.tileX;
				int ty = -1616002341 * current.tileY - -1616002341 * scene.tileY;

				if (tx < 0 || tx >= 1366322087 * region.sizeX || ty < 0 || ty >= region.sizeY * -1694562477) {
					continue;
				}

				int x = (tx << 9) + 256;
				int z = (ty << 9) + 256;

				if (map.isRoadAt(tx, ty, (short) 827)) {
					++height;
				}

				locations.add(new PlaceholderObject(region, this, RegionData.frameCounter * 741957629, height, x, SceneHelper.collidesAt(x, z, RegionData.frameCounter * 741957629, 842926783), z));
			}

			current = target;
		}
	}

	void collectLocationsWithOffset(SceneRegion region) {
		locations = new LinkedList<>();
		CollisionMap map = client.worldMap.getCollisionMap(1747694838);
		Coordinate2 scene = client.worldMap.getBaseCoordinate(1877690028);
		Coordinate2 current = new Coordinate2(RegionData.frameCounter * 741957629, tileXOffsets[0], tileYOffsets[0]);

		for (int i = 1; i < 1627101617 * this.tileCount; ++i) {
			Coordinate2 target = new Coordinate2(RegionData.frameCounter * 741957629, this.tileXOffsets[i], this.tileYOffsets[i]);

			while (current.tileX * -474761043 != target.tileX * -474761043 || -1616002341 * current.tileY != target.tileY * -1616002341) {
				if (current.tileX * -474761043 < target.tileX * -474761043) {
					current.tileX += 1760455461;
				} else if (current.tileX * -474761043 > target.tileX * -474761043) {
					current.tileX -= 1760455461;
				}

				if (current.tileY * -1616002341 < target.tileY * -1616002341) {
					current.tileY -= 1701156525;
				} else if (current.tileY * -1616002341 > target.tileY * -1616002341) {
					current.tileY -= -1701156525;
				}

				int height = RegionData.frameCounter * 741957629;
				int tx = -474761043 * current.tileX - -474761043 * scene.tileX;
				int ty = -1616002341 * current.tileY - -1616002341 * scene.tileY;

				if (tx < 0 || tx >= 1366322087 * region.sizeX || ty < 0 || ty >= region.sizeY * -1694562477) {
					continue;
				}

				int x = (tx << 9) + 256;
				int z = (ty << 9) + 256;

				if (map.isRoadAt(tx, ty, (short) 827)) {
					++height;
				}

				locations.add(new PlaceholderObject(region, this, RegionData.frameCounter * 741957629, height, x, SceneHelper.collidesAt(x, z, RegionData.frameCounter * 741957629, 1399460610), z));
			}

			current = target;
		}
	}

	/**
	 * loadModel reads this through its own multiplier before passing it to openCursor.
	 */
	public static void setModelVersion(int version) {
		modelVersion = -351585375 * version;
	}

	void collectLocationsPlain(SceneRegion region) {
		locations = new LinkedList<>();
		CollisionMap map = client.worldMap.getCollisionMap(-1002857012);
		Coordinate2 scene = client.worldMap.getBaseCoordinate(1877690028);
		Coordinate2 current = new Coordinate2(RegionData.frameCounter * 741957629, tileXOffsets[0], tileYOffsets[0]);

		for (int i = 1; i < 1627101617 * this.tileCount; ++i) {
			Coordinate2 target = new Coordinate2(RegionData.frameCounter * 741957629, this.tileXOffsets[i], this.tileYOffsets[i]);

			while (current.tileX * -474761043 != target.tileX * -474761043 || -1616002341 * current.tileY != target.tileY * -1616002341) {
				if (current.tileX * -474761043 < target.tileX * -474761043) {
					current.tileX += 1760455461;
				} else if (current.tileX * -474761043 > target.tileX * -474761043) {
					current.tileX -= 1760455461;
				}

				if (current.tileY * -1616002341 < target.tileY * -1616002341) {
					current.tileY -= 1701156525;
				} else if (current.tileY * -1616002341 > target.tileY * -1616002341) {
					current.tileY -= -1701156525;
				}

				int height = RegionData.frameCounter * 741957629;
				int tx = -474761043 * current.tileX - -474761043 * scene.tileX;
				int ty = -1616002341 * current.tileY - -1616002341 * scene.tileY;

				if (tx < 0 || tx >= 1366322087 * region.sizeX || ty < 0 || ty >= region.sizeY * -1694562477) {
					continue;
				}

				int x = (tx << 9) + 256;
				int z = (ty << 9) + 256;

				if (map.isRoadAt(tx, ty, (short) 827)) {
					++height;
				}

				locations.add(new PlaceholderObject(region, this, RegionData.frameCounter * 741957629, height, x, SceneHelper.collidesAt(x, z, RegionData.frameCounter * 741957629, -838361473), z));
			}

			current = target;
		}
	}

	public void clearModel() {
		this.loaded = false;
		this.model = null;
	}

	/**
	 * isReady, isComplete and hasLoaded all return the loaded flag set by a placement pass.
	 */
	public boolean isReady() {
		return this.loaded;
	}

	public boolean isComplete() {
		return this.loaded;
	}

	public boolean hasLoaded() {
		return this.loaded;
	}

	public void discardModel() {
		this.loaded = false;
		this.model = null;
	}

	public boolean reloadModel(GfxContext context) {
		this.model = this.loadModel(context, 518937170);
		return this.model != null;
	}

	/**
	 * Pops two script ints in one adjustment: the first becomes zoomHeight and the second
	 * zoomWidth, each cast to short. A value of zero or below falls back to 256 or 205. The cast
	 * can wrap, so 40000 becomes -25536 and also falls back.
	 */
	static final void readCameraSettings(ScriptState state, int unused) {
		try {
			state.intStackSize -= -1458408678;
			client.zoomHeight = (short) state.intStack[-1503809211 * state.intStackSize];
			if (client.zoomHeight <= 0) {
				client.zoomHeight = 256;
			}

			client.zoomWidth = (short) state.intStack[1 + state.intStackSize * -1503809211];
			if (client.zoomWidth <= 0) {
				client.zoomWidth = 205;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.apa(" + ')');
		}
	}

	/**
	 * Once a script has set the menu style (ScriptOps8.restoreScriptLocals raises
	 * ClientState.refreshPending), the styled menu is drawn; before that, the plain one.
	 */
	static void loadClientUi(GfxContext context, int unused) {
		try {
			if(!ClientState.refreshPending) {
				Shader.drawOverlays(context, -345323350);
			} else {
				InteractiveRegion.drawEntityMarkers(context, -327888140);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.ag(" + ')');
		}
	}

	static final void setCameraTarget(ScriptState state, byte unused) {
		try {

			int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// -1 clears the target; otherwise the value packs x in bits 14-27 and y in bits 0-13
			if (-1 != packed) {
				// Example: x 3200 and y 3456 pack as (3200 << 14) | 3456, and each unpacks with
				// the 14-bit mask 16383.
				int worldX = packed >> 14 & 16383;
				int worldY = packed & 16383;

				Coordinate2 scene = client.worldMap.getBaseCoordinate(1877690028);

				// Local x is clamped to the range 0 to width - 1 of the world map, so a point left
				// of the scene base lands on column 0; local y is clamped the same way against the
				// height.
				int localX = worldX - -474761043 * scene.tileX;
				if (localX < 0) {
					localX = 0;
				} else if (localX >= client.worldMap.getWidth(1551662509)) {
					localX = client.worldMap.getWidth(1817171140) - 1;
				}

				int localY = worldY - -1616002341 * scene.tileY;
				if (localY < 0) {
					localY = 0;
				} else if (localY >= client.worldMap.getHeight(530304519)) {
					localY = client.worldMap.getHeight(530304519) - 1;
				}

				// Stored in scene units, as in the location builder: local x 5 gives 256 + 2560 =
				// 2816 before the field's multiplier is applied.
				BackgroundTask.counter = 491430933 * (256 + (localX << 9));
				SliderLayout.sharedTypeId = -552533587 * (256 + (localY << 9));
			} else {
				// When the target is cleared, a fixed pair is stored in place of coordinates.
				BackgroundTask.counter = -491430933;
				SliderLayout.sharedTypeId = 552533587;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ps.ajy(" + ')');
		}
	}
}
