/*
 * Defines 23 location shape types, each an id from 0 to 22 with a group number: 0 for ids 0–3, 1
 * for ids 4–8, 2 for ids 9–21 and 3 for id 22. Named aliases map shape names onto these constants,
 * and several share one instance. The static range tests classify a plain int id by comparing it
 * with the ids of chosen constants. The file also holds a script op that pops a component id and
 * dispatches to ComponentActions, and a routine that writes a three-string message packet.
 */
package unnamed;

public class ComponentType implements IntSource {
	public static final ComponentType TYPE_ZERO = new ComponentType(0, 0);
	public static final ComponentType TYPE_ONE = new ComponentType(1, 0);
	public static final ComponentType TYPE_TWO = new ComponentType(2, 0);
	public static final ComponentType TYPE_THREE = new ComponentType(3, 0);
	public static final ComponentType TYPE_NINE = new ComponentType(9, 2);
	public static final ComponentType TYPE_FOUR = new ComponentType(4, 1);
	public static final ComponentType TYPE_FIVE = new ComponentType(5, 1);
	public static final ComponentType TYPE_SIX = new ComponentType(6, 1);
	public static final ComponentType TYPE_SEVEN = new ComponentType(7, 1);
	public static final ComponentType TYPE_EIGHT = new ComponentType(8, 1);
	static final ComponentType TYPE_TWELVE = new ComponentType(12, 2);
	public static final ComponentType TYPE_THIRTEEN = new ComponentType(13, 2);
	static final ComponentType TYPE_FOURTEEN = new ComponentType(14, 2);
	static final ComponentType TYPE_FIFTEEN = new ComponentType(15, 2);
	static final ComponentType TYPE_SIXTEEN = new ComponentType(16, 2);
	static final ComponentType TYPE_SEVENTEEN = new ComponentType(17, 2);
	static final ComponentType TYPE_EIGHTEEN = new ComponentType(18, 2);
	static final ComponentType TYPE_NINETEEN = new ComponentType(19, 2);
	static final ComponentType TYPE_TWENTY = new ComponentType(20, 2);
	static final ComponentType TYPE_TWENTY_ONE = new ComponentType(21, 2);
	public static final ComponentType TYPE_TEN = new ComponentType(10, 2);
	public static final ComponentType TYPE_ELEVEN = new ComponentType(11, 2);
	public static final ComponentType TYPE_TWENTY_TWO = new ComponentType(22, 3);
	// Names for the shapes, in the order the landscape decoder handles them.
	public static final ComponentType WALL_STRAIGHT = TYPE_ZERO;
	public static final ComponentType WALL_DIAGONAL_CORNER = TYPE_ONE;
	/** Two wall pieces on one tile. */
	public static final ComponentType WALL_CORNER = TYPE_TWO;
	public static final ComponentType WALL_L = TYPE_TWO;
	public static final ComponentType WALL_SQUARE_CORNER = TYPE_THREE;
	public static final ComponentType WALL_DECOR_STRAIGHT = TYPE_FOUR;
	public static final ComponentType WALL_DECOR_OFFSET = TYPE_FIVE;
	public static final ComponentType WALL_DECOR_DIAGONAL_OFFSET = TYPE_SIX;
	public static final ComponentType WALL_DECOR_DIAGONAL_INSIDE = TYPE_SEVEN;
	public static final ComponentType WALL_DECOR_DIAGONAL_DOUBLE = TYPE_EIGHT;
	public static final ComponentType WALL_DIAGONAL = TYPE_NINE;
	public static final ComponentType CENTREPIECE = TYPE_TEN;
	public static final ComponentType DIAGONAL_CENTREPIECE = TYPE_ELEVEN;
	public static final ComponentType GROUND_DECOR = TYPE_TWENTY_TWO;
	/** The flat roof: taken as the last of the roof shapes 12 to 17 (the project's own reading). */
	public static final ComponentType ROOF_FLAT = TYPE_SEVENTEEN;
	/**
	 * Stored as the id times the constructor's multiplier. Every reader in this class multiplies
	 * it by -155525869 before use, so compare ids only through that product or through getId,
	 * never through the raw field.
	 */
	public final int id;
	/**
	 * Stored scaled in the same way as id, by its own multiplier in the constructor.
	 */
	public final int group;

	/**
	 * True for ids 12 through 17 inclusive. For example, 12 and 17 pass, while 11 and 18 fail.
	 */
	public static boolean isTypeRangeA(int type) {
		if (type < ComponentType.TYPE_TWELVE.id * -155525869)
			return false;
		if (type > -155525869 * ComponentType.TYPE_SEVENTEEN.id)
			return false;
		return true;
	}

