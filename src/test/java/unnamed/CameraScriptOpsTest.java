/*
 * Checks two camera script ops against a fixed map. The coordinate op must pop exactly three ints
 * and set the shared centre vector's z from the last one. The target ops must hold a tile past the
 * map's edge on the last tile. Each test swaps in the map size, the base and the static camera
 * fields, and restores them afterwards so later tests see the old globals.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The script ops that aim the camera: their stack use and where a tile past the map's edge lands. */
class CameraScriptOpsTest {
	int savedSizeX, savedSizeY, savedCounter, savedTypeId, savedFreeX, savedFreeZ, savedMode;
	Coordinate2 savedBase;

	@BeforeEach
	void map() {
		WorldView map = client.worldMap;
		savedSizeX = map.sizeX; savedSizeY = map.sizeY; savedBase = map.base;
		savedCounter = BackgroundTask.counter; savedTypeId = SliderLayout.sharedTypeId;
		savedFreeX = client.freeCameraX; savedFreeZ = client.freeCameraZ; savedMode = WorldConfig.cameraMode;
		// A 104 by 104 tile map based at tile (3136, 3136).
		map.sizeX = map.sizeY = 104;
		map.base = new Coordinate2(0, 3136, 3136);
	}

	@AfterEach
	void restore() {
		WorldView map = client.worldMap;
		map.sizeX = savedSizeX; map.sizeY = savedSizeY; map.base = savedBase;
		BackgroundTask.counter = savedCounter; SliderLayout.sharedTypeId = savedTypeId;
		client.freeCameraX = savedFreeX; client.freeCameraZ = savedFreeZ; WorldConfig.cameraMode = savedMode;
	}

	static ScriptState stack(int... values) {
		ScriptState state = new ScriptState();
		System.arraycopy(values, 0, state.intStack, 0, values.length);
		// The stack size is kept scaled by this constant, and the ops read it back with their own
		// multiplier, so four values pushed mean a size of 4.
		state.intStackSize = values.length * 1418279309;
		return state;
	}

	@Test
	void theCoordinateOpTakesItsThreeIntsAndLeavesTheRest() throws Exception {
		Coordinate saved = Coordinate.copy(ScriptOps.sharedCache.getCenterVec());
		ScriptState state = stack(42, 1, 2, 3);
		try {
			LocShape.dispatchRequest(state, 0);
			assertEquals(1, state.intStackSize * -1503809211);
			assertEquals(42, state.intStack[0]);
			assertEquals(3.0F, ScriptOps.sharedCache.getCenterVec().z);
		} finally {
			ScriptOps.sharedCache.getCenterVec().set(saved);
		}
	}

	@Test
	void aTargetPastTheMapsEdgeIsHeldOnItsLastTile() {
		// Tile (3400, 3300) lies past the east and north edges (3136 + 104 = 3240).
		LocationRegion.setCameraTarget(stack(3400 << 14 | 3300), (byte) 0);
		// Tile x 3400 minus the base 3136 is 264, past 103, so it is held at 103. The expected
		// value is that tile's centre at 512 a tile: 103 * 512 + 256 = 52992. The y of 3300 (164
		// past the base) is held the same way.
		assertEquals((103 << 9) + 256, BackgroundTask.counter * 1744964413);
		assertEquals((103 << 9) + 256, SliderLayout.sharedTypeId * 1302465061);

		CacheUpdater.setCameraFromPosition(stack(3400 << 14 | 3300), 0);
		assertEquals((103 << 9) + 256, client.freeCameraX * -1392854669);
		assertEquals((103 << 9) + 256, client.freeCameraZ * -1124492649);
	}
}
