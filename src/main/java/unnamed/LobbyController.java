package unnamed;

/**
 * State of the lobby connection, and the entry at the top of the open menu.
 */
public class LobbyController {
    static LobbyState state;
    /** First entry of the menu (the one a plain click runs), or null. */
    static FriendUpdate topEntry;

    /** Script opcode 2 (UiState.dispatchOpcode): pushes whether a connection exists. */
    static void opPushNet(ScriptState state, int guard) {
        try {
            ModelDefinition.pushConnected(state, (short) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "LobbyController.opPushNet(" + ')');
        }
    }

    static void opMapTravelToMap(ScriptState state, int guard) {
        try {
            MarkerType.pushNull(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lobbycontroller.c176(" + ')');
        }
    }

    static void runOpcode508(ScriptState state, int guard) {
        try {
            SceneBuilder.runStringOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lobbycontroller.c508(" + ')');
        }
    }

    static void runOpcode799(ScriptState state, int guard) {
        try {
            ChecksumKey.handleSlot(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lobbycontroller.c799(" + ')');
        }
    }
}
