/*
 * Places one location-type object in a scene and answers scene, queue and hit-test queries for it.
 * The constructor builds a SceneBuilder from the LocType and this object, and most methods then
 * forward to that state: counts and ids come from its spans and definitionId, and model work goes
 * through loadModel, loadDefaultModel and releaseModel. The sprite builders (getObjectAt,
 * getObject, getTile, getActor) load and draw a model and fit it to a hit shape. They then refresh
 * hasContent and the cached renderable returned by buildModel, getSprite and getRenderable. Hit
 * queries prefer the definition's hitShape over a model hit test.
 */
package unnamed;

public class SceneObject3 extends Element implements ItemQueue {
	/**
	 * Assigned in the constructor, which hands this object to it. Definition, model and span
	 * lookups all read through it.
	 */
	public SceneBuilder state;

	/**
	 * Null until a sprite builder first succeeds. Later builds update it in place through
	 * Archive.addRenderable instead of replacing it.
	 */
	Model2 renderable;

	/**
	 * Fixed at construction; isReady and isFull both return it.
	 */
	final boolean locked;
	/**
	 * Passed to LocType.createSprite by every sprite builder to choose the sprite.
	 */
	boolean compact;
	/**
	 * Starts true. Each successful sprite build then sets it to whether the model has alpha or the
	 * state has a modelRenderer. isTransparent and isBlocked report it.
	 */
	boolean hasContent;

	/**
	 * writeState, applyState, storeState and writeStateWithFlag differ only in the int passed to
	 * assignCallback. writeStateWithFlag ignores extra.
	 */
	public void writeState(Packet packet) {
		state.assignCallback(packet, -2048318927);
	}

	public void applyState(Packet packet) {
		state.assignCallback(packet, -1992029543);
	}

	public void storeState(Packet packet) {
		state.assignCallback(packet, -1930754312);
	}

	/**
	 * isOccupied, isTall, isOccluded and isSelectable all return false for this object, whatever
	 * their arguments.
	 */
	@Override
	boolean isOccupied(int guard) {
		// This try/catch, repeated across the class, rethrows any RuntimeException through
		// ExceptionWrapper.wrapException, tagged with a short label for the method. Unwrapped
		// twins such as getObject and canMoveTo let exceptions propagate as they are.
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.bl(" + ')');
		}
	}

