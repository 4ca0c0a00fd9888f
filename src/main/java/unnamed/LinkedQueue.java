/*
 * Circular doubly linked list of Container2 nodes around a sentinel head: head.next is the first
 * node, head.previous the last, and the list is empty when head.next is head. Insert methods first
 * unlink a node that is already linked, then splice it in after or before the sentinel. Iteration
 * uses the cursor: a first-style call returns the first node and stores its successor, and each
 * next-style call returns the cursor and moves it on, yielding null once it reaches the sentinel.
 */
package unnamed;

public class LinkedQueue {

    /**
     * The sentinel is never returned as an element; the constructor builds it pointing to itself.
     */
    Container2 head;
    /**
     * Node the next iteration step will return; null when no iteration is active.
     */
    Container2 cursor;

    /**
     * Inserts n just after the sentinel, making it the first node. n's own links are set before
     * its neighbours are patched, so both neighbour updates can go through n. Example: A,B becomes
     * n,A,B.
     */
    public void addFirst(Container2 n) {
        if (null != n.previous)
            n.removeSelf((byte) -9);
        n.previous = this.head;
        n.next = this.head.next;
        n.previous.next = n;
        n.next.previous = n;
    }

    /**
     * Unlinks nodes from the front one by one with removeSelf until the sentinel points to itself,
     * then drops the cursor so a stale iteration ends.
     */
    public void clear(byte dummy) {
        try {
            while (true) {
                Container2 node = this.head.next;

                if (node == this.head) {
                    break;
                }

                node.removeSelf((byte) -103);
            }

            this.cursor = null;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.m(" + ')');
        }
    }

    /**
     * Returns the cursor node and advances the cursor to its successor; at the sentinel it returns
     * null and clears the cursor. A first-style call must come first, since a null cursor is
     * dereferenced. The successor is saved before returning, so the caller may remove the returned
     * node without breaking the iteration.
     */
    public Container2 nextNode(int dummy) {
        try {
            Container2 node = this.cursor;

            if (this.head == node) {
                this.cursor = null;
                return null;
            }
            this.cursor = node.next;
            return node;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.n(" + ')');
        }
    }

    public void addFirstNode(Container2 n, int dummy) {
        try {
            if (null != n.previous) {
                n.removeSelf((byte) 60);
            }

            n.previous = this.head;
            n.next = this.head.next;
            n.previous.next = n;
            n.next.previous = n;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.d(" + ')');
        }
    }

    /**
     * Unlinks and returns the first node, or returns null when the list is empty.
     */
    public Container2 removeHead(int dummy) {
        try {
            Container2 node = this.head.next;

            if (node == this.head) {
                return null;
            } else {
                node.removeSelf((byte) -7);
                return node;
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.x(" + ')');
        }
    }

    /**
     * Starts an iteration: returns the first node and sets the cursor to its successor; on an
     * empty list it returns null and leaves the cursor null.
     */
    public Container2 nextFromHead(int dummy) {
        try {
            Container2 node = this.head.next;
            if (this.head == node) {
                this.cursor = null;
                return null;
            } else {
                this.cursor = node.next;
                return node;
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.c(" + ')');
        }
    }

    /**
     * Inserts n just before the sentinel, making it the last node. Example: A,B becomes A,B,n.
     */
    public void addLast(Container2 n) {
        if (n.previous != null) {
            n.removeSelf((byte) -21);
        }
        n.previous = this.head.previous;
        n.next = this.head;
        n.previous.next = n;
        n.next.previous = n;
    }

    /** Same as addLast. */
    public void linkLast(Container2 n, byte dummy) {
        this.addLast(n);
    }

    /** Same as isEmptyList. */
    public boolean isEmpty(byte dummy) {
        return this.isEmptyList(dummy);
    }

    /** Same as nextFromHead: starts an iteration at the first node. */
    public Container2 first(int dummy) {
        return this.nextFromHead(dummy);
    }

    /** Same as nextNode: continues an iteration started by first. */
    public Container2 next(int dummy) {
        return this.nextNode(dummy);
    }

    /**
     * The list is empty exactly when the sentinel's next link points back to itself.
     */
    public boolean isEmptyList(byte dummy) {
        try {
            return this.head == this.head.next;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.o(" + ')');
        }
    }

    public void addLastNode(Container2 n, int dummy) {
        try {
            if (n.previous != null) {
                n.removeSelf((byte) -86);
            }
            n.previous = this.head.previous;
            n.next = this.head;
            n.previous.next = n;
            n.next.previous = n;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.f(" + ')');
        }
    }

    public void addFirstLinked(Container2 n) {
        if (null != n.previous) {
            n.removeSelf((byte) -9);
        }

        n.previous = this.head;
        n.next = this.head.next;
        n.previous.next = n;
        n.next.previous = n;
    }

    public void addFirstWrapped(Container2 node) {
        if (null != node.previous) {
            node.removeSelf((byte) -5);
        }

        node.previous = this.head;
        node.next = this.head.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void addLastWrapped(Container2 node) {
        if (node.previous != null) {
            node.removeSelf((byte) -80);
        }

        node.previous = this.head.previous;
        node.next = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    public LinkedQueue() {
        try {
            this.head = new Container2();
            this.head.next = this.head;
            this.head.previous = this.head;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.<init>(" + ')');
        }
    }

    /**
     * Places node directly after the given node, which can be any linked node, not only a
     * sentinel.
     */
    public static void linkBefore(Container2 node, Container2 head) {
        if (null != node.previous) {
            node.removeSelf((byte) -66);
        }

        node.previous = head;
        node.next = head.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public Container2 removeHeadNode() {
        Container2 node = this.head.next;
        if (node == this.head) {
            return null;
        } else {
            node.removeSelf((byte) -85);
            return node;
        }
    }

    /**
     * Same as nextFromHead without the wrapping; advanceCursorAlt and advanceCursorSecond below
     * work the same way.
     */
    public Container2 advanceCursor() {
        Container2 node = this.head.next;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public Container2 advanceCursorAlt() {
        Container2 node = this.head.next;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public Container2 advanceCursorSecond() {
        Container2 node = this.head.next;

        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    /**
     * Moves forward through next exactly like nextNode, not backward.
     */
    public Container2 previousNode() {
        Container2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public boolean isEmptyCheck() {
        return this.head == this.head.next;
    }

    public boolean isEmptyCheckAlt() {
        return this.head == this.head.next;
    }

    /**
     * Maps an id to the first of the five CacheMode constants, checked in order, whose scaled
     * value equals it, or returns null when none match.
     */
    public static CacheMode findGroup(int id, int dummy) {
        try {
            if (CacheMode.none.value * -889541501 == id) {
                return CacheMode.none;
            } else if (-889541501 * CacheMode.first.value == id) {
                return CacheMode.first;
            } else if (CacheMode.second.value * -889541501 == id) {
                return CacheMode.second;
            } else if (id == CacheMode.third.value * -889541501) {
                return CacheMode.third;
            } else {
                return id == -889541501 * CacheMode.fourth.value ? CacheMode.fourth : null;
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wj.m(" + ')');
        }
    }
}
