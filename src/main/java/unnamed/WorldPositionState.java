package unnamed;

/**
 * Holds the chat setting type a script last chose (see ProgressSource.sendWorldPosition).
 */
public class WorldPositionState {
	static IdEnum type;
}
