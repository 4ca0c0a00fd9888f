package unnamed;

/**
 * Handles camera angle smoothing with gradual acceleration/deceleration.
 */
public class CameraAngle {
	/** Current angle value (0-0x3FFF range for full rotation). */
	public int angle;

	/** Current rotational velocity. */
	int velocity;

	public static int tickCount;

	/**
	 * Normalizes the angle to the 0-16383 range.
	 */
	public void normalizeAngle() {
		// The & 0x3fff keeps the low 14 bits, so -1 becomes 16383 and 16384 becomes 0.
		angle = -433639181 * (angle * -1613273029 & 0x3fff); /* 0x3fff = 16383 */
	}

	/**
	 * Immediately sets the angle to target, stopping any motion.
	 */
	public void setAngleImmediate(int target, int unused) {
		try {
			angle = target * -433639181;
			velocity = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.f(").append(')').toString());
		}
	}

	/** Whether there's an active target to move toward. */
	public boolean stepTowards(int target, int accel, int maxSpeed, int unused) {
		try {
			// Velocity before this tick; it is averaged into the angle step and restored if the
			// new speed would overshoot.
			int oldVelocity = velocity * -457006245;
			// Target is compared linearly with no wrap at 16383, so a target across the wrap point
			// is approached the long way round.
			if (-1613273029 * angle == target && velocity * -457006245 == 0) {
				return false;
			} else {
				boolean moving;
				if (0 == -457006245 * velocity) {
					/* Not currently moving - decide if we should start */
					if (target > angle * -1613273029
							&& target <= -1613273029 * angle + accel
							|| target < -1613273029 * angle
							&& target >= -1613273029 * angle - accel) {
						// At rest with the target within one accel step: snap and report no
						// motion. With angle 100 and accel 8, any target from 92 to 108 is reached
						// at once.
						angle = -433639181 * target;
						return false;
					}

					moving = true;
				} else if (-457006245 * velocity > 0 && target > angle * -1613273029) {
					/* Moving forward - check stopping distance */
					int brake = -457006245 * velocity * (-457006245 * velocity) / (accel * 2) + -1613273029 * angle;
					if (brake < target && brake >= -1613273029 * angle) {
						moving = true;
					} else {
						moving = false;
					}
				} else if (-457006245 * velocity < 0 && target < -1613273029 * angle) {
					/* Moving backward - check stopping distance */
					int brake = velocity * -457006245 * (-457006245 * velocity) / (accel * 2);
					// Mirror of the forward case: the stop point lies brake units below the
					// current angle.
					int stop = angle * -1613273029 - brake;
					if (stop > target && stop <= -1613273029 * angle) {
						moving = true;
					} else {
						moving = false;
					}
				} else {
					// Velocity points away from the target, so brake.
					moving = false;
				}

				if (moving) {
					if (target > angle * -1613273029) {
						velocity += accel * 983880915;
						// A maxSpeed of 0 means no cap.
						if (0 != maxSpeed && velocity * -457006245 > maxSpeed) {
							velocity = 983880915 * maxSpeed;
						}
					} else {
						velocity -= accel * 983880915;
						if (maxSpeed != 0 && -457006245 * velocity < -maxSpeed) {
							velocity = -maxSpeed * 983880915;
						}
					}

					// accel must be non-zero or this division throws. If the new speed's stopping
					// point would pass the target, the old speed is kept for this tick.
					if (-457006245 * velocity != oldVelocity) {
						int brake = velocity * -457006245 * (-457006245 * velocity) / (accel * 2);

						if (target > -1613273029 * angle) {
							if (brake + -1613273029 * angle > target) {
								velocity = oldVelocity * 983880915;
							}
						} else if (target < angle * -1613273029 && angle * -1613273029 - brake < target) {
							velocity = 983880915 * oldVelocity;
						}
					}
				} else if (velocity * -457006245 > 0) {
					// Decelerate by accel toward zero, clamped so velocity never flips sign.
					velocity -= accel * 983880915;
					if (velocity * -457006245 < 0) {
						velocity = 0;
					}
				} else {
					velocity += 983880915 * accel;
					if (velocity * -457006245 > 0) {
						velocity = 0;
					}
				}

				// Angle moves by the average of old and new velocity. Old 8 and new 16 give 12;
				// old -8 and new -15 give -12, because >> 1 rounds toward negative infinity.
				angle += (velocity * -457006245 + oldVelocity >> 1) * -433639181;
				return moving;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.m(").append(')').toString());
		}
	}

	public int getAngle(byte unused) {
		try {
			return angle * -1613273029 & 0x3fff; /* 0x3fff = 16383 */
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.d(").append(')').toString());
		}
	}

	/** The decoded angle as stored, without wrapping it to 0..16383. */
	public int getRaw(byte unused) {
		return angle * -1613273029;
	}

	/** Same as getAngle. */
	public int get(byte unused) {
		return getAngle(unused);
	}

	/** Same as getAngle (the names the actors use). */
	public int getYaw(byte unused) {
		return getAngle(unused);
	}

	public int nextInt(byte unused) {
		return getAngle(unused);
	}

	/**
	 * Returns the angle wrapped to valid range.
	 */
	public int getWrappedAngle() {
		return angle * -1613273029 & 0x3fff;
	}

	/**
	 * Advances movement toward target. Returns true if still moving.
	 *
	 * @param target
	 *            target angle
	 * @param accel
	 *            acceleration per tick
	 * @param maxSpeed
	 *            maximum speed (0 = unlimited)
	 * @return true if movement is still in progress
	 */
	public boolean advance(int target, int accel, int maxSpeed) {
		// Same steps as stepTowards, without wrapping thrown exceptions. accel must be non-zero
		// here too.
		int oldVelocity = velocity * -457006245;
		if (-1613273029 * angle == target && velocity * -457006245 == 0) {
			return false;
		} else {
			boolean moving;
			if (0 == -457006245 * velocity) {
				if (target > angle * -1613273029
						&& target <= -1613273029 * angle + accel
						|| target < -1613273029 * angle
						&& target >= -1613273029 * angle - accel) {
					angle = -433639181 * target;
					return false;
				}

				moving = true;
			} else if (-457006245 * velocity > 0 && target > angle * -1613273029) {
				int brake = -457006245 * velocity * (-457006245 * velocity) / (accel * 2) + -1613273029 * angle;
				if (brake < target && brake >= -1613273029 * angle) {
					moving = true;
				} else {
					moving = false;
				}
			} else if (-457006245 * velocity < 0 && target < -1613273029 * angle) {
				int brake = velocity * -457006245 * (-457006245 * velocity) / (accel * 2);
				int stop = angle * -1613273029 - brake;
				if (stop > target && stop <= -1613273029 * angle) {
					moving = true;
				} else {
					moving = false;
				}
			} else {
				moving = false;
			}

			if (moving) {
				if (target > angle * -1613273029) {
					velocity += accel * 983880915;
					if (0 != maxSpeed && velocity * -457006245 > maxSpeed) {
						velocity = 983880915 * maxSpeed;
					}
				} else {
					velocity -= accel * 983880915;
					if (maxSpeed != 0 && -457006245 * velocity < -maxSpeed) {
						velocity = -maxSpeed * 983880915;
					}
				}

				if (-457006245 * velocity != oldVelocity) {
					int brake = velocity * -457006245 * (-457006245 * velocity) / (accel * 2);
					if (target > -1613273029 * angle) {
						if (brake + -1613273029 * angle > target) {
							velocity = oldVelocity * 983880915;
						}
					} else if (target < angle * -1613273029 && angle * -1613273029 - brake < target) {
						velocity = 983880915 * oldVelocity;
					}
				}
			} else if (velocity * -457006245 > 0) {
				velocity -= accel * 983880915;
				if (velocity * -457006245 < 0) {
					velocity = 0;
				}
			} else {
				velocity += 983880915 * accel;
				if (velocity * -457006245 > 0) {
					velocity = 0;
				}
			}

			angle += (velocity * -457006245 + oldVelocity >> 1) * -433639181;
			return moving;
		}
	}

	/**
	 * Same stepping as {@link #advance}.
	 */
	public boolean advanceCapped(int target, int accel, int maxSpeed) {
		// Same steps as stepTowards; maxSpeed is applied only in the same places.
		int oldVelocity = velocity * -457006245;
		if (-1613273029 * angle == target && velocity * -457006245 == 0) {
			return false;
		} else {
			boolean moving;
			if (0 == -457006245 * velocity) {
				if (target > angle * -1613273029
						&& target <= -1613273029 * angle + accel
						|| target < -1613273029 * angle
						&& target >= -1613273029 * angle - accel) {
					angle = -433639181 * target;
					return false;
				}

				moving = true;
			} else if (-457006245 * velocity > 0 && target > angle * -1613273029) {
				int brake = -457006245 * velocity * (-457006245 * velocity) / (accel * 2) + -1613273029 * angle;
				if (brake < target && brake >= -1613273029 * angle) {
					moving = true;
				} else {
					moving = false;
				}
			} else if (-457006245 * velocity < 0 && target < -1613273029 * angle) {
				int brake = velocity * -457006245 * (-457006245 * velocity) / (accel * 2);
				int stop = angle * -1613273029 - brake;
				if (stop > target && stop <= -1613273029 * angle) {
					moving = true;
				} else {
					moving = false;
				}
			} else {
				moving = false;
			}

			if (moving) {
				if (target > angle * -1613273029) {
					velocity += accel * 983880915;
					if (0 != maxSpeed && velocity * -457006245 > maxSpeed) {
						velocity = 983880915 * maxSpeed;
					}
				} else {
					velocity -= accel * 983880915;
					if (maxSpeed != 0 && -457006245 * velocity < -maxSpeed) {
						velocity = -maxSpeed * 983880915;
					}
				}

				if (-457006245 * velocity != oldVelocity) {
					int brake = velocity * -457006245 * (-457006245 * velocity) / (accel * 2);
					if (target > -1613273029 * angle) {
						if (brake + -1613273029 * angle > target) {
							velocity = oldVelocity * 983880915;
						}
					} else if (target < angle * -1613273029 && angle * -1613273029 - brake < target) {
						velocity = 983880915 * oldVelocity;
					}
				}
			} else if (velocity * -457006245 > 0) {
				velocity -= accel * 983880915;
				if (velocity * -457006245 < 0) {
					velocity = 0;
				}
			} else {
				velocity += 983880915 * accel;
				if (velocity * -457006245 > 0) {
					velocity = 0;
				}
			}

			angle += (velocity * -457006245 + oldVelocity >> 1) * -433639181;
			return moving;
		}
	}

	/**
	 * Alias for {@link #setAngleImmediate(int, int)}.
	 */
	public void snapTo(int target) {
		angle = -433639181 * target;
		velocity = 0;
	}

	/**
	 * Alias for {@link #setAngleImmediate(int, int)}.
	 */
	public void jumpTo(int target) {
		angle = -433639181 * target;
		velocity = 0;
	}

	/**
	 * Returns angle wrapped to 0-0x3FFF.
	 */
	public int getNormalizedAngle() {
		return angle * -1613273029 & 0x3fff;
	}

	/**
	 * Returns the raw angle value wrapped to 0-0x3FFF.
	 */
	public int getAngleValue() {
		return angle * -1613273029 & 0x3fff;
	}

	/**
	 * Wraps angle to valid range.
	 */
	public void wrapAngleSafe(int unused) {
		try {
			angle = -433639181 * (angle * -1613273029 & 0x3fff);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.k(").append(')').toString());
		}
	}

	/**
	 * Returns current angle.
	 */
	public int getCurrentAngle() {
		return angle * -1613273029 & 0x3fff;
	}

	/**
	 * Wraps angle to valid range.
	 */
	public void wrapAngle() {
		angle = -433639181 * (angle * -1613273029 & 0x3fff);
	}

	/**
	 * Wraps angle to valid range.
	 */
	public void clampAngle() {
		angle = -433639181 * (angle * -1613273029 & 0x3fff);
	}

	static void drainLinkedQueue(int unused) {
		try {
			// Walks menuEntries from first until next returns null, applying only entries whose
			// action opcode is one of isLinkedOpcode's five (57, 58, 25, 30, 1007).
			for (FriendUpdate update = (FriendUpdate) ClientState.menuEntries.nextNodeO(1562712764); null != update; update = (FriendUpdate) ClientState.menuEntries.pollCursorJ((byte) 24)) {
				if (AbstractSprite.isLinkedOpcode(update.opcode * -1269690691, 1295442890))
					StringHelper.applyUpdate(update, -862714548);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.z(").append(')').toString());
		}
	}

	static final void pushComputedInt(ScriptState state, byte unused) {
		try {
			// Pops one int and pushes its lookup result, so the stack depth is unchanged.
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(value, 1744778605);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.auq(").append(')').toString());
		}
	}

	static void updateSpriteOffsets(EntityState entity, int width, int height, int extra) {
		try {
			// xPositionMode picks the horizontal rule: 0 uses baseX, 1 centres within width minus
			// the component width, 2 measures from the right, 3 treats baseX as a fraction of width in
			// 1/16384 steps, 4 centres and adds that fraction, and any other value measures the
			// fraction from the right. In mode 3, width 512 and baseX 8192 give 512*8192 >> 14 =
			// 256.
			if (0 == entity.xPositionMode) {
				entity.x = 1280707085 * entity.baseX;
			} else if (1 == entity.xPositionMode) {
				entity.x = (entity.baseX * 2121431087 + (width - 175886675 * entity.width) / 2) * -749103485;
			} else if (2 == entity.xPositionMode) {
				entity.x = (width - 175886675 * entity.width - 2121431087 * entity.baseX) * -749103485;
			} else if (3 == entity.xPositionMode) {
				entity.x = (width * (2121431087 * entity.baseX) >> 14) * -749103485;
			} else if (entity.xPositionMode == 4) {
				entity.x = (((width - 175886675 * entity.width) / 2 + (2121431087 * entity.baseX * width >> 14))
						* -749103485);
			} else {
				entity.x = (width - 175886675 * entity.width - (entity.baseX * 2121431087 * width >> 14))
						* -749103485;
			}

			// yPositionMode applies the same six rules vertically, using height and baseY.
			if (entity.yPositionMode == 0) {
				entity.y = -1171663315 * entity.baseY;
			} else if (entity.yPositionMode == 1) {
				entity.y = (entity.baseY * -2068725747 + (height - 1183602217 * entity.height) / 2) * -1884371295;
			} else if (2 == entity.yPositionMode) {
				entity.y = (height - 1183602217 * entity.height - entity.baseY * -2068725747) * -1884371295;
			} else if (3 == entity.yPositionMode) {
				entity.y = (height * (entity.baseY * -2068725747) >> 14) * -1884371295;
			} else if (4 == entity.yPositionMode) {
				entity.y = (-1884371295 * ((height - 1183602217 * entity.height) / 2
						+ (height * (-2068725747 * entity.baseY) >> 14)));
			} else {
				entity.y = (-1884371295 * (height - 1183602217 * entity.height
						- (height * (entity.baseY * -2068725747) >> 14)));
			}

			// Clamping applies only when clampLayout is on and either the layout info's packed
			// value is not 0 or type is 0. It keeps x within 0 to width minus the entity's width
			// and y within 0 to height minus its height.
			if (client.clampLayout) {
				if (client.getLayoutInfo(entity).packed * 477443505 != 0 || 0 == entity.type * 1175734171) {
					if (entity.x * 615508011 < 0) {
						entity.x = 0;
					} else if (615508011 * entity.x + 175886675 * entity.width > width) {
						entity.x = -749103485 * (width - 175886675 * entity.width);
					}

					if (-650732191 * entity.y < 0) {
						entity.y = 0;
					} else if (-650732191 * entity.y + 1183602217 * entity.height > height) {
						entity.y = (height - 1183602217 * entity.height) * -1884371295;
					}
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("r.kv(").append(')').toString());
		}
	}
}
