/*
 * Holds static helpers and is not meant to be instantiated. resolveCollision steps a position
 * toward a target by working out velocity per axis in a rotated frame, then snaps to the target
 * when the inputs are out of range. The script-op handlers pop arguments from a ScriptState's int
 * stack and push results onto its int or object stack. Also included are a date formatter and a
 * maximum value id that is computed once and then cached in PacketType.maxValue.
 */
package unnamed;

import java.util.Date;

public class ScriptOps9 {

	/**
	 * Always throws. Error is not a RuntimeException, so the catch never runs and no instance can
	 * be made.
	 */
	ScriptOps9() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.<init>(" + ')');
		}
	}

	/**
	 * Moves position toward target one step of length delta, axis by axis. It mutates position and
	 * velocity; rotation is inverted for the axes, then restored.
	 */
	public static void resolveCollision(float delta, Coordinate position, Quaternion rotation, Coordinate target,
			Coordinate velocity, Coordinate acceleration, Coordinate maxSpeed, float referenceDistance,
			float accelerationScale, float maxDistance, float minDistance) {
		// When the target equals the position, nothing is changed.
		if (!target.isSame(position)) {
			Coordinate origin = Coordinate.create(0.0F, 0.0F, 0.0F);
			Coordinate offset = Coordinate.copy(Coordinate.subtract(target, position));
			offset.transform(rotation);
			Coordinate localOffset = Coordinate.subtract(offset, origin);
			float distance = localOffset.length();
			// With a positive referenceDistance, acceleration grows with the distance. For
			// example, accelerationScale 1, distance 10 and reference 5 double it. With zero or a
			// negative reference it is used as given.
			if (referenceDistance > 0.0F) {
				acceleration = Coordinate.copy(acceleration);
				acceleration.scale(accelerationScale * (distance / referenceDistance));
			}

			// The snap branch is taken when acceleration.x is infinite, position.x is NaN, or the
			// distance lies outside minDistance..maxDistance.
			if (acceleration.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance)
					&& !(distance < minDistance)) {
				// The rotation is inverted to map the unit axes, then inverted again so the
				// caller's quaternion is restored after use.
				rotation.invert();
				Coordinate axisX = Coordinate.create(1.0F, 0.0F, 0.0F);
				Coordinate axisY = Coordinate.create(0.0F, 1.0F, 0.0F);
				Coordinate axisZ = Coordinate.create(0.0F, 0.0F, 1.0F);
				axisX.transform(rotation);
				axisY.transform(rotation);
				axisZ.transform(rotation);
				rotation.invert();
				// Projects the world velocity onto each rotated axis to get its per-axis
				// components.
				Coordinate localVelocity = Coordinate.create(Coordinate.dot(axisX, velocity),
						Coordinate.dot(axisY, velocity), Coordinate.dot(axisZ, velocity));
				Coordinate direction = Coordinate.copy(localVelocity);
				direction.normalize();
				Coordinate threshold = Coordinate.subtract(Coordinate.multiply(direction, direction),
						Coordinate.scaled(acceleration, 2.0F));
				Coordinate offsetDirection = Coordinate.copy(localOffset);
				offsetDirection.normalize();
				Coordinate newVelocity = Coordinate.copy(localVelocity);
				// per axis: slow down towards zero or speed up up to the limit
				if (threshold.x > offsetDirection.x) {
					if (localOffset.x < 0.0F) {
						newVelocity.x += delta * acceleration.x;
						if (newVelocity.x > 0.0F) {
							newVelocity.x = 0.0F;
						}
					} else {
						newVelocity.x -= delta * acceleration.x;
						if (newVelocity.x < 0.0F) {
							newVelocity.x = 0.0F;
						}
					}
				} else if (direction.x < maxSpeed.x) {
					if (localOffset.x < 0.0F) {
						newVelocity.x -= delta * acceleration.x;
						if (newVelocity.x < -maxSpeed.x) {
							newVelocity.x = -maxSpeed.x;
						}
					} else {
						newVelocity.x += delta * acceleration.x;
						if (newVelocity.x > maxSpeed.x) {
							newVelocity.x = maxSpeed.x;
						}
					}
				}

				if (threshold.y > offsetDirection.y) {
					if (localOffset.y < 0.0F) {
						newVelocity.y += delta * acceleration.y;
						if (newVelocity.y > 0.0F) {
							newVelocity.y = 0.0F;
						}
					} else {
						newVelocity.y -= delta * acceleration.y;
						if (newVelocity.y < 0.0F) {
							newVelocity.y = 0.0F;
						}
					}
				} else if (direction.y < maxSpeed.y) {
					if (localOffset.y < 0.0F) {
						newVelocity.y -= delta * acceleration.y;
						if (newVelocity.y < -maxSpeed.y) {
							newVelocity.y = -maxSpeed.y;
						}
					} else {
						newVelocity.y += delta * acceleration.y;
						if (newVelocity.y > maxSpeed.y) {
							newVelocity.y = maxSpeed.y;
						}
					}
				}

				if (threshold.z > offsetDirection.z) {
					if (localOffset.z < 0.0F) {
						newVelocity.z += delta * acceleration.z;
						if (newVelocity.z > 0.0F) {
							newVelocity.z = 0.0F;
						}
					} else {
						newVelocity.z -= delta * acceleration.z;
						if (newVelocity.z < 0.0F) {
							newVelocity.z = 0.0F;
						}
					}
				} else if (direction.z < maxSpeed.z) {
					if (localOffset.z < 0.0F) {
						newVelocity.z -= delta * acceleration.z;
						if (newVelocity.z < -maxSpeed.z) {
							newVelocity.z = -maxSpeed.z;
						}
					} else {
						newVelocity.z += delta * acceleration.z;
						if (newVelocity.z > maxSpeed.z) {
							newVelocity.z = maxSpeed.z;
						}
					}
				}

				// Rebuilds a world-space velocity from the per-axis speeds.
				Coordinate worldVelocity = Coordinate.scaled(axisX, newVelocity.x);
				worldVelocity.addScaled(axisY, newVelocity.y);
				worldVelocity.addScaled(axisZ, newVelocity.z);
				// The stored velocity moves 80% of the way toward the new one, and only then is
				// the position advanced by velocity × delta.
				velocity.lerp(worldVelocity, 0.8F);
				position.add(Coordinate.scaled(velocity, delta));
				direction.release();
				newVelocity.release();
				offsetDirection.release();
			} else {
				position.set(target);
				velocity.reset();
			}
		}
	}

	static final void pushLevel(ScriptState state, int dummy) {
		try {
			EntityState entity = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
			// Takes the entity from whichever reference useSecondary selects and pushes its stored
			// altSoundId value.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.altSoundId * -1428089601;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.qw(" + ')');
		}
	}

	static final void pushIsVisible(ScriptState state, int dummy) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// Pushes 0 unless the list state is 2 and the index is below the list's size.
			if (2 == -532278969 * client.listState && index < client.friendCount * -1988782395) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211
						- 1] = client.friends[index].visible ? 1 : 0;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.yw(" + ')');
		}
	}

	/**
	 * Pops an int, keeps only its low 16 bits through the char cast, and pushes 1 when
	 * StringHelper.isPrintable accepts it, otherwise 0.
	 */
	static final void pushIsPrintable(ScriptState state, int dummy) {
		try {
			int charCode = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[
					(state.intStackSize += 1418279309) * -1503809211 - 1] = StringHelper.isPrintable((char) charCode, 489558355)
							? 1
							: 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.acg(" + ')');
		}
	}

	/**
	 * Takes milliseconds since the epoch and formats them as the weekday, day-month-year, 24-hour
	 * time and zone name.
	 */
	static String formatDate(long time) {
		try {
			return DateFormats.formatDate(new Date(time), "EEE dd-MMM-yyyy HH:mm:ss zzz", (short) 23452);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.ml(" + ')');
		}
	}

	static final void pushParamValue(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -1458408678;
			int ownerId = state.intStack[state.intStackSize * -1503809211];
			int paramId = state.intStack[state.intStackSize * -1503809211 + 1];
			// Pops the owner id and the param id, then loads the param definition.
			ParamType param = Classes.modelCache.loadModel(paramId, -679391800);
			// object-typed params go to the object stack, the rest to the int stack
			if (param.isString((byte) 103)) {
				// The param's default is passed along, so an owner without this param gets the
				// param's default value.
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] =
						ScriptOpcodes5.cacheHolder.get(ownerId, (byte) 16).getStringParam(paramId, param.defaultString,
								41149302);
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211
						- 1] = ScriptOpcodes5.cacheHolder.get(ownerId, (byte) 16).getIntParam(paramId, -1977650893
								* param.defaultInt, -896400328);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.adc(" + ')');
		}
	}

	/**
	 * A stored value of -1 means "not computed". The first call scans every PacketType for the
	 * largest valueId, applies one final subtraction, and keeps the result. Later calls return it
	 * directly.
	 */
	public static int computeMaxValueId(int dummy) {
		try {
			// computed once, then cached in PacketType.maxValue
			if (1540216683 * PacketType.maxValue == -1) {
				PacketType[] types = ModelLoader.getAllTypes((byte) 7);
				for (int i = 0; i < types.length; ++i) {
					PacketType type = types[i];
					if (1844720241 * type.valueId > PacketType.maxValue * 1540216683) {
						PacketType.maxValue = type.valueId * -2145091437;
					}
				}

				PacketType.maxValue -= 1458791101;
			}

			return 1540216683 * PacketType.maxValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.k(" + ')');
		}
	}

	static final void setTargetPoint(ScriptState state, byte dummy) throws SpriteDrawException {
		try {
			// Pops a value and a duration in milliseconds. The value becomes all three components
			// of the target.
			state.intStackSize -= -1458408678;
			int value = state.intStack[state.intStackSize * -1503809211];
			int durationMs = state.intStack[state.intStackSize * -1503809211 + 1];
			Coordinate target = Coordinate.create((float) value, (float) value, (float) value);
			// -1 means unbounded
			if (-1.0F == target.x) {
				target.x = Float.POSITIVE_INFINITY;
			}

			if (target.y == -1.0F) {
				target.y = Float.POSITIVE_INFINITY;
			}

			if (target.z == -1.0F) {
				target.z = Float.POSITIVE_INFINITY;
			}

			ScriptOps.sharedCache.setTarget(target, (byte) -91);
			// The duration is converted to seconds, so 1500 ms becomes 1.5.
			ScriptOps.sharedCache.setDuration((float) durationMs / 1000.0F, 1100451062);
			target.release();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ry.aje(" + ')');
		}
	}
}
