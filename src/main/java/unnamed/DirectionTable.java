/*
 * Wraps a SceneObject3 so that an animated wall can sit in the scene as a tile-edge node. The
 * constructor builds that part from the same region, position and loc arguments and shares its
 * builder and slots. Each method this class overrides then forwards to the part unchanged. A
 * static helper also runs the load scripts of a freshly loaded interface group's components.
 */
package unnamed;

/**
 * An animated wall on one tile edge: the counterpart of SceneLocation for walls that are not
 * static. Model, definition and size lookups go to part, a SceneObject3, whose code builds and
 * tests the wall's model.
 */
public class DirectionTable extends Decal implements ItemQueue {
	/** Edge mask per rotation for straight walls and corners (shapes other than 1 and 3). */
	static final int[] lowBitMasks = SceneLocation.orientMasks;
	/** Edge mask per rotation for diagonal and square corners (shapes 1 and 3). */
	static final int[] highBitMasks = SceneLocation.flagValues;

	/**
	 * Runs the load handlers of every component of a freshly loaded interface group.
	 */
	public static void load(EntityState[] widgets, int guard) {
		try {
			// A null group has no components, so no script runs.
			if (null == widgets) {
				return;
			}
			for (int index = 0; index < widgets.length; ++index) {
				EntityState widget = widgets[index];
				// Null components and those without a load handler are skipped. Each remaining one
				// gets its own ScriptEvent, with the component as source and its handler as
				// arguments, and runs at once in array order.
				if (null != widget && null != widget.onLoad) {
					ScriptEvent event = new ScriptEvent();
					event.source = widget;
					event.args = widget.onLoad;
					ScriptRunner.run(event, (byte) -90);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.load(" + ')');
		}
	}

	/** The wall's SceneBuilder, the one part holds. */
	public SceneBuilder renderable;

	/**
	 * The wall's loc, drawn and tested by SceneObject3's code: a SceneObject3 at the wall's position
	 * covering its one tile, sharing this node's slots. Every model, definition and size operation
	 * below hands the call to it.
	 */
	final SceneObject3 part;

	/**
	 * The packet gets the part's state, and the guard is not passed on.
	 */
	public void writeState(Packet packet, int guard) {
		part.writeState(packet);
	}

	public DirectionTable(SceneRegion region, GfxContext scene, TextureStore locLoader, LocType locType, int plane, int subLevel, int x, int y, int z, boolean isMultiLoc, int shape, int rotation, int animation, int frame) {
		// Decal's constructor sets the location first. The tileX and tileY calls on the next line
		// depend on it.
		super(region, x, y, z, plane, subLevel, EntityState2.selectTable(shape, rotation, 0));
		try {
			// The part gets the same tile as both its low and high bound on each axis, so it
			// covers exactly this one tile.
			this.part = new SceneObject3(region, scene, locLoader, locType, plane, subLevel, x, y, z, isMultiLoc, this.tileX(), this.tileX(), this.tileY(), this.tileY(), shape, rotation, animation, frame, false);
			// renderable and slots are copied from part only after it is built, so this node and
			// part share one builder and one slot set. Reassigning either on part later leaves
			// these fields pointing at the old objects.
			this.renderable = this.part.state;
			this.slots = this.part.slots;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.<init>(" + ')');
		}
	}

	@Override
	boolean isOccupied(int guard) {
		// From here on each override is a straight hand-off to part with the same arguments, so a
		// change to how the wall behaves belongs in SceneObject3.
		return part.isOccupied(guard);
	}

	@Override
	boolean isTransparent(byte guard) {
		return part.isTransparent(guard);
	}

	@Override
	public int getBg(byte guard) {
		return part.getBg(guard);
	}

	@Override
	boolean isTall(int guard) {
		return part.isTall(guard);
	}

	@Override
	public int getInverseBg(int guard) {
		return part.getInverseBg(guard);
	}

	@Override
	void applyHeight(GfxContext scene, int guard) {
		part.applyHeight(scene, guard);
	}

	@Override
	void attachTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled, byte guard) {
		part.attachTo(scene, node, x, y, z, enabled, guard);
	}

	@Override
	boolean isFree(GfxContext scene, int x, int y, byte guard) {
		return part.isFree(scene, x, y, guard);
	}

	@Override
	void removeFrom(GfxContext scene) {
		part.removeFrom(scene);
	}

	/**
	 * The ItemQueue members also run on part, so any queue state lives in the part, not in this
	 * node.
	 */
	@Override
	public int capacity() {
		return part.capacity();
	}

	@Override
	public void close() {
		part.close();
	}

	@Override
	public boolean isEmpty() {
		return part.isEmpty();
	}

	@Override
	public boolean isReady() {
		return part.isReady();
	}

	@Override
	public void flushBuffer() {
		part.flushBuffer();
	}

	@Override
	public boolean isClosed() {
		return part.isClosed();
	}

	@Override
	public void push(GfxContext scene) {
		part.push(scene);
	}

	@Override
	public void reset() {
		part.reset();
	}

	@Override
	public int peek() {
		return part.peek();
	}

	@Override
	public int nextIndex() {
		return part.nextIndex();
	}

	@Override
	public void pop() {
		part.pop();
	}

	@Override
	public void open() {
		part.open();
	}

	@Override
	public void contains(GfxContext scene) {
		part.contains(scene);
	}

	@Override
	public int getHeight() {
		return part.getHeight();
	}

	/**
	 * The model comes from the part, built for the given scene. This node keeps no copy of it.
	 */
	@Override
	public Model2 buildModel(GfxContext scene, int guard) {
		return part.buildModel(scene, guard);
	}

	@Override
	public void replace(GfxContext scene) {
		part.replace(scene);
	}

	@Override
	public void appendTo(GfxContext scene, byte guard) {
		part.appendTo(scene, guard);
	}

	@Override
	public int decodeByte(byte guard) {
		return part.decodeByte(guard);
	}

	@Override
	public int getAltBg() {
		return part.getAltBg();
	}

	@Override
	public int getReverseBg() {
		return part.getReverseBg();
	}

	@Override
	public int mapValue(int extra) {
		return part.mapValue(extra);
	}

	@Override
	public int countOf(byte guard) {
		return part.countOf(guard);
	}

	@Override
	public void encodeByte(byte guard) {
		part.encodeByte(guard);
	}

	@Override
	public boolean isFull(int extra) {
		return part.isFull(extra);
	}

	@Override
	public boolean hasIndex(int extra) {
		return part.hasIndex(extra);
	}

	@Override
	public int size() {
		return part.size();
	}

	@Override
	public void insertAt(GfxContext scene, int guard) {
		part.insertAt(scene, guard);
	}

	/**
	 * Occlusion and the movement tests below are answered by part. Only the visibility, floor and
	 * model-count checks inherited from Decal use this node's own tile.
	 */
	@Override
	boolean isOccluded() {
		return part.isOccluded();
	}

	@Override
	Sprite getObjectAt(GfxContext scene, short guard) {
		return part.getObjectAt(scene, guard);
	}

	@Override
	void pushTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		part.pushTo(scene, node, x, y, z, enabled);
	}

	@Override
	public Model2 getSprite(GfxContext scene) {
		return part.getSprite(scene);
	}

	@Override
	void moveTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		part.moveTo(scene, node, x, y, z, enabled);
	}

	@Override
	void linkTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		part.linkTo(scene, node, x, y, z, enabled);
	}

