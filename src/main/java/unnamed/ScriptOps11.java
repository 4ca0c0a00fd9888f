/*
 * Groups script-stack operations with a small record holding a volatile name and stamp. The static
 * helpers pop operands from a ScriptState, look up or compute a value, and then push a result or
 * store it on a component entity. One helper assigns the login phase and another fills a message's
 * three integer arguments. Each helper rewraps any RuntimeException with a short tag.
 */
package unnamed;

public final class ScriptOps11
{
	/**
	 * Both fields are volatile, so a write from one thread is seen by other threads without
	 * locking.
	 */
	volatile String name;
	public volatile int stamp;
	public static Archive sharedRef;

	ScriptOps11(final String name) {
		try {
			this.stamp = 836799127;
			this.name = name;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.<init>(" + ')');
		}
	}

	/**
	 * Assigns the given phase to LoginController.loginPhase and nothing else.
	 */
	static void setSharedRef(final LoginPhase phase, final byte unused) {
		try {
			LoginController.loginPhase = phase;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.s(" + ')');
		}
	}

	static final void pushIndexedGlobal(final ScriptState state, final int unused) {
		try {
			// Takes an index from the int stack and moves the matching global onto the object
			// stack. An index outside secondaryKeys throws, and the exception is rewrapped below.
			final int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = state.activeScript.secondaryKeys[index];
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.zy(" + ')');
		}
	}

	/**
	 * Pops an int and pushes weatherState.lookup of it, so the stack size ends where it began.
	 */
	static final void transformTop(final ScriptState state, final int unused) {
		try {
			final int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(value, 1872089707);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.aue(" + ')');
		}
	}

	/**
	 * Pops a string. When readIntArrayOperand returns non-null for it, the final character is
	 * dropped before the arguments are built. isLoaded is set only after extraObjectsF has been
	 * assigned.
	 */
	static final void setStringArgTrimmed(final EntityState entity, final ScriptContext context, final ScriptState state, final int unused) {
		try {
			String text = (String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(text, state, 608126298) != null) {
				text = text.substring(0, text.length() - 1);
			}
			entity.extraObjectsF = HandlerFactory.buildArgs(text, state, (byte)3);
			entity.isLoaded = true;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.nc(" + ')');
		}
	}

	static final void pushWidgetIndex(final ScriptState state, final int unused) {
		try {
			final int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			final EntityState entity = ParamUtil.lookupEntry(id, 1691809597);
			// Pushes the component's x. A null lookup result throws and is rewrapped.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.x * 615508011;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.rq(" + ')');
		}
	}

	/**
	 * Fetches the interned message for getInterned(4, key) and calls init on it before setting the
	 * three arguments. Each argument is stored multiplied by its own constant.
	 */
	static void queueMessage(final int key, final int first, final int second, final int third, final int unused) {
		try {
			final Message message = ModelCache2.getInterned(4, key);
			message.init(-1948937770);
			message.intArg1 = first * -345466831;
			message.intArg2 = second * 1286073267;
			message.intArg3 = third * -1991000497;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ui.av(" + ')');
		}
	}
}
