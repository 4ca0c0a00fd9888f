/*
 * Keeps media playback entries (ChecksumReader) keyed by int id in the static objects table and
 * drives them each frame. The add methods create an entry whose SceneHost owner exposes video,
 * audio and subtitle decoders, or report the id through sendSelection when the game client is
 * disabled. The update loops advance and decode each owner, hand finished or failing ones to
 * ColorUtil.closeEntry and notify an audio sink once. getCallback turns the current video frame
 * into a sprite and marks the entry ready, which resetPending then checks. A few script ops on
 * ScriptState's int stack sit alongside.
 */
package unnamed;

public class ObjectRegistry2 {

	static final int CAPACITY = 4096;
	static NodeHashTable objects = new NodeHashTable(4);
	/**
	 * Shared by all getCallback calls; each call sets its context just before converting, so the
	 * context is always that of the latest caller.
	 */
	static final FrameSprites scratchCallback = new FrameSprites();

	/** Turns a decoded video frame into a sprite of the graphics context the caller sets. */
	static final class FrameSprites implements PixelDataFactory {
		GfxContext context;

		@Override
		public Object createSprite(int[] pixels, int offset, int scanSize, int width, int height, boolean hasAlpha, int mode) {
			return this.context.getBufferFromArray(pixels, offset, scanSize, width, height, hasAlpha);
		}

		/** The frame upside down: rows are copied bottom first. */
		@Override
		public Object createSpriteFlipped(int[] pixels, int offset, int scanSize, int width, int height, boolean hasAlpha) {
			// Output row y comes from source row height - 1 - y, so for height 3, source rows 2, 1
			// and 0 land at rows 0, 1 and 2. The copy is tightly packed, so its scan size is width
			// whatever scanSize was.
			int[] flipped = new int[width * height];
			for (int y = 0; y < height; y++) {
				System.arraycopy(pixels, offset + (height - 1 - y) * scanSize, flipped, y * width, width);
			}
			return this.context.getBufferFromArray(flipped, 0, width, width, height, hasAlpha);
		}

		@Override
		public Object createSpriteMasked(int[] pixels, int offset, int scanSize, int width, int height, boolean hasAlpha) {
			// Same as createSprite except that alpha is always reported, whatever hasAlpha says.
			return this.context.getBufferFromArray(pixels, offset, scanSize, width, height, true);
		}
	}
	static int pendingCount;

	/**
	 * Does nothing if an entry is already found under i, so repeated calls with the same key keep
	 * the first entry. When the game client is disabled, nothing is stored and the key is reported
	 * to sendSelection straight away.
	 */
	public static void addEntry(int i, int size, boolean compressed) {
		if (objects.removeKeyed(i) == null) {
			if (!Alignment2.gameClient.enabled)
				sendSelection(i, compressed);
			else {
				// The owner is a SceneHost built with 4096, the shared frame and the id. Its
				// initialize call receives a snapshot of the current language before the entry is
				// put in the table.
				ChecksumReader entry = new ChecksumReader(i, new SceneHost(4096, ResourceLoader.frame, i), size, compressed);
				entry.owner.initialize(ScriptConstants.language.snapshot(658125520), -1269907963);
				objects.put(entry, i);
			}
		}
	}

