package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The program started as the README gives it, for the tests that run it whole: the stand-in servers
 * and client.main in processes of their own, the client in its window, the servers' log lines read as
 * they come, and a user's clicks and keys (AWT Robot) at places in the window's inside.
 */
final class StandInRun implements AutoCloseable {
	/** The run's files: the servers' key, the client's cache and log, its sound line's files (sound-<rate>.wav). */
	final Path dir;
	final Process servers;
	Process client;
	/** The servers' log lines taken so far. */
	final List<String> seen = new ArrayList<>();
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
	final Robot robot;
	/** The top left of the window's 765 x 503 inside: centred, as no window manager places it. */
	final int x0, y0;

	/** Starts the servers on a free port and, once they listen, the client with the login key they print. */
	StandInRun() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "the client opens a window: run under xvfb-run");
		dir = Files.createTempDirectory("standin");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		String classpath = System.getProperty("java.class.path");
		Path key = dir.resolve("login-rsa.properties");
		servers = new ProcessBuilder(java, "-cp", classpath, "server.Servers", String.valueOf(port), key.toString()).redirectErrorStream(true).start();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(servers.getInputStream()))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception closed) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		try {
			assertTrue(waitFor("listening", 30), "the servers start: " + seen);
			Properties rsa = new Properties();
			try (var in = Files.newInputStream(key)) {
				rsa.load(in);
			}
			client = new ProcessBuilder(java, "-Dlogin.rsa.exponent=" + rsa.getProperty("login.rsa.exponent"),
					"-Dlogin.rsa.modulus=" + rsa.getProperty("login.rsa.modulus"), "-Dcache.dir=" + dir.resolve("cache"),
					"-Dsound.line.file=" + dir.resolve("sound.wav"),
					"-cp", classpath, "unnamed.client", "address=localhost", "port=" + port)
					.redirectErrorStream(true).redirectOutput(dir.resolve("client.log").toFile()).start();
			robot = new Robot();
			robot.setAutoDelay(60);
		} catch (Exception | Error e) {
			close();
			throw e;
		}
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		x0 = (screen.width - 765) / 2;
		y0 = (screen.height - 503) / 2;
	}

	/**
	 * Waits (two minutes at most) for the login screen: the name field (LoginScreenData) at 420,187
	 * (give or take a pixel), whose top border turns white once it shows; then clicks it and types.
	 */
	void typeOnLoginScreen(String text) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(120);
		while (!robot.getPixelColor(x0 + 420, y0 + 176).equals(Color.WHITE) && !robot.getPixelColor(x0 + 420, y0 + 177).equals(Color.WHITE)
				&& System.nanoTime() < end)
			Thread.sleep(500);
		click(420, 187, InputEvent.BUTTON1_DOWN_MASK);
		type(text);
	}

	/** Clicks the given button at x, y of the window's inside. */
	void click(int x, int y, int button) {
		robot.mouseMove(x0 + x, y0 + y);
		robot.mousePress(button);
		robot.mouseRelease(button);
	}

	/** Types the text key by key: a tab, new line and backspace as their keys. */
	void type(String text) {
		for (char c : text.toCharArray()) {
			int key = c == '\t' ? KeyEvent.VK_TAB : c == '\n' ? KeyEvent.VK_ENTER : c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c);
			robot.keyPress(key);
			robot.keyRelease(key);
		}
	}

	/** Takes the servers' log lines until one holds text, for at most the given seconds. */
	boolean waitFor(String text, int seconds) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
		for (long left; (left = end - System.nanoTime()) > 0;) {
			String line = lines.poll(left, TimeUnit.NANOSECONDS);
			if (line == null)
				return false;
			seen.add(line);
			if (line.contains(text))
				return true;
		}
		return false;
	}

	String clientLog() throws java.io.IOException {
		return Files.readString(dir.resolve("client.log"));
	}

	@Override
	public void close() throws InterruptedException {
		if (client != null)
			client.destroyForcibly().waitFor();
		servers.destroyForcibly().waitFor();
	}
}
