package unnamed;

/**
 * Group nodes of the mixer tree. m is the root; f, d, k, x and c_2 hang under it and the
 * SoundChannel nodes hang under those. Group and channel ids share one id space.
 */
public class SoundChannelGroup {
	static final SoundChannelGroup m = new SoundChannelGroup(0);
	static final SoundChannelGroup f = new SoundChannelGroup(1);
	static final SoundChannelGroup d = new SoundChannelGroup(2);
	static final SoundChannelGroup k = new SoundChannelGroup(3);
	static final SoundChannelGroup x = new SoundChannelGroup(4);
	static final SoundChannelGroup c_2 = new SoundChannelGroup(5);
	final int id;

	SoundChannelGroup(int id) {
		this.id = id;
	}

	/**
	 * The node id this group is registered under.
	 */
	int m(int sentinel) {
		try {
			return this.id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundChannelGroup.m(" + ')');
		}
	}
}
