package unnamed;

/**
 * Runs the tick pass of every sound manager once per client cycle: loads, music target and lock
 * handling, and reclaiming finished instances.
 */
public class MusicPlayer {
	public static void update(byte sentinel) {
		try {
			EffectManager[] list = AudioSystem.managers();
			for (int i = 0; i < list.length; ++i) {
				list[i].updateEntities((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "MusicPlayer.update(" + ')');
		}
	}
}
