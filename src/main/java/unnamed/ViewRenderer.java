package unnamed;

/**
 * Holds no member yet (MonotonicClock calls restoreView on it). The orbit camera of the game view
 * (CircularList.renderWorld, camera modes 2 and 3) is AbstractRenderer2.computeCameraOffset.
 */
public class ViewRenderer {
}
