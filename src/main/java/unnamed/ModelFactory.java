/*
 * Builds two kinds of template model, a textured flat square and a shaded disc of concentric
 * rings. Each is cached in modelCache under a key made from its texture or colours, and the caller
 * gets a copy fitted to a target model's X/Z extent. Both builders check the cache under its lock
 * and rebuild when the cached model lacks the required flags. They then scale and centre the copy,
 * optionally light it and shift it. The seed passed to gfx.openCursor is not part of the keys, so
 * setting it resets the cache.
 */
package unnamed;

public class ModelFactory
{

	static int seed;
	static ObjectCache modelCache;
	/** The model cache under the name RecordDefinition.notifyEvent ages it by (same lock, same (short) 160 guard). */
	static ObjectCache pending;

	public static Model createLitModel(GfxContext gfx, int unused, int translateX, int translateY, int translateZ, Model target, short texture, byte lightLevel, Lighting lighting)
	{
		if(null == target)
		{
			return null;
		}
		int flags = 2055;
		if(null != lighting)
		{
			// Lighting adds its flags, but bit 0x200 is cleared afterwards.
			flags = (flags | lighting.getFlags((byte) 112)) & ~0x200;
		}
		// Example: texture 5 with light level 10 gives key (5 << 8) | 10 = 1290.
		long key = (texture & 65535) << 8 | lightLevel;
		Model gfxModel;
		// Only the get and putSingle hold the lock; the model is built outside it.
		synchronized(modelCache)
		{
			gfxModel = (Model) modelCache.get(key);

		}
		// A cached model is reused only if it already has every flag now needed. Otherwise it is
		// rebuilt with flags combined from the request and the old model.
		if(null == gfxModel || 0 != gfx.getMissingFlags(gfxModel.getFlags(), flags))
		{
			if(gfxModel != null)
			{
				flags = gfx.combineFlags(flags, gfxModel.getFlags());
			}
			int boxSize = 128;
			ModelBuilder b = new ModelBuilder(4, 2, 2);
			// These make a 256-unit square at height 0, centred on the origin, split along one
			// diagonal into two textured triangles.
			int v0 = b.addVertex(-boxSize, 0, -boxSize);
			int v1 = b.addVertex(boxSize, 0, -boxSize);
			int v2 = b.addVertex(boxSize, 0, boxSize);
			int v3 = b.addVertex(-boxSize, 0, boxSize);
			b.addTriangle(0, 1, 2, (byte) 1, (byte) 0, (short) 0, lightLevel, texture);
			b.addTriangle(0, 2, 3, (byte) 1, (byte) 0, (short) 0, lightLevel, texture);
			b.addTextureTriangle((short) 1, (short) 2, (short) 0);
			b.addTextureTriangle((short) 2, (short) 3, (short) 0);
			gfxModel = gfx.openCursor(b, flags, seed * 1203720199, 64, 768);
			synchronized(modelCache)
			{
				modelCache.putSingle(gfxModel, key);

			}
		}
		int minX = target.getMinX();
		int maxX = target.getMaxX();
		int minZ = target.getMinZ();
		int maxZ = target.getMaxZ();
		Model copy;
		if(lighting != null)
		{
			copy = gfxModel.copy((byte) 3, flags, true);
			// Shift binds looser than subtraction, so this is half the extent. A target X from -64
			// to 192 scales by 128 and is centred at 64.
			copy.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
			copy.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
			lighting.apply(copy, (byte) -124);
		}
		else
		{
			copy = gfxModel.copy((byte) 3, flags, true);
			copy.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
			copy.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
		}
		if(translateX != 0)
		{
			copy.translateX(translateX);
		}
		if(translateY != 0)
		{
			copy.translateY(translateY);
		}
		if(translateZ != 0)
		{
			copy.translate(0, translateZ, 0);
		}
		return copy;
	}

	static void clearModelCache()
	{
		synchronized(modelCache)
		{
			modelCache.releaseFlaggedChecked((short) 4462);
		}
	}

