package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Buffers AWT key input for one component. Listener threads write the pending key states and
 * spareQueue, and update publishes them to readers, as MouseInputHandler does for the mouse.
 * Queued events are MeasuredGlyph entries: width is the client key code, glyph the typed char (0
 * for none), height the modifiers (1 shift, 2 alt, 4 ctrl), size the event type (0, a press) and
 * id the time.
 *
 * Client key codes are grouped in rows of 16: F1-F12 and escape from 1, the digit row from 16, the
 * letter rows from 32, 48 and 64, tab, shift, ctrl, alt, enter, backspace and space from 80, the
 * arrows and editing keys from 96 and the keypad from 128. The codes the client tests (ctrl with C
 * 66 and V 67, tab 80, shift 81, ctrl 82, enter 84, backspace 85, left 96, right 97, up 98, down
 * 99, delete 101, home 102, end 103, page up 104, page down 105) fix the rows; a key outside them
 * gives -1 and is passed on by its char alone.
 */
final class ComponentInputHandler extends InputHandler implements KeyListener, FocusListener {
   /** AWT virtual key code to client key code, -1 for none. */
   static final int[] KEY_CODES = new int[526];
   Component component;
   /** Written by the listeners, copied into heldKeys by update. Indexed by client key code. */
   boolean[] pendingKeys = new boolean[256];
   boolean[] heldKeys = new boolean[256];
   NodeList activeQueue;
   NodeList spareQueue;
   /** Whether the last press queued a char; if not, the char of the keyTyped that follows is queued. */
   boolean pressHadChar;

   static {
      for (int i = 0; i < KEY_CODES.length; ++i) {
         KEY_CODES[i] = -1;
      }

      for (int i = 0; i < 12; ++i) {
         KEY_CODES[KeyEvent.VK_F1 + i] = 1 + i;
      }
      KEY_CODES[KeyEvent.VK_ESCAPE] = 13;
      for (int i = 0; i < 9; ++i) {
         KEY_CODES[KeyEvent.VK_1 + i] = 16 + i;
      }
      KEY_CODES[KeyEvent.VK_0] = 25;
      KEY_CODES[KeyEvent.VK_MINUS] = 26;
      KEY_CODES[KeyEvent.VK_EQUALS] = 27;
      KEY_CODES[KeyEvent.VK_BACK_QUOTE] = 28;
      mapRow("QWERTYUIOP", 32);
      KEY_CODES[KeyEvent.VK_OPEN_BRACKET] = 42;
      KEY_CODES[KeyEvent.VK_CLOSE_BRACKET] = 43;
      mapRow("ASDFGHJKL", 48);
      KEY_CODES[KeyEvent.VK_SEMICOLON] = 57;
      KEY_CODES[KeyEvent.VK_QUOTE] = 58;
      KEY_CODES[KeyEvent.VK_BACK_SLASH] = 59;
      mapRow("ZXCVBNM", 64);
      KEY_CODES[KeyEvent.VK_COMMA] = 71;
      KEY_CODES[KeyEvent.VK_PERIOD] = 72;
      KEY_CODES[KeyEvent.VK_SLASH] = 73;
      KEY_CODES[KeyEvent.VK_LESS] = 74;
      KEY_CODES[KeyEvent.VK_TAB] = 80;
      KEY_CODES[KeyEvent.VK_SHIFT] = 81;
      KEY_CODES[KeyEvent.VK_CONTROL] = 82;
      KEY_CODES[KeyEvent.VK_ALT] = 83;
      KEY_CODES[KeyEvent.VK_ENTER] = 84;
      KEY_CODES[KeyEvent.VK_BACK_SPACE] = 85;
      KEY_CODES[KeyEvent.VK_SPACE] = 86;
      KEY_CODES[KeyEvent.VK_LEFT] = 96;
      KEY_CODES[KeyEvent.VK_RIGHT] = 97;
      KEY_CODES[KeyEvent.VK_UP] = 98;
      KEY_CODES[KeyEvent.VK_DOWN] = 99;
      KEY_CODES[KeyEvent.VK_INSERT] = 100;
      KEY_CODES[KeyEvent.VK_DELETE] = 101;
      KEY_CODES[KeyEvent.VK_HOME] = 102;
      KEY_CODES[KeyEvent.VK_END] = 103;
      KEY_CODES[KeyEvent.VK_PAGE_UP] = 104;
      KEY_CODES[KeyEvent.VK_PAGE_DOWN] = 105;
      for (int i = 0; i < 10; ++i) {
         KEY_CODES[KeyEvent.VK_NUMPAD0 + i] = 128 + i;
      }
      KEY_CODES[KeyEvent.VK_ADD] = 138;
      KEY_CODES[KeyEvent.VK_SUBTRACT] = 139;
      KEY_CODES[KeyEvent.VK_MULTIPLY] = 140;
      KEY_CODES[KeyEvent.VK_DIVIDE] = 141;
      KEY_CODES[KeyEvent.VK_DECIMAL] = 142;
   }

   static void mapRow(String letters, int first) {
      for (int i = 0; i < letters.length(); ++i) {
         KEY_CODES[letters.charAt(i)] = first + i;
      }
   }

