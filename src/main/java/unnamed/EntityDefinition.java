/*
 * Decodes a definition record from an opcode stream, resolves it to itself or to a variant
 * definition picked by a state lookup, and turns four optional ids into cached Sprite2 objects.
 * readOpcodeLoop or readAllOpcodes fill the fields through readOpcode. The resolve methods then
 * read modelIds and the two selector ids, and the sprite getters share the definitions object's
 * spriteCache and archive with ensureModelsLoaded and preloadModels. Most int fields are stored
 * multiplied by one constant and read back by multiplying with a paired constant, so any new
 * access to a field must reuse the pair already used for it. Three static helpers serve a script
 * stack, primitive class lookup and a reflection cache.
 */
package unnamed;

public class EntityDefinition {
   public int secondaryId;
   public static final int NO_VALUE = -1;
   public static final int ZERO = 0;
   public int primaryId;
   static final int MAX_RGB = 16777215;
   /**
    * Supplies spriteCache, archive and getDefinition to the resolve and sprite methods. This class
    * never assigns it, so it must be set before any of them run.
    */
   HeadbarProvider definitions;
   public boolean hasExtra;
   public int widthScale;
   public int textColor;
   public int ambient;
   int modelIdA;
   int animIdB;
   public int contrast;
   int modelIdD;
   public int sizeA;
   static final int DEFAULT_SIZE = 70;
   public int sizeB;
   String name;
   public int recolorOffset;
   public int sizeC;
   int modelIdC;
   int modelIdB;
   /**
    * After opcode 17 or 18, entries 0..count hold per-index ids read from the stream and the last
    * entry holds the default; -1 marks none. Null means the definition has no variants, and every
    * resolve method then returns this.
    */
   public int[] modelIds;
   int animIdA;
   public static final int FLAG_SET = 1;

   /**
    * Picks an index from animIdA or animIdB through the store and varbits objects, then returns
    * the definition for modelIds at that index. It returns this when there are no variants, null
    * when store or varbits is null, and null when the chosen entry is -1.
    */
   public final EntityDefinition resolveSubmodel(StoreLookup store, EventHandler varbits) {
      int resolvedIndex = -1;
      if (this.modelIds == null) {
         return this;
      } else if (null != store && varbits != null) {
         // animIdA wins. animIdB is consulted only when animIdA decodes to -1. If both are -1, or
         // a lookup returns null, resolvedIndex stays -1 and the default entry is used.
         if (-1 != this.animIdA * -1747737721) {
            BitFieldSet varBitsSnapshot = store.getPart(-1747737721 * this.animIdA, (byte)119);
            if (null != varBitsSnapshot) {
               resolvedIndex = varbits.resolveIndex(varBitsSnapshot, (short)-7877);
            }
         } else if (this.animIdB * 1185930421 != -1) {
            DefinitionParser varp = store.findRecordOrDefault(ActionType.USE, this.animIdB * 1185930421, (byte)-35);
            if (varp != null) {
               resolvedIndex = varbits.resolveVarpIndex(varp, -607989040);
            }
         }

         // The last slot is excluded because it holds the default. Example with count 2, so length
         // 4: an index of 1 returns modelIds[1], while an index of -1, 3 or 7 falls through to
         // modelIds[3].
         if (resolvedIndex >= 0 && resolvedIndex < this.modelIds.length - 1) {
            return -1 == this.modelIds[resolvedIndex] ? null : this.definitions.getDefinition(this.modelIds[resolvedIndex], (byte)62);
         } else {
            int fallback = this.modelIds[this.modelIds.length - 1];
            return fallback != -1 ? this.definitions.getDefinition(fallback, (byte)88) : null;
         }
      } else {
         return null;
      }
   }

