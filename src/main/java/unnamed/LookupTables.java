package unnamed;

/**
 * The tables VmOpcodes.loadArrayElement reads a row's column from. No line of the code loads or
 * names them, so the op has no body: get throws as the opcode switch's default branch does.
 */
public class LookupTables {

	static final LookupTables loader = new LookupTables();

	LookupTables() {
	}

	LookupTable get(int id, byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LookupTables.get(" + ')');
		}
	}
}
