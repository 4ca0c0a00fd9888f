package unnamed;

/**
 * A model as the active renderer holds it: built from model data by the graphics context, then
 * posed, coloured, transformed and drawn. Each renderer supplies its own subclass.
 */
public abstract class Model {
	/** Cache and build flags the model was made with; callers compare them with the flags they need. */
	public abstract int getFlags();

	public abstract void setFlags(int flags);

	/** A copy sharing whatever the flags allow, for posing or recolouring without touching the cached original. */
	public abstract Model copy(byte mode, int flags, boolean shareData);

	public abstract void render(Matrix transform, Object extra, int flags);

	public abstract boolean hitTest(int x, int y, Matrix transform, boolean exact, int flags);

	/** Joins matching vertex normals with another model placed at the offset, so seams shade smoothly. */
	public abstract void blend(Model other, int offsetX, int offsetY, int offsetZ, boolean exact);

	public abstract boolean hasAnimation();

	public abstract boolean hasEffects();

	public abstract int getFrame();

	public abstract void reset();

	public abstract void release();

	public abstract void invalidate();

	public abstract void finish();

	public abstract void finishBuild();

	public abstract void finishBuild(int flags);

	public abstract void recolor(short from, short to);

	/** Same as recolor. */
	public void recolour(short from, short to) {
		recolor(from, to);
	}

	public abstract void retexture(short from, short to);

	public abstract void scale(int x, int y, int z);

	public abstract void scale(int factor);

	public abstract void translate(int x, int y, int z);

	public abstract void translateX(int x);

	public abstract void translateY(int y);

	public abstract void offsetBy(int offset);

	public abstract void applyOffset(int x, int y, int z, int flags);

	public abstract void rotate(int angle);

	public abstract void rotateX(int angle);

	public abstract void rotateY(int angle);

	public abstract void applyTiltX(int angle);

	public abstract void applyTiltZ(int angle);

	public abstract void shade(int ambient, int contrast, int extra);

	/** Shifts every face colour by the hue, saturation and lightness offsets, blended in by amount (0 to 255). */
	public abstract void setTints(int hue, int saturation, int lightness, int amount);

	/** Same as setTints. */
	public void tint(int hue, int saturation, int lightness, int amount) {
		setTints(hue, saturation, lightness, amount);
	}

	public abstract void setAlpha(byte alpha, Object extra);

	public abstract void setFrame(byte alpha, byte[] data);

	/** Fits the model's vertices to the ground grids (and the grid above) at the given scene position. */
	public abstract void contour(byte mode, int param, SampledGrid ground, SampledGrid upper, int sceneX, int sceneY, int sceneZ);

	public abstract void applyTransform(Matrix transform);

	public abstract void setMatrix(Matrix transform);

	/** Applies the matrix to the vertex groups whose label bits meet mask; before says whether this is the pass ahead of the group's own animation. */
	public abstract void transform(Matrix transform, int mask, boolean before);

	public abstract void updateBounds();

	public abstract int getExtent();

	public abstract int getHeight();

	public abstract int getRadius();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinY();

	public abstract int getMaxY();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	public abstract int getModelWidth();

	public abstract int getModelHeight();

	public abstract boolean isTranslucent();

	/** Same as isTranslucent: whether any face is drawn with alpha. */
	public boolean hasAlpha() {
		return isTranslucent();
	}

	public abstract boolean isHidden();

	public abstract boolean isComplete();

	public abstract boolean isIdle();

	public abstract boolean isReady();

	public abstract boolean isLoaded();

	public abstract int getLinkCount();

	public abstract Animation[] getAnimations();

	public abstract StateNode[] getStateNodes();

	public abstract MeshFace[] getFaces();

	public abstract MeshTexture[] getTextures();

	public abstract byte[] getData();

	public abstract AbstractBaseCodec buildCacheKey(AbstractBaseCodec key);

	public abstract int getVertexCount();

	public abstract int getFaceCount();

	public abstract int getTextureCount();

	public abstract int getBoneCount();

	public abstract int getAlphaCount();

	public abstract int getColorCount();

	public abstract int getLabelCount();

	/** The appearance builder (ModelBuilder2) reads and sets the flags, recolours, finishes and copies under these names. */
	public int getModelFlags() {
		return getFlags();
	}

	public void lockFlags(int flags) {
		setFlags(flags);
	}

	public void replaceColour(short from, short to) {
		recolor(from, to);
	}

	public void prepare() {
		finishBuild();
	}

	public Model duplicate(byte mode, int flags, boolean shareData) {
		return copy(mode, flags, shareData);
	}
}