	@Override
	void clearAll() {
		part.clearAll();
	}

	@Override
	void clearLocs(byte guard) {
		part.clearLocs(guard);
	}

	@Override
	public Model2 getRenderable(GfxContext scene) {
		return part.getRenderable(scene);
	}

	@Override
	Sprite getObject(GfxContext scene) {
		return part.getObject(scene);
	}

	@Override
	public void remove(GfxContext scene) {
		part.remove(scene);
	}

	@Override
	public void attach(GfxContext scene) {
		part.attach(scene);
	}

	@Override
	Sprite getTile(GfxContext scene) {
		return part.getTile(scene);
	}

	@Override
	Sprite getActor(GfxContext scene) {
		return part.getActor(scene);
	}

	@Override
	boolean isSelectable() {
		return part.isSelectable();
	}

	@Override
	boolean isBlocked() {
		return part.isBlocked();
	}

	/**
	 * x and y are passed through unchanged, and part decides what they are measured against.
	 */
	@Override
	boolean canMoveTo(GfxContext scene, int x, int y) {
		return part.canMoveTo(scene, x, y);
	}

	@Override
	boolean canReach(GfxContext scene, int x, int y) {
		return part.canReach(scene, x, y);
	}

	@Override
	boolean canStand(GfxContext scene, int x, int y) {
		return part.canStand(scene, x, y);
	}

	@Override
	boolean canFall(GfxContext scene, int x, int y) {
		return part.canFall(scene, x, y);
	}
}
