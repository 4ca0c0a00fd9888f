package unnamed;

/**
 * Where the lobby request stands.
 */
public enum LobbyState {
	INITIAL,
	IDLE,
	REQUESTED,
	UNKNOWN;

	/** The state as the script op pushes it: its position above (own numbering). */
	public int getValue(byte guard) {
		return this.ordinal();
	}

    static void runOpcode242(ScriptState state, int guard) {
        try {
            OverlayRenderer.pushClientValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lobbystate.c242(" + ')');
        }
    }
}
