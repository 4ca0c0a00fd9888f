/*
 * Abstract base that keeps its constructor's RenderContext as owner; subclasses supply update and
 * activate.
 */
package unnamed;

public abstract class Widget3 {

    public PcmMixer display;
    protected RenderContext owner;

    public abstract void update();

    Widget3(RenderContext composer) {
        owner = composer;
    }

    public abstract void activate();
}