	@Override
	public int getValue(byte unused) {
		try {
			return -155525869 * this.id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("su.f(").append(')').toString());
		}
	}

	@Override
	public int getId() {
		return -155525869 * this.id;
	}

	@Override
	public int getKey() {
		return -155525869 * this.id;
	}

	/**
	 * Builds a new array on each call, holding all 23 constants in a fixed order that is not
	 * sorted by id. Position 0 holds id 18, so an index into this array is not an id.
	 */
	public static ComponentType[] values() {
		return new ComponentType[] {
			TYPE_EIGHTEEN, TYPE_NINE, TYPE_TWO, TYPE_SEVENTEEN,
			TYPE_TEN, TYPE_SIXTEEN, TYPE_FOUR, TYPE_FIFTEEN,
			TYPE_SEVEN, TYPE_TWENTY_ONE, TYPE_THIRTEEN, TYPE_FIVE,
			TYPE_FOURTEEN, TYPE_ZERO, TYPE_SIX, TYPE_NINETEEN,
			TYPE_TWENTY, TYPE_THREE, TYPE_TWENTY_TWO,
			TYPE_TWELVE, TYPE_EIGHT, TYPE_ONE, TYPE_ELEVEN
		};
	}

	/**
	 * True for ids 4 through 8 inclusive, which are exactly the group-1 constants.
	 */
	static boolean isTypeRangeC(int type) {
		if (type < ComponentType.TYPE_FOUR.id * -155525869)
			return false;
		if (type > ComponentType.TYPE_EIGHT.id * -155525869)
			return false;
		return true;
	}

	/**
	 * Performs the same 12 to 17 inclusive test as isTypeRangeA.
	 */
	public static boolean isTypeRangeB(int type) {
		if (1 * ComponentType.TYPE_TWELVE.id * -155525869 > type)
			return false;
		if (type > ComponentType.TYPE_SEVENTEEN.id * -155525869)
			return false;
		return true;
	}

	/**
	 * True for ids 0 to 3 or exactly 9. For example, 3 and 9 pass, while 4 and 8 fail.
	 * isTypeRangeD performs the same test.
	 */
	public static boolean isTypeRangeE(int type) {
		return type >= ComponentType.TYPE_ZERO.id * -155525869 && type <= -155525869 * ComponentType.TYPE_THREE.id
				|| type == ComponentType.TYPE_NINE.id * -155525869;
	}

	ComponentType(int id, int group) {
		try {
			this.id = 1021015323 * id;
			this.group = 1006335573 * group;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("su.<init>(").append(')').toString());
		}
	}

	public static boolean isTypeRangeD(int type) {
		return type >= ComponentType.TYPE_ZERO.id * -155525869 && type <= -155525869 * ComponentType.TYPE_THREE.id
				|| type == ComponentType.TYPE_NINE.id * -155525869;
	}

	/**
	 * Returns the same 23 constants in the same order as values, again as a new array.
	 */
	public static ComponentType[] valueArray() {
		return new ComponentType[] {
			TYPE_EIGHTEEN, TYPE_NINE, TYPE_TWO,
			TYPE_SEVENTEEN, TYPE_TEN, TYPE_SIXTEEN, TYPE_FOUR,
			TYPE_FIFTEEN, TYPE_SEVEN, TYPE_TWENTY_ONE, TYPE_THIRTEEN, TYPE_FIVE,
			TYPE_FOURTEEN, TYPE_ZERO, TYPE_SIX, TYPE_NINETEEN,
			TYPE_TWENTY, TYPE_THREE, TYPE_TWENTY_TWO, TYPE_TWELVE,
			TYPE_EIGHT, TYPE_ONE, TYPE_ELEVEN
		};
	}

	public static ComponentType[] allValues() {
		return new ComponentType[] {
			TYPE_EIGHTEEN, TYPE_NINE, TYPE_TWO, TYPE_SEVENTEEN,
			TYPE_TEN, TYPE_SIXTEEN, TYPE_FOUR, TYPE_FIFTEEN,
			TYPE_SEVEN, TYPE_TWENTY_ONE, TYPE_THIRTEEN, TYPE_FIVE,
			TYPE_FOURTEEN, TYPE_ZERO, TYPE_SIX, TYPE_NINETEEN,
			TYPE_TWENTY, TYPE_THREE, TYPE_TWENTY_TWO,
			TYPE_TWELVE, TYPE_EIGHT, TYPE_ONE, TYPE_ELEVEN
		};
	}

	/**
	 * True for ids 18 through 21 inclusive. isTypeRangeG performs the same test.
	 */
	public static boolean isTypeRangeF(int type) {
		if (type < TYPE_EIGHTEEN.id * -155525869)
			return false;
		if (type > -155525869 * TYPE_TWENTY_ONE.id)
			return false;
		return true;
	}

	public static boolean isTypeRangeG(int type) {
		if (type < TYPE_EIGHTEEN.id * -155525869)
			return false;
		if (type > ComponentType.TYPE_TWENTY_ONE.id * -155525869)
			return false;
		return true;
	}

	static final void dispatchOp(ScriptState stack, int unused) {
		try {
			// Pops one int that packs two parts. The high 16 bits select the group passed as the
			// second argument, and the whole id is looked up for the first. For example,
			// 0x00050003 uses groups[5].
			int componentId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			ComponentActions.run(ParamUtil.lookupEntry(componentId, 2100043324),
					ParamTypes.groups[componentId >> 16], stack, (byte) 34);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("su.lx(").append(')').toString());
		}
	}

	static void sendMessageParts(String first, String second, String third, boolean firstFlag, boolean secondFlag, int unused) {
		try {
			PacketWriter writer = SceneRegion.getWriter(-1516594085);
			// Nothing is built or sent unless the writer has a current target.
			if (writer.getCurrentTarget(412024088) != null) {
				SpriteBatch packet = Mode2.createScriptBuffer(Opcode.messageParts,
						writer.listener, (byte) -99);
				// The first byte is the payload length: the encoded sizes of the three strings
				// plus 1 for the trailing flags byte. This sum must keep matching the writes that
				// follow, in their order.
				packet.buffer.writeByte(ByteReader.sizeOfString(first)
						+ ByteReader.sizeOfString(second)
						+ ByteReader.sizeOfString(third) + 1,
						-1526276209);

				packet.buffer.writeString(first, (byte) 0);
				packet.buffer.writeString(second, (byte) 0);
				packet.buffer.writeString(third, (byte) 0);
				// Bit 1 carries firstFlag and bit 2 carries secondFlag, so both set gives 3 and
				// neither gives 0.
				int flags = 0;
				if (firstFlag) {
					flags |= 1;
				}

				if (secondFlag) {
					flags |= 2;
				}

				packet.buffer.writeByte(flags, (byte) -29);
				writer.enqueue(packet, 514902777);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("su.t(").append(')').toString());
		}
	}
}
