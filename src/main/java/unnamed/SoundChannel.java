package unnamed;

/**
 * Leaf channels of the mixer tree, each registered under a SoundChannelGroup (v and w under o).
 * The ten instances of the first commit's SceneLayer (eu, whose m is withFlag, guard 531047761 at
 * every call of both): m returns the same ids, so sounds played with a SceneLayer id reach these
 * nodes. Letters follow the name order m, f, d, k, x, c, n, o, v, w over SceneLayer's init order.
 */
public class SoundChannel {
	static final SoundChannel f = new SoundChannel(6);
	static final SoundChannel d = new SoundChannel(2);
	static final SoundChannel m = new SoundChannel(1);
	static final SoundChannel k = new SoundChannel(0);
	static final SoundChannel x = new SoundChannel(5);
	static final SoundChannel c = new SoundChannel(4);
	static final SoundChannel n = new SoundChannel(9);
	static final SoundChannel o = new SoundChannel(8);
	static final SoundChannel v = new SoundChannel(3);
	static final SoundChannel w = new SoundChannel(7);
	final int id;

	SoundChannel(int id) {
		this.id = id;
	}

	/**
	 * The node id this channel is registered under: the id with bit 25 set, as SceneLayer.withFlag.
	 */
	int m(int sentinel) {
		try {
			return this.id | 0x2000000;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundChannel.m(" + ')');
		}
	}
}
