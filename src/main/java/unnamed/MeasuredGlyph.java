/*
 * Stores a glyph with width, height, size and id, and exposes them through the Reader interface.
 * Many differently named readers return the same few values, each decoded from its field by a
 * fixed multiplier: height, width, size or id, plus the plain glyph char.
 */
package unnamed;

public final class MeasuredGlyph extends LinkedNode implements Reader {
    final static int NO_VALUE = -1;
    int width;
    int height;
    char glyph;
    int size;
    long id;

    /**
     * Fields start at zero, so every reader returns 0 or the null char until the fields are set.
     */
    MeasuredGlyph() {
    }

    @Override
    public int readLength() {
        return -1371915373 * this.height;
    }

    @Override
    public int readUnsigned() {
        return -1371915373 * this.height;
    }

    @Override
    public int readCode() {
        return -1371915373 * this.height;
    }

    /**
     * The guarded forms wrap runtime failures with a method tag, though the int multiplication
     * itself cannot throw.
     */
    @Override
    public int readInt(byte dummy) {
        try {
            return -1371915373 * this.height;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agr.x(").append(')').toString());
        }
    }

    /**
     * The long readers use 64-bit multiplication, which wraps silently on overflow.
     */
    @Override
    public long readLongA() {
        return -1733784975757051595L * this.id;
    }

    @Override
    public long readLongD(byte dummy) {
        try {
            return -1733784975757051595L * this.id;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agr.k(").append(')').toString());
        }
    }

    @Override
    public char readCharW() {
        return this.glyph;
    }

    @Override
    public char readCharAt(int dummy) {
        try {
            return this.glyph;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agr.f(").append(')').toString());
        }
    }

    @Override
    public int readIndex() {
        return this.width * 2132693901;
    }

    @Override
    public int readIntAt(int dummy) {
        try {
            return this.width * 2132693901;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agr.m(").append(')').toString());
        }
    }

    @Override
    public char readCharValue() {
        return this.glyph;
    }

    @Override
    public int readShort() {
        return -487766245 * this.size;
    }

    @Override
    public int readIntMapped(int dummy) {
        try {
            return -487766245 * this.size;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agr.d(").append(')').toString());
        }
    }

    @Override
    public char readChar() {
        return this.glyph;
    }

    @Override
    public int readTag() {
        return -1371915373 * this.height;
    }

    @Override
    public long readLongC() {
        return -1733784975757051595L * this.id;
    }

    @Override
    public int readFlag() {
        return -487766245 * this.size;
    }

    @Override
    public long readLongB() {
        return -1733784975757051595L * this.id;
    }

    @Override
    public int readSize() {
        return 2132693901 * this.width;
    }

    @Override
    public int readCount() {
        return -1371915373 * this.height;
    }

    @Override
    public int readRecord() {
        return -487766245 * this.size;
    }
}
