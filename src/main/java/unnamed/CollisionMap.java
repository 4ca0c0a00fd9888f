/*
 * Keeps one byte of bit flags per tile in flags[plane][x][y] and answers bit tests on it. The
 * two-argument isBridge, isBridgeAt, hasBridge and hasBridgeAt read plane 3. isRoadAt, isRoadTile
 * and the three-argument aliases read plane 1. Each of these bounds-checks and returns false
 * outside the grid. getLevel and the isReachable pair combine the block, bridge and wall bits to
 * decide which plane a tile counts as being on, without bounds checks. The file also holds
 * unrelated static helpers for script ops, friend-update typing and a graphics-quality setup.
 */
package unnamed;

public class CollisionMap {
	public static final int FLAG_BLOCK = 8;

	public static final int FLAG_FLOOR = 4;

	static final int FLAG_LINK = 2;

	/**
	 * FLAG_BRIDGE and FLAG_ROAD are both FLAG_LINK, so bridge and road tests read the same bit and
	 * differ only by plane.
	 */
	public static final int FLAG_BRIDGE = FLAG_LINK;

	static final int FLAG_ROAD = FLAG_LINK;

	static final int FLAG_WALL = 16;

	/**
	 * Reads plane 3, so flags needs at least four planes; an x or z outside the grid returns
	 * false.
	 */
	public boolean isBridge(int x, int z) {
		if (x >= 0 && z >= 0 && x < this.flags[3].length && z < this.flags[3][x].length) {
			return (this.flags[3][x][z] & FLAG_BRIDGE) != 0;
		} else {
			return false;
		}
	}

