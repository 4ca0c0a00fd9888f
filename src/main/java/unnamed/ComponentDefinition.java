/*
 * Reads one component record from a BufferReader into a type, an optional secondary type and
 * delta, a name, a description and parallel key/value arrays. Three readers parse the same layout,
 * and only readConfig wraps failures through ExceptionWrapper. Static script handlers pop operands
 * from a ScriptState: two pass a packed component id on to RenderSettings.applyLocation or
 * NodeListIterator.setComponentText, one sends two strings to the server, one sets an entity tint
 * flag, and one turns an actor toward its target before updating its rotation.
 */
package unnamed;

public class ComponentDefinition {
   /** The config group split used for component definitions (see BitMask). */
   static final BitMask MASK_8 = BitMask.MASK_8;
   /** The config group MessageBuilder reads its map scenes from. */
   static final BitMask current = BitMask.mapScenes;
   /** The group of the head bar definitions SpriteCache loads. */
   static final BitMask spriteDefinition = BitMask.headbars;

   /**
    * Taken from SwitchState.buildComponentTable at an index read as a signed short, so a negative
    * id or one past the table's end throws ArrayIndexOutOfBoundsException.
    */
   ObjectIdTable type;
   public int[] intValues;
   /**
    * Set from the stream only when type is WITH_SUBTYPE; otherwise it keeps the constructor's
    * value.
    */
   int delta;
   String name;
   String description;
   public int[] intKeys;
   ObjectIdTable secondaryType;


