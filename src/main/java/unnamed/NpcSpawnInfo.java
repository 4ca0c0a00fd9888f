package unnamed;

/**
 * What the player update keeps about another player until it is added to the scene: where it is
 * (level << 28 | regionX << 14 | regionY), its direction and target. The int fields are stored
 * encoded: packedLocation is read as packedLocation * -1775989863, direction as
 * direction * -357960617 and targetIndex as targetIndex * -481109659. Also the shortcut that puts
 * a plain message in the chat.
 */
public class NpcSpawnInfo {
    public int packedLocation;
    public int direction;
    public int targetIndex;
    public boolean active;
    public boolean flagged;

    public NpcSpawnInfo() {
    }

    /**
     * Adds text to the chat as a message of the given type with no sender.
     */
    public static void showMessage(int type, String text, int guard) {
        SoundTone.openLinkDialog(type, 0, "", "", "", text, guard);
    }

    public static void addMessage(int type, String text, int guard) {
        SoundTone.openLinkDialog(type, 0, "", "", "", text, guard);
    }

    /**
     * TaskHandle.handleScriptOp's worker (the component by id, od.jn): AnimationFrame.updateBooleanFlag,
     * the first by file name of the byte-guard workers with no by-id op, as no worker of tag block j lacks one.
     */
    static final void runComponentOp(EntityState component, ScriptContext context, ScriptState state, byte guard) {
        AnimationFrame.updateBooleanFlag(component, context, state, guard);
    }
}
