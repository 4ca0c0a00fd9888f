package unnamed;

/**
 * The levels of the memory-dependent option GameState.weatherState (a MoveState): the option
 * stays within minBound..maxBound, and midBound gives way to the lighter altBound on machines
 * with less than 500 MB. id and value are the same level number, stored through 1202271815 and
 * read through 904631159. The numbering is the project's own, in order from light to heavy.
 */
public class ConfigHolder {
	static final ConfigHolder minBound = new ConfigHolder(0);
	static final ConfigHolder altBound = new ConfigHolder(1);
	static final ConfigHolder midBound = new ConfigHolder(2);
	static final ConfigHolder maxBound = new ConfigHolder(3);
	/** Level the lowest preset (QualityLevelC) applies. */
	static final ConfigHolder defaults = minBound;
	/** Level the middle preset (SwitchState) applies. */
	static final ConfigHolder instance = midBound;

	int id;
	int value;

	ConfigHolder(int level) {
		this.id = level * 1202271815;
		this.value = level * 1202271815;
	}

	/** Every level, lightest first. */
	static ConfigHolder[] values() {
		return new ConfigHolder[]{minBound, altBound, midBound, maxBound};
	}
}
