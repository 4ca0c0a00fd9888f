/*
 * Stand-in for the game's servers, not a rebuild: the ISAAC key stream both ends of the game
 * connection seed with the login's four keys (the client's KeyStream), one key per opcode byte.
 */
package server;

final class Isaac {
	private final int[] results = new int[256];
	private final int[] memory = new int[256];
	private int accumulator;
	private int lastResult;
	private int counter;
	private int remaining;

	Isaac(int[] seed) {
		for (int i = 0; i < seed.length && i < 256; i++)
			results[i] = seed[i];
		init();
	}

	int next() {
		if (remaining == 0) {
			generate();
			remaining = 256;
		}
		return results[--remaining];
	}

	private void generate() {
		lastResult += ++counter;
		for (int i = 0; i < 256; i++) {
			int x = memory[i];
			switch (i & 3) {
			case 0: accumulator ^= accumulator << 13; break;
			case 1: accumulator ^= accumulator >>> 6; break;
			case 2: accumulator ^= accumulator << 2; break;
			default: accumulator ^= accumulator >>> 16; break;
			}
			accumulator += memory[(i + 128) & 255];
			int y = memory[(x >>> 2) & 255] + accumulator + lastResult;
			memory[i] = y;
			lastResult = memory[(y >>> 10) & 255] + x;
			results[i] = lastResult;
		}
	}

	private void init() {
		int[] v = new int[8];
		java.util.Arrays.fill(v, 0x9e3779b9);
		for (int i = 0; i < 4; i++)
			mix(v);
		for (int pass = 0; pass < 2; pass++) {
			int[] source = pass == 0 ? results : memory;
			for (int i = 0; i < 256; i += 8) {
				for (int k = 0; k < 8; k++)
					v[k] += source[i + k];
				mix(v);
				System.arraycopy(v, 0, memory, i, 8);
			}
		}
		generate();
		remaining = 256;
	}

	private static void mix(int[] v) {
		int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
		a ^= b << 11; d += a; b += c;
		b ^= c >>> 2; e += b; c += d;
		c ^= d << 8; f += c; d += e;
		d ^= e >>> 16; g += d; e += f;
		e ^= f << 10; h += e; f += g;
		f ^= g >>> 4; a += f; g += h;
		g ^= h << 8; b += g; h += a;
		h ^= a >>> 9; c += h; a += b;
		v[0] = a; v[1] = b; v[2] = c; v[3] = d; v[4] = e; v[5] = f; v[6] = g; v[7] = h;
	}
}
