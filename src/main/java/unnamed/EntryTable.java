/*
 * Loads a group of config definitions from an archive, decoding every record up front when asked,
 * and sums the widths of the entries whose conditions match a given state. It also holds static
 * world helpers. One fills every tile-flag plane with a single value. Another, only while the
 * options mode reads 2, stamps one column of tile flags per tick. It then traces from a start tile
 * toward a target tile and flags the first one whose collision flags carry bit 4. Every method
 * rewraps a RuntimeException with a short tag.
 */
package unnamed;

public class EntryTable {
	/** Camera target tile z (Transition.tickCounter is its x), read shifted to fine units as 1673753088 * tickLimit. */
	static int tickLimit;
	/**
	 * Record count of the archive group; every read multiplies it by -474381309 before use, so 0
	 * stays 0.
	 */
	int entryCount;

	/**
	 * Filled only by the constructor's preload branch; without preload it stays null and every
	 * getEntry call fails.
	 */
	ConfigDefinition[] entries;

	final Archive store;

	public static MessageHolder sharedResource;

	public static int sharedValue;

	/** The shared table of named entries the script ops and settings packets use; null until one is received. */
	public static DefinitionTable sharedStore;

	/**
	 * With a null archive the count is 0, so a preload allocates an empty array and never touches
	 * the store.
	 */
	public EntryTable(ConnectionConfig storageContext, LoginState2 assetConfig, Archive archive, boolean preload) {
		try {
			this.store = archive;
			if (this.store != null) {
				// Counts the files in the group named by BitMask.MASK_35.bitWidth; each file index
				// becomes one entry index.
				this.entryCount = 1213482667 * this.store.getFileCount(-1909245869 * BitMask.MASK_35.bitWidth, -342404988);
			} else {
				this.entryCount = 0;
			}

			if (preload) {
				// when preload is requested every config record is decoded up front
				this.entries = new ConfigDefinition[this.entryCount * -474381309];

				for (int index = 0; index < this.entryCount * -474381309; ++index) {
					byte[] data;
					// Reads lock on the shared archive so they do not interleave with other users
					// holding the same lock.
					synchronized (this.store) {
						data = this.store.getFileData(-1909245869 * BitMask.MASK_35.bitWidth, index, -54227207);
					}

					ConfigDefinition definition = new ConfigDefinition();
					// A missing file leaves the definition at its defaults, but it is still named,
					// stored and linked like a decoded one.
					if (data != null) {
						definition.readOpcodesLoop(new ByteReader(data), 1922019326);
					}

					definition.ensureDisplayName(97798961);
					this.entries[index] = definition;
					// Back-reference so each definition can reach the table that owns it.
					this.entries[index].lookup = this;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "um.<init>(" + ')');
		}
	}

	/**
	 * setIndex is ignored; an index outside 0 to count-1 throws and is rewrapped with this
	 * method's tag.
	 */
	public ConfigDefinition getEntry(int index, int setIndex) {
		try {
			return this.entries[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "um.m(" + ')');
		}
	}

	/**
	 * Walks every entry in index order and adds the decoded width of each one whose conditions
	 * match state. For example, with widths 3 and 5 and only the second matching, it returns 5. It
	 * returns 0 when nothing matches or the table is empty. The byte argument is not used.
	 */
	int weightOf(EventHandler state, byte index) {
		try {
			int total = 0;

			for (int entryIndex = 0; entryIndex < this.entryCount * -474381309; ++entryIndex) {
				ConfigDefinition definition = this.getEntry(entryIndex, 142626131);
				if (definition.matchesAnyCondition(state, 1487202216)) {
					total += -447896341 * definition.width;
				}
			}

			return total;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "um.f(" + ')');
		}
	}

	/**
	 * Same sum as weightOf, without the exception wrapper.
	 */
	int weightTotal(EventHandler state) {
		int total = 0;

		for (int entryIndex = 0; entryIndex < this.entryCount * -474381309; ++entryIndex) {
			ConfigDefinition definition = this.getEntry(entryIndex, 14935912);
			if (definition.matchesAnyCondition(state, 1938341564)) {
				total += -447896341 * definition.width;
			}
		}

		return total;
	}

	/**
	 * Same sum again, for callers that use this name.
	 */
	int weightSum(EventHandler state) {
		int total = 0;

		for (int entryIndex = 0; entryIndex < this.entryCount * -474381309; ++entryIndex) {
			ConfigDefinition definition = this.getEntry(entryIndex, 576475700);
			if (definition.matchesAnyCondition(state, 1587209321)) {
				total += -447896341 * definition.width;
			}
		}

		return total;
	}

	/** getEntry under the names the script ops and the quest list call it by. */
	public ConfigDefinition lookup(int index, int guard) {
		return this.getEntry(index, guard);
	}

