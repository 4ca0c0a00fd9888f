/*
 * Paints black bars over the parts of the game frame that the view area does not cover. Its script
 * operations push the last login response or a texture option onto a ScriptState, or test a name
 * against the friend list. sendWidgetState forwards a localized entry to PacketWriter.applyLayout.
 * The constructor always throws, so every member is used statically.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

public class LetterboxRenderer {

   public static final int borderSize = 5;


   /**
    * The thrown Error is not a RuntimeException, so it escapes unwrapped.
    */
   LetterboxRenderer() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gp.<init>(" + ')');
      }
   }

   static final void pushCharge(ScriptState stack, int unused) {
      try {
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = LoginFlow.lastResponse * -446673249;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gp.aly(" + ')');
      }
   }

   static final void pushTextValue(ScriptState stack, int unused) {
      try {
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.textureQuality.getValue((byte) -46);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gp.aop(" + ')');
      }
   }

   public static void sendWidgetState(int id, boolean enabled, int unused) {
      try {
         // The localization entry is picked by the current ScriptConstants.language.
         PacketWriter.applyLayout(id, LocalizationTable.instance.lookup(ScriptConstants.language, -572682707), enabled, 881451469);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gp.fu(" + ')');
      }
   }

   // Fills the frame area around the canvas with black.
   public static void drawLetterbox(int unused) {
      try {
         // Nothing is drawn while a fullscreen mode is active.
         if(null != FullscreenHolder.fullscreen) {
            return;
         }

         int left = 2001717121 * client.offsetX;
         int top = -395055281 * client.offsetY;
         // Each far margin is the frame size minus the view size minus the near offset. A frame
         // width of 800, a view width of 765 and a left offset of 10 give a right margin of 25.
         int right = WindowBounds.frameWidth * 798273183 - UiConstants.viewWidth * 1924549259 - left;
         int bottom = -1791644063 * WindowBounds.frameHeight - 1638701253 * ClientState.viewHeight - top;
         if(left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
               Container container = GameShell.getContainer((byte)55);
               int insetLeft = 0;
               int insetTop = 0;
               // Frame insets shift the bars inside the frame's border and title bar. Any other
               // container is painted from 0,0.
               if(container == GameShell.frame) {
                  Insets insets = GameShell.frame.getInsets();
                  insetLeft = insets.left;
                  insetTop = insets.top;
               }

               Graphics graphics = container.getGraphics();
               graphics.setColor(Color.black);
               // Side bars span the full frame height and the top and bottom bars the full width,
               // so the corners are painted twice in the same color.
               if(left > 0) {
                  graphics.fillRect(insetLeft, insetTop, left, -1791644063 * WindowBounds.frameHeight);
               }

               if(top > 0) {
                  graphics.fillRect(insetLeft, insetTop, 798273183 * WindowBounds.frameWidth, top);
               }

               if(right > 0) {
                  graphics.fillRect(WindowBounds.frameWidth * 798273183 + insetLeft - right, insetTop, right, WindowBounds.frameHeight * -1791644063);
               }

               if(bottom > 0) {
                  graphics.fillRect(insetLeft, WindowBounds.frameHeight * -1791644063 + insetTop - bottom, 798273183 * WindowBounds.frameWidth, bottom);
               }

               // The context from getGraphics is released after each paint.
               graphics.dispose();
            } catch (Exception e) {
               ;
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gp.fa(" + ')');
      }
   }

   static final void pushIsValidName(ScriptState stack, byte unused) {
      try {
         // Takes the top string of the object stack. A name beginning with either image tag loses
         // its first seven characters before the friend-list check, whose result is written as 1
         // or 0.
         String name = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
         if(name.startsWith(Applet3.imgTag(0, (byte)79)) || name.startsWith(Applet3.imgTag(1, (byte)20))) {
            name = name.substring(7);
         }

         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = Widget.isInFriendList(name, -1821760559)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gp.xp(" + ')');
      }
   }

}
