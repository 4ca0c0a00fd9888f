package unnamed;

/**
 * Kind of a sound instance, compared by identity: r the main music track, j a jingle that takes the
 * music lock, c a sound of the local player, n a positioned area sound, v an interface sound.
 */
public class SoundCategory {
	static final SoundCategory r = new SoundCategory(0);
	static final SoundCategory j = new SoundCategory(1);
	static final SoundCategory c = new SoundCategory(2);
	static final SoundCategory n = new SoundCategory(3);
	static final SoundCategory v = new SoundCategory(4);
	final int id;

	SoundCategory(int id) {
		this.id = id;
	}
}
