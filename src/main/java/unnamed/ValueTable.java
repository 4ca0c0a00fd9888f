package unnamed;

/**
 * Holder of the value list LocDefinition's decode looks its discarded type byte up in
 * (DefinitionLoader). The list is AlignmentMode's (Category.defaultTypes), the uncalled list of
 * the same shape; the looked-up value is not kept, so the byte is only skipped.
 */
public class ValueTable {

	static AlignmentMode[] getValues(int guard) {
		return Category.defaultTypes(guard);
	}
}
