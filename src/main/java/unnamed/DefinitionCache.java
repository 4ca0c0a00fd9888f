/*
 * Loads EntityDefinition3 objects by id, first from an ObjectCache and otherwise by reading the
 * id's file from the archive group and decoding it. The three lookup methods share one path: look
 * in the cache under its lock, read the bytes under the store lock, build and decode a definition
 * outside both locks, then put it into the cache under its lock again. Every other instance method
 * just forwards one maintenance call to the cache while holding its lock. Two static helpers load
 * a model by trying three keys in turn and build a display string from a FriendUpdate.
 */
package unnamed;

/**
 * Definitions come from archive group BitMask.active.bitWidth, fronted by an ObjectCache. The cache
 * lock and the store lock are each taken alone, never nested.
 */
public class DefinitionCache {
	/**
	 * Created with 64 in the constructor; every use in this class happens inside synchronized
	 * (cache), so the cache object is also its own lock.
	 */
	final ObjectCache cache;
	/**
	 * Set once in the constructor from the archive's file count for the definition group, scaled
	 * by a constant.
	 */
	public int version;
	/**
	 * The archive passed to the constructor; each read from it is made while holding a lock on it.
	 */
	final Archive store;
	static int count;

	public void evictId(int id) {
		synchronized (cache) { cache.expireEntriesChecked(id, (short) 160); }
	}

