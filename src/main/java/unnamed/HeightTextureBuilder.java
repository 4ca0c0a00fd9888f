package unnamed;

/**
 * Builds the two-channel height volume MapTileLoader uploads: width by height texels per layer,
 * depth layers, two bytes per texel. Both channels are smoothed lattice noise that wraps at the
 * layer edges; the second channel is sampled at twice the frequency. The volume is the project's
 * own; its lattice hash is the first commit's.
 */
public class HeightTextureBuilder {

	public byte[] allocateA(int width, int height, int depth) {
		byte[] out = new byte[width * height * depth * 2];
		int index = 0;
		for (int layer = 0; layer < depth; ++layer) {
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					out[index++] = (byte) wrappedNoise(x, y, layer, width, height, 16, 0);
					out[index++] = (byte) wrappedNoise(x, y, layer, width, height, 8, 4096);
				}
			}
		}
		return out;
	}

	/**
	 * Lattice noise (WidgetHeader.hashCoords) on a grid of cell texels, blended bilinearly with a
	 * smooth step and wrapped so that the layer tiles. seed shifts the lattice. Result 0..255.
	 */
	static int wrappedNoise(int x, int y, int layer, int width, int height, int cell, int seed) {
		int cellsX = Math.max(1, width / cell);
		int cellsY = Math.max(1, height / cell);
		int gx = x / cell;
		int gy = y / cell;
		float fx = (float) (x % cell) / (float) cell;
		float fy = (float) (y % cell) / (float) cell;
		fx = fx * fx * (3.0F - 2.0F * fx);
		fy = fy * fy * (3.0F - 2.0F * fy);
		int base = seed + layer * 7919;
		int x0 = gx % cellsX;
		int x1 = (gx + 1) % cellsX;
		int y0 = gy % cellsY;
		int y1 = (gy + 1) % cellsY;
		float top = lerp(WidgetHeader.hashCoords(base + x0, y0, (short) 0), WidgetHeader.hashCoords(base + x1, y0, (short) 0), fx);
		float bottom = lerp(WidgetHeader.hashCoords(base + x0, y1, (short) 0), WidgetHeader.hashCoords(base + x1, y1, (short) 0), fx);
		return (int) lerp(top, bottom, fy) & 255;
	}

	static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}
}
