package unnamed;

import java.util.Iterator;

// Int and long fields are kept multiplied by constants; every use multiplies them back.
public final class NodeHashTable implements Iterable {

   /**
    * lastNode is the next node nextNode returns from the bucket being walked.
    */
   Node2 lastNode;
   /**
    * Each bucket holds a sentinel head in a circular doubly linked list, and an empty bucket's
    * head points to itself. A key goes to bucket key & (bucketCount - 1), so bucketCount should be
    * a power of two. With 16 buckets, key 35 goes to bucket 3.
    */
   Node2[] buckets;
   long lastKey;
   /**
    * findKeyed and nextKeyed share cursor and lastKey, so any new lookup restarts the sequence
    * that nextKeyed continues.
    */
   Node2 cursor;
   int bucketCount;
   /**
    * bucketIndex is kept one past the bucket being walked, hence the -1 on each read.
    */
   int bucketIndex;

   /**
    * Copies every node into array in bucket order and returns how many it copied. array must hold
    * at least size() entries or the copy throws partway.
    */
   public int fillNodeArray(Node2[] array, byte check) {
      try {
         int count = 0;

         for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
            Node2 head = this.buckets[bucket];

            for (Node2 node = head.next; node != head; node = node.next) {
               array[count++] = node;
            }
         }

         return count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.d(" + ')');
      }
   }

   public int nodeCount() {
      int count = 0;

      for (int bucket = 0; bucket < -1952788429 * this.bucketCount; bucket++) {
         Node2 head = this.buckets[bucket];

         for (Node2 node = head.next; node != head; node = node.next) {
            count++;
         }
      }

      return count;
   }

