/*
 * Places a location object in the scene, then draws and hit-tests it through its SceneBuilder. The
 * four sprite getters share one sequence. Each loads the model, copies the entity matrix and
 * shifts it by widthOffset and heightOffset. The builder then draws at the entity's position, and
 * the model renders into slots[0] or through the type's hitShape. Last, the getter stores a Model2
 * record that buildModel, getRenderable and getSprite return, so those three give null until a
 * getter has loaded a model. The five hit tests prefer the hitShape and fall back to the model's
 * own hitTest. Most ItemQueue methods forward to builder fields or calls.
 */
package unnamed;

public class SceneObject extends SceneEntity implements ItemQueue {

	public SceneBuilder builder;
	Model2 model;
	boolean isStatic;
	boolean ready;

	public SceneObject(SceneRegion sceneData, GfxContext gfxContext,
			TextureStore source, LocType locType, int width, int length,
			int plane, int worldX, int worldY, 
			boolean isStatic, int rotation, int shape,
			int localX, int localY, int subX, int subY) {
		super(sceneData, plane, worldX, worldY, width, length, rotation, shape);
		try {
			// ready starts true, so isTransparent and isBlocked report true until a sprite getter
			// recomputes it from a loaded model.
			ready = true;
			builder = new SceneBuilder( gfxContext, source, locType, localX, localY, 
					length, this, isStatic, subX, subY);
			// The field is true only when the type's interactType, multiplied by its constant, is
			// nonzero and the isStatic argument is false, so it is not a copy of the argument; the
			// sprite getters pass it to LocType.createSprite.
			this.isStatic = !(0 == locType.interactType * 1804667035) && ! isStatic;
			setState(1, (byte)-53);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.<init>(" + (')'));
		}
	}

	@Override
	Sprite getActor(GfxContext gfxContext) {
		// A null model means nothing is drawn: the method returns null before touching the matrix,
		// slots, ready or the stored record.
		Model model = builder.loadModel(gfxContext, 2048, false, true, 1267700416);
		if (null == model) {
			return null;
		}
		// The offsets are applied to this new matrix, not to the one getMatrix returns.
		Matrix model_matrix = gfxContext.createMatrix();
		model_matrix.copyFrom(getMatrix());
		model_matrix.translate(widthOffset, 0f, heightOffset);
		Entity entity = getTransform();
		Sprite sprite = LocType.createSprite(this.isStatic, (byte) -114);
		// The shift divides by 512 rounding down, e.g. 1536 >> 9 = 3 and -1 >> 9 = -1; the y
		// passed on comes from state.z, and drawModel gets the same value as both bounds in each
		// axis.
		int x = (int) entity.state.x >> 9;
		int y = (int) entity.state.z >> 9;
		builder.drawModel(gfxContext, model, model_matrix, x, x, y, y, true, (short) 337);
		LocType locType = builder.getDefinition(332517395);
		// With a hitShape the model renders with no slot and the attachment goes into slots[0];
		// without one the model itself renders into slots[0].
		if (locType.hitShape != null) {
			model.render(model_matrix, null, 0);
			gfxContext.renderAttachment(model_matrix, slots[0], locType.hitShape);
		} else {
			model.render(model_matrix, slots[0], 0);
		}
		if (null != builder.modelRenderer) {
			gfxContext.registerEffect(builder.modelRenderer.getListener());
		}
		// ready stays true only while the model has effects or a modelRenderer exists;
		// isTransparent and isBlocked return this value.
		ready = model.hasEffects() || builder.modelRenderer != null;
		// The first successful draw creates the record; later draws pass the existing record with
		// the new position and model to Archive.update instead of making another, so buildModel
		// keeps returning the same object.
		if (null == this.model) {
			this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y,
					(int) entity.state.z, model, 209602972);
		} else {
			Archive.update(this.model, (int) entity.state.x, (int) entity.state.y,
					(int) entity.state.z, model, 1842952489);
		}
		return sprite;
	}

