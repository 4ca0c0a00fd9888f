package unnamed;

/**
 * A hint arrow (client.hintArrows): what it points at and the icons drawn for it. type 0 is none,
 * 1 points at the npc under targetIndex, 10 at the player of that index, 2 at the tile position
 * targetX, targetZ (fine units). iconId is the sprite drawn over the target, iconIndex the one on
 * the minimap; radius (in tiles) is the minimap range for a tile arrow.
 *
 * Int fields are stored encoded and read as type * 1938700591, targetIndex * 310273481,
 * iconId * -1067178515, iconIndex * 1817218907, radius * -452556443, targetX * 1758757959 and
 * targetZ * 1154173309.
 */
public class FileStore {
	public int type;
	public int targetIndex;
	public int iconId;
	public int iconIndex;
	public int radius;
	public int targetX;
	public int targetZ;
	/**
	 * How fast the icon over an npc blinks, 0 for steady: it shows for half of every
	 * nanosPerTick * 1000 / delay cycles (RecordStore); read as delay * 2106102081.
	 */
	public int delay;
	/**
	 * The two further values a tile arrow is projected with (PacketQueue.drawEntityMarkers reads
	 * tileX * -467382153 as the first and offset * -492618938 as the fifth argument of
	 * FileStore.project); 0 until the arrow's sender sets them.
	 */
	public int tileX;
	public int offset;

	public FileStore() {
	}

	/** Projects a scene point into client.cursorPos (SceneBuilder.projectToScreen; the tile arrows). */
	static final void project(int plane, int x, int z, int heightOffset, int height, boolean flagA, boolean flagB, int guard) {
		SceneBuilder.projectToScreen(plane, x, z, heightOffset, height, flagA, flagB, guard);
	}

	/** Same as project (DrawMode.drawActorTile: a node's centre over its plane). */
	static final void drawAt(int plane, int x, int z, int heightOffset, int height, boolean flagA, boolean flagB, int guard) {
		SceneBuilder.projectToScreen(plane, x, z, heightOffset, height, flagA, flagB, guard);
	}

    /**
     * InputState.pushDefaultValue's worker (the by-id op, tag qj.de): the one int-guard worker of tag block d
     * without a by-id op went to CommandHandlers (SelectHandler), so the second by file name of the int-guard
     * workers without one (RasterizerFactory.setStringParam, ky.la), as ClientState.applyEntry takes the first.
     */
    static void execute(EntityState component, ScriptContext context, ScriptState state, int guard) {
        RasterizerFactory.setStringParam(component, context, state, guard);
    }
}
