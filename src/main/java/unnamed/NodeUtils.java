package unnamed;

/**
 * Operations on the nodes of a CircularList.
 */
public class NodeUtils {
    /** Moves node into target's list, directly ahead of target (see ScriptOps3.insertBefore). */
    static void insertBefore(BaseResource node, BaseResource target, int guard) {
        ScriptOps3.insertBefore(node, target, guard);
    }
}
