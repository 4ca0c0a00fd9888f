package unnamed;

/**
 * Left edge, in tiles from the area origin, of the part of the area the main map view shows; the overview box
 * is drawn from it. Stored as value * -595973889, read as idCounter * -806037761.
 */
public class SearchMatches {
	public static int idCounter;
}
