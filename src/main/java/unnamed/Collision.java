package unnamed;

/**
 * Holds the shared cache.
 */
public final class Collision {
	public static CollisionCache cache;

	Collision() {
	}
}
