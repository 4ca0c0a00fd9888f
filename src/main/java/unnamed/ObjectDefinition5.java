/*
 * Decodes one archive file into a set of display settings. The constructor assigns scaled
 * defaults, loads the bytes through Archive.getFileBytesSingle and runs decode, which reads
 * one-byte opcodes and their payloads until opcode 0. decodeBody and decodeSecondary hold the same
 * opcode table as decode but let exceptions pass unwrapped. Most int fields are stored scaled:
 * each opcode multiplies the raw value by its own factor, so a reader must apply the matching
 * inverse factor. The static methods are script operations on a ScriptState int stack, plus one
 * that starts a login through LocShape.initLogin.
 */
package unnamed;

public class ObjectDefinition5 {
   /**
    * Set by opcode 2 as readSmartNullable times 432294575. The constructor's default of -432294575
    * is a raw -1 under that factor.
    */
   public int scale;
   public byte priority;
   /**
    * Scaled count: opcode 3 stores the byte times 478138869 and sizes the arrays with slotCount
    * times 94868061. The default of 1912555476 is 4 times 478138869, which matches the four-slot
    * default arrays.
    */
   public int slotCount;
   public int brightness;
   public int contrast;
   /** Second root interface id (opcode 6; -1 for none): written * -1401758275, read * -462076523 (product 1). */
   public int modelHeight;
   /**
    * Starts false, and only opcode 16 sets it.
    */
   public boolean hasShadow;
   public int threshold;
   /**
    * slotValues and slotOffsets are parallel and are always allocated with the same length. Both
    * stay null until opcode 1, opcode 3 or the end-of-data default creates them.
    */
   public int[] slotValues;
   public int[] slotOffsets;
   /** Default root interface id (opcode 5; -1 for none): written * 1925441895, read * 1924407895 (product 1). */
   public int modelWidth;
   /**
    * Filled by opcode 7 as a 10 by 4 grid of variable-length frame lists. It stays null if opcode
    * 7 never appears.
    */
   public short[][][] animFrames;
   static final int FRAME_COUNT = 4;
   /** Size of the map icons in percent (100 by default; opcode 21), read as ambient * 252972581. */
   public int ambient;
   /**
    * solid, locked and enabled start true and are only ever cleared, by opcodes 4, 10 and 8.
    */
   public boolean solid;
   public boolean locked;
   public int mapOffset;
   public int speed;
   public int offsetX;
   public int offsetY;
   static final int FLAG_LIMIT = 7;
   static final int DEFAULT_SLOTS = 4;
   public boolean enabled;
   /**
    * Opcodes 17, 18 and 19 each read a signed int into one of these, and each applies a different
    * scaling factor.
    */
   public int tintRed;
   public int tintGreen;
   public int tintBlue;
   /**
    * Opcode 20 sets this field and priority together; the default is -1.
    */
   public short textureId;
   public short[][] frameIds;
   static final int TEXTURE_COUNT = 4;


