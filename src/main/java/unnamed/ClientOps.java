package unnamed;

import java.awt.Canvas;

public class ClientOps {
	/**
	 * Returns a GraphicsContext typed as GfxContext, passing every argument through unchanged.
	 */
	public static GfxContext create(Canvas target, DefinitionLoader defLoader, ModelSource modelSource, int width, int height) {
		return new GraphicsContext(target, defLoader, modelSource, width, height);
	}

	/**
	 * Always throws, so this class only serves its static members.
	 */
	ClientOps() throws Throwable {
		throw new Error();
	}
	
	static final void updateSlot(ScriptState scriptState, int dummy) {
		try {
			// Pops one int. The stack size is kept scaled, so every push and pop must use this
			// same pair of constants.
			int flag = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
			// Any nonzero flag is stored as 1, and zero as 0.
			ObjectDefinition.preferences.setOption(ObjectDefinition.preferences.toggleOption, flag != 0 ? 1 : 0, (byte) -71);
			FlagSettings.commit(1563757242);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.anl(" + ')');
		}
	}
	
	static final void clearSlot(ScriptState scriptState, int dummy) {
		try {
			WidgetRef widgetId = (scriptState.useSecondary ? scriptState.secondaryWidget : scriptState.primaryWidget);
			// A component index of -1 means the reference names no child slot. The exception
			// message is empty in both branches.
			if (-1 == widgetId.component.uidLow * -1110741519) throw new RuntimeException((scriptState.useSecondary ? "" : ""));
			EntityState iface = widgetId.getParent(787645427);
			// The parent's child array must hold this index, or this line throws.
			iface.children[widgetId.component.uidLow * -1110741519] = null;
			ScriptUtil2.markRegionLoaded(iface, (byte) 107);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.br(" + ')');
		}
	}
	
	static final void execute(ScriptState scriptState, int dummy) {
		try {
			int key = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
			ScriptOpHandler.storeArrayElement(ParamUtil.lookupEntry(key, 1947783588), scriptState, -1729306165);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.rd(" + ')');
		}
	}

	public static void reset(byte dummy) {
		try {
			// Copies the username and password before logging out. It then drops the loader stages
			// and pending sprite and switches the client to state 13.
			GameLoader.savePending = true;
			GameLoader.savePath = LoginFlow.username;
			Widget.savedPassword = LoginFlow.password;
			Opcodes.logout(false, (byte) 59);
			ScriptOpcode.resetCounters((byte) 33);
			GameLoader.stages = null;
			SpotWidget.pendingSprite = null;
			MapIndex.setClientState(13, (byte) -105);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.m(" + ')');
		}
	}
	
	public static void sendMessage(int type, int value, byte dummy) {
		try {
			// The value is written before the type. The receiver must read the fields in that
			// order.
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.twoValueMessage, (client.connection.cipher), (byte) - 10);
			packet.buffer.putValue(value, (short) 622);
			packet.buffer.putType(type, 1098535352);
			client.connection.send(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ag.kf(" + ')');
		}
	}
}
