package unnamed;

/**
 * Most accessors come in pairs, one taking an int argument and one taking none.
 */
public interface EntrySource {

   Quaternion getFirst(int dummy);

   int getCount(int dummy);

   ScreenPoint getScreenPoint(int dummy);

   Coordinate getCoordinate(int dummy);

   ToggleType getToggleType(int dummy);

   Quaternion getFirstMatrix();

   int size();

   int capacity();

   int usedCount();

   ScreenPoint getScreenPointAll();

   ScreenPoint getScreenPointAlt();

   Quaternion getMatrixAll();

   Coordinate getCoordinateAll();

   ToggleType getToggleTypeAll();

   Coordinate getCoordinateAlt();
}
