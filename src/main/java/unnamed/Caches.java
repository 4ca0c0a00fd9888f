package unnamed;

/**
 * Shared caches of the scene loader: the table of light pulses (WidgetLayout) that type 31 point
 * lights index (LandscapeDecoder) and the pool of ids GameLoader.replayRecords collects.
 */
public class Caches {
	/** The light pulse table (not colours: see WidgetLayout), made with the other config providers. */
	static Caches lightColours;
	/** Ids collected from replayed records. */
	static IdPool pool = new IdPool();

	final Archive archive;
	final ObjectCache cache = new ObjectCache(64);

	Caches(Archive archive) {
		this.archive = archive;
	}

	/**
	 * The light pulse with this id, decoded from its file in the config archive on first use
	 * (group BitMask.MASK_31, where the first commit's ConfigReader loader ParamUtil reads the same records); without file data it keeps ConfigReader's defaults.
	 */
	WidgetLayout lookup(int id, int guard) {
		try {
			WidgetLayout colour;
			synchronized (this.cache) {
				colour = (WidgetLayout)this.cache.get((long)id);
			}

			if (colour != null) {
				return colour;
			}

			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFileData(BitMask.MASK_31.bitWidth * -1909245869, id, 0);
			}

			colour = new WidgetLayout();
			if (data != null) {
				colour.decode(new ByteReader(data), 0);
			}

			synchronized (this.cache) {
				this.cache.putSingle(colour, (long)id);
			}

			return colour;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Caches.lookup(" + ')');
		}
	}

	/** A growing list of distinct ids. */
	static class IdPool {
		int[] ids = new int[16];
		int count;

		/** Adds value unless it is in the pool already. */
		void add(int value, int guard) {
			if (this.contains(value)) {
				return;
			}

			if (this.count == this.ids.length) {
				this.ids = java.util.Arrays.copyOf(this.ids, this.count * 2);
			}

			this.ids[this.count++] = value;
		}

		boolean contains(int value) {
			for (int index = 0; index < this.count; ++index) {
				if (this.ids[index] == value) {
					return true;
				}
			}

			return false;
		}
	}
}
