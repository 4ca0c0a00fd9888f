package unnamed;

/**
 * The cache reset of SceneRenderer.initializeHandlers under the name it calls: of the definition
 * caches the loader makes that nothing clears, the next with an int-guarded clear in the loader's
 * order (after Varbits.provider, ShadowBuffer.spriteCache and Items.provider, which the slots
 * before it take): Lights.provider.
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
