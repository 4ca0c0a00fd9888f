package unnamed;

import java.util.Iterator;

/**
 * Life cycle of the client's sound: the back end (the software mixer, which opens the sound device)
 * is made when the sound manager builds its mixer tree (the seventh loading stage); update and
 * tick run every game tick (ConfigDefinition.processGameTick, client.processInterfaceTick).
 */
public class AudioSystem {
	static boolean started;

	/**
	 * Makes the software mixer the back end, once: sound resources are built on it and the mixer
	 * tree is registered in it.
	 */
	static synchronized void open() {
		if (null == WorldContext.current) {
			SoundMixer backend = new SoundMixer(new SettingsMap((CameraMode) null));
			WorldContext.current = backend;
			WorldContext.instance = backend;
			// The rate of the mixer's line the songs and sound effects play on (22050 Hz): a video's sound is resampled to it.
			FlagMode.setRate(22050, 0);
		}
	}

	/**
	 * Shuts the back end down: its two threads end after their current pass; the next open makes
	 * a new one. The back end's own shutdown (invalidate) is not used: it first waits for every
	 * voice to drain, and a voice on a mixer whose line did not open never drains.
	 */
	static synchronized void close() {
		GraphicsBackend backend = WorldContext.current;
		WorldContext.current = null;
		WorldContext.instance = null;
		if (null != backend) {
			((SoundMixer) backend).stopRequested = true;
		}
	}

	public static void start(int sentinel) {
		try {
			open();
			started = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.start(" + ')');
		}
	}

	/**
	 * Per cycle: once start has run, brings the back end back up after AudioOutput.close.
	 */
	public static void update(byte sentinel) {
		try {
			if (started) {
				open();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.update(" + ')');
		}
	}

	/**
	 * Per game tick, after the manager's tick pass (MusicPlayer.update): steps every sound of the
	 * manager, so loads and starts are taken up between the manager's tick passes.
	 */
	public static void tick(int sentinel) {
		try {
			EffectManager manager = WidgetRenderer.widgetTree;
			if (null == manager) {
				return;
			}

			Iterator iterator = manager.getEntityView().iterator();
			while (iterator.hasNext()) {
				((MoveController) iterator.next()).update(sentinel);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.tick(" + ')');
		}
	}
}
