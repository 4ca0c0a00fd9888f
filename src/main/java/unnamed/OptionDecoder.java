/*
 * Decodes an opcode-tagged option record from a ByteReader. Each decode loop reads unsigned-byte
 * opcodes until it reaches 0 and hands each opcode to decodeOption. Only opcodes 2 and 3 read
 * further data, and only opcode 2 keeps any, as flags in enabledFlags. decodeOptionAt repeats
 * decodeOption's reads without the exception wrapper.
 */
package unnamed;

public class OptionDecoder {
   public boolean[] enabledFlags;

   void decodeAll(ByteReader reader) {
      while(true) {
         int opcode = reader.readUnsignedByte((byte)-59);
         // A zero opcode ends the list, and every other value is passed on, including values that
         // decodeOption ignores without reading further.
         if (0 == opcode) {
            break;
         }

         this.decodeOption(reader, opcode, (byte)-26);
      }

   }

   void decodeAllChecked(ByteReader reader, byte unused) {
      try {
         while(true) {
            int opcode = reader.readUnsignedByte((byte)18);
            if (0 == opcode) {
               break;
            }

            this.decodeOption(reader, opcode, (byte)-26);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rb.m(").append(')').toString());
      }
   }

   void decodeOption(ByteReader reader, int opcode, byte unused) {
      try {
         if (2 == opcode) {
            // Each opcode 2 replaces the array, so flags from an earlier opcode 2 are lost, and
            // every index must be below 400. For example, count 2 followed by 5 and 17 sets
            // enabledFlags[5] and enabledFlags[17].
            this.enabledFlags = new boolean[400];
            int count = reader.readSmartUnsigned(-351331511);

            for(int i = 0; i < count; ++i) {
               this.enabledFlags[reader.readSmartUnsigned(-351331511)] = true;
            }
         } else if (opcode == 3) {
            // Opcode 3's data is read only to move past it: one byte, a count, then count pairs of
            // a smart value and a byte, none of them stored.
            reader.readUnsignedByte((byte)53);
            int count = reader.readSmartUnsigned(-351331511);

            for(int i = 0; i < count; ++i) {
               reader.readSmartUnsigned(-351331511);
               reader.readUnsignedByte((byte)29);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rb.f(").append(')').toString());
      }
   }

   OptionDecoder() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rb.<init>(").append(')').toString());
      }
   }

   void decodeStream(ByteReader reader) {
      while(true) {
         int opcode = reader.readUnsignedByte((byte)20);
         if (0 == opcode) {
            break;
         }

         this.decodeOption(reader, opcode, (byte)-59);
      }

   }

   void decodeOptionAt(ByteReader reader, int opcode) {
      if (2 == opcode) {
         this.enabledFlags = new boolean[400];
         int count = reader.readSmartUnsigned(-351331511);

         for(int i = 0; i < count; ++i) {
            this.enabledFlags[reader.readSmartUnsigned(-351331511)] = true;
         }
      } else if (opcode == 3) {
         reader.readUnsignedByte((byte)6);
         int count = reader.readSmartUnsigned(-351331511);

         for(int i = 0; i < count; ++i) {
            reader.readSmartUnsigned(-351331511);
            reader.readUnsignedByte((byte)91);
         }
      }

   }

   static final void submitPendingAction(ScriptState state, int unused) {
      try {
         ScreenPoint point = (ScreenPoint)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
         // The handler is cast to PointHandler only when the screen's mode equals
         // CharUtil2.primaryMode; otherwise a plain RuntimeException is thrown and wrapped.
         if (ScriptOps.currentScreen.getMode(-771074643) != CharUtil2.primaryMode) {
            throw new RuntimeException();
         } else {
            ((PointHandler)ScriptOps.currentScreen.getHandler((byte)60)).submit(point, -1693802314);
            // actionPending is set only after submit returns, so it stays unset if submit throws.
            client.actionPending = true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rb.ajw(").append(')').toString());
      }
   }
}
