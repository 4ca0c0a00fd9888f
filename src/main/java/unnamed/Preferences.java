package unnamed;

/**
 * Settings and menu state read across the client: the mouse input, the detail and debug flags,
 * and the grouping of pending menu entries by name.
 */
public class Preferences {
    /** The mouse input of the client's canvas. */
    static InputState mouse;
    static boolean enabled;
    static boolean debugMode;

    /**
     * Native libraries are left out in safe mode (option value 1: read with the saved options, or set
     * by an 's' typed while the client loads; GameLoader's last stage also sets it and saves it).
     */
    static boolean isNativeDisabled(int guard) {
        return SceneSession.options.woodcuttingState.currentState(824827370) == 1;
    }
    /** The menu entries, as FriendSync.applyFriendUpdate adds to them (ClientState.menuEntries; counted in ClientState.entryCount). */
    static NodeList updateQueue = ClientState.menuEntries;
    /** Groups of entries by name hash (their count is ClientState.groupCount; the menu reset clears it as ClientState.ignoreList). */
    static NodeHashTable friendTable = ClientState.ignoreList;
    /** Groups kept over a menu reset by their first entry's hash (the reset puts them in as ClientState.friendQueue). */
    static NodeHashTable friendCache = ClientState.friendQueue;

    Preferences() {
    }

    /**
     * Lays the root interface group out to the view again after a sub-interface closed
     * (UiConstants.updateNestedWidgets), as ResourceLoader.refreshSelection does; force (1 there)
     * is the layout's flag that queues onResize on a changed size.
     */
    static void refreshInterface(int rootGroup, int force, int guard) {
        try {
            BatchedSpriteRenderer.drawSpriteAt(rootGroup, UiConstants.viewWidth * 1924549259,
                    ClientState.viewHeight * 1638701253, force != 0, -1456751478);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Preferences.refreshInterface(" + ')');
        }
    }

    /** Writes the settings to their store file (ClientConfig.saveSlotA), after an option changed. */
    void save(int guard) {
        ClientConfig.saveSlotA();
    }

    /**
     * The component op PacketSender.handleTransfer (the active component, kf.hp) calls. No int-guard
     * worker without an active-component op is left, and the name does not say what it acts on, so it
     * stops as the script interpreter's default branch does for an opcode with no body.
     */
    static final void transferFromStack(EntityState component, ScriptContext context, ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Preferences.transferFromStack(" + ')');
        }
    }

    /**
     * The value the script op ScoreComparator2.pushSetting (qi.ahu) pushes. No line of the code names
     * which setting it is, so it stops as the script interpreter's default branch does for an opcode
     * with no body.
     */
    static int getSetting(int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "Preferences.getSetting(" + ')');
        }
    }
}
