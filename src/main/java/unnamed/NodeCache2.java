/*
 * Implements a weighted cache of values keyed by Span. The table finds nodes by the key's
 * getStart() value, and the list keeps them in use order: inserts and hits go to the tail, and
 * eviction takes from the head. remaining is capacity minus the weight of the entries held;
 * inserts lower it, and every unlink or eviction adds the node's weight (its index field) back.
 * The expire methods age plain nodes and swap those older than maxAge for ExpiringNode objects in
 * the same list slot, while nodes whose hasNext() is true are dropped once their value reads null.
 * A lookup that hits such a node turns it back into a plain ValueNode.
 */
package unnamed;

public class NodeCache2 {

   /**
    * Buckets nodes by key.getStart(); different Spans can share a start value, so each lookup
    * checks containsOther on every candidate.
    */
   NodeHashTable table;
   int capacity;
   /**
    * Free weight; it stays between 0 and capacity when entries are added through the put methods.
    */
   int remaining;
   /**
    * Use order for eviction: the head is the least recently inserted or hit.
    */
   CircularList list = new CircularList();

   public final int getRemaining() {
      return this.remaining;
   }

   /**
    * Unlinks every node whose hasNext() is true and credits its weight back; other nodes stay.
    */
   public final void releaseAll() {
      for(ChoiceBase node = (ChoiceBase)this.list.first((short)11051); node != null; node = (ChoiceBase)this.list.nextNode(2140253475)) {
         if(node.hasNext()) {
            node.unlinkGuarded(65280);
            node.unlink(-2065043561);
            this.remaining += node.index;
         }
      }

   }

   /**
    * Evicts the first candidate matching key, if any, so that an insert never leaves two entries
    * for one key.
    */
   final void removeKey(Span key) {
      long hash = key.getStart();
      ChoiceBase node = (ChoiceBase)this.table.removeKeyed(hash);

      while(node != null) {
         if(node.source.containsOther(key)) {
            this.evict(node);
            break;
         }

         node = (ChoiceBase)this.table.pollKeyed((byte)119);
      }

   }

   /**
    * A null node is ignored. Otherwise the node is unlinked from both structures and its weight is
    * returned to remaining.
    */
   final void evict(ChoiceBase node) {
      if(node != null) {
         node.unlinkGuarded(65280);
         node.unlink(-1846233145);
         this.remaining += node.index;
      }

   }

   public final void put(Object value, Span key) {
      this.putWeighted(value, key, 1);
   }

   /**
    * Stores value under key with the given weight. A weight above capacity throws
    * IllegalStateException before anything changes, and a weight equal to capacity empties the
    * cache.
    */
   final void putWeighted(Object value, Span key, int weight) {
      if(weight > this.capacity) {
         throw new IllegalStateException();
      } else {
         // Removing the old entry first credits its weight back, so replacing a key does not count
         // the old weight twice.
         this.removeKey(key);
         this.remaining -= weight;

         // Example: capacity 10, remaining 2, weight 5 gives -3, so head entries are evicted until
         // their weights bring remaining back to 0 or more.
         while(this.remaining < 0) {
            this.evict((ChoiceBase)this.list.removeFirst(-1526589204));
         }

         ChoiceBase node = new ValueNode(key, value, weight);
         this.table.put(node, key.getStart());
         this.list.addAtTail(node, -2116548685);
         // A new entry starts with an access counter of zero, so it is the youngest entry for the
         // expire passes.
         node.accessCounter = 0L;
      }
   }

   /**
    * One aging pass over all nodes. Call it repeatedly; each call ages every plain node once.
    */
   public final void expireOlder(int maxAge) {
      for(ChoiceBase node = (ChoiceBase)this.list.first((short)-1032); node != null; node = (ChoiceBase)this.list.nextNode(63489879)) {
         // Plain nodes (hasNext() false) get their counter advanced once per pass.
         if(!node.hasNext()) {
            node.accessCounter += 1177849030074975589L;
            // When the read-back counter exceeds maxAge, an ExpiringNode with the same source,
            // value and weight takes the node's list position and table slot. The weight is not
            // credited, because the entry is still held.
            if(node.accessCounter * 4780084710067102829L > (long)maxAge) {
               ExpiringNode expiring = new ExpiringNode(node.source, node.peekValue(), node.index);
               this.table.put(expiring, node.key * 4901443210606152943L);
               ScriptOps3.insertBefore(expiring, node, 866237271);
               node.unlinkGuarded(65280);
               node.unlink(-1772070901);
            }
         } else if(node.peekValue() == null) {
            node.unlinkGuarded(65280);
            node.unlink(-1798402534);
            this.remaining += node.index;
         }
      }

   }

