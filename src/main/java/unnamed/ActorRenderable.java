/*
 * Wraps one scene location as a renderable entity: the constructor builds a SceneBuilder from the
 * LocType, and nearly every query forwards to that model or to its definition. The sprite methods
 * getTile, getObject, getActor and getObjectAt share one path. Each loads the mesh, draws it on
 * the entity's tile, renders it into slots[0] directly or through the type's hit shape, and hands
 * particle emitters to the context. It then refreshes visible and the cachedRender record that
 * getRenderable, getSprite and buildModel return. The point tests try the hit shape first and fall
 * back to the mesh. clearLocs, attachTo, linkTo, moveTo, pushTo and clearAll always end in an
 * exception.
 */
package unnamed;

public class ActorRenderable extends MultiModelEntity implements ItemQueue
{
	/**
	 * Built once in the constructor; every delegate and render path reads it, so the mesh,
	 * definition and particle renderer used below all come from here.
	 */
	public SceneBuilder model;
	/**
	 * Set in the constructor and passed to LocType.createSprite on each sprite build.
	 */
	boolean hidden;
	/**
	 * Null until the first sprite build that finds a mesh; later builds update the same record in
	 * place through Archive.updateRender, so getRenderable, getSprite and buildModel return null
	 * before then and one stable object after.
	 */
	Model2 cachedRender;
	/**
	 * Rewritten on each sprite build that finds a mesh; isBlocked and isTransparent both report
	 * it.
	 */
	boolean visible;
	public static CacheStore sharedTextures;

