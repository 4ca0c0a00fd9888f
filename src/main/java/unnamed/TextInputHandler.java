/*
 * Filters elements down to full ItemQueue instances, and runs one pass of input handling for the
 * command line each time processInputQueue is called. That pass advances an idle counter and runs
 * pending script lines from ChatHistory until a pause line or the end. It then applies the pending
 * wheel scroll to the history view and handles each queued key event as editing of
 * ChatHistory.input, history recall, clipboard copy or paste, or a call to
 * ObjectDefinition.handleChatInput. The key and mouse event counts are reset at the end, so each
 * event is handled once, and two small helpers push an int onto a ScriptState's int stack.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

final class TextInputHandler implements EntityFilter {
   /**
    * True only for an ItemQueue whose isFull check passes; acceptsAny and acceptsAll apply the
    * same test.
    */
   @Override
   public boolean accepts(Element received, int x) {
      try {
         return received instanceof ItemQueue && ((ItemQueue)received).isFull(16777215);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "w.m(" + ')');
      }
   }
   
   @Override
   public boolean acceptsAny(Element received) {
      return received instanceof ItemQueue && ((ItemQueue)received).isFull(16777215);
   }
   
   @Override
   public boolean acceptsAll(Element received) {
      return received instanceof ItemQueue && ((ItemQueue)received).isFull(16777215);
   }
   
   static void processInputQueue(byte status) {
      try {
         // The idle counter grows on each call but stops once its read value reaches 102.
         if (-1776244113 * ChatHistory.idleTicks < 102) {
            ChatHistory.idleTicks += 717994842;
         }
         
         // Run queued script lines; a "pause N" line delays the remaining lines by N seconds.
         if (-1 != -2103319293 * ChatHistory.scriptIndex && ChatHistory.pauseUntil * 4030721131246673233L < MonotonicClock.nextMonotonicTime((byte) -48)) {
            // Script lines run back to back within this one call, each copied into the input and
            // passed to handleChatInput(false), until a pause line or the end.
            for(int lineIndex = ChatHistory.scriptIndex * -2103319293; lineIndex < ChatHistory.scriptLines.length; ++lineIndex) {
               if (ChatHistory.scriptLines[lineIndex].startsWith("pause")) {
                  // Worked case: "pause 3" gives substring(6) = "3", so 3 seconds. A bare "pause"
                  // or a non-number makes the parse throw, and the default of 5 stays.
                  int seconds = 5;
                  
                  try {
                     seconds = Integer.parseInt(ChatHistory.scriptLines[lineIndex].substring(6));
                  } catch (Exception e) {
                  }
                  
                  TimedSync.logMessage("Pausing for " + seconds + " seconds...", 1805876020);
                  // The next call resumes at the line after the pause, once the clock passes now
                  // plus 1000 per second.
                  ChatHistory.scriptIndex = 1739828651 * (lineIndex + 1);
                  ChatHistory.pauseUntil = (MonotonicClock.nextMonotonicTime((byte) -115) + 1000 * seconds) * 6500342820812819377L;
                  return;
               }
               
               ChatHistory.input = ChatHistory.scriptLines[lineIndex];
               ObjectDefinition.handleChatInput(false, -359358541);
            }
            
            // After the last line the index is written as -1 through the same write multiplier as
            // above, so later calls run no script.
            ChatHistory.scriptIndex = -1739828651;
         }
         
         if (0 != client.planeOffset * 1869301301) {
            // Five lines a wheel step: 1734275789 is planeOffset's read times scrollOffset's write times 5.
            ChatHistory.scrollOffset -= client.planeOffset * 1734275789;
            // The new offset is clamped to a maximum derived from lineCount and then to zero, and
            // the wheel amount is then consumed.
            if (ChatHistory.scrollOffset * 1848669485 >= ChatHistory.lineCount * 37409063) {
               ChatHistory.scrollOffset = 903707683 * ChatHistory.lineCount - -237591899;
            }
            
            if (1848669485 * ChatHistory.scrollOffset < 0) {
               ChatHistory.scrollOffset = 0;
            }
            
            client.planeOffset = 0;
         }
         
         for(int i = 0; i < -2096219113 * client.argCount; ++i) {
            Reader event = client.keyEvents[i];
            int keyCode = event.readIntAt(-837356942);
            char keyChar = event.readCharAt(1343827936);
            int modifiers = event.readInt((byte) -32);
            // Code 84 is tested outside the else-chain below, so after handleChatInput(false) the
            // same event still goes through the other key codes and the character test.
            if (84 == keyCode) {
               ObjectDefinition.handleChatInput(false, -359358541);
            }
            
            if (80 == keyCode) {
               ObjectDefinition.handleChatInput(true, -359358541);
            } else if (keyCode == 66 && 0 != (modifiers & 4)) {
               // Copy the non-empty history lines to the clipboard.
               if (null != ClipboardHelper.clipboard) {
                  String text = "";
                  
                  // Lines are read from the highest index down to 0, and each non-empty one is
                  // followed by a newline.
                  for(int line = ChatHistory.lines.length - 1; line >= 0; --line) {
                     if (null != ChatHistory.lines[line] && ChatHistory.lines[line].length() > 0) {
                        text = text + ChatHistory.lines[line] + '\n';
                     }
                  }
                  
                  ClipboardHelper.clipboard.setContents(new StringSelection(text), null);
               }
            } else if (67 == keyCode && 0 != (modifiers & 4)) {
               // Paste the clipboard text, split into lines.
               if (null != ClipboardHelper.clipboard) {
                  
                  try {
                     // Contents that are not text make getTransferData throw, and the empty catch
                     // drops that error, so a failed paste changes nothing; null contents are
                     // skipped.
                     Transferable contents = ClipboardHelper.clipboard.getContents((Object)null);
                     String pasted = null;
                     if (contents != null) {
                        pasted = (String)contents.getTransferData(DataFlavor.stringFlavor);
                     }
                     
                     if (null != pasted) {
                        ReferenceNode.parseArgs(AsyncLoader.splitString(pasted, '\n', (byte) 16), (short) -13712);
                     }
                  } catch (Exception e) {
                     ;
                  }
               }
            } else if (85 == keyCode && ChatHistory.cursor * 936192739 > 0) {
               // Deletes the character before the cursor and moves the cursor back by one. Code
               // 101 below deletes the character at the cursor and leaves the cursor in place.
               ChatHistory.input = ChatHistory.input.substring(0, ChatHistory.cursor * 936192739 - 1) + ChatHistory.input.substring(ChatHistory.cursor * 936192739);
               ChatHistory.cursor -= -1781568821;
            } else if (101 == keyCode && 936192739 * ChatHistory.cursor < ChatHistory.input.length()) {
               ChatHistory.input = ChatHistory.input.substring(0, ChatHistory.cursor * 936192739) + ChatHistory.input.substring(1 + ChatHistory.cursor * 936192739);
            } else if (96 == keyCode && ChatHistory.cursor * 936192739 > 0) {
               // Codes 96 and 97 move the cursor one step left or right, staying within 0 to
               // input.length(); codes 102 and 103 jump to the start or the end.
               ChatHistory.cursor -= -1781568821;
            } else if (97 == keyCode && ChatHistory.cursor * 936192739 < ChatHistory.input.length()) {
               ChatHistory.cursor -= 1781568821;
            } else if (102 == keyCode) {
               ChatHistory.cursor = 0;
            } else if (103 == keyCode) {
               ChatHistory.cursor = -1781568821 * ChatHistory.input.length();
            } else if (104 == keyCode && ChatHistory.historyIndex * -1825615659 < ChatHistory.lines.length) {
               ChatHistory.historyIndex -= 464295811;
               Widget4.updateChatLine((byte) 110);
               ChatHistory.cursor = -1781568821 * ChatHistory.input.length();
            } else if (105 == keyCode && ChatHistory.historyIndex * -1825615659 > 0) {
               ChatHistory.historyIndex -= -464295811;
               Widget4.updateChatLine((byte) 14);
               ChatHistory.cursor = -1781568821 * ChatHistory.input.length();
            } else if (ObjectDefinition2.isAlphanumeric(keyChar, -735997111) || "\\/.:, _-+[]~@".indexOf(keyChar) != -1) {
               ChatHistory.input = ChatHistory.input.substring(0, ChatHistory.cursor * 936192739) + client.keyEvents[i].readCharAt(1343827936) + ChatHistory.input.substring(ChatHistory.cursor * 936192739);
               ChatHistory.cursor -= 1781568821;
            }
         }
         
         // Clearing both counts marks every queued event as consumed, so none is handled twice on
         // the next call.
         client.argCount = 0;
         client.mouseEvents = 0;
         SceneUtil.markAllRowsDirty(-1000103355);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "w.o(" + ')');
      }
   }
   
   /**
    * The stack size grows first and the value is written at the new size minus one, which puts it
    * in the new top slot; pushCachedValue does the same with the value of StorageAdapter's current
    * target.
    */
   static final void pushTopValue(ScriptState state, int status) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.frame.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "w.ze(" + ')');
      }
   }
   
   static final void pushCachedValue(ScriptState state, int status) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = StorageAdapter.currentTarget(2126700546).getValue((byte) -80);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "w.alh(" + ')');
      }
   }
}
