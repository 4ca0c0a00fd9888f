/*
 * A fixed set of twelve descriptors, each holding an id, a distinct layer below 16, a component
 * count and a BrushStyle. scaledSize is derived at construction from the size and the style's
 * bytesPerComponent. The four lookup methods map codes 0 to 6 to TYPE_ZERO through TYPE_SIX and
 * return null for any other code. The remaining five instances are reachable only through their
 * fields.
 */
package unnamed;

public class ToolType {
	static final ToolType TYPE_DEFAULT;
	public static final ToolType TYPE_ONE;
	/**
	 * Equals the limit the constructor checks layer against.
	 */
	static final int MAX_LAYER = 16;
	public static final ToolType TYPE_THREE;
	public static final ToolType TYPE_FOUR;
	final int layer;
	static final ToolType TYPE_SEVEN;
	public static final ToolType TYPE_TWO;
	public static final ToolType TYPE_FIVE;
	static final ToolType TYPE_EIGHT;
	static final ToolType TYPE_NINE;
	static final ToolType TYPE_TEN;
	public static final ToolType TYPE_SIX;
	/**
	 * Created in its field initializer, which runs before the static block because static
	 * initialization follows source order.
	 */
	public static final ToolType TYPE_ZERO = new ToolType(5, 0, 3, BrushStyle.FLOAT);
	/**
	 * Differs from the lookup code and the layer: TYPE_ONE has id 3 and layer 1.
	 */
	public final int id;
	static final int HASH_SEED;
	public final int scaledSize;
	final int size;
	final BrushStyle pixelFormat;

	/**
	 * For example, 4 gives TYPE_FOUR (id 2, layer 4, size 2, FLOAT), while 7 or -1 give null.
	 */
	static ToolType forZero(int code) {
		switch (code) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	/**
	 * Same mapping as forZero.
	 */
	static ToolType forCode(int code) {
		switch (code) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	ToolType(int id, int layer, int size, BrushStyle pixelFormat) {
		
		this.id = id;
		this.layer = layer;
		this.size = size;


		this.pixelFormat = pixelFormat;
		// Computed after pixelFormat is set, since it reads bytesPerComponent; a null pixelFormat
		// throws NullPointerException here.
		this.scaledSize = this.size * (this.pixelFormat.bytesPerComponent * 1561915615);
		// Layers of 16 and above are rejected after every field is assigned; the instances here
		// use layers 0 to 11, each once.
		if(this.layer >= 16)
			throw new RuntimeException();
	}

	/**
	 * Same mapping as forZero.
	 */
	static ToolType forValue(int code) {
		switch (code) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	/**
	 * Same mapping as forZero.
	 */
	static ToolType forIndex(int code) {
		switch (code) {
		case 0:
			return TYPE_ZERO;
		case 1:
			return TYPE_ONE;
		case 2:
			return TYPE_TWO;
		case 3:
			return TYPE_THREE;
		case 4:
			return TYPE_FOUR;
		case 5:
			return TYPE_FIVE;
		case 6:
			return TYPE_SIX;
		default:
			return null;
		}
	}

	static {
		TYPE_ONE = new ToolType(3, 1, 3, BrushStyle.FLOAT);
		TYPE_TWO = new ToolType(1, 2, 4, BrushStyle.UNSIGNED_BYTE);
		TYPE_THREE = new ToolType(10, 3, 1, BrushStyle.FLOAT);
		TYPE_FOUR = new ToolType(2, 4, 2, BrushStyle.FLOAT);
		TYPE_FIVE = new ToolType(7, 5, 3, BrushStyle.FLOAT);
		TYPE_SIX = new ToolType(8, 6, 4, BrushStyle.FLOAT);
		TYPE_SEVEN  = new ToolType(0, 7, 4, BrushStyle.FLOAT);
		TYPE_DEFAULT  = new ToolType(6, 8, 4, BrushStyle.FLOAT);
		TYPE_EIGHT  = new ToolType(11, 9, 4, BrushStyle.FLOAT);
		TYPE_NINE  = new ToolType(4, 10, 3, BrushStyle.FLOAT);
		TYPE_TEN  = new ToolType(9, 11, 3, BrushStyle.FLOAT);
		// Computed last, after every instance exists.
		HASH_SEED = ScreenBuffer.computeBits(16, 1017766301);
	}
}
