package unnamed;

/**
 * Fixed settings of the world map: the archive groups of its label fonts (three styles by five
 * sizes, loaded as font and metrics pairs). The group names are the project's own naming. The label
 * shadow colour and the area shown when no area covers the player are the map settings' opcodes 7
 * and 6 (SceneRenderer2.settings.opacity and .flags, read through the inverses of their write constants).
 */
public class Constants {
	/** Font group per label style (row) and size (column). */
	static final String[][] tileGroupNames = new String[3][5];

	static {
		String[] styles = new String[]{"maplabel", "maplabel_bold", "maplabel_italic"};
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				tileGroupNames[row][col] = styles[row] + "_" + col;
			}
		}
	}
}
