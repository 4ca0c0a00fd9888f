package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The socket opener Renderer.create hands out: a plain TCP socket to the held host and port.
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
}
