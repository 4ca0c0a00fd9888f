/*
 * Spawns projectiles from a triangle whose three corners are read from an Animation, steps them
 * and draws them. The same class also holds unrelated static helpers for script opcodes, map
 * element drawing and a named player action. Construction resolves the ObjectDefinition that sets
 * emission rate, direction spread, offsets, color, light and timing, then loads the corners into
 * state and copies them into prevState. Each frame a caller runs updateEmitter or
 * updateEmitterChecked to advance live projectiles, spawn new ones at random points of the
 * triangle and swap the two corner buffers when the corners moved; drawProjectiles then draws the
 * list. Spawned projectiles are taken from CacheUpdater.handlers, a ring indexed 0..1023, while it
 * holds one, and the per-call count is credited to TaskQueue.addedCount.
 */
package unnamed;

public class ModelDrawer {
	/**
	 * Source of the nine corner coordinates; snapshotSettings and the corner swap at the end of
	 * each update read them again.
	 */
	final Animation animation;
	/**
	 * Emitter settings: rate range, direction spread, offset ranges, color, light and tint ranges,
	 * and emission timing; the constructor may replace the first one resolved.
	 */
	ObjectDefinition2 definition;
	final TimedCache sceneContext;
	/**
	 * state holds the current corners plus, in plane, regionX and regionY, the centroid last used
	 * for the normal; prevState holds the previous corners. The two objects are swapped rather
	 * than copied when the corners move.
	 */
	Opcodes prevState;
	/**
	 * Width of the random yaw range, with yawPhase as its lower end; both are set only when the
	 * definition asks for a spread.
	 */
	int yawStep;
	int yawPhase;
	/**
	 * Width and lower end of the random pitch range, set together with the yaw pair.
	 */
	int pitchStep;
	int pitchPhase;
	/**
	 * Triangle normal divided by its length, recomputed only when the centroid moves or
	 * velocityValid is false; it is every projectile's direction when there is no spread.
	 */
	int velocityX;
	int velocityY;
	int velocityZ;
	/**
	 * Spawn carry in 1/64 of a projectile, left below 64 after each spawn round.
	 */
	int spawnRemainder = 0;
	/**
	 * Per-call projectile count: reset at the start of each update and added to
	 * TaskQueue.addedCount at its end.
	 */
	int accumulatedCost;
	/**
	 * Origin for the secondaryValue and primaryValue timing windows; update time minus this gives
	 * the elapsed time.
	 */
	long startTime;
	LinkedQueue projectiles;
	/**
	 * Set once the normal has been computed, so the first emitting update computes it even if the
	 * centroid already matches.
	 */
	boolean velocityValid;
	/**
	 * True while all three corners coincide; the triangle then has no area or normal and no
	 * emission happens.
	 */
	boolean stationary;
	Opcodes state;
	/**
	 * When set, updates still advance existing projectiles but never spawn new ones.
	 */
	boolean disabled = false;
	static Sprite2 cachedSprite;

