/*
 * Describes an object type that reports KIND_THREE and carries sizeX2 and sizeY2, read after the
 * shared spawn header by six readers that consume identical bytes. One static helper picks the
 * script state's primary or secondary widget ref and passes it to assignTrimmedString. Another
 * builds a matrix that rotates randomly about the Y axis, shifts along X by a random amount and
 * rotates again.
 */
package unnamed;

public class ModelSpawn extends ObjectType {

	public final int sizeY2;

	public final int sizeX2;

	public static byte defaultLayer;

	public static Sprite2 sharedCache;

	/**
	 * All six readers share this layout: spawn header, two signed ints, one nullable smart. The
	 * second int becomes sizeX2 and the smart becomes sizeY2. Keep the readers identical.
	 */
	public static ObjectType readSpawnB(ByteReader arg0) {
		// The header is consumed first; the two ints and the smart are read from the bytes right
		// after it.
		ObjectType var1 = Layout.readSpawnInfo(arg0, -1432629616);
		int var2 = arg0.readIntSigned((byte) 0);
		int var3 = arg0.readIntSigned((byte) 0);
		int var4 = arg0.readSmartNullable(2273062);
		// The nine header values are copied from the temporary ObjectType into the new subtype,
		// the same way in every reader.
		return new ModelSpawn(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, -1740993303 * var1.depth, 1369872141 * var1.sizeY, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4);
	}

	@Override
	public ScriptOpcode getVariant(byte arg0) {
		try {
			return ScriptOpcode.KIND_THREE;
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "aer.f(" + ')');
		}
	}

	/**
	 * Differs from readSpawnB only in the extra ints passed to the reader calls.
	 */
	public static ObjectType readSpawnC(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, -223019918);
		int var2 = arg0.readIntSigned((byte) 0);
		int var3 = arg0.readIntSigned((byte) 0);
		int var4 = arg0.readSmartNullable(20190180);
		return new ModelSpawn(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, -1740993303 * var1.depth, 1369872141 * var1.sizeY, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4);
	}

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_THREE;
	}

	public static ObjectType readSpawnD(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, -478664128);
		int var2 = arg0.readIntSigned((byte) 0);
		int var3 = arg0.readIntSigned((byte) 0);
		int var4 = arg0.readSmartNullable(485149520);
		return new ModelSpawn(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, -1740993303 * var1.depth, 1369872141 * var1.sizeY, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4);
	}

	public static ObjectType readSpawnE(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, 562519170);
		int var2 = arg0.readIntSigned((byte) 0);
		int var3 = arg0.readIntSigned((byte) 0);
		int var4 = arg0.readSmartNullable(146996286);
		return new ModelSpawn(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, -1740993303 * var1.depth, 1369872141 * var1.sizeY, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4);
	}

	public static ObjectType readSpawnF(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, -593091088);
		int var2 = arg0.readIntSigned((byte) 0);
		int var3 = arg0.readIntSigned((byte) 0);
		int var4 = arg0.readSmartNullable(131658990);
		return new ModelSpawn(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, -1740993303 * var1.depth, 1369872141 * var1.sizeY, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4);
	}

	public static ObjectType readSpawnG(ByteReader arg0) {
		ObjectType var1 = Layout.readSpawnInfo(arg0, -358048067);
		int var2 = arg0.readIntSigned((byte) 0);
		int var3 = arg0.readIntSigned((byte) 0);
		int var4 = arg0.readSmartNullable(-1066345871);
		return new ModelSpawn(var1.shape, var1.anchor, 194591425 * var1.widthAnchor, -576711223 * var1.sizeX, -1740993303 * var1.depth, 1369872141 * var1.sizeY, 237194085 * var1.padding, var1.height * 1473381401, -774441667 * var1.seed, var2, var3, var4);
	}

	/**
	 * Header arguments go to ObjectType; sizeX2 is set from arg10 and sizeY2 from arg11.
	 */
	ModelSpawn(Alignment2 arg0, Anchor arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11) {
		super(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
		try {
			this.sizeX2 = 1960541287 * arg10;
			this.sizeY2 = arg11 * -656754333;
		} catch (RuntimeException var14) {
			throw ExceptionWrapper.wrapException(var14, "aer.<init>(" + ')');
		}
	}

	static final void processQueue(ScriptState arg0, int arg1) {
		try {
			// The alternate target is used only while useSecondary is set.
			WidgetRef var2 = arg0.useSecondary ? arg0.secondaryRef : arg0.primaryRef;
			// The chosen ref's entity and context are passed along with the whole script state.
			VmOpcodes.assignTrimmedString(var2.entity, var2.context, arg0, 1857919837);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "aer.pq(" + ')');
		}
	}

	/**
	 * Builds a fresh matrix on each call from three Math.random draws, so results are not
	 * repeatable.
	 */
	public static Matrix randomRotation(byte arg0) {
		try {
			Matrix var1 = new Matrix();
			// The last argument is a random angle in [0, 2π) about the axis (0, 1, 0).
			var1.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793 * 2.0));
			// var2 lies in [128, 256), so the X shift lies in [0, 128): a draw of 0.5 gives 0.75 *
			// 256 = 192 and a shift of 64.
			float var2 = (float) (0.5 + Math.random() * 0.5) * 256.0F;
			var1.translate(var2 - 128.0F, 0.0F, 0.0F);
			// A second, independent angle in [0, 2π) is drawn for this rotation.
			var1.rotate(0.0F, 1.0F, 0.0F, (float) (Math.random() * 3.141592653589793 * 2.0));
			return var1;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "aer.f(" + ')');
		}
	}

}
