/*
 * Wraps a CacheFile with two buffers so that small reads and writes rarely reach the file.
 * dataBuffer holds a read-ahead copy of the file starting at dataOffset. blockBuffer holds a
 * pending write region starting at blockStart, written out only when a write moves away from it,
 * overflows it, or a flush is asked for. Reads try the pending block, then the read buffer, then
 * refill it or read straight into the caller's array, and finally lay the block's bytes over the
 * result. filePosition tracks where the CacheFile stands so a seek is sent only when needed.
 * Static helpers build a ViewportSync from probe runs, apply scene messages from the game
 * connection's packet buffer, work on ScriptState stacks and send an encrypted request.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Random-access file with a read buffer and a pending write block.
 * Numeric fields are kept scaled by multiplicative constants and unscaled on every use.
 */
public class BufferedFile {

   /**
    * Largest byte count asked of readCounted in one refill call; the refill loops cap each request
    * at this same value, 200000000. Example: a 500000000-byte dataBuffer is filled with requests
    * of 200000000, 200000000 and then 100000000.
    */
   static final int MAX_CHUNK_SIZE = 200000000;
   /**
    * Underlying file; every seek, read, write and flush goes through it, and filePosition mirrors
    * where it stands.
    */
   CacheFile file;
   /**
    * Read-ahead buffer; only its first dataLength bytes are valid, and they mirror the file from
    * dataOffset onward, including bytes later written over that range. Its length, fixed in the
    * constructor, also decides when a read bypasses it.
    */
   byte[] dataBuffer;
   /**
    * File offset of dataBuffer[0], stored scaled; each refill sets it to the current cursor.
    */
   long dataOffset;
   /**
    * Count of valid bytes in dataBuffer, stored scaled; reset to 0 before each refill and grown by
    * each readCounted result, so it stays below the buffer size when the file ends early.
    */
   int dataLength;
   /**
    * Logical file length, stored scaled. It starts from the file's length and grows as soon as a
    * write reaches past it, even while the bytes still sit in blockBuffer, so the length getters
    * report data not yet on disk.
    */
   long length;
   /**
    * File offset of blockBuffer[0], stored scaled; an unscaled value of -1 is tested everywhere as
    * meaning no pending write block.
    */
   long blockStart;
   /**
    * Number of bytes at the front of blockBuffer that hold written data, stored scaled; it only
    * grows while a block is open and returns to 0 when the block is flushed.
    */
   int blockLength;
   /**
    * Write-back buffer; its length caps how far one pending block can reach and, in the write
    * methods, decides whether the rest of a write goes straight to the file.
    */
   byte[] blockBuffer;
   /**
    * Highest file offset reached by a write through file, stored scaled; raised after each block
    * flush or direct write that ends beyond it, starting from the value the constructor derives
    * from the file's length.
    */
   long peak;
   /**
    * Offset the CacheFile is believed to be at, stored scaled; advanced by every read and write
    * made through file and compared with the target before most seeks, so sequential access does
    * not seek again.
    */
   long filePosition;
   /**
    * Logical read/write cursor, stored scaled; it may exceed length, and it differs from
    * filePosition because buffered operations move it without touching the file.
    */
   long position;

   public void seek(long fileOrPosition) throws IOException {
      try {
         // Negative offsets are refused with an IOException; any other value is accepted, even
         // past length, where writes grow length and reads end in zeros or EOFException.
         if(fileOrPosition < 0L) {
            throw new IOException();
         } else {
            // Only the cursor moves; no seek is sent to the file, and the pending block and read
            // buffer stay as they are until the next read or write decides whether to flush or
            // seek.
            this.position = -1439607367433455469L * fileOrPosition;
         }
      } catch (RuntimeException e) {
         // Unchecked exceptions from the body are rethrown through ExceptionWrapper with a short
         // tag string, while IOException passes through untouched.
         throw ExceptionWrapper.wrapException(e, "xc.f(" + ')');
      }
   }

