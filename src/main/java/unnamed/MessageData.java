package unnamed;

/**
 * What a message to a SceneView carries; the views in this build take it without reading it.
 */
public class MessageData {
    public MessageData() {
    }
}
