package unnamed;

/**
 * The loader stage's and the scene reset's way into the interface tables that EntityState keeps
 * (ParamTypes.groups and Flags.loaded by archive group).
 */
public class Interfaces {

	Interfaces() {
	}

	/** The client-config archive's file 4 as the seventh loading stage read it (readConfig); no file reads it back. */
	static byte[] config;

	/**
	 * Takes the client-config archive's file 4, which the seventh loading stage waits for before the
	 * game state switches to 6. No code of the client decodes that file or reads a value of it, so it
	 * is only kept.
	 */
	static void readConfig(byte[] data, int guard) {
		try {
			config = data;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Interfaces.readConfig(" + ')');
		}
	}

	/** Same as EntityState.init: sets the archives and sizes both tables from the interface archive. */
	static void init(Archive interfaceArchive, Archive modelArchive, Archive spriteArchive, Archive fontArchive, int guard) {
		try {
			EntityState.init(interfaceArchive, modelArchive, spriteArchive, fontArchive);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Interfaces.init(" + ')');
		}
	}

	/** Same as EntityState.releaseSlot: marks the group not loaded and drops its decoded interface. */
	static void unload(int groupId, byte guard) {
		try {
			EntityState.releaseSlot(groupId);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Interfaces.unload(" + ')');
		}
	}
}