	public void clearFlags(int unused) {
		try {
			// Loop sizes come from plane 0, which matches every plane because the constructor
			// builds a rectangular array.
			for (int planeIdx = 0; planeIdx < this.flags.length; ++planeIdx) {
				for (int x = 0; x < this.flags[0].length; ++x) {
					for (int y = 0; y < this.flags[0][0].length; ++y) {
						this.flags[planeIdx][x][y] = 0;
					}
				}
			}

		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "nm.m(" + ')'); }
}

	/**
	 * Unlike the two-argument isBridge, this reads plane 1 through isRoadAt.
	 */
	public boolean isBridge(int x, int z, short guard) {
		return this.isRoadAt(x, z, guard);
	}

	/** Same as isBridge: the local player's first tile is drawn a plane higher on a bridge (LoadState). */
	public boolean isElevated(int x, int z, short guard) {
		return this.isRoadAt(x, z, guard);
	}

	/** Same as isRoadAt (plane 1; the guard of its first-commit calls). */
	public boolean checkTile(int x, int z, short guard) {
		return this.isRoadAt(x, z, guard);
	}

	/** Same as isRoadAt. */
	public boolean contains(int x, int z, short guard) {
		return this.isRoadAt(x, z, guard);
	}

	/** Same as isFlagged, under the name the spawn and tile object code use. */
	public boolean isBlocked(int x, int z, short guard) {
		return this.isFlagged(x, z, guard);
	}

	/**
	 * Delegates to isRoadAt, so isBlocked and isFlagged both test bit FLAG_ROAD of plane 1.
	 */
	public boolean isFlagged(int x, int z, short guard) {
		return this.isRoadAt(x, z, guard);
	}

	public boolean isBridgeAt(int x, int z, short unused) {
		try {
			if (x >= 0 && z >= 0 && x < this.flags[3].length && z < this.flags[3][x].length) {
				return (this.flags[3][x][z] & FLAG_BRIDGE) != 0;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nm.f(" + ')');
		}
	}

	public boolean isRoadAt(int x, int z, short unused) {
		try {
			if (x >= 0 && z >= 0 && x < this.flags[1].length && z < this.flags[1][x].length) {
				return 0 != (this.flags[1][x][z] & FLAG_ROAD);
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nm.d(" + ')');
		}
	}

	public void reset() {
		for (int planeIdx = 0; planeIdx < this.flags.length; ++planeIdx) {
			for (int x = 0; x < this.flags[0].length; ++x) {
				for (int y = 0; y < this.flags[0][0].length; ++y) {
					this.flags[planeIdx][x][y] = 0;
				}
			}
		}
	}

	/**
	 * A FLAG_BLOCK tile gives level 0. Otherwise a plane above 0 drops one level when plane 1 has
	 * the bridge bit at (x, y): plane 2 with flags[1][x][y] = 2 gives 1, and plane 0 stays 0. Bad
	 * coordinates throw instead of returning false.
	 */
	int getLevel(int plane, int x, int y, byte dummy) {
		try {
			if (0 != (this.flags[plane][x][y] & FLAG_BLOCK)) {
				return 0;
			} else {
				return plane > 0 && 0 != (this.flags[1][x][y] & FLAG_BRIDGE) ? plane - 1 : plane;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nm.x(" + ')');
		}
	}

	public boolean isRoadTile(int x, int z) {
		if (x >= 0 && z >= 0 && x < this.flags[1].length && z < this.flags[1][x].length) {
			return 0 != (this.flags[1][x][z] & FLAG_ROAD);
		} else {
			return false;
		}
	}

	public void clear() {
		for (int planeIdx = 0; planeIdx < this.flags.length; ++planeIdx) {
			for (int x = 0; x < this.flags[0].length; ++x) {
				for (int y = 0; y < this.flags[0][0].length; ++y) {
					this.flags[planeIdx][x][y] = 0;
				}
			}
		}
	}

	public boolean hasBridge(int x, int z) {
		return x >= 0 && z >= 0 && x < this.flags[3].length && z < this.flags[3][x].length ? (this.flags[3][x][z] & FLAG_BRIDGE) != 0 : false;
	}

	public boolean hasBridgeAt(int x, int z) {
		if (x >= 0 && z >= 0 && x < this.flags[3].length && z < this.flags[3][x].length) {
			return (this.flags[3][x][z] & FLAG_BRIDGE) != 0;
		} else {
			return false;
		}
	}

	/**
	 * A bridge bit on plane 0 makes any targetPlane true. Otherwise a FLAG_WALL bit on startPlane
	 * gives false, and the remaining case compares getLevel(startPlane) with targetPlane. For
	 * example, startPlane 1 over a plane-1 bridge bit has level 0, so only targetPlane 0 passes.
	 */
	public boolean isReachable(int targetPlane, int startPlane, int x, int y, int dummy) {
		try {
			if (0 != (this.flags[0][x][y] & FLAG_BRIDGE)) {
				return true;
			} else {
				return 0 != (this.flags[startPlane][x][y] & FLAG_WALL) ? false : this.getLevel(startPlane, x, y, (byte) 43) == targetPlane;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nm.k(" + ')');
		}
	}

	/** Whether the tile (x, y) of plane level shows when plane is drawn (see isReachable). */
	public boolean isPlaneVisible(int plane, int level, int x, int y, int guard) {
		return isReachable(plane, level, x, y, guard);
	}

	/**
	 * Every plane gets the same sizeX by sizeY grid, which the clearing loops rely on.
	 */
	public CollisionMap(int planeCount, int sizeX, int sizeY) {
		try {
			this.flags = new byte[planeCount][sizeX][sizeY];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nm.<init>(" + ')');
		}
	}

	/**
	 * Same test as isReachable, without the exception wrapping.
	 */
	public boolean isReachableFrom(int targetPlane, int startPlane, int x, int y) {
		if ((this.flags[0][x][y] & FLAG_BRIDGE) != 0) {
			return true;
		} else {
			return 0 != (this.flags[startPlane][x][y] & FLAG_WALL) ? false : this.getLevel(startPlane, x, y, (byte) 72) == targetPlane;
		}
	}

	public byte[][][] flags;

	/**
	 * Resets ModelFactory.modelCache while holding its monitor.
	 */
	static void flushRequests(byte unused) {
		try {
			synchronized (ModelFactory.modelCache) {
				ModelFactory.modelCache.reset();
			}

		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "nm.c(" + ')'); }
}

	/**
	 * Checks run in order and the first match wins: an active override gives 6 and a null friend
	 * gives 0. Then the opcode checks give 1 to 4, isSpecialKey gives 7, opcode 16 gives 8, and
	 * anything else gives 5.
	 */
	public static int getObjectType(FriendUpdate friend, int unused) {
		try {
			if (ClientState.overrideActive) {
				return 6;
			} else if (null == friend) {
				return 0;
			} else {
				int opcode = -1269690691 * friend.opcode;
				if (AbstractSprite.isLinkedOpcode(opcode, -1235383575)) {
					return 1;
				} else if (ScriptOpcodes3.isInteractionOpcode(opcode, 22462826)) {
					return 2;
				} else if (CommandResolver.isWideType(opcode, (byte) 126)) {
					return 3;
				} else if (Alignment2.isValidMode(opcode, -1973424915)) {
					return 4;
				} else {
					return DeltaEncoder.isSpecialKey(opcode, (byte) 106) ? 7 : (16 == opcode ? 8 : 5);
				}
			}
		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "nm.av(" + ')'); }
}

	static final void pushPlaneIndex(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 922454011 * state.activeScript.count;
		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "nm.zr(" + ')'); }
}

	static final void pushItemValue(ScriptState state, int unused) {
		try {
			// Pops one object and pushes its x.
			ScreenPoint screenPoint = (ScreenPoint) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1375873019 * screenPoint.x;
		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "nm.ve(" + ')'); }
}

	/**
	 * With scaled availableMemory of at least 96, a draw benchmark picks the value: results up to
	 * 102 give 4, up to 500 give 3, up to 1000 give 2, and larger give 1, so 300 gives 3. With
	 * less memory the benchmark is skipped, the value is 1 and 64 is ORed into the flags.
	 */
	static void encodeZoom(ViewportSync sync, int unused) {
		try {
			sync.setBonus(0, -133714695);
			int newValue;
			if (-1314606577 * PlayerInfo.availableMemory >= 96) {
				int benchResult = RenderUtil.benchmarkDraw((byte) -76);
				if (benchResult <= 102) {
					HandlerFactory.resetClientState(-731946281);
					newValue = 4;
				} else if (benchResult <= 500) {
					SwitchState.resetInterfaceState(-597809249);
					newValue = 3;
				} else if (benchResult <= 1000) {
					QualityLevelC.initSettings(2137672750);
					newValue = 2;
				} else {
					Flags.resetGameState(true, 1363232046);
					newValue = 1;
				}

				// Keeps the raw benchmark figure at index 0, separate from the counter set at the
				// end.
				sync.setValueAt(0, benchResult, 72574388);
			} else {
				Flags.resetGameState(true, 1363232046);
				newValue = 1;
				sync.orFlags(64, -72879582);
			}

			// As in ClientConfig.writeGraphicsSettings: if the status is not 0, 0 is written and
			// sent. Otherwise the copy is only re-applied.
			if (ObjectDefinition.options.friendStateCopy.getValue(2077266850) != 0) {
				ObjectDefinition.options.setIntOption(ObjectDefinition.options.friendState, 0, (byte) -91);
				LetterboxRenderer.sendWidgetState(0, false, 700406167);
			} else {
				ObjectDefinition.options.setBoolOption(ObjectDefinition.options.friendStateCopy, true, 825909366);
			}

			FlagSettings.sendRequest(-980471236);
			// The chosen value is stored last, after the settings request has been sent.
			sync.setCounter(newValue, (byte) -127);
		} catch (RuntimeException e) { throw ExceptionWrapper.wrapException(e, "nm.x(" + ')'); }
}

    /**
     * Runs ArchiveLoader2.runStringOp and wraps errors under this method's own tag.
     */
    static void runOpcode438(ScriptState state, int guard) {
        try {
            ArchiveLoader2.runStringOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "collisionmap.c438(" + ')');
        }
    }

    /**
     * Runs ArchiveLoader2.invokeTextOp and wraps errors under this method's own tag.
     */
    static void runOpcode439(ScriptState state, int guard) {
        try {
            ArchiveLoader2.invokeTextOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "collisionmap.c439(" + ')');
        }
    }
}
