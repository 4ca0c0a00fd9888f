/*
 * Decodes a stream of opcode-tagged values into seven int fields and a 3 by 5 int table, and adds
 * three static helpers used by scripts. The constructor allocates the table, fetches one archive
 * file chosen through EntityUpdateMode.MODE_10 and runs decode. readFrom, parse, load and
 * readOpcodes repeat the same loop without wrapping exceptions. The table must exist before any
 * reader runs, since opcodes of 100 and up index straight into it. callHook pops from the
 * ScriptState int stack, pushWorldEntryIndex pushes onto it, and findCategoryType searches
 * LevelDraw's type list.
 */
package unnamed;

public class SpriteDefinition {

    public int secondaryColor;

    static final int ARCHIVE_SLOT = 3;

    /**
     * Several constants share values: MODE_TWO and MODE_ALPHA are 2, MODE_THREE and MODE_BETA are
     * 3, MODE_ZERO and MODE_NONE are 0, and MODE_ONE and MODE_UNIT are 1.
     */
    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    public static final int MODE_ZERO = 0;

    public static final int MODE_FOUR = 4;

    public static final int MODE_ALPHA = 2;

    public static final int MODE_BETA = 3;

    public static final int MODE_ONE = 1;

    public static final int MODE_FIVE = 5;

    public static final int MODE_NONE = 0;

    public static final int MODE_UNIT = 1;

    public int primaryColor;

    public int opacity;

    public int offsetX;

    public int offsetY;

    public int ticks;

    public int flags;

    /**
     * Equals the literal 100 that the readers subtract from table opcodes.
     */
    static final int LOOKUP_OPCODE_BASE = 100;

    /**
     * Allocated by the constructor as 3 rows of 5 before decoding. A later reader call writes into
     * the same table without clearing it.
     */
    public int[][] lookupTable;

    // Reads opcode-tagged values until opcode 0; opcodes from 100 fill the lookup table.
    void readFrom(ByteReader reader) {
        while(true) {
            int opcode = reader.readUnsignedByte((byte) 12);
            if(0 == opcode) {
                return;
            }

            int index;
            // Opcodes 1, 2, 3, 6 and 7 read a signed int, and 4 and 5 an unsigned byte, each
            // stored times its own multiplier. Opcodes 8 to 99 read nothing, so the following byte
            // is parsed as the next opcode.
            if(opcode == 1) {
                this.primaryColor = reader.readIntSigned((byte) 0) * -1774623057;
            } else if(2 == opcode) {
                this.secondaryColor = reader.readIntSigned((byte) 0) * 762098867;
            } else if(3 == opcode) {
                this.offsetX = reader.readIntSigned((byte) 0) * -1854666907;
            } else if(opcode == 4) {
                this.offsetY = reader.readUnsignedByte((byte) 92) * -1151336163;
            } else if(opcode == 5) {
                this.ticks = reader.readUnsignedByte((byte) -40) * 390458155;
            } else if(opcode == 6) {
                this.flags = reader.readIntSigned((byte) 0) * -1005282595;
            } else if(7 == opcode) {
                this.opacity = reader.readIntSigned((byte) 0) * -914042287;
            } else if(opcode >= 100) {
                // The row is index & 7 and the column index >> 3, e.g. opcode 109 gives index 9,
                // row 1, column 1. With a 3 by 5 table, only opcodes 100 to 134 whose index & 7 is
                // 0 to 2 stay in range; others throw ArrayIndexOutOfBoundsException.
                index = opcode - 100;
                this.lookupTable[index & (int) (Math.pow(2.0D, 3.0D) - 1.0D)][index >> 3] = reader.readShort(-2147454891);
            }
        }
    }

