/*
 * Keeps one backdrop layer for the scene view and draws it, either alone or cross-faded with a
 * second layer. updateParts and its copies take a size key, pick the visible parts, sort them,
 * draw them into place, and then load or drop the optional model; the parent layer is updated the
 * same way. The draw entry points pick each layer's weight, and drawInternal paints the model, a
 * wrapped tile strip or a flat fill, with the parts on top. attachTo, updateAlpha and detach drive
 * the blend state that drawing reads. setProviders must run before loading or tile drawing, since
 * those read the three static providers it sets.
 */
package unnamed;

/**
 * Every int field that is multiplied on write is stored in encoded form and read back through its
 * paired constant. Each instance owns its activeParts, its sort results, its texture cache and its
 * copy of the model data.
 */
public class SpriteGroup {
	/**
	 * Extra camera turn speed a script sets, added to each turn step; stored encoded, read as
	 * instanceCount * -1788811895.
	 */
	static int instanceCount;

	/**
	 * Candidate parts, kept as passed to the constructor and may be null; each key change filters
	 * them into activeParts.
	 */
	SpritePart[] parts;
	/**
	 * The origin coordinates are stored encoded and read through -1320209665, -2054548907 and
	 * 56435667; they go to isVisibleAt and drawAt.
	 */
	final int originX;
	final int originY;
	final int originZ;
	/**
	 * SwitchState.ON draws a single horizontal tile strip with coloured bands above and below it;
	 * any other value tiles the view in both directions.
	 */
	SwitchState layoutMode;
	/**
	 * Read as -54687233 * spriteId; -1 means there is no tile definition, so the draw methods
	 * first fill the view with opaque colour and drawInternal takes its flat-fill branch.
	 */
	final int spriteId;
	/**
	 * Set when the visible set changes or when any part's drawPart returns false, so the next
	 * update draws the parts again.
	 */
	boolean dirty;
	/**
	 * Blend weight, stored encoded, read as -10825279 * alpha by the draw methods and written by
	 * updateAlpha and stepAlpha.
	 */
	int alpha;
	/**
	 * Frame value last passed to model.setFrame; applyTransform skips setFrame while the incoming
	 * alpha matches it.
	 */
	int lastAngle;
	/**
	 * Last key handled by updateParts, stored encoded; any different key triggers a new size and a
	 * new part selection.
	 */
	int lastKey;
	/**
	 * Colour of the last tile pixel, stored encoded; it fills the band below the strip in ON
	 * layout.
	 */
	int bottomPad;
	/**
	 * Read as 92117667 * fileId, this is the model group in Base64Util.sharedCache; a negative
	 * value stops the update methods from loading a model.
	 */
	int fileId;
	/**
	 * Encoded count of leading activeParts entries that are valid (read as 854685743 * partCount);
	 * entries beyond it are left over from earlier selections.
	 */
	int partCount;
	/**
	 * Blend start point; updateAlpha interpolates from it toward the target.
	 */
	int startAlpha;
	/**
	 * Sized to parts.length, so the selection loop can never run past its end.
	 */
	SpritePart[] activeParts;
	/**
	 * Separate copy of the model's data array, handed back to setFrame on frame changes; it is
	 * null when the model has no data.
	 */
	byte[] modelData;
	/**
	 * Part that every drawPart call receives; null when the anchor index is negative or parts is
	 * null.
	 */
	SpritePart anchorPart;
	/**
	 * Null unless a load succeeded. Null also selects the tile or fill path in drawInternal. The
	 * update methods clear it whenever loading is not allowed or the context is not quiet.
	 */
	Model model;
	/**
	 * Tile image built lazily by drawInternal and dropped whenever cacheSize changes.
	 */
	Sprite2 cachedTexture;
	/**
	 * Tile size, stored encoded and read as -1710568653 * cacheSize, clamped to 1..512 by
	 * updateParts. It stays 0 until the first update, and drawInternal skips the tile path while
	 * it is 0.
	 */
	int cacheSize;
	/**
	 * True from attachTo until detach; while false the draw methods use weight 0.
	 */
	boolean active;
	/**
	 * The other layer of the cross-fade; when it is set, both layers are drawn.
	 */
	SpriteGroup parent;
	/**
	 * Colour of the first tile pixel, stored encoded; it fills the band above the strip in ON
	 * layout.
	 */
	int topPad;
	/**
	 * Matches the literal 512 that the update methods clamp the tile size to.
	 */
	static final int MAX_CACHE_SIZE = 512;
	static int scratchValue;
	/**
	 * parts may be null, giving no parts at all. A negative anchorIndex means no anchor, while an
	 * index at or past parts.length throws, and that exception is wrapped like every
	 * RuntimeException here.
	 */
	public SpriteGroup(int spriteId, SpritePart[] parts, int anchorIndex, int originX, int originY, int originZ, SwitchState layoutMode, int fileId) {
		try {
			lastKey = -842205985;
			// Starts dirty so the first update calls drawPart on whatever parts it selects.
			dirty = true;
			// Each constructor argument is multiplied into its encoded form; the getters and loops
			// multiply by the paired constant to read it.
			this.originX = originX * -1618490113;
			this.originY = originY * -911058179;
			this.originZ = -1143722917 * originZ;
			this.spriteId = spriteId * 215905791;
			this.parts = parts;
			this.layoutMode = layoutMode;
			if (parts != null) {
				// A fresh array per instance, so selections by different groups never overwrite
				// each other.
				activeParts = new SpritePart[parts.length];
				if (anchorIndex >= 0) anchorPart = parts[anchorIndex];
				else anchorPart = null;
			} else {
				activeParts = null;
				anchorPart = null;
			}
			this.fileId = fileId * 544532747;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.<init>(" + ')');
		}
	}
	/**
	 * Builds the model when its cache group reports loaded and otherwise leaves model untouched.
	 * Every exception is swallowed, so a failure after model is assigned can leave model set while
	 * modelData keeps its old value.
	 */
	void reloadModel(GfxContext gfx) {
		try {
			if(Base64Util.sharedCache.isGroupLoaded(92117667*fileId, -406207040)) {
				// Sets the context state with the same six arguments on all four load paths,
				// before openCursor builds the model.
				gfx.setTransform6(0xFFFFFF, 0, 0, 1, 0, 0);
				// The cache group and file come from the decoded fileId, and the result replaces
				// any earlier model.
				model = gfx.openCursor(ModelBuilder.load(Base64Util.sharedCache, fileId*92117667, 0),1099776,0,255,1);
				byte[] byteArray = model.getData();
				if(byteArray==null) modelData = null;
				else {
					// Copies the data so that later setFrame calls work on this group's own array
					// rather than the model's.
					modelData = new byte[byteArray.length];
					System.arraycopy(byteArray, 0, modelData, 0, byteArray.length);
				}
			}
		}catch (Exception e) {

		}
	}
	/**
	 * Same body as reloadModel, with the same swallowed failures.
	 */
	void refreshModel(GfxContext gfx) {
		try {
			if(Base64Util.sharedCache.isGroupLoaded(92117667*fileId, -406207040)) {
				gfx.setTransform6(0xFFFFFF, 0, 0, 1, 0, 0);
				model = gfx.openCursor(ModelBuilder.load(Base64Util.sharedCache, fileId*92117667, 0),1099776,0,255,1);
				byte[] byteArray = model.getData();
				if(byteArray==null) modelData = null;
				else {
					modelData = new byte[byteArray.length];
					System.arraycopy(byteArray, 0, modelData, 0, byteArray.length);
				}
			}
		}catch (Exception e) {

		}
	}
	/**
	 * Same body as reloadModel; nothing reports whether a load happened.
	 */
	void ensureModel(GfxContext gfx) {
		try {
			if(Base64Util.sharedCache.isGroupLoaded(92117667*fileId, -406207040)) {
				gfx.setTransform6(0xFFFFFF, 0, 0, 1, 0, 0);
				model = gfx.openCursor(ModelBuilder.load(Base64Util.sharedCache, fileId*92117667, 0),1099776,0,255,1);
				byte[] byteArray = model.getData();
				if(byteArray==null) modelData = null;
				else {
					modelData = new byte[byteArray.length];
					System.arraycopy(byteArray, 0, modelData, 0, byteArray.length);
				}
			}
		}catch (Exception e) {

		}
	}

	/**
	 * The loader the update methods call. Its inner catch takes every Exception, so the outer
	 * RuntimeException wrap never fires from this body.
	 */
	void loadModel(GfxContext gfx, int unused) {
		try {
			try {
				if(Base64Util.sharedCache.isGroupLoaded(92117667*fileId, -406207040)) {
					gfx.setTransform6(0xFFFFFF, 0, 0, 1, 0, 0);
					model = gfx.openCursor(ModelBuilder.load(Base64Util.sharedCache, fileId*92117667, 0),1099776,0,255,1);
					byte[] byteArray = model.getData();
					if(byteArray==null) modelData = null;
					else {
						modelData = new byte[byteArray.length];
						System.arraycopy(byteArray, 0, modelData, 0, byteArray.length);
					}
				}
			}catch (Exception e) {

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.w(" + ')');
		}
	}

	/**
	 * Linear blend from startAlpha to target over progress 0..255, stored encoded. Example: start
	 * 0, target 255, progress 128 gives 0 + 255*128/255 = 128. Progress 0 gives the start value
	 * and 255 gives the target. Integer division truncates toward zero, so a falling blend rounds
	 * toward the start. The result is computed the same way whether or not the group is active.
	 */
	public void updateAlpha(int progress, int target, int unused) {
		try {
			if(!active) {
			}
			alpha = -1406910911 * ((-1392965823 * startAlpha + ((target - (startAlpha*-1392965823)) * progress / 255)));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.d(" + ')');
		}
	}

	/**
	 * Starts a blend toward other. A group already blending keeps its current alpha as the new
	 * start, so a reversed fade resumes where it stands. Otherwise the start comes from other's
	 * alpha if other is active, or is 0.
	 */
	public void attachTo(SpriteGroup other, int unused) {
		try {
			if(active)
				startAlpha = -1462916479 * alpha;
			else if(null != other && other.active)
				startAlpha = 1440823359 - -1462916479 * other.alpha;
			else
				startAlpha = 0;
			// The weight resets to 0 so draws before the first updateAlpha use weight 0.
			active = true;
			parent = other;
			alpha = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.k(" + ')');
		}
	}

	/**
	 * Ends the blend; startAlpha is left as it was and is overwritten by the next attachTo.
	 */
	public void detach(int unused) {
		try {
			active = false;
			parent = null;
			alpha = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.x(" + ')');
		}
	}

	/**
	 * Same as attachTo: the group starts blending toward target (Scene retargets the sky of the
	 * environment it moves to).
	 */
	public void setTarget(SpriteGroup target, int unused) {
		this.attachTo(target, unused);
	}

	/**
	 * Whether this group is in a blend (same as isActive); Scene then blends on from the blend's
	 * target (duplicate), so a blend turned back mid-way starts where it stands.
	 */
	public boolean isShared(int unused) {
		return this.isActive(unused);
	}

	/** Same as getParent: the group this one is blending toward. */
	public SpriteGroup duplicate(int unused) {
		return this.getParent(unused);
	}

	public boolean isActive(int unused) {
		try {
			return active;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.c(" + ')');
		}
	}

	public SpriteGroup getParent(int unused) {
		try {
			return parent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.n(" + ')');
		}
	}

	/**
	 * The key change path clamps the tile size, selects and sorts the visible parts, and marks the
	 * group dirty. The dirty path then draws the parts, and the model is kept, loaded or dropped.
	 * Returns true when any part of this group or of its parent reports a successful draw.
	 */
	public boolean updateParts(GfxContext gfx, int key, int allowLoad, int unused) {
		try {
			// A repeated key skips the selection and only retries parts that are still dirty.
			if(key != -197904159 * lastKey) {
				lastKey = key * 842205985;
				// Example: a result of 1024 is clamped to 512, and a result of 0 or below becomes
				// 1.
				int textureSize = EntityResolver.highestOneBit(key, (byte) 0);
				if(textureSize > 512)
					textureSize = 512;
				if(textureSize <= 0)
					textureSize = 1;
				// A size change discards the cached tiles, so drawInternal rebuilds them at the
				// new size.
				if(-1710568653 * cacheSize != textureSize) {
					cacheSize = -743299077 * textureSize;
					cachedTexture = null;
				}

				if(parts != null) {
					partCount = 0;
					// Parallel to activeParts; only the first partCount entries are filled before
					// sorting.
					int[] sortKeys = new int[parts.length];
					for(int i = 0; i < parts.length; i++) {
						SpritePart part = parts[i];
						// Visibility is tested against the decoded origin and the new key.
						if(part.isVisibleAt(-1320209665 * originX, -2054548907 * originY, 56435667 * originZ, -197904159 * lastKey)) {
							sortKeys[854685743 * partCount] = part.sortKey;
							// partCount is advanced here in its encoded form, and the part is
							// stored one slot below the new count.
							activeParts[(partCount -= 1810444593) * 854685743 - 1] = part;
						}
					}

					// Sorts the key and part pairs together over 0..partCount-1. With no visible
					// parts, the range is 0..-1.
					LocTable.quickSortPairs(sortKeys, activeParts, 0, 854685743 * partCount - 1, (short) -7038);
				}
				// Every newly selected part must go through drawPart, even if the selection looks
				// unchanged.
				dirty = true;
			}
			boolean updated = false;
			if(dirty) {
				dirty = false;
				// Runs from the last index down. A part returning false sets dirty again so it is
				// retried on the next call, and any true result makes the method return true.
				for(int i = 854685743 * partCount - 1; i >= 0; i--) {
					boolean partUpdated = activeParts[i].drawPart(gfx, anchorPart);
					dirty |= !partUpdated;
					updated |= partUpdated;
				}
			}
			// A model is kept only while allowLoad is nonzero and the context is quiet. Otherwise
			// it is dropped, and drawInternal falls back to tiles or fill.
			if(0 != allowLoad && gfx.isQuiet()) {
				// Loads only when there is no model yet and the decoded fileId is 0 or more.
				if(model == null && 92117667 * fileId >= 0)
					loadModel(gfx, -2136361336);
			} else {
				model = null;
			}
			// The parent is detached first, which clears its own parent link, so the recursion
			// goes only one level. The self check stops a group that is its own parent from
			// looping.
			if (this.parent != null && this.parent != this) {
				this.parent.detach(933764888);
				updated |= this.parent.updateParts(gfx, key, allowLoad, -1895573763);
			}
			return updated;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.o(" + ')');
		}
	}

	/**
	 * Same logic as drawSimple without the exception wrap. Weight is this group's alpha while
	 * active, else 0.
	 */
	public void drawOrdered(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective) {
		int blendAlpha = 0;
		if(active)
			blendAlpha = -10825279 * this.alpha;
		if(null != this.parent) {
			SpriteGroup firstSprite = this;
			SpriteGroup secondSprite = this.parent;
			// Draw order follows hashCode, and the weight is flipped on a swap so that each layer
			// keeps its own weight. Example: this.alpha 64 with a lower hash draws this at 64 and
			// the parent at 191. With a higher hash the parent draws first at 191 and this second
			// at 64.
			if(firstSprite.hashCode() > secondSprite.hashCode()) {
				firstSprite = this.parent;
				secondSprite = this;
				blendAlpha = 255 - blendAlpha;
			}
			firstSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha,-1277663994);
			// Only the first layer may clear; the second is painted over it.
			secondSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, false, usePerspective, 255 - blendAlpha, -265543829);
		} else {
			// With no tile definition, the view is first filled opaque (alpha byte forced to 0xFF)
			// so that drawInternal's flat fill lands on a solid colour.
			if(-54687233 * spriteId == -1)
				gfx.drawPolygon(x, y, width, height, 0xFF000000 | color, 0);
			drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, -591444765);
		}
	}
	/**
	 * Ignores roll and passes 0, with clear true and perspective false; drawDefault, drawRepeated
	 * and drawCentered do the same.
	 */
	public void draw(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, byte unused) {
		try {
			drawSimple(gfx, yawOffset, x, y, width, height, pitch, yaw, 0, color,true , false,1187139098);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.v(" + ')');
		}
	}
	public void drawDefault(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color) {
		drawSimple(gfx, yawOffset, x, y, width, height, pitch, yaw, 0, color,true , false,-150882111);
	}
	public void drawRepeated(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color) {
		drawSimple(gfx, yawOffset, x, y, width, height, pitch, yaw, 0, color,true , false,1148812141);
	}
	public void drawCentered(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color) {
		drawSimple(gfx, yawOffset, x, y, width, height, pitch, yaw, 0, color,true , false,-1867048235);
	}
	/**
	 * The wrapped cross-fade entry point; the other draw methods copy this body.
	 */
	public void drawSimple(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int unused) {
		try {
			int blendAlpha = 0;
			if(active)
				blendAlpha = -10825279 * this.alpha;
			if(null != this.parent) {
				// Draw both groups of the transition in a stable order
				SpriteGroup firstSprite = this;
				SpriteGroup secondSprite = this.parent;
				if(firstSprite.hashCode() > secondSprite.hashCode()) {
					firstSprite = this.parent;
					secondSprite = this;
					blendAlpha = 255 - blendAlpha;
				}
				firstSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, 656673987);
				secondSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, false, usePerspective, 255 - blendAlpha, -849499668);
			} else {
				if(-54687233 * spriteId == -1)
					gfx.drawPolygon(x, y, width, height, 0xFF000000 | color, 0);
				drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, 791927501);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.r(" + ')');
		}
	}

	/**
	 * Same body as drawOrdered.
	 */
	public void drawAlphaPair(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective) {
		int blendAlpha = 0;
		if(active)
			blendAlpha = -10825279 * this.alpha;
		if(null != this.parent) {
			SpriteGroup firstSprite = this;
			SpriteGroup secondSprite = this.parent;
			if(firstSprite.hashCode() > secondSprite.hashCode()) {
				firstSprite = this.parent;
				secondSprite = this;
				blendAlpha = 255 - blendAlpha;
			}
			firstSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha,-456231497);
			secondSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, false, usePerspective, 255 - blendAlpha, 805230721);
		} else {
			if(-54687233 * spriteId == -1)
				gfx.drawPolygon(x, y, width, height, 0xFF000000 | color, 0);
			drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, 1395277007);
		}
	}

	/**
	 * Same body as drawOrdered.
	 */
	public void drawBlended(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective) {
		int blendAlpha = 0;
		if(active)
			blendAlpha = -10825279 * this.alpha;
		if(null != this.parent) {
			SpriteGroup firstSprite = this;
			SpriteGroup secondSprite = this.parent;
			if(firstSprite.hashCode() > secondSprite.hashCode()) {
				firstSprite = this.parent;
				secondSprite = this;
				blendAlpha = 255 - blendAlpha;
			}
			firstSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, 1442818815);
			secondSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, false, usePerspective, 255 - blendAlpha, 1433883642);
		} else {
			if(-54687233 * spriteId == -1)
				gfx.drawPolygon(x, y, width, height, 0xFF000000 | color, 0);
			drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, -674024646);
		}
	}

