package unnamed;

/**
 * An emitter of sprites for a sprite batch: list holds its live RenderProperties in draw order.
 */
public class RenderListener {
    public final CircularList list = new CircularList();

    /** The particles' draw target: this listener, whose list the renderer draws. */
    public final RenderListener target = this;

    /** Empties the list before a new pass of particles adds its sprites. */
    public void clear(int unused) {
        list.clear();
    }

    /** Adds the sprite a particle drew, at the end of the draw order. */
    public void addSlot(CacheSlot slot, int unused) {
        if (slot.payload != null) {
            list.pushBack(slot.payload);
        }
    }

    public RenderListener() {
    }
}
