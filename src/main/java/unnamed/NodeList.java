/*
 * Keeps LinkedNode objects in a circular doubly linked list with a sentinel head, and exposes that
 * list as a raw Collection. Single-node insertion first unlinks a node whose previous link is set,
 * and removal goes through the node's own unlinkGuarded. Walking uses the shared cursor field:
 * advanceCursor or retreatCursor hands out a node and stores its neighbour, and the pollCursor
 * methods continue from that stored neighbour until the sentinel ends the walk. Splice methods
 * move a run of nodes onto the tail of another list in constant time. Most methods rethrow any
 * RuntimeException through ExceptionWrapper.wrapException with a fixed label. Two static helpers
 * build five numbered labels and take a reusable Message from its pools.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class NodeList implements Iterable, Collection {
   /**
    * Neighbour saved by the last step of a walk: the successor for forward walks, the predecessor
    * for backward ones. The sentinel head means the walk has reached its end, and null means it
    * has finished or never started.
    */
   LinkedNode cursor;
   /**
    * head.next is the first element and head.previous the last; the head itself is never returned
    * as an element.
    */
   public LinkedNode head;
   
   static int count;
   
   public boolean isListEmpty() {
      return isEmptyChecked(1375024575);
   }
   
   public LinkedNode nextFirst() {
      return advanceCursor((LinkedNode) null, -687979795);
   }
   
   public boolean rejectBulkA(Collection blocked) {
      throw new RuntimeException();
   } 
   
   /**
    * Unlinks and returns the first node, or null when only the sentinel remains.
    */
   public LinkedNode pollHead(int status) {
      try {
         LinkedNode head = this.head.next;
         if (head == this.head) {
            return null;
         } else {
            head.unlinkGuarded(65280);
            return head;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.x(" + ')');
      }
   }
   
   /**
    * Cuts the run from pivot to the current last node off this list and appends it, in order, to
    * the tail of other. Example: this = [A, B, C], other = [X]; spliceFrom(other, B) leaves this =
    * [A] and other = [X, B, C]. With pivot set to the first node the whole list moves and this
    * ends empty; with pivot equal to the sentinel nothing changes.
    */
   void spliceFrom(NodeList other, LinkedNode pivot, int status) {
      try {
         // The old last node must be kept before head.previous is overwritten, because it becomes
         // the moved run's link back to other's sentinel.
         LinkedNode backup = this.head.previous;
         this.head.previous = pivot.previous;
         pivot.previous.next = this.head;
         // When pivot is the sentinel, the two lines above only rewrote the existing tail links,
         // so there is no run to attach.
         if (this.head != pivot) {
            // Hooks the run's first node after other's current last node, then closes the run's
            // end back onto other's sentinel.
            pivot.previous = other.head.previous;
            pivot.previous.next = pivot;
            backup.next = other.head;
            other.head.previous = backup;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.c(" + ')');
      }
   }
   
   /**
    * Moves every node of this list to the end of other, keeping their order; an empty list returns
    * early.
    */
   public void moveFirstFrom(NodeList other, int status) {
      try {
         if (this.head.next == this.head) {
            return;
         }
         
         spliceFrom(other, this.head.next, -1096792262);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.n(" + ')');
      }
   } 
   
   /**
    * Counts once to size the array exactly, then fills it in a second walk; snapshotNodesB,
    * listNodes and toNodeArray follow the same steps.
    */
   LinkedNode[] snapshotNodes() {
      LinkedNode[] output = new LinkedNode[countNodes(-1849080216)];
      int i = 0;
      
      // The loop stops on reaching the sentinel again, so the sentinel itself is never copied.
      for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
         output[i++] = iter;
      }
      
      return output;
   }
   
   /**
    * Starts a forward walk at candidate, or at the first node when candidate is null, and returns
    * that node, storing its successor in cursor for pollCursorForward, pollCursorNext or
    * pollCursorJ. Reaching the sentinel returns null and clears cursor. Because the successor is
    * stored before the node is handed out, the caller may unlink the returned node and the walk
    * still goes on.
    */
   LinkedNode advanceCursor(LinkedNode candidate, int status) {
      try {
         LinkedNode iter = candidate == null ? this.head.next : candidate;
         if (iter == this.head) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = iter.next;
            return iter;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.w(" + ')');
      }
   }
   
   /**
    * Returns the last node without unlinking it, by way of retreatCursor, and leaves that node's
    * predecessor in cursor for a backward walk; an empty list gives null.
    */
   public LinkedNode pollLast(byte status) {
      try {
         return retreatCursor((LinkedNode) null, 1462874723);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.v(" + ')');
      }
   }
   
   public boolean offerNode(Object o) {
      return appendNode((LinkedNode) o, (byte) 53);
   } 
   
   public Object[] snapshotArray() {
      return toNodeArray((byte) 31);
   } 
   
   /**
    * Mirror of advanceCursor for backward walks: it starts at candidate or the last node, returns
    * it and stores its predecessor in cursor, and the sentinel gives null and clears cursor.
    * retreatCursorFrom and stepBackAlt repeat these steps.
    */
   LinkedNode retreatCursor(LinkedNode candidate, int status) {
      try {
         LinkedNode iter = candidate == null ? this.head.previous : candidate;
         if (this.head == iter) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = iter.previous;
            return iter;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.r(" + ')');
      }
   }
   
   /**
    * Walks from the first node around to the sentinel, so each call costs time in proportion to
    * the length; size, countAll, countSnapshot and countFast call it, and countLoop1 and
    * countLoop2 repeat the loop.
    */
   public int countNodes(int status) {
      try {
         int counter = 0;
         
         for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
            ++counter;
         }
         
         return counter;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.p(" + ')');
      }
      
   }
   
   /**
    * A list is empty exactly when the sentinel's next link points back to the sentinel;
    * isEmptyFast, isEmptyCheck and noNodesLeft test the same thing without the wrapping.
    */
   public boolean isEmptyChecked(int status) {
      try {
         return this.head.next == this.head;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.s(" + ')');
      }
   }
   
   public boolean isEmptyFast() {
      return this.head.next == this.head;
   } 
   
   @Override
   public Iterator iterator() {
      try {
         return new NodeIterator(this);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.iterator(" + ')');
      }
   }
   
   @Override
   public int size() {
      try {
         return countNodes(-1983571998);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.size(" + ')');
      }
   } 
   
   LinkedNode retreatCursorFrom(LinkedNode candidate) {
      LinkedNode iter = candidate == null ? this.head.previous : candidate;
      if (this.head == iter) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = iter.previous;
         return iter;
      }
   }
   
   @Override
   public boolean contains(Object o) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.contains(" + ')');
      }
   } 
   
   @Override
   public Object[] toArray() {
      try {
         return toNodeArray((byte) 110);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.toArray(" + ')');
      }
   } 
   
   /**
    * Copies the nodes into dest in list order without allocating. dest must hold at least size()
    * entries, or the index error comes back wrapped, and slots after the last node keep their old
    * contents; fillArray does the same without the wrapping.
    */
   @Override
   public Object[] toArray(Object[] dest) {
      try {
         int i = 0;
         
         for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
            dest[i++] = iter;
         }
         
         return dest;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.toArray(" + ')');
      }
   } 
   
   /**
    * Appends through linkLast and reports true. offerNode, offerLast, offerTail and add cast their
    * Object argument to LinkedNode first, so any other type fails at the cast.
    */
   boolean appendNode(LinkedNode node, byte mode) {
      try {
         linkLast(node, (byte) 3);
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.t(" + ')');
      }
   }
   
   public boolean rejectBulkB(Collection blocked) {
      throw new RuntimeException();
   } 
   
   @Override
   public boolean containsAll(Collection blocked) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.containsAll(" + ')');
      }
   } 
   
   boolean linkLastChecked(LinkedNode node) {
      this.linkLast(node, (byte) 3);
      return true;
   }
   
   /**
    * Same steps as linkLast, without the exception wrapping; addLast delegates here.
    */
   public void linkBeforeHead(LinkedNode node) {
      if (null != node.previous) {
         node.unlinkGuarded(65280);
      }
      
      node.previous = this.head.previous;
      node.next = this.head;
      node.previous.next = node;
      node.next.previous = node;
   }
   
   public boolean rejectSingleG(Object o) {
      throw new RuntimeException();
   } 
   
   /** clear with the trailing guard of its callers; removeAll(byte) does the same. */
   public void clear(int guard) {
      this.clear();
   }

   public void removeAll(byte guard) {
      this.clear();
   }

   /**
    * Detaches the nodes one by one through drainNodes, rather than resetting the sentinel links,
    * so each node's own unlinkGuarded runs.
    */
   @Override
   public void clear() {
      try {
         drainNodes((byte) 55);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.clear(" + ')');
      }
      
   } 
   
   /**
    * Same steps as advanceCursor, without the exception wrapping; advanceFrom2 and advanceFrom3
    * repeat them.
    */
   LinkedNode advanceFrom1(LinkedNode pivot) {
      LinkedNode node = pivot == null ? this.head.next : pivot;
      if (node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }
   
   public int identityHashA() {
      return super.hashCode();
   } 
   
   @Override
   public int hashCode() {
      try {
         return super.hashCode();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.hashCode(" + ')');
      }
   } 
   
   public boolean identityEqualsA(Object o) {
      return super.equals(o);
   } 
   
   public boolean identityEqualsB(Object o) {
      return super.equals(o);
   } 
   
   public boolean identityEqualsC(Object o) {
      return super.equals(o);
   } 
   
   public boolean identityEqualsD(Object o) {
      return super.equals(o);
   } 
   
   public int countAll() {
      return countNodes(-2066375035);
   } 
   
   public int countSnapshot() {
      return countNodes(-1866990527);
   } 
   
   public int countFast() {
      return countNodes(-1845213137);
   } 
   
   public boolean rejectSingleB(Object o) {
      throw new RuntimeException();
   } 
   
   public boolean rejectSingleL(Object o) {
      throw new RuntimeException();
   } 
   
   /**
    * spliceBlock, spliceRun and spliceChain repeat spliceFrom's steps: the run from divider to the
    * last node moves to the tail of other.
    */
   void spliceBlock(NodeList other, LinkedNode divider) {
      LinkedNode c = this.head.previous;
      this.head.previous = divider.previous;
      divider.previous.next = this.head;
      if (this.head != divider) {
         divider.previous = other.head.previous;
         divider.previous.next = divider;
         c.next = other.head;
         other.head.previous = c;
      }
   }
   
   public boolean rejectSingleZ(Object o) {
      throw new RuntimeException();
   } 
   
   public boolean rejectSingleU(Object o) {
      throw new RuntimeException();
   } 
   
   public Object[] copyToArray() {
      return toNodeArray((byte) 102);
   } 
   
   /**
    * Same as moveFirstFrom without the wrapping; moveFirstFromC, moveFirstFromD and moveFirstFromE
    * repeat it.
    */
   public void moveFirstFromB(NodeList other) {
      if (this.head.next != this.head) {
         spliceFrom(other, this.head.next, -1096792262);
      }
   } 
   
   @Override
   public boolean isEmpty() {
      try {
         return isEmptyChecked(-717067064);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.isEmpty(" + ')');
      }
   } 
   
   public int identityHashB() {
      return super.hashCode();
   } 
   
   @Override
   public boolean removeAll(Collection blocked) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.removeAll(" + ')');
      }
   } 
   
   /**
    * The LinkedNode array is returned as Object[] by toArray(), snapshotArray and copyToArray, and
    * its length equals the node count.
    */
   LinkedNode[] toNodeArray(byte mode) {
      try {
         LinkedNode[] output = new LinkedNode[countNodes(-1606684851)];
         int i = 0;
         
         for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
            output[i++] = iter;
         }
         
         return output;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.a(" + ')');
      }
   } 
   
   /**
    * Loops until the sentinel's next link comes back to the sentinel, so the loop relies on
    * unlinkGuarded detaching the first node on each pass; drainAll2 and drainNodes use the same
    * loop.
    */
   public void drainAll1() {
      while (this.head.next != this.head) {
         this.head.next.unlinkGuarded(65280);
      }
      
   } 
   
   public void drainAll2() {
      while (this.head.next != this.head) {
         this.head.next.unlinkGuarded(65280);
      }
   } 
   
   public void addLast(LinkedNode node, int status) {
      this.linkBeforeHead(node);
   }

   /**
    * Appends node just before the sentinel, which puts it at the tail. Example on an empty list:
    * node.previous and node.next both become the sentinel, and the sentinel's next and previous
    * both become node.
    */
   public void linkLast(LinkedNode node, byte status) {
      try {
         // A set previous link means the node is still linked somewhere, so it is detached first;
         // this way the old neighbours are not left pointing at it.
         if (null != node.previous) {
            node.unlinkGuarded(65280);
         }
         
         // The node's own links are set before its neighbours are rewired, because the last two
         // lines reach those neighbours through these links.
         node.previous = this.head.previous;
         node.next = this.head;
         node.previous.next = node;
         node.next.previous = node;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.f(" + ')');
      }
   } 
   
   
   /**
    * Inserts node right before divider, in whatever list divider belongs to; passing a list's
    * sentinel appends at that list's tail. insertBeforeRef is identical.
    */
   public static void insertBeforeNode(LinkedNode node, LinkedNode divider) {
      if (node.previous != null) {
         node.unlinkGuarded(65280);
      }
      
      node.previous = divider.previous;
      node.next = divider;
      node.previous.next = node;
      node.next.previous = node;
   } 
   
   public static void insertBeforeRef(LinkedNode node, LinkedNode pivot) {
      if (node.previous != null) {
         node.unlinkGuarded(65280);
      }
      
      node.previous = pivot.previous;
      node.next = pivot;
      node.previous.next = node;
      node.next.previous = node;
   } 
   
   /**
    * Same as pollHead without the exception wrapping, as is takeHead.
    */
   public LinkedNode removeFirstNode() {
      LinkedNode head = this.head.next;
      if (head == this.head) {
         return null;
      } else {
         head.unlinkGuarded(65280);
         return head;
      }
   } 
   
   /**
    * Continues a forward walk from the node stored in cursor: it returns that node and stores its
    * successor, or returns null and clears cursor at the sentinel. cursor must be non-null here,
    * so start the walk with advanceCursor and stop at the first null. pollCursorNext and
    * pollCursorJ repeat these steps.
    */
   public LinkedNode pollCursorForward() {
      LinkedNode cursor = this.cursor;
      if (cursor == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = cursor.next;
         return cursor;
      }
   } 
   
   void spliceRun(NodeList other, LinkedNode divider) {
      LinkedNode c = this.head.previous;
      this.head.previous = divider.previous;
      divider.previous.next = this.head;
      if (this.head != divider) {
         divider.previous = other.head.previous;
         divider.previous.next = divider;
         c.next = other.head;
         other.head.previous = c;
      }
   } 
   
   public LinkedNode peekNext() {
      return advanceCursor((LinkedNode) null, -1849339304);
   } 
   
   void spliceChain(NodeList other, LinkedNode pivot) {
      LinkedNode chain = this.head.previous;
      this.head.previous = pivot.previous;
      pivot.previous.next = this.head;
      if (this.head != pivot) {
         pivot.previous = other.head.previous;
         pivot.previous.next = pivot;
         chain.next = other.head;
         other.head.previous = chain;
      }
   } 
   
   public void moveFirstFromC(NodeList other) {
      if (this.head.next != this.head) {
         spliceFrom(other, this.head.next, -1096792262);
      }
   } 
   
   public void moveFirstFromD(NodeList other) {
      if (this.head.next != this.head) {
         spliceFrom(other, this.head.next, -1096792262);
      }
   } 
   
   public void moveFirstFromE(NodeList other) {
      if (this.head.next != this.head) {
         spliceFrom(other, this.head.next, -1096792262);
      }
   } 
   
   public LinkedNode takeHead() {
      LinkedNode head = this.head.next;
      if (head == this.head) {
         return null;
      } else {
         head.unlinkGuarded(65280);
         return head;
      }
   } 
   
   public boolean rejectBulkC(Collection blocked) {
      throw new RuntimeException();
   } 
   
   /**
    * Adding a node that is already in this list first unlinks it through linkLast, so the node
    * moves to the tail instead of appearing twice.
    */
   @Override
   public boolean add(Object o) {
      try {
         return appendNode((LinkedNode) o, (byte) 37);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.add(" + ')');
      }
   } 
   
   public LinkedNode nextNodeDefault() {
      return advanceCursor((LinkedNode) null, -98069329);
   } 
   
   /**
    * Detaches the front node repeatedly until only the sentinel is left; clear, clear(int),
    * removeAll(byte), drainNodesA and drainNodesB all end up here.
    */
   public void drainNodes(byte status) {
      try {
         while (this.head.next != this.head) {
            this.head.next.unlinkGuarded(65280);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.m(" + ')');
      }
   } 
   
   LinkedNode advanceFrom2(LinkedNode pivot) {
      LinkedNode node = pivot == null ? this.head.next : pivot;
      if (node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   } 
   
   public boolean rejectBulkD(Collection blocked) {
      throw new RuntimeException();
   } 
   
   LinkedNode stepBackAlt(LinkedNode pivot) {
      LinkedNode node = pivot == null ? this.head.previous : pivot;
      if (this.head == node) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   } 
   
   public int identityHashC() {
      return super.hashCode();
   } 
   
   public LinkedNode pollCursorNext() {
      LinkedNode cursor = this.cursor;
      if (cursor == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = cursor.next;
         return cursor;
      }
   } 
   
   @Override
   public boolean addAll(Collection blocked) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.addAll(" + ')');
      }
   } 
   
   /**
    * Backward counterpart of pollCursorForward, continuing a walk begun by retreatCursor, under
    * the same non-null cursor rule; pollCursorPrev, pollCursorPrior and pollCursorI repeat it.
    */
   public LinkedNode pollCursorBack() {
      LinkedNode cursor = this.cursor;
      if (this.head == cursor) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = cursor.previous;
         return cursor;
      }
   } 
   
   public LinkedNode pollCursorPrev() {
      LinkedNode cursor = this.cursor;
      if (this.head == cursor) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = cursor.previous;
         return cursor;
      }
   } 
   
   public LinkedNode pollCursorPrior() {
      LinkedNode cursor = this.cursor;
      if (this.head == cursor) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = cursor.previous;
         return cursor;
      }
   } 
   
   public int countLoop1() {
      int counter = 0;
      
      for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
         ++counter;
      }
      
      return counter;
   } 
   
   public int countLoop2() {
      int counter = 0;
      
      for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
         ++counter;
      }
      
      return counter;
   } 
   
   public boolean isEmptyCheck() {
      return this.head.next == this.head;
   } 
   
   public boolean noNodesLeft() {
      return this.head.next == this.head;
   } 
   
   /**
    * equals and hashCode keep Object's identity versions, so two lists holding the same nodes are
    * not equal; the identityEquals and identityHash helpers give the same results.
    */
   @Override
   public boolean equals(Object o) {
      try {
         return super.equals(o);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.equals(" + ')');
      }
   } 
   
   LinkedNode[] snapshotNodesB() {
      LinkedNode[] output = new LinkedNode[countNodes(-1633814709)];
      int i = 0;
      
      for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
         output[i++] = iter;
      }
      
      return output;
   }
   
   LinkedNode[] listNodes() {
      LinkedNode[] output = new LinkedNode[countNodes(-1737012054)];
      int i = 0;
      
      for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
         output[i++] = iter;
      }
      
      return output;
   } 
   
   public boolean isEmptyAlpha() {
      return isEmptyChecked(1007455805);
   } 
   
   @Override
   public boolean remove(Object o) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.remove(" + ')');
      }
   } 
   
   public boolean isEmptyBeta() {
      return isEmptyChecked(1101897202);
   } 
   
   public boolean rejectBulkE(Collection blocked) {
      throw new RuntimeException();
   } 
   
   public Object[] fillArray(Object[] dest) {
      int i = 0;
      
      for (LinkedNode iter = this.head.next; this.head != iter; iter = iter.next) {
         dest[i++] = iter;
      }
      
      return dest;
   } 
   
   boolean linkLastOf(LinkedNode node) {
      this.linkLast(node, (byte) 3);
      return true;
   }
   
   LinkedNode advanceFrom3(LinkedNode pivot) {
      LinkedNode node = pivot == null ? this.head.next : pivot;
      if (node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }
   
   /** Same as nextNodeO: the first node, left in the list. */
   public LinkedNode nextFromHead(int status) {
      return this.nextNodeO(status);
   }

   public LinkedNode nextNodeO(int status) {
      try {
         return advanceCursor((LinkedNode) null, 306102544);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.o(" + ')');
      }
   } 
   
   public boolean rejectBulkI(Collection blocked) {
      throw new RuntimeException();
   } 
   
   
   public LinkedNode pollCursorI(int status) {
      try {
         LinkedNode cursor = this.cursor;
         if (this.head == cursor) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = cursor.previous;
            return cursor;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.i(" + ')');
      }
   }
   
   public boolean rejectBulkF(Collection blocked) {
      throw new RuntimeException();
   } 
   
   /**
    * Emptiness tests and walks stop on the sentinel's self links, so these links must be in place
    * before any other call.
    */
   public NodeList() {
      try {
         // The head is a sentinel node of the circular list.
         this.head = new LinkedNode();
         this.head.next = this.head;
         this.head.previous = this.head;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.<init>(" + ')');
      }
   } 
   
   public boolean rejectBulkG(Collection blocked) {
      throw new RuntimeException();
   } 
   
   @Override
   public boolean retainAll(Collection blocked) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.retainAll(" + ')');
      }
   } 
   
   public LinkedNode pollCursorJ(byte status) {
      try {
         LinkedNode cursor = this.cursor;
         if (cursor == this.head) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = cursor.next;
            return cursor;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.j(" + ')');
      }
   }
   
   public boolean rejectBulkL(Collection blocked) {
      throw new RuntimeException();
   } 
   
   /**
    * Each call builds a new NodeIterator over this list, as iterator() does.
    */
   public Iterator cursorIterator() {
      return new NodeIterator(this);
   }
   
   public boolean rejectBulkJ(Collection blocked) {
      throw new RuntimeException();
   } 
   
   public boolean rejectBulkK(Collection blocked) {
      throw new RuntimeException();
   } 
   
   public void drainNodesA() {
      drainNodes((byte) 21);
   } 
   
   public void drainNodesB() {
      drainNodes((byte) 40);
   } 
   
   public boolean offerLast(Object o) {
      return appendNode((LinkedNode) o, (byte) 60);
   } 
   
   public boolean rejectBulkH(Collection blocked) {
      throw new RuntimeException();
   } 
   
   public boolean offerTail(Object o) {
      return appendNode((LinkedNode) o, (byte) 28);
   } 
   
   /**
    * Builds exactly five labels, each made of its index and a space, with texts[i] appended when
    * present. Example: texts = {"a", null, "c", null, null} gives "0 a", "1 ", "2 c", "3 ", "4 ".
    * A null texts gives bare numbered labels; a non-null one must have at least five entries.
    */
   static final String[] buildLabels(String[] texts, byte status) {
      try {
         String[] buffer = new String[5];
         
         for (int i = 0; i < 5; ++i) {
            buffer[i] = i + " ";
            if (texts != null && null != texts[i]) {
               buffer[i] = buffer[i] + texts[i];
            }
         }
         
         return buffer;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.lg(" + ')');
      }
   } 
   
   /**
    * Takes the next queued script command, oldest first, or null when none is waiting.
    */
   static PooledEntry pollCommand(int status) {
      return PooledEntry.poll(status);
   }

   /**
    * Returns a Message ready for reuse, or null. An entry in the recycled pool is taken first.
    * Otherwise the head of the pending pool is taken, but only once its expiry is no later than
    * the current monotonic time. Each taken entry is unlinked from its pool and reset before it is
    * checked or returned.
    */
   static Message acquireRecycled(int status) {
      try {
         Message recycled = (Message) Message.recycledPool.peek((short) -17823);
         if (recycled == null) {
            Message pending;
            // Due pending entries are unlinked and reset one after another. The loop returns one
            // only when the product of its state and the constant has the sign bit set, and it
            // drops the others. It ends with null once the pool is empty or its head is not yet
            // due.
            do {
               pending = (Message) Message.pendingPool.peek((short) 7375);
               if (null == pending) {
                  return null;
               }
               
               if (pending.getExpiry(-770517579) > MonotonicClock.nextMonotonicTime((byte) -9)) {
                  return null;
               }
               
               pending.unlinkGuarded(65280);
               pending.resetState(-1637309849);
            } while ((pending.state * 4780084710067102829L & Long.MIN_VALUE) == 0L);
            
            return pending;
         } else {
            recycled.unlinkGuarded(65280);
            recycled.resetState(-1620308032);
            return recycled;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "wa.d(" + ')');
      }
   }

   /** Same as linkLast. */
   public void add(LinkedNode node, int status) {
      this.linkLast(node, (byte) status);
   }

   /** Same as linkLast. */
   public void add(LinkedNode node, byte status) {
      this.linkLast(node, status);
   }

   /** Same as linkLast. */
   public void store(LinkedNode node, byte status) {
      this.linkLast(node, status);
   }

   /** Same as nextNodeO: the first node, without unlinking it. */
   public LinkedNode peek(int status) {
      return this.nextNodeO(status);
   }

   /** Same as nextNodeO: the first pending reflection check, or null. */
   public LinkedNode isReflectionLoaded(int status) {
      return this.nextNodeO(status);
   }

   /** Same as moveFirstFrom: every node moves to the end of other. */
   public void appendTo(NodeList other, int status) {
      this.moveFirstFrom(other, status);
   }
}
