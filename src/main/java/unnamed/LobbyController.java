package unnamed;

/**
 * State of the lobby connection, and the entry at the top of the open menu.
 */
public class LobbyController {
    static LobbyState state;
    /** First entry of the menu (the one a plain click runs), or null. */
    static FriendUpdate topEntry;
}
