package unnamed;

/**
 * One key event taken from an InputHandler's queue (pollEvent and its variants).
 */
public class InputRecord {
}
