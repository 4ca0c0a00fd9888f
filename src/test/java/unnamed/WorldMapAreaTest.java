package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The world map's areas: read from the area group of the map archive (SceneRenderer2.getLoc,
 * ModelGroup.load), the area covering the player's tile (findLocAt) and a world tile placed on
 * the map (applyWithOffset, as the map's script ops and view do).
 */
class WorldMapAreaTest {
	Archive savedArchive;
	HashMap savedAreas;
	SpriteDefinition savedSettings;

	/** An area: name, no second name, base and clip, flags, then its regions (plane, world box, map origin and end). */
	static byte[] area(String name, int[]... regions) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(name.getBytes(StandardCharsets.ISO_8859_1));
		out.write(new byte[] { 0, 0 });
		out.writeInt(0);
		out.writeInt(0);
		out.write(new byte[] { 1, (byte) 255, 0, (byte) regions.length });
		for (int[] region : regions) {
			out.writeByte(region[0]);
			for (int k = 1; k < 9; k++)
				out.writeShort(region[k]);
		}
		return bytes.toByteArray();
	}

	@BeforeEach
	void openMap() throws IOException {
		savedArchive = CollisionCache.archive;
		savedAreas = SceneRenderer2.areas;
		savedSettings = SceneRenderer2.settings;
		// The default area 0 covers the whole world; area 3 an island on plane 0 and a cave on plane 1.
		Archive maps = StandInArchive.of(23, new Object[] { 0, 0, area("World", new int[] { 0, 0, 0, 16383, 16383, 0, 0, 16383, 16383 }) },
				new Object[] { 0, 3, area("Island", new int[] { 0, 3200, 3136, 3263, 3263, 100, 200, 163, 263 },
						new int[] { 1, 3300, 3290, 3310, 3310, 40, 50, 50, 60 }) });
		// What SceneRenderer2.initLoadersB does with the map archive.
		CollisionCache.archive = maps;
		SceneRenderer2.areas = null;
		// The world map settings of the client-config archive (file 10): opcode 6, the default area.
		SceneRenderer2.settings = new SpriteDefinition(StandInArchive.of(28, new Object[] { 10, 0, new byte[] { 6, 0, 0, 0, 0, 0 } }));
	}

	@AfterEach
	void restore() {
		CollisionCache.archive = savedArchive;
		SceneRenderer2.areas = savedAreas;
		SceneRenderer2.settings = savedSettings;
	}

	@Test
	void areasAreFoundByIdAndByTileAndPlaceTilesOnTheMap() {
		ModelGroup island = SceneRenderer2.getLoc(3);
		assertEquals("Island", island.label);
		assertEquals(3, island.groupId * -1728279);
		// Its bounds on the map: the lowest origins and the highest ends of its regions.
		assertEquals(40, island.maxPriority * 856049485);
		assertEquals(163, island.maxExtent * 1682808453);
		assertEquals(50, island.minHeight * -61463781);
		assertEquals(263, island.minExtent * -521488865);

		assertSame(island, SceneRenderer2.findLocAt(3210, 3220));
		assertSame(island, SceneRenderer2.findLocAt(3305, 3305));
		assertNull(SceneRenderer2.findLocAt(100, 100)); // only the default area covers it
		assertNull(SceneRenderer2.getLoc(2));

		int[] out = new int[3];
		assertTrue(island.applyWithOffset(0, 3210, 3220, out, 0));
		assertArrayEquals(new int[] { 0, 3210 - 3200 + 100, 3220 - 3136 + 200 }, out);
		assertTrue(island.applyWithOffset(1, 3305, 3301, out, 0));
		assertArrayEquals(new int[] { 0, 3305 - 3300 + 40, 3301 - 3290 + 50 }, out);
		assertFalse(island.applyWithOffset(1, 3210, 3220, out, 0));
	}
}