   /**
    * Continues the last findKeyed search from cursor and returns the next node in that bucket with
    * the same key. Returns null once the bucket is exhausted or no search is active. Repeated keys
    * come back one per call.
    */
   public Node2 pollKeyed(byte check) {
      try {
         if (null == this.cursor) {
            return null;
         } else {
            // The bucket is recomputed from lastKey so the walk stops at that bucket's head.
            for (Node2 head = buckets[(int) (-7576224430728789679L * lastKey & -1952788429
                    * this.bucketCount - 1)]; head != this.cursor; this.cursor = this.cursor.next) {
               if (this.cursor.key * 4901443210606152943L == -7576224430728789679L * lastKey) {
                  Node2 found = this.cursor;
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

   public int collectNodes(Node2[] array) {
      int count = 0;

      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         Node2 head = this.buckets[bucket];

         for (Node2 node = head.next; node != head; node = node.next) {
            array[count++] = node;
         }
      }

      return count;
   }

   public int listNodes(Node2[] array) {
      int count = 0;

      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         Node2 head = this.buckets[bucket];

         for (Node2 node = head.next; node != head; node = node.next) {
            array[count++] = node;
         }
      }

      return count;
   }

   /**
    * Links node at the tail of its key's bucket. A node still in a list is unlinked first, so it
    * never sits in two lists. Equal keys are not merged, and each put adds another entry.
    */
   public void put(Node2 node, long key) {
      try {
         if (null != node.previous) {
            node.unlinkGuarded(65280);
         }

         Node2 head = this.buckets[(int) (key & -1952788429 * this.bucketCount - 1)];
         // The node's own links are set first because the next two assignments read node.previous
         // and node.next.
         node.previous = head.previous;
         node.next = head;
         node.previous.next = node;
         node.next.previous = node;
         node.key = key * 867963722776355343L;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.c(" + ')');
      }
   }

   /**
    * Detaches every node. The inner loop ends only because unlinkGuarded takes head.next out of
    * the list, so each pass sees a new first node.
    */
   public void clearAll(int check) {
      try {
         for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
            Node2 head = this.buckets[bucket];

            while (true) {
               Node2 node = head.next;
               if (node == head) {
                  break;
               }

               node.unlinkGuarded(65280);
            }
         }

         // Otherwise cursor and lastNode would still point at detached nodes.
         this.cursor = null;
         this.lastNode = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.n(" + ')');
      }
   }

   /**
    * Counts by walking every bucket, so the cost grows with both nodes and buckets.
    */
   public int size() {
      int count = 0;

      for (int bucket = 0; bucket < -1952788429 * this.bucketCount; bucket++) {
         Node2 head = this.buckets[bucket];

         for (Node2 node = head.next; node != head; node = node.next) {
            count++;
         }
      }

      return count;
   }

   /**
    * Returns the next node across all buckets, or null when done. Nodes of the current bucket come
    * first. When lastNode reaches that bucket's head, bucketIndex moves on and empty buckets are
    * skipped. Call getFirst to start.
    */
   public Node2 nextFromBuckets(int check) {
      try {
         if (-1842643591 * this.bucketIndex > 0 && this.buckets[-1842643591 * this.bucketIndex - 1] != this.lastNode) {
            Node2 current = this.lastNode;
            this.lastNode = current.next;
            return current;
         } else {
            do {
               if (-1842643591 * this.bucketIndex >= this.bucketCount * -1952788429) {
                  return null;
               }

               // Moves bucketIndex on and reads the bucket just entered, because the stored index
               // is one past it.
               Node2 head = this.buckets[(this.bucketIndex -= 1759814455) * -1842643591 - 1];
               Node2 first = head.next;
               // first equal to the head means the bucket is empty.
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
    * Returns the first node with key in its bucket. It remembers key and leaves cursor after the
    * match, so nextKeyed can return further nodes with the same key. On a miss cursor becomes
    * null.
    */
   public Node2 findKeyed(long key) {
      this.lastKey = key * -1433798153215039567L;
      Node2 head = buckets[(int) (key & -1952788429 * this.bucketCount - 1)];

      for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
         if (key == this.cursor.key * 4901443210606152943L) {
            Node2 found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   /**
    * Same search and cursor handling as findKeyed.
    */
   public Node2 lookupKeyed(long key) {
      this.lastKey = key * -1433798153215039567L;
      Node2 head = buckets[(int) (key & -1952788429 * this.bucketCount - 1)];

      for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
         if (key == this.cursor.key * 4901443210606152943L) {
            Node2 found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public Node2 nextKeyed() {
      if (null == this.cursor) {
         return null;
      } else {
         for (Node2 head = buckets[(int) (-7576224430728789679L * lastKey & -1952788429
                 * this.bucketCount - 1)]; head != this.cursor; this.cursor = this.cursor.next) {
            if (this.cursor.key * 4901443210606152943L == -7576224430728789679L * lastKey) {
               Node2 found = this.cursor;
               this.cursor = this.cursor.next;
               return found;
            }
         }

         this.cursor = null;
         return null;
      }
   }

   public Node2 takeNextKeyed() {
      if (null == this.cursor) {
         return null;
      } else {
         for (Node2 head = buckets[(int) (-7576224430728789679L * lastKey & -1952788429
                 * this.bucketCount - 1)]; head != this.cursor; this.cursor = this.cursor.next) {
            if (this.cursor.key * 4901443210606152943L == -7576224430728789679L * lastKey) {
               Node2 found = this.cursor;
               this.cursor = this.cursor.next;
               return found;
            }
         }

         this.cursor = null;
         return null;
      }
   }

   public int gatherNodes(Node2[] array) {
      int count = 0;

      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         Node2 head = this.buckets[bucket];

         for (Node2 node = head.next; node != head; node = node.next) {
            array[count++] = node;
         }
      }

      return count;
   }

   /**
    * size is both the array length and, through the mask, bucketCount. It must be a power of two
    * for every bucket to be reachable. With zero the mask is -1 and every key indexes out of
    * range.
    */
   public NodeHashTable(int size) {
      try {
         this.bucketIndex = 0;
         this.bucketCount = 1732029179 * size;
         this.buckets = new Node2[size];

         for (int bucket = 0; bucket < size; bucket++) {
            // Every bucket starts as a head linked to itself, which the walks read as empty.
            Node2 header = this.buckets[bucket] = new Node2();
            header.next = header;
            header.previous = header;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.<init>(" + ')');
      }
   }

   public int countAll(int check) {
      try {
         int count = 0;

         for (int bucket = 0; bucket < -1952788429 * this.bucketCount; bucket++) {
            Node2 head = this.buckets[bucket];

            for (Node2 node = head.next; node != head; node = node.next) {
               count++;
            }
         }

         return count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.x(" + ')');
      }
   }

   /**
    * Same search and cursor handling as findKeyed.
    */
   public Node2 removeKeyed(long key) {
      try {
         this.lastKey = key * -1433798153215039567L;
         Node2 head = buckets[(int) (key & -1952788429 * this.bucketCount - 1)];

         for (this.cursor = head.next; head != this.cursor; this.cursor = this.cursor.next) {
            if (key == this.cursor.key * 4901443210606152943L) {
               Node2 found = this.cursor;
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

   public void clear() {
      for (int bucket = 0; bucket < this.bucketCount * -1952788429; bucket++) {
         Node2 head = this.buckets[bucket];

         while (true) {
            Node2 node = head.next;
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
    * Restarts iteration from the first non-empty bucket.
    */
   public Node2 getFirstNode(byte check) {
      try {
         this.bucketIndex = 0;
         return this.nextFromBuckets(-1517402887);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.o(" + ')');
      }
   }

   /**
    * Restarts iteration from the first non-empty bucket.
    */
   public Node2 getFirst() {
      this.bucketIndex = 0;
      return this.nextFromBuckets(-1525713862);
   }

   public Node2 nextNode() {
      if (-1842643591 * this.bucketIndex > 0 && this.buckets[-1842643591 * this.bucketIndex - 1] != this.lastNode) {
         Node2 current = this.lastNode;
         this.lastNode = current.next;
         return current;
      } else {
         do {
            if (-1842643591 * this.bucketIndex < this.bucketCount * -1952788429) {
               Node2 head = this.buckets[(this.bucketIndex -= 1759814455) * -1842643591 - 1];
               Node2 first = head.next;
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
}
