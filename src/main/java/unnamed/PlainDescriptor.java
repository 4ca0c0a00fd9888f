package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The socket opener Renderer.create hands out: a plain TCP socket to the held host and port. It also
 * holds reportPosition, the name under which the scroll op drops a queued server scroll change.
 */
public class PlainDescriptor extends Renderer {

	@Override
	public Socket openSocket() throws IOException {
		return this.openSocketRaw();
	}

	/** Same as openSocket; i is the callers' guard. */
	@Override
	public Socket openSocketOnPort(int i) throws IOException {
		return this.openSocketChecked(i);
	}

	/**
	 * Drops the server's scroll change (kind 12, Npc.queueUpdate) still queued for the component, as
	 * each script setter drops the change of its own kind.
	 */
	static void reportPosition(int id, int guard) {
		try {
			ModelCache2.getInterned(12, (long) id).cancel(-1502105595);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PlainDescriptor.reportPosition(" + ')');
		}
	}
}
