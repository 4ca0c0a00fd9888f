package unnamed;

/**
 * Moves a scene camera: decoded from a stream, advanced each frame, and asked for the position it
 * has reached. GameEngine follows a path of curves, ModelLink a line between two points and
 * WidgetModel a point looked at from the camera.
 */
public abstract class BaseModel {
	public abstract void decode(ByteReader reader, int unused);

	/** Whether the mover has what it needs to give positions. */
	public abstract boolean isReady(int unused);

	/** Advances the mover by delta seconds. */
	public abstract void update(float delta, int unused);

	/** The position the mover has reached. */
	public abstract Coordinate getPosition(byte unused);

	/** The position worked out afresh from the mover's state. */
	public abstract Coordinate computePosition(byte unused);

	/** Draws the mover's path or shape into the map view. */
	public abstract void apply(Graphics2 graphics, Matrix view, int x, int y, float delta, int unused);
}
