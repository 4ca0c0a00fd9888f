/*
 * Collects queued Tile entries and packs those whose clamped coordinates changed into one outgoing
 * packet, choosing for each entry the smallest of four header forms that fits its time and
 * coordinate deltas. Subclasses supply the segment, the header room, the per-entry payload and the
 * cursor step through the abstract methods, and encodeChanges calls them in that order. lastIndex,
 * lastHash, originX and originY carry the previous entry's time and coordinates from one call to
 * the next, and each reset method drains the queue and restores the constructor's values. The
 * static helpers pop or push ScriptState operands for script commands and choose label assets from
 * the zoom.
 */
package unnamed;

import java.util.Iterator;

public abstract class DeltaEncoder {
   /**
    * Holds the last timestamp seen by the readDelta methods, stored scaled; when it reads back as
    * -1 they treat it as having no earlier timestamp.
    */
   long lastIndex;
   int originX;
   int originY;
   /**
    * Pending tiles, appended at the tail by writeStream and writeSegment, walked in that order by
    * encodeChanges, and emptied by every reset method.
    */
   final NodeList nodes;
   long lastHash;

   abstract int getIndexB();

   /**
    * Drains the queue and puts all four tracking fields back to the constructor's values, so the
    * next encodeChanges writes absolute coordinates first; resetState and resetEncoder do the same
    * with a different drain argument.
    */
   void resetAll() {
      this.nodes.drainNodes((byte)8);
      this.lastIndex = 6586709711074722961L;
      this.lastHash = 5561861080908809675L;
      this.originX = -762343627;
      this.originY = 884873633;
   }

   abstract void decodeFrame(ByteReader buffer, Tile target);

   void resetState() {
      this.nodes.drainNodes((byte)110);
      this.lastIndex = 6586709711074722961L;
      this.lastHash = 5561861080908809675L;
      this.originX = -762343627;
      this.originY = 884873633;
   }

   abstract void clearBuffers();

   abstract int getIndexA();

   /**
    * Appends at the tail, so tiles are encoded in the order they were queued.
    */
   void writeStream(Tile target) {
      this.nodes.linkLast(target, (byte)3);
   }

   abstract int lookupOffset(int arg0);

   abstract SpriteBatch createSegment(int arg0);

   abstract void encodeEntry(ByteReader arg0, Tile arg1, byte arg2);

   abstract void resetCursor(byte var1);

   abstract boolean acceptsFlag(int key);

   abstract void advanceCursor();

   abstract int countPending();

   abstract int getIndexC();

   abstract boolean hasNext();

