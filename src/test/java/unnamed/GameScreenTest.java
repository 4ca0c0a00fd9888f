package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;

import org.junit.jupiter.api.Test;

/**
 * The stand-in's game screen (server.GameScreen, server.World) as the client uses it, from the README's two
 * commands: with the served key bindings, a left click on the ground and a menu pick (the right button's menu)
 * on the minimap walk the player (the session's tick answers the walk packets), and a button's script reaches
 * the session.
 */
class GameScreenTest {

	@Test
	void clicksWalkThePlayerAndAButtonsScriptReachesTheSession() throws Exception {
		try (StandInRun run = new StandInRun()) {
			run.typeOnLoginScreen("player\tpassword\n");
			assertTrue(run.waitFor("game entered", 60), "logged in: " + run.seen);
			Thread.sleep(3000);
			// The ground, in the world view (0,0 550 x 343): the primary click walks there.
			run.click(370, 117, InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(run.waitFor("walk (ground) from 32,32", 20), "a left click on the ground walks: " + run.seen);
			assertTrue(run.waitFor("walk arrived", 20), "one step a tick to the tile: " + run.seen);
			// The minimap (580,4 150 x 150): the right click's menu, and its first entry picked.
			run.click(640, 90, InputEvent.BUTTON3_DOWN_MASK);
			Thread.sleep(1000);
			run.click(630, 116, InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(run.waitFor("walk (minimap)", 20), "a menu pick on the minimap walks: " + run.seen);
			// The "Read the clipboard" button (557,260): its script sends what it read.
			run.click(657, 268, InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(run.waitFor("string from a script: Clipboard:", 20), "the button's script runs: " + run.seen);
			String log = run.clientLog();
			assertTrue(run.client.isAlive(), "the client keeps running: " + log);
			assertFalse(log.contains("handleServerPacket"), "every player update is read whole: " + log);
		}
	}
}
