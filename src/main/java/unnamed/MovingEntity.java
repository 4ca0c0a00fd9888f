/*
 * Moves a scene element toward a target point and draws it from a looked-up definition model. One
 * of aimAt, moveToward or aimAtTarget sets horizontal and vertical velocities from the remaining
 * distance, plus a constant vertical acceleration when a launch angle is set. stepPhysics,
 * stepPhysicsAlt or advance then integrates those velocities, turns the transform to face the
 * direction of travel and ticks the pathing sequencer. The first integration sets frozen. After
 * that the aim methods stop nudging the position and the follow methods stop snapping it to a
 * target actor. The render methods share the model field and refresh the animating and animation
 * fields that isBlocked, isTransparent, getHeight and getBg report.
 */
package unnamed;

public class MovingEntity extends Element {
	public final int layer;
	/**
	 * Starts false, and the constructor sets it false again; each integration method sets it true,
	 * and nothing shown clears it.
	 */
	boolean frozen = false;
	final int uid;
	final int targetIndex;
	public final int width;
	public final int delay;
	/**
	 * Written from the definition model's height by every render method and by removeFrom and
	 * applyHeight; getHeight and getBg return it multiplied by their own constant.
	 */
	int animation = 0;
	int hitpoints = 0;
	final int slot;
	public final int variant;
	final boolean followsTerrain;
	final int typeId;
	final int moveSpeed;
	double velocityX;
	/**
	 * Speed along the z axis of the ground plane, added to state.z; vertical speed is kept in
	 * velocityZ.
	 */
	double velocityY;
	/**
	 * Horizontal speed magnitude, used as the run of the pitch angle in the integration methods.
	 */
	double totalSpeed;
	double velocityZ;
	/**
	 * Change of velocityZ per unit of dt on arced paths; only the launch-angle branch of the aim
	 * methods assigns it.
	 */
	double accelZ;
	/**
	 * Sequencer passed to every definition-model lookup; the integration methods tick it and
	 * restart it when it reports done.
	 */
	final Lighting pathing;
	final int launchAngle;
	boolean animating = false;
	/**
	 * Created lazily by the applyModel variants, and only when the definition model has animations
	 * or state nodes, so it can stay null.
	 */
	TimedCache model;
	
	/**
	 * Reports the height stored by the last render, removeFrom or applyHeight, not a live value.
	 */
	@Override
	public int getHeight() {
		return animation * 726244183;
	}
	
	/**
	 * Always false; the try only exists so that a failure is rethrown through ExceptionWrapper
	 * with a fixed label, a pattern the other wrapped methods repeat.
	 */
	@Override
	boolean isFree(GfxContext ctx, int x, int y, byte dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fk(").append(')').toString());
		}
	}
	
	/**
	 * Looks up the model with flags 0 rather than the 2048 used by the render methods, and
	 * refreshes the cache and stored height without producing a sprite.
	 */
	@Override
	void removeFrom(GfxContext context) {
		Model def = this.getSequence(context, 0, 2098033134);

		if (def == null) {
			return;
		}

		Matrix xform = this.getMatrix();
		// Here the height is read before reset is called, whereas the render methods read it after
		// reset.
		animation = def.getHeight() * -626950041;
		def.reset();
		this.applyModel(context, def, xform, (byte) -125);
	}
	
