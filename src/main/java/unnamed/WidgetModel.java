/*
 * Tracks a resolved model's entity for a look-at view. Each update copies the entity position into
 * pivotMatrix, and PingThread.interpolate eases offsetMatrix toward it, with scratchMatrix as
 * working storage. The position getters return a fresh copy of either the raw pivot or the eased
 * position, plus identityMatrix, which is first transformed by model.getFirst when mirrored. apply
 * and drawOutline aim a look-at matrix from the camera to the eased point. The model, the offset
 * and the mirror flag come from setTarget, invalidate or one of the three stream decoders, which
 * all read the same layout.
 */
package unnamed;

public class WidgetModel extends BaseModel {

	/**
	 * Working coordinate passed to every interpolate call next to the eased and pivot coordinates.
	 */
	final Coordinate scratchMatrix;
	/**
	 * Fixed offset added to every returned position. It is set by setTarget, invalidate and the
	 * decoders, and starts as new Coordinate().
	 */
	final Coordinate identityMatrix;
	boolean mirrored;
	/**
	 * Eased position that getCurrentPosition and computePosition build on.
	 */
	final Coordinate offsetMatrix;
	/**
	 * Raw entity position copied in on each update. getPivotPosition, getFocusPosition,
	 * getPosition and computeTransform build on it.
	 */
	final Coordinate pivotMatrix;
	/**
	 * Resolved from a type code and id. While it is null, the update methods return early and
	 * refreshModel leaves it null.
	 */
	EntrySource model;

