package unnamed;

/**
 * Root of the scene nodes: holds the node's transform (rotation and position in world units) and
 * whether what was built from it is out of date.
 */
public abstract class BaseNode {
	/** Rotation (data) and position (state) of the node. */
	final Entity transform = new Entity();
	/** Set whenever the transform changes, cleared once the node has rebuilt what depends on it. */
	boolean dirty = true;

	public Entity getTransform() {
		return this.transform;
	}

	/** A new matrix holding the node's rotation and position. */
	public Matrix getMatrix() {
		Matrix matrix = new Matrix();
		matrix.fromTransform(this.transform);
		return matrix;
	}

	public void setLocation(Coordinate position) {
		this.transform.state.set(position);
		this.dirty = true;
	}

	public void setTransform(Entity transform) {
		this.transform.setFrom(transform);
		this.dirty = true;
	}
}
