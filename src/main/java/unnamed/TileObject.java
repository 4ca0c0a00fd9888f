/*
 * Tracks per-tile object changes in two static node lists and pushes them into the loaded scene.
 * addOrUpdate records a wanted id, variant and count for a (plane, x, y, type) spot in primaryList
 * and marks it dirty, while refreshObject stores what the scene holds at that spot in objectId,
 * variant and objectCount. updateTile, run over both lists by the releaseAll methods, applies
 * dirty targets through CameraUtil.markRegionTiles for primary entries or
 * CodeKey.applyToPlacedObject for secondary ones, restores removed entries, and unlinks those with
 * nothing left to do. placeObject separately updates one tile through the world's scene link and
 * recomputes tile flags.
 */
package unnamed;

public final class TileObject extends LinkedNode
{

	/**
	 * Entries made by addOrUpdate, which reuses an entry with the same plane, x, y and type rather
	 * than linking a second.
	 */
	public static NodeList primaryList = new NodeList();
	/**
	 * Walked by releaseAll with the secondary flag set, so its entries go through
	 * CodeKey.applyToPlacedObject instead of CameraUtil.markRegionTiles.
	 */
	public static NodeList secondaryList = new NodeList();
	/**
	 * targetVariant, targetId and targetCount hold what addOrUpdate asked to show at this spot.
	 */
	int targetVariant;
	public int x;
	public int y;
	public int targetCount;
	Packet packet;
	int variant;
	int plane;
	public int targetId;
	static long lastStamp = -4559406929602602273L;
	/**
	 * objectId, variant and objectCount hold what refreshObject last read from the scene here, the
	 * values updateTile puts back for a removed primary entry.
	 */
	int objectId;
	/**
	 * Set while the target still has to reach the scene; updateTile clears it after applying.
	 */
	boolean dirty;
	/**
	 * When set, updateTile restores instead of applying the target, and markAllDirty drops the
	 * entry.
	 */
	boolean removed;
	int objectCount;
	int type;

	/**
	 * Passes every entry to updateTile, primary ones first, then secondary; releaseAllAlt and
	 * releaseAllB do the same.
	 */
	static final void releaseAll()
	{
		for (TileObject object = (TileObject) primaryList.nextNodeO(1562712764); null != object; object = (TileObject) primaryList.pollCursorJ((byte) 24))
		{
			updateTile(object, false);
		}

		for (TileObject object = (TileObject) secondaryList.nextNodeO(1562712764); object != null; object = (TileObject) secondaryList.pollCursorJ((byte) 24))
		{
			updateTile(object, true);
		}

	}

	static final void placeObject(int level, int clearType, int tileX, int tileY, int objectId, int objectType, int rotation, int extraData, int flags)
	{
		// Tiles on the outer one-tile border are skipped; with a world 104 wide, tileX must be 1
		// to 102.
		if (tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX(387822084) - 2 && tileY <= client.world.getSizeY(530304519) - 2)
		{
			int renderLevel = level;
			// Render level goes up by one on a tile with the bridge flag. The check against 3 keeps it
			// from exceeding 3.
			if (renderLevel < 3 && client.world.getCollision(-748249193).isBlocked(tileX, tileY, (short) 827))
			{
				++renderLevel;
			}

			// Without a scene neither scene-link call runs and tile flags are not recomputed.
			if (client.world.getScene(-1892289862) == null)
			{ return; }
			client.world.getSceneLink(-1632759642).placeItem(Category.chatLoader, level, clearType, tileX, tileY, (byte) 0);
			// The placeItem call above always runs; this second call only when objectId is not
			// negative.
			if (objectId >= 0)
			{
				// The loot layer is set to 1 only around the placement and then put back to the
				// saved value, so the change does not outlast this call.
				int previousLayer = ObjectDefinition.options.lootState.getLayerPos(249312);
				ObjectDefinition.options.setLayer(ObjectDefinition.options.lootState, 1, (byte) -74);
				client.world.getSceneLink(-1667969022).placeItemAlt(Category.chatLoader, renderLevel, level, tileX, tileY, objectId, objectType, rotation, extraData, flags, (short) 14348);
				ObjectDefinition.options.setLayer(ObjectDefinition.options.lootState, previousLayer, (byte) -74);
			}

			// Runs after every in-bounds call that found a scene, for GameEngine.pool.plane rather
			// than the level argument.
			WidgetType.computeTileFlags(GameEngine.pool.plane, (byte) 117);
		}
	}

