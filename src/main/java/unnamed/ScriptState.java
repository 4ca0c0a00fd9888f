package unnamed;

import java.util.HashMap;

/**
 * The state of one script run: the int, object and long stacks with their pointers, the running
 * script and its instruction pointer, the locals, the saved call frames and the two component
 * references an instruction may act on. States are pooled (ScriptOps7.obtainStackFrame), so the
 * stacks are made once here and reused.
 *
 * The pointers are stored multiplied: intStackSize is read through -1503809211, objectStackSize
 * through -1254652483, longStackSize through -1740536521, programCounter through -1351014445 and
 * frameDepth through -1587701443.
 */
public class ScriptState {

	public int[] intStack = new int[1000];
	public int intStackSize;
	public Object[] objectStack = new Object[1000];
	public int objectStackSize;
	public long[] longStack = new long[1000];
	public int longStackSize;

	public ScriptLoader script;
	public Frame[] instructions;
	public int[] intOperands;
	public int programCounter;

	public int[] intLocals;
	public Object[] objectLocals;
	public long[] longLocals;
	public int[][] intArrays = new int[5][5000];
	public int[] arrayLengths = new int[5];

	public ArrayHolder[] frames = new ArrayHolder[50];
	public int frameDepth;

	/** Set per instruction from its int operand (1 = secondary): true makes the op act on secondaryRef. */
	public boolean useSecondary;
	public WidgetRef primaryRef = new WidgetRef();
	public WidgetRef secondaryRef = new WidgetRef();

	public HashMap bindings = new HashMap();
	public HashMap secondaryBindings = new HashMap();
	public int tag;

	/**
	 * The actor the script runs for: set around a run by InputHandler.runScriptWithTarget, or
	 * selected by Packet.pushLinkedTarget and SceneObjectDef.executeLookupCommand. targetSlot is
	 * stored times -151388825.
	 */
	public Actor2 target;
	public int targetSlot;
	/**
	 * Set around a run by Packet.runScript: the scene location (a SceneNodeBase) the script runs
	 * for, read by the loc ops (TileEffect, ReadUtils, EntityState.pushHasTransform).
	 */
	public ItemQueue itemQueue;
	/** The file dialog a script opened and later polls (ScriptOpHandler3.pushFilePath). */
	public FileChooserTask pendingFileDialog;
	/**
	 * The shared record store a script selected (MapIndex.pushSession from DefinitionLoader2,
	 * Container2.pushSceneContext from SurfaceCache), bound under ActionType.CAST; the ops read
	 * its title, count (* 922454011), secondaryCount (* 322262337), lowestMark (* 1082508819),
	 * keys, readBits and indexOfKey.
	 */
	public RecordStore activeScript;
	/**
	 * The shared name table a script selected (ScriptOpcodes5.pushOptionalHandle from EntryTable,
	 * ItemKey.pushHoverTarget from EntityDefinition3.spriteCache).
	 */
	public DefinitionTable sharedStore;
	/**
	 * The entry reference the script's request packets carry (PacketSender.sendLayoutPacket,
	 * InputHandler.sendNameRequest, EntityDefinition2's and TaskQueue.sendPacket's packets, and
	 * PlayerSyncHandler.sendFrameUpdate): each writes its id as a short through id's read
	 * constant 1128221371, whose inverse 1994418803 is the write constant of WidgetHeader.id
	 * alone, and then has the entry (widget) encode the values (indices). Nothing in the code
	 * sets it.
	 */
	public WidgetHeader request;
	/**
	 * The entry the frame-value ops push as stored, without the read constant (ScriptOpHandler2's
	 * comment: the decoding multiply pushVarp applies to the same field of ScriptOpHandler4.sprites,
	 * a ListEntry); the ops name it frame, and CameraUtil.pushCameraValue too. Nothing in the code
	 * sets it.
	 */
	public ListEntry frame;
	/** Cleared by ScriptOps5.resetFlags before it marks every row dirty. */
	static boolean active;

	/**
	 * Statics the interface code keeps here; no code of the client sets them, so they stay null:
	 * a drag inside the root (parentless) container and the layout target compare against null.
	 */
	static EntityState rootComponent;
	static Object currentTarget;

	ScriptState() {
	}

	/**
	 * Calls the function methodName of the page hosting the applet with the one argument
	 * argument. Without a page (or with no such function) nothing happens.
	 */
	static final void runCommand(String methodName, String argument, int guard) {
		try {
			ScriptBridge.invoke(Applet3.applet, methodName, new Object[] { argument }, (byte) 0);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * SpriteDefinition.callHook's worker (the by-id op, tag ta.cc): CacheByteSource.popIntToField, an
	 * int-guard worker of tag block c with an active-component op (qs.cm) and no by-id op. Block c
	 * has several; by file name ProgressSource's op takes Archive's and this one CacheByteSource's.
	 */
	static final void invokeCallback(EntityState component, ScriptContext context, ScriptState state, int guard) {
		CacheByteSource.popIntToField(component, context, state, guard);
	}

    static void runOpcode794(ScriptState state, int guard) {
        try {
            LoadState.pushPlayerName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptstate.c794(" + ')');
        }
    }
}
