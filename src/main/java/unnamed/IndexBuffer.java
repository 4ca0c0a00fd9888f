/*
 * Binds a GL element-array buffer to an index format and exposes it through the Camera interface
 * by forwarding each method to a few GlBuffer calls. The four format getters all return
 * indexFormat. Width, height and depth all report super.getDepth(). Every setter variant goes
 * through setIfChanged, and every value read goes through peekValue.
 */
package unnamed;

public class IndexBuffer extends GlBuffer implements Camera {

    /**
     * Format of the stored indices. Its bytesPerComponent feeds the size passed to reallocate and
     * reallocateBuffer.
     */
    BrushStyle indexFormat;

    IndexBuffer(Context context, BrushStyle format, boolean indexed) {
        // 0x8893, GL_ELEMENT_ARRAY_BUFFER
        super(context, 34963, indexed);
        indexFormat = format;
    }

    @Override
    public long fetchValue(int offset, int fourth) {
        return super.peekValue(offset, fourth);
    }

    @Override
    public int getDepth() {
        return super.getDepth();
    }

    @Override
    public boolean setIfEmpty(int index, int offset, long value) {
        // setIfEmpty, trySetValue, setIfChanged, setIfAbsent and setValue all make this same call,
        // so none adds an emptiness or absence check of its own.
        return super.setIfChanged(index, offset, value);
    }

    @Override
    public boolean trySetValue(int index, int offset, long value) {
        return super.setIfChanged(index, offset, value);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean setIfChanged(int index, int offset, long value) {
        return super.setIfChanged(index, offset, value);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void flush() {
        // flush and clear both run super.reset, just as reset does.
        super.reset();
    }

    @Override
    public void onResume() {
        // onResume and onCreate both forward to super.onPause, the same call onPause makes.
        super.onPause();
    }

    @Override
    public int getWidth() {
        return super.getDepth();
    }

    @Override
    public int getHeight() {
        return super.getDepth();
    }

    @Override
    public BrushStyle getFourth() {
        return indexFormat;
    }

    /**
     * The size scales with count through indexFormat.bytesPerComponent. reallocateBuffer computes the same
     * size, and the two must stay in step.
     */
    @Override
    public void reallocate(int count) {
        super.reallocate(count * (indexFormat.bytesPerComponent * 1561915615));
    }

    @Override
    public BrushStyle getFirst() {
        return indexFormat;
    }

    @Override
    public boolean setIfAbsent(int index, int offset, long value) {
        return super.setIfChanged(index, offset, value);
    }

    @Override
    public long getValue(int offset, int slot) {
        return super.peekValue(offset, slot);
    }

    @Override
    public void onCreate() {
        super.onPause();
    }

    @Override
    public long peekValue(int slot, int index) {
        return super.peekValue(slot, index);
    }

    @Override
    public void clear() {
        super.reset();
    }

    @Override
    public BrushStyle getSecond() {
        return indexFormat;
    }

    @Override
    public BrushStyle getThird() {
        return indexFormat;
    }

    @Override
    public boolean setValue(int index, int offset, long value) {
        return super.setIfChanged(index, offset, value);
    }

    @Override
    public void reallocateBuffer(int width) {
        // Uses the same size expression as reallocate, with width taking the place of count.
        super.reallocate(width * (indexFormat.bytesPerComponent * 1561915615));
    }
}
