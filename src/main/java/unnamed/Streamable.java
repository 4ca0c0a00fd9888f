/*
 * Declares what a source of indexed data must offer: methods that hand out ByteReader objects,
 * byte arrays, MoveController and LevelDraw objects by index; methods that report sizes, counts
 * and flags; and methods that expose several ExecutionMode values. The four short-named defaults
 * are the only methods with bodies, and each passes its argument unchanged to one abstract method.
 */
package unnamed;

public interface Streamable {
   boolean matches(int first, int second);

   ExecutionMode previousMode();

   boolean isOpen();

   ByteReader openReader(int index);

   ExecutionMode nextMode();

   void setIndex(int index);

   int readSize(byte flag);

   int getCount();

   boolean isReady(byte flag);

   MoveController getCache();

   void flush();

   ExecutionMode currentMode();

   byte[] readChunk(int index);

   void setFlag(boolean value, int index);

   int getWidth();

   int readUnsigned(byte flag);

   boolean isEmpty();

   void writeTo(ByteReader buffer);

   int nextIndex(byte flag);

   void clearState();

   int getHeight();

   boolean isBusy();

   LevelDraw getEntry(int index);

   boolean hasPending();

   ByteReader openSlot(int index);

   ByteReader openBuffer(int index);

   boolean isLocked(int index);

   void reset();

   ExecutionMode defaultMode();

   boolean hasEntry(int index);

   LevelDraw peekEntry();

   byte[] readBlock(int index);

   LevelDraw peekNext();

   boolean isColumnCursor();

   ExecutionMode modeAt(int index);

   ByteReader openStream(int index, int flag);

   boolean isEnabled(int index);

   MoveController getBuffer();

   boolean isActive();

   boolean isDirty();

   int getOffset();

   void readFrom(ByteReader buffer);

   MoveController getBucket(int index);

   int readCount();

   byte[] readBytes(int index, short flag);

   int getMark();

   boolean isMarked(int index);

   MoveController getCursor();

   int getLimit();

   void setEnabled(boolean value);

   ByteReader openChunk(int index);

   void setActive(boolean value);

   void setVisible(boolean value);

   void loadFrom(ByteReader buffer, byte flag);

   int getLength();

   boolean isSlotActive(int index);

   // EffectManager calls these under their short names: the tags of StreamBuffer mark f as
   // getBucket, m as setIndex, w as readUnsigned and k as hasEntry.
   default MoveController f(int index) {
      // Because these defaults forward unchanged, overriding getBucket also changes what f
      // returns, but overriding f alone leaves getBucket as it was.
      return this.getBucket(index);
   }

   default void m(int index) {
      this.setIndex(index);
   }

   /**
    * The flag byte reaches readUnsigned unchanged.
    */
   default int w(byte flag) {
      return this.readUnsigned(flag);
   }

   default boolean k(int index) {
      return this.hasEntry(index);
   }
}