	/**
	 * The IllegalStateException is caught at once, so what escapes is whatever
	 * ExceptionWrapper.wrapException returns, tagged with this method's label.
	 */
	@Override
	final void clearLocs(final byte dummy)
	{
		try
		{
			throw new IllegalStateException();
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fz(" + ')');
		}
	}

	/**
	 * Always false; isTall, isSelectable and isOccluded are likewise constant false.
	 */
	@Override
	boolean isOccupied(final int dummy)
	{
		try
		{
			return false;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.bl(" + ')');
		}
	}

	/**
	 * Same scaled depthSpan that countOf returns.
	 */
	@Override
	public int nextIndex()
	{
		return this.model.depthSpan * -686745361;
	}

	/**
	 * Tests point x, y against this loc under its current matrix. A type with a hit shape is
	 * tested by the context alone; otherwise the mesh is loaded with flag 131072, and a missing
	 * mesh counts as a miss. isFree, canMoveTo, canReach and canFall run the identical check.
	 */
	@Override
	boolean canStand(final GfxContext context, final int x, final int y)
	{
		final LocType type = this.model.getDefinition(-128667631);
		if(type.hitShape != null)
		{
			return context.tryRender(x, y, this.getMatrix(), type.hitShape, -1527541004);
		}
		final Model mesh = this.model.loadModel(context, 131072, false, false, -1586630867);
		return mesh != null && mesh.hitTest(x, y, this.getMatrix(), false, 0);
	}

	/**
	 * Always true, the opposite constant to isOccupied.
	 */
	@Override
	public boolean isFull(final int dummy)
	{
		try
		{
			return true;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.c(" + ')');
		}
	}

	/**
	 * hasEnabled is also behind hasIndex and isClosed, each with its own byte argument.
	 */
	@Override
	public boolean isEmpty()
	{
		return this.model.hasEnabled((byte) -75);
	}

	/**
	 * getAltBg and getReverseBg make the same getFrameOffset call.
	 */
	@Override
	public int getInverseBg(final int dummy)
	{
		try
		{
			return this.model.getFrameOffset(1161774613);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.be(" + ')');
		}
	}

	/**
	 * Draws the mesh (flag 262144, both booleans true) on the one tile under getEntity().position,
	 * passing that tile as both min and max in X and Z. It reads position, whereas the sprite
	 * methods read entity.state. With no mesh loaded nothing is drawn; removeFrom does the same
	 * without the wrapper.
	 */
	@Override
	void applyHeight(final GfxContext context, final int dummy)
	{
		try
		{
			final Model mesh = this.model.loadModel(context, 262144, true, true, -1221882125);
			if(mesh != null)
			{
				final Coordinate position = this.getEntity().position;
				// Shifting by 9 turns a coordinate into a tile index, e.g. x = 1800 gives tile 3,
				// as does 1536.
				final int tileX = (int)position.x >> 9;
				final int tileZ = (int)position.z >> 9;
				this.model.drawModel(context, mesh, this.getMatrix(), tileX, tileX, tileZ, tileZ, false, (short)337);
			}
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fj(" + ')');
		}
	}

	/**
	 * Same shape-then-mesh test as canStand, with failures rethrown through ExceptionWrapper.
	 */
	@Override
	boolean isFree(final GfxContext context, final int x, final int y, final byte dummy)
	{
		try
		{
			final LocType type = this.model.getDefinition(-700865735);
			if(type.hitShape != null)
			{
				return context.tryRender(x, y, this.getMatrix(), type.hitShape, -1069639622);
			}
			final Model mesh = this.model.loadModel(context, 131072, false, false, 108292845);
			return mesh != null && mesh.hitTest(x, y, this.getMatrix(), false, 0);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fk(" + ')');
		}
	}

	@Override
	final boolean isTall(final int dummy)
	{
		try
		{
			return false;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fu(" + ')');
		}
	}

	/**
	 * Ends in an exception the same way clearLocs does.
	 */
	@Override
	final void attachTo(final GfxContext context, final SceneNodeBase node, final int x, final int y, final int z, final boolean force, final byte dummy)
	{
		try
		{
			throw new IllegalStateException();
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fe(" + ')');
		}
	}

	public ActorRenderable(final SceneRegion scene, final GfxContext context, final TextureStore region, final LocType type, final int plane, final int level, final int x, final int y, final int z, final boolean attached, final int shape, final int rotation, final int variant)
	{
		// The footprint is stored encoded and decoded by its multiplier before being passed up.
		super(scene, x, y, z, plane, level, type.footprint * -1628843335);
		try
		{
			// Starting true makes isBlocked and isTransparent report true until a sprite build
			// decides otherwise.
			this.visible = true;
			this.model = new SceneBuilder(context, region, type, ComponentType.TYPE_TWENTY_TWO.id * -155525869, shape, level, this, attached, rotation, variant);
			// E.g. a loc whose scaled interactType is non-zero and that is not attached starts
			// hidden; any attached loc, or one whose value is zero, does not.
			this.hidden = 0 != type.interactType * 1804667035 && !attached;
			// Called with a count of 1; the sprite methods later read slots[0].
			this.allocateTiles(1, (byte)-19);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.<init>(" + ')');
		}
	}

	/**
	 * Same scaled definitionId that peek returns.
	 */
	@Override
	public int decodeByte(final byte dummy)
	{
		try
		{
			return this.model.definitionId * 1446684467;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.m(" + ')');
		}
	}

	/**
	 * Same scaled widthSpan that size and capacity return.
	 */
	@Override
	public int mapValue(final int dummy)
	{
		try
		{
			return this.model.widthSpan * -472212033;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.f(" + ')');
		}
	}

	/**
	 * Not an override; forwards the packet to the model's assignCallback.
	 */
	public void writeState(final Packet packet, final int dummy)
	{
		try
		{
			this.model.assignCallback(packet, -2117926863);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.bp(" + ')');
		}
	}

	@Override
	public int peek()
	{
		return this.model.definitionId * 1446684467;
	}

	/**
	 * Empty body inside the wrapper, so a call has no effect.
	 */
	@Override
	public void encodeByte(final byte dummy)
	{
		try
		{
			;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.k(" + ')');
		}
	}

	/**
	 * loadDefaultModel is also the whole body of attach, push, remove and contains.
	 */
	@Override
	public void insertAt(final GfxContext context, final int dummy)
	{
		try
		{
			this.model.loadDefaultModel(context, 213195738);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.n(" + ')');
		}
	}

	@Override
	final void linkTo(final GfxContext context, final SceneNodeBase node, final int x, final int y, final int z, final boolean force)
	{
		throw new IllegalStateException();
	}

	@Override
	public boolean hasIndex(final int dummy)
	{
		try
		{
			return this.model.hasEnabled((byte) -117);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.x(" + ')');
		}
	}

	/**
	 * releaseModel is also the whole body of replace.
	 */
	@Override
	public void appendTo(final GfxContext context, final byte dummy)
	{
		try
		{
			this.model.releaseModel(context, 1700640376);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.o(" + ')');
		}
	}

	/**
	 * Same getFrame call as getHeight.
	 */
	@Override
	public int getBg(final byte dummy)
	{
		try
		{
			return this.model.getFrame((byte) 1);
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.bg(" + ')');
		}
	}

	@Override
	public int size()
	{
		return this.model.widthSpan * -472212033;
	}

	@Override
	public int capacity()
	{
		return this.model.widthSpan * -472212033;
	}

	/**
	 * Returns null and changes nothing when the mesh (flag 2048, last boolean true) is not loaded
	 * yet. The sprite is created before drawing so that it carries this loc's hidden flag.
	 */
	@Override
	Sprite getTile(final GfxContext context)
	{
		final Model mesh = this.model.loadModel(context, 2048, false, true, -266158360);
		if(mesh == null)
		{
			return null;
		}
		final Matrix transform = this.getMatrix();
		final Entity entity = this.getEntity();
		final Sprite sprite = LocType.createSprite(this.hidden, (byte)-107);
		final int tileX = (int)entity.state.x >> 9;
		final int tileZ = (int)entity.state.z >> 9;
		this.model.drawModel(context, mesh, transform, tileX, tileX, tileZ, tileZ, true, (short)337);
		final LocType type = this.model.getDefinition(1115821682);
		// With a hit shape, the mesh is rendered without a target slot and the context clips the
		// shape into slots[0]; without one, the mesh renders straight into slots[0].
		if(type.hitShape != null)
		{
			mesh.render(transform, null, 0);
			context.clipTo(transform, this.slots[0], type.hitShape);
		}
		else
		{
			mesh.render(transform, this.slots[0], 0);
		}
		// Emitters are added on every build, not once, for as long as a particle renderer exists.
		if(null != this.model.modelRenderer)
		{
			context.addParticles(this.model.modelRenderer.getEmitters());
		}
		// E.g. an opaque mesh with no particle renderer sets visible false, so isBlocked turns
		// false for this loc until a later build changes it.
		this.visible = (mesh.isTranslucent() || null != this.model.modelRenderer);
		// The record takes the entity state's x, y and z truncated to int.
		if(null == this.cachedRender)
		{
			this.cachedRender = ModelFactory2.createRecord((int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, -709509991);
		}
		else
		{
			Archive.updateRender(this.cachedRender, (int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, 1848012431);
		}
		return sprite;
	}

	/**
	 * open, close, reset, pop and flushBuffer have empty bodies here.
	 */
	@Override
	public void open()
	{
	}

	@Override
	public void close()
	{
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void pop()
	{
	}

	@Override
	public void flushBuffer()
	{
	}

	@Override
	public int getHeight()
	{
		return this.model.getFrame((byte) 1);
	}

	@Override
	public boolean isClosed()
	{
		return this.model.hasEnabled((byte) 63);
	}

	/**
	 * Always true.
	 */
	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public void attach(final GfxContext context)
	{
		this.model.loadDefaultModel(context, -1084613980);
	}

	@Override
	public void push(final GfxContext context)
	{
		this.model.loadDefaultModel(context, -519896384);
	}

	@Override
	public void remove(final GfxContext context)
	{
		this.model.loadDefaultModel(context, -1810893284);
	}

	@Override
	public void contains(final GfxContext context)
	{
		this.model.loadDefaultModel(context, 1399115301);
	}

	@Override
	public void replace(final GfxContext context)
	{
		this.model.releaseModel(context, 1931354780);
	}

	@Override
	boolean isSelectable()
	{
		return false;
	}

	/**
	 * Reports visible, as isTransparent does.
	 */
	@Override
	boolean isBlocked()
	{
		return this.visible;
	}

	@Override
	boolean isTransparent(final byte dummy)
	{
		try
		{
			return this.visible;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.bf(" + ')');
		}
	}

	/**
	 * Hands out cachedRender as is; getSprite and buildModel do the same.
	 */
	@Override
	public Model2 getRenderable(final GfxContext context)
	{
		return this.cachedRender;
	}

	@Override
	public Model2 getSprite(final GfxContext context)
	{
		return this.cachedRender;
	}

	@Override
	public int getAltBg()
	{
		return this.model.getFrameOffset(1161774613);
	}

	@Override
	public int getReverseBg()
	{
		return this.model.getFrameOffset(1161774613);
	}

	/**
	 * Same steps as getTile; only the byte given to createSprite and the call tags differ.
	 */
	@Override
	Sprite getObject(final GfxContext context)
	{
		final Model mesh = this.model.loadModel(context, 2048, false, true, 888083509);
		if(mesh == null)
		{
			return null;
		}
		final Matrix transform = this.getMatrix();
		final Entity entity = this.getEntity();
		final Sprite sprite = LocType.createSprite(this.hidden, (byte)-16);
		final int tileX = (int)entity.state.x >> 9;
		final int tileZ = (int)entity.state.z >> 9;
		this.model.drawModel(context, mesh, transform, tileX, tileX, tileZ, tileZ, true, (short)337);
		final LocType type = this.model.getDefinition(-311419686);
		if(type.hitShape != null)
		{
			mesh.render(transform, null, 0);
			context.clipTo(transform, this.slots[0], type.hitShape);
		}
		else
		{
			mesh.render(transform, this.slots[0], 0);
		}
		if(null != this.model.modelRenderer)
		{
			context.addParticles(this.model.modelRenderer.getEmitters());
		}
		this.visible = (mesh.isTranslucent() || null != this.model.modelRenderer);
		if(null == this.cachedRender)
		{
			this.cachedRender = ModelFactory2.createRecord((int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, -668051515);
		}
		else
		{
			Archive.updateRender(this.cachedRender, (int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, 1910533084);
		}
		return sprite;
	}

	@Override
	public int countOf(final byte dummy)
	{
		try
		{
			return this.model.depthSpan * -686745361;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.d(" + ')');
		}
	}

	/**
	 * Same steps as getTile.
	 */
	@Override
	Sprite getActor(final GfxContext context)
	{
		final Model mesh = this.model.loadModel(context, 2048, false, true, -1535661631);
		if(mesh == null)
		{
			return null;
		}
		final Matrix transform = this.getMatrix();
		final Entity entity = this.getEntity();
		final Sprite sprite = LocType.createSprite(this.hidden, (byte)3);
		final int tileX = (int)entity.state.x >> 9;
		final int tileZ = (int)entity.state.z >> 9;
		this.model.drawModel(context, mesh, transform, tileX, tileX, tileZ, tileZ, true, (short)337);
		final LocType type = this.model.getDefinition(-2135925301);
		if(type.hitShape != null)
		{
			mesh.render(transform, null, 0);
			context.clipTo(transform, this.slots[0], type.hitShape);
		}
		else
		{
			mesh.render(transform, this.slots[0], 0);
		}
		if(null != this.model.modelRenderer)
		{
			context.addParticles(this.model.modelRenderer.getEmitters());
		}
		this.visible = (mesh.isTranslucent() || null != this.model.modelRenderer);
		if(null == this.cachedRender)
		{
			this.cachedRender = ModelFactory2.createRecord((int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, 340573151);
		}
		else
		{
			Archive.updateRender(this.cachedRender, (int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, 1620630110);
		}
		return sprite;
	}

	/**
	 * Same mesh draw as applyHeight, without the exception wrapper.
	 */
	@Override
	void removeFrom(final GfxContext context)
	{
		final Model mesh = this.model.loadModel(context, 262144, true, true, -1242855245);
		if(mesh != null)
		{
			final Coordinate position = this.getEntity().position;
			final int tileX = (int)position.x >> 9;
			final int tileZ = (int)position.z >> 9;
			this.model.drawModel(context, mesh, this.getMatrix(), tileX, tileX, tileZ, tileZ, false, (short)337);
		}
	}

	@Override
	final boolean isOccluded()
	{
		return false;
	}

	/**
	 * moveTo, pushTo, linkTo and clearAll throw IllegalStateException directly.
	 */
	@Override
	final void moveTo(final GfxContext context, final SceneNodeBase node, final int x, final int y, final int z, final boolean force)
	{
		throw new IllegalStateException();
	}

	@Override
	final void pushTo(final GfxContext context, final SceneNodeBase node, final int x, final int y, final int z, final boolean force)
	{
		throw new IllegalStateException();
	}

	/**
	 * Same steps as getTile, with failures rethrown through ExceptionWrapper.
	 */
	@Override
	Sprite getObjectAt(final GfxContext context, final short dummy)
	{
		try
		{
			final Model mesh = this.model.loadModel(context, 2048, false, true, -1484537285);
			if(mesh == null)
			{
				return null;
			}
			final Matrix transform = this.getMatrix();
			final Entity entity = this.getEntity();
			final Sprite sprite = LocType.createSprite(this.hidden, (byte)-34);
			final int tileX = (int)entity.state.x >> 9;
			final int tileZ = (int)entity.state.z >> 9;
			this.model.drawModel(context, mesh, transform, tileX, tileX, tileZ, tileZ, true, (short)337);
			final LocType type = this.model.getDefinition(-1403899184);
			if(type.hitShape != null)
			{
				mesh.render(transform, null, 0);
				context.clipTo(transform, this.slots[0], type.hitShape);
			}
			else
			{
				mesh.render(transform, this.slots[0], 0);
			}
			if(null != this.model.modelRenderer)
			{
				context.addParticles(this.model.modelRenderer.getEmitters());
			}
			this.visible = (mesh.isTranslucent() || null != this.model.modelRenderer);
			if(null == this.cachedRender)
			{
				this.cachedRender = ModelFactory2.createRecord((int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, 92768085);
			}
			else
			{
				Archive.updateRender(this.cachedRender, (int)entity.state.x, (int)entity.state.y, (int)entity.state.z, mesh, 2119963886);
			}
			return sprite;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fy(" + ')');
		}
	}

	@Override
	final void clearAll()
	{
		throw new IllegalStateException();
	}

	/**
	 * Same test as canStand.
	 */
	@Override
	boolean canMoveTo(final GfxContext context, final int x, final int y)
	{
		final LocType type = this.model.getDefinition(-1570240029);
		if(type.hitShape != null)
		{
			return context.tryRender(x, y, this.getMatrix(), type.hitShape, -1955730724);
		}
		final Model mesh = this.model.loadModel(context, 131072, false, false, -1536457274);
		return mesh != null && mesh.hitTest(x, y, this.getMatrix(), false, 0);
	}

	/**
	 * Same test as canStand.
	 */
	@Override
	boolean canReach(final GfxContext context, final int x, final int y)
	{
		final LocType type = this.model.getDefinition(1570388196);
		if(type.hitShape != null)
		{
			return context.tryRender(x, y, this.getMatrix(), type.hitShape, -886015052);
		}
		final Model mesh = this.model.loadModel(context, 131072, false, false, 846652733);
		return mesh != null && mesh.hitTest(x, y, this.getMatrix(), false, 0);
	}

	/**
	 * Returns cachedRender, which is null before the first sprite build.
	 */
	@Override
	public Model2 buildModel(final GfxContext context, final int dummy)
	{
		try
		{
			return this.cachedRender;
		}
		catch(final RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aej.fn(" + ')');
		}
	}

	/**
	 * Same test as canStand.
	 */
	@Override
	boolean canFall(final GfxContext context, final int x, final int y)
	{
		final LocType type = this.model.getDefinition(-1270173498);
		if(type.hitShape != null)
		{
			return context.tryRender(x, y, this.getMatrix(), type.hitShape, -1124966391);
		}
		final Model mesh = this.model.loadModel(context, 131072, false, false, 666885557);
		return mesh != null && mesh.hitTest(x, y, this.getMatrix(), false, 0);
	}
}
