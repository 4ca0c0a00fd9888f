package unnamed;

/**
 * Runs the sound manager's tick pass once per client cycle: loads, music target and lock
 * handling, and reclaiming finished instances.
 */
public class MusicPlayer {
	public static void update(byte sentinel) {
		try {
			if (null != WidgetRenderer.widgetTree) {
				WidgetRenderer.widgetTree.updateEntities((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "MusicPlayer.update(" + ')');
		}
	}
}
