/*
 * Decodes an opcode stream into a definition that holds a primary id or weighted alternate ids,
 * lighting and placement values, and per-slot model, icon and colour data. It then answers
 * questions about that definition: whether it owns an id, which id a random pick yields, the
 * distinct ids it references, and a lazily built array of slot transforms. The file also holds
 * static helpers for a script interpreter and the client login state machine. handleClientState is
 * called repeatedly and moves LoginFlow.state forward through Dispatcher.renderer, sharing the
 * XTEA keys in EventSink.xteaKeys between the states that decrypt replies and the one that sends
 * the login packet. A definition must have context set before decoding slot opcodes, and its
 * transforms are fixed once first built.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

/**
 * Most numeric fields hold the decoded value multiplied by a per-field constant, and every reader
 * multiplies by a paired constant before use. Raw field contents are therefore not the values
 * themselves and should not be compared or printed directly. An instance is made by the
 * package-private constructor and then filled by one of the opcode readers.
 */
public class ObjectDefinition4 {

	public int ambientLight;
	public int primaryId;
	/**
	 * Alternate ids, stored as read with no field encoding, so hasId compares them raw. They pair
	 * index for index with altWeights, and opcode 52 sizes both arrays from one count byte.
	 */
	public int[] altIds;
	/**
	 * Relative weight of each alternate id, one unsigned byte each (0 to 255). The random pickers
	 * walk this array to choose an index.
	 */
	public int[] altWeights;
	/**
	 * Encoded running total of altWeights, added to during opcode 52. The random pickers read it
	 * through -1993407891 as the exclusive upper bound of their roll.
	 */
	int altWeightSum;
	public int resizeX;
	public int contrast;
	public int recolorFlags;
	public int textureId;
	public int ambientBright;
	public int hue;
	public int brightness;
	public int mapIconId;
	public int wallStyle;
	/**
	 * Per-slot triples from opcode 56, indexed by the slot byte. Slots that no opcode names stay
	 * null.
	 */
	public int[][] colorTable;
	public int overlayId;
	public int roofId;
	public int rotation;
	public int cursorId;
	public int minimapId;
	public int hoverRange;
	public int ambientSpecular;
	public int lightRed;
	public int lightGreen;
	public int lightBlue;
	public int sizeX;
	public int sizeY;
	public int offsetX;
	public int offsetY;
	/**
	 * Per-slot six-value records from opcode 27. Values 0 to 2 are the translation, and 3 to 5 are
	 * rotations that the transform builders shift left by three before converting to radians.
	 */
	public int[][] modelTriplets;
	public int widthOffset;
	public int shadow;
	public int ambientSoundId;
	/**
	 * Group bytes from opcode 28, where a byte of 255 is stored as -1.
	 */
	public int[] groupIds;
	public int clipMask;
	public int animationId;
	public int animationLoop;
	public int animationSpeed;
	/**
	 * Built on the first transform request and returned unchanged afterwards. It reflects
	 * modelTriplets only as they stood at that first call.
	 */
	Matrix[] cachedTransforms;
	public int ambientSoundRange;
	/**
	 * Per-slot short values from opcode 55, allocated to the same slot count as modelTriplets.
	 */
	public int[] iconIndices;
	public int ambientShade;
	public int mapTint;
	/**
	 * Its fallback.headIds.length gives the slot count for modelTriplets, iconIndices and
	 * colorTable. It is dereferenced the first time any of those three opcodes runs, so a null
	 * context throws there.
	 */
	NpcCache context;
	/**
	 * Set true by the constructor; opcode 53 is the only path that clears it.
	 */
	public boolean visible;
	static EntityState sessionState;
	/**
	 * Supplies the filler numbers written into the RSA-encrypted block of the reconnect handshake.
	 */
	private static final SecureRandom loginRandom = new SecureRandom();

	/**
	 * Returns false for -1 before any comparison, so -1 never matches even when primaryId reads
	 * back as -1. The primary id is compared after decoding, while altIds entries are compared as
	 * stored. For example, with altIds {7, 9}, hasId(9) is true through the loop.
	 */
	public boolean hasId(int id) {
		if (-1 == id)
			return false;
		if (id == primaryId * 119929373)
			return true;
		if (null != altIds) {
			for (int i = 0; i < altIds.length; i++) {
				if (id == altIds[i])
					return true;
			}
		}
		return false;
	}

