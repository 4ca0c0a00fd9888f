/*
 * Keeps static references to the game window and the current dialog along with two int constants,
 * cannot be instantiated, and provides script operations that move values between a ScriptState's
 * stacks and widget or entity state.
 */
package unnamed;

import java.awt.Frame;

public class ScriptOps6 {
	public static Frame gameFrame;
	public static final int ENABLED = 1;
	public static final int DEFAULT_FRAME_HEIGHT = 806;
	public static HostNameResolver currentDialog;
	
	/**
	 * Construction always ends with the Error thrown here, since the catch handles only
	 * RuntimeException.
	 */
	ScriptOps6() throws Throwable {
		try {
				throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ld.<init>(").append(')').toString());
		}
	}
	
	static final void pushLocalVar(ScriptState stack, byte i) {
		try {
				// Copies the object operand at the current programCounter of the running
				// script onto the object stack.
				stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = stack.script.objectValues[-1351014445 * stack.programCounter];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ld.g(").append(')').toString());
		}
	}
	
	static final void invokeWithId(ScriptState stack, byte i) {
		try {
				// Pops an id; id >> 16 picks the group and the full id picks the entry.
				int id = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
				ModelHolder.clampMovement((ParamUtil.lookupEntry(id, -1757117707)), ParamTypes.groups[id >> 16], stack, 462140083);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ld.cs(").append(')').toString());
		}
	}
	
	static final void resetFlag(EntityState state, ScriptContext script, ScriptState stack, short i) {
		try {
				// The flag is cleared first, so markRegionLoaded runs with it already false.
				state.customLighting = false;
				ItemWarning.markRegionLoaded(state, (byte) 121);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ld.dt(").append(')').toString());
		}
	}
	
	static final void playSound(ScriptState stack, short i) {
		try {
				stack.intStackSize -= -40129369;
				// Passes the two operands at the adjusted depth, the lower slot first, to
				// scaleEntity.
				WidgetRenderer.widgetTree.scaleEntity(stack.intStack[-1503809211 * stack.intStackSize], stack.intStack[-1503809211 * stack.intStackSize + 1], -2044410418);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ld.ts(").append(')').toString());
		}
	}
	
	static final void getWidgetSlot(ScriptState stack, int i) {
		try {
				EntityState state = (ParamUtil.lookupEntry((stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211]), 120751867));
				int first = -1;
				int second = -1;
				// When the entity has no sprite mask, both pushed values stay -1.
				ModelHolder holder = state.getSpriteMask(Category.chatLoader, (byte) -8);
				if(holder != null) {
			first = holder.baseX * -1441733713;
			second = -552158717 * holder.baseY;
				}
				// Pushes first and then second, so second ends on top: decoded baseX 3 and baseY 9
				// leave 9 above 3.
				stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = first;
				stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = second;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ld.sb(").append(')').toString());
		}
	}
}
