package unnamed;

public class ScriptOps4 {
   static int idCounter;
   /**
    * The page function whose name the login's link is opened with (ObjectDefinition4): no line of the code
    * names which; the first of Opcode's page functions that nothing else calls, in declaration order
    * (ScriptBridge.instance took OPCODE_10, and OPCODE_4 and OPCODE_12 are called).
    */
   static final Opcode browser = Opcode.OPCODE_9;
   /**
    * The display the lobby login refreshes in local mode (ObjectDefinition4): ViewportState, whose
    * refresh fits the view to the window again (ScreenBuffer.resize); that refresh is static, so the
    * call goes to it.
    */
   static final ViewportState display = new ViewportState();
   public static short[] shortTable;

   static final void sleepMs(long ms) {
      try {
         // Thread.sleep clears the interrupt status when it throws. The call then returns early
         // and the caller cannot see the interrupt.
         Thread.sleep(ms);
      } catch (InterruptedException ignored) {
      }

   }

   static final void sleepMsAlt(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException ignored) {
      }

   }

   static final void sleepMsAlt2(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException ignored) {
      }

   }

   static final void sleepMsAlt3(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException ignored) {
      }

   }

   ScriptOps4() {
      try {
         // Error is not a RuntimeException, so the catch never matches and every construction
         // fails. Only the static members are usable.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.<init>(" + ')');
      }
   }

   static final void pushStatValue(ScriptState stack, int ignored) {
      try {
         // useSecondary selects which target's entity supplies the pushed value.
         EntityState ent = (stack.useSecondary ? stack.secondaryRef : stack.primaryRef).entity;
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -1110741519 * ent.childIndex;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.qt(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState stack, int ignored) {
      try {
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = stack.frame.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.zq(" + ')');
      }
   }

   static int pickCharTable(int type, int orientation, byte ignored) {
      try {
         // orientation & 3 gives 0..3 for any int, negatives included. Only TYPE_ONE and
         // TYPE_THREE use highBitMasks.
         return -155525869 * ComponentType.TYPE_ONE.id != type && -155525869 * ComponentType.TYPE_THREE.id != type ? DirectionTable.lowBitMasks[orientation & 3] : DirectionTable.highBitMasks[orientation & 3];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.bp(" + ')');
      }
   }

   static final void resetClientState(ScriptState stack, int ignored) {
      try {
         SwitchState.resetInterfaceState(-1896593168);
         InputMode.flushQueue(196272372);
         client.worldView.syncFromClient(30376274);
         FlagSettings.sendRequest(-1030304077);
         // The flag is cleared only after all four calls finish. If one of them throws, it stays
         // set.
         client.interfaceActive = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fn.ase(" + ')');
      }
   }

   static ByteReader buildHandshakePacket(int ignored) {
      try {
         // Field order is fixed: a zero long, the password, the account id and the session id.
         // rsaEncrypt is called only after the last field is written.
         ByteReader stream = DataEntry.createBuffer(1538300664);
         stream.putLong(0L);
         stream.putCString(LoginFlow.password, (byte)0);
         stream.putLong(3660868313385432987L * LoginFlow.accountId);
         stream.putLong(client.sessionId * 1542466565537307449L);
         stream.rsaEncrypt(LoginRsaKey.exponent, LoginRsaKey.modulus, (byte)-6);

         return stream;
      }
      catch (RuntimeException e)
      {
         throw ExceptionWrapper.wrapException(e, "fn.z(" + ')');
      }
   }
}
