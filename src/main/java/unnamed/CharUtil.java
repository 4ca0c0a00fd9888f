package unnamed;

/**
 * The window-mode switches the options and script ops make; each one is Display.setMode (mode,
 * then width and height with -1 for the current size, then whether the view restores itself).
 */
public class CharUtil {

	CharUtil() {
	}

	public static void setWindowMode(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/** Same as setWindowMode. */
	public static void applyMode(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/** Same as setWindowMode. */
	public static void invokeAction(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/** Same as Display.useArchive (CodeKey's copy of GameLoader's first stage calls it so). */
	static void setIndexArchive(Archive archive, int guard) {
		Display.useArchive(archive, guard);
	}

	/** Same as setWindowMode. */
	public static void dispatch(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/**
	 * The soft shadow laid under an actor whose type has no shadow model: a flat disc of two
	 * rings, black, the inner ring drawn with alpha inner and the outer one with alpha outer.
	 * The disc spans width by length model units, or the footprint (size tiles) where those are
	 * 0; it is then turned and lifted like Transform.createModel's square. Null when source is
	 * null.
	 */
	public static Model buildShadow(GfxContext gfx, int unused, int rotationY, int rotationX, int offsetY, int size, Model source, int width, int length, int inner, int outer, Lighting lighting, int guard) {
		try {
			if (null == source) {
				return null;
			}
			int modelFlags = 2055;
			if (null != lighting) {
				modelFlags = (modelFlags | lighting.getFlags((byte) 67)) & -513;
			}

			// Transform's squares use keys below 1 << 24; the tag bit keeps these apart.
			long cacheKey = 1L << 32 | (long) (inner & 255) << 8 | (long) (outer & 255);
			Model cached;
			synchronized (ModelFactory.modelCache) {
				cached = (Model) ModelFactory.modelCache.get(cacheKey);
			}

			if (null == cached || gfx.getCellWidth(cached.getFlags(), modelFlags) != 0) {
				if (cached != null) {
					modelFlags = gfx.getCellHeight(modelFlags, cached.getFlags());
				}

				// a centre vertex, an inner ring of radius 64 and an outer ring of radius 128
				int sides = 8;
				ModelBuilder builder = new ModelBuilder(1 + 2 * sides, 3 * sides, 0);
				int centre = builder.addVertex(0, 0, 0);
				int[] innerRing = new int[sides];
				int[] outerRing = new int[sides];
				for (int i = 0; i < sides; ++i) {
					double angle = Math.PI * 2.0 * i / sides;
					innerRing[i] = builder.addVertex((int) (Math.cos(angle) * 64.0), 0, (int) (Math.sin(angle) * 64.0));
					outerRing[i] = builder.addVertex((int) (Math.cos(angle) * 128.0), 0, (int) (Math.sin(angle) * 128.0));
				}
				for (int i = 0; i < sides; ++i) {
					int next = (i + 1) % sides;
					builder.addFace(centre, innerRing[next], innerRing[i], (byte) 1, (byte) 0, (short) 0, (byte) inner, (short) -1);
					builder.addFace(innerRing[i], innerRing[next], outerRing[next], (byte) 1, (byte) 0, (short) 0, (byte) outer, (short) -1);
					builder.addFace(innerRing[i], outerRing[next], outerRing[i], (byte) 1, (byte) 0, (short) 0, (byte) outer, (short) -1);
				}
				cached = gfx.openCursor(builder, modelFlags, ModelFactory.seed * 1203720199, 64, 768);
				synchronized (ModelFactory.modelCache) {
					ModelFactory.modelCache.putSingle(cached, cacheKey);
				}
			}

			// unit rings have radius 128, so the scale is the half extent
			int halfX = width != 0 ? width >> 1 : size * 256;
			int halfZ = length != 0 ? length >> 1 : size * 256;
			Model result = cached.copy((byte) 3, modelFlags, true);
			result.scale(halfX, 128, halfZ);
			if (lighting != null) {
				lighting.drawSimpleAlt(result, (byte) -8);
			}
			if (rotationY != 0) {
				result.rotateY(rotationY);
			}
			if (rotationX != 0) {
				result.rotateX(rotationX);
			}
			if (offsetY != 0) {
				result.translate(0, offsetY, 0);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CharUtil.buildShadow(" + ')');
		}
	}

	/** Same as buildShadow. */
	public static Model buildModel(GfxContext gfx, int unused, int rotationY, int rotationX, int offsetY, int size, Model source, int width, int length, int inner, int outer, Lighting lighting, int guard) {
		return buildShadow(gfx, unused, rotationY, rotationX, offsetY, size, source, width, length, inner, outer, lighting, guard);
	}

	/**
	 * Whether the hover pass (TileRotation.processHoverQueue) queues an input event of this button
	 * index for the server: ExecutionMode.isNoneOrDefault (0 or 2), of the two static
	 * (int, int) tests nothing called the one whose values lie in the index range (-1 to 5);
	 * ModelHolder2.isConfirmKey tests 13, 5 and 6.
	 */
	static boolean isValid(int index, int guard) {
		return ExecutionMode.isNoneOrDefault(index, guard);
	}
}