	/**
	 * Same steps as removeFrom, wrapped so a failure carries a label.
	 */
	@Override
	void applyHeight(GfxContext context, int dummy) {
		try {
			Model def = this.getSequence(context, 0, 2067670535);

			if (def == null) {
				return;
			}

			Matrix xform = this.getMatrix();
			animation = def.getHeight() * -626950041;
			def.reset();
			this.applyModel(context, def, xform, (byte) -98);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fj(").append(')').toString());
		}
	}
	
	/**
	 * Call after an aim method has set the velocities; the shown fields start at zero, so without
	 * one the entity only keeps its position and gets re-oriented.
	 */
	public final void stepPhysics(int dt) {
		frozen = true;
		// All motion is applied to a copy of the entity state, which is then committed in one step
		// by setTransform.
		Entity moved = new Entity(getTransform());
		// Ground motion is linear in dt, e.g. velocityX 3 and dt 2 move x by 6, with z handled the
		// same way from velocityY.
		Coordinate c = moved.state;
		c.x += dt * velocityX;
		c = moved.state;
		c.z += dt * velocityY;
		// Terrain-following entities ignore velocityZ and take the ground height at the new x,z
		// minus an offset derived from uid.
		if (followsTerrain) {
			moved.state.y = SceneHelper.getTerrainHeight((int) moved.state.x, (int) moved.state.z, plane, -226673903) - uid * 1760977789;
		} else if (launchAngle * 450706221 != -1) {
			// Ballistic arc: the vertical speed changes by accelZ every tick
			c = moved.state;
			// Exact constant-acceleration step: with velocityZ -4, accelZ 0.5 and dt 2, y changes
			// by 2*(0.5*0.5*2) - 8 = -7 and velocityZ becomes -3.
			c.y += dt * (0.5 * accelZ * dt) + velocityZ * dt;
			velocityZ += accelZ * dt;
		} else {
			c = moved.state;
			c.y += velocityZ * dt;
		}
		// The pitch about the x axis comes from vertical speed over horizontal speed, so a level
		// path gives angle 0.
		moved.data.setAxisAngle(1.0F, 0.0F, 0.0F, (float) Math.atan2(velocityZ, totalSpeed));
		Quaternion tmpRot = Quaternion.create();
		// Yaw about the y axis is measured from the z axis and turned by pi, e.g. velocityX 0 and
		// velocityY 5 give atan2 0 and a yaw of -pi.
		tmpRot.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.atan2(velocityX, velocityY) - 3.1415927F);
		moved.data.multiply(tmpRot);
		// tmpRot came from Quaternion.create and is handed back once it has been multiplied in.
		tmpRot.release();
		setTransform(moved);
		// Ticks the sequencer by 1 whatever dt is, and restarts it once it reports done, so the
		// sequence loops.
		if (pathing.tick(1, -1569471492) && pathing.isDone((byte) 3) ) {
			pathing.restart((byte) 40);
		}
	}
	
