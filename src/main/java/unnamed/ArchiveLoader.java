/*
 * Builds, on demand, an array of SkeletonDecoder entries for one group of files in the archive
 * held in HandlerFactory.sharedStore; each file names a base file that must come from the archive
 * in ArchiveDecoder.sharedHandle. The loading methods are meant to be polled. They return false
 * until the group's data and every referenced base file are available, and they keep the raw file
 * bytes in rawChunks between attempts. Once the entries are built, they drop those bytes and
 * return true on every later call. One of the static setters must install both archives before
 * loading, and the flag queries read entries by file id, so they need a completed load.
 */
package unnamed;

public class ArchiveLoader extends BaseResource {
	/**
	 * Raw bytes of each file in the group, in the order of the store's file id list; set from a
	 * successful fetch until a build completes, then null again.
	 */
	byte[][] rawChunks;
	int groupId;
	/**
	 * Decoded entries indexed by file id; null until a load succeeds, and the load methods never
	 * rebuild it afterwards.
	 */
	SkeletonDecoder[] entries;

	/**
	 * Returns the hasSounds flag of the entry for this file id; throws, wrapped, if entries is
	 * still null or the id is outside the array.
	 */
	public boolean isPrimary(int index, byte guard) {
		try {
			return this.entries[index].hasSounds;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amu.k(" + ')');
		}
	}

	/**
	 * Returns the hasLabel flag; like the other flag queries it has no check of its own and fails
	 * if entries is null.
	 */
	public boolean isSecondary(int index) {
		return this.entries[index].hasLabel;
	}

	/**
	 * Same steps, in the same order, as loadEntries; see the comments there.
	 */
	public boolean loadEntriesCopy() {
		if(null != this.entries) {
			return true;
		} else {
			if(null == this.rawChunks) {
				synchronized(HandlerFactory.sharedStore) {
					if(HandlerFactory.sharedStore.isGroupLoaded(-60704807 * this.groupId, -406207040)) {
						int[] fileIds = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -1209705494);
						this.rawChunks = new byte[fileIds.length][];

						for(int i = 0; i < fileIds.length; ++i) {
							this.rawChunks[i] = HandlerFactory.sharedStore.getFileData(-60704807 * this.groupId, fileIds[i], 1097178958);
						}
					} else {
						return false;
					}
				}
			}

			boolean ready = true;
			int index = 0;

			int[] ids;
			int slot;
			int baseId;
			while(index < this.rawChunks.length) {
				byte[] data = this.rawChunks[index];
				ByteReader reader = new ByteReader(data);
				reader.position = -956111651;
				baseId = reader.readShort(917422797);
				synchronized(ArchiveDecoder.sharedHandle) {
					ready &= ArchiveDecoder.sharedHandle.isFileLoadedInGroup(baseId, -120312087);
					++index;
				}
			}

			if(!ready) {
				return false;
			} else {
				NodeList bases = new NodeList();
				synchronized(HandlerFactory.sharedStore) {
					this.entries = new SkeletonDecoder[HandlerFactory.sharedStore.getFileCount(this.groupId * -60704807, -1408563026)];
					ids = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -271834305);
					slot = 0;
				}

				while(slot < ids.length) {
					byte[] data = this.rawChunks[slot];
					ByteReader reader = new ByteReader(data);
					reader.position = -956111651;
					baseId = reader.readShort(-1544309192);
					ExceptionWrapper base = null;

					ExceptionWrapper node;
					for(node = (ExceptionWrapper)bases.nextNodeO(1562712764); null != node; node = (ExceptionWrapper)bases.pollCursorJ((byte)24)) {
						if(baseId == node.sizeOrigin * -2068906151) {
							base = node;
							break;
						}
					}

					if(base == null) {
						synchronized(ArchiveDecoder.sharedHandle) {
							base = new ExceptionWrapper(baseId, ArchiveDecoder.sharedHandle.getFileBytesSingle(baseId, 2053651475));
						}

						bases.linkLast(base, (byte)3);
					}

					this.entries[ids[slot]] = new SkeletonDecoder(data, base);
					++slot;
				}

				this.rawChunks = (byte[][])null;
				return true;
			}
		}
	}

	/**
	 * Same steps, in the same order, as loadEntries.
	 */
	public boolean loadEntriesFull() {
		if(null != this.entries) {
			return true;
		} else {
			if(null == this.rawChunks) {
				synchronized(HandlerFactory.sharedStore) {
					if(HandlerFactory.sharedStore.isGroupLoaded(-60704807 * this.groupId, -406207040)) {
						int[] fileIds = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -640066734);
						this.rawChunks = new byte[fileIds.length][];

						for(int i = 0; i < fileIds.length; ++i) {
							this.rawChunks[i] = HandlerFactory.sharedStore.getFileData(-60704807 * this.groupId, fileIds[i], 2016906091);
						}
					} else {
						return false;
					}
				}
			}

			boolean ready = true;
			int index = 0;

			int[] ids;
			int slot;
			int baseId;
			while(index < this.rawChunks.length) {
				byte[] data = this.rawChunks[index];
				ByteReader reader = new ByteReader(data);
				reader.position = -956111651;
				baseId = reader.readShort(2117527609);
				synchronized(ArchiveDecoder.sharedHandle) {
					ready &= ArchiveDecoder.sharedHandle.isFileLoadedInGroup(baseId, 120853758);
					++index;
				}
			}

			if(!ready) {
				return false;
			} else {
				NodeList bases = new NodeList();
				synchronized(HandlerFactory.sharedStore) {
					this.entries = new SkeletonDecoder[HandlerFactory.sharedStore.getFileCount(this.groupId * -60704807, -1328373082)];
					ids = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -981708654);
					slot = 0;
				}

				while(slot < ids.length) {
					byte[] data = this.rawChunks[slot];
					ByteReader reader = new ByteReader(data);
					reader.position = -956111651;
					baseId = reader.readShort(636277445);
					ExceptionWrapper base = null;

					ExceptionWrapper node;
					for(node = (ExceptionWrapper)bases.nextNodeO(1562712764); null != node; node = (ExceptionWrapper)bases.pollCursorJ((byte)24)) {
						if(baseId == node.sizeOrigin * -2068906151) {
							base = node;
							break;
						}
					}

					if(base == null) {
						synchronized(ArchiveDecoder.sharedHandle) {
							base = new ExceptionWrapper(baseId, ArchiveDecoder.sharedHandle.getFileBytesSingle(baseId, 2146687991));
						}

						bases.linkLast(base, (byte)3);
					}

					this.entries[ids[slot]] = new SkeletonDecoder(data, base);
					++slot;
				}

				this.rawChunks = (byte[][])null;
				return true;
			}
		}
	}

	public ArchiveLoader(int groupId) {
		try {
			this.groupId = groupId * 1742821481;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amu.<init>(" + ')');
		}
	}

	/**
	 * Returns the entry's hasTexture flag, as isTransparentAt does without the exception wrapping.
	 */
	public boolean isTransparent(int index, int guard) {
		try {
			return this.entries[index].hasTexture;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amu.x(" + ')');
		}
	}

	/**
	 * Same steps as loadEntries, but any RuntimeException is passed through
	 * ExceptionWrapper.wrapException with a method tag before being thrown.
	 */
	public boolean loadEntriesAlt(byte guard) {
		try {
			if(null != this.entries) {
				return true;
			} else {
				if(null == this.rawChunks) {
					synchronized(HandlerFactory.sharedStore) {
						if(HandlerFactory.sharedStore.isGroupLoaded(-60704807 * this.groupId, -406207040)) {
							int[] fileIds = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -756778357);
							this.rawChunks = new byte[fileIds.length][];

							for(int i = 0; i < fileIds.length; ++i) {
								this.rawChunks[i] = HandlerFactory.sharedStore.getFileData(-60704807 * this.groupId, fileIds[i], 1183056437);
							}
						} else {
							return false;
						}
					}
				}

				boolean ready = true;
				int index = 0;

				int[] ids;
				int slot;
				int baseId;
				while(index < this.rawChunks.length) {
					byte[] data = this.rawChunks[index];
					ByteReader reader = new ByteReader(data);
					reader.position = -956111651;
					baseId = reader.readShort(1726684824);
					synchronized(ArchiveDecoder.sharedHandle) {
						ready &= ArchiveDecoder.sharedHandle.isFileLoadedInGroup(baseId, 1802415299);
						++index;
					}
				}

				if(!ready) {
					return false;
				} else {
					NodeList bases = new NodeList();
					synchronized(HandlerFactory.sharedStore) {
						this.entries = new SkeletonDecoder[HandlerFactory.sharedStore.getFileCount(this.groupId * -60704807, -947443336)];
						ids = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -98132911);
						slot = 0;
					}

					while(slot < ids.length) {
						byte[] data = this.rawChunks[slot];
						ByteReader reader = new ByteReader(data);
						reader.position = -956111651;
						baseId = reader.readShort(624993602);
						ExceptionWrapper base = null;

						ExceptionWrapper node;
						for(node = (ExceptionWrapper)bases.nextNodeO(1562712764); null != node; node = (ExceptionWrapper)bases.pollCursorJ((byte)24)) {
							if(baseId == node.sizeOrigin * -2068906151) {
								base = node;
								break;
							}
						}

						if(base == null) {
							synchronized(ArchiveDecoder.sharedHandle) {
								base = new ExceptionWrapper(baseId, ArchiveDecoder.sharedHandle.getFileBytesSingle(baseId, 2057431895));
							}

							bases.linkLast(base, (byte)3);
						}

						this.entries[ids[slot]] = new SkeletonDecoder(data, base);
						++slot;
					}

					this.rawChunks = (byte[][])null;
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amu.f(" + ')');
		}
	}

	// Decodes the group's files once every base file they reference is available.
	public boolean loadEntries() {
		// Once built, the entries are reused and neither archive is consulted again.
		if(null != this.entries) {
			return true;
		} else {
			// rawChunks survives a failed attempt, so a retry that only waited on base files skips
			// this fetch.
			if(null == this.rawChunks) {
				synchronized(HandlerFactory.sharedStore) {
					// If the store does not have the group yet, return false without caching
					// anything; a later call tries again.
					if(HandlerFactory.sharedStore.isGroupLoaded(-60704807 * this.groupId, -406207040)) {
						int[] fileIds = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -437306939);
						// rawChunks[i] holds the file with id fileIds[i]; the build loop below
						// relies on this pairing.
						this.rawChunks = new byte[fileIds.length][];

						for(int i = 0; i < fileIds.length; ++i) {
							this.rawChunks[i] = HandlerFactory.sharedStore.getFileData(-60704807 * this.groupId, fileIds[i], -356261552);
						}
					} else {
						return false;
					}
				}
			}

			// Every chunk is checked even after one base is missing, because &= does not
			// short-circuit; the result is true only if all bases are loaded, and also true for an
			// empty group.
			boolean ready = true;
			int index = 0;

			int[] ids;
			int slot;
			int baseId;
			while(index < this.rawChunks.length) {
				byte[] data = this.rawChunks[index];
				ByteReader reader = new ByteReader(data);
				// Each file starts with the id of its base file, read as a short after the reader
				// position is preset.
				reader.position = -956111651;
				baseId = reader.readShort(1899126232);
				// The base archive is only touched while holding its monitor, as every access to
				// either archive is in this class.
				synchronized(ArchiveDecoder.sharedHandle) {
					ready &= ArchiveDecoder.sharedHandle.isFileLoadedInGroup(baseId, -651639789);
					++index;
				}
			}

			if(!ready) {
				return false;
			} else {
				// bases caches one node per distinct base id for this build, so files that share a
				// base share one object and its bytes are fetched once; for base ids 5, 5, 7 the
				// list ends with two nodes after two getFileBytesSingle calls.
				NodeList bases = new NodeList();
				synchronized(HandlerFactory.sharedStore) {
					// The array is sized by the store's file count and indexed by file id, so each
					// id must be below that count; ids is fetched again here, and rawChunks[slot]
					// is paired with ids[slot] on the assumption that this list matches the one
					// used to fill rawChunks.
					this.entries = new SkeletonDecoder[HandlerFactory.sharedStore.getFileCount(this.groupId * -60704807, -677418505)];
					ids = HandlerFactory.sharedStore.getFileIdsCopy(this.groupId * -60704807, -878411692);
					slot = 0;
				}

				while(slot < ids.length) {
					byte[] data = this.rawChunks[slot];
					ByteReader reader = new ByteReader(data);
					reader.position = -956111651;
					baseId = reader.readShort(-1885423122);
					ExceptionWrapper base = null;

					ExceptionWrapper node;
					// Linear search of the nodes made so far, comparing the id kept in each node
					// with baseId.
					for(node = (ExceptionWrapper)bases.nextNodeO(1562712764); null != node; node = (ExceptionWrapper)bases.pollCursorJ((byte)24)) {
						if(baseId == node.sizeOrigin * -2068906151) {
							base = node;
							break;
						}
					}

					if(base == null) {
						synchronized(ArchiveDecoder.sharedHandle) {
							base = new ExceptionWrapper(baseId, ArchiveDecoder.sharedHandle.getFileBytesSingle(baseId, 2048073764));
						}

						// New base nodes are appended, so the search order follows first use.
						bases.linkLast(base, (byte)3);
					}

					this.entries[ids[slot]] = new SkeletonDecoder(data, base);
					++slot;
				}

				// The raw bytes are released only after every entry is built; entries being
				// non-null now marks the load as done.
				this.rawChunks = (byte[][])null;
				return true;
			}
		}
	}

	/**
	 * Installs the group archive and the base archive shared by all instances; setArchivesAlt and
	 * setArchives do the same, so the last call wins for every loader.
	 */
	public static void setArchivesBoth(Archive store, Archive handle, int guard) {
		HandlerFactory.sharedStore = store;
		ArchiveDecoder.sharedHandle = handle;
	}

	public boolean isPrimaryAt(int index) {
		return this.entries[index].hasSounds;
	}

	public static void setArchivesAlt(Archive store, Archive handle, int guard) {
		HandlerFactory.sharedStore = store;
		ArchiveDecoder.sharedHandle = handle;
	}

	public static void setArchives(Archive store, Archive handle, int guard) {
		HandlerFactory.sharedStore = store;
		ArchiveDecoder.sharedHandle = handle;
	}

	public boolean isSecondaryAt(int index, int guard) {
		try {
			return this.entries[index].hasLabel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amu.d(" + ')');
		}
	}

	public boolean isTransparentAt(int index) {
		return this.entries[index].hasTexture;
	}

	/**
	 * Takes an entity id from the int stack, looks it up through ParamUtil.lookupEntry and stores
	 * its name in the object stack, using an empty string when the name is null so the slot never
	 * holds null.
	 */
	static final void pushName(ScriptState state, int guard) {
		try {
			EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -1343048518);
			if(null == entity.name) {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			} else {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = entity.name;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amu.sx(" + ')');
		}
	}

	/**
	 * Reads the same hasSounds flag as isPrimary and isPrimaryAt.
	 */
	public boolean isFlagged(int index) {
		return this.entries[index].hasSounds;
	}
}
