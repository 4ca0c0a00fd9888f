/*
 * Keeps a HashMap of settings tied to the CameraMode passed in, seeded with one entry,
 * LevelDraw.ONE mapped to 50. Static script helpers pop packed ids or strings from a ScriptState
 * and apply them to components. Others push session or display values, lay out an open sub-menu
 * from its entry widths and font, or pass five popped ints to the widget tree's draw call.
 */
package unnamed;

import java.util.HashMap;

public class SettingsMap {
    /**
     * A raw map; the seeded 50 is stored as a boxed Integer.
     */
    public HashMap entries;
    CameraMode owner;
    void initEntries(int i) {
		try {
		    this.entries = new HashMap();
		    this.entries.put(LevelDraw.ONE, 50);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.m(" + ')');
		}
    }
    public SettingsMap(CameraMode camera) {
		try {
		    // initEntries runs first and installs a fresh map holding only the seed.
		    initEntries(-648670158);
		    this.owner = camera;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.<init>(" + ')');
		}
    }
    void resetEntries() {
		// Same as initEntries, without the wrapper; any earlier entries are discarded.
		this.entries = new HashMap();
		this.entries.put(LevelDraw.ONE, 50);
    }
    static final void invokeWidget(ScriptState scriptstate, byte i) {
		try {
		    // Pops one int. Its high 16 bits pick the group in ParamTypes.groups and the full
		    // value goes to ParamUtil.lookupEntry, so 0x00030005 selects group 3. A negative id
		    // gives a negative index and throws.
		    int argument = (scriptstate.intStack[(scriptstate.intStackSize -= 1418279309)
							    * -1503809211]);
		    ScriptOps6.resetFlag(ParamUtil.lookupEntry(argument,
							       1568867880),
					 ParamTypes.groups[argument >> 16],
					 scriptstate, (short) 559);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.dk(" + ')');
		}
    }
    static final void invokeComponent(ScriptState scriptstate, byte i) {
		try {
		    int argument = (scriptstate.intStack[(scriptstate.intStackSize -= 1418279309)
							    * -1503809211]);
		    // Same id split as invokeWidget, passed to EntityDefinition3.dispatchComponent.
		    EntityDefinition3.dispatchComponent(ParamUtil.lookupEntry(argument,
								  -2130030498),
						ParamTypes.groups[argument
								 >> 16],
						scriptstate, (byte) 16);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.gl(" + ')');
		}
    }
    static final void setTextValue(EntityState component, ScriptContext componentcontext,
		 ScriptState scriptstate, short unused) {
		try {
		    String string = (String) ((scriptstate.objectStack)
					      [(scriptstate.objectStackSize
						-= -1990730347) * -1254652483]);
		    // When readIntArrayOperand returns non-null, the last character is dropped before the
		    // string is turned into args.
		    if (SurfaceCache.readIntArrayOperand(string, scriptstate, 1400108833)
			!= null)
			string = string.substring(0, string.length() - 1);
		    component.extraParamsB
			= HandlerFactory.buildArgs(string, scriptstate,
						   (byte) 3);
		    component.isLoaded = true;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.lb(" + ')');
		}
    }
    static final void pushDisplayValue
		(ScriptState scriptstate, byte unused) {
		try {
		    scriptstate.intStack[(scriptstate.intStackSize += 1418279309)
					      * -1503809211 - 1]
			= (ObjectDefinition.options.statState.nextValue
			   ((short) 8192));
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.apm(" + ')');
		}
    }
    static void layoutTooltip(Friend tooltip, int ref, int displayValue) {
		try {
		    // Does nothing while no sub-menu is open.
		    if (!ClientState.subMenuOpen) return;
		    TextMeasurer charmeasurer = FontProvider.menuFont(1412457870);
		    int totalWidth = 0;
		    for (FriendUpdate entry = (FriendUpdate) tooltip.entries.first((short) 383); entry != null; entry = (FriendUpdate) tooltip.entries.next(-1529293322)) {
				int size = PipeBuffer.measureLabelSize(entry, charmeasurer, (byte) 0);
				if (size > totalWidth) totalWidth = size;
		    }
	
		    // Width is the widest entry label plus 8, so labels of 90 and 120 give 128.
		    totalWidth += 8;
		    // x is tooltip.size times rowHeight, each read through its multiplier, plus 26 with
		    // font metrics or 22 without. It is also stored in ItemKey.sessionCounter.
		    int x = 623671231 * tooltip.size * (ClientState.rowHeight * -1452673443) + (ClientState.useFontMetrics ? 26 : 22);
		    ItemKey.sessionCounter = -1166741055 * x;
		    int y = -1325080681 * MenuState.menuX + EntryRegistry.counter * -728050777;
		    // If y plus the width exceeds viewWidth, y moves to menuX minus the width, and is then
		    // clamped at 0.
		    if (y + totalWidth > UiConstants.viewWidth * 1924549259)
				y = -1325080681 * MenuState.menuX - totalWidth;
		    if (y < 0) y = 0;
		    // With font metrics the ascent cancels out and h is ref - 20. Without them h is ref -
		    // 30 plus the ascent, so ref 100 and ascent 12 give 82.
		    int h = (ref - (ClientState.useFontMetrics ? charmeasurer.ascent * 1680598583 + 20 + 1 : 31)
				     + charmeasurer.ascent *1680598583 + 1);
		    // h is cut to fit within viewHeight from x and never goes below 0.
		    if (x + h > ClientState.viewHeight * 1638701253) h = 1638701253 * ClientState.viewHeight - x;
			if (h < 0) h = 0;
	
		    // Results are written to the shared statics only after clamping, and
		    // ClientState.subMenu is set last.
		    NodeIterator.submenuX = y * 2052872203;
		    SystemInfo.lastCounter = h * 1740517591;
		    LinkedListIterator.counter = 760495947 * totalWidth;
		    ClientState.subMenu = tooltip;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.r(" + ')');
		}
    }
    
    static final void pushClientState
		(ScriptState scriptstate, byte unused) {
		try {
		    // Pushes SceneObject5.instanceCount, read through -1576949683, when a session is
		    // active, and 0 otherwise. Either way exactly one slot is pushed.
		    if (client.activeSession != null)
			scriptstate.intStack[(scriptstate.intStackSize
					      += 1418279309) * -1503809211 - 1]
			    = -1576949683 * SceneObject5.instanceCount;
		    else
			scriptstate.intStack[((scriptstate.intStackSize
					       += 1418279309)
					      * -1503809211) - 1]
			    = 0;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.xi(" + ')');
		}
    }
    
    static final void drawSprite(ScriptState scriptstate, int displayValue) {
		try {
		    // Subtracting -1498538047 equals subtracting five times 1418279309 modulo 2^32, so
		    // five ints are popped in the order pushed. paddingX is passed after layer in the draw
		    // call.
		    scriptstate.intStackSize -= -1498538047;
		    int arrayIndex = scriptstate.intStack[scriptstate.intStackSize * -1503809211];
		    int priority = scriptstate.intStack[1 + scriptstate.intStackSize * -1503809211];
		    int paddingX = scriptstate.intStack[scriptstate.intStackSize * -1503809211 + 2];
		    int textureId = scriptstate.intStack[3 + scriptstate.intStackSize * -1503809211];
		    int layer = scriptstate.intStack[scriptstate.intStackSize * -1503809211 + 4];
		    WidgetRenderer.widgetTree.draw(WidgetSource.source, arrayIndex, priority, textureId, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0.0F, 0.0F, null, 0, layer, paddingX, 1333858553);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "uf.uk(" + ')');
		}
    }
}
