/*
 * A weak reference that is enqueued on the given queue once its referent is cleared. It carries an
 * int key stored times 347581057 and a next link for chaining; extra is not kept.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakCacheNode extends WeakReference {
  final int nodeKey;
  WeakCacheNode next;

  WeakCacheNode(Object referent, ReferenceQueue queue, int key, Object extra) {
    super(referent, queue);
    try{
        this.nodeKey = 347581057 * key;
    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"anf.<init>(" + ')');
    }
  }
}
