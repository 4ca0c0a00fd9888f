/*
 * Wraps a StorageAdapter so that each write is routed by the mode of its definition in syncModes.
 * Level.ONE writes set dirty; those entries are what writeFullState and writeDelta save to a file
 * and what the read methods load back. Level.TWO writes that change the stored value add the key
 * to changedIndices, to be sent in CHANGED_VALUES packets. Writes in any other mode are only
 * stored. Once their timer is due, the send methods snapshot changedIndices into pending and then,
 * on each call, write as many entries as fit, advancing cursor. A clearDonePending method must run
 * after the last chunk before a new snapshot can be taken.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class StateSync extends StorageAdapter {

   /**
    * Index into pending of the next entry to send. Every read uses the form 1641439361 * cursor
    * and each sent entry adds 1617551233, so new code must use these same forms.
    */
   int cursor;
   /**
    * Set by any write to a Level.ONE entry. writeFullState and writeDelta clear it after writing
    * the file, whether or not the write succeeded.
    */
   public boolean dirty;
   /**
    * Stamped from MonotonicClock each time the state file is written.
    */
   public long lastSendTime;
   /**
    * True while changedIndices holds keys not yet copied into pending; the send methods check it
    * before building a snapshot.
    */
   boolean changed;
   /**
    * Keys of Level.TWO entries whose value changed. Because this is a set, a key changed several
    * times before a snapshot is sent only once.
    */
   Set changedIndices;
   /**
    * Mode of each definition, indexed by key and copied once in the constructor.
    */
   final Level[] syncModes;
   /** The definitions the sync levels were copied from; entry keys index both. */
   final ModelFactory2 registry;
   /**
    * The snapshot being sent, or null. Its entries hold the values read when the snapshot was
    * taken, so a later change to the same key waits for the next snapshot.
    */
   KeyedEntry[] pending;
   /**
    * Matches the version byte the file writers emit; the readers accept versions 0 and 1.
    */
   static final int FORMAT_VERSION = 1;
   /**
    * Earliest clock time for the next chunk, read as 7195098828631586699L * nextSendTime. The
    * constructor and the reset methods all store the same constant here.
    */
   long nextSendTime;


   @Override
   public void setObject(DefinitionParser def, Object val) {
      if(this.syncModes[def.hash * -763804767] == Level.ONE) {
         this.dirty = true;
      } else if(this.syncModes[def.hash * -763804767] == Level.TWO) {
         // Only for Level.TWO, a String longer than 80 chars is cut to its first 80 before it is
         // compared and stored. A 100-char string therefore stores 80 chars, and a change only
         // past char 80 is not counted as a change.
         if(val instanceof String) {
            String oldStr = (String)val;
            if(oldStr.length() > 80) {
               val = oldStr.substring(0, 80);
            }
         }

         Object oldVal = this.getObject(def, (byte) -25);
         // A change is either two non-null values that are not equal, or a null replaced by a
         // value, or a value replaced by null. Null to null counts as no change.
         if(val != null && oldVal != null && !val.equals(oldVal)) {
            this.changed = true;
            this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
         } else if((null == val) != (oldVal == null)) {
            this.changed = true;
            this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
         }
      }

      // The value is stored for every mode, including the possibly shortened string.
      super.putObject(def, val, -1607748788);
   }

   /**
    * Drops pending only once the cursor has passed its last entry. Until then the send methods
    * keep working through it and never take a new snapshot, so new changes wait in changedIndices.
    */
   public void clearDonePendingAt(int unusedArg) {
      try {
         if(null != this.pending && 1641439361 * this.cursor >= this.pending.length) {
            this.pending = null;
            this.cursor = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.as(" + ')');
      }
   }

   @Override
   public void writeLong(DefinitionParser def, long val) {
      try {
         if(this.syncModes[def.hash * -763804767] == Level.ONE) {
            this.dirty = true;
         } else if(this.syncModes[def.hash * -763804767] == Level.TWO && this.getLong(def, 1087766224) != val) {
            this.changed = true;
            this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
         }

         super.writeLong(def, val);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.d(" + ')');
      }
   }

   @Override
   public void putObject(DefinitionParser def, Object val, int unusedArg) {
      try {
         if(this.syncModes[def.hash * -763804767] == Level.ONE) {
            this.dirty = true;
         } else if(this.syncModes[def.hash * -763804767] == Level.TWO) {
            if(val instanceof String) {
               String oldStr = (String)val;
               if(oldStr.length() > 80) {
                  val = oldStr.substring(0, 80);
               }
            }

            Object oldVal = this.getObject(def, (byte) -41);
            if(val != null && oldVal != null && !val.equals(oldVal)) {
               this.changed = true;
               this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
            } else if((null == val) != (oldVal == null)) {
               this.changed = true;
               this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
            }
         }

         super.putObject(def, val, -1607748788);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.x(" + ')');
      }
   }

   /**
    * Calls storage.writeInt for every ZERO or TWO index and leaves Level.ONE entries, the ones the
    * file methods save, untouched. It then drops all change tracking and any half-sent pending, so
    * changes not yet sent are discarded.
    */
   public void resetState(int unusedArg) {
      try {
         for(int i = 0; i < this.syncModes.length; ++i) {
            if(this.syncModes[i] == Level.ZERO || this.syncModes[i] == Level.TWO) {
               this.storage.writeInt(i, 1599893560);
            }
         }

         this.changedIndices.clear();
         this.changed = false;
         this.pending = null;
         this.nextSendTime = 8380960538561333213L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.b(" + ')');
      }
   }

   public void clearDonePending() {
      if(null != this.pending && 1641439361 * this.cursor >= this.pending.length) {
         this.pending = null;
         this.cursor = 0;
      }

   }

   public void readFullState(CacheFile in, int unusedArg) {
      try {
         try {
            long length = in.lengthChecked((byte) -98);
            byte[] data = new byte[(int)length];

            int read;
            // Reads the whole file before parsing. If readCounted returns -1 before the array is
            // full, an EOFException is thrown and swallowed by the catch below, so a short file
            // applies nothing.
            for(int offset = 0; offset < data.length; offset += read) {
               read = in.readCounted(data, offset, data.length - offset, -857659043);
               if(read == -1) {
                  throw new EOFException();
               }
            }

            ByteReader reader = new ByteReader(data);
            // version byte, then entry count, then the entries
            if(reader.data.length - 1474630517 * reader.position < 1) {
               return;
            }

            int ver = reader.readUnsignedByte((byte) 60);
            // Only version bytes 0 and 1 are parsed; any other value leaves the state as it was.
            if(ver < 0 || ver > 1) {
               return;
            }

            // Two bytes must remain to hold the entry count.
            if(reader.data.length - 1474630517 * reader.position < 2) {
               return;
            }

            int count = reader.readShort(250442350);
            // A count the remaining data cannot hold at 4 bytes an entry (a key and an empty string,
            // the smallest entry the writer makes; an int takes 6) rejects the whole file before any
            // entry is applied.
            if(reader.data.length - 1474630517 * reader.position < 4 * count) {
               return;
            }

            for(int i = 0; i < count; ++i) {
               // Entries are applied as they are read, so a failure midway keeps the ones already
               // stored.
               KeyedEntry entry = this.registry.readValue(reader, -1893280758);
               // An entry is stored only if its key is Level.ONE and its value's class fits the
               // definition's Java type. Any other entry is skipped rather than treated as an
               // error.
               if(Level.ONE == this.syncModes[-1163415457 * entry.key] && this.registry.getDefinition(-1163415457 * entry.key, -1868390312).definition.getValueType(1769421947).javaType.isAssignableFrom(entry.value.getClass())) {
                  this.storage.setObject(-1163415457 * entry.key, entry.value, -2130354884);
               }
            }
         } catch (Exception ignored) {
            // Any exception ends the read silently, and the finally block closes the file either
            // way.
            ;
         } finally {
            try {
               in.closeFile(136072624);
            } catch (Exception ignored) {
               ;
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.g(" + ')');
      }
   }

   public void writeFullState(CacheFile out, int unusedArg) {
      try {
         try {
            // The header is 3 bytes: the version byte plus the two-byte count.
            int size = 3;
            int count = 0;

            // The first pass sizes the buffer exactly from the Level.ONE entries and the second
            // pass writes them, so storage must not change between the two passes. Example: two
            // entries measuring 6 and 10 bytes give size 19 and count 2.
            for(KeyedEntry entry : (Iterable<KeyedEntry>) this.storage) {
               if(this.syncModes[entry.key * -1163415457] == Level.ONE) {
                  size += this.registry.measureValue(entry, (byte) 105);
                  ++count;
               }
            }

            ByteReader buffer = new ByteReader(size);
            buffer.putByte(1, (byte) -56);
            buffer.putShortLE(count, -1659867005);

            for(KeyedEntry entry : (Iterable<KeyedEntry>) this.storage) {
               if(this.syncModes[entry.key * -1163415457] == Level.ONE) {
                  this.registry.writeValue(buffer, entry, 1232902311);
               }
            }

            // Writes only up to the buffer position, which is the number of bytes actually put.
            out.writeLimited(buffer.data, 0, 1474630517 * buffer.position, 1798654393);
         } catch (Exception ignored) {
            ;
         } finally {
            try {
               out.closeFile(1679903257);
            } catch (Exception ignored) {
               ;
            }

         }

         // This runs even after a swallowed failure, so dirty is cleared whether or not the file
         // was written.
         this.lastSendTime = MonotonicClock.nextMonotonicTime((byte) -2) * -9157260364854250105L;
         this.dirty = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.ah(" + ')');
      }
   }

   public void sendPendingChunk(short unusedArg) {
      try {
         // Nothing happens until the clock reaches nextSendTime.
         if(MonotonicClock.nextMonotonicTime((byte) -63) >= 7195098828631586699L * this.nextSendTime) {
            // A snapshot is taken only when none is held. While a finished snapshot is still
            // uncleared, the method returns at the next check.
            if(null == this.pending) {
               if(!this.changed) {
                  return;
               }

               this.pending = new KeyedEntry[this.changedIndices.size()];
               int index = 0;

               int key;
               // Each changed key is paired with its current stored value, and HashSet iteration
               // order decides the send order.
               for(Iterator iter = this.changedIndices.iterator(); iter.hasNext(); this.pending[index++] = new KeyedEntry(key, this.storage.getObject(key, -240406010))) {
                  key = ((Integer)iter.next()).intValue();
               }

               // Clearing the set and the flag here means that writes after this point build the
               // next snapshot's set.
               this.cursor = 0;
               this.changed = false;
               this.changedIndices.clear();
            }

            if(this.pending == null || 1641439361 * this.cursor >= this.pending.length) {
               return;
            }

            PacketWriter writer = SceneRegion.getClientSettings(-1903628828);
            // While more than 1200 bytes are queued in the writer, the send is skipped without
            // moving the timer, so the next call retries at once.
            if(-361056523 * writer.bytesQueued > 1200) {
               return;
            }

            SpriteBatch out = Mode2.createScriptBuffer(PacketType.CHANGED_VALUES, writer.listener, (byte) -17);
            // Two-byte length placeholder, then a byte kept for the completion flag; the length
            // is patched in after the entries.
            out.buffer.putShortLE(0, 90680433);
            int flagOffset = 1474630517 * out.buffer.position;
            out.buffer.position -= 956111651;

            while(1641439361 * this.cursor < this.pending.length) {
               KeyedEntry entry = this.pending[1641439361 * this.cursor];
               // Stops before any entry that would push this packet plus the queued bytes past
               // 1500; the remaining entries go in later chunks. Example: 1100 queued, 300 in the
               // packet and a 120-byte entry make 1520, so that entry waits.
               if(out.buffer.position * 1474630517 + writer.bytesQueued * -361056523 + this.registry.measureValue(entry, (byte) 48) > 1500) {
                  break;
               }

               this.registry.writeValue(out.buffer, entry, -1731917942);
               this.cursor += 1617551233;
            }

            // The value passed is the number of bytes written after the two-byte placeholder,
            // which covers the flag byte and the entries.
            out.buffer.putShortAt(1474630517 * out.buffer.position - flagOffset, -304041325);
            // marks whether this chunk completes the pending list
            if(1641439361 * this.cursor >= this.pending.length) {
               out.buffer.data[flagOffset] = 1;
            } else {
               out.buffer.data[flagOffset] = 0;
            }

            writer.enqueue(out, 514902777);
            // Schedules the next chunk 1000 clock units later. This is set only after a packet has
            // been enqueued.
            this.nextSendTime = (MonotonicClock.nextMonotonicTime((byte) -7) + 1000L) * -8380960538561333213L;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.aj(" + ')');
      }
   }

   public void clearDonePendingAlt() {
      if(null != this.pending && 1641439361 * this.cursor >= this.pending.length) {
         this.pending = null;
         this.cursor = 0;
      }

   }

   @Override
   public void setInt(DefinitionParser def, int val) {
      // For Level.TWO the old int is read first, so writing an unchanged value adds nothing to
      // changedIndices.
      if(Level.ONE == this.syncModes[def.hash * -763804767]) {
         this.dirty = true;
      } else if(Level.TWO == this.syncModes[def.hash * -763804767] && this.readInt(def, -607989040) != val) {
         this.changed = true;
         this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
      }

      super.putInt(def, val, -1394617538);
   }

   @Override
   public void setLong(DefinitionParser def, long val) {
      if(this.syncModes[def.hash * -763804767] == Level.ONE) {
         this.dirty = true;
      } else if(this.syncModes[def.hash * -763804767] == Level.TWO && this.getLong(def, 660832684) != val) {
         this.changed = true;
         this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
      }

      // Calls the parent writeLong directly rather than this class's override, so the change is
      // tracked once, not twice.
      super.writeLong(def, val);
   }

   /**
    * Same tracking and storing as setLong.
    */
   @Override
   public void setLongValue(DefinitionParser def, long val) {
      if(this.syncModes[def.hash * -763804767] == Level.ONE) {
         this.dirty = true;
      } else if(this.syncModes[def.hash * -763804767] == Level.TWO && this.getLong(def, 1908747571) != val) {
         this.changed = true;
         this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
      }

      super.writeLong(def, val);
   }

   /**
    * Rewinds only the cursor, so the next send restarts the pending snapshot at its first entry
    * and resends entries already sent.
    */
   public void resetCursor() {
      this.cursor = 0;
   }

   /**
    * Same effect as resetState, without the exception wrapping.
    */
   public void clearAll() {
      for(int i = 0; i < this.syncModes.length; ++i) {
         if(this.syncModes[i] == Level.ZERO || this.syncModes[i] == Level.TWO) {
            this.storage.writeInt(i, -47398557);
         }
      }

      this.changedIndices.clear();
      this.changed = false;
      this.pending = null;
      this.nextSendTime = 8380960538561333213L;
   }

   /**
    * Same effect as resetState, without the exception wrapping.
    */
   public void resetAll() {
      for(int i = 0; i < this.syncModes.length; ++i) {
         if(this.syncModes[i] == Level.ZERO || this.syncModes[i] == Level.TWO) {
            this.storage.writeInt(i, 923535904);
         }
      }

      this.changedIndices.clear();
      this.changed = false;
      this.pending = null;
      this.nextSendTime = 8380960538561333213L;
   }

   @Override
   public void putInt(DefinitionParser def, int val, int unusedArg) {
      try {
         if(Level.ONE == this.syncModes[def.hash * -763804767]) {
            this.dirty = true;
         } else if(Level.TWO == this.syncModes[def.hash * -763804767] && this.readInt(def, -607989040) != val) {
            this.changed = true;
            this.changedIndices.add(Integer.valueOf(def.hash * -763804767));
         }

         super.putInt(def, val, 266643198);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.m(" + ')');
      }
   }

   /**
    * Same effect as resetState, without the exception wrapping.
    */
   public void clearAllTracked() {
      for(int i = 0; i < this.syncModes.length; ++i) {
         if(this.syncModes[i] == Level.ZERO || this.syncModes[i] == Level.TWO) {
            this.storage.writeInt(i, -1161777167);
         }
      }

      this.changedIndices.clear();
      this.changed = false;
      this.pending = null;
      this.nextSendTime = 8380960538561333213L;
   }

   /**
    * Same effect as resetCursor.
    */
   public void rewind() {
      this.cursor = 0;
   }

   public void resetIndex(int unusedArg) {
      try {
         this.cursor = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.l(" + ')');
      }
   }

   public void rewindAlt() {
      this.cursor = 0;
   }

   /**
    * As readFullState, but its count bound is 6 bytes an entry, not 4; any failure leaves applied
    * entries in place and closes the file.
    */
   public void readDelta(CacheFile in) {
      try {
         long length = in.lengthChecked((byte) -123);
         byte[] data = new byte[(int)length];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = in.readCounted(data, offset, data.length - offset, 1276278914);
            if(read == -1) {
               throw new EOFException();
            }
         }

         ByteReader reader = new ByteReader(data);
         if(reader.data.length - 1474630517 * reader.position < 1) {
            return;
         }

         int ver = reader.readUnsignedByte((byte) 44);
         if(ver < 0 || ver > 1) {
            return;
         }

         if(reader.data.length - 1474630517 * reader.position < 2) {
            return;
         }

         int count = reader.readShort(1248682943);
         // Example: a count of 3 needs at least 18 bytes left after the count.
         if(reader.data.length - 1474630517 * reader.position < 6 * count) {
            return;
         }

         for(int i = 0; i < count; ++i) {
            KeyedEntry entry = this.registry.readValue(reader, -1893280758);
            if(Level.ONE == this.syncModes[-1163415457 * entry.key] && this.registry.getDefinition(-1163415457 * entry.key, -1868390312).definition.getValueType(2086344259).javaType.isAssignableFrom(entry.value.getClass())) {
               this.storage.setObject(-1163415457 * entry.key, entry.value, -2122812050);
            }
         }
      } catch (Exception ignored) {
         ;
      } finally {
         try {
            in.closeFile(-609871570);
         } catch (Exception ignored) {
            ;
         }

      }

   }

   /**
    * Same steps and the same 6-bytes-per-entry bound as readDelta.
    */
   public void readDeltaAlt(CacheFile in) {
      try {
         long length = in.lengthChecked((byte) -4);
         byte[] data = new byte[(int)length];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = in.readCounted(data, offset, data.length - offset, 2137086916);
            if(read == -1) {
               throw new EOFException();
            }
         }

         ByteReader reader = new ByteReader(data);
         if(reader.data.length - 1474630517 * reader.position < 1) {
            return;
         }

         int ver = reader.readUnsignedByte((byte) 41);
         if(ver < 0 || ver > 1) {
            return;
         }

         if(reader.data.length - 1474630517 * reader.position < 2) {
            return;
         }

         int count = reader.readShort(1799996524);
         if(reader.data.length - 1474630517 * reader.position < 6 * count) {
            return;
         }

         for(int i = 0; i < count; ++i) {
            KeyedEntry entry = this.registry.readValue(reader, -1893280758);
            if(Level.ONE == this.syncModes[-1163415457 * entry.key] && this.registry.getDefinition(-1163415457 * entry.key, -1868390312).definition.getValueType(1442961523).javaType.isAssignableFrom(entry.value.getClass())) {
               this.storage.setObject(-1163415457 * entry.key, entry.value, -2132903200);
            }
         }
      } catch (Exception ignored) {
         ;
      } finally {
         try {
            in.closeFile(-2102804272);
         } catch (Exception ignored) {
            ;
         }

      }

   }

   /**
    * Same format and two-pass layout as writeFullState. It also stamps lastSendTime and clears
    * dirty even after a failure.
    */
   public void writeDelta(CacheFile out) {
      try {
         int size = 3;
         int count = 0;

         for(KeyedEntry entry : (Iterable<KeyedEntry>) this.storage) {
            if(this.syncModes[entry.key * -1163415457] == Level.ONE) {
               size += this.registry.measureValue(entry, (byte) 85);
               ++count;
            }
         }

         ByteReader buffer = new ByteReader(size);
         buffer.putByte(1, (byte) -63);
         buffer.putShortLE(count, 1201185081);

         for(KeyedEntry entry : (Iterable<KeyedEntry>) this.storage) {
            if(this.syncModes[entry.key * -1163415457] == Level.ONE) {
               this.registry.writeValue(buffer, entry, -1052744724);
            }
         }

         out.writeLimited(buffer.data, 0, 1474630517 * buffer.position, 1935840209);
      } catch (Exception ignored) {
         ;
      } finally {
         try {
            out.closeFile(-597286946);
         } catch (Exception ignored) {
            ;
         }

      }

      this.lastSendTime = MonotonicClock.nextMonotonicTime((byte) -108) * -9157260364854250105L;
      this.dirty = false;
   }

   /**
    * Same steps as sendPendingChunk, without the exception wrapping.
    */
   public void sendPending() {
      if(MonotonicClock.nextMonotonicTime((byte) -3) >= 7195098828631586699L * this.nextSendTime) {
         if(null == this.pending) {
            if(!this.changed) {
               return;
            }

            this.pending = new KeyedEntry[this.changedIndices.size()];
            int index = 0;

            int key;
            for(Iterator iter = this.changedIndices.iterator(); iter.hasNext(); this.pending[index++] = new KeyedEntry(key, this.storage.getObject(key, 100208367))) {
               key = ((Integer)iter.next()).intValue();
            }

            this.cursor = 0;
            this.changed = false;
            this.changedIndices.clear();
         }

         if(this.pending == null || 1641439361 * this.cursor >= this.pending.length) {
            return;
         }

         PacketWriter writer = SceneRegion.getClientSettings(-1918667893);
         if(-361056523 * writer.bytesQueued > 1200) {
            return;
         }

         SpriteBatch out = Mode2.createScriptBuffer(PacketType.CHANGED_VALUES, writer.listener, (byte) -76);
         out.buffer.putShortLE(0, -1393138987);
         int flagOffset = 1474630517 * out.buffer.position;
         out.buffer.position -= 956111651;

         while(1641439361 * this.cursor < this.pending.length) {
            KeyedEntry entry = this.pending[1641439361 * this.cursor];
            if(out.buffer.position * 1474630517 + writer.bytesQueued * -361056523 + this.registry.measureValue(entry, (byte) 58) > 1500) {
               break;
            }

            this.registry.writeValue(out.buffer, entry, -572191890);
            this.cursor += 1617551233;
         }

         out.buffer.putShortAt(1474630517 * out.buffer.position - flagOffset, 244062889);
         if(1641439361 * this.cursor >= this.pending.length) {
            out.buffer.data[flagOffset] = 1;
         } else {
            out.buffer.data[flagOffset] = 0;
         }

         writer.enqueue(out, 514902777);
         this.nextSendTime = (MonotonicClock.nextMonotonicTime((byte) -58) + 1000L) * -8380960538561333213L;
      }
   }

   /**
    * Same steps as sendPendingChunk, without the exception wrapping.
    */
   public void sendPendingAlt() {
      if(MonotonicClock.nextMonotonicTime((byte) -38) >= 7195098828631586699L * this.nextSendTime) {
         if(null == this.pending) {
            if(!this.changed) {
               return;
            }

            this.pending = new KeyedEntry[this.changedIndices.size()];
            int index = 0;

            int key;
            for(Iterator iter = this.changedIndices.iterator(); iter.hasNext(); this.pending[index++] = new KeyedEntry(key, this.storage.getObject(key, -1872528806))) {
               key = ((Integer)iter.next()).intValue();
            }

            this.cursor = 0;
            this.changed = false;
            this.changedIndices.clear();
         }

         if(this.pending == null || 1641439361 * this.cursor >= this.pending.length) {
            return;
         }

         PacketWriter writer = SceneRegion.getClientSettings(-1109417217);
         if(-361056523 * writer.bytesQueued > 1200) {
            return;
         }

         SpriteBatch out = Mode2.createScriptBuffer(PacketType.CHANGED_VALUES, writer.listener, (byte) -76);
         out.buffer.putShortLE(0, -613636510);
         int flagOffset = 1474630517 * out.buffer.position;
         out.buffer.position -= 956111651;

         while(1641439361 * this.cursor < this.pending.length) {
            KeyedEntry entry = this.pending[1641439361 * this.cursor];
            if(out.buffer.position * 1474630517 + writer.bytesQueued * -361056523 + this.registry.measureValue(entry, (byte) 50) > 1500) {
               break;
            }

            this.registry.writeValue(out.buffer, entry, 593195727);
            this.cursor += 1617551233;
         }

         out.buffer.putShortAt(1474630517 * out.buffer.position - flagOffset, 507807726);
         if(1641439361 * this.cursor >= this.pending.length) {
            out.buffer.data[flagOffset] = 1;
         } else {
            out.buffer.data[flagOffset] = 0;
         }

         writer.enqueue(out, 514902777);
         this.nextSendTime = (MonotonicClock.nextMonotonicTime((byte) -104) + 1000L) * -8380960538561333213L;
      }
   }

   public StateSync(ModelFactory2 registry) {
      super(registry);

      try {
         this.registry = registry;
         this.dirty = false;
         this.lastSendTime = 9157260364854250105L;
         this.changed = false;
         this.nextSendTime = 8380960538561333213L;
         this.cursor = 0;
         // Holds one mode per definition index, so any setter given a key at or beyond the
         // registry size fails on its lookup.
         this.syncModes = new Level[registry.getSize((byte) -21)];

         for(int i = 0; i < registry.getSize((byte) 47); ++i) {
            this.syncModes[i] = registry.getDefinition(i, -1868390312).mode;
         }

         // The initial capacity is the definition count, which is the most keys the set can hold.
         this.changedIndices = new HashSet(registry.getSize((byte) 13));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.<init>(" + ')');
      }
   }

   /**
    * Same effect as resetState, without the exception wrapping.
    */
   public void resetTracking() {
      for(int i = 0; i < this.syncModes.length; ++i) {
         if(this.syncModes[i] == Level.ZERO || this.syncModes[i] == Level.TWO) {
            this.storage.writeInt(i, 504043517);
         }
      }

      this.changedIndices.clear();
      this.changed = false;
      this.pending = null;
      this.nextSendTime = 8380960538561333213L;
   }

   /**
    * Stores the three arguments in static fields of other classes for later lookups; nulls are
    * stored as given.
    */
   public static void setGlobals(Archive archive, DefinitionLoader loader, ModelSource source, int unusedArg) {
      try {
         Base64Util.sharedCache = archive;
         Widget2.cachedTable = loader;
         BitFieldSet.sink = source;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aao.m(" + ')');
      }
   }
}
