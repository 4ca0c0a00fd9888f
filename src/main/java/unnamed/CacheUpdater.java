/*
 * Drives audio mixing from a Runnable whose loops repeat until the mixer's stopRequested flag is
 * set: each pass refreshes the mixer's sample buffers, mixes every voice channel listed under each
 * level whose membersOnly flag is false, flushes the buffers and waits. run is the thread entry
 * and also calls ConsoleCommands.feedAll between mixing and flushing, which updateLoop and
 * updateLoopAlt do not. Any exception ends the loop once it is logged and printed. Two static
 * methods are script operations working on a ScriptState int stack, and isPowerOfTwo is a plain
 * bit test.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

class CacheUpdater implements Runnable {
	final SoundMixer mixer;
	static CacheSlot[] handlers;
	public static MenuHandler3 menuHandler;

	public void updateLoop() {
		try {
			// Each pass refreshes every sample buffer, mixes the channels of every level, flushes
			// the buffers, then waits 6 ms. Refreshing before mixing and flushing after it
			// keeps each pass working on current buffers.
			while (!mixer.stopRequested) {
				for (SoundMixer2 buffer : (List<SoundMixer2>) mixer.sampleBuffers) {
					buffer.refreshAvailable((byte) 1);
				}
				// The channel table is requested again on each pass rather than held across
				// passes.
				HashMap channelTable = mixer.getChannelTable(-1198739968);
				for (LevelDraw level : (Set<LevelDraw>) channelTable.keySet()) {
					// Levels flagged membersOnly are skipped entirely, so none of their channels
					// are mixed in this pass.
					if (!level.membersOnly) {
						VoiceChannel[] channels = (VoiceChannel[]) channelTable.get(level);
						for (int i = 0; i < channels.length; i++) {
							channels[i].mixSamples((byte) -28);
						}
					}
				}
				for (SoundMixer2 buffer : (List<SoundMixer2>) mixer.sampleBuffers) {
					buffer.flushBuffer(1525272285);
				}
				// This pause paces the loop, so one pass runs per 6 ms wait.
				Base64Util.waitTicks(6L);
			}
		} catch (Exception e) {
			// After logging and printing, the method returns and the loop is not restarted.
			ErrorReporter.logError((String) null, e, -1891893915);
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			try {
				while (!mixer.stopRequested) {
					for (SoundMixer2 buffer : (List<SoundMixer2>) mixer.sampleBuffers) {
						buffer.refreshAvailable((byte) 1);
					}
					HashMap channelTable = mixer.getChannelTable(251802679);
					for (LevelDraw level : (Set<LevelDraw>) channelTable.keySet()) {
						if (!level.membersOnly) {
							VoiceChannel[] channels = (VoiceChannel[]) channelTable.get(level);
							for (int i = 0; i < channels.length; i++) {
								channels[i].mixSamples((byte) -98);
							}
						}
					}
					ConsoleCommands.feedAll(mixer, 0);
					for (SoundMixer2 buffer : (List<SoundMixer2>) mixer.sampleBuffers) {
						buffer.flushBuffer(-882546503);
					}
					Base64Util.waitTicks(6L);
				}
			} catch (Exception e) {
				ErrorReporter.logError((String) null, e, 60486083);
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			// The inner handler catches every Exception from the loop, so this wrapper is reached
			// only by a RuntimeException raised while logging or printing.
			throw ExceptionWrapper.wrapException(e, "qa.run(" + ')');
		}
	}

	/**
	 * The mixer is shared with whatever thread sets stopRequested; each loop checks that flag once
	 * per pass, so a stop takes effect only after the current pass ends.
	 */
	CacheUpdater(SoundMixer mixer) {
		this.mixer = mixer;
	}

	public void updateLoopAlt() {
		try {
			while (!mixer.stopRequested) {
				for (SoundMixer2 buffer : (List<SoundMixer2>) mixer.sampleBuffers) {
					buffer.refreshAvailable((byte) 1);
				}
				HashMap channelTable = mixer.getChannelTable(515898969);
				for (LevelDraw level : (Set<LevelDraw>) channelTable.keySet()) {
					if (!level.membersOnly) {
						VoiceChannel[] channels = (VoiceChannel[]) channelTable.get(level);
						for (int i = 0; i < channels.length; i++) {
							channels[i].mixSamples((byte) -22);
						}
					}
				}
				for (SoundMixer2 buffer : (List<SoundMixer2>) mixer.sampleBuffers) {
					buffer.flushBuffer(-1173987690);
				}
				Base64Util.waitTicks(6L);
			}
		} catch (Exception e) {
			ErrorReporter.logError((String) null, e, -2090585942);
			e.printStackTrace();
		}
	}

	static final void setCameraFromPosition(ScriptState state, int dummy) {
		try {
			// Bits 14 to 27 of the packed value hold x and the low 14 bits hold y; for packed =
			// (100 << 14) | 50, x is 100 and y is 50.
			int packed = state.intStack[((state.intStackSize -= 1418279309) * -1503809211)];
			int x = (packed >> 14 & 0x3FFF);
			int y = (packed & 0x3FFF);
			Coordinate2 base = (client.mapArea.getBase(1877690028));
			// Makes x relative to the map area's base and clamps it, so it is never negative and
			// at most the area's last tile.
			int localX = x - -474761043 * base.tileX;
			if (localX < 0) {
				localX = 0;
			} else if (localX >= (client.mapArea.getWidth(1637236610))) {
				localX = client.mapArea.getWidth(-37747426) - 1;
			}
			int localY = y - -1616002341 * base.tileY;
			if (localY < 0) {
				localY = 0;
			} else if (localY >= (client.mapArea.getHeight(530304519))) {
				localY = (client.mapArea.getHeight(530304519)) - 1;
			}
			// Shifting left by 9 and adding 256 gives a point half a step into the tile: localX 3
			// gives 1536 + 256 = 1792, before the stored factor is applied.
			client.freeCameraX = 1489834939 * (256 + (localX << 9));
			client.freeCameraZ = -1631615705 * ((localY << 9) + 256);
			WorldConfig.cameraMode = 161288726;
			SliderLayout.sharedTypeId = 552533587;
			BackgroundTask.counter = -491430933;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qa.ajg(" + ')');
		}
	}

	static final void evaluateOp(ScriptState state, int dummy) {
		try {
			// The argument is read after the stack size is lowered, and the lookup result is
			// written after it is raised again by the same amount.
			int value = state.intStack[((state.intStackSize -= 1418279309) * -1503809211)];
			state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = ObjectDefinition.options.weatherState
					.lookup(value, 2146621643);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qa.atz(" + ')');
		}
	}

	/**
	 * value & -value keeps only the lowest set bit: 8 & -8 is 8, so true; 6 & -6 is 2, so false.
	 * Zero also gives true, and so does Integer.MIN_VALUE, whose negation is itself.
	 */
	public static boolean isPowerOfTwo(int value, byte dummy) {
		try {
			return value == (value & (-value));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qa.x(" + ')');
		}
	}
}
