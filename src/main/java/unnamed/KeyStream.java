package unnamed;

/**
 * The ISAAC stream cipher that masks packet opcodes: both ends seed it with the same keys and take
 * one key per byte in the same order. Also holds the shared scratch buffer and the server clock.
 */
public class KeyStream implements ResourceIO {
    /** Scratch buffer the archive decoder fills; null when not in use. */
    public static ByteReader buffer;
    /**
     * Server time in milliseconds, stored encoded: written as value * 6749387510709062691L and read
     * as serverTime * -8168115417285557365L.
     */
    public static long serverTime;

    /** The script string op's encoding: the text URL-encoded (UrlUtil.urlEncode). */
    static String encode(CharSequence text, int guard) {
        return UrlUtil.urlEncode(text);
    }

    static final int SIZE = 256;
    final int[] results = new int[SIZE];
    final int[] memory = new int[SIZE];
    int accumulator;
    int lastResult;
    int counter;
    /** Keys left in results; the next key is results[remaining - 1]. */
    int remaining;

    /**
     * Seeds the cipher with up to 256 ints of seed; the rest of the seed block stays 0.
     */
    public KeyStream(int[] seed) {
        for (int i = 0; i < seed.length && i < SIZE; ++i) {
            this.results[i] = seed[i];
        }
        this.init();
    }

    /**
     * The next key; each call uses one up.
     */
    public final int nextKey(int guard) {
        try {
            if (this.remaining == 0) {
                this.generate();
                this.remaining = SIZE;
            }
            return this.results[--this.remaining];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "KeyStream.nextKey(" + ')');
        }
    }

    /**
     * The key nextKey would return, without using it up.
     */
    public final int peekKey(int guard) {
        try {
            if (this.remaining == 0) {
                this.generate();
                this.remaining = SIZE;
            }
            return this.results[this.remaining - 1];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "KeyStream.peekKey(" + ')');
        }
    }

    final void generate() {
        this.lastResult += ++this.counter;
        for (int i = 0; i < SIZE; ++i) {
            int x = this.memory[i];
            switch (i & 3) {
                case 0:
                    this.accumulator ^= this.accumulator << 13;
                    break;
                case 1:
                    this.accumulator ^= this.accumulator >>> 6;
                    break;
                case 2:
                    this.accumulator ^= this.accumulator << 2;
                    break;
                default:
                    this.accumulator ^= this.accumulator >>> 16;
                    break;
            }
            this.accumulator += this.memory[(i + 128) & 255];
            int y = this.memory[(x >>> 2) & 255] + this.accumulator + this.lastResult;
            this.memory[i] = y;
            this.lastResult = this.memory[(y >>> 10) & 255] + x;
            this.results[i] = this.lastResult;
        }
    }

    final void init() {
        int a = -1640531527;
        int b = a;
        int c = a;
        int d = a;
        int e = a;
        int f = a;
        int g = a;
        int h = a;
        for (int i = 0; i < 4; ++i) {
            a ^= b << 11; d += a; b += c;
            b ^= c >>> 2; e += b; c += d;
            c ^= d << 8; f += c; d += e;
            d ^= e >>> 16; g += d; e += f;
            e ^= f << 10; h += e; f += g;
            f ^= g >>> 4; a += f; g += h;
            g ^= h << 8; b += g; h += a;
            h ^= a >>> 9; c += h; a += b;
        }
        for (int pass = 0; pass < 2; ++pass) {
            int[] source = pass == 0 ? this.results : this.memory;
            for (int i = 0; i < SIZE; i += 8) {
                a += source[i]; b += source[i + 1]; c += source[i + 2]; d += source[i + 3];
                e += source[i + 4]; f += source[i + 5]; g += source[i + 6]; h += source[i + 7];
                a ^= b << 11; d += a; b += c;
                b ^= c >>> 2; e += b; c += d;
                c ^= d << 8; f += c; d += e;
                d ^= e >>> 16; g += d; e += f;
                e ^= f << 10; h += e; f += g;
                f ^= g >>> 4; a += f; g += h;
                g ^= h << 8; b += g; h += a;
                h ^= a >>> 9; c += h; a += b;
                this.memory[i] = a; this.memory[i + 1] = b; this.memory[i + 2] = c; this.memory[i + 3] = d;
                this.memory[i + 4] = e; this.memory[i + 5] = f; this.memory[i + 6] = g; this.memory[i + 7] = h;
            }
        }
        this.generate();
        this.remaining = SIZE;
    }
}
