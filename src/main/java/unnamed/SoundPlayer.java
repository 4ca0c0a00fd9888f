package unnamed;

import java.util.Iterator;

/**
 * Turning sound off stops every sound of the manager at once.
 */
public class SoundPlayer {
	public static void setEnabled(boolean enabled, int sentinel) {
		try {
			EffectManager manager = WidgetRenderer.widgetTree;
			if (!enabled && null != manager) {
				Iterator iterator = manager.getEntityView().iterator();
				while (iterator.hasNext()) {
					((MoveController) iterator.next()).advanceState(0, (byte) 0);
				}
				// The song stopped with them is no longer the one a jingle's end resumes (clearTarget's ending).
				manager.lastEntity = null;
				manager.targetId = 987007057;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundPlayer.setEnabled(" + ')');
		}
	}
}
