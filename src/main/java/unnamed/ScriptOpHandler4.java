package unnamed;

/**
 * The members of the chat channel the player is in, as the name ops, the world op and the name
 * highlighting (MapRenderer, DimensionFlag) read them: the first SceneObject5.instanceCount
 * entries hold a member's name and, in value (read through -931572705), the world the member is
 * on. Nothing in this code receives a channel, so the count stays 0 and no entry is read.
 */
public class ScriptOpHandler4 {

	static ListEntry[] sprites;

	ScriptOpHandler4() {
	}
}
