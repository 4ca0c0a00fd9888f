package unnamed;

/**
 * Type of AudioResampler.sharedHandle, a public static that nothing in the program reads or sets;
 * it has no members.
 */
public class SharedHandle {
}
