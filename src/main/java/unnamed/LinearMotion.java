package unnamed;

/**
 * Moves a camera point toward its goal (SceneNode phase LINEAR): each axis speeds up by its
 * acceleration, never beyond its speed limit, and slows down in time to stop on the goal.
 */
public class LinearMotion {

	/**
	 * One step of delta time. position is moved toward goal and velocity is carried between
	 * calls. maxSpeed and acceleration are per axis (maxSpeed may be infinite); speedFactor scales
	 * the speed limit. A goal farther than snapDistance is jumped to, and one within tolerance is
	 * taken as reached; either way the velocity drops to zero. frame is not used by the linear
	 * motion.
	 */
	static void update(float delta, Coordinate position, Coordinate goal, Coordinate velocity, Coordinate maxSpeed, Coordinate acceleration, int frame, float speedFactor, float snapDistance, float tolerance, int guard) {
		try {
			float dx = goal.x - position.x;
			float dy = goal.y - position.y;
			float dz = goal.z - position.z;
			float distance = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (distance > snapDistance || distance <= tolerance && velocity.length() <= tolerance) {
				position.set(goal);
				velocity.reset();
				return;
			}

			velocity.x = stepSpeed(delta, dx, velocity.x, maxSpeed.x * speedFactor, acceleration.x);
			velocity.y = stepSpeed(delta, dy, velocity.y, maxSpeed.y * speedFactor, acceleration.y);
			velocity.z = stepSpeed(delta, dz, velocity.z, maxSpeed.z * speedFactor, acceleration.z);
			position.x += clampStep(velocity.x * delta, dx);
			position.y += clampStep(velocity.y * delta, dy);
			position.z += clampStep(velocity.z * delta, dz);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LinearMotion.update(" + ')');
		}
	}

	/**
	 * The new speed along one axis with distance still to go: it moves toward the largest speed
	 * that can still stop on the goal (sqrt(2 * acceleration * distance)), capped by the limit, by
	 * at most acceleration * delta. An axis without acceleration goes at its limit at once.
	 */
	static float stepSpeed(float delta, float distance, float speed, float limit, float acceleration) {
		float direction = distance < 0.0F ? -1.0F : 1.0F;
		float wanted = acceleration > 0.0F ? (float)Math.sqrt(2.0F * acceleration * Math.abs(distance)) : Float.POSITIVE_INFINITY;
		if (wanted > limit) {
			wanted = limit;
		}

		if (Float.isInfinite(wanted)) {
			return distance / Math.max(delta, 1.0E-6F);
		}

		wanted *= direction;
		if (acceleration <= 0.0F) {
			return wanted;
		}

		float change = acceleration * delta;
		if (wanted > speed + change) {
			return speed + change;
		}

		if (wanted < speed - change) {
			return speed - change;
		}

		return wanted;
	}

	/** A step no longer than the distance left and in its direction. */
	static float clampStep(float step, float distance) {
		if (distance >= 0.0F) {
			return Math.max(0.0F, Math.min(step, distance));
		}

		return Math.min(0.0F, Math.max(step, distance));
	}

	LinearMotion() {
	}
}
