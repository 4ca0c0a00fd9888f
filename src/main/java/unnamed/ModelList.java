package unnamed;

/**
 * The animation player of an interface component as the set-animation script command creates it
 * (PacketQueue). It is the component's one player (EntityState.animator), which the component
 * draw (SurfaceCache) creates as a BlankRenderer when it finds none, steps and restarts, so it is
 * that player: each frame it enters plays the sound its sequence marks there, unpositioned.
 */
public class ModelList extends BlankRenderer {

	public ModelList() {
		super();
	}
}
