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
}
