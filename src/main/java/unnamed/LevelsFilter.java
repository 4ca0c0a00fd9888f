/*
 * Prepares a shader pass that remaps the levels of a source texture, using a gamma value and input
 * and output ranges held in shared static fields. One of load, init, initialize or setup must
 * succeed first, because it fills the effect, technique and parameter fields that render, apply
 * and draw then use without null checks. Each render-family call selects the technique, begins the
 * effect, uploads a fullscreen triangle plus the source texture and the five settings, and sets
 * the viewport. A later endPass or finishPass call ends the effect. The neutral checks report
 * whether all five settings still hold their defaults, and in that case the filter would leave the
 * levels unchanged.
 */
package unnamed;

public class LevelsFilter extends PostEffect {
   /**
    * Static, so every instance shares it, and each render-family call reads its current value. A
    * value of exactly 1 is one of the conditions the neutral checks test.
    */
   public static float gamma = 1.0F;
   /**
    * These four range fields go to the shader as one 4-vector in the order inMin, inMax, outMin,
    * outMax. The defaults 0 to 1 on both sides count as neutral.
    */
   public static float rangeInMin = 0.0F;
   public static float rangeInMax = 1.0F;
   public static float rangeOutMin = 0.0F;
   public static float rangeOutMax = 1.0F;

   /**
    * These stay null until a load-family method assigns them. Render-family calls dereference
    * effect and technique directly.
    */
   ShaderTechnique technique;
   ShaderEffect effect;
   ShaderParameter vertexParam;
   ShaderParameter sceneTexParam;
   ShaderParameter gammaParam;
   ShaderParameter rangesParam;
   ShaderParameter pixelOffsetParam;
   /**
    * Set to true only at the end of a successful load-family call, after every parameter lookup
    * and the technique check have passed. Nothing in this class sets it back to false.
    */
   boolean loaded;

   public LevelsFilter(GraphicsContext context) {
      super(context);
   }

   @Override
   void endPass(int pass) {
      // Closes the begin issued by render, apply or draw. The pass number is ignored because the
      // filter has one pass.
      this.effect.end();
   }

   @Override
   void finishPass(int pass) {
      this.effect.end();
   }

   boolean isSupported() {
      // Both the renderer's shader switch and its hardware support must be true. Every load-family
      // method checks this before trying to load the effect.
      return renderer.shadersEnabled && renderer.supportsShaders();
   }

   boolean isShaderPathAvailable() {
      return renderer.shadersEnabled && renderer.supportsShaders();
   }

   boolean canUseShaders() {
      return renderer.shadersEnabled && renderer.supportsShaders();
   }

   boolean hasShaderSupport() {
      return renderer.shadersEnabled && renderer.supportsShaders();
   }

   @Override
   boolean isLoaded() {
      // Reports only whether a load-family method has succeeded, not whether shaders are still
      // enabled.
      return this.loaded;
   }

   @Override
   boolean isReady() {
      return this.loaded;
   }

   @Override
   boolean isInitialized() {
      return this.loaded;
   }

   @Override
   boolean isAvailable() {
      return this.loaded;
   }

   @Override
   boolean isUsable() {
      return this.loaded;
   }

   @Override
   int getPassCount() {
      // One pass. The render-family methods never branch on their pass argument.
      return 1;
   }

   @Override
   int passCount() {
      return 1;
   }

   @Override
   int getNumPasses() {
      return 1;
   }

   @Override
   int countPasses() {
      return 1;
   }

   @Override
   int getExtraTargetCount() {
      // No extra render targets are needed, because the filter reads only the source texture and
      // writes to the given target.
      return 0;
   }

   @Override
   int extraTargetCount() {
      return 0;
   }

   @Override
   void release() {
   }

   @Override
   void dispose() {
   }

   @Override
   void destroy() {
   }

   @Override
   void resize(int width, int height) {
   }

   @Override
   void onResize(int width, int height) {
   }

   @Override
   void setSize(int width, int height) {
   }

