/*
 * Scene element for a placed object type whose model is built from its SceneObjectDefinition and
 * may be driven by an animator. The constructor looks up the definition and, when it names a
 * sequence, creates the animator. buildModel then passes that animator to the definition only
 * while it is unfinished. Each draw path builds the model, applies the element transform through
 * applyModel, renders, and records the model's frame and animation flag into animFrame and
 * animDone. applyModel creates or refreshes a TimedCache when the model has animations or state
 * nodes. removeFrom and applyHeight build and apply without rendering; node attach, move and clear
 * operations throw.
 */
package unnamed;

public class SceneObject6 extends Element
{

	/**
	 * A nonzero value adds extra build flags in the draw paths and is passed, scaled, to the
	 * definition's model build.
	 */
	int planeIndex = 0;

	/**
	 * Key for every configCache definition lookup in this class.
	 */
	int typeId;

	int animFrame = 0;

	/**
	 * Starts true and is replaced by the model's hasAnimation result after each successful draw;
	 * isBlocked and isTransparent both report it.
	 */
	boolean animDone = true;

	/**
	 * Null when the definition names no sequence; otherwise created in the constructor, and
	 * treated as absent by the build and advance paths once isFinished reports true.
	 */
	Lighting animator;

	/**
	 * Created lazily by applyModel and replaced when it is closing; after each render the draw
	 * paths remove its view from the context listeners.
	 */
	TimedCache model;

	/**
	 * Set only by the constructor; getState and getStateValue return the same product of it.
	 */
	int state = 0;

