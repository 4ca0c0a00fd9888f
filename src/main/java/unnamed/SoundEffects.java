/*
 * Keeps a fixed pool of voice channels for each key, built from a settings map of key to channel
 * count, and starts two priority-1 worker threads in its constructor. Callers take an idle
 * channel, one in state FIRST, through openHandle or wrapHandle, which primes it while holding the
 * map's lock. The update passes (setMode and flushPending) tick channels, re-sort groups whose
 * volume changed, and pause trailing channels. The shutdown methods (setLimit, discard,
 * invalidate) drive every channel back to FIRST, then set stopped and join both threads. The
 * texture and byte-writing overrides keep no state.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SoundEffects extends GraphicsBackend {

	/**
	 * Runs periodicTask. It is started at the end of the constructor and joined during shutdown
	 * once stopped is set.
	 */
	Thread periodicThread;
	ObjectRegistry registry;
	static final float DECODER_FACTOR = 2.0F;
	/**
	 * Set true only after every channel is back in FIRST, just before both threads are joined.
	 * Because the field is volatile, the write is visible across threads.
	 */
	volatile boolean stopped;
	Thread backgroundThread;
	/**
	 * Maps each key to a fixed-length VoiceChannel array sized from the settings map. The map
	 * object itself is the lock used by openHandle, wrapHandle and the shutdown methods.
	 */
	HashMap channels;
	/**
	 * Stored as the clock value multiplied by one constant, and read back in readSlot and sizeOf
	 * by multiplying by another.
	 */
	long lastPollTime;
	Runnable periodicTask;
	Runnable backgroundTask;
	static ResourceSlot sharedSlot;
	/**
	 * The sequence loader RegionData loads from and hands to its frame slots.
	 */
	static LocCache locCache;
	/**
	 * The sounds archive, set once the loading stage has opened it.
	 */
	static Archive archive;

	static void init(Archive archive, int sentinel) {
		try {
			SoundEffects.archive = archive;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "SoundEffects.init(" + ')');
		}
	}

	@Override
	public VoiceChannel wrapHandle(LevelDraw key, int dummy) {
		try {
			synchronized (this.channels) {
				VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) this.channels.get(key));
				if (group == null) {
					return null;
				} else {
					for (int index = 0; index < group.length; ++index) {
						VoiceChannel channel = group[index];
						if (channel.getState(-1893570559) == Mode2.FIRST) {
							channel.prime(2083948274);
							return channel;
						}
					}

					return null;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.c(" + ')');
		}
	}

	/**
	 * The tasks and the registry exist before the channels are built, and every channel array is
	 * filled before either thread starts.
	 */
	public SoundEffects(SettingsMap settings) {
		super();
		try {
			this.stopped = false;
			this.lastPollTime = MonotonicClock.nextMonotonicTime((byte) -14) * 7423073978443121017L;
			this.periodicTask = new PeriodicTaskRunner(this);
			this.backgroundTask = new BackgroundTask(this);
			this.registry = new ObjectRegistry(this);
			this.channels = new HashMap();

			Iterator iterator;
			LevelDraw key;
			// The for header stores one empty array per key, sized by that key's Integer count; a
			// key mapped to 4 gets a VoiceChannel[4]. A value that is not an Integer throws
			// ClassCastException.
			for (iterator = settings.entries.keySet().iterator(); iterator.hasNext(); this.channels.put(key,
					new VoiceChannel[((Integer) settings.entries.get(key)).intValue()])) {
				key = (LevelDraw) iterator.next();
			}

			iterator = this.channels.keySet().iterator();

			while (iterator.hasNext()) {
				key = (LevelDraw) iterator.next();
				VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) this.channels.get(key));

				for (int index = 0; index < group.length; ++index) {
					// Each channel gets its own decoder, set up identically, so no decoder state
					// is shared between channels.
					SceneContext decoder = new VorbisDecoder(2.0F);
					decoder.setupRender(0, DimensionFlag.MEDIUM_ALT, PacketSender.INSTANCE_A, 2);
					group[index] = new VoiceChannel(key, 32768, 3, decoder, this);
				}
			}

			this.backgroundThread = new Thread(this.backgroundTask);
			this.periodicThread = new Thread(this.periodicTask);
			// Priority 1 is Thread.MIN_PRIORITY, so both workers yield to normal-priority threads.
			this.backgroundThread.setPriority(1);
			this.periodicThread.setPriority(1);
			this.backgroundThread.start();
			this.periodicThread.start();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.<init>(" + ')');
		}
	}

	@Override
	public void setMode(int dummy) {
		try {
			if (this.registry != null) {
				this.registry.updateAll(-90657395);
			}

			Iterator iterator = this.channels.keySet().iterator();

			while (iterator.hasNext()) {
				LevelDraw key = (LevelDraw) iterator.next();
				VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) this.channels.get(key));
				if (!key.membersOnly) {
					boolean resort = false;

					for (int index = 0; index < group.length; ++index) {
						group[index].tick((byte) 63);
						resort |= group[index].isVolumeDirty(-1353209896);
					}

					if (resort) {
						Arrays.sort(group, new ScoreComparator(this));
					}
				}

				// The for decrement also runs on the pass that sets done, so index ends one below
				// the last channel examined.
				byte keepCount = 3;
				boolean done = false;

				// walk back from the end, pausing channels whose mix volume is negative
				int index;
				for (index = group.length - 1; !done; --index) {
					float volume = group[index].getMixVolume((byte) -49);
					Mode2 state = group[index].getState(1787736172);
					// Only FIFTH, THIRD and FOURTH channels are paused. A channel in another state
					// with a negative volume is left as it is, and the walk goes on.
					if (volume < 0.0F) {
						if (Mode2.FIFTH == state || Mode2.THIRD == state || state == Mode2.FOURTH) {
							group[index].pause(-1614743975);
						}
					} else {
						done = true;
					}

					if (index <= 0) {
						done = true;
					}
				}

				// Continues below the walk's stop point down to the third-last slot, pausing
				// channels in FIFTH. For example, with 5 channels where group[4] has a
				// non-negative volume, index is 3 and slots 3 and 2 are checked.
				if (index >= group.length - keepCount) {
					for (; index >= group.length - keepCount; --index) {
						Mode2 state = group[index].getState(633418110);
						if (Mode2.FIFTH == state) {
							group[index].pause(-238858973);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.m(" + ')');
		}
	}

	@Override
	public int readSlot(Object target, int dummy) {
		try {
			long now = MonotonicClock.nextMonotonicTime((byte) -2);
			int rate = (int) (180000.0F / ((float) (now - 5383636699670075593L * this.lastPollTime) / 1000.0F));
			this.lastPollTime = now * 7423073978443121017L;
			return rate;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.x(" + ')');
		}
	}

	@Override
	public Object createSizedTexture(int width, int height, DimensionFlag flag, PacketSender sender, int format,
			float scale, int dummy) {
		try {
			return new Object();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.f(" + ')');
		}
	}

	@Override
	public void setLimit(int dummy) {
		try {
			HashMap map = this.getChannels((byte) 34);
			boolean done;
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					LevelDraw key = (LevelDraw) iterator.next();
					VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) map.get(key));

					for (int index = 0; index < group.length; ++index) {
						if (group[index].getState(424945562) != Mode2.FIRST) {
							group[index].pause(-1290515189);
							group[index].finish(-866688113);
						}
					}
				}

				done = false;
			}

			while (!done) {
				done = true;
				synchronized (map) {
					Iterator iterator = map.keySet().iterator();

					while (iterator.hasNext()) {
						LevelDraw key = (LevelDraw) iterator.next();
						VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) map.get(key));

						for (int index = 0; index < group.length; ++index) {
							if (group[index].getState(1734179534) != Mode2.FIRST) {
								group[index].tick((byte) 113);
								done = false;
							}
						}
					}
				}

				// The wait sits outside the synchronized block, so other lock holders can run
				// between passes.
				Base64Util.waitTicks(10L);
			}

			this.stopped = true;

			try {
				this.backgroundThread.join();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

			try {
				this.periodicThread.join();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.w(" + ')');
		}
	}

	@Override
	public void discard() {
		HashMap map = this.getChannels((byte) 97);
		boolean done = false;

		while (!done) {
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					LevelDraw key = (LevelDraw) iterator.next();
					VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) map.get(key));

					for (int index = 0; index < group.length; ++index) {
						if (group[index].getState(2137944695) != Mode2.FIRST) {
							group[index].pause(1494350911);
							group[index].finish(-624778998);
						}
					}
				}
			}

			while (!done) {
				done = true;
				synchronized (map) {
					Iterator iterator = map.keySet().iterator();

					while (iterator.hasNext()) {
						LevelDraw key = (LevelDraw) iterator.next();
						VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) map.get(key));

						for (int index = 0; index < group.length; ++index) {
							if (group[index].getState(-216315382) != Mode2.FIRST) {
								group[index].tick((byte) 35);
								done = false;
							}
						}
					}
				}

				Base64Util.waitTicks(10L);
			}
		}

		this.stopped = true;

		try {
			this.backgroundThread.join();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

		try {
			this.periodicThread.join();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void writeBytesOffset(Object target, byte[] data, int offset, int length, int dummy) {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.k(" + ')');
		}
	}

	/**
	 * getChannelMap, getChannels and channelMap all return this same live map, whose monitor is
	 * the channel lock.
	 */
	HashMap getChannelMap() {
		return this.channels;
	}

	@Override
	Object resolveKeyAt(Transition transition, int dummy) {
		try {
			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.n(" + ')');
		}
	}

	HashMap getChannels(byte dummy) {
		try {
			return this.channels;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.u(" + ')');
		}
	}

	HashMap channelMap() {
		return this.channels;
	}

	@Override
	public VoiceChannel openHandle(LevelDraw key) {
		synchronized (this.channels) {
			VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) this.channels.get(key));
			if (group == null) {
				return null;
			} else {
				for (int index = 0; index < group.length; ++index) {
					VoiceChannel channel = group[index];
					if (channel.getState(-750191486) == Mode2.FIRST) {
						channel.prime(-494898521);
						return channel;
					}
				}

				return null;
			}
		}
	}

	@Override
	public ObjectRegistry getSecondaryTarget() {
		return this.registry;
	}

	@Override
	public void markDirty(Object target) {
	}

	@Override
	Object resolveKey(Transition transition) {
		return null;
	}

	@Override
	public void unpin(Object target) {
	}

	@Override
	public void writeBytes(Object target, byte[] data, int offset, int length) {
	}

	@Override
	public void setSlot(Object target, int dummy) {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.d(" + ')');
		}
	}

	@Override
	Object lookupKey(Transition transition) {
		return null;
	}

	@Override
	public void flushPending() {
		if (this.registry != null) {
			this.registry.updateAll(-207324105);
		}

		Iterator iterator = this.channels.keySet().iterator();

		while (iterator.hasNext()) {
			LevelDraw key = (LevelDraw) iterator.next();
			VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) this.channels.get(key));
			if (!key.membersOnly) {
				boolean resort = false;

				for (int index = 0; index < group.length; ++index) {
					group[index].tick((byte) 96);
					resort |= group[index].isVolumeDirty(-600153975);
				}

				if (resort) {
					Arrays.sort(group, new ScoreComparator(this));
				}
			}

			byte keepCount = 3;
			boolean done = false;

			// walk back from the end, pausing channels whose mix volume is negative
			int index;
			for (index = group.length - 1; !done; --index) {
				float volume = group[index].getMixVolume((byte) -47);
				Mode2 state = group[index].getState(-846488464);
				if (volume < 0.0F) {
					if (Mode2.FIFTH == state || Mode2.THIRD == state || state == Mode2.FOURTH) {
						group[index].pause(1304781910);
					}
				} else {
					done = true;
				}

				if (index <= 0) {
					done = true;
				}
			}

			if (index >= group.length - keepCount) {
				for (; index >= group.length - keepCount; --index) {
					Mode2 state = group[index].getState(-1683575867);
					if (Mode2.FIFTH == state) {
						group[index].pause(-840869604);
					}
				}
			}
		}

	}

	@Override
	public ObjectRegistry getPrimaryTarget() {
		return this.registry;
	}

	@Override
	public void release(Object target) {
	}

	@Override
	public void invalidate() {
		HashMap map = this.getChannels((byte) 109);
		boolean done = false;

		while (!done) {
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					LevelDraw key = (LevelDraw) iterator.next();
					VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) map.get(key));

					for (int index = 0; index < group.length; ++index) {
						if (group[index].getState(301897903) != Mode2.FIRST) {
							group[index].pause(-495190944);
							group[index].finish(-1964743315);
						}
					}
				}
			}

			while (!done) {
				done = true;
				synchronized (map) {
					Iterator iterator = map.keySet().iterator();

					while (iterator.hasNext()) {
						LevelDraw key = (LevelDraw) iterator.next();
						VoiceChannel[] group = (VoiceChannel[]) ((VoiceChannel[]) map.get(key));

						for (int index = 0; index < group.length; ++index) {
							if (group[index].getState(-705378383) != Mode2.FIRST) {
								group[index].tick((byte) 2);
								done = false;
							}
						}
					}
				}

				Base64Util.waitTicks(10L);
			}
		}

		this.stopped = true;

		try {
			this.backgroundThread.join();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

		try {
			this.periodicThread.join();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public Object createTexture(int width, int height, DimensionFlag flag, PacketSender sender, int format,
			float scale) {
		return new Object();
	}

	@Override
	public ObjectRegistry getBufferSlot(int dummy) {
		try {
			return this.registry;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.o(" + ')');
		}
	}

	@Override
	public Object allocateObject(int width, int height, DimensionFlag flag, PacketSender sender, int format,
			float scale) {
		return new Object();
	}

	@Override
	public int sizeOf(Object target) {
		long now = MonotonicClock.nextMonotonicTime((byte) -80);
		int rate = (int) (180000.0F / ((float) (now - 5383636699670075593L * this.lastPollTime) / 1000.0F));
		this.lastPollTime = now * 7423073978443121017L;
		return rate;
	}

	// 3x3 weighted average: corners 1/16, edges 1/8, centre 1/4
	static final int smoothNoise(int x, int y, int dummy) {
		try {
			int corners = WidgetHeader.hashCoords(x - 1, y - 1, (short) 9191) + WidgetHeader.hashCoords(x + 1, y - 1, (short) 1457)
					+ WidgetHeader.hashCoords(x - 1, 1 + y, (short) 29868) + WidgetHeader.hashCoords(x + 1, y + 1, (short) 14692);
			int edges = WidgetHeader.hashCoords(x - 1, y, (short) 23388) + WidgetHeader.hashCoords(1 + x, y, (short) 20249)
					+ WidgetHeader.hashCoords(x, y - 1, (short) 13360) + WidgetHeader.hashCoords(x, y + 1, (short) -16648);
			int centre = WidgetHeader.hashCoords(x, y, (short) -6968);
			return corners / 16 + edges / 8 + centre / 4;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.u(" + ')');
		}
	}

	/**
	 * Draws the hover line into menuWidget. Nothing is drawn while a menu is open, or when there
	 * are fewer than two entries and no action is pending.
	 */
	static void drawHoverText(GfxContext context, short dummy) {
		try {
			if (-508810389 * ClientState.entryCount < 2 && !client.actionPending || null != client.activeMenu) {
				return;
			}

			String text;
			int[] iconIds;
			// A pending action with fewer than two entries shows the verb, target text, name and
			// arrow. With swap enabled and more than two entries, it shows the primary entry's
			// name. Otherwise it shows that name plus icon tags, or returns early when there is no
			// primary entry.
			if (client.actionPending && -508810389 * ClientState.entryCount < 2) {
				text = client.targetVerb + LocalizationTable.targetText.translate(ScriptConstants.language, 1935071713)
						+ client.targetName + " " + MarkupTags.arrowSeparator;
			} else if (MenuSettings.isSwapEnabled(-1221986993) && -508810389 * ClientState.entryCount > 2) {
				text = DefinitionCache.buildName(MessageHolder.primaryEntry, -1947077837);
			} else {
				FriendUpdate entry = MessageHolder.primaryEntry;
				if (null == entry) {
					return;
				}

				text = DefinitionCache.buildName(entry, -1329275440);
				iconIds = ModelDecoder.resolveIconIds(entry, -1513648245);
				if (iconIds != null) {
					text = text + Category.buildIconTags(iconIds, -1284813389);
				}
			}

			// Appends a colour tag, " / " and the entry count minus two, so 5 entries add " / 3"
			// before the more-options text.
			if (-508810389 * ClientState.entryCount > 2) {
				text = text + ScriptOps7.colorTag(16777215, (byte) -24) + " / " + (-508810389 * ClientState.entryCount - 2)
						+ LocalizationTable.moreOptionsText.translate(ScriptConstants.language, 2102760588);
			}

			if (null != ClientState.menuWidget) {
				RenderPass renderer = ClientState.menuWidget.resolveRenderer(StorageAdapter.sharedCache,
						client.fontArchive, 926163628);
				// Falls back to the shared Utf8Codec.helper when the widget resolves no renderer.
				if (null == renderer) {
					renderer = Utf8Codec.helper;
				}

				renderer.drawText(text, 1449707887 * ClientState.textX, -488542733 * ClientState.textY,
						175886675 * ClientState.menuWidget.width, ClientState.menuWidget.height * 1183602217,
						ClientState.menuWidget.color * 1437966007, 574387313 * ClientState.menuWidget.tintGreen,
						ClientState.menuWidget.textHorizontalAlign * 1918754225, 1006611311 * ClientState.menuWidget.textVerticalAlign,
						client.glyphBuffer, AssetLoader.totalUpdates, client.textBounds, ObjectCache.sharedBlocks,
						Pen.sprites, (short) -25334);
				// The four textBounds values that were handed to drawText are passed on as the
				// rectangle to mark.
				Widget.markOverlappingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2],
						client.textBounds[3], -168266005);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aem.am(" + ')');
		}
	}
}
