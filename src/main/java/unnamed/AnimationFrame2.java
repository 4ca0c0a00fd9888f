/*
 * Holds one frame's worth of parameters: scalars, an offset, an effect model, a particle sprite
 * group and three weighted bone slots. It builds them by decoding a flag-led ByteReader record,
 * applying an EntityState2 whose unset values leave fields alone, or mixing two other frames at a
 * factor. readFields and the smaller read helpers fill separate groups of fields, so a frame built
 * from a stream holds only what those reads supplied. The copy and reset methods cover every
 * field, while the equality checks cover all but offset. Static helpers at the end work on a
 * ScriptState's int and object stacks and on a cached span table.
 */
package unnamed;

public class AnimationFrame2 {
	/**
	 * Stored multiplied by -1569156209 and read back multiplied by -2136921233, as every method
	 * here does; colour and delay follow the same rule with their own pairs, so new code should
	 * use the matching pair rather than the raw field.
	 */
	int rotation;
	/**
	 * readFields and the default resets assign a new Coordinate, with (-50, -60, -50) when none is
	 * given; applyUpdate and the copy methods only call set on the existing one.
	 */
	Coordinate offset;
	/**
	 * depth, width and height arrive in readFields as shorts divided by 256, so a stored 384
	 * becomes 1.5.
	 */
	float depth;
	float width;
	float height;
	/**
	 * Written with -1562418093 and read with -1017085989; getColour and its aliases return the
	 * read form.
	 */
	int colour;
	/**
	 * Written with 512177167 and read with 458570479; the blends truncate the mixed value to an
	 * int.
	 */
	int delay;
	/**
	 * Resolved from an id through Scene.getModelCached, with Scene.fallbackModel as the default,
	 * and compared by reference in the equality checks.
	 */
	Helpers effectType;
	/**
	 * intensity, spread and decay are filled together by the three-float read methods, in the
	 * order intensity, spread, decay; the stream constructor leaves all three at 0.
	 */
	float spread;
	float intensity;
	float decay;
	/**
	 * May be null: readFields never sets it, so a frame built from a stream keeps null here until
	 * a particle read or applyUpdate supplies one.
	 */
	SpriteGroup particle;
	/**
	 * opacity through gamma are never read from a stream or an update here; they keep these values
	 * unless copied, reset or blended.
	 */
	float opacity = 1.0F;
	float shift = 0.0F;
	float tintScale = 1.0F;
	float bias = 0.0F;
	float gamma = 1.0F;
	/**
	 * Three bone slots paired by index with weights; -1 marks an empty slot, and the resets and
	 * the one-sided blend branches keep an empty slot's weight at 0.
	 */
	int[] boneIds = new int[] { -1, -1, -1 };
	float[] weights = new float[] { 0.0F, 0.0F, 0.0F };

	/**
	 * Gives every field the same defaults as resetDefaults and restoreDefaults.
	 */
	public AnimationFrame2() {
		initDefaults(104556536);
	}

	/**
	 * Only the fields readFields covers are set, so intensity, spread and decay stay 0 and
	 * particle stays null, while opacity to gamma and the bone slots keep their initializers.
	 */
	public AnimationFrame2(ByteReader reader, Scene scene) {
		readFields(reader, scene, -680464876);
	}

