/*
 * Holds a height grid sampled at tile corners, grid[x][y], with a power-of-two tile size, and
 * leaves all drawing, masking and tile updates to subclasses. The final methods read it in three
 * ways: raw corner values, corner values clamped to the grid's edge, and bilinear fixed-point
 * interpolation inside a tile. In the interpolation, x >> tileShift picks the tile and x &
 * (tileSize - 1) the offset within it. The size fields are stored multiplied by constants, and
 * every read multiplies them by another constant before use. Two static script operations pop an
 * id and route it by its high 16 bits.
 */
package unnamed;

public abstract class SampledGrid
   {
   /**
    * Stored scaled; reads use 489558355 * tileSize, and masking with that value minus 1 relies on
    * it being a power of two.
    */
   public final int tileSize;

   /**
    * Stored scaled; reads use -757039955 * height, and that value minus 1 is the largest y any
    * clamped read uses.
    */
   public final int height;

   /**
    * Stored scaled; reads use -1219608499 * width, and that value minus 1 is the largest clamped
    * x.
    */
   public final int width;

   /**
    * Stored scaled; reads use -175165009 * tileShift as the shift count.
    */
   public final int tileShift;

   /**
    * Indexed [x][y] and held by reference. sampleInterpolated and sampleBilinear read column tileX
    * + 1 and row tileY + 1 for tiles up to width - 1 and height - 1, so they need one more entry
    * than width and height in each direction; the clamped readers do not.
    */
   public final int[][] grid;

   public static LocTypeLoader sharedCache;

   /**
    * Per tile [x][y] of a ground drawn by the hardware back ends: the face corner list of a
    * shaped tile (three entries a face, -1 for an unused corner) and each corner's in-tile x and z
    * offset at the same position (TerrainChunk builds its lit mesh from them). Null where a tile
    * has no shape.
    */
   int[][][] tileFaces;
   int[][][] tileVertexX;
   int[][][] tileVertexZ;

   public abstract void drawSpan(int x0, int y0, int x1, int y1, int x2, int y2, int x3, boolean[][] mask);

   /** Same as drawSpan: the plane drawn into the minimap at (x, y), scale, tiles minX..maxX by minY..maxY where visible. */
   public void drawMinimap(int x, int y, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
      // Arguments pass positionally, so scale lands in drawSpan's third parameter and visible
      // becomes its mask.
      drawSpan(x, y, scale, minX, minY, maxX, maxY, visible);
   }

   SampledGrid(int width, int height, int tileSize, int[][] grid)
      {
      try
         {
         this.width = width * 1699149957;
         this.height = height * 69355301;
         // tileSize 100 halves through 50, 25, 12, 6 and 3 to 1 in six steps, giving shift 6 and
         // size 64. A size of 0, 1 or any negative value gives shift 0 and size 1.
         int shift = 0;
         // tileSize is rounded down to a power of two; shift holds its log2
         for (; tileSize > 1; tileSize >>= 1)
            {
            ++shift;
            }
         this.tileSize = 1518361307 * (1 << shift);
         this.tileShift = shift * 984401231;
         // Not copied, so later changes to the caller's array show up in every read.
         this.grid = grid;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.<init>(" + ')');
         }
      }

   public abstract void drawSprite(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void applyMask(int x, int y, int z, boolean[][] masks, boolean flag, int level);

   public abstract void reset();

   public abstract void markRegion(int x, int y, int z, boolean[][] masks, boolean flag, int level);

   public abstract void fillRegion(int x0, int y0, int x1, int y1, int x2, int y2, int x3, boolean[][] masks);

   public abstract void renderSlice(int x, int y, int[] a, int[] b, int[] c,
                                    int[] d, int[] e, int[] f,
                                    int[] g, int[] h, ItemKey key, boolean flag);

   /**
    * Bilinear height in fixed point, or 0 when x or y lies outside the tiles. Each axis blends two
    * corners by (tileSize - frac) and frac, then shifts back by tileShift. With tileShift 9, x 768
    * and y 256, the tile is (1, 0) and both fractions are 256. Corners 0 and 100 give 50, corners
    * 200 and 300 give 250, and the final blend gives (256 * 50 + 256 * 250) >> 9 = 150.
    */
   public final int sampleInterpolated(int x, int y, int i)
      {
      try
         {
         int tileX = x >> -175165009 * tileShift;
         int tileY = y >> tileShift * -175165009;
         // The arithmetic shift sends any negative coordinate to a negative tile, so it is
         // rejected. The check is on tiles, so coordinates up to width * tileSize - 1 pass and
         // read column tileX + 1.
         if (tileX >= 0 && tileY >= 0 && tileX <= -1219608499 * width - 1 && tileY <= -757039955 * height - 1)
            {
            int fracX = x & 489558355 * tileSize - 1;
            int fracY = y & 489558355 * tileSize - 1;
            // The shift applies to the whole sum. The products are int, so heights times tileSize
            // must fit in int.
            int valueA = (489558355 * tileSize - fracX) * grid[tileX][tileY] + grid[1 + tileX][tileY] * fracX >> tileShift * -175165009;
            int valueB = (tileSize * 489558355 - fracX) * grid[tileX][1 + tileY] + fracX * grid[1 + tileX][1 + tileY] >> -175165009 * tileShift;
            return (489558355 * tileSize - fracY) * valueA + fracY * valueB >> -175165009 * tileShift;
            }
         else return 0;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.n(" + ')');
         }
      }

   /**
    * Same as sampleInterpolated: the height at x, y, 0 outside the grid.
    */
   public final int getHeight(int x, int y, int i)
      {
      return sampleInterpolated(x, y, i);
      }

   public abstract void renderLayer(int x, int y, int[] a, int[] b, int[] c,
                                    int[] d, int[] e, int[] f,
                                    int[] g, int[] h, ItemKey key, boolean flag);

   /**
    * No bounds check: indexes outside grid throw, rethrown wrapped with the cj.w label.
    */
   public final int getValue(int x, int y, int i)
      {
      try
         {
         return grid[x][y];
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.w(" + ')');
         }
      }

   /** Same as getValue: the corner sample of tile x, y (the debug height readout). */
   public final int valueAt(int x, int y, int i)
      {
      return getValue(x, y, i);
      }

   /**
    * Clamps each index into 0..width - 1 and 0..height - 1, so x of -5 reads column 0 and x of
    * width + 3 reads column width - 1.
    */
   public final int getClampedValue(int x, int y, int i)
      {
      try
         {
         return grid[Math.min(-1219608499 * width - 1, Math.max(0, x))][Math.min(height * -757039955 - 1, Math.max(0, y))];
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.v(" + ')');
         }
      }

   public abstract AbstractBaseCodec mapTo(int x, int y, AbstractBaseCodec codec);

   public abstract void drawFlatShaded(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void drawBlended(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract boolean intersects(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void renderTilesA(int x, int y, int[] a, int[] b, int[] c,
                                     int[] d, int[] e, int[] f,
                                     int[] g, int[] h, ItemKey key, boolean flag);

   public abstract void updateTile(int x, int y, int i);

   public abstract void updateTileAlt(int x, int y, int i);

   public abstract void renderBlocksA(int x, int y, int[] a, int[] b, int[] c,
                                      int[] d, int[] e, int[] f,
                                      int[] g, int[] h, int[] i,
                                      int[] j, int[] k,
                                      ItemKey key, boolean flag);

   public abstract AbstractBaseCodec mapFrom(int x, int y, AbstractBaseCodec codec);

   public abstract void copyInto(Bounds bounds, int[] values);

   /**
    * Bilinear height that never leaves the grid. The tile is clamped into range and its far corner
    * is capped at the last index, so on or past the last tile both corners match and the edge
    * value comes back. For negative coordinates the tile clamps to 0, but the fraction still comes
    * from the coordinate's low bits. With x of -1 and tileSize 512 the fraction is 511, weighting
    * column 1 almost fully.
    */
   public final int sampleSmooth(int x, int y, int i)
      {
      try
         {
         int tileX = x >> -175165009 * tileShift;
         int tileY = y >> tileShift * -175165009;
         int minX = Math.min(-1219608499 * width - 1, Math.max(0, tileX));
         int minY = Math.min(height * -757039955 - 1, Math.max(0, tileY));
         int maxX = Math.min(width * -1219608499 - 1, 1 + minX);
         int maxY = Math.min(height * -757039955 - 1, 1 + minY);
         int fracX = x & tileSize * 489558355 - 1;
         int fracY = y & tileSize * 489558355 - 1;
         int valueA = grid[minX][minY] * (tileSize * 489558355 - fracX) + fracX * grid[maxX][minY] >> -175165009 * tileShift;
         int valueB = (tileSize * 489558355 - fracX) * grid[minX][maxY] + fracX * grid[maxX][maxY] >> -175165009 * tileShift;
         return (tileSize * 489558355 - fracY) * valueA + fracY * valueB >> -175165009 * tileShift;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.o(" + ')');
         }
      }

   public abstract void clearCache();

   public abstract void update();

   public abstract void flush();

   public abstract void drawLayer(int x, int y, int[] pixels,
                                  int[] a, int[] b, int[] c, int[] e, int[] f,
                                  int[] g, int[] h, int[] i, int[] j, int[] k,
                                  ItemKey key, boolean flag);

   public abstract void applyMaskAlt(int x, int y, int z, boolean[][] masks, boolean flag, int level);

   public abstract void drawSpriteAlt(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void fillRegionAlt(int x0, int y0, int x1, int y1, int x2, int y2, int x3, boolean[][] masks);

   /**
    * Same computation as sampleSmooth, without the exception wrapping.
    */
   public final int sampleAtPoint(int x, int y)
      {
      int tileX = x >> -175165009 * tileShift;
      int tileY = y >> tileShift * -175165009;
      int minX = Math.min(-1219608499 * width - 1, Math.max(0, tileX));
      int minY = Math.min(height * -757039955 - 1, Math.max(0, tileY));
      int maxX = Math.min(width * -1219608499 - 1, 1 + minX);
      int maxY = Math.min(height * -757039955 - 1, 1 + minY);
      int fracX = x & tileSize * 489558355 - 1;
      int fracY = y & tileSize * 489558355 - 1;
      int valueA = grid[minX][minY] * (tileSize * 489558355 - fracX) + fracX * grid[maxX][minY] >> -175165009 * tileShift;
      int valueB = (tileSize * 489558355 - fracX) * grid[minX][maxY] + fracX * grid[maxX][maxY] >> -175165009 * tileShift;
      return (tileSize * 489558355 - fracY) * valueA + fracY * valueB >> -175165009 * tileShift;
      }

   public abstract void resetState();

   public abstract AbstractBaseCodec mapToTarget(int x, int y, AbstractBaseCodec codec);

   public abstract void renderBlocksB(int x, int y, int[] buffer,
                                      int[] startIdx, int[] d, int[] e, int[] f,
                                      int[] g, int[] h, int[] i,
                                      int[] j, int[] k, int[] l,
                                      ItemKey key, boolean flag);

   public abstract void renderTilesB(int x, int y, int[] a, int[] b, int[] c,
                                     int[] d, int[] e, int[] f,
                                     int[] g, int[] h, ItemKey key, boolean flag);

   public abstract void renderBlocksC(int x, int y, int[] a, int[] b, int[] c,
                                      int[] d, int[] e, int[] f,
                                      int[] g, int[] h, int[] i,
                                      int[] j, int[] k,
                                      ItemKey key, boolean flag);

   public abstract boolean intersectsAlt(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void setLevel(int x, int y, int i);

   /** Shades the vertex at (x, y) by strength; the loc loader calls it under placed objects. */
   public abstract void setShadow(int x, int y, int strength);

   /** Same as getValue: the height sampled at the tile corner (x, y). */
   public final int getTileHeight(int x, int y, int i)
      {
      return getValue(x, y, i);
      }

   /** Same as getClampedValue: the corner height, clamped to the grid's edge. */
   public final int getCornerHeight(int x, int y, int i)
      {
      return getClampedValue(x, y, i);
      }

   /**
    * Same as sampleInterpolated, without the exception wrapping.
    */
   public final int sampleBilinear(int x, int y)
      {
      int tileX = x >> -175165009 * tileShift;
      int tileY = y >> tileShift * -175165009;
      if (tileX >= 0 && tileY >= 0 && tileX <= -1219608499 * width - 1 && tileY <= -757039955 * height - 1)
         {
         int fracX = x & 489558355 * tileSize - 1;
         int fracY = y & 489558355 * tileSize - 1;
         int valueA = grid[tileX][tileY] * (489558355 * tileSize - fracX) + fracX * grid[tileX + 1][tileY] >> tileShift * -175165009;
         int valueB = (489558355 * tileSize - fracX) * grid[tileX][tileY + 1] + fracX * grid[1 + tileX][tileY + 1] >> -175165009 * tileShift;
         return fracY * valueB + valueA * (tileSize * 489558355 - fracY) >> -175165009 * tileShift;
         }
      else return 0;
      }

   /**
    * Same as sampleSmooth, without the wrapping.
    */
   public final int sampleClampedBilinear(int x, int y)
      {
      int tileX = x >> -175165009 * tileShift;
      int tileY = y >> tileShift * -175165009;
      int minX = Math.min(-1219608499 * width - 1, Math.max(0, tileX));
      int minY = Math.min(height * -757039955 - 1, Math.max(0, tileY));
      int maxX = Math.min(width * -1219608499 - 1, 1 + minX);
      int maxY = Math.min(height * -757039955 - 1, 1 + minY);
      int fracX = x & tileSize * 489558355 - 1;
      int fracY = y & tileSize * 489558355 - 1;
      int valueA = (tileSize * 489558355 - fracX) * grid[minX][minY] + grid[maxX][minY] * fracX >> -175165009 * tileShift;
      int valueB = (tileSize * 489558355 - fracX) * grid[minX][maxY] + fracX * grid[maxX][maxY] >> -175165009 * tileShift;
      return (tileSize * 489558355 - fracY) * valueA + fracY * valueB >> -175165009 * tileShift;
      }

   public abstract void copyIntoAlt(Bounds bounds, int[] values);

   /**
    * Unchecked read; getRawAlt below is identical.
    */
   public final int getRaw(int x, int y)
      {
      return grid[x][y];
      }

   public final int getRawAlt(int x, int y)
      {
      return grid[x][y];
      }

   /**
    * Same clamping as getClampedValue; the two methods below are identical copies.
    */
   public final int getClampedRaw(int x, int y)
      {
      return grid[Math.min(-1219608499 * width - 1, Math.max(0, x))][Math.min(height * -757039955 - 1, Math.max(0, y))];
      }

   public final int getClampedRawAlt(int x, int y)
      {
      return grid[Math.min(-1219608499 * width - 1, Math.max(0, x))][Math.min(height * -757039955 - 1, Math.max(0, y))];
      }

   public final int getClampedRawB(int x, int y)
      {
      return grid[Math.min(-1219608499 * width - 1, Math.max(0, x))][Math.min(height * -757039955 - 1, Math.max(0, y))];
      }

   public abstract void drawShadedA(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void drawShadedB(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   public abstract void drawShadedC(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag);

   /**
    * Pops one int and passes its lookupEntry result, together with groups[value >> 16], to
    * RenderSettings.applyLocation. A negative value gives a negative group index and a wrapped
    * exception.
    */
   static final void runScriptLoad(ScriptState state, byte b)
      {
      try
         {
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         RenderSettings.applyLocation(ParamUtil.lookupEntry(value, 363599070), ParamTypes.groups[value >> 16], true, 1, state, (short) 16830);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.hd(" + ')');
         }
      }

   /**
    * Same pop and group selection as runScriptLoad, but hands the pair to
    * SpriteDecoder.pushFieldBz instead.
    */
   static final void runScriptStore(ScriptState state, int dummy)
      {
      try
         {
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         SpriteDecoder.pushFieldBz(ParamUtil.lookupEntry(value, 765724503), ParamTypes.groups[value >> 16], state, (byte) -17);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cj.ew(" + ')');
         }
      }

   }
