/*
 * Defines seven fixed ModeKind instances, each holding an id and a weight, and hands them out
 * through values() and valuesCopy() in one fixed order. The weight is read back through three
 * getters that share one formula. The class also holds static script handlers that pop arguments
 * from, or push results onto, a ScriptState int stack. That stack's size field is kept scaled and
 * moved by one fixed step on each push and pop.
 */
package unnamed;

public class ModeKind implements EnumKey {
   final int id;
   static final ModeKind SMALL;
   static final ModeKind LARGE;
   static final ModeKind NORTH;
   static final ModeKind EAST;
   static final ModeKind SOUTH;
   static final ModeKind WEST;
   /**
    * DEFAULT is built by its field initializer and the other six in the static block below, so all
    * seven exist before any static method can run.
    */
   static final ModeKind DEFAULT = new ModeKind(2, 1);
   final int weight;
   public static Archive handlers;
   /** The login response whose extra bytes the login step still has to read, as responseCode * -2010672953. */
   static int responseCode;

   static {
      SMALL = new ModeKind(3, 2);
      NORTH = new ModeKind(4, 3);
      SOUTH = new ModeKind(0, 4);
      EAST = new ModeKind(1, 5);
      LARGE = new ModeKind(6, 6);
      WEST = new ModeKind(5, 7);
   }

   @Override
   public int getWeight() {
      // The stored field times this constant; getWeightByte and getWeightAlt compute the same
      // product, so the three getters agree.
      return -919538367 * this.weight;
   }

   @Override
   public int getWeightByte(byte dummy) {
      try {
         return this.weight * -919538367;
      } catch (RuntimeException e) {
         // Any runtime exception is rethrown wrapped with a tag naming this method, a pattern
         // repeated in every guarded method here.
         throw ExceptionWrapper.wrapException(e, "cu.f(" + ')');
      }
   }

   static ModeKind[] values() {
      // A new array is built on each call, so a caller may change it without affecting others; the
      // order is not id order (NORTH has id 4 but comes first).
      return new ModeKind[]{NORTH, LARGE, SMALL, DEFAULT, SOUTH, WEST, EAST};
   }

   static ModeKind[] valuesCopy() {
      return new ModeKind[]{NORTH, LARGE, SMALL, DEFAULT, SOUTH, WEST, EAST};
   }

   /**
    * Both fields are stored already multiplied by a constant, so they are read only through the
    * matching multiplication in the getters.
    */
   ModeKind(int id, int weight) {
      try {
         this.id = id * 1622505535;
         this.weight = weight * 890149569;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.<init>(" + ')');
      }
   }

   @Override
   public int getWeightAlt() {
      return this.weight * -919538367;
   }

   static final void handleDialog(ScriptState stack, short dummy) {
      try {
         // The alt reference is used only while useSecondary is set.
         WidgetRef ref = stack.useSecondary?stack.secondaryRef:stack.primaryRef;
         // The chosen reference's entity and context go to setEventString together with the stack
         // itself.
         ToggleType.setEventString(ref.entity, ref.context, stack, -564854483);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.jd(" + ')');
      }
   }

   static final void pushLoggedInFlag(ScriptState stack, byte dummy) {
      try {
         // Pushes 1 only when the NPC state allows it and the chat loader is ready; the && skips
         // the readiness check when the first test fails.
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = SceneSession.sharedState.npcState.isAllowed((short)256) && Category.chatLoader.isReady()?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.atd(" + ')');
      }
   }

   static final void sendLogout(ScriptState stack, byte dummy) {
      try {
         // Pops the top int as the new weather setting before the request is sent, and the pending
         // logout flag is cleared only after both steps succeed.
         SceneSession.sharedState.updateSetting(SceneSession.sharedState.weatherState, stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], (byte)-47);
         FlagSettings.sendRequest(-529834874);
         client.pendingLogout = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.anr(" + ')');
      }
   }

   public static void scheduleTimer(int value, byte dummy) {
      try {
         // Looks up the interned message of kind 23 keyed by value and cancels it.
         Message builder = MessageBuilder.getInterned(23, (long)value);
         builder.cancel(-1026758227);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.n(" + ')');
      }
   }

   static final void pushBoolean(ScriptState stack, int dummy) {
      try {
         // The target is cast to SceneNodeBase; a target of another type raises
         // ClassCastException, which the catch wraps like any other runtime error.
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ((SceneNodeBase) stack.target).getInverseBg(169948013);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cu.aud(" + ')');
      }
   }
}
