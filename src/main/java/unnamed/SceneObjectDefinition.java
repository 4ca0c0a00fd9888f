/*
 * Holds the decoded settings for one placeable scene model and builds transformed models from
 * them. Decoding reads one opcode byte after another until a zero byte, and each opcode fills
 * fields such as the model id, scales, rotation, recolor and retexture pairs, shape settings and
 * slot maps. The builders look up a base model in the shared secondary cache under a key that also
 * carries the graphics context's slot index. On a miss they load, upgrade, recolor and retexture a
 * fresh model and store it, then scale, rotate and shape a copy for the caller. Decoding must come
 * before building, and context must be set before any builder or readiness check runs, since both
 * read its archive and cache.
 */
package unnamed;

public class SceneObjectDefinition {
   /**
    * Passed as both the first and third argument of scale, so one value governs the two horizontal
    * axes while translateY governs the vertical one.
    */
   int translateX;
   int offsetZ;
   /**
    * Index i of recolorFrom pairs with index i of recolorTo. Opcode 40 allocates both with the
    * same length, and both stay null when that opcode is absent, which also keeps bit 16384 out of
    * the build flags.
    */
   short[] recolorFrom;
   short[] recolorTo;
   /**
    * Paired by index with textureTo the same way as the recolor arrays. It is filled only by
    * opcode 41, and a non-null value adds bit 32768 to the build flags.
    */
   short[] textureFrom;
   short[] textureTo;
   /**
    * Rewritten under the cache lock on every build, before the lookup and again before the store,
    * by ORing in the graphics context's slot index shifted left 29 bits.
    */
   int cacheKey;
   /**
    * Stays 0 unless opcode 9, 15 or 16 sets it to 3. Only a nonzero value lets a build apply
    * contouring or tilting, and the placed-model methods test for exactly 3.
    */
   byte shapeType;
   /**
    * Passed to contour after being multiplied by its paired constant. Opcode 9 writes a fixed
    * value, while opcodes 15 and 16 read it as a short or an int.
    */
   int shapeParam;
   /**
    * Built by opcode 44 as one byte per bit of a mask, up to its highest set bit; slotMapB is
    * built by opcode 45 in the same way.
    */
   byte[] slotMapA;
   byte[] slotMapB;
   int translateY;
   /**
    * Read only as the values 90, 180 and 270, which turn into quarter-turn additions to the
    * orientation. Any other nonzero value still adds flag bits 5 but does not rotate.
    */
   int rotationAngle;
   /**
    * Passed to openCursor with 64 added, while offsetZ is passed with 850 added. Both start at
    * zero, so an object without opcodes 7 or 8 passes exactly 64 and 850.
    */
   int offsetX;
   public boolean isSolid;
   /**
    * Names the file in context.dataArchive that the builders load. The value -1 makes every
    * readiness check return true without asking the archive.
    */
   int modelId;
   public int scaleX;
   /**
    * Supplies the data archive, the current level and the secondary cache shared by all
    * definitions that use it. It is dereferenced without a null check.
    */
   ConfigCache context;
   static final int FLAG_BITS = 8224;
   public static int loadDepth;

