/*
 * Re-declares ManagedComponent's tick, render and dispose unchanged and adds no members.
 */
package unnamed;

public interface Lifecycle extends ManagedComponent {
    @Override
    void tick();

    @Override
    void render();

    @Override
    void dispose();
}
