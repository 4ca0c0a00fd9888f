/*
 * Holds one decoded definition record: decodeAll and its twins read opcode and payload pairs from
 * a ByteReader until opcode 0, while the copyFrom and copyTransform methods fill the record from a
 * template and a linked definition instead. The getModel family first swaps in a count variant
 * through the loader, then builds a Model from modelId with recolours, retextures, per-axis
 * scaling and an optional ModelBuilder2 profile, and caches it in the loader's secondaryCache
 * under the id and graphics slot. The body and head builders merge two or three ModelBuilders
 * chosen from a ModelData5 override or this record's own ids, and the readiness checks ask
 * secondaryStore for the same ids, so callers check readiness before building. renderIconPixels
 * draws the model into a 36 by 32 icon with outline, shadow, a linked sprite and stack amount
 * text. Most int fields hold a value times a constant and each read multiplies by a paired
 * constant, so a change must keep every pair together.
 */
package unnamed;

import java.util.Arrays;

/**
 * One record as produced by the decode or copy methods; context must be set before any model,
 * icon, variant or copy method runs, because they all reach the loader, its caches and its stores
 * through it.
 */
public class TextDefinition implements Definable {
	/**
	 * Set by opcode 161; renderIconPixels requests it as the linked sprite when
	 * minimapIconTemplate is not -1.
	 */
	public int minimapIconId;
	/**
	 * Set by opcode 90; the first head model id for the non-child case when the ModelData5
	 * override has no headModels.
	 */
	int walkFlagX;
	public int ambientLightSize;
	/**
	 * Recolour targets from opcode 40, parallel to modelRecolorFrom; used for any index that
	 * recolorIndices does not cover and whenever a ModelData5 override gives no recolors.
	 */
	short[] modelColorsAlt;
	static final int sizeDefault = 5;
	/**
	 * Static and shared by every instance; it has 256 entries and is indexed with a recolorIndices
	 * byte masked by 0xff, so any byte value lands in 0 to 255 and stays in bounds.
	 */
	public static short[] sineTable = new short[256];
	/**
	 * The loader this record belongs to; it supplies secondaryStore for model data, secondaryCache
	 * for built models, configArchive for texts and getDefinition for count variants.
	 */
	ObjectDefinitionLoader context;
	int offsetXB;
	/** Opcode 157: the item lies on the ground with a random rotation (the pile layers in SceneCamera). */
	public boolean isHollow;
	/**
	 * Model id from opcode 1, read back through its multiplier by the getModel methods and
	 * renderIconPixels.
	 */
	int modelId;
	public static final int clipMode = 2;
	/**
	 * Source colours from opcode 40; each index i is replaced by the matching entry of the chosen
	 * target array, so every target array must be at least this long.
	 */
	short[] modelRecolorFrom;
	/**
	 * Texture targets from opcode 41, parallel to modelTextureFrom.
	 */
	short[] modelRetextureTo;
	/**
	 * Opcodes 30 to 34 write slots 0 to 4; decoding never creates this array, so it must exist
	 * before an options opcode is read.
	 */
	public String[] actions;
	short[] modelTextureFrom;
	/**
	 * Count thresholds from opcodes 100 to 109, one per slot; a zero marks an unused slot and is
	 * skipped by the variant loops.
	 */
	int[] paramKeys;
	/**
	 * Built by opcode 44: entry b is the running index of bit b of the mask when that bit is set,
	 * and -1 when it is clear.
	 */
	byte[] tileFlagsA;
	byte[] tileFlagsB;
	public int mapIconId;
	/**
	 * Signed bytes from opcode 42; for index i below its length the recolour target comes from
	 * sineTable instead of modelColorsAlt.
	 */
	byte[] recolorIndices;
	public int rotationAngle;
	public int offsetX;
	public int offsetY;
	public int offsetZ;
	public int clipType;
	int scaleZ;
	/**
	 * Set by opcode 12; the INSTANCE_FOUR copy derives it from the linked record, and the default
	 * copy branch sets it to zero.
	 */
	public int mapSceneId;
	public boolean isInteractive;
	String nameString;
	/**
	 * The record id; the model cache key combines it with the graphics slot.
	 */
	int id;
	/**
	 * Opcodes 142 to 146 fill slots 0 to 4 of a six-slot array that starts all -1, so slot 5 only
	 * ever holds -1.
	 */
	int[] paramValuesA;
	/**
	 * Opcodes 150 to 154 fill a five-slot array that starts all -1; read through getExtraInt.
	 */
	int[] paramValuesB;
	public int equipSlot;
	/**
	 * Set by opcode 93; the second head model id for the child case without an override.
	 */
	int animSetY;
	public int hiddenSlotAlt;
	/**
	 * Body model ids: animSetXA, animSetXB and animSetZC (opcodes 23, 24, 78) serve the non-child
	 * case, animSetZA, animSetZB and animSetZD (opcodes 25, 26, 79) the child case.
	 */
	int animSetXA;
	int animSetXB;
	int animSetZA;
	int animSetZB;
	int animSetZC;
	int animSetZD;
	/**
	 * offsetXA, offsetYA and offsetZA come from opcode 125 as signed bytes times 4 and pose the
	 * non-child body model; offsetXB, offsetYB and offsetZB from opcode 126 pose the child one.
	 */
	int offsetXA;
	public static final int typeDefault = 0;
	int offsetYA;
	public int lightLevel;
	int offsetZA;
	/** Written through -248405639, read through -994838327 by WorldObject.getIndex/getOffsetX/getOffsetY (product 1 mod 2^32). */
	public int mapIconVariant;
	static final int sizeMax = 6;
	public int animationId;
	/**
	 * Set by opcode 91; the first head model id for the child case without an override.
	 */
	int defaultMainId;
	public int rotationY;
	public static final int clipDefault = 1;
	/**
	 * Variant definition ids from opcodes 100 to 109, paired slot by slot with paramKeys; both
	 * arrays are created together.
	 */
	int[] paramKeysAlt;
	/**
	 * Set by opcode 97; the sprite id renderIconPixels requests when mapIconStyle is not -1.
	 */
	public int zoomLevel;
	/**
	 * Set by opcode 98; when not -1 its linked sprite is drawn over the icon pixels.
	 */
	public int mapIconStyle;
	/**
	 * Set by opcode 121; the sprite id requested when varpAltIndex is not -1.
	 */
	int countIndex;
	/**
	 * Set by opcode 122; when not -1 the sprite from countIndex is drawn beneath the icon pixels.
	 */
	public int varpAltIndex;
	public int hiddenSlot;
	public int minimapIconTemplate;
	public String name;
	/**
	 * Set by opcode 92; the second head model id for the non-child case without an override.
	 */
	int walkFlagY;
	/**
	 * scaleX, scaleY and scaleZ come from opcodes 110 to 112; a decoded value of 128 on an axis
	 * means that axis is left unscaled.
	 */
	int scaleX;
	int scaleY;
	public String[] actionsAlt;
	/**
	 * Signed byte from opcode 113, added to 64 to give the ambient argument to openCursor.
	 */
	int ambientAdjust;
	/**
	 * Signed byte from opcode 114, added to 850 for world models and to 768 for icons as the
	 * contrast argument.
	 */
	int contrastAdjust;
	public int shadowLevel;
	public boolean isSolid;
	int offsetYB;
	/**
	 * Keyed params from opcode 249, holding ReferenceNode entries for strings and ObjectNode
	 * entries for ints; the default copy branch shares the linked record's table.
	 */
	NodeHashTable paramMap;
	/** Icon (sprite) ids shown after the item's name in menus (opcode 132), as LocType.iconIds for locs. */
	public int[] extraModelIds;
	public int ambientHue;
	/**
	 * Set by opcode 139; the sprite id requested when morphVarp is not -1.
	 */
	int morphVarbit;
	/**
	 * Set by opcode 140; when not -1 (and varpAltIndex is -1) its linked sprite is drawn beneath
	 * the icon pixels.
	 */
	public int morphVarp;
	public boolean hasExtraModels;
	public int ambientScale;
	int offsetZB;
	/**
	 * Closes the tag that colorTag opens; formatStackAmount ends every result with it.
	 */
	static String closeColourTag = "</col>";

