package unnamed;

/**
 * The session whose coordinate translator the script op KeyedEntry.opTransform reads.
 */
public class Session {

	/** The session in force. */
	static final Session current = new Session();

	/** Maps a packed coordinate to the one it stands for. */
	final Translator translator = new Translator();

	Session() {
	}

	/** Coordinate translation: the code keeps no mapped (copied) map areas, so a coordinate stands for itself. */
	static class Translator {

		int translate(int coordinate, int guard) {
			return coordinate;
		}
	}
}