	/**
	 * Reads opcode bytes until a zero byte and passes each to readOpcode. The zero terminator is
	 * consumed and not passed on. The dummy argument is ignored.
	 */
	void readOpcodes(ByteReader buffer, byte dummy) {
		try {
			for (;;) {
				// Each opcode is one unsigned byte, so codes range from 0 to 255, with 0 reserved
				// as the end marker.
				int i = buffer.readUnsignedByte((byte) -73);
				if (i == 0)
					break;
				// readOpcode has no branch for unlisted codes, so such a code reads no payload
				// bytes and the next byte is taken as the next opcode. The stream must hold only
				// listed opcodes for later fields to line up.
				readOpcode(buffer, i, (byte) 0);
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the loop or from readOpcode is rethrown through
			// ExceptionWrapper.wrapException with this method's tag.
			throw ExceptionWrapper.wrapException(e,
					"rh.m(" + ')');
		}
	}

	/**
	 * Reads one opcode's payload and stores it in the matching field, encoding each value with
	 * that field's constant. Opcodes 1 to 9 and 38 to 51 read smart-nullable values. Opcodes 43
	 * and 44 read a short and drop it, which keeps the stream aligned for later opcodes. Slot
	 * opcodes 27, 55 and 56 write into arrays allocated on first use. Repeating a scalar opcode
	 * overwrites the earlier value.
	 */
	void readOpcode(ByteReader buffer, int opcode, byte dummy) {
		try {
			if (1 == opcode) {
				// Opcode 1 carries two values back to back, the primary id and then recolorFlags,
				// so they are always set together.
				primaryId = buffer.readSmartNullable(1481404035) * -1450534859;
				recolorFlags = buffer.readSmartNullable(-1797268538) * -675259951;
			} else if (opcode == 2)
				overlayId = buffer.readSmartNullable(567256821) * -1089659643;
			else if (3 == opcode)
				roofId = buffer.readSmartNullable(-1322671541) * -1985045947;
			else if (opcode == 4)
				rotation = buffer.readSmartNullable(-1943156610) * 307125709;
			else if (opcode == 5)
				cursorId = buffer.readSmartNullable(1024645433) * -276232035;
			else if (opcode == 6)
				minimapId = buffer.readSmartNullable(-1000132573) * 1079409233;
			else if (7 == opcode)
				mapIconId = buffer.readSmartNullable(-877412411) * 1435922009;
			else if (8 == opcode)
				textureId = buffer.readSmartNullable(473560264) * -1489658869;
			else if (9 == opcode)
				shadow = buffer.readSmartNullable(236315712) * 2072224145;
			else if (opcode == 26) {
				// The byte is multiplied by four and narrowed to short before encoding. For
				// example, byte 10 gives 40; the largest byte, 255, gives 1020, which fits the
				// short range.
				sizeX = (short) (buffer.readUnsignedByte((byte) -47) * 4) * -570813881;
				sizeY = (short) (buffer.readUnsignedByte((byte) 79) * 4) * -671204507;
			} else if (27 == opcode) {
				// The slot arrays are sized to context.fallback.headIds.length on first use, so context
				// must be set before decoding. A slot index byte at or above that length throws.
				if (modelTriplets == null)
					modelTriplets = new int[context.fallback.headIds.length][];
				// The slot index is an unsigned byte. Re-sending a slot replaces its six values
				// with a new array.
				int i = buffer.readUnsignedByte((byte) -85);
				modelTriplets[i] = new int[6];
				for (int part = 0; part < 6; part++)
					modelTriplets[i][part] = buffer.readShortOffset((byte) 78);
			} else if (opcode == 28) {
				// The count byte sizes a new groupIds array, so a second opcode 28 discards the
				// first list.
				int i = buffer.readUnsignedByte((byte) 0);
				groupIds = new int[i];
				for (int index = 0; index < i; index++) {
					groupIds[index] = buffer.readUnsignedByte((byte) 4);
					// For example, bytes 3, 255, 8 become 3, -1, 8.
					if (groupIds[index] == 255)
						groupIds[index] = -1;
				}
			} else if (29 == opcode)
				clipMask = buffer.readUnsignedByte((byte) -113) * 1049977463;
			else if (opcode == 30)
				animationId = buffer.readShort(-373758253) * 544927931;
			else if (opcode == 31)
				ambientLight = buffer.readUnsignedByte((byte) 107) * -1764271983;
			else if (opcode == 32)
				animationLoop = (buffer.readShort(59437782) * -1181550625);
			else if (opcode == 33)
				widthOffset = buffer.readShortOffset((byte) 52) * 863608789;
			else if (34 == opcode)
				brightness = buffer.readUnsignedByte((byte) -4) * -1671056925;
			else if (opcode == 35)
				ambientSoundRange = (buffer.readShort(-1836483311) * 1518113659);
			else if (opcode == 36)
				animationSpeed = buffer.readShortOffset((byte) 66) * -355724997;
			else if (opcode == 37)
				hoverRange = buffer.readUnsignedByte((byte) -43) * -2132569791;
			else if (38 == opcode)
				ambientBright = buffer.readSmartNullable(1296677356) * 30161601;
			else if (39 == opcode)
				contrast = buffer.readSmartNullable(1347888299) * 136033419;
			else if (40 == opcode)
				ambientShade = buffer.readSmartNullable(-1715165543) * -957577415;
			else if (opcode == 41)
				resizeX = buffer.readSmartNullable(285754500) * 401926031;
			else if (opcode == 42)
				hue = buffer.readSmartNullable(-429675024) * 1374766633;
			else if (opcode == 43)
				buffer.readShort(659416866);
			else if (44 == opcode)
				buffer.readShort(1677609490);
			else if (opcode == 45)
				ambientSoundId = buffer.readShort(-1873814284) * -609440359;
			else if (46 == opcode)
				mapTint = buffer.readSmartNullable(-1884851687) * -313277331;
			else if (opcode == 47)
				wallStyle = buffer.readSmartNullable(828410692) * 1988537551;
			else if (opcode == 48)
				ambientSpecular = buffer.readSmartNullable(-1629959021) * -236400415;
			else if (49 == opcode)
				lightRed = buffer.readSmartNullable(337341123) * 1362772663;
			else if (opcode == 50)
				lightGreen = buffer.readSmartNullable(1643249812) * -757431101;
			else if (opcode == 51)
				lightBlue = buffer.readSmartNullable(592778010) * 555553443;
			else if (opcode == 52) {
				// The count byte allocates fresh altIds and altWeights arrays of equal length,
				// replacing any from an earlier opcode 52.
				int i = buffer.readUnsignedByte((byte) 37);
				altIds = new int[i];
				altWeights = new int[i];
				for (int index = 0; index < i; index++) {
					// Alternate ids are kept unencoded, unlike primaryId.
					altIds[index] = buffer.readSmartNullable(-244319883);
					int weight = buffer.readUnsignedByte((byte) -21);
					altWeights[index] = weight;
					// Each weight is added to the sum in encoded form. For example, weights 3 and
					// 1 make the sum read back as 4 in the random pickers.
					altWeightSum += weight * -1266329755;
				}
			} else if (53 == opcode)
				visible = false;
			else if (opcode == 54) {
				// Each offset byte is shifted left by six before encoding. For example, byte 3
				// gives 192 and byte 255 gives 16320.
				offsetX = (buffer.readUnsignedByte((byte) -1) << 6) * -1557723537;
				offsetY = (buffer.readUnsignedByte((byte) -1) << 6) * 72616375;
			} else if (opcode == 55) {
				// Allocated once to the context's slot count. Later opcode 55 entries fill further
				// slots of the same array.
				if (null == iconIndices)
					iconIndices = new int[context.fallback.headIds.length];
				int i = buffer.readUnsignedByte((byte) -35);
				// A slot index at or beyond the context's slot count throws
				// ArrayIndexOutOfBoundsException, which the catch block wraps.
				iconIndices[i] = buffer.readShort(825609904);
			} else if (opcode == 56) {
				if (colorTable == null)
					colorTable = new int[context.fallback.headIds.length][];
				// Like opcode 27, the slot is an unsigned byte, and each entry gets a new
				// three-value array.
				int i = buffer.readUnsignedByte((byte) -15);
				colorTable[i] = new int[3];
				for (int part = 0; part < 3; part++)
					colorTable[i][part] = buffer.readShortOffset((byte) 30);
			}
		} catch (RuntimeException e) {
			// Rethrown with this method's tag, so the source is identifiable.
			throw ExceptionWrapper.wrapException(e,
					"rh.f(" + ')');
		}
	}

	/**
	 * If primaryId reads back as something other than -1, that id is returned directly. Otherwise,
	 * when alternates exist, a weighted random alternate is chosen; with neither, the result is
	 * -1. dummy is ignored.
	 */
	public int getRandomId(byte dummy) {
		try {
			if (119929373 * primaryId != -1)
				return 119929373 * primaryId;
			if (null != altIds) {
				// Math.random is below 1, so the roll is an integer from 0 up to the decoded
				// weight sum minus one. With weights {3, 1} the roll is 0, 1, 2 or 3.
				int i = (int) (Math.random()
						* (double) (-1993407891 * altWeightSum));
				int index = 0;
				// Each weight the roll reaches is subtracted and the walk moves to the next index.
				// For roll 3 with weights {3, 1}: 3 >= 3 leaves 0 at index 1, and 0 < 1 stops
				// there. Rolls 0 to 2 stop at index 0, so the odds are 3 to 1. At least one weight
				// must be positive; otherwise the walk passes the end of altWeights and the access
				// throws.
				for (; i >= altWeights[index]; index++)
					i -= altWeights[index];
				return altIds[index];
			}
			// Reached only when no primary id is set and opcode 52 never ran.
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.d(" + ')');
		}
	}

	/**
	 * Performs the same test as hasId, inside the exception wrapper. The dummy int is not read.
	 */
	public boolean hasIdChecked(int id, int dummy) {
		try {
			if (-1 == id)
				return false;
			if (id == primaryId * 119929373)
				return true;
			if (null != altIds) {
				for (int i = 0; i < altIds.length; i++) {
					if (id == altIds[i])
						return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.k(" + ')');
		}
	}

	/**
	 * Builds one Matrix per slot from modelTriplets on the first call and caches the array. A slot
	 * stays null when it has no triplet or when all six values are zero. The method returns null
	 * when opcode 27 never ran and nothing is cached yet.
	 */
	public Matrix[] buildTransforms(short dummy) {
		try {
			if (cachedTransforms != null)
				return cachedTransforms;
			// Nothing is cached on this path, so a later call after opcode 27 data arrives will
			// still build the array.
			if (modelTriplets == null)
				return null;
			// The array length equals the slot count, so callers index transforms by the same slot
			// numbers that opcode 27 used.
			cachedTransforms = new Matrix[modelTriplets.length];
			for (int i = 0; i < modelTriplets.length; i++) {
				int x = 0;
				int y = 0;
				int z = 0;
				int rotX = 0;
				int rotY = 0;
				int rotZ = 0;
				// Slots that opcode 27 never filled keep all six values at zero and fall through
				// to the null case.
				if (null != modelTriplets[i]) {
					x = modelTriplets[i][0];
					y = modelTriplets[i][1];
					z = modelTriplets[i][2];
					// Rotation values are shifted left by three before angleToRadians, so a stored
					// 256 becomes 2048.
					rotX = modelTriplets[i][3] << 3;
					rotY = modelTriplets[i][4] << 3;
					rotZ = modelTriplets[i][5] << 3;
				}
				// Only non-identity slots get a Matrix, so callers must treat a null entry as no
				// transform.
				if (x != 0 || 0 != y || 0 != z || rotX != 0
						|| 0 != rotY || 0 != rotZ) {
					Matrix transform = cachedTransforms[i] = new Matrix();
					// Rotations are applied in the order Z, X, Y and then the translation.
					// Changing this order changes the resulting matrix whenever more than one
					// rotation is set.
					if (0 != rotZ)
						transform.rotate(0.0F, 0.0F, 1.0F, TrigTable.angleToRadians(rotZ));
					if (rotX != 0)
						transform.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadians(rotX));
					if (0 != rotY)
						transform.rotate(0.0F, 1.0F, 0.0F, TrigTable.angleToRadians(rotY));
					// The translation uses the raw first three values, with no shift.
					transform.translate(x, y, z);
				}
			}
			return cachedTransforms;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.x(" + ')');
		}
	}

	/**
	 * Adds a bare LinkedNode keyed by id unless the id is -1 or already present, so the table
	 * holds each id at most once.
	 */
	static final void addIfAbsent(int id, NodeHashTable table) {
		if (-1 == id)
			return;
		if (table.findKeyed(id) != null)
			return;
		table.put(new LinkedNode(), id);
	}

	/**
	 * Runs the same terminator loop as readOpcodes but without the exception wrapper, so a failure
	 * in readOpcode reaches the caller unwrapped.
	 */
	void readDefinition(ByteReader buffer) {
		for (;;) {
			int i = buffer.readUnsignedByte((byte) 22);
			if (i == 0)
				break;
			readOpcode(buffer, i, (byte) 0);
		}
	}

	/**
	 * Decodes the same opcodes, byte layouts and field encodings as readOpcode, but throws
	 * exceptions unwrapped. Callers may use either reader; fields end up identical for the same
	 * bytes.
	 */
	void readOpcodeV2(ByteReader buffer, int opcode) {
		if (1 == opcode) {
			// The pair order matters here too: primaryId first, then recolorFlags.
			primaryId = buffer.readSmartNullable(1580266808) * -1450534859;
			recolorFlags = buffer.readSmartNullable(-75969377) * -675259951;
		} else if (opcode == 2)
			overlayId = buffer.readSmartNullable(157914012) * -1089659643;
		else if (3 == opcode)
			roofId = buffer.readSmartNullable(-1553735552) * -1985045947;
		else if (opcode == 4)
			rotation = buffer.readSmartNullable(-1046635813) * 307125709;
		else if (opcode == 5)
			cursorId = buffer.readSmartNullable(610811832) * -276232035;
		else if (opcode == 6)
			minimapId = buffer.readSmartNullable(-1346465430) * 1079409233;
		else if (7 == opcode)
			mapIconId = buffer.readSmartNullable(66149776) * 1435922009;
		else if (8 == opcode)
			textureId = buffer.readSmartNullable(1255821668) * -1489658869;
		else if (9 == opcode)
			shadow = buffer.readSmartNullable(995023455) * 2072224145;
		else if (opcode == 26) {
			sizeX = (short) (buffer.readUnsignedByte((byte) -18) * 4) * -570813881;
			sizeY = (short) (buffer.readUnsignedByte((byte) 59) * 4) * -671204507;
		} else if (27 == opcode) {
			// The slot array depends on context being set, exactly as in readOpcode.
			if (modelTriplets == null)
				modelTriplets = new int[context.fallback.headIds.length][];
			int i = buffer.readUnsignedByte((byte) -9);
			modelTriplets[i] = new int[6];
			for (int part = 0; part < 6; part++)
				modelTriplets[i][part] = buffer.readShortOffset((byte) 126);
		} else if (opcode == 28) {
			// A count byte of 0 leaves groupIds as an empty array rather than null.
			int i = buffer.readUnsignedByte((byte) 94);
			groupIds = new int[i];
			for (int index = 0; index < i; index++) {
				groupIds[index] = buffer.readUnsignedByte((byte) -22);
				if (groupIds[index] == 255)
					groupIds[index] = -1;
			}
		} else if (29 == opcode)
			clipMask = buffer.readUnsignedByte((byte) 6) * 1049977463;
		else if (opcode == 30)
			animationId = (buffer.readShort(373955313) * 544927931);
		else if (opcode == 31)
			ambientLight = (buffer.readUnsignedByte((byte) 7) * -1764271983);
		else if (opcode == 32)
			animationLoop = (buffer.readShort(-1211207824) * -1181550625);
		else if (opcode == 33)
			widthOffset = buffer.readShortOffset((byte) 20) * 863608789;
		else if (34 == opcode)
			brightness = buffer.readUnsignedByte((byte) -39) * -1671056925;
		else if (opcode == 35)
			ambientSoundRange = (buffer.readShort(-1020326993) * 1518113659);
		else if (opcode == 36)
			animationSpeed = buffer.readShortOffset((byte) 29) * -355724997;
		else if (opcode == 37)
			hoverRange = buffer.readUnsignedByte((byte) -44) * -2132569791;
		else if (38 == opcode)
			ambientBright = buffer.readSmartNullable(-1821257113) * 30161601;
		else if (39 == opcode)
			contrast = buffer.readSmartNullable(1615634820) * 136033419;
		else if (40 == opcode)
			ambientShade = buffer.readSmartNullable(-2001254384) * -957577415;
		else if (opcode == 41)
			resizeX = buffer.readSmartNullable(-826045339) * 401926031;
		else if (opcode == 42)
			hue = buffer.readSmartNullable(371715173) * 1374766633;
		else if (opcode == 43)
			buffer.readShort(1243472465);
		else if (44 == opcode)
			buffer.readShort(1009805328);
		else if (opcode == 45)
			ambientSoundId = buffer.readShort(1046456740) * -609440359;
		else if (46 == opcode)
			mapTint = buffer.readSmartNullable(-1227744666) * -313277331;
		else if (opcode == 47)
			wallStyle = buffer.readSmartNullable(-1264308055) * 1988537551;
		else if (opcode == 48)
			ambientSpecular = buffer.readSmartNullable(-518159619) * -236400415;
		else if (49 == opcode)
			lightRed = buffer.readSmartNullable(-349552336) * 1362772663;
		else if (opcode == 50)
			lightGreen = buffer.readSmartNullable(1431148292) * -757431101;
		else if (opcode == 51)
			lightBlue = buffer.readSmartNullable(1078844774) * 555553443;
		else if (opcode == 52) {
			// A count of 0 gives empty altIds and altWeights. The random pickers then have no
			// index to stop on.
			int i = buffer.readUnsignedByte((byte) -49);
			altIds = new int[i];
			altWeights = new int[i];
			for (int index = 0; index < i; index++) {
				altIds[index] = buffer.readSmartNullable(-1116761722);
				int weight = buffer.readUnsignedByte((byte) 14);
				altWeights[index] = weight;
				altWeightSum += weight * -1266329755;
			}
		} else if (53 == opcode)
			visible = false;
		else if (opcode == 54) {
			// Both offsets use the same shift of six; for example, byte 1 gives 64.
			offsetX = (buffer.readUnsignedByte((byte) 19) << 6) * -1557723537;
			offsetY = (buffer.readUnsignedByte((byte) -14) << 6) * 72616375;
		} else if (opcode == 55) {
			if (null == iconIndices)
				iconIndices = new int[context.fallback.headIds.length];
			int i = buffer.readUnsignedByte((byte) -50);
			iconIndices[i] = buffer.readShort(2057025158);
		} else if (opcode == 56) {
			// colorTable shares the slot count with modelTriplets and iconIndices, so one slot
			// index addresses all three.
			if (colorTable == null)
				colorTable = new int[context.fallback.headIds.length][];
			int i = buffer.readUnsignedByte((byte) -52);
			colorTable[i] = new int[3];
			for (int part = 0; part < 3; part++)
				colorTable[i][part] = buffer.readShortOffset((byte) 94);
		}
	}

	/**
	 * Decodes opcodes exactly as readOpcodeV2 does, with no exception wrapper.
	 */
	void readOpcodeV3(ByteReader buffer, int opcode) {
		if (1 == opcode) {
			primaryId = buffer.readSmartNullable(-1411106183) * -1450534859;
			recolorFlags = buffer.readSmartNullable(-2069003855) * -675259951;
		} else if (opcode == 2)
			overlayId = buffer.readSmartNullable(-765132932) * -1089659643;
		else if (3 == opcode)
			roofId = buffer.readSmartNullable(-903613371) * -1985045947;
		else if (opcode == 4)
			rotation = buffer.readSmartNullable(-1486945916) * 307125709;
		else if (opcode == 5)
			cursorId = buffer.readSmartNullable(790160862) * -276232035;
		else if (opcode == 6)
			minimapId = buffer.readSmartNullable(-872105148) * 1079409233;
		else if (7 == opcode)
			mapIconId = buffer.readSmartNullable(509404032) * 1435922009;
		else if (8 == opcode)
			textureId = buffer.readSmartNullable(-151706086) * -1489658869;
		else if (9 == opcode)
			shadow = buffer.readSmartNullable(222874839) * 2072224145;
		else if (opcode == 26) {
			sizeX = (short) (buffer.readUnsignedByte((byte) 63) * 4) * -570813881;
			sizeY = (short) (buffer.readUnsignedByte((byte) -48) * 4) * -671204507;
		} else if (27 == opcode) {
			if (modelTriplets == null)
				modelTriplets = new int[context.fallback.headIds.length][];
			// The slot index read here must stay below context.fallback.headIds.length.
			int i = buffer.readUnsignedByte((byte) 59);
			modelTriplets[i] = new int[6];
			for (int part = 0; part < 6; part++)
				modelTriplets[i][part] = buffer.readShortOffset((byte) 46);
		} else if (opcode == 28) {
			// Each group byte of 255 becomes -1, the same mapping as in the other readers.
			int i = buffer.readUnsignedByte((byte) -48);
			groupIds = new int[i];
			for (int index = 0; index < i; index++) {
				groupIds[index] = buffer.readUnsignedByte((byte) -20);
				if (groupIds[index] == 255)
					groupIds[index] = -1;
			}
		} else if (29 == opcode)
			clipMask = buffer.readUnsignedByte((byte) -40) * 1049977463;
		else if (opcode == 30)
			animationId = (buffer.readShort(1545497556) * 544927931);
		else if (opcode == 31)
			ambientLight = (buffer.readUnsignedByte((byte) 68) * -1764271983);
		else if (opcode == 32)
			animationLoop = (buffer.readShort(-142774424) * -1181550625);
		else if (opcode == 33)
			widthOffset = buffer.readShortOffset((byte) 29) * 863608789;
		else if (34 == opcode)
			brightness = buffer.readUnsignedByte((byte) -12) * -1671056925;
		else if (opcode == 35)
			ambientSoundRange = (buffer.readShort(-7800773) * 1518113659);
		else if (opcode == 36)
			animationSpeed = buffer.readShortOffset((byte) 114) * -355724997;
		else if (opcode == 37)
			hoverRange = buffer.readUnsignedByte((byte) -35) * -2132569791;
		else if (38 == opcode)
			ambientBright = buffer.readSmartNullable(617654372) * 30161601;
		else if (39 == opcode)
			contrast = buffer.readSmartNullable(-1898975467) * 136033419;
		else if (40 == opcode)
			ambientShade = buffer.readSmartNullable(-2039821543) * -957577415;
		else if (opcode == 41)
			resizeX = buffer.readSmartNullable(-1968458347) * 401926031;
		else if (opcode == 42)
			hue = buffer.readSmartNullable(-835631853) * 1374766633;
		else if (opcode == 43)
			buffer.readShort(-1984948667);
		else if (44 == opcode)
			buffer.readShort(-2103392018);
		else if (opcode == 45)
			ambientSoundId = buffer.readShort(1224841263) * -609440359;
		else if (46 == opcode)
			mapTint = buffer.readSmartNullable(-1330650560) * -313277331;
		else if (opcode == 47)
			wallStyle = buffer.readSmartNullable(-882859423) * 1988537551;
		else if (opcode == 48)
			ambientSpecular = buffer.readSmartNullable(-2112185199) * -236400415;
		else if (49 == opcode)
			lightRed = buffer.readSmartNullable(-501852819) * 1362772663;
		else if (opcode == 50)
			lightGreen = buffer.readSmartNullable(1033042800) * -757431101;
		else if (opcode == 51)
			lightBlue = buffer.readSmartNullable(1527412408) * 555553443;
		else if (opcode == 52) {
			// The weights read here feed the sum that the random pickers roll against.
			int i = buffer.readUnsignedByte((byte) -50);
			altIds = new int[i];
			altWeights = new int[i];
			for (int index = 0; index < i; index++) {
				altIds[index] = buffer.readSmartNullable(1423321093);
				int weight = buffer.readUnsignedByte((byte) -6);
				altWeights[index] = weight;
				altWeightSum += weight * -1266329755;
			}
		} else if (53 == opcode)
			visible = false;
		else if (opcode == 54) {
			// Offset bytes become multiples of 64 before encoding.
			offsetX = (buffer.readUnsignedByte((byte) -69) << 6) * -1557723537;
			offsetY = (buffer.readUnsignedByte((byte) 44) << 6) * 72616375;
		} else if (opcode == 55) {
			if (null == iconIndices)
				iconIndices = new int[context.fallback.headIds.length];
			int i = buffer.readUnsignedByte((byte) -74);
			iconIndices[i] = buffer.readShort(2067583375);
		} else if (opcode == 56) {
			if (colorTable == null)
				colorTable = new int[context.fallback.headIds.length][];
			int i = buffer.readUnsignedByte((byte) -100);
			colorTable[i] = new int[3];
			for (int part = 0; part < 3; part++)
				colorTable[i][part] = buffer.readShortOffset((byte) 34);
		}
	}

	/** The animation ids this set uses (see serializeWithSalt); all must be loaded before it plays. */
	public int[] getIds(int dummy) {
		// A new array is built on each call, so callers may modify the result.
		return serializeWithSalt(dummy);
	}

	/**
	 * Gathers each id this definition refers to into a NodeHashTable, then copies the table's keys
	 * into an int array. The primary id, every alternate id, and nineteen other id fields are
	 * offered to createNodeIfAbsent. dummy is ignored.
	 */
	public int[] serializeWithSalt(int dummy) {
		try {
			// The 16 is the NodeHashTable constructor argument.
			NodeHashTable table = new NodeHashTable(16);
			// Values are decoded before insertion, so the table holds real ids rather than encoded
			// field contents.
			ReflectionTables.createNodeIfAbsent(119929373 * primaryId, table, 2067512791);
			// Alternate ids go in without any multiplication, matching how opcode 52 stores them.
			if (null != altIds) {
				int[] is = altIds;
				for (int i = 0; i < is.length; i++)
					ReflectionTables.createNodeIfAbsent(is[i], table, -591908329);
			}
			ReflectionTables.createNodeIfAbsent(ambientBright * -1016900287, table,
					-1788392275);
			ReflectionTables.createNodeIfAbsent(-1418718429 * contrast, table, 799632249);
			ReflectionTables.createNodeIfAbsent(recolorFlags * -377053391, table,
					-1898404797);
			ReflectionTables.createNodeIfAbsent(ambientShade * -2085472503, table,
					-1376228916);
			ReflectionTables.createNodeIfAbsent(resizeX * -1123920017, table, 65211956);
			ReflectionTables.createNodeIfAbsent(hue * 1459074585, table, -1036233507);
			ReflectionTables.createNodeIfAbsent(-1695215951 * minimapId, table, -581836075);
			ReflectionTables.createNodeIfAbsent(1890187753 * mapIconId, table, 1337836031);
			ReflectionTables.createNodeIfAbsent(textureId * -120909917, table, 148740105);
			ReflectionTables.createNodeIfAbsent(1651720049 * shadow, table, -1156716711);
			ReflectionTables.createNodeIfAbsent(-2096879667 * overlayId, table, 1697705231);
			ReflectionTables.createNodeIfAbsent(roofId * -896178035, table, -1713654728);
			ReflectionTables.createNodeIfAbsent(rotation * -915024123, table, -1857879211);
			ReflectionTables.createNodeIfAbsent(-579486283 * cursorId, table, -773841316);
			ReflectionTables.createNodeIfAbsent(1500964197 * mapTint, table, 340276292);
			ReflectionTables.createNodeIfAbsent(wallStyle * -1551705553, table,
					-788532148);
			ReflectionTables.createNodeIfAbsent(-1742179551 * ambientSpecular, table,
					-741837805);
			ReflectionTables.createNodeIfAbsent(1312307975 * lightRed, table, 710313124);
			ReflectionTables.createNodeIfAbsent(-46052373 * lightGreen, table, -444132970);
			ReflectionTables.createNodeIfAbsent(lightBlue * 570765579, table, -373200285);
			// countAll sizes the result exactly, so the copy loop below fills every element.
			int[] is = new int[table.countAll(-869567004)];
			int i = 0;
			for (LinkedNode node : (Iterable<LinkedNode>) table) {
				// Node keys are stored in the table's own encoding, so each key is multiplied back
				// before the narrowing cast. The element order follows the table's iteration
				// order, not the order of insertion above.
				is[i++] = (int) (node.key
						* 4901443210606152943L);
			}
			return is;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.c(" + ')');
		}
	}

	/**
	 * Decodes the same opcodes as readOpcode without wrapping exceptions. Any of the readers can
	 * populate a definition.
	 */
	void readOpcodeV4(ByteReader buffer, int opcode) {
		if (1 == opcode) {
			primaryId = buffer.readSmartNullable(1417044506) * -1450534859;
			recolorFlags = buffer.readSmartNullable(-1112097655) * -675259951;
		} else if (opcode == 2)
			overlayId = buffer.readSmartNullable(-534124718) * -1089659643;
		else if (3 == opcode)
			roofId = buffer.readSmartNullable(-1367888705) * -1985045947;
		else if (opcode == 4)
			rotation = buffer.readSmartNullable(-1627353448) * 307125709;
		else if (opcode == 5)
			cursorId = buffer.readSmartNullable(-1665954161) * -276232035;
		else if (opcode == 6)
			minimapId = buffer.readSmartNullable(747589997) * 1079409233;
		else if (7 == opcode)
			mapIconId = buffer.readSmartNullable(-53928416) * 1435922009;
		else if (8 == opcode)
			textureId = buffer.readSmartNullable(1203017633) * -1489658869;
		else if (9 == opcode)
			shadow = buffer.readSmartNullable(-1136744690) * 2072224145;
		else if (opcode == 26) {
			// For example, a byte of 2 decodes to a size of 8.
			sizeX = (short) (buffer.readUnsignedByte((byte) -25) * 4) * -570813881;
			sizeY = (short) (buffer.readUnsignedByte((byte) 86) * 4) * -671204507;
		} else if (27 == opcode) {
			if (modelTriplets == null)
				modelTriplets = new int[context.fallback.headIds.length][];
			// Re-sending a slot index replaces that slot's six values.
			int i = buffer.readUnsignedByte((byte) -10);
			modelTriplets[i] = new int[6];
			for (int part = 0; part < 6; part++)
				modelTriplets[i][part] = buffer.readShortOffset((byte) 81);
		} else if (opcode == 28) {
			int i = buffer.readUnsignedByte((byte) 67);
			groupIds = new int[i];
			for (int index = 0; index < i; index++) {
				groupIds[index] = buffer.readUnsignedByte((byte) 54);
				if (groupIds[index] == 255)
					groupIds[index] = -1;
			}
		} else if (29 == opcode)
			clipMask = buffer.readUnsignedByte((byte) -97) * 1049977463;
		else if (opcode == 30)
			animationId = buffer.readShort(-412205299) * 544927931;
		else if (opcode == 31)
			ambientLight = buffer.readUnsignedByte((byte) -64) * -1764271983;
		else if (opcode == 32)
			animationLoop = buffer.readShort(532179743) * -1181550625;
		else if (opcode == 33)
			widthOffset = buffer.readShortOffset((byte) 62) * 863608789;
		else if (34 == opcode)
			brightness = buffer.readUnsignedByte((byte) -7) * -1671056925;
		else if (opcode == 35)
			ambientSoundRange = buffer.readShort(-2146072085) * 1518113659;
		else if (opcode == 36)
			animationSpeed = buffer.readShortOffset((byte) 69) * -355724997;
		else if (opcode == 37)
			hoverRange = buffer.readUnsignedByte((byte) -17) * -2132569791;
		else if (38 == opcode)
			ambientBright = buffer.readSmartNullable(1569421944) * 30161601;
		else if (39 == opcode)
			contrast = buffer.readSmartNullable(1333010600) * 136033419;
		else if (40 == opcode)
			ambientShade = buffer.readSmartNullable(1152633899) * -957577415;
		else if (opcode == 41)
			resizeX = buffer.readSmartNullable(115253443) * 401926031;
		else if (opcode == 42)
			hue = buffer.readSmartNullable(1462416256) * 1374766633;
		else if (opcode == 43)
			buffer.readShort(399715531);
		else if (44 == opcode)
			buffer.readShort(-1887290805);
		else if (opcode == 45)
			ambientSoundId = buffer.readShort(1623425468) * -609440359;
		else if (46 == opcode)
			mapTint = buffer.readSmartNullable(-1751838729) * -313277331;
		else if (opcode == 47)
			wallStyle = buffer.readSmartNullable(-478621423) * 1988537551;
		else if (opcode == 48)
			ambientSpecular = buffer.readSmartNullable(1197144861) * -236400415;
		else if (49 == opcode)
			lightRed = buffer.readSmartNullable(1715126680) * 1362772663;
		else if (opcode == 50)
			lightGreen = buffer.readSmartNullable(-1226637379) * -757431101;
		else if (opcode == 51)
			lightBlue = buffer.readSmartNullable(1004756159) * 555553443;
		else if (opcode == 52) {
			// Opcode 52 replaces the alternate arrays, with one id and one weight per entry.
			int i = buffer.readUnsignedByte((byte) -9);
			altIds = new int[i];
			altWeights = new int[i];
			for (int index = 0; index < i; index++) {
				altIds[index] = buffer.readSmartNullable(1134328913);
				int weight = buffer.readUnsignedByte((byte) 63);
				altWeights[index] = weight;
				altWeightSum += weight * -1266329755;
			}
		} else if (53 == opcode)
			visible = false;
		else if (opcode == 54) {
			offsetX = (buffer.readUnsignedByte((byte) 6) << 6) * -1557723537;
			offsetY = (buffer.readUnsignedByte((byte) -26) << 6) * 72616375;
		} else if (opcode == 55) {
			if (null == iconIndices)
				iconIndices = new int[context.fallback.headIds.length];
			int i = buffer.readUnsignedByte((byte) -10);
			iconIndices[i] = buffer.readShort(-1490819469);
		} else if (opcode == 56) {
			if (colorTable == null)
				colorTable = new int[context.fallback.headIds.length][];
			int i = buffer.readUnsignedByte((byte) 80);
			colorTable[i] = new int[3];
			for (int part = 0; part < 3; part++)
				colorTable[i][part] = buffer.readShortOffset((byte) 102);
		}
	}

	/**
	 * Same selection as getRandomId without the wrapper: the primary id first, then a weighted
	 * alternate, otherwise -1.
	 */
	public int pickRandomId() {
		if (119929373 * primaryId != -1)
			return 119929373 * primaryId;
		if (null != altIds) {
			// The roll range runs from 0 up to the decoded sum minus one.
			int i = (int) (Math.random()
					* (double) (-1993407891 * altWeightSum));
			int index = 0;
			// The subtraction walk picks the first index whose weight exceeds what is left of the
			// roll.
			for (; i >= altWeights[index]; index++)
				i -= altWeights[index];
			return altIds[index];
		}
		return -1;
	}

	/**
	 * Builds and caches slot transforms the same way as buildTransforms. All the transform getters
	 * share cachedTransforms, so whichever runs first fixes the array the others return.
	 */
	public Matrix[] getTransforms() {
		if (cachedTransforms != null) {
			return cachedTransforms;
		}
		if (modelTriplets == null) {
			return null;
		}
		cachedTransforms = new Matrix[modelTriplets.length];
		for (int index = 0; index < modelTriplets.length; index++) {
			int x = 0;
			int y = 0;
			int z = 0;
			int rotX = 0;
			int rotY = 0;
			int rotZ = 0;
			if (null != modelTriplets[index]) {
				x = modelTriplets[index][0];
				y = modelTriplets[index][1];
				z = modelTriplets[index][2];
				rotX = (modelTriplets[index][3] << 3);
				rotY = (modelTriplets[index][4] << 3);
				rotZ = (modelTriplets[index][5] << 3);
			}
			// An all-zero slot is skipped, and its entry stays null.
			if ((x == 0 && 0 == y) && (0 == z && rotX == 0)
					&& (0 == rotY && 0 == rotZ)) {
				continue;
			}
			// The Matrix is stored in the cache before it is rotated, so the cached entry is the
			// same object that gets configured.
			Matrix transform = cachedTransforms[index] = new Matrix();
			if (0 != rotZ) {
				transform.rotate(0.0f, 0.0f, 1.0f, TrigTable.angleToRadians(rotZ));
			}
			if (rotX != 0) {
				transform.rotate(1.0f, 0.0f, 0.0f, TrigTable.angleToRadians(rotX));
			}
			if (0 != rotY) {
				transform.rotate(0.0f, 1.0f, 0.0f, TrigTable.angleToRadians(rotY));
			}
			transform.translate(x, y, z);
		}
		return cachedTransforms;
	}

	/**
	 * Same result as getTransforms. It rebuilds only when nothing is cached yet.
	 */
	public Matrix[] getTransformsLazy() {
		if (cachedTransforms != null) {
			return cachedTransforms;
		}
		if (modelTriplets == null) {
			return null;
		}
		// Sized to the slot count, with one element per slot that opcode 27 could name.
		cachedTransforms = new Matrix[modelTriplets.length];
		for (int index = 0; index < modelTriplets.length; index++) {
			int x = 0;
			int y = 0;
			int z = 0;
			int rotX = 0;
			int rotY = 0;
			int rotZ = 0;
			if (null != modelTriplets[index]) {
				x = modelTriplets[index][0];
				y = modelTriplets[index][1];
				z = modelTriplets[index][2];
				rotX = (modelTriplets[index][3] << 3);
				rotY = (modelTriplets[index][4] << 3);
				rotZ = (modelTriplets[index][5] << 3);
			}
			if ((x == 0 && 0 == y) && (0 == z && rotX == 0)
					&& (0 == rotY && 0 == rotZ)) {
				continue;
			}
			// Rotation order is Z, then X, then Y, followed by the translation, matching the other
			// builders.
			Matrix transform = cachedTransforms[index] = new Matrix();
			if (0 != rotZ) {
				transform.rotate(0.0f, 0.0f, 1.0f, TrigTable.angleToRadians(rotZ));
			}
			if (rotX != 0) {
				transform.rotate(1.0f, 0.0f, 0.0f, TrigTable.angleToRadians(rotX));
			}
			if (0 != rotY) {
				transform.rotate(0.0f, 1.0f, 0.0f, TrigTable.angleToRadians(rotY));
			}
			transform.translate(x, y, z);
		}
		return cachedTransforms;
	}

	/**
	 * Same rule as addIfAbsent: ids of -1 and ids already present are not added.
	 */
	static final void addIfAbsentLegacy(int id, NodeHashTable table) {
		if (-1 == id) {
			return;
		}
		if (table.findKeyed(id) != null) {
			return;
		}
		table.put(new LinkedNode(), id);
	}

	/**
	 * Sets each id-like field to its encoded starting value and the counters and offsets to zero.
	 * It leaves the slot arrays, groupIds and context unset. visible starts true.
	 */
	ObjectDefinition4() {
		try {
			// The random pickers decide whether a primary id is present by reading this field back
			// and comparing it with -1.
			primaryId = 1450534859;
			altIds = null;
			altWeights = null;
			// The sum starts at zero and grows only through opcode 52.
			altWeightSum = 0;
			ambientBright = -30161601;
			contrast = -136033419;
			recolorFlags = 675259951;
			ambientShade = 957577415;
			resizeX = -401926031;
			hue = -1374766633;
			minimapId = -1079409233;
			mapIconId = -1435922009;
			textureId = 1489658869;
			shadow = -2072224145;
			overlayId = 1089659643;
			roofId = 1985045947;
			rotation = -307125709;
			cursorId = 276232035;
			mapTint = 313277331;
			wallStyle = -1988537551;
			ambientSpecular = 236400415;
			lightRed = -1362772663;
			lightGreen = 757431101;
			lightBlue = -555553443;
			sizeX = 0;
			sizeY = 0;
			offsetX = 0;
			offsetY = 0;
			clipMask = 0;
			animationId = 0;
			ambientLight = 0;
			animationLoop = 0;
			widthOffset = 0;
			brightness = 0;
			ambientSoundRange = 0;
			animationSpeed = 0;
			// hoverRange and ambientSoundId get nonzero encoded starting values, unlike the other
			// zeroed numeric fields.
			hoverRange = 2132569791;
			ambientSoundId = 609440359;
			visible = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.<init>(" + ')');
		}
	}

	/**
	 * Builds the same distinct-id array as serializeWithSalt, without the exception wrapper.
	 */
	public int[] serialize() {
		NodeHashTable table = new NodeHashTable(16);
		ReflectionTables.createNodeIfAbsent(119929373 * primaryId, table, 668246798);
		if (null != altIds) {
			int[] altIds = this.altIds;
			for (int index = 0; index < altIds.length; index++) {
				ReflectionTables.createNodeIfAbsent(altIds[index], table, 1320865343);
			}
		}
		ReflectionTables.createNodeIfAbsent(ambientBright * -1016900287, table, 698413048);
		ReflectionTables.createNodeIfAbsent(-1418718429 * contrast, table, -1663800078);
		ReflectionTables
				.createNodeIfAbsent(recolorFlags * -377053391, table, 422553567);
		ReflectionTables.createNodeIfAbsent(ambientShade * -2085472503, table, -520441204);
		ReflectionTables
				.createNodeIfAbsent(resizeX * -1123920017, table, -911231444);
		ReflectionTables.createNodeIfAbsent(hue * 1459074585, table, -741590335);
		ReflectionTables.createNodeIfAbsent(-1695215951 * minimapId, table,
				1377960690);
		ReflectionTables.createNodeIfAbsent(1890187753 * mapIconId, table,
				-1748564422);
		ReflectionTables
				.createNodeIfAbsent(textureId * -120909917, table, 268005571);
		ReflectionTables
				.createNodeIfAbsent(1651720049 * shadow, table, 2060563686);
		ReflectionTables.createNodeIfAbsent(-2096879667 * overlayId, table,
				-2102728831);
		ReflectionTables.createNodeIfAbsent(roofId * -896178035, table, -222554809);
		ReflectionTables.createNodeIfAbsent(rotation * -915024123, table, -536789980);
		ReflectionTables
				.createNodeIfAbsent(-579486283 * cursorId, table, -390637369);
		ReflectionTables.createNodeIfAbsent(1500964197 * mapTint, table,
				-1737112170);
		ReflectionTables.createNodeIfAbsent(wallStyle * -1551705553, table,
				-2055521022);
		ReflectionTables.createNodeIfAbsent(-1742179551 * ambientSpecular,
				table, 1141599869);
		ReflectionTables.createNodeIfAbsent(1312307975 * lightRed, table,
				-741180901);
		ReflectionTables.createNodeIfAbsent(-46052373 * lightGreen, table,
				1748440076);
		ReflectionTables.createNodeIfAbsent(lightBlue * 570765579, table, -828520951);
		// The element count comes from the table after deduplication, so the array may be shorter
		// than the number of fields offered.
		int n = table.countAll(-89095159);
		int[] serialized = new int[n];
		int i = 0;
		for (LinkedNode node : (Iterable<LinkedNode>) table) {
			// Each key is decoded with the same long constant used in serializeWithSalt.
			serialized[i++] = (int) (node.key * 4901443210606152943L);
		}
		return serialized;
	}

	/**
	 * Produces the same distinct-id collection as serialize.
	 */
	public int[] serializeAlt() {
		NodeHashTable map = new NodeHashTable(16);
		ReflectionTables.createNodeIfAbsent(119929373 * primaryId, map, -750976558);
		if (null != altIds) {
			int[] ids = this.altIds;
			for (int k = 0; k < ids.length; k++) {
				ReflectionTables.createNodeIfAbsent(ids[k], map, 788643048);
			}
		}
		ReflectionTables.createNodeIfAbsent(ambientBright * -1016900287, map, 1444436622);
		ReflectionTables.createNodeIfAbsent(-1418718429 * contrast, map, 1147731530);
		ReflectionTables.createNodeIfAbsent(recolorFlags * -377053391, map,
				-1333903881);
		ReflectionTables.createNodeIfAbsent(ambientShade * -2085472503, map, 1330171781);
		ReflectionTables.createNodeIfAbsent(resizeX * -1123920017, map, -1747223658);
		ReflectionTables.createNodeIfAbsent(hue * 1459074585, map, -1775529211);
		ReflectionTables.createNodeIfAbsent(-1695215951 * minimapId, map, -1085758835);
		ReflectionTables.createNodeIfAbsent(1890187753 * mapIconId, map, 1600742552);
		ReflectionTables.createNodeIfAbsent(textureId * -120909917, map, 1482505838);
		ReflectionTables.createNodeIfAbsent(1651720049 * shadow, map, 371993286);
		ReflectionTables
				.createNodeIfAbsent(-2096879667 * overlayId, map, 680005894);
		ReflectionTables.createNodeIfAbsent(roofId * -896178035, map, 1809935641);
		ReflectionTables.createNodeIfAbsent(rotation * -915024123, map, 1360992561);
		ReflectionTables.createNodeIfAbsent(-579486283 * cursorId, map, -720289937);
		ReflectionTables.createNodeIfAbsent(1500964197 * mapTint, map, 1723283110);
		ReflectionTables.createNodeIfAbsent(wallStyle * -1551705553, map, 917934669);
		ReflectionTables.createNodeIfAbsent(-1742179551 * ambientSpecular,
				map, 1535130313);
		ReflectionTables.createNodeIfAbsent(1312307975 * lightRed, map, 749353004);
		ReflectionTables.createNodeIfAbsent(-46052373 * lightGreen, map, -849398147);
		ReflectionTables.createNodeIfAbsent(lightBlue * 570765579, map, -2022248502);
		// Sizing from countAll keeps the index k in bounds in the loop below.
		int i = map.countAll(1994797141);
		int[] result = new int[i];
		int k = 0;
		for (LinkedNode node : (Iterable<LinkedNode>) map) {
			result[k++] = (int) (node.key * 4901443210606152943L);
		}
		return result;
	}

	/**
	 * Same weighted choice as pickRandomId, without the double cast.
	 */
	public int pickRandomIdAlt() {
		if (119929373 * primaryId != -1) {
			return 119929373 * primaryId;
		}
		if (null != altIds) {
			// The roll falls from 0 up to the decoded weight sum minus one.
			int roll = (int) (Math.random() * (-1993407891 * altWeightSum));
			int j = 0;
			// At least one positive weight is required for the walk to stop inside the array.
			for (; roll >= altWeights[j]; j++) {
				roll -= altWeights[j];
			}
			return altIds[j];
		}
		return -1;
	}

	/**
	 * Another builder over the shared cachedTransforms cache, producing the same slot transforms.
	 */
	public Matrix[] getTransformsCached() {
		if (cachedTransforms != null) {
			return cachedTransforms;
		}
		if (modelTriplets == null) {
			return null;
		}
		cachedTransforms = new Matrix[modelTriplets.length];
		for (int index = 0; index < modelTriplets.length; index++) {
			int x = 0;
			int y = 0;
			int z = 0;
			int rotX = 0;
			int rotY = 0;
			int rotZ = 0;
			if (null != modelTriplets[index]) {
				x = modelTriplets[index][0];
				y = modelTriplets[index][1];
				z = modelTriplets[index][2];
				rotX = modelTriplets[index][3] << 3;
				rotY = modelTriplets[index][4] << 3;
				rotZ = modelTriplets[index][5] << 3;
			}
			// A slot whose six values are all zero gets no Matrix.
			if ((x == 0 && 0 == y)
					&& (0 == z && rotX == 0)
					&& (0 == rotY && 0 == rotZ)) {
				continue;
			}
			Matrix transform = cachedTransforms[index] = new Matrix();
			if (0 != rotZ) {
				transform.rotate(0.0f, 0.0f, 1.0f, TrigTable.angleToRadians(rotZ));
			}
			if (rotX != 0) {
				transform.rotate(1.0f, 0.0f, 0.0f, TrigTable.angleToRadians(rotX));
			}
			if (0 != rotY) {
				transform.rotate(0.0f, 1.0f, 0.0f, TrigTable.angleToRadians(rotY));
			}
			transform.translate(x, y, z);
		}
		return cachedTransforms;
	}

	/**
	 * Script op that resets one of the interpreter's int arrays. The current operand packs the
	 * array id in its high 16 bits and an initial-value descriptor in its low 16 bits. The op pops
	 * the length from the int stack.
	 */
	static final void allocIntArray(ScriptState stack, int dummy) {
		try {
			// For example, operand 0x00030069 gives array 3 and descriptor 0x69, which is 105.
			int arrayId = stack.intOperands[-1351014445 * stack.programCounter] >> 16;
			int initialValDescriptor = stack.intOperands[-1351014445 * stack.programCounter] & 0xffff;
			// The stack size is lowered first and the popped value is read at the new size, so the
			// op consumes exactly one int.
			int length = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			// Lengths outside 0 to 5000 throw, and the catch block wraps that error. A length of 0
			// is allowed, leaving the array logically empty.
			if (length < 0 || length > 5000)
				throw new RuntimeException();
			// Only the logical length is recorded. The backing array in intArrays must already be
			// at least this long for the fill below to succeed.
			stack.arrayLengths[arrayId] = length;
			int initialValue = -1;
			// Descriptor 105 fills with 0; any other descriptor fills with -1.
			if (105 == initialValDescriptor)
				initialValue = 0;
			for (int i = 0; i < length; i++)
				stack.intArrays[arrayId][i] = initialValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.at(" + ')');
		}
	}

	/**
	 * Pops one int, looks up the matching entry with ParamUtil.lookupEntry, and hands that entry
	 * and the stack to TextureStore.pushParam.
	 */
	static final void executeOp(ScriptState stack, int dummy) {
		try {
			TextureStore.pushParam(ParamUtil.lookupEntry(
					stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], 1717814860),
					stack, (short) -24976);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.qs(" + ')');
		}
	}

	/**
	 * Advances the login handshake state machine by one step.
	 */
	static final void handleClientState(int dummy) {
		// Each call runs the branches for the current LoginFlow.state, read through -782199919. A
		// branch that lacks enough bytes returns, so the same step is retried on the next call.
		// Because the state checks are sequential ifs, a branch that moves to a state checked
		// further down can run that next step in the same call.
		try {
			// When the state reads as 5 or 106, nothing is done at all, not even timeout counting.
			if (5 == -782199919 * LoginFlow.state
					|| -782199919 * LoginFlow.state == 106)
				return;
			try {
				// For example, timeout is 500 while no retry has happened and the state is below
				// 93; after a retry, or from state 93 on, it is 2000. During a reconnect at state
				// 66 or later it is 6000.
				int timeout;
				if (0 == -482409867 * LoginFlow.retryCount
						&& LoginFlow.state * -782199919 < 93) {
					timeout = 500;
				} else
					timeout = 2000;
				if (LoginFlow.reconnecting && -782199919 * LoginFlow.state >= 66)
					timeout = 6000;
				// The idle timer advances only in game mode 287 outside state 214 with a last
				// response other than 42, or in lobby mode 139 while the lobby response is neither
				// 49 nor 52.
				if ((ResourceModule.instanceCount * -718832167 == 287
						&& LoginFlow.state * -782199919 != 214 && 42 != -446673249
						* LoginFlow.lastResponse)
						|| (139 == -718832167 * ResourceModule.instanceCount
								&& 49 != LoginFlow.lobbyResponse * -796398105 && 52 != LoginFlow.lobbyResponse
								* -796398105))
					LoginFlow.idleTimer += 1155945131;
				// The timer is compared after decoding with 78059523, against the timeout chosen
				// above.
				if (LoginFlow.idleTimer * 78059523 > timeout) {
					Dispatcher.renderer.clearTarget(992656919);
					// After three retries the login fails with status -5 instead of retrying
					// again.
					if (-482409867 * LoginFlow.retryCount >= 3) {
						LoginFlow.state = -872758475;
						EntityState.applyStateValue(-5, -1730179195);
						LinkedListIterator.onLoginFailed(-1242376611);
						return;
					}
					// The server for the current mode moves to its next port before the reconnect.
					if (287 == -718832167 * ResourceModule.instanceCount)
						EntryPool.gameServer.rotatePort((byte) 49);
					else
						EntryPool.lobbyServer.rotatePort((byte) 74);
					LoginFlow.idleTimer = 0;
					LoginFlow.retryCount -= 397328931;
					// The timeout, IOException and response 23 and 35 paths all restart the flow
					// with this same value.
					LoginFlow.state = 1153036786;
				}
				// Opens the socket for the current mode and sends the first handshake. A fresh
				// login sends only the handshake opcode byte. A reconnect sends a length-prefixed
				// block with an RSA-encrypted part.
				if (-782199919 * LoginFlow.state == 18) {
					if (-718832167 * ResourceModule.instanceCount == 287)
						Dispatcher.renderer
								.setSocket(PacketCodec.openStream(EntryPool.gameServer.getAddress(-485474200),
										15000, 745806020),
										EntryPool.gameServer.name, (byte) -107);
					else
						Dispatcher.renderer
								.setSocket(PacketCodec.openStream(EntryPool.lobbyServer.getAddress(-485474200),
										15000, 1885039836),
										EntryPool.lobbyServer.name, (byte) -24);
					// Pending output is cleared so the handshake is the first packet sent on the
					// new socket.
					Dispatcher.renderer.clearQueue(2027039929);
					SpriteBatch sb = TaskHandle.createBuffer(1701623804);
					if (LoginFlow.reconnecting) {
						sb.buffer
								.writeByte(ScriptCommand.reconnectHandshake.opcode * 1562623313,
										(byte) -4);
						// This zero short is a placeholder. putShortAt later fills it with
						// the number of bytes written after it, measured from start.
						sb.buffer.writeShort(0, -677632737);
						// The length later written by putShortAt counts from here, so it excludes
						// the opcode and the length field itself.
						int start = sb.buffer.position * 1474630517;
						sb.buffer.writeInt(806, 717504328);
						sb.buffer.writeInt(1, -347592234);
						// Only game mode 287 adds this build-type byte: 1 when gameState is 2,
						// otherwise 0. The lobby layout is one byte shorter here.
						if (-718832167 * ResourceModule.instanceCount == 287)
							sb.buffer
									.writeByte(2 == client.gameState * 462140083 ? 1
											: 0, (byte) -12);
						// The fields below go into a separate buffer so that only they are
						// RSA-encrypted, and then they are appended after the clear header.
						ByteReader buffer = DataEntry
								.createBuffer(1538300664);
						buffer.putByte(426824509 * LoginFlow.worldId, (byte) -126);
						// The random values are below 99999999, cast to int, and each is written
						// through putShortLE, putIntBE or putByte.
						buffer.putShortLE(
								(int) (loginRandom.nextDouble() * 9.9999999E7), -920598723);
						buffer.putByte(ObjectDefinition.options.textureQuality.getValue((byte) -64),
								(byte) -53);
						buffer.putIntBE(486826807 * client.displayMode, -1951252520);
						for (int index = 0; index < 6; index++)
							buffer.putIntBE(
									(int) (loginRandom.nextDouble() * 9.9999999E7),
									-2053895388);
						// The machine id is decoded with its long constant before being written as
						// eight bytes.
						buffer.putLong(client.machineId * 1542466565537307449L);
						buffer.putByte(client.language.id * 1132515805, (byte) -115);
						buffer.putByte(
								(int) (loginRandom.nextDouble() * 9.9999999E7), (byte) -55);
						// The block is encrypted in place with the key in LoginRsaKey, and its new
						// position marks the end of the encrypted bytes.
						buffer.rsaEncrypt(LoginRsaKey.exponent,
								LoginRsaKey.modulus, (byte) 13);
						// Only bytes up to the encrypted block's position are appended. The length
						// short then covers everything from start onward, for example 9 plus n in
						// mode 287 when the encrypted block is n bytes long.
						sb.buffer.putBytes(buffer.data, 0, buffer.position
								* 1474630517, (byte) 49);
						sb.buffer.putShortAt(1474630517 * sb.buffer.position
								- start, 1386833419);
					} else
						sb.buffer.writeByte(1562623313 * ScriptCommand.handshake.opcode, (byte) -113);
					// flush pushes the handshake out immediately rather than waiting for the next
					// regular send.
					Dispatcher.renderer.enqueue(sb, 514902777);
					Dispatcher.renderer.flush(-2062410615);
					LoginFlow.state = -1290686944;
				}
				// Reads the single handshake reply byte. Zero continues, and the next state
				// depends on whether this is a reconnect.
				if (LoginFlow.state * -782199919 == 32) {
					if (!Dispatcher.renderer.getCurrentTarget(-942695576).available(1, (byte) -7))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-2054544483).read(
									Dispatcher.renderer.packetBuffer.data, 0, 1, 2013560669);
					Dispatcher.renderer.packetBuffer.position = 0;
					int result = Dispatcher.renderer.packetBuffer
							.readUnsignedByte((byte) -39);
					// Any nonzero byte ends the login: it is passed to
					// ResponseHandler.handleHandshake and applyStateValue, the connection target
					// is cleared, and onLoginFailed runs.
					if (0 != result) {
						LoginFlow.state = -872758475;
						ResponseHandler.handleHandshake(result, -415605198);
						EntityState.applyStateValue(result, 835146467);
						Dispatcher.renderer.clearTarget(992656919);
						LinkedListIterator.onLoginFailed(-2143033112);
						return;
					}
					// The position is reset so that later states read from the start of
					// packetBuffer.
					Dispatcher.renderer.packetBuffer.position = 0;
					if (LoginFlow.reconnecting)
						LoginFlow.state = 735108317;
					else
						LoginFlow.state = -1777440492;
				}
				// State 45 reads a two-byte length and parks it in packetBuffer.position. State 56
				// reads it back from there as the byte count to wait for, so nothing may touch the
				// position between the two states.
				if (-782199919 * LoginFlow.state == 45) {
					if (!Dispatcher.renderer.getCurrentTarget(-722656424).available(2, (byte) -26))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1793963184).read(
									Dispatcher.renderer.packetBuffer.data, 0, 2, 1995986904);
					Dispatcher.renderer.packetBuffer.position = 0;
					Dispatcher.renderer.packetBuffer.position = (Dispatcher.renderer.packetBuffer
							.readShort(868781426) * -956111651);
					LoginFlow.state = -1184960328;
				}
				if (-782199919 * LoginFlow.state == 56) {
					if (!Dispatcher.renderer
							.getCurrentTarget(-397944822).available((Dispatcher.renderer.packetBuffer.position * 1474630517),
									(byte) -59))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1440292760).read(
									Dispatcher.renderer.packetBuffer.data, 0,
									(Dispatcher.renderer.packetBuffer.position * 1474630517), 2085472177);
					// Decryption uses EventSink.xteaKeys, which the login-packet state sets to
					// null once the packet is sent. This state therefore has to run before that
					// one.
					Dispatcher.renderer.packetBuffer.xteaDecryptRange(
							EventSink.xteaKeys, 1242576990);
					Dispatcher.renderer.packetBuffer.position = 0;
					// The decrypted bytes are read as a checked C string and passed to
					// ClientLoader.openUrl along with the browser mode and client.useBrowser.
					String link = Dispatcher.renderer.packetBuffer.readCStringChecked(-1350468790);
					Dispatcher.renderer.packetBuffer.position = 0;
					ClientLoader.openUrl(link,
							true, ScriptOps4.browser.getMode((byte) -20),
							client.useBrowser, 1573752606);
					LoginFlow.state = 1364490018;
				}
				// Waits for a single byte. Only a value of 1 advances; any other byte is consumed
				// and the step repeats on the next call.
				if (66 == -782199919 * LoginFlow.state) {
					if (!Dispatcher.renderer.getCurrentTarget(-1138552847).available(1, (byte) -17))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1564161726).read(
									Dispatcher.renderer.packetBuffer.data, 0, 1, 2026136236);
					if (1 == (Dispatcher.renderer.packetBuffer.data[0] & 0xff))
						LoginFlow.state = -31923542;
				}
				// State 74 needs 16 bytes, which are decrypted and read as two longs: the session
				// token and then the session seed, kept as LoginFlow.accountId (the one field the
				// login block of buildHandshakePacket reads through the inverse constant).
				if (-782199919 * LoginFlow.state == 74) {
					if (!Dispatcher.renderer.getCurrentTarget(-861604733).available(16, (byte) -75))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-572308671).read(
									Dispatcher.renderer.packetBuffer.data, 0, 16, 2128709136);
					// The position is set to an encoded value before xteaDecryptRange runs on the
					// 16 bytes.
					Dispatcher.renderer.packetBuffer.position = 1882082768;
					Dispatcher.renderer.packetBuffer.xteaDecryptRange(
							EventSink.xteaKeys, 819897389);
					Dispatcher.renderer.packetBuffer.position = 0;
					// Both longs are read with readLongAlt and stored encoded with their own
					// constants.
					LoginFlow.sessionToken = (1217288701035833133L * Dispatcher.renderer.packetBuffer
							.readLongAlt(556077630));
					LoginFlow.accountId = (8641552319763846803L * Dispatcher.renderer.packetBuffer
							.readLongAlt(89585653));
					LoginFlow.state = -1777440492;
				}
				// Builds and sends the login packet. The opcode depends on whether this is a
				// reconnect or, outside a reconnect, on the mode (game or lobby). The body lists
				// client settings and is XTEA-encrypted from the offset next to the end.
				// Afterwards the stream ciphers are installed.
				if (-782199919 * LoginFlow.state == 84) {
					Dispatcher.renderer.packetBuffer.position = 0;
					Dispatcher.renderer.clearQueue(2104136031);
					SpriteBatch sb = TaskHandle.createBuffer(-1109706514);
					BitBuffer out = sb.buffer;
					// Game mode 287 and lobby mode 139 use different body layouts, so any field
					// added here must also be placed in the right branch of the server-side
					// reader.
					if (-718832167 * ResourceModule.instanceCount == 287) {
						if (LoginFlow.reconnecting)
							out.writeByte(
									ScriptCommand.reconnectLogin.opcode * 1562623313,
									(byte) -81);
						else
							out.writeByte(
									ScriptCommand.gameLogin.opcode * 1562623313,
									(byte) -81);
						// The length short is filled in at the end by putShortAt and counts from
						// start.
						out.writeShort(0, -1436242075);
						int start = 1474630517 * out.position;
						// next marks where XTEA encryption starts. On a fresh login it is moved
						// past the handshake block, so the header and that block go out
						// unencrypted while everything from the token flag onward is encrypted.
						int next = out.position * 1474630517;
						// Only a fresh login carries the version ints, the game-state byte and the
						// handshake block; a reconnect goes straight to the settings.
						if (!LoginFlow.reconnecting) {
							out.writeInt(806, 1120344290);
							out.writeInt(1, 1110790625);
							out.writeByte(
									462140083 * client.gameState == 2 ? 1 : 0,
									(byte) -25);
							int tokenOffset = out.position * 1474630517;
							ByteReader buffer = ScriptOps4
									.buildHandshakePacket(2031483259);
							out.putBytes(buffer.data, 0,
									buffer.position * 1474630517,
									(byte) 26);
							next = out.position * 1474630517;
							// The flag is 1 when the session token reads back as -1. The username
							// string then follows; otherwise the eight-byte token does.
							out.writeByte(
									-5229256490350706523L * LoginFlow.sessionToken == -1 ? 1
											: 0, (byte) -19);
							if (-1 == LoginFlow.sessionToken * -5229256490350706523L)
								out.writeString(LoginFlow.username, (byte) 0);
							else {
								out.putLong(-5229256490350706523L
										* LoginFlow.sessionToken);
							}
						}
						// From here on the fields are common to fresh and reconnect logins in mode
						// 287: speed flag, view size, weather setting, JobQueue info, session
						// string and display mode.
						out.writeByte(DimensionFlag.getSpeedFlag(1671862139), (byte) -49);
						out.writeShort(UiConstants.viewWidth * 1924549259,
								956597102);
						out.writeShort(
								1638701253 * ClientState.viewHeight, -1109550060);
						out.writeByte(ObjectDefinition.options.weatherState.getValue(
								-50699843), (byte) -48);
						JobQueue.writeInfo(out, -1109545637);
						out.writeString(client.sessionString, (byte) 0);
						out.writeInt(client.displayMode * 486826807,
								628781063);
						// The encoded options go out as a length byte followed by that many bytes,
						// so their encoded size must fit in one byte.
						ByteReader buffer = ObjectDefinition.options
								.encode((short) 31382);
						out.writeByte(buffer.position * 1474630517,
								(byte) -5);
						out.putBytes(buffer.data, 0, 1474630517
								* buffer.position, (byte) 2);
						client.loginSent = true;
						// The buffer is sized by encodedSize, and its whole data array is
						// appended, not just up to its position.
						ByteReader systemBuffer = new ByteReader(
								ParamTypes.hostProfile.encodedSize(1714651506));
						ParamTypes.hostProfile.
								encode(systemBuffer, -1251350527);
						out.putBytes(systemBuffer.data, 0, systemBuffer.data.length,
								(byte) 23);
						out.writeInt(
								-629779961 * client.affiliateId, 1030020761);
						out.writeInt(
								-1462898011 * client.displayWidth, 1359283599);
						out.writeInt(
								1092121533 * client.displayHeight, -1946574678);
						out.writeString(Base64Util.sharedText, (byte) 0);
						// A presence byte comes before the optional token, so the reader knows
						// whether a string follows.
						out.writeByte(
								null == client.optionalToken ? 0 : 1, (byte) -24);
						if (client.optionalToken != null)
							out.writeString(client.optionalToken, (byte) 0);
						out.writeByte(GraphicsContext.loader
								.isLoaded("jagtheora", 70011843) ? 1 : 0, (byte) -74);
						out.writeByte(
								client.javaEnabled ? 1 : 0, (byte) -72);
						out.writeByte(
								client.advertsEnabled ? 1 : 0, (byte) -55);
						out.writeByte(
								DisplaySettings.depth * -551368195,
								(byte) -13);
						out.writeInt(
								client.siteId * 818192095, -995687939);
						out.writeString(client.environmentInfo, (byte) 0);
						// The byte is 0 only when a current world exists and has the same id as
						// the game server; otherwise it is 1.
						out.writeByte(
								(null != EntryPool.currentWorld && (EntryPool.gameServer.id
										* -1799374575 == EntryPool.currentWorld.id
										* -1799374575)) ? 0 : 1, (byte) -83);
						out.writeShort(EntryPool.lobbyServer.id
								* -1799374575, -838051340);
						out.writeShort(
								ResourceLoader.defaultWorld.id * -1799374575, 1489429304);
						SettingsSync.write(out, -358889692);
						// Encryption covers from next to the current end. On a fresh login, the
						// version ints and the handshake block before next stay clear.
						out.encryptXtea(EventSink.xteaKeys, next,
								1474630517 * out.position, -1193371363);
						// The length is written last, after encryption, so it counts the final
						// encrypted bytes.
						out.putShortAt(out.position * 1474630517 - start,
								987281985);
					} else {
						// The lobby layout adds language and texture quality, has no game-state
						// byte, and puts display mode, site id and depth in a different order than
						// mode 287.
						if (LoginFlow.reconnecting)
							out.writeByte(
									ScriptCommand.reconnectLogin.opcode * 1562623313,
									(byte) -109);
						else
							out.writeByte(
									ScriptCommand.lobbyLogin.opcode * 1562623313,
									(byte) -109);
						out.writeShort(0, 1421541733);
						int start = 1474630517 * out.position;
						int next = out.position * 1474630517;
						if (!LoginFlow.reconnecting) {
							out.writeInt(806, -2137772489);
							out.writeInt(1, 779867982);
							ByteReader buffer = ScriptOps4
									.buildHandshakePacket(1856696732);
							out.putBytes(buffer.data, 0,
									1474630517 * buffer.position,
									(byte) 95);
							next = 1474630517 * out.position;
							out.writeByte(
									LoginFlow.sessionToken * -5229256490350706523L == -1 ? 1
											: 0, (byte) -123);
							if (-1 == LoginFlow.sessionToken * -5229256490350706523L)
								out.writeString(LoginFlow.username, (byte) 0);
							else {
								out.putLong(-5229256490350706523L
										* LoginFlow.sessionToken);
							}
						}
						// The language and texture quality bytes appear here only in the lobby
						// body.
						out.writeByte(client.language.id * 1132515805, (byte) -65);
						out.writeByte(ObjectDefinition.options.textureQuality.getValue((byte) -72),
								(byte) -17);
						out.writeByte(DimensionFlag.getSpeedFlag(1683275624), (byte) -19);
						out.writeShort(UiConstants.viewWidth * 1924549259,
								1872083764);
						out.writeShort(
								ClientState.viewHeight * 1638701253, 1542114743);
						out.writeByte(ObjectDefinition.options.weatherState.getValue(
								442681305), (byte) -114);
						JobQueue.writeInfo(out, 955349523);
						out.writeString(client.sessionString, (byte) 0);
						ByteReader buffer = ObjectDefinition.options
								.encode((short) 21756);
						out.writeByte(buffer.position * 1474630517,
								(byte) -68);
						out.putBytes(buffer.data, 0, buffer.position
								* 1474630517, (byte) 61);
						ByteReader systemBuffer = new ByteReader(
								ParamTypes.hostProfile.encodedSize(566737553));
						ParamTypes.hostProfile.
								encode(systemBuffer, -1251350527);
						out.putBytes(systemBuffer.data, 0,
								systemBuffer.data.length, (byte) 71);
						out.writeInt(
								-629779961 * client.affiliateId, -80261868);
						out.writeString(Base64Util.sharedText, (byte) 0);
						out.writeInt(client.displayMode * 486826807,
								1510220025);
						out.writeInt(client.siteId * 818192095,
								-331919617);
						out.writeString(client.environmentInfo, (byte) 0);
						out.writeByte(-551368195 * DisplaySettings.depth,
								(byte) -41);
						SettingsSync.write(out, -625176300);
						// As in mode 287, everything from next onward is encrypted before the
						// length is filled in.
						out.encryptXtea(EventSink.xteaKeys, next,
								out.position * 1474630517, 903140045);
						out.putShortAt(1474630517 * out.position - start,
								798117096);
					}
					Dispatcher.renderer.enqueue(sb, 514902777);
					Dispatcher.renderer.flush(-1740903247);
					// The outbound cipher is keyed with the keys as sent, before they are raised.
					Dispatcher.renderer.outCipher = new KeyStream(EventSink.xteaKeys);
					// the inbound cipher is seeded with each key raised by 50
					for (int i = 0; i < 4; i++)
						EventSink.xteaKeys[i] += 50;
					Dispatcher.renderer.inCipher = new KeyStream(
							EventSink.xteaKeys);
					new KeyStream(EventSink.xteaKeys);
					Dispatcher.renderer.shareCiphers(Dispatcher.renderer.outCipher, Dispatcher.renderer.inCipher);
					Dispatcher.renderer.packetBuffer.setSource(
							Dispatcher.renderer.inCipher, 237263852);
					// The keys are dropped after both ciphers are built. Any state that still
					// decrypts with them must come before this point in the flow.
					EventSink.xteaKeys = null;
					// This is the same value that state 214 returns to, so the next call waits for
					// the login response byte.
					LoginFlow.state = 946561549;
				}
				// State 93 dispatches on the login response byte. 2 is the accepted path. 21, 52,
				// 15, 42 (a queue position, then 93 again) and 53 lead to states that read further
				// data. 23 and 35 retry; 1 waits at 106; 49 in mode 139 outside game state 12 stays at 93;
				// anything else ends the login with that response shown.
				if (LoginFlow.state * -782199919 == 93) {
					if (!Dispatcher.renderer.getCurrentTarget(285375077).available(1, (byte) -106))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-2125239437).read(
									Dispatcher.renderer.packetBuffer.data, 0, 1, 2040234606);
					// The response is a single unsigned byte read from the start of packetBuffer,
					// and the position is reset right after.
					int response = Dispatcher.renderer.packetBuffer
							.readUnsignedByte((byte) 34);
					Dispatcher.renderer.packetBuffer.position = 0;
					if (21 == response)
						LoginFlow.state = 354081385;
					else {
						// Response 1 sets a waiting state without clearing the connection or
						// calling onLoginFailed.
						if (1 == response) {
							LoginFlow.state = -1322610486;
							EntityState.applyStateValue(response, 310483348);
							return;
						}
						if (52 == response) {
							ModeKind.responseCode = 1642213623 * response;
							LoginFlow.state = -968529101;
						} else if (2 == response) {
							// retryOnce turns one accepted response into a single restart, and the
							// flag is cleared so it happens only once.
							if (LoginFlow.retryOnce) {
								LoginFlow.retryOnce = false;
								LoginFlow.state = 1153036786;
								return;
							}
							// In game mode the state sync is reset before the post-login data is
							// read.
							if (ResourceModule.instanceCount * -718832167 == 287) {
								ClientGlobals.stateSync.resetState(1530257136);
								LoginFlow.state = -862802485;
							} else
								LoginFlow.state = 983463086;
						} else if (response == 15) {
							// packetSize is preset for the reply that follows response 15.
							Dispatcher.renderer.packetSize = 1768158506;
							LoginFlow.state = -1947014192;
						} else {
							// Response 23 retries without rotating the port, unlike the timeout
							// and IOException paths, and only while fewer than three retries have
							// been used.
							if (response == 23
									&& LoginFlow.retryCount * -482409867 < 3) {
								LoginFlow.idleTimer = 0;
								LoginFlow.retryCount -= 397328931;
								LoginFlow.state = 1153036786;
								Dispatcher.renderer.clearTarget(992656919);
								return;
							}
							if (response == 42) {
								LoginFlow.state = 1300642934;
								EntityState.applyStateValue(response, -2074279880);
								return;
							}
							// In lobby mode 139, response 49 returns without changing state unless
							// gameState is 12. The message is shown only when the lobby response
							// is not already 52.
							if (-718832167 * ResourceModule.instanceCount == 139
									&& response == 49
									&& client.gameState * 462140083 != 12) {
								if (-796398105 * LoginFlow.lobbyResponse != 52)
									EntityState.applyStateValue(response, 1319282990);
								return;
							}
							// Response 35 switches to a reconnect only if reconnects are allowed,
							// one is not already running, and a world id is known.
							if (LoginFlow.reconnectAllowed && !LoginFlow.reconnecting
									&& LoginFlow.worldId * 426824509 != -1
									&& 35 == response) {
								LoginFlow.reconnecting = true;
								LoginFlow.idleTimer = 0;
								LoginFlow.state = 1153036786;
								Dispatcher.renderer.clearTarget(992656919);
								return;
							}
							// Response 53 is the only value not handled above that continues to
							// another state; every other value ends the login with that response
							// shown.
							if (53 != response) {
								LoginFlow.state = -872758475;
								EntityState
										.applyStateValue(response,
												-2059126199);
								Dispatcher.renderer.clearTarget(992656919);
								LinkedListIterator.onLoginFailed(-1525076002);
								return;
							}
							LoginFlow.state = -339147400;
						}
					}
				}
				// Reads a one-byte delay into LoginFlow.delayValue and then ends the login with
				// status 21.
				if (LoginFlow.state * -782199919 == 121) {
					if (!Dispatcher.renderer.getCurrentTarget(-1704692406).available(1, (byte) 8))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-709066864).read(
									Dispatcher.renderer.packetBuffer.data, 0, 1, 1918885150);
					LoginFlow.delayValue = (710646070 * (Dispatcher.renderer.packetBuffer.data[0] & 0xff));
					LoginFlow.state = -872758475;
					EntityState.applyStateValue(21, -2066635381);
					Dispatcher.renderer.clearTarget(992656919);
					LinkedListIterator.onLoginFailed(-1786070934);
					return;
				}
				// Reads a big-endian two-byte queue value. For example, bytes 0x01 and 0x2C give
				// 300. The flow then returns to waiting for another response byte.
				if (214 == LoginFlow.state * -782199919) {
					if (!Dispatcher.renderer.getCurrentTarget(400543620).available(2, (byte) 47))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-857248601).read(
									Dispatcher.renderer.packetBuffer.data, 0, 2, 1917111321);
					LoginFlow.queueValue = 735943167 * ((Dispatcher.renderer.packetBuffer.data[1] & 0xff) + ((Dispatcher.renderer.packetBuffer.data[0] & 0xff) << 8));
					LoginFlow.state = 946561549;
					return;
				} else if (-782199919 * LoginFlow.state == 248) {
					if (!Dispatcher.renderer.getCurrentTarget(467069583).available(4, (byte) 7))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1155719994).read(
									Dispatcher.renderer.packetBuffer.data, 0, 4, 2132062920);
					LoginFlow.responseInt = (799118309 * Dispatcher.renderer.packetBuffer
							.readIntSigned((byte) 0));
					Dispatcher.renderer.packetBuffer.position = 0;
					LoginFlow.state = -872758475;
					EntityState.applyStateValue(53, -2041576165);
					Dispatcher.renderer.clearTarget(992656919);
					LinkedListIterator.onLoginFailed(-1991227081);
					return;
				}
				// The byte count depends on the stored response code: 29 reads one byte, and 45
				// reads three bytes, a byte and then a big-endian short. Any other code throws
				// IllegalStateException.
				if (191 == LoginFlow.state * -782199919) {
					if (ModeKind.responseCode * -2010672953 == 29) {
						if (!Dispatcher.renderer.getCurrentTarget(363682254).available(1, (byte) 49))
							return;
						Dispatcher.renderer
								.getCurrentTarget(-1695177059).read(
										Dispatcher.renderer.packetBuffer.data, 0, 1, 1990561429);
						LoginFlow.responseByte = -1163374663 * (Dispatcher.renderer.packetBuffer.data[0] & 0xff);
					} else {
						if (ModeKind.responseCode * -2010672953 != 45)
							throw new IllegalStateException();
						if (!Dispatcher.renderer.getCurrentTarget(-1224367873).available(3, (byte) 1))
							return;
						Dispatcher.renderer
								.getCurrentTarget(525783798).read(
										Dispatcher.renderer.packetBuffer.data, 0, 3, 1915674634);
						LoginFlow.responseByte = -1163374663 * (Dispatcher.renderer.packetBuffer.data[0] & 0xff);
						// For example, bytes 5, 0x02 and 0x10 give responseByte 5 and
						// responseShort 528.
						LoginFlow.responseShort = (-774888399 * ((Dispatcher.renderer.packetBuffer.data[2] & 0xff) + ((Dispatcher.renderer.packetBuffer.data[1] & 0xff) << 8)));
					}
					LoginFlow.state = -872758475;
					EntityState
							.applyStateValue(-2010672953 * ModeKind.responseCode,
									211902351);
					Dispatcher.renderer.clearTarget(992656919);
					LinkedListIterator.onLoginFailed(-2008853661);
					return;
				} else if (-782199919 * LoginFlow.state == 227) {
					if (!Dispatcher.renderer
							.getCurrentTarget(102103577).available(2, (byte) -3))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1614592687).read(
									Dispatcher.renderer.packetBuffer.data, 0, 2, 1939845008);
					Dispatcher.renderer.packetBuffer.position = 0;
					RuntimeConstants.messageLength = (950206513 * Dispatcher.renderer.packetBuffer
							.readShort(1480431725));
					Dispatcher.renderer.packetBuffer.position = 0;
					LoginFlow.state = 1406369550;
					return;
				} else if (238 == LoginFlow.state * -782199919) {
					if (!Dispatcher.renderer.getCurrentTarget(-725211436).available(
							(RuntimeConstants.messageLength * 765221073), (byte) 68))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-554867568).read(
									Dispatcher.renderer.packetBuffer.data, 0, 765221073 * RuntimeConstants.messageLength, 2102856309);
					Dispatcher.renderer.packetBuffer.position = 0;
					// The array is one byte longer than the message, so a zero byte follows the
					// text when it is read as a string.
					byte[] messageBytes = new byte[(RuntimeConstants.messageLength * 765221073) + 1];
					Dispatcher.renderer.packetBuffer.readBytesInto(
							messageBytes, 0, (RuntimeConstants.messageLength * 765221073), (byte) 29);
					Dispatcher.renderer.packetBuffer.position = 0;
					ScreenBuffer.showMessage(new ByteReader(
							messageBytes).readString(-26601221), true, client.useBrowser, 1080611049);
					EntityState
							.applyStateValue(-2010672953 * ModeKind.responseCode,
									1726938789);
					// In lobby mode 139, unless gameState is 12, the message is informational and
					// the flow continues. Otherwise it ends the login.
					if (139 == ResourceModule.instanceCount * -718832167
							&& 12 != 462140083 * client.gameState) {
						LoginFlow.state = 946561549;
						return;
					}
					LoginFlow.state = -872758475;
					Dispatcher.renderer.clearTarget(992656919);
					LinkedListIterator.onLoginFailed(-2024367891);
					return;
				} else if (LoginFlow.state * -782199919 == 251) {
					if (!Dispatcher.renderer
							.getCurrentTarget(-475098694).available(2, (byte) 22))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-770066442).read(
									Dispatcher.renderer.packetBuffer.data, 0, 2, 2076325667);
					Dispatcher.renderer.packetBuffer.position = 0;
					Dispatcher.renderer.packetSize = (Dispatcher.renderer.packetBuffer
							.readUnsignedShort(1561889543) * -884079253);
					LoginFlow.state = 1512096166;
				}
				// The body starts with an acknowledgement flag, followed by keyed entries read
				// until the position reaches packetSize.
				if (262 == LoginFlow.state * -782199919) {
					if (!Dispatcher.renderer.getCurrentTarget(193850926).available(
							(Dispatcher.renderer.packetSize * -699531453), (byte) -64))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-188994656).read(
									Dispatcher.renderer.packetBuffer.data,
									0,
									-699531453 * Dispatcher.renderer.packetSize, 2113379538);
					Dispatcher.renderer.packetBuffer.position = 0;
					boolean needsAck = Dispatcher.renderer.packetBuffer
							.readUnsignedByte((byte) -82) == 1;
					// The loop relies on each readValue call advancing the position. An entry that
					// overruns packetSize is caught only by the bytes that remain.
					while (1474630517 * Dispatcher.renderer.packetBuffer.position < Dispatcher.renderer.packetSize
							* -699531453) {
						KeyedEntry item = ClientGlobals.stateSync.registry.readValue(
								Dispatcher.renderer.packetBuffer, -1893280758);
						ClientGlobals.stateSync.storage
								.setObject(-1163415457 * item.key,
										item.value, -2131185145);
					}
					// When the flag is 1, an acknowledge packet is sent before moving on;
					// otherwise the flow moves to a different state.
					if (needsAck) {
						SpriteBatch ackPacket = TaskHandle.createBuffer(1329078665);
						ackPacket.buffer
								.writeByte(1562623313 * ScriptCommand.acknowledge.opcode, (byte) -104);
						Dispatcher.renderer.enqueue(ackPacket, 514902777);
						Dispatcher.renderer.flush(1519458252);
						LoginFlow.state = 1681669866;
					} else
						LoginFlow.state = -862802485;
				}
				// Reads a one-byte reply. 2 continues, 29 and 45 store the response code for the
				// extra-data state, and any other value ends the login.
				if (-782199919 * LoginFlow.state == 138) {
					if (!Dispatcher.renderer
							.getCurrentTarget(-885354434).available(1, (byte) 41))
						return;
					Dispatcher.renderer
							.getCurrentTarget(173669454).read(
									Dispatcher.renderer.packetBuffer.data, 0, 1, 1975681068);
					int response = Dispatcher.renderer.packetBuffer.data[0] & 0xff;
					if (response != 2) {
						if (response != 29 && response != 45) {
							LoginFlow.state = -872758475;
							EntityState
									.applyStateValue(response,
											1717198746);
							Dispatcher.renderer.clearTarget(992656919);
							LinkedListIterator.onLoginFailed(-1590951306);
							return;
						}
						ModeKind.responseCode = 1642213623 * response;
						LoginFlow.state = 1020364623;
						return;
					} else
						LoginFlow.state = 983463086;
				}
				// The length is a single byte, so the account payload is at most 255 bytes.
				if (LoginFlow.state * -782199919 == 142) {
					if (!Dispatcher.renderer
							.getCurrentTarget(-1007438583).available(1, (byte) 52))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1264414977).read(
									Dispatcher.renderer.packetBuffer.data, 0, 1, 1932875688);
					SpawnQueueRenderer.payloadLength = (-2147394373 * (Dispatcher.renderer.packetBuffer.data[0] & 0xff));
					LoginFlow.state = -1285708949;
				}
				// Reads the account payload of payloadLength bytes and sets client globals from
				// it. The field order differs between game mode 287 and lobby mode, and the reads
				// must follow the order the server writes.
				if (155 == LoginFlow.state * -782199919) {
					BitBuffer in = Dispatcher.renderer.packetBuffer;
					if (287 == ResourceModule.instanceCount * -718832167) {
						if (!Dispatcher.renderer
								.getCurrentTarget(-1968786015).available(
										(SpawnQueueRenderer.payloadLength * 6326387), (byte) 26))
							return;
						Dispatcher.renderer
								.getCurrentTarget(-1781447585).read(
										in.data, 0, (SpawnQueueRenderer.payloadLength * 6326387), 2110075156);
						in.position = 0;
						// In mode 287 the order is rights, brightness, member flag, account flag,
						// protection flag, verified flag, player index, zap flag, a medium value,
						// members-world flag and name.
						client.rights = (in.readUnsignedByte((byte) -7) * -1859028351);
						client.brightnessSetting = (in.readUnsignedByte((byte) -64) * -1003647625);
						client.isMember = in.readUnsignedByte((byte) -3) == 1;
						client.accountFlag = in.readUnsignedByte((byte) 31) == 1;
						client.isProtected = in
								.readUnsignedByte((byte) -100) == 1;
						client.isVerified = in.readUnsignedByte((byte) 3) == 1;
						client.playerIndex = (in.readShort(384035334) * 308167721);
						// The same encoded index under the name the player update code reads.
						client.localPlayerIndex = client.playerIndex;
						client.zapRequired = (in.readUnsignedByte((byte) 92) == 1);
						ShapeSolver.value = (in.readMedium((short) -9200) * 1217091559);
						client.membersWorld = in.readUnsignedByte((byte) 32) == 1;
						Settings.activeName = in.readString(-26601221);
						// The members-world flag is pushed to each of these members-aware systems
						// so they agree on it.
						client.regionLoader.getLocTypes(
								1509609849).setMembers(
								client.membersWorld, (byte) 16);
						Category2.cache.getSink(-116694117).getLocTypes(
								1509609849).setMembers(
								client.membersWorld, (byte) -88);
						TileGrid.sharedSprite.setMembersEnabledChecked(
								client.membersWorld, 1657736517);
						XpTable.xpService.setMembers(
								client.membersWorld, -1254652483);
					} else {
						if (!Dispatcher.renderer
								.getCurrentTarget(-1123085056).available(
										6326387 * SpawnQueueRenderer.payloadLength, (byte) -17))
							return;
						Dispatcher.renderer
								.getCurrentTarget(-1112188177).read(
										in.data, 0, SpawnQueueRenderer.payloadLength * 6326387, 2032397536);
						in.position = 0;
						client.rights = (in.readUnsignedByte((byte) -12) * -1859028351);
						client.brightnessSetting = (in.readUnsignedByte((byte) 0) * -1003647625);
						client.isMember = (in.readUnsignedByte((byte) 53) == 1);
						ShapeSolver.value = (in.readMedium((short) 10520) * 1217091559);
						GameEngine.pool.typeId = ((byte) in
								.readUnsignedByte((byte) 15));
						client.accountFlag = in.readUnsignedByte((byte) -80) == 1;
						client.isProtected = in
								.readUnsignedByte((byte) -18) == 1;
						// serverTime comes from an eight-byte read. ClockOffset.offset is the
						// decoded server time minus the local monotonic time minus the value from
						// readTimeOffset, stored encoded.
						KeyStream.serverTime = (in.readLongAlt(-1456986046) * 6749387510709062691L);
						ClockOffset.offset = ((-8168115417285557365L * KeyStream.serverTime - MonotonicClock
								.nextMonotonicTime((byte) -109)) - in
								.readTimeOffset(2060937281))
								* 6832925510581806215L;
						// Bit 0 of the mask sets zapRequired and bit 1 sets SpriteCache.enabled;
						// for example, a mask of 3 sets both.
						int mask = in.readUnsignedByte((byte) -32);
						client.zapRequired = (0 != (mask & 0x1));
						SpriteCache.enabled = (mask & 0x2) != 0;
						ColorDefaults.defaultColor = (in
								.readIntSigned((byte) 0) * 1697317055);
						CacheManager.limit = (in
								.readIntSigned((byte) 0) * -2137555685);
						SlotType.count = (in.readShort(-1750685194) * -1392133363);
						AnimationFrame.lastFrameIndex = (in.readShort(-1408414609) * 957471259);
						Widget2.opCount = (in.readShort(-1046759465) * 1458841903);
						TextDrawOp.serverAddress = (in
								.readIntSigned((byte) 0) * 719448925);
						// The address just read is resolved on a new thread, so this method does
						// not block on name lookup.
						ScriptOps6.currentDialog = new HostNameResolver(
								TextDrawOp.serverAddress * -1978351371);
						new Thread(ScriptOps6.currentDialog).start();
						GraphicsBackend.activeCount = (in
								.readUnsignedByte((byte) 29) * 190420565);
						ArrayHolder.loadedCount = (in
								.readShort(-1271131988) * 1436880413);
						ClientConstants.frameCounter = (in
								.readShort(-897384308) * 54862015);
						DataEntry.enabled = in.readUnsignedByte((byte) -65) == 1;
						// Both names point to the same pool entity, so it gets the same string as
						// both baseName and displayName.
						NpcEntity player = GameEngine.pool;
						NpcEntity samePlayer = GameEngine.pool;
						NameHolder.current = in
								.readCStringChecked(-1350468790);
						samePlayer.baseName = (NameHolder.current);
						player.displayName = (NameHolder.current);
						UrlUtil.outputVersion = (in
								.readUnsignedByte((byte) 13) * 23623187);
						CalendarHolder.cachedValue = (in
								.readIntSigned((byte) 0) * 981310175);
						EntryPool.currentWorld = new PendingRequest();
						// The same world under the name the world switch below (ClientOps.reloadWorld) and the scripts read.
						EntryRegistry.activeRequest = EntryPool.currentWorld;
						EntryPool.currentWorld.id = (in
								.readShort(-1540946933) * 633231345);
						// An id of 65535 is replaced by a fixed encoded value.
						if (65535 == -1799374575 * EntryPool.currentWorld.id)
							EntryPool.currentWorld.id = (-633231345);
						EntryPool.currentWorld.name = in.readCStringChecked(-1350468790);
						// Outside local mode, the world's key and tag are derived from its id with
						// fixed linear formulas.
						if (ClientSettings.settings != Base64Util.localMode) {
							EntryPool.currentWorld.key = (EntryPool.currentWorld.id
									* 352169075 + -474995520);
							EntryPool.currentWorld.tag = (EntryPool.currentWorld.id
									* -1752192175 - 834930864);
						}
						// The world is reloaded only outside live mode, and not in test mode for
						// rights of 2 or more, when the game server matches the default world.
						if (Base64Util.liveMode != ClientSettings.settings
								&& (ClientSettings.settings != Base64Util.testMode || (617399681 * client.rights) < 2)
								&& EntryPool.gameServer.isSameAs(ResourceLoader.defaultWorld,
										(byte) 0))
							ClientOps.reloadWorld((byte) 94);
					}
					// zap is requested for members without protection or when the server demands
					// it; otherwise unzap is requested. Failures of unzap are ignored.
					if ((client.isMember && !client.isProtected) || client.zapRequired) {
						try {
							ScriptBridge.call(Applet3.applet, "zap",
									(byte) -32);
						} catch (Throwable throwable) {
							// If the zap call throws, a document is shown instead when
							// client.canShowDocument allows it, and any error from that is
							// swallowed.
							if (client.canShowDocument) {
								try {
									Applet3.applet
											.getAppletContext()
											.showDocument(
													new URL(
															Applet3.applet
																	.getCodeBase(),
															"blank.ws"),
													"tbi");
								} catch (Exception e) {
								}
							}
						}
					} else {
						try {
							ScriptBridge.call(Applet3.applet,
									"unzap", (byte) -16);
						} catch (Throwable throwable) {
						}
					}
					if (Base64Util.localMode == ClientSettings.settings)
						ScriptOps4.display.refresh((byte) -39);
					// Outside game mode 287 the login finishes here with status 2 and client state
					// 14.
					if (287 != ResourceModule.instanceCount * -718832167) {
						LoginFlow.state = -872758475;
						EntityState.applyStateValue(2, -2061309657);
						LabelCommand.resetState(-1952864969);
						MapIndex.setClientState(14, (byte) -82);
						Dispatcher.renderer.packetType = null;
						return;
					}
					LoginFlow.state = 390982922;
				}
				// Reads the first three bytes of the initial game packet header into the start of
				// packetBuffer.data.
				if (-782199919 * LoginFlow.state == 170) {
					if (!Dispatcher.renderer
							.getCurrentTarget(-196701022).available(3, (byte) 12))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1847928024).read(
									Dispatcher.renderer.packetBuffer.data, 0, 3, 2112658378);
					LoginFlow.state = -1529085723;
				}
				// Decodes the header read in the previous state. A large opcode needs a fourth
				// byte, which goes at index 3 right after the first three.
				if (181 == LoginFlow.state * -782199919) {
					BitBuffer in = Dispatcher.renderer.packetBuffer;
					in.position = 0;
					if (in.isLargeOpcode((byte) -25)) {
						if (!Dispatcher.renderer
								.getCurrentTarget(-1421222937).available(1, (byte) 74))
							return;
						Dispatcher.renderer
								.getCurrentTarget(-1611533107).read(
										in.data, 3, 1, 2021626845);
					}
					// The opcode indexes the array returned by ClientPreset.getAll to find the
					// packet type, and the next short gives its size.
					Dispatcher.renderer.packetType = (ClientPreset.getAll(
							-1835291783)[in.readOpcode(1200036390)]);
					Dispatcher.renderer.packetSize = (in
							.readShort(489278852) * -884079253);
					LoginFlow.state = 1612844787;
				}
				// Reads the initial game packet body. readInitial consumes its part, and the
				// remaining bytes are queued as a ServerMessage.
				if (163 == LoginFlow.state * -782199919) {
					if (!Dispatcher.renderer.getCurrentTarget(489835215).available(
							-699531453 * Dispatcher.renderer.packetSize, (byte) -46))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-1879802355).read(
									Dispatcher.renderer.packetBuffer.data,
									0,
									-699531453 * Dispatcher.renderer.packetSize, 2004936962);
					Dispatcher.renderer.packetBuffer.position = 0;
					int expectedLength = -699531453 * Dispatcher.renderer.packetSize;
					// Taken before Layout.enterGame, whose connection reset (PacketWriter.reset) forgets the
					// incoming packet's type; the lobbyInit test below reads it.
					Opcode2 initType = Dispatcher.renderer.packetType;
					LoginFlow.state = -872758475;
					EntityState.applyStateValue(2, -638992291);
					Layout.enterGame(-726784466);
					LoadState.readInitial(Dispatcher.renderer.packetBuffer,
							(byte) -68);
					// For example, with an expected length of 100 and 40 bytes consumed by
					// readInitial, 60 bytes are copied and the position advances to 100.
					int length = expectedLength
							- 1474630517 * Dispatcher.renderer.packetBuffer.position;
					BitBuffer payload = new BitBuffer(length);
					System.arraycopy(Dispatcher.renderer.packetBuffer.data,
							1474630517 * Dispatcher.renderer.packetBuffer.position,
							payload.data, 0, length);
					// The position is advanced past the copied bytes so the length check below
					// accounts for them.
					Dispatcher.renderer.packetBuffer.position += -956111651 * length;
					if (Opcode2.lobbyInit == initType)
						Category2.cache
								.enqueue(
										new ServerMessage(InputMode.lobby,
												payload),
										(byte) 75);
					else
						Category2.cache
								.enqueue(
										new ServerMessage(InputMode.game,
												payload),
										(byte) 24);
					// The frame drawn before the next logic tick waits for the region too (client.logicTick sets this again).
					client.regionPending = true;
					// The whole body must be consumed exactly; otherwise a RuntimeException
					// reports the position and the expected length.
					if (expectedLength != 1474630517 * Dispatcher.renderer.packetBuffer.position)
						throw new RuntimeException((1474630517 * Dispatcher.renderer.packetBuffer.position)
										+ " "
										+ expectedLength);
					Dispatcher.renderer.packetType = null;
					return;
				}
				// Every state without a branch above, other than 208, returns here without doing
				// anything.
				if (208 != -782199919 * LoginFlow.state)
					return;
				// A packetSize that reads back as -2 means the size was not known yet, so two more
				// bytes give it as an unsigned short.
				if (Dispatcher.renderer.packetSize * -699531453 == -2) {
					if (!Dispatcher.renderer
							.getCurrentTarget(-1386965595).available(2, (byte) 36))
						return;
					Dispatcher.renderer
							.getCurrentTarget(-21233577).read(
									Dispatcher.renderer.packetBuffer.data, 0, 2, 1997075334);
					Dispatcher.renderer.packetBuffer.position = 0;
					Dispatcher.renderer.packetSize = (Dispatcher.renderer.packetBuffer
							.readUnsignedShort(-295843850) * -884079253);
				}
				if (!Dispatcher.renderer.getCurrentTarget(-780837528).available(
						Dispatcher.renderer.packetSize * -699531453, (byte) 37))
					return;
				Dispatcher.renderer
						.getCurrentTarget(-358246646).read(
								Dispatcher.renderer.packetBuffer.data,
								0,
								Dispatcher.renderer.packetSize * -699531453, 1923290812);
				// The body is read from the start, and its length is kept so the check below can
				// confirm readInitial used every byte.
				Dispatcher.renderer.packetBuffer.position = 0;
				int expectedLength = Dispatcher.renderer.packetSize * -699531453;
				LoginFlow.state = -872758475;
				EntityState.applyStateValue(15, -1878750604);
				// The end of a reconnect (ObjectNode2.scriptReconnect): the session is kept, so not Layout.enterGame,
				// whose reset drops what the server does not send again; back to game state 19, the world view active.
				MapIndex.setClientState(19, (byte) 0);
				SceneUtil.markAllRowsDirty(0);
				client.scene.setActive(true, -1503809211);
				// The reply's player list starts the player update afresh: the players of before the drop go, as at login,
				// with their area sounds, as the update's removal takes them (PlayerSync).
				for (NpcEntity player : client.entities) {
					if (player != null && player.flagsWord * 691948441 > 0) {
						ItemWarning.unloadComponent(player, -331999569);
					}
				}
				java.util.Arrays.fill(client.entities, null);
				LoadState.readInitial(Dispatcher.renderer.packetBuffer,
						(byte) -94);
				// As in the login path, a mismatch between the bytes consumed and the reply length
				// throws a RuntimeException with both numbers.
				if (1474630517 * Dispatcher.renderer.packetBuffer.position != expectedLength)
					throw new RuntimeException((1474630517 * Dispatcher.renderer.packetBuffer.position)
									+ " " + expectedLength);
				Dispatcher.renderer.packetType = null;
				// Resetting headerBytes and idleTicks leaves the packet reader ready for normal
				// traffic after the reconnect.
				Dispatcher.renderer.headerBytes = 0;
				Dispatcher.renderer.idleTicks = 0;
			} catch (IOException e) {
				// Any IOException in a step drops the connection. While fewer than three retries
				// have been used, the flow rotates the port and restarts; after that, the login
				// fails with status -4.
				Dispatcher.renderer.clearTarget(992656919);
				if (LoginFlow.retryCount * -482409867 < 3) {
					if (287 == ResourceModule.instanceCount * -718832167)
						EntryPool.gameServer.rotatePort((byte) 68);
					else
						EntryPool.lobbyServer.rotatePort((byte) 18);
					LoginFlow.idleTimer = 0;
					LoginFlow.retryCount -= 397328931;
					LoginFlow.state = 1153036786;
				} else {
					LoginFlow.state = -872758475;
					EntityState.applyStateValue(-4, -206510427);
					LinkedListIterator.onLoginFailed(-2009792638);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"rh.b(" + ')');
		}
	}

	/** Same as hasIdChecked: whether the animation is one of this profile's. */
	public boolean supportsAnimation(int id, int dummy) {
		// The dummy argument is passed through unchanged, and hasIdChecked does not read it.
		return this.hasIdChecked(id, dummy);
	}
}
