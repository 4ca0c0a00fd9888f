package unnamed;

/**
 * The occupancy cells MinimapTile builds its alpha texture from: one byte a cell, non-zero where
 * the cell is set, in rows of stride cells. A tile reads a 128 by 128 window and the four edge
 * neighbours of each cell, so the cells reach at least one cell past every window.
 */
public class TileSource2 {

	final byte[] cells;
	final int stride;

	TileSource2(byte[] cells, int stride) {
		this.cells = cells;
		this.stride = stride;
	}
}
