package unnamed;

/**
 * Reads the current value of a player variable: a bit field of one (resolveIndex) or a whole one
 * (resolveVarpIndex). SlotTable2 and ResourceIndexLookup answer it.
 */
public interface EventHandler {

	int resolveIndex(BitFieldSet field, short unused);

	int resolveVarpIndex(DefinitionParser variable, int unused);
}
