/*
 * Opcode pairs a stored number with script calls into the hosting page. tagWithSuffix and its
 * aliases build a name made of "_" followed by that number. The invoke and dispatch families pass
 * that name, with or without arguments, to ScriptBridge on Applet3.applet. The quiet wrappers
 * discard every Throwable, so a failed call leaves no trace. The class also carries the PacketType
 * constants and separate static helpers for scripts, edit distance, marker drawing, a point pool
 * and login retry. Parameters named dummy or guard do not change any result.
 */
package unnamed;

public class Opcode {
   public static final Opcode OPCODE_10 = new Opcode(10);
   public static final Opcode OPCODE_4 = new Opcode(4);
   public static final Opcode OPCODE_12 = new Opcode(12);
   public static final Opcode OPCODE_9 = new Opcode(9);
   static final Opcode OPCODE_7 = new Opcode(7);
   public static final Opcode OPCODE_11 = new Opcode(11);
   static final Opcode OPCODE_15 = new Opcode(15);
   public static final Opcode OPCODE_8 = new Opcode(8);
   public static final Opcode OPCODE_6 = new Opcode(6);
   public static final Opcode OPCODE_16 = new Opcode(16);
   public static final Opcode OPCODE_14 = new Opcode(14);
   public static final Opcode OPCODE_17 = new Opcode(17);
   public static final Opcode OPCODE_5 = new Opcode(5);
   public static final Opcode OPCODE_1 = new Opcode(1);
   public static final Opcode OPCODE_2 = new Opcode(2);
   public static final Opcode OPCODE_3 = new Opcode(3);
   public static final Opcode OPCODE_13 = new Opcode(13);
   // The packets of the login connection (LoginController). Their ids are not in the code: they
   // are numbered here in the order LoginController first sends them, 233 to 237 (own numbering;
   // the other added packets take ids from 215 to 232 and from 238 to 247); sizes follow the
   // bodies (-2: short length, -1: byte length).
   public static final PacketType NAME_UPDATE = new PacketType(233, -2);
   public static final PacketType LOGOUT = new PacketType(234, 0);
   public static final PacketType LOGIN_REQUEST = new PacketType(235, -2);
   public static final PacketType LEVEL_UPDATE = new PacketType(236, 1);
   public static final PacketType BLOCK_NAME = new PacketType(237, -1);
   // Game packet of ClientHelpers.sendRequestPacket; no id in the code either (own numbering, past
   // the ids 215 to 224 that the named game packets just below take).
   public static final PacketType ENTRY_REQUEST = new PacketType(230, -1);
   // Game packets sent under these names (SelectionTracker, PendingActionQueue, ViewportSync,
   // ComponentType.sendMessageParts). Their ids are not in the code either: they go on from the
   // last id PacketType numbers (own numbering); sizes follow the bodies, 0 where nothing is
   // written after the id.
   public static final PacketType SELECTION = new PacketType(215, 6);
   public static final PacketType SELECTION_IDLE = new PacketType(216, 0);
   public static final PacketType QUEUED_ACTION = new PacketType(217, 7);
   public static final PacketType QUEUED_ACTION_IDLE = new PacketType(218, 0);
   public static final PacketType VIEWPORT_SYNC = new PacketType(219, 20);
   public static final PacketType messageParts = new PacketType(220, -1);
   // The two int packets EffectManager sends under these names (a sound id, written with the
   // buffer's big-endian int); numbered on in the same way.
   public static final PacketType ah = new PacketType(221, 4);
   public static final PacketType cq = new PacketType(222, 4);
   // Sent by ProgressSource's script ops (own numbering, as above).
   public static final PacketType WORLD_POSITION = new PacketType(223, 12);
   public static final PacketType ITEM_REQUEST = new PacketType(224, 4);
   // Game packets of the tick (ConfigDefinition.processGameTick); no ids in the code (own numbering,
   // past the ids above). keepAlive is the keep-alive packet the connection pings send.
   public static final PacketType inputEvents = new PacketType(239, -1);
   public static final PacketType performanceReport = new PacketType(240, 4);
   public static final PacketType cameraPosition = new PacketType(241, 4);
   public static final PacketType keepAlive = PacketType.keepAlive;
   // The component swap ConfigReader.sendSwap writes (18 bytes; own numbering as above).
   public static final PacketType SWAP_ENTITIES = new PacketType(242, 18);
   // The one-byte keep flag of PeriodicTaskRunner.returnToLogin, which the code names LOGIN_REQUEST as
   // well; its own id, since LOGIN_REQUEST's body has a short length (own numbering, after 246).
   public static final PacketType RETURN_REQUEST = new PacketType(247, 1);
   /**
    * Holds the constructor's code multiplied by −472745537, with int overflow wrapping. Each
    * name-building method multiplies it by −26577345 before appending it after "_".
    */
   final int opcode;

