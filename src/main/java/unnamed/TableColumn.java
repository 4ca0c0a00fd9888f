package unnamed;

/**
 * One column of a data-table entry (Widget as ModelLoader loads it): the column's value type
 * (0 for plain ints, the only type the int-reading script op accepts) and its rows.
 */
public class TableColumn {

	/** The value type, stored scaled; read as entryValue * -1701888575. */
	public int entryValue;

	/** The column's value in each row. */
	int[] rows;

	TableColumn(int type, int[] rows) {
		this.entryValue = type * -1053175231;
		this.rows = rows;
	}
}