	/**
	 * Writes into this frame the mix of from and to at factor. Float fields use from + factor *
	 * (to - from), so width 1.0 to 2.0 at 0.25 gives 1.25. Nothing clamps factor, so values
	 * outside 0..1 extrapolate those fields.
	 */
	void interpolate(GfxContext ctx, AnimationFrame2 from, AnimationFrame2 to, float factor, byte unused) {
		// rotation and colour are not mixed linearly here but passed to SoundTone.scaleValue in
		// read form, with factor mapped onto 0..255 (0.5 becomes 127.5); the result is stored with
		// the write constant.
		this.rotation = SoundTone.scaleValue(from.rotation * -2136921233, -2136921233 * to.rotation, 255.0F * factor,
				(short) 26293) * -1569156209;
		this.width = from.width + factor * (to.width - from.width);
		this.height = from.height + factor * (to.height - from.height);
		this.depth = from.depth + factor * (to.depth - from.depth);
		this.decay = from.decay + factor * (to.decay - from.decay);
		this.intensity = from.intensity + factor * (to.intensity - from.intensity);
		this.spread = from.spread + factor * (to.spread - from.spread);
		this.colour = SoundTone.scaleValue(-1017085989 * from.colour, -1017085989 * to.colour, 255.0F * factor,
				(short) 32465) * -1562418093;
		// delay is mixed in float and cast to int, which truncates toward zero: delays 10 and 13
		// at factor 0.5 give 11.5, stored as 11.
		this.delay = ((int) (from.delay * 458570479
				+ factor * (to.delay * 458570479 - from.delay * 458570479))) * 512177167;
		// When both sides share one effectType nothing is written, so this frame keeps whatever
		// effectType it already had; only differing models go through ctx.blendVecAlt, which also
		// receives the current one.
		if (from.effectType != to.effectType) {
			this.effectType = ctx.blendVecAlt(from.effectType, to.effectType, factor, this.effectType);
		}

		// Sprite groups are not mixed. When they differ, this frame takes from's group if it has
		// one and otherwise to's, then calls updateAlpha with factor mapped onto 0..255 and a
		// second argument of 0 for to's group or 255 for from's. Equal groups, both null included,
		// leave this frame's particle untouched.
		if (from.particle != to.particle) {
			if (from.particle == null) {
				this.particle = to.particle;
				if (null != this.particle) {
					this.particle.updateAlpha((int) (factor * 255.0F), 0, -2109348714);
				}
			} else {
				this.particle = from.particle;
				if (this.particle != null) {
					this.particle.updateAlpha((int) (255.0F * factor), 255, -2092348690);
				}
			}
		}

		this.opacity = from.opacity + factor * (to.opacity - from.opacity);
		this.shift = from.shift + factor * (to.shift - from.shift);
		this.tintScale = from.tintScale + factor * (to.tintScale - from.tintScale);
		this.bias = from.bias + factor * (to.bias - from.bias);
		this.gamma = from.gamma + factor * (to.gamma - from.gamma);
		// The weight totals pick the branch: a mixed total of exactly 0 clears all slots, as when
		// both frames are empty, or from is empty and factor is 0.
		float fromSum = from.weights[0] + from.weights[1] + from.weights[2];
		float toSum = to.weights[0] + to.weights[1] + to.weights[2];
		float interpolatedSum = fromSum + factor * (toSum - fromSum);
		if (0.0F == interpolatedSum) {
			this.boneIds[0] = this.boneIds[1] = this.boneIds[2] = -1;
			this.weights[0] = this.weights[1] = this.weights[2] = 0.0F;
		} else if (from.boneIds[0] == -1 && -1 == from.boneIds[1] && from.boneIds[2] == -1) {
			int index;
			for (index = 0; index < 3; ++index) {
				this.boneIds[index] = to.boneIds[index];
				if (this.boneIds[index] == -1) {
					this.weights[index] = 0.0F;
				} else {
					this.weights[index] = to.weights[index] * factor;
				}
			}
		} else if (-1 == to.boneIds[0] && -1 == to.boneIds[1] && -1 == to.boneIds[2]) {
			int index;
			for (index = 0; index < 3; ++index) {
				this.boneIds[index] = from.boneIds[index];
				if (-1 == this.boneIds[index]) {
					this.weights[index] = 0.0F;
				} else {
					this.weights[index] = (1.0F - factor) * from.weights[index];
				}
			}
		} else {
			// merge the bones of both frames; with more than three, keep the first three after sorting
			// and rescale them to the full weight total
			float fromFactor = 1.0F - factor;
			// count is the number of filled merged entries; three from each side at most keeps it
			// within 6, the size of both merged arrays.
			int count = 0;
			int[] mergedIds = new int[] { -1, -1, -1, -1, -1, -1 };
			float[] mergedWeights = new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };

			int index;
			// Here only ids above -1 count as bones, while the earlier branches test for exactly
			// -1.
			for (int index2 = 0; index2 < 3; ++index2) {
				if (from.boneIds[index2] > -1) {
					mergedIds[count] = from.boneIds[index2];
					mergedWeights[count++] = from.weights[index2] * fromFactor;
				}
			}

			// existingCount fixes how many entries came from from, so each bone of to is matched
			// only against from's bones, not against bones already appended from to.
			int existingCount = count;

			// Example at factor 0.5: from bones 1 and 2 at 0.6 and 0.4 and to bones 2 and 3 at 0.5
			// each give bone 1 at 0.3, bone 2 at 0.2 + 0.25 = 0.45 and bone 3 appended at 0.25.
			// count is 3, so no rescale follows.
			for (index = 0; index < 3; ++index) {
				if (to.boneIds[index] > -1) {
					float weightDelta = to.weights[index] * factor;

					// A matching bone adds its weight to that entry and stops the scan; if the
					// scan reaches the last of from's entries with no match, the bone is appended
					// at count.
					for (int sameIndex = 0; sameIndex < existingCount; ++sameIndex) {
						if (mergedIds[sameIndex] == to.boneIds[index]) {
							mergedWeights[sameIndex] += weightDelta;
							break;
						}

						if (existingCount - 1 == sameIndex) {
							mergedIds[count] = to.boneIds[index];
							mergedWeights[count++] = weightDelta;
						}
					}
				}
			}

			float limit;
			// Trimming is needed only beyond three entries, since the result has three slots; with
			// three or fewer the merged entries are used unchanged.
			if (count > 3) {
				float preNormalizeSum = 0.0F;
				float postNormalizeSum = 0.0F;

				for (int index3 = 0; index3 < count; ++index3) {
					preNormalizeSum += mergedWeights[index3];
				}

				// The sort covers indices 0 to count - 1 only, so the -1 and 0 fillers past count
				// stay in place.
				FriendPrinter.sortDescendingWithIndex(mergedWeights, mergedIds, 0, count - 1, 1586681787);

				for (int index3 = 0; index3 < 3; ++index3) {
					postNormalizeSum += mergedWeights[index3];
				}

				// limit restores the full total: if the merged weights add to 1.0 and the first
				// three add to 0.8, limit is 1.25 and those three then add to 1.0.
				limit = preNormalizeSum / postNormalizeSum;

				for (int index3 = 0; index3 < 3; ++index3) {
					mergedWeights[index3] *= limit;
				}
			}

			// When count is below 3 the extra slots receive the -1 and 0 fillers, so they come out
			// empty with weight 0.
			for (index = 0; index < 3; ++index) {
				this.boneIds[index] = mergedIds[index];
				this.weights[index] = mergedWeights[index];
			}
		}

	}

	/**
	 * Sets every field, with a new offset Coordinate, to the same values as resetDefaults,
	 * restoreDefaults and the absent-field defaults in readFields.
	 */
	void initDefaults(int unused) {
		this.rotation = -326669199;
		this.offset = Coordinate.create(-50.0F, -60.0F, -50.0F);
		this.depth = 1.1523438F;
		this.width = 0.69921875F;
		this.height = 1.2F;
		this.colour = -827320712;
		this.delay = 0;
		this.effectType = Scene.fallbackModel;
		this.intensity = 1.0F;
		this.spread = 0.25F;
		this.decay = 1.0F;
		this.particle = Scene.sceneryObject;
		this.opacity = 1.0F;
		this.shift = 0.0F;
		this.tintScale = 1.0F;
		this.bias = 0.0F;
		this.gamma = 1.0F;
		this.boneIds[0] = this.boneIds[1] = this.boneIds[2] = -1;
		this.weights[0] = this.weights[1] = this.weights[2] = 0.0F;
	}

	/**
	 * Consumes three checked floats in the fixed order intensity, spread, decay, so the reader
	 * must sit at such a triple.
	 */
	public void readIntensities(ByteReader reader, int unused) {
		this.intensity = reader.readFloatChecked((byte) 1);
		this.spread = reader.readFloatChecked((byte) 1);
		this.decay = reader.readFloatChecked((byte) 1);
	}

	/**
	 * Reads a short id, three unsigned bytes and a short, in that order, then resolves the group
	 * through scene.getObjectCached. The last short, multiplied by 1935229985, is written to the
	 * static SpriteRequest.parameter before the lookup, so that shared value holds the most recent
	 * particle read.
	 */
	public void readParticle(ByteReader reader, Scene scene, int flags) {
		int particleId = reader.readShort(-1837831873);
		int particleFileId = reader.readUnsignedByte((byte) 4);
		int particleGroupId = reader.readUnsignedByte((byte) 111);
		int particleIndex = reader.readUnsignedByte((byte) 15);
		int durationTicks = reader.readShort(-1665305229);
		SpriteRequest.parameter = 1935229985 * durationTicks;
		SpriteGroup spriteGroup = scene.getObjectCached(particleId, particleFileId, particleGroupId, particleIndex,
				(byte) 71);
		this.particle = spriteGroup;
	}

	/**
	 * Overrides only the values the update supplies: each getter is tested against -1 for ints,
	 * -1.0F for floats or null, and that result leaves the field as it is. Each getter is called
	 * twice, once to test and once to read.
	 */
	void applyUpdate(Scene scene, EntityState2 stateUpdate, short flags) {
		// rotation, depth, width and height are taken only when the weatherState option is 1 and
		// light detail is above 0, the same gate readFields uses; otherwise they keep their
		// values.
		if (ObjectDefinition.options.weatherState.getValue(-657377965) == 1 && Category.chatLoader.getLightDetail() > 0) {
			if (stateUpdate.getFlags(-1888406931) != -1) {
				this.rotation = stateUpdate.getFlags(-1888406931) * -1569156209;
			}

			if (stateUpdate.getStartX(1793713) != -1.0F) {
				this.depth = stateUpdate.getStartX(-1544863973);
			}

			if (stateUpdate.getEndX(-678585079) != -1.0F) {
				this.width = stateUpdate.getEndX(-678585079);
			}

			if (stateUpdate.getSpeed(-814912914) != -1.0F) {
				this.height = stateUpdate.getSpeed(-814912914);
			}
		}

		if (stateUpdate.getTarget(1504453626) != null) {
			// offset is updated through set, so this frame keeps its own Coordinate object.
			this.offset.set(stateUpdate.getTarget(1513400126));
		}

		if (stateUpdate.getMode(-1768712879) != -1) {
			this.colour = stateUpdate.getMode(-1527100517) * -1562418093;
		}

		if (stateUpdate.getCount(512232740) != -1) {
			this.delay = stateUpdate.getCount(154476056) * 512177167;
		}

		if (stateUpdate.getAlpha((byte) 68) != -1.0F) {
			this.spread = stateUpdate.getAlpha((byte) 38);
		}

		if (stateUpdate.getSpeedY((byte) -3) != -1.0F) {
			this.decay = stateUpdate.getSpeedY((byte) -10);
		}

		if (stateUpdate.getIntensity((short) -24596) != -1.0F) {
			this.intensity = stateUpdate.getIntensity((short) -1355);
		}

		// The timer value is a model id, resolved through scene.getModelCached as in readFields.
		if (stateUpdate.getTimer((byte) -34) != -1) {
			this.effectType = scene.getModelCached(stateUpdate.getTimer((byte) -51), 449720320);
		}

		// Same lookup as readParticle, with frame, frameX, group and subframe as the four keys and
		// getIndex feeding SpriteRequest.parameter before the call.
		if (stateUpdate.getFrame(70545728) != -1) {
			int envId = stateUpdate.getFrame(1486016013);
			int envType = stateUpdate.getFrameX(-1413351493);
			int envArchive = stateUpdate.getGroup(1031457482);
			int envGroup = stateUpdate.getSubframe((byte) 1);
			SpriteRequest.parameter = 1935229985 * stateUpdate.getIndex(1961052553);
			SpriteGroup spriteGroup = scene.getObjectCached(envId, envType, envArchive, envGroup, (byte) 35);
			this.particle = spriteGroup;
		}

		// Each slot's id and weight change together, and only when the update gives an id other
		// than -1, so an update cannot empty a slot this way.
		if (stateUpdate.getSlot(0, (byte) 1) != -1) {
			this.boneIds[0] = stateUpdate.getSlot(0, (byte) 1);
			this.weights[0] = stateUpdate.getWeight(0, 1765115592);
		}

		if (stateUpdate.getSlot(1, (byte) 1) != -1) {
			this.boneIds[1] = stateUpdate.getSlot(1, (byte) 1);
			this.weights[1] = stateUpdate.getWeight(1, 1765115592);
		}

		if (stateUpdate.getSlot(2, (byte) 1) != -1) {
			this.boneIds[2] = stateUpdate.getSlot(2, (byte) 1);
			this.weights[2] = stateUpdate.getWeight(2, 1765115592);
		}

	}

	/**
	 * Field-by-field equality over everything except offset, using == on floats, so NaN never
	 * matches and 0.0 equals -0.0; effectType and particle must be the same objects.
	 */
	boolean matches(AnimationFrame2 other) {
		return this.rotation * -2136921233 == other.rotation * -2136921233 && other.depth == this.depth
				&& this.width == other.width && other.height == this.height && other.spread == this.spread
				&& other.intensity == this.intensity && this.decay == other.decay
				&& other.colour * -1017085989 == -1017085989 * this.colour
				&& this.delay * 458570479 == 458570479 * other.delay
				&& this.effectType == other.effectType
				&& this.particle == other.particle && this.opacity == other.opacity && this.shift == other.shift
				&& this.tintScale == other.tintScale && other.bias == this.bias && other.gamma == this.gamma
				&& other.boneIds[0] == this.boneIds[0] && other.boneIds[1] == this.boneIds[1]
				&& this.boneIds[2] == other.boneIds[2] && other.weights[0] == this.weights[0]
				&& this.weights[1] == other.weights[1] && this.weights[2] == other.weights[2];
	}

	/** Same as equalsFrame, under the name Scene compares its focus by. */
	boolean sameAs(AnimationFrame2 other, byte unused) {
		return this.equalsFrame(other, unused);
	}

	/**
	 * Gives the same result as matches, offset excluded.
	 */
	boolean equalsFrame(AnimationFrame2 other, byte unused) {
		return this.rotation * -2136921233 == other.rotation * -2136921233 && other.depth == this.depth
				&& this.width == other.width && other.height == this.height && other.spread == this.spread
				&& other.intensity == this.intensity && this.decay == other.decay
				&& other.colour * -1017085989 == -1017085989 * this.colour
				&& this.delay * 458570479 == 458570479 * other.delay
				&& this.effectType == other.effectType
				&& this.particle == other.particle && this.opacity == other.opacity && this.shift == other.shift
				&& this.tintScale == other.tintScale && other.bias == this.bias && other.gamma == this.gamma
				&& other.boneIds[0] == this.boneIds[0] && other.boneIds[1] == this.boneIds[1]
				&& this.boneIds[2] == other.boneIds[2] && other.weights[0] == this.weights[0]
				&& this.weights[1] == other.weights[1] && this.weights[2] == other.weights[2];
	}

	/**
	 * Does the same reads as readIntensities, as do readLimits, readVector, readPose and
	 * readTransform below.
	 */
	public void readOffsets(ByteReader reader) {
		intensity = reader.readFloatChecked((byte) 1);
		spread = reader.readFloatChecked((byte) 1);
		decay = reader.readFloatChecked((byte) 1);
	}

	public void readLimits(ByteReader reader) {
		intensity = reader.readFloatChecked((byte) 1);
		spread = reader.readFloatChecked((byte) 1);
		decay = reader.readFloatChecked((byte) 1);
	}

	public void readVector(ByteReader reader) {
		intensity = reader.readFloatChecked((byte) 1);
		spread = reader.readFloatChecked((byte) 1);
		decay = reader.readFloatChecked((byte) 1);
	}

	public void readPose(ByteReader reader) {
		intensity = reader.readFloatChecked((byte) 1);
		spread = reader.readFloatChecked((byte) 1);
		decay = reader.readFloatChecked((byte) 1);
	}

	public void readTransform(ByteReader reader) {
		intensity = reader.readFloatChecked((byte) 1);
		spread = reader.readFloatChecked((byte) 1);
		decay = reader.readFloatChecked((byte) 1);
	}

	/**
	 * Same values as initDefaults; a new Coordinate replaces offset, so anything holding the old
	 * offset object no longer sees this frame's offset.
	 */
	void resetDefaults() {
		rotation = -326669199;
		offset = Coordinate.create(-50.0F, -60.0F, -50.0F);
		depth = 1.1523438F;
		width = 0.69921875F;
		height = 1.2F;
		colour = -827320712;
		delay = 0;
		effectType = Scene.fallbackModel;
		intensity = 1.0F;
		spread = 0.25F;
		decay = 1.0F;
		particle = Scene.sceneryObject;
		opacity = 1.0F;
		shift = 0.0F;
		tintScale = 1.0F;
		bias = 0.0F;
		gamma = 1.0F;
		boneIds[0] = boneIds[1] = boneIds[2] = -1;
		weights[0] = weights[1] = weights[2] = 0.0F;
	}

	/**
	 * Same as resetDefaults.
	 */
	void restoreDefaults() {
		rotation = -326669199;
		offset = Coordinate.create(-50.0F, -60.0F, -50.0F);
		depth = 1.1523438F;
		width = 0.69921875F;
		height = 1.2F;
		colour = -827320712;
		delay = 0;
		effectType = Scene.fallbackModel;
		intensity = 1.0F;
		spread = 0.25F;
		decay = 1.0F;
		particle = Scene.sceneryObject;
		opacity = 1.0F;
		shift = 0.0F;
		tintScale = 1.0F;
		bias = 0.0F;
		gamma = 1.0F;
		boneIds[0] = boneIds[1] = boneIds[2] = -1;
		weights[0] = weights[1] = weights[2] = 0.0F;
	}

	/**
	 * Copies every field from source: effectType and particle become shared references, offset
	 * goes to this frame's own Coordinate through set, and bones and weights are copied element by
	 * element so each frame keeps its own arrays.
	 */
	void copyFrom(AnimationFrame2 source) {
		rotation = source.rotation * 1;
		depth = source.depth;
		width = source.width;
		height = source.height;
		offset.set(source.offset);
		colour = source.colour * 1;
		delay = source.delay * 1;
		effectType = source.effectType;
		intensity = source.intensity;
		spread = source.spread;
		decay = source.decay;
		particle = source.particle;
		opacity = source.opacity;
		shift = source.shift;
		tintScale = source.tintScale;
		bias = source.bias;
		gamma = source.gamma;
		boneIds[0] = source.boneIds[0];
		boneIds[1] = source.boneIds[1];
		boneIds[2] = source.boneIds[2];
		weights[0] = source.weights[0];
		weights[1] = source.weights[1];
		weights[2] = source.weights[2];
	}

	/**
	 * Same as copyFrom.
	 */
	void assignFrom(AnimationFrame2 other) {
		rotation = other.rotation * 1;
		depth = other.depth;
		width = other.width;
		height = other.height;
		offset.set(other.offset);
		colour = other.colour * 1;
		delay = other.delay * 1;
		effectType = other.effectType;
		intensity = other.intensity;
		spread = other.spread;
		decay = other.decay;
		particle = other.particle;
		opacity = other.opacity;
		shift = other.shift;
		tintScale = other.tintScale;
		bias = other.bias;
		gamma = other.gamma;
		boneIds[0] = other.boneIds[0];
		boneIds[1] = other.boneIds[1];
		boneIds[2] = other.boneIds[2];
		weights[0] = other.weights[0];
		weights[1] = other.weights[1];
		weights[2] = other.weights[2];
	}

	/**
	 * Same as copyFrom.
	 */
	void setFrom(AnimationFrame2 other) {
		rotation = other.rotation * 1;
		depth = other.depth;
		width = other.width;
		height = other.height;
		offset.set(other.offset);
		colour = other.colour * 1;
		delay = other.delay * 1;
		effectType = other.effectType;
		intensity = other.intensity;
		spread = other.spread;
		decay = other.decay;
		particle = other.particle;
		opacity = other.opacity;
		shift = other.shift;
		tintScale = other.tintScale;
		bias = other.bias;
		gamma = other.gamma;
		boneIds[0] = other.boneIds[0];
		boneIds[1] = other.boneIds[1];
		boneIds[2] = other.boneIds[2];
		weights[0] = other.weights[0];
		weights[1] = other.weights[1];
		weights[2] = other.weights[2];
	}

	/**
	 * Same computation as interpolate, bone merge included; only the last constant passed to
	 * scaleValue, updateAlpha and the sort call differs.
	 */
	void blend(GfxContext ctx, AnimationFrame2 from, AnimationFrame2 to, float factor) {
		rotation = SoundTone.scaleValue(from.rotation * -2136921233, -2136921233 * to.rotation, 255.0F * factor,
				(short) 29567) * -1569156209;
		width = from.width + factor * (to.width - from.width);
		height = from.height + factor * (to.height - from.height);
		depth = from.depth + factor * (to.depth - from.depth);
		decay = from.decay + factor * (to.decay - from.decay);
		intensity = from.intensity + factor * (to.intensity - from.intensity);
		spread = from.spread + factor * (to.spread - from.spread);
		colour = SoundTone.scaleValue(-1017085989 * from.colour, -1017085989 * to.colour, 255.0F * factor,
				(short) 20938) * -1562418093;
		delay = ((int) (from.delay * 458570479
				+ factor * (to.delay * 458570479 - from.delay * 458570479))) * 512177167;
		if (from.effectType != to.effectType) {
			effectType = ctx.blendVecAlt(from.effectType, to.effectType, factor, effectType);
		}

		if (from.particle != to.particle) {
			if (from.particle == null) {
				particle = to.particle;
				if (null != particle) {
					particle.updateAlpha((int) (factor * 255.0F), 0, -2032502607);
				}
			} else {
				particle = from.particle;
				if (particle != null) {
					particle.updateAlpha((int) (255.0F * factor), 255, -1996343023);
				}
			}
		}

		opacity = from.opacity + factor * (to.opacity - from.opacity);
		shift = from.shift + factor * (to.shift - from.shift);
		tintScale = from.tintScale + factor * (to.tintScale - from.tintScale);
		bias = from.bias + factor * (to.bias - from.bias);
		gamma = from.gamma + factor * (to.gamma - from.gamma);
		float fromSum = from.weights[0] + from.weights[1] + from.weights[2];
		float toSum = to.weights[0] + to.weights[1] + to.weights[2];
		float interpolatedSum = fromSum + factor * (toSum - fromSum);
		// As in interpolate, a mixed weight total of 0 clears all three slots.
		if (0.0F == interpolatedSum) {
			boneIds[0] = boneIds[1] = boneIds[2] = -1;
			weights[0] = weights[1] = weights[2] = 0.0F;
		} else if (from.boneIds[0] == -1 && -1 == from.boneIds[1] && from.boneIds[2] == -1) {
			int index;
			for (index = 0; index < 3; ++index) {
				boneIds[index] = to.boneIds[index];
				if (boneIds[index] == -1) {
					weights[index] = 0.0F;
				} else {
					weights[index] = to.weights[index] * factor;
				}
			}
		} else if (-1 == to.boneIds[0] && -1 == to.boneIds[1] && -1 == to.boneIds[2]) {
			int index;
			for (index = 0; index < 3; ++index) {
				boneIds[index] = from.boneIds[index];
				if (-1 == boneIds[index]) {
					weights[index] = 0.0F;
				} else {
					weights[index] = (1.0F - factor) * from.weights[index];
				}
			}
		} else {
			// merge the bones of both frames; with more than three, keep the first three after sorting
			// and rescale them to the full weight total
			float fromFactor = 1.0F - factor;
			int count = 0;
			int[] mergedIds = new int[] { -1, -1, -1, -1, -1, -1 };
			float[] mergedWeights = new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };

			int index;
			for (index = 0; index < 3; ++index) {
				if (from.boneIds[index] > -1) {
					mergedIds[count] = from.boneIds[index];
					mergedWeights[count++] = from.weights[index] * fromFactor;
				}
			}

			int existingCount = count;

			for (index = 0; index < 3; ++index) {
				if (to.boneIds[index] > -1) {
					float weightDelta = to.weights[index] * factor;

					for (int sameIndex = 0; sameIndex < existingCount; ++sameIndex) {
						if (mergedIds[sameIndex] == to.boneIds[index]) {
							mergedWeights[sameIndex] += weightDelta;
							break;
						}

						if (existingCount - 1 == sameIndex) {
							mergedIds[count] = to.boneIds[index];
							mergedWeights[count++] = weightDelta;
						}
					}
				}
			}

			float limit;
			if (count > 3) {
				float preNormalizeSum = 0.0F;
				float postNormalizeSum = 0.0F;

				for (int index3 = 0; index3 < count; ++index3) {
					preNormalizeSum += mergedWeights[index3];
				}

				FriendPrinter.sortDescendingWithIndex(mergedWeights, mergedIds, 0, count - 1, 1151533728);

				for (int index3 = 0; index3 < 3; ++index3) {
					postNormalizeSum += mergedWeights[index3];
				}

				limit = preNormalizeSum / postNormalizeSum;

				for (int index3 = 0; index3 < 3; ++index3) {
					mergedWeights[index3] *= limit;
				}
			}

			for (index = 0; index < 3; ++index) {
				boneIds[index] = mergedIds[index];
				weights[index] = mergedWeights[index];
			}
		}

	}

	/**
	 * Same computation as interpolate and blend.
	 */
	void lerp(GfxContext ctx, AnimationFrame2 from, AnimationFrame2 to, float factor) {
		this.rotation = SoundTone.scaleValue(from.rotation * -2136921233, -2136921233 * to.rotation, 255.0F * factor,
				(short) 19384) * -1569156209;
		this.width = from.width + factor * (to.width - from.width);
		this.height = from.height + factor * (to.height - from.height);
		this.depth = from.depth + factor * (to.depth - from.depth);
		this.decay = from.decay + factor * (to.decay - from.decay);
		this.intensity = from.intensity + factor * (to.intensity - from.intensity);
		this.spread = from.spread + factor * (to.spread - from.spread);
		this.colour = SoundTone.scaleValue(-1017085989 * from.colour, -1017085989 * to.colour, 255.0F * factor,
				(short) 32749) * -1562418093;
		this.delay = ((int) (from.delay * 458570479
				+ factor * (to.delay * 458570479 - from.delay * 458570479))) * 512177167;
		if (from.effectType != to.effectType) {
			this.effectType = ctx.blendVecAlt(from.effectType, to.effectType, factor, this.effectType);
		}

		if (from.particle != to.particle) {
			if (from.particle == null) {
				this.particle = to.particle;
				if (null != this.particle) {
					this.particle.updateAlpha((int) (factor * 255.0F), 0, -2009319497);
				}
			} else {
				this.particle = from.particle;
				if (this.particle != null) {
					this.particle.updateAlpha((int) (255.0F * factor), 255, -2076949680);
				}
			}
		}

		this.opacity = from.opacity + factor * (to.opacity - from.opacity);
		this.shift = from.shift + factor * (to.shift - from.shift);
		this.tintScale = from.tintScale + factor * (to.tintScale - from.tintScale);
		this.bias = from.bias + factor * (to.bias - from.bias);
		this.gamma = from.gamma + factor * (to.gamma - from.gamma);
		float fromSum = from.weights[0] + from.weights[1] + from.weights[2];
		float toSum = to.weights[0] + to.weights[1] + to.weights[2];
		float interpolatedSum = fromSum + factor * (toSum - fromSum);
		if (0.0F == interpolatedSum) {
			this.boneIds[0] = this.boneIds[1] = this.boneIds[2] = -1;
			this.weights[0] = this.weights[1] = this.weights[2] = 0.0F;
		} else if (from.boneIds[0] == -1 && -1 == from.boneIds[1] && from.boneIds[2] == -1) {
			int index;
			for (index = 0; index < 3; ++index) {
				this.boneIds[index] = to.boneIds[index];
				if (this.boneIds[index] == -1) {
					this.weights[index] = 0.0F;
				} else {
					this.weights[index] = to.weights[index] * factor;
				}
			}
		} else if (-1 == to.boneIds[0] && -1 == to.boneIds[1] && -1 == to.boneIds[2]) {
			int index;
			for (index = 0; index < 3; ++index) {
				this.boneIds[index] = from.boneIds[index];
				if (-1 == this.boneIds[index]) {
					this.weights[index] = 0.0F;
				} else {
					this.weights[index] = (1.0F - factor) * from.weights[index];
				}
			}
		} else {
			// merge the bones of both frames; with more than three, keep the first three after sorting
			// and rescale them to the full weight total
			float fromFactor = 1.0F - factor;
			int count = 0;
			int[] mergedIds = new int[] { -1, -1, -1, -1, -1, -1 };
			float[] mergedWeights = new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };

			int index;
			for (int index2 = 0; index2 < 3; ++index2) {
				if (from.boneIds[index2] > -1) {
					mergedIds[count] = from.boneIds[index2];
					mergedWeights[count++] = from.weights[index2] * fromFactor;
				}
			}

			int existingCount = count;

			for (index = 0; index < 3; ++index) {
				if (to.boneIds[index] > -1) {
					float weightDelta = to.weights[index] * factor;

					for (int sameIndex = 0; sameIndex < existingCount; ++sameIndex) {
						if (mergedIds[sameIndex] == to.boneIds[index]) {
							mergedWeights[sameIndex] += weightDelta;
							break;
						}

						if (existingCount - 1 == sameIndex) {
							mergedIds[count] = to.boneIds[index];
							mergedWeights[count++] = weightDelta;
						}
					}
				}
			}

			float limit;
			if (count > 3) {
				float preNormalizeSum = 0.0F;
				float postNormalizeSum = 0.0F;

				for (int index3 = 0; index3 < count; ++index3) {
					preNormalizeSum += mergedWeights[index3];
				}

				FriendPrinter.sortDescendingWithIndex(mergedWeights, mergedIds, 0, count - 1, 884089411);

				for (int index3 = 0; index3 < 3; ++index3) {
					postNormalizeSum += mergedWeights[index3];
				}

				limit = preNormalizeSum / postNormalizeSum;

				for (int index3 = 0; index3 < 3; ++index3) {
					mergedWeights[index3] *= limit;
				}
			}

			for (index = 0; index < 3; ++index) {
				this.boneIds[index] = mergedIds[index];
				this.weights[index] = mergedWeights[index];
			}
		}

	}

	/**
	 * Returns colour in read form, the value the blends mix and the equality checks compare;
	 * getColourValue, getColourRaw and getBackgroundColor return the same.
	 */
	public int getColour(byte unused) {
		return -1017085989 * this.colour;
	}

	/**
	 * Returns the particle field, possibly null; getParticleOrNull, getParticleRef,
	 * getParticleHandle and getModel return the same field.
	 */
	public SpriteGroup getParticle(int unused) {
		return this.particle;
	}

	/**
	 * Same reads and lookup as readParticle, as is readParticleSeq below.
	 */
	public void readParticleStream(ByteReader reader, Scene scene) {
		int particleId = reader.readShort(574650277);
		int particleFileId = reader.readUnsignedByte((byte) 112);
		int particleGroupId = reader.readUnsignedByte((byte) 84);
		int particleIndex = reader.readUnsignedByte((byte) 61);
		int durationTicks = reader.readShort(-399341216);
		SpriteRequest.parameter = 1935229985 * durationTicks;
		SpriteGroup spriteGroup = scene.getObjectCached(particleId, particleFileId, particleGroupId, particleIndex,
				(byte) 123);
		this.particle = spriteGroup;
	}

	public void readParticleSeq(ByteReader reader, Scene scene) {
		int particleId = reader.readShort(1633146841);
		int particleFileId = reader.readUnsignedByte((byte) 56);
		int particleGroupId = reader.readUnsignedByte((byte) 9);
		int particleIndex = reader.readUnsignedByte((byte) 120);
		int durationTicks = reader.readShort(-984252888);
		SpriteRequest.parameter = 1935229985 * durationTicks;
		SpriteGroup spriteGroup = scene.getObjectCached(particleId, particleFileId, particleGroupId, particleIndex,
				(byte) 44);
		this.particle = spriteGroup;
	}

	/**
	 * Fills slot 0 through readBone; readRootBone and readRootWeight do the same, so none of the
	 * three reach slots 1 or 2.
	 */
	public void readDefaultBone(ByteReader reader, int unused) {
		this.readBone(reader, 0, -2008153212);
	}

	public void readRootBone(ByteReader reader) {
		this.readBone(reader, 0, -608770587);
	}

	public void readRootWeight(ByteReader reader) {
		this.readBone(reader, 0, -1386497948);
	}

	/**
	 * Reads a short id, then a checked float weight, into the slot at index, which must be 0, 1 or
	 * 2 or the write throws ArrayIndexOutOfBoundsException. An id of -1 from the stream leaves the
	 * slot empty but still stores its weight.
	 */
	void readBone(ByteReader reader, int index, int unused) {
		int identifyHash = reader.readShort(858772496);
		this.boneIds[index] = identifyHash;
		float weight = reader.readFloatChecked((byte) 1);
		this.weights[index] = weight;
	}

	/**
	 * Same as readBone, as are readBoneSlot and readBoneAt.
	 */
	void readBoneIndex(ByteReader reader, int index) {
		int identifyHash = reader.readShort(917163043);
		this.boneIds[index] = identifyHash;
		float weight = reader.readFloatChecked((byte) 1);
		this.weights[index] = weight;
	}

	void readBoneSlot(ByteReader reader, int index) {
		int identifyHash = reader.readShort(-1645415930);
		this.boneIds[index] = identifyHash;
		float weight = reader.readFloatChecked((byte) 1);
		this.weights[index] = weight;
	}

	void readBoneAt(ByteReader reader, int index) {
		int identifyHash = reader.readShort(-243937647);
		this.boneIds[index] = identifyHash;
		float weight = reader.readFloatChecked((byte) 1);
		this.weights[index] = weight;
	}

	/**
	 * Reads a short of flags, then only the fields whose bits are set, each absent one taking its
	 * default. Bits are tested in the order rotation, depth, width, height, offset, colour, delay,
	 * effectType, the order those values must follow in the stream.
	 */
	public void readFields(ByteReader reader, Scene scene, int unused) {
		int flags = reader.readShort((byte) -26);
		if (ObjectDefinition.options.weatherState.getValue(-178482393) == 1 && Category.chatLoader.getLightDetail() > 0) {
			if (0 != (flags & ScriptOps12.FLAG_1.value * 1309464821)) {
				int value = reader.readIntSigned((byte) 0);
				this.rotation = value * -1569156209;
			} else {
				this.rotation = -326669199;
			}

			if ((flags & 1309464821 * ScriptOps12.FLAG_2.value) != 0) {
				// A fixed-point value in 1/256 steps: 288 gives 1.125.
				int value = reader.readShort(-1259551718);
				this.depth = (float) value / 256.0F;
			} else {
				this.depth = 1.1523438F;
			}

			if (0 != (flags & ScriptOps12.FLAG_4.value * 1309464821)) {
				int value = reader.readShort(879428652);
				this.width = (float) value / 256.0F;
			} else {
				this.width = 0.69921875F;
			}

			if (0 != (flags & ScriptOps12.FLAG_8.value * 1309464821)) {
				int value = reader.readShort(-1273475620);
				this.height = (float) value / 256.0F;
			} else {
				this.height = 1.2F;
			}
		} else {
			// When the gate fails, the four optional values are still read and dropped so the
			// reader reaches the offset bytes in step.
			if ((flags & 1309464821 * ScriptOps12.FLAG_1.value) != 0) {
				reader.readIntSigned((byte) 0);
			}

			if ((flags & ScriptOps12.FLAG_2.value * 1309464821) != 0) {
				reader.readShort(-1049595507);
			}

			if ((flags & 1309464821 * ScriptOps12.FLAG_4.value) != 0) {
				reader.readShort(-680361965);
			}

			if (0 != (flags & 1309464821 * ScriptOps12.FLAG_8.value)) {
				reader.readShort(-2020249529);
			}

			this.rotation = -326669199;
			this.depth = 1.1523438F;
			this.width = 0.69921875F;
			this.height = 1.2F;
		}

		if (0 != (flags & 1309464821 * ScriptOps12.FLAG_16.value)) {
			// Each axis is an unsigned byte, so a stream offset lies in 0..255 per axis and never
			// takes the negative default.
			int x = reader.readUnsignedByte((byte) 34);
			int y = reader.readUnsignedByte((byte) 109);
			int z = reader.readUnsignedByte((byte) 45);
			this.offset = Coordinate.create(x, y, z);
		} else {
			this.offset = Coordinate.create(-50.0F, -60.0F, -50.0F);
		}

		if (0 != (flags & ScriptOps12.FLAG_32.value * 1309464821)) {
			int value = reader.readIntSigned((byte) 0);
			this.colour = value * -1562418093;
		} else {
			this.colour = -827320712;
		}

		if (0 != (flags & 1309464821 * ScriptOps12.FLAG_64.value)) {
			int value = reader.readShort(-2067289018);
			this.delay = value * 512177167;
		} else {
			this.delay = 0;
		}

		// An effectType id is resolved through scene.getModelCached only when its flag is set;
		// otherwise fallbackModel is used.
		if (0 != (flags & ScriptOps12.FLAG_128.value * 1309464821)) {
			int value = reader.readShort(1165275025);
			this.effectType = scene.getModelCached(value, 449720320);
		} else {
			this.effectType = Scene.fallbackModel;
		}

	}

	public int getColourValue() {
		return -1017085989 * colour;
	}

	public int getColourRaw() {
		return -1017085989 * colour;
	}

	public SpriteGroup getParticleOrNull() {
		return particle;
	}

	public SpriteGroup getParticleRef() {
		return particle;
	}

	public SpriteGroup getParticleHandle() {
		return particle;
	}

	void copy(AnimationFrame2 source, int unused) {
		this.rotation = source.rotation * 1;
		this.depth = source.depth;
		this.width = source.width;
		this.height = source.height;
		this.offset.set(source.offset);
		this.colour = source.colour * 1;
		this.delay = source.delay * 1;
		this.effectType = source.effectType;
		this.intensity = source.intensity;
		this.spread = source.spread;
		this.decay = source.decay;
		this.particle = source.particle;
		this.opacity = source.opacity;
		this.shift = source.shift;
		this.tintScale = source.tintScale;
		this.bias = source.bias;
		this.gamma = source.gamma;
		this.boneIds[0] = source.boneIds[0];
		this.boneIds[1] = source.boneIds[1];
		this.boneIds[2] = source.boneIds[2];
		this.weights[0] = source.weights[0];
		this.weights[1] = source.weights[1];
		this.weights[2] = source.weights[2];
	}

	/**
	 * Takes the top object-stack entry, which must be a String or null or the cast throws
	 * ClassCastException, and pushes its length onto the int stack, or 0 for null.
	 */
	static final void pushStringLength(ScriptState state, int unused) {
		// The size counter changes before indexing, so the entry read sits at the new size.
		String value = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
		if (null != value) {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = value.length();
		} else {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
		}

	}

	/**
	 * Sums slotCounts over every entry whose slotIds value equals slotId: slotIds {5, 2, 5} with
	 * slotCounts {3, 1, 4} and slotId 5 give 7. Returns 0 when the cache has nothing for id and
	 * flag, when slotId is -1, or when nothing matches.
	 */
	public static int countEntries(int id, int slotId, boolean flag, int unused) {
		Spans spans = CollisionCache.lookupCachedEntry(id, flag, (byte) -79);
		if (spans == null) {
			return 0;
		} else if (-1 == slotId) {
			return 0;
		} else {
			int total = 0;

			// The loop runs to slotCounts.length and indexes slotIds too, so slotIds must be at
			// least as long.
			for (int index = 0; index < spans.slotCounts.length; ++index) {
				if (slotId == spans.slotIds[index]) {
					total += spans.slotCounts[index];
				}
			}

			return total;
		}
	}

	/**
	 * Pops one int, looks it up through SceneRenderer2.getLoc and pushes -1 when no group comes
	 * back, otherwise the group's flagCount multiplied by 152910339.
	 */
	static final void pushObjectId(ScriptState state, byte unused) {
		ModelGroup group = SceneRenderer2.getLoc(state.intStack[(state.intStackSize -= 1418279309) * -1503809211]);
		if (null == group) {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
		} else {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 152910339 * group.flagCount;
		}

	}

	/**
	 * Pushes one int, the value ScriptConstants.language.readValue returns, without popping
	 * anything.
	 */
	static final void pushSystemValue(ScriptState state, byte unused) {
		state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ScriptConstants.language
				.readValue((byte) -65);
	}

	/** The colour the view is cleared with under this environment (getColour). */
	public int getBackgroundColor(byte unused) {
		return this.getColour(unused);
	}

	/** The sky drawn behind the scene under this environment (the particle group), or null. */
	public SpriteGroup getModel(int unused) {
		return this.getParticle(unused);
	}
}
