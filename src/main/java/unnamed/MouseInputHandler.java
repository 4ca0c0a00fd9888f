/*
 * Collects AWT mouse input from one bound Component and hands it to a reader in double-buffered
 * form. The listener callbacks, all synchronized, update the pending position and button bits and
 * append timed events to spareQueue. A reader calls one of the synchronized swap methods, which
 * copies pending into the published fields, swaps the two queues and drains the old active queue.
 * Between swaps the reader polls events off activeQueue and queries the published position and
 * button bits 1, 2 and 4 without taking the lock. Input flows only while bound; unbind removes the
 * listeners and clears the state.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInputHandler extends InputState implements MouseListener, MouseMotionListener, MouseWheelListener {
   static final int MASK_PRIMARY = 1;
   /**
    * Component whose listeners point at this handler; null while unbound, which is what makes
    * unbind return early.
    */
   Component component;
   /**
    * Position and buttons as of the last swap; readers see these rather than live input, and they
    * stay fixed until the next swap.
    */
   int publishedX;
   int publishedY;
   int publishedButtons;
   static final int MASK_SECONDARY = 2;
   static final int MASK_TERTIARY = 4;
   /**
    * When false, motion is still tracked in the pending fields but no move event (type -1) is
    * queued; presses, releases and wheel events are queued either way.
    */
   boolean enabled;
   // Pending values are written by the AWT listeners and published by the swapBuffers methods.
   int pendingX;
   int pendingY;
   int pendingButtons;
   /**
    * Queue the reader polls; it is replaced by spareQueue on each swap.
    */
   NodeList activeQueue;
   /**
    * Queue the listeners append to; right after a swap it is the old active queue, drained empty.
    */
   NodeList spareQueue;

   MouseInputHandler(Component target, boolean enabled) {
      try {
         // Queues are created here because bind's unbind returns early on a handler with no
         // component and would not create them.
         this.activeQueue = new NodeList();
         this.spareQueue = new NodeList();
         this.bind(target, -216995255);
         // Until this runs, enabled is false, so motion arriving right after registration is
         // tracked but not queued.
         this.enabled = enabled;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.<init>(" + ')');
      }
   }

   /**
    * Rebinding an already bound handler runs the full unbind first, which zeroes all state and
    * replaces both queues with empty ones.
    */
   void bind(Component target, int unused) {
      try {
         this.unbind(2128328753);
         this.component = target;
         // Registers all three listener kinds; unbind removes the same three in reverse order.
         this.component.addMouseListener(this);
         this.component.addMouseMotionListener(this);
         this.component.addMouseWheelListener(this);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.av(" + ')');
      }
   }

   /**
    * Returns early when nothing is bound, so a second call changes nothing. Otherwise it removes
    * the listeners, zeroes published and pending position and buttons, and gives both queues fresh
    * empty lists, dropping any events not yet polled.
    */
   void unbind(int unused) {
      try {
         if (null == this.component) {
            return;
         }

         this.component.removeMouseWheelListener(this);
         this.component.removeMouseMotionListener(this);
         this.component.removeMouseListener(this);
         this.component = null;
         this.publishedButtons = 0;
         this.publishedY = 0;
         this.publishedX = 0;
         this.pendingButtons = 0;
         this.pendingY = 0;
         this.pendingX = 0;
         this.activeQueue = new NodeList();
         this.spareQueue = new NodeList();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.at(" + ')');
      }
   }

   /**
    * Appends to spareQueue with the next monotonic timestamp, so readers see the event only after
    * the next swap. After unbind spareQueue is a fresh empty queue.
    */
   void postEvent(int type, int x, int y, int detail, int unused) {
      try {
         // detail is the click count for presses and releases, the wheel rotation for wheel events
         // and 0 for moves.
         PooledTimedEvent event = LevelSetting.allocateEntry(type, x, y, MonotonicClock.nextMonotonicTime((byte)-28), detail, 1869086087);
         this.spareQueue.linkLast(event, (byte)3);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.ai(" + ')');
      }
   }

   /**
    * Shared by move, drag, enter and exit: records the pointer in the pending fields for the next
    * swap to publish, and queues a type -1 event only when enabled.
    */
   void onMouseMoved(int x, int y, int unused) {
      try {
         // All three position setters write pendingX and pendingY in this multiplied form, and the
         // swap methods copy them through their own multipliers, so any new writer must use the
         // same form.
         this.pendingX = x * 1802076435;
         this.pendingY = y * -403444047;
         if (this.enabled) {
            this.postEvent(-1, x, y, 0, -1033254732);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.an(" + ')');
      }
   }

   /**
    * Reads the x published at the last swap, without taking the lock.
    */
   @Override
   public int getPublishedXAlt() {
      return this.publishedX * -1450444735;
   }

   /**
    * Bit 2 is set only by button 2.
    */
   @Override
   public boolean isSecondaryHeldB() {
      return 0 != (2 & this.publishedButtons * -1795499235);
   }

   @Override
   public int getPublishedYAlt() {
      return this.publishedY * -603640245;
   }

   @Override
   public void detachAlt() {
      this.unbind(1955616377);
   }

   @Override
   public int getPublishedXAt(int unused) {
      try {
         return this.publishedX * -1450444735;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.o(" + ')');
      }
   }

   /**
    * Bit 4 is set by button 3, or by button 1 pressed with meta down.
    */
   @Override
   public boolean isTertiaryHeld() {
      return 0 != (this.publishedButtons * -1795499235 & 4);
   }

   @Override
   public boolean isSecondaryHeld() {
      return 0 != (2 & this.publishedButtons * -1795499235);
   }

   @Override
   public boolean isTertiaryHeldC() {
      return 0 != (4 & this.publishedButtons * -1795499235);
   }

   @Override
   public boolean isTertiaryHeldD() {
      return 0 != (4 & this.publishedButtons * -1795499235);
   }

   /**
    * Removes the head of activeQueue, so each event is handed out once; events left unpolled are
    * drained at the next swap.
    */
   @Override
   public Tile getActiveTile() {
      return (Tile)this.activeQueue.pollHead(1344981339);
   }

   @Override
   public boolean isPrimaryHeldC() {
      return (1 & this.publishedButtons * -1795499235) != 0;
   }

   @Override
   public Tile getActiveTileAlt() {
      return (Tile)this.activeQueue.pollHead(1344981339);
   }

   @Override
   public void detach() {
      this.unbind(1877600247);
   }

   /**
    * Publishing and the queue swap run under the same lock as the listeners, so no event or button
    * change lands between them. After the exchange, spareQueue is the previous active queue;
    * draining it discards whatever the reader did not poll and gives the listeners an empty queue.
    */
   @Override
   public synchronized void swapBuffersAlt() {
      this.publishedX = -1864060325 * this.pendingX;
      this.publishedY = this.pendingY * 110741587;
      this.publishedButtons = 1325089197 * this.pendingButtons;
      NodeList previous = this.activeQueue;
      this.activeQueue = this.spareQueue;
      this.spareQueue = previous;
      this.spareQueue.drainNodes((byte)60);
   }

   /**
    * Same steps as swapBuffersAlt, inside the exception wrapper.
    */
   @Override
   public synchronized void swapBuffers(byte unused) {
      try {
         this.publishedX = -1864060325 * this.pendingX;
         this.publishedY = this.pendingY * 110741587;
         this.publishedButtons = 1325089197 * this.pendingButtons;
         NodeList previous = this.activeQueue;
         this.activeQueue = this.spareQueue;
         this.spareQueue = previous;
         this.spareQueue.drainNodes((byte)31);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.d(" + ')');
      }
   }

   @Override
   public boolean isPrimaryHeld(byte unused) {
      try {
         return (1 & -1795499235 * this.publishedButtons) != 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.k(" + ')');
      }
   }

   /**
    * Button 1 gives 1, or 4 when meta is down; button 2 gives 2; button 3 gives 4; anything else,
    * such as NOBUTTON, gives 0. Example: a left press with meta held yields 4, which mousePressed
    * queues as type 2 and the tertiary queries report after the swap.
    */
   int buttonMask(MouseEvent event) {
      return event.getButton() == 1 ? (event.isMetaDown() ? 4 : 1) : (event.getButton() == 2 ? 2 : (event.getButton() == 3 ? 4 : 0));
   }

   /**
    * Same steps as onMouseMoved.
    */
   void setPosition(int x, int y) {
      this.pendingX = x * 1802076435;
      this.pendingY = y * -403444047;
      if (this.enabled) {
         this.postEvent(-1, x, y, 0, -825099773);
      }

   }

   @Override
   public boolean isTertiaryHeldAt(int unused) {
      try {
         return 0 != (4 & this.publishedButtons * -1795499235);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.c(" + ')');
      }
   }

   /**
    * Same detach and zeroing as unbind, but it sets both queue fields to null instead of giving
    * them fresh lists.
    */
   void unbindQuiet() {
      if (null == this.component) {
         return;
      }

      this.component.removeMouseWheelListener(this);
      this.component.removeMouseMotionListener(this);
      this.component.removeMouseListener(this);
      this.component = null;
      this.publishedButtons = 0;
      this.publishedY = 0;
      this.publishedX = 0;
      this.pendingButtons = 0;
      this.pendingY = 0;
      this.pendingX = 0;
      this.activeQueue = null;
      this.spareQueue = null;
   }

   @Override
   public void release(byte unused) {
      try {
         this.unbind(1890602764);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.r(" + ')');
      }
   }

   @Override
   public synchronized void mouseClicked(MouseEvent event) {
      try {
         if (event.isPopupTrigger()) {
            event.consume();
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseClicked(" + ')');
      }
   }

   @Override
   public synchronized void mouseEntered(MouseEvent event) {
      try {
         this.onMouseMoved(event.getX(), event.getY(), -811581102);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseEntered(" + ')');
      }
   }

   @Override
   public int getPublishedYAt(byte unused) {
      try {
         return this.publishedY * -603640245;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.w(" + ')');
      }
   }

   @Override
   public int getPublishedYB() {
      return this.publishedY * -603640245;
   }

   /**
    * Same mapping as buttonMask, with failures wrapped under this method's tag.
    */
   int buttonMaskChecked(MouseEvent event, int unused) {
      try {
         return event.getButton() == 1 ? (event.isMetaDown() ? 4 : 1) : (event.getButton() == 2 ? 2 : (event.getButton() == 3 ? 4 : 0));
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.ag(" + ')');
      }
   }

   @Override
   public synchronized void mouseExited(MouseEvent event) {
      try {
         this.onMouseMoved(event.getX(), event.getY(), -1200469112);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseExited(" + ')');
      }
   }

   @Override
   public synchronized void mouseReleased(MouseEvent event) {
      try {
         int mask = this.buttonMaskChecked(event, -376570948);
         // A release of a button that was not recorded as pressed releases all pressed buttons.
         if ((mask & this.pendingButtons * 177696665) == 0) {
            mask = this.pendingButtons * 177696665;
         }

         if (0 != (mask & 1)) {
            this.postEvent(3, event.getX(), event.getY(), event.getClickCount(), 1807157869);
         }

         if ((mask & 4) != 0) {
            this.postEvent(5, event.getX(), event.getY(), event.getClickCount(), -1771053806);
         }

         if ((mask & 2) != 0) {
            this.postEvent(4, event.getX(), event.getY(), event.getClickCount(), 2128760405);
         }

         // Only the bits in mask are removed; other held buttons stay pending.
         this.pendingButtons = 551974057 * (177696665 * this.pendingButtons & ~mask);
         if (event.isPopupTrigger()) {
            event.consume();
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseReleased(" + ')');
      }
   }

   @Override
   public synchronized void mouseMoved(MouseEvent event) {
      try {
         this.onMouseMoved(event.getX(), event.getY(), -2110959244);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseMoved(" + ')');
      }
   }

   @Override
   public synchronized void mouseWheelMoved(MouseWheelEvent event) {
      try {
         this.postEvent(6, event.getX(), event.getY(), event.getWheelRotation(), -207750715);
         event.consume();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseWheelMoved(" + ')');
      }
   }

   /**
    * Same steps as swapBuffersAlt.
    */
   @Override
   public synchronized void swapBuffersNow() {
      this.publishedX = -1864060325 * this.pendingX;
      this.publishedY = this.pendingY * 110741587;
      this.publishedButtons = 1325089197 * this.pendingButtons;
      NodeList previous = this.activeQueue;
      this.activeQueue = this.spareQueue;
      this.spareQueue = previous;
      this.spareQueue.drainNodes((byte)47);
   }

   void updatePosition(int x, int y) {
      this.pendingX = x * 1802076435;
      this.pendingY = y * -403444047;
      if (this.enabled) {
         this.postEvent(-1, x, y, 0, 385694234);
      }

   }

   /**
    * Same steps as swapBuffersAlt.
    */
   @Override
   public synchronized void swapBuffersLater() {
      this.publishedX = -1864060325 * this.pendingX;
      this.publishedY = this.pendingY * 110741587;
      this.publishedButtons = 1325089197 * this.pendingButtons;
      NodeList previous = this.activeQueue;
      this.activeQueue = this.spareQueue;
      this.spareQueue = previous;
      this.spareQueue.drainNodes((byte)27);
   }

   @Override
   public boolean isSecondaryHeldC() {
      return 0 != (this.publishedButtons * -1795499235 & 2);
   }

   @Override
   public synchronized void mousePressed(MouseEvent event) {
      try {
         int mask = this.buttonMaskChecked(event, -480513001);
         if (mask == 1) {
            this.postEvent(0, event.getX(), event.getY(), event.getClickCount(), 1896153294);
         } else if (mask == 4) {
            this.postEvent(2, event.getX(), event.getY(), event.getClickCount(), -1761790976);
         } else if (2 == mask) {
            this.postEvent(1, event.getX(), event.getY(), event.getClickCount(), 1679123457);
         }

         this.pendingButtons = (mask | this.pendingButtons * 177696665) * 551974057;
         if (event.isPopupTrigger()) {
            event.consume();
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mousePressed(" + ')');
      }
   }

   int buttonMaskOf(MouseEvent event) {
      return event.getButton() == 1 ? (event.isMetaDown() ? 4 : 1) : (event.getButton() == 2 ? 2 : (event.getButton() == 3 ? 4 : 0));
   }

   @Override
   public Tile getActiveTileB(byte unused) {
      try {
         return (Tile)this.activeQueue.pollHead(1344981339);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.v(" + ')');
      }
   }

   @Override
   public boolean isTertiaryHeldB() {
      return 0 != (4 & this.publishedButtons * -1795499235);
   }

   /**
    * Same as postEvent without the exception wrapper; enqueueClick and enqueueWheel repeat it.
    */
   void enqueueEvent(int type, int x, int y, int detail) {
      PooledTimedEvent event = LevelSetting.allocateEntry(type, x, y, MonotonicClock.nextMonotonicTime((byte)14), detail, 1869086087);
      this.spareQueue.linkLast(event, (byte)3);
   }

   int buttonMaskFor(MouseEvent event) {
      return event.getButton() == 1 ? (event.isMetaDown() ? 4 : 1) : (event.getButton() == 2 ? 2 : (event.getButton() == 3 ? 4 : 0));
   }

   @Override
   public boolean isSecondaryHeldD() {
      return 0 != (this.publishedButtons * -1795499235 & 2);
   }

   public static void sendCommand(int command, int unused) {
      try {
         // Takes the entry interned under 8 and the command value off the pending queue.
         ModelCache2.getInterned(8, (long)command).cancel(2001509852);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.j(" + ')');
      }
   }

   /**
    * Same as bind without the exception wrapper.
    */
   void bindTo(Component target) {
      this.unbind(2019176306);
      this.component = target;
      this.component.addMouseListener(this);
      this.component.addMouseMotionListener(this);
      this.component.addMouseWheelListener(this);
   }

   /**
    * Same as unbindQuiet, leaving both queues null.
    */
   void unbindAll() {
      if (null == this.component) {
         return;
      }

      this.component.removeMouseWheelListener(this);
      this.component.removeMouseMotionListener(this);
      this.component.removeMouseListener(this);
      this.component = null;
      this.publishedButtons = 0;
      this.publishedY = 0;
      this.publishedX = 0;
      this.pendingButtons = 0;
      this.pendingY = 0;
      this.pendingX = 0;
      this.activeQueue = null;
      this.spareQueue = null;
   }

   @Override
   public boolean isPrimaryHeldB() {
      return (1 & this.publishedButtons * -1795499235) != 0;
   }

   void enqueueClick(int type, int x, int y, int detail) {
      PooledTimedEvent event = LevelSetting.allocateEntry(type, x, y, MonotonicClock.nextMonotonicTime((byte)-122), detail, 1869086087);
      this.spareQueue.linkLast(event, (byte)3);
   }

   @Override
   public int getPublishedX() {
      return this.publishedX * -1450444735;
   }

   void enqueueWheel(int type, int x, int y, int detail) {
      PooledTimedEvent event = LevelSetting.allocateEntry(type, x, y, MonotonicClock.nextMonotonicTime((byte)3), detail, 1869086087);
      this.spareQueue.linkLast(event, (byte)3);
   }

   @Override
   public boolean isSecondaryHeldAt(int unused) {
      try {
         return 0 != (2 & this.publishedButtons * -1795499235);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.x(" + ')');
      }
   }

   @Override
   public boolean isPrimaryHeldD() {
      return (1 & this.publishedButtons * -1795499235) != 0;
   }

   @Override
   public synchronized void mouseDragged(MouseEvent event) {
      try {
         this.onMouseMoved(event.getX(), event.getY(), 1057290869);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahy.mouseDragged(" + ')');
      }
   }

   @Override
   public int getPublishedXB() {
      return this.publishedX * -1450444735;
   }

   // The InputState names for the same operations.
   @Override
   public void setHeld(byte b) {
      swapBuffers(b);
   }

   @Override
   public void setReleased(byte b) {
      release(b);
   }

   @Override
   public boolean isHeldAlt(byte b) {
      return isPrimaryHeld(b);
   }

   /**
    * Tests the published secondary bit 2.
    */
   @Override
   public boolean isPressedCheck(int i) {
      return isSecondaryHeldAt(i);
   }

   /**
    * Tests the published tertiary bit 4.
    */
   @Override
   public boolean isHeldCheck(int i) {
      return isTertiaryHeldAt(i);
   }

   /**
    * Returns the published y from getPublishedYAt, not a button mask.
    */
   @Override
   public int getButtonMask(byte b) {
      return getPublishedYAt(b);
   }

   @Override
   public int getPositionX(int i) {
      return getPublishedXAt(i);
   }

   @Override
   public Tile getTileAt(byte b) {
      return getActiveTileB(b);
   }

   @Override
   public boolean isPressed() {
      return isPrimaryHeldB();
   }

   @Override
   public boolean isPressedAlt() {
      return isPrimaryHeldC();
   }

   @Override
   public boolean isPressedNow() {
      return isPrimaryHeldD();
   }

   @Override
   public boolean isHeld() {
      return isSecondaryHeld();
   }

   @Override
   public boolean isPendingFlag() {
      return isSecondaryHeldB();
   }

   @Override
   public boolean isPendingAlt() {
      return isSecondaryHeldC();
   }

   @Override
   public boolean isReadyFlag() {
      return isSecondaryHeldD();
   }

   @Override
   public boolean isLockedFlag() {
      return isTertiaryHeld();
   }

   @Override
   public boolean isActiveFlag() {
      return isTertiaryHeldB();
   }

   @Override
   public boolean isDoneFlag() {
      return isTertiaryHeldC();
   }

   /**
    * Reports the published tertiary bit 4.
    */
   @Override
   public boolean isReleased() {
      return isTertiaryHeldD();
   }

   @Override
   public int getX() {
      return getPublishedX();
   }

   /**
    * Returns the published x.
    */
   @Override
   public int getW() {
      return getPublishedXAlt();
   }

   /**
    * Returns the published x.
    */
   @Override
   public int getCount() {
      return getPublishedXB();
   }

   @Override
   public int getY() {
      return getPublishedYAlt();
   }

   /**
    * Returns the published y.
    */
   @Override
   public int getZ() {
      return getPublishedYB();
   }

   @Override
   public Tile getTileB() {
      return getActiveTile();
   }

   @Override
   public Tile getTileC() {
      return getActiveTileAlt();
   }

   /**
    * Detaches through unbind.
    */
   @Override
   public void reset() {
      detach();
   }

   /**
    * Performs a full swap; nothing is reset beyond draining the old active queue.
    */
   @Override
   public void resetState() {
      swapBuffersNow();
   }

   @Override
   public void clearTiles() {
      swapBuffersAlt();
   }

   @Override
   public void clearTilesAlt() {
      swapBuffersLater();
   }
}