	/**
	 * On a miss a definition is still built and cached when the archive returns no data, so an id
	 * with no file gives a definition with default fields, and later calls for that id are served
	 * from the cache.
	 */
	public EntityDefinition3 loadDefinition(int id, byte b) {
		try {
			EntityDefinition3 definition;
			// The cache lock is released before the archive is read, so the two locks are never
			// held at once.
			synchronized (cache) { definition = (EntityDefinition3) cache.getAndRemoveByKey(id); }
			if (null != definition) {
				return definition;
			} else {
				byte[] data;
				synchronized (store) { data = store.getFileData(BitMask.active.bitWidth * -1909245869, id, -103080306); }
				definition = new EntityDefinition3();
				// The id is stored, in scaled form, before decoding starts.
				definition.bitMask = 1733922733 * id;
				// With no file data, decoding is skipped and the defaults are kept.
				if (data != null) {
					definition.readOpcodes(new ByteReader(data), (byte) -78);
				}
				// Runs after decoding whether or not any data was read.
				definition.rehash(1872094662);
				synchronized (cache) { cache.putSingle(definition, id); }
				return definition;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the cache, archive or decoder is wrapped with this
			// method's tag string.
			throw ExceptionWrapper.wrapException(e, "uq.m(" + ')');
		}
	}

	public void clearAll() {
		synchronized (cache) { cache.releaseFlaggedChecked((short) -25033); }
	}

	public void flushCache() {
		synchronized (cache) { cache.resetChecked(1275949640); }
	}

	public void releaseId(int id) {
		try {
			synchronized (cache) { cache.releaseFlaggedChecked((short) 4785); }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.k(" + ')');
		}
	}

	/**
	 * Same path as loadDefinition, but RuntimeExceptions reach the caller unwrapped.
	 */
	public EntityDefinition3 fetchDefinition(int id) {
		EntityDefinition3 definition;
		synchronized (cache) { definition = (EntityDefinition3) cache.getAndRemoveByKey(id); }
		if (null != definition) {
			return definition;
		} else {
			byte[] data;
			synchronized (store) { data = store.getFileData(BitMask.active.bitWidth * -1909245869, id, 381926732); }
			definition = new EntityDefinition3();
			definition.bitMask = 1733922733 * id;
			if (data != null) {
				definition.readOpcodes(new ByteReader(data), (byte) 26);
			}
			definition.rehash(537708349);
			synchronized (cache) { cache.putSingle(definition, id); }
			return definition;
		}
	}

	/**
	 * Same path again; only the constants passed to the archive, decoder and rehash differ.
	 */
	public EntityDefinition3 lookupDefinition(int id) {
		EntityDefinition3 definition;
		synchronized (cache) { definition = (EntityDefinition3) cache.getAndRemoveByKey(id); }
		if (null != definition) {
			return definition;
		} else {
			byte[] data;
			synchronized (store) { data = store.getFileData(BitMask.active.bitWidth * -1909245869, id, 1828367983); }
			definition = new EntityDefinition3();
			definition.bitMask = 1733922733 * id;
			if (data != null) {
				definition.readOpcodes(new ByteReader(data), (byte) -23);
			}
			definition.rehash(1960362142);
			synchronized (cache) { cache.putSingle(definition, id); }
			return definition;
		}
	}

	public void flushAll() {
		synchronized (cache) { cache.resetChecked(1275949640); }
	}

	public void flushOther(short flag) {
		try {
			synchronized (cache) { cache.resetChecked(1275949640); }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.f(" + ')');
		}
	}

	public void evictOne(int id) {
		synchronized (cache) { cache.expireEntriesChecked(id, (short) 160); }
	}

	/** Empties the cache and resizes it to size definitions. */
	public void setCacheSize(int size, int ignored) {
		synchronized (cache) {
			cache.setCapacity(size);
		}
	}

	public DefinitionCache(ConnectionConfig config, LoginState2 loginState, Archive archive) {
		try {
			cache = new ObjectCache(64);
			this.store = archive;
			// Reads the file count of the same group that the lookup methods read from.
			this.version = archive.getFileCount(BitMask.active.bitWidth * -1909245869, -616653854) * 960699807;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.<init>(" + ')');
		}
	}

	public void evictTo(int id, byte b) {
		try {
			synchronized (cache) { cache.expireEntriesChecked(id, (short) 160); }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.d(" + ')');
		}
	}

	public void reset() {
		synchronized (cache) { cache.releaseFlaggedChecked((short) -29137); }
	}

	/**
	 * Index 9 or 10 becomes 1, 11 becomes 8, and any other value comes back unchanged, e.g. 12
	 * stays 12 and 0 stays 0.
	 */
	static int mapIndexType(int index, byte b) {
		try {
			if (9 != index && index != 10) {
				if (11 == index) {
					return 8;
				} else {
					return index;
				}
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.f(" + ')');
		}
	}

	// Tries the id-specific key, then the animation key, then the mode-wide fallback key.
	static ScriptLoader loadModel(GraphicsMode graphicsMode, int id, int animation, int check) {
		try {
			// The id is shifted left 10 and ORed with the scaled graphics mode id; the node cache
			// key is that int moved up 16 bits in a long.
			int key = (graphicsMode.id * -1392596495) | (id << 10);
			ScriptLoader loader = (ScriptLoader) ItemWarning.modelCache.getNode((long) key << 16);
			if (null != loader) {
				return loader;
			} else {
				byte[] data = PacketCodec.sharedSession.getFileBytesSingle(PacketCodec.sharedSession.resolveFileIndex(key, -986348881), 2116039981);
				if (data != null) {
					// A file of zero or one bytes counts as empty: null is returned at once, with
					// no further key tried and nothing cached.
					if (data.length <= 1) {
						return null;
					} else {
						try {
							loader = ConfigReader.decodeMeta(data, 722182814);
						} catch (Exception e) {
							// The key is appended to the message so a decode failure shows which
							// file it came from.
							throw new RuntimeException(e.getMessage() + " " + key);
						}
						// The graphics mode is attached before the loader is cached, so a later
						// cache hit returns it already set.
						loader.cache = graphicsMode;
						ItemWarning.modelCache.storeNode(loader, (long) key << 16);
						return loader;
					}
				} else {
					// Since + binds before <<, the shifted value is (65536 + animation) << 10; for
					// animation 5 that is 65541 << 10 = 67113984, which sets bit 26 and keeps
					// these keys above every id key for ids below 65536.
					key = (graphicsMode.id * -1392596495) | (65536 + animation << 10);
					loader = (ScriptLoader) ItemWarning.modelCache.getNode((long) key << 16);
					if (null != loader) {
						return loader;
					} else {
						data = PacketCodec.sharedSession.getFileBytesSingle(PacketCodec.sharedSession.resolveFileIndex(key, 1325828422), 2131687073);
						if (data != null) {
							if (data.length <= 1) {
								return null;
							} else {
								try {
									loader = ConfigReader.decodeMeta(data, 722182814);
								} catch (Exception e) {
									throw new RuntimeException(e.getMessage() + " " + key);
								}
								loader.cache = graphicsMode;
								ItemWarning.modelCache.storeNode(loader, (long) key << 16);
								return loader;
							}
						} else {
							// 0x3fffc00 equals 0xffff << 10, all sixteen bits of the id field set,
							// giving one key per graphics mode.
							key = (graphicsMode.id * -1392596495) | 0x3fffc00;
							loader = (ScriptLoader) ItemWarning.modelCache.getNode((long) key << 16);
							if (loader != null) {
								return loader;
							} else {
								data = PacketCodec.sharedSession.getFileBytesSingle(PacketCodec.sharedSession.resolveFileIndex(key, -1817045087), 2098991320);
								if (data != null) {
									if (data.length <= 1) {
										return null;
									} else {
										try {
											loader = ConfigReader.decodeMeta(data, 722182814);
										} catch (Exception e) {
											throw new RuntimeException(e.getMessage() + " " + key);
										}
										loader.cache = graphicsMode;
										ItemWarning.modelCache.storeNode(loader, (long) key << 16);
										return loader;
									}
								} else {
									// Null only once all three keys have missed in both the node
									// cache and the archive.
									return null;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.d(" + ')');
		}
	}

	/**
	 * Four forms result: name alone; name, text, detail; name, text, extra; or name, text, detail,
	 * text, extra. A null string and an empty string are treated the same, and each separator is
	 * looked up for the current language under its own key.
	 */
	static String buildName(FriendUpdate update, int check) {
		try {
			if (null == update.extra || update.extra.length() == 0) {
				return update.detail != null && update.detail.length() > 0 ? update.name + ValueKind.textTable.lookup(ScriptConstants.language, -1974468689) + update.detail : update.name;
			} else {
				return update.detail != null && update.detail.length() > 0 ? update.name + ValueKind.textTable.lookup(ScriptConstants.language, -1385822565) + update.detail + ValueKind.textTable.lookup(ScriptConstants.language, 1561045909) + update.extra : update.name + ValueKind.textTable.lookup(ScriptConstants.language, -1757343317) + update.extra;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.bd(" + ')');
		}
	}
}
