package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The archive fetch as the loader runs it: DateFormats.createLoader over an ObjectCache2 whose
 * master index and groups come through a ProtocolSession from the stand-in file server
 * (server.Servers on an ephemeral loopback port), each tick as client.logicTick does it.
 */
class ArchiveFetchTest {
	static final int CONFIG = 7, NONE = 0, BZIP2 = 1, GZIP = 2;

	@TempDir
	Path dir;
	Object cache;
	ServerSocket listener;
	ProtocolSession session;
	BufferedFile data, index, master;
	Object[] saved;
	int steps;

	@BeforeEach
	void start() throws Exception {
		saved = new Object[] { ConfigCache.pendingEntries, client.dataFile, client.indexFiles, CacheHolder.cache, SceneNode.sectorStore };
		cache = make("server.Cache");
		put(3, 0, "abc".getBytes(), GZIP);
		put(3, 1, "defgh".getBytes(), GZIP);
		put(4, 0, pattern(1300, 5), BZIP2);
		call(cache, "name", CONFIG, 4, "huffman");
		// Three blocks of the file service each (507 bytes of the container a block).
		put(5, 0, pattern(1300, 7), NONE);
		call(cache, "seal");
		Object servers = make("server.Servers", cache, null, null);
		listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket s = listener.accept();
					Thread t = new Thread(() -> {
						try {
							call(servers, "serve", s);
						} catch (Exception e) {
						}
					});
					t.setDaemon(true);
					t.start();
				}
			} catch (Exception closed) {
			}
		});
		accept.setDaemon(true);
		accept.start();
		data = file("cache.dat");
		index = file("cache.idx7");
		master = file("cache.idx255");
	}

	@AfterEach
	void stop() throws Exception {
		if (session != null)
			session.closeSessionQuiet(0, 0);
		listener.close();
		ConfigCache.pendingEntries = (Base64Decoder[]) saved[0];
		client.dataFile = (BufferedFile) saved[1];
		client.indexFiles = (BufferedFile[]) saved[2];
		CacheHolder.cache = (ObjectCache2) saved[3];
		SceneNode.sectorStore = (SectorStore) saved[4];
	}

	@Test
	void groupsArriveUnpackedAndAreWrittenToTheDiskCache() throws Exception {
		AsyncLoader disk = new AsyncLoader();
		Archive archive = open(disk);
		assertArrayEquals("defgh".getBytes(), fetch(archive, 3, 1));
		assertArrayEquals("abc".getBytes(), fetch(archive, 3, 0));
		assertArrayEquals(pattern(1300, 5), fetch(archive, 4, 0));
		// By the name hashes of the reference table, as the loader asks for "huffman".
		assertArrayEquals(pattern(1300, 5), archive.getFileByName("HUFFMAN", "", 0));
		assertArrayEquals(pattern(1300, 7), fetch(archive, 5, 0));
		idle(disk);
		// On disk: the group's container with the version (1) as its trailer, the index under the archive's id.
		byte[] container = container(CONFIG, 5);
		byte[] stored = Arrays.copyOf(container, container.length + 2);
		stored[stored.length - 1] = 1;
		assertArrayEquals(stored, new SectorStore(CONFIG, data, index, 2000000).readRecord(5, (byte) 0));
		assertArrayEquals(container(255, CONFIG),
				new SectorStore(255, data, master, 2000000).readRecord(CONFIG, (byte) 0));
	}

	@Test
	void aSecondStartReadsTheIndexAndGroupsItHoldsFromDisk() throws Exception {
		AsyncLoader disk = new AsyncLoader();
		assertArrayEquals(pattern(1300, 7), fetch(open(disk), 5, 0));
		idle(disk);
		// The server loses the archive's index and the group: only the disk cache holds them now.
		((Object[]) field(cache, "indexContainers").get(cache))[CONFIG] = null;
		Object group = ((Map<?, ?>) ((Map<?, ?>) field(cache, "archives").get(cache)).get(CONFIG)).get(5);
		field(group, "container").set(group, null);
		session.closeSessionQuiet(0, 0);
		assertArrayEquals(pattern(1300, 7), fetch(open(new AsyncLoader()), 5, 0));
	}

	@Test
	void aDamagedGroupIsRefusedAndAskedForAgainOnANewConnection() throws Exception {
		byte[] container = container(CONFIG, 5);
		container[container.length - 1] ^= 1;
		Archive archive = open(new AsyncLoader());
		while (session.resetCount == 0)
			assertFalse(step(archive, 5));
		container[container.length - 1] ^= 1;
		assertArrayEquals(pattern(1300, 7), fetch(archive, 5, 0));
		// The connection it came over is the one opened after the fault, with a key (opcode 4) on every byte.
		assertTrue(session.xorKey != 0);
	}

	@Test
	void theMasterIndexAndTheArchiveIndexesAreCheckedByTheirDigests() throws Exception {
		// The master index: 5 bytes of container head, the count, 80 bytes an archive, a zero and the digest of the records.
		byte[] masterIndex = (byte[]) field(cache, "master").get(cache);
		int records = 1 + (masterIndex[5] & 255) * 80;
		masterIndex[5 + 1 + CONFIG * 80 + 16] ^= 1;
		assertThrows(RuntimeException.class, () -> open(new AsyncLoader()));
		session.closeSessionQuiet(0, 0);
		// Signed again, the master index holds: the archive's index now fails the digest it gives, though its CRC holds.
		byte[] digest = (byte[]) call(cache, "whirlpool", Arrays.copyOfRange(masterIndex, 5, 5 + records));
		System.arraycopy(digest, 0, masterIndex, 5 + records + 1, 64);
		Archive archive = open(new AsyncLoader());
		while (session.resetCount < 2)
			assertFalse(step(archive, 5));
	}

	Archive open(AsyncLoader disk) {
		session = new ProtocolSession();
		CacheHolder.cache = new ObjectCache2(session, null, disk, null, null);
		client.dataFile = data;
		client.indexFiles = new BufferedFile[ArchiveId.count];
		client.indexFiles[CONFIG] = index;
		SceneNode.sectorStore = new SectorStore(255, data, master, 2000000);
		while (!CacheHolder.cache.loadIndex((byte) 0))
			tick();
		return DateFormats.createLoader(ArchiveId.CONFIG, false, 1, true, true, (short) 0);
	}

	byte[] fetch(Archive archive, int group, int file) {
		for (long end = System.nanoTime() + 5_000_000_000L; System.nanoTime() < end;) {
			byte[] bytes = archive.getFile(group, file, 0);
			if (bytes != null)
				return bytes;
			tick();
		}
		return null;
	}

	/** One tick, then whether file 0 of the group is there; a test waits at most 5000 ticks for a fault. */
	boolean step(Archive archive, int group) {
		assertTrue(++steps < 5000, "no fault reported");
		tick();
		return archive.getFile(group, 0, 0) != null;
	}

	void tick() {
		try {
			if (!session.processIncoming())
				session.attach(PacketCodec.openStream(new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort()), 15000, 0), true, (byte) 0);
			CacheHolder.cache.refreshEntries((byte) 0);
			Thread.sleep(1);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void idle(AsyncLoader disk) throws Exception {
		while (disk.getPendingCount(0) > 0)
			Thread.sleep(1);
		disk.shutdown(0);
	}

	BufferedFile file(String name) throws Exception {
		return new BufferedFile(new CacheFile(new File(dir.toFile(), name), "rw", -1L), 5000, 0);
	}

	byte[] container(int archive, int group) throws Exception {
		return (byte[]) call(cache, "container", archive, group);
	}

	void put(int group, int file, byte[] bytes, int compression) throws Exception {
		call(cache, "put", CONFIG, group, file, bytes, compression);
	}

	/** Bytes that do not pack smaller, so a packed group spans blocks too. */
	static byte[] pattern(int length, int seed) {
		byte[] bytes = new byte[length];
		new Random(seed).nextBytes(bytes);
		return bytes;
	}

	/** The stand-in server's classes are package-private: their members are reached by name and argument count. */
	static Object make(String name, Object... args) throws Exception {
		for (Constructor<?> c : Class.forName(name).getDeclaredConstructors())
			if (c.getParameterCount() == args.length) {
				c.setAccessible(true);
				return c.newInstance(args);
			}
		throw new NoSuchMethodException(name);
	}

	static Object call(Object target, String name, Object... args) throws Exception {
		for (Method m : target.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		throw new NoSuchMethodException(name);
	}

	static Field field(Object target, String name) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
