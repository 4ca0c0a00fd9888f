package unnamed;

/**
 * The cache reset of SceneRenderer.initializeHandlers under the name it calls: clears Lights.provider.
 * The same reset clears that object earlier as OpcodeTable.sharedResource (the loader stores it under
 * both names), so this clear finds it empty.
 */
public class DataTable {

	static void clearTables(int guard) {
		try {
			Lights.provider.clear(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DataTable.clearTables(" + ')');
		}
	}

	/**
	 * The value ShapeSolver.pushSpecialValue (tag rp.agn) pushes. The code holds no body for it and
	 * nothing it could count, so it throws as an op without a body does.
	 */
	static int nextValue(byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "DataTable.nextValue(" + ')');
		}
	}
}
