/*
 * Lighting subclass whose hooks apply the widget tree to the stored node for a config and index,
 * plus a stream reader for Selection values. readSelection reads one unsigned byte, maps it to a
 * scene slot, and hands the same stream to the reader for that slot.
 */
package unnamed;

public class ComponentDecoder extends Lighting {

	/**
	 * Node that both hooks pass to applyNode; it is set once by the constructor.
	 */
	SceneNodeBase node;

	@Override
	void onFrameEnter(ConfigDefinition3 config, int index, int unused) {
		try {
			WidgetRenderer.widgetTree.applyNode(config, index, this.node, 1996222018);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajl.y(").append(')').toString());
		}
	}

	@Override
	void onSequenceChange(ConfigDefinition3 config, int index) {
		WidgetRenderer.widgetTree.applyNode(config, index, this.node, 1675056803);
	}

	ComponentDecoder(SceneNodeBase node, boolean enabled) {
		super(enabled);
		this.node = node;
	}

	public static Selection readSelection(ByteReader stream, byte unused) {
		try {
			// The slot byte is consumed first, so each branch's reader starts at the payload that
			// follows it.
			SlotType slot = SessionState.findSceneSlot(stream.readUnsignedByte((byte) -63), 1377737003);
			if (slot == SlotType.MID) {
				return InputMode.readSpan(stream, -683409950);
			} else if (slot == SlotType.LOW) {
				return FlagSetting.readRange(stream, (byte) 2);
			} else {
				// Any slot other than MID, LOW or HIGH returns null, and nothing past the slot
				// byte is read.
				return slot == SlotType.HIGH ? FrameTimer.readIntArray(stream, -897922879) : null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajl.m(").append(')').toString());
		}
	}

	/** Same as readSelection. */
	public static Selection readComponent(ByteReader stream, byte guard) {
		return readSelection(stream, guard);
	}

}
