package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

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
		try (StandInRun run = new StandInRun()) {
			run.typeOnLoginScreen("player\twrong\n");
			assertTrue(run.waitFor("wrong name or password for 'player', answered 3", 60), "a wrong password is refused: " + run.seen);
			run.type("\b\b\b\b\bpassword\n");
			assertTrue(run.waitFor("game login of 'player'", 60), "the typed name and password log in: " + run.seen);
			assertTrue(run.waitFor("game entered", 30), "the game session starts: " + run.seen);
			assertTrue(run.waitFor("game: first client packet", 30), "the client plays: " + run.seen);
			// The loading screen's news: NewsLoader asks port 80 in the start's default (live) build; unless it was taken here.
			assertTrue(run.seen.stream().anyMatch(l -> l.contains("news: GET /news.ws") || l.contains("news: port 80 not free")), "the news is fetched: " + run.seen);
			assertTrue(run.client.isAlive(), "the client keeps running: " + run.clientLog());
		}
	}
}