	public int getState(int dummy)
	{
		try {
			return -934735797 * this.state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.m(" + ')');
		}
	}

	public int getStateValue() {
		return -934735797 * this.state;
	}

	@Override
	public int getBg(byte dummy)
	{
		try {
			// Holds the frame captured by the last getObjectAt, getActor, getObject or getTile call, and 0 until one
			// succeeds.
			return this.animFrame * -1730997501;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.bg(" + ')');
		}
	}

	@Override
	public int getHeight()
	{
		return this.animFrame * -1730997501;
	}

	/**
	 * True when there is no animator or it has finished; the setAnim methods and buildModel use
	 * the opposite test to decide whether the animator still acts.
	 */
	public final boolean isAnimIdle2()
	{
		return this.animator == null || this.animator.isFinished((byte) 3);
	}

	public final boolean isAnimIdle(byte dummy)
	{
		try {
			return null == this.animator || this.animator.isFinished((byte) 3);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.k(" + ')');
		}
	}

	@Override
	boolean canMoveTo(GfxContext context, int x, int y) {
		return false;
	}

	@Override
	boolean canStand(GfxContext context, int x, int y) {
		return false;
	}

	@Override
	boolean canReach(GfxContext context, int x, int y) {
		return false;
	}

	@Override
	boolean canFall(GfxContext context, int x, int y) {
		return false;
	}

	@Override
	boolean isOccupied(int dummy)
	{
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.bl(" + ')');
		}
	}

	@Override
	boolean isSelectable() {
		return false;
	}

	@Override
	boolean isFree(GfxContext context, int x, int y, byte dummy)
	{
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fk(" + ')');
		}
	}

	@Override
	boolean isBlocked() {
		return this.animDone;
	}

	/**
	 * True only when an animator exists and hasDelayRemaining returns false; a null animator gives
	 * false here, whereas isAnimIdle gives true.
	 */
	public final boolean hasAnimator(byte dummy)
	{
		try {
			if (null != this.animator && !this.animator.hasDelayRemaining(-1500747749)) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.d(" + ')');
		}
	}

	public final boolean hasActiveAnim() {
		return null != this.animator && !this.animator.hasDelayRemaining(-1381125840);
	}

	public final boolean hasQueuedAnim() {
		return null != this.animator && !this.animator.hasDelayRemaining(-2106796758);
	}

	/**
	 * Advances the animator by amount only while it exists and is unfinished; otherwise the call
	 * does nothing. The other setAnim methods behave the same.
	 */
	public final void setAnimStep(int amount) {
		if (null != this.animator && !this.animator.isFinished((byte) 3)) {
			this.animator.advance(amount, 285776123);
		}
	}

	@Override
	boolean isTransparent(byte dummy)
	{
		try {
			return this.animDone;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.bf(" + ')');
		}
	}

	public final void setAnimFrameAlt(int amount) {
		if (null != this.animator && !this.animator.isFinished((byte) 3)) {
			this.animator.advance(amount, -1620259708);
		}
	}

	public final void setAnimSequence(int amount, byte dummy)
	{
		try {
			if (null != this.animator && !this.animator.isFinished((byte) 3)) {
				this.animator.advance(amount, -510266181);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.f(" + ')');
		}
	}

	public final void setAnimDelay(int amount) {
		if (null != this.animator && !this.animator.isFinished((byte) 3)) {
			this.animator.advance(amount, -1767083198);
		}
	}

	/**
	 * Unsupported for this element: this and the attach, push, move, link and clearLocs overrides
	 * all throw IllegalStateException.
	 */
	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	@Override
	final boolean isTall(int dummy)
	{
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fu(" + ')');
		}
	}

	@Override
	final boolean isOccluded() {
		return false;
	}

	@Override
	final void attachTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag, byte dummy)
	{
		try {
			// Caught by the surrounding catch and rethrown wrapped, so callers receive the wrapped
			// exception rather than the bare IllegalStateException.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fe(" + ')');
		}
	}

	@Override
	final void pushTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void moveTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void linkTo(GfxContext context, SceneNodeBase node, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void clearLocs(byte dummy)
	{
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fz(" + ')');
		}
	}

	/**
	 * Returns null; models come from the four-argument buildModel overload instead.
	 */
	@Override
	public Model2 buildModel(GfxContext ctx, int dummy)
	{
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fn(" + ')');
		}
	}

	@Override
	public Model2 getRenderable(GfxContext context) {
		return null;
	}

	@Override
	public Model2 getSprite(GfxContext context) {
		return null;
	}

	/**
	 * Builds with flags 0, then only applies the transform and cache update; nothing is rendered,
	 * and animDone and animFrame keep their values. applyHeight does the same.
	 */
	@Override
	void removeFrom(GfxContext ctx) {
		Model sceneModel = this.buildModel(ctx, 0, -33198539 * this.typeId, 1817223589);
		if (sceneModel != null) {
			this.applyModel(ctx, sceneModel, this.buildMatrix(), -316954389);
		}
	}

	@Override
	void applyHeight(GfxContext ctx, int dummy)
	{
		try {
			Model sceneModel = this.buildModel(ctx, 0, this.typeId * -33198539, 1778892153);
			if (sceneModel != null) {
				this.applyModel(ctx, sceneModel, this.buildMatrix(), 1748988824);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fj(" + ')');
		}
	}

	/**
	 * Returns null without touching animDone or animFrame when the definition yields no model.
	 */
	@Override
	Sprite getObjectAt(GfxContext context, short dummy)
	{
		try {
			// Example: a planeIndex product of 0 leaves flags at 2048, and any nonzero value gives
			// 2048|5 = 2053.
			int flags = 2048;
			if (0 != -1114916437 * this.planeIndex) {
				flags |= 5;
			}

			Model sceneModel = this.buildModel(context, flags, this.typeId * -33198539, 1625943802);
			if (sceneModel == null) {
				return null;
			} else {
				Matrix matrix = this.buildMatrix();
				// Runs before render so the model carries this element's transform and the
				// TimedCache is updated for this draw.
				this.applyModel(context, sceneModel, matrix, 2104097438);
				Sprite sprite = LocType.createSprite(false, (byte) -17);
				sceneModel.render(matrix, this.slots[0], 0);
				if (null != this.model) {
					// Removes the cache's view from the context's listeners once the model has
					// been drawn.
					context.removeListener(this.model.getView());
				}

				this.animDone = sceneModel.hasAnimation();
				this.animFrame = sceneModel.getFrame() * -169054293;
				// Released last, after hasAnimation and getFrame have been read into the fields.
				sceneModel.release();
				return sprite;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.fy(" + ')');
		}
	}

	/**
	 * Same sequence as getObjectAt without the exception wrapping; getObject and getTile repeat
	 * it.
	 */
	@Override
	Sprite getActor(GfxContext context)
	{
		int flags = 2048;
		if (0 != -1114916437 * this.planeIndex) {
			flags |= 5;
		}

		Model sceneModel = this.buildModel(context, flags, this.typeId * -33198539, 2088693679);
		if (sceneModel == null) {
			return null;
		} else {
			Matrix matrix = this.buildMatrix();
			this.applyModel(context, sceneModel, matrix, 436871059);
			Sprite sprite = LocType.createSprite(false, (byte) -57);
			sceneModel.render(matrix, this.slots[0], 0);
			if (null != this.model) {
				context.removeListener(this.model.getView());
			}

			this.animDone = sceneModel.hasAnimation();
			this.animFrame = sceneModel.getFrame() * -169054293;
			sceneModel.release();
			return sprite;
		}
	}

	@Override
	Sprite getObject(GfxContext context)
	{
		int flags = 2048;
		if (0 != -1114916437 * this.planeIndex) {
			flags |= 5;
		}

		Model sceneModel = this.buildModel(context, flags, this.typeId * -33198539, 1913750510);
		if (sceneModel == null) {
			return null;
		} else {
			Matrix matrix = this.buildMatrix();
			this.applyModel(context, sceneModel, matrix, 1255651199);
			Sprite sprite = LocType.createSprite(false, (byte) -24);
			sceneModel.render(matrix, this.slots[0], 0);
			if (null != this.model) {
				context.removeListener(this.model.getView());
			}

			this.animDone = sceneModel.hasAnimation();
			this.animFrame = sceneModel.getFrame() * -169054293;
			sceneModel.release();
			return sprite;
		}
	}

	@Override
	Sprite getTile(GfxContext context)
	{
		int flags = 2048;
		if (0 != -1114916437 * this.planeIndex) {
			flags |= 5;
		}

		Model sceneModel = this.buildModel(context, flags, this.typeId * -33198539, 1899224447);
		if (sceneModel == null) {
			return null;
		} else {
			Matrix matrix = this.buildMatrix();
			this.applyModel(context, sceneModel, matrix, 967392017);
			Sprite sprite = LocType.createSprite(false, (byte) -51);
			sceneModel.render(matrix, this.slots[0], 0);
			if (null != this.model) {
				context.removeListener(this.model.getView());
			}

			this.animDone = sceneModel.hasAnimation();
			this.animFrame = sceneModel.getFrame() * -169054293;
			sceneModel.release();
			return sprite;
		}
	}

	/**
	 * Fetches the definition for id and builds its model at the entity's current integer position
	 * on this plane's grid. The grid one level above subLevel is passed as the upper grid when
	 * subLevel is below 3; at subLevel 3 it is null. The animator is passed only while it exists
	 * and is unfinished.
	 */
	Model buildModel(GfxContext context, int flags, int id, int dummy)
	{
		try {
			SceneObjectDefinition definition = client.configCache.getDefinition(id, -1786736009);
			SampledGrid grid = ShadedDrawHelper.grids[this.plane];
			SampledGrid upperGrid = this.subLevel < 3 ? ShadedDrawHelper.grids[this.subLevel + 1] : null;
			Coordinate position = this.getEntity().state;
			if (null != this.animator && !this.animator.isFinished((byte) 3)) {
				return definition.buildModel(context, flags, this.planeIndex * 1573738496, grid, upperGrid, (int) position.x, (int) position.y, (int) position.z, this.animator, (byte) 2, (byte) 6);
			} else {
				return definition.buildModel(context, flags, 1573738496 * this.planeIndex, grid, upperGrid, (int) position.x, (int) position.y, (int) position.z, null, (byte) 2, (byte) 69);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.x(" + ')');
		}
	}

	/**
	 * Same build as buildModel without the exception wrapping; buildModelB is identical.
	 */
	Model buildModelAlt(GfxContext context, int flags, int id) {
		SceneObjectDefinition definition = client.configCache.getDefinition(id, -1798600964);
		SampledGrid grid = ShadedDrawHelper.grids[this.plane];
		SampledGrid upperGrid = this.subLevel < 3 ? ShadedDrawHelper.grids[this.subLevel + 1] : null;
		Coordinate position = this.getEntity().state;
		return null != this.animator && !this.animator.isFinished((byte) 3) ? definition.buildModel(context, flags, this.planeIndex * 1573738496, grid, upperGrid, (int) position.x, (int) position.y, (int) position.z, this.animator, (byte) 2, (byte) 32) : definition.buildModel(context, flags, 1573738496 * this.planeIndex, grid, upperGrid, (int) position.x, (int) position.y, (int) position.z, null, (byte) 2, (byte) 98);
	}

	Model buildModelB(GfxContext context, int flags, int id) {
		SceneObjectDefinition definition = client.configCache.getDefinition(id, -1852331984);
		SampledGrid grid = ShadedDrawHelper.grids[this.plane];
		SampledGrid upperGrid = this.subLevel < 3 ? ShadedDrawHelper.grids[this.subLevel + 1] : null;
		Coordinate position = this.getEntity().state;
		return null != this.animator && !this.animator.isFinished((byte) 3) ? definition.buildModel(context, flags, this.planeIndex * 1573738496, grid, upperGrid, (int) position.x, (int) position.y, (int) position.z, this.animator, (byte) 2, (byte) 52) : definition.buildModel(context, flags, 1573738496 * this.planeIndex, grid, upperGrid, (int) position.x, (int) position.y, (int) position.z, null, (byte) 2, (byte) 114);
	}

	/**
	 * The transform is applied first, so the animations and state nodes read next come from the
	 * placed model. A new TimedCache is obtained with the current clock only when none is held or
	 * the held one is closing, and only if the model has animations or state nodes. Otherwise a
	 * held cache is reused and refreshed on every call, with this element's plane and tile extents
	 * passed to setStep.
	 */
	void applyModel(GfxContext context, Model sceneModel, Matrix matrix, int dummy)
	{
		try {
			sceneModel.applyTransform(matrix);
			Animation[] animations = sceneModel.getAnimations();
			StateNode[] states = sceneModel.getStateNodes();
			if ((null == this.model || this.model.closing) && (null != animations || null != states)) {
				this.model = TimedCache.obtain(client.clock, true);
			}

			if (null != this.model) {
				this.model.update(context, client.clock, animations, states, false);
				this.model.setStep(this.plane, this.minX, this.maxX, this.minY, this.maxY);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.c(" + ')');
		}
	}

	void applyModelB(GfxContext context, Model sceneModel, Matrix matrix)
	{
		sceneModel.applyTransform(matrix);
		Animation[] animations = sceneModel.getAnimations();
		StateNode[] states = sceneModel.getStateNodes();
		if ((null == this.model || this.model.closing) && (null != animations || null != states)) {
			this.model = TimedCache.obtain(client.clock, true);
		}

		if (null != this.model) {
			this.model.update(context, client.clock, animations, states, false);
			this.model.setStep(this.plane, this.minX, this.maxX, this.minY, this.maxY);
		}
	}

	/**
	 * Calls enable on the cache when one is held and does nothing otherwise; releaseModel and
	 * releaseModelB do the same without wrapping.
	 */
	public void clearModel(int dummy)
	{
		try {
			if (this.model != null) {
				this.model.enable();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.n(" + ')');
		}
	}

	public void releaseModel() {
		if (this.model != null) {
			this.model.enable();
		}
	}

	public void releaseModelB() {
		if (this.model != null) {
			this.model.enable();
		}
	}

	public SceneObject6(SceneRegion region, int id, int sequenceArg, int plane, int subLevel, int worldX, int worldY, int worldZ, int minTileX, int maxTileX, int minTileZ, int maxTileZ, int planeIndex, boolean forced, int state)
	{
		super(region, plane, subLevel, worldX, worldY, worldZ, minTileX, maxTileX, minTileZ, maxTileZ, false, (byte) 0);

		try {
			this.typeId = id * 1173943325;
			this.planeIndex = planeIndex * 2026993923;
			this.state = state * 781859171;
			SceneObjectDefinition definition = client.configCache.getDefinition(this.typeId * -33198539, -2120878276);
			// A value of -1 means the definition has no sequence, and the element keeps a null
			// animator.
			int sequenceId = definition.scaleX * -1638392729;
			if (-1 != sequenceId) {
				this.animator = new ComponentDecoder(this, false);
				// Mode is 0 for a solid definition and 2 otherwise; forced overrides both with 1.
				int mode = definition.isSolid ? 0 : 2;
				if (forced) {
					mode = 1;
				}

				this.animator.setSequence(sequenceId, sequenceArg, mode, false, (byte) 73);
			}

			// Called for every instance, whether or not an animator was created.
			this.allocateTiles(1, (byte) -112);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aow.<init>(" + ')');
		}
	}
}