   @Override
   void updateSize(int width, int height) {
   }

   @Override
   boolean isNeutral() {
      // Uses exact float equality, so a gamma of 0.9999 counts as not neutral.
      return gamma == 1.0F && rangeInMin == 0.0F && rangeInMax == 1.0F && rangeOutMin == 0.0F && rangeOutMax == 1.0F;
   }

   @Override
   boolean isIdentity() {
      return gamma == 1.0F && rangeInMin == 0.0F && rangeInMax == 1.0F && rangeOutMin == 0.0F && rangeOutMax == 1.0F;
   }

   @Override
   boolean hasDefaultSettings() {
      return gamma == 1.0F && rangeInMin == 0.0F && rangeInMax == 1.0F && rangeOutMin == 0.0F && rangeOutMax == 1.0F;
   }

   @Override
   void render(int pass, BindableBase target, PcmMixer source, Lifecycle state, PcmMixer destination, boolean useBackBuffer) {
      // Turns the renderer's pixel offset into clip-space units. A pixel spans 2/width units, so
      // an offset of 0.5 on an 800-wide target gives 0.00125. Y is negated because clip-space y
      // grows upward while pixel rows go down.
      float pixelOffset = renderer.getPixelOffset();
      float width = target.getWidth();
      float height = target.getHeight();
      float offsetX = pixelOffset * 2.0F / width;
      float offsetY = -pixelOffset * 2.0F / height;
      // fullscreen triangle: x, y, u, v per vertex, shifted by the pixel offset
      float[] vertices = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
      // The viewport is the target size truncated to whole pixels.
      int viewportWidth = (int)width;
      int viewportHeight = (int)height;
      // With useBackBuffer, the source size is taken from the renderer's back buffer. Otherwise
      // the source is treated as the same size as the target, so the texture scale below is 1.
      int sourceWidth = useBackBuffer ? renderer.getBackBuffer(1846850634).getWidth() : viewportWidth;
      int sourceHeight = useBackBuffer ? renderer.getBackBuffer(2068501321).getHeight() : viewportHeight;
      this.effect.setTechnique(this.technique);
      this.effect.begin();
      // This is 1 unless the target size has a fraction. For example, a width of 800.5 truncates
      // to 800 and gives about 0.99938.
      float scaleX = (float)viewportWidth / width;
      float scaleY = (float)viewportHeight / height;
      // The ratio of target size to source size. For example, a 960-wide target drawn from a
      // 1920-wide back buffer gives 0.5, so the far u of 2 becomes 1.
      float texScaleX = (float)viewportWidth / sourceWidth;
      float texScaleY = (float)viewportHeight / sourceHeight;
      // Index 8 is the x of the third vertex. Scaling it about the left edge at -1 keeps the left
      // edge fixed. With x = 3 and scale 0.5, (3 + 1) * 0.5 - 1 gives 1.
      vertices[8] = (vertices[8] + 1.0F) * scaleX - 1.0F;
      // Index 5 is the y of the second vertex, scaled the same way about the top edge at +1, so -3
      // with scale 0.5 becomes -1.
      vertices[5] = (vertices[5] - 1.0F) * scaleY + 1.0F;
      // Index 10 is the u of the third vertex and index 7 is the v of the second vertex. Shrinking
      // them makes sampling cover only the part of a larger source that matches the target.
      vertices[10] *= texScaleX;
      vertices[7] *= texScaleY;
      // All twelve floats go in as a shader parameter rather than a vertex buffer.
      this.effect.setFloatArray(this.vertexParam, vertices, (byte)0);
      this.effect.setTexture(this.sceneTexParam, 0, source, (byte)24);
      this.effect.setFloat(this.gammaParam, gamma, (byte)123);
      this.effect.setVector4(this.rangesParam, rangeInMin, rangeInMax, rangeOutMin, rangeOutMax, 593481424);
      // Sent as zeros because the pixel offset is already built into the vertex positions above.
      this.effect.setVector4(this.pixelOffsetParam, 0.0F, 0.0F, 0.0F, 0.0F, 593481424);
      // The viewport and the clip rectangle both match the truncated target size, so the
      // triangle's overhang past the clip edges is cut off.
      renderer.setViewport(0, 0, viewportWidth, viewportHeight);
      renderer.setClipRect(0, 0, viewportWidth, viewportHeight);
   }

