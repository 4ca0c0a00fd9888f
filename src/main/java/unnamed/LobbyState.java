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
}
