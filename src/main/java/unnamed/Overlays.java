package unnamed;

/**
 * An overlay drawn over the world view (client.overlays): whether it is hidden, whether it draws
 * with the given toolkit, and the drawing over the scene.
 */
public interface Overlays {

	boolean isHidden(int guard);

	boolean shouldRender(GfxContext toolkit, int guard);

	void draw(SceneRegion scene, byte guard);
}
