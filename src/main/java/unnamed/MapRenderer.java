/*
 * Builds and draws the minimap. renderMinimap first checks that the walls, game objects and ground
 * decorations it will draw are ready. It then paints each plane's ground and wall, door and
 * diagonal strokes into ScreenBuffer.minimapSprite at 4 pixels per tile with a 48-pixel margin and
 * y flipped, and refills pendingQueue with the map elements of the local player's plane.
 * updateRegion calls it only when the player's plane differs from lastRegionId, and records the
 * plane once a render succeeds; the scanBlockedTiles methods fill the spriteX, spriteY and
 * spriteId icon list through addVisibleTile. Each frame, drawEntityModel rotates and zooms that
 * sprite around the camera, then layers element icons, object icons, ground items, NPC dots,
 * further markers, hint arrows and the destination flag over it, clipped to the component or its
 * sprite mask. Several fields are stored through integer multipliers and read back through their
 * inverses modulo 2^32.
 */
package unnamed;

public class MapRenderer {
   /**
    * Tile x of each object icon recorded by addVisibleTile, parallel to spriteY and spriteId. Only
    * the first spriteCount entries are live, and drawEntityModel turns each into a pixel offset as
    * 4 * x + 2 minus the camera's pixel position.
    */
   static int[] spriteX;
   /**
    * Chooses renderMinimap's path. When true, the whole scene is drawn in one pass into a frame
    * buffer whose colour texture is the minimap sprite, with the 48-pixel margin used as the draw
    * origin. When false, the scene is drawn in chunks of half its width at the origin, and each
    * chunk is copied into a pixel-array sprite.
    */
   static boolean buffered;
   /**
    * Tile y of each recorded icon, at the same index as spriteX and spriteId.
    */
   static int[] spriteY;
   /**
    * Plane the current minimap sprite was rendered for, stored as plane * 946643819 and read
    * through -1324519101; those two multiply to 1 modulo 2^32. The reset value -946643819 is -1 *
    * 946643819, so it reads as -1 and matches no plane, which makes the next updateRegion call
    * render again. drawEntityModel also compares ground item planes against it.
    */
   static int lastRegionId;
   /**
    * Count of recorded object icons in multiplied form. Reads go through 442576829, and
    * addVisibleTile adds 929039253; since 442576829 * 929039253 is 1 modulo 2^32, each addition
    * raises the count as read by exactly one. Zero reads as zero, so the plain resets to 0 empty
    * the list.
    */
   static int spriteCount;
   /**
    * Same value as the literal 48 that renderMinimap and drawEntityModel use for the border around
    * the scene inside the minimap sprite.
    */
   static final int MAP_MARGIN = 48;
   /**
    * When true, renderMinimap drops the per-chunk clip and, after each copied chunk or after the
    * single buffered pass, draws the sprite at (256, 0), flushes and calls
    * Base64Util.waitTicks(2000L). Any exception from that flush and wait is swallowed, so
    * rendering carries on.
    */
   static boolean slowDraw = false;
   /**
    * LocType id of each recorded icon. The stored id is always the base type; drawEntityModel
    * looks it up again each frame and applies transforms then, so the icon shown can follow the
    * object's current transform.
    */
   static int[] spriteId;
   /**
    * Same value as the 100.0 that drawMarkerAt passes as the last argument of
    * SpriteOps.drawSpriteAt.
    */
   static final double ICON_SCALE = 100.0;
   /**
    * Destination marker tile, read as markerX * -458467487 and markerY * -2129106531; command 14 of
    * PacketQueue sets them from its two arguments (stored * -345466831 and * 1286073267): 1829146481 *
    * -345466831 * -458467487 = 1 and 1980668407 * 1286073267 * -2129106531 = 1.
    */
   public static int markerX;
   /**
    * Map elements queued by renderMinimap as ObjectNode values that index the world view's
    * LocationList. The queue is drained and refilled only on a successful render; drawEntityModel
    * walks it every frame and reads each index against the element list it fetches at that time.
    */
   static NodeList pendingQueue;
   /**
    * Selects ColorUtil.markerSprites[1] instead of [0] for the destination flag.
    */
   static boolean altMarker;
   /**
    * When true, renderMinimap still drains pendingQueue but skips WidgetType.computeTileFlags and
    * the element scan, so no map elements are queued for drawing.
    */
   static boolean overlayDisabled;
   public static int markerY;
   /**
    * Read through -968703863. While it reads 2 or 5, drawEntityModel skips the map and at most
    * blacks out the masked area. All the reset methods here set it to 0, which reads as 0.
    */
   static int renderState;

   static {
      // Starts false, so renderMinimap takes the chunked pixel-array path until something sets it.
      buffered = false;
      lastRegionId = -946643819;
      spriteCount = 0;
      // Capacities of the three parallel icon arrays; addVisibleTile indexes all three with the
      // same decoded spriteCount.
      spriteX = new int[1007];
      spriteY = new int[1014];
      spriteId = new int[1003];
      pendingQueue = new NodeList();
      // 1001091935 times -458467487 is -1 modulo 2^32, so markerX starts reading as -1 and the
      // destination flag starts hidden.
      markerX = 1001091935;
      markerY = 1213438795;
      altMarker = true;
      overlayDisabled = false;
      renderState = 0;
   }

   /**
    * Marks or clears one 8x8-tile block, the granularity allocateTileFlags sizes the array with.
    * renderMinimap and the scanBlockedTiles methods look up the block under the local player's
    * first path step and start from plane 0 when it is set. allocateTileFlags must have run first,
    * and both indexes must be in range or the array access throws.
    */
   static void setTileFlag(int regionX, int regionY, boolean flag) {
      Flags.regionFlags[regionX][regionY] = flag;
   }

