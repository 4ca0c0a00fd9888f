/*
 * Decodes a definition record from a ByteReader as a series of opcodes ending with a zero byte,
 * each opcode filling some fields. It also offers static helpers for the current world id, a frame
 * timer, widget drawing, a camera offset, a yaw angle and a pending-event list. Each read loop
 * hands every nonzero opcode to readOpcodeDispatch, and the readOpcode variants apply the same
 * table. Opcodes outside 1 to 7 change no field and read no bytes. Numeric fields are stored
 * multiplied by per-field constants.
 */
package unnamed;

public class RecordDefinition {

   /**
    * modelId and flags start from constructor values. The other int fields start at zero and
    * hidden at false until an opcode sets them.
    */
   public int modelId;
   public int sizeX;
   public int sizeY;
   public int sizeZ;
   public int rotX;
   public int rotY;
   public int rotZ;
   public int count;
   public int length;
   /**
    * Only opcode 2 sets this, and nothing in the class clears it again.
    */
   public boolean hidden;
   public int flags;


   /**
    * Reads opcodes until a zero byte. The bytes 2, 0 set hidden and return, leaving the reader
    * just past the zero.
    */
   void readRecords(ByteReader reader) {
      while(true) {
         int opcode = reader.readUnsignedByte((byte) 94);
         if(opcode == 0) {
            return;
         }

         this.readOpcodeDispatch(reader, opcode, (byte)120);
      }
   }

