package unnamed;

/**
 * A step of the world view before it draws the scene (CircularList.renderWorld, beside
 * NamedModule.clearHighlight, which adds the moving entities): UpdateLoop.notifyLocalRegions, the
 * uncalled routine of this shape (one int) that adds the animated graphics objects
 * (client.tileEffects) to the scene as dynamic entities for this frame; SceneRegion.commitFrame
 * takes them off again once the scene is drawn.
 */
public class ObjectPicker {

	static void resetPicks(int guard) {
		UpdateLoop.notifyLocalRegions(guard);
	}
}
