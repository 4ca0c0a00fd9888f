/*
 * Builds HTTP requests for archive groups on a configured host, port and world, and runs them on a
 * two-thread pool, returning a ResourceHandle at once whose future later receives the result. Each
 * request method returns null instead when the pending count is saturated, when the queue is
 * disabled (the archive 255 group 255 index is exempt) or when the time gate set after a failed
 * request is still ahead of the monotonic clock. pendingCount is raised before each submit and
 * lowered through markCompleted or releaseSlot. The static methods are script and scene helpers
 * that touch no queue state.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequestQueue {
	String host;
	/**
	 * Stored as the given port times one constant and read as the stored value times another
	 * constant where the URL is built; every write uses the same factor, so writes and the read
	 * must change together.
	 */
	int port;
	final int worldId;
	static final int MAX_RETRIES = 10;
	static final int MAX_CONNECTIONS = 10000;
	/**
	 * Requests submitted and not yet released, kept in scaled form: request methods subtract one
	 * fixed step, markCompleted and releaseSlot subtract its negation, and isSaturated and isFull
	 * compare the rescaled value with 10.
	 */
	volatile int pendingCount;
	ExecutorService executor;
	static final int POOL_SIZE = 2;
	static final int CONNECT_TIMEOUT = 10000;
	static final int READ_TIMEOUT = 60000;
	/**
	 * Set when a request fails; while 10000 plus its scaled value is not below nextMonotonicTime,
	 * every request method returns null.
	 */
	long lastRequestTime;
	boolean enabled;

	public void setEndpoint(String host, int port, byte check) {
		try {
			this.host = host;
			this.port = -225430491 * port;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.m(" + ')');
		}

	}

	void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	void markCompleted() {
		pendingCount -= -1980195971;
	}

	/**
	 * Same call as requestMeta, requestIndex and requestHeader: the archive 255 group 255 index
	 * with urgent set and priority 0, which is sent even while the queue is disabled.
	 */
	ResourceHandle requestDefault(byte check) {
		try {
			return requestResource(255, 255, (byte) 0, true, 0, 0, -569489134);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.d(" + ')');
		}
	}

	/**
	 * Every refusal returns null rather than throwing, so callers must ask again later; only
	 * negative ids throw, with the ids in the message.
	 */
	ResourceHandle requestResource(int archive, int group, byte priority, boolean urgent, int crc,
			int version, int check) {
		try {
			if (archive >= 0 && group >= 0) {
				if (isSaturated(-121157645))
					return null;
				else {
					boolean isIndexRequest = 255 == archive && 255 == group;
					// Checked in this order: saturation, the enabled flag, then the failure time
					// gate; no refusal takes a slot.
					if (!enabled && !isIndexRequest)
						return null;
					else if (10000L + 3496203504448099161L
							* this.lastRequestTime >= MonotonicClock
								.nextMonotonicTime((byte) -16))
						return null;
					else {
						Object result = null;
						String suffix;
						// The index URL carries the current clock value so each one differs, while
						// other groups send crc and version; archive 2, group 17, crc 1234 and
						// version 5 give the path /ms?m=<world>&a=2&g=17&c=1234&v=5.
						if (isIndexRequest)
							suffix = "&cb="
									+ MonotonicClock
											.nextMonotonicTime((byte) -109);
						else
							suffix = "&c=" + crc + "&v=" + version;

						String query = suffix;

						URL url;
						try {
							url = new URL("http", host, 1790232493 * port,
									"/ms?m=" + 1831003893 * worldId + "&a="
											+ archive + "&g=" + group + query);
						} catch (MalformedURLException e) {
							// Returns before the slot is counted, so nothing needs releasing.
							return null;
						}

						ResourceHandle request = new ResourceHandle(priority);
						request.eof = urgent;
						// The slot is counted before submitting, and UrlOpener is handed this
						// queue so that it can release the slot.
						pendingCount -= 1980195971;
						UrlOpener opener = new UrlOpener(this, url, request);
						request.setFuture(executor.submit(() -> {
							try {
								return opener.call();
							} catch (java.io.IOException e) {
								// An error status (getInputStream throws) fails as a refused connection does in
								// UrlOpener.call: the time gate is set and the request ends with no data.
								this.lastRequestTime = MonotonicClock.nextMonotonicTime((byte) -39) * -8835034722053503767L;
								return new StreamBuffer2(this, null, request, url);
							}
						}), (byte) 0);
						return request;
					}
				}
			} else
				throw new RuntimeException(archive + "," + group);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.k(" + ')');
		}
	}

	void releaseSlot(byte check) {
		try {
			pendingCount -= -1980195971;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.x(" + ')');
		}

	}

	ResourceHandle requestMeta() {
		return this.requestResource(255, 255, (byte) 0, true, 0, 0, -1756194580);
	}

	void setEnabledQuiet(boolean enabled, byte check) {
		try {
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.n(" + ')');
		}

	}

	public void setEndpointQuiet(String host, int port) {
		this.host = host;
		this.port = -225430491 * port;
	}

	ResourceHandle requestIndex() {
		return this.requestResource(255, 255, (byte) 0, true, 0, 0, 1117540787);
	}

	ResourceHandle requestHeader() {
		return this.requestResource(255, 255, (byte) 0, true, 0, 0, -871322374);
	}

	boolean isSaturated(int check) {
		try {
			return this.pendingCount * -1808206379 >= 10;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.f(" + ')');
		}
	}

	public HttpRequestQueue(String host, int port, int worldId) {
		try {
			this.pendingCount = 0;
			// Two worker threads, so at most two downloads run at once and the rest wait in the
			// executor's queue.
			this.executor = Executors.newFixedThreadPool(2);
			this.enabled = false;
			this.host = host;
			this.port = port * -225430491;
			this.worldId = 1809847645 * worldId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.<init>(" + ')');
		}

	}

	/**
	 * Same checks and URL as requestResource, but the opener is submitted directly: an IOException
	 * is not turned into a StreamBuffer2 and stays in the future, and negative ids throw without
	 * the ExceptionWrapper tag.
	 */
	ResourceHandle requestTile(int archive, int group, byte priority, boolean urgent, int crc,
			int version) {
		if (archive >= 0 && group >= 0) {
			if (isSaturated(-121157645))
				return null;
			else {
				boolean isIndexRequest = archive == 255 && group == 255;
				if (!enabled && !isIndexRequest)
					return null;
				else if (10000L + 3496203504448099161L
						* this.lastRequestTime >= MonotonicClock
							.nextMonotonicTime((byte) -68))
					return null;
				else {
					Object result = null;

					String suffix;
					if (isIndexRequest)
						suffix = "&cb="
								+ MonotonicClock
										.nextMonotonicTime((byte) -64);
					else
						suffix = "&c=" + crc + "&v=" + version;

					String query = suffix;

					URL url;
					try {
						url = new URL("http", host, 1790232493 * port,
								"/ms?m="
										+ 1831003893 * worldId
										+ "&a="
										+ archive
										+ "&g="
										+ group
										+ query);
					} catch (MalformedURLException e) {
						return null;
					}

					ResourceHandle request = new ResourceHandle(priority);
					request.eof = urgent;
					pendingCount -= 1980195971;
					request.setFuture(executor.submit(new UrlOpener(this, url, request)),
							(byte) 0);
					return request;
				}
			}
		} else
			throw new RuntimeException(archive + "," + group);
	}

	ResourceHandle requestTileCached(int archive, int group, byte priority, boolean urgent,
			int crc, int version) {
		if (archive >= 0 && group >= 0) {
			if (isSaturated(-121157645))
				return null;
			else {
				boolean isIndexRequest = 255 == archive && group == 255;
				if (!enabled && !isIndexRequest)
					return null;
				else if (10000L + 3496203504448099161L
						* this.lastRequestTime >= MonotonicClock
							.nextMonotonicTime((byte) -69))
					return null;
				else {
					Object result = null;
					String suffix;
					if (isIndexRequest)
						suffix = "&cb="
								+ MonotonicClock
										.nextMonotonicTime((byte) -57);
					else
						suffix = "&c=" + crc + "&v=" + version;

					String query = suffix;

					URL url;
					try {
						url = new URL("http", host, 1790232493 * port,
								"/ms?m="
										+ 1831003893 * this.worldId
										+ "&a="
										+ archive
										+ "&g="
										+ group
										+ query);
					} catch (MalformedURLException e) {
						return null;
					}

					ResourceHandle request = new ResourceHandle(priority);
					request.eof = urgent;
					this.pendingCount -= 1980195971;
					request.setFuture(
							this.executor.submit(new UrlOpener(this,
									url, request)), (byte) 0);
					return request;
				}
			}
		} else
			throw new RuntimeException(archive + "," + group);
	}

	/**
	 * Queued and running downloads still finish; a later submit throws RejectedExecutionException.
	 */
	public void shutdownExecutor(short check) {
		try {
			executor.shutdown();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.c(" + ')');
		}

	}

	public void shutdown() {
		executor.shutdown();
	}

	void setEnabledAlt(boolean enabled) {
		this.enabled = enabled;
	}

	boolean isFull() {
		return pendingCount * -1808206379 >= 10;
	}

	void setEnabledFlag(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Quicksorts keys in place between low and high inclusive, applying each swap to values too so
	 * each short stays with its key. A null pivot sends every element left, while a null key
	 * meeting a non-null pivot stays right. Keys {"b","a","c"} with values {2,1,3} over 0..2
	 * become {"a","b","c"} and {1,2,3}.
	 */
	static void sortByKey(String[] keys, short[] values, int low, int high,
			byte check) {
		try {
			if (low < high) {
				int mid = (high + low) / 2;
				int store = low;
				String pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;

				short pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;

				for (int index = low; index < high; ++index)
					if (null == pivot
							|| null != keys[index] && (keys[index].compareTo(pivot) < (index & 1))) {
						String swapKey = keys[index];
						keys[index] = keys[store];
						keys[store] = swapKey;

						short swapValue = values[index];
						values[index] = values[store];
						values[store++] = swapValue;
					}

				keys[high] = keys[store];
				keys[store] = pivot;

				values[high] = values[store];
				values[store] = pivotValue;

				sortByKey(keys, values, low, store - 1, (byte) 1);
				sortByKey(keys, values, store + 1, high, (byte) 1);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.f(" + ')');
		}
	}

	/**
	 * Moves the program counter by the current instruction's integer operand, both read through
	 * their scaling factors, giving a relative jump.
	 */
	static final void skipStackItem(ScriptState script, int check) {
		try {
			script.programCounter += -2102998949
					* script.intOperands[-1351014445
							* script.programCounter];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.z(" + ')');
		}

	}

	/**
	 * Overwrites the top int with 1 if ItemWarning.isPermitted accepts it as a char, else 0; the
	 * cast keeps the low 16 bits and the stack size ends where it started.
	 */
	static final void testCharacter(ScriptState script, int check) {
		try {
			int value = script.intStack[(script.intStackSize -= 1418279309)
					* -1503809211];
			script.intStack[(script.intStackSize += 1418279309) * -1503809211
					- 1] = ItemWarning.isPermitted((char) value, (byte) 25) ? 1
					: 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.acq(" + ')');
		}

	}

	static void updateRegion(boolean forceRefresh, int check) {
		try {
			Coordinate2 tile = GameEngine.pool.getTileOrigin(
					(byte) 0);
			ModelGroup region = CollisionCache.getGroupAt(
					-474761043 * tile.tileX,
					tile.tileY * -1616002341);
			if (null == region)
				region = CollisionCache
						.getGroupFallback(-99086987
								* SceneRenderer2.settings.flags);

			// activeGroup is recorded even when the group is not ready, so a later call for the
			// same group does nothing unless forceRefresh is set.
			if (PingQueue.activeGroup != region || forceRefresh) {
				PingQueue.activeGroup = region;
				if (CollisionCache.isGroupReady(region)) {
					CollisionCache.ready = true;
					SceneHelper
							.resetWorldState(-1219608499);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.dt(" + ')');
		}

	}

	/**
	 * Reads the charset id and the character above it, then pushes that charset's code for the
	 * character; a character of -1 pushes -1 without loading the charset.
	 */
	static final void lookupCharIndex(ScriptState script, int check) {
		try {
			script.intStackSize -= -1458408678;
			int charsetId = script.intStack[-1503809211
					* script.intStackSize];
			int character = script.intStack[-1503809211 * script.intStackSize + 1];
			if (-1 == character)
				script.intStack[(script.intStackSize += 1418279309) * -1503809211
						- 1] = -1;
			else
				script.intStack[(script.intStackSize += 1418279309) * -1503809211
						- 1] = ArrayHolder2.archiveLoader.getModel(charsetId,
						(byte) -39).lookupCode((char) character,
						-806200166);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "no.aef(" + ')');
		}

	}
}
