/*
 * Holds one decoded state record: position and speed floats, a target Coordinate, several int
 * counters and three slot/weight pairs. decode fills it from a ByteReader under a bit mask, and
 * reset or resetDefaults return it to defaults. Int fields keep a value multiplied by a constant,
 * and each getter multiplies by a second constant, so outside code reads them through getters.
 * Many getters give the same result and differ only in name or an unused parameter; those with a
 * try block rewrap any RuntimeException with a short tag through ExceptionWrapper. The static
 * helpers at the end work on a ScriptState's int stack or on pixel arrays and share no state with
 * instances.
 */
package unnamed;

public class EntityState2
{
	float startX;
	int frame;
	int group;
	int flags;
	Coordinate target;
	int mode;
	int count;
	int timer;
	float endX;
	float alpha;
	float speed;
	float speedY;
	int frameX;
	float scale;
	int subframe;
	int index;
	/**
	 * Three entries each, allocated by the constructor; slots[i] pairs with weights[i], and decode
	 * fills index 0, 1 and 2 from three separate mask bits.
	 */
	int[] slots;
	float[] weights;
	/**
	 * Read as the last value of every decode call, whether or not the mask was zero.
	 */
	int revision;

	/**
	 * Multiplies the stored flags by a constant; getFlags2 through getFlags6 and getFlags(int)
	 * return the same result.
	 */
	public int getFlags() {
		return this.flags * 223685749;
	}

