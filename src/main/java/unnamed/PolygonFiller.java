package unnamed;

/**
 * Fills the polygon of a map element on the minimap (MapRenderer, ModelDrawer), only inside the
 * minimap's mask: one span per row, the row counted from the top of the current clip and the span
 * from its left edge (see ModelHolder).
 */
public class PolygonFiller {
    PolygonFiller() {
    }

    /**
     * points holds x, y pairs of the polygon's corners; rows are filled between the edge crossings
     * taken in pairs (even-odd), with colour blended by its alpha.
     */
    static void fillPolygon(GfxContext gfx, int[] points, int colour, int[] starts, int[] lengths) {
        try {
            int count = points.length / 2;
            if (count < 3)
                return;
            int[] clip = new int[4];
            gfx.saveClip(clip);
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            for (int i = 0; i < count; i++) {
                minY = Math.min(minY, points[2 * i + 1]);
                maxY = Math.max(maxY, points[2 * i + 1]);
            }
            minY = Math.max(minY, clip[1]);
            maxY = Math.min(maxY, clip[3] - 1);
            int[] crossings = new int[count];
            for (int y = minY; y <= maxY; y++) {
                int row = y - clip[1];
                if (row < 0 || row >= starts.length)
                    continue;
                int maskLeft = clip[0] + starts[row];
                int maskRight = maskLeft + lengths[row];
                // Edges are sampled at the middle of the row.
                float middle = y + 0.5F;
                int found = 0;
                for (int i = 0, j = count - 1; i < count; j = i++) {
                    int x1 = points[2 * j];
                    int y1 = points[2 * j + 1];
                    int x2 = points[2 * i];
                    int y2 = points[2 * i + 1];
                    if ((y1 <= middle) != (y2 <= middle))
                        crossings[found++] = Math.round(x1 + (middle - y1) * (x2 - x1) / (float) (y2 - y1));
                }
                java.util.Arrays.sort(crossings, 0, found);
                for (int k = 0; k + 1 < found; k += 2) {
                    int left = Math.max(crossings[k], maskLeft);
                    int right = Math.min(crossings[k + 1], maskRight);
                    if (right > left)
                        gfx.fillRect(left, y, right - left, 1, colour, (byte) 0);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "PolygonFiller.fillPolygon(" + ')');
        }
    }
}
