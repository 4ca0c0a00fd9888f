package unnamed;

/**
 * Fields are stored multiplied by a constant in the constructor and read back through each
 * getter's paired constant. Access them only through these methods, and change both constants of a
 * pair together.
 */
public class RectBounds {
   /** A sprite archive group id, set by ScriptOps8.restoreScriptLocals and drawn by LoginWidget; read through 1091398181. */
   static int instanceCount;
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

   static final void setCachedBuffers(EntityState state, int slot, byte[] primary, byte[] secondary, ScriptState stack, int unused) {
      try {
         // The arrays are allocated for 11 slots on the first non-null primary, so slot must be
         // 0..10. A null primary before allocation does nothing.
         if(state.animSetA == null) {
            if(null == primary) {
               return;
            }

            state.animSetA = new byte[11][];
            state.animSetB = new byte[11][];
            state.animIndexA = new int[11];
            state.animIndexB = new int[11];
            state.animIndexC = new int[11];
         }

         state.animSetA[slot] = primary;
         // After a slot is cleared, hasAnimation stays true while any slot still holds data or has
         // a positive animIndexC.
         if(primary == null) {
            state.hasAnimation = false;

            for(int i = 0; i < state.animSetA.length; ++i) {
               if(state.animSetA[i] != null || state.animIndexC[i] > 0) {
                  state.hasAnimation = true;
                  break;
               }
            }
         } else {
            state.hasAnimation = true;
         }

         // secondary is stored even when primary is null, so a slot can hold a secondary without a
         // primary.
         state.animSetB[slot] = secondary;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pl.ki(" + ')');
      }
   }
}
