package unnamed;

/**
 * A 3D texture of a hardware back end (AbstractRenderer.create3d; Texture3D in OpenGL), as the
 * water and map-tile passes keep it. The attach methods take the message a texture view gets;
 * the release methods free the texture and the detach methods undo an attach.
 */
public interface VolumeTexture extends SceneView {

    void attach(MessageData message);

    void attachSource(MessageData message);

    void attachTarget(MessageData message);

    void detach();

    void detachAll();

    void destroy();

    void dispose();

    void free();
}