	/**
	 * Restores defaults: floats to -1, target to null, each int to its own constant, every slot to
	 * -1 and every weight to 0. It loops over slots.length and writes weights at the same index,
	 * so both arrays must exist and be the same length before it runs.
	 */
	void reset(final short unused) {
		try {
			this.flags = 457292835;
			this.startX = -1.0f;
			this.endX = -1.0f;
			this.speed = -1.0f;
			this.target = null;
			this.mode = -1393003287;
			this.count = -374286101;
			this.scale = -1.0f;
			this.speedY = -1.0f;
			this.alpha = -1.0f;
			this.timer = -379425109;
			this.frame = -638867869;
			this.frameX = -1936020787;
			this.group = -563697601;
			this.subframe = 1917376961;
			this.index = 1484406465;
			for (int slot = 0; slot < this.slots.length; ++slot) {
				this.slots[slot] = -1;
				this.weights[slot] = 0.0f;
			}
			this.revision = 122819176;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.m(" + ')');
		}
	}

	public float getSpeed2() {
		return this.speed;
	}

	public float getSpeedY() {
		return this.speedY;
	}

	public float getStartX(final int unused) {
		try {
			return this.startX;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.k(" + ')');
		}
	}

	/**
	 * Indexes weights directly, so a slot outside 0 to 2 throws ArrayIndexOutOfBoundsException
	 * without the wrapper used by getWeight(int, int).
	 */
	public float getWeight(final int slot) {
		return this.weights[slot];
	}

	public int getIndex2() {
		return this.index * -752570689;
	}

	public Coordinate getTarget(final int unused) {
		try {
			return this.target;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.n(" + ')');
		}
	}

	public int getMode(final int unused) {
		try {
			return this.mode * -1884791641;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.o(" + ')');
		}
	}

	public int getCount(final int unused) {
		try {
			return 813756477 * this.count;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.w(" + ')');
		}
	}

	public float getAlpha(final byte unused) {
		try {
			return this.scale;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.v(" + ')');
		}
	}

	/**
	 * Fills fields from the stream and reports whether any were present. Fields are read strictly
	 * in bit order, so the writer's layout and this sequence must match. A field whose bit is
	 * clear keeps the value it had before the call.
	 */
	public boolean decode(final ByteReader reader, final int unused) {
		try {
			// bit mask of the fields present in the stream
			final int mask = reader.readShort(-1804379075);
			// An empty mask still consumes the trailing revision short, keeping the reader in
			// step, then returns false without touching any other field.
			if (mask == 0) {
				this.revision = reader.readShort(1828359587) * -456100963;
				return false;
			}
			// Each test multiplies a ScriptOps12 flag value by the same constant before masking.
			// For example, if only the FLAG_2 and FLAG_8 tests match, only startX and then speed
			// are read before the revision.
			if (0 != (mask & ScriptOps12.FLAG_1.value * 1309464821)) {
				this.flags = reader.readIntSigned((byte)0) * -457292835;
			}
			if (0 != (mask & 1309464821 * ScriptOps12.FLAG_2.value)) {
				this.startX = reader.readFloatChecked((byte)1);
			}
			if (0 != (mask & ScriptOps12.FLAG_4.value * 1309464821)) {
				this.endX = reader.readFloatChecked((byte)1);
			}
			if (0 != (mask & ScriptOps12.FLAG_8.value * 1309464821)) {
				this.speed = reader.readFloatChecked((byte)1);
			}
			if ((mask & 1309464821 * ScriptOps12.FLAG_16.value) != 0) {
				// Coordinate.read takes its bytes from the same reader, so every later field
				// starts where it stops.
				this.target = Coordinate.read(reader);
			}
			if ((mask & 1309464821 * ScriptOps12.FLAG_32.value) != 0) {
				this.mode = reader.readIntSigned((byte)0) * 1393003287;
			}
			if (0 != (mask & 1309464821 * ScriptOps12.FLAG_64.value)) {
				this.count = reader.readShort(-681589798) * 374286101;
			}
			if (0 != (mask & ScriptOps12.FLAG_128.value * 1309464821)) {
				this.timer = reader.readShort(-1021460242) * 379425109;
			}
			if (0 != (mask & 1309464821 * ScriptOps12.FLAG_256.value)) {
				this.scale = reader.readFloatChecked((byte)1);
			}
			if (0 != (mask & 1309464821 * ScriptOps12.FLAG_512.value)) {
				this.speedY = reader.readFloatChecked((byte)1);
			}
			if ((mask & ScriptOps12.FLAG_1024.value * 1309464821) != 0) {
				this.alpha = reader.readFloatChecked((byte)1);
			}
			if (0 != (mask & 1309464821 * ScriptOps12.FLAG_2048.value)) {
				// One bit covers five values read back to back: frame and index as plain shorts,
				// the middle three through readShortOffset.
				this.frame = reader.readShort(-1638039685) * 638867869;
				this.frameX = reader.readShortOffset((byte)47) * 1936020787;
				this.group = reader.readShortOffset((byte)16) * 563697601;
				this.subframe = reader.readShortOffset((byte)78) * -1917376961;
				this.index = reader.readShort(-1504674529) * -1484406465;
			}
			if (0 != (mask & ScriptOps12.FLAG_4096.value * 1309464821)) {
				// Slot and weight are read as a pair, short then float, under each of the three
				// slot bits.
				this.slots[0] = reader.readShort(-1387114948);
				this.weights[0] = reader.readFloatChecked((byte)1);
			}
			if (0 != (mask & ScriptOps12.FLAG_8192.value * 1309464821)) {
				this.slots[1] = reader.readShort(-64798731);
				this.weights[1] = reader.readFloatChecked((byte)1);
			}
			if ((mask & ScriptOps12.FLAG_16384.value * 1309464821) != 0) {
				this.slots[2] = reader.readShort(-1166466383);
				this.weights[2] = reader.readFloatChecked((byte)1);
			}
			// Read last whenever the mask is non-zero, matching the empty-mask branch so the
			// stream ends at the same place either way.
			this.revision = reader.readShort(-218418135) * -456100963;
			return true;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.f(" + ')');
		}
	}

	/** The intensity update: the alpha field (see getAlpha(short)). */
	public float getIntensity(final short unused) {
		return this.getAlpha(unused);
	}

	public float getAlpha(final short unused) {
		try {
			return this.alpha;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.j(" + ')');
		}
	}

	public int getTimer(final byte unused) {
		try {
			return this.timer * -1194990595;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.i(" + ')');
		}
	}

	public float getSpeedY(final byte unused) {
		try {
			return this.speedY;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.r(" + ')');
		}
	}

	public int getFrameX(final int unused) {
		try {
			return this.frameX * 1453764091;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.s(" + ')');
		}
	}

	public int getTimer5() {
		return this.timer * -1194990595;
	}

	public int getMode3() {
		return this.mode * -1884791641;
	}

	public int getIndex(final int unused) {
		try {
			return this.index * -752570689;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.q(" + ')');
		}
	}

	public float getScale() {
		return this.scale;
	}

	public int getRevision(final int unused) {
		try {
			return -1883723083 * this.revision;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.b(" + ')');
		}
	}

	public float getWeight2(final int slot) {
		return this.weights[slot];
	}

	/**
	 * Same defaults as reset but without the exception wrapper; it also needs slots and weights
	 * allocated.
	 */
	void resetDefaults() {
		this.flags = 457292835;
		this.startX = -1.0f;
		this.endX = -1.0f;
		this.speed = -1.0f;
		this.target = null;
		this.mode = -1393003287;
		this.count = -374286101;
		this.scale = -1.0f;
		this.speedY = -1.0f;
		this.alpha = -1.0f;
		this.timer = -379425109;
		this.frame = -638867869;
		this.frameX = -1936020787;
		this.group = -563697601;
		this.subframe = 1917376961;
		this.index = 1484406465;
		for (int slot = 0; slot < this.slots.length; ++slot) {
			this.slots[slot] = -1;
			this.weights[slot] = 0.0f;
		}
		this.revision = 122819176;
	}

	public int getFlags3() {
		return this.flags * 223685749;
	}

	public int getFlags6() {
		return this.flags * 223685749;
	}

	public int getFlags4() {
		return this.flags * 223685749;
	}

	public int getFlags5() {
		return this.flags * 223685749;
	}

	public int getFlags2() {
		return this.flags * 223685749;
	}

	/**
	 * The slot must be 0 to 2; an out-of-range index is rewrapped with the uj.h tag.
	 */
	public int getSlot(final int slot, final byte unused) {
		try {
			return this.slots[slot];
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.h(" + ')');
		}
	}

	public float getStartX() {
		return this.startX;
	}

	public int getTimer2() {
		return this.timer * -1194990595;
	}

	public int getSubframe() {
		return 837667263 * this.subframe;
	}

	public float getSpeed3() {
		return this.speed;
	}

	public float getSpeed() {
		return this.speed;
	}

	public int getSlot4(final int slot) {
		return this.slots[slot];
	}

	public Coordinate getTarget() {
		return this.target;
	}

	public int getMode2() {
		return this.mode * -1884791641;
	}

	public int getMode() {
		return this.mode * -1884791641;
	}

	public float getSpeed(final int unused) {
		try {
			return this.speed;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.c(" + ')');
		}
	}

	public int getMode4() {
		return this.mode * -1884791641;
	}

	public float getAlpha() {
		return this.alpha;
	}

	public int getFlags(final int unused) {
		try {
			return this.flags * 223685749;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.d(" + ')');
		}
	}

	public int getCount2() {
		return 813756477 * this.count;
	}

	public float getScale2() {
		return this.scale;
	}

	public int getFrame(final int unused) {
		try {
			return this.frame * -972032843;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.p(" + ')');
		}
	}

	public int getGroup(final int unused) {
		try {
			return 276740161 * this.group;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.a(" + ')');
		}
	}

	public float getSpeedY3() {
		return this.speedY;
	}

	public float getSpeedY2() {
		return this.speedY;
	}

	public float getSpeed4() {
		return this.speed;
	}

	public float getEndX() {
		return this.endX;
	}

	public int getTimer3() {
		return this.timer * -1194990595;
	}

	public float getEndX(final int unused) {
		try {
			return this.endX;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.x(" + ')');
		}
	}

	public int getTimer() {
		return this.timer * -1194990595;
	}

	public int getCount() {
		return 813756477 * this.count;
	}

	public int getTimer4() {
		return this.timer * -1194990595;
	}

	public int getFrame() {
		return this.frame * -972032843;
	}

	public int getFrame2() {
		return this.frame * -972032843;
	}

	public int getFrameX() {
		return this.frameX * 1453764091;
	}

	public int getFrameX2() {
		return this.frameX * 1453764091;
	}

	public int getFrameX3() {
		return this.frameX * 1453764091;
	}

	public int getGroup2() {
		return 276740161 * this.group;
	}

	public int getGroup3() {
		return 276740161 * this.group;
	}

	public float getWeight(final int slot, final int unused) {
		try {
			return this.weights[slot];
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.e(" + ')');
		}
	}

	public int getSubframe2() {
		return 837667263 * this.subframe;
	}

	public float getScale3() {
		return this.scale;
	}

	public int getGroup() {
		return 276740161 * this.group;
	}

	public int getIndex() {
		return this.index * -752570689;
	}

	public int getSubframe(final byte unused) {
		try {
			return 837667263 * this.subframe;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.t(" + ')');
		}
	}

	public int getSlot2(final int slot) {
		return this.slots[slot];
	}

	public int getSlot5(final int slot) {
		return this.slots[slot];
	}

	public int getSlot(final int slot) {
		return this.slots[slot];
	}

	public int getSlot3(final int slot) {
		return this.slots[slot];
	}

	/**
	 * The arrays are allocated before reset, because reset loops over slots.length and writes into
	 * weights and would throw on null arrays.
	 */
	public EntityState2() {
		try {
			this.slots = new int[3];
			this.weights = new float[3];
			this.reset((short)28251);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.<init>(" + ')');
		}
	}

	public int getCount3() {
		return 813756477 * this.count;
	}

	public int getRevision() {
		return -1883723083 * this.revision;
	}

	public int getRevision2() {
		return -1883723083 * this.revision;
	}

	/**
	 * Pushes one value from the options' weatherState onto the int stack. The scaled size counter
	 * is advanced and the value is written at the new size minus one, the push pattern the other
	 * stack helpers share.
	 */
	static final void pushRuntimeValue(final ScriptState state, final byte unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.resolveHistoryValue(2104078652);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.apw(" + ')');
		}
	}

	/**
	 * Chooses between two lookups by type. Only the low two bits of orientation are used as the
	 * index, so orientation 5 reads index 1 and -1 reads index 3.
	 */
	static int selectTable(final int type, final int orientation, final int unused) {
		try {
			return (-155525869 * ComponentType.TYPE_ONE.id == type || -155525869 * ComponentType.TYPE_THREE.id == type) ? SceneLocation.flagValues[orientation & 0x3] : SceneLocation.orientMasks[orientation & 0x3];
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.bp(" + ')');
		}
	}

	/**
	 * Acts only when the scaled gameState is zero and otherwise returns with no side effects. In
	 * that state it queues and sends a KEEPALIVE packet on the main outgoing queue, then sets the
	 * camera state and clears the current message holder.
	 */
	public static void refreshClientState(final int unused) {
		try {
			if (0 != 462140083 * client.gameState) {
				return;
			}
			final SpriteBatch packet = Mode2.createScriptBuffer(PacketType.KEEPALIVE, client.outgoing.queue, (byte)(-58));
			client.outgoing.send(packet, 514902777);
			CameraUtil.cameraStateB = UiState.MINUS_THREE;
			MessageHolder.current = null;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.c(" + ')');
		}
	}

	/**
	 * Copies a width-by-height block between row-major buffers that each have their own row width.
	 * srcRow and dstRow pick the first row, and srcPos and dstPos pick the column. Nulls choose
	 * the branch: with no int source only floats are copied, with no float source only ints, and
	 * with both the two are copied in step. The destination arrays for the chosen branch must be
	 * present.
	 */
	static void copyPixelRegion(final int srcWidth, final int dstWidth, final int[] srcInts, final int[] dstInts, final float[] srcFloats, final float[] dstFloats, int srcPos, final int srcRow, int dstPos, final int dstRow, final int width, final int height, final byte unused) {
		try {
			// Example: srcWidth 10, srcRow 2 and srcPos 3 give a start of 23. With width 4 the
			// first row copies 23 to 26, then srcSkip 6 moves from 27 to 33 for the next row.
			srcPos += srcWidth * srcRow;
			dstPos += dstWidth * dstRow;
			// distance from the end of one copied row to the start of the next
			final int srcSkip = srcWidth - width;
			final int dstSkip = dstWidth - width;
			if (null == srcInts) {
				for (int row = 0; row < height; ++row) {
					final int end = srcPos + width;
					while (srcPos < end) {
						dstFloats[dstPos++] = srcFloats[srcPos++];
					}
					srcPos += srcSkip;
					dstPos += dstSkip;
				}
			}
			else if (null == srcFloats) {
				for (int row = 0; row < height; ++row) {
					final int end = srcPos + width;
					while (srcPos < end) {
						dstInts[dstPos++] = srcInts[srcPos++];
					}
					srcPos += srcSkip;
					dstPos += dstSkip;
				}
			}
			else {
				for (int row = 0; row < height; ++row) {
					final int end = srcPos + width;
					while (srcPos < end) {
						dstInts[dstPos] = srcInts[srcPos];
						dstFloats[dstPos++] = srcFloats[srcPos++];
					}
					srcPos += srcSkip;
					dstPos += dstSkip;
				}
			}
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.af(" + ')');
		}
	}

	/**
	 * Replaces the top int with an argbPalette entry. Only the low 16 bits form the index, so
	 * 0x12345 reads entry 0x2345. The pop and push leave the stack size where it began.
	 */
	static final void pushLookupValue(final ScriptState state, final int unused) {
		try {
			final int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (ColorUtil.argbPalette[value & 0xFFFF]);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uj.abr(" + ')');
		}
	}
}
