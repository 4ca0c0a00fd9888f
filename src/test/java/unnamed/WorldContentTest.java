package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The stand-in server's world content (server.WorldContent) as the client's own loaders read it
 * from the served archives: the NPC type and its idle sequence, the session's npc update read by
 * the client's (SpawnQueueRenderer.updateNpcs), the loc and item types, and the world map's static
 * elements.
 */
class WorldContentTest {

	@Test
	void theNpcTypeAndItsIdleSequenceLoad() {
		SceneObjectDefinition2 npc = new NpcProvider(null, null, true, StandInArchive.served(18), StandInArchive.served(10)).lookup(0, 0);
		assertEquals("Stand-in npc", npc.name);
		assertArrayEquals(new int[] { 0 }, npc.modelIds);
		assertTrue(npc.isInteractable && npc.drawMapDot, "shown on the minimap (MapRenderer.drawPlayerMarkers)");

		// The idle sequence: one frame, of frame set 0, whose frames and base load.
		LocCache sequences = new LocCache(null, null, StandInArchive.served(20), StandInArchive.served(4), StandInArchive.served(6), null);
		ConfigDefinition3 idle = sequences.loadLocFlagged(npc.standAnimation * -626817977, (byte) 0);
		assertArrayEquals(new int[] { 0 }, idle.paramIds);
		assertTrue(idle.checkModelsLoaded());
	}

	/** The session's npc update (server.WorldContent.NpcTick.npcUpdate) for a tick, with the player at 32, 32. */
	static byte[] npcUpdate(Object tick, int ticks, int dir) throws ReflectiveOperationException {
		java.lang.reflect.Field count = tick.getClass().getDeclaredField("ticks");
		count.setAccessible(true);
		count.setInt(tick, ticks);
		java.lang.reflect.Method update = tick.getClass().getDeclaredMethod("npcUpdate", int.class, int.class, int.class);
		update.setAccessible(true);
		return (byte[]) update.invoke(tick, dir, 32, 32);
	}

	@Test
	void theNpcUpdatePlacesTheNpcBesideThePlayerAndStepsIt() throws Exception {
		PacketWriter savedConnection = client.connection, savedServer = client.serverConnection;
		NpcEntity savedPlayer = GameEngine.pool;
		NpcProvider savedTypes = XpTable.xpService;
		ObjectDefinition5 savedSettings = World.settings;
		GameState savedOptions = ObjectDefinition.options;
		try {
			java.lang.reflect.Constructor<?> make = Class.forName("server.WorldContent$NpcTick").getDeclaredConstructor();
			make.setAccessible(true);
			Object tick = make.newInstance();
			client.connection = client.serverConnection = new PacketWriter();
			World.settings = new ObjectDefinition5(StandInArchive.served(28));
			ObjectDefinition.options = new GameState(ConnectionConfig.DEFAULT, 0);
			GameEngine.pool = new NpcEntity(null);
			GameEngine.pool.pathX[0] = 32;
			GameEngine.pool.pathY[0] = 32;
			XpTable.xpService = new NpcProvider(null, null, true, StandInArchive.served(18), StandInArchive.served(10));
			for (int[] step : new int[][] { { 1, -1, 30 }, { 5, 2, 31 }, { 6, -1, 31 }, { 10, 6, 30 } }) {
				byte[] body = npcUpdate(tick, step[0], step[1]);
				PacketBuffer in = client.connection.packetBuffer;
				System.arraycopy(body, 0, in.data, 0, body.length);
				in.position = 0;
				client.connection.packetSize = body.length * -884079253;
				SpawnQueueRenderer.updateNpcs(in, body.length, false);
				Npc npc = (Npc) ((ReferenceNode) client.npcTable.findKeyed(1)).value;
				assertEquals("Stand-in npc", npc.definition.name);
				assertArrayEquals(new int[] { step[2], 35 }, new int[] { npc.pathX[0], npc.pathY[0] });
			}
		} finally {
			ReferenceNode npc = (ReferenceNode) client.npcTable.findKeyed(1);
			if (npc != null)
				npc.unlink(0);
			client.npcCount = client.npcListCount = 0;
			client.connection = savedConnection;
			client.serverConnection = savedServer;
			GameEngine.pool = savedPlayer;
			XpTable.xpService = savedTypes;
			World.settings = savedSettings;
			ObjectDefinition.options = savedOptions;
		}
	}

	@Test
	void theLocTypeAndTheItemTypeLoad() {
		LocType rock = new TextureStore(null, null, true, StandInArchive.served(16), StandInArchive.served(10)).get(0, (byte) 0);
		assertEquals("Stand-in rock", rock.name);
		assertEquals(1, rock.solidType * 1167333927);

		TextDefinition item = new TextDefinition();
		item.decodeAll(new ByteReader(StandInArchive.served(19).getFileData(0, 0, 0)), 0);
		assertEquals("Stand-in coins", item.name);
		assertEquals(0, item.modelId * -1736424635);
	}

	@Test
	void theWorldMapsStaticElementsLoad() {
		LocationList elements = ShapeSolver.loadNamedGroup(StandInArchive.served(23), "standin_staticelements", false, (byte) 0);
		assertEquals(1, elements.count * 1198548791);
		assertEquals(32 << 14 | 38, elements.packedCoords[0]);
	}
}
