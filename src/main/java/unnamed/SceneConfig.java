package unnamed;

/**
 * The setting a SceneNode is created in, kept by the node and handed back by getContext; the
 * camera's node takes client.cameraSource.
 */
public interface SceneConfig {
}
