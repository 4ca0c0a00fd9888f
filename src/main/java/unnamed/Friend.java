package unnamed;

/**
 * A row of the right-click menu: a label with the entries grouped under it (entries sharing one
 * hash and name). Also carries the world and former name shown for a player on the friends list.
 * Int fields are kept multiplied by constants.
 */
public class Friend extends BaseResource {
    public String name;
    public String previousName;
    public int world;
    /**
     * The numbers and flag the friends-list script ops read besides the name and world (they
     * were on ListEntry's copy of the list): value (read through 1074848907 and -1135720653),
     * x (read through -475409721) and visible; the friend entry packet sets them (SpawnQueueRenderer.updateLists).
     */
    public int value;
    public int x;
    public boolean visible;
    /** The grouped entries, and how many there are. */
    public CircularList entries = new CircularList();
    public int size;

    public Friend(String name) {
        this.name = name;
    }

    /**
     * The action opcode of the row, that of its first entry; the menu keeps its rows ordered by
     * it (FriendPrinter.insertOrReplace). -1 for a row with no entries yet.
     */
    public int getName(int guard) {
        try {
            FriendUpdate first = (FriendUpdate) this.entries.first((short) -9154);
            return first == null ? -1 : first.opcode * -1269690691;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Friend.getName(" + ')');
        }
    }

    /**
     * Adds the entry to this row. True when it is the row's first entry, so the row has just
     * become visible and has to be placed in the menu.
     */
    public boolean apply(FriendUpdate update, int guard) {
        try {
            boolean first = this.size * 623671231 == 0;
            this.entries.addAtTail(update, guard);
            this.size += -1856800705;
            return first;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Friend.apply(" + ')');
        }
    }

    static void runOpcode828(ScriptState state, int guard) {
        try {
            MessageHolder.isMapLevelInRange(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "friend.c828(" + ')');
        }
    }
}
