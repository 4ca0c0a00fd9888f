/*
 * Holds a seven-part location key made of tile x, y and z, rotation, offset, level and variant,
 * each stored multiplied by its own constant. The three equality methods use identical
 * field-by-field comparisons, so they always agree with one another. The static helpers are script
 * operations on a ScriptState's int, long and object stacks, plus a chat packet builder. Stack
 * sizes move by fixed constants per push or pop, and are multiplied by a second constant to index
 * a slot.
 */
package unnamed;

public class ItemKey {
   public int level;
   public int tileY;
   int rotation;

   public int tileZ;
   public int offsetX;
   public int tileX;
   public int variant;
   static int sessionCounter;
   static short lastOpcode;
   static TextMeasurer cachedStream;

   /**
    * Every factor here is odd, so multiplication is one-to-one on 32-bit ints, and each test holds
    * exactly when the two stored fields are equal. A null other throws NullPointerException.
    */
   public boolean sameLocation(ItemKey other) {
      return other.tileX * -1821215713 == -1821215713 * this.tileX &&
              -178874525 * other.tileY == this.tileY * -178874525 &&
              -1995206497 * this.tileZ == -1995206497 * other.tileZ &&
              1625029229 * other.rotation == 1625029229 * this.rotation &&
              other.offsetX * 227809075 == this.offsetX * 227809075 &&
              this.level * 1397569801 == 1397569801 * other.level &&
              1174195859 * this.variant == 1174195859 * other.variant;
   }

   /**
    * Leaves all seven location fields at zero.
    */
   public ItemKey() {
      try {

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.<init>(" + ')');
      }
   }

   /**
    * Makes the same comparison as sameLocation, but any RuntimeException, such as one from a null
    * other, is rewrapped under the label df.m.
    */
   public boolean matchesLocation(ItemKey other, int unused) {
      try {
         return other.tileX * -1821215713 == -1821215713 * this.tileX && -178874525 * other.tileY == this.tileY * -178874525 && -1995206497 * this.tileZ == -1995206497 * other.tileZ && 1625029229 * other.rotation == 1625029229 * this.rotation && other.offsetX * 227809075 == this.offsetX * 227809075 && this.level * 1397569801 == 1397569801 * other.level && 1174195859 * this.variant == 1174195859 * other.variant;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.m(" + ')');
      }
   }

   public boolean equalsLocation(ItemKey other) {
      return other.tileX * -1821215713 == -1821215713 * this.tileX && -178874525 * other.tileY == this.tileY * -178874525 && -1995206497 * this.tileZ == -1995206497 * other.tileZ && 1625029229 * other.rotation == 1625029229 * this.rotation && other.offsetX * 227809075 == this.offsetX * 227809075 && this.level * 1397569801 == 1397569801 * other.level && 1174195859 * this.variant == 1174195859 * other.variant;
   }

   /**
    * Each value is stored multiplied by its own constant. Equal inputs give equal stored fields,
    * which is all the comparison methods rely on.
    */
   public ItemKey(int tileX, int tileY, int tileZ, int rotation, int offsetX, int level, int variant) {
      try {
         this.tileX = tileX * -840955937;
         this.tileY = tileY * 1499963979;
         this.tileZ = tileZ * 795446111;
         this.rotation = rotation * 1871650661;
         this.offsetX = offsetX * 1169800187;
         this.level = level * 1779443001;
         this.variant = variant * -381911141;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.<init>(" + ')');
      }
   }

   static final void jumpIfGreater(ScriptState state, int unused) {
      try {
         // Pops two longs. The branch is taken only when the deeper one is strictly greater than
         // the top one.
         state.longStackSize -= 1057390862;
         if(state.longStack[state.longStackSize * -1740536521] > state.longStack[state.longStackSize * -1740536521 + 1]) {
            // Adds the operand at the current programCounter slot, scaled by -2102998949, to the
            // counter. When the test fails, the counter is left unchanged.
            state.programCounter += state.intOperands[state.programCounter * -1351014445] * -2102998949;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.bt(" + ')');
      }
   }

   static final void runWidgetScript(ScriptState state, int unused) {
      try {
         WidgetRef ref;
         // Chooses secondaryRef or primaryRef according to useSecondary, then passes that ref's
         // entity and context, together with the state, to Actor.setPosition.
         if(state.useSecondary) {
            ref = state.secondaryRef;
         } else {
            ref = state.primaryRef;
         }

         Actor.setPosition(ref.entity, ref.context, state, -1246820106);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.fy(" + ')');
      }
   }

   static final void setLabelText(EntityState entity, ScriptContext context, ScriptState state, short unused) {
      try {
         // The popped int is a 1-based slot number. After subtracting 1, only slots 0 to 9 are
         // accepted.
         int slot = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] - 1;
         if(slot >= 0 && slot <= 9) {
            entity.setTextAt(slot, (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483], 1540815541);
         } else {
            // An out-of-range slot still pops the string, so the object stack loses the same entry
            // either way.
            state.objectStackSize -= -1990730347;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.ii(" + ')');
      }
   }

   static final void pushNameTyped(ScriptState state, int unused) {
      try {
         // The boolean is pushed as 1 or 0 so scripts can read it as an int.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.nameTyped ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.vf(" + ')');
      }
   }

   static final void pushChatEnabled(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.chatEnabled ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.wu(" + ')');
      }
   }

   /**
    * When no cache exists it pushes 0 and leaves sharedStore as it was.
    */
   static final void pushHoverTarget(ScriptState state, int unused) {
      try {
         // The pushed value tells the script whether the cache exists.
         if(null != EntityDefinition3.spriteCache) {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
            state.sharedStore = EntityDefinition3.spriteCache;
         } else {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.zc(" + ')');
      }
   }

   static final void pushTrimmedText(ScriptState state, int unused) {
      try {
         // Pops a CharSequence and pushes KeyStream.encode's result into the same slot.
         // Subtracting -1990730347 pops and subtracting 1990730347 pushes, so the object stack
         // size is unchanged.
         CharSequence text = (CharSequence)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
         state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = KeyStream.encode(text, -579720681);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.ahg(" + ')');
      }
   }

   public static final void sendChatMessage(String name, String message, short unused) {
      try {
         PacketWriter settings = SceneRegion.getClientSettings(-2021499290);
         SpriteBatch packet = Mode2.createPacket(ClientPackets.CHAT_MESSAGE, settings.targetConn, (byte) -54);
         // Messages longer than 30 characters are cut to their first 30 before any length is
         // computed, so the length byte matches what is written.
         if(message.length() > 30) {
            message = message.substring(0, 30);
         }

         // The length prefix is the sum of both encoded lengths, and it is written before the name
         // and then the message.
         packet.buffer.putByte(StringHelper.encodedLength(name, (byte) 2) + StringHelper.encodedLength(message, (byte) -16), (byte) -117);
         packet.buffer.putCString(name, (byte) 0);
         packet.buffer.putCString(message, (byte) 0);
         settings.enqueue(packet, 514902777);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.lu(" + ')');
      }
   }
}
