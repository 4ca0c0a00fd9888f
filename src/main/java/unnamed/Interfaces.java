package unnamed;

/**
 * The loader stage's and the scene reset's way into the interface tables that EntityState keeps
 * (ParamTypes.groups and Flags.loaded by archive group).
 */
public class Interfaces {

	Interfaces() {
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
