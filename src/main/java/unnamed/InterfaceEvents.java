package unnamed;

/**
 * The hook events waiting for the game tick's drain (client.mouseEventQueue, keyEventQueue and timerEvents, as
 * ConfigDefinition.processGameTick reads them) seen by interface group: a group closed by
 * UiConstants.updateNestedWidgets takes its events off, so no hook of it runs after the close.
 */
public class InterfaceEvents {

	InterfaceEvents() {
	}

	/** Takes every queued event whose component is in group groupId (its id's upper 16 bits) off the three queues. */
	static void close(int groupId, byte guard) {
		try {
			for (LinkedQueue queue : new LinkedQueue[] { client.mouseEventQueue, client.keyEventQueue, client.timerEvents }) {
				for (ScriptEvent event = (ScriptEvent) queue.first(0); event != null; event = (ScriptEvent) queue.next(0)) {
					if (-1261100363 * event.source.id >>> 16 == groupId) {
						event.removeSelf((byte) 0);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceEvents.close(" + ')');
		}
	}
}