   Opcode(int code) {
      try {
         this.opcode = code * -472745537;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.<init>(" + ')');
      }
   }

   /**
    * prefixedCode, prefixedId, tagString and toTagString build the same string as tagWithSuffix.
    */
   public String prefixedCode() {
      return "_" + this.opcode * -26577345;
   }

   /**
    * invokeWithTag, invokeWithOffset and invoke pass the same name and args to ScriptBridge.invoke
    * and differ only in the last byte they pass. fetch, fetchNext and dispatch do the same through
    * invokeNoArgs.
    */
   public Object invokeWithTag(Object[] args) throws Throwable {
      return ScriptBridge.invoke(Applet3.applet, this.tagWithSuffix((byte)-106), args, (byte)20);
   }

   public Object invokeWithOffset(Object[] args) throws Throwable {
      return ScriptBridge.invoke(Applet3.applet, this.tagWithSuffix((byte)-42), args, (byte)9);
   }

   public Object fetch() throws Throwable {
      return ScriptBridge.invokeNoArgs(Applet3.applet, this.tagWithSuffix((byte)-74), (byte)-50);
   }

   public Object fetchNext() throws Throwable {
      return ScriptBridge.invokeNoArgs(Applet3.applet, this.tagWithSuffix((byte)-92), (byte)11);
   }

   /**
    * Runtime failures are wrapped with the tag "lx.d(" by ExceptionWrapper; other Throwables from
    * the bridge reach the caller unchanged.
    */
   public Object dispatch(int dummy) throws Throwable {
      try {
         return ScriptBridge.invokeNoArgs(Applet3.applet, this.tagWithSuffix((byte)-50), (byte)11);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.d(" + ')');
      }
   }

   public String tagWithSuffix(byte dummy) {
      try {
         return "_" + this.opcode * -26577345;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.m(" + ')');
      }
   }

   /**
    * The inner catch takes every Throwable, including the wrapped RuntimeException from dispatch,
    * so this method returns normally whatever the call did.
    */
   public void dispatchGuarded(byte dummy) {
      try {
         try {
            this.dispatch(1175907200);
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.x(" + ')');
      }
   }

   public String prefixedId() {
      return "_" + this.opcode * -26577345;
   }

   public void callGuarded(Object[] args, byte dummy) {
      try {
         try {
            this.invoke(args, -2087587269);
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.k(" + ')');
      }
   }

   /**
    * runDispatch, dispatchNoArgs and dispatchQuiet make the same swallowing call with different
    * ignored arguments. callNoThrow, callWithArgs, callQuietly and callSilently do the same for
    * invoke.
    */
   public void runDispatch() {
      try {
         this.dispatch(-163147857);
      } catch (Throwable ignored) {
         ;
      }

   }

   public void dispatchNoArgs() {
      try {
         this.dispatch(-1708837800);
      } catch (Throwable ignored) {
         ;
      }

   }

   public String tagString() {
      return "_" + this.opcode * -26577345;
   }

   public void callNoThrow(Object[] args) {
      try {
         this.invoke(args, -1950583906);
      } catch (Throwable ignored) {
         ;
      }

   }

   public Object invoke(Object[] args, int dummy) throws Throwable {
      try {
         return ScriptBridge.invoke(Applet3.applet, this.tagWithSuffix((byte)-15), args, (byte)52);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.f(" + ')');
      }
   }

   public String toTagString() {
      return "_" + this.opcode * -26577345;
   }

   public void callWithArgs(Object[] args) {
      try {
         this.invoke(args, -2088804372);
      } catch (Throwable ignored) {
         ;
      }

   }

   public void dispatchQuiet() {
      try {
         this.dispatch(455441937);
      } catch (Throwable ignored) {
         ;
      }

   }

   public void callQuietly(Object[] args) {
      try {
         this.invoke(args, -1973402466);
      } catch (Throwable ignored) {
         ;
      }

   }

   public void callSilently(Object[] args) {
      try {
         this.invoke(args, -2097295899);
      } catch (Throwable ignored) {
         ;
      }

   }

   /**
    * Casts state.target to NpcEntity, so any other target type throws ClassCastException, which is
    * wrapped as "lx.aux(". The composed name goes into the object stack slot just below the
    * adjusted objectStackSize.
    */
   static final void pushTargetName(ScriptState state, int dummy) {
      try {
         state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = ((NpcEntity)state.target).composeNameSafe(true, (byte)8);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.aux(" + ')');
      }
   }

   /**
    * Levenshtein distance: the fewest single-character insertions, deletions and substitutions
    * that turn one sequence into the other. An empty input returns the other input's length, so ""
    * and "abc" give 3.
    */
   public static int editDistance(CharSequence first, CharSequence second, int dummy) {
      try {
         int firstLength = first.length();
         int secondLength = second.length();
         if(firstLength == 0) {
            return secondLength;
         }

         if(0 == secondLength) {
            return firstLength;
         }

         // Only two rows of the table are kept, each firstLength + 1 long, so memory grows with
         // the first sequence alone rather than with the product of both lengths.
         int[] previous = new int[firstLength + 1];
         int[] current = new int[firstLength + 1];

         int row;
         for(row = 0; row <= firstLength; row++) {
            previous[row] = row;
         }

         for(row = 1; row <= secondLength; row++) {
            current[0] = row;
            char ch = second.charAt(row - 1);

            for(int column = 1; column <= firstLength; column++) {
               // Each cell takes the cheapest of three moves: an insertion (left + 1), a deletion
               // (above + 1), or a match or substitution (diagonal + 0 or 1). For "ab" against
               // "b", the starting row is 0, 1, 2. The 'b' row then gives 1 at 'a', and 1 at 'b'
               // through the diagonal 1 + 0.
               current[column] = Math.min(Math.min(current[column - 1] + 1, previous[column] + 1), previous[column - 1] + (first.charAt(column - 1) == ch?0:1));
            }

            int[] swap = previous;
            previous = current;
            current = swap;
         }

         // After the last swap, previous holds the final row, so its last cell is the full
         // distance; in the example above that is 1.
         return previous[firstLength];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.i(" + ')');
      }
   }

   /**
    * Rotates the offset (dx, dy) by the current view angle into the box of entity's width and
    * height placed at (x, y). It then draws text centred horizontally on the rotated point when
    * that point lands within range.
    */
   static void drawMarker(EntityState entity, Bitmap target, int x, int y, int dx, int dy, int yOffset, String text, RenderPass pass, TextMeasurer font, int color, byte dummy) {
      try {
         int angle;
         // Mode 6 converts the scripted camera's angle with the factor of
         // TrigTable.RADIANS_TO_ANGLE and adds the minimap offset. Mode 2 uses the yaw alone, and
         // other modes add the offset to the yaw. Each result is masked to 0–16383 so it indexes
         // the trig tables.
         if(6 == 1782512291 * WorldConfig.cameraMode) {
            angle = (int)(ScriptOps.sharedCache.currentAngle(-281333063) * 2607.5945876176133D) + 252897755 * client.minimapAngleOffset & 16383;
         } else if(2 == 1782512291 * WorldConfig.cameraMode) {
            angle = (int)client.cameraYaw & 16383;
         } else {
            angle = 252897755 * client.minimapAngleOffset + (int)client.cameraYaw & 16383;
         }

         // Points farther from the centre than half the larger side plus 10 are dropped before any
         // text is measured; with half sides 50 and 30, the cut-off radius is 60.
         int radius = Math.max(175886675 * entity.width / 2, 1183602217 * entity.height / 2) + 10;
         if(dx * dx + dy * dy > radius * radius) {
            return;
         }

         int sin = TrigTable.SIN_TABLE[angle];
         int cos = TrigTable.COS_TABLE[angle];
         // Outside mode 2, sin and cos shrink by 256/(256 + zoom term), so a zoom term of 256
         // halves the rotated offset.
         if(WorldConfig.cameraMode * 1782512291 != 2) {
            sin = sin * 256 / (-1907723131 * client.minimapZoom + 256);
            cos = cos * 256 / (256 + -1907723131 * client.minimapZoom);
         }

         // The tables are scaled by 16384, so the shift by 14 removes that scale. At angle 0 with
         // a zoom term of 0, rotatedX = dx and rotatedY = dy.
         int rotatedX = dx * cos + dy * sin >> 14;
         int rotatedY = dy * cos - sin * dx >> 14;
         int textWidth = font.measureWidth(text, 100, null, 232462621);
         int textHeight = font.measureHeight(text, 100, 0, null, (short)-19247);
         int left = rotatedX - textWidth / 2;
         // The text's left edge and the rotated y are checked against ±width and ±height. The
         // drawing y is the box's vertical centre minus rotatedY, yOffset and the text height.
         if(left >= -(175886675 * entity.width) && left <= 175886675 * entity.width && rotatedY >= -(1183602217 * entity.height) && rotatedY <= entity.height * 1183602217) {
            pass.drawText(text, 175886675 * entity.width / 2 + (left + x), y + entity.height * 1183602217 / 2 - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, target, x, y, 1826722418);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.l(" + ')');
      }
   }

   /**
    * Reuses a pooled ScreenPoint while the index is above zero, taking slots from the top down; at
    * zero it allocates a new copy. The index update and the slot read both happen under the lock
    * on ScreenPoint.pool.
    */
   public static ScreenPoint obtainFromPool(ScreenPoint source, int dummy) {
      try {
         synchronized(ScreenPoint.pool) {
            if(LoginFlow.activeIndex * -1168573227 == 0) {
               return new ScreenPoint(source);
            } else {
               ScreenPoint.pool[(LoginFlow.activeIndex -= 15752317) * -1168573227].assign(source, 324294405);
               return ScreenPoint.pool[LoginFlow.activeIndex * -1168573227];
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.z(" + ')');
      }
   }

   /**
    * Picks the secondary widget reference when state.useSecondary is set and the primary one
    * otherwise, then passes its entity and context to loadScriptString.
    */
   static final void renderWidget(ScriptState state, byte dummy) {
      try {
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         ResourceLoader2.loadScriptString(ref.entity, ref.context, state, -1001731536);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.lj(" + ')');
      }
   }

   /**
    * Clears the login connection's target. While retryCount reads below 2, it calls rotatePort on
    * the staged request, resets idleTicks, changes retryCount and sets the RETRY state. Otherwise
    * it drops the login state, records FAILED and selects client state 10.
    */
   static void resetState(int dummy) {
      try {
         client.loginConnection.clearTarget(992656919);
         if(-558216671 * LoginController.retryCount < 2) {
            EntryRegistry.stagedRequest.rotatePort((byte)36);
            LoginController.idleTicks = 0;
            LoginController.retryCount -= 699155999;
            LoginWidget.state = ConnectionState.RETRY;
         } else {
            LoginWidget.state = null;
            ObjectNode.cache = LoginResult.FAILED;
            MapIndex.setClientState(10, (byte)-103);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "lx.l(" + ')');
      }
   }

   /** Same as callGuarded (ClientTasks.reportClientStats calls the page function under this name). */
   public void call(Object[] args, byte guard) {
      this.callGuarded(args, guard);
   }

   /**
    * Same as tagWithSuffix: the page function's name (the login's link, ObjectDefinition4, is opened
    * with it through ClientLoader.openUrl).
    */
   public String getMode(byte guard) {
      return this.tagWithSuffix(guard);
   }
}
