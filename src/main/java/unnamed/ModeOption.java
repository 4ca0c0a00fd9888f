package unnamed;

/**
 * One of the three modes a definition byte can name; ConfigDefinition.getDefaultModes lists them
 * and Dispatcher.lookup picks one by its id.
 */
public class ModeOption implements IntSource {

	public static final ModeOption primary = new ModeOption(0);
	public static final ModeOption secondary = new ModeOption(1);
	public static final ModeOption tertiary = new ModeOption(2);

	final int id;

	ModeOption(int id) {
		this.id = id;
	}

	@Override
	public int getKey(byte unused) {
		return this.id;
	}
}
