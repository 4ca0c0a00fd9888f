/*
 * Loads ConfigReader definitions from one archive group and stores them in a 64-entry ObjectCache.
 * Every loader first queries the cache under its lock. On a miss it reads the file under the
 * archive lock, decodes it into a new ConfigReader and puts that back into the cache. The loader
 * variants differ only in the int passed to getFileData and in whether exceptions are wrapped. The
 * flush, clear and remove methods each take the cache lock and make a single cache call. Static
 * helpers also set a camera target from script arguments and resolve ids through
 * ParamTypes.groups.
 */
package unnamed;

public class ParamUtil {

   final Archive archive;
   final ObjectCache cache;


   public void flushCache(int guard) {
      try {
         synchronized(this.cache) {
            this.cache.resetChecked(1275949640);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.f(" + ')');
      }
   }

   public ParamUtil(ConnectionConfig config, LoginState2 state, Archive archive) {
      try {
         this.cache = new ObjectCache(64);
         this.archive = archive;
         this.archive.getFileCount(BitMask.MASK_31.bitWidth * -1909245869, -1446287070);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.<init>(" + ')');
      }
   }

   public ConfigReader loadDefinition(int id) {
      // The cache lock is released before the archive read, so two threads that miss the same id
      // may both decode it and both call putSingle.
      ConfigReader cached;
      synchronized(this.cache) {
         cached = (ConfigReader)this.cache.getAndRemoveByKey(id);
      }

      if(cached != null) {
         return cached;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFileData(BitMask.MASK_31.bitWidth * -1909245869, id, 522447584);
         }

         ConfigReader definition = new ConfigReader();
         // A missing file still produces a default ConfigReader, and that default is cached just
         // like a decoded one.
         if(null != data) {
            definition.readBlock(new ByteReader(data), 1645655594);
         }

         synchronized(this.cache) {
            // The return is inside the lock, and it returns the very object just stored.
            this.cache.putSingle(definition, id);
            return definition;
         }
      }
   }

   /**
    * Makes the same cache call as removeEntryAt, but wraps any failure with this method's label.
    */
   public void removeEntry(int id, int guard) {
      try {
         synchronized(this.cache) {
            this.cache.expireEntriesChecked(id, (short)160);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.d(" + ')');
      }
   }

   public void clearCache(byte guard) {
      try {
         synchronized(this.cache) {
            // Unlike flushCache, clear, clearEntries and clearAllEntries, which call resetChecked,
            // this method calls releaseFlaggedChecked.
            this.cache.releaseFlaggedChecked((short)9752);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.k(" + ')');
      }
   }

   public void clear() {
      synchronized(this.cache) {
         this.cache.resetChecked(1275949640);
      }
   }

   public ConfigReader loadDefinitionCopy(int id) {
      ConfigReader cached;
      synchronized(this.cache) {
         cached = (ConfigReader)this.cache.getAndRemoveByKey(id);
      }

      if(cached != null) {
         return cached;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFileData(BitMask.MASK_31.bitWidth * -1909245869, id, 1485847801);
         }

         ConfigReader definition = new ConfigReader();
         if(null != data) {
            definition.readBlock(new ByteReader(data), 1645655594);
         }

         synchronized(this.cache) {
            this.cache.putSingle(definition, id);
            return definition;
         }
      }
   }

   /**
    * Follows the same steps as loadDefinition, with any RuntimeException wrapped with this
    * method's label.
    */
   public ConfigReader loadDefinitionChecked(int id, int guard) {
      try {
         ConfigReader cached;
         synchronized(this.cache) {
            cached = (ConfigReader)this.cache.getAndRemoveByKey(id);
         }

         if(cached != null) {
            return cached;
         } else {
            byte[] data;
            synchronized(this.archive) {
               data = this.archive.getFileData(BitMask.MASK_31.bitWidth * -1909245869, id, 201238728);
            }

            ConfigReader definition = new ConfigReader();
            if(null != data) {
               definition.readBlock(new ByteReader(data), 1645655594);
            }

            synchronized(this.cache) {
               this.cache.putSingle(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.m(" + ')');
      }
   }

   public ConfigReader loadDefinitionOrNull(int id) {
      ConfigReader cached;
      synchronized(this.cache) {
         cached = (ConfigReader)this.cache.getAndRemoveByKey(id);
      }

      if(cached != null) {
         return cached;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFileData(BitMask.MASK_31.bitWidth * -1909245869, id, -436302688);
         }

         ConfigReader definition = new ConfigReader();
         if(null != data) {
            definition.readBlock(new ByteReader(data), 1645655594);
         }

         synchronized(this.cache) {
            this.cache.putSingle(definition, id);
            return definition;
         }
      }
   }

   public void clearEntries() {
      synchronized(this.cache) {
         this.cache.resetChecked(1275949640);
      }
   }

   public void clearEntries(byte guard) {
      clearEntries();
   }

   public void removeEntryAt(int id) {
      synchronized(this.cache) {
         this.cache.expireEntriesChecked(id, (short)160);
      }
   }

   public void clearAllEntries() {
      synchronized(this.cache) {
         this.cache.resetChecked(1275949640);
      }
   }

   public ConfigReader loadDefinitionFresh(int id) {
      ConfigReader cached;
      synchronized(this.cache) {
         cached = (ConfigReader)this.cache.getAndRemoveByKey(id);
      }

      if(cached != null) {
         return cached;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFileData(BitMask.MASK_31.bitWidth * -1909245869, id, 1038853544);
         }

         ConfigReader definition = new ConfigReader();
         if(null != data) {
            definition.readBlock(new ByteReader(data), 1645655594);
         }

         synchronized(this.cache) {
            this.cache.putSingle(definition, id);
            return definition;
         }
      }
   }

   static final void setCameraTarget(ScriptState state, int guard) throws SpriteDrawException {
      try {
         // Pops four ints: the three target components, then a duration in milliseconds. The
         // duration is divided by 1000.0F to give seconds, so 1500 becomes 1.5F.
         state.intStackSize -= 1378149940;
         int first = state.intStack[state.intStackSize * -1503809211];
         int second = state.intStack[1 + state.intStackSize * -1503809211];
         int third = state.intStack[2 + state.intStackSize * -1503809211];
         int duration = state.intStack[3 + -1503809211 * state.intStackSize];
         Coordinate target = Coordinate.create(first, second, third);
         // -1 marks an unbounded component
         if(target.x == -1.0F) {
            target.x = Float.POSITIVE_INFINITY;
         }

         if(target.y == -1.0F) {
            target.y = Float.POSITIVE_INFINITY;
         }

         if(-1.0F == target.z) {
            target.z = Float.POSITIVE_INFINITY;
         }

         // target is released only after both the setTarget and setTransitionTime calls have used
         // it.
         ScriptOps.sharedCache.setTarget(target, (byte) -52);
         ScriptOps.sharedCache.setTransitionTime(duration / 1000.0F, -907162393);
         target.release();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.ako(" + ')');
      }
   }

   public static EntityState lookupEntry(int id, int guard) {
      try {
         // The top 16 bits of id pick the group, so id 0x00050003 is group 5, and the full id then
         // goes to getWidgetChecked. A negative id gives a negative group, and the array access
         // throws into the catch.
         int group = id >> 16;
         // If the group or entry is absent, ensureLoaded is tried. When it returns true the
         // lookup runs again, otherwise the result is null.
         return null != ParamTypes.groups[group] && ParamTypes.groups[group].getWidgetChecked(id, -456376064) != null || EntityState.ensureLoaded(group, null)?ParamTypes.groups[group].getWidgetChecked(id, -862080876):null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.f(" + ')');
      }
   }

   /** Same as lookupEntry (the parent component of a sub-interface being closed). */
   public static EntityState findEntity(int id, int guard) {
      return lookupEntry(id, guard);
   }

   /** Same as lookupEntry. */
   public static EntityState lookup(int id, int guard) {
      return lookupEntry(id, guard);
   }

   /** Same as lookupEntry, as ScriptOps2.pushClientValue calls it. */
   public static EntityState getComponent(int id, int guard) {
      return lookupEntry(id, guard);
   }
}
