package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SceneRegion {

	public static boolean debugFlag = true;
	public final int sizeX;
	public final int sizeY;
	public final int tileShift;
	public int planeCount;
	public ScriptFrame2[][][] tiles;
	public final PathState renderState;
	final int boundsMargin;
	public SampledGrid[] heightMaps;
	public SampledGrid[] altHeightMaps;
	public SampledGrid[] activeHeightMaps;
	byte[][] tileShapes;
	byte[][] tileRotations;
	int[][] tileColors;
	int centerZ;
	int clampX;
	int clampY;
	int clipOffsetX;
	int clipOffsetY;
	final float[] cameraOffset;
	final TileObject[] entityList;
	int entryCount;
	int centerX;
	int centerY;
	int anchorIndex;
	boolean clipEnabled;
	boolean[] pendingFlags;
	SoundTone[] animators;
	int animCount;
	boolean[][] blockedEdges;
	HashMap cachedPaths;
	HashMap chunkInfoMap;
	ShadowBuffer listener;
	long[][][] occupancy;
	final SceneEntity[] floorEntities;
	final SceneEntity[] frontList;
	int frontCount;
	final SceneEntity[] activeList;
	int backCount;
	final SceneEntity[] backList;
	int ageTicks;
	final SceneEntity[] deferredQueue;
	final Bounds[] layerArray;
	final boolean animated;
	final GfxContext renderer;
	boolean[][] clipMask;
	final int tileOffset;
	static final int DEFAULT_LAYER_BITS = 4;
	
	// Quicksort on flags, highest first; the (k & 1) term alternates the tie-break.
	void sortByPriorityDesc(SceneEntity[] entities, int from, int to) {
        if(from < to) {
            int i = from;
            SceneEntity pivot = entities[(to + from) / 2];
            entities[(to + from) / 2] = entities[to];
            entities[to] = pivot;
            // Items above the pivot key move to the front. On odd indices the +1 also moves equal
            // keys there, which spreads runs of equal keys across both sides.
            int key = -1100927627 * pivot.flags;
            for(int k = from; k < to; k++) {
                if(-1100927627 * ((SceneEntity) entities[k]).flags > key + (k & 1)) {
                    SceneEntity swap = entities[k];
                    entities[k] = entities[i];
                    entities[i++] = swap;
                }
            }
            entities[to] = entities[i];
            entities[i] = pivot;
            sortByPriorityDesc(entities, from, i - 1);
            sortByPriorityDesc(entities, i + 1, to);
        }
    }

    // Quicksort on flags, lowest first; the (k & 1) term alternates the tie-break.
    void sortByPriority(SceneEntity[] entities, int from, int to) {
        if(from < to) {
            int i = from;
            SceneEntity pivot = entities[(to + from) / 2];
            entities[(to + from) / 2] = entities[to];
            entities[to] = pivot;
            // Items below the pivot key move to the front. On odd indices the +1 also moves equal
            // keys there.
            int key = pivot.flags * -1100927627;
            for(int k = from; k < to; k++) {
                if(-1100927627 * ((SceneEntity) entities[k]).flags < key + (k & 1)) {
                    SceneEntity swap = entities[k];
                    entities[k] = entities[i];
                    entities[i++] = swap;
                }
            }
            entities[to] = entities[i];
            entities[i] = pivot;
            sortByPriority(entities, from, i - 1);
            sortByPriority(entities, i + 1, to);
        }
    }
    
	/**
	 * Moves every span of the group to (x, y). An unknown key changes nothing.
	 */
	public void markDirtyAt(int key, int x, int y) {
		List list = (List) this.cachedPaths.get(key);
		if (null == list) {
			return;
		} else {
			for (SoundTone span : (List<SoundTone>) list) {
				span.output.setPosition(x, y, (byte) 1);
			}
			return;
		}
	}

	public int getFlags(int x, int y) {
		// Only the low 24 bits are returned; the result is 0 when no colour table exists.
		return this.tileColors != null ? this.tileColors[x][y] & 0xffffff : 0;
	}

	/**
	 * For each plane in [from, to), every tile frame is merged into each lower plane. It is raised
	 * by the height gap between the two planes, averaged over the four corners and truncated
	 * toward zero. Corners up to tx+1 and tz+1 are read.
	 */
	void computeSlopeShading(int from, int to) {
		AbstractBaseCodec frame = null;
		for (int i = from; i < to; i++) {
			SampledGrid grid = this.heightMaps[i];
			if (null != grid) {
				for (int tz = 0; tz < this.sizeY * -1694562477; tz++) {
					for (int tx = 0; tx < 1366322087 * this.sizeX; tx++) {
						frame = grid.frameAt(tx, tz, frame);
						if (null != frame) {
							// Tile index to world units. With a shift of 7, tile 3 becomes 384.
							int px = tx << -1755287871 * this.tileShift;
							int pz = tz << -1755287871 * this.tileShift;
							for (int extraLevel = i - 1; extraLevel >= 0; extraLevel--) {
								SampledGrid subGrid = this.heightMaps[extraLevel];
								if (null != subGrid) {
									// average height difference over the four tile corners
									int slopeAngle = ((grid.heightAt(tx, tz, -1849736415) - subGrid
											.heightAt(tx, tz, 1299125609))
											+ (grid.heightAt(tx + 1, tz, 1832430770) - subGrid
													.heightAt(tx + 1, tz, -199140271))
											+ (grid.heightAt(tx + 1, tz + 1, 769146987) - subGrid
													.heightAt(tx + 1, tz + 1,
															-1970913639))
											+ (grid.heightAt(tx, tz + 1, 1515469171) - subGrid
													.heightAt(tx, tz + 1, 338276903))) / 4;
									subGrid.mergeFrame(frame, px, slopeAngle, pz, 0,
											false);
								}
							}
						}
					}
				}
			}
		}

	}

	public void drawLayers(AbstractBaseCodec canvas, int topLevel, int x, int y, boolean[] mask, short dummy) {
        try {
            if(SceneRegion.this.activeHeightMaps != SceneRegion.this.altHeightMaps) {
                // Each level is offset by its height relative to topLevel, so heightMaps[topLevel]
                // must be non-null. A null mask draws every level. Nothing is drawn while the
                // alternate maps are active.
                int baseY = SceneRegion.this.heightMaps[topLevel].baseHeightAt(x, y, -1993627615);

                for(int level = 0; level <= topLevel; ++level) {
                    if(mask == null || mask[level]) {
                        SampledGrid heightMap = SceneRegion.this.heightMaps[level];
                        if(null != heightMap) {
                            heightMap.placeFrame(canvas, x, baseY - heightMap.baseHeightAt(x, y, -1588262480), y, 0, false);
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "rv.ao(" + ')');
        }
    }

	void computeShadingRange(int from, int to, int dummy) {
        try {
            AbstractBaseCodec frame = null;

            for(int i1 = from; i1 < to; ++i1) {
                SampledGrid grid = SceneRegion.this.heightMaps[i1];
                if(null != grid) {
                    for(int tz = 0; tz < SceneRegion.this.sizeY * -1694562477; ++tz) {
                        for(int tx = 0; tx < 1366322087 * SceneRegion.this.sizeX; ++tx) {
                            frame = grid.frameAt(tx, tz, frame);
                            if(null != frame) {
                                int px = tx << -1755287871 * SceneRegion.this.tileShift;
                                int pz = tz << -1755287871 * SceneRegion.this.tileShift;

                                for(int extraLevel = i1 - 1; extraLevel >= 0; --extraLevel) {
                                    SampledGrid subGrid = SceneRegion.this.heightMaps[extraLevel];
                                    if(null != subGrid) {
                                        int slopeAngle = (grid.heightAt(tx, tz, -546381001) - subGrid.heightAt(tx, tz, 353969625) + (grid.heightAt(tx + 1, tz, -2123999654) - subGrid.heightAt(tx + 1, tz, -1522510677)) + (grid.heightAt(tx + 1, tz + 1, -387710238) - subGrid.heightAt(tx + 1, tz + 1, -1107438904)) + (grid.heightAt(tx, tz + 1, -157876691) - subGrid.heightAt(tx, tz + 1, 197466163))) / 4;
                                        subGrid.mergeFrame(frame, px, slopeAngle, pz, 0, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "rv.ac(" + ')');
        }
    }

	public void computeShadingAll(int dummy) {
        try {
            // Starts at plane 1 because plane 0 has no lower plane to shade.
            this.computeShadingRange(1, 760375831 * SceneRegion.this.planeCount, 1315107809);
        } catch(RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "rv.bt(" + ')');
        }
    }

	public void registerSpan(SoundTone span, int spanWidth) {
        try {
            // Once the count reaches this cap the span is dropped without notice: it is neither
            // stored nor grouped.
            if(animCount * -977436541 >= 65239) {
                return;
            } else {
                Bounds bounds = span.output;
                this.animators[animCount * -977436541] = span;
                this.pendingFlags[animCount * -977436541] = false;
                this.animCount -= 711537109;
                // A span covers only its own plane, unless noiseEnabled lowers the start to plane
                // 0 or invertSample raises the end to the top plane.
                int firstPlane = -791101981 * span.flags;
                if(span.noiseEnabled) {
                    firstPlane = 0;
                }

                int maxPlane = -791101981 * span.flags;
                if(span.invertSample) {
                    maxPlane = 760375831 * SceneRegion.this.planeCount - 1;
                }

                for(int level = firstPlane; level <= maxPlane; ++level) {
                    int rowIndex = 0;
                    int startZ = bounds.getBoundsZ(-109352874) - bounds.getBoundsRadius(1100031509) + -201583483 * this.boundsMargin >> -1755287871 * this.tileShift;
                    // When the span starts above row 0, skip as many envelope rows as were clipped
                    // so that row rowIndex still lines up with tile row tz. For example, startZ =
                    // -2 starts reading at envelopePoints[2].
                    if(startZ < 0) {
                        rowIndex -= startZ;
                        startZ = 0;
                    }

                    int endZ = bounds.getBoundsZ(1512028509) + bounds.getBoundsRadius(1128407548) - -201583483 * this.boundsMargin >> -1755287871 * this.tileShift;
                    if(endZ >= this.sizeY * -1694562477) {
                        endZ = -1694562477 * this.sizeY - 1;
                    }

                    for(int tz = startZ; tz <= endZ; ++tz) {
                        // Each envelope entry packs a start offset in its high byte, measured from
                        // the span's left tile, and a run length in its low byte. For example,
                        // 0x0305 covers left+3 through left+7.
                        short packed = span.envelopePoints[rowIndex++];
                        int startX = (bounds.getBoundsX((byte) -11) - bounds.getBoundsRadius(295683151) + -201583483 * this.boundsMargin >> -1755287871 * this.tileShift) + (packed >>> 8);
                        int endX = startX + (packed & 255) - 1;
                        if(startX < 0) {
                            startX = 0;
                        }

                        if(endX >= 1366322087 * this.sizeX) {
                            endX = 1366322087 * this.sizeX - 1;
                        }

                        for(int tx = startX; tx <= endX; ++tx) {
                            // each cell holds up to four 16-bit span ids; store in the first free slot
                            long cell = this.occupancy[level][tx][tz];
                            if((cell & '\uffff') == 0L) {
                                this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount);
                            } else if((cell & 0xffff0000L) == 0L) {
                                this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount) << 16;
                            } else if(0L == (cell & 281470681743360L)) {
                                this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount) << 32;
                            } else if(0L == (cell & -281474976710656L)) {
                                this.occupancy[level][tx][tz] |= (long) (-977436541 * this.animCount) << 48;
                            }
                        }
                    }
                }

                // A duration value of -1 leaves the span out of every group. Otherwise the span
                // joins its group, and if a stored Bounds exists for that group it takes that
                // orientation and position.
                if(-1 != span.duration * 2105497) {
                    List spanList = (List) this.cachedPaths.get(span.duration * 2105497);
                    if(spanList == null) {
                        spanList = new ArrayList();
                        this.cachedPaths.put(2105497 * span.duration, spanList);
                    }

                    ((List) spanList).add(span);
                    Bounds stored = (Bounds) this.chunkInfoMap.get(span.duration * 2105497);
                    if(stored != null) {
                        span.output.setOrientation(stored.getOrientation(-1106999537), (byte) -83);
                        span.output.setPosition(stored.getPositionX(1257842212), stored.getPositionZ((short) -19805), (byte) 1);
                    }
                }

            }
        } catch(RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "rv.bc(" + ')');
        }
    }

	public void buildEdgeMasks(int dummy) {
		try {
			// Spans are handled once each: pendingFlags is cleared in registerSpan and set here
			// after the mask is built.
			for (int i = 0; i < -977436541 * this.animCount; i++) {
				if (this.pendingFlags[i]) {
					continue;
				}

				SoundTone bounds = this.animators[i];
				Bounds area = bounds.output;
				int plane = -791101981 * bounds.flags;
				int radius = area.getBoundsRadius(1000075802) - this.boundsMargin * -201583483;
				// Side of the square mask grid in tiles. For example, a radius of 256 with a shift
				// of 7 gives 1 + (512 >> 7) = 5.
				int gridSize = 1 + (2 * radius >> -1755287871 * this.tileShift);
				int rowIndex = 0;
				int[] masks = new int[gridSize * gridSize];
				int originX = area.getBoundsX((byte) -78) - radius >> -1755287871 * this.tileShift;
				int minY = area.getBoundsZ(-355102169) - radius >> -1755287871 * this.tileShift;
				int startY = area.getBoundsZ(-519895114) + radius >> -1755287871 * this.tileShift;
				// Rows clipped above the grid advance rowIndex, so envelope rows and mask rows
				// stay aligned with tile rows.
				if (minY < 0) {
					rowIndex -= minY;
					minY = 0;
				}

				if (startY >= this.sizeY * -1694562477) {
					startY = -1694562477 * this.sizeY - 1;
				}

				for (int endY = minY; endY <= startY; ++endY) {
					short row = bounds.envelopePoints[rowIndex];
					int rowOffset = rowIndex * gridSize + (row >>> 8);
					int minX = originX + (row >>> 8);
					int maxX = minX + (row & 255) - 1;
					// Cells clipped on the left are skipped in the mask row as well, not packed
					// together.
					if (minX < 0) {
						rowOffset -= minX;
						minX = 0;
					}

					if (maxX >= this.sizeX * 1366322087) {
						maxX = this.sizeX * 1366322087 - 1;
					}

					for (int x = minX; x <= maxX; ++x) {
						int maskValue = 1;

						TileObject obstruction = this.findObject(plane, x, endY, null, 1854781438);
						// Tiles with no object, or with shape 0, keep the full value 1.
						if (obstruction == null || obstruction.shapeType == 0) {
							masks[rowOffset++] = maskValue;
							continue;
						}

						// Shape 1 tests the left side against the next envelope row and the right
						// side against the previous one; other shapes test them the other way
						// round. The strict comparisons leave out the end cells of the
						// neighbouring row. Only one side present gives 4 or 2 (shape 1) or 3 or 5
						// (others); both sides or neither keep 1.
						if (1 == obstruction.shapeType) {
							boolean hasLeft = x - 1 >= minX;
							boolean hasRight = x + 1 <= maxX;
							int triIdx;
							if (!hasLeft && endY + 1 <= startY) {
								triIdx = bounds.envelopePoints[rowIndex + 1];
								int triXMin = originX + (triIdx >>> 8);
								hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
							}

							if (!hasRight && endY - 1 >= minY) {
								triIdx = bounds.envelopePoints[rowIndex - 1];
								int triXMin = originX + (triIdx >>> 8);
								hasRight = x > triXMin && x < triXMin + (triIdx & 255);
							}

							if (hasLeft && !hasRight) {
								maskValue = 4;
							} else if (hasRight && !hasLeft) {
								maskValue = 2;
							}
						} else {
							boolean hasLeft = x - 1 >= minX;
							boolean hasRight = x + 1 <= maxX;
							int triIdx;
							if (!hasLeft && endY - 1 >= minY) {
								triIdx = bounds.envelopePoints[rowIndex - 1];
								int triXMin = originX + (triIdx >>> 8);
								hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
							}

							if (!hasRight && endY + 1 <= startY) {
								triIdx = bounds.envelopePoints[rowIndex + 1];
								int triXMin = originX + (triIdx >>> 8);
								hasRight = x > triXMin && x < triXMin + (triIdx & 255);
							}

							if (hasLeft && !hasRight) {
								maskValue = 3;
							} else if (hasRight && !hasLeft) {
								maskValue = 5;
							}
						}

						masks[rowOffset++] = maskValue;
					}

					++rowIndex;
				}

				this.pendingFlags[i] = true;
				// The mask is only pushed to the height map while debugFlag is set, but the span
				// is still marked as done.
				if (debugFlag) {
					this.activeHeightMaps[plane].copyInto(area, masks);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.bd(" + ')');
		}
	}

	/**
	 * Same pass as buildEdgeMasks, but exceptions are not wrapped.
	 */
	public void buildEdgeMasksUnchecked() {
		for (int i = 0; i < -977436541 * this.animCount; i++) {
			if (this.pendingFlags[i]) {
				continue;
			}

			SoundTone bounds = this.animators[i];
			Bounds area = bounds.output;
			int plane = -791101981 * bounds.flags;
			int radius = area.getBoundsRadius(-113562890) - this.boundsMargin * -201583483;
			int gridSize = 1 + (2 * radius >> -1755287871 * this.tileShift);
			int rowIndex = 0;
			int[] masks = new int[gridSize * gridSize];
			int originX = area.getBoundsX((byte) -52) - radius >> -1755287871 * this.tileShift;
			int minY = area.getBoundsZ(-645472302) - radius >> -1755287871 * this.tileShift;
			int startY = area.getBoundsZ(-750366418) + radius >> -1755287871 * this.tileShift;
			if (minY < 0) {
				rowIndex -= minY;
				minY = 0;
			}

			if (startY >= this.sizeY * -1694562477) {
				startY = -1694562477 * this.sizeY - 1;
			}

			for (int endY = minY; endY <= startY; endY++) {
				short row = bounds.envelopePoints[rowIndex];
				int rowOffset = rowIndex * gridSize + (row >>> 8);
				int minX = originX + (row >>> 8);
				int maxX = minX + (row & 255) - 1;
				if (minX < 0) {
					rowOffset -= minX;
					minX = 0;
				}

				if (maxX >= this.sizeX * 1366322087) {
					maxX = this.sizeX * 1366322087 - 1;
				}

				for (int x = minX; x <= maxX; x++) {
					int maskValue = 1;

					TileObject obstruction = this.findObject(plane, x, endY, null, 2107955998);
					if (obstruction == null || obstruction.shapeType == 0) {
						masks[rowOffset++] = maskValue;
						continue;
					}

					if (1 == obstruction.shapeType) {
						boolean hasLeft = x - 1 >= minX;
						boolean hasRight = x + 1 <= maxX;
						int triIdx;
						if (!hasLeft && endY + 1 <= startY) {
							triIdx = bounds.envelopePoints[rowIndex + 1];
							int triXMin = originX + (triIdx >>> 8);
							hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (!hasRight && endY - 1 >= minY) {
							triIdx = bounds.envelopePoints[rowIndex - 1];
							int triXMin = originX + (triIdx >>> 8);
							hasRight = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (hasLeft && !hasRight) {
							maskValue = 4;
						} else if (hasRight && !hasLeft) {
							maskValue = 2;
						}
					} else {
						boolean hasLeft = x - 1 >= minX;
						boolean hasRight = x + 1 <= maxX;
						int triIdx;
						if (!hasLeft && endY - 1 >= minY) {
							triIdx = bounds.envelopePoints[rowIndex - 1];
							int triXMin = originX + (triIdx >>> 8);
							hasLeft = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (!hasRight && endY + 1 <= startY) {
							triIdx = bounds.envelopePoints[rowIndex + 1];
							int triXMin = originX + (triIdx >>> 8);
							hasRight = x > triXMin && x < triXMin + (triIdx & 255);
						}

						if (hasLeft && !hasRight) {
							maskValue = 3;
						} else if (hasRight && !hasLeft) {
							maskValue = 5;
						}
					}

					masks[rowOffset++] = maskValue;
				}

				++rowIndex;
			}

			this.pendingFlags[i] = true;
			if (debugFlag) {
				this.activeHeightMaps[plane].copyInto(area, masks);
			}
		}
	}

	public void markDirtyRegion(int key, int x, int y, int value) {
		try {
			List list = (List) this.cachedPaths.get(key);
			if (null == list) {
				return;
			} else {
				for (SoundTone span : (List<SoundTone>) list) {
					span.output.setPosition(x, y, (byte) 1);
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.bx(" + ')');
		}
	}

	public HashMap getFirstGroupMap(int dummy) {
		try {
			this.chunkInfoMap.clear();
			Set cleared = this.cachedPaths.entrySet();
			Iterator it = cleared.iterator();

			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				// Every list here got an element as soon as registerSpan created it, so get(0) has
				// an entry. The returned map is the live field and is cleared again on the next
				// call.
				this.chunkInfoMap.put(entry.getKey(), ((SoundTone) ((List) entry.getValue()).get(0)).output);
			}

			return this.chunkInfoMap;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "rv.ba(" + ')');
		}
	}

	/**
	 * Order matters: opaque entities are sorted ascending and drawn before the planes, and
	 * transparent or floor entities are sorted descending and drawn after them. Bit 2 of
	 * rebuildFlags skips the front list and the planes; bit 1 skips the floor, back and entity
	 * lists. skipRoofs starts the lists at index 1 and leaves out entityList.
	 */
	void updateVisibility(boolean skipRoofs, byte[][][] blocked, int upperLevel, byte flags, int rebuildFlags) {
		int level = skipRoofs ? 1 : 0;
		this.frontCount = 0;
		this.backCount = 0;
		this.ageTicks -= 95466939;
		if ((rebuildFlags & 2) == 0) {
			for (SceneEntity node = this.frontList[level]; node != null; node = node.linked) {
				this.updateAnimableHeight(node, (short) -15634);
				// Entities whose flags read as -1 are never queued.
				if (node.flags * -1100927627 != -1 && !this.canEntityMove(node, skipRoofs, blocked, upperLevel, flags)) {
					this.activeList[(this.frontCount += 1621673309) * 623359733 - 1] = node;
				}
			}
		}

		if ((rebuildFlags & 1) == 0) {
			SceneEntity node;
			for (node = this.floorEntities[level]; node != null; node = node.linked) {
				this.updateAnimableHeight(node, (short) 4594);
				if (-1 != node.flags * -1100927627
						&& !this.canEntityMove(node, skipRoofs, blocked, upperLevel, flags)) {
					this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
				}
			}

			for (node = this.backList[level]; null != node; node = node.linked) {
				this.updateAnimableHeight(node, (short) 17078);
				if (-1100927627 * node.flags != -1
						&& !this.canEntityMove(node, skipRoofs, blocked, upperLevel, flags)) {
					if (node.isTransparent((byte) 2)) {
						this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
					} else {
						this.activeList[(this.frontCount += 1621673309) * 623359733 - 1] = node;
					}
				}
			}

			if (!skipRoofs) {
				for (int index = 0; index < 695279063 * this.entryCount; index++) {
					this.updateAnimableHeight(this.entityList[index], (short) -4779);
					if (-1 != -1100927627 * ((TileObject) this.entityList[index]).flags
							&& !this.canEntityMove(this.entityList[index], skipRoofs, blocked, upperLevel, flags)) {
						if (this.entityList[index].isTransparent((byte) 2)) {
							this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = this.entityList[index];
						} else {
							this.activeList[(this.frontCount += 1621673309) * 623359733 - 1] = this.entityList[index];
						}
					}
				}
			}
		}

		if (this.frontCount * 623359733 > 0) {
			this.sortByPriority(this.activeList, 0, this.frontCount * 623359733 - 1);
			for (int i = 0; i < this.frontCount * 623359733; i++) {
				this.updateEntity(this.activeList[i], this.layerArray);
			}
		}

		if (this.animated) {
			this.renderer.setGradientsAlt(0, null);
		}

		if ((rebuildFlags & 2) == 0) {
			for (int i = 0; i < 760375831 * this.planeCount; i++) {
				if (i >= upperLevel && null != blocked) {
					int clipW = this.blockedEdges.length;
					// Trims the clip window so it does not run past the grid edge.
					if (2062848765 * this.clampX + this.blockedEdges.length > this.sizeX * 1366322087) {
						clipW -= 2062848765 * this.clampX + this.blockedEdges.length - 1366322087 * this.sizeX;
					}

					int clipH = this.blockedEdges[0].length;
					if (this.clampY * 1484458019 + this.blockedEdges[0].length > -1694562477 * this.sizeY) {
						clipH -= this.blockedEdges[0].length + 1484458019 * this.clampY - -1694562477 * this.sizeY;
					}

					// clipMask is shared by every plane and rewritten before each drawVisible
					// call. When clipping is off it is passed on unchanged.
					boolean[][] slice = this.clipMask;
					if (this.clipEnabled) {
						int clipX0 = this.clipOffsetX * -1087704045;

						while (clipX0 < clipW) {
							int z = clipX0 + this.clampX * 2062848765 - this.clipOffsetX * -1087704045;

							for (int clipZ0 = this.clipOffsetY * 1827133873; clipZ0 < clipH; clipZ0++) {
								// Cleared first, so a cell with no edge, or with no tile drawn on
								// this plane, stays hidden.
								slice[clipX0][clipZ0] = false;
								if (this.blockedEdges[clipX0][clipZ0]) {
									int x = clipZ0 + this.clampY * 1484458019 - this.clipOffsetY * 1827133873;
									// the topmost tile drawn on this plane decides visibility
									for (int below = i; below >= 0; below--) {
										if (this.tiles[below][z][x] != null && i == this.tiles[below][z][x].plane) {
											if (below >= upperLevel && blocked[below][z][x] == flags
													|| this.renderState.isBlocked(i, z, x)) {
												slice[clipX0][clipZ0] = false;
												break;
											}
											slice[clipX0][clipZ0] = true;
											break;
										}
									}
								}
							}

							clipX0++;
						}
					}

					this.activeHeightMaps[i].drawVisible(39402401 * this.centerX, -2022136605 * this.centerY, -1697498975 * this.centerZ,
							this.clipMask, false, rebuildFlags);
				} else {
					int clipW = this.blockedEdges.length;
					if (2062848765 * this.clampX + this.blockedEdges.length > 1366322087 * this.sizeX) {
						clipW -= 2062848765 * this.clampX + this.blockedEdges.length - this.sizeX * 1366322087;
					}

					int clipH = this.blockedEdges[0].length;
					if (this.blockedEdges[0].length + this.clampY * 1484458019 > this.sizeY * -1694562477) {
						clipH -= this.clampY * 1484458019 + this.blockedEdges[0].length - this.sizeY * -1694562477;
					}

					boolean[][] slice = this.clipMask;
					if (this.clipEnabled) {
						int clipX0 = this.clipOffsetX * -1087704045;

						while (clipX0 < clipW) {
							int z = clipX0 + 2062848765 * this.clampX - this.clipOffsetX * -1087704045;

							for (int clipZ0 = this.clipOffsetY * 1827133873; clipZ0 < clipH; clipZ0++) {
								// Below upperLevel, a cell is visible when its edge is set and
								// renderState does not block it.
								if (this.blockedEdges[clipX0][clipZ0] && !this.renderState.isBlocked(i, z,
										this.clampY * 1484458019 + clipZ0 - this.clipOffsetY * 1827133873)) {
									slice[clipX0][clipZ0] = true;
								} else {
									slice[clipX0][clipZ0] = false;
								}
							}

							clipX0++;
						}
					}

					this.activeHeightMaps[i].drawVisible(this.centerX * 39402401, this.centerY * -2022136605, this.centerZ * -1697498975,
							this.clipMask, true, rebuildFlags);
				}
			}
		}

		if (this.backCount * 28001871 > 0) {
			this.sortByPriorityDesc(this.deferredQueue, 0, this.backCount * 28001871 - 1);

			for (int i = 0; i < this.backCount * 28001871; i++) {
				this.updateEntity(this.deferredQueue[i], this.layerArray);
			}

		}
	}

}
