package unnamed;

import java.util.ArrayList;

/**
 * Shared scratch arrays and the pool of script states.
 */
public class ArrayHolder2 {

	/** Script states made so far; poolIndex (read through 621237199) counts those in use. */
	static ArrayList framePool = new ArrayList();
	static int poolIndex;
	/** Counts the ids handed out by ExecutionMode; read through 2100384037. */
	static int counter;
	/** Receives a coordinate triple from the map-area conversions. */
	static int[] coords = new int[3];
	/** Receives the up to two hits of a circle and line intersection. */
	static Coordinate[] points = new Coordinate[2];
	public static ArchiveLoader2 archiveLoader;
}
