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

import org.junit.jupiter.api.Test;

/**
 * The program's start as the README gives it: the stand-in servers and client.main in processes of their
 * own, the client in its window (.ci/run runs the tests under xvfb-run). It fetches the archives and loads;
 * on the login screen a wrong password, typed as a user types it (AWT Robot), is refused, the right one logs
 * in, and the client plays: the game session sees its game packets.
 */
class StartToWorldTest {

	@Test
	void theClientLoadsLogsInAndSendsGamePacketsToTheStandInServers() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "the client opens a window: run under xvfb-run");
		Path dir = Files.createTempDirectory("start");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		String classpath = System.getProperty("java.class.path");
		Path key = dir.resolve("login-rsa.properties");
		Process servers = new ProcessBuilder(java, "-cp", classpath, "server.Servers", String.valueOf(port), key.toString())
				.redirectErrorStream(true).start();
		Process client = null;
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(servers.getInputStream()))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception closed) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		List<String> seen = new ArrayList<>();
		try {
			assertTrue(waitFor(lines, seen, "listening", 30), "the servers start: " + seen);
			Properties rsa = new Properties();
			try (var in = Files.newInputStream(key)) {
				rsa.load(in);
			}
			client = new ProcessBuilder(java, "-Dlogin.rsa.exponent=" + rsa.getProperty("login.rsa.exponent"),
					"-Dlogin.rsa.modulus=" + rsa.getProperty("login.rsa.modulus"), "-Dcache.dir=" + dir.resolve("cache"),
					"-cp", classpath, "unnamed.client", "address=localhost", "port=" + port)
					.redirectErrorStream(true).redirectOutput(dir.resolve("client.log").toFile()).start();
			Robot robot = new Robot();
			robot.setAutoDelay(60);
			// The window is centred (no window manager): the name field (LoginScreenData) at 420,187 of its
			// 765 x 503 inside (give or take a pixel); its top border turns white once the login screen shows.
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			int fieldX = (screen.width - 765) / 2 + 420, fieldY = (screen.height - 503) / 2 + 187;
			long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(120);
			while (!robot.getPixelColor(fieldX, fieldY - 11).equals(Color.WHITE) && !robot.getPixelColor(fieldX, fieldY - 10).equals(Color.WHITE)
					&& System.nanoTime() < end)
				Thread.sleep(500);
			robot.mouseMove(fieldX, fieldY);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			type(robot, "player\twrong\n");
			assertTrue(waitFor(lines, seen, "wrong name or password for 'player', answered 3", 60), "a wrong password is refused: " + seen);
			type(robot, "\b\b\b\b\bpassword\n");
			assertTrue(waitFor(lines, seen, "game login of 'player'", 60), "the typed name and password log in: " + seen);
			assertTrue(waitFor(lines, seen, "game entered", 30), "the game session starts: " + seen);
			assertTrue(waitFor(lines, seen, "game: first client packet", 30), "the client plays: " + seen);
			assertTrue(client.isAlive(), "the client keeps running: " + Files.readString(dir.resolve("client.log")));
		} finally {
			if (client != null)
				client.destroyForcibly().waitFor();
			servers.destroyForcibly().waitFor();
		}
	}

	/** Types the text key by key: a tab, new line and backspace as their keys. */
	private static void type(Robot robot, String text) {
		for (char c : text.toCharArray()) {
			int key = c == '\t' ? KeyEvent.VK_TAB : c == '\n' ? KeyEvent.VK_ENTER : c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c);
			robot.keyPress(key);
			robot.keyRelease(key);
		}
	}

	/** Takes the servers' log lines until one holds text, for at most the given seconds. */
	private static boolean waitFor(BlockingQueue<String> lines, List<String> seen, String text, int seconds) throws InterruptedException {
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
}