	@Override
	boolean isTransparent(byte guard) {
		try {
			return this.hasContent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.bf(" + ')');
		}
	}

	@Override
	public int getBg(byte guard) {
		try {
			return this.state.getFrame((byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.bg(" + ')');
		}
	}

	@Override
	final boolean isTall(int guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.fu(" + ')');
		}
	}

	@Override
	public int getInverseBg(int guard) {
		try {
			return this.state.getFrameOffset(1161774613);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.be(" + ')');
		}
	}

	@Override
	void applyHeight(GfxContext scene, int guard) {
		try {
			// Loads with the arguments 262144, true, true and draws nothing when loadModel returns
			// null. removeFrom runs the same steps without the exception wrapper.
			Model model = this.state.loadModel(scene, 262144, true, true, 2094772119);
			if(model != null) {
				this.state.drawModel(scene, model, this.getMatrix(), super.minX, super.maxX, super.minY, super.maxY, false, (short)337);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.fj(" + ')');
		}
	}

	@Override
	final void attachTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled, byte guard) {
		try {
			// Always throws. The IllegalStateException is caught by the handler below and rethrown
			// wrapped.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.fe(" + ')');
		}
	}

	public void writeStateWithFlag(Packet packet, int extra) {
		try {
			this.state.assignCallback(packet, -1989056147);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.by(" + ')');
		}
	}

	@Override
	boolean isFree(GfxContext scene, int x, int y, byte guard) {
		try {
			// With a hitShape, the scene tests the point against it using the object's matrix, and
			// no model is loaded. Otherwise a model loaded with 131072 is hit-tested, and a null
			// model gives false. canMoveTo, canReach, canStand and canFall repeat these steps
			// without the wrapper.
			LocType locType = state.getDefinition(1883565729);
			if (null != locType.hitShape) {
				return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1434451609);
			} else {
				Model model = this.state.loadModel(scene, 131072, false, false, -1494781814);
				return null == model ? false : model.hitTest(x, y, this.getMatrix(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.fk(" + ')');
		}
	}

	@Override
	void removeFrom(GfxContext scene) {
		Model model = this.state.loadModel(scene, 262144, true, true, 1657591060);
		if(model != null) {
			this.state.drawModel(scene, model, this.getMatrix(), super.minX, super.maxX, super.minY, super.maxY, false, (short)337);
		}

	}

	public SceneObject3(SceneRegion region, GfxContext scene, TextureStore objectLoader, LocType locType, int rotation, int height, int gx, int gy, int sx, boolean isMultiLoc, int sy, int rotH, int rotV, int rotD, int objectType, int modelIndex, int level, int animationIndex, boolean locked) {
		// The superclass receives a flag that is true only when the scaled clipMode equals exactly
		// 1, plus a RenderMode derived from objectType and modelIndex.
		super(region, rotation, height, gx, gy, sx, sy, rotH, rotV, rotD, locType.clipMode * 1092315035 == 1, RenderMode.fromParams(objectType, modelIndex, 754626811));
		try {
			this.hasContent = true;
			// The state receives this object so it can refer back to the element being built. A
			// failure here is rethrown wrapped by the catch below.
			this.state = new SceneBuilder(scene, objectLoader, locType, objectType, modelIndex, height, this, isMultiLoc, level, animationIndex);
			// compact is true only when the scaled interactType is nonzero and the object is not a
			// multi-loc.
			this.compact = 0 != locType.interactType * 1804667035 && !isMultiLoc;
			this.locked = locked;
			// Runs last, after state, compact and locked are all set.
			this.allocateTiles(1, (byte)-121);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.<init>(" + ')');
		}
	}

	@Override
	public int capacity() {
		// capacity, size and mapValue return the same product of widthSpan and this constant.
		// nextIndex and countOf do the same with depthSpan, and peek and decodeByte with
		// definitionId.
		return state.widthSpan * -472212033;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean isEmpty() {
		// isEmpty, isClosed and hasIndex each call hasEnabled on the state and differ only in the
		// byte argument.
		return state.hasEnabled((byte) -14);
	}

	@Override
	public boolean isReady() {
		return locked;
	}

	@Override
	public void flushBuffer() {
	}

	@Override
	public boolean isClosed() {
		return state.hasEnabled((byte) 15);
	}

	@Override
	public void push(GfxContext scene) {
		// push, contains, insertAt, remove and attach all call loadDefaultModel and differ only in
		// the int argument. replace and appendTo likewise share releaseModel.
		state.loadDefaultModel(scene, -907726613);
	}

	@Override
	public void reset() {
	}

	@Override
	public int peek() {
		return state.definitionId * 1446684467;
	}

	@Override
	public int nextIndex() {
		return state.depthSpan * -686745361;
	}

	@Override
	public void pop() {
	}

	@Override
	public void open() {
	}

	@Override
	public void contains(GfxContext scene) {
		state.loadDefaultModel(scene, 109523618);
	}

	/**
	 * Reads the same frame as getBg. getInverseBg, getAltBg and getReverseBg likewise share one
	 * offset.
	 */
	@Override
	public int getHeight() {
		return state.getFrame((byte) 1);
	}

	@Override
	public Model2 buildModel(GfxContext scene, int guard) {
		try {
			// Returns the cached record without building one, so the result is null until a sprite
			// builder has succeeded once.
			return renderable;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.fn(" + ')');
		}
	}

	@Override
	public void replace(GfxContext scene) {
		state.releaseModel(scene, 1375638721);
	}

	@Override
	public void appendTo(GfxContext scene, byte guard) {
		try {
			state.releaseModel(scene, 1514286510);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.o(" + ')');
		}
	}

	@Override
	public int decodeByte(byte guard) {
		try {
			return this.state.definitionId * 1446684467;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.m(" + ')');
		}
	}

	@Override
	public int getAltBg() {
		return state.getFrameOffset(1161774613);
	}

	@Override
	public int getReverseBg() {
		return state.getFrameOffset(1161774613);
	}

	@Override
	public int mapValue(int extra) {
		try {
			return -472212033 * this.state.widthSpan;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.f(" + ')');
		}
	}

	@Override
	public int countOf(byte guard) {
		try {
			return this.state.depthSpan * -686745361;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.d(" + ')');
		}
	}

	@Override
	public void encodeByte(byte guard) {
		// The try body is empty, so encodeByte has no effect. close, flushBuffer, reset, pop and
		// open are also no-ops.
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.k(" + ')');
		}
	}

	@Override
	public boolean isFull(int extra) {
		try {
			return this.locked;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.c(" + ')');
		}
	}

	@Override
	public boolean hasIndex(int extra) {
		try {
			return this.state.hasEnabled((byte)-17);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.x(" + ')');
		}
	}

	@Override
	public int size() {
		return -472212033 * this.state.widthSpan;
	}

	@Override
	public void insertAt(GfxContext scene, int guard) {
		try {
			state.loadDefaultModel(scene, 1117875761);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.n(" + ')');
		}
	}

	@Override
	final boolean isOccluded() {
		return false;
	}

	@Override
	Sprite getObjectAt(GfxContext scene, short guard) {
		try {
			Model model = this.state.loadModel(scene, 2048, false, true, 712577864);
			// A null model returns null before anything is drawn, so hasContent and renderable
			// keep their earlier values.
			if(model == null) {
				return null;
			} else {
				Matrix location = this.getMatrix();
				// The sprite depends only on compact and is the value the method returns.
				Sprite ref = LocType.createSprite(this.compact, (byte)2);
				this.state.drawModel(scene, model, location, super.minX, super.maxX, super.minY, super.maxY, true, (short)337);
				LocType definition = state.getDefinition(943337100);
				// With a hitShape, the model renders without a target and the scene clips slots[0]
				// to the shape. Without one, the model renders straight into slots[0].
				if(definition.hitShape != null) {
					model.render(location, null, 0);
					scene.clipTo(location, this.slots[0], definition.hitShape);
				} else {
					model.render(location, this.slots[0], 0);
				}

				// Any model renderer's listener is taken off the scene once drawing is done.
				if(null != this.state.modelRenderer) {
					scene.removeListener(this.state.modelRenderer.getListener());
				}

				// Recomputed on every successful build, so it turns false when the model has no
				// alpha and no modelRenderer exists.
				this.hasContent = model.hasAlpha() || this.state.modelRenderer != null;
				Entity entity = this.getTransform();
				// Position comes from the transform's state coordinates, truncated to int. The
				// first build creates the record, and later builds pass it to
				// Archive.addRenderable.
				if(null == renderable) {
					this.renderable = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 334638639);
				} else {
					Archive.addRenderable(this.renderable, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1743531410);
				}
				return ref;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aef.fy(" + ')');
		}
	}

	@Override
	final void pushTo(GfxContext scene, SceneNodeBase node, int x, int y, int z, boolean enabled) {
		// pushTo, moveTo, linkTo and clearAll throw without the wrapper, unlike attachTo and
		// clearLocs.
		throw new IllegalStateException();
	}

	@Override
	public Model2 getSprite(GfxContext scene) {
		return this.renderable;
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
			throw ExceptionWrapper.wrapException(e, "aef.fz(" + ')');
		}
	}

	@Override
	public Model2 getRenderable(GfxContext scene) {
		return this.renderable;
	}

	@Override
	Sprite getObject(GfxContext scene) {
		// Follows the same steps as getObjectAt, with different int arguments and no exception
		// wrapper. getTile and getActor follow them too.
		Model model = this.state.loadModel(scene, 2048, false, true, 770400642);
		if(model == null) {
			return null;
		} else {
			Matrix location = this.getMatrix();
			Sprite ref = LocType.createSprite(this.compact, (byte)-25);
			this.state.drawModel(scene, model, location, super.minX, super.maxX, super.minY, super.maxY, true, (short)337);
			LocType definition = state.getDefinition(2022138483);
			if(definition.hitShape != null) {
				model.render(location, null, 0);
				scene.clipTo(location, this.slots[0], definition.hitShape);
			} else {
				model.render(location, this.slots[0], 0);
			}

			if(null != this.state.modelRenderer) {
				scene.removeListener(this.state.modelRenderer.getListener());
			}

			this.hasContent = model.hasAlpha() || this.state.modelRenderer != null;
			Entity entity = this.getTransform();
			if(null == renderable) {
				this.renderable = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, -2134901593);
			} else {
				Archive.addRenderable(this.renderable, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1636057110);
			}
			return ref;
		}
	}

	@Override
	public void remove(GfxContext scene) {
		state.loadDefaultModel(scene, 1440804213);
	}

	@Override
	public void attach(GfxContext scene) {
		this.state.loadDefaultModel(scene, 1002647823);
	}

	@Override
	Sprite getTile(GfxContext scene) {
		Model model = this.state.loadModel(scene, 2048, false, true, -806900658);
		if(model == null) {
			return null;
		} else {
			Matrix location = this.getMatrix();
			Sprite ref = LocType.createSprite(this.compact, (byte)-90);
			this.state.drawModel(scene, model, location, super.minX, super.maxX, super.minY, super.maxY, true, (short)337);
			LocType definition = this.state.getDefinition(-788818212);
			if(definition.hitShape != null) {
				model.render(location, null, 0);
				scene.clipTo(location, this.slots[0], definition.hitShape);
			} else {
				model.render(location, this.slots[0], 0);
			}

			if(null != this.state.modelRenderer) {
				scene.removeListener(this.state.modelRenderer.getListener());
			}

			this.hasContent = model.hasAlpha() || this.state.modelRenderer != null;
			Entity entity = this.getTransform();
			if(null == renderable) {
				this.renderable = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 461399895);
			} else {
				Archive.addRenderable(this.renderable, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1652348854);
			}

			return ref;
		}
	}

	@Override
	Sprite getActor(GfxContext scene) {
		Model model = this.state.loadModel(scene, 2048, false, true, 1884308761);
		if(model == null) {
			return null;
		} else {
			Matrix location = this.getMatrix();
			Sprite ref = LocType.createSprite(this.compact, (byte)-83);
			this.state.drawModel(scene, model, location, super.minX, super.maxX, super.minY, super.maxY, true, (short)337);
			LocType definition = state.getDefinition(-2098972378);
			if(definition.hitShape != null) {
				model.render(location, null, 0);
				scene.clipTo(location, this.slots[0], definition.hitShape);
			} else {
				model.render(location, this.slots[0], 0);
			}

			if(null != this.state.modelRenderer) {
				scene.removeListener(this.state.modelRenderer.getListener());
			}

			this.hasContent = model.hasAlpha() || this.state.modelRenderer != null;
			Entity entity = this.getTransform();
			if(null == renderable) {
				this.renderable = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, -1312296202);
			} else {
				Archive.addRenderable(this.renderable, (int) entity.state.x, (int) entity.state.y, (int) entity.state.z, model, 1590591719);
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

	@Override
	boolean canMoveTo(GfxContext scene, int x, int y) {
		LocType locType = this.state.getDefinition(-1531975341);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1800643890);
		} else {
			model = this.state.loadModel(scene, 131072, false, false, 986342637);
			return null == model?false:model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	@Override
	boolean canReach(GfxContext scene, int x, int y) {
		LocType locType = this.state.getDefinition(-878894555);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1720989527);
		} else {
			model = this.state.loadModel(scene, 131072, false, false, 1175649591);
			return null == model ? false : model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	@Override
	boolean canStand(GfxContext scene, int x, int y) {
		LocType locType = this.state.getDefinition(984911862);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -959394954);
		} else {
			model = this.state.loadModel(scene, 131072, false, false, 871542767);
			return null == model?false:model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	@Override
	boolean canFall(GfxContext scene, int x, int y) {
		LocType locType = this.state.getDefinition(-1173674877);
		Model model;
		if(null != locType.hitShape) {
			return scene.tryRender(x, y, this.getMatrix(), locType.hitShape, -1145944890);
		} else {
			model = this.state.loadModel(scene, 131072, false, false, -556240);
			return null == model?false:model.hitTest(x, y, this.getMatrix(), false, 0);
		}
	}

	static byte resolveFlags(int type, int flags) {
		// Returns 0 unless type matches the scaled id of InterfaceComponent.current. On a match,
		// bit 0 of flags decides: flags 4 gives 1 and flags 5 gives 2. resolveBits is identical.
		return (byte)(type != -155525869 * InterfaceComponent.current.id?0:(0 == (flags & 1)?1:2));
	}

	static byte resolveBits(int type, int flags) {
		return (byte)(type != -155525869 * InterfaceComponent.current.id?0:(0 == (flags & 1)?1:2));
	}
}
