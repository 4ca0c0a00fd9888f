/*
 * Defines fifteen WidgetType constants, each pairing an index from 0 to 14 with a slot from 100 to
 * 114, and derives its IntSource id from the slot. all and allCopy each build a new array of the
 * constants in one fixed order, which follows neither index order nor slot order. Static helpers
 * decide whether two world ids are compatible, pick a menu type, copy byte arrays and collect
 * per-tile entries through Definition.addEntry.
 */
package unnamed;

public class WidgetType implements IntSource {

   static final WidgetType TYPE_MENU;
   static final WidgetType TYPE_FLOOR;
   static final WidgetType TYPE_DECOR;
   static final WidgetType TYPE_TOOL;
   static final WidgetType TYPE_ROOF;
   static final WidgetType TYPE_SHELL;
   static final WidgetType TYPE_NAV;
   static final WidgetType TYPE_EXTRA;
   static final WidgetType TYPE_WALL;
   static final WidgetType TYPE_VIEW;
   static final WidgetType TYPE_ROOM;
   static final WidgetType TYPE_JOIN;
   static final WidgetType TYPE_INNER;
   static final WidgetType TYPE_PORTAL;
   static final WidgetType TYPE_CORNER;

   static public Archive archive;
   final int index;
   final int slot;


   static {
      TYPE_MENU = new WidgetType(12, 100);
      TYPE_FLOOR = new WidgetType(9, 101);
      TYPE_DECOR = new WidgetType(6, 102);
      TYPE_TOOL = new WidgetType(14, 103);
      TYPE_EXTRA = new WidgetType(8, 104);
      TYPE_CORNER = new WidgetType(11, 105);
      TYPE_NAV = new WidgetType(3, 106);
      TYPE_ROOF = new WidgetType(13, 107);
      TYPE_WALL = new WidgetType(1, 108);
      TYPE_VIEW = new WidgetType(7, 109);
      TYPE_ROOM = new WidgetType(4, 110);
      TYPE_JOIN = new WidgetType(0, 111);
      TYPE_INNER = new WidgetType(2, 112);
      TYPE_PORTAL = new WidgetType(5, 113);
      TYPE_SHELL = new WidgetType(10, 114);
   }

   static WidgetType[] all() {
      return new WidgetType[]{TYPE_SHELL, TYPE_ROOF, TYPE_FLOOR, TYPE_DECOR, TYPE_NAV, TYPE_WALL, TYPE_CORNER, TYPE_MENU, TYPE_ROOM, TYPE_EXTRA, TYPE_VIEW, TYPE_INNER, TYPE_PORTAL, TYPE_JOIN, TYPE_TOOL};
   }

   @Override
   public int getSerialId(byte guard) {
      try {
         return -580881955 * this.slot;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yg.f(" + ')');
      }
   }

   WidgetType(int index, int slot) {
      try {
         this.index = -1773407265 * index;
         this.slot = slot * 1535864437;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yg.<init>(" + ')');
      }
   }

   @Override
   public int serialId() {
      return this.slot * -580881955;
   }

   @Override
   public int serialIdValue() {
      return this.slot * -580881955;
   }

   static WidgetType[] allCopy() {
      return new WidgetType[]{TYPE_SHELL, TYPE_ROOF, TYPE_FLOOR, TYPE_DECOR, TYPE_NAV, TYPE_WALL, TYPE_CORNER, TYPE_MENU, TYPE_ROOM, TYPE_EXTRA, TYPE_VIEW, TYPE_INNER, TYPE_PORTAL, TYPE_JOIN, TYPE_TOOL};
   }

   static boolean isCompatibleWorld(int current, int target, int guard) {
      try {
         // A target of 1000 or more is accepted from a current below 1000, and two ids that are
         // both 1000 or more match. When both are below 1000, a current for which isTextKey holds
         // accepts anything; otherwise the target must fail isTextKey. Example: current 5 and
         // target 2000 give true, while current 2000 and target 5 give false.
         if(target >= 1000 && current < 1000) {
            return true;
         } else if(target < 1000 && current < 1000) {
            return PooledInputEvent.isTextKey(current, 23192672)?true:(PooledInputEvent.isTextKey(target, 740400137)?false:true);
         } else {
            return target >= 1000 && current >= 1000;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yg.bn(" + ')');
      }
   }

   static final int getMenuType(StringUtil entry, byte guard) {
      try {
         if(null == entry) {
            return 12;
         } else {
            // Only kind 4 maps to 20. A null entry and every other kind give 12.
            switch(entry.kind * 506376369) {
            case 4:
               return 20;
            default:
               return 12;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yg.m(" + ')');
      }
   }

   public static byte[] copyBytes(byte[] source, int guard) {
      try {
         // A null source returns null. Otherwise the result is a new array of the same length with
         // the contents copied, so a later change to either array does not show in the other.
         if(null == source) {
            return null;
         } else {
            byte[] copy = new byte[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            return copy;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yg.m(" + ')');
      }
   }

   static void computeTileFlags(int plane, byte guard) {
      try {
         MapRenderer.spriteCount = 0;
         int sizeX = client.scene.getSizeX(1732424024);
         int sizeY = client.scene.getSizeY(530304519);
         CollisionMap collision = client.scene.getCollisionMap(-1611796987);
         SceneRegion region = client.scene.getRegion(-1892289862);
         TextureStore textures = client.scene.getTextureStore(1509609849);
         int startPlane = plane;
         // When the pool entity stands in a flagged region, the scan starts at level 0 instead of
         // at plane. The region is its path tile divided by 8, so pathX 100 gives regionX 12, and
         // it is bounds-checked against regionFlags.
         if(null != GameEngine.pool) {
            int regionX = GameEngine.pool.pathX[0] >> 3;
            int regionY = GameEngine.pool.pathY[0] >> 3;
            if(regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
               startPlane = 0;
            }
         }

         for(int x = 0; x < sizeX; ++x) {
            for(int y = 0; y < sizeY; ++y) {
               // Levels run from startPlane up to plane + 1 and never past 3. Example: plane 3
               // scans only level 3, and plane 1 scans levels 1 and 2, or 0 to 2 in a flagged
               // region.
               for(int level = startPlane; level <= 1 + plane && level <= 3; ++level) {
                  // Levels below plane skip the reachability test. The four sources are tried in
                  // order: overlay, object, floor item, location. The && chain stops at the first
                  // addEntry that returns true, so any later sources are not passed for that tile
                  // and level.
                  if((level < plane || collision.isReachable(plane, level, x, y, -1890124183)) && !Definition.addEntry((ItemQueue)region.peekOverlay(level, x, y, (byte) -30), textures, x, y, (byte) 98) && !Definition.addEntry((ItemQueue)region.findObject(level, x, y, client.sceneObjectType, 1832720210), textures, x, y, (byte) 97) && !Definition.addEntry((ItemQueue)region.peekFloorItem(level, x, y, (byte) -76), textures, x, y, (byte) 39) && !Definition.addEntry((ItemQueue)region.getLocation(level, x, y, -2104798903), textures, x, y, (byte) 81)) {
                     ;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yg.o(" + ')');
      }
   }
}
