package unnamed;

/**
 * Holds the shared providers.
 */
public final class ItemPreviews {
	public static NodeList providers = new NodeList();

	ItemPreviews() {
	}
}
