package unnamed;

/**
 * The display mode of the world map overview (client.mapMode). In FOCUSED mode the view box over
 * the overview is drawn semi-transparent white instead of red (ResourceLoader, CollisionCache).
 */
public final class MapMode {
	public static final MapMode FOCUSED = new MapMode();

	MapMode() {
	}
}
