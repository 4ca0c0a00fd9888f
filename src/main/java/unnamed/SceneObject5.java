/*
 * Represents one placed loc in the scene. The constructor looks up the loc's LocType, builds a
 * model against the height grids of its plane and the plane above, may copy and tint that model,
 * and keeps the returned codec in pendingModel. Most interface overrides either read a stored
 * field or forward to the model. The first attach-type call hands the codec to sceneData; after
 * that, an animated loc rebuilds a codec each time one is asked for. Hit tests use the
 * definition's hitShape when it has one, and otherwise test a model requested with flag 131072.
 * The static helpers at the end move values on a script stack and run a cached, capped name search
 * that fills a shared short table.
 */
package unnamed;

public class SceneObject5 extends Element implements ItemQueue {
   /**
    * Set from the constructor argument; while true, the model is requested with bit 65536.
    * clearLocs and clearAll reset it together with that model bit. isOccluded and isTall report
    * it.
    */
   boolean dirty;
   /**
    * Definition source; each lookup passes the unscaled objectId and takes its hitShape or builds
    * a model from it.
    */
   TextureStore locTypes;
   /**
    * Codec from the constructor's model build. The first appendTo, attach, remove, contains,
    * insertAt, replace or push call takes it and sets this field to null, so it is handed to
    * sceneData at most once.
    */
   AbstractBaseCodec pendingModel;
   /**
    * Kept in scaled form. Every read multiplies it by 9685027 before using it, so go through
    * peek rather than the raw field.
    */
   final int objectId;
   /**
    * Stays null when the constructor's build returns no result; every method that reads it then
    * falls back to a default such as null, 0, 15, true or false.
    */
   Model model;
   /**
    * Compared against LocShape ids when the model is built, so it carries the shape id. mapValue,
    * capacity and size return it.
    */
   final byte sizeX;
   /**
    * Passed to buildModel after the shape, and raised by 4 for the variant shape. countOf and
    * nextIndex return it.
    */
   final byte sizeY;
   /**
    * When true, models sample altGrids and grids[0], and both clipped and animated are forced to
    * false.
    */
   final boolean flipped;
   /**
    * Passed to LocType.createSprite by every sprite getter; the constructor sets it only for
    * unflipped locs whose interactType is non-zero.
    */
   boolean clipped;
   /**
    * Built on the first call to buildModel, getRenderable or getSprite from a flag-0 model. Later
    * calls return it without rebuilding, even if the position or model has changed since.
    */
   Model2 cachedRender;
   /**
    * Decides whether the attach-type methods build a fresh animated codec once pendingModel has
    * been used; hasIndex, isClosed and isEmpty return it.
    */
   boolean animated;
   /**
    * Read back unchanged by isReady and isFull.
    */
   final boolean blocksPath;
   /** The plane whose heights the model follows (plane + 1 on a bridge); the tile slot is Element's plane; SceneObject3's SceneBuilder keeps its own the same way. */
   byte plane;
   public static int instanceCount;

   /**
    * Takes the same path as createRenderInfoChecked, without the exception wrapping.
    */
   ModelLoadResult createRenderInfo(GfxContext gfx, int flags, boolean animate) {
      LocType locType = this.locTypes.getDefinition(this.objectId * 9685027, (byte)31);
      SampledGrid grid;
      SampledGrid nextGrid;
      // A flipped loc samples its plane's alt grid and uses ground grid 0 as the second grid.
      // Otherwise it samples grids[plane] and grids[plane + 1]; for example plane 1 gives grids[1]
      // and grids[2], while plane 3 gets no second grid.
      if(this.flipped) {
         grid = sceneData.altGrids[this.plane];
         nextGrid = sceneData.grids[0];
      } else {
         grid = sceneData.grids[this.plane];
         if(this.plane < 3) {
            nextGrid = sceneData.grids[1 + this.plane];
         } else {
            nextGrid = null;
         }
      }

      // The transform's coordinates are cast to int, which truncates any fraction before they
      // reach buildModel.
      Coordinate position = this.getTransform().state;
      // the variant shape is built as the base shape with its rotation offset by 4
      return locType.buildModel(gfx, flags, this.sizeX != LocShape.variantShape.id * -155525869?this.sizeX:-155525869 * LocShape.baseShape.id, this.sizeX == LocShape.variantShape.id * -155525869?4 + this.sizeY:this.sizeY, grid, nextGrid, (int)position.x, (int)position.y, (int)position.z, animate, null, -1191972012);
   }

