package unnamed;

/**
 * Adds slot queries on x, y cells to the three Lifecycle2 callbacks, which it redeclares
 * unchanged.
 */
public interface Interactable extends PackedGrid, Lifecycle2 {
    
    @Override
    void onPause();

    boolean hasSlot(int x, int y);

    boolean canPlace(int x, int y);

    @Override
    void onResume();

    boolean tryPlace(int x, int y);

    /** Uploads length bytes from native memory at data to offset: setValue under another name. */
    default boolean copyFrom(int offset, int length, long data) {
        return this.setValue(offset, length, data);
    }

    @Override
    void onCreate();



}
