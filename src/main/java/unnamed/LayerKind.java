package unnamed;

/**
 * The script trigger kinds the interface and map code pass by name; each is one of the
 * GraphicsMode kinds, so scripts are looked up by that kind's id.
 */
public class LayerKind {

	/**
	 * The five action slots 1008 to 1012, in the same order as SceneLayer.dispatchSlot.
	 */
	static final GraphicsMode firstOption = GraphicsMode.DEFAULT;
	static final GraphicsMode secondOption = GraphicsMode.MODE_11;
	static final GraphicsMode thirdOption = GraphicsMode.MODE_12;
	static final GraphicsMode fourthOption = GraphicsMode.MODE_13;
	static final GraphicsMode fifthOption = GraphicsMode.MODE_14;

	/**
	 * Pointer entering, staying over and leaving a map element. The ids follow the slot kinds in
	 * order; no code here fixes them otherwise.
	 */
	static final GraphicsMode mouseEnter = GraphicsMode.MODE_15;
	static final GraphicsMode mouseOver = GraphicsMode.MODE_16;
	static final GraphicsMode mouseLeave = GraphicsMode.MODE_17;
	static final GraphicsMode LAYER_ENTER = mouseEnter;
	static final GraphicsMode LAYER_HOVER = mouseOver;
	static final GraphicsMode LAYER_EXIT = mouseLeave;

	/** Scripts run for a world object, for an actor, and the timer script of the main screen. */
	static final GraphicsMode objectTarget = GraphicsMode.MODE_18;
	static final GraphicsMode actorTarget = GraphicsMode.MODE_19;
	static final GraphicsMode MAIN = GraphicsMode.MODE_20;
}
