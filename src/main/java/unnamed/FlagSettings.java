/*
 * Holds four shared instances and some static helpers. Two are script ops that look up a name for
 * the script stack. One folds two option values into a bit mask and passes it to many subsystems.
 * The last writes the encoded options to a cache file.
 */
package unnamed;

public class FlagSettings {

	static final FlagSettings INSTANCE = new FlagSettings();
	public static final FlagSettings SECONDARY = new FlagSettings();
	public static final FlagSettings PRIMARY = new FlagSettings();
	static final FlagSettings TERTIARY = new FlagSettings();
	public static InputState extra;

	FlagSettings() {
	}

	/**
	 * Takes an index from the int stack. The friend's name is given only when the list-state check
	 * passes and the index is below the friend count; otherwise the result is an empty string, so
	 * an index at or past the count never reaches the friends array.
	 */
	static final void pushNpcName(ScriptState script, byte check) {
		try {
			int index = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			if (2 == -532278969 * client.listState && index < -1988782395 * client.friendCount) {
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = client.friends[index].name;
			} else {
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oj.xh(" + ')');
		}
	}

	/**
	 * A null display target gives an empty string, and any other target goes through
	 * toStringOrEmpty.
	 */
	static final void pushSuName(ScriptState script, int check) {
		try {
			if (client.displayTarget != null) {
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = ResourceIndexLookup.toStringOrEmpty(client.displayTarget, 2041553017);
			} else {
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oj.xm(" + ')');
		}
	}

	public static void refreshFlags(int check) {
		try {
			// Mask example: a weather value of 1 sets bits 1, 2, 4, 16 and 32, giving 55, and a
			// friend level of 0 adds 64, giving 119. With neither, the mask stays 0.
			int flags = 0;
			if (ObjectDefinition.options.weatherState.getValue(-415997576) == 1) {
				flags = flags | 1 | 16 | 32 | 2 | 4;
			}

			if (ObjectDefinition.options.friendState.getLevel(-1890044496) == 0) {
				flags |= 64;
			}

			// The same mask reaches every subsystem below in this order, ending with the region
			// loader re-syncing from the client.
			ObjectDefinition3.setActiveIndex(flags, 878996143);
			client.regionLoader.getLocTypes(1509609849).applyFlags(flags, -1892016058);
			Category2.cache.getSink(977280613).getLocTypes(1509609849).applyFlags(flags, -745147245);
			TileGrid.sharedSprite.applyFlags(flags, (byte) -36);
			XpTable.xpService.applyFlags(flags, (byte) -6);
			client.configCache.setLevelAndClear(flags, 231470388);
			SlotType.setRenderFlag(flags, 398751455);
			Flag.setSeed(flags, (byte) -71);
			ModelFactory.setSeed(flags);
			PacketQueue.resetSyncState(flags, (byte) -67);
			ObjectRegistry.setFrameRate(flags, (byte) -12);
			client.regionLoader.syncFromClient(30376274);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oj.fo(" + ')');
		}
	}

	/** Saves the options after a script op changed one (the same step as sendRequest). */
	public static void commit(int check) {
		sendRequest(check);
	}

	public static void sendRequest(int check) {
		try {
			// Stays null when open fails, so the close step below skips it.
			CacheFile file = null;

			try {
				file = CacheFileOpener.open("", client.launchConfig.directoryName, true, (short) 441);
				ByteReader reader = ObjectDefinition.options.encode((short) 17566);
				// Writes from offset 0 for the encoded length. A failure in open, encode or write
				// is dropped without a report.
				file.writeLimited(reader.data, 0, reader.position * 1474630517, 1683932731);
			} catch (Exception e) {
				;
			}

			// Closing sits in its own try so a failed write still reaches it, and a failed close
			// is dropped as well.
			try {
				if (null != file) {
					file.closeFile(-1662596720);
				}
			} catch (Exception e) {
				;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oj.f(" + ')');
		}
	}
}
