package unnamed;

import java.util.Stack;

/**
 * A pick record for one scene node drawn this frame: the mouse tests against it find the node
 * under the cursor. Records are taken with LocType.createSprite and handed back to the pool.
 */
public class Sprite {
	/** Free records; ConfigDefinition4.returnToPool keeps at most 200. */
	public static Stack<Sprite> pool = new Stack<>();

	/** The node drawn. */
	public SceneNodeBase node;
	/** Set when the record is to be queued for picking after drawing. */
	public boolean pending;
	/** The pick list the record was queued in (ClientPreset.addSprite). */
	public ClientPreset owner;

	/** Whether the node's drawn shape covers the screen point. */
	public boolean contains(GfxContext context, int x, int y, int unused) {
		try {
			return null != this.node && this.node.isFree(context, x, y, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Sprite.contains(" + ')');
		}
	}
}
