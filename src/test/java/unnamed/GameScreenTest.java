package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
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
 * The stand-in's game screen (server.GameScreen, server.World) as the client uses it: the key-binding
 * config the client's own ConfigDefinition4 reads from the served archive lets a left click through and
 * opens the menu on the right; and, from the README's two commands, a left click on the ground and a menu
 * pick on the minimap walk the player (the session's tick answers the walk packets), and a button's script
 * reaches the session.
 */
class GameScreenTest {

	/** A mouse press of the given button (0 left, 2 right), as the client queues one. */
	static Tile press(int button) {
		PooledTimedEvent event = new PooledTimedEvent();
		event.offset = button * 2145911919;
		return event;
	}

	@Test
	void theKeyBindingConfigLetsTheLeftClickThroughAndOpensTheMenuOnTheRight() {
		ConfigDefinition4 bindings = new ConfigDefinition4(StandInArchive.served(ArchiveId.CLIENT_CONFIG.getId((byte) 0)));
		assertTrue(DefinitionLoader.canInteract(bindings.backgrounds, press(0), 0), "the primary click");
		assertFalse(DefinitionLoader.canInteract(bindings.backgrounds, press(2), 0));
		assertTrue(DefinitionLoader.canInteract(bindings.cursors, press(2), 0), "the menu");
		assertFalse(DefinitionLoader.canInteract(bindings.cursors, press(0), 0));
		assertTrue(DefinitionLoader.canInteract(bindings.overlays, press(0), 0), "a menu pick");
	}

	@Test
	void clicksWalkThePlayerAndAButtonsScriptReachesTheSession() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "the client opens a window: run under xvfb-run");
		Path dir = Files.createTempDirectory("screen");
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
			// The window's 765 x 503 inside is centred (no window manager); the login name field at 420,187.
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			int x0 = (screen.width - 765) / 2, y0 = (screen.height - 503) / 2;
			long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(120);
			while (!robot.getPixelColor(x0 + 420, y0 + 176).equals(Color.WHITE) && !robot.getPixelColor(x0 + 420, y0 + 177).equals(Color.WHITE)
					&& System.nanoTime() < end)
				Thread.sleep(500);
			click(robot, x0 + 420, y0 + 187, InputEvent.BUTTON1_DOWN_MASK);
			for (char c : "player\tpassword\n".toCharArray()) {
				int code = c == '\t' ? KeyEvent.VK_TAB : c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
				robot.keyPress(code);
				robot.keyRelease(code);
			}
			assertTrue(waitFor(lines, seen, "game entered", 60), "logged in: " + seen);
			Thread.sleep(3000);
			// The ground, in the world view (0,0 550 x 343): the primary click walks there.
			click(robot, x0 + 370, y0 + 117, InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(waitFor(lines, seen, "walk (ground) from 32,32", 20), "a left click on the ground walks: " + seen);
			assertTrue(waitFor(lines, seen, "walk arrived", 20), "one step a tick to the tile: " + seen);
			// The minimap (580,4 150 x 150): the right click's menu, and its first entry picked.
			click(robot, x0 + 640, y0 + 90, InputEvent.BUTTON3_DOWN_MASK);
			Thread.sleep(1000);
			click(robot, x0 + 630, y0 + 116, InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(waitFor(lines, seen, "walk (minimap)", 20), "a menu pick on the minimap walks: " + seen);
			// The "Read the clipboard" button (557,260): its script sends what it read.
			click(robot, x0 + 657, y0 + 268, InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(waitFor(lines, seen, "string from a script: Clipboard:", 20), "the button's script runs: " + seen);
			String log = Files.readString(dir.resolve("client.log"));
			assertTrue(client.isAlive(), "the client keeps running: " + log);
			assertFalse(log.contains("handleServerPacket"), "every player update is read whole: " + log);
		} finally {
			if (client != null)
				client.destroyForcibly().waitFor();
			servers.destroyForcibly().waitFor();
		}
	}

	private static void click(Robot robot, int x, int y, int button) {
		robot.mouseMove(x, y);
		robot.mousePress(button);
		robot.mouseRelease(button);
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
