package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the playing SoundInstances to the sound device through Java Sound: a daemon thread mixes
 * them into 16-bit stereo at 44100 Hz and writes to a SourceDataLine. Without a device the thread
 * keeps mixing at the same pace into nothing, so instances still run out and finish.
 */
public class AudioDriver {
	static final int RATE = 44100;
	static final int FRAMES = 1024;
	static final List playing = new ArrayList<>();
	static volatile Thread thread;
	static javax.sound.sampled.SourceDataLine line;

	static void add(SoundInstance instance) {
		synchronized (playing) {
			if (!playing.contains(instance)) {
				playing.add(instance);
			}
		}
	}

	static void remove(SoundInstance instance) {
		synchronized (playing) {
			playing.remove(instance);
		}
	}

	/**
	 * Starts the mixing thread on first use; called once per tick.
	 */
	static synchronized void d(int sentinel) {
		try {
			if (null == thread) {
				thread = new Thread(new Runnable() {
					public void run() {
						AudioDriver.run();
					}
				}, "");
				thread.setDaemon(true);
				thread.start();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioDriver.d(" + ')');
		}
	}

	/**
	 * Stops the mixing thread and closes the device; the next d starts them again.
	 */
	static void stop() {
		Thread running;
		synchronized (AudioDriver.class) {
			running = thread;
			thread = null;
		}

		if (null != running) {
			try {
				running.join(1000L);
			} catch (InterruptedException exception) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Ends every sound that is playing.
	 */
	static void stopAll() {
		SoundInstance[] list;
		synchronized (playing) {
			list = (SoundInstance[]) playing.toArray(new SoundInstance[playing.size()]);
		}

		for (int i = 0; i < list.length; ++i) {
			list[i].c(0, (byte) 0);
		}
	}

	static javax.sound.sampled.SourceDataLine open() {
		try {
			javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(RATE, 16, 2, true, false);
			javax.sound.sampled.SourceDataLine opened = javax.sound.sampled.AudioSystem.getSourceDataLine(format);
			opened.open(format, FRAMES * 4 * 4);
			opened.start();
			return opened;
		} catch (Exception exception) {
			return null;
		} catch (LinkageError error) {
			return null;
		}
	}

	static void run() {
		javax.sound.sampled.SourceDataLine line = open();
		AudioDriver.line = line;
		int[] mix = new int[FRAMES * 2];
		byte[] out = new byte[FRAMES * 4];
		SoundInstance[] snapshot = new SoundInstance[0];
		while (Thread.currentThread() == thread) {
			java.util.Arrays.fill(mix, 0);
			synchronized (playing) {
				snapshot = (SoundInstance[]) playing.toArray(snapshot);
			}

			for (int i = 0; i < snapshot.length; ++i) {
				if (null != snapshot[i] && !snapshot[i].mix(mix, FRAMES)) {
					remove(snapshot[i]);
				}
			}

			for (int i = 0; i < mix.length; ++i) {
				int value = mix[i];
				if (value > 32767) {
					value = 32767;
				} else if (value < -32768) {
					value = -32768;
				}

				out[2 * i] = (byte) value;
				out[2 * i + 1] = (byte) (value >> 8);
			}

			if (null != line) {
				line.write(out, 0, out.length);
			} else {
				try {
					Thread.sleep(FRAMES * 1000L / RATE);
				} catch (InterruptedException exception) {
					break;
				}
			}
		}

		if (null != line) {
			line.stop();
			line.close();
		}
	}
}
