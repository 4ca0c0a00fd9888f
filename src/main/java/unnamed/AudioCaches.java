package unnamed;

/**
 * Drops the sounds the manager keeps loaded (its page caches), so the next request for one loads
 * it again.
 */
public class AudioCaches {
	static void f(int sentinel) {
		try {
			EffectManager manager = WidgetRenderer.widgetTree;
			if (null == manager) {
				return;
			}

			if (null != manager.pages) {
				manager.pages.clear(sentinel);
			}

			if (null != manager.smallPages) {
				manager.smallPages.clear(sentinel);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioCaches.f(" + ')');
		}
	}
}