   /**
    * Runs the same record loop as decode but without the exception wrapper. An opcode above 21
    * reads no payload, so the loop goes straight on to the next byte.
    */
   void decodeBody(ByteReader buffer) {
      boolean slotsRead = false;

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)66);
         if (opcode == 0) {
            // end of data: fill in default slots if none were read
            if (!slotsRead) {
               // Arrays made earlier by opcode 3 keep their length here; only their contents are
               // reset.
               if (null == this.slotValues) {
                  this.slotCount = 1912555476;
                  this.slotValues = new int[4];
                  this.slotOffsets = new int[4];
               }

               // Default offsets step by 20: with four slots they are 0, 20, 40 and 60, and every
               // value is 0.
               for (int slot = 0; slot < this.slotValues.length; ++slot) {
                  this.slotValues[slot] = 0;
                  this.slotOffsets[slot] = slot * 20;
               }
            }

            return;
         } else if (1 == opcode) {
            // The stream must hold one value and offset pair per slot: four pairs, unless an
            // earlier opcode 3 resized the arrays.
            if (null == this.slotValues) {
               this.slotCount = 1912555476;
               this.slotValues = new int[4];
               this.slotOffsets = new int[4];
            }

            for (int slot = 0; slot < this.slotValues.length; ++slot) {
               this.slotValues[slot] = buffer.readShortOffset((byte) 76);
               this.slotOffsets[slot] = buffer.readShortOffset((byte) 9);
            }

            slotsRead = true;
         } else if (opcode == 2) {
            this.scale = buffer.readSmartNullable(1667582296) * 432294575;
         } else if (opcode == 3) {
            // Resizes both arrays and drops their contents. After an opcode 1 this leaves zeros,
            // and because slotsRead is already true, the end-of-data defaults do not run.
            this.slotCount = buffer.readUnsignedByte((byte) 41) * 478138869;
            this.slotValues = new int[94868061 * this.slotCount];
            this.slotOffsets = new int[this.slotCount * 94868061];
         } else if (opcode == 4) {
            this.solid = false;
         } else if (opcode == 5) {
            this.modelWidth = buffer.readMediumBE(-1499838275) * 1925441895;
         } else if (6 == opcode) {
            this.modelHeight = buffer.readMediumBE(-1445810334) * -1401758275;
         } else if (opcode == 7) {
            // Each of the 40 cells holds an id, then a count, then that many frame ids, read row
            // by row.
            this.frameIds = new short[10][4];
            this.animFrames = new short[10][4][];

            for (int row = 0; row < 10; ++row) {
               for (int column = 0; column < 4; ++column) {
                  int value = buffer.readShort(1663173892);
                  // 0xFFFF is stored as -1
                  if (value == '\uffff') {
                     value = -1;
                  }

                  // The short cast keeps -1 as -1 and wraps any value above 32767 to a negative
                  // number; for example, 40000 becomes -25536.
                  this.frameIds[row][column] = (short)value;
                  value = buffer.readShort(-1462375904);
                  this.animFrames[row][column] = new short[value];

                  for (int frame = 0; frame < value; ++frame) {
                     int frameId = buffer.readShort(378649960);
                     if (frameId == '\uffff') {
                        frameId = -1;
                     }

                     this.animFrames[row][column][frame] = (short)frameId;
                  }
               }
            }
         } else if (opcode == 8) {
            this.enabled = false;
         } else if (9 == opcode) {
            this.mapOffset = buffer.readUnsignedByte((byte) -17) * -641299581;
         } else if (opcode == 10) {
            this.locked = false;
         } else if (11 == opcode) {
            this.speed = buffer.readUnsignedByte((byte) -52) * -2030888177;
         } else if (opcode == 12) {
            // Two shorts are read in a row, x first, and each is scaled by its own factor.
            this.offsetX = buffer.readShort(-597609524) * -1690354549;
            this.offsetY = buffer.readShort(1450285581) * 597330457;
         } else if (13 == opcode) {
            this.contrast = buffer.readUnsignedByte((byte) 97) * -66018057;
         } else if (opcode == 14) {
            this.brightness = buffer.readUnsignedByte((byte) 4) * 144422089;
         } else if (opcode == 15) {
            this.threshold = buffer.readUnsignedByte((byte) -73) * -1549863793;
         } else if (opcode == 16) {
            this.hasShadow = true;
         } else if (opcode == 17) {
            this.tintRed = buffer.readIntSigned((byte) 0) * 786681927;
         } else if (18 == opcode) {
            this.tintGreen = buffer.readIntSigned((byte) 0) * -1967573235;
         } else if (opcode == 19) {
            this.tintBlue = buffer.readIntSigned((byte) 0) * 1193205761;
         } else if (opcode == 20) {
            this.textureId = (short)buffer.readShort(-836516933);
            // The byte cast wraps values above 127, so 200 is stored as -56.
            this.priority = (byte)buffer.readUnsignedByte((byte) -93);
         } else if (21 == opcode) {
            this.ambient = buffer.readUnsignedByte((byte) 51) * 1986223533;
         }
      }
   }

   public ObjectDefinition5(Archive archive) {
      try {
         // Defaults use the same factors as the opcodes, so modelWidth's -1925441895 and
         // modelHeight's 1401758275 both mean a raw -1, as scale's default does.
         this.slotCount = 1912555476;
         this.slotValues = null;
         this.slotOffsets = null;
         this.brightness = 577688356;
         this.contrast = -264072228;
         this.threshold = 2035855337;
         this.scale = -432294575;
         this.modelWidth = -1925441895;
         this.modelHeight = 1401758275;
         this.solid = true;
         this.textureId = (short)-1;
         this.priority = (byte) 0;
         this.ambient = 1053857684;
         this.enabled = true;
         this.mapOffset = -1282599162;
         this.locked = true;
         this.speed = -1797697235;
         this.offsetX = 1690354549;
         this.offsetY = -597330457;
         this.tintRed = 1664071936;
         this.tintGreen = -2109290253;
         this.tintBlue = 1351679872;
         // The file number is EntityUpdateMode.MODE_3.typeCode times 229144657. The whole returned
         // array is decoded, and a RuntimeException from either step is wrapped.
         byte[] data = archive.getFileBytesSingle(EntityUpdateMode.MODE_3.typeCode * 229144657, 2128320989);
         this.decode(new ByteReader(data), (byte) 36);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "tf.<init>(" + ')');
      }
   }

   /**
    * Another copy of decode's opcode table with no exception wrapper; it follows the same record
    * rules as decodeBody.
    */
   void decodeSecondary(ByteReader buffer) {
      boolean slotsRead = false;

      while(true) {
         int opcode = buffer.readUnsignedByte((byte)46);
         if (opcode == 0) {
            // end of data: fill in default slots if none were read
            if (!slotsRead) {
               if (null == this.slotValues) {
                  this.slotCount = 1912555476;
                  this.slotValues = new int[4];
                  this.slotOffsets = new int[4];
               }

               for (int slot = 0; slot < this.slotValues.length; ++slot) {
                  this.slotValues[slot] = 0;
                  this.slotOffsets[slot] = slot * 20;
               }
            }

            return;
         } else if (1 == opcode) {
            if (null == this.slotValues) {
               this.slotCount = 1912555476;
               this.slotValues = new int[4];
               this.slotOffsets = new int[4];
            }

            for (int slot = 0; slot < this.slotValues.length; ++slot) {
               this.slotValues[slot] = buffer.readShortOffset((byte) 123);
               this.slotOffsets[slot] = buffer.readShortOffset((byte) 6);
            }

            slotsRead = true;
         } else if (opcode == 2) {
            this.scale = buffer.readSmartNullable(1215953107) * 432294575;
         } else if (opcode == 3) {
            this.slotCount = buffer.readUnsignedByte((byte) -55) * 478138869;
            this.slotValues = new int[94868061 * this.slotCount];
            this.slotOffsets = new int[this.slotCount * 94868061];
         } else if (opcode == 4) {
            this.solid = false;
         } else if (opcode == 5) {
            this.modelWidth = buffer.readMediumBE(-388493437) * 1925441895;
         } else if (6 == opcode) {
            this.modelHeight = buffer.readMediumBE(-2027119891) * -1401758275;
         } else if (opcode == 7) {
            // Opcode 7 replaces both tables, even if it appeared earlier in the stream.
            this.frameIds = new short[10][4];
            this.animFrames = new short[10][4][];

            for (int row = 0; row < 10; ++row) {
               for (int column = 0; column < 4; ++column) {
                  int value = buffer.readShort(234600302);
                  // 0xFFFF is stored as -1
                  if (value == '\uffff') {
                     value = -1;
                  }

                  this.frameIds[row][column] = (short)value;
                  value = buffer.readShort(1838235330);
                  this.animFrames[row][column] = new short[value];

                  for (int frame = 0; frame < value; ++frame) {
                     int frameId = buffer.readShort(-191546054);
                     if (frameId == '\uffff') {
                        frameId = -1;
                     }

                     this.animFrames[row][column][frame] = (short)frameId;
                  }
               }
            }
         } else if (opcode == 8) {
            this.enabled = false;
         } else if (9 == opcode) {
            this.mapOffset = buffer.readUnsignedByte((byte) -59) * -641299581;
         } else if (opcode == 10) {
            this.locked = false;
         } else if (11 == opcode) {
            this.speed = buffer.readUnsignedByte((byte) -43) * -2030888177;
         } else if (opcode == 12) {
            this.offsetX = buffer.readShort(940716946) * -1690354549;
            this.offsetY = buffer.readShort(-1431758705) * 597330457;
         } else if (13 == opcode) {
            this.contrast = buffer.readUnsignedByte((byte) 73) * -66018057;
         } else if (opcode == 14) {
            this.brightness = buffer.readUnsignedByte((byte) 62) * 144422089;
         } else if (opcode == 15) {
            this.threshold = buffer.readUnsignedByte((byte) -68) * -1549863793;
         } else if (opcode == 16) {
            this.hasShadow = true;
         } else if (opcode == 17) {
            this.tintRed = buffer.readIntSigned((byte) 0) * 786681927;
         } else if (18 == opcode) {
            this.tintGreen = buffer.readIntSigned((byte) 0) * -1967573235;
         } else if (opcode == 19) {
            this.tintBlue = buffer.readIntSigned((byte) 0) * 1193205761;
         } else if (opcode == 20) {
            this.textureId = (short)buffer.readShort(-869567020);
            this.priority = (byte)buffer.readUnsignedByte((byte) 45);
         } else if (21 == opcode) {
            this.ambient = buffer.readUnsignedByte((byte) -17) * 1986223533;
         }
      }
   }

   /**
    * Called by the constructor. It runs the same opcode table as decodeBody inside a wrapper that
    * tags any RuntimeException raised while parsing.
    */
   void decode(ByteReader buffer, byte unused) {
      try {
         boolean slotsRead = false;

         while(true) {
            int opcode = buffer.readUnsignedByte((byte)72);
            if (opcode == 0) {
               // end of data: fill in default slots if none were read
               if (!slotsRead) {
                  if (null == this.slotValues) {
                     this.slotCount = 1912555476;
                     this.slotValues = new int[4];
                     this.slotOffsets = new int[4];
                  }

                  for (int slot = 0; slot < this.slotValues.length; ++slot) {
                     this.slotValues[slot] = 0;
                     this.slotOffsets[slot] = slot * 20;
                  }
               }

               return;
            }

            // A repeated opcode overwrites what the earlier one set, so the last occurrence wins.
            if (1 == opcode) {
               if (null == this.slotValues) {
                  this.slotCount = 1912555476;
                  this.slotValues = new int[4];
                  this.slotOffsets = new int[4];
               }

               for (int slot = 0; slot < this.slotValues.length; ++slot) {
                  this.slotValues[slot] = buffer.readShortOffset((byte) 49);
                  this.slotOffsets[slot] = buffer.readShortOffset((byte) 118);
               }

               slotsRead = true;
            } else if (opcode == 2) {
               this.scale = buffer.readSmartNullable(-557173615) * 432294575;
            } else if (opcode == 3) {
               this.slotCount = buffer.readUnsignedByte((byte) -89) * 478138869;
               this.slotValues = new int[94868061 * this.slotCount];
               this.slotOffsets = new int[this.slotCount * 94868061];
            } else if (opcode == 4) {
               this.solid = false;
            } else if (opcode == 5) {
               this.modelWidth = buffer.readMediumBE(-1463903299) * 1925441895;
            } else if (6 == opcode) {
               this.modelHeight = buffer.readMediumBE(-1789634113) * -1401758275;
            } else if (opcode == 7) {
               this.frameIds = new short[10][4];
               this.animFrames = new short[10][4][];

               for (int row = 0; row < 10; ++row) {
                  for (int column = 0; column < 4; ++column) {
                     int value = buffer.readShort(-902834473);
                     // 0xFFFF is stored as -1
                     if (value == '\uffff') {
                        value = -1;
                     }

                     this.frameIds[row][column] = (short)value;
                     value = buffer.readShort(506078468);
                     // Each list is allocated from the count read just above, so a count of 0
                     // gives an empty list.
                     this.animFrames[row][column] = new short[value];

                     for (int frame = 0; frame < value; ++frame) {
                        int frameId = buffer.readShort(-328624327);
                        if (frameId == '\uffff') {
                           frameId = -1;
                        }

                        this.animFrames[row][column][frame] = (short)frameId;
                     }
                  }
               }
            } else if (opcode == 8) {
               this.enabled = false;
            } else if (9 == opcode) {
               this.mapOffset = buffer.readUnsignedByte((byte) -58) * -641299581;
            } else if (opcode == 10) {
               this.locked = false;
            } else if (11 == opcode) {
               this.speed = buffer.readUnsignedByte((byte) -18) * -2030888177;
            } else if (opcode == 12) {
               this.offsetX = buffer.readShort(-1075489053) * -1690354549;
               this.offsetY = buffer.readShort(-1700630152) * 597330457;
            } else if (13 == opcode) {
               this.contrast = buffer.readUnsignedByte((byte) -27) * -66018057;
            } else if (opcode == 14) {
               this.brightness = buffer.readUnsignedByte((byte) -90) * 144422089;
            } else if (opcode == 15) {
               this.threshold = buffer.readUnsignedByte((byte) 48) * -1549863793;
            } else if (opcode == 16) {
               this.hasShadow = true;
            } else if (opcode == 17) {
               this.tintRed = buffer.readIntSigned((byte) 0) * 786681927;
            } else if (18 == opcode) {
               this.tintGreen = buffer.readIntSigned((byte) 0) * -1967573235;
            } else if (opcode == 19) {
               this.tintBlue = buffer.readIntSigned((byte) 0) * 1193205761;
            } else if (opcode == 20) {
               this.textureId = (short)buffer.readShort(478064567);
               this.priority = (byte)buffer.readUnsignedByte((byte) 14);
            } else if (21 == opcode) {
               this.ambient = buffer.readUnsignedByte((byte) -66) * 1986223533;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "tf.m(" + ')');
      }
   }

   /**
    * Pops one int and stores it scaled into entity.maxLines; context is never read.
    */
   static final void applyScriptField(EntityState entity, ScriptContext context, ScriptState state, int unused) {
      try {
         entity.maxLines = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * -1974426007;
         // Runs only after maxLines has been stored.
         ItemWarning.markRegionLoaded(entity, (byte) 24);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "tf.fr(" + ')');
      }
   }

   /**
    * Grows the int stack by the same step that applyScriptField subtracts, and writes 0 into the
    * new top slot.
    */
   static final void pushZero(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "tf.apn(" + ')');
      }
   }

   /**
    * Resets ResourceModule.instanceCount and copies client.renderer into Dispatcher.renderer, then
    * returns LocShape.initLogin's result. The first argument is true when LoginFlow.sessionToken
    * times -5229256490350706523L equals -1; that same product is passed last, with two empty
    * strings between.
    */
   static boolean checkStatus(short unused) {
      try {
         ResourceModule.instanceCount = -1745386569;
         Dispatcher.renderer = client.renderer;
         return LocShape.initLogin(-5229256490350706523L * LoginFlow.sessionToken == -1L, true, "", "", -5229256490350706523L * LoginFlow.sessionToken);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "tf.q(" + ')');
      }
   }

   /**
    * Pops one int and pushes PanelRenderer.findParentIndex of it, leaving the stack depth
    * unchanged. The pop must come first because the value is read at the lowered size.
    */
   static final void pushConverted(ScriptState state, int unused) {
      try {
         state.intStackSize -= 1418279309;
         int value = state.intStack[-1503809211 * state.intStackSize];
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = PanelRenderer.findParentIndex(value, -1168769833);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "tf.aeq(" + ')');
      }
   }
}
