/*
 * Abstract base for an effect tied to a channel. Subclasses supply attach, detach and listener
 * handling on a ByteReader, volume and speed setters, and several draw passes taking a Graphics2,
 * a Matrix and a Matrix4. The two concrete overloads only forward, and the static factories pick
 * the subclass from a RequestState.
 */
package unnamed;

public abstract class TrackEffect extends BaseResource {

    /**
     * Stored multiplied by -1099689057 in the constructor.
     */
    public final int channel;
    public abstract void detach(ByteReader buffer);
    public abstract void setVolume(float volume, int unused);

    public abstract void attach(ByteReader buffer, int unused);

    public abstract void removeListener(ByteReader buffer);

    public abstract void setSpeed(float speed);

    /** Advances the effect by delta seconds (the scene node's tick): as setVolume. */
    public void update(float delta, int guard) {
        this.setVolume(delta, guard);
    }

    public abstract void update(Graphics2 graphics, Matrix matrix, Matrix4 transform);

    public abstract void process(Graphics2 graphics, Matrix matrix, Matrix4 transform);

    public abstract void renderWithDepth(Graphics2 graphics, Matrix matrix, Matrix4 transform, int depth);

    public abstract void draw(Graphics2 graphics, Matrix matrix, Matrix4 transform);

    /** Same as renderWithDepth. */
    public void draw(Graphics2 graphics, Matrix matrix, Matrix4 transform, int depth) {
        this.renderWithDepth(graphics, matrix, transform, depth);
    }

    public abstract void addListener(ByteReader buffer);

    public abstract void render(Graphics2 graphics, Matrix matrix, Matrix4 transform);

    TrackEffect(int channel) {
        try {
            this.channel = -1099689057 * channel;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amz.<init>(").append(')').toString());
        }
    }

    public abstract void drawOverlay(Graphics2 graphics, Matrix matrix, Matrix4 transform);

    /**
     * disabledState gives a SineMotion and enabledState an EnabledTrackEffect, both built from
     * buffer; any other state gives null. create does exactly the same.
     */
    public static TrackEffect createFallback(int channel, RequestState type, ByteReader buffer) {
        return type == RequestState.disabledState ? new SineMotion(channel, buffer) : (RequestState.enabledState == type ? new EnabledTrackEffect(channel, buffer) : null);
    }

    public static TrackEffect create(int channel, RequestState type, ByteReader buffer) {
        return type == RequestState.disabledState ? new SineMotion(channel, buffer) : (RequestState.enabledState == type ? new EnabledTrackEffect(channel, buffer) : null);
    }

}
