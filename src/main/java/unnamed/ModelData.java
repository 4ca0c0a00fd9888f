package unnamed;

/**
 * A ground mesh of the hardware renderer as MinimapTile and ModelBuffer read it: a grid of width by
 * height cells (row-major, y * width + x) and, per cell, the vertex indices of its triangles (three
 * a triangle), or null for a cell without any. Nothing in this code builds one; whoever builds the
 * mesh hands its cells to the constructor.
 *
 * width is read as width * -1219608499 and height as height * -757039955, as in SampledGrid.
 */
public class ModelData {

	final AbstractRenderer renderer;
	final int width;
	final int height;
	/** The triangle indices of each cell; MinimapTile reads them by cell. */
	final short[][] tileIndices;
	/** The same per-cell lists under the name ModelBuffer reads them (its masks have one entry a cell). */
	final short[][] faceIndices;

	ModelData(AbstractRenderer renderer, int width, int height, short[][] cellIndices) {
		try {
			if (cellIndices.length != width * height) {
				throw new IllegalArgumentException();
			}
			this.renderer = renderer;
			this.width = width * 1699149957;
			this.height = height * 69355301;
			this.tileIndices = cellIndices;
			this.faceIndices = cellIndices;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ModelData.<init>(" + ')');
		}
	}
}
