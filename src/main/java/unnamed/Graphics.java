package unnamed;

/**
 * Holder of the shutdown GameLoader.resetLoader runs before a full reload: the same logout that
 * ClientOps.reset runs at that point of its own reload.
 */
public final class Graphics {

	Graphics() {
	}

	/** Logs out (Opcodes.logout) so the reload starts from a closed session. */
	static void shutdown(boolean reconnect, byte guard) {
		Opcodes.logout(reconnect, guard);
	}
}
