package unnamed;

/**
 * The menu entry clicked while a widget drag was under way. It is held with ClientState.clickState
 * 1 and run where the drag ends (ScriptOps2.resetState).
 */
public class DragTarget {
	static FriendUpdate entry;
}
