package unnamed;

/**
 * Fixed settings of the world map: the archive groups of its label fonts (three styles by five
 * sizes, loaded as font and metrics pairs), the label shadow colour and the area shown when no
 * area covers the player. The group names are the project's own naming.
 */
public class Constants {
	/** Font group per label style (row) and size (column). */
	static final String[][] tileGroupNames = new String[3][5];
	/** Shadow colour of map labels, read through -317344079: 0 draws a black shadow. */
	static int labelStyle = 0;
	/** Area id used when no area covers the player, read through -99086987: area 0. */
	static int defaultAreaId = 0;

	static {
		String[] styles = new String[]{"maplabel", "maplabel_bold", "maplabel_italic"};
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 5; ++col) {
				tileGroupNames[row][col] = styles[row] + "_" + col;
			}
		}
	}
}
