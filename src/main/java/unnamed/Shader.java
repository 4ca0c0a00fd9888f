/*
 * Holds per-vertex arrays for a model, sized by its vertex id count, with optional face colors and
 * types and a hash. The definition constructor copies its ids and arrays, so the shader owns them;
 * the other constructor keeps the arrays it is given. Static helpers sit alongside: a test of
 * whether an entity has any options, the drawing of a menu panel with its rows and an optional
 * submenu, and a script op that sets a target and duration on ScriptOps.sharedCache.
 */
package unnamed;

public class Shader {

   public short[] faceColors;
   public int[] vertexIds;
   /**
    * As long as vertexIds when built from a definition.
    */
   float[] weights;
   int[][] boneLinks;
   /**
    * Stored multiplied by a constant; only the second constructor sets it, so the first leaves it
    * 0.
    */
   public long hash;
   int[][] boneWeights;
   public short[] faceTypes;
   public static TextureStore renderer;

   /**
    * Copies the vertex, recolor and texture arrays out of source, so later edits to source do not
    * reach this shader. primary picks modelIds, otherwise clippingIds.
    */
   public Shader(SceneObjectDefinition2 source, boolean primary) {
      try {
         if (primary) {
            this.vertexIds = new int[source.modelIds.length];
            this.weights = new float[source.modelIds.length];
            // These tables start as zeros; this constructor fills only vertexIds from the
            // definition.
            this.boneLinks = new int[source.modelIds.length][3];
            this.boneWeights = new int[source.modelIds.length][3];
            System.arraycopy(source.modelIds, 0, this.vertexIds, 0, this.vertexIds.length);
         } else {
            this.vertexIds = new int[source.clippingIds.length];
            this.weights = new float[source.clippingIds.length];
            this.boneLinks = new int[source.clippingIds.length][3];
            this.boneWeights = new int[source.clippingIds.length][3];
            System.arraycopy(source.clippingIds, 0, this.vertexIds, 0, this.vertexIds.length);
         }

         // A null recolor or texture array leaves faceColors or faceTypes null rather than empty.
         if (null != source.recolorTo) {
            this.faceColors = new short[source.recolorTo.length];
            System.arraycopy(source.recolorTo, 0, this.faceColors, 0, this.faceColors.length);
         }

         if (source.textureIdsSub != null) {
            this.faceTypes = new short[source.textureIdsSub.length];
            System.arraycopy(source.textureIdsSub, 0, this.faceTypes, 0, this.faceTypes.length);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xf.<init>(" + ')');
      }
   }

   /**
    * Keeps the caller's arrays without copying, so later changes to them show here.
    */
   public Shader(long hash, int[] vertexIds, float[] weights, int[][] boneLinks, int[][] boneWeights, short[] faceColors, short[] faceTypes) {
      try {
         this.hash = hash * -3844107680740549099L;
         this.vertexIds = vertexIds;
         this.weights = weights;
         this.boneLinks = boneLinks;
         this.boneWeights = boneWeights;
         this.faceColors = faceColors;
         this.faceTypes = faceTypes;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xf.<init>(" + ')');
      }
   }

   /**
    * True when getLevelBits is positive, else when isBit23SetChecked holds, else when the entity
    * has a dragParent; the tests run in that order and stop at the first true.
    */
   static boolean hasAnyOptions(EntityState entity, int check) {
      try {
         ModeFlags flags = client.getAccessFlags(entity);
         if (flags.getLevelBits((byte) -69) > 0) {
            return true;
         } else if (flags.isBit23SetChecked(1464491909)) {
            return true;
         } else {
            return null != entity.dragParent;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xf.lh(" + ')');
      }
   }

   static void drawOverlays(GfxContext scene, int check) {
      try {
         // One border color for the main panel, its title and any submenu panel.
         int color = -10660793;
         AreaRefreshOp.drawPanel(scene, MenuState.menuX * -1325080681, ObjectRegistry2.pendingCount * -814605395,
                 EntryRegistry.counter * -728050777, MenuSize.menuHeight * 757565797, color, -16777216, (byte) 0);
         // Title text from the lookup for the current language, 3 right of and 14 below the
         // panel's corner.
         Utf8Codec.helper.drawText(LocalizationTable.active.lookup(ScriptConstants.language, 349342033),
                 3 + -1325080681 * MenuState.menuX, 14 + ObjectRegistry2.pendingCount * -814605395, color, -1, 281752660);
         // The mouse position is passed to every row draw.
         int mouseX = ScreenMetrics.extra.getX(2030528227);
         int mouseY = ScreenMetrics.extra.getY((byte) 65);
         int index;
         // Not collapsed, each menu entry is its own row; collapsed, rows are friendList groups,
         // and an open submenu is drawn too.
         if (!ClientState.collapsed) {
            index = 0;

            // Row y for index i is 31 below the panel top plus rowHeight times (entryCount - 1 -
            // i); with rowHeight 15 and 4 entries, index 0 sits 31 + 45 down and index 3 at 31.
            for (FriendUpdate entry = (FriendUpdate) ClientState.menuEntries.nextNodeO(1562712764); null
                    != entry; entry = (FriendUpdate) ClientState.menuEntries.pollCursorJ((byte) 24)) {
               // Rows are drawn from the bottom up.
               int rowY = 31 + -814605395 * ObjectRegistry2.pendingCount
                       + -1452673443 * ClientState.rowHeight * (-508810389 * ClientState.entryCount - 1 - index);
               MenuRenderer.drawEntry(mouseX, mouseY, MenuState.menuX * -1325080681, ObjectRegistry2.pendingCount * -814605395,
                       EntryRegistry.counter * -728050777, MenuSize.menuHeight * 757565797, rowY, entry, Utf8Codec.helper,
                       ColorUtil.boldFontMetrics, -1, -256, (byte) 12);
               index++;
            }
         } else {
            index = 0;

            for (Friend group = (Friend) ClientState.friendList.first((short) 8095); null != group;
                    index++, group = (Friend) ClientState.friendList.next(753346446)) {
               // Grouped rows run top down: index i at 31 + i * rowHeight below the panel top.
               int rowY = 31 + ObjectRegistry2.pendingCount * -814605395 + index * (ClientState.rowHeight * -1452673443);
               // A group of exactly one is drawn as its one entry, sentinel.next; larger groups go
               // to drawHighlight as a single row.
               if (group.size * 623671231 == 1) {
                  MenuRenderer.drawEntry(mouseX, mouseY, MenuState.menuX * -1325080681, ObjectRegistry2.pendingCount * -814605395,
                          EntryRegistry.counter * -728050777, MenuSize.menuHeight * 757565797, rowY,
                          (FriendUpdate) group.entries.sentinel.next, Utf8Codec.helper, ColorUtil.boldFontMetrics, -1, -256, (byte) 12);
               } else {
                  BufferReader.drawHighlight(mouseX, mouseY, MenuState.menuX * -1325080681, ObjectRegistry2.pendingCount * -814605395,
                          EntryRegistry.counter * -728050777, MenuSize.menuHeight * 757565797, rowY, group, Utf8Codec.helper,
                          ColorUtil.boldFontMetrics, -1, -256, (byte) 0);
               }
            }

            // The open submenu gets its own panel and title from its own coordinates and name,
            // with rows top down at the same row height.
            if (ClientState.subMenu != null) {
               AreaRefreshOp.drawPanel(scene, NodeIterator.submenuX * 542471075, SystemInfo.lastCounter * -507919641,
                       LinkedListIterator.counter * -981413277, ItemKey.sessionCounter * 1048190529, color, -16777216, (byte) 0);
               Utf8Codec.helper.drawText(ClientState.subMenu.name, 3 + NodeIterator.submenuX * 542471075,
                       14 + SystemInfo.lastCounter * -507919641, color, -1, -34548134);

               index = 0;

               for (FriendUpdate entry = (FriendUpdate) ClientState.subMenu.entries.first((short) -6179); null != entry;
                       index++, entry = (FriendUpdate) ClientState.subMenu.entries.next(1800463820)) {
                  int rowY = 31 + SystemInfo.lastCounter * -507919641 + index
                          * (ClientState.rowHeight * -1452673443);
                  MenuRenderer.drawEntry(mouseX, mouseY, NodeIterator.submenuX * 542471075, SystemInfo.lastCounter * -507919641,
                          LinkedListIterator.counter * -981413277, ItemKey.sessionCounter * 1048190529, rowY, entry,
                          Utf8Codec.helper, ColorUtil.boldFontMetrics, -1, -256, (byte) 12);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xf.ao(" + ')');
      }
   }

   static final void runCameraOp(ScriptState stack, byte check) throws ScriptException, SpriteDrawException {
      try {
         // Pops four ints at once: three limits, then a duration.
         stack.intStackSize -= 1378149940;
         int limitX = stack.intStack[stack.intStackSize * -1503809211];
         int limitY = stack.intStack[1 + -1503809211 * stack.intStackSize];
         int limitZ = stack.intStack[2 + -1503809211 * stack.intStackSize];
         int duration = stack.intStack[-1503809211 * stack.intStackSize + 3];
         Coordinate target = Coordinate.create(limitX, limitY, limitZ);
         // -1 means no limit
         if (target.x == -1.0F) {
            target.x = Float.POSITIVE_INFINITY;
         }

         // Each axis is tested alone, so -1 on one axis leaves the others finite.
         if (-1.0F == target.y) {
            target.y = Float.POSITIVE_INFINITY;
         }

         if (-1.0F == target.z) {
            target.z = Float.POSITIVE_INFINITY;
         }

         ScriptOps.sharedCache.setTarget(target, -59413011);
         // The duration is divided by 1000 as a float, so 2500 is passed as 2.5.
         ScriptOps.sharedCache.setDuration(duration / 1000.0F, 283681749);
         target.release();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xf.akf(" + ')');
      }
   }
}