   /**
    * Reads one unsigned-byte opcode at a time and hands each to readOpcode until a zero opcode
    * ends the record. The buffer is left positioned just after that zero.
    */
   void readOpcodeLoop(ByteReader buffer, int depth) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)-19);
            if (0 == opcode) {
               return;
            }

            this.readOpcode(buffer, opcode, (byte)39);
         }
      } catch (RuntimeException ex) {
         // Any RuntimeException from decoding is rethrown wrapped with a tag naming this method.
         throw ExceptionWrapper.wrapException(ex, "rm.m(" + ')');
      }
   }

   /**
    * Applies one opcode by reading its operands from buffer into fields. The encode multiplier
    * used here for each field must match the decode multiplier used where that field is read.
    */
   void readOpcode(ByteReader buffer, int opcode, byte depth) {
      try {
         if (1 == opcode) {
            // Opcodes 1 and 3 to 6 read a nullable smart value into the matching field.
            this.widthScale = buffer.readSmartNullable(114927368) * 134953507;
         } else if (2 == opcode) {
            // Opcode 2 reads a three-byte big-endian value. It is the only place hasExtra becomes
            // true.
            this.textColor = buffer.readMediumBE(-1612368836) * -1434953575;
            this.hasExtra = true;
         } else if (3 == opcode) {
            this.modelIdA = buffer.readSmartNullable(-905397365) * -1519390143;
         } else if (4 == opcode) {
            this.modelIdC = buffer.readSmartNullable(-722377693) * -1218041701;
         } else if (5 == opcode) {
            this.modelIdB = buffer.readSmartNullable(568269674) * 432924903;
         } else if (6 == opcode) {
            this.modelIdD = buffer.readSmartNullable(-422023182) * 66160631;
         } else if (opcode == 7) {
            this.sizeA = buffer.readShortOffset((byte)73) * -483078411;
         } else if (opcode == 8) {
            this.name = buffer.readCStringChecked(-1350468790);
         } else if (9 == opcode) {
            this.ambient = buffer.readShort(1339483481) * 1541212471;
         } else if (10 == opcode) {
            this.contrast = buffer.readShortOffset((byte)97) * -1983901393;
         } else if (opcode == 11) {
            // Opcode 11 reads nothing and zeroes sizeB. Because opcode 14 also writes sizeB,
            // whichever comes later in the stream decides the value.
            this.sizeB = 0;
         } else if (opcode == 12) {
            this.recolorOffset = buffer.readUnsignedByte((byte)-13) * 1482923161;
         } else if (13 == opcode) {
            this.sizeC = buffer.readShortOffset((byte)88) * 257291411;
         } else if (14 == opcode) {
            this.sizeB = buffer.readShort(446565235) * -763568105;
         } else if (opcode == 16) {
            // Two values are read in a fixed order, primary first and secondary second.
            this.primaryId = buffer.readShortOffset((byte)69) * 1305411561;
            this.secondaryId = buffer.readShortOffset((byte)109) * 1481525851;
         } else if (17 == opcode || opcode == 18) {
            // 65535 in the stream stands for "none" (-1)
            this.animIdA = buffer.readShort(-199944761) * -728976841;
            // The comparison is made on the decoded value. If it matches, the field gets the same
            // encoded none value the constructor uses.
            if (this.animIdA * -1747737721 == 65535) {
               this.animIdA = 728976841;
            }

            this.animIdB = buffer.readShort(1399618854) * 1353396637;
            if (this.animIdB * 1185930421 == 65535) {
               this.animIdB = -1353396637;
            }

            // Only opcode 18 carries an explicit default entry. For opcode 17 the last slot stays
            // -1.
            int defaultModel = -1;
            if (opcode == 18) {
               defaultModel = buffer.readShort(-2079934113);
               if (defaultModel == 65535) {
                  defaultModel = -1;
               }
            }

            // count is an unsigned byte (0 to 255), so the array holds count+1 stream entries plus
            // one default slot.
            int count = buffer.readUnsignedByte((byte)-24);
            this.modelIds = new int[count + 2];

            // The bound is inclusive, so count+1 ids are read. Example: count 2 reads three ids
            // into slots 0 to 2, and slot 3 gets defaultModel.
            for(int index = 0; index <= count; ++index) {
               this.modelIds[index] = buffer.readShort(785102865);
               if (this.modelIds[index] == 65535) {
                  this.modelIds[index] = -1;
               }
            }

            this.modelIds[count + 1] = defaultModel;
         }

      } catch (RuntimeException ex) {
         // Wraps decode failures with this method's tag.
         throw ExceptionWrapper.wrapException(ex, "rm.f(" + ')');
      }
   }

   /**
    * Same selection as resolveSubmodel, but RuntimeExceptions are rethrown wrapped with a tag.
    */
   public final EntityDefinition resolveSubmodelAt(StoreLookup store, EventHandler varbits, int ignored) {
      try {
         int resolvedIndex = -1;
         if (this.modelIds == null) {
            return this;
         } else if (null != store && varbits != null) {
            if (-1 != this.animIdA * -1747737721) {
               BitFieldSet varBitsSnapshot = store.getPart(-1747737721 * this.animIdA, (byte)32);
               if (null != varBitsSnapshot) {
                  resolvedIndex = varbits.resolveIndex(varBitsSnapshot, (short)-7467);
               }
            } else if (this.animIdB * 1185930421 != -1) {
               DefinitionParser varp = store.findRecordOrDefault(ActionType.USE, this.animIdB * 1185930421, (byte)-17);
               if (varp != null) {
                  resolvedIndex = varbits.resolveVarpIndex(varp, -607989040);
               }
            }

            if (resolvedIndex >= 0 && resolvedIndex < this.modelIds.length - 1) {
               return -1 == this.modelIds[resolvedIndex] ? null : this.definitions.getDefinition(this.modelIds[resolvedIndex], (byte)103);
            } else {
               int fallback = this.modelIds[this.modelIds.length - 1];
               return fallback != -1 ? this.definitions.getDefinition(fallback, (byte)69) : null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.d(" + ')');
      }
   }

   /**
    * Same selection as resolveSubmodel: prefer animIdA, fall back to the last modelIds entry, and
    * return null for -1 entries or a null store or varbits.
    */
   public final EntityDefinition resolveSubmodelB(StoreLookup store, EventHandler varbits) {
      int resolvedIndex = -1;
      if (this.modelIds == null) {
         return this;
      } else if (null != store && varbits != null) {
         if (-1 != this.animIdA * -1747737721) {
            BitFieldSet varBitsSnapshot = store.getPart(-1747737721 * this.animIdA, (byte)54);
            if (null != varBitsSnapshot) {
               resolvedIndex = varbits.resolveIndex(varBitsSnapshot, (short)-16003);
            }
         } else if (this.animIdB * 1185930421 != -1) {
            DefinitionParser varp = store.findRecordOrDefault(ActionType.USE, this.animIdB * 1185930421, (byte)-9);
            if (varp != null) {
               resolvedIndex = varbits.resolveVarpIndex(varp, -607989040);
            }
         }

         if (resolvedIndex >= 0 && resolvedIndex < this.modelIds.length - 1) {
            return -1 == this.modelIds[resolvedIndex] ? null : this.definitions.getDefinition(this.modelIds[resolvedIndex], (byte)51);
         } else {
            int fallback = this.modelIds[this.modelIds.length - 1];
            return fallback != -1 ? this.definitions.getDefinition(fallback, (byte)124) : null;
         }
      } else {
         return null;
      }
   }

   /**
    * Sets defaults for a record that no opcode has touched. modelIds stays null, so resolve
    * methods return this until opcode 17 or 18 is decoded.
    */
   EntityDefinition() {
      try {
         this.hasExtra = false;
         this.widthScale = -134953507;
         this.textColor = -293099673;
         this.ambient = 510690570;
         this.modelIdA = 1519390143;
         this.modelIdB = -432924903;
         this.modelIdC = 1218041701;
         this.modelIdD = -66160631;
         this.sizeA = 0;
         this.contrast = 0;
         this.sizeB = 763568105;
         // An empty name makes formatName return an empty string.
         this.name = "";
         this.recolorOffset = -1482923161;
         this.sizeC = 0;
         this.primaryId = 0;
         this.secondaryId = 0;
         // These are the same encoded values opcodes 17 and 18 store for none, so both selectors
         // start out as -1.
         this.animIdA = 728976841;
         this.animIdB = -1353396637;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.<init>(" + ')');
      }
   }

   /**
    * Returns the cached sprite for modelIdB, or null if the id is negative. On a miss it triggers
    * a load of every pending id and looks again; the result can still be null if the archive file
    * is not ready yet.
    */
   public Sprite2 getModelBWithCache(GfxContext client, int ignored) {
      try {
         if (this.modelIdB * 945334999 < 0) {
            return null;
         } else {
            Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdB * 945334999);
            if (null == model) {
               // This loads all four ids that are missing, not only B, so one miss can fill
               // several cache entries.
               this.ensureModelsLoaded(client, (short)9472);
               model = (Sprite2)this.definitions.spriteCache.get(this.modelIdB * 945334999);
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.c(" + ')');
      }
   }

   /**
    * Same terminator-driven loop as readOpcodeLoop, but exceptions propagate unwrapped.
    */
   void readAllOpcodes(ByteReader buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)-71);
         if (0 == opcode) {
            return;
         }

         this.readOpcode(buffer, opcode, (byte)-2);
      }
   }

   /**
    * Cache-then-load lookup for modelIdA, following the same rules as getModelBWithCache.
    */
   public Sprite2 getModelA(GfxContext client) {
      if (this.modelIdA * 1542004161 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdA * 1542004161);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(1542004161 * this.modelIdA);
         }

         return model;
      }
   }

   /**
    * For each of the four ids, in order A, B, C, D, decodes and caches a sprite when the id is
    * non-negative, not yet cached, and reported loaded by the archive. The short argument is not
    * consulted.
    */
   void ensureModelsLoaded(GfxContext client, short packedOrFlags) {
      try {
         Archive archive = this.definitions.archive;
         BitBuffer2 stream;
         // If the archive file is not loaded yet, the step is skipped and nothing is cached, so a
         // later call retries the same id.
         if (this.modelIdA * 1542004161 >= 0 && this.definitions.spriteCache.get(1542004161 * this.modelIdA) == null && archive.isFileLoadedInGroup(1542004161 * this.modelIdA, 1179681580)) {
            stream = SpriteDecoder2.loadFrame(archive, 1542004161 * this.modelIdA);
            // put takes the value first and the key second. The sprite is built by passing the
            // decoded frame through client.getLightBuffer.
            this.definitions.spriteCache.put(client.getLightBuffer(stream, true), 1542004161 * this.modelIdA);
         }

         if (945334999 * this.modelIdB >= 0 && this.definitions.spriteCache.get(this.modelIdB * 945334999) == null && archive.isFileLoadedInGroup(this.modelIdB * 945334999, 1787237880)) {
            stream = SpriteDecoder2.loadFrame(archive, 945334999 * this.modelIdB);
            this.definitions.spriteCache.put(client.getLightBuffer(stream, true), 945334999 * this.modelIdB);
         }

         if (-1942389357 * this.modelIdC >= 0 && this.definitions.spriteCache.get(this.modelIdC * -1942389357) == null && archive.isFileLoadedInGroup(this.modelIdC * -1942389357, -276294990)) {
            stream = SpriteDecoder2.loadFrame(archive, this.modelIdC * -1942389357);
            this.definitions.spriteCache.put(client.getLightBuffer(stream, true), -1942389357 * this.modelIdC);
         }

         if (this.modelIdD * 1688037831 >= 0 && this.definitions.spriteCache.get(1688037831 * this.modelIdD) == null && archive.isFileLoadedInGroup(this.modelIdD * 1688037831, 655012475)) {
            stream = SpriteDecoder2.loadFrame(archive, 1688037831 * this.modelIdD);
            this.definitions.spriteCache.put(client.getLightBuffer(stream, true), this.modelIdD * 1688037831);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.w(" + ')');
      }
   }

   /**
    * Cache-then-load lookup for modelIdA, with RuntimeExceptions wrapped.
    */
   public Sprite2 getModelAWithCache(GfxContext client, int ignored) {
      try {
         if (this.modelIdA * 1542004161 < 0) {
            return null;
         } else {
            Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdA * 1542004161);
            if (null == model) {
               this.ensureModelsLoaded(client, (short)9472);
               model = (Sprite2)this.definitions.spriteCache.get(1542004161 * this.modelIdA);
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.x(" + ')');
      }
   }

   /**
    * Same variant selection as resolveSubmodel, with no exception wrapping.
    */
   public final EntityDefinition resolveSubmodelC(StoreLookup store, EventHandler varbits) {
      int resolvedIndex = -1;
      if (this.modelIds == null) {
         return this;
      } else if (null != store && varbits != null) {
         if (-1 != this.animIdA * -1747737721) {
            BitFieldSet varBitsSnapshot = store.getPart(-1747737721 * this.animIdA, (byte)56);
            if (null != varBitsSnapshot) {
               resolvedIndex = varbits.resolveIndex(varBitsSnapshot, (short)13912);
            }
         } else if (this.animIdB * 1185930421 != -1) {
            DefinitionParser varp = store.findRecordOrDefault(ActionType.USE, this.animIdB * 1185930421, (byte)-29);
            if (varp != null) {
               resolvedIndex = varbits.resolveVarpIndex(varp, -607989040);
            }
         }

         if (resolvedIndex >= 0 && resolvedIndex < this.modelIds.length - 1) {
            return -1 == this.modelIds[resolvedIndex] ? null : this.definitions.getDefinition(this.modelIds[resolvedIndex], (byte)64);
         } else {
            int fallback = this.modelIds[this.modelIds.length - 1];
            return fallback != -1 ? this.definitions.getDefinition(fallback, (byte)76) : null;
         }
      } else {
         return null;
      }
   }

   /**
    * Cache-then-load lookup for modelIdC, with RuntimeExceptions wrapped. It returns null for a
    * negative id or a file that is still unavailable.
    */
   public Sprite2 getModelCAt(GfxContext client, int ignored) {
      try {
         if (-1942389357 * this.modelIdC < 0) {
            return null;
         } else {
            Sprite2 model = (Sprite2)this.definitions.spriteCache.get(-1942389357 * this.modelIdC);
            if (null == model) {
               this.ensureModelsLoaded(client, (short)9472);
               model = (Sprite2)this.definitions.spriteCache.get(-1942389357 * this.modelIdC);
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.n(" + ')');
      }
   }

   /**
    * Cache-then-load lookup for modelIdD, with RuntimeExceptions wrapped.
    */
   public Sprite2 getModelDAt(GfxContext client, int ignored) {
      try {
         if (this.modelIdD * 1688037831 < 0) {
            return null;
         } else {
            Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
            if (null == model) {
               this.ensureModelsLoaded(client, (short)9472);
               model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.o(" + ')');
      }
   }

   /**
    * Cache-then-load lookup for modelIdA. On a miss it loads all pending ids, then reads the cache
    * again.
    */
   public Sprite2 getModelAOrLoad(GfxContext client) {
      if (this.modelIdA * 1542004161 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdA * 1542004161);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(1542004161 * this.modelIdA);
         }

         return model;
      }
   }

   /**
    * Replaces every "%1" in name with the display string for count. For example, "x%1y%1" gets two
    * replacements, and a name without "%1" comes back unchanged.
    */
   public String formatName(int count, int ignored) {
      try {
         String formatted = this.name;

         while(true) {
            // Each pass searches from the start of the already-rewritten string, and the loop ends
            // once no "%1" remains.
            int token = formatted.indexOf("%1");
            if (token < 0) {
               break;
            }

            formatted = formatted.substring(0, token) + ObjectDefinition.toDisplayString(count, false, 1778245119) + formatted.substring(token + 2);
         }

         return formatted;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.k(" + ')');
      }
   }

   /**
    * Cache-then-load lookup for modelIdA: null for a negative id, otherwise the cached sprite,
    * after one load attempt on a miss.
    */
   public Sprite2 getModelALoaded(GfxContext client) {
      if (this.modelIdA * 1542004161 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdA * 1542004161);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(1542004161 * this.modelIdA);
         }

         return model;
      }
   }

   /**
    * Cache-then-load lookup for modelIdB without exception wrapping.
    */
   public Sprite2 getModelB(GfxContext client) {
      if (this.modelIdB * 945334999 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdB * 945334999);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(this.modelIdB * 945334999);
         }

         return model;
      }
   }

   /**
    * Cache-then-load lookup for modelIdC without exception wrapping.
    */
   public Sprite2 getModelC(GfxContext client) {
      if (-1942389357 * this.modelIdC < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(-1942389357 * this.modelIdC);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(-1942389357 * this.modelIdC);
         }

         return model;
      }
   }

   /**
    * Cache-then-load lookup for modelIdD: null if the id is negative or the sprite is still not
    * cached after a load attempt.
    */
   public Sprite2 getModelD(GfxContext client) {
      if (this.modelIdD * 1688037831 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         }

         return model;
      }
   }

   /**
    * Same lookup as getModelD for modelIdD.
    */
   public Sprite2 getModelDLoaded(GfxContext client) {
      if (this.modelIdD * 1688037831 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         }

         return model;
      }
   }

   /**
    * Same lookup as getModelD for modelIdD.
    */
   public Sprite2 getModelDOrLoad(GfxContext client) {
      if (this.modelIdD * 1688037831 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         }

         return model;
      }
   }

   /**
    * Same lookup as getModelD for modelIdD.
    */
   public Sprite2 getModelDChecked(GfxContext client) {
      if (this.modelIdD * 1688037831 < 0) {
         return null;
      } else {
         Sprite2 model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         if (null == model) {
            this.ensureModelsLoaded(client, (short)9472);
            model = (Sprite2)this.definitions.spriteCache.get(this.modelIdD * 1688037831);
         }

         return model;
      }
   }

   /**
    * Performs the same four cache-fill steps as ensureModelsLoaded, in the same order and under
    * the same conditions, without exception wrapping. Calling it ahead of the getters can let them
    * hit the cache directly.
    */
   void preloadModels(GfxContext client) {
      Archive archive = this.definitions.archive;
      BitBuffer2 stream;
      if (this.modelIdA * 1542004161 >= 0 && this.definitions.spriteCache.get(1542004161 * this.modelIdA) == null && archive.isFileLoadedInGroup(1542004161 * this.modelIdA, -261470159)) {
         stream = SpriteDecoder2.loadFrame(archive, 1542004161 * this.modelIdA);
         this.definitions.spriteCache.put(client.getLightBuffer(stream, true), 1542004161 * this.modelIdA);
      }

      if (945334999 * this.modelIdB >= 0 && this.definitions.spriteCache.get(this.modelIdB * 945334999) == null && archive.isFileLoadedInGroup(this.modelIdB * 945334999, -981017720)) {
         stream = SpriteDecoder2.loadFrame(archive, 945334999 * this.modelIdB);
         this.definitions.spriteCache.put(client.getLightBuffer(stream, true), 945334999 * this.modelIdB);
      }

      if (-1942389357 * this.modelIdC >= 0 && this.definitions.spriteCache.get(this.modelIdC * -1942389357) == null && archive.isFileLoadedInGroup(this.modelIdC * -1942389357, 1325708972)) {
         stream = SpriteDecoder2.loadFrame(archive, this.modelIdC * -1942389357);
         this.definitions.spriteCache.put(client.getLightBuffer(stream, true), -1942389357 * this.modelIdC);
      }

      if (this.modelIdD * 1688037831 >= 0 && this.definitions.spriteCache.get(1688037831 * this.modelIdD) == null && archive.isFileLoadedInGroup(this.modelIdD * 1688037831, 831829321)) {
         stream = SpriteDecoder2.loadFrame(archive, 1688037831 * this.modelIdD);
         this.definitions.spriteCache.put(client.getLightBuffer(stream, true), this.modelIdD * 1688037831);
      }

   }

   /**
    * First adjusts the encoded objectStackSize. It then stores, in the slot one below the new
    * decoded size, the object local whose index is the int operand at the current decoded
    * programCounter.
    */
   static final void popOperand(ScriptState activeFrame, int ignored) {
      try {
         activeFrame.objectStack[(activeFrame.objectStackSize -= 1990730347) * -1254652483 - 1] = activeFrame.objectLocals[activeFrame.intOperands[activeFrame.programCounter * -1351014445]];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.ak(" + ')');
      }
   }

   /**
    * Maps a single-letter primitive descriptor (B, I, S, J, Z, F, D, C) to its primitive Class and
    * the word "void" to Void.TYPE. Any other string is treated as a class name.
    */
   static Class classForDescriptor(String name, byte ignored) throws ClassNotFoundException {
      try {
         if (name.equals("B")) {
            return Byte.TYPE;
         } else if (name.equals("I")) {
            return Integer.TYPE;
         } else if (name.equals("S")) {
            return Short.TYPE;
         } else if (name.equals("J")) {
            return Long.TYPE;
         } else if (name.equals("Z")) {
            return Boolean.TYPE;
         } else if (name.equals("F")) {
            return Float.TYPE;
         } else if (name.equals("D")) {
            return Double.TYPE;
         } else if (name.equals("C")) {
            return Character.TYPE;
         } else {
            // Anything not matched above, including the letter "V", goes to Class.forName, which
            // throws ClassNotFoundException when no such class can be loaded.
            return name.equals("void") ? Void.TYPE : Class.forName(name);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.x(" + ')');
      }
   }

   /**
    * Replaces ReflectionTables.reflectionCache with a fresh empty NodeList, dropping whatever the
    * previous list held.
    */
   public static void initRegistry(byte ignored) {
      try {
         ReflectionTables.reflectionCache = new NodeList();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rm.m(" + ')');
      }
   }
}
