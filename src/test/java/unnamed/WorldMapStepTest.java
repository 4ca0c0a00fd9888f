package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The world map moved by script, as its buttons move it: op 171 sets the zoom it eases to and op 222
 * the place its view scrolls to; the interface pass of each frame (ReadUtils.updateViewport) takes the
 * map's step (WidgetHeader.updateCameraAndMarkers) while it shows an area (SceneRenderer2.currentLoc). The
 * interface input walk (client.processRegionUpdate) moves it to a button held on its overview, and a layer
 * that takes the mouse (noClickThrough) keeps the ground's walk off the menu.
 */
class WorldMapStepTest {
	static final int ZOOM = 171, MOVE = 222;

	StandInArchive.Globals saved;
	ModelGroup savedArea;
	int savedRoot;
	InputState savedMouse;

	@BeforeEach
	void mapShown() {
		saved = new StandInArchive.Globals();
		savedArea = SceneRenderer2.currentLoc;
		savedRoot = client.rootInterface;
		savedMouse = ScreenMetrics.mouse;
		// A root interface (group 0, which the interface archive lacks: nothing to walk) and the mouse.
		Interfaces.init(StandInArchive.of(ArchiveId.INTERFACES.getId((byte) 0), new Object[] { 1, 0, new byte[1] }), null, null, null, 0);
		client.rootInterface = 0;
		ScreenMetrics.mouse = InputState.forComponent(new Canvas(), true);
		// A 64 x 64 area at zoom 8, its view centred on 32, 40, no scroll pending.
		SceneRenderer2.currentLoc = new ModelGroup(0, "area", "", 0, 0, false, 100, 0);
		SceneRenderer2.cameraX = SceneRenderer2.cameraY = 0;
		SceneRenderer2.mapWidth = SceneRenderer2.mapHeight = 64;
		SceneRenderer2.zoom = SceneRenderer2.lodScale = 8.0F;
		Widget2.count = 32 * -1122671475;
		ViewState.originY = 40 * 1394398829;
		CollisionCache.targetX = 48961727;
		CollisionCache.targetY = -367259825;
		PacketCodec.sharedSession = StandInArchive.of(ArchiveId.SOUND_EFFECTS.getId((byte) 0), new Object[] { 3, 0, ScriptInterpreterTest.script(0, 0,
				new int[][] { { ScriptInterpreterTest.CONST, 200 }, { ZOOM, 0 }, { ScriptInterpreterTest.CONST, 48 << 14 | 40 }, { MOVE, 0 },
						{ ScriptInterpreterTest.RETURN, 0 } }) });
	}

	@AfterEach
	void restore() {
		saved.restore();
		SceneRenderer2.currentLoc = savedArea;
		client.rootInterface = savedRoot;
		ScreenMetrics.mouse = savedMouse;
	}

	@Test
	void theFramesEaseTheZoomAndScrollTheViewToWhatTheScriptSet() {
		ScriptInterpreterTest.run(3);
		assertEquals(8.0F, SceneRenderer2.zoom);
		for (int frame = 0; frame < 50; frame++)
			ReadUtils.updateViewport(0);
		assertEquals(16.0F, SceneRenderer2.zoom);
		assertEquals(48, Widget2.count * -78053819);
		assertEquals(40, ViewState.originY * -294083739);
		assertEquals(-1, CollisionCache.targetX * -809785151);
	}

	@Test
	void aButtonHeldOnTheOverviewCentresTheViewThereAndTheMapKeepsTheGroundsWalkOffTheMenu() {
		// The map's top layer, taking the mouse, and in it the overview (1401), both 128 x 128 at 0, 0; the ground's walk on the menu.
		EntityState layer = new EntityState(), overview = new EntityState();
		layer.noClickThrough = true;
		layer.width = overview.width = 128 * -164062501;
		layer.height = overview.height = 128 * 1957013017;
		layer.id = 5 * -1922942051;
		overview.id = 6 * -1922942051;
		overview.parentId = 5 * 1786556877;
		overview.contentType = 1401 * -1452258897;
		int savedStage = CollisionCache.loadingStage;
		CollisionCache.loadingStage = 100 * 1747030959;
		ObjectDefinition3.resetState((byte) 0);
		int empty = ClientState.entryCount;
		ConsoleCommands.sendRequest("", "", -1, 23, -1, 0L, 1, 1, true, false, 1L << 32 | 1, true, 0);
		client.componentOptionsDue = true;
		// The left button pressed at 96, 32: 96 of 128 across and 32 down is 48, 48 of the 64 x 64 map (y counts up).
		((MouseInputHandler) ScreenMetrics.mouse).mousePressed(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, 0, 0, 96, 32, 1, false, MouseEvent.BUTTON1));
		ScreenMetrics.mouse.swapBuffers((byte) 0);
		client.processRegionUpdate(null, new EntityState[] { layer, overview }, -1, 0, 0, 765, 503, 0, 0, 96, 32);
		CollisionCache.loadingStage = savedStage;
		assertEquals(empty, ClientState.entryCount);
		assertEquals(48, Widget2.count * -78053819);
		assertEquals(48, ViewState.originY * -294083739);
	}
}