   /**
    * Empties the list and table and restores the full capacity; clearEntries, flush, empty, purge
    * and wipe do the same.
    */
   public final void reset() {
      this.list.drain((byte)2);
      this.table.clearAll(-1445037784);
      this.remaining = this.capacity;
   }

   /**
    * Same pass as expireOlder.
    */
   public final void expireStale(int maxAge) {
      for(ChoiceBase node = (ChoiceBase)this.list.first((short)23298); node != null; node = (ChoiceBase)this.list.nextNode(-886951098)) {
         if(!node.hasNext()) {
            node.accessCounter += 1177849030074975589L;
            if(node.accessCounter * 4780084710067102829L > (long)maxAge) {
               ExpiringNode expiring = new ExpiringNode(node.source, node.peekValue(), node.index);
               this.table.put(expiring, node.key * 4901443210606152943L);
               ScriptOps3.insertBefore(expiring, node, 1423590526);
               node.unlinkGuarded(65280);
               node.unlink(-1563405650);
            }
         } else if(node.peekValue() == null) {
            node.unlinkGuarded(65280);
            node.unlink(-1994436677);
            this.remaining += node.index;
         }
      }

   }

   public final int getAvailable() {
      return this.remaining;
   }

   public final void clearEntries() {
      this.list.drain((byte)2);
      this.table.clearAll(-1524348882);
      this.remaining = this.capacity;
   }

   /**
    * Returns the value cached for key, or null on a miss, and marks a hit as most recently used.
    */
   public final Object getCached(Span key) {
      long hash = key.getStart();
      ChoiceBase node = (ChoiceBase)this.table.removeKeyed(hash);

      while(node != null) {
         // Candidates sharing the start value are skipped unless their source contains key.
         if(node.source.containsOther(key)) {
            Object value = node.peekValue();
            if(value != null) {
               // A hit on a node whose hasNext() is true is replaced by a fresh plain ValueNode
               // with the same weight, at the tail and under the old node's stored key.
               if(node.hasNext()) {
                  ValueNode fresh = new ValueNode(key, value, node.index);
                  this.table.put(fresh, node.key * 4901443210606152943L);
                  this.list.addAtTail(fresh, -2092843741);
                  fresh.accessCounter = 0L;
                  node.unlinkGuarded(65280);
                  node.unlink(-2065511297);
               } else {
                  // A plain node is just moved to the tail and its age reset.
                  this.list.addAtTail(node, -2122404498);
                  node.accessCounter = 0L;
               }

               return value;
            }

            // A matching node whose value is gone is dropped with its weight freed, and the scan
            // goes on to the next candidate.
            node.unlinkGuarded(65280);
            node.unlink(-1823679061);
            this.remaining += node.index;
         }

         node = (ChoiceBase)this.table.pollKeyed((byte)61);
      }

      return null;
   }

   /**
    * Same steps as getCached; lookup also matches it.
    */
   public final Object lookupCached(Span key) {
      long hash = key.getStart();
      ChoiceBase node = (ChoiceBase)this.table.removeKeyed(hash);

      while(node != null) {
         if(node.source.containsOther(key)) {
            Object value = node.peekValue();
            if(value != null) {
               if(node.hasNext()) {
                  ValueNode fresh = new ValueNode(key, value, node.index);
                  this.table.put(fresh, node.key * 4901443210606152943L);
                  this.list.addAtTail(fresh, -2087488878);
                  fresh.accessCounter = 0L;
                  node.unlinkGuarded(65280);
                  node.unlink(-2032348892);
               } else {
                  this.list.addAtTail(node, -2086424473);
                  node.accessCounter = 0L;
               }

               return value;
            }

            node.unlinkGuarded(65280);
            node.unlink(-1689633816);
            this.remaining += node.index;
         }

         node = (ChoiceBase)this.table.pollKeyed((byte)77);
      }

      return null;
   }

   /**
    * Same as removeKey.
    */
   final void removeEntry(Span key) {
      long hash = key.getStart();
      ChoiceBase node = (ChoiceBase)this.table.removeKeyed(hash);

      while(node != null) {
         if(node.source.containsOther(key)) {
            this.evict(node);
            break;
         }

         node = (ChoiceBase)this.table.pollKeyed((byte)6);
      }

   }

   /**
    * Same as evict; unlinkNode is identical as well.
    */
   final void unlink(ChoiceBase node) {
      if(node != null) {
         node.unlinkGuarded(65280);
         node.unlink(-1461915209);
         this.remaining += node.index;
      }

   }

   final void unlinkNode(ChoiceBase node) {
      if(node != null) {
         node.unlinkGuarded(65280);
         node.unlink(-1443913086);
         this.remaining += node.index;
      }

   }

   public final void add(Object value, Span key) {
      this.putWeighted(value, key, 1);
   }

