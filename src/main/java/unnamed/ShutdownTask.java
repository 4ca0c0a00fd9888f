/*
 * Runs the task held in ShutdownHolder.task and then clears the field, ignoring anything the task
 * throws. A null task ends in a caught NullPointerException, and the field is still cleared.
 * Static helpers pop ints from a ScriptState to run a cache call, push a requirement count, or
 * store a packed key value and refresh dependent state.
 */
package unnamed;

final class ShutdownTask implements Runnable {
    static int[] buffer;
    public void run() {
		try {
		    try {
			ShutdownHolder.task.run();
		    } catch (Throwable throwable) {
			/* empty */
		    }
		    ShutdownHolder.task = null;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ug.run(" + ')');
		}
    }
    /**
     * Same as run, without the outer wrapper.
     */
    public void stopTask() {
		try {
		    ShutdownHolder.task.run();
		} catch (Throwable throwable) {
		    /* empty */
		}
		ShutdownHolder.task = null;
    }
    public void abortTask() {
		try {
		    ShutdownHolder.task.run();
		} catch (Throwable throwable) {
		    /* empty */
		}
		ShutdownHolder.task = null;
    }
    static final void dispatchPair(ScriptState scriptstate, byte i)
		throws SpriteDrawException {
		try {
		    // Pops two entries; the first-pushed value is passed first to execute.
		    scriptstate.intStackSize -= -1458408678;
		    int arg1 = scriptstate.intStack[scriptstate.intStackSize * -1503809211];
		    int arg0 = scriptstate.intStack[1 + scriptstate.intStackSize * -1503809211];
		    ScriptOps.sharedCache
				.execute(arg1, arg0, (byte) 6);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ug.ajr(" + ')');
		}
    }
    static void pushArrayLength
		(ScriptState scriptstate, int unused) {
		try {
		    ConfigDefinition componentdefinition
			= (WidgetRegistry.descriptorTable
			   .lookup(scriptstate.intStack[((scriptstate.intStackSize
							  -= 1418279309)
							 * -1503809211)],
				   -1978540486));
		    // The push reuses the slot just popped. A null lookup result throws and is rethrown
		    // wrapped, while null requirementIds pushes 0.
		    scriptstate.intStack[(scriptstate.intStackSize += 1418279309)
					     * -1503809211 - 1]
			= (null == componentdefinition.requirementIds ? 0
			   : componentdefinition.requirementIds.length);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ug.n(" + ')');
		}
    }
    static final void storeShortAndReset
		(ScriptState scriptstate, byte unused) {
		try {
		    scriptstate.intStackSize -= -1458408678;
		    // The upper popped value is packed by packHsl and cast to short, which keeps its low
		    // 16 bits. It is stored at the index given by the lower value.
		    FriendPrinter.keyTable[(scriptstate.intStack
						[scriptstate.intStackSize * -1503809211])]
			= ((short)
			   MiscUtil.packHsl
			       ((scriptstate.intStack
				     [(-1503809211 * scriptstate.intStackSize
				       + 1)]),
				1074487096));
		    // After the store, the sprite is cleared and then refreshed, the XP service is reset
		    // and the rows are marked dirty, in that order.
		    TileGrid.sharedSprite.clearSprite(2086915688);
		    TileGrid.sharedSprite.refresh
			((byte) -46);
		    XpTable.xpService.reset(-1201312202);
		    SceneUtil.markAllRowsDirty
			(-886735145);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ug.ahx(" + ')');
		}
    }
}
