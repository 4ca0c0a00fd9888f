/*
 * Recycles input event objects through a static pool so one object can serve many events. The
 * obtain methods take an object from pool, or construct one when the spare count is zero, and
 * overwrite its position, type, modifiers and timestamp. setMode, close and open put the object
 * back while the count is under the bound that initPool derives from TimedSync.tickCount. Both
 * sides lock on the pool array and share the count kept in LoginController.spareCounter. Every
 * field is stored multiplied by one constant and read back through another, and the switch methods
 * classify the type code into small numbers.
 */
package unnamed;

import java.awt.Point;

public class PooledInputEvent extends Tile {
  static final int EVENT_674 = 674;
  static final int EVENT_161 = 161;
  static final int EVENT_162 = 162;
  static final int EVENT_165 = 165;
  static final int EVENT_164 = 164;
  static final int EVENT_522 = 522;
  static final int EVENT_166 = 166;
  static final int EVENT_167 = 167;
  static final int EVENT_168 = 168;
  static final int EVENT_519 = 519;
  static final int EVENT_170 = 170;
  static final int EVENT_518 = 518;
  static final int EVENT_172 = 172;
  static final int EVENT_173 = 173;
  static final int EVENT_163 = 163;
  /**
   * eventType holds the type code times 2086426271; every reader multiplies it by 498943327 to get
   * the value the switches test.
   */
  int eventType;
  static final int EVENT_513 = 513;
  static final int EVENT_514 = 514;
  static final int EVENT_515 = 515;
  static final int EVENT_174 = 174;
  static final int EVENT_517 = 517;
  static final int EVENT_171 = 171;
  static final int EVENT_160 = 160;
  static final int EVENT_512 = 512;
  static final int EVENT_521 = 521;
  static final int EVENT_520 = 520;
  static final int EVENT_525 = 525;
  static final int EVENT_169 = 169;
  static final int EVENT_516 = 516;
  /**
   * Starts with length zero; initPool or either of its copies replaces it with an array of the
   * requested capacity.
   */
  static PooledInputEvent[] pool = new PooledInputEvent[0];
  static final int EVENT_672 = 672;
  int modifiers;
  /**
   * timestamp is the clock value times 3591997224868377809L. getTotal, getSize, getTimestamp and
   * getLength all return it times 5511163571007972401L.
   */
  long timestamp;
  int mouseX;
  int mouseY;

    @Override
    public long getTotal() {
    return 5511163571007972401L * this.timestamp;
  }

    @Override
  public void setMode(int unused) {
      try{
          // return this event to the pool while there is room
          synchronized(pool) {
              // The release writes into the slot given by the incremented counter times 320541533,
              // minus one. If the comparison fails, nothing is stored and the pool keeps no
              // reference to the object. close and open repeat this body. After release the caller
              // must drop its reference, because an obtain method may hand the same object out
              // again with new fields.
              if(LoginController.spareCounter * 320541533 < 518203637 * TimedSync.tickCount - 1) {
                  pool[(LoginController.spareCounter += 767613173) * 320541533 - 1] = this;
              }
          }
      }catch(RuntimeException e){
          throw ExceptionWrapper.wrapException(e,"anh.n(" + ')');
      }
  }

    @Override
  public void close() {
    synchronized(pool) {
      // Same release step as setMode.
      if(LoginController.spareCounter * 320541533 < 518203637 * TimedSync.tickCount - 1) {
          pool[(LoginController.spareCounter += 767613173) * 320541533 - 1] = this;
      }

    }
  }

