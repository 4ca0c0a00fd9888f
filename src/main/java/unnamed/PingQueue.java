/*
 * Pings hostnames on a daemon worker thread. Callers queue a ScriptOps11 request and get it back
 * at once. The worker takes requests in order from a queue guarded by its own monitor, resolves
 * each name, and passes the first four address bytes and 1000L to Ping.m. The result, or 1000 on
 * any failure, goes into the request's stamp. Stopping queues a private sentinel, joins the thread
 * and clears worker, after which request methods throw IllegalStateException. Static helpers
 * update component state, push script values and check component type ids.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingQueue implements Runnable {	
    /**
     * Holds ScriptOps11 requests and the stop sentinel. Every access in this class happens inside
     * synchronized (queue).
     */
    final Queue queue;
    /**
     * Set to null once stopped; the request methods check it to refuse new work.
     */
    Thread worker;
    /**
     * Compared by identity, so no request object can be mistaken for it.
     */
    final Object stopSignal;
    static ModelGroup activeGroup;	
    public void stopWorker() {
		if (null == worker)
		    return;
		// The sentinel goes in behind any pending requests, so those are still pinged before the
		// worker exits and join returns.
		enqueue(stopSignal, (byte) -97);
		try {
		    worker.join();
		} catch (InterruptedException interruptedexception) {
		    /* empty */
		}
		worker = null;
    }

    void enqueue(Object object, byte i) {
		try {
		    synchronized (queue) {
		    	queue.add(object);
		    	// notify wakes one waiting consumer, which is blocked in queue.wait.
		    	queue.notify();
		    }
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.d(" + ')');
		}
    }
    
	public ScriptOps11 submitPing(String hostname) {
		// A call after a stop, or with a null name, is rejected before anything is queued.
		if (worker == null) throw new IllegalStateException("");
		if (null == hostname) throw new IllegalArgumentException("");
		
		ScriptOps11 node = new ScriptOps11(hostname);
		enqueue(node, (byte) 50);
		return node;
	}

    public PingQueue() {
		try {
		    // Both fields are set before start, so run never sees them unassigned. As a daemon,
		    // the thread does not keep the JVM running.
		    stopSignal = new Object();
		    queue = new LinkedList();
		    worker = new Thread(this);
		    worker.setDaemon(true);
		    worker.start();
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.<init>(" + ')');
		}
    }

    public void run() {
		try {
		    for (;;) {
			ScriptOps11 t;
			synchronized (queue) {
			    Object object;
			    // poll returns null on an empty queue, so the loop waits until enqueue notifies.
			    // Interrupts are ignored and the loop polls again.
			    for (object = queue.poll(); null == object; object = queue.poll()) {
				try {
				    queue.wait();
				} catch (InterruptedException interruptedexception) {
				    /* empty */
				}
			    }
			    // Ends the thread without reading anything queued after the sentinel.
			    if (object == stopSignal)
				break;
			    t = (ScriptOps11) object;
			}
	
			// Resolution and the ping run after the lock is released, so producers are not blocked
			// during the network work.
			int ping;

			try {
			    byte address[] = InetAddress.getByName(t.name).getAddress();
			    ping = Ping.m(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable throwable) {
			    // Unknown hosts, lookup errors and failures in Ping.m all give 1000. Catching
			    // Throwable covers Errors as well as exceptions.
			    ping = 1000;
			}
	
			// The stamp is stored times -836799127.
			t.stamp = -836799127 * ping;
		    }
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.run(" + ')');
		}
    }
    
	/**
	 * Runs the same consume loop as run, but on the calling thread, blocking until a sentinel is
	 * dequeued.
	 */
	public void pumpPings() {
		for (;;) {
		    ScriptOps11 t;
		    synchronized (queue) {
			    Object object;
			    for (object = queue.poll(); null == object; object = queue.poll()) {
				try {
				    queue.wait();
				} catch (InterruptedException interruptedexception) {
				    /* empty */
				}
			    }
			    if (object == stopSignal) break;
			    t = (ScriptOps11) object;
		    }
	
			int ping;

			try {
			    byte address[] = InetAddress.getByName(t.name).getAddress();
			    ping = Ping.m(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable throwable) {
			    ping = 1000;
			}
	
			t.stamp = -836799127 * ping;
		}
	}

	/**
	 * Same loop as pumpPings.
	 */
	public void drainPings() {
		for (;;) {
		    ScriptOps11 t;
		    synchronized (queue) {
			    Object object;
			    for (object = queue.poll(); null == object; object = queue.poll()) {
				try {
				    queue.wait();
				} catch (InterruptedException interruptedexception) {
				    /* empty */
				}
			    }
			    if (object == stopSignal) break;
			    t = (ScriptOps11) object;
		    }
	
			int ping;

			try {
			    byte address[] = InetAddress.getByName(t.name).getAddress();
			    ping = Ping.m(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable throwable) {
			    ping = 1000;
			}
	
			t.stamp = -836799127 * ping;
		}
	}

    /**
     * Same checks and queuing as submitPing, with failures rethrown through ExceptionWrapper.
     */
    public ScriptOps11 queuePing(String name, int i) {
		try {
		    if (worker == null) throw new IllegalStateException("");
		    if (null == name) throw new IllegalArgumentException("");
		    ScriptOps11 request = new ScriptOps11(name);
		    enqueue(request, (byte) 44);
		    return request;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.m(" + ')');
		}
    }

    /** Queues a ping of the host under the names the world list and ping code use (see queuePing). */
    public ScriptOps11 request(String hostname, int guard) {
		return queuePing(hostname, guard);
    }

    public ScriptOps11 create(String hostname, int guard) {
		return queuePing(hostname, guard);
    }

    /**
     * Despite its name, this queues a fresh request through queuePing.
     */
    public ScriptOps11 findStamp(String hostname, int guard) {
		return queuePing(hostname, guard);
    }

    /**
     * Same checks and queuing as submitPing.
     */
    public ScriptOps11 requestPing(String hostname) {
		if (worker == null)
		    throw new IllegalStateException("");
		if (null == hostname)
		    throw new IllegalArgumentException("");
		ScriptOps11 node = new ScriptOps11(hostname);
		enqueue(node, (byte) 64);
		return node;
    }

    public ScriptOps11 schedulePing(String string) {
		if (worker == null)
		    throw new IllegalStateException("");
		if (null == string)
		    throw new IllegalArgumentException("");
		ScriptOps11 t = new ScriptOps11(string);
		enqueue(t, (byte) 14);
		return t;
    }

    public ScriptOps11 addPing(String name) {
		if (worker == null) throw new IllegalStateException("");
		if (null == name) throw new IllegalArgumentException("");
		ScriptOps11 node = new ScriptOps11(name);
		enqueue(node, (byte) 36);
		return node;
    }

    public void halt() {
		// Same stop sequence as stopWorker. A second call returns at once because worker is then
		// null.
		if (null == worker)
		    return;
		enqueue(stopSignal, (byte) 57);
		try {
		    worker.join();
		} catch (InterruptedException interruptedexception) {
		    /* empty */
		}
		worker = null;
    }

    public void shutdown(int i) {
		try {
		    if (null == worker) return;
		    enqueue(stopSignal, (byte) 24);
		    try {
			worker.join();
		    } catch (InterruptedException interruptedexception) {
			/* empty */
		    }
		    worker = null;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.f(" + ')');
		}
    }

    public void terminate() {
		if (null == worker) return;
		enqueue(stopSignal, (byte) -59);
		try {
		    worker.join();
		} catch (InterruptedException interruptedexception) {
		    /* empty */
		}
		worker = null;
    }

    /**
     * Same as enqueue, without the wrapper.
     */
    void pushItem(Object o) {
		synchronized (queue) {
		    queue.add(o);
		    queue.notify();
		}
    }

    void addItem(Object item) {
		synchronized (queue) {
		    queue.add(item);
		    queue.notify();
		}
    }
    static final void storeComponentValues
		(EntityState component, int componentIndex, int value, int displayValue, ScriptState scriptstate, byte unused) {
		try {
		    // keyCodes (allocated with keyTimers) must be allocated before values are stored. A null array is reported
		    // through the wrapped exception.
		    if (null == component.keyCodes)
			throw new RuntimeException();
		    // Both arrays are indexed by componentIndex. If only keyTimers is too short, keyCodes
		    // is written before the exception, which is rethrown wrapped.
		    component.keyCodes[componentIndex] = value;
		    component.keyTimers[componentIndex] = displayValue;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.ku(" + ')');
		}
    }
    static final void pushConstant(ScriptState scriptstate, int unused) {
		try {
		    // Pushes one slot holding the value from RenderPass.create.
		    scriptstate.intStack[(scriptstate.intStackSize += 1418279309)
					      * -1503809211
					  - 1]
			= RenderPass.create(-2104489323);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.aoy(" + ')');
		}
    }
    static void sendIndexEvent(int i, byte unused) {
		try {
		    ModelCacheStore.cache.evict(i, (short) 160);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.k(" + ')');
		}
    }
    public static boolean isValidIndex(int componentIndex, short unused) {
		try {
		    // True for ids from TYPE_ZERO through TYPE_THREE inclusive, each id read through
		    // -155525869, or for exactly TYPE_NINE's id. Any other id is false.
		    return (componentIndex >= ComponentType.TYPE_ZERO.id * -155525869
			    && componentIndex <= (-155525869
						  * ComponentType.TYPE_THREE.id))
			   || (componentIndex
			       == (ComponentType.TYPE_NINE.id * -155525869));
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.d(" + ')');
		}
    }
    static final void resetComponentState
		(EntityState component, ScriptContext componentcontext,
		 ScriptState scriptstate, int componentIndex) {
		try {
		    // Resets the model type and animation offset, and sets animIndex from
		    // client.playerIndex, before the queue check below.
		    component.modelType = -1584525007;
		    component.animIndex = client.playerIndex * -1504824915;
		    component.animOffset = 0;
		    // A model change (kind 4) still queued for it is dropped only when childIndex decodes
		    // to -1 and the context is not dirty.
		    if (-1110741519 * component.childIndex == -1
			&& !componentcontext.isDirty)
			SettingsSync.queuePacket(component.id
						     * -1261100363,
						 -1201115061);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uc.in(" + ')');
		}
    }
}
