package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Life cycle of the client's sound: init after the archives are open, start once the options are
 * known (opens the device through AudioDriver), update every client cycle and tick every frame.
 * The sound managers become known here when they start their first load.
 */
public class AudioSystem {
	static final List managers = new ArrayList<>();
	static boolean initialized;
	static boolean started;

	static synchronized void register(EffectManager manager) {
		if (null != manager && !managers.contains(manager)) {
			managers.add(manager);
		}
	}

	static synchronized EffectManager[] managers() {
		return (EffectManager[]) managers.toArray(new EffectManager[managers.size()]);
	}

	public static void init(int sentinel) {
		try {
			AudioCaches.f(0);
			initialized = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.init(" + ')');
		}
	}

	public static void start(int sentinel) {
		try {
			if (initialized) {
				started = true;
				AudioDriver.d(0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.start(" + ')');
		}
	}

	/**
	 * Per cycle: brings the output back up after AudioOutput.close.
	 */
	public static void update(byte sentinel) {
		try {
			if (started) {
				AudioDriver.d(0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.update(" + ')');
		}
	}

	/**
	 * Per frame: refreshes the gain of every instance, so moves and volume changes are heard
	 * between the managers' tick passes.
	 */
	public static void tick(int sentinel) {
		try {
			EffectManager[] list = managers();
			for (int i = 0; i < list.length; ++i) {
				Iterator iterator = list[i].getEntityView().iterator();
				while (iterator.hasNext()) {
					((SoundInstance) iterator.next()).v(0);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioSystem.tick(" + ')');
		}
	}
}
