/*
 * Places, draws and hit-tests a scene object built from up to three models, each with its own id,
 * parameter and optional local transform. The four drawing overrides (getObjectAt, getObject,
 * getTile, getActor) run the same steps: look up what stands on the object's tile, move the stored
 * location by any change in height, tilt the placement to the terrain when the height is zero,
 * then draw the tertiary, secondary and primary models into slots 2, 1 and 0. Each draw records
 * animating and lastExtent, and the next draw's terrain sampling reads lastExtent, so the sample
 * square always reflects the previous call's model sizes. The five hit tests combine the context
 * geometry with the object's transform and the static scratchMatrix, trying the primary, secondary
 * and tertiary models in turn and stopping at the first hit.
 */
package unnamed;

public class WorldObject extends ActorBase {

	/**
	 * One matrix shared by every instance and every method here; each model reloads it (identity
	 * or its own transform) before combining it with the placement, so no value carries over
	 * between models or calls.
	 */
	static Matrix scratchMatrix = new Matrix();

	/**
	 * Per-model parameters passed to getModelWithSeed with the matching id; every read uses the
	 * same multiplier per field (secondary 1539634757, tertiary -525130463, primary 1076403427).
	 */
	public int secondaryModelParam;
	public int tertiaryModelParam;
	public int primaryModelParam;

	/**
	 * Optional local transforms combined ahead of the placement matrix; null makes that model use
	 * identity.
	 */
	public Matrix primaryTransform;
	public Matrix tertiaryTransform;
	public Matrix secondaryTransform;

	/**
	 * Definition ids looked up in TileGrid.sharedSprite. The primary id is looked up with no
	 * check; the other two are skipped whenever their read value equals -1.
	 */
	public int primaryModelId;
	public int tertiaryModelId;
	public int secondaryModelId;

	/**
	 * Set by the last draw to whether any drawn model reported an animation; isTransparent and
	 * isBlocked return it, so it is false until the first draw.
	 */
	boolean animating;
	/**
	 * Random seeds from initRandomOffsets or resetRandomOffsets, passed to getModelWithSeed only
	 * when drawing; the hit tests pass zeros instead.
	 */
	int shakeY;
	int shakeX;
	int shakeZ;
	int shakeCount;
	/**
	 * Largest getExtent among the models drawn by the last call; the next draw doubles it to size
	 * the terrain sample square.
	 */
	int lastExtent;
	/**
	 * Height shift last applied to the location by a draw; a value of zero is the only case in
	 * which terrain tilt and ground snapping are applied.
	 */
	public int groundOffset;

	/**
	 * Returns groundOffset minus getBg, and getBg is fixed at -10, so the result is the stored
	 * offset plus 10; e.g. an offset of -30 gives -20.
	 */
	@Override
	public int getInverseBg(int plane) {
		try {
			return groundOffset * -664426733 - getBg((byte) -121);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aod.be(" + ')');
		}
	}

	/**
	 * canFall, canMoveTo, canReach, canStand and isFree share this body. Models are fetched with
	 * parameter 131072 and zero seeds, unlike drawing, and a null model is skipped rather than
	 * failing the test.
	 */
	@Override
	boolean canFall(GfxContext context, int mouseX, int mouseY) {
		// No setIdentity here, so whatever the geometry matrix holds on entry is kept and combined
		// with the object's transform and the 10-unit lift.
		Matrix matrix = context.getGeometry();
		matrix.multiply(getTransform());
		matrix.translate(0.0F, -10.0F, 0.0F);

		// The primary definition is dereferenced without a -1 or null check, so one must exist for
		// primaryModelId; only a null model skips the test.
		Model p = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -1429246431)
			.getModelWithSeed(context, 131072, primaryModelParam * 1076403427, null, null, 0, 0, 0, 0, -420461882);
		if (null != p) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			// scratchMatrix now holds this model's own transform combined with the shared
			// placement, rebuilt fresh for each model.
			scratchMatrix.multiplyBy(matrix);

			// The first model hit returns at once, so later models are not even loaded.
			if (p.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
				return true;
			}
		}

