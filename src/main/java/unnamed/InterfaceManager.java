package unnamed;

/**
 * The root interface as the renderer switch (PacketWriter.applyLayout) closes and opens it again on
 * the new back end.
 */
public class InterfaceManager {

	InterfaceManager() {
	}

	/** The one instance the switch reaches the root interface through. */
	static final InterfaceManager root = new InterfaceManager();

	/** Unloads the root interface's group (Interfaces.unload), when one is open. */
	void clear(byte guard) {
		try {
			if (-1 != -2038649781 * client.rootInterface) {
				Interfaces.unload(-2038649781 * client.rootInterface, guard);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceManager.clear(" + ')');
		}
	}

	/**
	 * Opens the root interface again, as ObjectDefinition.reloadScene opens it (laid out, then loaded
	 * with its onLoad scripts). The id the switch passes (client.rootInterfaceId) is set by nothing;
	 * the open root is client.rootInterface.
	 */
	void load(Object id, int guard) {
		try {
			if (-1 != -2038649781 * client.rootInterface) {
				InterfaceLayout.update(false, guard);
				InterfaceLoader.open(-2038649781 * client.rootInterface, null, guard);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceManager.load(" + ')');
		}
	}
}
