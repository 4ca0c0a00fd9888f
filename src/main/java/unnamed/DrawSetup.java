package unnamed;

/**
 * Puts the camera the 3D view was last drawn with (the view and projection MatrixUtil.apply keeps
 * in ClientState) back on a graphics context, before the passes that draw at scene positions
 * after the scene (ScriptOps7.refreshRegion) and the menu picking (WidgetMenu.buildMenu, as
 * ViewSetup.apply). Before the first scene pass there is none and the context is left as it is.
 */
public class DrawSetup {

	DrawSetup() {
	}

	static void begin(GfxContext gfx, short guard) {
		try {
			if (ClientState.viewMatrix != null) {
				gfx.setCamera(ClientState.viewMatrix);
				gfx.setProjection(ClientState.projectionMatrix);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DrawSetup.begin(" + ')');
		}
	}
}