	/**
	 * Builds the Model for this record or its count variant through the same steps as
	 * getModelWithSeed, without that method's exception wrapping; returns null while the model
	 * data is not yet in secondaryStore.
	 */
	public final Model getModelTinted(GfxContext gfx, int flags, int count, ModelBuilder2 profile, Lighting lighting, int rx, int ry, int rz, int sFlags) {
		// a large enough count switches to the matching count variant
		if (paramKeysAlt != null && count > 1) {
			int variantId = -1;
			// The loop does not stop at a match, so the highest slot whose nonzero threshold is at
			// most count wins: with thresholds 2, 5 and 10 in slots 0 to 2, count 7 matches slots
			// 0 and 1 and picks slot 1, while count 1 never reaches this loop.
			for (int i = 0; i < 10; i++) {
				if (count >= paramKeys[i] && 0 != paramKeys[i]) {
					variantId = paramKeysAlt[i];
				}
			}
			if (variantId != -1) {
				// The variant is built with count 1, so its own thresholds can never redirect
				// again.
				return context.getDefinition(variantId, -1988015181).getModelWithSeed(gfx, flags, 1, profile, lighting, rx, ry, rz, sFlags, -420461882);
			}
		}
		// The key starts from the caller's flags plus whatever the lighting asks for, so a cached
		// model can also serve the lit copy made below.
		int cacheKey = flags;
		if (lighting != null) {
			cacheKey |= lighting.getRequiredFlags((byte) 97);
		}
		Model cached;
		// Only the lookup and the put hold the cache lock; the build between them runs without it.
		synchronized (context.secondaryCache) {
			// Multiplication binds before the shift and the shift before the OR, so the slot term
			// moves to bit 29 and up and each graphics slot keeps its own entry for the same id.
			cached = (Model) context.secondaryCache.findKeyed(id * 1486352711 | 1436236157 * gfx.slotIndex << 29);
		}
		// A cached model is reused unless getCellWidth reports a nonzero result for its flags
		// against the requested key; then the model is built again and replaces the entry.
		if (cached == null || gfx.getCellWidth(cached.getFlags(), cacheKey) != 0) {
			if (null != cached) {
				// When an older entry exists, the key used for the rebuild and for finishBuild is
				// whatever getCellHeight returns for the requested and the cached flags.
				cacheKey = gfx.getCellHeight(cacheKey, cached.getFlags());
			}
			int renderMode = cacheKey;
			// renderMode gains 0x8000 for a retexture list, 0x4000 for a recolour list or a
			// profile, and bit 1, 2 or 4 for each axis whose scale is not 128.
			if (null != modelTextureFrom) {
				renderMode |= 0x8000;
			}
			if (null != modelRecolorFrom || profile != null) {
				renderMode |= 0x4000;
			}
			if (128 != scaleX * -938745507) {
				renderMode |= 1;
			}
			if (scaleY * -1158803247 != 128) {
				renderMode |= 2;
			}
			if (128 != 1670517303 * scaleZ) {
				renderMode |= 4;
			}
			// A null builder means the model data is not available yet; nothing is cached, so a
			// later call tries again.
			ModelBuilder builder = ModelBuilder.load(context.secondaryStore, modelId * -1736424635, 0);
			if (null == builder) {
				return null;
			}
			// Builders below version 13 are upgraded before openCursor uses them.
			if (builder.version < 13) {
				builder.upgrade(2);
			}
			// Example: a decoded ambientAdjust of -10 gives an ambient argument of 54, and a
			// contrastAdjust of 20 gives a contrast of 870.
			cached = gfx.openCursor(builder, renderMode, context.generation * -732504877, 64 + -1929212975 * ambientAdjust, 850 + contrastAdjust * -115457131);
			if (128 != scaleX * -938745507 || scaleY * -1158803247 != 128 || scaleZ * 1670517303 != 128) {
				cached.scale(-938745507 * scaleX, -1158803247 * scaleY, scaleZ * 1670517303);
			}
			if (null != modelRecolorFrom) {
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					// Example: with two recolours and recolorIndices holding one byte 5, entry 0
					// takes sineTable[5] and entry 1 takes modelColorsAlt[1]; a byte of -2 masks
					// to index 254.
					if (recolorIndices != null && i < recolorIndices.length) {
						cached.recolor(modelRecolorFrom[i], sineTable[recolorIndices[i] & 0xff]);
					} else {
						cached.recolor(modelRecolorFrom[i], modelColorsAlt[i]);
					}
				}
			}
			if (null != modelTextureFrom) {
				for (int i = 0; i < modelTextureFrom.length; i++) {
					cached.retexture(modelTextureFrom[i], modelRetextureTo[i]);
				}
			}
			if (null != profile) {
				// For each of the 10 profile slots, every source colour in that slot's
				// BrightnessSource table is recoloured to the SlotTable entry at the profile's
				// value for the slot; a value past the end of that list skips the colour.
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < BrightnessSource.shortTables[i].length; j++) {
						if (profile.slotValues[i] < SlotTable.regionData[i][j].length) {
							cached.recolor(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][profile.slotValues[i]]);
						}
					}
				}
			}
			// The model is finished with the build key before it goes into the cache.
			cached.finishBuild(cacheKey);
			synchronized (context.secondaryCache) {
				context.secondaryCache.put(cached, 1486352711 * id | 1436236157 * gfx.slotIndex << 29);
			}
		}
		// Lighting and the offsets act on the result of cached.copy, not on the reference just
		// put in the cache.
		if (lighting != null || sFlags != 0) {
			cached = cached.copy((byte) 1, cacheKey, true);
			if (null != lighting) {
				lighting.drawAt(cached, 0, 852995002);
			}
			if (sFlags != 0) {
				// The rotation values are applied only when sFlags is nonzero; otherwise rx, ry
				// and rz are ignored.
				cached.applyOffset(rx, ry, rz, sFlags);
			}
		}
		// The caller's flags finish whichever model is returned, which is the cached object itself
		// when no lighting or offset was asked for.
		cached.finishBuild(flags);
		return cached;
	}

	/** Same as onLoad: runs once the definition is decoded. */
	void resetState(byte dummy) {
		this.onLoad(dummy);
	}

	/**
	 * Returns at once; the catch only tags a RuntimeException, as every wrapped method here does
	 * with its own tag.
	 */
	void onLoad(byte dummy) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.m(").append(')').toString());
		}
	}

	/**
	 * Tells whether the head model ids of this record are in secondaryStore: the child case takes
	 * the override's altHeadModels or defaultMainId and animSetY, the other case the override's
	 * headModels or walkFlagX and walkFlagY.
	 */
	public final boolean isLocReady(boolean isChild, ModelData5 def) {
		int mainId;
		int supId;
		if (isChild) {
			if (null != def && def.altHeadModels != null) {
				mainId = def.altHeadModels[0];
				supId = def.altHeadModels[1];
			} else {
				mainId = -843005989 * defaultMainId;
				supId = 1026335457 * animSetY;
			}
		} else if (def != null && null != def.headModels) {
			mainId = def.headModels[0];
			supId = def.headModels[1];
		} else {
			mainId = 296640389 * walkFlagX;
			supId = 174074633 * walkFlagY;
		}
		// A first id of -1 means there is no head model, so there is nothing to wait for.
		if (-1 == mainId) {
			return true;
		}
		boolean ready = true;
		// There is no early return, so the second id is still queried when the first is missing.
		if (!context.secondaryStore.isAvailable(mainId, 0, 1884450039)) {
			ready = false;
		}
		if (-1 != supId && !context.secondaryStore.isAvailable(supId, 0, 1382849246)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Applies one opcode's payload to the fields; an opcode not matched here reads no bytes, so
	 * the next byte is taken as the following opcode.
	 */
	void decodeOpcode(ByteReader stream, int opcode, byte dummyPos) {
		try {
			if (1 == opcode) {
				modelId = stream.readSmartNullable(1282768765) * -450046067;
			} else if (2 == opcode) {
				name = stream.readString(-26601221);
			} else if (opcode == 4) {
				mapIconId = stream.readShort(1317377795) * -1559735891;
			} else if (opcode == 5) {
				rotationY = stream.readShort(1626050245) * 2026642345;
			} else if (6 == opcode) {
				rotationAngle = stream.readShort(-1661993109) * -754060677;
			} else if (7 == opcode) {
				offsetY = stream.readShort(-1140444735) * 1141633283;
				// Only a decoded value above 32767 is adjusted; smaller values are kept as read.
				if (offsetY * -1559821909 > 32767) {
					offsetY -= -251461632;
				}
			} else if (8 == opcode) {
				offsetZ = stream.readShort(-272784036) * -2106477483;
				if (-886724355 * offsetZ > 32767) {
					offsetZ -= -1269497856;
				}
			} else if (11 == opcode) {
				// Opcode 11 has no payload and writes a fixed stored value; opcode 165 writes a
				// different one, and the INSTANCE_TWO and INSTANCE_FOUR copies write the same
				// value as opcode 11.
				clipType = 196039937;
			} else if (12 == opcode) {
				mapSceneId = stream.readIntSigned((byte) 0) * 428422215;
			} else if (opcode == 13) {
				equipSlot = stream.readUnsignedByte((byte) -16) * -1059992673;
			} else if (14 == opcode) {
				hiddenSlot = stream.readUnsignedByte((byte) -21) * 1308275003;
			} else if (16 == opcode) {
				isInteractive = true;
			} else if (18 == opcode) {
				ambientLightSize = stream.readShort(1205486676) * -1449890733;
			} else if (opcode == 23) {
				animSetXA = stream.readSmartNullable(-118538446) * 993913987;
			} else if (opcode == 24) {
				animSetXB = stream.readSmartNullable(-1816640467) * 1710055295;
			} else if (opcode == 25) {
				animSetZA = stream.readSmartNullable(320814917) * 2141183485;
			} else if (opcode == 26) {
				animSetZB = stream.readSmartNullable(849905647) * -1710698227;
			} else if (opcode == 27) {
				hiddenSlotAlt = stream.readUnsignedByte((byte) 98) * -298561653;
			} else if (opcode >= 30 && opcode < 35) {
				actions[opcode - 30] = stream.readString(-26601221);
			} else if (opcode >= 35 && opcode < 40) {
				actionsAlt[opcode - 35] = stream.readString(-26601221);
			} else if (opcode == 40) {
				// Opcode 40 gives a count byte, then count pairs of source and target colour; a
				// count of zero leaves empty arrays rather than null, so the recolour loops run
				// zero times.
				int count = stream.readUnsignedByte((byte) 14);
				modelRecolorFrom = new short[count];
				modelColorsAlt = new short[count];
				for (int i = 0; i < count; ++i) {
					modelRecolorFrom[i] = (short) stream.readShort(-1552494860);
					modelColorsAlt[i] = (short) stream.readShort(-1693990283);
				}
			} else if (opcode == 41) {
				int count = stream.readUnsignedByte((byte) 66);
				modelTextureFrom = new short[count];
				modelRetextureTo = new short[count];
				for (int i = 0; i < count; ++i) {
					modelTextureFrom[i] = (short) stream.readShort(2059371255);
					modelRetextureTo[i] = (short) stream.readShort(-2064179767);
				}
			} else if (42 == opcode) {
				// Opcode 42 gives a size byte and that many signed bytes; it may be shorter than
				// the recolour list.
				int size = stream.readUnsignedByte((byte) -18);
				recolorIndices = new byte[size];
				for (int i = 0; i < size; ++i) {
					recolorIndices[i] = stream.readSignedByte(-32555813);
				}
			} else if (opcode == 43) {
				// Opcode 43 stores an int and marks hasExtraModels at the same time.
				ambientScale = stream.readIntSigned((byte) 0) * 920610017;
				hasExtraModels = true;
			} else if (44 == opcode) {
				// Opcode 44: the array length is the position of the highest set bit plus one;
				// mask 11 (binary 1011) gives length 4 and entries 0, 1, -1, 2, and mask 0 gives
				// an empty array.
				int mask = stream.readShort(468504097);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				// each set bit gets the next index, unset bits get -1
				tileFlagsA = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						tileFlagsA[bit] = next;
						next++;
					} else {
						tileFlagsA[bit] = -1;
					}
				}
			} else if (45 == opcode) {
				// Opcode 45 builds tileFlagsB from its own mask by the same rule as opcode 44.
				int mask = stream.readShort(-1563964559);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					length++;
				}
				tileFlagsB = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						tileFlagsB[bit] = next;
						next++;
					} else {
						tileFlagsB[bit] = -1;
					}
				}
			} else if (65 == opcode) {
				isSolid = true;
			} else if (78 == opcode) {
				animSetZC = stream.readSmartNullable(-1743657537) * -255178511;
			} else if (opcode == 79) {
				animSetZD = stream.readSmartNullable(1342035050) * 46930241;
			} else if (opcode == 90) {
				walkFlagX = stream.readSmartNullable(-15550364) * 193118541;
			} else if (91 == opcode) {
				defaultMainId = stream.readSmartNullable(-1584436305) * 1690641491;
			} else if (92 == opcode) {
				walkFlagY = stream.readSmartNullable(-829181807) * 95343417;
			} else if (opcode == 93) {
				animSetY = stream.readSmartNullable(-1567796661) * 608182561;
			} else if (opcode == 94) {
				animationId = stream.readShort(-429453971) * 1525044685;
			} else if (95 == opcode) {
				offsetX = stream.readShort(-645407010) * 2045371795;
			} else if (opcode == 96) {
				lightLevel = stream.readUnsignedByte((byte) 20) * 1225896227;
			} else if (opcode == 97) {
				zoomLevel = stream.readShort(-1920692879) * -878261963;
			} else if (98 == opcode) {
				mapIconStyle = stream.readShort(1645773210) * 689068331;
			} else if (opcode >= 100 && opcode < 110) {
				// Both arrays are created on the first opcode of this range, so paramKeys is never
				// null while paramKeysAlt is set, which the variant loops rely on; the variant id
				// is read before its threshold.
				if (null == paramKeysAlt) {
					paramKeysAlt = new int[10];
					paramKeys = new int[10];
				}
				paramKeysAlt[opcode - 100] = stream.readShort(334286499);
				paramKeys[opcode - 100] = stream.readShort(-1550837731);
			} else if (110 == opcode) {
				scaleX = stream.readShort(1095351986) * -1787331851;
			} else if (opcode == 111) {
				scaleY = stream.readShort(589816735) * -1787541455;
			} else if (opcode == 112) {
				scaleZ = stream.readShort(1091647184) * 208421767;
			} else if (113 == opcode) {
				ambientAdjust = stream.readSignedByte(45436001) * -430461647;
			} else if (114 == opcode) {
				contrastAdjust = stream.readSignedByte(-1287676673) * -1588531267;
			} else if (opcode == 115) {
				shadowLevel = stream.readUnsignedByte((byte) -4) * -632523787;
			} else if (121 == opcode) {
				countIndex = stream.readShort(567275746) * 1532023263;
			} else if (122 == opcode) {
				varpAltIndex = stream.readShort(-645525756) * 568521477;
			} else if (opcode == 125) {
				// Each offset is a signed byte shifted left by 2, so a byte of -3 becomes -12
				// before it is stored through its multiplier.
				offsetXA = (stream.readSignedByte(2002817956) << 2) * 305938311;
				offsetYA = (stream.readSignedByte(2121716183) << 2) * 805497213;
				offsetZA = (stream.readSignedByte(1545177818) << 2) * -1985248747;
			} else if (126 == opcode) {
				offsetXB = (stream.readSignedByte(-1964303589) << 2) * 1187430203;
				offsetYB = (stream.readSignedByte(-900500091) << 2) * 2078204931;
				offsetZB = (stream.readSignedByte(-651414694) << 2) * 66974611;
			} else if (127 == opcode || 128 == opcode || opcode == 129 || opcode == 130) {
				// Opcodes 127 to 130 carry a byte and a short that are read only to keep the
				// stream aligned.
				stream.readUnsignedByte((byte) -73);
				stream.readShort(-1268702203);
			} else if (opcode == 132) {
				// Opcode 132 gives a count byte, then count shorts.
				int count = stream.readUnsignedByte((byte) -19);
				extraModelIds = new int[count];
				for (int i = 0; i < count; ++i) {
					extraModelIds[i] = stream.readShort(-88795525);
				}
			} else if (opcode == 134) {
				mapIconVariant = stream.readUnsignedByte((byte) 77) * -248405639;
			} else if (139 == opcode) {
				morphVarbit = stream.readShort(-1458425515) * -2034975815;
			} else if (140 == opcode) {
				morphVarp = stream.readShort(-81313579) * -920498635;
			} else if (opcode >= 142 && opcode < 147) {
				// Opcode 142 writes slot 0 and opcode 146 writes slot 4; slots never written keep
				// -1.
				if (paramValuesA == null) {
					paramValuesA = new int[6];
					Arrays.fill(paramValuesA, -1);
				}
				paramValuesA[opcode - 142] = stream.readShort(-1605283043);
			} else if (opcode >= 150 && opcode < 155) {
				// Opcode 150 writes slot 0 and opcode 154 writes slot 4; slots never written keep
				// -1.
				if (null == paramValuesB) {
					paramValuesB = new int[5];
					Arrays.fill(paramValuesB, -1);
				}
				paramValuesB[opcode - 150] = stream.readShort(-1203283847);
			} else if (156 != opcode) {
				if (157 == opcode) {
					isHollow = true;
				} else if (opcode == 161) {
					minimapIconId = stream.readShort(1836158067) * -950173117;
				} else if (162 == opcode) {
					minimapIconTemplate = stream.readShort(1343129059) * -1151152779;
				} else if (opcode == 163) {
					ambientHue = stream.readShort(-105428725) * -1287942703;
				} else if (164 == opcode) {
					nameString = stream.readString(-26601221);
				} else if (opcode == 165) {
					clipType = 392079874;
				} else if (249 == opcode) {
					// Opcode 249: a count byte, then per entry a type byte (1 means string), a
					// 3-byte big-endian key and the string or signed int value; the table's size
					// comes from the first block's count, and later blocks add to the same table.
					int count = stream.readUnsignedByte((byte) 98);
					if (paramMap == null) {
						int cap = Flags.nextPowerOfTwo(count, (byte) 0);
						paramMap = new NodeHashTable(cap);
					}
					for (int i = 0; i < count; ++i) {
						boolean isString = stream.readUnsignedByte((byte) -22) == 1;
						int key = stream.readMediumBE(423275103);
						LinkedNode obj;
						if (isString) {
							obj = new ReferenceNode(stream.readString(-26601221));
						} else {
							obj = new ObjectNode(stream.readIntSigned((byte) 0));
						}
						paramMap.put(obj, key);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.d(").append(')').toString());
		}
	}

	/**
	 * Builds the body ModelBuilder from up to three ids: the child case takes the override's
	 * altBodyModels or animSetZA, animSetZB and animSetZD, the other case the override's
	 * bodyModels or animSetXA, animSetXB and animSetZC.
	 */
	public final ModelBuilder buildModelSet(boolean isChild, ModelData5 def, int dummy) {
		try {
			int animRef1;
			int animRef2;
			int animRef3;
			if (isChild) {
				if (def != null && def.altBodyModels != null) {
					animRef1 = def.altBodyModels[0];
					animRef2 = def.altBodyModels[1];
					animRef3 = def.altBodyModels[2];
				} else {
					animRef1 = animSetZA * 768403285;
					animRef2 = 242312645 * animSetZB;
					animRef3 = animSetZD * -868387135;
				}
			} else if (null != def && def.bodyModels != null) {
				animRef1 = def.bodyModels[0];
				animRef2 = def.bodyModels[1];
				animRef3 = def.bodyModels[2];
			} else {
				animRef1 = -2134195669 * animSetXA;
				animRef2 = animSetXB * -1953341313;
				animRef3 = -438065135 * animSetZC;
			}
			// A first id of -1 means nothing is worn on the body, so there is no builder.
			if (animRef1 == -1) {
				return null;
			}
			ModelBuilder model = ModelBuilder.load(context.secondaryStore, animRef1, 0);
			// Only the first load is tested for null; the second and third builders are used as
			// loaded, so callers first wait for isAnimReady to return true.
			if (model == null) {
				return null;
			}
			if (model.version < 13) {
				model.upgrade(2);
			}
			if (-1 != animRef2) {
				ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, animRef2, 0);
				if (model2.version < 13) {
					model2.upgrade(2);
				}
				// A third id is only looked at when a second one is present; the merge keeps the
				// order first, second, third.
				if (animRef3 != -1) {
					ModelBuilder model3 = ModelBuilder.load(context.secondaryStore, animRef3, 0);
					if (model3.version < 13) {
						model3.upgrade(2);
					}
					ModelBuilder[] models = {model, model2, model3};
					model = new ModelBuilder(models, 3);
				} else {
					ModelBuilder[] models = {model, model2};
					model = new ModelBuilder(models, 2);
				}
			}
			// Non-child models are posed by the opcode 125 offsets and child models by the opcode
			// 126 offsets, each only when one of its three values is nonzero.
			if (!isChild && (0 != -766421449 * offsetXA || 0 != offsetYA * -1674078251 || 0 != offsetZA * 1666661693)) {
				model.setPose(offsetXA * -766421449, offsetYA * -1674078251, offsetZA * 1666661693);
			}
			if (isChild && (0 != offsetXB * 1488437747 || 0 != offsetYB * 163702443 || 0 != -804511077 * offsetZB)) {
				model.setPose(1488437747 * offsetXB, offsetYB * 163702443, -804511077 * offsetZB);
			}
			if (modelRecolorFrom != null) {
				short[] colorMap;
				// The override's recolors replace the record's targets index by index and must be
				// at least as long as modelRecolorFrom; recolorIndices play no part on this path.
				if (null != def && def.recolors != null) {
					colorMap = def.recolors;
				} else {
					colorMap = modelColorsAlt;
				}
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					model.recolor(modelRecolorFrom[i], colorMap[i]);
				}
			}
			if (null != modelTextureFrom) {
				short[] textureMap;
				// The override's retextures are chosen by the same rule and must cover every
				// modelTextureFrom index.
				if (def != null && def.retextures != null) {
					textureMap = def.retextures;
				} else {
					textureMap = modelRetextureTo;
				}
				for (int i = 0; i < modelTextureFrom.length; i++) {
					model.retexture(modelTextureFrom[i], textureMap[i]);
				}
			}
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.t(").append(')').toString());
		}
	}

	/**
	 * Copies through INSTANCE_TWO, which returns before kind is used, so null is passed for it;
	 * copyFromCore never reads the short argument.
	 */
	void copyTransformA(TextDefinition template, TextDefinition linked, int dummy) {
		try {
			copyFromCore(TextUtil.INSTANCE_TWO, template, linked, null, (short) 14573);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.x(").append(')').toString());
		}
	}

	/** Same as getStringParamOr, with the callers' guard last. */
	public String getStringParam(int key, String defaultValue, int dummy) {
		return this.getStringParamOr(key, defaultValue, dummy);
	}

	/**
	 * A missing map or key gives defaultValue. An entry stored under the key as an int fails the
	 * cast to ReferenceNode.
	 */
	public String getStringParam(int key, String defaultValue) {
		if (paramMap == null) {
			return defaultValue;
		}
		ReferenceNode stringObj = (ReferenceNode) paramMap.findKeyed(key);
		if (stringObj == null) {
			return defaultValue;
		}
		return (String) stringObj.value;
	}

	/**
	 * Returns slot index of the opcode 150 to 154 values, or -1 when none were decoded; an unset
	 * slot also reads -1, and an index beyond 4 throws, wrapped by the catch.
	 */
	public int getExtraInt(int index, int dummy) {
		try {
			if (paramValuesB == null) {
				return -1;
			}
			return paramValuesB[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.g(").append(')').toString());
		}
	}

	/**
	 * Copies through INSTANCE_FOUR with QUATERNARY, whose text fills actionsAlt slot 4.
	 */
	void copyTransformB(TextDefinition template, TextDefinition linked, int dummy) {
		try {
			copyFromCore(TextUtil.INSTANCE_FOUR, template, linked, ValueKind.QUATERNARY, (short) 12047);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.o(").append(')').toString());
		}
	}

	/** Same as getModelWithSeed. */
	public final Model buildModel(GfxContext gfx, int flags, int count, ModelBuilder2 profile, Lighting lighting, int rx, int ry, int rz, int sFlags, int dummy) {
		return this.getModelWithSeed(gfx, flags, count, profile, lighting, rx, ry, rz, sFlags, dummy);
	}

	/**
	 * The build path that every count variant is sent to; the steps match getModelTinted, and the
	 * last argument is not read.
	 */
	public final Model getModelWithSeed(GfxContext gfx, int flags, int count, ModelBuilder2 profile, Lighting lighting, int rx, int ry, int rz, int sFlags, int dummy) {
		try {
			if (paramKeysAlt != null && count > 1) {
				int variantId = -1;
				for (int i = 0; i < 10; i++) {
					if (count >= paramKeys[i] && 0 != paramKeys[i]) {
						variantId = paramKeysAlt[i];
					}
				}
				if (variantId != -1) {
					return context.getDefinition(variantId, -1067402689).getModelWithSeed(gfx, flags, 1, profile, lighting, rx, ry, rz, sFlags, -420461882);
				}
			}
			int cacheKey = flags;
			if (lighting != null) {
				cacheKey |= lighting.getRequiredFlags((byte) 102);
			}
			Model cached;
			synchronized (context.secondaryCache) {
				cached = (Model) context.secondaryCache.findKeyed(id * 1486352711 | 1436236157 * gfx.slotIndex << 29);
			}
			if (cached == null || gfx.getCellWidth(cached.getFlags(), cacheKey) != 0) {
				if (null != cached) {
					cacheKey = gfx.getCellHeight(cacheKey, cached.getFlags());
				}
				int renderMode = cacheKey;
				if (null != modelTextureFrom) {
					renderMode |= 0x8000;
				}
				if (null != modelRecolorFrom || profile != null) {
					renderMode |= 0x4000;
				}
				if (128 != scaleX * -938745507) {
					renderMode |= 1;
				}
				if (scaleY * -1158803247 != 128) {
					renderMode |= 2;
				}
				if (128 != 1670517303 * scaleZ) {
					renderMode |= 4;
				}
				ModelBuilder builder = ModelBuilder.load(context.secondaryStore, modelId * -1736424635, 0);
				if (null == builder) {
					return null;
				}
				if (builder.version < 13) {
					builder.upgrade(2);
				}
				cached = gfx.openCursor(builder, renderMode, context.generation * -732504877, 64 + -1929212975 * ambientAdjust, 850 + contrastAdjust * -115457131);
				if (128 != scaleX * -938745507 || scaleY * -1158803247 != 128 || scaleZ * 1670517303 != 128) {
					cached.scale(-938745507 * scaleX, -1158803247 * scaleY, scaleZ * 1670517303);
				}
				if (null != modelRecolorFrom) {
					for (int i = 0; i < modelRecolorFrom.length; i++) {
						if (recolorIndices != null && i < recolorIndices.length) {
							cached.recolor(modelRecolorFrom[i], sineTable[recolorIndices[i] & 0xff]);
						} else {
							cached.recolor(modelRecolorFrom[i], modelColorsAlt[i]);
						}
					}
				}
				if (null != modelTextureFrom) {
					for (int i = 0; i < modelTextureFrom.length; i++) {
						cached.retexture(modelTextureFrom[i], modelRetextureTo[i]);
					}
				}
				if (null != profile) {
					for (int i = 0; i < 10; i++) {
						for (int j = 0; j < BrightnessSource.shortTables[i].length; j++) {
							if (profile.slotValues[i] < SlotTable.regionData[i][j].length) {
								cached.recolor(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][profile.slotValues[i]]);
							}
						}
					}
				}
				cached.finishBuild(cacheKey);
				synchronized (context.secondaryCache) {
					context.secondaryCache.put(cached, 1486352711 * id | 1436236157 * gfx.slotIndex << 29);
				}
			}
			if (lighting != null || sFlags != 0) {
				cached = cached.copy((byte) 1, cacheKey, true);
				if (null != lighting) {
					lighting.drawAt(cached, 0, -1101252055);
				}
				if (sFlags != 0) {
					cached.applyOffset(rx, ry, rz, sFlags);
				}
			}
			cached.finishBuild(flags);
			return cached;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.w(").append(')').toString());
		}
	}

	/**
	 * Returns the variant record that the count thresholds pick from the loader, or this record
	 * when count is 1 or less, no thresholds were decoded or none is met.
	 */
	public TextDefinition getChildDef(int count, int dummy) {
		try {
			if (paramKeysAlt != null && count > 1) {
				int variantId = -1;
				for (int i = 0; i < 10; i++) {
					if (count >= paramKeys[i] && 0 != paramKeys[i]) {
						variantId = paramKeysAlt[i];
					}
				}
				if (variantId != -1) {
					return context.getDefinition(variantId, -869519615);
				}
			}
			return this;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.v(").append(')').toString());
		}
	}

	/**
	 * Reads an int param: the default comes back when there is no table or no entry under key; an
	 * entry stored as a string fails the cast and is rethrown wrapped.
	 */
	public int getIntParam(int key, int defaultValue, short dummy) {
		try {
			if (null == paramMap) {
				return defaultValue;
			}
			ObjectNode intObj = (ObjectNode) paramMap.findKeyed(key);
			if (null == intObj) {
				return defaultValue;
			}
			// The node keeps its int through a multiplier, so the read multiplies back.
			return -298834345 * intObj.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.e(").append(')').toString());
		}
	}

	// paints empty pixels next to filled ones in the given colour
	int[] outlineSprite(int[] pixels, int colour, byte dummy) {
		try {
			// 36 columns by 32 rows give 1152 entries, with row y starting at index 36 times y;
			// the input must be at least this long.
			int[] result = new int[1152];
			int index = 0;
			for (int y = 0; y < 32; y++) {
				for (int x = 0; x < 36; x++) {
					int pixel = pixels[index];
					if (0 == pixel) {
						if (x > 0 && 0 != pixels[index - 1]) {
							pixel = colour;
						} else if (y > 0 && 0 != pixels[index - 36]) {
							pixel = colour;
						} else if (x < 35 && 0 != pixels[1 + index]) {
							pixel = colour;
						} else if (y < 31 && 0 != pixels[36 + index]) {
							pixel = colour;
						}
					}
					result[index++] = pixel;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.j(").append(')').toString());
		}
	}

	// fills empty pixels whose upper-left neighbour is set, giving a drop shadow
	void bleedFlags(int[] pixels, int colour, byte dummyPos) {
		// Works in place from the bottom-right corner toward the top-left, so the up-left source
		// of each pixel is visited later and still holds its original value, keeping the shadow
		// one pixel thick; row 0 and column 0 are never painted. Example: a lone filled pixel at
		// (10,10) paints only (11,11).
		try {
			for (int y = 31; y > 0; y--) {
				int row = 36 * y;
				for (int x = 35; x > 0; x--) {
					if (0 == pixels[x + row] && pixels[row + x - 1 - 36] != 0) {
						pixels[x + row] = colour;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.i(").append(')').toString());
		}
	}

	/**
	 * name and nameString start as the four-letter text "null", not a null reference; offsets,
	 * adjustments and flags start at zero and the other fields start at preset stored values.
	 */
	TextDefinition() {
		try {
			animationId = -1525044685;
			name = "null";
			mapIconId = -1325525104;
			rotationY = 0;
			rotationAngle = 0;
			offsetX = 0;
			offsetY = 0;
			offsetZ = 0;
			clipType = 0;
			ambientLightSize = 1449890733;
			mapSceneId = 428422215;
			isInteractive = false;
			equipSlot = 1059992673;
			hiddenSlot = -1308275003;
			hiddenSlotAlt = 298561653;
			animSetXA = -993913987;
			animSetXB = -1710055295;
			animSetZA = -2141183485;
			animSetZB = 1710698227;
			animSetZC = 255178511;
			animSetZD = -46930241;
			offsetXA = 0;
			offsetXB = 0;
			offsetYA = 0;
			offsetYB = 0;
			offsetZA = 0;
			offsetZB = 0;
			walkFlagX = -193118541;
			walkFlagY = -95343417;
			defaultMainId = -1690641491;
			animSetY = -608182561;
			zoomLevel = 878261963;
			mapIconStyle = -689068331;
			countIndex = -1532023263;
			varpAltIndex = -568521477;
			minimapIconId = 950173117;
			minimapIconTemplate = 1151152779;
			nameString = "null";
			ambientHue = 0;
			scaleX = -1145210240;
			scaleY = -1172039552;
			scaleZ = 908182400;
			ambientAdjust = 0;
			contrastAdjust = 0;
			shadowLevel = 0;
			isSolid = false;
			lightLevel = 0;
			mapIconVariant = 0;
			morphVarbit = 2034975815;
			morphVarp = 920498635;
			hasExtraModels = false;
			isHollow = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads one opcode byte at a time and passes it to decodeOpcode, which reads that opcode's
	 * payload; the loop ends after consuming the terminating 0.
	 */
	void decodeAll(ByteReader stream, int dummy) {
		try {
			for (;;) {
				int opcode = stream.readUnsignedByte((byte) -10);
				if (0 == opcode) {
					return;
				}
				decodeOpcode(stream, opcode, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.f(").append(')').toString());
		}
	}

	/**
	 * Delegates to isAnimReady, so it checks the body model ids.
	 */
	public final boolean isReady(boolean isChild, ModelData5 def, int dummy) {
		return this.isAnimReady(isChild, def, dummy);
	}

	/** Same body-model merge as buildModelSet. */
	public final ModelBuilder loadModel(boolean isChild, ModelData5 def, int dummy) {
		return this.buildModelSet(isChild, def, dummy);
	}

	/** Same as isAnimReady: whether the worn (body) models of this item are loaded. */
	public final boolean isWornModelReady(boolean isChild, ModelData5 def, int dummy) {
		return this.isAnimReady(isChild, def, dummy);
	}

	/** Same as buildModelSet: the worn (body) model of this item. */
	public final ModelBuilder getWornModel(boolean isChild, ModelData5 def, int dummy) {
		return this.buildModelSet(isChild, def, dummy);
	}

	/** Same as isModelReady: whether the head models of this item are loaded. */
	public final boolean isHeadModelReady(boolean isChild, ModelData5 def, int dummy) {
		return this.isModelReady(isChild, def, dummy);
	}

	/** Same as buildBasicModel: the head model of this item. */
	public final ModelBuilder getHeadWornModel(boolean isChild, ModelData5 def, byte dummy) {
		return this.buildBasicModel(isChild, def, dummy);
	}

	/**
	 * Delegates to getIntParam, keeping its defaults and its cast failure for string entries.
	 */
	public int getParam(int key, int defaultValue, short dummy) {
		return this.getIntParam(key, defaultValue, dummy);
	}

	/**
	 * Same id choice and availability checks as isLocReady, with the exception wrapper.
	 */
	public final boolean isModelReady(boolean isChild, ModelData5 def, int dummy) {
		try {
			int mainId;
			int supId;
			if (isChild) {
				if (null != def && def.altHeadModels != null) {
					mainId = def.altHeadModels[0];
					supId = def.altHeadModels[1];
				} else {
					mainId = -843005989 * defaultMainId;
					supId = 1026335457 * animSetY;
				}
			} else if (def != null && null != def.headModels) {
				mainId = def.headModels[0];
				supId = def.headModels[1];
			} else {
				mainId = 296640389 * walkFlagX;
				supId = 174074633 * walkFlagY;
			}
			if (-1 == mainId) {
				return true;
			}
			boolean ready = true;
			if (!context.secondaryStore.isAvailable(mainId, 0, 1090034550)) {
				ready = false;
			}
			if (-1 != supId && !context.secondaryStore.isAvailable(supId, 0, 1863292141)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.q(").append(')').toString());
		}
	}

	/**
	 * Builds the head ModelBuilder from the same ids isModelReady checks, merging the second model
	 * after the first when its id is not -1.
	 */
	public final ModelBuilder buildBasicModel(boolean isChild, ModelData5 def, byte dummy) {
		try {
			int mainRef;
			int auxRef;
			if (isChild) {
				if (null != def && null != def.altHeadModels) {
					mainRef = def.altHeadModels[0];
					auxRef = def.altHeadModels[1];
				} else {
					mainRef = -843005989 * defaultMainId;
					auxRef = 1026335457 * animSetY;
				}
			} else if (null != def && def.headModels != null) {
				mainRef = def.headModels[0];
				auxRef = def.headModels[1];
			} else {
				mainRef = walkFlagX * 296640389;
				auxRef = 174074633 * walkFlagY;
			}
			// A first id of -1 means there is no head model, so null is returned.
			if (mainRef == -1) {
				return null;
			}
			// The loaded builders are used directly, so this must follow a true result from
			// isModelReady for the same arguments.
			ModelBuilder model = ModelBuilder.load(context.secondaryStore, mainRef, 0);
			if (model.version < 13) {
				model.upgrade(2);
			}
			if (-1 != auxRef) {
				ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, auxRef, 0);
				if (model2.version < 13) {
					model2.upgrade(2);
				}
				ModelBuilder[] models = {model, model2};
				model = new ModelBuilder(models, 2);
			}
			// Recolours and retextures take the override's arrays when present, by the same rule
			// as the body builder.
			if (modelRecolorFrom != null) {
				short[] colors;
				if (null != def && def.recolors != null) {
					colors = def.recolors;
				} else {
					colors = modelColorsAlt;
				}
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					model.recolor(modelRecolorFrom[i], colors[i]);
				}
			}
			if (modelTextureFrom != null) {
				short[] textures;
				if (null != def && null != def.retextures) {
					textures = def.retextures;
				} else {
					textures = modelRetextureTo;
				}
				for (int i = 0; i < modelTextureFrom.length; i++) {
					model.retexture(modelTextureFrom[i], textures[i]);
				}
			}
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.h(").append(')').toString());
		}
	}

	/**
	 * Copies through INSTANCE_FOUR with QUATERNARY, as copyTransformB does, without the wrapper.
	 */
	void copyTransformF(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_FOUR, template, linked, ValueKind.QUATERNARY, (short) 14740);
	}

	/**
	 * Returns the string param under key or defaultValue; an int entry stored under that key fails
	 * the cast and is rethrown wrapped.
	 */
	public String getStringParamOr(int key, String defaultValue, int dummy) {
		try {
			if (paramMap == null) {
				return defaultValue;
			}
			ReferenceNode stringObj = (ReferenceNode) paramMap.findKeyed(key);
			if (stringObj == null) {
				return defaultValue;
			}
			return (String) stringObj.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.b(").append(')').toString());
		}
	}

	/**
	 * Returns slot index of the opcode 142 to 146 values, or -1 when none were decoded; an index
	 * above 5 throws, wrapped.
	 */
	public int getParamArrayValue(int index, byte dummy) {
		try {
			if (paramValuesA == null) {
				return -1;
			}
			return paramValuesA[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.l(").append(')').toString());
		}
	}

	/** The cursor of ground option option (opcodes 142-146), or -1 to keep the default cursor. */
	public int getOptionCursor(int option, byte dummy) {
		return this.getParamArrayValue(option, dummy);
	}

	/**
	 * Tells whether each body model id that the body builders would load is in secondaryStore,
	 * choosing ids exactly as buildModelSet does; a first id of -1 means there is nothing to load.
	 */
	public final boolean isAnimReady(boolean isChild, ModelData5 def, int dummy) {
		try {
			int idOne;
			int idTwo;
			int idThree;
			if (isChild) {
				if (null != def && def.altBodyModels != null) {
					idOne = def.altBodyModels[0];
					idTwo = def.altBodyModels[1];
					idThree = def.altBodyModels[2];
				} else {
					idOne = animSetZA * 768403285;
					idTwo = 242312645 * animSetZB;
					idThree = animSetZD * -868387135;
				}
			} else if (def != null && null != def.bodyModels) {
				idOne = def.bodyModels[0];
				idTwo = def.bodyModels[1];
				idThree = def.bodyModels[2];
			} else {
				idOne = -2134195669 * animSetXA;
				idTwo = -1953341313 * animSetXB;
				idThree = animSetZC * -438065135;
			}
			if (-1 == idOne) {
				return true;
			}
			boolean ready = true;
			// All three ids are queried even after one fails, and a -1 in the second or third
			// place is skipped.
			if (!context.secondaryStore.isAvailable(idOne, 0, 115215052)) {
				ready = false;
			}
			if (idTwo != -1 && !context.secondaryStore.isAvailable(idTwo, 0, 772713269)) {
				ready = false;
			}
			if (idThree != -1 && !context.secondaryStore.isAvailable(idThree, 0, 1608062562)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.a(").append(')').toString());
		}
	}

	/**
	 * Same variant choice as getChildDef, without the wrapper.
	 */
	public TextDefinition getChildDefAlt(int count) {
		if (paramKeysAlt != null && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= paramKeys[i] && 0 != paramKeys[i]) {
					variantId = paramKeysAlt[i];
				}
			}
			if (variantId != -1) {
				return context.getDefinition(variantId, -1760755376);
			}
		}
		return this;
	}

	/**
	 * onLoadA to onLoadD are empty; calling them changes nothing.
	 */
	void onLoadA() {
	}

	void onLoadB() {
	}

	void onLoadC() {
	}

	/**
	 * Copies through INSTANCE_TWO, with null for kind.
	 */
	void copyTransformC(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_TWO, template, linked, null, (short) 22943);
	}

	/**
	 * Same loop as decodeAll, without the wrapper.
	 */
	void decodeAllAlt(ByteReader stream) {
		for (;;) {
			int opcode = stream.readUnsignedByte((byte) 24);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(stream, opcode, (byte) 1);
		}
	}

	/**
	 * Same loop as decodeAll, without the wrapper.
	 */
	void decodeAllB(ByteReader stream) {
		for (;;) {
			int opcode = stream.readUnsignedByte((byte) -88);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(stream, opcode, (byte) 1);
		}
	}

	/**
	 * Carries the same opcode table as decodeOpcode without the wrapper; a format change has to be
	 * made in both so the two readers stay in step.
	 */
	void decodeSingle(ByteReader stream, int opcode) {
		if (1 == opcode) {
			modelId = stream.readSmartNullable(-942746261) * -450046067;
		} else if (2 == opcode) {
			name = stream.readString(-26601221);
		} else if (opcode == 4) {
			mapIconId = stream.readShort(-311428111) * -1559735891;
		} else if (opcode == 5) {
			rotationY = stream.readShort(792537605) * 2026642345;
		} else if (6 == opcode) {
			rotationAngle = stream.readShort(506534203) * -754060677;
		} else if (7 == opcode) {
			offsetY = stream.readShort(1575407552) * 1141633283;
			if (offsetY * -1559821909 > 32767) {
				offsetY -= -251461632;
			}
		} else if (8 == opcode) {
			offsetZ = stream.readShort(-1537192357) * -2106477483;
			if (-886724355 * offsetZ > 32767) {
				offsetZ -= -1269497856;
			}
		} else if (11 == opcode) {
			clipType = 196039937;
		} else if (12 == opcode) {
			mapSceneId = stream.readIntSigned((byte) 0) * 428422215;
		} else if (opcode == 13) {
			equipSlot = stream.readUnsignedByte((byte) -21) * -1059992673;
		} else if (14 == opcode) {
			hiddenSlot = stream.readUnsignedByte((byte) 43) * 1308275003;
		} else if (16 == opcode) {
			isInteractive = true;
		} else if (18 == opcode) {
			ambientLightSize = stream.readShort(1747218599) * -1449890733;
		} else if (opcode == 23) {
			animSetXA = stream.readSmartNullable(-542434943) * 993913987;
		} else if (opcode == 24) {
			animSetXB = stream.readSmartNullable(-2096844878) * 1710055295;
		} else if (opcode == 25) {
			animSetZA = stream.readSmartNullable(1336336223) * 2141183485;
		} else if (opcode == 26) {
			animSetZB = stream.readSmartNullable(768378887) * -1710698227;
		} else if (opcode == 27) {
			hiddenSlotAlt = stream.readUnsignedByte((byte) -40) * -298561653;
		} else if (opcode >= 30 && opcode < 35) {
			actions[opcode - 30] = stream.readString(-26601221);
		} else if (opcode >= 35 && opcode < 40) {
			actionsAlt[opcode - 35] = stream.readString(-26601221);
		} else if (opcode == 40) {
			int count = stream.readUnsignedByte((byte) -63);
			modelRecolorFrom = new short[count];
			modelColorsAlt = new short[count];
			for (int i = 0; i < count; ++i) {
				modelRecolorFrom[i] = (short) stream.readShort(1148328255);
				modelColorsAlt[i] = (short) stream.readShort(-324596480);
			}
		} else if (opcode == 41) {
			int count = stream.readUnsignedByte((byte) -24);
			modelTextureFrom = new short[count];
			modelRetextureTo = new short[count];
			for (int i = 0; i < count; ++i) {
				modelTextureFrom[i] = (short) stream.readShort(-1741658756);
				modelRetextureTo[i] = (short) stream.readShort(-2108551231);
			}
		} else if (42 == opcode) {
			int size = stream.readUnsignedByte((byte) -1);
			recolorIndices = new byte[size];
			for (int i = 0; i < size; ++i) {
				recolorIndices[i] = stream.readSignedByte(-2124319704);
			}
		} else if (opcode == 43) {
			ambientScale = stream.readIntSigned((byte) 0) * 920610017;
			hasExtraModels = true;
		} else if (44 == opcode) {
			int mask = stream.readShort(-1558339173);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				length++;
			}
			tileFlagsA = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					tileFlagsA[bit] = next;
					next++;
				} else {
					tileFlagsA[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = stream.readShort(-1313592228);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				length++;
			}
			tileFlagsB = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					tileFlagsB[bit] = next;
					next++;
				} else {
					tileFlagsB[bit] = -1;
				}
			}
		} else if (65 == opcode) {
			isSolid = true;
		} else if (78 == opcode) {
			animSetZC = stream.readSmartNullable(58990675) * -255178511;
		} else if (opcode == 79) {
			animSetZD = stream.readSmartNullable(644773791) * 46930241;
		} else if (opcode == 90) {
			walkFlagX = stream.readSmartNullable(1544215472) * 193118541;
		} else if (91 == opcode) {
			defaultMainId = stream.readSmartNullable(-1345416948) * 1690641491;
		} else if (92 == opcode) {
			walkFlagY = stream.readSmartNullable(1284326116) * 95343417;
		} else if (opcode == 93) {
			animSetY = stream.readSmartNullable(938093604) * 608182561;
		} else if (opcode == 94) {
			animationId = stream.readShort(1269946730) * 1525044685;
		} else if (95 == opcode) {
			offsetX = stream.readShort(807291280) * 2045371795;
		} else if (opcode == 96) {
			lightLevel = stream.readUnsignedByte((byte) -6) * 1225896227;
		} else if (opcode == 97) {
			zoomLevel = stream.readShort(-890428083) * -878261963;
		} else if (98 == opcode) {
			mapIconStyle = stream.readShort(1493977400) * 689068331;
		} else if (opcode >= 100 && opcode < 110) {
			// As in decodeOpcode, both variant arrays are created together on the first opcode of
			// this range.
			if (null == paramKeysAlt) {
				paramKeysAlt = new int[10];
				paramKeys = new int[10];
			}
			paramKeysAlt[opcode - 100] = stream.readShort(-1105215859);
			paramKeys[opcode - 100] = stream.readShort(671120669);
		} else if (110 == opcode) {
			scaleX = stream.readShort(1115490470) * -1787331851;
		} else if (opcode == 111) {
			scaleY = stream.readShort(70228165) * -1787541455;
		} else if (opcode == 112) {
			scaleZ = stream.readShort(605282203) * 208421767;
		} else if (113 == opcode) {
			ambientAdjust = stream.readSignedByte(-979532659) * -430461647;
		} else if (114 == opcode) {
			contrastAdjust = stream.readSignedByte(-895241387) * -1588531267;
		} else if (opcode == 115) {
			shadowLevel = stream.readUnsignedByte((byte) 15) * -632523787;
		} else if (121 == opcode) {
			countIndex = stream.readShort(1432875075) * 1532023263;
		} else if (122 == opcode) {
			varpAltIndex = stream.readShort(-954500286) * 568521477;
		} else if (opcode == 125) {
			offsetXA = (stream.readSignedByte(1221924261) << 2) * 305938311;
			offsetYA = (stream.readSignedByte(-339838016) << 2) * 805497213;
			offsetZA = (stream.readSignedByte(1020379420) << 2) * -1985248747;
		} else if (126 == opcode) {
			offsetXB = (stream.readSignedByte(1576547151) << 2) * 1187430203;
			offsetYB = (stream.readSignedByte(1687438471) << 2) * 2078204931;
			offsetZB = (stream.readSignedByte(-56860889) << 2) * 66974611;
		} else if (127 == opcode || 128 == opcode || opcode == 129 || opcode == 130) {
			stream.readUnsignedByte((byte) -37);
			stream.readShort(-1283730425);
		} else if (opcode == 132) {
			int count = stream.readUnsignedByte((byte) 25);
			extraModelIds = new int[count];
			for (int i = 0; i < count; ++i) {
				extraModelIds[i] = stream.readShort(1881749401);
			}
		} else if (opcode == 134) {
			mapIconVariant = stream.readUnsignedByte((byte) -55) * -248405639;
		} else if (139 == opcode) {
			morphVarbit = stream.readShort(-64759379) * -2034975815;
		} else if (140 == opcode) {
			morphVarp = stream.readShort(-1562865134) * -920498635;
		} else if (opcode >= 142 && opcode < 147) {
			if (paramValuesA == null) {
				paramValuesA = new int[6];
				Arrays.fill(paramValuesA, -1);
			}
			paramValuesA[opcode - 142] = stream.readShort(-204807729);
		} else if (opcode >= 150 && opcode < 155) {
			if (null == paramValuesB) {
				paramValuesB = new int[5];
				Arrays.fill(paramValuesB, -1);
			}
			paramValuesB[opcode - 150] = stream.readShort(2075372512);
		} else if (156 != opcode) {
			if (157 == opcode) {
				isHollow = true;
			} else if (opcode == 161) {
				minimapIconId = stream.readShort(1493347028) * -950173117;
			} else if (162 == opcode) {
				minimapIconTemplate = stream.readShort(-2034261679) * -1151152779;
			} else if (opcode == 163) {
				ambientHue = stream.readShort(1568456895) * -1287942703;
			} else if (164 == opcode) {
				nameString = stream.readString(-26601221);
			} else if (opcode == 165) {
				clipType = 392079874;
			} else if (249 == opcode) {
				int count = stream.readUnsignedByte((byte) 50);
				if (paramMap == null) {
					int cap = Flags.nextPowerOfTwo(count, (byte) 0);
					paramMap = new NodeHashTable(cap);
				}
				for (int i = 0; i < count; ++i) {
					boolean isString = stream.readUnsignedByte((byte) 96) == 1;
					int key = stream.readMediumBE(-202547075);
					LinkedNode obj;
					if (isString) {
						obj = new ReferenceNode(stream.readString(-26601221));
					} else {
						obj = new ObjectNode(stream.readIntSigned((byte) 0));
					}
					paramMap.put(obj, key);
				}
			}
		}
	}

	/**
	 * Same steps as copyFromCore, without the wrapper.
	 */
	void copyFromMorphA(TextUtil util, TextDefinition template, TextDefinition linked, ValueKind kind) {
		modelId = template.modelId * 1;
		mapIconId = template.mapIconId * 1;
		rotationY = template.rotationY * 1;
		rotationAngle = template.rotationAngle * 1;
		offsetX = 1 * template.offsetX;
		offsetY = 1 * template.offsetY;
		offsetZ = 1 * template.offsetZ;
		// INSTANCE_TWO keeps the template's colours and textures; every other util takes the
		// linked record's; the arrays are shared by reference, not copied.
		TextDefinition colourSource = util == TextUtil.INSTANCE_TWO ? template : linked;
		modelRecolorFrom = colourSource.modelRecolorFrom;
		modelColorsAlt = colourSource.modelColorsAlt;
		recolorIndices = colourSource.recolorIndices;
		modelTextureFrom = colourSource.modelTextureFrom;
		modelRetextureTo = colourSource.modelRetextureTo;
		name = linked.name;
		isInteractive = linked.isInteractive;
		// INSTANCE_TWO returns here, before kind is used, so null is allowed for kind only with
		// that util.
		if (util == TextUtil.INSTANCE_TWO) {
			mapSceneId = linked.mapSceneId * 1;
			clipType = 196039937;
			return;
		}
		if (util == TextUtil.INSTANCE_FOUR) {
			name = linked.nameString;
			// Integer division of the linked record's decoded mapSceneId by its decoded
			// ambientHue, e.g. 300 by 4 gives 75; an ambientHue of zero throws
			// ArithmeticException.
			mapSceneId = (int) Math.floor(1282028919 * linked.mapSceneId / (1937500977 * linked.ambientHue)) * 428422215;
			clipType = 196039937;
			isSolid = linked.isSolid;
			animationId = 1 * template.animationId;
			paramValuesA = template.paramValuesA;
			paramValuesB = template.paramValuesB;
			actionsAlt = new String[5];
			// actionsAlt becomes a new five-slot array with PRIMARY text in slot 0 and the kind's
			// text in slot 4; slots 1 to 3 stay null.
			actionsAlt[0] = ValueKind.PRIMARY.format(context.configArchive, 237744025);
			actionsAlt[4] = kind.format(context.configArchive, 432619202);
			return;
		}
		// The remaining utils set mapSceneId to zero and take clipping, slots, body and head ids,
		// pose offsets, animation and shadow from the linked record.
		mapSceneId = 0;
		clipType = linked.clipType * 1;
		equipSlot = 1 * linked.equipSlot;
		hiddenSlot = linked.hiddenSlot * 1;
		hiddenSlotAlt = linked.hiddenSlotAlt * 1;
		animSetXA = 1 * linked.animSetXA;
		animSetXB = 1 * linked.animSetXB;
		animSetZC = 1 * linked.animSetZC;
		animSetZA = 1 * linked.animSetZA;
		animSetZB = 1 * linked.animSetZB;
		animSetZD = 1 * linked.animSetZD;
		offsetXA = linked.offsetXA * 1;
		offsetXB = 1 * linked.offsetXB;
		offsetYA = linked.offsetYA * 1;
		offsetYB = linked.offsetYB * 1;
		offsetZA = 1 * linked.offsetZA;
		offsetZB = 1 * linked.offsetZB;
		walkFlagX = linked.walkFlagX * 1;
		walkFlagY = linked.walkFlagY * 1;
		defaultMainId = linked.defaultMainId * 1;
		animSetY = linked.animSetY * 1;
		animationId = linked.animationId * 1;
		shadowLevel = 1 * linked.shadowLevel;
		// actions and paramMap are the linked record's own objects, so a change through either
		// record shows in both.
		actions = linked.actions;
		paramMap = linked.paramMap;
		actionsAlt = new String[5];
		if (null != linked.actionsAlt) {
			// Slots 0 to 3 are copied from the linked record when it has options, then slot 4 is
			// always replaced with the kind's text.
			for (int i = 0; i < 4; i++) {
				actionsAlt[i] = linked.actionsAlt[i];
			}
		}
		actionsAlt[4] = kind.format(context.configArchive, 665368185);
	}

	/**
	 * Same steps as copyFromCore, without the wrapper.
	 */
	void copyFromMorphAlt(TextUtil util, TextDefinition template, TextDefinition linked, ValueKind kind) {
		modelId = template.modelId * 1;
		mapIconId = template.mapIconId * 1;
		rotationY = template.rotationY * 1;
		rotationAngle = template.rotationAngle * 1;
		offsetX = 1 * template.offsetX;
		offsetY = 1 * template.offsetY;
		offsetZ = 1 * template.offsetZ;
		TextDefinition colourSource = util == TextUtil.INSTANCE_TWO ? template : linked;
		modelRecolorFrom = colourSource.modelRecolorFrom;
		modelColorsAlt = colourSource.modelColorsAlt;
		recolorIndices = colourSource.recolorIndices;
		modelTextureFrom = colourSource.modelTextureFrom;
		modelRetextureTo = colourSource.modelRetextureTo;
		name = linked.name;
		isInteractive = linked.isInteractive;
		if (util == TextUtil.INSTANCE_TWO) {
			mapSceneId = linked.mapSceneId * 1;
			clipType = 196039937;
			return;
		}
		if (util == TextUtil.INSTANCE_FOUR) {
			name = linked.nameString;
			mapSceneId = (int) Math.floor(1282028919 * linked.mapSceneId / (1937500977 * linked.ambientHue)) * 428422215;
			clipType = 196039937;
			isSolid = linked.isSolid;
			animationId = 1 * template.animationId;
			paramValuesA = template.paramValuesA;
			paramValuesB = template.paramValuesB;
			actionsAlt = new String[5];
			actionsAlt[0] = ValueKind.PRIMARY.format(context.configArchive, -70305039);
			actionsAlt[4] = kind.format(context.configArchive, 1264871771);
			return;
		}
		mapSceneId = 0;
		clipType = linked.clipType * 1;
		equipSlot = 1 * linked.equipSlot;
		hiddenSlot = linked.hiddenSlot * 1;
		hiddenSlotAlt = linked.hiddenSlotAlt * 1;
		animSetXA = 1 * linked.animSetXA;
		animSetXB = 1 * linked.animSetXB;
		animSetZC = 1 * linked.animSetZC;
		animSetZA = 1 * linked.animSetZA;
		animSetZB = 1 * linked.animSetZB;
		animSetZD = 1 * linked.animSetZD;
		offsetXA = linked.offsetXA * 1;
		offsetXB = 1 * linked.offsetXB;
		offsetYA = linked.offsetYA * 1;
		offsetYB = linked.offsetYB * 1;
		offsetZA = 1 * linked.offsetZA;
		offsetZB = 1 * linked.offsetZB;
		walkFlagX = linked.walkFlagX * 1;
		walkFlagY = linked.walkFlagY * 1;
		defaultMainId = linked.defaultMainId * 1;
		animSetY = linked.animSetY * 1;
		animationId = linked.animationId * 1;
		shadowLevel = 1 * linked.shadowLevel;
		actions = linked.actions;
		paramMap = linked.paramMap;
		actionsAlt = new String[5];
		if (null != linked.actionsAlt) {
			for (int i = 0; i < 4; i++) {
				actionsAlt[i] = linked.actionsAlt[i];
			}
		}
		actionsAlt[4] = kind.format(context.configArchive, -1767684280);
	}

	/**
	 * Same steps as copyFromCore, without the wrapper.
	 */
	void copyFromMorphB(TextUtil util, TextDefinition template, TextDefinition linked, ValueKind kind) {
		modelId = template.modelId * 1;
		mapIconId = template.mapIconId * 1;
		rotationY = template.rotationY * 1;
		rotationAngle = template.rotationAngle * 1;
		offsetX = 1 * template.offsetX;
		offsetY = 1 * template.offsetY;
		offsetZ = 1 * template.offsetZ;
		TextDefinition colourSource = util == TextUtil.INSTANCE_TWO ? template : linked;
		modelRecolorFrom = colourSource.modelRecolorFrom;
		modelColorsAlt = colourSource.modelColorsAlt;
		recolorIndices = colourSource.recolorIndices;
		modelTextureFrom = colourSource.modelTextureFrom;
		modelRetextureTo = colourSource.modelRetextureTo;
		name = linked.name;
		isInteractive = linked.isInteractive;
		if (util == TextUtil.INSTANCE_TWO) {
			mapSceneId = linked.mapSceneId * 1;
			clipType = 196039937;
			return;
		}
		if (util == TextUtil.INSTANCE_FOUR) {
			name = linked.nameString;
			mapSceneId = (int) Math.floor(1282028919 * linked.mapSceneId / (1937500977 * linked.ambientHue)) * 428422215;
			clipType = 196039937;
			isSolid = linked.isSolid;
			animationId = 1 * template.animationId;
			paramValuesA = template.paramValuesA;
			paramValuesB = template.paramValuesB;
			actionsAlt = new String[5];
			actionsAlt[0] = ValueKind.PRIMARY.format(context.configArchive, -1611227553);
			actionsAlt[4] = kind.format(context.configArchive, 1973381102);
			return;
		}
		mapSceneId = 0;
		clipType = linked.clipType * 1;
		equipSlot = 1 * linked.equipSlot;
		hiddenSlot = linked.hiddenSlot * 1;
		hiddenSlotAlt = linked.hiddenSlotAlt * 1;
		animSetXA = 1 * linked.animSetXA;
		animSetXB = 1 * linked.animSetXB;
		animSetZC = 1 * linked.animSetZC;
		animSetZA = 1 * linked.animSetZA;
		animSetZB = 1 * linked.animSetZB;
		animSetZD = 1 * linked.animSetZD;
		offsetXA = linked.offsetXA * 1;
		offsetXB = 1 * linked.offsetXB;
		offsetYA = linked.offsetYA * 1;
		offsetYB = linked.offsetYB * 1;
		offsetZA = 1 * linked.offsetZA;
		offsetZB = 1 * linked.offsetZB;
		walkFlagX = linked.walkFlagX * 1;
		walkFlagY = linked.walkFlagY * 1;
		defaultMainId = linked.defaultMainId * 1;
		animSetY = linked.animSetY * 1;
		animationId = linked.animationId * 1;
		shadowLevel = 1 * linked.shadowLevel;
		actions = linked.actions;
		paramMap = linked.paramMap;
		actionsAlt = new String[5];
		if (null != linked.actionsAlt) {
			for (int i = 0; i < 4; i++) {
				actionsAlt[i] = linked.actionsAlt[i];
			}
		}
		actionsAlt[4] = kind.format(context.configArchive, 1075487997);
	}

	/**
	 * Copies through INSTANCE_TWO, with null for kind.
	 */
	void copyTransformD(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_TWO, template, linked, null, (short) 1420);
	}

	/**
	 * Copies through INSTANCE_TWO, with null for kind.
	 */
	void copyTransformE(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_TWO, template, linked, null, (short) 11244);
	}

	/**
	 * Builds an opening colour tag from the hex digits of rgb without zero padding: 0xff8000 gives
	 * "<col=ff8000>" and 255 gives "<col=ff>"; a negative value gives eight digits.
	 */
	static String colorTag(int rgb) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	/**
	 * Same lookup and cast as getIntParam, without the wrapper.
	 */
	public int getParamIntAlt(int key, int defaultValue) {
		if (null == paramMap) {
			return defaultValue;
		}
		ObjectNode intObj = (ObjectNode) paramMap.findKeyed(key);
		if (null == intObj) {
			return defaultValue;
		}
		return -298834345 * intObj.value;
	}

	/**
	 * Copies through INSTANCE_ONE with SECONDARY, which takes the default branch and writes the
	 * SECONDARY text to actionsAlt slot 4.
	 */
	void copyFromEffect(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_ONE, template, linked, ValueKind.SECONDARY, (short) 7007);
	}

	/**
	 * Same as copyFromEffect.
	 */
	void copyFromEffectAlt(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_ONE, template, linked, ValueKind.SECONDARY, (short) 3350);
	}

	/**
	 * Copies through INSTANCE_THREE with TERTIARY, which takes the default branch and writes the
	 * TERTIARY text to actionsAlt slot 4.
	 */
	void copyFromDefault(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_THREE, template, linked, ValueKind.TERTIARY, (short) 30792);
	}

	/**
	 * Same as copyFromDefault.
	 */
	void copyFromDefaultAlt(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_THREE, template, linked, ValueKind.TERTIARY, (short) 8915);
	}

	/**
	 * Fills this record from two others: template always supplies the model id and placement, util
	 * decides where colours come from and which of three branches follows, and kind supplies the
	 * slot-4 option text; fields no branch assigns, such as id, context and the variant
	 * thresholds, keep this record's values.
	 */
	void copyFromCore(TextUtil util, TextDefinition template, TextDefinition linked, ValueKind kind, short dummyFlag) {
		try {
			// Model id, map icon, rotations and offsets come from template in every branch.
			modelId = template.modelId * 1;
			mapIconId = template.mapIconId * 1;
			rotationY = template.rotationY * 1;
			rotationAngle = template.rotationAngle * 1;
			offsetX = 1 * template.offsetX;
			offsetY = 1 * template.offsetY;
			offsetZ = 1 * template.offsetZ;
			// INSTANCE_TWO keeps the template's colour and texture arrays, the others take the
			// linked record's; the arrays are shared, not copied.
			TextDefinition colourSource = util == TextUtil.INSTANCE_TWO ? template : linked;
			modelRecolorFrom = colourSource.modelRecolorFrom;
			modelColorsAlt = colourSource.modelColorsAlt;
			recolorIndices = colourSource.recolorIndices;
			modelTextureFrom = colourSource.modelTextureFrom;
			modelRetextureTo = colourSource.modelRetextureTo;
			name = linked.name;
			isInteractive = linked.isInteractive;
			// INSTANCE_TWO keeps the linked name, interaction flag and mapSceneId and stops before
			// kind is read, so null is passed for kind with this util only.
			if (util == TextUtil.INSTANCE_TWO) {
				mapSceneId = linked.mapSceneId * 1;
				clipType = 196039937;
				return;
			}
			// INSTANCE_FOUR takes its name from the linked nameString, solidity from the linked
			// record, and animation and both option-cursor arrays from the template.
			if (util == TextUtil.INSTANCE_FOUR) {
				name = linked.nameString;
				// Integer division of the linked decoded mapSceneId by its decoded ambientHue,
				// truncated; e.g. 300 and 4 give 75, and a zero ambientHue throws
				// ArithmeticException, which the catch wraps.
				mapSceneId = (int) Math.floor(1282028919 * linked.mapSceneId / (1937500977 * linked.ambientHue)) * 428422215;
				clipType = 196039937;
				isSolid = linked.isSolid;
				animationId = 1 * template.animationId;
				paramValuesA = template.paramValuesA;
				paramValuesB = template.paramValuesB;
				// Slot 0 gets the PRIMARY text and slot 4 the kind's text, both formatted from
				// configArchive; slots 1 to 3 stay null.
				actionsAlt = new String[5];
				actionsAlt[0] = ValueKind.PRIMARY.format(context.configArchive, 292614591);
				actionsAlt[4] = kind.format(context.configArchive, -848490551);
				return;
			}
			// Default branch for any other util: mapSceneId becomes zero and the worn data
			// (clipping, slots, body and head ids, pose offsets, animation, shadow) comes from the
			// linked record.
			mapSceneId = 0;
			clipType = linked.clipType * 1;
			equipSlot = 1 * linked.equipSlot;
			hiddenSlot = linked.hiddenSlot * 1;
			hiddenSlotAlt = linked.hiddenSlotAlt * 1;
			animSetXA = 1 * linked.animSetXA;
			animSetXB = 1 * linked.animSetXB;
			animSetZC = 1 * linked.animSetZC;
			animSetZA = 1 * linked.animSetZA;
			animSetZB = 1 * linked.animSetZB;
			animSetZD = 1 * linked.animSetZD;
			offsetXA = linked.offsetXA * 1;
			offsetXB = 1 * linked.offsetXB;
			offsetYA = linked.offsetYA * 1;
			offsetYB = linked.offsetYB * 1;
			offsetZA = 1 * linked.offsetZA;
			offsetZB = 1 * linked.offsetZB;
			walkFlagX = linked.walkFlagX * 1;
			walkFlagY = linked.walkFlagY * 1;
			defaultMainId = linked.defaultMainId * 1;
			animSetY = linked.animSetY * 1;
			animationId = linked.animationId * 1;
			shadowLevel = 1 * linked.shadowLevel;
			// actions and paramMap are the linked record's own objects, so changes through either
			// record show in both.
			actions = linked.actions;
			paramMap = linked.paramMap;
			// Slots 0 to 3 are copied when the linked record has options; slot 4 is always the
			// kind's text.
			actionsAlt = new String[5];
			if (null != linked.actionsAlt) {
				for (int i = 0; i < 4; i++) {
					actionsAlt[i] = linked.actionsAlt[i];
				}
			}
			actionsAlt[4] = kind.format(context.configArchive, 1570029655);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.k(").append(')').toString());
		}
	}

	/**
	 * Same steps as getModelTinted.
	 */
	public final Model getModelOffset(GfxContext gfx, int flags, int count, ModelBuilder2 profile, Lighting lighting, int rx, int ry, int rz, int sFlags) {
		if (paramKeysAlt != null && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= paramKeys[i] && 0 != paramKeys[i]) {
					variantId = paramKeysAlt[i];
				}
			}
			if (variantId != -1) {
				return context.getDefinition(variantId, -1105071550).getModelWithSeed(gfx, flags, 1, profile, lighting, rx, ry, rz, sFlags, -420461882);
			}
		}
		int cacheKey = flags;
		if (lighting != null) {
			cacheKey |= lighting.getRequiredFlags((byte) 64);
		}
		Model cached;
		synchronized (context.secondaryCache) {
			cached = (Model) context.secondaryCache.findKeyed(id * 1486352711 | 1436236157 * gfx.slotIndex << 29);
		}
		if (cached == null || gfx.getCellWidth(cached.getFlags(), cacheKey) != 0) {
			if (null != cached) {
				cacheKey = gfx.getCellHeight(cacheKey, cached.getFlags());
			}
			int renderMode = cacheKey;
			if (null != modelTextureFrom) {
				renderMode |= 0x8000;
			}
			if (null != modelRecolorFrom || profile != null) {
				renderMode |= 0x4000;
			}
			if (128 != scaleX * -938745507) {
				renderMode |= 1;
			}
			if (scaleY * -1158803247 != 128) {
				renderMode |= 2;
			}
			if (128 != 1670517303 * scaleZ) {
				renderMode |= 4;
			}
			ModelBuilder builder = ModelBuilder.load(context.secondaryStore, modelId * -1736424635, 0);
			if (null == builder) {
				return null;
			}
			if (builder.version < 13) {
				builder.upgrade(2);
			}
			cached = gfx.openCursor(builder, renderMode, context.generation * -732504877, 64 + -1929212975 * ambientAdjust, 850 + contrastAdjust * -115457131);
			if (128 != scaleX * -938745507 || scaleY * -1158803247 != 128 || scaleZ * 1670517303 != 128) {
				cached.scale(-938745507 * scaleX, -1158803247 * scaleY, scaleZ * 1670517303);
			}
			if (null != modelRecolorFrom) {
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					if (recolorIndices != null && i < recolorIndices.length) {
						cached.recolor(modelRecolorFrom[i], sineTable[recolorIndices[i] & 0xff]);
					} else {
						cached.recolor(modelRecolorFrom[i], modelColorsAlt[i]);
					}
				}
			}
			if (null != modelTextureFrom) {
				for (int i = 0; i < modelTextureFrom.length; i++) {
					cached.retexture(modelTextureFrom[i], modelRetextureTo[i]);
				}
			}
			if (null != profile) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < BrightnessSource.shortTables[i].length; j++) {
						if (profile.slotValues[i] < SlotTable.regionData[i][j].length) {
							cached.recolor(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][profile.slotValues[i]]);
						}
					}
				}
			}
			cached.finishBuild(cacheKey);
			synchronized (context.secondaryCache) {
				context.secondaryCache.put(cached, 1486352711 * id | 1436236157 * gfx.slotIndex << 29);
			}
		}
		if (lighting != null || sFlags != 0) {
			cached = cached.copy((byte) 1, cacheKey, true);
			if (null != lighting) {
				lighting.drawAt(cached, 0, -164271119);
			}
			if (sFlags != 0) {
				cached.applyOffset(rx, ry, rz, sFlags);
			}
		}
		cached.finishBuild(flags);
		return cached;
	}

	/**
	 * Same steps as getModelTinted.
	 */
	public final Model getModelScaled(GfxContext gfx, int flags, int count, ModelBuilder2 profile, Lighting lighting, int rx, int ry, int rz, int sFlags) {
		if (paramKeysAlt != null && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= paramKeys[i] && 0 != paramKeys[i]) {
					variantId = paramKeysAlt[i];
				}
			}
			if (variantId != -1) {
				return context.getDefinition(variantId, -1682309872).getModelWithSeed(gfx, flags, 1, profile, lighting, rx, ry, rz, sFlags, -420461882);
			}
		}
		int cacheKey = flags;
		if (lighting != null) {
			cacheKey |= lighting.getRequiredFlags((byte) 97);
		}
		Model cached;
		synchronized (context.secondaryCache) {
			cached = (Model) context.secondaryCache.findKeyed(id * 1486352711 | 1436236157 * gfx.slotIndex << 29);
		}
		if (cached == null || gfx.getCellWidth(cached.getFlags(), cacheKey) != 0) {
			if (null != cached) {
				cacheKey = gfx.getCellHeight(cacheKey, cached.getFlags());
			}
			int renderMode = cacheKey;
			if (null != modelTextureFrom) {
				renderMode |= 0x8000;
			}
			if (null != modelRecolorFrom || profile != null) {
				renderMode |= 0x4000;
			}
			if (128 != scaleX * -938745507) {
				renderMode |= 1;
			}
			if (scaleY * -1158803247 != 128) {
				renderMode |= 2;
			}
			if (128 != 1670517303 * scaleZ) {
				renderMode |= 4;
			}
			ModelBuilder builder = ModelBuilder.load(context.secondaryStore, modelId * -1736424635, 0);
			if (null == builder) {
				return null;
			}
			if (builder.version < 13) {
				builder.upgrade(2);
			}
			cached = gfx.openCursor(builder, renderMode, context.generation * -732504877, 64 + -1929212975 * ambientAdjust, 850 + contrastAdjust * -115457131);
			if (128 != scaleX * -938745507 || scaleY * -1158803247 != 128 || scaleZ * 1670517303 != 128) {
				cached.scale(-938745507 * scaleX, -1158803247 * scaleY, scaleZ * 1670517303);
			}
			if (null != modelRecolorFrom) {
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					if (recolorIndices != null && i < recolorIndices.length) {
						cached.recolor(modelRecolorFrom[i], sineTable[recolorIndices[i] & 0xff]);
					} else {
						cached.recolor(modelRecolorFrom[i], modelColorsAlt[i]);
					}
				}
			}
			if (null != modelTextureFrom) {
				for (int i = 0; i < modelTextureFrom.length; i++) {
					cached.retexture(modelTextureFrom[i], modelRetextureTo[i]);
				}
			}
			if (null != profile) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < BrightnessSource.shortTables[i].length; j++) {
						if (profile.slotValues[i] < SlotTable.regionData[i][j].length) {
							cached.recolor(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][profile.slotValues[i]]);
						}
					}
				}
			}
			cached.finishBuild(cacheKey);
			synchronized (context.secondaryCache) {
				context.secondaryCache.put(cached, 1486352711 * id | 1436236157 * gfx.slotIndex << 29);
			}
		}
		if (lighting != null || sFlags != 0) {
			cached = cached.copy((byte) 1, cacheKey, true);
			if (null != lighting) {
				lighting.drawAt(cached, 0, 1271259173);
			}
			if (sFlags != 0) {
				cached.applyOffset(rx, ry, rz, sFlags);
			}
		}
		cached.finishBuild(flags);
		return cached;
	}

	/**
	 * Same steps as getModelTinted.
	 */
	public final Model getModel(GfxContext gfx, int flags, int count, ModelBuilder2 profile, Lighting lighting, int rx, int ry, int rz, int sFlags) {
		if (paramKeysAlt != null && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= paramKeys[i] && 0 != paramKeys[i]) {
					variantId = paramKeysAlt[i];
				}
			}
			if (variantId != -1) {
				return context.getDefinition(variantId, -1520132902).getModelWithSeed(gfx, flags, 1, profile, lighting, rx, ry, rz, sFlags, -420461882);
			}
		}
		int cacheKey = flags;
		if (lighting != null) {
			cacheKey |= lighting.getRequiredFlags((byte) 83);
		}
		Model cached;
		synchronized (context.secondaryCache) {
			cached = (Model) context.secondaryCache.findKeyed(id * 1486352711 | 1436236157 * gfx.slotIndex << 29);
		}
		if (cached == null || gfx.getCellWidth(cached.getFlags(), cacheKey) != 0) {
			if (null != cached) {
				cacheKey = gfx.getCellHeight(cacheKey, cached.getFlags());
			}
			int renderMode = cacheKey;
			if (null != modelTextureFrom) {
				renderMode |= 0x8000;
			}
			if (null != modelRecolorFrom || profile != null) {
				renderMode |= 0x4000;
			}
			if (128 != scaleX * -938745507) {
				renderMode |= 1;
			}
			if (scaleY * -1158803247 != 128) {
				renderMode |= 2;
			}
			if (128 != 1670517303 * scaleZ) {
				renderMode |= 4;
			}
			ModelBuilder builder = ModelBuilder.load(context.secondaryStore, modelId * -1736424635, 0);
			if (null == builder) {
				return null;
			}
			if (builder.version < 13) {
				builder.upgrade(2);
			}
			cached = gfx.openCursor(builder, renderMode, context.generation * -732504877, 64 + -1929212975 * ambientAdjust, 850 + contrastAdjust * -115457131);
			if (128 != scaleX * -938745507 || scaleY * -1158803247 != 128 || scaleZ * 1670517303 != 128) {
				cached.scale(-938745507 * scaleX, -1158803247 * scaleY, scaleZ * 1670517303);
			}
			if (null != modelRecolorFrom) {
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					if (recolorIndices != null && i < recolorIndices.length) {
						cached.recolor(modelRecolorFrom[i], sineTable[recolorIndices[i] & 0xff]);
					} else {
						cached.recolor(modelRecolorFrom[i], modelColorsAlt[i]);
					}
				}
			}
			if (null != modelTextureFrom) {
				for (int i = 0; i < modelTextureFrom.length; i++) {
					cached.retexture(modelTextureFrom[i], modelRetextureTo[i]);
				}
			}
			if (null != profile) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < BrightnessSource.shortTables[i].length; j++) {
						if (profile.slotValues[i] < SlotTable.regionData[i][j].length) {
							cached.recolor(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][profile.slotValues[i]]);
						}
					}
				}
			}
			cached.finishBuild(cacheKey);
			synchronized (context.secondaryCache) {
				context.secondaryCache.put(cached, 1486352711 * id | 1436236157 * gfx.slotIndex << 29);
			}
		}
		if (lighting != null || sFlags != 0) {
			cached = cached.copy((byte) 1, cacheKey, true);
			if (null != lighting) {
				lighting.drawAt(cached, 0, 4352988);
			}
			if (sFlags != 0) {
				cached.applyOffset(rx, ry, rz, sFlags);
			}
		}
		cached.finishBuild(flags);
		return cached;
	}

	/**
	 * Copies through INSTANCE_TWO, with null for kind.
	 */
	void copyFromDefaultSelf(TextDefinition template, TextDefinition linked) {
		copyFromCore(TextUtil.INSTANCE_TWO, template, linked, null, (short) 7942);
	}

	/**
	 * Same variant choice as getChildDef.
	 */
	public TextDefinition getChildDefByIndex(int count) {
		if (paramKeysAlt != null && count > 1) {
			int variantId = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= paramKeys[i] && 0 != paramKeys[i]) {
					variantId = paramKeysAlt[i];
				}
			}
			if (variantId != -1) {
				return context.getDefinition(variantId, -1362390362);
			}
		}
		return this;
	}

	/**
	 * Same pass as bleedFlags, without the wrapper.
	 */
	void bleedFlagsAlt(int[] pixels, int colour) {
		for (int y = 31; y > 0; y--) {
			int row = 36 * y;
			for (int x = 35; x > 0; x--) {
				if (0 == pixels[x + row] && pixels[row + x - 1 - 36] != 0) {
					pixels[x + row] = colour;
				}
			}
		}
	}

	/**
	 * Same pass as bleedFlags, without the wrapper.
	 */
	void bleedFlagsB(int[] pixels, int colour) {
		for (int y = 31; y > 0; y--) {
			int row = 36 * y;
			for (int x = 35; x > 0; x--) {
				if (0 == pixels[x + row] && pixels[row + x - 1 - 36] != 0) {
					pixels[x + row] = colour;
				}
			}
		}
	}

	// amounts of 100000 and more are shown in thousands, 10000000 and more in millions
	static String formatStackAmount(int amount, LoginState2 language, ObjectDefinition5 scheme) {
		if (amount < 100000) {
			// Each band uses its own tint from scheme, opened by ScriptOps7.colorTag and closed by
			// closeColourTag.
			return ScriptOps7.colorTag(scheme.tintRed * -939337353, (byte) 56) + amount + closeColourTag;
		}
		if (amount < 10000000) {
			return ScriptOps7.colorTag(-326996027 * scheme.tintGreen, (byte) 102) + amount / 1000 + ValueKind.THOUSAND_SUFFIX.format(language, -1094197107) + closeColourTag;
		}
		return ScriptOps7.colorTag(scheme.tintBlue * -52355071, (byte) 65) + amount / 1000000 + ValueKind.MILLION_SUFFIX.format(language, -516234603) + closeColourTag;
	}

	/**
	 * Same bands, tints and suffixes as formatStackAmount.
	 */
	static String formatStackAmountAlt(int amount, LoginState2 language, ObjectDefinition5 scheme) {
		if (amount < 100000) {
			return ScriptOps7.colorTag(scheme.tintRed * -939337353, (byte) 31) + amount + closeColourTag;
		}
		if (amount < 10000000) {
			return ScriptOps7.colorTag(-326996027 * scheme.tintGreen, (byte) 43) + amount / 1000 + ValueKind.THOUSAND_SUFFIX.format(language, -332657822) + closeColourTag;
		}
		return ScriptOps7.colorTag(scheme.tintBlue * -52355071, (byte) 43) + amount / 1000000 + ValueKind.MILLION_SUFFIX.format(language, -1970296830) + closeColourTag;
	}

	/**
	 * Same steps as buildModelSet, without the wrapper.
	 */
	public final ModelBuilder buildModel(boolean isChild, ModelData5 def) {
		int animRef1;
		int animRef2;
		int animRef3;
		if (isChild) {
			if (def != null && def.altBodyModels != null) {
				animRef1 = def.altBodyModels[0];
				animRef2 = def.altBodyModels[1];
				animRef3 = def.altBodyModels[2];
			} else {
				animRef1 = animSetZA * 768403285;
				animRef2 = 242312645 * animSetZB;
				animRef3 = animSetZD * -868387135;
			}
		} else if (null != def && def.bodyModels != null) {
			animRef1 = def.bodyModels[0];
			animRef2 = def.bodyModels[1];
			animRef3 = def.bodyModels[2];
		} else {
			animRef1 = -2134195669 * animSetXA;
			animRef2 = animSetXB * -1953341313;
			animRef3 = -438065135 * animSetZC;
		}
		if (animRef1 == -1) {
			return null;
		}
		ModelBuilder model = ModelBuilder.load(context.secondaryStore, animRef1, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != animRef2) {
			ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, animRef2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (animRef3 != -1) {
				ModelBuilder model3 = ModelBuilder.load(context.secondaryStore, animRef3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				ModelBuilder[] models = {model, model2, model3};
				model = new ModelBuilder(models, 3);
			} else {
				ModelBuilder[] models = {model, model2};
				model = new ModelBuilder(models, 2);
			}
		}
		if (!isChild && (0 != -766421449 * offsetXA || 0 != offsetYA * -1674078251 || 0 != offsetZA * 1666661693)) {
			model.setPose(offsetXA * -766421449, offsetYA * -1674078251, offsetZA * 1666661693);
		}
		if (isChild && (0 != offsetXB * 1488437747 || 0 != offsetYB * 163702443 || 0 != -804511077 * offsetZB)) {
			model.setPose(1488437747 * offsetXB, offsetYB * 163702443, -804511077 * offsetZB);
		}
		if (modelRecolorFrom != null) {
			short[] colorMap;
			if (null != def && def.recolors != null) {
				colorMap = def.recolors;
			} else {
				colorMap = modelColorsAlt;
			}
			for (int i = 0; i < modelRecolorFrom.length; i++) {
				model.recolor(modelRecolorFrom[i], colorMap[i]);
			}
		}
		if (null != modelTextureFrom) {
			short[] textureMap;
			if (def != null && def.retextures != null) {
				textureMap = def.retextures;
			} else {
				textureMap = modelRetextureTo;
			}
			for (int i = 0; i < modelTextureFrom.length; i++) {
				model.retexture(modelTextureFrom[i], textureMap[i]);
			}
		}
		return model;
	}

	/**
	 * Same output as colorTag.
	 */
	static String colorTagAlt(int rgb) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	/**
	 * Same checks as isAnimReady, without the wrapper.
	 */
	public final boolean isBodyReady(boolean isChild, ModelData5 def) {
		int idOne;
		int idTwo;
		int idThree;
		if (isChild) {
			if (null != def && def.altBodyModels != null) {
				idOne = def.altBodyModels[0];
				idTwo = def.altBodyModels[1];
				idThree = def.altBodyModels[2];
			} else {
				idOne = animSetZA * 768403285;
				idTwo = 242312645 * animSetZB;
				idThree = animSetZD * -868387135;
			}
		} else if (def != null && null != def.bodyModels) {
			idOne = def.bodyModels[0];
			idTwo = def.bodyModels[1];
			idThree = def.bodyModels[2];
		} else {
			idOne = -2134195669 * animSetXA;
			idTwo = -1953341313 * animSetXB;
			idThree = animSetZC * -438065135;
		}
		if (-1 == idOne) {
			return true;
		}
		boolean ready = true;
		if (!context.secondaryStore.isAvailable(idOne, 0, 579267777)) {
			ready = false;
		}
		if (idTwo != -1 && !context.secondaryStore.isAvailable(idTwo, 0, 1131994713)) {
			ready = false;
		}
		if (idThree != -1 && !context.secondaryStore.isAvailable(idThree, 0, 1854579116)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Copies through INSTANCE_ONE with SECONDARY.
	 */
	void copyFromSub(TextDefinition template, TextDefinition linked, byte dummy) {
		try {
			copyFromCore(TextUtil.INSTANCE_ONE, template, linked, ValueKind.SECONDARY, (short) 23540);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.c(").append(')').toString());
		}
	}

	void onLoadD() {
	}

	/**
	 * Same steps as buildModelSet, without the wrapper.
	 */
	public final ModelBuilder buildModelPartial(boolean isChild, ModelData5 def) {
		int animRef1;
		int animRef2;
		int animRef3;
		if (isChild) {
			if (def != null && def.altBodyModels != null) {
				animRef1 = def.altBodyModels[0];
				animRef2 = def.altBodyModels[1];
				animRef3 = def.altBodyModels[2];
			} else {
				animRef1 = animSetZA * 768403285;
				animRef2 = 242312645 * animSetZB;
				animRef3 = animSetZD * -868387135;
			}
		} else if (null != def && def.bodyModels != null) {
			animRef1 = def.bodyModels[0];
			animRef2 = def.bodyModels[1];
			animRef3 = def.bodyModels[2];
		} else {
			animRef1 = -2134195669 * animSetXA;
			animRef2 = animSetXB * -1953341313;
			animRef3 = -438065135 * animSetZC;
		}
		if (animRef1 == -1) {
			return null;
		}
		ModelBuilder model = ModelBuilder.load(context.secondaryStore, animRef1, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != animRef2) {
			ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, animRef2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (animRef3 != -1) {
				ModelBuilder model3 = ModelBuilder.load(context.secondaryStore, animRef3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				ModelBuilder[] models = {model, model2, model3};
				model = new ModelBuilder(models, 3);
			} else {
				ModelBuilder[] models = {model, model2};
				model = new ModelBuilder(models, 2);
			}
		}
		if (!isChild && (0 != -766421449 * offsetXA || 0 != offsetYA * -1674078251 || 0 != offsetZA * 1666661693)) {
			model.setPose(offsetXA * -766421449, offsetYA * -1674078251, offsetZA * 1666661693);
		}
		if (isChild && (0 != offsetXB * 1488437747 || 0 != offsetYB * 163702443 || 0 != -804511077 * offsetZB)) {
			model.setPose(1488437747 * offsetXB, offsetYB * 163702443, -804511077 * offsetZB);
		}
		if (modelRecolorFrom != null) {
			short[] colorMap;
			if (null != def && def.recolors != null) {
				colorMap = def.recolors;
			} else {
				colorMap = modelColorsAlt;
			}
			for (int i = 0; i < modelRecolorFrom.length; i++) {
				model.recolor(modelRecolorFrom[i], colorMap[i]);
			}
		}
		if (null != modelTextureFrom) {
			short[] textureMap;
			if (def != null && def.retextures != null) {
				textureMap = def.retextures;
			} else {
				textureMap = modelRetextureTo;
			}
			for (int i = 0; i < modelTextureFrom.length; i++) {
				model.retexture(modelTextureFrom[i], textureMap[i]);
			}
		}
		return model;
	}

	/**
	 * Same steps as buildModelSet, without the wrapper.
	 */
	public final ModelBuilder buildModelFull(boolean isChild, ModelData5 def) {
		int animRef1;
		int animRef2;
		int animRef3;
		if (isChild) {
			if (def != null && def.altBodyModels != null) {
				animRef1 = def.altBodyModels[0];
				animRef2 = def.altBodyModels[1];
				animRef3 = def.altBodyModels[2];
			} else {
				animRef1 = animSetZA * 768403285;
				animRef2 = 242312645 * animSetZB;
				animRef3 = animSetZD * -868387135;
			}
		} else if (null != def && def.bodyModels != null) {
			animRef1 = def.bodyModels[0];
			animRef2 = def.bodyModels[1];
			animRef3 = def.bodyModels[2];
		} else {
			animRef1 = -2134195669 * animSetXA;
			animRef2 = animSetXB * -1953341313;
			animRef3 = -438065135 * animSetZC;
		}
		if (animRef1 == -1) {
			return null;
		}
		ModelBuilder model = ModelBuilder.load(context.secondaryStore, animRef1, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != animRef2) {
			ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, animRef2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (animRef3 != -1) {
				ModelBuilder model3 = ModelBuilder.load(context.secondaryStore, animRef3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				ModelBuilder[] models = {model, model2, model3};
				model = new ModelBuilder(models, 3);
			} else {
				ModelBuilder[] models = {model, model2};
				model = new ModelBuilder(models, 2);
			}
		}
		if (!isChild && (0 != -766421449 * offsetXA || 0 != offsetYA * -1674078251 || 0 != offsetZA * 1666661693)) {
			model.setPose(offsetXA * -766421449, offsetYA * -1674078251, offsetZA * 1666661693);
		}
		if (isChild && (0 != offsetXB * 1488437747 || 0 != offsetYB * 163702443 || 0 != -804511077 * offsetZB)) {
			model.setPose(1488437747 * offsetXB, offsetYB * 163702443, -804511077 * offsetZB);
		}
		if (modelRecolorFrom != null) {
			short[] colorMap;
			if (null != def && def.recolors != null) {
				colorMap = def.recolors;
			} else {
				colorMap = modelColorsAlt;
			}
			for (int i = 0; i < modelRecolorFrom.length; i++) {
				model.recolor(modelRecolorFrom[i], colorMap[i]);
			}
		}
		if (null != modelTextureFrom) {
			short[] textureMap;
			if (def != null && def.retextures != null) {
				textureMap = def.retextures;
			} else {
				textureMap = modelRetextureTo;
			}
			for (int i = 0; i < modelTextureFrom.length; i++) {
				model.retexture(modelTextureFrom[i], textureMap[i]);
			}
		}
		return model;
	}

	/**
	 * Same checks as isLocReady.
	 */
	public final boolean isReadyAlt(boolean isChild, ModelData5 def) {
		int mainId;
		int supId;
		if (isChild) {
			if (null != def && def.altHeadModels != null) {
				mainId = def.altHeadModels[0];
				supId = def.altHeadModels[1];
			} else {
				mainId = -843005989 * defaultMainId;
				supId = 1026335457 * animSetY;
			}
		} else if (def != null && null != def.headModels) {
			mainId = def.headModels[0];
			supId = def.headModels[1];
		} else {
			mainId = 296640389 * walkFlagX;
			supId = 174074633 * walkFlagY;
		}
		if (-1 == mainId) {
			return true;
		}
		boolean ready = true;
		if (!context.secondaryStore.isAvailable(mainId, 0, 747850444)) {
			ready = false;
		}
		if (-1 != supId && !context.secondaryStore.isAvailable(supId, 0, 2051720243)) {
			ready = false;
		}
		return ready;
	}

	// renders the 36x32 inventory icon and returns its pixels
	/** Same as renderIconPixels. */
	int[] renderIcon(GfxContext gfx, GfxContext spriteGfx, int amount, int outline, int shadowColour, boolean selected, int amountMode, RenderPass font, ModelBuilder2 profile, ObjectDefinition5 scheme, byte dummy) {
		return this.renderIconPixels(gfx, spriteGfx, amount, outline, shadowColour, selected, amountMode, font, profile, scheme, dummy);
	}

	/**
	 * Renders the 36 by 32 icon in gfx and returns its pixels, or null when the model, its build
	 * or a needed linked sprite is not ready yet, so the caller can ask again later; nothing is
	 * cached here.
	 */
	int[] renderIconPixels(GfxContext gfx, GfxContext spriteGfx, int amount, int outline, int shadowColour, boolean selected, int amountMode, RenderPass font, ModelBuilder2 profile, ObjectDefinition5 scheme, byte dummy) {
		try {
			ModelBuilder builder = ModelBuilder.load(context.secondaryStore, -1736424635 * modelId, 0);
			if (null == builder) {
				return null;
			}
			if (builder.version < 13) {
				builder.upgrade(2);
			}
			// On this path the recolours, retextures and profile colours go onto the builder
			// before openCursor, and the order (definition recolour, retexture, profile) matches
			// the world model path.
			if (modelRecolorFrom != null) {
				for (int i = 0; i < modelRecolorFrom.length; i++) {
					if (recolorIndices != null && i < recolorIndices.length) {
						builder.recolor(modelRecolorFrom[i], sineTable[recolorIndices[i] & 0xff]);
					} else {
						builder.recolor(modelRecolorFrom[i], modelColorsAlt[i]);
					}
				}
			}
			if (null != modelTextureFrom) {
				for (int i = 0; i < modelTextureFrom.length; i++) {
					builder.retexture(modelTextureFrom[i], modelRetextureTo[i]);
				}
			}
			if (profile != null) {
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < BrightnessSource.shortTables[i].length; j++) {
						if (profile.slotValues[i] < SlotTable.regionData[i][j].length) {
							builder.recolor(BrightnessSource.shortTables[i][j], SlotTable.regionData[i][j][profile.slotValues[i]]);
						}
					}
				}
			}
			// Scaling on any axis sets bits 1, 2 and 4 together, unlike the world path, which sets
			// one bit per changed axis.
			int renderMode = 2048;
			boolean scaled = false;
			if (128 != -938745507 * scaleX || 128 != scaleY * -1158803247 || 1670517303 * scaleZ != 128) {
				scaled = true;
				renderMode |= 7;
			}
			// Icons use 64 where world models use context.generation, and a contrast base of 768
			// instead of 850.
			Model model = gfx.openCursor(builder, renderMode, 64, 64 + -1929212975 * ambientAdjust, 768 + contrastAdjust * -115457131);
			if (!model.isLoaded()) {
				return null;
			}
			if (scaled) {
				model.scale(scaleX * -938745507, -1158803247 * scaleY, scaleZ * 1670517303);
			}
			// The first condition that holds picks the linked sprite: mapIconStyle, then
			// varpAltIndex, then morphVarp, then minimapIconTemplate; the first and last request a
			// fixed amount of 10 with outline 1 and no shadow, the middle two pass the caller's
			// amount, outline and shadow.
			Sprite2 linkedSprite = null;
			if (-1 != mapIconStyle * 4693379) {
				linkedSprite = context.getIconSprite(gfx, spriteGfx, 1716125981 * zoomLevel, 10, 1, 0, true, true, 0, font, profile, scheme, (byte) -109);
				if (linkedSprite == null) {
					return null;
				}
			} else if (-1 != varpAltIndex * -1766006323) {
				linkedSprite = context.getIconSprite(gfx, spriteGfx, countIndex * -96982497, amount, outline, shadowColour, false, true, 0, font, profile, scheme, (byte) -85);
				if (null == linkedSprite) {
					return null;
				}
			} else if (-1726147555 * morphVarp != -1) {
				linkedSprite = context.getIconSprite(gfx, spriteGfx, -1160979831 * morphVarbit, amount, outline, shadowColour, false, true, 0, font, profile, scheme, (byte) -19);
				if (linkedSprite == null) {
					return null;
				}
			} else if (minimapIconTemplate * 48487133 != -1) {
				linkedSprite = context.getIconSprite(gfx, spriteGfx, 922049131 * minimapIconId, 10, 1, 0, true, true, 0, font, profile, scheme, (byte) -13);
				if (null == linkedSprite) {
					return null;
				}
			}
			int zoom;
			// Example for a decoded mapIconId of 1000: selected gives 1500 and then 6000 after the
			// shift, outline 2 gives 1040 and then 4160, anything else gives 4000.
			if (selected) {
				zoom = (int) (1775712805 * mapIconId * 1.5) << 2;
			} else if (outline == 2) {
				zoom = (int) (mapIconId * 1775712805 * 1.04) << 2;
			} else {
				zoom = mapIconId * 1775712805 << 2;
			}
			// The current projection is saved here and restored right after the model is drawn, so
			// the caller's view is left as it was.
			Matrix4 oldProjection = gfx.getProjection();
			Matrix4 projection = gfx.createProjection();
			projection.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, gfx.getSurface(-1995840094).getWidth(), gfx.getSurface(-1369106196).getHeight());
			gfx.setProjection(projection);
			gfx.setViewport(0, 0, gfx.getSurface(-1759752732).getWidth(), gfx.getSurface(-1378752319).getHeight());
			gfx.setCamera(new Matrix());
			// Ambient and sun intensities each get a random value from 0.95 up to but not
			// including 1.05 on every call, so two renders of one icon can differ slightly.
			gfx.setAmbientIntensity(0.95F + (float) (Math.random() / 10.0));
			gfx.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F,
					-10.0F, -50.0F);
			Matrix transform = gfx.createMatrix();
			// The model is turned about z by offsetX and about y by rotationAngle, moved by
			// offsetY and by the zoom along the rotationY direction (the table product shifted
			// right by 14) and centred on half the model height, then turned about x by rotationY;
			// every angle is shifted left by 3 first.
			transform.setRotation(0.0F, 0.0F, 1.0F, TrigTable.angleToRadiansExact(-(-1336541029 * offsetX) << 3));
			transform.rotate(0.0F, 1.0F, 0.0F, TrigTable.angleToRadiansExact(-1408361293 * rotationAngle << 3));
			transform.translate(offsetY * -1559821909 << 2,
					(TrigTable.SIN_TABLE[240302233 * rotationY << 3] * zoom >> 14) - model.getHeight() / 2 + (offsetZ * -886724355 << 2),
					(TrigTable.COS_TABLE[rotationY * 240302233 << 3] * zoom >> 14) + (offsetZ * -886724355 << 2));
			transform.rotate(1.0F, 0.0F, 0.0F, TrigTable.angleToRadiansExact(rotationY * 240302233 << 3));
			// The 36 by 32 area is clipped, cleared and filled before the depth state is set and
			// the model drawn.
			gfx.setClip(0, 0, 36, 32);
			gfx.clear(2, 0);
			gfx.fillRect(0, 0, 36, 32, 0, 0);
			gfx.setDepthTest(0, -1, 0);
			model.render(transform, null, 1);
			gfx.setProjection(oldProjection);
			// The model pixels are read back so outline and shadow can be worked on as an int
			// array.
			int[] pixels = gfx.readPixels(0, 0, 36, 32);
			// Outline 1 adds one ring in the first colour; outline 2 adds a second ring in -1
			// around the first.
			if (outline >= 1) {
				pixels = outlineSprite(pixels, -16777214, (byte) 54);
				if (outline >= 2) {
					pixels = outlineSprite(pixels, -1, (byte) 100);
				}
			}
			if (shadowColour != 0) {
				bleedFlags(pixels, shadowColour, (byte) -40);
			}
			// varpAltIndex and morphVarp sprites go beneath the model pixels, the mapIconStyle and
			// minimapIconTemplate sprites on top of them.
			if (-1 != varpAltIndex * -1766006323) {
				linkedSprite.draw(0, 0);
			} else if (-1 != morphVarp * -1726147555) {
				linkedSprite.draw(0, 0);
			}
			gfx.getBufferBatch(pixels, 0, 36, 36, 32, 1486332994).draw(0, 0);
			if (-1 != mapIconStyle * 4693379) {
				linkedSprite.draw(0, 0);
			}
			if (-1 != 48487133 * minimapIconTemplate) {
				linkedSprite.draw(0, 0);
			}
			// || binds looser than &&, so mode 1 always draws the amount, even -1, while mode 2
			// needs an amount other than -1 and either a decoded clipType of 1 or an amount other
			// than 1.
			if (1 == amountMode || 2 == amountMode && (1502194433 * clipType == 1 || amount != 1) && amount != -1) {
				font.drawString(formatStackAmount(amount, context.configArchive, scheme), 0, 9, -256, -16777215, -881754785);
			}
			// The final pixels are read back after the sprites and text were drawn.
			int[] result = gfx.readPixels(0, 0, 36, 32);
			for (int i = 0; i < result.length; i++) {
				// Any pixel with zero RGB becomes fully 0 and all others get alpha 0xff:
				// 0x00123456 becomes 0xff123456.
				if (0 == (result[i] & 0xffffff)) {
					result[i] = 0;
				} else {
					result[i] |= 0xff000000;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.r(").append(')').toString());
		}
	}

	/**
	 * Same checks as isLocReady.
	 */
	public final boolean isReadyBasic(boolean isChild, ModelData5 def) {
		int mainId;
		int supId;
		if (isChild) {
			if (null != def && def.altHeadModels != null) {
				mainId = def.altHeadModels[0];
				supId = def.altHeadModels[1];
			} else {
				mainId = -843005989 * defaultMainId;
				supId = 1026335457 * animSetY;
			}
		} else if (def != null && null != def.headModels) {
			mainId = def.headModels[0];
			supId = def.headModels[1];
		} else {
			mainId = 296640389 * walkFlagX;
			supId = 174074633 * walkFlagY;
		}
		if (-1 == mainId) {
			return true;
		}
		boolean ready = true;
		if (!context.secondaryStore.isAvailable(mainId, 0, 1503270416)) {
			ready = false;
		}
		if (-1 != supId && !context.secondaryStore.isAvailable(supId, 0, 534389618)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Copies through INSTANCE_THREE with TERTIARY.
	 */
	void copyFromDefaultB(TextDefinition template, TextDefinition linked, int dummy) {
		try {
			copyFromCore(TextUtil.INSTANCE_THREE, template, linked, ValueKind.TERTIARY, (short) 15930);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.n(").append(')').toString());
		}
	}

	/**
	 * Same steps as buildBasicModel, without the wrapper; it too uses its loaded builders
	 * directly.
	 */
	public final ModelBuilder buildSimpleModel(boolean isChild, ModelData5 def) {
		int mainRef;
		int auxRef;
		if (isChild) {
			if (null != def && null != def.altHeadModels) {
				mainRef = def.altHeadModels[0];
				auxRef = def.altHeadModels[1];
			} else {
				mainRef = -843005989 * defaultMainId;
				auxRef = 1026335457 * animSetY;
			}
		} else if (null != def && def.headModels != null) {
			mainRef = def.headModels[0];
			auxRef = def.headModels[1];
		} else {
			mainRef = walkFlagX * 296640389;
			auxRef = 174074633 * walkFlagY;
		}
		if (mainRef == -1) {
			return null;
		}
		ModelBuilder model = ModelBuilder.load(context.secondaryStore, mainRef, 0);
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != auxRef) {
			ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, auxRef, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			ModelBuilder[] models = {model, model2};
			model = new ModelBuilder(models, 2);
		}
		if (modelRecolorFrom != null) {
			short[] colors;
			if (null != def && def.recolors != null) {
				colors = def.recolors;
			} else {
				colors = modelColorsAlt;
			}
			for (int i = 0; i < modelRecolorFrom.length; i++) {
				model.recolor(modelRecolorFrom[i], colors[i]);
			}
		}
		if (modelTextureFrom != null) {
			short[] textures;
			if (null != def && null != def.retextures) {
				textures = def.retextures;
			} else {
				textures = modelRetextureTo;
			}
			for (int i = 0; i < modelTextureFrom.length; i++) {
				model.retexture(modelTextureFrom[i], textures[i]);
			}
		}
		return model;
	}

	/**
	 * Same steps as buildBasicModel, without the wrapper.
	 */
	public final ModelBuilder buildSimpleModelAlt(boolean isChild, ModelData5 def) {
		int mainRef;
		int auxRef;
		if (isChild) {
			if (null != def && null != def.altHeadModels) {
				mainRef = def.altHeadModels[0];
				auxRef = def.altHeadModels[1];
			} else {
				mainRef = -843005989 * defaultMainId;
				auxRef = 1026335457 * animSetY;
			}
		} else if (null != def && def.headModels != null) {
			mainRef = def.headModels[0];
			auxRef = def.headModels[1];
		} else {
			mainRef = walkFlagX * 296640389;
			auxRef = 174074633 * walkFlagY;
		}
		if (mainRef == -1) {
			return null;
		}
		ModelBuilder model = ModelBuilder.load(context.secondaryStore, mainRef, 0);
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != auxRef) {
			ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, auxRef, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			ModelBuilder[] models = {model, model2};
			model = new ModelBuilder(models, 2);
		}
		if (modelRecolorFrom != null) {
			short[] colors;
			if (null != def && def.recolors != null) {
				colors = def.recolors;
			} else {
				colors = modelColorsAlt;
			}
			for (int i = 0; i < modelRecolorFrom.length; i++) {
				model.recolor(modelRecolorFrom[i], colors[i]);
			}
		}
		if (modelTextureFrom != null) {
			short[] textures;
			if (null != def && null != def.retextures) {
				textures = def.retextures;
			} else {
				textures = modelRetextureTo;
			}
			for (int i = 0; i < modelTextureFrom.length; i++) {
				model.retexture(modelTextureFrom[i], textures[i]);
			}
		}
		return model;
	}

	/**
	 * Same lookup and cast as getIntParam, without the wrapper.
	 */
	public int getParamIntB(int key, int defaultValue) {
		if (null == paramMap) {
			return defaultValue;
		}
		ObjectNode intObj = (ObjectNode) paramMap.findKeyed(key);
		if (null == intObj) {
			return defaultValue;
		}
		return -298834345 * intObj.value;
	}

	/**
	 * Same checks as isLocReady.
	 */
	public final boolean isReadyWide(boolean isChild, ModelData5 def) {
		int mainId;
		int supId;
		if (isChild) {
			if (null != def && def.altHeadModels != null) {
				mainId = def.altHeadModels[0];
				supId = def.altHeadModels[1];
			} else {
				mainId = -843005989 * defaultMainId;
				supId = 1026335457 * animSetY;
			}
		} else if (def != null && null != def.headModels) {
			mainId = def.headModels[0];
			supId = def.headModels[1];
		} else {
			mainId = 296640389 * walkFlagX;
			supId = 174074633 * walkFlagY;
		}
		if (-1 == mainId) {
			return true;
		}
		boolean ready = true;
		if (!context.secondaryStore.isAvailable(mainId, 0, 1994592124)) {
			ready = false;
		}
		if (-1 != supId && !context.secondaryStore.isAvailable(supId, 0, 1732324597)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Same lookup and cast as getIntParam, without the wrapper.
	 */
	public int getParamIntOr(int key, int defaultValue) {
		if (null == paramMap) {
			return defaultValue;
		}
		ObjectNode intObj = (ObjectNode) paramMap.findKeyed(key);
		if (null == intObj) {
			return defaultValue;
		}
		return -298834345 * intObj.value;
	}

	/**
	 * Same lookup and cast as getIntParam, without the wrapper.
	 */
	public int getParamIntC(int key, int defaultValue) {
		if (null == paramMap) {
			return defaultValue;
		}
		ObjectNode intObj = (ObjectNode) paramMap.findKeyed(key);
		if (null == intObj) {
			return defaultValue;
		}
		return -298834345 * intObj.value;
	}

	/**
	 * Same steps as buildModelSet, without the wrapper.
	 */
	public final ModelBuilder buildModelAlt(boolean isChild, ModelData5 def) {
		int animRef1;
		int animRef2;
		int animRef3;
		if (isChild) {
			if (def != null && def.altBodyModels != null) {
				animRef1 = def.altBodyModels[0];
				animRef2 = def.altBodyModels[1];
				animRef3 = def.altBodyModels[2];
			} else {
				animRef1 = animSetZA * 768403285;
				animRef2 = 242312645 * animSetZB;
				animRef3 = animSetZD * -868387135;
			}
		} else if (null != def && def.bodyModels != null) {
			animRef1 = def.bodyModels[0];
			animRef2 = def.bodyModels[1];
			animRef3 = def.bodyModels[2];
		} else {
			animRef1 = -2134195669 * animSetXA;
			animRef2 = animSetXB * -1953341313;
			animRef3 = -438065135 * animSetZC;
		}
		if (animRef1 == -1) {
			return null;
		}
		ModelBuilder model = ModelBuilder.load(context.secondaryStore, animRef1, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != animRef2) {
			ModelBuilder model2 = ModelBuilder.load(context.secondaryStore, animRef2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (animRef3 != -1) {
				ModelBuilder model3 = ModelBuilder.load(context.secondaryStore, animRef3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				ModelBuilder[] models = {model, model2, model3};
				model = new ModelBuilder(models, 3);
			} else {
				ModelBuilder[] models = {model, model2};
				model = new ModelBuilder(models, 2);
			}
		}
		if (!isChild && (0 != -766421449 * offsetXA || 0 != offsetYA * -1674078251 || 0 != offsetZA * 1666661693)) {
			model.setPose(offsetXA * -766421449, offsetYA * -1674078251, offsetZA * 1666661693);
		}
		if (isChild && (0 != offsetXB * 1488437747 || 0 != offsetYB * 163702443 || 0 != -804511077 * offsetZB)) {
			model.setPose(1488437747 * offsetXB, offsetYB * 163702443, -804511077 * offsetZB);
		}
		if (modelRecolorFrom != null) {
			short[] colorMap;
			if (null != def && def.recolors != null) {
				colorMap = def.recolors;
			} else {
				colorMap = modelColorsAlt;
			}
			for (int i = 0; i < modelRecolorFrom.length; i++) {
				model.recolor(modelRecolorFrom[i], colorMap[i]);
			}
		}
		if (null != modelTextureFrom) {
			short[] textureMap;
			if (def != null && def.retextures != null) {
				textureMap = def.retextures;
			} else {
				textureMap = modelRetextureTo;
			}
			for (int i = 0; i < modelTextureFrom.length; i++) {
				model.retexture(modelTextureFrom[i], textureMap[i]);
			}
		}
		return model;
	}

	/**
	 * Same as getParamArrayValue, without the wrapper.
	 */
	public int getArrayValue(int index) {
		if (paramValuesA == null) {
			return -1;
		}
		return paramValuesA[index];
	}

	/**
	 * Same as getParamArrayValue, without the wrapper.
	 */
	public int getArrayValueAlt(int index) {
		if (paramValuesA == null) {
			return -1;
		}
		return paramValuesA[index];
	}

	/**
	 * The game tick's step after the layout was reset to the whole canvas (client.layoutDirty):
	 * sendModelRequest, the one static of this class that takes only a byte and that nothing else
	 * calls. It sends the int the login block sends beside the display size.
	 */
	static void refreshAll(byte guard) {
		sendModelRequest(guard);
	}

	/**
	 * Builds a single SCRIPT_DATA packet on the writer's listener, puts client.affiliateId (read
	 * through its multiplier) in as a big-endian int and queues it on the same writer; nothing
	 * else goes into the packet.
	 */
	static void sendModelRequest(byte dummy) {
		try {
			PacketWriter writer = RenderBenchmark.getPacketWriter(-1583929624);
			SpriteBatch packet = Mode2.createPacket(PacketType.SCRIPT_DATA, writer.listener, (byte) -34);
			packet.buffer.putIntBE(client.affiliateId * -629779961, -1014784410);
			writer.enqueue(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.mo(").append(')').toString());
		}
	}

	/**
	 * Pops four ints from the script stack into state: animation index, animation offset, a model
	 * type choice and a rotation flag.
	 */
	static final void applyMenuState(EntityState state, ScriptContext scriptContext, ScriptState script, int dummy) {
		try {
			// The stack size is lowered first, so the four popped values sit at the new top index
			// and the three slots above it.
			script.intStackSize -= 1378149940;
			state.animIndex = script.intStack[script.intStackSize * -1503809211] * -818026315;
			state.animOffset = script.intStack[1 + script.intStackSize * -1503809211] * 1194470347;
			// A third value of 1 picks one stored model type; any other value picks the other one.
			if (1 == script.intStack[script.intStackSize * -1503809211 + 2]) {
				state.modelType = -275164635;
			} else {
				state.modelType = -1676246552;
			}
			// Only a fourth value of exactly 1 sets isRotated; every other value clears it.
			if (script.intStack[-1503809211 * script.intStackSize + 3] == 1) {
				state.isRotated = true;
			} else {
				state.isRotated = false;
			}
			// A model change (kind 4) still queued for it is dropped only when childIndex reads -1
			// and the script context is not dirty.
			if (-1110741519 * state.childIndex == -1 && !scriptContext.isDirty) {
				SettingsSync.queuePacket(state.id * -1261100363, 439256693);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.is(").append(')').toString());
		}
	}

	static final void pushStackValue(ScriptState scriptState, byte dummy) {
		try {
			// The size is raised inside the index expression, so the value read from the current
			// RequestState lands in the slot just claimed at the new top minus one.
			scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = RequestState.getCurrent((byte) 88).read((byte) -123);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yq.alp(").append(')').toString());
		}
	}
}