	/**
	 * Draws one group at the given weight: the model if one is loaded, otherwise a wrapped tile
	 * strip or a flat fill, and then every visible part on top. renderLayer, renderBackground,
	 * renderScene and renderView repeat this body.
	 * Their edge bands (uncalled) still start at column 0 and end at row height, not at the view's
	 * x and bottom.
	 */
	void drawInternal(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int alpha, int unused) {
		try {
			// Opacity byte for the tiles, fill and parts: weight 0 gives 255 (opaque) and weight
			// 255 gives 0.
			int invAlpha = 255 - alpha;
			// onStart and onStop bracket every path; a RuntimeException in between skips onStop.
			gfx.onStart();
			if(null == model) {
				gfx.setSize(2, 0);
				// Folds the offset into yaw and wraps it into 0..16383; the mask also wraps
				// negative values, so -1 becomes 16383.
				yaw = yawOffset + yaw & 16383;
				// The tile path needs a definition id and a nonzero tile size, and the size is set
				// only by the update methods.
				if(-1 != -54687233 * spriteId && 0 != -1710568653 * cacheSize) {
					LocDefinition locDef = Widget2.cachedTable.getDefinitionSafe(-54687233 * spriteId, (short) -10465);
					// The tiles are built only while cachedTexture is null and the sink reports
					// the tile as ready. The result is kept until a key changes the size.
					if(null == cachedTexture && BitFieldSet.sink.isLoadedChecked(locDef.packedFlags * 1721014679, locDef.renderMode == LocShape.ADVANCED ? ColorConstants.SHADE_ALT : ColorConstants.SHADE, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -1815865557)) {
						// ADVANCED definitions take getPixelsDefault and others getIntPixels,
						// matching the shade constant chosen in the ready check.
						int[] tiles = locDef.renderMode == LocShape.ADVANCED ? BitFieldSet.sink.getPixelsDefault(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -1958388283) : BitFieldSet.sink.getIntPixels(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, (short) -9364);
						// The first and last pixels are kept for the bands drawn above and below
						// the ON strip.
						topPad = tiles[0] * 1226626431;
						bottomPad = tiles[tiles.length - 1] * -286995641;
						cachedTexture = gfx.getBufferBatch(tiles, 0, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, 1394592661);
					}
					// 1 whenever the layer is partly transparent or ADVANCED. That value turns on
					// the clear fill below and is passed to every drawTile.
					int hasTexture = (255 != invAlpha ? 1 : (locDef.renderMode == LocShape.ADVANCED ? 1 : 0));
					if(1 == hasTexture && clear)
						gfx.drawPolygon(x, y, width, height, color, 0);
					if(null != cachedTexture) {
						// Vertical shift from pitch: height 200 and pitch 1024 give 200*1024/-4096
						// = -50.
						int textureY = height * pitch / -4096;
						// Centres a square tile in the view and shifts it one tile per 4096 of
						// yaw. Example: width 800, height 200, yaw 2048 gives 300 + 100 = 400,
						// which the loop below brings to 200.
						int textureX = (width - height) / 2 + yaw * height / 4096;
						// Wraps into 0..height; exactly height is kept, since only larger values
						// are reduced.
						while(textureX > height)
							textureX -= height;
						while(0 > textureX)
							textureX += height;
						if(SwitchState.ON == layoutMode) {
							// Starting one tile to the left covers the left edge after the wrap.
							for(int tileX = textureX - height; tileX < width; tileX += height) {
								cachedTexture.drawTile(x + tileX, y + textureY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
							}
							// A band is drawn only when the stored colour has a nonzero alpha
							// byte.
							if((topPad * 1584720511 & 0xFF000000) != 0)
								gfx.drawHLine(x, 0, width, textureY + y + 1, 1584720511 * topPad,(byte) -21);
							if(0 != (bottomPad * 1976266359 & 0xFF000000))
								gfx.drawHLine(x, height + (y + textureY), width, y + height - (height + (textureY + y)), 1976266359 * bottomPad,(byte) -56);
						} else {
							// The grid layout also wraps the vertical shift, so rows cover the
							// view however far pitch moves.
							while(textureY > height)
								textureY -= height;
							while(0 > textureY)
								textureY += height;
							for(int tileX = textureX - height; tileX < width; tileX += height) {
								for(int tileY = textureY - height; tileY < height; tileY += height)
									cachedTexture.drawTile(tileX + x, y + tileY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
							}
						}
					}
				} else {
					// No definition or no size yet: a flat fill at the layer's opacity, in mode 0
					// when clearing and 1 otherwise.
					gfx.drawPolygon(x, y, width, height, invAlpha << 24 | color, clear ? 0 : 1);
				}
			} else if(usePerspective) {
				Matrix4 matrix4 = gfx.getMatrix();
				Matrix4 viewMatrix = gfx.getMatrix();
				// Copies entries 3, 7, 11 and 15 into 2, 6, 10 and 14 of the first matrix, draws
				// the model with it, then sets the second result back.
				matrix4.elements[2] = matrix4.elements[3];
				matrix4.elements[6] = matrix4.elements[7];
				matrix4.elements[10] = matrix4.elements[11];
				matrix4.elements[14] = matrix4.elements[15];
				gfx.setMatrix(matrix4);
				applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 53);
				gfx.setMatrix(viewMatrix);
			} else {
				// Without perspective, a clear sets the colour through setSize(3, color) before
				// the model is drawn.
				if(clear)
					gfx.setSize(3, color);
				applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 62);
			}
			// Parts are drawn from the highest sorted index down, on top of the background, each
			// at the layer's opacity.
			for(int i = 854685743 * partCount - 1; i >= 0; i--) {
				activeParts[i].drawAt(gfx, x, y, width, height, pitch, yaw, originX * -1320209665, originY * -2054548907, originZ * 56435667, invAlpha);
			}
			// Resets to the same mode the tile path sets, so the next caller starts from it.
			gfx.setSize(2, 0);
			gfx.onStop();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.j(" + ')');
		}
	}

	/**
	 * Takes the weight as its last argument; a weight of 0 paints tiles fully opaque.
	 */
	void renderLayer(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int alpha) {
		int invAlpha = 255 - alpha;
		gfx.onStart();
		if(null == model) {
			gfx.setSize(2, 0);
			// yaw is wrapped here as in drawInternal, before any tile offset uses it.
			yaw = yawOffset + yaw & 16383;
			if(-1 != -54687233 * spriteId && 0 != -1710568653 * cacheSize) {
				LocDefinition locDef = Widget2.cachedTable.getDefinitionSafe(-54687233 * spriteId, (short) 12708);
				if(null == cachedTexture && BitFieldSet.sink.isLoadedChecked(locDef.packedFlags * 1721014679, locDef.renderMode == LocShape.ADVANCED ? ColorConstants.SHADE_ALT : ColorConstants.SHADE, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -1907731068)) {
					int[] tiles = locDef.renderMode == LocShape.ADVANCED ? BitFieldSet.sink.getPixelsDefault(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -465812644) : BitFieldSet.sink.getIntPixels(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, (short) 20402);
					topPad = tiles[0] * 1226626431;
					bottomPad = tiles[tiles.length - 1] * -286995641;
					cachedTexture = gfx.getBufferBatch(tiles, 0, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, 1790262644);
				}
				int hasTexture = (255 != invAlpha ? 1 : (locDef.renderMode == LocShape.ADVANCED ? 1 : 0));
				if(1 == hasTexture && clear)
					gfx.drawPolygon(x, y, width, height, color, 0);
				if(null != cachedTexture) {
					int textureY = height * pitch / -4096;
					int textureX = (width - height) / 2 + yaw * height / 4096;
					while(textureX > height)
						textureX -= height;
					while(0 > textureX)
						textureX += height;
					if(SwitchState.ON == layoutMode) {
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							cachedTexture.drawTile(x + tileX, y + textureY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
						if((topPad * 1584720511 & 0xFF000000) != 0)
							gfx.drawHLine(0, 0, width, textureY + y + 1, 1584720511 * topPad,(byte) -23);
						if(0 != (bottomPad * 1976266359 & 0xFF000000))
							gfx.drawHLine(0, height + (y + textureY), width, height - (height + (textureY + y)), 1976266359 * bottomPad,(byte) -71);
					} else {
						while(textureY > height)
							textureY -= height;
						while(0 > textureY)
							textureY += height;
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							for(int tileY = textureY - height; tileY < height; tileY += height)
								cachedTexture.drawTile(tileX + x, y + tileY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
					}
				}
			} else {
				gfx.drawPolygon(x, y, width, height, invAlpha << 24 | color, clear ? 0 : 1);
			}
		} else if(usePerspective) {
			// Entries are copied in the same pattern as the drawInternal perspective branch.
			Matrix4 matrix4 = gfx.getMatrix();
			Matrix4 viewMatrix = gfx.getMatrix();
			matrix4.elements[2] = matrix4.elements[3];
			matrix4.elements[6] = matrix4.elements[7];
			matrix4.elements[10] = matrix4.elements[11];
			matrix4.elements[14] = matrix4.elements[15];
			gfx.setMatrix(matrix4);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 74);
			gfx.setMatrix(viewMatrix);
		} else {
			if(clear)
				gfx.setSize(3, color);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 43);
		}
		for(int i = 854685743 * partCount - 1; i >= 0; i--) {
			activeParts[i].drawAt(gfx, x, y, width, height, pitch, yaw, originX * -1320209665, originY * -2054548907, originZ * 56435667, invAlpha);
		}
		gfx.setSize(2, 0);
		gfx.onStop();
	}

	/**
	 * The weight 255 makes the tiles and fill invisible while still running every draw call.
	 */
	void renderBackground(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int alpha) {
		int invAlpha = 255 - alpha;
		gfx.onStart();
		if(null == model) {
			gfx.setSize(2, 0);
			yaw = yawOffset + yaw & 16383;
			if(-1 != -54687233 * spriteId && 0 != -1710568653 * cacheSize) {
				LocDefinition locDef = Widget2.cachedTable.getDefinitionSafe(-54687233 * spriteId, (short) 2280);
				if(null == cachedTexture && BitFieldSet.sink.isLoadedChecked(locDef.packedFlags * 1721014679, locDef.renderMode == LocShape.ADVANCED ? ColorConstants.SHADE_ALT : ColorConstants.SHADE, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -609850809)) {
					int[] tiles = locDef.renderMode == LocShape.ADVANCED ? BitFieldSet.sink.getPixelsDefault(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -419683046) : BitFieldSet.sink.getIntPixels(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, (short) -17053);
					topPad = tiles[0] * 1226626431;
					bottomPad = tiles[tiles.length - 1] * -286995641;
					cachedTexture = gfx.getBufferBatch(tiles, 0, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, 1921639516);
				}
				int hasTexture = (255 != invAlpha ? 1 : (locDef.renderMode == LocShape.ADVANCED ? 1 : 0));
				if(1 == hasTexture && clear)
					gfx.drawPolygon(x, y, width, height, color, 0);
				if(null != cachedTexture) {
					// Same pitch shift as drawInternal: height 100 and pitch -2048 give +50.
					int textureY = height * pitch / -4096;
					int textureX = (width - height) / 2 + yaw * height / 4096;
					while(textureX > height)
						textureX -= height;
					while(0 > textureX)
						textureX += height;
					if(SwitchState.ON == layoutMode) {
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							cachedTexture.drawTile(x + tileX, y + textureY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
						if((topPad * 1584720511 & 0xFF000000) != 0)
							gfx.drawHLine(0, 0, width, textureY + y + 1, 1584720511 * topPad,(byte) -15);
						if(0 != (bottomPad * 1976266359 & 0xFF000000))
							gfx.drawHLine(0, height + (y + textureY), width, height - (height + (textureY + y)), 1976266359 * bottomPad,(byte) -117);
					} else {
						while(textureY > height)
							textureY -= height;
						while(0 > textureY)
							textureY += height;
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							for(int tileY = textureY - height; tileY < height; tileY += height)
								cachedTexture.drawTile(tileX + x, y + tileY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
					}
				}
			} else {
				gfx.drawPolygon(x, y, width, height, invAlpha << 24 | color, clear ? 0 : 1);
			}
		} else if(usePerspective) {
			Matrix4 matrix4 = gfx.getMatrix();
			Matrix4 viewMatrix = gfx.getMatrix();
			matrix4.elements[2] = matrix4.elements[3];
			matrix4.elements[6] = matrix4.elements[7];
			matrix4.elements[10] = matrix4.elements[11];
			matrix4.elements[14] = matrix4.elements[15];
			gfx.setMatrix(matrix4);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 84);
			gfx.setMatrix(viewMatrix);
		} else {
			if(clear)
				gfx.setSize(3, color);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 57);
		}
		for(int i = 854685743 * partCount - 1; i >= 0; i--) {
			activeParts[i].drawAt(gfx, x, y, width, height, pitch, yaw, originX * -1320209665, originY * -2054548907, originZ * 56435667, invAlpha);
		}
		gfx.setSize(2, 0);
		gfx.onStop();
	}

	/**
	 * Needs model, cacheSize and activeParts from a prior update, like drawInternal.
	 */
	void renderScene(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int alpha) {
		int invAlpha = 255 - alpha;
		gfx.onStart();
		if(null == model) {
			gfx.setSize(2, 0);
			yaw = yawOffset + yaw & 16383;
			if(-1 != -54687233 * spriteId && 0 != -1710568653 * cacheSize) {
				LocDefinition locDef = Widget2.cachedTable.getDefinitionSafe(-54687233 * spriteId, (short) 15311);
				if(null == cachedTexture && BitFieldSet.sink.isLoadedChecked(locDef.packedFlags * 1721014679, locDef.renderMode == LocShape.ADVANCED ? ColorConstants.SHADE_ALT : ColorConstants.SHADE, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -1392672883)) {
					int[] tiles = locDef.renderMode == LocShape.ADVANCED ? BitFieldSet.sink.getPixelsDefault(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -802223593) : BitFieldSet.sink.getIntPixels(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, (short) -8911);
					topPad = tiles[0] * 1226626431;
					bottomPad = tiles[tiles.length - 1] * -286995641;
					cachedTexture = gfx.getBufferBatch(tiles, 0, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, 1650957602);
				}
				int hasTexture = (255 != invAlpha ? 1 : (locDef.renderMode == LocShape.ADVANCED ? 1 : 0));
				if(1 == hasTexture && clear)
					gfx.drawPolygon(x, y, width, height, color, 0);
				if(null != cachedTexture) {
					int textureY = height * pitch / -4096;
					// Same centring: width equal to height and yaw 0 give textureX 0.
					int textureX = (width - height) / 2 + yaw * height / 4096;
					while(textureX > height)
						textureX -= height;
					while(0 > textureX)
						textureX += height;
					if(SwitchState.ON == layoutMode) {
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							cachedTexture.drawTile(x + tileX, y + textureY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
						if((topPad * 1584720511 & 0xFF000000) != 0)
							gfx.drawHLine(0, 0, width, textureY + y + 1, 1584720511 * topPad,(byte) -63);
						if(0 != (bottomPad * 1976266359 & 0xFF000000))
							gfx.drawHLine(0, height + (y + textureY), width, height - (height + (textureY + y)), 1976266359 * bottomPad,(byte) -1);
					} else {
						while(textureY > height)
							textureY -= height;
						while(0 > textureY)
							textureY += height;
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							for(int tileY = textureY - height; tileY < height; tileY += height)
								cachedTexture.drawTile(tileX + x, y + tileY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
					}
				}
			} else {
				gfx.drawPolygon(x, y, width, height, invAlpha << 24 | color, clear ? 0 : 1);
			}
		} else if(usePerspective) {
			Matrix4 matrix4 = gfx.getMatrix();
			Matrix4 viewMatrix = gfx.getMatrix();
			matrix4.elements[2] = matrix4.elements[3];
			matrix4.elements[6] = matrix4.elements[7];
			matrix4.elements[10] = matrix4.elements[11];
			matrix4.elements[14] = matrix4.elements[15];
			gfx.setMatrix(matrix4);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 127);
			gfx.setMatrix(viewMatrix);
		} else {
			if(clear)
				gfx.setSize(3, color);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 102);
		}
		for(int i = 854685743 * partCount - 1; i >= 0; i--) {
			activeParts[i].drawAt(gfx, x, y, width, height, pitch, yaw, originX * -1320209665, originY * -2054548907, originZ * 56435667, invAlpha);
		}
		gfx.setSize(2, 0);
		gfx.onStop();
	}

	/**
	 * Leaves the same context state as drawInternal, since it ends with setSize(2, 0) and onStop.
	 */
	void renderView(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int alpha) {
		int invAlpha = 255 - alpha;
		gfx.onStart();
		if(null == model) {
			gfx.setSize(2, 0);
			yaw = yawOffset + yaw & 16383;
			if(-1 != -54687233 * spriteId && 0 != -1710568653 * cacheSize) {
				LocDefinition locDef = Widget2.cachedTable.getDefinitionSafe(-54687233 * spriteId, (short) -4052);
				if(null == cachedTexture && BitFieldSet.sink.isLoadedChecked(locDef.packedFlags * 1721014679, locDef.renderMode == LocShape.ADVANCED ? ColorConstants.SHADE_ALT : ColorConstants.SHADE, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -1346350462)) {
					int[] tiles = locDef.renderMode == LocShape.ADVANCED ? BitFieldSet.sink.getPixelsDefault(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, -320191175) : BitFieldSet.sink.getIntPixels(locDef.packedFlags * 1721014679, 0.7F, -1710568653 * cacheSize, -1710568653 * cacheSize, false, (short) 6345);
					topPad = tiles[0] * 1226626431;
					bottomPad = tiles[tiles.length - 1] * -286995641;
					cachedTexture = gfx.getBufferBatch(tiles, 0, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, -986519073 * locDef.sizeMode, 1389045855);
				}
				int hasTexture = (255 != invAlpha ? 1 : (locDef.renderMode == LocShape.ADVANCED ? 1 : 0));
				if(1 == hasTexture && clear)
					gfx.drawPolygon(x, y, width, height, color, 0);
				if(null != cachedTexture) {
					int textureY = height * pitch / -4096;
					// yaw 16383 shifts almost four tiles, one per 4096 of yaw, before the wrap.
					int textureX = (width - height) / 2 + yaw * height / 4096;
					while(textureX > height)
						textureX -= height;
					while(0 > textureX)
						textureX += height;
					if(SwitchState.ON == layoutMode) {
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							cachedTexture.drawTile(x + tileX, y + textureY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
						if((topPad * 1584720511 & 0xFF000000) != 0)
							gfx.drawHLine(0, 0, width, textureY + y + 1, 1584720511 * topPad,(byte) -47);
						if(0 != (bottomPad * 1976266359 & 0xFF000000))
							gfx.drawHLine(0, height + (y + textureY), width, height - (height + (textureY + y)), 1976266359 * bottomPad,(byte) -127);
					} else {
						while(textureY > height)
							textureY -= height;
						while(0 > textureY)
							textureY += height;
						for(int tileX = textureX - height; tileX < width; tileX += height) {
							for(int tileY = textureY - height; tileY < height; tileY += height)
								cachedTexture.drawTile(tileX + x, y + tileY, height, height, 0, invAlpha << 24 | 0xFFFFFF, hasTexture);
						}
					}
				}
			} else {
				gfx.drawPolygon(x, y, width, height, invAlpha << 24 | color, clear ? 0 : 1);
			}
		} else if(usePerspective) {
			Matrix4 matrix4 = gfx.getMatrix();
			Matrix4 viewMatrix = gfx.getMatrix();
			matrix4.elements[2] = matrix4.elements[3];
			matrix4.elements[6] = matrix4.elements[7];
			matrix4.elements[10] = matrix4.elements[11];
			matrix4.elements[14] = matrix4.elements[15];
			gfx.setMatrix(matrix4);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 21);
			gfx.setMatrix(viewMatrix);
		} else {
			if(clear)
				gfx.setSize(3, color);
			applyTransform(gfx, pitch, yaw, roll, alpha,(byte) 108);
		}
		for(int i = 854685743 * partCount - 1; i >= 0; i--) {
			activeParts[i].drawAt(gfx, x, y, width, height, pitch, yaw, originX * -1320209665, originY * -2054548907, originZ * 56435667, invAlpha);
		}
		gfx.setSize(2, 0);
		gfx.onStop();
	}

	/**
	 * Requires a non-null model, which drawInternal checks before calling. Rotates by yaw about
	 * -Y, then pitch about -X, then roll about -Z, each negated and masked to 0..16383. It renders
	 * the model and restores the previous geometry.
	 */
	void applyTransform(GfxContext gfx, int pitch, int yaw, int roll, int alpha, byte unused) {
		try {
			Matrix oldMatrix = gfx.getImageBuffer();
			Matrix newMatrix = new Matrix();
			newMatrix.setTranslation(0.0F, 0.0F, 0.0F);
			newMatrix.rotate(0.0F, -1.0F, 0.0F, TrigTable.angleToRadiansExact(-yaw & 16383));
			newMatrix.rotate(-1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(-pitch & 16383));
			newMatrix.rotate(0.0F, 0.0F, -1.0F, TrigTable.angleToRadiansExact(-roll & 16383));
			gfx.setGeometry(newMatrix);
			Matrix matrix = new Matrix();
			// alpha is cast to a byte for setFrame, so values over 127 wrap negative: 200 becomes
			// -56.
			if(alpha != lastAngle * 863816587) {
				model.setFrame((byte) alpha, modelData);
				lastAngle = alpha * 1753613347;
			}
			model.render(matrix, null, 0);
			// Restores the geometry read at the start, so later draws keep the caller's state.
			gfx.setGeometry(oldMatrix);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.i(" + ')');
		}
	}

	/**
	 * Same as applyTransform without the exception wrap.
	 */
	void applyRotation(GfxContext gfx, int pitch, int yaw, int roll, int alpha) {
		Matrix oldMatrix = gfx.getImageBuffer();
		Matrix newMatrix = new Matrix();
		newMatrix.setTranslation(0.0F, 0.0F, 0.0F);
		newMatrix.rotate(0.0F, -1.0F, 0.0F, TrigTable.angleToRadiansExact(-yaw & 16383));
		newMatrix.rotate(-1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(-pitch & 16383));
		newMatrix.rotate(0.0F, 0.0F, -1.0F, TrigTable.angleToRadiansExact(-roll & 16383));
		gfx.setGeometry(newMatrix);
		Matrix matrix = new Matrix();
		if(alpha != lastAngle * 863816587) {
			model.setFrame((byte) alpha, modelData);
			lastAngle = alpha * 1753613347;
		}
		model.render(matrix, null, 0);
		gfx.setGeometry(oldMatrix);
	}

	/**
	 * Pops one int index from the script int stack and pushes the name of the entry from
	 * TileGrid.sharedSprite onto the object stack. Both stack sizes are kept encoded.
	 */
	static final void pushDefinitionField(ScriptState state, byte unused) {
		try {
			// The size is moved in its encoded form and then decoded, so the index read is the top
			// of the int stack.
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.objectStack[-1254652483 * (state.objectStackSize -= 1990730347) - 1] = TileGrid.sharedSprite.get(index, -1828340358).name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.acb(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.isMember is set and 0 otherwise.
	 */
	static final void pushClientFlag(ScriptState state, byte unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.isMember ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pb.arv(" + ')');
		}
	}

	/**
	 * Same body as drawOrdered, with braces.
	 */
	public void drawHalf(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective) {
		int blendAlpha = 0;
		if (this.active) {
			blendAlpha = -10825279 * this.alpha;
		}

		if (null != this.parent) {
			SpriteGroup firstSprite = this;
			SpriteGroup secondSprite = this.parent;
			if (firstSprite.hashCode() > secondSprite.hashCode()) {
				firstSprite = this.parent;
				secondSprite = this;
				blendAlpha = 255 - blendAlpha;
			}

			firstSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha ,-1879086390 );
			secondSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, false, usePerspective, 255 - blendAlpha, -36571763);
		} else {
			if (-54687233 * this.spriteId == -1) {
				gfx.drawPolygon(x, y, width, height, 0xff000000 | color, 0);
			}

			this.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha, -1691353682);
		}

	}

	/**
	 * Same body as drawOrdered.
	 */
	public void drawOutlined(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective) {
		int blendAlpha = 0;
		if (this.active) {
			blendAlpha = -10825279 * this.alpha;
		}

		if (null != this.parent) {
			SpriteGroup firstSprite = this;
			SpriteGroup secondSprite = this.parent;
			if (firstSprite.hashCode() > secondSprite.hashCode()) {
				firstSprite = this.parent;
				secondSprite = this;
				blendAlpha = 255 - blendAlpha;
			}

			firstSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha , 338846006);
			secondSprite.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, false, usePerspective, 255 - blendAlpha, -713316293);
		} else {
			if (-54687233 * this.spriteId == -1) {
				gfx.drawPolygon(x, y, width, height, 0xff000000 | color, 0);
			}

			this.drawInternal(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, blendAlpha,1613769545 );
		}

	}