  /**
   * getEventTypeCode, getEventTypeValue and getEventTypeValueAlt all return eventType times
   * 498943327.
   */
  public int getEventTypeCode(byte unused) {
    try{
        return this.eventType * 498943327;
    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"anh.aj(" + ')');
    }
  }

  /**
   * Subtracting with the same multipliers the obtain methods store with keeps mouseX equal to (x −
   * offset.x) × 452126291 under int wrap-around, as though the event had been obtained at the
   * shifted point. mouseY works the same way. offsetPositionNoCode does the same without the
   * exception wrap. A null offset throws NullPointerException.
   */
  public void offsetPosition(Point offset, int unused) {
    try {
      this.mouseX -= 452126291 * offset.x;
      this.mouseY -= 1005246469 * offset.y;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "anh.ab(" + ')');
    }
  }

    @Override
    public long getSize() {
        return 5511163571007972401L * this.timestamp;
    }

    public void offsetPositionNoCode(Point offset) {
        this.mouseX -= 452126291 * offset.x;
        this.mouseY -= 1005246469 * offset.y;
    }

    @Override
    public long getTimestamp(byte unused) {
        try{
            return 5511163571007972401L * this.timestamp;
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.x(" + ')');
        }
    }

    /**
     * getStatus and getOffset both give mouseX times -1214624293; getWidth and getValueAt both
     * give mouseY times 701510861.
     */
    @Override
    public int getStatus(int unused) {
        try{
            return -1214624293 * this.mouseX;
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.f(" + ')');
        }
    }

    /**
     * True for the seventeen codes 160 to 174, 672 and 674. isMouseEvent, isFocusEvent,
     * isWindowEvent and isValidType test exactly the same set.
     */
    public boolean isKeyEvent() {
        switch(498943327 * this.eventType) {
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 672:
            case 674:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps each pair of codes 352 apart to the same number; for example, 162 and 514 both give 3.
     * Codes 160 and 512 give -1. Any unlisted code, including 171 to 174, 672 and 674, gives -2.
     * getIndex returns the same mapping.
     */
    @Override
    public int getCount() {
        switch(this.eventType * 498943327) {
            case 160:
            case 512:
                return -1;
            case 161:
            case 163:
            case 513:
            case 515:
                return 0;
            case 162:
            case 514:
                return 3;
            case 164:
            case 166:
            case 516:
            case 518:
                return 2;
            case 165:
            case 517:
                return 5;
            case 167:
            case 169:
            case 519:
            case 521:
                return 1;
            case 168:
            case 520:
                return 4;
            case 170:
            case 522:
                return 6;
            default:
                return -2;
        }
    }

    public int getEventTypeValue() {
        return this.eventType * 498943327;
    }

    @Override
    public int getOffset() {
        return -1214624293 * this.mouseX;
    }

    @Override
    public int getWidth() {
        return 701510861 * this.mouseY;
    }

    /**
     * Returns 0 for 160 and 512, 2 for the eight listed codes such as 163 and 525, and 1 for
     * everything else, including unknown codes. getLevel repeats this mapping.
     */
    @Override
    public int getHeight() {
        switch(498943327 * this.eventType) {
            case 160:
            case 512:
                return 0;
            case 163:
            case 166:
            case 169:
            case 173:
            case 515:
            case 518:
            case 521:
            case 525:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public int getIndex(byte unused) {
        try{
            switch(this.eventType * 498943327) {
                case 160:
                case 512:
                    return -1;
                case 161:
                case 163:
                case 513:
                case 515:
                    return 0;
                case 162:
                case 514:
                    return 3;
                case 164:
                case 166:
                case 516:
                case 518:
                    return 2;
                case 165:
                case 517:
                    return 5;
                case 167:
                case 169:
                case 519:
                case 521:
                    return 1;
                case 168:
                case 520:
                    return 4;
                case 170:
                case 522:
                    return 6;
                default:
                    return -2;
            }
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.m(" + ')');
        }
    }

    @Override
    public void open() {
        synchronized(pool) {
            if(LoginController.spareCounter * 320541533 < 518203637 * TimedSync.tickCount - 1) {
                pool[(LoginController.spareCounter += 767613173) * 320541533 - 1] = this;
            }

        }
    }

    @Override
    public int getLevel(byte unused) {
        try{
            switch(498943327 * this.eventType) {
                case 160:
                case 512:
                    return 0;
                case 163:
                case 166:
                case 169:
                case 173:
                case 515:
                case 518:
                case 521:
                case 525:
                    return 2;
                default:
                    return 1;
            }
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.k(" + ')');
        }
    }

    /**
     * modifiers are stored times 963368803 and read here times 2071749195.
     */
    public int getModifiers(int unused) {
        try {
            return 2071749195 * this.modifiers;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anh.ah(" + ')');
        }
    }

    /**
     * Replaces the pool with an empty array of the given capacity and sets the spare count to
     * zero, discarding any pooled objects. tickCount is set before the array is made, so a
     * negative capacity throws NegativeArraySizeException with tickCount already changed.
     * initPoolAlt and initPoolAlt2 are identical.
     */
    public static void initPool(int capacity) {
        TimedSync.tickCount = 863650653 * capacity;
        pool = new PooledInputEvent[capacity];
        LoginController.spareCounter = 0;
    }

    /**
     * Reads the slot after decrementing the counter, while release writes after incrementing it.
     * The slot is not cleared once read. obtainMouseEvent and obtainWheelEvent differ only in the
     * byte passed to MonotonicClock.nextMonotonicTime.
     */
    public static PooledInputEvent obtainKeyEvent(int x, int y, int type, int mods) {
        // reuse a pooled event when one is available
        synchronized(pool) {
            PooledInputEvent event;
            if(0 == 320541533 * LoginController.spareCounter) {
                event = new PooledInputEvent();
            } else {
                event = pool[(LoginController.spareCounter -= 767613173) * 320541533];
            }

            // Coordinates, type and modifiers are stored times fixed multipliers, and the getters
            // apply their own read multipliers.
            event.mouseX = x * 452126291;
            event.mouseY = y * 1005246469;
            event.eventType = type * 2086426271;
            event.modifiers = mods * 963368803;
            event.timestamp = MonotonicClock.nextMonotonicTime((byte)-93) * 3591997224868377809L;
            return event;
        }
    }

    public static PooledInputEvent obtainMouseEvent(int x, int y, int type, int mods) {
        synchronized(pool) {
            PooledInputEvent event;
            if(0 == 320541533 * LoginController.spareCounter) {
                event = new PooledInputEvent();
            } else {
                event = pool[(LoginController.spareCounter -= 767613173) * 320541533];
            }

            event.mouseX = x * 452126291;
            event.mouseY = y * 1005246469;
            event.eventType = type * 2086426271;
            event.modifiers = mods * 963368803;
            event.timestamp = MonotonicClock.nextMonotonicTime((byte)5) * 3591997224868377809L;
            return event;
        }
    }

    public static PooledInputEvent obtainWheelEvent(int x, int y, int type, int mods) {
        synchronized(pool) {
            PooledInputEvent event;
            if(0 == 320541533 * LoginController.spareCounter) {
                event = new PooledInputEvent();
            } else {
                event = pool[(LoginController.spareCounter -= 767613173) * 320541533];
            }

            event.mouseX = x * 452126291;
            event.mouseY = y * 1005246469;
            event.eventType = type * 2086426271;
            event.modifiers = mods * 963368803;
            event.timestamp = MonotonicClock.nextMonotonicTime((byte)3) * 3591997224868377809L;
            return event;
        }
    }

    public int getEventTypeValueAlt() {
        return this.eventType * 498943327;
    }

    public static void initPoolAlt(int capacity) {
        TimedSync.tickCount = 863650653 * capacity;
        pool = new PooledInputEvent[capacity];
        LoginController.spareCounter = 0;
    }

    public static void initPoolAlt2(int capacity) {
        TimedSync.tickCount = 863650653 * capacity;
        pool = new PooledInputEvent[capacity];
        LoginController.spareCounter = 0;
    }

    public boolean isMouseEvent() {
        switch(498943327 * this.eventType) {
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 672:
            case 674:
                return true;
            default:
                return false;
        }
    }

    public boolean isFocusEvent() {
        switch(498943327 * this.eventType) {
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 672:
            case 674:
                return true;
            default:
                return false;
        }
    }

    public boolean isWindowEvent() {
        switch(498943327 * this.eventType) {
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 672:
            case 674:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getValueAt(int unused) {
        try{
            return 701510861 * this.mouseY;
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.d(" + ')');
        }
    }

    public boolean isValidType(byte unused) {
        try{
            switch(498943327 * this.eventType) {
                case 160:
                case 161:
                case 162:
                case 163:
                case 164:
                case 165:
                case 166:
                case 167:
                case 168:
                case 169:
                case 170:
                case 171:
                case 172:
                case 173:
                case 174:
                case 672:
                case 674:
                    return true;
                default:
                    return false;
            }
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.as(" + ')');
        }
    }

    /**
     * Code outside the package cannot call this; it gets instances through the obtain methods,
     * which construct only when the spare count is zero.
     */
    PooledInputEvent() {
        super();
        try {

        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.<init>(" + ')');
        }
    }

    @Override
    public long getLength() {
        return 5511163571007972401L * this.timestamp;
    }

    static boolean isTextKey(int keyCode, int unused) {
        try{
            // Returns true only for menu opcodes 2, 8, 15, 16, 17, 58 and 59
            // (InputMode.processClick's deferred types).
            return keyCode == 59 || 2 == keyCode || 8 == keyCode || 17 == keyCode || keyCode == 15 || 16 == keyCode || keyCode == 58;
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"anh.bs(" + ')');
        }
    }

  // The names the queued-action sender (PendingActionQueue) reads the event by.
  /** Mouse x (see getStatus). */
  public int getX(int guard) {
    return getStatus(guard);
  }

  /** Mouse y (see getValueAt). */
  public int getY(int guard) {
    return getValueAt(guard);
  }

  /** The button (see getIndex). */
  public int getType(byte guard) {
    return getIndex(guard);
  }

  /** The modifier keys (see getModifiers). */
  public int getFlag(int guard) {
    return getModifiers(guard);
  }

  /** Returns the event to the pool once sent (see setMode). */
  public void markSent(int guard) {
    // The event should not be used after this call, since it may already sit in the pool for
    // reuse.
    setMode(guard);
  }
}
