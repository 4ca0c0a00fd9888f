package unnamed;

/**
 * One right-click menu entry: the option text and the target it names, the action opcode with
 * its arguments, and the key of what it acts on. Int and long fields are kept multiplied by
 * constants; read them through the same factors as the rest of the code.
 */
public class FriendUpdate extends BaseResource {
    /** Option text, e.g. the verb, and the name of the target. */
    public String name;
    public String detail;
    /** Text added after the target, when there is any. */
    public String extra;
    /** Names shown for a player target: the current one and the one it had before. */
    public String primaryName;
    public String secondaryName;
    public String displayName;
    /** Cursor shown while the entry is hovered. */
    public int cursor;
    public int opcode;
    /** First action argument: an item or icon id, -1 when none. */
    public int argument;
    /** The slot (child index) and the component or tile the action targets. */
    public int childIndex;
    public int targetId;
    /** Key of the entity, object or item the entry names. */
    public long targetKey;
    /** Entries with the same hash and name are grouped under one label. */
    public long hash;
    public boolean selectable;
    public boolean temporary;
    public boolean hasIcon;

    public FriendUpdate(String name, String detail, int cursor, int opcode, int argument, long targetKey, int childIndex, int targetId, boolean selectable, boolean temporary, long hash, boolean hasIcon) {
        try {
            this.name = name;
            this.detail = detail;
            this.cursor = cursor;
            this.opcode = opcode * 1016061077;
            this.argument = argument * -69537877;
            this.targetKey = targetKey * -5158785165393979995L;
            this.childIndex = childIndex * 1317921953;
            this.targetId = targetId * -2050215757;
            this.selectable = selectable;
            this.temporary = temporary;
            this.hash = hash * -8345604705267356643L;
            this.hasIcon = hasIcon;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "FriendUpdate.<init>(" + ')');
        }
    }

    /** The key of the target, e.g. the index of the actor the entry names. */
    public long getKey(int guard) {
        return this.targetKey * -4201177492957050323L;
    }
}
