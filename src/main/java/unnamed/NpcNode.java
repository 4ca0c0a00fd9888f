package unnamed;

/**
 * Entry of the npc table: the npc under its index as key.
 */
public class NpcNode extends LinkedNode {
    public Npc npc;
}
