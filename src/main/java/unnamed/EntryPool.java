package unnamed;

/**
 * The worlds the client talks to: the game and lobby servers it connects to and the world the
 * login put it on.
 */
public class EntryPool {
    static PendingRequest gameServer;
    static PendingRequest lobbyServer;
    /** The world given by the last login reply, or null before one. */
    static PendingRequest currentWorld;

    /** The pool the debug command 20 empties; nothing in the code makes one, so it stays null. */
    static EntryPool shared;

    /** Empties the pool; it holds no entries of its own. */
    void clear(byte guard) {
    }
}
