/*
 * Declares readiness checks, model loading and draws gated by a boolean; PlayerSyncHandler
 * implements it over two archives.
 */
package unnamed;

public interface PlayerController {
    void applyState(boolean send, int state);

    boolean isAvailableAt(int index);

    void loadModel(int modelId);

    void sendPrimary(boolean send);

    void sendSecondary(boolean send);

    boolean isSyncing();

    void reloadModel();

    boolean isLoaded();

    boolean isPending();

    boolean isAvailable();

    void sendTertiary(boolean send);
}
