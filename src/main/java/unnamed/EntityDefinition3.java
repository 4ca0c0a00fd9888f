/*
 * Fills a definition from a byte stream of opcode records. readOpcodes or readAll read an
 * unsigned-byte opcode, stop at 0, and pass every other value to decodeOpcode, which reads that
 * opcode's payload from the same ByteReader into one field. The constructor sets the defaults that
 * records override, and fields hold values multiplied by fixed constants. The hash methods OR a
 * scaled bitMask into a left-shifted hash. Static helpers work on a ScriptState int stack, where
 * one push adds 1418279309 to intStackSize, or wrap an index or map a colour.
 */
package unnamed;

public class EntityDefinition3 {
    public int priority;
    public int stackDepth;
    public int fadeDelay;
    public int animFrame;
    int bitMask;
    public boolean visible;
    public int mapOffset;
    public boolean solid;
    public int hash;
    public boolean flipped;
    public int rotation;
    public int opacity;
    public int layer;
    public int modelIndex;
    static final int SEED_CONSTANT = 1190717;
    public int tint;
    public static Archive fileStore;
    public static DefinitionTable spriteCache;
    /**
     * Decodes one record as decodeOpcode does, without the exception wrapper. An opcode not listed
     * reads no payload, so the caller's next read treats the following byte as an opcode.
     */
    void applyOpcode(ByteReader reader, int opcode) {
		if (1 == opcode) {
		    // Opcode 1 reads a readMediumBE value, passes it through ArchiveLoader2.toColour, and
		    // stores the result times 1088748757.
		    modelIndex
			= ArchiveLoader2.toColour(reader.readMediumBE(-1133072189),
						  1401935830) * 1088748757;
		} else if (2 == opcode) {
		    animFrame = reader.readUnsignedByte((byte) -18) * -1706481197;
		} else if (opcode == 3) {
		    animFrame = reader.readShort(-1228349009) * -1706481197;
		    // A short of 65535, checked by multiplying back with -767420837, is replaced by
		    // 1706481197, the constructor's default, so it counts as no value.
		    if (65535 == animFrame * -767420837)
			animFrame = 1706481197;
		} else if (5 == opcode) {
		    visible = false;
		} else if (7 == opcode) {
		    fadeDelay = (ArchiveLoader2.toColour(reader.readMediumBE(121379203),
							 1401935830)
				 * 1290074943);
		} else if (opcode == 8) {
		    /* empty */
		} else if (9 == opcode) {
		    mapOffset = (reader.readShort(1722665131) << 2) * -302714399;
		} else if (10 == opcode) {
		    solid = false;
		} else if (opcode == 11) {
		    hash = reader.readUnsignedByte((byte) -62) * -1951670327;
		} else if (opcode == 12) {
		    flipped = true;
		} else if (opcode == 13) {
		    rotation = reader.readMediumBE(-822773238) * 317988971;
		} else if (opcode == 14) {
		    // The byte is shifted left 2 first, so 255 becomes 1020.
		    opacity = (reader.readUnsignedByte((byte) -43) << 2) * -1068690649;
		} else if (16 == opcode) {
		    layer = reader.readUnsignedByte((byte) 100) * -575202159;
		} else if (opcode == 20) {
		    stackDepth = reader.readShort(-1663829704) * -1548117383;
		} else if (21 == opcode) {
		    priority = reader.readUnsignedByte((byte) 55) * -2056794225;
		} else if (22 == opcode) {
		    tint = reader.readShort(302597642) * -645519611;
		}
    }
    /**
     * Reads records until a 0 opcode, which is consumed and ends the block, so the reader must sit
     * on the first opcode. Failures are rethrown through ExceptionWrapper with this method's tag.
     */
    void readOpcodes(ByteReader data, byte i) {
		try {
		    for (;;) {
			int opcode = data.readUnsignedByte((byte) 14);
			if (opcode == 0)
			    break;
			decodeOpcode(data, opcode, 2084987852);
		    }
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.m(" + ')');
		}
    }
    /**
     * Per-record decoder used by readOpcodes and readAll. Opcodes 5, 10 and 12 set flags and
     * opcode 8 is ignored, all without payload. The other listed opcodes read a byte, a short or a
     * readMediumBE value and store it scaled by that field's constant.
     */
    void decodeOpcode(ByteReader data, int opcode, int unused) {
		try {
		    if (1 == opcode) {
			modelIndex
			    = (ArchiveLoader2.toColour(data.readMediumBE(-2131255072),
						       1401935830)
			       * 1088748757);
		    } else if (2 == opcode) {
			animFrame = data.readUnsignedByte((byte) 38) * -1706481197;
		    } else if (opcode == 3) {
			animFrame = data.readShort(1827259696) * -1706481197;
			if (65535 == animFrame * -767420837)
			    animFrame = 1706481197;
		    } else if (5 == opcode) {
			visible = false;
		    } else if (7 == opcode) {
			fadeDelay
			    = (ArchiveLoader2.toColour(data.readMediumBE(-405108453),
						       1401935830)
			       * 1290074943);
		    } else if (opcode == 8) {
			/* empty */
		    } else if (9 == opcode) {
			mapOffset
			    = (data.readShort(-771038141) << 2) * -302714399;
		    } else if (10 == opcode) {
			solid = false;
		    } else if (opcode == 11) {
			hash = data.readUnsignedByte((byte) -101) * -1951670327;
		    } else if (opcode == 12) {
			flipped = true;
		    } else if (opcode == 13) {
			rotation = data.readMediumBE(-309611814) * 317988971;
		    } else if (opcode == 14) {
			opacity
			    = (((data.readUnsignedByte((byte) -105)) << 2)
			       * -1068690649);
		    } else if (16 == opcode) {
			layer = data.readUnsignedByte((byte) -68) * -575202159;
		    } else if (opcode == 20) {
			stackDepth = data.readShort(-1365882078) * -1548117383;
		    } else if (21 == opcode) {
			priority = ((data.readUnsignedByte((byte) -97))
				    * -2056794225);
		    } else if (22 == opcode) {
			tint = data.readShort(2129742437) * -645519611;
		    }
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.f(" + ')');
		}
    }
    void updateHash() {
		// Multiplication binds before <<, so hash times -1723176327 is shifted left 8 bits and
		// ORed with bitMask times -362894299. The result is stored times -1951670327, the factor
		// opcode 11 uses, and the top 8 bits of the shifted value are lost.
		hash = -1951670327 * (-1723176327 * hash << 8 | (bitMask
								 * -362894299));
    }
    /**
     * Same loop as readOpcodes, without the exception wrapper.
     */
    void readAll(ByteReader data) {
		for (;;) {
		    int opcode = data.readUnsignedByte((byte) -80);
		    if (opcode == 0)
			break;
		    decodeOpcode(data, opcode, 1805391547);
		}
    }

    /**
     * Decodes the same way as decodeOpcode, without the wrapper. Opcode 22 here multiplies in the
     * other order, which gives the same int.
     */
    void applyOpcodeLegacy(ByteReader reader, int i) {
		if (1 == i) {
		    modelIndex = ArchiveLoader2.toColour(reader.readMediumBE(-1826374382), 1401935830) * 1088748757;
		}
		else if (2 == i) {
			animFrame = reader.readUnsignedByte((byte) -34) * -1706481197;
		}
		else if (3 == i) {
		    animFrame = reader.readShort(-551111847) * -1706481197;
		    if (65535 == animFrame * -767420837) {
				animFrame = 1706481197;
		    }
		}
		else if (5 == i) {
			visible = false;
		}
		else if (7 == i) {
		    fadeDelay = ArchiveLoader2.toColour(reader.readMediumBE(33958000), 1401935830) * 1290074943;
		}
		else if (8 == i) {
		
		}
		else if (9 == i) {
		    mapOffset = (reader.readShort(-873984734) << 2) * -302714399;
		}
		else if (10 == i) {
			solid = false;
		}
		else if (11 == i) {
			hash = reader.readUnsignedByte((byte) 57) * -1951670327;
		}
		else if (12 == i) {
			flipped = true;
		}
		else if (13 == i) {
		    rotation = reader.readMediumBE(-1198674694) * 317988971;
		}
		else if (14 == i) {
		    opacity = (reader.readUnsignedByte((byte) -24) << 2) * -1068690649;
		}
		else if (16 == i) {
		    layer = (reader.readUnsignedByte((byte) 77) * -575202159);
		}
		else if (20 == i) {
		    stackDepth = reader.readShort(-1051723942) * -1548117383;
		}
		else if (21 == i) {
		    priority = ((reader.readUnsignedByte((byte) -33)) * -2056794225);
		}
		else if (22 == i) {
		    tint = -645519611 * reader.readShort(-182011580);
		}
    }
    /**
     * Same computation as updateHash, with failures wrapped.
     */
    void rehash(int unused) {
		try {
		    hash = -1951670327 * (-1723176327 * hash << 8 | (bitMask
								     * -362894299));
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.d(" + ')');
		}
    }
    void recomputeHash() {
		hash = -1951670327 * (-1723176327 * hash << 8 | (bitMask
								 * -362894299));
    }
    /**
     * Defaults for a definition with no records. visible and solid start true and flipped starts
     * false, and opcodes 5, 10 and 12 change them. Numeric fields hold already-scaled values, so
     * 1706481197 is the same value opcode 3 substitutes for 65535.
     */
    EntityDefinition3() {
		try {
		    modelIndex = 0;
		    animFrame = 1706481197;
		    visible = true;
		    fadeDelay = -1290074943;
		    mapOffset = -370949632;
		    solid = true;
		    hash = 1566506568;
		    flipped = false;
		    rotation = -853298561;
		    opacity = 323275200;
		    layer = -647662481;
		    stackDepth = 1252852679;
		    priority = 0;
		    tint = 1636417856;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.<init>(" + ')');
		}
    }
    void refreshHash() {
		hash = -1951670327 * (-1723176327 * hash << 8 | (bitMask
								 * -362894299));
    }
    static int decodeColour(int hsl) {
		// 16711935 maps straight to -1 without packing; any other input goes through
		// MiscUtil.packHsl.
		if (hsl == 16711935)
		    return -1;
		return MiscUtil.packHsl(hsl, 1760842183);
    }
    static final void jumpIfGreater(ScriptState scriptstate, short i) {
		try {
		    // Subtracting -1458408678 equals subtracting twice 1418279309 modulo 2^32, so two
		    // entries are popped. If the first-pushed value is greater than the second, the int
		    // operand at the current program counter is added to programCounter; otherwise the
		    // counter is unchanged.
		    scriptstate.intStackSize -= -1458408678;
		    if (scriptstate.intStack[scriptstate.intStackSize
					     * -1503809211]
			> scriptstate.intStack[(1 + (scriptstate.intStackSize
						     * -1503809211))])
			scriptstate.programCounter
			    += (scriptstate.intOperands[-1351014445
						  * (scriptstate.programCounter)]
				* -2102998949);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.af(" + ')');
		}
    }
    static int wrapIndex(int index, int length, int unused) {
		try {
		    // For a positive length this gives index modulo length in 0..length-1, even for a
		    // negative index. Index -1 with length 8 gives (0 % 8) + 7 = 7, index -9 gives (-8 %
		    // 8) + 7 = 7, and index 13 gives 5. A length of 0 throws ArithmeticException, which is
		    // rethrown wrapped.
		    return (((index >>> 31) + index) % length + (index >> 31
								 & length - 1));
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.n(" + ')');
		}
    }
    static final void pushFieldValue(ScriptState scriptstate, byte i) {
		try {
		    // Adding 1418279309 pushes one slot. The size is updated first, so the index after the
		    // -1503809211 multiply, minus 1, is the new top, and it receives frame.value.
		    scriptstate.intStack[(scriptstate.intStackSize
					  += 1418279309)
					  * -1503809211 - 1]
			= scriptstate.frame.value;
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.zu(" + ')');
		}
    }
    static final void popAndCheck(ScriptState scriptstate, byte unused) {
		try {
		    // Pops one int. The flag passed on is a reference comparison of this state's
		    // sharedStore with EntryTable.sharedStore, not an equals check.
		    int arg = (scriptstate.intStack[(scriptstate.intStackSize
						     -= 1418279309)
						    * -1503809211]);
		    ClientHelpers.sendRequestPacket((scriptstate.sharedStore
					     == EntryTable.sharedStore),
						arg, 2028613943);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.aau(" + ')');
		}
    }
    /**
     * Called by SettingsMap.invokeComponent with a component resolved from a popped id.
     */
    static final void dispatchComponent(EntityState component,
					ScriptContext componentcontext,
					ScriptState scriptstate,
					byte unused) {
		try {
		    // Only components whose type decodes to 5 are laid out; all others are left
		    // untouched.
		    if (1175734171 * component.type != 5)
			return;
		    ObjectDefinitionLoader.updateWidgetLayout(component,
							   componentcontext,
							   scriptstate,
							   -2028558968);
		} catch (RuntimeException runtimeexception) {
		    throw ExceptionWrapper.wrapException(runtimeexception, "ud.gu(" + ')');
		}
    }
}
