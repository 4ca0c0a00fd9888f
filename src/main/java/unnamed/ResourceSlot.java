package unnamed;

/**
 * Type of SoundEffects.sharedSlot, a static that nothing in the program reads or sets; it has no
 * members.
 */
public class ResourceSlot {
}
