package unnamed;

/**
 * A request to run a script, queued until the client gets to it. args[0] is the script id, the
 * rest its arguments; the placeholder values among them are replaced from the event's fields when
 * the script state is built (Helpers.buildScriptState).
 *
 * mouseX is read through -302625787, mouseY through -1692710279, opIndex through -1908306759,
 * keyCode through 1039139923, keyChar through -81527385 and tag through 1665615559.
 */
public class ScriptEvent extends Container2 {

	public Object[] args;
	/** The component the event came from. */
	public EntityState source;
	/** The component the event is aimed at, as for a drop. */
	public EntityState target;
	public int mouseX;
	public int mouseY;
	public int opIndex;
	public String opBase;
	public int keyCode;
	public int keyChar;
	public int tag;

	public ScriptEvent() {
	}
}
