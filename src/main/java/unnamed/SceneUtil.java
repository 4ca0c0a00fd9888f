/*
 * Static helpers: two name-matching predicates and several operations on a ScriptState's int stack
 * or on client-wide state. The stack operations change script.intStackSize by a fixed encoded step
 * and multiply by -1503809211 before indexing. A push writes at the new decoded size minus one,
 * and a pop reads at the decoded size after shrinking. Every method except the two matchers runs
 * inside a try that rethrows any RuntimeException through ExceptionWrapper.wrapException with a
 * short tag.
 */
package unnamed;

public final class SceneUtil {

	static final String HASH_PREFIX = "#";

	// names starting with '#' are compared directly, all others by their alternate keys
	public static final boolean matchesPrefixedStrict(String left, String leftAlt, String right, String rightAlt) {
		if (null == left || null == right)
			return false;
		if (left.startsWith(HASH_PREFIX) || right.startsWith(HASH_PREFIX))
			return left.equals(right);
		return leftAlt.equals(rightAlt);
	}

	/**
	 * Same rule as matchesPrefixedStrict. A null name gives false, and a leading '#' on either
	 * side means the alternates are never read, so "#a" against "b" is false. Otherwise leftAlt
	 * must be non-null or equals throws.
	 */
	public static final boolean matchesPrefixed(String left, String leftAlt, String right, String rightAlt) {
		if (null == left || null == right)
			return false;
		if (left.startsWith(HASH_PREFIX) || right.startsWith(HASH_PREFIX))
			return left.equals(right);
		return leftAlt.equals(rightAlt);
	}

	/**
	 * The Error is not a RuntimeException, so it passes the catch unwrapped and every construction
	 * attempt fails.
	 */
	SceneUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fi.<init>(" + ')');
		}
	}

	static final void executeOp(ScriptState script, int arg) {
		try {
			// useSecondary picks which WidgetRef supplies the entity and context; the other ref is
			// not read.
			WidgetRef ref = script.useSecondary ? script.secondaryRef : script.primaryRef;
			AnimationFrame.updateBooleanFlag(ref.entity, ref.context, script, (byte) 60);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fi.cl(" + ')');
		}
	}

	static final void pushNullString(ScriptState script, byte unused) {
		try {
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = ModelSpawn.defaultLayer;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fi.yv(" + ')');
		}
	}

	static final void popInt(ScriptState script, byte unused) {
		try {
			int i = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// A popped -1 is skipped, so it only shrinks the stack.
			if (i != -1)
				SceneLayer.toggleFlag(i, -1451661013);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fi.ask(" + ')');
		}
	}

	static final void closeInterfaces(ScriptState script, byte unused) {
		try {
			ObjectDefinition.options.update(
					ObjectDefinition.options.weatherState,
					script.intStack[(script.intStackSize -= 1418279309) * -1503809211],
					(byte) -28);
			client.interfaceManager.refresh(30376274);
			FlagSettings.sendRequest(-268890627);
			client.dialogOpen = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fi.anw(" + ')');
		}
	}

	public static void markAllRowsDirty(int unused) {
		try {
			for (int i = 0; i < 113; i++)
				client.rowDirty[i] = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fi.lp(" + ')');
		}
	}

	public static void refreshEntry(int index, int[] ids, int unused) {
		try {
			// An index of -1 returns before any lookup, so ParamTypes.groups is never indexed with
			// it.
			if (-1 == index)
				return;
			// DirectionTable.load runs only when ensureLoaded returns true.
			if (!EntityState.ensureLoaded(index, ids))
				return;
			DirectionTable.load(ParamTypes.groups[index].widgets, -1842362865);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"fi.k(" + ')');
		}
	}

}