	/**
	 * Same integration and orientation as stepPhysics, with the sequencer also ticked by 1.
	 */
	public final void stepPhysicsAlt(int dt) {
		frozen = true;
		Entity moved = new Entity(getTransform());
		Coordinate c = moved.state;
		c.x += dt * velocityX;
		c = moved.state;
		c.z += dt * velocityY;
		if (followsTerrain) {
			moved.state.y = SceneHelper.getTerrainHeight((int) moved.state.x, (int) moved.state.z, plane, -1120476774) - uid * 1760977789;
		} else if (launchAngle * 450706221 != -1) {
			c = moved.state;
			c.y += dt * (0.5 * accelZ * dt) + velocityZ * dt;
			velocityZ += accelZ * dt;
		} else {
			c = moved.state;
			c.y += velocityZ * dt;
		}
		moved.data.setAxisAngle(1.0F, 0.0F, 0.0F, (float) Math.atan2(velocityZ, totalSpeed));
		Quaternion tmpRot = Quaternion.create();
		tmpRot.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.atan2(velocityX, velocityY) - 3.1415927F);
		moved.data.multiply(tmpRot);
		tmpRot.release();
		setTransform(moved);
		if (pathing.tick(1, -339995817) && pathing.isDone((byte) 3) ) {
			pathing.restart((byte) 46);
		}
	}
	
	/**
	 * Releases the cache but keeps the reference; applyModel replaces it only if its closing flag
	 * is set.
	 */
	public void clearModel() {
		if (null != model) {
			model.release();
		}
	}
	
	/**
	 * Same as stepPhysics except that dt is passed to pathing.tick instead of 1.
	 */
	public final void advance(int dt, int dummy) {
		try {
			frozen = true;
			Entity moved = new Entity(getTransform());
			Coordinate c = moved.state;
			c.x += dt * velocityX;
			c = moved.state;
			c.z += dt * velocityY;
			if (followsTerrain) {
				moved.state.y = SceneHelper.getTerrainHeight((int) moved.state.x, (int) moved.state.z, plane, 1411791378) - uid * 1760977789;
			} else if (launchAngle * 450706221 != -1) {
				c = moved.state;
				c.y += dt * (0.5 * accelZ * dt) + velocityZ * dt;
				velocityZ += accelZ * dt;
			} else {
				c = moved.state;
				c.y += velocityZ * dt;
			}
			moved.data.setAxisAngle(1.0F, 0.0F, 0.0F, (float) Math.atan2(velocityZ, totalSpeed));
			Quaternion tmpRot = Quaternion.create();
			tmpRot.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.atan2(velocityX, velocityY) - 3.1415927F);
			moved.data.multiply(tmpRot);
			tmpRot.release();
			setTransform(moved);
			if (pathing.tick(dt, 1214003026) && pathing.isDone((byte) 3) ) {
				pathing.restart((byte) 59);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.k(").append(')').toString());
		}
	}

	/**
	 * Shrinks the tile bounds to the one tile holding the entity, at 512 units a tile, e.g. x 1300
	 * gives tile 2. Casting truncates toward zero, so x -100 gives tile 0.
	 */
	void syncTile(byte dummy) {
		try {
			Coordinate c = getTransform().state;
			minX = maxX = (short) (int) (c.x / 512.0F);
			minY = maxY = (short) (int) (c.z / 512.0F);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.bz(").append(')').toString());
		}
	}

	/**
	 * Same tile calculation as syncTile, without the exception wrapping.
	 */
	void syncTileB() {
		Coordinate c = getTransform().state;
		minX = maxX = (short) (int) (c.x / 512.0F);
		minY = maxY = (short) (int) (c.z / 512.0F);
	}

	/**
	 * Snaps the entity onto its target actor, optionally shifted by a slot offset, for as long as
	 * no integration step has run.
	 */
	public void tickFollow(int dummy) {
		try {
			if (frozen) {
				return;
			}
			
			// A target value of zero means there is nothing to follow.
			if (0 != targetIndex * -59888473) {
				Actor2 target = null;
				
				// In this client state the value indexes cacheEntries from 1, e.g. a value of 3
				// reads entry 2.
				if (client.cutsceneState * 1449471343 == 1) {
					target = SessionState.cacheEntries[targetIndex * -59888473 - 1].getModel(489558355);
				} else if (-59888473 * targetIndex < 0) {
					int p2_idx = -(-59888473 * targetIndex) - 1;
					if (client.localPlayerIndex * 740005913 == p2_idx) {
						target = GameEngine.pool;
					} else {
						target = client.players[p2_idx];
					}
				} else {
					// A positive value is a key into npcTable, less one; a missing entry leaves
					// target null, so nothing moves.
					int npc_idx = targetIndex * -59888473 - 1;
					ReferenceNode npc_val = (ReferenceNode) client.npcTable.findKeyed(npc_idx);
					if (npc_val != null) {
						target = (Actor2) npc_val.value;
					}
				}

				if (null != target) {
					Coordinate loc = target.getEntity().state;
					// Height comes from the terrain under the target minus the uid offset; the
					// target's own height is ignored.
					setPosition(loc.x, SceneHelper.getTerrainHeight((int) loc.x, (int) loc.z, plane, -1603522487) - 1760977789 * uid,
							loc.z);
					// A negative slot skips the offset and leaves the entity on the target's
					// position.
					if (slot * 570525333 >= 0) {
						Appearance app = target.getAppearance((short) 719);
						int dx = 0;
						int dy = 0;

						// Components 0 and 2 of each offset act as x and z; the base and extra
						// tables are summed, and a missing table or row adds nothing.
						if (app.offsets != null && app.offsets[slot * 570525333] != null) {
							dx += app.offsets[570525333 * slot][0];
							dy += app.offsets[570525333 * slot][2];
						}

						if (app.extraOffsets != null && null != app.extraOffsets[slot * 570525333]) {
							dx += app.extraOffsets[slot * 570525333][0];
							dy += app.extraOffsets[slot * 570525333][2];
						}

						// A zero sum skips the rotation and leaves the entity on the target's
						// position.
						if (0 != dx || 0 != dy) {
							int heading = target.direction.get((byte) 26);
							int heading_two = heading;

							// A slot direction of -1 keeps the actor's heading, which makes the
							// rotation index 0.
							if (null != target.slotDirections && target.slotDirections[slot * 570525333] != -1) {
								heading_two = target.slotDirections[570525333 * slot];
							}

							// Rotate the slot offset by the heading difference (14-bit fixed point)
							int rotation = heading_two - heading & 0x3fff;
							int sin = TrigTable.SIN_TABLE[rotation];
							int cos = TrigTable.COS_TABLE[rotation];
							// Rotates (dx, dy) by the table angle; the arithmetic shift floors, so
							// negative results round toward minus infinity.
							int off_x = cos * dx + sin * dy >> 14;
							int off_y = cos * dy - sin * dx >> 14;
							// The shift is applied to a copy of the current state, which is
							// committed with setLocation and then released.
							Coordinate shifted = Coordinate.copy(getTransform().state);
							shifted.x += (float) off_x;
							shifted.z += (float) off_y;
							setLocation(shifted);
							shifted.release();
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.d(").append(')').toString());
		}
	}
	
	/**
	 * Same lookup and snapping as tickFollow, without the exception wrapping.
	 */
	public void followTarget() {
		if (frozen) {
			return;
		}
		
		if (0 != targetIndex * -59888473) {
			Actor2 target = null;
			
			if (client.cutsceneState * 1449471343 == 1) {
				target = SessionState.cacheEntries[targetIndex * -59888473 - 1].getModel(489558355);
			} else if (-59888473 * targetIndex < 0) {
				int p2_idx = -(-59888473 * targetIndex) - 1;
				if (client.localPlayerIndex * 740005913 == p2_idx) {
					target = GameEngine.pool;
				} else {
					target = client.players[p2_idx];
				}
			} else {
				int npc_idx = targetIndex * -59888473 - 1;
				ReferenceNode npc_val = (ReferenceNode) client.npcTable.findKeyed(npc_idx);
				if (npc_val != null) {
					target = (Actor2) npc_val.value;
				}
			}

			if (null != target) {
				Coordinate loc = target.getEntity().state;
				setPosition(loc.x, SceneHelper.getTerrainHeight((int) loc.x, (int) loc.z, plane, 1946495495) - 1760977789 * uid,
						loc.z);
				if (slot * 570525333 >= 0) {
					Appearance app = target.getAppearance((short) 719);
					int dx = 0;
					int dy = 0;

					if (app.offsets != null && app.offsets[slot * 570525333] != null) {
						dx += app.offsets[570525333 * slot][0];
						dy += app.offsets[570525333 * slot][2];
					}

					if (app.extraOffsets != null && null != app.extraOffsets[slot * 570525333]) {
						dx += app.extraOffsets[slot * 570525333][0];
						dy += app.extraOffsets[slot * 570525333][2];
					}

					if (0 != dx || 0 != dy) {
						int heading = target.direction.get((byte) 106);
						int heading_two = heading;

						if (null != target.slotDirections && target.slotDirections[slot * 570525333] != -1) {
							heading_two = target.slotDirections[570525333 * slot];
						}

						// Subtraction binds before the mask, so the difference wraps into
						// 0..16383, e.g. heading 16000 and slot direction 100 give -15900 & 0x3fff
						// = 484.
						int rotation = heading_two - heading & 0x3fff;
						int sin = TrigTable.SIN_TABLE[rotation];
						int cos = TrigTable.COS_TABLE[rotation];
						int off_x = cos * dx + sin * dy >> 14;
						int off_y = cos * dy - sin * dx >> 14;
						Coordinate shifted = Coordinate.copy(getTransform().state);
						shifted.x += (float) off_x;
						shifted.z += (float) off_y;
						setLocation(shifted);
						shifted.release();
					}
				}
			}
		}
	}
	
	/**
	 * Render path: fetch the model, refresh the cache, draw into a new sprite, then record the
	 * animating flag and the height; a null model yields no sprite.
	 */
	@Override
	Sprite getTile(GfxContext context) {
		Model def = this.getSequence(context, 2048, 2107609732);

		if (null == def) {
			return null;
		}

		Matrix xform = this.getMatrix();
		this.applyModel(context, def, xform, (byte) -15);
		// The sprite is created before render, so the draw goes into it.
		Sprite sprite = LocType.createSprite(false, (byte) -115);
		def.render(xform, slots[0], 0);
		// The cache's draw list is submitted only when applyModel has created a cache.
		if (model != null)
			context.submit(model.getDrawList());
		// The stored flag is what isBlocked and isTransparent report until the next render.
		animating = def.hasAnimation();
		def.reset();
		animation = def.getHeight() * -626950041;
		return sprite;
	}
	
	/**
	 * Same render steps as getTile.
	 */
	@Override
	Sprite getObject(GfxContext context) {
		Model def = this.getSequence(context, 2048, 2122128222);

		if (null == def) {
			return null;
		}

		Matrix xform = this.getMatrix();
		this.applyModel(context, def, xform, (byte) -104);
		Sprite sprite = LocType.createSprite(false, (byte) -2);
		def.render(xform, slots[0], 0);
		if (model != null)
			context.submit(model.getDrawList());
		animating = def.hasAnimation();
		def.reset();
		animation = def.getHeight() * -626950041;
		return sprite;
	}
	
	/**
	 * Same tile calculation as syncTile.
	 */
	void syncTileD() {
		Coordinate c = getTransform().state;
		minX = maxX = (short) (int) (c.x / 512.0F);
		minY = maxY = (short) (int) (c.z / 512.0F);
	}

    /**
     * Returns no Model2; buildModel and getRenderable do the same.
     */
    @Override
    public Model2 getSprite(GfxContext context) {
        return null;
    }

    @Override
    public Model2 buildModel(GfxContext context, int dt) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fn(").append(')').toString());
        }
    }

    @Override
    public Model2 getRenderable(GfxContext context) {
        return null;
    }

    /**
     * Same tile calculation as syncTile.
     */
    void syncTileC() {
		Coordinate c = getTransform().state;
		minX = maxX = (short) (int) (c.x / 512.0F);
		minY = maxY = (short) (int) (c.z / 512.0F);
	}
	
	/**
	 * Looks up the definition by typeId and asks it for a model, passing flags and the pathing
	 * sequencer; a null result makes every caller return early.
	 */
	Model getSequence(GfxContext context, int flags, int dummy) {
		try {
			SceneObjectDefinition animdef = client.configCache.getDefinition(-1765413957 * typeId, -1831431519);
			Model model = animdef.getModel((GfxContext) context, flags, pathing, (byte) 2, 1128221371);
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.x(").append(')').toString());
		}
	}
	
	/**
	 * Aims at (tx, ty) on the ground plane, with ty compared against z, and at height tz. It fills
	 * the velocities that the integration methods consume.
	 */
	public final void aimAt(int tx, int ty, int tz, int dt) {
		Coordinate c = Coordinate.copy(getTransform().state);
		// Before the first integration step the entity first moves one step toward the target;
		// after it, only the velocities are recalculated.
		if (!frozen) {
			float dx = tx - c.x;
			float dy = ty - c.z;
			float ds = (float) Math.sqrt(dx * dx + dy * dy);
			// Coincident points skip the step, avoiding a division by zero that would turn the
			// coordinates into NaN.
			if (0 != ds) {
				// The step length is moveSpeed times its constant, taken along the unit direction
				// dx/ds, dy/ds.
				c.x += -504042569 * moveSpeed * dx / ds;
				c.z += -504042569 * moveSpeed * dy / ds;
			}
			if (followsTerrain) {
				c.y = SceneHelper.getTerrainHeight((int) c.x, (int) c.z, plane, 1639719332) - uid * 1760977789;
			}
			setLocation(c);
		}

		// The divisor shrinks as dt grows, so velocities cover the remaining distance in rt units.
		// With doubles, an rt of 0 gives infinite or NaN velocities rather than an exception.
		double rt = 1 + 850838271 * delay - dt;
		velocityX = (tx - c.x) / rt;
		velocityY = (ty - c.z) / rt;
		totalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);
		if (-1 != 450706221 * launchAngle) {
			if (!frozen) {
				// The starting vertical speed comes from the launch angle and is set only before
				// motion starts; afterwards the speed the integration has accumulated is kept.
				velocityZ = -totalSpeed * Math.tan(450706221 * launchAngle * 0.02454369);
			}

			// Solves tz = y + velocityZ*rt + accelZ*rt*rt/2 for accelZ, e.g. y 0, tz 100, rt 10
			// and velocityZ -5 give 2*(100+50)/100 = 3, and the integration then reaches 100 at
			// rt.
			accelZ = (2.0 * (tz - c.y - rt * velocityZ)) / (rt * rt);
		} else {
			// Without a launch angle the height closes linearly over rt.
			velocityZ = (tz - c.y) / rt;
		}
		// c came from Coordinate.copy and is released after use.
		c.release();
	}
	
	/**
	 * Same calculation as aimAt: ty is the ground-plane z target and tz the height.
	 */
	public final void moveToward(int tx, int ty, int tz, int dt) {
		Coordinate c = Coordinate.copy(getTransform().state);
		if (!frozen) {
			float dx = tx - c.x;
			float dy = ty - c.z;
			float ds = (float) Math.sqrt(dx * dx + dy * dy);
			if (0.0F != ds) {
				c.x += -504042569 * moveSpeed * dx / ds;
				c.z += -504042569 * moveSpeed * dy / ds;
			}
			if (followsTerrain) {
				c.y = SceneHelper.getTerrainHeight((int) c.x, (int) c.z, plane, 462345376) - uid * 1760977789;
			}
			setLocation(c);
		}

		double rt = 1 + 850838271 * delay - dt;
		velocityX = (tx - c.x) / rt;
		velocityY = (ty - c.z) / rt;
		totalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);
		if (-1 != 450706221 * launchAngle) {
			if (!frozen) {
				velocityZ = -totalSpeed * Math.tan(450706221 * launchAngle * 0.02454369);
			}

			accelZ = (2.0 * (tz - c.y - rt * velocityZ)) / (rt * rt);
		} else {
			velocityZ = (tz - c.y) / rt;
		}
		c.release();
	}
	
	/**
	 * Same steps as applyModel, without the exception wrapping.
	 */
	void applyModelFrom(GfxContext context, Model def, Matrix xform) {
		def.applyTransform(xform);
		Animation[] modelfaces = def.getAnimations();
		StateNode[] vertexattachments = def.getStateNodes();
		// A new cache is made only when there is none or the current one is closing, and only if
		// the model has animations or state nodes to track.
		if ((null == model || model.closing) && (modelfaces != null || null != vertexattachments)) {
			model = TimedCache.create(client.clock, true);
		}

		if (null != model) {
			model.update(context, client.clock, modelfaces,
					vertexattachments, false);
			// Uses the tile bounds as last set by the constructor or a syncTile variant, so run
			// those before this call for current bounds.
			model.setBounds((int) plane, minX, maxX, minY, maxY);
		}
	}
	
	/**
	 * Same steps as applyModel, without the exception wrapping.
	 */
	void applyModelTo(GfxContext context, Model def, Matrix xform) {
		def.applyTransform(xform);
		Animation[] modelfaces = def.getAnimations();
		StateNode[] vertexattachments = def.getStateNodes();
		if ((null == model || model.closing) && (modelfaces != null || null != vertexattachments)) {
			model = TimedCache.create(client.clock, true);
		}

		if (null != model) {
			model.update(context, client.clock, modelfaces,
					vertexattachments, false);
			model.setBounds((int) plane, minX, maxX, minY, maxY);
		}
	}

    /**
     * Releases the cache without clearing the reference, like clearModel.
     */
    public void dispose() {
		if (null != model) {
			model.release();
		}
        
    }

    /**
     * Same release as clearModel, wrapped so a failure carries a label.
     */
    public void resetModel(int dummy) {
        try {
            if (null != model) {
                model.release();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.n(").append(')').toString());
        }
    }

    /**
     * Returns the same value as getHeight.
     */
    @Override
    public int getBg(byte dummy) {
        try {
            return animation * 726244183;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.bg(").append(')').toString());
        }
    }

    /**
     * True while the last rendered model reported an animation.
     */
    @Override
    boolean isBlocked() {
		return animating;
	}

	/** Moves the entity to the given world position (512 units a tile). */
	void setPosition(float x, int y, float z) {
		// The temporary coordinate is released once setLocation has taken the position.
		Coordinate position = Coordinate.create(x, (float) y, z);
		this.setLocation(position);
		position.release();
	}

	/**
	 * Hitpoints come from the constructor's last argument; this and the next two getters return
	 * the same product.
	 */
	public int getHitpoints() {
		return 167389879 * hitpoints;
	}
	
	public int getHitpointsAt(int dummy) {
		try {
			return 167389879 * hitpoints;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.m(").append(')').toString());
		}
	}
	
	public int getHitpointsAlt() {
		return 167389879 * hitpoints;
	}
	
	/**
	 * Same lookup and snapping as tickFollow, without the exception wrapping.
	 */
	public void followTargetAlt() {
		if (frozen) {
			return;
		}
		
		if (0 != targetIndex * -59888473) {
			Actor2 target = null;
			
			if (client.cutsceneState * 1449471343 == 1) {
				target = SessionState.cacheEntries[targetIndex * -59888473 - 1].getModel(489558355);
			} else if (-59888473 * targetIndex < 0) {
				int p2_idx = -(-59888473 * targetIndex) - 1;
				if (client.localPlayerIndex * 740005913 == p2_idx) {
					target = GameEngine.pool;
				} else {
					target = client.players[p2_idx];
				}
			} else {
				int npc_idx = targetIndex * -59888473 - 1;
				ReferenceNode npc_val = (ReferenceNode) client.npcTable.findKeyed(npc_idx);
				if (npc_val != null) {
					target = (Actor2) npc_val.value;
				}
			}

			if (null != target) {
				Coordinate loc = target.getEntity().state;
				setPosition(loc.x, SceneHelper.getTerrainHeight((int) loc.x, (int) loc.z, plane, -646412379) - 1760977789 * uid,
						loc.z);
				if (slot * 570525333 >= 0) {
					Appearance app = target.getAppearance((short) 719);
					int dx = 0;
					int dy = 0;

					if (app.offsets != null && app.offsets[slot * 570525333] != null) {
						dx += app.offsets[570525333 * slot][0];
						dy += app.offsets[570525333 * slot][2];
					}

					if (app.extraOffsets != null && null != app.extraOffsets[slot * 570525333]) {
						dx += app.extraOffsets[slot * 570525333][0];
						dy += app.extraOffsets[slot * 570525333][2];
					}

					if (0 != dx || 0 != dy) {
						int heading = target.direction.get((byte) 86);
						int heading_two = heading;

						if (null != target.slotDirections && target.slotDirections[slot * 570525333] != -1) {
							heading_two = target.slotDirections[570525333 * slot];
						}

						int rotation = heading_two - heading & 0x3fff;
						int sin = TrigTable.SIN_TABLE[rotation];
						int cos = TrigTable.COS_TABLE[rotation];
						int off_x = cos * dx + sin * dy >> 14;
						int off_y = cos * dy - sin * dx >> 14;
						Coordinate shifted = Coordinate.copy(getTransform().state);
						shifted.x += (float) off_x;
						shifted.z += (float) off_y;
						setLocation(shifted);
						shifted.release();
					}
				}
			}
		}
	}

	/**
	 * The starting height is the terrain height at (targetX, targetZ) minus offset, and the tile
	 * bounds are targetX >> 9 and targetZ >> 9, e.g. targetX 1300 gives tile 2.
	 */
	public MovingEntity(SceneRegion sceneData, int typeId, int plane, int level, int targetX, int targetZ, int offset, int width,
			int delay, int launchAngle, int moveSpeed, int targetIndex, int variant, int layer, boolean followsTerrain,
			int slot, int dy) {
		super(sceneData, plane, level, targetX, SceneHelper.getTerrainHeight(targetX, targetZ, plane, -837870950) - offset, targetZ,
				targetX >> 9, targetX >> 9, targetZ >> 9, targetZ >> 9, false, (byte) 0);
		try {
			this.uid = offset * 1486843349;
			hitpoints = 0;
			this.typeId = typeId * 937173363;
			this.width = width * -37478303;
			this.delay = delay * -1715454721;
			this.launchAngle = launchAngle * 1776667813;
			this.moveSpeed = moveSpeed * -478486009;

			frozen = false;
			this.targetIndex = targetIndex * -266028265;
			this.variant = 1967746527 * variant;
			this.layer = 1570219763 * layer;
			this.followsTerrain = followsTerrain;
			frozen = false;
			this.slot = -1578363715 * slot;
			this.hitpoints = dy * -626207993;
			// Reads the definition through this.typeId, so the typeId assignment above has to come
			// first.
			int rotation_flags = client.configCache.getDefinition(this.typeId * -1765413957, -1574361890).scaleX * -1638392729;

			// The sequencer is created once all fields are set and is started on the sequence read
			// from the definition.
			pathing = new ComponentDecoder(this, false);
			pathing.setSequence((int) rotation_flags, (int) 832501121);
			// Reserves tile space for a single tile.
			allocateTiles(1, (byte) -29);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.<init>(").append(')').toString());
		}
	}

    /**
     * Transforms the model by xform, then creates the cache if needed and updates it with the
     * current client clock, its animations and its state nodes.
     */
    void applyModel(GfxContext context, Model def, Matrix xform, byte dummy) {
        try {
            def.applyTransform(xform);
            Animation[] modelfaces = def.getAnimations();
            StateNode[] vertexattachments = def.getStateNodes();
            if ((null == model || model.closing) && (modelfaces != null || null != vertexattachments)) {
                model = TimedCache.create(client.clock, true);
            }

            if (null != model) {
                model.update(context, client.clock, modelfaces,
                        vertexattachments, false);
                model.setBounds((int) plane, minX, maxX, minY, maxY);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.c(").append(')').toString());
        }
    }

    /**
     * Same render steps as getTile, wrapped so a failure carries a label.
     */
    @Override
    Sprite getObjectAt(GfxContext context, short dummy) {
        try {
            Model def = this.getSequence(context, 2048, 2072883482);

            if (null == def) {
                return null;
            }

            Matrix xform = this.getMatrix();
            this.applyModel(context, def, xform, (byte) -113);
            Sprite sprite = LocType.createSprite(false, (byte) -70);
            def.render(xform, slots[0], 0);
            if (model != null)
                context.submit(model.getDrawList());
            animating = def.hasAnimation();
            def.reset();
            animation = def.getHeight() * -626950041;
            return sprite;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fy(").append(')').toString());
        }
    }

    /**
     * Same render steps as getTile.
     */
    @Override
    Sprite getActor(GfxContext context) {
        Model def = this.getSequence(context, 2048, 2139637987);

        if (null == def) {
            return null;
        }

        Matrix xform = this.getMatrix();
        this.applyModel(context, def, xform, (byte) -100);
        Sprite sprite = LocType.createSprite(false, (byte) 2);
        def.render(xform, slots[0], 0);
        if (model != null)
            context.submit(model.getDrawList());
        animating = def.hasAnimation();
        def.reset();
        animation = def.getHeight() * -626950041;
        return sprite;
    }

    /**
     * Always false, like isTall, isSelectable, isOccluded and the can-methods below.
     */
    @Override
    boolean isOccupied(final int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.bl(").append(')').toString());
        }
    }

    @Override
    final boolean isTall(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fu(").append(')').toString());
        }
    }

    /**
     * Reports the same flag as isBlocked.
     */
    @Override
    boolean isTransparent(byte dummy) {
        try {
            return animating;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.bf(").append(')').toString());
        }
    }

    @Override
    boolean isSelectable() {
        return false;
    }

    @Override
    boolean canReach(GfxContext c, int x, int y) {
        return false;
    }

    @Override
    boolean canMoveTo(GfxContext c, int x, int y) {
        return false;
    }

    /**
     * Linking is not supported here; any call throws, as do clearAll, clearLocs, pushTo, moveTo
     * and attachTo.
     */
    @Override
    final void linkTo(GfxContext c, SceneNodeBase next, int x, int y, int id, boolean linked) {
        throw new IllegalStateException();
    }

    @Override
    boolean canStand(GfxContext c, int x, int y) {
        return false;
    }

    /**
     * Same lookup as getSequence, without the exception wrapping.
     */
    Model getDefinition(GfxContext context, int flags) {
        return client.configCache.getDefinition(-1765413957 * typeId, -1853533798).getModel(context,
                flags, pathing, (byte) 2, 1128221371);
    }

    @Override
    final void clearAll() {
        throw new IllegalStateException();
    }

    /** Same as aimAtTarget, under the name the projectile spawner (SceneObjectCommand) uses. */
    public final void moveTo(int targetX, int targetZ, int targetY, int dt, int dummy) {
        // Arguments pass through unchanged, so targetZ is the ground-plane z and targetY the
        // height.
        this.aimAtTarget(targetX, targetZ, targetY, dt, dummy);
    }

    /**
     * Same calculation as aimAt, wrapped so a failure carries a label; targetZ is compared against
     * z and targetY against height.
     */
    public final void aimAtTarget(int targetX, int targetZ, int targetY, int dt, int dummy) {
        try {
            Coordinate c = Coordinate.copy(getTransform().state);
            if (!frozen) {
                float dx = targetX - c.x;
                float dy = targetZ - c.z;
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                if (0.0F != d) {
                    c.x += -504042569 * moveSpeed * dx / d;
                    c.z += -504042569 * moveSpeed * dy / d;
                }
                if (followsTerrain) {
                    c.y = SceneHelper.getTerrainHeight((int) c.x, (int) c.z, plane, -626015278) - uid * 1760977789;
                }
                setLocation(c);
            }

            double rt = 1 + 850838271 * delay - dt;
            velocityX = (targetX - c.x) / rt;
            velocityY = (targetZ - c.z) / rt;
            totalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);
            if (-1 != 450706221 * launchAngle) {
                if (!frozen) {
                    velocityZ = -totalSpeed * Math.tan(450706221 * launchAngle * 0.02454369);
                }

                accelZ = (2.0 * (targetY - c.y - rt * velocityZ)) / (rt * rt);
            } else {
                velocityZ = (targetY - c.y) / rt;
            }
            c.release();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.f(").append(')').toString());
        }
    }

    @Override
    boolean canFall(GfxContext c, int x, int y) {
        return false;
    }

    @Override
    final boolean isOccluded() {
        return false;
    }

    /**
     * Always fails; the IllegalStateException is rethrown wrapped with a label.
     */
    @Override
    final void clearLocs(byte dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fz(").append(')').toString());
        }
    }

    @Override
    final void pushTo(GfxContext c, SceneNodeBase next, int x, int y, int id, boolean pushed) {
        throw new IllegalStateException();
    }

    @Override
    final void moveTo(GfxContext c, SceneNodeBase next, int x, int y, int id, boolean moved) {
        throw new IllegalStateException();
    }

    /**
     * Always fails, with the exception wrapped like clearLocs.
     */
    @Override
    final void attachTo(GfxContext c, SceneNodeBase next, int x, int y, int id, boolean attached, byte dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aop.fe(").append(')').toString());
        }
    }

}
