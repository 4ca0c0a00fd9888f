package unnamed;

/**
 * Builds the edge shading of the world map's tiles. An instance is a tint (hue, saturation,
 * lightness and amount) that tinted loc models take (ModelTile); the fields are stored encoded
 * and read as hue * 559143115, saturation * 1468372773, lightness * -1420771365 and amount *
 * 167623749.
 */
public class Mapper {
	int hue;
	int saturation;
	int lightness;
	int amount;

	/**
	 * Brightness per pixel across one tile of size pixels, in 256ths: the first pixel row and
	 * column of a tile are drawn darker so the tile grid shows once tiles are larger than a pixel.
	 * A size of 1 or less gives a single full-brightness entry.
	 */
	static int[] buildShadeTable(int size, byte guard) {
		try {
			if (size < 1) {
				size = 1;
			}

			int[] table = new int[size];
			for (int index = 0; index < size; ++index) {
				table[index] = 256;
			}

			if (size > 1) {
				table[0] = 208;
			}

			return table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Mapper.buildShadeTable(" + ')');
		}
	}

	Mapper() {
	}
}
