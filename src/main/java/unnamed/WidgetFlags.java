/*
 * Base for objects carrying an index, a pending value and a flags bitmask, with predicates that
 * each test one bit of flags' product: 1 for visible, 2 for enabled, 4 for hidden and 8 for
 * locked, matching the FLAG_ constants. The variants with a guard parameter give the same answer
 * and only add exception wrapping. The class also holds static script operations on a
 * ScriptState's int stack, two of which act on the widget chosen by useSecondary.
 */
package unnamed;

public abstract class WidgetFlags {

	static final int FLAG_ENABLED = 2;

	static final int FLAG_HIDDEN = 4;

	static final int FLAG_LOCKED = 8;

	static final int FLAG_VISIBLE = 1;

	public int index;

	int pending;

	/**
	 * Integer bitmask representing the widget's flags.
	 */
	public int flags;

	/**
	 * Creates a new {@link WidgetFlags} instance.
	 */
	WidgetFlags() {
		try {

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.<init>(" + ')');
		}
	}

	public boolean isEnabledAt(int guard) {
		try {
			return 0 != (735779693 * this.flags & 2);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.f(" + ')');
		}
	}

	public boolean isVisibleAt(int guard) {
		try {
			return (this.flags * 735779693 & 1) != 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.m(" + ')');
		}
	}

	public boolean isHidden() {
		return (735779693 * this.flags & 4) != 0;
	}

	public boolean isHiddenAt(int guard) {
		try {
			return (735779693 * this.flags & 4) != 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.d(" + ')');
		}
	}

	public boolean isVisible() {
		return (this.flags * 735779693 & 1) != 0;
	}

	public boolean isEnabled() {
		return 0 != (735779693 * this.flags & 2);
	}

	/**
	 * Same test as isEnabled.
	 */
	public boolean isEnabledState() {
		return 0 != (735779693 * this.flags & 2);
	}

	public boolean isLockedAt(int guard) {
		try {
			return 0 != (735779693 * this.flags & 8);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.k(" + ')');
		}
	}

	public boolean isLocked() {
		return 0 != (735779693 * this.flags & 8);
	}

	/**
	 * The secondary reference is used when useSecondary is set, otherwise the primary. The worker is
	 * IndexCache.popIntoFields: of the component workers in this op's tag block (j, int guard) it
	 * alone has no active-reference op; Widget2.runJumpScript is its by-id op.
	 */
	static final void runComponentScript(ScriptState stack, byte guard) {
		try {
			WidgetRef ref = stack.useSecondary?stack.secondaryRef:stack.primaryRef;
			IndexCache.popIntoFields(ref.entity, ref.context, stack, -141296978);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.jg(" + ')');
		}
	}

	static final void pushPlatformInfo(ScriptState stack, byte guard) {
		try {
			// Pushes one int, the weatherState option's current value; nothing is popped.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.currentValue((byte)111);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.apy(" + ')');
		}
	}

	static final void pushWidgetId(ScriptState stack, byte guard) {
		try {
			EntityState widget = (stack.useSecondary?stack.secondaryRef:stack.primaryRef).entity;
			// Pushes the active widget's scrollX product; nothing is popped.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 446963101 * widget.scrollX;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.po(" + ')');
		}
	}

	static final void applyOptionSettings(ScriptState stack, int guard) {
		try {
			// After the stack is lowered, the lower int sets texture quality and the one above it
			// keeps weatherState only when it is 1; any other value forces weatherState to 0.
			stack.intStackSize -= -1458408678;
			int value = stack.intStack[stack.intStackSize * -1503809211];
			boolean enabled = 1 == stack.intStack[stack.intStackSize * -1503809211 + 1];
			ObjectDefinition.options.setOption(ObjectDefinition.options.textureQuality, value, (byte)-71);
			if(!enabled) {
				ObjectDefinition.options.setOption(ObjectDefinition.options.weatherState, 0, (byte)-81);
			}

			// The request is sent only after both options are updated, and settingsPending is
			// cleared afterwards.
			FlagSettings.sendRequest(-419963490);
			client.settingsPending = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.anv(" + ')');
		}
	}

	static final void openWidgetInterface(ScriptState stack, int guard) {
		try {
			int componentId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			// The group index is the id's upper 16 bits, for example 0x00050003 selects
			// ParamTypes.groups[5], while lookupEntry gets the full id.
			RenderPass.applyToComponent(ParamUtil.lookupEntry(componentId, 2064813650), ParamTypes.groups[componentId >> 16], stack, 2089144309);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sw.jb(" + ')');
		}
	}

}
