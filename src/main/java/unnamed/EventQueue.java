package unnamed;

import java.util.LinkedList;

/**
 * Input events from the canvas listeners. The listeners append to pending and the hover pass
 * (TileRotation.processHoverQueue) drains the same list as queue, both under the list's lock;
 * events it accepts go on to sink, the queued-action sender.
 */
public class EventQueue {
	static final LinkedList queue = new LinkedList();
	static final LinkedList pending = queue;
	static final PendingActionQueue sink = new PendingActionQueue();
}
