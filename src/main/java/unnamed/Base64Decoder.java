/*
 * Manages one archive: it loads and checks the archive's index, then fetches, verifies and tracks
 * the archive's entries by id. The index is read from secondaryIndex or requested from fileStore
 * as file archiveId of group 255, parsed into a MapIndex and checked against expectedId, header
 * and headerChecksum. getIndex or ensureIndex must succeed before loadEntry, whose checks read
 * index.versions, index.checks and states. Entries come from the local indexSource through
 * storeManager, from secondaryStore or from fileStore; each must pass a CRC32, an optional 64-byte
 * digest and a two-byte trailer check before it is marked loaded in states and counted in
 * loadedCount. In-flight requests live in entryCache, tick and sweep walk requestQueue to fetch
 * every entry, and refreshPending serves ids queued in idleQueue.
 */
package unnamed;

import java.util.zip.CRC32;

public class Base64Decoder extends UrlBuilder {

	// fields
	SectorStore indexSource;

	/**
	 * Runs the reads (getOrLoad, queueRead) and writes (queueStoreChecked) against the
	 * SectorStores; its pendingCount halts the cache-mode sweep in tick once it reaches 250.
	 */
	AsyncLoader storeManager;

	/**
	 * Static, so every instance shares one checksum object; each verification resets it before
	 * updating, and the value must be read before any other check touches it.
	 */
	static CRC32 crc = new CRC32();

	/**
	 * Source of the index request (group 255) and of entries that have no local copy and no
	 * secondaryStore; it also receives reportError calls and has its reset counters cleared after
	 * successful checks.
	 */
	MenuHandler3 fileStore;

	/**
	 * Store holding a copy of the index bytes: the constructor starts reading this archive's copy
	 * from it, and an index parsed through the non-ByteArrayBuffer path is written back to it.
	 */
	SectorStore secondaryIndex;

	/**
	 * When present, entries missing locally are requested from it with the index's version and
	 * check values, mode 2 loads return null, and the enable methods do nothing.
	 */
	HttpRequestQueue secondaryStore;

	/**
	 * Held in scaled form; every read in this class multiplies it by -505655201, so new code must
	 * do the same instead of using the raw field.
	 */
	int archiveId;

	/**
	 * Held in scaled form and compared after multiplying by -1394315763; it is also passed to
	 * MapIndex when parsing.
	 */
	int expectedId;

	/**
	 * Reference bytes compared byte by byte by headerMatches and handed to MapIndex with each
	 * parse.
	 */
	byte[] header;

	/**
	 * Held in scaled form; read via -356497801, it must equal the parsed index's revision on the
	 * ByteArrayBuffer path of getIndex.
	 */
	int headerChecksum;

	/**
	 * Turns on the timed eviction pass over entryCache at the end of tick and sweep.
	 */
	boolean persistent;

	// per-entry state: 0 = not checked, 1 = loaded, -1 = failed
	byte[] states;

	/**
	 * Null until a request parses and validates; the setHeader methods clear it when the expected
	 * id, checksum or header change.
	 */
	MapIndex index;

	/**
	 * Counts transitions into state 1. It is stepped by 1204871627 per entry and read back via
	 * 1501182947 by the getters.
	 */
	int loadedCount;

	/**
	 * Cursor into index.counts for the full sweep in tick. It persists between calls, so a sweep
	 * halted by the pending limit resumes at the same slot; it goes back to zero when a phase
	 * completes.
	 */
	int sweepIndex;

	/**
	 * The open index request. It is null before one is opened, after an index parses, and when
	 * fileStore is unavailable after a failure.
	 */
	ByteSource pendingEntry;

	/**
	 * Ids the full sweep still has to settle. It exists only in cache mode or after an enable
	 * call, and tick sets it to null once neither phase is active, which also makes the refresh
	 * methods return early.
	 */
	NodeList requestQueue;

	/**
	 * Ids queued by queueEntry and its variants, each held once; the refresh methods drain it.
	 */
	NodeList idleQueue;

	/**
	 * In-flight or retained entry requests keyed by entry id, so repeated calls for the same id
	 * poll one request instead of opening new ones.
	 */
	NodeHashTable entryCache;

	/**
	 * Scaled deadline for the next eviction pass, compared against MonotonicClock after
	 * multiplying by 5115405872652692527L.
	 */
	long lastSweepTime;

	/**
	 * Set by the enable methods and returned by isReady and checkReady; nothing in this class
	 * clears it.
	 */
	boolean ready;

	/**
	 * Selects the second sweep phase in tick, in which entries not yet loaded are fetched through
	 * mode 2, once cacheMode has ended.
	 */
	boolean pendingRefresh;

	/**
	 * True exactly when indexSource was given; it selects the first sweep phase, which queues
	 * local reads for every entry, and is cleared when that phase completes.
	 */
	boolean cacheMode;

	static final byte STATE_UNCHECKED = 0;

	static final byte STATE_LOADED = 1;

	static final byte STATE_FAILED = -1;

	/**
	 * Same value as the literal 250 that tick and sweep compare with storeManager.pendingCount.
	 */
	static final int MAX_PENDING_REQUESTS = 250;

	/**
	 * Same value as the 1000 that tick and sweep add to the clock when scheduling the next
	 * eviction pass.
	 */
	static final int SWEEP_INTERVAL = 1000;

	/**
	 * These values match the mode argument of loadEntry: 0 for a normal read, 1 for a queued local
	 * read, 2 for a fetch of an entry already marked failed.
	 */
	static final int MODE_READ = 0;

	static final int MODE_LOCAL = 1;

	static final int MODE_REMOTE = 2;

	// constructor
	Base64Decoder(int archiveId, SectorStore indexSource, SectorStore secondaryIndex, MenuHandler3 fileStore, HttpRequestQueue secondaryStore, AsyncLoader storeManager, int expectedId, byte[] header, int headerChecksum, boolean persistent, int dummy) {
		// The index itself is not parsed here; the constructor only starts an index read when a
		// secondaryIndex is given, and getIndex or ensureIndex later consumes it.
		try {
			this.loadedCount = 0;
			this.entryCache = new NodeHashTable(16);
			this.sweepIndex = 0;
			this.idleQueue = new NodeList();
			this.lastSweepTime = 0L;
			// Scaled on the way in; compare every other use, which multiplies by -505655201.
			this.archiveId = archiveId * 50989983;
			this.indexSource = indexSource;
			// A local store turns on cache mode and creates requestQueue, so the first call to
			// tick begins sweeping every entry into the local store.
			if (null == this.indexSource) {
				this.cacheMode = false;
			} else {
				this.cacheMode = true;
				this.requestQueue = new NodeList();
			}
			this.secondaryIndex = secondaryIndex;
			this.fileStore = fileStore;
			this.secondaryStore = secondaryStore;
			this.storeManager = storeManager;
			// Stored scaled the same way the setHeader methods do it, so headerMatches compares
			// consistently after either path.
			this.expectedId = expectedId * 194023621;
			this.header = header;
			this.headerChecksum = 593720135 * headerChecksum;
			this.persistent = persistent;
			// When secondaryIndex is present, the index read starts here from that store; without
			// it, getIndex opens a fileStore request on first use.
			if (null != this.secondaryIndex) {
				this.pendingEntry = this.storeManager.getOrLoad(-505655201 * this.archiveId, this.secondaryIndex, -1202686772);
			}
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown through ExceptionWrapper.wrapException with a short
			// location tag, as in the other wrapped methods below.
			throw ExceptionWrapper.wrapException(ex, "aed.<init>(" + ')');
		}
	}

