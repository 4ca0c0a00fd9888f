/*
 * Holds a world position in three coordinates. current receives positions from setPosition, moveTo
 * and decode. target is what every getter and offset writer here reads. tracker is passed with the
 * other two to context.interpolatePosition on each render path. target and current start as NaN;
 * the first position set copies current into target and resets tracker, and after that this class
 * changes target only through interpolatePosition. Static helpers forward a script event and pack
 * a clickable's local position and loc flags into a long key.
 */
package unnamed;

public class MovingEntity2 extends RenderBase {
	/** A sprite archive group id, set by ScriptOps8.restoreScriptLocals and drawn by LoginWidget; read through -1024310945. */
	static int sequence;

	/**
	 * current holds the latest written position. target holds the position that is read back.
	 * tracker goes alongside both into interpolatePosition.
	 */
	final Coordinate current;
	final Coordinate target;
	final Coordinate tracker;
	/**
	 * setPosition stores the plane multiplied by one constant, and the ScreenPoint getters
	 * multiply it by another.
	 */
	int plane;
	public static int globalValue;

	public void setPosition(final ScreenPoint point) {
		// Each field of the point is multiplied by its own constant before it is stored in
		// current.
		current.x = 1375873019 * point.x;
		current.y = -756087705 * point.y;
		current.z = 20693755 * point.z;
		// Only while target is still unset (its x is NaN, as the constructor leaves it) is target
		// seeded from current and tracker reset. Later calls change current only.
		if (Float.isNaN(target.x)) {
			target.set(current);
			tracker.reset();
		}
		plane = 1163287599 * point.plane;
	}

	/** Same as moveTo. */
	public void restoreState(final ScreenPoint point, final int dummy) {
		this.moveTo(point, dummy);
	}

	/**
	 * Does the same work as setPosition, but wraps runtime failures.
	 */
	public void moveTo(final ScreenPoint point, final int dummy) {
		try {
			current.x = 1375873019 * point.x;
			current.y = -756087705 * point.y;
			current.z = 20693755 * point.z;
			if (Float.isNaN(target.x)) {
				target.set(current);
				tracker.reset();
			}
			plane = 1163287599 * point.plane;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.z()");
		}
	}

	@Override
	public void renderChunk(final float delta, final int[][][] heightmapLevels, final CollisionMap collisionMap, final int playerPlane, final int chunkX, final int chunkY) {
		try {
			// renderChunk, renderShadow and renderOverlay all pass target, current and tracker in this
			// order, so all three render paths update the same fields the same way.
			context.interpolatePosition(true, delta, target, context.getTransform(1134279772), current, tracker, 1936008680);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.m()");
		}
	}

	@Override
	public void renderShadow(final float delta, final int[][][] heightmapLevels, final CollisionMap collisionMap, final int chunkX, final int chunkY) {
		context.interpolatePosition(true, delta, target, context.getTransform(815340073), current, tracker, 476705300);
	}

	@Override
	public Coordinate getFrame(final int dummy) {
		try {
			return Coordinate.copy(target);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.d()");
		}
	}

	@Override
	public boolean isVisible(final byte dummy) {
		try {
			// isVisible and isLoaded both test only target.x, which stays NaN until setPosition
			// or moveTo runs.
			return !Float.isNaN(target.x);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.f()");
		}
	}

	@Override
	public float getScale(final int dummy) {
		try {
			// getScale, getOpacity and getDepth all return a fixed 0.
			return 0.0f;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.c()");
		}
	}

	@Override
	public double[] getCoefficients(final byte dummy) {
		try {
			final double[] coords = new double[3];
			// Reads getPosition, not target, into a new array of x, y, z. getMatrix does the same.
			final Coordinate position = getPosition(1018199339);
			coords[0] = position.x;
			coords[1] = position.y;
			coords[2] = position.z;
			return coords;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.k()");
		}
	}

	@Override
	public void applyTransform(final Graphics2 out, final int originX, final int originZ, final int dummy) {
		try {
			// Each target value is truncated to int before the subtraction. For example, x 130.7
			// with originX 128 gives 130 - 128 = 2, which is then scaled. y is negated and takes
			// no origin. If target is unset, NaN casts to 0. drawTile, drawEdges and drawLayer
			// repeat this exactly.
			out.offsetX = -1631877855 * ((int) target.x - originX);
			out.offsetY = (int) -target.y * 775571129;
			out.offsetZ = 1059568405 * ((int) target.z - originZ);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.n()");
		}
	}

	@Override
	public boolean isLoaded() {
		return !Float.isNaN(target.x);
	}

