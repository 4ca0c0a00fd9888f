/*
 * Declares an iterable store addressed by int index, with operations to read and write ints, longs
 * and objects, shift, copy or trim ranges, remove, swap and clear. The default methods at the end
 * map one set of method names onto the abstract operations, so an implementation supplies only the
 * abstract ones.
 */
package unnamed;

public interface ArrayStore extends Iterable {

   long readLong(int index);

   int readInt(int index);

   long readLongPair(int index, int value);

   void writeLong(int index, long value);

   Object getObject(int index, int value);

   void setObject(int index, Object value, int check);

   void reset(byte check);

   void setInt(int index, int value);

   void clear();

   int getCount(int index);

   void writeInt(int index, int value);

   void setLength(int index, int value);

   void shift(int index, int value);

   int indexOf(int index, int value);

   void removeAt(int index);

   void swap(int index, int value);

   void writeLongAt(int index, long value);

   void putObject(int index, Object value);

   void addObject(int index, Object value);

   int sizeOf(int index);

   void trim(int index);

   void copyRange(int from, int to, int count);

   // The names VarStoreAdapter reads and writes a store by; the same operations StorageAdapter
   // calls under the names above.

   default int getInt(int index, int value) {
      // getInt goes to indexOf, not to readInt, so it returns whatever indexOf gives for the pair
      // of arguments.
      return indexOf(index, value);
   }

   default long getLong(int index, int value) {
      return readLongPair(index, value);
   }

   /**
    * This three-argument setInt copies a range rather than storing one value; its arguments reach
    * copyRange as from, to and count.
    */
   default void setInt(int index, int value, int count) {
      copyRange(index, value, count);
   }

   default void setLong(int index, long value) {
      writeLong(index, value);
   }
}
