package unnamed;

/**
 * A spawn registered for one plane, region and level, kept in regionCache so a later update for
 * the same place finds it again. The ints are stored scaled: plane reads as plane * 343170921,
 * level as level * 1780788253, regionX as regionX * -1521281391, regionY as regionY * -1859108339,
 * tier as tier * 115090659, group as group * -1518811831 and slot as slot * -114079197.
 */
public class RegionEntry extends LinkedNode {

	public static NodeList regionCache = new NodeList();

	int plane;
	int level;
	int regionX;
	int regionY;
	int tier;
	int group;
	int slot;
	boolean dirty;
	boolean visible;

	RegionEntry() {
	}
}
