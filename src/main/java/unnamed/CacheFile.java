/*
 * Wraps a RandomAccessFile with a byte limit and a position of its own: each read adds the bytes
 * actually read to position, each seek sets it, and each write first checks position plus length
 * against the limit. A write that would pass the limit writes nothing from the caller's data; it
 * writes one byte at the limit offset and throws EOFException. Many methods are the same read,
 * write, seek, length or close under different names, some wrapping RuntimeExceptions through
 * ExceptionWrapper. position and maxLength are held multiplied by constants and rescaled wherever
 * they are compared. The class also holds a script op that pushes a name looked up by index.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

public final class CacheFile {

   /**
    * Null once closed; each close method checks for null first, so closing twice does nothing.
    */
   RandomAccessFile file;
   /**
    * Write limit fixed at construction, stored multiplied by a constant; it becomes Long.MAX_VALUE
    * when the constructor is given -1.
    */
   final long maxLength;
   /**
    * Offset as this class counts it, stored multiplied by a constant; reads, writes and seeks keep
    * it in step with the file pointer.
    */
   long position;
   public static Map handles;

   public final long length() throws IOException {
      return this.file.length();
   }

   public final void closeFile(int check) throws IOException {
      try {
         if (null != this.file) {
            this.file.close();
            this.file = null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.d(" + ')');
      }
   }

   public final void writeLimited(byte[] data, int offset, int length, int check) throws IOException {
      try {
         // Writing past the limit marks the end of the file and fails.
         if (this.position * -9212104330965200685L + length > this.maxLength * 5355867488644215939L) {
            // With a limit of 100, position 90 and length 20, 110 > 100, so one byte goes at
            // offset 100, the file is at least 101 bytes long, and the exception follows.
            this.file.seek(5355867488644215939L * this.maxLength);
            this.file.write(1);
            throw new EOFException();
         } else {
            this.file.write(data, offset, length);
            // Reached only after the write succeeded, so a write that throws leaves position
            // unchanged.
            this.position += -6460158698757453989L * length;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.f(" + ')');
      }
   }

   public final void closeIfOpen() throws IOException {
      if (null != this.file) {
         this.file.close();
         this.file = null;
      }
   }

   public final void writeBytes(byte[] data, int offset, int length) throws IOException {
      // The same limit check as writeLimited, without the RuntimeException wrapping.
      if (this.position * -9212104330965200685L + length > this.maxLength * 5355867488644215939L) {
         this.file.seek(5355867488644215939L * this.maxLength);
         this.file.write(1);
         throw new EOFException();
      } else {
         this.file.write(data, offset, length);
         this.position += -6460158698757453989L * length;
      }
   }

   public final int readCounted(byte[] data, int offset, int length, int check) throws IOException {
      try {
         int read = this.file.read(data, offset, length);
         // read returns -1 at end of file, so only a positive count moves position.
         if (read > 0) {
            this.position += -6460158698757453989L * read;
         }

         return read;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.x(" + ')');
      }
   }

   @Override
   protected void finalize() throws Throwable {
      try {
         // Closes a handle its owner left open when the object is collected.
         if (null != this.file) {
            System.out.println("");
            this.closeFile(453156513);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.finalize(" + ')');
      }
   }

   void releaseHandleX() throws Throwable {
      if (null != this.file) {
         System.out.println("");
         this.closeFile(1752943340);
      }
   }

   void releaseHandleQ() throws Throwable {
      if (null != this.file) {
         System.out.println("");
         this.closeFile(621991969);
      }
   }

   public final int readInto(byte[] data, int offset, int length) throws IOException {
      int read = this.file.read(data, offset, length);
      if (read > 0) {
         this.position += -6460158698757453989L * read;
      }

      return read;
   }

   final void seekPosition(long target) throws IOException {
      this.file.seek(target);
      // position is set outright, not advanced, so it matches the file pointer whatever was read
      // before.
      this.position = -6460158698757453989L * target;
   }

   final void setPosition(long target) throws IOException {
      this.file.seek(target);
      this.position = -6460158698757453989L * target;
   }

   public final int readBytes(byte[] data, int offset, int length) throws IOException {
      int read = this.file.read(data, offset, length);
      if (read > 0) {
         this.position += -6460158698757453989L * read;
      }

      return read;
   }

   public final void writeData(byte[] data, int offset, int length) throws IOException {
      if (this.position * -9212104330965200685L + length > this.maxLength * 5355867488644215939L) {
         this.file.seek(5355867488644215939L * this.maxLength);
         this.file.write(1);
         throw new EOFException();
      } else {
         this.file.write(data, offset, length);
         this.position += -6460158698757453989L * length;
      }
   }

   public final void closeHandle() throws IOException {
      if (null != this.file) {
         this.file.close();
         this.file = null;
      }
   }

   public final int readChunk(byte[] data, int offset, int length) throws IOException {
      int read = this.file.read(data, offset, length);
      if (read > 0) {
         this.position += -6460158698757453989L * read;
      }

      return read;
   }

   public final long fileLength() throws IOException {
      return this.file.length();
   }

   final void seekChecked(long target) throws IOException {
      try {
         this.file.seek(target);
         this.position = -6460158698757453989L * target;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.m(" + ')');
      }
   }

   public CacheFile(File source, String mode, long limit) throws IOException {
      try {
         // With -1, a write fails only when position plus length exceeds Long.MAX_VALUE.
         if (limit == -1L) {
            limit = Long.MAX_VALUE;
         }

         // A file already longer than the limit is deleted, so the open below starts a new empty
         // file rather than one the write check would refuse.
         if (source.length() > limit) {
            source.delete();
         }

         this.file = new RandomAccessFile(source, mode);
         this.maxLength = limit * 4528169186957539883L;
         this.position = 0L;
         // In a writable mode the first byte is read and written back at offset 0, a write that
         // leaves the content as it was; an empty file gets no write.
         int first = this.file.read();
         if (-1 != first && !mode.equals("r")) {
            this.file.seek(0L);
            this.file.write(first);
         }

         // Back to offset 0 so the file pointer agrees with position 0.
         this.file.seek(0L);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.<init>(" + ')');
      }
   }

   /**
    * Writes go straight to the file, which keeps no buffer of its own, so nothing is left to push
    * out here; BufferedFile flushes its pending block before calling this.
    */
   public final void flush(int check) throws IOException {
   }

   public final long lengthChecked(byte check) throws IOException {
      try {
         return this.file.length();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.k(" + ')');
      }
   }

   public final int read(byte[] data, int offset, int length) throws IOException {
      int read = this.file.read(data, offset, length);
      if (read > 0) {
         this.position += -6460158698757453989L * read;
      }

      return read;
   }

   void releaseHandleT() throws Throwable {
      if (null != this.file) {
         System.out.println("");
         this.closeFile(-103481683);
      }
   }

   static final void pushNameOp(ScriptState stack, byte check) {
      try {
         // Pops an int index from the script int stack.
         int index = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         // The name is read only when client.activeList is set and the index is below the instance
         // count; otherwise the empty string is stored, e.g. index 5 with a count of 3 gives "".
         if (null != client.activeList && index < -1576949683 * SceneObject5.instanceCount) {
            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = ScriptOpHandler4.sprites[index].name;
         } else {
            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xb.yn(" + ')');
      }
   }
}
