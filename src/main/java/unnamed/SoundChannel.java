package unnamed;

/**
 * Leaf channels of the mixer tree, each registered under a SoundChannelGroup (v and w under o).
 * Their ids follow the group ids in the same id space.
 */
public class SoundChannel {
	static final SoundChannel f = new SoundChannel(6);
	static final SoundChannel d = new SoundChannel(7);
	static final SoundChannel m = new SoundChannel(8);
	static final SoundChannel k = new SoundChannel(9);
	static final SoundChannel x = new SoundChannel(10);
	static final SoundChannel c = new SoundChannel(11);
	static final SoundChannel n = new SoundChannel(12);
	static final SoundChannel o = new SoundChannel(13);
	static final SoundChannel v = new SoundChannel(14);
	static final SoundChannel w = new SoundChannel(15);
	final int id;

	SoundChannel(int id) {
		this.id = id;
	}

	/**
	 * The node id this channel is registered under.
	 */
	int m(int sentinel) {
		try {
			return this.id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundChannel.m(" + ')');
		}
	}
}
