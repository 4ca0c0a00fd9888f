package unnamed;

/**
 * Holds the shared provider.
 */
public final class Npcs {
	public static NpcProvider provider;

	Npcs() {
	}
}