		// A read value of -1 skips the lookup for this model entirely.
		if (-1 != 1587466123 * secondaryModelId) {
			Model s = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -724065626)
				.getModelWithSeed(context, 131072, 1539634757 * secondaryModelParam, null, null, 0, 0, 0, 0, -420461882);
			if (null != s) {
				if (null == secondaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				if (s.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		if (-1 != tertiaryModelId * 1170115329) {
			Model t = TileGrid.sharedSprite.getDefinition(tertiaryModelId * 1170115329, -494944194)
				.getModelWithSeed(context, 131072, tertiaryModelParam * -525130463, null, null, 0, 0, 0, 0, -420461882);
			if (t != null) {
				if (tertiaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}

				scratchMatrix.multiplyBy(matrix);
				if (t.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Always null, as are getRenderable and getSprite; drawing goes through the Sprite-returning
	 * overrides.
	 */
	@Override
	public Model2 buildModel(GfxContext context, int plane) {
		return null;
	}

	/**
	 * Reports the animating flag left by the most recent draw.
	 */
	@Override
	boolean isTransparent(byte dummy) {
		return animating;
	}

	/**
	 * Fixed -10; the getInverseBg, getReverseBg and getAltBg methods subtract it from
	 * groundOffset.
	 */
	@Override
	public int getBg(byte dummy) {
		return -10;
	}

	/**
	 * Draws the object and returns the sprite from LocType.createSprite. Besides drawing, it may
	 * move the stored location and rewrite groundOffset, and it always overwrites animating,
	 * lastExtent and the context geometry matrix.
	 */
	@Override
	Sprite getObjectAt(GfxContext gfx, short params) {
		try {
			// Works on a copy of the transform's coordinate, so a change to y reaches the object
			// only through setLocation below.
			Coordinate position = Coordinate.copy(getTransform().state);

			// Shifting by 9 turns world units into tile indices at 512 units per tile; e.g. position.x
			// 1300 gives tile 2.
			ObjectNode2 objectNode = ShadedDrawHelper.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) 21);
			MultiModelEntity entity = ShadedDrawHelper.findEntity(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) -78);
			// height ends as the smaller of the tile node's getBg (0 when there is no active node)
			// and the entity's -sizeClass. E.g. node -20 with sizeClass 30 gives -30; no node with
			// sizeClass -3 keeps 0.
			int height = 0;
			if (
				null != objectNode && objectNode.payload.active) {
				height = objectNode.payload.getBg((byte) -121);
			}

			if (
				null != entity && entity.sizeClass > -height) {
				height = -entity.sizeClass;
			}

			// Moves the object only by the change in height, so a repeat call with the same height
			// leaves position.y alone. E.g. an old offset of -40 and a new one of -60 shift position.y by -20.
			if (
				groundOffset * -664426733 != height) {
				position.y += (height - -664426733 * groundOffset);
				setLocation(position);
				// Stores the new height so a repeat call with the same surroundings finds no
				// change and leaves the location alone.
				groundOffset = -605930725 * height;
			}

			// The context geometry is reset and rebuilt as the placement matrix, and still holds
			// it after return.
			Matrix matrix = gfx.getGeometry();
			matrix.setIdentity();
			if (
				0 == (groundOffset * -664426733)) {
				int a = 0;
				int b = 0;
				int c = 0;
				// Tilt the object to follow the terrain slope under it.
				SampledGrid grid = ShadedDrawHelper.grids[subLevel];
				// The corners sit at plus and minus lastExtent around the position; e.g.
				// lastExtent 100 gives extentX 200 and samples at x and z offsets of -100 and
				// +100. With lastExtent 0 all four samples coincide and both rotations are skipped
				// by the zero checks.
				int extentX = lastExtent * -65220427 << 1;
				int extentZ = extentX;
				int x1 = -extentX / 2;
				int z1 = -extentZ / 2;
				int h1 = grid.sampleInterpolated(x1 + (int) position.x, z1 + (int) position.z, -363381347);
				int x2 = extentX / 2;
				int z2 = -extentZ / 2;
				int h2 = grid.sampleInterpolated(x2 + (int) position.x, z2 + (int) position.z, -896223573);
				int x3 = -extentX / 2;
				int z3 = extentZ / 2;
				int h3 = grid.sampleInterpolated(x3 + (int) position.x, z3 + (int) position.z, 1910362666);
				int x4 = extentX / 2;
				int z4 = extentZ / 2;
				int h4 = grid.sampleInterpolated(x4 + (int) position.x, z4 + (int) position.z, -1138068489);
				// h1 to h4 are the corners (-x,-z), (+x,-z), (-x,+z), (+x,+z). dz and dx take the
				// lower corner on the -z and +z edges, minA and minB the lower corner on the +x
				// and -x edges. E.g. h1=10, h2=20, h3=30, h4=40 give dz 10, dx 30, minA 20, minB
				// 10.
				int dz = h1 < h2 ? h1 : h2;
				int dx = h3 < h4 ? h3 : h4;
				int minA = h2 < h4 ? h2 : h4;
				int minB = h1 < h3 ? h1 : h3;

				if (0 != extentZ) {
					// The atan2 result is scaled, truncated and masked into 0..16383 for
					// TrigTable; a negative angle wraps high, e.g. -5 & 0x3fff is 16379. Slopes
					// small enough to truncate to 0 skip the rotate call. The example heights give
					// atan2(-20, 200), which is negative and wraps.
					int rotZ = (int) ((Math.atan2(dz - dx, extentZ) * 2607.5945876176133)) & 0x3fff;
					if (rotZ != 0) {
						matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(rotZ));
					}
				}

				if (0 != extentX) {
					// Same for the x-edge difference, rotating about z with the sign flipped; the
					// example heights give atan2(10 - 20, 200).
					int rotX = (int) ((Math.atan2(minB - minA, extentX) * 2607.5945876176133)) & 0x3fff;
					if (rotX != 0) {
						matrix.rotate(0.0F, 0.0F, 1.0F, TrigTable.angleToRadiansExact(-rotX));
					}
				}

				// Keeps the lower of the two diagonal sums; the example heights give 50 and 50, so
				// y1 is 50 and the halved ground height is 25.
				int y1 = h4 + h1;
				if (h2 + h3 < y1) {
					y1 = h2 + h3;
				}

				// Offset relative to the current position.y, so the model sits on the averaged ground
				// instead of its stored height.
				c = (y1 >> 1) - (int) position.y;
				if (0 != c) {
					matrix.translate(0.0F, c, 0.0F);
				}

			}

			// position is released after its last read; the world translation below reads
			// getTransform().state directly.
			position.release();
			Coordinate coord = getTransform().state;
			// World placement goes on last, with the same 10-unit lift the hit tests use.
			matrix.translate(coord.x, coord.y - 10, coord.z);
			Sprite sprite = LocType.createSprite(true, (byte) -7);

			// Reset so both fields describe only this call's models. Tertiary is drawn first and
			// assigns lastExtent outright; the later two only raise it, so it ends as the largest
			// extent among the models drawn.
			animating = false;
			lastExtent = 0;
			Model model = null;
			TextDefinition definition = null;
			if (-1 != 1170115329 * tertiaryModelId) {
				definition = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -686551830);
				// Drawing uses parameter 526336 and the stored shake seeds, unlike the hit tests.
				model = definition.getModelWithSeed(gfx, 526336, -525130463 * tertiaryModelParam, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
				if (model != null) {
					if (null == tertiaryTransform) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(tertiaryTransform);
					}
					scratchMatrix.multiplyBy(matrix);
					// Each model draws into its own slot: tertiary 2, secondary 1, primary 0.
					model.render(scratchMatrix, slots[2], 0);
					animating |= model.hasAnimation();
					lastExtent = -215900771 * model.getExtent();
				}
			}

			if (-1 != 1587466123 * secondaryModelId) {
				definition = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1538249416);
				model = definition.getModelWithSeed(gfx, 526336, secondaryModelParam * 1539634757, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
				if (model != null) {
					if (secondaryTransform == null) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(secondaryTransform);
					}
					scratchMatrix.multiplyBy(matrix);
					model.render(scratchMatrix, slots[1], 0);
					animating |= model.hasAnimation();
					if (model.getExtent() > -65220427 * lastExtent) {
						lastExtent = -215900771 * model.getExtent();
					}
				}
			}

			// The primary model is always looked up and drawn last, with no -1 check.
			definition = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -664110780);
			model = definition.getModelWithSeed(gfx, 526336, primaryModelParam * 1076403427, null, null, shakeX * 531047761, -1372387243 * shakeY, -942614611 * shakeZ, -711211709 * shakeCount, -420461882);
			if (null != model) {
				if (null == primaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(primaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[0], 0);
				animating |= model.hasAnimation();
				if (model.getExtent() > -65220427 * lastExtent) {
					lastExtent = -215900771 * model.getExtent();
				}
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aod.fy(" + ')');
		}
	}

	@Override
	public Model2 getRenderable(GfxContext gfx) {
		return null;
	}

	/**
	 * Always false.
	 */
	@Override
	boolean isSelectable() {
		return false;
	}

	/**
	 * Same flag as isTransparent.
	 */
	@Override
	boolean isBlocked() {
		return animating;
	}

	@Override
	void applyHeight(GfxContext context, int plane) {
	}

	/**
	 * Fixed -10, the same as getBg.
	 */
	@Override
	public int getHeight() {
		return -10;
	}

	/**
	 * Always false for any plane.
	 */
	@Override
	boolean isOccupied(int plane) {
		return false;
	}

	/**
	 * A primary definition must exist; with only the primary present the result is its variant.
	 * E.g. variants 2, 5 and 3 give 5, and a tie keeps the earlier value.
	 */
	@Override
	int getIndex(int plane) {
		try {
			// Highest mapIconVariant among the models present. getOffsetY and getOffsetX compute
			// the same value.
			int index = TileGrid.sharedSprite.getDefinition(1334590769 * primaryModelId, -1817119149).mapIconVariant * -994838327;
			if (-1 != 1587466123 * secondaryModelId) {
				TextDefinition d = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1700004777);
				if (d.mapIconVariant * -994838327 > index) {
					index = -994838327 * d.mapIconVariant;
				}
			}
			if (-1 != 1170115329 * tertiaryModelId) {
				TextDefinition d = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -517297433);
				if (d.mapIconVariant * -994838327 > index) {
					index = -994838327 * d.mapIconVariant;
				}
			}
			return index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aod.fo(" + ')');
		}
	}

	/**
	 * Same hit test as canFall; the five hit tests must be changed together to stay consistent.
	 */
	@Override
	boolean canMoveTo(GfxContext context, int mouseX, int mouseY) {
		Matrix matrix = context.getGeometry();
		matrix.multiply(getTransform());
		matrix.translate(0.0F, -10.0F, 0.0F);

		Model m = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -768153125)
			.getModelWithSeed(context, 131072, primaryModelParam * 1076403427, null, null, 0, 0, 0, 0, -420461882);
		if (null != m) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiplyBy(matrix);

			if (m.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
				return true;
			}
		}

