package unnamed;

/**
 * Where an input event goes in the game states (LinkedNode.sendOrQueue; outside them the event is
 * given back to its pool): the tick's click queue, client.clickQueue, which the menu and interface
 * input read.
 */
public class RequestDispatcher {

	static final RequestDispatcher instance = new RequestDispatcher();

	void submit(Tile request, int guard) {
		try {
			client.clickQueue.addLast(request, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RequestDispatcher.submit(" + ')');
		}
	}
}
