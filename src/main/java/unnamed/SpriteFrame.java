package unnamed;

/**
 * A decoded sprite frame (SpriteDecoder2): its place and size on the sprite's canvas and the
 * operations the item icons and interface pieces apply before a sprite is made from it.
 * FrameHeader keeps palette indices, FrameImage ARGB ints; both give and take pixels as ARGB,
 * 0 where a pixel is transparent.
 *
 * The members of BitBuffer2 that the program calls are implemented from what the callers do
 * with them: readInt and getCapacity give the frame's size (Scene takes a 256 by 16 frame as a
 * texture strip), readArray its pixels, flipBuffer mirrors left to right (the right-hand pieces
 * of the interface frame are made that way), reset mirrors top to bottom, writeTail widens the
 * frame into its margins, writeShort outlines it and setLimit adds a drop shadow (item icons),
 * writeHeaderTriple shifts its colours (the map markers).
 * readFlags and readMasks share readArray's signature and do the same, readRange and
 * writeRange getPixel's. BitBuffer2 declares many more under names that say nothing of what
 * they do and that nothing calls; those throw.
 */
abstract class SpriteFrame extends BitBuffer2 {
    /** Margin from the canvas's left and top edges to the frame. */
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    /** Margin from the frame to the canvas's right and bottom edges. */
    public int offsetRight;
    public int offsetBottom;

    SpriteFrame() {
    }

    /** ARGB of the pixel at index (row by row), 0 when it is transparent. */
    abstract int argb(int index);

    /** Replaces the frame's pixels with width by height ARGB ints (0 transparent). */
    abstract void store(int[] pixels, int width, int height);

