package unnamed;

/**
 * The texture shading modes a texture source builds pixels with (see ClipRegion): SHADE for the
 * usual locs, SHADE_ALT for those drawn in the ADVANCED render mode (SpriteGroup).
 */
public class ColorConstants {

	static final ClipRegion SHADE = new ClipRegion(0);
	static final ClipRegion SHADE_ALT = new ClipRegion(1);

	/**
	 * Redraws the interfaces after the chat restriction (client.restricted) was set, as the login
	 * reply and the debug op set it: marks every interface row dirty (SceneUtil.markAllRowsDirty).
	 * The flag itself is read where chat is sent, so nothing else depends on the change.
	 */
	static void refresh(int guard) {
		try {
			SceneUtil.markAllRowsDirty(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ColorConstants.refresh(" + ')');
		}
	}
}
