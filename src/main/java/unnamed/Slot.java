package unnamed;

/**
 * A cutscene actor whose lifecycle hooks go by their own names: init for reset, render for draw
 * and execute for advance. The actor calls reach them through the bridges below, so a Slot runs
 * wherever an Actor does.
 */
public abstract class Slot extends Actor {

    Slot(ByteReader buffer) {
        super(buffer);
    }

    public abstract void init();

    public abstract void render();

    public abstract void execute(int value);

    @Override
    public void reset() {
        init();
    }

    @Override
    public void draw() {
        render();
    }

    @Override
    public void advance(int value) {
        execute(value);
    }
}