	// methods
	@Override
	byte[] readEntry(int id, int dummy) {
		try {
			// Mode 0 picks the first available source. Null means the request is still in flight
			// or failed verification, and the caller is expected to call again later.
			ByteSource entry = this.loadEntry(id, 0, 1776239129);
			if (entry == null) {
				return null;
			} else {
				byte[] bytes = entry.readBytesAt((short) 31890);
				// After the bytes are taken, the entry is unlinked from entryCache, so the next
				// read of the same id starts a new request.
				entry.unlinkGuarded(65280);
				return bytes;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.f(" + ')');
		}
	}

	/**
	 * Same as readEntry, without wrapping runtime exceptions.
	 */
	@Override
	byte[] readEntryData(int id) {
		ByteSource entry = this.loadEntry(id, 0, 1776239129);
		if (entry == null) {
			return null;
		} else {
			byte[] bytes = entry.readBytesAt((short) 4652);
			entry.unlinkGuarded(65280);
			return bytes;
		}
	}

	/**
	 * Decodes text four characters at a time into up to three bytes, writing from out[offset] on
	 * and returning the number of bytes written. Characters past the end count as -1: a missing
	 * third character stops after one byte, a missing fourth after two. For example, with
	 * character indexes 19, 22 and 4 and length 3, the first byte is 19<<2 | 22>>>4 = 76|1 = 77,
	 * the second is (22&15)<<4 | 4>>>2 = 96|1 = 97, and it returns 2. out must have room for every
	 * byte written.
	 */
	static int decodeBase64(String text, byte[] out, int offset, int dummy) {
		try {
			int start = offset;
			int length = text.length();
			for (int i = 0; i < length; i += 4) {
				int c0 = Base64Util.charToIndex(text.charAt(i), 981310175);
				int c1;
				if (i + 1 < length) {
					c1 = Base64Util.charToIndex(text.charAt(i + 1), 981310175);
				} else {
					c1 = -1;
				}
				int c2;
				if (i + 2 < length) {
					c2 = Base64Util.charToIndex(text.charAt(i + 2), 981310175);
				} else {
					c2 = -1;
				}
				int c3;
				if (i + 3 < length) {
					c3 = Base64Util.charToIndex(text.charAt(3 + i), 981310175);
				} else {
					c3 = -1;
				}
				out[offset++] = (byte) (c0 << 2 | c1 >>> 4);
				if (-1 == c2) {
					break;
				}
				out[offset++] = (byte) ((c1 & 15) << 4 | c2 >>> 2);
				if (c3 == -1) {
					break;
				}
				out[offset++] = (byte) ((c2 & 3) << 6 | c3);
			}
			return offset - start;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.k(" + ')');
		}
	}

	/**
	 * When id, checksum and header bytes already match, nothing happens. Otherwise the index and
	 * any pending index request are dropped so the index is loaded and checked again against the
	 * new values. A new request is opened here unless fileStore reports isUnavailable.
	 */
	void setHeaderFast(int id, byte[] newHeader, int checksum, int dummy) {
		if (this.headerMatches(id, newHeader, checksum, dummy, (byte) -31)) {
			return;
		}
		// Store the new values in the same scaled form as the constructor, so the next
		// headerMatches call compares against them.
		this.expectedId = id * 194023621;
		this.header = newHeader;
		this.headerChecksum = 593720135 * checksum;
		this.index = null;
		this.pendingEntry = null;
		if (!this.fileStore.isUnavailable((byte) 4)) {
			// The replacement request asks for file archiveId of group 255, the same index request
			// getIndex opens.
			this.pendingEntry = this.fileStore.open(255, -505655201 * this.archiveId, (byte) 0, true, (byte) 7);
		}
	}

	/**
	 * Same as setHeaderFast.
	 */
	void setHeaderAlt(int id, byte[] newHeader, int checksum, int dummy) {
		if (this.headerMatches(id, newHeader, checksum, dummy, (byte) -77)) {
			return;
		}
		this.expectedId = id * 194023621;
		this.header = newHeader;
		this.headerChecksum = 593720135 * checksum;
		this.index = null;
		this.pendingEntry = null;
		if (!this.fileStore.isUnavailable((byte) 4)) {
			this.pendingEntry = this.fileStore.open(255, -505655201 * this.archiveId, (byte) 0, true, (byte) 7);
		}
	}

	/**
	 * Same as setHeaderFast, with runtime exceptions wrapped.
	 */
	void setHeader(int id, byte[] newHeader, int checksum, int dummy, int dummy2) {
		try {
			if (this.headerMatches(id, newHeader, checksum, dummy, (byte) -119)) {
				return;
			}
			this.expectedId = id * 194023621;
			this.header = newHeader;
			this.headerChecksum = 593720135 * checksum;
			this.index = null;
			this.pendingEntry = null;
			if (!this.fileStore.isUnavailable((byte) 4)) {
				this.pendingEntry = this.fileStore.open(255, -505655201 * this.archiveId, (byte) 0, true, (byte) 7);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.j(" + ')');
		}
	}

	/**
	 * True only when id and checksum equal the stored values and data starts with every byte of
	 * header. Bytes of data past header.length are ignored: header {1,2} matches data {1,2,9}.
	 * data shorter than header throws ArrayIndexOutOfBoundsException.
	 */
	boolean headerEquals(int id, byte[] data, int checksum, int dummy) {
		if (this.expectedId * -1394315763 == id && checksum == -356497801 * this.headerChecksum) {
			boolean matches = true;
			for (int i = 0; i < this.header.length; i++) {
				if (this.header[i] != data[i]) {
					matches = false;
					break;
				}
			}
			if (matches) {
				return true;
			}

			return false;
		}
		return false;
	}

	/**
	 * Same comparison as headerEquals.
	 */
	boolean headerEqualsAlt(int id, byte[] data, int checksum, int dummy) {
		if (this.expectedId * -1394315763 == id && checksum == -356497801 * this.headerChecksum) {
			boolean matches = true;
			for (int i = 0; i < this.header.length; i++) {
				if (this.header[i] != data[i]) {
					matches = false;
					break;
				}
			}
			if (matches) {
				return true;
			}

			return false;
		}
		return false;
	}

	/**
	 * Same comparison as headerEquals, with runtime exceptions wrapped; the setHeader methods call
	 * it.
	 */
	boolean headerMatches(int id, byte[] data, int checksum, int dummy, byte dummy2) {
		try {
			if (this.expectedId * -1394315763 == id && checksum == -356497801 * this.headerChecksum) {
				boolean matches = true;
				for (int i = 0; i < this.header.length; i++) {
					if (this.header[i] != data[i]) {
						matches = false;
						break;
					}
				}
				if (matches) {
					return true;
				}

				return false;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.i(" + ')');
		}
	}

	/**
	 * Same comparison as headerEquals.
	 */
	boolean headerMatchesAlt(int id, byte[] data, int checksum, int dummy) {
		if (this.expectedId * -1394315763 == id && checksum == -356497801 * this.headerChecksum) {
			boolean matches = true;
			for (int i = 0; i < this.header.length; i++) {
				if (this.header[i] != data[i]) {
					matches = false;
					break;
				}
			}
			if (matches) {
				return true;
			}

			return false;
		}
		return false;
	}

	/**
	 * Returns the index, or null while it is not available, opening or reopening the index request
	 * as needed, so callers poll it until it is non-null. A successful parse also resets states
	 * and loadedCount, so every entry is checked again against the new index.
	 */
	@Override
	MapIndex getIndex() {
		if (this.index != null) {
			return this.index;
		}
		// With no request open and fileStore unavailable, there is nothing to wait on, and the
		// method returns null without opening one.
		if (this.pendingEntry == null) {
			if (this.fileStore.isUnavailable((byte) 4)) {
				return null;
			}
			this.pendingEntry = this.fileStore.open(255, -505655201 * this.archiveId, (byte) 0, true, (byte) 7);
		}
		// While the pending request's ready flag is set, its bytes are not read yet.
		if (this.pendingEntry.ready) {
			return null;
		}
		byte[] bytes = this.pendingEntry.readBytesAt((short) -5766);
		// Bytes from a ByteArrayBuffer must also carry a revision equal to headerChecksum; any
		// failure drops them and opens a new request when fileStore allows it.
		if (this.pendingEntry instanceof ByteArrayBuffer) {
			try {
				if (null == bytes) {
					throw new RuntimeException();
				}
				this.index = new MapIndex(bytes, this.expectedId * -1394315763, this.header);
				// Example: a parsed revision that differs from the expected checksum throws, so
				// the catch discards the index even though the bytes parsed.
				if (this.index.revision * 1856600715 != this.headerChecksum * -356497801) {
					throw new RuntimeException();
				}
			} catch (RuntimeException ex) {
				this.index = null;
				if (this.fileStore.isUnavailable((byte) 4)) {
					this.pendingEntry = null;
				} else {
					this.pendingEntry = this.fileStore.open(255, this.archiveId * -505655201, (byte) 0, true, (byte) 7);
				}
				return null;
			}
		} else {
			// Other sources skip the revision check; a parse failure is reported to fileStore
			// before the request is reopened.
			try {
				if (bytes == null) {
					throw new RuntimeException();
				}
				this.index = new MapIndex(bytes, this.expectedId * -1394315763, this.header);
			} catch (RuntimeException ex) {
				this.fileStore.reportError(255, -505655201 * this.archiveId, -2000507002);
				this.index = null;
				if (this.fileStore.isUnavailable((byte) 4)) {
					this.pendingEntry = null;
				} else {
					this.pendingEntry = this.fileStore.open(255, this.archiveId * -505655201, (byte) 0, true, (byte) 7);
				}
				return null;
			}
			// A good index from this path is written to secondaryIndex so later runs can read it
			// from there.
			if (null != this.secondaryIndex) {
				this.storeManager.queueStoreChecked(this.archiveId * -505655201, bytes, this.secondaryIndex, 1345516253);
			}
		}
		// Clearing the request keeps getDownloadProgress reporting 100 through the index check
		// instead of the stale request's progress.
		this.pendingEntry = null;
		if (this.indexSource != null) {
			// Each index load discards earlier entry states, so entries verified against an older
			// index count as unchecked again.
			this.states = new byte[883658521 * this.index.size];
			this.loadedCount = 0;
		}
		return this.index;
	}

	/**
	 * Same steps as getIndex, with runtime exceptions wrapped; the refresh methods, tick, sweep
	 * and the progress getters call this one.
	 */
	@Override
	MapIndex ensureIndex(int dummy) {
		try {
			if (this.index != null) {
				return this.index;
			}
			if (this.pendingEntry == null) {
				if (this.fileStore.isUnavailable((byte) 4)) {
					return null;
				}
				this.pendingEntry = this.fileStore.open(255, -505655201 * this.archiveId, (byte) 0, true, (byte) 7);
			}
			if (this.pendingEntry.ready) {
				return null;
			}
			byte[] bytes = this.pendingEntry.readBytesAt((short) 12394);
			if (this.pendingEntry instanceof ByteArrayBuffer) {
				try {
					if (null == bytes) {
						throw new RuntimeException();
					}
					this.index = new MapIndex(bytes, this.expectedId * -1394315763, this.header);
					if (this.index.revision * 1856600715 != this.headerChecksum * -356497801) {
						throw new RuntimeException();
					}
				} catch (RuntimeException ex) {
					this.index = null;
					if (this.fileStore.isUnavailable((byte) 4)) {
						this.pendingEntry = null;
					} else {
						this.pendingEntry = this.fileStore.open(255, this.archiveId * -505655201, (byte) 0, true, (byte) 7);
					}
					return null;
				}
			} else {
				try {
					if (bytes == null) {
						throw new RuntimeException();
					}
					this.index = new MapIndex(bytes, this.expectedId * -1394315763, this.header);
				} catch (RuntimeException ex) {
					this.fileStore.reportError(255, -505655201 * this.archiveId, 659078524);
					this.index = null;
					if (this.fileStore.isUnavailable((byte) 4)) {
						this.pendingEntry = null;
					} else {
						this.pendingEntry = this.fileStore.open(255, this.archiveId * -505655201, (byte) 0, true, (byte) 7);
					}
					return null;
				}
				if (null != this.secondaryIndex) {
					this.storeManager.queueStoreChecked(this.archiveId * -505655201, bytes, this.secondaryIndex, 1345516253);
				}
			}
			this.pendingEntry = null;
			if (this.indexSource != null) {
				this.states = new byte[883658521 * this.index.size];
				this.loadedCount = 0;
			}
			return this.index;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.m(" + ')');
		}
	}

	/**
	 * Fetches and verifies entry id, returning it once it checks out and null while it is in
	 * flight or after a failure. The index must already be loaded, and states must exist whenever
	 * indexSource is set. Modes 1 and 2 throw without a local store, and mode 2 also throws unless
	 * the entry is already marked failed; any other mode throws.
	 */
	ByteSource loadEntry(int id, int mode, int dummy) {
		try {
			ByteSource entry = (ByteSource) this.entryCache.lookupKeyed(id);
			// In mode 0, a cached request whose eof flag is clear and whose ready flag is set is
			// dropped and replaced below.
			if (entry != null && 0 == mode && !entry.eof && entry.ready) {
				entry.unlinkGuarded(65280);
				entry = null;
			}
			if (null == entry) {
				if (0 == mode) {
					// Mode 0 source order: the local store unless the entry is marked failed, then
					// secondaryStore, then fileStore.
					if (this.indexSource != null && this.states[id] != -1) {
						entry = this.storeManager.getOrLoad(id, this.indexSource, -1202686772);
					} else if (this.secondaryStore != null) {
						// The request carries the index's version and check value for id; a null
						// handle leaves nothing cached, and the next call asks again.
						entry = this.secondaryStore.requestResource(-505655201 * this.archiveId, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -1490047152);
						if (entry == null) {
							return null;
						}
					} else {
						if (this.fileStore.isUnavailable((byte) 4)) {
							return null;
						}
						entry = this.fileStore.open(this.archiveId * -505655201, id, (byte) 2, true, (byte) 7);
					}
				} else if (mode == 1) {
					if (this.indexSource == null) {
						throw new RuntimeException();
					}
					// Mode 1 only queues a read from the local store; the verification below marks
					// the result.
					entry = this.storeManager.queueRead(id, this.indexSource, 250764547);
				} else {
					if (2 != mode) {
						throw new RuntimeException();
					}
					if (this.indexSource == null) {
						throw new RuntimeException();
					}
					// Mode 2 only refetches entries already marked failed, and only when fileStore
					// is the source and not busy.
					if (this.states[id] != -1) {
						throw new RuntimeException();
					}
					if (null != this.secondaryStore) {
						return null;
					}
					if (this.fileStore.isBusy(292241617)) {
						return null;
					}
					entry = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, false, (byte) 7);
				}
				// Caching under id lets later calls poll this request instead of opening a second
				// one.
				this.entryCache.put(entry, id);
			}
			// A set ready flag means the bytes are not available yet; the caller tries again on a
			// later call.
			if (entry.ready) {
				return null;
			}
			byte[] bytes = entry.readBytesAt((short) 4571);
			if (entry instanceof ByteArrayBuffer) {
				try {
					// The last two bytes are a trailer outside the checked data, so at least three
					// bytes are needed.
					if (null == bytes || bytes.length <= 2) {
						throw new RuntimeException();
					}
					// The CRC covers everything but the trailer. For a 10-byte buffer it covers
					// bytes 0 to 7, and the value cast to int must equal index.versions[id].
					Base64Decoder.crc.reset();
					Base64Decoder.crc.update(bytes, 0, bytes.length - 2);
					int crcValue = (int) Base64Decoder.crc.getValue();
					if (this.index.versions[id] != crcValue) {
						throw new RuntimeException();
					}
					// Entries listed in index.blocks must also match the stored digest over the
					// same range, compared over its first 64 bytes.
					if (this.index.blocks != null && null != this.index.blocks[id]) {
						byte[] expected = this.index.blocks[id];
						byte[] actual = Mode.digest(bytes, 0, bytes.length - 2, (byte) 1);
						for (int i = 0; i < 64; i++) {
							if (expected[i] != actual[i]) {
								throw new RuntimeException();
							}
						}
					}
					// the last two bytes carry the entry version
					if (((bytes[-2 + bytes.length] & 255) << 8) + (bytes[-1 + bytes.length] & 255) != (this.index.checks[id] & '\uffff')) {
						throw new RuntimeException();
					}
					// loadedCount only grows on the transition into state 1, so loading an entry
					// twice does not count it twice.
					if (1 != this.states[id]) {
						if (0 == this.states[id]) {
						}

						this.loadedCount += 1204871627;
						this.states[id] = 1;
					}
					// A verified entry whose eof flag is clear leaves entryCache; one with eof set
					// stays cached.
					if (!entry.eof) {
						entry.unlinkGuarded(65280);
					}
					return entry;
				} catch (Exception ex) {
					this.states[id] = -1;
					entry.unlinkGuarded(65280);
					if (entry.eof) {
						if (null != this.secondaryStore) {
							// No new request is made while secondaryStore reports it is saturated;
							// the id stays failed until a later call asks again.
							if (!this.secondaryStore.isSaturated(-121157645)) {
								ResourceHandle handle = this.secondaryStore.requestResource(this.archiveId * -505655201, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -1677584595);
								if (handle != null) {
									this.entryCache.put(handle, id);
								}
							}
						} else if (!this.fileStore.isUnavailable((byte) 4)) {
							ByteSource fallback = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, true, (byte) 7);
							this.entryCache.put(fallback, id);
						}
					}
					return null;
				}
			}
			// Bytes from other sources get the same CRC and digest checks but no trailer check,
			// and a failure here does not change states.
			try {
				if (null == bytes || bytes.length <= 2) {
					// With a secondaryStore, short or missing data just drops the request, so the
					// next call asks again without reporting an error.
					if (this.secondaryStore != null) {
						entry.unlinkGuarded(65280);
						return null;
					}
					throw new RuntimeException();
				}
				Base64Decoder.crc.reset();
				Base64Decoder.crc.update(bytes, 0, bytes.length - 2);
				int crcValue = (int) Base64Decoder.crc.getValue();
				if (this.index.versions[id] != crcValue) {
					throw new RuntimeException();
				}
				if (null != this.index.blocks && null != this.index.blocks[id]) {
					byte[] expected = this.index.blocks[id];
					byte[] actual = Mode.digest(bytes, 0, bytes.length - 2, (byte) 1);
					for (int i = 0; i < 64; i++) {
						if (expected[i] != actual[i]) {
							throw new RuntimeException();
						}
					}
				}
				// A successful check resets fileStore's resetFlag and resetCount whenever a
				// secondaryStore is in use.
				if (null != this.secondaryStore) {
					this.fileStore.resetFlag = 0;
					this.fileStore.resetCount = 0;
				}
			} catch (RuntimeException ex) {
				// Failure is reported to fileStore with archive and entry id before the
				// replacement logic, which matches the ByteArrayBuffer branch.
				this.fileStore.reportError(-505655201 * this.archiveId, id, -1221418416);
				entry.unlinkGuarded(65280);
				if (entry.eof) {
					if (null != this.secondaryStore) {
						if (!this.secondaryStore.isSaturated(-121157645)) {
							ResourceHandle handle = this.secondaryStore.requestResource(-505655201 * this.archiveId, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -1522920489);
							if (null != handle) {
								this.entryCache.put(handle, id);
							}
						}
					} else if (!this.fileStore.isUnavailable((byte) 4)) {
						ByteSource fallback = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, true, (byte) 7);
						this.entryCache.put(fallback, id);
					}
				}
				return null;
			}
			// Writes the index's check value into the trailer, so the copy written to the local
			// store carries exactly what the ByteArrayBuffer branch compares. For example, a check
			// value of 0x0001012C yields trailer bytes 0x01 0x2C.
			bytes[-2 + bytes.length] = (byte) (this.index.checks[id] >>> 8);
			bytes[-1 + bytes.length] = (byte) this.index.checks[id];
			if (this.indexSource != null) {
				// Only with a local store are the verified bytes written back and the entry marked
				// loaded; otherwise states is not touched.
				this.storeManager.queueStoreChecked(id, bytes, this.indexSource, 1345516253);
				if (1 != this.states[id]) {
					this.loadedCount += 1204871627;
					this.states[id] = 1;
				}
			}
			if (!entry.eof) {
				entry.unlinkGuarded(65280);
			}
			return entry;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.s(" + ')');
		}
	}

	/**
	 * Same steps as loadEntry, without wrapping runtime exceptions.
	 */
	ByteSource loadEntryAt(int id, int mode) {
		ByteSource entry = (ByteSource) this.entryCache.lookupKeyed(id);
		if (entry != null && 0 == mode && !entry.eof && entry.ready) {
			entry.unlinkGuarded(65280);
			entry = null;
		}
		if (null == entry) {
			if (0 == mode) {
				if (this.indexSource != null && this.states[id] != -1) {
					entry = this.storeManager.getOrLoad(id, this.indexSource, -1202686772);
				} else if (this.secondaryStore != null) {
					entry = this.secondaryStore.requestResource(-505655201 * this.archiveId, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], 219131860);
					if (entry == null) {
						return null;
					}
				} else {
					if (this.fileStore.isUnavailable((byte) 4)) {
						return null;
					}
					entry = this.fileStore.open(this.archiveId * -505655201, id, (byte) 2, true, (byte) 7);
				}
			} else if (mode == 1) {
				if (this.indexSource == null) {
					throw new RuntimeException();
				}
				entry = this.storeManager.queueRead(id, this.indexSource, 250764547);
			} else {
				if (2 != mode) {
					throw new RuntimeException();
				}
				if (this.indexSource == null) {
					throw new RuntimeException();
				}
				if (this.states[id] != -1) {
					throw new RuntimeException();
				}
				if (null != this.secondaryStore) {
					return null;
				}
				if (this.fileStore.isBusy(-2066341708)) {
					return null;
				}
				entry = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, false, (byte) 7);
			}
			this.entryCache.put(entry, id);
		}
		if (entry.ready) {
			return null;
		}
		byte[] bytes = entry.readBytesAt((short) -22862);
		if (entry instanceof ByteArrayBuffer) {
			try {
				if (null == bytes || bytes.length <= 2) {
					throw new RuntimeException();
				}
				Base64Decoder.crc.reset();
				Base64Decoder.crc.update(bytes, 0, bytes.length - 2);
				int crcValue = (int) Base64Decoder.crc.getValue();
				if (this.index.versions[id] != crcValue) {
					throw new RuntimeException();
				}
				if (this.index.blocks != null && null != this.index.blocks[id]) {
					byte[] expected = this.index.blocks[id];
					byte[] actual = Mode.digest(bytes, 0, bytes.length - 2, (byte) 1);
					for (int i = 0; i < 64; i++) {
						if (expected[i] != actual[i]) {
							throw new RuntimeException();
						}
					}
				}
				if (((bytes[-2 + bytes.length] & 255) << 8) + (bytes[-1 + bytes.length] & 255) != (this.index.checks[id] & '\uffff')) {
					throw new RuntimeException();
				}
				if (1 != this.states[id]) {
					if (0 == this.states[id]) {
					}

					this.loadedCount += 1204871627;
					this.states[id] = 1;
				}
				if (!entry.eof) {
					entry.unlinkGuarded(65280);
				}
				return entry;
			} catch (Exception ex) {
				this.states[id] = -1;
				entry.unlinkGuarded(65280);
				if (entry.eof) {
					if (null != this.secondaryStore) {
						if (!this.secondaryStore.isSaturated(-121157645)) {
							ResourceHandle handle = this.secondaryStore.requestResource(this.archiveId * -505655201, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -1890696634);
							if (handle != null) {
								this.entryCache.put(handle, id);
							}
						}
					} else if (!this.fileStore.isUnavailable((byte) 4)) {
						ByteSource fallback = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, true, (byte) 7);
						this.entryCache.put(fallback, id);
					}
				}
				return null;
			}
		}
		try {
			if (null == bytes || bytes.length <= 2) {
				if (this.secondaryStore != null) {
					entry.unlinkGuarded(65280);
					return null;
				}
				throw new RuntimeException();
			}
			Base64Decoder.crc.reset();
			Base64Decoder.crc.update(bytes, 0, bytes.length - 2);
			int crcValue = (int) Base64Decoder.crc.getValue();
			if (this.index.versions[id] != crcValue) {
				throw new RuntimeException();
			}
			if (null != this.index.blocks && null != this.index.blocks[id]) {
				byte[] expected = this.index.blocks[id];
				byte[] actual = Mode.digest(bytes, 0, bytes.length - 2, (byte) 1);
				for (int i = 0; i < 64; i++) {
					if (expected[i] != actual[i]) {
						throw new RuntimeException();
					}
				}
			}
			if (null != this.secondaryStore) {
				this.fileStore.resetFlag = 0;
				this.fileStore.resetCount = 0;
			}
		} catch (RuntimeException ex) {
			this.fileStore.reportError(-505655201 * this.archiveId, id, -2117422847);
			entry.unlinkGuarded(65280);
			if (entry.eof) {
				if (null != this.secondaryStore) {
					if (!this.secondaryStore.isSaturated(-121157645)) {
						ResourceHandle handle = this.secondaryStore.requestResource(-505655201 * this.archiveId, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -251687703);
						if (null != handle) {
							this.entryCache.put(handle, id);
						}
					}
				} else if (!this.fileStore.isUnavailable((byte) 4)) {
					ByteSource fallback = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, true, (byte) 7);
					this.entryCache.put(fallback, id);
				}
			}
			return null;
		}
		bytes[-2 + bytes.length] = (byte) (this.index.checks[id] >>> 8);
		bytes[-1 + bytes.length] = (byte) this.index.checks[id];
		if (this.indexSource != null) {
			this.storeManager.queueStoreChecked(id, bytes, this.indexSource, 1345516253);
			if (1 != this.states[id]) {
				this.loadedCount += 1204871627;
				this.states[id] = 1;
			}
		}
		if (!entry.eof) {
			entry.unlinkGuarded(65280);
		}
		return entry;
	}

	/**
	 * Same steps as loadEntry, without wrapping runtime exceptions.
	 */
	ByteSource loadEntryAlt(int id, int mode) {
		ByteSource entry = (ByteSource) this.entryCache.lookupKeyed(id);
		if (entry != null && 0 == mode && !entry.eof && entry.ready) {
			entry.unlinkGuarded(65280);
			entry = null;
		}
		if (null == entry) {
			if (0 == mode) {
				if (this.indexSource != null && this.states[id] != -1) {
					entry = this.storeManager.getOrLoad(id, this.indexSource, -1202686772);
				} else if (this.secondaryStore != null) {
					entry = this.secondaryStore.requestResource(-505655201 * this.archiveId, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -407428068);
					if (entry == null) {
						return null;
					}
				} else {
					if (this.fileStore.isUnavailable((byte) 4)) {
						return null;
					}
					entry = this.fileStore.open(this.archiveId * -505655201, id, (byte) 2, true, (byte) 7);
				}
			} else if (mode == 1) {
				if (this.indexSource == null) {
					throw new RuntimeException();
				}
				entry = this.storeManager.queueRead(id, this.indexSource, 250764547);
			} else {
				if (2 != mode) {
					throw new RuntimeException();
				}
				if (this.indexSource == null) {
					throw new RuntimeException();
				}
				if (this.states[id] != -1) {
					throw new RuntimeException();
				}
				if (null != this.secondaryStore) {
					return null;
				}
				if (this.fileStore.isBusy(2001741504)) {
					return null;
				}
				entry = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, false, (byte) 7);
			}
			this.entryCache.put(entry, id);
		}
		if (entry.ready) {
			return null;
		}
		byte[] bytes = entry.readBytesAt((short) -5086);
		if (entry instanceof ByteArrayBuffer) {
			try {
				if (null == bytes || bytes.length <= 2) {
					throw new RuntimeException();
				}
				Base64Decoder.crc.reset();
				Base64Decoder.crc.update(bytes, 0, bytes.length - 2);
				int crcValue = (int) Base64Decoder.crc.getValue();
				if (this.index.versions[id] != crcValue) {
					throw new RuntimeException();
				}
				if (this.index.blocks != null && null != this.index.blocks[id]) {
					byte[] expected = this.index.blocks[id];
					byte[] actual = Mode.digest(bytes, 0, bytes.length - 2, (byte) 1);
					for (int i = 0; i < 64; i++) {
						if (expected[i] != actual[i]) {
							throw new RuntimeException();
						}
					}
				}
				if (((bytes[-2 + bytes.length] & 255) << 8) + (bytes[-1 + bytes.length] & 255) != (this.index.checks[id] & '\uffff')) {
					throw new RuntimeException();
				}
				if (1 != this.states[id]) {
					if (0 == this.states[id]) {
					}

					this.loadedCount += 1204871627;
					this.states[id] = 1;
				}
				if (!entry.eof) {
					entry.unlinkGuarded(65280);
				}
				return entry;
			} catch (Exception ex) {
				this.states[id] = -1;
				entry.unlinkGuarded(65280);
				if (entry.eof) {
					if (null != this.secondaryStore) {
						if (!this.secondaryStore.isSaturated(-121157645)) {
							ResourceHandle handle = this.secondaryStore.requestResource(this.archiveId * -505655201, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], 2113952395);
							if (handle != null) {
								this.entryCache.put(handle, id);
							}
						}
					} else if (!this.fileStore.isUnavailable((byte) 4)) {
						ByteSource fallback = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, true, (byte) 7);
						this.entryCache.put(fallback, id);
					}
				}
				return null;
			}
		}
		try {
			if (null == bytes || bytes.length <= 2) {
				if (this.secondaryStore != null) {
					entry.unlinkGuarded(65280);
					return null;
				}
				throw new RuntimeException();
			}
			Base64Decoder.crc.reset();
			Base64Decoder.crc.update(bytes, 0, bytes.length - 2);
			int crcValue = (int) Base64Decoder.crc.getValue();
			if (this.index.versions[id] != crcValue) {
				throw new RuntimeException();
			}
			if (null != this.index.blocks && null != this.index.blocks[id]) {
				byte[] expected = this.index.blocks[id];
				byte[] actual = Mode.digest(bytes, 0, bytes.length - 2, (byte) 1);
				for (int i = 0; i < 64; i++) {
					if (expected[i] != actual[i]) {
						throw new RuntimeException();
					}
				}
			}
			if (null != this.secondaryStore) {
				this.fileStore.resetFlag = 0;
				this.fileStore.resetCount = 0;
			}
		} catch (RuntimeException ex) {
			this.fileStore.reportError(-505655201 * this.archiveId, id, 96879837);
			entry.unlinkGuarded(65280);
			if (entry.eof) {
				if (null != this.secondaryStore) {
					if (!this.secondaryStore.isSaturated(-121157645)) {
						ResourceHandle handle = this.secondaryStore.requestResource(-505655201 * this.archiveId, id, (byte) 2, true, this.index.versions[id], this.index.checks[id], -778530018);
						if (null != handle) {
							this.entryCache.put(handle, id);
						}
					}
				} else if (!this.fileStore.isUnavailable((byte) 4)) {
					ByteSource fallback = this.fileStore.open(-505655201 * this.archiveId, id, (byte) 2, true, (byte) 7);
					this.entryCache.put(fallback, id);
				}
			}
			return null;
		}
		bytes[-2 + bytes.length] = (byte) (this.index.checks[id] >>> 8);
		bytes[-1 + bytes.length] = (byte) this.index.checks[id];
		if (this.indexSource != null) {
			this.storeManager.queueStoreChecked(id, bytes, this.indexSource, 1345516253);
			if (1 != this.states[id]) {
				this.loadedCount += 1204871627;
				this.states[id] = 1;
			}
		}
		if (!entry.eof) {
			entry.unlinkGuarded(65280);
		}
		return entry;
	}

	/**
	 * Serves the ids queued in idleQueue, and does nothing until requestQueue exists and the index
	 * has loaded. Ids outside the index, or whose count is zero, are dropped. An unchecked id gets
	 * a mode 1 read, a failed one a mode 2 refetch, and a read that fails at once within this pass
	 * is retried with mode 2 straight away. A node leaves the queue only once its id reaches state
	 * 1; others wait for the next call.
	 */
	void refreshPending() {
		if (null == this.requestQueue) {
			return;
		}
		if (this.ensureIndex(-1993133398) == null) {
			return;
		}
		for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); node != null; node = this.idleQueue.pollCursorJ((byte) 24)) {
			int id = (int) (node.key * 4901443210606152943L);
			if (id < 0 || id >= 883658521 * this.index.size || 0 == this.index.counts[id]) {
				node.unlinkGuarded(65280);
				continue;
			}
			if (0 == this.states[id]) {
				this.loadEntry(id, 1, 1776239129);
			}
			if (this.states[id] == -1) {
				this.loadEntry(id, 2, 1776239129);
			}
			if (this.states[id] == 1) {
				node.unlinkGuarded(65280);
			}
		}
	}

	/**
	 * Same steps as refreshPending.
	 */
	void refreshAll() {
		if (null == this.requestQueue) {
			return;
		}
		if (this.ensureIndex(-1993133398) == null) {
			return;
		}
		for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); node != null; node = this.idleQueue.pollCursorJ((byte) 24)) {
			int id = (int) (node.key * 4901443210606152943L);
			if (id < 0 || id >= 883658521 * this.index.size || 0 == this.index.counts[id]) {
				node.unlinkGuarded(65280);
				continue;
			}
			if (0 == this.states[id]) {
				this.loadEntry(id, 1, 1776239129);
			}
			if (this.states[id] == -1) {
				this.loadEntry(id, 2, 1776239129);
			}
			if (this.states[id] == 1) {
				node.unlinkGuarded(65280);
			}
		}
	}

	/**
	 * Same steps as refreshPending, with runtime exceptions wrapped.
	 */
	void refreshIdle(int dummy) {
		try {
			if (null == this.requestQueue) {
				return;
			}
			if (this.ensureIndex(-1993133398) == null) {
				return;
			}
			for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); node != null; node = this.idleQueue.pollCursorJ((byte) 24)) {
				int id = (int) (node.key * 4901443210606152943L);
				if (id < 0 || id >= 883658521 * this.index.size || 0 == this.index.counts[id]) {
					node.unlinkGuarded(65280);
					continue;
				}
				if (0 == this.states[id]) {
					this.loadEntry(id, 1, 1776239129);
				}
				if (this.states[id] == -1) {
					this.loadEntry(id, 2, 1776239129);
				}
				if (this.states[id] == 1) {
					node.unlinkGuarded(65280);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.a(" + ')');
		}
	}

	/**
	 * Drives the full sweep and the eviction pass, so it is meant to be called repeatedly. While
	 * requestQueue exists it runs the cache-mode phase, then the pendingRefresh phase, and drops
	 * requestQueue when neither is active. The eviction pass then runs only when persistent is set
	 * and the deadline has passed.
	 */
	void tick() {
		if (null != this.requestQueue) {
			if (this.ensureIndex(-1993133398) == null) {
				return;
			}
			// First phase: every entry with data gets a mode 1 read from the local store. Entries
			// still unchecked keep done false and are retried from requestQueue on later calls.
			if (this.cacheMode) {
				boolean done = true;
				for (LinkedNode node = this.requestQueue.nextNodeO(1562712764); null != node; node = this.requestQueue.pollCursorJ((byte) 24)) {
					int id = (int) (node.key * 4901443210606152943L);
					if (this.states[id] == 0) {
						this.loadEntry(id, 1, 1776239129);
					}
					if (0 != this.states[id]) {
						node.unlinkGuarded(65280);
					} else {
						done = false;
					}
				}
				// Walks index.counts from the saved cursor, skipping slots whose count is zero,
				// and puts still-unchecked ids on requestQueue.
				while (-630359859 * this.sweepIndex < this.index.counts.length) {
					if (0 == this.index.counts[this.sweepIndex * -630359859]) {
						this.sweepIndex += 1486828549;
						continue;
					}
					// Stops for this call once storeManager has 250 or more pending operations;
					// sweepIndex keeps its place for the next call.
					if (this.storeManager.pendingCount * -1310485085 >= 250) {
						done = false;
						break;
					}
					if (this.states[this.sweepIndex * -630359859] == 0) {
						this.loadEntry(this.sweepIndex * -630359859, 1, 1776239129);
					}
					if (0 == this.states[-630359859 * this.sweepIndex]) {
						LinkedNode request = new LinkedNode();
						request.key = -1464140900803949053L * (long) this.sweepIndex;
						this.requestQueue.linkLast(request, (byte) 3);
						done = false;
					}
					this.sweepIndex += 1486828549;
				}
				// Only when nothing is left unchecked does the phase end; the cursor goes back to
				// zero so the pendingRefresh phase starts from slot 0.
				if (done) {
					this.cacheMode = false;
					this.sweepIndex = 0;
				}
			} else if (this.pendingRefresh) {
				// Second phase, set by the enable methods: entries not yet loaded are fetched
				// through mode 2 until every one reaches state 1.
				boolean done = true;
				for (LinkedNode node = this.requestQueue.nextNodeO(1562712764); node != null; node = this.requestQueue.pollCursorJ((byte) 24)) {
					int id = (int) (node.key * 4901443210606152943L);
					if (this.states[id] != 1) {
						this.loadEntry(id, 2, 1776239129);
					}
					if (this.states[id] == 1) {
						node.unlinkGuarded(65280);
					} else {
						done = false;
					}
				}
				while (-630359859 * this.sweepIndex < this.index.counts.length) {
					if (this.index.counts[this.sweepIndex * -630359859] == 0) {
						this.sweepIndex += 1486828549;
						continue;
					}
					// The walk stops for this call when fileStore reports busy, and resumes at the
					// same slot later.
					if (this.fileStore.isBusy(1641335615)) {
						done = false;
						break;
					}
					if (1 != this.states[this.sweepIndex * -630359859]) {
						this.loadEntry(this.sweepIndex * -630359859, 2, 1776239129);
					}
					if (this.states[this.sweepIndex * -630359859] != 1) {
						LinkedNode request = new LinkedNode();
						request.key = -1464140900803949053L * (long) this.sweepIndex;
						this.requestQueue.linkLast(request, (byte) 3);
						done = false;
					}
					this.sweepIndex += 1486828549;
				}
				if (done) {
					this.pendingRefresh = false;
					this.sweepIndex = 0;
				}
			} else {
				// Neither phase is active, so requestQueue is released; later calls skip the sweep
				// and the refresh methods return early.
				this.requestQueue = null;
			}
		}
		// Eviction runs in two passes: the first marks a cached entry whose ready flag is clear as
		// closed, and a later pass unlinks it if it is still so. Each entry therefore survives at
		// least one interval after being marked.
		if (this.persistent && MonotonicClock.nextMonotonicTime((byte) -6) >= this.lastSweepTime * 5115405872652692527L) {
			for (ByteSource entry = (ByteSource) this.entryCache.getFirstNode((byte) -3); entry != null; entry = (ByteSource) this.entryCache.nextFromBuckets(-1837512894)) {
				if (!entry.ready) {
					if (entry.closed) {
						if (!entry.eof) {
							// A closed entry whose eof flag is clear here throws, which ends this
							// pass before the deadline is moved.
							throw new RuntimeException();
						}
						entry.unlinkGuarded(65280);
					} else {
						entry.closed = true;
					}
				}
			}
			// The next pass is due 1000 clock units from now, stored in the same scaled form as it
			// is read.
			this.lastSweepTime = (MonotonicClock.nextMonotonicTime((byte) 8) + 1000L) * -6264609719018612017L;
		}
	}

	/**
	 * Same steps as tick, with runtime exceptions wrapped.
	 */
	void sweep(int dummy) {
		try {
			if (null != this.requestQueue) {
				if (this.ensureIndex(-1993133398) == null) {
					return;
				}
				if (this.cacheMode) {
					boolean done = true;
					for (LinkedNode node = this.requestQueue.nextNodeO(1562712764); null != node; node = this.requestQueue.pollCursorJ((byte) 24)) {
						int id = (int) (node.key * 4901443210606152943L);
						if (this.states[id] == 0) {
							this.loadEntry(id, 1, 1776239129);
						}
						if (0 != this.states[id]) {
							node.unlinkGuarded(65280);
						} else {
							done = false;
						}
					}
					while (-630359859 * this.sweepIndex < this.index.counts.length) {
						if (0 == this.index.counts[this.sweepIndex * -630359859]) {
							this.sweepIndex += 1486828549;
							continue;
						}
						if (this.storeManager.pendingCount * -1310485085 >= 250) {
							done = false;
							break;
						}
						if (this.states[this.sweepIndex * -630359859] == 0) {
							this.loadEntry(this.sweepIndex * -630359859, 1, 1776239129);
						}
						if (0 == this.states[-630359859 * this.sweepIndex]) {
							LinkedNode request = new LinkedNode();
							request.key = -1464140900803949053L * (long) this.sweepIndex;
							this.requestQueue.linkLast(request, (byte) 3);
							done = false;
						}
						this.sweepIndex += 1486828549;
					}
					if (done) {
						this.cacheMode = false;
						this.sweepIndex = 0;
					}
				} else if (this.pendingRefresh) {
					boolean done = true;
					for (LinkedNode node = this.requestQueue.nextNodeO(1562712764); node != null; node = this.requestQueue.pollCursorJ((byte) 24)) {
						int id = (int) (node.key * 4901443210606152943L);
						if (this.states[id] != 1) {
							this.loadEntry(id, 2, 1776239129);
						}
						if (this.states[id] == 1) {
							node.unlinkGuarded(65280);
						} else {
							done = false;
						}
					}
					while (-630359859 * this.sweepIndex < this.index.counts.length) {
						if (this.index.counts[this.sweepIndex * -630359859] == 0) {
							this.sweepIndex += 1486828549;
							continue;
						}
						if (this.fileStore.isBusy(-414392294)) {
							done = false;
							break;
						}
						if (1 != this.states[this.sweepIndex * -630359859]) {
							this.loadEntry(this.sweepIndex * -630359859, 2, 1776239129);
						}
						if (this.states[this.sweepIndex * -630359859] != 1) {
							LinkedNode request = new LinkedNode();
							request.key = -1464140900803949053L * (long) this.sweepIndex;
							this.requestQueue.linkLast(request, (byte) 3);
							done = false;
						}
						this.sweepIndex += 1486828549;
					}
					if (done) {
						this.pendingRefresh = false;
						this.sweepIndex = 0;
					}
				} else {
					this.requestQueue = null;
				}
			}
			if (this.persistent && MonotonicClock.nextMonotonicTime((byte) -113) >= this.lastSweepTime * 5115405872652692527L) {
				for (ByteSource entry = (ByteSource) this.entryCache.getFirstNode((byte) -24); entry != null; entry = (ByteSource) this.entryCache.nextFromBuckets(-1697978157)) {
					if (!entry.ready) {
						if (entry.closed) {
							if (!entry.eof) {
								throw new RuntimeException();
							}
							entry.unlinkGuarded(65280);
						} else {
							entry.closed = true;
						}
					}
				}
				this.lastSweepTime = (MonotonicClock.nextMonotonicTime((byte) -55) + 1000L) * -6264609719018612017L;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.t(" + ')');
		}
	}

	/**
	 * Adds id to idleQueue for refreshPending. It does nothing without a local store or when the
	 * id is already queued, so each id is held at most once; the check scans the whole queue.
	 */
	@Override
	void queueEntry(int id) {
		if (null == this.indexSource) {
			return;
		}
		for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); null != node; node = this.idleQueue.pollCursorJ((byte) 24)) {
			if (id == node.key * 4901443210606152943L) {
				return;
			}
		}

		LinkedNode request = new LinkedNode();
		request.key = 867963722776355343L * (long) id;
		this.idleQueue.linkLast(request, (byte) 3);
	}

	/**
	 * Same as queueEntry.
	 */
	@Override
	void queueEntryAlt(int id) {
		if (null == this.indexSource) {
			return;
		}
		for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); null != node; node = this.idleQueue.pollCursorJ((byte) 24)) {
			if (id == node.key * 4901443210606152943L) {
				return;
			}
		}

		LinkedNode request = new LinkedNode();
		request.key = 867963722776355343L * (long) id;
		this.idleQueue.linkLast(request, (byte) 3);
	}

	/**
	 * Same as queueEntry.
	 */
	@Override
	void queueEntryAlt2(int id) {
		if (null == this.indexSource) {
			return;
		}
		for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); null != node; node = this.idleQueue.pollCursorJ((byte) 24)) {
			if (id == node.key * 4901443210606152943L) {
				return;
			}
		}

		LinkedNode request = new LinkedNode();
		request.key = 867963722776355343L * (long) id;
		this.idleQueue.linkLast(request, (byte) 3);
	}

	/**
	 * Same as queueEntry; it adds the id to idleQueue like the others.
	 */
	@Override
	void queueRemoval(int id) {
		if (null == this.indexSource) {
			return;
		}
		for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); null != node; node = this.idleQueue.pollCursorJ((byte) 24)) {
			if (id == node.key * 4901443210606152943L) {
				return;
			}
		}

		LinkedNode request = new LinkedNode();
		request.key = 867963722776355343L * (long) id;
		this.idleQueue.linkLast(request, (byte) 3);
	}

	/**
	 * Same as queueEntry, with runtime exceptions wrapped.
	 */
	@Override
	void requestEntry(int id, int dummy) {
		try {
			if (null == this.indexSource) {
				return;
			}
			for (LinkedNode node = this.idleQueue.nextNodeO(1562712764); null != node; node = this.idleQueue.pollCursorJ((byte) 24)) {
				if (id == node.key * 4901443210606152943L) {
					return;
				}
			}

			LinkedNode request = new LinkedNode();
			request.key = 867963722776355343L * (long) id;
			this.idleQueue.linkLast(request, (byte) 3);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.d(" + ')');
		}
	}

	/**
	 * Reports how far the cached entry for id has come, in percent, or 0 when nothing is cached.
	 */
	@Override
	int getEntryProgress(int id, int dummy) {
		try {
			ByteSource entry = (ByteSource) this.entryCache.lookupKeyed(id);
			if (null != entry) {
				return entry.readAhead(2137842737);
			}
			return 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.k(" + ')');
		}
	}

	/**
	 * Same as getEntryProgress, without wrapping runtime exceptions.
	 */
	@Override
	int getEntryProgressAlt(int id) {
		ByteSource entry = (ByteSource) this.entryCache.lookupKeyed(id);
		if (null != entry) {
			return entry.readAhead(-243178132);
		}
		return 0;
	}

	/**
	 * Returns loadedCount read back through its multiplier, the number of entries that reached
	 * state 1 since the last index load.
	 */
	public int getCapacity() {
		return 1501182947 * this.loadedCount;
	}

	/**
	 * Same value as getCapacity.
	 */
	public int getLoadedTotal() {
		return 1501182947 * this.loadedCount;
	}

	/**
	 * With a local store and no secondaryStore, this requests the pendingRefresh phase and creates
	 * requestQueue if tick had dropped it, so the next call to tick fetches every entry not yet
	 * loaded. Otherwise it changes nothing.
	 */
	public void enableWrites(byte dummy) {
		try {
			if (null != this.secondaryStore) {
				return;
			}
			if (this.indexSource == null) {
				return;
			}
			this.pendingRefresh = true;
			this.ready = true;
			if (null == this.requestQueue) {
				this.requestQueue = new NodeList();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.b(" + ')');
		}
	}

	/**
	 * Same as enableWrites.
	 */
	public void enable() {
		if (null != this.secondaryStore) {
			return;
		}
		if (this.indexSource == null) {
			return;
		}
		this.pendingRefresh = true;
		this.ready = true;
		if (null == this.requestQueue) {
			this.requestQueue = new NodeList();
		}
	}

	/**
	 * Same as enableWrites.
	 */
	public void markDirty() {
		if (null != this.secondaryStore) {
			return;
		}
		if (this.indexSource == null) {
			return;
		}
		this.pendingRefresh = true;
		this.ready = true;
		if (null == this.requestQueue) {
			this.requestQueue = new NodeList();
		}
	}

	/**
	 * Same as enableWrites.
	 */
	public void markDirtyAlt() {
		if (null != this.secondaryStore) {
			return;
		}
		if (this.indexSource == null) {
			return;
		}
		this.pendingRefresh = true;
		this.ready = true;
		if (null == this.requestQueue) {
			this.requestQueue = new NodeList();
		}
	}

	/**
	 * Same as enableWrites.
	 */
	public void markDirtyAlt2() {
		if (null != this.secondaryStore) {
			return;
		}
		if (this.indexSource == null) {
			return;
		}
		this.pendingRefresh = true;
		this.ready = true;
		if (null == this.requestQueue) {
			this.requestQueue = new NodeList();
		}
	}

	/**
	 * Same value as getCapacity.
	 */
	public int getLoadedCount() {
		return 1501182947 * this.loadedCount;
	}

	/**
	 * Same value as getCapacity, with runtime exceptions wrapped.
	 */
	public int getLoadedEntries(int dummy) {
		try {
			return 1501182947 * this.loadedCount;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.h(" + ')');
		}
	}

	/**
	 * Returns 100 once the index is loaded. Before that it returns the percent read of the pending index
	 * request, or 0 when none is open. This calls ensureIndex, so it can start the request itself.
	 */
	public int getDownloadProgress() {
		if (this.ensureIndex(-1993133398) == null) {
			if (this.pendingEntry == null) {
				return 0;
			}
			return this.pendingEntry.readAhead(1912846124);
		}
		return 100;
	}

	/**
	 * Same as getDownloadProgress, with runtime exceptions wrapped.
	 */
	public int getProgress(int dummy) {
		try {
			if (this.ensureIndex(-1993133398) == null) {
				if (this.pendingEntry == null) {
					return 0;
				}
				return this.pendingEntry.readAhead(-610066516);
			}
			return 100;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.p(" + ')');
		}
	}

	/**
	 * Entry count of the loaded index, read back through its multiplier, or 0 before an index has
	 * loaded.
	 */
	public int getIndexCount(int dummy) {
		try {
			if (this.index == null) {
				return 0;
			}
			return -255505945 * this.index.count;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.q(" + ')');
		}
	}

	/**
	 * Outside cache mode this is the index's entry count. In cache mode it is the id decoded from
	 * the first requestQueue node, the earliest entry the sweep is still waiting on, or 0 when the
	 * queue is empty.
	 */
	public int getReadyCount(int dummy) {
		try {
			if (null == this.index) {
				return 0;
			}
			if (!this.cacheMode) {
				return -255505945 * this.index.count;
			}
			LinkedNode node = this.requestQueue.nextNodeO(1562712764);
			if (null == node) {
				return 0;
			}
			return (int) (node.key * 4901443210606152943L);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.e(" + ')');
		}
	}

	/**
	 * Same as getReadyCount.
	 */
	public int getPendingCount() {
		if (null == this.index) {
			return 0;
		}
		if (!this.cacheMode) {
			return -255505945 * this.index.count;
		}
		LinkedNode node = this.requestQueue.nextNodeO(1562712764);
		if (null == node) {
			return 0;
		}
		return (int) (node.key * 4901443210606152943L);
	}

	/**
	 * Same as getReadyCount.
	 */
	public int getPendingIndex() {
		if (null == this.index) {
			return 0;
		}
		if (!this.cacheMode) {
			return -255505945 * this.index.count;
		}
		LinkedNode node = this.requestQueue.nextNodeO(1562712764);
		if (null == node) {
			return 0;
		}
		return (int) (node.key * 4901443210606152943L);
	}

	/**
	 * Same as getDownloadProgress.
	 */
	public int getPendingProgress() {
		if (this.ensureIndex(-1993133398) == null) {
			if (this.pendingEntry == null) {
				return 0;
			}
			return this.pendingEntry.readAhead(404013037);
		}
		return 100;
	}

	/**
	 * Same as getDownloadProgress.
	 */
	public int getPendingSize() {
		if (this.ensureIndex(-1993133398) == null) {
			if (this.pendingEntry == null) {
				return 0;
			}
			return this.pendingEntry.readAhead(737678076);
		}
		return 100;
	}

	/**
	 * True once an enable method has run with a local store and no secondaryStore.
	 */
	public boolean isReady() {
		return this.ready;
	}

	/**
	 * Same as isReady, with runtime exceptions wrapped.
	 */
	public boolean checkReady(byte dummy) {
		try {
			return this.ready;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.l(" + ')');
		}
	}

	/**
	 * Passes the flag to secondaryStore.setEnabledQuiet; secondaryStore must be set, or the call
	 * fails with a wrapped NullPointerException.
	 */
	void setPersistent(boolean enabled, byte dummy) {
		try {
			this.secondaryStore.setEnabledQuiet(enabled, (byte) -32);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.g(" + ')');
		}
	}

	/**
	 * Same as setPersistent, without wrapping runtime exceptions.
	 */
	void setPersistentAlt(boolean enabled) {
		this.secondaryStore.setEnabledQuiet(enabled, (byte) -79);
	}

	/**
	 * Same as setPersistent, without wrapping runtime exceptions.
	 */
	void setPersistentAlt2(boolean enabled) {
		this.secondaryStore.setEnabledQuiet(enabled, (byte) -51);
	}

	/**
	 * True when entries can be requested from a secondaryStore, the case in which mode 2 loads and
	 * the enable methods do nothing.
	 */
	boolean hasStore(int dummy) {
		try {
			return null != this.secondaryStore;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.z(" + ')');
		}
	}

	/**
	 * Same as hasStore.
	 */
	boolean hasLoader() {
		return null != this.secondaryStore;
	}

	/**
	 * Same as hasStore.
	 */
	boolean isDecoding() {
		return null != this.secondaryStore;
	}

	// prefers the primary name, falling back to the secondary one when the primary is empty
	public static String pickName(FriendUpdate info, byte dummy) {
		try {
			// Returns an empty string while ClientState.disabled is set or when there is no info.
			if (ClientState.disabled || null == info) {
				return "";
			}

			if (info.primaryName == null || info.primaryName.length() == 0) {
				if (null != info.secondaryName && info.secondaryName.length() > 0) {
					return info.secondaryName;
				}

				// When both names are empty, the primary name is returned as it is, which may be
				// null. For example, a null primary with a secondary of "x" gives "x", while an
				// empty primary with a null secondary gives "".
				return info.primaryName;
			}

			return info.primaryName;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "aed.ap(" + ')');
		}
	}

	/** Same as getLoadedCount. */
	public int getLoadedCount(int dummy) {
		return this.getLoadedCount();
	}
}
