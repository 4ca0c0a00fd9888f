package unnamed;

/**
 * Entry of the ground item table for one tile. Its key is the packed tile, stored encoded like
 * every node key (read as key * 4901443210606152943L): bits 0-13 x, 14-27 y, 28-29 plane.
 */
public class GroundItemNode extends LinkedNode {
    public GroundItemNode() {
    }
}
