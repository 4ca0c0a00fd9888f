/*
 * Describes an object type with six extra ints: orientation, tile width and height, type, plane
 * and layer. Two identical readers take them as nullable smarts after the shared spawn header, and
 * both variant queries report KIND_FOUR. The file also holds static helpers used elsewhere:
 * mirroring a coordinate inside an 8-tile span, rounding up to a power of two, and a per-cycle
 * actor update that snaps actors back when their target leaves the map border. Others load groups
 * lazily (remembered in the loaded array), pop a script value into an entity, and reset many
 * option slots before setting client.ready.
 */
package unnamed;

public class Flags extends ObjectType {

	static boolean[][] regionFlags;
	/** Per interface group: loaded and kept (see EntityState.ensureLoaded). */
	static boolean[] loaded;

	public final int type;

	public final int widthTiles;

	public final int heightTiles;

	public final int orientation;

	public final int layer;

	public final int plane;

	@Override
	public ScriptOpcode getVariant(byte arg0) {
		try {
			return ScriptOpcode.KIND_FOUR;
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "aeq.f(" + ')');
		}
	}

	/**
	 * Reads the shared header through Layout.readSpawnInfo, then six nullable smarts that fill
	 * orientation, widthTiles, heightTiles, type, plane and layer in stream order; the header
	 * values are copied from the temporary object into the new one.
	 */
	public static ObjectType readSpawnPrimary(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, -1539836915);
		int var2 = arg0.readSmartNullable(1612982755);
		int var3 = arg0.readSmartNullable(-155128685);
		int var4 = arg0.readSmartNullable(940863648);
		int var5 = arg0.readSmartNullable(450963609);
		int var6 = arg0.readSmartNullable(679562645);
		int var7 = arg0.readSmartNullable(1610538349);
		return new Flags(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, var1.depth * -1740993303, var1.sizeY * 1369872141, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4, var5, var6, var7);
	}

	/**
	 * The first nine arguments go to ObjectType; arg9 through arg14 set orientation, widthTiles,
	 * heightTiles, type, plane and layer in that order.
	 */
	Flags(Alignment2 arg0, Anchor arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, int arg13, int arg14) {
		super(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
		try {
			this.orientation = 889280997 * arg9;
			this.widthTiles = 1492354439 * arg10;
			this.heightTiles = 1961191319 * arg11;
			this.type = arg12 * 620057733;
			this.plane = -1674863645 * arg13;
			this.layer = arg14 * 499330471;
		} catch (RuntimeException var16) {
			throw ExceptionWrapper.wrapException(var16, "aeq.<init>(" + ')');
		}
	}

	/**
	 * Reads the same bytes in the same order as readSpawnPrimary; only the extra ints passed to
	 * the reader calls differ.
	 */
	public static ObjectType readSpawnSecondary(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, 678561897);
		int var2 = arg0.readSmartNullable(200641821);
		int var3 = arg0.readSmartNullable(-1843941447);
		int var4 = arg0.readSmartNullable(-424845676);
		int var5 = arg0.readSmartNullable(-1869096787);
		int var6 = arg0.readSmartNullable(-1896137871);
		int var7 = arg0.readSmartNullable(442072886);
		return new Flags(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, var1.depth * -1740993303, var1.sizeY * 1369872141, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4, var5, var6, var7);
	}

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_FOUR;
	}

	/**
	 * Maps one axis of a footprint's position inside an 8-tile span for case arg2; arg3 and arg4
	 * are the footprint's sizes, and the low bit of arg5 decides whether they trade places first.
	 */
	public static int rotatedCoordinate(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
		try {
			// Odd rotations swap the width and length
			if (1 == (arg5 & 1)) {
				int var7 = arg3;
				arg3 = arg4;
				arg4 = var7;
			}
			// Only the low two bits choose the case, so 4 acts as 0 and -1 as 3.
			arg2 &= 3;
			int var8;
			if (0 == arg2) {
				var8 = arg0;
			} else if (arg2 == 1) {
				var8 = arg1;
			} else if (2 == arg2) {
				// Mirrors across the span: arg0 = 3 with arg3 = 2 gives 7 - 3 - 1 = 3, so tiles
				// 3..4 map to 3..4, and arg0 = 0 gives 6, covering 6..7.
				var8 = 7 - arg0 - (arg3 - 1);
			} else {
				// Same mirror on the other axis using arg4, which after an odd arg5 holds the
				// original arg3: arg1 = 1, arg3 = 2, arg5 = 1 gives 7 - 1 - 1 = 5.
				var8 = 7 - arg1 - (arg4 - 1);
			}
			return var8;
		} catch (RuntimeException var10) {
			throw ExceptionWrapper.wrapException(var10, "aeq.x(" + ')');
		}
	}

	/**
	 * Picks one of three movement steps by comparing the actor's force-move cycles with
	 * client.viewLimit and pulls the target back inside the map. It then recomputes facing,
	 * applies the step and rebuilds the actor's rotation from its three angles.
	 */
	static final void refreshScene(Actor2 arg0, boolean arg1, int arg2) {
		try {
			int var4 = Shared.camera.id;
			int var5 = 0;
			// A start cycle still ahead of viewLimit centres on the target, and an end cycle at or
			// after it follows the path. Only the remaining case moves normally and replaces var4
			// and var5 with the tick count and movement flags.
			if (arg0.forceMoveStartCycle * 507415403 > client.viewLimit) {
				BufferReader.centerOnTarget(arg0, (short) 12295);
			} else if (arg0.forceMoveEndCycle * 2053764061 >= client.viewLimit) {
				KeyedEntry.updateActorPath(arg0, -580113167);
			} else {
				EntityDefinition2.moveTowardTarget(arg0, arg1, 1983862719);
				var4 = 1875117935 * ScriptCommand.tickCount;
				var5 = 2094267423 * MovementState.moveFlags;
			}
			Coordinate var3 = arg0.getPathState().target;
			// Reset the actor when it leaves the map bounds
			if ((int) var3.x < 512 || (int) var3.z < 512 || (int) var3.x >= (client.worldMap.width(1861437339) - 1) * 512 || (int) var3.z >= (client.worldMap.height(530304519) - 1) * 512) {
				arg0.pathHolder.reset(-1, 1761167233);
				arg0.sequenceIds = null;
				for (int var6 = 0; var6 < arg0.waypoints.length; var6++) {
					arg0.waypoints[var6].effectId = 1292355483;
					arg0.waypoints[var6].renderer.reset(-1, 569777132);
				}
				arg0.targetRef = null;
				arg0.forceMoveStartCycle = 0;
				arg0.forceMoveEndCycle = 0;
				// var4 and var5 go back to the camera id and 0, so the step applied below drops
				// the values taken in the normal-move branch.
				var4 = Shared.camera.id;
				var5 = 0;
				// Puts the actor back on its first tile plus offsetAt half-tiles, keeping the
				// target's y.
				arg0.setPosition(512 * arg0.tilesX[0] + arg0.offsetAt((byte) 0) * 256, var3.y, 512 * arg0.tilesY[0] + arg0.offsetAt((byte) 25) * 256);
				arg0.markDirty(-1981700104);
			}
			// GameEngine.pool gets a stricter 12-tile border: 6144 is 12 * 512, so with width 104
			// x must lie in [6144, 47104). The reset that follows matches the one above.
			if (GameEngine.pool == arg0) {
				if ((int) var3.x < 6144 || (int) var3.z < 6144 || (int) var3.x >= (client.worldMap.width(616548596) - 12) * 512 || (int) var3.z >= (client.worldMap.height(530304519) - 12) * 512) {
					arg0.pathHolder.reset(-1, 1806410505);
					arg0.sequenceIds = null;
					for (int var8 = 0; var8 < arg0.waypoints.length; var8++) {
						arg0.waypoints[var8].effectId = 1292355483;
						arg0.waypoints[var8].renderer.reset(-1, 1383631480);
					}
					arg0.targetRef = null;
					arg0.forceMoveStartCycle = 0;
					arg0.forceMoveEndCycle = 0;
					var4 = Shared.camera.id;
					var5 = 0;
					arg0.setPosition(arg0.tilesX[0] * 512 + arg0.offsetAt((byte) 54) * 256, var3.y, arg0.tilesY[0] * 512 + arg0.offsetAt((byte) 13) * 256);
					arg0.markDirty(-1981700104);
				}
			}
			// Facing is worked out before the refresh and update calls and passed, with var4 and
			// var5, into applyMoveStep.
			int var7 = ComponentDefinition.updateFacing(arg0, -430758948);
			ActorUpdater.refresh(arg0, 1464700875);
			EntityList.applyMoveStep(arg0, var4, var5, var7, (byte) -25);
			VoiceChannel.syncTrackIndex(arg0, var4, (short) -3942);
			ActorUpdater.update(arg0, 1853735241);
			// Each angle channel is converted to radians; the quaternion is released only after
			// applyMatrix has used it.
			Quaternion var9 = Quaternion.create();
			var9.setRotation(TrigTable.angleToRadiansExact(arg0.angleX.get((byte) 95)), TrigTable.angleToRadiansExact(arg0.angleY.get((byte) 67)), TrigTable.angleToRadiansExact(arg0.angleZ.get((byte) 67)));
			arg0.applyMatrix(var9);
			var9.release();
		} catch (RuntimeException var10) {
			throw ExceptionWrapper.wrapException(var10, "aeq.hr(" + ')');
		}
	}

	/**
	 * Copies the highest set bit of arg0 - 1 into every lower bit and adds one: 5 becomes 4, then
	 * 7, then 8, while 8 stays 8. Zero and negative inputs other than Integer.MIN_VALUE give 0,
	 * and inputs above 2^30 wrap to Integer.MIN_VALUE.
	 */
	public static int nextPowerOfTwo(int arg0, byte arg1) {
		try {
			arg0--;
			arg0 |= arg0 >>> 1;
			arg0 |= arg0 >>> 2;
			arg0 |= arg0 >>> 4;
			arg0 |= arg0 >>> 8;
			arg0 |= arg0 >>> 16;
			return 1 + arg0;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "aeq.d(" + ')');
		}
	}

	static final void restoreState(EntityState arg0, ScriptContext arg1, ScriptState arg2, int arg3) {
		try {
			// Takes one int off the script stack into altSoundId before the region is marked, so
			// the caller must have pushed it.
			arg0.altSoundId = 1013312255 * arg2.intStack[(arg2.intStackSize -= 1418279309) * -1503809211];
			ItemWarning.markRegionLoaded(arg0, (byte) 58);
			// A kind-15 change still queued for it is dropped only when childIndex is -1 and the
			// context is not dirty.
			if (-1 == -1110741519 * arg0.childIndex && !arg1.isDirty) {
				GameLoader.queueIntValue(arg0.id * -1261100363, (byte) -101);
			}
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "aeq.ef(" + ')');
		}
	}

	/**
	 * Returns true once group arg0 is decoded and kept. A null decode returns false without
	 * setting loaded, so the next call tries again.
	 */
	public static boolean loadArchiveIndex(int arg0, int[] arg1, int arg2) {
		try {
			if (Flags.loaded[arg0]) {
				return true;
			}
			// The current slot is handed to decodeGroup and overwritten with its result, so a null
			// result also clears the slot.
			ParamTypes.groups[arg0] = EntityState.decodeGroup(arg0, arg1, ParamTypes.groups[arg0], false);
			if (ParamTypes.groups[arg0] == null) {
				return false;
			}
			Flags.loaded[arg0] = true;
			return true;
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "aeq.x(" + ')');
		}
	}

	public static void resetGameState(boolean arg0, int arg1) {
		try {
			// Sets option slots in a fixed order: textureQuality and mapState to 1, most others to
			// 0, weatherState to a value from ConfigHolder.minBound, effectState to 2 and petState
			// to 1.
			ObjectDefinition.options.setSlot(ObjectDefinition.options.textureQuality, 1, (byte) -99);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.mapState, 1, (byte) -19);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.lootState, 0, (byte) -35);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.emoteState, 0, (byte) -56);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.npcStateCopy, 0, (byte) -67);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.questState, 0, (byte) -4);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.inventoryState, 0, (byte) -36);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.skillState, 0, (byte) -69);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.bankState, 0, (byte) -83);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.toolState, 0, (byte) -43);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.guildState, 0, (byte) -68);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.houseState, 0, (byte) -22);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.questLog, 0, (byte) -31);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.achievementState, 0, (byte) -104);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.npcState, 0, (byte) -5);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.weatherState, 904631159 * ConfigHolder.minBound.value, (byte) -127);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.partyState, 0, (byte) -40);
			// The null check comes first, so a missing loader is skipped; pending chat is flushed
			// only when the loader is also ready and has something pending.
			if (ChatState.chatLoader != null && ChatState.chatLoader.isReady() && ChatState.chatLoader.hasPending()) {
				ChatState.chatLoader.flushPending();
			}
			ObjectDefinition.options.setSlot(ObjectDefinition.options.tradeState, 0, (byte) -77);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.statState, 0, (byte) -40);
			// Tabs are updated after the tradeState and statState writes and before effectState
			// and petState; flags are refreshed after all option writes.
			Widget4.updateTabs(-2027847957);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.effectState, 2, (byte) -90);
			ObjectDefinition.options.setSlot(ObjectDefinition.options.petState, 1, (byte) -23);
			FlagSettings.refreshFlags(1341889117);
			// Every preset ends by making the view's environment land at once.
			client.worldMap.getLighting((byte) 78).requestReset(-932986977);
			// Set last, after every setting and the environment reset.
			client.ready = true;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "aeq.v(" + ')');
		}
	}

	/**
	 * Returns FriendUpdateHolder.shared; arg0 plays no part.
	 */
	public static FriendUpdate getSharedInstance(int arg0) {
		try {
			return FriendUpdateHolder.shared;
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "aeq.ad(" + ')');
		}
	}

}
