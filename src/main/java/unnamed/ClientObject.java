package unnamed;

/**
 * The type of AnimationTrack.sharedObject, a static that nothing in the code reads or writes: no
 * member of it is used, so it has none.
 */
public class ClientObject {
}
