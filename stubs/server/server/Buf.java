/*
 * Stand-in for the game's servers, not a rebuild: a growing big-endian byte buffer for what the
 * stand-ins write (packets, archive files), and the few reads they need.
 */
package server;

import java.nio.charset.StandardCharsets;

final class Buf {
	byte[] data;
	int pos;
	private int bitPos;

	Buf() {
		this(64);
	}

	Buf(int capacity) {
		data = new byte[capacity];
	}

	Buf(byte[] data) {
		this.data = data;
	}

	private void room(int n) {
		if (pos + n > data.length)
			data = java.util.Arrays.copyOf(data, Math.max(data.length * 2, pos + n));
	}

	Buf b(int v) { room(1); data[pos++] = (byte) v; return this; }
	Buf s(int v) { return b(v >> 8).b(v); }
	Buf m(int v) { return b(v >> 16).b(v >> 8).b(v); }
	Buf i(int v) { return b(v >> 24).b(v >> 16).b(v >> 8).b(v); }
	Buf l(long v) { return i((int) (v >> 32)).i((int) v); }
	Buf bytes(byte[] src) { return bytes(src, 0, src.length); }
	Buf bytes(byte[] src, int off, int len) { room(len); System.arraycopy(src, off, data, pos, len); pos += len; return this; }

	/** A string ended by a zero byte (the client's readString). */
	Buf str(String text) { return bytes(text.getBytes(StandardCharsets.ISO_8859_1)).b(0); }

	/** A zero byte, then a string ended by a zero byte (the client's readCStringChecked). */
	Buf jstr(String text) { return b(0).str(text); }

	/** Bits, most significant first, as the client's readBits takes them. */
	Buf bits(int count, int value) {
		for (int k = count - 1; k >= 0; k--) {
			int byteIndex = bitPos >> 3;
			while (byteIndex >= pos)
				b(0);
			if ((value >> k & 1) != 0)
				data[byteIndex] |= (byte) (0x80 >> (bitPos & 7));
			bitPos++;
		}
		return this;
	}

	/** Starts bit access at the current byte. */
	Buf startBits() { bitPos = pos * 8; return this; }

	/** Ends bit access: the next byte write follows the last bit. */
	Buf endBits() { pos = (bitPos + 7) >> 3; return this; }

	byte[] array() { return java.util.Arrays.copyOf(data, pos); }

	int u8() { return data[pos++] & 255; }
	int u16() { return (u8() << 8) | u8(); }
	int i32() { return (u16() << 16) | u16(); }

	String readStr() {
		int start = pos;
		while (pos < data.length && data[pos] != 0)
			pos++;
		String text = new String(data, start, pos - start, StandardCharsets.ISO_8859_1);
		pos++;
		return text;
	}
}