	public static Model createTiledModel(GfxContext gfx, int unused, int translateX, int translateY, int translateZ, int sides, Model target, int bottomRgb, int topRgb, int bottomLighting, int topLighting, Lighting targetLighting)
	{
		if(null == target)
		{
			return null;
		}
		else
		{
			int flags = 2055;
			if(null != targetLighting)
			{
				flags = (flags | targetLighting.getFlags((byte) 101)) & ~0x200;
			}
			// Fields are packed with topRgb from bit 48, bottomRgb from bit 32, topLighting from
			// bit 24, bottomLighting from bit 16 and sides at the bottom. For example, sides 2,
			// bottomLighting 1 and topLighting 2 give low bits 2 + 65536 + 33554432.
			long key = ((long) topRgb << 48) + (((long) bottomRgb << 32) + (sides + (bottomLighting << 16) + (topLighting << 24)));
			Model gfxModel;
			synchronized(modelCache)
			{
				gfxModel = (Model) modelCache.get(key);

			}
			if(null == gfxModel || 0 != gfx.getMissingFlags(gfxModel.getFlags(), flags))
			{
				if(gfxModel != null)
				{
					flags = gfx.combineFlags(flags, gfxModel.getFlags());
				}
				int verticePlanes;
				// One to four sides give 9, 12, 15 or 18 vertices per ring; any other value,
				// including 0, gives 21.
				if(sides == 1)
				{
					verticePlanes = 9;
				}
				else if(sides == 2)
				{
					verticePlanes = 12;
				}
				else if(3 == sides)
				{
					verticePlanes = 15;
				}
				else if(sides == 4)
				{
					verticePlanes = 18;
				}
				else
				{
					verticePlanes = 21;
				}
				// With n vertices per ring, the builder holds 1 + 3n vertices and 5n triangles: n
				// for the centre fan and 2n for each of the two bands. For n = 9 that is 28
				// vertices and 45 triangles.
				int numPlanes = 3;
				int[] planeRadiuses = new int[]{64, 96, 128};
				// A centre vertex surrounded by rings of vertices, one ring per radius
				ModelBuilder b = new ModelBuilder(1 + verticePlanes * numPlanes, 2 * (verticePlanes * numPlanes) - verticePlanes, 0);
				int bottomV = b.addVertex(0, 0, 0);
				int[][] innerVertices = new int[numPlanes][verticePlanes];
				for(int plane = 0; plane < numPlanes; ++plane)
				{
					int planeWidth = planeRadiuses[plane];
					int planeHeight = planeRadiuses[plane];
					for(int side = 0; side < verticePlanes; ++side)
					{
						// (side << 14) / n spreads the table indices evenly below 16384. With n =
						// 9, side 1 uses index 1820.
						int sine = (side << 14) / verticePlanes;
						int x = TrigTable.SIN_TABLE[sine] * planeWidth >> 14;
						int z = TrigTable.COS_TABLE[sine] * planeHeight >> 14;
						innerVertices[plane][side] = b.addVertex(x, 0, z);
					}
				}
				for(int plane = 0; plane < numPlanes; ++plane)
				{
					// Each ring blends top over bottom by planeScale/256. Rings 0, 1 and 2 get 42,
					// 128 and 213, with inverse weights 214, 128 and 43.
					int planeScale = (256 * plane + 128) / numPlanes;
					int inverseScale = 256 - planeScale;
					byte shadeLevel = (byte) (topLighting * planeScale + bottomLighting * inverseScale >> 8);
					// Colours blend in three bit fields (masks 0xfc00, 0x380 and 0x7f). Each field
					// is masked after weighting, so its blend cannot carry into the next, and the
					// sum is then shifted down by 8.
					short saturation = (short) ((inverseScale * (bottomRgb & 0xfc00) + (topRgb & 0xfc00) * planeScale & 0xfc0000) + ((topRgb & 0x380) * planeScale + (bottomRgb & 0x380) * inverseScale & 0x38000) + (inverseScale * (bottomRgb & 0x7f) + planeScale * (topRgb & 0x7f) & 0x7f00) >> 8);
					for(int side = 0; side < verticePlanes; ++side)
					{
						// Ring 0 forms a fan from the centre. Each later ring joins the previous
						// one with two triangles per side, and % n closes the last side onto the
						// first.
						if(plane == 0)
						{
							b.addTriangle(bottomV, innerVertices[0][(1 + side) % verticePlanes], innerVertices[0][side], (byte) 1, (byte) -1, saturation, shadeLevel, (short) -1);
						}
						else
						{
							b.addTriangle(innerVertices[plane - 1][side], innerVertices[plane - 1][(side + 1) % verticePlanes], innerVertices[plane][(side + 1) % verticePlanes], (byte) 1, (byte) -1, saturation, shadeLevel, (short) -1);
							b.addTriangle(innerVertices[plane - 1][side], innerVertices[plane][(side + 1) % verticePlanes], innerVertices[plane][side], (byte) 1, (byte) -1, saturation, shadeLevel, (short) -1);
						}
					}
				}
				gfxModel = gfx.openCursor(b, flags, seed * 1203720199, 64, 768);
				synchronized(modelCache)
				{
					modelCache.putSingle(gfxModel, key);

				}
			}
			int minX = target.getMinX();
			int maxX = target.getMaxX();
			int minZ = target.getMinZ();
			int maxZ = target.getMaxZ();
			Model copy;
			if(targetLighting != null)
			{
				copy = gfxModel.copy((byte) 3, flags, true);
				copy.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
				copy.translate(maxX + minX >> 1, 0, minZ + maxZ >> 1);
				targetLighting.apply(copy, (byte) -60);
			}
			else
			{
				copy = gfxModel.copy((byte) 3, flags, true);
				copy.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
				copy.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
			}
			if(0 != translateX)
			{
				copy.translateX(translateX);
			}
			if(0 != translateY)
			{
				copy.translateY(translateY);
			}
			if(0 != translateZ)
			{
				copy.translate(0, translateZ, 0);
			}
			return copy;
		}
	}

