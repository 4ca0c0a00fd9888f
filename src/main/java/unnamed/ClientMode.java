package unnamed;

/**
 * The two games the level labels tell apart: in the standard game an actor's combat level is
 * shown as a level, in the alternate one as a rating (Renderer's menu labels). Which
 * ConnectionConfig stands for the alternate game is this project's own choice.
 */
public class ClientMode {
	static final ConnectionConfig standard = ConnectionConfig.FIRST;
	static final ConnectionConfig alternate = ConnectionConfig.SECOND;

	/** Same as DisplayMode.current: the window mode now applied, which ClientTasks.reportClientStats reports. */
	static int current(int guard) {
		return DisplayMode.current(guard);
	}
}
