package unnamed;

/**
 * The scene worker (Category2.cache) under the name the loader stage hands it its own loc type
 * store by (providers.add).
 */
public final class ItemPreviews {
	public static JobQueue providers;

	ItemPreviews() {
	}
}
