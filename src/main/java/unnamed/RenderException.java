package unnamed;

/**
 * A back end failed to do what it was asked (a surface could not be made or drawn). Checked, so it
 * passes through the exception wrapping of the callers unchanged.
 */
public class RenderException extends Exception {
}