	/**
	 * Same interpolation as updateAlpha without the wrap. Example: start 100, target 0, progress
	 * 51 gives 100 - 100*51/255 = 80.
	 */
	public void stepAlpha(int progress, int target) {
		if (!this.active) {
		}
		this.alpha = -1406910911 * ((-1392965823 * this.startAlpha + ((target - (this.startAlpha * -1392965823)) * progress / 255)));
	}

	public boolean isLinked() {
		return this.active;
	}

	public SpriteGroup getLinkedNode() {
		return this.parent;
	}

	/**
	 * Same steps as updateParts without the exception wrap; the parent is still updated through
	 * updateParts.
	 */
	public boolean updateSprites(GfxContext gfx, int key, int allowLoad) {
		if (key != -197904159 * this.lastKey) {
			this.lastKey = key * 842205985;
			int textureSize = EntityResolver.highestOneBit(key, (byte)0);
			if (textureSize > 512) {
				textureSize = 512;
			}

			if (textureSize <= 0) {
				textureSize = 1;
			}

			if (-1710568653 * this.cacheSize != textureSize) {
				this.cacheSize = -743299077 * textureSize;
				this.cachedTexture = null;
			}

			if (this.parts != null) {
				this.partCount = 0;
				int[] sortKeys = new int[this.parts.length];

				for(int i = 0; i < this.parts.length; ++i) {
					SpritePart part = this.parts[i];
					if (part.isVisibleAt(-1320209665 * this.originX, -2054548907 * this.originY, 56435667 * this.originZ, -197904159 * this.lastKey)) {
						sortKeys[854685743 * this.partCount] = part.sortKey;
						this.activeParts[(this.partCount -= 1810444593) * 854685743 - 1] = part;
					}
				}

				LocTable.quickSortPairs(sortKeys, this.activeParts, 0, 854685743 * this.partCount - 1, (short)-28588);
			}

			this.dirty = true;
		}

		boolean updated = false;
		if (this.dirty) {
			this.dirty = false;

			for(int i = 854685743 * this.partCount - 1; i >= 0; --i) {
				boolean partUpdated = this.activeParts[i].drawPart(gfx, this.anchorPart);
				this.dirty |= !partUpdated;
				updated |= partUpdated;
			}
		}

		if (0 != allowLoad && gfx.isQuiet()) {
			if (this.model == null && 92117667 * this.fileId >= 0) {
				this.loadModel(gfx, -2145418502);
			}
		} else {
			this.model = null;
		}

		// Detaching first clears the parent's link, so its own update recurses no further.
		if (this.parent != null && this.parent != this) {
			this.parent.detach(933764888);
			updated |= this.parent.updateParts(gfx, key, allowLoad,800748767);
		}

		return updated;
	}

