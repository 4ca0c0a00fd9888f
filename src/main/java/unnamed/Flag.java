/*
 * Defines two Flag instances holding scaled ids, ENABLED and DISABLED, with defaultMode set to
 * ENABLED. It also holds static helpers that clear per-player entry records, draw a titled bar
 * frame, run script ops and install a platform hook once. DISABLED is built by its field
 * initializer, which runs before the static block that builds ENABLED and then copies it into
 * defaultMode.
 */
package unnamed;

public class Flag {
	public static final Flag ENABLED;

	/**
	 * Clears the music cache, zeroes the first 32 slots of both entry arrays and then sets
	 * entryCount to 0. Each array must hold at least 32 slots.
	 */
	public static final void resetState(int dummy) {
		try {
			ClientOps.musicCache.clear(-1674326438);
			for (int i = 0; i < 32; ++i) {
				PlayerInfo.entryTimes[i] = 0L;
			}
			for (int i = 0; i < 32; ++i) {
				PlayerInfo.entryValues[i] = 0L;
			}
			PlayerInfo.entryCount = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.ay(" + ')');
		}
	}

	final int value;

	static final Flag DISABLED = new Flag(0);

	/**
	 * Draws a header strip of height headerHeight with a body below it. Once both sprite groups
	 * are loaded, the header is tiled from two end caps and a middle sprite; until then a flat
	 * filled polygon is drawn instead.
	 */
	static void drawBarFrame(GfxContext font, int i, int y, int width, int height, int headerHeight, RenderPass textWriter, TextMeasurer text, String s, int unused) {
		try {
			int alpha = 255 - AbstractCollider.animationTick * -118803877 - 1710322489 * ClientState.fadeOffset;
			// Alpha is clamped only from below, and it becomes the top byte of both fill colours.
			if (alpha < 0) {
				alpha = 0;
			}

			if (ModelSpawn.sharedCache == null || null == AudioResampler.sharedHandle) {
				if (WidgetMenu.sharedCache.isGroupLoaded(GameMode.counter * 1483275421, -1209960833) && WidgetMenu.sharedCache.isGroupLoaded(LoginHandler.instanceCount * 166745949, -508758640)) {
					// The right cap is built from the same frame after flipBuffer, so the order of
					// these three getLightBuffer calls matters.
					ModelSpawn.sharedCache = font.getLightBuffer(SpriteDecoder2.loadFrameFromGroup(WidgetMenu.sharedCache, 1483275421 * GameMode.counter, 0), true);
					BitBuffer2 buf = SpriteDecoder2.loadFrameFromGroup(WidgetMenu.sharedCache, 166745949 * LoginHandler.instanceCount, 0);
					AudioResampler.sharedHandle = font.getLightBuffer(buf, true);
					buf.flipBuffer();
					MarkerType.bufferRef = font.getLightBuffer(buf, true);
				} else {
					font.drawPolygon(i, y, width, headerHeight, alpha << 24 | Alignment2.pendingIndex * -1389615439, 1);
				}
			}

			if (ModelSpawn.sharedCache != null && null != AudioResampler.sharedHandle) {
				// Middle tiles fill the width left after both caps, rounded down: width 100 with
				// 10-wide caps and an 8-wide middle gives (100 - 20) / 8 = 10 tiles, and leftover
				// pixels stay uncovered.
				int count = (width - AudioResampler.sharedHandle.getWidth() * 2) / ModelSpawn.sharedCache.getWidth();
				for (int j = 0; j < count; ++j) {
					ModelSpawn.sharedCache.drawAt(i + AudioResampler.sharedHandle.getWidth() + j * ModelSpawn.sharedCache.getWidth(), y);
				}
				AudioResampler.sharedHandle.drawAt(i, y);
				MarkerType.bufferRef.drawAt(i + width - MarkerType.bufferRef.getWidth(), y);
			}

			// For scaled ascent a, the baseline is y + a + (20 - a) / 2, so a = 12 gives y + 16;
			// the text starts 3 pixels right of i.
			textWriter.drawString(s, i + 3, 1680598583 * text.ascent + y + (20 - text.ascent * 1680598583) / 2, ScriptOpcode.sequenceCounter * 2068359537 | 0xff000000, -1, 103201432);
			// The body fill starts below the header and takes the rest of height.
			font.drawPolygon(i, headerHeight + y, width, height - headerHeight, alpha << 24 | Alignment2.pendingIndex * -1389615439, 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.ac(" + ')');
		}
	}

	static final void executeScript(ScriptState state, int dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			SpriteDecoder.pushFieldBf(ref.entity, ref.context, state, 1513146988);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.fb(" + ')');
		}
	}

	static final void executeCommand(ScriptState state, int unused) {
		try {
			// arg >> 16 picks the group, while the full arg goes to lookupEntry.
			int arg = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ResourceLoader3.setTextFromStack(ParamUtil.lookupEntry(arg, -1919537258), ParamTypes.groups[arg >> 16], state, 1520122818);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.me(" + ')');
		}
	}

	Flag(int id) {
		try {
			value = -345185159 * id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.<init>(" + ')');
		}
	}

	public static void setSeed(int seed, byte unused) {
		try {
			LocationRegion.modelVersion = seed * -351585375;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.x(" + ')');
		}
	}

	/**
	 * Installs the hook only once; a later call finds Platform.platform set and throws
	 * IllegalStateException, which is then wrapped.
	 */
	public static void setHandler(PlatformHook hook, int unused) {
		try {
			if (Platform.platform != null) {
				throw new IllegalStateException("");
			} else {
				Platform.platform = hook;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nh.m(" + ')');
		}
	}

	/** The mode caches are made with when their maker names none: least recently used first. */
	public static final Flag defaultMode;

	static {
		ENABLED = new Flag(1);
		defaultMode = ENABLED;
	}
}