   @Override
   boolean isOccupied(int unused) {
      // The catch wraps a runtime failure with a tag naming the method; every try block in the
      // class does the same.
      try {
         // Reports true when there is no model or the model is not complete yet; isSelectable
         // gives the same answer.
         if(null != this.model) {
            return !this.model.isComplete();
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "afg.bl(" + ')');
      }
   }

   @Override
   boolean isTransparent(byte unused) {
      try {
         // False when there is no model; otherwise whether the model has an animation.
         return this.model != null?this.model.hasAnimation():false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "afg.bf(" + ')');
      }
   }

   @Override
   public int getBg(byte unused) {
      try {
         // The model's current frame, or 0 with no model; getHeight returns the same.
         return this.model != null?this.model.getFrame():0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.bg(").append(')').toString());
      }
   }

   @Override
   void removeFrom(GfxContext gfx) {
   }

   /**
    * The constructor, getModel and every codec method build through this variant. It chooses grids
    * by flipped and plane, then builds at the truncated transform position.
    */
   ModelLoadResult createRenderInfoChecked(GfxContext gfx, int flags, boolean animate, byte unused) {
      try {
         LocType locType = this.locTypes.getDefinition(this.objectId * 9685027, (byte)11);
         SampledGrid grid;
         SampledGrid nextGrid;
         if(this.flipped) {
            grid = sceneData.altGrids[this.plane];
            nextGrid = sceneData.grids[0];
         } else {
            grid = sceneData.grids[this.plane];
            if(this.plane < 3) {
               nextGrid = sceneData.grids[1 + this.plane];
            } else {
               nextGrid = null;
            }
         }

         Coordinate position = this.getTransform().state;
         return locType.buildModel(gfx, flags, this.sizeX != LocShape.variantShape.id * -155525869?this.sizeX:-155525869 * LocShape.baseShape.id, this.sizeX == LocShape.variantShape.id * -155525869?4 + this.sizeY:this.sizeY, grid, nextGrid, (int)position.x, (int)position.y, (int)position.z, animate, null, -948321762);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.bh(").append(')').toString());
      }
   }

   @Override
   public Model2 buildModel(GfxContext gfx, int unused) {
      try {
         Coordinate position = this.getTransform().state;
         // Built once from getModel with flags 0 and reused afterwards; getRenderable and
         // getSprite share this cache.
         if(null == this.cachedRender) {
            this.cachedRender = ModelFactory2.createRecord((int)position.x, (int)position.y, (int)position.z, this.getModel(gfx, 0, 1563139674), -869559296);
         }

         return this.cachedRender;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fn(").append(')').toString());
      }
   }

   @Override
   public boolean isReady() {
      // Returns blocksPath and not any loading state.
      return this.blocksPath;
   }

   @Override
   Sprite getObjectAt(GfxContext gfx, short unused) {
      try {
         // With no model there is nothing to draw or clip, so the method returns null.
         if(null == this.model) {
            return null;
         } else {
            Matrix matrix = this.getMatrix();
            // The sprite is created before the model renders and is returned afterwards.
            Sprite sprite = LocType.createSprite(this.clipped, (byte) -127);
            Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)98).hitShape;
            // With a hitShape, the model renders with no slot and the slot[0] output is clipped to
            // that shape; without one, the model renders straight into slot[0].
            if(null != clipBounds) {
               this.model.render(matrix, null, 0);
               gfx.clipTo(matrix, this.slots[0], clipBounds);
            } else {
               this.model.render(matrix, this.slots[0], 0);
            }

            return sprite;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fy(").append(')').toString());
      }
   }

   @Override
   boolean isFree(GfxContext gfx, int x, int y, byte unused) {
      try {
         // Tests point (x, y) against the hitShape under the current matrix if the definition has
         // one, and otherwise against the model's own geometry.
         Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)100).hitShape;
         if(null != clipBounds) {
            return gfx.tryRender(x, y, this.getMatrix(), clipBounds, -1573224711);
         } else {
            // getModel may build a new model for flag 131072, which is used for this test only and
            // not stored, so each call where the flags differ builds again.
            Model found = this.getModel(gfx, 131072, 1510083894);
            return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fk(").append(')').toString());
      }
   }

   @Override
   public boolean hasIndex(int unused) {
      try {
         return this.animated;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.x(").append(')').toString());
      }
   }

   @Override
   void attachTo(GfxContext gfx, SceneNodeBase other, int x, int y, int z, boolean flag, byte unused) {
      try {
         // Blends with a neighbouring SceneLocation's renderModel or another SceneObject5's model.
         // Any other node type, or a missing model on either side, leaves this model unchanged.
         if(other instanceof SceneLocation) {
            SceneLocation location = (SceneLocation)other;
            if(this.model != null && location.renderModel != null) {
               this.model.blend(location.renderModel, x, y, z, flag);
            }
         } else if(other instanceof SceneObject5) {
            SceneObject5 object = (SceneObject5)other;
            if(null != this.model && object.model != null) {
               this.model.blend(object.model, x, y, z, flag);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fe(").append(')').toString());
      }
   }

   @Override
   void clearLocs(byte unused) {
      try {
         // Clears dirty and, to match it, the model's 65536 bit, which the constructor sets for
         // dirty locs.
         this.dirty = false;
         if(this.model != null) {
            // The mask clears only bit 65536; for example flags 67584 (65536 + 2048) become 2048.
            this.model.setFlags(this.model.getFlags() & -65537);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fz(").append(')').toString());
      }
   }

   @Override
   public void open() {
      if(this.model != null) {
         // open, close, flushBuffer, reset, pop and encodeByte each reset the model when there is
         // one and otherwise do nothing.
         this.model.reset();
      }

   }

   @Override
   public int mapValue(int unused) {
      try {
         // Returns the byte sizeX widened to int, so a stored value above 127 comes back negative.
         return this.sizeX;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.f(").append(')').toString());
      }
   }

   @Override
   public int countOf(byte unused) {
      try {
         // Returns sizeY, widened the same way.
         return this.sizeY;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.d(").append(')').toString());
      }
   }

   @Override
   public void encodeByte(byte unused) {
      try {
         if(this.model != null) {
            this.model.reset();
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.k(").append(')').toString());
      }
   }

   /** Same as getTileHeight: the strength of the shadow the loc casts on the ground below it. */
   public int getShadowStrength(byte unused) {
      return this.getTileHeight(unused);
   }

   public int getTileHeight(byte unused) {
      try {
         // A quarter of the model height, rounded toward zero (a height of 130 gives 32), or 15
         // when there is no model.
         return this.model != null?this.model.getHeight() / 4:15;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.bb(").append(')').toString());
      }
   }

   @Override
   public int peek() {
      // The unscaled definition id; decodeByte returns the same value.
      return this.objectId * 9685027;
   }

   @Override
   public Model2 getRenderable(GfxContext gfx) {
      Coordinate position = this.getTransform().state;
      // Same cached record as buildModel, built without the exception wrapping.
      if(null == this.cachedRender) {
         this.cachedRender = ModelFactory2.createRecord((int)position.x, (int)position.y, (int)position.z, this.getModel(gfx, 0, 2032933690), -1202956891);
      }

      return this.cachedRender;
   }

   @Override
   public boolean isFull(int unused) {
      try {
         return this.blocksPath;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.c(").append(')').toString());
      }
   }

   @Override
   boolean canMoveTo(GfxContext gfx, int x, int y) {
      // Uses the same hitShape-or-model point test as isFree.
      Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)54).hitShape;
      if(null != clipBounds) {
         return gfx.tryRender(x, y, this.getMatrix(), clipBounds, -2146729692);
      } else {
         Model found = this.getModel(gfx, 131072, 1972641989);
         return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
      }
   }

   @Override
   public void close() {
      if(this.model != null) {
         this.model.reset();
      }

   }

   @Override
   public int capacity() {
      // capacity and size both return sizeX.
      return this.sizeX;
   }

   @Override
   public int size() {
      return this.sizeX;
   }

   @Override
   public int nextIndex() {
      // Returns sizeY.
      return this.sizeY;
   }

   @Override
   public void flushBuffer() {
      if(this.model != null) {
         this.model.reset();
      }

   }

   @Override
   public void reset() {
      if(this.model != null) {
         this.model.reset();
      }

   }

   @Override
   boolean isOccluded() {
      // Returns the dirty flag.
      return this.dirty;
   }

   Model getModel(GfxContext gfx, int flags, int unused) {
      try {
         // compareFlags returning 0 means the stored model satisfies the requested flags, so it is
         // reused as it is.
         if(this.model != null && gfx.compareFlags(this.model.getFlags(), flags) == 0) {
            return this.model;
         } else {
            // A rebuilt model is returned but not stored, which leaves the field and cachedRender
            // unchanged.
            ModelLoadResult result = this.createRenderInfoChecked(gfx, flags, false, (byte) -30);
            return null != result?(Model)result.model:null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.by(").append(')').toString());
      }
   }

   @Override
   public void pop() {
      if(this.model != null) {
         this.model.reset();
      }

   }

   @Override
   public boolean isClosed() {
      return this.animated;
   }

   @Override
   public boolean isEmpty() {
      return this.animated;
   }

   @Override
   public void appendTo(GfxContext gfx, byte unused) {
      try {
         Object ignored = null;
         AbstractBaseCodec codec;
         // An animated loc whose pending codec is used up builds a new animated codec with flag
         // 262144. Otherwise the pending codec is taken and cleared, so for a non-animated loc a
         // later call finds null and does nothing.
         if(null == this.pendingModel && this.animated) {
            ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) 72);
            codec = (AbstractBaseCodec)(null != result?result.codec:null);
         } else {
            codec = this.pendingModel;
            this.pendingModel = null;
         }

         // Only x and z select the column; y is not passed on.
         Coordinate position = this.getTransform().state;
         if(null != codec) {
            // appendTo and replace take the codec off through drawLayers (SceneBuilder's shadow
            // removal); attach, remove, contains, insertAt and push put it on through renderColumn.
            this.sceneData.drawLayers(codec, this.plane, (int)position.x, (int)position.z, null, (short) 3041);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.o(").append(')').toString());
      }
   }

   @Override
   public void attach(GfxContext gfx) {
      Object ignored = null;
      AbstractBaseCodec codec;
      // Same codec choice as appendTo, but the codec goes to renderColumn.
      if(null == this.pendingModel && this.animated) {
         ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) 111);
         codec = (AbstractBaseCodec)(result != null?result.codec:null);
      } else {
         codec = this.pendingModel;
         this.pendingModel = null;
      }

      Coordinate position = this.getTransform().state;
      if(codec != null) {
         this.sceneData.renderColumn(codec, this.plane, (int)position.x, (int)position.z, null, (byte) -17);
      }

   }

   @Override
   public void remove(GfxContext gfx) {
      Object ignored = null;
      AbstractBaseCodec codec;
      // Same codec choice and renderColumn hand-off as attach.
      if(null == this.pendingModel && this.animated) {
         ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) 50);
         codec = (AbstractBaseCodec)(result != null?result.codec:null);
      } else {
         codec = this.pendingModel;
         this.pendingModel = null;
      }

      Coordinate position = this.getTransform().state;
      if(codec != null) {
         this.sceneData.renderColumn(codec, this.plane, (int)position.x, (int)position.z, null, (byte) -6);
      }

   }

   @Override
   public void contains(GfxContext gfx) {
      Object ignored = null;
      AbstractBaseCodec codec;
      // Same codec choice and renderColumn hand-off as attach.
      if(null == this.pendingModel && this.animated) {
         ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) -56);
         codec = (AbstractBaseCodec)(result != null?result.codec:null);
      } else {
         codec = this.pendingModel;
         this.pendingModel = null;
      }

      Coordinate position = this.getTransform().state;
      if(codec != null) {
         this.sceneData.renderColumn(codec, this.plane, (int)position.x, (int)position.z, null, (byte) -85);
      }

   }

   @Override
   public void insertAt(GfxContext gfx, int unused) {
      try {
         Object ignored = null;
         AbstractBaseCodec codec;
         // Same as attach, with failures wrapped.
         if(null == this.pendingModel && this.animated) {
            ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) -59);
            codec = (AbstractBaseCodec)(result != null?result.codec:null);
         } else {
            codec = this.pendingModel;
            this.pendingModel = null;
         }

         Coordinate position = this.getTransform().state;
         if(codec != null) {
            this.sceneData.renderColumn(codec, this.plane, (int)position.x, (int)position.z, null, (byte) -1);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.n(").append(')').toString());
      }
   }

   ModelLoadResult createRenderInfoAlt(GfxContext gfx, int flags, boolean animate) {
      // Same grid selection and build as createRenderInfoChecked, without wrapping.
      LocType locType = this.locTypes.getDefinition(this.objectId * 9685027, (byte) 64);
      SampledGrid grid;
      SampledGrid nextGrid;
      if(this.flipped) {
         grid = sceneData.altGrids[this.plane];
         nextGrid = sceneData.grids[0];
      } else {
         grid = sceneData.grids[this.plane];
         if(this.plane < 3) {
            nextGrid = sceneData.grids[1 + this.plane];
         } else {
            nextGrid = null;
         }
      }

      Coordinate position = this.getTransform().state;
      return locType.buildModel(gfx, flags, this.sizeX != LocShape.variantShape.id * -155525869?this.sizeX:-155525869 * LocShape.baseShape.id, this.sizeX == LocShape.variantShape.id * -155525869?4 + this.sizeY:this.sizeY, grid, nextGrid, (int)position.x, (int)position.y, (int)position.z, animate, null, -989113582);
   }

   @Override
   boolean isSelectable() {
      // True without a model, otherwise true until the model is complete.
      return null != this.model?!this.model.isComplete():true;
   }

   // 0 for other shapes, otherwise 1 for an even rotation and 2 for an odd one
   static byte getRotationBits(int shape, int rotation) {
      // For the paired shape, rotation 3 is odd and gives 2, while rotation 0 gives 1; any other
      // shape gives 0 whatever its rotation.
      return (byte)(shape != LocShape.pairedShape.id * -155525869?0:(0 == (rotation & 1)?1:2));
   }

   @Override
   public int getHeight() {
      // The model frame, or 0 with no model.
      return this.model != null?this.model.getFrame():0;
   }

   @Override
   public void replace(GfxContext gfx) {
      Object ignored = null;
      AbstractBaseCodec codec;
      // Same codec choice as appendTo; the codec is also passed to drawLayers.
      if(null == this.pendingModel && this.animated) {
         ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) -57);
         codec = (AbstractBaseCodec)(null != result?result.codec:null);
      } else {
         codec = this.pendingModel;
         this.pendingModel = null;
      }

      Coordinate position = this.getTransform().state;
      if(null != codec) {
         this.sceneData.drawLayers(codec, this.plane, (int)position.x, (int)position.z, null, (short) 18037);
      }

   }

   @Override
   boolean isTall(int unused) {
      try {
         // Returns dirty, the same as isOccluded.
         return this.dirty;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fu(").append(')').toString());
      }
   }

   @Override
   Sprite getActor(GfxContext gfx) {
      // Same draw-and-clip path as getObjectAt, without wrapping.
      if(null == this.model) {
         return null;
      } else {
         Matrix matrix = this.getMatrix();
         Sprite sprite = LocType.createSprite(this.clipped, (byte) -31);
         Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)125).hitShape;
         if(null != clipBounds) {
            this.model.render(matrix, null, 0);
            gfx.clipTo(matrix, this.slots[0], clipBounds);
         } else {
            this.model.render(matrix, this.slots[0], 0);
         }

         return sprite;
      }
   }

   @Override
   Sprite getObject(GfxContext gfx) {
      // Same draw-and-clip path as getObjectAt, without wrapping.
      if(null == this.model) {
         return null;
      } else {
         Matrix matrix = this.getMatrix();
         Sprite sprite = LocType.createSprite(this.clipped, (byte) -125);
         Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)110).hitShape;
         if(null != clipBounds) {
            this.model.render(matrix, null, 0);
            gfx.clipTo(matrix, this.slots[0], clipBounds);
         } else {
            this.model.render(matrix, this.slots[0], 0);
         }

         return sprite;
      }
   }

   public SceneObject5(SceneRegion region, GfxContext gfx, TextureStore locTypes, LocType locType, int x, int plane, int y, int z, int minX, boolean flipped, int minZ, int maxX, int maxZ, int height, int sizeX, int sizeY, boolean dirty, boolean blocksPath) {
      // The super flag is true only when the type's scaled clipMode equals 1; the last argument
      // combines sizeX and sizeY through computeFlag.
      super(region, x, plane, y, z, minX, minZ, maxX, maxZ, height, 1 == locType.clipMode * 1092315035, UiState.computeFlag(sizeX, sizeY, -1503809211));
      this.locTypes = locTypes;
      // Stored scaled, as described on the field; read it through peek.
      this.objectId = locType.id * 505311497;
      this.plane = (byte)plane;
      this.flipped = flipped;
      this.sizeX = (byte)sizeX;
      this.sizeY = (byte)sizeY;
      // Computed from the raw flipped argument, so a flipped loc is never clipped.
      this.clipped = locType.interactType * 1804667035 != 0 && !flipped;
      this.dirty = dirty;
      // All four conditions must hold: a valid context, an animating type, no flip, and a non-zero
      // stored prayerState value.
      this.animated = gfx.isValid() && locType.animates && !this.flipped && ObjectDefinition.options.prayerState.getStoredValue(2115415397) != 0;
      this.blocksPath = blocksPath;
      // Base request 2048, with 65536 added for dirty and 524288 for tinted; a loc that is both
      // dirty and tinted asks for 591872.
      int flags = 2048;
      if(this.dirty) {
         flags |= 65536;
      }

      if(locType.tinted) {
         flags |= 524288;
      }

      // The build uses the final flags and the animated decision, so both must be set first. A
      // null result leaves model and pendingModel null.
      ModelLoadResult result = this.createRenderInfoChecked(gfx, flags, this.animated, (byte) 66);
      if(null != result) {
         this.model = (Model)result.model;
         this.pendingModel = (AbstractBaseCodec)result.codec;
         // Dirty or tinted locs replace the model with its copy under the same flags; only tinted
         // ones then apply the client's current tint hue, saturation, lightness and amount.
         if(this.dirty || locType.tinted) {
            this.model = this.model.copy((byte) 0, flags, false);
            if(locType.tinted) {
               Mapper tint = client.tintSettings.getTint(2146057459);
               this.model.tint(tint.hue * 559143115, tint.saturation * 1468372773, tint.lightness * -1420771365, tint.amount * 167623749);
            }
         }
      }

      // Runs last, after the model and codec are in place.
      this.updateState(1, (byte) -32);
   }

   static byte getRotationBitsB(int shape, int rotation) {
      // Same mapping as getRotationBits.
      return (byte)(shape != LocShape.pairedShape.id * -155525869?0:(0 == (rotation & 1)?1:2));
   }

   @Override
   public int decodeByte(byte unused) {
      try {
         // The unscaled definition id, the same as peek.
         return this.objectId * 9685027;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.m(").append(')').toString());
      }
   }

   public int getTileHeightSafe() {
      // Same formula as getTileHeight, without the wrapper: height / 4, or 15 without a model.
      return this.model != null?this.model.getHeight() / 4:15;
   }

   @Override
   void pushTo(GfxContext gfx, SceneNodeBase other, int x, int y, int z, boolean flag) {
      // Same neighbour blending as attachTo.
      if(other instanceof SceneLocation) {
         SceneLocation location = (SceneLocation)other;
         if(this.model != null && location.renderModel != null) {
            this.model.blend(location.renderModel, x, y, z, flag);
         }
      } else if(other instanceof SceneObject5) {
         SceneObject5 object = (SceneObject5)other;
         if(null != this.model && object.model != null) {
            this.model.blend(object.model, x, y, z, flag);
         }
      }

   }

   @Override
   void moveTo(GfxContext gfx, SceneNodeBase other, int x, int y, int z, boolean flag) {
      // Same neighbour blending as attachTo.
      if(other instanceof SceneLocation) {
         SceneLocation location = (SceneLocation)other;
         if(this.model != null && location.renderModel != null) {
            this.model.blend(location.renderModel, x, y, z, flag);
         }
      } else if(other instanceof SceneObject5) {
         SceneObject5 object = (SceneObject5)other;
         if(null != this.model && object.model != null) {
            this.model.blend(object.model, x, y, z, flag);
         }
      }

   }

   @Override
   void clearAll() {
      // Same as clearLocs: clears dirty and the model's 65536 bit.
      this.dirty = false;
      if(this.model != null) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   boolean canStand(GfxContext gfx, int x, int y) {
      // Same hitShape-or-model point test as isFree.
      Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)89).hitShape;
      if(null != clipBounds) {
         return gfx.tryRender(x, y, this.getMatrix(), clipBounds, -1788828688);
      } else {
         Model found = this.getModel(gfx, 131072, 1260635903);
         return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
      }
   }

   @Override
   boolean canReach(GfxContext gfx, int x, int y) {
      // Same hitShape-or-model point test as isFree.
      Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)78).hitShape;
      if(null != clipBounds) {
         return gfx.tryRender(x, y, this.getMatrix(), clipBounds, -1953544069);
      } else {
         Model found = this.getModel(gfx, 131072, 1663380535);
         return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
      }
   }

   @Override
   boolean canFall(GfxContext gfx, int x, int y) {
      // Same hitShape-or-model point test as isFree.
      Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)46).hitShape;
      if(null != clipBounds) {
         return gfx.tryRender(x, y, this.getMatrix(), clipBounds, -2035725151);
      } else {
         Model found = this.getModel(gfx, 131072, 1759387426);
         return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
      }
   }

   @Override
   void linkTo(GfxContext gfx, SceneNodeBase other, int x, int y, int z, boolean flag) {
      // Same neighbour blending as attachTo.
      if(other instanceof SceneLocation) {
         SceneLocation location = (SceneLocation)other;
         if(this.model != null && location.renderModel != null) {
            this.model.blend(location.renderModel, x, y, z, flag);
         }
      } else if(other instanceof SceneObject5) {
         SceneObject5 object = (SceneObject5)other;
         if(null != this.model && object.model != null) {
            this.model.blend(object.model, x, y, z, flag);
         }
      }

   }

   static byte getRotationBitsC(int shape, int rotation) {
      // Same mapping as getRotationBits.
      return (byte)(shape != LocShape.pairedShape.id * -155525869?0:(0 == (rotation & 1)?1:2));
   }

   static byte getRotationParity(int shape, int rotation) {
      // Same mapping as getRotationBits.
      return (byte)(shape != LocShape.pairedShape.id * -155525869?0:(0 == (rotation & 1)?1:2));
   }

   @Override
   Sprite getTile(GfxContext gfx) {
      // Same draw-and-clip path as getObjectAt.
      if(null == this.model) {
         return null;
      } else {
         Matrix matrix = this.getMatrix();
         Sprite sprite = LocType.createSprite(this.clipped, (byte) -83);
         Bounds2 clipBounds = this.locTypes.getDefinition(this.objectId * 9685027, (byte)22).hitShape;
         if(null != clipBounds) {
            this.model.render(matrix, null, 0);
            gfx.clipTo(matrix, this.slots[0], clipBounds);
         } else {
            this.model.render(matrix, this.slots[0], 0);
         }

         return sprite;
      }
   }

   @Override
   public void push(GfxContext gfx) {
      Object ignored = null;
      AbstractBaseCodec codec;
      // Same codec choice and renderColumn hand-off as attach.
      if(null == this.pendingModel && this.animated) {
         ModelLoadResult result = this.createRenderInfoChecked(gfx, 262144, true, (byte) -36);
         codec = (AbstractBaseCodec)(result != null?result.codec:null);
      } else {
         codec = this.pendingModel;
         this.pendingModel = null;
      }

      Coordinate position = this.getTransform().state;
      if(codec != null) {
         this.sceneData.renderColumn(codec, this.plane, (int)position.x, (int)position.z, null, (byte) -57);
      }

   }

   @Override
   boolean isBlocked() {
      // Same test as isTransparent: whether the model has an animation, or false without one.
      return null != this.model?this.model.hasAnimation():false;
   }

   @Override
   public Model2 getSprite(GfxContext gfx) {
      Coordinate position = this.getTransform().state;
      // Shares the cached record with buildModel and getRenderable.
      if(null == this.cachedRender) {
         this.cachedRender = ModelFactory2.createRecord((int)position.x, (int)position.y, (int)position.z, this.getModel(gfx, 0, 1811548912), -1568134252);
      }

      return this.cachedRender;
   }

   ModelLoadResult createRenderInfoAlt2(GfxContext gfx, int flags, boolean animate) {
      // Same grid selection and build as createRenderInfoChecked, without wrapping.
      LocType locType = this.locTypes.getDefinition(this.objectId * 9685027, (byte)31);
      SampledGrid grid;
      SampledGrid nextGrid;
      if(this.flipped) {
         grid = sceneData.altGrids[this.plane];
         nextGrid = sceneData.grids[0];
      } else {
         grid = sceneData.grids[this.plane];
         if(this.plane < 3) {
            nextGrid = sceneData.grids[1 + this.plane];
         } else {
            nextGrid = null;
         }
      }

      Coordinate position = this.getTransform().state;
      return locType.buildModel(gfx, flags, this.sizeX != LocShape.variantShape.id * -155525869?this.sizeX:-155525869 * LocShape.baseShape.id, this.sizeX == LocShape.variantShape.id * -155525869?4 + this.sizeY:this.sizeY, grid, nextGrid, (int)position.x, (int)position.y, (int)position.z, animate, null, -2068249835);
   }

   @Override
   void applyHeight(GfxContext gfx, int unused) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fj(").append(')').toString());
      }
   }

   static final void pushConstant(ScriptState state, byte unused) {
      try {
         // The stored size is raised first, and lastFrameIndex is written into the slot just below
         // the new size, which is the new top of the stack.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = AnimationFrame.lastFrameIndex * -1865191405;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.art(").append(')').toString());
      }
   }

   static final void popStackInto(EntityState entity, ScriptContext context, ScriptState state, byte unused) {
      try {
         // After the size is lowered, the slot at the new size goes to modelOffsetX and the one above it
         // goes to modelOffsetY. Both are set before markRegionLoaded runs.
         state.intStackSize -= -1458408678;
         // Both popped values are multiplied by the entity fields' own factors before they are
         // stored.
         entity.modelOffsetX = state.intStack[state.intStackSize * -1503809211] * 1999477537;
         entity.modelOffsetY = -826138245 * state.intStack[1 + state.intStackSize * -1503809211];
         ItemWarning.markRegionLoaded(entity, (byte) 122);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.fc(").append(')').toString());
      }
   }

   public static void searchEntries(String query, boolean solidOnly, byte unused) {
      try {
         // Both the query and each candidate name are lower-cased, so matching ignores case.
         String lowerQuery = query.toLowerCase();
         // The counter is reset even when the cached early return below is taken.
         SystemInfo.counter = 0;
         // The same query with the same filter in the same client cycle returns at once and keeps
         // the previous results.
         // The cycle is kept in the field ObjectCache.filterByName keeps its revision in (both read
         // through -620667561): the two searches fill one result table, so each one's run makes the
         // other search again.
         if(client.lastFilterRevision * -620667561 == -644386293 * client.cycle && client.lastSearchFilter == solidOnly && lowerQuery.equals(LocType.lastSearchText)) {
            return;
         }

         // The cache key is stored before the scan. If the scan is abandoned over the cap, the
         // same query in the same cycle returns early and leaves the table null.
         LocType.lastSearchText = lowerQuery;
         client.lastFilterRevision = client.cycle * 657353837;
         client.lastSearchFilter = solidOnly;
         short[] matches = new short[16];
         int count = 0;

         // Walks every definition in index order, so matches are collected by ascending index
         // before they are sorted.
         for(int index = 0; index < TileGrid.sharedSprite.count * 1326696245; ++index) {
            TextDefinition definition = TileGrid.sharedSprite.get(index, -536114991);
            // A definition must pass the solid filter when it is requested, have no map icon
            // style, alternate varp or morph varp, have a light level of 0, and contain the query
            // in its name. An empty query is contained in every name, so every entry that passes
            // the other tests matches.
            if((!solidOnly || definition.isSolid) && 4693379 * definition.mapIconStyle == -1 && definition.varpAltIndex * -1766006323 == -1 && -1726147555 * definition.morphVarp == -1 && 413795979 * definition.lightLevel == 0 && definition.name.toLowerCase().indexOf(lowerQuery) != -1) {
               // Reaching 250 matches is allowed. When a 251st is found, the search stops, stores
               // its fixed sentinel in sharedCounter and clears the table instead of publishing a
               // partial list.
               if(count >= 250) {
                  SurfaceCache.sharedCounter = -83842659;
                  ScriptOps4.shortTable = null;
                  return;
               }

               // The array doubles when it is full, from 16 to 32, 64, 128 and 256, which is
               // enough for the 250-match cap.
               if(count >= matches.length) {
                  short[] grown = new short[2 * matches.length];

                  for(int copyIndex = 0; copyIndex < count; ++copyIndex) {
                     grown[copyIndex] = matches[copyIndex];
                  }

                  matches = grown;
               }

               matches[count++] = (short)index;
            }
         }

         // The table may be longer than count; only the first count entries are meaningful.
         ScriptOps4.shortTable = matches;
         SurfaceCache.sharedCounter = count * 83842659;
         // One name is made for each match; zero matches give an empty array.
         String[] names = new String[SurfaceCache.sharedCounter * -587605173];

         for(int index = 0; index < -587605173 * SurfaceCache.sharedCounter; ++index) {
            // names[i] belongs to matches[i]. The two arrays must stay index-aligned when handed
            // to the sort.
            // The table holds ids as unsigned shorts (its readers take & 0xFFFF, as
            // ObjectCache.filterByName does).
            names[index] = TileGrid.sharedSprite.get(matches[index] & 0xFFFF, -1696727649).name;
         }

         // Sorts by name and moves the id table's entries in step with the names.
         TextDrawOp.sortByKey(names, ScriptOps4.shortTable, (short) 128);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("afg.mn(").append(')').toString());
      }
   }
}
