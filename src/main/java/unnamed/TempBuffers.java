package unnamed;

/**
 * Scratch arrays that calls fill in place of returning several values (plane, x and y of a
 * position).
 */
public class TempBuffers {
    static int[] coords = new int[3];
    static int[] scratch = new int[3];
}
