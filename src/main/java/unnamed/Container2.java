/*
 * Manages nodes of an intrusive doubly linked chain, and runs script operations that push camera,
 * stat and scene values onto a ScriptState's int stack. Its two largest methods share the
 * minimap's geometry. drawMinimap rotates and scales the map sprite around the player or
 * free-camera origin, then places locations, icons, ground items and markers at four pixels per
 * tile. addMinimapWalk turns a mouse point back into a tile with the opposite rotation. Every
 * method rethrows runtime failures through ExceptionWrapper with a short tag.
 */
package unnamed;

public class Container2 {
   public Container2 next;
   public Container2 previous;

   /**
    * A node whose previous is null counts as unlinked, so the call does nothing. Otherwise next
    * must also be non-null. Both links are cleared after the splice, so a second call is a no-op.
    */
   public void removeFromChain() {
      if(null != this.previous) {
         this.previous.next = this.next;
         this.next.previous = this.previous;
         this.next = null;
         this.previous = null;
      }

   }

   /**
    * Same splice as removeFromChain: the neighbours are joined to each other and this node's links
    * are cleared.
    */
   public void detachNode() {
      if(null != this.previous) {
         this.previous.next = this.next;
         this.next.previous = this.previous;
         this.next = null;
         this.previous = null;
      }

   }

   /** Same as unlink, with the trailing guard some callers pass. */
   public void unlink(byte guard) {
      this.unlink();
   }

   public void unlink() {
      if(null != this.previous) {
         this.previous.next = this.next;
         this.next.previous = this.previous;
         this.next = null;
         this.previous = null;
      }

   }

