/*
 * Defines ObjectDefinition objects that are loaded on demand. A lookup checks indexCache first. On
 * a miss it reads the entry's bytes from dataStore, parses them into a new definition, computes
 * its bounds and stores the result in indexCache. Each cache is guarded by synchronizing on the
 * cache object, and dataStore by synchronizing on the archive. The maintenance methods reset, trim
 * or expire both caches in turn, several methods replace both caches with new ones of given sizes,
 * and static script ops read their arguments from a ScriptState's stacks and push their results
 * back.
 */
package unnamed;

public class CacheManager {
   /** A value of the login reply, stored multiplied by -2137555685; a script op pushes it (ShadedDrawHelper.pushSessionValue). */
   public static int limit;


   public static final int INDEX_CACHE_SIZE = 128;
   final Archive indexStore;
   public static final int DATA_CACHE_SIZE = 64;
   final Archive dataStore;
   /**
    * Definitions by id, consulted before any archive read. Every access synchronizes on the object
    * held here, so assigning a new cache to this field also changes which lock later callers take.
    */
   ObjectCache indexCache;
   /**
    * Reset, trimmed and expired together with indexCache, always after it.
    */
   ObjectCache dataCache;
   static ScriptOps11 sharedUi;
   public static int sharedCounter;

   /**
    * Returns the cached definition for id, or builds one from the archive. No lock is held across
    * the load, so two callers that miss on the same id each build and insert their own definition.
    */
   public ObjectDefinition fetchEntry(int id) {
      ObjectDefinition definition;
      synchronized(this.indexCache) {
         definition = (ObjectDefinition)this.indexCache.getAndRemoveByKey(id);
      }

      if(null != definition) {
         return definition;
      } else {
         byte[] data;
         // The archive has its own lock, separate from the cache lock, so a slow read does not
         // block other threads' cache hits.
         synchronized(this.dataStore) {
            data = this.dataStore.getFileData(BitMask.MASK_36.bitWidth * -1909245869, id, 417848057);
         }

         definition = new ObjectDefinition();
         definition.id = id * -1306973371;
         definition.context = this;
         // When the archive has no data for this id, the definition keeps its default field values
         // but is still given bounds and cached.
         if(data != null) {
            ByteReader reader = new ByteReader(data);
            definition.readBody(reader, 2068011198);
         }

         // Runs after readBody so the bounds reflect the parsed fields, or the defaults when
         // nothing was read.
         definition.computeBounds(-1035660713);
         synchronized(this.indexCache) {
            this.indexCache.putSingle(definition, id);
            return definition;
         }
      }
   }

   /** Empties both caches (the session clear calls it before the toolkit closes). */
   public void flush(int dummy) {
      this.clearCaches(dummy);
   }

   /**
    * Takes the indexCache lock and then the dataCache lock, one after the other and never nested,
    * so only one cache lock is held at a time.
    */
   public void clearCaches(int dummy) {
      try {
         synchronized(this.indexCache) {
            this.indexCache.resetChecked(1275949640);
         }

         synchronized(this.dataCache) {
            this.dataCache.resetChecked(1275949640);
         }
      } catch (RuntimeException e) {
         // A RuntimeException is rethrown through ExceptionWrapper, tagged with this method's
         // short name; the other wrapped methods here do the same with their own tags.
         throw ExceptionWrapper.wrapException(e, "se.d(" + ')');
      }
   }

   /**
    * Runs the same releaseFlaggedChecked pass as trimAll on both caches, but without the exception
    * wrapping.
    */
   public void trimCaches() {
      synchronized(this.indexCache) {
         this.indexCache.releaseFlaggedChecked((short)9030);
      }

      synchronized(this.dataCache) {
         this.dataCache.releaseFlaggedChecked((short)13637);
      }
   }

