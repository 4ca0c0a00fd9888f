/*
 * Keeps a map from int keys to KeyedEntry objects and answers reads from it, going to
 * fallbackStore.getObjectWithFlag for any key the map lacks. The map is created on the first
 * write. After that, a write either adds a new entry for an unseen key or overwrites the value of
 * the existing entry in place. Removing a key makes later reads of it go back to the fallback,
 * while clearing empties the map but keeps it. The typed getters cast the stored object to Integer
 * or Long, so a key must be read at the same width it was written with.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// values set here take precedence over the fallback store
public class IntValueStore implements ArrayStore {

	/**
	 * Raw map from boxed int key to KeyedEntry; it stays null until the first write, so every
	 * method tests it for null before use.
	 */
	Map entries;

	/**
	 * Consulted on every read miss and never replaced after construction.
	 */
	final ValueSource fallbackStore;

	public Iterator valueIterator() {
		// Yields the stored KeyedEntry objects, not bare values, in HashMap order, and an empty
		// iterator before the first write.
		return null == this.entries ? Collections.emptyList().iterator() : this.entries.values().iterator();
	}

	@Override
	public int indexOf(int key, int unused) {
		try {
			if (this.entries != null) {
				// A hit returns the entry's value cast to Integer; a key last written through
				// writeLong holds a Long, so the cast throws ClassCastException, which the catch
				// rewraps like any other RuntimeException.
				KeyedEntry entry = (KeyedEntry) this.entries.get(key);
				if (entry != null) {
					return (Integer) entry.value;
				}
			}

			// On a miss the fallback's object is unboxed to int, so a null from the fallback
			// throws NullPointerException.
			return (Integer) this.fallbackStore.getObjectWithFlag(key, (byte) 14);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.m(" + ')');
		}
	}

	@Override
	public void copyRange(int key, int value, int unused) {
		try {
			// Stores value under key; the unused argument plays no part. An existing entry is
			// updated in place, so the same KeyedEntry object stays in the map.
			if (this.entries == null) {
				this.entries = new HashMap();
				this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
			} else {
				KeyedEntry entry = (KeyedEntry) this.entries.get(key);
				if (null == entry) {
					this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
				} else {
					// Autoboxes to Integer, so a key that held a Long now holds an Integer and the
					// int getters can read it.
					entry.value = value;
				}
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.f(" + ')');
		}
	}

	@Override
	public void shift(int key, int value) {
		// Same store-or-overwrite steps as copyRange, without the exception rewrapping.
		if (this.entries == null) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void writeLong(int key, long value) {
		try {
			if (this.entries == null) {
				this.entries = new HashMap();
				// Boxes to Long, so only readLong and readLongPair read this key back; the int
				// getters would fail their Integer cast.
				this.entries.put(key, new KeyedEntry(key, Long.valueOf(value)));
			} else {
				KeyedEntry entry = (KeyedEntry) this.entries.get(key);
				if (entry == null) {
					this.entries.put(key, new KeyedEntry(key, Long.valueOf(value)));
				} else {
					entry.value = value;
				}
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.x(" + ')');
		}
	}

	@Override
	public Object getObject(int key, int unused) {
		try {
			if (null != this.entries) {
				KeyedEntry entry = (KeyedEntry) this.entries.get(key);
				if (null != entry) {
					// Returned without a cast, so keys of any stored type work; a stored null is
					// returned as null, because only a missing entry reaches the fallback.
					return entry.value;
				}
			}

			return this.fallbackStore.getObjectWithFlag(key, (byte) 14);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.c(" + ')');
		}
	}

	@Override
	public void setObject(int key, Object value, int unused) {
		try {
			if (null == this.entries) {
				this.entries = new HashMap();
				this.entries.put(key, new KeyedEntry(key, value));
			} else {
				KeyedEntry entry = (KeyedEntry) this.entries.get(key);
				if (entry == null) {
					this.entries.put(key, new KeyedEntry(key, value));
				} else {
					// Any object, null included, is kept, and a null value still counts as present
					// and hides the fallback.
					entry.value = value;
				}
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.n(" + ')');
		}
	}

	/** Same as setObject, under the name the actor update blocks store values by. */
	public void put(int key, Object value, int unused) {
		this.setObject(key, value, unused);
	}

	/** Same as reset(byte): drops every stored value. */
	public void clear(byte unused) {
		this.reset(unused);
	}

	@Override
	public void reset(byte unused) {
		try {
			if (null != this.entries) {
				// Empties the map but keeps the object for later writes; a store never written to
				// stays null.
				this.entries.clear();
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.o(" + ')');
		}
	}

	@Override
	public void writeInt(int key, int unused) {
		try {
			if (this.entries != null) {
				// Removes key rather than writing it, so the next read of key goes to the fallback
				// again.
				this.entries.remove(key);
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.w(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			// Same result as valueIterator, with exception rewrapping.
			return null == this.entries ? Collections.emptyList().iterator() : this.entries.values().iterator();
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.iterator(" + ')');
		}
	}

	@Override
	public int readInt(int key) {
		if (this.entries != null) {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (entry != null) {
				return (Integer) entry.value;
			}
		}

		return (Integer) this.fallbackStore.getObjectWithFlag(key, (byte) 14);
	}

	@Override
	public void setLength(int key, int value) {
		if (this.entries == null) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public int getCount(int key) {
		if (this.entries != null) {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (entry != null) {
				// Returns the value stored under key, not a count of entries; the lookup is the
				// same as readInt.
				return (Integer) entry.value;
			}
		}

		return (Integer) this.fallbackStore.getObjectWithFlag(key, (byte) 14);
	}

	@Override
	public int sizeOf(int key) {
		if (this.entries != null) {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (entry != null) {
				// Same lookup as readInt and getCount.
				return (Integer) entry.value;
			}
		}

		return (Integer) this.fallbackStore.getObjectWithFlag(key, (byte) 14);
	}

	@Override
	public void addObject(int key, Object value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, value));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (entry == null) {
				this.entries.put(key, new KeyedEntry(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void writeLongAt(int key, long value) {
		if (this.entries == null) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, Long.valueOf(value)));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (entry == null) {
				this.entries.put(key, new KeyedEntry(key, Long.valueOf(value)));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void swap(int key, int value) {
		if (this.entries == null) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public void setInt(int key, int value) {
		if (this.entries == null) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (null == entry) {
				this.entries.put(key, new KeyedEntry(key, Integer.valueOf(value)));
			} else {
				entry.value = value;
			}
		}
	}

	@Override
	public long readLong(int key) {
		if (null != this.entries) {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (null != entry) {
				// Casts to Long, so keys written by the int setters hold Integer and fail this
				// cast.
				return (Long) entry.value;
			}
		}

		return (Long) this.fallbackStore.getObjectWithFlag(key, (byte) 14);
	}

	@Override
	public void putObject(int key, Object value) {
		if (null == this.entries) {
			this.entries = new HashMap();
			this.entries.put(key, new KeyedEntry(key, value));
		} else {
			KeyedEntry entry = (KeyedEntry) this.entries.get(key);
			if (entry == null) {
				this.entries.put(key, new KeyedEntry(key, value));
			} else {
				entry.value = value;
			}
		}
	}

	public IntValueStore(ValueSource fallbackStore) {
		try {
			// Only the fallback is set here; entries starts null.
			this.fallbackStore = fallbackStore;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.<init>(" + ')');
		}
	}

	@Override
	public void clear() {
		if (null != this.entries) {
			// Same as reset(byte) without the rewrapping.
			this.entries.clear();
		}

	}

	@Override
	public long readLongPair(int key, int unused) {
		try {
			if (null != this.entries) {
				KeyedEntry entry = (KeyedEntry) this.entries.get(key);
				if (null != entry) {
					return (Long) entry.value;
				}
			}

			return (Long) this.fallbackStore.getObjectWithFlag(key, (byte) 14);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xn.d(" + ')');
		}
	}

	@Override
	public void trim(int key) {
		if (this.entries != null) {
			// Removes key and nothing else, the same as writeInt and removeAt.
			this.entries.remove(key);
		}

	}

	@Override
	public void removeAt(int key) {
		if (this.entries != null) {
			// A missing key or a null map is ignored.
			this.entries.remove(key);
		}

	}
}
