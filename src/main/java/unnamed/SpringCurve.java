package unnamed;

/**
 * Curve that drives progress toward a target under a speed cap and constant acceleration, both
 * taken from the node. All segment reads and hooks are empty, so it keeps no state of its own.
 */
public class SpringCurve extends GameEngine {
	/** The speed limits of the curve: those the node sets for its moves (see Limits). */
	final Limits segment;

	public SpringCurve(SceneNode node) {
		super(node);
		this.segment = new Limits(node);
	}

	/**
	 * The acceleration and top speed of a node's moves, the first components of its baseVec and
	 * bodyVec, read when asked so that later changes to the node apply. An infinite acceleration
	 * (the node's default) means the top speed is reached at once.
	 */
	static final class Limits {
		final SceneNode node;

		Limits(SceneNode node) {
			this.node = node;
		}

		Limit getAcceleration(short guard) {
			return new Limit(node.baseVec.x);
		}

		Limit getMaxSpeed(int guard) {
			return new Limit(node.bodyVec.x);
		}
	}

	/** One limit: rawValue as the node holds it. */
	static final class Limit {
		final float rawValue;

		Limit(float rawValue) {
			this.rawValue = rawValue;
		}

		float getValue() {
			return rawValue;
		}
	}

	@Override
	void readFooter(ByteReader reader, int count) {
	}

	@Override
	void resetSegment(int dummy) {
		try {
			
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("ans.g(").append(')').toString());
		}
	}

	@Override
	void readSegmentTable(ByteReader reader, int count, int extra) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("ans.u(").append(')').toString());
		}
	}

	@Override
	void readTail(ByteReader reader, int count) {
	}

	@Override
	void readHeader(ByteReader reader, int count) {
	}

	@Override
	void readExtra(ByteReader reader, int count) {
	}

	@Override
	void onSegmentAdvance() {
	}

	@Override
	void onReset() {
	}

	@Override
	float computeEasedStep(float target, float speed, float deltaTime, byte dummy) {
		try {
			// Once progress passes the target, remaining is negative, so braking is chosen while
			// any speed is left.
			float remaining = target - this.progress;
			// Brake once the stopping distance exceeds what remains, otherwise accelerate up to the maximum speed
			if (this.segment.getAcceleration((short) 21155).rawValue == Float.POSITIVE_INFINITY) {
				// Infinite acceleration means no ramp: speed jumps straight to the maximum.
				speed = this.segment.getMaxSpeed(1142521092).getValue();
			} else if (speed / 2.0F * (speed / this.segment.getAcceleration((short) 11141).getValue()) > remaining) {
				speed -= this.segment.getAcceleration((short) 14271).getValue() * deltaTime;
				// Clamped so braking never reverses direction.
				if (speed < 0.0F) {
					speed = 0.0F;
				}
			} else if (speed < this.segment.getMaxSpeed(1176124972).getValue()) {
				speed += this.segment.getAcceleration((short) 3035).getValue() * deltaTime;
				// Clamped so that one large deltaTime cannot push speed past the maximum.
				if (speed > this.segment.getMaxSpeed(1693016747).getValue()) {
					speed = this.segment.getMaxSpeed(2125877610).getValue();
				}
			}

			return speed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("ans.l(").append(')').toString());
		}
	}

	@Override
	float applyEasingIn(float target, float speed, float deltaTime) {
		// applyEasingIn and applyEasingOut repeat computeEasedStep exactly, so all three must
		// change together.
		float remaining = target - this.progress;
		if (this.segment.getAcceleration((short) 30143).rawValue == Float.POSITIVE_INFINITY) {
			speed = this.segment.getMaxSpeed(430906966).getValue();
		} else if (speed / 2.0F * (speed / this.segment.getAcceleration((short) 25512).getValue()) > remaining) {
			speed -= this.segment.getAcceleration((short) 22912).getValue() * deltaTime;
			if (speed < 0.0F) {
				speed = 0.0F;
			}
		} else if (speed < this.segment.getMaxSpeed(712291685).getValue()) {
			speed += this.segment.getAcceleration((short) 10146).getValue() * deltaTime;
			if (speed > this.segment.getMaxSpeed(396751817).getValue()) {
				speed = this.segment.getMaxSpeed(603087294).getValue();
			}
		}

		return speed;
	}

	@Override
	float applyEasingOut(float target, float speed, float deltaTime) {
		float remaining = target - this.progress;
		if (this.segment.getAcceleration((short) 26515).rawValue == Float.POSITIVE_INFINITY) {
			speed = this.segment.getMaxSpeed(1538591144).getValue();
		} else if (speed / 2.0F * (speed / this.segment.getAcceleration((short) 12043).getValue()) > remaining) {
			speed -= this.segment.getAcceleration((short) 19837).getValue() * deltaTime;
			if (speed < 0.0F) {
				speed = 0.0F;
			}
		} else if (speed < this.segment.getMaxSpeed(1571646017).getValue()) {
			speed += this.segment.getAcceleration((short) 6577).getValue() * deltaTime;
			if (speed > this.segment.getMaxSpeed(517071547).getValue()) {
				speed = this.segment.getMaxSpeed(730553765).getValue();
			}
		}

		return speed;
	}
}
