/*
 * Holds a table of decoded EntryRecord objects read from an archive and hands them out by index.
 * The constructor works out count from the archive's last group, and only when preload is set does
 * it read and decode every file into entries. Without preload the array is not allocated here.
 * Every lookup method follows one rule: a negative index yields a fresh empty EntryRecord, and any
 * other index reads the preloaded array.
 */
package unnamed;

public class EntryArray {

   final Archive archive;
   int count;
   EntryRecord[] entries;

   /**
    * Same rule as the other lookups, except that a RuntimeException, such as one from an index at
    * or past the array length, is wrapped with this method's label.
    */
   public EntryRecord getEntrySafe(int index, int guard) {
      try {
         return index < 0?new EntryRecord():this.entries[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ym.m(" + ')');
      }
   }

   public EntryRecord getOrCreateEntry(int index) {
      return index < 0?new EntryRecord():this.entries[index];
   }

   public EntryRecord peekEntry(int index) {
      return index < 0?new EntryRecord():this.entries[index];
   }

   public EntryArray(ConnectionConfig config, LoginState2 state, Archive archive, boolean preload) {
      try {
         this.archive = archive;
         int lastGroup = this.archive.getGroupCount((byte) 122) - 1;
         // Every group before the last is counted at the per-group width that MASK_26 supplies.
         // The file count of the last group is then added to that total.
         this.count = (lastGroup * BitMask.MASK_26.bitValue((byte) 44) + this.archive.getFileCount(lastGroup, -1645248263)) * 1035311945;
         if(preload) {
            this.entries = new EntryRecord[-1934211335 * this.count];

            for(int index = 0; index < -1934211335 * this.count; ++index) {
               byte[] data;
               synchronized(this.archive) {
                  // Each flat index is split back into a group and a file with the same MASK_26
                  // helpers. The archive lock matches the other archive reads in this code.
                  data = this.archive.getFileData(BitMask.MASK_26.shiftRightWithOffset(index, -817948192), BitMask.MASK_26.maskLow(index, 1982410491), 1142622929);
               }

               EntryRecord entry = new EntryRecord();
               // A missing file still yields an undecoded empty record, so every slot gets a
               // non-null entry.
               if(data != null) {
                  entry.decode(new ByteReader(data), 16711935);
               }

               this.entries[index] = entry;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ym.<init>(" + ')');
      }
   }

   public EntryRecord readEntry(int index) {
      return index < 0?new EntryRecord():this.entries[index];
   }

   public EntryRecord fetchEntry(int index) {
      return index < 0?new EntryRecord():this.entries[index];
   }

   public EntryRecord lookupEntry(int index) {
      return index < 0?new EntryRecord():this.entries[index];
   }

   static final void updateRunMode(ScriptState state, int guard) {
      try {
         // Pops one int. Exactly 1 selects reset mode 6, and any other value selects mode 3.
         boolean enabled = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
         if(enabled) {
            AlignmentMode.resetClientState(6, 1330977049);
         } else {
            AlignmentMode.resetClientState(3, -2107608984);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ym.alu(" + ')');
      }
   }
}
