/*
 * Stand-in for the game's servers, not a rebuild: the archives the file server serves, held in
 * memory in the formats the client's cache code reads. A container is a compression byte (0 none,
 * 1 bzip2, 2 gzip), the packed length, the unpacked length when packed, then the data
 * (LocTable.decompressBlock). An archive's index is a container of a reference table of format 6
 * (MapIndex.loadIndex): revision, flags (1 names, 2 digests), group ids, each group's CRC-32 and
 * Whirlpool digest of its container, its version, its file ids and file names. The master index
 * (255/255) is a plain container of one record per archive (ResourceLoader) and a signature: a
 * zero byte and the Whirlpool digest of the records, compared as it stands while the client holds
 * no key for it (StoreDefaults).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.bouncycastle.crypto.digests.WhirlpoolDigest;

final class Cache {
	static final int NONE = 0, BZIP2 = 1, GZIP = 2;
	/** Archives 0 to 40: the highest id the loader opens is 40 (ArchiveId.JINGLES). */
	static final int ARCHIVES = 41;
	static final int REVISION = 1;
	static final int VERSION = 1;

	/** One group: its files by id and its name, if any. */
	static final class Group {
		final TreeMap<Integer, byte[]> files = new TreeMap<>();
		final TreeMap<Integer, Integer> fileNames = new TreeMap<>();
		Integer name;
		int compression;
		byte[] container;
	}

	final Map<Integer, TreeMap<Integer, Group>> archives = new TreeMap<>();
	private final byte[][] indexContainers = new byte[ARCHIVES][];
	private byte[] master;

	Cache() {
		for (int a = 0; a < ARCHIVES; a++)
			archives.put(a, new TreeMap<>());
	}

	/** Adds a file; a group made here is packed with the given compression. */
	Group put(int archive, int group, int file, byte[] data, int compression) {
		Group g = archives.get(archive).computeIfAbsent(group, k -> new Group());
		g.files.put(file, data);
		g.compression = compression;
		return g;
	}

	/** Adds a group of one file (file 0). */
	Group put(int archive, int group, byte[] data) {
		return put(archive, group, 0, data, NONE);
	}

	/** Names a group: its name hash goes into the reference table (Archive.getGroupIdByName). */
	void name(int archive, int group, String name) {
		archives.get(archive).get(group).name = hash(name.toLowerCase());
	}

	/** Packs every group and index and the master index; called once all files are in. */
	void seal() {
		Buf records = new Buf();
		records.b(ARCHIVES);
		for (int a = 0; a < ARCHIVES; a++) {
			TreeMap<Integer, Group> groups = archives.get(a);
			for (Group g : groups.values())
				g.container = pack(groupBytes(g), g.compression);
			indexContainers[a] = pack(referenceTable(groups), NONE);
			// Per archive: its index's revision, its group count, its index's size, its CRC and digest.
			records.i(REVISION).i(groups.size()).i(indexContainers[a].length).i(crc(indexContainers[a]));
			records.bytes(whirlpool(indexContainers[a]));
		}
		byte[] body = records.array();
		Buf signed = new Buf().bytes(body).b(0).bytes(whirlpool(body));
		master = pack(signed.array(), NONE);
	}

	/** The bytes the file server sends for a request, or null for a group there is none of. */
	byte[] container(int archive, int group) {
		if (archive == 255)
			return group == 255 ? master : group < ARCHIVES ? indexContainers[group] : null;
		TreeMap<Integer, Group> groups = archives.get(archive);
		Group g = groups == null ? null : groups.get(group);
		return g == null ? null : g.container;
	}

	/** A group's unpacked bytes: one file as it is, several followed by one chunk's size table (Archive). */
	private static byte[] groupBytes(Group g) {
		if (g.files.size() == 1)
			return g.files.values().iterator().next();
		Buf out = new Buf();
		for (byte[] file : g.files.values())
			out.bytes(file);
		int last = 0;
		for (byte[] file : g.files.values()) {
			out.i(file.length - last);
			last = file.length;
		}
		out.b(1);
		return out.array();
	}

	private static byte[] referenceTable(TreeMap<Integer, Group> groups) {
		// Every table carries names (0 where a group has none): the client looks groups up by name
		// in archives that hold none here (Archive.resolveFileIndex reads the name table unchecked).
		Buf t = new Buf();
		t.b(6).i(REVISION).b(1 | 2).s(groups.size());
		int last = 0;
		for (int id : groups.keySet()) {
			t.s(id - last);
			last = id;
		}
		for (Group g : groups.values())
			t.i(g.name == null ? 0 : g.name);
		for (Group g : groups.values())
			t.i(crc(g.container));
		for (Group g : groups.values())
			t.bytes(whirlpool(g.container));
		for (Group g : groups.values())
			t.i(VERSION);
		for (Group g : groups.values())
			t.s(g.files.size());
		for (Group g : groups.values()) {
			int lastFile = 0;
			for (int id : g.files.keySet()) {
				t.s(id - lastFile);
				lastFile = id;
			}
		}
		for (Group g : groups.values())
			for (int id : g.files.keySet())
				t.i(g.fileNames.getOrDefault(id, 0));
		return t.array();
	}

	static byte[] pack(byte[] data, int compression) {
		Buf out = new Buf(data.length + 9);
		if (compression == NONE)
			return out.b(0).i(data.length).bytes(data).array();
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try {
			java.io.OutputStream stream = compression == BZIP2 ? new BZip2CompressorOutputStream(packed, 9) : new GZIPOutputStream(packed);
			stream.write(data);
			stream.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		byte[] body = packed.toByteArray();
		return out.b(compression).i(body.length).i(data.length).bytes(body).array();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	static byte[] whirlpool(byte[] data) {
		WhirlpoolDigest digest = new WhirlpoolDigest();
		digest.update(data, 0, data.length);
		byte[] out = new byte[64];
		digest.doFinal(out, 0);
		return out;
	}

	/** The name hash of TaskHandle.hashString, for names in ASCII. */
	static int hash(String name) {
		int h = 0;
		for (int k = 0; k < name.length(); k++)
			h = h * 31 + name.charAt(k);
		return h;
	}
}
