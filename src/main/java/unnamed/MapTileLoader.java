/*
 * Builds the tiled detail textures for the map, each 128 by 128 texels in 16 layers. Generated
 * height and colour byte data sit in static caches that are filled once and shared by every
 * instance. The constructor uses renderer support to choose between one volume texture per data
 * set (flatMode true) and sixteen 2D textures per set. buildNormalMap separately derives a
 * four-channel normal-plus-height volume from a shared noise cache the first time it is called.
 */
package unnamed;

public class MapTileLoader {
   public PcmMixer[] detailTiles;
   static final int tileSize = 128;
   public static final int layerCount = 16;
   AbstractRenderer engine;
   public boolean flatMode;
   /**
    * Static and shared; filled only while still null by the prepareCaches methods.
    */
   static Object heightDataCache = null;
   VolumeTexture compressedTile = null;
   public VolumeTexture compressedOverlay = null;
   static Object normalMapCache = null;
   public VolumeTexture normalMap = null;
   /** The normal map as the water pass samples it (texture unit 0); set with normalMap. */
   public SceneView texture;
   static Object colorMapCache = null;
   static final int sideLength = 128;
   PcmMixer[] tiles = null;

   /**
    * Returns false at once without volume texture support. Otherwise it builds the map on the
    * first call only; later calls just report whether creation succeeded.
    */
   public boolean buildNormalMap() {
      if(!this.engine.hasVolumeTextures) {
         return false;
      } else {
         if(this.normalMap == null) {
            if(normalMapCache == null) {
               // The noise is generated only once and then reused by every instance.
               normalMapCache = ScriptUtil.wrapBytes(NoiseGenerator.generateNoise(128, 128, 16, 8, new NoiseSeed(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, -1765879638);
            }

            byte[] heights = Alignment2.toByteArray(normalMapCache, false, 821596375);
            // Four output bytes for each source height byte.
            byte[] normals = new byte[heights.length * 4];
            int offset = 0;

            // Each texel gets a normal from its wrapped neighbours, plus the source height as the fourth byte.
            for(int layer = 0; layer < 16; ++layer) {
               // Each layer holds 128 × 128 = 16384 source bytes.
               int sourceIndex = layer * 16384;
               int layerStart = sourceIndex;

               for(int row = 0; row < 128; ++row) {
                  int rowStart = layerStart + row * 128;
                  // The & 127 wraps the row index, so row 0's neighbour above is row 127 and the
                  // texture tiles without seams.
                  int rowAbove = layerStart + (row - 1 & 127) * 128;
                  int rowBelow = layerStart + (row + 1 & 127) * 128;

                  for(int column = 0; column < 128; ++column) {
                     float dy = (float)((heights[rowAbove + column] & 255) - (heights[rowBelow + column] & 255));
                     float dx = (float)((heights[rowStart + (column - 1 & 127)] & 255) - (heights[rowStart + (column + 1 & 127)] & 255));
                     // Scales the vector (dx, 128, dy) to length 128. A flat texel (dx = dy = 0)
                     // gives scale 1 and the bytes 127, 255, 127.
                     float scale = (float)(128.0D / Math.sqrt((double)(dx * dx + 16384.0F + dy * dy)));
                     normals[offset++] = (byte)((int)(dx * scale + 127.0F));
                     normals[offset++] = (byte)((int)(128.0F * scale + 127.0F));
                     normals[offset++] = (byte)((int)(dy * scale + 127.0F));
                     normals[offset++] = heights[sourceIndex++];
                  }
               }
            }

            this.normalMap = this.engine.createVolumeTexture(Pen.fourChannel, 128, 128, 16, true, normals);
            // texture is the same object as normalMap.
            this.texture = this.normalMap;
         }

         return this.normalMap != null;
      }
   }

   /** Whether the water's normal map is ready; builds it on first use (see buildNormalMap). */
   public boolean isLoaded() {
      return buildNormalMap();
   }

   /**
    * flatMode starts from hasVolumeTextures and is cleared if volume textures are not allowed or
    * do not support two-channel unsigned bytes. If neither volume nor 2D two-channel textures are
    * supported, nothing is built and hasTiles returns false.
    */
   MapTileLoader(AbstractRenderer renderer) {
      this.compressedTile = null;
      this.detailTiles = null;
      this.compressedOverlay = null;
      this.normalMap = null;
      this.engine = renderer;
      this.flatMode = renderer.hasVolumeTextures;
      if(this.flatMode && !renderer.volumeTexturesAllowed) {
         this.flatMode = false;
      }

      if(this.flatMode && !renderer.supportsVolumeFormat(Pen.twoChannel, BrushStyle.unsignedByte)) {
         this.flatMode = false;
      }

      if(this.flatMode || renderer.supportsTextureFormat(Pen.twoChannel, BrushStyle.unsignedByte)) {
         prepareCachesOnce();
         if(!this.flatMode) {
            this.tiles = new PcmMixer[16];

            int layer;
            byte[] data;
            for(layer = 0; layer < 16; ++layer) {
               // Each layer slice is 32768 bytes: 128 × 128 texels with two channels each.
               data = PlayerUpdatePacket.sliceBytes(heightDataCache, layer * 32768, 32768, 1029077143);
               this.tiles[layer] = renderer.createTexture(Pen.twoChannel, 128, 128, true, data);
            }

            this.detailTiles = new PcmMixer[16];

            for(layer = 0; layer < 16; ++layer) {
               data = PlayerUpdatePacket.sliceBytes(colorMapCache, layer * 32768, 32768, -1534485027);
               this.detailTiles[layer] = renderer.createTexture(Pen.twoChannel, 128, 128, true, data);
            }
         } else {
            // In flatMode the whole cache goes into a single 16-layer volume instead of being
            // sliced.
            byte[] data = Alignment2.toByteArray(heightDataCache, false, 1460017593);
            this.compressedTile = renderer.createVolumeTexture(Pen.twoChannel, 128, 128, 16, true, data);
            data = Alignment2.toByteArray(colorMapCache, false, 562409357);
            this.compressedOverlay = renderer.createVolumeTexture(Pen.twoChannel, 128, 128, 16, true, data);
         }
      }
   }

   /**
    * Makes the same test as hasTiles and looks only at the height textures, not the colour ones.
    */
   public boolean hasDetail() {
      return this.flatMode?this.compressedTile != null:this.tiles != null;
   }

   public boolean hasTiles() {
      return this.flatMode?this.compressedTile != null:this.tiles != null;
   }

   /**
    * Fills a cache only while it is null, so repeated calls reuse the generated data.
    * prepareCachesDirect and prepareCachesOnce have the same body.
    */
   static void prepareCaches() {
      if(heightDataCache == null) {
         byte[] heightData = (new HeightTextureBuilder()).allocateA(128, 128, 16);
         heightDataCache = ScriptUtil.wrapBytes(heightData, false, 820411397);
      }

      if(colorMapCache == null) {
         byte[] colorData = (new ColorTextureBuilder()).generate(128, 128, 16);
         colorMapCache = ScriptUtil.wrapBytes(colorData, false, 750930924);
      }

   }

   static void prepareCachesDirect() {
      if(heightDataCache == null) {
         byte[] heightData = (new HeightTextureBuilder()).allocateA(128, 128, 16);
         heightDataCache = ScriptUtil.wrapBytes(heightData, false, -1144870381);
      }

      if(colorMapCache == null) {
         byte[] colorData = (new ColorTextureBuilder()).generate(128, 128, 16);
         colorMapCache = ScriptUtil.wrapBytes(colorData, false, -703702336);
      }

   }

   static void prepareCachesOnce() {
      if(heightDataCache == null) {
         byte[] heightData = (new HeightTextureBuilder()).allocateA(128, 128, 16);
         heightDataCache = ScriptUtil.wrapBytes(heightData, false, -511963925);
      }

      if(colorMapCache == null) {
         byte[] colorData = (new ColorTextureBuilder()).generate(128, 128, 16);
         colorMapCache = ScriptUtil.wrapBytes(colorData, false, -388299457);
      }

   }
}
