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

	/** Same as render, into the given target (a scene object's hit-test slot). */
	public void draw(Matrix transform, ClipShape target, int flags) {
		this.render(transform, target, flags);
	}

	/** Same as tint: the tinted locs' tint (ModelTile). */
	public void applyTint(int hue, int saturation, int lightness, int amount) {
		this.tint(hue, saturation, lightness, amount);
	}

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

	/**
	 * Applies one transform of an animation frame. type is the frame base entry's kind (0 sets the
	 * origin, 1 translates, 2 rotates, 3 scales, 5 changes alpha, 7 changes colour, 8 to 10 act on
	 * textures), labels the vertex or face labels it moves, x, y and z its values, group the
	 * frame's group flag for it and labelMask the label bits the animate call asked for.
	 */
	protected abstract void applyFrameTransform(int type, int[] labels, int x, int y, int z, int group, int labelMask);

	/**
	 * Poses the model with frame file of the frame set, moved toward nextFile of nextSet by
	 * tick / length when that frame is loaded and shares the base. colours says whether the alpha
	 * and colour transforms (types 5 and 7) are applied too; labelMask goes to each transform.
	 */
	public void animate(ArchiveLoader set, int file, ArchiveLoader nextSet, int nextFile, int tick, int length, int labelMask, boolean colours) {
		animateMasked(set, file, nextSet, nextFile, tick, length, labelMask, 0, colours, null);
	}

	/**
	 * Same as animate, leaving out the transforms whose group flag meets skipGroups and those whose
	 * base entry is non-zero in skip (null skips none).
	 */
	public void animateMasked(ArchiveLoader set, int file, ArchiveLoader nextSet, int nextFile, int tick, int length, int labelMask, int skipGroups, boolean colours, byte[] skip) {
		SkeletonDecoder frame = frameOf(set, file);
		if (frame != null) {
			applyFrame(frame, frameOf(nextSet, nextFile), tick, length, labelMask, skipGroups, colours, skip, null, false);
		}
	}

	/**
	 * Poses the model with two frames at once: base entries flagged in enabled take the first
	 * frame's transforms, the others the second's. Without flags both frames are applied whole,
	 * the first one first.
	 */
	public void animateBlended(ArchiveLoader set, int file, ArchiveLoader nextSet, int nextFile, int tick, int length, ArchiveLoader set2, int file2, ArchiveLoader nextSet2, int nextFile2, int tick2, int length2, boolean[] enabled, boolean colours) {
		SkeletonDecoder first = frameOf(set, file);
		SkeletonDecoder second = frameOf(set2, file2);
		if (first != null) {
			applyFrame(first, frameOf(nextSet, nextFile), tick, length, 0, 0, colours, null, enabled, true);
		}
		if (second != null) {
			applyFrame(second, frameOf(nextSet2, nextFile2), tick2, length2, 0, 0, colours, null, enabled, false);
		}
	}

	/** Poses the model with frame file of the set alone: no tween, no alpha or colour transforms. */
	public void applyBase(ArchiveLoader set, int file) {
		animateMasked(set, file, null, -1, 0, 0, 0, 0, false, null);
	}

	/** The decoded frame, or null when the set or the frame is not loaded. */
	static SkeletonDecoder frameOf(ArchiveLoader set, int file) {
		if (set == null || file < 0 || !PlaybackSlot.hasFrame(set, file)) {
			return null;
		}
		return set.entries[file];
	}

	/**
	 * Walks the frame's transforms in base order. A transform with a parent origin that the frame
	 * does not set first gets that origin at 0, 0, 0. When next shares the base, each value is
	 * moved toward next's value for the same entry by tick / length; rotations (types 2 and 9)
	 * take the short way round their 14-bit circle.
	 */
	void applyFrame(SkeletonDecoder frame, SkeletonDecoder next, int tick, int length, int labelMask, int skipGroups, boolean colours, byte[] skip, boolean[] select, boolean selectWhen) {
		ExceptionWrapper base = frame.wrapper;
		if (next != null && (next.wrapper != base || length <= 0)) {
			next = null;
		}
		int cursor = 0;
		for (int i = 0; i < frame.count; i++) {
			int index = frame.idsA[i];
			int type = base.types[index];
			if (!colours && (type == 5 || type == 7)) {
				continue;
			}
			if ((frame.groups[i] & skipGroups) != 0 || (skip != null && index < skip.length && skip[index] != 0)) {
				continue;
			}
			if (select != null && (index < select.length && select[index]) != selectWhen) {
				continue;
			}
			int x = frame.xs[i];
			int y = frame.ys[i];
			int z = frame.zs[i];
			if (next != null) {
				while (cursor < next.count && next.idsA[cursor] < index) {
					++cursor;
				}
				if (cursor < next.count && next.idsA[cursor] == index) {
					x = tween(type, x, next.xs[cursor], tick, length);
					y = tween(type, y, next.ys[cursor], tick, length);
					z = tween(type, z, next.zs[cursor], tick, length);
				}
			}
			int parent = frame.parents[i];
			if (parent != -1) {
				applyFrameTransform(0, base.values[parent], 0, 0, 0, frame.groups[i], labelMask);
			}
			applyFrameTransform(type, base.values[index], x, y, z, frame.groups[i], labelMask);
		}
	}

	static int tween(int type, int from, int to, int tick, int length) {
		if (type == 2 || type == 9) {
			int delta = (to - from) & 16383;
			if (delta >= 8192) {
				delta -= 16384;
			}
			return (from + delta * tick / length) & 16383;
		}
		return from + (to - from) * tick / length;
	}
}
