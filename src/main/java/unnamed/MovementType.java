package unnamed;

/**
 * How an actor moves along one step of its path. The id is what the path arrays and the player
 * sync store per step: the sync sends a movement type one above it (type 1 crawls, 2 walks, 3
 * runs), and a queued step of kind 0 crawls, kind 2 runs and any other kind walks. STATIONARY is
 * the speed of an actor with no step to take.
 */
public class MovementType {

	public static final MovementType STATIONARY = new MovementType((byte) -1);
	public static final MovementType CRAWL = new MovementType((byte) 0);
	public static final MovementType WALK = new MovementType((byte) 1);
	public static final MovementType RUN = new MovementType((byte) 2);

	/** The speed of a step added without one given. */
	public static final MovementType defaultType = WALK;

	public final byte id;
	/** The movement type the player sync sends for this speed (one above the id), read as code * 1569767107. */
	public final int code;

	MovementType(byte id) {
		this.id = id;
		this.code = (id + 1) * -2127339029;
	}
}
