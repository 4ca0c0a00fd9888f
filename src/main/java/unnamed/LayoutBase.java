/*
 * Abstract base for a screen layout. It keeps the renderer given to its package-private
 * constructor, three final matrices (projection, model, view) whose contents subclasses change in
 * place, a component group, an interactable and two PCM mixers. Sizing, lifecycle, drawing and
 * pointer input are left to subclasses.
 */
package unnamed;

public abstract class LayoutBase {

    protected AbstractRenderer renderer;
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 modelMatrix = new Matrix4();
    public final Matrix4 viewMatrix = new Matrix4();
    public int index;
    public ComponentGroup2 components;
    public Interactable interactable;

    public PcmMixer mixerA;
    public PcmMixer mixerB;

    public abstract void setSize(int p0, int p1);

    public abstract void init();

    public abstract void update();

    public abstract void draw();

    public abstract void handleClick(int p0, int p1);

    public abstract void handleDrag(int p0, int p1);

    public abstract void reset();

    public abstract void release();

    public abstract void flush();

    public abstract void handleRelease(int p0, int p1);

    LayoutBase(AbstractRenderer renderer) {
        this.renderer = renderer;
    }

}
