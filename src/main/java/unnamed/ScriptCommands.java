/*
 * Holds one int stored in scaled form plus a loc-tracking field, and gives static script-command
 * handlers. Most handlers pop their operands from a ScriptState and forward them to shared client
 * objects; pushFlags instead pushes three flag bits. initDefaults puts several shared login,
 * connection and UI state fields back to their initial constants.
 */
package unnamed;

public class ScriptCommands {
   /**
    * Stored as the constructor argument times 215917385.
    */
   public int value;
   /** As a tracker of missing loc models (LandscapeDecoder.countVisibleLocs): the last loc id found not loaded, stored times 215917385. */
   public int lastId;

   /**
    * Sets each static to its initial constant and clears the current message holder; the argument
    * is not read.
    */
   static void initDefaults(int var0) {
      try {
         LoginWidget.state = ConnectionState.INITIAL;
         ObjectNode.cache = LoginResult.INITIAL;
         LoginController.loginPhase = LoginPhase.INITIAL;
         FrameTimer.clockSource = World.IDLE;
         CameraUtil.cameraStateB = UiState.INITIAL;
         KeyedNode.sharedIndex = Direction.UNKNOWN;
         MessageHolder.current = null;
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrapException(var2, "ub.f(" + ')');
      }
   }

   public ScriptCommands(int var1) {
      try {
         this.value = var1 * 215917385;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ub.<init>(" + ')');
      }
   }

   /**
    * Pops one int; its high 16 bits pick the group in ParamTypes.groups for the flag setter.
    */
   static final void runFontOp(final ScriptState stack, int var1) {
      try {
         int var2 = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         ComponentDefinition.setFlagFromStack(ParamUtil.lookupEntry(var2, 2052206888), ParamTypes.groups[var2 >> 16], stack, (short)15656);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "ub.ek(" + ')');
      }
   }

   /**
    * Pops a ScreenPoint and then four ints, adds each int (scaled) to plane, x, y and z in the
    * order they were pushed, and pushes the point back.
    */
   static final void applyOffsetCommand(final ScriptState stack, int var1) {
      try {
         ScreenPoint var2 = Opcode.obtainFromPool((ScreenPoint)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483], 1265218420);
         stack.intStackSize -= 1378149940;
         var2.plane += -343912207 * stack.intStack[-1503809211 * stack.intStackSize];
         var2.x += -1623536845 * stack.intStack[-1503809211 * stack.intStackSize + 1];
         var2.y += 1198905175 * stack.intStack[stack.intStackSize * -1503809211 + 2];
         var2.z += 915404851 * stack.intStack[stack.intStackSize * -1503809211 + 3];
         stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = var2;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "ub.vq(" + ')');
      }
   }

   /**
    * Pops one int and passes it to the widget tree's select.
    */
   static final void runSelectOp(ScriptState stack, int arg) {
      try {
         WidgetRenderer.widgetTree.select(stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], 1945464695);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "ub.ty(" + ')');
      }
   }

   static final void runStringArgumentOp(ScriptState stack, int arg) {
      try {
         int var2 = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         KeyframeCurve.readStringArgument(ParamUtil.lookupEntry(var2, 361363136), ParamTypes.groups[var2 >> 16], stack, 1473175633);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "ub.no(" + ')');
      }
   }

   /**
    * Pushes three 0/1 values, primary first, so the tertiary flag ends on top.
    */
   static final void pushFlags(ScriptState stack, int var1) {
      try {
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = FlagSettings.extra.isPrimarySet((byte)31)?1:0;
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = FlagSettings.extra.isSecondarySet(-881364782)?1:0;
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = FlagSettings.extra.isTertiarySet(-565798029)?1:0;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ub.wy(" + ')');
      }
   }
}
