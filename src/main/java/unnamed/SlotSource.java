package unnamed;

/**
 * Where a SlotTable2 looks up a record by id when a USE lookup falls back past its own table.
 */
public interface SlotSource {

	DefinitionParser find(int id, int guard);
}
