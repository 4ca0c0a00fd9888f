package unnamed;

/**
 * Something queued to be sent to the server (see PacketQueue): dispatch writes and sends its
 * packet.
 */
public interface Listener {
    void dispatch(int guard);
}
