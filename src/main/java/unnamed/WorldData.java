package unnamed;

/**
 * The client's own store of the variables of the EXAMINE domain (DecorLayer.provider), which
 * Opcodes.executeScript binds for every script run; made by the loader next to the account
 * state sync.
 */
public class WorldData {
	static StorageAdapter active;
}
