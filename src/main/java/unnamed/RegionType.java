/*
 * Thirteen fixed instances, each built from an (index, id) pair, act as an enum. The ordinal word
 * in each name matches its id, not its index. All three IntSource methods return the id. The five
 * array factories each return a new array with the same fixed order, which follows neither index
 * nor id. loadRegions is separate: it collects chunked data into KeyStream.buffer and, on the last
 * chunk, rebuilds EntryRegistry.entries.
 */
package unnamed;

public class RegionType implements IntSource {
	final int index;
	/**
	 * Instances are created during class initialisation in declaration order. They must stay above
	 * the aliases below, or those aliases would copy null.
	 */
	static final RegionType second = new RegionType(6, 2);
	static final RegionType third = new RegionType(7, 3);
	static final RegionType fourth = new RegionType(5, 4);
	final int id;
	static final RegionType first = new RegionType(4, 1);
	static final RegionType seventh = new RegionType(9, 7);
	static final RegionType eighth = new RegionType(8, 8);
	static final RegionType ninth = new RegionType(2, 9);
	static final RegionType tenth = new RegionType(3, 10);
	static final RegionType eleventh = new RegionType(1, 11);
	static final RegionType twelfth = new RegionType(10, 12);
	static final RegionType thirteenth = new RegionType(11, 13);
	static final RegionType fifth = new RegionType(0, 5);
	static final RegionType sixth = new RegionType(12, 6);
	// The kinds under the names PacketCodec.defaultKindList uses, in the order of values().
	static final RegionType GROUND = ninth;
	static final RegionType WATER = sixth;
	static final RegionType BRIDGE = second;
	static final RegionType WALL = eighth;
	static final RegionType ROOF = twelfth;
	static final RegionType FLOOR = first;
	static final RegionType DECOR = third;
	static final RegionType OBJECT = eleventh;
	static final RegionType TUNNEL = seventh;
	static final RegionType CAVE = tenth;
	static final RegionType DUNGEON = thirteenth;
	static final RegionType CITY = fourth;
	static final RegionType WILDERNESS = fifth;

	@Override
	public int getGroupId() {
		// getGroupId, getSortKey and getWeight all give the same id-derived value, so ordering or
		// grouping by any of them treats instances alike.
		return id * 1802404379;
	}
	RegionType(int index, int id) {
		try {
			this.index = 1311319141 * index;
			this.id = 2146076691 * id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kv.<init>(" + ')');
		}
	}
	@Override
	public int getSortKey() {
		return id * 1802404379;
	}
	static RegionType[] values() {
		// The order here is ninth, sixth, second and so on; the alias names below follow the same
		// sequence.
		return new RegionType[]{ninth, sixth, RegionType.second, eighth, twelfth, first, third, eleventh, seventh, tenth, thirteenth, fourth, fifth};
	}
	@Override
	public int getWeight(byte dummy) {
		try {
			return id * 1802404379;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kv.f(" + ')');
		}
	}
	static RegionType[] listValues() {
		return new RegionType[]{ninth, sixth, RegionType.second, eighth, twelfth, first, third, eleventh, seventh, tenth, thirteenth, fourth, fifth};
	}
	static RegionType[] cloneValues() {
		return new RegionType[]{ninth, sixth, RegionType.second, eighth, twelfth, first, third, eleventh, seventh, tenth, thirteenth, fourth, fifth};
	}
	static RegionType[] copyValues() {
		return new RegionType[]{ninth, sixth, RegionType.second, eighth, twelfth, first, third, eleventh, seventh, tenth, thirteenth, fourth, fifth};
	}
	static RegionType[] allValues() {
		return new RegionType[]{ninth, sixth, RegionType.second, eighth, twelfth, first, third, eleventh, seventh, tenth, thirteenth, fourth, fifth};
	}
	/**
	 * Appends a chunk of data; on the last chunk decodes everything collected
	 * and rebuilds the entry list.
	 */
	public static void loadRegions(boolean last, byte[] data, int dummy) {
		try {
			// The buffer is created only for the first chunk and is kept between calls until a
			// last chunk arrives.
			if (KeyStream.buffer == null) {
				KeyStream.buffer = new ByteReader(20000);
			}
			KeyStream.buffer.putBytes(data, 0, data.length, (byte) 121);
			if (last) {
				// The whole backing array is passed, not only the bytes written, so decodeArchive
				// receives the data together with any unused capacity.
				PanelRenderer.decodeArchive(KeyStream.buffer.data, (byte) -93);
				EntryRegistry.entries = new LabeledSpriteEntry[-1856766607 * SectionLoader.slotCount];
				int count = 0;

				// The range from startIndex to endIndex is inclusive. Found entries are packed to
				// the front, so with indices 0-2 and index 1 missing, slots 0 and 1 are filled and
				// any further slots stay null.
				for (int i = -209062105 * SectionLoader.startIndex; i <= 1815553999 * SectionLoader.endIndex; i++) {
					LabeledSpriteEntry entry = ArchiveLoader2.getRegion(i, 477021075);
					if (null != entry) {
						EntryRegistry.entries[count++] = entry;
					}
				}
				EntryRegistry.dirty = false;
				ServerTime.serverTime = MonotonicClock.nextMonotonicTime((byte) -87) * -4164134568650095557L;
				// Clearing the buffer makes the next call start a fresh collection rather than
				// appending to decoded data.
				KeyStream.buffer = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kv.c(" + ')');
		}
	}
}
