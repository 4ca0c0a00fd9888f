/*
 * Holds a rectangle's position, size and text, and also writes per-slot key buffers into an
 * EntityState.
 */
package unnamed;

public class RectBounds {
   /** A sprite archive group id, set by ScriptOps8.restoreScriptLocals and drawn by LoginWidget; read through 1091398181. */
   static int instanceCount;
   /**
    * Each coordinate is stored after multiplying by a constant and read back through another.
    * Setting it through the constructor keeps the stored and read forms consistent.
    */
   int xPos;
   int height;
   int yPos;
   int width;
   String text;
   public static int sharedValue;

   int getHeight() {
      return 540098487 * this.height;
   }

   String getText(byte unused) {
      try {
         return this.text;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.x(" + ')');
      }
   }

   int getWidth() {
      return this.width * -1446530701;
   }

   int getWidthChecked(int unused) {
      try {
         return this.width * -1446530701;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.d(" + ')');
      }
   }

   int getHeightChecked(byte unused) {
      try {
         return 540098487 * this.height;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.k(" + ')');
      }
   }

   int getXPosScaled(int unused) {
      try {
         return 1887750165 * this.xPos;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.m(" + ')');
      }
   }

   int getYPos() {
      return this.yPos * -2036243627;
   }

   public RectBounds(int x, int y, int width, int height, String text) {
      try {
         this.xPos = x * 377800509;
         this.yPos = y * -2019065347;
         this.width = width * -614671429;
         this.height = height * 1236192775;
         this.text = text;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.<init>(" + ')');
      }
   }

   int getYPosChecked(int unused) {
      try {
         return this.yPos * -2036243627;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.f(" + ')');
      }
   }

   String getLabel() {
      return this.text;
   }

   /**
    * The 11-slot key arrays are allocated only when the first non-null primary arrives. A null
    * primary before then returns without creating anything. slot must be in 0..10.
    */
   static final void setCachedBuffers(EntityState state, int slot, byte[] primary, byte[] secondary, ScriptState stack, int unused) {
      try {
         if(state.keyModifiers == null) {
            if(null == primary) {
               return;
            }

            state.keyModifiers = new byte[11][];
            state.keyDelays = new byte[11][];
            state.keyCodes = new int[11];
            state.keyResults = new int[11];
            state.keyTimers = new int[11];
         }

         state.keyModifiers[slot] = primary;
         // After a slot is cleared, hasKeyModifiers stays true while any slot still holds data or has
         // a positive keyTimers entry.
         if(primary == null) {
            state.hasKeyModifiers = false;

            for(int i = 0; i < state.keyModifiers.length; ++i) {
               if(state.keyModifiers[i] != null || state.keyTimers[i] > 0) {
                  state.hasKeyModifiers = true;
                  break;
               }
            }
         } else {
            state.hasKeyModifiers = true;
         }

         // The secondary buffer is stored even when primary is null.
         state.keyDelays[slot] = secondary;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.ki(" + ')');
      }
   }
}
