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

   /** The transform (rotation and position) of the entity the source stands for. */
   Entity getEntity(int dummy);
}
