package unnamed;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds a grid of tiles per plane in two sets, base and alternate, with matching height maps.
 * Three pairs of linked lists (front, active, back) keep tile items, indexed by slot 0 for base
 * and 1 for alternate.
 */
public class SceneRegion {
   public static boolean debugFlag = true;
   public final int tileShift;
   public final int sizeX;
   public final int sizeY;
   public int planeCount;
   public ScriptFrame2[][][] baseTiles;
   public ScriptFrame2[][][] alternatePlanes;
   public ScriptFrame2[][][] tiles;
   public SampledGrid[] heightMaps;
   public SampledGrid[] altHeightMaps;
   public SampledGrid[] activeHeightMaps;
   HashMap chunkInfoMap;
   public final PathState renderState;
   public ClientPreset eventBus;
   final GfxContext renderer;
   int visibleMaxX;
   final int blockSize;
   final int tileOffset;
   SceneAttachment attachment;
   final boolean hasLayers;
   boolean cullingEnabled;
   boolean[] planeFlags;
   int cameraTileY;
   int[][] tileValues;
   byte[][] primaryTileBytes;
   short[][] tileShorts;
   byte[][] secondaryTileBytes;
   byte[][] tertiaryTileBytes;
   byte[][] flagMap;
   final SceneNodeBase[] reserveList;
   final int baseLevel;
   final SceneNodeBase[] frontList;
   final SceneNodeBase[] backList;
   int updateCycle;
   int cameraZ;
   int cameraTileX;
   final SceneNodeBase[] activeList;
   int cameraX;
   final TileObject[] objectBuffer;
   int cameraHeight;
   int objectCount;
   int viewRadius;
   boolean[][] tileVisible;
   int clipOffsetY;
   int visibleMinX;
   int visibleMinY;
   int visibleMaxY;
   boolean[][] allVisible;
   int layerCount;
   SceneLayer[] layers;
   boolean[][] cornerVisible;
   final int[] visibilityRow;
   int clipOffsetX;

   public Decal takeFloorItem(int plane, int x, int y, int guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         if(tile != null) {
            // Unlinking comes before the null check because unlinkFromLists ignores null. The item
            // is returned detached from every list.
            this.unlinkFromLists(tile.spriteCache, (byte)71);
            if(tile.spriteCache != null) {
               Decal decal = tile.spriteCache;
               tile.spriteCache = null;
               return decal;
            }
         }

         return null;
      } catch(RuntimeException e) {
         // RuntimeExceptions are rethrown wrapped with a tag naming this method.
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.z(").append(')').toString());
      }
   }

   public Decal takeWallItem(int plane, int x, int y, int guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         if(null != tile) {
            this.unlinkFromLists(tile.spriteSheet, (byte)52);
            if(null != tile.spriteSheet) {
               Decal wall = tile.spriteSheet;
               tile.spriteSheet = null;
               return wall;
            }
         }

         return null;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.u(").append(')').toString());
      }
   }

