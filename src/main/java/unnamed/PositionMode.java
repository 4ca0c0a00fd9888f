package unnamed;

/**
 * How a sound of EffectManager is placed in the world, compared by identity: x plays without a
 * position; f, k, m and d are positioned and pick the falloff model the instance gets (moving,
 * fixed, path and scaling).
 */
public class PositionMode {
	static final PositionMode x = new PositionMode(0);
	static final PositionMode f = new PositionMode(1);
	static final PositionMode k = new PositionMode(2);
	static final PositionMode m = new PositionMode(3);
	static final PositionMode d = new PositionMode(4);
	final int id;

	PositionMode(int id) {
		this.id = id;
	}
}