   /**
    * Builds with shaping requested, so a nonzero shapeType gets contoured against groundGrid and
    * upperGrid at the scene position. The tilt and height arguments are fixed at zero, and
    * failures are rethrown through ExceptionWrapper with a tag.
    */
   public final Model getContouredModel(GfxContext gfx, int flags, int orientation, SampledGrid groundGrid, SampledGrid upperGrid, int sceneX, int sceneY, int sceneZ, Lighting lighting, byte lod, byte reserved) {
      try {
         return this.buildInternal(gfx, flags, true, groundGrid, upperGrid, sceneX, sceneY, sceneZ, orientation, 0, 0, 0, lighting, lod, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.x(" + ')');
      }
   }

   /**
    * Runs decodeOpcode for each opcode byte until it reads 0. Because decodeOpcode reads nothing
    * for an unknown opcode, the bytes after one are taken as further opcodes.
    */
   void decode(ByteReader buffer, int reserved) {
      try {
         do {
            // The zero byte that ends the stream is consumed before the method returns, so the
            // reader is left just past the definition.
            int opcode = buffer.readUnsignedByte((byte)83);
            if (opcode == 0) {
               return;
            }

            this.decodeOpcode(buffer, opcode, 757300140);
         } while(null == null);

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.m(" + ')');
      }
   }

   /**
    * Builds with no shaping, no orientation and no scene position. Only this definition's scale
    * and fixed rotation, the lighting and lod change the result.
    */
   public final Model getModel(GfxContext gfx, int flags, Lighting lighting, byte lod, int reserved) {
      try {
         return this.buildInternal(gfx, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, lighting, lod, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.d(" + ')');
      }
   }

   /**
    * Shapes only when shapeType is exactly 3, and in that case passes the tilts and height offset
    * through. Otherwise it zeroes them and keeps only the orientation. No ground grid is ever
    * given, so a shaped build takes the tilt path rather than contour.
    */
   public final Model getTransformedModel(GfxContext gfx, int flags, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod) {
      return this.shapeType != 3 ? this.buildInternal(gfx, flags, false, null, null, 0, 0, 0, orientation, 0, 0, 0, lighting, lod, (byte)0) : this.buildInternal(gfx, flags, true, null, null, 0, 0, 0, orientation, tiltX, tiltZ, heightOffset, lighting, lod, (byte)0);
   }

   /**
    * Makes the same choice on shapeType 3 as getTransformedModel, but wraps any RuntimeException
    * with its own tag.
    */
   public final Model getPlacedModel(GfxContext gfx, int flags, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod, int reserved) {
      try {
         return this.shapeType != 3 ? this.buildInternal(gfx, flags, false, null, null, 0, 0, 0, orientation, 0, 0, 0, lighting, lod, (byte)0) : this.buildInternal(gfx, flags, true, null, null, 0, 0, 0, orientation, tiltX, tiltZ, heightOffset, lighting, lod, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.k(" + ')');
      }
   }

   /**
    * Makes the same zero-terminated opcode loop as decode, without the exception wrapping.
    */
   void decodeStream(ByteReader buffer) {
      do {
         int opcode = buffer.readUnsignedByte((byte)-12);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, -55046999);
      } while(null == null);

   }

   /**
    * Core of every builder. It first derives the flags that the copy and the transforms need, then
    * fetches or builds the cached base model. Next it copies that model at the requested lod and
    * applies lighting, scale, rotation, and either contouring or tilt plus a height shift. It
    * finally restores the caller's baseFlags on the result. It returns null when ModelBuilder.load
    * yields nothing, so every public builder can return null.
    */
   final Model buildInternal(GfxContext gfx, int baseFlags, boolean shaped, SampledGrid groundGrid, SampledGrid upperGrid, int sceneX, int sceneY, int sceneZ, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod, byte reserved) {
      try {
         int flags = baseFlags;
         // The non-short-circuit & still evaluates both sides. Shaping needs the caller to ask for
         // it and shapeType to be nonzero, so getModel-style calls never shape even for
         // shape-type-3 objects.
         boolean applyShape = shaped & 0 != this.shapeType;
         if (null != lighting) {
            // Lighting can add its own required bits before the cache check, so a cached model
            // built with fewer bits can trigger a rebuild.
            flags |= lighting.getFlags((byte)61);
         }

         // A vertical scale other than 128 adds bit 2. The horizontal scale, a fixed rotation or a
         // caller orientation adds bits 5, and shaping adds bits 7; these are the same conditions
         // under which the later transforms run.
         if (1472394733 * this.translateY != 128) {
            flags |= 2;
         }

         if (128 != -1060658641 * this.translateX || 1261549319 * this.rotationAngle != 0 || orientation != 0) {
            flags |= 5;
         }

         if (applyShape) {
            flags |= 7;
         }

         Model model = null;
         // Only the key update and the lookup hold the cache lock. The load-and-build work below
         // runs unlocked, and the store takes the lock again.
         synchronized(this.context.secondaryCache) {
            // The key combines cacheKey with the context's slot index in the bits from 29 upward.
            // The lookup therefore depends on both this definition and the graphics context doing
            // the build.
            this.cacheKey = (-1247730189 * this.cacheKey | 1436236157 * gfx.slotIndex << 29) * -193070277;
            model = (Model)this.context.secondaryCache.get((long)(-1247730189 * this.cacheKey));
         }

         // A cached model is reused unless getCellWidth, given its stored flags and the requested
         // ones, returns nonzero. In that case getCellHeight merges the two flag sets first, so
         // the rebuilt model covers both.
         if (model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
            if (null != model) {
               flags = gfx.getCellHeight(flags, model.getFlags());
            }

            // The recolor and retexture bits are added only for openCursor. The cached model gets
            // the plain flags through setFlags below.
            int modelFlags = flags;
            if (null != this.recolorFrom) {
               modelFlags = flags | 16384;
            }

            if (null != this.textureFrom) {
               modelFlags |= 32768;
            }

            // Returns null to the caller when load gives no builder. isModelReady and the other
            // readiness methods check the same archive file first.
            ModelBuilder skeleton = ModelBuilder.load(this.context.dataArchive, -1231895503 * this.modelId, 0);
            if (null == skeleton) {
               return null;
            }

            // Builders whose version is below 13 are upgraded in place before use, because the
            // cursor is always opened on the upgraded data.
            if (skeleton.version < 13) {
               skeleton.upgrade(2);
            }

            // Opens the model with the current level of the context and the two offsets, each
            // shifted by a fixed base.
            model = gfx.openCursor(skeleton, modelFlags, 975436325 * this.context.currentLevel, (this.offsetX * -698420823) + 64, 850 + this.offsetZ * 1814551727);
            int index;
            if (null != this.recolorFrom) {
               // Applies each pair in array order. If a later pair's source color matches an
               // earlier pair's target, it sees the earlier result, so the order in the opcode
               // data matters.
               for(index = 0; index < this.recolorFrom.length; ++index) {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }

            if (null != this.textureFrom) {
               for(index = 0; index < this.textureFrom.length; ++index) {
                  model.retexture(this.textureFrom[index], this.textureTo[index]);
               }
            }

            model.setFlags(flags);
            // The key is rebuilt the same way as for the lookup, so the store lands under the key
            // that the next call looks for.
            synchronized(this.context.secondaryCache) {
               this.cacheKey = (int)(1436236157 * gfx.slotIndex << 29 | (long)(this.cacheKey * -1247730189));
               this.cacheKey *= -193070277;
               this.context.secondaryCache.putSingle(model, (long)(this.cacheKey * -1247730189));
            }
         }

         // All later steps work on the object returned by copy, at the requested lod with the
         // derived flags.
         Model result = model.copy(lod, flags, true);
         if (lighting != null) {
            lighting.apply(result, 0, 976487530);
         }

         // Skipped only when both horizontal and vertical values equal 128. For example, 128 and
         // 256 still calls scale(128, 256, 128).
         if (128 != -1060658641 * this.translateX || 1472394733 * this.translateY != 128) {
            result.scale(-1060658641 * this.translateX, this.translateY * 1472394733, -1060658641 * this.translateX);
         }

         // Each quarter-turn adds 4096. For example, rotationAngle 180 with orientation 10000
         // gives 18192, which the mask below wraps to 1808.
         if (1261549319 * this.rotationAngle != 0) {
            if (90 == 1261549319 * this.rotationAngle) {
               orientation += 4096;
            }

            if (180 == 1261549319 * this.rotationAngle) {
               orientation += 8192;
            }

            if (270 == 1261549319 * this.rotationAngle) {
               orientation += 12288;
            }
         }

         // The test is on the unmasked sum. Rotation 90 with orientation 12288 makes 16384, which
         // still calls rotateY, with 0.
         if (0 != orientation) {
            result.rotateY(orientation & 16383);
         }

         if (applyShape) {
            // With a ground grid, contouring fits the model to the two grids at the scene
            // position. Without one, the tilts and height offset are applied instead, so these two
            // paths never both run.
            if (null != groundGrid) {
               result.contour(this.shapeType, this.shapeParam * -577334729, groundGrid, upperGrid, sceneX, sceneY, sceneZ);
            } else {
               if (0 != tiltX) {
                  result.applyTiltX(tiltX);
               }

               if (tiltZ != 0) {
                  result.applyTiltZ(tiltZ);
               }

               if (0 != heightOffset) {
                  result.translate(0, heightOffset, 0);
               }
            }
         }

         // Resets the result to the caller's flags, dropping the bits added above once the
         // transforms no longer need them.
         result.setFlags(baseFlags);
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.c(" + ')');
      }
   }

   /**
    * Treats modelId -1 as always ready. Otherwise it asks the archive whether that file is ready,
    * so a true result means the load in a build can proceed for this model.
    */
   public final boolean isModelReady(int reserved) {
      try {
         return -1 == -1231895503 * this.modelId ? true : this.context.dataArchive.isFileReady(this.modelId * -1231895503, 0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.n(" + ')');
      }
   }

   /**
    * Runs the same opcode loop as decode and decodeStream. All three feed decodeOpcode.
    */
   void readDefinition(ByteReader buffer) {
      do {
         int opcode = buffer.readUnsignedByte((byte)79);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, -952166370);
      } while(null == null);

   }

   /** Same as getContouredModel, under the name the spot animation nodes (SceneObject6) use. */
   public final Model buildModel(GfxContext gfx, int flags, int orientation, SampledGrid groundGrid, SampledGrid upperGrid, int sceneX, int sceneY, int sceneZ, Lighting lighting, byte lod, byte reserved) {
      return this.getContouredModel(gfx, flags, orientation, groundGrid, upperGrid, sceneX, sceneY, sceneZ, lighting, lod, reserved);
   }

   /**
    * Builds without shaping and without exception wrapping, and is otherwise the same as getModel.
    */
   public final Model buildModel(GfxContext gfx, int flags, Lighting lighting, byte lod) {
      return this.buildInternal(gfx, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, lighting, lod, (byte)0);
   }

   /**
    * Applies one opcode to the fields, with the same table as decodeOpcode. An opcode not listed
    * reads no bytes and changes nothing, and a repeated opcode overwrites the earlier value or
    * arrays.
    */
   void readOpcode(ByteReader buffer, int opcode) {
      if (opcode == 1) {
         // The nullable smart read lets the model id take the -1 value that the readiness checks
         // accept as having no model.
         this.modelId = buffer.readSmartNullable(612131501) * 1408898257;
      } else if (2 == opcode) {
         this.scaleX = buffer.readSmartNullable(183120164) * 197607255;
      } else if (opcode == 4) {
         this.translateX = buffer.readShort(-2067106024) * -1317083953;
      } else if (5 == opcode) {
         this.translateY = buffer.readShort(-1938032759) * -86921243;
      } else if (6 == opcode) {
         this.rotationAngle = buffer.readShort(788333818) * 712246967;
      } else if (7 == opcode) {
         this.offsetX = buffer.readUnsignedByte((byte)-42) * 1876181657;
      } else if (8 == opcode) {
         this.offsetZ = buffer.readUnsignedByte((byte)-93) * -590284209;
      } else if (10 == opcode) {
         // Opcode 10 carries no payload and only sets the flag. Nothing in the decoding clears it
         // again.
         this.isSolid = true;
      } else if (opcode == 9) {
         // Opcode 9 sets the shape with a fixed parameter and reads nothing. Opcodes 15 and 16 set
         // the same shape type but read the parameter as a short or an int.
         this.shapeType = 3;
         this.shapeParam = -1704374048;
      } else if (15 == opcode) {
         this.shapeType = 3;
         this.shapeParam = buffer.readShort(548512254) * -1257258105;
      } else if (16 == opcode) {
         this.shapeType = 3;
         this.shapeParam = buffer.readIntSigned((byte)0) * -1257258105;
      } else {
         int value;
         int counter;
         if (40 == opcode) {
            // The count is one unsigned byte, so there are at most 255 pairs. Each pair is read as
            // source then target, and both are narrowed to short.
            value = buffer.readUnsignedByte((byte)64);
            this.recolorFrom = new short[value];
            this.recolorTo = new short[value];

            for(counter = 0; counter < value; ++counter) {
               this.recolorFrom[counter] = (short)buffer.readShort(1219711615);
               this.recolorTo[counter] = (short)buffer.readShort(184097472);
            }
         } else if (41 == opcode) {
            // Same layout as opcode 40: a count byte followed by source and target shorts for
            // retexturing.
            value = buffer.readUnsignedByte((byte)-27);
            this.textureFrom = new short[value];
            this.textureTo = new short[value];

            for(counter = 0; counter < value; ++counter) {
               this.textureFrom[counter] = (short)buffer.readShort(1021647763);
               this.textureTo[counter] = (short)buffer.readShort(2032382171);
            }
         } else {
            int remaining;
            if (opcode == 44) {
               // The mask is read as a short. A value of zero, or a negative one, leaves the
               // counting loop at zero and gives an empty map.
               value = buffer.readShort(-1433383787);
               counter = 0;

               // Counts the bit length, meaning the position of the highest set bit plus one. For
               // example, 11 (binary 1011) gives 4.
               for(remaining = value; remaining > 0; remaining >>= 1) {
                  ++counter;
               }

               // each set bit of the mask gets the next slot, clear bits get -1
               this.slotMapA = new byte[counter];
               byte slot = 0;

               for(int bit = 0; bit < counter; ++bit) {
                  if ((value & 1 << bit) > 0) {
                     this.slotMapA[bit] = slot;
                     ++slot;
                  } else {
                     this.slotMapA[bit] = -1;
                  }
               }
            } else if (45 == opcode) {
               // Opcode 45 fills slotMapB with the same mask rule that opcode 44 uses for
               // slotMapA.
               value = buffer.readShort(-1655626406);
               counter = 0;

               for(remaining = value; remaining > 0; remaining >>= 1) {
                  ++counter;
               }

               this.slotMapB = new byte[counter];
               byte slot = 0;

               for(int bit = 0; bit < counter; ++bit) {
                  if ((value & 1 << bit) > 0) {
                     this.slotMapB[bit] = slot;
                     ++slot;
                  } else {
                     this.slotMapB[bit] = -1;
                  }
               }
            }
         }
      }

   }

   /**
    * Same opcode table and payload layout as readOpcode and decodeOpcode. Any change to the format
    * has to match in all of them for the data to stay aligned.
    */
   void parseOpcode(ByteReader buffer, int opcode) {
      if (opcode == 1) {
         this.modelId = buffer.readSmartNullable(-742347013) * 1408898257;
      } else if (2 == opcode) {
         this.scaleX = buffer.readSmartNullable(-998179668) * 197607255;
      } else if (opcode == 4) {
         this.translateX = buffer.readShort(-1473022803) * -1317083953;
      } else if (5 == opcode) {
         this.translateY = buffer.readShort(1100983827) * -86921243;
      } else if (6 == opcode) {
         this.rotationAngle = buffer.readShort(-2061824744) * 712246967;
      } else if (7 == opcode) {
         this.offsetX = buffer.readUnsignedByte((byte)-41) * 1876181657;
      } else if (8 == opcode) {
         this.offsetZ = buffer.readUnsignedByte((byte)36) * -590284209;
      } else if (10 == opcode) {
         this.isSolid = true;
      } else if (opcode == 9) {
         this.shapeType = 3;
         this.shapeParam = -1704374048;
      } else if (15 == opcode) {
         this.shapeType = 3;
         this.shapeParam = buffer.readShort(329733497) * -1257258105;
      } else if (16 == opcode) {
         this.shapeType = 3;
         this.shapeParam = buffer.readIntSigned((byte)0) * -1257258105;
      } else {
         int value;
         int counter;
         if (40 == opcode) {
            value = buffer.readUnsignedByte((byte)-3);
            this.recolorFrom = new short[value];
            this.recolorTo = new short[value];

            for(counter = 0; counter < value; ++counter) {
               this.recolorFrom[counter] = (short)buffer.readShort(-1095113356);
               this.recolorTo[counter] = (short)buffer.readShort(-1745254546);
            }
         } else if (41 == opcode) {
            value = buffer.readUnsignedByte((byte)-11);
            this.textureFrom = new short[value];
            this.textureTo = new short[value];

            for(counter = 0; counter < value; ++counter) {
               this.textureFrom[counter] = (short)buffer.readShort(-377879273);
               this.textureTo[counter] = (short)buffer.readShort(-1902470384);
            }
         } else {
            int remaining;
            if (opcode == 44) {
               value = buffer.readShort(-1812442789);
               counter = 0;

               for(remaining = value; remaining > 0; remaining >>= 1) {
                  ++counter;
               }

               this.slotMapA = new byte[counter];
               byte slot = 0;

               for(int bit = 0; bit < counter; ++bit) {
                  if ((value & 1 << bit) > 0) {
                     this.slotMapA[bit] = slot;
                     ++slot;
                  } else {
                     this.slotMapA[bit] = -1;
                  }
               }
            } else if (45 == opcode) {
               value = buffer.readShort(418916746);
               counter = 0;

               for(remaining = value; remaining > 0; remaining >>= 1) {
                  ++counter;
               }

               this.slotMapB = new byte[counter];
               byte slot = 0;

               for(int bit = 0; bit < counter; ++bit) {
                  if ((value & 1 << bit) > 0) {
                     this.slotMapB[bit] = slot;
                     ++slot;
                  } else {
                     this.slotMapB[bit] = -1;
                  }
               }
            }
         }
      }

   }

   /**
    * Another copy of the opcode table. Unknown opcodes again read nothing.
    */
   void handleOpcode(ByteReader buffer, int opcode) {
      if (opcode == 1) {
         this.modelId = buffer.readSmartNullable(1606768220) * 1408898257;
      } else if (2 == opcode) {
         this.scaleX = buffer.readSmartNullable(-1587059419) * 197607255;
      } else if (opcode == 4) {
         this.translateX = buffer.readShort(1181894895) * -1317083953;
      } else if (5 == opcode) {
         this.translateY = buffer.readShort(1161560545) * -86921243;
      } else if (6 == opcode) {
         this.rotationAngle = buffer.readShort(-1823333336) * 712246967;
      } else if (7 == opcode) {
         this.offsetX = buffer.readUnsignedByte((byte)38) * 1876181657;
      } else if (8 == opcode) {
         this.offsetZ = buffer.readUnsignedByte((byte)5) * -590284209;
      } else if (10 == opcode) {
         this.isSolid = true;
      } else if (opcode == 9) {
         this.shapeType = 3;
         this.shapeParam = -1704374048;
      } else if (15 == opcode) {
         this.shapeType = 3;
         this.shapeParam = buffer.readShort(-1358394930) * -1257258105;
      } else if (16 == opcode) {
         this.shapeType = 3;
         this.shapeParam = buffer.readIntSigned((byte)0) * -1257258105;
      } else {
         int value;
         int counter;
         if (40 == opcode) {
            value = buffer.readUnsignedByte((byte)112);
            this.recolorFrom = new short[value];
            this.recolorTo = new short[value];

            for(counter = 0; counter < value; ++counter) {
               this.recolorFrom[counter] = (short)buffer.readShort(-298145199);
               this.recolorTo[counter] = (short)buffer.readShort(1739086719);
            }
         } else if (41 == opcode) {
            value = buffer.readUnsignedByte((byte)-9);
            this.textureFrom = new short[value];
            this.textureTo = new short[value];

            for(counter = 0; counter < value; ++counter) {
               this.textureFrom[counter] = (short)buffer.readShort(834210805);
               this.textureTo[counter] = (short)buffer.readShort(-595070858);
            }
         } else {
            int remaining;
            if (opcode == 44) {
               value = buffer.readShort(903352889);
               counter = 0;

               for(remaining = value; remaining > 0; remaining >>= 1) {
                  ++counter;
               }

               this.slotMapA = new byte[counter];
               byte slot = 0;

               for(int bit = 0; bit < counter; ++bit) {
                  if ((value & 1 << bit) > 0) {
                     this.slotMapA[bit] = slot;
                     ++slot;
                  } else {
                     this.slotMapA[bit] = -1;
                  }
               }
            } else if (45 == opcode) {
               value = buffer.readShort(1466771788);
               counter = 0;

               for(remaining = value; remaining > 0; remaining >>= 1) {
                  ++counter;
               }

               this.slotMapB = new byte[counter];
               byte slot = 0;

               for(int bit = 0; bit < counter; ++bit) {
                  if ((value & 1 << bit) > 0) {
                     this.slotMapB[bit] = slot;
                     ++slot;
                  } else {
                     this.slotMapB[bit] = -1;
                  }
               }
            }
         }
      }

   }

   /**
    * The version that the decode loops call, wrapped so that a failing read rethrows through
    * ExceptionWrapper with its tag.
    */
   void decodeOpcode(ByteReader buffer, int opcode, int reserved) {
      try {
         if (opcode == 1) {
            this.modelId = buffer.readSmartNullable(-972413630) * 1408898257;
         } else if (2 == opcode) {
            this.scaleX = buffer.readSmartNullable(1281512011) * 197607255;
         } else if (opcode == 4) {
            this.translateX = buffer.readShort(1098568057) * -1317083953;
         } else if (5 == opcode) {
            this.translateY = buffer.readShort(851959241) * -86921243;
         } else if (6 == opcode) {
            this.rotationAngle = buffer.readShort(755765227) * 712246967;
         } else if (7 == opcode) {
            this.offsetX = buffer.readUnsignedByte((byte)25) * 1876181657;
         } else if (8 == opcode) {
            this.offsetZ = buffer.readUnsignedByte((byte)-35) * -590284209;
         } else if (10 == opcode) {
            this.isSolid = true;
         } else if (opcode == 9) {
            this.shapeType = 3;
            this.shapeParam = -1704374048;
         } else if (15 == opcode) {
            this.shapeType = 3;
            this.shapeParam = buffer.readShort(492841929) * -1257258105;
         } else if (16 == opcode) {
            this.shapeType = 3;
            this.shapeParam = buffer.readIntSigned((byte)0) * -1257258105;
         } else {
            int value;
            int counter;
            if (40 == opcode) {
               value = buffer.readUnsignedByte((byte)-5);
               this.recolorFrom = new short[value];
               this.recolorTo = new short[value];

               for(counter = 0; counter < value; ++counter) {
                  this.recolorFrom[counter] = (short)buffer.readShort(-516786612);
                  this.recolorTo[counter] = (short)buffer.readShort(604706359);
               }
            } else if (41 == opcode) {
               value = buffer.readUnsignedByte((byte)45);
               this.textureFrom = new short[value];
               this.textureTo = new short[value];

               for(counter = 0; counter < value; ++counter) {
                  this.textureFrom[counter] = (short)buffer.readShort(-1945091599);
                  this.textureTo[counter] = (short)buffer.readShort(481756514);
               }
            } else {
               int remaining;
               if (opcode == 44) {
                  value = buffer.readShort(-1490079728);
                  counter = 0;

                  for(remaining = value; remaining > 0; remaining >>= 1) {
                     ++counter;
                  }

                  this.slotMapA = new byte[counter];
                  byte slot = 0;

                  for(int bit = 0; bit < counter; ++bit) {
                     // For the mask 11 (binary 1011), bits 0, 1 and 3 are set, so the map becomes
                     // [0, 1, -1, 2].
                     if ((value & 1 << bit) > 0) {
                        this.slotMapA[bit] = slot;
                        ++slot;
                     } else {
                        this.slotMapA[bit] = -1;
                     }
                  }
               } else if (45 == opcode) {
                  value = buffer.readShort(-811284351);
                  counter = 0;

                  for(remaining = value; remaining > 0; remaining >>= 1) {
                     ++counter;
                  }

                  this.slotMapB = new byte[counter];
                  byte slot = 0;

                  for(int bit = 0; bit < counter; ++bit) {
                     if ((value & 1 << bit) > 0) {
                        this.slotMapB[bit] = slot;
                        ++slot;
                     } else {
                        this.slotMapB[bit] = -1;
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.f(" + ')');
      }
   }

   /**
    * Makes the same shapeType-3 choice as getTransformedModel and passes the tilts and height
    * offset only in the shaped case.
    */
   public final Model buildPlacedModel(GfxContext gfx, int flags, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod) {
      return this.shapeType != 3 ? this.buildInternal(gfx, flags, false, null, null, 0, 0, 0, orientation, 0, 0, 0, lighting, lod, (byte)0) : this.buildInternal(gfx, flags, true, null, null, 0, 0, 0, orientation, tiltX, tiltZ, heightOffset, lighting, lod, (byte)0);
   }

   /**
    * Makes the same choice on shapeType 3 again, without exception wrapping.
    */
   public final Model createPlacedModel(GfxContext gfx, int flags, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod) {
      return this.shapeType != 3 ? this.buildInternal(gfx, flags, false, null, null, 0, 0, 0, orientation, 0, 0, 0, lighting, lod, (byte)0) : this.buildInternal(gfx, flags, true, null, null, 0, 0, 0, orientation, tiltX, tiltZ, heightOffset, lighting, lod, (byte)0);
   }

   /**
    * Same readiness rule as isModelReady: true for modelId -1, otherwise the archive's answer for
    * that file.
    */
   public final boolean areModelsReady() {
      return -1 == -1231895503 * this.modelId ? true : this.context.dataArchive.isFileReady(this.modelId * -1231895503, 0);
   }

   /**
    * Shaped build against ground and upper grids, the same as getContouredModel but without the
    * wrapping.
    */
   public final Model buildContouredModel(GfxContext gfx, int flags, int orientation, SampledGrid groundGrid, SampledGrid upperGrid, int sceneX, int sceneY, int sceneZ, Lighting lighting, byte lod) {
      return this.buildInternal(gfx, flags, true, groundGrid, upperGrid, sceneX, sceneY, sceneZ, orientation, 0, 0, 0, lighting, lod, (byte)0);
   }

   /**
    * Performs the same flag derivation, cache lookup, build, store and transform sequence as
    * buildInternal, without catching exceptions. It can also return null when no builder loads.
    */
   final Model assembleModel(GfxContext gfx, int baseFlags, boolean shaped, SampledGrid groundGrid, SampledGrid upperGrid, int sceneX, int sceneY, int sceneZ, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod) {
      int flags = baseFlags;
      boolean applyShape = shaped & 0 != this.shapeType;
      if (null != lighting) {
         flags |= lighting.getFlags((byte)30);
      }

      if (1472394733 * this.translateY != 128) {
         flags |= 2;
      }

      if (128 != -1060658641 * this.translateX || 1261549319 * this.rotationAngle != 0 || orientation != 0) {
         flags |= 5;
      }

      if (applyShape) {
         flags |= 7;
      }

      Model model = null;
      synchronized(this.context.secondaryCache) {
         this.cacheKey = (-1247730189 * this.cacheKey | 1436236157 * gfx.slotIndex << 29) * -193070277;
         model = (Model)this.context.secondaryCache.get((long)(-1247730189 * this.cacheKey));
      }

      // With no cached entry, the flags go to openCursor as derived. With a cached entry whose
      // check fails, they are first merged with that entry's flags.
      if (model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
         if (null != model) {
            flags = gfx.getCellHeight(flags, model.getFlags());
         }

         int modelFlags = flags;
         if (null != this.recolorFrom) {
            modelFlags = flags | 16384;
         }

         if (null != this.textureFrom) {
            modelFlags |= 32768;
         }

         ModelBuilder skeleton = ModelBuilder.load(this.context.dataArchive, -1231895503 * this.modelId, 0);
         if (null == skeleton) {
            return null;
         }

         if (skeleton.version < 13) {
            skeleton.upgrade(2);
         }

         model = gfx.openCursor(skeleton, modelFlags, this.context.currentLevel * 975436325, 64 + this.offsetX * -698420823, 850 + this.offsetZ * 1814551727);
         int index;
         if (null != this.recolorFrom) {
            for(index = 0; index < this.recolorFrom.length; ++index) {
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if (null != this.textureFrom) {
            for(index = 0; index < this.textureFrom.length; ++index) {
               model.retexture(this.textureFrom[index], this.textureTo[index]);
            }
         }

         model.setFlags(flags);
         synchronized(this.context.secondaryCache) {
            this.cacheKey = (int)(1436236157 * gfx.slotIndex << 29 | (long)(this.cacheKey * -1247730189));
            this.cacheKey *= -193070277;
            this.context.secondaryCache.putSingle(model, (long)(this.cacheKey * -1247730189));
         }
      }

      // Lighting is applied after the copy, so it acts on the per-call result rather than on the
      // cached model.
      Model result = model.copy(lod, flags, true);
      if (lighting != null) {
         lighting.apply(result, 0, -526642695);
      }

      if (128 != -1060658641 * this.translateX || 1472394733 * this.translateY != 128) {
         result.scale(-1060658641 * this.translateX, this.translateY * 1472394733, -1060658641 * this.translateX);
      }

      if (1261549319 * this.rotationAngle != 0) {
         if (90 == 1261549319 * this.rotationAngle) {
            orientation += 4096;
         }

         if (180 == 1261549319 * this.rotationAngle) {
            orientation += 8192;
         }

         if (270 == 1261549319 * this.rotationAngle) {
            orientation += 12288;
         }
      }

      if (0 != orientation) {
         result.rotateY(orientation & 16383);
      }

      if (applyShape) {
         if (null != groundGrid) {
            result.contour(this.shapeType, this.shapeParam * -577334729, groundGrid, upperGrid, sceneX, sceneY, sceneZ);
         } else {
            if (0 != tiltX) {
               result.applyTiltX(tiltX);
            }

            if (tiltZ != 0) {
               result.applyTiltZ(tiltZ);
            }

            if (0 != heightOffset) {
               result.translate(0, heightOffset, 0);
            }
         }
      }

      // The caller sees only baseFlags on the returned model, whatever bits the build needed.
      result.setFlags(baseFlags);
      return result;
   }

   /**
    * Sets the starting values that the opcodes override. Rotation, offsets, solidity and shape
    * type start at zero or false, so an empty stream gives an unrotated, unshaped definition.
    */
   SceneObjectDefinition() {
      try {
         this.scaleX = -197607255;
         this.translateX = -1083021440;
         this.translateY = 1758982784;
         this.rotationAngle = 0;
         this.offsetX = 0;
         this.offsetZ = 0;
         this.isSolid = false;
         this.shapeType = 0;
         this.shapeParam = 1257258105;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.<init>(" + ')');
      }
   }

   /**
    * A third readiness check with the same rule as areModelsReady.
    */
   public final boolean hasModelLoaded() {
      return -1 == -1231895503 * this.modelId ? true : this.context.dataArchive.isFileReady(this.modelId * -1231895503, 0);
   }

   /**
    * Also repeats the buildInternal pipeline without exception handling. Tilt, tiltZ and the
    * height offset take effect only when shaping is on and no ground grid is given.
    */
   final Model composeModel(GfxContext gfx, int baseFlags, boolean shaped, SampledGrid groundGrid, SampledGrid upperGrid, int sceneX, int sceneY, int sceneZ, int orientation, int tiltX, int tiltZ, int heightOffset, Lighting lighting, byte lod) {
      int flags = baseFlags;
      boolean applyShape = shaped & 0 != this.shapeType;
      if (null != lighting) {
         flags |= lighting.getFlags((byte)21);
      }

      if (1472394733 * this.translateY != 128) {
         flags |= 2;
      }

      if (128 != -1060658641 * this.translateX || 1261549319 * this.rotationAngle != 0 || orientation != 0) {
         flags |= 5;
      }

      if (applyShape) {
         flags |= 7;
      }

      Model model = null;
      synchronized(this.context.secondaryCache) {
         this.cacheKey = (-1247730189 * this.cacheKey | 1436236157 * gfx.slotIndex << 29) * -193070277;
         model = (Model)this.context.secondaryCache.get((long)(-1247730189 * this.cacheKey));
      }

      if (model == null || gfx.getCellWidth(model.getFlags(), flags) != 0) {
         if (null != model) {
            flags = gfx.getCellHeight(flags, model.getFlags());
         }

         int modelFlags = flags;
         if (null != this.recolorFrom) {
            modelFlags = flags | 16384;
         }

         if (null != this.textureFrom) {
            modelFlags |= 32768;
         }

         ModelBuilder skeleton = ModelBuilder.load(this.context.dataArchive, -1231895503 * this.modelId, 0);
         if (null == skeleton) {
            return null;
         }

         if (skeleton.version < 13) {
            skeleton.upgrade(2);
         }

         model = gfx.openCursor(skeleton, modelFlags, this.context.currentLevel * 975436325, 64 + this.offsetX * -698420823, 850 + this.offsetZ * 1814551727);
         int index;
         if (null != this.recolorFrom) {
            for(index = 0; index < this.recolorFrom.length; ++index) {
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if (null != this.textureFrom) {
            for(index = 0; index < this.textureFrom.length; ++index) {
               model.retexture(this.textureFrom[index], this.textureTo[index]);
            }
         }

         model.setFlags(flags);
         synchronized(this.context.secondaryCache) {
            this.cacheKey = (int)(1436236157 * gfx.slotIndex << 29 | (long)(this.cacheKey * -1247730189));
            this.cacheKey *= -193070277;
            this.context.secondaryCache.putSingle(model, (long)(this.cacheKey * -1247730189));
         }
      }

      Model result = model.copy(lod, flags, true);
      if (lighting != null) {
         lighting.apply(result, 0, -682004698);
      }

      if (128 != -1060658641 * this.translateX || 1472394733 * this.translateY != 128) {
         result.scale(-1060658641 * this.translateX, this.translateY * 1472394733, -1060658641 * this.translateX);
      }

      // Rotation 270 with orientation 0 adds 12288. That is nonzero, so rotateY receives 12288.
      if (1261549319 * this.rotationAngle != 0) {
         if (90 == 1261549319 * this.rotationAngle) {
            orientation += 4096;
         }

         if (180 == 1261549319 * this.rotationAngle) {
            orientation += 8192;
         }

         if (270 == 1261549319 * this.rotationAngle) {
            orientation += 12288;
         }
      }

      if (0 != orientation) {
         result.rotateY(orientation & 16383);
      }

      if (applyShape) {
         if (null != groundGrid) {
            result.contour(this.shapeType, this.shapeParam * -577334729, groundGrid, upperGrid, sceneX, sceneY, sceneZ);
         } else {
            if (0 != tiltX) {
               result.applyTiltX(tiltX);
            }

            if (tiltZ != 0) {
               result.applyTiltZ(tiltZ);
            }

            if (0 != heightOffset) {
               result.translate(0, heightOffset, 0);
            }
         }
      }

      result.setFlags(baseFlags);
      return result;
   }

   /**
    * Pushes one value onto the script's integer stack: the client brightness setting when it lies
    * in 5 to 9 inclusive, otherwise 0. For example, a setting of 7 pushes 7 and a setting of 3
    * pushes 0.
    */
   static final void pushBrightness(ScriptState state, int reserved) {
      try {
         if (829512775 * client.brightnessSetting >= 5 && 829512775 * client.brightnessSetting <= 9) {
            // The size field is advanced before the write, and the value goes at the advanced size
            // minus one, so exactly one slot is added on each path.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 829512775 * client.brightnessSetting;
         } else {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.vr(" + ')');
      }
   }

   /**
    * Resets the animator of every member of the group once its data is available. It does nothing
    * while ensureLoaded reports the group is not loaded.
    */
   static final void resetModelGroup(int groupId, int[] keys, int reserved) {
      try {
         if (!EntityState.ensureLoaded(groupId, keys)) {
            return;
         } else {
            // The group array is indexed only after ensureLoaded succeeds for the same groupId and
            // keys.
            EntityState[] members = ParamTypes.groups[groupId].widgets;

            for(int index = 0; index < members.length; ++index) {
               EntityState member = members[index];
               // Empty member slots and members without an animation player (animator) are skipped.
               if (null != member && null != member.animator) {
                  member.animator.reset((byte)84);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.lm(" + ')');
      }
   }

   /**
    * Switches the collision cache to a new area and records the move to apply there.
    */
   public static void setCameraState(int groupId, int cameraX, int cameraZ, boolean locked, short reserved) {
      try {
         // The current location is captured before loadArea replaces it, so a change of area can
         // be detected afterwards.
         ModelGroup previous = CollisionCache.currentLoc;
         CollisionCache.loadArea(groupId);
         // Cleared on every call, including when the same area is loaded again.
         CollisionCache.ready = false;
         // World state is reset only when loadArea actually changed the current location.
         // Reloading the same area keeps the existing state.
         if (previous != CollisionCache.currentLoc) {
            SceneHelper.resetWorldState(-1219608499);
         }

         // The camera coordinates and the locked flag are stored as pending values rather than
         // applied, so whatever reads them later sees them together with ready being false.
         CollisionCache.pendingMoveX = cameraX * -320998671;
         CollisionCache.pendingMoveY = cameraZ * -421240045;
         CollisionCache.pendingMoveFlag = locked;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "vi.dq(" + ')');
      }
   }
}