	/**
	 * Builds the emitter with an empty projectile list, loads the corners and copies them into
	 * prevState so the first corner comparison starts from the loaded position.
	 */
	ModelDrawer(GfxContext gfx, Animation animation, TimedCache sceneContext, long startTime) {
		try {
			// Two separate Opcodes objects are needed because the update methods swap them rather
			// than copy them.
			this.state = new Opcodes();
			this.prevState = new Opcodes();
			this.stationary = false;
			this.velocityValid = false;
			this.animation = animation;
			this.sceneContext = sceneContext;
			this.startTime = 7399237485111232697L * startTime;
			this.definition = this.animation.resolveDefinition(-1121126448);
			// When the context is not dirty, a definition with a textureId other than -1
			// is replaced by the definition loaded for that value.
			if (!gfx.isDirty() && -1 != 1326889101 * this.definition.textureId) {
				this.definition = GameMode.loadDefinition(this.definition.textureId * 1326889101, -1342313758);
			}

			this.projectiles = new LinkedQueue();
			// Starts the carry at a random 0..63, so emitters created together reach their first
			// whole projectile at different steps.
			this.spawnRemainder = (int) (1399653305 * this.spawnRemainder + Math.random() * 64.0) * -1835658615;
			this.snapshotSettings((byte) 1);
			this.prevState.x1 = this.state.x1 * 1;
			this.prevState.y2 = 1 * this.state.y2;
			this.prevState.x2 = this.state.x2 * 1;
			this.prevState.x0 = 1 * this.state.x0;
			this.prevState.y1 = this.state.y1 * 1;
			this.prevState.z2 = 1 * this.state.z2;
			this.prevState.z1 = this.state.z1 * 1;
			this.prevState.y0 = 1 * this.state.y0;
			this.prevState.z0 = 1 * this.state.z0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.<init>(" + ')');
		}
	}

	/**
	 * Advances every live projectile by step. When emit survives the gating below, it spawns
	 * projectiles on the triangle, and it finally moves the corner buffers forward. emit is only
	 * ever turned off here, never on.
	 */
	void updateEmitter(GfxContext context, long time, int step, boolean emit) {
		// Emission is suppressed when disabled, when TaskQueue.mode is below blendMode, when
		// lastAddedCount exceeds the MASKS_LARGE budget for the current mode, or while the
		// triangle is a single point. Existing projectiles still update in every case.
		if(disabled) {
			emit = false;
		} else if(TaskQueue.mode * 938811133 < 43164959 * definition.blendMode) {
			emit = false;
		} else if(-1546365635 * TaskQueue.lastAddedCount > ScriptOps3.MASKS_LARGE[TaskQueue.mode * 938811133]) {
			emit = false;
		} else if(stationary) {
			emit = false;
		} else if(-1 != -1632074241 * definition.secondaryValue) {
			// secondaryValue of -1 means emission is not time limited. Otherwise elapsed time repeats
			// every secondaryValue when secondaryEnabled is set, and stops emission after one cycle when it is
			// not.
			int elapsed = (int)(time - -3391414149116445303L * startTime);
			if(!definition.secondaryEnabled && elapsed > -1632074241 * definition.secondaryValue) {
				emit = false;
			} else {
				// For example, secondaryValue 1000, primaryValue 200, secondaryEnabled set and
				// elapsed 2300: the modulo gives 300, so emission runs without primaryEnabled and
				// stops with it.
				elapsed %= -1632074241 * definition.secondaryValue;
			}

			// Without primaryEnabled, emission starts only once elapsed reaches primaryValue. With primaryEnabled,
			// emission happens only before primaryValue.
			if(!definition.primaryEnabled && elapsed < 1888035767 * definition.primaryValue) {
				emit = false;
			}

			if(definition.primaryEnabled && elapsed >= definition.primaryValue * 1888035767) {
				emit = false;
			}
		}

		// Every live projectile is stepped whether or not new ones are spawned, and each one
		// counts toward accumulatedCost.
		accumulatedCost = 0;
		for(CacheSlot projectile = (CacheSlot)projectiles.nextFromHead(1508397531); projectile != null; projectile = (CacheSlot)projectiles.nextNode(482230017)) {
			projectile.update(time, step);
			accumulatedCost -= 1573032387;
		}

		if(emit) {
			// Integer centroid of the three corners, truncated toward zero. Comparing it with the
			// one saved in plane, regionX and regionY decides whether the normal must be rebuilt;
			// a change that leaves the centroid in place does not rebuild it.
			int midX = (-915151495 * state.x0 + 250379097 * state.x1 + state.x2 * -990576983) / 3;
			int midY = (-1456548795 * state.y2 + (-1493641001 * state.y0 + state.y1 * 857091143)) / 3;
			int midZ = (state.z1 * -795926213 + state.z0 * -40744069 + state.z2 * -1110494099) / 3;
			if(midX != 1195709027 * state.plane || midY != 307781825 * state.regionX || midZ != -1067807297 * state.regionY || !velocityValid) {
				state.plane = midX * 1773272907;
				state.regionX = midY * 80490305;
				state.regionY = midZ * 1166828095;
				// Two edge vectors from corner 0 to corners 1 and 2. Their cross product below is
				// the triangle normal, and its sign follows the corner order.
				int vec1X = state.x1 * 250379097 - state.x0 * -915151495;
				int vec1Y = state.y1 * 857091143 - state.y0 * -1493641001;
				int vec1Z = -795926213 * state.z1 - state.z0 * -40744069;
				int vec2X = state.x2 * -990576983 - -915151495 * state.x0;
				int vec2Y = state.y2 * -1456548795 - -1493641001 * state.y0;
				int vec2Z = state.z2 * -1110494099 - -40744069 * state.z0;
				// normal of the emitter triangle
				velocityX = (vec2Z * vec1Y - vec2Y * vec1Z) * -932720707;
				velocityY = (vec2X * vec1Z - vec1X * vec2Z) * -961799673;
				velocityZ = (vec2Y * vec1X - vec2X * vec1Y) * -1685448985;

				// Halves all three components together until each lies within -32767..32767. This
				// keeps the direction while shrinking the values that are squared next; for
				// example, (70000, 0, 0) becomes 35000 and then 17500.
				while (velocityX * -1944689771 > 32767 || velocityY * 1432761271 > 32767 || velocityZ * -434201385 > 32767 || velocityX * -1944689771 < -32767 || velocityY * 1432761271 < -32767 || velocityZ * -434201385 < -32767) {
					velocityX = -932720707 * (velocityX * -1944689771 >> 1);
					velocityY = -961799673 * (velocityY * 1432761271 >> 1);
					velocityZ = (velocityZ * -434201385 >> 1) * -1685448985;
				}

				int length = (int)Math.sqrt((double)(velocityX * -1944689771 * (-1944689771 * velocityX) + velocityY * 1432761271 * (velocityY * 1432761271) + velocityZ * -434201385 * (-434201385 * velocityZ)));
				// A zero-length normal, as from three collinear corners, would make the divisions
				// below divide by zero, so length is raised to 1.
				if(length <= 0) {
					length = 1;
				}

				// Each component is divided by the same length, so the size of the triangle no
				// longer affects the magnitude of the direction.
				velocityX = -1514922901 * velocityX / length * -932720707;
				velocityY = -961799673 * (-998945719 * velocityY / length);
				velocityZ = -1685448985 * (1749869353 * velocityZ / length);
				// A spread is wanted when either range end is positive. atan2 turns the normal
				// into yaw and pitch angles in TrigTable units so the spawn loop can add random
				// offsets to them.
				if(definition.textureFrontColor > 0 || definition.animationStep > 0) {
					int yaw = (int)(Math.atan2((double)(-434201385 * velocityZ), (double)(velocityX * -1944689771)) * 2607.5945876176133D);
					int pitch = (int)(Math.atan2((double)(1432761271 * velocityY), Math.sqrt((double)(velocityX * -1944689771 * (-1944689771 * velocityX) + velocityZ * -434201385 * (velocityZ * -434201385)))) * 2607.5945876176133D);
					// The random yaw lies in [yawPhase, yawPhase + yawStep), centered on the
					// normal's yaw shifted by doubleSided. For example, textureFrontColor 300,
					// doubleSided 100 and yaw 1000 give yawStep 200 and yawPhase 1000, so angles
					// 1000..1199. Pitch uses animationStep and editorVisible the same way.
					yawStep = (definition.textureFrontColor - definition.doubleSided) * -1009204707;
					yawPhase = (yaw + definition.doubleSided - (yawStep * -409595851 >> 1)) * -2024170695;
					pitchStep = (definition.animationStep - definition.editorVisible) * 2082680125;
					pitchPhase = (pitch + definition.editorVisible - (pitchStep * 77271573 >> 1)) * -566053649;
				}

				velocityValid = true;
			}

			// Each step adds a rate drawn between vtfTextureSizeSrcY and vtfTextureSizeDstX, counted in 1/64 of a
			// projectile. Whole projectiles are taken with >> 6 and the remainder under 64 carries
			// over to the next step. For example, a carried 10 plus an added 150 gives 160, which
			// spawns 2 and keeps 32.
			spawnRemainder += (int)((double)step * ((double)(definition.vtfTextureSizeSrcY * -1634678899) + Math.random() * (double)(definition.vtfTextureSizeDstX * -1091261123 - definition.vtfTextureSizeSrcY * -1634678899))) * -1835658615;
			// Nothing spawns until at least 64 units, one whole projectile, have accumulated.
			if(spawnRemainder * 1399653305 > 63) {
				int spawnCount = 1399653305 * spawnRemainder >> 6;
				spawnRemainder = (1399653305 * spawnRemainder & 63) * -1835658615;
				// Spreads the spawns over the step in 1/256 units, and each later projectile is
				// advanced by iterOffset >> 8 so they do not all start together. For example, step
				// 4 and spawnCount 2 give iterStep 512: the first gets no advance and the second
				// is updated by 2. An offset of exactly 256 gets no advance.
				int iterStep = (step << 8) / spawnCount;
				int iterOffset = 0;

				for(int i = 0; i < spawnCount; ++i) {
					int directionX;
					int directionY;
					int directionZ;
					// Without a spread every projectile uses the normal. With one, yaw and pitch
					// are drawn at random in their ranges and turned back into a direction, with
					// yaw wrapping at 16384 and pitch at 8192 through the masks.
					if(definition.textureFrontColor <= 0 && definition.animationStep <= 0) {
						directionX = -1944689771 * velocityX;
						directionY = velocityY * 1432761271;
						directionZ = velocityZ * -434201385;
					} else {
						// The random part is added before masking, so a yaw range that crosses
						// 16383 wraps around to 0.
						int yawAngle = yawPhase * -186195191 + (int)((double)(yawStep * -409595851) * Math.random()) & 16383;
						int yawSin = TrigTable.SIN_TABLE[yawAngle];
						int yawCos = TrigTable.COS_TABLE[yawAngle];
						int pitchAngle = pitchPhase * 486210063 + (int)((double)(pitchStep * 77271573) * Math.random()) & 8191;
						int pitchSin = TrigTable.SIN_TABLE[pitchAngle];
						int pitchCos = TrigTable.COS_TABLE[pitchAngle];
						int shift = 13;
						directionX = pitchSin * yawCos >> shift;
						directionY = -1 * (pitchCos << 1);
						directionZ = pitchSin * yawSin >> shift;
					}

					// random point inside the triangle
					float weightA = (float)Math.random();
					float weightB = (float)Math.random();
					// Two uniform weights whose sum exceeds 1 give a point outside the triangle.
					// Reflecting both to 1 - w puts it back inside, so weightC below is never
					// negative and points stay uniform over the area.
					if((double)(weightB + weightA) > 1.0D) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}

					float weightC = 1.0F - (weightA + weightB);
					int spawnX = (int)((float)(state.x1 * 250379097) * weightB + (float)(state.x0 * -915151495) * weightA + (float)(state.x2 * -990576983) * weightC);
					int spawnY = (int)(-1493641001 * state.y0 * weightA + weightB * (state.y1 * 857091143) + weightC * (state.y2 * -1456548795));
					int spawnZ = (int)(weightC * (-1110494099 * state.z2) + (state.z0 * -40744069 * weightA + state.z1 * -795926213 * weightB));
					// offset, thickness and shadow are each drawn uniformly between two definition
					// values. For example, offsetY 10 and offsetX 30 give an offset from 10 to 29.
					int offset = definition.offsetY * 103826225 + (int)(Math.random() * (double)(-595714259 * definition.offsetX - definition.offsetY * 103826225));
					int thickness = definition.vtfTextureDst * 119163505 + (int)(Math.random() * (double)(definition.brushes * 514324037 - definition.vtfTextureDst * 119163505));
					int shadow = definition.mapIconX * -1397050851 + (int)(Math.random() * (double)(definition.mapIconY * -1292909939 - -1397050851 * definition.mapIconX));
					int light = 1509170223 * definition.lightB;
					if(-1911211803 * definition.lightSum != 0) {
						// With lightStyle at zero, the light bonus is any integer 0..lightSum.
						// Otherwise it is one of lightStyle+1 evenly spaced values
						// lightSum/lightStyle apart. For example, 100 and 4 give 0, 25, 50, 75
						// or 100, and integer division drops any remainder.
						if(-613910321 * definition.lightStyle == 0) {
							light += (int)(Math.random() * (double)(1 + -1911211803 * definition.lightSum));
						} else {
							light += (int)(Math.random() * (double)(-613910321 * definition.lightStyle + 1)) * (-1911211803 * definition.lightSum / (-613910321 * definition.lightStyle));
						}
					}

					// tint adds a random 0..tintSum to tintB, like light does when lightStyle is
					// zero.
					int tint = definition.tintB * 980563357;
					if(0 != -1220651577 * definition.tintSum) {
						tint += (int)(Math.random() * (double)(1 + -1220651577 * definition.tintSum));
					}

					int color;
					// With persistent set, one random value drives red, green and blue, so colors
					// lie on a line from the base color toward base plus delta. Otherwise each
					// channel draws its own value, and alpha always has its own draw. Channels are
					// packed as alpha << 24, red << 16, green << 8 and blue.
					if(definition.persistent) {
						double random = Math.random();
						color = ((int)((double)(78611293 * definition.redA) + random * (double)(1484529065 * definition.redDelta)) << 16) | ((int)(random * (double)(279745755 * definition.greenDelta) + (double)(definition.greenA * -76598955)) << 8) | (int)(random * (double)(-37949165 * definition.blueDelta) + (double)(definition.blueA * 2041209443)) | ((int)((double)(definition.alphaA * -383961339) + Math.random() * (double)(definition.alphaDelta * -638500883)) << 24);
					} else {
						color = ((int)((double)(78611293 * definition.redA) + Math.random() * (double)(1484529065 * definition.redDelta)) << 16) | ((int)((double)(-76598955 * definition.greenA) + Math.random() * (double)(279745755 * definition.greenDelta)) << 8) | (int)((double)(2041209443 * definition.blueA) + Math.random() * (double)(-37949165 * definition.blueDelta)) | ((int)((double)(definition.alphaA * -383961339) + Math.random() * (double)(definition.alphaDelta * -638500883)) << 24);
					}

					// fog is overlayId, except -1 when the context is not dirty and the definition
					// is not alwaysActive.
					int fog = 1641619739 * definition.overlayId;
					if(!context.isDirty() && !definition.alwaysActive) {
						fog = -1;
					}

					// reuse a pooled projectile when one is free
					CacheSlot projectile;
					// headIndex differing from tailIndex means the ring still holds a free
					// CacheSlot. Taking one advances headIndex by one and wraps after 1023 through
					// & 1023; an empty ring falls back to a new CacheSlot built with the same
					// arguments.
					if(2067614067 * TaskQueue.tailIndex != TaskQueue.headIndex * -1871382139) {
						projectile = CacheUpdater.handlers[-1871382139 * TaskQueue.headIndex];
						TaskQueue.headIndex = 1252923213 * ((-1871382139 * TaskQueue.headIndex + 1 & 1023));
						projectile.reset(this, spawnX, spawnY, spawnZ, directionX, directionY, directionZ, offset, thickness, color, shadow, light, tint, fog, this.definition.visible, this.definition.depthTest);
					} else {
						projectile = new CacheSlot(this, spawnX, spawnY, spawnZ, directionX, directionY, directionZ, offset, thickness, color, shadow, light, tint, fog, this.definition.visible, this.definition.depthTest);
					}

					if(iterOffset > 256) {
						// The advance uses the same time as the main step, so only the step count
						// differs between projectiles spawned in one call.
						projectile.update(time, iterOffset >> 8);
					}

					// New projectiles count toward accumulatedCost the same as live ones.
					accumulatedCost -= 1573032387;
					iterOffset += iterStep;
				}
			}
		}

		// When matchesPosition reports the corners changed, the buffers swap: prevState keeps this
		// step's corners and state is refilled from the animation. The centroid is copied across
		// so the next emitting update only rebuilds the normal if the new corners move it.
		if(!state.matchesPosition(prevState, -1254652483)) {
			Opcodes tmp = prevState;
			prevState = state;
			state = tmp;
			state.x0 = -1580678451 * animation.spriteHeight;
			state.y0 = 1892606125 * animation.pieceX;
			state.z0 = 465221693 * animation.speed;
			state.x1 = -822821687 * animation.ticks;
			state.y1 = 1576921413 * animation.hitPoints;
			state.z1 = animation.originY * -1399932999;
			state.x2 = 288367887 * animation.priority;
			state.y2 = animation.stance * -1376342847;
			state.z2 = animation.alpha * 1016706187;
			state.plane = prevState.plane * 1;
			state.regionX = prevState.regionX * 1;
			state.regionY = prevState.regionY * 1;
		}

		// Credits this call's projectile count to TaskQueue.addedCount.
		TaskQueue.addedCount += 838016919 * accumulatedCost;
	}

