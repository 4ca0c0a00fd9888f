/*
 * A hash table of LinkedNode entries: each bucket is a circular doubly linked list with its own
 * header node, and a node's bucket is its key masked by the bucket count minus one. put appends a
 * node to its bucket's tail after unlinking it from any list it was in. Keyed lookup (findKeyed
 * and its aliases) records the key and leaves a cursor just after the match, so nextKeyed resumes
 * in the same bucket for further nodes with that key. getFirst and nextNode walk every node bucket
 * by bucket through bucketIndex and lastNode. Several keys may be equal, and lookups leave nodes
 * linked.
 */
package unnamed;

import java.util.Iterator;

// Int and long fields are kept multiplied by constants; every use multiplies them back.
public final class NodeHashTable implements Iterable {

   /**
    * Next node the whole-table walk returns, or the current bucket's header once that bucket is
    * used up.
    */
   LinkedNode lastNode;
   /**
    * One header per bucket; an empty bucket's header points to itself both ways.
    */
   LinkedNode[] buckets;
   /**
    * Key of the last keyed lookup, stored multiplied; nextKeyed compares with it and masks it
    * again to find the bucket.
    */
   long lastKey;
   /**
    * Node after the last keyed match, or null once the keyed search has run out.
    */
   LinkedNode cursor;
   /**
    * Bucket count, stored multiplied; it must be a power of two for key & (count - 1) to reach
    * every bucket.
    */
   int bucketCount;
   /**
    * One past the bucket the whole-table walk is in, stored multiplied; 0 until the walk starts.
    */
   int bucketIndex;

   /**
    * Copies each node into array in bucket order and returns how many; an array shorter than
    * size() throws ArrayIndexOutOfBoundsException partway through.
    */
   public int fillNodeArray(LinkedNode[] array, byte check) {
      try {
         int count = 0;

         for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
            LinkedNode head = this.buckets[bucket];

            for (LinkedNode node = head.next; node != head; node = node.next) {
               array[count++] = node;
            }
         }

         return count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.d(" + ')');
      }
   }

   /**
    * No count is kept, so each call walks all buckets and nodes.
    */
   public int nodeCount() {
      int count = 0;

      for (int bucket = 0; bucket < -1952788429 * this.bucketCount; bucket++) {
         LinkedNode head = this.buckets[bucket];

         for (LinkedNode node = head.next; node != head; node = node.next) {
            count++;
         }
      }

      return count;
   }

   /**
    * Same as nextKeyed, wrapping RuntimeExceptions.
    */
   public LinkedNode pollKeyed(byte check) {
      try {
         if (null == this.cursor) {
            return null;
         } else {
            for (LinkedNode head = buckets[(int) (-7576224430728789679L * lastKey & -1952788429
                    * this.bucketCount - 1)]; head != this.cursor; this.cursor = this.cursor.next) {
               if (this.cursor.key * 4901443210606152943L == -7576224430728789679L * lastKey) {
                  LinkedNode found = this.cursor;
                  this.cursor = this.cursor.next;
                  return found;
               }
            }

            this.cursor = null;
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.f(" + ')');
      }
   }

   /**
    * Same as fillNodeArray.
    */
   public int collectNodes(LinkedNode[] array) {
      int count = 0;

      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         LinkedNode head = this.buckets[bucket];

         for (LinkedNode node = head.next; node != head; node = node.next) {
            array[count++] = node;
         }
      }

      return count;
   }

   public int listNodes(LinkedNode[] array) {
      int count = 0;

      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         LinkedNode head = this.buckets[bucket];

         for (LinkedNode node = head.next; node != head; node = node.next) {
            array[count++] = node;
         }
      }

      return count;
   }