   /**
    * Same unlink as unlink(), with any runtime failure during the splice wrapped and rethrown.
    */
   public void removeSelf(byte unused) {
      try {
         if(null == this.previous) {
            return;
         }

         this.previous.next = this.next;
         this.next.previous = this.previous;
         this.next = null;
         this.previous = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.m(" + ')');
      }
   }

   /**
    * Throws unless the shared cache's model kind is CacheMode.first. Otherwise it pushes two ints
    * onto the int stack.
    */
   static final void pushCameraAngles(ScriptState stack, int unused) {
      try {
         if(ScriptOps.sharedCache.getModelKindAt(-493875408) != CacheMode.first) {
            throw new RuntimeException();
         } else {
            SceneCamera camera = (SceneCamera)ScriptOps.sharedCache.getActive((byte)0);
            // Masking with 16383 keeps each pushed angle in 0..16383, wrapping negatives instead
            // of leaving them below zero.
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (int)(camera.getYawDegrees(1136579906) * 2607.5945876176133D) & 16383;
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (int)(camera.getHeading(-949903540) * 2607.5945876176133D) & 16383;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.akp(" + ')');
      }
   }

   /**
    * Reads the entity of the secondary ref when useSecondary is set, otherwise of the primary ref,
    * and pushes one int from its info.
    */
   static final void pushPlayerStat(ScriptState stack, byte unused) {
      try {
         WidgetRef actor = stack.useSecondary?stack.secondaryRef:stack.primaryRef;

         EntityState state = actor.entity;
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = client.getInfo(state).getValue(-1188915098);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.qb(" + ')');
      }
   }

   /**
    * Pushes 1 when a shared loader exists and 0 when it does not. Only in the first case does it
    * replace activeScript and bind a CAST handle built from it.
    */
   static final void pushSceneContext(ScriptState stack, int unused) {
      try {
         if(SurfaceCache.sharedLoader != null) {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 1;
            stack.activeScript = SurfaceCache.sharedLoader;
            stack.bindings.put(ActionType.CAST, RenderFlags.createHandle(stack.activeScript, -1186369389));
         } else {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.yf(" + ')');
      }
   }

   /**
    * The minimap's walk entry (the minimap content type, as drawMinimap draws it at x, y): the tile
    * under the mouse, found by turning back the markers' placement (SpriteOps.drawSpriteAt: four
    * minimap pixels a tile from the map's centre, turned by the same angle and shrunk by the same
    * zoom), goes on the menu as the ground's walk entry does (WidgetMenu), with target key 1, which
    * ScriptOpcodes5.handleMenuAction sends as the minimap walk.
    */
   static void addMinimapWalk(EntityState component, int x, int y, int mouseX, int mouseY, int guard) {
      try {
         if(null == GameEngine.pool) {
            return;
         }

         int originX;
         int originY;
         int angle;
         int zoom = 256;
         // In camera mode 2 the origin is the free camera's position and zoom stays at 256, so the
         // zoom factor zoom / 256 is 1.
         if(2 == WorldConfig.cameraMode * 1782512291) {
            originX = -1392854669 * client.freeCameraX;
            originY = -1124492649 * client.freeCameraZ;
            angle = (int)client.cameraYaw & 16383;
         } else {
            Coordinate position = GameEngine.pool.getPath().position;
            originX = (int)position.x;
            originY = (int)position.z;
            if(6 == WorldConfig.cameraMode * 1782512291) {
               angle = (int)(ScriptOps.sharedCache.getRotation(310412213) * 2607.5945876176133D) + 252897755 * client.minimapAngleOffset & 16383;
            } else {
               angle = 252897755 * client.minimapAngleOffset + (int)client.cameraYaw & 16383;
            }

            // Outside mode 2 the zoom grows with minimapZoom, so the same mouse offset reaches
            // tiles further from the player.
            zoom += client.minimapZoom * -1907723131;
         }

         // The angle here adds the yaw, where drawMinimap subtracts it. That applies the opposite
         // rotation, taking a screen point back into map space.
         long sin = TrigTable.SIN_TABLE[angle];
         long cos = TrigTable.COS_TABLE[angle];
         // The offsets are taken from the component's centre. Y is flipped so a point above the
         // centre is positive: with height 100, y 0 and mouseY 40, rotatedY is 0 + 50 - 40 = 10.
         long rotatedX = mouseX - x - 175886675 * component.width / 2;
         long rotatedY = y + 1183602217 * component.height / 2 - mouseY;
         int dx = (int)((rotatedX * cos - rotatedY * sin) * zoom / 256L >> 14);
         int dy = (int)((rotatedX * sin + rotatedY * cos) * zoom / 256L >> 14);
         // The addition binds before the shift, so this is (originX / 128 + dx) >> 2, four map
         // units per tile. With originX 6400 and dx 10: (50 + 10) >> 2 = 15.
         int tileX = originX / 128 + dx >> 2;
         int tileY = originY / 128 + dy >> 2;
         // The last key packs tileX into the high 32 bits and tileY into the low 32 bits.
         ConsoleCommands.sendRequest(BufferPool2.lineSeparator, "", -711898713 * client.walkCursor, 23, -1, 1L, tileX, tileY, true, false, (long)tileX << 32 | tileY, true, guard);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "Container2.addMinimapWalk(" + ')');
      }
   }

   static void drawMinimap(GfxContext graphics, EntityState component, int x, int y, int unused) {
      try {
         if(null == GameEngine.pool) {
            return;
         }

         graphics.onPause();
         ModelHolder holder = null;
         Bitmap mask = null;
         // Content type 5 draws through a mask bitmap whose base size must equal the component's
         // size; a mismatch throws. A missing holder ends the draw.
         if(component.type * 1175734171 == 5) {
            holder = component.getModelHolder(graphics, (byte)6);
            if(holder == null) {
               return;
            }

            mask = holder.bitmap;
            if(component.width * 175886675 != -1441733713 * holder.baseX || 1183602217 * component.height != holder.baseY * -552158717) {
               throw new IllegalStateException("");
            }
         }

         // Edges, as the compass (SpriteCache.renderSprite) clips: the caller restores the clip after.
         graphics.narrowClip(x, y, x + component.width * 175886675, 1183602217 * component.height + y);
         // The map is drawn only when the render state is neither 2 nor 5 and the minimap sprite
         // exists. Otherwise the else branch paints the mask, if any, with a fixed colour.
         if(-968703863 * MapRenderer.renderState != 2 && -968703863 * MapRenderer.renderState != 5 && ScreenBuffer.minimapSprite != null) {
            Coordinate2 base = client.scene.getBase(1877690028);
            int originX;
            int originY;
            int angle;
            int scale;
            if(2 == WorldConfig.cameraMode * 1782512291) {
               originX = -1392854669 * client.freeCameraX;
               originY = -1124492649 * client.freeCameraZ;
               angle = (int)(-client.cameraYaw) & 16383;
               scale = 4096;
            } else {
               Coordinate position = GameEngine.pool.getPath().position;
               originX = (int)position.x;
               originY = (int)position.z;
               if(6 == 1782512291 * WorldConfig.cameraMode) {
                  angle = (int)(-(ScriptOps.sharedCache.getYaw(457685923) * 2607.5945876176133D)) + client.minimapAngleOffset * 252897755 & 16383;
               } else {
                  angle = (int)(-client.cameraYaw) + 252897755 * client.minimapAngleOffset & 16383;
               }

               scale = 4096 - -458799024 * client.minimapZoom;
            }

            // Sprite centre in map pixels. Y is counted from the far edge, hence scene length * 4
            // - originY / 128. With originX 6400, centerX is 48 + 50 = 98.
            int centerX = 48 + originX / 128;
            int centerY = 48 + client.scene.getLength(530304519) * 4 - originY / 128;
            if(null != mask) {
               // The angle is passed shifted left by two, so the draw routines receive four times
               // the 0..16383 range.
               ScreenBuffer.minimapSprite.drawMasked(component.width * 175886675 / 2.0F + x, 1183602217 * component.height / 2.0F + y, centerX, centerY, scale, angle << 2, mask, x, y);
            } else {
               ScreenBuffer.minimapSprite.drawRotated(component.width * 175886675 / 2.0F + x, y + 1183602217 * component.height / 2.0F, centerX, centerY, scale, angle << 2, 1, -1, 1);
            }

            LocationList locations = client.scene.getLocations(75182488);

            for(ObjectNode node = (ObjectNode)MapRenderer.pendingQueue.nextNodeO(1562712764); node != null; node = (ObjectNode)MapRenderer.pendingQueue.pollCursorJ((byte)24)) {
               int index = node.value * -298834345;
               // Location keys hold X in bits 14..27 and Y in the low 14 bits. Both are made
               // relative to the scene base before placement.
               int tileX = (locations.packedCoords[index] >> 14 & 16383) - base.tileX * -474761043;
               int tileY = (locations.packedCoords[index] & 16383) - -1616002341 * base.tileY;
               // Each tile is four pixels wide, and +2 centres the element in its tile. With tileX
               // 10 and originX 6400: 4 * 10 + 2 - 50 = -8, so the element is 8 pixels left of the
               // origin.
               ModelDrawer.drawElement(graphics, mask, component, x, y, 4 * tileX + 2 - originX / 128, 2 + 4 * tileY - originY / 128, locations.ids[index], -1779445865);
            }

            for(int i = 0; i < MapRenderer.spriteCount * 442576829; ++i) {
               int iconX = MapRenderer.spriteX[i] * 4 + 2 - originX / 128;
               int iconY = 4 * MapRenderer.spriteY[i] + 2 - originY / 128;
               LocType type = client.scene.getLocTypes(1509609849).get(MapRenderer.spriteId[i], (byte)25);
               // A variant that resolves to null or has mapIconId -1 is skipped.
               if(null != type.transforms) {
                  type = type.resolveVariant(Defaults.slotTable, Defaults.slotTable, (byte)92);
                  if(type == null || -1 == 1861244503 * type.mapIconId) {
                     continue;
                  }
               }

               ModelDrawer.drawElement(graphics, mask, component, x, y, iconX, iconY, 1861244503 * type.mapIconId, -1366247521);
            }

            for(StateHolder marker = (StateHolder)client.groundItems.getFirstNode((byte)-34); marker != null; marker = (StateHolder)client.groundItems.nextFromBuckets(-1459746972)) {
               // The ground-item piles of client.groundItems (TextureStore.addGroundItem keys them by
               // tile): only those whose bits 28..29 match lastRegionId are drawn. Here X is in the low
               // 14 bits, the reverse of the location key layout.
               if((int)(4901443210606152943L * marker.key >> 28 & 3L) == MapRenderer.lastRegionId * -1324519101) {
                  int tileX = (int)(marker.key * 4901443210606152943L & 16383L) - base.tileX * -474761043;
                  int tileY = (int)(marker.key * 4901443210606152943L >> 14 & 16383L) - -1616002341 * base.tileY;
                  PeriodicTaskRunner.drawWidget(component, mask, x, y, tileX * 4 + 2 - originX / 128, tileY * 4 + 2 - originY / 128, ScriptOpHandler3.markerSprites[0], -2011551678);
               }
            }

            MapRenderer.drawPlayerMarkers(graphics, originX, originY, component, mask, x, y);
            DimensionFlag.drawMinimapMarkers(originX, originY, component, mask, x, y, -1742593940);
            MapRenderer.drawHitSplats(originX, originY, component, holder, x, y);
            if(2 != 1782512291 * WorldConfig.cameraMode) {
               if(MapRenderer.markerX * -458467487 != -1) {
                  // The destination marker is shifted by (size - 1) * 2 pixels, so a player
                  // occupying more than one tile sees it centred under the whole footprint.
                  PeriodicTaskRunner.drawWidget(component, mask, x, y, -1833869948 * MapRenderer.markerX + 2 - originX / 128 + (GameEngine.pool.getSize((byte)18) - 1) * 2, MapRenderer.markerY * 73508468 + 2 - originY / 128 + (GameEngine.pool.getSize((byte)-64) - 1) * 2, ColorUtil.markerSprites[MapRenderer.altMarker?1:0], -915824685);
               }

               if(!GameEngine.pool.isSelectable) {
                  // A 3-by-3 mark at the component's centre is drawn only while the pool is not
                  // selectable.
                  graphics.drawHLine(component.width * 175886675 / 2 + x - 1, component.height * 1183602217 / 2 + y - 1, 3, 3, -1, (byte)-122);
               }
            }
         } else {
            // With no mask there is nothing to fill, so the draw ends here.
            if(null == mask) {
               return;
            }

            graphics.setColorRef(-16777216, mask, x, y);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.p(" + ')');
      }
   }

   /**
    * Delegates to pushDisplayName, which does all the stack work.
    */
   static void findHostname(ScriptState state, int guard) {
      try {
         SlotTable2.pushDisplayName(state, 0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.fhn(" + ')');
      }
   }

    static void runOpcode1073(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "container2.c1073(" + ')');
        }
    }
}