    static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by this program");
    }

    /** The frame's pixels as ARGB, row by row. */
    int[] pixels() {
        int[] pixels = new int[this.width * this.height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = argb(i);
        }
        return pixels;
    }

    @Override
    public int getMaxWidth() {
        return this.offsetX + this.width + this.offsetRight;
    }

    @Override
    public int getMaxHeight() {
        return this.offsetY + this.height + this.offsetBottom;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getOffsetX() {
        return this.offsetX;
    }

    @Override
    public int getOffsetY() {
        return this.offsetY;
    }

    @Override
    public int getPixel(int x, int y) {
        return argb(x + y * this.width);
    }

    @Override
    public int readInt() {
        return this.width;
    }

    @Override
    public int getCapacity() {
        return this.height;
    }

    /**
     * The pixels as ARGB; with canvas set they are placed on the whole canvas (getMaxWidth by
     * getMaxHeight), otherwise the frame alone.
     */
    @Override
    public int[] readArray(boolean canvas) {
        int[] frame = pixels();
        if (!canvas) {
            return frame;
        }
        int canvasWidth = getMaxWidth();
        int[] result = new int[canvasWidth * getMaxHeight()];
        for (int y = 0; y < this.height; y++) {
            System.arraycopy(frame, y * this.width, result, (y + this.offsetY) * canvasWidth + this.offsetX, this.width);
        }
        return result;
    }

    @Override
    public int[] readFlags(boolean canvas) {
        return readArray(canvas);
    }

    @Override
    public int[] readMasks(boolean canvas) {
        return readArray(canvas);
    }

    @Override
    public int readRange(int x, int y) {
        return getPixel(x, y);
    }

    @Override
    public int writeRange(int x, int y) {
        return getPixel(x, y);
    }

    /** Mirrors the frame left to right, margins included. */
    @Override
    public void flipBuffer() {
        int[] frame = pixels();
        int[] flipped = new int[frame.length];
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                flipped[y * this.width + this.width - 1 - x] = frame[y * this.width + x];
            }
        }
        int left = this.offsetX;
        this.offsetX = this.offsetRight;
        this.offsetRight = left;
        store(flipped, this.width, this.height);
    }

    /** Mirrors the frame top to bottom, margins included. */
    @Override
    public void reset() {
        int[] frame = pixels();
        int[] flipped = new int[frame.length];
        for (int y = 0; y < this.height; y++) {
            System.arraycopy(frame, y * this.width, flipped, (this.height - 1 - y) * this.width, this.width);
        }
        int top = this.offsetY;
        this.offsetY = this.offsetBottom;
        this.offsetBottom = top;
        store(flipped, this.width, this.height);
    }

    /**
     * Widens the frame by up to amount transparent pixels on each side, as far as its margins on
     * the canvas allow, so an outline or shadow drawn next has room.
     */
    @Override
    public void writeTail(int amount) {
        int left = Math.min(amount, this.offsetX);
        int right = Math.min(amount, this.offsetRight);
        int top = Math.min(amount, this.offsetY);
        int bottom = Math.min(amount, this.offsetBottom);
        if (left == 0 && right == 0 && top == 0 && bottom == 0) {
            return;
        }
        int[] frame = pixels();
        int newWidth = this.width + left + right;
        int newHeight = this.height + top + bottom;
        int[] grown = new int[newWidth * newHeight];
        for (int y = 0; y < this.height; y++) {
            System.arraycopy(frame, y * this.width, grown, (y + top) * newWidth + left, this.width);
        }
        this.offsetX -= left;
        this.offsetRight -= right;
        this.offsetY -= top;
        this.offsetBottom -= bottom;
        this.width = newWidth;
        this.height = newHeight;
        store(grown, newWidth, newHeight);
    }

    /**
     * Outlines the frame: every transparent pixel next to a visible one (left, right, above or
     * below) takes colour, opaque where it has no alpha of its own.
     */
    @Override
    public void writeShort(int colour) {
        int[] frame = pixels();
        int[] result = frame.clone();
        int fill = (colour >>> 24) == 0 ? 0xff000000 | colour : colour;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                int i = y * this.width + x;
                if (frame[i] == 0 && ((x > 0 && frame[i - 1] != 0) || (x < this.width - 1 && frame[i + 1] != 0)
                        || (y > 0 && frame[i - this.width] != 0) || (y < this.height - 1 && frame[i + this.width] != 0))) {
                    result[i] = fill;
                }
            }
        }
        store(result, this.width, this.height);
    }

    /**
     * Adds a drop shadow: every transparent pixel whose neighbour up and to the left is visible
     * takes colour.
     */
    @Override
    public void setLimit(int colour) {
        int[] frame = pixels();
        int[] result = frame.clone();
        int fill = (colour >>> 24) == 0 ? 0xff000000 | colour : colour;
        for (int y = this.height - 1; y > 0; y--) {
            for (int x = this.width - 1; x > 0; x--) {
                int i = y * this.width + x;
                if (frame[i] == 0 && frame[i - this.width - 1] != 0) {
                    result[i] = fill;
                }
            }
        }
        store(result, this.width, this.height);
    }

    @Override
    public boolean isEmpty() {
        throw unused();
    }

    @Override
    public boolean isFull() {
        throw unused();
    }

    @Override
    public void writeTriple(int first, int second, int third) {
        throw unused();
    }

    @Override
    public void writeByte(int value) {
        throw unused();
    }

    @Override
    public int readShort() {
        throw unused();
    }

    @Override
    public void clearBuffer() {
        throw unused();
    }

    @Override
    public int readUnsignedByte() {
        throw unused();
    }

    @Override
    public int peekByte() {
        throw unused();
    }

    @Override
    public int readVarInt() {
        throw unused();
    }

    @Override
    public int readLong() {
        throw unused();
    }

    @Override
    public int readBits() {
        throw unused();
    }

    @Override
    public int skipBits() {
        throw unused();
    }

    @Override
    public int getOffset() {
        throw unused();
    }

    @Override
    public boolean hasRemaining() {
        throw unused();
    }

    @Override
    public int getLimit() {
        throw unused();
    }

    @Override
    public void rewind() {
        throw unused();
    }

    @Override
    public int readFloat() {
        throw unused();
    }

    @Override
    public int mark() {
        throw unused();
    }

    @Override
    public int readChar() {
        throw unused();
    }

    @Override
    public int readBoolean() {
        throw unused();
    }

    @Override
    public void writeChar(int value) {
        throw unused();
    }

    @Override
    public int readDouble() {
        throw unused();
    }

    @Override
    public void writeDouble(int value) {
        throw unused();
    }

    @Override
    public int nextIndex() {
        throw unused();
    }

    @Override
    public int previousIndex() {
        throw unused();
    }

    @Override
    public int bytesRemaining() {
        throw unused();
    }

    @Override
    public int readString() {
        throw unused();
    }

    @Override
    public int readHeader() {
        throw unused();
    }

    @Override
    public int readFooter() {
        throw unused();
    }

    @Override
    public void writeHeader(int value) {
        throw unused();
    }

    @Override
    public void writeFooter(int value) {
        throw unused();
    }

    @Override
    public void writeAt(int value) {
        throw unused();
    }

    @Override
    public int getPosition() {
        throw unused();
    }

    @Override
    public void seekTo(int position) {
        throw unused();
    }

    @Override
    public void skipTo(int position) {
        throw unused();
    }

    @Override
    public int getMarker() {
        throw unused();
    }

    @Override
    public void setMarker(int marker) {
        throw unused();
    }

    @Override
    public void writeLength(int length) {
        throw unused();
    }

    @Override
    public void writeFlag(int flag) {
        throw unused();
    }

    @Override
    public void clearFlags() {
        throw unused();
    }

    @Override
    public boolean isLocked() {
        throw unused();
    }

    @Override
    public void lock() {
        throw unused();
    }

    @Override
    public void unlock() {
        throw unused();
    }

    @Override
    public void writeMask(int mask) {
        throw unused();
    }

    @Override
    public void sync() {
        throw unused();
    }

    @Override
    public void flush() {
        throw unused();
    }

    @Override
    public void commit() {
        throw unused();
    }

    @Override
    public void discard() {
        throw unused();
    }

    @Override
    public int readByteValue() {
        throw unused();
    }

    @Override
    public void writeBlock(int first, int second, int third) {
        throw unused();
    }

    @Override
    public boolean isReady() {
        throw unused();
    }

    @Override
    public boolean isClosed() {
        throw unused();
    }

    @Override
    public int getVersion() {
        throw unused();
    }

    @Override
    public int getSize() {
        throw unused();
    }

    /**
     * Shifts the red, green and blue of every visible pixel by the three amounts, each kept within
     * 0..255: the loader varies the map markers, dots and name icons so (WorldLoader.loadModels).
     */
    @Override
    public void writeHeaderTriple(int red, int green, int blue) {
        int[] frame = pixels();
        for (int i = 0; i < frame.length; i++) {
            if (frame[i] != 0) {
                int r = Math.max(0, Math.min(255, (frame[i] >> 16 & 0xff) + red));
                int g = Math.max(0, Math.min(255, (frame[i] >> 8 & 0xff) + green));
                int b = Math.max(0, Math.min(255, (frame[i] & 0xff) + blue));
                frame[i] = frame[i] & 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        store(frame, this.width, this.height);
    }

    @Override
    public void close() {
        throw unused();
    }
}