	@Override
	public ScreenPoint getRegion(final int dummy) {
		try {
			// getRegion, getBoundsRect, getExtent and getOrigin all build the same point from the
			// scaled plane and the truncated target.
			return new ScreenPoint(plane * 316962751, (int) target.x, (int) target.y, (int) target.z);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.x()");
		}
	}

	@Override
	public double[] getMatrix() {
		final double[] coords = new double[3];
		final Coordinate position = getPosition(991387893);
		coords[0] = position.x;
		coords[1] = position.y;
		coords[2] = position.z;
		return coords;
	}

	@Override
	public float getOpacity() {
		return 0.0f;
	}

	@Override
	public Coordinate getCurrentFrame() {
		return Coordinate.copy(target);
	}

	@Override
	public void drawTile(final Graphics2 out, final int originX, final int originZ) {
		out.offsetX = -1631877855 * ((int) target.x - originX);
		out.offsetY = (int) -target.y * 775571129;
		out.offsetZ = 1059568405 * ((int) target.z - originZ);
	}

	@Override
	public void readHeader(final ByteReader buffer) {
		// Unlike setPosition, decoding fills current without seeding target, so target stays NaN
		// if decode runs first.
		current.decode(buffer);
	}

	@Override
	public void decode(final ByteReader buffer, final int dummy) {
		try {
			current.decode(buffer);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.o()");
		}
	}

	@Override
	public void renderOverlay(final float delta, final int[][][] heightmapLevels, final CollisionMap collisionMap, final int chunkX, final int chunkY) {
		context.interpolatePosition(true, delta, target, context.getTransform(421113630), current, tracker, 1248032012);
	}

	@Override
	public float getDepth() {
		return 0.0f;
	}

	@Override
	public ScreenPoint getBoundsRect() {
		return new ScreenPoint(plane * 316962751, (int) target.x, (int) target.y, (int) target.z);
	}

	@Override
	public Coordinate getSpriteState() {
		return Coordinate.copy(target);
	}

	static final void processEvent(final ScriptState stack, final int dummy) {
		try {
			// Hands the event queue for the stack's target, together with the stack itself, to the
			// shared processor.
			ScriptEvents.processEventQueue(stack.target, stack, -1877528236);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.avn()");
		}
	}

	// Packs the local coordinates, type flags and the id (upper 32 bits) into one key
	static long packKey(final Clickable clickable, final int localX, final int localY, final byte dummy) {
		try {
			final LocType locType = client.worldView.getLocTypes(1509609849).get(clickable.decodeByte((byte) 52), (byte) 8);
			// The bit layout is: localX in the low bits, localY from bit 7, mapValue from bit 14,
			// countOf from bit 20, and bit 30 always set. For example, localX 5 and localY 3 with
			// zero counts gives 0x40000185.
			long key = localX | localY << 7 | clickable.mapValue(2068593296) << 14 | clickable.countOf((byte) 0) << 20 | 0x40000000;
			// Bit 63 marks an interactType of 0, and bit 22 marks a clipMode of 1.
			if (1804667035 * locType.interactType == 0) {
				key |= Long.MIN_VALUE;
			}
			if (1 == 1092315035 * locType.clipMode) {
				key |= 0x400000L;
			}
			// The cast binds before the shift, so the id is widened first and lands in bits 32 and
			// up instead of wrapping inside an int.
			return key | (long) clickable.decodeByte((byte) 63) << 32;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.l()");
		}
	}

	public MovingEntity2(final SceneNode worldContext) {
		super(worldContext);
		try {
			// NaN coordinates mark the position as unset. isVisible, isLoaded and the
			// first-position seeding all rely on this.
			target = new Coordinate(Float.NaN, Float.NaN, Float.NaN);
			current = new Coordinate(Float.NaN, Float.NaN, Float.NaN);
			tracker = new Coordinate();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ads.<init>()");
		}
	}

	@Override
	public ScreenPoint getExtent() {
		return new ScreenPoint(plane * 316962751, (int) target.x, (int) target.y, (int) target.z);
	}

	@Override
	public ScreenPoint getOrigin() {
		return new ScreenPoint(plane * 316962751, (int) target.x, (int) target.y, (int) target.z);
	}

	@Override
	public void drawEdges(final Graphics2 out, final int originX, final int originZ) {
		out.offsetX = -1631877855 * ((int) target.x - originX);
		out.offsetY = (int) -target.y * 775571129;
		out.offsetZ = 1059568405 * ((int) target.z - originZ);
	}

	@Override
	public void drawLayer(final Graphics2 out, final int originX, final int originZ) {
		out.offsetX = -1631877855 * ((int) target.x - originX);
		out.offsetY = (int) -target.y * 775571129;
		out.offsetZ = 1059568405 * ((int) target.z - originZ);
	}
}
