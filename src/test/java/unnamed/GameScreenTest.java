package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;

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
