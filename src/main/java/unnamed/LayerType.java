package unnamed;

/**
 * The kinds of scene layers a layer provider serves.
 */
public enum LayerType {
	GROUND,
	OBJECTS,
	EDGES,
	DECOR,
	ROOFS
}