   public void flush(int dummy) throws IOException {
      try {
         // The pending block is written before file.flush, so the flush covers the bytes still
         // held in blockBuffer.
         this.flushBlock((byte) 0);
         this.file.flush(-1512214087);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.m(" + ')');
      }
   }

   /**
    * Fills all of dest from the cursor; readInto throws EOFException if fewer bytes are available,
    * with the cursor advanced by whatever was supplied before that.
    */
   public void readFully(byte[] dest) throws IOException {
      this.readInto(dest, 0, dest.length, (byte)-41);
   }

   public long getLength(byte dummy) {
      try {
         // Counts bytes still in the pending block: a 1000-byte file after a 50-byte write at 990
         // reports 1040 before any flush.
         return 1613433476197274195L * this.length;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.d(" + ')');
      }
   }

   public void readBlock(byte[] dest, byte dummy) throws IOException {
      try {
         // Same path as readFully, plus the RuntimeException wrapping; an empty dest copies
         // nothing and throws nothing.
         this.readInto(dest, 0, dest.length, (byte)-106);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.k(" + ')');
      }
   }

   void flushBlock(byte dummy) throws IOException {
      try {
         // Without a pending block nothing happens, so calling this again right after a flush does
         // nothing.
         if(-1L != this.blockStart * -5205410633042651351L) {
            // The seek is skipped when the file already stands at blockStart, as after a read or
            // write that ended exactly there.
            if(7608782284408306399L * this.filePosition != -5205410633042651351L * this.blockStart) {
               this.file.seekChecked(-5205410633042651351L * this.blockStart);
               this.filePosition = -1518426466024458505L * this.blockStart;
            }

            // Only the blockLength bytes that hold data are written, never the unused tail of
            // blockBuffer.
            this.file.writeLimited(this.blockBuffer, 0, -662842019 * this.blockLength, 2055196279);
            this.filePosition += 5409743861155050307L * (long)this.blockLength;
            // peak only rises: a block flushed below an earlier high point leaves it unchanged.
            if(this.filePosition * 7608782284408306399L > 6094388382249580287L * this.peak) {
               this.peak = 7397494532816935969L * this.filePosition;
            }

            // keep the read buffer consistent with the bytes just written
            long dataStart = -1L;
            long dataEnd = -1L;
            // dataStart is where the flushed block and the read buffer begin to overlap: the block
            // start if it lies inside the buffered range, else the buffer start if it lies inside
            // the block. Example: buffer 0..4096 and block 4000..4200 give 4000.
            if(this.blockStart * -5205410633042651351L >= -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               dataStart = -5205410633042651351L * this.blockStart;
            } else if(-1057042121679478967L * this.dataOffset >= -5205410633042651351L * this.blockStart && -1057042121679478967L * this.dataOffset < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
               dataStart = -1057042121679478967L * this.dataOffset;
            }

            // dataEnd is the block end if it lies in (buffer start, buffer end], else the buffer
            // end if it lies in (block start, block end]. In the example the block end 4200 is
            // past 4096, so dataEnd becomes 4096.
            if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               dataEnd = -662842019 * this.blockLength + -5205410633042651351L * this.blockStart;
            } else if(-1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength) > -5205410633042651351L * this.blockStart && this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
               dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
            }

            // Both bounds must have been found and enclose at least one byte; disjoint ranges
            // leave a bound at -1 and copy nothing. In the example, 96 bytes go from
            // blockBuffer[0] to dataBuffer[4000].
            if(dataStart > -1L && dataEnd > dataStart) {
               System.arraycopy(this.blockBuffer, (int)(dataStart - -5205410633042651351L * this.blockStart), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
            }

            // The block is closed by restoring the constructor's blockStart value with a zero
            // length, so the next small write opens a new block at its own position.
            this.blockStart = -9010622625653519641L;
            this.blockLength = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.o(" + ')');
      }
   }

   void loadBlock(int dummy) throws IOException {
      try {
         // The old contents are dropped before any I/O, so a failed refill leaves the buffer with
         // no valid bytes rather than bytes for the wrong offset.
         this.dataLength = 0;
         // A seek is sent only when the file is not already at the cursor, for example after a
         // read that ended where this one starts.
         if(682703173524907419L * this.position != 7608782284408306399L * this.filePosition) {
            this.file.seekChecked(682703173524907419L * this.position);
            this.filePosition = 8594147517131745477L * this.position;
         }

         // The buffer is anchored at the cursor, so after the refill dataBuffer[0] is the byte at
         // the current position.
         this.dataOffset = -3261449546607965757L * this.position;

         // Reading goes on until the buffer is full or readCounted returns -1; a short read just
         // loops again. With 300 bytes left in the file and a 4096-byte buffer, dataLength ends at
         // 300.
         while(this.dataLength * -1229015645 < this.dataBuffer.length) {
            int chunk = this.dataBuffer.length - this.dataLength * -1229015645;
            if(chunk > 200000000) {
               chunk = 200000000;
            }

            int read = this.file.readCounted(this.dataBuffer, -1229015645 * this.dataLength, chunk, 0);
            if(read == -1) {
               break;
            }

            // filePosition and dataLength advance together, so both the next seek check and the
            // valid range reflect the bytes just read.
            this.filePosition += 2287514746251968799L * (long)read;
            this.dataLength += 1263019531 * read;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.c(" + ')');
      }
   }

   public void write(byte[] src, int offset, int len, byte dummy) throws IOException {
      try {
         try {
            // length grows before any data is placed, to cover position plus len; length 1000,
            // position 990 and len 50 make it 1040, while a write wholly inside the current length
            // leaves it unchanged.
            if((long)len + 682703173524907419L * this.position > 1613433476197274195L * this.length) {
               this.length = -9081384134327287333L * (682703173524907419L * this.position + (long)len);
            }

            // A pending block is kept only if the write starts inside it or exactly at its end, so
            // contiguous writes append; a write that starts before it or leaves a gap flushes it
            // first. Block 1000..1200 is kept for a write at 1200 and flushed for one at 1201.
            if(-1L != -5205410633042651351L * this.blockStart && (682703173524907419L * this.position < -5205410633042651351L * this.blockStart || 682703173524907419L * this.position > -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength))) {
               this.flushBlock((byte)0);
            }

            // When the write would run past the block buffer's capacity, the block is topped up to
            // full and flushed, and only the rest continues. Example: 512-byte buffer, block at
            // 1000 holding 200 bytes, 400 bytes at 1200: 312 are copied, the cursor moves to 1512
            // and 88 remain.
            if(-1L != -5205410633042651351L * this.blockStart && 682703173524907419L * this.position + (long)len > -5205410633042651351L * this.blockStart + (long)this.blockBuffer.length) {
               int blockCapacity = (int)((long)this.blockBuffer.length - (682703173524907419L * this.position - -5205410633042651351L * this.blockStart));
               System.arraycopy(src, offset, this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), blockCapacity);
               this.position += -1439607367433455469L * (long)blockCapacity;
               offset += blockCapacity;
               len -= blockCapacity;
               // Every slot of blockBuffer now holds data, so the length is set to the whole
               // buffer before the flush writes it out.
               this.blockLength = this.blockBuffer.length * -1139595531;
               this.flushBlock((byte)0);
            }

            // A remainder larger than the whole block buffer could never fit in a block, so it is
            // written straight to the file; anything smaller takes the block path below.
            if(len > this.blockBuffer.length) {
               if(682703173524907419L * this.position != 7608782284408306399L * this.filePosition) {
                  this.file.seekChecked(682703173524907419L * this.position);
                  this.filePosition = 8594147517131745477L * this.position;
               }

               // The bytes are written in one call from the caller's array at offset, without
               // passing through blockBuffer.
               this.file.writeLimited(src, offset, len, 2059396072);
               this.filePosition += 2287514746251968799L * (long)len;
               if(7608782284408306399L * this.filePosition > 6094388382249580287L * this.peak) {
                  this.peak = 7397494532816935969L * this.filePosition;
               }

               long dataStart = -1L;
               long dataEnd = -1L;
               // The read buffer is patched as in a block flush, but the overlap is taken between
               // [position, position + len) and the buffered range, and the source index into src
               // is shifted by offset.
               if(this.position * 682703173524907419L >= -1057042121679478967L * this.dataOffset && this.position * 682703173524907419L < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
                  dataStart = 682703173524907419L * this.position;
               } else if(-1057042121679478967L * this.dataOffset >= this.position * 682703173524907419L && -1057042121679478967L * this.dataOffset < this.position * 682703173524907419L + (long)len) {
                  dataStart = -1057042121679478967L * this.dataOffset;
               }

               if(682703173524907419L * this.position + (long)len > this.dataOffset * -1057042121679478967L && this.position * 682703173524907419L + (long)len <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
                  dataEnd = 682703173524907419L * this.position + (long)len;
               } else if(this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) > this.position * 682703173524907419L && this.dataLength * -1229015645 + -1057042121679478967L * this.dataOffset <= this.position * 682703173524907419L + (long)len) {
                  dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
               }

               if(dataStart > -1L && dataEnd > dataStart) {
                  // Example: position 5000, offset 10, len 2000 and a buffer covering 4096..8192
                  // give overlap 5000..7000, copied from src[10] to dataBuffer[904].
                  System.arraycopy(src, (int)(dataStart + (long)offset - 682703173524907419L * this.position), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
               }

               // The cursor moves only after the overlap copy, whose offsets are measured from
               // where this chunk started.
               this.position += -1439607367433455469L * (long)len;
            } else if(len > 0) {
               // If no block is open, one starts at the cursor; if one is open, the checks above
               // guarantee the cursor lies inside it or at its end and that the data fits in the
               // buffer.
               if(-1L == -5205410633042651351L * this.blockStart) {
                  this.blockStart = -8433730812343827677L * this.position;
               }

               System.arraycopy(src, offset, this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), len);
               this.position += -1439607367433455469L * (long)len;
               // blockLength only grows: with a block at 1000 of length 200, 30 bytes at 1050 keep
               // 200, while 30 bytes at 1190 make it 220.
               if(682703173524907419L * this.position - -5205410633042651351L * this.blockStart > (long)(-662842019 * this.blockLength)) {
                  this.blockLength = (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart) * -1139595531;
               }
            }

         } catch (IOException e) {
            // After a failed file call the file's real offset is unknown, so filePosition is
            // overwritten with a fixed value before the exception is rethrown unchanged.
            this.filePosition = -2287514746251968799L;
            throw e;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.n(" + ')');
      }
   }

   void flushPending() throws IOException {
      // Same steps as flushBlock without the RuntimeException wrapping: write the pending block at
      // blockStart, raise peak, copy the overlap into the read buffer, close the block.
      if(-1L != -5205410633042651351L * this.blockStart) {
         if(7608782284408306399L * this.filePosition != -5205410633042651351L * this.blockStart) {
            this.file.seekChecked(-5205410633042651351L * this.blockStart);
            this.filePosition = -1518426466024458505L * this.blockStart;
         }

         // The write lands at blockStart thanks to the seek check just above; filePosition then
         // advances by the same count.
         this.file.writeLimited(this.blockBuffer, 0, -662842019 * this.blockLength, 1919644423);
         this.filePosition += 5409743861155050307L * (long)this.blockLength;
         if(this.filePosition * 7608782284408306399L > 6094388382249580287L * this.peak) {
            this.peak = 7397494532816935969L * this.filePosition;
         }

         long dataStart = -1L;
         long dataEnd = -1L;
         // The overlap copy is needed because, once the block is closed, a later read of these
         // offsets may be served from dataBuffer without looking at the file.
         if(this.blockStart * -5205410633042651351L >= -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataStart = -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset >= -5205410633042651351L * this.blockStart && -1057042121679478967L * this.dataOffset < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataStart = -1057042121679478967L * this.dataOffset;
         }

         if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataEnd = -662842019 * this.blockLength + -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength) > -5205410633042651351L * this.blockStart && this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
         }

         if(dataStart > -1L && dataEnd > dataStart) {
            System.arraycopy(this.blockBuffer, (int)(dataStart - -5205410633042651351L * this.blockStart), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
         }

         // Closing the block stops later reads from overlaying it; its bytes are now in the file
         // and, where buffered, in dataBuffer.
         this.blockStart = -9010622625653519641L;
         this.blockLength = 0;
      }

   }

   public void sync() throws IOException {
      // Pending bytes are written before the CacheFile flush, in that order, so the flush covers
      // them.
      this.flushBlock((byte)0);
      this.file.flush(489450786);
   }

   public void seekTo(long fileOrPosition) throws IOException {
      // Same rule as seek without the RuntimeException wrapping: a negative offset raises
      // IOException, anything else only moves the cursor.
      if(fileOrPosition < 0L) {
         throw new IOException();
      } else {
         this.position = -1439607367433455469L * fileOrPosition;
      }
   }

   public long getLimit() {
      // Returns the same logical length as getLength, counting bytes still in the pending block.
      return 1613433476197274195L * this.length;
   }

   public BufferedFile(CacheFile file, int dataBufferSize, int blockBufferSize) throws IOException {
      try {
         // dataLength keeps its default 0, so the read buffer starts empty and the first read that
         // misses the block refills it from the file.
         this.dataOffset = 7331728214328098055L;
         // No write block is open at the start; the first small write opens one at its position.
         this.blockStart = -9010622625653519641L;
         this.blockLength = 0;
         this.file = file;
         // length and peak both start from the file's length, read once from the CacheFile; length
         // later grows only through writes made by this object.
         this.length = (this.peak = file.lengthChecked((byte)-27) * -3699709161048766209L) * -442656934374634715L;
         // Both buffer sizes are fixed for the object's lifetime: reads longer than dataBufferSize
         // and writes longer than blockBufferSize bypass the buffers.
         this.dataBuffer = new byte[dataBufferSize];
         this.blockBuffer = new byte[blockBufferSize];
         // Both the cursor and filePosition start at 0, so a first access at offset 0 does not
         // seek.
         this.position = 0L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.<init>(" + ')');
      }
   }

   public long getCapacity() {
      // Also the logical length, the same value as getLength and getLimit; it is not the size of
      // either buffer.
      return 1613433476197274195L * this.length;
   }

   public void syncFile() throws IOException {
      // Same as sync: the pending block goes to the file before file.flush.
      this.flushBlock((byte)0);
      this.file.flush(798488758);
   }

   public void writeBytes(byte[] src, int offset, int length) throws IOException {
      try {
         // Same algorithm as write without the RuntimeException wrapping: grow length, flush a
         // block the cursor has left, top up and flush a block that would overflow, then write
         // directly or buffer.
         if((long)length + 682703173524907419L * this.position > 1613433476197274195L * this.length) {
            this.length = -9081384134327287333L * (682703173524907419L * this.position + (long)length);
         }

         // Example: with an open block at 0..100, a write at 50 keeps it and overwrites inside it,
         // whereas a write at 150 flushes it so blockBuffer can take the new region.
         if(-1L != -5205410633042651351L * this.blockStart && (682703173524907419L * this.position < -5205410633042651351L * this.blockStart || 682703173524907419L * this.position > -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength))) {
            this.flushBlock((byte)0);
         }

         // The top-up measures against blockBuffer.length, not blockLength, so a block fills to
         // capacity before any byte spills. Example: 512-byte buffer, block at 0 holding 400
         // bytes, 200 bytes at 400: 112 go in, the block is flushed and 88 continue from 512.
         if(-1L != -5205410633042651351L * this.blockStart && 682703173524907419L * this.position + (long)length > -5205410633042651351L * this.blockStart + (long)this.blockBuffer.length) {
            int blockCapacity = (int)((long)this.blockBuffer.length - (682703173524907419L * this.position - -5205410633042651351L * this.blockStart));
            System.arraycopy(src, offset, this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), blockCapacity);
            this.position += -1439607367433455469L * (long)blockCapacity;
            offset += blockCapacity;
            length -= blockCapacity;
            this.blockLength = this.blockBuffer.length * -1139595531;
            this.flushBlock((byte)0);
         }

         // On this path no block is ever open: a block that could not take the whole write was
         // topped up and flushed above, and the size test uses only the remainder.
         if(length > this.blockBuffer.length) {
            if(682703173524907419L * this.position != 7608782284408306399L * this.filePosition) {
               this.file.seekChecked(682703173524907419L * this.position);
               this.filePosition = 8594147517131745477L * this.position;
            }

            // filePosition and peak are updated from this direct write as they are after a block
            // flush.
            this.file.writeLimited(src, offset, length, 2022691352);
            this.filePosition += 2287514746251968799L * (long)length;
            if(7608782284408306399L * this.filePosition > 6094388382249580287L * this.peak) {
               this.peak = 7397494532816935969L * this.filePosition;
            }

            long dataStart = -1L;
            long dataEnd = -1L;
            // Any buffered copy of the written range is refreshed from src so reads served by
            // dataBuffer return the new bytes; if the ranges do not meet, a bound stays -1 and
            // nothing is copied.
            if(this.position * 682703173524907419L >= -1057042121679478967L * this.dataOffset && this.position * 682703173524907419L < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               dataStart = 682703173524907419L * this.position;
            } else if(-1057042121679478967L * this.dataOffset >= this.position * 682703173524907419L && -1057042121679478967L * this.dataOffset < (long)length + this.position * 682703173524907419L) {
               dataStart = -1057042121679478967L * this.dataOffset;
            }

            if((long)length + this.position * 682703173524907419L > -1057042121679478967L * this.dataOffset && this.position * 682703173524907419L + (long)length <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               dataEnd = 682703173524907419L * this.position + (long)length;
            } else if(this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) > 682703173524907419L * this.position && -1229015645 * this.dataLength + -1057042121679478967L * this.dataOffset <= this.position * 682703173524907419L + (long)length) {
               dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
            }

            if(dataStart > -1L && dataEnd > dataStart) {
               System.arraycopy(src, (int)(dataStart + (long)offset - 682703173524907419L * this.position), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
            }

            this.position += -1439607367433455469L * (long)length;
         } else if(length > 0) {
            // A fresh block starts at the cursor, so the blockBuffer index computed next is 0.
            if(-1L == this.blockStart * -5205410633042651351L) {
               this.blockStart = this.position * -8433730812343827677L;
            }

            System.arraycopy(src, offset, this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), length);
            this.position += -1439607367433455469L * (long)length;
            // The block's valid length follows the furthest byte written, measured from
            // blockStart.
            if(682703173524907419L * this.position - -5205410633042651351L * this.blockStart > (long)(-662842019 * this.blockLength)) {
               this.blockLength = (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart) * -1139595531;
            }
         }
      } catch (IOException e) {
         // The catch touches only filePosition; buffers and cursor keep whatever state they
         // reached before the failure.
         this.filePosition = -2287514746251968799L;
         throw e;
      }
   }

   public void readArray(byte[] dest) throws IOException {
      // Reads exactly dest.length bytes at the cursor through readInto.
      this.readInto(dest, 0, dest.length, (byte) -116);
   }

   public void readBytes(byte[] dest) throws IOException {
      // Same as readArray; both end in EOFException when file data, zero fill and pending block
      // run out before dest is full.
      this.readInto(dest, 0, dest.length, (byte)-39);
   }

   public void readInto(byte[] dest, int offset, int length, byte dummy) throws IOException {
      try {
         try {
            // Only the end of the range is checked against dest; the exception value is the
            // overrun, so offset 8 and length 10 on a 16-byte array give 2.
            if(offset + length > dest.length) {
               throw new ArrayIndexOutOfBoundsException(offset + length - dest.length);
            }

            // When the whole request lies inside the bytes already written to the pending block,
            // it is served from blockBuffer alone. Example: block 1000..1200 and 50 bytes at 1100
            // copy blockBuffer[100..150).
            if(-1L != -5205410633042651351L * this.blockStart && 682703173524907419L * this.position >= -5205410633042651351L * this.blockStart && 682703173524907419L * this.position + (long)length <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
               System.arraycopy(this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), dest, offset, length);
               this.position += -1439607367433455469L * (long)length;
               return;
            }

            // The request's start position, offset and length are saved because the overlay step
            // at the end works on the whole request, not on what is left.
            long startPosition = this.position * 682703173524907419L;
            int startOffset = offset;
            int requested = length;
            // A read-buffer hit supplies what it holds from the cursor onward, capped at the
            // request. Buffer 4096..8192 and a 10000-byte read at 8000 take 192 bytes here and
            // leave 9808.
            if(this.position * 682703173524907419L >= -1057042121679478967L * this.dataOffset && 682703173524907419L * this.position < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               int size = (int)((long)(this.dataLength * -1229015645) - (682703173524907419L * this.position - -1057042121679478967L * this.dataOffset));
               if(size > length) {
                  size = length;
               }

               System.arraycopy(this.dataBuffer, (int)(this.position * 682703173524907419L - -1057042121679478967L * this.dataOffset), dest, offset, size);
               this.position += -1439607367433455469L * (long)size;
               offset += size;
               length -= size;
            }

            // A remainder larger than the read buffer is read straight into dest after an
            // unconditional seek; a remainder that fits refills the buffer at the cursor instead,
            // so a later nearby read can hit it.
            if(length > this.dataBuffer.length) {
               this.file.seekChecked(682703173524907419L * this.position);
               this.filePosition = 8594147517131745477L * this.position;
               int read;
               // The loop stops when the remainder is met or the file returns -1; a short file
               // leaves length above 0, which the pending-block pass may still cover.
               for(; length > 0; length -= read) {
                  read = this.file.readCounted(dest, offset, length, 0);
                  if(read == -1) {
                     break;
                  }

                  this.filePosition += 2287514746251968799L * (long)read;
                  this.position += -1439607367433455469L * (long)read;
                  offset += read;
               }
            } else if(length > 0) {
               // After the refill dataBuffer[0] is the byte at the cursor, which is why the copy
               // below starts at index 0.
               this.loadBlock(1724880441);
               int remaining = length;
               // If the file ends inside the request, only the loaded bytes are copied: 100 wanted
               // and 40 loaded copy 40 and leave 60.
               if(remaining > this.dataLength * -1229015645) {
                  remaining = this.dataLength * -1229015645;
               }

               System.arraycopy(this.dataBuffer, 0, dest, offset, remaining);
               offset += remaining;
               length -= remaining;
               this.position += -1439607367433455469L * (long)remaining;
            }

            // Bytes that exist only in the pending block are not in the file yet, so a read
            // touching the block must take them from blockBuffer.
            if(-5205410633042651351L * this.blockStart != -1L) {
               // bytes between the file contents and the pending block read as zero
               if(this.blockStart * -5205410633042651351L > 682703173524907419L * this.position && length > 0) {
                  // zeroEnd is the dest index of the block start, capped at the end of the
                  // request. Cursor 1000 at the end of the file data, block at 1100, offset 0 and
                  // 200 wanted give zeroEnd 100: 100 zeros, cursor now 1100.
                  int zeroEnd = (int)(this.blockStart * -5205410633042651351L - 682703173524907419L * this.position) + offset;
                  if(zeroEnd > offset + length) {
                     zeroEnd = offset + length;
                  }

                  while(offset < zeroEnd) {
                     dest[offset++] = 0;
                     --length;
                     this.position += -1439607367433455469L;
                  }
               }

               // unwritten bytes of the pending block override what was read from the file
               long overlapStart = -1L;
               long overlapEnd = -1L;
               // overlapStart is where the block meets the original request [startPosition,
               // startPosition + requested): the block start if it lies inside the request, else
               // the request start if it lies inside the block.
               if(this.blockStart * -5205410633042651351L >= startPosition && this.blockStart * -5205410633042651351L < (long)requested + startPosition) {
                  overlapStart = -5205410633042651351L * this.blockStart;
               } else if(startPosition >= -5205410633042651351L * this.blockStart && startPosition < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
                  overlapStart = startPosition;
               }

               // overlapEnd is the block end if it falls in (request start, request end], else the
               // request end if it falls in (block start, block end]. With a 50-byte block in the
               // zero-fill example the overlap is 1100..1150.
               if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > startPosition && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= (long)requested + startPosition) {
                  overlapEnd = -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength);
               } else if((long)requested + startPosition > -5205410633042651351L * this.blockStart && startPosition + (long)requested <= (long)(-662842019 * this.blockLength) + -5205410633042651351L * this.blockStart) {
                  overlapEnd = startPosition + (long)requested;
               }

               if(overlapStart > -1L && overlapEnd > overlapStart) {
                  // Block bytes go to dest at startOffset plus their distance from the request
                  // start, replacing whatever the file, read buffer or zero fill put there.
                  System.arraycopy(this.blockBuffer, (int)(overlapStart - -5205410633042651351L * this.blockStart), dest, startOffset + (int)(overlapStart - startPosition), (int)(overlapEnd - overlapStart));
                  // Block bytes beyond what was supplied so far now count as read: in the example
                  // 50 bytes are taken, length drops from 100 to 50 and the cursor moves to 1150.
                  if(overlapEnd > this.position * 682703173524907419L) {
                     length = (int)((long)length - (overlapEnd - 682703173524907419L * this.position));
                     this.position = -1439607367433455469L * overlapEnd;
                  }
               }
            }
         } catch (IOException e) {
            // As in the write methods, only filePosition is reset before the IOException is
            // rethrown.
            this.filePosition = -2287514746251968799L;
            throw e;
         }

         // Bytes still missing after file, zero fill and overlay mean the request runs past all
         // data; in the example the last 50 raise EOFException with the cursor at 1150 and dest
         // filled up to index 150.
         if(length > 0) {
            throw new EOFException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.x(" + ')');
      }
   }

   public void readSpan(byte[] dest, int offset, int length) throws IOException {
      try {
         // Same algorithm as readInto without the RuntimeException wrapping; an overrun of dest is
         // reported before any state changes.
         if(offset + length > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + length - dest.length);
         }

         // A request wholly inside the written part of the pending block is copied and returned;
         // one that starts in the block but ends past blockLength takes the general path.
         if(-1L != -5205410633042651351L * this.blockStart && 682703173524907419L * this.position >= -5205410633042651351L * this.blockStart && 682703173524907419L * this.position + (long)length <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            System.arraycopy(this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), dest, offset, length);
            this.position += -1439607367433455469L * (long)length;
            return;
         }

         long startPosition = this.position * 682703173524907419L;
         int startOffset = offset;
         int requested = length;
         // Taking bytes from the read buffer first avoids a refill when the cursor already lies in
         // the buffered range.
         if(this.position * 682703173524907419L >= -1057042121679478967L * this.dataOffset && 682703173524907419L * this.position < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            int size = (int)((long)(this.dataLength * -1229015645) - (682703173524907419L * this.position - -1057042121679478967L * this.dataOffset));
            if(size > length) {
               size = length;
            }

            System.arraycopy(this.dataBuffer, (int)(this.position * 682703173524907419L - -1057042121679478967L * this.dataOffset), dest, offset, size);
            this.position += -1439607367433455469L * (long)size;
            offset += size;
            length -= size;
         }

         // The direct read seeks even when filePosition already matches the cursor, unlike the
         // refill path, which compares first.
         if(length > this.dataBuffer.length) {
            this.file.seekChecked(682703173524907419L * this.position);
            this.filePosition = 8594147517131745477L * this.position;
            int read;
            for(; length > 0; length -= read) {
               read = this.file.readCounted(dest, offset, length, 0);
               if(read == -1) {
                  break;
               }

               this.filePosition += 2287514746251968799L * (long)read;
               this.position += -1439607367433455469L * (long)read;
               offset += read;
            }
         } else if(length > 0) {
            // The refill replaces the buffer contents, so bytes buffered before the cursor are
            // dropped and the buffer now starts at the cursor.
            this.loadBlock(-1458014441);
            int remaining = length;
            if(remaining > this.dataLength * -1229015645) {
               remaining = this.dataLength * -1229015645;
            }

            System.arraycopy(this.dataBuffer, 0, dest, offset, remaining);
            offset += remaining;
            length -= remaining;
            this.position += -1439607367433455469L * (long)remaining;
         }

         // The pending-block pass runs whether the data came from the buffer, a refill or a direct
         // read, since the file may hold older bytes under the block range.
         if(-5205410633042651351L * this.blockStart != -1L) {
            if(this.blockStart * -5205410633042651351L > 682703173524907419L * this.position && length > 0) {
               // Zeros cover the gap between the end of the supplied data and a block lying ahead
               // of the cursor; a cursor at or past blockStart skips this.
               int zeroEnd = (int)(this.blockStart * -5205410633042651351L - 682703173524907419L * this.position) + offset;
               if(zeroEnd > offset + length) {
                  zeroEnd = offset + length;
               }

               while(offset < zeroEnd) {
                  dest[offset++] = 0;
                  --length;
                  this.position += -1439607367433455469L;
               }
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            // The overlap is taken against the original request, so block bytes before the current
            // cursor still overwrite file bytes already placed in dest.
            if(this.blockStart * -5205410633042651351L >= startPosition && this.blockStart * -5205410633042651351L < (long)requested + startPosition) {
               overlapStart = -5205410633042651351L * this.blockStart;
            } else if(startPosition >= -5205410633042651351L * this.blockStart && startPosition < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
               overlapStart = startPosition;
            }

            if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > startPosition && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= (long)requested + startPosition) {
               overlapEnd = -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength);
            } else if((long)requested + startPosition > -5205410633042651351L * this.blockStart && startPosition + (long)requested <= (long)(-662842019 * this.blockLength) + -5205410633042651351L * this.blockStart) {
               overlapEnd = startPosition + (long)requested;
            }

            if(overlapStart > -1L && overlapEnd > overlapStart) {
               System.arraycopy(this.blockBuffer, (int)(overlapStart - -5205410633042651351L * this.blockStart), dest, startOffset + (int)(overlapStart - startPosition), (int)(overlapEnd - overlapStart));
               // Example: request 1000..1100 fully supplied by the file and a block at 1050..1080:
               // bytes 1050..1080 are replaced, but 1080 is not past the cursor at 1100, so length
               // and cursor stay.
               if(overlapEnd > this.position * 682703173524907419L) {
                  length = (int)((long)length - (overlapEnd - 682703173524907419L * this.position));
                  this.position = -1439607367433455469L * overlapEnd;
               }
            }
         }
      } catch (IOException e) {
         this.filePosition = -2287514746251968799L;
         throw e;
      }

      // EOFException is raised after the catch, leaving the cursor where the last supplied byte
      // put it.
      if(length > 0) {
         throw new EOFException();
      }
   }

   void reloadBlock() throws IOException {
      // Same refill as loadBlock without the RuntimeException wrapping: empty the buffer, seek if
      // needed, anchor at the cursor, read until full or end of file.
      this.dataLength = 0;
      if(682703173524907419L * this.position != 7608782284408306399L * this.filePosition) {
         this.file.seekChecked(682703173524907419L * this.position);
         this.filePosition = 8594147517131745477L * this.position;
      }

      // dataOffset is set after the seek, so a failed seek leaves the old offset with dataLength
      // already 0, which describes no valid bytes.
      this.dataOffset = -3261449546607965757L * this.position;

      while(this.dataLength * -1229015645 < this.dataBuffer.length) {
         int chunk = this.dataBuffer.length - this.dataLength * -1229015645;
         // Each request is capped at 200000000 bytes, the value of MAX_CHUNK_SIZE.
         if(chunk > 200000000) {
            chunk = 200000000;
         }

         int amtRead = this.file.readCounted(this.dataBuffer, -1229015645 * this.dataLength, chunk, 0);
         // A -1 from readCounted ends the fill; bytes read before it stay valid.
         if(amtRead == -1) {
            break;
         }

         this.filePosition += 2287514746251968799L * (long)amtRead;
         this.dataLength += 1263019531 * amtRead;
      }

   }

   void refillBlock() throws IOException {
      // Another copy of the loadBlock refill, with the same order: clear, seek if the file is
      // elsewhere, anchor at the cursor, then fill.
      this.dataLength = 0;
      if(682703173524907419L * this.position != 7608782284408306399L * this.filePosition) {
         this.file.seekChecked(682703173524907419L * this.position);
         this.filePosition = 8594147517131745477L * this.position;
      }

      this.dataOffset = -3261449546607965757L * this.position;

      // Example: a 10000-byte buffer and readCounted returning 4096, 4096 and 1808 fill it in
      // three calls; a -1 after the first 4096 leaves dataLength at 4096.
      while(this.dataLength * -1229015645 < this.dataBuffer.length) {
         int chunk = this.dataBuffer.length - this.dataLength * -1229015645;
         if(chunk > 200000000) {
            chunk = 200000000;
         }

         int read = this.file.readCounted(this.dataBuffer, -1229015645 * this.dataLength, chunk, 0);
         if(read == -1) {
            break;
         }

         // Tracking filePosition here lets a read right after the refill continue without a seek.
         this.filePosition += 2287514746251968799L * (long)read;
         this.dataLength += 1263019531 * read;
      }

   }

   public void writeFromArray(byte[] src, int offset, int length) throws IOException {
      try {
         // Same algorithm as writeBytes; the length update comes first, so length covers the write
         // even if the file write below fails.
         if((long)length + 682703173524907419L * this.position > 1613433476197274195L * this.length) {
            this.length = -9081384134327287333L * (682703173524907419L * this.position + (long)length);
         }

         // An open block the cursor has left is written out first, because blockBuffer can
         // describe only one contiguous file region.
         if(-1L != -5205410633042651351L * this.blockStart && (682703173524907419L * this.position < -5205410633042651351L * this.blockStart || 682703173524907419L * this.position > -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength))) {
            this.flushBlock((byte)0);
         }

         // Spill-over case: the bytes that fit fill the block to capacity, the block is flushed,
         // and only the remainder is handled below.
         if(-1L != -5205410633042651351L * this.blockStart && 682703173524907419L * this.position + (long)length > -5205410633042651351L * this.blockStart + (long)this.blockBuffer.length) {
            int blockCapacity = (int)((long)this.blockBuffer.length - (682703173524907419L * this.position - -5205410633042651351L * this.blockStart));
            System.arraycopy(src, offset, this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), blockCapacity);
            this.position += -1439607367433455469L * (long)blockCapacity;
            offset += blockCapacity;
            length -= blockCapacity;
            this.blockLength = this.blockBuffer.length * -1139595531;
            this.flushBlock((byte)0);
         }

         // Direct path for a remainder larger than the block buffer itself.
         if(length > this.blockBuffer.length) {
            if(682703173524907419L * this.position != 7608782284408306399L * this.filePosition) {
               this.file.seekChecked(682703173524907419L * this.position);
               this.filePosition = 8594147517131745477L * this.position;
            }

            this.file.writeLimited(src, offset, length, 1882576752);
            this.filePosition += 2287514746251968799L * (long)length;
            if(7608782284408306399L * this.filePosition > 6094388382249580287L * this.peak) {
               this.peak = 7397494532816935969L * this.filePosition;
            }

            long dataStart = -1L;
            long dataEnd = -1L;
            // Example: 1000 bytes at 4000 with the buffer covering 4096..8192 give overlap
            // 4096..5000, copied from src[offset + 96] into dataBuffer[0].
            if(this.position * 682703173524907419L >= -1057042121679478967L * this.dataOffset && this.position * 682703173524907419L < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               dataStart = 682703173524907419L * this.position;
            } else if(-1057042121679478967L * this.dataOffset >= this.position * 682703173524907419L && -1057042121679478967L * this.dataOffset < (long)length + this.position * 682703173524907419L) {
               dataStart = -1057042121679478967L * this.dataOffset;
            }

            if(682703173524907419L * this.position + (long)length > this.dataOffset * -1057042121679478967L && this.position * 682703173524907419L + (long)length <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
               dataEnd = 682703173524907419L * this.position + (long)length;
            } else if(this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) > this.position * 682703173524907419L && this.dataLength * -1229015645 + -1057042121679478967L * this.dataOffset <= this.position * 682703173524907419L + (long)length) {
               dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
            }

            if(dataStart > -1L && dataEnd > dataStart) {
               System.arraycopy(src, (int)(dataStart + (long)offset - 682703173524907419L * this.position), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
            }

            this.position += -1439607367433455469L * (long)length;
         } else if(length > 0) {
            // A block is opened at the cursor if none is open; an open one is known to contain the
            // cursor or end at it, with room for the data.
            if(-1L == -5205410633042651351L * this.blockStart) {
               this.blockStart = -8433730812343827677L * this.position;
            }

            System.arraycopy(src, offset, this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), length);
            this.position += -1439607367433455469L * (long)length;
            if(682703173524907419L * this.position - -5205410633042651351L * this.blockStart > (long)(-662842019 * this.blockLength)) {
               this.blockLength = (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart) * -1139595531;
            }
         }

      } catch (IOException e) {
         // Rethrows after resetting filePosition, as the other write methods do.
         this.filePosition = -2287514746251968799L;
         throw e;
      }
   }

   public void readRange(byte[] dest, int offset, int length) throws IOException {
      try {
         // Same algorithm as readInto and readSpan.
         if(offset + length > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + length - dest.length);
         }

         // A read the pending block fully covers never reaches the file, so data written but not
         // yet flushed reads back unchanged.
         if(-1L != -5205410633042651351L * this.blockStart && 682703173524907419L * this.position >= -5205410633042651351L * this.blockStart && 682703173524907419L * this.position + (long)length <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            System.arraycopy(this.blockBuffer, (int)(682703173524907419L * this.position - -5205410633042651351L * this.blockStart), dest, offset, length);
            this.position += -1439607367433455469L * (long)length;
            return;
         }

         long startPosition = this.position * 682703173524907419L;
         int startOffset = offset;
         int requested = length;
         // Example: buffer 0..4096, cursor 4000 and 50 bytes wanted: all 50 come from
         // dataBuffer[4000..4050), and only the pending-block pass runs after this.
         if(this.position * 682703173524907419L >= -1057042121679478967L * this.dataOffset && 682703173524907419L * this.position < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            int size = (int)((long)(this.dataLength * -1229015645) - (682703173524907419L * this.position - -1057042121679478967L * this.dataOffset));
            if(size > length) {
               size = length;
            }

            System.arraycopy(this.dataBuffer, (int)(this.position * 682703173524907419L - -1057042121679478967L * this.dataOffset), dest, offset, size);
            this.position += -1439607367433455469L * (long)size;
            offset += size;
            length -= size;
         }

         // Example: a 10000-byte remainder with a 4096-byte read buffer is read straight into
         // dest; a 3000-byte remainder refills the buffer instead.
         if(length > this.dataBuffer.length) {
            this.file.seekChecked(682703173524907419L * this.position);
            this.filePosition = 8594147517131745477L * this.position;
            int read;
            for(; length > 0; length -= read) {
               read = this.file.readCounted(dest, offset, length, 0);
               if(read == -1) {
                  break;
               }

               this.filePosition += 2287514746251968799L * (long)read;
               this.position += -1439607367433455469L * (long)read;
               offset += read;
            }
         } else if(length > 0) {
            // The refill starts at the cursor, where the read-buffer step above stopped.
            this.loadBlock(-1880401295);
            int remaining = length;
            if(remaining > this.dataLength * -1229015645) {
               remaining = this.dataLength * -1229015645;
            }

            System.arraycopy(this.dataBuffer, 0, dest, offset, remaining);
            offset += remaining;
            length -= remaining;
            this.position += -1439607367433455469L * (long)remaining;
         }

         if(-5205410633042651351L * this.blockStart != -1L) {
            // When the block starts beyond the request's end, zeroEnd is capped at offset + length
            // and the whole remainder becomes zeros: data ending at 1000, a block at 2000 and 100
            // bytes wanted at 1000 return 100 zeros and no EOFException.
            if(this.blockStart * -5205410633042651351L > 682703173524907419L * this.position && length > 0) {
               int zeroEnd = (int)(this.blockStart * -5205410633042651351L - 682703173524907419L * this.position) + offset;
               if(zeroEnd > offset + length) {
                  zeroEnd = offset + length;
               }

               while(offset < zeroEnd) {
                  dest[offset++] = 0;
                  --length;
                  this.position += -1439607367433455469L;
               }
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            // Interval intersection of the block with the original request, as in readInto.
            if(this.blockStart * -5205410633042651351L >= startPosition && this.blockStart * -5205410633042651351L < (long)requested + startPosition) {
               overlapStart = -5205410633042651351L * this.blockStart;
            } else if(startPosition >= -5205410633042651351L * this.blockStart && startPosition < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
               overlapStart = startPosition;
            }

            if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > startPosition && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= (long)requested + startPosition) {
               overlapEnd = -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength);
            } else if((long)requested + startPosition > -5205410633042651351L * this.blockStart && startPosition + (long)requested <= (long)(-662842019 * this.blockLength) + -5205410633042651351L * this.blockStart) {
               overlapEnd = startPosition + (long)requested;
            }

            if(overlapStart > -1L && overlapEnd > overlapStart) {
               // The dest index is startOffset plus the overlap's distance from the request start:
               // a request at 1000 into dest[20] with an overlap from 1030 lands at dest[50].
               System.arraycopy(this.blockBuffer, (int)(overlapStart - -5205410633042651351L * this.blockStart), dest, startOffset + (int)(overlapStart - startPosition), (int)(overlapEnd - overlapStart));
               if(overlapEnd > this.position * 682703173524907419L) {
                  length = (int)((long)length - (overlapEnd - 682703173524907419L * this.position));
                  this.position = -1439607367433455469L * overlapEnd;
               }
            }
         }
      } catch (IOException e) {
         this.filePosition = -2287514746251968799L;
         throw e;
      }

      // Raised only when file, read buffer, zero fill and block together could not supply the
      // request.
      if(length > 0) {
         throw new EOFException();
      }
   }

   /**
    * Writes out and closes the pending block with the same steps as flushBlock: seek to blockStart
    * if needed, write blockLength bytes, raise peak, refresh the overlapping part of dataBuffer.
    */
   void flushCurrent() throws IOException {
      if(-1L != -5205410633042651351L * this.blockStart) {
         if(7608782284408306399L * this.filePosition != -5205410633042651351L * this.blockStart) {
            this.file.seekChecked(-5205410633042651351L * this.blockStart);
            this.filePosition = -1518426466024458505L * this.blockStart;
         }

         this.file.writeLimited(this.blockBuffer, 0, -662842019 * this.blockLength, 2072678067);
         this.filePosition += 5409743861155050307L * (long)this.blockLength;
         if(this.filePosition * 7608782284408306399L > 6094388382249580287L * this.peak) {
            this.peak = 7397494532816935969L * this.filePosition;
         }

         long dataStart = -1L;
         long dataEnd = -1L;
         // Example: read buffer 2000..3000 and block 1900..2100 meet at 2000..2100; dataStart is
         // the buffer start because the block starts before it, and dataEnd is the block end.
         if(this.blockStart * -5205410633042651351L >= -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataStart = -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset >= -5205410633042651351L * this.blockStart && -1057042121679478967L * this.dataOffset < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataStart = -1057042121679478967L * this.dataOffset;
         }

         if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataEnd = -662842019 * this.blockLength + -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength) > -5205410633042651351L * this.blockStart && this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
         }

         if(dataStart > -1L && dataEnd > dataStart) {
            // The source index is measured from blockStart and the destination from dataOffset; in
            // the example, 100 bytes go from blockBuffer[100] to dataBuffer[0].
            System.arraycopy(this.blockBuffer, (int)(dataStart - -5205410633042651351L * this.blockStart), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
         }

         // blockLength is zeroed along with the block, so a block opened later elsewhere starts
         // empty.
         this.blockStart = -9010622625653519641L;
         this.blockLength = 0;
      }

   }

   /**
    * Same rule as seek and seekTo: IOException for a negative offset, otherwise only the cursor
    * changes.
    */
   public void seekAt(long fileOrPosition) throws IOException {
      if(fileOrPosition < 0L) {
         throw new IOException();
      } else {
         this.position = -1439607367433455469L * fileOrPosition;
      }
   }

   /**
    * The same flush sequence again; with no open block it returns without touching the file.
    */
   void flushDirty() throws IOException {
      if(-1L != -5205410633042651351L * this.blockStart) {
         if(7608782284408306399L * this.filePosition != -5205410633042651351L * this.blockStart) {
            this.file.seekChecked(-5205410633042651351L * this.blockStart);
            this.filePosition = -1518426466024458505L * this.blockStart;
         }

         // If this write fails, the IOException leaves the block open, since closing happens only
         // at the end.
         this.file.writeLimited(this.blockBuffer, 0, -662842019 * this.blockLength, 1727275706);
         this.filePosition += 5409743861155050307L * (long)this.blockLength;
         if(this.filePosition * 7608782284408306399L > 6094388382249580287L * this.peak) {
            this.peak = 7397494532816935969L * this.filePosition;
         }

         long dataStart = -1L;
         long dataEnd = -1L;
         // Example where the block lies wholly inside the read buffer: buffer 0..4096 and block
         // 100..150 give dataStart 100 and dataEnd 150.
         if(this.blockStart * -5205410633042651351L >= -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataStart = -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset >= -5205410633042651351L * this.blockStart && -1057042121679478967L * this.dataOffset < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataStart = -1057042121679478967L * this.dataOffset;
         }

         if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataEnd = -662842019 * this.blockLength + -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength) > -5205410633042651351L * this.blockStart && this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
         }

         if(dataStart > -1L && dataEnd > dataStart) {
            System.arraycopy(this.blockBuffer, (int)(dataStart - -5205410633042651351L * this.blockStart), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
         }

         this.blockStart = -9010622625653519641L;
         this.blockLength = 0;
      }

   }

   /**
    * The same flush once more: write the block where it belongs, move filePosition past it, raise
    * peak if needed, mirror the bytes into dataBuffer, close the block.
    */
   void flushAll() throws IOException {
      if(-1L != -5205410633042651351L * this.blockStart) {
         // Seeking only on a mismatch means a flush right after a sequential operation that ended
         // at blockStart needs no seek.
         if(7608782284408306399L * this.filePosition != -5205410633042651351L * this.blockStart) {
            this.file.seekChecked(-5205410633042651351L * this.blockStart);
            this.filePosition = -1518426466024458505L * this.blockStart;
         }

         this.file.writeLimited(this.blockBuffer, 0, -662842019 * this.blockLength, 1701881906);
         this.filePosition += 5409743861155050307L * (long)this.blockLength;
         if(this.filePosition * 7608782284408306399L > 6094388382249580287L * this.peak) {
            this.peak = 7397494532816935969L * this.filePosition;
         }

         long dataStart = -1L;
         long dataEnd = -1L;
         // Example where the ranges miss: buffer 0..100 and block 500..600 leave both bounds at
         // -1, so nothing is copied.
         if(this.blockStart * -5205410633042651351L >= -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart < -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataStart = -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset >= -5205410633042651351L * this.blockStart && -1057042121679478967L * this.dataOffset < -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataStart = -1057042121679478967L * this.dataOffset;
         }

         if(-5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) > -1057042121679478967L * this.dataOffset && -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength) <= -1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength)) {
            dataEnd = -662842019 * this.blockLength + -5205410633042651351L * this.blockStart;
         } else if(-1057042121679478967L * this.dataOffset + (long)(-1229015645 * this.dataLength) > -5205410633042651351L * this.blockStart && this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength) <= -5205410633042651351L * this.blockStart + (long)(-662842019 * this.blockLength)) {
            dataEnd = this.dataOffset * -1057042121679478967L + (long)(-1229015645 * this.dataLength);
         }

         if(dataStart > -1L && dataEnd > dataStart) {
            System.arraycopy(this.blockBuffer, (int)(dataStart - -5205410633042651351L * this.blockStart), this.dataBuffer, (int)(dataStart - -1057042121679478967L * this.dataOffset), (int)(dataEnd - dataStart));
         }

         this.blockStart = -9010622625653519641L;
         this.blockLength = 0;
      }

   }

   /**
    * Builds the settings from the config switches and from probes run in modes 3, 5 and 1. A probe
    * that throws sets a flag and the remaining probes still run.
    */
   static ViewportSync createRendererSettings(byte dummy) {
      try {
         // Flag bits set below record what was switched off, what each probe found and which
         // probes threw; the same object is returned on every path.
         ViewportSync rendererSettings = new ViewportSync();
         // soundOk, musicOk and effectsOk decide which probes run; musicOk starts at 0 and becomes
         // 1 only when SelectionTracker.label starts with "win".
         int soundOk = 1;
         int musicOk = 0;
         int effectsOk = 1;
         if(SelectionTracker.label.startsWith("win")) {
            musicOk = 1;
         }

         // Each config switch sets its own flag bit (16, 32 or 16384) and stops the matching probe
         // from running.
         if(ClientConfig.disableSound) {
            rendererSettings.setFlag(16, -707216281);
            soundOk = 0;
         }

         if(ClientConfig.disableMusic) {
            rendererSettings.setFlag(32, 905428117);
            musicOk = 0;
         }

         if(ClientConfig.disableEffects) {
            rendererSettings.setFlag(16384, 1515763761);
            effectsOk = 0;
         }

         // With sound and music both off no probe runs, even if effects are still on; the settings
         // are finished by CollisionMap.encodeZoom and returned.
         if(soundOk == 0 && musicOk == 0) {
            CollisionMap.encodeZoom(rendererSettings, 796663633);
            return rendererSettings;
         } else {
            // Each size stays -1 for a probe that is skipped or throws before assigning it.
            int soundEffectCacheSize = -1;
            int musicCacheSize = -1;
            int effectCacheSize = -1;

            if(musicOk != 0) {
               try {
                  // Each probe sets options.friendState to its mode, calls
                  // FlagSettings.sendRequest, then ProbeRunner.runProbe for that mode with 1000;
                  // its flag bit is set only if friendStateCopy then reads back the same mode.
                  ObjectDefinition.options.setValue(ObjectDefinition.options.friendState, 3, (byte) -86);
                  FlagSettings.sendRequest(-1193125401);
                  musicCacheSize = ProbeRunner.runProbe(3, 1000, -914419402);
                  if(ObjectDefinition.options.friendStateCopy.getValue(1590552834) == 3) {
                     rendererSettings.setFlag(4, 1066988396);
                     CacheRequest request = Category.chatLoader.query();
                     // Only the low 48 bits of the request's timestamp are compared; the key picks
                     // the threshold, and keys other than 4098 and 4318 impose none.
                     long timestamp = 4435461387549923473L * request.timestamp & 281474976710655L;
                     // minimum versions required for the two known keys
                     switch(1460498397 * request.key) {
                     case 4098: {
                        int supported = timestamp >= 60129613779L ? 1 : 0;
                        // Below the threshold soundOk is cleared, which also cancels the mode 1
                        // probe further down, and bit 512 (256 for the other key) records it.
                        soundOk &= supported;
                        if(supported == 0) {
                           rendererSettings.setFlag(512, -52136849);
                        }
                        break;
                     }
                     case 4318: {
                        int supported = timestamp >= 64425238954L ? 1 : 0;
                        soundOk &= supported;
                        if(supported == 0) {
                           rendererSettings.setFlag(256, -65689469);
                        }
                        break;
                     }
                     default:
                        break;
                     }
                  }
               } catch (Exception e) {
                  // Any exception in the mode 3 probe, including from the query, sets bit 4096;
                  // musicCacheSize keeps a value only if runProbe had already returned.
                  rendererSettings.setFlag(4096, 937923162);
               }
            }

            if(effectsOk != 0) {
               try {
                  ObjectDefinition.options.setValue(ObjectDefinition.options.friendState, 5, (byte) -4);
                  FlagSettings.sendRequest(1750719938);
                  effectCacheSize = ProbeRunner.runProbe(5, 1000, -1190319464);
                  if(ObjectDefinition.options.friendStateCopy.getValue(1541871119) == 5) {
                     rendererSettings.setFlag(8192, -603383117);
                  }
               } catch (Exception e) {
                  // A failing mode 5 probe sets bit 32768; effectCacheSize stays -1 unless
                  // runProbe had already returned.
                  rendererSettings.setFlag(32768, -664194537);
               }
            }

            // Runs only if neither the sound switch nor a version check in the mode 3 probe
            // cleared soundOk.
            if(soundOk != 0) {
               try {
                  ObjectDefinition.options.setValue(ObjectDefinition.options.friendState, 1, (byte) -111);
                  FlagSettings.sendRequest(1594317506);
                  soundEffectCacheSize = ProbeRunner.runProbe(1, 1000, -338428173);
                  if(ObjectDefinition.options.friendStateCopy.getValue(1606165099) == 1) {
                     rendererSettings.setFlag(2, 1674742446);
                  }
               } catch (Exception e) {
                  // Failure of the mode 1 probe is recorded as bit 2048.
                  rendererSettings.setFlag(2048, 1880478575);
               }
            }

            // friendState is put back to 0 after the probes, whether they ran, succeeded or threw.
            ObjectDefinition.options.setValue(ObjectDefinition.options.friendState, 0, (byte) -48);
            // Without a mode 1 or mode 3 size, the effects size alone is not stored and the
            // settings are finished as in the early return.
            if(soundEffectCacheSize == -1 && musicCacheSize == -1) {
               CollisionMap.encodeZoom(rendererSettings, 950799871);
               return rendererSettings;
            } else {
               // All three sizes are stored under their mode numbers, -1 included.
               rendererSettings.setEntry(3, musicCacheSize, 987810901);
               rendererSettings.setEntry(1, soundEffectCacheSize, 2079485916);
               rendererSettings.setEntry(5, effectCacheSize, -1195708723);
               // The mode 3 size is weighted by 1.3 and truncated; -1 stays -1 because -1.3
               // truncates to -1.
               int cacheSize = (int)((float)musicCacheSize * 1.3F);
               // Mode 3 is chosen when both values exceed 100000 or the weighted size is larger.
               // Mode 3 size 80000 weighs 104000, beating a mode 1 size of 90000, so mode 3 is set
               // up with 90000, the mode 1 size, as that one is not -1.
               if(cacheSize > 100000 && soundEffectCacheSize > 100000 || cacheSize > soundEffectCacheSize) {
                  WidgetRenderer.configureDetail(rendererSettings, 3, soundEffectCacheSize == -1?cacheSize:soundEffectCacheSize, 811918196);
               } else {
                  // Example: mode 3 size -1 and mode 1 size 50000 fail both tests, so mode 1 is
                  // set up with 50000, used because the weighted size is -1.
                  WidgetRenderer.configureDetail(rendererSettings, 1, cacheSize == -1?soundEffectCacheSize:cacheSize, 1005728103);
               }

               return rendererSettings;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.k(" + ')');
      }
   }

   /**
    * Reads the body of one message whose opcode is already known from the game connection's packet
    * buffer and applies it to the scene; each branch reads its fields in a fixed order and
    * returns, and an unmatched opcode is logged and followed by a logout.
    */
   static final void handleServerMessage(ScriptOpcode2 opcode, int dummy) {
      try {
         PacketBuffer buffer = client.gameConnection.packetBuffer;
         if(ScriptOpcode2.OP_SPAWN_MOVING == opcode) {
            // Most branches pack a tile offset into one byte, x from bits 4-6 and y from bits 0-2;
            // here bit 7 is a flag and x comes from bits 3-5. Example: 0x9A sets the flag with x
            // offset 3 and y offset 2.
            int packed = buffer.readUnsignedByte((byte)-11);
            boolean flag = 0 != (packed & 0x80);
            int startX = (packed >> 3 & 7) + 1469238163 * ScriptOpHandler.counter;
            int startY = (packed & 7) + Graphics2.baseY * -1784673861;
            // The end tile is the start tile plus one value from readByte on each axis.
            int endX = startX + buffer.readByte(-900715579);
            int endY = startY + buffer.readByte(-1186542385);
            int target = buffer.readShortOffset((byte) 29);
            int id = buffer.readUnsignedShort(99847619);
            // Heights arrive divided by 4, are multiplied back here and shifted left by 2 again
            // when the entity is built, 16 times the byte in all: byte 10 becomes 160.
            int startHeight = buffer.readUnsignedByte((byte) 30) * 4;
            int endHeight = buffer.readUnsignedByte((byte) 55) * 4;
            int startDelay = buffer.readUnsignedShort(-992284705);
            int endDelay = buffer.readUnsignedShort(-180362529);
            int slope = buffer.readUnsignedByte((byte) 40);
            int offset = buffer.readUnsignedShort(-1140338148);
            int extra = buffer.readShortOffset((byte) 20);
            // A slope byte of 255 is turned into -1.
            if(slope == 255) {
               slope = -1;
            }

            // Every field has been read before this early return, so a skipped message still
            // leaves the buffer past its last byte.
            if(client.worldView.getMode((short) -15446) == InputMode.rightClickMenu) {
               return;
            }

            // Both ends must lie inside the world view and the id must not be 65535; otherwise
            // nothing is created.
            if(startX >= 0 && startY >= 0 && startX < client.worldView.getSizeX(525137164) && startY < client.worldView.getSizeY(530304519) && endX >= 0 && endY >= 0 && endX < client.worldView.getSizeX(1097046519) && endY < client.worldView.getSizeY(530304519) && id != 65535) {
               // Tiles become fine units of 512 per tile plus 256 for the tile centre: tile 3
               // gives 1792.
               int fromX = 512 * startX + 256;
               int fromY = startY * 512 + 256;
               int toX = 256 + endX * 512;
               int toY = 512 * endY + 256;
               int scaledStartHeight = startHeight << 2;
               int scaledEndHeight = endHeight << 2;
               MovingEntity movingEntity = new MovingEntity(client.worldView.getScene(-1892289862), id, 1701918761 * GameEngine.plane, 1701918761 * GameEngine.plane, fromX, fromY, scaledStartHeight, client.cycle + startDelay, endDelay + client.cycle, slope, offset << 2, 0, target, scaledEndHeight, flag, -1, extra);
               // The target height is the ground height from SceneHelper.collidesAt at the
               // destination minus the scaled end height.
               movingEntity.moveTo(toX, toY, SceneHelper.collidesAt(toX, toY, 1701918761 * GameEngine.plane, -1501152527) - scaledEndHeight, client.cycle + startDelay, 507476705);
               client.projectiles.linkLast(new ObjectHolder(movingEntity), (byte) 3);
            }

            return;
         }

         if(ScriptOpcode2.OP_SPAWN_EFFECT == opcode) {
            int packed = buffer.readUnsignedByte((byte) 61);
            int tileX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int tileY = (packed & 7) + -1784673861 * Graphics2.baseY;
            int soundId = buffer.readUnsignedShort(1512054210);
            if(65535 == soundId) {
               soundId = -1;
            }

            int settings = buffer.readUnsignedByte((byte) 17);
            // One byte carries the range in its high nibble and the loop count in its low 3 bits:
            // 0x35 gives range 3 and 5 loops.
            int range = settings >> 4 & 0xf;
            int loops = settings & 7;
            int delay = buffer.readUnsignedByte((byte) -20);
            int volume = buffer.readUnsignedByte((byte) -83);
            int duration = buffer.readUnsignedShort(-1125671494);
            if(client.worldView.getMode((short) -21569) == InputMode.rightClickMenu) {
               return;
            }

            if(tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(-974295954) && tileY < client.worldView.getSizeY(530304519)) {
               // Played only when the local player's first path tile lies within range + 1 tiles
               // on both axes; range 3 at tile (10,10) accepts 6 to 14 on each axis.
               int reach = 1 + range;
               if(client.localPlayer.pathX[0] >= tileX - reach && client.localPlayer.pathX[0] <= tileX + reach && client.localPlayer.pathY[0] >= tileY - reach && client.localPlayer.pathY[0] <= tileY + reach) {
                  // Position and audible radius are converted at 512 units per tile by shifting
                  // left 9.
                  Coordinate position = new Coordinate(tileX << 9, 0.0F, tileY << 9);
                  int level = GameEngine.plane * 1701918761;
                  WidgetRenderer.widgetTree.playAt(EmitterType.POSITIONAL, soundId, loops, volume, SceneLayer.typeOne.withFlag(531047761), MarkerType.DEFAULT, 0.0F, range << 9, position, level, duration, delay, 1101331606);
               }
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_SPAWN_ANIM) {
            int packed = buffer.readUnsignedByte((byte) -56);
            int tileX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int tileY = Graphics2.baseY * -1784673861 + (packed & 7);
            int id = buffer.readUnsignedShort(214088528);
            if(id == 65535) {
               id = -1;
            }

            int heightOffset = buffer.readUnsignedShort(948593324);
            int delay = buffer.readUnsignedShort(-1028931010);
            int rotation = buffer.readUnsignedByte((byte) 70);
            int extra = buffer.readShortOffset((byte) 60);
            if(client.worldView.getMode((short) -13278) == InputMode.rightClickMenu) {
               return;
            }

            if(tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(1069784225) && tileY < client.worldView.getSizeY(530304519)) {
               // An id of -1 removes the graphics object keyed tileX << 16 | tileY, the same key
               // used by put below, instead of creating one.
               if(id == -1) {
                  SceneObjectNode existing = (SceneObjectNode)client.graphicsObjects.findKeyed(tileX << 16 | tileY);
                  if(existing != null) {
                     existing.sceneObject.clearModel(-1503809211);
                     existing.unlink(65280);
                  }
               } else {
                  int fineX = 256 + tileX * 512;
                  int fineY = 512 * tileY + 256;
                  int level = GameEngine.plane * 1701918761;
                  // one level up when the tile is a bridge
                  if(level < 3 && client.worldView.getTileFlags(964369601).isBridge(tileX, tileY, (short) 827)) {
                     ++level;
                  }

                  // The object's height is the ground height at the tile centre less heightOffset;
                  // the plane and the possibly raised level are passed separately.
                  SceneObject6 sceneObject = new SceneObject6(client.worldView.getScene(-1892289862), id, delay, GameEngine.plane * 1701918761, level, fineX, SceneHelper.collidesAt(fineX, fineY, GameEngine.plane * 1701918761, 402644396) - heightOffset, fineY, tileX, tileX, tileY, tileY, rotation, false, extra);
                  client.graphicsObjects.put(new SceneObjectNode(sceneObject), tileX << 16 | tileY);
               }
            }

            return;
         }

         if(ScriptOpcode2.OP_CONFIG_UPDATE == opcode) {
            // Applies the unsigned byte value to the entity looked up by the int id; this branch
            // runs whatever the world view mode.
            int id = buffer.readInt((byte) 0);
            int value = buffer.readUnsignedByte((byte) -70);
            client.worldView.getEntities(1509609849).lookup(id, (byte) 75).apply(value, 538759981);
            return;
         }

         if(ScriptOpcode2.OP_PLACE_MODEL == opcode) {
            int packed = buffer.readUnsignedByteAdd((byte) 28);
            int tileX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int tileY = -1784673861 * Graphics2.baseY + (packed & 7);
            int info = buffer.readUnsignedByteAdd((byte) -11);
            // type is the top six bits and rotation the low two: info 46 gives type 11 and
            // rotation 2, and the layer comes from client.typeToLayer[type].
            int type = info >> 2;
            int rotation = info & 3;
            int layer = client.typeToLayer[type];
            // A dynamic world view skips the bounds test; -1 is passed as the id.
            if(client.worldView.getMode((short) -7586).isDynamic(2043688379) || tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(305380043) && tileY < client.worldView.getSizeY(530304519)) {
               ObjectCache2.addRegion(1701918761 * GameEngine.plane, tileX, tileY, layer, -1, type, rotation, -709241811);
            }

            return;
         }

         if(ScriptOpcode2.OP_SPAWN_TEXT == opcode) {
            int packed = buffer.readUnsignedByte((byte) -34);
            int tileX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int tileY = (packed & 7) + -1784673861 * Graphics2.baseY;
            int soundId = buffer.readUnsignedShort(861408065);
            if(soundId == 65535) {
               soundId = -1;
            }

            int settings = buffer.readUnsignedByte((byte) -21);
            int range = settings >> 4 & 0xf;
            int loops = settings & 7;
            int delay = buffer.readUnsignedByte((byte) -6);
            int volume = buffer.readUnsignedByte((byte) -36);
            int duration = buffer.readUnsignedShort(1439656811);
            // A byte equal to 1 selects SceneLayer.typeTwo, any other value typeOne.
            int alternate = buffer.readUnsignedByte((byte) -45) == 1?1:0;
            if(client.worldView.getMode((short) -1506) == InputMode.rightClickMenu) {
               return;
            }

            if(tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(274148701) && tileY < client.worldView.getSizeY(530304519)) {
               int reach = range + 1;
               if(client.localPlayer.pathX[0] >= tileX - reach && client.localPlayer.pathX[0] <= reach + tileX && client.localPlayer.pathY[0] >= tileY - reach && client.localPlayer.pathY[0] <= tileY + reach) {
                  Coordinate position = new Coordinate(tileX << 9, 0.0F, tileY << 9);
                  int level = 1701918761 * GameEngine.plane;
                  int layerFlag = alternate != 0?SceneLayer.typeTwo.withFlag(531047761):SceneLayer.typeOne.withFlag(531047761);
                  WidgetRenderer.widgetTree.playAt(EmitterType.POSITIONAL, soundId, loops, volume, layerFlag, MarkerType.DEFAULT, 0.0F, range << 9, position, level, duration, delay, 1898932591);
               }
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_FRIEND_UPDATE) {
            int packed = buffer.readUnsignedByte((byte) -35);
            Coordinate2 base = client.worldView.getBase(1877690028);
            int localY = (packed & 7) + -1784673861 * Graphics2.baseY;
            int worldY = localY + base.tileY * -1616002341;
            int localX = (packed >> 4 & 7) + 1469238163 * ScriptOpHandler.counter;
            int worldX = localX + base.tileX * -474761043;
            int itemId = buffer.readUnsignedShort(-678263561);
            int oldValue = buffer.readUnsignedShort(2139946790);
            int newValue = buffer.readUnsignedShort(819963463);
            if(null != client.groundItems) {
               // Ground entries are keyed by plane << 28 | worldY << 14 | worldX; plane 0, x 5 and
               // y 2 give 32773.
               StateHolder holder = (StateHolder) client.groundItems.findKeyed(1701918761 * GameEngine.plane << 28 | worldY << 14 | worldX);
               if(holder != null) {
                  for(FriendSync friendSync = (FriendSync) holder.state.nextNodeO(1562712764); friendSync != null; friendSync = (FriendSync) holder.state.pollCursorJ((byte) 24)) {
                     // Only the first entry whose worldX equals the item id's low 15 bits and
                     // whose worldY equals the old value is changed: unlinked, given the new value
                     // and added again through TextureStore.addGroundItem.
                     if((itemId & 0x7fff) == -583331553 * friendSync.worldX && oldValue == 835179589 * friendSync.worldY) {
                        friendSync.unlinkGuarded(65280);
                        friendSync.worldY = 181411469 * newValue;
                        TextureStore.addGroundItem(GameEngine.plane * 1701918761, worldX, worldY, friendSync, -2062807440);
                        break;
                     }
                  }

                  // The scene tile is refreshed only when the local coordinates lie inside the
                  // world view.
                  if(localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(337754047) && localY < client.worldView.getSizeY(530304519)) {
                     SceneCamera.updateSceneTile(1701918761 * GameEngine.plane, localX, localY, 893842917);
                  }
                  return;
               }
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_SPAWN_SPRITE) {
            int packed = buffer.readUnsignedByte((byte) 87);
            // This branch takes full 4-bit nibbles, checks against twice the view size and places
            // positions at 256 units per step rather than 512.
            int startX = ScriptOpHandler.counter * -1356490970 + (packed >> 4 & 0xf);
            int startY = Graphics2.baseY * 725619574 + (packed & 0xf);
            int settings = buffer.readUnsignedByte((byte) 27);
            // settings bit 0 is a flag and bit 1 marks the extended form, in which the remaining
            // bits give extendedValue; otherwise extendedValue is -1.
            boolean flag = (settings & 1) != 0;
            boolean extended = (settings & 2) != 0;
            int extendedValue = extended?settings >> 2:-1;
            int endX = startX + buffer.readByte(-1056088988);
            int endY = startY + buffer.readByte(-260211654);
            int target = buffer.readShortOffset((byte) 124);
            int source = buffer.readShortOffset((byte) 120);
            int id = buffer.readUnsignedShort(-1791477883);
            int heightByte = buffer.readUnsignedByte((byte) -6);
            int startHeight;
            // The extended form treats the height byte as signed, otherwise it is multiplied by 4:
            // 200 becomes -56 or 800, and both are shifted left by 2 when queued.
            if(extended) {
               startHeight = (byte)heightByte;
            } else {
               startHeight = heightByte * 4;
            }

            int endHeight = buffer.readUnsignedByte((byte) 49) * 4;
            int startDelay = buffer.readUnsignedShort(-59137671);
            int endDelay = buffer.readUnsignedShort(510949301);
            int slope = buffer.readUnsignedByte((byte) -101);
            int offset = buffer.readUnsignedShort(-490613650);
            if(slope == 255) {
               slope = -1;
            }

            int extra = buffer.readShortOffset((byte) 76);
            if(client.worldView.getMode((short) -16918) == InputMode.rightClickMenu) {
               return;
            }

            if(startX >= 0 && startY >= 0 && startX < client.worldView.getSizeX(-424101350) * 2 && startY < client.worldView.getSizeY(530304519) * 2 && endX >= 0 && endY >= 0 && endX < client.worldView.getSizeX(834289434) * 2 && endY < client.worldView.getSizeY(530304519) * 2 && id != 65535) {
               FileChooserTask.queueSpawnObject(id, target, source, extendedValue, startHeight << 2, endHeight << 2, 256 * startX, startY * 256, 256 * endX, 256 * endY, startDelay, endDelay, slope, offset << 2, flag, extra, -453980141);
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_MODEL_UPDATE) {
            int packed = buffer.readUnsignedByteAdd((byte) -15);
            int tileX = ScriptOpHandler.counter * 1469238163 + (packed >> 4 & 7);
            int tileY = (packed & 7) + -1784673861 * Graphics2.baseY;
            int flags = buffer.readUnsignedByteNeg((byte) 77);
            int id = buffer.readShortAdd(-1320435434);
            // type is the readUnsignedByteNeg value shifted right by 2; the layer is taken before
            // TYPE_ELEVEN's id is swapped for TYPE_TEN's.
            int type = buffer.readUnsignedByteNeg((byte) 83) >> 2;
            int layer = client.typeToLayer[type];
            if(-155525869 * ComponentType.TYPE_ELEVEN.id == type) {
               type = -155525869 * ComponentType.TYPE_TEN.id;
            }

            // Flag bit 0 passes no Packet; otherwise bits 1, 2 and 3 each announce a counted list
            // (model ints, recolour shorts, retexture shorts) read in that order.
            if((flags & 1) == 1) {
               SceneBuilder.findOrCreateEntry(1701918761 * GameEngine.plane, tileX, tileY, layer, id, type, null, -1657942478);
            } else {
               int[] models = null;
               if(2 == (flags & 2)) {
                  int count = buffer.readUnsignedByte((byte) -121);
                  models = new int[count];

                  for(int index = 0; index < count; ++index) {
                     models[index] = buffer.readInt((byte) 0);
                  }
               }

               short[] recolors = null;
               if(4 == (flags & 4)) {
                  int count = buffer.readUnsignedByte((byte) 43);
                  recolors = new short[count];

                  for(int index = 0; index < count; ++index) {
                     recolors[index] = (short)buffer.readUnsignedShort(1552558150);
                  }
               }

               short[] retextures = null;
               if((flags & 8) == 8) {
                  int count = buffer.readUnsignedByte((byte) 45);
                  retextures = new short[count];

                  for(int index = 0; index < count; ++index) {
                     retextures[index] = (short)buffer.readUnsignedShort(752797050);
                  }
               }

               // Each Packet is stamped with TileObject.lastStamp, which is then advanced by a
               // fixed step for the next one.
               SceneBuilder.findOrCreateEntry(GameEngine.plane * 1701918761, tileX, tileY, layer, id, type, new Packet(7658976127232581919L * TileObject.lastStamp, models, recolors, retextures), 2081821068);
               TileObject.lastStamp += -4559406929602602273L;
            }

            return;
         }

         if(ScriptOpcode2.OP_PLACE_MODEL2 == opcode) {
            int packed = buffer.readUnsignedByteAdd((byte) 58);
            int tileX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int tileY = -1784673861 * Graphics2.baseY + (packed & 7);
            int info = buffer.readUnsignedByteAdd((byte) -51);
            int type = info >> 2;
            int rotation = info & 3;
            int layer = client.typeToLayer[type];
            int id = buffer.readShortAdd(200698655);
            if(client.worldView.getMode((short) -5134).isDynamic(2026940827) || tileX >= 0 && tileY >= 0 && tileX < client.worldView.getSizeX(1785361307) && tileY < client.worldView.getSizeY(530304519)) {
               ObjectCache2.addRegion(GameEngine.plane * 1701918761, tileX, tileY, layer, id, type, rotation, -709241811);
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_FRIEND_ADD) {
            int ownerIndex = buffer.readShortAddLE(-896462587);
            int packed = buffer.readUnsignedByteNeg((byte) 74);
            Coordinate2 base = client.worldView.getBase(1877690028);
            int localY = Graphics2.baseY * -1784673861 + (packed & 7);
            int worldY = localY + -1616002341 * base.tileY;
            int localX = (packed >> 4 & 7) + 1469238163 * ScriptOpHandler.counter;
            int worldX = -474761043 * base.tileX + localX;
            int quantity = buffer.readUnsignedShortLEAdd(-201829646);
            int itemId = buffer.readShortLEAdd(1697295657);
            // A message whose ownerIndex equals the local player's index is read but ignored.
            if(740005913 * client.localPlayerIndex != ownerIndex) {
               // Entries are added when the tile is inside the view or the view is dynamic, but
               // the scene tile is refreshed only when it is inside.
               boolean visible = localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-812569694) && localY < client.worldView.getSizeY(530304519);
               if(visible || client.worldView.getMode((short) -23975).isDynamic(1836389407)) {
                  TextureStore.addGroundItem(1701918761 * GameEngine.plane, worldX, worldY, new FriendSync(itemId, quantity), -2062807440);
                  if(visible) {
                     SceneCamera.updateSceneTile(1701918761 * GameEngine.plane, localX, localY, 893842917);
                  }
               }
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_FRIEND_REMOVE) {
            int itemId = buffer.readShortAddLE(-458573951);
            int packed = buffer.readUnsignedByte((byte) 49);
            Coordinate2 base = client.worldView.getBase(1877690028);
            int localY = Graphics2.baseY * -1784673861 + (packed & 7);
            int worldY = localY + -1616002341 * base.tileY;
            int localX = ScriptOpHandler.counter * 1469238163 + (packed >> 4 & 7);
            int worldX = localX + -474761043 * base.tileX;
            StateHolder holder = (StateHolder) client.groundItems.findKeyed(1701918761 * GameEngine.plane << 28 | worldY << 14 | worldX);
            if(holder != null) {
               for(FriendSync friendSync = (FriendSync) holder.state.nextNodeO(1562712764); null != friendSync; friendSync = (FriendSync) holder.state.pollCursorJ((byte) 24)) {
                  // Only the first entry whose worldX equals the item id's low 15 bits is removed;
                  // a holder left empty is unlinked too.
                  if(-583331553 * friendSync.worldX == (itemId & 0x7fff)) {
                     friendSync.unlinkGuarded(65280);
                     break;
                  }
               }

               if(holder.state.isEmptyChecked(-148673838)) {
                  holder.unlinkGuarded(65280);
               }

               if(localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(1752868696) && localY < client.worldView.getSizeY(530304519)) {
                  SceneCamera.updateSceneTile(GameEngine.plane * 1701918761, localX, localY, 893842917);
               }
               return;
            }

            return;
         }

         if(opcode == ScriptOpcode2.OP_FRIEND_SET) {
            int packed = buffer.readUnsignedByteNeg((byte) 110);
            Coordinate2 base = client.worldView.getBase(1877690028);
            int localY = Graphics2.baseY * -1784673861 + (packed & 7);
            int worldY = -1616002341 * base.tileY + localY;
            int localX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int worldX = base.tileX * -474761043 + localX;
            int quantity = buffer.readUnsignedShortLEAdd(666271234);
            int itemId = buffer.readShortLEAdd(-870312659);
            // Same as the add branch without the owner check.
            boolean visible = localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(1597399910) && localY < client.worldView.getSizeY(530304519);
            if(visible || client.worldView.getMode((short) -13458).isDynamic(1963791203)) {
               TextureStore.addGroundItem(GameEngine.plane * 1701918761, worldX, worldY, new FriendSync(itemId, quantity), -2062807440);
               if(visible) {
                  SceneCamera.updateSceneTile(GameEngine.plane * 1701918761, localX, localY, 893842917);
               }
            }

            return;
         }

         if(ScriptOpcode2.OP_GRAPHICS_TILE == opcode) {
            // Field order here is extra, the packed tile byte, type and rotation, then an id from
            // readShortLE.
            int extra = buffer.readUnsignedByteNeg((byte) 99);
            int packed = buffer.readUnsignedByteAdd((byte) 15);
            int tileX = (packed >> 4 & 7) + 1469238163 * ScriptOpHandler.counter;
            int tileY = -1784673861 * Graphics2.baseY + (packed & 7);
            int info = buffer.readUnsignedByteSub(973881692);
            int type = info >> 2;
            int rotation = info & 3;
            int layer = client.typeToLayer[type];
            int id = buffer.readShortLE((byte) -26);
            if(client.worldView.getMode((short) -16563) == InputMode.rightClickMenu) {
               return;
            }

            SlotTable.addObject(1701918761 * GameEngine.plane, tileX, tileY, layer, type, rotation, id, extra, -1042831609);
            return;
         }

         if(opcode == ScriptOpcode2.OP_SCRIPT_CALL) {
            // The first byte is read and its value dropped; it must still be consumed to reach the
            // packed tile byte.
            buffer.readUnsignedByte((byte) -69);
            int packed = buffer.readUnsignedByte((byte) 80);
            int tileX = 1469238163 * ScriptOpHandler.counter + (packed >> 4 & 7);
            int tileY = -1784673861 * Graphics2.baseY + (packed & 7);
            int id = buffer.readUnsignedShort(34834557);
            int style = buffer.readUnsignedByte((byte) 88);
            int value = buffer.readMedium(-1443747835);
            String text = buffer.readString(-26601221);
            if(client.worldView.getMode((short) -18497) == InputMode.rightClickMenu) {
               return;
            }

            ResourceCache.queueNetworkMessage(1701918761 * GameEngine.plane, tileX, tileY, style, id, value, text, (byte) 0);
            return;
         }

         // Reached only when no branch matched: the opcode's string form is logged with a new
         // RuntimeException and the client logs out.
         ErrorReporter.logError("" + opcode, new RuntimeException(), -549846972);
         Opcodes.logout(false, (byte) 33);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.jf(" + ')');
      }
   }

   /**
    * Replaces the top int on the script stack with 1 or 0, the isInteractive value of
    * TileGrid.sharedSprite's entry for that id.
    */
   static final void pushLookupFlag(ScriptState state, int unused) {
      try {
         // The stored size is lowered to read the id and raised back before writing, so it ends
         // where it began and the result goes to index size - 1.
         int idx = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = TileGrid.sharedSprite.get(idx, -903029129).isInteractive?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.adz(" + ')');
      }
   }

   /**
    * Builds, encrypts and sends one SEND_REQUEST message over client.serverConnection, then sets
    * LoginController.loginPhase to WAITING.
    */
   public static void sendRequest(String username, String hash, int revision, boolean isMember, String clientInfo, int dummy) {
      try {
         // Does nothing unless gameState is 0.
         if(0 != 462140083 * client.gameState) {
            return;
         } else {
            SpriteBatch message = Mode2.createScriptBuffer(PacketType.SEND_REQUEST, client.serverConnection.cipher, (byte) -42);
            message.buffer.writeHeader(0, 642234685);
            // start marks where the body begins after the header; it bounds both the encrypted
            // range and the length written back.
            int start = 1474630517 * message.buffer.position;
            message.buffer.writeString(username, (byte) 0);
            message.buffer.writeString(hash, (byte) 0);
            message.buffer.writeByte(revision, (byte) -121);
            // isMember is sent as one byte, 1 or 0.
            message.buffer.writeByte(isMember ? 1 : 0, (byte) 0);
            message.buffer.writeString(clientInfo, (byte) 0);
            // position is moved on by a fixed scaled amount; the encrypted range and the written
            // length both end at the resulting position.
            message.buffer.position += 1897153035;
            // Encryption runs before the length is filled in, and the length counts every byte
            // from start to the position, encrypted ones included.
            message.buffer.encrypt(Dispatcher.sessionKeys, start, 1474630517 * message.buffer.position, -1216518848);
            message.buffer.writeLength(message.buffer.position * 1474630517 - start, -187278827);
            client.serverConnection.send(message, 514902777);
            // Below 13 the chat restriction flag is set and applied, as in LoginController.sendLoginRequest.
            if(revision < 13) {
               client.restricted = true;
               ColorConstants.refresh(1693353012);
            }

            LoginController.loginPhase = LoginPhase.WAITING;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.n(" + ')');
      }
   }

   /**
    * Pops an entry id and then a 1-based action index, and writes that action's text to the object
    * stack, or an empty string when actions is null, the index is too large or the slot is null.
    */
   static final void pushStringParam(ScriptState state, int unused) {
      try {
         EntityState ref = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 680347449);
         int idx = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         // The index is 1-based: 1 selects actions[0].
         idx--;
         if(ref.actions != null && idx < ref.actions.length && ref.actions[idx] != null) {
            state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = ref.actions[idx];
         } else {
            state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.sd(" + ')');
      }
   }

   /**
    * Uses secondaryRef when ctx.useSecondary is set, else primaryRef, and passes that ref's entity
    * and context with ctx to Level.setStringField.
    */
   static final void executeScriptOp(ScriptState ctx, int unused) {
      try {
         WidgetRef src = ctx.useSecondary?ctx.secondaryRef:ctx.primaryRef;
         Level.setStringField(src.entity, src.context, ctx, (byte)-24);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "xc.py(" + ')');
      }
   }

   /** Same as readBlock. */
   public void read(byte[] dest, byte dummy) throws IOException {
      // dest is filled completely from the cursor, or EOFException is thrown.
      this.readBlock(dest, dummy);
   }
}