   void readConfig(BufferReader buffer, int ignored) {
      try {
         // Order: type; then, for WITH_SUBTYPE only, a secondary type and delta; then name,
         // description, a count and that many key/value pairs. Keys and values are sign-extended
         // shorts in -32768 to 32767.
         int id = buffer.readShort((byte) -50);
         this.type = SwitchState.buildComponentTable(-1755287871)[id];
         if(this.type == ObjectIdTable.WITH_SUBTYPE) {
            int secondaryId = buffer.readShort((byte) 4);
            this.secondaryType = SwitchState.buildComponentTable(-1755287871)[secondaryId];
            this.delta = buffer.readShort((byte) -11) * -723594561;
         }

         this.name = buffer.readString(1363773650);
         this.description = buffer.readString(-1454989454);
         // A count of 0 gives empty arrays; a negative count throws NegativeArraySizeException
         // when the arrays are made.
         int count = buffer.readShort((byte) -14);
         this.intKeys = new int[count];
         this.intValues = new int[count];

         for(int i = 0; i < count; ++i) {
            this.intKeys[i] = buffer.readShort((byte) -103);
            this.intValues[i] = buffer.readShort((byte) -105);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.m(" + ')');
      }
   }

   ComponentDefinition() {
      try {
         // 723594561 is -1 times the multiplier applied to a read delta, so an unread delta is
         // stored the same way a read value of -1 would be.
         this.delta = 723594561;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.<init>(" + ')');
      }
   }

   /**
    * Same layout as readConfig but with no try block, so failures reach the caller unwrapped.
    */
   void readLegacyConfig(BufferReader buffer) {
      int id = buffer.readShort((byte) -6);
      this.type = SwitchState.buildComponentTable(-1755287871)[id];
      if(this.type == ObjectIdTable.WITH_SUBTYPE) {
         int secondaryId = buffer.readShort((byte) -14);
         this.secondaryType = SwitchState.buildComponentTable(-1755287871)[secondaryId];
         this.delta = buffer.readShort((byte) -96) * -723594561;
      }

      this.name = buffer.readString(-611829040);
      this.description = buffer.readString(-2031414894);
      int count = buffer.readShort((byte) -44);
      this.intKeys = new int[count];
      this.intValues = new int[count];

      for(int i = 0; i < count; ++i) {
         this.intKeys[i] = buffer.readShort((byte) -109);
         this.intValues[i] = buffer.readShort((byte) -76);
      }

   }

   void readCompactConfig(BufferReader buffer) {
      int val1 = buffer.readShort((byte) -44);
      this.type = SwitchState.buildComponentTable(-1755287871)[val1];
      if (this.type == ObjectIdTable.WITH_SUBTYPE) {
         int val2 = buffer.readShort((byte) -17);
         this.secondaryType = SwitchState.buildComponentTable(-1755287871)[val2];
         this.delta = buffer.readShort((byte) 5) * -723594561;
      }

      this.name = buffer.readString(1006911436);
      this.description = buffer.readString(-1186538196);
      int count = buffer.readShort((byte) -84);
      this.intKeys = new int[count];
      this.intValues = new int[count];

      for (int i = 0; i < count; ++i) {
         this.intKeys[i] = buffer.readShort((byte) -31);
         this.intValues[i] = buffer.readShort((byte) 0);
      }
   }

   static final void openInterface(ScriptState stack, int ignored) {
      try {
         // Pops one int. Its top 16 bits (arithmetic shift) pick the ParamTypes group, while the
         // full value goes to lookupEntry: 0x00050003 uses group 5. A negative value gives a
         // negative group index and throws.
         int val = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         RenderSettings.applyLocation(ParamUtil.lookupEntry(val, -182427859), ParamTypes.groups[val >> 16], false, 2, stack, (short)15935);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.hj(" + ')');
      }
   }

   static final void showDialog(ScriptState stack, int ignored) {
      try {
         int componentId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         NodeListIterator.setComponentText(ParamUtil.lookupEntry(componentId, 1453975127), ParamTypes.groups[componentId >> 16], stack, -703482429);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.mk(" + ')');
      }
   }

   static final void sendPairMessage(ScriptState state, byte ignored) {
      try {
         // The first pop is str1, so str1 is the string pushed last. The leading byte holds the
         // sum of both encoded lengths, and both strings follow it through putCString.
         String str1 = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
         String str2 = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
         SpriteBatch batch = Mode2.createScriptBuffer(PacketType.TWO_STRING_COMMAND, client.serverConnection.packetCipher, (byte) -127);
         batch.buffer.putByte(StringHelper.encodedLength(str1, (byte) -27) + StringHelper.encodedLength(str2, (byte) -31), -1522585119);
         batch.buffer.putCString(str1, (byte) 0);
         batch.buffer.putCString(str2, (byte) 0);
         client.serverConnection.enqueue(batch, 514902777);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.xf(" + ')');
      }
   }

   static final void setFlagFromStack(EntityState entity, ScriptContext ignored0, ScriptState stack, short ignored2) {
      try {
         // Only a popped value of exactly 1 turns the flag on; any other value turns it off.
         entity.useSpriteTint = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] == 1;
         ItemWarning.markRegionLoaded(entity, (byte) 101);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.et(" + ')');
      }
   }

   static final int updateFacing(Actor2 ent, int ignored) {
      try {
         // With a zero turn speed the method returns 0 at once, skipping every facing change and
         // updateRotation.
         if(ent.turnSpeed * 1716549615 == 0) {
            return 0;
         }

         if(-1 != ent.targetIndex * -1773398309) {
            Actor2 target = null;
            // Indices below 32768 name a node in npcNodes; from 32768 up they index players after
            // subtracting 32768, so 32770 is players[2]. A missing node leaves target null, and no
            // turn happens.
            if(ent.targetIndex * -1773398309 < 32768) {
               ReferenceNode ownerNode = (ReferenceNode)client.npcNodes.get(-1773398309 * ent.targetIndex);
               if(ownerNode != null) {
                  target = (Actor2)ownerNode.value;
               }
            } else if(ent.targetIndex * -1773398309 >= 32768) {
               target = client.players[-1773398309 * ent.targetIndex - 32768];
            }

            if(null != target) {
               Coordinate delta = Coordinate.subtract(ent.getTransform().position, target.getTransform().position);
               int dx = (int)delta.x;
               int dz = (int)delta.z;
               // An actor standing on its target has no direction to face, so a zero offset is
               // skipped. The mask keeps the angle in 0 to 16383, so -100 wraps to 16284.
               if(0 != dx || dz != 0) {
                  ent.setOrientation((int)(Math.atan2(dx, dz) * 2607.5945876176133) & 16383, -66811319);
               }
            }
         }

         if(ent instanceof NpcEntity) {
            NpcEntity player = (NpcEntity)ent;
            // Applies idleTimer as the orientation only when the path is empty or the actor is
            // stalled, then overwrites idleTimer.
            if(800128953 * player.idleTimer != -1 && (player.pathLength * -202966885 == 0 || -312788035 * player.stallTicks > 0)) {
               player.setOrientation(800128953 * player.idleTimer, -66811319);
               player.idleTimer = -1087854217;
            }
         } else if(ent instanceof Npc) {
            Npc npc = (Npc)ent;
            // Faces the point built from animFrame, lightLevel and the world base tile, then
            // overwrites animFrame whether or not a turn was made.
            if(npc.animFrame * 1790542329 != -1 && (0 == npc.pathLength * -202966885 || npc.stallTicks * -312788035 > 0)) {
               Coordinate position = npc.getTransform().position;
               Coordinate2 base = client.worldView.getBase(1877690028);
               int dx = (int)position.x - (-1182664448 * npc.animFrame - -1279742720 * base.tileX - base.tileX * -1279742720);
               int dz = (int)position.z - (npc.lightLevel * 1735654144 - base.tileY * -1379738880 - base.tileY * -1379738880);
               if(0 != dx || dz != 0) {
                  npc.setOrientation((int)(Math.atan2(dx, dz) * 2607.5945876176133) & 16383, -66811319);
               }

               npc.animFrame = -1768255561;
            }
         }

         // Every path past the turn-speed check ends here, so any nonzero-speed call returns what
         // updateRotation returns.
         return ent.updateRotation(1093586852);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fo.hd(" + ')');
      }
   }
}
