/*
 * Base for an effect that keeps one renderer for its whole life and carries an enabled switch.
 * Subclasses supply loading, sizing, pass drawing and release through the abstract methods. The
 * concrete methods are hooks that do nothing or queries that answer from isLoaded, enabled or
 * fixed counts, so an effect overrides only what differs.
 */
package unnamed;

/**
 * Base for effects bound to one renderer context. The default queries fall into two groups.
 * isDone, isStalled, isReady and isFading defer to isLoaded. isActive, isFlagged, isStopped and
 * isEnabledFlag return enabled.
 */
public abstract class PostEffect {
    /**
     * Set once by the constructor and shared with subclasses.
     */
    protected final AbstractRenderer renderer;
    /**
     * False unless a subclass or caller sets it; isActive, isFlagged, isStopped and isEnabledFlag
     * all report it.
     */
    boolean enabled;

    /**
     * render, apply and draw take the same pass, target, source, depth, destination and
     * back-buffer choice.
     */
    abstract void render(int pass, BindableBase target, PcmMixer source, Lifecycle depth, PcmMixer destination, boolean useBackBuffer);

    abstract boolean isInitialized();

    abstract boolean isLoaded();

    boolean isDone() {
        return this.isLoaded();
    }

    abstract void release();

    abstract void resize(int width, int height);

    abstract void apply(int pass, BindableBase target, PcmMixer source, Lifecycle depth, PcmMixer destination, boolean useBackBuffer);

    abstract void endPass(int pass);

    void onAttach() {
    }

    abstract boolean isAvailable();

    /**
     * Defaults unless overridden: no extra targets and one pass. The lifecycle
     * hooks do nothing by default.
     */
    int getExtraTargetCount() {
        return 0;
    }

    boolean isEnabledFlag() {
        return this.enabled;
    }

    void onDetach() {
    }

    abstract boolean isUsable();

    boolean isStalled() {
        return this.isLoaded();
    }

    boolean isReady() {
        return this.isLoaded();
    }

    abstract boolean isNeutral();

    abstract boolean isIdentity();

    /**
     * Unlike passCount and getNumPasses, which return 1 here, getPassCount and countPasses must be
     * supplied by each subclass.
     */
    abstract int getPassCount();

    abstract boolean hasDefaultSettings();

    abstract boolean load();

    boolean isFading() {
        return this.isLoaded();
    }

    abstract boolean init();

    int passCount() {
        return 1;
    }

    abstract void dispose();

    abstract void destroy();

    abstract void onResize(int width, int height);

    boolean isActive() {
        return this.enabled;
    }

    abstract void setSize(int width, int height);

    void onRelease() {
    }

    abstract boolean initialize();

    int getNumPasses() {
        return 1;
    }

    abstract void updateSize(int width, int height);

    abstract int countPasses();

    /**
     * Returns 0, the same as getExtraTargetCount.
     */
    int extraTargetCount() {
        return 0;
    }

    /**
     * The context becomes the renderer field; enabled keeps its default false.
     */
    PostEffect(AbstractRenderer context) {

        this.renderer = context;
    }

    abstract void draw(int pass, BindableBase target, PcmMixer source, Lifecycle depth, PcmMixer destination, boolean useBackBuffer);

    boolean isFlagged() {
        return this.enabled;
    }

    abstract void finishPass(int pass);

    void onReset() {
    }

    void onStart() {
    }

    abstract boolean setup();

    boolean isStopped() {
        return this.enabled;
    }

}
