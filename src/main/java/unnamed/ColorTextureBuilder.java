package unnamed;

/**
 * Builds the two-channel detail volume MapTileLoader uploads beside the height volume: same size
 * and layout, finer noise on other lattice seeds (see HeightTextureBuilder.wrappedNoise). The
 * generator is the project's own.
 */
public class ColorTextureBuilder {

	public byte[] generate(int width, int height, int depth) {
		byte[] out = new byte[width * height * depth * 2];
		int index = 0;
		for (int layer = 0; layer < depth; ++layer) {
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					out[index++] = (byte) HeightTextureBuilder.wrappedNoise(x, y, layer, width, height, 4, 8192);
					out[index++] = (byte) HeightTextureBuilder.wrappedNoise(x, y, layer, width, height, 2, 12288);
				}
			}
		}
		return out;
	}
}
