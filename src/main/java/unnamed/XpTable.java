package unnamed;

/**
 * One stat's definition as read by DefinitionTable2: its id, top level, members flag, the level a
 * members stat is held to on a free world (capLevel, present only when hasCap), and whether it is
 * enabled. Levels are looked up in levelXp, the experience each level starts at (index 0 is level
 * 1); the table comes from game data and is not part of this file.
 */
public class XpTable {

	public static NpcProvider xpService;

	/** Experience at which each level starts, index 0 being level 1; set from game data. */
	public static int[] levelXp;

	final int id;
	final int maxLevel;
	final boolean members;
	final boolean enabled;
	final int capLevel;

	XpTable(int id, int maxLevel, boolean members, boolean enabled, int capLevel) {
		this.id = id;
		this.maxLevel = maxLevel;
		this.members = members;
		this.enabled = enabled;
		this.capLevel = capLevel;
	}

	public int getBaseXp(int dummy) {
		return this.id;
	}

	public boolean isMembers(int dummy) {
		return this.members;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean hasTargetXp(byte dummy) {
		return this.capLevel > 0;
	}

	public int getMaxLevel(byte dummy) {
		return this.capLevel;
	}

	/**
	 * Level reached with xp whole experience points: the highest level whose start is at most
	 * xp, never above maxLevel.
	 */
	public int levelForXp(int xp, int dummy) {
		try {
			int level = 1;
			int[] table = levelXp;
			if (table != null) {
				while (level < this.maxLevel && level < table.length && xp >= table[level]) {
					++level;
				}
			}
			return level;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "XpTable.levelForXp(" + ')');
		}
	}

	/** Same as levelForXp for experience counted in tenths of a point (wide stats). */
	public int levelForTenthsShort(int tenths, short dummy) {
		return this.levelForXp(tenths / 10, -2088878257);
	}

	/** Experience, in tenths, at which capLevel starts. */
	public int getTargetXpAt(int dummy) {
		int[] table = levelXp;
		if (table == null || this.capLevel < 1) {
			return 0;
		}
		return table[Math.min(this.capLevel, table.length) - 1] * 10;
	}
}
