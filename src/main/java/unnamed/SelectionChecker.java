package unnamed;

/**
 * The table of ConfigDefinition entries the script opcodes look definitions up in.
 */
public class SelectionChecker {

	public static EntryTable table;
}
