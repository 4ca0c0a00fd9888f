/*
 * Holds six DrawMode constants for ids 0 to 5, each storing its id scaled by a constant, plus a
 * set of static helpers. The two getTypes overloads return type arrays, and isOddMode tests a mode
 * number. The remaining methods are script handlers that pop operands from a ScriptState and pass
 * them to widget drawing, scene drawing, a debug hook or entity state.
 */
package unnamed;

public class DrawMode {
   final int encodedId;
   static final DrawMode TRIPLE = new DrawMode(3);
   static final DrawMode SINGLE = new DrawMode(1);
   static final DrawMode DOUBLE = new DrawMode(2);
   static final DrawMode NONE = new DrawMode(0);
   static final DrawMode QUAD = new DrawMode(4);
   static final DrawMode QUINT = new DrawMode(5);

   DrawMode(int id) {
      try {
         this.encodedId = id * 1811408625;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.<init>(" + ')');
      }
   }

   public static ComponentType[] getTypes(byte unused) {
      try {
         // A new array of the 23 listed ComponentType constants is built on each call. It follows
         // this fixed order, which is not numeric order.
         return new ComponentType[]{ComponentType.TYPE_EIGHTEEN, ComponentType.TYPE_NINE, ComponentType.TYPE_TWO, ComponentType.TYPE_SEVENTEEN, ComponentType.TYPE_TEN, ComponentType.TYPE_SIXTEEN, ComponentType.TYPE_FOUR, ComponentType.TYPE_FIFTEEN, ComponentType.TYPE_SEVEN, ComponentType.TYPE_TWENTY_ONE, ComponentType.TYPE_THIRTEEN, ComponentType.TYPE_FIVE, ComponentType.TYPE_FOURTEEN, ComponentType.TYPE_ZERO, ComponentType.TYPE_SIX, ComponentType.TYPE_NINETEEN, ComponentType.TYPE_TWENTY, ComponentType.TYPE_THREE, ComponentType.TYPE_TWENTY_TWO, ComponentType.TYPE_TWELVE, ComponentType.TYPE_EIGHT, ComponentType.TYPE_ONE, ComponentType.TYPE_ELEVEN};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.m(" + ')');
      }
   }

   /** The slot types in SlotType's order (LOW, MID, HIGH), for SlotType's lookups by id. */
   public static SlotType[] getTypes(int unused) {
      return SlotType.valuesArray();
   }

   public static boolean isOddMode(int mode, byte unused) {
      try {
         // Only 1, 3 and 5 count. Other odd numbers such as 7 or -1 return false, so this is not a
         // general parity test.
         return 1 == mode || 3 == mode || 5 == mode;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.d(" + ')');
      }
   }

   static final void drawOverlay(ScriptState state, int unused) {
      try {
         // Pops five ints. They are passed on out of order: first, second and fourth fill the
         // leading int arguments, and fifth and then third fill the last two before the trailing
         // constant.
         state.intStackSize -= -1498538047;
         int first = state.intStack[state.intStackSize * -1503809211];
         int second = state.intStack[1 + state.intStackSize * -1503809211];
         int third = state.intStack[2 + -1503809211 * state.intStackSize];
         int fourth = state.intStack[3 + state.intStackSize * -1503809211];
         int fifth = state.intStack[state.intStackSize * -1503809211 + 4];
         SoundCategory widget = WidgetState.activeWidget;
         WidgetRenderer.widgetTree.drawWidget(widget, first, second, fourth, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0.0F, 0.0F, null, 0, fifth, third, 383137047);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.tk(" + ')');
      }
   }

   static final void drawActorTile(SceneNodeBase node, int param, boolean primaryFlag, boolean secondaryFlag, byte unused) {
      try {
         int centerX;
         int centerY;
         // Only a node that is both an Element and a loc (ItemQueue) uses its tile span. Each tile
         // is 512 units, and the tile count is inclusive. For x1=3, x2=4: width = 2<<9 = 1024, so
         // centerX = 1536 + 512 = 2048.
         if (node instanceof Element && node instanceof ItemQueue) {
            Element tile = (Element)node;
            int width = 1 + (tile.maxX - tile.minX) << 9;
            int height = 1 + (tile.maxY - tile.minY) << 9;
            centerX = (tile.minX << 9) + width / 2;
            centerY = (tile.minY << 9) + height / 2;
         } else {
            // Any node that is not both an Element and an ItemQueue takes its bounds' x and z,
            // each cast to int, as the two centre values.
            Coordinate coord = node.getBounds().coord;
            centerX = (int)coord.x;
            centerY = (int)coord.z;
         }

         // Both branches feed this same call, which draws on the node's own plane with a fixed 0
         // as the fourth argument.
         FileStore.drawAt(node.plane, centerX, centerY, 0, param, primaryFlag, secondaryFlag, -766929095);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.jl(" + ')');
      }
   }

   static final void logDebugString(ScriptState state, byte unused) {
      try {
         // The string is popped whether or not hooks are enabled, so the stack stays balanced. Any
         // Throwable from the hook is swallowed and the script carries on.
         state.objectStackSize -= -1990730347;
         String text = (String) state.objectStack[state.objectStackSize * -1254652483];
         if(client.scriptHooksEnabled) {
            try {
               Opcode.OPCODE_11.invoke(new Object[]{text}, -2141888316);
            } catch (Throwable ignored) {
               ;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.atl(" + ')');
      }
   }

   /**
    * Pops one int into animIndex. A model change (kind 4) still queued is dropped only when the
    * check on childIndex gives -1 and
    * the context is not dirty.
    */
   static final void initInterfaceState(EntityState entity, ScriptContext context, ScriptState state, int unused) {
      try {
         entity.modelType = -183443090;
         entity.shader = null;
         entity.animIndex = -818026315 * state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         if(-1110741519 * entity.childIndex == -1 && !context.isDirty) {
            SettingsSync.queuePacket(entity.id * -1261100363, -1622187760);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "nr.hb(" + ')');
      }
   }
}
