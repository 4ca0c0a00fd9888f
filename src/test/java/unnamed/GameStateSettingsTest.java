package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * GameState's settings as the program keeps them: FlagSettings.sendRequest saves
 * ObjectDefinition.options to the settings file (version 34: a version byte and 41 values),
 * ClientConfig.loadConfigA reads it back at start, and every change goes through writeTo, whose
 * refreshAll clamps the slots.
 */
class GameStateSettingsTest {

	@TempDir
	Path dir;

	boolean savedReady;
	File savedRoot;
	Hashtable savedFiles;
	CacheLocation savedLaunch;
	ConnectionConfig savedContext;
	GameState savedOptions;
	int savedMemory;

	@BeforeEach
	void cacheDirectory() {
		savedReady = CacheDirectory.ready;
		savedRoot = CacheDirectory.root;
		savedFiles = CacheDirectory.files;
		savedLaunch = client.launchConfig;
		savedContext = client.gameContext;
		savedOptions = ObjectDefinition.options;
		savedMemory = DisplaySettings.memoryLimit;
		CacheDirectory.root = dir.toFile();
		CacheDirectory.files = new Hashtable();
		CacheDirectory.ready = true;
		// As client.startup sets them: the settings file is named after the game's store name.
		client.gameContext = ConnectionConfig.DEFAULT;
		client.launchConfig = new CacheLocation();
		client.launchConfig.directoryName = ConnectionConfig.DEFAULT.storeName;
		setMemory(1024);
	}

	@AfterEach
	void restore() {
		CacheDirectory.ready = savedReady;
		CacheDirectory.root = savedRoot;
		CacheDirectory.files = savedFiles;
		client.launchConfig = savedLaunch;
		client.gameContext = savedContext;
		ObjectDefinition.options = savedOptions;
		DisplaySettings.memoryLimit = savedMemory;
	}

	@Test
	void savedSettingsLoadBackAtStart() throws Exception {
		GameState options = ObjectDefinition.options = new GameState(ConnectionConfig.DEFAULT, 0);
		options.applySetting(options.itemStore, 200, (byte) 0);
		options.applySetting(options.runeState, 0, (byte) 0);
		options.applySetting(options.weatherState, 3, (byte) 0);
		options.applySetting(options.petState, 0, (byte) 0);
		FlagSettings.sendRequest(0);

		byte[] file = Files.readAllBytes(dir.resolve(ConnectionConfig.DEFAULT.storeName + ".dat"));
		assertEquals(42, file.length);
		assertEquals(34, file[0]);
		GameState loaded = ClientConfig.loadConfigA();
		assertEquals(200, loaded.itemStore.getPosition((byte) 0));
		assertEquals(0, loaded.runeState.getPosition((byte) 0));
		assertEquals(127, loaded.herbState.getPosition((byte) 0));
		assertEquals(3, loaded.weatherState.getPosition(0));
		assertEquals(0, loaded.petState.readState(0));
	}

	@Test
	void theFirstVolumeKeepsItsValueThroughTheLoginReset() {
		GameState options = ObjectDefinition.options = new GameState(ConnectionConfig.DEFAULT, 0);
		options.applySetting(options.itemStore, 200, (byte) 0);
		PacketWriter savedQueue = client.outgoingQueue;
		client.outgoingQueue = new PacketWriter();
		try {
			Layout.resetClientState(0);
		} finally {
			client.outgoingQueue = savedQueue;
		}
		assertEquals(200 / 255.0F, new AlphaSourceA(null).getValue(), "mixer group 1's volume");
	}

	@Test
	void olderAndNewerFileVersionsFallBackToDefaults() {
		// Version 31: no trade or version-34 byte (39 values); below 32 the six range slots are reset.
		byte[] v31 = new byte[40];
		Arrays.fill(v31, (byte) 200);
		v31[0] = 31;
		v31[33] = 0; // petState, the last value before the range slots
		Arrays.fill(v31, 34, 40, (byte) 50);
		GameState state = new GameState(new ByteReader(v31), ConnectionConfig.DEFAULT, 0);
		assertEquals(0, state.petState.readState(0));
		assertEquals(127, state.itemStore.getPosition((byte) 0));

		// A version above 34 is not read at all.
		byte[] v35 = new byte[42];
		Arrays.fill(v35, (byte) 0);
		v35[0] = 35;
		state = new GameState(new ByteReader(v35), ConnectionConfig.DEFAULT, 0);
		assertEquals(1, state.petState.readState(0));
		assertEquals(127, state.itemStore.getPosition((byte) 0));
	}

	@Test
	void valuesAreClampedToTheirRangeAndTheMachine() {
		GameState options = new GameState(ConnectionConfig.DEFAULT, 0);
		options.applySetting(options.itemStore, 300, (byte) 0);
		assertEquals(127, options.itemStore.getPosition((byte) 0));
		options.applySetting(options.weatherState, 2, (byte) 0);
		assertEquals(2, options.weatherState.getPosition(0));
		options.applySetting(options.weatherState, 4, (byte) 0);
		assertEquals(0, options.weatherState.getPosition(0));

		// Under 500 MB the middle level gives way to the lighter one; under 245 MB only the lowest is left.
		setMemory(400);
		options = new GameState(ConnectionConfig.DEFAULT, 0);
		options.applySetting(options.weatherState, 2, (byte) 0);
		assertEquals(1, options.weatherState.getPosition(0));
		setMemory(200);
		options = new GameState(ConnectionConfig.DEFAULT, 0);
		options.applySetting(options.weatherState, 3, (byte) 0);
		assertEquals(0, options.weatherState.getPosition(0));
	}

	static void setMemory(int megabytes) {
		DisplaySettings.memoryLimit = megabytes * -1818624785;
	}
}
