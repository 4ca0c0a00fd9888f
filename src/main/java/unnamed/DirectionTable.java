package unnamed;

/**
 * An animated wall on one tile edge: the counterpart of SceneLocation for walls that are not
 * static. Model, definition and size lookups go to the SceneBuilder in renderable. Several base
 * operations reject the call with IllegalStateException.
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
			if (null == widgets) {
				return;
			}
			for (int index = 0; index < widgets.length; ++index) {
				EntityState widget = widgets[index];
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

	public SceneBuilder renderable;

	/**
	 * Null until the first successful getObject-style build. buildModel, getSprite and
	 * getRenderable return it as is.
	 */
	Model2 model;

	final boolean locked;
	boolean compact;
	/**
	 * Starts true, and each model build recomputes it. isTransparent and isBlocked report it.
	 */
	boolean hasContent;

	public void writeState(Packet packet, int guard) {
		renderable.assignCallback(packet, -2048318927);
	}

	/**
	 * Each guarded method rethrows any RuntimeException through ExceptionWrapper.wrapException,
	 * with a string naming the method. Callers see the wrapped exception, not the original.
	 */
	@Override
	boolean isOccupied(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.bl(" + ')');
		}
	}

	@Override
	boolean isTransparent(byte guard) {
		try {
			return this.hasContent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.bf(" + ')');
		}
	}

	@Override
	public int getBg(byte guard) {
		try {
			return this.renderable.getFrame((byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.bg(" + ')');
		}
	}

	@Override
	final boolean isTall(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fu(" + ')');
		}
	}

	@Override
	public int getInverseBg(int guard) {
		try {
			return this.renderable.getFrameOffset(1161774613);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.be(" + ')');
		}
	}

	/**
	 * applyHeight and removeFrom load and draw the model identically. Nothing is drawn while the
	 * model is not loaded.
	 */
	@Override
	void applyHeight(GfxContext scene, int guard) {
		try {
			Model model = this.renderable.loadModel(scene, 262144, true, true, 2094772119);
			if(model != null) {
				this.renderable.drawModel(scene, model, this.getMatrix(), this.tileX(), this.tileX(), this.tileY(), this.tileY(), false, (short)337);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fj(" + ')');
		}
	}

	/**
	 * This element never attaches this way. The exception passes through the wrapper like any
	 * other.
	 */
	@Override
	final void attachTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled, byte guard) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fe(" + ')');
		}
	}

	@Override
	boolean isFree(GfxContext scene, int x, int y, byte guard) {
		try {
			LocType locType = renderable.getDefinition(1883565729);
			if (null != locType.hitShape) {
				return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1434451609);
			} else {
				Model model = this.renderable.loadModel(scene, 131072, false, false, -1494781814);
				return null == model ? false : model.hitTest(x, y, this.getMatrix(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fk(" + ')');
		}
	}

	@Override
	void removeFrom(GfxContext scene) {
		Model model = this.renderable.loadModel(scene, 262144, true, true, 1657591060);
		if(model != null) {
			this.renderable.drawModel(scene, model, this.getMatrix(), this.tileX(), this.tileX(), this.tileY(), this.tileY(), false, (short)337);
		}

	}

	public DirectionTable(SceneRegion region, GfxContext scene, TextureStore locLoader, LocType locType, int plane, int subLevel, int x, int y, int z, boolean isMultiLoc, int shape, int rotation, int animation, int frame) {
		super(region, x, y, z, plane, subLevel, EntityState2.selectTable(shape, rotation, 0));
		try {
			this.hasContent = true;
			this.renderable = new SceneBuilder(scene, locLoader, locType, shape, rotation, subLevel, this, isMultiLoc, animation, frame);
			// An animated definition counts as compact only when it is not a multi-loc.
			this.compact = 0 != locType.interactType * 1804667035 && !isMultiLoc;
			this.locked = false;
			// getObject and its variants use slots[0], so this allocation must come before any of
			// them run.
			this.allocateTiles(1, (byte)-121);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.<init>(" + ')');
		}
	}

	@Override
	public int capacity() {
		// Uses the same multiplier on widthSpan as mapValue and getSize, so all three must change
		// together. peek and decodeByte share one for definitionId, and nextIndex and countOf
		// share one for depthSpan.
		return renderable.widthSpan * -472212033;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean isEmpty() {
		return renderable.hasEnabled((byte) -14);
	}

	/**
	 * isReady and isFull both report locked, which is fixed at construction.
	 */
	@Override
	public boolean isReady() {
		return locked;
	}

	@Override
	public void flushBuffer() {
	}

	@Override
	public boolean isClosed() {
		return renderable.hasEnabled((byte) 15);
	}

	@Override
	public void push(GfxContext scene) {
		renderable.loadDefaultModel(scene, -907726613);
	}

	@Override
	public void reset() {
	}

	@Override
	public int peek() {
		return renderable.definitionId * 1446684467;
	}

	@Override
	public int nextIndex() {
		return renderable.depthSpan * -686745361;
	}

	@Override
	public void pop() {
	}

	@Override
	public void open() {
	}

	@Override
	public void contains(GfxContext scene) {
		renderable.loadDefaultModel(scene, 109523618);
	}

	/**
	 * Reads the same frame as getBg. getInverseBg, getAltBg and getReverseBg likewise share one
	 * offset.
	 */
	@Override
	public int getHeight() {
		return renderable.getFrame((byte) 1);
	}

	@Override
	public Model2 buildModel(GfxContext scene, int guard) {
		try {
			return this.model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fn(" + ')');
		}
	}

	@Override
	public void replace(GfxContext scene) {
		renderable.releaseModel(scene, 1375638721);
	}

	@Override
	public void appendTo(GfxContext scene, byte guard) {
		try {
			renderable.releaseModel(scene, 1514286510);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.o(" + ')');
		}
	}

	@Override
	public int decodeByte(byte guard) {
		try {
			return this.renderable.definitionId * 1446684467;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.m(" + ')');
		}
	}

	@Override
	public int getAltBg() {
		return renderable.getFrameOffset(1161774613);
	}

	@Override
	public int getReverseBg() {
		return renderable.getFrameOffset(1161774613);
	}

	@Override
	public int mapValue(int extra) {
		try {
			return -472212033 * this.renderable.widthSpan;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.f(" + ')');
		}
	}

	@Override
	public int countOf(byte guard) {
		try {
			return this.renderable.depthSpan * -686745361;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.d(" + ')');
		}
	}

	@Override
	public void encodeByte(byte guard) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.k(" + ')');
		}
	}

	@Override
	public boolean isFull(int extra) {
		try {
			return this.locked;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.c(" + ')');
		}
	}

	@Override
	public boolean hasIndex(int extra) {
		try {
			return this.renderable.hasEnabled((byte)-17);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.x(" + ')');
		}
	}

	@Override
	public int size() {
		return -472212033 * this.renderable.widthSpan;
	}

	@Override
	public void insertAt(GfxContext scene, int guard) {
		try {
			renderable.loadDefaultModel(scene, 1117875761);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.n(" + ')');
		}
	}

	@Override
	final boolean isOccluded() {
		return false;
	}

	@Override
	Sprite getObjectAt(GfxContext scene, short guard) {
		try {
			Model model = this.renderable.loadModel(scene, 2048, false, true, 712577864);
			// When the model is not loaded, this returns null and leaves hasContent and model
			// untouched.
			if(model == null) {
				return null;
			} else {
				Matrix location = this.getMatrix();
				Sprite ref = LocType.createSprite(this.compact, (byte)2);
				this.renderable.drawModel(scene, model, location, this.tileX(), this.tileX(), this.tileY(), this.tileY(), true, (short)337);
				LocType definition = renderable.getDefinition(943337100);
				// With a clip shape, the model is placed without a slot and the scene clips slot 0
				// to the shape. Otherwise the model goes straight into slot 0.
				if(definition.hitShape != null) {
					model.render(location, null, 0);
					scene.clipTo(location, this.slots[0], definition.hitShape);
				} else {
					model.render(location, this.slots[0], 0);
				}

				if(null != this.renderable.modelRenderer) {
					scene.removeListener(this.renderable.modelRenderer.getListener());
				}

				// Recomputed on every build: true only if the model has alpha or a renderer
				// exists. A later build without either clears it.
				this.hasContent = model.hasAlpha() || this.renderable.modelRenderer != null;
				Entity entity = this.getTransform();
				// The first build creates the record. Later builds add the model to that same
				// record with the entity's keys.
				if(null == this.model) {
					this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 334638639);
				} else {
					Archive.addRenderable(this.model, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1743531410);
				}
				return ref;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fy(" + ')');
		}
	}

	@Override
	final void pushTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		throw new IllegalStateException();
	}

	@Override
	public Model2 getSprite(GfxContext scene) {
		return this.model;
	}

	@Override
	final void moveTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		throw new IllegalStateException();
	}

	@Override
	final void linkTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		throw new IllegalStateException();
	}

	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	@Override
	final void clearLocs(byte guard) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DirectionTable.fz(" + ')');
		}
	}

	@Override
	public Model2 getRenderable(GfxContext scene) {
		return this.model;
	}

	/**
	 * getObject, getTile and getActor repeat getObjectAt without the wrapper, and all four must be
	 * kept in step.
	 */
	@Override
	Sprite getObject(GfxContext scene) {
		Model model = this.renderable.loadModel(scene, 2048, false, true, 770400642);
		if(model == null) {
			return null;
		} else {
			Matrix location = this.getMatrix();
			Sprite ref = LocType.createSprite(this.compact, (byte)-25);
			this.renderable.drawModel(scene, model, location, this.tileX(), this.tileX(), this.tileY(), this.tileY(), true, (short)337);
			LocType definition = renderable.getDefinition(2022138483);
			if(definition.hitShape != null) {
				model.render(location, null, 0);
				scene.clipTo(location, this.slots[0], definition.hitShape);
			} else {
				model.render(location, this.slots[0], 0);
			}

			if(null != this.renderable.modelRenderer) {
				scene.removeListener(this.renderable.modelRenderer.getListener());
			}

			this.hasContent = model.hasAlpha() || this.renderable.modelRenderer != null;
			Entity entity = this.getTransform();
			if(null == this.model) {
				this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, -2134901593);
			} else {
				Archive.addRenderable(this.model, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1636057110);
			}
			return ref;
		}
	}

	@Override
	public void remove(GfxContext scene) {
		renderable.loadDefaultModel(scene, 1440804213);
	}

	@Override
	public void attach(GfxContext scene) {
		this.renderable.loadDefaultModel(scene, 1002647823);
	}

	@Override
	Sprite getTile(GfxContext scene) {
		Model model = this.renderable.loadModel(scene, 2048, false, true, -806900658);
		if(model == null) {
			return null;
		} else {
			Matrix location = this.getMatrix();
			Sprite ref = LocType.createSprite(this.compact, (byte)-90);
			this.renderable.drawModel(scene, model, location, this.tileX(), this.tileX(), this.tileY(), this.tileY(), true, (short)337);
			LocType definition = this.renderable.getDefinition(-788818212);
			if(definition.hitShape != null) {
				model.render(location, null, 0);
				scene.clipTo(location, this.slots[0], definition.hitShape);
			} else {
				model.render(location, this.slots[0], 0);
			}

			if(null != this.renderable.modelRenderer) {
				scene.removeListener(this.renderable.modelRenderer.getListener());
			}

			this.hasContent = model.hasAlpha() || this.renderable.modelRenderer != null;
			Entity entity = this.getTransform();
			if(null == this.model) {
				this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 461399895);
			} else {
				Archive.addRenderable(this.model, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1652348854);
			}

			return ref;
		}
	}

	@Override
	Sprite getActor(GfxContext scene) {
		Model model = this.renderable.loadModel(scene, 2048, false, true, 1884308761);
		if(model == null) {
			return null;
		} else {
			Matrix location = this.getMatrix();
			Sprite ref = LocType.createSprite(this.compact, (byte)-83);
			this.renderable.drawModel(scene, model, location, this.tileX(), this.tileX(), this.tileY(), this.tileY(), true, (short)337);
			LocType definition = renderable.getDefinition(-2098972378);
			if(definition.hitShape != null) {
				model.render(location, null, 0);
				scene.clipTo(location, this.slots[0], definition.hitShape);
			} else {
				model.render(location, this.slots[0], 0);
			}

			if(null != this.renderable.modelRenderer) {
				scene.removeListener(this.renderable.modelRenderer.getListener());
			}

			this.hasContent = model.hasAlpha() || this.renderable.modelRenderer != null;
			Entity entity = this.getTransform();
			if(null == this.model) {
				this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, -1312296202);
			} else {
				Archive.addRenderable(this.model, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1590591719);
			}

			return ref;
		}
	}

	@Override
	boolean isSelectable() {
		return false;
	}

	@Override
	boolean isBlocked() {
		return hasContent;
	}

	/**
	 * When a clip shape is defined, it is tested without loading a model. Otherwise a missing
	 * model counts as no hit. isFree, canPlace, canStand and canFall do the same.
	 */
	@Override
	boolean canMoveTo(GfxContext scene, int x, int y) {
		LocType locType = this.renderable.getDefinition(-1531975341);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1800643890);
		} else {
			model = this.renderable.loadModel(scene, 131072, false, false, 986342637);
			return null == model?false:model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	@Override
	boolean canReach(GfxContext scene, int x, int y) {
		LocType locType = this.renderable.getDefinition(-878894555);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1720989527);
		} else {
			model = this.renderable.loadModel(scene, 131072, false, false, 1175649591);
			return null == model ? false : model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	@Override
	boolean canStand(GfxContext scene, int x, int y) {
		LocType locType = this.renderable.getDefinition(984911862);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -959394954);
		} else {
			model = this.renderable.loadModel(scene, 131072, false, false, 871542767);
			return null == model?false:model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	@Override
	boolean canFall(GfxContext scene, int x, int y) {
		LocType locType = this.renderable.getDefinition(-1173674877);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1145944890);
		} else {
			model = this.renderable.loadModel(scene, 131072, false, false, -556240);
			return null == model?false:model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}
}
