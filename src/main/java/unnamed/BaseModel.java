package unnamed;

/**
 * Moves a scene camera: decoded from a stream, advanced each game tick, and asked for the position it
 * has reached. GameEngine follows a path of curves, ModelLink a line between two points and
 * WidgetModel a point looked at from the camera.
 */
public abstract class BaseModel {
	/** The scene node the mover belongs to. */
	SceneNode node;

	BaseModel() {
	}

	BaseModel(SceneNode node) {
		this.node = node;
	}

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

	// Other names the movers use for the members above.

	public void decode(ByteReader reader) {
		this.decode(reader, 0);
	}

	public void read(ByteReader reader) {
		this.decode(reader, 0);
	}

	public void readLegacy(ByteReader reader) {
		this.decode(reader, 0);
	}

	public void readUpdate(ByteReader reader) {
		this.decode(reader, 0);
	}

	public boolean isVisible() {
		return this.isReady(0);
	}

	public boolean hasPosition() {
		return this.isReady(0);
	}

	public boolean isPlaced() {
		return this.isReady(0);
	}

	public boolean isActive() {
		return this.isReady(0);
	}

	public boolean hasData() {
		return this.isReady(0);
	}

	public boolean canDraw() {
		return this.isReady(0);
	}

	public boolean isAvailable() {
		return this.isReady(0);
	}

	public boolean isLoaded() {
		return this.isReady(0);
	}

	public void update(float delta) {
		this.update(delta, 0);
	}

	public void advance(float delta) {
		this.update(delta, 0);
	}

	public void step(float delta) {
		this.update(delta, 0);
	}

	public Coordinate getPosition() {
		return this.getPosition((byte) 0);
	}

	public Coordinate getCurrentPosition() {
		return this.getPosition((byte) 0);
	}

	public Coordinate getPivotPosition() {
		return this.getPosition((byte) 0);
	}

	public Coordinate getFocusPosition() {
		return this.getPosition((byte) 0);
	}

	public Coordinate getTargetPosition() {
		return this.getPosition((byte) 0);
	}

	public Coordinate getAnchorPosition() {
		return this.getPosition((byte) 0);
	}

	public Coordinate computePosition() {
		return this.computePosition((byte) 0);
	}

	public Coordinate computeTransform() {
		return this.computePosition((byte) 0);
	}

	public void draw(Graphics2 graphics, Matrix view, int x, int y, float delta) {
		this.apply(graphics, view, x, y, delta, 0);
	}

	public void drawOutline(Graphics2 graphics, Matrix view, int x, int y, float delta) {
		this.apply(graphics, view, x, y, delta, 0);
	}
}