	/**
	 * Always throws Error. The catch takes only RuntimeException, so the Error escapes and no
	 * instance can be made.
	 */
	ObjectRegistry2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vv.<init>(" + ')');
		}
	}

	/**
	 * Passes every entry's id to ColorUtil.closeEntry, as clearAll does; like everywhere else in
	 * this class, the id sent out is entry.id times a constant.
	 */
	public static void sweep() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -112); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-2007361071)) {
			ColorUtil.closeEntry(-1301148493 * entry.id, 1850576247);
		}
	}

	/**
	 * Same steps as addEntry; addEntryVariant is a third copy.
	 */
	public static void addEntryAt(int i, int size, boolean compressed) {
		if (objects.removeKeyed(i) == null) {
			if (!Alignment2.gameClient.enabled)
				sendSelection(i, compressed);
			else {
				ChecksumReader entry = new ChecksumReader(i, new SceneHost(4096, ResourceLoader.frame, i), size, compressed);
				entry.owner.initialize(ScriptConstants.language.snapshot(-805732665), -1574301103);
				objects.put(entry, i);
			}
		}
	}

	/**
	 * Flips loaded and passes the new value to the owner; an id that removeKeyed does not find
	 * changes nothing. While loaded is true, the update loops send no audio sink notice.
	 */
	public static void toggleVisibilityAlt(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (entry != null) {
			entry.loaded = !entry.loaded;
			entry.owner.setLoaded(entry.loaded, -932062756);
		}
	}

	public static void toggleVisibility(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (entry != null) {
			entry.loaded = !entry.loaded;
			entry.owner.setLoaded(entry.loaded, -1976854248);
		}
	}

	/**
	 * Returns the subtitle text only while the playback position lies between the subtitle's start
	 * and end, both inclusive. With start 2.0 and end 4.5, position 4.5 gives text and 4.6 gives
	 * null. It also returns null without an entry or a subtitle decoder; getName and getLabel
	 * behave the same way.
	 */
	public static String getText(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (null != entry) {
			SubtitleDecoder subtitleDecoder = entry.owner.getSubtitleDecoder(-183575647);
			if (subtitleDecoder != null) {
				double d = entry.owner.getPosition(944961060);
				if (subtitleDecoder.getStartTime(845358742) <= d && subtitleDecoder.getEndTime(-1787458282) >= d)
					return subtitleDecoder.getText(-463225612);
			}
		}
		return null;
	}

	/**
	 * Closes the owner before notifying (sendSelection), and unlinks the entry from the table last, so
	 * the notification runs while the entry is still linked.
	 */
	public static void removeAndReset(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (null != entry) {
			entry.owner.close(1969725572);
			sendSelection(-1301148493 * entry.id, entry.compressed);
			entry.unlinkGuarded(65280);
		}
	}

	/**
	 * An entry survives a call only if getCallback set ready since the previous call. Its ready
	 * flag is then cleared, so it needs a new getCallback before the next call. Two calls with no
	 * getCallback between them pass every entry to closeEntry. clearPendingFlags does the same.
	 */
	public static void resetPending() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -10); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-1638091604)) {
			if (!entry.ready)
				ColorUtil.closeEntry(-1301148493 * entry.id, 245766870);
			else
				entry.ready = false;
		}
	}

	/**
	 * Per-frame pass; tickAll, processAll and updateAllTimers repeat it. A finished owner goes to
	 * closeEntry without an update. Otherwise update runs before decode, and a decode exception is
	 * logged under the entry id's text and the entry passed to closeEntry; the audio step below is
	 * still reached for it.
	 */
	public static void updateAll() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -48); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-1459254315)) {
			if (entry.owner.isFinished(1956988225))
				ColorUtil
						.closeEntry(entry.id * -1301148493, -1086573339);
			else {
				entry.owner.update(311974568);
				try {
					entry.owner.decode((byte) -88);
				} catch (Exception exception) {
					ErrorReporter.logError("" + -1301148493 * entry.id, exception, 105921800);
					ColorUtil.closeEntry(-1301148493 * entry.id, 26159644);
				}
				// The sink receives entry.size times a constant at most once per entry, because
				// dirty stays true afterwards. Nothing is sent while loaded is set, or when there
				// is no audio decoder or sink.
				if (!entry.dirty && !entry.loaded) {
					VorbisAudioDecoder audioDecoder = entry.owner.getAudioDecoder(1389844690);
					if (audioDecoder != null) {
						ConsoleCommands sink = audioDecoder.getSink((byte) -70);
						if (null != sink) {
							sink.onEvent(entry.size * -395754199, 1927116168);
							entry.dirty = true;
						}
					}
				}
			}
		}
	}

	public static void tickAll() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -9); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-1863129176)) {
			if (entry.owner.isFinished(1956988225))
				ColorUtil
						.closeEntry(entry.id * -1301148493, 766436369);
			else {
				entry.owner.update(495636405);
				try {
					entry.owner.decode((byte) -9);
				} catch (Exception exception) {
					ErrorReporter.logError("" + -1301148493 * entry.id, exception, 927565228);
					ColorUtil.closeEntry(-1301148493 * entry.id, -252739677);
				}
				if (!entry.dirty && !entry.loaded) {
					VorbisAudioDecoder audioDecoder = entry.owner.getAudioDecoder(36552140);
					if (audioDecoder != null) {
						ConsoleCommands sink = audioDecoder.getSink((byte) 52);
						if (null != sink) {
							sink.onEvent(entry.size * -395754199, 2089083237);
							entry.dirty = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Pops one value and pushes weatherState.lookup of it, so the result takes the argument's
	 * place and the stack size ends where it began.
	 */
	static final void convertOpcode(ScriptState state, byte dummy)
			{
		try {
			int validation = state.intStack[(state.intStackSize -= 1418279309)
					* -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (ObjectDefinition.options.weatherState.lookup(validation, 1832700373));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vv.aua(" + ')');
		}
	}

	public static void clearPendingFlags() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -127); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-1285173868)) {
			if (!entry.ready)
				ColorUtil.closeEntry(-1301148493 * entry.id, 122344920);
			else
				entry.ready = false;
		}
	}

	public static void processAll() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -10); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-1713773903)) {
			if (entry.owner.isFinished(1956988225))
				ColorUtil
						.closeEntry(entry.id * -1301148493, 1864193779);
			else {
				entry.owner.update(2142953430);
				try {
					entry.owner.decode((byte) -108);
				} catch (Exception exception) {
					ErrorReporter.logError("" + -1301148493 * entry.id, exception, -535385247);
					ColorUtil.closeEntry(-1301148493 * entry.id, -438722937);
				}
				if (!entry.dirty && !entry.loaded) {
					VorbisAudioDecoder audioDecoder = entry.owner.getAudioDecoder(2110369697);
					if (audioDecoder != null) {
						ConsoleCommands sink = audioDecoder.getSink((byte) -44);
						if (null != sink) {
							sink.onEvent(entry.size * -395754199, 2049726815);
							entry.dirty = true;
						}
					}
				}
			}
		}
	}

	public static String getName(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (null != entry) {
			SubtitleDecoder subtitleDecoder = entry.owner.getSubtitleDecoder(-643572902);
			if (subtitleDecoder != null) {
				double d = entry.owner.getPosition(267763839);
				if (subtitleDecoder.getStartTime(845358742) <= d && subtitleDecoder.getEndTime(-549689046) >= d)
					return subtitleDecoder.getText(-1327681);
			}
		}
		return null;
	}

	public static void addEntryVariant(int i, int size, boolean compressed) {
		if (objects.removeKeyed(i) == null) {
			if (!Alignment2.gameClient.enabled)
				sendSelection(i, compressed);
			else {
				ChecksumReader entry = new ChecksumReader(i, new SceneHost(4096, ResourceLoader.frame, i), size, compressed);
				entry.owner.initialize(ScriptConstants.language.snapshot(1749882457), -298483496);
				objects.put(entry, i);
			}
		}
	}

	public static void updateAllTimers() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -95); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-963093524)) {
			if (entry.owner.isFinished(1956988225))
				ColorUtil
						.closeEntry(entry.id * -1301148493, 1950106412);
			else {
				entry.owner.update(1859276486);
				try {
					entry.owner.decode((byte) -111);
				} catch (Exception exception) {
					ErrorReporter.logError("" + -1301148493 * entry.id, exception, -1005869711);
					ColorUtil.closeEntry(-1301148493 * entry.id, 628604834);
				}
				if (!entry.dirty && !entry.loaded) {
					VorbisAudioDecoder audioDecoder = entry.owner.getAudioDecoder(1305244428);
					if (audioDecoder != null) {
						ConsoleCommands sink = audioDecoder.getSink((byte) 41);
						if (null != sink) {
							sink.onEvent(entry.size * -395754199, 1828139949);
							entry.dirty = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Same steps and order as removeAndReset.
	 */
	public static void removeEntry(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (null != entry) {
			entry.owner.close(1195932621);
			sendSelection(-1301148493 * entry.id, entry.compressed);
			entry.unlinkGuarded(65280);
		}
	}

	public static String getLabel(int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (null != entry) {
			SubtitleDecoder subtitleDecoder = entry.owner.getSubtitleDecoder(2024842815);
			if (subtitleDecoder != null) {
				double d = entry.owner.getPosition(-1603726084);
				if (subtitleDecoder.getStartTime(845358742) <= d && subtitleDecoder.getEndTime(-1861233655) >= d)
					return subtitleDecoder.getText(-609239798);
			}
		}
		return null;
	}

	/**
	 * Marks the entry ready even without a video decoder, which lets it pass the next
	 * resetPending. A frame is converted only when a video decoder exists; otherwise the result is
	 * null.
	 */
	public static Sprite2 getCallback(GfxContext context, int i) {
		ChecksumReader entry = (ChecksumReader) objects.removeKeyed(i);
		if (null != entry) {
			TheoraDecoder videoDecoder = entry.owner.getVideoDecoder((byte) -8);
			entry.ready = true;
			if (null != videoDecoder) {
				scratchCallback.context = context;
				return (Sprite2) videoDecoder.convertFrameChecked(scratchCallback, -788600864);
			}
		}
		return null;
	}

	/**
	 * Pops a component id, looks up its component, drops its children and siblings references,
	 * then passes it to markRegionLoaded.
	 */
	static final void resetWidget(ScriptState state, int dummy)
			{
		try {
			EntityState component = ParamUtil.lookupEntry(state.intStack[
					(state.intStackSize -= 1418279309)
							* -1503809211], 1719055637);
			component.children = null;
			component.siblings = null;
			ItemWarning.markRegionLoaded(component, (byte) 110);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vv.avz(" + ')');
		}
	}

	public static void clearAll() {
		for(ChecksumReader entry = (ChecksumReader) objects.getFirstNode((byte) -108); null
				!= entry; entry = (ChecksumReader) objects.nextFromBuckets(-1227352169)) {
			ColorUtil.closeEntry(-1301148493 * entry.id, -1722690164);
		}
	}

	/**
	 * With bool set, builds a SELECTION packet using the connection's cipher, writes i into it as
	 * one int and sends it. Otherwise it draws a sprite for i with the default graphics mode and
	 * -1.
	 */
	static void sendSelection(int i, boolean bool) {
		if (bool) {
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.SELECTION, client.connection.cipher, (byte) -82);
			packet.buffer.writeInt(i, -420275625);
			client.connection.send(packet, 514902777);
		} else
			ConsoleCommands.drawSprite(GraphicsMode.defaultMode, i, -1, -1127364234);
	}

	/**
	 * Lowers intStackSize by its own step and reads two adjacent slots. It then raises the size by
	 * the push step and writes getMapFlags(first, second, true) one below the new scaled size.
	 */
	static final void opCompare(ScriptState state, byte dummy)
			{
		try {
			state.intStackSize -= -1458408678;
			int first = (state.intStack[-1503809211 * state.intStackSize]);
			int second = (state.intStack[1 + state.intStackSize
					* -1503809211]);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (SceneRegion.getMapFlags
							(first, second, true, -724582625));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vv.va(" + ')');
		}
	}

	static final void opDispatch(ScriptState state, int dummy)
			{
		try {
			// useSecondary chooses which stored widget reference gets laid out.
			WidgetRef target
					= state.useSecondary ? state.secondaryRef : state.primaryRef;
			Widget2.layoutWidget(target.entity, target.context, state, (short) -31018);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "vv.bo(" + ')');
		}
	}
}
