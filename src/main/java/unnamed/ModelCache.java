/*
 * Caches ParamType objects by id in front of an archive. A lookup first checks the cache under the
 * cache's lock. On a miss it reads the file from the archive under the archive's own lock, decodes
 * it into a new ParamType and stores it under the cache lock again, so no lock is held while
 * decoding. The remaining methods clear the whole cache, drop one id or call the cache's
 * releaseFlaggedChecked, each under the cache lock.
 */
package unnamed;

public class ModelCache {

	final ObjectCache entries;

	final Archive archive;

	public static PendingRequest sharedInstance;

	/**
	 * The cache lock is released between the miss and the put, so two threads missing the same id
	 * can both read and decode the file and both call put.
	 */
	public ParamType loadModel(int id, int dummy) {
		try {
			ParamType model;
			synchronized (entries) {
				model = (ParamType) entries.get(id);
			}

			if (model != null) {
				return model;
			} else {
				byte[] data;
				synchronized (archive) {
					// The group id passed here is the same expression the constructor passes to
					// loadGroup, so both refer to one archive group.
					data = archive.getFile(-1909245869 * BitMask.MASK_11.bitWidth, id, 535393028);
				}

				model = new ParamType();
				if (data != null) {
					model.decode(new ByteReader(data), 2122358003);
				}

				synchronized (entries) {
					// A missing file still caches an empty ParamType, so later lookups of that id
					// return it without reading the archive again.
					entries.put(model, id);
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.m(" + ')');
		}
	}

	public ModelCache(ConnectionConfig source, LoginState2 sink, Archive archive) {
		try {
			entries = new ObjectCache(64);
			this.archive = archive;
			// A null archive skips group loading, but every lookup synchronizes on the archive on
			// a miss, which throws NullPointerException when it is null.
			if (this.archive != null) {
				this.archive.loadGroup(BitMask.MASK_11.bitWidth * -1909245869, -813659482);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.<init>(" + ')');
		}
	}

	/**
	 * Makes the same cache call as clearSoft, flush and reset; it differs only in wrapping a
	 * RuntimeException with a location tag.
	 */
	public void clear(int dummy) {
		try {
			synchronized (entries) {
				entries.resetChecked(1275949640);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.f(" + ')');
		}
	}

	public void remove(int id, byte dummy) {
		try {
			synchronized (entries) {
				entries.removeByKey(id);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.d(" + ')');
		}
	}

	/**
	 * trim and compact differ only in the short argument they pass to releaseFlaggedChecked.
	 */
	public void trim(int dummy) {
		try {
			synchronized (entries) {
				entries.releaseFlaggedChecked((short) -21772);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ze.k(" + ')');
		}
	}

	/**
	 * Same lookup as loadModel, without the exception wrapping; findModel, requestModel and
	 * fetchModel are identical to it.
	 */
	public ParamType lookupModel(int id) {
		ParamType model;
		synchronized (entries) {
			model = (ParamType) entries.get(id);
		}

		if (model != null) {
			return model;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-1909245869 * BitMask.MASK_11.bitWidth, id, -327771711);
			}

			model = new ParamType();
			if (data != null) {
				model.decode(new ByteReader(data), 2135463650);
			}

			synchronized (entries) {
				entries.put(model, id);
			}

			return model;
		}
	}

	public ParamType findModel(int id) {
		ParamType model;
		synchronized (entries) {
			model = (ParamType) entries.get(id);
		}

		if (model != null) {
			return model;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-1909245869 * BitMask.MASK_11.bitWidth, id, -244093967);
			}

			model = new ParamType();
			if (data != null) {
				model.decode(new ByteReader(data), 2116305984);
			}

			synchronized (entries) {
				entries.put(model, id);
			}

			return model;
		}
	}

	public void clearSoft() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public void removeEntry(int id) {
		synchronized (entries) {
			entries.removeByKey(id);
		}
	}

	public void flush() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public void reset() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public ParamType requestModel(int id) {
		ParamType model;
		synchronized (entries) {
			model = (ParamType) entries.get(id);
		}

		if (model != null) {
			return model;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-1909245869 * BitMask.MASK_11.bitWidth, id, 2030788921);
			}

			model = new ParamType();
			if (data != null) {
				model.decode(new ByteReader(data), 2127442183);
			}

			synchronized (entries) {
				entries.put(model, id);
			}

			return model;
		}
	}

	public ParamType fetchModel(int id) {
		ParamType model;
		synchronized (entries) {
			model = (ParamType) entries.get(id);
		}

		if (model != null) {
			return model;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-1909245869 * BitMask.MASK_11.bitWidth, id, 1965078733);
			}

			model = new ParamType();
			if (data != null) {
				model.decode(new ByteReader(data), 2086084859);
			}

			synchronized (entries) {
				entries.put(model, id);
			}

			return model;
		}
	}

	public void evict(int id) {
		synchronized (entries) {
			entries.removeByKey(id);
		}
	}

	public void compact() {
		synchronized (entries) {
			entries.releaseFlaggedChecked((short) 5282);
		}
	}

}