	@Override
	Sprite getObject(GfxContext gfxContext) {
		// Same sequence as getActor, differing only in the int and byte arguments passed along.
		Model model = builder.loadModel(gfxContext, 2048, false, true, 1904487450);
		if (null == model) {
			return null;
		}
		Matrix model_matrix = gfxContext.createMatrix();
		model_matrix.copyFrom(getMatrix());
		model_matrix.translate(widthOffset, 0f, heightOffset);
		Entity entity = getTransform();
		Sprite sprite = LocType.createSprite(this.isStatic, (byte) -124);
		int x = (int) entity.state.x >> 9;
		int y = (int) entity.state.z >> 9;
		builder.drawModel(gfxContext, model, model_matrix, x, x, y, y, true, (short) 337);
		LocType locType = builder.getDefinition(-533515163);
		if (locType.hitShape != null) {
			model.render(model_matrix, null, 0);
			gfxContext.renderAttachment(model_matrix, slots[0], locType.hitShape);
		} else {
			model.render(model_matrix, slots[0], 0);
		}
		if (null != builder.modelRenderer) {
			gfxContext.registerEffect(builder.modelRenderer.getListener());
		}
		ready = model.hasEffects() || builder.modelRenderer != null;
		if (null == this.model) {
			this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y,
					(int) entity.state.z, model, -1371636708);
		} else {
			Archive.update(this.model, (int) entity.state.x, (int) entity.state.y,
					(int) entity.state.z, model, 1792225644);
		}
		return sprite;
	}

	@Override
	Sprite getTile(GfxContext gfxContext) {
		// Same sequence as getActor.
		Model model = builder.loadModel(gfxContext, 2048, false, true, 1028876853);
		if (null == model) {
			return null;
		}
		Matrix matrix = gfxContext.createMatrix();
		matrix.copyFrom(getMatrix());
		matrix.translate(widthOffset, 0f, heightOffset);
		Entity entity = getTransform();
		Sprite sprite = LocType.createSprite(this.isStatic, (byte) -51);
		int x = (int) entity.state.x >> 9;
		int y = (int) entity.state.z >> 9;
		builder.drawModel(gfxContext, model, matrix, x, x, y, y, true, (short) 337);
		LocType locType = builder.getDefinition(-1392695345);
		if (locType.hitShape != null) {
			model.render(matrix, null, 0);
			gfxContext.renderAttachment(matrix, slots[0], locType.hitShape);
		} else {
			model.render(matrix, slots[0], 0);
		}
		if (null != builder.modelRenderer) {
			gfxContext.registerEffect(builder.modelRenderer.getListener());
		}
		ready = model.hasEffects() || builder.modelRenderer != null;
		if (null == this.model) {
			this.model = ModelFactory2.createRecord((int) entity.state.x, (int) entity.state.y,
					(int) entity.state.z, model, -1663001748);
		} else {
			Archive.update(this.model, (int) entity.state.x, (int) entity.state.y,
					(int) entity.state.z, model, 1860776373);
		}
		
		return sprite;
	}

	@Override
	Sprite getObjectAt(GfxContext gfxContext, short z) {
		try {
			// Same sequence as getActor; a RuntimeException from any step is rethrown through
			// ExceptionWrapper with this method's tag.
			Model model = builder.loadModel(gfxContext, 2048, false, true, -1589677090);
			if (null == model) {
				return null;
			}
			Matrix matrix = gfxContext.createMatrix();
			matrix.copyFrom(getMatrix());
			matrix.translate(widthOffset, 0f, heightOffset);
			Entity entity = getTransform();
			Sprite sprite = LocType.createSprite(this.isStatic, (byte) -9);
			int x = (int) entity.state.x >> 9;
			int y = (int) entity.state.z >> 9;
			builder.drawModel(gfxContext, model, matrix, x, x, y, y, true, (short) 337);
			LocType locType = builder.getDefinition(2088131242);
			if (locType.hitShape != null) {
				model.render(matrix, null, 0);
				gfxContext.renderAttachment(matrix, slots[0], locType.hitShape);
			} else {
				model.render(matrix, slots[0], 0);
			}
			if (null != builder.modelRenderer) {
				gfxContext.registerEffect(builder.modelRenderer.getListener());
			}
			ready = model.hasEffects() || builder.modelRenderer != null;
			if (null == this.model) {
				this.model = ModelFactory2.createRecord((int) entity.state.x,
						(int) entity.state.y, (int) entity.state.z, model, -402345761);
			} else {
				Archive.update(this.model, (int) entity.state.x, (int) entity.state.y,
						(int) entity.state.z, model, 1992928692);
			}
			return sprite;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.fy(" + (')'));
		}
	}

	@Override
	public Model2 buildModel(GfxContext gfxContext, int plane) {
		try {
			// Returns the record stored by a sprite getter, or null before any getter has loaded a
			// model.
			return this.model;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.fn(" + (')'));
		}
	}

	@Override
	public Model2 getRenderable(GfxContext gfxContext) {
		// Same record as buildModel.
		return this.model;
	}

	@Override
	public Model2 getSprite(GfxContext gfxContext) {
		return this.model;
	}

	@Override
	public void appendTo(GfxContext gfxContext, byte z) {
		try {
			// appendTo and replace both hand the model back through builder.releaseModel, while
			// attach, insertAt, push, contains and remove all call builder.loadDefaultModel; only
			// the int argument differs.
			builder.releaseModel(gfxContext, 1816966636);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.o(" + (')'));
		}
	}
	
	@Override
	public void attach(GfxContext gfxContext) {
		builder.loadDefaultModel(gfxContext, -1739789659);
	}

	@Override
	public void insertAt(GfxContext gfxContext, int plane) {
		try {
			builder.loadDefaultModel(gfxContext, -1617624951);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.n(" + (')'));
		}
	}
	
	@Override
	public void push(GfxContext gfxContext) {
		builder.loadDefaultModel(gfxContext, 1148099429);
	}

	@Override
	public void contains(GfxContext gfxContext) {
		builder.loadDefaultModel(gfxContext, -662812029);
	}
	
	@Override
	public void remove(GfxContext gfxContext) {
		builder.loadDefaultModel(gfxContext, -1873803235);
	}
	
	@Override
	public void replace(GfxContext gfxContext) {
		builder.releaseModel(gfxContext, 1782395568);
	}


	@Override
	boolean isFree(GfxContext gfxContext, int worldX, int worldY, byte unk) {
		try {
			// A type with a hitShape is tested by the context against that shape and the entity
			// transform. Otherwise the model is loaded with a different first argument than for
			// drawing and checked with hitTest against getMatrix. A model that cannot be loaded
			// yet counts as no hit.
			LocType locType = this.builder.getDefinition(667942973);
			if (null != locType.hitShape) {
				return gfxContext.attachmentContains(worldX, worldY, getTransform(),
						locType.hitShape, -1407724638);
			} else {
				Model model = this.builder.loadModel(gfxContext, 131072, false, false, 969487384);
				if (model == null) {
					return false;
				} else {
					return model.hitTest(worldX, worldY, getMatrix(),
							false, 0);
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.fk(" + (')'));
		}
	}

	@Override
	boolean canMoveTo(GfxContext gfxContext, int worldX, int worldY) {
		// Same test as isFree without the error wrapper; canReach, canStand and canFall repeat it
		// exactly.
		LocType locType = this.builder.getDefinition(-2005599777);
		if (null != locType.hitShape) {
			return gfxContext.attachmentContains(worldX, worldY, getTransform(),
					locType.hitShape, -1721392289);
		} else {
			Model model = this.builder.loadModel(gfxContext, 131072, false, false, 965608518);
			if (model == null) {
				return false;
			} else {
				return model.hitTest(worldX, worldY, getMatrix(),
						false, 0);
			}
		}
	}

	@Override
	boolean canReach(GfxContext gfxContext, int worldX, int worldY) {
		LocType locType = this.builder.getDefinition(-930897047);
		if (null != locType.hitShape) {
			return gfxContext.attachmentContains(worldX, worldY, getTransform(),
					locType.hitShape, -985751276);
		} else {
			Model model = this.builder.loadModel(gfxContext, 131072, false, false, 1807706372);
			if (model == null) {
				return false;
			} else {
				return model.hitTest(worldX, worldY, getMatrix(),
						false, 0);
			}
		}
	}

	@Override
	boolean canStand(GfxContext gfxContext, int worldX, int worldY) {
		LocType locType = this.builder.getDefinition(-1249466410);
		if (null != locType.hitShape) {
			return gfxContext.attachmentContains(worldX, worldY, getTransform(),
					locType.hitShape, -1532162728);
		} else {
			Model model = this.builder.loadModel(gfxContext, 131072, false, false, -1756753081);
			if (model == null) {
				return false;
			} else {
				return model.hitTest(worldX, worldY, getMatrix(),
						false, 0);
			}
		}
	}

	@Override
	public boolean hasIndex(int flag) {
		try {
			return builder.hasEnabled((byte) 92);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.x(" + (')'));
		}
	}

	@Override
	boolean canFall(GfxContext gfxContext, int worldX, int worldY) {
		LocType locType = this.builder.getDefinition(1181272635);
		if (null != locType.hitShape) {
			return gfxContext.attachmentContains(worldX, worldY, getTransform(),
					locType.hitShape, -1261461158);
		} else {
			Model model = this.builder.loadModel(gfxContext, 131072, false, false, 444001394);
			if (model == null) {
				return false;
			} else {
				return model.hitTest(worldX, worldY, getMatrix(),
						false, 0);
			}
		}
	}

	@Override
	public int capacity() {
		// capacity, mapValue and size all return builder.widthSpan multiplied by one constant;
		// countOf and nextIndex do the same with builder.depthSpan.
		return -472212033 * builder.widthSpan;
	}
	
	@Override
	public int mapValue(int val) {
		try {
			return -472212033 * builder.widthSpan;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afj.f(" + (')'));
		}
	}
	
	@Override
	boolean isOccupied(int unk) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afj.bl(" + (')'));
		}
	}

	@Override
	public int decodeByte(byte val) {
		try {
			// decodeByte and peek both return the builder's definitionId multiplied by a constant.
			return 1446684467 * builder.definitionId;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afj.m(" + (')'));
		}
	}

	
	@Override
	public int peek() {
		return builder.definitionId * 1446684467;
	}

	
	@Override
	public void encodeByte(byte val) {

	}

	@Override
	public int size() {
		return -472212033 * builder.widthSpan;
	}

	@Override
	public boolean isFull(int unk) {
		try {
			return true;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.c(" + (')'));
		}
	}

	
	@Override
	public boolean isEmpty() {
		return builder.hasEnabled((byte) 30);
	}
	
	@Override
	void applyHeight(GfxContext gfxContext, int unk2) {
		try {
			// Unlike the sprite getters, this draws with the matrix from getMatrix itself,
			// unshifted, and passes false where they pass true. It renders nothing and leaves
			// ready and the record alone; a null model skips the draw.
			Model model = builder.loadModel(gfxContext, 262144, false, true, 1869205077);
			if (model != null) {
				Matrix alteredMatrix = getMatrix();
				Entity entity = getTransform();
				int x = ((int) entity.state.x >> 9);
				int y = ((int) entity.state.z >> 9);
				builder.drawModel(gfxContext, model, alteredMatrix, x, x, y,
						y, false, (short) 337);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					("afj.fj(" + (')')));
		}
	}

	@Override
	void removeFrom(GfxContext gfxContext) {
		// Same steps as applyHeight.
		Model model = builder.loadModel(gfxContext, 262144, false, true, 1887279791);
		if (model != null) {
			Matrix alteredMatrix = getMatrix();
			Entity entity = getTransform();
			int x = ((int) entity.state.x >> 9);
			int y = ((int) entity.state.z >> 9);
			builder.drawModel(gfxContext, model, alteredMatrix, x, x, y,
					y, false, (short) 337);
		}
	}
	
	public void queuePacket(Packet packet) {
		// queuePacket, sendPacket, writePacket and enqueuePacket all pass the packet to
		// builder.assignCallback.
		this.builder.assignCallback(packet, -1864026972);
	}
	
	public void sendPacket(Packet packet, int unk) {
		try {
			this.builder.assignCallback(packet, -1947633907);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.bp(" + (')'));
		}
	}
	
	public void writePacket(Packet packet) {
		this.builder.assignCallback(packet, -1920638765);
	}
	
	public void enqueuePacket(Packet packet) {
		this.builder.assignCallback(packet, -1960246701);
	}

	
	@Override
	public void open() {
		
	}
	
	@Override
	public void close() {
		
	}

	
	@Override
	public void pop() {
		
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	boolean isTransparent(byte unk) {
		try {
			return this.ready;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.bf(" + (')'));
		}
	}

	@Override
	public int getInverseBg(int unk) {
		try {
			// getInverseBg, getAltBg and getReverseBg all return builder.getFrameOffset with the
			// same argument, and getBg and getHeight both return builder.computeOrientation, so
			// each group yields one value.
			return builder.getFrameOffset(1161774613);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afj.be(" + (')'));
		}
	}

	@Override
	public int getAltBg() {
		return builder.getFrameOffset(1161774613);
	}

	@Override
	public int getBg(byte unk) {
		try {
			return builder.computeOrientation( (byte) 1);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afj.bg(" + (')'));
		}
	}

	@Override
	public int getHeight() {
		return builder.computeOrientation( (byte) 1);
	}

	@Override
	public int getReverseBg() {
		return builder.getFrameOffset(1161774613);
	}

	@Override
	public boolean isClosed() {
		return builder.hasEnabled((byte) 15);
	}
	
	@Override
	public int countOf(byte unk) {
		try {
			return builder.depthSpan * -686745361;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					("afj.d(" + (')')));
		}
	}
	
	@Override
	public int nextIndex() {
		return builder.depthSpan * -686745361;
	}

	@Override
	public void flushBuffer() {}

	@Override
	public void reset() {

	}

	@Override
	boolean isSelectable() {
		return false;
	}

	@Override
	boolean isBlocked() {
		return ready;
	}

	static final void popArgs(ScriptState script, int unk) {
		try {
			// Lowers intStackSize by a fixed step, then reads the int at the new top index and the
			// one after it. The index is the stored size multiplied by a constant, and each value
			// is written to its client field multiplied by another constant.
			script.intStackSize -= -1458408678;
			client.argumentX = script.intStack[script.intStackSize * -1503809211] * 198036445;
			client.defaultCursor = script.intStack[script.intStackSize * -1503809211 + 1] * -571489473;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.aip(" + (')'));
		}
	}

	static final void runScript(ScriptState script, byte unk) {
		try {
			// Pops a component key (its high 16 bits pick the interface); the component then takes
			// the four ints below it (ScriptRunner.loadWidgetBounds).
			int hash = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			EntityState component = ParamUtil.lookup(hash, -688985442);
			// hash >> 16 selects the group, e.g. a key of 0x00050003 reads groups[5]; the shift is
			// arithmetic, so a negative key gives a negative index and an exception that is
			// wrapped below.
			ScriptRunner.loadWidgetBounds(component, ParamTypes.groups[hash >> 16], script, -45400897);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "afj.ij(" + ')');
		}
	}

	static void setFlag(int x, int y, boolean flag, int unk) {
		try {
			// An x or y outside regionFlags throws ArrayIndexOutOfBoundsException, a
			// RuntimeException, so it leaves wrapped by ExceptionWrapper.
			Flags.regionFlags[x][y] = flag;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afj.g(" + (')'));
		}
	}
}