	/**
	 * setSeed and resetSeed do the same thing: store the seed, then drop cached models built with
	 * the old one, since the seed is not in the cache keys.
	 */
	static void setSeed(int cellCount)
	{
		seed = 1596661175 * cellCount;
		synchronized(modelCache)
		{
			modelCache.resetChecked(1275949640);
		}
	}

	static void resetSeed(int newSeed)
	{
		seed = 1596661175 * newSeed;
		synchronized(modelCache)
		{
			modelCache.resetChecked(1275949640);
		}
	}

	public static void clearCache()
	{
		synchronized(modelCache)
		{
			modelCache.resetChecked(1275949640);
		}
	}

	static void removeModel(int modelId)
	{
		synchronized(modelCache)
		{
			modelCache.removeByKey(modelId);
		}
	}

	static
	{
		modelCache = new ObjectCache(32);
		pending = modelCache;
	}

	/**
	 * Construction always throws an Error, which the RuntimeException catch does not take, so only
	 * the static members are used.
	 */
	ModelFactory() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "e.<init>(" + ')');
		}
	}

	public static String escapeAngleBrackets(String s, int unused)
	{
		try
		{
			int length = s.length();
			int numBrackets = 0;
			// Each '<' (60) or '>' (62) grows by three characters, so the builder is sized
			// exactly. For example, "a<b" needs 3 + 3 = 6 and becomes "a<lt>b".
			for(int i = 0; i < length; ++i)
			{
				char c = s.charAt(i);
				if(c == 60 || 62 == c)
				{
					numBrackets += 3;
				}
			}
			StringBuilder builder = new StringBuilder(numBrackets + length);
			for(int i = 0; i < length; ++i)
			{
				char chr = s.charAt(i);
				if(60 == chr)
				{
					builder.append("<lt>");
				}
				else if(62 == chr)
				{
					builder.append("<gt>");
				}
				else
				{
					builder.append(chr);
				}
			}
			return builder.toString();
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "e.m(" + ')');
		}
	}

	static final void updateNpcs(BitBuffer buffer, byte unused)
	{
		try
		{
			for(int ptr = 0; ptr < PlayerSync.pendingCount * -1730659491; ++ptr)
			{
				// A short is read and discarded before each entry's flags.
				buffer.readShort(1816933048);
				int i = PlayerSync.pendingIndices[ptr];
				NpcEntity playerInfo = client.playerInfos[i];
				int flags = buffer.readUnsignedByte((byte) -20);
				// Bit 32 of the first byte announces a second byte at bits 8–15. Bit 16384, which
				// can only come from that second byte, announces a third at bits 16–23, so the
				// reads must stay in this order.
				if(0 != (flags & 32))
				{
					flags += buffer.readUnsignedByte((byte) 61) << 8;
				}
				if(0 != (flags & 16384))
				{
					flags += buffer.readUnsignedByte((byte) 39) << 16;
				}
				// The buffer is cast to PacketBuffer; any other BitBuffer type throws
				// ClassCastException, which is rethrown wrapped.
				PlayerSync.applyExtendedInfo((PacketBuffer) buffer, i, playerInfo, flags);
			}
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "e.n(" + ')');
		}
	}

	static final void processCommand(ScriptState state, int unused)
	{
		try
		{
			// The stack is lowered before the handler null check, so both arguments are consumed
			// even when no handler is set.
			state.intStackSize -= -1458408678;
			int commandType = state.intStack[-1503809211 * state.intStackSize];
			int parameter = state.intStack[state.intStackSize * -1503809211 + 1];
			if(null == GameSession.current.commandHandler)
			{
				return;
			}
			GameSession.current.commandHandler.execute(commandType, parameter, (byte) 0);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "e.bz(" + ')');
		}
	}
}
