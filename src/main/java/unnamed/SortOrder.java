/*
 * Defines SortOrder, a fixed set of three IntSource constants with codes 0, 1 and 2. The code is
 * stored in a scaled form, and the three getters all return the same value. The class also hosts
 * static helpers. One sorts parallel id and key arrays over their full range. Several script ops
 * take the current widget reference or a packed id from a ScriptState and hand it to handlers
 * elsewhere. charToCp1252 maps one char to a Windows-1252 byte.
 */
package unnamed;

public class SortOrder implements IntSource {

   /**
    * Stored after multiplying by a constant; getSortKey, getCodeValue and getCode all return the
    * same read-back value.
    */
   final int value;
   static final SortOrder ASCENDING;
   static final SortOrder DESCENDING;
   /**
    * NONE is created by its own initializer, ASCENDING and DESCENDING in the static block below.
    */
   static final SortOrder NONE = new SortOrder(0);


   SortOrder(int code) {
      try {
         this.value = code * 494658883;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.<init>(" + ')');
      }
   }

   @Override
   public int getSortKey(byte dummy) {
      try {
         return this.value * 225628011;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.f(" + ')');
      }
   }

   /**
    * Builds a new array on each call, in the order DESCENDING, ASCENDING, NONE rather than by
    * code. getAllCopy and getAllSorted return the same.
    */
   public static SortOrder[] getAll() {
      return new SortOrder[]{DESCENDING, ASCENDING, NONE};
   }

   @Override
   public int getCodeValue() {
      return this.value * 225628011;
   }

   @Override
   public int getCode() {
      return this.value * 225628011;
   }

   public static SortOrder[] getAllCopy() {
      return new SortOrder[]{DESCENDING, ASCENDING, NONE};
   }

   public static SortOrder[] getAllSorted() {
      return new SortOrder[]{DESCENDING, ASCENDING, NONE};
   }

   /**
    * Sorts the whole of ids, from index 0 to ids.length - 1, passing keys and secondaryKeys along.
    * An empty ids array gives the range 0 to -1.
    */
   public static void sortByKeys(int[] ids, float[] keys, float[] secondaryKeys, int dummy) {
      try {
         AccountAppealTask.sortByDistance(ids, keys, secondaryKeys, 0, ids.length - 1, (byte)43);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.w(" + ')');
      }
   }

   /**
    * Uses secondaryRef when useSecondary is set, else primaryRef, and passes its entity and
    * context with the state. The two ops after it differ only in the handler they call.
    */
   static final void opInvokeDisplay(ScriptState state, int dummy) {
      try {
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         SceneLayer.updateName(ref.entity, ref.context, state, 888929849);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.fo(" + ')');
      }
   }

   static final void opInvokeUd(ScriptState state, int dummy) {
      try {
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         EntityDefinition3.dispatchComponent(ref.entity, ref.context, state, (byte)16);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.gt(" + ')');
      }
   }

   static final void opInvokeUk(ScriptState state, byte dummy) {
      try {
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         ScriptValueType.applyBooleanState(ref.entity, ref.context, state, 1924487181);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.ga(" + ')');
      }
   }

   // Characters outside Windows-1252 map to '?'.
   public static byte charToCp1252(char ch, int dummy) {
      try {
         byte result;
         // Example: 'A' (65) gives 65 and 200 gives (byte)200 = -56. Char 0 and chars 128–159 fall
         // through to '?'.
         if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
            if(ch == 8364) {
               result = -128;
            } else if(8218 == ch) {
               result = -126;
            } else if(ch == 402) {
               result = -125;
            } else if(ch == 8222) {
               result = -124;
            } else if(ch == 8230) {
               result = -123;
            } else if(8224 == ch) {
               result = -122;
            } else if(ch == 8225) {
               result = -121;
            } else if(ch == 710) {
               result = -120;
            } else if(8240 == ch) {
               result = -119;
            } else if(352 == ch) {
               result = -118;
            } else if(ch == 8249) {
               result = -117;
            } else if(ch == 338) {
               result = -116;
            } else if(ch == 381) {
               result = -114;
            } else if(ch == 8216) {
               result = -111;
            } else if(8217 == ch) {
               result = -110;
            } else if(8220 == ch) {
               result = -109;
            } else if(ch == 8221) {
               result = -108;
            } else if(8226 == ch) {
               result = -107;
            } else if(ch == 8211) {
               result = -106;
            } else if(8212 == ch) {
               result = -105;
            } else if(732 == ch) {
               result = -104;
            } else if(ch == 8482) {
               result = -103;
            } else if(353 == ch) {
               result = -102;
            } else if(8250 == ch) {
               result = -101;
            } else if(ch == 339) {
               result = -100;
            } else if(382 == ch) {
               result = -98;
            } else if(376 == ch) {
               result = -97;
            } else {
               result = 63;
            }
         } else {
            result = (byte)ch;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.m(" + ')');
      }
   }

   static final void opDispatchPf(ScriptState state, byte dummy) {
      try {
         // The popped id is used whole to find the entry, while its upper 16 bits select the
         // group. For example, 0x00030005 uses groups[3]; a negative id gives a negative index,
         // and the resulting error is wrapped.
         int packedId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         EntityState instance = ParamUtil.lookupEntry(packedId, 1888207718);
         ScriptContext param = ParamTypes.groups[packedId >> 16];
         ScriptOps7.setWidgetBounds(instance, param, state, -504359447);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sf.dn(" + ')');
      }
   }

   static {
      ASCENDING = new SortOrder(1);
      DESCENDING = new SortOrder(2);
   }
}
