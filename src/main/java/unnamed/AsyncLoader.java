/*
 * Serves read and write requests against SectorStore objects on one low-priority daemon worker
 * thread, using a shared CircularList as the request queue. The queue* methods build a
 * ByteArrayBuffer as either a write that carries data or a read without data, and hand it to
 * enqueue. enqueue appends it under the queue lock, counts it as pending and wakes the worker. run
 * takes requests from the head one at a time, does the store I/O outside the lock and marks each
 * request. The getOrLoad methods answer a read at once, preferring bytes from a write still
 * waiting in the queue, and shutdown, stop and terminate end the worker. Unrelated static helpers
 * push client values onto a ScriptState stack, evict cache entries, forward a render call to
 * actors and split strings.
 */
package unnamed;

public class AsyncLoader implements Runnable {

  /**
   * Requests queued but not yet taken by a worker loop, kept scaled: enqueue and addToQueue move
   * it one step, the worker loops move it the opposite step, and the count readers multiply it
   * back to a plain number. It is touched only while holding the queue lock.
   */
  int pendingCount;
  /**
   * FIFO of pending ByteArrayBuffer requests, and also the monitor for every lock, wait and
   * notifyAll in this class.
   */
  CircularList queue;
  /**
   * Checked by the worker loops only between requests, so a request already taken is still
   * finished after this is set.
   */
  boolean stopped;
  Thread worker;
  static int sequence;
  static Sprite2 sharedCache;

  /**
   * Builds a write request: its index is the value run treats as type 2, so the worker later
   * passes data to writeRecord. The id is kept scaled in accessCounter, and the worker and lookups
   * turn it back into the record id with a second factor. Returns the same object that was queued.
   */
  ByteArrayBuffer queueStore(int id, byte[] data, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = 1731754162;
    result.accessCounter = 1177849030074975589L * id;
    result.data = data;
    result.source = source;
    result.eof = false;
    enqueue(result, -687052976);
    return result;
  }

  /**
   * Answers a read on the calling thread instead of queuing it. Under the queue lock it scans from
   * the head for a type 2 write with the same id and the same source object, and on the first
   * match returns that write's pending bytes, so the caller sees data not yet written to the
   * store.
   */
  ByteArrayBuffer getOrLoad(int id, SectorStore source, int ignored) {
    try {
      ByteArrayBuffer result = new ByteArrayBuffer();
      result.index = 865877081;
      synchronized (this.queue) {
        for (ByteArrayBuffer entry = (ByteArrayBuffer) this.queue.first((short) 25977);
             null != entry;
             entry = (ByteArrayBuffer) this.queue.nextNode(1302560899)) {
          if (id == 4780084710067102829L * entry.accessCounter
              && entry.source == source
              && entry.index * 1513573353 == 2) {
            result.data = entry.data;
            result.ready = false;
            return result;
          }
        }
      }
      // The store read runs outside the lock, so callers can still enqueue while it blocks.
      // eof is true only on this path.
      result.data = source.readRecord(id, (byte) -84);
      result.ready = false;
      result.eof = true;
      return result;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.m(")
              .append(')')
              .toString());
    }
  }

  /**
   * The same write request as queueStore, but a runtime failure is rethrown through
   * ExceptionWrapper.
   */
  ByteArrayBuffer queueStoreChecked(int id, byte[] data, SectorStore source, int ignored) {
    try {
      ByteArrayBuffer result = new ByteArrayBuffer();
      result.index = 1731754162;
      result.accessCounter = 1177849030074975589L * id;
      result.data = data;
      result.source = source;
      result.eof = false;
      enqueue(result, -279201033);
      return result;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.f(")
              .append(')')
              .toString());
    }
  }

