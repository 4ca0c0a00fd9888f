package unnamed;

/**
 * An interface opened inside a component, kept in the table of open interfaces under the
 * component's id. interfaceId and type are stored encoded: read as interfaceId * -902148069 and
 * type * 196401611 (type 3 entries are closed together with their parent).
 */
public class SpellDefinition extends LinkedNode {
    public int interfaceId;
    public int type;

    public SpellDefinition() {
    }

    public boolean isLinked(byte guard) {
        return this.isLinkedSafe(guard);
    }

    public void unlink(int guard) {
        this.unlinkGuarded(guard);
    }
}