    /**
     * Same loop as readFrom. This is the only one of the five loops that wraps RuntimeExceptions,
     * including an out-of-range table index, through ExceptionWrapper.
     */
    void decode(ByteReader reader, byte dummy) {
        try {
            while(true) {
                int opcode = reader.readUnsignedByte((byte) 2);
                if(0 == opcode) {
                    return;
                }

                int index;
                if(opcode == 1) {
                    this.primaryColor = reader.readIntSigned((byte) 0) * -1774623057;
                } else if(2 == opcode) {
                    this.secondaryColor = reader.readIntSigned((byte) 0) * 762098867;
                } else if(3 == opcode) {
                    this.offsetX = reader.readIntSigned((byte) 0) * -1854666907;
                } else if(opcode == 4) {
                    this.offsetY = reader.readUnsignedByte((byte) 5) * -1151336163;
                } else if(opcode == 5) {
                    this.ticks = reader.readUnsignedByte((byte) 11) * 390458155;
                } else if(opcode == 6) {
                    this.flags = reader.readIntSigned((byte) 0) * -1005282595;
                } else if(7 == opcode) {
                    this.opacity = reader.readIntSigned((byte) 0) * -914042287;
                } else if(opcode >= 100) {
                    index = opcode - 100;
                    this.lookupTable[index & (int) (Math.pow(2.0D, 3.0D) - 1.0D)][index >> 3] = reader.readShort(664206596);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.m(" + ')');
        }
    }

    /**
     * parse, load and readOpcodes are copies of readFrom that differ only in the dummy values
     * passed to the reader, so a format change has to be made in all five loops.
     */
    void parse(ByteReader reader) {
        while(true) {
            int opcode = reader.readUnsignedByte((byte) 5);
            if(opcode == 0) {
                return;
            }

            int index;
            if(opcode == 1) {
                this.primaryColor = reader.readIntSigned((byte) 0) * -1774623057;
            } else if(2 == opcode) {
                this.secondaryColor = reader.readIntSigned((byte) 0) * 762098867;
            } else if(3 == opcode) {
                this.offsetX = reader.readIntSigned((byte) 0) * -1854666907;
            } else if(opcode == 4) {
                this.offsetY = reader.readUnsignedByte((byte) -74) * -1151336163;
            } else if(opcode == 5) {
                this.ticks = reader.readUnsignedByte((byte) -26) * 390458155;
            } else if(opcode == 6) {
                this.flags = reader.readIntSigned((byte) 0) * -1005282595;
            } else if(7 == opcode) {
                this.opacity = reader.readIntSigned((byte) 0) * -914042287;
            } else if(opcode >= 100) {
                index = opcode - 100;
                this.lookupTable[index & (int) (Math.pow(2.0D, 3.0D) - 1.0D)][index >> 3] = reader.readShort(834891458);
            }
        }
    }

    void load(ByteReader reader) {
        while(true) {
            int opcode = reader.readUnsignedByte((byte) -69);
            if(0 == opcode) {
                return;
            }

            int index;
            if(opcode == 1) {
                this.primaryColor = reader.readIntSigned((byte) 0) * -1774623057;
            } else if(2 == opcode) {
                this.secondaryColor = reader.readIntSigned((byte) 0) * 762098867;
            } else if(3 == opcode) {
                this.offsetX = reader.readIntSigned((byte) 0) * -1854666907;
            } else if(opcode == 4) {
                this.offsetY = reader.readUnsignedByte((byte) -17) * -1151336163;
            } else if(opcode == 5) {
                this.ticks = reader.readUnsignedByte((byte) -112) * 390458155;
            } else if(opcode == 6) {
                this.flags = reader.readIntSigned((byte) 0) * -1005282595;
            } else if(7 == opcode) {
                this.opacity = reader.readIntSigned((byte) 0) * -914042287;
            } else if(opcode >= 100) {
                index = opcode - 100;
                this.lookupTable[index & (int) (Math.pow(2.0D, 3.0D) - 1.0D)][index >> 3] = reader.readShort(-1012316482);
            }
        }
    }

    void readOpcodes(ByteReader reader) {
        while(true) {
            int opcode = reader.readUnsignedByte((byte) -35);
            if(0 == opcode) {
                return;
            }

            int index;
            if(opcode == 1) {
                this.primaryColor = reader.readIntSigned((byte) 0) * -1774623057;
            } else if(2 == opcode) {
                this.secondaryColor = reader.readIntSigned((byte) 0) * 762098867;
            } else if(3 == opcode) {
                this.offsetX = reader.readIntSigned((byte) 0) * -1854666907;
            } else if(opcode == 4) {
                this.offsetY = reader.readUnsignedByte((byte) 37) * -1151336163;
            } else if(opcode == 5) {
                this.ticks = reader.readUnsignedByte((byte) -66) * 390458155;
            } else if(opcode == 6) {
                this.flags = reader.readIntSigned((byte) 0) * -1005282595;
            } else if(7 == opcode) {
                this.opacity = reader.readIntSigned((byte) 0) * -914042287;
            } else if(opcode >= 100) {
                index = opcode - 100;
                this.lookupTable[index & (int) (Math.pow(2.0D, 3.0D) - 1.0D)][index >> 3] = reader.readShort(1610675823);
            }
        }
    }

    public SpriteDefinition(Archive archive) {
        try {
            this.lookupTable = new int[3][5];
            byte[] bytes = archive.getFileBytesSingle(229144657 * EntityUpdateMode.MODE_10.typeCode, 2085518747);
            this.decode(new ByteReader(bytes), (byte) -103);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.<init>(" + ')');
        }
    }

    static final void callHook(ScriptState state, int dummy) {
        try {
            // Pops an id; ParamUtil.lookupEntry gives the hook and the high 16 bits of id pick the
            // group, e.g. id 131077 (2 << 16 | 5) selects ParamTypes.groups[2], before
            // ScriptState.invokeCallback runs with the same script state.
            int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            EntityState hook = ParamUtil.lookupEntry(id, -367729129);
            ScriptState.invokeCallback(hook, ParamTypes.groups[id >> 16], state, -874628651);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.cc(" + ')');
        }
    }

    static final void pushWorldEntryIndex(ScriptState state, int dummy) {
        try {
            // sessionId holds WindowSize.requestedWidth and worldId WindowRequest.requestedHeight,
            // each through its multiplier. An entry matches only when both its scaled width and
            // its scaled height agree.
            int sessionId = WindowSize.requestedWidth * -395002069;
            int worldId = WindowRequest.requestedHeight * 1035488865;
            // Pushes -1 when ArchiveHelper.fullscreenAvailable is false or no entry matches. Otherwise it pushes
            // the index of the first display mode whose width and height are those of the fullscreen
            // last made (MonotonicClock.resizeGameView). Exactly one value is pushed either way.
            int found = -1;
            if(ArchiveHelper.fullscreenAvailable) {
                // getDisplayModes is called only when fullscreen is available; an empty array
                // leaves found at -1.
                WorldEntry[] entries = Alignment2.getDisplayModes((byte) -3);
                int i = 0;

                while(true) {
                    if(i >= entries.length) {
                        break;
                    }

                    WorldEntry entry = entries[i];
                    if(sessionId == entry.width * 956593953 && 787645427 * entry.height == worldId) {
                        found = i;
                        break;
                    }

                    ++i;
                }
            }

            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = found;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.aht(" + ')');
        }
    }

    public static CategoryType findCategoryType(int id, int dummy) {
        try {
            // Linear scan in array order: the first type whose scaled id equals id is returned,
            // and later duplicates are never reached. Null comes back when nothing matches or the
            // array is empty.
            CategoryType[] types = LevelDraw.getTypes(-245367874);

            for(int i = 0; i < types.length; ++i) {
                CategoryType type = types[i];
                if(id == type.id * -1876991975) {
                    return type;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.f(" + ')');
        }
    }
}
