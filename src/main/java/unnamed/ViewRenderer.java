package unnamed;

/**
 * Holds no member yet (MonotonicClock calls restoreView on it).
 */
public class ViewRenderer {
}
