package unnamed;

/**
 * Holds one horizontal span per row y: it starts at starts[y] and runs lengths[y] further.
 */
public class ModelHolder {
   /** The gap characters of a player name: space, no-break space, underscore and hyphen. */
   public static char[] nameFormat = {' ', '\u00a0', '_', '-'};

   public final int[] starts;
   public final Bitmap bitmap;
   public final int baseX;
   public final int baseY;
   final int layer;
   public final int[] lengths;
   static MessageHolder sharedResource;


   ModelHolder(int x, int y, int[] regionX, int[] regionY, Bitmap mapImage, int layer) {
      try {
         this.baseX = x * -897035441;
         this.baseY = y * -451198805;
         this.lengths = regionX;
         this.starts = regionY;
         this.bitmap = mapImage;
         this.layer = layer * 51287145;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("fg.<init>(").append(')').toString());
      }
   }

   public boolean containsAt(int x, int y, byte dummy) {
      try {
         // A y outside 0..starts.length-1 gives false. The end is inclusive, so start 5 with
         // length 3 matches x 5 through 8, and length 0 still matches x == start.
         if(y >= 0 && y < this.starts.length) {
            int start = this.starts[y];
            if(x >= start && x <= start + this.lengths[y]) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("fg.m(").append(')').toString());
      }
   }

   /**
    * Same test as containsAt; containsY repeats it too.
    */
   /** Same as containsAt. */
   public boolean contains(int x, int y, byte dummy) {
      return this.containsAt(x, y, dummy);
   }

   public boolean containsX(int x, int y) {
      if(y >= 0 && y < this.starts.length) {
         int start = this.starts[y];
         if(x >= start && x <= start + this.lengths[y]) {
            return true;
         }
      }

      return false;
   }

   public boolean containsY(int x, int y) {
      if(y >= 0 && y < this.starts.length) {
         int start = this.starts[y];
         if(x >= start && x <= start + this.lengths[y]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Pops two ints into scrollX and then scrollY, clamping each to the range 0..limit.
    */
   static final void clampMovement(EntityState entity, ScriptContext scriptContext, ScriptState args, int dummy) {
      try {
         args.intStackSize -= -1458408678;
         entity.scrollX = -1062317899 * args.intStack[args.intStackSize * -1503809211];
         if(entity.scrollX * 446963101 > entity.scrollWidth * 1411854913 - 175886675 * entity.width) {
            entity.scrollX = entity.scrollWidth * -1483155467 - -1587613777 * entity.width;
         }

         // The lower clamp runs after the upper one, so a negative limit still ends at 0.
         if(entity.scrollX * 446963101 < 0) {
            entity.scrollX = 0;
         }

         entity.scrollY = -1143289211 * args.intStack[args.intStackSize * -1503809211 + 1];
         if(123182669 * entity.scrollY > entity.scrollHeight * 2084723033 - 1183602217 * entity.height) {
            entity.scrollY = 29533501 * entity.scrollHeight - -1261494963 * entity.height;
         }

         if(123182669 * entity.scrollY < 0) {
            entity.scrollY = 0;
         }

         ItemWarning.markRegionLoaded(entity, (byte)121);
         // For a top-level component (childIndex -1) and a context that is not dirty, the server scroll change still queued for it is dropped.
         if(entity.childIndex * -1110741519 == -1 && !scriptContext.isDirty) {
            PlainDescriptor.reportPosition(-1261100363 * entity.id, -1502105595);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("fg.cq(").append(')').toString());
      }
   }

   static final void updateCameraSmoothing(long time) {
      try {
         if(client.activeInterface.getWidget(-1892289862) != null) {
            // View modes 3 and 4 smooth the camera and mode 2 adjusts scroll speed. Both happen
            // only while the active interface has a widget.
            if(WorldConfig.cameraMode * 1782512291 == 3 || 4 == 1782512291 * WorldConfig.cameraMode) {
               CodedEnum.updateCameraSmooth(time);
            }

            if(1782512291 * WorldConfig.cameraMode == 2) {
               NodeListIterator.adjustScrollSpeed(time);
            }
         }

         ActionTextResolver.clearPendingActions(Category.chatLoader, client.cycleTick);
         if(-2038649781 * client.rootInterface != -1) {
            SessionUtil.refreshWidget(-2038649781 * client.rootInterface, (byte)101);
         }

         // Saves this frame's flags and clears them. This must run before dirtyRectCount may be
         // zeroed below.
         for(int i = 0; i < -479917047 * client.dirtyRectCount; ++i) {
            client.prevFlags[i] = client.flags[i];
            client.flags[i] = false;
         }

         client.drawCycle = client.cycleTick * -3827333;
         WidgetSlotAction.setViewport(-1, -1, 1990159096);
         if(-1 != -2038649781 * client.rootInterface) {
            client.dirtyRectCount = 0;
            CharUtil2.resetFlags(1918058161);
         }

         Category.chatLoader.update();
         PlayerSyncHandler.dispatchEvent(Category.chatLoader, -1019469623);
         int cursorId = ServerTime.getCursorOverride(40488420);
         // Falls back to client.defaultType and then client.argumentX. The result can still be -1.
         if(-1 == cursorId) {
            cursorId = 1606509295 * client.defaultType;
         }

         if(-1 == cursorId) {
            cursorId = -1789533067 * client.argumentX;
         }

         MapRegionLoader.setCursor(cursorId, (byte)-40);
         int tileOffset = GameEngine.pool.getTileSize((byte)-42) << 8;
         Coordinate position = GameEngine.pool.getLocation().position;
         // The tile size shifted left by 8 is added to both coordinates. pendingCount is zeroed
         // after the call, so each count is passed only once. The area-sound pass: the plane, the
         // player's centre plus size << 8 (its far corner; updateSceneObject reads neither value) and
         // the game ticks since the last frame end, by which loc sound delays count down.
         SceneObject2.updateAllLocs(GameEngine.pool.plane, tileOffset + (int)position.x, tileOffset + (int)position.z, -1349712851 * client.pendingCount);
         client.pendingCount = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("fg.it(").append(')').toString());
      }
   }

   static final void resetSharedCache(ScriptState args, int dummy) {
      try {
         ScriptOps.sharedCache.flush((byte) 23);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("fg.ake(").append(')').toString());
      }
   }
}
