package unnamed;

/**
 * What a scene region can be given through setListener. A region does not call it.
 */
public interface RegionListener {
}
