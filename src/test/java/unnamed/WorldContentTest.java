package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The stand-in's world content (server.WorldContent) as the program shows it, from the README's two
 * commands: the session's npc update (OP_1), read by the client, places the NPC whose type the client
 * loads from the served archives, and the minimap draws it as a dot beside the player's and steps it
 * one tile east and back.
 */
class WorldContentTest {

	@Test
	void theNpcShowsOnTheMinimapAndStepsEastAndBack() throws Exception {
		try (StandInRun run = new StandInRun()) {
			run.typeOnLoginScreen("player\tpassword\n");
			assertTrue(run.waitFor("npc 1 placed", 60), "logged in: " + run.seen);
			// The minimap (580,4 150 x 150) for 14 seconds: the centres of the yellow dot (the npc's) and the white one (the player's).
			List<int[]> npc = new ArrayList<>();
			int[] player = null;
			for (long end = System.nanoTime() + 14_000_000_000L; System.nanoTime() < end; Thread.sleep(200)) {
				BufferedImage map = run.robot.createScreenCapture(new Rectangle(run.x0 + 580, run.y0 + 4, 150, 150));
				int[] yellow = centre(map, false), white = centre(map, true);
				if (yellow != null && white != null) {
					npc.add(yellow);
					player = white;
				}
			}
			String seen = npc.stream().map(p -> p[0] + "," + p[1]).toList() + " by the player's " + (player == null ? null : player[0] + "," + player[1]);
			assertTrue(npc.size() > 10, "the npc's dot shows: " + seen + run.clientLog());
			int west = npc.stream().mapToInt(p -> p[0]).min().getAsInt(), east = npc.stream().mapToInt(p -> p[0]).max().getAsInt();
			int row = npc.get(0)[1];
			assertTrue(east - west >= 3 && npc.stream().allMatch(p -> Math.abs(p[1] - row) <= 1), "it steps east along its row: " + seen);
			assertTrue(west < player[0] && row < player[1], "north-west of the player: " + seen);
			// West, east and west again, each within a pixel (a rest can differ by one from one step to the next).
			int k = 0;
			for (int place : new int[] { west, east, west })
				while (k < npc.size() && Math.abs(npc.get(k)[0] - place) > 1)
					k++;
			assertTrue(k < npc.size(), "east and back west: " + seen);
		}
	}

	/** The centre of the white pixels, or of the yellow ones; null where there are none. */
	static int[] centre(BufferedImage image, boolean white) {
		int count = 0, x = 0, y = 0;
		for (int i = 0; i < image.getWidth(); i++)
			for (int j = 0; j < image.getHeight(); j++) {
				int rgb = image.getRGB(i, j), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
				if (r > 200 && g > 200 && (white ? b > 200 : b < 100)) {
					count++;
					x += i;
					y += j;
				}
			}
		return count == 0 ? null : new int[] { x / count, y / count };
	}
}