	/**
	 * Records a wanted id, variant and count for one spot and flags it dirty; the scene is touched
	 * only through Archive.resolveTargetPosition for a new in-bounds entry.
	 */
	public static void addOrUpdate(int plane, int localX, int localY, int type, int targetId, int targetVariant, int targetCount)
	{
		TileObject existing = null;

		// Linear search on plane, x, y and type; a match is updated in place, so two calls for the
		// same spot leave one entry holding the latest target.
		for (TileObject obj = (TileObject) primaryList.nextNodeO(1562712764); obj != null; obj = (TileObject) primaryList.pollCursorJ((byte) 24))
		{
			if (plane == obj.plane * 343170921 && obj.x * -1521281391 == localX && localY == -1859108339 * obj.y && type == obj.type * 1780788253)
			{
				existing = obj;
				break;
			}
		}

		if (null == existing)
		{
			existing = new TileObject();
			existing.plane = -1304551207 * plane;
			existing.type = 820999733 * type;
			existing.x = 449538673 * localX;
			existing.y = 755162309 * localY;

			// Accepts the full 0 to size-1 range, unlike the 1 to size-2 range updateTile applies,
			// so border spots are still resolved.
			if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(-319267403) && localY < client.world.getSizeY(530304519))
			{
				Archive.resolveTargetPosition(existing, 298547880);
			}

			primaryList.linkLast(existing, (byte) 3);
		}

