package unnamed;

/**
 * Callbacks for a start, a series of int updates, and a stop.
 */
public interface StateListener {

    public void onStart();

    public void onUpdate(int value);

    public void onStop();

    /** Other names implementations use for onStart and onStop. */
    default void onOpen() {
        onStart();
    }

    default void onClose() {
        onStop();
    }

}