   /**
    * The new caches start at INDEX_CACHE_SIZE (128) and DATA_CACHE_SIZE (64) entries.
    */
   public CacheManager(ConnectionConfig config, LoginState2 loginState, Archive dataStore, Archive indexStore) {
      try {
         this.indexCache = new ObjectCache(128);
         this.dataCache = new ObjectCache(64);
         this.dataStore = dataStore;
         this.indexStore = indexStore;
         this.dataStore.getFileCount(BitMask.MASK_36.bitWidth * -1909245869, -668812163);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.<init>(" + ')');
      }
   }

   /**
    * Passes the same limit to expireEntriesChecked on indexCache and then on dataCache.
    */
   public void setLimits(int limit, int dummy) {
      try {
         synchronized(this.indexCache) {
            this.indexCache.expireEntriesChecked(limit, (short)160);
         }

         synchronized(this.dataCache) {
            this.dataCache.expireEntriesChecked(limit, (short)160);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.k(" + ')');
      }
   }

   public void trimAll(int dummy) {
      try {
         synchronized(this.indexCache) {
            this.indexCache.releaseFlaggedChecked((short)1888);
         }

         synchronized(this.dataCache) {
            this.dataCache.releaseFlaggedChecked((short)-6245);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.x(" + ')');
      }
   }

   /**
    * Same reset of both caches as clearCaches, without the exception wrapping.
    */
   public void flushCaches() {
      synchronized(this.indexCache) {
         this.indexCache.resetChecked(1275949640);
      }

      synchronized(this.dataCache) {
         this.dataCache.resetChecked(1275949640);
      }
   }

   /**
    * Replaces both caches with new, empty ones of the given sizes, so every cached definition is
    * dropped. The fields are assigned without locking; reallocCaches, rebuildCaches,
    * resetCacheSizes and initCaches do the same.
    */
   public void allocateCaches(int indexSize, int dataSize) {
      this.indexCache = new ObjectCache(indexSize);
      this.dataCache = new ObjectCache(dataSize);
   }

   public void reallocCaches(int indexSize, int dataSize) {
      this.indexCache = new ObjectCache(indexSize);
      this.dataCache = new ObjectCache(dataSize);
   }

   public void rebuildCaches(int indexSize, int dataSize) {
      this.indexCache = new ObjectCache(indexSize);
      this.dataCache = new ObjectCache(dataSize);
   }

   public void initCaches(int indexSize, int dataSize, byte dummy) {
      try {
         this.indexCache = new ObjectCache(indexSize);
         this.dataCache = new ObjectCache(dataSize);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.f(" + ')');
      }
   }

   /** Same as initCaches. */
   public void resize(int indexSize, int dataSize, byte dummy) {
      initCaches(indexSize, dataSize, dummy);
   }

   /** Same as fetchEntryOrThrow. */
   public ObjectDefinition get(int id, byte dummy) {
      return fetchEntryOrThrow(id, dummy);
   }

   public void resetCacheSizes(int indexSize, int dataSize) {
      this.indexCache = new ObjectCache(indexSize);
      this.dataCache = new ObjectCache(dataSize);
   }

   /**
    * Same steps as fetchEntry, but any RuntimeException is wrapped before it is rethrown. The
    * script ops here reach definitions through this method.
    */
   public ObjectDefinition fetchEntryOrThrow(int id, byte dummy) {
      try {
         ObjectDefinition definition;
         synchronized(this.indexCache) {
            definition = (ObjectDefinition)this.indexCache.getAndRemoveByKey(id);
         }

         if(null != definition) {
            return definition;
         } else {
            byte[] data;
            synchronized(this.dataStore) {
               data = this.dataStore.getFileData(BitMask.MASK_36.bitWidth * -1909245869, id, 1887469246);
            }

            definition = new ObjectDefinition();
            definition.id = id * -1306973371;
            definition.context = this;
            if(data != null) {
               ByteReader reader = new ByteReader(data);
               definition.readBody(reader, 2036458184);
            }

            definition.computeBounds(-1035660713);
            synchronized(this.indexCache) {
               this.indexCache.putSingle(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.m(" + ')');
      }
   }

   /**
    * Script op that pops a definition id (int stack) and a name (object stack), then pushes how
    * many indices the definition holds for that name.
    */
   static final void countIdsByName(ScriptState state, byte dummy) {
      try {
         int definitionId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         String name = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
         // An id of -1 is rejected with a RuntimeException, which the catch below wraps.
         if(-1 == definitionId) {
            throw new RuntimeException();
         } else {
            Definition definition = Renderer.sharedHelper.getEntry(definitionId, (byte)112);
            // Only definitions whose valueChar is 's' can be searched by name; any other kind
            // throws.
            if('s' != definition.valueChar) {
               throw new RuntimeException();
            } else {
               int[] indices = definition.getIndices(name, (byte)-78);
               int count = 0;
               // A null result from getIndices counts as 0. For example, a name mapped to three
               // indices pushes 3.
               if(indices != null) {
                  count = indices.length;
               }

               state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = count;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.xo(" + ')');
      }
   }

   /**
    * Script op that pops an id, loads that definition through LocType.mapElements, and pushes its
    * ambientSoundRadius. Nothing is popped for the result, so the stack depth is unchanged.
    */
   static final void getEntryVersion(ScriptState state, short dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         ObjectDefinition definition = LocType.mapElements.fetchEntryOrThrow(id, (byte)-36);
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -159649201 * definition.ambientSoundRadius;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.arz(" + ')');
      }
   }

   /**
    * Script op with no stack argument. It reads the ScriptState's target as an Npc and pushes 1 if
    * its effective definition casts a shadow, else 0. A target that is not an Npc fails the cast,
    * and the catch wraps the error.
    */
   static final void isEntryPresent(ScriptState state, short dummy) {
      try {
         Npc npc = (Npc)state.target;
         boolean result = false;
         SceneObjectDefinition2 definition = npc.definition;
         // A definition with childIds is swapped for the child chosen by resolveChild from
         // Defaults.slotTable.
         if(null != definition.childIds) {
            definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, 505476415);
         }

         // resolveChild may return null, in which case 0 is pushed.
         if(null != definition) {
            result = definition.castsShadow;
         }

         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = result?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.avv(" + ')');
      }
   }

   // Characters outside Windows-1252 are written as '?'.
   public static byte[] encodeCp1252(CharSequence text, byte dummy) {
      try {
         int length = text.length();
         byte[] bytes = new byte[length];

         for(int i = 0; i < length; ++i) {
            char ch = text.charAt(i);
            // Chars 1–127 and 160–255 are stored as their low byte, e.g. 'A' (65) gives 65 and 233
            // gives (byte)233 = -23. Everything else, including char 0 and 128–159, goes through
            // the table below.
            if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
               if(ch == 8364) {
                  bytes[i] = -128;
               } else if(8218 == ch) {
                  bytes[i] = -126;
               } else if(ch == 402) {
                  bytes[i] = -125;
               } else if(ch == 8222) {
                  bytes[i] = -124;
               } else if(ch == 8230) {
                  bytes[i] = -123;
               } else if(8224 == ch) {
                  bytes[i] = -122;
               } else if(ch == 8225) {
                  bytes[i] = -121;
               } else if(ch == 710) {
                  bytes[i] = -120;
               } else if(8240 == ch) {
                  bytes[i] = -119;
               } else if(352 == ch) {
                  bytes[i] = -118;
               } else if(ch == 8249) {
                  bytes[i] = -117;
               } else if(ch == 338) {
                  bytes[i] = -116;
               } else if(ch == 381) {
                  bytes[i] = -114;
               } else if(ch == 8216) {
                  bytes[i] = -111;
               } else if(8217 == ch) {
                  bytes[i] = -110;
               } else if(8220 == ch) {
                  bytes[i] = -109;
               } else if(ch == 8221) {
                  bytes[i] = -108;
               } else if(8226 == ch) {
                  bytes[i] = -107;
               } else if(ch == 8211) {
                  bytes[i] = -106;
               } else if(8212 == ch) {
                  bytes[i] = -105;
               } else if(732 == ch) {
                  bytes[i] = -104;
               } else if(ch == 8482) {
                  bytes[i] = -103;
               } else if(353 == ch) {
                  bytes[i] = -102;
               } else if(8250 == ch) {
                  bytes[i] = -101;
               } else if(ch == 339) {
                  bytes[i] = -100;
               } else if(382 == ch) {
                  bytes[i] = -98;
               } else if(376 == ch) {
                  bytes[i] = -97;
               } else {
                  bytes[i] = 63;
               }
            } else {
               bytes[i] = (byte)ch;
            }
         }

         return bytes;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.x(" + ')');
      }
   }

   /**
    * Script op with no stack argument. It uses secondaryRef when useSecondary is set, otherwise
    * primaryRef, and pushes the entity's originX.
    */
   static final void getObjectId(ScriptState state, byte dummy) {
      try {
         EntityState entity = (state.useSecondary?state.secondaryRef:state.primaryRef).entity;
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -855465653 * entity.originX;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "se.qh(" + ')');
      }
   }

}
