package unnamed;

/**
 * How a loc's model is offset on its tile. Any mode other than NONE makes the built scenery report
 * itself as covering its tiles (SceneObject5.blocksPath, SceneObject3.locked).
 */
public final class ModelOffsets {
	public static final ModelOffsets NONE = new ModelOffsets(0);
	public static final ModelOffsets TILE = new ModelOffsets(1);
	public static final ModelOffsets FULL = new ModelOffsets(2);

	static final ModelOffsets[] VALUES = { NONE, TILE, FULL };

	public final int id;

	ModelOffsets(int id) {
		this.id = id;
	}

	/** The mode numbered id; NONE for an unknown id. */
	static ModelOffsets forId(int id) {
		return id >= 0 && id < VALUES.length ? VALUES[id] : NONE;
	}
}