   /**
    * Always raises. The empty RuntimeException is caught at once and rethrown through
    * ExceptionWrapper.wrapException with the method's tag, so no call returns normally.
    */
   static final void failRender(ScriptState state, int unused) {
      try {
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ah.afm(" + ')');
      }
   }

   /**
    * Sets renderState to 0 and puts markerX back to the value that reads as -1, which hides the
    * destination flag; markerY is reset with it. lastRegionId is left alone, so the minimap sprite
    * is not rebuilt.
    */
   static void resetMarker() {
      renderState = 0;
      markerX = 1001091935;
      markerY = 1213438795;
   }

   /**
    * Does what resetMarker does and also stores the value of lastRegionId that reads as -1, so the
    * next updateRegion call renders the minimap again for whatever plane the player is on.
    */
   static void resetMarkerAndRegion() {
      renderState = 0;
      lastRegionId = -946643819;
      markerX = 1001091935;
      markerY = 1213438795;
   }

   /**
    * Renders the minimap again only when the local player's plane differs from the plane last
    * rendered and a scene exists; client.localPlayer must be non-null. lastRegionId changes only
    * when renderMinimap returns true. On false (graphics not ready, or objects still loading) the
    * stored plane still differs, so the next call tries again. Example: after a render for plane
    * 0, a call on plane 1 renders; a second call on plane 1 returns at once.
    */
   static void updateRegion(GfxContext gfx) {
      if (client.localPlayer.plane == -1324519101 * lastRegionId) {
         return;
      }
      if (client.worldView.getScene(-1892289862) == null) {
         return;
      }
      MinimapState.reset((byte) -6);
      if (renderMinimap(gfx, client.localPlayer.plane)) {
         lastRegionId = client.localPlayer.plane * 946643819;
      }
   }

   /**
    * Returns true when the object's type has no map scene (mapSceneId reads -1) or its map scene
    * has no sprite (spriteId reads -1); otherwise it returns whether that map scene reports itself
    * loaded. Both cache lookups must return non-null, since their fields are read without a check.
    */
   static boolean isTileVisible(ItemQueue object) {
      LocType locType = client.worldView.getLocTypes(1509609849).get(object.getId((byte) 120), (byte) 97);
      if (-1 == locType.mapSceneId * -256093079) {
         return true;
      }
      ClientSettings mapScene = ConfigDefinition2.spriteHelper.get(-256093079 * locType.mapSceneId, (byte) 24);
      if (-1 == -1263800339 * mapScene.spriteId) {
         return true;
      }
      return mapScene.isLoaded(-833269319);
   }

   /**
    * Reports whether every wall, game object and ground decoration on one tile and level passes
    * ArchiveDecoder.isReady. A missing object counts as ready, so an empty tile returns true.
    * renderMinimap ANDs this over every tile and level it will draw and gives up if any tile is
    * false, so no sprite is built while pieces are still missing.
    */
   static boolean isTileClear(int level, int tileX, int tileY) {
      SceneRegion scene = client.worldView.getScene(-1892289862);
      boolean clear = true;
      ItemQueue wall = (ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -102);
      if (wall != null) {
         // &= evaluates its right side even after a false, so every object on the tile still gets
         // its isReady call instead of stopping at the first one that is not ready.
         clear &= ArchiveDecoder.isReady(wall, (byte) 14);
      }

      ItemQueue gameObject = (ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 1987551066);
      if (gameObject != null) {
         clear &= ArchiveDecoder.isReady(gameObject, (byte) -9);
      }

      ItemQueue decoration = (ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -63);
      if (null != decoration) {
         clear &= ArchiveDecoder.isReady(decoration, (byte) 114);
      }

      return clear;
   }

   /**
    * Identical to resetMarker: renderState 0 and the destination flag hidden, with lastRegionId
    * kept.
    */
   static void resetMarkerB() {
      renderState = 0;
      markerX = 1001091935;
      markerY = 1213438795;
   }

   /**
    * Identical to resetMarker.
    */
   static void resetMarkerC() {
      renderState = 0;
      markerX = 1001091935;
      markerY = 1213438795;
   }

   /**
    * Same steps as updateRegion, differing only in the byte passed to MinimapState.reset; it
    * records the plane only when renderMinimap succeeds.
    */
   static void updateRegionB(GfxContext gfx) {
      if (client.localPlayer.plane == -1324519101 * lastRegionId) {
         return;
      }
      if (client.worldView.getScene(-1892289862) == null) {
         return;
      }
      MinimapState.reset((byte) -53);
      if (renderMinimap(gfx, client.localPlayer.plane)) {
         lastRegionId = client.localPlayer.plane * 946643819;
      }
   }

   /**
    * Same check as isTileClear with different constant arguments; absent objects count as ready.
    */
   static boolean isTileClearB(int level, int tileX, int tileY) {
      SceneRegion scene = client.worldView.getScene(-1892289862);
      boolean clear = true;
      ItemQueue wall = (ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -99);
      if (wall != null) {
         clear &= ArchiveDecoder.isReady(wall, (byte) -72);
      }

      ItemQueue gameObject = (ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 1957211163);
      if (gameObject != null) {
         clear &= ArchiveDecoder.isReady(gameObject, (byte) 22);
      }

      ItemQueue decoration = (ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -68);
      if (null != decoration) {
         clear &= ArchiveDecoder.isReady(decoration, (byte) -65);
      }

      return clear;
   }

   /**
    * Another copy of isTileClear; renderMinimap and its copies call isTileClear itself, not this
    * one.
    */
   static boolean isTileClearC(int level, int tileX, int tileY) {
      SceneRegion scene = client.worldView.getScene(-1892289862);
      boolean clear = true;
      ItemQueue wall = (ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -120);
      if (wall != null) {
         clear &= ArchiveDecoder.isReady(wall, (byte) -87);
      }

      ItemQueue gameObject = (ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 2037828586);
      if (gameObject != null) {
         clear &= ArchiveDecoder.isReady(gameObject, (byte) -9);
      }

      ItemQueue decoration = (ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -20);
      if (null != decoration) {
         clear &= ArchiveDecoder.isReady(decoration, (byte) 91);
      }

      return clear;
   }

   /**
    * Same as updateRegion; it likewise calls renderMinimap, so a failed render leaves lastRegionId
    * unchanged for a retry.
    */
   static void updateRegionC(GfxContext gfx) {
      if (client.localPlayer.plane == -1324519101 * lastRegionId) {
         return;
      }
      if (client.worldView.getScene(-1892289862) == null) {
         return;
      }
      MinimapState.reset((byte) -44);
      if (renderMinimap(gfx, client.localPlayer.plane)) {
         lastRegionId = client.localPlayer.plane * 946643819;
      }
   }

   /**
    * Draws an object's map scene sprite into the 4-pixel cell at (drawX, drawY). It does nothing
    * when the map scene has no sprite or the sprite cannot be produced yet.
    */
   static void drawObjectModelB(GfxContext gfx, LocType locType, int rotation, int drawX, int drawY) {
      ClientSettings mapScene = ConfigDefinition2.spriteHelper.get(locType.mapSceneId * -256093079, (byte) 24);
      if (-1263800339 * mapScene.spriteId == -1) {
         return;
      }
      int orientation;
      if (locType.rotateMapScene) {
         // The map scene turns with the object: (rotation + mapSceneRotation) & 3, because + binds
         // before &. Example: rotation 3 and mapSceneRotation 2 give 5 & 3 = 1. Without
         // rotateMapScene, orientation is always 0.
         orientation = rotation + 1129947169 * locType.mapSceneRotation & 3;
      } else {
         orientation = 0;
      }

      Sprite2 sprite = mapScene.getSprite(gfx, orientation, locType.flipMapScene, -2109265346);
      if (null == sprite) {
         return;
      }
      int sizeX = locType.sizeX * 83282381;
      int sizeY = locType.sizeY * -1977136591;
      // An odd orientation turns the footprint a quarter turn, so width and length swap: a 1x3
      // object at orientation 1 is laid out 3 tiles wide and 1 long.
      if ((orientation & 1) == 1) {
         sizeX = -1977136591 * locType.sizeY;
         sizeY = 83282381 * locType.sizeX;
      }

      int spriteWidth = sprite.getFullWidth();
      int spriteHeight = sprite.getFullHeight();
      // Stretched map scenes are scaled to the footprint at 4 pixels per tile, the minimap's tile
      // size, instead of using the sprite's own full size.
      if (mapScene.stretch) {
         spriteWidth = 4 * sizeX;
         spriteHeight = sizeY * 4;
      }

      // The draw y moves up by 4 * (sizeY - 1), so a multi-tile object grows upward from the
      // anchor tile's cell, matching the minimap's flipped y; sizeY 3 lifts it by 8 pixels. A
      // non-zero tint is ORed with 0xff000000 so it is drawn fully opaque.
      if (0 != mapScene.tintColor * 1918058161) {
         sprite.drawScaledTinted(drawX, drawY - 4 * (sizeY - 1), spriteWidth, spriteHeight, 0, 0xff000000 | mapScene.tintColor * 1918058161, 1);
      } else {
         sprite.drawScaled(drawX, drawY - (sizeY - 1) * 4, spriteWidth, spriteHeight);
      }
   }

   /**
    * Identical to setTileFlag.
    */
   static void setTileFlagB(int regionX, int regionY, boolean flag) {
      Flags.regionFlags[regionX][regionY] = flag;
   }

   /**
    * Identical to setTileFlag; the same bounds and allocation rules apply.
    */
   static void setTileFlagC(int regionX, int regionY, boolean flag) {
      Flags.regionFlags[regionX][regionY] = flag;
   }

   /**
    * Uses the alternate widget when the state asks for it. The worker is the op-handler setter
    * NodeListIterator.setComponentText (kr.mr): in the m block of tag codes it alone has a by-id
    * op (ComponentDefinition, fo.mk) and no active-component one.
    */
   static final void renderWidget(ScriptState state, int unused) {
      try {
         // The chosen WidgetRef's entity and context are both passed on, so the ref that
         // useSecondary picks must be non-null.
         WidgetRef widget = state.useSecondary ? state.secondaryRef : state.primaryRef;
         NodeListIterator.setComponentText(widget.entity, widget.context, state, -540029503);
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ah.mu(" + ')');
      }
   }

   /**
    * Sorts names[low..high], both ends included, and moves values in step, using recursive
    * quicksort with the middle element as pivot. The pivot is parked at high, keys that pass the
    * comparison are swapped down to store, and the pivot is put back at store before both sides
    * recurse. Example: [b, a, c] over 0..2 parks a at the end, moves nothing, puts a at 0, then
    * sorts [c, b] into [b, c], which gives [a, b, c].
    */
   static void quickSort(String[] names, int[] values, int low, int high, int unused) {
      try {
         if (low < high) {
            int middle = (high + low) / 2;
            int store = low;
            String pivot = names[middle];
            names[middle] = names[high];
            names[high] = pivot;
            int pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;

            for (int i = low; i < high; ++i) {
               // Ties alternate sides by index parity
               if (pivot == null || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
                  // A null pivot sends every key left. A null key compared with a non-null pivot
                  // stays right, which is how null keys collect at the high end.
                  String name = names[i];
                  names[i] = names[store];
                  names[store] = name;
                  int value = values[i];
                  values[i] = values[store];
                  values[store++] = value;
               }
            }

            // store is the pivot's final place: every key left of it passed the comparison, and
            // every key from store to high - 1 did not.
            names[high] = names[store];
            names[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(names, values, low, store - 1, -1244872295);
            quickSort(names, values, 1 + store, high, 389074417);
         }
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ah.k(" + ')');
      }
   }

   /**
    * Sizes regionFlags in 8-tile blocks from the world view's dimensions: width 104 and height 104
    * give 13 by 13 blocks. A new array replaces the old one, so flags set earlier are lost, and
    * setTileFlag calls must come after this.
    */
   public static void allocateTileFlags() {
      Flags.regionFlags = new boolean[client.worldView.getWidth(-523117563) >> 3][client.worldView.getHeight(530304519) >> 3];
   }

   /**
    * Marks NPCs. For each of the first npcCount (read through -54196387) entries of npcIndices, it
    * looks the NPC up in npcTable and skips missing entries, NPCs without a definition and NPCs on
    * another plane than the local player. The rest get a marker when their resolved definition is
    * interactable and has drawMapDot set.
    */
   static void drawPlayerMarkers(GfxContext gfx, int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY) {
      for (int i = 0; i < -54196387 * client.npcCount; ++i) {
         ReferenceNode node = (ReferenceNode) client.npcTable.findKeyed(client.npcIndices[i]);
         if (null != node) {
            Npc npc = (Npc) node.value;
            if (npc.hasDefinition(-961500081) && npc.plane == client.localPlayer.plane) {
               SceneObjectDefinition2 definition = npc.definition;
               if (definition != null && definition.childIds != null) {
                  // A definition with childIds is replaced by the child chosen through
                  // Defaults.slotTable. The result may be null, which hides the NPC, and the
                  // child's flags rather than the parent's decide whether it is marked.
                  definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -346891325);
               }

               if (definition != null && definition.isInteractable && definition.drawMapDot) {
                  Coordinate position = npc.getTransform().position;
                  // Positions become pixel offsets by dividing world x and z by 128 separately for
                  // the NPC and the camera, so the dot sits at the NPC's exact position rather
                  // than at a tile centre. Example: NPC x 6400 and camera x 5120 give 50 - 40 = 10
                  // pixels to the right.
                  int dotX = (int) position.x / 128 - cameraX / 128;
                  int dotY = (int) position.z / 128 - cameraZ / 128;
                  // A definition with its own map icon draws that element through
                  // ModelDrawer.drawElement; otherwise the generic mapDots[1] dot is used.
                  if (-1366206297 * definition.mapIconId != -1) {
                     ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, dotX, dotY, -1366206297 * definition.mapIconId, -751377027);
                  } else {
                     drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[1]);
                  }
               }
            }
         }
      }
   }

   /**
    * Same as drawPlayerMarkers with only constant arguments changed; drawEntityModel and its
    * copies call drawPlayerMarkers itself.
    */
   static void drawPlayerMarkersB(GfxContext gfx, int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY) {
      for (int i = 0; i < -54196387 * client.npcCount; ++i) {
         ReferenceNode node = (ReferenceNode) client.npcTable.findKeyed(client.npcIndices[i]);
         if (null != node) {
            Npc npc = (Npc) node.value;
            if (npc.hasDefinition(-1385860734) && npc.plane == client.localPlayer.plane) {
               SceneObjectDefinition2 definition = npc.definition;
               if (definition != null && definition.childIds != null) {
                  definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1625370143);
               }

               if (definition != null && definition.isInteractable && definition.drawMapDot) {
                  Coordinate position = npc.getTransform().position;
                  int dotX = (int) position.x / 128 - cameraX / 128;
                  int dotY = (int) position.z / 128 - cameraZ / 128;
                  if (-1366206297 * definition.mapIconId != -1) {
                     ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, dotX, dotY, -1366206297 * definition.mapIconId, -974834156);
                  } else {
                     drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[1]);
                  }
               }
            }
         }
      }
   }

   /**
    * Another copy of drawPlayerMarkers; child resolution, plane filter and icon choice are the
    * same.
    */
   static void drawPlayerMarkersC(GfxContext gfx, int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY) {
      for (int i = 0; i < -54196387 * client.npcCount; ++i) {
         ReferenceNode node = (ReferenceNode) client.npcTable.findKeyed(client.npcIndices[i]);
         if (null != node) {
            Npc npc = (Npc) node.value;
            if (npc.hasDefinition(-1467904149) && npc.plane == client.localPlayer.plane) {
               SceneObjectDefinition2 definition = npc.definition;
               if (definition != null && definition.childIds != null) {
                  definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, -1257409929);
               }

               if (definition != null && definition.isInteractable && definition.drawMapDot) {
                  Coordinate position = npc.getTransform().position;
                  int dotX = (int) position.x / 128 - cameraX / 128;
                  int dotY = (int) position.z / 128 - cameraZ / 128;
                  if (-1366206297 * definition.mapIconId != -1) {
                     ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, dotX, dotY, -1366206297 * definition.mapIconId, -2113110410);
                  } else {
                     drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[1]);
                  }
               }
            }
         }
      }
   }

   /**
    * Draws one frame of the minimap into the component at (screenX, screenY); with no local player
    * it draws nothing. A type-5 component is clipped by its sprite mask, which must exist
    * (otherwise it returns) and must match the component's size, or an IllegalStateException is
    * thrown. When renderState reads 2 or 5, or no minimap sprite exists yet, the map is replaced
    * by opaque black through the mask, or by nothing without one. Otherwise the layers below are
    * drawn in order, each over the ones before it.
    */
   static void drawEntityModel(GfxContext gfx, EntityState component, int screenX, int screenY) {
      if (client.localPlayer == null) {
         return;
      }
      gfx.flush();
      ModelHolder mask = null;
      Bitmap maskBitmap = null;
      if (component.type * 1175734171 == 5) {
         mask = component.getSpriteMask(gfx, (byte) -68);
         if (mask == null) {
            return;
         }
         maskBitmap = mask.bitmap;
         // The mask's base sizes are read through their own multipliers and compared with the
         // component's width and height; a mismatch means the mask would not line up with the
         // component's rectangle.
         if (component.width * 175886675 != -1441733713 * mask.baseX || 1183602217 * component.height != mask.baseY * -552158717) {
            throw new IllegalStateException("");
         }
      }
      gfx.setClip(screenX, screenY, screenX + component.width * 175886675, 1183602217 * component.height + screenY);
      if (-968703863 * renderState != 2 && -968703863 * renderState != 5 && ScreenBuffer.minimapSprite != null) {
         // base is the scene's origin in absolute tiles; subtracting it turns absolute packed
         // coordinates into scene tiles.
         Coordinate2 base = client.worldView.getBase(1877690028);
         int cameraX;
         int cameraZ;
         int angle;
         int zoom;
         // Camera mode 2 centres on the free camera, uses the negated yaw alone and a fixed zoom
         // of 4096. Other modes centre on the local player and add minimapAngleOffset. Mode 6
         // takes the yaw from sharedCache in radians times 2607.5945876176133, which is 16384 / (2
         // * pi), so the angle fits the 14-bit range kept by & 0x3fff.
         if (2 == WorldConfig.cameraMode * 1782512291) {
            cameraX = -1392854669 * client.freeCameraX;
            cameraZ = -1124492649 * client.freeCameraZ;
            angle = (int) -client.cameraYaw & 0x3fff;
            zoom = 4096;
         } else {
            Coordinate position = client.localPlayer.getTransform().position;
            cameraX = (int) position.x;
            cameraZ = (int) position.z;
            if (6 == 1782512291 * WorldConfig.cameraMode) {
               angle = (int) -(ScriptOps.sharedCache.getYaw(-473585412) * 2607.5945876176133) + client.minimapAngleOffset * 252897755 & 0x3fff;
            } else {
               angle = (int) -client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
            }
            // -458799024 is 16 times -1907723131 modulo 2^32, the multiplier the marker methods
            // read minimapZoom through, so this is 4096 minus 16 times that zoom value: zoom 0
            // gives 4096, zoom 16 gives 3840.
            zoom = 4096 - -458799024 * client.minimapZoom;
         }
         // World units divided by 128 are minimap pixels, the same unit as 4 * tile + 2 for a tile
         // centre. The sprite has the 48-pixel margin and its y runs down from the top of the
         // scene, hence height * 4 - cameraZ / 128. Example: height 104 and camera z 26624 give
         // centerY = 48 + 416 - 208 = 256.
         int centerX = 48 + cameraX / 128;
         int centerY = 48 + client.worldView.getHeight(530304519) * 4 - cameraZ / 128;
         if (null != maskBitmap) {
            // The 14-bit angle is shifted left 2, onto the 0..65535 scale that the edge arrows in
            // drawRotatedMarker also use; the masked call keeps the map inside the component's
            // mask.
            ScreenBuffer.minimapSprite.drawRotatedMasked(component.width * 175886675 / 2.0F + screenX, 1183602217 * component.height / 2.0F + screenY, centerX, centerY, zoom, angle << 2, maskBitmap, screenX, screenY);
         } else {
            ScreenBuffer.minimapSprite.drawRotated(component.width * 175886675 / 2.0F + screenX, screenY + 1183602217 * component.height / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
         }
         LocationList elements = client.worldView.getMapElements(75182488);
         // Map elements queued by renderMinimap. Each node's index selects a packed coordinate,
         // laid out with x in bits 14-27 and y in the low 14 bits, which becomes a scene tile and
         // then a tile-centre pixel offset from the camera.
         for (ObjectNode node = (ObjectNode) pendingQueue.nextNodeO(1562712764); node != null; node = (ObjectNode) pendingQueue.pollCursorJ((byte) 24)) {
            int index = node.value * -298834345;
            int tileX = (elements.packedCoords[index] >> 14 & 0x3fff) - base.tileX * -474761043;
            int tileY = (elements.packedCoords[index] & 0x3fff) - -1616002341 * base.tileY;
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, 4 * tileX + 2 - cameraX / 128, 2 + 4 * tileY - cameraZ / 128, elements.ids[index], -1277616801);
         }
         // Object icons recorded by scanBlockedTiles. Types with transforms are resolved through
         // Defaults.slotTable every frame, and are skipped when the result is null or its
         // mapIconId reads -1.
         for (int i = 0; i < spriteCount * 442576829; i++) {
            int iconX = spriteX[i] * 4 + 2 - cameraX / 128;
            int iconY = 4 * spriteY[i] + 2 - cameraZ / 128;
            LocType locType = client.worldView.getLocTypes(1509609849).get(spriteId[i], (byte) 3);
            if (null != locType.transforms) {
               locType = locType.transform(Defaults.slotTable, Defaults.slotTable, (byte) 41);
               if (locType == null || -1 == 1861244503 * locType.mapIconId) {
                  continue;
               }
            }
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, iconX, iconY, 1861244503 * locType.mapIconId, -1257000847);
         }
         // Ground item keys are decoded with 4901443210606152943L: bits 28-29 hold the plane,
         // which must equal the plane the sprite was rendered for; the low 14 bits hold x and the
         // next 14 bits hold y, the reverse of the element packing above. Each matching item gets
         // a mapDots[0] dot at its tile centre.
         for (GroundItemNode item = (GroundItemNode) client.groundItems.getFirstNode((byte) -69); item != null; item = (GroundItemNode) client.groundItems.nextFromBuckets(-1005714777)) {
            if ((int) (4901443210606152943L * item.key >> 28 & 3L) == lastRegionId * -1324519101) {
               int itemX = (int) (item.key * 4901443210606152943L & 0x3fffL) - base.tileX * -474761043;
               int itemY = (int) (item.key * 4901443210606152943L >> 14 & 0x3fffL) - -1616002341 * base.tileY;
               drawMarkerAt(component, maskBitmap, screenX, screenY, itemX * 4 + 2 - cameraX / 128, itemY * 4 + 2 - cameraZ / 128, StringResolver.mapDots[0]);
            }
         }
         // NPC dots, then DimensionFlag's markers, then hint arrows. The arrows get the whole
         // ModelHolder rather than its bitmap because drawRotatedMarker tests the mask's corners
         // with contains.
         drawPlayerMarkers(gfx, cameraX, cameraZ, component, maskBitmap, screenX, screenY);
         DimensionFlag.drawMinimapMarkers(cameraX, cameraZ, component, maskBitmap, screenX, screenY, -1843427675);
         drawHitSplats(cameraX, cameraZ, component, mask, screenX, screenY);
         // The destination flag and the centre dot are drawn only outside free-camera mode 2.
         if (2 != 1782512291 * WorldConfig.cameraMode) {
            // -1833869948 is 4 * -458467487 and 73508468 is 4 * -2129106531 modulo 2^32, so these
            // terms are four times the decoded marker tile, its pixel position. The (size - 1) * 2
            // shift moves the flag to the middle of a larger player's footprint: size 1 adds 0,
            // size 3 adds 4 pixels, one tile.
            if (markerX * -458467487 != -1) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, -1833869948 * markerX + 2 - cameraX / 128 + (client.localPlayer.getSize((byte) -100) - 1) * 2,
                     markerY * 73508468 + 2 - cameraZ / 128 + (client.localPlayer.getSize((byte) -44) - 1) * 2, ColorUtil.markerSprites[altMarker ? 1 : 0]);
            }
            // A 3x3 white square (-1 is 0xffffffff) on the component's centre, drawn only while
            // the local player's isSelectable is false.
            if (!client.localPlayer.isSelectable) {
               gfx.fillRect(component.width * 175886675 / 2 + screenX - 1, component.height * 1183602217 / 2 + screenY - 1, 3, 3, -1, (byte) -72);
            }
         }
      } else {
         // In the skipped-map state, a maskless component gets nothing, and a masked one has its
         // masked area filled with 0xff000000, opaque black.
         if (null == maskBitmap) {
            return;
         }
         gfx.fillMask(-16777216, maskBitmap, screenX, screenY);
      }
   }

   /**
    * Same frame as drawEntityModel with only constant arguments changed. Like it, it calls
    * drawPlayerMarkers and drawHitSplats themselves, so changes to those affect every copy.
    */
   static void drawEntityModelB(GfxContext gfx, EntityState component, int screenX, int screenY) {
      if (client.localPlayer == null) {
         return;
      }
      gfx.flush();
      ModelHolder mask = null;
      Bitmap maskBitmap = null;
      if (component.type * 1175734171 == 5) {
         mask = component.getSpriteMask(gfx, (byte) -14);
         if (mask == null) {
            return;
         }
         maskBitmap = mask.bitmap;
         if (component.width * 175886675 != -1441733713 * mask.baseX || 1183602217 * component.height != mask.baseY * -552158717) {
            throw new IllegalStateException("");
         }
      }
      gfx.setClip(screenX, screenY, screenX + component.width * 175886675, 1183602217 * component.height + screenY);
      if (-968703863 * renderState != 2 && -968703863 * renderState != 5 && ScreenBuffer.minimapSprite != null) {
         Coordinate2 base = client.worldView.getBase(1877690028);
         int cameraX;
         int cameraZ;
         int angle;
         int zoom;
         if (2 == WorldConfig.cameraMode * 1782512291) {
            cameraX = -1392854669 * client.freeCameraX;
            cameraZ = -1124492649 * client.freeCameraZ;
            angle = (int) -client.cameraYaw & 0x3fff;
            zoom = 4096;
         } else {
            Coordinate position = client.localPlayer.getTransform().position;
            cameraX = (int) position.x;
            cameraZ = (int) position.z;
            if (6 == 1782512291 * WorldConfig.cameraMode) {
               angle = (int) -(ScriptOps.sharedCache.getYaw(-1458769179) * 2607.5945876176133) + client.minimapAngleOffset * 252897755 & 0x3fff;
            } else {
               angle = (int) -client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
            }
            zoom = 4096 - -458799024 * client.minimapZoom;
         }
         int centerX = 48 + cameraX / 128;
         int centerY = 48 + client.worldView.getHeight(530304519) * 4 - cameraZ / 128;
         if (null != maskBitmap) {
            ScreenBuffer.minimapSprite.drawRotatedMasked(component.width * 175886675 / 2.0F + screenX, 1183602217 * component.height / 2.0F + screenY, centerX, centerY, zoom, angle << 2, maskBitmap, screenX, screenY);
         } else {
            ScreenBuffer.minimapSprite.drawRotated(component.width * 175886675 / 2.0F + screenX, screenY + 1183602217 * component.height / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
         }
         LocationList elements = client.worldView.getMapElements(75182488);
         for (ObjectNode node = (ObjectNode) pendingQueue.nextNodeO(1562712764); node != null; node = (ObjectNode) pendingQueue.pollCursorJ((byte) 24)) {
            int index = node.value * -298834345;
            int tileX = (elements.packedCoords[index] >> 14 & 0x3fff) - base.tileX * -474761043;
            int tileY = (elements.packedCoords[index] & 0x3fff) - -1616002341 * base.tileY;
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, 4 * tileX + 2 - cameraX / 128, 2 + 4 * tileY - cameraZ / 128, elements.ids[index], -745250491);
         }
         for (int i = 0; i < spriteCount * 442576829; i++) {
            int iconX = spriteX[i] * 4 + 2 - cameraX / 128;
            int iconY = 4 * spriteY[i] + 2 - cameraZ / 128;
            LocType locType = client.worldView.getLocTypes(1509609849).get(spriteId[i], (byte) 89);
            if (null != locType.transforms) {
               locType = locType.transform(Defaults.slotTable, Defaults.slotTable, (byte) 45);
               if (locType == null || -1 == 1861244503 * locType.mapIconId) {
                  continue;
               }
            }
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, iconX, iconY, 1861244503 * locType.mapIconId, -553932914);
         }
         for (GroundItemNode item = (GroundItemNode) client.groundItems.getFirstNode((byte) -30); item != null; item = (GroundItemNode) client.groundItems.nextFromBuckets(-1267624678)) {
            if ((int) (4901443210606152943L * item.key >> 28 & 3L) == lastRegionId * -1324519101) {
               int itemX = (int) (item.key * 4901443210606152943L & 0x3fffL) - base.tileX * -474761043;
               int itemY = (int) (item.key * 4901443210606152943L >> 14 & 0x3fffL) - -1616002341 * base.tileY;
               drawMarkerAt(component, maskBitmap, screenX, screenY, itemX * 4 + 2 - cameraX / 128, itemY * 4 + 2 - cameraZ / 128, StringResolver.mapDots[0]);
            }
         }
         drawPlayerMarkers(gfx, cameraX, cameraZ, component, maskBitmap, screenX, screenY);
         DimensionFlag.drawMinimapMarkers(cameraX, cameraZ, component, maskBitmap, screenX, screenY, -1815750649);
         drawHitSplats(cameraX, cameraZ, component, mask, screenX, screenY);
         if (2 != 1782512291 * WorldConfig.cameraMode) {
            if (markerX * -458467487 != -1) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, -1833869948 * markerX + 2 - cameraX / 128 + (client.localPlayer.getSize((byte) -63) - 1) * 2,
                     markerY * 73508468 + 2 - cameraZ / 128 + (client.localPlayer.getSize((byte) -41) - 1) * 2, ColorUtil.markerSprites[altMarker ? 1 : 0]);
            }
            if (!client.localPlayer.isSelectable) {
               gfx.fillRect(component.width * 175886675 / 2 + screenX - 1, component.height * 1183602217 / 2 + screenY - 1, 3, 3, -1, (byte) -109);
            }
         }
      } else {
         if (null == maskBitmap) {
            return;
         }
         gfx.fillMask(-16777216, maskBitmap, screenX, screenY);
      }
   }

   /**
    * Another copy of drawEntityModel's frame. The mask size check, layer order and marker
    * arithmetic are the same and have to be kept in step with it.
    */
   static void drawEntityModelC(GfxContext gfx, EntityState component, int screenX, int screenY) {
      if (client.localPlayer == null) {
         return;
      }
      gfx.flush();
      ModelHolder mask = null;
      Bitmap maskBitmap = null;
      if (component.type * 1175734171 == 5) {
         mask = component.getSpriteMask(gfx, (byte) 45);
         if (mask == null) {
            return;
         }
         maskBitmap = mask.bitmap;
         if (component.width * 175886675 != -1441733713 * mask.baseX || 1183602217 * component.height != mask.baseY * -552158717) {
            throw new IllegalStateException("");
         }
      }
      gfx.setClip(screenX, screenY, screenX + component.width * 175886675, 1183602217 * component.height + screenY);
      if (-968703863 * renderState != 2 && -968703863 * renderState != 5 && ScreenBuffer.minimapSprite != null) {
         Coordinate2 base = client.worldView.getBase(1877690028);
         int cameraX;
         int cameraZ;
         int angle;
         int zoom;
         if (2 == WorldConfig.cameraMode * 1782512291) {
            cameraX = -1392854669 * client.freeCameraX;
            cameraZ = -1124492649 * client.freeCameraZ;
            angle = (int) -client.cameraYaw & 0x3fff;
            zoom = 4096;
         } else {
            Coordinate position = client.localPlayer.getTransform().position;
            cameraX = (int) position.x;
            cameraZ = (int) position.z;
            if (6 == 1782512291 * WorldConfig.cameraMode) {
               angle = (int) -(ScriptOps.sharedCache.getYaw(372474674) * 2607.5945876176133) + client.minimapAngleOffset * 252897755 & 0x3fff;
            } else {
               angle = (int) -client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
            }
            zoom = 4096 - -458799024 * client.minimapZoom;
         }
         int centerX = 48 + cameraX / 128;
         int centerY = 48 + client.worldView.getHeight(530304519) * 4 - cameraZ / 128;
         if (null != maskBitmap) {
            ScreenBuffer.minimapSprite.drawRotatedMasked(component.width * 175886675 / 2.0F + screenX, 1183602217 * component.height / 2.0F + screenY, centerX, centerY, zoom, angle << 2, maskBitmap, screenX, screenY);
         } else {
            ScreenBuffer.minimapSprite.drawRotated(component.width * 175886675 / 2.0F + screenX, screenY + 1183602217 * component.height / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
         }
         LocationList elements = client.worldView.getMapElements(75182488);
         for (ObjectNode node = (ObjectNode) pendingQueue.nextNodeO(1562712764); node != null; node = (ObjectNode) pendingQueue.pollCursorJ((byte) 24)) {
            int index = node.value * -298834345;
            int tileX = (elements.packedCoords[index] >> 14 & 0x3fff) - base.tileX * -474761043;
            int tileY = (elements.packedCoords[index] & 0x3fff) - -1616002341 * base.tileY;
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, 4 * tileX + 2 - cameraX / 128, 2 + 4 * tileY - cameraZ / 128, elements.ids[index], -499372391);
         }
         for (int i = 0; i < spriteCount * 442576829; i++) {
            int iconX = spriteX[i] * 4 + 2 - cameraX / 128;
            int iconY = 4 * spriteY[i] + 2 - cameraZ / 128;
            LocType locType = client.worldView.getLocTypes(1509609849).get(spriteId[i], (byte) 10);
            if (null != locType.transforms) {
               locType = locType.transform(Defaults.slotTable, Defaults.slotTable, (byte) 12);
               if (locType == null || -1 == 1861244503 * locType.mapIconId) {
                  continue;
               }
            }
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, iconX, iconY, 1861244503 * locType.mapIconId, -1735871833);
         }
         for (GroundItemNode item = (GroundItemNode) client.groundItems.getFirstNode((byte) -97); item != null; item = (GroundItemNode) client.groundItems.nextFromBuckets(-1400983424)) {
            if ((int) (4901443210606152943L * item.key >> 28 & 3L) == lastRegionId * -1324519101) {
               int itemX = (int) (item.key * 4901443210606152943L & 0x3fffL) - base.tileX * -474761043;
               int itemY = (int) (item.key * 4901443210606152943L >> 14 & 0x3fffL) - -1616002341 * base.tileY;
               drawMarkerAt(component, maskBitmap, screenX, screenY, itemX * 4 + 2 - cameraX / 128, itemY * 4 + 2 - cameraZ / 128, StringResolver.mapDots[0]);
            }
         }
         drawPlayerMarkers(gfx, cameraX, cameraZ, component, maskBitmap, screenX, screenY);
         DimensionFlag.drawMinimapMarkers(cameraX, cameraZ, component, maskBitmap, screenX, screenY, -1837683202);
         drawHitSplats(cameraX, cameraZ, component, mask, screenX, screenY);
         if (2 != 1782512291 * WorldConfig.cameraMode) {
            if (markerX * -458467487 != -1) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, -1833869948 * markerX + 2 - cameraX / 128 + (client.localPlayer.getSize((byte) 46) - 1) * 2,
                     markerY * 73508468 + 2 - cameraZ / 128 + (client.localPlayer.getSize((byte) 46) - 1) * 2, ColorUtil.markerSprites[altMarker ? 1 : 0]);
            }
            if (!client.localPlayer.isSelectable) {
               gfx.fillRect(component.width * 175886675 / 2 + screenX - 1, component.height * 1183602217 / 2 + screenY - 1, 3, 3, -1, (byte) -118);
            }
         }
      } else {
         if (null == maskBitmap) {
            return;
         }
         gfx.fillMask(-16777216, maskBitmap, screenX, screenY);
      }
   }

   /**
    * Copy of drawEntityModel; it reads the same shared pendingQueue and icon arrays, so it shows
    * whatever the last successful renderMinimap and scanBlockedTiles call left there.
    */
   static void drawEntityModelD(GfxContext gfx, EntityState component, int screenX, int screenY) {
      if (client.localPlayer == null) {
         return;
      }
      gfx.flush();
      ModelHolder mask = null;
      Bitmap maskBitmap = null;
      if (component.type * 1175734171 == 5) {
         mask = component.getSpriteMask(gfx, (byte) -29);
         if (mask == null) {
            return;
         }
         maskBitmap = mask.bitmap;
         if (component.width * 175886675 != -1441733713 * mask.baseX || 1183602217 * component.height != mask.baseY * -552158717) {
            throw new IllegalStateException("");
         }
      }
      gfx.setClip(screenX, screenY, screenX + component.width * 175886675, 1183602217 * component.height + screenY);
      if (-968703863 * renderState != 2 && -968703863 * renderState != 5 && ScreenBuffer.minimapSprite != null) {
         Coordinate2 base = client.worldView.getBase(1877690028);
         int cameraX;
         int cameraZ;
         int angle;
         int zoom;
         if (2 == WorldConfig.cameraMode * 1782512291) {
            cameraX = -1392854669 * client.freeCameraX;
            cameraZ = -1124492649 * client.freeCameraZ;
            angle = (int) -client.cameraYaw & 0x3fff;
            zoom = 4096;
         } else {
            Coordinate position = client.localPlayer.getTransform().position;
            cameraX = (int) position.x;
            cameraZ = (int) position.z;
            if (6 == 1782512291 * WorldConfig.cameraMode) {
               angle = (int) -(ScriptOps.sharedCache.getYaw(-817376543) * 2607.5945876176133) + client.minimapAngleOffset * 252897755 & 0x3fff;
            } else {
               angle = (int) -client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
            }
            zoom = 4096 - -458799024 * client.minimapZoom;
         }
         int centerX = 48 + cameraX / 128;
         int centerY = 48 + client.worldView.getHeight(530304519) * 4 - cameraZ / 128;
         if (null != maskBitmap) {
            ScreenBuffer.minimapSprite.drawRotatedMasked(component.width * 175886675 / 2.0F + screenX, 1183602217 * component.height / 2.0F + screenY, centerX, centerY, zoom, angle << 2, maskBitmap, screenX, screenY);
         } else {
            ScreenBuffer.minimapSprite.drawRotated(component.width * 175886675 / 2.0F + screenX, screenY + 1183602217 * component.height / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
         }
         LocationList elements = client.worldView.getMapElements(75182488);
         for (ObjectNode node = (ObjectNode) pendingQueue.nextNodeO(1562712764); node != null; node = (ObjectNode) pendingQueue.pollCursorJ((byte) 24)) {
            int index = node.value * -298834345;
            int tileX = (elements.packedCoords[index] >> 14 & 0x3fff) - base.tileX * -474761043;
            int tileY = (elements.packedCoords[index] & 0x3fff) - -1616002341 * base.tileY;
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, 4 * tileX + 2 - cameraX / 128, 2 + 4 * tileY - cameraZ / 128, elements.ids[index], -1340641205);
         }
         for (int i = 0; i < spriteCount * 442576829; i++) {
            int iconX = spriteX[i] * 4 + 2 - cameraX / 128;
            int iconY = 4 * spriteY[i] + 2 - cameraZ / 128;
            LocType locType = client.worldView.getLocTypes(1509609849).get(spriteId[i], (byte) 112);
            if (null != locType.transforms) {
               locType = locType.transform(Defaults.slotTable, Defaults.slotTable, (byte) 46);
               if (locType == null || -1 == 1861244503 * locType.mapIconId) {
                  continue;
               }
            }
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, iconX, iconY, 1861244503 * locType.mapIconId, -2081963160);
         }
         for (GroundItemNode item = (GroundItemNode) client.groundItems.getFirstNode((byte) -50); item != null; item = (GroundItemNode) client.groundItems.nextFromBuckets(-1184008160)) {
            if ((int) (4901443210606152943L * item.key >> 28 & 3L) == lastRegionId * -1324519101) {
               int itemX = (int) (item.key * 4901443210606152943L & 0x3fffL) - base.tileX * -474761043;
               int itemY = (int) (item.key * 4901443210606152943L >> 14 & 0x3fffL) - -1616002341 * base.tileY;
               drawMarkerAt(component, maskBitmap, screenX, screenY, itemX * 4 + 2 - cameraX / 128, itemY * 4 + 2 - cameraZ / 128, StringResolver.mapDots[0]);
            }
         }
         drawPlayerMarkers(gfx, cameraX, cameraZ, component, maskBitmap, screenX, screenY);
         DimensionFlag.drawMinimapMarkers(cameraX, cameraZ, component, maskBitmap, screenX, screenY, -1912796415);
         drawHitSplats(cameraX, cameraZ, component, mask, screenX, screenY);
         if (2 != 1782512291 * WorldConfig.cameraMode) {
            if (markerX * -458467487 != -1) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, -1833869948 * markerX + 2 - cameraX / 128 + (client.localPlayer.getSize((byte) 53) - 1) * 2,
                     markerY * 73508468 + 2 - cameraZ / 128 + (client.localPlayer.getSize((byte) 51) - 1) * 2, ColorUtil.markerSprites[altMarker ? 1 : 0]);
            }
            if (!client.localPlayer.isSelectable) {
               gfx.fillRect(component.width * 175886675 / 2 + screenX - 1, component.height * 1183602217 / 2 + screenY - 1, 3, 3, -1, (byte) -8);
            }
         }
      } else {
         if (null == maskBitmap) {
            return;
         }
         gfx.fillMask(-16777216, maskBitmap, screenX, screenY);
      }
   }

   /**
    * Stores the value that reads as -1 through -1324519101, so the next updateRegion call renders
    * again; unlike resetMarkerAndRegion, it keeps renderState and the destination flag.
    */
   public static void resetLastRegion() {
      lastRegionId = -946643819;
   }

   /**
    * Rebuilds the minimap sprite for plane and returns whether it did. On false, nothing has been
    * allocated or drawn, and ScreenBuffer.minimapSprite and pendingQueue are unchanged. It needs a
    * ready graphics context, a scene and collision map from the world view, and an allocated
    * regionFlags array whenever a local player exists. On true, the sprite and pendingQueue have
    * been replaced and spriteCount is 0.
    */
   static boolean renderMinimap(GfxContext gfx, int plane) {
      gfx.flush();
      MinimapState.reset((byte) -37);
      // An unready context returns false before any scene state is read, so updateRegion tries
      // again on a later call.
      if (!gfx.isReady(-456062674)) {
         return false;
      }
      int width = client.worldView.getWidth(684182203);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(-305006276);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      int startPlane = plane;
      // When the 8x8 block under the local player's first path step is flagged, drawing starts at
      // plane 0, so every level below the player is drawn without a visibility test. Otherwise
      // only plane and the levels above it that isPlaneVisible allows are drawn. Blocks out of
      // range leave startPlane at plane.
      if (null != client.localPlayer) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      int chunkSize = width / 2;
      int originX = 0;
      int originY = 0;
      boolean loaded = true;
      // Preflight over every tile and level that will be drawn. A bridge tile takes its objects
      // from the level below, and a bridge on level 0 (drawLevel -1) is skipped. Any tile whose
      // objects are not ready makes the whole render return false.
      for (int tileX = originX; tileX < width + originX; tileX++) {
         for (int tileY = originY; tileY < originY + height; tileY++) {
            for (int level = startPlane; level <= 3; level++) {
               if (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, -1901406800)) {
                  int drawLevel = level;
                  if (settings.isBridge(tileX, tileY, (short) 827)) {
                     drawLevel--;
                  }
                  if (drawLevel >= 0) {
                     loaded &= isTileClear(drawLevel, tileX, tileY);
                  }
               }
            }
         }
      }
      if (!loaded) {
         return false;
      }
      // The sprite is the scene at 4 pixels per tile plus 48 pixels on each side: width 104 gives
      // 4 * 104 + 96 = 512 pixels, and it is square by width.
      int size = 48 + (4 * width + 48);
      int[] pixels = new int[size * size];
      for (int i = 0; i < pixels.length; i++) {
         pixels[i] = 0;
      }
      BindableBase frameBuffer = null;
      int drawX = 0;
      int drawY = 0;
      // Buffered mode renders into an offscreen frame buffer with a colour texture and a depth
      // buffer, draws at the 48-pixel margin directly and covers the whole width in one chunk.
      // Chunked mode keeps chunkSize at width / 2 and draws each chunk at the origin before
      // copying it out.
      if (buffered) {
         ScreenBuffer.minimapSprite = gfx.getBufferImpl(size, size, false, true);
         frameBuffer = gfx.createFrameBuffer();
         frameBuffer.attachColor(0, ScreenBuffer.minimapSprite.getTexture());
         frameBuffer.attachDepth(gfx.createDepthBuffer(size, size));
         gfx.bindFrameBuffer(frameBuffer, 1092262793);
         chunkSize = width;
         drawX = 48;
         drawY = 48;
         gfx.setRenderState(1, 0);
      } else {
         ScreenBuffer.minimapSprite = gfx.getBufferBatch(pixels, 0, size, size, size, 1600802878);
      }
      client.worldView.getMapFunctions((byte) 91).reset(-1913062583);
      // Per-render colours. Walls get each channel in 228..247 (238 plus 0..19 minus 10). Doors
      // get only a red channel in that range, because + and - bind before << and << before |. The
      // noise colour has each channel in 0..7. They are picked once, so all chunks share them.
      int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
            + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
      int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
      int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
      // Visibility grid for one chunk with spare rows and columns; only indexes 0..last are filled
      // for each level.
      boolean[][] visible = new boolean[1 + chunkSize + 2][chunkSize + 1 + 2];
      for (int chunkX = originX; chunkX < width + originX; chunkX += chunkSize) {
         for (int chunkY = originY; chunkY < height + originY; chunkY += chunkSize) {
            int offsetX = drawX;
            int offsetY = drawY;
            // Each chunk is widened by one tile on sides that have a neighbour. The extra tile on
            // the left shifts the draw 4 pixels right; the extra row at higher y lands at the top
            // in flipped screen space, so it shifts the draw 4 pixels down. Example: a chunk at x
            // 52 of a 104-wide scene gets minX 51, maxX 104 and offsetX 4.
            int minX = chunkX;
            if (minX > 0) {
               minX--;
               offsetX += 4;
            }
            int minY = chunkY;
            if (minY > 0) {
               minY--;
            }
            int maxX = chunkSize + chunkX;
            if (maxX < width) {
               maxX++;
            }
            int maxY = chunkY + chunkSize;
            if (maxY < height) {
               maxY++;
               offsetY += 4;
            }
            if (slowDraw) {
               gfx.resetClip();
            } else {
               // Outside slowDraw, the clip keeps everything, including decorations from the four
               // tiles before the chunk, within this chunk's cell at the origin.
               gfx.setClip(0, 0, chunkSize * 4 + offsetX, offsetY + chunkSize * 4);
            }
            gfx.setRenderState(3, -16777216);
            // last caps the grid fill at width - 1. In buffered mode chunkSize equals width, so
            // without the cap dx would reach width.
            int last = chunkSize;
            if (last > width - 1) {
               last = width - 1;
            }
            for (int level = startPlane; level <= 3; level++) {
               for (int dx = 0; dx <= last; dx++) {
                  for (int dy = 0; dy <= last; dy++) {
                     visible[dx][dy] = level < plane || settings.isPlaneVisible(plane, level, minX + dx, dy + minY, 621691467);
                  }
               }
               // Each level first paints its ground for the widened rectangle through the
               // visibility grid, then strokes that level's walls and objects. The next level is
               // drawn after both, so upper levels cover lower ones.
               scene.planes[level].drawMinimap(drawX, drawY, 1024, minX, minY, maxX, maxY, visible);
               // Decorations start 4 tiles before the chunk, so objects anchored just outside
               // still draw the part that reaches in; negative tiles are skipped. Screen y is
               // flipped: dy = chunkSize - 1 lands at offsetY, and dy = 0 at offsetY + 4 *
               // (chunkSize - 1).
               for (int dx = -4; dx < chunkSize; dx++) {
                  for (int dy = -4; dy < chunkSize; dy++) {
                     int tileX = chunkX + dx;
                     int tileY = chunkY + dy;
                     if (tileX >= originX && tileY >= originY && (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, -409559221))) {
                        int drawLevel = level;
                        if (settings.isBridge(tileX, tileY, (short) 827)) {
                           drawLevel--;
                        }
                        if (drawLevel >= 0) {
                           drawTileDecorations(gfx, drawLevel, tileX, tileY, offsetX + 4 * dx, offsetY + 4 * (chunkSize - dy) - 4, wallColor, doorColor);
                        }
                     }
                  }
               }
            }
            // Overlays the chunk with the noise colour in fill mode 2, then flushes, so the chunk
            // is complete before it is copied out or the next chunk reuses the origin.
            gfx.fillRegion(offsetX, offsetY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
            gfx.flush();
            if (!buffered) {
               // Copies the chunk into its place in the sprite: x is the chunk's tile offset times
               // 4 plus the margin, and y is flipped so chunk row 0 goes to the bottom. Example
               // with width and height 104 and chunkSize 52: chunk (0, 0) lands at (48, 256), and
               // chunk (52, 52) at (256, 48).
               ScreenBuffer.minimapSprite.copyFrom(4 * (chunkX - originX) + 48, 4 * height + 48 - 4 * (chunkY - originY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, offsetX, offsetY);
               if (slowDraw) {
                  ScreenBuffer.minimapSprite.draw(256, 0);
                  try {
                     gfx.flushBuffered((byte) -18);
                     Base64Util.waitTicks(2000L);
                  } catch (Exception e) {
                  }
               }
            }
         }
      }
      if (buffered) {
         // The frame buffer is unbound once, after all drawing; its colour texture already is the
         // sprite, so no copy is made.
         gfx.unbindFrameBuffer(frameBuffer, -511591812);
         if (slowDraw) {
            ScreenBuffer.minimapSprite.draw(256, 0);
            try {
               gfx.flushBuffered((byte) -105);
               Base64Util.waitTicks(2000L);
            } catch (Exception e) {
            }
         }
      }
      // Restores the clip and render state, then empties the icon list and the element queue. The
      // icon list stays empty until a scanBlockedTiles method fills it.
      gfx.resetClip();
      gfx.setRenderState(1, 1);
      SceneUtil.markAllRowsDirty(1961995703);
      spriteCount = 0;
      pendingQueue.drainNodes((byte) 49);
      if (!overlayDisabled) {
         WidgetType.computeTileFlags(plane, (byte) 117);
         LocationList elements = client.worldView.getMapElements(75182488);
         if (elements != null) {
            LocType.mapElements.resize(1024, 64, (byte) 78);
            Coordinate2 base = client.worldView.getBase(1877690028);
            for (int i = 0; i < elements.count * 1198548791; i++) {
               // Packed as plane << 28 | x << 14 | y
               int packed = elements.packedCoords[i];
               // Filters on the local player's current plane, not on the plane argument.
               if (packed >> 28 == client.localPlayer.plane) {
                  int tileX = (packed >> 14 & 0x3fff) - -474761043 * base.tileX;
                  int tileY = (packed & 0x3fff) - -1616002341 * base.tileY;
                  // Elements anchored inside the scene are always queued. Elements anchored
                  // outside are queued only when they have a polygon whose bounds reach into the
                  // scene (maxX read through 193703669 and minX through 1719024335, the constants
                  // ObjectDefinition writes them with the inverses of; likewise maxY and minY).
                  if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
                     pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                  } else {
                     // Elements anchored outside the scene are looked up in mapElements, whose
                     // capacity is raised to 1024 for this scan and set back to 128 afterwards.
                     ObjectDefinition element = LocType.mapElements.get(elements.ids[i], (byte) -42);
                     if (element.keys != null && 193703669 * element.maxX + tileX >= 0 && tileX + element.minX * 1719024335 < width
                           && 607113357 * element.maxY + tileY >= 0 && -1131234031 * element.minY + tileY < height) {
                        pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                     }
                  }
               }
            }
            LocType.mapElements.resize(128, 64, (byte) 120);
         }
      }
      return true;
   }

   /**
    * Same render as renderMinimap with only constant arguments changed. It also uses isTileClear
    * for its preflight and writes the same shared state: the minimap sprite, spriteCount and
    * pendingQueue.
    */
   static boolean renderMinimapB(GfxContext gfx, int plane) {
      gfx.flush();
      MinimapState.reset((byte) -47);
      if (!gfx.isReady(-456062674)) {
         return false;
      }
      int width = client.worldView.getWidth(1791972999);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(1991222954);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      int startPlane = plane;
      if (null != client.localPlayer) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      int chunkSize = width / 2;
      int originX = 0;
      int originY = 0;
      boolean loaded = true;
      for (int tileX = originX; tileX < width + originX; tileX++) {
         for (int tileY = originY; tileY < originY + height; tileY++) {
            for (int level = startPlane; level <= 3; level++) {
               if (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, 860020824)) {
                  int drawLevel = level;
                  if (settings.isBridge(tileX, tileY, (short) 827)) {
                     drawLevel--;
                  }
                  if (drawLevel >= 0) {
                     loaded &= isTileClear(drawLevel, tileX, tileY);
                  }
               }
            }
         }
      }
      if (!loaded) {
         return false;
      }
      int size = 48 + (4 * width + 48);
      int[] pixels = new int[size * size];
      for (int i = 0; i < pixels.length; i++) {
         pixels[i] = 0;
      }
      BindableBase frameBuffer = null;
      int drawX = 0;
      int drawY = 0;
      if (buffered) {
         ScreenBuffer.minimapSprite = gfx.getBufferImpl(size, size, false, true);
         frameBuffer = gfx.createFrameBuffer();
         frameBuffer.attachColor(0, ScreenBuffer.minimapSprite.getTexture());
         frameBuffer.attachDepth(gfx.createDepthBuffer(size, size));
         gfx.bindFrameBuffer(frameBuffer, 1347093531);
         chunkSize = width;
         drawX = 48;
         drawY = 48;
         gfx.setRenderState(1, 0);
      } else {
         ScreenBuffer.minimapSprite = gfx.getBufferBatch(pixels, 0, size, size, size, 1646716574);
      }
      client.worldView.getMapFunctions((byte) 115).reset(1993840584);
      int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
            + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
      int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
      int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
      boolean[][] visible = new boolean[1 + chunkSize + 2][chunkSize + 1 + 2];
      for (int chunkX = originX; chunkX < width + originX; chunkX += chunkSize) {
         for (int chunkY = originY; chunkY < height + originY; chunkY += chunkSize) {
            int offsetX = drawX;
            int offsetY = drawY;
            int minX = chunkX;
            if (minX > 0) {
               minX--;
               offsetX += 4;
            }
            int minY = chunkY;
            if (minY > 0) {
               minY--;
            }
            int maxX = chunkSize + chunkX;
            if (maxX < width) {
               maxX++;
            }
            int maxY = chunkY + chunkSize;
            if (maxY < height) {
               maxY++;
               offsetY += 4;
            }
            if (slowDraw) {
               gfx.resetClip();
            } else {
               gfx.setClip(0, 0, chunkSize * 4 + offsetX, offsetY + chunkSize * 4);
            }
            gfx.setRenderState(3, -16777216);
            int last = chunkSize;
            if (last > width - 1) {
               last = width - 1;
            }
            for (int level = startPlane; level <= 3; level++) {
               for (int dx = 0; dx <= last; dx++) {
                  for (int dy = 0; dy <= last; dy++) {
                     visible[dx][dy] = level < plane || settings.isPlaneVisible(plane, level, minX + dx, dy + minY, 390240813);
                  }
               }
               scene.planes[level].drawMinimap(drawX, drawY, 1024, minX, minY, maxX, maxY, visible);
               for (int dx = -4; dx < chunkSize; dx++) {
                  for (int dy = -4; dy < chunkSize; dy++) {
                     int tileX = chunkX + dx;
                     int tileY = chunkY + dy;
                     if (tileX >= originX && tileY >= originY && (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, -1017477114))) {
                        int drawLevel = level;
                        if (settings.isBridge(tileX, tileY, (short) 827)) {
                           drawLevel--;
                        }
                        if (drawLevel >= 0) {
                           drawTileDecorations(gfx, drawLevel, tileX, tileY, offsetX + 4 * dx, offsetY + 4 * (chunkSize - dy) - 4, wallColor, doorColor);
                        }
                     }
                  }
               }
            }
            gfx.fillRegion(offsetX, offsetY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
            gfx.flush();
            if (!buffered) {
               ScreenBuffer.minimapSprite.copyFrom(4 * (chunkX - originX) + 48, 4 * height + 48 - 4 * (chunkY - originY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, offsetX, offsetY);
               if (slowDraw) {
                  ScreenBuffer.minimapSprite.draw(256, 0);
                  try {
                     gfx.flushBuffered((byte) -41);
                     Base64Util.waitTicks(2000L);
                  } catch (Exception e) {
                  }
               }
            }
         }
      }
      if (buffered) {
         gfx.unbindFrameBuffer(frameBuffer, -511591812);
         if (slowDraw) {
            ScreenBuffer.minimapSprite.draw(256, 0);
            try {
               gfx.flushBuffered((byte) 19);
               Base64Util.waitTicks(2000L);
            } catch (Exception e) {
            }
         }
      }
      gfx.resetClip();
      gfx.setRenderState(1, 1);
      SceneUtil.markAllRowsDirty(1912780968);
      spriteCount = 0;
      pendingQueue.drainNodes((byte) 98);
      if (!overlayDisabled) {
         WidgetType.computeTileFlags(plane, (byte) 117);
         LocationList elements = client.worldView.getMapElements(75182488);
         if (elements != null) {
            LocType.mapElements.resize(1024, 64, (byte) 51);
            Coordinate2 base = client.worldView.getBase(1877690028);
            for (int i = 0; i < elements.count * 1198548791; i++) {
               int packed = elements.packedCoords[i];
               if (packed >> 28 == client.localPlayer.plane) {
                  int tileX = (packed >> 14 & 0x3fff) - -474761043 * base.tileX;
                  int tileY = (packed & 0x3fff) - -1616002341 * base.tileY;
                  if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
                     pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                  } else {
                     ObjectDefinition element = LocType.mapElements.get(elements.ids[i], (byte) -103);
                     if (element.keys != null && 193703669 * element.maxX + tileX >= 0 && tileX + element.minX * 1719024335 < width
                           && 607113357 * element.maxY + tileY >= 0 && -1131234031 * element.minY + tileY < height) {
                        pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                     }
                  }
               }
            }
            LocType.mapElements.resize(128, 64, (byte) 99);
         }
      }
      return true;
   }

   /**
    * Another copy of renderMinimap. Its failure cases (context not ready, objects not loaded)
    * return before any shared state changes, as in the original.
    */
   static boolean renderMinimapC(GfxContext gfx, int plane) {
      gfx.flush();
      MinimapState.reset((byte) -80);
      if (!gfx.isReady(-456062674)) {
         return false;
      }
      int width = client.worldView.getWidth(-804389398);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(-1387812915);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      int startPlane = plane;
      if (null != client.localPlayer) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      int chunkSize = width / 2;
      int originX = 0;
      int originY = 0;
      boolean loaded = true;
      for (int tileX = originX; tileX < width + originX; tileX++) {
         for (int tileY = originY; tileY < originY + height; tileY++) {
            for (int level = startPlane; level <= 3; level++) {
               if (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, 1202284385)) {
                  int drawLevel = level;
                  if (settings.isBridge(tileX, tileY, (short) 827)) {
                     drawLevel--;
                  }
                  if (drawLevel >= 0) {
                     loaded &= isTileClear(drawLevel, tileX, tileY);
                  }
               }
            }
         }
      }
      if (!loaded) {
         return false;
      }
      int size = 48 + (4 * width + 48);
      int[] pixels = new int[size * size];
      for (int i = 0; i < pixels.length; i++) {
         pixels[i] = 0;
      }
      BindableBase frameBuffer = null;
      int drawX = 0;
      int drawY = 0;
      if (buffered) {
         ScreenBuffer.minimapSprite = gfx.getBufferImpl(size, size, false, true);
         frameBuffer = gfx.createFrameBuffer();
         frameBuffer.attachColor(0, ScreenBuffer.minimapSprite.getTexture());
         frameBuffer.attachDepth(gfx.createDepthBuffer(size, size));
         gfx.bindFrameBuffer(frameBuffer, 1291014347);
         chunkSize = width;
         drawX = 48;
         drawY = 48;
         gfx.setRenderState(1, 0);
      } else {
         ScreenBuffer.minimapSprite = gfx.getBufferBatch(pixels, 0, size, size, size, 1394869862);
      }
      client.worldView.getMapFunctions((byte) 123).reset(-808632792);
      int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
            + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
      int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
      int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
      boolean[][] visible = new boolean[1 + chunkSize + 2][chunkSize + 1 + 2];
      for (int chunkX = originX; chunkX < width + originX; chunkX += chunkSize) {
         for (int chunkY = originY; chunkY < height + originY; chunkY += chunkSize) {
            int offsetX = drawX;
            int offsetY = drawY;
            int minX = chunkX;
            if (minX > 0) {
               minX--;
               offsetX += 4;
            }
            int minY = chunkY;
            if (minY > 0) {
               minY--;
            }
            int maxX = chunkSize + chunkX;
            if (maxX < width) {
               maxX++;
            }
            int maxY = chunkY + chunkSize;
            if (maxY < height) {
               maxY++;
               offsetY += 4;
            }
            if (slowDraw) {
               gfx.resetClip();
            } else {
               gfx.setClip(0, 0, chunkSize * 4 + offsetX, offsetY + chunkSize * 4);
            }
            gfx.setRenderState(3, -16777216);
            int last = chunkSize;
            if (last > width - 1) {
               last = width - 1;
            }
            for (int level = startPlane; level <= 3; level++) {
               for (int dx = 0; dx <= last; dx++) {
                  for (int dy = 0; dy <= last; dy++) {
                     visible[dx][dy] = level < plane || settings.isPlaneVisible(plane, level, minX + dx, dy + minY, 648903723);
                  }
               }
               scene.planes[level].drawMinimap(drawX, drawY, 1024, minX, minY, maxX, maxY, visible);
               for (int dx = -4; dx < chunkSize; dx++) {
                  for (int dy = -4; dy < chunkSize; dy++) {
                     int tileX = chunkX + dx;
                     int tileY = chunkY + dy;
                     if (tileX >= originX && tileY >= originY && (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, -1951724606))) {
                        int drawLevel = level;
                        if (settings.isBridge(tileX, tileY, (short) 827)) {
                           drawLevel--;
                        }
                        if (drawLevel >= 0) {
                           drawTileDecorations(gfx, drawLevel, tileX, tileY, offsetX + 4 * dx, offsetY + 4 * (chunkSize - dy) - 4, wallColor, doorColor);
                        }
                     }
                  }
               }
            }
            gfx.fillRegion(offsetX, offsetY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
            gfx.flush();
            if (!buffered) {
               ScreenBuffer.minimapSprite.copyFrom(4 * (chunkX - originX) + 48, 4 * height + 48 - 4 * (chunkY - originY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, offsetX, offsetY);
               if (slowDraw) {
                  ScreenBuffer.minimapSprite.draw(256, 0);
                  try {
                     gfx.flushBuffered((byte) -30);
                     Base64Util.waitTicks(2000L);
                  } catch (Exception e) {
                  }
               }
            }
         }
      }
      if (buffered) {
         gfx.unbindFrameBuffer(frameBuffer, -511591812);
         if (slowDraw) {
            ScreenBuffer.minimapSprite.draw(256, 0);
            try {
               gfx.flushBuffered((byte) -59);
               Base64Util.waitTicks(2000L);
            } catch (Exception e) {
            }
         }
      }
      gfx.resetClip();
      gfx.setRenderState(1, 1);
      SceneUtil.markAllRowsDirty(-1747189283);
      spriteCount = 0;
      pendingQueue.drainNodes((byte) 119);
      if (!overlayDisabled) {
         WidgetType.computeTileFlags(plane, (byte) 117);
         LocationList elements = client.worldView.getMapElements(75182488);
         if (elements != null) {
            LocType.mapElements.resize(1024, 64, (byte) 123);
            Coordinate2 base = client.worldView.getBase(1877690028);
            for (int i = 0; i < elements.count * 1198548791; i++) {
               int packed = elements.packedCoords[i];
               if (packed >> 28 == client.localPlayer.plane) {
                  int tileX = (packed >> 14 & 0x3fff) - -474761043 * base.tileX;
                  int tileY = (packed & 0x3fff) - -1616002341 * base.tileY;
                  if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
                     pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                  } else {
                     ObjectDefinition element = LocType.mapElements.get(elements.ids[i], (byte) -32);
                     if (element.keys != null && 193703669 * element.maxX + tileX >= 0 && tileX + element.minX * 1719024335 < width
                           && 607113357 * element.maxY + tileY >= 0 && -1131234031 * element.minY + tileY < height) {
                        pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                     }
                  }
               }
            }
            LocType.mapElements.resize(128, 64, (byte) 54);
         }
      }
      return true;
   }

   /**
    * Copy of renderMinimap. The chunk layout, margins, colour ranges and element filtering match
    * it exactly.
    */
   static boolean renderMinimapD(GfxContext gfx, int plane) {
      gfx.flush();
      MinimapState.reset((byte) -14);
      if (!gfx.isReady(-456062674)) {
         return false;
      }
      int width = client.worldView.getWidth(561496494);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(-843973506);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      int startPlane = plane;
      if (null != client.localPlayer) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      int chunkSize = width / 2;
      int originX = 0;
      int originY = 0;
      boolean loaded = true;
      for (int tileX = originX; tileX < width + originX; tileX++) {
         for (int tileY = originY; tileY < originY + height; tileY++) {
            for (int level = startPlane; level <= 3; level++) {
               if (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, 128235726)) {
                  int drawLevel = level;
                  if (settings.isBridge(tileX, tileY, (short) 827)) {
                     drawLevel--;
                  }
                  if (drawLevel >= 0) {
                     loaded &= isTileClear(drawLevel, tileX, tileY);
                  }
               }
            }
         }
      }
      if (!loaded) {
         return false;
      }
      int size = 48 + (4 * width + 48);
      int[] pixels = new int[size * size];
      for (int i = 0; i < pixels.length; i++) {
         pixels[i] = 0;
      }
      BindableBase frameBuffer = null;
      int drawX = 0;
      int drawY = 0;
      if (buffered) {
         ScreenBuffer.minimapSprite = gfx.getBufferImpl(size, size, false, true);
         frameBuffer = gfx.createFrameBuffer();
         frameBuffer.attachColor(0, ScreenBuffer.minimapSprite.getTexture());
         frameBuffer.attachDepth(gfx.createDepthBuffer(size, size));
         gfx.bindFrameBuffer(frameBuffer, 1564135203);
         chunkSize = width;
         drawX = 48;
         drawY = 48;
         gfx.setRenderState(1, 0);
      } else {
         ScreenBuffer.minimapSprite = gfx.getBufferBatch(pixels, 0, size, size, size, 972100436);
      }
      client.worldView.getMapFunctions((byte) 101).reset(-1660702572);
      int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
            + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
      int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
      int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
      boolean[][] visible = new boolean[1 + chunkSize + 2][chunkSize + 1 + 2];
      for (int chunkX = originX; chunkX < width + originX; chunkX += chunkSize) {
         for (int chunkY = originY; chunkY < height + originY; chunkY += chunkSize) {
            int offsetX = drawX;
            int offsetY = drawY;
            int minX = chunkX;
            if (minX > 0) {
               minX--;
               offsetX += 4;
            }
            int minY = chunkY;
            if (minY > 0) {
               minY--;
            }
            int maxX = chunkSize + chunkX;
            if (maxX < width) {
               maxX++;
            }
            int maxY = chunkY + chunkSize;
            if (maxY < height) {
               maxY++;
               offsetY += 4;
            }
            if (slowDraw) {
               gfx.resetClip();
            } else {
               gfx.setClip(0, 0, chunkSize * 4 + offsetX, offsetY + chunkSize * 4);
            }
            gfx.setRenderState(3, -16777216);
            int last = chunkSize;
            if (last > width - 1) {
               last = width - 1;
            }
            for (int level = startPlane; level <= 3; level++) {
               for (int dx = 0; dx <= last; dx++) {
                  for (int dy = 0; dy <= last; dy++) {
                     visible[dx][dy] = level < plane || settings.isPlaneVisible(plane, level, minX + dx, dy + minY, 1060992293);
                  }
               }
               scene.planes[level].drawMinimap(drawX, drawY, 1024, minX, minY, maxX, maxY, visible);
               for (int dx = -4; dx < chunkSize; dx++) {
                  for (int dy = -4; dy < chunkSize; dy++) {
                     int tileX = chunkX + dx;
                     int tileY = chunkY + dy;
                     if (tileX >= originX && tileY >= originY && (level < plane || settings.isPlaneVisible(plane, level, tileX, tileY, -963999009))) {
                        int drawLevel = level;
                        if (settings.isBridge(tileX, tileY, (short) 827)) {
                           drawLevel--;
                        }
                        if (drawLevel >= 0) {
                           drawTileDecorations(gfx, drawLevel, tileX, tileY, offsetX + 4 * dx, offsetY + 4 * (chunkSize - dy) - 4, wallColor, doorColor);
                        }
                     }
                  }
               }
            }
            gfx.fillRegion(offsetX, offsetY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
            gfx.flush();
            if (!buffered) {
               ScreenBuffer.minimapSprite.copyFrom(4 * (chunkX - originX) + 48, 4 * height + 48 - 4 * (chunkY - originY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, offsetX, offsetY);
               if (slowDraw) {
                  ScreenBuffer.minimapSprite.draw(256, 0);
                  try {
                     gfx.flushBuffered((byte) 38);
                     Base64Util.waitTicks(2000L);
                  } catch (Exception e) {
                  }
               }
            }
         }
      }
      if (buffered) {
         gfx.unbindFrameBuffer(frameBuffer, -511591812);
         if (slowDraw) {
            ScreenBuffer.minimapSprite.draw(256, 0);
            try {
               gfx.flushBuffered((byte) 41);
               Base64Util.waitTicks(2000L);
            } catch (Exception e) {
            }
         }
      }
      gfx.resetClip();
      gfx.setRenderState(1, 1);
      SceneUtil.markAllRowsDirty(-374414024);
      spriteCount = 0;
      pendingQueue.drainNodes((byte) 34);
      if (!overlayDisabled) {
         WidgetType.computeTileFlags(plane, (byte) 117);
         LocationList elements = client.worldView.getMapElements(75182488);
         if (elements != null) {
            LocType.mapElements.resize(1024, 64, (byte) 93);
            Coordinate2 base = client.worldView.getBase(1877690028);
            for (int i = 0; i < elements.count * 1198548791; i++) {
               int packed = elements.packedCoords[i];
               if (packed >> 28 == client.localPlayer.plane) {
                  int tileX = (packed >> 14 & 0x3fff) - -474761043 * base.tileX;
                  int tileY = (packed & 0x3fff) - -1616002341 * base.tileY;
                  if (tileX >= 0 && tileX < width && tileY >= 0 && tileY < height) {
                     pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                  } else {
                     ObjectDefinition element = LocType.mapElements.get(elements.ids[i], (byte) -82);
                     if (element.keys != null && 193703669 * element.maxX + tileX >= 0 && tileX + element.minX * 1719024335 < width
                           && 607113357 * element.maxY + tileY >= 0 && -1131234031 * element.minY + tileY < height) {
                        pendingQueue.linkLast(new ObjectNode(i), (byte) 3);
                     }
                  }
               }
            }
            LocType.mapElements.resize(128, 64, (byte) 62);
         }
      }
      return true;
   }

   /**
    * Marks other players. For each active index from PlayerSync, a player gets one dot when it
    * exists, has a model, is not selectable, is not the local player and shares its plane. Friends
    * need a name match with a friend whose world is not 0; the second list is matched by name
    * against ScriptOpHandler4.sprites; a team match needs both interactionDelta values non-zero
    * and equal.
    */
   static void drawNpcMarkers(int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY) {
      int count = -1715388939 * PlayerSync.activeCount;
      int[] indices = PlayerSync.activeIndices;

      for (int i = 0; i < count; ++i) {
         NpcEntity player = client.players[indices[i]];
         if (null != player && player.hasModel(-2076798404) && !player.isSelectable && player != client.localPlayer && player.plane == client.localPlayer.plane) {
            Coordinate position = player.getTransform().position;
            int dotX = (int) position.x / 128 - cameraX / 128;
            int dotY = (int) position.z / 128 - cameraZ / 128;
            boolean isFriend = false;

            for (int j = 0; j < -1988782395 * client.friendCount; ++j) {
               Friend friend = client.friends[j];
               if (player.baseName.equals(friend.name) && friend.world * 998459181 != 0) {
                  isFriend = true;
                  break;
               }
            }

            boolean inFriendsChat = false;

            for (int j = 0; j < -1576949683 * SceneObject5.instanceCount; ++j) {
               if (player.baseName.equals(ScriptOpHandler4.sprites[j].name)) {
                  inFriendsChat = true;
                  break;
               }
            }

            boolean sameTeam = false;
            if (0 != -513121143 * client.localPlayer.interactionDelta && -513121143 * player.interactionDelta != 0 && client.localPlayer.interactionDelta * -513121143 == -513121143 * player.interactionDelta) {
               sameTeam = true;
            }

            // One dot per player, chosen by priority: a markerFlag on the definition fetched for
            // player.def.animationId, then isTargeted, team, skipUpdate, friend, the second name
            // list, and finally the default mapDots[2]. Example: a friend on the same team gets
            // mapDots[4], since the team test comes first.
            if (player.def.animationId * 1307068965 != -1 && XpTable.xpService.getDefinition(1307068965 * player.def.animationId, 1667236951).markerFlag) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[1]);
            } else if (player.isTargeted) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[6]);
            } else if (sameTeam) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[4]);
            } else if (player.skipUpdate) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[7]);
            } else if (isFriend) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[3]);
            } else if (inFriendsChat) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[5]);
            } else {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[2]);
            }
         }
      }
   }

   /**
    * Same as drawNpcMarkers with different constant arguments; the dot priority order is the same.
    */
   static void drawNpcMarkersB(int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY) {
      int count = -1715388939 * PlayerSync.activeCount;
      int[] indices = PlayerSync.activeIndices;

      for (int i = 0; i < count; ++i) {
         NpcEntity player = client.players[indices[i]];
         if (null != player && player.hasModel(-1042646929) && !player.isSelectable && player != client.localPlayer && player.plane == client.localPlayer.plane) {
            Coordinate position = player.getTransform().position;
            int dotX = (int) position.x / 128 - cameraX / 128;
            int dotY = (int) position.z / 128 - cameraZ / 128;
            boolean isFriend = false;

            for (int j = 0; j < -1988782395 * client.friendCount; ++j) {
               Friend friend = client.friends[j];
               if (player.baseName.equals(friend.name) && friend.world * 998459181 != 0) {
                  isFriend = true;
                  break;
               }
            }

            boolean inFriendsChat = false;

            for (int j = 0; j < -1576949683 * SceneObject5.instanceCount; ++j) {
               if (player.baseName.equals(ScriptOpHandler4.sprites[j].name)) {
                  inFriendsChat = true;
                  break;
               }
            }

            boolean sameTeam = false;
            if (0 != -513121143 * client.localPlayer.interactionDelta && -513121143 * player.interactionDelta != 0 && client.localPlayer.interactionDelta * -513121143 == -513121143 * player.interactionDelta) {
               sameTeam = true;
            }

            if (player.def.animationId * 1307068965 != -1 && XpTable.xpService.getDefinition(1307068965 * player.def.animationId, 1970965358).markerFlag) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[1]);
            } else if (player.isTargeted) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[6]);
            } else if (sameTeam) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[4]);
            } else if (player.skipUpdate) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[7]);
            } else if (isFriend) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[3]);
            } else if (inFriendsChat) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[5]);
            } else {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[2]);
            }
         }
      }
   }

   /**
    * Another copy of drawNpcMarkers; the filters and name scans are the same.
    */
   static void drawNpcMarkersC(int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY) {
      int count = -1715388939 * PlayerSync.activeCount;
      int[] indices = PlayerSync.activeIndices;

      for (int i = 0; i < count; ++i) {
         NpcEntity player = client.players[indices[i]];
         if (null != player && player.hasModel(1631400558) && !player.isSelectable && player != client.localPlayer && player.plane == client.localPlayer.plane) {
            Coordinate position = player.getTransform().position;
            int dotX = (int) position.x / 128 - cameraX / 128;
            int dotY = (int) position.z / 128 - cameraZ / 128;
            boolean isFriend = false;

            for (int j = 0; j < -1988782395 * client.friendCount; ++j) {
               Friend friend = client.friends[j];
               if (player.baseName.equals(friend.name) && friend.world * 998459181 != 0) {
                  isFriend = true;
                  break;
               }
            }

            boolean inFriendsChat = false;

            for (int j = 0; j < -1576949683 * SceneObject5.instanceCount; ++j) {
               if (player.baseName.equals(ScriptOpHandler4.sprites[j].name)) {
                  inFriendsChat = true;
                  break;
               }
            }

            boolean sameTeam = false;
            if (0 != -513121143 * client.localPlayer.interactionDelta && -513121143 * player.interactionDelta != 0 && client.localPlayer.interactionDelta * -513121143 == -513121143 * player.interactionDelta) {
               sameTeam = true;
            }

            if (player.def.animationId * 1307068965 != -1 && XpTable.xpService.getDefinition(1307068965 * player.def.animationId, 1577290720).markerFlag) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[1]);
            } else if (player.isTargeted) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[6]);
            } else if (sameTeam) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[4]);
            } else if (player.skipUpdate) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[7]);
            } else if (isFriend) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[3]);
            } else if (inFriendsChat) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[5]);
            } else {
               drawMarkerAt(component, maskBitmap, screenX, screenY, dotX, dotY, StringResolver.mapDots[2]);
            }
         }
      }
   }

   /**
    * Draws the entries of client.hintArrows. They blink, shown only while cycle % 20 is below 10,
    * ten cycles out of every twenty. Type 1 targets an NPC by index and type 10 a player (index
    * range-checked), both within 360000, that is 600 pixels squared. Type 2 targets a world
    * position within radius << 7, so radius 5 gives 640 and a limit of 409600. Null entries and
    * type 0 are skipped.
    */
   static void drawHitSplats(int cameraX, int cameraZ, EntityState component, ModelHolder mask, int screenX, int screenY) {
      FileStore[] arrows = client.hintArrows;

      for (int i = 0; i < arrows.length; ++i) {
         FileStore arrow = arrows[i];
         if (arrow != null && 1938700591 * arrow.type != 0 && client.cycle % 20 < 10) {
            if (1938700591 * arrow.type == 1) {
               ReferenceNode node = (ReferenceNode) client.npcTable.get(arrow.targetIndex * 310273481);
               if (null != node) {
                  Coordinate position = ((Npc) node.value).getTransform().position;
                  drawRotatedMarker(component, mask, screenX, screenY, (int) position.x / 128 - cameraX / 128, (int) position.z / 128 - cameraZ / 128,
                        arrow.iconIndex * 1817218907, 360000L);
               }
            }

            if (2 == 1938700591 * arrow.type) {
               // targetX and targetZ are in world units; dividing each by 128 separately from the
               // camera gives the same pixel offsets as the other markers.
               int dx = 1758757959 * arrow.targetX / 128 - cameraX / 128;
               int dy = 1154173309 * arrow.targetZ / 128 - cameraZ / 128;
               long range = arrow.radius * -452556443 << 7;
               drawRotatedMarker(component, mask, screenX, screenY, dx, dy, arrow.iconIndex * 1817218907, range * range);
            }

            if (1938700591 * arrow.type == 10 && 310273481 * arrow.targetIndex >= 0 && 310273481 * arrow.targetIndex < client.players.length) {
               NpcEntity player = client.players[310273481 * arrow.targetIndex];
               if (player != null) {
                  Coordinate position = player.getTransform().position;
                  drawRotatedMarker(component, mask, screenX, screenY, (int) position.x / 128 - cameraX / 128, (int) position.z / 128 - cameraZ / 128,
                        1817218907 * arrow.iconIndex, 360000L);
               }
            }
         }
      }
   }

   /**
    * Strokes one tile's objects into the 4-pixel cell whose top-left is (drawX, drawY). An object
    * with a map scene is drawn as that sprite. Otherwise walls become edge lines and diagonal game
    * objects a diagonal line, while other game objects and plain ground decorations draw nothing.
    */
   static void drawTileDecorations(GfxContext gfx, int level, int tileX, int tileY, int drawX, int drawY, int wallColor, int doorColor) {
      SceneRegion scene = client.worldView.getScene(-1892289862);
      ItemQueue wall = (ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -45);
      if (null != wall) {
         LocType locType = client.worldView.getLocTypes(1509609849).get(wall.getId((byte) 26), (byte) 79);
         // The low two bits of the config give the rotation, 0..3.
         int rotation = wall.getConfig((byte) 0) & 3;
         int type = wall.getType(194505835);
         if (-1 != -256093079 * locType.mapSceneId) {
            SpriteDrawException.drawSprite(gfx, locType, rotation, drawX, drawY, (byte) 12);
         } else {
            int color = wallColor;
            // Wall types with interactType above 0 use the door colour instead of the wall colour.
            if (locType.interactType * 1804667035 > 0) {
               color = doorColor;
            }

            // Straight and L walls mark one edge: rotations 0 and 2 call drawBatchD at the left
            // column and at x + 3, and rotations 1 and 3 call drawBox at the top row and at y + 3.
            if (type == -155525869 * ComponentType.WALL_STRAIGHT.id || type == -155525869 * ComponentType.WALL_L.id) {
               if (0 == rotation) {
                  gfx.drawBatchD(drawX, drawY, 4, color, -440462601);
               } else if (rotation == 1) {
                  gfx.drawBox(drawX, drawY, 4, color, 1392368445);
               } else if (2 == rotation) {
                  gfx.drawBatchD(drawX + 3, drawY, 4, color, 1640093135);
               } else if (rotation == 3) {
                  gfx.drawBox(drawX, drawY + 3, 4, color, 1035684801);
               }
            }

            // Square corners are one pixel: rotation 0 at top-left, 1 at top-right, 2 at
            // bottom-right, 3 at bottom-left.
            if (ComponentType.WALL_SQUARE_CORNER.id * -155525869 == type) {
               if (rotation == 0) {
                  gfx.fillRect(drawX, drawY, 1, 1, color, (byte) -67);
               } else if (rotation == 1) {
                  gfx.fillRect(3 + drawX, drawY, 1, 1, color, (byte) -90);
               } else if (rotation == 2) {
                  gfx.fillRect(3 + drawX, 3 + drawY, 1, 1, color, (byte) -98);
               } else if (rotation == 3) {
                  gfx.fillRect(drawX, 3 + drawY, 1, 1, color, (byte) -10);
               }
            }

            // L walls add the next edge round on top of the one drawn above: rotation 0 marks left
            // and top, 1 top and right, 2 right and bottom, 3 bottom and left.
            if (type == -155525869 * ComponentType.WALL_L.id) {
               if (rotation == 0) {
                  gfx.drawBox(drawX, drawY, 4, color, 1102348792);
               } else if (1 == rotation) {
                  gfx.drawBatchD(3 + drawX, drawY, 4, color, 811152843);
               } else if (rotation == 2) {
                  gfx.drawBox(drawX, drawY + 3, 4, color, 1027047091);
               } else if (3 == rotation) {
                  gfx.drawBatchD(drawX, drawY, 4, color, 833733938);
               }
            }
         }
      }

      ItemQueue gameObject = (ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 1893657114);
      if (gameObject != null) {
         LocType locType = client.worldView.getLocTypes(1509609849).get(gameObject.getId((byte) 44), (byte) 15);
         int rotation = gameObject.getConfig((byte) 0) & 3;
         int type = gameObject.getType(71680109);
         if (locType.mapSceneId * -256093079 != -1) {
            SpriteDrawException.drawSprite(gfx, locType, rotation, drawX, drawY, (byte) 12);
         } else if (type == ComponentType.WALL_DIAGONAL.id * -155525869) {
            int color = -1118482;
            if (1804667035 * locType.interactType > 0) {
               color = -1179648;
            }

            if (rotation != 0 && 2 != rotation) {
               gfx.drawLine(drawX, drawY, 3 + drawX, 3 + drawY, color, (byte) 2);
            } else {
               gfx.drawLine(drawX, drawY + 3, drawX + 3, drawY, color, (byte) 24);
            }
         }
      }

      ItemQueue decoration = (ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -13);
      if (null != decoration) {
         LocType locType = client.worldView.getLocTypes(1509609849).get(decoration.getId((byte) 29), (byte) 122);
         int rotation = decoration.getConfig((byte) 0) & 3;
         if (-256093079 * locType.mapSceneId != -1) {
            SpriteDrawException.drawSprite(gfx, locType, rotation, drawX, drawY, (byte) 12);
         }
      }
   }

   /**
    * Draws one map element at pixel offset (dx, dy) from the map centre, only if the element
    * exists, has clipping set and is visible for Defaults.slotTable. Its polygon (when keys
    * exist), its sprite and its name label are drawn in that order.
    */
   static void drawSpotAnimation(GfxContext gfx, Bitmap maskBitmap, EntityState component, int screenX, int screenY, int dx, int dy, int elementId) {
      ObjectDefinition element = LocType.mapElements.get(elementId, (byte) -28);
      if (null != element && element.clipping && element.isVisible(Defaults.slotTable, Defaults.slotTable, -819566094)) {
         if (element.keys != null) {
            int[] points = new int[element.keys.length];
            for (int i = 0; i < points.length / 2; i++) {
               int angle;
               // Same angle rules as drawRotatedMarker: mode 6 converts sharedCache's yaw by 16384
               // / (2 * pi), mode 2 uses the camera yaw alone, and other modes add
               // minimapAngleOffset. Outside mode 2, sin and cos shrink by 256 / (256 + zoom).
               if (WorldConfig.cameraMode * 1782512291 == 6) {
                  angle = (int) (ScriptOps.sharedCache.getYaw(777313048) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
               } else if (WorldConfig.cameraMode * 1782512291 == 2) {
                  angle = (int) client.cameraYaw & 0x3fff;
               } else {
                  angle = client.minimapAngleOffset * 252897755 + (int) client.cameraYaw & 0x3fff;
               }
               int sin = TrigTable.SIN_TABLE[angle];
               int cos = TrigTable.COS_TABLE[angle];
               if (WorldConfig.cameraMode * 1782512291 != 2) {
                  sin = 256 * sin / (-1907723131 * client.minimapZoom + 256);
                  cos = cos * 256 / (client.minimapZoom * -1907723131 + 256);
               }
               // keys holds x, y pairs in tiles. Each pair is scaled by 4 pixels, offset by (dx,
               // dy), rotated, shifted down 14 bits and moved to the component centre, with y
               // subtracted because screen y grows downward.
               points[2 * i] = (cos * (element.keys[i * 2] * 4 + dx) + (element.keys[1 + 2 * i] * 4 + dy) * sin >> 14)
                     + (component.width * 175886675 / 2 + screenX);
               points[i * 2 + 1] = component.height * 1183602217 / 2 + screenY
                     - (cos * (dy + 4 * element.keys[2 * i + 1]) - sin * (4 * element.keys[i * 2] + dx) >> 14);
            }
            // The fill uses the component's sprite mask for its row starts and lengths; without a
            // mask the polygon is outlined but not filled.
            ModelHolder mask = component.getSpriteMask(gfx, (byte) -15);
            if (mask != null) {
               PolygonFiller.fillPolygon(gfx, points, 1574145747 * element.ambientTint, mask.starts, mask.lengths);
            }
            // A positive ambientTextureA selects dashed edges and passes the three ambientTexture
            // values to the dashed draw. Endpoints are first ordered so x1 <= x2, or y1 <= y2 on a
            // vertical edge. Each edge's colour is frames[values[i] & 0xff]; the mask keeps the
            // index in 0..255.
            if (-96759133 * element.ambientTextureA > 0) {
               for (int i = 0; i < points.length / 2 - 1; i++) {
                  int x1 = points[2 * i];
                  int y1 = points[i * 2 + 1];
                  int x2 = points[(i + 1) * 2];
                  int y2 = points[2 * (1 + i) + 1];
                  if (x2 < x1) {
                     int swapX = x1;
                     int swapY = y1;
                     x1 = x2;
                     y1 = y2;
                     x2 = swapX;
                     y2 = swapY;
                  } else if (x1 == x2 && y2 < y1) {
                     int swapY = y1;
                     y1 = y2;
                     y2 = swapY;
                  }
                  if (null != maskBitmap) {
                     gfx.drawDashedLineMasked(x1, y1, x2, y2, element.frames[element.values[i] & 0xff], 1, maskBitmap, screenX, screenY, -96759133 * element.ambientTextureA,
                           -125496705 * element.ambientTextureB, 1776783639 * element.ambientTextureC);
                  } else {
                     gfx.drawDashedLine(x1, y1, x2, y2, element.frames[element.values[i] & 0xff], 1, element.ambientTextureA * -96759133,
                           element.ambientTextureB * -125496705, element.ambientTextureC * 1776783639);
                  }
               }
               // Closing edge from the last point back to the first, coloured by the last entry of
               // values.
               int x1 = points[points.length - 2];
               int y1 = points[points.length - 1];
               int x2 = points[0];
               int y2 = points[1];
               if (x2 < x1) {
                  int swapX = x1;
                  int swapY = y1;
                  x1 = x2;
                  y1 = y2;
                  x2 = swapX;
                  y2 = swapY;
               } else if (x2 == x1 && y2 < y1) {
                  int swapY = y1;
                  y1 = y2;
                  y2 = swapY;
               }
               if (maskBitmap != null) {
                  gfx.drawDashedLineMasked(x1, y1, x2, y2, element.frames[element.values[element.values.length - 1] & 0xff], 1, maskBitmap, screenX, screenY,
                        -96759133 * element.ambientTextureA, element.ambientTextureB * -125496705, element.ambientTextureC * 1776783639);
               } else {
                  gfx.drawDashedLine(x1, y1, x2, y2, element.frames[element.values[element.values.length - 1] & 0xff], 1, element.ambientTextureA * -96759133,
                        -125496705 * element.ambientTextureB, 1776783639 * element.ambientTextureC);
               }
            } else if (maskBitmap != null) {
               // Solid outline: edges in point order, then the closing edge, masked through the
               // bitmap when there is one.
               for (int i = 0; i < points.length / 2 - 1; i++) {
                  gfx.drawWideLineMasked(points[2 * i], points[1 + 2 * i], points[(i + 1) * 2], points[(i + 1) * 2 + 1],
                        element.frames[element.values[i] & 0xff], 1, maskBitmap, screenX, screenY);
               }
               gfx.drawWideLineMasked(points[points.length - 2], points[points.length - 1], points[0], points[1], element.frames[element.values[element.values.length - 1] & 0xff],
                     1, maskBitmap, screenX, screenY);
            } else {
               for (int i = 0; i < points.length / 2 - 1; i++) {
                  gfx.drawLine(points[i * 2], points[1 + i * 2], points[(1 + i) * 2], points[1 + (i + 1) * 2],
                        element.frames[element.values[i] & 0xff], 1);
               }
               gfx.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.frames[element.values[element.values.length - 1] & 0xff],
                     1);
            }
         }
         Sprite2 sprite = null;
         // A sprite is drawn when modelIds reads other than -1 and the element yields one; its
         // height is then passed to Opcode.drawMarker as the label's offset.
         if (-1924280499 * element.modelIds != -1) {
            sprite = element.getModelWithSelector(gfx, false, -54538104);
            if (sprite != null) {
               SpriteOps.drawSpriteAt(component, maskBitmap, screenX, screenY, dx, dy, sprite, World.settings.ambient * 252972581);
            }
         }
         if (null != element.name) {
            int labelOffset = 0;
            if (null != sprite) {
               labelOffset = sprite.getHeight();
            }
            RenderPass font = SmallFont.painter;
            TextMeasurer metrics = ColorUtil.smallFontMetrics;
            // ambientLevel picks the label font: 1 medium, 2 large with the bold metrics, and any
            // other value keeps the small font.
            if (-276041637 * element.ambientLevel == 1) {
               font = MediumFont.painter;
               metrics = MediumFontMetrics.metrics;
            }
            if (-276041637 * element.ambientLevel == 2) {
               font = LargeFont.painter;
               metrics = ColorUtil.boldFontMetrics;
            }
            Opcode.drawMarker(component, maskBitmap, screenX, screenY, dx, dy, labelOffset, element.name, font, metrics, -14993677 * element.sizeX, (byte) 104);
         }
      }
   }

   /**
    * Same drawing as drawSpotAnimation with only constant arguments changed: polygon, sprite, then
    * label.
    */
   static void drawSpotAnimationB(GfxContext gfx, Bitmap maskBitmap, EntityState component, int screenX, int screenY, int dx, int dy, int elementId) {
      ObjectDefinition element = LocType.mapElements.get(elementId, (byte) -35);
      if (null != element && element.clipping && element.isVisible(Defaults.slotTable, Defaults.slotTable, -819566094)) {
         if (element.keys != null) {
            int[] points = new int[element.keys.length];
            for (int i = 0; i < points.length / 2; i++) {
               int angle;
               if (WorldConfig.cameraMode * 1782512291 == 6) {
                  angle = (int) (ScriptOps.sharedCache.getYaw(1377333034) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
               } else if (WorldConfig.cameraMode * 1782512291 == 2) {
                  angle = (int) client.cameraYaw & 0x3fff;
               } else {
                  angle = client.minimapAngleOffset * 252897755 + (int) client.cameraYaw & 0x3fff;
               }
               int sin = TrigTable.SIN_TABLE[angle];
               int cos = TrigTable.COS_TABLE[angle];
               if (WorldConfig.cameraMode * 1782512291 != 2) {
                  sin = 256 * sin / (-1907723131 * client.minimapZoom + 256);
                  cos = cos * 256 / (client.minimapZoom * -1907723131 + 256);
               }
               points[2 * i] = (cos * (element.keys[i * 2] * 4 + dx) + (element.keys[1 + 2 * i] * 4 + dy) * sin >> 14)
                     + (component.width * 175886675 / 2 + screenX);
               points[i * 2 + 1] = component.height * 1183602217 / 2 + screenY
                     - (cos * (dy + 4 * element.keys[2 * i + 1]) - sin * (4 * element.keys[i * 2] + dx) >> 14);
            }
            ModelHolder mask = component.getSpriteMask(gfx, (byte) -31);
            if (mask != null) {
               PolygonFiller.fillPolygon(gfx, points, 1574145747 * element.ambientTint, mask.starts, mask.lengths);
            }
            if (-96759133 * element.ambientTextureA > 0) {
               for (int i = 0; i < points.length / 2 - 1; i++) {
                  int x1 = points[2 * i];
                  int y1 = points[i * 2 + 1];
                  int x2 = points[(i + 1) * 2];
                  int y2 = points[2 * (1 + i) + 1];
                  if (x2 < x1) {
                     int swapX = x1;
                     int swapY = y1;
                     x1 = x2;
                     y1 = y2;
                     x2 = swapX;
                     y2 = swapY;
                  } else if (x1 == x2 && y2 < y1) {
                     int swapY = y1;
                     y1 = y2;
                     y2 = swapY;
                  }
                  if (null != maskBitmap) {
                     gfx.drawDashedLineMasked(x1, y1, x2, y2, element.frames[element.values[i] & 0xff], 1, maskBitmap, screenX, screenY, -96759133 * element.ambientTextureA,
                           -125496705 * element.ambientTextureB, 1776783639 * element.ambientTextureC);
                  } else {
                     gfx.drawDashedLine(x1, y1, x2, y2, element.frames[element.values[i] & 0xff], 1, element.ambientTextureA * -96759133,
                           element.ambientTextureB * -125496705, element.ambientTextureC * 1776783639);
                  }
               }
               int x1 = points[points.length - 2];
               int y1 = points[points.length - 1];
               int x2 = points[0];
               int y2 = points[1];
               if (x2 < x1) {
                  int swapX = x1;
                  int swapY = y1;
                  x1 = x2;
                  y1 = y2;
                  x2 = swapX;
                  y2 = swapY;
               } else if (x2 == x1 && y2 < y1) {
                  int swapY = y1;
                  y1 = y2;
                  y2 = swapY;
               }
               if (maskBitmap != null) {
                  gfx.drawDashedLineMasked(x1, y1, x2, y2, element.frames[element.values[element.values.length - 1] & 0xff], 1, maskBitmap, screenX, screenY,
                        -96759133 * element.ambientTextureA, element.ambientTextureB * -125496705, element.ambientTextureC * 1776783639);
               } else {
                  gfx.drawDashedLine(x1, y1, x2, y2, element.frames[element.values[element.values.length - 1] & 0xff], 1, element.ambientTextureA * -96759133,
                        -125496705 * element.ambientTextureB, 1776783639 * element.ambientTextureC);
               }
            } else if (maskBitmap != null) {
               for (int i = 0; i < points.length / 2 - 1; i++) {
                  gfx.drawWideLineMasked(points[2 * i], points[1 + 2 * i], points[(i + 1) * 2], points[(i + 1) * 2 + 1],
                        element.frames[element.values[i] & 0xff], 1, maskBitmap, screenX, screenY);
               }
               gfx.drawWideLineMasked(points[points.length - 2], points[points.length - 1], points[0], points[1], element.frames[element.values[element.values.length - 1] & 0xff],
                     1, maskBitmap, screenX, screenY);
            } else {
               for (int i = 0; i < points.length / 2 - 1; i++) {
                  gfx.drawLine(points[i * 2], points[1 + i * 2], points[(1 + i) * 2], points[1 + (i + 1) * 2],
                        element.frames[element.values[i] & 0xff], 1);
               }
               gfx.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.frames[element.values[element.values.length - 1] & 0xff],
                     1);
            }
         }
         Sprite2 sprite = null;
         if (-1924280499 * element.modelIds != -1) {
            sprite = element.getModelWithSelector(gfx, false, -80600754);
            if (sprite != null) {
               SpriteOps.drawSpriteAt(component, maskBitmap, screenX, screenY, dx, dy, sprite, World.settings.ambient * 252972581);
            }
         }
         if (null != element.name) {
            int labelOffset = 0;
            if (null != sprite) {
               labelOffset = sprite.getHeight();
            }
            RenderPass font = SmallFont.painter;
            TextMeasurer metrics = ColorUtil.smallFontMetrics;
            if (-276041637 * element.ambientLevel == 1) {
               font = MediumFont.painter;
               metrics = MediumFontMetrics.metrics;
            }
            if (-276041637 * element.ambientLevel == 2) {
               font = LargeFont.painter;
               metrics = ColorUtil.boldFontMetrics;
            }
            Opcode.drawMarker(component, maskBitmap, screenX, screenY, dx, dy, labelOffset, element.name, font, metrics, -14993677 * element.sizeX, (byte) 13);
         }
      }
   }

   /**
    * Draws hint icon spriteIndex for a target at pixel offset (dx, dy) from the map centre, or
    * nothing when dx² + dy² exceeds maxDistanceSquared. If the icon fits, it is drawn with its
    * bottom centre on the rotated point. If it would fall outside, the matching HintEdgeSprites
    * arrow is drawn from the centre toward the target instead.
    */
   static void drawRotatedMarker(EntityState component, ModelHolder mask, int screenX, int screenY, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
      if (dy * dy + dx * dx > maxDistanceSquared) {
         return;
      }
      int angle;
      if (6 == WorldConfig.cameraMode * 1782512291) {
         angle = (int) (ScriptOps.sharedCache.getYaw(-123835122) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
      } else if (1782512291 * WorldConfig.cameraMode == 2) {
         angle = (int) client.cameraYaw & 0x3fff;
      } else {
         angle = (int) client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
      }
      int sin = TrigTable.SIN_TABLE[angle];
      int cos = TrigTable.COS_TABLE[angle];
      // Outside mode 2, the zoom shrinks sin and cos by 256 / (256 + zoom): zoom 0 leaves them
      // unchanged, zoom 256 halves them.
      if (WorldConfig.cameraMode * 1782512291 != 2) {
         sin = sin * 256 / (256 + client.minimapZoom * -1907723131);
         cos = cos * 256 / (256 + client.minimapZoom * -1907723131);
      }
      // Rotation by the map angle in fixed point, with the products shifted down 14 bits. rotatedY
      // grows toward the top of the map, hence -rotatedY in the screen y below.
      int rotatedX = sin * dy + cos * dx >> 14;
      int rotatedY = dy * cos - sin * dx >> 14;
      Sprite2 sprite = HintSprites.icons[spriteIndex];
      int spriteWidth = sprite.getWidth();
      int spriteHeight = sprite.getHeight();
      int left = component.width * 175886675 / 2 + rotatedX - spriteWidth / 2;
      int right = left + spriteWidth;
      // top puts the sprite's bottom edge on the rotated point; left centres it horizontally.
      int top = 1183602217 * component.height / 2 + -rotatedY - spriteHeight;
      int bottom = spriteHeight + top;
      int outside;
      if (null != mask) {
         // With a mask, the icon counts as outside unless all four corners are inside the mask.
         // Without one, it is outside once it leaves the component rectangle widened by half the
         // sprite's width on each side and by its height at the top.
         outside = mask.contains(left, top, (byte) -96) && mask.contains(right, top, (byte) -46) && mask.contains(left, bottom, (byte) -113)
               && mask.contains(right, bottom, (byte) -24) ? 0 : 1;
      } else {
         int marginY = spriteHeight;
         int marginX = spriteWidth / 2;
         outside = top > -marginY && bottom < component.height * 1183602217 && left > -marginX && right < marginX + 175886675 * component.width ? 0 : 1;
      }
      // Off the map: draw the edge arrow pointing towards the target instead
      if (outside != 0) {
         // atan2 takes x first here, so targetAngle is measured from straight up toward +x.
         // cornerAngle is the direction of the component's corner: a target nearer vertical than
         // that crosses the top or bottom edge, any other target a side edge.
         double targetAngle = Math.atan2(rotatedX, rotatedY);
         double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
         double cornerAngle = Math.atan2(175886675 * component.width / 2, component.height * 1183602217 / 2);
         int edgeOffset = 0;
         double edgeShift = 0.0;
         double sideAngle;
         int halfSize;
         if (absoluteAngle < cornerAngle) {
            sideAngle = 1.5707963267948966 - targetAngle;
            halfSize = component.height * 1183602217 / 2;
         } else {
            sideAngle = targetAngle;
            halfSize = 175886675 * component.width / 2;
         }
         // Distance from the centre to the crossed edge along the target direction is halfSize /
         // sin(sideAngle), since sin(pi / 2) is 1. Example: on a 200x200 component with the target
         // straight up, targetAngle is 0, sideAngle pi / 2 and the distance 100.
         int distance = Math.abs((int) -(halfSize * Math.sin(1.5707963267948966) / Math.sin(sideAngle)));
         // The arrow is turned by -targetAngle, mapped from 2 * pi onto 0..65535, with distance
         // and half its full width passed as offsets.
         HintEdgeSprites.arrows[spriteIndex]
               .drawRotated(0.0F + (component.width * 175886675 / 2.0F + screenX), screenY + 1183602217 * component.height / 2.0F - 0.0F,
               HintEdgeSprites.arrows[spriteIndex].getFullWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
      } else if (null != mask) {
         sprite.drawMasked(left + screenX, top + screenY, mask.bitmap, screenX, screenY);
      } else {
         sprite.draw(screenX + left, screenY + top);
      }
   }

   /**
    * Same as drawRotatedMarker with different constant arguments; drawHitSplats calls the
    * original.
    */
   static void drawRotatedMarkerB(EntityState component, ModelHolder mask, int screenX, int screenY, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
      if (dy * dy + dx * dx > maxDistanceSquared) {
         return;
      }
      int angle;
      if (6 == WorldConfig.cameraMode * 1782512291) {
         angle = (int) (ScriptOps.sharedCache.getYaw(-715353569) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
      } else if (1782512291 * WorldConfig.cameraMode == 2) {
         angle = (int) client.cameraYaw & 0x3fff;
      } else {
         angle = (int) client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
      }
      int sin = TrigTable.SIN_TABLE[angle];
      int cos = TrigTable.COS_TABLE[angle];
      if (WorldConfig.cameraMode * 1782512291 != 2) {
         sin = sin * 256 / (256 + client.minimapZoom * -1907723131);
         cos = cos * 256 / (256 + client.minimapZoom * -1907723131);
      }
      int rotatedX = sin * dy + cos * dx >> 14;
      int rotatedY = dy * cos - sin * dx >> 14;
      Sprite2 sprite = HintSprites.icons[spriteIndex];
      int spriteWidth = sprite.getWidth();
      int spriteHeight = sprite.getHeight();
      int left = component.width * 175886675 / 2 + rotatedX - spriteWidth / 2;
      int right = left + spriteWidth;
      int top = 1183602217 * component.height / 2 + -rotatedY - spriteHeight;
      int bottom = spriteHeight + top;
      int outside;
      if (null != mask) {
         outside = mask.contains(left, top, (byte) -97) && mask.contains(right, top, (byte) 2) && mask.contains(left, bottom, (byte) -12)
               && mask.contains(right, bottom, (byte) -23) ? 0 : 1;
      } else {
         int marginY = spriteHeight;
         int marginX = spriteWidth / 2;
         outside = top > -marginY && bottom < component.height * 1183602217 && left > -marginX && right < marginX + 175886675 * component.width ? 0 : 1;
      }
      if (outside != 0) {
         double targetAngle = Math.atan2(rotatedX, rotatedY);
         double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
         double cornerAngle = Math.atan2(175886675 * component.width / 2, component.height * 1183602217 / 2);
         int edgeOffset = 0;
         double edgeShift = 0.0;
         double sideAngle;
         int halfSize;
         if (absoluteAngle < cornerAngle) {
            sideAngle = 1.5707963267948966 - targetAngle;
            halfSize = component.height * 1183602217 / 2;
         } else {
            sideAngle = targetAngle;
            halfSize = 175886675 * component.width / 2;
         }
         int distance = Math.abs((int) -(halfSize * Math.sin(1.5707963267948966) / Math.sin(sideAngle)));
         HintEdgeSprites.arrows[spriteIndex]
               .drawRotated(0.0F + (component.width * 175886675 / 2.0F + screenX), screenY + 1183602217 * component.height / 2.0F - 0.0F,
               HintEdgeSprites.arrows[spriteIndex].getFullWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
      } else if (null != mask) {
         sprite.drawMasked(left + screenX, top + screenY, mask.bitmap, screenX, screenY);
      } else {
         sprite.draw(screenX + left, screenY + top);
      }
   }

   /**
    * Another copy of drawRotatedMarker: same range test, rotation, fit test and edge arrow.
    */
   static void drawRotatedMarkerC(EntityState component, ModelHolder mask, int screenX, int screenY, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
      if (dy * dy + dx * dx > maxDistanceSquared) {
         return;
      }
      int angle;
      if (6 == WorldConfig.cameraMode * 1782512291) {
         angle = (int) (ScriptOps.sharedCache.getYaw(-1977903625) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
      } else if (1782512291 * WorldConfig.cameraMode == 2) {
         angle = (int) client.cameraYaw & 0x3fff;
      } else {
         angle = (int) client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
      }
      int sin = TrigTable.SIN_TABLE[angle];
      int cos = TrigTable.COS_TABLE[angle];
      if (WorldConfig.cameraMode * 1782512291 != 2) {
         sin = sin * 256 / (256 + client.minimapZoom * -1907723131);
         cos = cos * 256 / (256 + client.minimapZoom * -1907723131);
      }
      int rotatedX = sin * dy + cos * dx >> 14;
      int rotatedY = dy * cos - sin * dx >> 14;
      Sprite2 sprite = HintSprites.icons[spriteIndex];
      int spriteWidth = sprite.getWidth();
      int spriteHeight = sprite.getHeight();
      int left = component.width * 175886675 / 2 + rotatedX - spriteWidth / 2;
      int right = left + spriteWidth;
      int top = 1183602217 * component.height / 2 + -rotatedY - spriteHeight;
      int bottom = spriteHeight + top;
      int outside;
      if (null != mask) {
         outside = mask.contains(left, top, (byte) -27) && mask.contains(right, top, (byte) -62) && mask.contains(left, bottom, (byte) -9)
               && mask.contains(right, bottom, (byte) -85) ? 0 : 1;
      } else {
         int marginY = spriteHeight;
         int marginX = spriteWidth / 2;
         outside = top > -marginY && bottom < component.height * 1183602217 && left > -marginX && right < marginX + 175886675 * component.width ? 0 : 1;
      }
      if (outside != 0) {
         double targetAngle = Math.atan2(rotatedX, rotatedY);
         double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
         double cornerAngle = Math.atan2(175886675 * component.width / 2, component.height * 1183602217 / 2);
         int edgeOffset = 0;
         double edgeShift = 0.0;
         double sideAngle;
         int halfSize;
         if (absoluteAngle < cornerAngle) {
            sideAngle = 1.5707963267948966 - targetAngle;
            halfSize = component.height * 1183602217 / 2;
         } else {
            sideAngle = targetAngle;
            halfSize = 175886675 * component.width / 2;
         }
         int distance = Math.abs((int) -(halfSize * Math.sin(1.5707963267948966) / Math.sin(sideAngle)));
         HintEdgeSprites.arrows[spriteIndex]
               .drawRotated(0.0F + (component.width * 175886675 / 2.0F + screenX), screenY + 1183602217 * component.height / 2.0F - 0.0F,
               HintEdgeSprites.arrows[spriteIndex].getFullWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
      } else if (null != mask) {
         sprite.drawMasked(left + screenX, top + screenY, mask.bitmap, screenX, screenY);
      } else {
         sprite.draw(screenX + left, screenY + top);
      }
   }

   /**
    * Copy of drawRotatedMarker; for its worked numbers see the original.
    */
   static void drawRotatedMarkerD(EntityState component, ModelHolder mask, int screenX, int screenY, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
      if (dy * dy + dx * dx > maxDistanceSquared) {
         return;
      }
      int angle;
      if (6 == WorldConfig.cameraMode * 1782512291) {
         angle = (int) (ScriptOps.sharedCache.getYaw(462288591) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
      } else if (1782512291 * WorldConfig.cameraMode == 2) {
         angle = (int) client.cameraYaw & 0x3fff;
      } else {
         angle = (int) client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
      }
      int sin = TrigTable.SIN_TABLE[angle];
      int cos = TrigTable.COS_TABLE[angle];
      if (WorldConfig.cameraMode * 1782512291 != 2) {
         sin = sin * 256 / (256 + client.minimapZoom * -1907723131);
         cos = cos * 256 / (256 + client.minimapZoom * -1907723131);
      }
      int rotatedX = sin * dy + cos * dx >> 14;
      int rotatedY = dy * cos - sin * dx >> 14;
      Sprite2 sprite = HintSprites.icons[spriteIndex];
      int spriteWidth = sprite.getWidth();
      int spriteHeight = sprite.getHeight();
      int left = component.width * 175886675 / 2 + rotatedX - spriteWidth / 2;
      int right = left + spriteWidth;
      int top = 1183602217 * component.height / 2 + -rotatedY - spriteHeight;
      int bottom = spriteHeight + top;
      int outside;
      if (null != mask) {
         outside = mask.contains(left, top, (byte) -121) && mask.contains(right, top, (byte) -37) && mask.contains(left, bottom, (byte) 6)
               && mask.contains(right, bottom, (byte) -102) ? 0 : 1;
      } else {
         int marginY = spriteHeight;
         int marginX = spriteWidth / 2;
         outside = top > -marginY && bottom < component.height * 1183602217 && left > -marginX && right < marginX + 175886675 * component.width ? 0 : 1;
      }
      if (outside != 0) {
         double targetAngle = Math.atan2(rotatedX, rotatedY);
         double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
         double cornerAngle = Math.atan2(175886675 * component.width / 2, component.height * 1183602217 / 2);
         int edgeOffset = 0;
         double edgeShift = 0.0;
         double sideAngle;
         int halfSize;
         if (absoluteAngle < cornerAngle) {
            sideAngle = 1.5707963267948966 - targetAngle;
            halfSize = component.height * 1183602217 / 2;
         } else {
            sideAngle = targetAngle;
            halfSize = 175886675 * component.width / 2;
         }
         int distance = Math.abs((int) -(halfSize * Math.sin(1.5707963267948966) / Math.sin(sideAngle)));
         HintEdgeSprites.arrows[spriteIndex]
               .drawRotated(0.0F + (component.width * 175886675 / 2.0F + screenX), screenY + 1183602217 * component.height / 2.0F - 0.0F,
               HintEdgeSprites.arrows[spriteIndex].getFullWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
      } else if (null != mask) {
         sprite.drawMasked(left + screenX, top + screenY, mask.bitmap, screenX, screenY);
      } else {
         sprite.draw(screenX + left, screenY + top);
      }
   }

   /**
    * Draws a sprite at pixel offset (dx, dy) from the map centre through SpriteOps.drawSpriteAt
    * with a fixed last argument of 100.0; drawSpotAnimation passes World.settings.ambient there
    * instead.
    */
   static void drawMarkerAt(EntityState component, Bitmap maskBitmap, int screenX, int screenY, int dx, int dy, Sprite2 sprite) {
      SpriteOps.drawSpriteAt(component, maskBitmap, screenX, screenY, dx, dy, sprite, 100.0);
   }

   /**
    * Identical to drawMarkerAt.
    */
   static void drawMarkerAtB(EntityState component, Bitmap maskBitmap, int screenX, int screenY, int dx, int dy, Sprite2 sprite) {
      SpriteOps.drawSpriteAt(component, maskBitmap, screenX, screenY, dx, dy, sprite, 100.0);
   }

   /**
    * Records the object's icon for the tile and returns true. It returns false when there is no
    * object, when the type is members-only and the client is not a member, or when no icon
    * applies. The icon is the type's own mapIconId, overridden by the last transform (skipping -1
    * entries) with a non-negative one. The stored id is always the base type's.
    */
   static boolean addVisibleTile(ItemQueue object, TextureStore locTypes, int tileX, int tileY) {
      if (null == object) {
         return false;
      }
      LocType locType = locTypes.get(object.getId((byte) 39), (byte) 18);
      if (locType.membersOnly && !client.isMember) {
         return false;
      }
      int iconId = 1861244503 * locType.mapIconId;
      if (null != locType.transforms) {
         for (int i = 0; i < locType.transforms.length; i++) {
            if (-1 != locType.transforms[i]) {
               LocType transformed = locTypes.get(locType.transforms[i], (byte) 84);
               if (1861244503 * transformed.mapIconId >= 0) {
                  iconId = transformed.mapIconId * 1861244503;
               }
            }
         }
      }
      if (iconId >= 0) {
         spriteId[spriteCount * 442576829] = locType.id * -828146629;
         spriteX[442576829 * spriteCount] = tileX;
         spriteY[442576829 * spriteCount] = tileY;
         spriteCount += 929039253;
         return true;
      }
      return false;
   }

   /**
    * Same as addVisibleTile with different constant arguments; the scanBlockedTiles methods call
    * addVisibleTile itself.
    */
   static boolean addVisibleTileB(ItemQueue object, TextureStore locTypes, int tileX, int tileY) {
      if (null == object) {
         return false;
      }
      LocType locType = locTypes.get(object.getId((byte) 78), (byte) 98);
      if (locType.membersOnly && !client.isMember) {
         return false;
      }
      int iconId = 1861244503 * locType.mapIconId;
      if (null != locType.transforms) {
         for (int i = 0; i < locType.transforms.length; i++) {
            if (-1 != locType.transforms[i]) {
               LocType transformed = locTypes.get(locType.transforms[i], (byte) 108);
               if (1861244503 * transformed.mapIconId >= 0) {
                  iconId = transformed.mapIconId * 1861244503;
               }
            }
         }
      }
      if (iconId >= 0) {
         spriteId[spriteCount * 442576829] = locType.id * -828146629;
         spriteX[442576829 * spriteCount] = tileX;
         spriteY[442576829 * spriteCount] = tileY;
         spriteCount += 929039253;
         return true;
      }
      return false;
   }

   /**
    * Rebuilds the object icon list for plane. The count is zeroed, then each scene tile is checked
    * from startPlane (0 when the player's 8x8 block is flagged, as in renderMinimap) up to plane +
    * 1, capped at 3. For each level, the first object that records an icon ends that level's
    * checks, so a tile gets at most one icon per level.
    */
   static void scanBlockedTilesB(int plane) {
      spriteCount = 0;
      int width = client.worldView.getWidth(793506407);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(-80593767);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      TextureStore locTypes = client.worldView.getLocTypes(1509609849);
      int startPlane = plane;
      if (client.localPlayer != null) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      for (int tileX = 0; tileX < width; tileX++) {
         for (int tileY = 0; tileY < height; tileY++) {
            for (int level = startPlane; level <= 1 + plane && level <= 3; level++) {
               // && binds before ||: a level at or above plane that isPlaneVisible rejects
               // short-circuits the whole chain, and each addVisibleTile runs only if the calls
               // before it returned false, in the order ground decoration, game object, wall, wall
               // decoration.
               if (level >= plane && !settings.isPlaneVisible(plane, level, tileX, tileY, 212542069)
                     || addVisibleTile((ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -98), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 2105674064), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -106), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallDecoration(level, tileX, tileY, -2104798903), locTypes, tileX, tileY)) {
                  // Stops at the first object that added an icon for this tile
               }
            }
         }
      }
   }

   /**
    * Same scan as scanBlockedTilesB; it also zeroes spriteCount first, so it replaces rather than
    * extends the list.
    */
   static void scanBlockedTilesC(int plane) {
      spriteCount = 0;
      int width = client.worldView.getWidth(778951329);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(-1117034325);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      TextureStore locTypes = client.worldView.getLocTypes(1509609849);
      int startPlane = plane;
      if (client.localPlayer != null) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      for (int tileX = 0; tileX < width; tileX++) {
         for (int tileY = 0; tileY < height; tileY++) {
            for (int level = startPlane; level <= 1 + plane && level <= 3; level++) {
               if (level >= plane && !settings.isPlaneVisible(plane, level, tileX, tileY, -951708637)
                     || addVisibleTile((ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -97), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 1917067045), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -41), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallDecoration(level, tileX, tileY, -2104798903), locTypes, tileX, tileY)) {
                  // Stops at the first object that added an icon for this tile
               }
            }
         }
      }
   }

   /**
    * Another copy of the icon scan, with the same level range, visibility test and object order.
    */
   static void scanBlockedTilesD(int plane) {
      spriteCount = 0;
      int width = client.worldView.getWidth(356829923);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(1483004118);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      TextureStore locTypes = client.worldView.getLocTypes(1509609849);
      int startPlane = plane;
      if (client.localPlayer != null) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      for (int tileX = 0; tileX < width; tileX++) {
         for (int tileY = 0; tileY < height; tileY++) {
            for (int level = startPlane; level <= 1 + plane && level <= 3; level++) {
               if (level >= plane && !settings.isPlaneVisible(plane, level, tileX, tileY, -2083794380)
                     || addVisibleTile((ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -69), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 2122717225), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -65), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallDecoration(level, tileX, tileY, -2104798903), locTypes, tileX, tileY)) {
                  // Stops at the first object that added an icon for this tile
               }
            }
         }
      }
   }

   /**
    * Identical to drawObjectModelB: orientation from rotation, footprint swap, optional stretch to
    * 4 pixels per tile, upward shift and opaque tint.
    */
   static void drawObjectModel(GfxContext gfx, LocType locType, int rotation, int drawX, int drawY) {
      ClientSettings mapScene = ConfigDefinition2.spriteHelper.get(locType.mapSceneId * -256093079, (byte) 24);
      if (-1263800339 * mapScene.spriteId == -1) {
         return;
      }
      int orientation;
      if (locType.rotateMapScene) {
         orientation = rotation + 1129947169 * locType.mapSceneRotation & 3;
      } else {
         orientation = 0;
      }

      Sprite2 sprite = mapScene.getSprite(gfx, orientation, locType.flipMapScene, -2127882020);
      if (null == sprite) {
         return;
      }
      int sizeX = locType.sizeX * 83282381;
      int sizeY = locType.sizeY * -1977136591;
      if ((orientation & 1) == 1) {
         sizeX = -1977136591 * locType.sizeY;
         sizeY = 83282381 * locType.sizeX;
      }

      int spriteWidth = sprite.getFullWidth();
      int spriteHeight = sprite.getFullHeight();
      if (mapScene.stretch) {
         spriteWidth = 4 * sizeX;
         spriteHeight = sizeY * 4;
      }

      if (0 != mapScene.tintColor * 1918058161) {
         sprite.drawScaledTinted(drawX, drawY - 4 * (sizeY - 1), spriteWidth, spriteHeight, 0, 0xff000000 | mapScene.tintColor * 1918058161, 1);
      } else {
         sprite.drawScaled(drawX, drawY - (sizeY - 1) * 4, spriteWidth, spriteHeight);
      }
   }

   /**
    * Same icon scan as scanBlockedTilesB. Whatever this records is what drawEntityModel draws
    * until the next scan or the next successful renderMinimap, which zeroes the count.
    */
   static void scanBlockedTiles(int plane) {
      spriteCount = 0;
      int width = client.worldView.getWidth(2115465137);
      int height = client.worldView.getHeight(530304519);
      CollisionMap settings = client.worldView.getCollisionMap(201183705);
      SceneRegion scene = client.worldView.getScene(-1892289862);
      TextureStore locTypes = client.worldView.getLocTypes(1509609849);
      int startPlane = plane;
      if (client.localPlayer != null) {
         int regionX = client.localPlayer.pathX[0] >> 3;
         int regionY = client.localPlayer.pathY[0] >> 3;
         if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
            startPlane = 0;
         }
      }
      for (int tileX = 0; tileX < width; tileX++) {
         for (int tileY = 0; tileY < height; tileY++) {
            for (int level = startPlane; level <= 1 + plane && level <= 3; level++) {
               if (level >= plane && !settings.isPlaneVisible(plane, level, tileX, tileY, 486464654)
                     || addVisibleTile((ItemQueue) scene.getGroundDecoration(level, tileX, tileY, (byte) -1), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getGameObject(level, tileX, tileY, client.objectFilter, 2092479323), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallObject(level, tileX, tileY, (byte) -111), locTypes, tileX, tileY)
                     || addVisibleTile((ItemQueue) scene.getWallDecoration(level, tileX, tileY, -2104798903), locTypes, tileX, tileY)) {
                  // Stops at the first object that added an icon for this tile
               }
            }
         }
      }
   }

   /**
    * Draws text at pixel offset (dx, dy) from the map centre, rotated and zoomed like the hint
    * icons. Points beyond max(half width, half height) + 10 are dropped first: a 200x160 component
    * gives 110, so dx² + dy² above 12100 draws nothing. The text is centred on the rotated x with
    * its bottom offset pixels above the rotated y, and is drawn only while left lies within one
    * component width and rotatedY within one height of the centre.
    */
   static void drawTextLabel(EntityState component, Bitmap maskBitmap, int screenX, int screenY, int dx, int dy, int offset, String text, RenderPass font, TextMeasurer metrics, int color) {
      int angle;
      if (6 == 1782512291 * WorldConfig.cameraMode) {
         angle = (int) (ScriptOps.sharedCache.getYaw(-1007980045) * 2607.5945876176133) + 252897755 * client.minimapAngleOffset & 0x3fff;
      } else if (2 == 1782512291 * WorldConfig.cameraMode) {
         angle = (int) client.cameraYaw & 0x3fff;
      } else {
         angle = 252897755 * client.minimapAngleOffset + (int) client.cameraYaw & 0x3fff;
      }
      int radius = Math.max(175886675 * component.width / 2, 1183602217 * component.height / 2) + 10;
      if (dx * dx + dy * dy > radius * radius) {
         return;
      }
      int sin = TrigTable.SIN_TABLE[angle];
      int cos = TrigTable.COS_TABLE[angle];
      if (WorldConfig.cameraMode * 1782512291 != 2) {
         sin = sin * 256 / (-1907723131 * client.minimapZoom + 256);
         cos = cos * 256 / (256 + -1907723131 * client.minimapZoom);
      }
      int rotatedX = dx * cos + dy * sin >> 14;
      int rotatedY = dy * cos - sin * dx >> 14;
      int textWidth = metrics.measureWidth(text, 100, null, 1958211756);
      int textHeight = metrics.measureHeight(text, 100, 0, null, (short) -5029);
      int left = rotatedX - textWidth / 2;
      if (left >= -(175886675 * component.width) && left <= 175886675 * component.width && rotatedY >= -(1183602217 * component.height)
            && rotatedY <= component.height * 1183602217) {
         font.drawWrapped(text, 175886675 * component.width / 2 + (left + screenX), screenY + component.height * 1183602217 / 2 - rotatedY - offset - textHeight, textWidth, 50, color, 0, 1,
               0, 0, null, null, maskBitmap, screenX, screenY, 1394565447);
         return;
      }
   }

   /**
    * Copy of drawEntityModel's frame with the same layers and conditions. Like the other copies,
    * it reads the shared sprite, queue and icon arrays that renderMinimap and the scans leave
    * behind.
    */
   static void drawEntityModelE(GfxContext gfx, EntityState component, int screenX, int screenY) {
      if (client.localPlayer == null) {
         return;
      }
      gfx.flush();
      ModelHolder mask = null;
      Bitmap maskBitmap = null;
      if (component.type * 1175734171 == 5) {
         mask = component.getSpriteMask(gfx, (byte) -78);
         if (mask == null) {
            return;
         }
         maskBitmap = mask.bitmap;
         if (component.width * 175886675 != -1441733713 * mask.baseX || 1183602217 * component.height != mask.baseY * -552158717) {
            throw new IllegalStateException("");
         }
      }
      gfx.setClip(screenX, screenY, screenX + component.width * 175886675, 1183602217 * component.height + screenY);
      if (-968703863 * renderState != 2 && -968703863 * renderState != 5 && ScreenBuffer.minimapSprite != null) {
         Coordinate2 base = client.worldView.getBase(1877690028);
         int cameraX;
         int cameraZ;
         int angle;
         int zoom;
         if (2 == WorldConfig.cameraMode * 1782512291) {
            cameraX = -1392854669 * client.freeCameraX;
            cameraZ = -1124492649 * client.freeCameraZ;
            angle = (int) -client.cameraYaw & 0x3fff;
            zoom = 4096;
         } else {
            Coordinate position = client.localPlayer.getTransform().position;
            cameraX = (int) position.x;
            cameraZ = (int) position.z;
            if (6 == 1782512291 * WorldConfig.cameraMode) {
               angle = (int) -(ScriptOps.sharedCache.getYaw(1630306586) * 2607.5945876176133) + client.minimapAngleOffset * 252897755 & 0x3fff;
            } else {
               angle = (int) -client.cameraYaw + 252897755 * client.minimapAngleOffset & 0x3fff;
            }
            zoom = 4096 - -458799024 * client.minimapZoom;
         }
         int centerX = 48 + cameraX / 128;
         int centerY = 48 + client.worldView.getHeight(530304519) * 4 - cameraZ / 128;
         if (null != maskBitmap) {
            ScreenBuffer.minimapSprite.drawRotatedMasked(component.width * 175886675 / 2.0F + screenX, 1183602217 * component.height / 2.0F + screenY, centerX, centerY, zoom, angle << 2, maskBitmap, screenX, screenY);
         } else {
            ScreenBuffer.minimapSprite.drawRotated(component.width * 175886675 / 2.0F + screenX, screenY + 1183602217 * component.height / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
         }
         LocationList elements = client.worldView.getMapElements(75182488);
         for (ObjectNode node = (ObjectNode) pendingQueue.nextNodeO(1562712764); node != null; node = (ObjectNode) pendingQueue.pollCursorJ((byte) 24)) {
            int index = node.value * -298834345;
            int tileX = (elements.packedCoords[index] >> 14 & 0x3fff) - base.tileX * -474761043;
            int tileY = (elements.packedCoords[index] & 0x3fff) - -1616002341 * base.tileY;
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, 4 * tileX + 2 - cameraX / 128, 2 + 4 * tileY - cameraZ / 128, elements.ids[index], -635865682);
         }
         for (int i = 0; i < spriteCount * 442576829; i++) {
            int iconX = spriteX[i] * 4 + 2 - cameraX / 128;
            int iconY = 4 * spriteY[i] + 2 - cameraZ / 128;
            LocType locType = client.worldView.getLocTypes(1509609849).get(spriteId[i], (byte) 17);
            if (null != locType.transforms) {
               locType = locType.transform(Defaults.slotTable, Defaults.slotTable, (byte) 97);
               if (locType == null || -1 == 1861244503 * locType.mapIconId) {
                  continue;
               }
            }
            ModelDrawer.drawElement(gfx, maskBitmap, component, screenX, screenY, iconX, iconY, 1861244503 * locType.mapIconId, -1080626277);
         }
         for (GroundItemNode item = (GroundItemNode) client.groundItems.getFirstNode((byte) -93); item != null; item = (GroundItemNode) client.groundItems.nextFromBuckets(-1214108007)) {
            if ((int) (4901443210606152943L * item.key >> 28 & 3L) == lastRegionId * -1324519101) {
               int itemX = (int) (item.key * 4901443210606152943L & 0x3fffL) - base.tileX * -474761043;
               int itemY = (int) (item.key * 4901443210606152943L >> 14 & 0x3fffL) - -1616002341 * base.tileY;
               drawMarkerAt(component, maskBitmap, screenX, screenY, itemX * 4 + 2 - cameraX / 128, itemY * 4 + 2 - cameraZ / 128, StringResolver.mapDots[0]);
            }
         }
         drawPlayerMarkers(gfx, cameraX, cameraZ, component, maskBitmap, screenX, screenY);
         DimensionFlag.drawMinimapMarkers(cameraX, cameraZ, component, maskBitmap, screenX, screenY, -2119274324);
         drawHitSplats(cameraX, cameraZ, component, mask, screenX, screenY);
         if (2 != 1782512291 * WorldConfig.cameraMode) {
            if (markerX * -458467487 != -1) {
               drawMarkerAt(component, maskBitmap, screenX, screenY, -1833869948 * markerX + 2 - cameraX / 128 + (client.localPlayer.getSize((byte) -84) - 1) * 2,
                     markerY * 73508468 + 2 - cameraZ / 128 + (client.localPlayer.getSize((byte) -74) - 1) * 2, ColorUtil.markerSprites[altMarker ? 1 : 0]);
            }
            if (!client.localPlayer.isSelectable) {
               gfx.fillRect(component.width * 175886675 / 2 + screenX - 1, component.height * 1183602217 / 2 + screenY - 1, 3, 3, -1, (byte) -111);
            }
         }
      } else {
         if (null == maskBitmap) {
            return;
         }
         gfx.fillMask(-16777216, maskBitmap, screenX, screenY);
      }
   }

   /**
    * Construction always fails: the Error thrown is not a RuntimeException, so the catch does not
    * take it and it reaches the caller.
    */
   MapRenderer() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ah.<init>(" + ')');
      }
   }

   /**
    * Quicksort of keys over the inclusive range low..high that moves values in step with them (as
    * HttpRequestQueue.sortByKey for short values); null keys end up grouped at the end.
    */
   static void sortRange(String[] keys, int[] values, int low, int high, int guard) {
      try {
         if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;

            for (int index = low; index < high; ++index) {
               // compareTo's result is tested against index & 1, so even indexes move left only on
               // strictly smaller keys and odd indexes also on equal ones; equal keys therefore
               // split between both sides.
               if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
                  String swapKey = keys[index];
                  keys[index] = keys[store];
                  keys[store] = swapKey;
                  int swapValue = values[index];
                  values[index] = values[store];
                  values[store++] = swapValue;
               }
            }

            // The pivot goes back to store, its final place, and both sides recurse with guard
            // passed through unchanged.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortRange(keys, values, low, store - 1, guard);
            sortRange(keys, values, store + 1, high, guard);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "MapRenderer.sortRange(" + ')');
      }
   }
}
