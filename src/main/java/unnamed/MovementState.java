package unnamed;

/**
 * How the local actor moved this tick, as bits (1, 2, 4, 8) that moveTowardTarget sets; 0 when it
 * did not move. Read as moveFlags * 2094267423.
 */
public class MovementState {

	public static int moveFlags;
}
