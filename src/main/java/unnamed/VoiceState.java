package unnamed;

/**
 * One of the model drawing slots of a SceneRenderer (the software back end's drawing state for 3D
 * work). The software back end draws no 3D models (see SoftwareRenderer), so this is a plain
 * stand-in holding only the sizes the SceneRenderer allocates its scratch buffers by.
 */
public class VoiceState {
    /** Entries of the SceneRenderer's per-parameter buffers. */
    static int parameterCount = 4096;
    /** Entries of the SceneRenderer's last-played table. */
    static int slotCount = 4096;
    final SoftwareRenderer renderer;

    VoiceState(SoftwareRenderer renderer) {
        this.renderer = renderer;
    }
}
