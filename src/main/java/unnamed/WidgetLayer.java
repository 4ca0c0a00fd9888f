/*
 * Abstract base for a layer built from a LayerDefinition. The constructor fills two SlotTables of
 * UniformBase values through the abstract createUniform hook, one from the named definitions and
 * one from the entry definitions. It also builds one child renderer per child definition through
 * newStaticChild. Most other methods either read those tables and the children array, or forward a
 * call to the child picked by activeIndex, which is stored encoded and multiplied by 32888209 on
 * every read. Wrapped variants rethrow RuntimeException through ExceptionWrapper with a short tag,
 * while the plain variants let exceptions pass unchanged.
 */
package unnamed;

public abstract class WidgetLayer {
    /** Sprite drawn by the login widget (see LoginWidget); null until loaded. */
    static Sprite2 currentTarget;

	/**
	 * Taken from def.name in the constructor; getName, getLabel and getNameAt all return it.
	 */
	String name;
	/**
	 * One renderer per child definition, in definition order; the delegate methods index it with
	 * the decoded activeIndex.
	 */
	AbstractRenderer2[] children;
	// counts and the active index are stored encoded and decoded by multiplication on each read
	int nameCount;
	/**
	 * Filled from def.entryDefinitions, each added with its index and the definition's name; read
	 * by getEntryAt, findEntry and their copies.
	 */
	SlotTable entries;
	/**
	 * Protected, so subclasses can reassign it. getActiveChild treats a negative decoded value as
	 * no active child, but the delegate methods do not check it.
	 */
	protected int activeIndex;
	int overlayCount;
	/**
	 * Filled from def.namedDefinitions and kept apart from entries; getNamedModel and getModelAt
	 * read from it.
	 */
	SlotTable namedEntries;
	/**
	 * One EntryFactory shared by both SlotTables of every layer, created once when the class
	 * initialises.
	 */
	static final EntryFactory defaultFactory;
	public static LayerHandle handle;

	static {
		defaultFactory = new ProbeRunner();
	}

	public abstract void update();