		existing.targetId = -321765173 * targetId;
		existing.targetVariant = -1544340231 * targetVariant;
		existing.targetCount = -2129349237 * targetCount;
		// Clearing removed revives an entry that was waiting to be restored, so the new target
		// replaces the restore.
		existing.dirty = true;
		existing.removed = false;
	}

	/**
	 * Makes every live entry apply again on the next updateTile pass and unlinks removed ones.
	 */
	public static final void markAllDirty()
	{
		TileObject object;
		for (object = (TileObject) primaryList.nextNodeO(1562712764); object != null; object = (TileObject) primaryList.pollCursorJ((byte) 24))
		{
			if (!object.removed)
			{
				object.dirty = true;
				if (-1521281391 * object.x >= 0 && object.y * -1859108339 >= 0 && -1521281391 * object.x < client.world.getSizeX(2141510282) && object.y * -1859108339 < client.world.getSizeY(530304519))
				{
					// Only primary entries inside the world are re-resolved; secondary ones are
					// just flagged.
					Archive.resolveTargetPosition(object, -102402064);
				}
			} else
			{
				// Unlinking here means updateTile never runs the restore step for this entry.
				object.unlinkGuarded(65280);
			}
		}

		for (object = (TileObject) secondaryList.nextNodeO(1562712764); object != null; object = (TileObject) secondaryList.pollCursorJ((byte) 24))
		{
			if (!object.removed)
			{
				object.dirty = true;
			} else
			{
				object.unlinkGuarded(65280);
			}
		}

	}

	/**
	 * Fills objectId, variant and objectCount from the scene; type picks the lookup: 0
	 * peekFloorItem, 1 getLocation, 2 findMatchingObject with client.viewIndex, 3 peekOverlay.
	 */
	static final void refreshObject(TileObject object)
	{
		SceneRegion scene = client.world.getScene(-1892289862);
		if (scene == null)
		{ return; }
		ItemQueue item = null;
		// A type outside 0 to 3 leaves item null and falls to the default branch.
		if (0 == 1780788253 * object.type)
		{
			item = (ItemQueue) scene.peekFloorItem(object.plane * 343170921, object.x * -1521281391, object.y * -1859108339, (byte) -66);
		}

		if (1 == 1780788253 * object.type)
		{
			item = (ItemQueue) scene.getLocation(343170921 * object.plane, -1521281391 * object.x, -1859108339 * object.y, -2104798903);
		}

		if (2 == 1780788253 * object.type)
		{
			item = (ItemQueue) scene.findMatchingObject(object.plane * 343170921, -1521281391 * object.x, object.y * -1859108339, client.viewIndex, 1982666184);
		}

		if (1780788253 * object.type == 3)
		{
			item = (ItemQueue) scene.peekOverlay(343170921 * object.plane, -1521281391 * object.x, -1859108339 * object.y, (byte) -104);
		}

		if (item != null)
		{
			object.objectId = item.decodeByte((byte) 58) * -896063369;
			object.variant = item.mapValue(452545794) * -836919629;
			object.objectCount = item.countOf((byte) 0) * 1741996959;
		} else
		{
			// With nothing found, objectId gets a fixed constant and variant and count are zeroed,
			// so values from an earlier read do not survive.
			object.objectId = 896063369;
			object.variant = 0;
			object.objectCount = 0;
		}

	}

	/**
	 * Same lookups as refreshObject; only trailing arguments to the scene calls differ.
	 */
	static final void refreshObjectAlt(TileObject object)
	{
		SceneRegion scene = client.world.getScene(-1892289862);
		if (scene == null)
		{ return; }
		ItemQueue item = null;
		if (0 == 1780788253 * object.type)
		{
			item = (ItemQueue) scene.peekFloorItem(object.plane * 343170921, object.x * -1521281391, object.y * -1859108339, (byte) -6);
		}

		if (1 == 1780788253 * object.type)
		{
			item = (ItemQueue) scene.getLocation(343170921 * object.plane, -1521281391 * object.x, -1859108339 * object.y, -2104798903);
		}

		if (2 == 1780788253 * object.type)
		{
			item = (ItemQueue) scene.findMatchingObject(object.plane * 343170921, -1521281391 * object.x, object.y * -1859108339, client.viewIndex, 2026829677);
		}

		if (1780788253 * object.type == 3)
		{
			item = (ItemQueue) scene.peekOverlay(343170921 * object.plane, -1521281391 * object.x, -1859108339 * object.y, (byte) -124);
		}

		if (item != null)
		{
			object.objectId = item.decodeByte((byte) 66) * -896063369;
			object.variant = item.mapValue(221085165) * -836919629;
			object.objectCount = item.countOf((byte) 0) * 1741996959;
		} else
		{
			object.objectId = 896063369;
			object.variant = 0;
			object.objectCount = 0;
		}

	}

	static final void releaseAllAlt()
	{
		for (TileObject object = (TileObject) primaryList.nextNodeO(1562712764); null != object; object = (TileObject) primaryList.pollCursorJ((byte) 24))
		{
			updateTile(object, false);
		}

		for (TileObject object = (TileObject) secondaryList.nextNodeO(1562712764); object != null; object = (TileObject) secondaryList.pollCursorJ((byte) 24))
		{
			updateTile(object, true);
		}

	}

	static final void releaseAllB()
	{
		for (TileObject object = (TileObject) primaryList.nextNodeO(1562712764); null != object; object = (TileObject) primaryList.pollCursorJ((byte) 24))
		{
			updateTile(object, false);
		}

		for (TileObject object = (TileObject) secondaryList.nextNodeO(1562712764); object != null; object = (TileObject) secondaryList.pollCursorJ((byte) 24))
		{
			updateTile(object, true);
		}

	}

	/**
	 * Each call does at most one thing: restore a removed entry, apply a dirty one, or nothing;
	 * the entry is unlinked once nothing is left for it.
	 */
	static final void updateTile(TileObject object, boolean secondary)
	{
		if (object.removed)
		{
			// A removed entry is restored only when its recorded objectId is negative or
			// ScriptUtil.isLocFlagSet accepts it; otherwise it stays linked and is tried again
			// next pass.
			if (object.objectId * -1013763769 < 0 || ScriptUtil.isLocFlagSet(client.world.getLocTypes(1509609849), object.objectId * -1013763769, 998785147 * object.variant, (byte) 67))
			{
				if (!secondary)
				{
					CameraUtil.markRegionTiles(343170921 * object.plane, object.type * 1780788253, object.x * -1521281391, -1859108339 * object.y, -1013763769 * object.objectId, object.objectCount * 1241225311, 998785147 * object.variant, -1, 0, -1058137721);
				} else
				{
					// Secondary entries are restored by passing a null packet rather than recorded
					// values.
					CodeKey.applyToPlacedObject(object.plane * 343170921, 1780788253 * object.type, -1521281391 * object.x, -1859108339 * object.y, null, -872758475);
				}

				// Unlinked after restoring, so the restore happens once.
				object.unlinkGuarded(65280);
			}
		} else if (object.dirty && -1521281391 * object.x >= 1 && object.y * -1859108339 >= 1 && -1521281391 * object.x <= client.world.getSizeX(1735563364) - 2 && -1859108339 * object.y <= client.world.getSizeY(530304519) - 2 && (115090659 * object.targetId < 0 || ScriptUtil.isLocFlagSet(client.world.getLocTypes(1509609849), 115090659 * object.targetId, -1518811831 * object.targetVariant, (byte) 16)))
		{
			// Reached only for dirty entries within 1 to size-2 whose targetId is negative or
			// passes isLocFlagSet; a dirty entry failing these stays dirty and is retried.
			if (!secondary)
			{
				CameraUtil.markRegionTiles(343170921 * object.plane, object.type * 1780788253, object.x * -1521281391, -1859108339 * object.y, 115090659 * object.targetId, object.targetCount * -114079197, -1518811831 * object.targetVariant, -1, 0, -949245073);
			} else
			{
				CodeKey.applyToPlacedObject(343170921 * object.plane, object.type * 1780788253, -1521281391 * object.x, object.y * -1859108339, object.packet, -872758475);
			}

			// Cleared so the same target is not applied again until addOrUpdate or markAllDirty
			// sets it.
			object.dirty = false;
			// A primary entry whose ids are both -1, or whose id, count and variant all match the
			// target, has nothing to restore later, so it is dropped; objectId 5, count 1, variant
			// 0 against target 5, 1, 0 is unlinked right after applying.
			if (!secondary && object.objectId * -1013763769 == 115090659 * object.targetId && -1013763769 * object.objectId == -1)
			{
				object.unlinkGuarded(65280);
			} else if (!secondary && object.objectId * -1013763769 == object.targetId * 115090659 && -114079197 * object.targetCount == object.objectCount * 1241225311 && object.variant * 998785147 == -1518811831 * object.targetVariant)
			{
				object.unlinkGuarded(65280);
			}
		}

	}

	/**
	 * New entries start dirty and not removed, so the first updateTile pass applies them.
	 */
	TileObject()
	{
		try
		{
			this.dirty = true;
			this.removed = false;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afr.<init>(" + ')');
		}
	}

	/**
	 * Same as updateTile, differing only in constant arguments to the calls.
	 */
	static final void updateTileAlt(TileObject object, boolean secondary)
	{
		if (object.removed)
		{
			if (object.objectId * -1013763769 < 0 || ScriptUtil.isLocFlagSet(client.world.getLocTypes(1509609849), object.objectId * -1013763769, 998785147 * object.variant, (byte) 50))
			{
				if (!secondary)
				{
					CameraUtil.markRegionTiles(343170921 * object.plane, object.type * 1780788253, object.x * -1521281391, -1859108339 * object.y, -1013763769 * object.objectId, object.objectCount * 1241225311, 998785147 * object.variant, -1, 0, -977239911);
				} else
				{
					CodeKey.applyToPlacedObject(object.plane * 343170921, 1780788253 * object.type, -1521281391 * object.x, -1859108339 * object.y, null, -872758475);
				}

				object.unlinkGuarded(65280);
			}
		} else if (object.dirty && -1521281391 * object.x >= 1 && object.y * -1859108339 >= 1 && -1521281391 * object.x <= client.world.getSizeX(-460564371) - 2 && -1859108339 * object.y <= client.world.getSizeY(530304519) - 2 && (115090659 * object.targetId < 0 || ScriptUtil.isLocFlagSet(client.world.getLocTypes(1509609849), 115090659 * object.targetId, -1518811831 * object.targetVariant, (byte) 24)))
		{
			if (!secondary)
			{
				CameraUtil.markRegionTiles(343170921 * object.plane, object.type * 1780788253, object.x * -1521281391, -1859108339 * object.y, 115090659 * object.targetId, object.targetCount * -114079197, -1518811831 * object.targetVariant, -1, 0, -1644927446);
			} else
			{
				CodeKey.applyToPlacedObject(343170921 * object.plane, object.type * 1780788253, -1521281391 * object.x, object.y * -1859108339, object.packet, -872758475);
			}

			object.dirty = false;
			if (!secondary && object.objectId * -1013763769 == 115090659 * object.targetId && -1013763769 * object.objectId == -1)
			{
				object.unlinkGuarded(65280);
			} else if (!secondary && object.objectId * -1013763769 == object.targetId * 115090659 && -114079197 * object.targetCount == object.objectCount * 1241225311 && object.variant * 998785147 == -1518811831 * object.targetVariant)
			{
				object.unlinkGuarded(65280);
			}
		}

	}

	static final void placeObjectAlt(int level, int clearType, int tileX, int tileY, int objectId, int objectType, int rotation, int extraData, int flags)
	{
		if (tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX(-905477481) - 2 && tileY <= client.world.getSizeY(530304519) - 2)
		{
			int renderLevel = level;
			if (renderLevel < 3 && client.world.getCollision(1011450621).isBlocked(tileX, tileY, (short) 827))
			{
				++renderLevel;
			}

			if (client.world.getScene(-1892289862) == null)
			{ return; }
			client.world.getSceneLink(-615322237).placeItem(Category.chatLoader, level, clearType, tileX, tileY, (byte) 0);
			if (objectId >= 0)
			{
				int previousLayer = ObjectDefinition.options.lootState.getLayerPos(249312);
				ObjectDefinition.options.setLayer(ObjectDefinition.options.lootState, 1, (byte) -82);
				client.world.getSceneLink(248304200).placeItemAlt(Category.chatLoader, renderLevel, level, tileX, tileY, objectId, objectType, rotation, extraData, flags, (short) 8942);
				ObjectDefinition.options.setLayer(ObjectDefinition.options.lootState, previousLayer, (byte) -61);
			}

			WidgetType.computeTileFlags(GameEngine.pool.plane, (byte) 117);
		}
	}

	public static void addOrUpdateAlt(int plane, int localX, int localY, int type, int targetId, int targetVariant, int targetCount)
	{
		TileObject existing = null;

		for (TileObject obj = (TileObject) primaryList.nextNodeO(1562712764); obj != null; obj = (TileObject) primaryList.pollCursorJ((byte) 24))
		{
			if (plane == obj.plane * 343170921 && obj.x * -1521281391 == localX && localY == -1859108339 * obj.y && type == obj.type * 1780788253)
			{
				existing = obj;
				break;
			}
		}

		if (null == existing)
		{
			existing = new TileObject();
			existing.plane = -1304551207 * plane;
			existing.type = 820999733 * type;
			existing.x = 449538673 * localX;
			existing.y = 755162309 * localY;

			if (localX >= 0 && localY >= 0 && localX < client.world.getSizeX(-821683500) && localY < client.world.getSizeY(530304519))
			{
				Archive.resolveTargetPosition(existing, 1669934614);
			}

			primaryList.linkLast(existing, (byte) 3);
		}

		existing.targetId = -321765173 * targetId;
		existing.targetVariant = -1544340231 * targetVariant;
		existing.targetCount = -2129349237 * targetCount;
		existing.dirty = true;
		existing.removed = false;
	}

}
