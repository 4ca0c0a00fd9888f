/*
 * Saves, loads and tunes client settings held in LoaderHolder.sharedLoader. The save methods write
 * a snapshot of the loader to the game context's store file. The load methods read that whole file
 * into a GameState and fall back to a freshly built one on any failure. buildQualityMask probes
 * modes 3, 5 and 1: each probe writes a mode to friendState, commits with
 * FlagSettings.refreshFlags, then checks friendStateCopy, and results go into a ViewportSync as
 * bit flags and timings. The writeTier methods and writeGraphicsSettings map a score to tier 1–4,
 * and the preset methods write fixed values and then commit. A few helpers work on ScriptState's
 * int stack and EntryRegistry's read cursor.
 */
package unnamed;

import java.io.IOException;

public class ClientConfig {
	/**
	 * When set, buildQualityMask records bit 16 and skips the mode 1 probe.
	 */
	public static boolean disableSound;
	/**
	 * When set, buildQualityMask records bit 32 and skips the mode 3 probe.
	 */
	public static boolean disableMusic;
	/**
	 * When set, buildQualityMask records bit 16384 and skips the mode 5 probe.
	 */
	static boolean disableEffects;

	static {
		disableSound = false;
		disableMusic = false;
		disableEffects = false;
	}

	/**
	 * Opens the store in write mode, serializes the shared loader into a snapshot and writes its
	 * bytes from offset 0, with the length derived from the snapshot's position. Any exception
	 * from opening, building or writing is swallowed, so a failed save gives the caller no signal.
	 */
	public static void saveSlotA() {
		CacheFile file = null;
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, true, (short) 441);
			ByteReader snapshot = LoaderHolder.sharedLoader.buildSnapshot((short) 30575);
			file.writeLimited(snapshot.data, 0, snapshot.position * 1474630517, 2023375741);
		} catch (Exception e) {
		}
		// Closing has its own try, so the file is still closed when the write threw. A null file,
		// meaning the open failed, is skipped.
		try {
			if (null != file) {
				file.closeFile(-1896684287);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Starts from a freshly built GameState, so any failure to open, size or read the file returns
	 * that state instead of throwing.
	 */
	static GameState loadConfigA() {
		CacheFile file = null;
		GameState state = new GameState(client.gameContext, 0);
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, false, (short) 441);
			byte[] data = new byte[(int) file.lengthChecked((byte) -115)];
			int read;
			// readCounted may return fewer bytes than asked, so offset advances by each count
			// until the buffer is full. A zero-length file skips the loop and parses an empty
			// buffer.
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.readCounted(data, offset, data.length - offset, -1472136761);
				// A -1 before the buffer is full means the file ended early. The IOException lands
				// in the catch below, so the default state is returned, not a partly filled one.
				if (-1 == read) {
					throw new IOException();
				}
			}
			// The parsed state replaces the default only after every byte has been read.
			state = new GameState(new ByteReader(data), client.gameContext, 0);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(1351680671);
			}
		} catch (Exception e) {
		}
		return state;
	}

	/**
	 * Same read-everything-then-parse steps as loadConfigA, returning the default GameState on any
	 * failure.
	 */
	static GameState loadConfigB() {
		CacheFile file = null;
		GameState state = new GameState(client.gameContext, 0);
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, false, (short) 441);
			byte[] data = new byte[(int) file.lengthChecked((byte) -114)];
			int read;
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.readCounted(data, offset, data.length - offset, -1464492544);
				if (-1 == read) {
					throw new IOException();
				}
			}
			state = new GameState(new ByteReader(data), client.gameContext, 0);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(-1668984931);
			}
		} catch (Exception e) {
		}
		return state;
	}

	/**
	 * Same read-everything-then-parse steps as loadConfigA, returning the default GameState on any
	 * failure.
	 */
	static GameState loadConfigC() {
		CacheFile file = null;
		GameState state = new GameState(client.gameContext, 0);
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, false, (short) 441);
			byte[] data = new byte[(int) file.lengthChecked((byte) -88)];
			int read;
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.readCounted(data, offset, data.length - offset, -176854111);
				if (-1 == read) {
					throw new IOException();
				}
			}
			state = new GameState(new ByteReader(data), client.gameContext, 0);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(708459858);
			}
		} catch (Exception e) {
		}
		return state;
	}

	/**
	 * Picks a tier from a draw benchmark, where a lower benchmark score gives a higher tier. It
	 * then runs that tier's reset routine, syncs friendState to mode 0 and stores the tier in
	 * settings.
	 */
	static void writeGraphicsSettings(ViewportSync settings) {
		settings.setBonus(0, 1723491938);
		int tier;
		// The benchmark runs only when the scaled quality score is at least 96. Otherwise the
		// lowest tier is forced and bit 64 is set.
		if (-1314606577 * PlayerInfo.qualityScore >= 96) {
			int score = RenderUtil.benchmarkDraw((byte) -54);
			// Worked bounds: 102 gives tier 4, 103 and 500 give tier 3, 1000 gives tier 2, and
			// 1001 or more gives tier 1.
			if (score <= 102) {
				HandlerFactory.resetClientState(-1953948400);
				tier = 4;
			} else if (score <= 500) {
				SwitchState.resetInterfaceState(632310284);
				tier = 3;
			} else if (score <= 1000) {
				QualityLevelC.initSettings(2072786073);
				tier = 2;
			} else {
				Flags.resetGameState(true, 1363232046);
				tier = 1;
			}
			// The raw benchmark score is stored at index 0 of settings. The low-quality branch
			// stores no score.
			settings.setValueAt(0, score, 1532488939);
		} else {
			Flags.resetGameState(true, 1363232046);
			tier = 1;
			settings.orFlags(64, 281816737);
		}

		// If friendStateCopy does not yet report 0, mode 0 is written and the widget state is
		// sent. Otherwise only the flag is reapplied to the copy.
		if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(2129745112) != 0) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, 0, (byte) -83);
			LetterboxRenderer.sendWidgetState(0, false, -1374866008);
		} else {
			LoaderHolder.sharedLoader.applyFlag(LoaderHolder.sharedLoader.friendStateCopy, true, 1932338058);
		}

		// refreshFlags commits the loader writes before setCounter records the tier, the same
		// order the writeTier methods use.
		FlagSettings.refreshFlags(362850063);
		settings.setCounter(tier, (byte) -119);
	}

	/**
	 * Same open, snapshot, write and close steps as saveSlotA, with every exception swallowed.
	 */
	public static void saveSlotB() {
		CacheFile file = null;
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, true, (short) 441);
			ByteReader snapshot = LoaderHolder.sharedLoader.buildSnapshot((short) 3581);
			file.writeLimited(snapshot.data, 0, snapshot.position * 1474630517, 2125096199);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(-717976641);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Writes a fixed set of loader values. applyPresetD writes exactly the same values in the same
	 * order. weatherState takes the scaled ConfigHolder.defaults value instead of a literal.
	 */
	public static void applyPresetA() {
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.textureQuality, 1, (byte) -30);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.mapState, 1, (byte) -110);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.lootState, 1, (byte) -95);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcStateCopy, 1, (byte) -14);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questState, 0, (byte) -60);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.inventoryState, 0, (byte) -76);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.skillState, 0, (byte) -121);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.bankState, 0, (byte) -42);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.toolState, 0, (byte) -50);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.guildState, 0, (byte) -18);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.houseState, 0, (byte) -17);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.emoteState, 0, (byte) -112);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questLog, 0, (byte) -104);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.achievementState, 0, (byte) -58);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcState, 0, (byte) 0);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.weatherState, 904631159 * ConfigHolder.defaults.value, (byte) -126);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.partyState, 0, (byte) -60);
		// The chat loader is flushed only when it exists and reports both ready and active. The
		// flush sits between the partyState write and the tradeState write.
		if (null != Category.chatLoader && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
			Category.chatLoader.flush();
		}

		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.tradeState, 0, (byte) -32);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.statState, 0, (byte) -70);
		// updateTabs runs after the trade and stat writes and before effectState and petState are
		// set.
		Widget4.updateTabs(-2022205368);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.effectState, 2, (byte) -58);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.petState, 2, (byte) -42);
		// The commit, the environment reset and the dirty flag always come after every write above.
		FlagSettings.refreshFlags(1341889117);
		client.slotTable.getLighting((byte) 84).requestReset(-932986977);
		client.settingsDirty = true;
	}

	/**
	 * Same open, snapshot, write and close steps as saveSlotA, with every exception swallowed.
	 */
	public static void saveSlotC() {
		CacheFile file = null;
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, true, (short) 441);
			ByteReader snapshot = LoaderHolder.sharedLoader.buildSnapshot((short) 25121);
			file.writeLimited(snapshot.data, 0, snapshot.position * 1474630517, 2130652103);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(-1815025223);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same open, snapshot, write and close steps as saveSlotA, with every exception swallowed.
	 */
	public static void saveSlotD() {
		CacheFile file = null;
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, true, (short) 441);
			ByteReader snapshot = LoaderHolder.sharedLoader.buildSnapshot((short) 24689);
			file.writeLimited(snapshot.data, 0, snapshot.position * 1474630517, 2053009640);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(1772262280);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Maps a score to a tier using strict lower bounds. 100001 and up gives 4, 50001 to 100000
	 * gives 3, 10001 to 50000 gives 2, and anything else, negatives included, gives 1. For score
	 * 75000 the interface reset runs and tier 3 is stored.
	 */
	static void writeTierA(ViewportSync settings, int mode, int score) {
		settings.setBonus(mode, -1386294731);
		int tier;
		if (score > 100000) {
			HandlerFactory.resetClientState(-1354125588);
			tier = 4;
		} else if (score > 50000) {
			SwitchState.resetInterfaceState(-1309750003);
			tier = 3;
		} else if (score > 10000) {
			QualityLevelC.initSettings(2111440155);
			tier = 2;
		} else {
			Flags.resetGameState(true, 1363232046);
			tier = 1;
		}

		// mode is written to friendState and sent as widget state only when friendStateCopy
		// reports a different value. When it already matches, the flag is reapplied to the copy
		// instead.
		if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(1665621540) != mode) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, mode, (byte) -75);
			LetterboxRenderer.sendWidgetState(mode, false, 332663679);
		} else {
			LoaderHolder.sharedLoader.applyFlag(LoaderHolder.sharedLoader.friendStateCopy, true, 493967340);
		}
		// refreshFlags commits the mode change before setCounter records the tier.
		FlagSettings.refreshFlags(-1230709737);
		settings.setCounter(tier, (byte) -15);
	}

	/**
	 * Same open, snapshot, write and close steps as saveSlotA, with every exception swallowed.
	 */
	public static void saveSlotE() {
		CacheFile file = null;
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, true, (short) 441);
			ByteReader snapshot = LoaderHolder.sharedLoader.buildSnapshot((short) 16254);
			file.writeLimited(snapshot.data, 0, snapshot.position * 1474630517, 2111806675);
		} catch (Exception e) {
		}

		try {
			if (null != file) {
				file.closeFile(1405239414);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The detected settings are queued for the server (handleRequest) before the value is read
	 * back from them.
	 */
	public static int readSettingsValue() {
		ViewportSync settings = BufferedFile.createRendererSettings((byte) 1);
		SoundMixer2.handleRequest(settings, (byte) 124);
		return settings.read((byte) -7);
	}

	/**
	 * Writes 4 to smithingState when the scaled monitor count is above 1, otherwise 2.
	 * setTierSlotB and setTierSlotC do the same.
	 */
	static void setTierSlotA() {
		if (1723875625 * PlayerInfo.monitorCount > 1) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.smithingState, 4, (byte) -52);
		} else {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.smithingState, 2, (byte) -122);
		}
	}

	/**
	 * Builds a ViewportSync of flag bits and probe timings by probing modes 3, 5 and 1 in that
	 * order. Each probe writes the mode to friendState, commits, times the probe and checks
	 * friendStateCopy.
	 */
	static ViewportSync buildQualityMask() {
		ViewportSync settings = new ViewportSync();

		boolean supported;
		boolean tryMode3;
		boolean tryMode1;
		boolean tryMode5;
		// Mode 3 is only probed on Windows.
		if (SelectionTracker.label.startsWith("win")) {
			tryMode3 = true;
			tryMode1 = true;
			tryMode5 = true;
		} else {
			tryMode3 = false;
			tryMode1 = true;
			tryMode5 = true;
		}

		// Each disable switch sets its own bit and turns off one probe. Sound (bit 16) stops mode
		// 1, music (bit 32) stops mode 3, and effects (bit 16384) stops mode 5.
		if (disableSound) {
			settings.orFlags(16, 1242520728);
			tryMode1 = false;
		}

		if (disableMusic) {
			settings.orFlags(32, -155764899);
			tryMode3 = false;
		}

		if (disableEffects) {
			settings.orFlags(16384, -453963584);
			tryMode5 = false;
		}

		// Mode 5 alone does not start probing. If neither mode 1 nor mode 3 remains, encodeZoom
		// finishes the mask and it is returned with no timings set.
		if (!tryMode1 && !tryMode3) {
			CollisionMap.encodeZoom(settings, 595638538);
			return settings;
		}

		// -1 marks a mode that was never timed. It carries through to the final comparison and
		// decides which time is passed to configureDetail.
		int mode1Time = -1;
		int mode3Time = -1;
		int mode5Time = -1;

		// Mode 3 is probed first, and its size check can clear tryMode1 before the mode 1 probe is
		// reached.
		if (tryMode3) {
			try {
				LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, 3, (byte) -63);
				FlagSettings.refreshFlags(1200603001);
				mode3Time = ProbeRunner.runProbe(3, 1000, 1649447369);
				// Success means friendStateCopy reports 3 after the commit, recorded as bit 4.
				// Only then is the request size checked.
				if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(1849898572) == 3) {
					settings.orFlags(4, 196735675);
					CacheRequest request = Category.chatLoader.getRequest();
					// The timestamp product is masked to its low 48 bits before it is compared
					// with the size bounds.
					long size = request.timestamp * 4435461387549923473L & 281474976710655L;
					// Only two keys are checked. 4098 needs a size of at least SMALL_SIZE_LIMIT
					// and 4318 at least LARGE_SIZE_LIMIT. A size below the bound clears tryMode1
					// and sets bit 512 or 256, and any other key leaves tryMode1 unchanged.
					switch (1460498397 * request.key) {
						case 4098:
							supported = size >= 60129613779L;
							tryMode1 &= supported;
							if (!supported) {
								settings.orFlags(512, -658313793);
							}
							break;
						case 4318:
							supported = size >= 64425238954L;
							tryMode1 &= supported;
							if (!supported) {
								settings.orFlags(256, -369919866);
							}
							break;
					}
				}
			} catch (Exception e) {
				// Any exception in this block sets bit 4096, including one from the request lookup
				// after the probe finished. In that case mode3Time keeps the value runProbe
				// already returned.
				settings.orFlags(4096, 1419695768);
			}
		}

		if (tryMode5) {
			try {
				LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, 5, (byte) -102);
				FlagSettings.refreshFlags(1880102558);
				mode5Time = ProbeRunner.runProbe(5, 1000, 834152403);
				// friendStateCopy reporting 5 sets bit 8192. Not reporting it leaves the bit
				// clear, while an exception sets bit 32768 instead.
				if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(1833503138) == 5) {
					settings.orFlags(8192, 1892096606);
				}
			} catch (Exception e) {
				settings.orFlags(32768, -100843931);
			}
		}

		if (tryMode1) {
			try {
				LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, 1, (byte) -20);
				FlagSettings.refreshFlags(-492883750);
				mode1Time = ProbeRunner.runProbe(1, 1000, 27588203);
				// friendStateCopy reporting 1 sets bit 2. An exception sets bit 2048 and leaves
				// mode1Time at -1 unless the probe had already returned.
				if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(2092768276) == 1) {
					settings.orFlags(2, 666370245);
				}
			} catch (Exception e) {
				settings.orFlags(2048, -941366906);
			}
		}

		// friendState goes back to 0 after probing, whichever probes ran or failed.
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, 0, (byte) -126);
		// A mode 5 time alone is not enough. When neither mode 1 nor mode 3 was timed, the timings
		// are dropped and only encodeZoom is applied.
		if (mode1Time == -1 && mode3Time == -1) {
			CollisionMap.encodeZoom(settings, 1193856310);
			return settings;
		} else {
			settings.setValueAt(3, mode3Time, -1833578312);
			settings.setValueAt(1, mode1Time, -323369071);
			settings.setValueAt(5, mode5Time, -1819964942);
			// The mode 3 time is weighted by SCALE_FACTOR. -1 stays -1 because -1.3 truncates
			// toward zero, so an untimed mode keeps its marker.
			int scaledMode3Time = (int) ((float) mode3Time * ClientConfig.SCALE_FACTOR);
			// && binds tighter than ||. Example: mode3Time 50000 scales to 65000, and with
			// mode1Time 60000 the test 65000 > 60000 picks mode 3 but passes the mode 1 time,
			// 60000. With mode3Time -1 and mode1Time 40000, both tests fail and mode 1 is picked
			// with 40000.
			if (scaledMode3Time > 100000 && mode1Time > 100000 || scaledMode3Time > mode1Time) {
				WidgetRenderer.configureDetail(settings, 3, mode1Time == -1 ? scaledMode3Time : mode1Time, -379305360);
			} else {
				WidgetRenderer.configureDetail(settings, 1, scaledMode3Time == -1 ? mode1Time : scaledMode3Time, 1643294081);
			}

			return settings;
		}
	}

	/**
	 * TIER_LOW_LIMIT and TIER_MID_LIMIT hold the same values as the benchmark bounds 102 and 500
	 * in writeGraphicsSettings.
	 */
	static final int TIER_LOW_LIMIT = 102;
	static final int TIER_MID_LIMIT = 500;
	/**
	 * Same value as the second argument given to each runProbe call.
	 */
	static final int PROBE_COUNT = 1000;
	/**
	 * Weight applied to the mode 3 probe time in buildQualityMask before it is compared with the
	 * mode 1 time.
	 */
	static final float SCALE_FACTOR = 1.3F;
	/**
	 * TIER_MID_HIGH_LIMIT, TIER_HIGH_LIMIT and SMALL_LIMIT hold the values of the score bounds
	 * used in the writeTier methods.
	 */
	static final int TIER_MID_HIGH_LIMIT = 50000;
	static final int TIER_HIGH_LIMIT = 100000;
	/**
	 * LARGE_SIZE_LIMIT and SMALL_SIZE_LIMIT equal the size bounds checked for keys 4318 and 4098
	 * in buildQualityMask.
	 */
	static final long LARGE_SIZE_LIMIT = 64425238954L;
	static final int SMALL_LIMIT = 10000;
	static final long SMALL_SIZE_LIMIT = 60129613779L;

	/**
	 * Same tier bounds and friendState sync as writeTierA. A score of exactly 50000 fails the
	 * strict > 50000 test and gives tier 2.
	 */
	static void writeTierB(ViewportSync settings, int mode, int score) {
		settings.setBonus(mode, -1908783905);
		int tier;
		if (score > 100000) {
			HandlerFactory.resetClientState(395203080);
			tier = 4;
		} else if (score > 50000) {
			SwitchState.resetInterfaceState(410655251);
			tier = 3;
		} else if (score > 10000) {
			QualityLevelC.initSettings(2080882392);
			tier = 2;
		} else {
			Flags.resetGameState(true, 1363232046);
			tier = 1;
		}

		if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(1534096705) != mode) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, mode, (byte) -70);
			LetterboxRenderer.sendWidgetState(mode, false, 290913523);
		} else {
			LoaderHolder.sharedLoader.applyFlag(LoaderHolder.sharedLoader.friendStateCopy, true, -1098978774);
		}

		FlagSettings.refreshFlags(1657788120);
		settings.setCounter(tier, (byte) -6);
	}

	/**
	 * Same tier bounds and friendState sync as writeTierA. A score of exactly 100000 fails the
	 * strict > 100000 test and gives tier 3.
	 */
	static void writeTierC(ViewportSync settings, int mode, int score) {
		settings.setBonus(mode, -998546078);
		int tier;
		if (score > 100000) {
			HandlerFactory.resetClientState(-793630449);
			tier = 4;
		} else if (score > 50000) {
			SwitchState.resetInterfaceState(-816214143);
			tier = 3;
		} else if (score > 10000) {
			QualityLevelC.initSettings(2097309022);
			tier = 2;
		} else {
			Flags.resetGameState(true, 1363232046);
			tier = 1;
		}

		if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(1920488404) != mode) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, mode, (byte) -30);
			LetterboxRenderer.sendWidgetState(mode, false, 896571007);
		} else {
			LoaderHolder.sharedLoader.applyFlag(LoaderHolder.sharedLoader.friendStateCopy, true, -328097674);
		}

		FlagSettings.refreshFlags(1949219807);
		settings.setCounter(tier, (byte) -44);
	}

	/**
	 * Construction always fails. Error is not a RuntimeException, so the catch never applies and
	 * the Error itself propagates.
	 */
	ClientConfig() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ak.<init>()");
		}
	}

	/**
	 * Same tier bounds and friendState sync as writeTierA. A score of exactly 10000 falls through
	 * every test and gives tier 1 with the game-state reset.
	 */
	static void writeTierD(ViewportSync settings, int mode, int score) {
		settings.setBonus(mode, 1396990489);
		int tier;
		if (score > 100000) {
			HandlerFactory.resetClientState(90559212);
			tier = 4;
		} else if (score > 50000) {
			SwitchState.resetInterfaceState(-510101631);
			tier = 3;
		} else if (score > 10000) {
			QualityLevelC.initSettings(2115024736);
			tier = 2;
		} else {
			Flags.resetGameState(true, 1363232046);
			tier = 1;
		}

		if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(2104774247) != mode) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, mode, (byte) -73);
			LetterboxRenderer.sendWidgetState(mode, false, 884652459);
		} else {
			LoaderHolder.sharedLoader.applyFlag(LoaderHolder.sharedLoader.friendStateCopy, true, 1305163793);
		}

		FlagSettings.refreshFlags(7082705);
		settings.setCounter(tier, (byte) 3);
	}

	/**
	 * Same tier bounds and friendState sync as writeTierA. A score of 100001 is the smallest that
	 * reaches tier 4 and the client-state reset.
	 */
	static void writeTierE(ViewportSync settings, int mode, int score) {
		settings.setBonus(mode, -1927192546);
		int tier;
		if (score > 100000) {
			HandlerFactory.resetClientState(87493709);
			tier = 4;
		} else if (score > 50000) {
			SwitchState.resetInterfaceState(678396211);
			tier = 3;
		} else if (score > 10000) {
			QualityLevelC.initSettings(2083373032);
			tier = 2;
		} else {
			Flags.resetGameState(true, 1363232046);
			tier = 1;
		}

		if (LoaderHolder.sharedLoader.friendStateCopy.getStatus(1857987122) != mode) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.friendState, mode, (byte) -98);
			LetterboxRenderer.sendWidgetState(mode, false, -1602918189);
		} else {
			LoaderHolder.sharedLoader.applyFlag(LoaderHolder.sharedLoader.friendStateCopy, true, -727297362);
		}

		FlagSettings.refreshFlags(-852871663);
		settings.setCounter(tier, (byte) -34);
	}

	/**
	 * Writes the higher fixed values: texture and map 2, pet 4, and weatherState from
	 * ConfigHolder.maxBound. applyPresetC writes exactly the same values in the same order.
	 */
	public static void applyPresetB() {
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.textureQuality, 2, (byte) -127);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.mapState, 2, (byte) -46);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.lootState, 1, (byte) -106);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcStateCopy, 1, (byte) -34);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questState, 1, (byte) -92);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.inventoryState, 1, (byte) -9);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.skillState, 1, (byte) -128);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.toolState, 1, (byte) -113);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.bankState, 2, (byte) -128);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.guildState, 1, (byte) -28);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.houseState, 2, (byte) -9);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.emoteState, 1, (byte) -49);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questLog, 0, (byte) -12);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.achievementState, 0, (byte) -66);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcState, 2, (byte) -57);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.weatherState, 904631159 * ConfigHolder.maxBound.value, (byte) -104);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.partyState, 0, (byte) -45);
		if (Category.chatLoader != null && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
			Category.chatLoader.flush();
		}

		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.tradeState, 1, (byte) -67);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.statState, 1, (byte) -68);
		Widget4.updateTabs(1245493175);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.effectState, 0, (byte) -38);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.petState, 4, (byte) -37);
		FlagSettings.refreshFlags(1341889117);
		client.slotTable.getLighting((byte) 73).requestReset(-932986977);
		client.settingsDirty = true;
	}

	/**
	 * Identical writes, flush and commit to applyPresetB.
	 */
	public static void applyPresetC() {
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.textureQuality, 2, (byte) -31);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.mapState, 2, (byte) -86);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.lootState, 1, (byte) -67);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcStateCopy, 1, (byte) -85);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questState, 1, (byte) -102);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.inventoryState, 1, (byte) -30);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.skillState, 1, (byte) -10);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.toolState, 1, (byte) -38);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.bankState, 2, (byte) -22);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.guildState, 1, (byte) -52);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.houseState, 2, (byte) -65);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.emoteState, 1, (byte) -50);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questLog, 0, (byte) -114);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.achievementState, 0, (byte) -88);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcState, 2, (byte) -80);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.weatherState, 904631159 * ConfigHolder.maxBound.value, (byte) -4);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.partyState, 0, (byte) -52);
		if (Category.chatLoader != null && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
			Category.chatLoader.flush();
		}

		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.tradeState, 1, (byte) -16);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.statState, 1, (byte) -5);
		Widget4.updateTabs(-950259479);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.effectState, 0, (byte) -108);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.petState, 4, (byte) -118);
		FlagSettings.refreshFlags(1341889117);
		client.slotTable.getLighting((byte) 109).requestReset(-932986977);
		client.settingsDirty = true;
	}

	/**
	 * Identical writes, flush and commit to applyPresetA, including weatherState from
	 * ConfigHolder.defaults.
	 */
	public static void applyPresetD() {
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.textureQuality, 1, (byte) -88);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.mapState, 1, (byte) -31);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.lootState, 1, (byte) -120);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcStateCopy, 1, (byte) -82);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questState, 0, (byte) -50);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.inventoryState, 0, (byte) -65);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.skillState, 0, (byte) -63);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.bankState, 0, (byte) -27);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.toolState, 0, (byte) -98);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.guildState, 0, (byte) -23);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.houseState, 0, (byte) -3);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.emoteState, 0, (byte) -23);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questLog, 0, (byte) -24);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.achievementState, 0, (byte) -64);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcState, 0, (byte) -65);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.weatherState, 904631159 * ConfigHolder.defaults.value, (byte) -66);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.partyState, 0, (byte) -112);
		if (null != Category.chatLoader && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
			Category.chatLoader.flush();
		}

		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.tradeState, 0, (byte) -119);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.statState, 0, (byte) -64);
		Widget4.updateTabs(1318636914);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.effectState, 2, (byte) -26);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.petState, 2, (byte) -88);
		FlagSettings.refreshFlags(1341889117);
		client.slotTable.getLighting((byte) 117).requestReset(-932986977);
		client.settingsDirty = true;
	}

	/**
	 * Writes the lowest values of the presets: nearly every field 0, weatherState from
	 * ConfigHolder.minBound, effectState 2 and petState 1. emoteState is written earlier in the
	 * sequence than in the other presets.
	 */
	public static void applyPresetE(boolean flag) {
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.textureQuality, 1, (byte) -21);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.mapState, 1, (byte) -116);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.lootState, 0, (byte) -102);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.emoteState, 0, (byte) -52);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcStateCopy, 0, (byte) -46);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questState, 0, (byte) -21);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.inventoryState, 0, (byte) -19);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.skillState, 0, (byte) -121);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.bankState, 0, (byte) -18);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.toolState, 0, (byte) -82);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.guildState, 0, (byte) -112);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.houseState, 0, (byte) -97);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.questLog, 0, (byte) -111);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.achievementState, 0, (byte) -128);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.npcState, 0, (byte) -38);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.weatherState, 904631159 * ConfigHolder.minBound.value, (byte) -125);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.partyState, 0, (byte) -81);
		if (Category.chatLoader != null && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
			Category.chatLoader.flush();
		}

		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.tradeState, 0, (byte) -92);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.statState, 0, (byte) -113);
		Widget4.updateTabs(-1821677868);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.effectState, 2, (byte) -120);
		LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.petState, 1, (byte) -47);
		FlagSettings.refreshFlags(1341889117);
		client.slotTable.getLighting((byte) 94).requestReset(-932986977);
		client.settingsDirty = true;
	}

	/**
	 * Same choice of 4 or 2 for smithingState as setTierSlotA.
	 */
	static void setTierSlotC() {
		if (1723875625 * PlayerInfo.monitorCount > 1) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.smithingState, 4, (byte) -112);
		} else {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.smithingState, 2, (byte) -110);
		}
	}

	/**
	 * Same open, snapshot, write and close steps as saveSlotA, with every exception swallowed.
	 */
	public static void saveSlotF() {
		CacheFile file = null;
		try {
			file = CacheFileOpener.open("", client.gameContext.storeName, true, (short) 441);
			ByteReader snapshot = LoaderHolder.sharedLoader.buildSnapshot((short) 18432);
			file.writeLimited(snapshot.data, 0, snapshot.position * 1474630517, 1761904389);
		} catch (Exception e) {
		}
		try {
			if (null != file) {
				file.closeFile(-1664330726);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same choice of 4 or 2 for smithingState as setTierSlotA.
	 */
	static void setTierSlotB() {
		if (1723875625 * PlayerInfo.monitorCount > 1) {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.smithingState, 4, (byte) -10);
		} else {
			LoaderHolder.sharedLoader.writeTo(LoaderHolder.sharedLoader.smithingState, 2, (byte) -37);
		}
	}

	/**
	 * Lowers the stack size and reads the two consecutive slots at the new top as operands. first
	 * goes to hostCache.getEntry and second to find. The size is then raised again and the entry's
	 * scaled value is stored at the resulting top.
	 */
	static final void popLookupResult(ScriptState state, short ignored) {
		try {
			state.intStackSize -= -1458408678;
			int first = state.intStack[state.intStackSize * -1503809211];
			int second = state.intStack[-1503809211 * state.intStackSize + 1];
			int value = AppletUtil.hostCache.getEntry(first, -1893075003).find(second, -2012858518).entryValue * -1701888575;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ak.afb()");
		}
	}

	/**
	 * Only shrinks the stack size. The slots above it are left unchanged.
	 */
	static final void adjustStackPointer(ScriptState state, int ignored) {
		try {
			state.intStackSize -= 1418279309;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ak.aos()");
		}
	}

	/**
	 * Each call advances the shared EntryRegistry read cursor, so successive calls walk the
	 * entries array in order. Once the cursor reaches the array length, it returns null without
	 * advancing.
	 */
	public static LabeledSpriteEntry getLoadedEntry(int ignored) {
		try {
			if (808193809 * EntryRegistry.readCursor < EntryRegistry.entries.length) {
				return EntryRegistry.entries[(EntryRegistry.readCursor += 1351270897) * 808193809 - 1];
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ak.o()");
		}
	}

	/**
	 * entry must be a valid index into Flags.loaded. Otherwise the exception is rethrown
	 * wrapped. The flag is cleared before the group is released (the steps of EntityState.releaseSlot).
	 */
	public static void resetEntryFlag(int entry, byte ignored) {
		try {
			Flags.loaded[entry] = false;
			EntityState.releaseWidgetGroup(entry);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ak.o()");
		}
	}
}
