/*
 * Stand-in for the game's servers, not a rebuild: the file service of one connection, as the
 * client's ProtocolSession talks it. Every client message is six bytes, an opcode and five more:
 * 0 a prefetch and 1 an urgent request (archive byte, group int), 2 and 3 the logged-in flag,
 * 4 the XOR key (key byte, four zeros), 6 the opening (a medium 3 and a short 0, the byte that told
 * Servers this is a file connection), 7 nothing asked of the server. Each reply goes out in blocks
 * of at most 512 bytes: a 5-byte header naming the request (archive byte, group int with the top
 * bit set for a prefetch), then the container's next bytes, the first block starting with its
 * compression byte and length. Urgent requests are answered before prefetches; once a key is given,
 * every byte sent is XORed with it. It also answers the client's HTTP fetch of the master index
 * (HttpRequestQueue: GET /ms?...&a=255&g=255) on the same port.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingDeque;

final class FileServer {
	private final Cache cache;
	private final Socket socket;
	private final LinkedBlockingDeque<long[]> urgent = new LinkedBlockingDeque<>();
	private final LinkedBlockingDeque<long[]> prefetch = new LinkedBlockingDeque<>();
	private final Object signal = new Object();
	private volatile int xor;
	private volatile boolean open = true;

	FileServer(Cache cache, Socket socket) {
		this.cache = cache;
		this.socket = socket;
	}

	/** Runs the connection; the opening byte 6 has been read already. */
	void run(DataInputStream in) throws IOException {
		Thread writer = new Thread(this::writeLoop, "file-writer");
		writer.setDaemon(true);
		writer.start();
		try {
			in.readFully(new byte[5]);
			byte[] message = new byte[6];
			while (true) {
				in.readFully(message);
				int op = message[0] & 255;
				int archive = message[1] & 255;
				int group = ((message[2] & 255) << 24) | ((message[3] & 255) << 16) | ((message[4] & 255) << 8) | (message[5] & 255);
				if (op == 0 || op == 1) {
					(op == 1 ? urgent : prefetch).add(new long[] { archive, group, op });
					synchronized (signal) {
						signal.notifyAll();
					}
				} else if (op == 4) {
					xor = archive;
				}
			}
		} finally {
			open = false;
			synchronized (signal) {
				signal.notifyAll();
			}
		}
	}

	private void writeLoop() {
		try {
			OutputStream out = socket.getOutputStream();
			while (open) {
				long[] request = urgent.poll();
				if (request == null)
					request = prefetch.poll();
				if (request == null) {
					synchronized (signal) {
						if (urgent.isEmpty() && prefetch.isEmpty() && open)
							signal.wait(1000);
					}
					continue;
				}
				int archive = (int) request[0], group = (int) request[1];
				byte[] data = cache.container(archive, group);
				if (data == null) {
					Servers.log("file: no group " + archive + "/" + group);
					continue;
				}
				out.write(blocks(archive, group, request[2] == 0, data));
				out.flush();
			}
		} catch (IOException | InterruptedException e) {
			open = false;
		}
	}

	/** The reply in blocks: a 5-byte header, then at most 507 bytes of the container each. */
	private byte[] blocks(int archive, int group, boolean isPrefetch, byte[] data) {
		Buf out = new Buf(data.length + (data.length / 507 + 1) * 5);
		int header = group | (isPrefetch ? 0x80000000 : 0);
		for (int offset = 0; offset < data.length; offset += 507) {
			out.b(archive).i(header);
			out.bytes(data, offset, Math.min(507, data.length - offset));
		}
		byte[] bytes = out.array();
		int key = xor;
		if (key != 0)
			for (int k = 0; k < bytes.length; k++)
				bytes[k] ^= key;
		return bytes;
	}

	/** Answers one HTTP request (the first byte, 'G', has been read): the container asked for, or 404. */
	static void http(Cache cache, InputStream in, OutputStream out) throws IOException {
		StringBuilder line = new StringBuilder("G");
		for (int c; (c = in.read()) != -1 && c != '\n';)
			line.append((char) c);
		// The headers are read to the blank line that ends them, so the socket closes with nothing unread.
		StringBuilder header = new StringBuilder();
		for (int c; (c = in.read()) != -1;) {
			if (c == '\n') {
				if (header.toString().trim().isEmpty())
					break;
				header.setLength(0);
			} else {
				header.append((char) c);
			}
		}
		int archive = query(line, "a"), group = query(line, "g");
		byte[] data = archive < 0 || group < 0 ? null : cache.container(archive, group);
		String head = data == null ? "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n"
				: "HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + data.length + "\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		if (data != null)
			out.write(data);
		out.flush();
	}

	private static int query(CharSequence line, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&]" + name + "=(\\d+)").matcher(line);
		return m.find() ? Integer.parseInt(m.group(1)) : -1;
	}
}
