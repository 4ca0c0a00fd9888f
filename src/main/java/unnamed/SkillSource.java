package unnamed;

/**
 * The skill levels a config definition's level requirements are checked against (SlotTable2
 * answers it with the current level of the skill slot).
 */
public interface SkillSource {

	int getLevel(int skill, short unused);
}
