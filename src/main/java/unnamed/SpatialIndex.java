/*
 * Holds SpatialEntry spans in a LinkedQueue ordered by ascending start, each start being startX
 * multiplied by a constant. The three insert methods update the span whose start equals the key,
 * or place a new one after the last span starting at or before it. They unlink the head once the
 * list reaches a limit taken from World.settings.brightness. The three lookup methods unlink spans
 * from the head as the key passes them, so a span dropped for one key is gone for every later key.
 * Keys must therefore be looked up in non-decreasing order.
 */
package unnamed;

public class SpatialIndex extends Container2 {

	LinkedQueue entries;
	public TileGrid tileGrid;
	/** Id of tileGrid in ShadowBuffer.spriteCache, when the list is an actor's health bar. */
	int definitionId = -1;
	protected static int entryCount;

	public boolean isCleared() {
		return entries.isEmptyList((byte) 86);
	}

	public SpatialIndex(TileGrid tileGrid) {
		try {
			this.entries = new LinkedQueue();
			this.tileGrid = tileGrid;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					("afl.<init>(" + (')')));
		}
	}
	
	public void insertSpan(int key, int offset, int size, int spanNumber,
			byte unk) {
		try {
			// The scan walks the whole list unless it meets an equal start, so counter is the full
			// size before the insert. lastEntry ends as the last span starting at or before key,
			// and inserting after it keeps the list sorted.
			SpatialEntry lastEntry = null;
			int counter = 0;
			SpatialEntry current = (SpatialEntry) entries
					.nextFromHead(1664928599);
			while (null != current) {
				counter++;
				if (current.startX * 818911157 == key) {
					current.setBounds(key, offset, size, spanNumber, (byte) -128);
					return;
				}
				if (818911157 * current.startX <= key) {
					lastEntry = current;
				}
				current = ((SpatialEntry) entries.nextNode(-475494185));
			}
			// A key below every entry goes to the head, which keeps the order findSpan reads,
			// and only while under the limit: at the limit it is the head the eviction drops.
			if (lastEntry == null) {
				if (counter < 382903673 * World.settings.brightness) {
					entries.addFirstNode(
							new SpatialEntry(key, offset, size, spanNumber),
							1548194186);
				}
				return;
			}
			Lists.insertAfter(new SpatialEntry(key, offset, size, spanNumber),
					lastEntry, -785010642);
			// Eviction happens after the insert: with a limit of 3 and starts 10, 20, 30, key 25
			// goes after 20 and the head 10 is unlinked, leaving 20, 25, 30.
			if (counter >= 382903673 * World.settings.brightness) {
				entries.nextFromHead(1456726857).unlink();
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afl.x(" + (')'));
		}
	}

	/**
	 * Same as insertSpan without the error wrapping. insertSpanNoCatch is identical to this.
	 */
	public void addSpan(int key, int offset, int size, int spanNumber) {
		SpatialEntry lastEntry = null;
		int counter = 0;
		SpatialEntry current = (SpatialEntry) entries.nextFromHead(2057829096);
		while (null != current) {
			counter++;
			if (current.startX * 818911157 == key) {
				current.setBounds(key, offset, size, spanNumber, (byte) -72);
				return;
			}
			if (818911157 * current.startX <= key) {
				lastEntry = current;
			}
			current = ((SpatialEntry) entries.nextNode(-262540024));
		}
		if (lastEntry == null) {
			if (counter < 382903673 * World.settings.brightness) {
				entries.addFirstNode(new SpatialEntry(key, offset, size,
						spanNumber), 1548194186);
			}
			return;
		}
		Lists.insertAfter(new SpatialEntry(key, offset, size, spanNumber),
				lastEntry, 1365165684);
		if (counter >= 382903673 * World.settings.brightness) {
			entries.nextFromHead(1430823624).unlink();
		}
	}

	public void insertSpanNoCatch(int key, int offset, int size,
			int spanNumber) {
		SpatialEntry lastEntry = null;
		int counter = 0;
		SpatialEntry current = (SpatialEntry) entries.nextFromHead(1782057078);
		while (null != current) {
			counter++;
			if (current.startX * 818911157 == key) {
				current.setBounds(key, offset, size, spanNumber, (byte) -2);
				return;
			}
			if (818911157 * current.startX <= key) {
				lastEntry = current;
			}
			current = ((SpatialEntry) entries.nextNode(-1845131752));
		}
		if (lastEntry == null) {
			if (counter < 382903673 * World.settings.brightness) {
				entries.addFirstNode(
						new SpatialEntry(key, offset, size, spanNumber),
						1548194186);
			}
			return;
		}
		Lists.insertAfter(new SpatialEntry(key, offset, size, spanNumber),
				lastEntry, -1979515506);
		if (counter >= 382903673 * World.settings.brightness) {
			entries.nextFromHead(1673935595).unlink();
		}
	}

	public SpatialEntry lookupSpan(int key) {
		SpatialEntry head = (SpatialEntry) entries.nextFromHead(2077094550);
		if (null != head && head.startX * 818911157 <= key) {
			// Each following span that already starts at or before key replaces the head, which is
			// unlinked, so afterwards the head is the latest span starting at or before key.
			for (SpatialEntry next = (SpatialEntry) entries
					.nextNode(55777345); null != next
					&& next.startX * 818911157 <= key; next = ((SpatialEntry) entries
					.nextNode(1150806425))) {
				head.unlink();
				head = next;
			}
			int topY = 1032483269 * tileGrid.modelId;
			int bottomY = 351176411 * head.endY;
			int minY = head.startX * 818911157;
			// The head covers key while key is below start plus endY plus tileGrid.modelId, each
			// multiplied by its constant. E.g. start 20, endY 5 and modelId 0 cover keys up to 24,
			// while key 26 unlinks it and returns null.
			if (topY + (bottomY + minY) > key) {
				return head;
			}
			head.unlink();
		}
		// A key before the head's start, or an empty list, returns null and removes nothing.
		return null;
	}
	
	public SpatialEntry findSpan(int key, int unused) {
		try {
			// Same steps and result as lookupSpan, inside the error wrapper.
			SpatialEntry spatialEntry = (SpatialEntry) entries
					.nextFromHead(2112686110);
			if (null != spatialEntry
					&& spatialEntry.startX * 818911157 <= key) {
				for (SpatialEntry next = (SpatialEntry) entries
						.nextNode(-1466415851); null != next
						&& next.startX * 818911157 <= key; next = ((SpatialEntry) entries
						.nextNode(307437705))) {
					spatialEntry.unlink();
					spatialEntry = next;
				}
				if (tileGrid.modelId * 1032483269
						+ (351176411 * spatialEntry.endY
								+ spatialEntry.startX * 818911157) > key) {
					return spatialEntry;
				}
				spatialEntry.unlink();
				return null;
			}
			return null;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afl.c(" + (')'));
		}
	}

	public SpatialEntry floorSpan(int key) {
		// Same steps and result as lookupSpan.
		SpatialEntry head = (SpatialEntry) entries.nextFromHead(2111017751);
		if (null != head && head.startX * 818911157 <= key) {
			for (SpatialEntry next = (SpatialEntry) entries
					.nextNode(1014950584); null != next
					&& next.startX * 818911157 <= key; next = ((SpatialEntry) entries
					.nextNode(332506699))) {
				head.unlink();
				head = next;
			}
			int topY = 1032483269 * tileGrid.modelId;
			int bottomY = 351176411 * head.endY;
			int minY = head.startX * 818911157;
			if (topY + (bottomY + minY) > key) {
				return head;
			}
			head.unlink();
			return null;
		}
		return null;
	}

	public boolean isSorted() {
		// isSorted, isDirty, isFrozen, isBusy, isCleared and isLocked all return
		// entries.isEmptyList, differing only in the byte passed.
		return entries.isEmptyList((byte) 29);
	}

	public boolean isDirty() {
		return entries.isEmptyList((byte) 52);
	}

	public boolean isFrozen() {
		return entries.isEmptyList((byte) 91);
	}

	public boolean isBusy() {
		return entries.isEmptyList((byte) 8);
	}

	/** Takes the list out of the actor's health bars once it has no span left (see isLocked). */
	public void release(byte unk) {
		this.unlink();
	}

	public boolean isLocked(byte unk) {
		try {
			return entries.isEmptyList((byte) 77);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afl.n(" + (')'));
		}
	}

	public static int paddedLength(String s, int unk) {
		try {
			// A null s throws NullPointerException, which is rethrown wrapped.
			return s.length() + 2;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afl.z(" + (')'));
		}
	}

	public static int sumWeights(int x, int y, boolean weighted,
			boolean load, byte unk) {
		try {
			// With no cached Spans for x the sum is 0.
			Spans spans = CollisionCache.lookupCachedEntry(x, load, (byte) 2);
			if (null == spans) {
				return 0;
			}
			int total = 0;
			for (int i = 0; i < spans.slotIds.length; i++) {
				// Slot ids below 0, or not below TileGrid.sharedSprite.count multiplied by its
				// constant, are skipped. Every other slot adds its definition's param y, and
				// getParam is also given a value from Classes.modelCache entry y.
				if (spans.slotIds[i] >= 0
						&& spans.slotIds[i] < (1326696245 * TileGrid.sharedSprite.count)) {
					int weight = TileGrid.sharedSprite
							.getDefinition(spans.slotIds[i], -2105953978)
							.getParam(y, Classes.modelCache
									.loadModel(y, -476092861).defaultInt * -1977650893,
									(short) -6586);
					// Example: slotIds {3, -1}, slotCounts {4, 2} and a param of 7 for id 3 give
					// 28 when weighted and 7 when not; the -1 slot adds nothing.
					if (weighted) {
						total += weight * spans.slotCounts[i];
					} else {
						total += weight;
					}
				}
			}

			return total;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					"afl.x(" + (')'));
		}
	}
}
