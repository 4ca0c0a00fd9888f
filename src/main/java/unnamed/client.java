package unnamed;

/**
 * The hub of the program's shared statics, and its start.
 */
public final class client {
}
