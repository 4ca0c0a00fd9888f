/*
 * Declares a two-dimensional grid of long values with a width, height and depth. It offers plain
 * and conditional setters that report success as a boolean, plus reset, flush and clear.
 */
package unnamed;

public interface PackedGrid {
   long getValue(int x, int y);

   boolean setValue(int x, int y, long value);

   long peekValue(int x, int y);

   void reset();

   int getWidth();

   int getHeight();

   int getDepth();

   boolean trySetValue(int x, int y, long value);

   boolean setIfEmpty(int x, int y, long value);

   boolean setIfAbsent(int x, int y, long value);

   long fetchValue(int x, int y);

   boolean setIfChanged(int x, int y, long value);

   void flush();

   void clear();
}
