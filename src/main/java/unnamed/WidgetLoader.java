package unnamed;

import java.util.HashMap;

/**
 * Finds the map areas (ModelGroup, SceneRenderer2.getAreas) at a world tile, for the script op
 * that asks whether an area covers a tile (PipeBuffer).
 */
public class WidgetLoader {

	/**
	 * A new list of every area whose regions cover the world tile (x, y), in table order; empty
	 * while the area table is not loaded.
	 */
	static CircularList getListAt(int x, int y) {
		CircularList list = new CircularList();
		HashMap table = SceneRenderer2.getAreas();
		if (table != null) {
			for (Object value : table.values()) {
				ModelGroup area = (ModelGroup) value;
				if (area.containsAt(x, y)) {
					list.pushBack(area);
				}
			}
		}
		return list;
	}
}
