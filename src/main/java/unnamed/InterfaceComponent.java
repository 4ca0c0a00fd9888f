package unnamed;

/**
 * The loc shape whose rotation UiState.computeFlag reports to the scenery it builds: a diagonal
 * centrepiece lies along one diagonal or the other depending on whether its rotation is even or
 * odd; any other shape gets flag 0.
 */
public class InterfaceComponent {
	static final ComponentType current = ComponentType.DIAGONAL_CENTREPIECE;

	InterfaceComponent() throws Throwable {
		throw new Error();
	}

	static void dispatchOp(ScriptState state, int guard) {
		try {
			ComponentType.dispatchOp(state, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ifc.dop(" + ')');
		}
	}
}
