package unnamed;

/**
 * The npc-table entry the first commit's uncalled MapRenderer.drawPlayerMarkersB and C cast to;
 * the table holds ReferenceNode, and nothing makes one.
 */
public class NpcNode extends LinkedNode {
    public Npc npc;
}
