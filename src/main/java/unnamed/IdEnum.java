/*
 * Defines three fixed IdEnum instances, each holding an integer code scaled by a constant when it
 * is built, and finds an instance by code by scanning an array from Opcodes.getTypes. It also
 * returns a fixed array of Level constants and loads a GameState from a cache file, falling back
 * to an empty state.
 */
package unnamed;

import java.io.IOException;

public class IdEnum {
	public final int code;
	public static final IdEnum ONE = new IdEnum(1);
	static final IdEnum TWO = new IdEnum(2);
	static final IdEnum ZERO = new IdEnum(0);

	/**
	 * Returns the first entry whose code, after multiplying by a fixed factor, equals value.
	 * Returns null if nothing matches or the array is empty.
	 */
	public static IdEnum forCode(int value) {
		IdEnum[] entries = Opcodes.getTypes(-1843027186);
		for (int index = 0; index < entries.length; index++) {
			IdEnum entry = entries[index];
			if (value == 429039639 * entry.code) {
				return entry;
			}
		}
		return null;
	}

	static IdEnum[] values() {
		return (new IdEnum[] { TWO, ONE, ZERO });
	}

	static IdEnum[] valuesOrdered() {
		return (new IdEnum[] { TWO, ONE, ZERO });
	}

	IdEnum(int value) {
		try {
			// The stored code is the argument times a constant, with int overflow wrapping, so
			// code is not the raw value, and lookups apply their own factor before comparing.
			this.code = 435460007 * value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wx.<init>(" + ')');
		}
	}

	/**
	 * Runs the same scan as forCode, and only the argument passed to Opcodes.getTypes differs.
	 */
	public static IdEnum lookupCode(int value) {
		IdEnum[] entries = Opcodes.getTypes(-1963983601);
		for (int index = 0; index < entries.length; index++) {
			IdEnum entry = entries[index];
			if (value == 429039639 * entry.code) {
				return entry;
			}
		}
		return null;
	}

	public static Level[] levelValues(int guard) {
		try {
			return new Level[] { Level.TWO, Level.ZERO, Level.ONE };
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wx.m(" + ')');
		}
	}

	/**
	 * Starts from an empty GameState, so a missing file, a short read or a parse failure still
	 * returns a usable default, because those exceptions are swallowed.
	 */
	static GameState loadArchive(short guard) {
		try {
			GameState state = new GameState(client.gameType, 0);
			CacheFile file = null;
			try {
				file = CacheFileOpener.openCacheFile("", client.gameType.storeName, false, (short) 441);
				byte[] data = new byte[(int) file.lengthChecked((byte) -17)];
				// read the whole file; a premature end is an error
				int offset = 0;
				// readCounted may fill only part of the buffer, so offset accumulates until the
				// whole file length is read, and a -1 result leaves the default state in place.
				while (offset < data.length) {
					int read = file.readCounted(data, offset, data.length - offset,
							1852336392);
					if (-1 == read) {
						throw new IOException();
					}
					offset += read;
				}
				state = new GameState(new ByteReader(data), client.gameType, 0);
			} catch (Exception ex) {
				;
			}
			// Closing happens in its own try block, so a failed close cannot discard a state that
			// was already parsed.
			try {
				if (null != file) {
					file.closeFile(-1260448029);
				}
			} catch (Exception ex) {
				;
			}
			return state;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wx.m(" + ')');
		}
	}
}
