package unnamed;

/**
 * The 2D overlays drawn over the 3D scene in game state 19: projectile markers, the actors' names,
 * bars, head icons and splats, the hint markers and the region overlay
 * (ScriptOps7.refreshRegion). The world render draws them straight after the scene when it draws
 * on screen (draw); with post-processing on, the viewport container draws them once the
 * processed picture is resolved (drawOverlay), so the effects do not blur them.
 */
public class HitSplatRenderer {

	static void draw(int x, int y, int width, int height, int guard) {
		ScriptOps7.refreshRegion(x, y, width, height, guard);
	}

	static void drawOverlay(int x, int y, int width, int height, int guard) {
		ScriptOps7.refreshRegion(x, y, width, height, guard);
	}

	HitSplatRenderer() {
	}

	/**
	 * Same as ScriptOpcode.isSpecialCode (game states 14 and 7): the resize's second test of the game
	 * state beside RecordDefinition.isSpecialType (12, 15, 19) before the window-size packet; the one
	 * uncalled (int, int) state test, its tag (ke.ek) in the same block as isSpecialType's (gr.ec).
	 */
	static boolean matchesLayer(int state, int guard) {
		return ScriptOpcode.isSpecialCode(state, guard);
	}

    static void acknowledgeCs2Event(ScriptState state, int guard) {
        try {
            ValueSetOp.triggerRefresh(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hitsplatrenderer.c15(" + ')');
        }
    }

    static void runOpcode308(ScriptState state, int guard) {
        try {
            ConfigDefinition2.opGetCd(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hitsplatrenderer.c308(" + ')');
        }
    }

    static void runOpcode909(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hitsplatrenderer.c909(" + ')');
        }
    }
}