   @Override
   void apply(int pass, BindableBase target, PcmMixer source, Lifecycle state, PcmMixer destination, boolean useBackBuffer) {
      float pixelOffset = renderer.getPixelOffset();
      float width = target.getWidth();
      float height = target.getHeight();
      float offsetX = pixelOffset * 2.0F / width;
      float offsetY = -pixelOffset * 2.0F / height;
      // fullscreen triangle: x, y, u, v per vertex, shifted by the pixel offset
      float[] vertices = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
      int viewportWidth = (int)width;
      int viewportHeight = (int)height;
      int sourceWidth = useBackBuffer ? renderer.getBackBuffer(2072316145).getWidth() : viewportWidth;
      int sourceHeight = useBackBuffer ? renderer.getBackBuffer(1695356538).getHeight() : viewportHeight;
      this.effect.setTechnique(this.technique);
      this.effect.begin();
      float scaleX = (float)viewportWidth / width;
      float scaleY = (float)viewportHeight / height;
      float texScaleX = (float)viewportWidth / sourceWidth;
      float texScaleY = (float)viewportHeight / sourceHeight;
      vertices[8] = (vertices[8] + 1.0F) * scaleX - 1.0F;
      vertices[5] = (vertices[5] - 1.0F) * scaleY + 1.0F;
      vertices[10] *= texScaleX;
      vertices[7] *= texScaleY;
      this.effect.setFloatArray(this.vertexParam, vertices, (byte)0);
      this.effect.setTexture(this.sceneTexParam, 0, source, (byte)-7);
      this.effect.setFloat(this.gammaParam, gamma, (byte)39);
      this.effect.setVector4(this.rangesParam, rangeInMin, rangeInMax, rangeOutMin, rangeOutMax, 593481424);
      this.effect.setVector4(this.pixelOffsetParam, 0.0F, 0.0F, 0.0F, 0.0F, 593481424);
      renderer.setViewport(0, 0, viewportWidth, viewportHeight);
      renderer.setClipRect(0, 0, viewportWidth, viewportHeight);
   }

   @Override
   void draw(int pass, BindableBase target, PcmMixer source, Lifecycle state, PcmMixer destination, boolean useBackBuffer) {
      float pixelOffset = renderer.getPixelOffset();
      float width = target.getWidth();
      float height = target.getHeight();
      float offsetX = pixelOffset * 2.0F / width;
      float offsetY = -pixelOffset * 2.0F / height;
      // fullscreen triangle: x, y, u, v per vertex, shifted by the pixel offset
      float[] vertices = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
      int viewportWidth = (int)width;
      int viewportHeight = (int)height;
      int sourceWidth = useBackBuffer ? renderer.getBackBuffer(1191402964).getWidth() : viewportWidth;
      int sourceHeight = useBackBuffer ? renderer.getBackBuffer(1377009307).getHeight() : viewportHeight;
      this.effect.setTechnique(this.technique);
      this.effect.begin();
      float scaleX = (float)viewportWidth / width;
      float scaleY = (float)viewportHeight / height;
      float texScaleX = (float)viewportWidth / sourceWidth;
      float texScaleY = (float)viewportHeight / sourceHeight;
      vertices[8] = (vertices[8] + 1.0F) * scaleX - 1.0F;
      vertices[5] = (vertices[5] - 1.0F) * scaleY + 1.0F;
      vertices[10] *= texScaleX;
      vertices[7] *= texScaleY;
      this.effect.setFloatArray(this.vertexParam, vertices, (byte)0);
      this.effect.setTexture(this.sceneTexParam, 0, source, (byte)-35);
      this.effect.setFloat(this.gammaParam, gamma, (byte)4);
      this.effect.setVector4(this.rangesParam, rangeInMin, rangeInMax, rangeOutMin, rangeOutMax, 593481424);
      this.effect.setVector4(this.pixelOffsetParam, 0.0F, 0.0F, 0.0F, 0.0F, 593481424);
      renderer.setViewport(0, 0, viewportWidth, viewportHeight);
      renderer.setClipRect(0, 0, viewportWidth, viewportHeight);
   }

