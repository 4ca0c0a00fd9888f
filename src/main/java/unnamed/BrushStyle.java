package unnamed;

/**
 * The data types of texture, vertex and index data, by the bytes one component takes.
 * bytesPerComponent is stored encoded and read as bytesPerComponent * 1561915615.
 */
public class BrushStyle {
    public static final BrushStyle UNSIGNED_BYTE = new BrushStyle(1, 1);
    public static final BrushStyle SHORT = new BrushStyle(2, 2);
    public static final BrushStyle UNSIGNED_SHORT = new BrushStyle(3, 2);
    public static final BrushStyle FLOAT = new BrushStyle(6, 4);
    public static final BrushStyle BYTE_TYPE = UNSIGNED_BYTE;
    public static final BrushStyle unsignedByte = UNSIGNED_BYTE;
    public static final BrushStyle DEFAULT = UNSIGNED_BYTE;
    public static final BrushStyle DEFAULT_TYPE = UNSIGNED_BYTE;
    public static final BrushStyle STANDARD = UNSIGNED_BYTE;

    public final int id;
    public int bytesPerComponent;

    BrushStyle(int id, int bytes) {
        this.id = id;
        this.bytesPerComponent = bytes * -1438201057;
    }

    /**
     * The value source the script op ModuleArray.pushStat (yv.ale) pushes the value of. No line of the code
     * names it, so it stops as the script interpreter's default branch does for an opcode with no body.
     */
    static IntSource lookup(int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "BrushStyle.lookup(" + ')');
        }
    }
}
