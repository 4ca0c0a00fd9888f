/*
 * Reads little-endian 16-bit values and length-prefixed strings from a byte array through one
 * advancing cursor. It also holds static helpers: one fills the script object stack from a table
 * lookup, one moves an actor toward its forced-move point, and one draws text with a hover color.
 */
package unnamed;

public class BufferReader {

   int readPos;
   byte[] data;


   /**
    * Puts the first byte low and the second high: bytes 0x34, 0x12 give 0x1234. The short cast
    * sign-extends, so 0xFF, 0xFF returns -1 and 0x00, 0x80 returns -32768.
    */
   int readShort(byte ignored) {
      short value;
      try {
         value = 0;

         for(int i = 0; i < 2; ++i) {
            value = (short)(value | (this.data[(this.readPos = this.readPos + 1708263375) * 431595311 - 1] & 255) << 8 * i);
         }

         return value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fm.m(" + ')');
      }
   }

   BufferReader(byte[] data) {
      try {
         this.data = data;
         this.readPos = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fm.<init>(" + ')');
      }
   }

   /**
    * A length of -1 returns null, above 256 throws StringLengthException, and 0 gives an empty
    * string. Any other negative length makes the String constructor throw
    * IndexOutOfBoundsException, which is wrapped like other failures. Text uses the platform
    * default charset.
    */
   String readString(int ignored) {
      try {
         int length = this.readShort((byte) -34);
         if (length == -1) {
            return null;
         } else if (length > 256) {
            throw new StringLengthException();
         } else {
            String text = new String(this.data, this.readPos * 431595311, length);
            this.readPos += length * 1708263375;
            return text;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fm.f(" + ')');
      }
   }

   static void loadStaticValue(ScriptState stack, int ignored) {
      try {
         // Both int reads use the stack size before the adjustment below: the lower entry is the
         // lookup key and the top entry indexes statNames.
         stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = WidgetRegistry.descriptorTable.lookup(stack.intStack[-1503809211 * stack.intStackSize - 2], 180007652).statNames[stack.intStack[stack.intStackSize * -1503809211 - 1]];
         stack.intStackSize -= -1458408678;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fm.t(" + ')');
      }
   }

   static final void centerOnTarget(Actor2 actor, short ignored) {
      try {
         // Each call covers the distance left divided by the cycles left, so the actor lands on
         // the target when remaining is 1: x 1000, target 1600, 3 cycles give 1200. A remaining of
         // 0 throws ArithmeticException.
         int remaining = 507415403 * actor.forceMoveStartCycle - client.cycle;
         int targetX = -557857280 * actor.forceMoveStartX + actor.getSize((byte) 27) * 256;
         int targetZ = actor.forceMoveStartY * 415328768 + actor.getSize((byte) 88) * 256;
         Coordinate position = actor.getTransform().position;
         actor.setPosition((int)position.x + (targetX - (int)position.x) / remaining, (int)position.y, (int)position.z + (targetZ - (int)position.z) / remaining);
         actor.stallTicks = 0;
         actor.setOrientation(actor.forceMoveDirection * 206658029, -66811319);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fm.hy(" + ')');
      }
   }

   static void drawHighlight(int mouseX, int mouseY, int x, int unusedA, int width, int unusedB, int y, Friend friend, RenderPass renderer, TextMeasurer font, int color, int hoverColor, byte ignored) {
      try {
         // Every bound is strict, so a pointer exactly on an edge keeps the normal color.
         if (mouseX > x && mouseX < x + width && mouseY > y - 1680598583 * font.ascent - 1 && mouseY < y + font.descent * 1205895535) {
            color = hoverColor;
         }

         renderer.drawText(ShapeSolver.describeNode(friend, 1110672484), 3 + x, y, color, 0, client.menuTextOptions, AssetLoader.totalUpdates, ObjectCache.sharedBlocks, Pen.sprites, 1191607392);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fm.aq(" + ')');
      }
   }
}
