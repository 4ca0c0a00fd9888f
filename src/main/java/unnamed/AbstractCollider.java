package unnamed;

public abstract class AbstractCollider extends LinkedNode {

	public static int animationTick = 0;

	/**
	 * Spring motion of a camera point (SceneNode phase SPRING): each axis is pulled toward goal
	 * with stiffness from its component of stiffness times weight and damped with damping ratio
	 * damping (1 stops without overshoot). A goal farther than snapDistance is jumped to. The
	 * rotation does not change the spring.
	 */
	static void updateSpring(float delta, Coordinate position, Quaternion rotation, Coordinate goal, Coordinate velocity, Coordinate stiffness, float damping, float snapDistance, float weight, byte guard) {
		try {
			float dx = goal.x - position.x;
			float dy = goal.y - position.y;
			float dz = goal.z - position.z;
			if (dx * dx + dy * dy + dz * dz > snapDistance * snapDistance) {
				position.set(goal);
				velocity.reset();
				return;
			}

			velocity.x += springForce(dx, velocity.x, stiffness.x * weight, damping) * delta;
			velocity.y += springForce(dy, velocity.y, stiffness.y * weight, damping) * delta;
			velocity.z += springForce(dz, velocity.z, stiffness.z * weight, damping) * delta;
			position.addScaled(velocity, delta);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "AbstractCollider.updateSpring(" + ')');
		}
	}

	/** Acceleration of a damped spring stretched by distance and moving at speed. */
	static float springForce(float distance, float speed, float stiffness, float damping) {
		return stiffness * distance - 2.0F * damping * (float)Math.sqrt(Math.max(stiffness, 0.0F)) * speed;
	}

	abstract void handleCollision(ByteReader reader);

	abstract void processStep(ByteReader reader, int animationTick);

	abstract void applyForce(DefinitionTable table);

	abstract void applyTorque(DefinitionTable table, int t);

	abstract void resolveContact(ByteReader reader);

	abstract void integrate(DefinitionTable table);

	/**
	 * Steps displacementVec toward targetPosition and rewrites reflectedVelocity in place. Nothing
	 * changes when both points are already equal.
	 */
	public static void reflectVelocity(float deltaTime, Coordinate displacementVec, Quaternion inverseRotationMatrix, Coordinate targetPosition, Coordinate reflectedVelocity, Coordinate elasticityFactor, float coefficientOfRestitution, float maxReflectionAngle, float minReflectionAngle, byte arg) {
		try {
			if (targetPosition.isSame(displacementVec)) {
				return;
			}

			Coordinate startPoint = Coordinate.create(0.0F, 0.0F, 0.0F);

			Coordinate collisionDirection = Coordinate.subtract(targetPosition, displacementVec);
			collisionDirection = Coordinate.normalize(collisionDirection);

			collisionDirection.transform(inverseRotationMatrix);

			Coordinate reflectionDirection = Coordinate.subtract(collisionDirection, startPoint);
			float reflectionDistanceScale = reflectionDirection.length();
			// Falls back to snapping to the target with zero velocity when elasticity x is
			// positive infinity, displacement x is NaN, or the transformed direction's length lies
			// outside min..max. Since the direction is normalized, the range must include its
			// transformed length for the reflection branch to run.
			if (!(Float.POSITIVE_INFINITY == elasticityFactor.x) && !(Float.isNaN(displacementVec.x)) && (!(reflectionDistanceScale > maxReflectionAngle)) && (!(reflectionDistanceScale < minReflectionAngle))) {
				// Local axes in world space: turned by the inverse, the caller's matrix restored after.
				inverseRotationMatrix.invert();

				Coordinate xAxis = Coordinate.create(1.0F, 0.0F, 0.0F);
				Coordinate yAxis = Coordinate.create(0.0F, 1.0F, 0.0F);
				Coordinate zAxis = Coordinate.create(0.0F, 0.0F, 1.0F);

				xAxis.transform(inverseRotationMatrix);
				yAxis.transform(inverseRotationMatrix);
				zAxis.transform(inverseRotationMatrix);
				inverseRotationMatrix.invert();

				// Normalizing keeps only the velocity's direction. Its size comes from the
				// collision term and restitution, so for example 0.5 halves the result.
				Coordinate currentVelocity = Coordinate.create(Coordinate.dot(xAxis, reflectedVelocity), Coordinate.dot(yAxis, reflectedVelocity), Coordinate.dot(zAxis, reflectedVelocity));
				currentVelocity = Coordinate.normalize(currentVelocity);

				Coordinate collisionVelocity = Coordinate.create(reflectionDirection.x * elasticityFactor.x, reflectionDirection.y * elasticityFactor.y, elasticityFactor.z * reflectionDirection.z);
				currentVelocity.addScaled(collisionVelocity, deltaTime);
				currentVelocity.scale(coefficientOfRestitution);

				// convert back from the local axes to world space
				Coordinate updatedVelocity = Coordinate.scaled(xAxis, currentVelocity.x);
				updatedVelocity.addScaled(yAxis, currentVelocity.y);
				updatedVelocity.addScaled(zAxis, currentVelocity.z);
				reflectedVelocity.set(updatedVelocity);

				// Position advances by the new velocity times deltaTime.
				displacementVec.add(Coordinate.scaled(reflectedVelocity, deltaTime));
			} else {
				displacementVec.set(targetPosition);
				reflectedVelocity.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agx.m(" + ')');
		}
	}

	AbstractCollider() {
	}
}