	/** getEntry as the quest-done script op calls it (ActionTextResolver.opPutSpriteFlag). */
	public ConfigDefinition find(int index, int guard) {
		return this.getEntry(index, guard);
	}

	/** getEntry as the quest script ops call it (pushTableValue, pushHasFlag). */
	public ConfigDefinition get(int index, int guard) {
		return this.getEntry(index, guard);
	}

	/** getEntry as the definition-width script op calls it (EntityDefinition2.pushDefinitionWidth). */
	public ConfigDefinition getDescriptorFor(int index, int guard) {
		return this.getEntry(index, guard);
	}

	/**
	 * Plain delegate to getEntry; the guard value has no effect.
	 */
	public ConfigDefinition getDefinition(int index, int guard) {
		return this.getEntry(index, guard);
	}

	/**
	 * Reads the array directly, so a bad index surfaces as an unwrapped exception.
	 */
	public ConfigDefinition getEntryAt(int index) {
		return this.entries[index];
	}

	public ConfigDefinition getEntryByIndex(int index) {
		return this.entries[index];
	}

	/**
	 * Pops the top of the object stack as a String. When the operand check returns non-null, the
	 * string's last character is dropped before the handler arguments are built from it. The
	 * entity is then marked as loaded.
	 */
	static final void readStringArg(EntityState entity, ScriptContext context, ScriptState state, int arg) {
		try {
			String value = (String) state.objectStack[-1254652483 * (state.objectStackSize -= -1990730347)];
			if (SurfaceCache.readIntArrayOperand(value, state, -1593100035) != null) {
				value = value.substring(0, value.length() - 1);
			}

			entity.onTargetEnter = HandlerFactory.buildArgs(value, state, (byte) 3);
			entity.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "um.np(" + ')');
		}
	}

	/**
	 * Overwrites every cell of all four planes with value. When the world view has no flag array
	 * yet, it first creates one sized to the view and installs it.
	 */
	static final void fillPlaneFlags(byte value, byte arg) {
		try {
			byte[][][] tileFlags = client.worldView.getTileData(1980002350);
			if (null == tileFlags) {
				tileFlags = new byte[4][client.worldView.getSizeX(1340955714)][client.worldView.getSizeY(530304519)];
				client.worldView.setTileFlags(tileFlags, (byte) 6);
			}

			for (int plane = 0; plane < 4; ++plane) {
				for (int x = 0; x < client.worldView.getSizeX(128476851); ++x) {
					for (int y = 0; y < client.worldView.getSizeY(530304519); ++y) {
						tileFlags[plane][x][y] = value;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "um.ie(" + ')');
		}
	}

	/**
	 * Runs only while the options mode reads 2. Fine coordinates shift right by 9 to become tile
	 * indices, so one tile spans 512 fine units.
	 */
	static final void updateMovementTarget(short arg) {
		try {
			if (ObjectDefinition.options.weatherState.getMode(-1838237787) != 2) {
				return;
			}

			byte[][][] tileFlags = client.worldView.getTileData(2113447265);
			// Tick 10 on a view 104 tiles wide writes (10 - 4) & 0xff = 6 into column 10 of every
			// plane and row.
			byte flagValue = (byte) (client.tick * -874402683 - 4 & 0xff);
			int column = -874402683 * client.tick % client.worldView.getSizeX(1727807000);

			for (int plane = 0; plane < 4; ++plane) {
				for (int y = 0; y < client.worldView.getSizeY(530304519); ++y) {
					tileFlags[plane][column][y] = flagValue;
				}
			}

			// On plane 3 the column is still stamped, but the range reset and the tile trace are
			// skipped.
			if (3 == 741957629 * RegionData.frameCounter) {
				return;
			}

			// Resets both slots of the client range arrays before any tile can be flagged this
			// tick.
			for (int index = 0; index < 2; ++index) {
				client.rangeMax[index] = -1000000;
				client.rangeMin[index] = 1000000;
				client.rangeOffset[index] = 0;
				client.rangeLimit[index] = 1000000;
				client.rangeBase[index] = 0;
			}

			Coordinate position = GameEngine.pool.onSegmentAdvance().position;
			CollisionMap collisionMap = client.worldView.getCollisionMap(-1424144284);
			SceneRegion region = client.worldView.getSceneRegion(-1892289862);
			// Neither mode 3 nor mode 6, and no explicit target (counter is -1): the camera tile
			// is flagged only when the camera is within 3200 height units of that tile's height
			// and its collision flags carry bit 4.
			if (3 != WorldConfig.cameraMode * 1782512291 && 6 != WorldConfig.cameraMode * 1782512291 && BackgroundTask.counter * 1744964413 == -1) {
				if (SceneHelper.collidesAt(246591225 * Transition.cycleCounter, 1495718205 * CameraPosZ.cameraZ, RegionData.frameCounter * 741957629, 247035019) - -1064554853 * CameraPosY.cameraY < 3200 && (collisionMap.flags[RegionData.frameCounter * 741957629][Transition.cycleCounter * 246591225 >> 9][1495718205 * CameraPosZ.cameraZ >> 9] & 4) != 0) {
					InterfaceLayoutChecker.flagTile(region.tiles, 1, Transition.cycleCounter * 246591225 >> 9, CameraPosZ.cameraZ * 1495718205 >> 9, false, -668954814);
				}
			} else {
				Coordinate2 base = client.worldView.getBase(1877690028);
				int targetX;
				int targetY;
				if (WorldConfig.cameraMode * 1782512291 == 6) {
					Coordinate focus = ScriptOps.sharedCache.getFocus((byte) 50).getPosition((byte) -82);
					if (Float.isNaN(focus.x)) {
						return;
					}

					// The focus is in world fine units, so the view's base tile, shifted to fine
					// units, is subtracted. The result is then bounds-checked against the current
					// plane's flag grid.
					targetX = (int) focus.x - (-474761043 * base.tileX << 9);
					targetY = (int) focus.z - (base.tileY * -1616002341 << 9);
					if (targetX < 0 || targetY < 0 || targetX >> 9 >= collisionMap.flags[741957629 * RegionData.frameCounter].length || targetY >> 9 >= collisionMap.flags[741957629 * RegionData.frameCounter][targetX >> 9].length) {
						return;
					}
				} else if (3 == 1782512291 * WorldConfig.cameraMode) {
					targetX = (int) position.x;
					targetY = (int) position.z;
				} else {
					// Any other mode takes the explicit target, which is not bounds-checked here.
					targetX = BackgroundTask.counter * 1744964413;
					targetY = SliderLayout.sharedTypeId * 1302465061;
				}

				// A flagged target tile is marked with type 0 and ends the trace at once; hits
				// found along the line use type 1.
				if (0 != (collisionMap.flags[741957629 * RegionData.frameCounter][targetX >> 9][targetY >> 9] & 4)) {
					InterfaceLayoutChecker.flagTile(region.tiles, 0, targetX >> 9, targetY >> 9, false, 1174400791);
					return;
				}

				int tileX;
				int tileY;
				// In mode 6 the trace starts from the anchor's tile, checked against the grid.
				// Otherwise it starts from the camera's tile.
				if (1782512291 * WorldConfig.cameraMode == 6) {
					Coordinate anchor = ScriptOps.sharedCache.getAnchor((byte) 0).getLocation(-182405067);
					tileX = ((int) anchor.x >> 9) - -474761043 * base.tileX;
					tileY = ((int) anchor.z >> 9) - base.tileY * -1616002341;
					if (tileX < 0 || tileY < 0 || tileX >= collisionMap.flags[741957629 * RegionData.frameCounter].length || tileY >= collisionMap.flags[741957629 * RegionData.frameCounter][tileX].length) {
						return;
					}
				} else {
					tileX = 246591225 * Transition.cycleCounter >> 9;
					tileY = 1495718205 * CameraPosZ.cameraZ >> 9;
				}

				int targetTileX = targetX >> 9;
				int targetTileY = targetY >> 9;
				// On a bridge the line is not walked. The start tile is flagged only if the camera
				// is at or above the height sampled on plane 3.
				if (collisionMap.isBridgeAt(tileX, tileY, (short) -7998)) {
					int height = SceneHelper.collidesAt(246591225 * Transition.cycleCounter, 1495718205 * CameraPosZ.cameraZ, 3, 1219074114);
					if (-1064554853 * CameraPosY.cameraY >= height) {
						InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, tileY, false, 1488383682);
					}

					return;
				}

				// The trace runs only while the node count is below 2560.
				if (1485222893 * LinkedNode.nodeCount < 2560) {
					int deltaX;
					if (targetTileX > tileX) {
						deltaX = targetTileX - tileX;
					} else {
						deltaX = tileX - targetTileX;
					}

					int deltaY;
					if (targetTileY > tileY) {
						deltaY = targetTileY - tileY;
					} else {
						deltaY = tileY - targetTileY;
					}

					// The deltas are absolute distances, so the check passes only when the target
					// differs from the start and lies less than a view's width and height away.
					if ((deltaX != 0 || 0 != deltaY) && deltaX > -client.worldView.getSizeX(-402750230) && deltaX < client.worldView.getSizeX(-1049693990) && deltaY > -client.worldView.getSizeY(530304519) && deltaY < client.worldView.getSizeY(530304519)) {
						// walk the line towards the target in 16.16 fixed point, checking the tile and its neighbours
						if (deltaX > deltaY) {
							// The minor-axis slope in 16.16 form. Starting the fraction at 32768
							// (one half) rounds the minor step. With dx 4 and dy 1, step is 16384:
							// 49152 after the first pass, then 65536 after the second, so Y moves
							// on the second X step.
							int step = 65536 * deltaY / deltaX;
							int fraction = 32768;

							while (tileX != targetTileX) {
								if (tileX < targetTileX) {
									tileX++;
								} else if (tileX > targetTileX) {
									tileX--;
								}

								if ((collisionMap.flags[RegionData.frameCounter * 741957629][tileX][tileY] & 4) != 0) {
									InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, tileY, false, 1439211491);
									return;
								}

								// Each neighbour is bounds-checked before it is read, so a line
								// along the grid edge skips the missing side.
								if (1 + tileY < collisionMap.flags[RegionData.frameCounter * 741957629][tileX].length && (collisionMap.flags[RegionData.frameCounter * 741957629][tileX][1 + tileY] & 4) != 0) {
									InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, 1 + tileY, false, 69713594);
									return;
								}

								if (tileY > 0 && 0 != (collisionMap.flags[RegionData.frameCounter * 741957629][tileX][tileY - 1] & 4)) {
									InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, tileY - 1, false, 805786175);
									return;
								}

								fraction += step;
								if (fraction >= 65536) {
									fraction -= 65536;
									// The minor axis moves toward the target and the newly exposed
									// neighbour is checked at once. A dy of 0 gives step 0, so Y
									// never moves.
									if (tileY < targetTileY) {
										tileY++;
										if (1 + tileY < collisionMap.flags[741957629 * RegionData.frameCounter][tileX].length && (collisionMap.flags[RegionData.frameCounter * 741957629][tileX][1 + tileY] & 4) != 0) {
											InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, tileY + 1, false, 2079163437);
											return;
										}
									} else if (tileY > targetTileY) {
										if (--tileY > 0 && 0 != (collisionMap.flags[741957629 * RegionData.frameCounter][tileX][tileY - 1] & 4)) {
											InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, tileY - 1, false, -531669443);
											return;
										}
									}
								}
							}

							// The target tile was reached without a flagged tile, so nothing was
							// marked.
							return;
						}

						// The same walk with X as the minor axis.
						int step = 65536 * deltaX / deltaY;
						int fraction = 32768;

						while (tileY != targetTileY) {
							if (tileY < targetTileY) {
								tileY++;
							} else if (tileY > targetTileY) {
								tileY--;
							}

							if ((collisionMap.flags[741957629 * RegionData.frameCounter][tileX][tileY] & 4) != 0) {
								InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX, tileY, false, 1995667307);
								return;
							}

							if (tileX + 1 < collisionMap.flags[741957629 * RegionData.frameCounter].length && 0 != (collisionMap.flags[741957629 * RegionData.frameCounter][1 + tileX][tileY] & 4)) {
								InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX + 1, tileY, false, 232747612);
								return;
							}

							if (tileX > 0 && (collisionMap.flags[RegionData.frameCounter * 741957629][tileX - 1][tileY] & 4) != 0) {
								InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX - 1, tileY, false, -880592631);
								return;
							}

							fraction += step;
							if (fraction >= 65536) {
								fraction -= 65536;
								if (tileX < targetTileX) {
									tileX++;
									if (tileX + 1 < collisionMap.flags[RegionData.frameCounter * 741957629].length && (collisionMap.flags[741957629 * RegionData.frameCounter][tileX + 1][tileY] & 4) != 0) {
										InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX + 1, tileY, false, 481152454);
										return;
									}
								} else if (tileX > targetTileX) {
									if (--tileX > 0 && (collisionMap.flags[RegionData.frameCounter * 741957629][tileX - 1][tileY] & 4) != 0) {
										InterfaceLayoutChecker.flagTile(region.tiles, 1, tileX - 1, tileY, false, 1025106568);
										return;
									}
								}
							}
						}

						return;
					}

					// A zero or oversized delta is logged with start, target and base tiles,
					// except in mode 6. The fresh exception carries a stack trace.
					if (6 != 1782512291 * WorldConfig.cameraMode) {
						ErrorReporter.logError(tileX + MarkupTags.commaSeparator + tileY + " " + targetTileX + MarkupTags.commaSeparator + targetTileY + " " + base.tileX * -474761043 + MarkupTags.commaSeparator + -1616002341 * base.tileY, new RuntimeException(), -1553765771);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "um.id(" + ')');
		}
	}

	/** The summed width of the entries matched by state (weightOf, matchesAnyCondition), checked against a definition's minimum total. */
	int getTotal(EventHandler state, byte unused) {
		return this.weightOf(state, unused);
	}
}
