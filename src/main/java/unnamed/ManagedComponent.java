package unnamed;

/**
 * A component the client ticks, renders and finally disposes of.
 */
public interface ManagedComponent {
    void tick();

    void render();

    void dispose();
}