		if (-1 != 1587466123 * secondaryModelId) {
			m = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -773520722)
				.getModelWithSeed(context, 131072, 1539634757 * secondaryModelParam, null, null, 0, 0, 0, 0, -420461882);
			if (null != m) {
				if (null == secondaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}

				scratchMatrix.multiplyBy(matrix);
				if (m.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}


		if (-1 != tertiaryModelId * 1170115329) {
			m = TileGrid.sharedSprite.getDefinition(tertiaryModelId * 1170115329, -1790836542)
				.getModelWithSeed(context, 131072, tertiaryModelParam * -525130463, null, null, 0, 0, 0, 0, -420461882);
			if (m != null) {
				if (tertiaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}

				scratchMatrix.multiplyBy(matrix);
				if (m.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same value as getInverseBg, without the exception wrapping.
	 */
	@Override
	public int getReverseBg() {
		return groundOffset * -664426733 - getBg((byte) -121);
	}

	/**
	 * Same steps as getObjectAt without the exception wrapping; only the byte arguments to
	 * findEntity and createSprite differ.
	 */
	@Override
	Sprite getObject(GfxContext context) {
		Coordinate position = Coordinate.copy(getTransform().state);

		ObjectNode2 objectNode = ShadedDrawHelper.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) 21);
		MultiModelEntity entity = ShadedDrawHelper.findEntity(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) -120);
		int height = 0;
		if (
			null != objectNode && objectNode.payload.active) {
			height = objectNode.payload.getBg((byte) -121);
		}

		if (
			null != entity && entity.sizeClass > -height) {
			height = -entity.sizeClass;
		}

		if (
			groundOffset * -664426733 != height) {
			position.y += (height - -664426733 * groundOffset);
			setLocation(position);
			groundOffset = -605930725 * height;
		}

		Matrix matrix = context.getGeometry();
		matrix.setIdentity();
		// Terrain tilt and ground snapping run only when the stored height is 0; a raised object
		// keeps an upright matrix plus the world translation.
		if (
			0 == (groundOffset * -664426733)) {
			int a = 0;
			int b = 0;
			int c = 0;
			// Tilt the object to follow the terrain slope under it.
			SampledGrid grid = ShadedDrawHelper.grids[subLevel];
			int extentX = lastExtent * -65220427 << 1;
			int extentZ = extentX;
			int x1 = -extentX / 2;
			int z1 = -extentZ / 2;
			int h1 = grid.sampleInterpolated(x1 + (int) position.x, z1 + (int) position.z, -185177758);
			int x2 = extentX / 2;
			int z2 = -extentZ / 2;
			int h2 = grid.sampleInterpolated(x2 + (int) position.x, z2 + (int) position.z, -100347707);
			int x3 = -extentX / 2;
			int z3 = extentZ / 2;
			int h3 = grid.sampleInterpolated(x3 + (int) position.x, z3 + (int) position.z, 1631674988);
			int x4 = extentX / 2;
			int z4 = extentZ / 2;
			int h4 = grid.sampleInterpolated(x4 + (int) position.x, z4 + (int) position.z, -1607439118);
			int dz = h1 < h2 ? h1 : h2;
			int dx = h3 < h4 ? h3 : h4;
			int minA = h2 < h4 ? h2 : h4;
			int minB = h1 < h3 ? h1 : h3;

			if (0 != extentZ) {
				int rotZ = (int) ((Math.atan2(dz - dx, extentZ) * 2607.5945876176133)) & 0x3fff;
				if (rotZ != 0) {
					matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(rotZ));
				}
			}

			if (0 != extentX) {
				int rotX = (int) ((Math.atan2(minB - minA, extentX) * 2607.5945876176133)) & 0x3fff;
				if (rotX != 0) {
					matrix.rotate(0.0F, 0.0F, 1.0F, TrigTable.angleToRadiansExact(-rotX));
				}
			}

			int y1 = h4 + h1;
			if (h2 + h3 < y1) {
				y1 = h2 + h3;
			}

			// c is negative when the sampled ground lies below the stored y, lowering the model by
			// that amount.
			c = (y1 >> 1) - (int) position.y;
			if (0 != c) {
				matrix.translate(0.0F, c, 0.0F);
			}

		}

		position.release();
		Coordinate coord = getTransform().state;
		matrix.translate(coord.x, coord.y - 10, coord.z);
		Sprite sprite = LocType.createSprite(true, (byte) -27);

		animating = false;
		// The lastExtent set in this call sizes the sample square on the next call, not this one.
		lastExtent = 0;
		Model model = null;
		TextDefinition definition = null;
		if (-1 != 1170115329 * tertiaryModelId) {
			definition = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -1566896925);
			model = definition.getModelWithSeed(context, 526336, -525130463 * tertiaryModelParam, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
			if (model != null) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[2], 0);
				animating |= model.hasAnimation();
				lastExtent = -215900771 * model.getExtent();
			}
		}

		if (-1 != 1587466123 * secondaryModelId) {
			definition = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1297002705);
			model = definition.getModelWithSeed(context, 526336, secondaryModelParam * 1539634757, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
			if (model != null) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[1], 0);
				animating |= model.hasAnimation();
				if (model.getExtent() > -65220427 * lastExtent) {
					lastExtent = -215900771 * model.getExtent();
				}
			}
		}

		definition = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -693014432);
		model = definition.getModelWithSeed(context, 526336, primaryModelParam * 1076403427, null, null, shakeX * 531047761, -1372387243 * shakeY, -942614611 * shakeZ, -711211709 * shakeCount, -420461882);
		if (null != model) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiplyBy(matrix);
			model.render(scratchMatrix, slots[0], 0);
			animating |= model.hasAnimation();
			if (model.getExtent() > -65220427 * lastExtent) {
				lastExtent = -215900771 * model.getExtent();
			}
		}

		return sprite;
	}

	/**
	 * Same steps as getObjectAt; only the byte arguments differ.
	 */
	@Override
	Sprite getTile(GfxContext context) {
		Coordinate position = Coordinate.copy(getTransform().state);

		ObjectNode2 objectNode = ShadedDrawHelper.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) 21);
		MultiModelEntity entity = ShadedDrawHelper.findEntity(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) -75);
		int height = 0;
		if (
			null != objectNode && objectNode.payload.active) {
			height = objectNode.payload.getBg((byte) -121);
		}

		if (
			null != entity && entity.sizeClass > -height) {
			height = -entity.sizeClass;
		}

		if (
			groundOffset * -664426733 != height) {
			position.y += (height - -664426733 * groundOffset);
			setLocation(position);
			groundOffset = -605930725 * height;
		}

		Matrix matrix = context.getGeometry();
		// setIdentity discards whatever an earlier pass left in the context geometry.
		matrix.setIdentity();
		if (
			0 == (groundOffset * -664426733)) {
			int a = 0;
			int b = 0;
			int c = 0;
			// Tilt the object to follow the terrain slope under it.
			SampledGrid grid = ShadedDrawHelper.grids[subLevel];
			int extentX = lastExtent * -65220427 << 1;
			int extentZ = extentX;
			int x1 = -extentX / 2;
			int z1 = -extentZ / 2;
			int h1 = grid.sampleInterpolated(x1 + (int) position.x, z1 + (int) position.z, 1164506159);
			int x2 = extentX / 2;
			int z2 = -extentZ / 2;
			int h2 = grid.sampleInterpolated(x2 + (int) position.x, z2 + (int) position.z, 84985569);
			int x3 = -extentX / 2;
			int z3 = extentZ / 2;
			int h3 = grid.sampleInterpolated(x3 + (int) position.x, z3 + (int) position.z, 2018102303);
			int x4 = extentX / 2;
			int z4 = extentZ / 2;
			int h4 = grid.sampleInterpolated(x4 + (int) position.x, z4 + (int) position.z, -1388478775);
			int dz = h1 < h2 ? h1 : h2;
			int dx = h3 < h4 ? h3 : h4;
			int minA = h2 < h4 ? h2 : h4;
			int minB = h1 < h3 ? h1 : h3;

			if (0 != extentZ) {
				int rotZ = (int) ((Math.atan2(dz - dx, extentZ) * 2607.5945876176133)) & 0x3fff;
				if (rotZ != 0) {
					matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(rotZ));
				}
			}

			if (0 != extentX) {
				int rotX = (int) ((Math.atan2(minB - minA, extentX) * 2607.5945876176133)) & 0x3fff;
				if (rotX != 0) {
					matrix.rotate(0.0F, 0.0F, 1.0F, TrigTable.angleToRadiansExact(-rotX));
				}
			}

			int y1 = h4 + h1;
			if (h2 + h3 < y1) {
				y1 = h2 + h3;
			}

			c = (y1 >> 1) - (int) position.y;
			if (0 != c) {
				matrix.translate(0.0F, c, 0.0F);
			}

		}

		position.release();
		Coordinate coord = getTransform().state;
		matrix.translate(coord.x, coord.y - 10, coord.z);
		Sprite sprite = LocType.createSprite(true, (byte) -126);

		animating = false;
		lastExtent = 0;
		Model model = null;
		TextDefinition definition = null;
		if (-1 != 1170115329 * tertiaryModelId) {
			definition = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -889888710);
			model = definition.getModelWithSeed(context, 526336, -525130463 * tertiaryModelParam, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
			if (model != null) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[2], 0);
				animating |= model.hasAnimation();
				// Assigned without comparison because tertiary is the first model drawn after the
				// reset.
				lastExtent = -215900771 * model.getExtent();
			}
		}

		if (-1 != 1587466123 * secondaryModelId) {
			definition = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -701322132);
			model = definition.getModelWithSeed(context, 526336, secondaryModelParam * 1539634757, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
			if (model != null) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[1], 0);
				animating |= model.hasAnimation();
				if (model.getExtent() > -65220427 * lastExtent) {
					lastExtent = -215900771 * model.getExtent();
				}
			}
		}

		definition = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -1730696969);
		model = definition.getModelWithSeed(context, 526336, primaryModelParam * 1076403427, null, null, shakeX * 531047761, -1372387243 * shakeY, -942614611 * shakeZ, -711211709 * shakeCount, -420461882);
		if (null != model) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiplyBy(matrix);
			model.render(scratchMatrix, slots[0], 0);
			animating |= model.hasAnimation();
			if (model.getExtent() > -65220427 * lastExtent) {
				lastExtent = -215900771 * model.getExtent();
			}
		}


		return sprite;
	}

	/**
	 * Same steps as getObjectAt; only the byte arguments differ.
	 */
	@Override
	Sprite getActor(GfxContext context) {
		Coordinate position = Coordinate.copy(getTransform().state);

		ObjectNode2 objectNode = ShadedDrawHelper.findNode(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) 21);
		MultiModelEntity entity = ShadedDrawHelper.findEntity(this.plane, (int) position.x >> 9, (int) position.z >> 9, (byte) -83);
		int height = 0;
		if (
			null != objectNode && objectNode.payload.active) {
			height = objectNode.payload.getBg((byte) -121);
		}

		if (
			null != entity && entity.sizeClass > -height) {
			height = -entity.sizeClass;
		}

		if (
			groundOffset * -664426733 != height) {
			position.y += (height - -664426733 * groundOffset);
			setLocation(position);
			groundOffset = -605930725 * height;
		}

		Matrix matrix = context.getGeometry();
		matrix.setIdentity();
		if (
			0 == (groundOffset * -664426733)) {
			int a = 0;
			int b = 0;
			int c = 0;
			// Tilt the object to follow the terrain slope under it.
			SampledGrid grid = ShadedDrawHelper.grids[subLevel];
			// Uses lastExtent from the previous draw, whichever of the four drawing methods made
			// it.
			int extentX = lastExtent * -65220427 << 1;
			int extentZ = extentX;
			int x1 = -extentX / 2;
			int z1 = -extentZ / 2;
			int h1 = grid.sampleInterpolated(x1 + (int) position.x, z1 + (int) position.z, 1096075786);
			int x2 = extentX / 2;
			int z2 = -extentZ / 2;
			int h2 = grid.sampleInterpolated(x2 + (int) position.x, z2 + (int) position.z, 1525579526);
			int x3 = -extentX / 2;
			int z3 = extentZ / 2;
			int h3 = grid.sampleInterpolated(x3 + (int) position.x, z3 + (int) position.z, 1132374253);
			int x4 = extentX / 2;
			int z4 = extentZ / 2;
			int h4 = grid.sampleInterpolated(x4 + (int) position.x, z4 + (int) position.z, 1423989099);
			int dz = h1 < h2 ? h1 : h2;
			int dx = h3 < h4 ? h3 : h4;
			int minA = h2 < h4 ? h2 : h4;
			int minB = h1 < h3 ? h1 : h3;

			if (0 != extentZ) {
				int rotZ = (int) ((Math.atan2(dz - dx, extentZ) * 2607.5945876176133)) & 0x3fff;
				if (rotZ != 0) {
					matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(rotZ));
				}
			}

			if (0 != extentX) {
				int rotX = (int) ((Math.atan2(minB - minA, extentX) * 2607.5945876176133)) & 0x3fff;
				if (rotX != 0) {
					matrix.rotate(0.0F, 0.0F, 1.0F, TrigTable.angleToRadiansExact(-rotX));
				}
			}

			int y1 = h4 + h1;
			if (h2 + h3 < y1) {
				y1 = h2 + h3;
			}

			c = (y1 >> 1) - (int) position.y;
			if (0 != c) {
				matrix.translate(0.0F, c, 0.0F);
			}

		}

		position.release();
		Coordinate coord = getTransform().state;
		matrix.translate(coord.x, coord.y - 10, coord.z);
		Sprite sprite = LocType.createSprite(true, (byte) -32);

		animating = false;
		lastExtent = 0;
		Model model = null;
		TextDefinition definition = null;
		if (-1 != 1170115329 * tertiaryModelId) {
			definition = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -1663202504);
			model = definition.getModelWithSeed(context, 526336, -525130463 * tertiaryModelParam, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
			if (model != null) {
				if (null == tertiaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[2], 0);
				animating |= model.hasAnimation();
				lastExtent = -215900771 * model.getExtent();
			}
		}

		if (-1 != 1587466123 * secondaryModelId) {
			definition = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1570650250);
			model = definition.getModelWithSeed(context, 526336, secondaryModelParam * 1539634757, null, null, shakeX * 531047761, -1372387243 * shakeY, shakeZ * -942614611, -711211709 * shakeCount, -420461882);
			if (model != null) {
				if (secondaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				model.render(scratchMatrix, slots[1], 0);
				animating |= model.hasAnimation();
				if (model.getExtent() > -65220427 * lastExtent) {
					lastExtent = -215900771 * model.getExtent();
				}
			}
		}

		definition = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -1978882372);
		model = definition.getModelWithSeed(context, 526336, primaryModelParam * 1076403427, null, null, shakeX * 531047761, -1372387243 * shakeY, -942614611 * shakeZ, -711211709 * shakeCount, -420461882);
		if (null != model) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiplyBy(matrix);
			model.render(scratchMatrix, slots[0], 0);
			animating |= model.hasAnimation();
			if (model.getExtent() > -65220427 * lastExtent) {
				lastExtent = -215900771 * model.getExtent();
			}
		}

		return sprite;
	}

	/**
	 * Builds a new matrix from a random yaw in [0, 2π), a shift along x of (0.5 + 0.5r)·256 − 128,
	 * which lies in [0, 128), and a second random yaw. E.g. r = 0.5 gives (0.75·256) − 128 = 64.
	 * randomRotationA and randomRotationB have the same body.
	 */
	public static Matrix randomRotation() {
		Matrix matrix = new Matrix();
		matrix.setAxisAngle(0.0F, 1.0F, 0.0F, (float) ((Math.random() * 3.141592653589793 * 2.0)));
		matrix.translate((float) ((0.5 + 0.5 * Math.random())) * 256.0F - 128.0F, 0.0F, 0.0F);
		matrix.rotate(0.0F, 1.0F, 0.0F, (float) ((Math.random() * 3.141592653589793 * 2.0)));
		return matrix;
	}


	@Override
	void removeFrom(GfxContext context) {
	}

	/**
	 * Draws new shake seeds: before the field multiplier, shakeX is 32..35, shakeY 3..4, shakeZ
	 * 16..18, and shakeCount 0..9 when the weather mode is 1, otherwise 0..19. Same body as
	 * initRandomOffsets without the exception wrapping.
	 */
	void resetRandomOffsets() {
		shakeX = (32 + (int) ((Math.random() * 4.0))) * 893076401;
		shakeY = (3 + (int) ((Math.random() * 2.0))) * 400667901;
		shakeZ = (16 + (int) ((Math.random() * 3.0))) * -1812028379;
		if (ObjectDefinition.options.weatherState.getMode(-1915620109) == 1) {
			shakeCount = (int) ((Math.random() * 10.0)) * -785780885;
		} else {
			shakeCount = (int) ((Math.random() * 20.0)) * -785780885;
		}
	}

	/**
	 * Same hit test as canFall.
	 */
	@Override
	boolean canReach(GfxContext context, int mouseX, int mouseY) {
		Matrix matrix = context.getGeometry();
		matrix.multiply(getTransform());
		matrix.translate(0.0F, -10.0F, 0.0F);

		Model p = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -1162435022)
			.getModelWithSeed(context, 131072, primaryModelParam * 1076403427, null, null, 0, 0, 0, 0, -420461882);
		if (null != p) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiplyBy(matrix);

			if (p.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
				return true;
			}
		}

		if (-1 != 1587466123 * secondaryModelId) {
			Model s = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -675868797)
				.getModelWithSeed(context, 131072, 1539634757 * secondaryModelParam, null, null, 0, 0, 0, 0, -420461882);
			if (null != s) {
				if (null == secondaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				if (s.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		if (-1 != tertiaryModelId * 1170115329) {
			Model t = TileGrid.sharedSprite.getDefinition(tertiaryModelId * 1170115329, -1391570880)
				.getModelWithSeed(context, 131072, tertiaryModelParam * -525130463, null, null, 0, 0, 0, 0, -420461882);
			if (t != null) {
				if (tertiaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				if (t.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same hit test as canFall.
	 */
	@Override
	boolean canStand(GfxContext context, int mouseX, int mouseY) {
		Matrix matrix = context.getGeometry();
		matrix.multiply(getTransform());
		matrix.translate(0.0F, -10.0F, 0.0F);

		Model p = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -1300348203)
			.getModelWithSeed(context, 131072, primaryModelParam * 1076403427, null, null, 0, 0, 0, 0, -420461882);
		if (null != p) {
			if (null == primaryTransform) {
				scratchMatrix.setIdentity();
			} else {
				scratchMatrix.copyFrom(primaryTransform);
			}
			scratchMatrix.multiplyBy(matrix);

			if (p.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
				return true;
			}
		}

		if (-1 != 1587466123 * secondaryModelId) {
			Model s = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1791243309)
				.getModelWithSeed(context, 131072, 1539634757 * secondaryModelParam, null, null, 0, 0, 0, 0, -420461882);
			if (null != s) {
				if (null == secondaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(secondaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				if (s.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		if (-1 != tertiaryModelId * 1170115329) {
			Model t = TileGrid.sharedSprite.getDefinition(tertiaryModelId * 1170115329, -819635945)
				.getModelWithSeed(context, 131072, tertiaryModelParam * -525130463, null, null, 0, 0, 0, 0, -420461882);
			if (t != null) {
				if (tertiaryTransform == null) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(tertiaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);
				if (t.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same hit test as canFall, with failures rethrown through ExceptionWrapper.
	 */
	@Override
	boolean isFree(GfxContext context, int mouseX, int mouseY, byte dummy) {
		try {
			Matrix matrix = context.getGeometry();
			matrix.multiply(getTransform());
			matrix.translate(0.0F, -10.0F, 0.0F);

			Model p = TileGrid.sharedSprite.getDefinition(primaryModelId * 1334590769, -781369077)
				.getModelWithSeed(context, 131072, primaryModelParam * 1076403427, null, null, 0, 0, 0, 0, -420461882);
			if (null != p) {
				if (null == primaryTransform) {
					scratchMatrix.setIdentity();
				} else {
					scratchMatrix.copyFrom(primaryTransform);
				}
				scratchMatrix.multiplyBy(matrix);

				if (p.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
					return true;
				}
			}

			if (-1 != 1587466123 * secondaryModelId) {
				Model s = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1029714326)
					.getModelWithSeed(context, 131072, 1539634757 * secondaryModelParam, null, null, 0, 0, 0, 0, -420461882);
				if (null != s) {
					if (null == secondaryTransform) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(secondaryTransform);
					}
					scratchMatrix.multiplyBy(matrix);
					if (s.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
						return true;
					}
				}
			}

			if (-1 != tertiaryModelId * 1170115329) {
				Model t = TileGrid.sharedSprite.getDefinition(tertiaryModelId * 1170115329, -2018131931)
					.getModelWithSeed(context, 131072, tertiaryModelParam * -525130463, null, null, 0, 0, 0, 0, -420461882);
				if (t != null) {
					if (tertiaryTransform == null) {
						scratchMatrix.setIdentity();
					} else {
						scratchMatrix.copyFrom(tertiaryTransform);
					}
					scratchMatrix.multiplyBy(matrix);
					if (t.hitTest(mouseX, mouseY, scratchMatrix, true, 0)) {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aod.fk(" + ')');
		}
	}

	/**
	 * Same value as getInverseBg.
	 */
	@Override
	public int getAltBg() {
		return -664426733 * groundOffset - this.getBg((byte) -121);
	}

	public static Matrix randomRotationA() {
		Matrix matrix = new Matrix();
		matrix.setAxisAngle(0.0F, 1.0F, 0.0F, (float) ((Math.random() * 3.141592653589793 * 2.0)));
		matrix.translate((float) ((0.5 + 0.5 * Math.random())) * 256.0F - 128.0F, 0.0F, 0.0F);
		matrix.rotate(0.0F, 1.0F, 0.0F, (float) ((Math.random() * 3.141592653589793 * 2.0)));
		return matrix;
	}

	@Override
	public Model2 getSprite(GfxContext gfx) {
		return null;
	}

	public static Matrix randomRotationB() {
		Matrix matrix = new Matrix();
		matrix.setAxisAngle(0.0F, 1.0F, 0.0F, (float) ((Math.random() * 3.141592653589793 * 2.0)));
		matrix.translate((float) ((0.5 + 0.5 * Math.random())) * 256.0F - 128.0F, 0.0F, 0.0F);
		matrix.rotate(0.0F, 1.0F, 0.0F, (float) ((Math.random() * 3.141592653589793 * 2.0)));
		return matrix;
	}

	/**
	 * Same maximum mapIconVariant as getIndex, without the exception wrapping.
	 */
	@Override
	int getOffsetY() {
		int index = TileGrid.sharedSprite.getDefinition(1334590769 * primaryModelId, -1268169221).mapIconVariant * -994838327;
		if (-1 != 1587466123 * secondaryModelId) {
			TextDefinition d = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -1691527597);
			if (d.mapIconVariant * -994838327 > index) {
				index = -994838327 * d.mapIconVariant;
			}
		}
		if (-1 != 1170115329 * tertiaryModelId) {
			TextDefinition d = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -907637212);
			if (d.mapIconVariant * -994838327 > index) {
				index = -994838327 * d.mapIconVariant;
			}
		}
		return index;
	}

	/**
	 * Same maximum mapIconVariant as getIndex and getOffsetY.
	 */
	@Override
	int getOffsetX() {
		int index = TileGrid.sharedSprite.getDefinition(1334590769 * primaryModelId, -1868820275).mapIconVariant * -994838327;
		if (-1 != 1587466123 * secondaryModelId) {
			TextDefinition d = TileGrid.sharedSprite.getDefinition(1587466123 * secondaryModelId, -890072908);
			if (d.mapIconVariant * -994838327 > index) {
				index = -994838327 * d.mapIconVariant;
			}
		}
		if (-1 != 1170115329 * tertiaryModelId) {
			TextDefinition d = TileGrid.sharedSprite.getDefinition(1170115329 * tertiaryModelId, -1008095526);
			if (d.mapIconVariant * -994838327 > index) {
				index = -994838327 * d.mapIconVariant;
			}
		}
		return index;
	}

	/**
	 * Called from the constructor so a new object already has shake seeds for its first draw.
	 */
	void initRandomOffsets(byte count) {
		try {
			shakeX = (32 + (int) ((Math.random() * 4.0))) * 893076401;
			shakeY = (3 + (int) ((Math.random() * 2.0))) * 400667901;
			shakeZ = (16 + (int) ((Math.random() * 3.0))) * -1812028379;
			if (
				ObjectDefinition.options.weatherState.getMode(-2082349174) == 1) {
				shakeCount = (int) ((Math.random() * 10.0)) * -785780885;
			} else {
				shakeCount = (int) ((Math.random() * 20.0)) * -785780885;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aod.m(" + ')');
		}
	}

	/** Moves the object to the given world position (512 units a tile). */
	public void setPosition(int x, int y, int z) {
		this.setLocation(new Coordinate(x, y, z));
	}

	/**
	 * Starts with no local transforms, zero ground offset and zero extent, so the first draw
	 * samples the terrain at a single point and applies no tilt.
	 */
	public WorldObject(SceneRegion region, int plane, int floor, int level, int subLevel, int typeId) {
		super(region, plane, floor, level, subLevel, typeId);
		secondaryModelId = 1508843485;
		tertiaryModelId = 1497729791;
		primaryTransform = null;
		secondaryTransform = null;
		tertiaryTransform = null;
		groundOffset = 0;
		lastExtent = 0;
		animating = false;
		// Three is passed to allocateTiles; the drawing methods write slots 0 to 2.
		allocateTiles(3, (byte) -102);
		initRandomOffsets((byte) 0);
	}
}