	public SpriteGroup getOwner() {
		return this.parent;
	}

	public boolean isVisible() {
		return this.active;
	}

	/**
	 * Sets the providers read by the loaders (sharedCache) and by the tile path of drawInternal
	 * (cachedTable and sink); this must run before either is used.
	 */
	public static void setProviders(Archive archive, DefinitionLoader definitionLoader, ModelSource modelSource) {
		Base64Util.sharedCache = archive;
		Widget2.cachedTable = definitionLoader;
		BitFieldSet.sink = modelSource;
	}

	/**
	 * Does the same as resetStatics: both run SpritePart.init.
	 */
	public static void initStatics() {
		SpritePart.init();
	}

	public static void resetStatics() {
		SpritePart.init();
	}

	public SpriteGroup getParentNode() {
		return this.parent;
	}

	/**
	 * Same steps as updateParts without the wrap, including the one-level parent update.
	 */
	public boolean updateSpritesAlt(GfxContext gfx, int key, int allowLoad) {
		if(key != -197904159 * this.lastKey) {
			this.lastKey = key * 842205985;
			int textureSize = EntityResolver.highestOneBit(key, (byte) 0);
			if(textureSize > 512)
				textureSize = 512;
			if(textureSize <= 0)
				textureSize = 1;
			if(-1710568653 * this.cacheSize != textureSize) {
				this.cacheSize = -743299077 * textureSize;
				this.cachedTexture = null;
			}

			if(this.parts != null) {
				this.partCount = 0;
				int[] sortKeys = new int[this.parts.length];
				for(int i = 0; i < this.parts.length; i++) {
					SpritePart part = this.parts[i];
					if(part.isVisibleAt(-1320209665 * originX, -2054548907 * originY, 56435667 * originZ, -197904159 * this.lastKey)) {
						sortKeys[854685743 * this.partCount] = part.sortKey;
						this.activeParts[(this.partCount -= 1810444593) * 854685743 - 1] = part;
					}
				}

				LocTable.quickSortPairs(sortKeys, this.activeParts, 0, 854685743 * this.partCount - 1, (short) -21378);
			}
			this.dirty = true;
		}
		boolean updated = false;
		if(this.dirty) {
			this.dirty = false;
			for(int i = 854685743 * this.partCount - 1; i >= 0; i--) {
				boolean partUpdated = this.activeParts[i].drawPart(gfx, this.anchorPart);
				this.dirty |= !partUpdated;
				updated |= partUpdated;
			}
		}
		// Model handling matches updateParts: a load only when allowed and quiet, and a drop
		// otherwise.
		if(0 != allowLoad && gfx.isQuiet()) {
			if(this.model == null && 92117667 * this.fileId >= 0)
				loadModel(gfx, -2140378711);
		} else {
			this.model = null;
		}
		if (this.parent != null && this.parent != this) {
			this.parent.detach(933764888);
			updated |= this.parent.updateParts(gfx, key, allowLoad, 1822901444);
		}

		return updated;
	}


	/** Same as drawSimple: the sky drawn behind the 3D view (CircularList). */
	public void render(GfxContext gfx, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean clear, boolean usePerspective, int unused) {
		this.drawSimple(gfx, yawOffset, x, y, width, height, pitch, yaw, roll, color, clear, usePerspective, unused);
	}
}
