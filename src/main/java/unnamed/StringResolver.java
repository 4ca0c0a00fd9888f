package unnamed;

/**
 * Holds the minimap dot sprites as MapRenderer picks them: 0 ground item, 1 npc (or a player drawn
 * as one), 2 other player, 3 friend, 4 team mate, 5 friends chat member, 6 clan member, 7 guest clan
 * member.
 */
public class StringResolver {
    public static Sprite2[] mapDots;

    /** The subtitle line shown now by the video with this id, or null: ScriptOpHandler3.getAreaName under this name. */
    static String resolve(int id, byte guard) {
        return ScriptOpHandler3.getAreaName(id, guard);
    }

    StringResolver() throws Throwable {
        throw new Error();
    }
}
