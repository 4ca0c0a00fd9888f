/*
 * Loads Definition objects from an archive by id, keeping decoded ones in a 128-entry ObjectCache.
 * A lookup first asks the cache under its lock; on a miss it turns the id into the group and file
 * arguments of getFileData through ComponentDefinition.MASK_8, decodes the bytes into a new
 * Definition and puts that in the cache. getDefinition, loadDefinition and fetchDefinition do this
 * same work, loadDefinition wrapping RuntimeExceptions; discard empties the cache.
 */
package unnamed;

public class DefinitionLoader3 {

   final Archive archive;
   final ObjectCache cache;

   public Definition getDefinition(int id) {
      synchronized (this.cache) {
         Definition cached = (Definition) this.cache.getAndRemoveByKey(id);
         if (null != cached) {
            return cached;
         }
      }

      // The cache lock is not held here, so reading and decoding a file does not block lookups of
      // other ids.
      byte[] data = this.archive.getFileData(ComponentDefinition.MASK_8.shiftRightWithOffset(id, -464748184),
              ComponentDefinition.MASK_8.maskLow(id, 1829708649), -228283084);
      Definition definition = new Definition();
      // A missing file still yields a Definition with its default field values, and that one is
      // cached as well.
      if (data != null) {
         definition.readFields(new ByteReader(data), 2038216766);
      }

      synchronized (this.cache) {
         this.cache.putSingle(definition, id);
         return definition;
      }
   }

   /** Same as loadDefinition. */
   public Definition getEntry(int id, byte check) {
      return this.loadDefinition(id, check);
   }

   public Definition loadDefinition(int id, byte check) {
      try {
         synchronized (this.cache) {
            Definition cached = (Definition) this.cache.getAndRemoveByKey(id);
            if (null != cached) {
               return cached;
            }
         }

         byte[] data = this.archive.getFileData(ComponentDefinition.MASK_8.shiftRightWithOffset(id, -1468268271),
                 ComponentDefinition.MASK_8.maskLow(id, 2086867513), 964395033);
         Definition definition = new Definition();
         if (data != null) {
            definition.readFields(new ByteReader(data), 2145208330);
         }

         synchronized (this.cache) {
            this.cache.putSingle(definition, id);
            return definition;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.m(" + ')');
      }
   }

   public DefinitionLoader3(ConnectionConfig context, LoginState2 options, Archive archive) {
      try {
         this.cache = new ObjectCache(128);
         this.archive = archive;
         // A null archive skips these queries, but every cache miss reads from the archive, so
         // lookups need it non-null.
         if (null != this.archive) {
            int lastGroup = this.archive.getGroupCount((byte) 119) - 1;
            ComponentDefinition.MASK_8.bitValue((byte) -13);
            this.archive.getFileCount(lastGroup, -1824558585);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.<init>(" + ')');
      }
   }

   public Definition fetchDefinition(int id) {
      synchronized (this.cache) {
         Definition cached = (Definition) this.cache.getAndRemoveByKey(id);
         if (null != cached) {
            return cached;
         }
      }

      byte[] data = this.archive.getFileData(ComponentDefinition.MASK_8.shiftRightWithOffset(id, -1397236397),
              ComponentDefinition.MASK_8.maskLow(id, 1915211019), 502177519);
      Definition definition = new Definition();
      if (data != null) {
         definition.readFields(new ByteReader(data), 2039966925);
      }

      synchronized (this.cache) {
         this.cache.putSingle(definition, id);
         return definition;
      }
   }

   /**
    * Drops the decoded definitions, as CacheStore.discard does (the scene renderer's cache reset,
    * ToggleState2.resetStatics: of the stores the loader creates that the reset did not yet clear, the
    * first in creation order, Renderer.sharedHelper).
    */
   public void discard(short guard) {
      // Taking the cache lock keeps a lookup from inserting while the entries are dropped.
      synchronized (this.cache) {
         this.cache.resetChecked(1275949640);
      }
   }
}
