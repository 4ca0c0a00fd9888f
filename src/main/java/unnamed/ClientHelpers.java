/*
 * Holds script operations that read arguments from a ScriptState's int stack and write a result
 * back. It also has helpers that send an entry request packet, look up an IdEnum by code and scan
 * a tile rectangle. Each method rethrows any RuntimeException through ExceptionWrapper with a
 * short tag. The constructor always throws, so only the static members are used.
 */
package unnamed;

public class ClientHelpers {

   public static boolean ready = false;
   static TextMeasurer sceneCache;


   /**
    * Throws an Error, which the RuntimeException catch does not intercept, so every attempt to
    * construct this class fails.
    */
   ClientHelpers() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.<init>(" + ')');
      }
   }

   /**
    * Lowers the stack size counter and reads three adjacent int slots. It passes them in order to
    * activeScript.readBits and writes the returned value into the top slot.
    */
   static final void pushLookupValue(ScriptState stack, int unused) {
      try {
         stack.intStackSize -= -40129369;
         int first = stack.intStack[stack.intStackSize * -1503809211];
         int second = stack.intStack[-1503809211 * stack.intStackSize + 1];
         int third = stack.intStack[-1503809211 * stack.intStackSize + 2];
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = stack.activeScript.readBits(first, second, third, -936991031);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.zm(" + ')');
      }
   }

   static final void pushSecondaryOption(ScriptState stack, int unused) {
      try {
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getValue((byte) 82);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.aoz(" + ')');
      }
   }

   static final void pushToggleOption(ScriptState stack, int unused) {
      try {
         // The arena option's enabled state is written as 1 or 0.
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.arenaState.isEnabled(-389597844)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.atw(" + ')');
      }
   }

   /**
    * Returns a new array of the six World constants in declaration order on each call.
    */
   public static World[] getValues(int unused) {
      try {
         return new World[]{World.FIRST, World.SECOND, World.THIRD, World.FOURTH, World.FIFTH, World.SIXTH};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.m(" + ')');
      }
   }

   /**
    * Sends a request for one entry of the primary or secondary list. Nothing is sent when the list
    * is null, when the index falls outside the list, or when the entry's status is anything but
    * -1.
    */
   public static final void sendRequestPacket(boolean primary, int index, int unused) {
      try {
         EntryList list = primary?PrimaryListHolder.list:SecondaryListHolder.list;
         if(list != null && index >= 0 && index < list.size * 1075153689) {
            ListEntry entry = list.entries[index];
            if(-1 != entry.status) {
               return;
            }

            String name = entry.name;
            PacketWriter writer = SceneRegion.getWriter(-798137493);
            SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ENTRY_REQUEST, writer.listener, (byte) -104);
            // The leading size byte counts the one-byte flag, the two-byte index and the encoded
            // name, so a name of encoded length 6 gives 9.
            packet.buffer.writeByte(3 + StringUtil.encodedLength(name, (byte) 16), (byte) -13);
            packet.buffer.writeByte(primary?1:0, (byte) -6);
            packet.buffer.writeShort(index, 779284171);
            packet.buffer.writeString(name, (byte) 0);
            writer.enqueue(packet, 514902777);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.mf(" + ')');
      }
   }

   /**
    * Scans Opcodes.getTypes in order and returns the first type whose code times a constant equals
    * id, or null when none matches.
    */
   public static IdEnum findTypeById(int id, short unused) {
      try {
         IdEnum[] types = Opcodes.getTypes(-1876703350);

         for(int i = 0; i < types.length; ++i) {
            IdEnum type = types[i];
            if(id == 429039639 * type.code) {
               return type;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.f(" + ')');
      }
   }

   /**
    * Both ranges are inclusive, so minX 2 and maxX 3 check columns 2 and 3. tiles and levels must
    * cover every checked cell, or the index exception is rethrown wrapped.
    */
   static final boolean containsTile(int[][] tiles, int[][] levels, int value, int minX, int minY, int maxX, int maxY, short unused) {
      try {
         for(int x = minX; x <= maxX; ++x) {
            for(int y = minY; y <= maxY; ++y) {
               // A cell counts only when it holds the value and its level is at most 1. The first
               // such cell ends the scan.
               if(value == tiles[x][y] && levels[x][y] <= 1) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.ii(" + ')');
      }
   }

   static void createQueuedRequest(int first, int second, int unused) {
      try {
         // The interned request object is reused; reset only queues it (markDirty), then its
         // arguments are set.
         Message request = ModelCache2.getInterned(14, 0L);
         request.reset(-2028275304);
         request.intArg1 = first * -345466831;
         request.intArg2 = second * 1286073267;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gt.bc(" + ')');
      }
   }

    /**
     * pushFlagG and pushFlagL only forward to SoundTone.pushFieldValue and LocCache.doAnim, adding
     * their own wrapped-exception tag.
     */
    static void pushFlagG(ScriptState state, int guard) {
        try {
            SoundTone.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "clienthelpers.c624(" + ')');
        }
    }

    static void pushFlagL(ScriptState state, int guard) {
        try {
            LocCache.doAnim(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "clienthelpers.c636(" + ')');
        }
    }
}
