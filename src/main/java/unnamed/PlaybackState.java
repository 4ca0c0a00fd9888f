package unnamed;

/**
 * Life cycle of a pooled SoundInstance, in order: v (free), f (bound, data loading), d (data
 * loaded), k (prepared, ready to start), x (playing), c (fading out), n (paused), o (finished).
 * Callers compare states by identity, and by order through r, which is stored scaled and read as
 * r * 1842643495.
 */
public class PlaybackState {
	static final PlaybackState v = new PlaybackState(0);
	static final PlaybackState f = new PlaybackState(1);
	static final PlaybackState d = new PlaybackState(2);
	static final PlaybackState k = new PlaybackState(3);
	static final PlaybackState x = new PlaybackState(4);
	static final PlaybackState c = new PlaybackState(5);
	static final PlaybackState n = new PlaybackState(6);
	static final PlaybackState o = new PlaybackState(7);
	int r;

	PlaybackState(int ordinal) {
		this.r = ordinal * -740110953;
	}
}