   public void setTileItems(int plane, int x, int y, Decal floorItem, Decal wallItem) {
      // getOrCreateTile may return null, in which case nothing is stored or linked.
      ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 1902258522);
      if(null != tile) {
         tile.spriteCache = floorItem;
         tile.spriteSheet = wallItem;
         // Slot 1 is used while the alternate planes are selected and slot 0 otherwise. This
         // relies on selectPlane switching activeHeightMaps together with tiles.
         int slot = this.activeHeightMaps == this.altHeightMaps?1:0;
         // floorItem must be non-null; wallItem may be null. Occupied, transparent items go to
         // activeList, other occupied items to frontList, and the rest to backList. Each item is
         // pushed at the head, so the newest comes first.
         if(floorItem.isOccupied(-546143618)) {
            if(floorItem.isTransparent((byte)2)) {
               floorItem.linked = this.activeList[slot];
               this.activeList[slot] = floorItem;
            } else {
               floorItem.linked = this.frontList[slot];
               this.frontList[slot] = floorItem;
            }
         } else {
            floorItem.linked = this.backList[slot];
            this.backList[slot] = floorItem;
         }

         if(null != wallItem) {
            if(wallItem.isOccupied(-546143618)) {
               if(wallItem.isTransparent((byte)2)) {
                  wallItem.linked = this.activeList[slot];
                  this.activeList[slot] = wallItem;
               } else {
                  wallItem.linked = this.frontList[slot];
                  this.frontList[slot] = wallItem;
               }
            } else {
               wallItem.linked = this.backList[slot];
               this.backList[slot] = wallItem;
            }
         }

      }
   }

   public SceneEntity takeDecor(int plane, int x, int y, int guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         if(null != tile) {
            this.unlinkFromLists(tile.paletteTable, (byte)-42);
            if(null != tile.paletteTable) {
               SceneEntity decor = tile.paletteTable;
               tile.paletteTable = null;
               return decor;
            }
         }

         return null;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ay(").append(')').toString());
      }
   }

   public MultiModelEntity takeOverlay(int plane, int x, int y) {
      ScriptFrame2 tile = this.tiles[plane][x][y];
      if(tile == null) {
         return null;
      } else {
         this.unlinkFromLists(tile.textureSet, (byte)-49);
         if(tile.textureSet != null) {
            MultiModelEntity overlay = tile.textureSet;
            tile.textureSet = null;
            return overlay;
         } else {
            return null;
         }
      }
   }

   public ActorBase takeMarker(int plane, int x, int y, int guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         if(tile == null) {
            return null;
         } else {
            // The marker is cleared and unlinked even when it is null, which unlinkFromLists
            // accepts.
            ActorBase marker = tile.renderer;
            tile.renderer = null;
            this.unlinkFromLists(marker, (byte)10);
            return marker;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.aa(").append(')').toString());
      }
   }

   void renderTileEdges(SceneNodeBase entity, int plane, int sx, int sy, int width, int height) {
      boolean model = true;
      int minX = sx;
      int maxX = sx + width;
      int minY = sy - 1;
      int maxY = sy + height;

      for(int level = plane; level <= plane + 1; ++level) {
         // A level equal to planeCount lies above the top plane and is skipped, so plane + 1 is
         // only scanned where it exists.
         if(level != this.planeCount * 760375831) {
            for(int gx = minX; gx <= maxX; ++gx) {
               if(gx >= 0 && gx < this.sizeX * 1366322087) {
                  for(int gy = minY; gy <= maxY; ++gy) {
                     // On the first level the scan takes only the far column (gx == maxX), the far
                     // row (gy == maxY) and the row below the source (gy < sy), excluding the
                     // source column. After the first level, model is false and every tile in the
                     // widened area counts.
                     if(gy >= 0 && gy < this.sizeY * -1694562477 && (!model || gx >= maxX || gy >= maxY || gy < sy && sx != gx)) {
                        ScriptFrame2 tile = this.tiles[level][gx][gy];
                        if(tile != null) {
                           // The height difference is the neighbour tile's mean corner height
                           // minus the source tile's. For example, neighbour corners 100, 100,
                           // 120, 120 (mean 110) and source corners all 100 give 10.
                           int edgeHeight = (this.activeHeightMaps[level].getValue(gx, gy, 259794242) + this.activeHeightMaps[level].getValue(gx + 1, gy, -1278532110) + this.activeHeightMaps[level].getValue(gx, gy + 1, 1043675107) + this.activeHeightMaps[level].getValue(gx + 1, gy + 1, -1382542693)) / 4 - (this.activeHeightMaps[plane].getValue(sx, sy, -962196732) + this.activeHeightMaps[plane].getValue(sx + 1, sy, 824823824) + this.activeHeightMaps[plane].getValue(sx, sy + 1, 1465737433) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -1159586992)) / 4;
                           Decal floorItem = tile.spriteCache;
                           Decal wallItem = tile.spriteSheet;
                           if(floorItem != null && floorItem.isTall(-1546777900)) {
                              // The horizontal offsets are the tile distance in blockSize steps,
                              // shifted by tileOffset for each extra tile of the source's width or
                              // height.
                              entity.attachTo(this.renderer, floorItem, -201583483 * this.tileOffset * (1 - width) + 893842917 * this.blockSize * (gx - sx), edgeHeight, 893842917 * this.blockSize * (gy - sy) + this.tileOffset * -201583483 * (1 - height), model, (byte)-38);
                           }

                           if(null != wallItem && wallItem.isTall(815193996)) {
                              entity.attachTo(this.renderer, wallItem, (gx - sx) * (893842917 * this.blockSize) + (1 - width) * (-201583483 * this.tileOffset), edgeHeight, (1 - height) * (this.tileOffset * -201583483) + this.blockSize * 893842917 * (gy - sy), model, (byte)34);
                           }

                           for(ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
                              TileObject decor = node.payload;
                              // An object spanning several tiles is attached only at its origin
                              // tile, or where its span crosses the scan's low column or row. This
                              // keeps it from being attached once for every covered tile.
                              if(null != decor && decor.isTall(-2142314587) && (decor.minX == gx || minX == gx) && (gy == decor.minY || minY == gy)) {
                                 int decorWidth = decor.maxX - decor.minX + 1;
                                 int decorHeight = decor.maxY - decor.minY + 1;
                                 entity.attachTo(this.renderer, decor, (decorWidth - width) * (-201583483 * this.tileOffset) + this.blockSize * 893842917 * (decor.minX - sx), edgeHeight, 893842917 * this.blockSize * (decor.minY - sy) + this.tileOffset * -201583483 * (decorHeight - height), model, (byte)-50);
                              }
                           }
                        }
                     }
                  }
               }
            }

            // Higher levels also cover the column to the left of the source.
            --minX;
            model = false;
         }
      }

   }

   void removeFromTiles(TileObject entity, boolean removeFromLists, int guard) {
      try {
         // Bounds are clamped to the grid, so an object that sticks out past an edge is still
         // removed from the tiles it covers.
         int minX = Math.min(1366322087 * this.sizeX - 1, Math.max(0, entity.minX));
         int maxX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, entity.maxX));
         int minY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.minY));
         int maxY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.maxY));

         for(int gx = minX; gx <= maxX; ++gx) {
            for(int gy = minY; gy <= maxY; ++gy) {
               ScriptFrame2 tile = this.tiles[entity.plane][gx][gy];
               if(tile != null) {
                  ObjectNode2 node = tile.clipShape;

                  // At most one node per tile refers to the object. The matching node is spliced
                  // out and released, and the loop moves on to the next tile.
                  for(ObjectNode2 prev = null; node != null; node = node.nextFree) {
                     if(entity == node.payload) {
                        if(prev != null) {
                           prev.nextFree = node.nextFree;
                        } else {
                           tile.clipShape = node.nextFree;
                        }

                        node.release((byte)0);
                        break;
                     }

                     prev = node;
                  }
               }
            }
         }

         // Lists are unlinked only when this flag is false. takeMatchingObject passes false.
         if(!removeFromLists) {
            this.unlinkFromLists(entity, (byte)-43);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.aj(").append(')').toString());
      }
   }

   /**
    * A null entity is ignored. Front, active and back lists are searched for slot 0, then slot 1,
    * and the method stops at the first match. An entity is therefore unlinked from at most one
    * list. One that is in none of them is only detached.
    */
   void unlinkFromLists(SceneNodeBase entity, byte guard) {
      try {
         if(null != entity) {
            entity.detachLinks();

            for(int slot = 0; slot < 2; ++slot) {
               SceneNodeBase prevNode = null;

               for(SceneNodeBase node = this.frontList[slot]; node != null; node = node.linked) {
                  if(entity == node) {
                     if(null != prevNode) {
                        prevNode.linked = node.linked;
                     } else {
                        this.frontList[slot] = node.linked;
                     }

                     return;
                  }

                  prevNode = node;
               }

               prevNode = null;

               for(SceneNodeBase node = this.activeList[slot]; node != null; node = node.linked) {
                  if(node == entity) {
                     if(prevNode != null) {
                        prevNode.linked = node.linked;
                     } else {
                        this.activeList[slot] = node.linked;
                     }

                     return;
                  }

                  prevNode = node;
               }

               prevNode = null;

               for(SceneNodeBase node = this.backList[slot]; node != null; node = node.linked) {
                  if(node == entity) {
                     if(null != prevNode) {
                        prevNode.linked = node.linked;
                     } else {
                        this.backList[slot] = node.linked;
                     }

                     return;
                  }

                  prevNode = node;
               }
            }

         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.as(").append(')').toString());
      }
   }

   /**
    * Peeking leaves the item on its tile and in its list.
    */
   public Decal peekFloorItem(int plane, int x, int y, byte guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         return null == tile?null:tile.spriteCache;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ab(").append(')').toString());
      }
   }

   /**
    * tiles and activeHeightMaps must always switch together, and planeCount is recomputed from the
    * selected set. Other code picks list slots by which height maps are active.
    */
   public void selectPlane(boolean alternate, short guard) {
      try {
         if(alternate) {
            this.tiles = this.alternatePlanes;
            this.activeHeightMaps = this.altHeightMaps;
         } else {
            this.tiles = this.baseTiles;
            this.activeHeightMaps = this.heightMaps;
         }

         this.planeCount = -1340641881 * this.tiles.length;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.d(").append(')').toString());
      }
   }

   public void setLookupTable(HashMap chunkInfoMap, int guard) {
      try {
         this.chunkInfoMap = chunkInfoMap;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.bi(").append(')').toString());
      }
   }

   public ActorBase peekMarker(int plane, int x, int y, int guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         return null == tile?null:tile.renderer;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ak(").append(')').toString());
      }
   }

   public int getFlags(int x, int y, byte guard) {
      try {
         // A missing flag map reads as 0. Values are masked to 0..255 so bytes are not
         // sign-extended.
         return null != this.flagMap?this.flagMap[x][y] & 255:0;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.s(").append(')').toString());
      }
   }

   public ObjectNode2 peekObjectLinks(int plane, int x, int y, byte guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         return tile == null?null:tile.clipShape;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.au(").append(')').toString());
      }
   }

   public MultiModelEntity peekOverlay(int plane, int x, int y, byte guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         return null != tile && null != tile.textureSet?tile.textureSet:null;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.aw(").append(')').toString());
      }
   }

   /**
    * Every tile of every plane is visited. Tall items are attached to their neighbours before
    * clearLocs runs on them.
    */
   public void refreshAllTiles() {
      for(int plane = 0; plane < this.planeCount * 760375831; ++plane) {
         for(int sx = 0; sx < this.sizeX * 1366322087; ++sx) {
            for(int sy = 0; sy < -1694562477 * this.sizeY; ++sy) {
               ScriptFrame2 tile = this.tiles[plane][sx][sy];
               if(null != tile) {
                  Decal floorItem = tile.spriteCache;
                  Decal wallItem = tile.spriteSheet;
                  if(floorItem != null && floorItem.isTall(1496364013)) {
                     this.renderTileEdges(floorItem, plane, sx, sy, 1, 1);
                     // The wall item is processed only when the floor item is tall. It is also
                     // attached to the floor item on the same tile.
                     if(null != wallItem && wallItem.isTall(2140377905)) {
                        this.renderTileEdges(wallItem, plane, sx, sy, 1, 1);
                        wallItem.attachTo(this.renderer, floorItem, 0, 0, 0, false, (byte)5);
                        wallItem.clearLocs((byte)-12);
                     }

                     floorItem.clearLocs((byte)-109);
                  }

                  for(ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
                     TileObject decor = node.payload;
                     if(null != decor && decor.isTall(187543186)) {
                        // Multi-tile objects pass their full span, so the edge scan covers every
                        // neighbour around them.
                        this.renderTileEdges(decor, plane, sx, sy, decor.maxX - decor.minX + 1, 1 + (decor.maxY - decor.minY));
                        decor.clearLocs((byte)-12);
                     }
                  }

                  MultiModelEntity overlay = tile.textureSet;
                  if(overlay != null && overlay.isTall(-879677292)) {
                     this.addEdgeLighting(overlay, plane, sx, sy, 79577083);
                     overlay.clearLocs((byte)-30);
                  }
               }
            }
         }
      }

   }

   /**
    * Overlays on the neighbours at +x, +z, +x+z and +x−z are attached with a blockSize offset
    * toward that neighbour. The vertical offset is the neighbour's mean corner height minus this
    * tile's.
    */
   void addEdgeLighting(SceneNodeBase entity, int plane, int sx, int sy, int guard) {
      try {
         int x;
         int y;
         int depth;
         if(sx < this.sizeX * 1366322087) {
            ScriptFrame2 rightTile = this.tiles[plane][1 + sx][sy];
            if(null != rightTile && null != rightTile.textureSet && rightTile.textureSet.isTall(13130156)) {
               x = (this.activeHeightMaps[plane].getValue(1 + sx, sy, -918787130) + this.activeHeightMaps[plane].getValue(1 + (sx + 1), sy, -777496842) + this.activeHeightMaps[plane].getValue(1 + sx, sy + 1, -1778611697) + this.activeHeightMaps[plane].getValue(1 + (sx + 1), 1 + sy, -2086691463)) / 4;
               y = (this.activeHeightMaps[plane].getValue(sx, sy, 2037435691) + this.activeHeightMaps[plane].getValue(1 + sx, sy, 434903253) + this.activeHeightMaps[plane].getValue(sx, sy + 1, 1852639615) + this.activeHeightMaps[plane].getValue(1 + sx, sy + 1, -1644569674)) / 4;
               depth = x - y;
               entity.attachTo(this.renderer, rightTile.textureSet, 893842917 * this.blockSize, depth, 0, true, (byte)-57);
            }
         }

         if(sy < this.sizeX * 1366322087) {
            ScriptFrame2 backTile = this.tiles[plane][sx][1 + sy];
            if(backTile != null && backTile.textureSet != null && backTile.textureSet.isTall(185604225)) {
               x = (this.activeHeightMaps[plane].getValue(sx, sy, -1032998283) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -1133222952) + this.activeHeightMaps[plane].getValue(sx, 1 + (sy + 1), 2063640013) + this.activeHeightMaps[plane].getValue(sx + 1, 1 + sy + 1, -214753838)) / 4;
               y = (this.activeHeightMaps[plane].getValue(sx, sy, 384654315) + this.activeHeightMaps[plane].getValue(1 + sx, sy, -1164421656) + this.activeHeightMaps[plane].getValue(sx, 1 + sy, -913453785) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -1812175394)) / 4;
               depth = x - y;
               entity.attachTo(this.renderer, backTile.textureSet, 0, depth, 893842917 * this.blockSize, true, (byte)-11);
            }
         }

         if(sx < this.sizeX * 1366322087 && sy < this.sizeY * -1694562477) {
            ScriptFrame2 diagonalTile = this.tiles[plane][1 + sx][1 + sy];
            if(null != diagonalTile && diagonalTile.textureSet != null && diagonalTile.textureSet.isTall(1564635031)) {
               x = (this.activeHeightMaps[plane].getValue(1 + sx, 1 + sy, 42884129) + this.activeHeightMaps[plane].getValue(1 + (sx + 1), sy + 1, 1418457025) + this.activeHeightMaps[plane].getValue(1 + sx, 1 + (1 + sy), 526390540) + this.activeHeightMaps[plane].getValue(sx + 1 + 1, 1 + sy + 1, 1637676477)) / 4;
               y = (this.activeHeightMaps[plane].getValue(sx, sy, -1425174015) + this.activeHeightMaps[plane].getValue(1 + sx, sy, 233545451) + this.activeHeightMaps[plane].getValue(sx, 1 + sy, 165139531) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1, -613648095)) / 4;
               depth = x - y;
               entity.attachTo(this.renderer, diagonalTile.textureSet, 893842917 * this.blockSize, depth, 893842917 * this.blockSize, true, (byte)17);
            }
         }

         if(sx < 1366322087 * this.sizeX && sy > 0) {
            ScriptFrame2 forwardTile = this.tiles[plane][sx + 1][sy - 1];
            if(forwardTile != null && null != forwardTile.textureSet && forwardTile.textureSet.isTall(-1998369237)) {
               x = (this.activeHeightMaps[plane].getValue(sx + 1, sy - 1, -1660591425) + this.activeHeightMaps[plane].getValue(1 + (1 + sx), sy - 1, -529594429) + this.activeHeightMaps[plane].getValue(sx + 1, sy + 1 - 1, 1705180419) + this.activeHeightMaps[plane].getValue(sx + 1 + 1, 1 + sy - 1, -1918341234)) / 4;
               y = (this.activeHeightMaps[plane].getValue(sx, sy, 1469723619) + this.activeHeightMaps[plane].getValue(1 + sx, sy, 40570738) + this.activeHeightMaps[plane].getValue(sx, 1 + sy, -1636354400) + this.activeHeightMaps[plane].getValue(1 + sx, sy + 1, 969725526)) / 4;
               depth = x - y;
               entity.attachTo(this.renderer, forwardTile.textureSet, 893842917 * this.blockSize, depth, -(this.blockSize * 893842917), true, (byte)-42);
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.av(").append(')').toString());
      }
   }

   public TileObject takeMatchingObject(int plane, int x, int y, EntityFilter filter, byte guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         if(tile == null) {
            return null;
         } else {
            ObjectNode2 node = tile.clipShape;

            while(null != node) {
               TileObject decor = node.payload;
               // A null filter accepts every object. Only objects whose origin is this tile match.
               // The first match is removed from every tile it covers and from the lists.
               if((filter == null || filter.accepts(decor, -1458408678)) && decor.minX == x && y == decor.minY) {
                  this.removeFromTiles(decor, false, 1605150602);
                  return decor;
               }

               node = node.nextFree;
            }

            return null;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ah(").append(')').toString());
      }
   }

   /**
    * Camera tile coordinates come from shifting world coordinates by tileShift. The visible window
    * is then clamped to the grid. When its low edge falls below 0, clipOffset keeps the overshoot
    * and the edge becomes 0.
    */
   public void drawScene(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] tileSettings, int[] levelsA, int[] levelsB, int[] levelsC, int[] levelsD, int[] levelsE, int cycle, byte drawFlags, int firstGuard, int secondGuard, boolean layerFlag, boolean cullingEnabled, int drawMode, boolean commitState) {
      this.renderState.active = true;
      this.cullingEnabled = cullingEnabled;
      this.cameraTileX = (cameraX >> -1755287871 * this.tileShift) * -1332254623;
      this.cameraTileY = (cameraZ >> this.tileShift * -1755287871) * 77185227;
      this.cameraX = 384265553 * cameraX;
      this.cameraZ = cameraZ * -1265579287;
      this.cameraHeight = -104386591 * cameraY;
      this.visibleMinX = this.cameraTileX * -1226135947 - this.viewRadius * 2118690677;
      if(this.visibleMinX * 2062848765 < 0) {
         this.clipOffsetX = -(this.visibleMinX * 1153212079);
         this.visibleMinX = 0;
      } else {
         this.clipOffsetX = 0;
      }

      this.visibleMinY = 1189436481 * this.cameraTileY - this.viewRadius * -1899559317;
      if(1484458019 * this.visibleMinY < 0) {
         this.clipOffsetY = -(this.visibleMinY * 154918931);
         this.visibleMinY = 0;
      } else {
         this.clipOffsetY = 0;
      }

      this.visibleMaxX = this.viewRadius * -1874049831 + -596185127 * this.cameraTileX;
      if(1940788489 * this.visibleMaxX > this.sizeX * 1366322087) {
         this.visibleMaxX = this.sizeX * 1582356271;
      }

      this.visibleMaxY = this.viewRadius * -1471679977 + -1043381435 * this.cameraTileY;
      if(1096578567 * this.visibleMaxY > -1694562477 * this.sizeY) {
         this.visibleMaxY = this.sizeY * 1686614357;
      }

      boolean[][] savedTileVisible = this.tileVisible;
      boolean[][] savedCornerVisible = this.cornerVisible;
      if(this.cullingEnabled) {
         // Tests every corner around the camera against the renderer; a tile stays visible unless all four corners fail.
         for(int gx = 0; gx < this.viewRadius * -1697498975 + -1697498975 * this.viewRadius + 2; ++gx) {
            int previous = 0;
            int current = 0;

            for(int gy = 0; gy < -1697498975 * this.viewRadius + this.viewRadius * -1697498975 + 2; ++gy) {
               // visibilityRow lags two rows behind gy. Slots gy-1 and gy still hold the previous
               // column's values while this column writes gy-2.
               if(gy > 1) {
                  this.visibilityRow[gy - 2] = previous;
               }

               previous = current;
               int tileX = this.cameraTileX * 39402401 - this.viewRadius * -1697498975 + gx;
               int tileY = gy + (this.cameraTileY * -2022136605 - this.viewRadius * -1697498975);
               if(tileX >= 0 && tileY >= 0 && tileX < 1366322087 * this.sizeX && tileY < -1694562477 * this.sizeY) {
                  int worldX = tileX << this.tileShift * -1755287871;
                  int worldZ = tileY << this.tileShift * -1755287871;
                  // Each corner is tested as a vertical span. The top comes from the highest
                  // plane's heights and the bottom from the lowest plane (the alternate set when
                  // present) plus blockSize. The span is widened at both ends by a margin that
                  // grows with the tile shift.
                  int top = this.heightMaps[this.heightMaps.length - 1].getValue(tileX, tileY, 457287583) - (1000 << this.tileShift * -1755287871 - 7);
                  int bottom = (null != this.altHeightMaps ? this.altHeightMaps[0].getValue(tileX, tileY, 967864676) + 893842917 * this.blockSize : this.heightMaps[0].getValue(tileX, tileY, -339897118) + this.blockSize * 893842917) + (1000 << this.tileShift * -1755287871 - 7);
                  current = this.renderer.occlusionTest(worldX, top, worldZ, worldX, bottom, worldZ);
                  this.cornerVisible[gx][gy] = current == 0;
               } else {
                  // A corner outside the grid gets -1, all bits set, so it never hides a tile
                  // alone; the tile is hidden only if its in-grid corners agree.
                  current = -1;
                  this.cornerVisible[gx][gy] = false;
               }

               if(gx > 0 && gy > 0) {
                  // A tile is visible unless all four of its corner results share a set bit. The
                  // two corners from the previous column come from visibilityRow, the two from
                  // this column from previous and current.
                  int combined = this.visibilityRow[gy - 1] & this.visibilityRow[gy] & previous & current;
                  this.tileVisible[gx - 1][gy - 1] = combined == 0;
               }
            }

            // The last two results of the column go into the tail slots so the next column can
            // read them at gy-1 and gy.
            this.visibilityRow[-1697498975 * this.viewRadius + -1697498975 * this.viewRadius] = previous;
            this.visibilityRow[this.viewRadius * -1697498975 + this.viewRadius * -1697498975 + 1] = current;
         }

         // Without commitState the render state is marked inactive. With it, the level arrays are
         // handed over before commit.
         if(!commitState) {
            this.renderState.active = false;
         } else {
            this.renderState.levelsA = levelsA;
            this.renderState.levelsB = levelsB;
            this.renderState.levelsC = levelsC;
            this.renderState.levelsD = levelsD;
            this.renderState.levelsE = levelsE;
            this.renderState.commit(this.renderer, cycle);
         }
      } else {
         // With culling off, one all-true grid is allocated once and reused. It stands in for both
         // visibility arrays for this frame only, and the window covers the whole grid.
         if(this.allVisible == null) {
            this.allVisible = new boolean[this.viewRadius * -1697498975 + -1697498975 * this.viewRadius + 2][this.viewRadius * -1697498975 + this.viewRadius * -1697498975 + 2];
         }

         for(int row = 0; row < this.allVisible.length; ++row) {
            for(int column = 0; column < this.allVisible[0].length; ++column) {
               this.allVisible[row][column] = true;
            }
         }

         this.cornerVisible = this.allVisible;
         this.tileVisible = this.allVisible;
         this.visibleMinX = 0;
         this.visibleMinY = 0;
         this.visibleMaxX = this.sizeX * 1582356271;
         this.visibleMaxY = 1686614357 * this.sizeY;
         this.renderState.active = false;
      }

      SceneCulling.apply(this, this.renderer, (byte)-1);
      // Each task is removed before it is dispatched, so a task that throws is not run again on
      // the next frame. While the bus is deferred, tasks stay queued.
      if(!this.eventBus.deferred) {
         Iterator iterator = this.eventBus.pending.iterator();

         while(iterator.hasNext()) {
            PendingTask task = (PendingTask)iterator.next();
            iterator.remove();
            TaskDispatcher.dispatch(task, 1516802970);
         }
      }

      if(this.hasLayers) {
         for(int index = 0; index < this.layerCount * -977436541; ++index) {
            this.layers[index].update(plane, layerFlag, -884079253);
         }
      }

      // The alternate planes are drawn first, under a pushed effect. The push and pop must stay
      // paired, and selectPlane(false) must run before the base planes are drawn.
      if(this.alternatePlanes != null) {
         this.selectPlane(true, (short)-6348);
         this.renderer.pushEffect(-1, new RenderEffect(1583160, 40, 127, 63, 0, 0, 0));
         this.renderPlanes(true, tileSettings, cycle, drawFlags, drawMode);
         this.renderer.popEffect();
         this.selectPlane(false, (short)23189);
      }

      this.renderPlanes(false, tileSettings, cycle, drawFlags, drawMode);
      // The saved arrays are restored only on the path that replaced them.
      if(!this.cullingEnabled) {
         this.tileVisible = savedTileVisible;
         this.cornerVisible = savedCornerVisible;
      }

   }

   public TileObject findMatchingObject(int plane, int x, int y, EntityFilter filter, int guard) {
      try {
         ScriptFrame2 tile = this.tiles[plane][x][y];
         if(null == tile) {
            return null;
         }

         for(ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
            TileObject decor = node.payload;
            // Same match rule as takeMatchingObject, but nothing is removed.
            if((filter == null || filter.accepts(decor, -1458408678)) && decor.minX == x && y == decor.minY) {
               return decor;
            }
         }

         return null;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rv.ad(").append(')').toString());
      }
   }

   /**
    * Same effect as takeWallItem, but exceptions pass through unwrapped.
    */
   public Decal removeWallItem(int plane, int x, int y) {
      ScriptFrame2 tile = this.tiles[plane][x][y];
      if(null != tile) {
         this.unlinkFromLists(tile.spriteSheet, (byte)-16);
         if(null != tile.spriteSheet) {
            Decal wall = tile.spriteSheet;
            tile.spriteSheet = null;
            return wall;
         }
      }

      return null;
   }
}
