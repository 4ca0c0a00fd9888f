/*
 * A LinkedNode carrying Field and Method arrays, int arrays, a count, nested byte tables and a
 * cursor; clearEntries just unlinks it. refreshWidget chooses the secondary or primary WidgetRef
 * by the state's useSecondary flag and has TextPainter update it.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionCache extends LinkedNode {

	Field[] fields;

	Method[] methods;

	int[] indices;

	int[] offsets;

	int[] sizes;

	int count;

	byte[][][] tables;

	int cursor;

	/** Drops this answered check from the pending queue so it is sent only once. */
	void clearEntries(int guard) {
		unlink(guard);
	}

	ReflectionCache() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahv.<init>("  + ')');
		}
	}

	static final void refreshWidget(ScriptState state, short a) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			TextPainter.updateWidget(ref.entity, ref.context, state, 1628869273);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahv.jh(" + ')');
		}
	}

}
