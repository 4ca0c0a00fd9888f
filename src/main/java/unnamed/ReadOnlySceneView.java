/*
 * Marker subtype of SceneView that adds no methods of its own.
 */
package unnamed;

public interface ReadOnlySceneView extends SceneView {

}
