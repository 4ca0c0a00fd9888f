package unnamed;

/**
 * Camera offset filled by the camera tracks (RenderBase.drawLayer and its variants) and shifted by
 * the track effects. Each field is stored multiplied: offsetX is written as value * -1631877855 and
 * read as offsetX * 1118977761, offsetY as value * 775571129 / offsetY * 1046339465, offsetZ as
 * value * 1059568405 / offsetZ * 1657912381.
 */
public class Graphics2 {
	/** Base tile y of the zone the spawn packets address (set by the zone packet of SpawnQueueRenderer.handleServerPacket); stored as value * 1755075443, read as baseY * -1784673861. */
	static int baseY;
	/** Camera easing rate in thousandths per step, 100 or more jumps; stored as value * 468473791, read as speed * -1702651841; zeroed with the other camera move values by Layout's client state reset. */
	static int speed;
	public int offsetX;
	public int offsetY;
	public int offsetZ;

	/**
	 * Runs the script of the given kind for id (or, without one, for fallback), for the item pile
	 * lying on tile; no op of this code reads the pile or its tile, so they are not handed on.
	 */
	static void runObjectScript(GraphicsMode mode, int id, int fallback, CameraPosY tile, WorldObject pile, int guard) {
		try {
			ScriptState state = ScriptOps7.obtainStackFrame((byte) -54);
			MenuHandler3.execute(mode, id, fallback, state, 301572639);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Graphics2.runObjectScript(" + ')');
		}
	}
}
