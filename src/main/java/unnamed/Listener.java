package unnamed;

/**
 * Something queued to be sent to the server (see PacketQueue): dispatch writes and sends its
 * packet.
 */
public interface Listener {
    void dispatch(int guard);

    /** Other names implementations use for dispatch. */
    default void sendSettings() {
        dispatch(0);
    }

    default void sendSettingsFor(int guard) {
        dispatch(guard);
    }
}
