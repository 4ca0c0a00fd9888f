/*
 * Stand-in for the game's servers, not a rebuild: starts the file, login and game service on one
 * port of this machine's loopback address (the client reaches all three at "address" and "port",
 * default localhost and 40001; ServerTarget). The first byte of a connection tells which it is:
 * 6 the file service (FileServer), 14 the login handshake and 28 LoginController's login block
 * (GameSession), 30 a reconnect (refused), 'G' an HTTP fetch of the master index. At start it makes
 * its own RSA key pair, prints the public half as the system properties the client reads
 * (LoginRsaKey) and writes them to a properties file and, as -D options, to a file beside it.
 *
 * Usage: java -cp ... server.Servers [port] [properties file]
 *        (defaults 40001 and target/login-rsa.properties; the options go to target/login-rsa.args)
 */
package server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public final class Servers {
	private final Cache cache;
	private final BigInteger privateExponent, modulus;

	Servers(Cache cache, BigInteger privateExponent, BigInteger modulus) {
		this.cache = cache;
		this.privateExponent = privateExponent;
		this.modulus = modulus;
	}

	public static void main(String[] args) throws Exception {
		// The font is drawn off screen (CacheData), with or without a display.
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 40001;
		Path properties = Path.of(args.length > 1 ? args[1] : "target/login-rsa.properties");
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		java.security.KeyPair pair = generator.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
		RSAPrivateKey privateKey = (RSAPrivateKey) pair.getPrivate();
		String exponentHex = publicKey.getPublicExponent().toString(16);
		String modulusHex = publicKey.getModulus().toString(16);
		String text = "login.rsa.exponent=" + exponentHex + "\nlogin.rsa.modulus=" + modulusHex + "\n";
		System.out.print(text);
		Path parent = properties.toAbsolutePath().getParent();
		Files.createDirectories(parent);
		Files.write(properties, text.getBytes(StandardCharsets.ISO_8859_1));
		String options = "-Dlogin.rsa.exponent=" + exponentHex + " -Dlogin.rsa.modulus=" + modulusHex + "\n";
		String argsName = properties.getFileName().toString().replaceFirst("\\.properties$", "") + ".args";
		Files.write(parent.resolve(argsName), options.getBytes(StandardCharsets.ISO_8859_1));

		Cache cache = CacheData.build();
		// The news the loading screen's news element asks for (NewsLoader): port 80 in the live build (TYPE_0, the
		// start's default buildMode), 7000 + the start-up world's id 0 in the others.
		LoginScreenData.startNews(80);
		LoginScreenData.startNews(7000);
		Servers servers = new Servers(cache, privateKey.getPrivateExponent(), publicKey.getModulus());
		try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			log("listening on " + listener.getLocalSocketAddress() + " (file, login and game)");
			while (true) {
				Socket socket = listener.accept();
				Thread thread = new Thread(() -> servers.serve(socket), "connection");
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			s.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			int first = in.read();
			if (first == 6) {
				new FileServer(cache, s).run(in);
			} else if (first == 14) {
				new GameSession(s, in, privateExponent, modulus).login();
			} else if (first == 28) {
				new GameSession(s, in, privateExponent, modulus).controllerLogin();
			} else if (first == 30) {
				new GameSession(s, in, privateExponent, modulus).refuseReconnect();
			} else if (first == 'G') {
				FileServer.http(cache, in, s.getOutputStream());
			} else if (first != -1) {
				log("connection with first byte " + first + " closed");
			}
		} catch (java.io.EOFException | java.net.SocketException e) {
			// the client closed the connection
		} catch (IOException | RuntimeException e) {
			log("connection failed: " + e);
		}
	}

	static void log(String message) {
		System.out.println("[servers] " + message);
	}
}
