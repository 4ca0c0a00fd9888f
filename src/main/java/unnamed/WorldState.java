package unnamed;

/**
 * World-wide settings that actors read instead of a value of their own: the common flag their
 * boolean getters report, how long overhead text stays up, and the shadow model and scale used
 * when an actor's definition names none. Actors read the settings in force through current or
 * worldConfig, both set to defaultState (the client settings file's once GameLoader has read it)
 * until another world's settings are put there.
 */
public class WorldState {
	public static WorldState defaultState = new WorldState(true, 4, (short) -1, (byte) 0);
	public static WorldState current = defaultState;
	public static WorldState worldConfig = defaultState;

	/** Puts the default settings back in force (game-state reset). */
	static void reset(byte guard) {
		current = defaultState;
		worldConfig = defaultState;
	}

	/**
	 * The flag every boolean getter of an actor returns: on by default, as the overhead text
	 * (RecordStore.drawEntities) and actor animation sounds (EffectManager.playActorEffect) need it.
	 */
	public boolean enabled;
	/**
	 * Seconds an npc's overhead text stays up (opcode 9 of the settings file); read as
	 * speechDuration * -1618650325.
	 */
	public int speechDuration;
	/**
	 * Seconds a player's overhead text stays up (opcode 11 of the settings file); read as
	 * textDuration * -1140952081.
	 */
	public int textDuration;
	/** Default shadow model, -1 for none. */
	public short shadowModelId;
	public short maskIndex;
	/** Default shadow scale. */
	public byte shadowScale;
	public byte maskType;

	public WorldState(boolean enabled, int textSeconds, short shadowModel, byte shadowScale) {
		try {
			this.enabled = enabled;
			this.speechDuration = textSeconds * -641299581;
			this.textDuration = textSeconds * -2030888177;
			this.shadowModelId = shadowModel;
			this.maskIndex = shadowModel;
			this.shadowScale = shadowScale;
			this.maskType = shadowScale;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WorldState.<init>(" + ')');
		}
	}

	/**
	 * The settings in force read from the client settings file (World.settings): the overhead
	 * text times copied as stored (mapOffset and speed are written through the inverses of
	 * speechDuration's and textDuration's read constants), the opcode 20 short and byte as the
	 * shadow model and scale, and the actors' flag on.
	 */
	WorldState(ObjectDefinition5 settings) {
		this(true, 0, settings.textureId, settings.priority);
		this.speechDuration = settings.mapOffset;
		this.textDuration = settings.speed;
	}

	/**
	 * The value the script op TextDefinition.pushStackValue pushes for the settings in force: no line of
	 * the code names the field, so the first int field in declaration order, speechDuration.
	 */
	int read(byte guard) {
		return this.speechDuration * -1618650325;
	}
}