  /**
   * Builds a read request: it carries no data, and its index is the value run treats as type 3, so
   * the worker fills data from readRecord when it reaches it. Until then data stays null.
   */
  ByteArrayBuffer queueRead(int id, SectorStore source, int ignored) {
    try {
      ByteArrayBuffer result = new ByteArrayBuffer();
      result.index = -1697336053;
      result.accessCounter = 1177849030074975589L * id;
      result.source = source;
      result.eof = false;
      enqueue(result, -388500717);
      return result;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.d(")
              .append(')')
              .toString());
    }
  }

  /**
   * Appends at the tail, so requests are served in submission order. notifyAll has to run inside
   * the synchronized block; it wakes a worker parked in queue.wait. The tag argument is not read.
   */
  void enqueue(ByteArrayBuffer request, int tag) {
    try {
      synchronized (this.queue) {
        this.queue.addAtTail(request, -2105333070);
        this.pendingCount -= 1218820597;
        this.queue.notifyAll();
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.k(")
              .append(')')
              .toString());
    }
  }

  @Override
  public void run() {
    try {
      while (!this.stopped) {
        ByteArrayBuffer request;
        synchronized (this.queue) {
          // Taking the head and adjusting pendingCount happen in one locked block, so a count
          // reader never sees a request as both queued and taken.
          request = (ByteArrayBuffer) this.queue.removeFirst(-1526589204);
          if (null == request) {
            try {
              // wait releases the queue lock while parked, and enqueue's or shutdown's notifyAll
              // wakes it. The continue goes back to the stopped check, so an interrupt or spurious
              // wakeup simply retries.
              this.queue.wait();
            } catch (InterruptedException e) {
            }
            continue;
          }
          this.pendingCount -= -1218820597;
        }
        // The I/O runs without the lock, so enqueue and the getOrLoad lookups are not held up by a
        // slow store.
        try {
          // request type 2 writes the data to the store, type 3 reads it back
          if (2 == request.index * 1513573353) {
            request.source.writeRecord(
                (int) (request.accessCounter * 4780084710067102829L),
                request.data,
                request.data.length,
                (byte) 1);
          } else if (request.index * 1513573353 == 3) {
            request.data = request.source.readRecord(
                (int) (4780084710067102829L * request.accessCounter),
                (byte) -36);
          }
        } catch (Exception e) {
          // A failure is logged and the loop goes on with the next request; a failed type 3 read
          // leaves data null, and the request is still marked below.
          ErrorReporter.logError(null, e, 1104032670);
        }
        request.ready = false;
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.run(")
              .append(')')
              .toString());
    }
  }

  /** Same as getPendingCount, under the name CircularList.renderWorld calls. */
  public int count(int guard) {
    return getPendingCount(guard);
  }

  /**
   * Reads pendingCount under the lock and multiplies it back to the plain count of requests not
   * yet taken.
   */
  public int getPendingCount(int ignored) {
    try {
      int count;
      synchronized (this.queue) {
        count = -1310485085 * this.pendingCount;
      }
      return count;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.x(")
              .append(')')
              .toString());
    }
  }

  /**
   * The order matters. stopped is set before notifyAll so the woken worker sees it and leaves its
   * loop, then join blocks until that thread ends. A request in progress is finished, but requests
   * still queued are never served. Calling this from the worker thread itself would make join wait
   * on its own thread.
   */
  public void shutdown(int ignored) {
    try {
      this.stopped = true;
      synchronized (this.queue) {
        this.queue.notifyAll();
      }
      try {
        this.worker.join();
      } catch (InterruptedException e) {
      }
      this.worker = null;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.c(")
              .append(')')
              .toString());
    }
  }

  /**
   * Runs the worker loop on the calling thread and blocks until stopped is set. If the worker is
   * also running, the queue lock gives each request to only one of the two threads.
   */
  public void processQueue() {
    while (!this.stopped) {
      ByteArrayBuffer request;
      synchronized (this.queue) {
        request = (ByteArrayBuffer) this.queue.removeFirst(-1526589204);
        if (null == request) {
          try {
            this.queue.wait();
          } catch (InterruptedException e) {
          }
          continue;
        }
        this.pendingCount -= -1218820597;
      }
      try {
        if (2 == request.index * 1513573353) {
          request.source.writeRecord(
              (int) (request.accessCounter * 4780084710067102829L),
              request.data,
              request.data.length,
              (byte) 1);
        } else if (request.index * 1513573353 == 3) {
          request.data = request.source.readRecord(
              (int) (4780084710067102829L * request.accessCounter),
              (byte) -66);
        }
      } catch (Exception e) {
        ErrorReporter.logError(null, e, -2120628526);
      }
      request.ready = false;
    }
  }

  /**
   * The same type 2 write request as queueStore.
   */
  ByteArrayBuffer queueSave(int id, byte[] data, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = 1731754162;
    result.accessCounter = 1177849030074975589L * id;
    result.data = data;
    result.source = source;
    result.eof = false;
    enqueue(result, -343943078);
    return result;
  }

  /**
   * The same lookup as getOrLoad: a pending queued write first, otherwise a direct store read on
   * the calling thread.
   */
  ByteArrayBuffer getOrLoadSync(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = 865877081;
    synchronized (this.queue) {
      for (ByteArrayBuffer entry = (ByteArrayBuffer) this.queue.first((short) -16626);
           null != entry;
           entry = (ByteArrayBuffer) this.queue.nextNode(1753300837)) {
        if (id == 4780084710067102829L * entry.accessCounter
            && entry.source == source
            && entry.index * 1513573353 == 2) {
          result.data = entry.data;
          result.ready = false;
          return result;
        }
      }
    }
    result.data = source.readRecord(id, (byte) -89);
    result.ready = false;
    result.eof = true;
    return result;
  }

  /**
   * The same lookup as getOrLoad; when nothing matches, the store read also happens on the calling
   * thread.
   */
  ByteArrayBuffer getOrLoadAsync(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = 865877081;
    synchronized (this.queue) {
      for (ByteArrayBuffer entry = (ByteArrayBuffer) this.queue.first((short) 28441);
           null != entry;
           entry = (ByteArrayBuffer) this.queue.nextNode(-626743165)) {
        if (id == 4780084710067102829L * entry.accessCounter
            && entry.source == source
            && entry.index * 1513573353 == 2) {
          result.data = entry.data;
          result.ready = false;
          return result;
        }
      }
    }
    result.data = source.readRecord(id, (byte) -92);
    result.ready = false;
    result.eof = true;
    return result;
  }

  /**
   * The same loop as processQueue; when the queue is empty it waits rather than returning.
   */
  public void drainQueue() {
    while (!this.stopped) {
      ByteArrayBuffer request;
      synchronized (this.queue) {
        request = (ByteArrayBuffer) this.queue.removeFirst(-1526589204);
        if (null == request) {
          try {
            this.queue.wait();
          } catch (InterruptedException e) {
          }
          continue;
        }
        this.pendingCount -= -1218820597;
      }
      try {
        if (2 == request.index * 1513573353) {
          request.source.writeRecord(
              (int) (request.accessCounter * 4780084710067102829L),
              request.data,
              request.data.length,
              (byte) 1);
        } else if (request.index * 1513573353 == 3) {
          request.data = request.source.readRecord(
              (int) (4780084710067102829L * request.accessCounter),
              (byte) -100);
        }
      } catch (Exception e) {
        ErrorReporter.logError(null, e, -2126659530);
      }
      request.ready = false;
    }
  }

  /**
   * The same type 3 read request as queueRead.
   */
  ByteArrayBuffer queueFetch(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = -1697336053;
    result.accessCounter = 1177849030074975589L * id;
    result.source = source;
    result.eof = false;
    enqueue(result, -856131649);
    return result;
  }

  /**
   * The same type 3 read request as queueRead.
   */
  ByteArrayBuffer queuePrefetch(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = -1697336053;
    result.accessCounter = 1177849030074975589L * id;
    result.source = source;
    result.eof = false;
    enqueue(result, -800603983);
    return result;
  }

  /**
   * The same type 2 write request as queueStore.
   */
  ByteArrayBuffer queuePut(int id, byte[] data, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = 1731754162;
    result.accessCounter = 1177849030074975589L * id;
    result.data = data;
    result.source = source;
    result.eof = false;
    enqueue(result, -2012731330);
    return result;
  }

  /**
   * The same type 3 read request as queueRead.
   */
  ByteArrayBuffer queueLoad(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = -1697336053;
    result.accessCounter = 1177849030074975589L * id;
    result.source = source;
    result.eof = false;
    enqueue(result, -1928504282);
    return result;
  }

  /**
   * The queue and flags are set before start, so the new thread never sees a null queue. As a
   * daemon thread it does not keep the JVM alive, and its priority is lowered only after start.
   */
  public AsyncLoader() {
    try {
      this.queue = new CircularList();
      this.pendingCount = 0;
      this.stopped = false;
      this.worker = new Thread(this);
      this.worker.setDaemon(true);
      this.worker.start();
      this.worker.setPriority(1);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.<init>(")
              .append(')')
              .toString());
    }
  }

  /**
   * The same type 3 read request as queueRead.
   */
  ByteArrayBuffer queueSync(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = -1697336053;
    result.accessCounter = 1177849030074975589L * id;
    result.source = source;
    result.eof = false;
    enqueue(result, -1292262794);
    return result;
  }

  /**
   * The same type 3 read request as queueRead.
   */
  ByteArrayBuffer queuePreload(int id, SectorStore source) {
    ByteArrayBuffer result = new ByteArrayBuffer();
    result.index = -1697336053;
    result.accessCounter = 1177849030074975589L * id;
    result.source = source;
    result.eof = false;
    enqueue(result, -1877959381);
    return result;
  }

  /**
   * The same locked append, count and wake-up as enqueue, without the exception wrapping.
   */
  void addToQueue(ByteArrayBuffer request) {
    synchronized (this.queue) {
      this.queue.addAtTail(request, -2133284676);
      this.pendingCount -= 1218820597;
      this.queue.notifyAll();
    }
  }

  /**
   * Same as getPendingCount, without the exception wrapping.
   */
  public int countPending() {
    int count;
    synchronized (this.queue) {
      count = -1310485085 * this.pendingCount;
    }
    return count;
  }

  /**
   * The same set, wake and join sequence as shutdown.
   */
  public void stop() {
    this.stopped = true;
    synchronized (this.queue) {
      this.queue.notifyAll();
    }
    try {
      this.worker.join();
    } catch (InterruptedException e) {
    }
    this.worker = null;
  }

  /**
   * The same set, wake and join sequence as shutdown.
   */
  public void terminate() {
    this.stopped = true;
    synchronized (this.queue) {
      this.queue.notifyAll();
    }
    try {
      this.worker.join();
    } catch (InterruptedException e) {
    }
    this.worker = null;
  }

  /**
   * Push pattern: intStackSize moves up one step first, then the slot just below the new size is
   * written. The value pushed is client.storedValue multiplied by its read factor.
   */
  static final void pushPkValue(ScriptState state, byte ignored) {
    try {
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -640809233 * client.storedValue;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.vy(")
              .append(')')
              .toString());
    }
  }

  /**
   * Pushes 1 if FlagHolder.flag is set, otherwise 0.
   */
  static final void pushBoolFlag(ScriptState state, int ignored) {
    try {
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
          FlagHolder.flag ? 1 : 0;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.wn(")
              .append(')')
              .toString());
    }
  }

  /**
   * Pushes two ints, sharedCount first and viewportHeight second, so a script popping them gets
   * viewportHeight first.
   */
  static final void pushLmAndCe(ScriptState state, int ignored) {
    try {
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
          2001238963 * RenderUtil.sharedCount;
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
          ViewState.viewportHeight * 1559325653;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.agj(")
              .append(')')
              .toString());
    }
  }

  /**
   * Pushes the active layer's code on the int stack and the display name on the object stack. A
   * null name is replaced by an empty string, so the object stack always receives a String.
   */
  static final void pushPlayerName(ScriptState state, int ignored) {
    try {
      UiState mode = ScriptOpcodes3.getActiveLayer(-135939607);
      String s = ClientState.getDisplayName(1320443599);
      if (null == s) {
        s = "";
      }
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = mode.getCode((byte) -25);
      // The same push pattern as the int stack: the size moves one step, then the slot below it is
      // written.
      state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = s;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.ams(")
              .append(')')
              .toString());
    }
  }

  /**
   * Pushes 1 only when optionEnabled is set and optionBlocked is not; otherwise it pushes 0.
   */
  static final void pushClientFlag(ScriptState state, int ignored) {
    try {
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
          client.optionEnabled && !client.optionBlocked ? 1 : 0;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.arg(")
              .append(')')
              .toString());
    }
  }

  /**
   * Removes the id from both caches. Each cache is locked on its own and the two locks are never
   * held at once.
   */
  public static void evictFromCaches(int id, byte ignored) {
    try {
      synchronized (ModelBuilder2.largeCache) {
        ModelBuilder2.largeCache.removeByKey(id);
      }
      synchronized (ModelBuilder2.smallCache) {
        ModelBuilder2.smallCache.removeByKey(id);
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.i(")
              .append(')')
              .toString());
    }
  }

  static final void dispatchEntityUpdate(int tileX, int tileY, int left, int top,
                                         int right, int bottom, int layer, byte ignored) {
    try {
      // Does nothing unless cutsceneState reads back as 4.
      if (4 != 1449471343 * client.cutsceneState) {
        return;
      }
      int npcCount = PlayerSync.activeCount * -1715388939;
      int[] npcIndices = PlayerSync.activeIndices;
      // First pass: actors listed in PlayerSync's active index array, skipping empty slots.
      for (int n = 0; n < npcCount; n++) {
        Actor2 npc = client.actors[npcIndices[n]];
        if (null != npc) {
          npc.renderMode(tileX, tileY, left, top, right, bottom, layer, -2004891564);
        }
      }
      // Second pass: keyed actors found by client.npcIndices, skipping keys with no node.
      for (int n = 0; n < -54196387 * client.npcCount; n++) {
        int npcKey = client.npcIndices[n];
        ReferenceNode node = (ReferenceNode) client.keyedActors.findKeyed(npcKey);
        if (null != node) {
          ((Npc) node.value).renderMode(tileX, tileY, left, top, right, bottom,
                                               layer, -2101724535);
        }
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.jy(")
              .append(')')
              .toString());
    }
  }

  /**
   * Returns count + 1 parts, where count comes from ScriptFlags.countChar. Each of the count
   * passes scans from start to the next c, takes the text before it and steps past it, and the
   * rest of the string becomes the last part. For example, with a count of 2 and ',', "a,,b" gives
   * "a", "" and "b", and "a," with a count of 1 gives "a" and "".
   */
  public static String[] splitString(String s, char c, byte ignored) {
    try {
      int count = ScriptFlags.countChar(s, c, (byte) 51);
      String[] parts = new String[1 + count];
      int partIdx = 0;
      int start = 0;
      for (int i = 0; i < count; i++) {
        int end;
        for (end = start; s.charAt(end) != c; end++) {
        }
        parts[partIdx++] = s.substring(start, end);
        start = 1 + end;
      }
      parts[count] = s.substring(start);
      return parts;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("nx.q(")
              .append(')')
              .toString());
    }
  }
}
