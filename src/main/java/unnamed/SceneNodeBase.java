package unnamed;

public abstract class SceneNodeBase extends BaseNode {

	public SceneRegion sceneData;

	public byte plane;

	public byte subLevel;

	public ClipShape[] slots;

	int flags;

	SceneNodeBase linked;

	int getIndex(int i) {
		try {
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahp.fo(" + ')');
		}
	}
	public int getInverseBg(int i) {
		try {
			return -getBg((byte) -121);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahp.be(" + ')');
		}
	}
	
	public int getAltBg() {
		// This returns the negation of getBg, the same value as getInverseBg and getReverseBg.
		return -getBg((byte) -121);
	}

	public int getReverseBg() {
		return -getBg((byte) -121);
	}

	abstract boolean isBlocked();

	abstract int loadModels(Bounds[] models);

	public abstract Model2 buildModel(GfxContext context, int delta);

	abstract boolean isOccupied(int p);

	public abstract int getBg(byte b);

	abstract void pushTo(GfxContext context, SceneNodeBase parent, int x, int y, int z,boolean flag);

	abstract void moveTo(GfxContext context, SceneNodeBase to, int cx, int cy, int dy,boolean add);

	abstract boolean canMoveTo(GfxContext from, int dx, int dy);

	abstract boolean canStand(GfxContext context, int dx, int dy);

	abstract boolean canReach(GfxContext context, int dx, int dy);

	public abstract Model2 getRenderable(GfxContext context);

	abstract Sprite getObjectAt(GfxContext from, short layer);

	abstract boolean isTransparent(byte b);

	/** Same as getObjectAt. */
	Sprite getActor(GfxContext from) {
		return this.getObjectAt(from, (short) -2781);
	}

	abstract boolean isTall(int offset);

	abstract boolean isSelectable();

	/** Same as getObjectAt. */
	Sprite getObject(GfxContext from) {
		return this.getObjectAt(from, (short) -2781);
	}

	abstract boolean canFall(GfxContext context, int fx, int ty);

	public abstract Model2 getSprite(GfxContext context);

	abstract boolean isFree(GfxContext context, int layer, int offset, byte mode);

	abstract int countObjects(Bounds[] models);

	abstract int countDecorations(Bounds[] models);

	public abstract int getHeight();

	int getOffsetX() {
		return 0;
	}

	int getOffsetY() {
		return 0;
	}

	public boolean isVisible() {
		return true;
	}
	public boolean isWalkable() {
		return true;
	}

	public boolean isEnabled(int i) {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahp.gn(" + ')');
		}
	}

	abstract boolean hasFloor(GfxContext context);

	abstract void clearLocs(byte mode);

	abstract int countOverlay(Bounds[] models);

	abstract int countModelsOf(Bounds[] refs, byte mode);

	public boolean isDynamic() {
		return true;
	}

	abstract boolean isAnimated();

	abstract void linkTo(GfxContext context, SceneNodeBase other, int start, int width, int modelCount, boolean cleanup);

	abstract boolean hasWall(GfxContext context);

	abstract boolean isSolid(int start);

	abstract boolean isOccluded();

	abstract void clearAll();
	abstract void applyHeight(GfxContext gfx, int delta);

	/** Same as getObjectAt. */
	Sprite getTile(GfxContext context) {
		return this.getObjectAt(context, (short) -2781);
	}
	abstract void removeFrom(GfxContext gfx);

	abstract void attachTo(GfxContext context, SceneNodeBase sparse, int dx, int dy, int cx, boolean cleanup, byte mode);

	abstract boolean canEnter(GfxContext context, byte b);

	SceneNodeBase(SceneRegion data) {
		try {
			sceneData = data;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahp.<init>("  + ')');
		}
	}

	/**
	 * Each tile packs up to four 16-bit model indices, lowest first; a zero
	 * index ends the list. Unused entries of refs are cleared.
	 */
	int collectModels(int p, int offset, Bounds[] refs) {
		// The tile slot holds up to four 16-bit model indices, lowest bits first. For example,
		// 0x0000_0000_0005_0003 yields the entries at 2 and 4, then stops at the zero in bits 32
		// to 47.
		long packedTile = sceneData.occupancy[plane][p][offset]; 
		int count = 0;
		for (long shift = 0L; shift <= 48L; shift += 16L) {
		    int index = (int) ((packedTile >> (int) shift) & 0xFFFFL);

		    // A zero index ends the list early, so any indices packed above the first zero are
		    // never read.
		    if (index <= 0)
		        break;

			// Stored indices are one-based so that zero can mean empty; entry n maps to
			// animators[n - 1].
			refs[count++] = sceneData.animators[index - 1].output;
		}
		// Clears the entries after the last one found, so callers never see models left over from
		// an earlier tile. This assumes refs has at least four entries.
		for (int i = count; i < 4; i++)
			refs[i] = null;
		// The count runs from 0 to 4 and gives the number of leading non-null entries in refs.
		return count;
	}

	int collectModelsSafe(int p, int offset, Bounds[] refs, byte b) {
		try {
			// This unpacks the same way as collectModels, but any runtime failure is wrapped with
			// this method's tag.
			long packedTile = sceneData.occupancy[plane][p][offset];
			int count = 0;
			for (long shift = 0L; shift <= 48L; shift += 16L) {
			    int index = (int) ((packedTile >> (int) shift) & 0xFFFFL);

			    if (index <= 0)
			        break;

				refs[count++] = sceneData.animators[index - 1].output;
			}
			for (int i = count; i < 4; i++)
				refs[i] = null;
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahp.gu(" + ')');
		}
	}

	int gatherModels(int p, int offset, Bounds[] refs) {
		// This unpacks the same way as collectModels: four 16-bit one-based indices, stopping at
		// the first zero.
		long packedTile = sceneData.occupancy[plane][p][offset];
		int count = 0;
		for (long shift = 0L; shift <= 48L; shift += 16L) {
		    int index = (int) ((packedTile >> (int) shift) & 0xFFFFL);

		    if (index <= 0)
		        break;

			refs[count++] = sceneData.animators[index - 1].output;
		}
		for (int i = count; i < 4; i++)
			refs[i] = null;
		return count;
	}

	/** Same as getObjectAt. */
	Sprite getTileObject(GfxContext context) {
		return this.getObjectAt(context, (short) -2781);
	}

	/** Same as getMatrix. */
	public Matrix buildMatrix() {
		return this.getMatrix();
	}

	/** Same as getTransform. */
	public Entity getEntity() {
		return this.getTransform();
	}

	/** Same as getTransform (DrawMode.drawActorTile takes the node's position from it). */
	public Entity getBounds() {
		return this.getTransform();
	}

	/** Same as getTransform. */
	public Entity getLocation() {
		return this.getTransform();
	}

	static void drawShape(Model2 dst, int cx, int cy, int scale, Model model) {
		// A null model leaves dst's bounds unchanged rather than resetting them.
		if (model == null)
			return;
		// The bounds come entirely from the model's extents and radius, placed at cx, cy and
		// scaled by scale.
		dst.place(cx, cy, scale, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
	}

	static void drawOverlay(Model2 dst, int cx, int cy, int scale, Model model) {
		if (model == null)
			return;
		dst.place(cx, cy, scale, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
	}

	/**
	 * Called as the node leaves the region's draw lists: every slot of its models stops being
	 * active, so the screen areas of its last draw no longer stand for it.
	 */
	void clearLinks() {
		if (slots == null)
			return;
		for (int p = 0; p < slots.length; p++)
			slots[p].active = false;
	}

	void allocateSlots(int count, byte b) {
		try {
			// Every call replaces the slot array with a new one, so state held in the old slots is
			// dropped.
			slots = new ClipShape[count];
			for (int p = 0; p < slots.length; p++)
				slots[p] = new ClipShape();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahp.gx(" + ')');
		}
	}

	/** Same as getBg: the height the node stands above its position. */
	int getFootprint(byte b) {
		return this.getBg(b);
	}

	/** Same as allocateSlots. */
	void allocateTiles(int count, byte b) {
		this.allocateSlots(count, b);
	}

	/** Same as allocateSlots, under the names SceneObject and SceneObject5 use at the end of construction. */
	void setState(int count, byte b) {
		this.allocateSlots(count, b);
	}

	void updateState(int count, byte b) {
		this.allocateSlots(count, b);
	}

	/** Same as collectModelsSafe. */
	int collectModels(int p, int offset, Bounds[] refs, byte b) {
		return this.collectModelsSafe(p, offset, refs, b);
	}

	void initSlots(int count) {
		// Each slot is filled with a new ClipShape, so no element is ever null after this call. A
		// count of zero gives an empty array.
		slots = new ClipShape[count];
		for (int p = 0; p < slots.length; p++)
			slots[p] = new ClipShape();
	}
	
	void resetSlots(int count) {
		slots = new ClipShape[count];
		for (int p = 0; p < slots.length; p++)
			slots[p] = new ClipShape();
	}
	
	void growSlots(int count) {
		slots = new ClipShape[count];
		for (int p = 0; p < slots.length; p++)
			slots[p] = new ClipShape();
	}
}