   DeltaEncoder() {
      try {
         this.nodes = new NodeList();
         this.lastIndex = 6586709711074722961L;
         this.lastHash = 5561861080908809675L;
         this.originX = -762343627;
         this.originY = 884873633;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ua.<init>(" + ')');
      }
   }

   /**
    * Does nothing but resetCursor unless acceptsFlag passes; otherwise walks the queue, writes a
    * header and payload for each changed tile, then patches the segment's length and timing bytes
    * and queues it for sending.
    */
   void encodeChanges(byte var1) {
      try {
         if(this.acceptsFlag(1557973895)) {
            SpriteBatch var2 = null;
            int var3 = 0;
            int var4 = 0;
            int var5 = 0;
            Iterator var6 = this.nodes.iterator();

            while(var6.hasNext()) {
               Tile var7 = (Tile)var6.next();
               // Stops once the bytes written since var3 reach 252 minus 6 minus lookupOffset; for
               // example, if lookupOffset returns 10, the segment stops growing at 236 bytes.
               if(null != var2 && var2.buffer.position * 1474630517 - var3 >= 252 - (6 + this.lookupOffset(1084886344))) {
                  break;
               }

               var7.applyMask(65280);
               int var8 = var7.getValueAt(-1053383138);
               // Clamps into -1..65534 so each coordinate fits 16 bits; 70000 becomes 65534, and
               // -1 is kept for the wide forms to write as Integer.MIN_VALUE.
               if(var8 < -1) {
                  var8 = -1;
               } else if(var8 > 65534) {
                  var8 = 65534;
               }

               int var9 = var7.getStatus(1810850081);
               if(var9 < -1) {
                  var9 = -1;
               } else if(var9 > 65534) {
                  var9 = 65534;
               }

               // A tile whose clamped coordinates match the last ones written gets no entry and
               // only the setMode call at the end of the loop.
               if(var9 != this.originX * -258968349 || var8 != this.originY * 470283679) {
                  // The segment is made only when the first changed tile appears, so nothing is
                  // queued when no tile changed; var3 marks the place later filled with the length
                  // and timing bytes.
                  if(null == var2) {
                     var2 = this.createSegment(2125588269);
                     var2.buffer.putByte(0, (byte)-124);
                     var3 = var2.buffer.position * 1474630517;
                     var2.buffer.position -= 1912223302;
                     var4 = 0;
                     var5 = 0;
                  }

                  int var13;
                  int var14;
                  int var15;
                  // If lastHash reads back as -1 there is no earlier time, so absolute coordinates
                  // are used and var15 is set to Integer.MAX_VALUE, which forces the widest form:
                  // its header is 57344 + (MAX_VALUE & 8191) = 65535.
                  if(this.lastHash * -7564761229445248995L == -1L) {
                     var13 = var9;
                     var14 = var8;
                     var15 = Integer.MAX_VALUE;
                  } else {
                     var13 = var9 - -258968349 * this.originX;
                     var14 = var8 - this.originY * 470283679;
                     // Elapsed time is counted in whole units of 20 and the remainder is added to
                     // var4; an elapsed 47 gives var15 = 2 and adds 7.
                     var15 = (int)((var7.getTimestamp((byte)74) - -7564761229445248995L * this.lastHash) / 20L);
                     var4 = (int)((long)var4 + (var7.getTimestamp((byte)52) - -7564761229445248995L * this.lastHash) % 20L);
                  }

                  // Stored scaled; they are read back by multiplication when the next tile is
                  // compared and its deltas are taken.
                  this.originX = var9 * 762343627;
                  this.originY = var8 * -884873633;
                  // pick the smallest encoding that fits the time and position deltas
                  if(var15 < 8 && var13 >= -32 && var13 <= 31 && var14 >= -32 && var14 <= 31) {
                     // Two-byte form: time in bits 12-14, dx+32 in bits 6-11, dy+32 in bits 0-5;
                     // var15 = 3, dx = -5, dy = 10 gives 12288 + 1728 + 42 = 14058.
                     var13 += 32;
                     var14 += 32;
                     var2.buffer.putShortLE((var13 << 6) + (var15 << 12) + var14, 676952647);
                  } else if(var15 < 32 && var13 >= -128 && var13 <= 127 && var14 >= -128 && var14 <= 127) {
                     // Three-byte form: the byte 128 + var15 (128..159), then a short holding
                     // dx+128 in its high byte and dy+128 in its low byte.
                     var13 += 128;
                     var14 += 128;
                     var2.buffer.putByte(var15 + 128, (byte)-113);
                     var2.buffer.putShortLE(var14 + (var13 << 8), 2099559436);
                  } else if(var15 < 32) {
                     // Five-byte form for large moves within 32 time units: the byte 192 + var15,
                     // then the absolute coordinates as var9 | var8 << 16, or Integer.MIN_VALUE if
                     // either one is -1.
                     var2.buffer.putByte(var15 + 192, (byte)-54);
                     if(-1 != var9 && -1 != var8) {
                        var2.buffer.putIntBE(var9 | var8 << 16, 1488617468);
                     } else {
                        var2.buffer.putIntBE(Integer.MIN_VALUE, 622807860);
                     }
                  } else {
                     // Six-byte form: 57344 sets the top three bits of the short, and only the low
                     // 13 bits of the time are kept, so 8192 units wraps to 0.
                     var2.buffer.putShortLE(57344 + (var15 & 8191), -905004041);
                     if(var9 != -1 && -1 != var8) {
                        var2.buffer.putIntBE(var9 | var8 << 16, 1544761688);
                     } else {
                        var2.buffer.putIntBE(Integer.MIN_VALUE, 1307855975);
                     }
                  }

                  // Counts entries in this segment; it is at least 1 whenever var2 exists, because
                  // a segment is made only just before an entry is written, so the divisions at
                  // the end cannot divide by zero.
                  ++var5;
                  this.encodeEntry(var2.buffer, var7, (byte)-42);
                  // The next tile's time delta is measured from this tile's timestamp.
                  this.lastHash = var7.getTimestamp((byte)65) * -5561861080908809675L;
                  var7.setMode(636842317);
                  continue;
               }

               var7.setMode(890477371);
            }

            if(var2 != null) {
               // Writes the body length, measured from var3 to the current end.
               var2.buffer.putByteRelative(var2.buffer.position * 1474630517 - var3, 2127364811);
               // Saves the end, goes back to var3 to write the average and remainder of the time
               // remainders, then returns to the end; remainders 7, 13 and 5 over three entries
               // give 25/3 = 8 and 25%3 = 1.
               int var10 = var2.buffer.position * 1474630517;
               var2.buffer.position = var3 * -956111651;
               var2.buffer.putByte(var4 / var5, (byte)-97);
               var2.buffer.putByte(var4 % var5, (byte)-22);
               var2.buffer.position = var10 * -956111651;
               client.outgoingQueue.enqueue(var2, 514902777);
            }
         }

         // Runs even when acceptsFlag fails and no segment is made.
         this.resetCursor((byte)-5);
      } catch (RuntimeException var11) {
         throw ExceptionWrapper.wrapException(var11, "ua.m(" + ')');
      }
   }

   abstract SpriteBatch createBuffer();

   /**
    * Returns the time since the stored timestamp, capped at var2, or var2 itself when there is
    * none; for example, a cap of 100 and an elapsed 250 returns 100. A negative elapsed time is
    * not capped. It then stores target's timestamp. readDeltaB and readDelta work the same way.
    */
   int readLongDelta(Tile target, int var2) {
      long var3;
      if(145403027725829007L * this.lastIndex == -1L) {
         var3 = (long)var2;
      } else {
         var3 = target.getTimestamp((byte)60) - 145403027725829007L * this.lastIndex;
         if(var3 > (long)var2) {
            var3 = (long)var2;
         }
      }

      this.lastIndex = target.getTimestamp((byte)59) * -6586709711074722961L;
      return (int)var3;
   }

   abstract int getIndexD();

   void resetEncoder(byte var1) {
      try {
         this.nodes.drainNodes((byte)39);
         this.lastIndex = 6586709711074722961L;
         this.lastHash = 5561861080908809675L;
         this.originX = -762343627;
         this.originY = 884873633;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ua.f(" + ')');
      }
   }

   int readDeltaB(Tile target, int var2) {
      long var3;
      if(145403027725829007L * this.lastIndex == -1L) {
         var3 = (long)var2;
      } else {
         var3 = target.getTimestamp((byte)2) - 145403027725829007L * this.lastIndex;
         if(var3 > (long)var2) {
            var3 = (long)var2;
         }
      }

      this.lastIndex = target.getTimestamp((byte)75) * -6586709711074722961L;
      return (int)var3;
   }

   abstract void encodeFrame(ByteReader buffer, Tile target);

   abstract void readFrame(ByteReader buffer, Tile target);

   int readDelta(Tile target, int var2, byte var3) {
      try {
         long var4;
         if(145403027725829007L * this.lastIndex == -1L) {
            var4 = (long)var2;
         } else {
            var4 = target.getTimestamp((byte)41) - 145403027725829007L * this.lastIndex;
            if(var4 > (long)var2) {
               var4 = (long)var2;
            }
         }

         this.lastIndex = target.getTimestamp((byte)25) * -6586709711074722961L;
         return (int)var4;
      } catch (RuntimeException var7) {
         throw ExceptionWrapper.wrapException(var7, "ua.k(" + ')');
      }
   }

   /**
    * The same tail append as writeStream, wrapped so that failures carry a method tag.
    */
   void writeSegment(Tile target, int dummy) {
      try {
         this.nodes.linkLast(target, (byte)3);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ua.d(" + ')');
      }
   }

   /**
    * Pops one int; its high 16 bits pick the group in ParamTypes.groups, and the whole value is
    * looked up as the entry.
    */
   static final void runCopyPlayerRefCommand(ScriptState stack, int var1) {
      try {
         int var2 = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         KeyedNode.copyPlayerRef(ParamUtil.lookupEntry(var2, -1790952912), ParamTypes.groups[var2 >> 16], stack, (byte)2);
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrapException(var4, "ua.id(" + ')');
      }
   }

   /**
    * Pops the value first and then a 1-based index, so a script pushes the index before the value.
    * Only modelType 6 or 2 is accepted, and the shader is created on first use.
    */
   static final void setTileHeight(EntityState fc1, ScriptState vc1, byte b) {
      try {
         int var4 = vc1.intStack[(vc1.intStackSize -= 1418279309) * -1503809211];
         int var5 = vc1.intStack[(vc1.intStackSize -= 1418279309) * -1503809211] - 1;
         int var3 = var5;
         if(6 != fc1.modelType * -590067947 && 2 != -590067947 * fc1.modelType) {
            throw new RuntimeException("");
         }

         SceneObjectDefinition2 var7 = XpTable.xpService.lookup(-1723742819 * fc1.animIndex, 1399214824);
         if(null == fc1.shader) {
            fc1.shader = new ModelData4(var7, fc1.modelType * -590067947 == 6);
         }

         // A fresh seed on every call, even when a later check throws.
         fc1.shader.hash = ExecutionMode.nextSeed(-1799714972) * -3844107680740549099L;
         if(var7.indexMapA != null) {
            if(var5 < 0 || var5 >= var7.indexMapA.length) {
               throw new RuntimeException("");
            }

            // When indexMapA exists, the index is passed through it and must lie inside it;
            // otherwise it is used directly.
            var3 = var7.indexMapA[var5];
         }

         // The mapped index must lie inside recolorTo before the value is stored as a short;
         // otherwise an exception is thrown and wrapped.
         if(var7.recolorTo != null && var3 >= 0 && var3 < var7.recolorTo.length) {
            fc1.shader.faceColors[var3] = (short)var4;
            ItemWarning.markRegionLoaded(fc1, (byte)55);
         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException var8) {
         throw ExceptionWrapper.wrapException(var8, "ua.ra(" + ')');
      }
   }

   /**
    * Pushes 1 if the arena state is enabled and 0 if not.
    */
   static final void pushDisplayEnabled(ScriptState vc1, int var1) {
      try {
         vc1.intStack[(vc1.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.arenaState.isEnabled(2081499477)?1:0;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ua.atp(" + ')');
      }
   }

   /**
    * The mode (0-2) picks the row and the zoom picks the column: 2, 3, 4 and 6 give 0-3 and
    * anything of 8 or more gives 4. Any other mode or zoom, such as 5.0, returns without changing
    * the label assets.
    */
   static void selectRenderMode(int mode, byte var1) {
      try {
         int var3;
         if(0 == mode) {
            var3 = 0;
         } else if(mode == 1) {
            var3 = 1;
         } else {
            if(mode != 2) {
               return;
            }

            var3 = 2;
         }

         int var4;
         if(2.0D == CollisionCache.zoom) {
            var4 = 0;
         } else if(CollisionCache.zoom == 3.0D) {
            var4 = 1;
         } else if(CollisionCache.zoom == 4.0D) {
            var4 = 2;
         } else if(6.0D == CollisionCache.zoom) {
            var4 = 3;
         } else {
            if(!(CollisionCache.zoom >= 8.0D)) {
               return;
            }

            var4 = 4;
         }

         LocShape.labelFont = CollisionCache.tileSprites[var3][var4];
         TextMetrics.labelMetrics = CollisionCache.tileModels[var3][var4];
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "ua.dj(" + ')');
      }
   }

   static boolean isSpecialKey(int key, byte var1) {
      try {
         // Matches menu opcodes 44 through 53 plus 15 (CollisionMap.getObjectType passes an entry's opcode).
         return key == 44 || key == 45 || key == 46 || 47 == key || key == 48 || 49 == key || 50 == key || key == 51 || key == 52 || 53 == key || 15 == key;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrapException(var3, "ua.bl(" + ')');
      }
   }
}