	/**
	 * Like every child delegate, it indexes children with the decoded activeIndex without a range
	 * check. A negative or too large value makes the array access throw, and here that exception
	 * is rethrown through ExceptionWrapper.
	 */
	public final void bindVertexAt(int index, Matrix4 mat, int unused) {
		try {
			children[32888209 * activeIndex].bindVertex(index, mat);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.aj(" + ')');
		}
	}

	public abstract void layout();

	public int getOverlayCount(byte unused) {
		try {
			// Decodes with the same factor the constructor used as its loop bound over
			// entryDefinitions, so it equals the number of addEntry calls made on entries.
			return -324954471 * overlayCount;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ar(" + ')');
		}
	}

	abstract AbstractRenderer2 newStaticChild(AbstractRenderer cacheLoader,
			WidgetLookup lookup);

	public AbstractRenderer2 findChildByName(String name, int unused)
			throws ChildNotFoundException {
		try {
			// Only the first child whose label matches decides the result. If that child is hidden
			// the method throws at once, even when a later child with the same label is visible.
			// Children with a null label are skipped. A null name matches nothing and ends in the
			// final throw.
			AbstractRenderer2[] children = this.children;
			for (int i = 0; i < children.length; i++) {
				AbstractRenderer2 AbstractRenderer2 = children[i];
				String label = AbstractRenderer2.label(-724646634);
				if (label != null && label.equals(name)) {
					if (AbstractRenderer2.isVisible())
						return AbstractRenderer2;
					throw new ChildNotFoundException(name);
				}
			}
			throw new ChildNotFoundException(name);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.c(" + ')');
		}
	}

	public final int getChildCount(int unused) {
		try {
			// Counts every child, visible or not.
			return children.length;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.n(" + ')');
		}
	}

	public final void drawModel(UniformBase uniform, Coordinate pos, short unused) {
		try {
			// Passes the coordinate's x, y and z to setRotation; renderModel, applyModel, putModel
			// and storeModel make the same call without the wrapper.
			children[32888209
					* activeIndex].setRotation(uniform, pos.x, pos.y, pos.z);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.h(" + ')');
		}
	}

	public final AbstractRenderer2 getChildByIndex(int index) {
		// No check beyond the array's own bounds; getChildAt and getChildSlot read the same slot.
		return children[index];
	}

	public final void setChildTexture(int slot, int v, SceneView frameBuffer, int unused) {
		try {
			children[32888209
					* activeIndex].setTexture(slot, v, frameBuffer);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ab(" + ')');
		}
	}

	public abstract boolean containsChild(AbstractRenderer2 child);

	public final AbstractRenderer2 getActiveChild(int unused) {
		try {
			// A negative decoded index gives null, but a value at or past children.length still
			// throws.
			return 32888209 * activeIndex >= 0 ? children[32888209
					* activeIndex] : null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.j(" + ')');
		}
	}

	public final AbstractRenderer2 getChildAt(int index) {
		return children[index];
	}

	WidgetLayer(AbstractRenderer loader, LayerDefinition def) {
		try {
			// Order of work: activeIndex and name, then named entries, then entries, then
			// children. createUniform and newStaticChild are abstract and run here, before any
			// subclass field initialisers or constructor body, so implementations must not rely on
			// subclass fields.
			activeIndex = -1066896241;
			name = def.name;
			// Stored multiplied by -987102209 and read back with -1429865473. The loop indexes
			// def.namedDefinitions with the decoded value, so this pair must reproduce the array
			// length, or the loop throws or skips definitions.
			nameCount = -987102209 * def.namedDefinitions.length;
			namedEntries = new SlotTable(nameCount
					* -1429865473, defaultFactory);
			for (int i = 0; i < nameCount * -1429865473; i++)
				namedEntries.addEntry(i, def.namedDefinitions[i].name,
						createUniform(def.namedDefinitions[i]), -2024448491);
			// Same scheme with its own factor pair; getOverlayCount and getOverlayTotal decode
			// with the factor this loop uses as its bound.
			overlayCount = -1420927575 * def.entryDefinitions.length;
			entries = new SlotTable(overlayCount
					* -324954471, defaultFactory);
			for (int i = 0; i < overlayCount * -324954471; i++)
				entries.addEntry(i, def.entryDefinitions[i].name,
						createUniform(def.entryDefinitions[i]), -1961407612);
			// Sized to the definition list, so right after construction child i comes from
			// childDefinitions[i].
			children = new AbstractRenderer2[def.childDefinitions.length];
			for (int i = 0; i < def.childDefinitions.length; i++)
				children[i] = newStaticChild(loader,
						def.childDefinitions[i]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.<init>(" + ')');
		}
	}

	public final void setChildScale(UniformBase uniform, float scale, byte unused) {
		try {
			children[32888209 * activeIndex].setScale(uniform, scale);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.s(" + ')');
		}
	}

	public final void setChildPosition(UniformBase uniform, float x, float y, byte unused) {
		try {
			children[32888209 * activeIndex].setPosition(uniform, x, y);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.a(" + ')');
		}
	}

	public final void setChildRotation(UniformBase uniform, float x, float y, float z, byte unused) {
		try {
			children[32888209
					* activeIndex].setRotation(uniform, x, y, z);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.t(" + ')');
		}
	}

	public final void setChildColor(UniformBase uniform, float x, float y, float z, float w, int unused) {
		try {
			children[32888209
					* activeIndex].setColor(uniform, x, y, z, w);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.q(" + ')');
		}
	}

	public final void applyChildBox(int slot, float a, float b, float c, float d) {
		// Same setBox call as setChildBox, but without the try, so failures pass unwrapped.
		children[32888209
				* activeIndex].setBox(slot, a, b, c, d);
	}

	public final void drawMatrix(UniformBase uniform, Vec4 t, byte unused) {
		try {
			// Passes the vector's components in r, g, b, a order to setColor, matching the x, y,
			// z, w order of setChildColor.
			children[32888209
					* activeIndex].setColor(uniform, t.r, t.g, t.b, t.a);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.e(" + ')');
		}
	}

	public final void drawVertices(UniformBase uniform, float[] data, byte unused) {
		try {
			// The count is always data.length, so the whole array is sent. A null array throws
			// NullPointerException, which is then wrapped.
			children[32888209 * activeIndex].drawVertices(uniform, data,
					data.length);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.b(" + ')');
		}
	}

	public final void drawArgbColor(UniformBase uniform, int color, byte unused) {
		try {
			// Unpacks an ARGB int: bits 16-23 are red, 8-15 green, 0-7 blue and 24-31 alpha, each
			// divided by 255. For 0x80FF0000 this passes 1.0, 0.0, 0.0 and about 0.502. The & 0xff
			// mask drops the sign bits that >> copies into the alpha byte.
			setChildColor(uniform,
					((color >> 16) & 0xff) / 255F, ((color >> 8) & 0xff)
							/ 255F, (color & 0xff) / 255F,
					((color >> 24) & 0xff) / 255F, 593481424);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.l(" + ')');
		}
	}

	public final void drawFrame(UniformBase uniform, Matrix4 mat, byte unused) {
		try {
			children[32888209
					* activeIndex].drawFrame(uniform, mat);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.g(" + ')');
		}
	}

	public final void setChildSprite(int slot, Coordinate sprite, byte unused) {
		try {
			children[32888209
					* activeIndex].setPoint(slot, sprite.x, sprite.y, sprite.z);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.af(" + ')');
		}
	}

	public abstract void clearChildren();

	public final void setChildPoint(int slot, float a, float b, float c, int unused) {
		try {
			children[32888209 * activeIndex].setPoint(slot, a, b, c);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.y(" + ')');
		}
	}

	public final void setChildBox(int slot, float rotX, float rotY, float rotZ, float rotW, int unused) {
		try {
			children[32888209
					* activeIndex].setBox(slot, rotX, rotY, rotZ, rotW);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ay(" + ')');
		}
	}

	public final void putChildSprite(int slot, Coordinate pos) {
		children[32888209
				* activeIndex].setPoint(slot, pos.x, pos.y, pos.z);
	}

	public final void setChildFrame(int slot, Matrix4 mat, int unused) {
		try {
			children[32888209 * activeIndex].setFrame(slot, mat);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.as(" + ')');
		}
	}

	public final void setChildMesh(int slot, Matrix4 mat, int unused) {
		try {
			children[32888209 * activeIndex].setMesh(slot, mat);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ah(" + ')');
		}
	}

	public UniformBase getEntryByIndex(int index, short unused) {
		try {
			// Reads entries, not namedEntries; getModelAt is the counterpart for the named
			// definitions.
			return (UniformBase) entries.getSlotAt(index, -1685717292);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ak(" + ')');
		}
	}

	public final void applyChildTexture(int slot, int v, SceneView frameBuffer) {
		children[32888209
				* activeIndex]
				.setTexture(slot, v, frameBuffer);
	}

	public int getNameCount(int unused) {
		try {
			return nameCount * -1429865473;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.au(" + ')');
		}
	}

	public UniformBase getNamedModel(String name, int unused)
			throws EntryNotFoundException {
		try {
			// A null from findByName means the name is absent and becomes EntryNotFoundException,
			// while findEntry and lookupEntry return that null instead.
			UniformBase uniform = (UniformBase) namedEntries
					.findByName(name, -337025732);
			if (null == uniform)
				throw new EntryNotFoundException(name);
			return uniform;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ax(" + ')');
		}
	}

	public final void applyChildView(UniformBase uniform, int displayMode, SceneView viewport) {
		// bindChildView, putChildView, storeChildView and setChildFilter forward the same three
		// arguments to bindView.
		children[32888209
				* activeIndex].bindView(uniform, displayMode, viewport);
	}

	public final void applyChildColor(UniformBase uniform, float a, float b, float c, float d) {
		children[32888209
				* activeIndex].setColor(uniform, a, b, c, d);
	}

	public UniformBase findEntry(String name, int unused) {
		try {
			return (UniformBase) entries.findByName(name,
					-2032343576);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.ad(" + ')');
		}
	}

	public final void applyChildSprite(int slot, Coordinate pos) {
		children[32888209
				* activeIndex].setPoint(slot, pos.x, pos.y, pos.z);
	}

	/** Same as bindChildView. */
	public final void setChildFilter(UniformBase uniform, int displayMode, SceneView viewport, byte unused) {
		bindChildView(uniform, displayMode, viewport, unused);
	}

	public final void bindChildView(UniformBase uniform, int displayMode, SceneView viewport, byte unused) {
		try {
			children[32888209
					* activeIndex].bindView(uniform, displayMode, viewport);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.u(" + ')');
		}
	}

	abstract AbstractRenderer2 createChild(AbstractRenderer cacheLoader,
			WidgetLookup lookup);

	public int indexOfChild(AbstractRenderer2 child) {
		// Compares by identity, so an equal but distinct renderer is not found; returns the first
		// matching index, or -1.
		for (int i = 0; i < children.length; i++)
			if (child == children[i])
				return i;
		return -1;
	}

	public abstract void bind();

	public final int getActiveOffset(int unused) {
		try {
			// The same decoded value that the delegates use as their child index.
			return activeIndex * 32888209;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.i(" + ')');
		}
	}

	public abstract void unbind();

	public final AbstractRenderer2 getChildSlot(int i) {
		return children[i];
	}

	public abstract void dispose();

	public String getName() {
		return name;
	}

	public String getLabel() {
		// Returns the same name as getName.
		return name;
	}

	abstract AbstractRenderer2 buildChild(AbstractRenderer cacheLoader,
			WidgetLookup lookup);

	public final void setChildVertices(int dangerID, float[] verts, int vertexCount, int unused) {
		try {
			children[32888209
					* activeIndex].setVertices(dangerID, verts, vertexCount);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.aa(" + ')');
		}
	}

	abstract AbstractRenderer2 makeChild(AbstractRenderer cacheLoader,
			WidgetLookup lookup);

	abstract AbstractRenderer2 newChild(AbstractRenderer cacheLoader,
			WidgetLookup lookup);

	public AbstractRenderer2 findChildOrThrow(String name)
			throws ChildNotFoundException {
		AbstractRenderer2[] children = this.children;
		for (int i = 0; i < children.length; i++) {
			AbstractRenderer2 AbstractRenderer2 = children[i];
			String label = AbstractRenderer2.label(-724646634);
			// Same search as findChildByName without the wrapper: the first label match is final,
			// and a hidden match throws.
			if (label != null && label.equals(name)) {
				if (AbstractRenderer2.isVisible())
					return AbstractRenderer2;
				throw new ChildNotFoundException(name);
			}
		}
		throw new ChildNotFoundException(name);
	}

	public final int getChildTotal() {
		return children.length;
	}

	public final int getChildCapacity() {
		return children.length;
	}

	public final void drawOverlay(UniformBase uniform, Matrix4 mat) {
		// Same drawFrame call as drawFrame, without the wrapper.
		children[32888209
				* activeIndex]
				.drawFrame(uniform, mat);
	}

	void du() {
	}

	public String getNameAt(int i) {
		try {
			// The index is ignored; the layer's own name comes back for every i.
			return name;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.k(" + ')');
		}
	}

	public final AbstractRenderer2 getChildOrNull(int index, byte unused) {
		try {
			// Throws for an out-of-range index rather than returning null; the exception is
			// wrapped.
			return children[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.o(" + ')');
		}
	}

	public AbstractRenderer2 findVisibleChild() {
		AbstractRenderer2[] children = this.children;
		for (int i = 0; i < children.length; i++) {
			AbstractRenderer2 AbstractRenderer2 = children[i];
			// Ignores labels and returns the first visible child in array order, or null when none
			// is visible; findFirstVisible is the wrapped copy.
			if (AbstractRenderer2.isVisible())
				return AbstractRenderer2;
		}
		return null;
	}

	public abstract boolean supportsChild(AbstractRenderer2 child);

	public abstract boolean acceptsChild(AbstractRenderer2 child);

	public final AbstractRenderer2 getActiveChildOrNull() {
		// Unwrapped copy of getActiveChild with the same negative-index rule.
		return 32888209 * activeIndex >= 0 ? children[32888209
				* activeIndex] : null;
	}

	public final int getActiveOffsetValue() {
		return activeIndex * 32888209;
	}

	public final void setChildBoxAlt(int slot, float rotX, float rotY, float rotZ, float rotW) {
		children[32888209
				* activeIndex].setBox(slot, rotX, rotY, rotZ, rotW);
	}

	abstract UniformBase buildUniform(ComponentDefinition def);

	public final void applyChildScale(UniformBase uniform, float scale) {
		children[32888209
				* activeIndex].setScale(uniform, scale);
	}

	public final void putChildScale(UniformBase uniform, float scale) {
		children[32888209
				* activeIndex].setScale(uniform, scale);
	}

	public final void applyChildPosition(UniformBase uniform, float x, float y) {
		children[32888209
				* activeIndex].setPosition(uniform, x, y);
	}

	public final void putChildPosition(UniformBase uniform, float x, float y) {
		children[32888209
				* activeIndex].setPosition(uniform, x, y);
	}

	public final void applyChildRotation(UniformBase uniform, float x, float y, float z) {
		children[32888209
				* activeIndex].setRotation(uniform, x, y, z);
	}

	abstract UniformBase createUniform(ComponentDefinition def);

	abstract UniformBase makeUniform(ComponentDefinition def);

	public final void renderModel(UniformBase uniform, Coordinate pos) {
		children[32888209
				* activeIndex].setRotation(uniform, pos.x, pos.y, pos.z);
	}

	public final void applyModel(UniformBase uniform, Coordinate pos) {
		children[32888209
				* activeIndex].setRotation(uniform, pos.x, pos.y, pos.z);
	}

	public final void putModel(UniformBase uniform, Coordinate pos) {
		children[32888209
				* activeIndex].setRotation(uniform, pos.x, pos.y, pos.z);
	}

	public final void storeModel(UniformBase uniform, Coordinate pos) {
		children[32888209
				* activeIndex].setRotation(uniform, pos.x, pos.y, pos.z);
	}

	public final void applyMatrix(UniformBase uniform, Vec4 t) {
		children[32888209
				* activeIndex].setColor(uniform, t.r, t.g, t.b, t.a);
	}

	public final void applyVertices(UniformBase uniform, float[] data) {
		children[32888209 * activeIndex].drawVertices(uniform, data,
				data.length);
	}

	public final void putVertices(UniformBase uniform, float[] data) {
		children[32888209 * activeIndex].drawVertices(uniform, data,
				data.length);
	}

	public final void storeVertices(UniformBase uniform, float[] data) {
		children[32888209 * activeIndex].drawVertices(uniform, data,
				data.length);
	}

	public final void applyArgbColor(UniformBase uniform, int color) {
		// Same ARGB unpacking as drawArgbColor; setChildColor still wraps failures that come from
		// the child.
		setChildColor(uniform,
				((color >> 16) & 0xff) / 255F, ((color >> 8) & 0xff)
						/ 255F, (color & 0xff) / 255F,
				((color >> 24) & 0xff) / 255F, 593481424);
	}

	public final void putArgbColor(UniformBase uniform, int color) {
		setChildColor(uniform,
				((color >> 16) & 0xff) / 255F, ((color >> 8) & 0xff)
						/ 255F, (color & 0xff) / 255F,
				((color >> 24) & 0xff) / 255F, 593481424);
	}

	public final void applyVertexAt(int slot, Matrix4 mat) {
		children[32888209
				* activeIndex].bindVertex(slot, mat);
	}

	public final void applyTransform(UniformBase uniform, Matrix4 mat) {
		children[32888209
				* activeIndex].setTransform(uniform, mat);
	}

	public final void applyChildVertices(int dangerID, float[] verts, int vertexCount) {
		children[32888209 * activeIndex].setVertices(dangerID, verts,
				vertexCount);
	}

	public final void putChildView(UniformBase uniform, int displayMode, SceneView viewport) {
		children[32888209 * activeIndex].bindView(uniform, displayMode, viewport);
	}

	public final void storeChildView(UniformBase uniform, int displayMode, SceneView viewport) {
		children[32888209 * activeIndex].bindView(uniform, displayMode, viewport);
	}

	public final void applyChildPoint(int slot, float a, float b, float c) {
		children[32888209
				* activeIndex].setPoint(slot, a, b, c);
	}

	public final void putChildPoint(int slot, float a, float b, float c) {
		children[32888209
				* activeIndex].setPoint(slot, a, b, c);
	}

	public final void writeChildBox(int slot, float rotX, float rotY, float rotZ, float rotW) {
		children[32888209
				* activeIndex].setBox(slot, rotX, rotY, rotZ, rotW);
	}

	public AbstractRenderer2 findFirstVisible(int unused) {
		try {
			AbstractRenderer2[] children = this.children;
			for (int i = 0; i < children.length; i++) {
				AbstractRenderer2 AbstractRenderer2 = children[i];
				if (AbstractRenderer2.isVisible())
					return AbstractRenderer2;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.v(" + ')');
		}
	}

	public final void putChildBox(int rotX, float rotY, float rotZ, float rotW, float h) {
		// The int first parameter is passed to setBox as its slot, and the four floats follow in
		// order; storeChildBox matches.
		children[32888209
				* activeIndex].setBox(rotX, rotY, rotZ, rotW, h);
	}

	public int getOverlayTotal() {
		return -324954471 * overlayCount;
	}

	public final void storeChildBox(int rotX, float rotY, float rotZ, float rotW, float h) {
		children[32888209
				* activeIndex].setBox(rotX, rotY, rotZ, rotW, h);
	}

	public int indexOfChildChecked(AbstractRenderer2 child, int unused) {
		try {
			// Same identity search as indexOfChild, with the wrapper added.
			for (int i = 0; i < children.length; i++)
				if (child == children[i])
					return i;
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.w(" + ')');
		}
	}

	public UniformBase getNamedModelStrict(String name)
			throws EntryNotFoundException {
		// Same lookup and missing-name rule as getNamedModel, but failures from the lookup pass
		// unwrapped.
		UniformBase uniform = (UniformBase) namedEntries
				.findByName(name, -1801499640);
		if (null == uniform)
			throw new EntryNotFoundException(name);
		return uniform;
	}

	public final void storeChildSprite(int slot, Coordinate pos) {
		children[32888209
				* activeIndex].setPoint(slot, pos.x, pos.y, pos.z);
	}

	public UniformBase getModelByIndex(int index) {
		// Reads namedEntries rather than entries, unlike getEntryAt.
		return (UniformBase) namedEntries
				.getSlotAt(index, -1685717292);
	}

	public final void putChildVertices(int dangerID, float[] verts, int vertexCount) {
		children[32888209 * activeIndex].setVertices(dangerID, verts,
				vertexCount);
	}

	void ap() {
		try {

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fh.ap(" + ')');
		}
	}

	public abstract boolean isReady();

	public final void putChildTexture(int slot, int v, SceneView frameBuffer) {
		children[32888209
				* activeIndex]
				.setTexture(slot, v, frameBuffer);
	}

	public UniformBase getNamedModelChecked(String name)
			throws EntryNotFoundException {
		// Identical to getNamedModelStrict apart from the extra argument passed to findByName.
		UniformBase uniform = (UniformBase) namedEntries
				.findByName(name, -1633994721);
		if (null == uniform)
			throw new EntryNotFoundException(name);
		return uniform;
	}

	public final void transformChild(UniformBase uniform, Matrix4 mat, short unused) {
		try {
			// applyTransform makes the same setTransform call without the wrapper.
			children[32888209
					* activeIndex].setTransform(uniform, mat);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.z(" + ')');
		}
	}

	public UniformBase getEntryAt(int index) {
		// getEntryAtAlt and getEntryAtIndex make the identical call on entries.
		return (UniformBase) entries.getSlotAt(index, -1685717292);
	}

	public UniformBase getEntryAtAlt(int i) {
		return (UniformBase) entries.getSlotAt(i, -1685717292);
	}

	public UniformBase getEntryAtIndex(int index) {
			return (UniformBase) entries.getSlotAt(index,
					-1685717292);
	}

	public UniformBase lookupEntry(String name) {
			// May return null; getNamedModel treats a null from this same kind of lookup as a
			// missing name.
			return (UniformBase) entries.findByName(name,
					-1530157124);
	}

	public UniformBase getEntryByName(String name) {
			return (UniformBase) entries.findByName(name, 597306435);
	}

	public UniformBase getEntryByNameAlt(String name) {
			return (UniformBase) entries.findByName(name,
					-189110603);
	}

	public abstract boolean isLoaded();

	public final void putChildRotation(UniformBase uniform, float x, float y, float z) {
		// Unwrapped counterpart of setChildRotation, same as applyChildRotation.
		children[32888209
				* activeIndex].setRotation(uniform, x, y, z);
	}

	public UniformBase getModelAt(int index, int unused) {
		try {
			// Wrapped counterpart of getModelByIndex over namedEntries.
			return (UniformBase) namedEntries
					.getSlotAt(index, -1685717292);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.aw(" + ')');
		}
	}

	void dr() {
	}

	/**
	 * Sets client.cutsceneId to -1 and client.cutsceneState to 4 (stored encoded), clears
	 * DistanceComparator.defaultHandler, then calls
	 * ScriptOps5.resetGameState last.
	 */
	static final void resetClientState(byte unused) {
		try {
			client.cutsceneId = -1078808973;
			client.cutsceneState = -1552726468;
			DistanceComparator.defaultHandler = null;
			ScriptOps5.resetGameState(-334160118);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fh.gh(" + ')');
		}
	}
}
