package unnamed;

/**
 * State of the right-click menu and of the 3D view it picks from: the menu entries and their
 * groups, the open sub-menu, the sizes used to lay them out, and the camera matrices the cursor
 * is carried back through. Int fields are kept multiplied by constants.
 */
public class ClientState {
    /** Sprites of the mod icons and other small images, by sprite id. */
    static ObjectCache spriteCache = new ObjectCache(64);
    /** Every menu entry, in the order added. */
    static NodeList menuEntries = new NodeList();
    /** Number of menu entries, and the row height used to lay them out. */
    static int entryCount;
    static int rowHeight = -1748348581; // 15 until a menu opens
    /** Entries grouped under one label, the groups by key, and the pending entries. */
    static CircularList friendList = new CircularList();
    static NodeHashTable friendQueue = new NodeHashTable(16);
    /** The menu entries under the name the menu reset drains them by (ObjectDefinition3, SlotTable2). */
    static NodeList blockList = menuEntries;
    static NodeHashTable ignoreList = new NodeHashTable(16);
    /** The cancel entry, put back after each menu reset (ObjectDefinition3.resetState): opcode 1006, the one menu opcode no action handles. */
    static FriendUpdate pendingUpdate = new FriendUpdate(LocalizationTable.cancelText.get(null, 0), "", -1, PacketCodec.opcode1006, -1, 0L, 0, 0, true, false, 0L, false);
    static boolean dirty;
    static boolean refreshPending;
    /** The open sub-menu and the group it was opened for. */
    static Friend subMenu;
    static Object current;
    static boolean subMenuOpen;
    /** Entries are shown as grouped rows once there are at least collapseThreshold of them. */
    static boolean collapsed;
    static int collapseThreshold = 945983629; // -1: never collapse
    static int groupCount;
    /** Row padding follows the font metrics (the taller layout) when set. */
    static boolean useFontMetrics;
    static int clickState;
    /** Scratch lists used to move some entry types behind the others. */
    static NodeList normalEntries = new NodeList();
    static NodeList deferredEntries = new NodeList();
    static boolean hideNames;
    static boolean enabled;
    static boolean disabled;
    static boolean blocked;
    static boolean overrideActive;
    static int highlightColor;
    static int fadeOffset;
    /** The component the menu text is drawn with, and where. */
    static EntityState menuWidget;
    static int textX;
    static int textY;
    /** Height of the game view. */
    static int viewHeight;
    /** The 3D viewport inside the window. */
    static int viewportX;
    static int viewportY;
    static int viewportWidth;
    static int viewportHeight;
    static Matrix4 cameraMatrix;
    /**
     * The view transform of the last scene frame (world to camera space), set with cameraMatrix,
     * the projection, by DefaultWidgetHandler.setCameraTransform.
     */
    static final Matrix naturalAxisVector = new Matrix();
    static Matrix4 viewMatrix;
    static Matrix4 projectionMatrix;
    /** The queue the world view's projection step hands the screen projection to (NameTag.flushBatch). */
    static final RenderQueue renderQueue = new RenderQueue();
    /** Far point of the cursor ray in homogeneous coordinates. */
    static float[] unprojected = new float[4];

    /** The local player's display name, or null before the player is known. */
    static String getDisplayName(int guard) {
        try {
            return GameEngine.pool == null ? null : GameEngine.pool.displayName;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ClientState.getDisplayName(" + ')');
        }
    }

    /**
     * DefaultWidgetHandler.runSceneOp's worker (the by-id op, tag ha.ha): no int-guard worker of tag block h
     * lacks a by-id op, so the first by file name of those that do (ObjectDefinition5.applyScriptField,
     * tf.fr; the by-id ops without a worker taken in file name order: DefaultWidgetHandler, InputState,
     * WidgetFlags).
     */
    static void applyEntry(EntityState component, ScriptContext context, ScriptState state, int guard) {
        ObjectDefinition5.applyScriptField(component, context, state, guard);
    }
}