   public void put(LinkedNode node, long key) {
      try {
         // A node still linked elsewhere is unlinked first, so it is never in two lists at once.
         if (null != node.previous) {
            node.unlinkGuarded(65280);
         }

         // With 16 buckets, key 37 goes to bucket 37 & 15 = 5, and key -1 to bucket 15, as the
         // mask clears the sign.
         LinkedNode head = this.buckets[(int) (key & -1952788429 * this.bucketCount - 1)];
         // Inserted between the bucket's last node and the header, so a bucket keeps nodes in
         // insertion order.
         node.previous = head.previous;
         node.next = head;
         node.previous.next = node;
         node.next.previous = node;
         // Kept multiplied; lookups multiply it back before comparing.
         node.key = key * 867963722776355343L;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.c(" + ')');
      }
   }

   public void clearAll(int check) {
      try {
         for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
            LinkedNode head = this.buckets[bucket];

            while (true) {
               LinkedNode node = head.next;
               if (node == head) {
                  break;
               }

               // Unlinking moves head.next on, so the loop ends when the header points to itself.
               node.unlinkGuarded(65280);
            }
         }

         // Both cursors are reset so neither walk resumes on a detached node.
         this.cursor = null;
         this.lastNode = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.n(" + ')');
      }
   }

   public int size() {
      int count = 0;

      for (int bucket = 0; bucket < -1952788429 * this.bucketCount; bucket++) {
         LinkedNode head = this.buckets[bucket];

         for (LinkedNode node = head.next; node != head; node = node.next) {
            count++;
         }
      }

      return count;
   }

   public LinkedNode nextFromBuckets(int check) {
      try {
         // While the current bucket's header has not been reached, lastNode is returned and its
         // successor becomes lastNode.
         if (-1842643591 * this.bucketIndex > 0 && this.buckets[-1842643591 * this.bucketIndex - 1] != this.lastNode) {
            LinkedNode current = this.lastNode;
            this.lastNode = current.next;
            return current;
         } else {
            // Otherwise bucketIndex moves on past empty buckets to the first node of the next
            // non-empty one, or null after the last bucket. With two buckets, 0 empty and 1
            // holding A then B, the walk returns A, then B, then null.
            do {
               if (-1842643591 * this.bucketIndex >= this.bucketCount * -1952788429) {
                  return null;
               }

               LinkedNode head = this.buckets[(this.bucketIndex -= 1759814455) * -1842643591 - 1];
               LinkedNode first = head.next;
               if (first != this.buckets[this.bucketIndex * -1842643591 - 1]) {
                  this.lastNode = first.next;
                  return first;
               }
            } while (true);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.w(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         return new NodeHashIterator(this);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.iterator(" + ')');
      }
   }

   public Iterator createIterator() {
      return new NodeHashIterator(this);
   }

   /**
    * Scans only the key's bucket; on a match cursor is left on the next node for nextKeyed, on a
    * miss it becomes null.
    */
   public LinkedNode findKeyed(long key) {
      this.lastKey = key * -1433798153215039567L;
      LinkedNode head = buckets[(int) (key & -1952788429 * this.bucketCount - 1)];

      for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
         if (key == this.cursor.key * 4901443210606152943L) {
            LinkedNode found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   /**
    * Same as findKeyed.
    */
   public LinkedNode lookupKeyed(long key) {
      this.lastKey = key * -1433798153215039567L;
      LinkedNode head = buckets[(int) (key & -1952788429 * this.bucketCount - 1)];

      for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
         if (key == this.cursor.key * 4901443210606152943L) {
            LinkedNode found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public LinkedNode nextKeyed() {
      if (null == this.cursor) {
         return null;
      } else {
         // Scans from the cursor to the bucket's header for another node with lastKey; once the
         // header is reached cursor is cleared, so later calls return null at once.
         for (LinkedNode head = buckets[(int) (-7576224430728789679L * lastKey & -1952788429
                 * this.bucketCount - 1)]; head != this.cursor; this.cursor = this.cursor.next) {
            if (this.cursor.key * 4901443210606152943L == -7576224430728789679L * lastKey) {
               LinkedNode found = this.cursor;
               this.cursor = this.cursor.next;
               return found;
            }
         }

         this.cursor = null;
         return null;
      }
   }

   /**
    * Same as nextKeyed.
    */
   public LinkedNode takeNextKeyed() {
      if (null == this.cursor) {
         return null;
      } else {
         for (LinkedNode head = buckets[(int) (-7576224430728789679L * lastKey & -1952788429
                 * this.bucketCount - 1)]; head != this.cursor; this.cursor = this.cursor.next) {
            if (this.cursor.key * 4901443210606152943L == -7576224430728789679L * lastKey) {
               LinkedNode found = this.cursor;
               this.cursor = this.cursor.next;
               return found;
            }
         }

         this.cursor = null;
         return null;
      }
   }

   /**
    * Same as fillNodeArray.
    */
   public int gatherNodes(LinkedNode[] array) {
      int count = 0;

      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         LinkedNode head = this.buckets[bucket];

         for (LinkedNode node = head.next; node != head; node = node.next) {
            array[count++] = node;
         }
      }

      return count;
   }

   public NodeHashTable(int size) {
      try {
         this.bucketIndex = 0;
         // size should be a power of two, since buckets are chosen by key & (size - 1).
         this.bucketCount = 1732029179 * size;
         this.buckets = new LinkedNode[size];

         for (int bucket = 0; bucket < size; bucket++) {
            // Each header starts linked to itself, the empty state that every walk stops on.
            LinkedNode header = this.buckets[bucket] = new LinkedNode();
            header.next = header;
            header.previous = header;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.<init>(" + ')');
      }
   }

   /**
    * Same count as nodeCount, wrapping RuntimeExceptions.
    */
   public int countAll(int check) {
      try {
         int count = 0;

         for (int bucket = 0; bucket < -1952788429 * this.bucketCount; bucket++) {
            LinkedNode head = this.buckets[bucket];

            for (LinkedNode node = head.next; node != head; node = node.next) {
               count++;
            }
         }

         return count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.x(" + ')');
      }
   }

   /**
    * Same search as findKeyed; the found node stays linked.
    */
   public LinkedNode removeKeyed(long key) {
      try {
         this.lastKey = key * -1433798153215039567L;
         LinkedNode head = buckets[(int) (key & -1952788429 * this.bucketCount - 1)];

         for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
            if (key == this.cursor.key * 4901443210606152943L) {
               LinkedNode found = this.cursor;
               this.cursor = this.cursor.next;
               return found;
            }
         }

         this.cursor = null;
         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.m(" + ')');
      }
   }

   /** clearAll under the name some callers use. */
   public void clear(int check) {
      this.clearAll(check);
   }

   /**
    * Same as clearAll, without the RuntimeException wrapping.
    */
   public void clear() {
      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         LinkedNode head = this.buckets[bucket];

         while (true) {
            LinkedNode node = head.next;
            if (node == head) {
               break;
            }

            node.unlinkGuarded(65280);
         }
      }

      this.cursor = null;
      this.lastNode = null;
   }

   /**
    * Restarts the whole-table walk at bucket 0; nextNode and nextFromBuckets carry the walk's
    * state over, so one of the getFirst methods must run before them.
    */
   public LinkedNode getFirstNode(byte check) {
      try {
         this.bucketIndex = 0;
         return this.nextFromBuckets(-1517402887);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.o(" + ')');
      }
   }

   public LinkedNode getFirst() {
      this.bucketIndex = 0;
      return this.nextFromBuckets(-1525713862);
   }

   /**
    * The same walk as nextFromBuckets, without the RuntimeException wrapping.
    */
   public LinkedNode nextNode() {
      if (-1842643591 * this.bucketIndex > 0 && this.buckets[-1842643591 * this.bucketIndex - 1] != this.lastNode) {
         LinkedNode current = this.lastNode;
         this.lastNode = current.next;
         return current;
      } else {
         do {
            if (-1842643591 * this.bucketIndex < this.bucketCount * -1952788429) {
               LinkedNode head = this.buckets[(this.bucketIndex -= 1759814455) * -1842643591 - 1];
               LinkedNode first = head.next;
               if (first == this.buckets[this.bucketIndex * -1842643591 - 1]) {
                  continue;
               }

               this.lastNode = first.next;
               return first;
            }

            return null;
         } while (true);
      }
   }

   /** Same as nextFromBuckets. */
   public LinkedNode nextNode(int check) {
      return this.nextFromBuckets(check);
   }

   /** The first node stored under key, or null; same as findKeyed. */
   public LinkedNode get(long key) {
      return this.findKeyed(key);
   }

   /** Same as findKeyed. */
   public LinkedNode getNode(long key) {
      return this.findKeyed(key);
   }

   /** Same as findKeyed; nextKeyed or next give the further nodes with that key. */
   public LinkedNode first(long key) {
      return this.findKeyed(key);
   }

   /** Same as nextKeyed. */
   public LinkedNode next(byte check) {
      return this.nextKeyed();
   }

   /** Same as put. */
   public void add(LinkedNode node, long key) {
      this.put(node, key);
   }
}
