package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The login and game server the client connects to. Its host comes from the "address"
 * parameter and defaults to this machine; the ports from the "port" parameter (a comma-separated
 * list, tried in turn: the file server moves on after a failed connect or a connection lost with
 * replies owed, and keeps its port after an idle drop).
 */
public class ServerTarget {
	public static ServerTarget current;

	/** The default port when no "port" parameter is given. */
	static final int DEFAULT_PORT = 40001;

	final String host;
	final int[] ports;
	/** Index of the port the next connection uses. */
	int portIndex;
	/** Passed to the connection along with the stream. */
	public int options;

	ServerTarget(String host, int[] ports) {
		this.host = host;
		this.ports = ports;
	}

	/**
	 * Builds the target from the program's parameters.
	 */
	static ServerTarget fromParameters(String address, String portList) {
		String host = address == null || address.trim().isEmpty() ? "localhost" : address.trim();
		int[] ports = { DEFAULT_PORT };
		if (portList != null && !portList.trim().isEmpty()) {
			String[] parts = portList.split(",");
			ports = new int[parts.length];
			for (int i = 0; i < parts.length; i++)
				ports[i] = Integer.parseInt(parts[i].trim());
		}
		return new ServerTarget(host, ports);
	}

	/**
	 * Opens a socket to the host on the current port.
	 */
	public Socket address(int guard) throws IOException {
		Socket socket = new Socket(host, ports[portIndex]);
		socket.setTcpNoDelay(true);
		return socket;
	}

	/**
	 * Moves on to the next port, wrapping round after the last.
	 */
	public void next(byte guard) {
		portIndex = (portIndex + 1) % ports.length;
	}
}