   @Override
   boolean load() {
      if(this.isSupported()) {
         this.effect = renderer.loadEffect("FilterLevels");
         if(this.effect == null) {
            return false;
         } else {
            try {
               // Parameter names must match the ones declared in the FilterLevels shader. A
               // missing name is expected to surface as one of the two exceptions caught below.
               this.sceneTexParam = this.effect.getParameter("sceneTex", 451807619);
               this.gammaParam = this.effect.getParameter("paramsGamma", 2024209871);
               this.rangesParam = this.effect.getParameter("paramsRanges", -781061538);
               this.pixelOffsetParam = this.effect.getParameter("pixelOffset", -129399520);
               this.vertexParam = this.effect.getParameter("PosAndTexCoords", 939365098);
               this.technique = this.effect.getTechnique("techAdjust", -1567661466);
            } catch (ShaderException ex) {
               return false;
            } catch (ShaderLoadException ex) {
               return false;
            }

            // A technique can be found yet still be unusable on this hardware, which is why
            // validity is checked before loaded is set.
            if(!this.technique.isValid()) {
               return false;
            } else {
               this.loaded = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   boolean init() {
      if(this.isSupported()) {
         this.effect = renderer.loadEffect("FilterLevels");
         if(this.effect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.effect.getParameter("sceneTex", 606957309);
               this.gammaParam = this.effect.getParameter("paramsGamma", 1345663183);
               this.rangesParam = this.effect.getParameter("paramsRanges", 22907368);
               this.pixelOffsetParam = this.effect.getParameter("pixelOffset", 1421977653);
               this.vertexParam = this.effect.getParameter("PosAndTexCoords", -292269430);
               this.technique = this.effect.getTechnique("techAdjust", -1567661466);
            } catch (ShaderException ex) {
               return false;
            } catch (ShaderLoadException ex) {
               return false;
            }

            if(!this.technique.isValid()) {
               return false;
            } else {
               this.loaded = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   boolean initialize() {
      if(this.isSupported()) {
         this.effect = renderer.loadEffect("FilterLevels");
         if(this.effect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.effect.getParameter("sceneTex", -368906937);
               this.gammaParam = this.effect.getParameter("paramsGamma", -695865948);
               this.rangesParam = this.effect.getParameter("paramsRanges", 2085149017);
               this.pixelOffsetParam = this.effect.getParameter("pixelOffset", -599654955);
               this.vertexParam = this.effect.getParameter("PosAndTexCoords", 108544708);
               this.technique = this.effect.getTechnique("techAdjust", -1567661466);
            } catch (ShaderException ex) {
               return false;
            } catch (ShaderLoadException ex) {
               return false;
            }

            if(!this.technique.isValid()) {
               return false;
            } else {
               this.loaded = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   boolean setup() {
      if(this.isSupported()) {
         this.effect = renderer.loadEffect("FilterLevels");
         if(this.effect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.effect.getParameter("sceneTex", 1945296637);
               this.gammaParam = this.effect.getParameter("paramsGamma", -134136096);
               this.rangesParam = this.effect.getParameter("paramsRanges", 504835364);
               this.pixelOffsetParam = this.effect.getParameter("pixelOffset", -134728358);
               this.vertexParam = this.effect.getParameter("PosAndTexCoords", 1110467853);
               this.technique = this.effect.getTechnique("techAdjust", -1567661466);
            } catch (ShaderException ex) {
               return false;
            } catch (ShaderLoadException ex) {
               return false;
            }

            if(!this.technique.isValid()) {
               return false;
            } else {
               this.loaded = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }
}
