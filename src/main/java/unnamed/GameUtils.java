package unnamed;

/**
 * Script-op workers under the names KeyedEntry's ops call them by.
 */
public class GameUtils {

	GameUtils() {
	}

	/**
	 * The packed position (x << 14 | y) of the nearest world-map target of the given key to (x, y), or a
	 * negative value when there is none: CollisionCache.findNearestEntityKey (KeyedEntry.opTestPoint).
	 */
	static int findIndexAt(int key, int x, int y, int guard) {
		return CollisionCache.findNearestEntityKey(key, x, y);
	}

	/**
	 * The active-component op KeyedEntry.opInvokeHook (lr.kc): DefinitionParser.opCallTv (cy.kn), the first by
	 * file name of the two (EntityState, ScriptState, int) workers whose tag starts with k and that no
	 * active-component op called (the other is ScriptOpcodes5.dispatchOp, lw.kl).
	 */
	static void invokeHook(EntityState component, ScriptState state, int guard) {
		DefinitionParser.opCallTv(component, state, guard);
	}

	/**
	 * The worker of the by-id op ConfigDefinition2.opEcho (kj.kf). The workers of this shape (component,
	 * state, guard) in tag block k (DefinitionParser.opCallTv, ScriptOpcodes5.dispatchOp,
	 * Base64Util.applyStackValue) all have their by-id op already, and no line of the code names what
	 * this one does, so it stops as the script interpreter's default branch does for an opcode with no body.
	 */
	static void runEntityOp(EntityState component, ScriptState state, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "GameUtils.runEntityOp(" + ')');
		}
	}
}
