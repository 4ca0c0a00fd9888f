/*
 * Orders KeyedNode objects by their timestamp field, ascending, through the Comparator interface.
 * compare and its several aliases all cast both arguments to KeyedNode and use the same three-way
 * test, which returns 1, -1 or 0. The equality methods all fall back to Object.equals. Two static
 * helpers are also included: one posts a placeholder ActionEvent to the AWT queue, and one walks
 * two scene lists calling reloadState on their dynamic nodes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Comparator;

class DistanceComparator implements Comparator {

    final SpriteCache2 owner;
    public static ByteReader defaultHandler;

    /**
     * Object.equals, so it is true only for the same instance; matchesKey, identityCheck and
     * identityTest behave the same way.
     */
    public boolean identityEquals(Object o) {
        return super.equals(o);
    }

    /**
     * Arguments that are not KeyedNode fail the cast, and the ClassCastException comes out wrapped
     * by ExceptionWrapper.
     */
    @Override
    public int compare(Object o1, Object o2) {
        try {
            return this.compareByDistance((KeyedNode) o1, (KeyedNode) o2, -1438948069);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("ny.compare(").append(')').toString());
        }
    }

    DistanceComparator(SpriteCache2 cache) {
        this.owner = cache;
    }

    @Override
    public boolean equals(Object o) {
        try {
            return super.equals(o);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("ny.equals(").append(')').toString());
        }
    }

    /**
     * The same ordering as compare, but without wrapping a failed cast.
     */
    public int compareSafe(Object o1, Object o2) {
        return this.compareByDistance((KeyedNode) o1, (KeyedNode) o2, -1438948069);
    }

    /**
     * Both timestamps are scaled by the same factor and the scaled values are compared. A greater
     * first gives 1, a smaller first gives -1, and equal gives 0, so a sort puts smaller values
     * first. mode is not read.
     */
    int compareByDistance(KeyedNode first, KeyedNode second, int mode) {
        try {
            if (1162630458170788871L * first.timestamp > second.timestamp * 1162630458170788871L) {
                return 1;
            } else {
                return 1162630458170788871L * first.timestamp < second.timestamp * 1162630458170788871L ? -1 : 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("ny.m(").append(')').toString());
        }
    }

    public int compareLoose(Object o1, Object o2) {
        return this.compareByDistance((KeyedNode) o1, (KeyedNode) o2, -1438948069);
    }

    public boolean matchesKey(Object o) {
        return super.equals(o);
    }

    public int compareLenient(Object o1, Object o2) {
        return this.compareByDistance((KeyedNode) o1, (KeyedNode) o2, -1438948069);
    }

    public boolean identityCheck(Object o) {
        return super.equals(o);
    }

    public boolean identityTest(Object o) {
        return super.equals(o);
    }

    /**
     * The same three-way timestamp test as compareByDistance, without the exception wrapping;
     * distanceCompare, distanceRank and distanceSort are identical.
     */
    int distanceOrder(KeyedNode first, KeyedNode second) {
        if (1162630458170788871L * first.timestamp > second.timestamp * 1162630458170788871L) {
            return 1;
        } else {
            return 1162630458170788871L * first.timestamp < second.timestamp * 1162630458170788871L ? -1 : 0;
        }
    }

    int distanceCompare(KeyedNode first, KeyedNode second) {
        if (1162630458170788871L * first.timestamp > second.timestamp * 1162630458170788871L) {
            return 1;
        } else {
            return 1162630458170788871L * first.timestamp < second.timestamp * 1162630458170788871L ? -1 : 0;
        }
    }

    int distanceRank(KeyedNode first, KeyedNode second) {
        if (1162630458170788871L * first.timestamp > second.timestamp * 1162630458170788871L) {
            return 1;
        } else {
            return 1162630458170788871L * first.timestamp < second.timestamp * 1162630458170788871L ? -1 : 0;
        }
    }

    int distanceSort(KeyedNode first, KeyedNode second) {
        if (1162630458170788871L * first.timestamp > second.timestamp * 1162630458170788871L) {
            return 1;
        } else {
            return 1162630458170788871L * first.timestamp < second.timestamp * 1162630458170788871L ? -1 : 0;
        }
    }

   /**
    * Waits up to 50 ms for the AWT queue to drain, then posts an ACTION_PERFORMED event. A null
    * o is skipped, since ActionEvent rejects a null source. Any failure while posting is
    * swallowed.
    */
   static void postDummyEvent(Object o, int i) {
      try {
         // Without an event queue there is nothing to wait on or post to.
         if(null == ViewportSync.eventQueue) {
            return;
         }

         // give pending events a short time to drain before posting
         for(int i1 = 0; i1 < 50 && ViewportSync.eventQueue.peekEvent() != null; ++i1) {
            // Waits at most 50 ticks in all, and posting goes ahead even if events are still
            // queued.
            Base64Util.waitTicks(1L);
         }

         try {
            if(o != null) {
               ViewportSync.eventQueue.postEvent(new ActionEvent(o, 1001, "dummy"));
            }
         } catch (Exception e) {
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ny.b(" + ')');
      }
   }

    /**
     * Walks objLocs and then npcLocs with their own cursor calls, and calls reloadState on each
     * node whose dynamic flag is set. Other nodes are left alone.
     */
    public static void releaseFlagged(int ignored) {
        try {
            for (SceneObject2 node = (SceneObject2) SceneObject2.objLocs.nextNodeO(1562712764);
                 node != null;
                 node = (SceneObject2) SceneObject2.objLocs.pollCursorJ((byte) 24)) {
                if (node.dynamic) {
                    node.reloadState(-35518770);
                }
            }
            for (SceneObject2 node = (SceneObject2) SceneObject2.npcLocs.nextNodeO(1562712764);
                 null != node;
                 node = (SceneObject2) SceneObject2.npcLocs.pollCursorJ((byte) 24)) {
                if (node.dynamic) {
                    node.reloadState(1271219300);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ny.f(")
                    .append(')')
                    .toString());
        }
    }
}
