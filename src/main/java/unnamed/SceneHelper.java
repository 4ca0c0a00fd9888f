/*
 * Resolves a parser's definition to its id, or to -1 when it is RenderMode.NONE or
 * RenderMode.DISABLED. It also offers static world helpers: a ground height lookup with three
 * entry points and a reset of the loaded world state.
 */
package unnamed;

final class SceneHelper extends ActionType
{
	@Override
	Object resolveDefault(final DefinitionParser state, final int dummy)
	{
		try
		{
			// These are reference comparisons, so only those two constants map to -1; resolveRaw
			// repeats this without the wrapper.
			if(RenderMode.NONE != state.definition && state.definition != RenderMode.DISABLED)
			{
				return state.definition.getId(1871216513);
			}
			return -1;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aei.n(" + ')');
		}
	}

	SceneHelper(final BitMask definition, final int index, final boolean first, final boolean second)
	{
		// The last argument to the parent is always null here.
		super(definition, index, first, second, null);
	}

	@Override
	Object resolveRaw(final DefinitionParser state)
	{
		if(RenderMode.NONE != state.definition && state.definition != RenderMode.DISABLED)
		{
			return state.definition.getId(1901907902);
		}
		return -1;
	}

	/**
	 * Returns 0 when no scene is loaded or the tile lies off the map; otherwise returns the height
	 * that level's height map gives at the exact x, z.
	 */
	public static final int collidesAt(final int x, final int z, final int plane, final int dummy)
	{
		try
		{
			if(client.world.getScene(-1892289862) == null)
			{
				return 0;
			}
			final int tileX = x >> 9;
			final int tileZ = z >> 9;
			// Tiles are coordinates shifted by 9, e.g. x = -1 gives tile -1 and so a result of 0.
			if(tileX < 0 || tileZ < 0 || tileX > client.world.getSizeX(258066007) - 1 || tileZ > client.world.getSizeZ(530304519) - 1)
			{
				return 0;
			}
			int level = plane;
			// Flag 2 on the first level lifts the tile one level up.
			if(level < 3 && (client.world.getMapData(512550407).tileFlags[1][tileX][tileZ] & 2) != 0)
			{
				++level;
			}
			return client.world.getScene(-1892289862).heightMaps[level].getHeight(x, z, 694868386);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aei.jr(" + ')');
		}
	}

	/** Same as collidesAt: the ground height under x, z on plane. */
	public static final int getTileHeight(final int x, final int z, final int plane, final int dummy)
	{
		return collidesAt(x, z, plane, dummy);
	}

	/** Same as collidesAt. */
	public static final int getTerrainHeight(final int x, final int z, final int plane, final int dummy)
	{
		return collidesAt(x, z, plane, dummy);
	}

	static void resetWorldState(final int dummy)
	{
		try
		{
			// Drops the world map's loaded state (the steps of CollisionCache.resetWorldState):
			// hit regions, load stage, squares, targets and both layers, then shrinks the caches.
			ControlBase.hitRegions = null;
			CollisionCache.loadingStage = 0;
			CollisionCache.loadedCount = 0;
            GraphicsDevice.cachedFrame = null;
			CollisionCache.clearSceneState();
			CollisionCache.targets.drainNodes((byte)125);
			CollisionCache.pendingSpawns = null;
			CollisionCache.detailLayer.reset(1275949640);
			CollisionCache.overviewLayer.reset(1275949640);
			SceneState.minimapImage = null;
			CollisionCache.targetX = 48961727;
			CollisionCache.targetY = -367259825;
			// Each loader is resized only when it exists; TextureState.cache gets no such check.
			if(null != CollisionCache.kitLoader)
			{
				CollisionCache.kitLoader.clearCaches(1786207669);
				CollisionCache.kitLoader.initCaches(128, 64, (byte)112);
			}
			if(CollisionCache.modelLoader != null)
			{
				CollisionCache.modelLoader.setCacheSizes(64, 64, 1277194961);
			}
			if(CollisionCache.objLoader != null)
			{
				CollisionCache.objLoader.setCacheSize(256, -1763175931);
			}
			TextureState.cache.setCacheSize(64, 792466759);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aei.du(" + ')');
		}
	}

	static final void flushPendingPackets(final ScriptState state, final int dummy)
	{
		try
		{
			// Resets client state for whatever layout mode PropertyDefinition.getLayoutMode
			// returns.
			AlignmentMode.resetClientState(PropertyDefinition.getLayoutMode((byte)0), 369729767);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aei.ajc(" + ')');
		}
	}
}