	/**
	 * Draws every projectile in list order; a RuntimeException is rethrown through
	 * ExceptionWrapper with this method's tag.
	 */
	void drawProjectiles(SceneRegion context, GfxContext gfx, long time) {
		try {
			for(CacheSlot projectile = (CacheSlot)projectiles.nextFromHead(2119690149); projectile != null; projectile = (CacheSlot)projectiles.nextNode(-1852156131)) {
				projectile.draw(context, gfx, time);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.d(" + ')');
		}
	}

	/**
	 * Reloads the corners from the animation and updates stationary; the byte argument is ignored.
	 */
	void snapshotSettings(byte unused) {
		try {
			state.x0 = animation.spriteHeight * -1580678451;
			state.y0 = animation.pieceX * 1892606125;
			state.z0 = animation.speed * 465221693;
			state.x1 = -822821687 * animation.ticks;
			state.y1 = animation.hitPoints * 1576921413;
			state.z1 = -1399932999 * animation.originY;
			state.x2 = animation.priority * 288367887;
			state.y2 = animation.stance * -1376342847;
			state.z2 = 1016706187 * animation.alpha;
			// all three corners on one point
			if(state.x1 * 250379097 == -915151495 * state.x0 && state.x2 * -990576983 == 250379097 * state.x1 && state.y0 * -1493641001 == 857091143 * state.y1 && state.y2 * -1456548795 == 857091143 * state.y1 && state.z0 * -40744069 == -795926213 * state.z1 && state.z2 * -1110494099 == -795926213 * state.z1) {
				stationary = true;
			} else if(stationary) {
				stationary = false;
				prevState.x0 = 1 * state.x0;
				prevState.y0 = state.y0 * 1;
				prevState.z0 = state.z0 * 1;
				prevState.x1 = 1 * state.x1;
				prevState.y1 = 1 * state.y1;
				prevState.z1 = 1 * state.z1;
				prevState.x2 = state.x2 * 1;
				prevState.y2 = 1 * state.y2;
				prevState.z2 = state.z2 * 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.m(" + ')');
		}
	}

	/**
	 * Same gating, stepping, spawning and corner swap as updateEmitter, but a RuntimeException is
	 * rethrown through ExceptionWrapper, and the short argument is ignored. A change to the
	 * emission rules in one of the two methods must be made in both to keep them alike.
	 */
	void updateEmitterChecked(GfxContext gfx, long time, int step, boolean emit, short unused) {
		try {
			if(this.disabled) {
				emit = false;
			} else if(TaskQueue.mode * 938811133 < 43164959 * this.definition.blendMode) {
				emit = false;
			} else if(-1546365635 * TaskQueue.lastAddedCount > ScriptOps3.MASKS_LARGE[TaskQueue.mode * 938811133]) {
				emit = false;
			} else if(this.stationary) {
				emit = false;
			} else if(-1 != -1632074241 * this.definition.secondaryValue) {
				int elapsed = (int) (time - -3391414149116445303L * this.startTime);
				if (!this.definition.secondaryEnabled && elapsed > -1632074241 * this.definition.secondaryValue) {
					emit = false;
				} else {
					elapsed %= -1632074241 * this.definition.secondaryValue;
				}

				if (!this.definition.primaryEnabled && elapsed < 1888035767 * this.definition.primaryValue) {
					emit = false;
				}

				if (this.definition.primaryEnabled && elapsed >= 1888035767 * this.definition.primaryValue) {
					emit = false;
				}
			}

			this.accumulatedCost = 0;

			for (CacheSlot projectile = (CacheSlot) this.projectiles.nextFromHead(1823140847); projectile != null; projectile = (CacheSlot) this.projectiles.nextNode(1729789555)) {
				projectile.update(time, step);
				this.accumulatedCost -= 1573032387;
			}

			if (emit) {
				int midX = (-915151495 * this.state.x0 + 250379097 * this.state.x1 + this.state.x2 * -990576983) / 3;
				int midY = (-1456548795 * this.state.y2 + (-1493641001 * this.state.y0 + this.state.y1 * 857091143)) / 3;
				int midZ = (this.state.z1 * -795926213 + this.state.z0 * -40744069 + this.state.z2 * -1110494099) / 3;
				if (midX != 1195709027 * this.state.plane || midY != 307781825 * this.state.regionX || midZ != -1067807297 * this.state.regionY || !this.velocityValid) {
					this.state.plane = midX * 1773272907;
					this.state.regionX = midY * 80490305;
					this.state.regionY = midZ * 1166828095;
					int vec1X = this.state.x1 * 250379097 - this.state.x0 * -915151495;
					int vec1Y = this.state.y1 * 857091143 - this.state.y0 * -1493641001;
					int vec1Z = -795926213 * this.state.z1 - this.state.z0 * -40744069;
					int vec2X = this.state.x2 * -990576983 - -915151495 * this.state.x0;
					int vec2Y = this.state.y2 * -1456548795 - -1493641001 * this.state.y0;
					int vec2Z = this.state.z2 * -1110494099 - -40744069 * this.state.z0;
					// normal of the emitter triangle
					this.velocityX = (vec2Z * vec1Y - vec2Y * vec1Z) * -932720707;
					this.velocityY = (vec2X * vec1Z - vec1X * vec2Z) * -961799673;
					this.velocityZ = -1685448985 * (vec2Y * vec1X - vec2X * vec1Y);

					while (this.velocityX * -1944689771 > 32767 || this.velocityY * 1432761271 > 32767 || this.velocityZ * -434201385 > 32767 || this.velocityX * -1944689771 < -32767 || this.velocityY * 1432761271 < -32767 || this.velocityZ * -434201385 < -32767) {
						this.velocityX = -932720707 * (this.velocityX * -1944689771 >> 1);
						this.velocityY = -961799673 * (this.velocityY * 1432761271 >> 1);
						this.velocityZ = (this.velocityZ * -434201385 >> 1) * -1685448985;
					}

					int vecLen = (int) Math.sqrt((double) (this.velocityZ * -434201385 * (-434201385 * this.velocityZ) + (this.velocityY * 1432761271 * (this.velocityY * 1432761271) + -1944689771 * this.velocityX * (-1944689771 * this.velocityX))));
					if (vecLen <= 0) {
						vecLen = 1;
					}

					this.velocityX = -1514922901 * this.velocityX / vecLen * -932720707;
					this.velocityY = -961799673 * (-998945719 * this.velocityY / vecLen);
					this.velocityZ = -1685448985 * (1749869353 * this.velocityZ / vecLen);
					if (this.definition.textureFrontColor > 0 || this.definition.animationStep > 0) {
						int angleYaw = (int) (Math.atan2((double) (-434201385 * this.velocityZ), (double) (this.velocityX * -1944689771)) * 2607.5945876176133D);
						int anglePitch = (int) (Math.atan2((double) (1432761271 * this.velocityY), Math.sqrt((double) (-1944689771 * this.velocityX * (-1944689771 * this.velocityX) + -434201385 * this.velocityZ * (-434201385 * this.velocityZ)))) * 2607.5945876176133D);
						this.yawStep = (this.definition.textureFrontColor - this.definition.doubleSided) * -1009204707;
						this.yawPhase = (angleYaw + this.definition.doubleSided - (this.yawStep * -409595851 >> 1)) * -2024170695;
						this.pitchStep = (this.definition.animationStep - this.definition.editorVisible) * 2082680125;
						this.pitchPhase = (anglePitch + this.definition.editorVisible - (this.pitchStep * 77271573 >> 1)) * -566053649;
					}

					this.velocityValid = true;
				}

				// Same 1/64 carry as in updateEmitter: whole projectiles are taken with >> 6 and
				// the rest is kept.
				this.spawnRemainder += (int) ((double) step * ((double) (this.definition.vtfTextureSizeSrcY * -1634678899) + Math.random() * (double) (this.definition.vtfTextureSizeDstX * -1091261123 - this.definition.vtfTextureSizeSrcY * -1634678899))) * -1835658615;
				if (this.spawnRemainder * 1399653305 > 63) {
					int emitCount = 1399653305 * this.spawnRemainder >> 6;
					this.spawnRemainder = (1399653305 * this.spawnRemainder & 63) * -1835658615;
					// emitCount is at least 1 here because the carry exceeded 63, so this division
					// is never by zero.
					int emitDt = (step << 8) / emitCount;
					int emitAccum = 0;

					for (int emitted = 0; emitted < emitCount; ++emitted) {
						int directionX;
						int directionY;
						int directionZ;
						if (this.definition.textureFrontColor <= 0 && this.definition.animationStep <= 0) {
							directionX = -1944689771 * this.velocityX;
							directionY = this.velocityY * 1432761271;
							directionZ = this.velocityZ * -434201385;
						} else {
							int yawAngle = this.yawPhase * -186195191 + (int) ((double) (this.yawStep * -409595851) * Math.random()) & 16383;
							int yawSin = TrigTable.SIN_TABLE[yawAngle];
							int yawCos = TrigTable.COS_TABLE[yawAngle];
							int pitchAngle = this.pitchPhase * 486210063 + (int) ((double) (this.pitchStep * 77271573) * Math.random()) & 8191;
							int pitchSin = TrigTable.SIN_TABLE[pitchAngle];
							int pitchCos = TrigTable.COS_TABLE[pitchAngle];
							int shift = 13;
							directionX = pitchSin * yawCos >> shift;
							directionY = -1 * (pitchCos << 1);
							directionZ = pitchSin * yawSin >> shift;
						}

						// random point inside the triangle
						float weightA = (float) Math.random();
						float weightB = (float) Math.random();
						if ((double) (weightB + weightA) > 1.0D) {
							weightA = 1.0F - weightA;
							weightB = 1.0F - weightB;
						}

						float weightC = 1.0F - (weightA + weightB);
						int spawnX = (int) ((float) (this.state.x1 * 250379097) * weightB + (float) (this.state.x0 * -915151495) * weightA + (float) (this.state.x2 * -990576983) * weightC);
						int spawnY = (int) (-1493641001 * this.state.y0 * weightA + weightB * (this.state.y1 * 857091143) + weightC * (this.state.y2 * -1456548795));
						int spawnZ = (int) (weightC * (-1110494099 * this.state.z2) + (this.state.z0 * -40744069 * weightA + this.state.z1 * -795926213 * weightB));
						int posOffsetX = this.definition.offsetY * 103826225 + (int) (Math.random() * (double) (-595714259 * this.definition.offsetX - this.definition.offsetY * 103826225));
						int posOffsetY = this.definition.vtfTextureDst * 119163505 + (int) (Math.random() * (double) (this.definition.brushes * 514324037 - this.definition.vtfTextureDst * 119163505));
						int posOffsetZ = this.definition.mapIconX * -1397050851 + (int) (Math.random() * (double) (this.definition.mapIconY * -1292909939 - -1397050851 * this.definition.mapIconX));
						int shadeLevel = 1509170223 * this.definition.lightB;
						if (-1911211803 * this.definition.lightSum != 0) {
							if (-613910321 * this.definition.lightStyle == 0) {
								shadeLevel += (int) (Math.random() * (double) (1 + -1911211803 * this.definition.lightSum));
							} else {
								shadeLevel += (int) (Math.random() * (double) (-613910321 * this.definition.lightStyle + 1)) * (-1911211803 * this.definition.lightSum / (-613910321 * this.definition.lightStyle));
							}
						}

						int shadeValueSum = this.definition.tintB * 980563357;
						if (0 != -1220651577 * this.definition.tintSum) {
							shadeValueSum += (int) (Math.random() * (double) (1 + -1220651577 * this.definition.tintSum));
						}

						int color;
						if (this.definition.persistent) {
							double random = Math.random();
							color = ((int) (random * (double) (1484529065 * this.definition.redDelta) + (double) (this.definition.redA * 78611293)) << 16) | ((int) ((double) (this.definition.greenA * -76598955) + random * (double) (279745755 * this.definition.greenDelta)) << 8) | (int) (random * (double) (-37949165 * this.definition.blueDelta) + (double) (this.definition.blueA * 2041209443)) | ((int) ((double) (this.definition.alphaA * -383961339) + Math.random() * (double) (this.definition.alphaDelta * -638500883)) << 24);
						} else {
							color = ((int) ((double) (78611293 * this.definition.redA) + Math.random() * (double) (this.definition.redDelta * 1484529065)) << 16) | ((int) ((double) (-76598955 * this.definition.greenA) + Math.random() * (double) (this.definition.greenDelta * 279745755)) << 8) | (int) ((double) (2041209443 * this.definition.blueA) + Math.random() * (double) (this.definition.blueDelta * -37949165)) | ((int) ((double) (this.definition.alphaA * -383961339) + Math.random() * (double) (this.definition.alphaDelta * -638500883)) << 24);
						}

						int fog = this.definition.overlayId * 1641619739;
						if (!gfx.isDirty() && !this.definition.alwaysActive) {
							fog = -1;
						}

						// reuse a pooled projectile when one is free
						CacheSlot handler;
						if (2067614067 * TaskQueue.tailIndex != TaskQueue.headIndex * -1871382139) {
							handler = CacheUpdater.handlers[-1871382139 * TaskQueue.headIndex];
							// Same ring take as in updateEmitter: headIndex advances by one and
							// wraps through & 1023.
							TaskQueue.headIndex = 1252923213 * (1 + TaskQueue.headIndex * -1871382139 & 1023);
							handler.reset(this, spawnX, spawnY, spawnZ, directionX, directionY, directionZ, posOffsetX, posOffsetY, color, posOffsetZ, shadeLevel, shadeValueSum, fog, this.definition.visible, this.definition.depthTest);
						} else {
							handler = new CacheSlot(this, spawnX, spawnY, spawnZ, directionX, directionY, directionZ, posOffsetX, posOffsetY, color, posOffsetZ, shadeLevel, shadeValueSum, fog, this.definition.visible, this.definition.depthTest);
						}

						if (emitAccum > 256) {
							handler.update(time, emitAccum >> 8);
						}

						this.accumulatedCost -= 1573032387;
						emitAccum += emitDt;
					}
				}
			}

			if (!this.state.matchesPosition(this.prevState, -1254652483)) {
				Opcodes swap = this.prevState;
				this.prevState = this.state;
				this.state = swap;
				this.state.x0 = -1580678451 * this.animation.spriteHeight;
				this.state.y0 = 1892606125 * this.animation.pieceX;
				this.state.z0 = 465221693 * this.animation.speed;
				this.state.x1 = -822821687 * this.animation.ticks;
				this.state.y1 = 1576921413 * this.animation.hitPoints;
				this.state.z1 = this.animation.originY * -1399932999;
				this.state.x2 = 288367887 * this.animation.priority;
				this.state.y2 = this.animation.stance * -1376342847;
				this.state.z2 = this.animation.alpha * 1016706187;
				this.state.plane = this.prevState.plane * 1;
				this.state.regionX = this.prevState.regionX * 1;
				this.state.regionY = this.prevState.regionY * 1;
			}

			TaskQueue.addedCount += 838016919 * this.accumulatedCost;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.f(" + ')');
		}
	}

	/**
	 * Same drawing loop as drawProjectiles, without exception wrapping.
	 */
	void drawProjectilesUnchecked(SceneRegion region, GfxContext context, long time) {
		for(CacheSlot projectile = (CacheSlot)this.projectiles.nextFromHead(1597987185); projectile != null; projectile = (CacheSlot)this.projectiles.nextNode(45907589)) {
			projectile.draw(region, context, time);
		}

	}

	/**
	 * Lowers longStackSize, then compares the two entries at the new top. The branch is taken
	 * when the lower entry is less than or equal to the upper, by adding the operand at pc to pc.
	 */
	static final void scriptBranchIfLess(ScriptState state, int unused) {
		try {
			state.longStackSize -= 1057390862;
			if (state.longStack[state.longStackSize * -1740536521] <= state.longStack[-1740536521 * state.longStackSize + 1]) {
				state.programCounter += state.intOperands[-1351014445 * state.programCounter] * -2102998949;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.bc(" + ')');
		}
	}

	/**
	 * Pops an id from the int stack, looks up its ObjectDefinition in LocType.mapElements and
	 * writes modelIds into the same slot, so the int stack size is unchanged overall.
	 */
	static final void scriptGetSpotAnimValue(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ObjectDefinition definition = LocType.mapElements.get(id, (byte) -102);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1924280499 * definition.modelIds;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.arx(" + ')');
		}
	}

	/**
	 * Draws one map element at a screen position: the definition's outline polygon rotated with
	 * the camera, its sprite when modelIds is set, and its name. Nothing is drawn when the id has
	 * no definition, the definition is not interactive, or isVisible fails.
	 */
	static void drawElement(GfxContext gfx, Bitmap mask, EntityState entity, int screenX, int screenY, int localX, int localY, int id, int unused) {
		try {
			ObjectDefinition definition = LocType.mapElements.get(id, (byte) -30);
			if(null != definition && definition.interactive) {
				if(definition.isVisible(Defaults.slotTable, Defaults.slotTable, -819566094)) {
					if(null != definition.keys) {
						// points holds x,y pairs in screen space, one pair for each pair of keys.
						int[] points = new int[definition.keys.length];

						// rotate the outline into map space
						for(int i = 0; i < points.length / 2; ++i) {
							int angle;
							// The rotation angle depends on cameraMode. Mode 6 uses the shared
							// cache's yaw plus the minimap offset, mode 2 uses cameraYaw alone,
							// and any other mode uses cameraYaw plus the offset; each result wraps
							// to 0..16383.
							if(WorldConfig.cameraMode * 1782512291 == 6) {
								angle = (int)(ScriptOps.sharedCache.getYaw(-1784474760) * 2607.5945876176133D) + 252897755 * client.minimapAngleOffset & 16383;
							} else if(WorldConfig.cameraMode * 1782512291 == 2) {
								angle = (int)client.cameraYaw & 16383;
							} else {
								angle = 252897755 * client.minimapAngleOffset + (int)client.cameraYaw & 16383;
							}

							int sin = TrigTable.SIN_TABLE[angle];
							int cos = TrigTable.COS_TABLE[angle];
							// Outside mode 2, sin and cos are scaled by 256 / (minimapZoom + 256),
							// so zoom 0 leaves them unchanged and zoom 256 halves them.
							if (WorldConfig.cameraMode * 1782512291 != 2) {
								sin = 256 * sin / (-1907723131 * client.minimapZoom + 256);
								cos = cos * 256 / (client.minimapZoom * -1907723131 + 256);
							}

							int pointX = definition.keys[2 * i];
							int pointY = definition.keys[1 + 2 * i];
							// Keys are scaled by 4 and offset by localX and localY before
							// rotation, and >> 14 removes the fixed-point scale of the products.
							// The result is centered on half the entity's width and height, with y
							// flipped so that a larger rotated y is drawn higher on screen.
							pointX *= 4;
							pointY *= 4;
							points[2 * i] = ((cos * (localX + pointX) + (localY + pointY) * sin) >> 14) + (screenX + entity.width * 175886675 / 2);
							points[i * 2 + 1] = screenY + entity.height * 1183602217 / 2 - ((cos * (pointY + localY) - sin * (localX + pointX)) >> 14);
						}

						// The polygon is filled only when the entity supplies a clip mask, whose
						// row starts and lengths bound the fill.
						ModelHolder clip = entity.getClipMask(gfx, (byte) 35);
						if (clip != null) {
							PolygonFiller.fillPolygon(gfx, points, 1574145747 * definition.ambientTint, clip.starts, clip.lengths);
						}

						// A positive ambientTextureA selects dashed edges. Edge i uses color
						// frames[values[i] & 255], and the closing edge uses the last entry of
						// values.
						if (-96759133 * definition.ambientTextureA > 0) {
							for (int i = 0; i < points.length / 2 - 1; ++i) {
								int x1 = points[2 * i];
								int y1 = points[i * 2 + 1];
								int x2 = points[(i + 1) * 2];
								int y2 = points[2 * (i + 1) + 1];
								int swap;
								// Endpoints are ordered by x, then by y when x is equal, so each
								// dashed edge is passed in the same direction whichever way the
								// outline runs.
								if (x2 < x1) {
									swap = x1;
									x1 = x2;
									x2 = swap;
									swap = y1;
									y1 = y2;
									y2 = swap;
								} else if (x1 == x2 && y2 < y1) {
									swap = y1;
									y1 = y2;
									y2 = swap;
								}

								// A non-null mask selects the masked line calls, which also
								// receive screenX and screenY.
								if (null != mask) {
									gfx.drawDashedLineMasked(x1, y1, x2, y2, definition.frames[255 & definition.values[i]], 1, mask, screenX, screenY, -96759133 * definition.ambientTextureA, -125496705 * definition.ambientTextureB, 1776783639 * definition.ambientTextureC);
								} else {
									gfx.drawDashedLine(x1, y1, x2, y2, definition.frames[255 & definition.values[i]], 1, -96759133 * definition.ambientTextureA, (-125496705 * definition.ambientTextureB), definition.ambientTextureC * 1776783639);
								}
							}

							// closing edge from the last point back to the first
							int x1 = points[points.length - 2];
							int y1 = points[points.length - 1];
							int x2 = points[0];
							int y2 = points[1];
							int swap;
							if (x2 < x1) {
								swap = x1;
								x1 = x2;
								x2 = swap;
								swap = y1;
								y1 = y2;
								y2 = swap;
							} else if (x2 == x1 && y2 < y1) {
								swap = y1;
								y1 = y2;
								y2 = swap;
							}

							if (mask != null) {
								gfx.drawDashedLineMasked(x1, y1, x2, y2, definition.frames[255 & definition.values[definition.values.length - 1]], 1, mask, screenX, screenY, -96759133 * definition.ambientTextureA, definition.ambientTextureB * -125496705, definition.ambientTextureC * 1776783639);
							} else {
								gfx.drawDashedLine(x1, y1, x2, y2, definition.frames[255 & definition.values[definition.values.length - 1]], 1, -96759133 * definition.ambientTextureA, -125496705 * definition.ambientTextureB, 1776783639 * definition.ambientTextureC);
							}
						} else if (mask != null) {
							for (int i = 0; i < points.length / 2 - 1; ++i) {
								gfx.drawLineMasked(points[2 * i], points[1 + 2 * i], points[(i + 1) * 2], points[(i + 1) * 2 + 1], definition.frames[255 & definition.values[i]], 1, mask, screenX, screenY);
							}

							gfx.drawLineMasked(points[points.length - 2], points[points.length - 1], points[0], points[1], definition.frames[255 & definition.values[definition.values.length - 1]], 1, mask, screenX, screenY);
						} else {
							for (int i = 0; i < points.length / 2 - 1; ++i) {
								gfx.drawLine(points[2 * i], points[1 + 2 * i], points[(i + 1) * 2], points[1 + (i + 1) * 2], definition.frames[255 & definition.values[i]], 1);
							}

							gfx.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], definition.frames[255 & definition.values[definition.values.length - 1]], 1);
						}
					}

					Sprite2 sprite = null;
					// A sprite is drawn only when modelIds is not -1 and getModelWithSelector
					// returns one.
					if(-1924280499 * definition.modelIds != -1) {
						sprite = definition.getModelWithSelector(gfx, false, -317517728);
						if(sprite != null) {
							SpriteOps.drawSpriteAt(entity, mask, screenX, screenY, localX, localY, sprite, 252972581 * World.settings.ambient);
						}
					}

					if(null != definition.name) {
						// offset is the sprite's height, or 0 without a sprite, and is passed to
						// drawMarker together with the name.
						int offset = 0;
						if(null != sprite) {
							offset = sprite.getHeight();
						}

						RenderPass font = SmallFont.painter;
						TextMeasurer metrics = ColorUtil.smallFontMetrics;
						// ambientLevel 1 picks the medium font and 2 the bold one; any other value
						// keeps the small font.
						if(-276041637 * definition.ambientLevel == 1) {
							font = FontCache.mediumFont;
							metrics = MediumFontMetrics.metrics;
						}

						if(-276041637 * definition.ambientLevel == 2) {
							font = Utf8Codec.helper;
							metrics = ColorUtil.boldFontMetrics;
						}

						Opcode.drawMarker(entity, mask, screenX, screenY, localX, localY, offset, definition.name, font, metrics, definition.sizeX * -14993677, (byte) 72);
					}

				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.q(" + ')');
		}
	}

	/**
	 * Clears all 2048 slots: appearance blocks, extended blocks and pending spawns go to null,
	 * appearanceIds to the default move speed's id, and the active count to zero. The int argument
	 * is ignored.
	 */
	static void resetNpcSlots(int unused) {
		try {
			PlayerSync.activeCount = 0;
			for(int i = 0; i < 2048; i++) {
				PlayerSync.appearanceBlocks[i] = null;
				PlayerSync.extendedBlocks[i] = null;
				PlayerSync.appearanceIds[i] = Shared.defaultMoveSpeed.id;
				PlayerSync.pendingSpawns[i] = null;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.w(" + ')');
		}
	}

	public static void handleNamedNpcAction(String name, int unused) {
		try {
			// Runs only while an action is pending and bit 8 or bit 16 of SlotType.lastTick's
			// value is set.
			if(client.actionPending && 0 != (24 & 1969205847 * SlotType.lastTick)) {
				boolean found = false;
				int count = PlayerSync.activeCount * -1715388939;
				int[] indices = PlayerSync.activeIndices;

				for (int i = 0; i < count; i++) {
					NpcEntity entity = client.players[indices[i]];
					if (null != entity.baseName && entity.baseName.equalsIgnoreCase(name)) {
						// An entity equal to GameEngine.pool matches when bit 16 is set, and with
						// bit 8 set any entity matches, because && binds before ||.
						if (entity == GameEngine.pool && 0 != (16 & 1969205847 * SlotType.lastTick) || 0 != (8 & 1969205847 * SlotType.lastTick)) {
							// Sends spellOnPlayer with the sequence value, the entity's index, a
							// zero byte, the negated activeItem and activeSlot, then sets the
							// pending state to the entity's first path point. Only the first match
							// is acted on.
							SpriteBatch packet = Mode2.createScriptBuffer(PacketType.spellOnPlayer, client.connection.cipher, (byte) -124);
							packet.buffer.writeInt(ExecutionMode.sequence * -1808912425, 1973346983);
							packet.buffer.writeShort(indices[i], (short) 622);
							packet.buffer.writeByte(0, 315929256);
							packet.buffer.writeShort(242779441 * -client.activeItem, (short) 622);
							packet.buffer.writeShortAdd(client.activeSlot * 315557313, -1254934267);
							client.connection.send(packet, 514902777);
							ConfigKey.setPendingState(entity.pathX[0], entity.pathY[0], (byte) 59);
							found = true;
							break;
						}
					}
				}

				// A message of type 4 reports the name when no entity matched.
				if (!found) {
					NpcSpawnInfo.addMessage(4, ValueKind.notFoundText.translate(ScriptConstants.language, 649482642) + name, -543186349);
				}

				// The pending action is cancelled whether or not an entity matched.
				if (client.actionPending) {
					ClientTasks.cancelPendingAction((byte) -1);
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.jh(" + ')');
		}
	}

	/**
	 * Runs the widget operation on the secondary reference when useSecondary is set, and on the
	 * primary one otherwise.
	 */
	static final void scriptRunCommand(ScriptState state, int unused) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			EntityState.runWidgetOp(ref.entity, ref.context, state, (byte) 64);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.na(" + ')');
		}
	}

	/**
	 * Gives the friend's name only when listState is 2 and the index is below friendCount.
	 * Any other index gives an empty string.
	 */
	static final void scriptGetFriendName(ScriptState state, int unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if(2 == -532278969 * client.listState && index < -1988782395 * client.friendCount) {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = client.friends[index].name;
			} else {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.xj(" + ')');
		}
	}

	/**
	 * Fetches the interned Message for kind 10 and this id, refreshes it and stores the three
	 * values as its arguments.
	 */
	static void queueClientEvent(int id, int value0, int value1, int value2, short unused) {
		try {
			Message message = ModelCache2.getInterned(10, (long)id);
			message.refresh(-2070463573);
			message.intArg1 = -345466831 * value0;
			message.intArg2 = 1286073267 * value1;
			message.intArg3 = -1991000497 * value2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tw.al(" + ')');
		}
	}

    /**
     * Delegates to StreamBase.clearPending with the same state and guard, and rethrows any
     * RuntimeException through ExceptionWrapper.
     */
    static void runOpcode605(ScriptState state, int guard) {
        try {
            StreamBase.clearPending(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "modeldrawer.c605(" + ')');
        }
    }

    static void runOpcode895(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "modeldrawer.c895(" + ')');
        }
    }

    static void runOpcode957(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "modeldrawer.c957(" + ')');
        }
    }

    static void runOpcode1051(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "modeldrawer.c1051(" + ')');
        }
    }
}
