package unnamed;

/**
 * Moves a scene camera's aim by a set orientation instead of a target: the free camera turns it
 * from pointer drags (see CameraUtil) and reads it back. The point it gives is one unit from the
 * node's position (SceneNode.getHeadVec) along the view direction, the way CameraUtil moves the
 * camera forward: +z turned by the inverse orientation, with y negated.
 */
public class RenderContext2 extends BaseModel {
	final Quaternion orientation = new Quaternion();

	public RenderContext2(SceneNode node) {
		super(node);
	}

	/** Reads the orientation. */
	@Override
	public void decode(ByteReader reader, int unused) {
		this.orientation.read(reader);
	}

	/** A copy of the orientation, for the caller to turn and hand back through setTransform. */
	public Quaternion getTransform(byte unused) {
		return Quaternion.copy(this.orientation);
	}

	/** Same as getTransform. */
	public Quaternion getMatrix(byte unused) {
		return this.getTransform(unused);
	}

	/** Keeps a copy, so the caller may go on changing its quaternion. */
	public void setTransform(Quaternion orientation, int unused) {
		this.orientation.set(orientation);
	}

	/** Same as setTransform. */
	public void setMatrix(Quaternion orientation, int unused) {
		this.setTransform(orientation, unused);
	}

	/** Ready once the node's position is. */
	@Override
	public boolean isReady(int unused) {
		Coordinate position = this.node.getHeadVec(0);
		if (position == null) {
			return false;
		}
		position.release();
		return true;
	}

	/** The orientation only changes when set, so there is nothing to advance. */
	@Override
	public void update(float delta, int unused) {
	}

	@Override
	public Coordinate getPosition(byte unused) {
		return this.computePosition(unused);
	}

	@Override
	public Coordinate computePosition(byte unused) {
		// getHeadVec hands over a new coordinate; it becomes the returned one.
		Coordinate target = this.node.getHeadVec(0);
		if (target == null) {
			return null;
		}
		Quaternion inverse = Quaternion.copy(this.orientation);
		inverse.invert();
		Coordinate direction = Coordinate.create(0.0F, 0.0F, 1.0F);
		direction.transform(inverse);
		direction.y *= -1.0F;
		target.add(direction);
		direction.release();
		inverse.release();
		return target;
	}

	/** Aims the view from the node's position at the point given, like WidgetModel.apply. */
	@Override
	public void apply(Graphics2 graphics, Matrix matrix, int baseX, int baseZ, float delta, int unused) {
		Coordinate camera = this.node.getHeadVec(0);
		Coordinate target = this.computePosition((byte) 0);
		if (camera == null || target == null) {
			return;
		}
		camera.x -= (float) baseX;
		camera.z -= (float) baseZ;
		camera.y *= -1.0F;
		target.x -= (float) baseX;
		target.z -= (float) baseZ;
		target.y *= -1.0F;
		matrix.lookAt(camera.x, camera.y, camera.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
		camera.release();
		target.release();
	}
}
