/*
 * Abstract base for a renderable tied at construction to a SceneNode. It declares decoding,
 * per-frame update, drawing, bounds and transform queries. Several concrete methods forward to
 * these abstract ones under other names, so subclasses implement only the abstract set. Static
 * helpers also serve script handlers, clear the scene's object, NPC and player location lists, and
 * reset login state.
 */
package unnamed;

public abstract class RenderBase {
   /**
    * Set once by the constructor and never reassigned.
    */
   final SceneNode context;

   public abstract void drawLayer(Graphics2 graphics, int x, int y);

   public abstract void decode(ByteReader buffer, int flags);

   public abstract void renderChunk(float factor, int[][][] tileHeights, CollisionMap collisionMap, int x, int y, int level);

   public abstract ScreenPoint getBoundsRect();

   public abstract Coordinate getSpriteState();

   public abstract void renderOverlay(float factor, int[][][] tileHeights, CollisionMap collisionMap, int x, int y);

   public abstract float getOpacity();

   public abstract float getDepth();

   public abstract void renderShadow(float factor, int[][][] tileHeights, CollisionMap collisionMap, int x, int y);

   public abstract void drawTile(Graphics2 graphics, int x, int y);

   public abstract void readHeader(ByteReader buffer);

   public abstract void drawEdges(Graphics2 graphics, int x, int y);

   RenderBase(SceneNode node) {
      try {
         this.context = node;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ix.<init>(" + ')');
      }
   }

   /**
    * Reads a component id from the int stack, looks up its entity and writes the entity's height
    * back into the top slot.
    */
   static final void pushFieldValue(ScriptState state, byte flag) {
      try {
         EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 335347539);
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.height * 1183602217;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ix.rw(" + ')');
      }
   }

   /**
    * Neither argument is read; the only effect is dispatching OPCODE_4.
    */
   static final void runPendingSetup(ScriptState state, int dummy) {
      try {
         Opcode.OPCODE_4.dispatchGuarded((byte)-45);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ix.air(" + ')');
      }
   }

   /**
    * Each renderable is stopped and handed back to the widget tree (EffectManager.addEntity, which reclaims
    * it once it has stopped) before its node is unlinked; the field is then nulled. Object entries are always
    * cleared; NPC and player entries only when includeAll is true.
    */
   public static void clearPendingNodes(boolean includeAll, int dummy) {
      try {
         // A node's renderables are released before the node is unlinked. The walk goes forward
         // through pollCursorJ.
         for(SceneObject2 node = (SceneObject2)SceneObject2.objLocs.nextNodeO(1562712764); null != node; node = (SceneObject2)SceneObject2.objLocs.pollCursorJ((byte)24)) {
            if(null != node.renderable) {
               node.renderable.stop(150, (byte)-6);
               WidgetRenderer.widgetTree.remove(node.renderable, 1076403427);
               node.renderable = null;
            }

            // Only the object list's nodes carry an overlay to release.
            if(null != node.overlay) {
               node.overlay.stop(150, (byte)35);
               WidgetRenderer.widgetTree.remove(node.overlay, 1076403427);
               node.overlay = null;
            }

            node.unlinkGuarded(65280);
         }

         if(includeAll) {
            for(SceneObject2 node = (SceneObject2)SceneObject2.npcLocs.nextNodeO(1562712764); node != null; node = (SceneObject2)SceneObject2.npcLocs.pollCursorJ((byte)24)) {
               if(node.renderable != null) {
                  node.renderable.stop(150, (byte)36);
                  WidgetRenderer.widgetTree.remove(node.renderable, 1076403427);
                  node.renderable = null;
               }

               node.unlinkGuarded(65280);
            }

            // The player list is walked through its buckets (getFirstNode, nextFromBuckets),
            // unlike the two cursor-walked lists above.
            for(SceneObject2 node = (SceneObject2)SceneObject2.playerLocs.getFirstNode((byte)-82); null != node; node = (SceneObject2)SceneObject2.playerLocs.nextFromBuckets(-1085528695)) {
               if(null != node.renderable) {
                  node.renderable.stop(150, (byte)53);
                  WidgetRenderer.widgetTree.remove(node.renderable, 1076403427);
                  node.renderable = null;
               }

               node.unlinkGuarded(65280);
            }
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ix.m(" + ')');
      }
   }

   /**
    * The argument is not read. The login state and both login responses (game and lobby) are reset; the responses
    * to -2 (their write constants' -2 multiples).
    */
   public static final void resetLoginState(int state) {
      try {
         LoginFlow.state = -872758475;
         LoginFlow.lastResponse = 729376066;
         LoginFlow.lobbyResponse = -1985325998;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ix.d(" + ')');
      }
   }

   public abstract Coordinate getCurrentFrame();

   public abstract double[] getMatrix();

   public abstract ScreenPoint getRegion(int index);

   public abstract float getScale(int index);

   public abstract void applyTransform(Graphics2 graphics, int x, int y, int z);

   /** Same as applyTransform. */
   public void apply(Graphics2 graphics, int originX, int originZ, int guard) {
      // guard goes through as applyTransform's z argument.
      this.applyTransform(graphics, originX, originZ, guard);
   }

   /** Same as renderChunk: advances the track by delta. */
   public void update(float delta, int[][][] tileHeights, CollisionMap collisionMap, int x, int y, int level) {
      this.renderChunk(delta, tileHeights, collisionMap, x, y, level);
   }

   /** Same as isVisible. */
   public boolean isReady(byte flag) {
      return this.isVisible(flag);
   }

   /** Same as getFrame. */
   public Coordinate getPosition(int index) {
      return this.getFrame(index);
   }

   /** Same as getFrame (the camera op reads the camera model's position so). */
   public Coordinate getLocation(int index) {
      return this.getFrame(index);
   }

   /** Same as getCoefficients. */
   public double[] getValues(byte flag) {
      return this.getCoefficients(flag);
   }

   /** Same as getScale. */
   public float getTarget(int index) {
      return this.getScale(index);
   }

   public abstract double[] getCoefficients(byte flag);

   public abstract boolean isVisible(byte flag);

   public abstract Coordinate getFrame(int index);

   public abstract boolean isLoaded();

   public abstract ScreenPoint getExtent();

   public abstract ScreenPoint getOrigin();

   static final void decrementStackPointer(ScriptState state, byte flag) {
      try {
         // Changes intStackSize by the same fixed step applyRegionFromStack uses before reading
         // two ints. Nothing is read, so those entries are dropped.
         state.intStackSize -= -1458408678;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ix.aff(" + ')');
      }
   }
}
