package unnamed;

/**
 * Where the lobby request stands.
 */
public enum LobbyState {
	INITIAL,
	IDLE,
	REQUESTED,
	UNKNOWN
}
