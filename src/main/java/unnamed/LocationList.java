/*
 * Builds a list of int keys (packedCoords) with matching short values (ids) from the files of one
 * named archive group, and formats counts as colored text. Both loaders size the list for one
 * entry per file, then read a signed int, a short and an unsigned flag byte from each file in
 * file-id order. Entries whose flag is 1 are dropped unless includeFlagged is set. A group name
 * that is not found yields an empty list.
 */
package unnamed;

public class LocationList {

	/**
	 * Number of valid entries; after flagged entries are skipped it can be smaller than the
	 * arrays, and only the leading slots are filled.
	 */
	public int count;
	public int[] packedCoords;
	public int[] ids;
	static int sharedValue;

	public static LocationList loadPairs(Archive archive, String name, boolean includeFlagged) {
		int group = archive.getGroupIdByName(name, 2097710521);
		if (group == -1) {
			return new LocationList(0);
		} else {
			int[] fileIds = archive.getFileIdsCopy(group, -737954156);
			LocationList list = new LocationList(fileIds.length);
			int index = 0;
			int fileIndex = 0;

			// Skipped entries lower count instead of advancing index, so the loop bound shrinks
			// while fileIndex still moves on to the next file each pass.
			while (index < list.count * 1198548791) {
				byte[] fileData = archive.getFileData(group, fileIds[fileIndex++], 195506062);
				ByteReader reader = new ByteReader(fileData);
				int key = reader.readIntSigned((byte)0);
				int value = reader.readShort(698504300);
				int flag = reader.readUnsignedByte((byte)-11);
				// Flagged entries are skipped unless requested
				if (!includeFlagged && flag == 1) {
					list.count -= -1548222841;
				} else {
					list.packedCoords[index] = key;
					list.ids[index] = value;
					++index;
				}
			}

			return list;
		}
	}

	/**
	 * Behaves the same as loadPairs; only the constant arguments passed to the archive and reader
	 * differ.
	 */
	public static LocationList loadPairsFiltered(Archive archive, String name, boolean includeFlagged) {
		int group = archive.getGroupIdByName(name, -1804929896);
		if (group == -1) {
			return new LocationList(0);
		} else {
			int[] fileIds = archive.getFileIdsCopy(group, -868745076);
			LocationList list = new LocationList(fileIds.length);
			int index = 0;
			int fileIndex = 0;

			while (index < list.count * 1198548791) {
				byte[] fileData = archive.getFileData(group, fileIds[fileIndex++], -36281307);
				ByteReader reader = new ByteReader(fileData);
				int key = reader.readIntSigned((byte)0);
				int value = reader.readShort(2061165989);
				int flag = reader.readUnsignedByte((byte)13);
				if (!includeFlagged && flag == 1) {
					list.count -= -1548222841;
				} else {
					list.packedCoords[index] = key;
					list.ids[index] = value;
					++index;
				}
			}

			return list;
		}
	}

	public LocationList(int count) {
		try {
			this.count = -1548222841 * count;
			this.packedCoords = new int[1198548791 * this.count];
			this.ids = new int[this.count * 1198548791];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qq.<init>(").append(')').toString());
		}
	}

	/**
	 * Below 100000 the exact count is shown in tintRed. Below 10000000 it is divided by 1000 and
	 * given the kilo suffix in tintGreen. Larger counts are divided by 1000000 and given the mega
	 * suffix in tintBlue. Integer division truncates, so 250000 shows as 250 and 1999999 as 1999,
	 * each with the kilo suffix.
	 */
	static String formatCount(int count, LoginState2 state, ObjectDefinition5 colors, byte unused) {
		try {
			return count < 100000 ? ClientOps.colorTag(colors.tintRed * -939337353, (byte)100) + count + StringConstants.colorEnd : (count < 10000000 ? ClientOps.colorTag(colors.tintGreen * -326996027, (byte)82) + count / 1000 + ValueKind.kiloSuffix.format(state, -1599142808) + StringConstants.colorEnd : ClientOps.colorTag(colors.tintBlue * -52355071, (byte)43) + count / 1000000 + ValueKind.megaSuffix.format(state, -1870067712) + StringConstants.colorEnd);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qq.p(").append(')').toString());
		}
	}
}