   /**
    * Same loop as readRecords, with exceptions wrapped under a tag.
    */
   void readRecordsWithId(ByteReader reader, int unused) {
      try {
         while(true) {
            int opcode = reader.readUnsignedByte((byte) -124);
            if(opcode == 0) {
               return;
            }

            this.readOpcodeDispatch(reader, opcode, (byte)-75);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.m(" + ')');
      }
   }

   /**
    * Opcode 1 reads a short model id and 2 sets hidden without reading. 3 reads three smart sizes,
    * 4 a byte count, 5 an unsigned short length and 6 a variable-length flags value. 7 reads three
    * smart rotations in X, Y, Z order.
    */
   void readOpcode(ByteReader reader, int opcode) {
      if(opcode == 1) {
         this.modelId = reader.readShort(-1319947499) * -555281397;
      } else if(2 == opcode) {
         this.hidden = true;
      } else if(opcode == 3) {
         this.sizeX = reader.readSmartUnsigned((byte) 49) * -1830565815;
         this.sizeY = reader.readSmartUnsigned((byte) 44) * -656680247;
         this.sizeZ = reader.readSmartUnsigned((byte) 111) * -1563621337;
      } else if(4 == opcode) {
         this.count = reader.readUnsignedByte((byte) 9) * 531444159;
      } else if(5 == opcode) {
         this.length = reader.readShortUnsigned(-1612319511) * 73078443;
      } else if(opcode == 6) {
         this.flags = reader.readVarInt(-1407296326) * -1470848565;
      } else if(7 == opcode) {
         this.rotX = reader.readSmartUnsigned((byte) 94) * 164846491;
         this.rotY = reader.readSmartUnsigned((byte) 104) * -482657991;
         this.rotZ = reader.readSmartUnsigned((byte) 70) * 1276306215;
      }

   }

   /**
    * Same loop as readRecords.
    */
   void readRecordsLoop(ByteReader reader) {
      while(true) {
         int opcode = reader.readUnsignedByte((byte) -53);
         if(opcode == 0) {
            return;
         }

         this.readOpcodeDispatch(reader, opcode, (byte)-36);
      }
   }

   /**
    * Same loop as readRecords.
    */
   void readRecordsLoopAlt(ByteReader reader) {
      while(true) {
         int opcode = reader.readUnsignedByte((byte) -72);
         if(opcode == 0) {
            return;
         }

         this.readOpcodeDispatch(reader, opcode, (byte)-11);
      }
   }

   /**
    * Applies the same opcode table as readOpcode.
    */
   void readOpcodeAlt(ByteReader reader, int opcode) {
      if(opcode == 1) {
         this.modelId = reader.readShort(1502321580) * -555281397;
      } else if(2 == opcode) {
         this.hidden = true;
      } else if(opcode == 3) {
         this.sizeX = reader.readSmartUnsigned((byte) 108) * -1830565815;
         this.sizeY = reader.readSmartUnsigned((byte) 101) * -656680247;
         this.sizeZ = reader.readSmartUnsigned((byte) 72) * -1563621337;
      } else if(4 == opcode) {
         this.count = reader.readUnsignedByte((byte) -22) * 531444159;
      } else if(5 == opcode) {
         this.length = reader.readShortUnsigned(924683896) * 73078443;
      } else if(opcode == 6) {
         this.flags = reader.readVarInt(-2114906515) * -1470848565;
      } else if(7 == opcode) {
         this.rotX = reader.readSmartUnsigned((byte) 34) * 164846491;
         this.rotY = reader.readSmartUnsigned((byte) 3) * -482657991;
         this.rotZ = reader.readSmartUnsigned((byte) 111) * 1276306215;
      }

   }

   /**
    * Sets starting values for modelId and flags, which opcodes 1 and 6 replace.
    */
   RecordDefinition() {
      try {
         this.modelId = -147283880;
         this.flags = 581656117;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.<init>(" + ')');
      }
   }

   /**
    * The table every read loop uses. It matches readOpcode and also wraps runtime exceptions with
    * a tag.
    */
   void readOpcodeDispatch(ByteReader reader, int opcode, byte unused) {
      try {
         if(opcode == 1) {
            this.modelId = reader.readShort(1589717687) * -555281397;
         } else if(2 == opcode) {
            this.hidden = true;
         } else if(opcode == 3) {
            this.sizeX = reader.readSmartUnsigned((byte) 103) * -1830565815;
            this.sizeY = reader.readSmartUnsigned((byte) 78) * -656680247;
            this.sizeZ = reader.readSmartUnsigned((byte) 87) * -1563621337;
         } else if(4 == opcode) {
            this.count = reader.readUnsignedByte((byte) 8) * 531444159;
         } else if(5 == opcode) {
            this.length = reader.readShortUnsigned(205239283) * 73078443;
         } else if(opcode == 6) {
            this.flags = reader.readVarInt(124891455) * -1470848565;
         } else if(7 == opcode) {
            this.rotX = reader.readSmartUnsigned((byte) 82) * 164846491;
            this.rotY = reader.readSmartUnsigned((byte) 93) * -482657991;
            this.rotZ = reader.readSmartUnsigned((byte) 75) * 1276306215;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.f(" + ')');
      }
   }

   /**
    * Another copy of the readOpcode table.
    */
   void readOpcodeB(ByteReader reader, int opcode) {
      if(opcode == 1) {
         this.modelId = reader.readShort(-57530691) * -555281397;
      } else if(2 == opcode) {
         this.hidden = true;
      } else if(opcode == 3) {
         this.sizeX = reader.readSmartUnsigned((byte) 114) * -1830565815;
         this.sizeY = reader.readSmartUnsigned((byte) 33) * -656680247;
         this.sizeZ = reader.readSmartUnsigned((byte) 93) * -1563621337;
      } else if(4 == opcode) {
         this.count = reader.readUnsignedByte((byte) -41) * 531444159;
      } else if(5 == opcode) {
         this.length = reader.readShortUnsigned(-773410373) * 73078443;
      } else if(opcode == 6) {
         this.flags = reader.readVarInt(-300217032) * -1470848565;
      } else if(7 == opcode) {
         this.rotX = reader.readSmartUnsigned((byte) 31) * 164846491;
         this.rotY = reader.readSmartUnsigned((byte) 58) * -482657991;
         this.rotZ = reader.readSmartUnsigned((byte) 115) * 1276306215;
      }

   }

   public static int getWorldId(int unused) {
      try {
         // Reads the id of EntryPool.currentWorld, so currentWorld must be set before the call.
         return EntryPool.currentWorld.id * -1799374575;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.c(" + ')');
      }
   }

   /**
    * Returns a SampleClock. When its construction throws anything, including an Error, a
    * FallbackClock is returned instead.
    */
   public static FrameTimer createPlatform(int unused) {
      try {
         try {
            return new SampleClock();
         } catch (Throwable t) {
            return new FallbackClock();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.m(" + ')');
      }
   }

   static final void drawWidget(ScriptState stack, int unused) {
      try {
         // Same lookup as CategoryType.pushDrawParams, but the entry and group go to
         // WidgetDrawOps.
         int componentId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         WidgetDrawOps.execute(ParamUtil.lookupEntry(componentId, -1195929269), ParamTypes.groups[componentId >> 16], stack, (byte)27);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.en(" + ')');
      }
   }

   static final void setPendingTick(ScriptState stack, int unused) {
      try {
         int delay = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         // Negative delays are clamped to 0, so -5 sets the offset from the current tick count
         // alone.
         if(delay < 0) {
            delay = 0;
         }

         client.camOffsetY = -1974193795 * (delay + 95653487 * client.tickCount4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.ajo(" + ')');
      }
   }

   // Rotates the forward vector and maps its heading to a 14-bit angle.
   public static int computeYawAngle(Quaternion rotation, int unused) {
      try {
         // The unit Z vector is rotated, so atan2 of its X and Z parts gives the heading in the
         // range minus pi to pi.
         Coordinate direction = Coordinate.create(0.0F, 0.0F, 1.0F);
         direction.rotate(rotation);
         double angle = Math.atan2(direction.x, direction.z);
         // The coordinate is released only after its X and Z have been read.
         direction.release();
         // Negative angles gain two pi, which maps the heading into 0 to two pi.
         if(angle < 0.0D) {
            angle = angle + 3.141592653589793D + 3.141592653589793D;
         }

         // The heading becomes a fraction of a full turn times 16384, and the mask wraps 16384 to
         // 0. A direction with X 1 and Z 0 gives pi/2 and so 4096.
         return (int)(16384.0D * (angle / 6.283185307179586D)) & 16383;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.x(" + ')');
      }
   }

   static void notifyEvent(int event, byte unused) {
      try {
         // Adds happen inside a lock on the pending list, so they do not interleave with other
         // code that locks the same object.
         synchronized(ModelFactory.pending) {
            ModelFactory.pending.add(event, (short) 160);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.x(" + ')');
      }
   }

   /** Same check as isSpecialType (the states 12, 15 and 19). */
   public static boolean ec(int type, int unused) {
      return isSpecialType(type, unused);
   }

   public static boolean isSpecialType(int type, int unused) {
      try {
         // Any type other than these three yields false.
         return 19 == type || 15 == type || type == 12;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gr.ec(" + ')');
      }
   }

}
