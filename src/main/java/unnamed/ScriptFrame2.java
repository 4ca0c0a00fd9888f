package unnamed;

/**
 * One tile of a scene region: the entities placed on it (floor decoration, the two wall pieces,
 * the two wall decorations, the effect marker) and the list of interactive objects that cover it.
 */
public class ScriptFrame2 {

	public MultiModelEntity textureSet;
	public SceneEntity colourTable;
	public SceneEntity paletteTable;
	public Decal spriteCache;
	public Decal spriteSheet;
	public ActorBase renderer;
	public ObjectNode2 clipShape;
	/** The plane the tile is drawn on (the draw tests match it): its own, one more under a bridge. */
	public int opacity;
	/** The plane this tile was made for. */
	public int plane;
	/** The former plane-0 tile kept underneath when a bridge moves the planes down. */
	public ScriptFrame2 parentFrame;

	ScriptFrame2(int plane) {
		this.plane = plane;
		this.opacity = plane;
	}
}
