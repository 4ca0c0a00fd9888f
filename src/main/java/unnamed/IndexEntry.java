package unnamed;

/**
 * One record of the master index that ResourceLoader reads: what the index of one archive must
 * look like. ObjectCache2 hands x, y and width to the archive's Base64Decoder, which checks a
 * fetched index against them: x is its checksum, y its 64-byte digest and width its revision.
 * Each int is stored scaled and read back through its own constant (x * -2134482255,
 * width * -628548735, height * -1150100257).
 */
public class IndexEntry {

	int x;
	byte[] y;
	int width;
	int height;
	int archive;

	IndexEntry(int id, int size, int archive, int crc, byte[] hash) {
		this.x = crc * -1476614575;
		this.y = hash;
		this.width = id * -1433721727;
		this.height = size * -965746913;
		this.archive = archive;
	}
}