	public WidgetModel(SceneNode node) {
		super(node);
		try {
			this.identityMatrix = new Coordinate();
			// NaN marks "not yet placed". isVisible, isReady, hasPosition, isPlaced and isActive
			// all stay false until the first interpolation writes a real value.
			this.offsetMatrix = new Coordinate(Float.NaN, Float.NaN, Float.NaN);
			this.pivotMatrix = new Coordinate(Float.NaN, Float.NaN, Float.NaN);
			this.scratchMatrix = new Coordinate();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.<init>(").append(')').toString());
		}
	}

	public void invalidate(EntrySource model, Coordinate offset, boolean mirrored, int unused) {
		try {
			// The fields are assigned before getEntity dereferences the model, so passing a null
			// model fails only after the new state has been stored.
			this.model = model;
			this.identityMatrix.set(offset);
			this.mirrored = mirrored;
			model.getEntity(1932950749);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.e(").append(')').toString());
		}
	}

	/**
	 * Same steps as invalidate, without the exception wrapping.
	 */
	public void setTarget(EntrySource model, Coordinate offset, boolean mirrored) {
		this.model = model;
		this.identityMatrix.set(offset);
		this.mirrored = mirrored;
		model.getEntity(-1676254156);
	}

	@Override
	public Coordinate computeTransform() {
		// Returns a new coordinate: the pivot copy plus the offset copy, which is transformed
		// first when mirrored and released after the add; the caller should release the result.
		// Unmirrored example: pivot (10, 0, 5) plus offset (0, 2, 0) gives (10, 2, 5).
		Coordinate position = Coordinate.copy(this.pivotMatrix);
		Coordinate offset = Coordinate.copy(this.identityMatrix);
		if (this.mirrored) {
			offset.transform(this.model.getFirst(-697551075));
		}

		position.add(offset);
		offset.release();
		return position;
	}

	@Override
	public Coordinate computePosition(byte unused) {
		try {
			// Built from the eased offsetMatrix, so before the first update the result has NaN
			// components.
			Coordinate position = Coordinate.copy(this.offsetMatrix);
			Coordinate offset = Coordinate.copy(this.identityMatrix);
			if (this.mirrored) {
				offset.transform(this.model.getFirst(166462817));
			}

			position.add(offset);
			offset.release();
			return position;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.d(").append(')').toString());
		}
	}

	@Override
	public Coordinate getPosition(byte unused) {
		try {
			Coordinate position = Coordinate.copy(this.pivotMatrix);
			Coordinate offset = Coordinate.copy(this.identityMatrix);
			if (this.mirrored) {
				offset.transform(this.model.getFirst(392072141));
			}

			position.add(offset);
			offset.release();
			return position;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.k(").append(')').toString());
		}
	}

	/** Same as refreshModel. */
	public void reloadModelFlagged(short unused) {
		this.refreshModel(unused);
	}

	/** The eased position (see computePosition). */
	public Coordinate getOffsetTransform(byte unused) {
		return this.computePosition(unused);
	}

	/** The position built from the eased offset (see computePosition). */
	public Coordinate getSmoothedPosition(byte unused) {
		return this.computePosition(unused);
	}

	public Coordinate getOffset(int unused) {
		try {
			// Returns the field itself, not a copy, so any change the caller makes alters the
			// eased position.
			return this.offsetMatrix;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.l(").append(')').toString());
		}
	}

	@Override
	public void decode(ByteReader stream, int unused) {
		try {
			// Layout: an unsigned byte type code, a short id, the encoded offset coordinate, then
			// an unsigned byte mirror flag. readLegacy and readUpdate read the same order, so a
			// change here must be mirrored there.
			ToggleType type = SceneBuilder.resolveEnumByCode(stream.readUnsignedByte((byte) -68), (short) 3349);
			int id = stream.readShort(323071238);
			this.model = PingThread.getResolver(-572608098).resolve(type, id, 2098833434);
			this.identityMatrix.decode(stream);
			int flag = stream.readUnsignedByte((byte) -38);
			// Only 1 enables mirroring; 0, 2 or any other byte disables it.
			if (flag == 1) {
				this.mirrored = true;
			} else {
				this.mirrored = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.c(").append(')').toString());
		}

	}

	@Override
	public void readLegacy(ByteReader stream) {
		ToggleType type = SceneBuilder.resolveEnumByCode(stream.readUnsignedByte((byte) 71), (short) 3349);
		int id = stream.readShort(-1316373172);
		this.model = PingThread.getResolver(-572608098).resolve(type, id, 2098833434);
		this.identityMatrix.decode(stream);
		int flag = stream.readUnsignedByte((byte) -19);
		if (flag == 1) {
			this.mirrored = true;
		} else {
			this.mirrored = false;
		}

	}

	public void refreshModel(short unused) {
		try {
			if (this.model != null) {
				// Re-resolves using the current model's own type and count, replacing the field
				// with whatever instance the resolver returns for that key.
				this.model = PingThread.getResolver(-572608098).resolve(this.model.getToggleType(-2115527025), this.model.getCount(-1186657327), 2098833434);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.b(").append(')').toString());
		}

	}

	@Override
	public boolean isVisible() {
		// Only x is tested for NaN; isReady, hasPosition, isPlaced and isActive use the same test.
		return !Float.isNaN(this.offsetMatrix.x);
	}

	@Override
	public boolean isReady(int unused) {
		try {
			return !Float.isNaN(this.offsetMatrix.x);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.f(").append(')').toString());
		}
	}

	@Override
	public boolean hasPosition() {
		return !Float.isNaN(this.offsetMatrix.x);
	}

	@Override
	public boolean isPlaced() {
		return !Float.isNaN(this.offsetMatrix.x);
	}

	@Override
	public void apply(Graphics2 graphics, Matrix matrix, int baseX, int baseZ, float delta, int unused) {
		try {
			Coordinate camera = Coordinate.copy(PingThread.getCameraPosition(2065589263));
			// Both points get the same treatment: base x and z are subtracted and y is negated.
			// For example, camera (100, 20, 50) with base (64, 32) becomes (36, -20, 18).
			camera.x -= (float) baseX;
			camera.z -= (float) baseZ;
			camera.y *= -1.0F;
			Coordinate target = this.getSmoothedPosition((byte) -51);
			target.x -= (float) baseX;
			target.z -= (float) baseZ;
			target.y *= -1.0F;
			// The up vector is fixed at (0, 1, 0).
			matrix.lookAt(camera.x, camera.y, camera.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
			// Both coordinates are released once the matrix has been set.
			camera.release();
			target.release();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.x(").append(')').toString());
		}
	}

	@Override
	public void drawOutline(Graphics2 graphics, Matrix matrix, int baseX, int baseZ, float delta) {
		// Same look-at setup as apply, without the exception wrapping.
		Coordinate camera = Coordinate.copy(PingThread.getCameraPosition(1878646089));
		camera.x -= (float) baseX;
		camera.z -= (float) baseZ;
		camera.y *= -1.0F;
		Coordinate target = this.getSmoothedPosition((byte) -90);
		target.x -= (float) baseX;
		target.z -= (float) baseZ;
		target.y *= -1.0F;
		matrix.lookAt(camera.x, camera.y, camera.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
		camera.release();
		target.release();
	}

	@Override
	public Coordinate getCurrentPosition() {
		Coordinate position = Coordinate.copy(this.offsetMatrix);
		Coordinate offset = Coordinate.copy(this.identityMatrix);
		if (this.mirrored) {
			offset.transform(this.model.getFirst(31595785));
		}

		position.add(offset);
		offset.release();
		return position;
	}

	@Override
	public Coordinate getPivotPosition() {
		Coordinate position = Coordinate.copy(this.pivotMatrix);
		Coordinate offset = Coordinate.copy(this.identityMatrix);
		if (this.mirrored) {
			offset.transform(this.model.getFirst(180196981));
		}

		position.add(offset);
		offset.release();
		return position;
	}

	@Override
	public Coordinate getFocusPosition() {
		Coordinate position = Coordinate.copy(this.pivotMatrix);
		Coordinate offset = Coordinate.copy(this.identityMatrix);
		if (this.mirrored) {
			offset.transform(this.model.getFirst(-1869472483));
		}

		position.add(offset);
		offset.release();
		return position;
	}

	@Override
	public void update(float delta, int unused) {
		try {
			// With no model, the pivot and eased positions keep their last values, which are NaN
			// if no update has run yet.
			if (null == this.model) {
				return;
			}

			// The pivot is refreshed before interpolating, so the ease targets the entity position
			// of this call.
			this.pivotMatrix.set(this.model.getEntity(1843293113).getPosition(-666126454));
			PingThread.interpolate(false, delta, this.offsetMatrix, PingThread.getSmoothing(1924744764), this.pivotMatrix, this.scratchMatrix, 1365808252);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.m(").append(')').toString());
		}
	}

	@Override
	public void update(float delta) {
		if (null == this.model) {
			return;
		}

		// follow the entity's position, easing the smoothed position towards it
		this.pivotMatrix.set(this.model.getEntity(-2007425006).getPosition(-804246940));
		PingThread.interpolate(false, delta, this.offsetMatrix, PingThread.getSmoothing(334257849), this.pivotMatrix, this.scratchMatrix, 1588705762);
	}

	@Override
	public void advance(float delta) {
		if (null == this.model) {
			return;
		}

		this.pivotMatrix.set(this.model.getEntity(1002783800).getPosition(-785472679));
		// Performs the same pivot copy and interpolation as both update overloads.
		PingThread.interpolate(false, delta, this.offsetMatrix, PingThread.getSmoothing(693541336), this.pivotMatrix, this.scratchMatrix, 1829203793);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.offsetMatrix.x);
	}

	@Override
	public void readUpdate(ByteReader stream) {
		// Reads the same layout as decode and readLegacy.
		ToggleType type = SceneBuilder.resolveEnumByCode(stream.readUnsignedByte((byte) 65), (short) 3349);
		int id = stream.readShort(-734302848);
		this.model = PingThread.getResolver(-572608098).resolve(type, id, 2098833434);
		this.identityMatrix.decode(stream);
		int flag = stream.readUnsignedByte((byte) -9);
		if (flag == 1) {
			this.mirrored = true;
		} else {
			this.mirrored = false;
		}

	}

	public void reloadModel() {
		// Same re-resolve as refreshModel, without the exception wrapping.
		if (this.model != null) {
			this.model = PingThread.getResolver(-572608098).resolve(this.model.getToggleType(-2109031837), this.model.getCount(-304824376), 2098833434);
		}

	}

	static final void executeWidgetOp(ScriptState state, int unused) {
		try {
			// pops a widget id; its upper 16 bits select the interface group
			int widgetId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// For example, widgetId 0x00230005 shifted right by 16 selects groups[0x23], that is
			// groups[35]; the full id goes to lookupEntry.
			EntityState.runWidgetOp(ParamUtil.lookupEntry(widgetId, 1806692484), ParamTypes.groups[widgetId >> 16], state, (byte) 64);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aji.fz(").append(')').toString());
		}
	}

	/** Same as refreshModel. */
	public void refresh(short guard) {
		refreshModel(guard);
	}
}
