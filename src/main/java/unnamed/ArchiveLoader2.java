/*
 * Loads GlyphTable objects by id from one of two Archive stores, decodes the raw file bytes and
 * keeps decoded tables in a shared ObjectCache. Alongside that it holds static script ops, a URL
 * check, a password mask and a tile-flag setup step. Ids below LARGE_FILE_FLAG come from
 * primaryStore, and higher ids come from fallbackStore using only their low 15 bits. loadModel,
 * getModel and lookupTable share one cache and lookup path, and discard empties that cache. The
 * script ops read and write ScriptState's int stack, choosing between its primary and secondary
 * widget references.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class ArchiveLoader2 {
	/**
	 * Source for ids at or above LARGE_FILE_FLAG; it may be null at construction, which only skips
	 * its getFileCount call there.
	 */
	final Archive fallbackStore;

	static final int LARGE_FILE_FLAG = 32768;

	final Archive primaryStore;

	final ObjectCache cache;

	/**
	 * Checks the cache first and returns a hit as is. On a miss it reads group ZERO_KEY of the
	 * chosen store, decodes the bytes and stores the table under id before returning. Unlike
	 * getModel, it does not wrap runtime exceptions.
	 */
	public GlyphTable loadModel(int id) {
		GlyphTable retval = (GlyphTable) this.cache.getAndRemoveByKey(id);
		if (retval != null) {
			return retval;
		} else {
			byte[] data;
			if (id >= LARGE_FILE_FLAG) {
				// The minus binds tighter than the &, so this is id & 32767; id 32770 reads
				// fallback file 2.
				data = this.fallbackStore.getFileData(ZERO_KEY, id & LARGE_FILE_FLAG - 1, -626424169);
			} else {
				data = this.primaryStore.getFileData(ZERO_KEY, id, 1791141228);
			}

			// A missing file still yields a new, undecoded table, and that empty table is cached
			// just like a decoded one.
			retval = new GlyphTable();
			if (null != data) {
				retval.readChunks(new ByteReader(data), (byte) 0);
			}

			// Only tables read from fallbackStore get setEdgeFlags.
			if (id >= LARGE_FILE_FLAG) {
				retval.setEdgeFlags(128770876);
			}

			this.cache.putSingle(retval, id);
			return retval;
		}
	}

	static final int ZERO_KEY = 0;

	/** Drops the decoded tables (one step of SceneRenderer.initializeHandlers' cache release). */
	public void discard(short guard) {
		// The reset runs while holding the cache's monitor, so other code that synchronizes on the
		// cache cannot interleave with it.
		synchronized (this.cache) {
			this.cache.resetChecked(1275949640);
		}
	}

	/**
	 * Builds the cache with 64 as its argument. Either store may be null here, in which case its
	 * getFileCount call is skipped; the counts that come back are not kept.
	 */
	public ArchiveLoader2(LoginState2 loginState, Archive primaryStore, Archive fallbackStore) {
		try {
			this.cache = new ObjectCache(64);
			this.primaryStore = primaryStore;
			this.fallbackStore = fallbackStore;
			if (this.primaryStore != null) {
				this.primaryStore.getFileCount(ZERO_KEY, -1753855422);
			}

			if (this.fallbackStore != null) {
				this.fallbackStore.getFileCount(ZERO_KEY, -1855740491);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.<init>(" + ')');
		}
	}

	/** Same as getModel: the glyph table with the id (the script ops of PacketKind read it so). */
	public GlyphTable lookupTable(int id, byte guard) {
		return this.getModel(id, guard);
	}

	/**
	 * Same steps as loadModel, except that any RuntimeException is wrapped with this method's tag.
	 */
	public GlyphTable getModel(int id, byte unused) {
		try {
			GlyphTable retval = (GlyphTable) this.cache.getAndRemoveByKey(id);
			if (retval != null) {
				return retval;
			} else {
				byte[] data;
				if (id >= LARGE_FILE_FLAG) {
					data = this.fallbackStore.getFileData(ZERO_KEY, id & LARGE_FILE_FLAG - 1, 582417084);
				} else {
					data = this.primaryStore.getFileData(ZERO_KEY, id, 298476920);
				}

				retval = new GlyphTable();
				if (null != data) {
					retval.readChunks(new ByteReader(data), (byte) 0);
				}

				if (id >= LARGE_FILE_FLAG) {
					retval.setEdgeFlags(89375549);
				}

				this.cache.putSingle(retval, id);
				return retval;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.m(" + ')');
		}
	}

	/**
	 * Returns null unless SectionLoader is loaded and regionId lies between the scaled start and
	 * end bounds; otherwise it indexes slots relative to the scaled start.
	 */
	public static LabeledSpriteEntry getRegion(int regionId, int unused) {
		try {
			if (SectionLoader.loaded && regionId >= -209062105 * SectionLoader.startIndex && regionId <= SectionLoader.endIndex * 1815553999) {
				return SectionLoader.slots[regionId - -209062105 * SectionLoader.startIndex];
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.m(" + ')');
		}
	}

	/**
	 * The single rgb value 16711935 maps to -1, and every other value goes through packHsl.
	 */
	static int toColour(int rgb, int unused) {
		try {
			return rgb == 16711935 ? -1 : MiscUtil.packHsl(rgb, 2059200455);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.k(" + ')');
		}
	}

	static final void runStringOp(ScriptState state, int unused) {
		try {
			// useSecondary decides which widget reference the op acts on.
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			SpriteDecoder.pushFieldBz(ref.entity, ref.context, state, (byte) 56);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.ed(" + ')');
		}
	}

	static final void pushTrue(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.avc(" + ')');
		}
	}

	static final void pushSetting(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = LoginFlow.responseByte * -603519351;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.amk(" + ')');
		}
	}

	/**
	 * Relies on java.net.URL parsing: a string without a protocol, such as "abc", throws
	 * MalformedURLException and gives false, while a parseable URL gives true.
	 */
	static boolean isValidUrl(String str, byte unused) {
		try {
			if (null == str) {
				return false;
			} else {
				try {
					new URL(str);
					return true;
				} catch (MalformedURLException e) {
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.d(" + ')');
		}
	}

	/**
	 * Trace: "--> directlogin user secret" splits into the prefix "--> " and "directlogin user
	 * secret". The space after "user" is at index 16 and the length is 23, so stars fill indexes
	 * 17 to 22, giving "--> directlogin user ******". Only the first "--> " is split off.
	 */
	static String maskPassword(String text, int unused) {
		try {
			String prefix = null;
			int idx = text.indexOf("--> ");
			if (idx >= 0) {
				prefix = text.substring(0, idx + 4);
				text = text.substring(idx + 4);
			}

			// Only the text after the first space following the command word is masked; with no
			// such space, the text comes back unchanged.
			if (text.startsWith("directlogin ")) {
				int idx2 = text.indexOf(" ", "directlogin ".length());
				if (idx2 >= 0) {
					int len = text.length();
					text = text.substring(0, idx2) + " ";

					// Adds one star per remaining character, spaces included.
					for (int i = idx2 + 1; i < len; ++i) {
						text = text + "*";
					}
				}
			}

			if (null != prefix) {
				text = prefix + text;
			}

			return text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.p(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, in the fixed order FOUR, THREE, NONE, ONE, TWO, FIVE.
	 */
	public static Weekday[] getSkillTypes(int unused) {
		try {
			return new Weekday[] { Weekday.FOUR, Weekday.THREE, Weekday.NONE, Weekday.ONE, Weekday.TWO, Weekday.FIVE };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.m(" + ')');
		}
	}

	static final void invokeTextOp(ScriptState state, int unused) {
		try {
			// The popped value carries a group index in its upper 16 bits: value >> 16 picks from
			// ParamTypes.groups (196613 >> 16 = 3), while lookupEntry receives the whole value.
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ModelDefinition.setWidgetFlagFromStack(ParamUtil.lookupEntry(value, 2123194103), ParamTypes.groups[value >> 16], state, -1784967365);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.ej(" + ')');
		}
	}

	static final void isValidChar(ScriptState state, byte unused) {
		try {
			// Pops a char code and pushes 1 if isAlphanumeric accepts it, else 0.
			int ch = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition2.isAlphanumeric((char) ch, 1347300216) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.aca(" + ')');
		}
	}

	/**
	 * Option index 0 clears tile flags. Index 1 fills them and places widgets when a scene is loaded.
	 * Any other index fills them with client.tick - 4 as an unsigned byte.
	 */
	public static final void handleLoginState(short num) {
		try {
			// Any index other than 0 and 1 takes the last branch.
			int state = ObjectDefinition.options.weatherState.getIndex(-1918267536);
			if (state == 0) {
				client.region.setTileFlags((byte[][][]) null, (byte) 6);
				Category.allocateArrays(0, -1602681496);
			} else if (1 == state) {
				EntryTable.fillPlaneFlags((byte) 0, (byte) 0);
				Category.allocateArrays(512, 278754940);
				// Widget placement needs a built scene, so it is skipped when getScene returns
				// null.
				if (client.region.getScene(-1892289862) != null) {
					EntryRegistry.placeWidgets((short) 1006);
				}
			} else {
				EntryTable.fillPlaneFlags((byte) (client.tick * -874402683 - 4 & 0xff), (byte) 0);
				Category.allocateArrays(2, -1459256432);
			}

			// Runs after every branch, stamping settingsFrame from RegionData.frameCounter.
			client.settingsFrame = -619140443 * RegionData.frameCounter;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nk.iz(" + ')');
		}
	}
}
