package unnamed;

/**
 * Holds the shared provider.
 */
public final class Inventories {
	public static InventoryProvider provider;

	Inventories() {
	}
}