   /**
    * Starts empty, with remaining equal to capacity.
    */
   public NodeCache2(int capacity) {
      this.capacity = capacity;
      this.remaining = capacity;

      // bucket count: the power of two just below the capacity
      int buckets;
      // The loop doubles while twice the count is below capacity, so capacity 128 gives 64, 100
      // gives 64, 129 gives 128, and capacities of 2 or less give 1.
      for(buckets = 1; buckets + buckets < capacity; buckets += buckets) {
         ;
      }

      this.table = new NodeHashTable(buckets);
   }

   /**
    * Same as putWeighted; putAlt is identical as well.
    */
   final void putNew(Object value, Span key, int weight) {
      if(weight > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(key);
         this.remaining -= weight;

         while(this.remaining < 0) {
            this.evict((ChoiceBase)this.list.removeFirst(-1526589204));
         }

         ChoiceBase node = new ValueNode(key, value, weight);
         this.table.put(node, key.getStart());
         this.list.addAtTail(node, -2116899037);
         node.accessCounter = 0L;
      }
   }

   final void putAlt(Object value, Span key, int weight) {
      if(weight > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(key);
         this.remaining -= weight;

         while(this.remaining < 0) {
            this.evict((ChoiceBase)this.list.removeFirst(-1526589204));
         }

         ChoiceBase node = new ValueNode(key, value, weight);
         this.table.put(node, key.getStart());
         this.list.addAtTail(node, -2135353354);
         node.accessCounter = 0L;
      }
   }

   /**
    * Same pass as expireOlder.
    */
   public final void expireIdle(int maxAge) {
      for(ChoiceBase node = (ChoiceBase)this.list.first((short)7880); node != null; node = (ChoiceBase)this.list.nextNode(-972704611)) {
         if(!node.hasNext()) {
            node.accessCounter += 1177849030074975589L;
            if(node.accessCounter * 4780084710067102829L > (long)maxAge) {
               ExpiringNode expiring = new ExpiringNode(node.source, node.peekValue(), node.index);
               this.table.put(expiring, node.key * 4901443210606152943L);
               ScriptOps3.insertBefore(expiring, node, 1366809272);
               node.unlinkGuarded(65280);
               node.unlink(-1564908114);
            }
         } else if(node.peekValue() == null) {
            node.unlinkGuarded(65280);
            node.unlink(-1601855680);
            this.remaining += node.index;
         }
      }

   }

   public final void flush() {
      this.list.drain((byte)2);
      this.table.clearAll(-1686361487);
      this.remaining = this.capacity;
   }

   public final void empty() {
      this.list.drain((byte)2);
      this.table.clearAll(-1269419444);
      this.remaining = this.capacity;
   }

   public final Object lookup(Span key) {
      long hash = key.getStart();
      ChoiceBase node = (ChoiceBase)this.table.removeKeyed(hash);

      while(node != null) {
         if(node.source.containsOther(key)) {
            Object value = node.peekValue();
            if(value != null) {
               if(node.hasNext()) {
                  ValueNode fresh = new ValueNode(key, value, node.index);
                  this.table.put(fresh, node.key * 4901443210606152943L);
                  this.list.addAtTail(fresh, -2100508492);
                  fresh.accessCounter = 0L;
                  node.unlinkGuarded(65280);
                  node.unlink(-1995987885);
               } else {
                  this.list.addAtTail(node, -2115956546);
                  node.accessCounter = 0L;
               }

               return value;
            }

            node.unlinkGuarded(65280);
            node.unlink(-1614454290);
            this.remaining += node.index;
         }

         node = (ChoiceBase)this.table.pollKeyed((byte)73);
      }

      return null;
   }

   public final void store(Object value, Span key) {
      this.putWeighted(value, key, 1);
   }

   public final int getCapacity() {
      return this.capacity;
   }

   public final void purge() {
      this.list.drain((byte)2);
      this.table.clearAll(-1977897439);
      this.remaining = this.capacity;
   }

   public final void wipe() {
      this.list.drain((byte)2);
      this.table.clearAll(-1415373277);
      this.remaining = this.capacity;
   }

   /**
    * Same as releaseAll; releaseUnlinked is identical as well.
    */
   public final void releaseLinked() {
      for(ChoiceBase node = (ChoiceBase)this.list.first((short)-13379); node != null; node = (ChoiceBase)this.list.nextNode(651949240)) {
         if(node.hasNext()) {
            node.unlinkGuarded(65280);
            node.unlink(-1689483000);
            this.remaining += node.index;
         }
      }

   }

   public final void releaseUnlinked() {
      for(ChoiceBase node = (ChoiceBase)this.list.first((short)-3430); node != null; node = (ChoiceBase)this.list.nextNode(325327148)) {
         if(node.hasNext()) {
            node.unlinkGuarded(65280);
            node.unlink(-1466381287);
            this.remaining += node.index;
         }
      }

   }

}
