/*
 * Pairs a short grid with a scale factor. The grid array is kept by reference, not copied, and
 * only scale can be reassigned.
 */
package unnamed;

public class ScaledShortGrid extends LinkedNode {
    double scale;
    final short[][] grid;

    ScaledShortGrid(short[][] grid, double scale) {
        try {
            this.grid = grid;
            this.scale = scale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agp.<init>(").append(')').toString());
        }
    }
}