   ComponentInputHandler(Component target) {
      try {
         this.activeQueue = new NodeList();
         this.spareQueue = new NodeList();
         this.component = target;
         // Tab is a key the client reads, so focus traversal must not swallow it.
         this.component.setFocusTraversalKeysEnabled(false);
         this.component.addKeyListener(this);
         this.component.addFocusListener(this);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "cih.<init>(" + ')');
      }
   }

   /** The client key code of an AWT key event; the keypad's enter is 143. */
   static int translate(KeyEvent event) {
      int code = event.getKeyCode();
      if (code == KeyEvent.VK_ENTER && event.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD) {
         return 143;
      }
      return code >= 0 && code < KEY_CODES.length ? KEY_CODES[code] : -1;
   }

   static int modifiers(KeyEvent event) {
      int mods = 0;
      if (event.isShiftDown()) {
         mods |= 1;
      }
      if (event.isAltDown()) {
         mods |= 2;
      }
      if (event.isControlDown()) {
         mods |= 4;
      }
      return mods;
   }

   void postEvent(int keyCode, char keyChar, int mods) {
      MeasuredGlyph event = new MeasuredGlyph();
      event.width = keyCode * -339925179;
      event.glyph = keyChar;
      event.height = mods * 1831541403;
      event.size = 0;
      event.id = MonotonicClock.nextMonotonicTime((byte) -28) * 8318261949527216413L;
      this.spareQueue.linkLast(event, (byte) 3);
   }

   @Override
   public synchronized void keyPressed(KeyEvent event) {
      if (this.spareQueue == null) {
         return;
      }
      int code = translate(event);
      if (code >= 0) {
         this.pendingKeys[code] = true;
      }
      char keyChar = event.getKeyChar();
      // A dead key's press, which reaches us only where no input method filters it, carries the accent's spacing
      // form; nothing types it, so it carries no char here either.
      if (keyChar == KeyEvent.CHAR_UNDEFINED || !ModuleArray.isPrintableChar(keyChar, -1)
            || event.getKeyCode() >= KeyEvent.VK_DEAD_GRAVE && event.getKeyCode() <= KeyEvent.VK_DEAD_SEMIVOICED_SOUND) {
         keyChar = 0;
      }
      this.pressHadChar = keyChar != 0;
      if (code >= 0 || keyChar != 0) {
         this.postEvent(code, keyChar, modifiers(event));
      }
      // Tab and function keys must not reach the host (focus changes, browser menus).
      if (code == 80 || code >= 1 && code <= 12) {
         event.consume();
      }
   }

   @Override
   public synchronized void keyReleased(KeyEvent event) {
      int code = translate(event);
      if (code >= 0) {
         this.pendingKeys[code] = false;
      }
   }

   /**
    * Only a char that its press did not carry (a composed or dead-key char, which may come with no
    * press at all) is queued here; the flag pairs one keyTyped with its press.
    */
   @Override
   public synchronized void keyTyped(KeyEvent event) {
      if (this.spareQueue == null || this.pressHadChar) {
         this.pressHadChar = false;
         return;
      }
      char keyChar = event.getKeyChar();
      if (keyChar != KeyEvent.CHAR_UNDEFINED && ModuleArray.isPrintableChar(keyChar, -1)) {
         this.postEvent(-1, keyChar, modifiers(event));
      }
   }

   @Override
   public void focusGained(FocusEvent event) {
   }

   /** Keys released while the component is unfocused are never seen, so all count as released. */
   @Override
   public synchronized void focusLost(FocusEvent event) {
      for (int i = 0; i < this.pendingKeys.length; ++i) {
         this.pendingKeys[i] = false;
      }
   }

   /**
    * Publishes the key states and the queued events; events not read since the last update are
    * dropped.
    */
   @Override
   public synchronized void update() {
      System.arraycopy(this.pendingKeys, 0, this.heldKeys, 0, this.heldKeys.length);
      NodeList previous = this.activeQueue;
      this.activeQueue = this.spareQueue;
      this.spareQueue = previous;
      this.spareQueue.drainNodes((byte) 31);
   }

   @Override
   public void updateAlt() {
      this.update();
   }

   @Override
   public void updateChecked(byte dummy) {
      try {
         this.update();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "cih.u(" + ')');
      }
   }

   /** The next event published by the last update, or null. */
   @Override
   public MeasuredGlyph pollEvent() {
      return (MeasuredGlyph) this.activeQueue.pollHead(1344981339);
   }

   @Override
   public MeasuredGlyph pollEventAlt() {
      return this.pollEvent();
   }

   @Override
   public MeasuredGlyph pollEventChecked(short dummy) {
      try {
         return this.pollEvent();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "cih.p(" + ')');
      }
   }

   /** Whether the key with this client code was down at the last update. */
   @Override
   public boolean isKeyDown(int keyCode) {
      return keyCode >= 0 && keyCode < this.heldKeys.length && this.heldKeys[keyCode];
   }

   @Override
   public boolean isKeyDownAlt(int keyCode) {
      return this.isKeyDown(keyCode);
   }

   @Override
   public boolean isKeyDownChecked(int keyCode, int dummy) {
      try {
         return this.isKeyDown(keyCode);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "cih.k(" + ')');
      }
   }

   /** Removes the listeners; a second call changes nothing. */
   @Override
   public synchronized void dispose() {
      if (this.component == null) {
         return;
      }
      this.component.removeFocusListener(this);
      this.component.removeKeyListener(this);
      this.component = null;
      for (int i = 0; i < this.pendingKeys.length; ++i) {
         this.pendingKeys[i] = false;
         this.heldKeys[i] = false;
      }
      this.activeQueue = null;
      this.spareQueue = null;
   }

   @Override
   public void disposeAlt() {
      this.dispose();
   }

   @Override
   public void disposeChecked(byte dummy) {
      try {
         this.dispose();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "cih.d(" + ')');
      }
   }
}
