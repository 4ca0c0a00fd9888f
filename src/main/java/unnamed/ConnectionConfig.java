package unnamed;

/**
 * Which game the client runs as. The definition loaders take it to pick their defaults, and its
 * storeName names the cache files on disk. DEFAULT, activeMode, standardMode and defaultMode are
 * the game the client runs as unless it is told otherwise; MEMBERS is the one whose objects carry
 * a fifth default option.
 */
public class ConnectionConfig {

	public static final ConnectionConfig FIRST = new ConnectionConfig(0);
	public static final ConnectionConfig SECOND = new ConnectionConfig(1);
	public static final ConnectionConfig THIRD = new ConnectionConfig(2);
	public static final ConnectionConfig FOURTH = new ConnectionConfig(3);
	public static final ConnectionConfig FIFTH = new ConnectionConfig(4);
	public static final ConnectionConfig SIXTH = new ConnectionConfig(5);
	public static final ConnectionConfig DEFAULT = FIRST;
	public static final ConnectionConfig activeMode = FIRST;
	public static final ConnectionConfig standardMode = FIRST;
	public static final ConnectionConfig defaultMode = FIRST;
	public static final ConnectionConfig MEMBERS = SECOND;

	/** The game's id, as the login and news requests send it; read as id * 1132515805. */
	public final int id;
	/**
	 * The same id under the name the variable store reads it by (VarValueReader keys the client's
	 * variables by game: scopeId << 16 | hash); read as scopeId * 1132515805.
	 */
	public final int scopeId;
	/** Name of the cache store on disk. */
	public final String storeName;

	/** The cutscene action kind with the given id (EffectHeader.forId). */
	static EffectHeader forId(int id, int guard) {
		return EffectHeader.forId(id);
	}

	ConnectionConfig(int id) {
		this.id = id * 1105071733;
		this.scopeId = this.id;
		this.storeName = "game" + id;
	}
}
