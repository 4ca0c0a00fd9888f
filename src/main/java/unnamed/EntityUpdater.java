package unnamed;

/**
 * Component redraw requests made from script handlers.
 */
public class EntityUpdater {
	/** The component is drawn again on its draw cycle (see ItemWarning.markRegionLoaded). */
	static void invalidate(EntityState component, byte guard) {
		ItemWarning.markRegionLoaded(component, guard);
	}
}
